/*
 * Builds the node classes behind the built-in methods of the simple queue type: each nested
 * factory is a singleton that creates a fresh node, and getFactories hands out all seven factories
 * in a fixed order. Every node except the class-subscript one keeps an int state whose bits record
 * which specialization is active. A call made while the state is zero, or with arguments the
 * active bits don't cover, leaves compiled code, invalidates it, sets the matching bit and runs
 * the specialization. Receivers that are not PSimpleQueue are rejected with
 * UnsupportedSpecializationException. Only the get node has two specializations, chosen by
 * withTimeout, and it lazily attaches a TimeoutData child that holds the state and children of two
 * inlined conversion nodes.
 */
package com.oracle.graal.python.builtins.objects.queue;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.queue.SimpleQueueBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.queue.SimpleQueueBuiltins.SimpleQueueEmptyNode;
import com.oracle.graal.python.builtins.objects.queue.SimpleQueueBuiltins.SimpleQueueGetNoWaitNode;
import com.oracle.graal.python.builtins.objects.queue.SimpleQueueBuiltins.SimpleQueueGetNode;
import com.oracle.graal.python.builtins.objects.queue.SimpleQueueBuiltins.SimpleQueuePutNoWaitNode;
import com.oracle.graal.python.builtins.objects.queue.SimpleQueueBuiltins.SimpleQueuePutNode;
import com.oracle.graal.python.builtins.objects.queue.SimpleQueueBuiltins.SimpleQueueQSizeNode;
import com.oracle.graal.python.lib.PyLongAsLongAndOverflowNode;
import com.oracle.graal.python.lib.PyLongAsLongAndOverflowNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNode;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

/**
 * Holder for one factory per queue built-in; it has no state of its own, and its only public entry
 * point is getFactories at the end.
 */
@GeneratedBy(SimpleQueueBuiltins.class)
public final class SimpleQueueBuiltinsFactory {

    /**
     * Singleton factory for the emptiness check; the node it builds takes one argument, the
     * receiver.
     */
    @GeneratedBy(SimpleQueueEmptyNode.class)
    public static final class SimpleQueueEmptyNodeFactory implements NodeFactory<SimpleQueueEmptyNode> {

        /**
         * Node with a single specialization, so state is either 0 (never run) or 0b1 (doGeneric
         * active).
         */
        @GeneratedBy(SimpleQueueEmptyNode.class)
        public static final class SimpleQueueEmptyNodeGen extends SimpleQueueEmptyNode {

            /**
             * Marked compilation-final so compiled code treats the bit as a constant; writing it
             * in executeAndSpecialize is only valid after the preceding invalidation.
             */
            @CompilationFinal private int state;

            private SimpleQueueEmptyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfNode_) {
                int state_ = state;
                // Fast path: the state must be non-zero and the receiver must be a PSimpleQueue;
                // any other receiver falls through to the slow path even after specialization.
                if (state_ != 0 /* is-active doGeneric */ && selfNode_ instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode_;
                    return doGeneric(selfNodeCasted_);
                }
                // Leaves compiled code and discards it before state is changed, so that the new
                // bit is seen by the next compilation instead of contradicting a constant already
                // folded in.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfNode_);
            }

            /**
             * Slow path that activates doGeneric. The result is a primitive boolean, which execute
             * boxes to Object.
             */
            private boolean executeAndSpecialize(Object selfNode) {
                int state_ = state;
                if (selfNode instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode;
                    // Setting the bit again on a second slow-path visit is harmless, because
                    // OR-ing 0b1 into a state that already holds 0b1 leaves it unchanged.
                    state_ = state_ | 0b1 /* add-active doGeneric */;
                    state = state_;
                    return doGeneric(selfNodeCasted_);
                }
                // Reached only when the receiver is not a PSimpleQueue; the null array entry
                // stands for the single argument, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfNode);
            }

            /**
             * Reports UNINITIALIZED until the first successful call and MONOMORPHIC afterwards,
             * since only one bit can ever be set.
             */
            @Override
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        /**
         * Eagerly created single instance, returned by getInstance and listed by getFactories.
         */
        private static final SimpleQueueEmptyNodeFactory SIMPLE_QUEUE_EMPTY_NODE_FACTORY_INSTANCE = new SimpleQueueEmptyNodeFactory();

