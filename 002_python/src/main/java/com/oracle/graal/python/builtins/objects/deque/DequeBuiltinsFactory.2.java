package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

/**
 * Generated node factories for the deque builtins.
 */
@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {

    /**
     * This factory builds the node behind the deque's maximum-length value. It picks doNone or
     * doInt from the sign of getMaxLength().
     */
    @GeneratedBy(DequeBuiltins.DequeMaxLengthNode.class)
    public static final class DequeMaxLengthNodeFactory implements NodeFactory<DequeBuiltins.DequeMaxLengthNode> {

        private static final DequeMaxLengthNodeFactory DEQUE_MAX_LENGTH_NODE_FACTORY_INSTANCE = new DequeMaxLengthNodeFactory();

        @GeneratedBy(DequeBuiltins.DequeMaxLengthNode.class)
        public static final class DequeMaxLengthNodeGen extends DequeBuiltins.DequeMaxLengthNode {

            /**
             * Bit 0b1 marks the None case and bit 0b10 marks the Int case. Both bits can be set at
             * once.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeMaxLengthNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Both specializations accept a PDeque and are told apart only by the sign of
                // getMaxLength(). A node that has seen both a bounded and an unbounded deque keeps
                // both bits set.
                if (state_0 != 0 && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    // A negative maximum length takes the None path. A length of zero is not
                    // negative, so it goes to the Int path below.
                    if ((state_0 & 0b1) != 0 /* is-active None */ && selfValue_.getMaxLength() < 0) {
                        return doNone(selfValue_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active Int */ && selfValue_.getMaxLength() >= 0) {
                        return doInt(selfValue_);
                    }
                }
                // state_0_ is compilation-final, so compiled code must be invalidated before
                // executeAndSpecialize changes it. Otherwise compiled code would keep the old
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * This is reached on the first call, when a needed bit is not yet set, or when self is
             * not a PDeque. It adds the bit for the matching case and runs it at once.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    // The two checks are mutually exclusive and together cover every int, so for a
                    // PDeque the throw below is never reached.
                    if (selfValue_.getMaxLength() < 0) {
                        state_0 = state_0 | 0b1 /* add-active None */;
                        // The new state is written back before the specialization runs. An
                        // exception thrown inside doNone or doInt therefore still leaves the bit
                        // set.
                        state_0_ = state_0;
                        return doNone(selfValue_);
                    }
                    if (selfValue_.getMaxLength() >= 0) {
                        state_0 = state_0 | 0b10 /* add-active Int */;
                        state_0_ = state_0;
                        return doInt(selfValue_);
                    }
                }
                // There is one null entry per operand. Any self value that is not a PDeque ends
                // here, on every call, because no bit is ever added for it.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // For a nonzero value, x & (x - 1) is zero exactly when one bit is set. For
                    // example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives
                    // POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
        private DequeMaxLengthNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeMaxLengthNode> getNodeClass() {
            return DequeBuiltins.DequeMaxLengthNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The number of Node.class entries matches the number of operands that execute takes
            // after the frame: one here, only self.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is a single creation signature with no parameters, matching the zero-argument
            // create().
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeMaxLengthNode createNode(Object... arguments) {
            // Only an empty argument list is accepted. Any arguments at all are rejected rather
            // than ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * All callers share this one factory instance. The factory holds no state, while every
         * node it creates holds its own state.
         */
        public static NodeFactory<DequeBuiltins.DequeMaxLengthNode> getInstance() {
            return DEQUE_MAX_LENGTH_NODE_FACTORY_INSTANCE;
        }

        /**
         * create() never returns null or a default value, because each call builds a fresh node
         * instance.
         */
        @NeverDefault
        public static DequeBuiltins.DequeMaxLengthNode create() {
            return new DequeMaxLengthNodeGen();
        }

    }

    /**
     * This factory builds the node for appending on the right. It has one specialization, which
     * takes any argument value.
     */
    @GeneratedBy(DequeBuiltins.DequeAppendNode.class)
    public static final class DequeAppendNodeFactory implements NodeFactory<DequeBuiltins.DequeAppendNode> {

        private static final DequeAppendNodeFactory DEQUE_APPEND_NODE_FACTORY_INSTANCE = new DequeAppendNodeFactory();

        @GeneratedBy(DequeBuiltins.DequeAppendNode.class)
        public static final class DequeAppendNodeGen extends DequeBuiltins.DequeAppendNode {

            /**
             * Zero means no call has happened yet, and getCost reports that as UNINITIALIZED.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeAppendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                // There is only one specialization, so any nonzero state means it is active. A
                // non-PDeque self always falls through to executeAndSpecialize.
                if (state_0 != 0 /* is-active doGeneric(PDeque, Object) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    return doGeneric(selfValue_, argumentValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, argumentValue);
            }

            private PNone executeAndSpecialize(Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    // Once set, this bit is never cleared, so the node stays monomorphic for the
                    // rest of its life.
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_, argumentValue);
                }
                // Both operands are reported, so the error shows the argument value as well as the
                // self value that was rejected.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, argumentValue);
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
        private DequeAppendNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeAppendNode> getNodeClass() {
            return DequeBuiltins.DequeAppendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two operands, self and the value to append.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeAppendNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeAppendNode> getInstance() {
            return DEQUE_APPEND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeAppendNode create() {
            return new DequeAppendNodeGen();
        }

    }

    /**
     * This factory builds the node for appending on the left. Its layout is the same as the append
     * node's, with a single specialization.
     */
    @GeneratedBy(DequeBuiltins.DequeAppendLeftNode.class)
    public static final class DequeAppendLeftNodeFactory implements NodeFactory<DequeBuiltins.DequeAppendLeftNode> {

        private static final DequeAppendLeftNodeFactory DEQUE_APPEND_LEFT_NODE_FACTORY_INSTANCE = new DequeAppendLeftNodeFactory();

        @GeneratedBy(DequeBuiltins.DequeAppendLeftNode.class)
        public static final class DequeAppendLeftNodeGen extends DequeBuiltins.DequeAppendLeftNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeAppendLeftNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                // This mirrors the append node: the single bit marks doGeneric as active, and only
                // a PDeque self passes.
                if (state_0 != 0 /* is-active doGeneric(PDeque, Object) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    return doGeneric(selfValue_, argumentValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, argumentValue);
            }

            private PNone executeAndSpecialize(Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    // The state is written before doGeneric runs, so it is kept even if the call
                    // throws.
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_, argumentValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, argumentValue);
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
        private DequeAppendLeftNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeAppendLeftNode> getNodeClass() {
            return DequeBuiltins.DequeAppendLeftNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeAppendLeftNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeAppendLeftNode> getInstance() {
            return DEQUE_APPEND_LEFT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeAppendLeftNode create() {
            return new DequeAppendLeftNodeGen();
        }

    }

    /**
     * This factory builds the node that empties a deque. It has one operand and one
     * specialization.
     */
    @GeneratedBy(DequeBuiltins.DequeClearNode.class)
    public static final class DequeClearNodeFactory implements NodeFactory<DequeBuiltins.DequeClearNode> {

        private static final DequeClearNodeFactory DEQUE_CLEAR_NODE_FACTORY_INSTANCE = new DequeClearNodeFactory();

        @GeneratedBy(DequeBuiltins.DequeClearNode.class)
        public static final class DequeClearNodeGen extends DequeBuiltins.DequeClearNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeClearNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // clear takes only self, so the check depends on the state and the type of self
                // alone.
                if (state_0 != 0 /* is-active doGeneric(PDeque) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    return doGeneric(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private PNone executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    // This single flag is the only state this node has.
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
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
        private DequeClearNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeClearNode> getNodeClass() {
            return DequeBuiltins.DequeClearNode.class;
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
        public DequeBuiltins.DequeClearNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeClearNode> getInstance() {
            return DEQUE_CLEAR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeClearNode create() {
            return new DequeClearNodeGen();
        }

    }

    /**
     * This factory builds the copy node. Unlike the other nodes, it shares its state field with an
     * inlined GetClassNode.
     */
    @GeneratedBy(DequeBuiltins.DequeCopyNode.class)
    public static final class DequeCopyNodeFactory implements NodeFactory<DequeBuiltins.DequeCopyNode> {

        private static final DequeCopyNodeFactory DEQUE_COPY_NODE_FACTORY_INSTANCE = new DequeCopyNodeFactory();

        @GeneratedBy(DequeBuiltins.DequeCopyNode.class)
        public static final class DequeCopyNodeGen extends DequeBuiltins.DequeCopyNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * This child field is used only by the inlined GetClassNode, through the reference
             * field created below.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            /**
             * Bit 0 of state_0_ belongs to this node and bits 1 to 17 are lent to the inlined
             * GetClassNode, so any change to this node's own flags must stay outside bits 1 to 17.
             */
            private static final InlineSupport.StateField STATE_0_DequeCopyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // The inlined GetClassNode keeps its state in bits 1..17 of state_0_ and its child in getClassNode__field1_.
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_DequeCopyNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            private DequeCopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // This tests only bit 0, not state_0 != 0, because the inlined GetClassNode can
                // set bits 1 to 17 without this specialization being active.
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(PDeque, Node, GetClassNode) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    // The node itself is the inlining target, so the inlined GetClassNode reads
                    // and writes its state through this node's state_0_ and getClassNode__field1_
                    // fields.
                    Node inliningTarget__ = this;
                    return doGeneric(selfValue_, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private PDeque executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                // inliningTarget__ stays null unless self is a PDeque, and it is only passed on in
                // that branch.
                Node inliningTarget__ = null;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    inliningTarget__ = this;
                    // Setting bit 0 must not clear bits 1 to 17, which is why the new flag is
                    // OR-ed into the value read at the start.
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Node, GetClassNode) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost, so bits set by the inlined GetClassNode never make
                // the node count as initialized on their own.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private DequeCopyNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeCopyNode> getNodeClass() {
            return DequeBuiltins.DequeCopyNode.class;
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
        public DequeBuiltins.DequeCopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeCopyNode> getInstance() {
            return DEQUE_COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeCopyNode create() {
            return new DequeCopyNodeGen();
        }

    }

    /**
     * This factory builds the count node, which counts matches of the argument value in the deque.
     */
    @GeneratedBy(DequeBuiltins.DequeCountNode.class)
    public static final class DequeCountNodeFactory implements NodeFactory<DequeBuiltins.DequeCountNode> {

        private static final DequeCountNodeFactory DEQUE_COUNT_NODE_FACTORY_INSTANCE = new DequeCountNodeFactory();

        @GeneratedBy(DequeBuiltins.DequeCountNode.class)
        public static final class DequeCountNodeGen extends DequeBuiltins.DequeCountNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeCountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                // The argument value reaches doGeneric unchanged and is not type-checked here.
                // Only self must be a PDeque.
                if (state_0 != 0 /* is-active doGeneric(PDeque, Object) */ && selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    return doGeneric(selfValue_, argumentValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, argumentValue);
            }

            /**
             * This returns a primitive int, unlike the fast path, whose Object return value boxes
             * the same count.
             */
            private int executeAndSpecialize(Object selfValue, Object argumentValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDeque) {
                    PDeque selfValue_ = (PDeque) selfValue;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    state_0_ = state_0;
                    return doGeneric(selfValue_, argumentValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, argumentValue);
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
        private DequeCountNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeCountNode> getNodeClass() {
            return DequeBuiltins.DequeCountNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeCountNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeCountNode> getInstance() {
            return DEQUE_COUNT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeCountNode create() {
            return new DequeCountNodeGen();
        }

    }

}
