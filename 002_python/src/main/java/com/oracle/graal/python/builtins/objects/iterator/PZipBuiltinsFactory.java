package com.oracle.graal.python.builtins.objects.iterator;

import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(PZipBuiltins.class)
public final class PZipBuiltinsFactory {

    /**
     * This list fixes the set of zip builtins exposed through these factories: next, iter, reduce
     * and set-state.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NextNodeFactory.getInstance(), IterNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }

    /**
     * Factory to create instances of the builtin node class {@link PZipBuiltins.NextNode}.
     *
     * @see NodeFactory
     * @see PZipBuiltins.NextNode
     */
    @GeneratedBy(PZipBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<PZipBuiltins.NextNode> {

        /**
         * Factories are stateless, so one shared instance per class is enough; getInstance always
         * returns it.
         */
        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        /**
         * Gets the node class this factory is managing.
         *
         * @see NodeFactory#getNodeClass()
         */
        @Override
        public Class<PZipBuiltins.NextNode> getNodeClass() {
            return PZipBuiltins.NextNode.class;
        }

        /**
         * Gets the execution signature of the node class this factory is managing.
         *
         * @see NodeFactory#getExecutionSignature()
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                Node.class
            );
        }

        /**
         * Gets the provided node types for this factory.
         *
         * @see NodeFactory#getNodeSignatures()
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                ));
        }

        /**
         * Creates a node using this factory with the specified arguments.The arguments should match
         * one of the signatures as specified by {@link #getNodeSignatures()}.
         *
         * @param arguments sequence of arguments to {@link #createNode(Object...)}.
         * @see NodeFactory#createNode(Object...)
         */
        @Override
        public PZipBuiltins.NextNode createNode(Object... arguments) {
            // Nodes here take no constructor arguments, so any non-empty argument array is
            // rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Get the shared instance for this node factory.
         *
         * @see NodeFactory#getInstance()
         */
        public static NodeFactory<PZipBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates new instances of the builtin node class {@link PZipBuiltins.NextNode} with the
         * provided arguments. The arguments should match one of the signatures as specified by
         * {@link #getNodeSignatures()}. This static overload of the createNode method is more type
         * safe (and more efficient since it requires no {@code Object} array but direct arguments)
         * if the exact arguments are known (e.g. for child node initialization).
         *
         * @see NodeFactory#createNode(Object...)
         */
        @NeverDefault
        public static PZipBuiltins.NextNode create() {
            return new PZipBuiltinsFactory.NextNodeFactory.NextNodeGen();
        }

        /**
         * The node implementation which is managed by this node factory.
         */
        @GeneratedBy(PZipBuiltins.NextNode.class)
        public static final class NextNodeGen extends PZipBuiltins.NextNode {

            /**
             * Updater over state_0_ that inlined nodes use to read and write their sub-ranges of
             * the same int.
             */
            private static final InlineSupport.StateField STATE_NEXT_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined class profile keeps its state in bits 3 through 22 of state_0_ (offset
             * 3, length 20), just above the three specialization bits, and keeps its node
             * reference in next1_classProfile__field1_.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_NEXT_CLASS_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, com.oracle.graal.python.builtins.objects.iterator.PZipBuiltinsFactory.NextNodeFactory.NextNodeGen.STATE_NEXT_NODE_UPDATER.subUpdater(3, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "next1_classProfile__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private GetNextNode next;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node next1_classProfile__field1_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object zipValue) {
                // General return type: java.lang.Object
                int state;
                state = state_0_;
                // Bits 0-2 of state_0_ record which of the three specializations have been
                // activated; a zero value means nothing has run yet, so every call falls through
                // to executeAndSpecialize.
                if ((state & 0b111) != 0 /* is-active execute(VirtualFrame, Object) */) {
                    if (zipValue instanceof PZip) {
                        PZip zip = (PZip) zipValue;
                        // The guards are rechecked on every call even when the bit is set, because
                        // one node can see zip objects that are empty, non-strict or strict in any
                        // order.
                        if ((state & 0b1) != 0 /* is-active doEmpty(PZip) */) {
                            if (PGuards.isEmpty(((PZip) zip).getIterators())) {
                                return doEmpty(zip);
                            }
                        }
                        if ((state & 0b10) != 0 /* is-active doNext(VirtualFrame, PZip, GetNextNode) */) {
                            GetNextNode nextNode__ = (GetNextNode) this.next;
                            if (nextNode__ != null) {
                                // The non-strict and strict paths share the same GetNextNode
                                // child, so the null check covers the case where a bit is set but
                                // the child has not been published yet.
                                if (!PGuards.isEmpty(((PZip) zip).getIterators()) && !((PZip)zip).isStrict()) {
                                    return doNext(frameValue, zip, nextNode__);
                                }
                            }
                        }
                        if ((state & 0b100) != 0 /* is-active doNext(VirtualFrame, PZip, Node, GetNextNode, IsBuiltinObjectProfile) */) {
                            GetNextNode nextNode_1 = (GetNextNode) this.next;
                            if (nextNode_1 != null) {
                                if (!PGuards.isEmpty(((PZip) zip).getIterators()) && ((PZip)zip).isStrict()) {
                                    return doNext(frameValue, zip, this, nextNode_1, INLINED_NEXT_CLASS_PROFILE);
                                }
                            }
                        }
                    }
                }
                // Reaching here means no active specialization matched the argument, so compiled
                // code is discarded and the node re-specializes in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, zipValue);
            }

            /**
             * Guards are tested in a fixed order: empty, then non-empty non-strict, then non-empty
             * strict. Since the first test catches every empty zip, the later emptiness checks
             * always hold. A value that is not a PZip throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object zipValue) {
                int state = state_0_;
                if (zipValue instanceof PZip) {
                    PZip zip = (PZip) zipValue;
                    if (PGuards.isEmpty(((PZip) zip).getIterators())) {
                        this.state_0_ = state = state | 0b1 /* add-active doEmpty(PZip) */;
                        return doEmpty(zip);
                    }
                    if (!PGuards.isEmpty(((PZip) zip).getIterators()) && !((PZip)zip).isStrict()) {
                        // The "next" child is created at most once and then reused by both doNext
                        // specializations; whichever path runs first installs it.
                        GetNextNode nextNode__shared = (GetNextNode) this.next;
                        if (nextNode__shared == null) {
                            nextNode__shared = insert(GetNextNode.create());
                            // A null return from the initializer would look like the uninitialized
                            // state, so it is rejected instead of being stored.
                            if (nextNode__shared == null) {
                                throw new IllegalStateException("Specialization 'doNext(VirtualFrame, PZip, GetNextNode)' contains a shared cache with name 'next' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // The fence makes the fully built child visible before the field that
                            // publishes it, so a thread reading this.next never sees a
                            // half-initialized node.
                            VarHandle.storeStoreFence();
                            this.next = nextNode__shared;
                        }
                        // The state bit is set only after the child is stored, so the fast path
                        // never sees an active bit without its cache.
                        this.state_0_ = state = state | 0b10 /* add-active doNext(VirtualFrame, PZip, GetNextNode) */;
                        return doNext(frameValue, zip, nextNode__shared);
                    }
                    // inliningTarget stays null unless the strict guard passes. The inlined
                    // profile keys its state on this node.
                    Node inliningTarget = null;
                    if (!PGuards.isEmpty(((PZip) zip).getIterators()) && ((PZip)zip).isStrict()) {
                        inliningTarget = this;
                        GetNextNode nextNode_1_shared = (GetNextNode) this.next;
                        if (nextNode_1_shared == null) {
                            nextNode_1_shared = insert(GetNextNode.create());
                            if (nextNode_1_shared == null) {
                                throw new IllegalStateException("Specialization 'doNext(VirtualFrame, PZip, Node, GetNextNode, IsBuiltinObjectProfile)' contains a shared cache with name 'next' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.next = nextNode_1_shared;
                        }
                        this.state_0_ = state = state | 0b100 /* add-active doNext(VirtualFrame, PZip, Node, GetNextNode, IsBuiltinObjectProfile) */;
                        return doNext(frameValue, zip, inliningTarget, nextNode_1_shared, INLINED_NEXT_CLASS_PROFILE);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, zipValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & 0b111 & ((state & 0b111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of the builtin node class {@link PZipBuiltins.IterNode}.
     *
     * @see NodeFactory
     * @see PZipBuiltins.IterNode
     */
    @GeneratedBy(PZipBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<PZipBuiltins.IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        /**
         * Gets the node class this factory is managing.
         *
         * @see NodeFactory#getNodeClass()
         */
        @Override
        public Class<PZipBuiltins.IterNode> getNodeClass() {
            return PZipBuiltins.IterNode.class;
        }

        /**
         * Gets the execution signature of the node class this factory is managing.
         *
         * @see NodeFactory#getExecutionSignature()
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                Node.class
            );
        }

        /**
         * Gets the provided node types for this factory.
         *
         * @see NodeFactory#getNodeSignatures()
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                ));
        }

        /**
         * Creates a node using this factory with the specified arguments.The arguments should match
         * one of the signatures as specified by {@link #getNodeSignatures()}.
         *
         * @param arguments sequence of arguments to {@link #createNode(Object...)}.
         * @see NodeFactory#createNode(Object...)
         */
        @Override
        public PZipBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Get the shared instance for this node factory.
         *
         * @see NodeFactory#getInstance()
         */
        public static NodeFactory<PZipBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates new instances of the builtin node class {@link PZipBuiltins.IterNode} with the
         * provided arguments. The arguments should match one of the signatures as specified by
         * {@link #getNodeSignatures()}. This static overload of the createNode method is more type
         * safe (and more efficient since it requires no {@code Object} array but direct arguments)
         * if the exact arguments are known (e.g. for child node initialization).
         *
         * @see NodeFactory#createNode(Object...)
         */
        @NeverDefault
        public static PZipBuiltins.IterNode create() {
            return new PZipBuiltinsFactory.IterNodeFactory.IterNodeGen();
        }

        /**
         * The node implementation which is managed by this node factory.
         */
        @GeneratedBy(PZipBuiltins.IterNode.class)
        public static final class IterNodeGen extends PZipBuiltins.IterNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object zipValue) {
                // General return type: java.lang.Object
                int state;
                state = state_0_;
                // IterNodeGen has no inlined children, so any nonzero state means doPZip is
                // active.
                if (state != 0 /* is-active execute(VirtualFrame, Object) */) {
                    if (zipValue instanceof PZip) {
                        PZip zip = (PZip) zipValue;
                        return PZipBuiltins.IterNode.doPZip(zip);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(zipValue);
            }

            private Object executeAndSpecialize(Object zipValue) {
                int state = state_0_;
                if (zipValue instanceof PZip) {
                    PZip zip = (PZip) zipValue;
                    // This is the only specialization; every later PZip call takes the fast path.
                    this.state_0_ = state = state | 0b1 /* add-active doPZip(PZip) */;
                    return PZipBuiltins.IterNode.doPZip(zip);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, zipValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of the builtin node class {@link PZipBuiltins.ReduceNode}.
     *
     * @see NodeFactory
     * @see PZipBuiltins.ReduceNode
     */
    @GeneratedBy(PZipBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<PZipBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        /**
         * Gets the node class this factory is managing.
         *
         * @see NodeFactory#getNodeClass()
         */
        @Override
        public Class<PZipBuiltins.ReduceNode> getNodeClass() {
            return PZipBuiltins.ReduceNode.class;
        }

        /**
         * Gets the execution signature of the node class this factory is managing.
         *
         * @see NodeFactory#getExecutionSignature()
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                Node.class
            );
        }

        /**
         * Gets the provided node types for this factory.
         *
         * @see NodeFactory#getNodeSignatures()
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                ));
        }

        /**
         * Creates a node using this factory with the specified arguments.The arguments should match
         * one of the signatures as specified by {@link #getNodeSignatures()}.
         *
         * @param arguments sequence of arguments to {@link #createNode(Object...)}.
         * @see NodeFactory#createNode(Object...)
         */
        @Override
        public PZipBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Get the shared instance for this node factory.
         *
         * @see NodeFactory#getInstance()
         */
        public static NodeFactory<PZipBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates new instances of the builtin node class {@link PZipBuiltins.ReduceNode} with the
         * provided arguments. The arguments should match one of the signatures as specified by
         * {@link #getNodeSignatures()}. This static overload of the createNode method is more type
         * safe (and more efficient since it requires no {@code Object} array but direct arguments)
         * if the exact arguments are known (e.g. for child node initialization).
         *
         * @see NodeFactory#createNode(Object...)
         */
        @NeverDefault
        public static PZipBuiltins.ReduceNode create() {
            return new PZipBuiltinsFactory.ReduceNodeFactory.ReduceNodeGen();
        }

        /**
         * The node implementation which is managed by this node factory.
         */
        @GeneratedBy(PZipBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends PZipBuiltins.ReduceNode {

            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined GetClassNode uses bits 2 through 18 of state_0_ (offset 2, length 17),
             * leaving bits 0 and 1 for the reduce and reduceStrict specializations.
             */
            private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, com.oracle.graal.python.builtins.objects.iterator.PZipBuiltinsFactory.ReduceNodeFactory.ReduceNodeGen.STATE_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClass_field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object zipValue) {
                // General return type: java.lang.Object
                int state;
                state = state_0_;
                // Bit 0 marks reduce for non-strict zips and bit 1 marks reduceStrict for strict
                // ones. The two guards exclude each other, so each zip takes exactly one of them.
                if ((state & 0b11) != 0 /* is-active execute(VirtualFrame, Object) */) {
                    if (zipValue instanceof PZip) {
                        PZip zip = (PZip) zipValue;
                        if ((state & 0b1) != 0 /* is-active reduce(PZip, Node, GetClassNode) */) {
                            if (!((PZip)zip).isStrict()) {
                                Node inliningTarget = this;
                                return reduce(zip, inliningTarget, INLINED_GET_CLASS);
                            }
                        }
                        if ((state & 0b10) != 0 /* is-active reduceStrict(PZip, Node, GetClassNode) */) {
                            if (((PZip)zip).isStrict()) {
                                Node strictInliningTarget = this;
                                return reduceStrict(zip, strictInliningTarget, INLINED_GET_CLASS);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(zipValue);
            }

            private Object executeAndSpecialize(Object zipValue) {
                int state = state_0_;
                if (zipValue instanceof PZip) {
                    PZip zip = (PZip) zipValue;
                    Node inliningTarget = null;
                    // The strict flag is the only thing that decides the path. Both paths share
                    // the same inlined GetClassNode and its state bits.
                    if (!((PZip) zip).isStrict()) {
                        inliningTarget = this;
                        this.state_0_ = state = state | 0b1 /* add-active reduce(PZip, Node, GetClassNode) */;
                        return reduce(zip, inliningTarget, INLINED_GET_CLASS);
                    }
                    Node strictInliningTarget = null;
                    if (((PZip) zip).isStrict()) {
                        strictInliningTarget = this;
                        this.state_0_ = state = state | 0b10 /* add-active reduceStrict(PZip, Node, GetClassNode) */;
                        return reduceStrict(zip, strictInliningTarget, INLINED_GET_CLASS);
                    }
                }
                // Only PZip receivers are accepted; any other value ends up here.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, zipValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & 0b11 & ((state & 0b11) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of the builtin node class {@link PZipBuiltins.SetStateNode}.
     *
     * @see NodeFactory
     * @see PZipBuiltins.SetStateNode
     */
    @GeneratedBy(PZipBuiltins.SetStateNode.class)
    static final class SetStateNodeFactory implements NodeFactory<PZipBuiltins.SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        /**
         * Gets the node class this factory is managing.
         *
         * @see NodeFactory#getNodeClass()
         */
        @Override
        public Class<PZipBuiltins.SetStateNode> getNodeClass() {
            return PZipBuiltins.SetStateNode.class;
        }

        /**
         * Gets the execution signature of the node class this factory is managing.
         *
         * @see NodeFactory#getExecutionSignature()
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two children: one for the zip receiver and one for the state argument passed to
            // execute.
            return Arrays.asList(
                Node.class,
                Node.class
            );
        }

        /**
         * Gets the provided node types for this factory.
         *
         * @see NodeFactory#getNodeSignatures()
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                ));
        }

        /**
         * Creates a node using this factory with the specified arguments.The arguments should match
         * one of the signatures as specified by {@link #getNodeSignatures()}.
         *
         * @param arguments sequence of arguments to {@link #createNode(Object...)}.
         * @see NodeFactory#createNode(Object...)
         */
        @Override
        public PZipBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Get the shared instance for this node factory.
         *
         * @see NodeFactory#getInstance()
         */
        static NodeFactory<PZipBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates new instances of the builtin node class {@link PZipBuiltins.SetStateNode} with
         * the provided arguments. The arguments should match one of the signatures as specified by
         * {@link #getNodeSignatures()}. This static overload of the createNode method is more type
         * safe (and more efficient since it requires no {@code Object} array but direct arguments)
         * if the exact arguments are known (e.g. for child node initialization).
         *
         * @see NodeFactory#createNode(Object...)
         */
        @NeverDefault
        public static PZipBuiltins.SetStateNode create() {
            return new PZipBuiltinsFactory.SetStateNodeFactory.SetStateNodeGen();
        }

        /**
         * The node implementation which is managed by this node factory.
         */
        @GeneratedBy(PZipBuiltins.SetStateNode.class)
        static final class SetStateNodeGen extends PZipBuiltins.SetStateNode {

            private static final InlineSupport.StateField STATE_SET_STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * PyObjectIsTrueNode is inlined with two state ranges: bits 1 through 19 (offset 1,
             * length 19) and bits 20 through 23 (offset 20, length 4). It also uses five reference
             * fields, isTrueNode__field2_ to isTrueNode__field6_. Bit 0 remains the single
             * specialization bit for doit.
             */
            private static final PyObjectIsTrueNode INLINED_IS_TRUE_NODE = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, com.oracle.graal.python.builtins.objects.iterator.PZipBuiltinsFactory.SetStateNodeFactory.SetStateNodeGen.STATE_SET_STATE_UPDATER.subUpdater(1, 19), com.oracle.graal.python.builtins.objects.iterator.PZipBuiltinsFactory.SetStateNodeFactory.SetStateNodeGen.STATE_SET_STATE_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field6_", Node.class)));

            /**
             * Bit 0 is the doit specialization. The upper bits belong to the inlined truth-test
             * node and must not be overwritten with plain assignments that drop them.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object isTrueNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field6_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object zipValue, Object stateValue) {
                // General return type: java.lang.Object
                int state;
                state = state_0_;
                // There is a single specialization, so once bit 0 is set any PZip goes straight to
                // doit. stateValue is passed on unchecked and may be any object.
                if ((state & 0b1) != 0 /* is-active execute(VirtualFrame, Object, Object) */) {
                    if (zipValue instanceof PZip) {
                        PZip zip = (PZip) zipValue;
                        Node inliningTarget = this;
                        return doit(frameValue, zip, stateValue, inliningTarget, INLINED_IS_TRUE_NODE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, zipValue, stateValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object zipValue, Object stateValue) {
                int state = state_0_;
                Node inliningTarget = null;
                if (zipValue instanceof PZip) {
                    PZip zip = (PZip) zipValue;
                    inliningTarget = this;
                    // The existing state is ORed in rather than replaced, which keeps any bits the
                    // inlined node has already written.
                    this.state_0_ = state = state | 0b1 /* add-active doit(VirtualFrame, PZip, Object, Node, PyObjectIsTrueNode) */;
                    return doit(frameValue, zip, stateValue, inliningTarget, INLINED_IS_TRUE_NODE);
                }
                // The node array has one null entry per execute argument, matching the two values
                // reported.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, zipValue, stateValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
