package com.oracle.graal.python.builtins.objects.socket;

import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// Generated node factories for the close, connect and connectEx operations of
// the socket builtins, including their cached node state and specialization logic.
@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {

    @GeneratedBy(SocketBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<SocketBuiltins.CloseNode> {

        /**
         * Stateless singleton, returned by getInstance().
         */
        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.CloseNode> getNodeClass() {
            return SocketBuiltins.CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One executed argument: the socket.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList((List<Class<?>>) Arrays.<Class<?>> asList());
        }

        @Override
        public SocketBuiltins.CloseNode createNode(Object... arguments) {
            // Only the zero-argument form matches the single empty signature in getNodeSignatures.
            // Any other argument count is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        @GeneratedBy(SocketBuiltins.CloseNode.class)
        static final class CloseNodeGen extends SocketBuiltins.CloseNode {

            /**
             * The state word is looked up by its field name "state_0_", so renaming that field
             * breaks class initialization. Bit 0 marks the close specialization as active, and bit
             * 1 is handed to the inlined construct-and-raise node.
             */
            private static final InlineSupport.StateField STATE_0_CloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * This inlined node is static and shared by every CloseNodeGen. It keeps its
             * per-instance state in bit 1 of state_0_ and in constructAndRaiseNode__field1_,
             * reached through the node passed as inlining target. Its one-bit slice must never
             * overlap bit 0.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_CloseNode_UPDATER.subUpdater(1, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * CompilationFinal lets compiled code treat this value as a constant, so each change
             * to it must follow an invalidation, as the slow path does.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                // Fast path. It runs only when the specialization is active and the argument is a
                // PSocket. The null checks keep a cached child that is not yet visible from being
                // used. Any miss falls through to the slow path.
                if ((state_0 & 0b1) != 0 /* is-active close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy) */
                                && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = this.gil_;
                        if (gil__ != null) {
                            // The cached library was created for one posix support object. If
                            // getPosixSupport() now returns one it does not accept, the slow path
                            // creates and inserts a new library.
                            if ((posixLib__.accepts(this.getPosixSupport()))) {
                                // Inlined nodes keep their state in fields of this node, so this
                                // node is passed as their inlining target.
                                Node inliningTarget__ = (this);
                                return close(frameValue, socket, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                // Deoptimize before the state and the children change, because compiled code
                // assumed both were fixed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj);
            }

            /**
             * Slow path. It creates and inserts the cached children, sets the active bit, then
             * runs close. On a later fast-path miss it inserts new children rather than reusing
             * the old ones.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__Cache;
                GilNode gil__Cache;
                if (socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    inliningTarget__ = (this);
                    posixLib__Cache = insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    // The fence orders the child's construction before its publication in the
                    // field, so a thread that reads a non-null posixLib_ sees a fully built node.
                    // requireNonNull turns a null from the library factory into a
                    // NullPointerException carrying this message.
                    posixLib__Cache = Objects.requireNonNull(posixLib__Cache, "Specialization 'close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.posixLib_ = posixLib__Cache;
                    gil__Cache = this.insert(GilNode.create());
                    gil__Cache = Objects.requireNonNull(gil__Cache, "Specialization 'close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.gil_ = gil__Cache;
                    // The active bit is written only after every cached child is stored. The fast
                    // path depends on this order.
                    state_0 = state_0 | 0b1 /* add-active close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy) */;
                    state_0_ = state_0;
                    return close(frameValue, socket, inliningTarget__, posixLib__Cache, gil__Cache, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Any argument that is not a PSocket, null included, ends here. The array holds
                // one null per executed argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists, so the node is either uninitialized or
                // monomorphic, never polymorphic.
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    @GeneratedBy(SocketBuiltins.ConnectNode.class)
    static final class ConnectNodeFactory implements NodeFactory<SocketBuiltins.ConnectNode> {

        private static final ConnectNodeFactory CONNECT_NODE_FACTORY_INSTANCE = new ConnectNodeFactory();

        private ConnectNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.ConnectNode> getNodeClass() {
            return SocketBuiltins.ConnectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed arguments: the socket and the address.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList((List<Class<?>>) Arrays.<Class<?>> asList());
        }

        @Override
        public SocketBuiltins.ConnectNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.ConnectNode> getInstance() {
            return CONNECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.ConnectNode create() {
            return new ConnectNodeGen();
        }

        @GeneratedBy(SocketBuiltins.ConnectNode.class)
        static final class ConnectNodeGen extends SocketBuiltins.ConnectNode {

            private static final InlineSupport.StateField STATE_0_ConnectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * In connect's state word, bit 0 marks connect as active, bits 1 and 2 go to the
             * inlined audit node, and bit 3 goes to the construct-and-raise node. Widening one
             * slice means shifting the later offsets so the slices stay disjoint.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_ConnectNode_UPDATER.subUpdater(1, 2)));
            /**
             * Its node reference lives in constructAndRaiseNode__field1_, found by name, so that
             * field must keep its name.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            STATE_0_ConnectNode_UPDATER.subUpdater(3, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.GetSockAddrArgNode getSockAddrArgNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ConnectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj, Object address) {
                int state_0 = state_0_;
                // Same fast path as close, except that getSockAddrArgNode_ must also be non-null.
                if ((state_0 & 0b1) != 0 /* is-active connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */
                                && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        SocketNodes.GetSockAddrArgNode getSockAddrArgNode__ = this.getSockAddrArgNode_;
                        if (getSockAddrArgNode__ != null) {
                            GilNode gil__ = this.gil_;
                            if (gil__ != null) {
                                // A posix support object the cached library does not accept sends
                                // the call to the slow path, which inserts a new library.
                                if ((posixLib__.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = (this);
                                    return connect(frameValue, socket, address, posixLib__, inliningTarget__, getSockAddrArgNode__, gil__, INLINED_AUDIT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                // Invalidate compiled code before the slow path rewrites the children and the
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj, address);
            }

            /**
             * Slow path for connect. Here inliningTarget is set after the library is inserted. The
             * order has no effect because it is only a reference to this node.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj, Object address) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__Cache;
                SocketNodes.GetSockAddrArgNode getSockAddrArgNode__Cache;
                GilNode gil__Cache;
                if (socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    posixLib__Cache = insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    posixLib__Cache = Objects.requireNonNull(posixLib__Cache, "Specialization 'connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.posixLib_ = posixLib__Cache;
                    inliningTarget__ = (this);
                    getSockAddrArgNode__Cache = this.insert(SocketNodesFactory.GetSockAddrArgNodeGen.create());
                    getSockAddrArgNode__Cache = Objects.requireNonNull(getSockAddrArgNode__Cache, "Specialization 'connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.getSockAddrArgNode_ = getSockAddrArgNode__Cache;
                    gil__Cache = this.insert(GilNode.create());
                    gil__Cache = Objects.requireNonNull(gil__Cache, "Specialization 'connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.gil_ = gil__Cache;
                    // Set only after all three cached children are stored, so a reader that sees
                    // the bit can find them.
                    state_0 = state_0 | 0b1 /* add-active connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */;
                    state_0_ = state_0;
                    return connect(frameValue, socket, address, posixLib__Cache, inliningTarget__, getSockAddrArgNode__Cache, gil__Cache, INLINED_AUDIT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // One null per executed argument, for the socket and the address.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, socketObj, address);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Only connect can be active, so a monomorphic result means the single
                // specialization has been set up.
                if ((state_0 & 0b1) == 0 /* is-not-active connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    @GeneratedBy(SocketBuiltins.ConnectExNode.class)
    static final class ConnectExNodeFactory implements NodeFactory<SocketBuiltins.ConnectExNode> {

        private static final ConnectExNodeFactory CONNECT_EX_NODE_FACTORY_INSTANCE = new ConnectExNodeFactory();

        private ConnectExNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.ConnectExNode> getNodeClass() {
            return SocketBuiltins.ConnectExNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList((List<Class<?>>) Arrays.<Class<?>> asList());
        }

        @Override
        public SocketBuiltins.ConnectExNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.ConnectExNode> getInstance() {
            return CONNECT_EX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.ConnectExNode create() {
            return new ConnectExNodeGen();
        }

        @GeneratedBy(SocketBuiltins.ConnectExNode.class)
        static final class ConnectExNodeGen extends SocketBuiltins.ConnectExNode {

            private static final InlineSupport.StateField STATE_0_ConnectExNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Same bit layout as connect: bit 0 for connectEx, bits 1 and 2 for the audit node,
             * bit 3 for construct-and-raise.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_ConnectExNode_UPDATER.subUpdater(1, 2)));
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            STATE_0_ConnectExNode_UPDATER.subUpdater(3, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.GetSockAddrArgNode getSockAddrArgNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ConnectExNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj, Object address) {
                int state_0 = state_0_;
                // ConnectEx mirrors connect in both its fast path and its slow path, differing
                // only in the specialization it calls.
                if ((state_0 & 0b1) != 0 /* is-active connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */
                                && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        SocketNodes.GetSockAddrArgNode getSockAddrArgNode__ = this.getSockAddrArgNode_;
                        if (getSockAddrArgNode__ != null) {
                            GilNode gil__ = this.gil_;
                            if (gil__ != null) {
                                if ((posixLib__.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = (this);
                                    return connectEx(frameValue, socket, address, posixLib__, inliningTarget__, getSockAddrArgNode__, gil__, INLINED_AUDIT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                // Deoptimize before any state or child change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj, address);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj, Object address) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__Cache;
                SocketNodes.GetSockAddrArgNode getSockAddrArgNode__Cache;
                GilNode gil__Cache;
                if (socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    posixLib__Cache = insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    posixLib__Cache = Objects.requireNonNull(posixLib__Cache, "Specialization 'connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.posixLib_ = posixLib__Cache;
                    inliningTarget__ = (this);
                    getSockAddrArgNode__Cache = this.insert(SocketNodesFactory.GetSockAddrArgNodeGen.create());
                    getSockAddrArgNode__Cache = Objects.requireNonNull(getSockAddrArgNode__Cache, "Specialization 'connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.getSockAddrArgNode_ = getSockAddrArgNode__Cache;
                    gil__Cache = this.insert(GilNode.create());
                    gil__Cache = Objects.requireNonNull(gil__Cache, "Specialization 'connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.gil_ = gil__Cache;
                    // Written last, after the library, the address converter and the GIL node are
                    // all stored.
                    state_0 = state_0 | 0b1 /* add-active connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */;
                    state_0_ = state_0;
                    return connectEx(frameValue, socket, address, posixLib__Cache, inliningTarget__, getSockAddrArgNode__Cache, gil__Cache, INLINED_AUDIT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Any argument that is not a PSocket, null included, ends here, with one null per
                // executed argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, socketObj, address);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Resolved once and shared by all three node kinds. Each node then creates its own cached
     * library for its posix support object.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
}
