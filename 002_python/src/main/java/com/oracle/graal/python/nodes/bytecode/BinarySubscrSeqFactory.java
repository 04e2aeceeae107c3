/*
 * Specializes sequence subscription with an integer operand into three node variants whose execute
 * methods return Object, int or double. Each node keeps a bit set in state_0_: 0b1 for a PList
 * passing PGuards.cannotBeOverriddenForImmutableType, 0b10 for a PTuple passing it, and 0b100 for
 * everything else. execute tries the active bits in that order and hands the matching value to
 * doList or doGeneralize. On a miss it drops to the interpreter and calls executeAndSpecialize,
 * which adds one bit and, for the list and tuple paths, first installs a cached GetItemNode child.
 * Instances come only from each class's static create method, since the constructors are private.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the three node classes; apart from the return type of execute and executeAndSpecialize,
 * their fields and logic match line for line.
 */
@GeneratedBy(BinarySubscrSeq.class)
public final class BinarySubscrSeqFactory {

    /**
     * Variant whose execute returns the subscription result as an Object.
     */
    @GeneratedBy(BinarySubscrSeq.ONode.class)
    public static final class ONodeGen extends BinarySubscrSeq.ONode {

        /**
         * Specialization bits: 0b1 list path, 0b10 tuple path, 0b100 generic path. Bits are only
         * ever ORed in and never cleared, so the value grows from 0 toward 0b111. Being
         * CompilationFinal, compiled code treats it as a constant, so it must change only after
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * Cached child for the list path, built with createForList; it stays null until
         * executeAndSpecialize sets bit 0b1.
         */
        @Node.Child
        private SequenceStorageNodes.GetItemNode list0_getItemNode_;
        /**
         * Despite the list1 prefix, this holds the tuple path's child, built with createForTuple,
         * and pairs with bit 0b10.
         */
        @Node.Child
        private SequenceStorageNodes.GetItemNode list1_getItemNode_;

        /**
         * Private so that create is the single way to obtain an instance.
         */
        private ONodeGen() {
        }

