/*
 * Builds the node for Sha3ModuleBuiltins.ShaNode through one singleton factory, which getFactories
 * returns as its only entry. As with the other factories, createNode takes a single
 * ReadArgumentNode array or null and forwards it to the constructor. On execution the node
 * evaluates three argument readers in order and passes their values, the frame, itself as inlining
 * target and a shared inlined CreateDigestNode to the parent's newDigest. That inlined node keeps
 * its state in two bits of the node's state_0_ field and in four of its child fields.
 */
package com.oracle.graal.python.builtins.modules.hashlib;

import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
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
import java.util.Collections;
import java.util.List;

@GeneratedBy(Sha3ModuleBuiltins.class)
public final class Sha3ModuleBuiltinsFactory {

    @GeneratedBy(Sha3ModuleBuiltins.ShaNode.class)
    static final class ShaNodeFactory implements NodeFactory<Sha3ModuleBuiltins.ShaNode> {

        @GeneratedBy(Sha3ModuleBuiltins.ShaNode.class)
        static final class ShaNodeGen extends Sha3ModuleBuiltins.ShaNode {

            /**
             * Keeps the first three entries of the array; a null or short array leaves trailing
             * slots null, and execute reads all three without a check.
             */
            private ShaNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Arguments are read strictly in order, first to third, before newDigest is
                // entered.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                // The node itself is the inlining target, which directs the shared
                // INLINED_CREATE_NODE_ to this node's state bits and createNode__field slots.
                Node inliningTarget__ = this;
                return newDigest(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_CREATE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private static final InlineSupport.StateField STATE_0_ShaNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Uses the same layout as the Sha256 module's function nodes: bits 0 and 1 of state_0_
             * plus four Node slots, all bound by field name when the class is initialized.
             */
            private static final HashlibModuleBuiltins.CreateDigestNode INLINED_CREATE_NODE_ = HashlibModuleBuiltinsFactory.CreateDigestNodeGen.inline(InlineSupport.InlineTarget.create(HashlibModuleBuiltins.CreateDigestNode.class, new InlineSupport.InlinableField[]{STATE_0_ShaNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field4_", Node.class)}));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field4_;
        }

        private static final ShaNodeFactory SHA_NODE_FACTORY_INSTANCE = new ShaNodeFactory();

        private ShaNodeFactory() {}

        static NodeFactory<Sha3ModuleBuiltins.ShaNode> getInstance() {
            return SHA_NODE_FACTORY_INSTANCE;
        }

        @Override
        public Sha3ModuleBuiltins.ShaNode createNode(Object... arguments) {
            // A bare ReadArgumentNode[] passed as the varargs array is checked as the arguments
            // themselves, so a three-reader array fails the length check; wrap it as a single
            // Object.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<Sha3ModuleBuiltins.ShaNode> getNodeClass() {
            return Sha3ModuleBuiltins.ShaNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three readers, matching the three child slots the constructor fills and execute
            // evaluates.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @NeverDefault
        public static Sha3ModuleBuiltins.ShaNode create(ReadArgumentNode[] arguments) {
            return new ShaNodeGen(arguments);
        }

    }

    /**
     * Collections.singletonList returns an immutable one-element list, so any set, add or remove
     * throws; it is typed to ShaNode factories only.
     */
    public static List<NodeFactory<Sha3ModuleBuiltins.ShaNode>> getFactories() {
        return Collections.singletonList(ShaNodeFactory.getInstance());
    }
}