        private SimpleQueueEmptyNodeFactory() {
        }

        @Override
        public Class<SimpleQueueEmptyNode> getNodeClass() {
            return SimpleQueueEmptyNode.class;
        }

        /**
         * One Node.class entry per argument the node executes on; here that is just the receiver.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * A single empty signature, matching the zero-argument create below.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleQueueEmptyNode createNode(Object... arguments) {
            // Only the empty argument list is accepted, since that is the sole signature reported
            // above.
            if (arguments.length == 0) {
                return create();
            }
            // Any non-empty argument array is a caller error, not a specialization failure.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SimpleQueueEmptyNode> getInstance() {
            return SIMPLE_QUEUE_EMPTY_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call yields a new, unshared node whose state starts at 0.
         */
        @NeverDefault
        public static SimpleQueueEmptyNode create() {
            return new SimpleQueueEmptyNodeGen();
        }

    }

    /**
     * Singleton factory for the queue-size built-in; same one-argument shape and single-bit state
     * as the emptiness node above.
     */
    @GeneratedBy(SimpleQueueQSizeNode.class)
    public static final class SimpleQueueQSizeNodeFactory implements NodeFactory<SimpleQueueQSizeNode> {

        @GeneratedBy(SimpleQueueQSizeNode.class)
        public static final class SimpleQueueQSizeNodeGen extends SimpleQueueQSizeNode {

            @CompilationFinal private int state;

