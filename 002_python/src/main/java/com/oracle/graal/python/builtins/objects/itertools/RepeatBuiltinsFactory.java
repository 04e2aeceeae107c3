/*
 * Supplies factories that build the nodes behind five one-argument built-ins of PRepeat:
 * iteration, next, length hint, reduce and repr. getFactories hands out the five singleton
 * factories as a list. Each factory's create builds a fresh node whose execute first checks the
 * case bits that earlier calls recorded in state_0_ and, on a match, calls the matching inherited
 * method directly. When no recorded case matches, execution drops to the interpreter, which
 * invalidates compiled code. executeAndSpecialize then picks the case from the receiver type and
 * the sign of getCnt(), records its bit and runs it; a receiver that is not a PRepeat raises
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsObjectNode;
import com.oracle.graal.python.lib.PyObjectReprAsObjectNodeGen;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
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

/**
 * Holds only static members: the list accessor and one nested factory class per built-in.
 */
@GeneratedBy(RepeatBuiltins.class)
public final class RepeatBuiltinsFactory {

    /**
     * @see RepeatBuiltins.IterNode
     * @see RepeatBuiltins.NextNode
     * @see RepeatBuiltins.LengthHintNode
     * @see RepeatBuiltins.ReduceNode
     * @see RepeatBuiltins.ReprNode
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        // The list order fixes the order in which callers see the factories; every element is a
        // shared singleton, so repeated calls yield the same factory objects.
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), LengthHintNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), ReprNodeFactory.getInstance());
    }

    /**
     * Stateless factory for the iteration node; the private constructor leaves INSTANCE as its
     * only object.
     */
    @GeneratedBy(RepeatBuiltins.IterNode.class)
    @SuppressWarnings("unused")
    public static final class IterNodeFactory implements NodeFactory<RepeatBuiltins.IterNode> {

        private IterNodeFactory() {
        }

        @Override
        public RepeatBuiltins.IterNode createNode(Object... arguments) {
            // Only an empty argument list is accepted, matching the single empty signature that
            // getNodeSignatures reports; any argument at all is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<RepeatBuiltins.IterNode> getNodeClass() {
            return RepeatBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public static NodeFactory<RepeatBuiltins.IterNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static RepeatBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(RepeatBuiltins.IterNode.class)
        public static final class IterNodeGen extends RepeatBuiltins.IterNode {

            /**
             * Bit 0 is set once a PRepeat receiver has been seen. The field is compilation-final,
             * so compiled code treats it as a constant and must be invalidated before it changes.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Fast path: with the bit recorded and a PRepeat receiver, iter runs with no
                // further checks.
                if (state_0 != 0 /* is-active iter */ && (selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    return iter(selfValue_);
                }
                // Any miss leaves compiled code so that the state can be rewritten, then
                // specializes in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if ((selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    // The bit is written before iter is called, so the next execute takes the fast
                    // path even if this call throws.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active iter */;
                    return iter(selfValue_);
                }
                // Only a non-PRepeat receiver reaches here; the single null entry stands for the
                // one operand, which has no child node to report.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero means no call has specialized yet; with only one possible bit, any other
                // value is monomorphic.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        /**
         * Built once when the class initializes and returned by every getInstance call.
         */
        private static final IterNodeFactory INSTANCE = new IterNodeFactory();
    }

    @GeneratedBy(RepeatBuiltins.NextNode.class)
    @SuppressWarnings("unused")
    public static final class NextNodeFactory implements NodeFactory<RepeatBuiltins.NextNode> {

        private NextNodeFactory() {
        }

