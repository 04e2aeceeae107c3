package com.oracle.graal.python.builtins.objects.cext.capi;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.ImportCAPISymbolNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.EqualNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {
    /**
     * The interop library factory is resolved once and shared by every node of this file.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.PointerCompareNode.class)
    public static final class PointerCompareNodeGen extends CExtNodes.PointerCompareNode {

        /**
         * These updaters give atomic volatile reads and compare-and-set on the chain heads. Two
         * threads specializing at once therefore cannot lose each other's entries.
         */
        static final InlineSupport.ReferenceField<Eq0Data> EQ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq0_cache",
                        Eq0Data.class);
        static final InlineSupport.ReferenceField<Eq1Data> EQ1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq1_cache",
                        Eq1Data.class);
        static final InlineSupport.ReferenceField<Ne0Data> NE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ne0_cache",
                        Ne0Data.class);
        static final InlineSupport.ReferenceField<Ne1Data> NE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ne1_cache",
                        Ne1Data.class);
        /**
         * Bit 0b1 marks the cached eq chain and 0b10 the uncached eq variant. Bit 0b100 marks the
         * cached ne chain and 0b1000 the uncached ne variant. The three higher bits 0b10000,
         * 0b100000 and 0b1000000 mark doPythonNativeObject, doPythonNativeObjectLong and
         * doNativeVoidPtrLong. Compiled code treats this field as a constant.
         */
        @CompilationFinal private int state_0_;
        @Child private EqualNode tsEqual;
        @CompilationFinal private CachedOpNameSharedWrapper cachedOpName;
        @Child private ImportCAPISymbolNode importCAPISymbolNode;
        @Child @UnsafeAccessedField private Eq0Data eq0_cache;
        @Child @UnsafeAccessedField private Ne0Data ne0_cache;
        @Child private PythonNativeObjectData pythonNativeObject_cache;
        @Child private PythonNativeObjectLongData pythonNativeObjectLong_cache;
        @Child private NativeVoidPtrLongData nativeVoidPtrLong_cache;

        /**
         * The holder lets a null field mean "no opName cached yet". Its delegate is written once,
         * before the holder is published.
         */
        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class CachedOpNameSharedWrapper {

            @CompilationFinal
            private TruffleString delegate;
        }

        /**
         * This is one entry in a chain of at most 2, keyed by the left receiver's library. New
         * entries go in front of the old head, which becomes next_.
         */
        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Eq0Data extends Node implements SpecializationDataNode {

            @Child Eq0Data next_;
            @Child InteropLibrary aLib_;
            @Child InteropLibrary bLib_;
            @Child EqualNode equalNode_;

            Eq0Data(Eq0Data next_) {
                this.next_ = next_;
            }

            /**
             * The entry holds only cached data and adds no cost of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * This is the entry used after the per-receiver chain has been dropped. The left library
         * is looked up uncached on each call, so only bLib and equalNode are kept.
         */
        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Eq1Data extends Node implements SpecializationDataNode {

            @Child Eq1Data next_;
            @Child InteropLibrary bLib_;
            @Child EqualNode equalNode_;

            Eq1Data(Eq1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * This is the ne counterpart of the eq entry, with the same limit of 2 and the same front
         * insertion.
         */
        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Ne0Data extends Node implements SpecializationDataNode {

            @Child Ne0Data next_;
            @Child InteropLibrary aLib_;
            @Child InteropLibrary bLib_;
            @Child EqualNode equalNode_;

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
        private static final class Ne1Data extends Node implements SpecializationDataNode {

            @Child Ne1Data next_;
            @Child InteropLibrary bLib_;
            @Child EqualNode equalNode_;

            Ne1Data(Ne1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * This holds the per-operation data for doPythonNativeObject, namely the op code found
         * from opName and a dispatched interop library with a limit of 1.
         */
        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class PythonNativeObjectData extends Node implements SpecializationDataNode {

            @CompilationFinal int op_;
            @Child InteropLibrary interopLibrary_;

            PythonNativeObjectData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Slow path. It tries the specializations in a fixed order: doEq with cached libraries,
         * doEq with an uncached left library, the same two for doNe, then native object pairs,
         * native object with long, and void pointer with long. It records the chosen one in
         * state_0_ and returns its result. If none applies, it throws
         * UnsupportedSpecializationException.
         */
        private boolean executeAndSpecialize(TruffleString opName, Object left, Object right) {
            int state_0 = state_0_;
            if (left instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject leftNative = (PythonAbstractNativeObject) left;
                if (right instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject rightNative = (PythonAbstractNativeObject) right;
                    // This variant is skipped once bit 0b10 is set. After the uncached-library
                    // variant takes over, new receivers never go back into the per-receiver chain.
                    if ((state_0 & 0b10) == 0 /* only-active eq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */) {
                        while (true) {
                            int count0_ = 0;
                            Eq0Data s0_ = EQ0_CACHE_UPDATER.getVolatile(this);
                            Eq0Data s0_original = s0_;
                            // The walk counts entries so that the size limit can be checked when
                            // no entry matches.
                            while (s0_ != null) {
                                // An entry matches only if its cached library accepts this left
                                // receiver and its own equalNode says opName is the eq operation.
                                if ((s0_.aLib_.accepts(leftNative)) && (CExtNodes.PointerCompareNode.isEq(opName, s0_.equalNode_))) {
                                    break;
                                }
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            if (s0_ == null) {
                                // The guard needs an EqualNode, so one is created before the guard
                                // is tested. If the guard fails, nothing is stored in the chain.
                                EqualNode equalNode__ = (EqualNode) insert((TruffleString.EqualNode.create()));
                                if (CExtNodes.PointerCompareNode.isEq(opName, equalNode__)) {
                                    // The chain holds at most 2 entries. A third receiver that no
                                    // entry accepts falls through to the uncached-library variant
                                    // below, and that variant then replaces this one.
                                    if (count0_ < (2)) {
                                        s0_ = insert(new Eq0Data(s0_original));
                                        InteropLibrary aLib__ = (InteropLibrary) s0_.insert((INTEROP_LIBRARY_.create(leftNative)));
                                        s0_.aLib_ = Objects.requireNonNull(aLib__, "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'aLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // The right operand uses a dispatched library with a limit
                                        // of 3 receiver types, because only the left receiver is
                                        // part of the cache key.
                                        InteropLibrary bLib__ = (InteropLibrary) s0_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                                        s0_.bLib_ = Objects.requireNonNull(bLib__, "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'bLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s0_.equalNode_ = Objects.requireNonNull(s0_.insert(equalNode__), "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // Another thread changed the chain head after it was read.
                                        // The new entry is dropped, and the loop rereads the head
                                        // so it does not overwrite that thread's entry.
                                        if (!EQ0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                            continue;
                                        }
                                        // The bit is set only after the compare-and-set succeeds,
                                        // so the state never marks a chain that has not been
                                        // published.
                                        state_0 = state_0 | 0b1 /* add-active eq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                            // A null here means the guard failed or the chain was full. Either way
                            // the search goes on to the next specialization.
                            if (s0_ != null) {
                                return CExtNodes.PointerCompareNode.doEq(opName, leftNative, rightNative, s0_.aLib_, s0_.bLib_, s0_.equalNode_);
                            }
                            // Neither a match nor a new entry was found, so the retry loop exits.
                            break;
                        }
                    }
                    InteropLibrary aLib__ = null;
                    // The uncached library is not adopted into the tree. This node is set as the
                    // encapsulating node while it runs, and the finally block restores the
                    // previous node even when doEq throws.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        while (true) {
                            int count1_ = 0;
                            Eq1Data s1_ = EQ1_CACHE_UPDATER.getVolatile(this);
                            // The head that was read is kept for the compare-and-set, which
                            // succeeds only if no other thread pushed an entry in the meantime.
                            Eq1Data s1_original = s1_;
                            while (s1_ != null) {
                                if (CExtNodes.PointerCompareNode.isEq(opName, s1_.equalNode_)) {
                                    // The uncached library is fetched again on every slow-path run
                                    // and is never stored, so entries of this kind carry only bLib
                                    // and equalNode.
                                    aLib__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(leftNative));
                                    break;
                                }
                                count1_++;
                                s1_ = s1_.next_;
                            }
                            if (s1_ == null) {
                                EqualNode equalNode__ = (EqualNode) insert((TruffleString.EqualNode.create()));
                                if (CExtNodes.PointerCompareNode.isEq(opName, equalNode__)) {
                                    // The limit is the same as for the cached chain: at most 2
                                    // entries, each keyed only by the opName guard.
                                    if (count1_ < (2)) {
                                        s1_ = insert(new Eq1Data(s1_original));
                                        aLib__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(leftNative));
                                        InteropLibrary bLib__ = (InteropLibrary) s1_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                                        s1_.bLib_ = Objects.requireNonNull(bLib__, "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'bLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.equalNode_ = Objects.requireNonNull(s1_.insert(equalNode__), "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        if (!EQ1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                            continue;
                                        }
                                        // Switching to the uncached variant drops the per-receiver
                                        // chain and swaps bit 0b1 for 0b10. For example, state 0b1
                                        // becomes (0b1 & 0xfffffffe) | 0b10 = 0b10, and the check
                                        // above then skips that chain from now on.
                                        eq0_cache = null;
                                        state_0 = (state_0 & 0xfffffffe /* remove-active eq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */) | 0b10 /* add-active eq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                            if (s1_ != null) {
                                return CExtNodes.PointerCompareNode.doEq(opName, leftNative, rightNative, aLib__, s1_.bLib_, s1_.equalNode_);
                            }
                            break;
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                    // The ne path mirrors eq with bits 0b100 and 0b1000. It is reached only when
                    // the eq guards did not apply.
                    if ((state_0 & 0b1000) == 0 /* only-active ne(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */) {
                        while (true) {
                            int count2_ = 0;
                            Ne0Data s2_ = NE0_CACHE_UPDATER.getVolatile(this);
                            Ne0Data s2_original = s2_;
                            while (s2_ != null) {
                                if ((s2_.aLib_.accepts(leftNative)) && (CExtNodes.PointerCompareNode.isNe(opName, s2_.equalNode_))) {
                                    break;
                                }
                                count2_++;
                                s2_ = s2_.next_;
                            }
                            if (s2_ == null) {
                                EqualNode equalNode__1 = (EqualNode) insert((TruffleString.EqualNode.create()));
                                if (CExtNodes.PointerCompareNode.isNe(opName, equalNode__1)) {
                                    // At most 2 entries are kept here, and a third receiver goes
                                    // to the uncached ne variant.
                                    if (count2_ < (2)) {
                                        s2_ = insert(new Ne0Data(s2_original));
                                        InteropLibrary aLib__1 = (InteropLibrary) s2_.insert((INTEROP_LIBRARY_.create(leftNative)));
                                        s2_.aLib_ = Objects.requireNonNull(aLib__1, "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'aLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        InteropLibrary bLib__1 = (InteropLibrary) s2_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                                        s2_.bLib_ = Objects.requireNonNull(bLib__1, "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'bLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.equalNode_ = Objects.requireNonNull(s2_.insert(equalNode__1), "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // The new entry lost a race, so the head is reread and the
                                        // lookup is tried again.
                                        if (!NE0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b100 /* add-active ne(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                            if (s2_ != null) {
                                return CExtNodes.PointerCompareNode.doNe(opName, leftNative, rightNative, s2_.aLib_, s2_.bLib_, s2_.equalNode_);
                            }
                            break;
                        }
                    }
                    InteropLibrary aLib__1 = null;
                    // As for eq, this node stands in as the encapsulating node while the uncached
                    // library is in use, and the previous node is restored in finally.
                    EncapsulatingNodeReference encapsulating_1 = EncapsulatingNodeReference.getCurrent();
                    Node prev_1 = encapsulating_1.set(this);
                    try {
                        while (true) {
                            int count3_ = 0;
                            Ne1Data s3_ = NE1_CACHE_UPDATER.getVolatile(this);
                            Ne1Data s3_original = s3_;
                            while (s3_ != null) {
                                if (CExtNodes.PointerCompareNode.isNe(opName, s3_.equalNode_)) {
                                    aLib__1 = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(leftNative));
                                    break;
                                }
                                count3_++;
                                s3_ = s3_.next_;
                            }
                            if (s3_ == null) {
                                EqualNode equalNode__1 = (EqualNode) insert((TruffleString.EqualNode.create()));
                                if (CExtNodes.PointerCompareNode.isNe(opName, equalNode__1)) {
                                    if (count3_ < (2)) {
                                        s3_ = insert(new Ne1Data(s3_original));
                                        aLib__1 = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(leftNative));
                                        InteropLibrary bLib__1 = (InteropLibrary) s3_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                                        s3_.bLib_ = Objects.requireNonNull(bLib__1, "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'bLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s3_.equalNode_ = Objects.requireNonNull(s3_.insert(equalNode__1), "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        if (!NE1_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                            continue;
                                        }
                                        // Same switch as for eq: the ne chain is dropped, and bit
                                        // 0b100 is swapped for 0b1000. For example, 0b101 becomes
                                        // (0b101 & 0xfffffffb) | 0b1000 = 0b1001, so the eq bit
                                        // 0b1 is kept.
                                        ne0_cache = null;
                                        state_0 = (state_0 & 0xfffffffb /* remove-active ne(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */) | 0b1000 /* add-active ne(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                            if (s3_ != null) {
                                return CExtNodes.PointerCompareNode.doNe(opName, leftNative, rightNative, aLib__1, s3_.bLib_, s3_.equalNode_);
                            }
                            break;
                        }
                    } finally {
                        encapsulating_1.set(prev_1);
                    }
                }
            }
            if (left instanceof PythonNativeObject) {
                PythonNativeObject leftNativeObject = (PythonNativeObject) left;
                if (right instanceof PythonNativeObject) {
                    PythonNativeObject rightNativeObject = (PythonNativeObject) right;
                    // A null wrapper means no opName has been cached yet, so the current opName is
                    // taken as the candidate.
                    CachedOpNameSharedWrapper cachedOpName_wrapper = this.cachedOpName;
                    TruffleString cachedOpName_;
                    if (cachedOpName_wrapper != null) {
                        cachedOpName_ = cachedOpName_wrapper.delegate;
                    } else {
                        cachedOpName_ = opName;
                    }
                    // All three pointer specializations share one cached opName, fixed by the
                    // first call that gets here. A later call with a different name fails this
                    // check and ends in UnsupportedSpecializationException.
                    if (cachedOpName_.equals(opName)) {
                        // The data node is inserted before its fields are filled, so the libraries
                        // created for it are adopted under it.
                        PythonNativeObjectData s4_ = insert(new PythonNativeObjectData());
                        EqualNode tsEqual__shared = tsEqual;
                        EqualNode tsEqual_;
                        if (tsEqual__shared != null) {
                            tsEqual_ = tsEqual__shared;
                        } else {
                            tsEqual_ = (EqualNode) (s4_.insert((TruffleString.EqualNode.create())));
                            // Null is reserved to mean the shared field is not yet initialized, so
                            // a null initializer result is rejected.
                            if (tsEqual_ == null) {
                                throw new IllegalStateException("Specialization 'doPythonNativeObject(TruffleString, PythonNativeObject, PythonNativeObject, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // tsEqual is shared by the three pointer specializations. An existing
                        // instance is reused, and otherwise the new one is stored for the others.
                        this.tsEqual = tsEqual_;
                        if (cachedOpName_wrapper == null) {
                            cachedOpName_wrapper = new CachedOpNameSharedWrapper();
                            cachedOpName_wrapper.delegate = cachedOpName_;
                            // The fence orders the delegate write before the wrapper is published.
                            // A racing reader that sees a non-null wrapper must never find its
                            // delegate still null.
                            VarHandle.storeStoreFence();
                            this.cachedOpName = cachedOpName_wrapper;
                        }
                        // op_ is computed once from opName. Reusing it is only valid because
                        // opName is pinned to cachedOpName by the check above.
                        s4_.op_ = (CExtNodes.PointerCompareNode.findOp(opName, tsEqual_));
                        InteropLibrary interopLibrary__ = (InteropLibrary) s4_.insert((INTEROP_LIBRARY_.createDispatched(1)));
                        s4_.interopLibrary_ = Objects.requireNonNull(interopLibrary__, "Specialization 'doPythonNativeObject(TruffleString, PythonNativeObject, PythonNativeObject, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // importCAPISymbolNode is also shared, and it follows the same
                        // reuse-or-create rule as tsEqual.
                        ImportCAPISymbolNode importCAPISymbolNode__shared = importCAPISymbolNode;
                        ImportCAPISymbolNode importCAPISymbolNode_;
                        if (importCAPISymbolNode__shared != null) {
                            importCAPISymbolNode_ = importCAPISymbolNode__shared;
                        } else {
                            importCAPISymbolNode_ = (ImportCAPISymbolNode) (s4_.insert(ImportCAPISymbolNodeGen.create()));
                            if (importCAPISymbolNode_ == null) {
                                throw new IllegalStateException("Specialization 'doPythonNativeObject(TruffleString, PythonNativeObject, PythonNativeObject, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'importCAPISymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.importCAPISymbolNode = importCAPISymbolNode_;
                        // The fence makes all fields of the new data node visible before the cache
                        // field points at it. The state bits are written after that.
                        VarHandle.storeStoreFence();
                        this.pythonNativeObject_cache = s4_;
                        state_0 = state_0 | 0b10000 /* add-active doPythonNativeObject(TruffleString, PythonNativeObject, PythonNativeObject, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode) */;
                        this.state_0_ = state_0;
                        return CExtNodes.PointerCompareNode.doPythonNativeObject(opName, leftNativeObject, rightNativeObject, tsEqual_, cachedOpName_, s4_.op_, interopLibrary__, importCAPISymbolNode_);
                    }
                }
                // A native object compared with a raw long follows the same steps and shares the
                // opName, tsEqual and importCAPISymbolNode fields.
                if (right instanceof Long) {
                    long rightLong = (long) right;
                    CachedOpNameSharedWrapper cachedOpName_wrapper = this.cachedOpName;
                    TruffleString cachedOpName_;
                    if (cachedOpName_wrapper != null) {
                        cachedOpName_ = cachedOpName_wrapper.delegate;
                    } else {
                        cachedOpName_ = opName;
                    }
                    if (cachedOpName_.equals(opName)) {
                        PythonNativeObjectLongData s5_ = insert(new PythonNativeObjectLongData());
                        EqualNode tsEqual_1_shared = tsEqual;
                        EqualNode tsEqual_1;
                        if (tsEqual_1_shared != null) {
                            tsEqual_1 = tsEqual_1_shared;
                        } else {
                            tsEqual_1 = (EqualNode) (s5_.insert((TruffleString.EqualNode.create())));
                            if (tsEqual_1 == null) {
                                throw new IllegalStateException("Specialization 'doPythonNativeObjectLong(TruffleString, PythonNativeObject, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.tsEqual = tsEqual_1;
                        if (cachedOpName_wrapper == null) {
                            cachedOpName_wrapper = new CachedOpNameSharedWrapper();
                            cachedOpName_wrapper.delegate = cachedOpName_;
                            VarHandle.storeStoreFence();
                            this.cachedOpName = cachedOpName_wrapper;
                        }
                        s5_.op_ = (CExtNodes.PointerCompareNode.findOp(opName, tsEqual_1));
                        InteropLibrary interopLibrary__1 = (InteropLibrary) s5_.insert((INTEROP_LIBRARY_.createDispatched(1)));
                        s5_.interopLibrary_ = Objects.requireNonNull(interopLibrary__1, "Specialization 'doPythonNativeObjectLong(TruffleString, PythonNativeObject, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        ImportCAPISymbolNode importCAPISymbolNode_1_shared = importCAPISymbolNode;
                        ImportCAPISymbolNode importCAPISymbolNode_1;
                        if (importCAPISymbolNode_1_shared != null) {
                            importCAPISymbolNode_1 = importCAPISymbolNode_1_shared;
                        } else {
                            importCAPISymbolNode_1 = (ImportCAPISymbolNode) (s5_.insert(ImportCAPISymbolNodeGen.create()));
                            if (importCAPISymbolNode_1 == null) {
                                throw new IllegalStateException("Specialization 'doPythonNativeObjectLong(TruffleString, PythonNativeObject, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'importCAPISymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.importCAPISymbolNode = importCAPISymbolNode_1;
                        VarHandle.storeStoreFence();
                        this.pythonNativeObjectLong_cache = s5_;
                        state_0 = state_0 | 0b100000 /* add-active doPythonNativeObjectLong(TruffleString, PythonNativeObject, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode) */;
                        this.state_0_ = state_0;
                        return CExtNodes.PointerCompareNode.doPythonNativeObjectLong(opName, leftNativeObject, rightLong, tsEqual_1, cachedOpName_, s5_.op_, interopLibrary__1, importCAPISymbolNode_1);
                    }
                }
            }
            // A void pointer compared with a raw long follows the same steps again, under bit
            // 0b1000000.
            if (left instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr leftVoidPtr = (PythonNativeVoidPtr) left;
                if (right instanceof Long) {
                    long rightLong = (long) right;
                    CachedOpNameSharedWrapper cachedOpName_wrapper = this.cachedOpName;
                    TruffleString cachedOpName_;
                    if (cachedOpName_wrapper != null) {
                        cachedOpName_ = cachedOpName_wrapper.delegate;
                    } else {
                        cachedOpName_ = opName;
                    }
                    if (cachedOpName_.equals(opName)) {
                        NativeVoidPtrLongData s6_ = insert(new NativeVoidPtrLongData());
                        EqualNode tsEqual_2_shared = tsEqual;
                        EqualNode tsEqual_2;
                        if (tsEqual_2_shared != null) {
                            tsEqual_2 = tsEqual_2_shared;
                        } else {
                            tsEqual_2 = (EqualNode) (s6_.insert((TruffleString.EqualNode.create())));
                            if (tsEqual_2 == null) {
                                throw new IllegalStateException("Specialization 'doNativeVoidPtrLong(TruffleString, PythonNativeVoidPtr, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.tsEqual = tsEqual_2;
                        if (cachedOpName_wrapper == null) {
                            cachedOpName_wrapper = new CachedOpNameSharedWrapper();
                            cachedOpName_wrapper.delegate = cachedOpName_;
                            VarHandle.storeStoreFence();
                            this.cachedOpName = cachedOpName_wrapper;
                        }
                        s6_.op_ = (CExtNodes.PointerCompareNode.findOp(opName, tsEqual_2));
                        InteropLibrary interopLibrary__2 = (InteropLibrary) s6_.insert((INTEROP_LIBRARY_.createDispatched(1)));
                        s6_.interopLibrary_ = Objects.requireNonNull(interopLibrary__2, "Specialization 'doNativeVoidPtrLong(TruffleString, PythonNativeVoidPtr, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        ImportCAPISymbolNode importCAPISymbolNode_2_shared = importCAPISymbolNode;
                        ImportCAPISymbolNode importCAPISymbolNode_2;
                        if (importCAPISymbolNode_2_shared != null) {
                            importCAPISymbolNode_2 = importCAPISymbolNode_2_shared;
                        } else {
                            importCAPISymbolNode_2 = (ImportCAPISymbolNode) (s6_.insert(ImportCAPISymbolNodeGen.create()));
                            if (importCAPISymbolNode_2 == null) {
                                throw new IllegalStateException("Specialization 'doNativeVoidPtrLong(TruffleString, PythonNativeVoidPtr, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'importCAPISymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.importCAPISymbolNode = importCAPISymbolNode_2;
                        VarHandle.storeStoreFence();
                        this.nativeVoidPtrLong_cache = s6_;
                        state_0 = state_0 | 0b1000000 /* add-active doNativeVoidPtrLong(TruffleString, PythonNativeVoidPtr, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode) */;
                        this.state_0_ = state_0;
                        return CExtNodes.PointerCompareNode.doNativeVoidPtrLong(opName, leftVoidPtr, rightLong, tsEqual_2, cachedOpName_, s6_.op_, interopLibrary__2, importCAPISymbolNode_2);
                    }
                }
            }
            // This is reached when the operand types fit no specialization, when opName differs
            // from the cached one, or when no guard holds. The array holds null for each of the
            // three child slots.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, opName, left, right);
        }
    }
}
