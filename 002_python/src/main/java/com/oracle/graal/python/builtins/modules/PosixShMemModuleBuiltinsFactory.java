/*
 * Supplies the node factory for LocaleConvNode: a single shared LocaleConvNodeFactory creates
 * LocaleConvNodeGen instances, whose execute ignores the frame and returns doit(info), and
 * getFactories exposes that factory as the only entry in a list.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GeneratedBy(PosixShMemModuleBuiltins.class)
@SuppressWarnings({"static-method", "cast", "unused"})
public final class PosixShMemModuleBuiltinsFactory {

    @GeneratedBy(PosixShMemModuleBuiltins.LocaleConvNode.class)
    public static final class LocaleConvNodeFactory implements NodeFactory<PosixShMemModuleBuiltins.LocaleConvNode> {

        private LocaleConvNodeFactory() {
        }

        @Override
        public PosixShMemModuleBuiltins.LocaleConvNode createNode(Object... arguments) {
            // Only an empty argument list is accepted; any other count throws
            // IllegalArgumentException, because the node takes no construction arguments.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<PosixShMemModuleBuiltins.LocaleConvNode> getNodeClass() {
            return PosixShMemModuleBuiltins.LocaleConvNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, matching the only form createNode accepts.
            return Arrays.asList(
                            Arrays.asList());
        }

        @GeneratedBy(PosixShMemModuleBuiltins.LocaleConvNode.class)
        public static final class LocaleConvNodeGen extends PosixShMemModuleBuiltins.LocaleConvNode {

            private LocaleConvNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object info) {
                // The frame is not used; the result depends only on the info argument.
                return doit(info);
            }

            public NodeCost getCost() {
                // Reports MONOMORPHIC because execute has only one path.
                return NodeCost.MONOMORPHIC;
            }

        }

        /**
         * Stateless, so one instance is shared by getInstance and getFactories.
         */
        private static final LocaleConvNodeFactory LOCALE_CONV_NODE_FACTORY_INSTANCE = new LocaleConvNodeFactory();

        public static NodeFactory<PosixShMemModuleBuiltins.LocaleConvNode> getInstance() {
            return LOCALE_CONV_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PosixShMemModuleBuiltins.LocaleConvNode create() {
            return new LocaleConvNodeGen();
        }

    }

    public static List<NodeFactory<PosixShMemModuleBuiltins.LocaleConvNode>> getFactories() {
        // The returned list is immutable and holds exactly one factory.
        return Collections.<NodeFactory<PosixShMemModuleBuiltins.LocaleConvNode>> singletonList(LocaleConvNodeFactory.getInstance());
    }

}
