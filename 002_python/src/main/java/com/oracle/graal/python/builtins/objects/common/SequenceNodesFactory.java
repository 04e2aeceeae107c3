/*
 * Provides the node implementations for the sequence helpers in SequenceNodes: getting a
 * sequence's storage, checking that a value is a sequence, turning a value into an object array,
 * measuring length and replacing storage. Each cached or inlined node keeps an int bit mask of
 * active specializations. The fast execute path tests those bits and any cached data. On a miss it
 * transfers to the interpreter and calls executeAndSpecialize, which chooses a case, records it in
 * the state and then runs it. Inlined variants keep their state and caches in fields of a host
 * node, reached through StateField and ReferenceField handles, so a composite node can split one
 * state int among its sub-nodes. Uncached variants keep no state and run the most general case
 * behind a TruffleBoundary.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.builtins.objects.common.SequenceNodes.CachedGetObjectArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.CheckIsSequenceNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.GetObjectArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.GetSequenceStorageNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.LenNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.SetSequenceStorageNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.ToArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.ToArrayNodeGen;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes.StringLenNode;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory.StringLenNodeGen;
import com.oracle.graal.python.lib.PySequenceCheckNode;
import com.oracle.graal.python.lib.PySequenceCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.graal.python.runtime.sequence.storage.SequenceStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one nested implementation per SequenceNodes node; callers get instances only through the
 * static create, getUncached and inline methods.
 */
@GeneratedBy(SequenceNodes.class)
public final class SequenceNodesFactory {

    /**
     * State bits: 0b1 means the per-class cached case is active, 0b10 the generic PSequence case
     * and 0b100 the fallback for values that are not sequences. Once the generic bit is set, the
     * cached bit is cleared and no new classes are cached.
     */
    @GeneratedBy(SequenceNodes.GetSequenceStorageNode.class)
    public static final class GetSequenceStorageNodeGen extends GetSequenceStorageNode {

        /**
         * Field handle used for getVolatile and compareAndSet on the cache list, so two threads
         * specializing at once cannot both install a head and lose an entry.
         */
        static final InlineSupport.ReferenceField<SequenceCachedData> SEQUENCE_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequenceCached_cache", SequenceCachedData.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Starts at 0, meaning nothing is specialized yet; bits are only ever added, except the
         * cached bit, which is removed when the generic case replaces it.
         */
        @CompilationFinal private int state;
        /**
         * Head of a linked list of cached exact classes, newest first, holding at most two
         * entries.
         */
        @CompilationFinal @UnsafeAccessedField private SequenceCachedData sequenceCached_cache;

        private GetSequenceStorageNodeGen() {
        }

        @Override
        @ExplodeLoop
        public SequenceStorage execute(Node inliningTarget, Object sequence) {
            // Read once so every test in this call sees the same bits, even if another thread
            // specializes meanwhile.
            int state_ = this.state;
            if (state_ != 0 /* is-state_0 */) {
                // Both sequence cases need a PSequence argument; any other value goes straight to
                // the fallback test.
                if ((state_ & 0b11) != 0 /* is-active sequenceCached || sequence */ && sequence instanceof PSequence) {
                    PSequence sequence_ = (PSequence) sequence;
                    if ((state_ & 0b1) != 0 /* is-active sequenceCached */) {
                        // The list is compilation-final and has at most two entries, so
                        // @ExplodeLoop unrolls this walk into a fixed chain of class compares.
                        for (SequenceCachedData s = sequenceCached_cache; s != null; s = s.next) {
                            // Exact class identity: a subclass of a cached class does not match
                            // and falls through to the generic case or to specialization.
                            if (sequence_.getClass() == s.cachedClass) {
                                return doSequenceCached(sequence_, s.cachedClass);
                            }
                        }
                    }
                    if ((state_ & 0b10) != 0 /* is-active sequence */) {
                        return doSequence(sequence_);
                    }
                }
                // The fallback is also guarded by !isPSequence, so a sequence arriving while only
                // the fallback bit is set falls through and is specialized.
                if ((state_ & 0b100) != 0 /* is-active doFallback(Object) */ && !isPSequence(sequence)) {
                    return doFallback(sequence);
                }
            }
            // Every miss leads to a state change, so compiled code that assumed the old state is
            // invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, sequence);
        }

