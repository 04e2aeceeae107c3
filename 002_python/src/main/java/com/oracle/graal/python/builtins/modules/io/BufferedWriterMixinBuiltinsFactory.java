/*
 * Supplies node factories for three buffered-writer builtins: a writability check, write, and
 * flush. Each factory makes one fresh node per create call, and each node keeps an int bitmask in
 * which 0b1 records that a not-OK buffer was seen (routed to initError) and 0b10 records that the
 * main case is active with its cache node built. The fast execute path only dispatches on those
 * bits. A miss leaves compiled code and goes to executeAndSpecialize, which sets the matching bit,
 * builds and inserts the cache node when needed, and runs the case. getFactories hands out the
 * three factory singletons.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.io.BufferedIONodes.CheckIsClosedNode;
import com.oracle.graal.python.builtins.modules.io.BufferedIONodes.EnterBufferedNode;
import com.oracle.graal.python.builtins.modules.io.BufferedIONodes.FlushAndRewindUnlockedNode;
import com.oracle.graal.python.builtins.modules.io.BufferedWriterMixinBuiltins.FlushNode;
import com.oracle.graal.python.builtins.modules.io.BufferedWriterMixinBuiltins.WritableNode;
import com.oracle.graal.python.builtins.modules.io.BufferedWriterMixinBuiltins.WriteNode;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds the three factory classes and the buffer-access library factory that the write node's
 * caches are built from.
 */
@GeneratedBy(BufferedWriterMixinBuiltins.class)
public final class BufferedWriterMixinBuiltinsFactory {

    /**
     * Factory to create WritableNode.
     */
    @GeneratedBy(BufferedWriterMixinBuiltins.WritableNode.class)
    @SuppressWarnings("unused")
    static final class WritableNodeFactory implements NodeFactory<WritableNode> {

        /**
         * Private, so INSTANCE is the only object of this class; callers reach it through
         * getInstance.
         */
        private WritableNodeFactory() {
        }

        @Override
        public Class<WritableNode> getNodeClass() {
            return WritableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, matching the single buffer argument that execute receives.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: the node takes no construction arguments, which is why
            // createNode accepts only an empty array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public WritableNode createNode(Object... arguments) {
            // createNode() returns a new node; any non-empty array, e.g. createNode(x), is
            // rejected with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<WritableNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static WritableNode create() {
            // Each call yields a separate node whose state starts at zero, so specialization is
            // tracked per call site, not shared between nodes.
            return new WritableNodeFactory.WritableNodeGen();
        }

        private static final WritableNodeFactory INSTANCE = new WritableNodeFactory();

        /**
         * Dispatches the writable builtin on whether the argument is a PBuffered and whether isOK
         * holds, calling initError or doit.
         */
        @GeneratedBy(BufferedWriterMixinBuiltins.WritableNode.class)
        static final class WritableNodeGen extends WritableNode {

            /**
             * Updater over ItData.it_state_0_; its low bits are handed to the inlined call-method
             * helper as that helper's own state.
             */
            private static final StateField IT__WRITABLE_NODE_IT_STATE_0_UPDATER = StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * Bitmask of cases seen: 0 means never run, 0b1 means initError was taken, 0b10 means
             * doit is active and it_cache is set; both can be set at once.
             */
            @CompilationFinal private int state_0_;
            /**
             * Parent of the inlined call-method helper's children; stays null until the first OK
             * buffer arrives.
             */
            @Child private WritableNodeFactory.WritableNodeGen.ItData it_cache;

