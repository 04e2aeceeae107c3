/*
 * Supplies node factories for three one-argument builtins on PGrouper objects: iteration,
 * advancing to the next item, and reduction. Each node keeps an int state mask whose low bits
 * record which specialization has run. The first execute on a PGrouper sets a bit and takes the
 * slow path. Later executes take the fast path while the bit is set and the argument is still a
 * PGrouper. Any miss drops to the interpreter and re-specializes. The next and reduce nodes also
 * pack inlined helper nodes and profiles into higher bit ranges of that same int, and getFactories
 * hands all three singleton factories out together.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.itertools.GrouperBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.itertools.GrouperBuiltins.NextNode;
import com.oracle.graal.python.builtins.objects.itertools.GrouperBuiltins.ReduceNode;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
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
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per builtin node; each factory builds nodes that take no constructor
 * arguments.
 */
@GeneratedBy(GrouperBuiltins.class)
public final class GrouperBuiltinsFactory {

    /**
     * Factory to create {@link GrouperBuiltins.IterNode} instances.
     */
    @GeneratedBy(GrouperBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        /**
         * The single shared factory object, returned by getInstance; it holds no state of its own.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        @GeneratedBy(GrouperBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Zero until the first PGrouper argument is seen, then non-zero for good. As a
             * compilation-final field it is treated as a constant by compiled code, so every
             * change to it is preceded by transferToInterpreterAndInvalidate.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // The fast path is taken only after specialization; a non-PGrouper argument falls
                // through to the slow path even when specialized.
                if ((state_0 != 0)) {
                    if (arg0Value instanceof PGrouper arg0Value_) {
                        return IterNode.iter(arg0Value_);
                    }
                }
                // Throws away compiled code built on the current state before the slow path may
                // change that state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PGrouper arg0Value_) {
                    // Bits are only ever added, never cleared, so once this node is specialized it
                    // stays specialized.
                    state_0 = state_0 | 0b1 /* add SPECIALIZED_0_iter */;
                    this.state_0_ = state_0;
                    return IterNode.iter(arg0Value_);
                }
                // Any other argument type, for example a plain int, is rejected; the array holds
                // one null because this node has no child nodes to report for its single argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Reports UNINITIALIZED before the first successful call and MONOMORPHIC after it,
                // since only one specialization exists.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One execution argument, the receiver of the builtin.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single creation signature with no parameters, matching createNode, which accepts
            // only an empty argument list.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IterNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException rather than
            // ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

    }

    /**
     * Factory to create {@link GrouperBuiltins.NextNode} instances.
     */
    @GeneratedBy(GrouperBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        @GeneratedBy(GrouperBuiltins.NextNode.class)
        public static final class NextNodeGen extends NextNode {

            /**
             * Gives the inlined nodes below access to state_0_, so each can own a fixed bit range
             * inside this node's single state int.
             */
            private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined equality node stored in bits 1 to 25 (25 bits starting at bit 1) plus two
             * child fields; bit 0 is left free as the specialization flag.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, STATE_0_NextNode_UPDATER.subUpdater(1, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)));
            /**
             * One-bit branch profile at bit 26.
             */
            private static final InlinedBranchProfile INLINED_CURR_GROUPER_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_NextNode_UPDATER.subUpdater(26, 1)));
            /**
             * One-bit branch profile at bit 27.
             */
            private static final InlinedBranchProfile INLINED_CURR_VALUE_MARKER_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_NextNode_UPDATER.subUpdater(27, 1)));
            /**
             * One-bit branch profile at bit 28.
             */
            private static final InlinedBranchProfile INLINED_CURR_VALUE_TGT_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_NextNode_UPDATER.subUpdater(28, 1)));
            /**
             * Two-bit condition profile at bits 29 and 30, so bits 0 to 30 are all claimed and any
             * new inlined state has only bit 31 left.
             */
            private static final InlinedConditionProfile INLINED_HAS_FUNC_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NextNode_UPDATER.subUpdater(29, 2)));

            /**
             * Written both directly and through the updater by the inlined profiles and equality
             * node, which is why it is marked as unsafe-accessed.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Stays null until the first specialization creates and adopts it.
             */
            @Child private BuiltinFunctions.NextNode nextNode_;
            @Child private CallNode callNode_;
            /**
             * Child storage owned by the inlined equality node; only that node reads or writes
             * these two fields.
             */
            @Child @UnsafeAccessedField private Node eqNode__field1_;
            @Child @UnsafeAccessedField private Node eqNode__field2_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Bit 0 alone is the specialization flag; the bits above it belong to inlined
                // nodes and must not be read as flags.
                if (((state_0 & 0b1)) != 0 /* is-active SPECIALIZED_0_next(VirtualFrame, PGrouper, Node, NextNode, CallNode, EqNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile) */) {
                    if (arg0Value instanceof PGrouper arg0Value_) {
                        // The flag can be visible before the children on another thread, so both
                        // cached children are null-checked and a missing one sends the call to the
                        // slow path.
                        BuiltinFunctions.NextNode nextNode__ = this.nextNode_;
                        if (nextNode__ != null) {
                            CallNode callNode__ = this.callNode_;
                            if (callNode__ != null) {
                                // Inlined nodes use this node as their target to locate their
                                // state bits and child fields.
                                Node inliningTarget__ = this;
                                return next(frameValue, arg0Value_, inliningTarget__, nextNode__, callNode__, NextNodeGen.INLINED_EQ_NODE_, NextNodeGen.INLINED_CURR_GROUPER_PROFILE_, NextNodeGen.INLINED_CURR_VALUE_MARKER_PROFILE_, NextNodeGen.INLINED_CURR_VALUE_TGT_PROFILE_, NextNodeGen.INLINED_HAS_FUNC_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Stays null for non-PGrouper arguments, which never reach a use of it.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PGrouper arg0Value_) {
                    inliningTarget__ = this;
                    // insert adopts the new child into this node's tree before it is published.
                    BuiltinFunctions.NextNode nextNode__ = this.insert(BuiltinFunctionsFactory.NextNodeFactory.create());
                    // The child factory must not return null, because null in nextNode_ is what
                    // the fast path reads as not yet specialized.
                    Objects.requireNonNull(nextNode__, "Specialization 'next(VirtualFrame, PGrouper, Node, NextNode, CallNode, EqNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's construction before the field store, so a thread that
                    // reads a non-null field sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.nextNode_ = nextNode__;
                    CallNode callNode__ = this.insert(CallNode.create());
                    Objects.requireNonNull(callNode__, "Specialization 'next(VirtualFrame, PGrouper, Node, NextNode, CallNode, EqNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    // The flag is set only after both children are stored, which keeps the fast
                    // path's null checks consistent with the flag.
                    state_0 = state_0 | 0b1 /* add SPECIALIZED_0_next(VirtualFrame, PGrouper, Node, NextNode, CallNode, EqNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile) */;
                    this.state_0_ = state_0;
                    return next(frameValue, arg0Value_, inliningTarget__, nextNode__, callNode__, INLINED_EQ_NODE_, INLINED_CURR_GROUPER_PROFILE_, INLINED_CURR_VALUE_MARKER_PROFILE_, INLINED_CURR_VALUE_TGT_PROFILE_, INLINED_HAS_FUNC_PROFILE_);
                }
                // Only non-PGrouper arguments reach here; every PGrouper returns above.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private NextNodeFactory() {
        }

        @Override
        public Class<NextNode> getNodeClass() {
            return NextNode.class;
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
        public NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NextNode create() {
            return new NextNodeGen();
        }

    }

    /**
     * Factory to create {@link GrouperBuiltins.ReduceNode} instances.
     */
    @GeneratedBy(GrouperBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        @GeneratedBy(GrouperBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined class lookup stored in bits 2 to 18 (17 bits starting at bit 2) plus one
             * child field; bits 0 and 1 are the two specialization flags.
             */
            private static final GetClassNode INLINED_REDUCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_ReduceNode_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduce_getClassNode__field1_", Node.class)));
            /**
             * Inlined attribute lookup stored in bits 19 and 20 plus two child fields.
             */
            private static final PyObjectGetAttr INLINED_REDUCE_CURR_NOT_SELF_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_ReduceNode_UPDATER.subUpdater(19, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduceCurrNotSelf_getAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduceCurrNotSelf_getAttrNode__field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node reduce_getClassNode__field1_;
            @Child @UnsafeAccessedField private Node reduceCurrNotSelf_getAttrNode__field1_;
            @Child @UnsafeAccessedField private Node reduceCurrNotSelf_getAttrNode__field2_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Mask 0b11 checks whether either specialization has run; higher bits belong to
                // inlined nodes.
                if ((state_0 & 0b11) != 0) {
                    if (arg0Value instanceof PGrouper arg0Value_) {
                        // The currValueIsSelf guard is evaluated on every call, so the same node
                        // can see both outcomes over time and end up with both flags set.
                        if ((state_0 & 0b1) != 0 /* is-active SPECIALIZED_0_reduce(PGrouper, Node, GetClassNode) */ && (currValueIsSelf(arg0Value_))) {
                            Node inliningTarget__ = this;
                            return reduce(arg0Value_, inliningTarget__, INLINED_REDUCE_GET_CLASS_NODE_);
                        }
                        // Uses the negated guard, so for any PGrouper exactly one of the two
                        // active paths can match.
                        if ((state_0 & 0b10) != 0 /* is-active SPECIALIZED_1_reduceCurrNotSelf(VirtualFrame, PGrouper, Node, PyObjectGetAttr) */ && (!currValueIsSelf(arg0Value_))) {
                            Node inliningTarget__1 = this;
                            return reduceCurrNotSelf(frameValue, arg0Value_, inliningTarget__1, INLINED_REDUCE_CURR_NOT_SELF_GET_ATTR_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PGrouper arg0Value_) {
                    Node inliningTarget__ = null;
                    // The specialization is chosen by the grouper's current state, not by its
                    // type; a call where it holds sets bit 0.
                    if (currValueIsSelf(arg0Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1 /* add SPECIALIZED_0_reduce(PGrouper, Node, GetClassNode) */;
                        this.state_0_ = state_0;
                        return reduce(arg0Value_, inliningTarget__, INLINED_REDUCE_GET_CLASS_NODE_);
                    }
                    Node inliningTarget__1 = null;
                    // Always true when reached, since the previous check was false, so every
                    // PGrouper returns from one of the two branches.
                    if (!currValueIsSelf(arg0Value_)) {
                        inliningTarget__1 = this;
                        // Set alongside bit 0 if both cases have been seen, which is what makes
                        // the node report POLYMORPHIC.
                        state_0 = state_0 | 0b10 /* add SPECIALIZED_1_reduceCurrNotSelf(VirtualFrame, PGrouper, Node, PyObjectGetAttr) */;
                        this.state_0_ = state_0;
                        return reduceCurrNotSelf(frameValue, arg0Value_, inliningTarget__1, INLINED_REDUCE_CURR_NOT_SELF_GET_ATTR_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-active SPECIALIZED_0_reduce(PGrouper, Node, GetClassNode) || SPECIALIZED_1_reduceCurrNotSelf(VirtualFrame, PGrouper, Node, PyObjectGetAttr) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
        private ReduceNodeFactory() {
        }

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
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
        public ReduceNode createNode(Object... arguments) {
            // As with the other factories, only the empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create() {
            return new ReduceNodeGen();
        }

    }

    /**
     * Returns the three shared factories in the order iter, next, reduce; every call builds a new
     * list around the same instances.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReduceNodeFactory.getInstance());
    }

}
