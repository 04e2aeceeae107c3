/*
 * Turns each builtin of AsyncioModuleBuiltins into an executable node, and getFactories gathers
 * the nine singleton factories that build these nodes. A node reads its Python arguments either
 * through ReadArgumentNode children or as an execute parameter. It then passes them, with cached
 * helper nodes, to the same-named method of its base class. Every node except
 * InternalGetRunningLoop and InternalSetRunningLoop starts uninitialized: its first execution
 * leaves compiled code, inserts its helpers and only then sets bit 0 of state_0_, and later calls
 * take the fast path. In the four task nodes, state_0_ is shared, with higher bits holding the
 * state of statically inlined dictionary or method-call nodes.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.lib.PyDictDelItem;
import com.oracle.graal.python.lib.PyDictDelItemNodeGen;
import com.oracle.graal.python.lib.PyDictGetItem;
import com.oracle.graal.python.lib.PyDictGetItemNodeGen;
import com.oracle.graal.python.lib.PyDictSetItem;
import com.oracle.graal.python.lib.PyDictSetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.statement.AbstractImportNode;
import com.oracle.graal.python.nodes.statement.AbstractImportNodeFactory;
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
 * Holder class with no state of its own; the nested factory classes are reached either through
 * getFactories or directly through their static create methods.
 */
@GeneratedBy(AsyncioModuleBuiltins.class)
public final class AsyncioModuleBuiltinsFactory {

    /**
     * Builds a new fixed-size list on each call, backed by a fresh array, so a caller can replace
     * entries but not add or remove them; the factories inside are the shared singletons.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The order here decides the order callers see; each getInstance call returns the same
        // instance every time, so two calls to getFactories yield lists holding identical factory
        // objects.
        return Arrays.asList(new NodeFactory[]{GetRunningLoopFactory.getInstance(),
                InternalGetRunningLoopFactory.getInstance(), InternalSetRunningLoopFactory.getInstance(),
                GetEventLoopFactory.getInstance(), DeprGetEventLoopFactory.getInstance(),
                EnterTaskFactory.getInstance(), LeaveTaskFactory.getInstance(), RegisterTaskFactory.getInstance(),
                UnregisterTaskFactory.getInstance()});
    }

    /**
     * Factory for the zero-argument GetRunningLoop builtin; it is stateless, and every caller
     * shares the single instance in GET_RUNNING_LOOP_FACTORY_INSTANCE.
     */
    @GeneratedBy(AsyncioModuleBuiltins.GetRunningLoop.class)
    public static final class GetRunningLoopFactory implements NodeFactory<AsyncioModuleBuiltins.GetRunningLoop> {

        /**
         * The private constructor keeps the static field below as the only instance.
         */
        private GetRunningLoopFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.GetRunningLoop> getNodeClass() {
            return AsyncioModuleBuiltins.GetRunningLoop.class;
        }

        /**
         * Empty because execute takes only the frame: this node receives no values from child
         * nodes through its execute signature.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        /**
         * The one accepted constructor shape is a single ReadArgumentNode array, which matches
         * create below and the check in createNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AsyncioModuleBuiltins.GetRunningLoop createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; a null
            // array is let through, so create(null) is a valid call here.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0].getClass().isArray() && (ReadArgumentNode[].class.isInstance(arguments[0])))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                // Any other argument count or type, for example two arrays or a plain Object, is
                // rejected here, before any node is built.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The field it returns is declared further down, but it is static final, so it is set when
         * the class initializes, before any call can reach this method.
         */
        public static NodeFactory<AsyncioModuleBuiltins.GetRunningLoop> getInstance() {
            return GET_RUNNING_LOOP_FACTORY_INSTANCE;
        }

        private static final GetRunningLoopFactory GET_RUNNING_LOOP_FACTORY_INSTANCE = new GetRunningLoopFactory();

        /**
         * NeverDefault marks that this method returns a fresh non-null node on each call, so it
         * can serve as a cache initializer without a null check.
         */
        @NeverDefault
        public static AsyncioModuleBuiltins.GetRunningLoop create(ReadArgumentNode[] arguments) {
            // The array goes to a constructor that ignores it, so the argument nodes passed in
            // here have no effect on the result.
            return new GetRunningLoopNodeGen(arguments);
        }

        /**
         * Single-specialization node: it caches one PRaiseNode and, once that is present, passes
         * it on each call to getCurrentLoop.
         */
        @GeneratedBy(AsyncioModuleBuiltins.GetRunningLoop.class)
        public static final class GetRunningLoopNodeGen extends AsyncioModuleBuiltins.GetRunningLoop {

            /**
             * Bit 0 set means the specialization is active. CompilationFinal lets compiled code
             * treat the value as a constant, which is why every change to it goes through
             * transferToInterpreterAndInvalidate first.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until the first execution inserts it; the fast path reads it into a local so
             * that a single read is both null-checked and used.
             */
            @Child private PRaiseNode raise_;

