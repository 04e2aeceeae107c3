/*
 * Supplies the node factories and specializing node implementations behind the multibyte stream
 * reader's Python builtins: construction, init, read, readline, readlines, reset and the stream
 * member. getFactories hands over seven singleton factories, and each one builds a fresh node only
 * from an empty argument list. The read, readline and readlines nodes each create their own
 * IReadNode child when they first specialize and pass the real work to it; the other nodes call
 * their handler directly. Each node keeps an int state word in which bit 0 marks its single
 * specialization as active. Cached children are stored and fenced before that bit is set, so the
 * fast path can rely on them once it sees the bit.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyBytesCheckNode;
import com.oracle.graal.python.lib.PyBytesCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

/**
 * Holds one factory per builtin node plus the IReadNodeGen helper; the outer class itself has no
 * fields and only exposes static accessors.
 */
@GeneratedBy(MultibyteStreamReaderBuiltins.class)
public final class MultibyteStreamReaderBuiltinsFactory {

    /**
     * Returns the factories in a fixed order: new, init, read, readline, readlines, reset, stream
     * member. IReadNode has no factory and is not in the list; it is reachable only through
     * IReadNodeGen.create. Arrays.asList over an array gives a fixed-size list, so callers can
     * replace entries but cannot add or remove any.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{NewNodeFactory.getInstance(), InitNodeFactory.getInstance(),
                ReadNodeFactory.getInstance(), ReadlineNodeFactory.getInstance(), ReadlinesNodeFactory.getInstance(),
                ResetNodeFactory.getInstance(), StreamMemberNodeFactory.getInstance()});
    }

    /**
     * Factory to create NewNode.
     */
    @GeneratedBy(MultibyteStreamReaderBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<MultibyteStreamReaderBuiltins.NewNode> {

        /**
         * The shared instance. The private constructor below prevents other instances, so
         * getInstance always returns this same object.
         */
        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        private NewNodeFactory() {
        }

        @Override
        public Class<MultibyteStreamReaderBuiltins.NewNode> getNodeClass() {
            return MultibyteStreamReaderBuiltins.NewNode.class;
        }

        /**
         * One Node.class entry per evaluated argument: codec, stream and errors. This matches the
         * three value parameters that execute takes after the frame.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return List.of(Node.class, Node.class, Node.class);
        }

        /**
         * A single empty signature, meaning createNode accepts no construction arguments.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return List.of(List.of());
        }

        @Override
        public MultibyteStreamReaderBuiltins.NewNode createNode(Object... arguments) {
            // Only an empty argument array builds a node. A non-empty array is rejected with
            // IllegalArgumentException rather than having its extra arguments ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Protected, unlike the package-level getInstance methods of the read-related factories;
         * getFactories reaches it from the enclosing class.
         */
        protected static NodeFactory<MultibyteStreamReaderBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamReaderBuiltins.NewNode create() {
            return new NewNodeGen();
        }

        /**
         * Node with the single mbstreamreaderNew specialization. It caches a
         * TruffleString.EqualNode as an ordinary child and hosts an inlined string-cast node and
         * an inlined attribute-lookup node in its own fields.
         */
        @GeneratedBy(MultibyteStreamReaderBuiltins.NewNode.class)
        protected static final class NewNodeGen extends MultibyteStreamReaderBuiltins.NewNode {

            /**
             * Exposes state_0_ to the inlining support so the inlined nodes can read and update
             * their own slices of the bits. It is built from this class's lookup, which can reach
             * the private field.
             */
            private static final InlineSupport.StateField STATE_0_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks mbstreamreaderNew as active. Bits 1-8 belong to the inlined
             * CastToTruffleStringNode and bits 9-10 to the inlined PyObjectGetAttr, as the
             * descriptors at the bottom assign. CompilationFinal lets compiled code treat the
             * value as a constant, so any change must come after
             * transferToInterpreterAndInvalidate.
             */
            @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Child slots owned by the inlined CastToTruffleStringNode. This class never reads
             * them itself; only INLINED_CAST_TO_STRING_NODE_ uses them, by field name.
             */
            @InlineSupport.UnsafeAccessedField @Node.Child private Node castToStringNode__field1_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node castToStringNode__field2_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node castToStringNode__field3_;
            /**
             * Ordinary cached child, null until the first executeAndSpecialize. That is why the
             * fast path checks it before use.
             */
            @Node.Child private TruffleString.EqualNode isEqual_;
            /**
             * Two child slots for the inlined PyObjectGetAttr, reached only through
             * INLINED_GET_ATTR_.
             */
            @InlineSupport.UnsafeAccessedField @Node.Child private Node getAttr__field1_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node getAttr__field2_;

            private NewNodeGen() {
            }

            /**
             * Fast path. When bit 0 is set and isEqual_ is present, the handler runs at once.
             * Otherwise control leaves compiled code and goes to executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object codecValue, Object streamValue, Object errorsValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active mbstreamreaderNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */) {
                    TruffleString.EqualNode isEqualNodeValue = this.isEqual_;
                    if (isEqualNodeValue != null) {
                        // The inlined nodes are static and shared by every NewNodeGen. Passing
                        // this node as the target lets them find this instance's state bits and
                        // child fields.
                        Node inliningTarget = this;
                        return mbstreamreaderNew(frameValue, codecValue, streamValue, errorsValue, inliningTarget, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_ATTR_, isEqualNodeValue);
                    }
                }
                // Compiled code may have folded state_0_ and isEqual_ as constants, and both are
                // about to change, so the compiled code is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, codecValue, streamValue, errorsValue);
            }

            /**
             * Same body as execute, reached through the other entry point; both read and write the
             * same state and child. A change to one should be mirrored in the other.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object codecValue, Object streamValue, Object errorsValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active mbstreamreaderNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */) {
                    TruffleString.EqualNode isEqualNodeValue = this.isEqual_;
                    if (isEqualNodeValue != null) {
                        Node inliningTarget = this;
                        return mbstreamreaderNew(frameValue, codecValue, streamValue, errorsValue, inliningTarget, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_ATTR_, isEqualNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, codecValue, streamValue, errorsValue);
            }

            /**
             * Has no type guards, so the first call on a fresh node always activates the
             * specialization. Example: the state is 0, so the first execute lands here; the
             * EqualNode is stored, the state becomes 1 and the handler runs. Later calls take the
             * fast path because bit 0 is set and isEqual_ is non-null.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object codecValue, Object streamValue, Object errorsValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                // insert adopts the new node as a child of this one, so it is part of the tree
                // before the handler uses it.
                TruffleString.EqualNode isEqualNodeValue = (TruffleString.EqualNode) insert((TruffleString.EqualNode.create()));
                // Enforces the never-null promise of the cache. Without this check, a null child
                // would make every fast-path call fail its null test and come back here.
                Objects.requireNonNull(isEqualNodeValue, "Specialization 'mbstreamreaderNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the child store before the state update below. Another thread that sees
                // bit 0 set will then also see the fully built child.
                VarHandle.storeStoreFence();
                this.isEqual_ = isEqualNodeValue;
                // Only bit 0 is added. The inlined nodes' bits in the local copy are kept as they
                // were read at the top of this method.
                state_0 = state_0 | 0b1 /* add-active mbstreamreaderNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */;
                state_0_ = state_0;
                return mbstreamreaderNew(frameValue, codecValue, streamValue, errorsValue, inliningTarget, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_ATTR_, isEqualNodeValue);
            }

