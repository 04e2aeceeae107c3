package com.oracle.graal.python.builtins.objects.socket;

import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {

    /**
     * Resolved once and shared by the accept and bind nodes to create their cached library
     * instances.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(SocketBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<SocketBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.ReprNode> getNodeClass() {
            return SocketBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry per execute argument; repr takes only the socket.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, matching the no-argument create.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.ReprNode createNode(Object... arguments) {
            // This node takes no constructor arguments, so any supplied arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared singleton; the factory holds no state.
         */
        static NodeFactory<SocketBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(SocketBuiltins.ReprNode.class)
        static final class ReprNodeGen extends SocketBuiltins.ReprNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                // With a single specialization, any nonzero state means repr is active. A
                // non-PSocket argument or a still-null format node takes the slow path.
                if (state_0 != 0 /* is-active repr(PSocket, SimpleTruffleStringFormatNode) */ && (socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = simpleTruffleStringFormatNode_;
                    if (simpleTruffleStringFormatNode__ != null) {
                        return repr(socket, simpleTruffleStringFormatNode__);
                    }
                }
                // State and cache fields are about to change, so compiled code built on the old
                // state is discarded before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(socketObj);
            }

            private TruffleString executeAndSpecialize(Object socketObj) {
                int state_0 = state_0_;
                if ((socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) super.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    // The cache must not be null. The fast path reads null as "not yet
                    // initialized", so a null result would send every call back here.
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(PSocket, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the inserted node's own fields visible before the reference
                    // to it is published, so a thread reading this cache on the fast path never
                    // sees a half-built node.
                    VarHandle.storeStoreFence();
                    simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    state_0 = state_0 | 0b1 /* add-active repr(PSocket, SimpleTruffleStringFormatNode) */;
                    // The active bit is written only after the cache field is stored. The fast
                    // path tests this bit and still null-checks the field, so a reader that sees
                    // the bit early falls back to specializing instead of using a null.
                    state_0_ = state_0;
                    return repr(socket, simpleTruffleStringFormatNode__);
                }
                // Only PSocket is handled and anything else raises. The Node array holds one null
                // slot per execute argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            /**
             * Reports UNINITIALIZED until repr is first specialized and MONOMORPHIC after that,
             * since there is only one specialization.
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

    @GeneratedBy(SocketBuiltins.AcceptNode.class)
    static final class AcceptNodeFactory implements NodeFactory<SocketBuiltins.AcceptNode> {

        private static final AcceptNodeFactory ACCEPT_NODE_FACTORY_INSTANCE = new AcceptNodeFactory();

        private AcceptNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.AcceptNode> getNodeClass() {
            return SocketBuiltins.AcceptNode.class;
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
        public SocketBuiltins.AcceptNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.AcceptNode> getInstance() {
            return ACCEPT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.AcceptNode create() {
            return new AcceptNodeGen();
        }

        @GeneratedBy(SocketBuiltins.AcceptNode.class)
        static final class AcceptNodeGen extends SocketBuiltins.AcceptNode {

            /**
             * Looked up by the field name "state_0_", so renaming that field breaks class
             * initialization.
             */
            private static final InlineSupport.StateField STATE_0_AcceptNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined construct-and-raise node keeps its state in bit 1 of state_0_
             * (subUpdater(1, 1): offset 1, width 1), next to bit 0 used by accept. It keeps its
             * child in constructAndRaiseNode__field1_, which is found by that name.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{AcceptNodeGen.STATE_0_AcceptNode_UPDATER.subUpdater(1, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Node.Child private GilNode gil_;
            /**
             * Accessed through the inlined node's ReferenceField rather than directly. The field
             * name must match the string passed to ReferenceField.create.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private AcceptNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */ && (socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibValue = posixLib_;
                    if (posixLibValue != null) {
                        SocketNodes.MakeSockAddrNode makeSockAddrNodeValue = makeSockAddrNode_;
                        if (makeSockAddrNodeValue != null) {
                            GilNode gilValue = gil_;
                            // The cached library was created for one posix-support object. If
                            // accepts fails for the current getPosixSupport(), the slow path
                            // creates a new one and replaces it.
                            if (gilValue != null && posixLibValue.accepts(this.getPosixSupport())) {
                                // Inlined nodes keep their state in this node's fields, so this
                                // node is passed to them as their target.
                                Node inliningTarget = this;
                                return accept(frameValue, socket, inliningTarget, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if ((socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    inliningTarget = this;
                    // A library instance is created for the current posix support and inserted as
                    // a child. It replaces any earlier instance in posixLib_.
                    PosixSupportLibrary posixLibValue = (PosixSupportLibrary) super.insert((PosixSupportLibrary) SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    Objects.requireNonNull(posixLibValue, "Specialization 'accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    posixLib_ = posixLibValue;
                    SocketNodes.MakeSockAddrNode makeSockAddrNodeValue = (SocketNodes.MakeSockAddrNode) super.insert((SocketNodesFactory.MakeSockAddrNodeGen.create()));
                    Objects.requireNonNull(makeSockAddrNodeValue, "Specialization 'accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    makeSockAddrNode_ = makeSockAddrNodeValue;
                    GilNode gilValue = (GilNode) super.insert((GilNode.create()));
                    Objects.requireNonNull(gilValue, "Specialization 'accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    gil_ = gilValue;
                    // Only bit 0 is set. The higher bits belong to the inlined construct-and-raise
                    // node and are written back as they were read.
                    state_0 = state_0 | 0b1 /* add-active accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */;
                    // Written after all three caches are stored and fenced. Until then the fast
                    // path either misses the bit or finds a null cache, and takes the slow path.
                    state_0_ = state_0;
                    return accept(frameValue, socket, inliningTarget, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested because the other bits belong to inlined nodes.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(SocketBuiltins.BindNode.class)
    static final class BindNodeFactory implements NodeFactory<SocketBuiltins.BindNode> {

        private static final BindNodeFactory BIND_NODE_FACTORY_INSTANCE = new BindNodeFactory();

        private BindNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.BindNode> getNodeClass() {
            return SocketBuiltins.BindNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one each for the socket and address arguments.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.BindNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.BindNode> getInstance() {
            return BIND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.BindNode create() {
            return new BindNodeGen();
        }

        @GeneratedBy(SocketBuiltins.BindNode.class)
        static final class BindNodeGen extends SocketBuiltins.BindNode {

            private static final InlineSupport.StateField STATE_0_BindNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The audit node owns bits 1 and 2 of state_0_ (offset 1, width 2) and has no child
             * field of its own.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                    new InlineSupport.InlinableField[]{BindNodeGen.STATE_0_BindNode_UPDATER.subUpdater(1, 2)}));
            /**
             * The construct-and-raise node owns bit 3, just after the audit node's two bits. These
             * bit ranges must not overlap, or the nodes would overwrite each other's state.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{BindNodeGen.STATE_0_BindNode_UPDATER.subUpdater(3, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary posixLibrary_;
            @Node.Child private SocketNodes.GetSockAddrArgNode getSockAddrArgNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private BindNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj, Object addressObj) {
                int state_0 = state_0_;
                // Only the socket is type-checked. addressObj is passed on as any Object.
                if ((state_0 & 0b1) != 0 /* is-active bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy) */ && (socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibraryValue = posixLibrary_;
                    if (posixLibraryValue != null) {
                        SocketNodes.GetSockAddrArgNode getSockAddrArgNodeValue = getSockAddrArgNode_;
                        if (getSockAddrArgNodeValue != null) {
                            GilNode gilValue = gil_;
                            if (gilValue != null && posixLibraryValue.accepts(this.getPosixSupport())) {
                                Node inliningTarget = this;
                                return bind(frameValue, socket, addressObj, posixLibraryValue, inliningTarget, getSockAddrArgNodeValue, INLINED_AUDIT_NODE_, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj, addressObj);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj, Object addressObj) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if ((socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibraryValue = (PosixSupportLibrary) super.insert((PosixSupportLibrary) SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    Objects.requireNonNull(posixLibraryValue, "Specialization 'bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'posixLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    posixLibrary_ = posixLibraryValue;
                    inliningTarget = this;
                    SocketNodes.GetSockAddrArgNode getSockAddrArgNodeValue = (SocketNodes.GetSockAddrArgNode) super.insert((SocketNodesFactory.GetSockAddrArgNodeGen.create()));
                    Objects.requireNonNull(getSockAddrArgNodeValue, "Specialization 'bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    getSockAddrArgNode_ = getSockAddrArgNodeValue;
                    GilNode gilValue = (GilNode) super.insert((GilNode.create()));
                    Objects.requireNonNull(gilValue, "Specialization 'bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    gil_ = gilValue;
                    // Only bit 0 is set. Bits 1 to 3 belong to the inlined audit and
                    // construct-and-raise nodes and are written back as read.
                    state_0 = state_0 | 0b1 /* add-active bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy) */;
                    state_0_ = state_0;
                    return bind(frameValue, socket, addressObj, posixLibraryValue, inliningTarget, getSockAddrArgNodeValue, INLINED_AUDIT_NODE_, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Two null slots, one each for the socket and address arguments, and both values
                // are reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, socketObj, addressObj);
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
}
