/*
 * Builds the Truffle nodes that run four builtins on PDropwhile objects: iter, next, reduce and
 * setState. Each nested factory is a stateless singleton that hands out fresh specializing nodes.
 * Each node starts uninitialized. On its first call with a PDropwhile it records one state bit,
 * creates any cached helpers and delegates to the DropwhileBuiltins logic. Later calls take a fast
 * path guarded by that bit. Any other receiver type ends in UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNode;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the four factories; it has no instance state and is reached through getFactories or
 * each factory's getInstance.
 */
@GeneratedBy(DropwhileBuiltins.class)
public final class DropwhileBuiltinsFactory {

    /**
     * The order is fixed as iter, next, reduce, setState. Arrays.asList wraps the array, so
     * callers get a fixed-size list and cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{IterNodeFactory.getInstance(), NextNodeFactory.getInstance(),
                ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance()});
    }

    /**
     * Factory for IterNode; its nodes take one argument and need no constructor arguments.
     */
    @GeneratedBy(DropwhileBuiltins.IterNode.class)
    @SuppressWarnings("unused")
    public static final class IterNodeFactory implements NodeFactory<DropwhileBuiltins.IterNode> {

        /**
         * Shared by every caller of getInstance; the private constructor below keeps it the only
         * instance.
         */
        private static final IterNodeFactory IMPL_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<DropwhileBuiltins.IterNode> getNodeClass() {
            return DropwhileBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry because execute takes a single argument besides the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, which is the one shape createNode accepts.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DropwhileBuiltins.IterNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected; for example createNode(x) throws
            // IllegalArgumentException rather than ignoring x.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DropwhileBuiltins.IterNode> getInstance() {
            return IterNodeFactory.IMPL_INSTANCE;
        }

        @NeverDefault
        public static DropwhileBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(DropwhileBuiltins.IterNode.class)
        public static final class IterNodeGen extends DropwhileBuiltins.IterNode {

            /**
             * Zero until the first PDropwhile arrives, then bit 0 stays set. It is
             * compilation-final, so compiled code folds it to a constant and any write must first
             * invalidate that code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0 = state_0_;
                    // Fast path: the specialization is active and the receiver is a PDropwhile, so
                    // no state changes and no deoptimization happen.
                    if (state_0 != 0 /* is-state_0 iter(PDropwhile) */ && arg0Value instanceof PDropwhile) {
                        PDropwhile arg0Value_ = (PDropwhile) arg0Value;
                        return DropwhileBuiltins.IterNode.iter(arg0Value_);
                    }
                }
                // Reached on the first call or with a non-PDropwhile receiver. Invalidation is
                // needed because executeAndSpecialize may write state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                // Bit 0 is set before delegating, so the next call with a PDropwhile takes the
                // fast path above.
                if (arg0Value instanceof PDropwhile) {
                    PDropwhile arg0Value_ = (PDropwhile) arg0Value;
                    state_0_ = state_0 = state_0 | 0b1 /* add-state_0 iter(PDropwhile) */;
                    return DropwhileBuiltins.IterNode.iter(arg0Value_);
                }
                // The single null marks the one argument as having no child node; the offending
                // value is carried in the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Any nonzero state means the one specialization is active, so the node reports
                // MONOMORPHIC; there is no polymorphic case.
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
     * Factory for NextNode; like the other factories it accepts only a zero-argument createNode.
     */
    @GeneratedBy(DropwhileBuiltins.NextNode.class)
    @SuppressWarnings("unused")
    public static final class NextNodeFactory implements NodeFactory<DropwhileBuiltins.NextNode> {