            /**
             * Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC afterwards, since there is
             * only one specialization. The inlined nodes' bits do not change the answer.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active mbstreamreaderNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Binds the shared CastToTruffleStringNode to this class's storage. subUpdater(1, 8)
             * gives it 8 bits starting at bit 1, that is bits 1-8, and the three child fields are
             * named by string, so they must match the declarations above.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_NewNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)}));
            /**
             * subUpdater(9, 2) gives PyObjectGetAttr bits 9 and 10, directly after the cast node's
             * range. These ranges must not overlap each other or bit 0.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, new InlineSupport.InlinableField[]{STATE_0_NewNode_UPDATER.subUpdater(9, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)}));
        }

    }

    /**
     * Factory to create InitNode.
     */
    @GeneratedBy(MultibyteStreamReaderBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<MultibyteStreamReaderBuiltins.InitNode> {

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<MultibyteStreamReaderBuiltins.InitNode> getNodeClass() {
            return MultibyteStreamReaderBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single evaluated argument: the reader object that init receives.
            return List.of(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return List.of(List.of());
        }

        @Override
        public MultibyteStreamReaderBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Public, like the InitNodeFactory class, so code outside this package can also obtain the
         * singleton.
         */
        public static NodeFactory<MultibyteStreamReaderBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamReaderBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        /**
         * Node with one specialization, init. It applies only when the argument is a
         * MultibyteStreamReaderObject and needs no cached children.
         */
        @GeneratedBy(MultibyteStreamReaderBuiltins.InitNode.class)
        public static final class InitNodeGen extends MultibyteStreamReaderBuiltins.InitNode {

            /**
             * Nonzero once init has been activated; only bit 0 is ever set here.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object reader) {
                int state_0 = state_0_;
                // Both the active bit and a matching argument type are required. A wrong type
                // falls through to executeAndSpecialize, which throws.
                if (state_0 != 0 /* is-active init(MultibyteStreamReaderObject) */ && (reader instanceof MultibyteStreamReaderObject)) {
                    MultibyteStreamReaderObject readerCast1 = (MultibyteStreamReaderObject) reader;
                    return init(readerCast1);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(reader);
            }

            /**
             * Declared with PNone, the result type of init. Any argument that is not a
             * MultibyteStreamReaderObject leaves the state unchanged and raises
             * UnsupportedSpecializationException.
             */
            private PNone executeAndSpecialize(Object reader) {
                int state_0 = state_0_;
                if (reader instanceof MultibyteStreamReaderObject) {
                    MultibyteStreamReaderObject readerCast1 = (MultibyteStreamReaderObject) reader;
                    state_0 = state_0 | 0b1 /* add-active init(MultibyteStreamReaderObject) */;
                    state_0_ = state_0;
                    return init(readerCast1);
                }
                // The one null entry stands for the single argument, which has no child node
                // supplying it.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, reader);
            }

            /**
             * UNINITIALIZED until the first successful init, MONOMORPHIC after it.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active init(MultibyteStreamReaderObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Generated implementation of IReadNode.
     */
    @GeneratedBy(MultibyteStreamReaderBuiltins.IReadNode.class)
    static final class IReadNodeGen extends MultibyteStreamReaderBuiltins.IReadNode {

        /**
         * This node has more inlined state than one int can hold, so it uses two state words; this
         * updater covers the first one.
         */
        private static final InlineSupport.StateField STATE_0_IReadNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 marks iread as active. Bits 1-10 go to the inlined method-call node, bits 11-27 to
         * GetClassNode and bits 28-31 to GetNameNode, so all 32 bits are in use.
         */
        @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Second state word: bits 0-19 for PyBytesCheckNode and bit 20 for the lazy raise node. No
         * specialization bit lives here.
         */
        private static final InlineSupport.StateField STATE_1_IReadNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int state_1_;
        /**
         * Start of fourteen child slots reserved for the inlined PyObjectCallMethodObjArgs. They
         * are reached only through INLINED_CALL_METHOD_ by field name.
         */
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field1_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field2_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field3_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field4_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field5_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field6_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field7_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field8_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field9_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field10_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field11_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field12_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field13_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node callMethod__field14_;
        /**
         * Single child slot for the inlined GetClassNode.
         */
        @InlineSupport.UnsafeAccessedField @Node.Child private Node getClassNode__field1_;
        /**
         * Two child slots for the inlined PyBytesCheckNode.
         */
        @InlineSupport.UnsafeAccessedField @Node.Child private Node bytesCheckNode__field1_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node bytesCheckNode__field2_;
        /**
         * Ordinary cached child, created on the first specialization and null before it.
         */
        @Node.Child private BytesNodes.ToBytesNode toBytesNode_;
        /**
         * Child slot for the inlined GetNameNode.
         */
        @InlineSupport.UnsafeAccessedField @Node.Child private Node getNameNode__field1_;
        /**
         * Cached decode-error helper, created right after toBytesNode_. The fast path needs both
         * to be non-null.
         */
        @Node.Child private MultibyteCodecUtil.DecodeErrorNode decodeErrorNode_;
        /**
         * Child slot for the inlined PRaiseNode.Lazy, which also owns bit 20 of state_1_.
         */
        @InlineSupport.UnsafeAccessedField @Node.Child private Node raiseNode__field1_;

        private IReadNodeGen() {
        }

        /**
         * The parameters already have static types (reader, TruffleString size, long lsize), so
         * there is no instanceof guard. The fast path checks only bit 0 and the two cached
         * children. The five inlined nodes and both cached children are passed to iread, with this
         * node as the inlining target.
         */
        @Override
        TruffleString execute(VirtualFrame frameValue, MultibyteStreamReaderObject self, TruffleString size, long lsize) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active iread(VirtualFrame, MultibyteStreamReaderObject, TruffleString, long, Node, PyObjectCallMethodObjArgs, GetClassNode, PyBytesCheckNode, ToBytesNode, GetNameNode, DecodeErrorNode, Lazy) */) {
                BytesNodes.ToBytesNode toBytesNodeValue = this.toBytesNode_;
                if (toBytesNodeValue != null) {
                    MultibyteCodecUtil.DecodeErrorNode decodeErrorNodeValue = this.decodeErrorNode_;
                    if (decodeErrorNodeValue != null) {
                        Node inliningTarget = this;
                        return iread(frameValue, self, size, lsize, inliningTarget, INLINED_CALL_METHOD_, INLINED_GET_CLASS_NODE_, INLINED_BYTES_CHECK_NODE_, toBytesNodeValue, INLINED_GET_NAME_NODE_, decodeErrorNodeValue, INLINED_RAISE_NODE_);
                    }
                }
            }
            // Reached on the first call, or if a cached child is missing. Compiled code is
            // invalidated because state and children are about to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, self, size, lsize);
        }

        /**
         * Creates both cached children in order, fencing each before activating iread. If creating
         * the second one throws, toBytesNode_ stays set but bit 0 stays clear, so the next call
         * comes back here and replaces both.
         */
        private TruffleString executeAndSpecialize(VirtualFrame frameValue, MultibyteStreamReaderObject self, TruffleString size, long lsize) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            // insert adopts the ToBytesNode into this node's subtree before it is published.
            BytesNodes.ToBytesNode toBytesNodeValue = (BytesNodes.ToBytesNode) insert((BytesNodes.ToBytesNode.create()));
            Objects.requireNonNull(toBytesNodeValue, "Specialization 'iread(VirtualFrame, MultibyteStreamReaderObject, TruffleString, long, Node, PyObjectCallMethodObjArgs, GetClassNode, PyBytesCheckNode, ToBytesNode, GetNameNode, DecodeErrorNode, Lazy)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toBytesNode_ = toBytesNodeValue;
            // The decode-error helper is built through MultibyteCodecUtilFactory rather than a
            // create method on the node class itself.
            MultibyteCodecUtil.DecodeErrorNode decodeErrorNodeValue = (MultibyteCodecUtil.DecodeErrorNode) insert((MultibyteCodecUtilFactory.DecodeErrorNodeGen.create()));
            Objects.requireNonNull(decodeErrorNodeValue, "Specialization 'iread(VirtualFrame, MultibyteStreamReaderObject, TruffleString, long, Node, PyObjectCallMethodObjArgs, GetClassNode, PyBytesCheckNode, ToBytesNode, GetNameNode, DecodeErrorNode, Lazy)' cache 'decodeErrorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Second fence: the decode-error child becomes visible before the state bit that the
            // fast path tests.
            VarHandle.storeStoreFence();
            this.decodeErrorNode_ = decodeErrorNodeValue;
            // Only state_0_ bit 0 changes here. state_1_ belongs entirely to the inlined nodes.
            state_0 = state_0 | 0b1 /* add-active iread(VirtualFrame, MultibyteStreamReaderObject, TruffleString, long, Node, PyObjectCallMethodObjArgs, GetClassNode, PyBytesCheckNode, ToBytesNode, GetNameNode, DecodeErrorNode, Lazy) */;
            state_0_ = state_0;
            return iread(frameValue, self, size, lsize, inliningTarget, INLINED_CALL_METHOD_, INLINED_GET_CLASS_NODE_, INLINED_BYTES_CHECK_NODE_, toBytesNodeValue, INLINED_GET_NAME_NODE_, decodeErrorNodeValue, INLINED_RAISE_NODE_);
        }

        /**
         * UNINITIALIZED until iread has been activated, then MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active iread(VirtualFrame, MultibyteStreamReaderObject, TruffleString, long, Node, PyObjectCallMethodObjArgs, GetClassNode, PyBytesCheckNode, ToBytesNode, GetNameNode, DecodeErrorNode, Lazy) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * The only way to get an IReadNode in this file. The read, readline and readlines nodes
         * call it when they specialize, and each gets its own instance.
         */
        @NeverDefault
        public static MultibyteStreamReaderBuiltins.IReadNode create() {
            return new MultibyteStreamReaderBuiltinsFactory.IReadNodeGen();
        }

        /**
         * Gives the method-call node bits 1-10 of state_0_ and all fourteen callMethod child
         * fields, looked up by name in declaration order.
         */
        private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{STATE_0_IReadNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));
        /**
         * GetClassNode takes the 17 bits from 11 to 27 of state_0_.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_0_IReadNode_UPDATER.subUpdater(11, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
        /**
         * PyBytesCheckNode starts the second state word at bit 0 with 20 bits, because state_0_
         * has no room left after the other three nodes.
         */
        private static final PyBytesCheckNode INLINED_BYTES_CHECK_NODE_ = PyBytesCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyBytesCheckNode.class, new InlineSupport.InlinableField[]{STATE_1_IReadNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytesCheckNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytesCheckNode__field2_", Node.class)}));
        /**
         * GetNameNode takes the last 4 bits, 28-31, of state_0_. With these, the first word is
         * fully assigned.
         */
        private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, new InlineSupport.InlinableField[]{STATE_0_IReadNode_UPDATER.subUpdater(28, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)}));
        /**
         * The lazy raise node needs a single bit, bit 20 of state_1_, directly after the
         * bytes-check range.
         */
        private static final PRaiseNode.Lazy INLINED_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_1_IReadNode_UPDATER.subUpdater(20, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)}));
    }

    /**
     * Factory to create ReadNode.
     */
    @GeneratedBy(MultibyteStreamReaderBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<MultibyteStreamReaderBuiltins.ReadNode> {

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public Class<MultibyteStreamReaderBuiltins.ReadNode> getNodeClass() {
            return MultibyteStreamReaderBuiltins.ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two evaluated arguments: self and size.
            return List.of(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return List.of(List.of());
        }

        @Override
        public MultibyteStreamReaderBuiltins.ReadNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-level access, enough for getFactories in the enclosing class.
         */
        static NodeFactory<MultibyteStreamReaderBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamReaderBuiltins.ReadNode create() {
            return new ReadNodeGen();
        }

        /**
         * Node for read. It specializes when self is a MultibyteStreamReaderObject and size is
         * already a Long, and it owns one IReadNode child.
         */
        @GeneratedBy(MultibyteStreamReaderBuiltins.ReadNode.class)
        static final class ReadNodeGen extends MultibyteStreamReaderBuiltins.ReadNode {

            /**
             * Nonzero once read has been activated; only bit 0 is used.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Created on the first specialization. Each ReadNodeGen has its own IReadNode,
             * separate from those of the readline and readlines nodes.
             */
            @Node.Child private MultibyteStreamReaderBuiltins.IReadNode iReadNode_;

            private ReadNodeGen() {
            }

            /**
             * loptionValue is accepted but not passed on; read receives only self, size and the
             * IReadNode. A size that is not a boxed Long, such as an Integer, fails the guard and
             * ends in UnsupportedSpecializationException.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object sizeValue, Object loptionValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active read(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode) */ && (selfValue instanceof MultibyteStreamReaderObject) && (sizeValue instanceof Long)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    long sizeCast = (long) sizeValue;
                    MultibyteStreamReaderBuiltins.IReadNode iReadNodeValue = this.iReadNode_;
                    // Even with the state bit set, a missing child sends the call to the slow path
                    // rather than passing null to read.
                    if (iReadNodeValue != null) {
                        return read(frameValue, selfCast, sizeCast, iReadNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, sizeValue);
            }

            /**
             * Same body as execute1. Whichever entry point is used, the node state and the
             * IReadNode child are the same.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object sizeValue, Object loptionValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active read(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode) */ && (selfValue instanceof MultibyteStreamReaderObject) && (sizeValue instanceof Long)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    long sizeCast = (long) sizeValue;
                    MultibyteStreamReaderBuiltins.IReadNode iReadNodeValue = this.iReadNode_;
                    if (iReadNodeValue != null) {
                        return read(frameValue, selfCast, sizeCast, iReadNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, sizeValue);
            }

            /**
             * Checks the types again, because it is reached both on a fresh node and after a call
             * whose arguments failed the fast-path guard. Example: self is a reader and size is
             * the Long 10; a new IReadNode is inserted, the state becomes 1 and read runs. If size
             * were a string, the method would throw without changing the state.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if ((selfValue instanceof MultibyteStreamReaderObject) && (sizeValue instanceof Long)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    long sizeCast = (long) sizeValue;
                    // Each successful pass through this branch builds and adopts a fresh IReadNode
                    // with empty state.
                    MultibyteStreamReaderBuiltins.IReadNode iReadNodeValue = (MultibyteStreamReaderBuiltins.IReadNode) insert((IReadNodeGen.create()));
                    Objects.requireNonNull(iReadNodeValue, "Specialization 'read(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode)' cache 'iReadNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the child before the state bit, so the fast path never sees bit 0
                    // without it.
                    VarHandle.storeStoreFence();
                    this.iReadNode_ = iReadNodeValue;
                    state_0 = state_0 | 0b1 /* add-active read(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode) */;
                    state_0_ = state_0;
                    return read(frameValue, selfCast, sizeCast, iReadNodeValue);
                }
                // Two null entries match the two evaluated arguments reported in the exception,
                // self and size.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, sizeValue);
            }

            /**
             * UNINITIALIZED until read has been activated, then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active read(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create ReadlineNode.
     */
    @GeneratedBy(MultibyteStreamReaderBuiltins.ReadlineNode.class)
    static final class ReadlineNodeFactory implements NodeFactory<MultibyteStreamReaderBuiltins.ReadlineNode> {

        private static final ReadlineNodeFactory READLINE_NODE_FACTORY_INSTANCE = new ReadlineNodeFactory();

        private ReadlineNodeFactory() {
        }

        @Override
        public Class<MultibyteStreamReaderBuiltins.ReadlineNode> getNodeClass() {
            return MultibyteStreamReaderBuiltins.ReadlineNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two evaluated arguments: self and size, as for read.
            return List.of(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return List.of(List.of());
        }

        @Override
        public MultibyteStreamReaderBuiltins.ReadlineNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-level access for getFactories.
         */
        static NodeFactory<MultibyteStreamReaderBuiltins.ReadlineNode> getInstance() {
            return READLINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamReaderBuiltins.ReadlineNode create() {
            return new ReadlineNodeGen();
        }

        /**
         * Node for readline. It has the same guard as read and owns its own IReadNode child.
         */
        @GeneratedBy(MultibyteStreamReaderBuiltins.ReadlineNode.class)
        static final class ReadlineNodeGen extends MultibyteStreamReaderBuiltins.ReadlineNode {

            /**
             * Nonzero once readline has been activated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * This readline node's own IReadNode, null until the first specialization.
             */
            @Node.Child private MultibyteStreamReaderBuiltins.IReadNode iReadNode_;

            private ReadlineNodeGen() {
            }

            /**
             * loptionValue is dropped here too. The call specializes only for a reader self and a
             * Long size; other combinations end in UnsupportedSpecializationException.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object sizeValue, Object loptionValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active readline(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode) */ && (selfValue instanceof MultibyteStreamReaderObject) && (sizeValue instanceof Long)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    long sizeCast = (long) sizeValue;
                    MultibyteStreamReaderBuiltins.IReadNode iReadNodeValue = this.iReadNode_;
                    if (iReadNodeValue != null) {
                        return readline(frameValue, selfCast, sizeCast, iReadNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, sizeValue);
            }

            /**
             * Same body as execute1, sharing this node's state and child.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object sizeValue, Object loptionValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active readline(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode) */ && (selfValue instanceof MultibyteStreamReaderObject) && (sizeValue instanceof Long)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    long sizeCast = (long) sizeValue;
                    MultibyteStreamReaderBuiltins.IReadNode iReadNodeValue = this.iReadNode_;
                    if (iReadNodeValue != null) {
                        return readline(frameValue, selfCast, sizeCast, iReadNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, sizeValue);
            }

            /**
             * The same steps as in the read node: check the types, insert a fresh IReadNode,
             * fence, set bit 0, then call readline.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if ((selfValue instanceof MultibyteStreamReaderObject) && (sizeValue instanceof Long)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    long sizeCast = (long) sizeValue;
                    // insert makes the IReadNode part of this node's subtree.
                    MultibyteStreamReaderBuiltins.IReadNode iReadNodeValue = (MultibyteStreamReaderBuiltins.IReadNode) insert((IReadNodeGen.create()));
                    Objects.requireNonNull(iReadNodeValue, "Specialization 'readline(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode)' cache 'iReadNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence keeps the child store ahead of the state update below.
                    VarHandle.storeStoreFence();
                    this.iReadNode_ = iReadNodeValue;
                    state_0 = state_0 | 0b1 /* add-active readline(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode) */;
                    state_0_ = state_0;
                    return readline(frameValue, selfCast, sizeCast, iReadNodeValue);
                }
                // Non-matching arguments are reported with two null node slots, one per evaluated
                // argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, sizeValue);
            }

            /**
             * UNINITIALIZED until readline has been activated, then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active readline(VirtualFrame, MultibyteStreamReaderObject, long, IReadNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create ReadlinesNode.
     */
    @GeneratedBy(MultibyteStreamReaderBuiltins.ReadlinesNode.class)
    static final class ReadlinesNodeFactory implements NodeFactory<MultibyteStreamReaderBuiltins.ReadlinesNode> {

        private static final ReadlinesNodeFactory READLINES_NODE_FACTORY_INSTANCE = new ReadlinesNodeFactory();

        private ReadlinesNodeFactory() {
        }

        @Override
        public Class<MultibyteStreamReaderBuiltins.ReadlinesNode> getNodeClass() {
            return MultibyteStreamReaderBuiltins.ReadlinesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two evaluated arguments: self and size.
            return List.of(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return List.of(List.of());
        }

        @Override
        public MultibyteStreamReaderBuiltins.ReadlinesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-level access for getFactories.
         */
        static NodeFactory<MultibyteStreamReaderBuiltins.ReadlinesNode> getInstance() {
            return READLINES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamReaderBuiltins.ReadlinesNode create() {
            return new ReadlinesNodeGen();
        }

        /**
         * Node for readlines. It keeps two cached children, a SplitLinesNode and an IReadNode,
         * under the same reader and Long guard.
         */
        @GeneratedBy(MultibyteStreamReaderBuiltins.ReadlinesNode.class)
        static final class ReadlinesNodeGen extends MultibyteStreamReaderBuiltins.ReadlinesNode {

            /**
             * Nonzero once readlines has been activated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Line splitter taken from the string builtins, created on the first specialization.
             */
            @Node.Child private StringBuiltins.SplitLinesNode splitLinesNode_;
            /**
             * This node's own IReadNode, created right after the splitter.
             */
            @Node.Child private MultibyteStreamReaderBuiltins.IReadNode iReadNode_;

            private ReadlinesNodeGen() {
            }

            /**
             * Only executeWithoutClinic is overridden here, with three parameters and no option
             * argument. The type guard is the same as for read.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active readlines(VirtualFrame, MultibyteStreamReaderObject, long, SplitLinesNode, IReadNode) */ && (selfValue instanceof MultibyteStreamReaderObject) && (sizeValue instanceof Long)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    long sizeCast = (long) sizeValue;
                    // Both children must be present. They are created together, so one missing
                    // child is possible only if creating the IReadNode threw after the splitter
                    // was stored.
                    StringBuiltins.SplitLinesNode splitLinesNodeValue = this.splitLinesNode_;
                    if (splitLinesNodeValue != null) {
                        MultibyteStreamReaderBuiltins.IReadNode iReadNodeValue = this.iReadNode_;
                        if (iReadNodeValue != null) {
                            return readlines(frameValue, selfCast, sizeCast, splitLinesNodeValue, iReadNodeValue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, sizeValue);
            }

            /**
             * Inserts the splitter, then the IReadNode, fencing each before bit 0 is set. Example:
             * a reader and the Long 5 store both children, set the state to 1 and call readlines;
             * a non-Long size throws instead.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if ((selfValue instanceof MultibyteStreamReaderObject) && (sizeValue instanceof Long)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    long sizeCast = (long) sizeValue;
                    // The splitter comes from StringBuiltinsFactory and is adopted as a child
                    // here.
                    StringBuiltins.SplitLinesNode splitLinesNodeValue = (StringBuiltins.SplitLinesNode) insert((StringBuiltinsFactory.SplitLinesNodeFactory.create()));
                    Objects.requireNonNull(splitLinesNodeValue, "Specialization 'readlines(VirtualFrame, MultibyteStreamReaderObject, long, SplitLinesNode, IReadNode)' cache 'splitLinesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.splitLinesNode_ = splitLinesNodeValue;
                    // A fresh IReadNode is inserted second, separate from any other node's.
                    MultibyteStreamReaderBuiltins.IReadNode iReadNodeValue = (MultibyteStreamReaderBuiltins.IReadNode) insert((IReadNodeGen.create()));
                    Objects.requireNonNull(iReadNodeValue, "Specialization 'readlines(VirtualFrame, MultibyteStreamReaderObject, long, SplitLinesNode, IReadNode)' cache 'iReadNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.iReadNode_ = iReadNodeValue;
                    // Bit 0 is set only after both fences, so the fast path never sees it with a
                    // child still unpublished.
                    state_0 = state_0 | 0b1 /* add-active readlines(VirtualFrame, MultibyteStreamReaderObject, long, SplitLinesNode, IReadNode) */;
                    state_0_ = state_0;
                    return readlines(frameValue, selfCast, sizeCast, splitLinesNodeValue, iReadNodeValue);
                }
                // Non-matching arguments raise UnsupportedSpecializationException, with one null
                // node slot per evaluated argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, sizeValue);
            }

            /**
             * UNINITIALIZED until readlines has been activated, then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active readlines(VirtualFrame, MultibyteStreamReaderObject, long, SplitLinesNode, IReadNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create ResetNode.
     */
    @GeneratedBy(MultibyteStreamReaderBuiltins.ResetNode.class)
    static final class ResetNodeFactory implements NodeFactory<MultibyteStreamReaderBuiltins.ResetNode> {

        private static final ResetNodeFactory RESET_NODE_FACTORY_INSTANCE = new ResetNodeFactory();

        private ResetNodeFactory() {
        }

        @Override
        public Class<MultibyteStreamReaderBuiltins.ResetNode> getNodeClass() {
            return MultibyteStreamReaderBuiltins.ResetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single evaluated argument: the reader to reset.
            return List.of(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return List.of(List.of());
        }

        @Override
        public MultibyteStreamReaderBuiltins.ResetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-level access for getFactories.
         */
        static NodeFactory<MultibyteStreamReaderBuiltins.ResetNode> getInstance() {
            return RESET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamReaderBuiltins.ResetNode create() {
            return new ResetNodeGen();
        }

        /**
         * Node for reset. It has no cached children, because reset is a static method on ResetNode
         * and is called directly.
         */
        @GeneratedBy(MultibyteStreamReaderBuiltins.ResetNode.class)
        static final class ResetNodeGen extends MultibyteStreamReaderBuiltins.ResetNode {

            /**
             * Nonzero once reset has been activated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ResetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // The fast path needs the active bit and a reader argument; anything else goes to
                // executeAndSpecialize.
                if (state_0 != 0 /* is-active reset(MultibyteStreamReaderObject) */ && (selfValue instanceof MultibyteStreamReaderObject)) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    return MultibyteStreamReaderBuiltins.ResetNode.reset(selfCast);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                // A reader argument activates the specialization and calls reset at once. Any
                // other type leaves the state alone.
                if (selfValue instanceof MultibyteStreamReaderObject) {
                    MultibyteStreamReaderObject selfCast = (MultibyteStreamReaderObject) selfValue;
                    state_0 = state_0 | 0b1 /* add-active reset(MultibyteStreamReaderObject) */;
                    state_0_ = state_0;
                    return MultibyteStreamReaderBuiltins.ResetNode.reset(selfCast);
                }
                // The single null entry matches the one evaluated argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * UNINITIALIZED until reset has been activated, then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active reset(MultibyteStreamReaderObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory to create StreamMemberNode.
     */
    @GeneratedBy(MultibyteStreamReaderBuiltins.StreamMemberNode.class)
    static final class StreamMemberNodeFactory implements NodeFactory<MultibyteStreamReaderBuiltins.StreamMemberNode> {

        private static final StreamMemberNodeFactory STREAM_MEMBER_NODE_FACTORY_INSTANCE = new StreamMemberNodeFactory();

        private StreamMemberNodeFactory() {
        }

        @Override
        public Class<MultibyteStreamReaderBuiltins.StreamMemberNode> getNodeClass() {
            return MultibyteStreamReaderBuiltins.StreamMemberNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single evaluated argument: the reader whose stream is returned.
            return List.of(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return List.of(List.of());
        }

        @Override
        public MultibyteStreamReaderBuiltins.StreamMemberNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-level access for getFactories.
         */
        static NodeFactory<MultibyteStreamReaderBuiltins.StreamMemberNode> getInstance() {
            return STREAM_MEMBER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamReaderBuiltins.StreamMemberNode create() {
            return new StreamMemberNodeGen();
        }

        /**
         * Node for the stream member. It specializes only for a MultibyteStreamReaderObject and
         * keeps no cached children.
         */
        @GeneratedBy(MultibyteStreamReaderBuiltins.StreamMemberNode.class)
        static final class StreamMemberNodeGen extends MultibyteStreamReaderBuiltins.StreamMemberNode {

            /**
             * Nonzero once stream has been activated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private StreamMemberNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // The fast path needs the active bit and a reader argument; other values fall
                // through to the slow path and fail there.
                if (state_0 != 0 /* is-active stream(MultibyteStreamReaderObject) */ && (self instanceof MultibyteStreamReaderObject)) {
                    MultibyteStreamReaderObject selfCast1 = (MultibyteStreamReaderObject) self;
                    return stream(selfCast1);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                // A reader argument activates the specialization and returns stream(self). No
                // child is created, so no fence is needed before the state store.
                if (self instanceof MultibyteStreamReaderObject) {
                    MultibyteStreamReaderObject selfCast1 = (MultibyteStreamReaderObject) self;
                    state_0 = state_0 | 0b1 /* add-active stream(MultibyteStreamReaderObject) */;
                    state_0_ = state_0;
                    return stream(selfCast1);
                }
                // Any non-reader argument raises UnsupportedSpecializationException with one null
                // node slot.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            /**
             * UNINITIALIZED until stream has been activated, then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active stream(MultibyteStreamReaderObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

}
