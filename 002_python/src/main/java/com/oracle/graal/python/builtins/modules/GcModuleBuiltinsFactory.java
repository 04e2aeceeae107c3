/*
 * Supplies Truffle node factories for nine builtins declared as nested node classes of
 * GcModuleBuiltins, plus the concrete node subclasses those factories build. getFactories gives
 * the caller one shared factory per builtin. Each factory's createNode checks that it got a single
 * ReadArgumentNode array (or null) and builds a fresh node from it. Nodes with one parameter keep
 * the first reader as a child, run it on each call and pass the value to the parent's operation;
 * the others ignore the readers and call the operation directly. The collect and is-tracked nodes
 * keep a compilation-final state word, rewrite themselves on first use and drop to the interpreter
 * whenever that state does not yet cover the incoming call.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.DisableNode;
import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.EnableNode;
import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.GcCollectNode;
import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.GcCountNode;
import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.GcGetReferentsNode;
import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.GcIsEnabledNode;
import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.GcIsTrackedNode;
import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.GetDebugNode;
import com.oracle.graal.python.builtins.modules.GcModuleBuiltins.SetDebugNode;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups the factory accessor and one nested factory per builtin node class; it keeps no instance
 * state of its own.
 */
@GeneratedBy(GcModuleBuiltins.class)
public final class GcModuleBuiltinsFactory {

    /**
     * Returns a fixed-size list backed by a new array on each call, listing the nine factories in
     * the order below; adding or removing entries throws UnsupportedOperationException.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(GcCollectNodeFactory.getInstance(), GcIsEnabledNodeFactory.getInstance(), DisableNodeFactory.getInstance(), EnableNodeFactory.getInstance(), GetDebugNodeFactory.getInstance(), SetDebugNodeFactory.getInstance(), GcCountNodeFactory.getInstance(), GcIsTrackedNodeFactory.getInstance(), GcGetReferentsNodeFactory.getInstance());
    }

    @GeneratedBy(GcCollectNode.class)
    static final class GcCollectNodeFactory implements NodeFactory<GcCollectNode> {

        /**
         * One shared instance; getInstance returns this same object, and the private constructor
         * keeps it the only one.
         */
        private static final GcCollectNodeFactory GC_COLLECT_NODE_FACTORY_INSTANCE = new GcCollectNodeFactory();

        private GcCollectNodeFactory() {
        }

        @Override
        public Class<GcCollectNode> getNodeClass() {
            return GcCollectNode.class;
        }

        /**
         * Names the single child that supplies the node's one evaluated value, matching the
         * argument0Node_ field of the node class below; factories for parameterless builtins
         * return an empty list here.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        /**
         * The one accepted creation shape is a single ReadArgumentNode array, which createNode
         * enforces.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GcCollectNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GcCollectNode> getInstance() {
            return GC_COLLECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GcCollectNode create(ReadArgumentNode[] arguments) {
            return new GcCollectNodeGen(arguments);
        }

        @GeneratedBy(GcCollectNode.class)
        static final class GcCollectNodeGen extends GcCollectNode {

            /**
             * Reader for the one Python-level argument; it is taken from the first array element,
             * and any later elements are ignored.
             */
            @Child
            private ReadArgumentNode argument0Node_;
            /**
             * Bit 0b1 set means the collect specialization is active and gilNode_ holds its cached
             * GilNode; zero means the node has not run yet. CompilationFinal lets compiled code
             * treat the value as a constant, which is why every change to it happens only after
             * invalidation.
             */
            @CompilationFinal
            private int state_;
            /**
             * Cached GilNode handed to collect; it is inserted as a child so it is adopted into
             * this node's tree.
             */
            @Child
            private GilNode gilNode_;

