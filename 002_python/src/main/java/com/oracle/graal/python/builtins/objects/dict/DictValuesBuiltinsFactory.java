/*
 * Provides node factories for four builtins that work on dict view objects: a mapping accessor, a
 * length query, a forward iterator and a reverse iterator. Each factory is a singleton that builds
 * one node class and checks the arguments passed to createNode against the one shape it supports.
 * Each node keeps an int state word in which bit 0 records that its only specialization is active.
 * On the first call the node takes executeAndSpecialize, which checks the argument type, sets the
 * bit and runs the operation; later calls use the fast path while the bit is set and the type
 * still matches. The length and iterator nodes embed shared, statically created hashing-storage
 * nodes that keep their state in higher bits of that same word and their child in a field of the
 * owning node.
 */
package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.DictValuesBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.dict.DictValuesBuiltins.LenNode;
import com.oracle.graal.python.builtins.objects.dict.DictValuesBuiltins.MappingNode;
import com.oracle.graal.python.builtins.objects.dict.DictValuesBuiltins.ReversedNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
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
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

/**
 * Groups the four factories; getFactories at the end exposes them as one list.
 */
@GeneratedBy(DictValuesBuiltins.class)
public final class DictValuesBuiltinsFactory {
    /**
     * Builds nodes that receive their single value directly as an execute parameter, so
     * construction takes no child nodes.
     */
    @GeneratedBy(DictValuesBuiltins.MappingNode.class)
    static final class MappingNodeFactory implements NodeFactory<MappingNode> {

        private static final MappingNodeFactory MAPPING_NODE_FACTORY_INSTANCE = new MappingNodeFactory();

        private MappingNodeFactory() {
        }

        @Override
        public Class<MappingNode> getNodeClass() {
            return MappingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the single value that execute receives after the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, which is why createNode accepts only an empty
            // argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MappingNode createNode(Object... arguments) {
            // Only the empty argument array matches the declared signature; any other count is
            // rejected rather than ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException(
                    "Invalid create signature.");
        }

