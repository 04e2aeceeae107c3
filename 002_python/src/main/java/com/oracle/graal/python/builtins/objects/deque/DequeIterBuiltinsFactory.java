/*
 * Supplies four Truffle node factories for the deque iterator builtins: next, iter, length hint
 * and reduce. Each factory builds a node that accepts only a PDequeIter and hands it to that
 * builtin's doGeneric method. A node starts with a state word of zero, so its first call takes
 * executeAndSpecialize, which sets bit 0 and dispatches; later calls take the fast path for as
 * long as that bit stays set. The reduce node also embeds a GetClassNode whose state shares that
 * node's state word. getFactories returns all four singleton factories as one list.
 */
package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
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
 * Holds one nested factory per builtin, plus getFactories; the outer class itself has no state and
 * is never instantiated here.
 */
@GeneratedBy(DequeIterBuiltins.class)
@SuppressWarnings("unused")
public final class DequeIterBuiltinsFactory {

    @GeneratedBy(DequeIterBuiltins.DequeIterNextNode.class)
    public static final class DequeIterNextNodeFactory implements NodeFactory<DequeIterBuiltins.DequeIterNextNode> {

        @GeneratedBy(DequeIterBuiltins.DequeIterNextNode.class)
        public static final class DequeIterNextNodeGen extends DequeIterBuiltins.DequeIterNextNode {

            /**
             * Zero means no call has specialized the node yet, and bit 0 set means
             * doGeneric(PDequeIter) is active. CompilationFinal lets compiled code treat the value
             * as a constant, so every write happens only after transferToInterpreterAndInvalidate
             * has run.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeIterNextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfArg) {
                {
                    // The field is read once into a local so the test and the dispatch see the
                    // same value.
                    int state_0 = state_0_;
                    // The fast path needs both an active state and a PDequeIter argument. On the
                    // very first call the state is 0, so even a valid iterator fails this test and
                    // falls through to specialization.
                    if ((state_0) != 0 && selfArg instanceof PDequeIter) {
                        PDequeIter selfArg_ = (PDequeIter) selfArg;
                        return doGeneric(selfArg_);
                    }
                }
                // Compiled code is left and invalidated before the state changes; otherwise it
                // would go on using the constant it folded in for the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfArg);
            }

            /**
             * This typed overload relies on the caller to pass a PDequeIter, so only the state is
             * tested; the slow path still rechecks the type because it takes an Object.
             */
            @Override
            public Object execute(PDequeIter selfArg) {
                {
                    int state_0 = state_0_;
                    if ((state_0) != 0) {
                        return doGeneric(selfArg);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfArg);
            }

            /**
             * This is the slow path. For a PDequeIter it ORs 0b1 into the state, writes it back
             * and dispatches, and ORing leaves the word unchanged when bit 0 is already set.
             */
            private Object executeAndSpecialize(Object selfArg) {
                int state_0 = state_0_;
                if (selfArg instanceof PDequeIter) {
                    PDequeIter selfArg_ = (PDequeIter) selfArg;
                    state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDequeIter) */;
                    return doGeneric(selfArg_);
                }
                // Any other argument, for example null or a plain list, ends here. The node array
                // has one null slot, matching the single argument, which has no child node of its
                // own.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfArg);
            }

            /**
             * The cost is UNINITIALIZED until the first specialization and MONOMORPHIC after it,
             * because only one specialization exists.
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

        /**
         * This is the single shared instance. The private constructor means getInstance is the
         * only way to obtain a factory.
         */
        private static final DequeIterNextNodeFactory DEQUE_ITER_NEXT_NODE_FACTORY_INSTANCE = new DequeIterNextNodeFactory();

        private DequeIterNextNodeFactory() {
        }

