package com.oracle.graal.python.builtins.modules;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Generated factory for the node that looks up a service entry by port number, along with the
 * node implementation itself.
 */
@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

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
            // Two child slots are declared here, matching the port and protocol values passed to
            // executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.GetServByPortNode createNode(Object... arguments) {
            // The node takes no constructor arguments; any non-empty argument list is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SocketModuleBuiltins.GetServByPortNode> getInstance() {
            return GET_SERV_BY_PORT_NODE_FACTORY_INSTANCE;
        }

        private static final GetServByPortNodeFactory GET_SERV_BY_PORT_NODE_FACTORY_INSTANCE = new GetServByPortNodeFactory();

        @GeneratedBy(SocketModuleBuiltins.GetServByPortNode.class)
        public static final class GetServByPortNodeGen extends SocketModuleBuiltins.GetServByPortNode {

            private static final InlineSupport.StateField STATE_0_GetServByPortNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The audit node keeps its state in bits 3 and 4 of state_0_, next to the condition
             * profile, so the two inlined users never overlap in the shared int.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, GetServByPortNodeGen.STATE_0_GetServByPortNode_UPDATER.subUpdater(3, 2)));

            /**
             * The profile keeps its state in bits 1 and 2 of state_0_, and bit 0 stays reserved
             * for the active flag of the specialization.
             */
            private static final InlinedConditionProfile INLINED_NON_PROTOCOL_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, GetServByPortNodeGen.STATE_0_GetServByPortNode_UPDATER.subUpdater(1, 2)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private TruffleString.EqualNode equalNode_;
            @Node.Child private GilNode gil_;

            private GetServByPortNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object portObject, Object protocolObject) {
                int state_0 = state_0_;
                // Bit 0 marks the single specialization as active, and it applies only to Integer
                // ports; any other port type, or a child not yet stored, falls through to the slow
                // path.
                if ((state_0 & 0b1) != 0 /* is-active getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode) */ && portObject instanceof Integer) {
                    int portInt__ = (int) portObject;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        TruffleString.EqualNode equalNode__ = this.equalNode_;
                        if (equalNode__ != null) {
                            GilNode gil__ = this.gil_;
                            if (gil__ != null) {
                                // This node itself serves as the inlining target, so the inlined
                                // profile and audit node read and write their bits in this node's
                                // state_0_.
                                Node inliningTarget__ = this;
                                return getServByPort(portInt__, protocolObject, inliningTarget__, INLINED_NON_PROTOCOL_, posixLib__, equalNode__, INLINED_AUDIT_NODE_, gil__);
                            }
                        }
                    }
                }
                // The fast path failed, so compiled code is invalidated before the node
                // specializes; this leaves the state bit and cached children unchanged while
                // compiled code is still running.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(portObject, protocolObject);
            }

            private Object executeAndSpecialize(Object portObject, Object protocolObject) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (portObject instanceof Integer) {
                    int portInt__ = (int) portObject;
                    inliningTarget__ = this;
                    // A dispatched library with limit 1 caches a single receiver class and goes
                    // uncached when it sees a second one.
                    PosixSupportLibrary posixLib__ = insert(SocketModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(posixLib__, "Specialization 'getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the writes inside the newly inserted child before the field
                    // publishes it, so a reader on the fast path that sees a non-null field also
                    // sees an initialized node.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    TruffleString.EqualNode equalNode__ = insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(equalNode__, "Specialization 'getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.equalNode_ = equalNode__;
                    GilNode gil__ = insert(GilNode.create());
                    Objects.requireNonNull(gil__, "Specialization 'getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gil__;
                    // The active bit is set only after all three cached children are stored, so
                    // the fast path never takes this specialization while one of them is still
                    // null.
                    state_0 = state_0 | 0b1 /* add-active getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode) */;
                    state_0_ = state_0;
                    return getServByPort(portInt__, protocolObject, inliningTarget__, INLINED_NON_PROTOCOL_, posixLib__, equalNode__, INLINED_AUDIT_NODE_, gil__);
                }
                // Only Integer ports are specialized; a port of any other type fails here, and
                // there are no child nodes to report, hence the two null entries.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, portObject, protocolObject);
            }

            @Override
            public NodeCost getCost() {
                // State 0 means the node has never executed; once the one specialization is active
                // the node stays monomorphic, since nothing here ever clears the bit.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active getServByPort(int, Object, Node, InlinedConditionProfile, PosixSupportLibrary, EqualNode, AuditNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

}
