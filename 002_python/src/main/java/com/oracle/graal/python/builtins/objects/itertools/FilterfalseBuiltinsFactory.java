/*
 * Supplies singleton node factories and self-specializing nodes for three unary builtins on
 * PFilterfalse objects: iter, next and reduce. Each factory creates a fresh node from an empty
 * argument list, and getFactories hands out all three factories. Each node keeps an int state_0_
 * whose low bits record which cases have been taken. execute runs the fast path when those bits
 * and the receiver type match; otherwise it drops to the interpreter and calls
 * executeAndSpecialize, which sets a bit and runs the case. The next and reduce nodes choose
 * between a with-function and a no-function case by hasFunc, and store inlined helper state in
 * higher bits of the same int.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds the three factories; none of them keeps mutable state, so each can be shared through a
 * static instance.
 */
@GeneratedBy(FilterfalseBuiltins.class)
public final class FilterfalseBuiltinsFactory {

    /**
     * Factory for the iter builtin; its node takes no constructor arguments, so both signatures
     * are empty.
     */
    @GeneratedBy(FilterfalseBuiltins.IterNode.class)
    @SuppressWarnings("javadoc")
    public static final class IterNodeFactory implements NodeFactory<FilterfalseBuiltins.IterNode> {

        /**
         * Sole instance, created eagerly; getInstance returns it and the private constructor
         * prevents others.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<FilterfalseBuiltins.IterNode> getNodeClass() {
            return FilterfalseBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Reports a single execution slot typed as Node, which the builtin framework fills
            // with the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One node signature with no parameters, matching createNode, which only accepts an
            // empty argument list.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FilterfalseBuiltins.IterNode createNode(Object... arguments) {
            // Any argument is rejected, so createNode(x) throws IllegalArgumentException instead
            // of ignoring x.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FilterfalseBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that create never returns null, so callers caching the node need no
         * null sentinel.
         */
        @NeverDefault
        public static FilterfalseBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(FilterfalseBuiltins.IterNode.class)
        public static final class IterNodeGen extends FilterfalseBuiltins.IterNode {

            /**
             * Bit 0 is set once a PFilterfalse receiver has been seen; CompilationFinal lets
             * compiled code treat the value as constant, so changing it needs a deoptimization
             * first.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
                this.state_0_ = 0;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = this.state_0_;
                // Fast path is taken only after specialization and only for a PFilterfalse
                // receiver; anything else falls through to the slow path.
                if (state_0 != 0 /* is-active IterNode(PFilterfalse) */  && (self instanceof PFilterfalse)) {
                    PFilterfalse arg0Cast0 = (PFilterfalse) self;
                    return FilterfalseBuiltins.IterNode.iter(arg0Cast0);
                }
                // Discards compiled code built under the old state before executeAndSpecialize
                // changes state_0_, so no compiled copy keeps a stale assumption.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Slow path: checks the receiver type, records the case in state_0_, then runs it.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = this.state_0_;
                if ((self instanceof PFilterfalse)) {
                    PFilterfalse arg0Cast0 = (PFilterfalse) self;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active IterNode(PFilterfalse) */;
                    return FilterfalseBuiltins.IterNode.iter(arg0Cast0);
                }
                // A receiver that is not a PFilterfalse has no matching case and raises
                // UnsupportedSpecializationException; the null entry stands for the single child
                // slot.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // State 0 means no call has specialized the node yet; with only one case any other
                // state is monomorphic.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the next builtin, built the same way as the iter factory: singleton, no
     * construction arguments.
     */
    @GeneratedBy(FilterfalseBuiltins.NextNode.class)
    @SuppressWarnings("javadoc")
    public static final class NextNodeFactory implements NodeFactory<FilterfalseBuiltins.NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<FilterfalseBuiltins.NextNode> getNodeClass() {
            return FilterfalseBuiltins.NextNode.class;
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
        public FilterfalseBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FilterfalseBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FilterfalseBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(FilterfalseBuiltins.NextNode.class)
        public static final class NextNodeGen extends FilterfalseBuiltins.NextNode {

