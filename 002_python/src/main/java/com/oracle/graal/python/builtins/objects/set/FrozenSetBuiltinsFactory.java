/*
 * Creates and registers the executable nodes behind ten frozenset builtins. Each nested factory is
 * a singleton that builds one node subclass, and getFactories hands out all ten factories in a
 * fixed order. Every node subclass keeps case bits in state_0_ that record which FrozenSetBuiltins
 * specialization methods it has already used. Its execute method tests those bits against the
 * argument types and guards; when nothing fits, it drops to the interpreter and calls
 * executeAndSpecialize, which picks a case, sets its bit and runs it. Helper nodes are inlined:
 * their state lives in bit ranges of the owner's int fields, named by subUpdater(offset, length),
 * and their children live in named Node fields.
 */
package com.oracle.graal.python.builtins.objects.set;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodes;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(FrozenSetBuiltins.class)
public final class FrozenSetBuiltinsFactory {

    /**
     * Returns the factories in a fixed order: copy, and, intersect, or, xor, symmetric difference,
     * sub, difference, union, hash. Each element is the singleton from that factory's getInstance,
     * so repeated calls yield lists that hold the same factory objects. Arrays.asList gives a
     * fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.<NodeFactory<? extends PythonBuiltinBaseNode>> asList(CopyNodeFactory.getInstance(), AndNodeFactory.getInstance(),
                IntersectNodeFactory.getInstance(), OrNodeFactory.getInstance(), XorNodeFactory.getInstance(),
                SymmetricDifferenceNodeFactory.getInstance(), SubNodeFactory.getInstance(),
                DifferenceNodeFactory.getInstance(), UnionNodeFactory.getInstance(), HashNodeFactory.getInstance());
    }

    /**
     * Factory for the one-argument copy node. It takes no constructor arguments, and every node it
     * creates is a new CopyNodeGen with no case enabled.
     */
    @GeneratedBy(FrozenSetBuiltins.CopyNode.class)
    public static final class CopyNodeFactory implements NodeFactory<FrozenSetBuiltins.CopyNode> {

        private CopyNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.CopyNode> getNodeClass() {
            return FrozenSetBuiltins.CopyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single entry because the node is executed with exactly one evaluated value,
            // matching execute(frame, arg0); the entry is plain Node since no child node type is
            // required.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only node signature is the empty one, which is why createNode accepts nothing
            // but an empty argument list.
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public FrozenSetBuiltins.CopyNode createNode(java.lang.Object... arguments) {
            // Any argument count other than zero is rejected with IllegalArgumentException. A
            // successful call always builds a fresh node, so nodes are never shared between call
            // sites through this method.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FrozenSetBuiltins.CopyNode> getInstance() {
            return COPY_NODE_FACTORY_INSTANCE;
        }

        /**
         * One shared factory instance is handed out by getInstance; the factory holds no state, so
         * one instance serves every caller.
         */
        private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.CopyNode create() {
            return new CopyNodeGen();
        }

        /**
         * Dispatches copy on whether its PFrozenSet argument is an instance of a builtin class, as
         * reported by the inlined IsAnyBuiltinObjectProfile. Bit 0b1 of state_0_ enables
         * frozensetIdentity for builtin instances and bit 0b10 enables subFrozensetIdentity for
         * the rest. Any argument that is not a PFrozenSet fails specialization.
         */
        @GeneratedBy(FrozenSetBuiltins.CopyNode.class)
        public static final class CopyNodeGen extends FrozenSetBuiltins.CopyNode {

            /**
             * Case bits only: 0b1 after the builtin case has run once, 0b10 after the subclass
             * case. The field is compilation-final, so compiled code treats it as a constant, and
             * each change is preceded by the invalidation in execute.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Backing store for the inlined builtin-class profile. INLINED_IS_BUILTIN owns bits 0
             * to 19 of this int, and isBuiltin_field1_ holds its child node; both are updated
             * through field handles rather than by plain assignment.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isBuiltin_field1_;

            private CopyNodeGen() {
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue, Object arg0Value) {
                // With no bits set, nothing has been specialized yet, so the whole block is
                // skipped. Otherwise each enabled case re-checks its own guard, and the profile is
                // asked separately per case. A builtin frozenset on a node that has only bit 0b10
                // therefore matches nothing and falls through to specialization.
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (arg0Value instanceof PFrozenSet) {
                        PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                        if (((state_0 & 0b1)) != 0) {
                            Node inliningTarget__ = this;
                            if (INLINED_IS_BUILTIN.profileIsAnyBuiltinObject(inliningTarget__, arg0Value_)) {
                                return FrozenSetBuiltins.CopyNode.frozensetIdentity(frameValue, arg0Value_, inliningTarget__, INLINED_IS_BUILTIN);
                            }
                        }
                        if (((state_0 & 0b10)) != 0) {
                            Node inliningTarget__ = this;
                            if (!INLINED_IS_BUILTIN.profileIsAnyBuiltinObject(inliningTarget__, arg0Value_)) {
                                return subFrozensetIdentity(frameValue, arg0Value_, inliningTarget__, INLINED_IS_BUILTIN);
                            }
                        }
                    }
                }
                // Reached when no enabled case accepts the argument.
                // transferToInterpreterAndInvalidate discards compiled code built on the old
                // state, so that after executeAndSpecialize adds a bit the next compilation
                // includes the new case instead of running stale code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Chooses a case in declaration order and records it. The builtin test runs first, and
             * only a non-builtin frozenset reaches the subclass case. The new state is written
             * before the call, so the case stays enabled even if the call throws. Example: a first
             * call with a builtin frozenset sets state_0_ to 0b1, and a later subclass instance
             * adds 0b10, giving 0b11.
             */
            private PFrozenSet executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFrozenSet) {
                    PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                    Node inliningTarget__ = null;
                    {
                        inliningTarget__ = this;
                        if (INLINED_IS_BUILTIN.profileIsAnyBuiltinObject(inliningTarget__, arg0Value_)) {
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                            return FrozenSetBuiltins.CopyNode.frozensetIdentity(frameValue, arg0Value_, inliningTarget__, INLINED_IS_BUILTIN);
                        }
                    }
                    {
                        inliningTarget__ = this;
                        if (!INLINED_IS_BUILTIN.profileIsAnyBuiltinObject(inliningTarget__, arg0Value_)) {
                            state_0 = state_0 | 0b10;
                            state_0_ = state_0;
                            return subFrozensetIdentity(frameValue, arg0Value_, inliningTarget__, INLINED_IS_BUILTIN);
                        }
                    }
                }
                // Neither case took the argument, which happens exactly when it is not a
                // PFrozenSet. The exception carries the offending value and a single null entry,
                // because this node has no argument-reading children.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += java.lang.Integer.bitCount((state_0 & 0b11));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Inlined profile whose state is the low 20 bits of state_1_ (subUpdater(0, 20)) and
             * whose child reference is isBuiltin_field1_. Every call passes this node as the
             * inlining target, which is how the one static profile object reaches the fields of
             * each node instance.
             */
            private static final BuiltinClassProfiles.IsAnyBuiltinObjectProfile INLINED_IS_BUILTIN = BuiltinClassProfilesFactory.IsAnyBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsAnyBuiltinObjectProfile.class, STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isBuiltin_field1_", Node.class)));

        }

    }
    /**
     * Factory for the binary and node. Its execution signature has two plain Node entries for the
     * two evaluated operands, and it takes no constructor arguments. Unlike the copy factory, this
     * class and its getInstance are package-private.
     */
    @GeneratedBy(FrozenSetBuiltins.AndNode.class)
    static final class AndNodeFactory implements NodeFactory<FrozenSetBuiltins.AndNode> {