            private SimpleQueueQSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfNode_) {
                int state_ = state;
                if (state_ != 0 /* is-active doGeneric */ && selfNode_ instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode_;
                    return doGeneric(selfNodeCasted_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfNode_);
            }

            /**
             * Returns a primitive int from doGeneric; execute boxes it into Object for the caller.
             */
            private int executeAndSpecialize(Object selfNode) {
                int state_ = state;
                if (selfNode instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode;
                    state_ = state_ | 0b1 /* add-active doGeneric */;
                    state = state_;
                    return doGeneric(selfNodeCasted_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfNode);
            }

            @Override
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final SimpleQueueQSizeNodeFactory SIMPLE_QUEUE_Q_SIZE_NODE_FACTORY_INSTANCE = new SimpleQueueQSizeNodeFactory();

        private SimpleQueueQSizeNodeFactory() {
        }

        @Override
        public Class<SimpleQueueQSizeNode> getNodeClass() {
            return SimpleQueueQSizeNode.class;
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
        public SimpleQueueQSizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SimpleQueueQSizeNode> getInstance() {
            return SIMPLE_QUEUE_Q_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleQueueQSizeNode create() {
            return new SimpleQueueQSizeNodeGen();
        }

    }

    /**
     * Singleton factory for the non-blocking get; its node takes only the receiver and runs
     * doNoTimeout.
     */
    @GeneratedBy(SimpleQueueGetNoWaitNode.class)
    public static final class SimpleQueueGetNoWaitNodeFactory implements NodeFactory<SimpleQueueGetNoWaitNode> {

        @GeneratedBy(SimpleQueueGetNoWaitNode.class)
        public static final class SimpleQueueGetNoWaitNodeGen extends SimpleQueueGetNoWaitNode {

            @CompilationFinal private int state;

            private SimpleQueueGetNoWaitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfNode_) {
                int state_ = state;
                // The bit recorded here is the one for doNoTimeout; no block or timeout value
                // reaches this node, so no choice between specializations is made.
                if (state_ != 0 /* is-active doNoTimeout */ && selfNode_ instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode_;
                    return doNoTimeout(selfNodeCasted_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfNode_);
            }

            private Object executeAndSpecialize(Object selfNode) {
                int state_ = state;
                if (selfNode instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode;
                    state_ = state_ | 0b1 /* add-active doNoTimeout */;
                    state = state_;
                    // The first successful call both records the specialization and returns its
                    // result, so nothing is executed twice.
                    return doNoTimeout(selfNodeCasted_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfNode);
            }

            @Override
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final SimpleQueueGetNoWaitNodeFactory SIMPLE_QUEUE_GET_NO_WAIT_NODE_FACTORY_INSTANCE = new SimpleQueueGetNoWaitNodeFactory();

        private SimpleQueueGetNoWaitNodeFactory() {
        }

        @Override
        public Class<SimpleQueueGetNoWaitNode> getNodeClass() {
            return SimpleQueueGetNoWaitNode.class;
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
        public SimpleQueueGetNoWaitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SimpleQueueGetNoWaitNode> getInstance() {
            return SIMPLE_QUEUE_GET_NO_WAIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleQueueGetNoWaitNode create() {
            return new SimpleQueueGetNoWaitNodeGen();
        }

    }

    /**
     * Singleton factory for the blocking get; its node takes receiver, block flag and timeout
     * object.
     */
    @GeneratedBy(SimpleQueueGetNode.class)
    public static final class SimpleQueueGetNodeFactory implements NodeFactory<SimpleQueueGetNode> {

        /**
         * Node with two specializations: bit 0b1 for doNoTimeout and bit 0b10 for doTimeout,
         * chosen per call by withTimeout(block, timeout). Both bits may end up set when calls
         * vary.
         */
        @GeneratedBy(SimpleQueueGetNode.class)
        public static final class SimpleQueueGetNodeGen extends SimpleQueueGetNode {

            /**
             * Handle on TimeoutData's private timeout_state_0_ field, obtained through
             * TimeoutData's own Lookup so the inlined nodes can read and write it from outside
             * that class.
             */
            private static final InlineSupport.StateField TIMEOUT__SIMPLE_QUEUE_GET_NODE_TIMEOUT_STATE_0_UPDATER = InlineSupport.StateField.create(TimeoutData.lookup_(), "timeout_state_0_");
            // the inlined nodes share timeout_state_0_: bits 0-5 for the long conversion, bits 6-22 for the double cast
            private static final PyLongAsLongAndOverflowNode INLINED_TIMEOUT_AS_LONG_NODE_ = PyLongAsLongAndOverflowNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongAndOverflowNode.class,
                            TIMEOUT__SIMPLE_QUEUE_GET_NODE_TIMEOUT_STATE_0_UPDATER.subUpdater(0, 6),
                            InlineSupport.ReferenceField.create(TimeoutData.lookup_(), "timeout_asLongNode__field1_", Node.class)));
            /**
             * The double cast gets three reference fields in TimeoutData where it can keep child
             * nodes it creates on demand; they must remain annotated as children so that they are
             * adopted into the tree.
             */
            private static final CastToJavaDoubleNode INLINED_TIMEOUT_CAST_TO_DOUBLE_ = CastToJavaDoubleNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaDoubleNode.class,
                            TIMEOUT__SIMPLE_QUEUE_GET_NODE_TIMEOUT_STATE_0_UPDATER.subUpdater(6, 17),
                            InlineSupport.ReferenceField.create(TimeoutData.lookup_(), "timeout_castToDouble__field1_", Node.class),
                            InlineSupport.ReferenceField.create(TimeoutData.lookup_(), "timeout_castToDouble__field2_", Node.class),
                            InlineSupport.ReferenceField.create(TimeoutData.lookup_(), "timeout_castToDouble__field3_", Node.class)));

            /**
             * Created only when doTimeout is first activated; it stays null while only doNoTimeout
             * has run, which the fast path checks before using it.
             */
            @Child private TimeoutData timeout_cache;
            /**
             * Bit set of active specializations: 0 means neither has run, 0b01 doNoTimeout only,
             * 0b10 doTimeout only, 0b11 both.
             */
            @CompilationFinal private int state;

            private SimpleQueueGetNodeGen() {
            }

            /**
             * Entry point used after argument conversion; its body is the same as
             * executeWithoutClinic below, so any change must be made in both.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfNode_, Object blockNode_, Object timeoutObj_) {
                int state_ = state;
                if (state_ != 0 /* is-active */ && selfNode_ instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode_;
                    // A block flag that is not a Boolean skips both specializations and ends in
                    // the slow path, which rejects it.
                    if (blockNode_ instanceof Boolean) {
                        boolean blockNodeCasted_ = (boolean) blockNode_;
                        // doNoTimeout is taken only while its bit is set and withTimeout is false;
                        // if the bit is set but withTimeout is true, control moves on to the
                        // doTimeout check.
                        if ((state_ & 0b1) != 0 /* is-active doNoTimeout */ && !(withTimeout(blockNodeCasted_, timeoutObj_))) {
                            return doNoTimeout(selfNodeCasted_, blockNodeCasted_, timeoutObj_);
                        }
                        if ((state_ & 0b10) != 0 /* is-active doTimeout */) {
                            TimeoutData s2_ = timeout_cache;
                            // Both the cached TimeoutData and a true withTimeout result are
                            // required; a missing cache sends the call to the slow path instead of
                            // dereferencing null.
                            if (s2_ != null && (withTimeout(blockNodeCasted_, timeoutObj_))) {
                                // The TimeoutData instance is passed as the node whose fields the
                                // inlined long and double conversion nodes use for their state and
                                // children.
                                Node inliningTarget__ = s2_;
                                return doTimeout(frameValue, selfNodeCasted_, blockNodeCasted_, timeoutObj_, inliningTarget__, INLINED_TIMEOUT_AS_LONG_NODE_, INLINED_TIMEOUT_CAST_TO_DOUBLE_);
                            }
                        }
                    }
                }
                // Covers every miss: no bit yet, the wrong receiver or block type, or a
                // withTimeout result whose specialization is not active, e.g. state 0b01 and a
                // call needing a timeout.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfNode_, blockNode_, timeoutObj_);
            }

            /**
             * Entry point that receives arguments which have not gone through argument conversion;
             * the guards and dispatch are identical to execute1.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfNode_, Object blockNode_, Object timeoutObj_) {
                int state_ = state;
                if (state_ != 0 /* is-active */ && selfNode_ instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode_;
                    if (blockNode_ instanceof Boolean) {
                        boolean blockNodeCasted_ = (boolean) blockNode_;
                        if ((state_ & 0b1) != 0 /* is-active doNoTimeout */ && !(withTimeout(blockNodeCasted_, timeoutObj_))) {
                            return doNoTimeout(selfNodeCasted_, blockNodeCasted_, timeoutObj_);
                        }
                        if ((state_ & 0b10) != 0 /* is-active doTimeout */) {
                            TimeoutData s2_ = timeout_cache;
                            if (s2_ != null && (withTimeout(blockNodeCasted_, timeoutObj_))) {
                                Node inliningTarget__ = s2_;
                                return doTimeout(frameValue, selfNodeCasted_, blockNodeCasted_, timeoutObj_, inliningTarget__, INLINED_TIMEOUT_AS_LONG_NODE_, INLINED_TIMEOUT_CAST_TO_DOUBLE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfNode_, blockNode_, timeoutObj_);
            }

            /**
             * Activates whichever specialization fits the current arguments and runs it; earlier
             * bits are kept, so the state only gains bits.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfNode, Object blockNode, Object timeoutObj) {
                int state_ = state;
                if (selfNode instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode;
                    if (blockNode instanceof Boolean) {
                        boolean blockNodeCasted_ = (boolean) blockNode;
                        // With no timeout in effect, only the 0b1 bit is added and no TimeoutData
                        // is built.
                        if (!(withTimeout(blockNodeCasted_, timeoutObj))) {
                            state_ = state_ | 0b1 /* add-active doNoTimeout */;
                            state = state_;
                            return doNoTimeout(selfNodeCasted_, blockNodeCasted_, timeoutObj);
                        }
                        if ((withTimeout(blockNodeCasted_, timeoutObj))) {
                            // insert adopts the new TimeoutData as a child of this node, so that
                            // the inlined nodes' children inside it have a parent chain.
                            TimeoutData s2_ = super.insert(new TimeoutData());
                            Node inliningTarget__ = s2_;
                            // Makes the stores that built TimeoutData visible before the reference
                            // is published, so another thread that reads a non-null timeout_cache
                            // also sees its initialized fields.
                            VarHandle.storeStoreFence();
                            timeout_cache = s2_;
                            // The bit is set only after timeout_cache is assigned, keeping the
                            // rule that an active doTimeout bit comes with a published cache.
                            state_ = state_ | 0b10 /* add-active doTimeout */;
                            state = state_;
                            return doTimeout(frameValue, selfNodeCasted_, blockNodeCasted_, timeoutObj, inliningTarget__, INLINED_TIMEOUT_AS_LONG_NODE_, INLINED_TIMEOUT_CAST_TO_DOUBLE_);
                        }
                    }
                }
                // Reached for a non-PSimpleQueue receiver or a non-Boolean block flag; the three
                // nulls stand for the three arguments without child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfNode, blockNode, timeoutObj);
            }

            /**
             * Derives cost from the number of set bits in state.
             */
            @Override
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_ & (state_ - 1)) == 0 /* is-single-active */ ) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-node holder for the doTimeout specialization; it may not be replaced because the
             * static inlined nodes address its fields directly.
             */
            @DenyReplace
            @GeneratedBy(SimpleQueueGetNode.class)
            private static final class TimeoutData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Packed state of both inlined conversion nodes, read and written only through the
                 * updaters built from it above.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int timeout_state_0_;
                /**
                 * Child slot owned by the inlined long conversion node; it starts null and is
                 * filled by that node when it needs a child.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node timeout_asLongNode__field1_;
                /**
                 * First of three child slots owned by the inlined double cast; it and the next two
                 * start null.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node timeout_castToDouble__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node timeout_castToDouble__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node timeout_castToDouble__field3_;

                /**
                 * Package-private constructor; instances are made only by executeAndSpecialize in
                 * the enclosing node.
                 */
                TimeoutData() {
                }

