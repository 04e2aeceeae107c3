package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {
    @GeneratedBy(DequeBuiltins.DequeSetItemNode.class)
    public static final class DequeSetItemNodeFactory implements NodeFactory<DequeBuiltins.DequeSetItemNode> {
        private DequeSetItemNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeSetItemNode> getNodeClass() {
            return DequeBuiltins.DequeSetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots, for self, index and value, in the order execute1 and
            // executeWithoutClinic take their parameters.
            return Arrays.asList(
                    Node.class,
                    Node.class,
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, which matches the zero-argument create().
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeSetItemNode createNode(Object... arguments) {
            // The node takes no construction arguments. Any non-empty argument array is a misuse
            // and is rejected instead of being ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeSetItemNode> getInstance() {
            return DEQUE_SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Stateless singleton. It is safe to share because the factory holds no fields, and each
         * createNode call builds a fresh node.
         */
        private static final DequeSetItemNodeFactory DEQUE_SET_ITEM_NODE_FACTORY_INSTANCE = new DequeSetItemNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeSetItemNode create() {
            return new DequeSetItemNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeSetItemNode.class)
        public static final class DequeSetItemNodeGen extends DequeBuiltins.DequeSetItemNode {
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode_;

            private DequeSetItemNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfJava_, Object indexJava_,
                    Object valueJava_) {
                int state_0 = state_0_;
                // state_0_ is compilation-final, so once it is set the compiler treats this check
                // as a constant. The instanceof tests still guard each call, because the argument
                // types are not cached.
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexJava_ instanceof Integer) {
                        int indexJava__ = (int) indexJava_;
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = this.normalizeIndexNode_;
                        // A set state bit alone is not enough here, because the child field is
                        // written on a separate step. If this null check were dropped, a racing
                        // thread could pass null into doGeneric.
                        if (normalizeIndexNode__ != null) {
                            return DequeBuiltins.DequeSetItemNode.doGeneric(selfJava__, indexJava__, valueJava_, normalizeIndexNode__);
                        }
                    }
                }
                // Any input the fast path rejects throws away compiled code and drops to the
                // interpreter. This includes the very first call, a non-PDeque self and a
                // non-Integer index. executeAndSpecialize then decides again from scratch.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_, indexJava_, valueJava_);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfJava_,
                    Object indexJava_, Object valueJava_) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexJava_ instanceof Integer) {
                        int indexJava__ = (int) indexJava_;
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = this.normalizeIndexNode_;
                        if (normalizeIndexNode__ != null) {
                            return DequeBuiltins.DequeSetItemNode.doGeneric(selfJava__, indexJava__, valueJava_, normalizeIndexNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_, indexJava_, valueJava_);
            }

            /**
             * Slow path. It checks the types, sets up the cached child, records the state and runs
             * the call in one pass. It returns PNone because doGeneric for setitem yields no other
             * value.
             */
            private PNone executeAndSpecialize(Object selfJava_, Object indexJava_,
                    Object valueJava_) {
                // State is read again here instead of being passed in, because another thread may
                // have set bits since the fast path read it. OR-ing into the current value keeps
                // those bits.
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexJava_ instanceof Integer) {
                        int indexJava__ = (int) indexJava_;
                        // A fresh normalize node is created and adopted on every pass through
                        // here, not only the first. A later fall-back after a type miss replaces
                        // the earlier child with a new one.
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexCustomMessageNode) super.insert((IndexNodes.NormalizeIndexCustomMessageNode.create()));
                        // The cache is declared never-default, so a null from create() is a
                        // contract breach. It fails loudly here instead of leaving a null child
                        // that the fast path would mistake for "not yet initialised".
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'doGeneric(PDeque, int, Object, NormalizeIndexCustomMessageNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Release fence: the child node and its parent link must be visible to
                        // other threads before normalizeIndexNode_ is published, so a thread that
                        // reads a non-null field never sees a half-set-up child.
                        VarHandle.storeStoreFence();
                        this.normalizeIndexNode_ = normalizeIndexNode__;
                        // The state bit is set only after the cached child is stored. The fast
                        // path tests both the bit and a non-null child, so it never runs doGeneric
                        // without a normalize node.
                        state_0 = state_0 | 0b1;
                        this.state_0_ = state_0;
                        return DequeBuiltins.DequeSetItemNode.doGeneric(selfJava__, indexJava__, valueJava_, normalizeIndexNode__);
                    }
                }
                // Only a PDeque self with an Integer index is accepted. Any other index type, such
                // as a Long or a Python int object, ends up here with no conversion. The null
                // entries show that no child nodes produced these values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfJava_, indexJava_, valueJava_);
            }

            /**
             * Reports cost for tooling only. Zero means no call has succeeded yet. Any set bit
             * means the single doGeneric specialization is active, so MONOMORPHIC is the only
             * other result.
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
    @GeneratedBy(DequeBuiltins.DequeDelItemNode.class)
    public static final class DequeDelItemNodeFactory implements NodeFactory<DequeBuiltins.DequeDelItemNode> {
        private DequeDelItemNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeDelItemNode> getNodeClass() {
            return DequeBuiltins.DequeDelItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots: self and index.
            return Arrays.asList(
                    Node.class,
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeDelItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeDelItemNode> getInstance() {
            return DEQUE_DEL_ITEM_NODE_FACTORY_INSTANCE;
        }

        private static final DequeDelItemNodeFactory DEQUE_DEL_ITEM_NODE_FACTORY_INSTANCE = new DequeDelItemNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeDelItemNode create() {
            return new DequeDelItemNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeDelItemNode.class)
        public static final class DequeDelItemNodeGen extends DequeBuiltins.DequeDelItemNode {
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode_;

            private DequeDelItemNodeGen() {
            }

            /**
             * Delitem has only the clinic-less entry point. The index parameter keeps its own
             * name, indexObject, which the unboxed indexJava_ is taken from.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfJava_,
                    Object indexObject) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexObject instanceof Integer) {
                        int indexJava_ = (int) indexObject;
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = this.normalizeIndexNode_;
                        // This guards against a half-published cache, as in setitem. The state bit
                        // can be seen before the child field on another thread.
                        if (normalizeIndexNode__ != null) {
                            return DequeBuiltins.DequeDelItemNode.doGeneric(selfJava__, indexJava_, normalizeIndexNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_, indexObject);
            }

            private PNone executeAndSpecialize(Object selfJava_, Object indexObject) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    if (indexObject instanceof Integer) {
                        int indexJava_ = (int) indexObject;
                        // Same ordering as setitem: the child is created, checked for null and
                        // fenced before the field write, and the field is written before the state
                        // bit is set.
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexCustomMessageNode) super.insert((IndexNodes.NormalizeIndexCustomMessageNode.create()));
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'doGeneric(PDeque, int, NormalizeIndexCustomMessageNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.normalizeIndexNode_ = normalizeIndexNode__;
                        state_0 = state_0 | 0b1;
                        this.state_0_ = state_0;
                        return DequeBuiltins.DequeDelItemNode.doGeneric(selfJava__, indexJava_, normalizeIndexNode__);
                    }
                }
                // Deleting at a non-Integer index, or on a non-PDeque, is rejected here without
                // any coercion.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfJava_, indexObject);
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
    @GeneratedBy(DequeBuiltins.DequeBoolNode.class)
    public static final class DequeBoolNodeFactory implements NodeFactory<DequeBuiltins.DequeBoolNode> {
        private DequeBoolNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeBoolNode> getNodeClass() {
            return DequeBuiltins.DequeBoolNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot for self. The iter, reversed and repr factories use the same layout.
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeBoolNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeBoolNode> getInstance() {
            return DEQUE_BOOL_NODE_FACTORY_INSTANCE;
        }

        private static final DequeBoolNodeFactory DEQUE_BOOL_NODE_FACTORY_INSTANCE = new DequeBoolNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeBoolNode create() {
            return new DequeBoolNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeBoolNode.class)
        public static final class DequeBoolNodeGen extends DequeBuiltins.DequeBoolNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeBoolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                // The bool result comes back boxed as Object through execute. The slow path
                // returns a primitive boolean that Java autoboxes.
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    return DequeBuiltins.DequeBoolNode.doGeneric(selfJava__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_);
            }

            /**
             * Bool, iter, reversed and repr have no cached children, so setting the state bit is
             * the only change on the first call. No fence is needed, because nothing else is
             * published.
             */
            private boolean executeAndSpecialize(Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return DequeBuiltins.DequeBoolNode.doGeneric(selfJava__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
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
    @GeneratedBy(DequeBuiltins.DequeIterNode.class)
    public static final class DequeIterNodeFactory implements NodeFactory<DequeBuiltins.DequeIterNode> {
        private DequeIterNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeIterNode> getNodeClass() {
            return DequeBuiltins.DequeIterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeIterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeIterNode> getInstance() {
            return DEQUE_ITER_NODE_FACTORY_INSTANCE;
        }

        private static final DequeIterNodeFactory DEQUE_ITER_NODE_FACTORY_INSTANCE = new DequeIterNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeIterNode create() {
            return new DequeIterNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeIterNode.class)
        public static final class DequeIterNodeGen extends DequeBuiltins.DequeIterNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeIterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    // doGeneric is called on this node, not statically, so it may use the node's
                    // own context. Compare the setitem and delitem calls, which are static.
                    return doGeneric(selfJava__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_);
            }

            private PDequeIter executeAndSpecialize(Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doGeneric(selfJava__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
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
    @GeneratedBy(DequeBuiltins.DequeReversedNode.class)
    public static final class DequeReversedNodeFactory implements NodeFactory<DequeBuiltins.DequeReversedNode> {
        private DequeReversedNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeReversedNode> getNodeClass() {
            return DequeBuiltins.DequeReversedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeReversedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DequeBuiltins.DequeReversedNode> getInstance() {
            return DEQUE_REVERSED_NODE_FACTORY_INSTANCE;
        }

        private static final DequeReversedNodeFactory DEQUE_REVERSED_NODE_FACTORY_INSTANCE = new DequeReversedNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeReversedNode create() {
            return new DequeReversedNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeReversedNode.class)
        public static final class DequeReversedNodeGen extends DequeBuiltins.DequeReversedNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeReversedNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    return doGeneric(selfJava__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_);
            }

            /**
             * Reversed shares the PDequeIter result type with iter. The direction is settled
             * inside doGeneric.
             */
            private PDequeIter executeAndSpecialize(Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doGeneric(selfJava__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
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
    @GeneratedBy(DequeBuiltins.DequeReprNode.class)
    static final class DequeReprNodeFactory implements NodeFactory<DequeBuiltins.DequeReprNode> {
        private DequeReprNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeReprNode> getNodeClass() {
            return DequeBuiltins.DequeReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DequeBuiltins.DequeReprNode> getInstance() {
            return DEQUE_REPR_NODE_FACTORY_INSTANCE;
        }

        private static final DequeReprNodeFactory DEQUE_REPR_NODE_FACTORY_INSTANCE = new DequeReprNodeFactory();

        @NeverDefault
        public static DequeBuiltins.DequeReprNode create() {
            return new DequeReprNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeReprNode.class)
        static final class DequeReprNodeGen extends DequeBuiltins.DequeReprNode {
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    // The repr node's instance method is called without caching. It yields a
                    // TruffleString, which is returned as Object.
                    return repr(selfJava__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfJava_);
            }

            private TruffleString executeAndSpecialize(Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PDeque) {
                    PDeque selfJava__ = (PDeque) selfJava_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return repr(selfJava__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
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
}
