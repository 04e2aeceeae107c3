/*
 * Returns the PTraceback for a LazyTraceback by choosing one of two specializations:
 * `getMaterialized`, used when the traceback is already materialized, or `getTraceback`, a
 * fallback that builds it with a PythonObjectFactory and a loop-condition profile. The cached node
 * records which paths it has seen in two state bits and keeps the fallback's factory and profile
 * counters in a FallbackData child that it creates on first use. `Inlined` runs the same logic but
 * keeps the state bits and the FallbackData reference in fields of a host node reached through an
 * InlineTarget. `Uncached` keeps no state and makes the choice again on every call.
 */
package com.oracle.graal.python.builtins.objects.traceback;

import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(MaterializeLazyTracebackNode.class)
public final class MaterializeLazyTracebackNodeGen extends MaterializeLazyTracebackNode {

    /**
     * The profile stores its counters in the two private fields of FallbackData, on whichever
     * FallbackData instance is passed as its node. Each node's fallback therefore profiles
     * separately.
     */
    private static final InlinedLoopConditionProfile INLINED_FALLBACK_LOOP_CONDITION_PROFILE = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, new InlineSupport.InlinableField[]{
                    InlineSupport.LongField.create(FallbackData.lookup_(), "fallback_loopConditionProfile__field0_"),
                    InlineSupport.IntField.create(FallbackData.lookup_(), "fallback_loopConditionProfile__field1_")}));
    private static final MaterializeLazyTracebackNodeGen.Uncached UNCACHED = new MaterializeLazyTracebackNodeGen.Uncached();
    /**
     * Bit 0 (0b1) means `getMaterialized` is active and bit 1 (0b10) means the fallback is active.
     * Both bits can be set at once.
     */
    @CompilerDirectives.CompilationFinal private int stateBits;
    @Node.Child private FallbackData fallbackCache;

    private MaterializeLazyTracebackNodeGen() {
    }

    // The fallback applies unless only the materialized case is missing from the active state.
    private boolean fallbackGuard(int stateBits, Node inliningTarget, LazyTraceback lt) {
        // Example: with `stateBits` 0b10 and a materialized `lt`, both tests fail and this returns
        // false. That sends `execute` to re-specialize, which then adds bit 0.
        if ((stateBits & 1) != 0 /* is-active getMaterialized(LazyTraceback) */ || !lt.isMaterialized()) {
            return true;
        }
        return false;
    }

    @Override
    public PTraceback execute(Node inliningTarget, LazyTraceback lt) {
        int stateBits = this.stateBits;
        if (stateBits != 0) {
            // The materialized path is tested first, so once both bits are set a materialized
            // traceback never goes through the fallback.
            if ((stateBits & 0b1) != 0 /* is-active getMaterialized(LazyTraceback) */ && lt.isMaterialized()) {
                return MaterializeLazyTracebackNode.getMaterialized(lt);
            }
            if ((stateBits & 0b10) != 0 /* is-active fallback */) {
                FallbackData s = fallbackCache;
                // A null `fallbackCache` with bit 1 set cannot occur after publication, but the
                // null check keeps a racing reader on the slow path instead of dereferencing null.
                if (s != null && fallbackGuard(stateBits, inliningTarget, lt)) {
                    return MaterializeLazyTracebackNode.getTraceback(s, lt, s.factory, INLINED_FALLBACK_LOOP_CONDITION_PROFILE);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, lt);
    }

    private PTraceback executeAndSpecialize(Node inliningTarget, LazyTraceback lt) {
        int stateBits = this.stateBits;
        // A materialized traceback needs no cached objects, so only the bit is recorded. No
        // FallbackData is created for it.
        if (lt.isMaterialized()) {
            stateBits |= 0b1 /* add-active getMaterialized(LazyTraceback) */;
            this.stateBits = stateBits;
            return MaterializeLazyTracebackNode.getMaterialized(lt);
        }
        {
            // The holder is adopted as a child first, and then the factory is adopted under the
            // holder, so the factory's parent is the FallbackData and not this node.
            FallbackData fallbackCache__ = (FallbackData) this.insert((new FallbackData()));
            {
                PythonObjectFactory factory = (PythonObjectFactory) fallbackCache__.insert((PythonObjectFactory.create()));
                Objects.requireNonNull(factory, "Specialization 'getTraceback(Node, LazyTraceback, PythonObjectFactory, InlinedLoopConditionProfile)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                fallbackCache__.factory = factory;
            }
            // The fence makes sure the holder and its factory are fully set up before another
            // thread can read `fallbackCache`.
            VarHandle.storeStoreFence();
            this.fallbackCache = fallbackCache__;
            stateBits |= 0b10 /* add-active fallback */;
            this.stateBits = stateBits;
            // The fresh holder is passed as the node argument, which is also where the static
            // profile keeps its counters.
            return MaterializeLazyTracebackNode.getTraceback(fallbackCache__, lt, fallbackCache__.factory, INLINED_FALLBACK_LOOP_CONDITION_PROFILE);
        }
    }

    /**
     * Uses `x & (x - 1) == 0` to test for a single set bit. For example, 0b10 & 0b01 = 0 gives
     * MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC. Zero is caught earlier and reported
     * as UNINITIALIZED.
     */
    public NodeCost getCost() {
        int stateBits = this.stateBits;
        if (stateBits == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((stateBits & (stateBits - 1)) == 0 /* is-single-active getMaterialized(LazyTraceback) && fallback */) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static MaterializeLazyTracebackNode create() {
        return new MaterializeLazyTracebackNodeGen();
    }

    /**
     * Returns the single shared `Uncached` instance, so every caller gets the same object.
     */
    @NeverDefault
    public static MaterializeLazyTracebackNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must provide two state bits, one per specialization, and one Node reference slot,
     * which holds the FallbackData.
     */
    @NeverDefault
    public static MaterializeLazyTracebackNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(MaterializeLazyTracebackNode.class)
    @DenyReplace
    private static final class Inlined extends MaterializeLazyTracebackNode {

        /**
         * Holds views onto the host node's fields, not values of its own, so one `Inlined`
         * instance can serve many hosts.
         */
        private final InlineSupport.StateField stateBits_;
        private final InlineSupport.ReferenceField<FallbackData> fallbackCache_;
        private final InlinedLoopConditionProfile fallback_fallbackLoopConditionProfile_;

        private Inlined(InlineSupport.InlineTarget inliningTarget) {
            super();
            assert inliningTarget.getTargetClass().isAssignableFrom(MaterializeLazyTracebackNode.class);
            // Maps the two state bits and the reference slot onto the first two entries of the
            // target's field list, in that order.
            this.stateBits_ = inliningTarget.getState(0, 2);
            this.fallbackCache_ = inliningTarget.getReference(1, FallbackData.class);
            // The profile's counters stay inside FallbackData even here, because only the holder
            // reference lives in the host.
            this.fallback_fallbackLoopConditionProfile_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, new InlineSupport.InlinableField[]{
                            InlineSupport.LongField.create(FallbackData.lookup_(), "fallback_loopConditionProfile__field0_"),
                            InlineSupport.IntField.create(FallbackData.lookup_(), "fallback_loopConditionProfile__field1_")}));
        }

        private boolean fallbackGuard(Node inliningTarget, LazyTraceback lt, int stateBits) {
            if ((stateBits & 1) != 0 /* is-active getMaterialized(LazyTraceback) */ || !lt.isMaterialized()) {
                return true;
            }
            return false;
        }

        @Override
        public PTraceback execute(Node inliningTarget, LazyTraceback lt) {
            int stateBits = this.stateBits_.get(inliningTarget);
            if (stateBits != 0) {
                if ((stateBits & 0b1) != 0 /* is-active getMaterialized(LazyTraceback) */ && lt.isMaterialized()) {
                    return MaterializeLazyTracebackNode.getMaterialized(lt);
                }
                if ((stateBits & 0b10) != 0 /* is-active fallback */) {
                    FallbackData s = fallbackCache_.get(inliningTarget);
                    if (s != null && fallbackGuard(inliningTarget, lt, stateBits)) {
                        return MaterializeLazyTracebackNode.getTraceback(s, lt, s.factory, fallback_fallbackLoopConditionProfile_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, lt);
        }

        private PTraceback executeAndSpecialize(Node inliningTarget, LazyTraceback lt) {
            int stateBits = this.stateBits_.get(inliningTarget);
            if (lt.isMaterialized()) {
                stateBits |= 0b1 /* add-active getMaterialized(LazyTraceback) */;
                this.stateBits_.set(inliningTarget, stateBits);
                return MaterializeLazyTracebackNode.getMaterialized(lt);
            }
            {
                // The holder is adopted by the inlining target, since an `Inlined` instance is
                // never part of the node tree itself.
                FallbackData fallbackCache__ = (FallbackData) inliningTarget.insert((new FallbackData()));
                {
                    PythonObjectFactory factory = (PythonObjectFactory) fallbackCache__.insert((PythonObjectFactory.create()));
                    Objects.requireNonNull(factory, "Specialization 'getTraceback(Node, LazyTraceback, PythonObjectFactory, InlinedLoopConditionProfile)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    fallbackCache__.factory = factory;
                }
                VarHandle.storeStoreFence();
                this.fallbackCache_.set(inliningTarget, fallbackCache__);
                stateBits |= 0b10 /* add-active fallback */;
                this.stateBits_.set(inliningTarget, stateBits);
                return MaterializeLazyTracebackNode.getTraceback(fallbackCache__, lt, fallbackCache__.factory, fallback_fallbackLoopConditionProfile_);
            }
        }

        /**
         * Returning false keeps this shared object from being adopted into any node tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(MaterializeLazyTracebackNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child PythonObjectFactory factory;
        /**
         * These two fields are the profile's counters. They are marked CompilationFinal so that
         * compiled code can treat the profile as constant.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long fallback_loopConditionProfile__field0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_loopConditionProfile__field1_;

        FallbackData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the inline field factories a lookup with private access to FallbackData, which
         * they need to reach the profile's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    @GeneratedBy(MaterializeLazyTracebackNode.class)
    @DenyReplace
    private static final class Uncached extends MaterializeLazyTracebackNode {

        /**
         * Marked as a boundary because this path is used without a node tree and is not meant for
         * partial evaluation.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public PTraceback execute(Node inliningTarget, LazyTraceback lt) {
            if (lt.isMaterialized()) {
                return MaterializeLazyTracebackNode.getMaterialized(lt);
            }
            // With no cached holder available, the caller's `inliningTarget` is passed as the
            // node, along with the uncached factory and profile.
            return MaterializeLazyTracebackNode.getTraceback(inliningTarget, lt, PythonObjectFactory.getUncached(), InlinedLoopConditionProfile.getUncached());
        }

        /**
         * Reports MEGAMORPHIC because the uncached node handles every case and caches nothing.
         */
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
