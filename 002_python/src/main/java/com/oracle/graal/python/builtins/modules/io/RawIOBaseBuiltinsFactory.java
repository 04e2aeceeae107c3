/*
 * Supplies node factories and specializing nodes for four raw I/O builtins: read, readall,
 * readinto and write. getFactories hands out one shared factory instance per builtin, and each
 * factory checks its create arguments and builds the matching node. The readinto and write nodes
 * evaluate their argument children and pass the values straight to the parent class's method. The
 * read and readall nodes keep a compilation-final state bitmask. On the first call, or whenever a
 * guard misses, they drop to the interpreter; executeAndSpecialize then creates cached helper
 * nodes, publishes them behind a store-store fence, sets the state bit and runs the chosen path.
 * The read node sends negative sizes to a readall path and non-negative sizes to a read path.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.io.RawIOBaseBuiltins.ReadIntoNode;
import com.oracle.graal.python.builtins.modules.io.RawIOBaseBuiltins.ReadNode;
import com.oracle.graal.python.builtins.modules.io.RawIOBaseBuiltins.ReadallNode;
import com.oracle.graal.python.builtins.modules.io.RawIOBaseBuiltins.WriteNode;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedCountingConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(RawIOBaseBuiltins.class)
@SuppressWarnings("unused")
public final class RawIOBaseBuiltinsFactory {

    /**
     * Factory for the read builtin's node. It takes no constructor arguments, and the node
     * receives its two values (the object and the size) through executeWithoutClinic rather than
     * through argument children.
     */
    @GeneratedBy(RawIOBaseBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<ReadNode> {

        private ReadNodeFactory() {
        }

        @Override
        public Class<ReadNode> getNodeClass() {
            return ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two execution slots of plain Node type, matching the two values executeWithoutClinic
            // receives after argument conversion.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public ReadNode createNode(Object... arguments) {
            // Only an empty argument list is accepted. For example, createNode(null) passes an
            // array of length 1 and throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The single shared instance returned by getInstance and listed by getFactories.
         */
        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        static NodeFactory<ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadNode create() {
            return new ReadNodeFactory.ReadNodeGen();
        }

        /**
         * Holds up to two lazily created specialization data nodes. Bit 0b1 of state_0_ marks
         * readall as active and bit 0b10 marks read as active. Each bit is added on its own, so
         * both may be set at once.
         */
        @GeneratedBy(RawIOBaseBuiltins.ReadNode.class)
        static final class ReadNodeGen extends ReadNode {

            /**
             * Updaters over the int state field inside each data node. The inlined helpers below
             * keep their own state bits in slices of these fields, not in state_0_.
             */
            private static final InlineSupport.StateField READALL__READ_NODE_READALL_STATE_0_UPDATER = InlineSupport.StateField.create(ReadNodeGen.ReadallData.lookup_(), "readall_state_0_");
            private static final InlineSupport.StateField READ__READ_NODE_READ_STATE_0_UPDATER = InlineSupport.StateField.create(ReadNodeGen.ReadData.lookup_(), "read_state_0_");

            /**
             * Both caches stay null until executeAndSpecialize inserts them, which is why the fast
             * path checks each one for null before using it.
             */
            @Child private ReadNodeGen.ReadallData readall_cache;
            @Child private ReadNodeGen.ReadData read_cache;

            /**
             * Compilation-final, so compiled code treats the active bits as constants and must be
             * invalidated before they change.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Inlined method-call helper for the readall path. It uses bits 0–9 of
             * readall_state_0_ (subUpdater(0, 10)) and fourteen Node reference fields of
             * ReadallData. The helper object is static and shared by all ReadNodeGen instances;
             * its per-instance state is found through the data node passed as inliningTarget.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READALL_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                READALL__READ_NODE_READALL_STATE_0_UPDATER.subUpdater(0, 10),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field1_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field2_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field3_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field4_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field5_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field6_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field7_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field8_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field9_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field10_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field11_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field12_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field13_", Node.class),
                  InlineSupport.ReferenceField.create(ReadallData.lookup_(), "readall_callMethod__field14_", Node.class)));
            /**
             * Inlined method-call helper for the read path. It takes bits 0–9 of read_state_0_ and
             * the fourteen read_callMethodReadInto fields of ReadData.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READ_CALL_METHOD_READ_INTO_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(0, 10),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field1_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field2_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field3_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field4_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field5_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field6_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field7_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field8_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field9_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field10_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field11_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field12_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field13_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethodReadInto__field14_", Node.class)));
            /**
             * Size-conversion helper for the read path. It takes bits 10–14 of read_state_0_
             * (subUpdater(10, 5)), so it never overlaps the call helper's bits 0–9 in the same
             * int, plus two reference fields of ReadData.
             */
            private static final PyNumberAsSizeNode INLINED_READ_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(10, 5),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_asSizeNode__field1_", Node.class),
                  InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_asSizeNode__field2_", Node.class)));

            private ReadNodeGen() {
            }

            /**
             * Fast path. It succeeds only when the size is a Java Integer, the matching
             * specialization bit is set and its cache is non-null; anything else falls through to
             * specialization.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A zero state means nothing is active yet, so the whole block is skipped before
                // any unboxing.
                if (state_0 != 0 /* is-active readall(VirtualFrame, Object, int, Node, PyObjectCallMethodObjArgs) */ && arg1Value instanceof Integer) {
                    int arg1Value__ = (int) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active readall(VirtualFrame, Object, int, Node, PyObjectCallMethodObjArgs) */) {
                        ReadNodeGen.ReadallData s0_ = readall_cache;
                        if (s0_ != null) {
                            // A negative size selects readall; for example, a size of -1 lands
                            // here. The data node serves as inliningTarget so the static inlined
                            // helper finds this instance's fields.
                            if ((arg1Value__ < 0)) {
                                Node inliningTarget__ = (s0_);
                                return ReadNode.readall(frameValue, arg0Value, arg1Value__, inliningTarget__, INLINED_READALL_CALL_METHOD_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active read(VirtualFrame, Object, int, Node, ToBytesNode, PyObjectCallMethodObjArgs, PyNumberAsSizeNode) */) {
                        ReadNodeGen.ReadData s1_ = read_cache;
                        if (s1_ != null) {
                            // Zero and positive sizes, such as 0 or 4096, use the read
                            // specialization with its cached ToBytes node.
                            if ((arg1Value__ >= 0)) {
                                Node inliningTarget__ = (s1_);
                                return read(frameValue, arg0Value, arg1Value__, inliningTarget__, s1_.toBytes_, INLINED_READ_CALL_METHOD_READ_INTO_, INLINED_READ_AS_SIZE_NODE_);
                            }
                        }
                    }
                }
                // Reached on any miss: no active bit for this sign of size, a null cache, or a
                // size that is not an Integer. Compiled code is invalidated before the state is
                // changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Reads state_0_ again and creates a fresh data node for whichever branch the size's
             * sign selects, then records that branch's bit. It is entered only through the
             * fast-path miss.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof Integer) {
                    int arg1Value__ = (int) arg1Value;
                    {
                        Node inliningTarget__ = null;
                        if ((arg1Value__ < 0)) {
                            // insert adopts the data node as a child of this node, so the inlined
                            // helpers and this node's tree can reach it.
                            ReadNodeGen.ReadallData s0_ = super.insert(new ReadNodeGen.ReadallData());
                            inliningTarget__ = (s0_);
                            // Orders the data node's initialization before the cache reference is
                            // published, so a reader that sees a non-null readall_cache also sees
                            // a fully built node.
                            VarHandle.storeStoreFence();
                            readall_cache = s0_;
                            state_0 = state_0 | 0b1 /* add-active readall(VirtualFrame, Object, int, Node, PyObjectCallMethodObjArgs) */;
                            state_0_ = state_0;
                            return ReadNode.readall(frameValue, arg0Value, arg1Value__, inliningTarget__, INLINED_READALL_CALL_METHOD_);
                        }
                    }
                    {
                        Node inliningTarget__1 = null;
                        if ((arg1Value__ >= 0)) {
                            ReadNodeGen.ReadData s1_ = super.insert(new ReadNodeGen.ReadData());
                            inliningTarget__1 = (s1_);
                            // The ToBytes node is adopted by the data node, not by ReadNodeGen, so
                            // it lives and is replaced together with the read specialization's
                            // other state.
                            BytesNodes.ToBytesNode toBytes__ = (BytesNodes.ToBytesNode) s1_.insert((BytesNodes.ToBytesNode.create()));
                            // The cache must never hold null. A null initializer result throws
                            // NullPointerException with this message instead of leaving a broken
                            // cache.
                            toBytes__ = Objects.requireNonNull(toBytes__, "Specialization 'read(VirtualFrame, Object, int, Node, ToBytesNode, PyObjectCallMethodObjArgs, PyNumberAsSizeNode)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.toBytes_ = toBytes__;
                            // Same publication order as in the readall branch: toBytes_ is stored
                            // before read_cache becomes visible.
                            VarHandle.storeStoreFence();
                            read_cache = s1_;
                            state_0 = state_0 | 0b10 /* add-active read(VirtualFrame, Object, int, Node, ToBytesNode, PyObjectCallMethodObjArgs, PyNumberAsSizeNode) */;
                            state_0_ = state_0;
                            return read(frameValue, arg0Value, arg1Value__, inliningTarget__1, toBytes__, INLINED_READ_CALL_METHOD_READ_INTO_, INLINED_READ_AS_SIZE_NODE_);
                        }
                    }
                }
                // Any size that is not a Java Integer ends here. The two null entries stand for
                // the two execution slots, which have no child nodes to report.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * A zero state reports UNINITIALIZED. Exactly one bit set reports MONOMORPHIC, since
             * state & (state - 1) is zero; for example, 0b10 & 0b01 = 0. Both bits set gives 0b11
             * & 0b10 = 0b10, which is non-zero, so the result is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Per-instance storage for the read specialization: its own state int plus child slots
             * that the static inlined helpers reach through field handles. DenyReplace keeps the
             * node from being replaced, which would otherwise cut those handles off from their
             * fields.
             */
            @DenyReplace
            @GeneratedBy(RawIOBaseBuiltins.ReadNode.class)
            private static final class ReadData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int read_state_0_;
                @Child BytesNodes.ToBytesNode toBytes_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field1_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field2_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field3_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field4_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field5_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field6_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field7_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field8_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field9_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field10_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field11_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field12_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field13_;
                @Child @UnsafeAccessedField private Node read_callMethodReadInto__field14_;
                @Child @UnsafeAccessedField private Node read_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node read_asSizeNode__field2_;

                ReadData() {
                }

                /**
                 * NONE keeps this holder node out of cost accounting; only ReadNodeGen reports a
                 * cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives a Lookup with private access to ReadData, which the StateField and
                 * ReferenceField handles need to reach its private fields.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return java.lang.invoke.MethodHandles.lookup();
                }

            }

            /**
             * Per-instance storage for the readall specialization. It holds only the state int and
             * the call helper's fourteen fields, because readall needs no ToBytes or
             * size-conversion node.
             */
            @DenyReplace
            @GeneratedBy(RawIOBaseBuiltins.ReadNode.class)
            private static final class ReadallData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int readall_state_0_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field1_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field2_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field3_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field4_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field5_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field6_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field7_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field8_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field9_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field10_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field11_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field12_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field13_;
                @Child @UnsafeAccessedField private Node readall_callMethod__field14_;

                ReadallData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Private-access Lookup that the StateField and ReferenceField handles of
                 * ReadNodeGen use to reach these private fields.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return java.lang.invoke.MethodHandles.lookup();
                }

            }

        }
    }
    /**
     * Factory for the readall builtin's node, which reads its single argument (the receiver)
     * through one ReadArgumentNode child.
     */
    @GeneratedBy(RawIOBaseBuiltins.ReadallNode.class)
    static final class ReadallNodeFactory implements NodeFactory<ReadallNode> {

        private ReadallNodeFactory() {
        }

        @Override
        public Class<ReadallNode> getNodeClass() {
            return ReadallNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReadallNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; any
            // other shape throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared instance returned by getInstance and listed by getFactories.
         */
        private static final ReadallNodeFactory READALL_NODE_FACTORY_INSTANCE = new ReadallNodeFactory();

        static NodeFactory<ReadallNode> getInstance() {
            return READALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadallNode create(ReadArgumentNode[] arguments) {
            return new ReadallNodeFactory.ReadallNodeGen(arguments);
        }

        /**
         * Has a single specialization. Bit 0 of state_0_ is its active flag, and bits 1–14 hold
         * the inlined helpers' state, so the node itself is the inlining target.
         */
        @GeneratedBy(RawIOBaseBuiltins.ReadallNode.class)
        static final class ReadallNodeGen extends ReadallNode {

            /**
             * Created with this class's own Lookup, because the inlined helpers' fields live
             * directly on ReadallNodeGen rather than on a separate data node.
             */
            private static final InlineSupport.StateField STATE_0_READALL_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            @Child private ReadArgumentNode arguments0_;

            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Method-call helper using bits 1–10 of state_0_; bit 0 is left for the active flag.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_READ_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                STATE_0_READALL_NODE_UPDATER.subUpdater(1, 10),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field1_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field2_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field3_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field4_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field5_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field6_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field7_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field8_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field9_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field10_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field11_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field12_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field13_", Node.class),
                  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodRead__field14_", Node.class)));
            /**
             * Two-bit condition profile at bits 11–12.
             */
            private static final InlinedConditionProfile INLINED_DATA_NONE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                STATE_0_READALL_NODE_UPDATER.subUpdater(11, 2)));
            /**
             * Second two-bit condition profile at bits 13–14. Together with bit 0 and bits 1–10,
             * this fills bits 0–14 of state_0_ without overlap.
             */
            private static final InlinedConditionProfile INLINED_CHUNKS_SIZE0_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                STATE_0_READALL_NODE_UPDATER.subUpdater(13, 2)));
            /**
             * This profile keeps counts, so it stores them in two dedicated int fields instead of
             * a slice of state_0_.
             */
            private static final InlinedCountingConditionProfile INLINED_BYTES_LEN0_PROFILE_ = InlinedCountingConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedCountingConditionProfile.class,
                InlineSupport.IntField.create(MethodHandles.lookup(), "bytesLen0Profile__field0_"),
                InlineSupport.IntField.create(MethodHandles.lookup(), "bytesLen0Profile__field1_")));

            @Child @UnsafeAccessedField private Node callMethodRead__field1_;
            @Child @UnsafeAccessedField private Node callMethodRead__field2_;
            @Child @UnsafeAccessedField private Node callMethodRead__field3_;
            @Child @UnsafeAccessedField private Node callMethodRead__field4_;
            @Child @UnsafeAccessedField private Node callMethodRead__field5_;
            @Child @UnsafeAccessedField private Node callMethodRead__field6_;
            @Child @UnsafeAccessedField private Node callMethodRead__field7_;
            @Child @UnsafeAccessedField private Node callMethodRead__field8_;
            @Child @UnsafeAccessedField private Node callMethodRead__field9_;
            @Child @UnsafeAccessedField private Node callMethodRead__field10_;
            @Child @UnsafeAccessedField private Node callMethodRead__field11_;
            @Child @UnsafeAccessedField private Node callMethodRead__field12_;
            @Child @UnsafeAccessedField private Node callMethodRead__field13_;
            @Child @UnsafeAccessedField private Node callMethodRead__field14_;
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int bytesLen0Profile__field0_;
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int bytesLen0Profile__field1_;
            /**
             * Buffer-access library created on first execution and kept for all later calls.
             */
            @Child private PythonBufferAccessLibrary bufferLib_;

            private ReadallNodeGen(ReadArgumentNode[] arguments) {
                // The child is left null when the array is null or empty.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The argument is evaluated once, before the state check, so executeAndSpecialize
                // receives the value and does not evaluate it again.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active */) {
                    PythonBufferAccessLibrary bufferLib__ = bufferLib_;
                    // The null check covers a reader that sees the active bit set before
                    // bufferLib_ itself is visible.
                    if (bufferLib__ != null) {
                        Node inliningTarget__ = (this);
                        return readall(frameValue, arguments0Value_, inliningTarget__, INLINED_CALL_METHOD_READ_, INLINED_DATA_NONE_PROFILE_, INLINED_CHUNKS_SIZE0_PROFILE_, INLINED_BYTES_LEN0_PROFILE_, bufferLib__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = (this);
                // A dispatched library created with limit 1 from the factory resolved once for the
                // whole class, then adopted as a child of this node.
                PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) super.insert((RawIOBaseBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
                bufferLib__ = Objects.requireNonNull(bufferLib__, "Specialization 'readall(VirtualFrame, Object, Node, PyObjectCallMethodObjArgs, InlinedConditionProfile, InlinedConditionProfile, InlinedCountingConditionProfile, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes bufferLib_ visible before the active bit is set, in step with the null
                // check on the fast path.
                VarHandle.storeStoreFence();
                bufferLib_ = bufferLib__;
                state_0 = state_0 | 0b1 /* set-active */;
                state_0_ = state_0;
                return readall(frameValue, arguments0Value, inliningTarget__, INLINED_CALL_METHOD_READ_, INLINED_DATA_NONE_PROFILE_, INLINED_CHUNKS_SIZE0_PROFILE_, INLINED_BYTES_LEN0_PROFILE_, bufferLib__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With one specialization there are only two outcomes: bit 0 clear is
                // UNINITIALIZED, bit 0 set is MONOMORPHIC.
                return (state_0 & 0b1) == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

        }

    }
    /**
     * Factory for the readinto builtin's node, which reads two arguments through ReadArgumentNode
     * children.
     */
    @GeneratedBy(RawIOBaseBuiltins.ReadIntoNode.class)
    static final class ReadIntoNodeFactory implements NodeFactory<ReadIntoNode> {

        private ReadIntoNodeFactory() {
        }

        @Override
        public Class<ReadIntoNode> getNodeClass() {
            return ReadIntoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReadIntoNode createNode(Object... arguments) {
            // Same check as the other factories: a single argument that is null or a
            // ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final ReadIntoNodeFactory READ_INTO_NODE_FACTORY_INSTANCE = new ReadIntoNodeFactory();

        static NodeFactory<ReadIntoNode> getInstance() {
            return READ_INTO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadIntoNode create(ReadArgumentNode[] arguments) {
            return new ReadIntoNodeFactory.ReadIntoNodeGen(arguments);
        }

        /**
         * Has no specialization state. It evaluates both argument children and hands their values
         * to readinto.
         */
        @GeneratedBy(RawIOBaseBuiltins.ReadIntoNode.class)
        static final class ReadIntoNodeGen extends ReadIntoNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * Missing entries leave the matching child null; for example, a one-element array sets
             * only arguments0_.
             */
            private ReadIntoNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Children run in order, first argument then second, and their values are passed
                // unchanged to readinto.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return readinto(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                // With no specialization state, the cost never changes.
                return NodeCost.MONOMORPHIC;
            }

        }

    }
    /**
     * Factory for the write builtin's node, built the same way as the readinto factory with two
     * ReadArgumentNode children.
     */
    @GeneratedBy(RawIOBaseBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<WriteNode> {

        private WriteNodeFactory() {
        }

        @Override
        public Class<WriteNode> getNodeClass() {
            return WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public WriteNode createNode(Object... arguments) {
            // Accepts only a single argument that is null or a ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        static NodeFactory<WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WriteNode create(ReadArgumentNode[] arguments) {
            return new WriteNodeFactory.WriteNodeGen(arguments);
        }

        /**
         * Has no specialization state and forwards both evaluated argument values directly to
         * write.
         */
        @GeneratedBy(RawIOBaseBuiltins.WriteNode.class)
        static final class WriteNodeGen extends WriteNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * An array shorter than two leaves the missing children null.
             */
            private WriteNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first argument child is evaluated before the second, then both values go to
                // write.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return write(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Resolved once when the class is initialized and shared by every ReadallNodeGen for its
     * dispatched buffer libraries.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the four shared factory instances in a fixed order: read, readall, readinto, write.
     * A new list is built on each call, but it holds the same instances every time.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(
                ReadNodeFactory.getInstance(),
                ReadallNodeFactory.getInstance(),
                ReadIntoNodeFactory.getInstance(),
                WriteNodeFactory.getInstance());
    }

}