            private GetRunningLoopNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the state once into a local, so the check and the branch taken agree even
                // if another thread specializes meanwhile.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active getCurrentLoop(PRaiseNode) */) {
                    PRaiseNode raiseCached = raise_;
                    // The state bit alone is not enough: the cached child must also be non-null.
                    // If it is missing, control falls through to specialization again instead of
                    // passing null to getCurrentLoop.
                    if (raiseCached != null) {
                        return getCurrentLoop(raiseCached);
                    }
                }
                // Deoptimizes any compiled code for this node and invalidates it before the state
                // changes, so no compiled version keeps treating the old state as a constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize();
            }

            /**
             * Slow path taken on first use. It inserts the PRaiseNode, publishes it, marks the
             * specialization active, and answers this same call through getCurrentLoop.
             */
            private Object executeAndSpecialize() {
                int state_0 = state_0_;
                // insert adopts the new node as a child of this node, so it is part of the tree
                // and sees the right parent.
                PRaiseNode raiseValue = (PRaiseNode) this.insert(PRaiseNode.create());
                // Guards the rule that the cache initializer never yields null; a null here fails
                // at once with this message instead of later on the fast path.
                Objects.requireNonNull(raiseValue, "Specialization 'getCurrentLoop(PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Ensures the writes that built the child node are visible to other threads before
                // the reference to it is stored in the field.
                VarHandle.storeStoreFence();
                this.raise_ = raiseValue;
                // The bit is set only after raise_ is stored, so a reader that sees the bit finds
                // the child in place. OR keeps any other bits, although this node uses only bit 0.
                state_0 = state_0 | 0b1 /* add-active getCurrentLoop(PRaiseNode) */;
                state_0_ = state_0;
                // Uses the local raiseValue rather than re-reading the field, so this call works
                // on exactly the node it just inserted.
                return getCurrentLoop(raiseValue);
            }

            /**
             * Reports UNINITIALIZED until the first execution sets the state, and MONOMORPHIC
             * after, since only one specialization exists.
             */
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

    /**
     * Factory for InternalGetRunningLoop, shaped like the one above: it takes one ReadArgumentNode
     * array and has one shared instance.
     */
    @GeneratedBy(AsyncioModuleBuiltins.InternalGetRunningLoop.class)
    public static final class InternalGetRunningLoopFactory implements NodeFactory<AsyncioModuleBuiltins.InternalGetRunningLoop> {

        private InternalGetRunningLoopFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.InternalGetRunningLoop> getNodeClass() {
            return AsyncioModuleBuiltins.InternalGetRunningLoop.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Empty: execute takes only the frame, and the node reads no arguments through
            // children.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AsyncioModuleBuiltins.InternalGetRunningLoop createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0].getClass().isArray() && (ReadArgumentNode[].class.isInstance(arguments[0])))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AsyncioModuleBuiltins.InternalGetRunningLoop> getInstance() {
            return INTERNAL_GET_RUNNING_LOOP_FACTORY_INSTANCE;
        }

        private static final InternalGetRunningLoopFactory INTERNAL_GET_RUNNING_LOOP_FACTORY_INSTANCE = new InternalGetRunningLoopFactory();

        @NeverDefault
        public static AsyncioModuleBuiltins.InternalGetRunningLoop create(ReadArgumentNode[] arguments) {
            // As with GetRunningLoop, the argument array goes to a constructor that drops it.
            return new InternalGetRunningLoopNodeGen(arguments);
        }

        /**
         * Has no cached children and no state field: every execution calls getCurrentLoop
         * directly, so there is no slow path to leave.
         */
        @GeneratedBy(AsyncioModuleBuiltins.InternalGetRunningLoop.class)
        public static final class InternalGetRunningLoopNodeGen extends AsyncioModuleBuiltins.InternalGetRunningLoop {

            private InternalGetRunningLoopNodeGen(ReadArgumentNode[] arguments) {
            }

            /**
             * Never deoptimizes on its own because nothing here is specialized; the frame is not
             * passed on.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return getCurrentLoop();
            }

            /**
             * Fixed at MONOMORPHIC because the node has no uninitialized phase.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for InternalSetRunningLoop. Unlike the factories above, it creates its node from no
     * arguments, and the single Python value arrives through execute.
     */
    @GeneratedBy(AsyncioModuleBuiltins.InternalSetRunningLoop.class)
    public static final class InternalSetRunningLoopFactory implements NodeFactory<AsyncioModuleBuiltins.InternalSetRunningLoop> {

        private InternalSetRunningLoopFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.InternalSetRunningLoop> getNodeClass() {
            return AsyncioModuleBuiltins.InternalSetRunningLoop.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry: the caller supplies one value to execute, and it reaches the node as
            // arg0Value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only constructor takes no parameters, so createNode below accepts an empty
            // argument list and nothing else.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public AsyncioModuleBuiltins.InternalSetRunningLoop createNode(Object... arguments) {
            // Any non-empty argument array is rejected, including a single null.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AsyncioModuleBuiltins.InternalSetRunningLoop> getInstance() {
            return INTERNAL_SET_RUNNING_LOOP_FACTORY_INSTANCE;
        }

        private static final InternalSetRunningLoopFactory INTERNAL_SET_RUNNING_LOOP_FACTORY_INSTANCE = new InternalSetRunningLoopFactory();

        @NeverDefault
        public static AsyncioModuleBuiltins.InternalSetRunningLoop create() {
            return new InternalSetRunningLoopNodeGen();
        }

        /**
         * Stateless node that hands its one argument straight to setCurrentLoop and returns that
         * method's result.
         */
        @GeneratedBy(AsyncioModuleBuiltins.InternalSetRunningLoop.class)
        public static final class InternalSetRunningLoopNodeGen extends AsyncioModuleBuiltins.InternalSetRunningLoop {

            private InternalSetRunningLoopNodeGen() {
            }

            /**
             * The frame is not used; arg0Value goes through unchanged with no type check, so
             * setCurrentLoop receives any object, including null.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                return setCurrentLoop(arg0Value);
            }

            /**
             * Always MONOMORPHIC because there is nothing to specialize.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for GetEventLoop, which takes one value through execute and is built with no
     * constructor arguments.
     */
    @GeneratedBy(AsyncioModuleBuiltins.GetEventLoop.class)
    public static final class GetEventLoopFactory implements NodeFactory<AsyncioModuleBuiltins.GetEventLoop> {

        private GetEventLoopFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.GetEventLoop> getNodeClass() {
            return AsyncioModuleBuiltins.GetEventLoop.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The single Node entry matches the one Object parameter of execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public AsyncioModuleBuiltins.GetEventLoop createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AsyncioModuleBuiltins.GetEventLoop> getInstance() {
            return GET_EVENT_LOOP_FACTORY_INSTANCE;
        }

        private static final GetEventLoopFactory GET_EVENT_LOOP_FACTORY_INSTANCE = new GetEventLoopFactory();

        @NeverDefault
        public static AsyncioModuleBuiltins.GetEventLoop create() {
            // Each call returns a new uninitialized node; DeprGetEventLoopNodeGen also calls this
            // to build its own cached child.
            return new GetEventLoopNodeGen();
        }

        /**
         * Single-specialization node that caches five helpers: two CallNodes, one ImportName and
         * two fixed attribute readers. It passes them all to getCurrentLoop.
         */
        @GeneratedBy(AsyncioModuleBuiltins.GetEventLoop.class)
        public static final class GetEventLoopNodeGen extends AsyncioModuleBuiltins.GetEventLoop {

            /**
             * Bit 0 marks that all five helpers below were inserted; zero means the node has never
             * run.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * The two CallNodes are separate instances, so each call site they serve keeps its own
             * inline caches.
             */
            @Child private CallNode callGetPolicy_;
            @Child private CallNode callGetLoop_;
            /**
             * Import helper built through AbstractImportNodeFactory and handed to getCurrentLoop
             * with the other caches.
             */
            @Child private AbstractImportNode.ImportName importName_;
            /**
             * Reads the attribute named by AsyncioModuleBuiltins.T_GET_EVENT_LOOP; the field below
             * reads T_GET_EVENT_LOOP_POLICY. Each name is fixed when the node is built.
             */
            @Child private GetAttributeNode.GetFixedAttributeNode getGetLoop_;
            @Child private GetAttributeNode.GetFixedAttributeNode getGetLoopPolicy_;

            private GetEventLoopNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // One read of the state decides the path; the five cached fields are then each
                // copied into locals.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active getCurrentLoop(VirtualFrame, Object, CallNode, CallNode, ImportName, GetFixedAttributeNode, GetFixedAttributeNode) */) {
                    CallNode callGetPolicyCached = callGetPolicy_;
                    CallNode callGetLoopCached = callGetLoop_;
                    AbstractImportNode.ImportName importNameCached = importName_;
                    GetAttributeNode.GetFixedAttributeNode getGetLoopCached = getGetLoop_;
                    GetAttributeNode.GetFixedAttributeNode getGetLoopPolicyCached = getGetLoopPolicy_;
                    // All five must be non-null to use the fast path. If any one is missing, even
                    // with the state bit set, the node goes back through specialization instead of
                    // passing null.
                    if (callGetPolicyCached != null
                        && callGetLoopCached != null
                        && importNameCached != null
                        && getGetLoopCached != null
                        && getGetLoopPolicyCached != null) {
                        // The frame is passed on because getCurrentLoop receives a VirtualFrame,
                        // unlike GetRunningLoop, which receives none.
                        return getCurrentLoop(frameValue, arg0Value, callGetPolicyCached, callGetLoopCached, importNameCached, getGetLoopCached, getGetLoopPolicyCached);
                    }
                }
                // Leaves compiled code before executeAndSpecialize writes the CompilationFinal
                // state and child fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Inserts the five helpers in a fixed order, publishing each behind its own fence,
             * then sets the state bit last and answers this call with the fresh locals.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Each cache follows the same three steps: insert as child, require non-null,
                // fence, then store the field.
                CallNode callGetPolicyValue = (CallNode) this.insert(CallNode.create());
                Objects.requireNonNull(callGetPolicyValue, "Specialization 'getCurrentLoop(VirtualFrame, Object, CallNode, CallNode, ImportName, GetFixedAttributeNode, GetFixedAttributeNode)' cache 'callGetPolicy' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callGetPolicy_ = callGetPolicyValue;
                CallNode callGetLoopValue = (CallNode) this.insert(CallNode.create());
                Objects.requireNonNull(callGetLoopValue, "Specialization 'getCurrentLoop(VirtualFrame, Object, CallNode, CallNode, ImportName, GetFixedAttributeNode, GetFixedAttributeNode)' cache 'callGetLoop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callGetLoop_ = callGetLoopValue;
                // Built through the ImportName node class's static create, not a constructor; the
                // cast back to the abstract type is what the field holds.
                AbstractImportNode.ImportName importNameValue = (AbstractImportNode.ImportName) this.insert(AbstractImportNodeFactory.ImportNameNodeGen.create());
                Objects.requireNonNull(importNameValue, "Specialization 'getCurrentLoop(VirtualFrame, Object, CallNode, CallNode, ImportName, GetFixedAttributeNode, GetFixedAttributeNode)' cache 'importName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.importName_ = importNameValue;
                // The attribute name is bound into the node at creation, so this child always
                // reads that one attribute, whatever object it is given.
                GetAttributeNode.GetFixedAttributeNode getGetLoopValue = (GetAttributeNode.GetFixedAttributeNode) this.insert(GetAttributeNode.GetFixedAttributeNode.create(AsyncioModuleBuiltins.T_GET_EVENT_LOOP));
                Objects.requireNonNull(getGetLoopValue, "Specialization 'getCurrentLoop(VirtualFrame, Object, CallNode, CallNode, ImportName, GetFixedAttributeNode, GetFixedAttributeNode)' cache 'getGetLoop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getGetLoop_ = getGetLoopValue;
                // Same kind of node as the one above but bound to T_GET_EVENT_LOOP_POLICY; mixing
                // up the two fields would pass the readers to getCurrentLoop in swapped positions.
                GetAttributeNode.GetFixedAttributeNode getGetLoopPolicyValue = (GetAttributeNode.GetFixedAttributeNode) this.insert(GetAttributeNode.GetFixedAttributeNode.create(AsyncioModuleBuiltins.T_GET_EVENT_LOOP_POLICY));
                Objects.requireNonNull(getGetLoopPolicyValue, "Specialization 'getCurrentLoop(VirtualFrame, Object, CallNode, CallNode, ImportName, GetFixedAttributeNode, GetFixedAttributeNode)' cache 'getGetLoopPolicy' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getGetLoopPolicy_ = getGetLoopPolicyValue;
                // The state bit is set only after all five fields hold their nodes, so a thread
                // that sees the bit expects them, and the null checks cover any case where it does
                // not see them yet.
                state_0 = state_0 | 0b1 /* add-active getCurrentLoop(VirtualFrame, Object, CallNode, CallNode, ImportName, GetFixedAttributeNode, GetFixedAttributeNode) */;
                state_0_ = state_0;
                // The locals, not the fields, are passed, so this call uses exactly the helpers
                // just inserted.
                return getCurrentLoop(frameValue, arg0Value, callGetPolicyValue, callGetLoopValue, importNameValue, getGetLoopValue, getGetLoopPolicyValue);
            }

            /**
             * UNINITIALIZED until the first execution, MONOMORPHIC afterwards.
             */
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

    /**
     * Factory for DeprGetEventLoop; it has the same shape as GetEventLoopFactory, with no
     * constructor arguments and one execute value.
     */
    @GeneratedBy(AsyncioModuleBuiltins.DeprGetEventLoop.class)
    public static final class DeprGetEventLoopFactory implements NodeFactory<AsyncioModuleBuiltins.DeprGetEventLoop> {

        private DeprGetEventLoopFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.DeprGetEventLoop> getNodeClass() {
            return AsyncioModuleBuiltins.DeprGetEventLoop.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public AsyncioModuleBuiltins.DeprGetEventLoop createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AsyncioModuleBuiltins.DeprGetEventLoop> getInstance() {
            return DEPR_GET_EVENT_LOOP_FACTORY_INSTANCE;
        }

        private static final DeprGetEventLoopFactory DEPR_GET_EVENT_LOOP_FACTORY_INSTANCE = new DeprGetEventLoopFactory();

        @NeverDefault
        public static AsyncioModuleBuiltins.DeprGetEventLoop create() {
            return new DeprGetEventLoopNodeGen();
        }

        /**
         * Wraps a GetEventLoop node as a cached child and passes it, with the frame and the
         * argument, to getCurrentLoop.
         */
        @GeneratedBy(AsyncioModuleBuiltins.DeprGetEventLoop.class)
        public static final class DeprGetEventLoopNodeGen extends AsyncioModuleBuiltins.DeprGetEventLoop {

            /**
             * Only bit 0 is used, and only for the cached GetEventLoop child.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Holds a full GetEventLoopNodeGen with its own state, so that child specializes
             * separately the first time it runs.
             */
            @Child private AsyncioModuleBuiltins.GetEventLoop getLoop_;

            private DeprGetEventLoopNodeGen() {
            }

            /**
             * The fast path needs both the state bit and a non-null child; otherwise it falls back
             * to specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active getCurrentLoop(VirtualFrame, Object, GetEventLoop) */) {
                    AsyncioModuleBuiltins.GetEventLoop getLoopCached = getLoop_;
                    if (getLoopCached != null) {
                        return getCurrentLoop(frameValue, arg0Value, getLoopCached);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Builds the child through GetEventLoopFactory.create, publishes it behind a fence,
             * sets bit 0, and completes this call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The child comes from the static create, not from the factory singleton's
                // createNode, so no argument-shape check applies here.
                AsyncioModuleBuiltins.GetEventLoop getLoopValue = (AsyncioModuleBuiltins.GetEventLoop) this.insert(GetEventLoopFactory.create());
                Objects.requireNonNull(getLoopValue, "Specialization 'getCurrentLoop(VirtualFrame, Object, GetEventLoop)' cache 'getLoop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getLoop_ = getLoopValue;
                state_0 = state_0 | 0b1 /* add-active getCurrentLoop(VirtualFrame, Object, GetEventLoop) */;
                state_0_ = state_0;
                // The freshly inserted child runs its own first-time specialization inside
                // getCurrentLoop when it is executed there.
                return getCurrentLoop(frameValue, arg0Value, getLoopValue);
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

    /**
     * Factory for EnterTask, which reads three Python arguments through ReadArgumentNode children
     * taken from the array passed to create.
     */
    @GeneratedBy(AsyncioModuleBuiltins.EnterTask.class)
    public static final class EnterTaskFactory implements NodeFactory<AsyncioModuleBuiltins.EnterTask> {

        private EnterTaskFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.EnterTask> getNodeClass() {
            return AsyncioModuleBuiltins.EnterTask.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three ReadArgumentNode entries: the node evaluates three children, in order, at the
            // start of each execute.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AsyncioModuleBuiltins.EnterTask createNode(Object... arguments) {
            // A null array is accepted here and reaches the constructor, which then stores null in
            // all three argument fields.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0].getClass().isArray() && (ReadArgumentNode[].class.isInstance(arguments[0])))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AsyncioModuleBuiltins.EnterTask> getInstance() {
            return ENTER_TASK_FACTORY_INSTANCE;
        }

        private static final EnterTaskFactory ENTER_TASK_FACTORY_INSTANCE = new EnterTaskFactory();

        @NeverDefault
        public static AsyncioModuleBuiltins.EnterTask create(ReadArgumentNode[] arguments) {
            return new EnterTaskNodeGen(arguments);
        }

        /**
         * Node whose single specialization requires the first argument to be a PythonModule. It
         * uses a cached PRaiseNode and two inlined nodes, a dict setter and a dict getter, whose
         * state lives in this node's own fields.
         */
        @GeneratedBy(AsyncioModuleBuiltins.EnterTask.class)
        public static final class EnterTaskNodeGen extends AsyncioModuleBuiltins.EnterTask {

            /**
             * Handle on state_0_ through which the inlined nodes read and write their own bit
             * ranges of the same int.
             */
            private static final InlineSupport.StateField STATE_0_EnterTask_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Children for the three arguments; the constructor fills each only if the array is
             * long enough, so a shorter array leaves the later ones null.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Bit 0 is this node's specialization bit; bits from 1 up belong to INLINED_SET_ and
             * INLINED_GET_, so state_0_ as a whole is not zero or one.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child and int slots that INLINED_SET_ reads and writes by field name; they are part
             * of the inlined node's state, not of this class's own logic.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node set__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set__field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set__field3_;
            /**
             * Five child slots owned by INLINED_GET_, found by the names given in its field
             * lookups at the bottom of the class.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node get__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field5_;
            /**
             * The only cached child specific to enterTask; it is set in executeAndSpecialize
             * before bit 0.
             */
            @Child private PRaiseNode raise_;

            private EnterTaskNodeGen(ReadArgumentNode[] arguments) {
                // Index 0 is taken only if the array is non-null and has at least one element; for
                // example an array of length 2 fills the first two fields and leaves arguments2_
                // null.
                this.arguments0_ = arguments != null  && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null  && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null  && 2 < arguments.length ? arguments[2] : null;
            }

            /**
             * Evaluates all three arguments before looking at the state, so side effects of
             * argument reading happen even when the call goes on to fail specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arg0Value_ = arguments0_.execute(frameValue);
                Object arg1Value_ = arguments1_.execute(frameValue);
                Object arg2Value_ = arguments2_.execute(frameValue);
                // Masks with 0b1 because the higher bits of state_0_ belong to the inlined nodes;
                // comparing the whole int with zero would give wrong answers once they record
                // state.
                if ((state_0 & 0b1) != 0 /* is-active enterTask(VirtualFrame, PythonModule, Object, Object, Node, PyDictSetItem, PyDictGetItem, PRaiseNode) */) {
                    // The specialization guard is rechecked on every call: a non-module first
                    // argument skips the fast path, even after the node is specialized.
                    if (arg0Value_ instanceof PythonModule) {
                        PythonModule arg0Value__ = (PythonModule) arg0Value_;
                        PRaiseNode raiseCached = raise_;
                        if (raiseCached != null) {
                            // The node that holds the inlined fields; the static INLINED_ objects
                            // use it to find this instance's state, so the same static objects
                            // serve every EnterTask node.
                            Node inliningTarget = this;
                            // Passes the shared static inlined nodes along with this node as their
                            // target, so they act on this instance's fields and bits.
                            return enterTask(frameValue, arg0Value__, arg1Value_, arg2Value_, inliningTarget, INLINED_SET_, INLINED_GET_, raiseCached);
                        }
                    }
                }
                // Reached on first use, when raise_ is missing, or when the first argument is not
                // a PythonModule; in each case compiled code is left first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_);
            }

            /**
             * Receives the already evaluated values, so the argument children are not executed a
             * second time.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // The only accepted case. For a PythonModule it inserts the PRaiseNode, sets bit 0
                // and runs enterTask; any other first argument ends in the exception below.
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    Node inliningTarget = this;
                    // The inlined set and get nodes need no insertion here; their state slots
                    // already exist as fields of this node.
                    PRaiseNode raiseValue = (PRaiseNode) this.insert(PRaiseNode.create());
                    Objects.requireNonNull(raiseValue, "Specialization 'enterTask(VirtualFrame, PythonModule, Object, Object, Node, PyDictSetItem, PyDictGetItem, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raise_ = raiseValue;
                    // ORs bit 0 into the freshly read state, leaving bits 1 and up, which belong
                    // to the inlined nodes, as they were.
                    state_0 = state_0 | 0b1 /* add-active enterTask(VirtualFrame, PythonModule, Object, Object, Node, PyDictSetItem, PyDictGetItem, PRaiseNode) */;
                    state_0_ = state_0;
                    return enterTask(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget, INLINED_SET_, INLINED_GET_, raiseValue);
                }
                // Carries the three argument nodes and the three values, so the error can show
                // which inputs matched no specialization; the second and third values are never
                // checked.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Looks only at bit 0, so inlined-node bits never make the node look initialized.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * The dict setter's state sits in state_0_ starting at bit 1 and spans 3 bits, that is
             * bits 1 to 3, with one child and two int fields named by string. Renaming any of
             * those fields breaks this lookup when the class initializes.
             */
            private static final PyDictSetItem INLINED_SET_ = PyDictSetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictSetItem.class, STATE_0_EnterTask_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set__field1_", Node.class), InlineSupport.IntField.create(MethodHandles.lookup(), "set__field2_"), InlineSupport.IntField.create(MethodHandles.lookup(), "set__field3_")));
            /**
             * The dict getter starts at bit 4 and spans 11 bits, that is bits 4 to 14, so it
             * follows the setter's bits 1 to 3 without overlap. Its five child fields are found by
             * the names given here.
             */
            private static final PyDictGetItem INLINED_GET_ = PyDictGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictGetItem.class, STATE_0_EnterTask_UPDATER.subUpdater(4, 11), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field5_", Node.class)));
        }
    }

    /**
     * Factory for LeaveTask; it has the same three-argument shape as EnterTaskFactory but builds a
     * node that deletes dict items instead of setting them.
     */
    @GeneratedBy(AsyncioModuleBuiltins.LeaveTask.class)
    public static final class LeaveTaskFactory implements NodeFactory<AsyncioModuleBuiltins.LeaveTask> {

        private LeaveTaskFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.LeaveTask> getNodeClass() {
            return AsyncioModuleBuiltins.LeaveTask.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three ReadArgumentNode children are evaluated in order at the start of each execute.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AsyncioModuleBuiltins.LeaveTask createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0].getClass().isArray() && (ReadArgumentNode[].class.isInstance(arguments[0])))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AsyncioModuleBuiltins.LeaveTask> getInstance() {
            return LEAVE_TASK_FACTORY_INSTANCE;
        }

        private static final LeaveTaskFactory LEAVE_TASK_FACTORY_INSTANCE = new LeaveTaskFactory();

        @NeverDefault
        public static AsyncioModuleBuiltins.LeaveTask create(ReadArgumentNode[] arguments) {
            return new LeaveTaskNodeGen(arguments);
        }

        /**
         * Mirror of the EnterTask node. The first argument must be a PythonModule, and leaveTask
         * receives a cached PRaiseNode with inlined dict delete and get nodes that keep their
         * state in this node.
         */
        @GeneratedBy(AsyncioModuleBuiltins.LeaveTask.class)
        public static final class LeaveTaskNodeGen extends AsyncioModuleBuiltins.LeaveTask {

            /**
             * Gives the inlined nodes access to their bit ranges inside state_0_.
             */
            private static final InlineSupport.StateField STATE_0_LeaveTask_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Bit 0 is the leaveTask specialization bit; higher bits belong to INLINED_DEL_ and
             * INLINED_GET_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Three child slots owned by INLINED_DEL_, followed by five owned by INLINED_GET_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node del__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node del__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node del__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node get__field5_;
            @Child private PRaiseNode raise_;

            /**
             * A null or short array leaves the unfilled argument fields null.
             */
            private LeaveTaskNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null  && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null  && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null  && 2 < arguments.length ? arguments[2] : null;
            }

            /**
             * All three arguments are evaluated before the state check and are then passed on
             * unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arg0Value_ = arguments0_.execute(frameValue);
                Object arg1Value_ = arguments1_.execute(frameValue);
                Object arg2Value_ = arguments2_.execute(frameValue);
                // Only bit 0 is tested, for the same reason as in EnterTask: the higher bits hold
                // inlined-node state.
                if ((state_0 & 0b1) != 0 /* is-active leaveTask(VirtualFrame, PythonModule, Object, Object, Node, PyDictDelItem, PyDictGetItem, PRaiseNode) */) {
                    if (arg0Value_ instanceof PythonModule) {
                        PythonModule arg0Value__ = (PythonModule) arg0Value_;
                        PRaiseNode raiseCached = raise_;
                        if (raiseCached != null) {
                            Node inliningTarget = this;
                            // This node is the inlining target, so the shared static INLINED_DEL_
                            // and INLINED_GET_ act on this instance's fields.
                            return leaveTask(frameValue, arg0Value__, arg1Value_, arg2Value_, inliningTarget, INLINED_DEL_, INLINED_GET_, raiseCached);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_);
            }

            /**
             * The slow path accepts only a PythonModule first argument; it inserts raise_, sets
             * bit 0 without disturbing the higher bits, and runs leaveTask.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    Node inliningTarget = this;
                    PRaiseNode raiseValue = (PRaiseNode) this.insert(PRaiseNode.create());
                    Objects.requireNonNull(raiseValue, "Specialization 'leaveTask(VirtualFrame, PythonModule, Object, Object, Node, PyDictDelItem, PyDictGetItem, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raise_ = raiseValue;
                    state_0 = state_0 | 0b1 /* add-active leaveTask(VirtualFrame, PythonModule, Object, Object, Node, PyDictDelItem, PyDictGetItem, PRaiseNode) */;
                    state_0_ = state_0;
                    return leaveTask(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget, INLINED_DEL_, INLINED_GET_, raiseValue);
                }
                // Any other first argument gives an UnsupportedSpecializationException carrying
                // all three argument nodes and values.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Bit 0 alone decides the reported cost.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * The dict delete node occupies state_0_ from bit 1 for 6 bits, that is bits 1 to 6,
             * and uses three child fields named by string.
             */
            private static final PyDictDelItem INLINED_DEL_ = PyDictDelItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictDelItem.class, STATE_0_LeaveTask_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "del__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "del__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "del__field3_", Node.class)));
            /**
             * The dict getter starts at bit 7 for 11 bits, that is bits 7 to 17, just above the
             * delete node's range. In EnterTask the same getter starts at bit 4, because the
             * setter before it takes only 3 bits.
             */
            private static final PyDictGetItem INLINED_GET_ = PyDictGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyDictGetItem.class, STATE_0_LeaveTask_UPDATER.subUpdater(7, 11), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get__field5_", Node.class)));
        }
    }

    /**
     * Factory for RegisterTask, which reads two Python arguments through ReadArgumentNode
     * children.
     */
    @GeneratedBy(AsyncioModuleBuiltins.RegisterTask.class)
    public static final class RegisterTaskFactory implements NodeFactory<AsyncioModuleBuiltins.RegisterTask> {

        private RegisterTaskFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.RegisterTask> getNodeClass() {
            return AsyncioModuleBuiltins.RegisterTask.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the node evaluates two argument children per execution.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AsyncioModuleBuiltins.RegisterTask createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0].getClass().isArray() && (ReadArgumentNode[].class.isInstance(arguments[0])))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AsyncioModuleBuiltins.RegisterTask> getInstance() {
            return REGISTER_TASK_FACTORY_INSTANCE;
        }

        private static final RegisterTaskFactory REGISTER_TASK_FACTORY_INSTANCE = new RegisterTaskFactory();

        @NeverDefault
        public static AsyncioModuleBuiltins.RegisterTask create(ReadArgumentNode[] arguments) {
            return new RegisterTaskNodeGen(arguments);
        }

        /**
         * Node whose one specialization requires a PythonModule first argument. It passes an
         * inlined method-call node to registerTask and has no PRaiseNode cache.
         */
        @GeneratedBy(AsyncioModuleBuiltins.RegisterTask.class)
        public static final class RegisterTaskNodeGen extends AsyncioModuleBuiltins.RegisterTask {

            /**
             * Lets INLINED_CALL_METHOD_ read and write its bits of state_0_.
             */
            private static final InlineSupport.StateField STATE_0_RegisterTask_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Fourteen child slots, through callmethod__field14_, make up the inlined method-call
             * node's state. They are found by these exact names in the field lookups at the end of
             * the class.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field13_;
            @Child @InlineSupport.UnsafeAccessedField private Node callmethod__field14_;

            /**
             * Only two argument fields exist; a third array element, if present, is ignored.
             */
            private RegisterTaskNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null  && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null  && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Both arguments are evaluated before the state check.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arg0Value_ = arguments0_.execute(frameValue);
                Object arg1Value_ = arguments1_.execute(frameValue);
                // With no cached children to check, bit 0 plus the PythonModule test is the whole
                // fast-path guard.
                if ((state_0 & 0b1) != 0 /* is-active registerTask(VirtualFrame, PythonModule, Object, Node, PyObjectCallMethodObjArgs) */) {
                    if (arg0Value_ instanceof PythonModule) {
                        PythonModule arg0Value__ = (PythonModule) arg0Value_;
                        // This node holds the inlined call node's fields, so it is passed as the
                        // target.
                        Node inliningTarget = this;
                        return registerTask(frameValue, arg0Value__, arg1Value_, inliningTarget, INLINED_CALL_METHOD_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value_, arg1Value_);
            }

            /**
             * Slow path: for a PythonModule first argument it only sets bit 0 and runs
             * registerTask, since there is no cached child to insert.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    Node inliningTarget = this;
                    // Even without a fence or child insertion, this state write sits behind the
                    // earlier transferToInterpreterAndInvalidate, so no compiled code depends on
                    // the old value.
                    state_0 = state_0 | 0b1 /* add-active registerTask(VirtualFrame, PythonModule, Object, Node, PyObjectCallMethodObjArgs) */;
                    state_0_ = state_0;
                    return registerTask(frameValue, arg0Value_, arg1Value, inliningTarget, INLINED_CALL_METHOD_);
                }
                // A non-module first argument ends here, with both argument nodes and values in
                // the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arg0Value, arg1Value);
            }

            /**
             * Masks bit 0 so that bits 1 and up, which belong to the inlined call node, are
             * ignored.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * The method-call node takes bits 1 to 10 of state_0_, starting at offset 1 with
             * length 10, leaving bit 0 to this node. It has fourteen child fields named by string,
             * so renaming any of them breaks class initialization.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_RegisterTask_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callmethod__field14_", Node.class)));
        }
    }

    /**
     * Factory for UnregisterTask, with the same two-argument shape as RegisterTaskFactory.
     */
    @GeneratedBy(AsyncioModuleBuiltins.UnregisterTask.class)
    public static final class UnregisterTaskFactory implements NodeFactory<AsyncioModuleBuiltins.UnregisterTask> {

        private UnregisterTaskFactory() {
        }

        @Override
        public Class<AsyncioModuleBuiltins.UnregisterTask> getNodeClass() {
            return AsyncioModuleBuiltins.UnregisterTask.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AsyncioModuleBuiltins.UnregisterTask createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0].getClass().isArray() && (ReadArgumentNode[].class.isInstance(arguments[0])))) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AsyncioModuleBuiltins.UnregisterTask> getInstance() {
            return UNREGISTER_TASK_FACTORY_INSTANCE;
        }

        private static final UnregisterTaskFactory UNREGISTER_TASK_FACTORY_INSTANCE = new UnregisterTaskFactory();

        @NeverDefault
        public static AsyncioModuleBuiltins.UnregisterTask create(ReadArgumentNode[] arguments) {
            return new UnregisterTaskNodeGen(arguments);
        }

        /**
         * Counterpart of the RegisterTask node. It takes a PythonModule first argument and one
         * more value, and calls unregisterTask with an inlined method-call node.
         */
        @GeneratedBy(AsyncioModuleBuiltins.UnregisterTask.class)
        public static final class UnregisterTaskNodeGen extends AsyncioModuleBuiltins.UnregisterTask {

            private static final InlineSupport.StateField STATE_0_UnregisterTask_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            /**
             * Bit 0 belongs to unregisterTask; bits 1 to 10 hold the inlined call node's state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * These names use a capital M, callMethod__field, unlike callmethod__field in
             * RegisterTask, and the lookups below must match this spelling exactly.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            private UnregisterTaskNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null  && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null  && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Evaluates both arguments, then takes the fast path if bit 0 is set and the first
             * value is a PythonModule.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arg0Value_ = arguments0_.execute(frameValue);
                Object arg1Value_ = arguments1_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active unregisterTask(VirtualFrame, PythonModule, Object, Node, PyObjectCallMethodObjArgs) */) {
                    if (arg0Value_ instanceof PythonModule) {
                        PythonModule arg0Value__ = (PythonModule) arg0Value_;
                        Node inliningTarget = this;
                        return unregisterTask(frameValue, arg0Value__, arg1Value_, inliningTarget, INLINED_CALL_METHOD_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value_, arg1Value_);
            }

            /**
             * On first use, or after a non-module argument, this either sets bit 0 and runs
             * unregisterTask or throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    Node inliningTarget = this;
                    state_0 = state_0 | 0b1 /* add-active unregisterTask(VirtualFrame, PythonModule, Object, Node, PyObjectCallMethodObjArgs) */;
                    state_0_ = state_0;
                    return unregisterTask(frameValue, arg0Value_, arg1Value, inliningTarget, INLINED_CALL_METHOD_);
                }
                // Reached only when the first value is not a PythonModule; the second value is
                // never checked.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Same layout as in RegisterTask: offset 1, length 10, that is bits 1 to 10, and
             * fourteen child fields looked up by their capital-M names.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_UnregisterTask_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));
        }
    }
}
