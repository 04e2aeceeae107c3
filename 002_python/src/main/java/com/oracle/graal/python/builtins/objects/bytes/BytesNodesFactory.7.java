package com.oracle.graal.python.builtins.objects.bytes;

import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.ByteToHexNode;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.IterableToByteNode;
import com.oracle.graal.python.builtins.objects.iterator.IteratorNodes.GetLength;
import com.oracle.graal.python.builtins.objects.iterator.IteratorNodesFactory.GetLengthNodeGen;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.util.CastToByteNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.FromByteArrayNode;
import com.oracle.truffle.api.strings.TruffleString.SwitchEncodingNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Generated node factories for the bytes node helpers: the factory and generated node for
 * converting bytes to hex, and the generated node for converting an iterable to a byte array.
 */
@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    @GeneratedBy(BytesNodes.ByteToHexNode.class)
    public static final class ByteToHexNodeFactory implements NodeFactory<ByteToHexNode> {

        private ByteToHexNodeFactory() {
        }

        /**
         * One shared stateless factory instance is handed out by getInstance.
         */
        private static final ByteToHexNodeFactory BYTE_TO_HEX_NODE_FACTORY_INSTANCE = new ByteToHexNodeFactory();

        public Class<ByteToHexNode> getNodeClass() {
            return ByteToHexNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Four Node entries match the four execute arguments: bytes, offset, sep and
            // bytesPerSep.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only the empty argument list is accepted, because the generated node takes no
         * constructor parameters.
         */
        public ByteToHexNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteToHexNode> getInstance() {
            return BYTE_TO_HEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ByteToHexNode create() {
            return new ByteToHexNodeGen();
        }

        @GeneratedBy(BytesNodes.ByteToHexNode.class)
        public static final class ByteToHexNodeGen extends ByteToHexNode {

            /**
             * state_0_ packs specialization bits and inlined profile state: bits 0-2 mark zero,
             * negative and positive as active, bits 3-4 belong to the early-exit profile and bits
             * 5-6 to the memory-error profile, so new bits must not overlap these ranges.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlinedConditionProfile INLINED_EARLY_EXIT = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(3, 2)));
            private static final InlinedConditionProfile INLINED_MEMORY_ERROR = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(5, 2)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private FromByteArrayNode fromByteArrayNode;
            @Child private SwitchEncodingNode switchEncodingNode;

            private ByteToHexNodeGen() {
            }

            @Override
            public TruffleString execute(byte[] bytes, int offset, byte sep, int bytesPerSep) {
                int state_0 = state_0_;
                // Fast path: a guard is only tested when its active bit is set and both shared
                // cached nodes are non-null, because the bit is published after the nodes; any
                // miss falls through to re-specialization.
                if ((state_0 & 0b111) != 0 /* is-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) || negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) || positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) */) {
                        FromByteArrayNode fromByteArrayNode__ = this.fromByteArrayNode;
                        if (fromByteArrayNode__ != null) {
                            SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                            if (switchEncodingNode__ != null) {
                                // The guards zero, negative and positive split every int value of
                                // bytesPerSep, so once all three bits are active a call never
                                // leaves the fast path.
                                if (bytesPerSep == 0) {
                                    return ByteToHexNode.zero(bytes, offset, sep, bytesPerSep, fromByteArrayNode__, switchEncodingNode__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                        FromByteArrayNode fromByteArrayNode__1 = this.fromByteArrayNode;
                        if (fromByteArrayNode__1 != null) {
                            SwitchEncodingNode switchEncodingNode__1 = this.switchEncodingNode;
                            if (switchEncodingNode__1 != null) {
                                if (bytesPerSep < 0) {
                                    // The node itself serves as inlining target, since the inlined
                                    // profiles keep their state in this node's state_0_ field.
                                    Node inliningTarget__ = this;
                                    return negative(bytes, offset, sep, bytesPerSep, inliningTarget__, INLINED_EARLY_EXIT, INLINED_MEMORY_ERROR, fromByteArrayNode__1, switchEncodingNode__1);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                        FromByteArrayNode fromByteArrayNode__2 = this.fromByteArrayNode;
                        if (fromByteArrayNode__2 != null) {
                            SwitchEncodingNode switchEncodingNode__2 = this.switchEncodingNode;
                            if (switchEncodingNode__2 != null) {
                                if (bytesPerSep > 0) {
                                    Node inliningTarget__1 = this;
                                    return positive(bytes, offset, sep, bytesPerSep, inliningTarget__1, INLINED_EARLY_EXIT, INLINED_MEMORY_ERROR, fromByteArrayNode__2, switchEncodingNode__2);
                                }
                            }
                        }
                    }
                }
                // Reaching here means the compiled code saw a state it did not expect, so it is
                // invalidated before the state is changed in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(bytes, offset, sep, bytesPerSep);
            }

            /**
             * Slow path, run in the interpreter: it creates any missing cached nodes, sets the
             * active bit for the matched guard and then runs that specialization.
             */
            private TruffleString executeAndSpecialize(byte[] bytes, int offset, byte sep, int bytesPerSep) {
                int state_0 = state_0_;
                if (bytesPerSep == 0) {
                    // fromByteArrayNode and switchEncodingNode are shared by all three
                    // specializations, so an instance already created by another specialization is
                    // reused instead of being replaced.
                    FromByteArrayNode fromByteArrayNode_shared_ = this.fromByteArrayNode;
                    FromByteArrayNode fromByteArrayNode__;
                    if (fromByteArrayNode_shared_ != null) {
                        fromByteArrayNode__ = fromByteArrayNode_shared_;
                    } else {
                        // A null result is rejected because null marks the uninitialized field;
                        // storing it would make the fast path look unset forever.
                        fromByteArrayNode__ = super.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode__ == null) {
                            throw new IllegalStateException("Specialization 'zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The fence orders the full construction of the inserted node before its
                    // reference is published, so a thread reading the field without a lock never
                    // sees a half-built child.
                    if (this.fromByteArrayNode == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode = fromByteArrayNode__;
                    }
                    SwitchEncodingNode switchEncodingNode_shared_ = this.switchEncodingNode;
                    SwitchEncodingNode switchEncodingNode__;
                    if (switchEncodingNode_shared_ != null) {
                        switchEncodingNode__ = switchEncodingNode_shared_;
                    } else {
                        switchEncodingNode__ = super.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode__ == null) {
                            throw new IllegalStateException("Specialization 'zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncodingNode == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode = switchEncodingNode__;
                    }
                    // The active bit is written only after both cached fields are stored, matching
                    // the null checks on the fast path.
                    state_0 = state_0 | 0b1 /* add-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return ByteToHexNode.zero(bytes, offset, sep, bytesPerSep, fromByteArrayNode__, switchEncodingNode__);
                }
                Node inliningTarget__ = null;
                if (bytesPerSep < 0) {
                    inliningTarget__ = this;
                    FromByteArrayNode fromByteArrayNode_shared1_ = this.fromByteArrayNode;
                    FromByteArrayNode fromByteArrayNode__1;
                    if (fromByteArrayNode_shared1_ != null) {
                        fromByteArrayNode__1 = fromByteArrayNode_shared1_;
                    } else {
                        fromByteArrayNode__1 = super.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode__1 == null) {
                            throw new IllegalStateException("Specialization 'negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.fromByteArrayNode == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode = fromByteArrayNode__1;
                    }
                    SwitchEncodingNode switchEncodingNode_shared1_ = this.switchEncodingNode;
                    SwitchEncodingNode switchEncodingNode__1;
                    if (switchEncodingNode_shared1_ != null) {
                        switchEncodingNode__1 = switchEncodingNode_shared1_;
                    } else {
                        switchEncodingNode__1 = super.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode__1 == null) {
                            throw new IllegalStateException("Specialization 'negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncodingNode == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode = switchEncodingNode__1;
                    }
                    state_0 = state_0 | 0b10 /* add-active negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return negative(bytes, offset, sep, bytesPerSep, inliningTarget__, INLINED_EARLY_EXIT, INLINED_MEMORY_ERROR, fromByteArrayNode__1, switchEncodingNode__1);
                }
                Node inliningTarget2 = null;
                if (bytesPerSep > 0) {
                    inliningTarget2 = this;
                    FromByteArrayNode fromByteArrayNode_shared2_ = this.fromByteArrayNode;
                    FromByteArrayNode fromByteArrayNode__2;
                    if (fromByteArrayNode_shared2_ != null) {
                        fromByteArrayNode__2 = fromByteArrayNode_shared2_;
                    } else {
                        fromByteArrayNode__2 = super.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode__2 == null) {
                            throw new IllegalStateException("Specialization 'positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.fromByteArrayNode == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode = fromByteArrayNode__2;
                    }
                    SwitchEncodingNode switchEncodingNode_shared2_ = this.switchEncodingNode;
                    SwitchEncodingNode switchEncodingNode__2;
                    if (switchEncodingNode_shared2_ != null) {
                        switchEncodingNode__2 = switchEncodingNode_shared2_;
                    } else {
                        switchEncodingNode__2 = super.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode__2 == null) {
                            throw new IllegalStateException("Specialization 'positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncodingNode == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode = switchEncodingNode__2;
                    }
                    state_0 = state_0 | 0b100 /* add-active positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return positive(bytes, offset, sep, bytesPerSep, inliningTarget2, INLINED_EARLY_EXIT, INLINED_MEMORY_ERROR, fromByteArrayNode__2, switchEncodingNode__2);
                }
                // Never reached for any int value, because the three guards above cover zero,
                // negative and positive; it stays as the generic fallback for unmatched arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, bytes, offset, sep, bytesPerSep);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Cost is read from the three active bits: none set means uninitialized, one set
                // means monomorphic, more means polymorphic.
                if ((state_0 & 0b111) == 0 /* is-not-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) || negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) || positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) || negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) || positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @GeneratedBy(BytesNodes.IterableToByteNode.class)
    public static final class IterableToByteNodeGen extends IterableToByteNode {

        private static final InlineSupport.StateField STATE_0_IterableToByteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_IterableToByteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The length-hint node owns bits 1-19 and 20-23 of state_0_ plus seven reference fields;
         * bit 0 stays reserved for the bytearray specialization flag, so these sub-ranges must not
         * be shifted onto it.
         */
        private static final GetLength INLINED_LENGHT_HINT_NODE_ = GetLengthNodeGen.inline(InlineSupport.InlineTarget.create(GetLength.class, STATE_0_IterableToByteNode_UPDATER.subUpdater(1, 19), STATE_0_IterableToByteNode_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field8_", Node.class)));
        /**
         * The stop-iteration profile takes all of state_1_ bits 0-19, which is why a second state
         * field exists; state_0_ has too few free bits left for it.
         */
        private static final IsBuiltinObjectProfile INLINED_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_1_IterableToByteNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "stopIterationProfile__field1_", Node.class)));
        /**
         * The get-iter node uses bits 24-25 of state_0_, after the length-hint ranges that end at
         * bit 23.
         */
        private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_IterableToByteNode_UPDATER.subUpdater(24, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        @CompilationFinal @UnsafeAccessedField private Object lenghtHintNode__field2_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field3_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field4_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field5_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field6_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field7_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field8_;
        @Child private GetNextNode getNextNode_;
        @Child @UnsafeAccessedField private Node stopIterationProfile__field1_;
        @Child private CastToByteNode castToByteNode_;
        @Child @UnsafeAccessedField private Node getIter__field1_;
        @Child @UnsafeAccessedField private Node getIter__field2_;

        private IterableToByteNodeGen() {
        }

        @Override
        public byte[] execute(VirtualFrame frame, Object value) {
            int state_0 = state_0_;
            // Single specialization: bit 0 of state_0_ marks it active, and the cached
            // getNextNode_ and castToByteNode_ must both be non-null before the fast path is used.
            if ((state_0 & 0b1) != 0 /* is-active bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter) */) {
                GetNextNode getNextNode__ = this.getNextNode_;
                if (getNextNode__ != null) {
                    CastToByteNode castToByteNode__ = this.castToByteNode_;
                    if (castToByteNode__ != null) {
                        Node inliningTarget__ = this;
                        return IterableToByteNode.bytearray(frame, value, inliningTarget__, INLINED_LENGHT_HINT_NODE_, getNextNode__, INLINED_STOP_ITERATION_PROFILE_, castToByteNode__, INLINED_GET_ITER_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, value);
        }

        /**
         * Unlike the shared caches above, these fields are written unconditionally, since this
         * path only runs while bit 0 is still clear.
         */
        private byte[] executeAndSpecialize(VirtualFrame frame, Object value) {
            int state_0 = state_0_;
            Node inliningTarget1 = null;
            inliningTarget1 = this;

            GetNextNode getNextNode__ = super.insert((GetNextNode.create()));
            // A null cache is rejected because null is the uninitialized marker that the fast path
            // checks for.
            Objects.requireNonNull(getNextNode__, "Specialization 'bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter)' cache 'getNextNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow " + "default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the inserted child visible in full before its reference, and before
            // the state bit written below.
            VarHandle.storeStoreFence();
            getNextNode_ = getNextNode__;

            CastToByteNode castToByteNode__ = super.insert((CastToByteNode.create()));
            Objects.requireNonNull(castToByteNode__, "Specialization 'bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter)' cache 'castToByteNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow " + "default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            castToByteNode_ = castToByteNode__;

            // The bit is set last, so the fast path only sees it once both cached nodes are in
            // place.
            state_0 = state_0 | 0b1 /* add-active bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter) */;
            state_0_ = state_0;
            return IterableToByteNode.bytearray(frame, value, inliningTarget1, INLINED_LENGHT_HINT_NODE_, getNextNode__, INLINED_STOP_ITERATION_PROFILE_, castToByteNode__, INLINED_GET_ITER_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // With a single specialization the node is either uninitialized or monomorphic; it can
            // never be polymorphic.
            if ((state_0 & 0b1) == 0 /* is-not-active bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static IterableToByteNode create() {
            return new IterableToByteNodeGen();
        }
    }
}