            /**
             * The call-method helper has no node object of its own: its state lives in bits 0 to 9
             * of it_state_0_ (subUpdater(0, 10)) and its children in the fourteen it_callMethod__
             * reference fields of ItData. These field names must match the declarations in ItData
             * exactly.
             */
            private static final com.oracle.graal.python.lib.PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_ = com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen.inline(InlineTarget.create(com.oracle.graal.python.lib.PyObjectCallMethodObjArgs.class, IT__WRITABLE_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10),
                            ReferenceField.create(ItData.lookup_(), "it_callMethod__field1_", Node.class), ReferenceField.create(ItData.lookup_(), "it_callMethod__field2_", Node.class),
                            ReferenceField.create(ItData.lookup_(), "it_callMethod__field3_", Node.class), ReferenceField.create(ItData.lookup_(), "it_callMethod__field4_", Node.class),
                            ReferenceField.create(ItData.lookup_(), "it_callMethod__field5_", Node.class), ReferenceField.create(ItData.lookup_(), "it_callMethod__field6_", Node.class),
                            ReferenceField.create(ItData.lookup_(), "it_callMethod__field7_", Node.class), ReferenceField.create(ItData.lookup_(), "it_callMethod__field8_", Node.class),
                            ReferenceField.create(ItData.lookup_(), "it_callMethod__field9_", Node.class), ReferenceField.create(ItData.lookup_(), "it_callMethod__field10_", Node.class),
                            ReferenceField.create(ItData.lookup_(), "it_callMethod__field11_", Node.class), ReferenceField.create(ItData.lookup_(), "it_callMethod__field12_", Node.class),
                            ReferenceField.create(ItData.lookup_(), "it_callMethod__field13_", Node.class), ReferenceField.create(ItData.lookup_(), "it_callMethod__field14_", Node.class)));

