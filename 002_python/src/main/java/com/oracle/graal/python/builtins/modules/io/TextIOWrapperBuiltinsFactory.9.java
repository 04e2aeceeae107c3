package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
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

    @GeneratedBy(TextIOWrapperBuiltins.FilenoNode.class)
    static final class FilenoNodeFactory implements NodeFactory<TextIOWrapperBuiltins.FilenoNode> {

        /**
         * A single shared factory instance; it is stateless, and getInstance always returns this
         * object.
         */
        private static final FilenoNodeFactory FILENO_NODE_FACTORY_INSTANCE = new FilenoNodeFactory();

        private FilenoNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.FilenoNode> getNodeClass() {
            return TextIOWrapperBuiltins.FilenoNode.class;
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
        public TextIOWrapperBuiltins.FilenoNode createNode(Object... arguments) {
            // Only the empty argument list is accepted, matching the single empty signature from
            // getNodeSignatures.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.FilenoNode> getInstance() {
            return FILENO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.FilenoNode create() {
            return new FilenoNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.FilenoNode.class)
        static final class FilenoNodeGen extends TextIOWrapperBuiltins.FilenoNode {

            /**
             * The string must name the int field in FilenoData; the inlined call's state bits are
             * carved from it.
             */
            private static final InlineSupport.StateField FILENO__FILENO_NODE_FILENO_STATE_0_UPDATER = InlineSupport.StateField.create(FilenoData.lookup_(), "fileno_state_0_");
            /**
             * The inlined call node keeps its own state in bits 0 to 9 of fileno_state_0_ and uses
             * the fourteen reference fields as its children. Each string must match a field
             * declared in FilenoData, because the fields are looked up by name; renaming one
             * breaks node creation.
             */
            private static final PyObjectCallMethodObjArgs INLINED_FILENO_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                    FILENO__FILENO_NODE_FILENO_STATE_0_UPDATER.subUpdater(0, 10),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field1_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field2_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field3_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field4_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field5_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field6_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field7_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field8_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field9_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field10_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field11_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field12_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field13_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field14_", Node.class)));

            // bit 0: init error, bit 1: attach error, bit 2: cached fileno call
            @CompilationFinal private int state_0_;

            /**
             * This stays null until bit 2 is first set. After that it is never replaced, since
             * FilenoData denies replacement.
             */
            @Node.Child private FilenoData fileno_cache;

            private FilenoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                // The state is read once into a local, so all guards in this call test the same
                // snapshot.
                int state_0 = state_0_;
                // A zero state means nothing has been specialized yet, and so does a receiver that
                // is not a PTextIO. Both go straight to executeAndSpecialize.
                if (state_0 != 0 && selfJava_ instanceof PTextIO) {
                    PTextIO selfJava__ = (PTextIO) selfJava_;
                    // Keep this order: the init check comes before the attach check. The attach
                    // guard also requires isOK(), so the two error cases never overlap.
                    if ((state_0 & 0b1) != 0 && !(selfJava__.isOK())) {
                        return initError(selfJava__);
                    }
                    if ((state_0 & 0b10) != 0 && ((selfJava__.isOK()) && (selfJava__.isDetached()))) {
                        return attachError(selfJava__);
                    }
                    if ((state_0 & 0b100) != 0) {
                        {
                            FilenoData s2_ = fileno_cache;
                            // A racing thread can see bit 2 before the cache field, so a null
                            // cache falls through to respecializing instead of failing.
                            if (s2_ != null) {
                                // The attached guard is checked again on every call. If it fails,
                                // control falls through to respecializing, which throws when no
                                // case matches.
                                if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfJava__))) {
                                    Node inliningTarget = s2_;
                                    return TextIOWrapperBuiltins.FilenoNode.fileno(frameValue, selfJava__, inliningTarget, INLINED_FILENO_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // Any miss on the fast path discards compiled code before the state changes, so
                // compiled code never runs with a stale state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfJava_);
            }

            @SuppressWarnings("unused")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PTextIO) {
                    PTextIO selfJava__ = (PTextIO) selfJava_;
                    if (!(selfJava__.isOK())) {
                        state_0 = state_0 | 0b1;
                        // The bit is recorded before returning the error, so the next call with an
                        // uninitialized receiver takes the fast path.
                        state_0_ = state_0;
                        return initError(selfJava__);
                    }
                    if (((selfJava__.isOK()) && (selfJava__.isDetached()))) {
                        state_0 = state_0 | 0b10;
                        // This records the detached case the same way. Its guard repeats isOK() so
                        // that it matches the fast-path test exactly.
                        state_0_ = state_0;
                        return attachError(selfJava__);
                    }
                    // The inlined call stores its state on this target node, so every call must
                    // pass the same FilenoData instance.
                    Node inliningTarget = null;
                    if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfJava__))) {
                        {
                            // insert adopts the new node as a child of this node. The inlined
                            // call's child nodes are then parented under it.
                            FilenoData s2_ = ((FilenoData) (insert(new FilenoData())));
                            inliningTarget = s2_;
                            // The fence makes the inserted node's fields visible before any thread
                            // can read it through the cache field, so a racing caller never sees a
                            // half-built node.
                            VarHandle.storeStoreFence();
                            fileno_cache = s2_;
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return TextIOWrapperBuiltins.FilenoNode.fileno(frameValue, selfJava__, inliningTarget, INLINED_FILENO_CALL_METHOD_);
                        }
                    }
                }
                // This is reached when the receiver is not a PTextIO, or when checkAttached
                // rejects a receiver that is OK and not detached.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This is true when exactly one bit is set. For example, 0b100 & 0b011 = 0
                    // gives MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TextIOWrapperBuiltins.FilenoNode.class)
            @DenyReplace
            private static final class FilenoData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int fileno_state_0_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field1_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field2_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field3_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field4_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field5_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field6_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field7_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field8_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field9_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field10_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field11_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field12_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field13_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field14_;

                FilenoData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This lookup has private access inside FilenoData, which the field handles above
                 * need in order to read and write its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.SeekableNode.class)
    static final class SeekableNodeFactory implements NodeFactory<TextIOWrapperBuiltins.SeekableNode> {

        private static final SeekableNodeFactory SEEKABLE_NODE_FACTORY_INSTANCE = new SeekableNodeFactory();

        private SeekableNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.SeekableNode> getNodeClass() {
            return TextIOWrapperBuiltins.SeekableNode.class;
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
        public TextIOWrapperBuiltins.SeekableNode createNode(Object... arguments) {
            // Only an empty argument list matches the one declared signature.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.SeekableNode> getInstance() {
            return SEEKABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.SeekableNode create() {
            return new SeekableNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.SeekableNode.class)
        static final class SeekableNodeGen extends TextIOWrapperBuiltins.SeekableNode {

            private static final InlineSupport.StateField SEEKABLE__SEEKABLE_NODE_SEEKABLE_STATE_0_UPDATER = InlineSupport.StateField.create(SeekableData.lookup_(), "seekable_state_0_");
            /**
             * This mirrors the fileno layout: bits 0 to 9 of seekable_state_0_ plus fourteen child
             * fields. All names must match SeekableData's declared fields.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SEEKABLE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                    SEEKABLE__SEEKABLE_NODE_SEEKABLE_STATE_0_UPDATER.subUpdater(0, 10),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field1_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field2_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field3_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field4_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field5_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field6_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field7_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field8_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field9_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field10_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field11_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field12_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field13_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field14_", Node.class)));

            // bit 0: init error, bit 1: attach error, bit 2: cached seekable call
            @CompilationFinal private int state_0_;

            @Node.Child private SeekableData seekable_cache;

            private SeekableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PTextIO) {
                    PTextIO selfJava__ = (PTextIO) selfJava_;
                    // The init check comes first; the attach guard also requires isOK(), so the
                    // two never overlap.
                    if ((state_0 & 0b1) != 0 && !(selfJava__.isOK())) {
                        return initError(selfJava__);
                    }
                    if ((state_0 & 0b10) != 0 && ((selfJava__.isOK()) && (selfJava__.isDetached()))) {
                        return attachError(selfJava__);
                    }
                    if ((state_0 & 0b100) != 0) {
                        {
                            SeekableData s2_ = seekable_cache;
                            // A racing thread may see bit 2 before seekable_cache, so null falls
                            // through to respecializing.
                            if (s2_ != null) {
                                // The attached guard is checked again on every call; on failure,
                                // control respecializes, which throws if nothing matches.
                                if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfJava__))) {
                                    Node inliningTarget = s2_;
                                    return TextIOWrapperBuiltins.SeekableNode.seekable(frameValue, selfJava__, inliningTarget, INLINED_SEEKABLE_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // This drops compiled code before the state changes on a fast-path miss.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfJava_);
            }

            @SuppressWarnings("unused")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PTextIO) {
                    PTextIO selfJava__ = (PTextIO) selfJava_;
                    if (!(selfJava__.isOK())) {
                        state_0 = state_0 | 0b1;
                        // The bit is stored before returning the error, so later calls stay on the
                        // fast path.
                        state_0_ = state_0;
                        return initError(selfJava__);
                    }
                    if (((selfJava__.isOK()) && (selfJava__.isDetached()))) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return attachError(selfJava__);
                    }
                    Node inliningTarget = null;
                    if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfJava__))) {
                        {
                            // insert parents the new data node under this node before it is
                            // published.
                            SeekableData s2_ = ((SeekableData) (insert(new SeekableData())));
                            inliningTarget = s2_;
                            // The fence publishes the inserted node's fields before the cache
                            // field, as in the fileno case.
                            VarHandle.storeStoreFence();
                            seekable_cache = s2_;
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return TextIOWrapperBuiltins.SeekableNode.seekable(frameValue, selfJava__, inliningTarget, INLINED_SEEKABLE_CALL_METHOD_);
                        }
                    }
                }
                // This is reached for a receiver that is not a PTextIO, or one rejected by
                // checkAttached.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This is the same single-bit test: 0b010 is monomorphic, 0b011 is
                    // polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TextIOWrapperBuiltins.SeekableNode.class)
            @DenyReplace
            private static final class SeekableData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int seekable_state_0_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field1_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field2_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field3_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field4_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field5_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field6_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field7_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field8_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field9_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field10_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field11_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field12_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field13_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field14_;

                SeekableData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This gives the field handles above private access to SeekableData's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
