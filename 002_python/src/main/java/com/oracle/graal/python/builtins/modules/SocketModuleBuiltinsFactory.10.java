package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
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

/**
 * Generated node factories for the socket module builtins.
 */
@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {

    @GeneratedBy(SocketModuleBuiltins.NToHLNode.class)
    static final class NToHLNodeFactory implements NodeFactory<SocketModuleBuiltins.NToHLNode> {

        /**
         * Single shared factory instance returned by getInstance; the private constructor keeps it
         * the only one.
         */
        private static final SocketModuleBuiltinsFactory.NToHLNodeFactory N_TO_H_L_NODE_FACTORY_INSTANCE = new SocketModuleBuiltinsFactory.NToHLNodeFactory();

        private NToHLNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.NToHLNode> getNodeClass() {
            return SocketModuleBuiltins.NToHLNode.class;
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
        public SocketModuleBuiltins.NToHLNode createNode(java.lang.Object... arguments) {
            // Only the empty argument list is accepted, matching the single empty signature
            // reported by getNodeSignatures; any other count throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketModuleBuiltins.NToHLNode> getInstance() {
            return N_TO_H_L_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.NToHLNode create() {
            return new SocketModuleBuiltinsFactory.NToHLNodeFactory.NToHLNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.NToHLNode.class)
        static final class NToHLNodeGen extends SocketModuleBuiltins.NToHLNode {

            private static final InlineSupport.StateField STATE_0_NToHLNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined conversion node keeps its state in bits 0 to 6 of state_0_ and its child
             * nodes in the two asLongNode fields, so renaming or removing those fields breaks the
             * reflective lookups made here at class initialization.
             */
            private static final PyLongAsLongNode INLINED_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, STATE_0_NToHLNode_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asLongNode__field2_", Node.class)));

            /**
             * Marked compilation-final so compiled code can treat the current specialization state
             * as constant; changes to it must invalidate compiled code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asLongNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asLongNode__field2_;

            private NToHLNodeGen() {
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue, java.lang.Object argValue) {
                Node inliningTarget__ = this;
                // The generated node itself serves as the inlining target, so the inlined
                // conversion node reads and writes its state through this instance's fields.
                return convert(frameValue, argValue, inliningTarget__, INLINED_AS_LONG_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Always reports monomorphic because the node has a single execution path with no
                // specializations to choose between.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

}