        private SequenceStorage executeAndSpecialize(Node inliningTarget, Object sequence) {
            int state_ = this.state;
            if (sequence instanceof PSequence) {
                PSequence sequence_ = (PSequence) sequence;
                // After the generic case is active, new classes are no longer cached; the code
                // skips straight to the generic path below.
                if ((state_ & 0b10) == 0 /* is-not-active sequence */) {
                    // Example with limit 2: a third distinct class walks two entries, so the count
                    // is 2, which is not below 2. No entry is added, the loop breaks and the
                    // generic case replaces the cache.
                    int sequenceCached_limit = 2;
                    while (true) {
                        int sequenceCached_count = 0;
                        // The volatile read gives the head value that the later compareAndSet must
                        // still find in place.
                        SequenceCachedData s__ = (SequenceCachedData) SEQUENCE_CACHED_CACHE_UPDATER.getVolatile(this);
                        SequenceCachedData s___ = s__;
                        // When the class is not found, the count ends equal to the list length,
                        // which the limit check below uses.
                        while (s__ != null && sequence_.getClass() != s__.cachedClass) {
                            s__ = s__.next;
                            sequenceCached_count++;
                        }
                        if ((s__ == null)) {
                            Class<? extends PSequence> cachedClass_ = (Class<? extends PSequence>) sequence_.getClass();
                            if (sequence_.getClass() == cachedClass_ && sequenceCached_count < sequenceCached_limit) {
                                // The new entry points at the head read above, so it is prepended
                                // and earlier entries stay reachable.
                                s__ = new SequenceCachedData(s___);
                                s__.cachedClass = cachedClass_;
                                // If another thread changed the head since the read, the new entry
                                // is dropped and the whole lookup restarts with the fresh list.
                                if (!SEQUENCE_CACHED_CACHE_UPDATER.compareAndSet(this, s___, s__)) {
                                    continue;
                                }
                                // The state bit is set only after the entry is published, so the
                                // fast path never sees the bit without a matching list entry.
                                state_ = state_ | 0b1 /* add-active sequenceCached */;
                                this.state = state_;
                            }
                        }
                        if (s__ != null) {
                            return doSequenceCached(sequence_, s__.cachedClass);
                        } else {
                            break;
                        }
                    }
                }
                // Drops all cached classes and clears bit 0, so the fast path afterwards only
                // takes the generic branch for sequences.
                this.sequenceCached_cache = null;
                state_ = state_ & 0xfffffffe /* remove-active sequenceCached */;
                state_ = state_ | 0b10 /* add-active sequence */;
                this.state = state_;
                return doSequence(sequence_);
            }
            if (!isPSequence(sequence)) {
                state_ = state_ | 0b100 /* add-active doFallback(Object) */;
                this.state = state_;
                return doFallback(sequence);
            }
            {
                // Reached only when the value is not a PSequence instance but isPSequence still
                // accepts it.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, sequence);
            }
        }

