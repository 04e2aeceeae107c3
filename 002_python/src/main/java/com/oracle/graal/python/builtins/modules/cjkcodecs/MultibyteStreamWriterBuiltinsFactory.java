/*
 * Supplies the node factories for the six builtins of the multibyte stream writer type, together
 * with the specializing node class that each factory builds. Every node class follows the same
 * path. Its execute method reads a bit in state_0_, and if that specialization is already active
 * and its cached children are present, it calls the inherited specialization method directly.
 * Otherwise it leaves compiled code and runs executeAndSpecialize, which type-checks the
 * arguments, creates and adopts the cached children, publishes them, sets the bit and then makes
 * the same call. Inlined helper nodes keep their own state in higher bits of an int and keep their
 * children in the numbered __fieldN_ slots, so those bit ranges and slot names must stay in step
 * with the static inline targets.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.sequence.PSequence;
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
import java.util.Objects;

/**
 * Holder for the nested factories, which have private constructors and one shared instance each;
 * getFactories is the point where all of them are handed out together.
 */
@GeneratedBy(MultibyteStreamWriterBuiltins.class)
public final class MultibyteStreamWriterBuiltinsFactory {
    /**
     * Returns a fixed-size list from Arrays.asList in the order new, init, write, writelines,
     * reset, stream member; each element is the single shared instance of its factory, so repeated
     * calls hand out the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NewNodeFactory.getInstance(), InitNodeFactory.getInstance(), WriteNodeFactory.getInstance(), WritelinesNodeFactory.getInstance(), ResetNodeFactory.getInstance(), StreamMemberNodeFactory.getInstance());
    }

    /**
     * Factory for the only node here that evaluates its own arguments: its create method takes an
     * array of ReadArgumentNode, while every other factory's create takes nothing.
     */
    @GeneratedBy(MultibyteStreamWriterBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<MultibyteStreamWriterBuiltins.NewNode> {
        /**
         * Sole instance; the private constructor below keeps any other instance from being made,
         * so getInstance always returns this object.
         */
        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        private NewNodeFactory() {
        }

        @Override
        public final Class<MultibyteStreamWriterBuiltins.NewNode> getNodeClass() {
            return MultibyteStreamWriterBuiltins.NewNode.class;
        }

        @Override
        public final List<Class<? extends Node>> getExecutionSignature() {
            // Three argument readers make up the execution signature, one for each child
            // arguments0_ to arguments2_ that execute evaluates before it dispatches.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public final List<List<Class<?>>> getNodeSignatures() {
            // One construction signature with a single ReadArgumentNode[] parameter, which is the
            // shape that createNode checks for.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public final MultibyteStreamWriterBuiltins.NewNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode[]. A null passes
            // this test and reaches the constructor, which then leaves all three children null.
            // Any other shape, for example two arguments or a single String, throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Protected, so it is visible only within the package and to subclasses, unlike
         * InitNodeFactory.getInstance, which is public.
         */
        protected static final NodeFactory<MultibyteStreamWriterBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamWriterBuiltins.NewNode create(ReadArgumentNode[] arguments) {
            return new NewNodeGen(arguments);
        }

        @GeneratedBy(MultibyteStreamWriterBuiltins.NewNode.class)
        protected static final class NewNodeGen extends MultibyteStreamWriterBuiltins.NewNode {
            /**
             * Handle over state_0_ from which the inlined helpers' sub-updaters are cut; it is
             * created with this class's own lookup so the private field can be reached.
             */
            private static final InlineSupport.StateField STATE_0_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * First of three argument readers taken from the constructor array; they are evaluated
             * in order 0, 1, 2 on every call.
             */
            @Node.Child
            private ReadArgumentNode arguments0_;
            @Node.Child
            private ReadArgumentNode arguments1_;
            @Node.Child
            private ReadArgumentNode arguments2_;

            /**
             * Bit 0 marks mbstreamwriterNew as active. Bits 1 to 8 belong to the inlined
             * CastToTruffleStringNode and bits 9 and 10 to the inlined PyObjectGetAttr, as set by
             * the subUpdater calls at the end of this class. CompilationFinal lets compiled code
             * treat the value as a constant, so this node sets bit 0 only after execute has
             * invalidated.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField
            private int state_0_;

            /**
             * Reference slots owned by the inlined cast helper; this class never reads them by
             * name, only through the ReferenceField handles built in the static initializers, so a
             * rename must also change the matching string there.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field3_;
            /**
             * The two slots of the inlined attribute lookup, reached the same way through named
             * ReferenceField handles.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;
            /**
             * Cached equality node, set only on the first specialization; the fast path also
             * checks that it is non-null before use, not just that the state bit is set.
             */
            @Node.Child private TruffleString.EqualNode isEqual_;

            /**
             * Copies up to three readers out of the array. A null array, or a shorter one, leaves
             * the missing children null; for example, a one-element array fills only arguments0_.
             * The array itself is not kept.
             */
            private NewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // State is read into a local once, before the arguments are evaluated, so the
                // dispatch below uses the value seen on entry.
                int state_0 = state_0_;
                // All three arguments are evaluated before any check, so each argument's side
                // effects happen exactly once per call on both the fast and the slow path.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Fast path: bit 0 is set and the cached EqualNode is present. The node itself is
                // passed as the inlining target, which the inlined helpers use to find their bits
                // in state_0_ and their reference slots.
                if ((state_0 & 0b1) != 0 /* is-active mbstreamwriterNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */) {
                    TruffleString.EqualNode isEqual__ = this.isEqual_;
                    if (isEqual__ != null) {
                        Node inliningTarget__ = this;
                        return mbstreamwriterNew(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_ATTR_, isEqual__);
                    }
                }
                // Reached while the specialization is inactive or its cache is unset;
                // executeAndSpecialize changes CompilationFinal state, so compiled code must be
                // left and invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Has no guard on the arguments: any three objects are accepted, so this node never
             * throws UnsupportedSpecializationException and becomes active on its first call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the new EqualNode as a child of this node before it is stored, so
                // the child has a parent by the time it runs.
                TruffleString.EqualNode isEqual__ = (TruffleString.EqualNode) this.insert(TruffleString.EqualNode.create());
                Objects.requireNonNull(isEqual__, "Specialization 'mbstreamwriterNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction and adoption before the field store,
                // so a thread that sees isEqual_ non-null also sees a fully built node. The state
                // bit is written after the field for the same reason.
                VarHandle.storeStoreFence();
                this.isEqual_ = isEqual__;
                state_0 = state_0 | 0b1; /* add-active mbstreamwriterNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */
                this.state_0_ = state_0;
                return mbstreamwriterNew(frameValue, arguments0Value, arguments1Value, arguments2Value, inliningTarget__, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_ATTR_, isEqual__);
            }

            /**
             * Has only two outcomes, UNINITIALIZED until bit 0 is set and MONOMORPHIC after; the
             * bits used by the inlined helpers do not affect it.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active mbstreamwriterNew(VirtualFrame, Object, Object, Object, Node, CastToTruffleStringNode, PyObjectGetAttr, EqualNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Binds the inlined cast node to bits 1 to 8 of state_0_ (offset 1, length 8) and to
             * the three castToStringNode__field slots. The range starts at 1 so it cannot overlap
             * the specialization bit, and it must end before bit 9, where the attribute lookup's
             * range begins.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));
            /**
             * The attribute lookup gets offsets 9 and 10 plus two reference slots; together with
             * bit 0 and the cast range, state_0_ uses bits 0 through 10.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(9, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));

        }
    }

    /**
     * Public, with a public getInstance, unlike the package-private factories that follow; the
     * node it builds takes only the receiver.
     */
    @GeneratedBy(MultibyteStreamWriterBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<MultibyteStreamWriterBuiltins.InitNode> {
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public final Class<MultibyteStreamWriterBuiltins.InitNode> getNodeClass() {
            return MultibyteStreamWriterBuiltins.InitNode.class;
        }

        @Override
        public final List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry in the execution signature for the single receiver argument. The
            // empty node signature below means createNode takes no arguments.
            return Arrays.asList(Node.class);
        }

        @Override
        public final List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public final MultibyteStreamWriterBuiltins.InitNode createNode(Object... arguments) {
            // Only the zero-argument form is valid; passing any argument throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static final NodeFactory<MultibyteStreamWriterBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamWriterBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        @GeneratedBy(MultibyteStreamWriterBuiltins.InitNode.class)
        public static final class InitNodeGen extends MultibyteStreamWriterBuiltins.InitNode {
            /**
             * Nonzero once init has been specialized. Only bit 0 is ever set, so the fast path
             * compares the whole int with zero rather than masking it.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Even once the node is active, the receiver is type-checked on every call; a
                // receiver of another type drops to the slow path, which then throws.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof MultibyteStreamWriterObject arg0Value_) {
                    return init(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Declared to return PNone because init is the only specialization. A receiver that is
             * not a MultibyteStreamWriterObject raises UnsupportedSpecializationException with one
             * null child entry for the single argument, and the state is left unchanged.
             */
            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof MultibyteStreamWriterObject arg0Value_) {
                    state_0 = state_0 | 0b1; /* add-active init(MultibyteStreamWriterObject) */
                    this.state_0_ = state_0;
                    return init(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED while state_0_ is zero, otherwise MONOMORPHIC, because there is only
             * one specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Package-private factory for the two-argument node: the receiver plus the value passed
     * through to write.
     */
    @GeneratedBy(MultibyteStreamWriterBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<MultibyteStreamWriterBuiltins.WriteNode> {
        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public final Class<MultibyteStreamWriterBuiltins.WriteNode> getNodeClass() {
            return MultibyteStreamWriterBuiltins.WriteNode.class;
        }

        @Override
        public final List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries in the execution signature, one for the receiver and one for the
            // data argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public final List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public final MultibyteStreamWriterBuiltins.WriteNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static final NodeFactory<MultibyteStreamWriterBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamWriterBuiltins.WriteNode create() {
            return new WriteNodeGen();
        }

        @GeneratedBy(MultibyteStreamWriterBuiltins.WriteNode.class)
        static final class WriteNodeGen extends MultibyteStreamWriterBuiltins.WriteNode {
            /**
             * Handle over state_0_, cut below into the sub-updater used by the inlined call-method
             * helper.
             */
            private static final InlineSupport.StateField STATE_0_WriteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 activates write; bits 1 through 10 belong to the inlined
             * PyObjectCallMethodObjArgs, according to subUpdater(1, 10).
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField
            private int state_0_;

            /**
             * Cached stateful encoder, created on the first specialization; the fast path requires
             * it to be non-null as well as bit 0 to be set.
             */
            @Node.Child private MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode_;

            /**
             * Fourteen reference slots of the inlined call-method helper; their number and names
             * must match the fourteen ReferenceField entries in INLINED_CALL_METHOD_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            private WriteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                // Only the receiver is type-checked; the second argument stays an Object, so write
                // receives any value, and checking it is left to write itself.
                if ((state_0 & 0b1) != 0 /* is-active write(VirtualFrame, MultibyteStreamWriterObject, Object, Node, EncodeStatefulNode, PyObjectCallMethodObjArgs) */ && arg0Value instanceof MultibyteStreamWriterObject arg0Value_) {
                    MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode__ = this.encodeStatefulNode_;
                    if (encodeStatefulNode__ != null) {
                        Node inliningTarget__ = this;
                        return write(frameValue, arg0Value_, arg1Value, inliningTarget__, encodeStatefulNode__, INLINED_CALL_METHOD_);
                    }
                }
                // Either the node is inactive, the receiver has a different type, or the encoder
                // is unset; all three cases go through the interpreter to respecialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                // The receiver must be a MultibyteStreamWriterObject. The encoder child is built
                // by the incremental encoder's factory, adopted by this node, fenced and stored,
                // and only then is the state bit set.
                if (arg0Value instanceof MultibyteStreamWriterObject arg0Value_) {
                    inliningTarget__ = this;
                    MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode__ = (MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode) this.insert(MultibyteIncrementalEncoderBuiltinsFactory.EncodeStatefulNodeGen.create());
                    Objects.requireNonNull(encodeStatefulNode__, "Specialization 'write(VirtualFrame, MultibyteStreamWriterObject, Object, Node, EncodeStatefulNode, PyObjectCallMethodObjArgs)' cache 'encodeStatefulNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.encodeStatefulNode_ = encodeStatefulNode__;
                    state_0 = state_0 | 0b1; /* add-active write(VirtualFrame, MultibyteStreamWriterObject, Object, Node, EncodeStatefulNode, PyObjectCallMethodObjArgs) */
                    this.state_0_ = state_0;
                    return write(frameValue, arg0Value_, arg1Value, inliningTarget__, encodeStatefulNode__, INLINED_CALL_METHOD_);
                }
                // A wrong receiver type raises UnsupportedSpecializationException with two null
                // child entries, one per argument, and both values attached; no state is changed.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Only one specialization exists, so the result is UNINITIALIZED or MONOMORPHIC
             * depending on bit 0 alone.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active write(VirtualFrame, MultibyteStreamWriterObject, Object, Node, EncodeStatefulNode, PyObjectCallMethodObjArgs) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Binds the call-method helper to bits 1 to 10 of this node's state_0_ and to its
             * fourteen callMethod__field slots, all reached through this class's lookup.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WriteNodeGen.STATE_0_WriteNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));

        }
    }

    /**
     * Factory for the only node here with two specializations: a typed one for a writer with a
     * PSequence, and an untyped writelines(Object, Object) for everything else.
     */
    @GeneratedBy(MultibyteStreamWriterBuiltins.WritelinesNode.class)
    static final class WritelinesNodeFactory implements NodeFactory<MultibyteStreamWriterBuiltins.WritelinesNode> {
        private static final WritelinesNodeFactory WRITELINES_NODE_FACTORY_INSTANCE = new WritelinesNodeFactory();

        private WritelinesNodeFactory() {
        }

        @Override
        public final Class<MultibyteStreamWriterBuiltins.WritelinesNode> getNodeClass() {
            return MultibyteStreamWriterBuiltins.WritelinesNode.class;
        }

        @Override
        public final List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries in the execution signature: the receiver and the lines argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public final List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public final MultibyteStreamWriterBuiltins.WritelinesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static final NodeFactory<MultibyteStreamWriterBuiltins.WritelinesNode> getInstance() {
            return WRITELINES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamWriterBuiltins.WritelinesNode create() {
            return new WritelinesNodeGen();
        }

        @GeneratedBy(MultibyteStreamWriterBuiltins.WritelinesNode.class)
        static final class WritelinesNodeGen extends MultibyteStreamWriterBuiltins.WritelinesNode {
            /**
             * Unlike the other nodes, the inlined helpers here keep their bits in
             * WritelinesData.writelines_state_0_, not in this node's state_0_, so this handle is
             * built with WritelinesData's own lookup.
             */
            private static final InlineSupport.StateField WRITELINES__WRITELINES_NODE_WRITELINES_STATE_0_UPDATER = InlineSupport.StateField.create(WritelinesData.lookup_(), "writelines_state_0_");

            /**
             * Bit 0 marks the typed writelines with its cached helpers and bit 1 marks the untyped
             * fallback; both can be set at once, which getCost reports as POLYMORPHIC.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            /**
             * Holds every cached helper of the typed specialization in one child node, so they are
             * created together and published by a single field store.
             */
            @Node.Child private WritelinesData writelines_cache;

            private WritelinesNodeGen() {
            }

            /**
             * Returns false only when the typed specialization is not yet active and the arguments
             * would match it, which sends such a call to the slow path so the typed form can be
             * installed. Example: state 0b10 with a writer and a PSequence gives false; state
             * 0b11, or a non-sequence second argument, gives true.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (!((state_0 & 0b1) != 0 /* is-active writelines(VirtualFrame, MultibyteStreamWriterObject, PSequence, Node, EncodeStatefulNode, GetSequenceStorageNode, GetItemNode, PyObjectCallMethodObjArgs) */) && arg0Value instanceof MultibyteStreamWriterObject
                            && arg1Value instanceof PSequence) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                // A zero state skips both checks and goes straight to specialization.
                if (state_0 != 0 /* is-active */) {
                    // The typed path needs both instanceof checks to pass and the cache to be
                    // non-null. The data node, not this node, is the inlining target, because the
                    // inlined helpers' state and slots live on WritelinesData.
                    if ((state_0 & 0b1) != 0 /* is-active writelines(VirtualFrame, MultibyteStreamWriterObject, PSequence, Node, EncodeStatefulNode, GetSequenceStorageNode, GetItemNode, PyObjectCallMethodObjArgs) */ && arg0Value instanceof MultibyteStreamWriterObject arg0Value_
                                && arg1Value instanceof PSequence arg1Value_) {
                        WritelinesData s0_ = this.writelines_cache;
                        if (s0_ != null) {
                            Node inliningTarget__ = s0_;
                            return writelines(frameValue, arg0Value_, arg1Value_, inliningTarget__, s0_.encodeStatefulNode_, INLINED_WRITELINES_GET_STORAGE_, s0_.getItem_, INLINED_WRITELINES_CALL_METHOD_);
                        }
                    }
                    // Falls back to the untyped method only once bit 1 has been set by an earlier
                    // call whose arguments did not match the typed specialization.
                    if ((state_0 & 0b10) != 0 /* is-active writelines(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return writelines(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Arguments that match both types always install the typed specialization, even if the
             * fallback bit is already set; anything else sets bit 1 and takes the untyped path, so
             * this method never throws. Example: a writer with a PSequence sets bit 0, and a later
             * writer with an integer sets bit 1, leaving state 0b11.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof MultibyteStreamWriterObject arg0Value_ && arg1Value instanceof PSequence arg1Value_) {
                    // A new WritelinesData is adopted by this node first, and the helpers are then
                    // inserted under it, so their parent is the data node that also serves as
                    // their inlining target.
                    WritelinesData s0_ = (WritelinesData) this.insert(new WritelinesData());
                    inliningTarget__ = s0_;
                    MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode__ = (MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode) s0_.insert(MultibyteIncrementalEncoderBuiltinsFactory.EncodeStatefulNodeGen.create());
                    Objects.requireNonNull(encodeStatefulNode__, "Specialization 'writelines(VirtualFrame, MultibyteStreamWriterObject, PSequence, Node, EncodeStatefulNode, GetSequenceStorageNode, GetItemNode, PyObjectCallMethodObjArgs)' cache 'encodeStatefulNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // No fence is needed between these stores, because the data node is not
                    // reachable from this node until writelines_cache is assigned.
                    s0_.encodeStatefulNode_ = encodeStatefulNode__;
                    SequenceStorageNodes.GetItemNode getItem__ = (SequenceStorageNodes.GetItemNode) s0_.insert(SequenceStorageNodes.GetItemNode.create());
                    Objects.requireNonNull(getItem__, "Specialization 'writelines(VirtualFrame, MultibyteStreamWriterObject, PSequence, Node, EncodeStatefulNode, GetSequenceStorageNode, GetItemNode, PyObjectCallMethodObjArgs)' cache 'getItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.getItem_ = getItem__;
                    // One fence covers both helper stores and the adoption, so any thread that
                    // reads a non-null writelines_cache sees complete helpers.
                    VarHandle.storeStoreFence();
                    this.writelines_cache = s0_;
                    state_0 = state_0 | 0b1; /* add-active writelines(VirtualFrame, MultibyteStreamWriterObject, PSequence, Node, EncodeStatefulNode, GetSequenceStorageNode, GetItemNode, PyObjectCallMethodObjArgs) */
                    this.state_0_ = state_0;
                    return writelines(frameValue, arg0Value_, arg1Value_, inliningTarget__, encodeStatefulNode__, INLINED_WRITELINES_GET_STORAGE_, getItem__, INLINED_WRITELINES_CALL_METHOD_);
                }
                // Reached for any argument pair other than a writer with a PSequence; the untyped
                // method needs no cached state, so setting the bit is the only step.
                state_0 = state_0 | 0b10; /* add-active writelines(Object, Object) */
                this.state_0_ = state_0;
                return writelines(arg0Value, arg1Value);
            }

            /**
             * Returns POLYMORPHIC when more than one bit is set. The test state & (state - 1)
             * clears the lowest set bit: 0b01 & 0b00 gives 0, which is MONOMORPHIC, while 0b11 &
             * 0b10 gives 0b10, which is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Container node for the typed specialization's cached helpers. DenyReplace keeps it
             * from being replaced in the tree, which would leave the static field handles pointing
             * at a detached node.
             */
            @DenyReplace
            @GeneratedBy(MultibyteStreamWriterBuiltins.WritelinesNode.class)
            private static final class WritelinesData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * Bits 0 to 2 belong to the inlined sequence-storage helper and bits 3 to 12 to
                 * the inlined call-method helper; there is no specialization bit here, because
                 * that bit lives in the outer node's state_0_.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField
                private int writelines_state_0_;

                /**
                 * Package-private so the outer node can store into and read from it directly; it
                 * is set once in executeAndSpecialize.
                 */
                @Node.Child MultibyteIncrementalEncoderBuiltins.EncodeStatefulNode encodeStatefulNode_;

                /**
                 * The storage helper's single slot holds an Object and is CompilationFinal rather
                 * than a child, so it is not adopted into the tree.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object writelines_getStorage__field1_;

                /**
                 * Item accessor, created through GetItemNode.create and adopted by this data node.
                 */
                @Node.Child SequenceStorageNodes.GetItemNode getItem_;

                /**
                 * Fourteen slots for the inlined call-method helper, matching the fourteen
                 * ReferenceField entries in INLINED_WRITELINES_CALL_METHOD_.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writelines_callMethod__field14_;

                WritelinesData() {
                }

                /**
                 * Reports NONE so that this container does not count as a specialized node in cost
                 * summaries.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer class a Lookup with access to this class's private fields; every
                 * static handle that points into WritelinesData is created through it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * The storage helper uses offsets 0 to 2 (length 3) of writelines_state_0_; it starts
             * at 0 because this int reserves no specialization bit.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_WRITELINES_GET_STORAGE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, WritelinesNodeGen.WRITELINES__WRITELINES_NODE_WRITELINES_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_getStorage__field1_", Object.class)));
            /**
             * The call-method helper takes the next ten bits, offsets 3 to 12, directly after the
             * storage range, with its fourteen slots on WritelinesData.
             */
            private static final PyObjectCallMethodObjArgs INLINED_WRITELINES_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WritelinesNodeGen.WRITELINES__WRITELINES_NODE_WRITELINES_STATE_0_UPDATER.subUpdater(3, 10), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(WritelinesData.lookup_(), "writelines_callMethod__field14_", Node.class)));

        }
    }

    /**
     * Package-private factory for the one-argument reset node, which caches three helpers: an
     * inlined call-method node, a code-point length node and an encode node.
     */
    @GeneratedBy(MultibyteStreamWriterBuiltins.ResetNode.class)
    static final class ResetNodeFactory implements NodeFactory<MultibyteStreamWriterBuiltins.ResetNode> {
        private static final ResetNodeFactory RESET_NODE_FACTORY_INSTANCE = new ResetNodeFactory();

        private ResetNodeFactory() {
        }

        @Override
        public final Class<MultibyteStreamWriterBuiltins.ResetNode> getNodeClass() {
            return MultibyteStreamWriterBuiltins.ResetNode.class;
        }

        @Override
        public final List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public final List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public final MultibyteStreamWriterBuiltins.ResetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static final NodeFactory<MultibyteStreamWriterBuiltins.ResetNode> getInstance() {
            return RESET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamWriterBuiltins.ResetNode create() {
            return new ResetNodeGen();
        }

        @GeneratedBy(MultibyteStreamWriterBuiltins.ResetNode.class)
        static final class ResetNodeGen extends MultibyteStreamWriterBuiltins.ResetNode {
            private static final InlineSupport.StateField STATE_0_ResetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 activates reset; bits 1 through 10 belong to the inlined call-method helper,
             * according to subUpdater(1, 10).
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField
            private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;
            /**
             * Created on the first specialization together with encodeNode_; the fast path
             * requires both to be non-null.
             */
            @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
            @Node.Child private MultibyteCodecUtil.EncodeNode encodeNode_;

            private ResetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Even once the node is active, the receiver type and both cached children are
                // checked before the fast path is taken; a failure at any step goes to the slow
                // path.
                if ((state_0 & 0b1) != 0 /* is-active reset(VirtualFrame, MultibyteStreamWriterObject, Node, PyObjectCallMethodObjArgs, CodePointLengthNode, EncodeNode) */ && arg0Value instanceof MultibyteStreamWriterObject arg0Value_) {
                    TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                    if (codePointLengthNode__ != null) {
                        MultibyteCodecUtil.EncodeNode encodeNode__ = this.encodeNode_;
                        if (encodeNode__ != null) {
                            Node inliningTarget__ = this;
                            return reset(frameValue, arg0Value_, inliningTarget__, INLINED_CALL_METHOD_, codePointLengthNode__, encodeNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Builds the code-point length node first and the encode node second, fencing before
             * each store, and sets the state bit last, so a set bit implies that both children are
             * already visible.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof MultibyteStreamWriterObject arg0Value_) {
                    inliningTarget__ = this;
                    TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) this.insert(TruffleString.CodePointLengthNode.create());
                    Objects.requireNonNull(codePointLengthNode__, "Specialization 'reset(VirtualFrame, MultibyteStreamWriterObject, Node, PyObjectCallMethodObjArgs, CodePointLengthNode, EncodeNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode_ = codePointLengthNode__;
                    MultibyteCodecUtil.EncodeNode encodeNode__ = (MultibyteCodecUtil.EncodeNode) this.insert(MultibyteCodecUtilFactory.EncodeNodeGen.create());
                    Objects.requireNonNull(encodeNode__, "Specialization 'reset(VirtualFrame, MultibyteStreamWriterObject, Node, PyObjectCallMethodObjArgs, CodePointLengthNode, EncodeNode)' cache 'encodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.encodeNode_ = encodeNode__;
                    state_0 = state_0 | 0b1; /* add-active reset(VirtualFrame, MultibyteStreamWriterObject, Node, PyObjectCallMethodObjArgs, CodePointLengthNode, EncodeNode) */
                    this.state_0_ = state_0;
                    return reset(frameValue, arg0Value_, inliningTarget__, INLINED_CALL_METHOD_, codePointLengthNode__, encodeNode__);
                }
                // A non-writer receiver raises UnsupportedSpecializationException with a single
                // null child entry; neither child is created in that case.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED until bit 0 is set, then MONOMORPHIC; the inlined helper's bits are
             * not consulted.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active reset(VirtualFrame, MultibyteStreamWriterObject, Node, PyObjectCallMethodObjArgs, CodePointLengthNode, EncodeNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Same layout as in the write node: the call-method helper owns bits 1 to 10 of this
             * node's state_0_ and its fourteen callMethod__field slots.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, ResetNodeGen.STATE_0_ResetNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));

        }
    }

    /**
     * Package-private factory for the stream member node, which caches nothing and only checks the
     * receiver type.
     */
    @GeneratedBy(MultibyteStreamWriterBuiltins.StreamMemberNode.class)
    static final class StreamMemberNodeFactory implements NodeFactory<MultibyteStreamWriterBuiltins.StreamMemberNode> {
        private static final StreamMemberNodeFactory STREAM_MEMBER_NODE_FACTORY_INSTANCE = new StreamMemberNodeFactory();

        private StreamMemberNodeFactory() {
        }

        @Override
        public final Class<MultibyteStreamWriterBuiltins.StreamMemberNode> getNodeClass() {
            return MultibyteStreamWriterBuiltins.StreamMemberNode.class;
        }

        @Override
        public final List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public final List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public final MultibyteStreamWriterBuiltins.StreamMemberNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static final NodeFactory<MultibyteStreamWriterBuiltins.StreamMemberNode> getInstance() {
            return STREAM_MEMBER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MultibyteStreamWriterBuiltins.StreamMemberNode create() {
            return new StreamMemberNodeGen();
        }

        @GeneratedBy(MultibyteStreamWriterBuiltins.StreamMemberNode.class)
        static final class StreamMemberNodeGen extends MultibyteStreamWriterBuiltins.StreamMemberNode {
            /**
             * Nonzero once stream has been specialized; only bit 0 is ever set, so the fast path
             * compares the whole int with zero.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private StreamMemberNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Once active, the node still checks the receiver on every call; another type
                // drops to the slow path, which then throws.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof MultibyteStreamWriterObject arg0Value_) {
                    return stream(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * A receiver that is not a MultibyteStreamWriterObject raises
             * UnsupportedSpecializationException and leaves the state unchanged; a matching one
             * sets bit 0 and calls stream.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof MultibyteStreamWriterObject arg0Value_) {
                    state_0 = state_0 | 0b1; /* add-active stream(MultibyteStreamWriterObject) */
                    this.state_0_ = state_0;
                    return stream(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED while state_0_ is zero, otherwise MONOMORPHIC, because stream is the
             * only specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
