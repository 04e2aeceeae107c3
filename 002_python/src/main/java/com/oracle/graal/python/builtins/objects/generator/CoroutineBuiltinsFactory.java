/*
 * Supplies the node factories for the coroutine builtins. getFactories hands out one singleton
 * factory per builtin, each factory builds its node only when given no arguments, and each node
 * implements execute for a single receiver. Every node keeps an int specializationState whose bit
 * 0 marks its single PGenerator specialization as active. The first call, or any call that misses
 * the fast path, invalidates compiled code, sets that bit and runs the builtin, while a
 * non-PGenerator receiver raises UnsupportedSpecializationException. The code getter packs an
 * inlined condition profile into the same int, and the frame getter lazily adopts a child frame
 * node.
 */
package com.oracle.graal.python.builtins.objects.generator;

import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CoroutineBuiltins.class)
public final class CoroutineBuiltinsFactory {

    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        // Arrays.asList gives a fixed-size view of the array, and the raw NodeFactory array lets
        // the five differently typed singletons share one list.
        return Arrays.asList(new NodeFactory[]{
                        GetCodeFactory.getInstance(),
                        GetAwaitFactory.getInstance(),
                        GetFrameFactory.getInstance(),
                        IsRunningFactory.getInstance(),
                        AwaitNodeFactory.getInstance()
        });
    }

    @GeneratedBy(CoroutineBuiltins.GetCode.class)
    public static final class GetCodeFactory implements NodeFactory<CoroutineBuiltins.GetCode> {

        /**
         * The factory holds no state, so getInstance always returns this one instance.
         */
        private static final GetCodeFactory GET_CODE_FACTORY_INSTANCE = new GetCodeFactory();

        private GetCodeFactory() {
        }

        @Override
        public Class<CoroutineBuiltins.GetCode> getNodeClass() {
            return CoroutineBuiltins.GetCode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node entry, because the node executes exactly one argument: the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature with no parameters, the only form createNode accepts.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CoroutineBuiltins.GetCode createNode(Object... arguments) {
            // Any argument at all makes creation fail with IllegalArgumentException, since the
            // node takes no constructor inputs.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CoroutineBuiltins.GetCode> getInstance() {
            return GET_CODE_FACTORY_INSTANCE;
        }

        /**
         * Always returns a fresh node, never null.
         */
        @NeverDefault
        public static CoroutineBuiltins.GetCode create() {
            return new GetCodeNodeGen();
        }

        @GeneratedBy(CoroutineBuiltins.GetCode.class)
        public static final class GetCodeNodeGen extends CoroutineBuiltins.GetCode {

            /**
             * Binds an updater to specializationState by name through this class's lookup, so the
             * string must match the field declared below.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "specializationState");
            static {
                // the condition profile keeps its state in bits 1-2 of specializationState
                InlineSupport.InlinableField[] fields = new InlineSupport.InlinableField[] { STATE_UPDATER.subUpdater(1, 2) };
                // A single static profile serves every node; its bits are read and written in the
                // specializationState of whichever node is passed as the inlining target, so each
                // node still keeps its own profile state.
                INLINED_HAS_CODE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, fields));
            }

            /**
             * Bit 0 marks getCode as active and bits 1-2 belong to the profile. Because compiled
             * code treats this field as a constant, every write is preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int specializationState;
            private static final InlinedConditionProfile INLINED_HAS_CODE_PROFILE;

            private GetCodeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state = specializationState;
                // Only bit 0 is tested, because the profile bits can be set while bit 0 decides
                // specialization.
                if ((state & 0b1) != 0 && selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    // The node itself is the inlining target, so the profile updates this node's
                    // own specializationState.
                    Node inliningTarget = this;
                    return this.getCode(selfValue_, inliningTarget, INLINED_HAS_CODE_PROFILE);
                }
                // This is reached on first use or for a non-PGenerator receiver, and compiled code
                // is dropped before the state field changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = specializationState;
                Node inliningTarget = null;
                if (selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    inliningTarget = this;
                    // The OR keeps any profile bits already present: a state of 0b100 becomes
                    // 0b101 rather than being reset to 0b1.
                    int newState = 0b1 | state;
                    state = newState;
                    specializationState = state;
                    return this.getCode(selfValue_, inliningTarget, INLINED_HAS_CODE_PROFILE);
                }
                // Any receiver other than a PGenerator matches no specialization, so the call
                // fails with the offending value attached.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = specializationState;
                // Bit 0 is masked out because nonzero profile bits alone do not mean the node has
                // specialized.
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CoroutineBuiltins.GetAwait.class)
    public static final class GetAwaitFactory implements NodeFactory<CoroutineBuiltins.GetAwait> {

        /**
         * A stateless singleton returned by getInstance, following the same pattern as the code
         * getter factory.
         */
        private static final GetAwaitFactory GET_AWAIT_FACTORY_INSTANCE = new GetAwaitFactory();

        private GetAwaitFactory() {
        }

        @Override
        public Class<CoroutineBuiltins.GetAwait> getNodeClass() {
            return CoroutineBuiltins.GetAwait.class;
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
        public CoroutineBuiltins.GetAwait createNode(Object... arguments) {
            // As with every factory here, only the empty-argument form builds a node.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CoroutineBuiltins.GetAwait> getInstance() {
            return GET_AWAIT_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CoroutineBuiltins.GetAwait create() {
            return new GetAwaitNodeGen();
        }

        @GeneratedBy(CoroutineBuiltins.GetAwait.class)
        public static final class GetAwaitNodeGen extends CoroutineBuiltins.GetAwait {

            /**
             * Only bit 0 is ever stored, so the value is either 0 or 1.
             */
            @CompilerDirectives.CompilationFinal private int specializationState;

            private GetAwaitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state = specializationState;
                // On the fast path, a nonzero state together with a PGenerator receiver calls
                // getAwait directly.
                if (state != 0 /* is-active */ && selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    return getAwait(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = specializationState;
                if (selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    // Assigning 0b1 outright loses nothing, because no other bits live in this
                    // field.
                    int newState = 0b1;
                    state = newState;
                    specializationState = state;
                    return getAwait(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = specializationState;
                // A zero state means no call has completed specialization yet.
                if (state == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CoroutineBuiltins.GetFrame.class)
    public static final class GetFrameFactory implements NodeFactory<CoroutineBuiltins.GetFrame> {

        /**
         * This factory builds the only node in this file that owns a child node.
         */
        private static final GetFrameFactory GET_FRAME_FACTORY_INSTANCE = new GetFrameFactory();

        private GetFrameFactory() {
        }

        @Override
        public Class<CoroutineBuiltins.GetFrame> getNodeClass() {
            return CoroutineBuiltins.GetFrame.class;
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
        public CoroutineBuiltins.GetFrame createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CoroutineBuiltins.GetFrame> getInstance() {
            return GET_FRAME_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CoroutineBuiltins.GetFrame create() {
            return new GetFrameNodeGen();
        }

        @GeneratedBy(CoroutineBuiltins.GetFrame.class)
        public static final class GetFrameNodeGen extends CoroutineBuiltins.GetFrame {

            /**
             * Bit 0 is set only after frameNode has been stored.
             */
            @CompilerDirectives.CompilationFinal private int specializationState;
            /**
             * The child is created on the first PGenerator call and stays null until then.
             */
            @Node.Child private GeneratorBuiltins.GetFrameNode frameNode;

            private GetFrameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state = specializationState;
                if (state != 0 /* is-active */ && selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    // The child is read only once bit 0 is set, and a null child falls through to
                    // specialization instead of being dereferenced.
                    GeneratorBuiltins.GetFrameNode getFrame__ = ((((state & 0b1) != 0))) ? (this.frameNode) : null;
                    if (getFrame__ != null) {
                        return getFrame(frameValue, selfValue_, getFrame__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state = specializationState;
                if (selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    // insert adopts the new frame node as a child of this node before it is used.
                    GeneratorBuiltins.GetFrameNode getFrame__ = (GeneratorBuiltins.GetFrameNode) this.insert((GeneratorBuiltinsFactory.GetFrameNodeFactory.create()));
                    // Fails at once if the frame node factory yields null, which would otherwise
                    // send every later call down the slow path.
                    Objects.requireNonNull(getFrame__, "Specialization 'getFrame(VirtualFrame, PGenerator, GetFrameNode)' cache 'getFrame' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's initialization before its publication in
                    // frameNode, so a thread that reads the field sees a complete node.
                    VarHandle.storeStoreFence();
                    this.frameNode = getFrame__;
                    int newState = 0b1 | state;
                    state = newState;
                    // The state is written after frameNode, so a set bit implies the child is
                    // already stored.
                    specializationState = state;
                    return getFrame(frameValue, selfValue_, getFrame__);
                }
                // A non-PGenerator receiver fails here without creating the child node.
                throw new UnsupportedSpecializationException(this, new Node[] { null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = specializationState;
                if (state == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CoroutineBuiltins.IsRunning.class)
    public static final class IsRunningFactory implements NodeFactory<CoroutineBuiltins.IsRunning> {

        /**
         * A singleton factory for the cr_running getter.
         */
        private static final IsRunningFactory IS_RUNNING_FACTORY_INSTANCE = new IsRunningFactory();

        private IsRunningFactory() {
        }

        @Override
        public Class<CoroutineBuiltins.IsRunning> getNodeClass() {
            return CoroutineBuiltins.IsRunning.class;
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
        public CoroutineBuiltins.IsRunning createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CoroutineBuiltins.IsRunning> getInstance() {
            return IS_RUNNING_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CoroutineBuiltins.IsRunning create() {
            return new IsRunningNodeGen();
        }

        @GeneratedBy(CoroutineBuiltins.IsRunning.class)
        public static final class IsRunningNodeGen extends CoroutineBuiltins.IsRunning {

            /**
             * Holds 0 before the first PGenerator call and 1 afterwards.
             */
            @CompilerDirectives.CompilationFinal private int specializationState;

            private IsRunningNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state = specializationState;
                // execute returns Object, so the boolean from isRunning is boxed on this path.
                if (state != 0 /* is-active */ && selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    return isRunning(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Returns the primitive result, which execute then boxes into an Object.
             */
            private boolean executeAndSpecialize(Object selfValue) {
                int state = specializationState;
                if (selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    int newState = 0b1;
                    state = newState;
                    specializationState = state;
                    return isRunning(selfValue_);
                }
                // A non-PGenerator receiver leaves the state unchanged and throws.
                throw new UnsupportedSpecializationException(this, new Node[] { null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = specializationState;
                if (state == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CoroutineBuiltins.AwaitNode.class)
    static final class AwaitNodeFactory implements NodeFactory<CoroutineBuiltins.AwaitNode> {

        private static final AwaitNodeFactory AWAIT_NODE_FACTORY_INSTANCE = new AwaitNodeFactory();

        private AwaitNodeFactory() {
        }

        @Override
        public Class<CoroutineBuiltins.AwaitNode> getNodeClass() {
            return CoroutineBuiltins.AwaitNode.class;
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
        public CoroutineBuiltins.AwaitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private like the factory, yet still listed by getFactories, which lives in the
         * same class.
         */
        static NodeFactory<CoroutineBuiltins.AwaitNode> getInstance() {
            return AWAIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CoroutineBuiltins.AwaitNode create() {
            return new AwaitNodeGen();
        }

        @GeneratedBy(CoroutineBuiltins.AwaitNode.class)
        static final class AwaitNodeGen extends CoroutineBuiltins.AwaitNode {

            /**
             * Holds only the active bit for the await specialization.
             */
            @CompilerDirectives.CompilationFinal private int specializationState;

            private AwaitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state = specializationState;
                // Once specialized, a PGenerator receiver goes straight to await, which builds a
                // wrapper each time.
                if (state != 0 /* is-active */ && selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    return await(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = specializationState;
                if (selfValue instanceof PGenerator) {
                    PGenerator selfValue_ = (PGenerator) selfValue;
                    // Setting the state to exactly 0b1 marks the one specialization as active.
                    int newState = 0b1;
                    state = newState;
                    specializationState = state;
                    return await(selfValue_);
                }
                // Any receiver other than a PGenerator is rejected the same way as in the other
                // nodes.
                throw new UnsupportedSpecializationException(this, new Node[] { null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = specializationState;
                // A zero state means no call has completed specialization yet.
                if (state == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
