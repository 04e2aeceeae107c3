/*
 * Builds the nodes behind the reversed-iterator builtins: one factory each for advancing,
 * iterating, length hinting, reduce and setting state, collected by getFactories. Each factory is
 * a singleton that accepts only an empty argument list and returns a new node. Every node except
 * IterNodeGen keeps an int state_0_ whose low bits record which cases have already been seen.
 * execute tries only those cases, in a fixed order; when none applies it drops to the interpreter
 * and calls executeAndSpecialize, which tests the same guards again, sets the matching bit, caches
 * any helper node and runs the case. Higher bits of the same int, and of a separate data node for
 * one length-hint case, hold the state of inlined helper nodes.
 */
package com.oracle.graal.python.builtins.objects.reversed;

import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.iterator.PBuiltinIterator;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.SpecialMethodNames;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString.SubstringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the five factories; it has no instance state and only nested types plus one static
 * accessor.
 */
@GeneratedBy(ReversedBuiltins.class)
public final class ReversedBuiltinsFactory {

    /**
     * Order is Next, Iter, LengthHint, Reduce, SetState; each element is the shared singleton, so
     * repeated calls return lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NextNodeFactory.getInstance(), IterNodeFactory.getInstance(), LengthHintNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }

    /**
     * Produces NextNode instances; the node takes one argument, the iterator, and returns its next
     * element or the result of exhausted.
     */
    @GeneratedBy(ReversedBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<ReversedBuiltins.NextNode> {

        private NextNodeFactory() {
        }

        @Override
        public Class<ReversedBuiltins.NextNode> getNodeClass() {
            return ReversedBuiltins.NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node entry means execute receives exactly one argument besides the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameter types: the node is built without any constructor
            // arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReversedBuiltins.NextNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, because create has no parameters to pass
            // them to.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created once when the class loads and returned by every getInstance call.
         */
        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        public static NodeFactory<ReversedBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Marked never-default, so callers and caches may rely on a non-null node.
         */
        @NeverDefault
        public static ReversedBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(ReversedBuiltins.NextNode.class)
        public static final class NextNodeGen extends ReversedBuiltins.NextNode {

            /**
             * Gives the inlined profile atomic access to bit ranges of state_0_ without a field of
             * its own.
             */
            private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The profile is given bits 3 to 22 (offset 3, width 20), so it never overlaps the
             * three case bits 0 to 2; its node reference lives in next0_profile__field1_.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_NEXT0_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_UPDATER.subUpdater(3, 20), ReferenceField.create(MethodHandles.lookup(), "next0_profile__field1_", Node.class)));

            /**
             * Bit 0 means the exhausted-builtin-iterator case has run, bit 1 the sequence-iterator
             * case, bit 2 the string-iterator case; higher bits belong to the inlined profile.
             * Compilation-final, so compiled code treats the seen cases as constants until the
             * slow path rewrites them.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Cached __getitem__ slot caller for the sequence case; stays null until that case is
             * first taken.
             */
            @Child private LookupAndCallBinaryNode next0_callGetItem_;
            @Child @UnsafeAccessedField private Node next0_profile__field1_;
            /**
             * Cached substring node for the string case; stays null until that case is first
             * taken.
             */
            @Child private SubstringNode next1_substringNode_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // State is read once into a local so all checks below see the same bits even if
                // another thread specializes concurrently.
                int state_0 = state_0_;
                // A zero state means nothing has been seen yet, so every check is skipped and
                // control goes straight to specialization.
                if ((state_0 & 0b111) != 0) {
                    // Applies only to exhausted iterators; a non-exhausted PBuiltinIterator falls
                    // through to the typed cases below.
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PBuiltinIterator) {
                        PBuiltinIterator builtinIt = (PBuiltinIterator) arg0Value;
                        if (builtinIt.isExhausted()) {
                            return exhausted(builtinIt);
                        }
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PSequenceReverseIterator) {
                        PSequenceReverseIterator seqIt = (PSequenceReverseIterator) arg0Value;
                        LookupAndCallBinaryNode callGetItem = next0_callGetItem_;
                        // A null cache means the node has not yet been published for this case, so
                        // the slow path runs instead.
                        if (callGetItem != null) {
                            if (!seqIt.isExhausted()) {
                                Node inliningTarget = this;
                                // The inlined profile stores its state in this node, so this node
                                // is passed as the target that owns those bits.
                                return next(frameValue, seqIt, inliningTarget, callGetItem, INLINED_NEXT0_PROFILE);
                            }
                        }
                    }
                    // Mirrors the sequence case but for strings, passing only the cached substring
                    // node.
                    if ((state_0 & 0b100) != 0 && arg0Value instanceof PStringReverseIterator) {
                        PStringReverseIterator strIt = (PStringReverseIterator) arg0Value;
                        SubstringNode substringNode = next1_substringNode_;
                        if (substringNode != null) {
                            if (!strIt.isExhausted()) {
                                return next(strIt, substringNode);
                            }
                        }
                    }
                }
                // Reaching this point means the argument matched no case already seen; compiled
                // code is discarded so the new specialization can be included after recompilation.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Runs the guards in the same order as execute: an exhausted builtin iterator first,
             * then a live sequence iterator, then a live string iterator. The first match sets its
             * state bit, creates any cache it needs and returns that case's result.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((arg0Value instanceof PBuiltinIterator)) {
                    PBuiltinIterator builtinIt = (PBuiltinIterator) arg0Value;
                    if (builtinIt.isExhausted()) {
                        // The bit is stored before returning so later calls take the fast path for
                        // this case.
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return exhausted(builtinIt);
                    }
                }
                Node inliningTarget = null;
                if ((arg0Value instanceof PSequenceReverseIterator)) {
                    PSequenceReverseIterator seqIt = (PSequenceReverseIterator) arg0Value;
                    if (!seqIt.isExhausted()) {
                        inliningTarget = this;
                        // insert adopts the new node as a child of this one, so it takes part in
                        // node-tree operations such as replacement and frame access.
                        LookupAndCallBinaryNode callGetItem = this.insert(LookupAndCallBinaryNode.create(SpecialMethodSlot.GetItem));
                        // The cache must not be null, because a null field is read as not yet
                        // initialized in execute; a null here fails with the message describing
                        // that rule.
                        callGetItem = Objects.requireNonNull(callGetItem, "Specialization 'next(VirtualFrame, PSequenceReverseIterator, Node, LookupAndCallBinaryNode, IsBuiltinObjectProfile)' cache 'callGetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Ensures the fully built child is visible to other threads before the
                        // field that points to it, so a thread that sees the reference never sees
                        // a half-built node.
                        VarHandle.storeStoreFence();
                        next0_callGetItem_ = callGetItem;
                        // The field is written first and the bit second, so a thread that sees the
                        // bit also finds the cached node.
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return next(frameValue, seqIt, inliningTarget, callGetItem, INLINED_NEXT0_PROFILE);
                    }
                }
                if ((arg0Value instanceof PStringReverseIterator)) {
                    PStringReverseIterator strIt = (PStringReverseIterator) arg0Value;
                    if (!strIt.isExhausted()) {
                        SubstringNode substringNode = this.insert(SubstringNode.create());
                        substringNode = Objects.requireNonNull(substringNode, "Specialization 'next(PStringReverseIterator, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        next1_substringNode_ = substringNode;
                        this.state_0_ = state_0 = state_0 | 0b100;
                        return next(strIt, substringNode);
                    }
                }
                // Reached when no guard holds, for example an argument of some other type, or a
                // sequence or string iterator that is already exhausted but is not a
                // PBuiltinIterator.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0) {  // 0 or 1 bits set
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

    /**
     * Produces IterNode instances, which take one argument and carry no cached state.
     */
    @GeneratedBy(ReversedBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<ReversedBuiltins.IterNode> {

        private IterNodeFactory() {
        }

        @Override
        public Class<ReversedBuiltins.IterNode> getNodeClass() {
            return ReversedBuiltins.IterNode.class;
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
        public ReversedBuiltins.IterNode createNode(Object... arguments) {
            // Same contract as the other factories: only an empty argument array is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        public static NodeFactory<ReversedBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReversedBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(ReversedBuiltins.IterNode.class)
        public static final class IterNodeGen extends ReversedBuiltins.IterNode {

            private IterNodeGen() {
            }

            /**
             * No guards and no state: every argument goes to the static doGeneric, so this node
             * never falls back to the interpreter.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                return ReversedBuiltins.IterNode.doGeneric(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Always a single case, so it is reported as monomorphic even before the first
                // call.
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Produces LengthHintNode instances; the node takes the iterator and returns an int hint.
     */
    @GeneratedBy(ReversedBuiltins.LengthHintNode.class)
    public static final class LengthHintNodeFactory implements NodeFactory<ReversedBuiltins.LengthHintNode> {

        private LengthHintNodeFactory() {
        }

        @Override
        public Class<ReversedBuiltins.LengthHintNode> getNodeClass() {
            return ReversedBuiltins.LengthHintNode.class;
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
        public ReversedBuiltins.LengthHintNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final LengthHintNodeFactory LENGTH_HINT_NODE_FACTORY_INSTANCE = new LengthHintNodeFactory();

        public static NodeFactory<ReversedBuiltins.LengthHintNode> getInstance() {
            return LENGTH_HINT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReversedBuiltins.LengthHintNode create() {
            return new LengthHintNodeGen();
        }

        /**
         * Four cases: an exhausted builtin iterator, a live string iterator, a live sequence
         * iterator over a PSequence, and a live sequence iterator over anything else.
         */
        @GeneratedBy(ReversedBuiltins.LengthHintNode.class)
        public static final class LengthHintNodeGen extends ReversedBuiltins.LengthHintNode {

            /**
             * Shared by the case bits and the inlined length node; the size node of the fourth
             * case uses its own state field in LengthHint2Data.
             */
            private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined length node uses bits 4 to 8 (offset 4, width 5), just above the four
             * case bits 0 to 3, plus two reference fields declared below.
             */
            private static final SequenceNodes.LenNode INLINED_LENGTH_HINT1_LEN_NODE = SequenceNodesFactory.LenNodeGen.inline(InlineTarget.create(SequenceNodes.LenNode.class, STATE_UPDATER.subUpdater(4, 5), ReferenceField.create(MethodHandles.lookup(), "lengthHint1_lenNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lengthHint1_lenNode__field2_", Object.class)));
            /**
             * The handle is taken through LengthHint2Data.lookup_ because the field is private to
             * that nested class.
             */
            private static final InlineSupport.StateField LENGTH_HINT2_STATE_UPDATER = InlineSupport.StateField.create(LengthHint2Data.lookup_(), "lengthHint2_state_0_");
            /**
             * The size node needs more state than fits beside the case bits, so it uses two ranges
             * of the data node's own int, bits 0 to 17 and 18 to 21, plus seven reference fields
             * there.
             */
            private static final PyObjectSizeNode INLINED_LENGTH_HINT2_SIZE_NODE = PyObjectSizeNodeGen.inline(InlineTarget.create(PyObjectSizeNode.class, LENGTH_HINT2_STATE_UPDATER.subUpdater(0, 18), LENGTH_HINT2_STATE_UPDATER.subUpdater(18, 4), ReferenceField.create(LengthHint2Data.lookup_(), "lengthHint2_sizeNode__field2_", Object.class), ReferenceField.create(LengthHint2Data.lookup_(), "lengthHint2_sizeNode__field3_", Node.class), ReferenceField.create(LengthHint2Data.lookup_(), "lengthHint2_sizeNode__field4_", Node.class), ReferenceField.create(LengthHint2Data.lookup_(), "lengthHint2_sizeNode__field5_", Node.class), ReferenceField.create(LengthHint2Data.lookup_(), "lengthHint2_sizeNode__field6_", Node.class), ReferenceField.create(LengthHint2Data.lookup_(), "lengthHint2_sizeNode__field7_", Node.class), ReferenceField.create(LengthHint2Data.lookup_(), "lengthHint2_sizeNode__field8_", Node.class)));

            /**
             * Bit 0 is the exhausted case, bit 1 the string case, bit 2 the PSequence case and bit
             * 3 the non-PSequence case.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lengthHint1_lenNode__field1_;
            @CompilationFinal @UnsafeAccessedField private Object lengthHint1_lenNode__field2_;
            /**
             * Allocated only when the non-PSequence case is first taken, so iterators over
             * PSequence never pay for the size node's fields.
             */
            @Child private LengthHint2Data lengthHint2_cache;

            private LengthHintNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // 0b1111 covers the four case bits; the inlined length node's bits above them do
                // not count as a seen case.
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PBuiltinIterator) {
                        PBuiltinIterator builtinIt = (PBuiltinIterator) arg0Value;
                        if (builtinIt.isExhausted()) {
                            return exhausted(builtinIt);
                        }
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PStringReverseIterator) {
                        PStringReverseIterator strIt = (PStringReverseIterator) arg0Value;
                        if (!strIt.isExhausted()) {
                            return lengthHint(strIt);
                        }
                    }
                    // 0b1100 tests both sequence cases at once so the type check and cast happen
                    // once; each case then checks its own bit.
                    if ((state_0 & 0b1100) != 0 && arg0Value instanceof PSequenceReverseIterator) {
                        PSequenceReverseIterator seqIt = (PSequenceReverseIterator) arg0Value;
                        if ((state_0 & 0b100) != 0) {
                            // isPSequence splits the two sequence cases; they are complementary,
                            // so a live sequence iterator matches at most one of them.
                            if (!seqIt.isExhausted() && seqIt.isPSequence()) {
                                Node inliningTarget = this;
                                return lengthHint(seqIt, inliningTarget, INLINED_LENGTH_HINT1_LEN_NODE);
                            }
                        }
                        if ((state_0 & 0b1000) != 0) {
                            LengthHint2Data s3_ = lengthHint2_cache;
                            if (s3_ != null) {
                                if (!seqIt.isExhausted() && !seqIt.isPSequence()) {
                                    // The size node's state lives in the data node, so the data
                                    // node, not this node, is the inlining target.
                                    Node inliningTarget = s3_;
                                    return lengthHint(frameValue, seqIt, inliningTarget, INLINED_LENGTH_HINT2_SIZE_NODE);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Returns int, which execute boxes; the case order matches execute, so both paths pick
             * the same case for the same argument.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((arg0Value instanceof PBuiltinIterator)) {
                    PBuiltinIterator builtinIt = (PBuiltinIterator) arg0Value;
                    if (builtinIt.isExhausted()) {
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return exhausted(builtinIt);
                    }
                }
                // Unlike the other cases, the string case allocates nothing and only records its
                // bit.
                if ((arg0Value instanceof PStringReverseIterator)) {
                    PStringReverseIterator strIt = (PStringReverseIterator) arg0Value;
                    if (!strIt.isExhausted()) {
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return lengthHint(strIt);
                    }
                }
                if ((arg0Value instanceof PSequenceReverseIterator)) {
                    PSequenceReverseIterator seqIt = (PSequenceReverseIterator) arg0Value;
                    Node inliningTarget = null;
                    if (!seqIt.isExhausted() && seqIt.isPSequence()) {
                        inliningTarget = this;
                        this.state_0_ = state_0 = state_0 | 0b100;
                        return lengthHint(seqIt, inliningTarget, INLINED_LENGTH_HINT1_LEN_NODE);
                    }
                    // A second local is used for the fourth case because its inlining target is
                    // the data node, not this node.
                    Node inliningTarget1 = null;
                    if (!seqIt.isExhausted() && !seqIt.isPSequence()) {
                        // A fresh data node is built each time this case is specialized, so all
                        // the size node's state starts at zero inside it.
                        LengthHint2Data s3_ = this.insert(new LengthHint2Data());
                        inliningTarget1 = s3_;
                        // Publishes the initialized data node before the reference, just as for
                        // the cached children in NextNodeGen.
                        VarHandle.storeStoreFence();
                        lengthHint2_cache = s3_;
                        this.state_0_ = state_0 = state_0 | 0b1000;
                        return lengthHint(frameValue, seqIt, inliningTarget1, INLINED_LENGTH_HINT2_SIZE_NODE);
                    }
                }
                // For example, an exhausted string or sequence iterator that is not a
                // PBuiltinIterator matches no guard and ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the four case bits are counted; the same at-most-one-bit test as in
                // NextNodeGen picks the reported cost.
                if ((state_0 & 0b1111) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b1111) & ((state_0 & 0b1111) - 1)) == 0) {  // 0 or 1 bits set
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the state and reference fields of the size node used by the non-PSequence
             * case. It cannot be replaced, because the size node reaches its fields through this
             * exact instance.
             */
            @GeneratedBy(ReversedBuiltins.LengthHintNode.class)
            @DenyReplace
            private static final class LengthHint2Data extends Node implements SpecializationDataNode {

                /**
                 * Gives the updaters in LengthHintNodeGen private access to this class's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                /**
                 * Split by the two updaters into a range of 18 bits and a range of 4 bits for the
                 * inlined size node.
                 */
                @CompilationFinal @UnsafeAccessedField private int lengthHint2_state_0_;
                @CompilationFinal @UnsafeAccessedField private Object lengthHint2_sizeNode__field2_;
                @Child @UnsafeAccessedField private Node lengthHint2_sizeNode__field3_;
                @Child @UnsafeAccessedField private Node lengthHint2_sizeNode__field4_;
                @Child @UnsafeAccessedField private Node lengthHint2_sizeNode__field5_;
                @Child @UnsafeAccessedField private Node lengthHint2_sizeNode__field6_;
                @Child @UnsafeAccessedField private Node lengthHint2_sizeNode__field7_;
                @Child @UnsafeAccessedField private Node lengthHint2_sizeNode__field8_;

                LengthHint2Data() {
                }

                @Override
                public NodeCost getCost() {
                    // The data node only holds state, so it adds no cost of its own.
                    return NodeCost.NONE;
                }
            }
        }

    }

    /**
     * Produces ReduceNode instances; the node takes a reversed iterator and returns its reduce
     * result.
     */
    @GeneratedBy(ReversedBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReversedBuiltins.ReduceNode> {

        private ReduceNodeFactory() {
        }

        @Override
        public Class<ReversedBuiltins.ReduceNode> getNodeClass() {
            return ReversedBuiltins.ReduceNode.class;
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
        public ReversedBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        public static NodeFactory<ReversedBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReversedBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(ReversedBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReversedBuiltins.ReduceNode {

            /**
             * Shared by the three case bits and by the inlined class lookup, which all three cases
             * use.
             */
            private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The class lookup is given bits 3 to 19 (offset 3, width 17) and one reference field,
             * and every case passes this node as its target, so its state is shared whichever case
             * runs.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_UPDATER.subUpdater(3, 17), ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));

            /**
             * Bit 0 is the string case, bit 1 the PSequence case and bit 2 the case that calls
             * __reduce__ on a non-PSequence.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getClassNode_field1_;
            /**
             * Cached __reduce__ caller; only the non-PSequence case uses it.
             */
            @Child private LookupAndCallUnaryNode reduce2_callReduce_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b111) != 0) {
                    // Unlike next and length hint, reduce has no exhausted guard, so string
                    // iterators match here in any state.
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PStringReverseIterator) {
                        PStringReverseIterator strIt = (PStringReverseIterator) arg0Value;
                        Node inliningTarget = this;
                        return reduce(strIt, inliningTarget, INLINED_GET_CLASS_NODE);
                    }
                    // 0b110 tests both sequence cases so the type check and cast are shared.
                    if ((state_0 & 0b110) != 0 && arg0Value instanceof PSequenceReverseIterator) {
                        PSequenceReverseIterator seqIt = (PSequenceReverseIterator) arg0Value;
                        if ((state_0 & 0b10) != 0) {
                            // The two sequence cases are complementary, so every sequence iterator
                            // has exactly one valid case here.
                            if (seqIt.isPSequence()) {
                                Node inliningTarget = this;
                                return reduce(seqIt, inliningTarget, INLINED_GET_CLASS_NODE);
                            }
                        }
                        if ((state_0 & 0b100) != 0) {
                            LookupAndCallUnaryNode callReduce = reduce2_callReduce_;
                            // As in NextNodeGen, a null cache sends the call through the slow
                            // path.
                            if (callReduce != null) {
                                if (!seqIt.isPSequence()) {
                                    Node inliningTarget = this;
                                    return reduce(frameValue, seqIt, inliningTarget, callReduce, INLINED_GET_CLASS_NODE);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Every reversed string or sequence iterator matches one case here, so only other
             * argument types reach the exception at the end.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if ((arg0Value instanceof PStringReverseIterator)) {
                    PStringReverseIterator strIt = (PStringReverseIterator) arg0Value;
                    inliningTarget = this;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return reduce(strIt, inliningTarget, INLINED_GET_CLASS_NODE);
                }
                if ((arg0Value instanceof PSequenceReverseIterator)) {
                    PSequenceReverseIterator seqIt = (PSequenceReverseIterator) arg0Value;
                    inliningTarget = null;
                    if (seqIt.isPSequence()) {
                        inliningTarget = this;
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return reduce(seqIt, inliningTarget, INLINED_GET_CLASS_NODE);
                    }
                    // Reset so the target is set only on the branch that actually runs.
                    inliningTarget = null;
                    if (!seqIt.isPSequence()) {
                        inliningTarget = this;
                        // The caller looks up __reduce__ by name rather than through a slot.
                        LookupAndCallUnaryNode callReduce = this.insert(LookupAndCallUnaryNode.create(SpecialMethodNames.T___REDUCE__));
                        // Null is rejected because execute reads a null cache as uninitialized.
                        callReduce = Objects.requireNonNull(callReduce, "Specialization 'reduce(VirtualFrame, PSequenceReverseIterator, Node, LookupAndCallUnaryNode, GetClassNode)' cache 'callReduce' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        reduce2_callReduce_ = callReduce;
                        // Set after the field so a reader that sees bit 2 finds the cached caller.
                        this.state_0_ = state_0 = state_0 | 0b100;
                        return reduce(frameValue, seqIt, inliningTarget, callReduce, INLINED_GET_CLASS_NODE);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the three case bits decide the cost; the class-lookup bits above them are
                // ignored.
                if ((state_0 & 0b111) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0) {  // 0 or 1 bits set
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

    /**
     * Produces SetStateNode instances; the node takes the iterator and the new state value.
     */
    @GeneratedBy(ReversedBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<ReversedBuiltins.SetStateNode> {

        private SetStateNodeFactory() {
        }

        @Override
        public Class<ReversedBuiltins.SetStateNode> getNodeClass() {
            return ReversedBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: execute takes the iterator and the state argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReversedBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        public static NodeFactory<ReversedBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReversedBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        @GeneratedBy(ReversedBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends ReversedBuiltins.SetStateNode {

            /**
             * Shared by the single case bit and the inlined size conversion.
             */
            private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The conversion node is given bits 1 to 5 (offset 1, width 5), just above case bit 0,
             * and two reference fields.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, STATE_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));

            /**
             * Bit 0 records that the builtin-iterator case has run; bits 1 to 5 belong to the
             * inlined conversion node.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node asSizeNode__field1_;
            @Child @UnsafeAccessedField private Node asSizeNode__field2_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Only one case exists, so no combined mask is needed; the state value is passed
                // on unchecked for the case method to convert.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PBuiltinIterator) {
                    PBuiltinIterator builtinIt = (PBuiltinIterator) arg0Value;
                    Node inliningTarget = this;
                    return setState(frameValue, builtinIt, arg1Value, inliningTarget, INLINED_AS_SIZE_NODE);
                }
                // Reached on the first call, or whenever the first argument is not a
                // PBuiltinIterator.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                // No guard other than the type, so every PBuiltinIterator is accepted whatever its
                // exhausted state.
                if ((arg0Value instanceof PBuiltinIterator)) {
                    PBuiltinIterator builtinIt = (PBuiltinIterator) arg0Value;
                    inliningTarget = this;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return setState(frameValue, builtinIt, arg1Value, inliningTarget, INLINED_AS_SIZE_NODE);
                }
                // One null per argument, matching the two entries of the execution signature.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With a single case bit, the node is either not yet used or monomorphic; it can
                // never be polymorphic.
                if ((state_0 & 0b1) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
}
