package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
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
 * Holds one factory per text-wrapper node. Each factory builds the specializing subclass whose
 * state word records which cases it has already seen.
 */
@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    /**
     * Stateless singleton factory. It only ever builds a LineBufferingNodeGen and accepts no
     * construction arguments.
     */
    @GeneratedBy(TextIOWrapperBuiltins.LineBufferingNode.class)
    static final class LineBufferingNodeFactory implements NodeFactory<TextIOWrapperBuiltins.LineBufferingNode> {

        private LineBufferingNodeFactory() {
        }

        /**
         * Only the empty argument list matches the single empty signature reported by
         * getNodeSignatures; any other count is rejected.
         */
        @Override
        public TextIOWrapperBuiltins.LineBufferingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.LineBufferingNode> getNodeClass() {
            return TextIOWrapperBuiltins.LineBufferingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * One signature with no parameters, in step with createNode accepting zero arguments.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.LineBufferingNode create() {
            return new LineBufferingNodeGen();
        }

        /**
         * Shared instance. The private constructor means getInstance is the only way to obtain the
         * factory.
         */
        private static final LineBufferingNodeFactory LINE_BUFFERING_NODE_FACTORY_INSTANCE = new LineBufferingNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.LineBufferingNode> getInstance() {
            return LINE_BUFFERING_NODE_FACTORY_INSTANCE;
        }

        /**
         * The specialization state is one bit. Zero means no call has been seen yet, and 0b1 means
         * the PTextIO case is active.
         */
        @GeneratedBy(TextIOWrapperBuiltins.LineBufferingNode.class)
        static final class LineBufferingNodeGen extends TextIOWrapperBuiltins.LineBufferingNode {

            /**
             * Compilation-final, so compiled code treats it as a constant. Any change must go
             * through transferToInterpreterAndInvalidate first.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private LineBufferingNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                // Fast path only when the bit is already set and the argument is a PTextIO.
                // Anything else drops to the interpreter and respecializes.
                if (state_0 == 0 || !(value0Value instanceof PTextIO)) {
                    // Invalidates compiled code before executeAndSpecialize can write state_0_, so
                    // no compiled copy keeps a stale state constant.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                return lineBuffering(value0);
            }

            /**
             * Sets the state bit on the first PTextIO. Any other argument type has no matching
             * case and throws without changing the state.
             */
            private Object executeAndSpecialize(Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    state_0 = state_0 | 0b1;    /* Add state bit to set. */
                    state_0_ = state_0;
                    return lineBuffering(value0);
                }
            // node0 is always null here because this node has no child nodes to report.
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                // No bit means never executed. The single possible bit means exactly one active
                // case.
                if ((sState0 & 0b1) == 0 /* only-active lineBuffering(PTextIO) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    @GeneratedBy(TextIOWrapperBuiltins.WriteThroughNode.class)
    static final class WriteThroughNodeFactory implements NodeFactory<TextIOWrapperBuiltins.WriteThroughNode> {

        private WriteThroughNodeFactory() {
        }

        @Override
        public TextIOWrapperBuiltins.WriteThroughNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.WriteThroughNode> getNodeClass() {
            return TextIOWrapperBuiltins.WriteThroughNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.WriteThroughNode create() {
            return new WriteThroughNodeGen();
        }

        private static final WriteThroughNodeFactory WRITE_THROUGH_NODE_FACTORY_INSTANCE = new WriteThroughNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.WriteThroughNode> getInstance() {
            return WRITE_THROUGH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Same one-bit scheme as LineBufferingNodeGen, dispatching to writeThrough.
         */
        @GeneratedBy(TextIOWrapperBuiltins.WriteThroughNode.class)
        static final class WriteThroughNodeGen extends TextIOWrapperBuiltins.WriteThroughNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private WriteThroughNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                if (state_0 == 0 || !(value0Value instanceof PTextIO)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                return writeThrough(value0);
            }

            private Object executeAndSpecialize(Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    state_0 = state_0 | 0b1;    /* Add state bit to set. */
                    state_0_ = state_0;
                    return writeThrough(value0);
                }
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                if ((sState0 & 0b1) == 0 /* only-active writeThrough(PTextIO) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    @GeneratedBy(TextIOWrapperBuiltins.FinalizingNode.class)
    static final class FinalizingNodeFactory implements NodeFactory<TextIOWrapperBuiltins.FinalizingNode> {

        private FinalizingNodeFactory() {
        }

        @Override
        public TextIOWrapperBuiltins.FinalizingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.FinalizingNode> getNodeClass() {
            return TextIOWrapperBuiltins.FinalizingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.FinalizingNode create() {
            return new FinalizingNodeGen();
        }

        private static final FinalizingNodeFactory FINALIZING_NODE_FACTORY_INSTANCE = new FinalizingNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.FinalizingNode> getInstance() {
            return FINALIZING_NODE_FACTORY_INSTANCE;
        }

        /**
         * Same one-bit scheme as LineBufferingNodeGen, dispatching to finalizing.
         */
        @GeneratedBy(TextIOWrapperBuiltins.FinalizingNode.class)
        static final class FinalizingNodeGen extends TextIOWrapperBuiltins.FinalizingNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private FinalizingNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                if (state_0 == 0 || !(value0Value instanceof PTextIO)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                return finalizing(value0);
            }

            private Object executeAndSpecialize(Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    state_0 = state_0 | 0b1;    /* Add state bit to set. */
                    state_0_ = state_0;
                    return finalizing(value0);
                }
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                if ((sState0 & 0b1) == 0 /* only-active finalizing(PTextIO) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    @GeneratedBy(TextIOWrapperBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<TextIOWrapperBuiltins.NameNode> {

        private NameNodeFactory() {
        }

        @Override
        public TextIOWrapperBuiltins.NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.NameNode> getNodeClass() {
            return TextIOWrapperBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.NameNode create() {
            return new NameNodeGen();
        }

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        /**
         * Bits 0 to 2 of state_0_ mark initError, attachError and name. Bits 3 and 4 belong to the
         * inlined PyObjectGetAttr.
         */
        @GeneratedBy(TextIOWrapperBuiltins.NameNode.class)
        static final class NameNodeGen extends TextIOWrapperBuiltins.NameNode {

            /**
             * Looks up the state field by its name string, so renaming state_0_ breaks class
             * initialization.
             */
            private static final InlineSupport.StateField STATE_0_NameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * subUpdater(3, 2) hands bits 3 and 4 of state_0_ to the inlined attribute lookup. Its
             * two child slots are also found by field name, so those names must match the fields
             * declared below.
             */
            private static final PyObjectGetAttr INLINED_NAME_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(
                    PyObjectGetAttr.class,
                    NameNodeGen.STATE_0_NameNode_UPDATER.subUpdater(3, 2),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "name_getAttr__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "name_getAttr__field2_", Node.class)));

            /**
             * Shared with the inlined lookup. That is why every test here masks with 0b111 instead
             * of comparing the whole word with zero.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node name_getAttr__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node name_getAttr__field2_;

            private NameNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                // Masked so that bits set only by the inlined lookup do not count as an
                // initialized node.
                if ((state_0 & 0b111) == 0 || !(value0Value instanceof PTextIO)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                // Checked in the same order as executeAndSpecialize: not OK, then OK but detached,
                // then attached. This keeps the fast path and the slow path choosing the same
                // case.
                if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && !(value0.isOK())) {
                    return initError(value0);
                }
                if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && value0.isOK() && value0.isDetached()) {
                    return attachError(value0);
                }
                // The inlined lookup runs with this node as its inlining target, so its state
                // lives in this node's fields.
                if ((state_0 & 0b100) != 0 /* is-active name(VirtualFrame, PTextIO, Node, PyObjectGetAttr) */ && (checkAttached(value0))) {
                    Node inliningTarget__ = this;
                    return name(frameValue, value0, inliningTarget__, INLINED_NAME_GET_ATTR_);
                }
                // Reached when the value needs a case whose bit is not yet set, for example a
                // detached wrapper after only attached ones were seen. The slow path then adds
                // that bit.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, value0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    // Earlier branches win. A value that is not OK always takes initError, even if
                    // it would also satisfy later guards.
                    if (!(value0.isOK())) {
                        state_0 = state_0 | 0b1;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return initError(value0);
                    }
                    if (value0.isOK() && value0.isDetached()) {
                        state_0 = state_0 | 0b10;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return attachError(value0);
                    }
                    // Stays null unless the name case is taken. The target is only needed by the
                    // inlined lookup.
                    Node inliningTarget__ = null;
                    if ((checkAttached(value0))) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b100;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return name(frameValue, value0, inliningTarget__, INLINED_NAME_GET_ATTR_);
                    }
                }
            // Reached for non-PTextIO values, and for a PTextIO that passes none of the three
            // guards.
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                // Only the low three bits count. The inlined lookup's bits never make the node
                // look initialized or polymorphic.
                if ((sState0 & 0b111) == 0 /* only-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((sState0 & 0b111) & ((sState0 & 0b111) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }
    @GeneratedBy(TextIOWrapperBuiltins.ClosedNode.class)
    static final class ClosedNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ClosedNode> {

        private ClosedNodeFactory() {
        }

        @Override
        public TextIOWrapperBuiltins.ClosedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.ClosedNode> getNodeClass() {
            return TextIOWrapperBuiltins.ClosedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ClosedNode create() {
            return new ClosedNodeGen();
        }

        private static final ClosedNodeFactory CLOSED_NODE_FACTORY_INSTANCE = new ClosedNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.ClosedNode> getInstance() {
            return CLOSED_NODE_FACTORY_INSTANCE;
        }

        /**
         * Same layout as NameNodeGen. Bits 0 to 2 are initError, attachError and closed, and bits
         * 3 and 4 belong to the inlined lookup.
         */
        @GeneratedBy(TextIOWrapperBuiltins.ClosedNode.class)
        static final class ClosedNodeGen extends TextIOWrapperBuiltins.ClosedNode {

            private static final InlineSupport.StateField STATE_0_ClosedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bits 3 and 4 plus the two named child fields below. Renaming
             * closed_lookupAttr__field1_ or closed_lookupAttr__field2_ breaks this lookup.
             */
            private static final PyObjectGetAttr INLINED_CLOSED_LOOKUP_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(
                    PyObjectGetAttr.class,
                    ClosedNodeGen.STATE_0_ClosedNode_UPDATER.subUpdater(3, 2),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "closed_lookupAttr__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "closed_lookupAttr__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node closed_lookupAttr__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node closed_lookupAttr__field2_;

            private ClosedNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                // Masked with 0b111 for the same reason as in NameNodeGen, since the upper bits
                // belong to the inlined lookup.
                if ((state_0 & 0b111) == 0 || !(value0Value instanceof PTextIO)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                // Guard order must match executeAndSpecialize so both paths pick the same case for
                // the same value.
                if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && !(value0.isOK())) {
                    return initError(value0);
                }
                if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && value0.isOK() && value0.isDetached()) {
                    return attachError(value0);
                }
                if ((state_0 & 0b100) != 0 /* is-active closed(VirtualFrame, PTextIO, Node, PyObjectGetAttr) */ && (checkAttached(value0))) {
                    Node inliningTarget__ = this;
                    return closed(frameValue, value0, inliningTarget__, INLINED_CLOSED_LOOKUP_ATTR_);
                }
                // A value needing a case not yet active lands here and respecializes rather than
                // failing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, value0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    if (!(value0.isOK())) {
                        state_0 = state_0 | 0b1;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return initError(value0);
                    }
                    if (value0.isOK() && value0.isDetached()) {
                        state_0 = state_0 | 0b10;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return attachError(value0);
                    }
                    Node inliningTarget__ = null;
                    if ((checkAttached(value0))) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b100;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return closed(frameValue, value0, inliningTarget__, INLINED_CLOSED_LOOKUP_ATTR_);
                    }
                }
            // Thrown for non-PTextIO values, and for a PTextIO that passes none of the three
            // guards.
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                // Same counting as NameNodeGen. The low three bits decide the cost, and a single
                // set bit means monomorphic.
                if ((sState0 & 0b111) == 0 /* only-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((sState0 & 0b111) & ((sState0 & 0b111) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }
}
