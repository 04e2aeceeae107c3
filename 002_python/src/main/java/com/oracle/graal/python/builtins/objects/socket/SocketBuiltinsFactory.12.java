package com.oracle.graal.python.builtins.objects.socket;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.util.Arrays;
import java.util.List;

/**
 * Holds one factory per socket builtin node. Each node accepts only a PSocket receiver and fails
 * for any other value.
 */
@GeneratedBy(SocketBuiltins.class)
@SuppressWarnings({"unused", "unchecked", "rawtypes"})
public final class SocketBuiltinsFactory {

    @GeneratedBy(SocketBuiltins.SocketFamilyNode.class)
    static final class SocketFamilyNodeFactory implements NodeFactory<SocketBuiltins.SocketFamilyNode> {

        /**
         * One shared instance per node class. The private constructor keeps callers on
         * getInstance.
         */
        private static final SocketFamilyNodeFactory SOCKET_FAMILY_NODE_FACTORY_INSTANCE = new SocketFamilyNodeFactory();

        private SocketFamilyNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SocketFamilyNode> getNodeClass() {
            return SocketBuiltins.SocketFamilyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One evaluated argument, the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Exactly one creation signature, and it takes no arguments. This is the rule that
            // createNode enforces.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.SocketFamilyNode createNode(Object... bindings) {
            // Any binding is rejected, because create takes none.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SocketFamilyNode> getInstance() {
            return SOCKET_FAMILY_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always returns a fresh node and never null, so callers caching the result need no
         * default check.
         */
        @NeverDefault
        public static SocketBuiltins.SocketFamilyNode create() {
            return new SocketFamilyNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SocketFamilyNode.class)
        static final class SocketFamilyNodeGen extends SocketBuiltins.SocketFamilyNode {

            /**
             * Bit 0b1 records that a PSocket has reached this node. Compiled code treats this
             * field as a constant, so it may only change on the interpreter path after
             * invalidation. Otherwise compiled code would keep acting on the stale value.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SocketFamilyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                // Read the field once so the test below uses a single snapshot.
                int state_0 = state_0_;
                // Both conditions are needed. A non-PSocket receiver falls through even after the
                // bit is set.
                if (state_0 != 0 /* is-active family(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return family(selfValue_);
                } else {
                    // Invalidating before the state is rewritten lets compiled code drop its
                    // constant view of state_0_. A receiver that is never a PSocket takes this
                    // path on every call, so each such call discards compiled code before it
                    // throws.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            /**
             * Sets the bit and calls family for a PSocket. Any other receiver, including null,
             * raises UnsupportedSpecializationException.
             */
            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    // OR-ing in the same bit again changes nothing. The bit is never cleared, so
                    // the node stays active after the first PSocket.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active family(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return family(selfValue_);
                }
                // The array has one null entry because the single argument has no child node
                // behind it.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero means no PSocket has arrived yet. Once the bit is set, the cost stays
                // MONOMORPHIC for good.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(SocketBuiltins.SocketTypeNode.class)
    static final class SocketTypeNodeFactory implements NodeFactory<SocketBuiltins.SocketTypeNode> {

        /**
         * Same single-instance rule as the family factory.
         */
        private static final SocketTypeNodeFactory SOCKET_TYPE_NODE_FACTORY_INSTANCE = new SocketTypeNodeFactory();

        private SocketTypeNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SocketTypeNode> getNodeClass() {
            return SocketBuiltins.SocketTypeNode.class;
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
        public SocketBuiltins.SocketTypeNode createNode(Object... bindings) {
            // Any binding is rejected, because create takes none.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SocketTypeNode> getInstance() {
            return SOCKET_TYPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SocketTypeNode create() {
            return new SocketTypeNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SocketTypeNode.class)
        static final class SocketTypeNodeGen extends SocketBuiltins.SocketTypeNode {

            /**
             * Must only change after invalidation, as compiled code folds it as a constant.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SocketTypeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active type(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return type(selfValue_);
                } else {
                    // Non-PSocket receivers invalidate compiled code on every call, then throw.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    // Idempotent. The bit is never cleared.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active type(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return type(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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

    @GeneratedBy(SocketBuiltins.SockProtoNode.class)
    static final class SockProtoNodeFactory implements NodeFactory<SocketBuiltins.SockProtoNode> {

        /**
         * Same single-instance rule as the family factory.
         */
        private static final SockProtoNodeFactory SOCK_PROTO_NODE_FACTORY_INSTANCE = new SockProtoNodeFactory();

        private SockProtoNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SockProtoNode> getNodeClass() {
            return SocketBuiltins.SockProtoNode.class;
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
        public SocketBuiltins.SockProtoNode createNode(Object... bindings) {
            // Any binding is rejected, because create takes none.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SockProtoNode> getInstance() {
            return SOCK_PROTO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SockProtoNode create() {
            return new SockProtoNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SockProtoNode.class)
        static final class SockProtoNodeGen extends SocketBuiltins.SockProtoNode {

            /**
             * Must only change after invalidation, as compiled code folds it as a constant.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SockProtoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active proto(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return proto(selfValue_);
                } else {
                    // Non-PSocket receivers invalidate compiled code on every call, then throw.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    // Idempotent. The bit is never cleared.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active proto(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return proto(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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

    @GeneratedBy(SocketBuiltins.SockFilenoNode.class)
    static final class SockFilenoNodeFactory implements NodeFactory<SocketBuiltins.SockFilenoNode> {

        /**
         * Same single-instance rule as the family factory.
         */
        private static final SockFilenoNodeFactory SOCK_FILENO_NODE_FACTORY_INSTANCE = new SockFilenoNodeFactory();

        private SockFilenoNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SockFilenoNode> getNodeClass() {
            return SocketBuiltins.SockFilenoNode.class;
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
        public SocketBuiltins.SockFilenoNode createNode(Object... bindings) {
            // Any binding is rejected, because create takes none.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SockFilenoNode> getInstance() {
            return SOCK_FILENO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SockFilenoNode create() {
            return new SockFilenoNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SockFilenoNode.class)
        static final class SockFilenoNodeGen extends SocketBuiltins.SockFilenoNode {

            /**
             * Must only change after invalidation, as compiled code folds it as a constant.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SockFilenoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active fileno(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return fileno(selfValue_);
                } else {
                    // Non-PSocket receivers invalidate compiled code on every call, then throw.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    // Idempotent. The bit is never cleared.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active fileno(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return fileno(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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

    @GeneratedBy(SocketBuiltins.SockDetachNode.class)
    static final class SockDetachNodeFactory implements NodeFactory<SocketBuiltins.SockDetachNode> {

        /**
         * Same single-instance rule as the family factory.
         */
        private static final SockDetachNodeFactory SOCK_DETACH_NODE_FACTORY_INSTANCE = new SockDetachNodeFactory();

        private SockDetachNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SockDetachNode> getNodeClass() {
            return SocketBuiltins.SockDetachNode.class;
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
        public SocketBuiltins.SockDetachNode createNode(Object... bindings) {
            // Any binding is rejected, because create takes none.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SockDetachNode> getInstance() {
            return SOCK_DETACH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SockDetachNode create() {
            return new SockDetachNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SockDetachNode.class)
        static final class SockDetachNodeGen extends SocketBuiltins.SockDetachNode {

            /**
             * Must only change after invalidation, as compiled code folds it as a constant.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SockDetachNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active detach(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return detach(selfValue_);
                } else {
                    // Non-PSocket receivers invalidate compiled code on every call, then throw.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    // Idempotent. The bit is never cleared.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active detach(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return detach(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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