            private GcCollectNodeGen(ReadArgumentNode[] arguments) {
                // A null or empty array leaves the reader null, so execute needs the caller to
                // have supplied at least one reader.
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Copies the field into a local so the state test and the dispatch below see one
                // consistent value.
                int state_ = this.state_;
                // The argument is evaluated before the state check, so it runs exactly once
                // whichever path follows.
                Object argument0Value_ = this.argument0Node_.execute(frame);
                if (state_ != 0) {
                    GilNode gilNode__ = this.gilNode_;
                    // The null check guards the fast path even with the state bit set; a null
                    // cache sends the call to specialization instead of passing null to collect.
                    if (gilNode__ != null) {
                        return collect(argument0Value_, gilNode__);
                    }
                }
                // Reaching here means the node is not yet specialized; this discards any compiled
                // code built on the old state, and specialization then runs in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value_);
            }

            /**
             * In normal use this runs once per node. It creates and inserts the GilNode, publishes
             * it, sets the state bit and performs the call. Its int result is boxed by execute
             * into the Object it returns.
             */
            private int executeAndSpecialize(Object argument0Value) {
                int state_ = this.state_;
                GilNode gilNode__ = (GilNode) super.insert(GilNode.create());
                // Rejects a null cached node, which this specialization is declared never to
                // accept.
                Objects.requireNonNull(gilNode__, "Specialization 'collect(Object, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes so the fully built GilNode is visible before the field that
                // publishes it, and before the state bit that lets execute use it.
                VarHandle.storeStoreFence();
                this.gilNode_ = gilNode__;
                // Sets bit 0b1; with a single specialization the state is only ever 0 or 1.
                this.state_ = state_ = state_ | 0b1;
                return collect(argument0Value, gilNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(GcIsEnabledNode.class)
    static final class GcIsEnabledNodeFactory implements NodeFactory<GcIsEnabledNode> {

        private static final GcIsEnabledNodeFactory GC_IS_ENABLED_NODE_FACTORY_INSTANCE = new GcIsEnabledNodeFactory();

        private GcIsEnabledNodeFactory() {
        }

        @Override
        public Class<GcIsEnabledNode> getNodeClass() {
            return GcIsEnabledNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Empty because isenabled takes no argument value, so no reader is evaluated.
            return Arrays.asList();
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GcIsEnabledNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GcIsEnabledNode> getInstance() {
            return GC_IS_ENABLED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GcIsEnabledNode create(ReadArgumentNode[] arguments) {
            return new GcIsEnabledNodeGen(arguments);
        }

        @GeneratedBy(GcIsEnabledNode.class)
        static final class GcIsEnabledNodeGen extends GcIsEnabledNode {

            /**
             * The readers are accepted only to fit the shared creation signature and then
             * discarded; this node holds no children and no state.
             */
            private GcIsEnabledNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Calls the parent's operation directly; nothing is specialized, so getCost stays
                // fixed at MONOMORPHIC.
                return isenabled();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(DisableNode.class)
    static final class DisableNodeFactory implements NodeFactory<DisableNode> {

        private static final DisableNodeFactory DISABLE_NODE_FACTORY_INSTANCE = new DisableNodeFactory();

        private DisableNodeFactory() {
        }

        @Override
        public Class<DisableNode> getNodeClass() {
            return DisableNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public DisableNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DisableNode> getInstance() {
            return DISABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DisableNode create(ReadArgumentNode[] arguments) {
            return new DisableNodeGen(arguments);
        }

        @GeneratedBy(DisableNode.class)
        static final class DisableNodeGen extends DisableNode {

            /**
             * Ignores the reader array like the other parameterless nodes, so a null array is
             * harmless here.
             */
            private DisableNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Calls disable with no arguments on every execution and returns its result as is.
                return disable();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(EnableNode.class)
    static final class EnableNodeFactory implements NodeFactory<EnableNode> {

        private static final EnableNodeFactory ENABLE_NODE_FACTORY_INSTANCE = new EnableNodeFactory();

        private EnableNodeFactory() {
        }

        @Override
        public Class<EnableNode> getNodeClass() {
            return EnableNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public EnableNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<EnableNode> getInstance() {
            return ENABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static EnableNode create(ReadArgumentNode[] arguments) {
            return new EnableNodeGen(arguments);
        }

        @GeneratedBy(EnableNode.class)
        static final class EnableNodeGen extends EnableNode {

            /**
             * Drops the readers; enable takes no value, so execute needs nothing from the frame.
             */
            private EnableNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return enable();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(GetDebugNode.class)
    static final class GetDebugNodeFactory implements NodeFactory<GetDebugNode> {

        private static final GetDebugNodeFactory GET_DEBUG_NODE_FACTORY_INSTANCE = new GetDebugNodeFactory();

        private GetDebugNodeFactory() {
        }

        @Override
        public Class<GetDebugNode> getNodeClass() {
            return GetDebugNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GetDebugNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GetDebugNode> getInstance() {
            return GET_DEBUG_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetDebugNode create(ReadArgumentNode[] arguments) {
            return new GetDebugNodeGen(arguments);
        }

        @GeneratedBy(GetDebugNode.class)
        static final class GetDebugNodeGen extends GetDebugNode {

            private GetDebugNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Returns whatever getDebug yields; the frame is not read.
                return getDebug();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(SetDebugNode.class)
    static final class SetDebugNodeFactory implements NodeFactory<SetDebugNode> {

        private static final SetDebugNodeFactory SET_DEBUG_NODE_FACTORY_INSTANCE = new SetDebugNodeFactory();

        private SetDebugNodeFactory() {
        }

        @Override
        public Class<SetDebugNode> getNodeClass() {
            return SetDebugNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader, because setDebug takes a single value.
            return Arrays.asList(ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SetDebugNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SetDebugNode> getInstance() {
            return SET_DEBUG_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetDebugNode create(ReadArgumentNode[] arguments) {
            return new SetDebugNodeGen(arguments);
        }

        @GeneratedBy(SetDebugNode.class)
        static final class SetDebugNodeGen extends SetDebugNode {

            /**
             * Reader for the value passed to setDebug; there is no state field, so this node never
             * rewrites itself.
             */
            @Child
            private ReadArgumentNode argument0Node_;

            private SetDebugNodeGen(ReadArgumentNode[] arguments) {
                // As in the collect node, a null or empty array leaves this reader null, so
                // execute needs at least one reader to have been supplied.
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // This node does no type check or conversion before calling setDebug; the raw
                // evaluated value is passed on.
                Object argument0Value_ = this.argument0Node_.execute(frame);
                return setDebug(argument0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(GcCountNode.class)
    static final class GcCountNodeFactory implements NodeFactory<GcCountNode> {

        private static final GcCountNodeFactory GC_COUNT_NODE_FACTORY_INSTANCE = new GcCountNodeFactory();

        private GcCountNodeFactory() {
        }

        @Override
        public Class<GcCountNode> getNodeClass() {
            return GcCountNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GcCountNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GcCountNode> getInstance() {
            return GC_COUNT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GcCountNode create(ReadArgumentNode[] arguments) {
            return new GcCountNodeGen(arguments);
        }

        @GeneratedBy(GcCountNode.class)
        static final class GcCountNodeGen extends GcCountNode {

            /**
             * count takes no argument, so the readers are dropped and the node stays stateless.
             */
            private GcCountNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return count();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(GcIsTrackedNode.class)
    static final class GcIsTrackedNodeFactory implements NodeFactory<GcIsTrackedNode> {

        private static final GcIsTrackedNodeFactory GC_IS_TRACKED_NODE_FACTORY_INSTANCE = new GcIsTrackedNodeFactory();

        private GcIsTrackedNodeFactory() {
        }

        @Override
        public Class<GcIsTrackedNode> getNodeClass() {
            return GcIsTrackedNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader, whose value decides which isTracked overload runs.
            return Arrays.asList(ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GcIsTrackedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GcIsTrackedNode> getInstance() {
            return GC_IS_TRACKED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GcIsTrackedNode create(ReadArgumentNode[] arguments) {
            return new GcIsTrackedNodeGen(arguments);
        }

        @GeneratedBy(GcIsTrackedNode.class)
        static final class GcIsTrackedNodeGen extends GcIsTrackedNode {

            /**
             * Reader for the object whose tracking status is queried.
             */
            @Child
            private ReadArgumentNode argument0Node_;
            /**
             * Bit 0b1 marks the PythonNativeObject path and bit 0b10 the fallback path for every
             * other value; both can be set at once.
             */
            @CompilationFinal
            private int state_;

            private GcIsTrackedNodeGen(ReadArgumentNode[] arguments) {
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Admits a value to the fallback unless it is a PythonNativeObject while the native
             * path is still inactive. In that case it returns false, so execute respecializes and
             * turns on the native path instead of letting the fallback take native objects. Once
             * 0b1 is set the guard accepts everything, because execute tests the native case
             * first.
             */
            private boolean fallbackGuard_(int state, Object argument0Value) {
                if (((state & 0b1) == 0 /* is-not argument0Value instanceof PythonNativeObject */ && argument0Value instanceof PythonNativeObject)) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                int state_ = this.state_;
                Object argument0Value_ = this.argument0Node_.execute(frame);
                if (state_ != 0) {
                    // Native objects are tested first, so with both bits set a PythonNativeObject
                    // still reaches the typed overload.
                    if ((state_ & 0b1) != 0 /* is-state_0 argument0Value_ instanceof PythonNativeObject */ && argument0Value_ instanceof PythonNativeObject) {
                        PythonNativeObject argument0Value__ = (PythonNativeObject) argument0Value_;
                        return isTracked(argument0Value__);
                    }
                    // Fallback path for values the native case did not take, subject to the guard
                    // above.
                    if ((state_ & 0b10) != 0 /* is-state_0 fallbackGuard_(state_, argument0Value_) */) {
                        if (fallbackGuard_(state_, argument0Value_)) {
                            return isTracked(argument0Value_);
                        }
                    }
                }
                // No active path matched. For example, a first call with an int sets state to
                // 0b10; a later PythonNativeObject then fails both the native bit test and the
                // guard and lands here.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value_);
            }

            /**
             * Chooses by the value's runtime type: a PythonNativeObject adds bit 0b1 and calls the
             * typed isTracked, anything else adds 0b10 and calls the Object overload. Bits are
             * only added, never cleared, so continuing the example above the state becomes 0b11.
             * The boolean result is boxed by execute.
             */
            private boolean executeAndSpecialize(Object argument0Value) {
                int state_ = this.state_;
                if (argument0Value instanceof PythonNativeObject) {
                    this.state_ = state_ = state_ | 0b1;
                    PythonNativeObject argument0Value_ = (PythonNativeObject) argument0Value;
                    return isTracked(argument0Value_);
                }
                this.state_ = state_ = state_ | 0b10;
                return isTracked(argument0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when one bit is
                    // set: 0b01 or 0b10 gives MONOMORPHIC, while 0b11 gives 3 & 2 = 2, hence
                    // POLYMORPHIC.
                    if ((state_ & (state_ - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    @GeneratedBy(GcGetReferentsNode.class)
    static final class GcGetReferentsNodeFactory implements NodeFactory<GcGetReferentsNode> {

        private static final GcGetReferentsNodeFactory GC_GET_REFERENTS_NODE_FACTORY_INSTANCE = new GcGetReferentsNodeFactory();

        private GcGetReferentsNodeFactory() {
        }

        @Override
        public Class<GcGetReferentsNode> getNodeClass() {
            return GcGetReferentsNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader for the single object handed to getReferents.
            return Arrays.asList(ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GcGetReferentsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<GcGetReferentsNode> getInstance() {
            return GC_GET_REFERENTS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GcGetReferentsNode create(ReadArgumentNode[] arguments) {
            return new GcGetReferentsNodeGen(arguments);
        }

        @GeneratedBy(GcGetReferentsNode.class)
        static final class GcGetReferentsNodeGen extends GcGetReferentsNode {

            @Child
            private ReadArgumentNode argument0Node_;

            private GcGetReferentsNodeGen(ReadArgumentNode[] arguments) {
                // A null or empty array leaves the reader null, so this node too needs at least
                // one reader for execute to run.
                this.argument0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Evaluates the argument once per call and passes it to getReferents without any
                // type test.
                Object argument0Value_ = this.argument0Node_.execute(frame);
                return getReferents(argument0Value_);
            }

            @Override
            public NodeCost getCost() {
                // Fixed at MONOMORPHIC because this node has a single unconditional path.
                return NodeCost.MONOMORPHIC;
            }

        }
    }
}
