/*
 * Supplies node factories for the two builtin nodes of AbcModuleBuiltins, each factory a stateless
 * singleton that builds a concrete node subclass on request. getFactories hands out both
 * singletons, the init-flags factory first and the register factory second. Each factory accepts
 * only an empty argument list, so no data is passed at construction and all inputs arrive later
 * through execute. The init node carries an inlined attribute-delete helper whose state lives in
 * the node's own fields, while the register node holds no state and forwards straight to a static
 * method.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.AbcModuleBuiltins.AbcInitCollectionFlagsNode;
import com.oracle.graal.python.builtins.modules.AbcModuleBuiltins.RegisterCollectionFlagsNode;
import com.oracle.graal.python.nodes.attributes.DeleteAttributeNode;
import com.oracle.graal.python.nodes.attributes.DeleteAttributeNodeGen;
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

@GeneratedBy(AbcModuleBuiltins.class)
public final class AbcModuleBuiltinsFactory {

    @GeneratedBy(AbcModuleBuiltins.AbcInitCollectionFlagsNode.class)
    static final class AbcInitCollectionFlagsNodeFactory implements NodeFactory<AbcInitCollectionFlagsNode> {

        private AbcInitCollectionFlagsNodeFactory() {
        }

        @Override
        public Class<AbcInitCollectionFlagsNode> getNodeClass() {
            return AbcInitCollectionFlagsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameter types, matching the rule in createNode that the
            // argument array must be empty.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per execute argument after the frame, here only the class value.
            return Arrays.asList(new Class[]{Node.class});
        }

        private static final AbcInitCollectionFlagsNodeFactory ABC_INIT_COLLECTION_FLAGS_NODE_FACTORY_INSTANCE = new AbcInitCollectionFlagsNodeFactory();

        static NodeFactory<AbcInitCollectionFlagsNode> getInstance() {
            return ABC_INIT_COLLECTION_FLAGS_NODE_FACTORY_INSTANCE;
        }

        @Override
        public AbcInitCollectionFlagsNode createNode(Object... arguments) {
            // Any non-empty array, even one holding a single null, is rejected with
            // IllegalArgumentException rather than ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static AbcInitCollectionFlagsNode create() {
            return new AbcInitCollectionFlagsNodeGen();
        }

        @GeneratedBy(AbcModuleBuiltins.AbcInitCollectionFlagsNode.class)
        static final class AbcInitCollectionFlagsNodeGen extends AbcInitCollectionFlagsNode {

            /**
             * Updater over stateBits; the inlined delete node below gets a view of bits 0 and 1
             * only, so any other use of stateBits has to keep clear of those two bits.
             */
            private static final InlineSupport.StateField STATE_0_AbcInitCollectionFlagsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "stateBits");
            /**
             * Shared static descriptor, not a node instance: it tells the inlined delete node to
             * keep its state in this node's stateBits and its child in deleteAttributeNode, so
             * each AbcInitCollectionFlagsNodeGen instance has its own specialization state.
             */
            private static final DeleteAttributeNode INLINED_DELETE_ATTRIBUTE_NODE_ = DeleteAttributeNodeGen.inline(InlineSupport.InlineTarget.create(DeleteAttributeNode.class, STATE_0_AbcInitCollectionFlagsNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "deleteAttributeNode", Node.class)));

            /**
             * Holds the inlined delete node's state; CompilationFinal lets compiled code treat its
             * current value as a constant.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int stateBits;
            /**
             * Child slot written through the reference field built into
             * INLINED_DELETE_ATTRIBUTE_NODE_, not assigned directly by this class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node deleteAttributeNode;

            private AbcInitCollectionFlagsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object clsValue) {
                // The node itself is the inlining target, so the shared inlined helper reads and
                // writes this instance's fields.
                Node inliningTarget = this;
                return init(clsValue, inliningTarget, INLINED_DELETE_ATTRIBUTE_NODE_);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    @GeneratedBy(AbcModuleBuiltins.RegisterCollectionFlagsNode.class)
    static final class RegisterCollectionFlagsNodeFactory implements NodeFactory<RegisterCollectionFlagsNode> {

        private RegisterCollectionFlagsNodeFactory() {
        }

        @Override
        public Class<RegisterCollectionFlagsNode> getNodeClass() {
            return RegisterCollectionFlagsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one per execute argument: the collection and the generic alias.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        private static final RegisterCollectionFlagsNodeFactory REGISTER_COLLECTION_FLAGS_NODE_FACTORY_INSTANCE = new RegisterCollectionFlagsNodeFactory();

        static NodeFactory<RegisterCollectionFlagsNode> getInstance() {
            return REGISTER_COLLECTION_FLAGS_NODE_FACTORY_INSTANCE;
        }

        @Override
        public RegisterCollectionFlagsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static RegisterCollectionFlagsNode create() {
            return new RegisterCollectionFlagsNodeGen();
        }

        @GeneratedBy(AbcModuleBuiltins.RegisterCollectionFlagsNode.class)
        static final class RegisterCollectionFlagsNodeGen extends RegisterCollectionFlagsNode {

            private RegisterCollectionFlagsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object collectionValue, Object genericAlias) {
                // No cached state: every call goes straight to the static register method.
                return RegisterCollectionFlagsNode.register(collectionValue, genericAlias);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Both entries are the same singletons on every call, in init-then-register order.
        return Arrays.asList(AbcInitCollectionFlagsNodeFactory.getInstance(), RegisterCollectionFlagsNodeFactory.getInstance());
    }

}
