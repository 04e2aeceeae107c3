/*
 * Answers whether a value counts as a number by picking a specialization of PyNumberCheckNode from
 * the value's Java type. TruffleString, double, int, long, boolean and PNone each go to their own
 * static helper, and everything else goes to doOthers. The Inlined variant keeps seven state bits
 * in the host node: six bits for the primitive cases and one for the fallback. execute tries the
 * active bits in a fixed order, and on a miss it drops to executeAndSpecialize, which sets the
 * missing bit and runs the helper. The fallback also needs a FallbackData child node, which holds
 * three MRO slot lookups plus the fields backing three inlined helper nodes. Uncached follows the
 * same type order with no state and uses uncached helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.PNone;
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

@GeneratedBy(PyNumberCheckNode.class)
public final class PyNumberCheckNodeGen {

    /**
     * One shared instance serves every uncached caller; it keeps no per-call state, so sharing it
     * is harmless.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * @see com.oracle.graal.python.lib.PyNumberCheckNode
     */
    @NeverDefault
    public static PyNumberCheckNode getUncached() {
        return UNCACHED;
    }

    /**
     * @see com.oracle.graal.python.lib.PyNumberCheckNode
     */
    @NeverDefault
    public static PyNumberCheckNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        // The target must supply a 7-bit state field (one bit per specialization) and one Node
        // reference field, which become state_0_ and fallback_cache.
        return new Inlined(target);
    }

    @GeneratedBy(PyNumberCheckNode.class)
    @DenyReplace
    private static final class Inlined extends PyNumberCheckNode {

        /**
         * Bit layout: 0b1 string, 0b10 double, 0b100 int, 0b1000 long, 0b10000 boolean, 0b100000
         * PNone, 0b1000000 doOthers. A value of zero means nothing has been specialized yet.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Stays null until the first value reaches the fallback path; doOthers receives this
         * object as its node argument.
         */
        private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
        /**
         * These three inlined helpers keep their state and children inside FallbackData, not in
         * the host node, so they can only be used once fallback_cache holds an instance.
         */
        private final LazyInteropLibrary fallback_interopLibrary_;
        private final GetClassNode fallback_getClassNode_;
        private final PyComplexCheckNode fallback_checkComplex_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyNumberCheckNode.class);
            state_0_ = target.getState(0, 7);
            fallback_cache = target.getReference(1, FallbackData.class);
            // Bit allocation inside FallbackData: the interop library gets 1 bit at offset 0 of
            // fallback_state_0_ and GetClassNode gets 17 bits starting at offset 1. The complex
            // check below gets 19 bits of fallback_state_1_ plus two reference fields. Field names
            // are resolved by string, so renaming a FallbackData field breaks these handles.
            fallback_interopLibrary_ = LazyInteropLibraryNodeGen.inline(InlineSupport.InlineTarget.create(LazyInteropLibrary.class, new InlineSupport.InlinableField[]{FALLBACK__PY_NUMBER_CHECK_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_interopLibrary__field1_", Node.class)}));
            fallback_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{FALLBACK__PY_NUMBER_CHECK_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getClassNode__field1_", Node.class)}));
            fallback_checkComplex_ = PyComplexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyComplexCheckNode.class, new InlineSupport.InlinableField[]{FALLBACK__PY_NUMBER_CHECK_NODE_FALLBACK_STATE_1_UPDATER.subUpdater(0, 19), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_checkComplex__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_checkComplex__field2_", Node.class)}));
        }

        /**
         * Keeps doOthers from taking a value that one of the six typed specializations should
         * handle. If a type's bit is set, execute already returned for it before reaching this
         * guard. If the bit is not set, the guard returns false so the value is routed to
         * executeAndSpecialize. Example: with state 0b1000000 and an Integer argument, the guard
         * fails, and specialization adds 0b100 and calls doInt.
         */
        private boolean fallbackGuard_(int fallback_state_0_, Node node, Object value) {
            if ((fallback_state_0_ & 0b1) == 0 /* is-not doString(TruffleString) */  && (value instanceof TruffleString)) {
                return false;
            }
            if ((fallback_state_0_ & 0b10) == 0 /* is-not doDouble(double) */  && (value instanceof Double)) {
                return false;
            }
            if ((fallback_state_0_ & 0b100) == 0 /* is-not doInt(int) */  && (value instanceof Integer)) {
                return false;
            }
            if ((fallback_state_0_ & 0b1000) == 0 /* is-not doLong(long) */  && (value instanceof Long)) {
                return false;
            }
            if ((fallback_state_0_ & 0b10000) == 0 /* is-not doBoolean(boolean) */  && (value instanceof Boolean)) {
                return false;
            }
            if ((fallback_state_0_ & 0b100000) == 0 /* is-not doNone(PNone) */  && (value instanceof PNone)) {
                return false;
            }
            return true;
        }

        @Override
        public boolean execute(Node node, Object value) {
            {
                // The state is read from the host node passed in, because this Inlined object
                // stores nothing per call site.
                int fallback_state_0 = state_0_.get(node);
                // A zero state skips every check and goes straight to specialization.
                if (fallback_state_0 != 0 /* is-active */) {
                    // The order of these checks matches executeAndSpecialize and Uncached, so a
                    // value always lands on the same helper.
                    if ((fallback_state_0 & 0b1) != 0 /* is-active doString(TruffleString) */ ) {
                        if (value instanceof TruffleString) {
                            TruffleString value1 = (TruffleString) value;
                            return PyNumberCheckNode.doString(value1);
                        }
                    }
                    if ((fallback_state_0 & 0b10) != 0 /* is-active doDouble(double) */ ) {
                        if (value instanceof Double) {
                            double value1 = (double) value;
                            return PyNumberCheckNode.doDouble(value1);
                        }
                    }
                    if ((fallback_state_0 & 0b100) != 0 /* is-active doInt(int) */ ) {
                        if (value instanceof Integer) {
                            int value1 = (int) value;
                            return PyNumberCheckNode.doInt(value1);
                        }
                    }
                    if ((fallback_state_0 & 0b1000) != 0 /* is-active doLong(long) */ ) {
                        if (value instanceof Long) {
                            long value1 = (long) value;
                            return PyNumberCheckNode.doLong(value1);
                        }
                    }
                    if ((fallback_state_0 & 0b10000) != 0 /* is-active doBoolean(boolean) */ ) {
                        if (value instanceof Boolean) {
                            boolean value1 = (boolean) value;
                            return PyNumberCheckNode.doBoolean(value1);
                        }
                    }
                    if ((fallback_state_0 & 0b100000) != 0 /* is-active doNone(PNone) */ ) {
                        if (value instanceof PNone) {
                            PNone value1 = (PNone) value;
                            return PyNumberCheckNode.doNone(value1);
                        }
                    }
                    if ((fallback_state_0 & 0b1000000) != 0 /* is-active doOthers(Node, Object, LazyInteropLibrary, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, PyComplexCheckNode) */ ) {
                        FallbackData fallbackData = fallback_cache.get(node);
                        // Both a non-null cache and a passing guard are required, since
                        // fallbackData serves as the node argument and supplies the three lookup
                        // children.
                        if (fallbackData != null && fallbackGuard_(fallback_state_0, node, value)) {
                            return PyNumberCheckNode.doOthers(fallbackData, value, fallback_interopLibrary_, fallback_getClassNode_, fallbackData.lookupIndex_, fallbackData.lookupFloat_, fallbackData.lookupInt_, fallback_checkComplex_);
                        }
                    }
                }
            }
            // Invalidates compiled code before state changes, because the set of active bits is
            // treated as constant during compilation.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        private boolean executeAndSpecialize(Node node, Object value) {
            // New bits are ORed into the current state, so specializations that were activated
            // earlier stay active.
            int fallback_state_0_ = this.state_0_.get(node);
            // The first matching type wins. A value of one of these six types never activates
            // doOthers.
            if (value instanceof TruffleString) {
                TruffleString value1 = (TruffleString) value;
                this.state_0_.set(node, fallback_state_0_ = fallback_state_0_ | 0b1 /* add-active doString(TruffleString) */ );
                return PyNumberCheckNode.doString(value1);
            }
            if (value instanceof Double) {
                double value1 = (double) value;
                this.state_0_.set(node, fallback_state_0_ = fallback_state_0_ | 0b10 /* add-active doDouble(double) */ );
                return PyNumberCheckNode.doDouble(value1);
            }
            if (value instanceof Integer) {
                int value1 = (int) value;
                this.state_0_.set(node, fallback_state_0_ = fallback_state_0_ | 0b100 /* add-active doInt(int) */ );
                return PyNumberCheckNode.doInt(value1);
            }
            if (value instanceof Long) {
                long value1 = (long) value;
                this.state_0_.set(node, fallback_state_0_ = fallback_state_0_ | 0b1000 /* add-active doLong(long) */ );
                return PyNumberCheckNode.doLong(value1);
            }
            if (value instanceof Boolean) {
                boolean value1 = (boolean) value;
                this.state_0_.set(node, fallback_state_0_ = fallback_state_0_ | 0b10000 /* add-active doBoolean(boolean) */ );
                return PyNumberCheckNode.doBoolean(value1);
            }
            if (value instanceof PNone) {
                PNone value1 = (PNone) value;
                this.state_0_.set(node, fallback_state_0_ = fallback_state_0_ | 0b100000 /* add-active doNone(PNone) */ );
                return PyNumberCheckNode.doNone(value1);
            }
            // Reached only for values outside the six handled types. insert adopts the new
            // FallbackData as a child of the host node, so its own child nodes become part of the
            // tree.
            FallbackData fallbackData = node.insert(new FallbackData());
            // Each lookup node is bound to one special method slot (Index, Float, Int) and is
            // inserted under fallbackData rather than the host node.
            LookupCallableSlotInMRONode lookupIndex__shared = fallbackData.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Index));
            // Throws NullPointerException with this message if the factory ever returns null; the
            // cache is declared never to hold a default value.
            Objects.requireNonNull(lookupIndex__shared, "Specialization 'doOthers(Node, Object, LazyInteropLibrary, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, PyComplexCheckNode)' cache 'lookupIndex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            fallbackData.lookupIndex_ = lookupIndex__shared;
            LookupCallableSlotInMRONode lookupFloat__shared = fallbackData.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Float));
            Objects.requireNonNull(lookupFloat__shared, "Specialization 'doOthers(Node, Object, LazyInteropLibrary, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, PyComplexCheckNode)' cache 'lookupFloat' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            fallbackData.lookupFloat_ = lookupFloat__shared;
            LookupCallableSlotInMRONode lookupInt__shared = fallbackData.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Int));
            Objects.requireNonNull(lookupInt__shared, "Specialization 'doOthers(Node, Object, LazyInteropLibrary, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, PyComplexCheckNode)' cache 'lookupInt' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            fallbackData.lookupInt_ = lookupInt__shared;
            // publish the fully initialized cache before it becomes visible to other threads
            VarHandle.storeStoreFence();
            // The cache is stored before the doOthers bit is set, and execute checks the cache for
            // null as well as the bit.
            fallback_cache.set(node, fallbackData);
            this.state_0_.set(node, fallback_state_0_ = fallback_state_0_ | 0b1000000 /* add-active doOthers(Node, Object, LazyInteropLibrary, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, PyComplexCheckNode) */ );
            // The locally created lookup nodes are passed directly instead of being read back from
            // fallbackData.
            return PyNumberCheckNode.doOthers(fallbackData, value, fallback_interopLibrary_, fallback_getClassNode_, lookupIndex__shared, lookupFloat__shared, lookupInt__shared, fallback_checkComplex_);
        }

        /**
         * Returns false because this object is not placed in the tree itself; all of its state
         * lives in the host node it receives.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

        /**
         * Static handles to FallbackData's two int state fields; the constructor carves bit ranges
         * out of them for the inlined helper nodes.
         */
        private static final InlineSupport.StateField FALLBACK__PY_NUMBER_CHECK_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final InlineSupport.StateField FALLBACK__PY_NUMBER_CHECK_NODE_FALLBACK_STATE_1_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_1_");
    }

    /**
     * Stateless variant that runs the same dispatch on every call, without recording which types
     * it has seen.
     */
    @GeneratedBy(PyNumberCheckNode.class)
    @DenyReplace
    private static final class Uncached extends PyNumberCheckNode {

        /**
         * Runs behind a TruffleBoundary, so this dispatch is not compiled into the caller.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public boolean execute(Node node, Object value) {
            // Uses the same type order as the inlined path, so both variants give the same result
            // for a given value.
            if (value instanceof TruffleString) {
                TruffleString value1 = (TruffleString) value;
                return PyNumberCheckNode.doString(value1);
            }
            if (value instanceof Double) {
                double value1 = (double) value;
                return PyNumberCheckNode.doDouble(value1);
            }
            if (value instanceof Integer) {
                int value1 = (int) value;
                return PyNumberCheckNode.doInt(value1);
            }
            if (value instanceof Long) {
                long value1 = (long) value;
                return PyNumberCheckNode.doLong(value1);
            }
            if (value instanceof Boolean) {
                boolean value1 = (boolean) value;
                return PyNumberCheckNode.doBoolean(value1);
            }
            if (value instanceof PNone) {
                PNone value1 = (PNone) value;
                return PyNumberCheckNode.doNone(value1);
            }
            // Every dependency of doOthers is fetched as its uncached form, with one lookup per
            // slot, and the caller's node is passed through.
            return PyNumberCheckNode.doOthers(node, value, LazyInteropLibraryNodeGen.getUncached(), GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Index), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Float), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Int), PyComplexCheckNodeGen.getUncached());
        }

        /**
         * Reported as megamorphic because this variant accepts every type without narrowing.
         */
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Holds everything the doOthers specialization needs, kept out of the host node until the
     * fallback is first used.
     */
    @GeneratedBy(PyNumberCheckNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Backs the interop library's 1 bit and GetClassNode's 17 bits. It is accessed only
         * through the StateField handles built in Inlined.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
        /**
         * Backs the 19 state bits of the inlined PyComplexCheckNode.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_1_;
        /**
         * These reference slots are written and read by name through the ReferenceField handles
         * created in the Inlined constructor.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_interopLibrary__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getClassNode__field1_;
        /**
         * Assigned once in executeAndSpecialize, before the cache is published to the host node.
         */
        @Node.Child LookupCallableSlotInMRONode lookupIndex_;
        @Node.Child LookupCallableSlotInMRONode lookupFloat_;
        @Node.Child LookupCallableSlotInMRONode lookupInt_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_checkComplex__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_checkComplex__field2_;

        /**
         * Fields start at zero or null; executeAndSpecialize fills the lookups after inserting
         * this node.
         */
        FallbackData() {
        }

        @Override
        public NodeCost getCost() {
            // This node only stores data and adds no behavior of its own, so it reports no cost.
            return NodeCost.NONE;
        }

        /**
         * Supplies a Lookup with private access to this class, which StateField.create and
         * ReferenceField.create need to reach its private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
