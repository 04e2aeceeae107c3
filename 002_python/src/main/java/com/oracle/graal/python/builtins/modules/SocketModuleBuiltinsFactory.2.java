package com.oracle.graal.python.builtins.modules;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.socket.SocketNodes;
import com.oracle.graal.python.builtins.objects.socket.SocketNodesFactory;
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

@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PosixSupportLibrary.AddrInfoCursorLibrary> ADDR_INFO_CURSOR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.AddrInfoCursorLibrary.class);
    private static final LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> UNIVERSAL_SOCK_ADDR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.UniversalSockAddrLibrary.class);

    @GeneratedBy(SocketModuleBuiltins.GetHostByAddrNode.class)
    public static final class GetHostByAddrNodeFactory implements NodeFactory<SocketModuleBuiltins.GetHostByAddrNode> {

        /**
         * Stateless singleton shared by every caller of getInstance().
         */
        private static final GetHostByAddrNodeFactory GET_HOST_BY_ADDR_NODE_FACTORY_INSTANCE = new GetHostByAddrNodeFactory();

        private GetHostByAddrNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetHostByAddrNode> getNodeClass() {
            return SocketModuleBuiltins.GetHostByAddrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The execution signature lists a single Node child, matching the one argument passed
            // to executeWithoutClinic.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.GetHostByAddrNode createNode(Object... arguments) {
            // The node takes no construction arguments; any supplied argument is rejected rather
            // than ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SocketModuleBuiltins.GetHostByAddrNode> getInstance() {
            return GET_HOST_BY_ADDR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null, so callers may cache the result with the default non-null cache
         * rule.
         */
        @NeverDefault
        public static SocketModuleBuiltins.GetHostByAddrNode create() {
            return new GetHostByAddrNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.GetHostByAddrNode.class)
        public static final class GetHostByAddrNodeGen extends SocketModuleBuiltins.GetHostByAddrNode {

            /**
             * state_0_ is a bit set: bit 0 marks doGeneric as active, and the bits above it belong
             * to the inlined nodes declared below.
             */
            private static final InlineSupport.StateField STATE_0_GetHostByAddrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined append node keeps its state in bits 1 to 4 of state_0_ and its children
             * in the three appendNode__field fields; these bit ranges must not overlap bit 0,
             * which marks doGeneric as active.
             */
            private static final SequenceStorageNodes.AppendNode INLINED_APPEND_NODE_ = SequenceStorageNodesFactory.AppendNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.AppendNode.class, STATE_0_GetHostByAddrNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field3_", Node.class)));
            /**
             * The lazy construct-and-raise node gets the single bit 5 of state_0_ and one
             * reference field; widening it would collide with the audit node's bits.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetHostByAddrNode_UPDATER.subUpdater(5, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
            /**
             * The audit node uses bits 6 and 7 of state_0_ and no reference fields, so state_0_
             * currently uses bits 0 through 7.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_GetHostByAddrNode_UPDATER.subUpdater(6, 2)));

            /**
             * CompilationFinal lets compiled code treat the state as a constant; any change must
             * go through transferToInterpreterAndInvalidate so stale compiled code is discarded.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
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
             * Fast path: doGeneric is called only when its state bit is set, the argument is a
             * TruffleString, every cached child is present and the POSIX library accepts the
             * current posix support object; otherwise the node respecializes.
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
                                            // The cached POSIX library is specialized to the posix
                                            // support object it was created for, so if
                                            // getPosixSupport() now returns an object it does not
                                            // accept, the call falls through to respecialization
                                            // instead of dispatching wrongly.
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
                // Reaching here means the fast path could not be used, so compiled code is
                // invalidated before the node rewrites its caches in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0);
            }

            /**
             * Runs in the interpreter only; it creates and stores every cached child, marks
             * doGeneric active and then performs the call, so the first call with a TruffleString
             * both specializes and returns a result.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0) {
                int state = state_0_;
                Node inliningTarget = null;
                if (arg0 instanceof TruffleString) {
                    TruffleString arg = (TruffleString) arg0;
                    // The POSIX library is created for the current posix support object, which is
                    // why the fast path must check accepts() before reusing it.
                    PosixSupportLibrary posixLibrary = (PosixSupportLibrary) insert((PosixSupportLibrary) (POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLibrary, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the initialization of the inserted library before its
                    // publication in the field, so the fast path in executeWithoutClinic never
                    // sees a half-built child; each cache below repeats this pattern.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLibrary;
                    // Dispatched with a limit of 1, so the cursor library serves a single receiver
                    // class before falling back to an uncached version.
                    PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLibrary = (PosixSupportLibrary.AddrInfoCursorLibrary) insert((PosixSupportLibrary.AddrInfoCursorLibrary) (ADDR_INFO_CURSOR_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(addrInfoCursorLibrary, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'addrInfoCursorLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.addrInfoCursorLib_ = addrInfoCursorLibrary;
                    PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary = (PosixSupportLibrary.UniversalSockAddrLibrary) insert((PosixSupportLibrary.UniversalSockAddrLibrary) (UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(sockAddrLibrary, "Specialization 'doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode)' cache 'sockAddrLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.sockAddrLibrary_ = sockAddrLibrary;
                    // Inlined nodes take their state from this node, so the node itself is passed
                    // as the inlining target.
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
                    // Bit 0 is set only after all six child fields are stored, so a set bit
                    // implies every cached child is non-null; the null checks in
                    // executeWithoutClinic still guard a concurrent reader that sees the bit
                    // before the fields.
                    state = state | 0b1 /* add-active doGeneric(VirtualFrame, TruffleString, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, Node, SetIpAddrNode, AppendNode, MakeIpAddrNode, Lazy, AuditNode, GilNode) */;
                    this.state_0_ = state;
                    return doGeneric(frameValue, arg, posixLibrary, addrInfoCursorLibrary, sockAddrLibrary, inliningTarget, setIpAddrNode, INLINED_APPEND_NODE_, makeIpAddrNode, INLINED_CONSTRUCT_AND_RAISE_NODE_, INLINED_AUDIT_NODE_, gilNode);
                }
                // Only a TruffleString argument has a specialization; any other value, null
                // included, reaches this exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            /**
             * Reports UNINITIALIZED until the single specialization has been activated, and
             * MONOMORPHIC afterwards, since there is no other state.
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

}
