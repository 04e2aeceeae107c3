/*
 * Answers PyIndexCheckNode's execute question for any value by sending it, based on its Java type,
 * to one of the static do* methods of PyIndexCheckNode. The inlined variant keeps a 7-bit mask in
 * fields owned by the host node. Each bit marks a case already seen, and execute tries only active
 * cases; a miss drops to executeAndSpecialize, which sets the bit for the matching case and runs
 * it. The generic case needs a FallbackData node inserted under the host, holding the slot lookup
 * and the backing fields of two nested inlined helpers. The uncached variant tests the same types
 * in the same order, keeps no state and uses uncached helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.LazyInteropLibrary;
import com.oracle.graal.python.nodes.util.LazyInteropLibraryNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyIndexCheckNode.class)
public final class PyIndexCheckNodeGen {

    /**
     * State updater over FallbackData.fallback_state_0_, located by field name through
     * FallbackData.lookup(); the constructor splits it with subUpdater into a 1-bit slice and a
     * 17-bit slice for the two nested inlined helpers.
     */
    private static final InlineSupport.StateField FALLBACK_STATE_UPDATER = InlineSupport.StateField.create(FallbackData.lookup(), "fallback_state_0_");
    /**
     * One shared stateless instance, returned by every getUncached call.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyIndexCheckNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply 7 state bits, one per case (six typed cases plus generic), and one
     * reference field that will hold the FallbackData node.
     */
    @NeverDefault
    public static PyIndexCheckNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyIndexCheckNode.class)
    @DenyReplace
    private static final class Inlined extends PyIndexCheckNode {

        /**
         * Bit layout: 0b1 int, 0b10 TruffleString, 0b100 long, 0b1000 boolean, 0b10000 double,
         * 0b100000 PythonBuiltinClassType, 0b1000000 generic.
         */
        private final InlineSupport.StateField state;
        private final InlineSupport.ReferenceField<PyIndexCheckNodeGen.FallbackData> fallbackCache;
        /**
         * These nested inlined helpers keep their state and child nodes in FallbackData fields
         * rather than in the host. They therefore work only when a FallbackData node is passed to
         * them as their inlining target.
         */
        private final LazyInteropLibrary fallbackLazyInteropLibrary;
        private final GetClassNode fallbackGetClassNode;

        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyIndexCheckNode.class);
            // Bits 0 to 6 of the host's first state field, and the host's reference field at index
            // 1 for the FallbackData node.
            this.state = target.getState(0, 7);
            this.fallbackCache = target.getReference(1, FallbackData.class);
            this.fallbackLazyInteropLibrary = LazyInteropLibraryNodeGen.inline(InlineSupport.InlineTarget.create(LazyInteropLibrary.class, FALLBACK_STATE_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallback_lazyInteropLibrary__field1_", Node.class)));
            this.fallbackGetClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FALLBACK_STATE_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallback_getClassNode__field1_", Node.class)));
        }

        /**
         * Keeps the generic case from taking a value whose own typed case is still inactive, so
         * such a value goes to executeAndSpecialize instead. For example, with state 0b1000000 and
         * an Integer 5, the first test returns false, and specialization then adds 0b1 and calls
         * doInt.
         */
        private boolean fallbackGuard_(int state, Node inliningTarget, Object value) {
            if ((state & 0b1) == 0 /* is-not-active doInt(int) */ && (value instanceof Integer)) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not-active doString(TruffleString) */ && (value instanceof TruffleString)) {
                return false;
            }
            if ((state & 0b100) == 0 /* is-not-active doLong(long) */ && (value instanceof Long)) {
                return false;
            }
            if ((state & 0b1000) == 0 /* is-not-active doBoolean(boolean) */ && (value instanceof Boolean)) {
                return false;
            }
            if ((state & 0b10000) == 0 /* is-not-active doDouble(double) */ && (value instanceof Double)) {
                return false;
            }
            if ((state & 0b100000) == 0 /* is-not-active doPBCT(PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                return false;
            }
            return true;
        }

        /**
         * Execute this node.
         *
         * @param inliningTarget The node where the execution is being inlined.
         */
        @Override
        public boolean execute(Node inliningTarget, Object value) {
            int state_0 = state.get(inliningTarget);
            // A zero mask means no case has run yet, so every call goes straight to
            // specialization.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doInt(int) */ && (value instanceof Integer)) {
                    int value_int0 = (int) value;
                    return PyIndexCheckNode.doInt(value_int0);
                }
                if ((state_0 & 0b10) != 0 /* is-active doString(TruffleString) */ && (value instanceof TruffleString)) {
                    TruffleString value_ = (TruffleString) value;
                    return PyIndexCheckNode.doString(value_);
                }
                if ((state_0 & 0b100) != 0 /* is-active doLong(long) */ && (value instanceof Long)) {
                    long value_1 = (long) value;
                    return PyIndexCheckNode.doLong(value_1);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doBoolean(boolean) */ && (value instanceof Boolean)) {
                    boolean value_2 = (boolean) value;
                    return PyIndexCheckNode.doBoolean(value_2);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doDouble(double) */ && (value instanceof Double)) {
                    double value_3 = (double) value;
                    return PyIndexCheckNode.doDouble(value_3);
                }
                if ((state_0 & 0b100000) != 0 /* is-active doPBCT(PythonBuiltinClassType) */ && (value instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType value_4 = (PythonBuiltinClassType) value;
                    return PyIndexCheckNode.doPBCT(value_4);
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doGeneric(Node, Object, LazyInteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */) {
                    // executeAndSpecialize stores the FallbackData before it sets bit 0b1000000.
                    // The null check covers any reader that sees the bit without the node.
                    PyIndexCheckNodeGen.FallbackData s6_ = fallbackCache.get(inliningTarget);
                    if (s6_ != null) {
                        if (fallbackGuard_(state_0, inliningTarget, value)) {
                            // s6_ is passed as the inlining target so that the nested inlined
                            // helpers resolve their fields inside FallbackData.
                            return PyIndexCheckNode.doGeneric(s6_, value, fallbackLazyInteropLibrary, fallbackGetClassNode, s6_.lookupIndex);
                        }
                    }
                }
            }
            // Compiled code is invalidated before the state changes, so code compiled against the
            // old mask is discarded.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, value);
        }

        /**
         * Tests types in the same order as execute and ORs exactly one case bit into the mask
         * before calling that case. Bits are only added here, never cleared, so the set of active
         * cases only grows.
         */
        private boolean executeAndSpecialize(Node inliningTarget, Object value) {
            int state_0 = state.get(inliningTarget);
            if (value instanceof Integer) {
                int value_int0 = (int) value;
                state_0 = state_0 | 0b1 /* add-active doInt(int) */;
                state.set(inliningTarget, state_0);
                return PyIndexCheckNode.doInt(value_int0);
            }
            if (value instanceof TruffleString) {
                TruffleString value_ = (TruffleString) value;
                state_0 = state_0 | 0b10 /* add-active doString(TruffleString) */;
                state.set(inliningTarget, state_0);
                return PyIndexCheckNode.doString(value_);
            }
            if (value instanceof Long) {
                long value_1 = (long) value;
                state_0 = state_0 | 0b100 /* add-active doLong(long) */;
                state.set(inliningTarget, state_0);
                return PyIndexCheckNode.doLong(value_1);
            }
            if (value instanceof Boolean) {
                boolean value_2 = (boolean) value;
                state_0 = state_0 | 0b1000 /* add-active doBoolean(boolean) */;
                state.set(inliningTarget, state_0);
                return PyIndexCheckNode.doBoolean(value_2);
            }
            if (value instanceof Double) {
                double value_3 = (double) value;
                state_0 = state_0 | 0b10000 /* add-active doDouble(double) */;
                state.set(inliningTarget, state_0);
                return PyIndexCheckNode.doDouble(value_3);
            }
            if (value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType value_4 = (PythonBuiltinClassType) value;
                state_0 = state_0 |= 0b100000 /* add-active doPBCT(PythonBuiltinClassType) */;
                state.set(inliningTarget, state_0);
                return PyIndexCheckNode.doPBCT(value_4);
            }
            {
                // Reached only for values of none of the six listed types. The new data node is
                // adopted under the host, and its lookupIndex child is created for
                // SpecialMethodSlot.Index before the node is published.
                PyIndexCheckNodeGen.FallbackData s6_ = inliningTarget.insert(new FallbackData());
                com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode lookupIndex__ = (com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode) s6_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Index)));
                // A null initializer result fails here with a NullPointerException, before
                // anything is published.
                Objects.requireNonNull(lookupIndex__, "Specialization 'doGeneric(Node, Object, LazyInteropLibrary, GetClassNode, LookupCallableSlotInMRONode)' cache 'lookupIndex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.lookupIndex = lookupIndex__;
                // Makes the writes into s6_ visible before fallbackCache publishes it, so a reader
                // that gets the node from execute sees lookupIndex already set.
                VarHandle.storeStoreFence();
                fallbackCache.set(inliningTarget, s6_);
                state_0 = state_0 | 0b1000000 /* add-active doGeneric(Node, Object, LazyInteropLibrary, GetClassNode, LookupCallableSlotInMRONode) */;
                state.set(inliningTarget, state_0);
                // lookupIndex__ is the local copy of the child just stored, so this first call
                // does not read back through fallbackCache.
                return PyIndexCheckNode.doGeneric(s6_, value, fallbackLazyInteropLibrary, fallbackGetClassNode, lookupIndex__);
            }
        }

        /**
         * The inlined node's state lives in the host's fields, so the node itself is never adopted
         * into the tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Stateless variant for calls made outside a specialized node tree. TruffleBoundary keeps its
     * type dispatch out of partial evaluation.
     */
    @GeneratedBy(PyIndexCheckNode.class)
    @DenyReplace
    private static final class Uncached extends PyIndexCheckNode {

        /**
         * Execute this node.
         *
         * @param inliningTarget The node where the execution is being inlined.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public boolean execute(Node inliningTarget, Object value) {
            if (value instanceof Integer) {
                int value_ = (int) value;
                return PyIndexCheckNode.doInt(value_);
            }
            if (value instanceof TruffleString) {
                TruffleString value_1 = (TruffleString) value;
                return PyIndexCheckNode.doString(value_1);
            }
            if (value instanceof Long) {
                long value_2 = (long) value;
                return PyIndexCheckNode.doLong(value_2);
            }
            if (value instanceof Boolean) {
                boolean value_3 = (boolean) value;
                return PyIndexCheckNode.doBoolean(value_3);
            }
            if (value instanceof Double) {
                double value_4 = (double) value;
                return PyIndexCheckNode.doDouble(value_4);
            }
            if (value instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType value_5 = (PythonBuiltinClassType) value;
                return PyIndexCheckNode.doPBCT(value_5);
            }
            {
                // Any other value, including null, reaches doGeneric with uncached helpers. The
                // Index slot lookup runs on each call rather than being cached.
                return PyIndexCheckNode.doGeneric(inliningTarget, value, LazyInteropLibraryNodeGen.getUncached(), GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Index));
            }
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because it handles every value type without caching.
            return NodeCost.MEGAMORPHIC;
        }

    }

    @GeneratedBy(PyIndexCheckNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_lazyInteropLibrary__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getClassNode__field1_;
        /**
         * Cached lookup for the Index slot, set once before this node is published and then read
         * from execute.
         */
        @Node.Child com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode lookupIndex;

        FallbackData() {
        }

        public NodeCost getCost() {
            // Reports no cost of its own: this node only carries data for the generic case.
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

}
