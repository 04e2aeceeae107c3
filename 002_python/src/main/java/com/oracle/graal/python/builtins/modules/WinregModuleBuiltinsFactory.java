/*
 * Supplies the node factories for two winreg builtins, OpenKeyNode and EnumKeyNode, together with
 * the concrete node classes they build. Each factory is a private singleton reached through
 * getInstance, and getFactories hands both out in a fixed order. createNode accepts only an empty
 * argument array and delegates to create, which returns a fresh node. Each concrete node passes
 * every call straight to the builtin's implementation. With it goes the node itself as inlining
 * target and a static inlined construct-and-raise node, whose storage is bit 0 of the node's
 * state_0_ plus one child reference field.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.WinregModuleBuiltins.EnumKeyNode;
import com.oracle.graal.python.builtins.modules.WinregModuleBuiltins.OpenKeyNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

// Checkstyle: allow deprecated
@GeneratedBy(WinregModuleBuiltins.class)
public final class WinregModuleBuiltinsFactory {

    /**
     * The factory class for {@link OpenKeyNode}.
     */
    @GeneratedBy(OpenKeyNode.class)
    public static final class OpenKeyNodeFactory implements NodeFactory<OpenKeyNode> {

        private OpenKeyNodeFactory() {
        }

        @Override
        public Class<OpenKeyNode> getNodeClass() {
            return OpenKeyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four Node entries, one per argument of executeWithoutClinic below, so callers see a
            // four-argument builtin.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: the only construction form accepted, matching the
            // zero-length check in createNode.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public OpenKeyNode createNode(Object... arguments) {
            // For example, createNode() yields a new OpenKeyNodeGen, while createNode(x) with any
            // argument throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Always returns the same shared factory object rather than a new one.
         */
        public static NodeFactory<OpenKeyNode> getInstance() {
            return OPEN_KEY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OpenKeyNode create() {
            return new OpenKeyNodeGen();
        }

        private static final OpenKeyNodeFactory OPEN_KEY_NODE_FACTORY_INSTANCE = new OpenKeyNodeFactory();

        @GeneratedBy(OpenKeyNode.class)
        public static final class OpenKeyNodeGen extends OpenKeyNode {

            // Bit 0 of state_0_ and the child field back the inlined construct-and-raise node.
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;
            /**
             * Compilation-final, so compiled code treats the current bits as constants; bit 0 is
             * handed to the inlined construct-and-raise node through the sub-updater below.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private OpenKeyNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frame, Object arg0, Object arg1, Object arg2, Object arg3) {
                {
                    // Passing this as the inlining target is what lets the static inlined node
                    // read and write this instance's state_0_ and child field instead of holding
                    // its own.
                    Node inliningTarget__ = this;
                    return openKey(frame, arg0, arg1, arg2, arg3, inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
            }

            @Override
            public NodeCost getCost() {
                // Only one execution path exists, so the node always reports a single
                // specialization.
                return NodeCost.MONOMORPHIC;
            }

            private static final InlineSupport.StateField STATE_0_OpenKeyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(0, 1) gives the inlined node one bit starting at bit 0 of state_0_; the
             * descriptor is static and shared, but the data it touches lives in each node instance
             * via the inlining target.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_OpenKeyNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
        }

    }

    /**
     * The factory class for {@link EnumKeyNode}.
     */
    @GeneratedBy(EnumKeyNode.class)
    public static final class EnumKeyNodeFactory implements NodeFactory<EnumKeyNode> {

        private EnumKeyNodeFactory() {
        }

        @Override
        public Class<EnumKeyNode> getNodeClass() {
            return EnumKeyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, matching the two-argument execute method of the enum-key node.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public EnumKeyNode createNode(Object... arguments) {
            // Same rule as the open-key factory: only zero arguments create a node, anything else
            // throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<EnumKeyNode> getInstance() {
            return ENUM_KEY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static EnumKeyNode create() {
            return new EnumKeyNodeGen();
        }

        private static final EnumKeyNodeFactory ENUM_KEY_NODE_FACTORY_INSTANCE = new EnumKeyNodeFactory();

        @GeneratedBy(EnumKeyNode.class)
        public static final class EnumKeyNodeGen extends EnumKeyNode {

            // Bit 0 of state_0_ and the child field back the inlined construct-and-raise node.
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;
            /**
             * Bit 0 of this word belongs to the inlined construct-and-raise node; it is
             * compilation-final so compiled code folds its value.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private EnumKeyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0, Object arg1) {
                {
                    Node inliningTarget__ = this;
                    // The frame and both arguments go unchanged to the static enumKey, with this
                    // node supplying the storage for the inlined construct-and-raise node.
                    return EnumKeyNode.enumKey(frame, arg0, arg1, inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private static final InlineSupport.StateField STATE_0_EnumKeyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Same layout as the open-key node: one state bit at bit 0 and one reference field,
             * resolved per instance through the inlining target.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_EnumKeyNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
        }

    }

    /**
     * Returns a fixed-size list with the open-key factory first and the enum-key factory second.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(OpenKeyNodeFactory.getInstance(), EnumKeyNodeFactory.getInstance());
    }
}