        /**
         * Reports monomorphic only when exactly one bit is set and the cache holds at most one
         * class. For example, state 0b1 with two cached classes reports polymorphic, and so does
         * 0b10 plus 0b100.
         */
        @Override
        public NodeCost getCost() {
            int state_ = this.state;
            if (state_ == 0 /* is-state_0 */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // For a non-zero state, state & (state - 1) clears the lowest set bit, so a zero
                // result means exactly one bit was set.
                if ((state_ & (state_ - 0b1)) == 0 /* is-single-active */) {
                    SequenceCachedData s = this.sequenceCached_cache;
                    if (s == null || s.next == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Each new instance starts with state 0 and an empty cache.
         */
        @NeverDefault
        public static GetSequenceStorageNode create() {
            return new GetSequenceStorageNodeGen();
        }

        @NeverDefault
        public static GetSequenceStorageNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must supply 3 state bits and one reference field, which together hold the same
         * data as the state and cache fields above.
         */
        @NeverDefault
        public static GetSequenceStorageNode inline(@RequiredField(bits = 3, value = InlineSupport.StateField.class) @RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Same algorithm as the outer class, but state and cache live in the host node passed as
         * inliningTarget, so one instance can serve many hosts.
         */
        @DenyReplace
        @GeneratedBy(SequenceNodes.GetSequenceStorageNode.class)
        private static final class Inlined extends GetSequenceStorageNode {

            private final StateField stateField;
            private final InlineSupport.ReferenceField<SequenceCachedData> sequenceCachedField;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(GetSequenceStorageNode.class);

                // Index 0 is the first required field (the 3 state bits); index 1 is the second
                // (the cache reference).
                this.stateField = target.getState(0, 3);
                this.sequenceCachedField = target.getReference(1, SequenceCachedData.class);
            }

            @Override
            @ExplodeLoop
            public SequenceStorage execute(Node inliningTarget, Object sequence) {
                int state_ = stateField.get(inliningTarget);
                if (state_ != 0 /* is-state_0 */) {
                    if ((state_ & 0b11) != 0 /* is-active sequenceCached || sequence */ && sequence instanceof PSequence) {
                        PSequence sequence_ = (PSequence) sequence;
                        if ((state_ & 0b1) != 0 /* is-active sequenceCached */) {
                            for (SequenceCachedData s = sequenceCachedField.get(inliningTarget); s != null; s = s.next) {
                                if (sequence_.getClass() == s.cachedClass) {
                                    return doSequenceCached(sequence_, s.cachedClass);
                                }
                            }
                        }
                        if ((state_ & 0b10) != 0 /* is-active sequence */) {
                            return doSequence(sequence_);
                        }
                    }
                    if ((state_ & 0b100) != 0 /* is-active doFallback(Object) */ && !isPSequence(sequence)) {
                        return doFallback(sequence);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, sequence);
            }

            private SequenceStorage executeAndSpecialize(Node inliningTarget, Object sequence) {
                int state_ = stateField.get(inliningTarget);
                if (sequence instanceof PSequence) {
                    PSequence sequence_ = (PSequence) sequence;
                    if ((state_ & 0b10) == 0 /* is-not-active sequence */) {
                        int sequenceCached_limit = 2;
                        while (true) {
                            int sequenceCached_count = 0;
                            // Volatile read through the host's field, matched by the compareAndSet
                            // below.
                            SequenceCachedData s__ = (SequenceCachedData) sequenceCachedField.getVolatile(inliningTarget);
                            SequenceCachedData s___ = s__;
                            while (s__ != null && sequence_.getClass() != s__.cachedClass) {
                                s__ = s__.next;
                                sequenceCached_count++;
                            }
                            if ((s__ == null)) {
                                Class<? extends PSequence> cachedClass_ = (Class<? extends PSequence>) sequence_.getClass();
                                if (sequence_.getClass() == cachedClass_ && sequenceCached_count < sequenceCached_limit) {
                                    s__ = new SequenceCachedData(s___);
                                    s__.cachedClass = cachedClass_;
                                    // Lost race on the host's cache field: discard the new entry
                                    // and retry.
                                    if (!sequenceCachedField.compareAndSet(inliningTarget, s___, s__)) {
                                        continue;
                                    }
                                    state_ = state_ | 0b1 /* add-active sequenceCached */;
                                    stateField.set(inliningTarget, state_);
                                }
                            }
                            if (s__ != null) {
                                return doSequenceCached(sequence_, s__.cachedClass);
                            } else {
                                break;
                            }
                        }
                    }
                    // Clears the host's cache field before setting the generic bit, matching the
                    // order used in the outer class.
                    sequenceCachedField.set(inliningTarget, null);
                    state_ = state_ & 0xfffffffe /* remove-active sequenceCached */;
                    state_ = state_ | 0b10 /* add-active sequence */;
                    stateField.set(inliningTarget, state_);
                    return doSequence(sequence_);
                }
                if (!isPSequence(sequence)) {
                    state_ = state_ | 0b100 /* add-active doFallback(Object) */;
                    stateField.set(inliningTarget, state_);
                    return doFallback(sequence);
                }
                {
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, sequence);
                }
            }

            /**
             * Its data lives in the host, so it must not be adopted into the tree as a child.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * One entry of the cached-class list; next is fixed at construction, and entries are only
         * prepended.
         */
        @DenyReplace
        @GeneratedBy(SequenceNodes.GetSequenceStorageNode.class)
        private static final class SequenceCachedData implements SpecializationDataNode {

            @CompilationFinal final SequenceCachedData next;
            /**
             * Written once right after construction and before the compareAndSet publishes the
             * entry.
             */
            @CompilationFinal Class<? extends PSequence> cachedClass;

            SequenceCachedData(SequenceCachedData next) {
                this.next = next;
            }

        }

        /**
         * Keeps no state: any PSequence goes to doSequence and never to the per-class case; other
         * values go to the fallback.
         */
        @DenyReplace
        @GeneratedBy(SequenceNodes.GetSequenceStorageNode.class)
        private static final class Uncached extends GetSequenceStorageNode {

            /**
             * The boundary keeps this generic path out of partially evaluated code.
             */
            @TruffleBoundary
            @Override
            public SequenceStorage execute(Node inliningTarget, Object sequence) {
                if (sequence instanceof PSequence) {
                    PSequence sequence_ = (PSequence) sequence;
                    return doSequence(sequence_);
                }
                if (!isPSequence(sequence)) {
                    return doFallback(sequence);
                }
                {
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, sequence);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * execute delegates to check with an inlined PySequenceCheckNode whose state uses bits 0-5 of
     * this node's state and whose references are the two child fields.
     */
    @GeneratedBy(SequenceNodes.CheckIsSequenceNode.class)
    public static final class CheckIsSequenceNodeGen extends CheckIsSequenceNode {

        private static final InlineSupport.StateField STATE_CheckIsSequenceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * A single static instance holds only field handles; per-node data is read from whichever
         * node is passed as inliningTarget.
         */
        private static final PySequenceCheckNode INLINED_SEQUENCE_CHECK_NODE = PySequenceCheckNodeGen.inline(InlineTarget.create(PySequenceCheckNode.class, STATE_CheckIsSequenceNode_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequenceCheckNodeField1", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequenceCheckNodeField2", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state;
        @Child @UnsafeAccessedField private Node sequenceCheckNodeField1;
        @Child @UnsafeAccessedField private Node sequenceCheckNodeField2;

        private CheckIsSequenceNodeGen() {
        }

        @Override
        public void execute(Object sequence) {
            // This node is the host for the inlined check, so its own fields hold that check's
            // state.
            Node inliningTarget = this;
            check(sequence, inliningTarget, INLINED_SEQUENCE_CHECK_NODE);
        }

        /**
         * Always reports monomorphic; the inlined check's state is not inspected here.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static CheckIsSequenceNode create() {
            return new CheckIsSequenceNodeGen();
        }
    }

    /**
     * Wraps an inlined GetObjectArrayNode: its 7 state bits sit in this node's state, and its two
     * references are nodeField1 and nodeField2.
     */
    @GeneratedBy(SequenceNodes.CachedGetObjectArrayNode.class)
    public static final class CachedGetObjectArrayNodeGen extends CachedGetObjectArrayNode {

        private static final InlineSupport.StateField STATE_CachedGetObjectArrayNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
        /**
         * Like the check node above, the static inlined instance carries handles only; each
         * CachedGetObjectArrayNodeGen supplies its own fields.
         */
        private static final GetObjectArrayNode INLINED_NODE = GetObjectArrayNodeGen.inline(InlineTarget.create(GetObjectArrayNode.class, STATE_CachedGetObjectArrayNode_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nodeField1", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nodeField2", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        @CompilationFinal @UnsafeAccessedField private int state;
        /**
         * Holds the storage lookup's cached-class list, which is not a Node, hence the Object
         * type.
         */
        @CompilationFinal @UnsafeAccessedField private Object nodeField1;
        @Child @UnsafeAccessedField private Node nodeField2;

        private CachedGetObjectArrayNodeGen() {
        }

        @Override
        public Object[] execute(Object inputMaybeSequence) {
            // Passes the shared inlined node, whose data is read from this node's fields.
            return doIt(inputMaybeSequence, INLINED_NODE);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static CachedGetObjectArrayNode create() {
            return new CachedGetObjectArrayNodeGen();
        }

        @NeverDefault
        public static CachedGetObjectArrayNode getUncached() {
            return UNCACHED;
        }

        @DenyReplace
        @GeneratedBy(SequenceNodes.CachedGetObjectArrayNode.class)
        private static final class Uncached extends CachedGetObjectArrayNode {

            @TruffleBoundary
            @Override
            public Object[] execute(Object inputMaybeSequence) {
                // Without a host node, the uncached GetObjectArrayNode is used, so no state is
                // read or written.
                return doIt(inputMaybeSequence, GetObjectArrayNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Offers only uncached and inlined forms; there is no create, so a standalone cached node
     * comes from CachedGetObjectArrayNodeGen.
     */
    @GeneratedBy(SequenceNodes.GetObjectArrayNode.class)
    public static final class GetObjectArrayNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static GetObjectArrayNode getUncached() {
            return UNCACHED;
        }

        /**
         * Seven bits are required: three for the storage lookup and four for the to-array node, as
         * split in the constructor.
         */
        @NeverDefault
        public static GetObjectArrayNode inline(@RequiredField(bits = 7, value = InlineSupport.StateField.class) @RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class) @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @DenyReplace
        @GeneratedBy(SequenceNodes.GetObjectArrayNode.class)
        private static final class Inlined extends GetObjectArrayNode {

            private final StateField stateField;
            private final InlineSupport.ReferenceField<Object> getSequenceStorageNodeField;
            private final InlineSupport.ReferenceField<Node> toArrayNodeField;
            private final GetSequenceStorageNode getSequenceStorageNode;
            private final ToArrayNode toArrayNode;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(GetObjectArrayNode.class);

                this.stateField = target.getState(0, 7);
                this.getSequenceStorageNodeField = target.getReference(1, Object.class);
                this.toArrayNodeField = target.getReference(2, Node.class);
                // The storage lookup gets bits 0-2 of this node's slice plus the Object reference
                // for its cached-class list.
                this.getSequenceStorageNode = GetSequenceStorageNodeGen.inline(InlineTarget.create(GetSequenceStorageNode.class, stateField.subUpdater(0, 3), getSequenceStorageNodeField));
                // The to-array node gets the next four bits, 3-6, so the two sub-nodes never
                // overwrite each other's state.
                this.toArrayNode = ToArrayNodeGen.inline(InlineTarget.create(ToArrayNode.class, stateField.subUpdater(3, 4), toArrayNodeField));
            }

            @Override
            public Object[] execute(Node inliningTarget, Object c) {
                // Debug-only check that the host really has the required fields before they are
                // used.
                assert InlineSupport.validate(inliningTarget, stateField, getSequenceStorageNodeField, stateField, toArrayNodeField);
                // Both inlined sub-nodes are handed to doGeneric and run against the same host,
                // each on its own slice of the state.
                return doGeneric(inliningTarget, c, getSequenceStorageNode, toArrayNode);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @DenyReplace
        @GeneratedBy(SequenceNodes.GetObjectArrayNode.class)
        private static final class Uncached extends GetObjectArrayNode {

            @TruffleBoundary
            @Override
            public Object[] execute(Node inliningTarget, Object c) {
                // Uses the uncached forms of both sub-nodes, so nothing is cached between calls.
                return doGeneric(inliningTarget, c, GetSequenceStorageNode.getUncached(), ToArrayNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * State bits: 0b1 is the PString case, 0b10 the storage-based case, and bits 2-4 belong to the
     * inlined storage lookup.
     */
    @GeneratedBy(SequenceNodes.LenNode.class)
    public static final class LenNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static LenNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static LenNode inline(@RequiredField(bits = 5, value = InlineSupport.StateField.class) @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @DenyReplace
        @GeneratedBy(SequenceNodes.LenNode.class)
        private static final class Inlined extends LenNode {

            private final StateField stateField;
            /**
             * Holds the StringLenNode created on the first PString; the field stays null until
             * then.
             */
            private final InlineSupport.ReferenceField<StringLenNode> pStringLenNodeField;
            private final InlineSupport.ReferenceField<Object> withStorageGetStorageField;
            private final GetSequenceStorageNode withStorageGetStorage;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(LenNode.class);

                this.stateField = target.getState(0, 5);
                this.pStringLenNodeField = target.getReference(1, StringLenNode.class);
                this.withStorageGetStorageField = target.getReference(2, Object.class);
                // Bits 2-4 of the 5-bit slice go to the storage lookup, leaving bits 0-1 for this
                // node's own cases.
                this.withStorageGetStorage = GetSequenceStorageNodeGen.inline(InlineTarget.create(GetSequenceStorageNode.class, stateField.subUpdater(2, 3), withStorageGetStorageField));
            }

            @Override
            public int execute(Node inliningTarget, PSequence s) {
                int state_ = stateField.get(inliningTarget);
                if ((state_ & 0b11) != 0 /* is-active doPString(PString, StringLenNode) || doWithStorage(Node, PSequence, GetSequenceStorageNode) */) {
                    // The PString case also needs the stored StringLenNode; a null field means it
                    // is not yet visible, so control goes to specialization.
                    if ((state_ & 0b1) != 0 /* is-active doPString(PString, StringLenNode) */ && s instanceof PString) {
                        PString s_ = (PString) s;
                        StringLenNode lenNode__ = (pStringLenNodeField.get(inliningTarget));
                        if (lenNode__ != null) {
                            return doPString(s_, lenNode__);
                        }
                    }
                    // Strings are kept out of the storage path by the isPString guard, so they
                    // only use the PString case.
                    if ((state_ & 0b10) != 0 /* is-active doWithStorage(Node, PSequence, GetSequenceStorageNode) */ && !PGuards.isPString(s)) {
                        assert InlineSupport.validate(inliningTarget, stateField, withStorageGetStorageField);
                        return doWithStorage(inliningTarget, s, withStorageGetStorage);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, s);
            }

            private int executeAndSpecialize(Node inliningTarget, PSequence s) {
                int state_ = stateField.get(inliningTarget);
                if (s instanceof PString) {
                    PString s_ = (PString) s;
                    // insert adopts the new node as a child of the host, so it belongs to the
                    // host's tree.
                    StringLenNode lenNode__ = (StringLenNode) inliningTarget.insert((StringNodesFactory.StringLenNodeGen.create()));
                    Objects.requireNonNull(lenNode__,
                                    "Specialization 'doPString(PString, StringLenNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes sure the node's construction is visible before its reference, so a
                    // thread that reads a non-null field sees a fully built node.
                    VarHandle.storeStoreFence();
                    pStringLenNodeField.set(inliningTarget, lenNode__);
                    // The bit is set after the field is written, which matches the null check on
                    // the fast path.
                    state_ = state_ | 0b1 /* add-active doPString(PString, StringLenNode) */;
                    stateField.set(inliningTarget, state_);
                    return doPString(s_, lenNode__);
                }
                if (!PGuards.isPString(s)) {
                    state_ = state_ | 0b10 /* add-active doWithStorage(Node, PSequence, GetSequenceStorageNode) */;
                    stateField.set(inliningTarget, state_);
                    assert InlineSupport.validate(inliningTarget, stateField, withStorageGetStorageField);
                    return doWithStorage(inliningTarget, s, withStorageGetStorage);
                }
                {
                    // Reached only when s is not a PString instance but PGuards.isPString still
                    // accepts it.
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, s);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @DenyReplace
        @GeneratedBy(SequenceNodes.LenNode.class)
        private static final class Uncached extends LenNode {

            @TruffleBoundary
            @Override
            public int execute(Node inliningTarget, PSequence s) {
                // Strings use the uncached StringLenNode; every other sequence goes through the
                // uncached storage lookup.
                if (s instanceof PString) {
                    PString s_ = (PString) s;
                    return doPString(s_, StringLenNodeGen.getUncached());
                }
                if (!PGuards.isPString(s)) {
                    return doWithStorage(inliningTarget, s, GetSequenceStorageNode.getUncached());
                }
                {
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, inliningTarget, s);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * State bits: 0b1 is the case for one cached exact class and 0b10 the generic case; unlike the
     * storage lookup, only one class is cached.
     */
    @GeneratedBy(SequenceNodes.SetSequenceStorageNode.class)
    public static final class SetSequenceStorageNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static SetSequenceStorageNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static SetSequenceStorageNode inline(@RequiredField(bits = 2, value = InlineSupport.StateField.class) @RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @DenyReplace
        @GeneratedBy(SequenceNodes.SetSequenceStorageNode.class)
        private static final class Inlined extends SetSequenceStorageNode {

            private final StateField stateField;
            /**
             * Holds at most one SpecialData; there is no list here.
             */
            private final InlineSupport.ReferenceField<SpecialData> specialCacheField;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SetSequenceStorageNode.class);

                // Two state bits cover the two cases; index 1 is the reference to the single
                // cached class.
                this.stateField = target.getState(0, 2);
                this.specialCacheField = target.getReference(1, SpecialData.class);
            }

            @Override
            public void execute(Node inliningTarget, PSequence sequence, SequenceStorage store) {
                int state_ = stateField.get(inliningTarget);
                if (state_ != 0 /* is-state_0 */) {
                    if ((state_ & 0b1) != 0 /* is-active doSpecial(PSequence, SequenceStorage, Class<? extends PSequence>) */) {
                        SpecialData s = specialCacheField.get(inliningTarget);
                        // The call takes the cached case only when the class matches exactly;
                        // otherwise it tries the generic case or specializes.
                        if (s != null && sequence.getClass() == s.cachedClass) {
                            doSpecial(sequence, store, s.cachedClass);
                            return;
                        }
                    }
                    if ((state_ & 0b10) != 0 /* is-active doGeneric(PSequence, SequenceStorage) */) {
                        doGeneric(sequence, store);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, sequence, store);
            }

            private void executeAndSpecialize(Node inliningTarget, PSequence sequence, SequenceStorage store) {
                int state_ = stateField.get(inliningTarget);
                if ((state_ & 0b10) == 0 /* is-not-active doGeneric(PSequence, SequenceStorage) */) {
                    // Example with limit 1: a second distinct class sets the count to 1, which is
                    // not below 1, so the generic case replaces the cached one.
                    int specialization_limit = 1;
                    while (true) {
                        int specialization_count = 0;
                        SpecialData s__ = (SpecialData) specialCacheField.getVolatile(inliningTarget);
                        SpecialData s___ = s__;
                        // With a single entry there is nothing to walk; a mismatch counts as one
                        // entry seen and leaves no match.
                        if (s__ != null && sequence.getClass() != s__.cachedClass) {
                            specialization_count++;
                            s__ = null;
                        }
                        if ((s__ == null)) {
                            Class<? extends PSequence> cachedClass_ = (Class<? extends PSequence>) sequence.getClass();
                            if (sequence.getClass() == cachedClass_ && specialization_count < specialization_limit) {
                                s__ = new SpecialData();
                                s__.cachedClass = cachedClass_;
                                // Another thread changed the field after the read, so the new
                                // entry is dropped and the lookup retries.
                                if (!specialCacheField.compareAndSet(inliningTarget, s___, s__)) {
                                    continue;
                                }
                                state_ = state_ | 0b1 /* add-active doSpecial(PSequence, SequenceStorage, Class<? extends PSequence>) */;
                                stateField.set(inliningTarget, state_);
                            }
                        }
                        if (s__ != null) {
                            doSpecial(sequence, store, s__.cachedClass);
                            return;
                        } else {
                            break;
                        }
                    }
                }
                // Drops the cached class and clears bit 0, so only the generic branch is used from
                // now on.
                specialCacheField.set(inliningTarget, null);
                state_ = state_ & 0xfffffffe /* remove-active doSpecial(PSequence, SequenceStorage, Class<? extends PSequence>) */;
                state_ = state_ | 0b10 /* add-active doGeneric(PSequence, SequenceStorage) */;
                stateField.set(inliningTarget, state_);
                doGeneric(sequence, store);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @DenyReplace
        @GeneratedBy(SequenceNodes.SetSequenceStorageNode.class)
        private static final class SpecialData implements SpecializationDataNode {

            /**
             * Set before the compareAndSet publishes this object and not changed afterwards.
             */
            @CompilationFinal Class<? extends PSequence> cachedClass;

            SpecialData() {
            }
        }

        @DenyReplace
        @GeneratedBy(SequenceNodes.SetSequenceStorageNode.class)
        private static final class Uncached extends SetSequenceStorageNode {

            @TruffleBoundary
            @Override
            public void execute(Node inliningTarget, PSequence sequence, SequenceStorage store) {
                // No cache: every call uses the generic case, whatever the sequence class.
                doGeneric(sequence, store);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
