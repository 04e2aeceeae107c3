/*
 * Supplies the executable nodes for two builtins: a compressor constructor and a decompressor
 * constructor. Each nested factory is a single shared NodeFactory that reports its node class and
 * signatures, and builds a node from an array of argument-reading nodes. The built node keeps the
 * first two readers as children. On execute it evaluates both against the frame and passes the two
 * values to doNew, which the parent node class supplies. getFactories returns both factory
 * instances as one list for registration.
 */
package com.oracle.graal.python.builtins.modules.bz2;

import com.oracle.graal.python.builtins.modules.bz2.BZ2ModuleBuiltins.BZ2CompressorNode;
import com.oracle.graal.python.builtins.modules.bz2.BZ2ModuleBuiltins.BZ2DecompressorNode;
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

@GeneratedBy(BZ2ModuleBuiltins.class)
public final class BZ2ModuleBuiltinsFactory {

    @GeneratedBy(BZ2ModuleBuiltins.BZ2CompressorNode.class)
    public static final class BZ2CompressorNodeFactory implements NodeFactory<BZ2CompressorNode> {

        /**
         * The one shared instance; the constructor is private, so getInstance always hands out
         * this object.
         */
        private static final BZ2CompressorNodeFactory BZ2_COMPRESSOR_NODE_FACTORY_INSTANCE = new BZ2CompressorNodeFactory();

        @GeneratedBy(BZ2ModuleBuiltins.BZ2CompressorNode.class)
        public static final class BZ2CompressorNodeGen extends BZ2CompressorNode {

            /**
             * Reader for the first positional argument; the next field reads the second. Either is
             * null when the array is null or too short, and execute uses both without a check, so
             * callers must pass at least two readers.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private BZ2CompressorNodeGen(ReadArgumentNode[] arguments) {
                // Only indexes 0 and 1 are used. For example, a one-element array sets the first
                // reader and leaves the second null, and a three-element array ignores its last
                // entry.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first argument is read before the second, so any effects of reading happen
                // in positional order.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                // Always reports MONOMORPHIC, since execute has one fixed path with no
                // specializations.
                return NodeCost.MONOMORPHIC;
            }

        }

        private BZ2CompressorNodeFactory() {
        }

        @Override
        public Class<BZ2CompressorNode> getNodeClass() {
            return BZ2CompressorNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child readers, matching the two fields the node stores.
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor shape: a single ReadArgumentNode array.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public BZ2CompressorNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a reader array; a null array yields a
            // node with both readers null. Any other shape, such as two loose readers, throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BZ2CompressorNode> getInstance() {
            return BZ2_COMPRESSOR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Marked NeverDefault because the result is a newly constructed node and so never null.
         */
        @NeverDefault
        public static BZ2CompressorNode create(ReadArgumentNode[] arguments) {
            return new BZ2CompressorNodeGen(arguments);
        }

    }

    /**
     * Mirrors the compressor factory with the same argument rules, differing only in the node
     * class it builds.
     */
    @GeneratedBy(BZ2ModuleBuiltins.BZ2DecompressorNode.class)
    public static final class BZ2DecompressorNodeFactory implements NodeFactory<BZ2DecompressorNode> {

        private static final BZ2DecompressorNodeFactory BZ2_DECOMPRESSOR_NODE_FACTORY_INSTANCE = new BZ2DecompressorNodeFactory();

        @GeneratedBy(BZ2ModuleBuiltins.BZ2DecompressorNode.class)
        public static final class BZ2DecompressorNodeGen extends BZ2DecompressorNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * Same slot rule as the compressor node: index 0 and index 1, else null.
             */
            private BZ2DecompressorNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both arguments are read first, then handed to doNew in positional order.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

        private BZ2DecompressorNodeFactory() {
        }

        @Override
        public Class<BZ2DecompressorNode> getNodeClass() {
            return BZ2DecompressorNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public BZ2DecompressorNode createNode(Object... arguments) {
            // Same signature check as the compressor factory; anything else is rejected with
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BZ2DecompressorNode> getInstance() {
            return BZ2_DECOMPRESSOR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BZ2DecompressorNode create(ReadArgumentNode[] arguments) {
            return new BZ2DecompressorNodeGen(arguments);
        }

    }

    /**
     * Compressor first, then decompressor; Arrays.asList gives a fixed-size list, so callers
     * cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(BZ2CompressorNodeFactory.getInstance(), BZ2DecompressorNodeFactory.getInstance());
    }

}
