package com.oracle.graal.python.builtins.objects.tuple;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.graal.python.nodes.builtins.TupleNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    @GeneratedBy(TupleBuiltins.ReprNode.class)
    public static final class ReprNodeFactory implements NodeFactory<TupleBuiltins.ReprNode> {

        /**
         * One stateless factory instance is shared by every caller.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.ReprNode> getNodeClass() {
            return TupleBuiltins.ReprNode.class;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<List<Class<?>>> getNodeSignatures() {
            // There is one creation signature, and it takes no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        @SuppressWarnings("unchecked")
        public TupleBuiltins.ReprNode createNode(Object... arguments) {
            // Only the no-argument form is supported, which matches the single empty node
            // signature below.
            if(arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TupleBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(TupleBuiltins.ReprNode.class)
        public static final class ReprNodeGen extends TupleBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * GetTupleStorage is inlined into this node. It keeps its state in bits 1 and 2 of
             * state_0_ (offset 1, length 2), leaving bit 0 for this node's own active flag.
             */
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, STATE_0_ReprNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)));
            /**
             * The inlined repr node uses 31 bits of state_1_, starting at bit 0, together with the
             * eight reprNode__field slots. Those bits must not overlap any other user of state_1_.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class, STATE_1_ReprNode_UPDATER.subUpdater(0, 31), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;

            /**
             * This is storage for the inlined GetTupleStorage and is reached only through the
             * updater, never read directly here.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTupleStorage__field1_;
            @Node.Child private SequenceStorageNodes.GetItemNode getItemNode_;
            /**
             * Slots 1 to 8 belong to the inlined repr node and must match the ReferenceField list
             * in INLINED_REPR_NODE_ one for one.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field8_;
            @Node.Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Node.Child private TruffleStringBuilder.ToStringNode toStringNode_;

            private ReprNodeGen() {
            }

            @Override
            public TruffleString execute(VirtualFrame frameValue, Object objectValue) {
                int state_0 = state_0_;
                // This is the fast path. It runs only when the single specialization's bit 0 is
                // set and all three cached children are present. In any other case execution falls
                // through to specialization.
                if ((state_0 & 0b1) != 0 /* is-active repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode) */) {
                    SequenceStorageNodes.GetItemNode getItemNodeValue = getItemNode_;
                    if (getItemNodeValue != null) {
                        TruffleStringBuilder.AppendStringNode appendStringNodeValue_ = appendStringNode_;
                        if (appendStringNodeValue_ != null) {
                            TruffleStringBuilder.ToStringNode toStringNodeValue_ = toStringNode_;
                            if (toStringNodeValue_ != null) {
                                // On the fast path this node acts as the inlining target, just as
                                // in executeAndSpecialize.
                                return repr(frameValue, objectValue, this, INLINED_GET_TUPLE_STORAGE_, getItemNodeValue, INLINED_REPR_NODE_, appendStringNodeValue_, toStringNodeValue_);
                            }
                        }
                    }
                }
                // The child nodes are about to be inserted and the state changed, so compiled code
                // built on the old state is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, objectValue);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object objectValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                // Inlined nodes store their state in fields of this node, so this node itself is
                // passed as their target.
                inliningTarget = this;
                SequenceStorageNodes.GetItemNode getItemNodeValue = (SequenceStorageNodes.GetItemNode) insert((SequenceStorageNodes.GetItemNode.createNotNormalized()));
                // The cached initializers must never yield null. A null here breaks that contract
                // and is reported instead of being stored.
                if (getItemNodeValue == null) {
                    throw new NullPointerException("Specialization 'repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                // The fence makes the inserted child fully visible to other threads before its
                // reference is published. A thread running the fast path without a lock could
                // otherwise see the field set but the node not yet initialized.
                VarHandle.storeStoreFence();
                this.getItemNode_ = getItemNodeValue;
                TruffleStringBuilder.AppendStringNode appendStringNodeValue__ = (TruffleStringBuilder.AppendStringNode) insert((TruffleStringBuilder.AppendStringNode.create()));
                if (appendStringNodeValue__ == null) {
                    throw new NullPointerException("Specialization 'repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                this.appendStringNode_ = appendStringNodeValue__;
                TruffleStringBuilder.ToStringNode toStringNodeValue__ = (TruffleStringBuilder.ToStringNode) insert((TruffleStringBuilder.ToStringNode.create()));
                if (toStringNodeValue__ == null) {
                    throw new NullPointerException("Specialization 'repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                this.toStringNode_ = toStringNodeValue__;
                // The active bit is set only after all three caches are stored. A caller that sees
                // the bit therefore finds the children already assigned.
                state_0 = state_0 | 0b1 /* add-active repr(VirtualFrame, Object, Node, GetTupleStorage, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode) */;
                state_0_ = state_0;
                return repr(frameValue, objectValue, inliningTarget, INLINED_GET_TUPLE_STORAGE_, getItemNodeValue, INLINED_REPR_NODE_, appendStringNodeValue__, toStringNodeValue__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // There is only one specialization, so the cost is either uninitialized or
                // monomorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

}