            /**
             * Bit 0 marks the with-function case, bit 1 the no-function case, bits 2 to 24 belong
             * to the inlined truth test.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Shared by both cases and created at most once, by whichever case is specialized
             * first.
             */
            @Child private BuiltinFunctions.NextNode nextNode;
            /**
             * Used only by the with-function case, presumably to call the filter function; it
             * stays null until that case is taken.
             */
            @Child private CallNode next_callNode_;
            /**
             * This field and the other isTrue and loopConditionProfile fields are reached only
             * through the static field handles below, which let the inlined nodes keep their state
             * inside this node.
             */
            @Child @UnsafeAccessedField private Node isTrue_field3_;
            @CompilationFinal @UnsafeAccessedField private long loopConditionProfile_field0_;
            @Child @UnsafeAccessedField private Node isTrue_field4_;
            @Child @UnsafeAccessedField private Node isTrue_field5_;
            @Child @UnsafeAccessedField private Node isTrue_field6_;
            @CompilationFinal @UnsafeAccessedField private Object isTrue_field2_;
            @CompilationFinal @UnsafeAccessedField private int loopConditionProfile_field1_;

            private NextNodeGen() {
                this.state_0_ = 0;
                this.loopConditionProfile_field0_ = 0;
                this.loopConditionProfile_field1_ = 0;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = this.state_0_;
                // Fast path requires at least one of the two case bits and a PFilterfalse
                // receiver.
                if ((state_0 & 0b11) != 0 /* is-active next(VirtualFrame, PFilterfalse, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedLoopConditionProfile) || nextNoFunc(VirtualFrame, PFilterfalse, Node, NextNode, PyObjectIsTrueNode, InlinedLoopConditionProfile) */  && (self instanceof PFilterfalse)) {
                    PFilterfalse arg0Cast0 = (PFilterfalse) self;
                    if ((state_0 & 0b1) != 0 /* is-active next(VirtualFrame, PFilterfalse, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedLoopConditionProfile) */) {
                        BuiltinFunctions.NextNode nextNodeValue = this.nextNode;
                        // The cache fields are checked for null because a case bit alone does not
                        // prove that this node's caches were published.
                        if (nextNodeValue != null) {
                            CallNode callNode1 = this.next_callNode_;
                            // hasFunc is tested on every call, since different PFilterfalse
                            // objects reaching the same node may or may not have a function.
                            if (callNode1 != null && (hasFunc(arg0Cast0))) {
                                return FilterfalseBuiltins.NextNode.next(frameValue, arg0Cast0, this, nextNodeValue, callNode1, INLINED_IS_TRUE, INLINED_LOOP_CONDITION_PROFILE);
                            }
                        }
                    }
                    // With both bits set, a receiver that fails the first case's hasFunc guard
                    // lands here instead of respecializing.
                    if ((state_0 & 0b10) != 0 /* is-active nextNoFunc(VirtualFrame, PFilterfalse, Node, NextNode, PyObjectIsTrueNode, InlinedLoopConditionProfile) */) {
                        BuiltinFunctions.NextNode nextNodeValue1 = this.nextNode;
                        if (nextNodeValue1 != null && (!(hasFunc(arg0Cast0)))) {
                            return FilterfalseBuiltins.NextNode.nextNoFunc(frameValue, arg0Cast0, this, nextNodeValue1, INLINED_IS_TRUE, INLINED_LOOP_CONDITION_PROFILE);
                        }
                    }
                }
                // No active case fits this receiver, so compiled code is invalidated before the
                // state can grow.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Chooses the case from the receiver, creates its caches, sets its bit and runs it;
             * the two hasFunc branches are complementary.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = this.state_0_;
                if ((self instanceof PFilterfalse)) {
                    PFilterfalse arg0Cast0 = (PFilterfalse) self;
                    if ((hasFunc(arg0Cast0))) {
                        Node inliningTarget = this;
                        BuiltinFunctions.NextNode nextNodeValue = this.nextNode;
                        // Reuses nextNode if the no-function case already created it, keeping the
                        // cache shared between cases.
                        if (nextNodeValue == null) {
                            nextNodeValue = insert(BuiltinFunctionsFactory.NextNodeFactory.create());
                            // create is expected never to return null; null would be
                            // indistinguishable from the uninitialized field, so it is treated as
                            // an error.
                            if (nextNodeValue == null) {
                                throw new IllegalStateException("Specialization 'next(VirtualFrame, PFilterfalse, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedLoopConditionProfile)' contains a shared cache with name 'nextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // The fence ensures the inserted node is fully written before other
                            // threads can see it through the field.
                            VarHandle.storeStoreFence();
                            this.nextNode = nextNodeValue;
                        }
                        // insert adopts the new CallNode as a child of this node so it belongs to
                        // the same tree.
                        CallNode callNode1 = this.insert(CallNode.create());
                        Objects.requireNonNull(callNode1, "Specialization 'next(VirtualFrame, PFilterfalse, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedLoopConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.next_callNode_ = callNode1;
                        // The bit is set only after both caches are stored, so the fast path never
                        // sees the bit without its caches.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active next(VirtualFrame, PFilterfalse, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedLoopConditionProfile) */;
                        return FilterfalseBuiltins.NextNode.next(frameValue, arg0Cast0, inliningTarget, nextNodeValue, callNode1, INLINED_IS_TRUE, INLINED_LOOP_CONDITION_PROFILE);
                    }
                    // Reached only when hasFunc was false above, selecting the case that needs no
                    // call node.
                    if ((!(hasFunc(arg0Cast0)))) {
                        Node inliningTarget1 = this;
                        BuiltinFunctions.NextNode nextNodeValue1 = this.nextNode;
                        if (nextNodeValue1 == null) {
                            nextNodeValue1 = insert(BuiltinFunctionsFactory.NextNodeFactory.create());
                            if (nextNodeValue1 == null) {
                                throw new IllegalStateException("Specialization 'nextNoFunc(VirtualFrame, PFilterfalse, Node, NextNode, PyObjectIsTrueNode, InlinedLoopConditionProfile)' contains a shared cache with name 'nextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.nextNode = nextNodeValue1;
                        }
                        // Adds bit 1 without clearing bit 0, so a node that has seen both kinds of
                        // receiver stays polymorphic.
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active nextNoFunc(VirtualFrame, PFilterfalse, Node, NextNode, PyObjectIsTrueNode, InlinedLoopConditionProfile) */;
                        return FilterfalseBuiltins.NextNode.nextNoFunc(frameValue, arg0Cast0, inliningTarget1, nextNodeValue1, INLINED_IS_TRUE, INLINED_LOOP_CONDITION_PROFILE);
                    }
                }
                // Only non-PFilterfalse receivers get here, since the two hasFunc branches cover
                // every PFilterfalse.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit tests for a single case: 0b10 & 0b01 is 0,
                    // giving MONOMORPHIC, while 0b11 & 0b10 is 0b10, giving POLYMORPHIC.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Handle onto state_0_ from which the inlined helpers carve their own bit ranges.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined truth test uses bits 2 to 20 (subUpdater(2, 19)) and bits 21 to 24
             * (subUpdater(21, 4)), clear of the two case bits, plus the five isTrue reference
             * fields.
             */
            private static final PyObjectIsTrueNode INLINED_IS_TRUE = PyObjectIsTrueNodeGen.inline(
                            InlineSupport.InlineTarget.create(
                            PyObjectIsTrueNode.class,
                            STATE_0_UPDATER.subUpdater(2, 19),
                            STATE_0_UPDATER.subUpdater(21, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue_field2_", Object.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue_field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue_field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue_field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue_field6_", Node.class)
                        ));
            /**
             * The inlined loop profile keeps its counters in one long and one int field on this
             * node, so the profile needs no separate node.
             */
            private static final InlinedLoopConditionProfile INLINED_LOOP_CONDITION_PROFILE = InlinedLoopConditionProfile.inline(
                            InlineSupport.InlineTarget.create(
                            InlinedLoopConditionProfile.class,
                            InlineSupport.LongField.create(MethodHandles.lookup(), "loopConditionProfile_field0_"),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "loopConditionProfile_field1_")
                        ));
        }
    }

    /**
     * Factory for the reduce builtin, singleton with no construction arguments like the others.
     */
    @GeneratedBy(FilterfalseBuiltins.ReduceNode.class)
    @SuppressWarnings("javadoc")
    public static final class ReduceNodeFactory implements NodeFactory<FilterfalseBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<FilterfalseBuiltins.ReduceNode> getNodeClass() {
            return FilterfalseBuiltins.ReduceNode.class;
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
        public FilterfalseBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FilterfalseBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FilterfalseBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(FilterfalseBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends FilterfalseBuiltins.ReduceNode {

            /**
             * Bits 0 and 1 mark the reduce and reduceNoFunc cases; bits 2 to 18 hold the inlined
             * class lookup's state.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Reference slot of the inlined class lookup, reached through INLINED_GET_CLASS_NODE.
             */
            @Child @UnsafeAccessedField private Node getClassNode_field1_;

            private ReduceNodeGen() {
                this.state_0_ = 0;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) != 0 /* is-active reduce(PFilterfalse, Node, GetClassNode) || reduceNoFunc(PFilterfalse, Node, GetClassNode) */  && (self instanceof PFilterfalse)) {
                    PFilterfalse arg0Cast0 = (PFilterfalse) self;
                    // Each case bit is paired with its hasFunc guard here, since reduce needs no
                    // caches beyond the inlined class lookup.
                    if ((state_0 & 0b1) != 0 /* is-active reduce(PFilterfalse, Node, GetClassNode) */ && (hasFunc(arg0Cast0))) {
                        Node inliningTarget = this;
                        return reduce(arg0Cast0, inliningTarget, INLINED_GET_CLASS_NODE);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active reduceNoFunc(PFilterfalse, Node, GetClassNode) */ && (!(hasFunc(arg0Cast0)))) {
                        Node inliningTarget = this;
                        return reduceNoFunc(arg0Cast0, inliningTarget, INLINED_GET_CLASS_NODE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Unlike next, the slow path needs no frame, as neither reduce case takes one.
                return executeAndSpecialize(self);
            }

            /**
             * No caches are created here; recording the case bit is enough before delegating.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = this.state_0_;
                if ((self instanceof PFilterfalse)) {
                    PFilterfalse arg0Cast0 = (PFilterfalse) self;
                    if ((hasFunc(arg0Cast0))) {
                        Node inliningTarget = this;
                        // Sets bit 0 and runs reduce with this node as the inlining target for the
                        // class lookup.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active reduce(PFilterfalse, Node, GetClassNode) */;
                        return reduce(arg0Cast0, inliningTarget, INLINED_GET_CLASS_NODE);
                    }
                    if ((!(hasFunc(arg0Cast0)))) {
                        Node inliningTarget1 = this;
                        // Sets bit 1 and runs reduceNoFunc; both bits may end up set when
                        // receivers differ.
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active reduceNoFunc(PFilterfalse, Node, GetClassNode) */;
                        return reduceNoFunc(arg0Cast0, inliningTarget1, INLINED_GET_CLASS_NODE);
                    }
                }
                // Raised only for a receiver that is not a PFilterfalse.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Same cost rule as next: no bit is uninitialized, one bit monomorphic, both bits
                // polymorphic.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The class lookup gets bits 2 to 18 of state_0_ (subUpdater(2, 17)), leaving bits 0
             * and 1 to this node's own cases.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(
                            GetClassNode.class,
                            STATE_0_UPDATER.subUpdater(2, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)
                        ));
        }
    }

    /**
     * Returns the three factory singletons in the order iter, next, reduce.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(FilterfalseBuiltinsFactory.IterNodeFactory.getInstance(), FilterfalseBuiltinsFactory.NextNodeFactory.getInstance(), FilterfalseBuiltinsFactory.ReduceNodeFactory.getInstance());
    }
}
