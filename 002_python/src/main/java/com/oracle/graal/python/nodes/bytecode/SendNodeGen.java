/*
 * Implements SendNode.execute by choosing among three cases of SendNode. doGenerator handles
 * PGenerator receivers, doIterator handles a PNone sentinel whose iterable passes the iterator
 * check, and doOther handles everything else. The low three bits of state_0_ record which cases
 * are active, and execute dispatches on them without locking. When no active case matches, execute
 * hands over to executeAndSpecialize. That method builds the chosen case's child nodes, publishes
 * them and only then sets its bit, so readers find complete caches. The iterator and fallback
 * cases keep their children and inline state in separate IteratorData and FallbackData nodes.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.exception.StopIterationBuiltins;
import com.oracle.graal.python.builtins.objects.exception.StopIterationBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.generator.PGenerator;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyIterCheckNode;
import com.oracle.graal.python.lib.PyIterCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SendNode.class)
public final class SendNodeGen extends SendNode {

    /**
     * Updater over state_0_: bits 0 to 2 flag doGenerator, doIterator and doOther, and bits 3 to
     * 22 are handed to the inlined generator StopIteration profile.
     */
    private static final InlineSupport.StateField STATE_0_SendNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

    /**
     * Each updater is created through its holder class's own lookup_, because these int fields are
     * private to IteratorData or FallbackData.
     */
    private static final InlineSupport.StateField ITERATOR__SEND_NODE_ITERATOR_STATE_0_UPDATER = InlineSupport.StateField.create(SendNodeGen.IteratorData.lookup_(), "iterator_state_0_");
    private static final InlineSupport.StateField ITERATOR__SEND_NODE_ITERATOR_STATE_1_UPDATER = InlineSupport.StateField.create(SendNodeGen.IteratorData.lookup_(), "iterator_state_1_");
    private static final InlineSupport.StateField FALLBACK__SEND_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(SendNodeGen.FallbackData.lookup_(), "fallback_state_0_");

    /**
     * Lets executeAndSpecialize read iterator_cache with volatile semantics and replace it with
     * compareAndSet, so concurrent specializations retry instead of overwriting each other's
     * cache.
     */
    static final InlineSupport.ReferenceField<SendNodeGen.IteratorData> ITERATOR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "iterator_cache", SendNodeGen.IteratorData.class);

    /**
     * Inlined profile for the generator case: its state lives in the 20 bits of state_0_ from bit
     * 3, and its node in generator_stopIterationProfile__field1_, so no separate holder is
     * allocated.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GENERATOR_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(
                    BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    STATE_0_SendNode_UPDATER.subUpdater(3, 20),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generator_stopIterationProfile__field1_", Node.class)));

    /**
     * Inlined iterator check whose state takes bits 2 to 26 of iterator_state_0_, above the
     * published flag in bit 0 and the doIterator flag in bit 1, plus three node fields of
     * IteratorData.
     */
    private static final PyIterCheckNode INLINED_ITERATOR_ITER_CHECK_ = PyIterCheckNodeGen.inline(InlineSupport.InlineTarget.create(
                    PyIterCheckNode.class,
                    SendNodeGen.ITERATOR__SEND_NODE_ITERATOR_STATE_0_UPDATER.subUpdater(2, 25),
                    InlineSupport.ReferenceField.create(SendNodeGen.IteratorData.lookup_(), "iterator_iterCheck__field1_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.IteratorData.lookup_(), "iterator_iterCheck__field2_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.IteratorData.lookup_(), "iterator_iterCheck__field3_", Node.class)));
    /**
     * Uses the low 20 bits of iterator_state_1_, because iterator_state_0_ has only five bits left
     * above the iterator check.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ITERATOR_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(
                    BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    SendNodeGen.ITERATOR__SEND_NODE_ITERATOR_STATE_1_UPDATER.subUpdater(0, 20),
                    InlineSupport.ReferenceField.create(SendNodeGen.IteratorData.lookup_(), "iterator_stopIterationProfile__field1_", Node.class)));
    /**
     * Inlined method-call node for the fallback case, using bits 0 to 9 of fallback_state_0_ and
     * fourteen node fields of FallbackData.
     */
    private static final PyObjectCallMethodObjArgs INLINED_FALLBACK_CALL_METHOD_NODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                    SendNodeGen.FALLBACK__SEND_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 10),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field4_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field5_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field6_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field7_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field8_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field9_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field10_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field11_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field12_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field13_", Node.class),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_callMethodNode__field14_", Node.class)));
    /**
     * Shares fallback_state_0_ with the call node but starts at bit 10 (bits 10 to 29), so the two
     * inlined states never overlap.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(
                    BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    SendNodeGen.FALLBACK__SEND_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(10, 20),
                    InlineSupport.ReferenceField.create(SendNodeGen.FallbackData.lookup_(), "fallback_stopIterationProfile__field1_", Node.class)));

    /**
     * Compilation-final, so compiled code treats its bits as constants; a change is only picked up
     * after the invalidation in execute.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private CommonGeneratorBuiltins.SendNode generator_sendNode_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node generator_stopIterationProfile__field1_;
    @Node.Child private StopIterationBuiltins.StopIterationValueNode generator_getValue_;
    /**
     * Holds at most one IteratorData, since executeAndSpecialize stops creating them once count0_
     * reaches 1. The instance is replaced whole through ITERATOR_CACHE_UPDATER rather than edited
     * in place.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private SendNodeGen.IteratorData iterator_cache;
    /**
     * Written once the doOther path has built its holder; execute treats null as not ready even
     * when bit 2 of state_0_ is set.
     */
    @Node.Child private SendNodeGen.FallbackData fallback_cache;

    private SendNodeGen() {
    }

    /**
     * Decides whether doOther may take a call. A PGenerator is refused while doGenerator is
     * inactive, leaving it to be specialized. A PNone sentinel is refused unless a published
     * iterator cache exists and its check rejects the iterable, so iterables that doIterator would
     * accept are kept away from doOther.
     */
    private boolean fallbackGuard_(int state, int count, Object iterable, Object sentinel) {
        if ((state & 0b1) == 0 /* is-not doGenerator */ && iterable instanceof PGenerator) {
            return false;
        }
        if (sentinel instanceof PNone) {
            SendNodeGen.IteratorData s2_ = iterator_cache;
            // Bit 0 of iterator_state_0_ is set when the cache is published; before that, the
            // inlined check must not run on it, so the guard refuses.
            if (s2_ == null || (s2_.iterator_state_0_ & 0b1) == 0 /* iterator cache not yet published */ || INLINED_ITERATOR_ITER_CHECK_.execute(s2_, iterable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean execute(VirtualFrame frameValue, int count, Object iterable, Object sentinel) {
        // Read once into a local, so every test below sees the same value even if another thread
        // specializes meanwhile.
        int state = state_0_;
        if ((state & 0b111) != 0 /* is-active doGenerator || doIterator || doOther */) {
            // Both the active bit and the receiver type must match; the null checks confirm the
            // cached children are present before they are passed on.
            if ((state & 0b1) != 0 /* is-active doGenerator */ && iterable instanceof PGenerator generatorIterableCast) {
                CommonGeneratorBuiltins.SendNode sendNode = generator_sendNode_;
                if (sendNode != null) {
                    StopIterationBuiltins.StopIterationValueNode getValueNode = generator_getValue_;
                    if (getValueNode != null) {
                        return SendNode.doGenerator(frameValue, count, generatorIterableCast, sentinel, this, sendNode, INLINED_GENERATOR_STOP_ITERATION_PROFILE_, getValueNode);
                    }
                }
            }
            if ((state & 0b110) != 0 /* is-active doIterator || doOther */) {
                if ((state & 0b10) != 0 /* is-active doIterator */ && sentinel instanceof PNone) {
                    SendNodeGen.IteratorData s2_ = iterator_cache;
                    // The cache's own doIterator bit must be set as well. A published cache may
                    // still be the bare instance that has no getNextNode_ or getValue_.
                    if (s2_ != null && (s2_.iterator_state_0_ & 0b10) != 0 /* is-active doIterator */ && INLINED_ITERATOR_ITER_CHECK_.execute(s2_, iterable)) {
                        return SendNode.doIterator(frameValue, count, iterable, (PNone) sentinel, s2_, INLINED_ITERATOR_ITER_CHECK_, s2_.getNextNode_, INLINED_ITERATOR_STOP_ITERATION_PROFILE_,
                                        s2_.getValue_);
                    }
                }
                if ((state & 0b100) != 0 /* is-active doOther */) {
                    SendNodeGen.FallbackData s3_ = fallback_cache;
                    // fallbackGuard_ repeats the exclusions, so a call that an earlier case should
                    // handle does not slip into doOther.
                    if (s3_ != null && fallbackGuard_(state, count, iterable, sentinel)) {
                        return SendNode.doOther(frameValue, count, iterable, sentinel, s3_, INLINED_FALLBACK_CALL_METHOD_NODE_, INLINED_FALLBACK_STOP_ITERATION_PROFILE_, s3_.getValue_);
                    }
                }
            }
        }
        // No active case accepted the arguments, so leave compiled code and invalidate it, because
        // the specialization below changes compilation-final state.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, count, iterable, sentinel);
    }

    /**
     * Tries the cases in a fixed order (generator, iterator, fallback), builds the first that
     * fits, records it in state_0_ and runs it. Because of this order, a PGenerator always reaches
     * doGenerator, and a PNone sentinel reaches doOther only after the iterator check fails.
     */
    private boolean executeAndSpecialize(VirtualFrame frameValue, int count, Object iterable, Object sentinel) {
        int state = state_0_;
        Node inlinedNode = null;
        // Generator case: both children are created and stored on each entry here, then bit 0 is
        // added.
        if (iterable instanceof PGenerator) {
            inlinedNode = this;
            PGenerator generatorIterableCast = (PGenerator) iterable;
            CommonGeneratorBuiltins.SendNode sendNode = (CommonGeneratorBuiltins.SendNode) insert(CommonGeneratorBuiltinsFactory.SendNodeFactory.create());
            Objects.requireNonNull(sendNode, "Specialization 'doGenerator(VirtualFrame, int, PGenerator, Object, Node, SendNode, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'sendNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes the new child's initialised fields visible before its reference is stored,
            // since execute reads these fields without synchronisation.
            VarHandle.storeStoreFence();
            generator_sendNode_ = sendNode;
            StopIterationBuiltins.StopIterationValueNode getValueNode = (StopIterationBuiltins.StopIterationValueNode) insert(StopIterationBuiltinsFactory.StopIterationValueNodeFactory.create());
            Objects.requireNonNull(getValueNode, "Specialization 'doGenerator(VirtualFrame, int, PGenerator, Object, Node, SendNode, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'getValue' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            generator_getValue_ = getValueNode;
            // The bit is set only after both children are stored, so execute never finds bit 0
            // with children it has not yet seen written.
            state |= 0b1 /* add-active doGenerator */;
            state_0_ = state;
            return SendNode.doGenerator(frameValue, count, generatorIterableCast, sentinel, inlinedNode, sendNode, INLINED_GENERATOR_STOP_ITERATION_PROFILE_, getValueNode);
        }
        {
            Node inlinedNode_ = null;
            // The iterator case applies only to a PNone sentinel; any other sentinel drops
            // straight through to the fallback.
            if (sentinel instanceof PNone) {
                PNone noneValueCast = (PNone) sentinel;
                // Repeated whenever a compareAndSet on iterator_cache loses to another thread;
                // each pass rereads the current cache.
                while (true) {
                    int count0_ = 0;
                    SendNodeGen.IteratorData currentCached_ = ITERATOR_CACHE_UPDATER.getVolatile(this);
                    SendNodeGen.IteratorData originalCache = currentCached_;
                    // Reuses an active cache if its check accepts this iterable. If it rejects it,
                    // count0_ becomes 1, meaning the single allowed instance already exists, so
                    // none is created and the call goes to doOther.
                    cachedIterator : {
                        if (currentCached_ != null) {
                            if ((currentCached_.iterator_state_0_ & 0b10) != 0 /* is-active doIterator */) {
                                inlinedNode_ = currentCached_;
                                if (INLINED_ITERATOR_ITER_CHECK_.execute(inlinedNode_, iterable)) {
                                    break cachedIterator;
                                }
                            }
                            if ((currentCached_.iterator_state_0_ & 0b10) != 0 /* is-active doIterator */) {
                                count0_++;
                            }
                            currentCached_ = null;
                        }
                    }
                    // count0_ < 1 limits the iterator case to one cache. For example, an active
                    // cache that rejected the iterable leaves count0_ = 1, so this block is
                    // skipped.
                    if (currentCached_ == null && count0_ < 1) {
                        currentCached_ = (SendNodeGen.IteratorData) insert(new SendNodeGen.IteratorData());
                        inlinedNode_ = currentCached_;
                        if ((currentCached_.iterator_state_0_ & 0b1) == 0) {
                            // publish the cache before its inlined nodes get initialized
                            currentCached_.iterator_state_0_ = currentCached_.iterator_state_0_ | 0b1;
                            // Installs the flagged but empty instance first; if another thread
                            // changed iterator_cache in the meantime, the loop starts over.
                            if (!ITERATOR_CACHE_UPDATER.compareAndSet(this, originalCache, currentCached_)) {
                                continue;
                            }
                            originalCache = currentCached_;
                            // Continues on a copy made by the delegate constructor, so the
                            // published instance is not mutated while other threads may read it;
                            // the filled copy replaces it later.
                            currentCached_ = (SendNodeGen.IteratorData) insert(new SendNodeGen.IteratorData(originalCache));
                        }
                        // The check runs against the published instance (inlinedNode_), whose
                        // state word holds the check's inline state.
                        if (INLINED_ITERATOR_ITER_CHECK_.execute(inlinedNode_, iterable)) {
                            GetNextNode getNextNode = (GetNextNode) currentCached_.insert(GetNextNode.create());
                            Objects.requireNonNull(getNextNode, "Specialization 'doIterator(VirtualFrame, int, Object, PNone, Node, PyIterCheckNode, GetNextNode, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            currentCached_.getNextNode_ = getNextNode;
                            StopIterationBuiltins.StopIterationValueNode getValueNode = (StopIterationBuiltins.StopIterationValueNode) currentCached_.insert(
                                            StopIterationBuiltinsFactory.StopIterationValueNodeFactory.create());
                            Objects.requireNonNull(getValueNode, "Specialization 'doIterator(VirtualFrame, int, Object, PNone, Node, PyIterCheckNode, GetNextNode, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'getValue' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            currentCached_.getValue_ = getValueNode;
                            // Bit 1 is added only after both children are stored in the copy.
                            currentCached_.iterator_state_0_ = currentCached_.iterator_state_0_ | 0b10 /* add-active doIterator */;
                            // Swaps in the filled copy only if the published instance is still
                            // current; otherwise the whole attempt is retried.
                            if (!ITERATOR_CACHE_UPDATER.compareAndSet(this, originalCache, currentCached_)) {
                                continue;
                            }
                            // The outer doIterator bit follows the successful swap, so it is never
                            // set for a cache that failed to install.
                            state |= 0b10 /* add-active doIterator */;
                            state_0_ = state;
                        } else {
                            // The check rejected the iterable: the published instance stays with
                            // only bit 0 set, and the call falls to doOther.
                            currentCached_ = null;
                        }
                    }
                    if (currentCached_ != null) {
                        return SendNode.doIterator(frameValue, count, iterable, noneValueCast, inlinedNode_, INLINED_ITERATOR_ITER_CHECK_, currentCached_.getNextNode_,
                                        INLINED_ITERATOR_STOP_ITERATION_PROFILE_, currentCached_.getValue_);
                    }
                    // Reached when no iterator cache applies; control leaves the loop for the
                    // fallback block.
                    break;
                }
            }
        }
        {
            Node inlinedNode_ = null;
            // Fallback case: a new FallbackData gets its getValue_ child, is fenced and published,
            // and only then is bit 2 added.
            SendNodeGen.FallbackData genericConstantData = (SendNodeGen.FallbackData) insert(new SendNodeGen.FallbackData());
            inlinedNode_ = genericConstantData;
            StopIterationBuiltins.StopIterationValueNode getValueNode = (StopIterationBuiltins.StopIterationValueNode) genericConstantData.insert(StopIterationBuiltinsFactory.StopIterationValueNodeFactory.create());
            Objects.requireNonNull(getValueNode, "Specialization 'doOther(VirtualFrame, int, Object, Object, Node, PyObjectCallMethodObjArgs, IsBuiltinObjectProfile, StopIterationValueNode)' cache 'getValue' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            genericConstantData.getValue_ = getValueNode;
            VarHandle.storeStoreFence();
            fallback_cache = genericConstantData;
            state |= 0b100 /* add-active doOther */;
            state_0_ = state;
            return SendNode.doOther(frameValue, count, iterable, sentinel, inlinedNode_, INLINED_FALLBACK_CALL_METHOD_NODE_, INLINED_FALLBACK_STOP_ITERATION_PROFILE_, getValueNode);
        }
    }

    @Override
    public NodeCost getCost() {
        int state = state_0_;
        if ((state & 0b111) == 0 /* is-not doGenerator && is-not doIterator && is-not doOther */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Uses x & (x - 1), which is zero when at most one bit is set. For 0b010, 0b010 &
            // 0b001 = 0, giving MONOMORPHIC. For 0b101, 0b101 & 0b100 = 0b100, giving POLYMORPHIC.
            if ((state & 0b111 & (state & 0b111) - 1) == 0 /* is-single-active doGenerator || doIterator || doOther */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Returns a fresh node with state_0_ = 0, so the first execute always goes through
     * executeAndSpecialize.
     */
    @NeverDefault
    public static SendNode create() {
        return new SendNodeGen();
    }

    /**
     * Holds the doIterator cache: the published and active flags, the inline state of the iterator
     * check and StopIteration profile, and the getNextNode_ and getValue_ children.
     */
    @GeneratedBy(SendNode.class)
    @DenyReplace
    private static final class IteratorData extends Node implements DSLSupport.SpecializationDataNode {

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

        /**
         * Bit 0: published in iterator_cache; bit 1: doIterator active; bits 2 to 26: inlined
         * iterator check. iterator_state_1_ bits 0 to 19 hold the StopIteration profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int iterator_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int iterator_state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node iterator_iterCheck__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node iterator_iterCheck__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node iterator_iterCheck__field3_;
        @Node.Child GetNextNode getNextNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node iterator_stopIterationProfile__field1_;
        @Node.Child StopIterationBuiltins.StopIterationValueNode getValue_;

        IteratorData() {
        }

        /**
         * Copies every field, so a published instance can be completed on a copy and swapped in
         * whole.
         */
        IteratorData(IteratorData delegate) {
            iterator_state_0_ = delegate.iterator_state_0_;
            iterator_state_1_ = delegate.iterator_state_1_;
            iterator_iterCheck__field1_ = delegate.iterator_iterCheck__field1_;
            iterator_iterCheck__field2_ = delegate.iterator_iterCheck__field2_;
            iterator_iterCheck__field3_ = delegate.iterator_iterCheck__field3_;
            getNextNode_ = delegate.getNextNode_;
            iterator_stopIterationProfile__field1_ = delegate.iterator_stopIterationProfile__field1_;
            getValue_ = delegate.getValue_;
        }

        /**
         * NONE marks this node as a data holder, so it adds nothing to cost reports.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    /**
     * Holds the doOther cache: inline state for the method-call node and the StopIteration
     * profile, plus the getValue_ child.
     */
    @GeneratedBy(SendNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

        /**
         * Bits 0 to 9 belong to the inlined call node and bits 10 to 29 to the StopIteration
         * profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field13_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_callMethodNode__field14_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_stopIterationProfile__field1_;
        @Node.Child StopIterationBuiltins.StopIterationValueNode getValue_;

        FallbackData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }
}
