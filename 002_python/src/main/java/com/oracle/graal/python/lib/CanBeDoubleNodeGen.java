/*
 * Gives a yes/no answer for a value. For Double, Integer, Long, Boolean, TruffleString and
 * PythonBuiltinClassType it uses one of six static checks on CanBeDoubleNode, picked by the
 * value's Java type. Any other value goes to doGeneric, which receives an interop library, lookups
 * of the Float and Index special-method slots, and a class lookup. There are two forms. Inlined
 * keeps a 7-bit state and a FallbackData reference in fields that belong to the caller's node.
 * Uncached tests the same types in the same order on every call and keeps no state. In Inlined,
 * execute runs only paths whose bits are already set; otherwise it calls executeAndSpecialize,
 * which sets the bit for the matching type and, for the generic path, first builds and publishes
 * FallbackData.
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

@GeneratedBy(CanBeDoubleNode.class)
public final class CanBeDoubleNodeGen {

    /**
     * Updater for FallbackData.fallbackState. Inlined's constructor gives bit 0 to the inlined
     * LazyInteropLibrary and a 17-bit slice starting at bit 1 to the inlined GetClassNode.
     */
    private static final InlineSupport.StateField FALLBACK_STATE_UPDATER = InlineSupport.StateField.create(FallbackData.lookup(), "fallbackState");


    /**
     * A single stateless instance that every caller of getUncached shares.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Returns an uncached version of {@link CanBeDoubleNode}.
     */
    @NeverDefault
    public static CanBeDoubleNode getUncached() {
        return UNCACHED;
    }

    /**
     * Returns an inlinable version of {@link CanBeDoubleNode}.
     *
     * @param target the inline target providing the state and reference fields
     * @see InlineSupport.RequiredField
     * @see NeverDefault
     */
    @NeverDefault
    public static CanBeDoubleNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        // The target must supply a 7-bit state field, one bit per path, and one Node reference
        // field, which later holds FallbackData.
        return new Inlined(target);
    }

    @GeneratedBy(CanBeDoubleNode.class)
    @DenyReplace
    private static final class Inlined extends CanBeDoubleNode {


        /**
         * Bits from low to high: Double, Integer, Long, Boolean, String, PBCT, Generic.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Stays null until the generic path is first taken, and is set before the Generic bit.
         */
        private final InlineSupport.ReferenceField<FallbackData> fallbackCache;
        /**
         * Both inlined helpers keep their state and child nodes in FallbackData, so they can only
         * work once that holder has been published.
         */
        private final LazyInteropLibrary fallbackLazyInteropLibrary;
        private final GetClassNode fallbackGetClassNode;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            assert inlineTarget.getTargetClass().isAssignableFrom(CanBeDoubleNode.class);
            this.state_0_ = inlineTarget.getState(0 /* index */, 7 /* bits */);
            this.fallbackCache = inlineTarget.getReference(1, FallbackData.class);
            this.fallbackLazyInteropLibrary = LazyInteropLibraryNodeGen.inline( InlineSupport.InlineTarget.create(LazyInteropLibrary.class, CanBeDoubleNodeGen.FALLBACK_STATE_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallbackLazyInteropLibraryField1", Node.class)));
            this.fallbackGetClassNode = GetClassNodeGen.inline( InlineSupport.InlineTarget.create(GetClassNode.class, CanBeDoubleNodeGen.FALLBACK_STATE_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallbackGetClassNodeField1", Node.class)));
        }

        /**
         * Lets the generic path take a value only when no typed path that is not yet active would
         * claim it. Example: with state 0b1000000, an Integer makes this return false because bit
         * 0b10 is clear. The value then goes to respecialization and gains the doInt path instead.
         */
        private boolean fallbackGuard(int state, Node inliningTarget, Object obj) {
            if ((state & 0b1) == 0 /* is-not Double */  && (obj instanceof Double)) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not Integer */  && (obj instanceof Integer)) {
                return false;
            }
            if ((state & 0b100) == 0 /* is-not Long */  && (obj instanceof Long)) {
                return false;
            }
            if ((state & 0b1000) == 0 /* is-not Boolean */  && (obj instanceof Boolean)) {
                return false;
            }
            if ((state & 0b10000) == 0 /* is-not String */  && (obj instanceof TruffleString)) {
                return false;
            }
            if ((state & 0b100000) == 0 /* is-not PBCT */  && (obj instanceof PythonBuiltinClassType)) {
                return false;
            }
            return true;
        }

        @Override
        public boolean execute(Node inliningTarget, Object obj) {
            // The state is read from the caller's node through inliningTarget; this instance holds
            // only the field accessors.
            int state = state_0_.get(inliningTarget);
            // The type tests run in the same order as in executeAndSpecialize, so a value takes
            // the same path in both.
            if (state != 0 /* is-not SpecializeState */) {
                if ((state & 0b1) != 0 /* is-active Double */  && (obj instanceof Double)) {
                    double objCast0 = (double) obj;
                    return CanBeDoubleNode.doDouble(objCast0);
                }
                if ((state & 0b10) != 0 /* is-active Integer */  && (obj instanceof Integer)) {
                    int objCast1 = (int) obj;
                    return CanBeDoubleNode.doInt(objCast1);
                }
                if ((state & 0b100) != 0 /* is-active Long */  && (obj instanceof Long)) {
                    long objCast2 = (long) obj;
                    return CanBeDoubleNode.doLong(objCast2);
                }
                if ((state & 0b1000) != 0 /* is-active Boolean */  && (obj instanceof Boolean)) {
                    boolean objCast3 = (boolean) obj;
                    return CanBeDoubleNode.doBoolean(objCast3);
                }
                if ((state & 0b10000) != 0 /* is-active String */  && (obj instanceof TruffleString)) {
                    TruffleString objCast4 = (TruffleString) obj;
                    return CanBeDoubleNode.doString(objCast4);
                }
                if ((state & 0b100000) != 0 /* is-active PBCT */  && (obj instanceof PythonBuiltinClassType)) {
                    PythonBuiltinClassType objCast5 = (PythonBuiltinClassType) obj;
                    return CanBeDoubleNode.doPBCT(objCast5);
                }
                if ((state & 0b1000000) != 0 /* is-active Generic */ ) {
                    FallbackData s6_ = fallbackCache.get(inliningTarget);
                    // Both a published holder and a passing guard are needed; otherwise the call
                    // falls through to respecialization.
                    if (s6_ != null && fallbackGuard(state, inliningTarget, obj)) {
                        return CanBeDoubleNode.doGeneric(s6_, obj, fallbackLazyInteropLibrary, s6_.lookupFloat, s6_.lookupIndex, fallbackGetClassNode);
                    }
                }
            }
            // No active path fits, so compiled code is dropped and the value is specialized in the
            // interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, obj);
        }

        /**
         * Takes the first type that matches, in a fixed order, adds its bit to the state read on
         * entry and runs that path. Bits set earlier are kept because each call ORs into the
         * current state. A value of none of the six types ends on the generic path.
         */
        private boolean executeAndSpecialize(Node inliningTarget, Object obj) {
            int state = state_0_.get(inliningTarget);
            if (obj instanceof Double) {
                double objCast0 = (double) obj;
                state |= 0b1 /* add-active Double */;
                state_0_.set(inliningTarget, state);
                return CanBeDoubleNode.doDouble(objCast0);
            }
            if (obj instanceof Integer) {
                int objCast1 = (int) obj;
                state |= 0b10 /* add-active Integer */;
                state_0_.set(inliningTarget, state);
                return CanBeDoubleNode.doInt(objCast1);
            }
            if (obj instanceof Long) {
                long objCast2 = (long) obj;
                state |= 0b100 /* add-active Long */;
                state_0_.set(inliningTarget, state);
                return CanBeDoubleNode.doLong(objCast2);
            }
            if (obj instanceof Boolean) {
                boolean objCast3 = (boolean) obj;
                state |= 0b1000 /* add-active Boolean */;
                state_0_.set(inliningTarget, state);
                return CanBeDoubleNode.doBoolean(objCast3);
            }
            if (obj instanceof TruffleString) {
                TruffleString objCast4 = (TruffleString) obj;
                state |= 0b10000 /* add-active String */;
                state_0_.set(inliningTarget, state);
                return CanBeDoubleNode.doString(objCast4);
            }
            if (obj instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType objCast5 = (PythonBuiltinClassType) obj;
                state |= 0b100000 /* add-active PBCT */;
                state_0_.set(inliningTarget, state);
                return CanBeDoubleNode.doPBCT(objCast5);
            }
            {
                // The holder and its two slot lookups, Float and Index, are built before anything
                // can reach them, and each lookup must be non-null.
                FallbackData s6_ = inliningTarget.insert(new FallbackData());
                LookupCallableSlotInMRONode lookupFloat__ = (s6_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Float))));
                Objects.requireNonNull(lookupFloat__,"Specialization 'doGeneric(Node, Object, LazyInteropLibrary, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, GetClassNode)' cache 'lookupFloat' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.lookupFloat = lookupFloat__;
                LookupCallableSlotInMRONode lookupIndex__ = (s6_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Index))));
                Objects.requireNonNull(lookupIndex__,"Specialization 'doGeneric(Node, Object, LazyInteropLibrary, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, GetClassNode)' cache 'lookupIndex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.lookupIndex = lookupIndex__;
                // The fence orders the holder's field writes before the store of the reference, so
                // a thread that reads fallbackCache never sees a partly built holder.
                VarHandle.storeStoreFence();
                fallbackCache.set(inliningTarget, s6_);
                state |= 0b1000000 /* add-active Generic */;
                // The Generic bit is set only after fallbackCache holds the holder, which matches
                // the null check that execute still performs.
                state_0_.set(inliningTarget, state);
                return CanBeDoubleNode.doGeneric(s6_, obj, fallbackLazyInteropLibrary, lookupFloat__, lookupIndex__, fallbackGetClassNode);
            }
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(CanBeDoubleNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bit 0 is used by the inlined LazyInteropLibrary and the bits above it by the inlined
         * GetClassNode.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallbackState;
        @Child @InlineSupport.UnsafeAccessedField private Node fallbackLazyInteropLibraryField1;
        @Child LookupCallableSlotInMRONode lookupFloat;
        @Child LookupCallableSlotInMRONode lookupIndex;
        @Child @InlineSupport.UnsafeAccessedField private Node fallbackGetClassNodeField1;

        FallbackData() {
            super();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Lets FALLBACK_STATE_UPDATER and the reference fields built in Inlined reach this class's
         * private fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

    @GeneratedBy(CanBeDoubleNode.class)
    @DenyReplace
    private static final class Uncached extends CanBeDoubleNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public boolean execute(Node inliningTarget, Object obj) {
            if (obj instanceof Double) {
                double objCast0 = (double) obj;
                return CanBeDoubleNode.doDouble(objCast0);
            }
            if (obj instanceof Integer) {
                int objCast1 = (int) obj;
                return CanBeDoubleNode.doInt(objCast1);
            }
            if (obj instanceof Long) {
                long objCast2 = (long) obj;
                return CanBeDoubleNode.doLong(objCast2);
            }
            if (obj instanceof Boolean) {
                boolean objCast3 = (boolean) obj;
                return CanBeDoubleNode.doBoolean(objCast3);
            }
            if (obj instanceof TruffleString) {
                TruffleString objCast4 = (TruffleString) obj;
                return CanBeDoubleNode.doString(objCast4);
            }
            if (obj instanceof PythonBuiltinClassType) {
                PythonBuiltinClassType objCast5 = (PythonBuiltinClassType) obj;
                return CanBeDoubleNode.doPBCT(objCast5);
            }
            // Any value not matched above goes to doGeneric with uncached helpers, and the
            // caller's inliningTarget is passed on unchanged.
            return CanBeDoubleNode.doGeneric(inliningTarget, obj, LazyInteropLibraryNodeGen.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Float), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Index), GetClassNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // MEGAMORPHIC, because every type is handled on each call without specialization.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