        private static final NextNodeFactory IMPL_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<DropwhileBuiltins.NextNode> getNodeClass() {
            return DropwhileBuiltins.NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DropwhileBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DropwhileBuiltins.NextNode> getInstance() {
            return NextNodeFactory.IMPL_INSTANCE;
        }

        @NeverDefault
        public static DropwhileBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(DropwhileBuiltins.NextNode.class)
        public static final class NextNodeGen extends DropwhileBuiltins.NextNode {

            /**
             * Bit 0 marks the next specialization as active. Bits 1 to 19 and 20 to 23 belong to
             * the inlined isTrue node, and bit 24 belongs to the branch profile. That gives 25
             * bits in all, per the subUpdater ranges below.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Created and adopted on the first specialization; null until then, which the fast
             * path checks.
             */
            @Node.Child private BuiltinFunctions.NextNode nextNode_;
            @Node.Child private CallNode callNode_;
            /**
             * Backing storage for the inlined PyObjectIsTrueNode. It is read and written only
             * through the ReferenceField handles declared at the end of the class.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object isTrue__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrue__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrue__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrue__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTrue__field6_;
            /**
             * Backing storage for the inlined loop-condition profile, kept in its own long and int
             * fields instead of state bits.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long loopProfile__field0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int loopProfile__field1_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object obj) {
                {
                    int state_0 = state_0_;
                    // Bit 0 alone does not prove the children exist. The two null checks below
                    // keep the fast path from using a child that is not yet visible.
                    if ((state_0 & 0b1) != 0 /* is-state_0 next(VirtualFrame, PDropwhile, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedBranchProfile, InlinedLoopConditionProfile) */ && obj instanceof PDropwhile) {
                        PDropwhile objCast = (PDropwhile) obj;
                        BuiltinFunctions.NextNode nextNode__ = nextNode_;
                        if (nextNode__ != null) {
                            CallNode callNode__ = callNode_;
                            if (callNode__ != null) {
                                // Passing this as the inlining target lets the shared static
                                // inlined nodes read and write their state in this node's fields.
                                return DropwhileBuiltins.NextNode.next(frameValue, objCast, this, nextNode__, callNode__, INLINED_IS_TRUE_, INLINED_DONE_DROPPING_PROFILE_, INLINED_LOOP_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, obj);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object obj) {
                int state_0 = state_0_;
                Node inliningTarget_ = null;
                // The children are created only for a PDropwhile receiver; other types fall
                // through to the exception with nothing allocated.
                if (obj instanceof PDropwhile) {
                    PDropwhile objCast = (PDropwhile) obj;
                    inliningTarget_ = this;
                    {
                        // insert adopts the new node as a child of this one. The non-null check
                        // enforces the never-default rule for this cache.
                        BuiltinFunctions.NextNode nextNode__ = this.insert((BuiltinFunctionsFactory.NextNodeFactory.create()));
                        Objects.requireNonNull(nextNode__, "Specialization 'next(VirtualFrame, PDropwhile, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedBranchProfile, InlinedLoopConditionProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the fully built child visible before its field is
                        // written, so a racing fast-path read sees a complete node or null.
                        VarHandle.storeStoreFence();
                        this.nextNode_ = nextNode__;

                        CallNode callNode__ = this.insert((CallNode.create()));
                        Objects.requireNonNull(callNode__, "Specialization 'next(VirtualFrame, PDropwhile, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedBranchProfile, InlinedLoopConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.callNode_ = callNode__;

                        // The bit is published only after both children are stored. A reader that
                        // sees bit 0 therefore also finds both cached nodes, backed by the null
                        // checks.
                        state_0 = state_0 | 0b1 /* add-state_0 next(VirtualFrame, PDropwhile, Node, NextNode, CallNode, PyObjectIsTrueNode, InlinedBranchProfile, InlinedLoopConditionProfile) */;
                        state_0_ = state_0;
                        // The first call runs the same next logic as the fast path, using the
                        // freshly created children.
                        return DropwhileBuiltins.NextNode.next(frameValue, objCast, inliningTarget_, nextNode__, callNode__, INLINED_IS_TRUE_, INLINED_DONE_DROPPING_PROFILE_, INLINED_LOOP_PROFILE_);
                    }
                }
                // Thrown for any receiver that is not a PDropwhile; the single null stands for the
                // one argument slot.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, because the higher bits are owned by the inlined nodes and
                // can be set independently. Comparing the whole int to zero would misreport the
                // cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * One handle over state_0_ from which each inlined node gets its own bit range. This
             * keeps the ranges disjoint.
             */
            private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.ReferenceField<Object> IS_TRUE__NODE__FIELD_ISTRUE__FIELD2__ = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field2_", Object.class);
            private static final InlineSupport.ReferenceField<Node> IS_TRUE__NODE__FIELD_ISTRUE__FIELD3__ = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field3_", Node.class);
            private static final InlineSupport.ReferenceField<Node> IS_TRUE__NODE__FIELD_ISTRUE__FIELD4__ = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field4_", Node.class);
            private static final InlineSupport.ReferenceField<Node> IS_TRUE__NODE__FIELD_ISTRUE__FIELD5__ = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field5_", Node.class);
            private static final InlineSupport.ReferenceField<Node> IS_TRUE__NODE__FIELD_ISTRUE__FIELD6__ = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field6_", Node.class);
            /**
             * A single static instance serves every NextNodeGen. Its state is per node, taking
             * bits 1 to 19 and 20 to 23 of state_0_ plus the five reference fields above.
             */
            private static final PyObjectIsTrueNode INLINED_IS_TRUE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_NextNode_UPDATER.subUpdater(1, 19), STATE_0_NextNode_UPDATER.subUpdater(20, 4), IS_TRUE__NODE__FIELD_ISTRUE__FIELD2__, IS_TRUE__NODE__FIELD_ISTRUE__FIELD3__, IS_TRUE__NODE__FIELD_ISTRUE__FIELD4__, IS_TRUE__NODE__FIELD_ISTRUE__FIELD5__, IS_TRUE__NODE__FIELD_ISTRUE__FIELD6__));
            /**
             * Uses only bit 24, recording whether the done-dropping branch has been reached.
             */
            private static final InlinedBranchProfile INLINED_DONE_DROPPING_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_NextNode_UPDATER.subUpdater(24, 1)));
            /**
             * Uses no state bits; its counts live in loopProfile__field0_ and
             * loopProfile__field1_.
             */
            private static final InlinedLoopConditionProfile INLINED_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, InlineSupport.LongField.create(MethodHandles.lookup(), "loopProfile__field0_"), InlineSupport.IntField.create(MethodHandles.lookup(), "loopProfile__field1_")));
        }

    }

    /**
     * Factory for ReduceNode; its nodes take one argument and need no constructor arguments.
     */
    @GeneratedBy(DropwhileBuiltins.ReduceNode.class)
    @SuppressWarnings("unused")
    public static final class ReduceNodeFactory implements NodeFactory<DropwhileBuiltins.ReduceNode> {

        private static final ReduceNodeFactory IMPL_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<DropwhileBuiltins.ReduceNode> getNodeClass() {
            return DropwhileBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DropwhileBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DropwhileBuiltins.ReduceNode> getInstance() {
            return ReduceNodeFactory.IMPL_INSTANCE;
        }

        @NeverDefault
        public static DropwhileBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(DropwhileBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends DropwhileBuiltins.ReduceNode {

            /**
             * Bit 0 marks the reduce specialization as active; bits 1 to 17 hold the inlined
             * GetClassNode's state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child storage for the inlined GetClassNode, reached only through the ReferenceField
             * handle below.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                {
                    int state_0 = state_0_;
                    if ((state_0 & 0b1) != 0 /* is-state_0 reduce(PDropwhile, Node, GetClassNode) */ && self instanceof PDropwhile) {
                        PDropwhile selfCast = (PDropwhile) self;
                        // Delegates to the reduce method inherited from ReduceNode, with this as
                        // the inlining target for the class lookup.
                        return reduce(selfCast, this, INLINED_GET_CLASS_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                Node inliningTarget_ = null;
                if (self instanceof PDropwhile) {
                    PDropwhile selfCast = (PDropwhile) self;
                    inliningTarget_ = this;
                    // There are no cached children to create, so the bit can be set at once and
                    // the first call proceeds directly.
                    state_0_ = state_0 = state_0 | 0b1 /* add-state_0 reduce(PDropwhile, Node, GetClassNode) */;
                    return reduce(selfCast, inliningTarget_, INLINED_GET_CLASS_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks to bit 0 for the same reason as in NextNodeGen: bits 1 to 17 belong to the
                // inlined class node.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.ReferenceField<Node> GET_CLASS_NODE__FIELD_GETCLASSNODE__FIELD1__ = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class);
            /**
             * subUpdater(1, 17) assigns bits 1 to 17 of state_0_ to the class node, leaving bit 0
             * for this node's own flag.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_ReduceNode_UPDATER.subUpdater(1, 17), GET_CLASS_NODE__FIELD_GETCLASSNODE__FIELD1__));
        }

    }

    /**
     * Factory for SetStateNode; its nodes take two arguments and need no constructor arguments.
     */
    @GeneratedBy(DropwhileBuiltins.SetStateNode.class)
    @SuppressWarnings("unused")
    public static final class SetStateNodeFactory implements NodeFactory<DropwhileBuiltins.SetStateNode> {

        private static final SetStateNodeFactory IMPL_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<DropwhileBuiltins.SetStateNode> getNodeClass() {
            return DropwhileBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries matching execute's two arguments, the dropwhile object and the state
            // value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DropwhileBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DropwhileBuiltins.SetStateNode> getInstance() {
            return SetStateNodeFactory.IMPL_INSTANCE;
        }

        @NeverDefault
        public static DropwhileBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        @GeneratedBy(DropwhileBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends DropwhileBuiltins.SetStateNode {

            /**
             * Bit 0 marks the setState specialization as active; bits 1 to 23 hold the inlined
             * CastToJavaBooleanNode's state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child storage for the inlined boolean cast, used through the two ReferenceField
             * handles at the end of the class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToBoolean__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToBoolean__field2_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dropWhile, Object state) {
                {
                    int state_0 = state_0_;
                    // Only the first argument is type-checked. The state value is passed on as any
                    // Object, and setState turns it into a Java boolean through the cast node.
                    if ((state_0 & 0b1) != 0 /* is-state_0 setState(PDropwhile, Object, Node, CastToJavaBooleanNode) */ && dropWhile instanceof PDropwhile) {
                        PDropwhile dropWhileCast = (PDropwhile) dropWhile;
                        return setState(dropWhileCast, state, this, INLINED_CAST_TO_BOOLEAN_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dropWhile, state);
            }

            private Object executeAndSpecialize(Object dropWhile, Object state) {
                int state_0 = state_0_;
                Node inliningTarget_ = null;
                if (dropWhile instanceof PDropwhile) {
                    PDropwhile dropWhileCast = (PDropwhile) dropWhile;
                    inliningTarget_ = this;
                    // As in ReduceNodeGen, no children need creating, so the bit is set before the
                    // first delegation.
                    state_0_ = state_0 = state_0 | 0b1 /* add-state_0 setState(PDropwhile, Object, Node, CastToJavaBooleanNode) */;
                    return setState(dropWhileCast, state, inliningTarget_, INLINED_CAST_TO_BOOLEAN_);
                }
                // Two nulls because both arguments lack child nodes; both values are carried in
                // the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, dropWhile, state);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Tests bit 0 only, since bits 1 to 23 belong to the inlined cast node.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.ReferenceField<Node> CAST_TO_BOOLEAN__FIELD_CASTTOBOOLEAN__FIELD1__ = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToBoolean__field1_", Node.class);
            private static final InlineSupport.ReferenceField<Node> CAST_TO_BOOLEAN__FIELD_CASTTOBOOLEAN__FIELD2__ = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToBoolean__field2_", Node.class);
            /**
             * subUpdater(1, 23) gives the cast node bits 1 to 23, so bit 0 and bits 24 to 31 are
             * not touched by it.
             */
            private static final CastToJavaBooleanNode INLINED_CAST_TO_BOOLEAN_ = CastToJavaBooleanNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBooleanNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(1, 23), CAST_TO_BOOLEAN__FIELD_CASTTOBOOLEAN__FIELD1__, CAST_TO_BOOLEAN__FIELD_CASTTOBOOLEAN__FIELD2__));

        }

    }

}
