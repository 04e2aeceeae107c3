/*
 * Supplies the Truffle node factories and self-specializing nodes for four builtins on PZipLongest
 * objects: iter, next, reduce and set-state. getFactories hands out one shared factory per
 * builtin, and each factory builds its node from an empty argument list. Each node keeps a
 * compilation-final bit set of the cases it has already seen. execute takes the fast path for a
 * recorded case; otherwise it deoptimizes to the interpreter, where executeAndSpecialize records
 * the case and runs it. The next and reduce nodes also pack the state of inlined profiles and
 * child nodes into fields that InlineSupport handles read and write.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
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
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ZipLongestBuiltins.class)
public final class ZipLongestBuiltinsFactory {

    /**
     * Entries are always in the order iter, next, reduce, setstate, and each is its factory's
     * singleton, so repeated calls give the same four factory instances.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }

    /**
     * Shared factory for the iter node; the private constructor leaves getInstance as the only way
     * to reach it.
     */
    @GeneratedBy(ZipLongestBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<ZipLongestBuiltins.IterNode> {

        private IterNodeFactory() {
        }

        @Override
        public Class<ZipLongestBuiltins.IterNode> getNodeClass() {
            return ZipLongestBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child node class, for the single receiver argument; the set-state factory lists
            // two.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, matching createNode's rule that only an empty
            // argument list is accepted.
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public ZipLongestBuiltins.IterNode createNode(Object... arguments) {
            // Any non-empty array throws, even one holding a single null.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZipLongestBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Created eagerly at class initialization, so getInstance never returns null.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        @NeverDefault
        public static ZipLongestBuiltins.IterNode create() {
            return new IterNodeFactory.IterNodeGen();
        }

        @GeneratedBy(ZipLongestBuiltins.IterNode.class)
        public static final class IterNodeGen extends ZipLongestBuiltins.IterNode {

            /**
             * Bit 0b1 is set once a PZipLongest has been seen, and 0 means no call has specialized
             * this node yet; being compilation-final, compiled code treats it as a constant.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // A first call, or a receiver that is not a PZipLongest, falls through to the slow
                // path below.
                if (state_0 != 0 && arg0Value instanceof PZipLongest) {
                    PZipLongest arg0Value_ = (PZipLongest) arg0Value;
                    return ZipLongestBuiltins.IterNode.iter(arg0Value_);
                }
                // Invalidates compiled code before the state changes, so no compiled copy keeps
                // running with the old constant state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PZipLongest) {
                    PZipLongest arg0Value_ = (PZipLongest) arg0Value;
                    {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return ZipLongestBuiltins.IterNode.iter(arg0Value_);
                    }
                }
                // A receiver other than PZipLongest matches no specialization; the exception
                // carries that value.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // With a single specialization, any set bit means MONOMORPHIC.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ZipLongestBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<ZipLongestBuiltins.NextNode> {

        private NextNodeFactory() {
        }

        @Override
        public Class<ZipLongestBuiltins.NextNode> getNodeClass() {
            return ZipLongestBuiltins.NextNode.class;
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
        public ZipLongestBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZipLongestBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        @NeverDefault
        public static ZipLongestBuiltins.NextNode create() {
            return new NextNodeFactory.NextNodeGen();
        }

        @GeneratedBy(ZipLongestBuiltins.NextNode.class)
        public static final class NextNodeGen extends ZipLongestBuiltins.NextNode {

            /**
             * Bit 0b1 marks the zero-size case (nextNoFillValue) and 0b10 the general case (next),
             * whose cached children live in next_cache; both bits may be set at once.
             */
            @CompilationFinal private int state_0_;
            /**
             * Holds the NextNode child and the inlined profiles' storage for the general case; it
             * stays null until that case first runs.
             */
            @Child private NextData next_cache;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 && arg0Value instanceof PZipLongest) {
                    PZipLongest arg0Value_ = (PZipLongest) arg0Value;
                    // Checked first, so a zero-size object never reaches the cached path, even
                    // when both bits are set.
                    if ((state_0 & 0b1) != 0 && zeroSize(arg0Value_)) {
                        return nextNoFillValue(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0) {
                        NextData s1_ = this.next_cache;
                        // With the bit set but the cache still null, control falls through to the
                        // slow path instead of dereferencing null.
                        if (s1_ != null) {
                            if (!zeroSize(arg0Value_)) {
                                // The NextData node is the inlining target, so the inlined
                                // profiles keep their state in its fields rather than in this
                                // node.
                                Node inliningTarget__ = (Node) s1_;
                                return next(frameValue, arg0Value_, inliningTarget__, s1_.nextNode_, NextNodeGen.INLINED_NEXT_IS_STOP_ITERATION_PROFILE_, NextNodeGen.INLINED_NEXT_NO_IT_PROFILE_, NextNodeGen.INLINED_NEXT_NO_ACTIVE_PROFILE_, NextNodeGen.INLINED_NEXT_LOOP_PROFILE_, NextNodeGen.INLINED_NEXT_IS_NULL_FILL_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PZipLongest) {
                    PZipLongest arg0Value_ = (PZipLongest) arg0Value;
                    // Example: a zero-size object on the first call sets only 0b1. A later call
                    // with a non-zero-size object then reaches the branch below and adds 0b10,
                    // which makes the node POLYMORPHIC.
                    if (zeroSize(arg0Value_)) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return nextNoFillValue(frameValue, arg0Value_);
                    }
                    // Always true here, because the zero-size case has already returned; the guard
                    // restates the specialization's condition.
                    if (!zeroSize(arg0Value_)) {
                        // insert adopts the new NextData as a child of this node, so the NextNode
                        // stored under it also gets a parent chain.
                        NextData s1_ = super.insert(new NextData());
                        Node inliningTarget__ = (Node) s1_;
                        BuiltinFunctions.NextNode nextNode__ = (BuiltinFunctions.NextNode) (s1_.insert((BuiltinFunctionsFactory.NextNodeFactory.create())));
                        // The NextNode factory must not yield null, since a set 0b10 bit relies on
                        // a usable cached child.
                        Objects.requireNonNull(nextNode__, "Specialization 'next(VirtualFrame, PZipLongest, Node, NextNode, IsBuiltinObjectProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedLoopConditionProfile, InlinedConditionProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.nextNode_ = nextNode__;
                        // Orders the nextNode_ store before next_cache is published, so another
                        // thread that sees the cache also sees its child.
                        VarHandle.storeStoreFence();
                        this.next_cache = s1_;
                        // The bit is set only after the cache is published; execute reads the bit
                        // first, then the cache, and still checks the cache for null.
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return next(frameValue, arg0Value_, inliningTarget__, nextNode__, NextNodeGen.INLINED_NEXT_IS_STOP_ITERATION_PROFILE_, NextNodeGen.INLINED_NEXT_NO_IT_PROFILE_, NextNodeGen.INLINED_NEXT_NO_ACTIVE_PROFILE_, NextNodeGen.INLINED_NEXT_LOOP_PROFILE_, NextNodeGen.INLINED_NEXT_IS_NULL_FILL_PROFILE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            /**
             * One int field in NextData is split into bit ranges for the inlined profiles below:
             * bits 0–19 for the StopIteration profile, then 20–21, 22–23 and 24–25 for the three
             * condition profiles.
             */
            private static final InlineSupport.StateField NEXT__NEXT_NODE_NEXT_STATE_0_UPDATER = InlineSupport.StateField.create(NextData.lookup_(), "next_state_0_");
            /**
             * Besides its 20 state bits, this profile keeps a node reference in
             * next_isStopIterationProfile__field1_.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_NEXT_IS_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, NEXT__NEXT_NODE_NEXT_STATE_0_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(NextData.lookup_(), "next_isStopIterationProfile__field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_NEXT_NO_IT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NEXT__NEXT_NODE_NEXT_STATE_0_UPDATER.subUpdater(20, 2)));
            private static final InlinedConditionProfile INLINED_NEXT_NO_ACTIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NEXT__NEXT_NODE_NEXT_STATE_0_UPDATER.subUpdater(22, 2)));
            /**
             * The loop profile keeps its data in separate long and int fields instead of in state
             * bits.
             */
            private static final InlinedLoopConditionProfile INLINED_NEXT_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, InlineSupport.LongField.create(NextData.lookup_(), "next_loopProfile__field0_"), InlineSupport.IntField.create(NextData.lookup_(), "next_loopProfile__field1_")));
            private static final InlinedConditionProfile INLINED_NEXT_IS_NULL_FILL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NEXT__NEXT_NODE_NEXT_STATE_0_UPDATER.subUpdater(24, 2)));

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Groups the general case's cached child and its profile storage in one node, so these
             * fields exist only once that case has run; DenyReplace forbids replacing this node in
             * the tree.
             */
            @GeneratedBy(ZipLongestBuiltins.NextNode.class)
            @DenyReplace
            private static final class NextData extends Node implements SpecializationDataNode {

                /**
                 * Packed state of the StopIteration and condition profiles, split by the bit
                 * ranges of NEXT__NEXT_NODE_NEXT_STATE_0_UPDATER.
                 */
                @CompilationFinal @UnsafeAccessedField private int next_state_0_;
                @Child BuiltinFunctions.NextNode nextNode_;
                @Child @UnsafeAccessedField private Node next_isStopIterationProfile__field1_;
                @CompilationFinal @UnsafeAccessedField private long next_loopProfile__field0_;
                @CompilationFinal @UnsafeAccessedField private int next_loopProfile__field1_;

                NextData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE, since this node only holds data and has no execute method of
                    // its own.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static field handles a lookup with private access to this class's
                 * fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    @GeneratedBy(ZipLongestBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ZipLongestBuiltins.ReduceNode> {

        private ReduceNodeFactory() {
        }

        @Override
        public Class<ZipLongestBuiltins.ReduceNode> getNodeClass() {
            return ZipLongestBuiltins.ReduceNode.class;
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
        public ZipLongestBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZipLongestBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        @NeverDefault
        public static ZipLongestBuiltins.ReduceNode create() {
            return new ReduceNodeFactory.ReduceNodeGen();
        }

        @GeneratedBy(ZipLongestBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ZipLongestBuiltins.ReduceNode {

            /**
             * The low two bits record specializations: 0b1 for reduceNoFillValue and 0b10 for
             * reducePos. Bits 2–18 hold the inlined GetClassNode state and bits 19–20 hold the
             * no-iterator condition profile, which is why the checks mask with 0b11.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child reference used by the inlined GetClassNode.
             */
            @Child @UnsafeAccessedField private Node getClass_field1_;
            @CompilationFinal @UnsafeAccessedField private long loopProfile_field0_;
            @CompilationFinal @UnsafeAccessedField private int loopProfile_field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Masking with 0b11 ignores the inlined state in the higher bits, so only a
                // recorded specialization opens the fast path.
                if ((state_0 & 0b11) != 0 && arg0Value instanceof PZipLongest) {
                    PZipLongest arg0Value_ = (PZipLongest) arg0Value;
                    if ((state_0 & 0b1) != 0 && isNullFillValue(arg0Value_)) {
                        // This node itself is the inlining target, so the inlined nodes keep their
                        // data in this node's fields.
                        Node inliningTarget__ = (Node) this;
                        return reduceNoFillValue(arg0Value_, inliningTarget__, ReduceNodeGen.INLINED_GET_CLASS, ReduceNodeGen.INLINED_LOOP_PROFILE, ReduceNodeGen.INLINED_NO_IT_PROFILE);
                    }
                    // The two guards are complementary, so exactly one matches any PZipLongest; a
                    // miss here only means that case has not been recorded yet.
                    if ((state_0 & 0b10) != 0 && !isNullFillValue(arg0Value_)) {
                        Node inliningTarget__ = (Node) this;
                        return reducePos(arg0Value_, inliningTarget__, ReduceNodeGen.INLINED_GET_CLASS, ReduceNodeGen.INLINED_LOOP_PROFILE, ReduceNodeGen.INLINED_NO_IT_PROFILE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PZipLongest) {
                    PZipLongest arg0Value_ = (PZipLongest) arg0Value;
                    // Example: when isNullFillValue holds, the call sets 0b1 and runs
                    // reduceNoFillValue; otherwise it sets 0b10 and runs reducePos.
                    if (isNullFillValue(arg0Value_)) {
                        Node inliningTarget__ = (Node) this;
                        // The OR keeps the higher profile bits and any case already recorded.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return reduceNoFillValue(arg0Value_, inliningTarget__, ReduceNodeGen.INLINED_GET_CLASS, ReduceNodeGen.INLINED_LOOP_PROFILE, ReduceNodeGen.INLINED_NO_IT_PROFILE);
                    }
                    if (!isNullFillValue(arg0Value_)) {
                        Node inliningTarget__1 = (Node) this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return reducePos(arg0Value_, inliningTarget__1, ReduceNodeGen.INLINED_GET_CLASS, ReduceNodeGen.INLINED_LOOP_PROFILE, ReduceNodeGen.INLINED_NO_IT_PROFILE);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            /**
             * Handle over state_0_; the sub-updaters below take disjoint bit ranges from it.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * 17 bits starting at bit 2, directly above the two specialization bits.
             */
            private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field1_", Node.class)));
            private static final InlinedLoopConditionProfile INLINED_LOOP_PROFILE = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, InlineSupport.LongField.create(MethodHandles.lookup(), "loopProfile_field0_"), InlineSupport.IntField.create(MethodHandles.lookup(), "loopProfile_field1_")));
            /**
             * 2 bits starting at bit 19, directly after GetClassNode's range.
             */
            private static final InlinedConditionProfile INLINED_NO_IT_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(19, 2)));

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masked to the specialization bits, so inlined profile state does not change the
                // reported cost.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0) /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ZipLongestBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<ZipLongestBuiltins.SetStateNode> {

        private SetStateNodeFactory() {
        }

        @Override
        public Class<ZipLongestBuiltins.SetStateNode> getNodeClass() {
            return ZipLongestBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child classes, one for the PZipLongest receiver and one for the state argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public ZipLongestBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZipLongestBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        @NeverDefault
        public static ZipLongestBuiltins.SetStateNode create() {
            return new SetStateNodeFactory.SetStateNodeGen();
        }

        @GeneratedBy(ZipLongestBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends ZipLongestBuiltins.SetStateNode {

            @CompilationFinal private int state_0_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Only the receiver is type-checked; the second argument goes to setState as a
                // plain Object.
                if (state_0 != 0 && arg0Value instanceof PZipLongest) {
                    PZipLongest arg0Value_ = (PZipLongest) arg0Value;
                    return ZipLongestBuiltins.SetStateNode.setState(arg0Value_, arg1Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PZipLongest) {
                    PZipLongest arg0Value_ = (PZipLongest) arg0Value;
                    {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return ZipLongestBuiltins.SetStateNode.setState(arg0Value_, arg1Value);
                    }
                }
                // Both arguments are reported, each with no child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