        @Override
        public RepeatBuiltins.NextNode createNode(Object... arguments) {
            // Same contract as the other factories: zero arguments or an IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<RepeatBuiltins.NextNode> getNodeClass() {
            return RepeatBuiltins.NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public static NodeFactory<RepeatBuiltins.NextNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static RepeatBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(RepeatBuiltins.NextNode.class)
        public static final class NextNodeGen extends RepeatBuiltins.NextNode {

            /**
             * Bits 0, 1 and 2 mark the positive, zero and negative count cases seen so far.
             * Several bits can be set at once when one node meets repeats with counts of different
             * signs.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active next */ && (selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    // Each guard pairs a recorded bit with a fresh getCnt() test. A node
                    // specialized only for count 3 therefore still re-enters specialization when
                    // it later sees count 0, rather than calling nextPos on it.
                    if ((state_0 & 0b1) != 0 /* is-active nextPos(PRepeat) */ && selfValue_.getCnt() > 0) {
                        return nextPos(selfValue_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active nextZero(PRepeat) */ && selfValue_.getCnt() == 0) {
                        return nextZero(selfValue_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active nextNeg(PRepeat) */ && selfValue_.getCnt() < 0) {
                        return nextNeg(selfValue_);
                    }
                }
                // Reached on the first call, when a new count sign turns up, or when the receiver
                // is not a PRepeat.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if ((selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    // The three tests cover every int count, so a PRepeat receiver always finds a
                    // case. Bits are only ever added here, never cleared.
                    if (selfValue_.getCnt() > 0) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active nextPos(PRepeat) */;
                        return nextPos(selfValue_);
                    }
                    if (selfValue_.getCnt() == 0) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active nextZero(PRepeat) */;
                        return nextZero(selfValue_);
                    }
                    if (selfValue_.getCnt() < 0) {
                        state_0 = state_0_ = state_0 | 0b100 /* add-active nextNeg(PRepeat) */;
                        return nextNeg(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // state & (state - 1) clears the lowest set bit, so zero means exactly one case is
                // active. For example, 0b100 gives 0b100 & 0b011 = 0, which is monomorphic; 0b101
                // gives 0b101 & 0b100 = 0b100, which is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        /**
         * Singleton returned by getInstance.
         */
        private static final NextNodeFactory INSTANCE = new NextNodeFactory();
    }

    @GeneratedBy(RepeatBuiltins.LengthHintNode.class)
    @SuppressWarnings("unused")
    public static final class LengthHintNodeFactory implements NodeFactory<RepeatBuiltins.LengthHintNode> {

        private LengthHintNodeFactory() {
        }

        @Override
        public RepeatBuiltins.LengthHintNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<RepeatBuiltins.LengthHintNode> getNodeClass() {
            return RepeatBuiltins.LengthHintNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public static NodeFactory<RepeatBuiltins.LengthHintNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static RepeatBuiltins.LengthHintNode create() {
            return new LengthHintNodeGen();
        }

        @GeneratedBy(RepeatBuiltins.LengthHintNode.class)
        public static final class LengthHintNodeGen extends RepeatBuiltins.LengthHintNode {

            /**
             * Bit 0 marks counts of zero or more and bit 1 marks negative counts.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private LengthHintNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active lengthHint */ && (selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    // A count of zero goes to hintPos here, unlike NextNodeGen, which gives zero
                    // its own case.
                    if ((state_0 & 0b1) != 0 /* is-active hintPos(PRepeat) */ && selfValue_.getCnt() >= 0) {
                        return hintPos(selfValue_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active hintNeg(PRepeat) */ && selfValue_.getCnt() < 0) {
                        return hintNeg(selfValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if ((selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    // Since >= 0 and < 0 cover every int, the throw below is reached only for a
                    // receiver that is not a PRepeat.
                    if (selfValue_.getCnt() >= 0) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active hintPos(PRepeat) */;
                        return hintPos(selfValue_);
                    }
                    if (selfValue_.getCnt() < 0) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active hintNeg(PRepeat) */;
                        return hintNeg(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        /**
         * Singleton returned by getInstance.
         */
        private static final LengthHintNodeFactory INSTANCE = new LengthHintNodeFactory();
    }

    @GeneratedBy(RepeatBuiltins.ReduceNode.class)
    @SuppressWarnings("unused")
    public static final class ReduceNodeFactory implements NodeFactory<RepeatBuiltins.ReduceNode> {

        private ReduceNodeFactory() {
        }

        @Override
        public RepeatBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<RepeatBuiltins.ReduceNode> getNodeClass() {
            return RepeatBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public static NodeFactory<RepeatBuiltins.ReduceNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static RepeatBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(RepeatBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends RepeatBuiltins.ReduceNode {

            /**
             * One int holds both this node's two case bits and the state of the inlined
             * GetClassNode.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The GetClassNode is stored inline rather than as its own child node. It gets 17
             * state bits starting at bit 2 of state_0_, just above the two case bits, plus the
             * getClass_field1_ child slot. Being static, this one instance serves every
             * ReduceNodeGen and reads its per-node data through the node passed as inliningTarget.
             */
            private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[] {STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined GetClassNode and reached only through the field list
             * given to it.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClass_field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Masking with 0b11 reads only the case bits, so higher bits used by the inlined
                // GetClassNode never count as an active case.
                if ((state_0 & 0b11) != 0 /* is-active reduce */ && (selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active reducePos(PRepeat, Node, GetClassNode) */ && selfValue_.getCnt() >= 0) {
                        // this is passed as inliningTarget so that the shared inlined node finds
                        // its state in this node's fields.
                        Node inliningTarget = this;
                        return reducePos(selfValue_, inliningTarget, INLINED_GET_CLASS);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active reduceNeg(PRepeat, Node, GetClassNode) */ && selfValue_.getCnt() < 0) {
                        Node inliningTarget1 = this;
                        return reduceNeg(selfValue_, inliningTarget1, INLINED_GET_CLASS);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if ((selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    // Each inliningTarget is this only when its own guard holds, and the next test
                    // repeats that guard, so a null target is never passed on.
                    Node inliningTarget;
                    if (selfValue_.getCnt() >= 0) {
                        inliningTarget = this;
                    } else {
                        inliningTarget = null;
                    }
                    if (selfValue_.getCnt() >= 0) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active reducePos(PRepeat, Node, GetClassNode) */;
                        return reducePos(selfValue_, inliningTarget, INLINED_GET_CLASS);
                    }
                    Node inliningTarget1;
                    if (selfValue_.getCnt() < 0) {
                        inliningTarget1 = this;
                    } else {
                        inliningTarget1 = null;
                    }
                    if (selfValue_.getCnt() < 0) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active reduceNeg(PRepeat, Node, GetClassNode) */;
                        return reduceNeg(selfValue_, inliningTarget1, INLINED_GET_CLASS);
                    }
                }
                // Reached only for a receiver that is not a PRepeat, since >= 0 and < 0 cover
                // every count.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the two low bits are case flags: 0b01 or 0b10 alone is monomorphic, and
                // 0b11 is polymorphic.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b11) == 0b1 /* is-only-active reducePos(PRepeat, Node, GetClassNode) */ || (state_0 & 0b11) == 0b10 /* is-only-active reduceNeg(PRepeat, Node, GetClassNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        /**
         * Singleton returned by getInstance.
         */
        private static final ReduceNodeFactory INSTANCE = new ReduceNodeFactory();
    }

    @GeneratedBy(RepeatBuiltins.ReprNode.class)
    @SuppressWarnings("unused")
    public static final class ReprNodeFactory implements NodeFactory<RepeatBuiltins.ReprNode> {

        private ReprNodeFactory() {
        }

        @Override
        public RepeatBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<RepeatBuiltins.ReprNode> getNodeClass() {
            return RepeatBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public static NodeFactory<RepeatBuiltins.ReprNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static RepeatBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(RepeatBuiltins.ReprNode.class)
        public static final class ReprNodeGen extends RepeatBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Same layout as in ReduceNodeGen: the GetClassNode takes bits 2 to 18 of state_0_,
             * above the two case bits.
             */
            private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[] {STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field1_", Node.class)}));
            /**
             * The attribute lookup takes the 2 bits starting at bit 19 of state_0_, plus two child
             * slots.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, new InlineSupport.InlinableField[] {STATE_0_UPDATER.subUpdater(19, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr_field2_", Node.class)}));
            /**
             * The repr node needs 23 bits. After bits 0 to 28 of state_0_ are assigned, only 3
             * remain, so it gets its own int, state_1_, starting at bit 0, plus five child slots.
             */
            private static final PyObjectReprAsObjectNode INLINED_REPR = PyObjectReprAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsObjectNode.class, new InlineSupport.InlinableField[] {STATE_1_UPDATER.subUpdater(0, 23), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr_field5_", Node.class)}));
            /**
             * The string cast takes the 8 bits starting at bit 21, which leaves bits 0 to 28 of
             * state_0_ assigned.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_TRUFFLE_STRING = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[] {STATE_0_UPDATER.subUpdater(21, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleString_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleString_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleString_field3_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Holds only the inlined repr node's state; this class reaches it only through
             * STATE_1_UPDATER.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Child slots owned by the inlined nodes, reached through the updaters and field lists
             * above rather than by name in this class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClass_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr_field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr_field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr_field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleString_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleString_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleString_field3_;
            /**
             * One formatter node shared by both cases. It stays null until the first
             * specialization creates it, and execute treats null as not ready.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode formatter;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // As in ReduceNodeGen, only the two low bits are tested because the higher bits
                // belong to the inlined nodes.
                if ((state_0 & 0b11) != 0 /* is-active repr */ && (selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active reprPos(VirtualFrame, PRepeat, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode) */) {
                        StringUtils.SimpleTruffleStringFormatNode formatter_ = (formatter);
                        // The null check keeps a recorded bit from being used before the formatter
                        // is published; on null the call falls back to specialization.
                        if (formatter_ != null && selfValue_.getCnt() >= 0) {
                            Node inliningTarget = this;
                            return reprPos(frameValue, selfValue_, inliningTarget, INLINED_GET_CLASS, INLINED_GET_ATTR, INLINED_REPR, INLINED_CAST_TO_TRUFFLE_STRING, formatter_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active reprNeg(VirtualFrame, PRepeat, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode) */) {
                        StringUtils.SimpleTruffleStringFormatNode formatter_1 = (formatter);
                        // Same pattern for negative counts, reading the same formatter field.
                        if (formatter_1 != null && selfValue_.getCnt() < 0) {
                            Node inliningTarget1 = this;
                            return reprNeg(frameValue, selfValue_, inliningTarget1, INLINED_GET_CLASS, INLINED_GET_ATTR, INLINED_REPR, INLINED_CAST_TO_TRUFFLE_STRING, formatter_1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Both reprPos and reprNeg yield a TruffleString here, which execute returns as
             * Object.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if ((selfValue instanceof PRepeat)) {
                    PRepeat selfValue_ = (PRepeat) selfValue;
                    Node inliningTarget;
                    if (selfValue_.getCnt() >= 0) {
                        inliningTarget = this;
                    } else {
                        inliningTarget = null;
                    }
                    Node inliningTarget1;
                    if (selfValue_.getCnt() < 0) {
                        inliningTarget1 = this;
                    } else {
                        inliningTarget1 = null;
                    }
                    // If the negative case already created the formatter, it is reused, so both
                    // cases share one child.
                    if (selfValue_.getCnt() >= 0) {
                        // the formatter is shared between both specializations
                        StringUtils.SimpleTruffleStringFormatNode formatter__shared = (this.formatter);
                        StringUtils.SimpleTruffleStringFormatNode formatter_;
                        if (formatter__shared != null) {
                            formatter_ = formatter__shared;
                        } else {
                            // insert adopts the new node into this node's tree before it is first
                            // used.
                            formatter_ = (this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create())));
                            if (formatter_ == null) {
                                throw new IllegalStateException("Specialization 'reprPos(VirtualFrame, PRepeat, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The store-store fence orders the formatter's construction before the
                        // field write that publishes it, so a thread that reads a non-null
                        // formatter sees a fully built node.
                        if (this.formatter == null) {
                            VarHandle.storeStoreFence();
                            this.formatter = formatter_;
                        }
                        // The bit is set only after the formatter is stored, so this thread never
                        // records the case while the formatter is still null.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active reprPos(VirtualFrame, PRepeat, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode) */;
                        return reprPos(frameValue, selfValue_, inliningTarget, INLINED_GET_CLASS, INLINED_GET_ATTR, INLINED_REPR, INLINED_CAST_TO_TRUFFLE_STRING, formatter_);
                    }
                    // Same steps as the count >= 0 branch, with the same formatter field and error
                    // rule.
                    if (selfValue_.getCnt() < 0) {
                        StringUtils.SimpleTruffleStringFormatNode formatter_1_shared = (this.formatter);
                        StringUtils.SimpleTruffleStringFormatNode formatter_1;
                        if (formatter_1_shared != null) {
                            formatter_1 = formatter_1_shared;
                        } else {
                            formatter_1 = (this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create())));
                            if (formatter_1 == null) {
                                throw new IllegalStateException("Specialization 'reprNeg(VirtualFrame, PRepeat, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.formatter == null) {
                            VarHandle.storeStoreFence();
                            this.formatter = formatter_1;
                        }
                        state_0 = state_0_ = state_0 | 0b10 /* add-active reprNeg(VirtualFrame, PRepeat, Node, GetClassNode, PyObjectGetAttr, PyObjectReprAsObjectNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode) */;
                        return reprNeg(frameValue, selfValue_, inliningTarget1, INLINED_GET_CLASS, INLINED_GET_ATTR, INLINED_REPR, INLINED_CAST_TO_TRUFFLE_STRING, formatter_1);
                    }
                }
                // Reached only for a non-PRepeat receiver, since the two count tests cover every
                // int.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the case bits matter; higher bits belong to the inlined nodes.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                int count1_ = 0;
                // Counts the set case bits: 0b01 or 0b10 gives one, which is monomorphic, while
                // 0b11 gives two, which is polymorphic.
                count1_ = count1_ + Integer.bitCount((state_0 & 0b11) & (state_0 & 0b11));
                if (count1_ == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        /**
         * Singleton returned by getInstance.
         */
        private static final ReprNodeFactory INSTANCE = new ReprNodeFactory();
    }

}
