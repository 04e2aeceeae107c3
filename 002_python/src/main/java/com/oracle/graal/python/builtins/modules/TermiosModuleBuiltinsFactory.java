/*
 * Supplies, for six terminal-control builtins, a concrete node subclass and a singleton factory
 * that builds it, and gathers those factories into one list. Each node subclass holds one
 * ReadArgumentNode child per argument. Its execute evaluates the children left to right against
 * the current frame and passes the values to a method inherited from its base class. Each factory
 * checks the shape of a generic createNode call, then delegates to its static create, which calls
 * the private constructor. getFactories is the single point from which callers obtain every
 * factory instance.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.TermiosModuleBuiltins.TCDrainNode;
import com.oracle.graal.python.builtins.modules.TermiosModuleBuiltins.TCFlowNode;
import com.oracle.graal.python.builtins.modules.TermiosModuleBuiltins.TCFlushNode;
import com.oracle.graal.python.builtins.modules.TermiosModuleBuiltins.TCGetAttrNode;
import com.oracle.graal.python.builtins.modules.TermiosModuleBuiltins.TCSendBreakNode;
import com.oracle.graal.python.builtins.modules.TermiosModuleBuiltins.TCSetAttrNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance state; only its nested node and factory pairs and getFactories carry behavior,
 * and every pair follows the pattern described on the drain pair.
 */
@GeneratedBy(TermiosModuleBuiltins.class)
public final class TermiosModuleBuiltinsFactory {

    /**
     * Node for the drain builtin: it reads a single argument and returns whatever the inherited
     * drain method returns for it.
     */
    @GeneratedBy(TCDrainNode.class)
    @SuppressWarnings("unused")
    static final class TCDrainNodeGen extends TCDrainNode {

        /**
         * Child that yields the first call argument; the Child annotation makes the runtime adopt
         * it into this node's tree.
         */
        @Child private ReadArgumentNode arguments0_;

        private TCDrainNodeGen(ReadArgumentNode[] arguments) {
            // Takes entry 0 only when the array is non-null and non-empty; otherwise the field
            // stays null and execute fails with a NullPointerException, so callers must supply at
            // least one node.
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The argument is read on every call; no value is cached between executions.
            Object arguments0Value = this.arguments0_.execute(frameValue);
            return drain(arguments0Value);
        }

        @Override
        public NodeCost getCost() {
            // Reports a fixed cost because execute has a single path with no specializations to
            // switch between.
            return NodeCost.MONOMORPHIC;
        }

    }

    /**
     * Exposes TCDrainNode construction through the generic NodeFactory interface; one shared
     * instance is created when the class loads.
     */
    @GeneratedBy(TCDrainNode.class)
    static final class TCDrainNodeFactory implements NodeFactory<TCDrainNode> {

        /**
         * Shared instance returned by getInstance and placed in the getFactories list.
         */
        private static final TCDrainNodeFactory T_C_DRAIN_NODE_FACTORY_INSTANCE = new TCDrainNodeFactory();

        /**
         * Private so that the static field above stays the only instance.
         */
        private TCDrainNodeFactory() {
        }

