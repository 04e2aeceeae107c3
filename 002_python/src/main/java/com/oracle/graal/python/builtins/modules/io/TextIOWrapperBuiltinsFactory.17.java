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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

/**
 * Holds one node factory per TextIOWrapper builtin. Each factory is a stateless singleton whose
 * nodes pick a specialization on the first call and keep it.
 */
@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    /**
     * Factory for the node behind the encoding builtin. Its nodes take a single child argument,
     * self.
     */
    @GeneratedBy(TextIOWrapperBuiltins.EncodingNode.class)
    @SuppressWarnings("unused")
    static final class EncodingNodeFactory implements NodeFactory<TextIOWrapperBuiltins.EncodingNode> {

        /**
         * A single shared instance is enough because the factory holds no state; getInstance hands
         * out this object.
         */
        private static final EncodingNodeFactory ENCODING_NODE_FACTORY_INSTANCE = new EncodingNodeFactory();

        private EncodingNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.EncodingNode> getNodeClass() {
            return TextIOWrapperBuiltins.EncodingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per executed child: only self is evaluated before execute runs.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.EncodingNode createNode(Object... arguments) {
            // The node takes no constructor arguments, so any non-empty argument array is rejected
            // instead of being ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.EncodingNode> getInstance() {
            return ENCODING_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always returns a fresh node and never null.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.EncodingNode create() {
            return new EncodingNodeGen();
        }

        /**
         * Node with one specialization, doit(PTextIO). It accepts PTextIO receivers only.
         */
        @GeneratedBy(TextIOWrapperBuiltins.EncodingNode.class)
        static final class EncodingNodeGen extends TextIOWrapperBuiltins.EncodingNode {

            /**
             * Bit 0b1 is set once doit has been chosen and is never cleared here. Compiled code
             * treats this value as a constant, so every write to it must happen in the
             * interpreter.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private EncodingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // The active bit alone does not prove the argument type, so self is checked again
                // on every call.
                if (state_0 != 0 /* is-active doit(PTextIO) */) {
                    if (self instanceof PTextIO) {
                        PTextIO selfCasted = (PTextIO) self;
                        return TextIOWrapperBuiltins.EncodingNode.doit(selfCasted);
                    }
                }
                // Reaching this point means the node must change its state. Compiled code built on
                // the old state is discarded before the field is written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private TruffleString executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO selfCasted = (PTextIO) self;
                    state_0_ = state_0 = state_0 | 0b1 /* add-active doit(PTextIO) */;
                    return TextIOWrapperBuiltins.EncodingNode.doit(selfCasted);
                }
                // Any receiver that is not a PTextIO, including null, ends here and reports the
                // one missing child as null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero means no call has specialized the node yet. After that there is only ever
                // one path.
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the node behind the buffer builtin. It is built the same way as the encoding
     * factory and also takes only self.
     */
    @GeneratedBy(TextIOWrapperBuiltins.BufferNode.class)
    @SuppressWarnings("unused")
    static final class BufferNodeFactory implements NodeFactory<TextIOWrapperBuiltins.BufferNode> {

        private static final BufferNodeFactory BUFFER_NODE_FACTORY_INSTANCE = new BufferNodeFactory();

        private BufferNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.BufferNode> getNodeClass() {
            return TextIOWrapperBuiltins.BufferNode.class;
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
        public TextIOWrapperBuiltins.BufferNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.BufferNode> getInstance() {
            return BUFFER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.BufferNode create() {
            return new BufferNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.BufferNode.class)
        static final class BufferNodeGen extends TextIOWrapperBuiltins.BufferNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private BufferNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active buffer(PTextIO) */) {
                    if (self instanceof PTextIO) {
                        PTextIO selfCasted = (PTextIO) self;
                        return TextIOWrapperBuiltins.BufferNode.buffer(selfCasted);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO selfCasted = (PTextIO) self;
                    // The bit is set before buffer is called, so the node stays specialized even
                    // if buffer throws.
                    state_0_ = state_0 = state_0 | 0b1 /* add-active buffer(PTextIO) */;
                    return TextIOWrapperBuiltins.BufferNode.buffer(selfCasted);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the truncate builtin node, which takes self plus one argument.
     */
    @GeneratedBy(TextIOWrapperBuiltins.TruncateNode.class)
    @SuppressWarnings("unused")
    static final class TruncateNodeFactory implements NodeFactory<TextIOWrapperBuiltins.TruncateNode> {

        private static final TruncateNodeFactory TRUNCATE_NODE_FACTORY_INSTANCE = new TruncateNodeFactory();

        private TruncateNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.TruncateNode> getNodeClass() {
            return TextIOWrapperBuiltins.TruncateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed children: self and arg0.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.TruncateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.TruncateNode> getInstance() {
            return TRUNCATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.TruncateNode create() {
            return new TruncateNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.TruncateNode.class)
        static final class TruncateNodeGen extends TextIOWrapperBuiltins.TruncateNode {

            /**
             * Bit 0b1 is initError, bit 0b10 is attachError and bit 0b100 is truncate. Bits are
             * only ever added, so more than one may be active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Stays null until the truncate specialization is first taken. The fast path checks
             * for null before using it.
             */
            @Child private TruncateData truncate_cache;
            /**
             * One int in TruncateData holds the state of both inlined call nodes below.
             */
            private static final InlineSupport.StateField TRUNCATE__TRUNCATE_NODE_TRUNCATE_STATE_0_UPDATER = InlineSupport.StateField.create(TruncateData.lookup_(), "truncate_state_0_");
            /**
             * The flush call owns bits 0 to 9 of truncate_state_0_, and the truncate call owns
             * bits 10 to 19. If the ranges overlapped, the two calls would overwrite each other's
             * cached state. Each call also gets its own 14 child slots in TruncateData.
             */
            private static final PyObjectCallMethodObjArgs INLINED_TRUNCATE_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            TRUNCATE__TRUNCATE_NODE_TRUNCATE_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field1_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field2_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field3_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field4_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field5_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field6_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field7_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field8_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field9_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field10_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field11_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field12_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field13_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field14_", Node.class)));
            /**
             * Starts at bit 10, right after the 10 bits used by the flush call.
             */
            private static final PyObjectCallMethodObjArgs INLINED_TRUNCATE_CALL_METHOD_TRUNCATE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            TRUNCATE__TRUNCATE_NODE_TRUNCATE_STATE_0_UPDATER.subUpdater(10, 10),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field1_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field2_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field3_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field4_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field5_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field6_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field7_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field8_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field9_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field10_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field11_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field12_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field13_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field14_", Node.class)));

            private TruncateNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object self, Object arg0) {
                int state_0 = state_0_;
                // Any set bit allows the fast path. Each branch below still tests its own bit and
                // guard.
                if (state_0 != 0 /* any specialization active */) {
                    if (self instanceof PTextIO) {
                        PTextIO selfCasted = (PTextIO) self;
                        // Checked first: a wrapper that is not OK reports the init error, whether
                        // or not it is detached.
                        if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO, Object) */ && !(selfCasted.isOK())) {
                            return initError(selfCasted, arg0);
                        }
                        // Repeats isOK() so this branch cannot catch the not-OK case that
                        // initError handles.
                        if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO, Object) */ && selfCasted.isOK() && selfCasted.isDetached()) {
                            return attachError(selfCasted, arg0);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active truncate(VirtualFrame, PTextIO, Object, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs) */) {
                            TruncateData s2_ = truncate_cache;
                            // checkAttached is tested again on every call. When it fails, control
                            // falls through to respecialization.
                            if (s2_ != null && ((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(selfCasted)))) {
                                return TextIOWrapperBuiltins.TruncateNode.truncate(frameValue, selfCasted, arg0, s2_, INLINED_TRUNCATE_CALL_METHOD_FLUSH_, INLINED_TRUNCATE_CALL_METHOD_TRUNCATE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, arg0);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object arg0) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO selfCasted = (PTextIO) self;
                    // The guards are tried in the same order as in the fast path, so the same
                    // receiver always reaches the same specialization.
                    if (!(selfCasted.isOK())) {
                        state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO, Object) */;
                        return initError(selfCasted, arg0);
                    }
                    if (selfCasted.isOK() && selfCasted.isDetached()) {
                        state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO, Object) */;
                        return attachError(selfCasted, arg0);
                    }
                    TruncateData s2_ = null;
                    if ((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(selfCasted))) {
                        // Adopting the data node as a child gives the inlined call nodes a parent
                        // in the tree.
                        s2_ = super.insert(new TruncateData());
                        // The fence makes the fully built TruncateData visible before the
                        // reference is published. A thread that reads truncate_cache therefore
                        // never sees a half-initialized object.
                        VarHandle.storeStoreFence();
                        // The cache is published before the state bit, so once bit 0b100 is
                        // visible, truncate_cache is already set.
                        truncate_cache = s2_;
                        state_0_ = state_0 = state_0 | 0b100 /* add-active truncate(VirtualFrame, PTextIO, Object, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs) */;
                        return TextIOWrapperBuiltins.TruncateNode.truncate(frameValue, selfCasted, arg0, s2_, INLINED_TRUNCATE_CALL_METHOD_FLUSH_, INLINED_TRUNCATE_CALL_METHOD_TRUNCATE_);
                    }
                }
                // Reached when self is not a PTextIO, or when a PTextIO passes none of the three
                // guards.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, arg0);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit. For example, 0b100 & 0b011 = 0 gives
                    // MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* only one specialization active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Per-node storage for the two inlined method-call nodes. It is not replaceable
             * because the inlined nodes access its fields directly.
             */
            @GeneratedBy(TextIOWrapperBuiltins.TruncateNode.class)
            @DenyReplace
            private static final class TruncateData extends Node implements DSLSupport.SpecializationDataNode {

                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field14_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field14_;
                /**
                 * Shared state bits: the flush call uses bits 0 to 9 and the truncate call uses
                 * bits 10 to 19.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int truncate_state_0_;

                TruncateData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports no cost of its own. The cost of the enclosing node covers it.
                    return NodeCost.NONE;
                }

                /**
                 * The fields are private, so the state and reference field handles above need a
                 * lookup created inside this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
