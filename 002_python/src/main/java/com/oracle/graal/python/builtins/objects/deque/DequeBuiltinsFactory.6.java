package com.oracle.graal.python.builtins.objects.deque;
import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Node factories for the deque builtins.
 */
@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {

    @GeneratedBy(DequeBuiltins.DequeAddNode.class)
    public static final class DequeAddNodeFactory implements NodeFactory<DequeBuiltins.DequeAddNode> {

        /**
         * A single stateless factory instance is shared. The private constructor keeps it the only
         * one.
         */
        private static final DequeAddNodeFactory DEQUE_ADD_NODE_FACTORY_INSTANCE = new DequeAddNodeFactory();

        private DequeAddNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeAddNode> getNodeClass() {
            return DequeBuiltins.DequeAddNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one Node entry per execute argument: the receiver and the operand.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single creation signature with no parameters exists, which matches createNode
            // accepting only an empty argument list.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeAddNode createNode(Object... args) {
            // Any argument passed to createNode is an error, because the node is built with no
            // constructor parameters.
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeAddNode> getInstance() {
            return DEQUE_ADD_NODE_FACTORY_INSTANCE;
        }

        /**
         * create never returns null. Callers may cache its result without a null check.
         */
        @NeverDefault
        public static DequeBuiltins.DequeAddNode create() {
            return new DequeAddNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeAddNode.class)
        public static final class DequeAddNodeGen extends DequeBuiltins.DequeAddNode {

            /**
             * Compiled code treats this bit set as a constant. Bit 0b1 is doDeque(PDeque, PDeque)
             * and bit 0b10 is doGeneric(PDeque, Object). Zero means no call has been specialised
             * yet.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeAddNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A zero state skips every check, so the first call always goes through
                // executeAndSpecialize.
                if (state_0 != 0 /* is-active doDeque(PDeque, PDeque) || doGeneric(PDeque, Object) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // The deque-deque case is tried before the generic one while both bits are
                        // tested. In practice only one of them is ever set, because of line 99.
                        if ((state_0 & 0b1) != 0 /* is-active doDeque(PDeque, PDeque) */ && arg1Value instanceof PDeque) {
                            PDeque arg1Value_ = (PDeque) arg1Value;
                            return doDeque(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doGeneric(PDeque, Object) */) {
                            return doGeneric(arg0Value_, arg1Value);
                        }
                    }
                }
                // The specialisation state is compilation-final. Compiled code must be invalidated
                // and execution returned to the interpreter before it changes; otherwise compiled
                // code would keep using the old constant state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private PDeque executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    // doDeque is only chosen while doGeneric is still inactive. This keeps the
                    // state moving one way only: 0 goes to 0b01 or 0b10, and 0b01 goes to 0b10,
                    // never back.
                    if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(PDeque, Object) */ && arg1Value instanceof PDeque) {
                        PDeque arg1Value_ = (PDeque) arg1Value;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doDeque(PDeque, PDeque) */;
                        return doDeque(arg0Value_, arg1Value_);
                    }
                    // Moving to the generic case clears the doDeque bit and sets the doGeneric
                    // bit, so the two are never active together. For example, state 0b01 becomes
                    // (0b01 & 0xfffffffe) | 0b10 = 0b10. From then on, even deque-deque pairs take
                    // doGeneric, because line 94 refuses to re-enable doDeque once bit 0b10 is
                    // set.
                    state_0 = state_0_ = state_0 & 0xfffffffe /* remove-active doDeque(PDeque, PDeque) */ | 0b10 /* add-active doGeneric(PDeque, Object) */;
                    return doGeneric(arg0Value_, arg1Value);
                }
                // Any first argument that is not a PDeque is rejected here. The state is left
                // unchanged, so a later valid call can still specialise. The node array holds
                // nulls because this node has no child nodes for its arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when at most one bit is set. With state 0b10 that
                    // is 0b10 & 0b01 = 0, which reports MONOMORPHIC. A state with both bits set,
                    // 0b11 & 0b10 = 0b10, would report POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

    @GeneratedBy(DequeBuiltins.DequeInplaceMulNode.class)
    public static final class DequeInplaceMulNodeFactory implements NodeFactory<DequeBuiltins.DequeInplaceMulNode> {

        private static final DequeInplaceMulNodeFactory DEQUE_INPLACE_MUL_NODE_FACTORY_INSTANCE = new DequeInplaceMulNodeFactory();

        private DequeInplaceMulNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeInplaceMulNode> getNodeClass() {
            return DequeBuiltins.DequeInplaceMulNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two execute arguments: the deque and the repeat count.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Only the parameterless creation form exists.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeInplaceMulNode createNode(Object... args) {
            // Extra arguments are rejected, mirroring the empty node signature above.
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeInplaceMulNode> getInstance() {
            return DEQUE_INPLACE_MUL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeInplaceMulNode create() {
            return new DequeInplaceMulNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeInplaceMulNode.class)
        public static final class DequeInplaceMulNodeGen extends DequeBuiltins.DequeInplaceMulNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeInplaceMulNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A non-zero state means doGeneric(PDeque, int) has been selected once.
                if (state_0 != 0 /* is-active doGeneric(PDeque, int) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // Only a boxed Integer matches. A Long or any other numeric object misses
                        // the fast path and is rejected in executeAndSpecialize.
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            return doGeneric(arg0Value_, arg1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private PDeque executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    // The multiplier must already be an int. No conversion happens here, so any
                    // other type ends in UnsupportedSpecializationException.
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // Only one specialisation exists, so the state is either 0 or 0b1.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, int) */;
                        return doGeneric(arg0Value_, arg1Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With a single possible specialisation, any non-zero state is monomorphic.
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    @GeneratedBy(DequeBuiltins.DequeMulNode.class)
    public static final class DequeMulNodeFactory implements NodeFactory<DequeBuiltins.DequeMulNode> {

        private static final DequeMulNodeFactory DEQUE_MUL_NODE_FACTORY_INSTANCE = new DequeMulNodeFactory();

        private DequeMulNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeMulNode> getNodeClass() {
            return DequeBuiltins.DequeMulNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeMulNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeMulNode> getInstance() {
            return DEQUE_MUL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeMulNode create() {
            return new DequeMulNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeMulNode.class)
        public static final class DequeMulNodeGen extends DequeBuiltins.DequeMulNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeMulNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A non-zero state means doGeneric(PDeque, int) has been selected once.
                if (state_0 != 0 /* is-active doGeneric(PDeque, int) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            return doGeneric(arg0Value_, arg1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private PDeque executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // Only one specialisation exists, so the state is either 0 or 0b1.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, int) */;
                        return doGeneric(arg0Value_, arg1Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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

    @GeneratedBy(DequeBuiltins.DequeRMulNode.class)
    public static final class DequeRMulNodeFactory implements NodeFactory<DequeBuiltins.DequeRMulNode> {

        private static final DequeRMulNodeFactory DEQUE_R_MUL_NODE_FACTORY_INSTANCE = new DequeRMulNodeFactory();

        private DequeRMulNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeRMulNode> getNodeClass() {
            return DequeBuiltins.DequeRMulNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeRMulNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeRMulNode> getInstance() {
            return DEQUE_R_MUL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeRMulNode create() {
            return new DequeRMulNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeRMulNode.class)
        public static final class DequeRMulNodeGen extends DequeBuiltins.DequeRMulNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeRMulNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A non-zero state means doGeneric(PDeque, int) has been selected once.
                if (state_0 != 0 /* is-active doGeneric(PDeque, int) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            return doGeneric(arg0Value_, arg1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private PDeque executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // Only one specialisation exists, so the state is either 0 or 0b1.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, int) */;
                        return doGeneric(arg0Value_, arg1Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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

    @GeneratedBy(DequeBuiltins.DequeContainsNode.class)
    public static final class DequeContainsNodeFactory implements NodeFactory<DequeBuiltins.DequeContainsNode> {

        private static final DequeContainsNodeFactory DEQUE_CONTAINS_NODE_FACTORY_INSTANCE = new DequeContainsNodeFactory();

        private DequeContainsNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeContainsNode> getNodeClass() {
            return DequeBuiltins.DequeContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeContainsNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeContainsNode> getInstance() {
            return DEQUE_CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeContainsNode create() {
            return new DequeContainsNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeContainsNode.class)
        public static final class DequeContainsNodeGen extends DequeBuiltins.DequeContainsNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeContainsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Membership accepts any second argument. Only the receiver is checked for being a
                // PDeque.
                if (state_0 != 0 /* is-active doGeneric(PDeque, Object) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        return doGeneric(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private boolean executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    // After the first PDeque receiver, every later call with a PDeque takes the
                    // fast path, whatever the element type.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    return doGeneric(arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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

    @GeneratedBy(DequeBuiltins.DequeGetItemNode.class)
    public static final class DequeGetItemNodeFactory implements NodeFactory<DequeBuiltins.DequeGetItemNode> {

        private static final DequeGetItemNodeFactory DEQUE_GET_ITEM_NODE_FACTORY_INSTANCE = new DequeGetItemNodeFactory();

        private DequeGetItemNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeGetItemNode> getNodeClass() {
            return DequeBuiltins.DequeGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public DequeBuiltins.DequeGetItemNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeGetItemNode> getInstance() {
            return DEQUE_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeGetItemNode create() {
            return new DequeGetItemNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeGetItemNode.class)
        public static final class DequeGetItemNodeGen extends DequeBuiltins.DequeGetItemNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * The child is created lazily on the first specialising call. It stays null until
             * then, which is why line 533 checks it.
             */
            @Node.Child private IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode_;

            private DequeGetItemNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Both the state bit and a non-null cached child are required before doGeneric
                // runs without respecialising.
                if (state_0 != 0 /* is-active doGeneric(PDeque, int, NormalizeIndexCustomMessageNode) */) {
                    if (arg0Value instanceof PDeque) {
                        PDeque arg0Value_ = (PDeque) arg0Value;
                        // The index must arrive as a boxed Integer. Normalising negative or
                        // out-of-range values is left to the cached
                        // NormalizeIndexCustomMessageNode passed to doGeneric.
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = this.normalizeIndexNode_;
                            // The state bit and the cached child are written as separate stores. A
                            // reader may therefore see the state set while the field is still
                            // null, so a null here falls through to the slow path instead of
                            // passing null into doGeneric.
                            if (normalizeIndexNode__ != null) {
                                return doGeneric(arg0Value_, arg1Value_, normalizeIndexNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // insert adopts the new index-normalising node as a child of this node, so
                        // it takes part in the tree like a declared child. The adopted node is the
                        // one stored and passed on.
                        IndexNodes.NormalizeIndexCustomMessageNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexCustomMessageNode) super.insert((IndexNodes.NormalizeIndexCustomMessageNode.create()));
                        // The cache must not hold null, because the fast path treats null as "not
                        // yet initialised" and would respecialise on every call.
                        Objects.requireNonNull(normalizeIndexNode__,
                                "Specialization 'doGeneric(PDeque, int, NormalizeIndexCustomMessageNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The store-store fence makes the inserted child node fully visible before
                        // the field that publishes it. Without it, another thread reading
                        // normalizeIndexNode_ on the fast path could see a partly initialised
                        // node.
                        VarHandle.storeStoreFence();
                        // The field is assigned before the state bit is set at line 554. A reader
                        // that sees the bit set therefore normally also finds the child, and the
                        // null check at line 533 covers the remaining case.
                        this.normalizeIndexNode_ = normalizeIndexNode__;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDeque, int, NormalizeIndexCustomMessageNode) */;
                        return doGeneric(arg0Value_, arg1Value_, normalizeIndexNode__);
                    }
                }
                // A non-PDeque receiver or a non-Integer index ends here. No child is inserted and
                // the state stays as it was.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
