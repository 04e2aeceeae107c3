package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.builtins.objects.floats.PFloat;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * Converts values from offset on, caching one entry per (values.length, offset) pair. It
     * allows at most five such entries. After that it switches for good to one shared
     * NativeToPythonNode.
     */
    @GeneratedBy(CExtNodes.AllToJavaNode.class)
    public static final class AllToJavaNodeGen extends CExtNodes.AllToJavaNode {

        static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private CachedData cached_cache;
        @Child private CApiTransitions.NativeToPythonNode uncached_toJavaNode_;

        private AllToJavaNodeGen() {
        }

        @ExplodeLoop
        @Override
        Object[] execute(Object[] values, int offset) {
            int state_0 = state_0_;
            if ((state_0 != 0)) {
                if ((state_0 & 0b1) != 0 /* is-active cached(Object[], int, int, int, NativeToPythonNode[]) */) {
                    // Entry fields are compilation-final and the list is short, so this loop is
                    // unrolled in compiled code into one comparison per cached pair.
                    for (CachedData s0_ = cached_cache; s0_ != null; s0_ = s0_.next_) {
                        if ((values.length == s0_.cachedLength_) && (offset == s0_.cachedOffset_)) {
                            // This guard held when the entry was created and must give the same
                            // answer for the same cached pair.
                            assert (DSLSupport.assertIdempotence(CExtNodes.AllToJavaNode.effectiveLen(s0_.cachedLength_, s0_.cachedOffset_) < 5));
                            return CExtNodes.AllToJavaNode.cached(values, offset, s0_.cachedLength_, s0_.cachedOffset_, s0_.toJavaNodes_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active uncached(Object[], int, NativeToPythonNode) */) {
                    CApiTransitions.NativeToPythonNode toJavaNode__ = this.uncached_toJavaNode_;
                    if (toJavaNode__ != null) {
                        return CExtNodes.AllToJavaNode.uncached(values, offset, toJavaNode__);
                    }
                }
            }
            // Nothing active matched. Compiled code that assumed the current state is invalidated
            // before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(values, offset);
        }

        private Object[] executeAndSpecialize(Object[] values, int offset) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-active uncached(Object[], int, NativeToPythonNode) */) {
                while (true) {
                    int count0_ = 0;
                    CachedData s0_ = (CachedData) CACHED_CACHE_UPDATER.getVolatile(this);
                    CachedData s0_original = s0_;
                    while (s0_ != null) {
                        if ((values.length != s0_.cachedLength_) || (offset != s0_.cachedOffset_)) {
                            count0_++;
                            s0_ = s0_.next_;
                            continue;
                        }
                        assert (DSLSupport.assertIdempotence(CExtNodes.AllToJavaNode.effectiveLen(s0_.cachedLength_, s0_.cachedOffset_) < 5));
                        break;
                    }
                    if (s0_ == null) {
                        int cachedLength__ = (values.length);
                        int cachedOffset__ = (offset);
                        // A new entry is made only when the effective length is below 5 and fewer
                        // than five entries exist. For example, a sixth distinct pair, or a pair
                        // whose effective length is 5, falls through to the uncached path below.
                        if ((CExtNodes.AllToJavaNode.effectiveLen(cachedLength__, cachedOffset__) < 5) && (count0_ < (5))) {
                            // The new entry links to the old head, so entries are prepended and
                            // the newest pair is tried first.
                            s0_ = (CachedData) insert(new CachedData(s0_original));
                            s0_.cachedLength_ = cachedLength__;
                            s0_.cachedOffset_ = cachedOffset__;
                            s0_.toJavaNodes_ = (CApiTransitions.NativeToPythonNode[]) s0_.insert((CExtNodes.AllToJavaNode.createNodes(values.length)));
                            // The swap succeeds only if the head is still the one read at the
                            // start of this loop. If another thread added an entry meanwhile, the
                            // lookup starts over, so no entry is lost or added twice.
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active cached(Object[], int, int, int, NativeToPythonNode[]) */;
                            state_0_ = state_0;
                        }
                    }
                    if (s0_ != null) {
                        return CExtNodes.AllToJavaNode.cached(values, offset, s0_.cachedLength_, s0_.cachedOffset_, s0_.toJavaNodes_);
                    }
                    break;
                }
            }
            CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
            // A null node would leave the uncached bit set with nothing to call. That case is
            // rejected here instead of failing later.
            toJavaNode__ = Objects.requireNonNull(toJavaNode__, "Specialization 'uncached(Object[], int, NativeToPythonNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the new node's fields visible before its reference is published.
            // Other threads read uncached_toJavaNode_ without a lock and must never see it half
            // built.
            VarHandle.storeStoreFence();
            this.uncached_toJavaNode_ = toJavaNode__;
            // Once the uncached path is active the cache list is dropped and its state bit
            // cleared. The check at the top of this method stops entries from being added again,
            // so the node stays generic.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-inactive cached(Object[], int, int, int, NativeToPythonNode[]) */;
            state_0 = state_0 | 0b10 /* add-active uncached(Object[], int, NativeToPythonNode) */;
            state_0_ = state_0;
            return CExtNodes.AllToJavaNode.uncached(values, offset, toJavaNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is zero only when exactly one bit is set. For example, 0b10 & 0b01 =
                // 0, while 0b11 & 0b10 = 0b10.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    CachedData cached_cache__ = this.cached_cache;
                    // One active bit still counts as polymorphic when the cache list holds more
                    // than one pair.
                    if (cached_cache__ == null || cached_cache__.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.AllToJavaNode create() {
            return new AllToJavaNodeGen();
        }

        @NeverDefault
        public static CExtNodes.AllToJavaNode getUncached() {
            return UNCACHED;
        }

        /**
         * One list element per cached pair. Length and offset are written before the entry is
         * published by the swap and never change afterwards.
         */
        @GeneratedBy(CExtNodes.AllToJavaNode.class)
        @DenyReplace
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child CachedData next_;
            @CompilerDirectives.CompilationFinal int cachedLength_;
            @CompilerDirectives.CompilationFinal int cachedOffset_;
            @Children CApiTransitions.NativeToPythonNode[] toJavaNodes_;

            CachedData(CachedData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
        @GeneratedBy(CExtNodes.AllToJavaNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.AllToJavaNode {

            /**
             * This instance is shared and runs outside compiled callers, so it is kept behind a
             * boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            Object[] execute(Object[] values, int offset) {
                return CExtNodes.AllToJavaNode.uncached(values, offset, CApiTransitionsFactory.NativeToPythonNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The shared singleton must never be given a parent node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Converts a value to a PComplex. Exact-type specializations are tried first and runGeneric is
     * the fallback.
     */
    @GeneratedBy(CExtNodes.AsNativeComplexNode.class)
    public static final class AsNativeComplexNodeGen extends CExtNodes.AsNativeComplexNode {

        /**
         * The inlined PyFloatAsDoubleNode keeps its state in bits 0 to 6 of runGeneric_state_0_
         * and its children in two reference fields of RunGenericData.
         */
        private final static InlineSupport.StateField RUN_GENERIC__AS_NATIVE_COMPLEX_NODE_RUN_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(RunGenericData.lookup_(), "runGeneric_state_0_");
        /**
         * @see PyFloatAsDoubleNode
         */
        private static final PyFloatAsDoubleNode INLINED_RUN_GENERIC_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, RUN_GENERIC__AS_NATIVE_COMPLEX_NODE_RUN_GENERIC_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(RunGenericData.lookup_(), "runGeneric_asDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(RunGenericData.lookup_(), "runGeneric_asDoubleNode__field2_", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private PythonObjectFactory factory;
        @Child private RunGenericData runGeneric_cache;

        private AsNativeComplexNodeGen() {
        }

        @Override
        public PComplex execute(Object value) {
            int state_0 = state_0_;
            if ((state_0 != 0)) {
                // Exact-type checks come first. runGeneric is tested last because it accepts any
                // value.
                if ((state_0 & 0b1) != 0 /* is-active doPComplex(PComplex) */ && (value instanceof PComplex)) {
                    PComplex complexValue = (PComplex) value;
                    return doPComplex(complexValue);
                }
                if ((state_0 & 0b100) != 0 /* is-active doBoolean(boolean, PythonObjectFactory) */ && (value instanceof Boolean)) {
                    boolean boolValue = (boolean) (Boolean) value;
                    PythonObjectFactory factory_ = this.factory;
                    // The factory field is shared by all typed specializations. If it is still
                    // null here, execution falls through to specialization, which sets it.
                    if (factory_ != null) {
                        return doBoolean(boolValue, factory_);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doInt(int, PythonObjectFactory) */ && (value instanceof Integer)) {
                    int intValue = (int) (Integer) value;
                    PythonObjectFactory factory1 = this.factory;
                    if (factory1 != null) {
                        return doInt(intValue, factory1);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active doLong(long, PythonObjectFactory) */ && (value instanceof Long)) {
                    long longValue = (long) (Long) value;
                    PythonObjectFactory factory2 = this.factory;
                    if (factory2 != null) {
                        return doLong(longValue, factory2);
                    }
                }
                if ((state_0 & 0b100000) != 0 /* is-active doDouble(double, PythonObjectFactory) */ && (value instanceof Double)) {
                    double doubleValue = (double) (Double) value;
                    PythonObjectFactory factory3 = this.factory;
                    if (factory3 != null) {
                        return doDouble(doubleValue, factory3);
                    }
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doPInt(PInt, PythonObjectFactory) */ && (value instanceof PInt)) {
                    PInt pIntValue = (PInt) value;
                    PythonObjectFactory factory4 = this.factory;
                    if (factory4 != null) {
                        return doPInt(pIntValue, factory4);
                    }
                }
                if ((state_0 & 0b10000000) != 0 /* is-active doPFloat(PFloat, PythonObjectFactory) */ && (value instanceof PFloat)) {
                    PFloat pFloatValue = (PFloat) value;
                    PythonObjectFactory factory5 = this.factory;
                    if (factory5 != null) {
                        return doPFloat(pFloatValue, factory5);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        // The RunGenericData node is the inlining target, since the inlined node's
                        // state lives in its fields.
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public PComplex execute(boolean value) {
            int state_0 = state_0_;
            // 0b110 covers doBoolean and runGeneric, the only paths that accept a boolean. Any
            // other state goes straight to specialization.
            if ((state_0 & 0b110) != 0) {
                if ((state_0 & 0b100) != 0 /* is-active doBoolean(boolean, PythonObjectFactory) */) {
                    PythonObjectFactory factory_ = this.factory;
                    if (factory_ != null) {
                        return doBoolean(value, factory_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public PComplex execute(double value) {
            int state_0 = state_0_;
            // 0b100010 covers doDouble and runGeneric, the only paths that take a double.
            if ((state_0 & 0b100010) != 0) {
                if ((state_0 & 0b100000) != 0 /* is-active doDouble(double, PythonObjectFactory) */) {
                    PythonObjectFactory factory3 = this.factory;
                    if (factory3 != null) {
                        return doDouble(value, factory3);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public PComplex execute(int value) {
            int state_0 = state_0_;
            // 0b1010 covers doInt and runGeneric, the only paths that take an int.
            if ((state_0 & 0b1010) != 0) {
                if ((state_0 & 0b1000) != 0 /* is-active doInt(int, PythonObjectFactory) */) {
                    PythonObjectFactory factory1 = this.factory;
                    if (factory1 != null) {
                        return doInt(value, factory1);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public PComplex execute(long value) {
            int state_0 = state_0_;
            // 0b10010 covers doLong and runGeneric, the only paths that take a long.
            if ((state_0 & 0b10010) != 0) {
                if ((state_0 & 0b10000) != 0 /* is-active doLong(long, PythonObjectFactory) */) {
                    PythonObjectFactory factory2 = this.factory;
                    if (factory2 != null) {
                        return doLong(value, factory2);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }
    }
}
