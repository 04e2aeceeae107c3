package com.oracle.graal.python.builtins.objects.socket;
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

/**
 * Factories and specializing node classes for socket builtins. Each node has one specialization
 * taking a PSocket receiver, and every other argument type raises.
 */
@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {

    /**
     * Shared by all nodes in this class. Each node creates its own cached library from it for the
     * posix support object current at specialization.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    /**
     * Creates nodes for the peer-name builtin. The node layout here is identical to
     * GetSockNameNodeFactory, so changes to one must be mirrored in the other.
     */
    @GeneratedBy(SocketBuiltins.GetPeerNameNode.class)
    static final class GetPeerNameNodeFactory implements NodeFactory<SocketBuiltins.GetPeerNameNode> {

        /**
         * Stateless singleton handed out by getInstance.
         */
        private static final GetPeerNameNodeFactory GET_PEER_NAME_NODE_FACTORY_INSTANCE = new GetPeerNameNodeFactory();

        private GetPeerNameNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetPeerNameNode> getNodeClass() {
            return SocketBuiltins.GetPeerNameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One execution argument, the socket receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.GetPeerNameNode createNode(Object... arguments) {
            // Only the no-argument signature exists. Any supplied arguments are rejected, not
            // ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.GetPeerNameNode> getInstance() {
            return GET_PEER_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetPeerNameNode create() {
            return new GetPeerNameNodeGen();
        }

        @GeneratedBy(SocketBuiltins.GetPeerNameNode.class)
        static final class GetPeerNameNodeGen extends SocketBuiltins.GetPeerNameNode {

            /**
             * Each cache stays null until the first PSocket call, and a null here means
             * "specialize first".
             */
            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetPeerNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                // Read once into a local so the tests below all see one snapshot of the state.
                int state_0 = state_0_;
                if ((state_0 & 0x00000001) != 0 /* is-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */ && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibValue = this.posixLib_;
                    if (posixLibValue != null) {
                        SocketNodes.MakeSockAddrNode makeSockAddrNodeValue = this.makeSockAddrNode_;
                        if (makeSockAddrNodeValue != null) {
                            GilNode gilValue = this.gil_;
                            if (gilValue != null) {
                                // The cached library was created for the posix support object seen
                                // when specializing. If getPosixSupport() now returns one it does
                                // not accept, the fast path is skipped and specializing again
                                // inserts a fresh library over the old one.
                                if ((posixLibValue.accepts(this.getPosixSupport()))) {
                                    // The node itself is the inlining target, through which the
                                    // inlined raise node reaches its state bit and reference field
                                    // stored in this object.
                                    Node inliningTarget__ = this;
                                    return get(frameValue, socket, inliningTarget__, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                // Any miss on the fast path lands here: flag clear, non-PSocket argument, null
                // cache or rejected library. state_0_ is compilation-final and is about to change,
                // so compiled code is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                PSocket socket;
                PosixSupportLibrary posixLibValue;
                SocketNodes.MakeSockAddrNode makeSockAddrNodeValue;
                GilNode gilValue;
                Node inliningTarget__ = null;
                if (socketObj instanceof PSocket) {
                    inliningTarget__ = this;
                    socket = (PSocket) socketObj;
                    posixLibValue = this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    // Null is rejected because execute reads a null cache field as "not yet
                    // initialized". A creator that returned null would otherwise send every call
                    // back here.
                    Objects.requireNonNull(posixLibValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the stores that create and adopt the library before the
                    // field publishes it. Another thread that reads a non-null posixLib_ in
                    // execute then also sees the library fully set up. The same holds for the two
                    // fences below.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLibValue;
                    makeSockAddrNodeValue = this.insert((SocketNodesFactory.MakeSockAddrNodeGen.create()));
                    Objects.requireNonNull(makeSockAddrNodeValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.makeSockAddrNode_ = makeSockAddrNodeValue;
                    gilValue = this.insert((GilNode.create()));
                    Objects.requireNonNull(gilValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gilValue;
                    // The active bit is set only after all three caches are stored. execute still
                    // null-checks each cache after seeing the bit, so a thread racing with this
                    // method falls back to specialization instead of using a half-filled node.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */;
                    return get(frameValue, socket, inliningTarget__, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Only PSocket receivers are handled. Anything else is reported with a single null
                // child slot, as no child node evaluates the argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested. Bit 1 belongs to the inlined raise node and does not
                // change the reported cost.
                if ((state_0 & 0x00000001) == 0 /* is-not-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * The field is resolved by name through MethodHandles.lookup(), so renaming state_0_
             * breaks class initialization.
             */
            private static final InlineSupport.StateField STATE_0_GetPeerNameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 of state_0_ marks the get specialization. The inlined lazy raise node keeps
             * its own one-bit state at bit 1 of the same field (subUpdater(1, 1)) and its node in
             * constructAndRaiseNode__field1_. Updates to state_0_ must therefore preserve bit 1,
             * and the field names must match these reflective lookups.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetPeerNameNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
        }

    }

    @GeneratedBy(SocketBuiltins.GetSockNameNode.class)
    static final class GetSockNameNodeFactory implements NodeFactory<SocketBuiltins.GetSockNameNode> {

        private static final GetSockNameNodeFactory GET_SOCK_NAME_NODE_FACTORY_INSTANCE = new GetSockNameNodeFactory();

        private GetSockNameNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetSockNameNode> getNodeClass() {
            return SocketBuiltins.GetSockNameNode.class;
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
        public SocketBuiltins.GetSockNameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.GetSockNameNode> getInstance() {
            return GET_SOCK_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetSockNameNode create() {
            return new GetSockNameNodeGen();
        }

        /**
         * Same layout and protocol as GetPeerNameNodeGen: bit 0 for get, bit 1 for the inlined
         * raise node, caches published before the active bit.
         */
        @GeneratedBy(SocketBuiltins.GetSockNameNode.class)
        static final class GetSockNameNodeGen extends SocketBuiltins.GetSockNameNode {

            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetSockNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                if ((state_0 & 0x00000001) != 0 /* is-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */ && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibValue = this.posixLib_;
                    if (posixLibValue != null) {
                        SocketNodes.MakeSockAddrNode makeSockAddrNodeValue = this.makeSockAddrNode_;
                        if (makeSockAddrNodeValue != null) {
                            GilNode gilValue = this.gil_;
                            if (gilValue != null) {
                                // A library that no longer accepts the current posix support
                                // object forces a fresh specialization.
                                if ((posixLibValue.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = this;
                                    return get(frameValue, socket, inliningTarget__, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                PSocket socket;
                PosixSupportLibrary posixLibValue;
                SocketNodes.MakeSockAddrNode makeSockAddrNodeValue;
                GilNode gilValue;
                Node inliningTarget__ = null;
                if (socketObj instanceof PSocket) {
                    inliningTarget__ = this;
                    socket = (PSocket) socketObj;
                    posixLibValue = this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLibValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLibValue;
                    makeSockAddrNodeValue = this.insert((SocketNodesFactory.MakeSockAddrNodeGen.create()));
                    Objects.requireNonNull(makeSockAddrNodeValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.makeSockAddrNode_ = makeSockAddrNodeValue;
                    gilValue = this.insert((GilNode.create()));
                    Objects.requireNonNull(gilValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gilValue;
                    // Set only after all caches are stored, matching the null checks in execute.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */;
                    return get(frameValue, socket, inliningTarget__, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x00000001) == 0 /* is-not-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_GetSockNameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Shares state_0_ with bit 0 of the specialization. The raise node owns bit 1 and
             * constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetSockNameNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
        }

    }

    @GeneratedBy(SocketBuiltins.GetBlockingNode.class)
    public static final class GetBlockingNodeFactory implements NodeFactory<SocketBuiltins.GetBlockingNode> {

        private static final GetBlockingNodeFactory GET_BLOCKING_NODE_FACTORY_INSTANCE = new GetBlockingNodeFactory();

        private GetBlockingNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetBlockingNode> getNodeClass() {
            return SocketBuiltins.GetBlockingNode.class;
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
        public SocketBuiltins.GetBlockingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketBuiltins.GetBlockingNode> getInstance() {
            return GET_BLOCKING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetBlockingNode create() {
            return new GetBlockingNodeGen();
        }

        /**
         * Holds no cached values, so specializing only sets a flag and needs no fences.
         */
        @GeneratedBy(SocketBuiltins.GetBlockingNode.class)
        public static final class GetBlockingNodeGen extends SocketBuiltins.GetBlockingNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetBlockingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                // Bit 0 is the only bit used, so any nonzero state means the PSocket
                // specialization is active.
                if (state_0 != 0 /* is-active get(PSocket) */ && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    return SocketBuiltins.GetBlockingNode.get(socket);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(socketObj);
            }

            /**
             * Returns boolean while execute returns Object, so the result is boxed on the slow
             * path.
             */
            private boolean executeAndSpecialize(Object socketObj) {
                int state_0 = state_0_;
                PSocket socket;
                if (socketObj instanceof PSocket) {
                    socket = (PSocket) socketObj;
                    // The bit is set before get is called. There are no caches to publish, so no
                    // ordering is needed.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active get(PSocket) */;
                    return SocketBuiltins.GetBlockingNode.get(socket);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Any nonzero state means specialized, as only bit 0 is ever set.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    @GeneratedBy(SocketBuiltins.GetTimeoutNode.class)
    static final class GetTimeoutNodeFactory implements NodeFactory<SocketBuiltins.GetTimeoutNode> {

        private static final GetTimeoutNodeFactory GET_TIMEOUT_NODE_FACTORY_INSTANCE = new GetTimeoutNodeFactory();

        private GetTimeoutNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetTimeoutNode> getNodeClass() {
            return SocketBuiltins.GetTimeoutNode.class;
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
        public SocketBuiltins.GetTimeoutNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.GetTimeoutNode> getInstance() {
            return GET_TIMEOUT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetTimeoutNode create() {
            return new GetTimeoutNodeGen();
        }

        /**
         * Same one-bit protocol as GetBlockingNodeGen, without cached values or fences.
         */
        @GeneratedBy(SocketBuiltins.GetTimeoutNode.class)
        static final class GetTimeoutNodeGen extends SocketBuiltins.GetTimeoutNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetTimeoutNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                // Nonzero state means the PSocket specialization was already taken.
                if (state_0 != 0 /* is-active get(PSocket) */ && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    return SocketBuiltins.GetTimeoutNode.get(socket);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(socketObj);
            }

            private Object executeAndSpecialize(Object socketObj) {
                int state_0 = state_0_;
                PSocket socket;
                if (socketObj instanceof PSocket) {
                    socket = (PSocket) socketObj;
                    // Once set, the bit is never cleared, so later calls with a non-PSocket still
                    // go through executeAndSpecialize and raise.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active get(PSocket) */;
                    return SocketBuiltins.GetTimeoutNode.get(socket);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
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

}