                /**
                 * Reports NONE because this holder does no work itself; its cost shows up in the
                 * enclosing node.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives InlineSupport a Lookup with private access to this class, which the
                 * StateField and ReferenceField factories above need to reach the private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }

        /**
         * Single instance shared by getInstance and getFactories.
         */
        private static final SimpleQueueGetNodeFactory SIMPLE_QUEUE_GET_NODE_FACTORY_INSTANCE = new SimpleQueueGetNodeFactory();

        private SimpleQueueGetNodeFactory() {
        }

        @Override
        public Class<SimpleQueueGetNode> getNodeClass() {
            return SimpleQueueGetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, one each for receiver, block flag and timeout object.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Still a single empty signature, as create takes no arguments despite the three
            // execution arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleQueueGetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SimpleQueueGetNode> getInstance() {
            return SIMPLE_QUEUE_GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleQueueGetNode create() {
            return new SimpleQueueGetNodeGen();
        }

    }

    /**
     * Singleton factory for the blocking put; its node takes receiver, item, block flag and
     * timeout object.
     */
    @GeneratedBy(SimpleQueuePutNode.class)
    public static final class SimpleQueuePutNodeFactory implements NodeFactory<SimpleQueuePutNode> {

        @GeneratedBy(SimpleQueuePutNode.class)
        public static final class SimpleQueuePutNodeGen extends SimpleQueuePutNode {

