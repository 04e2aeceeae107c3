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

/*
 * Generated node factories and node implementations for the socket module's builtins,
 * together with the library factories used by those nodes.
 */
@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {
    /**
     * Library factories are resolved once per class load and shared by every node instance created
     * below.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PosixSupportLibrary.AddrInfoCursorLibrary> ADDR_INFO_CURSOR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.AddrInfoCursorLibrary.class);
    private static final LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> UNIVERSAL_SOCK_ADDR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.UniversalSockAddrLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * The list order is fixed here; each entry is a singleton factory for one builtin.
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

    @GeneratedBy(SocketModuleBuiltins.SocketNode.class)
    public static final class SocketNodeFactory implements NodeFactory<SocketModuleBuiltins.SocketNode> {
        private static final SocketNodeFactory SOCKET_NODE_FACTORY_INSTANCE = new SocketNodeFactory();

        private SocketNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.SocketNode> getNodeClass() {
            return SocketModuleBuiltins.SocketNode.class;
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
        public SocketModuleBuiltins.SocketNode createNode(Object... arguments) {
            // These builtins take no construction arguments; any other arity is rejected rather
            // than ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketModuleBuiltins.SocketNode> getInstance() {
            return SOCKET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.SocketNode create() {
            return new SocketNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.SocketNode.class)
        public static final class SocketNodeGen extends SocketModuleBuiltins.SocketNode {
            private SocketNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arguments, PKeyword[] keywords) {
                // No cached state: the call goes straight to socket with only the first argument,
                // and the positional and keyword arrays are dropped.
                return socket(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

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

        @GeneratedBy(SocketModuleBuiltins.GetDefaultTimeoutNode.class)
        public static final class GetDefaultTimeoutNodeGen extends SocketModuleBuiltins.GetDefaultTimeoutNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private ReadAttributeFromObjectNode readNode_;

            private GetDefaultTimeoutNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // State is either 0 or 1 since there is a single specialization; any
                // non-PythonModule argument or unset child drops to the slow path, which throws
                // for non-modules.
                if (state_0 != 0 /* is-active get(PythonModule, ReadAttributeFromObjectNode) */ && (arg0Value instanceof PythonModule)) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = this.readNode_;
                    if (readNode__ != null) {
                        return get(arg0Value_, readNode__);
                    }
                }
                // Leaving compiled code here discards it so that specialization can change
                // state_0_, which compiled code treats as a constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    ReadAttributeFromObjectNode readNode__ = super.insert((ReadAttributeFromObjectNode.create()));
                    // The cache must never hold null because a null field is what the fast path
                    // uses to detect that specialization has not finished.
                    Objects.requireNonNull(readNode__, "Specialization 'get(PythonModule, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readNode_ = readNode__;
                    // The bit is set after readNode_ is stored; reversing the order could let
                    // another thread pass the state check and then find readNode_ still null.
                    state_0_ = state_0 = state_0 | 0b1 /* add-active get(PythonModule, ReadAttributeFromObjectNode) */;
                    return get(arg0Value_, readNode__);
                }
                // Only PythonModule receivers are supported; the Node array holds one null per
                // argument because the arguments are not produced by child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // State 0 means execute has never succeeded in specializing; after that the node
                // stays monomorphic because there is only one specialization.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(SocketModuleBuiltins.SetDefaultTimeoutNode.class)
    public static final class SetDefaultTimeoutNodeFactory implements NodeFactory<SocketModuleBuiltins.SetDefaultTimeoutNode> {
        private static final SetDefaultTimeoutNodeFactory SET_DEFAULT_TIMEOUT_NODE_FACTORY_INSTANCE = new SetDefaultTimeoutNodeFactory();

        private SetDefaultTimeoutNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.SetDefaultTimeoutNode> getNodeClass() {
            return SocketModuleBuiltins.SetDefaultTimeoutNode.class;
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

        @GeneratedBy(SocketModuleBuiltins.SetDefaultTimeoutNode.class)
        public static final class SetDefaultTimeoutNodeGen extends SocketModuleBuiltins.SetDefaultTimeoutNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child private SocketNodes.ParseTimeoutNode parseTimeoutNode_;
            @Child private WriteAttributeToObjectNode writeNode_;

            private SetDefaultTimeoutNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Both cached children must be present before set runs; either null sends the call
                // through respecialization, which recreates and replaces both.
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

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    // Each call to executeAndSpecialize inserts fresh children, replacing any left
                    // from an earlier partial run, and each is fenced before it becomes visible.
                    SocketNodes.ParseTimeoutNode parseTimeoutNode__ = super.insert((SocketNodesFactory.ParseTimeoutNodeGen.create()));
                    Objects.requireNonNull(parseTimeoutNode__, "Specialization 'set(VirtualFrame, PythonModule, Object, ParseTimeoutNode, WriteAttributeToObjectNode)' cache 'parseTimeoutNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.parseTimeoutNode_ = parseTimeoutNode__;
                    WriteAttributeToObjectNode writeNode__ = super.insert((WriteAttributeToObjectNode.create()));
                    Objects.requireNonNull(writeNode__, "Specialization 'set(VirtualFrame, PythonModule, Object, ParseTimeoutNode, WriteAttributeToObjectNode)' cache 'writeNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeNode_ = writeNode__;
                    // Marking the specialization active comes last, after parseTimeoutNode_ and
                    // writeNode_ are published.
                    state_0_ = state_0 = state_0 | 0b1 /* add-active set(VirtualFrame, PythonModule, Object, ParseTimeoutNode, WriteAttributeToObjectNode) */;
                    return set(frameValue, arg0Value_, arg1Value, parseTimeoutNode__, writeNode__);
                }
                // Two nulls, one for each argument, since neither value comes from a child node.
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
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SocketModuleBuiltins.GetHostnameNode createNode(Object... arguments) {
            // A null array is allowed because the argument is only passed through to the
            // constructor, which ignores it.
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

        @GeneratedBy(SocketModuleBuiltins.GetHostnameNode.class)
        public static final class GetHostnameNodeGen extends SocketModuleBuiltins.GetHostnameNode {
            /**
             * The low bit of state_0_ marks doGeneric as active; bits 1-2 are lent to the inlined
             * AuditNode and bit 3 to the inlined Lazy raise node, so the ranges passed to
             * subUpdater must not overlap bit 0 or each other.
             */
            private static final InlineSupport.StateField STATE_0_GetHostnameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_GetHostnameNode_UPDATER.subUpdater(1, 2)));
            /**
             * The inlined Lazy node keeps one state bit here and its created child in
             * constructAndRaiseNode__field1_, which is found by name through the lookup, so
             * renaming that field breaks initialization of this class.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetHostnameNode_UPDATER.subUpdater(3, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Child private PosixSupportLibrary posixLib_;
            @Child private GilNode gil_;
            /**
             * Written only through the ReferenceField held by INLINED_CONSTRUCT_AND_RAISE_NODE_;
             * it stays null until the lazy raise path first needs a node.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            /**
             * The ReadArgumentNode array is accepted to match the factory signature but is not
             * kept; the builtin takes no arguments.
             */
            private GetHostnameNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, PosixSupportLibrary, Node, AuditNode, GilNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = this.gil_;
                        // The cached library was created for one PosixSupport object; if accepts
                        // fails for the current one, the node falls through and respecializes
                        // instead of using a library bound to the wrong receiver.
                        if (gil__ != null && posixLib__.accepts(getPosixSupport())) {
                            Node inliningTarget__ = this;
                            return doGeneric(frameValue, posixLib__, inliningTarget__, INLINED_AUDIT_NODE_, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // The library is created for the PosixSupport seen at specialization time, which
                // is why the fast path checks accepts before reusing it.
                PosixSupportLibrary posixLib__ = super.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                Objects.requireNonNull(posixLib__, "Specialization 'doGeneric(VirtualFrame, PosixSupportLibrary, Node, AuditNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before its publication, so a thread
                // reading posixLib_ without a lock never sees a partially built node.
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                inliningTarget__ = this;
                GilNode gil__ = super.insert((GilNode.create()));
                Objects.requireNonNull(gil__, "Specialization 'doGeneric(VirtualFrame, PosixSupportLibrary, Node, AuditNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                // The active bit is set only after both cached children are stored, so the fast
                // path, which checks this bit and then each field for null, never runs with a
                // missing child.
                state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, PosixSupportLibrary, Node, AuditNode, GilNode, Lazy) */;
                return doGeneric(frameValue, posixLib__, inliningTarget__, INLINED_AUDIT_NODE_, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; the higher bits belong to the inlined nodes and can
                // be set independently.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

}
