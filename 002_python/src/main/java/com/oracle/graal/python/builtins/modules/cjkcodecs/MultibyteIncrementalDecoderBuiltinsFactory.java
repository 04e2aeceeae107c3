/*
 * Supplies node factories for four builtin operations on the multibyte incremental decoder:
 * construction, initialization, decoding and reset. Each factory holds one shared instance and
 * creates a fresh specialized node subclass on request. Each node keeps an int of state bits, and
 * bit 0 records whether its single specialization is active. On first execution, or when a guard
 * fails, the node leaves compiled code, checks the argument types, creates any cached helper, sets
 * the bit and then runs the operation. Later calls with matching types go straight to the
 * operation, and the Init, Decode and Reset nodes throw UnsupportedSpecializationException for
 * arguments they cannot handle.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(MultibyteIncrementalDecoderBuiltins.class)
public final class MultibyteIncrementalDecoderBuiltinsFactory {

    /**
     * Returns the factories in the order New, Init, Decode, Reset. Arrays.asList gives a
     * fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NewNodeFactory.getInstance(), InitNodeFactory.getInstance(),
                DecodeNodeFactory.getInstance(), ResetNodeFactory.getInstance());
    }

    /**
     * Factory for the constructor node. Its execution signature lists two Node entries, one each
     * for the codec object and the named object that execute receives, and creating the node takes
     * no bindings.
     */
    @GeneratedBy(MultibyteIncrementalDecoderBuiltins.NewNode.class)
    @SuppressWarnings("unused")
    protected static final class NewNodeFactory implements NodeFactory<MultibyteIncrementalDecoderBuiltins.NewNode> {

        private NewNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalDecoderBuiltins.NewNode> getNodeClass() {
            return MultibyteIncrementalDecoderBuiltins.NewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<java.util.List<Class<?>>> getNodeSignatures() {
            // Gives one creation signature with no parameters, which matches createNode accepting
            // only an empty bindings array.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public MultibyteIncrementalDecoderBuiltins.NewNode createNode(java.lang.Object... bindings) {
            // Only the zero-argument form is supported. Passing any bindings, even a single
            // object, throws IllegalArgumentException.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory holds no per-node state, so this single instance serves every caller.
         */
        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        protected static NodeFactory<MultibyteIncrementalDecoderBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteIncrementalDecoderBuiltins.NewNode create() {
            return new NewNodeGen();
        }

        /**
         * Node with one specialization, mbstreamreaderNew. Its cast-to-string and getattr helpers
         * are inlined: they have no child nodes of their own and keep their state in this node's
         * int bits and reference fields.
         */
        @GeneratedBy(MultibyteIncrementalDecoderBuiltins.NewNode.class)
        protected static final class NewNodeGen extends MultibyteIncrementalDecoderBuiltins.NewNode {

            // The inlined nodes below locate their backing fields by name.
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The cast helper gets eight bits of state_0_ starting at bit 1, so bits 1 to 8. Bit 0
             * stays this node's own specialization flag. If the ranges overlapped, the flag and
             * the helper state would overwrite each other.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                    STATE_0_UPDATER.subUpdater(1, 8),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));
            /**
             * The getattr helper takes the two bits right after the cast helper's range, bits 9
             * and 10, plus two reference fields of its own.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                    STATE_0_UPDATER.subUpdater(9, 2),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));

            /**
             * Bit 0 set means mbstreamreaderNew is active, and bits 1 to 10 belong to the inlined
             * helpers. CompilationFinal lets compiled code treat the value as a constant, so every
             * change to it must go through invalidation first.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;
            /**
             * Cached string-equality node, created when the node first specializes. A null value
             * means the cache is not ready yet.
             */
            @Node.Child private TruffleString.EqualNode isEqualNode;

            private NewNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, java.lang.Object getCodecObjectValue, java.lang.Object namedObjectValue) {
                int stateBits_ = this.state_0_;
                // The fast path runs only when the active bit is set and the cached equality node
                // is non-null. If either check fails, control falls through to specialization.
                if ((stateBits_ & 0x00000001) != 0 /* is-active mbstreamreaderNew(VirtualFrame, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */) {
                    TruffleString.EqualNode isEqualNode_ = this.isEqualNode;
                    if (isEqualNode_ != null) {
                        // The node itself serves as the inlining target, because the inlined
                        // helpers read and write their state through this node's fields.
                        Node inliningTarget_ = this;
                        return mbstreamreaderNew(frameValue, getCodecObjectValue, namedObjectValue, inliningTarget_, INLINED_CAST_TO_STRING_NODE, INLINED_GET_ATTR, isEqualNode_);
                    }
                }
                // state_0_ is compilation-final, so compiled code must be invalidated before the
                // state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, getCodecObjectValue, namedObjectValue);
            }

            /**
             * This specialization has no type guard, so it always activates. Each call creates and
             * inserts a new equality node and overwrites the field.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, java.lang.Object getCodecObjectValue, java.lang.Object namedObjectValue) {
                int stateBits_ = this.state_0_;
                Node inliningTarget_ = null;
                inliningTarget_ = this;
                TruffleString.EqualNode isEqualNode__ = super.insert(TruffleString.EqualNode.create());
                // If null were stored here, the fast path's null check would fail on every call
                // and send each call back to this method.
                Objects.requireNonNull(isEqualNode__, "Specialization 'mbstreamreaderNew(VirtualFrame, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the stores that build the inserted child before the store into
                // the field, so a reader that sees the field also sees a fully built node.
                VarHandle.storeStoreFence();
                this.isEqualNode = isEqualNode__;
                // The active bit is set only after the cache field is written, which matches the
                // order the fast path reads them in.
                stateBits_ = stateBits_ | 0x00000001; /* mbstreamreaderNew(VirtualFrame, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */;
                this.state_0_ = stateBits_;
                return mbstreamreaderNew(frameValue, getCodecObjectValue, namedObjectValue, inliningTarget_, INLINED_CAST_TO_STRING_NODE, INLINED_GET_ATTR, isEqualNode__);
            }

            @Override
            public NodeCost getCost() {
                int stateBits_ = this.state_0_;
                // Only bit 0 is tested because bits 1 to 10 belong to the helpers and say nothing
                // about whether this node has specialized. With a single specialization, the
                // active state counts as monomorphic.
                if ((stateBits_ & 0x00000001) == 0 /* is-not-active mbstreamreaderNew(VirtualFrame, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Public factory for the init node, whose only execution argument is self.
     */
    @GeneratedBy(MultibyteIncrementalDecoderBuiltins.InitNode.class)
    @SuppressWarnings("unused")
    public static final class InitNodeFactory implements NodeFactory<MultibyteIncrementalDecoderBuiltins.InitNode> {

        private InitNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalDecoderBuiltins.InitNode> getNodeClass() {
            return MultibyteIncrementalDecoderBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public MultibyteIncrementalDecoderBuiltins.InitNode createNode(java.lang.Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        /**
         * Unlike the New, Decode and Reset factories, this accessor is public.
         */
        public static NodeFactory<MultibyteIncrementalDecoderBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteIncrementalDecoderBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        @GeneratedBy(MultibyteIncrementalDecoderBuiltins.InitNode.class)
        public static final class InitNodeGen extends MultibyteIncrementalDecoderBuiltins.InitNode {

            /**
             * Only bit 0 is ever set, and it flags the init specialization for
             * MultibyteIncrementalDecoderObject.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, java.lang.Object getSelfValue) {
                int stateBits_ = this.stateBits;
                // The guard combines the active bit with an instanceof check. A self that is not a
                // decoder therefore leaves the fast path even after the node has specialized.
                if ((stateBits_ & 0x00000001) != 0 /* is-active init(MultibyteIncrementalDecoderObject) */
                        && getSelfValue instanceof MultibyteIncrementalDecoderObject) {
                    MultibyteIncrementalDecoderObject getSelfValue_ = (MultibyteIncrementalDecoderObject) getSelfValue;
                    return MultibyteIncrementalDecoderBuiltins.InitNode.init(getSelfValue_);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(getSelfValue);
                }
            }

            /**
             * Activates the only specialization when self is a decoder object. Anything else, null
             * included, fails instanceof and throws. The throw lists one null child slot, one for
             * each argument.
             */
            private PNone executeAndSpecialize(java.lang.Object getSelfValue) {
                int stateBits_ = this.stateBits;
                if (getSelfValue instanceof MultibyteIncrementalDecoderObject) {
                    MultibyteIncrementalDecoderObject getSelfValue_ = (MultibyteIncrementalDecoderObject) getSelfValue;
                    stateBits_ = stateBits_ | 0x00000001; /* init(MultibyteIncrementalDecoderObject) */;
                    this.stateBits = stateBits_;
                    return MultibyteIncrementalDecoderBuiltins.InitNode.init(getSelfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, getSelfValue);
            }

            @Override
            public NodeCost getCost() {
                int stateBits_ = this.stateBits;
                // The whole word is tested against zero. Because only bit 0 is ever set, this is
                // the same as testing that bit.
                if (stateBits_ == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Package-private factory for the decode node. Its three execution arguments are self, data
     * and the final flag.
     */
    @GeneratedBy(MultibyteIncrementalDecoderBuiltins.DecodeNode.class)
    @SuppressWarnings("unused")
    static final class DecodeNodeFactory implements NodeFactory<MultibyteIncrementalDecoderBuiltins.DecodeNode> {

        private DecodeNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalDecoderBuiltins.DecodeNode> getNodeClass() {
            return MultibyteIncrementalDecoderBuiltins.DecodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public MultibyteIncrementalDecoderBuiltins.DecodeNode createNode(java.lang.Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final DecodeNodeFactory DECODE_NODE_FACTORY_INSTANCE = new DecodeNodeFactory();

        static NodeFactory<MultibyteIncrementalDecoderBuiltins.DecodeNode> getInstance() {
            return DECODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteIncrementalDecoderBuiltins.DecodeNode create() {
            return new DecodeNodeGen();
        }

        @GeneratedBy(MultibyteIncrementalDecoderBuiltins.DecodeNode.class)
        static final class DecodeNodeGen extends MultibyteIncrementalDecoderBuiltins.DecodeNode {

            /**
             * Error-handling helper, created once on first specialization and then passed into
             * every decode call.
             */
            @Node.Child private MultibyteCodecUtil.DecodeErrorNode decodeErrorNode;

            /**
             * Bit 0 flags the decode specialization. No other bits are used.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            private DecodeNodeGen() {
            }

            /**
             * The guard accepts only a decoder self, a byte[] for data and an Integer for the
             * final flag. For example, a Boolean or a Long as the final flag fails instanceof
             * Integer, goes to executeAndSpecialize and throws there.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, java.lang.Object selfValue, java.lang.Object dataValue, java.lang.Object finalValue) {
                int stateBits_ = this.stateBits;
                if ((stateBits_ & 0x00000001) != 0 /* is-active decode(VirtualFrame, MultibyteIncrementalDecoderObject, byte[], int, DecodeErrorNode) */
                        && selfValue instanceof MultibyteIncrementalDecoderObject
                        && dataValue instanceof byte[]
                        && finalValue instanceof Integer) {
                    MultibyteIncrementalDecoderObject selfValue_ = (MultibyteIncrementalDecoderObject) selfValue;
                    byte[] dataValue_ = (byte[]) dataValue;
                    // Unboxes the flag. The instanceof check in the guard ensures this cast cannot
                    // fail.
                    int finalValue_ = (int) finalValue;
                    MultibyteCodecUtil.DecodeErrorNode decodeErrorNode_ = this.decodeErrorNode;
                    // A set bit alone is not enough: the cached error node must also have been
                    // stored before decode can use it.
                    if (decodeErrorNode_ != null) {
                        return decode(frameValue, selfValue_, dataValue_, finalValue_, decodeErrorNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, dataValue, finalValue);
            }

            /**
             * Second entry point with the same contract as executeWithoutClinic. It repeats the
             * same guard, so both routes reach the same decode call with the same cached helper.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object dataValue, Object finalValue) {
                int stateBits_ = this.stateBits;
                if ((stateBits_ & 0x00000001) != 0 /* is-active decode(VirtualFrame, MultibyteIncrementalDecoderObject, byte[], int, DecodeErrorNode) */
                        && selfValue instanceof MultibyteIncrementalDecoderObject
                        && dataValue instanceof byte[]
                        && finalValue instanceof Integer) {
                    MultibyteIncrementalDecoderObject selfValue_ = (MultibyteIncrementalDecoderObject) selfValue;
                    byte[] dataValue_ = (byte[]) dataValue;
                    int finalValue_ = (int) finalValue;
                    MultibyteCodecUtil.DecodeErrorNode decodeErrorNode_ = this.decodeErrorNode;
                    if (decodeErrorNode_ != null) {
                        return decode(frameValue, selfValue_, dataValue_, finalValue_, decodeErrorNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, dataValue, finalValue);
            }

            /**
             * All three types are checked together. For example, a decoder self, a byte[] of data
             * and Integer 1 create the error node, set bit 0 and decode. If any one check fails,
             * the exception reports all three values with three null child slots.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, java.lang.Object selfValue, java.lang.Object dataValue, java.lang.Object finalValue) {
                int stateBits_ = this.stateBits;
                if (selfValue instanceof MultibyteIncrementalDecoderObject
                        && dataValue instanceof byte[]
                        && finalValue instanceof Integer) {
                    MultibyteIncrementalDecoderObject selfValue_ = (MultibyteIncrementalDecoderObject) selfValue;
                    byte[] dataValue_ = (byte[]) dataValue;
                    int finalValue_ = (int) finalValue;
                    // insert adopts the new helper as a child of this node. It replaces any helper
                    // left by an earlier specialization attempt.
                    MultibyteCodecUtil.DecodeErrorNode decodeErrorNode__ = super.insert(MultibyteCodecUtilFactory.DecodeErrorNodeGen.create());
                    Objects.requireNonNull(decodeErrorNode__, "Specialization 'decode(VirtualFrame, MultibyteIncrementalDecoderObject, byte[], int, DecodeErrorNode)' cache 'decodeErrorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence and the later bit write follow the same publish order as the New
                    // node, so the fast path never sees the bit with a half-built helper.
                    VarHandle.storeStoreFence();
                    this.decodeErrorNode = decodeErrorNode__;
                    stateBits_ = stateBits_ | 0x00000001; /* decode(VirtualFrame, MultibyteIncrementalDecoderObject, byte[], int, DecodeErrorNode) */;
                    this.stateBits = stateBits_;
                    return decode(frameValue, selfValue_, dataValue_, finalValue_, decodeErrorNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, dataValue, finalValue);
            }

            @Override
            public NodeCost getCost() {
                int stateBits_ = this.stateBits;
                // The whole word is tested against zero, which is equivalent here because bit 0 is
                // the only bit written.
                if (stateBits_ == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Package-private factory for the reset node, whose single execution argument is self.
     */
    @GeneratedBy(MultibyteIncrementalDecoderBuiltins.ResetNode.class)
    @SuppressWarnings("unused")
    static final class ResetNodeFactory implements NodeFactory<MultibyteIncrementalDecoderBuiltins.ResetNode> {

        private ResetNodeFactory() {
        }

        @Override
        public Class<MultibyteIncrementalDecoderBuiltins.ResetNode> getNodeClass() {
            return MultibyteIncrementalDecoderBuiltins.ResetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public MultibyteIncrementalDecoderBuiltins.ResetNode createNode(java.lang.Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final ResetNodeFactory RESET_NODE_FACTORY_INSTANCE = new ResetNodeFactory();

        static NodeFactory<MultibyteIncrementalDecoderBuiltins.ResetNode> getInstance() {
            return RESET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteIncrementalDecoderBuiltins.ResetNode create() {
            return new ResetNodeGen();
        }

        @GeneratedBy(MultibyteIncrementalDecoderBuiltins.ResetNode.class)
        static final class ResetNodeGen extends MultibyteIncrementalDecoderBuiltins.ResetNode {

            /**
             * Bit 0 flags the reset specialization for MultibyteIncrementalDecoderObject.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            private ResetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, java.lang.Object selfValue) {
                int stateBits_ = this.stateBits;
                // The fast path needs the bit and a decoder self. There is no cached child to
                // check, unlike Decode.
                if ((stateBits_ & 0x00000001) != 0 /* is-active reset(MultibyteIncrementalDecoderObject) */
                        && selfValue instanceof MultibyteIncrementalDecoderObject) {
                    MultibyteIncrementalDecoderObject selfValue_ = (MultibyteIncrementalDecoderObject) selfValue;
                    return MultibyteIncrementalDecoderBuiltins.ResetNode.reset(selfValue_);
                } else {
                    // Leaves compiled code before stateBits, which is compilation-final, may be
                    // rewritten.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            /**
             * No cache is created here. Activating the specialization only sets bit 0 before
             * calling the static reset directly.
             */
            private Object executeAndSpecialize(java.lang.Object selfValue) {
                int stateBits_ = this.stateBits;
                if (selfValue instanceof MultibyteIncrementalDecoderObject) {
                    MultibyteIncrementalDecoderObject selfValue_ = (MultibyteIncrementalDecoderObject) selfValue;
                    stateBits_ = stateBits_ | 0x00000001; /* reset(MultibyteIncrementalDecoderObject) */;
                    this.stateBits = stateBits_;
                    return MultibyteIncrementalDecoderBuiltins.ResetNode.reset(selfValue_);
                }
                // Reached for any self that is not a decoder object, including null. The exception
                // carries the offending value and one null child slot.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int stateBits_ = this.stateBits;
                // The node reports uninitialized until the first successful reset sets bit 0, and
                // monomorphic after that.
                if (stateBits_ == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
