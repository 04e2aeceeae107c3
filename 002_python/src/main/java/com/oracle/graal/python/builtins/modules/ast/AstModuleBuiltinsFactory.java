/*
 * Supplies the node factory for the ast module's AstNode and the concrete node it builds. The
 * single factory is a private singleton reached through getInstance, and createNode builds a node
 * only when given no arguments. The concrete node forwards its receiver, positional argument array
 * and keyword array to generic, leaving the frame unused.
 */
package com.oracle.graal.python.builtins.modules.ast;

import com.oracle.graal.python.builtins.modules.ast.AstModuleBuiltins.AstNode;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GeneratedBy(AstModuleBuiltins.class)
public final class AstModuleBuiltinsFactory {

    /**
     * The factory class for {@link AstNode}.
     */
    @GeneratedBy(AstNode.class)
    public static final class AstNodeFactory implements NodeFactory<AstNode> {

        private AstNodeFactory() {
        }

        @Override
        public Class<AstNode> getNodeClass() {
            return AstNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node entries, one each for the receiver, the positional argument array and the
            // keyword array of execute.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature, so the only construction form takes no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public AstNode createNode(Object... arguments) {
            // createNode() returns a new AstNodeGen; passing any argument throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AstNode> getInstance() {
            return AST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AstNode create() {
            return new AstNodeGen();
        }

        private static final AstNodeFactory AST_NODE_FACTORY_INSTANCE = new AstNodeFactory();

        @GeneratedBy(AstNode.class)
        public static final class AstNodeGen extends AstNode {

            private AstNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0, Object[] arg1, PKeyword[] arg2) {
                // The frame is not passed on; generic works only from the receiver and the two
                // argument arrays.
                return generic(arg0, arg1, arg2);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * An immutable one-element list holding the shared AstNode factory.
     */
    public static List<NodeFactory<AstNode>> getFactories() {
        return Collections.singletonList(AstNodeFactory.getInstance());
    }
}