            private WritableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object bufferValue0) {
                // Read once into a local so the bit tests below see one consistent value.
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (bufferValue0 instanceof PBuffered) {
                        PBuffered bufferValue = (PBuffered) bufferValue0;
                        // The not-OK test comes before the doit test, so a buffer that fails isOK
                        // goes to initError even when both bits are set.
                        if ((state_0 & 0b1) != 0
                                        && !(bufferValue.isOK())) {
                            return initError(bufferValue);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PBuffered, Node, PyObjectCallMethodObjArgs) */) {
                            WritableNodeFactory.WritableNodeGen.ItData s1_ = it_cache;
                            // it_cache is stored before 0b10 is set, and this null test keeps the
                            // fast path from ever passing a missing cache.
                            if (s1_ != null) {
                                if ((bufferValue.isOK())) {
                                    // The cache node is the inlining target: the static inlined
                                    // helper reads its state and children from fields of this
                                    // ItData.
                                    Node inliningTarget__ = s1_;
                                    return doit(frameValue, bufferValue, inliningTarget__, INLINED_IT_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // No set bit matched the argument, so compiled code is discarded here, since the
                // state is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, bufferValue0);
            }

            /**
             * Adds the bit for the case that fits, then runs it. A not-OK buffer sets only 0b1 and
             * builds nothing; an OK buffer gets a new ItData, which is adopted, published, and
             * then flagged with 0b10.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object bufferValue0) {
                int state_0 = state_0_;
                if (bufferValue0 instanceof PBuffered) {
                    PBuffered bufferValue = (PBuffered) bufferValue0;
                    if (!(bufferValue.isOK())) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return initError(bufferValue);
                    }
                    // The not-OK branch above returns, so the throw at the end of this method is
                    // reached for arguments that are not PBuffered.
                    Node inliningTarget__ = null;
                    if ((bufferValue.isOK())) {
                        WritableNodeFactory.WritableNodeGen.ItData s1_ = new WritableNodeFactory.WritableNodeGen.ItData();
                        inliningTarget__ = s1_;
                        // insert adopts the cache node into this tree. The store-store fence then
                        // makes its setup visible before it_cache is written, so another thread
                        // that reads it_cache does not see a partly built node.
                        s1_ = insert(s1_);
                        VarHandle.storeStoreFence();
                        it_cache = s1_;
                        // 0b10 is set only after it_cache is stored, which the fast path relies
                        // on.
                        state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, PBuffered, Node, PyObjectCallMethodObjArgs) */;
                        state_0_ = state_0;
                        return doit(frameValue, bufferValue, inliningTarget__, INLINED_IT_CALL_METHOD_);
                    }
                }
                // An argument that is not a PBuffered, e.g. null or a plain object, fits no case
                // and raises UnsupportedSpecializationException carrying that argument.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, bufferValue0);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) is zero only when exactly one bit is set: 0b10 gives
                    // 0b10 & 0b01 = 0, so MONOMORPHIC; 0b11 gives 0b11 & 0b10 = 0b10, so
                    // POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Cache holder for doit; being a Node lets it act as the inlining target and the
             * parent of the inlined helper's children.
             */
            @GeneratedBy(BufferedWriterMixinBuiltins.WritableNode.class)
            @DenyReplace
            private static final class ItData extends Node implements SpecializationDataNode {

                /**
                 * State bits of the inlined call-method helper, written only through the updater
                 * created from lookup_.
                 */
                @CompilationFinal @UnsafeAccessedField private int it_state_0_;
                @Child @UnsafeAccessedField private Node it_callMethod__field1_;
                @Child @UnsafeAccessedField private Node it_callMethod__field2_;
                @Child @UnsafeAccessedField private Node it_callMethod__field3_;
                @Child @UnsafeAccessedField private Node it_callMethod__field4_;
                @Child @UnsafeAccessedField private Node it_callMethod__field5_;
                @Child @UnsafeAccessedField private Node it_callMethod__field6_;
                @Child @UnsafeAccessedField private Node it_callMethod__field7_;
                @Child @UnsafeAccessedField private Node it_callMethod__field8_;
                @Child @UnsafeAccessedField private Node it_callMethod__field9_;
                @Child @UnsafeAccessedField private Node it_callMethod__field10_;
                @Child @UnsafeAccessedField private Node it_callMethod__field11_;
                @Child @UnsafeAccessedField private Node it_callMethod__field12_;
                @Child @UnsafeAccessedField private Node it_callMethod__field13_;
                @Child @UnsafeAccessedField private Node it_callMethod__field14_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    // The holder reports no cost of its own, so only the owning node's cost
                    // reflects specialization.
                    return NodeCost.NONE;
                }

                private static Lookup lookup_() {
                    // Gives StateField and ReferenceField access to this class's private fields by
                    // name.
                    return MethodHandles.lookup();
                }

            }
        }

    }

    /**
     * Factory to create WriteNode.
     */
    @GeneratedBy(BufferedWriterMixinBuiltins.WriteNode.class)
    @SuppressWarnings("unused")
    static final class WriteNodeFactory implements NodeFactory<WriteNode> {

        private WriteNodeFactory() {
        }

        @Override
        public Class<WriteNode> getNodeClass() {
            return WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for the buffer argument and one for the data argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public WriteNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<WriteNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static WriteNode create() {
            return new WriteNodeFactory.WriteNodeGen();
        }

        private static final WriteNodeFactory INSTANCE = new WriteNodeFactory();

        /**
         * Dispatches the write builtin on the buffer only; the data argument is passed through
         * unchanged to initError or write.
         */
        @GeneratedBy(BufferedWriterMixinBuiltins.WriteNode.class)
        static final class WriteNodeGen extends WriteNode {

            /**
             * Updater over WriteData.write_state_0_; bits from it are given to the inlined lock
             * helper.
             */
            private static final StateField WRITE__WRITE_NODE_WRITE_STATE_0_UPDATER = StateField.create(WriteData.lookup_(), "write_state_0_");
            @CompilationFinal private int state_0_;
            /**
             * Holds the buffer library, closed check and lower-level write node, plus the lock
             * helper's two child fields; null until the first OK buffer.
             */
            @Child private WriteNodeFactory.WriteNodeGen.WriteData write_cache;

            /**
             * The lock helper is inlined: its state takes bits 0 to 5 of write_state_0_
             * (subUpdater(0, 6)) and its children live in write_lock__field1_ and
             * write_lock__field2_.
             */
            private static final EnterBufferedNode INLINED_WRITE_LOCK_ = BufferedIONodesFactory.EnterBufferedNodeGen.inline(InlineTarget.create(EnterBufferedNode.class,
                            WRITE__WRITE_NODE_WRITE_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(WriteData.lookup_(), "write_lock__field1_", Node.class),
                            ReferenceField.create(WriteData.lookup_(), "write_lock__field2_", Node.class)));

            private WriteNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object bufferValue0, Object dataValue0) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (bufferValue0 instanceof PBuffered) {
                        PBuffered bufferValue = (PBuffered) bufferValue0;
                        if ((state_0 & 0b1) != 0
                                        && !(bufferValue.isOK())) {
                            // initError also gets the data, though only the buffer's isOK result
                            // picks this case.
                            return initError(bufferValue, dataValue0);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active write(VirtualFrame, PBuffered, Object, Node, PythonBufferAccessLibrary, EnterBufferedNode, CheckIsClosedNode, WriteNode) */) {
                            WriteNodeFactory.WriteNodeGen.WriteData s1_ = write_cache;
                            if (s1_ != null) {
                                if ((bufferValue.isOK())) {
                                    Node inliningTarget__ = s1_;
                                    // INLINED_WRITE_LOCK_ is static and shared by all nodes;
                                    // passing s1_ as inliningTarget tells it which WriteData holds
                                    // its fields.
                                    return write(frameValue, bufferValue, dataValue0, inliningTarget__, s1_.bufferLib_, INLINED_WRITE_LOCK_, s1_.checkIsClosedNode_, s1_.writeNode_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, bufferValue0, dataValue0);
            }

            /**
             * Same order as the writable node, but here each helper is built and checked for null
             * before the cache is published.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object bufferValue0, Object dataValue0) {
                int state_0 = state_0_;
                if (bufferValue0 instanceof PBuffered) {
                    PBuffered bufferValue = (PBuffered) bufferValue0;
                    if (!(bufferValue.isOK())) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return initError(bufferValue, dataValue0);
                    }
                    Node inliningTarget__ = null;
                    if ((bufferValue.isOK())) {
                        // The holder is inserted first, so each helper below is adopted by s1_ via
                        // s1_.insert rather than by this node.
                        WriteNodeFactory.WriteNodeGen.WriteData s1_ = insert(new WriteNodeFactory.WriteNodeGen.WriteData());
                        inliningTarget__ = s1_;
                        // A dispatched library instance with a limit of 3 receiver kinds, made
                        // from the library factory resolved once for this class.
                        PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) s1_.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3)));
                        // A null helper fails here with a NullPointerException carrying this
                        // message instead of failing later inside write; the same check guards the
                        // other two helpers.
                        s1_.bufferLib_ = Objects.requireNonNull((bufferLib__), "Specialization 'write(VirtualFrame, PBuffered, Object, Node, PythonBufferAccessLibrary, EnterBufferedNode, CheckIsClosedNode, WriteNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // This closed check is bound to IONodes.T_WRITE, while the flush node
                        // binds its own to IONodes.T_FLUSH.
                        CheckIsClosedNode checkIsClosedNode__ = (CheckIsClosedNode) s1_.insert((BufferedIONodesFactory.CheckIsClosedNodeGen.create(IONodes.T_WRITE)));
                        s1_.checkIsClosedNode_ = Objects.requireNonNull((checkIsClosedNode__), "Specialization 'write(VirtualFrame, PBuffered, Object, Node, PythonBufferAccessLibrary, EnterBufferedNode, CheckIsClosedNode, WriteNode)' cache 'checkIsClosedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // A BufferedWriterNodes.WriteNode, a different type from the builtin
                        // WriteNode this factory makes, passed to write as its last argument.
                        BufferedWriterNodes.WriteNode writeNode__ = (BufferedWriterNodes.WriteNode) s1_.insert((BufferedWriterNodesFactory.WriteNodeGen.create()));
                        s1_.writeNode_ = Objects.requireNonNull((writeNode__), "Specialization 'write(VirtualFrame, PBuffered, Object, Node, PythonBufferAccessLibrary, EnterBufferedNode, CheckIsClosedNode, WriteNode)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Ensures bufferLib_, checkIsClosedNode_ and writeNode_ are all visible
                        // before write_cache is stored.
                        VarHandle.storeStoreFence();
                        write_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active write(VirtualFrame, PBuffered, Object, Node, PythonBufferAccessLibrary, EnterBufferedNode, CheckIsClosedNode, WriteNode) */;
                        state_0_ = state_0;
                        // The first call uses the local copies just built, which are the same
                        // objects the fast path later reads from s1_.
                        return write(frameValue, bufferValue, dataValue0, inliningTarget__, bufferLib__, INLINED_WRITE_LOCK_, checkIsClosedNode__, writeNode__);
                    }
                }
                // Both arguments are attached to the exception, even though only the buffer
                // decided the mismatch.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, bufferValue0, dataValue0);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(BufferedWriterMixinBuiltins.WriteNode.class)
            @DenyReplace
            private static final class WriteData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int write_state_0_;
                /**
                 * A plain child, set once during specialization and read directly on the fast
                 * path; only the lock fields go through updaters.
                 */
                @Child PythonBufferAccessLibrary bufferLib_;
                @Child @UnsafeAccessedField private Node write_lock__field1_;
                @Child @UnsafeAccessedField private Node write_lock__field2_;
                @Child CheckIsClosedNode checkIsClosedNode_;
                @Child BufferedWriterNodes.WriteNode writeNode_;

                WriteData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }

    }

    /**
     * Factory to create FlushNode.
     */
    @GeneratedBy(BufferedWriterMixinBuiltins.FlushNode.class)
    @SuppressWarnings("unused")
    static final class FlushNodeFactory implements NodeFactory<FlushNode> {

        private FlushNodeFactory() {
        }

        @Override
        public Class<FlushNode> getNodeClass() {
            return FlushNode.class;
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
        public FlushNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<FlushNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static FlushNode create() {
            return new FlushNodeFactory.FlushNodeGen();
        }

        private static final FlushNodeFactory INSTANCE = new FlushNodeFactory();

        /**
         * Dispatches the flush builtin like the writable node, but its active case takes a lock
         * helper, a closed check and a flush-and-rewind helper.
         */
        @GeneratedBy(BufferedWriterMixinBuiltins.FlushNode.class)
        static final class FlushNodeGen extends FlushNode {

            /**
             * Updater over ItData.it_state_0_, whose bits are split between the two inlined
             * helpers.
             */
            private static final StateField IT__FLUSH_NODE_IT_STATE_0_UPDATER = StateField.create(ItData.lookup_(), "it_state_0_");
            @CompilationFinal private int state_0_;
            @Child private FlushNodeFactory.FlushNodeGen.ItData it_cache;

            /**
             * The lock helper takes bits 0 to 5 of it_state_0_ and the two it_lock__ fields.
             */
            private static final EnterBufferedNode INLINED_IT_LOCK_ = BufferedIONodesFactory.EnterBufferedNodeGen.inline(InlineTarget.create(EnterBufferedNode.class,
                            IT__FLUSH_NODE_IT_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(ItData.lookup_(), "it_lock__field1_", Node.class),
                            ReferenceField.create(ItData.lookup_(), "it_lock__field2_", Node.class)));
            /**
             * subUpdater(6, 3) gives the flush-and-rewind helper bits 6, 7 and 8, right after the
             * lock's six, so the two inlined helpers never share a state bit.
             */
            private static final FlushAndRewindUnlockedNode INLINED_IT_FLUSH_AND_REWIND_UNLOCKED_NODE_ = BufferedIONodesFactory.FlushAndRewindUnlockedNodeGen.inline(
                            InlineTarget.create(FlushAndRewindUnlockedNode.class, IT__FLUSH_NODE_IT_STATE_0_UPDATER.subUpdater(6, 3), ReferenceField.create(ItData.lookup_(),
                                            "it_flushAndRewindUnlockedNode__field1_", Node.class), ReferenceField.create(ItData.lookup_(), "it_flushAndRewindUnlockedNode__field2_", Node.class)));

            private FlushNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object bufferValue0) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (bufferValue0 instanceof PBuffered) {
                        PBuffered bufferValue = (PBuffered) bufferValue0;
                        // As in the other nodes, the not-OK case is tested first and wins when
                        // both bits are set.
                        if ((state_0 & 0b1) != 0 && !(bufferValue.isOK())) {
                            return initError(bufferValue);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PBuffered, Node, EnterBufferedNode, CheckIsClosedNode, FlushAndRewindUnlockedNode) */) {
                            FlushNodeFactory.FlushNodeGen.ItData s1_ = it_cache;
                            if (s1_ != null) {
                                if ((bufferValue.isOK())) {
                                    Node inliningTarget__ = s1_;
                                    // Only checkIsClosedNode_ comes from the cache; both inlined
                                    // helpers are static and locate their fields through
                                    // inliningTarget.
                                    return doit(frameValue, bufferValue, inliningTarget__, INLINED_IT_LOCK_, s1_.checkIsClosedNode_, INLINED_IT_FLUSH_AND_REWIND_UNLOCKED_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, bufferValue0);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object bufferValue0) {
                int state_0 = state_0_;
                if (bufferValue0 instanceof PBuffered) {
                    PBuffered bufferValue = (PBuffered) bufferValue0;
                    if (!(bufferValue.isOK())) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return initError(bufferValue);
                    }
                    Node inliningTarget__ = null;
                    if ((bufferValue.isOK())) {
                        // The holder is inserted before the closed check is created, so the check
                        // is adopted by s1_.
                        FlushNodeFactory.FlushNodeGen.ItData s1_ = insert(new FlushNodeFactory.FlushNodeGen.ItData());
                        inliningTarget__ = s1_;
                        CheckIsClosedNode checkIsClosedNode__ = (CheckIsClosedNode) s1_.insert((BufferedIONodesFactory.CheckIsClosedNodeGen.create(IONodes.T_FLUSH)));
                        s1_.checkIsClosedNode_ = Objects.requireNonNull((checkIsClosedNode__),
                                        "Specialization 'doit(VirtualFrame, PBuffered, Node, EnterBufferedNode, CheckIsClosedNode, FlushAndRewindUnlockedNode)' cache 'checkIsClosedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Publishes the holder's closed check before it_cache is stored and 0b10
                        // is set.
                        VarHandle.storeStoreFence();
                        it_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, PBuffered, Node, EnterBufferedNode, CheckIsClosedNode, FlushAndRewindUnlockedNode) */;
                        state_0_ = state_0;
                        return doit(frameValue, bufferValue, inliningTarget__, INLINED_IT_LOCK_, checkIsClosedNode__, INLINED_IT_FLUSH_AND_REWIND_UNLOCKED_NODE_);
                    }
                }
                // Reached only for arguments that are not PBuffered.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, bufferValue0);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(BufferedWriterMixinBuiltins.FlushNode.class)
            @DenyReplace
            private static final class ItData extends Node implements SpecializationDataNode {

                /**
                 * Shared by both inlined helpers: bits 0 to 5 belong to the lock, bits 6 to 8 to
                 * flush-and-rewind.
                 */
                @CompilationFinal @UnsafeAccessedField private int it_state_0_;
                @Child @UnsafeAccessedField private Node it_lock__field1_;
                @Child @UnsafeAccessedField private Node it_lock__field2_;
                /**
                 * Not inlined: an ordinary child created with IONodes.T_FLUSH.
                 */
                @Child CheckIsClosedNode checkIsClosedNode_;
                @Child @UnsafeAccessedField private Node it_flushAndRewindUnlockedNode__field1_;
                @Child @UnsafeAccessedField private Node it_flushAndRewindUnlockedNode__field2_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }

    }

    /**
     * Resolved once and shared by every write node, each of which makes its own dispatched
     * instance from it.
     */
    private static final com.oracle.truffle.api.library.LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the singletons in the fixed order writable, write, flush; repeated calls give lists
     * of the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(WritableNodeFactory.getInstance(), WriteNodeFactory.getInstance(), FlushNodeFactory.getInstance());
    }
}
