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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.ReadableNode.class)
    static final class ReadableNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReadableNode> {

        private ReadableNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReadableNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReadableNode.class;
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
        public TextIOWrapperBuiltins.ReadableNode createNode(Object... arguments) {
            // Only an empty argument list is accepted, matching the single empty node signature;
            // any argument is rejected.
            if (arguments.length == 0) {
                return ReadableNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * One shared factory serves every request, because it holds no state.
         */
        private static final ReadableNodeFactory READABLE_NODE_FACTORY_INSTANCE = new ReadableNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.ReadableNode> getInstance() {
            return READABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new, unspecialized node that is never null.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.ReadableNode create() {
            return new ReadableNodeFactory.ReadableNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.ReadableNode.class)
        static final class ReadableNodeGen extends TextIOWrapperBuiltins.ReadableNode {

            /**
             * Specialization bits: 0b1 is initError, 0b10 is attachError and 0b100 is readable.
             * Bits are only ever added, so a node never goes back to a narrower state.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReadableData readable_cache;

            /**
             * The lookup comes from ReadableData because the state field is private to that class;
             * a lookup from any other class could not reach it.
             */
            private static final InlineSupport.StateField READABLE__READABLE_NODE_READABLE_STATE_0_UPDATER = InlineSupport.StateField.create(ReadableData.lookup_(), "readable_state_0_");
            /**
             * The inlined method-call node has no fields of its own. It uses bits 0 to 9 of
             * readable_state_0_ (subUpdater(0, 10)) and the fourteen reference fields listed here.
             * Each name must match a field declared in ReadableData, or class initialisation
             * fails.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READABLE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            READABLE__READABLE_NODE_READABLE_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field14_", Node.class)));

            private ReadableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Zero means nothing is specialized yet, so the first call always goes through
                // executeAndSpecialize.
                if (state_0 != 0 /* is-active */) {
                    if (self instanceof PTextIO) {
                        PTextIO self1 = (PTextIO) self;
                        // The three guards cannot overlap for one object. initError needs !isOK,
                        // attachError needs isOK and detached, and readable additionally needs
                        // checkAttached. The order of the checks here follows the order in
                        // executeAndSpecialize.
                        if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && ((

                        !self1.isOK()))) {
                            return initError(self1);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && ((self1.isOK() && self1.isDetached()))) {
                            return attachError(self1);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active ReadableNode.readable(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */) {
                            ReadableData s2_ = this.readable_cache;
                            if (s2_ != null) {
                                // Attachment is checked again on every call, because the same node
                                // can see a wrapper that was detached after specialization. Such a
                                // wrapper drops to the slow path and activates attachError.
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self1)) {
                                    return TextIOWrapperBuiltins.ReadableNode.readable(frameValue, self1, s2_, INLINED_READABLE_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // Execution reaches this point only when no active case matched. Compiled code
                // treats state_0_ as a constant, so it is invalidated before the state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO self1 = (PTextIO) self;
                    if (!self1.isOK()) {
                        // The bit is recorded before the error is raised. Later calls with an
                        // object that is not OK then take the fast path.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                        return initError(self1);
                    }
                    if (self1.isOK() && self1.isDetached()) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO) */;
                        return attachError(self1);
                    }
                    // inliningTarget stays null unless the readable case is chosen; both error
                    // cases return before it is used.
                    Node inliningTarget = null;
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self1)) {
                        // insert adopts the node into this tree. The node also becomes the
                        // inlining target, so the inlined call-method node keeps its state in this
                        // ReadableData's fields rather than in its own node.
                        ReadableData s2_ = insert(new ReadableData());
                        inliningTarget = s2_;
                        // The fence makes the fields of the new ReadableData visible before the
                        // cache reference is published. Another thread that reads readable_cache
                        // on the fast path must never see a half-initialised child.
                        VarHandle.storeStoreFence();
                        this.readable_cache = s2_;
                        // The active bit is set only after the cache is stored. A fast path that
                        // sees 0b100 should therefore find a non-null cache; the null check below
                        // still sends a missing cache to the slow path.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active ReadableNode.readable(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */;
                        return TextIOWrapperBuiltins.ReadableNode.readable(frameValue, self1, inliningTarget, INLINED_READABLE_CALL_METHOD_);
                    }
                }
                // This is reached when self is not a PTextIO, or when it is OK and not detached
                // but checkAttached still fails. The single null entry stands for the one
                // argument, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {
                                null
                }, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This test is true when exactly one bit is set. For example, 0b100 & 0b011 =
                    // 0 gives MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * This class holds the cached state of the readable case. DenyReplace keeps it from
             * being swapped out by node replacement, since the inlined call node writes directly
             * into its fields.
             */
            @GeneratedBy(TextIOWrapperBuiltins.ReadableNode.class)
            @DenyReplace
            private static final class ReadableData extends Node implements DSLSupport.SpecializationDataNode {

                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field1_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field2_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field3_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field4_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field5_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field6_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field7_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field8_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field9_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field10_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field11_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field12_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field13_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field14_;
                /**
                 * Only the low 10 bits are handed to the inlined call node; the remaining bits are
                 * unused here.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int readable_state_0_;

                ReadableData() {
                }

                @Override
                public NodeCost getCost() {
                    // NONE keeps this holder out of the cost reported for the tree; the parent
                    // node reports the cost.
                    return NodeCost.NONE;
                }

                /**
                 * Gives InlineSupport private access to this class's fields. The accessor must
                 * stay in this class for that access to work.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * The writable factory mirrors the readable one. The same bit layout, fence order and
     * field-name rules apply.
     */
    @GeneratedBy(TextIOWrapperBuiltins.WritableNode.class)
    protected static final class WritableNodeFactory implements NodeFactory<TextIOWrapperBuiltins.WritableNode> {

        private WritableNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.WritableNode> getNodeClass() {
            return TextIOWrapperBuiltins.WritableNode.class;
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
        public TextIOWrapperBuiltins.WritableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return WritableNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final WritableNodeFactory WRITABLE_NODE_FACTORY_INSTANCE = new WritableNodeFactory();

        protected static NodeFactory<TextIOWrapperBuiltins.WritableNode> getInstance() {
            return WRITABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.WritableNode create() {
            return new WritableNodeFactory.WritableNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.WritableNode.class)
        protected static final class WritableNodeGen extends TextIOWrapperBuiltins.WritableNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private WritableData writable_cache;

            private static final InlineSupport.StateField WRITABLE__WRITABLE_NODE_WRITABLE_STATE_0_UPDATER = InlineSupport.StateField.create(WritableData.lookup_(), "writable_state_0_");
            /**
             * Bits 0 to 9 of writable_state_0_ and these fourteen fields hold the inlined call
             * node's state. The names must match the WritableData declarations exactly.
             */
            private static final PyObjectCallMethodObjArgs INLINED_WRITABLE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            WRITABLE__WRITABLE_NODE_WRITABLE_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field14_", Node.class)));

            private WritableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (self instanceof PTextIO) {
                        PTextIO self1 = (PTextIO) self;
                        if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && ((

                        !self1.isOK()))) {
                            return initError(self1);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && ((self1.isOK() && self1.isDetached()))) {
                            return attachError(self1);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active WritableNode.writable(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */) {
                            WritableData s2_ = this.writable_cache;
                            if (s2_ != null) {
                                // Attachment is rechecked on each call; a wrapper detached after
                                // specialization falls to the slow path.
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self1)) {
                                    return TextIOWrapperBuiltins.WritableNode.writable(frameValue, self1, s2_, INLINED_WRITABLE_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // Compiled code is invalidated before new state bits are written, because state_0_
                // is compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO self1 = (PTextIO) self;
                    if (!self1.isOK()) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                        return initError(self1);
                    }
                    if (self1.isOK() && self1.isDetached()) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO) */;
                        return attachError(self1);
                    }
                    Node inliningTarget = null;
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self1)) {
                        WritableData s2_ = insert(new WritableData());
                        inliningTarget = s2_;
                        // As on the readable path, the fence publishes WritableData's fields
                        // before writable_cache becomes visible to other threads.
                        VarHandle.storeStoreFence();
                        this.writable_cache = s2_;
                        // The bit is set after the cache is stored, so a fast path that sees 0b100
                        // finds the cache written.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active WritableNode.writable(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */;
                        return TextIOWrapperBuiltins.WritableNode.writable(frameValue, self1, inliningTarget, INLINED_WRITABLE_CALL_METHOD_);
                    }
                }
                // Non-PTextIO receivers, and attached-check failures on an OK, not-detached
                // wrapper, end here.
                throw new UnsupportedSpecializationException(this, new Node[] {
                                null
                }, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // True only when a single bit is set; for example 0b010 & 0b001 = 0.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * This holds the writable case's inlined state and is protected from node replacement
             * for the same reason as ReadableData.
             */
            @GeneratedBy(TextIOWrapperBuiltins.WritableNode.class)
            @DenyReplace
            private static final class WritableData extends Node implements DSLSupport.SpecializationDataNode {

                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field1_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field2_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field3_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field4_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field5_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field6_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field7_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field8_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field9_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field10_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field11_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field12_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field13_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field14_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int writable_state_0_;

                WritableData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Grants InlineSupport private access to WritableData's fields; it must stay
                 * inside this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }
}
