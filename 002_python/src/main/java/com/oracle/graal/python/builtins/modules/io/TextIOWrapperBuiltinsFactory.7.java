package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReadNode> {

        @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
        static final class ReadNodeGen extends TextIOWrapperBuiltins.ReadNode {

            @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
            @DenyReplace
            private static final class ReadAllData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Holds the state of the inlined method-call node whose children occupy the
                 * fourteen readAll_callMethod__ fields. It is read and written through a field
                 * updater.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField
                private int readAll_state_0_;
                /**
                 * Fourteen consecutive slots serve one inlined method-call node. Their names are
                 * referenced as strings, so renaming one breaks the lookup.
                 */
                @Child TextIOWrapperNodes.DecodeNode decodeNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field14_;
                @Child TruffleString.ConcatNode concatNode_;

                ReadAllData() {
                }

                @Override
                public NodeCost getCost() {
                    // This is a data holder for one specialisation, so it adds no cost of its own
                    // to the tree.
                    return NodeCost.NONE;
                }

                /**
                 * Gives field updaters private access to the state and child fields of this
                 * holder.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
            @DenyReplace
            private static final class ReadData extends Node implements DSLSupport.SpecializationDataNode {

                @Child TextIOWrapperNodes.ReadChunkNode readChunkNode_;
                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleStringBuilder.AppendStringNode appendStringNode_;
                @Child TruffleStringBuilder.ToStringNode toStringNode_;

                ReadData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.ReadlineNode.class)
    static final class ReadlineNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReadlineNode> {
        /**
         * One shared, stateless factory serves every request for this node.
         */
        private static final ReadlineNodeFactory READLINE_NODE_FACTORY_INSTANCE = new ReadlineNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.ReadlineNode.class)
        static final class ReadlineNodeGen extends TextIOWrapperBuiltins.ReadlineNode {

            /**
             * Bit 0b1 marks initError as active, 0b10 marks attachError and 0b100 marks readline.
             * A value of zero means nothing has been specialised yet.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private TextIOWrapperNodes.ReadlineNode readline_readlineNode_;

            private ReadlineNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object textIO, Object bounds) {
                int state_0 = state_0_;
                // A zero state skips every guard and goes straight to specialisation.
                if (state_0 != 0 /* is-active */ && textIO instanceof PTextIO) {
                    PTextIO textIO_ = (PTextIO) textIO;
                    // Both error bits are tested together first, so the common case where neither
                    // is active costs one check.
                    if ((state_0 & 0b11) != 0 /* is-active initError || attachError */) {
                        if ((state_0 & 0b1) != 0 /* is-active initError */ && !textIO_.isOK()) {
                            return initError(textIO_, bounds);
                        }
                        // Detachment is checked only on an initialised object. An object that is
                        // not OK always reports initError first, even if it is also detached.
                        if ((state_0 & 0b10) != 0 /* is-active attachError */ && textIO_.isOK() && textIO_.isDetached()) {
                            return attachError(textIO_, bounds);
                        }
                    }
                    // Only a boxed Integer matches. Any other bounds type goes to
                    // executeAndSpecialize, which throws UnsupportedSpecializationException.
                    if ((state_0 & 0b100) != 0 /* is-active readline(VirtualFrame, PTextIO, int, ReadlineNode) */ && bounds instanceof Integer) {
                        int sizeBounds = (int) bounds;
                        TextIOWrapperNodes.ReadlineNode readlineNode__ = this.readline_readlineNode_;
                        // The readline bit can be seen before the cached node is, because the two
                        // are separate writes. A null here falls through to the slow path instead
                        // of calling readline with null.
                        if (readlineNode__ != null) {
                            // Attachment and openness are rechecked on every call, because a
                            // cached readline node does not mean the stream is still attached or
                            // open.
                            if (TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIO_) && isOpen(frameValue, textIO_)) {
                                return TextIOWrapperBuiltins.ReadlineNode.readline(frameValue, textIO_, sizeBounds, readlineNode__);
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code has folded in its current value.
                // The code must be invalidated before executeAndSpecialize changes the state, or
                // the compiled code would keep using the old bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, textIO, bounds);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object textIO, Object bounds) {
                int state_0 = state_0_;
                if (textIO instanceof PTextIO) {
                    PTextIO textIO_ = (PTextIO) textIO;
                    if (!textIO_.isOK()) {
                        state_0 = state_0 | 0b1 /* add-active initError */;
                        state_0_ = state_0;
                        return initError(textIO_, bounds);
                    }
                    // Same order as the fast path: an uninitialised object has already returned
                    // above, so attachError here only covers an initialised, detached wrapper.
                    if (textIO_.isOK() && textIO_.isDetached()) {
                        state_0 = state_0 | 0b10 /* add-active attachError */;
                        state_0_ = state_0;
                        return attachError(textIO_, bounds);
                    }
                    if (bounds instanceof Integer) {
                        int sizeBounds = (int) bounds;
                        if (TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIO_) && isOpen(frameValue, textIO_)) {
                            // The node is adopted by this node through insert before it is
                            // published.
                            TextIOWrapperNodes.ReadlineNode readlineNode__ = (TextIOWrapperNodes.ReadlineNode) insert(TextIOWrapperNodesFactory.ReadlineNodeGen.create());
                            // A null cache would be indistinguishable from "not yet initialised"
                            // in the fast path, so create() must return a node.
                            Objects.requireNonNull(readlineNode__, "Specialization 'readline(VirtualFrame, PTextIO, int, ReadlineNode)' cache 'readlineNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence makes the fully built readline node visible to other
                            // threads before the field that publishes it. Without it, a racing
                            // fast-path reader could see the field set but the node not yet ready.
                            VarHandle.storeStoreFence();
                            this.readline_readlineNode_ = readlineNode__;
                            state_0 = state_0 | 0b100 /* add-active readline(VirtualFrame, PTextIO, int, ReadlineNode) */;
                            state_0_ = state_0;
                            return TextIOWrapperBuiltins.ReadlineNode.readline(frameValue, textIO_, sizeBounds, readlineNode__);
                        }
                    }
                }
                // This is reached when textIO is not a PTextIO, or bounds is not an Integer, or an
                // OK, attached object fails checkAttached or isOpen. Both operands are passed so
                // the error can report them.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, textIO, bounds);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when exactly one bit is set. For example 0b100 &
                    // 0b011 = 0 gives MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private ReadlineNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReadlineNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReadlineNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two operands are executed, textIO and bounds.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no entries: nodes take no constructor arguments.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.ReadlineNode createNode(Object... arguments) {
            // Only the empty argument list is accepted. Any arguments throw
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.ReadlineNode> getInstance() {
            return READLINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ReadlineNode create() {
            return new ReadlineNodeGen();
        }

    }

    @GeneratedBy(TextIOWrapperBuiltins.FlushNode.class)
    static final class FlushNodeFactory implements NodeFactory<TextIOWrapperBuiltins.FlushNode> {
        private static final FlushNodeFactory FLUSH_NODE_FACTORY_INSTANCE = new FlushNodeFactory();

        private FlushNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.FlushNode> getNodeClass() {
            return TextIOWrapperBuiltins.FlushNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Only one operand is executed, the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.FlushNode createNode(Object... arguments) {
            // Only the empty argument list is accepted. Any arguments throw
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.FlushNode> getInstance() {
            return FLUSH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.FlushNode create() {
            return new FlushNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.FlushNode.class)
        static final class FlushNodeGen extends TextIOWrapperBuiltins.FlushNode {

            /**
             * Resolves flush_state_0_ by name, so the string must match the field in FlushData.
             */
            private static final InlineSupport.StateField FLUSH__FLUSH_NODE_FLUSH_STATE_0_UPDATER = InlineSupport.StateField.create(FlushData.lookup_(), "flush_state_0_");
            /**
             * The inlined method-call node keeps its state in bits 0..9 of flush_state_0_ and its
             * children in the fourteen flush_callMethod__ fields of FlushData. Each name string
             * must match a declared field exactly, since the fields are resolved through lookup_()
             * when the class is initialised.
             */
            private static final PyObjectCallMethodObjArgs INLINED_FLUSH_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            FLUSH__FLUSH_NODE_FLUSH_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field14_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private FlushData flush_cache;

            private FlushNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame virtualFrame, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && self instanceof PTextIO) {
                    PTextIO self_ = (PTextIO) self;
                    if ((state_0 & 0b1) != 0 /* is-active initError */ && !self_.isOK()) {
                        return initError(self_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active attachError */ && self_.isOK() && self_.isDetached()) {
                        return attachError(self_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active flush(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs) */) {
                        FlushData s1_ = this.flush_cache;
                        // A null holder with the flush bit set can only come from a racy read. It
                        // falls through to the slow path.
                        if (s1_ != null) {
                            if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self_) && isOpen(virtualFrame, self_)) {
                                // The holder instance is the inlining target, so the shared
                                // INLINED_FLUSH_CALL_METHOD_ reads and writes that holder's
                                // fields. Any other node here would make it use fields that do not
                                // belong to this call site.
                                Node inliningTarget = s1_;
                                return TextIOWrapperBuiltins.FlushNode.flush(virtualFrame, self_, inliningTarget, s1_.writeFlushNode_, INLINED_FLUSH_CALL_METHOD_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(virtualFrame, self);
            }

            private Object executeAndSpecialize(VirtualFrame virtualFrame, Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO self_ = (PTextIO) self;
                    if (!self_.isOK()) {
                        state_0 = state_0 | 0b1 /* add-active initError */;
                        state_0_ = state_0;
                        return initError(self_);
                    }
                    if (self_.isOK() && self_.isDetached()) {
                        state_0 = state_0 | 0b10 /* add-active attachError */;
                        state_0_ = state_0;
                        return attachError(self_);
                    }
                    // This stays null unless the guards pass and a holder is created.
                    Node inliningTarget = null;
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self_) && isOpen(virtualFrame, self_)) {
                        // The holder becomes a child of this node, and the flush node below
                        // becomes a child of the holder. The holder therefore owns the fields that
                        // the inlined call uses.
                        FlushData s1_ = super.insert((new FlushData()));
                        inliningTarget = s1_;
                        TextIOWrapperNodes.WriteFlushNode writeFlushNode__ = (TextIOWrapperNodes.WriteFlushNode) s1_.insert((TextIOWrapperNodesFactory.WriteFlushNodeGen.create()));
                        // The fast path passes writeFlushNode_ unchecked, so null is rejected
                        // before publication.
                        Objects.requireNonNull(writeFlushNode__, "Specialization 'flush(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.writeFlushNode_ = writeFlushNode__;
                        // The fence comes after writeFlushNode_ is stored into the holder and
                        // before flush_cache publishes it. A thread that reads flush_cache then
                        // never finds the holder without its flush node.
                        VarHandle.storeStoreFence();
                        this.flush_cache = s1_;
                        state_0 = state_0 | 0b100 /* add-active flush(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs) */;
                        state_0_ = state_0;
                        return TextIOWrapperBuiltins.FlushNode.flush(virtualFrame, self_, inliningTarget, writeFlushNode__, INLINED_FLUSH_CALL_METHOD_);
                    }
                }
                // This is reached when self is not a PTextIO, or when an OK, attached object fails
                // checkAttached or isOpen.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TextIOWrapperBuiltins.FlushNode.class)
            @DenyReplace
            private static final class FlushData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0..9 belong to the inlined method-call node through
                 * FLUSH__FLUSH_NODE_FLUSH_STATE_0_UPDATER. The field is accessed through that
                 * updater as well as directly.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int flush_state_0_;
                @Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field14_;

                FlushData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the field updaters private access to this class's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<TextIOWrapperBuiltins.CloseNode> {
        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.CloseNode> getNodeClass() {
            return TextIOWrapperBuiltins.CloseNode.class;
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

        @Override
        public TextIOWrapperBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.CloseNode.class)
        static final class CloseNodeGen extends TextIOWrapperBuiltins.CloseNode {

            private static final InlineSupport.StateField CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER = InlineSupport.StateField.create(CloseData.lookup_(), "close_state_0_");
            /**
             * Close keeps two separate state words, each resolved by name through
             * CloseData.lookup_().
             */
            private static final InlineSupport.StateField CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER = InlineSupport.StateField.create(CloseData.lookup_(), "close_state_1_");
        }

    }
}
