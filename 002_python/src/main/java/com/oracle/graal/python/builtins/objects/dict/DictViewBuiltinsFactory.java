package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

/**
 * Factory registry for the dictionary-view builtins. Each nested factory creates a node whose
 * execute method picks a specialization by the argument's runtime type and records the choice in
 * state_0_.
 */
@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // All sixteen factories are returned in one fixed list. Every factory is a stateless
        // singleton, so the same instances come back on each call.
        return Arrays.asList(DictViewBuiltinsFactory.MappingNodeFactory.getInstance(), DictViewBuiltinsFactory.LenNodeFactory.getInstance(), DictViewBuiltinsFactory.IterNodeFactory.getInstance(), DictViewBuiltinsFactory.ReversedNodeFactory.getInstance(), DictViewBuiltinsFactory.ContainsNodeFactory.getInstance(), DictViewBuiltinsFactory.IsDisjointNodeFactory.getInstance(), DictViewBuiltinsFactory.EqNodeFactory.getInstance(), DictViewBuiltinsFactory.NeNodeFactory.getInstance(), DictViewBuiltinsFactory.SubNodeFactory.getInstance(), DictViewBuiltinsFactory.AndNodeFactory.getInstance(), DictViewBuiltinsFactory.OrNodeFactory.getInstance(), DictViewBuiltinsFactory.XorNodeFactory.getInstance(), DictViewBuiltinsFactory.LessEqualNodeFactory.getInstance(), DictViewBuiltinsFactory.GreaterEqualNodeFactory.getInstance(), DictViewBuiltinsFactory.LessThanNodeFactory.getInstance(), DictViewBuiltinsFactory.GreaterThanNodeFactory.getInstance());
    }

    @GeneratedBy(DictViewBuiltins.MappingNode.class)
    static final class MappingNodeFactory implements NodeFactory<DictViewBuiltins.MappingNode> {

        private MappingNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.MappingNode> getNodeClass() {
            return DictViewBuiltins.MappingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One execution argument, the dictionary view, matching the single Object parameter of
            // execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor signature with no parameters, so createNode accepts only an
            // empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.MappingNode createNode(Object... arguments) {
            // Any arguments at all are rejected, because the nodes take their input through
            // execute, not at construction.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private, unlike the other getInstance methods, so this factory is reached mainly
         * through getFactories.
         */
        static NodeFactory<DictViewBuiltins.MappingNode> getInstance() {
            return MAPPING_NODE_FACTORY_INSTANCE;
        }

        private static final DictViewBuiltinsFactory.MappingNodeFactory MAPPING_NODE_FACTORY_INSTANCE = new MappingNodeFactory();

        @GeneratedBy(DictViewBuiltins.MappingNode.class)
        static final class MappingNodeGen extends DictViewBuiltins.MappingNode {

            /**
             * Compiled code treats this field as a constant, so any write to it must come after
             * the compiled code has been invalidated. Zero means no specialization has run yet.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private MappingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dictView) {
                int state_0 = state_0_;
                // Only bit 0 is ever set here, so testing for nonzero is the same as testing that
                // bit.
                if (state_0 != 0) {
                    if (dictView instanceof PDictView) {
                        PDictView dictViewCast = (PDictView) dictView;
                        return mapping(dictViewCast);
                    }
                }
                // Leaves compiled code before state_0_ is changed. Without this, a compiled caller
                // would keep the old constant value and never see the new specialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dictView);
            }

            private Object executeAndSpecialize(Object dictView) {
                int state_0 = state_0_;
                if (dictView instanceof PDictView) {
                    PDictView dictViewCast = (PDictView) dictView;
                    // The bit is stored before mapping runs, so later calls take the fast path in
                    // execute even if this call throws.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return mapping(dictViewCast);
                }
                // The null entry stands for the single argument, which has no child node. Any
                // object that is not a PDictView ends up here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dictView);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static DictViewBuiltins.MappingNode create() {
            return new MappingNodeGen();
        }

    }

    @GeneratedBy(DictViewBuiltins.LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<DictViewBuiltins.LenNode> {

        private LenNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.LenNode> getNodeClass() {
            return DictViewBuiltins.LenNode.class;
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
        public DictViewBuiltins.LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictViewBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        private static final DictViewBuiltinsFactory.LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        @GeneratedBy(DictViewBuiltins.LenNode.class)
        public static final class LenNodeGen extends DictViewBuiltins.LenNode {

            /**
             * Bit 0 of state_0_ marks the len specialization. Bits 1 to 4 are lent to the inlined
             * HashingStorageLen.
             */
            private static final InlineSupport.StateField STATE_0_LenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined node keeps no fields of its own. It reads and writes its state through
             * sub-updaters on this node's state_0_ and len__field1_, so those field names must
             * match the strings given here.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, LenNodeGen.STATE_0_LenNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "len__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node len__field1_;

            private LenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dictView) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0) {
                    if (dictView instanceof PDictView) {
                        PDictView dictViewCast = (PDictView) dictView;
                        // Inlined nodes need the node that owns their fields, and here that is
                        // this node itself.
                        Node inliningTarget = this;
                        return len(dictViewCast, inliningTarget, INLINED_LEN_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dictView);
            }

            private Object executeAndSpecialize(Object dictView) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (dictView instanceof PDictView) {
                    PDictView dictViewCast = (PDictView) dictView;
                    inliningTarget = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return len(dictViewCast, inliningTarget, INLINED_LEN_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dictView);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static DictViewBuiltins.LenNode create() {
            return new LenNodeGen();
        }

    }

    @GeneratedBy(DictViewBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<DictViewBuiltins.IterNode> {

        private IterNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.IterNode> getNodeClass() {
            return DictViewBuiltins.IterNode.class;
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
        public DictViewBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictViewBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        private static final DictViewBuiltinsFactory.IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        @GeneratedBy(DictViewBuiltins.IterNode.class)
        public static final class IterNodeGen extends DictViewBuiltins.IterNode {

            /**
             * Layout: bit 0 marks the keys case and bit 1 the items case. Bits 2 to 5 belong to
             * the inlined len node and bits 6 to 9 to the inlined iterator node. The ranges must
             * not overlap, or one inlined node would corrupt another's state.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Both specializations share this single inlined len node and its cached state.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, IterNodeGen.STATE_0_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "len_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageGetIterator INLINED_GETIT = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, IterNodeGen.STATE_0_UPDATER.subUpdater(6, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getit_field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node len_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getit_field1_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dictView) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active getKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetIterator) || getItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                    // Keys are tested before items on both the fast and slow paths. Each case also
                    // needs its own state bit, so a type seen for the first time always goes
                    // through executeAndSpecialize.
                    if ((state_0 & 0b1) != 0 /* is-state_0 getKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetIterator) */ && dictView instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView dictViewCast = (PDictView.PDictKeysView) dictView;
                        Node keysInliningTarget = this;
                        return getKeysViewIter(dictViewCast, keysInliningTarget, INLINED_LEN, INLINED_GETIT);
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 getItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetIterator) */ && dictView instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView dictViewCast = (PDictView.PDictItemsView) dictView;
                        Node itemsInliningTarget = this;
                        return getItemsViewIter(dictViewCast, itemsInliningTarget, INLINED_LEN, INLINED_GETIT);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dictView);
            }

            private Object executeAndSpecialize(Object dictView) {
                int state_0 = state_0_;
                Node keysInliningTarget = null;
                // Bits are only ever added, never cleared. After both view kinds have been seen,
                // state_0 & 0b11 is 0b11 and both branches stay active.
                if (dictView instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView dictViewCast = (PDictView.PDictKeysView) dictView;
                    keysInliningTarget = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getKeysViewIter(dictViewCast, keysInliningTarget, INLINED_LEN, INLINED_GETIT);
                }
                Node itemsInliningTarget = null;
                if (dictView instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView dictViewCast = (PDictView.PDictItemsView) dictView;
                    itemsInliningTarget = this;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return getItemsViewIter(dictViewCast, itemsInliningTarget, INLINED_LEN, INLINED_GETIT);
                }
                // Any argument that is neither a keys view nor an items view is reported here. No
                // bit is set for it.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dictView);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b11) != 0 /* is-active getKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetIterator) || getItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                    // Clearing the lowest set bit leaves zero only if exactly one bit was set. For
                    // 0b01: 0b01 & 0b00 = 0, monomorphic. For 0b10: 0b10 & 0b01 = 0, monomorphic.
                    // For 0b11: 0b11 & 0b10 = 0b10, polymorphic. Higher bits cannot leak in, since
                    // the subtrahend is at most 0b10.
                    if ((state_0 & ((state_0 & 0b11) - 0b1)) == 0 /* only-active getKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetIterator) || getItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                // Reached only when both the keys and the items specializations are active.
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static DictViewBuiltins.IterNode create() {
            return new IterNodeGen();
        }

    }

    @GeneratedBy(DictViewBuiltins.ReversedNode.class)
    public static final class ReversedNodeFactory implements NodeFactory<DictViewBuiltins.ReversedNode> {

        private ReversedNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.ReversedNode> getNodeClass() {
            return DictViewBuiltins.ReversedNode.class;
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
        public DictViewBuiltins.ReversedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictViewBuiltins.ReversedNode> getInstance() {
            return REVERSED_NODE_FACTORY_INSTANCE;
        }

        private static final DictViewBuiltinsFactory.ReversedNodeFactory REVERSED_NODE_FACTORY_INSTANCE = new ReversedNodeFactory();

        @GeneratedBy(DictViewBuiltins.ReversedNode.class)
        public static final class ReversedNodeGen extends DictViewBuiltins.ReversedNode {

            /**
             * Same layout as IterNodeGen. Bits 0 and 1 select keys or items, bits 2 to 5 belong to
             * the len node, and bits 6 to 9 belong to the reverse-iterator node.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, ReversedNodeGen.STATE_0_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageGetReverseIterator INLINED_GET_REVERSE_ITERATOR = HashingStorageNodesFactory.HashingStorageGetReverseIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetReverseIterator.class, ReversedNodeGen.STATE_0_UPDATER.subUpdater(6, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getReverseIterator_field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getReverseIterator_field1_;

            private ReversedNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dictView) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active getReversedKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetReverseIterator) || getReversedItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 getReversedKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */ && dictView instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView dictViewCast = (PDictView.PDictKeysView) dictView;
                        Node keysInliningTarget = this;
                        return getReversedKeysViewIter(dictViewCast, keysInliningTarget, INLINED_LEN_NODE, INLINED_GET_REVERSE_ITERATOR);
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 getReversedItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */ && dictView instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView dictViewCast = (PDictView.PDictItemsView) dictView;
                        Node itemsInliningTarget = this;
                        return getReversedItemsViewIter(dictViewCast, itemsInliningTarget, INLINED_LEN_NODE, INLINED_GET_REVERSE_ITERATOR);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dictView);
            }

            private Object executeAndSpecialize(Object dictView) {
                int state_0 = state_0_;
                Node keysInliningTarget = null;
                // Keys views are matched first. A view matching neither class throws below without
                // changing state_0_.
                if (dictView instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView dictViewCast = (PDictView.PDictKeysView) dictView;
                    keysInliningTarget = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getReversedKeysViewIter(dictViewCast, keysInliningTarget, INLINED_LEN_NODE, INLINED_GET_REVERSE_ITERATOR);
                }
                Node itemsInliningTarget = null;
                if (dictView instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView dictViewCast = (PDictView.PDictItemsView) dictView;
                    itemsInliningTarget = this;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return getReversedItemsViewIter(dictViewCast, itemsInliningTarget, INLINED_LEN_NODE, INLINED_GET_REVERSE_ITERATOR);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dictView);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b11) != 0 /* is-active getReversedKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetReverseIterator) || getReversedItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */) {
                    // Same single-bit test as in IterNodeGen, (state & 0b11) & ((state & 0b11) -
                    // 1). It yields zero for 0b01 and 0b10 and nonzero for 0b11.
                    if ((state_0 & ((state_0 & 0b11) - 0b1)) == 0 /* only-active getReversedKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetReverseIterator) || getReversedItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static DictViewBuiltins.ReversedNode create() {
            return new ReversedNodeGen();
        }

    }

}
