/*
 * Builds the nodes behind five faulthandler builtins, along with the factories that create them;
 * getFactories returns those factories in a fixed order. DumpTracebackNodeGen reads its two
 * arguments itself through ReadArgumentNode children, while EnableNodeGen, DisableNodeGen and
 * IsEnabledNodeGen receive theirs as parameters. These four each keep an int state that stays zero
 * until the first call whose argument types fit; after that, matching calls run doit on a fast
 * path. A call with unfitting types drops to executeAndSpecialize, which either sets the state and
 * runs doit or throws UnsupportedSpecializationException. CancelDumpTracebackLaterNodeGen keeps no
 * state and calls doit on every execution.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GeneratedBy(FaulthandlerModuleBuiltins.class)
@SuppressWarnings("unused")
public final class FaulthandlerModuleBuiltinsFactory {

    @GeneratedBy(FaulthandlerModuleBuiltins.DumpTracebackNode.class)
    static final class DumpTracebackNodeGen extends FaulthandlerModuleBuiltins.DumpTracebackNode {

        /**
         * Children taken from the constructor's array; execute evaluates arguments0 and then
         * arguments1 on every call.
         */
        @Child private ReadArgumentNode arguments0;
        @Child private ReadArgumentNode arguments1;
        /**
         * Nonzero once a call with a Boolean second argument has specialized the node;
         * compilation-final, so compiled code folds the check to a constant.
         */
        @CompilerDirectives.CompilationFinal private int state;

        private DumpTracebackNodeGen(ReadArgumentNode[] arguments) {
            // createCasts from the superclass turns the supplied array into the nodes that are
            // stored. A null array leaves both children null, and an array shorter than two leaves
            // each missing child null.
            ReadArgumentNode[] casted = arguments != null ? createCasts(arguments) : null;
            this.arguments0 = casted != null && casted.length > 0 ? casted[0] : null;
            this.arguments1 = casted != null && casted.length > 1 ? casted[1] : null;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            int stateValue = this.state;
            // Both arguments are read before the state check, so each ReadArgumentNode runs once
            // per call whichever path follows.
            Object argument0Value = this.arguments0.execute(frameValue);
            Object argument1Value = this.arguments1.execute(frameValue);
            // Only the second argument is type-checked; the first reaches doit as any Object.
            // Example: arguments (x, True) with state 1 return doit(frame, x, true) here, while
            // (x, 1) falls to the slow path and ends in an exception because 1 is not a Boolean.
            if (stateValue != 0 && argument1Value instanceof Boolean) {
                boolean argument1_ = (boolean) argument1Value;
                return doit(frameValue, argument0Value, argument1_);
            }
            // Leaves compiled code before the slow path may write state, so the compiled fast path
            // is discarded rather than left stale.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, argument0Value, argument1Value);
        }

        private PNone executeAndSpecialize(VirtualFrame frameValue, Object argument0Value, Object argument1Value) {
            int stateValue = this.state;
            if (argument1Value instanceof Boolean) {
                boolean argument1_ = (boolean) argument1Value;
                // Marks the single specialization active so the next matching call stays on the
                // fast path; the frame is passed through to doit unchanged.
                this.state = stateValue = stateValue | 0b1;
                return doit(frameValue, argument0Value, argument1_);
            }
            // Unlike the parameter-based nodes below, the exception names the two child nodes that
            // produced the rejected values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0, this.arguments1}, argument0Value, argument1Value);
        }

        @Override
        public NodeCost getCost() {
            // Zero means no call has specialized yet; any nonzero value counts as the one
            // specialization.
            int stateValue = this.state;
            if (stateValue == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.EnableNode.class)
    static final class EnableNodeGen extends FaulthandlerModuleBuiltins.EnableNode {

        /**
         * Nonzero once a call with a PythonModule as first argument has been accepted;
         * compilation-final like the other state fields.
         */
        @CompilerDirectives.CompilationFinal private int state;

        private EnableNodeGen() {
        }

        /**
         * Takes the module plus two untyped values; only the first is type-checked, and the other
         * two pass to the static doit unchanged. The frame is not passed on.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object argument0Value, Object argument1Value, Object argument2Value) {
            int stateValue = this.state;
            if (stateValue != 0 /* is-active doit(PythonModule, Object, Object) */ && argument0Value instanceof PythonModule) {
                PythonModule argument0_ = (PythonModule) argument0Value;
                return FaulthandlerModuleBuiltins.EnableNode.doit(argument0_, argument1Value, argument2Value);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value, argument2Value);
        }

        /**
         * Mirrors execute exactly, with the same fast-path condition and the same fallback. Both
         * entry points share one state field, so specializing through either one enables the fast
         * path for both.
         */
        @Override
        protected Object execute1(VirtualFrame frameValue, Object argument0Value, Object argument1Value, Object argument2Value) {
            int stateValue = this.state;
            if (stateValue != 0 /* is-active doit(PythonModule, Object, Object) */ && argument0Value instanceof PythonModule) {
                PythonModule argument0_ = (PythonModule) argument0Value;
                return FaulthandlerModuleBuiltins.EnableNode.doit(argument0_, argument1Value, argument2Value);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value, argument1Value, argument2Value);
        }

        /**
         * Example: a PythonModule m with values a and b sets bit 0 and returns doit(m, a, b). A
         * non-module first argument throws, whatever the other two values are.
         */
        private PNone executeAndSpecialize(Object argument0Value, Object argument1Value, Object argument2Value) {
            int stateValue = this.state;
            if (argument0Value instanceof PythonModule) {
                PythonModule argument0_ = (PythonModule) argument0Value;
                this.state = stateValue = stateValue | 0b1 /* add-active doit(PythonModule, Object, Object) */;
                return FaulthandlerModuleBuiltins.EnableNode.doit(argument0_, argument1Value, argument2Value);
            }
            // Null entries because the values arrive as parameters rather than from child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, argument0Value, argument1Value, argument2Value);
        }

        @Override
        public NodeCost getCost() {
            int stateValue = this.state;
            if (stateValue == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.DisableNode.class)
    static final class DisableNodeGen extends FaulthandlerModuleBuiltins.DisableNode {

        /**
         * Zero until a PythonModule argument has been accepted once.
         */
        @CompilerDirectives.CompilationFinal private int state;

        private DisableNodeGen() {
        }

        /**
         * The single argument must be a PythonModule; the frame is ignored and the result is
         * whatever the static doit returns.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object argument0Value) {
            int stateValue = this.state;
            if (stateValue != 0 /* is-active doit(PythonModule) */ && argument0Value instanceof PythonModule) {
                PythonModule argument0_ = (PythonModule) argument0Value;
                return FaulthandlerModuleBuiltins.DisableNode.doit(argument0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value);
        }

        private PNone executeAndSpecialize(Object argument0Value) {
            int stateValue = this.state;
            if (argument0Value instanceof PythonModule) {
                PythonModule argument0_ = (PythonModule) argument0Value;
                // Sets the only state bit; later calls with a module take the fast path in
                // execute.
                this.state = stateValue = stateValue | 0b1 /* add-active doit(PythonModule) */;
                return FaulthandlerModuleBuiltins.DisableNode.doit(argument0_);
            }
            // A non-module argument is reported with a null child entry, since no child node
            // produced it.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, argument0Value);
        }

        @Override
        public NodeCost getCost() {
            int stateValue = this.state;
            if (stateValue == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.IsEnabledNode.class)
    static final class IsEnabledNodeGen extends FaulthandlerModuleBuiltins.IsEnabledNode {

        /**
         * Same single-bit state scheme as DisableNodeGen.
         */
        @CompilerDirectives.CompilationFinal private int state;

        private IsEnabledNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object argument0Value) {
            int stateValue = this.state;
            // The boolean from doit is boxed when returned through this Object-typed method.
            if (stateValue != 0 /* is-active doit(PythonModule) */ && argument0Value instanceof PythonModule) {
                PythonModule argument0_ = (PythonModule) argument0Value;
                return FaulthandlerModuleBuiltins.IsEnabledNode.doit(argument0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(argument0Value);
        }

        /**
         * The slow path returns a primitive boolean, which execute then returns as Object.
         */
        private boolean executeAndSpecialize(Object argument0Value) {
            int stateValue = this.state;
            if (argument0Value instanceof PythonModule) {
                PythonModule argument0_ = (PythonModule) argument0Value;
                this.state = stateValue = stateValue | 0b1 /* add-active doit(PythonModule) */;
                return FaulthandlerModuleBuiltins.IsEnabledNode.doit(argument0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, argument0Value);
        }

        @Override
        public NodeCost getCost() {
            int stateValue = this.state;
            if (stateValue == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode.class)
    static final class CancelDumpTracebackLaterNodeGen extends FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode {

        /**
         * The argument array matches the factory's create signature but is not stored; this node
         * reads no arguments.
         */
        private CancelDumpTracebackLaterNodeGen(ReadArgumentNode[] arguments) {
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // No type checks and no state: every call runs doit, which is why getCost always
            // reports MONOMORPHIC.
            return doit();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Callers see the builtins in this order; each entry is that node's shared factory instance.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(DumpTracebackNodeFactory.getInstance(), EnableNodeFactory.getInstance(), DisableNodeFactory.getInstance(), IsEnabledNodeFactory.getInstance(),
                        CancelDumpTracebackLaterNodeFactory.getInstance());
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.DumpTracebackNode.class)
    @SuppressWarnings("unused")
    static final class DumpTracebackNodeFactory implements NodeFactory<FaulthandlerModuleBuiltins.DumpTracebackNode> {

        private DumpTracebackNodeFactory() {
        }

        @Override
        public Class<FaulthandlerModuleBuiltins.DumpTracebackNode> getNodeClass() {
            return FaulthandlerModuleBuiltins.DumpTracebackNode.class;
        }

        @Override
        public FaulthandlerModuleBuiltins.DumpTracebackNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array; any other
            // count or type is rejected. A null array still builds a node, but its children stay
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode entries mirror the two children evaluated in execute.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor form taking one ReadArgumentNode array.
            return Collections.singletonList(Arrays.asList(ReadArgumentNode[].class));
        }

        @NeverDefault
        public static FaulthandlerModuleBuiltins.DumpTracebackNode create(ReadArgumentNode[] arguments) {
            return new DumpTracebackNodeGen(arguments);
        }

        /**
         * Although declared after create, this static field is initialized when the class loads,
         * before getInstance can be called.
         */
        private static final DumpTracebackNodeFactory DUMP_TRACEBACK_NODE_FACTORY_INSTANCE = new DumpTracebackNodeFactory();

        static NodeFactory<FaulthandlerModuleBuiltins.DumpTracebackNode> getInstance() {
            return DUMP_TRACEBACK_NODE_FACTORY_INSTANCE;
        }
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.EnableNode.class)
    @SuppressWarnings("unused")
    static final class EnableNodeFactory implements NodeFactory<FaulthandlerModuleBuiltins.EnableNode> {

        private EnableNodeFactory() {
        }

        @Override
        public Class<FaulthandlerModuleBuiltins.EnableNode> getNodeClass() {
            return FaulthandlerModuleBuiltins.EnableNode.class;
        }

        @Override
        public FaulthandlerModuleBuiltins.EnableNode createNode(Object... arguments) {
            // EnableNode has no constructor arguments, so any supplied arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries: the module and the two further values passed to execute and execute1.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Collections.singletonList(Arrays.asList());
        }

        @NeverDefault
        public static FaulthandlerModuleBuiltins.EnableNode create() {
            return new EnableNodeGen();
        }

        private static final EnableNodeFactory ENABLE_NODE_FACTORY_INSTANCE = new EnableNodeFactory();

        static NodeFactory<FaulthandlerModuleBuiltins.EnableNode> getInstance() {
            return ENABLE_NODE_FACTORY_INSTANCE;
        }
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.DisableNode.class)
    @SuppressWarnings("unused")
    static final class DisableNodeFactory implements NodeFactory<FaulthandlerModuleBuiltins.DisableNode> {

        private DisableNodeFactory() {
        }

        @Override
        public Class<FaulthandlerModuleBuiltins.DisableNode> getNodeClass() {
            return FaulthandlerModuleBuiltins.DisableNode.class;
        }

        @Override
        public FaulthandlerModuleBuiltins.DisableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the module argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Collections.singletonList(Arrays.asList());
        }

        @NeverDefault
        public static FaulthandlerModuleBuiltins.DisableNode create() {
            return new DisableNodeGen();
        }

        private static final DisableNodeFactory DISABLE_NODE_FACTORY_INSTANCE = new DisableNodeFactory();

        static NodeFactory<FaulthandlerModuleBuiltins.DisableNode> getInstance() {
            return DISABLE_NODE_FACTORY_INSTANCE;
        }
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.IsEnabledNode.class)
    @SuppressWarnings("unused")
    static final class IsEnabledNodeFactory implements NodeFactory<FaulthandlerModuleBuiltins.IsEnabledNode> {

        private IsEnabledNodeFactory() {
        }

        @Override
        public Class<FaulthandlerModuleBuiltins.IsEnabledNode> getNodeClass() {
            return FaulthandlerModuleBuiltins.IsEnabledNode.class;
        }

        @Override
        public FaulthandlerModuleBuiltins.IsEnabledNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the module argument checked in execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Collections.singletonList(Arrays.asList());
        }

        @NeverDefault
        public static FaulthandlerModuleBuiltins.IsEnabledNode create() {
            return new IsEnabledNodeGen();
        }

        private static final IsEnabledNodeFactory IS_ENABLED_NODE_FACTORY_INSTANCE = new IsEnabledNodeFactory();

        static NodeFactory<FaulthandlerModuleBuiltins.IsEnabledNode> getInstance() {
            return IS_ENABLED_NODE_FACTORY_INSTANCE;
        }
    }

    @GeneratedBy(FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode.class)
    @SuppressWarnings("unused")
    static final class CancelDumpTracebackLaterNodeFactory implements NodeFactory<FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode> {

        private CancelDumpTracebackLaterNodeFactory() {
        }

        @Override
        public Class<FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode> getNodeClass() {
            return FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode.class;
        }

        @Override
        public FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode createNode(Object... arguments) {
            // Same single-array form as DumpTracebackNodeFactory, even though the created node
            // ignores the array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Empty because the node evaluates no arguments.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Collections.singletonList(Arrays.asList(ReadArgumentNode[].class));
        }

        @NeverDefault
        public static FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode create(ReadArgumentNode[] arguments) {
            return new CancelDumpTracebackLaterNodeGen(arguments);
        }

        private static final CancelDumpTracebackLaterNodeFactory CANCEL_DUMP_TRACEBACK_LATER_NODE_FACTORY_INSTANCE = new CancelDumpTracebackLaterNodeFactory();

        static NodeFactory<FaulthandlerModuleBuiltins.CancelDumpTracebackLaterNode> getInstance() {
            return CANCEL_DUMP_TRACEBACK_LATER_NODE_FACTORY_INSTANCE;
        }
    }
}
