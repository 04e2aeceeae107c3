/*
 * Computes a Python frame's locals for a PFrame by choosing between two specializations: doLoop
 * when the frame has no custom locals and doCustomLocals when it does. There are three forms of
 * the node. The cached form keeps a state word and two child nodes in its own fields. The inlined
 * form keeps the same data in fields of a host node, reached through an InlineTarget. The uncached
 * singleton re-checks the guard on every call. The nested CopyLocalsToDictNodeGen copies a
 * MaterializedFrame's locals into a PDict. It specializes on one frame descriptor with fewer than
 * 32 variables and otherwise settles on doGeneric for good.
 */
package com.oracle.graal.python.nodes.frame;

import static com.oracle.truffle.api.dsl.DSLSupport.assertIdempotence;

import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.frame.PFrame;
import com.oracle.graal.python.lib.PyDictDelItem;
import com.oracle.graal.python.lib.PyDictDelItemNodeGen;
import com.oracle.graal.python.lib.PyDictSetItem;
import com.oracle.graal.python.lib.PyDictSetItemNodeGen;
import com.oracle.graal.python.nodes.bytecode.FrameInfo;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached form: keeps the specialization bits in state_0_ and the doLoop dependencies as adopted
 * child nodes.
 */
@GeneratedBy(GetFrameLocalsNode.class)
public final class GetFrameLocalsNodeGen extends GetFrameLocalsNode {

    /**
     * Shared singleton returned by getUncached(); it has no per-call-site state.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 marks doLoop as activated and bit 1 marks doCustomLocals; both may be set, and 0 means
     * nothing has run yet.
     */
    @CompilationFinal private int state_0_;
    /**
     * Set together with loopCopyLocalsToDict_cache before bit 0 is published, but the fast path
     * still null-checks both.
     */
    @Child private PythonObjectFactory loopFactory_cache;
    @Child private CopyLocalsToDict loopCopyLocalsToDict_cache;

    private GetFrameLocalsNodeGen() {
    }

    @Override
    public Object execute(Node inliningTarget, PFrame f) {
        // Reads the state once so that both guard checks below test the same snapshot.
        int state_0 = state_0_;
        // Bit 0 alone is not enough: the frame kind is tested again on each call because a node
        // used for one kind of frame may later receive the other kind.
        if (state_0 != 0 /* is-active doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict) */
                    && (state_0 & 0b1) != 0 /* is-state_0 doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict) */ && loopFactory_cache != null && loopCopyLocalsToDict_cache != null) {
            if (!f.hasCustomLocals()) {
                return doLoop(f, loopFactory_cache, loopCopyLocalsToDict_cache);
            }
        }
        // A node that has seen both frame kinds has state 0b11 and can serve either one here
        // without respecializing.
        if (state_0 != 0 /* is-active doCustomLocals(PFrame) */
                    && (state_0 & 0b10) != 0 /* is-state_0 doCustomLocals(PFrame) */) {
            if (f.hasCustomLocals()) {
                return doCustomLocals(f);
            }
        }
        // Reaching here means the state word will change, so any compiled code that assumed the
        // old state is invalidated first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, f);
    }

