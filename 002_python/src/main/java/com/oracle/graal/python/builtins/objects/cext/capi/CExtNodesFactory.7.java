package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * The interop library factory is resolved once and shared by every node here.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.PointerCompareNode.class)
    public static final class PointerCompareNodeGen extends CExtNodes.PointerCompareNode {

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.PointerCompareNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean execute(TruffleString op, Object left, Object right) {
                // A pair of abstract native objects compared with "==" or "!=" goes to doEq or
                // doNe. Any other operator on such a pair falls through to the later checks.
                if (left instanceof PythonAbstractNativeObject && right instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject leftCasted1 = (PythonAbstractNativeObject) left;
                    PythonAbstractNativeObject rightCasted1 = (PythonAbstractNativeObject) right;
                    if (CExtNodes.PointerCompareNode.isEq(op, TruffleString.EqualNode.getUncached())) {
                        // Without a node tree, a fresh uncached library and EqualNode are fetched
                        // on every call.
                        return doEq(op, leftCasted1, rightCasted1, INTEROP_LIBRARY_.getUncached(leftCasted1), INTEROP_LIBRARY_.getUncached(), TruffleString.EqualNode.getUncached());
                    }
                    if (CExtNodes.PointerCompareNode.isNe(op, TruffleString.EqualNode.getUncached())) {
                        return doNe(op, leftCasted1, rightCasted1, INTEROP_LIBRARY_.getUncached(leftCasted1), INTEROP_LIBRARY_.getUncached(), TruffleString.EqualNode.getUncached());
                    }
                }
                if (left instanceof PythonNativeObject) {
                    PythonNativeObject leftCasted1 = (PythonNativeObject) left;
                    if (right instanceof PythonNativeObject) {
                        PythonNativeObject rightCasted1 = (PythonNativeObject) right;
                        if (op.equals(op)) {
                            return doPythonNativeObject(op, leftCasted1, rightCasted1, TruffleString.EqualNode.getUncached(), op, CExtNodes.PointerCompareNode.findOp(op, TruffleString.EqualNode.getUncached()), INTEROP_LIBRARY_.getUncached(), ImportCAPISymbolNodeGen.getUncached());
                        }
                    }
                    // A PythonNativeObject on the left may also be compared with a raw long on the
                    // right.
                    if (right instanceof Long) {
                        long rightCasted2 = (long) right;
                        if (op.equals(op)) {
                            return doPythonNativeObjectLong(op, leftCasted1, rightCasted2, TruffleString.EqualNode.getUncached(), op, CExtNodes.PointerCompareNode.findOp(op, TruffleString.EqualNode.getUncached()), INTEROP_LIBRARY_.getUncached(), ImportCAPISymbolNodeGen.getUncached());
                        }
                    }
                }
                if (left instanceof PythonNativeVoidPtr && right instanceof Long) {
                    PythonNativeVoidPtr leftCasted2 = (PythonNativeVoidPtr) left;
                    long rightCasted = (long) right;
                    if (op.equals(op)) {
                        return doNativeVoidPtrLong(op, leftCasted2, rightCasted, TruffleString.EqualNode.getUncached(), op, CExtNodes.PointerCompareNode.findOp(op, TruffleString.EqualNode.getUncached()), INTEROP_LIBRARY_.getUncached(), ImportCAPISymbolNodeGen.getUncached());
                    }
                }
                // None of the handled type and operator combinations matched, so the three
                // argument values are reported.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, op, left, right);
            }

            @Override
            public NodeCost getCost() {
                // The uncached variant reports megamorphic because it handles every input without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // The uncached instance is shared, so it must never be inserted as a child into
                // any tree.
                return false;
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Eq0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Eq0Data next_;
            @Child InteropLibrary aLib_;
            @Child InteropLibrary bLib_;
            @Child TruffleString.EqualNode equalNode_;

            /**
             * Entries form a singly linked list with the newest first.
             */
            Eq0Data(Eq0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Eq1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Eq1Data next_;
            @Child InteropLibrary bLib_;
            @Child TruffleString.EqualNode equalNode_;

            Eq1Data(Eq1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Ne0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Ne0Data next_;
            @Child InteropLibrary aLib_;
            @Child InteropLibrary bLib_;
            @Child TruffleString.EqualNode equalNode_;

            Ne0Data(Ne0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Ne1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Ne1Data next_;
            @Child InteropLibrary bLib_;
            @Child TruffleString.EqualNode equalNode_;

            Ne1Data(Ne1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class PythonNativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal int op_;
            @Child InteropLibrary interopLibrary_;

            PythonNativeObjectData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class PythonNativeObjectLongData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal int op_;
            @Child InteropLibrary interopLibrary_;

            PythonNativeObjectLongData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class NativeVoidPtrLongData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal int op_;
            @Child InteropLibrary interopLibrary_;

            NativeVoidPtrLongData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class CachedOpNameSharedWrapper {

            @CompilerDirectives.CompilationFinal private TruffleString delegate;
        }

        /**
         * A single shared instance serves all uncached callers. It holds no per-call state.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Eq0Data eq0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Eq1Data eq1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Ne0Data ne0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Ne1Data ne1_cache;

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is 0 only when exactly one
                // specialization bit is set. For example, 0b10 & 0b01 = 0, but 0b11 & 0b10 = 0b10.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    Eq0Data s1_ = eq0_cache;
                    Eq1Data s2_ = eq1_cache;
                    Ne0Data s5_ = ne0_cache;
                    Ne1Data s6_ = ne1_cache;
                    // The node counts as monomorphic only if, in addition, no cache list holds
                    // more than one entry.
                    if ((s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null) && (s5_ == null || s5_.next_ == null) && (s6_ == null || s6_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.PointerCompareNode create() {
            return new PointerCompareNodeGen();
        }

        @NeverDefault
        public static CExtNodes.PointerCompareNode getUncached() {
            return UNCACHED;
        }
    }

    @GeneratedBy(CExtNodes.PointerAddNode.class)
    public static final class PointerAddNodeGen extends CExtNodes.PointerAddNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private CExtNodes.PCallCapiFunction callCapiFunction_;

        private PointerAddNodeGen() {
        }

        @Override
        public Object execute(Object pointer, long offset) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */ ) {
                CExtNodes.PCallCapiFunction callCapiFunction__ = this.callCapiFunction_;
                if (callCapiFunction__ != null) {
                    // Fast path. Once the node is set, every pointer and offset goes to the same
                    // add call.
                    return add(pointer, offset, callCapiFunction__);
                }
            }
            // Any compiled code that relied on the current state is invalidated before the state
            // changes, and specialization continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer, offset);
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

        private Object executeAndSpecialize(Object pointer, long offset) {
            int state_0 = state_0_;
            CExtNodes.PCallCapiFunction callCapiFunction__ = insert(CExtNodes.PCallCapiFunction.create());
            // Null here would be indistinguishable from "not yet initialized" on the fast path,
            // which would then specialize on every call.
            Objects.requireNonNull(callCapiFunction__, "Specialization 'add(Object, long, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never " +
                            "return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child node's initialization before the field store, so a thread
            // that reads a non-null callCapiFunction_ sees a usable node.
            VarHandle.storeStoreFence();
            this.callCapiFunction_ = callCapiFunction__;
            state_0 = state_0 | 0b1 /* add-active add(Object, long, PCallCapiFunction) */;
            // The state bit is set only after the field is stored. The fast path also checks that
            // the field is non-null, so a racing reader that sees the bit early still falls back
            // to specializing.
            state_0_ = state_0;
            return add(pointer, offset, callCapiFunction__);
        }

        @NeverDefault
        public static CExtNodes.PointerAddNode create() {
            return new PointerAddNodeGen();
        }

        @NeverDefault
        public static CExtNodes.PointerAddNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.PointerAddNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.PointerAddNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object pointer, long offset) {
                // Each call uses the uncached function node, because this instance is never
                // adopted.
                return add(pointer, offset, CExtNodes.PCallCapiFunction.getUncached());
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

    @GeneratedBy(CExtNodes.AllToPythonNode.class)
    public static final class AllToPythonNodeGen extends CExtNodes.AllToPythonNode {

        /**
         * This accessor gives atomic volatile reads and compare-and-set on cached_cache, which the
         * lock-free cache insertion depends on.
         */
        static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private CachedData cached_cache;
        @Child private CApiTransitions.NativeToPythonNode uncached_toJavaNode_;

        private AllToPythonNodeGen() {
        }

        /**
         * The loop over cache entries is unrolled. The list is bounded at 5 entries by
         * executeAndSpecialize.
         */
        @ExplodeLoop
        @Override
        Object[] execute(Object[] values, int stateID) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */ ) {
                if ((state_0 & 0b1) != 0 /* is-active cached(Object[], int, int, int, NativeToPythonNode[]) */) {
                    CachedData s0_ = cached_cache;
                    while (s0_ != null) {
                        // An entry matches only when both the array length and stateID are equal.
                        // For example, length 3 with stateID 1 does not reuse the entry made for
                        // length 3 with stateID 0.
                        if (((int) values.length) == s0_.cachedLength_ && (stateID == s0_.cachedOffset_)) {
                            // This asserts that the guard gives the same result on every call, so
                            // it need not be checked again on the fast path.
                            assert DSLSupport.assertIdempotence(CExtNodes.AllToPythonNode.effectiveLen(s0_.cachedLength_, s0_.cachedOffset_) < 5);
                            return cached(values, stateID, s0_.cachedLength_, s0_.cachedOffset_, s0_.toJavaNodes_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                // This path is reached only after the cached variant has been given up, and it
                // then handles any length and stateID.
                if ((state_0 & 0b10) != 0 /* is-active uncached(Object[], int, NativeToPythonNode) */ ) {
                    CApiTransitions.NativeToPythonNode uncachedToJavaNode_ = this.uncached_toJavaNode_;
                    if (uncachedToJavaNode_ != null) {
                        return uncached(values, stateID, uncachedToJavaNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(values, stateID);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    CachedData s0_ = cached_cache;
                    // One active specialization with at most one cached entry counts as
                    // monomorphic. A longer list makes the node polymorphic.
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private Object[] executeAndSpecialize(Object[] values, int stateID) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-active uncached(Object[], int, NativeToPythonNode) */) {
                while (true) {
                    int count0_ = 0;
                    // The volatile read picks up entries other threads have already published, so
                    // an equal entry is reused instead of duplicated.
                    CachedData s0_ = CACHED_CACHE_UPDATER.getVolatile(this);
                    CachedData s0_original = s0_;
                    while (s0_ != null) {
                        if (((int) values.length) == s0_.cachedLength_ && (stateID == s0_.cachedOffset_)) {
                            assert DSLSupport.assertIdempotence(CExtNodes.AllToPythonNode.effectiveLen(s0_.cachedLength_, s0_.cachedOffset_) < 5);
                            break;
                        }
                        count0_++;
                        s0_ = s0_.next_;
                    }
                    if (s0_ == null) {
                        int values_length__ = (int) values.length;
                        int stateID__ = stateID;
                        // A new cache entry is made only while effectiveLen stays below 5 and
                        // fewer than 5 entries exist. Otherwise s0_ stays null, the loop ends, and
                        // the call falls through to the uncached specialization.
                        if (CExtNodes.AllToPythonNode.effectiveLen(values_length__, stateID__) < 5 && count0_ < (5)) {
                            // The new entry becomes the head and points to the previous head, so
                            // all older entries stay reachable.
                            s0_ = insert(new CachedData(s0_original));
                            s0_.cachedLength_ = values_length__;
                            s0_.cachedOffset_ = stateID__;
                            // Each element of values gets its own NativeToPythonNode, in the same
                            // order as the array.
                            s0_.toJavaNodes_ = s0_.insert((CExtNodes.AllToPythonNode.createNodes(values.length)));
                            // The new entry was linked to the head read above. If another thread
                            // replaced that head in the meantime, publishing this entry would drop
                            // the other thread's entry, so the whole lookup is redone against the
                            // current list.
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                // the cache was changed concurrently, retry
                                continue;
                            }
                            // Bit 0 is set only after the compare-and-set has succeeded, so the
                            // bit never announces an entry that was discarded.
                            state_0_ = (state_0 = state_0 | 0b1 /* add-active cached(Object[], int, int, int, NativeToPythonNode[]) */);
                        }
                    }
                    if (s0_ != null) {
                        // Either an existing match or the entry just published is used for this
                        // call.
                        return cached(values, stateID, s0_.cachedLength_, s0_.cachedOffset_, s0_.toJavaNodes_);
                    }
                    // No entry was found or created, so the search stops and the uncached path
                    // follows.
                    break;
                }
            }
            CApiTransitions.NativeToPythonNode toJavaNode__ = insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
            Objects.requireNonNull(toJavaNode__, "Specialization 'uncached(Object[], int, NativeToPythonNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never " +
                            "return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the inserted node fully visible before the field that points to it,
            // because the fast path reads the field without a lock.
            VarHandle.storeStoreFence();
            this.uncached_toJavaNode_ = toJavaNode__;

            // Enabling the uncached specialization drops every cached entry and clears bit 0. From
            // then on the check at the top of executeAndSpecialize skips the cached search, so the
            // cached variant is never re-enabled on this node.
            this.cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-active cached(Object[], int, int, int, NativeToPythonNode[]) */;
            state_0 = state_0 | 0b10 /* add-active uncached(Object[], int, NativeToPythonNode) */;

            state_0_ = state_0;

            return uncached(values, stateID, toJavaNode__);
        }

        @NeverDefault
        public static CExtNodes.AllToPythonNode create() {
            return new AllToPythonNodeGen();
        }

        @NeverDefault
        public static CExtNodes.AllToPythonNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.AllToPythonNode.class)
        @DenyReplace
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child CachedData next_;
            @CompilerDirectives.CompilationFinal int cachedLength_;
            @CompilerDirectives.CompilationFinal int cachedOffset_;
            @Children CApiTransitions.NativeToPythonNode[] toJavaNodes_;

            /**
             * The new entry keeps the previous head as its successor.
             */
            CachedData(CachedData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.AllToPythonNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.AllToPythonNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            Object[] execute(Object[] values, int stateID) {
                // Every call converts through the shared uncached NativeToPythonNode.
                return uncached(values, stateID, CApiTransitionsFactory.NativeToPythonNodeGen.getUncached());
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
