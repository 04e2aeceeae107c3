/*
 * Supplies the Truffle node factories for the thread module's builtins. Each nested factory is a
 * single shared instance that reports its node class and argument signatures, checks the arguments
 * given to createNode, and builds a concrete subclass of the matching ThreadModuleBuiltins node.
 * getFactories collects all eleven of these instances. Some concrete nodes pass their inputs
 * straight to a superclass method. Others keep a compilation-final state bitmask of the argument
 * types seen so far: execute tests that mask first, and a miss goes through executeAndSpecialize,
 * which sets a bit or throws. getCost reads the same mask.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.thread.PThreadLocal;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNodeGen;
import com.oracle.graal.python.nodes.argument.positional.ExecutePositionalStarargsNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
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
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static nested factories; the nested factories are what callers use.
 */
@GeneratedBy(ThreadModuleBuiltins.class)
public final class ThreadModuleBuiltinsFactory {

    /**
     * Returns the factories of the builtin nodes defined below.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The list order follows the nested factories. Each getInstance returns the same shared
        // object, so repeated calls give lists holding identical factories. Arrays.asList yields a
        // fixed-size list, so adding or removing entries throws UnsupportedOperationException.
        return Arrays.asList(ThreadModuleBuiltinsFactory.ThreadLocalNodeFactory.getInstance(), ThreadModuleBuiltinsFactory.AllocateLockNodeFactory.getInstance(),
                        ThreadModuleBuiltinsFactory.ConstructLockNodeFactory.getInstance(), ThreadModuleBuiltinsFactory.ConstructRLockNodeFactory.getInstance(),
                        ThreadModuleBuiltinsFactory.GetCurrentThreadIdNodeFactory.getInstance(), ThreadModuleBuiltinsFactory.GetNativeIdNodeFactory.getInstance(),
                        ThreadModuleBuiltinsFactory.GetThreadCountNodeFactory.getInstance(), ThreadModuleBuiltinsFactory.GetThreadStackSizeNodeFactory.getInstance(),
                        ThreadModuleBuiltinsFactory.StartNewThreadNodeFactory.getInstance(), ThreadModuleBuiltinsFactory.SetSentinelNodeFactory.getInstance(),
                        ThreadModuleBuiltinsFactory.InterruptMainThreadNodeFactory.getInstance());
    }

    /**
     * Factory for the node that reads three arguments and turns them into a PThreadLocal through
     * construct.
     */
    @GeneratedBy(ThreadModuleBuiltins.ThreadLocalNode.class)
    static final class ThreadLocalNodeFactory implements NodeFactory<ThreadModuleBuiltins.ThreadLocalNode> {

        /**
         * Only one instance exists, because the constructor below is private; getInstance hands
         * out this object.
         */
        private static final ThreadModuleBuiltinsFactory.ThreadLocalNodeFactory THREAD_LOCAL_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.ThreadLocalNodeFactory();