            @CompilationFinal private int state;

            private SimpleQueuePutNodeGen() {
            }

            /**
             * Only the receiver is type-checked here; item, block and timeout are passed to
             * doGeneric as plain Objects, so any checking of them happens there.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfNode_, Object itemNode, Object blockNode, Object timeoutObj) {
                int state_ = state;
                // A single bit suffices because the put node has one specialization regardless of
                // the block and timeout values.
                if (state_ != 0 /* is-active doGeneric */ && selfNode_ instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode_;
                    return doGeneric(selfNodeCasted_, itemNode, blockNode, timeoutObj);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfNode_, itemNode, blockNode, timeoutObj);
            }

            /**
             * Returns PNone from doGeneric, widened to Object by execute.
             */
            private PNone executeAndSpecialize(Object selfNode, Object itemNode, Object blockNode, Object timeoutObj) {
                int state_ = state;
                if (selfNode instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode;
                    state_ = state_ | 0b1 /* add-active doGeneric */;
                    state = state_;
                    return doGeneric(selfNodeCasted_, itemNode, blockNode, timeoutObj);
                }
                // The four nulls line up with the four arguments echoed in the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, selfNode, itemNode, blockNode, timeoutObj);
            }

            @Override
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final SimpleQueuePutNodeFactory SIMPLE_QUEUE_PUT_NODE_FACTORY_INSTANCE = new SimpleQueuePutNodeFactory();

