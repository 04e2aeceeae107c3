package com.oracle.graal.python.builtins.objects.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.TypeCodeNode.class)
    static final class TypeCodeNodeFactory implements NodeFactory<ArrayBuiltins.TypeCodeNode> {

        @Override
        public Class<ArrayBuiltins.TypeCodeNode> getNodeClass() {
            return ArrayBuiltins.TypeCodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per value passed to execute: the array.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.TypeCodeNode createNode(Object... arguments) {
            // The node takes no construction arguments; any arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * A single shared instance; the private constructor keeps it the only one.
         */
        private static final TypeCodeNodeFactory TYPE_CODE_NODE_FACTORY_INSTANCE = new TypeCodeNodeFactory();

        private TypeCodeNodeFactory() {
        }

        static NodeFactory<ArrayBuiltins.TypeCodeNode> getInstance() {
            return TYPE_CODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.TypeCodeNode create() {
            return new TypeCodeNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.TypeCodeNode.class)
        static final class TypeCodeNodeGen extends ArrayBuiltins.TypeCodeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private TypeCodeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arrayValue) {
                int state_0 = state_0_;
                // state_0_ is compilation-final, so compiled code treats this check as a constant
                // until the state changes.
                if ((state_0 != 0)) {
                    if (arrayValue instanceof PArray) {
                        PArray arrayValue_ = (PArray) arrayValue;
                        return ArrayBuiltins.TypeCodeNode.getTypeCode(arrayValue_);
                    }
                }
                // Leave compiled code and invalidate it before executeAndSpecialize writes
                // state_0_, otherwise stale compiled code would keep the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arrayValue);
            }

            private TruffleString executeAndSpecialize(Object arrayValue) {
                int state_0 = state_0_;
                if (arrayValue instanceof PArray) {
                    PArray arrayValue_ = (PArray) arrayValue;
                    // Bit 0 records that a PArray has been seen; later PArray calls then skip this
                    // slow path.
                    state_0 = state_0_ = state_0 | 0b1;
                    return ArrayBuiltins.TypeCodeNode.getTypeCode(arrayValue_);
                }
                // A non-PArray argument leaves the state unchanged, so each such call reaches this
                // slow path and throws.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arrayValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero means no call has specialized yet; the node has only one specialization, so
                // any set bit means monomorphic.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ArrayBuiltins.BufferInfoNode.class)
    static final class BufferInfoNodeFactory implements NodeFactory<ArrayBuiltins.BufferInfoNode> {

        @Override
        public Class<ArrayBuiltins.BufferInfoNode> getNodeClass() {
            return ArrayBuiltins.BufferInfoNode.class;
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
        public ArrayBuiltins.BufferInfoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final BufferInfoNodeFactory BUFFER_INFO_NODE_FACTORY_INSTANCE = new BufferInfoNodeFactory();

        private BufferInfoNodeFactory() {
        }

        static NodeFactory<ArrayBuiltins.BufferInfoNode> getInstance() {
            return BUFFER_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.BufferInfoNode create() {
            return new BufferInfoNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.BufferInfoNode.class)
        static final class BufferInfoNodeGen extends ArrayBuiltins.BufferInfoNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private BufferInfoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arrayValue) {
                int state_0 = state_0_;
                // Same fast-path check as the type-code node: bit 0 set and a PArray argument.
                if ((state_0 != 0)) {
                    if (arrayValue instanceof PArray) {
                        PArray arrayValue_ = (PArray) arrayValue;
                        return bufferinfo(arrayValue_);
                    }
                }
                // Invalidate before the compilation-final state may be rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arrayValue);
            }

            private Object executeAndSpecialize(Object arrayValue) {
                int state_0 = state_0_;
                if (arrayValue instanceof PArray) {
                    PArray arrayValue_ = (PArray) arrayValue;
                    state_0 = state_0_ = state_0 | 0b1;
                    return bufferinfo(arrayValue_);
                }
                // State stays unchanged for a non-PArray argument, so the next call fails the same
                // way.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arrayValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ArrayBuiltins.AppendNode.class)
    static final class AppendNodeFactory implements NodeFactory<ArrayBuiltins.AppendNode> {

        @Override
        public Class<ArrayBuiltins.AppendNode> getNodeClass() {
            return ArrayBuiltins.AppendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per value passed to execute: self and the appended value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.AppendNode createNode(Object... arguments) {
            // The node takes no construction arguments; any arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final AppendNodeFactory APPEND_NODE_FACTORY_INSTANCE = new AppendNodeFactory();

        private AppendNodeFactory() {
        }

        static NodeFactory<ArrayBuiltins.AppendNode> getInstance() {
            return APPEND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.AppendNode create() {
            return new AppendNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.AppendNode.class)
        static final class AppendNodeGen extends ArrayBuiltins.AppendNode {

            private static final InlineSupport.StateField STATE_0_AppendNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined PutValueNode keeps its own state in bit 1 of state_0_ (offset 1, width
             * 1) and its child in putValueNode__field1_, so bit 0 stays free for this node's
             * PArray specialization.
             */
            private static final com.oracle.graal.python.builtins.objects.array.ArrayNodes.PutValueNode INLINED_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.array.ArrayNodes.PutValueNode.class, STATE_0_AppendNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "putValueNode__field1_", Node.class)));
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Annotated as a child so the node stored here by the inlined PutValueNode is adopted
             * under this node.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node putValueNode__field1_;

            private AppendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                // Only bit 0 is tested because bit 1 belongs to the inlined PutValueNode and may
                // be set on its own.
                if ((state_0 & 0b1) != 0) {
                    if (selfValue instanceof PArray) {
                        PArray selfValue_ = (PArray) selfValue;
                        // The inlined PutValueNode reads and writes its fields on this node, so
                        // this node is passed as the target.
                        Node inliningTarget__ = this;
                        return append(frameValue, selfValue_, valueValue, inliningTarget__, INLINED_PUT_VALUE_NODE_);
                    }
                }
                // Invalidate compiled code before the state may change, since state_0_ is
                // compilation-final and its old value may have been folded in.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, valueValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue;
                    inliningTarget__ = this;
                    // Setting bit 0 keeps later PArray calls on the fast path; bit 1 is preserved
                    // by the OR.
                    state_0 = state_0_ = state_0 | 0b1;
                    return append(frameValue, selfValue_, valueValue, inliningTarget__, INLINED_PUT_VALUE_NODE_);
                }
                // No state bit is set for a non-PArray self, so every such call comes back here
                // and throws again.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masked with 0b1 so that state set only by the inlined PutValueNode does not
                // count as initialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