        @Override
        public Class<DequeIterBuiltins.DequeIterNextNode> getNodeClass() {
            return DequeIterBuiltins.DequeIterNextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node class in the list means the node is executed with a single argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature means nodes take no constructor arguments, which createNode
            // enforces.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DequeIterBuiltins.DequeIterNextNode createNode(Object... arguments) {
            // Only a call with no arguments is accepted. For example, createNode() returns a fresh
            // node, while createNode(x) throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeIterBuiltins.DequeIterNextNode> getInstance() {
            return DEQUE_ITER_NEXT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node whose state starts at 0, and the result is never null.
         */
        @NeverDefault
        public static DequeIterBuiltins.DequeIterNextNode create() {
            return new DequeIterNextNodeGen();
        }

    }

    @GeneratedBy(DequeIterBuiltins.DequeIterIterNode.class)
    public static final class DequeIterIterNodeFactory implements NodeFactory<DequeIterBuiltins.DequeIterIterNode> {

        @GeneratedBy(DequeIterBuiltins.DequeIterIterNode.class)
        public static final class DequeIterIterNodeGen extends DequeIterBuiltins.DequeIterIterNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeIterIterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0 = state_0_;
                    // This follows the same rule as next: the state must be nonzero and the
                    // argument must be a PDequeIter, or control goes to the slow path.
                    if ((state_0) != 0 && arg0Value instanceof PDequeIter) {
                        PDequeIter arg0Value_ = (PDequeIter) arg0Value;
                        // doGeneric is static, so the dispatch passes only the iterator and no
                        // node state.
                        return DequeIterBuiltins.DequeIterIterNode.doGeneric(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The declared PDequeIter return type follows from doGeneric; execute widens it to
             * Object.
             */
            private PDequeIter executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDequeIter) {
                    PDequeIter arg0Value_ = (PDequeIter) arg0Value;
                    // Bit 0 is the only specialization bit, so nonzero state and bit 0 set mean
                    // the same thing here.
                    state_0 = state_0_ = state_0 | 0b1 /* add:Generic */;
                    return DequeIterBuiltins.DequeIterIterNode.doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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

        private static final DequeIterIterNodeFactory DEQUE_ITER_ITER_NODE_FACTORY_INSTANCE = new DequeIterIterNodeFactory();

        private DequeIterIterNodeFactory() {
        }

        @Override
        public Class<DequeIterBuiltins.DequeIterIterNode> getNodeClass() {
            return DequeIterBuiltins.DequeIterIterNode.class;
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
        public DequeIterBuiltins.DequeIterIterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeIterBuiltins.DequeIterIterNode> getInstance() {
            return DEQUE_ITER_ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeIterBuiltins.DequeIterIterNode create() {
            return new DequeIterIterNodeGen();
        }

    }

    @GeneratedBy(DequeIterBuiltins.DequeIterLengthHintNode.class)
    public static final class DequeIterLengthHintNodeFactory implements NodeFactory<DequeIterBuiltins.DequeIterLengthHintNode> {

        @GeneratedBy(DequeIterBuiltins.DequeIterLengthHintNode.class)
        public static final class DequeIterLengthHintNodeGen extends DequeIterBuiltins.DequeIterLengthHintNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeIterLengthHintNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    if ((state_0) != 0 && arg1Value instanceof PDequeIter) {
                        PDequeIter arg1Value_ = (PDequeIter) arg1Value;
                        // The static doGeneric computes the hint from the iterator alone.
                        return DequeIterBuiltins.DequeIterLengthHintNode.doGeneric(arg1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg1Value);
            }

            /**
             * The int result from doGeneric is boxed when execute returns it as Object.
             */
            private int executeAndSpecialize(Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PDequeIter) {
                    PDequeIter arg1Value_ = (PDequeIter) arg1Value;
                    // The state is set before the first dispatch, so the second call with a
                    // PDequeIter already takes the fast path.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDequeIter) */;
                    return DequeIterBuiltins.DequeIterLengthHintNode.doGeneric(arg1Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg1Value);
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

        private static final DequeIterLengthHintNodeFactory DEQUE_ITER_LENGTH_HINT_NODE_FACTORY_INSTANCE = new DequeIterLengthHintNodeFactory();

        private DequeIterLengthHintNodeFactory() {
        }

        @Override
        public Class<DequeIterBuiltins.DequeIterLengthHintNode> getNodeClass() {
            return DequeIterBuiltins.DequeIterLengthHintNode.class;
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
        public DequeIterBuiltins.DequeIterLengthHintNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeIterBuiltins.DequeIterLengthHintNode> getInstance() {
            return DEQUE_ITER_LENGTH_HINT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeIterBuiltins.DequeIterLengthHintNode create() {
            return new DequeIterLengthHintNodeGen();
        }

    }

    @GeneratedBy(DequeIterBuiltins.DequeIterReduceNode.class)
    public static final class DequeIterReduceNodeFactory implements NodeFactory<DequeIterBuiltins.DequeIterReduceNode> {

        @GeneratedBy(DequeIterBuiltins.DequeIterReduceNode.class)
        public static final class DequeIterReduceNodeGen extends DequeIterBuiltins.DequeIterReduceNode {

            /**
             * This updater reaches state_0_ by its field name through a method lookup, so renaming
             * the field without changing this string makes class initialization fail.
             */
            private static final InlineSupport.StateField STATE_0_DequeIterReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // GetClassNode inlined into bits 1..17 of state_0_ and the getClassNode__field1_ child.
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    STATE_0_DequeIterReduceNode_UPDATER.subUpdater(1, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            /**
             * Bit 0 marks the doGeneric specialization, and bits 1..17 belong to the inlined
             * GetClassNode. Writes therefore OR into the word rather than replace it.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * This child holds the reference part of the inlined GetClassNode's state and is
             * written only through the ReferenceField set up above.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            private DequeIterReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfArg) {
                {
                    int state_0 = state_0_;
                    // Only bit 0 is tested because the GetClassNode bits share this word, so a
                    // nonzero word alone would not show that this specialization is active.
                    if ((state_0 & 0b1) != 0 && selfArg instanceof PDequeIter) {
                        PDequeIter selfArg_ = (PDequeIter) selfArg;
                        // The inlined GetClassNode keeps its state in this node's fields, so it
                        // must be given this very instance as its inlining target.
                        Node inliningTarget = (this);
                        // doGeneric receives the shared inlined GetClassNode together with the
                        // target whose fields hold that node's state.
                        return doGeneric(selfArg_, inliningTarget, INLINED_GET_CLASS_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfArg);
            }

            private PTuple executeAndSpecialize(Object selfArg) {
                int state_0 = state_0_;
                Node inliningTarget;
                if (selfArg instanceof PDequeIter) {
                    PDequeIter selfArg_ = (PDequeIter) selfArg;
                    inliningTarget = (this);
                    // ORing in 0b1 keeps any bits 1..17 already written by the inlined node; a
                    // plain store of 1 would reset them.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(PDequeIter) */;
                    return doGeneric(selfArg_, inliningTarget, INLINED_GET_CLASS_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfArg);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // As in execute, only bit 0 decides the cost, so GetClassNode bits on their own
                // still count as uninitialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final DequeIterReduceNodeFactory DEQUE_ITER_REDUCE_NODE_FACTORY_INSTANCE = new DequeIterReduceNodeFactory();

        private DequeIterReduceNodeFactory() {
        }

        @Override
        public Class<DequeIterBuiltins.DequeIterReduceNode> getNodeClass() {
            return DequeIterBuiltins.DequeIterReduceNode.class;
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
        public DequeIterBuiltins.DequeIterReduceNode createNode(Object... arguments) {
            // Like the other factories, this accepts only an empty argument list, because the
            // inlined helper and its fields are created inside the node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeIterBuiltins.DequeIterReduceNode> getInstance() {
            return DEQUE_ITER_REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeIterBuiltins.DequeIterReduceNode create() {
            return new DequeIterReduceNodeGen();
        }

    }

    /**
     * The list order is iter, next, length hint, reduce, which is not the order the factories are
     * declared. All four node types fit under PythonUnaryBuiltinNode because each builtin takes a
     * single argument.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(DequeIterIterNodeFactory.getInstance(), DequeIterNextNodeFactory.getInstance(), DequeIterLengthHintNodeFactory.getInstance(), DequeIterReduceNodeFactory.getInstance());
    }

}