        private AndNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.AndNode> getNodeClass() {
            return FrozenSetBuiltins.AndNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public FrozenSetBuiltins.AndNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FrozenSetBuiltins.AndNode> getInstance() {
            return AND_NODE_FACTORY_INSTANCE;
        }

        private static final AndNodeFactory AND_NODE_FACTORY_INSTANCE = new AndNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.AndNode create() {
            return new AndNodeGen();
        }

        /**
         * Binary node with two cases. doPBaseSet runs when the left operand is a PFrozenSet and
         * PGuards.canDoSetBinOp accepts the right one, and doAnd runs for every other pair. The
         * helpers doPBaseSet needs live in a PBaseSetData child that exists only after that case
         * is first chosen, so a node that only ever sees the fallback never allocates them.
         */
        @GeneratedBy(FrozenSetBuiltins.AndNode.class)
        static final class AndNodeGen extends FrozenSetBuiltins.AndNode {

            /**
             * Holds only the two case bits (0b1 for doPBaseSet, 0b10 for doAnd); all inlined
             * helper state sits in PBaseSetData. A nonzero value therefore always means at least
             * one case is enabled, which lets getCost test the whole int.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until executeAndSpecialize first chooses doPBaseSet. Afterwards it points at
             * the data node whose fields back the three inlined helpers, and that data node is
             * passed to them as their inlining target.
             */
            @Node.Child private AndNodeGen.PBaseSetData pBaseSet_cache;

            private AndNodeGen() {
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (((state_0 & 0b11)) != 0) {
                        // The set case needs its bit, a PFrozenSet left operand and a present data
                        // node. The null check keeps the fast path from using a missing data node.
                        // The right operand's guard is evaluated on every call, because one node
                        // can see different operand types over time.
                        if (((state_0 & 0b1)) != 0 && arg0Value instanceof PFrozenSet) {
                            PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                            AndNodeGen.PBaseSetData s0_ = pBaseSet_cache;
                            if (s0_ != null) {
                                if (PGuards.canDoSetBinOp(arg1Value)) {
                                    Node inliningTarget__ = s0_;
                                    return doPBaseSet(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_, INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_, INLINED_P_BASE_SET_INTERSECT_NODE_);
                                }
                            }
                        }
                        // The fallback runs only when its bit is set and fallbackGuard_ says the
                        // operands are not ones doPBaseSet should take. Without that guard, a node
                        // that first saw a non-set pair would keep routing later set-compatible
                        // pairs to doAnd.
                        if (((state_0 & 0b10)) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return doAnd(arg0Value, arg1Value);
                        }
                    }
                }
                // No enabled case fits, so compiled code is invalidated and the node specializes
                // in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Prefers doPBaseSet whenever the left operand is a PFrozenSet and the right one
             * passes canDoSetBinOp; every other pair takes doAnd, so this method never throws for
             * unsupported types. Example: a first call whose right operand canDoSetBinOp rejects
             * sets state_0_ to 0b10 only, and no data node is created.
             */
            private java.lang.Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PFrozenSet && PGuards.canDoSetBinOp(arg1Value)) {
                    PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                    AndNodeGen.PBaseSetData s0_ = null;
                    // insert adopts the new data node into the tree before anything reads it.
                    // storeStoreFence then orders its construction ahead of the store to
                    // pBaseSet_cache and of the state write, so a thread that sees the cache
                    // reference also sees an initialized node. A data node made here starts with
                    // all inlined helper state at zero.
                    s0_ = this.insert(new AndNodeGen.PBaseSetData());
                    inliningTarget__ = s0_;
                    VarHandle.storeStoreFence();
                    this.pBaseSet_cache = s0_;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doPBaseSet(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_, INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_, INLINED_P_BASE_SET_INTERSECT_NODE_);
                }
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return doAnd(arg0Value, arg1Value);
            }

            /**
             * Returns false only when the set case is not yet enabled and the operands would
             * satisfy it, which forces a respecialization that adds 0b1. When 0b1 is already set,
             * execute has already tried the set case, so any pair reaching this guard is left to
             * the fallback. Example: state 0b10 with a frozenset and a value accepted by
             * canDoSetBinOp gives false, and the node moves to 0b11.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof PFrozenSet) {
                    if (PGuards.canDoSetBinOp(arg1Value)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero exactly when
                    // one case bit is set. For example, 0b10 & 0b01 is 0, so the node is
                    // monomorphic; 0b11 & 0b10 is 0b10, so it is polymorphic.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holder node for the set case's inlined helpers. It is a Node so that the child
             * references inside it are adopted into the tree. It reports cost NONE, so it is not
             * counted as a case of its own, and DenyReplace keeps node replacement from swapping
             * it out.
             */
            @GeneratedBy(FrozenSetBuiltins.AndNode.class)
            @DenyReplace
            private static final class PBaseSetData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * pBaseSet_state_0_ packs the condition profile (bits 0 to 1), the hashing-storage
                 * getter (bits 2 to 4) and the first 24 bits of intersect state (bits 5 to 28).
                 * pBaseSet_state_1_ is used whole by the intersect helper. The fields that follow
                 * are the intersect helper's child, long and int slots, bound by name in
                 * INLINED_P_BASE_SET_INTERSECT_NODE_.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_getHashingStorageNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field2_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long pBaseSet_intersectNode__field3_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field4_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field5_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field6_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field7_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field8_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field9_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field10_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field11_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_intersectNode__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field15_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field16_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field17_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field18_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field19_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_intersectNode__field20_;

                PBaseSetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static field handles below a lookup created inside this class, whose
                 * private fields they bind by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            private static final InlineSupport.StateField P_BASE_SET__AND_NODE_P_BASE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_0_");
            private static final InlineSupport.StateField P_BASE_SET__AND_NODE_P_BASE_SET_STATE_1_UPDATER = InlineSupport.StateField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_1_");
            /**
             * The right-is-set profile uses two bits (subUpdater(0, 2)), the storage getter uses
             * the next three, and the intersect helper starts at bit 5. All three read through
             * handles on PBaseSetData, so the inlining target passed at each call must be the data
             * node, never the outer node.
             */
            private static final InlinedConditionProfile INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, P_BASE_SET__AND_NODE_P_BASE_SET_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_ = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class, P_BASE_SET__AND_NODE_P_BASE_SET_STATE_0_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_getHashingStorageNode__field1_", Node.class)));
            /**
             * The intersect helper is spread over bits 5 to 28 of pBaseSet_state_0_, all of
             * pBaseSet_state_1_, and nineteen named fields (field2 to field20). The binding is by
             * the field names written here, so renaming a field means changing its name in this
             * descriptor too.
             */
            private static final HashingStorageNodes.HashingStorageIntersect INLINED_P_BASE_SET_INTERSECT_NODE_ = HashingStorageNodesFactory.HashingStorageIntersectNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIntersect.class, P_BASE_SET__AND_NODE_P_BASE_SET_STATE_0_UPDATER.subUpdater(5, 24), P_BASE_SET__AND_NODE_P_BASE_SET_STATE_1_UPDATER.subUpdater(0, 32), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field2_", Node.class), InlineSupport.LongField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field3_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field4_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field5_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field6_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field7_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field8_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field9_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field10_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field11_"), InlineSupport.IntField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field12_"), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field13_", Node.class), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field14_", Node.class), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field15_", Node.class), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field16_", Node.class), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field17_", Node.class), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field18_", Node.class), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field19_", Node.class), InlineSupport.ReferenceField.create(AndNodeGen.PBaseSetData.lookup_(), "pBaseSet_intersectNode__field20_", Node.class)));

        }

    }
    /**
     * Factory for the intersection node. Its two children are ReadArgumentNode instances that
     * supply the receiver and the second argument, and its only node signature takes one
     * ReadArgumentNode[] argument.
     */
    @GeneratedBy(FrozenSetBuiltins.IntersectNode.class)
    public static final class IntersectNodeFactory implements NodeFactory<FrozenSetBuiltins.IntersectNode> {

        private IntersectNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.IntersectNode> getNodeClass() {
            return FrozenSetBuiltins.IntersectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList(ReadArgumentNode[].class));
        }

        @Override
        public FrozenSetBuiltins.IntersectNode createNode(java.lang.Object... arguments) {
            // Accepts exactly one argument that is a ReadArgumentNode[] or null. A null array is
            // passed on and produces a node whose argument readers are both null. Anything else,
            // including extra arguments, raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FrozenSetBuiltins.IntersectNode> getInstance() {
            return INTERSECT_NODE_FACTORY_INSTANCE;
        }

        private static final IntersectNodeFactory INTERSECT_NODE_FACTORY_INSTANCE = new IntersectNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.IntersectNode create(ReadArgumentNode[] arguments) {
            return new IntersectNodeGen(arguments);
        }

        /**
         * Node with four cases for a PFrozenSet receiver: doSet with a PNone that
         * PGuards.isNoValue accepts (0b1), doCached for an Object[] whose length matches a cache
         * entry (0b10), doGeneric for any Object[] (0b100), and a doSet overload for values
         * accepted by isOther (0b1000). The cached and generic cases share the same inlined
         * storage, copy and intersect helpers, so adding cache entries costs no extra helper
         * nodes.
         */
        @GeneratedBy(FrozenSetBuiltins.IntersectNode.class)
        public static final class IntersectNodeGen extends FrozenSetBuiltins.IntersectNode {

            /**
             * Field handle for cached_cache. executeAndSpecialize uses it to read the cache head
             * with volatile semantics and to swap the head with compareAndSet, so concurrent
             * specializations cannot overwrite each other's new entry.
             */
            static final InlineSupport.ReferenceField<IntersectNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", IntersectNodeGen.CachedData.class);
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Bits 0 to 3 are the four case bits, bits 4 to 6 belong to the storage getter, and
             * bits 7 to 12 belong to the copy helper. state_1_ (bits 0 to 23) and state_2_ (all 32
             * bits) belong to the intersect helper. Because the case bits share state_0_ with
             * helper state, every test for enabled cases masks with 0b1111.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getHashingStorageNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long intersectNode_field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field4_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field5_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field6_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field7_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field8_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field9_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field10_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field11_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersectNode_field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field14_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field15_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field16_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field17_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field18_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field19_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersectNode_field20_;
            /**
             * Head of a singly linked list of CachedData entries, newest first. The list holds at
             * most three entries, each keyed by an array length below 32, and it is cleared to
             * null once doGeneric is enabled.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private IntersectNodeGen.CachedData cached_cache;

            private IntersectNodeGen(ReadArgumentNode[] arguments) {
                // Takes the first two readers from the array. A null array, or one shorter than
                // needed, leaves the corresponding child null, and entries beyond the second are
                // ignored.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            /**
             * ExplodeLoop lets the compiler unroll the walk over cached_cache. The list has at
             * most three entries and their lengths are compilation-final, so the unrolled checks
             * compare the array length against constants.
             */
            @Override
            @ExplodeLoop
            public java.lang.Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are read from the frame first, on every call. The guard checks
                // below therefore work on already evaluated values, and a failed fast path passes
                // those same values into executeAndSpecialize without reading them again.
                java.lang.Object arguments0Value_ = this.arguments0_.execute(frameValue);
                java.lang.Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (((state_0 & 0b1111)) != 0) {
                    if (arguments0Value_ instanceof PFrozenSet) {
                        PFrozenSet arguments0Value__ = (PFrozenSet) arguments0Value_;
                        if (((state_0 & 0b1)) != 0) {
                            // This case matches a PNone only when isNoValue accepts it. Any other
                            // PNone falls through to the later checks, where the isOther case may
                            // still take it.
                            if (arguments1Value_ instanceof PNone) {
                                PNone arguments1Value__ = (PNone) arguments1Value_;
                                if (PGuards.isNoValue(arguments1Value__)) {
                                    return doSet(frameValue, arguments0Value__, arguments1Value__);
                                }
                            }
                        }
                        // 0b110 tests the cached and generic bits together, so the Object[] cast
                        // is done once for both. Cached entries are tried first; once doGeneric is
                        // enabled the list is null and the loop body never runs.
                        if (((state_0 & 0b110)) != 0) {
                            if (arguments1Value_ instanceof java.lang.Object[]) {
                                java.lang.Object[] arguments1Value__ = (java.lang.Object[]) arguments1Value_;
                                if (((state_0 & 0b10)) != 0) {
                                    IntersectNodeGen.CachedData s1_ = this.cached_cache;
                                    while (s1_ != null) {
                                        // An entry matches when its recorded length equals the
                                        // array length; the extra length-below-32 test matches the
                                        // limit used when entries are created. Example: with
                                        // entries for lengths 0 and 2, a 2-element array matches
                                        // the entry whose len_ is 2, and that len_ is passed on to
                                        // doCached.
                                        if ((arguments1Value__.length == s1_.len_) && (arguments1Value__.length < 32)) {
                                            Node inliningTarget__ = this;
                                            return doCached(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, s1_.len_, INLINED_GET_HASHING_STORAGE_NODE, INLINED_COPY_NODE, INLINED_INTERSECT_NODE);
                                        }
                                        s1_ = s1_.next_;
                                    }
                                }
                                if (((state_0 & 0b100)) != 0) {
                                    Node inliningTarget__ = this;
                                    return doGeneric(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE, INLINED_COPY_NODE, INLINED_INTERSECT_NODE);
                                }
                            }
                        }
                        // The isOther case is checked last, and it receives the raw second
                        // argument rather than a cast value.
                        if (((state_0 & 0b1000)) != 0) {
                            if (FrozenSetBuiltins.IntersectNode.isOther(arguments1Value_)) {
                                Node inliningTarget__ = this;
                                return doSet(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE, INLINED_INTERSECT_NODE);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Tries the cases in order: NO_VALUE, then Object[] (cached, else generic), then
             * isOther. Only a non-PFrozenSet receiver, or a second argument that matches none of
             * the three, ends in UnsupportedSpecializationException.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PFrozenSet) {
                    PFrozenSet arguments0Value_ = (PFrozenSet) arguments0Value;
                    if (arguments1Value instanceof PNone) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        if (PGuards.isNoValue(arguments1Value_)) {
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                            return doSet(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    if (arguments1Value instanceof java.lang.Object[]) {
                        java.lang.Object[] arguments1Value_ = (java.lang.Object[]) arguments1Value;
                        Node inliningTarget__ = null;
                        // New cache entries are considered only while doGeneric is not enabled;
                        // after that, every array goes straight to doGeneric.
                        if (((state_0 & 0b100)) == 0) {
                            while (true) {
                                int count1_ = 0;
                                // One pass of a compare-and-set retry loop. It reads the head with
                                // volatile semantics, remembers it as s1_original, and scans for a
                                // matching length while counting the entries it passes. When
                                // nothing matches, count1_ ends equal to the list length.
                                IntersectNodeGen.CachedData s1_ = (IntersectNodeGen.CachedData) CACHED_CACHE_UPDATER.getVolatile(this);
                                IntersectNodeGen.CachedData s1_original = s1_;
                                while (s1_ != null) {
                                    if ((arguments1Value_.length == s1_.len_) && (arguments1Value_.length < 32)) {
                                        inliningTarget__ = this;
                                        break;
                                    }
                                    s1_ = s1_.next_;
                                    count1_++;
                                }
                                if (s1_ == null) {
                                    // A new entry is added only for arrays shorter than 32, and
                                    // only while fewer than three entries exist. Example: once
                                    // lengths 1, 2 and 3 are cached, a 4-element array scans three
                                    // entries, count1_ is 3, no entry is made, and the node moves
                                    // to doGeneric. A 40-element array goes generic even when the
                                    // list is empty.
                                    if (arguments1Value_.length < 32 && count1_ < 3) {
                                        s1_ = insert(new IntersectNodeGen.CachedData(s1_original));
                                        inliningTarget__ = this;
                                        s1_.len_ = arguments1Value_.length;
                                        // The new entry points at the head that was read, and
                                        // compareAndSet installs it only if the head is still that
                                        // value. If another thread changed the list in the
                                        // meantime, the loop rescans from the new head, which may
                                        // now hold a matching entry. This avoids adding a second
                                        // entry for a length another thread has just cached.
                                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                            continue;
                                        }
                                        // The case bit is set only after a successful
                                        // compareAndSet, so the cached case is enabled only once
                                        // its entry is in the list.
                                        state_0 = state_0 | 0b10;
                                        state_0_ = state_0;
                                    }
                                }
                                if (s1_ != null) {
                                    return doCached(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, s1_.len_, INLINED_GET_HASHING_STORAGE_NODE, INLINED_COPY_NODE, INLINED_INTERSECT_NODE);
                                }
                                break;
                            }
                        }
                        Node inliningTarget__1 = null;
                        {
                            inliningTarget__1 = this;
                            // Switching to doGeneric drops every cached entry and clears bit 0b10
                            // with mask 0xfffffffd. The mask touches only bit 1, so the helper
                            // state in bits 4 and up survives. Example: case bits 0b0011 become
                            // 0b0101, and the NO_VALUE case stays enabled.
                            this.cached_cache = null;
                            state_0 = (state_0 & 0xfffffffd) | 0b100;
                            state_0_ = state_0;
                            return doGeneric(frameValue, arguments0Value_, arguments1Value_, inliningTarget__1, INLINED_GET_HASHING_STORAGE_NODE, INLINED_COPY_NODE, INLINED_INTERSECT_NODE);
                        }
                    }
                    Node inliningTarget__ = null;
                    // isOther is the guard declared by FrozenSetBuiltins.IntersectNode. A
                    // PFrozenSet receiver whose second argument fails it drops through to the
                    // exception below.
                    if (FrozenSetBuiltins.IntersectNode.isOther(arguments1Value)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return doSet(frameValue, arguments0Value_, arguments1Value, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE, INLINED_INTERSECT_NODE);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                // Masks to the four case bits, because the higher bits of state_0_ belong to the
                // inlined helpers. A single enabled case counts as monomorphic only if the cache
                // list has at most one entry, so two cached lengths make the node polymorphic even
                // with only bit 0b10 set.
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += java.lang.Integer.bitCount((state_0 & 0b1111));
                    if (counter == 1) {
                        IntersectNodeGen.CachedData s1_ = this.cached_cache;
                        if (s1_ == null || s1_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Handles for the three state words, so that the inlined helpers can read and write
             * their bit ranges inside them.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * The storage getter and the copy helper take bits 4 to 6 and 7 to 12 of state_0_,
             * right above the four case bits. Their child references live in
             * getHashingStorageNode_field1_ and in copyNode_field1_ and copyNode_field2_. Each
             * call passes this node as the target, so the cached and generic paths update the same
             * helper state.
             */
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_GET_HASHING_STORAGE_NODE = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class, STATE_0_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY_NODE = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_UPDATER.subUpdater(7, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode_field2_", Node.class)));
            /**
             * The intersect helper uses the low 24 bits of state_1_, all of state_2_ and nineteen
             * named slots. It shares no bits with the case bits, so clearing the cache or
             * rewriting the case bits leaves its state intact.
             */
            private static final HashingStorageNodes.HashingStorageIntersect INLINED_INTERSECT_NODE = HashingStorageNodesFactory.HashingStorageIntersectNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIntersect.class, STATE_1_UPDATER.subUpdater(0, 24), STATE_2_UPDATER.subUpdater(0, 32), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field2_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "intersectNode_field3_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field4_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field5_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field6_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field7_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field8_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field9_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field10_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field11_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersectNode_field12_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field15_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field17_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field18_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersectNode_field20_", Node.class)));

            /**
             * One cache entry: a length and a link to the next entry. It is inserted as a child so
             * that next_ stays adopted in the tree.
             */
            @GeneratedBy(FrozenSetBuiltins.IntersectNode.class)
            @DenyReplace
            private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child IntersectNodeGen.CachedData next_;
                /**
                 * Written once, after the entry is inserted and before the compareAndSet publishes
                 * it. Being compilation-final, it then acts as a constant in compiled code.
                 */
                @CompilerDirectives.CompilationFinal int len_;

                CachedData(IntersectNodeGen.CachedData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

    }
    /**
     * Factory for the binary or node. Like the and factory, it takes no constructor arguments and
     * is package-private.
     */
    @GeneratedBy(FrozenSetBuiltins.OrNode.class)
    static final class OrNodeFactory implements NodeFactory<FrozenSetBuiltins.OrNode> {

        private OrNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.OrNode> getNodeClass() {
            return FrozenSetBuiltins.OrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public FrozenSetBuiltins.OrNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FrozenSetBuiltins.OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.OrNode create() {
            return new OrNodeGen();
        }

        /**
         * Binary node with a set case (doPBaseSet, bit 0b1) and a fallback (doOr, bit 0b10).
         * Unlike the and node, its inlined helpers are bound directly to fields of this node. The
         * set case therefore needs no separately allocated data node and no publication fence.
         */
        @GeneratedBy(FrozenSetBuiltins.OrNode.class)
        static final class OrNodeGen extends FrozenSetBuiltins.OrNode {

            /**
             * Shared by the two case bits (bits 0 and 1) and the inlined helpers: the condition
             * profile takes bits 2 to 3, the storage getter 4 to 6, the copy helper 7 to 12 and
             * the add-all helper 13 to 14. Checks for enabled cases therefore mask with 0b11.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_getHashingStorageNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_copyNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_copyNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_addAllToOther__field1_;

            private OrNodeGen() {
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masking with 0b11 looks only at the case bits, so helper bits in the same int
                // never count as an enabled case. The set case is tried before the fallback, as in
                // the and node.
                if (((state_0 & 0b11)) != 0) {
                    if (((state_0 & 0b1)) != 0 && arg0Value instanceof PFrozenSet) {
                        PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                        if (PGuards.canDoSetBinOp(arg1Value)) {
                            // This node itself is the inlining target, because every helper field
                            // is declared on OrNodeGen.
                            Node inliningTarget__ = this;
                            return doPBaseSet(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_, INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_, INLINED_P_BASE_SET_COPY_NODE_, INLINED_P_BASE_SET_ADD_ALL_TO_OTHER_);
                        }
                    }
                    if (((state_0 & 0b10)) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doOr(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Uses the same selection as the and node: doPBaseSet for a PFrozenSet left operand
             * with a right operand that canDoSetBinOp accepts, and doOr otherwise. The state
             * written back starts from the value read on entry, so helper bits that value held are
             * kept while the case bit is added.
             */
            private java.lang.Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PFrozenSet && PGuards.canDoSetBinOp(arg1Value)) {
                    PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doPBaseSet(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_, INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_, INLINED_P_BASE_SET_COPY_NODE_, INLINED_P_BASE_SET_ADD_ALL_TO_OTHER_);
                }
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return doOr(arg0Value, arg1Value);
            }

            /**
             * Same rule as in the and node: the fallback gives way to doPBaseSet until that case
             * has been enabled.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof PFrozenSet) {
                    if (PGuards.canDoSetBinOp(arg1Value)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masked because the helper ranges from bit 2 upward may be nonzero.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The single-bit test runs on the masked case bits only. With state 0b01 plus
                    // any helper bits, 0b01 & 0b00 is 0, so the node is MONOMORPHIC; helper bits
                    // never make it look polymorphic.
                    if ((state_0 & 0b11 & ((state_0 & 0b11) - 0b1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One handle on state_0_ serves all four inlined helpers, each restricted to its own
             * bit range by subUpdater.
             */
            private static final InlineSupport.StateField STATE_0_OrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlinedConditionProfile INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_OrNode_UPDATER.subUpdater(2, 2)));
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_ = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class, STATE_0_OrNode_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pBaseSet_getHashingStorageNode__field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageCopy INLINED_P_BASE_SET_COPY_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_OrNode_UPDATER.subUpdater(7, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pBaseSet_copyNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pBaseSet_copyNode__field2_", Node.class)));
            /**
             * The add-all helper takes bits 13 and 14 of state_0_. It is the last of the ranges
             * laid out after the profile at bit 2, so state_0_ uses bits 0 to 14 in total.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_P_BASE_SET_ADD_ALL_TO_OTHER_ = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class, STATE_0_OrNode_UPDATER.subUpdater(13, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pBaseSet_addAllToOther__field1_", Node.class)));

        }

    }
    /**
     * Factory for the binary xor node; it is package-private and takes no constructor arguments.
     */
    @GeneratedBy(FrozenSetBuiltins.XorNode.class)
    static final class XorNodeFactory implements NodeFactory<FrozenSetBuiltins.XorNode> {

        private XorNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.XorNode> getNodeClass() {
            return FrozenSetBuiltins.XorNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public FrozenSetBuiltins.XorNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FrozenSetBuiltins.XorNode> getInstance() {
            return XOR_NODE_FACTORY_INSTANCE;
        }

        private static final XorNodeFactory XOR_NODE_FACTORY_INSTANCE = new XorNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.XorNode create() {
            return new XorNodeGen();
        }

        /**
         * Binary node laid out like the and node. Its set case, doPBaseSet, uses a lazily inserted
         * PBaseSetData that holds the profile, the storage getter and the xor helper. A fallback
         * with bit 0b10 takes all other operand pairs.
         */
        @GeneratedBy(FrozenSetBuiltins.XorNode.class)
        static final class XorNodeGen extends FrozenSetBuiltins.XorNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private XorNodeGen.PBaseSetData pBaseSet_cache;

            private XorNodeGen() {
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A nonzero state is enough here, because state_0_ holds only the two case bits;
                // the data node must also be present before the set case is used.
                if (state_0 != 0) {
                    if (((state_0 & 0b1)) != 0 && arg0Value instanceof PFrozenSet) {
                        PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                        XorNodeGen.PBaseSetData s0_ = pBaseSet_cache;
                        if (s0_ != null) {
                            if (PGuards.canDoSetBinOp(arg1Value)) {
                                // The data node, not this node, is the inlining target, because
                                // every inlined helper's fields are declared on PBaseSetData.
                                Node inliningTarget__ = s0_;
                                return doPBaseSet(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_, INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_, INLINED_P_BASE_SET_XOR_NODE_);
                            }
                        }
                    }
                    if (((state_0 & 0b10)) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doOr(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private java.lang.Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PFrozenSet && PGuards.canDoSetBinOp(arg1Value)) {
                    PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                    XorNodeGen.PBaseSetData s0_ = null;
                    // As in the and node, insert adopts the new data node. The fence orders its
                    // construction before the reference is published in pBaseSet_cache and before
                    // the case bit is set.
                    s0_ = this.insert(new XorNodeGen.PBaseSetData());
                    inliningTarget__ = s0_;
                    VarHandle.storeStoreFence();
                    this.pBaseSet_cache = s0_;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doPBaseSet(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_, INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_, INLINED_P_BASE_SET_XOR_NODE_);
                }
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return doOr(arg0Value, arg1Value);
            }

            /**
             * Declines only the operands that the set case would take while that case is still
             * disabled.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof PFrozenSet) {
                    if (PGuards.canDoSetBinOp(arg1Value)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state_0_ carries no helper bits in this node, so the single-bit test runs on
                    // the whole value.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(FrozenSetBuiltins.XorNode.class)
            @DenyReplace
            private static final class PBaseSetData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Storage for the xor helper's inlined state, which is larger than the intersect
                 * helper's: five int state words and a long run of child, long and int slots.
                 * pBaseSet_state_0_ also holds the profile (bits 0 to 1) and the storage getter
                 * (bits 2 to 4).
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_2_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_3_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_getHashingStorageNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field5_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long pBaseSet_xorNode__field6_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field8_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long pBaseSet_xorNode__field9_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field10_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field11_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field12_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field13_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field14_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field15_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field16_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field17_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field18_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field19_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field20_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field21_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field22_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field23_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field24_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field25_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field26_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field27_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field28_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field29_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field30_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field31_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field32_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field33_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_xorNode__field34_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field35_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field36_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field37_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field38_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field39_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field40_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field41_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_xorNode__field42_;

                PBaseSetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    // Supplies the lookup that the static handles below use to bind this class's
                    // private fields by name.
                    return MethodHandles.lookup();
                }

            }

            private static final InlineSupport.StateField P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_0_");
            private static final InlineSupport.StateField P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_1_UPDATER = InlineSupport.StateField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_1_");
            private static final InlineSupport.StateField P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_2_UPDATER = InlineSupport.StateField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_2_");
            private static final InlineSupport.StateField P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_3_UPDATER = InlineSupport.StateField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_3_");
            private static final InlineSupport.StateField P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_4_UPDATER = InlineSupport.StateField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_4_");
            private static final InlinedConditionProfile INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_ = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class, P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_0_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_getHashingStorageNode__field1_", Node.class)));
            /**
             * Xor helper state uses bits 5 to 26 of the first word, all 32 bits of the second and
             * fourth words, and the low 17 bits of the third and fifth words. It also uses
             * thirty-eight named slots, field5 through field42, all on the data node.
             */
            private static final HashingStorageNodes.HashingStorageXor INLINED_P_BASE_SET_XOR_NODE_ = HashingStorageNodesFactory.HashingStorageXorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageXor.class, P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_0_UPDATER.subUpdater(5, 22), P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_1_UPDATER.subUpdater(0, 32), P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_2_UPDATER.subUpdater(0, 17), P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_3_UPDATER.subUpdater(0, 32), P_BASE_SET__XOR_NODE_P_BASE_SET_STATE_4_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field5_", Node.class), InlineSupport.LongField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field6_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field7_"), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field8_", Node.class), InlineSupport.LongField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field9_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field10_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field11_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field12_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field13_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field14_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field15_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field16_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field17_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field18_"), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field19_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field20_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field21_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field22_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field23_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field24_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field25_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field26_", Node.class), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field27_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field28_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field29_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field30_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field31_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field32_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field33_"), InlineSupport.IntField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field34_"), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field35_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field36_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field37_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field38_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field39_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field40_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field41_", Node.class), InlineSupport.ReferenceField.create(XorNodeGen.PBaseSetData.lookup_(), "pBaseSet_xorNode__field42_", Node.class)));

        }

    }
    /**
     * Factory for the symmetric-difference node. It is built like the intersection factory: two
     * ReadArgumentNode children, passed in as one array.
     */
    @GeneratedBy(FrozenSetBuiltins.SymmetricDifferenceNode.class)
    public static final class SymmetricDifferenceNodeFactory implements NodeFactory<FrozenSetBuiltins.SymmetricDifferenceNode> {

        private SymmetricDifferenceNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.SymmetricDifferenceNode> getNodeClass() {
            return FrozenSetBuiltins.SymmetricDifferenceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList(ReadArgumentNode[].class));
        }

        @Override
        public FrozenSetBuiltins.SymmetricDifferenceNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FrozenSetBuiltins.SymmetricDifferenceNode> getInstance() {
            return SYMMETRIC_DIFFERENCE_NODE_FACTORY_INSTANCE;
        }

        private static final SymmetricDifferenceNodeFactory SYMMETRIC_DIFFERENCE_NODE_FACTORY_INSTANCE = new SymmetricDifferenceNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.SymmetricDifferenceNode create(ReadArgumentNode[] arguments) {
            return new SymmetricDifferenceNodeGen(arguments);
        }

        /**
         * Node with a single case: any PFrozenSet receiver goes to doSet with the second argument
         * unchanged, whatever its type. There is no cache and no fallback, and any other receiver
         * fails specialization.
         */
        @GeneratedBy(FrozenSetBuiltins.SymmetricDifferenceNode.class)
        public static final class SymmetricDifferenceNodeGen extends FrozenSetBuiltins.SymmetricDifferenceNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Bit 0 of state_0_ enables doSet. Bits 1 to 3 hold the storage getter and bits 4 to
             * 25 hold the first part of the xor helper, whose remaining state fills state_1_
             * through state_4_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getHashingStorage__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field5_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long xorNode__field6_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field8_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long xorNode__field9_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field10_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field11_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field12_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field13_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field14_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field15_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field16_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field17_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field18_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field19_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field20_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field21_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field22_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field23_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field24_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field25_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field26_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field27_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field28_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field29_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field30_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field31_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field32_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field33_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode__field34_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field35_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field36_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field37_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field38_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field39_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field40_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field41_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode__field42_;

            /**
             * As in the intersection node, a missing or null array leaves the matching reader
             * null, and entries beyond the second are ignored.
             */
            private SymmetricDifferenceNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are evaluated before the type check, so each argument is read
                // only once even when the node then has to specialize.
                java.lang.Object arguments0Value_ = this.arguments0_.execute(frameValue);
                java.lang.Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Only bit 0 is tested, because the bits above it belong to the inlined helpers
                // and may be set even when no other case exists.
                if (((state_0 & 0b1)) != 0) {
                    if (arguments0Value_ instanceof PFrozenSet) {
                        PFrozenSet arguments0Value__ = (PFrozenSet) arguments0Value_;
                        Node inliningTarget__ = this;
                        return doSet(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_GET_HASHING_STORAGE_, INLINED_XOR_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Enables doSet for any PFrozenSet receiver, whatever the second argument is, so only
             * the receiver type can make this method throw.
             */
            private PFrozenSet executeAndSpecialize(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PFrozenSet) {
                    PFrozenSet arguments0Value_ = (PFrozenSet) arguments0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doSet(frameValue, arguments0Value_, arguments1Value, inliningTarget__, INLINED_GET_HASHING_STORAGE_, INLINED_XOR_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only UNINITIALIZED or MONOMORPHIC are possible, since the node has one case. The
                // mask skips the helper bits, which start at bit 1.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_SymmetricDifferenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_SymmetricDifferenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_SymmetricDifferenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            private static final InlineSupport.StateField STATE_3_SymmetricDifferenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
            private static final InlineSupport.StateField STATE_4_SymmetricDifferenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_4_");
            /**
             * The storage getter takes bits 1 to 3, directly after the single case bit.
             */
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_GET_HASHING_STORAGE_ = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class, STATE_0_SymmetricDifferenceNode_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorage__field1_", Node.class)));
            /**
             * Uses the same xor layout as the xor node's data node, but bound to fields of this
             * node and starting at bit 4 of state_0_ instead of bit 5, because only one case bit
             * comes before the getter.
             */
            private static final HashingStorageNodes.HashingStorageXor INLINED_XOR_NODE_ = HashingStorageNodesFactory.HashingStorageXorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageXor.class, STATE_0_SymmetricDifferenceNode_UPDATER.subUpdater(4, 22), STATE_1_SymmetricDifferenceNode_UPDATER.subUpdater(0, 32), STATE_2_SymmetricDifferenceNode_UPDATER.subUpdater(0, 17), STATE_3_SymmetricDifferenceNode_UPDATER.subUpdater(0, 32), STATE_4_SymmetricDifferenceNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field5_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "xorNode__field6_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field7_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field8_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "xorNode__field9_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field10_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field11_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field12_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field13_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field14_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field15_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field16_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field17_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field18_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field20_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field21_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field22_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field23_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field24_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field25_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field26_", Node.class), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field27_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field28_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field29_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field30_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field31_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field32_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field33_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode__field34_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field35_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field36_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field37_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field38_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field39_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field40_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field41_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode__field42_", Node.class)));

        }

    }
    /**
     * Factory for the binary sub node. It is package-private, takes no constructor arguments and
     * is executed with two evaluated operands.
     */
    @GeneratedBy(FrozenSetBuiltins.SubNode.class)
    static final class SubNodeFactory implements NodeFactory<FrozenSetBuiltins.SubNode> {

        private SubNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.SubNode> getNodeClass() {
            return FrozenSetBuiltins.SubNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public FrozenSetBuiltins.SubNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FrozenSetBuiltins.SubNode> getInstance() {
            return SUB_NODE_FACTORY_INSTANCE;
        }

        private static final SubNodeFactory SUB_NODE_FACTORY_INSTANCE = new SubNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.SubNode create() {
            return new SubNodeGen();
        }

        /**
         * Binary node shaped like the and node, except that its set case hands doPBaseSet a diff
         * helper instead of an intersect helper; other operand pairs go to doSub.
         */
        @GeneratedBy(FrozenSetBuiltins.SubNode.class)
        static final class SubNodeGen extends FrozenSetBuiltins.SubNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SubNodeGen.PBaseSetData pBaseSet_cache;

            private SubNodeGen() {
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // The fast path for the set case needs bit 0b1, a PFrozenSet left operand, a
                    // present data node and canDoSetBinOp on the right operand. If any of these
                    // fails, the guarded fallback is tried next, then specialization.
                    if (((state_0 & 0b1)) != 0 && arg0Value instanceof PFrozenSet) {
                        PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                        SubNodeGen.PBaseSetData s0_ = pBaseSet_cache;
                        if (s0_ != null) {
                            if (PGuards.canDoSetBinOp(arg1Value)) {
                                Node inliningTarget__ = s0_;
                                return doPBaseSet(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_, INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_, INLINED_P_BASE_SET_DIFF_NODE_);
                            }
                        }
                    }
                    if (((state_0 & 0b10)) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doSub(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private java.lang.Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PFrozenSet && PGuards.canDoSetBinOp(arg1Value)) {
                    PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                    SubNodeGen.PBaseSetData s0_ = null;
                    // Creates and publishes the data node in the same order as the and node
                    // (insert, fence, then the cache store), and then records bit 0b1.
                    s0_ = this.insert(new SubNodeGen.PBaseSetData());
                    inliningTarget__ = s0_;
                    VarHandle.storeStoreFence();
                    this.pBaseSet_cache = s0_;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doPBaseSet(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_, INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_, INLINED_P_BASE_SET_DIFF_NODE_);
                }
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return doSub(arg0Value, arg1Value);
            }

            /**
             * Returns false only for operands that the not yet enabled set case would accept, so
             * the first such pair after a fallback-only history still adds 0b1.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1)) == 0 && arg0Value instanceof PFrozenSet) {
                    if (PGuards.canDoSetBinOp(arg1Value)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // As in the and node, the single-bit test runs on the whole state, because it
                    // holds only the two case bits.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(FrozenSetBuiltins.SubNode.class)
            @DenyReplace
            private static final class PBaseSetData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * pBaseSet_state_0_ holds the profile (bits 0 to 1) and the storage getter (bits 2
                 * to 4). The diff helper's bit state sits entirely in pBaseSet_state_1_ (bits 0 to
                 * 27) and pBaseSet_state_2_.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_state_2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_getHashingStorageNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field2_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long pBaseSet_diffNode__field3_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field4_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field5_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field6_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field7_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field8_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field9_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field10_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field11_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pBaseSet_diffNode__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field15_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field16_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field17_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field18_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field19_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node pBaseSet_diffNode__field20_;

                PBaseSetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            private static final InlineSupport.StateField P_BASE_SET__SUB_NODE_P_BASE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_0_");
            private static final InlineSupport.StateField P_BASE_SET__SUB_NODE_P_BASE_SET_STATE_1_UPDATER = InlineSupport.StateField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_1_");
            private static final InlineSupport.StateField P_BASE_SET__SUB_NODE_P_BASE_SET_STATE_2_UPDATER = InlineSupport.StateField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_state_2_");
            private static final InlinedConditionProfile INLINED_P_BASE_SET_RIGHT_IS_SET_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, P_BASE_SET__SUB_NODE_P_BASE_SET_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_P_BASE_SET_GET_HASHING_STORAGE_NODE_ = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class, P_BASE_SET__SUB_NODE_P_BASE_SET_STATE_0_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_getHashingStorageNode__field1_", Node.class)));
            /**
             * Diff helper bound to the data node's fields. It uses 28 bits of the second state
             * word, the whole third word, and nineteen named slots from field2 to field20.
             */
            private static final HashingStorageNodes.HashingStorageDiff INLINED_P_BASE_SET_DIFF_NODE_ = HashingStorageNodesFactory.HashingStorageDiffNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageDiff.class, P_BASE_SET__SUB_NODE_P_BASE_SET_STATE_1_UPDATER.subUpdater(0, 28), P_BASE_SET__SUB_NODE_P_BASE_SET_STATE_2_UPDATER.subUpdater(0, 32), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field2_", Node.class), InlineSupport.LongField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field3_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field4_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field5_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field6_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field7_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field8_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field9_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field10_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field11_"), InlineSupport.IntField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field12_"), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field13_", Node.class), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field14_", Node.class), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field15_", Node.class), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field16_", Node.class), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field17_", Node.class), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field18_", Node.class), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field19_", Node.class), InlineSupport.ReferenceField.create(SubNodeGen.PBaseSetData.lookup_(), "pBaseSet_diffNode__field20_", Node.class)));

        }

    }
    /**
     * Factory for the difference node. Like the intersection factory, it accepts only a single
     * ReadArgumentNode[], or null, when creating nodes.
     */
    @GeneratedBy(FrozenSetBuiltins.DifferenceNode.class)
    public static final class DifferenceNodeFactory implements NodeFactory<FrozenSetBuiltins.DifferenceNode> {

        private DifferenceNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.DifferenceNode> getNodeClass() {
            return FrozenSetBuiltins.DifferenceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList(ReadArgumentNode[].class));
        }

        @Override
        public FrozenSetBuiltins.DifferenceNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FrozenSetBuiltins.DifferenceNode> getInstance() {
            return DIFFERENCE_NODE_FACTORY_INSTANCE;
        }

        private static final DifferenceNodeFactory DIFFERENCE_NODE_FACTORY_INSTANCE = new DifferenceNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.DifferenceNode create(ReadArgumentNode[] arguments) {
            return new DifferenceNodeGen(arguments);
        }

        /**
         * Structured like the intersection node: the same four case bits, a per-length cache of at
         * most three entries below length 32, and the same switch to a generic case. Its cached,
         * generic and isOther cases receive the diff helper instead of the intersect helper.
         */
        @GeneratedBy(FrozenSetBuiltins.DifferenceNode.class)
        public static final class DifferenceNodeGen extends FrozenSetBuiltins.DifferenceNode {

            /**
             * Used for the volatile read and the compareAndSet publication of the cache head
             * during specialization.
             */
            static final InlineSupport.ReferenceField<DifferenceNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", DifferenceNodeGen.CachedData.class);
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * state_0_ holds the case bits 0 to 3, the storage getter in bits 4 to 6 and the copy
             * helper in bits 7 to 12. The diff helper uses 28 bits of state_1_ and all of
             * state_2_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getHashingStorageNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long diffNode_field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field4_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field5_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field6_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field7_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field8_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field9_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field10_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field11_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int diffNode_field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field14_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field15_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field16_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field17_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field18_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field19_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node diffNode_field20_;
            @Node.Child @InlineSupport.UnsafeAccessedField private DifferenceNodeGen.CachedData cached_cache;

            private DifferenceNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            /**
             * Loop unrolling covers the walk over the cache, which has at most three entries whose
             * lengths are compilation-final.
             */
            @Override
            @ExplodeLoop
            public java.lang.Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                java.lang.Object arguments0Value_ = this.arguments0_.execute(frameValue);
                java.lang.Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (((state_0 & 0b1111)) != 0) {
                    if (arguments0Value_ instanceof PFrozenSet) {
                        PFrozenSet arguments0Value__ = (PFrozenSet) arguments0Value_;
                        if (((state_0 & 0b1)) != 0) {
                            if (arguments1Value_ instanceof PNone) {
                                PNone arguments1Value__ = (PNone) arguments1Value_;
                                // A PNone that isNoValue rejects continues to the array and
                                // isOther checks below.
                                if (PGuards.isNoValue(arguments1Value__)) {
                                    return doSet(frameValue, arguments0Value__, arguments1Value__);
                                }
                            }
                        }
                        // Cached entries are tried before doGeneric. Once generic is enabled the
                        // list has been cleared, so only the generic call remains.
                        if (((state_0 & 0b110)) != 0) {
                            if (arguments1Value_ instanceof java.lang.Object[]) {
                                java.lang.Object[] arguments1Value__ = (java.lang.Object[]) arguments1Value_;
                                if (((state_0 & 0b10)) != 0) {
                                    DifferenceNodeGen.CachedData s1_ = this.cached_cache;
                                    while (s1_ != null) {
                                        if ((arguments1Value__.length == s1_.len_) && (arguments1Value__.length < 32)) {
                                            Node inliningTarget__ = this;
                                            return doCached(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, s1_.len_, INLINED_GET_HASHING_STORAGE_NODE, INLINED_COPY_NODE, INLINED_DIFF_NODE);
                                        }
                                        s1_ = s1_.next_;
                                    }
                                }
                                if (((state_0 & 0b100)) != 0) {
                                    Node inliningTarget__ = this;
                                    return doGeneric(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE, INLINED_COPY_NODE, INLINED_DIFF_NODE);
                                }
                            }
                        }
                        if (((state_0 & 0b1000)) != 0) {
                            if (FrozenSetBuiltins.DifferenceNode.isOther(arguments1Value_)) {
                                Node inliningTarget__ = this;
                                return doSet(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE, INLINED_DIFF_NODE);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Tries the cases in order: NO_VALUE, then Object[] (cached, else generic), then
             * isOther; only a non-PFrozenSet receiver or an unmatched second argument throws.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PFrozenSet) {
                    PFrozenSet arguments0Value_ = (PFrozenSet) arguments0Value;
                    if (arguments1Value instanceof PNone) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        if (PGuards.isNoValue(arguments1Value_)) {
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                            return doSet(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    if (arguments1Value instanceof java.lang.Object[]) {
                        java.lang.Object[] arguments1Value_ = (java.lang.Object[]) arguments1Value;
                        Node inliningTarget__ = null;
                        // Cache growth stops once doGeneric is enabled, so after that a new length
                        // never creates an entry.
                        if (((state_0 & 0b100)) == 0) {
                            while (true) {
                                int count1_ = 0;
                                DifferenceNodeGen.CachedData s1_ = (DifferenceNodeGen.CachedData) CACHED_CACHE_UPDATER.getVolatile(this);
                                DifferenceNodeGen.CachedData s1_original = s1_;
                                while (s1_ != null) {
                                    if ((arguments1Value_.length == s1_.len_) && (arguments1Value_.length < 32)) {
                                        inliningTarget__ = this;
                                        break;
                                    }
                                    s1_ = s1_.next_;
                                    count1_++;
                                }
                                if (s1_ == null) {
                                    // Entries are limited to three, with lengths below 32. A
                                    // fourth distinct length, or an array of 32 or more elements,
                                    // sends the node to doGeneric. Example: with lengths 0, 1 and
                                    // 5 cached, a 7-element array scans three entries and goes
                                    // generic.
                                    if (arguments1Value_.length < 32 && count1_ < 3) {
                                        s1_ = insert(new DifferenceNodeGen.CachedData(s1_original));
                                        inliningTarget__ = this;
                                        s1_.len_ = arguments1Value_.length;
                                        // A failed compareAndSet means another thread changed the
                                        // head after the volatile read, so continue restarts the
                                        // scan from the new head.
                                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b10;
                                        state_0_ = state_0;
                                    }
                                }
                                if (s1_ != null) {
                                    return doCached(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, s1_.len_, INLINED_GET_HASHING_STORAGE_NODE, INLINED_COPY_NODE, INLINED_DIFF_NODE);
                                }
                                break;
                            }
                        }
                        Node inliningTarget__1 = null;
                        {
                            inliningTarget__1 = this;
                            // Dropping the list and replacing bit 0b10 with 0b100 in a single
                            // state write means the fast path never tries cached entries again.
                            // Every bit other than bit 1 keeps its value, including the helper
                            // bits.
                            this.cached_cache = null;
                            state_0 = (state_0 & 0xfffffffd) | 0b100;
                            state_0_ = state_0;
                            return doGeneric(frameValue, arguments0Value_, arguments1Value_, inliningTarget__1, INLINED_GET_HASHING_STORAGE_NODE, INLINED_COPY_NODE, INLINED_DIFF_NODE);
                        }
                    }
                    Node inliningTarget__ = null;
                    // isOther here is DifferenceNode's own guard, and the value passed on is the
                    // uncast second argument.
                    if (FrozenSetBuiltins.DifferenceNode.isOther(arguments1Value)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return doSet(frameValue, arguments0Value_, arguments1Value, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE, INLINED_DIFF_NODE);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                // As in the intersection node, only the four masked case bits are counted, and a
                // lone cached case counts as monomorphic only with zero or one cache entry.
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += java.lang.Integer.bitCount((state_0 & 0b1111));
                    if (counter == 1) {
                        DifferenceNodeGen.CachedData s1_ = this.cached_cache;
                        if (s1_ == null || s1_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * The storage getter and the copy helper sit right above the four case bits, in bits 4
             * to 6 and 7 to 12.
             */
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_GET_HASHING_STORAGE_NODE = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class, STATE_0_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY_NODE = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_UPDATER.subUpdater(7, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode_field2_", Node.class)));
            /**
             * Diff helper bound to this node: the low 28 bits of state_1_, all of state_2_, and
             * the slots diffNode_field2_ through diffNode_field20_.
             */
            private static final HashingStorageNodes.HashingStorageDiff INLINED_DIFF_NODE = HashingStorageNodesFactory.HashingStorageDiffNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageDiff.class, STATE_1_UPDATER.subUpdater(0, 28), STATE_2_UPDATER.subUpdater(0, 32), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field2_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "diffNode_field3_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field4_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field5_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field6_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field7_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field8_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field9_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field10_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field11_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diffNode_field12_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field15_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field17_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field18_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diffNode_field20_", Node.class)));

            /**
             * Cache entry holding a length and the next entry, with the same role as the
             * intersection node's entries.
             */
            @GeneratedBy(FrozenSetBuiltins.DifferenceNode.class)
            @DenyReplace
            private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child DifferenceNodeGen.CachedData next_;
                @CompilerDirectives.CompilationFinal int len_;

                CachedData(DifferenceNodeGen.CachedData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

    }
    /**
     * Factory for the union node. It is package-private and takes the ReadArgumentNode[]
     * signature.
     */
    @GeneratedBy(FrozenSetBuiltins.UnionNode.class)
    static final class UnionNodeFactory implements NodeFactory<FrozenSetBuiltins.UnionNode> {

        private UnionNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.UnionNode> getNodeClass() {
            return FrozenSetBuiltins.UnionNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList(ReadArgumentNode[].class));
        }

        @Override
        public FrozenSetBuiltins.UnionNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FrozenSetBuiltins.UnionNode> getInstance() {
            return UNION_NODE_FACTORY_INSTANCE;
        }

        private static final UnionNodeFactory UNION_NODE_FACTORY_INSTANCE = new UnionNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.UnionNode create(ReadArgumentNode[] arguments) {
            return new UnionNodeGen(arguments);
        }

        /**
         * Node with two cases for a PBaseSet receiver, which may be any base set and not only a
         * frozenset, with an Object[] second argument. doCached (bit 0b1) is keyed by array length
         * and doGeneric (bit 0b10) takes any array. Anything else fails specialization, since
         * there is no fallback and no NO_VALUE case.
         */
        @GeneratedBy(FrozenSetBuiltins.UnionNode.class)
        static final class UnionNodeGen extends FrozenSetBuiltins.UnionNode {

            /**
             * Field handle for reading the cache head with volatile semantics and for publishing
             * new entries with compareAndSet.
             */
            static final InlineSupport.ReferenceField<UnionNodeGen.CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", UnionNodeGen.CachedData.class);
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Bits 0 to 1 are the cases; the storage getter has bits 2 to 4, the copy helper 5 to
             * 10 and the add-all helper 11 to 12, all in this one int.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getHashingStorage_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addAllToOther_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private UnionNodeGen.CachedData cached_cache;

            private UnionNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            @ExplodeLoop
            public java.lang.Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                java.lang.Object arguments0Value_ = this.arguments0_.execute(frameValue);
                java.lang.Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Masking with 0b11 ignores the helper bits. Both casts are done once and shared
                // by the cached and generic checks.
                if (((state_0 & 0b11)) != 0) {
                    if (arguments0Value_ instanceof PBaseSet) {
                        PBaseSet arguments0Value__ = (PBaseSet) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            java.lang.Object[] arguments1Value__ = (java.lang.Object[]) arguments1Value_;
                            if (((state_0 & 0b1)) != 0) {
                                UnionNodeGen.CachedData s0_ = this.cached_cache;
                                while (s0_ != null) {
                                    // Same matching rule as the other cached nodes: an equal
                                    // length below 32 selects the entry, and its len_ is passed to
                                    // doCached.
                                    if ((arguments1Value__.length == s0_.len_) && (arguments1Value__.length < 32)) {
                                        Node inliningTarget__ = this;
                                        return doCached(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, s0_.len_, INLINED_GET_HASHING_STORAGE, INLINED_COPY_NODE, INLINED_ADD_ALL_TO_OTHER);
                                    }
                                    s0_ = s0_.next_;
                                }
                            }
                            if (((state_0 & 0b10)) != 0) {
                                Node inliningTarget__ = this;
                                return doGeneric(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_GET_HASHING_STORAGE, INLINED_COPY_NODE, INLINED_ADD_ALL_TO_OTHER);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                int state_0 = state_0_;
                // A receiver that is not a PBaseSet, or a second argument that is not an Object[],
                // skips everything and ends in the exception below.
                if (arguments0Value instanceof PBaseSet) {
                    PBaseSet arguments0Value_ = (PBaseSet) arguments0Value;
                    if (arguments1Value instanceof java.lang.Object[]) {
                        java.lang.Object[] arguments1Value_ = (java.lang.Object[]) arguments1Value;
                        Node inliningTarget__ = null;
                        // Here generic is bit 0b10, not 0b100 as in the intersection node, so this
                        // is the test that stops new cache entries.
                        if (((state_0 & 0b10)) == 0) {
                            while (true) {
                                int count0_ = 0;
                                UnionNodeGen.CachedData s0_ = (UnionNodeGen.CachedData) CACHED_CACHE_UPDATER.getVolatile(this);
                                UnionNodeGen.CachedData s0_original = s0_;
                                while (s0_ != null) {
                                    if ((arguments1Value_.length == s0_.len_) && (arguments1Value_.length < 32)) {
                                        inliningTarget__ = this;
                                        break;
                                    }
                                    s0_ = s0_.next_;
                                    count0_++;
                                }
                                if (s0_ == null) {
                                    // Same limits as the other cached nodes: fewer than three
                                    // existing entries and a length under 32. Example: an empty
                                    // list and a 31-element array create an entry, while a
                                    // 32-element array goes generic at once.
                                    if (arguments1Value_.length < 32 && count0_ < 3) {
                                        s0_ = insert(new UnionNodeGen.CachedData(s0_original));
                                        inliningTarget__ = this;
                                        s0_.len_ = arguments1Value_.length;
                                        // The entry is published by compareAndSet against the head
                                        // read earlier; on failure the scan restarts from the
                                        // current head.
                                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b1;
                                        state_0_ = state_0;
                                    }
                                }
                                if (s0_ != null) {
                                    return doCached(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, s0_.len_, INLINED_GET_HASHING_STORAGE, INLINED_COPY_NODE, INLINED_ADD_ALL_TO_OTHER);
                                }
                                break;
                            }
                        }
                        Node inliningTarget__1 = null;
                        {
                            inliningTarget__1 = this;
                            this.cached_cache = null;
                            // Mask 0xfffffffe clears only bit 0, the cached case, and 0b10 enables
                            // generic; helper bits 2 and up keep their values. Example: case bits
                            // 0b01 become 0b10.
                            state_0 = (state_0 & 0xfffffffe) | 0b10;
                            state_0_ = state_0;
                            return doGeneric(frameValue, arguments0Value_, arguments1Value_, inliningTarget__1, INLINED_GET_HASHING_STORAGE, INLINED_COPY_NODE, INLINED_ADD_ALL_TO_OTHER);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Monomorphic needs one case bit and at most one cache entry, so two cached
                    // lengths count as polymorphic.
                    if ((state_0 & 0b11 & ((state_0 & 0b11) - 0b1)) == 0 /* is-single */) {
                        UnionNodeGen.CachedData s0_ = this.cached_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_GET_HASHING_STORAGE = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class, STATE_0_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorage_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY_NODE = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_UPDATER.subUpdater(5, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode_field2_", Node.class)));
            /**
             * All three helpers sit in state_0_ right after the two case bits, packed with no
             * gaps: bits 2 to 4, 5 to 10 and 11 to 12.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class, STATE_0_UPDATER.subUpdater(11, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOther_field1_", Node.class)));

            @GeneratedBy(FrozenSetBuiltins.UnionNode.class)
            @DenyReplace
            private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child UnionNodeGen.CachedData next_;
                @CompilerDirectives.CompilationFinal int len_;

                CachedData(UnionNodeGen.CachedData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

    }
    /**
     * Factory for the one-argument hash node. It is public and takes no constructor arguments.
     */
    @GeneratedBy(FrozenSetBuiltins.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<FrozenSetBuiltins.HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<FrozenSetBuiltins.HashNode> getNodeClass() {
            return FrozenSetBuiltins.HashNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public FrozenSetBuiltins.HashNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FrozenSetBuiltins.HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static FrozenSetBuiltins.HashNode create() {
            return new HashNodeGen();
        }

        /**
         * Node choosing among three cases: getHash for a PFrozenSet whose stored hash differs from
         * HASH_UNSET (bit 0b1), computeHash for a PFrozenSet still at HASH_UNSET (bit 0b10), and
         * genericHash for any other value (bit 0b100). The iteration and per-element hash helpers
         * used by computeHash live in a ComputeHashData child that is created on first use.
         */
        @GeneratedBy(FrozenSetBuiltins.HashNode.class)
        public static final class HashNodeGen extends FrozenSetBuiltins.HashNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until computeHash is first chosen; afterwards it holds the data node that every
             * computeHash call uses as its inlining target.
             */
            @Node.Child private HashNodeGen.ComputeHashData computeHash_cache;

            private HashNodeGen() {
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // The frozenset check is done once for both frozenset cases. The stored hash
                    // is read again at each guard, so a set whose hash state differs from the last
                    // call picks the matching case.
                    if (((state_0 & 0b11)) != 0 && arg0Value instanceof PFrozenSet) {
                        PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                        if (((state_0 & 0b1)) != 0) {
                            if (arg0Value_.getHash() != HASH_UNSET) {
                                return FrozenSetBuiltins.HashNode.getHash(frameValue, arg0Value_);
                            }
                        }
                        if (((state_0 & 0b10)) != 0) {
                            HashNodeGen.ComputeHashData s1_ = computeHash_cache;
                            if (s1_ != null) {
                                // computeHash needs its data node to be present. The data node,
                                // not this node, is the inlining target, because the helper fields
                                // are declared there.
                                if (arg0Value_.getHash() == HASH_UNSET) {
                                    Node inliningTarget__ = s1_;
                                    return FrozenSetBuiltins.HashNode.computeHash(frameValue, arg0Value_, inliningTarget__, INLINED_COMPUTE_HASH_GET_ITER_, INLINED_COMPUTE_HASH_ITER_NEXT_, INLINED_COMPUTE_HASH_ITER_KEY_, INLINED_COMPUTE_HASH_HASH_NODE_);
                                }
                            }
                        }
                    }
                    // genericHash runs only for values that fallbackGuard_ accepts, and it accepts
                    // no PFrozenSet, whatever state bits are set.
                    if (((state_0 & 0b100)) != 0 && fallbackGuard_(arg0Value)) {
                        return FrozenSetBuiltins.HashNode.genericHash(arg0Value);
                    }
                }
                // Reached for a frozenset whose hash state selects a case that is not yet enabled,
                // or for any value on a fresh node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Tests the stored hash first. A set hash enables 0b1 and returns through getHash; an
             * unset hash inserts ComputeHashData and enables 0b10; any other value enables 0b100,
             * so no input throws. Example: a first call with a frozenset still at HASH_UNSET gives
             * state 0b10, and a later call with one whose hash is set adds 0b1, giving 0b11, which
             * is POLYMORPHIC.
             */
            private java.lang.Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFrozenSet) {
                    PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                    if (arg0Value_.getHash() != HASH_UNSET) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return FrozenSetBuiltins.HashNode.getHash(frameValue, arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    {
                        if (arg0Value_.getHash() == HASH_UNSET) {
                            HashNodeGen.ComputeHashData s1_ = null;
                            // Uses the same insert, storeStoreFence and publish order as the
                            // binary nodes, so the reference in computeHash_cache never exposes an
                            // unconstructed data node.
                            s1_ = this.insert(new HashNodeGen.ComputeHashData());
                            inliningTarget__ = s1_;
                            VarHandle.storeStoreFence();
                            this.computeHash_cache = s1_;
                            state_0 = state_0 | 0b10;
                            state_0_ = state_0;
                            return FrozenSetBuiltins.HashNode.computeHash(frameValue, arg0Value_, inliningTarget__, INLINED_COMPUTE_HASH_GET_ITER_, INLINED_COMPUTE_HASH_ITER_NEXT_, INLINED_COMPUTE_HASH_ITER_KEY_, INLINED_COMPUTE_HASH_HASH_NODE_);
                        }
                    }
                }
                state_0 = state_0 | 0b100;
                state_0_ = state_0;
                return FrozenSetBuiltins.HashNode.genericHash(arg0Value);
            }

            /**
             * Returns false for every PFrozenSet: the two tests are complementary, so one of them
             * always holds. Only values that are not frozensets are left to genericHash.
             */
            private boolean fallbackGuard_(Object arg0Value) {
                if (arg0Value instanceof PFrozenSet) {
                    PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                    if (arg0Value_.getHash() != HASH_UNSET) {
                        return false;
                    }
                    if (((PFrozenSet) arg0Value).getHash() == HASH_UNSET) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state_0_ holds only the three case bits, so the single-bit test works on it
                    // directly: 0b100 is monomorphic and 0b110 is polymorphic.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holder for computeHash's helpers. It reports cost NONE and cannot be replaced, so it
             * stays the fixed inlining target for those helpers.
             */
            @GeneratedBy(FrozenSetBuiltins.HashNode.class)
            @DenyReplace
            private static final class ComputeHashData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Packs four helpers into one int: the iterator getter in bits 0 to 3,
                 * iterator-next in 4 to 10, iterator-key in 11 to 14 and the object hash node in
                 * 15 to 21. The Node fields below are their child slots.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int computeHash_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node computeHash_getIter__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node computeHash_hashNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node computeHash_hashNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node computeHash_hashNode__field3_;

                ComputeHashData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            private static final InlineSupport.StateField COMPUTE_HASH__HASH_NODE_COMPUTE_HASH_STATE_0_UPDATER = InlineSupport.StateField.create(HashNodeGen.ComputeHashData.lookup_(), "computeHash_state_0_");
            /**
             * The iterator getter takes the lowest four bits and one child slot on the data node.
             */
            private static final HashingStorageNodes.HashingStorageGetIterator INLINED_COMPUTE_HASH_GET_ITER_ = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, COMPUTE_HASH__HASH_NODE_COMPUTE_HASH_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(HashNodeGen.ComputeHashData.lookup_(), "computeHash_getIter__field1_", Node.class)));
            /**
             * Iterator-next and iterator-key need only state bits (4 to 10 and 11 to 14) and have
             * no child slots.
             */
            private static final HashingStorageNodes.HashingStorageIteratorNext INLINED_COMPUTE_HASH_ITER_NEXT_ = HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class, COMPUTE_HASH__HASH_NODE_COMPUTE_HASH_STATE_0_UPDATER.subUpdater(4, 7)));
            private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_COMPUTE_HASH_ITER_KEY_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, COMPUTE_HASH__HASH_NODE_COMPUTE_HASH_STATE_0_UPDATER.subUpdater(11, 4)));
            /**
             * The object hash helper keeps its state in bits 15 to 21 and uses three child slots.
             * Like the other three helpers, it reaches its fields through ComputeHashData, which
             * is why its lookup comes from that class.
             */
            private static final PyObjectHashNode INLINED_COMPUTE_HASH_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, COMPUTE_HASH__HASH_NODE_COMPUTE_HASH_STATE_0_UPDATER.subUpdater(15, 7), InlineSupport.ReferenceField.create(HashNodeGen.ComputeHashData.lookup_(), "computeHash_hashNode__field1_", Node.class), InlineSupport.ReferenceField.create(HashNodeGen.ComputeHashData.lookup_(), "computeHash_hashNode__field2_", Node.class), InlineSupport.ReferenceField.create(HashNodeGen.ComputeHashData.lookup_(), "computeHash_hashNode__field3_", Node.class)));

        }

    }
}