    /**
     * Tests the guards in the same order as execute(). The two guards are complements, so the
     * throw at the end is reached only if hasCustomLocals() gives different answers on its two
     * calls.
     */
    private Object executeAndSpecialize(Node inliningTarget, PFrame f) {
        int state_0 = state_0_;
        if (!f.hasCustomLocals()) {
            // insert() adopts the factory as a child of this node before it is stored.
            PythonObjectFactory factoryValue = insert(PythonObjectFactory.create());
            Objects.requireNonNull(factoryValue, "Specialization 'doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the fully built child visible before the field store, so a racing
            // fast-path reader sees either null or a complete node.
            VarHandle.storeStoreFence();
            loopFactory_cache = factoryValue;
            CopyLocalsToDict copyLocalsToDictValue = insert(CopyLocalsToDictNodeGen.create());
            Objects.requireNonNull(copyLocalsToDictValue, "Specialization 'doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict)' cache 'copyLocalsToDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            loopCopyLocalsToDict_cache = copyLocalsToDictValue;
            // The OR keeps any bit already set: for example, 0b10 becomes 0b11, which getCost()
            // reports as POLYMORPHIC.
            state_0 = state_0_ = state_0 | 0b1 /* add-state_0 doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict) */;
            return doLoop(f, factoryValue, copyLocalsToDictValue);
        }
        if (f.hasCustomLocals()) {
            // This specialization needs no cached data, so only the bit is recorded.
            state_0 = state_0_ = state_0 | 0b10 /* add-state_0 doCustomLocals(PFrame) */;
            return doCustomLocals(f);
        }
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, f});
    }