        // The generic case applies to anything that is not an exact list or tuple.
        private boolean fallbackGuard_(Object sequence, int oparg) {
            // A PList or PTuple that fails the guard does not return false here and ends up on the
            // generic path, like any other object.
            if (sequence instanceof PList) {
                PList sequence1 = (PList) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1))
                    return false;
            }
            if (sequence instanceof PTuple) {
                PTuple sequence1 = (PTuple) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1))
                    return false;
            }
            return true;
        }

        @Override
        public Object execute(Object sequence, int oparg) {
            // Reads the field once so that every check in this call sees the same snapshot of the
            // bits.
            int state_0 = state_0_;
            // A state of zero means nothing has been specialized yet, so every first call goes
            // straight to executeAndSpecialize.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is doList(PList) */ && sequence instanceof PList) {
                    PList sequence1 = (PList) sequence;
                    SequenceStorageNodes.GetItemNode listGetItemNodeCache = list0_getItemNode_;
                    // The null check pairs with the store fence in executeAndSpecialize: once the
                    // bit is visible, the node written before it is too.
                    if (listGetItemNodeCache != null) {
                        // The guard is rechecked on each call because a list that fails it must
                        // fall through to the tuple and generic checks instead.
                        if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                            return doList(sequence1, oparg, listGetItemNodeCache);
                        }
                    }
                }
                // Checked after the list path; the instanceof tests keep the two paths disjoint,
                // so their order does not change which one handles a value.
                if ((state_0 & 0b10) != 0 /* is doList(PTuple) */ && sequence instanceof PTuple) {
                    PTuple sequence1 = (PTuple) sequence;
                    SequenceStorageNodes.GetItemNode tupleGetItemNodeCache = list1_getItemNode_;
                    if (tupleGetItemNodeCache != null) {
                        if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                            return doList(sequence1, oparg, tupleGetItemNodeCache);
                        }
                    }
                }
                // fallbackGuard_ keeps values that qualify for the list or tuple path off the
                // generic path. If only 0b100 is set and a qualifying PList arrives, this check
                // fails and the node respecializes to add 0b1 instead of taking the generic route.
                if ((state_0 & 0b100) != 0 /* is doGeneralize */ && fallbackGuard_(sequence, oparg)) {
                    return doGeneralize(sequence, oparg);
                }
            }
            // Invalidates compiled code before the state changes, because that code assumed the
            // old value of state_0_.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sequence, oparg);
        }

        /**
         * Decides which path the value belongs to, records it and computes the result in the same
         * call. Example: with state 0b1 and a qualifying PTuple, the list branch is skipped, the
         * tuple branch installs its node, and the state becomes 0b11.
         */
        private Object executeAndSpecialize(Object sequence, int oparg) {
            int state_0 = state_0_;
            if (sequence instanceof PList) {
                PList sequence1 = (PList) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                    // insert adopts the new node as a child of this node before it is stored in
                    // the field.
                    SequenceStorageNodes.GetItemNode listGetItemNodeCache = (SequenceStorageNodes.GetItemNode) insert(SequenceStorageNodes.GetItemNode.createForList());
                    // Throws NullPointerException with this message if createForList ever returns
                    // null, so the null check in execute never skips a path whose bit is set.
                    listGetItemNodeCache = Objects.requireNonNull(listGetItemNodeCache, "Specialization 'doList(PList, int, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // publish the cached node before the state bit becomes visible
                    VarHandle.storeStoreFence();
                    list0_getItemNode_ = listGetItemNodeCache;
                    // Updates both the field and the local so later reads in this call agree with
                    // what was published.
                    state_0_ = state_0 = state_0 | 0b1;
                    return doList(sequence1, oparg, listGetItemNodeCache);
                }
            }
            // Reached for a PTuple, or for a PList that failed its guard; the instanceof test
            // sends that PList on to the generic step.
            if (sequence instanceof PTuple) {
                PTuple sequence1 = (PTuple) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                    SequenceStorageNodes.GetItemNode tupleGetItemNodeCache = (SequenceStorageNodes.GetItemNode) insert(SequenceStorageNodes.GetItemNode.createForTuple());
                    tupleGetItemNodeCache = Objects.requireNonNull(tupleGetItemNodeCache, "Specialization 'doList(PTuple, int, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    list1_getItemNode_ = tupleGetItemNodeCache;
                    state_0_ = state_0 = state_0 | 0b10;
                    return doList(sequence1, oparg, tupleGetItemNodeCache);
                }
            }
            // No guard is needed here: any list or tuple passing the guard has already returned
            // above, so only generic values reach this line, and no cached node is used.
            state_0_ = state_0 = state_0 | 0b100;
            return doGeneralize(sequence, oparg);
        }

        @Override
        public NodeCost getCost() {
            // Reports cost from how many bits are set.
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) clears the lowest set bit, so the result is zero only when
                // exactly one bit is set. Example: 0b100 & 0b011 = 0 gives MONOMORPHIC, while
                // 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is single active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh node with state zero; the NeverDefault annotation marks that the result
         * is never null.
         */
        @NeverDefault
        public static BinarySubscrSeq.ONode create() {
            return new ONodeGen();
        }
    }

    /**
     * Same logic as ONodeGen, but execute returns int and declares QuickeningGeneralizeException,
     * so callers of this variant must handle that checked exception.
     */
    @GeneratedBy(BinarySubscrSeq.INode.class)
    public static final class INodeGen extends BinarySubscrSeq.INode {

        /**
         * Same bit layout as in ONodeGen: 0b1 list, 0b10 tuple, 0b100 generic; bits are only
         * added.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * Set together with bit 0b1 and read only when that bit is set.
         */
        @Node.Child
        private SequenceStorageNodes.GetItemNode list0_getItemNode_;
        /**
         * Tuple-path child, set together with bit 0b10.
         */
        @Node.Child
        private SequenceStorageNodes.GetItemNode list1_getItemNode_;

        private INodeGen() {
        }

        // The generic case applies to anything that is not an exact list or tuple.
        private boolean fallbackGuard_(Object sequence, int oparg) {
            if (sequence instanceof PList) {
                PList sequence1 = (PList) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1))
                    return false;
            }
            if (sequence instanceof PTuple) {
                PTuple sequence1 = (PTuple) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1))
                    return false;
            }
            return true;
        }

        @Override
        public int execute(Object sequence, int oparg) throws QuickeningGeneralizeException {
            // A single read of the state keeps the list, tuple and generic checks in agreement for
            // this call.
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is doList(PList) */ && sequence instanceof PList) {
                    PList sequence1 = (PList) sequence;
                    SequenceStorageNodes.GetItemNode listGetItemNodeCache = list0_getItemNode_;
                    // Guards against a set bit whose child is not yet visible, as in ONodeGen.
                    if (listGetItemNodeCache != null) {
                        if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                            return doList(sequence1, oparg, listGetItemNodeCache);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is doList(PTuple) */ && sequence instanceof PTuple) {
                    PTuple sequence1 = (PTuple) sequence;
                    SequenceStorageNodes.GetItemNode tupleGetItemNodeCache = list1_getItemNode_;
                    if (tupleGetItemNodeCache != null) {
                        if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                            return doList(sequence1, oparg, tupleGetItemNodeCache);
                        }
                    }
                }
                // Only values rejected by both typed paths may use the generic path.
                if ((state_0 & 0b100) != 0 /* is doGeneralize */ && fallbackGuard_(sequence, oparg)) {
                    return doGeneralize(sequence, oparg);
                }
            }
            // A miss leaves compiled code before the state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sequence, oparg);
        }

        /**
         * Unlike execute, this declares no checked exception, so the calls it makes cannot throw
         * QuickeningGeneralizeException as a checked exception.
         */
        private int executeAndSpecialize(Object sequence, int oparg) {
            int state_0 = state_0_;
            if (sequence instanceof PList) {
                PList sequence1 = (PList) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                    SequenceStorageNodes.GetItemNode listGetItemNodeCache = (SequenceStorageNodes.GetItemNode) insert(SequenceStorageNodes.GetItemNode.createForList());
                    listGetItemNodeCache = Objects.requireNonNull(listGetItemNodeCache, "Specialization 'doList(PList, int, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // publish the cached node before the state bit becomes visible
                    VarHandle.storeStoreFence();
                    list0_getItemNode_ = listGetItemNodeCache;
                    state_0_ = state_0 = state_0 | 0b1;
                    return doList(sequence1, oparg, listGetItemNodeCache);
                }
            }
            if (sequence instanceof PTuple) {
                PTuple sequence1 = (PTuple) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                    SequenceStorageNodes.GetItemNode tupleGetItemNodeCache = (SequenceStorageNodes.GetItemNode) insert(SequenceStorageNodes.GetItemNode.createForTuple());
                    tupleGetItemNodeCache = Objects.requireNonNull(tupleGetItemNodeCache, "Specialization 'doList(PTuple, int, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    list1_getItemNode_ = tupleGetItemNodeCache;
                    state_0_ = state_0 = state_0 | 0b10;
                    return doList(sequence1, oparg, tupleGetItemNodeCache);
                }
            }
            // Adds the generic bit alongside any typed bits already set, for example 0b10 becomes
            // 0b110.
            state_0_ = state_0 = state_0 | 0b100;
            return doGeneralize(sequence, oparg);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one active bit, such as 0b10 alone, counts as monomorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is single active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Only way to build this variant; it starts uninitialized with state zero.
         */
        @NeverDefault
        public static BinarySubscrSeq.INode create() {
            return new INodeGen();
        }
    }

    /**
     * Same logic again, with execute returning double.
     */
    @GeneratedBy(BinarySubscrSeq.DNode.class)
    public static final class DNodeGen extends BinarySubscrSeq.DNode {

        /**
         * Bits 0b1, 0b10 and 0b100 select the list, tuple and generic paths, matching the other
         * two variants.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * List child created by createForList the first time a qualifying PList is seen.
         */
        @Node.Child
        private SequenceStorageNodes.GetItemNode list0_getItemNode_;
        /**
         * Tuple child created by createForTuple the first time a qualifying PTuple is seen.
         */
        @Node.Child
        private SequenceStorageNodes.GetItemNode list1_getItemNode_;

        private DNodeGen() {
        }

        // The generic case applies to anything that is not an exact list or tuple.
        private boolean fallbackGuard_(Object sequence, int oparg) {
            // As in the other variants, only a list or tuple that passes the guard is kept off the
            // generic path.
            if (sequence instanceof PList) {
                PList sequence1 = (PList) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1))
                    return false;
            }
            if (sequence instanceof PTuple) {
                PTuple sequence1 = (PTuple) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1))
                    return false;
            }
            return true;
        }

        @Override
        public double execute(Object sequence, int oparg) {
            // Local copy of the bits for a consistent view across the three checks.
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is doList(PList) */ && sequence instanceof PList) {
                    PList sequence1 = (PList) sequence;
                    SequenceStorageNodes.GetItemNode listGetItemNodeCache = list0_getItemNode_;
                    // A null child means the list bit is not yet fully published, so this path is
                    // skipped.
                    if (listGetItemNodeCache != null) {
                        if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                            return doList(sequence1, oparg, listGetItemNodeCache);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is doList(PTuple) */ && sequence instanceof PTuple) {
                    PTuple sequence1 = (PTuple) sequence;
                    SequenceStorageNodes.GetItemNode tupleGetItemNodeCache = list1_getItemNode_;
                    if (tupleGetItemNodeCache != null) {
                        if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                            return doList(sequence1, oparg, tupleGetItemNodeCache);
                        }
                    }
                }
                // The generic bit alone is not enough; fallbackGuard_ must also hold for the
                // current value.
                if ((state_0 & 0b100) != 0 /* is doGeneralize */ && fallbackGuard_(sequence, oparg)) {
                    return doGeneralize(sequence, oparg);
                }
            }
            // Deoptimizes before executeAndSpecialize changes the state that compiled code relied
            // on.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sequence, oparg);
        }

        /**
         * Mirrors the other variants' specialization order: list, then tuple, then generic, each
         * setting one bit.
         */
        private double executeAndSpecialize(Object sequence, int oparg) {
            int state_0 = state_0_;
            if (sequence instanceof PList) {
                PList sequence1 = (PList) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                    SequenceStorageNodes.GetItemNode listGetItemNodeCache = (SequenceStorageNodes.GetItemNode) insert(SequenceStorageNodes.GetItemNode.createForList());
                    listGetItemNodeCache = Objects.requireNonNull(listGetItemNodeCache, "Specialization 'doList(PList, int, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // publish the cached node before the state bit becomes visible
                    VarHandle.storeStoreFence();
                    list0_getItemNode_ = listGetItemNodeCache;
                    state_0_ = state_0 = state_0 | 0b1;
                    return doList(sequence1, oparg, listGetItemNodeCache);
                }
            }
            if (sequence instanceof PTuple) {
                PTuple sequence1 = (PTuple) sequence;
                if (PGuards.cannotBeOverriddenForImmutableType(sequence1)) {
                    SequenceStorageNodes.GetItemNode tupleGetItemNodeCache = (SequenceStorageNodes.GetItemNode) insert(SequenceStorageNodes.GetItemNode.createForTuple());
                    tupleGetItemNodeCache = Objects.requireNonNull(tupleGetItemNodeCache, "Specialization 'doList(PTuple, int, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    list1_getItemNode_ = tupleGetItemNodeCache;
                    state_0_ = state_0 = state_0 | 0b10;
                    return doList(sequence1, oparg, tupleGetItemNodeCache);
                }
            }
            // The generic path keeps no cache, so only the bit is recorded.
            state_0_ = state_0 = state_0 | 0b100;
            return doGeneralize(sequence, oparg);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // More than one set bit, such as 0b011, makes the node polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is single active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a new uninitialized double-returning node.
         */
        @NeverDefault
        public static BinarySubscrSeq.DNode create() {
            return new DNodeGen();
        }
    }
}
