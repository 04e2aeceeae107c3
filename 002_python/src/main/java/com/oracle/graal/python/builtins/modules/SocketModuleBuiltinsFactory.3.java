package com.oracle.graal.python.builtins.modules;
import com.oracle.graal.python.builtins.modules.SocketModuleBuiltins.GetHostByNameNode;
import com.oracle.graal.python.builtins.modules.SocketModuleBuiltins.GetServByNameNode;
import com.oracle.graal.python.builtins.objects.socket.SocketNodes;
import com.oracle.graal.python.builtins.objects.socket.SocketNodesFactory;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    private static final LibraryFactory<PosixSupportLibrary.AddrInfoCursorLibrary> ADDR_INFO_CURSOR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.AddrInfoCursorLibrary.class);

    private static final LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> UNIVERSAL_SOCK_ADDR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.UniversalSockAddrLibrary.class);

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
            // One child slot for the single name argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetHostByNameNode createNode(Object... arguments) {
            // The node takes no construction arguments. Any non-empty argument array is rejected
            // rather than ignored.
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

        @GeneratedBy(SocketModuleBuiltins.GetHostByNameNode.class)
        public static final class GetHostByNameNodeGen extends GetHostByNameNode {

            /**
             * Bit 0 of state_0_ marks the single specialization as active. Bits 1-2 belong to the
             * inlined audit node and bit 3 to the inlined construct-and-raise node. Widening any
             * range means shifting the ranges that follow it.
             */
            private static final StateField STATE_0_GetHostByNameNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The audit node keeps its state in bits 1-2 of state_0_, so it needs no field or
             * child node of its own.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            STATE_0_GetHostByNameNode_UPDATER.subUpdater(1, 2)));

            /**
             * The lazy construct-and-raise node keeps its flag in bit 3 and its node in
             * constructAndRaiseNode__field1_. That node is only created when an error is actually
             * raised.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            STATE_0_GetHostByNameNode_UPDATER.subUpdater(3, 1),
                            ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * Read once per call into a local, so each check within one execution sees the same
             * state.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private PosixSupportLibrary.UniversalSockAddrLibrary addrLib_;
            @Child private SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter_;
            @Child private SocketNodes.SetIpAddrNode setIpAddrNode_;
            /**
             * Reached only through the ReferenceField handle of the inlined construct-and-raise
             * node. Renaming it breaks the lookup at class initialisation.
             */
            @Child @UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private GetHostByNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object name) {
                int state_0 = state_0_;
                // All four cached nodes are null-checked even when the active bit is set. A racing
                // thread may see the bit before the fields, and a null here falls back to
                // specialization instead of failing.
                if ((state_0 & 0b1) != 0 /* is-active getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        PosixSupportLibrary.UniversalSockAddrLibrary addrLib__ = this.addrLib_;
                        if (addrLib__ != null) {
                            SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter__ = this.idnaConverter_;
                            if (idnaConverter__ != null) {
                                SocketNodes.SetIpAddrNode setIpAddrNode__ = this.setIpAddrNode_;
                                // posixLib_ was created for one particular getPosixSupport()
                                // object. If a different object shows up, accepts fails and the
                                // node specializes again against the new object.
                                if (setIpAddrNode__ != null && posixLib__.accepts(getPosixSupport())) {
                                    Node inliningTarget__ = this;
                                    return getHostByName(frame, name, posixLib__, addrLib__, inliningTarget__, idnaConverter__, INLINED_AUDIT_NODE_, setIpAddrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                // The slow path rewrites the node. Compiled code built on the old state must be
                // dropped before that, or it would keep running with stale caches.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, name);
            }

            /**
             * Each cache is created, checked for null, fenced and stored in turn. The active bit
             * is set only after every field is written, so the fast path never trusts a partly
             * built node.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frame, Object name) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Cached for the current posix support object only. This is why the fast path
                // guards it with accepts.
                PosixSupportLibrary posixLib__ = insert(POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                Objects.requireNonNull(posixLib__, "Specialization 'getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the adopted node fully visible before its reference is published to
                // threads reading the field without locks.
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                // A dispatched library with limit 1 handles whatever address object it is passed.
                // Unlike posixLib_, it therefore needs no accepts guard.
                PosixSupportLibrary.UniversalSockAddrLibrary addrLib__ = insert(UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(addrLib__, "Specialization 'getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy)' cache 'addrLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.addrLib_ = addrLib__;
                inliningTarget__ = this;
                SocketNodes.IdnaFromStringOrBytesConverterNode idnaConverter__ = insert(SocketModuleBuiltins.GetHostByNameNode.createIdnaConverter());
                Objects.requireNonNull(idnaConverter__, "Specialization 'getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy)' cache 'idnaConverter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.idnaConverter_ = idnaConverter__;
                SocketNodes.SetIpAddrNode setIpAddrNode__ = insert(SocketNodesFactory.SetIpAddrNodeGen.create());
                Objects.requireNonNull(setIpAddrNode__, "Specialization 'getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy)' cache 'setIpAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.setIpAddrNode_ = setIpAddrNode__;
                // Set last, after all caches are stored. Setting it earlier could let the fast
                // path run against null children.
                state_0 = state_0 | 0b1 /* add-active getHostByName(VirtualFrame, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, IdnaFromStringOrBytesConverterNode, AuditNode, SetIpAddrNode, Lazy) */;
                state_0_ = state_0;
                return getHostByName(frame, name, posixLib__, addrLib__, inliningTarget__, idnaConverter__, INLINED_AUDIT_NODE_, setIpAddrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            /**
             * There is only one specialization, so the node is either unused (bit 0 clear) or
             * monomorphic.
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
            // Two child slots, one each for the name and protocol arguments.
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

        @GeneratedBy(SocketModuleBuiltins.GetServByNameNode.class)
        public static final class GetServByNameNodeGen extends GetServByNameNode {

            /**
             * Bit 0 of state_0_ marks getServByName as active. Bits 1-2 hold the inlined
             * none-protocol condition profile and bits 3-4 the inlined audit node. These ranges
             * must not overlap.
             */
            private static final StateField STATE_0_GetServByNameNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The profile counts how often the protocol is absent or present, using bits 1-2 of
             * state_0_ instead of a separate object.
             */
            private static final InlinedConditionProfile INLINED_NONE_PROTOCOL_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class,
                            STATE_0_GetServByNameNode_UPDATER.subUpdater(1, 2)));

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

            @Override
            protected Object executeWithoutClinic(VirtualFrame frame, Object name, Object protocol) {
                int state_0 = state_0_;
                // The fast path applies only when name is a TruffleString. Any other type goes to
                // executeAndSpecialize, which rejects it.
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
                                        // There is no accepts check on posixLib_ here because it
                                        // is a dispatched library, not one bound to a single
                                        // receiver.
                                        return getServByName(nameString_, protocol, inliningTarget__, INLINED_NONE_PROTOCOL_, posixLib__, addrInfoCursorLib__, sockAddrLibrary__, toJavaStringNode__, INLINED_AUDIT_NODE_, gil__);
                                    }
                                }
                            }
                        }
                    }
                }
                // The node state is about to change, so compiled code that assumed the old state
                // is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(name, protocol);
            }

            private Object executeAndSpecialize(Object name, Object protocol) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Only TruffleString names are supported. The protocol is passed through untyped
                // and handled inside getServByName.
                if (name instanceof TruffleString) {
                    TruffleString nameString_ = (TruffleString) name;
                    inliningTarget__ = this;
                    // Dispatched with limit 1, unlike the host lookup, which binds posixLib_ to
                    // the current posix support object.
                    PosixSupportLibrary posixLib__ = insert(POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(posixLib__, "Specialization 'getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the child only after it is fully constructed, so lock-free readers
                    // of the field never see a partly set up node.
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
                    TruffleString.ToJavaStringNode toJavaStringNode__ = insert(TruffleString.ToJavaStringNode.create());
                    Objects.requireNonNull(toJavaStringNode__, "Specialization 'getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode_ = toJavaStringNode__;
                    // The GIL node is cached together with the other children, so the lookup
                    // itself can release and reacquire the lock.
                    GilNode gil__ = insert(GilNode.create());
                    Objects.requireNonNull(gil__, "Specialization 'getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gil__;
                    // Marked active only once all five children are stored, which keeps the
                    // fast-path null checks a fallback rather than the normal route.
                    state_0 = state_0 | 0b1 /* add-active getServByName(TruffleString, Object, Node, InlinedConditionProfile, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, ToJavaStringNode, AuditNode, GilNode) */;
                    state_0_ = state_0;
                    return getServByName(nameString_, protocol, inliningTarget__, INLINED_NONE_PROTOCOL_, posixLib__, addrInfoCursorLib__, sockAddrLibrary__, toJavaStringNode__, INLINED_AUDIT_NODE_, gil__);
                }
                // Reached for any non-TruffleString name. The two null entries stand for the name
                // and protocol child slots, which this node does not hold as children.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, name, protocol);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // A clear bit 0 means no call has completed specialization yet.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