    @Override
    public NodeCost getCost() {
        // The test s & (s - 1) == 0 holds when exactly one bit is set: 0b01 and 0b10 give
        // MONOMORPHIC, 0b11 gives POLYMORPHIC.
        int s = state_0_;
        if (s == 0) {
            return NodeCost.UNINITIALIZED;
        }
        if ((s & (s - 1)) == 0) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static GetFrameLocalsNode create() {
        return new GetFrameLocalsNodeGen();
    }

    @NeverDefault
    public static GetFrameLocalsNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must provide a 2-bit state field and two Node reference fields, in the order read
     * by Inlined's constructor at indices 0, 1 and 2.
     */
    @NeverDefault
    public static GetFrameLocalsNode inline(@RequiredField(value = StateField.class, bits = 2) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget inlineTarget) {
        return new Inlined(inlineTarget);
    }

    @GeneratedBy(GetFrameLocalsNode.class)
    @DenyReplace
    private static final class Inlined extends GetFrameLocalsNode {

        private final StateField state_0_;
        private final ReferenceField<PythonObjectFactory> loopFactory_cache_;
        private final ReferenceField<CopyLocalsToDict> loopCopyLocalsToDict_cache_;

        private Inlined(InlineTarget inlineTarget) {
            // Makes sure the target was declared for this node type before its field slots are
            // bound.
            assert inlineTarget.getTargetClass().isAssignableFrom(GetFrameLocalsNode.class);
            // Index 0 is the 2-bit state, holding the same two bits as state_0_ in the cached
            // form.
            this.state_0_ = inlineTarget.getState(0, 2);
            this.loopFactory_cache_ = inlineTarget.getReference(1, PythonObjectFactory.class);
            this.loopCopyLocalsToDict_cache_ = inlineTarget.getReference(2, CopyLocalsToDict.class);
        }

        @Override
        public Object execute(Node inliningTarget, PFrame f) {
            // Every read and write goes through the host node given as inliningTarget, never
            // through this object.
            int state_0 = this.state_0_.get(inliningTarget);
            if (state_0 != 0 /* is-active doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict) */
                        && (state_0 & 0b1) != 0 /* is-state_0 doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict) */) {
                // Each reference is loaded and null-checked on its own, because
                // executeAndSpecialize stores them one at a time before setting bit 0.
                PythonObjectFactory loopFactory_cacheValue = this.loopFactory_cache_.get(inliningTarget);
                if (loopFactory_cacheValue != null) {
                    CopyLocalsToDict loopCopyLocalsToDict_cacheValue = this.loopCopyLocalsToDict_cache_.get(inliningTarget);
                    if (loopCopyLocalsToDict_cacheValue != null) {
                        if (!f.hasCustomLocals()) {
                            return doLoop(f, loopFactory_cacheValue, loopCopyLocalsToDict_cacheValue);
                        }
                    }
                }
            }
            if (state_0 != 0 /* is-active doCustomLocals(PFrame) */
                        && (state_0 & 0b10) != 0 /* is-state_0 doCustomLocals(PFrame) */) {
                if (f.hasCustomLocals()) {
                    return doCustomLocals(f);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, f);
        }

        @SuppressWarnings("static-method")
        private Object executeAndSpecialize(Node inliningTarget, PFrame f) {
            int state_0 = this.state_0_.get(inliningTarget);
            if (!f.hasCustomLocals()) {
                // The child is inserted into inliningTarget because this Inlined object is never
                // adopted into the tree.
                PythonObjectFactory factoryValue = inliningTarget.insert(PythonObjectFactory.create());
                Objects.requireNonNull(factoryValue, "Specialization 'doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.loopFactory_cache_.set(inliningTarget, factoryValue);
                CopyLocalsToDict copyLocalsToDictValue = inliningTarget.insert(CopyLocalsToDictNodeGen.create());
                Objects.requireNonNull(copyLocalsToDictValue, "Specialization 'doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict)' cache 'copyLocalsToDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.loopCopyLocalsToDict_cache_.set(inliningTarget, copyLocalsToDictValue);
                // The new bits are written back only through the state accessor; the local copy is
                // just the value to store.
                state_0 = state_0 | 0b1 /* add-state_0 doLoop(PFrame, PythonObjectFactory, CopyLocalsToDict) */;
                this.state_0_.set(inliningTarget, state_0);
                return doLoop(f, factoryValue, copyLocalsToDictValue);
            }
            if (f.hasCustomLocals()) {
                state_0 = state_0 | 0b10 /* add-state_0 doCustomLocals(PFrame) */;
                this.state_0_.set(inliningTarget, state_0);
                return doCustomLocals(f);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, f});
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(GetFrameLocalsNode.class)
    @DenyReplace
    private static final class Uncached extends GetFrameLocalsNode {

        @Override
        @TruffleBoundary
        public Object execute(Node inliningTarget, PFrame f) {
            if (!f.hasCustomLocals()) {
                return doLoop(f, PythonObjectFactory.getUncached(), CopyLocalsToDictNodeGen.getUncached());
            }
            if (f.hasCustomLocals()) {
                return doCustomLocals(f);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, f});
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

    @GeneratedBy(CopyLocalsToDict.class)
    static final class CopyLocalsToDictNodeGen extends CopyLocalsToDict {

        /**
         * The "state" int is shared: bits 0-1 belong to this node, subUpdater(2, 3) gives bits 2-4
         * to the set-item node, and subUpdater(5, 6) gives bits 5-10 to the del-item node.
         */
        private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state");
        /**
         * Gives volatile reads and compare-and-set on cachedFdCache, which executeAndSpecialize
         * needs in order to install the entry atomically.
         */
        static final ReferenceField<CachedFdData> CACHED_FD_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "cachedFdCache", CachedFdData.class);
        /**
         * Static and shared by all instances. Its data lives in each instance's state bits and
         * setItemField fields named here, so the static object itself carries nothing per node.
         */
        private static final PyDictSetItem INLINED_SET_ITEM = PyDictSetItemNodeGen.inline(InlineTarget.create(PyDictSetItem.class,
                        STATE_UPDATER.subUpdater(2, 3),
                        ReferenceField.create(MethodHandles.lookup(), "setItemField1", Node.class),
                        IntField.create(MethodHandles.lookup(), "setItemField2"),
                        IntField.create(MethodHandles.lookup(), "setItemField3")));
        /**
         * Built like INLINED_SET_ITEM, but with its own state bits and the three delItemField
         * references.
         */
        private static final PyDictDelItem INLINED_DEL_ITEM = PyDictDelItemNodeGen.inline(InlineTarget.create(PyDictDelItem.class,
                        STATE_UPDATER.subUpdater(5, 6),
                        ReferenceField.create(MethodHandles.lookup(), "delItemField1", Node.class),
                        ReferenceField.create(MethodHandles.lookup(), "delItemField2", Node.class),
                        ReferenceField.create(MethodHandles.lookup(), "delItemField3", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is doCachedFd and bit 1 is doGeneric; higher bits belong to the inlined dict nodes
         * and are left untouched here.
         */
        @CompilationFinal @UnsafeAccessedField private int state;
        /**
         * Storage for the inlined PyDictSetItem: one node reference and two ints.
         */
        @Child @UnsafeAccessedField private Node setItemField1;
        @CompilationFinal @UnsafeAccessedField private int setItemField2;
        @CompilationFinal @UnsafeAccessedField private int setItemField3;
        /**
         * Storage for the inlined PyDictDelItem: three node references.
         */
        @Child @UnsafeAccessedField private Node delItemField1;
        @Child @UnsafeAccessedField private Node delItemField2;
        @Child @UnsafeAccessedField private Node delItemField3;
        /**
         * Holds at most one cached descriptor entry; it is cleared when the node switches to
         * doGeneric.
         */
        @Child @UnsafeAccessedField private CachedFdData cachedFdCache;

        private CopyLocalsToDictNodeGen() {
        }

        @Override
        void execute(MaterializedFrame frame, PDict dict) {
            int state = this.state;
            // Masking with 0b11 ignores the inlined nodes' bits, so their state alone never counts
            // as a specialization of this node.
            if ((state & 0b11) != 0 /* is-active doCachedFd(MaterializedFrame, PDict, Node, FrameDescriptor, FrameInfo, int, PyDictSetItem, PyDictDelItem) || doGeneric(MaterializedFrame, PDict, Node, PyDictSetItem, PyDictDelItem) */) {
                if ((state & 0b1) != 0 /* is-state_0 doCachedFd(MaterializedFrame, PDict, Node, FrameDescriptor, FrameInfo, int, PyDictSetItem, PyDictDelItem) */) {
                    CachedFdData s0_ = cachedFdCache;
                    if (s0_ != null) {
                        // Descriptors are compared by identity, so a frame of any other descriptor
                        // falls through to doGeneric or to respecialization.
                        if (s0_.cachedFd == frame.getFrameDescriptor()) {
                            // FrameInfo and the variable count are derived from the cached
                            // descriptor on each call rather than being stored.
                            FrameInfo info__ = CopyLocalsToDict.getInfo(s0_.cachedFd);
                            int varCount__ = info__.getVariableCount();
                            Node node__ = this;
                            // Asserts that the guard that held when the entry was created, a
                            // variable count below 32, still holds.
                            assert assertIdempotence(varCount__ < 32);
                            doCachedFd(frame, dict, node__, s0_.cachedFd, info__, varCount__, INLINED_SET_ITEM, INLINED_DEL_ITEM);
                            return;
                        }
                    }
                }
                // Once doGeneric is active it serves every frame, whatever its descriptor.
                if ((state & 0b10) != 0 /* is-state_0 doGeneric(MaterializedFrame, PDict, Node, PyDictSetItem, PyDictDelItem) */) {
                    Node node__1 = this;
                    doGeneric(frame, dict, node__1, INLINED_SET_ITEM, INLINED_DEL_ITEM);
                    return;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, dict);
        }

        /**
         * doCachedFd is only tried while doGeneric is not active, so the node never goes back from
         * generic to cached.
         */
        private void executeAndSpecialize(MaterializedFrame frame, PDict dict) {
            int state = this.state;
            Node node__ = this;
            CachedFdData s0_ = null;
            int generalization__ = 0;
            if ((state & 0b10) == 0 /* is-not-state_0 doGeneric(MaterializedFrame, PDict, Node, PyDictSetItem, PyDictDelItem) */) {
                // The loop repeats only when the compare-and-set below loses to another thread.
                while (true) {
                    int cacheCount = 0;
                    // The value read here is the expected value for the compare-and-set.
                    CachedFdData s0_old = s0_ = CACHED_FD_CACHE_UPDATER.getVolatile(this);
                    if (s0_ != null) {
                        if (s0_.cachedFd == frame.getFrameDescriptor()) {
                            FrameInfo info__ = CopyLocalsToDict.getInfo(s0_.cachedFd);
                            int varCount__ = info__.getVariableCount();
                            assert assertIdempotence(varCount__ < 32);
                            generalization__ = varCount__;
                            node__ = this;
                        } else {
                            // A non-matching entry uses up the single cache slot, so no second
                            // entry is made and the code goes on to doGeneric.
                            s0_ = null;
                            cacheCount++;
                        }
                    }
                    // A new entry is created only when the slot was empty, which sets the limit of
                    // one cached descriptor.
                    if (s0_ == null && cacheCount < 1) {
                        FrameDescriptor cachedFd = frame.getFrameDescriptor();
                        // Compares the descriptor with itself, so this test passes; the real
                        // filter is the variable-count check below.
                        if (cachedFd == frame.getFrameDescriptor()) {
                            FrameInfo info__1 = CopyLocalsToDict.getInfo(cachedFd);
                            int varCount__1 = info__1.getVariableCount();
                            // For example, a descriptor with 10 variables is cached, while one
                            // with 40 skips caching and leads to doGeneric.
                            if (varCount__1 < 32) {
                                // insert() adopts the data node as a child so that its
                                // compilation-final field can be specialized on.
                                s0_ = super.insert(new CachedFdData());
                                generalization__ = varCount__1;
                                node__ = this;
                                s0_.cachedFd = cachedFd;
                                // If another thread changed the slot since the volatile read, the
                                // loop reads it again and uses whatever is there now.
                                if (!CACHED_FD_CACHE_UPDATER.compareAndSet(this, s0_old, s0_)) {
                                    continue;
                                }
                                state = state | 0b1 /* add-state_0 doCachedFd(MaterializedFrame, PDict, Node, FrameDescriptor, FrameInfo, int, PyDictSetItem, PyDictDelItem) */;
                                this.state = state;
                            }
                        }
                    }
                    // s0_ is null here only if the slot held another descriptor or the count was
                    // 32 or more.
                    if (s0_ != null) {
                        doCachedFd(frame, dict, node__, s0_.cachedFd, CopyLocalsToDict.getInfo(s0_.cachedFd), generalization__, INLINED_SET_ITEM, INLINED_DEL_ITEM);
                        return;
                    }
                    break;
                }
            }
            // Switching to generic drops the cached entry and clears bit 0: for example, state
            // 0b01 becomes 0b10, and bits 2 and up stay as they are.
            node__ = this;
            cachedFdCache = null;
            state = state & ~0b1;
            state = state | 0b10 /* add-state_0 doGeneric(MaterializedFrame, PDict, Node, PyDictSetItem, PyDictDelItem) */;
            this.state = state;
            doGeneric(frame, dict, node__, INLINED_SET_ITEM, INLINED_DEL_ITEM);
        }

        @Override
        public NodeCost getCost() {
            // Only the low two bits are counted, because the higher bits belong to the inlined
            // dict nodes.
            int state = this.state;
            if ((state & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if (((state & 0b11) & ((state & 0b11) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CopyLocalsToDict create() {
            return new CopyLocalsToDictNodeGen();
        }

        @NeverDefault
        public static CopyLocalsToDict getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CopyLocalsToDict.class)
        @DenyReplace
        private static final class CachedFdData extends Node implements SpecializationDataNode {

            @CompilationFinal FrameDescriptor cachedFd;

            CachedFdData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
        @GeneratedBy(CopyLocalsToDict.class)
        @DenyReplace
        private static final class Uncached extends CopyLocalsToDict {

            @Override
            @TruffleBoundary
            void execute(MaterializedFrame frame, PDict dict) {
                doGeneric(frame, dict, this, PyDictSetItem.getUncached(), PyDictDelItemNodeGen.getUncached());
                return;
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