        private SimpleQueuePutNodeFactory() {
        }

        @Override
        public Class<SimpleQueuePutNode> getNodeClass() {
            return SimpleQueuePutNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four Node.class entries match the four execution arguments of the put node.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleQueuePutNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SimpleQueuePutNode> getInstance() {
            return SIMPLE_QUEUE_PUT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleQueuePutNode create() {
            return new SimpleQueuePutNodeGen();
        }

    }

    /**
     * Singleton factory for the non-blocking put; its node takes the receiver and the item.
     */
    @GeneratedBy(SimpleQueuePutNoWaitNode.class)
    public static final class SimpleQueuePutNoWaitNodeFactory implements NodeFactory<SimpleQueuePutNoWaitNode> {

        @GeneratedBy(SimpleQueuePutNoWaitNode.class)
        public static final class SimpleQueuePutNoWaitNodeGen extends SimpleQueuePutNoWaitNode {

            @CompilationFinal private int state;

            private SimpleQueuePutNoWaitNodeGen() {
            }

            /**
             * As with the blocking put, only the receiver is checked; the item is passed through
             * untouched.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfNode_, Object itemNode) {
                int state_ = state;
                if (state_ != 0 /* is-active doGeneric */ && selfNode_ instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode_;
                    return doGeneric(selfNodeCasted_, itemNode);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfNode_, itemNode);
            }

            /**
             * Records doGeneric on the first call with a PSimpleQueue receiver and returns its
             * PNone result.
             */
            private PNone executeAndSpecialize(Object selfNode, Object itemNode) {
                int state_ = state;
                if (selfNode instanceof PSimpleQueue) {
                    PSimpleQueue selfNodeCasted_ = (PSimpleQueue) selfNode;
                    state_ = state_ | 0b1 /* add-active doGeneric */;
                    state = state_;
                    return doGeneric(selfNodeCasted_, itemNode);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfNode, itemNode);
            }

            @Override
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final SimpleQueuePutNoWaitNodeFactory SIMPLE_QUEUE_PUT_NO_WAIT_NODE_FACTORY_INSTANCE = new SimpleQueuePutNoWaitNodeFactory();

        private SimpleQueuePutNoWaitNodeFactory() {
        }

        @Override
        public Class<SimpleQueuePutNoWaitNode> getNodeClass() {
            return SimpleQueuePutNoWaitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: receiver and item.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleQueuePutNoWaitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SimpleQueuePutNoWaitNode> getInstance() {
            return SIMPLE_QUEUE_PUT_NO_WAIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleQueuePutNoWaitNode create() {
            return new SimpleQueuePutNoWaitNodeGen();
        }

    }

    /**
     * Singleton factory for class subscription on the queue type; its node takes the class and the
     * key.
     */
    @GeneratedBy(ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        /**
         * Has no state field and no guards, so it never specializes and never throws
         * UnsupportedSpecializationException itself.
         */
        @GeneratedBy(ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            /**
             * Every call goes straight to classGetItem with both arguments, whatever their types.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object clsNode, Object keyNode) {
                return classGetItem(clsNode, keyNode);
            }

            /**
             * Always MONOMORPHIC, since there is only one path and no uninitialized phase.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the class object and the subscript key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

    }

    /**
     * Returns a new fixed-size list of the seven singleton factories; each call builds a fresh
     * list, but the factories in it are the same shared instances.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(SimpleQueueEmptyNodeFactory.getInstance(),
                        SimpleQueueQSizeNodeFactory.getInstance(),
                        SimpleQueueGetNoWaitNodeFactory.getInstance(),
                        SimpleQueueGetNodeFactory.getInstance(),
                        SimpleQueuePutNodeFactory.getInstance(),
                        SimpleQueuePutNoWaitNodeFactory.getInstance(),
                        ClassGetItemNodeFactory.getInstance());
    }

}
