/*
 * Supplies node factories and self-specializing nodes for four PCycle builtins: iteration, next,
 * reduce and set-state, whose operations are inherited from CycleBuiltins. Each factory is a
 * single shared instance that builds a new node and accepts no creation arguments. Each node keeps
 * an int state word whose low bits record the operation variants already in use. When the bit is
 * set and the receiver is a PCycle, execute calls straight through; otherwise it leaves compiled
 * code, sets the bit, creates any cached child nodes and then runs the operation. Upper bits of
 * the same word are split into fixed ranges for inlined helper nodes and profiles.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one nested factory per builtin; each factory's node subclass holds the state and child
 * caches for that builtin.
 */
@GeneratedBy(CycleBuiltins.class)
public final class CycleBuiltinsFactory {

    /**
     * The order is Iter, Next, Reduce, SetState, and Arrays.asList returns a fixed-size list, so
     * callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }

    /**
     * Factory for the iteration builtin; its node needs no cached children, so state is a single
     * flag.
     */
    @GeneratedBy(CycleBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<CycleBuiltins.IterNode> {

        /**
         * Eager singleton; the private constructor below means getInstance is the only way to
         * obtain the factory.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<CycleBuiltins.IterNode> getNodeClass() {
            return CycleBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, matching the single receiver argument that execute takes.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, meaning the node is built with no constructor arguments;
            // createNode enforces this.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CycleBuiltins.IterNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; for example createNode(x) throws
            // IllegalArgumentException instead of ignoring x.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CycleBuiltins.IterNode> getInstance() {
            return IterNodeFactory.ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CycleBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        /**
         * Node whose state word is 0 until the first PCycle receiver is seen, after which bit 0
         * stays set.
         */
        @GeneratedBy(CycleBuiltins.IterNode.class)
        public static final class IterNodeGen extends CycleBuiltins.IterNode {

            /**
             * CompilationFinal lets compiled code treat this word as a constant, so every change
             * to it must be preceded by invalidating that code, as execute does.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                // Fast path: a non-zero state means the PCycle variant is active, and the
                // instanceof check still guards each call, because an active bit alone says
                // nothing about the current argument.
                if (state_0_ != 0 /* is-active iter(PCycle) */  && arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    return iter(arg0Value_);
                }
                // Any miss leaves compiled code and discards it before the state word can change,
                // keeping the constant assumption valid.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                // The bit is set before iter runs and is never cleared, so later PCycle receivers
                // take the fast path even if iter throws.
                if (arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    state_0_ = state_0_ | 0b1 /* add-active iter(PCycle) */;
                    this.state_0_ = state_0_;
                    return iter(arg0Value_);
                }
                // Only a PCycle receiver is supported; the one-element null array stands for the
                // single argument, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Zero state reports UNINITIALIZED; any set bit means the single PCycle variant is
                // in use, so MONOMORPHIC.
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the next builtin; its node caches a BuiltinFunctions.NextNode child and three
     * inlined profiles.
     */
    @GeneratedBy(CycleBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<CycleBuiltins.NextNode> {

        /**
         * Shared instance returned by getInstance; the constructor is private so no other instance
         * exists.
         */
        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<CycleBuiltins.NextNode> getNodeClass() {
            return CycleBuiltins.NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the single receiver argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CycleBuiltins.NextNode createNode(Object... arguments) {
            // Rejects any creation arguments with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CycleBuiltins.NextNode> getInstance() {
            return NextNodeFactory.NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CycleBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        /**
         * Node for next; the profiles are static objects, and their per-node data lives in this
         * node's state word and fields.
         */
        @GeneratedBy(CycleBuiltins.NextNode.class)
        public static final class NextNodeGen extends CycleBuiltins.NextNode {

            /**
             * Updater over state_0_ from which bit slices are carved: bit 0 is the variant flag,
             * bits 1 to 20 go to the StopIteration profile, bit 21 to the iterable profile and bit
             * 22 to the first-pass profile, so no two users overlap.
             */
            private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Besides its 20 state bits, this profile keeps one child node in
             * isStopIterationProfile__field1_, reached by name through the lookup.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_NextNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isStopIterationProfile__field1_", Node.class)));
            private static final InlinedBranchProfile INLINED_ITERABLE_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_NextNode_UPDATER.subUpdater(21, 1)));
            private static final InlinedBranchProfile INLINED_FIRST_PASS_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_NextNode_UPDATER.subUpdater(22, 1)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Null until the first specialization inserts it; execute checks for null so a
             * half-published node is never used.
             */
            @Child private BuiltinFunctions.NextNode nextNode_;
            /**
             * Storage owned by the inlined StopIteration profile and accessed only through its
             * ReferenceField.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node isStopIterationProfile__field1_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Both the active bit and a non-null nextNode_ are required; if either is missing
                // the call goes through specialization.
                if (1 /* is-active next(VirtualFrame, PCycle, Node, NextNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile) */ == (state_0_ & 0b1) && arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    BuiltinFunctions.NextNode nextNodeValue = this.nextNode_;
                    if (nextNodeValue != null) {
                        // The inlined profiles keep their data on this node, so this node is
                        // passed as their target.
                        Node inliningTarget__ = this;
                        return next(frameValue, arg0Value_, inliningTarget__, nextNodeValue, INLINED_IS_STOP_ITERATION_PROFILE_, INLINED_ITERABLE_PROFILE_, INLINED_FIRST_PASS_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    inliningTarget__ = this;
                    // insert adopts the new child into this node's tree before it is stored, and
                    // requireNonNull rejects a null result from the factory.
                    BuiltinFunctions.NextNode nextNodeValue = (BuiltinFunctions.NextNode) super.insert((BuiltinFunctionsFactory.NextNodeFactory.create()));
                    Objects.requireNonNull(nextNodeValue, "Specialization 'next(VirtualFrame, PCycle, Node, NextNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before the field store, and the
                    // field is written before the state bit, so a reader that sees the bit also
                    // sees a fully built child.
                    VarHandle.storeStoreFence();
                    this.nextNode_ = nextNodeValue;
                    state_0_ = state_0_ | 0b1 /* add-active next(VirtualFrame, PCycle, Node, NextNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile) */;
                    this.state_0_ = state_0_;
                    return next(frameValue, arg0Value_, inliningTarget__, nextNodeValue, INLINED_IS_STOP_ITERATION_PROFILE_, INLINED_ITERABLE_PROFILE_, INLINED_FIRST_PASS_PROFILE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Only bit 0 is tested, because the upper bits belong to the profiles and say
                // nothing about which variant is active.
                if ((state_0_ & 0b1) == 0 /* is-not-active next(VirtualFrame, PCycle, Node, NextNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the reduce builtin, whose node chooses between two variants by whether
     * hasIterable holds for the receiver.
     */
    @GeneratedBy(CycleBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<CycleBuiltins.ReduceNode> {

        /**
         * Single shared instance, exposed through getInstance.
         */
        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<CycleBuiltins.ReduceNode> getNodeClass() {
            return CycleBuiltins.ReduceNode.class;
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
        public CycleBuiltins.ReduceNode createNode(Object... arguments) {
            // Rejects any creation arguments with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CycleBuiltins.ReduceNode> getInstance() {
            return ReduceNodeFactory.REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CycleBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        /**
         * Bit 0 of the state word marks the reduce variant and bit 1 marks reduceNoIterable; both
         * may be set on one node.
         */
        @GeneratedBy(CycleBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends CycleBuiltins.ReduceNode {

            /**
             * Two updaters: one over this node's state word and one over the word inside
             * ReduceNoIterableData, which holds the helpers that only reduceNoIterable needs.
             */
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField REDUCE_NO_ITERABLE__REDUCE_NODE_REDUCE_NO_ITERABLE_STATE_0_UPDATER = InlineSupport.StateField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_state_0_");
            /**
             * reduce's GetClassNode takes bits 2 to 18 of this node's word, starting above the two
             * variant flags.
             */
            private static final GetClassNode INLINED_REDUCE_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_ReduceNode_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduce_getClass__field1_", Node.class)));
            /**
             * In the data node's word, GetClassNode takes bits 0 to 16, PyObjectLookupAttr bits 17
             * to 21, PyObjectGetIter bits 22 to 23 and the index profile bit 24, so the ranges do
             * not overlap.
             */
            private static final GetClassNode INLINED_REDUCE_NO_ITERABLE_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, REDUCE_NO_ITERABLE__REDUCE_NODE_REDUCE_NO_ITERABLE_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_getClass__field1_", Node.class)));
            /**
             * The attribute-lookup helper needs ten child slots, all declared in
             * ReduceNoIterableData and reached through its lookup_.
             */
            private static final PyObjectLookupAttr INLINED_REDUCE_NO_ITERABLE_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, REDUCE_NO_ITERABLE__REDUCE_NODE_REDUCE_NO_ITERABLE_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field2_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field3_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field4_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field5_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field6_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field7_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field8_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field9_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_lookupAttrNode__field10_", Node.class)));
            private static final PyObjectGetIter INLINED_REDUCE_NO_ITERABLE_GET_ITER_NODE_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, REDUCE_NO_ITERABLE__REDUCE_NODE_REDUCE_NO_ITERABLE_STATE_0_UPDATER.subUpdater(22, 2), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_getIterNode__field1_", Node.class), InlineSupport.ReferenceField.create(ReduceNoIterableData.lookup_(), "reduceNoIterable_getIterNode__field2_", Node.class)));
            private static final InlinedBranchProfile INLINED_REDUCE_NO_ITERABLE_INDEX_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, REDUCE_NO_ITERABLE__REDUCE_NODE_REDUCE_NO_ITERABLE_STATE_0_UPDATER.subUpdater(24, 1)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child storage for reduce's inlined GetClassNode.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node reduce_getClass__field1_;
            /**
             * Null until reduceNoIterable is first specialized, so a node that only ever sees
             * receivers with an iterable never allocates these helpers.
             */
            @Child private ReduceNoIterableData reduceNoIterable_cache;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                // Either flag being set (state & 0b11 non-zero) allows the fast path; hasIterable
                // then picks the variant, and the two guards exclude each other, so at most one
                // branch runs.
                if ((state_0_ & 0b11) != 0 && arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    // reduce needs only its inlined GetClassNode, so the active bit and
                    // hasIterable are enough.
                    if ((state_0_ & 0b1) != 0 /* is-active reduce(PCycle, Node, GetClassNode) */  && hasIterable(arg0Value_)) {
                        Node inliningTarget__ = this;
                        return reduce(arg0Value_, inliningTarget__, INLINED_REDUCE_GET_CLASS_);
                    }
                    if ((state_0_ & 0b10) != 0 /* is-active reduceNoIterable(VirtualFrame, PCycle, Node, GetClassNode, PyObjectLookupAttr, CallUnaryMethodNode, PyObjectGetIter, InlinedBranchProfile) */ ) {
                        ReduceNoIterableData s1_ = this.reduceNoIterable_cache;
                        // The cache must be published and the receiver must lack an iterable; if
                        // hasIterable is true here the reduce branch above was not active.
                        if (s1_ != null && !hasIterable(arg0Value_)) {
                            // The data node is the inlining target because its fields hold this
                            // variant's inlined state.
                            Node inliningTarget__1 = s1_;
                            return reduceNoIterable(frameValue, arg0Value_, inliningTarget__1, INLINED_REDUCE_NO_ITERABLE_GET_CLASS_, INLINED_REDUCE_NO_ITERABLE_LOOKUP_ATTR_NODE_, s1_.callNode_, INLINED_REDUCE_NO_ITERABLE_GET_ITER_NODE_, INLINED_REDUCE_NO_ITERABLE_INDEX_PROFILE_);
                        }
                    }
                }
                // Reached when the matching variant is not yet active; for example with state 0b01
                // and a receiver lacking an iterable, specialization adds bit 0b10 and the state
                // becomes 0b11.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    Node inliningTarget__ = null;
                    // Same guard as the fast path, so a receiver is routed to the same variant on
                    // either path.
                    if (hasIterable(arg0Value_)) {
                        inliningTarget__ = this;
                        state_0_ = state_0_ | 0b1 /* add-active reduce(PCycle, Node, GetClassNode) */;
                        this.state_0_ = state_0_;
                        return reduce(arg0Value_, inliningTarget__, INLINED_REDUCE_GET_CLASS_);
                    }
                    Node inliningTarget__1 = null;
                    // Always true here for a PCycle because the branch above returned otherwise,
                    // so for a PCycle one of the two variants always runs.
                    if (!hasIterable(arg0Value_)) {
                        // The data node is inserted as a child of this node so its own children
                        // become part of the tree.
                        ReduceNoIterableData s1_ = (ReduceNoIterableData) super.insert(new ReduceNoIterableData());
                        inliningTarget__1 = s1_;
                        // callNode is inserted into the data node rather than into this node,
                        // making it a child of the data node that owns the field.
                        CallUnaryMethodNode callNodeValue = (CallUnaryMethodNode) s1_.insert((CallUnaryMethodNode.create()));
                        s1_.callNode_ = callNodeValue = Objects.requireNonNull(callNodeValue, "Specialization 'reduceNoIterable(VirtualFrame, PCycle, Node, GetClassNode, PyObjectLookupAttr, CallUnaryMethodNode, PyObjectGetIter, InlinedBranchProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the data node and its callNode visible before the cache
                        // field is stored, and the cache is stored before bit 0b10 is set,
                        // matching the null check on the fast path.
                        VarHandle.storeStoreFence();
                        this.reduceNoIterable_cache = s1_;
                        state_0_ = state_0_ | 0b10 /* add-active reduceNoIterable(VirtualFrame, PCycle, Node, GetClassNode, PyObjectLookupAttr, CallUnaryMethodNode, PyObjectGetIter, InlinedBranchProfile) */;
                        this.state_0_ = state_0_;
                        return reduceNoIterable(frameValue, arg0Value_, inliningTarget__1, INLINED_REDUCE_NO_ITERABLE_GET_CLASS_, INLINED_REDUCE_NO_ITERABLE_LOOKUP_ATTR_NODE_, callNodeValue, INLINED_REDUCE_NO_ITERABLE_GET_ITER_NODE_, INLINED_REDUCE_NO_ITERABLE_INDEX_PROFILE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // With x = state & 0b11: x == 0 is UNINITIALIZED; x & (x - 1) == 0 means one bit,
                // for example 0b10 & 0b01 = 0 gives MONOMORPHIC; for 0b11, 0b11 & 0b10 = 0b10
                // gives POLYMORPHIC.
                if ((state_0_ & 0b11) == 0 /* is-not-active reduce(PCycle, Node, GetClassNode) || reduceNoIterable(VirtualFrame, PCycle, Node, GetClassNode, PyObjectLookupAttr, CallUnaryMethodNode, PyObjectGetIter, InlinedBranchProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0_ & 0b11) & ((state_0_ & 0b11) - 1 /* is-single-active reduce(PCycle, Node, GetClassNode) || reduceNoIterable(VirtualFrame, PCycle, Node, GetClassNode, PyObjectLookupAttr, CallUnaryMethodNode, PyObjectGetIter, InlinedBranchProfile) */)) == 0 /* is-single-active reduce(PCycle, Node, GetClassNode) || reduceNoIterable(VirtualFrame, PCycle, Node, GetClassNode, PyObjectLookupAttr, CallUnaryMethodNode, PyObjectGetIter, InlinedBranchProfile) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the state word and children of reduceNoIterable; DenyReplace prevents the node
             * from being replaced in the tree, since outer static handles refer to its fields by
             * name.
             */
            @DenyReplace
            @GeneratedBy(CycleBuiltins.ReduceNode.class)
            private static final class ReduceNoIterableData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State word for the helpers inlined into reduceNoIterable, sliced by the second
                 * updater of the outer class.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reduceNoIterable_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_getClass__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_lookupAttrNode__field10_;
                /**
                 * Package-private so that the outer node can read s1_.callNode_ directly when
                 * calling reduceNoIterable.
                 */
                @Child CallUnaryMethodNode callNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_getIterNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node reduceNoIterable_getIterNode__field2_;

                ReduceNoIterableData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE; the enclosing ReduceNodeGen reports the cost for the builtin.
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup created inside this class, which the outer static
                 * ReferenceField and StateField handles need in order to reach its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the set-state builtin, whose node takes the receiver and a second state
     * argument.
     */
    @GeneratedBy(CycleBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<CycleBuiltins.SetStateNode> {

        /**
         * Single shared instance, exposed through getInstance.
         */
        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<CycleBuiltins.SetStateNode> getNodeClass() {
            return CycleBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for the receiver and one for the state argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CycleBuiltins.SetStateNode createNode(Object... arguments) {
            // Rejects any creation arguments with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CycleBuiltins.SetStateNode> getInstance() {
            return SetStateNodeFactory.SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CycleBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        /**
         * Node for setState; it caches tuple length and item nodes as children and inlines three
         * helpers into its state word.
         */
        @GeneratedBy(CycleBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends CycleBuiltins.SetStateNode {

            /**
             * Bit 0 is the variant flag; the type-error profile takes bits 1 to 20, ToArrayNode
             * bits 21 to 24 and PyNumberAsSizeNode bits 25 to 29.
             */
            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_TYPE_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_SetStateNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeErrorProfile__field1_", Node.class)));
            private static final SequenceStorageNodes.ToArrayNode INLINED_TO_ARRAY_NODE_ = SequenceStorageNodesFactory.ToArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ToArrayNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toArrayNode__field1_", Node.class)));
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(25, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Both tuple helpers stay null until specialization; the fast path checks each one
             * before use.
             */
            @Child private TupleBuiltins.LenNode lenNode_;
            @Child private TupleBuiltins.GetItemNode getItemNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node isTypeErrorProfile__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node toArrayNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field2_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // The fast path needs the active bit plus both children published; only the
                // receiver's type is checked, and arg1Value is passed on as received.
                if (1 /* is-active setState(VirtualFrame, PCycle, Object, Node, LenNode, GetItemNode, IsBuiltinObjectProfile, ToArrayNode, PyNumberAsSizeNode) */ == (state_0_ & 0b1) && arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    TupleBuiltins.LenNode lenNodeValue = this.lenNode_;
                    if (lenNodeValue != null) {
                        TupleBuiltins.GetItemNode getItemNodeValue = this.getItemNode_;
                        if (getItemNodeValue != null) {
                            // The inlined helpers store their data on this node, so it is passed
                            // as their target.
                            Node inliningTarget__ = this;
                            return setState(frameValue, arg0Value_, arg1Value, inliningTarget__, lenNodeValue, getItemNodeValue, INLINED_IS_TYPE_ERROR_PROFILE_, INLINED_TO_ARRAY_NODE_, INLINED_AS_SIZE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Overload for callers that hold a PythonObject; it still requires a PCycle and has
             * the same fast path and fallback as the Object version.
             */
            @Override
            Object execute(VirtualFrame frameValue, PythonObject arg0Value, Object arg1Value) {
                if (1 /* is-active setState(VirtualFrame, PCycle, Object, Node, LenNode, GetItemNode, IsBuiltinObjectProfile, ToArrayNode, PyNumberAsSizeNode) */ == (state_0_ & 0b1) && arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    TupleBuiltins.LenNode lenNodeValue = this.lenNode_;
                    if (lenNodeValue != null) {
                        TupleBuiltins.GetItemNode getItemNodeValue = this.getItemNode_;
                        if (getItemNodeValue != null) {
                            Node inliningTarget__ = this;
                            return setState(frameValue, arg0Value_, arg1Value, inliningTarget__, lenNodeValue, getItemNodeValue, INLINED_IS_TYPE_ERROR_PROFILE_, INLINED_TO_ARRAY_NODE_, INLINED_AS_SIZE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PCycle) {
                    PCycle arg0Value_ = (PCycle) arg0Value;
                    inliningTarget__ = this;
                    // Each child is inserted, null-checked and fenced before its field is stored;
                    // lenNode_ is stored first, then getItemNode_, and the state bit last.
                    TupleBuiltins.LenNode lenNodeValue = (TupleBuiltins.LenNode) super.insert((TupleBuiltinsFactory.LenNodeFactory.create()));
                    Objects.requireNonNull(lenNodeValue, "Specialization 'setState(VirtualFrame, PCycle, Object, Node, LenNode, GetItemNode, IsBuiltinObjectProfile, ToArrayNode, PyNumberAsSizeNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lenNode_ = lenNodeValue;
                    TupleBuiltins.GetItemNode getItemNodeValue = (TupleBuiltins.GetItemNode) super.insert((TupleBuiltinsFactory.GetItemNodeFactory.create()));
                    Objects.requireNonNull(getItemNodeValue, "Specialization 'setState(VirtualFrame, PCycle, Object, Node, LenNode, GetItemNode, IsBuiltinObjectProfile, ToArrayNode, PyNumberAsSizeNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getItemNode_ = getItemNodeValue;
                    state_0_ = state_0_ | 0b1 /* add-active setState(VirtualFrame, PCycle, Object, Node, LenNode, GetItemNode, IsBuiltinObjectProfile, ToArrayNode, PyNumberAsSizeNode) */;
                    this.state_0_ = state_0_;
                    return setState(frameValue, arg0Value_, arg1Value, inliningTarget__, lenNodeValue, getItemNodeValue, INLINED_IS_TYPE_ERROR_PROFILE_, INLINED_TO_ARRAY_NODE_, INLINED_AS_SIZE_NODE_);
                }
                // Only a non-PCycle receiver reaches this point; the two nulls stand for the two
                // arguments, neither of which has a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // Only bit 0 decides the cost; bits 1 and up belong to inlined helpers and do not
                // mark a variant.
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b1) == 0 /* is-not-active setState(VirtualFrame, PCycle, Object, Node, LenNode, GetItemNode, IsBuiltinObjectProfile, ToArrayNode, PyNumberAsSizeNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