        static NodeFactory<MappingNode> getInstance() {
            return MAPPING_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new, unspecialized node with its state word at zero.
         */
        @NeverDefault
        public static MappingNode create() {
            return new MappingNodeGen();
        }

        @GeneratedBy(DictValuesBuiltins.MappingNode.class)
        static final class MappingNodeGen extends MappingNode {

            /**
             * Zero until the first successful call, and nonzero afterwards; compiled code treats
             * it as a constant, so it may only change after invalidation.
             */
            @CompilationFinal private int state_0_;

            private MappingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                    Object arg0Value) {
                int state_0 = state_0_;
                // Any nonzero state means the PDictView case was taken before, so the type check
                // alone decides the fast path.
                if ((state_0 != 0)) {
                    if ((arg0Value instanceof PDictView)) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        return mapping(arg0Value_);
                    }

                }
                // Compiled code that assumed the old state is discarded before the state can
                // change; without this, compiled code would keep running on a stale state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * A PDictView argument sets bit 0 and is handled at once. Any other value, including
             * null because instanceof is false for it, throws and leaves the state unchanged, so
             * the next call tries again.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if ((arg0Value instanceof PDictView)) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return mapping(arg0Value_);
                }
                // The array holds null because no child node produced the value; it was passed in
                // directly.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Only two cost levels exist, since each node has exactly one specialization.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Unlike the other three factories, these nodes read their argument through a ReadArgumentNode
     * child, so creation takes an array of readers.
     */
    @GeneratedBy(DictValuesBuiltins.LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<LenNode> {

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        private LenNodeFactory() {
        }

        @Override
        public Class<LenNode> getNodeClass() {
            return LenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public LenNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either null or a ReadArgumentNode array; null is
            // passed on to create unchanged.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException(
                    "Invalid create signature.");
        }

        public static NodeFactory<LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LenNode create(
                ReadArgumentNode[] arguments) {
            return new LenNodeGen(arguments);
        }

        @GeneratedBy(DictValuesBuiltins.LenNode.class)
        public static final class LenNodeGen extends LenNode {

            /**
             * Gives static helpers access to this class's state_0_, so inlined nodes can store
             * their own bits in it.
             */
            private static final InlineSupport.StateField STATE_0_LenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The length node is inlined into bits 1 to 4 of state_0_ (offset 1, width 4) and into
             * the lenNode__field1_ child slot. Bit 0 stays reserved for this node's own flag. The
             * static instance is shared by all nodes of this class and finds the per-node data
             * through the inlining target passed at each call.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_LenNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            @Child private ReadArgumentNode arguments0_;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lenNode__field1_;

            private LenNodeGen(ReadArgumentNode[] arguments) {
                // Only the first reader is kept; a null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The argument is evaluated before the state is checked, so it is read once
                // whether the fast path or the specializer ends up using it.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                // Only bit 0 is tested, because bits 1 to 4 belong to the inlined length node and
                // may be set independently.
                if ((state_0 & 0b1) != 0 /* is-active */) {
                    if ((arguments0Value_ instanceof PDictView)) {
                        PDictView arguments0Value__ = (PDictView) arguments0Value_;
                        // Passing this as the target lets the shared static length node read and
                        // write the bits and child field that belong to this particular node.
                        Node inliningTarget__ = this;
                        return LenNode.run(arguments0Value__, inliningTarget__, INLINED_LEN_NODE_);
                    }

                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Takes the already evaluated value, so the argument child is not run a second time
             * when specializing.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((arguments0Value instanceof PDictView)) {
                    PDictView arguments0Value_ = (PDictView) arguments0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return LenNode.run(arguments0Value_, inliningTarget__, INLINED_LEN_NODE_);
                }
                // The reader child is reported as the source of the rejected value, which tells
                // the error which argument was wrong.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bit 0 alone reflects this node's specialization; state held by the inlined node
                // does not affect the reported cost.
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Builds iterator nodes that accept only values views, a narrower type than the PDictView
     * accepted by the mapping and length nodes.
     */
    @GeneratedBy(DictValuesBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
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
        public IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException(
                    "Invalid create signature.");
        }

        public static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(DictValuesBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            private static final InlineSupport.StateField STATE_0_IterNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Length state takes bits 1 to 4, as in the length node.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_IterNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            /**
             * Iterator state takes bits 5 to 8 (offset 5, width 4), right after the length bits.
             * The two ranges must not overlap, because both share state_0_ with the node's own
             * flag in bit 0.
             */
            private static final HashingStorageNodes.HashingStorageGetIterator INLINED_GET_ITERATOR_ = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, STATE_0_IterNode_UPDATER.subUpdater(5, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterator__field1_", Node.class)));
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lenNode__field1_;
            /**
             * Child slot owned by the inlined iterator node; it is reached only through
             * INLINED_GET_ITERATOR_, not read directly here.
             */
            @Child @UnsafeAccessedField private Node getIterator__field1_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                    Object arg0Value) {
                int state_0 = state_0_;
                if (((state_0 & 0b1) != 0)) {
                    // Other dict views, such as a keys view, fail this check and go to the
                    // specializer, which throws for them.
                    if ((arg0Value instanceof PDictView.PDictValuesView)) {
                        PDictView.PDictValuesView arg0Value_ = (PDictView.PDictValuesView) arg0Value;
                        Node inliningTarget__ = this;
                        // Both inlined nodes are handed to the operation, which uses them against
                        // this node's state and child fields.
                        return doPDictValuesView(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_ITERATOR_);
                    }

                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((arg0Value instanceof PDictView.PDictValuesView)) {
                    PDictView.PDictValuesView arg0Value_ = (PDictView.PDictValuesView) arg0Value;
                    inliningTarget__ = this;
                    // Sets only bit 0; the inlined nodes update their own bit ranges when they
                    // run.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doPDictValuesView(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_ITERATOR_);
                }
                // No child node produced the value, so the reported node array holds null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Mirrors the iterator factory, but the node it builds yields values in reverse order through
     * a reverse-iterator node.
     */
    @GeneratedBy(DictValuesBuiltins.ReversedNode.class)
    public static final class ReversedNodeFactory implements NodeFactory<ReversedNode> {

        private static final ReversedNodeFactory REVERSED_NODE_FACTORY_INSTANCE = new ReversedNodeFactory();

        private ReversedNodeFactory() {
        }

        @Override
        public Class<ReversedNode> getNodeClass() {
            return ReversedNode.class;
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
        public ReversedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException(
                    "Invalid create signature.");
        }

        public static NodeFactory<ReversedNode> getInstance() {
            return REVERSED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReversedNode create() {
            return new ReversedNodeGen();
        }

        @GeneratedBy(DictValuesBuiltins.ReversedNode.class)
        public static final class ReversedNodeGen extends ReversedNode {

            private static final InlineSupport.StateField STATE_0_ReversedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Same bit 1 to 4 layout for the length node as in the other classes.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_ReversedNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            /**
             * The reverse iterator takes bits 5 to 8 and its own child slot, matching the forward
             * iterator's layout so the state word is split the same way.
             */
            private static final HashingStorageNodes.HashingStorageGetReverseIterator INLINED_GET_REVERSE_ITER_ = HashingStorageNodesFactory.HashingStorageGetReverseIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetReverseIterator.class, STATE_0_ReversedNode_UPDATER.subUpdater(5, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getReverseIter__field1_", Node.class)));
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lenNode__field1_;
            @Child @UnsafeAccessedField private Node getReverseIter__field1_;

            private ReversedNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                    Object arg0Value) {
                int state_0 = state_0_;
                // Bit 0 is tested alone, because bits 1 to 8 are owned by the two inlined nodes.
                if (((state_0 & 0b1) != 0)) {
                    if ((arg0Value instanceof PDictView.PDictValuesView)) {
                        PDictView.PDictValuesView arg0Value_ = (PDictView.PDictValuesView) arg0Value;
                        Node inliningTarget__ = this;
                        return doPDictValuesView(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_REVERSE_ITER_);
                    }

                }
                // Type mismatches on an active node also land here, discarding compiled code
                // before the specializer runs.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((arg0Value instanceof PDictView.PDictValuesView)) {
                    PDictView.PDictValuesView arg0Value_ = (PDictView.PDictValuesView) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doPDictValuesView(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_REVERSE_ITER_);
                }
                // Reached for any argument that is not a values view; the state stays unchanged,
                // so a later valid call can still specialize.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The cost depends only on the node's own flag bit.
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Returns the four singletons in a fixed order (mapping, len, iter, reversed); the list comes
     * from Arrays.asList, so it cannot grow or shrink.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(MappingNodeFactory.getInstance(),
                LenNodeFactory.getInstance(),
                IterNodeFactory.getInstance(),
                ReversedNodeFactory.getInstance());
    }
}