        private ThreadLocalNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.ThreadLocalNode> getNodeClass() {
            return ThreadModuleBuiltins.ThreadLocalNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three ReadArgumentNode children, one for each of argumentNode0, argumentNode1 and
            // argumentNode2 in ThreadLocalNodeGen.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted create signature is a single ReadArgumentNode array, which
            // createNode and create expect.
            return Arrays.asList(Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @Override
        public ThreadModuleBuiltins.ThreadLocalNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a ReadArgumentNode[]. Zero
            // arguments, two arguments, or a value of another type throw IllegalArgumentException.
            // A null array is passed on and leaves all three children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return ThreadModuleBuiltinsFactory.ThreadLocalNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private, unlike some factories below, so only code in this package reaches this
         * instance.
         */
        static NodeFactory<ThreadModuleBuiltins.ThreadLocalNode> getInstance() {
            return ThreadModuleBuiltinsFactory.ThreadLocalNodeFactory.THREAD_LOCAL_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that this method never returns null, so a cache initialized from it
         * needs no null handling.
         */
        @NeverDefault
        public static ThreadModuleBuiltins.ThreadLocalNode create(ReadArgumentNode[] arguments) {
            return new ThreadModuleBuiltinsFactory.ThreadLocalNodeFactory.ThreadLocalNodeGen(arguments);
        }

        @GeneratedBy(ThreadModuleBuiltins.ThreadLocalNode.class)
        static final class ThreadLocalNodeGen extends ThreadModuleBuiltins.ThreadLocalNode {

            /**
             * The Child annotation makes these readers part of the node tree, so they are adopted
             * and can be replaced like other children.
             */
            @Child private ReadArgumentNode argumentNode0;
            @Child private ReadArgumentNode argumentNode1;
            @Child private ReadArgumentNode argumentNode2;
            /**
             * Bit 0 is set once construct has been chosen. Because the field is compilation-final,
             * compiled code treats it as a constant and must be invalidated before it changes.
             */
            @CompilerDirectives.CompilationFinal private int state0;

            private ThreadLocalNodeGen(ReadArgumentNode[] arguments) {
                // Takes the first three array entries in order. A null or shorter array leaves the
                // missing children null; extra entries are ignored.
                this.argumentNode0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.argumentNode1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.argumentNode2 = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The mask is read once, so every check in this call sees the same value.
                int state = state0;
                // All three arguments are evaluated before any type test. Each reader therefore
                // runs exactly once per call, even on the slow path, which receives the values
                // instead of reading them again.
                Object argument0Value = this.argumentNode0.execute(frameValue);
                Object argument1Value = this.argumentNode1.execute(frameValue);
                Object argument2Value = this.argumentNode2.execute(frameValue);
                // The fast path needs the bit to be set, the positional value to be an Object[]
                // and the keyword value to be a PKeyword[]. For example, a call with no extra
                // arguments typically arrives as an empty Object[] and an empty PKeyword[], and
                // goes straight to construct.
                if (state != 0 /* is-active construct(Object, Object[], PKeyword[]) */) {
                    if (argument1Value instanceof Object[] && argument2Value instanceof PKeyword[]) {
                        Object[] argument1Value_ = (Object[]) argument1Value;
                        PKeyword[] argument2Value_ = (PKeyword[]) argument2Value;
                        return construct(argument0Value, argument1Value_, argument2Value_);
                    }
                }
                // Leaves compiled code and discards it before state0 can change. Without this,
                // compiled code would keep acting on the old constant mask.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value, argument1Value, argument2Value);
            }

            /**
             * On the first call with matching types, sets bit 0 and calls construct. If the types
             * do not match, nothing is recorded and UnsupportedSpecializationException is thrown,
             * carrying the three child nodes and the three values that failed.
             */
            private PThreadLocal executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state = state0;
                if (arguments1Value instanceof Object[] && arguments2Value instanceof PKeyword[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                    this.state0 = state = state | 0b1 /* add-active construct(Object, Object[], PKeyword[]) */;
                    return construct(arguments0Value, arguments1Value_, arguments2Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.argumentNode0, this.argumentNode1, this.argumentNode2}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                // A mask of 0 means no call has succeeded yet. Any other value means the single
                // construct case is active.
                int state = state0;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the lock-allocating node. Its execute receives two argument values directly
     * instead of reading them through child nodes.
     */
    @GeneratedBy(ThreadModuleBuiltins.AllocateLockNode.class)
    public static final class AllocateLockNodeFactory implements NodeFactory<ThreadModuleBuiltins.AllocateLockNode> {

        private static final ThreadModuleBuiltinsFactory.AllocateLockNodeFactory ALLOCATE_LOCK_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.AllocateLockNodeFactory();

        private AllocateLockNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.AllocateLockNode> getNodeClass() {
            return ThreadModuleBuiltins.AllocateLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two plain Node entries, one for each argument value that execute receives.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, so createNode accepts only a call with no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ThreadModuleBuiltins.AllocateLockNode createNode(Object... arguments) {
            // Any argument at all is rejected with IllegalArgumentException, because this node
            // needs no readers.
            if (arguments.length == 0) {
                return ThreadModuleBuiltinsFactory.AllocateLockNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Public, unlike most factories here, so code outside this package can reach it.
         */
        public static NodeFactory<ThreadModuleBuiltins.AllocateLockNode> getInstance() {
            return ThreadModuleBuiltinsFactory.AllocateLockNodeFactory.ALLOCATE_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.AllocateLockNode create() {
            return new ThreadModuleBuiltinsFactory.AllocateLockNodeFactory.AllocateLockNodeGen();
        }

        @GeneratedBy(ThreadModuleBuiltins.AllocateLockNode.class)
        public static final class AllocateLockNodeGen extends ThreadModuleBuiltins.AllocateLockNode {

            private AllocateLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Passes both values to construct with no type test and no state. That is also why
                // getCost below always reports MONOMORPHIC.
                return this.construct(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node whose execute takes one argument value and returns what construct makes
     * of it.
     */
    @GeneratedBy(ThreadModuleBuiltins.ConstructLockNode.class)
    static final class ConstructLockNodeFactory implements NodeFactory<ThreadModuleBuiltins.ConstructLockNode> {

        private static final ThreadModuleBuiltinsFactory.ConstructLockNodeFactory CONSTRUCT_LOCK_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.ConstructLockNodeFactory();

        private ConstructLockNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.ConstructLockNode> getNodeClass() {
            return ThreadModuleBuiltins.ConstructLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, matching the single value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ThreadModuleBuiltins.ConstructLockNode createNode(Object... arguments) {
            // Only the empty argument list is valid; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return ThreadModuleBuiltinsFactory.ConstructLockNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ThreadModuleBuiltins.ConstructLockNode> getInstance() {
            return ThreadModuleBuiltinsFactory.ConstructLockNodeFactory.CONSTRUCT_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.ConstructLockNode create() {
            return new ThreadModuleBuiltinsFactory.ConstructLockNodeFactory.ConstructLockNodeGen();
        }

        @GeneratedBy(ThreadModuleBuiltins.ConstructLockNode.class)
        static final class ConstructLockNodeGen extends ThreadModuleBuiltins.ConstructLockNode {

            private ConstructLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Calls construct directly for every input. There is no mask, because this node
                // has a single path with no type guard.
                return this.construct(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node whose one-argument execute forwards to its own construct. It is built
     * the same way as the ConstructLock factory above.
     */
    @GeneratedBy(ThreadModuleBuiltins.ConstructRLockNode.class)
    static final class ConstructRLockNodeFactory implements NodeFactory<ThreadModuleBuiltins.ConstructRLockNode> {

        private static final ThreadModuleBuiltinsFactory.ConstructRLockNodeFactory CONSTRUCT_R_LOCK_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.ConstructRLockNodeFactory();

        private ConstructRLockNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.ConstructRLockNode> getNodeClass() {
            return ThreadModuleBuiltins.ConstructRLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, for the single execute argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ThreadModuleBuiltins.ConstructRLockNode createNode(Object... arguments) {
            // Accepts only an empty argument list, like the other factories whose nodes take their
            // values through execute.
            if (arguments.length == 0) {
                return ThreadModuleBuiltinsFactory.ConstructRLockNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ThreadModuleBuiltins.ConstructRLockNode> getInstance() {
            return ThreadModuleBuiltinsFactory.ConstructRLockNodeFactory.CONSTRUCT_R_LOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.ConstructRLockNode create() {
            return new ThreadModuleBuiltinsFactory.ConstructRLockNodeFactory.ConstructRLockNodeGen();
        }

        @GeneratedBy(ThreadModuleBuiltins.ConstructRLockNode.class)
        static final class ConstructRLockNodeGen extends ThreadModuleBuiltins.ConstructRLockNode {

            private ConstructRLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Forwards every value unchanged; with no guard there is no slow path to
                // specialize.
                return this.construct(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for a node that reads no arguments and returns the result of the static getId of
     * GetCurrentThreadIdNode.
     */
    @GeneratedBy(ThreadModuleBuiltins.GetCurrentThreadIdNode.class)
    public static final class GetCurrentThreadIdNodeFactory implements NodeFactory<ThreadModuleBuiltins.GetCurrentThreadIdNode> {

        private static final ThreadModuleBuiltinsFactory.GetCurrentThreadIdNodeFactory GET_CURRENT_THREAD_ID_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.GetCurrentThreadIdNodeFactory();

        private GetCurrentThreadIdNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.GetCurrentThreadIdNode> getNodeClass() {
            return ThreadModuleBuiltins.GetCurrentThreadIdNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Empty, because the node has no reader children and no execute arguments.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // It still declares a ReadArgumentNode array signature. createNode therefore requires
            // one array or null argument, even though the constructor ignores it.
            return Arrays.asList(Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @Override
        public ThreadModuleBuiltins.GetCurrentThreadIdNode createNode(Object... arguments) {
            // The single argument must be null or a ReadArgumentNode[]; any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return ThreadModuleBuiltinsFactory.GetCurrentThreadIdNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadModuleBuiltins.GetCurrentThreadIdNode> getInstance() {
            return ThreadModuleBuiltinsFactory.GetCurrentThreadIdNodeFactory.GET_CURRENT_THREAD_ID_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.GetCurrentThreadIdNode create(ReadArgumentNode[] arguments) {
            return new ThreadModuleBuiltinsFactory.GetCurrentThreadIdNodeFactory.GetCurrentThreadIdNodeGen(arguments);
        }

        @GeneratedBy(ThreadModuleBuiltins.GetCurrentThreadIdNode.class)
        public static final class GetCurrentThreadIdNodeGen extends ThreadModuleBuiltins.GetCurrentThreadIdNode {

            /**
             * The readers are dropped, because the result depends on no argument.
             */
            private GetCurrentThreadIdNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls the static getId on every execution; the frame is not used.
                return ThreadModuleBuiltins.GetCurrentThreadIdNode.getId();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for a node that takes no arguments and returns the static getId of GetNativeIdNode.
     */
    @GeneratedBy(ThreadModuleBuiltins.GetNativeIdNode.class)
    public static final class GetNativeIdNodeFactory implements NodeFactory<ThreadModuleBuiltins.GetNativeIdNode> {

        private static final ThreadModuleBuiltinsFactory.GetNativeIdNodeFactory GET_NATIVE_ID_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.GetNativeIdNodeFactory();

        private GetNativeIdNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.GetNativeIdNode> getNodeClass() {
            return ThreadModuleBuiltins.GetNativeIdNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // No execution children, because execute reads nothing from the frame.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @Override
        public ThreadModuleBuiltins.GetNativeIdNode createNode(Object... arguments) {
            // Requires one argument that is null or a ReadArgumentNode[], matching the declared
            // create signature.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return ThreadModuleBuiltinsFactory.GetNativeIdNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadModuleBuiltins.GetNativeIdNode> getInstance() {
            return ThreadModuleBuiltinsFactory.GetNativeIdNodeFactory.GET_NATIVE_ID_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.GetNativeIdNode create(ReadArgumentNode[] arguments) {
            return new ThreadModuleBuiltinsFactory.GetNativeIdNodeFactory.GetNativeIdNodeGen(arguments);
        }

        @GeneratedBy(ThreadModuleBuiltins.GetNativeIdNode.class)
        public static final class GetNativeIdNodeGen extends ThreadModuleBuiltins.GetNativeIdNode {

            /**
             * Ignores the reader array, since execute calls a static method with no inputs.
             */
            private GetNativeIdNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Delegates every time, with no state; getCost is therefore always MONOMORPHIC.
                return ThreadModuleBuiltins.GetNativeIdNode.getId();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that returns a count through getCount. Its single execute argument must
     * be a PythonModule.
     */
    @GeneratedBy(ThreadModuleBuiltins.GetThreadCountNode.class)
    static final class GetThreadCountNodeFactory implements NodeFactory<ThreadModuleBuiltins.GetThreadCountNode> {

        private static final ThreadModuleBuiltinsFactory.GetThreadCountNodeFactory GET_THREAD_COUNT_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.GetThreadCountNodeFactory();

        private GetThreadCountNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.GetThreadCountNode> getNodeClass() {
            return ThreadModuleBuiltins.GetThreadCountNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, for the module value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ThreadModuleBuiltins.GetThreadCountNode createNode(Object... arguments) {
            // Accepts only zero arguments; any other call throws IllegalArgumentException.
            if (arguments.length == 0) {
                return ThreadModuleBuiltinsFactory.GetThreadCountNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ThreadModuleBuiltins.GetThreadCountNode> getInstance() {
            return ThreadModuleBuiltinsFactory.GetThreadCountNodeFactory.GET_THREAD_COUNT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.GetThreadCountNode create() {
            return new ThreadModuleBuiltinsFactory.GetThreadCountNodeFactory.GetThreadCountNodeGen();
        }

        @GeneratedBy(ThreadModuleBuiltins.GetThreadCountNode.class)
        static final class GetThreadCountNodeGen extends ThreadModuleBuiltins.GetThreadCountNode {

            /**
             * Bit 0 is set after the first call whose argument was a PythonModule.
             */
            @CompilerDirectives.CompilationFinal private int state0;

            private GetThreadCountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state = state0;
                // The fast path runs only when the bit is set and the value is a PythonModule. Any
                // other value falls to the slow path.
                if (state != 0 /* is-active getCount(PythonModule) */) {
                    if (arg0Value instanceof PythonModule) {
                        PythonModule arg0Value_ = (PythonModule) arg0Value;
                        return this.getCount(arg0Value_);
                    }
                }
                // Discards compiled code before the slow path may write state0, which compiled
                // code treated as a constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Records the PythonModule case and calls getCount. For a non-module value it throws
             * UnsupportedSpecializationException with a one-slot node array holding null, since no
             * child node produced the value.
             */
            private long executeAndSpecialize(Object arg0Value) {
                int state = state0;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    this.state0 = state = state | 0b1 /* add-active getCount(PythonModule) */;
                    return this.getCount(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // 0 reports UNINITIALIZED; once bit 0 is set, MONOMORPHIC.
                int state = state0;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that returns a stack size through one of three getStackSize overloads,
     * chosen by the type of its single argument.
     */
    @GeneratedBy(ThreadModuleBuiltins.GetThreadStackSizeNode.class)
    static final class GetThreadStackSizeNodeFactory implements NodeFactory<ThreadModuleBuiltins.GetThreadStackSizeNode> {

        private static final ThreadModuleBuiltinsFactory.GetThreadStackSizeNodeFactory GET_THREAD_STACK_SIZE_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.GetThreadStackSizeNodeFactory();

        private GetThreadStackSizeNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.GetThreadStackSizeNode> getNodeClass() {
            return ThreadModuleBuiltins.GetThreadStackSizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, for the single value handed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ThreadModuleBuiltins.GetThreadStackSizeNode createNode(Object... arguments) {
            // Only an empty argument list is accepted, because the node has no children to supply.
            if (arguments.length == 0) {
                return ThreadModuleBuiltinsFactory.GetThreadStackSizeNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ThreadModuleBuiltins.GetThreadStackSizeNode> getInstance() {
            return ThreadModuleBuiltinsFactory.GetThreadStackSizeNodeFactory.GET_THREAD_STACK_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.GetThreadStackSizeNode create() {
            return new ThreadModuleBuiltinsFactory.GetThreadStackSizeNodeFactory.GetThreadStackSizeNodeGen();
        }

        @GeneratedBy(ThreadModuleBuiltins.GetThreadStackSizeNode.class)
        static final class GetThreadStackSizeNodeGen extends ThreadModuleBuiltins.GetThreadStackSizeNode {

            /**
             * The bits stand for the overloads: 0b1 for PNone, 0b10 for Integer, 0b100 for Long.
             * Several bits can be set at once.
             */
            @CompilerDirectives.CompilationFinal private int state0;

            private GetThreadStackSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state = state0;
                // The tests run in the order PNone, Integer, Long, and each applies only if its
                // own bit is set. For example, with mask 0b010 and the value 5L, all three tests
                // fail. The slow path then adds 0b100, leaving mask 0b110, so later Integer and
                // Long values both take the fast path.
                if (state != 0 /* is-active getStackSize(PNone) || getStackSize(int) || getStackSize(long) */) {
                    if ((state & 0b1) != 0 /* is-active getStackSize(PNone) */ && arg0Value instanceof PNone) {
                        PNone arg0Value_ = (PNone) arg0Value;
                        return this.getStackSize(arg0Value_);
                    }
                    if ((state & 0b10) != 0 /* is-active getStackSize(int) */ && arg0Value instanceof Integer) {
                        // The Integer is unboxed so the int overload, not a boxed one, is called.
                        int arg0Value_ = (int) arg0Value;
                        return this.getStackSize(arg0Value_);
                    }
                    if ((state & 0b100) != 0 /* is-active getStackSize(long) */ && arg0Value instanceof Long) {
                        long arg0Value_ = (long) arg0Value;
                        return this.getStackSize(arg0Value_);
                    }
                }
                // Every miss, including a known type whose bit is not yet set, discards compiled
                // code before the mask can grow.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Tries the types in the same order as execute. The first match sets its bit and calls
             * its overload. A value of any other type, such as a Double, sets nothing and throws
             * UnsupportedSpecializationException.
             */
            private long executeAndSpecialize(Object arg0Value) {
                int state = state0;
                if (arg0Value instanceof PNone) {
                    PNone arg0Value_ = (PNone) arg0Value;
                    this.state0 = state = state | 0b1 /* add-active getStackSize(PNone) */;
                    return this.getStackSize(arg0Value_);
                }
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    this.state0 = state = state | 0b10 /* add-active getStackSize(int) */;
                    return this.getStackSize(arg0Value_);
                }
                if (arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    this.state0 = state = state | 0b100 /* add-active getStackSize(long) */;
                    return this.getStackSize(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // 0 means no call has succeeded yet.
                int state = state0;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Subtracting 1 flips the lowest set bit and everything below it, so the AND
                    // is zero only when a single bit is set. For example, 0b100 & 0b011 = 0 gives
                    // MONOMORPHIC, while 0b110 & 0b101 = 0b100 gives POLYMORPHIC.
                    if ((state & (state - 1)) == 0 /* is-single-state_0 */) {
                        // only one specialization is active
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that reads four arguments and hands them to start, together with a call
     * node and helpers that expand positional and keyword arguments.
     */
    @GeneratedBy(ThreadModuleBuiltins.StartNewThreadNode.class)
    static final class StartNewThreadNodeFactory implements NodeFactory<ThreadModuleBuiltins.StartNewThreadNode> {

        private static final ThreadModuleBuiltinsFactory.StartNewThreadNodeFactory START_NEW_THREAD_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.StartNewThreadNodeFactory();

        private StartNewThreadNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.StartNewThreadNode> getNodeClass() {
            return ThreadModuleBuiltins.StartNewThreadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four ReadArgumentNode children, matching argumentNode0 to argumentNode3.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @Override
        public ThreadModuleBuiltins.StartNewThreadNode createNode(Object... arguments) {
            // Requires one argument that is null or a ReadArgumentNode[]; any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return ThreadModuleBuiltinsFactory.StartNewThreadNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ThreadModuleBuiltins.StartNewThreadNode> getInstance() {
            return ThreadModuleBuiltinsFactory.StartNewThreadNodeFactory.START_NEW_THREAD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.StartNewThreadNode create(ReadArgumentNode[] arguments) {
            // Each call builds a new node with its own state and caches; nothing is shared except
            // the static fields below.
            return new ThreadModuleBuiltinsFactory.StartNewThreadNodeFactory.StartNewThreadNodeGen(arguments);
        }

        @GeneratedBy(ThreadModuleBuiltins.StartNewThreadNode.class)
        static final class StartNewThreadNodeGen extends ThreadModuleBuiltins.StartNewThreadNode {

            /**
             * Gives access to state0 by name through a method handle, so the inlined keyword node
             * can keep its own state in bits of that same int.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state0");
            /**
             * One static inlined keyword-expansion node serves every StartNewThreadNodeGen. Its
             * per-node data sits in the two state0 bits that start at bit 1, and in
             * getKwArgsNode__field1_ of whichever node is passed as the inlining target. Bit 0
             * stays reserved for this node's own start case.
             */
            private static final ExpandKeywordStarargsNode INLINED_GET_KW_ARGS_NODE = ExpandKeywordStarargsNodeGen.inline(InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class, STATE_UPDATER.subUpdater(1, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getKwArgsNode__field1_", Node.class)));
            @Child private ReadArgumentNode argumentNode0;
            @Child private ReadArgumentNode argumentNode1;
            @Child private ReadArgumentNode argumentNode2;
            @Child private ReadArgumentNode argumentNode3;
            /**
             * Marked for unsafe access because the inlined keyword node reads and writes it
             * through STATE_UPDATER rather than as a plain field.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state0;
            /**
             * Stays null until the first pass through executeAndSpecialize stores the CallNode
             * used by start.
             */
            @Child private CallNode callNode;
            /**
             * Cached helper for start, also null until executeAndSpecialize stores it.
             */
            @Child private ExecutePositionalStarargsNode getArgsNode;
            /**
             * The inlined keyword node keeps its child here, reached by name through the
             * ReferenceField created above.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getKwArgsNode__field1_;

            private StartNewThreadNodeGen(ReadArgumentNode[] arguments) {
                // Copies up to four readers from the array; a null or shorter array leaves the
                // missing children null.
                this.argumentNode0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.argumentNode1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.argumentNode2 = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.argumentNode3 = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The mask is read before the arguments are evaluated, so all tests below use this
                // single snapshot.
                int state = state0;
                // All four readers run once, in order, before any check. The slow path reuses the
                // values instead of evaluating them again.
                Object argument0Value = this.argumentNode0.execute(frameValue);
                Object argument1Value = this.argumentNode1.execute(frameValue);
                Object argument2Value = this.argumentNode2.execute(frameValue);
                Object argument3Value = this.argumentNode3.execute(frameValue);
                // Only bit 0 matters here. The bits above it belong to the inlined keyword node
                // and say nothing about whether start has been set up.
                if ((state & 0b1) != 0 /* is-active start(VirtualFrame, Object, Object, Object, Object, Node, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode) */) {
                    CallNode callNodeValue = this.callNode;
                    // Both cached children are checked for null as well as the bit, so a node that
                    // has the bit but lacks a stored child still goes to the slow path.
                    if (callNodeValue != null) {
                        ExecutePositionalStarargsNode getArgsNodeValue = this.getArgsNode;
                        if (getArgsNodeValue != null) {
                            // Passing this node as the inlining target lets the shared
                            // INLINED_GET_KW_ARGS_NODE find its state bits and child field on this
                            // particular instance.
                            Node inliningTargetValue = this;
                            return start(frameValue, argument0Value, argument1Value, argument2Value, argument3Value, inliningTargetValue, callNodeValue, getArgsNodeValue, INLINED_GET_KW_ARGS_NODE);
                        }
                    }
                }
                // Discards compiled code before the cached children and state0 are written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argument0Value, argument1Value, argument2Value, argument3Value);
            }

            /**
             * Builds both cached children, publishes them, sets bit 0, and then calls start with
             * the same arguments. Any later visit replaces the stored children with new ones,
             * because nothing here reuses existing caches.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state = state0;
                Node inliningTarget = null;
                inliningTarget = this;
                // insert adopts the new CallNode into this node's tree before it is stored in a
                // field.
                CallNode callNodeValue = this.insert((CallNode.create()));
                // Enforces the cache rule that the initializer never returns null. A null value
                // would throw NullPointerException with this message instead of being stored.
                Objects.requireNonNull(callNodeValue, "Specialization 'start(VirtualFrame, Object, Object, Object, Object, Node, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the new child's initialization visible before the field write below.
                // Another thread that reads callNode without locking then sees a fully built node.
                VarHandle.storeStoreFence();
                this.callNode = callNodeValue;
                // Built and adopted the same way as the call node, with the same null check and
                // fence before the field is set.
                ExecutePositionalStarargsNode getArgsNodeValue = this.insert((ExecutePositionalStarargsNode.create()));
                Objects.requireNonNull(getArgsNodeValue, "Specialization 'start(VirtualFrame, Object, Object, Object, Object, Node, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode)' cache 'getArgsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getArgsNode = getArgsNodeValue;
                // Bit 0 is set only after both children are stored. A reader that sees the bit
                // also sees the children, and the null checks in execute cover the rest.
                this.state0 = state = state | 0b1 /* add-active start(VirtualFrame, Object, Object, Object, Object, Node, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode) */;
                return start(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, inliningTarget, callNodeValue, getArgsNodeValue, INLINED_GET_KW_ARGS_NODE);
            }

            @Override
            public NodeCost getCost() {
                int state = state0;
                // Tests only bit 0. A plain comparison of the mask with zero would count the
                // inlined node's bits and could report MONOMORPHIC before start was ever chosen.
                if ((state & 0b1) == 0 /* is-notActive start(VirtualFrame, Object, Object, Object, Object, Node, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for a node that takes no arguments and returns the result of setSentinel.
     */
    @GeneratedBy(ThreadModuleBuiltins.SetSentinelNode.class)
    static final class SetSentinelNodeFactory implements NodeFactory<ThreadModuleBuiltins.SetSentinelNode> {

        private static final ThreadModuleBuiltinsFactory.SetSentinelNodeFactory SET_SENTINEL_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.SetSentinelNodeFactory();

        private SetSentinelNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.SetSentinelNode> getNodeClass() {
            return ThreadModuleBuiltins.SetSentinelNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Empty, because execute uses no children and no argument values.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @Override
        public ThreadModuleBuiltins.SetSentinelNode createNode(Object... arguments) {
            // The single argument must be null or a ReadArgumentNode[]; the array is then ignored
            // by the constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return ThreadModuleBuiltinsFactory.SetSentinelNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ThreadModuleBuiltins.SetSentinelNode> getInstance() {
            return ThreadModuleBuiltinsFactory.SetSentinelNodeFactory.SET_SENTINEL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.SetSentinelNode create(ReadArgumentNode[] arguments) {
            return new ThreadModuleBuiltinsFactory.SetSentinelNodeFactory.SetSentinelNodeGen(arguments);
        }

        @GeneratedBy(ThreadModuleBuiltins.SetSentinelNode.class)
        static final class SetSentinelNodeGen extends ThreadModuleBuiltins.SetSentinelNode {

            private SetSentinelNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls setSentinel on every execution, without guards or state.
                return this.setSentinel();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for a node whose one value arrives through executeWithoutClinic and must be an
     * Integer before getCount is called.
     */
    @GeneratedBy(ThreadModuleBuiltins.InterruptMainThreadNode.class)
    static final class InterruptMainThreadNodeFactory implements NodeFactory<ThreadModuleBuiltins.InterruptMainThreadNode> {

        private static final ThreadModuleBuiltinsFactory.InterruptMainThreadNodeFactory INTERRUPT_MAIN_THREAD_NODE_FACTORY_INSTANCE = new ThreadModuleBuiltinsFactory.InterruptMainThreadNodeFactory();

        private InterruptMainThreadNodeFactory() {
        }

        @Override
        public Class<ThreadModuleBuiltins.InterruptMainThreadNode> getNodeClass() {
            return ThreadModuleBuiltins.InterruptMainThreadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, for the value handed to executeWithoutClinic.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ThreadModuleBuiltins.InterruptMainThreadNode createNode(Object... arguments) {
            // Accepts only zero arguments; any other call throws IllegalArgumentException.
            if (arguments.length == 0) {
                return ThreadModuleBuiltinsFactory.InterruptMainThreadNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ThreadModuleBuiltins.InterruptMainThreadNode> getInstance() {
            return ThreadModuleBuiltinsFactory.InterruptMainThreadNodeFactory.INTERRUPT_MAIN_THREAD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ThreadModuleBuiltins.InterruptMainThreadNode create() {
            return new ThreadModuleBuiltinsFactory.InterruptMainThreadNodeFactory.InterruptMainThreadNodeGen();
        }

        @GeneratedBy(ThreadModuleBuiltins.InterruptMainThreadNode.class)
        static final class InterruptMainThreadNodeGen extends ThreadModuleBuiltins.InterruptMainThreadNode {

            /**
             * Bit 0 is set once an Integer argument has been seen.
             */
            @CompilerDirectives.CompilationFinal private int state0;

            private InterruptMainThreadNodeGen() {
            }

            /**
             * Overrides executeWithoutClinic, not execute. The value must arrive as a boxed
             * Integer for the fast path.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state = state0;
                // The fast path runs only when bit 0 is set and the value is an Integer. A Long,
                // for example, always falls through, and the slow path then rejects it.
                if (state != 0 /* is-active getCount(int) */) {
                    if (arg0Value instanceof Integer) {
                        int arg0Value_ = (int) arg0Value;
                        return this.getCount(arg0Value_);
                    }
                }
                // Discards compiled code before the slow path may change the compilation-final
                // mask.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets bit 0 and unboxes the Integer for getCount. Any other type leaves the mask
             * unchanged and throws UnsupportedSpecializationException with a null node slot.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state = state0;
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    this.state0 = state = state | 0b1 /* add-active getCount(int) */;
                    return this.getCount(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // UNINITIALIZED until an Integer has been seen, MONOMORPHIC afterwards.
                int state = state0;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