        @Override
        public Class<TCDrainNode> getNodeClass() {
            return TCDrainNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per child that execute evaluates, here a single ReadArgumentNode.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only constructor shape accepted: one ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TCDrainNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array. For example,
            // createNode(new ReadArgumentNode[]{r}) builds a node, while createNode(r) or
            // createNode(a, b) throws. A null array passes the check and yields a node whose child
            // is null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                ReadArgumentNode[] argumentNodes = (ReadArgumentNode[]) arguments[0];
                return create(argumentNodes);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TCDrainNode> getInstance() {
            return T_C_DRAIN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TCDrainNode create(ReadArgumentNode[] arguments) {
            return new TCDrainNodeGen(arguments);
        }

    }

    /**
     * Two-argument node: children 0 and 1 are read in that order and passed to the inherited
     * two-argument flow method.
     */
    @GeneratedBy(TCFlowNode.class)
    @SuppressWarnings("unused")
    static final class TCFlowNodeGen extends TCFlowNode {

        @Child private ReadArgumentNode arguments0_;
        @Child private ReadArgumentNode arguments1_;

        private TCFlowNodeGen(ReadArgumentNode[] arguments) {
            // Each index is bounds-checked on its own, so an array of length 1 fills only the
            // first child and leaves the second null.
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Reads follow argument order, so any side effects of reading argument 0 happen before
            // argument 1 is read.
            Object arguments0Value = this.arguments0_.execute(frameValue);
            Object arguments1Value = this.arguments1_.execute(frameValue);
            return flow(arguments0Value, arguments1Value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

    }

    /**
     * Same factory contract as the drain factory, except that the execution signature lists two
     * children.
     */
    @GeneratedBy(TCFlowNode.class)
    static final class TCFlowNodeFactory implements NodeFactory<TCFlowNode> {

        private static final TCFlowNodeFactory T_C_FLOW_NODE_FACTORY_INSTANCE = new TCFlowNodeFactory();

        private TCFlowNodeFactory() {
        }

        @Override
        public Class<TCFlowNode> getNodeClass() {
            return TCFlowNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TCFlowNode createNode(Object... arguments) {
            // Same single-argument check as the drain factory; a two-element array is still one
            // argument here.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                ReadArgumentNode[] argumentNodes = (ReadArgumentNode[]) arguments[0];
                return create(argumentNodes);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TCFlowNode> getInstance() {
            return T_C_FLOW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TCFlowNode create(ReadArgumentNode[] arguments) {
            return new TCFlowNodeGen(arguments);
        }

    }

    /**
     * Flush node: same two-child layout as the flow node, and its execute likewise hands both
     * values to the inherited two-argument flow method.
     */
    @GeneratedBy(TCFlushNode.class)
    @SuppressWarnings("unused")
    static final class TCFlushNodeGen extends TCFlushNode {

        @Child private ReadArgumentNode arguments0_;
        @Child private ReadArgumentNode arguments1_;

        private TCFlushNodeGen(ReadArgumentNode[] arguments) {
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            Object arguments0Value = this.arguments0_.execute(frameValue);
            Object arguments1Value = this.arguments1_.execute(frameValue);
            return flow(arguments0Value, arguments1Value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

    }

    /**
     * Factory for the flush node, with two children in its execution signature and the same
     * createNode check.
     */
    @GeneratedBy(TCFlushNode.class)
    static final class TCFlushNodeFactory implements NodeFactory<TCFlushNode> {

        private static final TCFlushNodeFactory T_C_FLUSH_NODE_FACTORY_INSTANCE = new TCFlushNodeFactory();

        private TCFlushNodeFactory() {
        }

        @Override
        public Class<TCFlushNode> getNodeClass() {
            return TCFlushNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TCFlushNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                ReadArgumentNode[] argumentNodes = (ReadArgumentNode[]) arguments[0];
                return create(argumentNodes);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TCFlushNode> getInstance() {
            return T_C_FLUSH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TCFlushNode create(ReadArgumentNode[] arguments) {
            return new TCFlushNodeGen(arguments);
        }

    }

    /**
     * Get-attribute node: one child, whose value is passed to the inherited one-argument flow
     * method.
     */
    @GeneratedBy(TCGetAttrNode.class)
    @SuppressWarnings("unused")
    static final class TCGetAttrNodeGen extends TCGetAttrNode {

        @Child private ReadArgumentNode arguments0_;

        private TCGetAttrNodeGen(ReadArgumentNode[] arguments) {
            // Same rule as the drain node: without at least one array entry the child stays null.
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            Object arguments0Value = this.arguments0_.execute(frameValue);
            return flow(arguments0Value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

    }

    /**
     * Factory for the get-attribute node, with one child in its execution signature.
     */
    @GeneratedBy(TCGetAttrNode.class)
    static final class TCGetAttrNodeFactory implements NodeFactory<TCGetAttrNode> {

        private static final TCGetAttrNodeFactory T_C_GET_ATTR_NODE_FACTORY_INSTANCE = new TCGetAttrNodeFactory();

        private TCGetAttrNodeFactory() {
        }

        @Override
        public Class<TCGetAttrNode> getNodeClass() {
            return TCGetAttrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TCGetAttrNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                ReadArgumentNode[] argumentNodes = (ReadArgumentNode[]) arguments[0];
                return create(argumentNodes);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TCGetAttrNode> getInstance() {
            return T_C_GET_ATTR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TCGetAttrNode create(ReadArgumentNode[] arguments) {
            return new TCGetAttrNodeGen(arguments);
        }

    }

    /**
     * Send-break node: two children, evaluated in order and handed to the inherited two-argument
     * flow method.
     */
    @GeneratedBy(TCSendBreakNode.class)
    @SuppressWarnings("unused")
    static final class TCSendBreakNodeGen extends TCSendBreakNode {

        @Child private ReadArgumentNode arguments0_;
        @Child private ReadArgumentNode arguments1_;

        private TCSendBreakNodeGen(ReadArgumentNode[] arguments) {
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            Object arguments0Value = this.arguments0_.execute(frameValue);
            Object arguments1Value = this.arguments1_.execute(frameValue);
            return flow(arguments0Value, arguments1Value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

    }

    /**
     * Factory for the send-break node, with two children in its execution signature.
     */
    @GeneratedBy(TCSendBreakNode.class)
    static final class TCSendBreakNodeFactory implements NodeFactory<TCSendBreakNode> {

        private static final TCSendBreakNodeFactory T_C_SEND_BREAK_NODE_FACTORY_INSTANCE = new TCSendBreakNodeFactory();

        private TCSendBreakNodeFactory() {
        }

        @Override
        public Class<TCSendBreakNode> getNodeClass() {
            return TCSendBreakNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TCSendBreakNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                ReadArgumentNode[] argumentNodes = (ReadArgumentNode[]) arguments[0];
                return create(argumentNodes);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TCSendBreakNode> getInstance() {
            return T_C_SEND_BREAK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TCSendBreakNode create(ReadArgumentNode[] arguments) {
            return new TCSendBreakNodeGen(arguments);
        }

    }

    /**
     * Set-attribute node with three children; the array must hold at least three nodes, or execute
     * meets a null child.
     */
    @GeneratedBy(TCSetAttrNode.class)
    @SuppressWarnings("unused")
    static final class TCSetAttrNodeGen extends TCSetAttrNode {

        @Child private ReadArgumentNode arguments0_;
        @Child private ReadArgumentNode arguments1_;
        @Child private ReadArgumentNode arguments2_;

        private TCSetAttrNodeGen(ReadArgumentNode[] arguments) {
            this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            // A length-2 array, for example, fills children 0 and 1 and leaves this one null.
            this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // All three reads complete in argument order before flow receives the three values.
            Object arguments0Value = this.arguments0_.execute(frameValue);
            Object arguments1Value = this.arguments1_.execute(frameValue);
            Object arguments2Value = this.arguments2_.execute(frameValue);
            return flow(arguments0Value, arguments1Value, arguments2Value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

    }

    /**
     * Factory for the set-attribute node; its execution signature has three entries.
     */
    @GeneratedBy(TCSetAttrNode.class)
    static final class TCSetAttrNodeFactory implements NodeFactory<TCSetAttrNode> {

        private static final TCSetAttrNodeFactory T_C_SET_ATTR_NODE_FACTORY_INSTANCE = new TCSetAttrNodeFactory();

        private TCSetAttrNodeFactory() {
        }

        @Override
        public Class<TCSetAttrNode> getNodeClass() {
            return TCSetAttrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, matching the three children that TCSetAttrNodeGen evaluates.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TCSetAttrNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                ReadArgumentNode[] argumentNodes = (ReadArgumentNode[]) arguments[0];
                return create(argumentNodes);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TCSetAttrNode> getInstance() {
            return T_C_SET_ATTR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TCSetAttrNode create(ReadArgumentNode[] arguments) {
            return new TCSetAttrNodeGen(arguments);
        }

    }

    /**
     * Builds a new fixed-size list of the six singleton factories in a fixed order: drain, flow,
     * flush, get-attribute, send-break, set-attribute. Because Arrays.asList wraps a fresh array
     * on each call, elements can be replaced but adding or removing throws, and changes never
     * reach other callers.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(
                TCDrainNodeFactory.getInstance(),
                TCFlowNodeFactory.getInstance(),
                TCFlushNodeFactory.getInstance(),
                TCGetAttrNodeFactory.getInstance(),
                TCSendBreakNodeFactory.getInstance(),
                TCSetAttrNodeFactory.getInstance());
    }

}
