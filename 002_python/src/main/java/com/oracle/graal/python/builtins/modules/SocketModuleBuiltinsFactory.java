/*
 * Builds the executable nodes behind the socket module's builtin functions, and exposes one
 * singleton factory per builtin through getFactories. Each node class keeps an int state word. Its
 * low bits record which specialization has been set up, and further bit ranges are handed to
 * inlined helper nodes. On each call, execute takes a fast path when that state and the cached
 * children match the arguments. Otherwise it drops to the interpreter and calls
 * executeAndSpecialize, which creates and inserts the cached children, publishes them behind a
 * store-store fence, sets the state bit and runs the parent class's specialization method. The
 * POSIX, address-info, socket-address and buffer libraries are resolved once in static fields
 * shared by all nodes, and two nodes keep a bounded list of up to three per-receiver library
 * caches before switching to uncached libraries.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.socket.SocketNodes;
import com.oracle.graal.python.builtins.objects.socket.SocketNodesFactory;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.modules.SocketModuleBuiltins.GetHostByNameNode;
import com.oracle.graal.python.builtins.modules.SocketModuleBuiltins.GetServByNameNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;

/*
 * Generated node factories and node implementations for the socket module's builtins,
 * together with the library factories used by those nodes.
 */
@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {
    /**
     * Resolved once when the class initializes and shared by every node below. Nodes use
     * create(receiver) for a library bound to one receiver, which must then pass an accepts check
     * on every call. They use createDispatched(1) for a library that chooses its receiver at call
     * time and caches one. They use getUncached() for the slow form that needs no adoption.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    /**
     * Only used through createDispatched(1), so the cursor library picks its receiver when called
     * and needs no accepts guard in the fast paths.
     */
    private static final LibraryFactory<PosixSupportLibrary.AddrInfoCursorLibrary> ADDR_INFO_CURSOR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.AddrInfoCursorLibrary.class);
    /**
     * Also only created dispatched with a cache of one; it serves the host-by-address,
     * host-by-name, service-by-name and name-info nodes.
     */
    private static final LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> UNIVERSAL_SOCK_ADDR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.UniversalSockAddrLibrary.class);
    /**
     * Used only by the InetNtoA and InetNtoP nodes. They create it per receiver for their cached
     * list entries and use the uncached form once they switch to the generic path.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    /**
     * Always created dispatched with a cache of one, both for cached list entries and for the
     * generic path's single access library field.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns a fixed-size list view over a fresh array of 18 singleton factories, one per socket
     * builtin, in a fixed order. The raw NodeFactory array is assigned to the generic list type
     * unchecked, so each element must really be a factory for a PythonBuiltinBaseNode subclass.
     * Adding a builtin means adding its factory here as well as defining the factory class.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{
                SocketNodeFactory.getInstance(),
                GetDefaultTimeoutNodeFactory.getInstance(),
                SetDefaultTimeoutNodeFactory.getInstance(),
                GetHostnameNodeFactory.getInstance(),
                GetHostByAddrNodeFactory.getInstance(),
                GetHostByNameNodeFactory.getInstance(),
                GetServByNameNodeFactory.getInstance(),
                GetServByPortNodeFactory.getInstance(),
                GetNameInfoNodeFactory.getInstance(),
                GetAddrInfoNodeFactory.getInstance(),
                CloseNodeFactory.getInstance(),
                DupNodeFactory.getInstance(),
                InetAtoNNodeFactory.getInstance(),
                InetNtoANodeFactory.getInstance(),
                InetPtoNNodeFactory.getInstance(),
                InetNtoPNodeFactory.getInstance(),
                NToHSNodeFactory.getInstance(),
                NToHLNodeFactory.getInstance()
        });
    }

    /**
     * Singleton factory for SocketNode. Like every factory in this class, it reports the node
     * class, the child execution signature used by the builtin machinery, and the constructor
     * signatures, and it builds nodes only from an empty argument list.
     */
    @GeneratedBy(SocketModuleBuiltins.SocketNode.class)
    public static final class SocketNodeFactory implements NodeFactory<SocketModuleBuiltins.SocketNode> {
        /**
         * Created eagerly during class initialization, so getInstance never returns null and never
         * allocates.
         */
        private static final SocketNodeFactory SOCKET_NODE_FACTORY_INSTANCE = new SocketNodeFactory();

        private SocketNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.SocketNode> getNodeClass() {
            return SocketModuleBuiltins.SocketNode.class;
        }

        /**
         * One Node entry means the builtin is wired with a single positional argument slot, which
         * matches the one arg0Value the node passes on.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty inner list says the node has exactly one constructor and it takes no
            // arguments; createNode enforces the same rule.
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only a zero-length argument array is accepted. Any other count, even one containing only
         * nulls, raises IllegalArgumentException instead of building a node.
         */
        @Override
        public SocketModuleBuiltins.SocketNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketModuleBuiltins.SocketNode> getInstance() {
            return SOCKET_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always allocates a fresh node; the NeverDefault marker promises callers that the result
         * is never null, so caches initialised from it need no null handling.
         */
        @NeverDefault
        public static SocketModuleBuiltins.SocketNode create() {
            return new SocketNodeGen();
        }

        /**
         * Carries no state and no cached children, so every call goes straight to the inherited
         * socket method.
         */
        @GeneratedBy(SocketModuleBuiltins.SocketNode.class)
        public static final class SocketNodeGen extends SocketModuleBuiltins.SocketNode {
            private SocketNodeGen() {
            }

            /**
             * Ignores the frame, the extra positional arguments array and the keywords, and hands
             * only the first argument to socket. Any extra values a caller passes are dropped
             * here.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arguments, PKeyword[] keywords) {
                return socket(arg0Value);
            }

            /**
             * With no state word there is nothing to specialize, so the node always reports
             * MONOMORPHIC, even before its first call.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the builtin that reads the module-level default timeout; it takes one
     * argument, the module object.
     */
    @GeneratedBy(SocketModuleBuiltins.GetDefaultTimeoutNode.class)
    public static final class GetDefaultTimeoutNodeFactory implements NodeFactory<SocketModuleBuiltins.GetDefaultTimeoutNode> {
        private static final GetDefaultTimeoutNodeFactory GET_DEFAULT_TIMEOUT_NODE_FACTORY_INSTANCE = new GetDefaultTimeoutNodeFactory();

        private GetDefaultTimeoutNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetDefaultTimeoutNode> getNodeClass() {
            return SocketModuleBuiltins.GetDefaultTimeoutNode.class;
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
        public SocketModuleBuiltins.GetDefaultTimeoutNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketModuleBuiltins.GetDefaultTimeoutNode> getInstance() {
            return GET_DEFAULT_TIMEOUT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.GetDefaultTimeoutNode create() {
            return new GetDefaultTimeoutNodeGen();
        }

        /**
         * Caches one attribute-reading child the first time it sees a PythonModule. Every later
         * call with a module reuses that child.
         */
        @GeneratedBy(SocketModuleBuiltins.GetDefaultTimeoutNode.class)
        public static final class GetDefaultTimeoutNodeGen extends SocketModuleBuiltins.GetDefaultTimeoutNode {
            /**
             * Zero until the first successful specialization; afterwards bit 0 is set and
             * readNode_ is non-null. CompilationFinal lets compiled code treat the value as a
             * constant, so every change must be preceded by an invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Adopted as a child of this node so that it can itself specialize and be reported in
             * the node tree.
             */
            @Child private ReadAttributeFromObjectNode readNode_;

            private GetDefaultTimeoutNodeGen() {
            }

            /**
             * The fast path needs three things: the state bit, an argument that is a PythonModule,
             * and the child already in place. If any check fails, for example a non-module
             * argument, control falls through to the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The state check comes before the type check, so a module argument on the very
                // first call still takes the slow path, which creates the child.
                if (state_0 != 0 /* is-active get(PythonModule, ReadAttributeFromObjectNode) */ && (arg0Value instanceof PythonModule)) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = this.readNode_;
                    if (readNode__ != null) {
                        return get(arg0Value_, readNode__);
                    }
                }
                // Discards any compiled code that assumed the current state before the state is
                // changed. Without it, compiled code would keep running a stale specialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Accepts only PythonModule. It creates the attribute-reading child, adopts it with
             * insert, publishes it, sets bit 0 and then runs get. A second call after the state is
             * set never returns here with a module argument.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = super.insert((ReadAttributeFromObjectNode.create()));
                    // Guards the NeverDefault contract of the cache initializer. A null child
                    // would otherwise be published and make the fast path's null check fall back
                    // on every call.
                    Objects.requireNonNull(readNode__, "Specialization 'get(PythonModule, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the child's own fields visible before the reference to it is stored. A
                    // thread reading readNode_ on the fast path without locking then never sees a
                    // half-built node.
                    VarHandle.storeStoreFence();
                    this.readNode_ = readNode__;
                    // The state bit is written after the child field. A thread that observes the
                    // bit will normally also see the child, and the fast path still null-checks it
                    // as a backstop.
                    state_0_ = state_0 = state_0 | 0b1 /* add-active get(PythonModule, ReadAttributeFromObjectNode) */;
                    return get(arg0Value_, readNode__);
                }
                // Reached for any non-module argument, including null. No state is changed, so the
                // next call will try to specialize again.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Zero state means the node has never run a specialization; any set bit means the
             * single get specialization is in use.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the builtin that stores a new default timeout on the module; it takes
     * two arguments, the module and the timeout value.
     */
    @GeneratedBy(SocketModuleBuiltins.SetDefaultTimeoutNode.class)
    public static final class SetDefaultTimeoutNodeFactory implements NodeFactory<SocketModuleBuiltins.SetDefaultTimeoutNode> {
        private static final SetDefaultTimeoutNodeFactory SET_DEFAULT_TIMEOUT_NODE_FACTORY_INSTANCE = new SetDefaultTimeoutNodeFactory();

        private SetDefaultTimeoutNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.SetDefaultTimeoutNode> getNodeClass() {
            return SocketModuleBuiltins.SetDefaultTimeoutNode.class;
        }

        /**
         * Two Node entries mean two positional argument slots: the module and the raw timeout
         * value.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.SetDefaultTimeoutNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketModuleBuiltins.SetDefaultTimeoutNode> getInstance() {
            return SET_DEFAULT_TIMEOUT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.SetDefaultTimeoutNode create() {
            return new SetDefaultTimeoutNodeGen();
        }

        /**
         * Caches two children on first use: a timeout parser and an attribute writer. Both must be
         * present for the fast path.
         */
        @GeneratedBy(SocketModuleBuiltins.SetDefaultTimeoutNode.class)
        public static final class SetDefaultTimeoutNodeGen extends SocketModuleBuiltins.SetDefaultTimeoutNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Turns the raw second argument into the stored timeout form inside set; the value
             * itself is not type-checked here.
             */
            @Child private SocketNodes.ParseTimeoutNode parseTimeoutNode_;
            @Child private WriteAttributeToObjectNode writeNode_;

            private SetDefaultTimeoutNodeGen() {
            }

            /**
             * Only the first argument is type-guarded. The timeout value passes through as an
             * Object, and any validation happens inside set through the parser child.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active set(VirtualFrame, PythonModule, Object, ParseTimeoutNode, WriteAttributeToObjectNode) */ && (arg0Value instanceof PythonModule)) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    SocketNodes.ParseTimeoutNode parseTimeoutNode__ = this.parseTimeoutNode_;
                    if (parseTimeoutNode__ != null) {
                        WriteAttributeToObjectNode writeNode__ = this.writeNode_;
                        if (writeNode__ != null) {
                            return set(frameValue, arg0Value_, arg1Value, parseTimeoutNode__, writeNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Creates the parser first and the writer second, fencing after each, and sets the
             * state bit only once both are published. For a module argument, the fast path can
             * then rely on a single state bit for both children.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    SocketNodes.ParseTimeoutNode parseTimeoutNode__ = super.insert((SocketNodesFactory.ParseTimeoutNodeGen.create()));
                    Objects.requireNonNull(parseTimeoutNode__, "Specialization 'set(VirtualFrame, PythonModule, Object, ParseTimeoutNode, WriteAttributeToObjectNode)' cache 'parseTimeoutNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.parseTimeoutNode_ = parseTimeoutNode__;
                    WriteAttributeToObjectNode writeNode__ = super.insert((WriteAttributeToObjectNode.create()));
                    Objects.requireNonNull(writeNode__, "Specialization 'set(VirtualFrame, PythonModule, Object, ParseTimeoutNode, WriteAttributeToObjectNode)' cache 'writeNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeNode_ = writeNode__;
                    state_0_ = state_0 = state_0 | 0b1 /* add-active set(VirtualFrame, PythonModule, Object, ParseTimeoutNode, WriteAttributeToObjectNode) */;
                    return set(frameValue, arg0Value_, arg1Value, parseTimeoutNode__, writeNode__);
                }
                // Both argument values go into the exception. The null child array entries mean
                // there are no argument-reading children to name.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the hostname builtin. It is built from an array of argument readers
     * rather than through execution children.
     */
    @GeneratedBy(SocketModuleBuiltins.GetHostnameNode.class)
    public static final class GetHostnameNodeFactory implements NodeFactory<SocketModuleBuiltins.GetHostnameNode> {
        private static final GetHostnameNodeFactory GET_HOSTNAME_NODE_FACTORY_INSTANCE = new GetHostnameNodeFactory();

        private GetHostnameNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetHostnameNode> getNodeClass() {
            return SocketModuleBuiltins.GetHostnameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // An empty execution signature: the node takes no positional arguments through the
            // builtin call path and is executed with only the frame.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The one constructor signature takes a ReadArgumentNode array. createNode accepts
            // exactly one argument that is either null or such an array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SocketModuleBuiltins.GetHostnameNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketModuleBuiltins.GetHostnameNode> getInstance() {
            return GET_HOSTNAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.GetHostnameNode create(ReadArgumentNode[] arguments) {
            return new GetHostnameNodeGen(arguments);
        }

        /**
         * Caches a POSIX library bound to the current posix support object, plus a GIL node. It
         * keeps an inlined audit node and a lazily created raise node inside its own state word
         * and fields.
         */
        @GeneratedBy(SocketModuleBuiltins.GetHostnameNode.class)
        public static final class GetHostnameNodeGen extends SocketModuleBuiltins.GetHostnameNode {
            /**
             * A field updater over state_0_ that hands disjoint bit ranges to the inlined helper
             * nodes below, so that they share this node's single int instead of holding their own.
             */
            private static final InlineSupport.StateField STATE_0_GetHostnameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 2) gives the inlined audit node bits 1 and 2 of state_0_. Bit 0 stays
             * reserved for the doGeneric active flag, which is why the ranges start at 1.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_GetHostnameNode_UPDATER.subUpdater(1, 2)));
            /**
             * subUpdater(3, 1) gives the raise node bit 3. Its node reference lives in
             * constructAndRaiseNode__field1_, which the inlined code reads and writes through the
             * ReferenceField.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetHostnameNode_UPDATER.subUpdater(3, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * Marked for unsafe access because the inlined audit and raise nodes update their bits
             * in this field through the updaters above, not through ordinary field writes.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Child private PosixSupportLibrary posixLib_;
            @Child private GilNode gil_;
            /**
             * Storage for the raise node that the inlined Lazy helper creates on demand; it stays
             * null until an error path first needs it.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private GetHostnameNodeGen(ReadArgumentNode[] arguments) {
            }

            /**
             * Runs doGeneric only if the cached library still accepts the posix support object
             * returned now. The library was created for one particular receiver, and a different
             * one must force respecialization. inliningTarget is this node because the inlined
             * helpers keep their state here.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, PosixSupportLibrary, Node, AuditNode, GilNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = this.gil_;
                        if (gil__ != null && posixLib__.accepts(getPosixSupport())) {
                            Node inliningTarget__ = this;
                            return doGeneric(frameValue, posixLib__, inliningTarget__, INLINED_AUDIT_NODE_, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Reached on the first call or when the posix support object changed. The slow
                // path rebuilds both cached children.
                return executeAndSpecialize(frameValue);
            }

            /**
             * There is no argument to check, so this always succeeds. It creates a fresh library
             * for the current posix support object and replaces any earlier one, then creates the
             * GIL node, and only then sets bit 0.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // insert adopts the library as a child of this node; the library then runs in this
                // node's context and can be replaced later.
                PosixSupportLibrary posixLib__ = super.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                Objects.requireNonNull(posixLib__, "Specialization 'doGeneric(VirtualFrame, PosixSupportLibrary, Node, AuditNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                inliningTarget__ = this;
                GilNode gil__ = super.insert((GilNode.create()));
                Objects.requireNonNull(gil__, "Specialization 'doGeneric(VirtualFrame, PosixSupportLibrary, Node, AuditNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, PosixSupportLibrary, Node, AuditNode, GilNode, Lazy) */;
                return doGeneric(frameValue, posixLib__, inliningTarget__, INLINED_AUDIT_NODE_, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            /**
             * Only bit 0 is tested. The higher bits belong to the inlined helpers and say nothing
             * about which specialization is active.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the builtin that looks up host information from an address; it takes
     * one argument.
     */
    @GeneratedBy(SocketModuleBuiltins.GetHostByAddrNode.class)
    public static final class GetHostByAddrNodeFactory implements NodeFactory<SocketModuleBuiltins.GetHostByAddrNode> {

        private static final GetHostByAddrNodeFactory GET_HOST_BY_ADDR_NODE_FACTORY_INSTANCE = new GetHostByAddrNodeFactory();

        private GetHostByAddrNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetHostByAddrNode> getNodeClass() {
            return SocketModuleBuiltins.GetHostByAddrNode.class;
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
        public SocketModuleBuiltins.GetHostByAddrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SocketModuleBuiltins.GetHostByAddrNode> getInstance() {
            return GET_HOST_BY_ADDR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.GetHostByAddrNode create() {
            return new GetHostByAddrNodeGen();
        }

        /**
         * Caches three POSIX-side libraries, two socket helper nodes and a GIL node. It inlines an
         * append node, a lazy raise node and an audit node into its state word.
         */
        @GeneratedBy(SocketModuleBuiltins.GetHostByAddrNode.class)
        public static final class GetHostByAddrNodeGen extends SocketModuleBuiltins.GetHostByAddrNode {

            private static final InlineSupport.StateField STATE_0_GetHostByAddrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined append node gets bits 1 to 4 (subUpdater(1, 4)) and three child
             * reference fields, appendNode__field1_ to field3_.
             */
            private static final SequenceStorageNodes.AppendNode INLINED_APPEND_NODE_ = SequenceStorageNodesFactory.AppendNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.AppendNode.class, STATE_0_GetHostByAddrNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field3_", Node.class)));
            /**
             * The lazy raise node gets bit 5 alone; its created node is kept in
             * constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetHostByAddrNode_UPDATER.subUpdater(5, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
            /**
             * The audit node gets bits 6 and 7, so this state word uses bits 0 to 7: bit 0 for the
             * specialization and the rest for inlined helpers.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_GetHostByAddrNode_UPDATER.subUpdater(6, 2)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            /**
             * Created dispatched with a cache of one, so unlike posixLib_ it needs no accepts
             * check before use.
             */
            @Child private PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLib_;
            @Child private PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary_;
            @Child private SocketNodes.SetIpAddrNode setIpAddrNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field3_;
            @Child private SocketNodes.MakeIpAddrNode makeIpAddrNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;
            @Child private GilNode gil_;

            private GetHostByAddrNodeGen() {
            }

            /**
             * Takes an argument that has already been converted by the builtin's argument
             * processing. Only a TruffleString takes the fast path, and only when every cached
             * child is present and the posix library accepts the current posix support object.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0) {
                int state = state_0_;
                if ((state & 0b1) != 0 /* is-active doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode) */ && arg0 instanceof TruffleString) {
                    TruffleString arg = (TruffleString) arg0;
                    PosixSupportLibrary posixLibrary = this.posixLib_;
                    if (posixLibrary != null) {
                        PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLibrary = this.addrInfoCursorLib_;
                        if (addrInfoCursorLibrary != null) {
                            PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary = this.sockAddrLibrary_;
                            if (sockAddrLibrary != null) {
                                SocketNodes.SetIpAddrNode setIpAddrNode = this.setIpAddrNode_;
                                if (setIpAddrNode != null) {
                                    SocketNodes.MakeIpAddrNode makeIpAddrNode = this.makeIpAddrNode_;
                                    if (makeIpAddrNode != null) {
                                        GilNode gilNode = this.gil_;
                                        if (gilNode != null) {
                                            // The one receiver-bound library is posixLib_; the
                                            // cursor and socket-address libraries are dispatched,
                                            // which is why only this library is checked here.
                                            if ((posixLibrary.accepts(this.getPosixSupport()))) {
                                                Node inliningTarget = this;
                                                return doGeneric(frameValue, arg, posixLibrary, addrInfoCursorLibrary, sockAddrLibrary, inliningTarget, setIpAddrNode, INLINED_APPEND_NODE_, makeIpAddrNode, INLINED_CONSTRUCT_AND_RAISE_NODE_, INLINED_AUDIT_NODE_, gilNode);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0);
            }

            /**
             * For a TruffleString argument it creates and publishes six children in a fixed order,
             * fencing before each field store, and sets bit 0 last. Any other argument type ends
             * in UnsupportedSpecializationException with no state change.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0) {
                int state = state_0_;
                Node inliningTarget = null;
                if (arg0 instanceof TruffleString) {
                    TruffleString arg = (TruffleString) arg0;
                    PosixSupportLibrary posixLibrary = (PosixSupportLibrary) insert((PosixSupportLibrary) (POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLibrary, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLibrary;
                    // createDispatched(1) yields a library that resolves its receiver at each call
                    // and caches one receiver type.
                    PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLibrary = (PosixSupportLibrary.AddrInfoCursorLibrary) insert((PosixSupportLibrary.AddrInfoCursorLibrary) (ADDR_INFO_CURSOR_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(addrInfoCursorLibrary, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'addrInfoCursorLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.addrInfoCursorLib_ = addrInfoCursorLibrary;
                    PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary = (PosixSupportLibrary.UniversalSockAddrLibrary) insert((PosixSupportLibrary.UniversalSockAddrLibrary) (UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(sockAddrLibrary, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'sockAddrLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.sockAddrLibrary_ = sockAddrLibrary;
                    // Set before the helper nodes are created because the inlined append, raise
                    // and audit nodes address their state through this node.
                    inliningTarget = this;
                    SocketNodes.SetIpAddrNode setIpAddrNode = (SocketNodes.SetIpAddrNode) insert((SocketNodesFactory.SetIpAddrNodeGen.create()));
                    Objects.requireNonNull(setIpAddrNode, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'setIpAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setIpAddrNode_ = setIpAddrNode;
                    SocketNodes.MakeIpAddrNode makeIpAddrNode = (SocketNodes.MakeIpAddrNode) insert((SocketNodesFactory.MakeIpAddrNodeGen.create()));
                    Objects.requireNonNull(makeIpAddrNode, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'makeIpAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.makeIpAddrNode_ = makeIpAddrNode;
                    GilNode gilNode = (GilNode) insert((GilNode.create()));
                    Objects.requireNonNull(gilNode, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gilNode;
                    // The state is built in a local and stored once, so other threads see either
                    // the old value or the new value with bit 0 set.
                    state = state | 0b1 /* add-active doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode) */;
                    this.state_0_ = state;
                    return doGeneric(frameValue, arg, posixLibrary, addrInfoCursorLibrary, sockAddrLibrary, inliningTarget, setIpAddrNode, INLINED_APPEND_NODE_, makeIpAddrNode, INLINED_CONSTRUCT_AND_RAISE_NODE_, INLINED_AUDIT_NODE_, gilNode);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            /**
             * Only bit 0 decides the cost. Bits 1 to 7 belong to the inlined nodes and do not
             * count as separate specializations.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0 /* is-not-active doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Singleton factory for the builtin that resolves a host name to an address; it takes one
     * argument.
     */
    @GeneratedBy(SocketModuleBuiltins.GetHostByNameNode.class)
    public static final class GetHostByNameNodeFactory implements NodeFactory<GetHostByNameNode> {

        private static final GetHostByNameNodeFactory GET_HOST_BY_NAME_NODE_FACTORY_INSTANCE = new GetHostByNameNodeFactory();

        private GetHostByNameNodeFactory() {
        }

        @Override
        public Class<GetHostByNameNode> getNodeClass() {
            return GetHostByNameNode.class;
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
        public GetHostByNameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetHostByNameNode> getInstance() {
            return GET_HOST_BY_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetHostByNameNode create() {
            return new GetHostByNameNodeGen();
        }

        /**
         * Caches a POSIX library for the current posix support object, a dispatched socket-address
         * library, a name converter and an address-setting node. Audit and raise helpers are
         * inlined into its state.
         */
        @GeneratedBy(SocketModuleBuiltins.GetHostByNameNode.class)
        public static final class GetHostByNameNodeGen extends GetHostByNameNode {

            private static final StateField STATE_0_GetHostByNameNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The audit node gets bits 1 and 2 of state_0_; bit 0 marks the getHostByName
             * specialization.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            STATE_0_GetHostByNameNode_UPDATER.subUpdater(1, 2)));

            /**
             * The lazy raise node gets bit 3, with its created node stored in
             * constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            STATE_0_GetHostByNameNode_UPDATER.subUpdater(3, 1),
                            ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private PosixSupportLibrary.UniversalSockAddrLibrary addrLib_;
            /**
             * Converts the name argument from a string or bytes value inside getHostByName; it is
             * built by the parent class's createIdnaConverter.
             */
            @Child private SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter_;
            @Child private SocketNodes.SetIpAddrNode setIpAddrNode_;
            @Child @UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private GetHostByNameNodeGen() {
            }

            /**
             * The name is not type-checked here; any Object goes to getHostByName, which does the
             * conversion through the cached converter. The only guards are the children being
             * present and the posix library accepting the current posix support object.
             */
            @Override
            public Object execute(VirtualFrame frame, Object name) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        PosixSupportLibrary.UniversalSockAddrLibrary addrLib__ = this.addrLib_;
                        if (addrLib__ != null) {
                            SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter__ = this.idnaConverter_;
                            if (idnaConverter__ != null) {
                                SocketNodes.SetIpAddrNode setIpAddrNode__ = this.setIpAddrNode_;
                                if (setIpAddrNode__ != null && posixLib__.accepts(getPosixSupport())) {
                                    Node inliningTarget__ = this;
                                    return getHostByName(frame, name, posixLib__, addrLib__, inliningTarget__, idnaConverter__, INLINED_AUDIT_NODE_, setIpAddrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, name);
            }

            /**
             * Never throws an unsupported-specialization error because there is no type guard. It
             * rebuilds all four children for the current posix support object and returns the
             * TruffleString that getHostByName produces.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frame, Object name) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__ = insert(POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                Objects.requireNonNull(posixLib__, "Specialization 'getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                PosixSupportLibrary.UniversalSockAddrLibrary addrLib__ = insert(UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(addrLib__, "Specialization 'getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy)' cache 'addrLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.addrLib_ = addrLib__;
                inliningTarget__ = this;
                // Uses the parent's own factory method rather than a plain create. Any settings
                // that converter needs therefore come from the parent class.
                SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter__ = insert(SocketModuleBuiltins.GetHostByNameNode.createIdnaConverter());
                Objects.requireNonNull(idnaConverter__, "Specialization 'getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy)' cache 'idnaConverter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.idnaConverter_ = idnaConverter__;
                SocketNodes.SetIpAddrNode setIpAddrNode__ = insert(SocketNodesFactory.SetIpAddrNodeGen.create());
                Objects.requireNonNull(setIpAddrNode__, "Specialization 'getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy)' cache 'setIpAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.setIpAddrNode_ = setIpAddrNode__;
                state_0 = state_0 | 0b1 /* add-active getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy) */;
                state_0_ = state_0;
                return getHostByName(frame, name, posixLib__, addrLib__, inliningTarget__, idnaConverter__, INLINED_AUDIT_NODE_, setIpAddrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            /**
             * Bit 0 alone decides the cost; the audit and raise bits are ignored.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the builtin that looks up a port by service name; it takes the name
     * and an optional protocol.
     */
    @GeneratedBy(SocketModuleBuiltins.GetServByNameNode.class)
    public static final class GetServByNameNodeFactory implements NodeFactory<GetServByNameNode> {

        private static final GetServByNameNodeFactory GET_SERV_BY_NAME_NODE_FACTORY_INSTANCE = new GetServByNameNodeFactory();

        private GetServByNameNodeFactory() {
        }

        @Override
        public Class<GetServByNameNode> getNodeClass() {
            return GetServByNameNode.class;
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
        public GetServByNameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetServByNameNode> getInstance() {
            return GET_SERV_BY_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetServByNameNode create() {
            return new GetServByNameNodeGen();
        }

        /**
         * Caches dispatched POSIX, cursor and socket-address libraries plus a string conversion
         * node and a GIL node. A condition profile and an audit node are inlined into its state.
         */
        @GeneratedBy(SocketModuleBuiltins.GetServByNameNode.class)
        public static final class GetServByNameNodeGen extends GetServByNameNode {

            private static final StateField STATE_0_GetServByNameNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The condition profile takes bits 1 and 2 and records which branches of the protocol
             * check have been seen inside getServByName.
             */
            private static final InlinedConditionProfile INLINED_NONE_PROTOCOL_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class,
                            STATE_0_GetServByNameNode_UPDATER.subUpdater(1, 2)));

            /**
             * The audit node follows at bits 3 and 4, so this state word uses bits 0 to 4.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            STATE_0_GetServByNameNode_UPDATER.subUpdater(3, 2)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLib_;
            @Child private PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary_;
            @Child private TruffleString.ToJavaStringNode toJavaStringNode_;
            @Child private GilNode gil_;

            private GetServByNameNodeGen() {
            }

            /**
             * Requires a TruffleString name; the protocol passes through as any Object. There is
             * no accepts check because every library here is dispatched, so the frame is not
             * forwarded either, since getServByName takes none.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frame, Object name, Object protocol) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode) */ && name instanceof TruffleString) {
                    TruffleString nameString_ = (TruffleString) name;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLib__ = this.addrInfoCursorLib_;
                        if (addrInfoCursorLib__ != null) {
                            PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary__ = this.sockAddrLibrary_;
                            if (sockAddrLibrary__ != null) {
                                TruffleString.ToJavaStringNode toJavaStringNode__ = this.toJavaStringNode_;
                                if (toJavaStringNode__ != null) {
                                    GilNode gil__ = this.gil_;
                                    if (gil__ != null) {
                                        Node inliningTarget__ = this;
                                        return getServByName(nameString_, protocol, inliningTarget__, INLINED_NONE_PROTOCOL_, posixLib__, addrInfoCursorLib__, sockAddrLibrary__, toJavaStringNode__, INLINED_AUDIT_NODE_, gil__);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(name, protocol);
            }

            /**
             * For a TruffleString name it creates all five children in order and sets bit 0. A
             * non-string name, such as bytes, ends in UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object name, Object protocol) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (name instanceof TruffleString) {
                    TruffleString nameString_ = (TruffleString) name;
                    inliningTarget__ = this;
                    // Unlike the host-name nodes, this POSIX library is dispatched and not bound
                    // to getPosixSupport(). A change of posix support object therefore never
                    // forces respecialization here.
                    PosixSupportLibrary posixLib__ = insert(POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(posixLib__, "Specialization 'getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLib__ = insert(ADDR_INFO_CURSOR_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(addrInfoCursorLib__, "Specialization 'getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode)' cache 'addrInfoCursorLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.addrInfoCursorLib_ = addrInfoCursorLib__;
                    PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary__ = insert(UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(sockAddrLibrary__, "Specialization 'getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode)' cache 'sockAddrLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.sockAddrLibrary_ = sockAddrLibrary__;
                    // Converts the TruffleString name into a java.lang.String inside
                    // getServByName.
                    TruffleString.ToJavaStringNode toJavaStringNode__ = insert(TruffleString.ToJavaStringNode.create());
                    Objects.requireNonNull(toJavaStringNode__, "Specialization 'getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode_ = toJavaStringNode__;
                    GilNode gil__ = insert(GilNode.create());
                    Objects.requireNonNull(gil__, "Specialization 'getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gil__;
                    state_0 = state_0 | 0b1 /* add-active getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode) */;
                    state_0_ = state_0;
                    return getServByName(nameString_, protocol, inliningTarget__, INLINED_NONE_PROTOCOL_, posixLib__, addrInfoCursorLib__, sockAddrLibrary__, toJavaStringNode__, INLINED_AUDIT_NODE_, gil__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, name, protocol);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the builtin that looks up a service name by port; it takes a port and
     * an optional protocol.
     */
    @GeneratedBy(SocketModuleBuiltins.GetServByPortNode.class)
    public static final class GetServByPortNodeFactory implements NodeFactory<SocketModuleBuiltins.GetServByPortNode> {

        @NeverDefault
        public static SocketModuleBuiltins.GetServByPortNode create() {
            return new GetServByPortNodeGen();
        }

        private GetServByPortNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetServByPortNode> getNodeClass() {
            return SocketModuleBuiltins.GetServByPortNode.class;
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
        public SocketModuleBuiltins.GetServByPortNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SocketModuleBuiltins.GetServByPortNode> getInstance() {
            return GET_SERV_BY_PORT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Declared after getInstance but still set during class initialization. That
         * initialization finishes before any static method call from outside returns, so
         * getInstance never sees null.
         */
        private static final GetServByPortNodeFactory GET_SERV_BY_PORT_NODE_FACTORY_INSTANCE = new GetServByPortNodeFactory();

        /**
         * Caches a dispatched POSIX library, a string equality node and a GIL node. A condition
         * profile and an audit node are inlined into its state.
         */
        @GeneratedBy(SocketModuleBuiltins.GetServByPortNode.class)
        public static final class GetServByPortNodeGen extends SocketModuleBuiltins.GetServByPortNode {

            private static final InlineSupport.StateField STATE_0_GetServByPortNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The audit node uses bits 3 and 4, leaving bits 1 and 2 for the profile declared next
             * and bit 0 for the specialization.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, GetServByPortNodeGen.STATE_0_GetServByPortNode_UPDATER.subUpdater(3, 2)));

            /**
             * The protocol profile takes bits 1 and 2; its results are recorded inside
             * getServByPort.
             */
            private static final InlinedConditionProfile INLINED_NON_PROTOCOL_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, GetServByPortNodeGen.STATE_0_GetServByPortNode_UPDATER.subUpdater(1, 2)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private TruffleString.EqualNode equalNode_;
            @Node.Child private GilNode gil_;

            private GetServByPortNodeGen() {
            }

            /**
             * The port must be a boxed Integer. For example, 80 as an Integer takes this path,
             * while a Long or a Python int object goes to executeAndSpecialize and fails there.
             * The protocol stays untyped, and the dispatched library needs no accepts check.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object portObject, Object protocolObject) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode) */ && portObject instanceof Integer) {
                    int portInt__ = (int) portObject;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        TruffleString.EqualNode equalNode__ = this.equalNode_;
                        if (equalNode__ != null) {
                            GilNode gil__ = this.gil_;
                            if (gil__ != null) {
                                Node inliningTarget__ = this;
                                return getServByPort(portInt__, protocolObject, inliningTarget__, INLINED_NON_PROTOCOL_, posixLib__, equalNode__, INLINED_AUDIT_NODE_, gil__);
                            }
                        }
                    }
                }
                // Reached on the first call or when the port is not an Integer. In the latter case
                // the slow path throws.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(portObject, protocolObject);
            }

            /**
             * Unboxes the port once and creates the three children before setting bit 0. Any
             * non-Integer port throws UnsupportedSpecializationException with both raw arguments
             * attached.
             */
            private Object executeAndSpecialize(Object portObject, Object protocolObject) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (portObject instanceof Integer) {
                    int portInt__ = (int) portObject;
                    inliningTarget__ = this;
                    PosixSupportLibrary posixLib__ = insert(SocketModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(posixLib__, "Specialization 'getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    // Compares TruffleString values inside getServByPort, where the protocol
                    // argument is checked.
                    TruffleString.EqualNode equalNode__ = insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(equalNode__, "Specialization 'getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.equalNode_ = equalNode__;
                    GilNode gil__ = insert(GilNode.create());
                    Objects.requireNonNull(gil__, "Specialization 'getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gil__;
                    state_0 = state_0 | 0b1 /* add-active getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode) */;
                    state_0_ = state_0;
                    return getServByPort(portInt__, protocolObject, inliningTarget__, INLINED_NON_PROTOCOL_, posixLib__, equalNode__, INLINED_AUDIT_NODE_, gil__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, portObject, protocolObject);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Singleton factory for the builtin that turns a socket address and flags into host and
     * service names; it takes two arguments.
     */
    @GeneratedBy(SocketModuleBuiltins.GetNameInfoNode.class)
    public static final class GetNameInfoNodeFactory implements NodeFactory<SocketModuleBuiltins.GetNameInfoNode> {

        private static final GetNameInfoNodeFactory GET_NAME_INFO_NODE_FACTORY_INSTANCE = new GetNameInfoNodeFactory();

        private GetNameInfoNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetNameInfoNode> getNodeClass() {
            return SocketModuleBuiltins.GetNameInfoNode.class;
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
        public SocketModuleBuiltins.GetNameInfoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketModuleBuiltins.GetNameInfoNode> getInstance() {
            return GET_NAME_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.GetNameInfoNode create() {
            return new GetNameInfoNodeGen();
        }

        /**
         * Keeps its cached children in a separate GetNameInfoData node rather than in its own
         * fields, and adds a fallback that calls error for argument combinations the main path
         * does not handle.
         */
        @GeneratedBy(SocketModuleBuiltins.GetNameInfoNode.class)
        public static final class GetNameInfoNodeGen extends SocketModuleBuiltins.GetNameInfoNode {

            /**
             * The updater targets getNameInfo_state_0_ inside GetNameInfoData, so every inlined
             * helper's bits live in that data node, not in state_0_. The data class's lookup_ is
             * needed because the field is private to it.
             */
            private static final InlineSupport.StateField GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER = InlineSupport.StateField.create(GetNameInfoData.lookup_(), "getNameInfo_state_0_");
            /**
             * The item getter gets bits 2 to 9 of the data node's state (subUpdater(2, 8)). Bits 0
             * and 1 there are the initialization flags.
             */
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_NAME_INFO_GET_ITEM_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_getItem__field1_", Node.class)));
            /**
             * The address cast uses bits 10 to 17 and three child reference fields in the data
             * node.
             */
            private static final CastToTruffleStringNode INLINED_GET_NAME_INFO_CAST_ADDRESS_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(10, 8), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_castAddress__field1_", Node.class), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_castAddress__field2_", Node.class), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_castAddress__field3_", Node.class)));
            /**
             * The int conversion node uses bits 18 to 26 (offset 18, length 9) and two reference
             * fields.
             */
            private static final PyLongAsIntNode INLINED_GET_NAME_INFO_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(18, 9), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_asIntNode__field2_", Node.class)));
            /**
             * The audit node uses bits 27 and 28.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_GET_NAME_INFO_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(27, 2)));
            /**
             * The lazy raise node uses bit 29, so the data node's state runs from bit 0 to bit 29
             * and leaves bits 30 and 31 free.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_GET_NAME_INFO_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(29, 1), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_constructAndRaiseNode__field1_", Node.class)));

            /**
             * Bit 0 marks the getNameInfo specialization and bit 1 the error fallback. Both can be
             * set at once, which getCost reports as POLYMORPHIC.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until the first tuple-and-int call. The fast path reads it once into a local so
             * that it works on one consistent data node.
             */
            @Child private GetNameInfoData getNameInfo_cache;

            private GetNameInfoNodeGen() {
            }

            /**
             * Returns false only for a PTuple plus Integer pair when the cache is missing, not yet
             * marked with bit 0, or holding a library that accepts the current posix support
             * object. In every other case, including any other argument types, it returns true and
             * the fallback error path applies.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((arg0Value instanceof PTuple && arg1Value instanceof Integer)) {
                    GetNameInfoData s0_ = getNameInfo_cache;
                    if ((s0_ == null || (s0_.getNameInfo_state_0_ & 0b1) == 0 || s0_.posixLib_.accepts(getPosixSupport()))) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Tries getNameInfo first, then the fallback. If neither matches, it falls to the slow
             * path. A zero state skips both checks so that the very first call always specializes.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            {
                                GetNameInfoData s0_ = getNameInfo_cache;
                                // Needs bit 0b10 in the data node's state, which is set only after
                                // every child exists. A data node that only has its POSIX library
                                // never runs the main path.
                                if ((s0_ != null && (s0_.getNameInfo_state_0_ & 0b10) != 0 && s0_.posixLib_.accepts(getPosixSupport()))) {
                                    // The data node, not this node, is the inlining target because
                                    // the inlined helpers' bits and references live in
                                    // GetNameInfoData.
                                    Node inliningTarget__ = s0_;
                                    return getNameInfo(frameValue, arg0Value_, arg1Value_, inliningTarget__, s0_.posixLib_, s0_.addrInfoCursorLib_, s0_.sockAddrLibrary_, s0_.gil_, INLINED_GET_NAME_INFO_GET_ITEM_, INLINED_GET_NAME_INFO_CAST_ADDRESS_, INLINED_GET_NAME_INFO_AS_INT_NODE_, INLINED_GET_NAME_INFO_AUDIT_NODE_, INLINED_GET_NAME_INFO_CONSTRUCT_AND_RAISE_NODE_, s0_.fromLongNode_);
                                }
                            }
                        }
                    }
                    // The fallback runs only if it was activated before and the guard still says
                    // the main path does not apply. For example, a list argument in place of a
                    // tuple reaches error here once bit 1 is set.
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * For a PTuple and an Integer it builds a new GetNameInfoData and fills it, then
             * publishes it and sets bit 0 before calling getNameInfo. Any other pair sets bit 1
             * and calls error instead of throwing.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // A fresh data node is always created here. A call reaching this point
                        // replaces whatever cache was there before.
                        GetNameInfoData s0_ = insert(new GetNameInfoData());
                        PosixSupportLibrary posixLib__ = s0_.insert(POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                        // On a fresh data node bit 0 is clear, so this block runs every time. It
                        // stores the library, sets bit 0, publishes the entry so the fallback
                        // guard can see it, and then continues on a copy made through the copying
                        // constructor.
                        if ((s0_.getNameInfo_state_0_ & 0b1) == 0) {
                            Objects.requireNonNull(s0_.insert(posixLib__), "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.posixLib_ = posixLib__;
                            s0_.getNameInfo_state_0_ |= 0b1;
                            VarHandle.storeStoreFence();
                            getNameInfo_cache = s0_;
                            s0_ = insert(new GetNameInfoData(s0_));
                        }
                        // From here on, the copy is both the holder of the remaining children and
                        // the inlining target passed to getNameInfo.
                        inliningTarget__ = s0_;
                        Objects.requireNonNull(s0_.insert(posixLib__), "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.posixLib_ = posixLib__;
                        // The cursor and socket-address libraries are dispatched with a cache of
                        // one, so only posixLib_ is tied to a particular posix support object.
                        PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLib__ = s0_.insert(ADDR_INFO_CURSOR_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(addrInfoCursorLib__, "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'addrInfoCursorLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.addrInfoCursorLib_ = addrInfoCursorLib__;
                        PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary__ = s0_.insert(UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(sockAddrLibrary__, "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'sockAddrLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.sockAddrLibrary_ = sockAddrLibrary__;
                        GilNode gil__ = s0_.insert(GilNode.create());
                        Objects.requireNonNull(gil__, "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.gil_ = gil__;
                        // Formats a long value as a TruffleString inside getNameInfo.
                        TruffleString.FromLongNode fromLongNode__ = s0_.insert(TruffleString.FromLongNode.create());
                        Objects.requireNonNull(fromLongNode__, "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'fromLongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.fromLongNode_ = fromLongNode__;
                        // Bit 0b10 is set only after every child is stored, and the fence that
                        // follows orders those stores before the cache field update that makes the
                        // entry visible to the fast path.
                        s0_.getNameInfo_state_0_ |= 0b10;
                        VarHandle.storeStoreFence();
                        getNameInfo_cache = s0_;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return getNameInfo(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, addrInfoCursorLib__, sockAddrLibrary__, gil__, INLINED_GET_NAME_INFO_GET_ITEM_, INLINED_GET_NAME_INFO_CAST_ADDRESS_, INLINED_GET_NAME_INFO_AS_INT_NODE_, INLINED_GET_NAME_INFO_AUDIT_NODE_, INLINED_GET_NAME_INFO_CONSTRUCT_AND_RAISE_NODE_, fromLongNode__);
                    }
                }
                // Any argument pair other than PTuple and Integer ends here. The fallback bit is
                // set and error builds the result, so this path never throws an
                // unsupported-specialization exception itself.
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            /**
             * Uses the clear-lowest-bit test: state 0b01 or 0b10 gives 0 and MONOMORPHIC, while
             * 0b11 gives 0b11 & 0b10 = 0b10, which is non-zero and so POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds every cached child and inlined-helper field of the getNameInfo specialization,
             * so that the whole set can be built off to the side and swapped in through a single
             * field store.
             */
            @GeneratedBy(SocketModuleBuiltins.GetNameInfoNode.class)
            @DenyReplace
            private static final class GetNameInfoData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bit 0 means posixLib_ is set, bit 1 means the whole node is ready, and bits 2 to
                 * 29 belong to the inlined helpers as laid out by the updaters above.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getNameInfo_state_0_;
                @Child PosixSupportLibrary posixLib_;
                @Child PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLib_;
                @Child PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary_;
                @Child GilNode gil_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_getItem__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_castAddress__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_castAddress__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_castAddress__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_asIntNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_asIntNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_constructAndRaiseNode__field1_;
                @Child TruffleString.FromLongNode fromLongNode_;

                GetNameInfoData() {
                }

                /**
                 * Copies the state word and every child reference from another data node. The copy
                 * therefore carries any inlined-helper state and created nodes already stored in
                 * the original.
                 */
                GetNameInfoData(GetNameInfoData delegate) {
                    this.getNameInfo_state_0_ = delegate.getNameInfo_state_0_;
                    this.posixLib_ = delegate.posixLib_;
                    this.addrInfoCursorLib_ = delegate.addrInfoCursorLib_;
                    this.sockAddrLibrary_ = delegate.sockAddrLibrary_;
                    this.gil_ = delegate.gil_;
                    this.getNameInfo_getItem__field1_ = delegate.getNameInfo_getItem__field1_;
                    this.getNameInfo_castAddress__field1_ = delegate.getNameInfo_castAddress__field1_;
                    this.getNameInfo_castAddress__field2_ = delegate.getNameInfo_castAddress__field2_;
                    this.getNameInfo_castAddress__field3_ = delegate.getNameInfo_castAddress__field3_;
                    this.getNameInfo_asIntNode__field1_ = delegate.getNameInfo_asIntNode__field1_;
                    this.getNameInfo_asIntNode__field2_ = delegate.getNameInfo_asIntNode__field2_;
                    this.getNameInfo_constructAndRaiseNode__field1_ = delegate.getNameInfo_constructAndRaiseNode__field1_;
                    this.fromLongNode_ = delegate.fromLongNode_;
                }

                /**
                 * Reports NONE so that the holder itself is not counted when costs are summed up
                 * the node tree.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer class a lookup with private access to this class's fields, which
                 * the state and reference updaters need.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    /**
     * Singleton factory for the address-resolution builtin. It reads its six arguments through
     * argument reader nodes passed in at construction.
     */
    @GeneratedBy(SocketModuleBuiltins.GetAddrInfoNode.class)
    public static final class GetAddrInfoNodeFactory implements NodeFactory<SocketModuleBuiltins.GetAddrInfoNode> {

        private static final GetAddrInfoNodeFactory GET_ADDR_INFO_NODE_FACTORY_INSTANCE = new GetAddrInfoNodeFactory();

        private GetAddrInfoNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetAddrInfoNode> getNodeClass() {
            return SocketModuleBuiltins.GetAddrInfoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Six reader entries, one per argument the node pulls from the frame itself in
            // execute.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SocketModuleBuiltins.GetAddrInfoNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketModuleBuiltins.GetAddrInfoNode> getInstance() {
            return GET_ADDR_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.GetAddrInfoNode create(ReadArgumentNode[] arguments) {
            return new GetAddrInfoNodeGen(arguments);
        }

        /**
         * Reads six arguments from the frame, requires the last four to be boxed ints, and caches
         * libraries and helper nodes. Six inlined helpers share its state word and reference
         * fields.
         */
        @GeneratedBy(SocketModuleBuiltins.GetAddrInfoNode.class)
        public static final class GetAddrInfoNodeGen extends SocketModuleBuiltins.GetAddrInfoNode {

            /**
             * The updater over state_0_ hands out bits 1 to 24 to the inlined helpers, keeping bit
             * 0 for the getAddrInfo specialization.
             */
            private static final InlineSupport.StateField STATE_0_GetAddrInfoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The exact-class profile takes bits 1 and 2 and keeps the profiled Class in
             * profile__field1_.
             */
            private static final InlinedExactClassProfile INLINED_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "profile__field1_", Class.class)}));
            /**
             * The long conversion node takes bits 3 to 9 (offset 3, length 7) and two reference
             * fields.
             */
            private static final PyLongAsLongNode INLINED_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(3, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asLongNode__field2_", Node.class)}));
            /**
             * The string cast takes bits 10 to 17 and three reference fields.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(10, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field3_", Node.class)}));
            /**
             * The audit node takes bits 18 and 19.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(18, 2)}));
            /**
             * The append node takes bits 20 to 23 and three reference fields.
             */
            private static final SequenceStorageNodes.AppendNode INLINED_APPEND_NODE_ = SequenceStorageNodesFactory.AppendNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.AppendNode.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field3_", Node.class)}));
            /**
             * The lazy raise node takes bit 24, the highest bit used in this state word.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(24, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            /**
             * Evaluated in order on every call to produce the six argument values; each stays null
             * if the constructor's array was shorter.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private PosixSupportLibrary.AddrInfoCursorLibrary cursorLib_;

            /**
             * Written by the inlined exact-class profile to remember the one class it has seen.
             * CompilationFinal lets compiled code fold the class check.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> profile__field1_;
            @Child private SocketNodes.IdnaFromStringOrBytesConverterNode idna_;
            @Child @InlineSupport.UnsafeAccessedField private Node asLongNode__field1_;

            @Child @InlineSupport.UnsafeAccessedField private Node asLongNode__field2_;

            @Child @InlineSupport.UnsafeAccessedField private Node castToString__field1_;

            @Child @InlineSupport.UnsafeAccessedField private Node castToString__field2_;

            @Child @InlineSupport.UnsafeAccessedField private Node castToString__field3_;

            @Child private BytesNodes.ToBytesNode toBytes_;
            @Child private GilNode gil_;
            @Child private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field1_;

            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field2_;

            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field3_;

            @Child private TruffleString.FromLongNode fromLongNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            /**
             * Passes the reader array through the parent's createCasts and then takes up to the
             * first six entries. For example, an array of four leaves arguments4_ and arguments5_
             * null, and a null array leaves all six null.
             */
            private GetAddrInfoNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arguments1_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
                this.arguments2_ = arguments_ != null && 2 < arguments_.length ? arguments_[2] : null;
                this.arguments3_ = arguments_ != null && 3 < arguments_.length ? arguments_[3] : null;
                this.arguments4_ = arguments_ != null && 4 < arguments_.length ? arguments_[4] : null;
                this.arguments5_ = arguments_ != null && 5 < arguments_.length ? arguments_[5] : null;
            }

            /**
             * All six readers run before the state is checked, and their values are reused on the
             * slow path, so each argument is evaluated exactly once per call.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                // The first two arguments stay untyped, while the third to sixth must each be a
                // boxed Integer. Each nested check unboxes one value, so a single non-Integer
                // among them falls to the slow path.
                if ((state_0 & 0b1) != 0 /* is-active getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy) */
                        && arguments2Value_ instanceof Integer) {
                    int arguments2Value__ = (int) arguments2Value_;
                    if (arguments3Value_ instanceof Integer) {
                        int arguments3Value__ = (int) arguments3Value_;
                        if (arguments4Value_ instanceof Integer) {
                            int arguments4Value__ = (int) arguments4Value_;
                            if (arguments5Value_ instanceof Integer) {
                                int arguments5Value__ = (int) arguments5Value_;
                                PosixSupportLibrary posixLib__ = this.posixLib_;
                                if (posixLib__ != null) {
                                    PosixSupportLibrary.AddrInfoCursorLibrary cursorLib__ = this.cursorLib_;
                                    if (cursorLib__ != null) {
                                        SocketNodes.IdnaFromStringOrBytesConverterNode idna__ = this.idna_;
                                        if (idna__ != null) {
                                            BytesNodes.ToBytesNode toBytes__ = this.toBytes_;
                                            if (toBytes__ != null) {
                                                GilNode gil__ = this.gil_;
                                                if (gil__ != null) {
                                                    SocketNodes.MakeSockAddrNode makeSockAddrNode__ = this.makeSockAddrNode_;
                                                    if (makeSockAddrNode__ != null) {
                                                        TruffleString.FromLongNode fromLongNode__ = this.fromLongNode_;
                                                        if (fromLongNode__ != null) {
                                                            Node inliningTarget__ = this;
                                                            return getAddrInfo(frameValue, arguments0Value_, arguments1Value_, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, inliningTarget__, posixLib__, cursorLib__, INLINED_PROFILE_, idna__, INLINED_AS_LONG_NODE_, INLINED_CAST_TO_STRING_, toBytes__, INLINED_AUDIT_NODE_, gil__, makeSockAddrNode__, INLINED_APPEND_NODE_, fromLongNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
            }

            /**
             * Repeats the four Integer checks and then creates the seven cached children in a
             * fixed order with a fence before each store. Only after all seven are stored is bit 0
             * set and getAddrInfo run.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments2Value instanceof Integer) {
                    int arguments2Value_ = (int) arguments2Value;
                    if (arguments3Value instanceof Integer) {
                        int arguments3Value_ = (int) arguments3Value;
                        if (arguments4Value instanceof Integer) {
                            int arguments4Value_ = (int) arguments4Value;
                            if (arguments5Value instanceof Integer) {
                                int arguments5Value_ = (int) arguments5Value;
                                inliningTarget__ = this;
                                // This POSIX library is dispatched, not bound to
                                // getPosixSupport(), which is why the fast path has no accepts
                                // check.
                                PosixSupportLibrary posixLib__ = insert(POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(posixLib__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.posixLib_ = posixLib__;
                                PosixSupportLibrary.AddrInfoCursorLibrary cursorLib__ = insert(ADDR_INFO_CURSOR_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(cursorLib__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'cursorLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.cursorLib_ = cursorLib__;
                                // The converter comes from the parent's createIdna factory method,
                                // not from a plain create call.
                                SocketNodes.IdnaFromStringOrBytesConverterNode idna__ = insert(SocketModuleBuiltins.GetAddrInfoNode.createIdna());
                                Objects.requireNonNull(idna__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'idna' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.idna_ = idna__;
                                BytesNodes.ToBytesNode toBytes__ = insert(BytesNodes.ToBytesNode.create());
                                Objects.requireNonNull(toBytes__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.toBytes_ = toBytes__;
                                GilNode gil__ = insert(GilNode.create());
                                Objects.requireNonNull(gil__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.gil_ = gil__;
                                SocketNodes.MakeSockAddrNode makeSockAddrNode__ = insert(SocketNodesFactory.MakeSockAddrNodeGen.create());
                                Objects.requireNonNull(makeSockAddrNode__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.makeSockAddrNode_ = makeSockAddrNode__;
                                TruffleString.FromLongNode fromLongNode__ = insert(TruffleString.FromLongNode.create());
                                Objects.requireNonNull(fromLongNode__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'fromLongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.fromLongNode_ = fromLongNode__;
                                state_0 = state_0 | 0b1; /* add active reached-state getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy) */
                                this.state_0_ = state_0;
                                return getAddrInfo(frameValue, arguments0Value, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, inliningTarget__, posixLib__, cursorLib__, INLINED_PROFILE_, idna__, INLINED_AS_LONG_NODE_, INLINED_CAST_TO_STRING_, toBytes__, INLINED_AUDIT_NODE_, gil__, makeSockAddrNode__, INLINED_APPEND_NODE_, fromLongNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                // Unlike the other nodes, this passes the six reader children to the exception, so
                // the failing argument can be tied to the node that produced it.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
            }

            /**
             * Only bit 0 counts; bits 1 to 24 belong to the inlined helpers.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Package-private singleton factory for the builtin that closes a file descriptor; it takes
     * one argument.
     */
    @GeneratedBy(SocketModuleBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<SocketModuleBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.CloseNode> getNodeClass() {
            return SocketModuleBuiltins.CloseNode.class;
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
        public SocketModuleBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        /**
         * Caches a POSIX library bound to the current posix support object and a GIL node. An int
         * conversion node and a lazy raise node are inlined into its state.
         */
        @GeneratedBy(SocketModuleBuiltins.CloseNode.class)
        static final class CloseNodeGen extends SocketModuleBuiltins.CloseNode {

            /**
             * The int conversion node gets bits 1 to 9 (offset 1, length 9) and two reference
             * fields; bit 0 marks the close specialization.
             */
            private static final InlineSupport.StateField STATE_0_CloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyLongAsIntNode INLINED_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                                            STATE_0_CloseNode_UPDATER.subUpdater(1, 9),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field2_", Node.class)));
            /**
             * The lazy raise node gets bit 10, so this state word uses bits 0 to 10.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(
                            InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                                            STATE_0_CloseNode_UPDATER.subUpdater(10, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private GilNode gil_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private CloseNodeGen() {
            }

            /**
             * The argument is not type-checked here. It goes to close together with the inlined
             * int conversion node, which turns it into a descriptor number there. The only guard
             * is that the library accepts the current posix support object.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = gil_;
                        if (gil__ != null) {
                            if (posixLib__.accepts(this.getPosixSupport())) {
                                Node inliningTarget__ = this;
                                return close(frameValue, arg0Value, posixLib__, inliningTarget__, gil__, INLINED_AS_INT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * With no argument type to check, this always specializes. It replaces posixLib_ with
             * one for the current posix support object, creates the GIL node, and sets bit 0.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                Objects.requireNonNull(posixLib__, "Specialization 'close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                inliningTarget__ = this;
                GilNode gil__ = (GilNode) insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy)' cache 'gil' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                state_0 = state_0 | 0b1 /* add-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */;
                state_0_ = state_0;
                return close(frameValue, arg0Value, posixLib__, inliningTarget__, gil__, INLINED_AS_INT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            /**
             * Only bit 0 decides the cost; the comment tag on the test notwithstanding, the higher
             * bits belong to inlined nodes.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-single-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Package-private singleton factory for the builtin that duplicates a file descriptor; it
     * takes one argument.
     */
    @GeneratedBy(SocketModuleBuiltins.DupNode.class)
    static final class DupNodeFactory implements NodeFactory<SocketModuleBuiltins.DupNode> {

        private static final DupNodeFactory DUP_NODE_FACTORY_INSTANCE = new DupNodeFactory();

        private DupNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.DupNode> getNodeClass() {
            return SocketModuleBuiltins.DupNode.class;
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
        public SocketModuleBuiltins.DupNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.DupNode> getInstance() {
            return DUP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.DupNode create() {
            return new DupNodeGen();
        }

        /**
         * Has the same children, inlined helpers and bit layout as CloseNodeGen: bit 0 for the
         * specialization, bits 1 to 9 for int conversion and bit 10 for the lazy raise node.
         */
        @GeneratedBy(SocketModuleBuiltins.DupNode.class)
        static final class DupNodeGen extends SocketModuleBuiltins.DupNode {

            private static final InlineSupport.StateField STATE_0_DupNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyLongAsIntNode INLINED_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                                            STATE_0_DupNode_UPDATER.subUpdater(1, 9),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field2_", Node.class)));
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(
                            InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                                            STATE_0_DupNode_UPDATER.subUpdater(10, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private GilNode gil_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private DupNodeGen() {
            }

            /**
             * Runs the inherited close method with the cached POSIX library, the GIL node and the
             * inlined helpers. It is guarded only by bit 0, the children being present and the
             * library accepting the current posix support object.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = gil_;
                        if (gil__ != null) {
                            if (posixLib__.accepts(this.getPosixSupport())) {
                                Node inliningTarget__ = this;
                                return close(frameValue, arg0Value, posixLib__, inliningTarget__, gil__, INLINED_AS_INT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Always specializes because no argument type is checked. It rebuilds the library for
             * the current posix support object, creates the GIL node, sets bit 0 and calls the
             * same inherited method as the fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                Objects.requireNonNull(posixLib__, "Specialization 'close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                inliningTarget__ = this;
                GilNode gil__ = (GilNode) insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy)' cache 'gil' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                state_0 = state_0 | 0b1 /* add-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */;
                state_0_ = state_0;
                return close(frameValue, arg0Value, posixLib__, inliningTarget__, gil__, INLINED_AS_INT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-single-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Package-private singleton factory for the builtin that converts a dotted address string to
     * packed bytes; it takes one argument.
     */
    @GeneratedBy(SocketModuleBuiltins.InetAtoNNode.class)
    static final class InetAtoNNodeFactory implements NodeFactory<SocketModuleBuiltins.InetAtoNNode> {

        private static final InetAtoNNodeFactory INET_ATO_N_NODE_FACTORY_INSTANCE = new InetAtoNNodeFactory();

        private InetAtoNNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.InetAtoNNode> getNodeClass() {
            return SocketModuleBuiltins.InetAtoNNode.class;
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
        public SocketModuleBuiltins.InetAtoNNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.InetAtoNNode> getInstance() {
            return INET_ATO_N_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.InetAtoNNode create() {
            return new InetAtoNNodeGen();
        }

        /**
         * Caches only a POSIX library bound to the current posix support object, and converts
         * TruffleString arguments through doConvert.
         */
        @GeneratedBy(SocketModuleBuiltins.InetAtoNNode.class)
        static final class InetAtoNNodeGen extends SocketModuleBuiltins.InetAtoNNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private PosixSupportLibrary posixLib_;

            private InetAtoNNodeGen() {
            }

            /**
             * Requires a TruffleString argument and a library that accepts the current posix
             * support object. Any other argument type reaches the slow path and fails there.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doConvert(TruffleString, PosixSupportLibrary) */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                        return doConvert(arg0Value_, posixLib__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Creates the library for the current posix support object and sets bit 0 before
             * converting. A non-string argument, for example bytes, throws
             * UnsupportedSpecializationException and leaves the state untouched.
             */
            private PBytes executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    Objects.requireNonNull(posixLib__, "Specialization 'doConvert(TruffleString, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    state_0 = state_0 | 0b1 /* add-active doConvert(TruffleString, PosixSupportLibrary) */;
                    state_0_ = state_0;
                    return doConvert(arg0Value_, posixLib__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Package-private singleton factory for the builtin that converts packed address bytes back to
     * a dotted string; it takes one buffer-like argument.
     */
    @GeneratedBy(SocketModuleBuiltins.InetNtoANode.class)
    static final class InetNtoANodeFactory implements NodeFactory<SocketModuleBuiltins.InetNtoANode> {

        private static final InetNtoANodeFactory INET_NTO_A_NODE_FACTORY_INSTANCE = new InetNtoANodeFactory();

        private InetNtoANodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.InetNtoANode> getNodeClass() {
            return SocketModuleBuiltins.InetNtoANode.class;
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
        public SocketModuleBuiltins.InetNtoANode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketModuleBuiltins.InetNtoANode> getInstance() {
            return INET_NTO_A_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.InetNtoANode create() {
            return new InetNtoANodeGen();
        }

        /**
         * Keeps a linked list of up to three cache entries, each bound to one argument receiver.
         * When a fourth kind arrives, it drops the list for a generic path that uses uncached
         * acquire and POSIX libraries.
         */
        @GeneratedBy(SocketModuleBuiltins.InetNtoANode.class)
        static final class InetNtoANodeGen extends SocketModuleBuiltins.InetNtoANode {

            /**
             * Allows a volatile read and a compare-and-set of generic0_cache, so that concurrent
             * specializations cannot lose one another's list entries.
             */
            static final InlineSupport.ReferenceField<Generic0Data> GENERIC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic0_cache", Generic0Data.class);

            /**
             * Bit 0 means the cached list is active and bit 1 means the generic path is active;
             * after the switch only bit 1 stays set.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
            /**
             * Head of the entry list, newest first. It is reset to null when the node switches to
             * the generic path.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Generic0Data generic0_cache;
            /**
             * The only cached child on the generic path. The acquire and POSIX libraries there are
             * fetched uncached on each call.
             */
            @Node.Child private PythonBufferAccessLibrary generic1_bufferLib_;

            private InetNtoANodeGen() {
            }

            /**
             * ExplodeLoop lets the compiler unroll the walk over the entry list, which stays small
             * because at most three entries are ever added.
             */
            @ExplodeLoop
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) {
                        Generic0Data s0_ = generic0_cache;
                        while (s0_ != null) {
                            // An entry matches only if its acquire library accepts this argument
                            // and its POSIX library accepts the current posix support object. The
                            // first match in list order wins.
                            if ((s0_.bufferAcquireLib_.accepts(arg0Value)) && (s0_.posixLib_.accepts(getPosixSupport()))) {
                                return doGeneric(frameValue, arg0Value, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_);
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    // The generic path needs only the access library child. It checks no receiver,
                    // so any argument works once this bit is set.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) {
                        PythonBufferAccessLibrary bufferLib__ = this.generic1_bufferLib_;
                        if (bufferLib__ != null) {
                            // Makes this node the current encapsulating node while the uncached
                            // libraries run, so code inside them that asks for the current node
                            // finds this one. The finally block restores the previous node even if
                            // doGeneric throws.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PosixSupportLibrary posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                return doGeneric(frameValue, arg0Value, bufferAcquireLib__, bufferLib__, posixLib__);
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * While the generic path is off, it searches the list and adds an entry if fewer than
             * three exist, using compare-and-set to publish it. A full list, or an already generic
             * node, goes to the generic setup below.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) {
                    while (true) {
                        int count0_ = 0;
                        // A volatile read, so that the list seen here includes entries other
                        // threads have already published.
                        Generic0Data s0_ = GENERIC0_CACHE_UPDATER.getVolatile(this);
                        Generic0Data s0_original = s0_;
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(arg0Value)) && (s0_.posixLib_.accepts(getPosixSupport()))) {
                                break;
                            }
                            s0_ = s0_.next_;
                            count0_++;
                        }
                        if (s0_ == null) {
                            // The limit is three. With entries A, B and C and an argument none of
                            // them accept, count0_ ends at 3, no entry is added, and the code
                            // falls through to the generic path.
                            if (count0_ < (3)) {
                                // The new entry links to the old head, so it is placed at the
                                // front of the list.
                                s0_ = insert(new Generic0Data(s0_original));
                                PythonBufferAcquireLibrary bufferAcquireLib__ = s0_.insert((PythonBufferAcquireLibrary) (PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg0Value)));
                                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                PythonBufferAccessLibrary bufferLib__ = s0_.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched((1))));
                                Objects.requireNonNull(bufferLib__, "Specialization 'doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                PosixSupportLibrary posixLib__ = s0_.insert((PosixSupportLibrary) (POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                Objects.requireNonNull(posixLib__, "Specialization 'doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.posixLib_ = posixLib__;
                                // Publishes the new head only if nobody changed the list since it
                                // was read. On failure the loop starts over from a fresh read, and
                                // the entry just built is discarded.
                                if (!GENERIC0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */;
                                state_0_ = state_0;
                            }
                        }
                        if (s0_ != null) {
                            return doGeneric(frameValue, arg0Value, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_);
                        }
                        // Reached when the list is full and nothing matched; control leaves the
                        // loop for the generic setup.
                        break;
                    }
                }
                PosixSupportLibrary posixLib__ = null;
                PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                PythonBufferAccessLibrary bufferLib__ = null;
                {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                        // The access library is the only generic-path child and is stored with a
                        // fence, while the acquire and POSIX libraries stay uncached.
                        bufferLib__ = this.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched((1))));
                        Objects.requireNonNull(bufferLib__, "Specialization 'doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.generic1_bufferLib_ = bufferLib__;
                        posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                        // Dropping the list frees its entries. The mask 0xfffffffe clears bit 0
                        // and then bit 1 is set, so state 0b01 becomes 0b10 and the list is never
                        // searched again.
                        generic0_cache = null;
                        state_0 = (state_0 & 0xfffffffe /* remove-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) | 0b10 /* add-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, arg0Value, bufferAcquireLib__, bufferLib__, posixLib__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }

            /**
             * MONOMORPHIC needs a single active bit and at most one list entry. For example, state
             * 0b01 with two entries, or state 0b11, reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        Generic0Data generic0_cache__ = this.generic0_cache;
                        if ((generic0_cache__ == null || generic0_cache__.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * One list entry holding the three libraries bound to a receiver seen earlier. next_
             * links to the entry that was the head before this one was added.
             */
            @GeneratedBy(SocketModuleBuiltins.InetNtoANode.class)
            @DenyReplace
            @SuppressWarnings("javadoc")
            private static final class Generic0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child Generic0Data next_;
                @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
                @Node.Child PythonBufferAccessLibrary bufferLib_;
                @Node.Child PosixSupportLibrary posixLib_;

                /**
                 * Stores the previous head, so an entry built from a null head ends the list.
                 */
                Generic0Data(Generic0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }
    }

    /**
     * Package-private singleton factory for the builtin that converts a textual address of a given
     * family to packed bytes; it takes two arguments.
     */
    @GeneratedBy(SocketModuleBuiltins.InetPtoNNode.class)
    static final class InetPtoNNodeFactory implements NodeFactory<SocketModuleBuiltins.InetPtoNNode> {

        private static final InetPtoNNodeFactory INET_PTO_N_NODE_FACTORY_INSTANCE = new InetPtoNNodeFactory();

        private InetPtoNNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.InetPtoNNode> getNodeClass() {
            return SocketModuleBuiltins.InetPtoNNode.class;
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
        public SocketModuleBuiltins.InetPtoNNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketModuleBuiltins.InetPtoNNode> getInstance() {
            return INET_PTO_N_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.InetPtoNNode create() {
            return new InetPtoNNodeGen();
        }

        /**
         * Caches a POSIX library bound to the current posix support object and inlines a lazy
         * raise node at bit 1 of its state.
         */
        @GeneratedBy(SocketModuleBuiltins.InetPtoNNode.class)
        static final class InetPtoNNodeGen extends SocketModuleBuiltins.InetPtoNNode {

            private static final InlineSupport.StateField STATE_0_InetPtoNNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 1) gives the lazy raise node bit 1, with its created node in
             * constructAndRaiseNode__field1_; bit 0 is the doConvert flag.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_InetPtoNNode_UPDATER.subUpdater((1), (1)), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private InetPtoNNodeGen() {
            }

            /**
             * Needs a boxed Integer first argument, a TruffleString second argument and a library
             * that accepts the current posix support object; anything else goes to the slow path.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doConvert(VirtualFrame, int, TruffleString, Node, PosixSupportLibrary, PConstructAndRaiseNode.Lazy) */) {
                    if (arg0Value instanceof Integer) {
                        int arg0Value_ = (int) arg0Value;
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            PosixSupportLibrary posixLib__ = this.posixLib_;
                            if (posixLib__ != null) {
                                Node inliningTarget__ = (this);
                                if ((posixLib__.accepts(getPosixSupport()))) {
                                    return doConvert(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Checks both argument types and creates the library for the current posix support
             * object before setting bit 0. A mismatch on either argument throws with both raw
             * values attached.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                PosixSupportLibrary posixLib__ = null;
                Node inliningTarget__ = null;
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        inliningTarget__ = (this);
                        posixLib__ = this.insert((PosixSupportLibrary) (POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                        Objects.requireNonNull(posixLib__, "Specialization 'doConvert(VirtualFrame, int, TruffleString, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.posixLib_ = posixLib__;
                        state_0 = state_0 | 0b1 /* add-active doConvert(VirtualFrame, int, TruffleString, Node, PosixSupportLibrary, PConstructAndRaiseNode.Lazy) */;
                        state_0_ = state_0;
                        return doConvert(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doConvert(VirtualFrame, int, TruffleString, Node, PosixSupportLibrary, PConstructAndRaiseNode.Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Package-private singleton factory for the builtin that converts packed bytes of a given
     * family back to a textual address; it takes two arguments.
     */
    @GeneratedBy(SocketModuleBuiltins.InetNtoPNode.class)
    static final class InetNtoPNodeFactory implements NodeFactory<SocketModuleBuiltins.InetNtoPNode> {

        private static final InetNtoPNodeFactory INET_NTO_P_NODE_FACTORY_INSTANCE = new InetNtoPNodeFactory();

        private InetNtoPNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.InetNtoPNode> getNodeClass() {
            return SocketModuleBuiltins.InetNtoPNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.InetNtoPNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.InetNtoPNode> getInstance() {
            return INET_NTO_P_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.InetNtoPNode create() {
            return new InetNtoPNodeGen();
        }

        /**
         * Works like InetNtoANodeGen but with a family int in front and a lazy raise node. Each
         * list entry holds its own raise-node state, while the generic path uses this node's state
         * word.
         */
        @GeneratedBy(SocketModuleBuiltins.InetNtoPNode.class)
        static final class InetNtoPNodeGen extends SocketModuleBuiltins.InetNtoPNode {

            /**
             * The updater targets the state field inside each list entry, so every entry's raise
             * node keeps its own bit.
             */
            private static final InlineSupport.StateField GENERIC0__INET_NTO_P_NODE_GENERIC0_STATE_0_UPDATER = InlineSupport.StateField.create(InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data.lookup_(), "generic0_state_0_");
            private static final InlineSupport.StateField STATE_0_InetNtoPNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Allows a volatile read and a compare-and-set of generic0_cache, so concurrent
             * additions to the list are not lost.
             */
            static final InlineSupport.ReferenceField<InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data> GENERIC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic0_cache", InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data.class);
            /**
             * Each entry's raise node uses bit 0 of that entry's own state (subUpdater(0, 1)) and
             * that entry's reference field.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_GENERIC0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, InetNtoPNodeFactory.InetNtoPNodeGen.GENERIC0__INET_NTO_P_NODE_GENERIC0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data.lookup_(), "generic0_constructAndRaiseNode__field1_", Node.class)));
            /**
             * The generic path's raise node uses bit 2 of state_0_, above the two specialization
             * bits, with its node in generic1_constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_GENERIC1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, InetNtoPNodeFactory.InetNtoPNodeGen.STATE_0_InetNtoPNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic1_constructAndRaiseNode__field1_", Node.class)));

            /**
             * Bit 0 marks the cached list, bit 1 the generic path, and bit 2 is owned by the
             * generic path's inlined raise node.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data generic0_cache;
            @Child
            private PythonBufferAccessLibrary generic1_bufferLib_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node generic1_constructAndRaiseNode__field1_;

            private InetNtoPNodeGen() {
            }

            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The mask 0b11 checks that one of the two specializations is active, ignoring bit
                // 2. The first argument must be a boxed Integer for either path.
                if ((state_0 & 0b11) != 0 /* is-active execute(int, Object) */ && arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */) {
                        InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data s0_ = generic0_cache;
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(arg1Value))
                                            && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                // The matching entry is the inlining target, so its raise node
                                // uses that entry's state and field, not this node's.
                                Node inliningTarget__ = ((Node) (s0_));
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, INLINED_GENERIC0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */) {
                        PythonBufferAccessLibrary bufferLib__ = this.generic1_bufferLib_;
                        if (bufferLib__ != null) {
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                // The generic path passes this node as the inlining target, so its
                                // raise node keeps bit 2 of state_0_.
                                Node inliningTarget__ = this;
                                PythonBufferAcquireLibrary bufferAcquireLib__ = SocketModuleBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PosixSupportLibrary posixLib__ = SocketModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.getUncached();
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_GENERIC1_CONSTRUCT_AND_RAISE_NODE_);
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Checks the first argument before anything else and throws at once if it is not an
             * Integer. Otherwise it follows the same list-then-generic order as the InetNtoA node.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                int arg0Value_;
                if (arg0Value instanceof Integer) {
                    arg0Value_ = (int) arg0Value;
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
                }
                Node inliningTarget__ = null;
                if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */) {
                    while (true) {
                        int count0_ = 0;
                        InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data s0_ = GENERIC0_CACHE_UPDATER.getVolatile(this);
                        InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data s0_original = s0_;
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(arg1Value))
                                            && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                inliningTarget__ = ((Node) (s0_));
                                break;
                            }
                            s0_ = s0_.next_;
                            count0_++;
                        }
                        if (s0_ == null) {
                            // Up to three entries are allowed. A fourth receiver kind finds
                            // count0_ at 3 and goes to the generic setup.
                            if (count0_ < (3)) {
                                s0_ = insert(new InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data(s0_original));
                                // The inlining target is set to the new entry before its libraries
                                // are created, so that a raise inside doGeneric uses the entry's
                                // own state.
                                inliningTarget__ = ((Node) (s0_));
                                PythonBufferAcquireLibrary bufferAcquireLib__ = (PythonBufferAcquireLibrary) s0_.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.create((arg1Value))));
                                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) s0_.insert((SocketModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
                                Objects.requireNonNull(bufferLib__, "Specialization 'doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) s0_.insert((SocketModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create((this.getPosixSupport()))));
                                Objects.requireNonNull(posixLib__, "Specialization 'doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.posixLib_ = posixLib__;
                                // If another thread changed the head in the meantime, the new
                                // entry is abandoned and the search is repeated on the fresh list.
                                if (!GENERIC0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */;
                                state_0_ = state_0;
                            }
                        }
                        if (s0_ != null) {
                            return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, INLINED_GENERIC0_CONSTRUCT_AND_RAISE_NODE_);
                        }
                        break;
                    }
                }
                PosixSupportLibrary posixLib__ = null;
                PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                Node inliningTarget__1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    inliningTarget__1 = this;
                    bufferAcquireLib__ = SocketModuleBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                    PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) insert((SocketModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(bufferLib__, "Specialization 'doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.generic1_bufferLib_ = bufferLib__;
                    posixLib__ = SocketModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.getUncached();
                    // The list is dropped and bit 0 cleared with 0xfffffffe before bit 1 is set.
                    // Bit 2, if the raise node already set it, survives both steps.
                    this.generic0_cache = null;
                    state_0 = state_0 & 0xfffffffe /* remove-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */;
                    state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */;
                    state_0_ = state_0;
                    return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__1, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_GENERIC1_CONSTRUCT_AND_RAISE_NODE_);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Masks off bit 2 before applying the single-bit test. For example, state 0b101 is
             * treated as 0b01 and reports MONOMORPHIC if the list has at most one entry, while
             * 0b011 reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-active execute(int, Object) */) {
                        InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data s0 = generic0_cache;
                        if (s0 == null || s0.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One list entry for one receiver kind. It holds three libraries plus its own state
             * word and raise-node field for the inlined lazy raise node.
             */
            @GeneratedBy(SocketModuleBuiltins.InetNtoPNode.class)
            @DenyReplace
            private static final class Generic0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child
                InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data next_;
                /**
                 * Only bit 0 is used, by the entry's inlined raise node; it starts at zero for
                 * every new entry.
                 */
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int generic0_state_0_;
                @Child
                PythonBufferAcquireLibrary bufferAcquireLib_;
                @Child
                PythonBufferAccessLibrary bufferLib_;
                @Child
                PosixSupportLibrary posixLib_;
                @Child
                @InlineSupport.UnsafeAccessedField
                private Node generic0_constructAndRaiseNode__field1_;

                /**
                 * Links the new entry to the previous head; a null head makes it the last entry.
                 */
                Generic0Data(InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private singleton factory for the 16-bit network-to-host conversion builtin; it
     * takes one argument.
     */
    @GeneratedBy(SocketModuleBuiltins.NToHSNode.class)
    static final class NToHSNodeFactory implements NodeFactory<SocketModuleBuiltins.NToHSNode> {

        private static final NToHSNodeFactory N_TO_H_S_NODE_FACTORY_INSTANCE = new NToHSNodeFactory();

        private NToHSNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.NToHSNode> getNodeClass() {
            return SocketModuleBuiltins.NToHSNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.NToHSNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.NToHSNode> getInstance() {
            return N_TO_H_S_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.NToHSNode create() {
            return new NToHSNodeGen();
        }

        /**
         * Caches a warning node and inlines an int conversion node at bits 1 to 9 of its state. It
         * passes any argument on to convert.
         */
        @GeneratedBy(SocketModuleBuiltins.NToHSNode.class)
        static final class NToHSNodeGen extends SocketModuleBuiltins.NToHSNode {

            private static final InlineSupport.StateField STATE_0_NToHSNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The int conversion node takes bits 1 to 9 (offset 1, length 9) and two reference
             * fields; bit 0 marks the convert specialization.
             */
            private static final PyLongAsIntNode INLINED_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, NToHSNodeGen.STATE_0_NToHSNode_UPDATER.subUpdater(1, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node asIntNode__field1_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node asIntNode__field2_;
            /**
             * Created on the first call and used inside convert to issue warnings.
             */
            @Child
            private WarningsModuleBuiltins.WarnNode warnNode_;

            private NToHSNodeGen() {
            }

            /**
             * The argument has no type guard; the only check is that the warning node exists, and
             * the int conversion happens inside convert.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active convert(VirtualFrame, Object, Node, PyLongAsIntNode, WarnNode) */) {
                    WarningsModuleBuiltins.WarnNode warnNode__ = this.warnNode_;
                    if (warnNode__ != null) {
                        Node inliningTarget__ = this;
                        return convert(frameValue, arg0Value, inliningTarget__, INLINED_AS_INT_NODE_, warnNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Always succeeds in specializing: it creates the warning node, fences, stores it and
             * sets bit 0, then returns the int that convert produces.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                WarningsModuleBuiltins.WarnNode warnNode__ = (WarningsModuleBuiltins.WarnNode) insert((WarningsModuleBuiltins.WarnNode.create()));
                Objects.requireNonNull(warnNode__, "Specialization 'convert(VirtualFrame, Object, Node, PyLongAsIntNode, WarnNode)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.warnNode_ = warnNode__;
                state_0 = state_0 | 0b1 /* add-active convert(VirtualFrame, Object, Node, PyLongAsIntNode, WarnNode) */;
                state_0_ = state_0;
                return convert(frameValue, arg0Value, inliningTarget__, INLINED_AS_INT_NODE_, warnNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Package-private singleton factory for the 32-bit network-to-host conversion builtin; it
     * takes one argument.
     */
    @GeneratedBy(SocketModuleBuiltins.NToHLNode.class)
    static final class NToHLNodeFactory implements NodeFactory<SocketModuleBuiltins.NToHLNode> {

        private static final SocketModuleBuiltinsFactory.NToHLNodeFactory N_TO_H_L_NODE_FACTORY_INSTANCE = new SocketModuleBuiltinsFactory.NToHLNodeFactory();

        private NToHLNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.NToHLNode> getNodeClass() {
            return SocketModuleBuiltins.NToHLNode.class;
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
        public SocketModuleBuiltins.NToHLNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketModuleBuiltins.NToHLNode> getInstance() {
            return N_TO_H_L_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.NToHLNode create() {
            return new SocketModuleBuiltinsFactory.NToHLNodeFactory.NToHLNodeGen();
        }

        /**
         * Has no specialization flag. The inlined long conversion node owns bits 0 to 6 of the
         * state word, and every call goes straight to convert.
         */
        @GeneratedBy(SocketModuleBuiltins.NToHLNode.class)
        static final class NToHLNodeGen extends SocketModuleBuiltins.NToHLNode {

            private static final InlineSupport.StateField STATE_0_NToHLNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(0, 7) starts at bit 0 because no bit is reserved for a specialization
             * flag; the whole low range belongs to the long conversion node.
             */
            private static final PyLongAsLongNode INLINED_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, STATE_0_NToHLNode_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asLongNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asLongNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asLongNode__field2_;

            private NToHLNodeGen() {
            }

            /**
             * Calls convert directly on every call, with this node as the inlining target. There
             * is no slow path and no unsupported-specialization error.
             */
            @Override
            public java.lang.Object execute(VirtualFrame frameValue, java.lang.Object argValue) {
                Node inliningTarget__ = this;
                return convert(frameValue, argValue, inliningTarget__, INLINED_AS_LONG_NODE_);
            }

            /**
             * There is no state to inspect apart from the helper's bits, so the node always
             * reports MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

}
