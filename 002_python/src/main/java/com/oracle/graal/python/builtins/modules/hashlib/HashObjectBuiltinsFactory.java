/*
 * Builds ReprNode instances and runs their single specialization, which handles DigestObject
 * receivers. On the first call executeAndSpecialize inserts a SimpleTruffleStringFormatNode child
 * and sets bit 0 of state_0_. Later calls with a DigestObject then go directly to repr. Bits 1 to
 * 18 of the same int belong to the inlined GetFullyQualifiedClassNameNode. Any receiver that is
 * not a DigestObject raises UnsupportedSpecializationException, and this outcome is not recorded
 * in the state.
 */
package com.oracle.graal.python.builtins.modules.hashlib;

import com.oracle.graal.python.builtins.modules.hashlib.HashObjectBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.object.ObjectNodes.GetFullyQualifiedClassNameNode;
import com.oracle.graal.python.builtins.objects.object.ObjectNodesFactory.GetFullyQualifiedClassNameNodeGen;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory.SimpleTruffleStringFormatNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(HashObjectBuiltins.class)
public final class HashObjectBuiltinsFactory {

    /**
     * Stateless factory whose single instance is shared through getInstance.
     */
    @GeneratedBy(HashObjectBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one execution entry, for the receiver value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReprNode createNode(Object... arguments) {
            // Only creation with no arguments is accepted. Any argument at all throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return ReprNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(HashObjectBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Bit 0 marks repr as active. Bits 1 to 18 are reserved for the inlined
             * GetFullyQualifiedClassNameNode.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            private static final StateField REPR_NODE_STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            @Node.Child @UnsafeAccessedField private Node getFullyQualifiedClassNameNode__field1_;
            @Node.Child @UnsafeAccessedField private Node getFullyQualifiedClassNameNode__field2_;
            @Node.Child private SimpleTruffleStringFormatNode simpleTruffleStringFormatNode;
            /**
             * This static instance is shared by all ReprNodeGen nodes. It keeps its per-node data
             * in bits 1 to 18 and the two reference fields of the node passed to it as
             * inliningTarget.
             */
            private static final GetFullyQualifiedClassNameNode INLINED_GET_FULLY_QUALIFIED_CLASS_NAME_NODE = GetFullyQualifiedClassNameNodeGen.inline(InlineTarget.create(
                            GetFullyQualifiedClassNameNode.class, REPR_NODE_STATE_UPDATER.subUpdater(1, 18), ReferenceField.create(MethodHandles.lookup(), "getFullyQualifiedClassNameNode__field1_",
                                            Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getFullyQualifiedClassNameNode__field2_", Node.class)));

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                {
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_ = this.simpleTruffleStringFormatNode;
                    // The fast path needs bit 0 set and a DigestObject receiver.
                    if ((state_0 & 0b1) != 0 /* is-state_0 repr(VirtualFrame, DigestObject, Node, GetFullyQualifiedClassNameNode, SimpleTruffleStringFormatNode) */ && selfValue instanceof DigestObject) {
                        // A missing cached format node also sends the call back through
                        // specialization instead of calling repr with null.
                        if (simpleTruffleStringFormatNode_ != null) {
                            DigestObject selfValue_ = (DigestObject) selfValue;
                            Node inliningTarget = this;
                            return repr(frameValue, selfValue_, inliningTarget, INLINED_GET_FULLY_QUALIFIED_CLASS_NAME_NODE, simpleTruffleStringFormatNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    inliningTarget = this;
                    // insert adopts the new format node as a child of this node before it is
                    // cached.
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_ = this.insert(SimpleTruffleStringFormatNodeGen.create());
                    simpleTruffleStringFormatNode_ = Objects.requireNonNull(simpleTruffleStringFormatNode_, "Specialization 'repr(VirtualFrame, DigestObject, Node, GetFullyQualifiedClassNameNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the construction of the child before its publication in the
                    // field, so another thread that reads the field sees a fully initialized node.
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode = simpleTruffleStringFormatNode_;
                    // The bit is set only after the child is stored, so a caller that sees bit 0
                    // set finds the cache filled.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active repr(VirtualFrame, DigestObject, Node, GetFullyQualifiedClassNameNode, SimpleTruffleStringFormatNode) */;
                    return repr(frameValue, selfValue_, inliningTarget, INLINED_GET_FULLY_QUALIFIED_CLASS_NAME_NODE, simpleTruffleStringFormatNode_);
                }
                // The receiver is rejected without changing the state, so every non-DigestObject
                // call reaches this point and throws again.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                // With one specialization, only bit 0 decides the cost: clear means UNINITIALIZED
                // and set means MONOMORPHIC.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Returns the singleton factory in an immutable one-element list.
     */
    public static List<NodeFactory<ReprNode>> getFactories() {
        return Collections.singletonList(ReprNodeFactory.getInstance());
    }

}
