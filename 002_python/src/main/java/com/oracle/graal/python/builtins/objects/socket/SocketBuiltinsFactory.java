package com.oracle.graal.python.builtins.objects.socket;

import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {
    /**
     * Library factories are resolved once per class and shared by every node instance.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> UNIVERSAL_SOCK_ADDR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.UniversalSockAddrLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    // Factories of all socket builtin nodes.
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Every socket builtin must appear here to be registered.
        return Arrays.asList(new NodeFactory[]{InitNodeFactory.getInstance(), ReprNodeFactory.getInstance(),
                AcceptNodeFactory.getInstance(), BindNodeFactory.getInstance(), CloseNodeFactory.getInstance(),
                ConnectNodeFactory.getInstance(), ConnectExNodeFactory.getInstance(),
                GetPeerNameNodeFactory.getInstance(), GetSockNameNodeFactory.getInstance(),
                GetBlockingNodeFactory.getInstance(), GetTimeoutNodeFactory.getInstance(),
                ListenNodeFactory.getInstance(), RecvNodeFactory.getInstance(), RecvFromNodeFactory.getInstance(),
                RecvIntoNodeFactory.getInstance(), RecvFromIntoNodeFactory.getInstance(), SendNodeFactory.getInstance(),
                SendAllNodeFactory.getInstance(), SendToNodeFactory.getInstance(), SetBlockingNodeFactory.getInstance(),
                SetTimeoutNodeFactory.getInstance(), ShutdownNodeFactory.getInstance(),
                SocketFamilyNodeFactory.getInstance(), SocketTypeNodeFactory.getInstance(),
                SockProtoNodeFactory.getInstance(), SockFilenoNodeFactory.getInstance(),
                SockDetachNodeFactory.getInstance(), SetSockOptNodeFactory.getInstance(),
                GetSockOptNodeFactory.getInstance()});
    }

    @GeneratedBy(SocketBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<SocketBuiltins.InitNode> {
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public SocketBuiltins.InitNode createNode(Object... arguments) {
            // Exactly one argument is accepted: the ReadArgumentNode array, or null.
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (arguments[0] != null && !(arguments[0] instanceof ReadArgumentNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((((ReadArgumentNode[]) arguments[0])));
        }

        public static NodeFactory<SocketBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        @Override
        public Class<SocketBuiltins.InitNode> getNodeClass() {
            return SocketBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Five argument readers: the socket and four further arguments.
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @GeneratedBy(SocketBuiltins.InitNode.class)
        public static final class InitNodeGen extends SocketBuiltins.InitNode {

            /**
             * Bit 0 of state_0_ marks the PNone specialization active and bit 1 the non-PNone one.
             * Bits 2-3 hold the inlined audit node's state and bit 4 the lazy raise node's state.
             * Changing these offsets without moving the sub-updaters below would make them
             * overwrite each other.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The non-PNone specialization keeps its inlined state inside Init1Data rather than in
             * state_0_. Bits 0-1 belong to the audit node, bits 2-10 to the int conversion node
             * and bit 11 to the lazy raise node.
             */
            private static final InlineSupport.StateField INIT1__INIT_NODE_INIT1_STATE_0_UPDATER = InlineSupport.StateField.create(Init1Data.lookup_(), "init1_state_0_");
            private static final SysModuleBuiltins.AuditNode INLINED_INIT0_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(2, 2)}));
            private static final PConstructAndRaiseNode.Lazy INLINED_INIT0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(4, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init0_constructAndRaiseNode__field1_", Node.class)}));
            private static final SysModuleBuiltins.AuditNode INLINED_INIT1_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.INIT1__INIT_NODE_INIT1_STATE_0_UPDATER.subUpdater(0, 2)}));
            private static final PyLongAsIntNode INLINED_INIT1_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.INIT1__INIT_NODE_INIT1_STATE_0_UPDATER.subUpdater(2, 9),
                            InlineSupport.ReferenceField.create(Init1Data.lookup_(), "init1_asIntNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(Init1Data.lookup_(), "init1_asIntNode__field2_", Node.class)}));
            private static final PConstructAndRaiseNode.Lazy INLINED_INIT1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.INIT1__INIT_NODE_INIT1_STATE_0_UPDATER.subUpdater(11, 1),
                            InlineSupport.ReferenceField.create(Init1Data.lookup_(), "init1_constructAndRaiseNode__field1_", Node.class)}));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @Node.Child private ReadArgumentNode arguments4_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Node.Child private ReadAttributeFromObjectNode readNode;
            @Node.Child private PosixSupportLibrary init0_posixLib_;
            @Node.Child private GilNode init0_gil_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node init0_constructAndRaiseNode__field1_;
            @Node.Child private Init1Data init1_cache;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                // A null or short array leaves the corresponding children null; element i always
                // goes to argumentsi_.
                ReadArgumentNode[] argumentValues_ = (arguments != null) ? createCasts(arguments) : null;
                this.arguments0_ = ((argumentValues_ != null && 0 < argumentValues_.length) ? argumentValues_[0] : null);
                this.arguments1_ = ((argumentValues_ != null && 1 < argumentValues_.length) ? argumentValues_[1] : null);
                this.arguments2_ = ((argumentValues_ != null && 2 < argumentValues_.length) ? argumentValues_[2] : null);
                this.arguments3_ = ((argumentValues_ != null && 3 < argumentValues_.length) ? argumentValues_[3] : null);
                this.arguments4_ = ((argumentValues_ != null && 4 < argumentValues_.length) ? argumentValues_[4] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read once so all checks in this call see the same bits, even if
                // another thread specializes meanwhile.
                int state_0 = state_0_;
                Object arg0Value_ = this.arguments0_.execute(frameValue);
                Object arg1Value_ = this.arguments1_.execute(frameValue);
                Object arg2Value_ = this.arguments2_.execute(frameValue);
                Object arg3Value_ = this.arguments3_.execute(frameValue);
                Object arg4Value_ = this.arguments4_.execute(frameValue);
                // Fast path, entered only if at least one specialization is active. Only a PSocket
                // plus three boxed Integer values can match; any other type falls through to
                // respecialization.
                if ((state_0 & 0b11) != 0 /* is-active init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy) || init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy) */) {
                    if (arg0Value_ instanceof PSocket) {
                        PSocket arg0Value__ = (PSocket) arg0Value_;
                        if (arg1Value_ instanceof Integer) {
                            int arg1Value = (int) arg1Value_;
                            if (arg2Value_ instanceof Integer) {
                                int arg2Value = (int) arg2Value_;
                                if (arg3Value_ instanceof Integer) {
                                    int arg3Value = (int) arg3Value_;
                                    // PNone is tested first, so an absent fifth argument always
                                    // goes to the first specialization.
                                    if ((state_0 & 0b1) != 0 /* is-active init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy) */ && (arg4Value_ instanceof PNone)) {
                                        PNone arg4Value_1 = (PNone) arg4Value_;
                                        PosixSupportLibrary posixLibValue = this.init0_posixLib_;
                                        // A null cache means that specialization has not finished
                                        // publishing, so the fast path skips it.
                                        if (posixLibValue != null) {
                                            ReadAttributeFromObjectNode readNodeValue = this.readNode;
                                            if (readNodeValue != null) {
                                                GilNode gil = this.init0_gil_;
                                                if (gil != null) {
                                                    // The cached library is bound to one posix support
                                                    // object. If the current one is not accepted, the
                                                    // node deoptimizes and re-specializes instead of
                                                    // dispatching wrongly.
                                                    if (!posixLibValue.accepts(this.getPosixSupport())) {
                                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                                        return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_);
                                                    }
                                                    // Inlined nodes of the first specialization keep
                                                    // their state in this node's fields, so this node is
                                                    // their inlining target.
                                                    Node inliningTarget = this;
                                                    return init(frameValue, arg0Value__, arg1Value, arg2Value, arg3Value, arg4Value_1, posixLibValue, inliningTarget, INLINED_INIT0_AUDIT_NODE_, readNodeValue, gil, INLINED_INIT0_CONSTRUCT_AND_RAISE_NODE_);
                                                }
                                            }
                                        }
                                    }
                                    if ((state_0 & 0b10) != 0 /* is-active init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy) */) {
                                        Init1Data init1Cache = this.init1_cache;
                                        if (init1Cache != null) {
                                            ReadAttributeFromObjectNode readNodeValue1 = this.readNode;
                                            if (readNodeValue1 != null) {
                                                if (!init1Cache.posixLib_.accepts(this.getPosixSupport())) {
                                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                                    return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_);
                                                }
                                                // The non-PNone guard is checked only after the
                                                // library accept check. That way a rejected library
                                                // re-specializes even when the guard would fail.
                                                if (!PGuards.isPNone(arg4Value_)) {
                                                    // Inlined nodes of the second specialization keep
                                                    // their state in Init1Data, so that object is passed
                                                    // as the inlining target.
                                                    Node inliningTarget1 = init1Cache;
                                                    return init(frameValue, arg0Value__, arg1Value, arg2Value, arg3Value, arg4Value_, init1Cache.posixLib_, init1Cache.addrLib_, inliningTarget1, INLINED_INIT1_AUDIT_NODE_, readNodeValue1, INLINED_INIT1_AS_INT_NODE_, INLINED_INIT1_CONSTRUCT_AND_RAISE_NODE_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Nothing active matched these argument types, so compiled code is invalidated
                // before the slow path adds a specialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_);
            }

            /**
             * Slow path. It creates and publishes the caches for the matching specialization, sets
             * its state bit and then runs it. A first argument that is not a PSocket, or arguments
             * 1 to 3 that are not Integer, end in UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                Node inliningTarget = null;
                                if (arg4Value instanceof PNone) {
                                    PNone arg4Value_ = (PNone) arg4Value;
                                    // The library is created for the current posix support object.
                                    // The fast path later rejects any other object through
                                    // accepts.
                                    PosixSupportLibrary posixLib = (PosixSupportLibrary) super.insert((SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                                    // Null is reserved for "not yet initialized" in the fast path
                                    // checks, so a null cache value is rejected here.
                                    Objects.requireNonNull(posixLib, "Specialization 'init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    // The fence makes the library node fully visible to other
                                    // threads before its reference is.
                                    VarHandle.storeStoreFence();
                                    this.init0_posixLib_ = (posixLib);
                                    inliningTarget = this;
                                    // readNode is shared by both specializations. Whichever
                                    // specializes first creates it, and the other reuses it.
                                    ReadAttributeFromObjectNode readNodeThreadLocal1 = this.readNode;
                                    ReadAttributeFromObjectNode readNodeThreadLocal;
                                    if (readNodeThreadLocal1 != null) {
                                        readNodeThreadLocal = readNodeThreadLocal1;
                                    } else {
                                        readNodeThreadLocal = (ReadAttributeFromObjectNode) super.insert((ReadAttributeFromObjectNode.create()));
                                        if (readNodeThreadLocal == null) {
                                            throw new IllegalStateException("Specialization 'init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    // The shared node is stored only if still unset, so one
                                    // instance stays in use once published.
                                    if (this.readNode == null) {
                                        VarHandle.storeStoreFence();
                                        this.readNode = readNodeThreadLocal;
                                    }
                                    GilNode gil = (GilNode) super.insert((GilNode.create()));
                                    Objects.requireNonNull(gil, "Specialization 'init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    VarHandle.storeStoreFence();
                                    this.init0_gil_ = (gil);
                                    state_0 = state_0 | 0b1 /* add-active init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy) */;
                                    // The active bit is written only after every cache is stored.
                                    // The fast path therefore never selects a specialization
                                    // before its caches are published.
                                    state_0_ = state_0;
                                    return init(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, posixLib, inliningTarget, INLINED_INIT0_AUDIT_NODE_, readNodeThreadLocal, gil, INLINED_INIT0_CONSTRUCT_AND_RAISE_NODE_);
                                } else {
                                    Node inliningTarget1 = null;
                                    if (!PGuards.isPNone(arg4Value)) {
                                        // The caches of the second specialization live in their
                                        // own holder node, allocated only when it is first needed.
                                        Init1Data init1Cache_init_1_ = super.insert(new Init1Data());
                                        PosixSupportLibrary posixLib1 = (PosixSupportLibrary) init1Cache_init_1_.insert((SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                                        Objects.requireNonNull(posixLib1, "Specialization 'init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        init1Cache_init_1_.posixLib_ = (posixLib1);
                                        // The address library dispatches on the given object with
                                        // a cache limit of one.
                                        PosixSupportLibrary.UniversalSockAddrLibrary addrLib = (PosixSupportLibrary.UniversalSockAddrLibrary) init1Cache_init_1_.insert((SocketBuiltinsFactory.UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1)));
                                        Objects.requireNonNull(addrLib, "Specialization 'init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy)' cache 'addrLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        init1Cache_init_1_.addrLib_ = (addrLib);
                                        inliningTarget1 = init1Cache_init_1_;
                                        ReadAttributeFromObjectNode readNodeThreadLocal1_ = this.readNode;
                                        ReadAttributeFromObjectNode readNodeThreadLocal1;
                                        if (readNodeThreadLocal1_ != null) {
                                            readNodeThreadLocal1 = readNodeThreadLocal1_;
                                        } else {
                                            // When created here, the shared node is adopted by
                                            // Init1Data but still stored in this.readNode for the
                                            // other specialization.
                                            readNodeThreadLocal1 = (ReadAttributeFromObjectNode) init1Cache_init_1_.insert((ReadAttributeFromObjectNode.create()));
                                            if (readNodeThreadLocal1 == null) {
                                                throw new IllegalStateException("Specialization 'init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.readNode == null) {
                                            this.readNode = readNodeThreadLocal1;
                                        }
                                        // The fence orders every store into Init1Data, and the
                                        // shared readNode, before the holder is published.
                                        VarHandle.storeStoreFence();
                                        this.init1_cache = init1Cache_init_1_;
                                        state_0 = state_0 | 0b10 /* add-active init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy) */;
                                        state_0_ = state_0;
                                        return init(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value, posixLib1, addrLib, inliningTarget1, INLINED_INIT1_AUDIT_NODE_, readNodeThreadLocal1, INLINED_INIT1_AS_INT_NODE_, INLINED_INIT1_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when the first argument is not a PSocket or arguments 1 to 3 are
                // not Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With neither bit set, no specialization has run yet.
                if ((state_0 & 0b11) == 0 /* is-not-active init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy) */ && (state_0 & 0b11) == 0 /* is-not-active init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one bit
                // is set. For 0b10: 0b10 & 0b01 = 0, monomorphic. For 0b11: 0b11 & 0b10 = 0b10,
                // polymorphic.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the caches of the non-PNone specialization. It may not be replaced, because
             * the inlined field handles point into this exact instance.
             */
            @GeneratedBy(SocketBuiltins.InitNode.class)
            @DenyReplace
            private static final class Init1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Inlined state of the audit, int conversion and lazy raise nodes, laid out as
                 * described at INIT1__INIT_NODE_INIT1_STATE_0_UPDATER.
                 */
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int init1_state_0_;
                @Node.Child PosixSupportLibrary posixLib_;
                @Node.Child PosixSupportLibrary.UniversalSockAddrLibrary addrLib_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node init1_asIntNode__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node init1_asIntNode__field2_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node init1_constructAndRaiseNode__field1_;

                Init1Data() {
                }

                /**
                 * The holder adds no cost of its own; the parent node reports the cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static field handles access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
