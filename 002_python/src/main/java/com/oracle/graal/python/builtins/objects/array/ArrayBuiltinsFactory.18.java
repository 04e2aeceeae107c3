package com.oracle.graal.python.builtins.objects.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.util.Arrays;
import java.util.List;

// Holds the factory for the array reverse node, which creates and specializes that node.
@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.ReverseNode.class)
    static final class ReverseNodeFactory implements NodeFactory<ArrayBuiltins.ReverseNode> {

        private static final ReverseNodeFactory REVERSE_NODE_FACTORY_INSTANCE = new ReverseNodeFactory();

        private ReverseNodeFactory() {
        }

        @GeneratedBy(ArrayBuiltins.ReverseNode.class)
        static final class ReverseNodeGen extends ArrayBuiltins.ReverseNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ReverseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state = this.state_0_;
                // The fast path runs only once the PArray bit is set. Any other argument falls
                // through to specialization.
                if (state != 0 && selfValue instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue;
                    return ArrayBuiltins.ReverseNode.reverse(selfValue_);
                }
                // Deoptimize before the slow path writes state_0_. The field is compilation-final,
                // so compiled code must be invalidated rather than keep a stale copy.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = this.state_0_;
                if (selfValue instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue;
                    // Bit 0 records the only specialization. It is never cleared, so the node
                    // stays monomorphic.
                    state = state | 0b1;
                    this.state_0_ = state;
                    return ArrayBuiltins.ReverseNode.reverse(selfValue_);
                }

                // Any self that is not a PArray has no specialization and fails here with the
                // value attached.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                // Zero state means no call has yet specialized this node.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        static NodeFactory<ArrayBuiltins.ReverseNode> getInstance() {
            return REVERSE_NODE_FACTORY_INSTANCE;
        }

        @Override
        public Class<ArrayBuiltins.ReverseNode> getNodeClass() {
            return ArrayBuiltins.ReverseNode.class;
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
        public ArrayBuiltins.ReverseNode createNode(Object... args) {
            // Only the zero-argument form is valid, matching the single empty node signature.
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static ArrayBuiltins.ReverseNode create() {
            return new ReverseNodeGen();
        }

    }

}
