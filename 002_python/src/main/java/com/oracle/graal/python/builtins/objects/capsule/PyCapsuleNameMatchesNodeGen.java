/*
 * Implements PyCapsuleNameMatchesNode.execute with three specializations: common for a PNone
 * paired with a null b, ts for two TruffleStrings, and fallback for every other pair. Inlined
 * keeps a 3-bit state and three cached helper nodes in fields of the host node given as
 * inliningTarget. Its execute tries each active specialization and otherwise calls
 * executeAndSpecialize, which sets the matching bit, creates the helpers and runs the case.
 * Uncached runs through the same three cases in the same order on every call, using uncached
 * helpers. The EqualNode slot is shared by ts and fallback, so whichever of them activates first
 * creates it and the other reuses it.
 */
package com.oracle.graal.python.builtins.objects.capsule;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyCapsuleNameMatchesNode.class)
public final class PyCapsuleNameMatchesNodeGen {

    /**
     * One stateless instance is enough, so getUncached always returns this same object.
     */
    private static final PyCapsuleNameMatchesNodeGen.Uncached UNCACHED = new PyCapsuleNameMatchesNodeGen.Uncached();

    /**
     * Resolved once and then used to create the dispatched library for the fallback in Inlined and
     * to get the uncached library in Uncached.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @NeverDefault
    public static PyCapsuleNameMatchesNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply, in this order, a 3-bit state field followed by three Node reference
     * fields. The Inlined constructor reads them by index 0 to 3, in that same order, as state,
     * equalNode, fromCharPtrNode and libNode.
     */
    @NeverDefault
    public static PyCapsuleNameMatchesNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new PyCapsuleNameMatchesNodeGen.Inlined(target);
    }

    @GeneratedBy(PyCapsuleNameMatchesNode.class)
    @DenyReplace
    private static final class Inlined extends PyCapsuleNameMatchesNode {

        /**
         * Bit 0b1 marks common as active, 0b10 marks ts and 0b100 marks fallback. For example, a
         * call with (PNone, null) followed by a call with two TruffleStrings leaves the state at
         * 0b011.
         */
        private final InlineSupport.StateField stateBits;
        /**
         * Shared by ts and fallback; it is written only while it is still null, so it is created
         * at most once per host.
         */
        private final InlineSupport.ReferenceField<TruffleString.EqualNode> equalNode;
        private final InlineSupport.ReferenceField<CExtNodes.FromCharPointerNode> fromCharPtrNode;
        private final InlineSupport.ReferenceField<InteropLibrary> libNode;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyCapsuleNameMatchesNode.class);
            stateBits = target.getState(0, 3);
            equalNode = target.getReference(1, TruffleString.EqualNode.class);
            fromCharPtrNode = target.getReference(2, CExtNodes.FromCharPointerNode.class);
            libNode = target.getReference(3, InteropLibrary.class);
        }

        @Override
        public boolean execute(Node inliningTarget, Object a, Object b) {
            // The state is read once per call, and each branch tests its own bit in this value.
            int state_0 = stateBits.get(inliningTarget);
            /**
             * {@link PyCapsuleNameMatchesNode#common}
             */
            if (state_0 != 0 && (state_0 & 0b1) != 0 /* is-set common(PNone, Object) */) {
                if (a instanceof PNone) {
                    PNone cast_0 = (PNone) a;
                    if (b == null) {
                        return PyCapsuleNameMatchesNode.common(cast_0, b);
                    }
                }
            }
            /**
             * {@link PyCapsuleNameMatchesNode#ts}
             */
            if (state_0 != 0 && (state_0 & 0b10) != 0 /* is-set ts(TruffleString, TruffleString, EqualNode) */) {
                if (a instanceof TruffleString) {
                    TruffleString cast_1 = (TruffleString) a;
                    if (b instanceof TruffleString) {
                        TruffleString cast_2 = (TruffleString) b;
                        TruffleString.EqualNode ts_equalNode__ = this.equalNode.get(inliningTarget);
                        // A specialization is used only when its cached node can already be seen;
                        // otherwise the call drops through to specialization.
                        if (ts_equalNode__ != null) {
                            return ts(cast_1, cast_2, ts_equalNode__);
                        }
                    }
                }
            }
            /**
             * {@link PyCapsuleNameMatchesNode#fallback}
             */
            if (state_0 != 0 && (state_0 & 0b100) != 0 /* is-set fallback(Object, Object, FromCharPointerNode, InteropLibrary, EqualNode) */) {
                {
                    CExtNodes.FromCharPointerNode fallback_fromCharPtr__ = this.fromCharPtrNode.get(inliningTarget);
                    if (fallback_fromCharPtr__ != null) {
                        InteropLibrary fallback_lib__ = this.libNode.get(inliningTarget);
                        if (fallback_lib__ != null) {
                            TruffleString.EqualNode fallback_equalNode__ = this.equalNode.get(inliningTarget);
                            if (fallback_equalNode__ != null) {
                                // The fallback runs only if the guard confirms the inputs do not
                                // belong to an earlier specialization that has not been activated
                                // yet.
                                if (fallbackGuard_(state_0, inliningTarget, a, b)) {
                                    return fallback(a, b, fallback_fromCharPtr__, fallback_lib__, fallback_equalNode__);
                                }
                            }
                        }
                    }
                }
            }
            // No active specialization accepted the inputs, so the state is about to change;
            // compiled code that relies on the old state is invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, a, b);
        }

        /**
         * Tests the cases in the same order as execute, so a pair that fits common or ts never
         * reaches fallback. Each branch adds its bit to the state and runs its case on this call.
         */
        private boolean executeAndSpecialize(Node inliningTarget, Object a, Object b) {
            int state_0 = stateBits.get(inliningTarget);
            {
                if (a instanceof PNone) {
                    PNone cast_0 = (PNone) a;
                    if (b == null) {
                        state_0 = state_0 | 0b1 /* add-active common(PNone, Object) */;
                        stateBits.set(inliningTarget, state_0);
                        return PyCapsuleNameMatchesNode.common(cast_0, b);
                    }
                }
                if (a instanceof TruffleString) {
                    TruffleString cast_1 = (TruffleString) a;
                    if (b instanceof TruffleString) {
                        TruffleString cast_2 = (TruffleString) b;
                        // Reuses the EqualNode that fallback may already have stored, and creates
                        // one through inliningTarget.insert only when the slot is empty.
                        TruffleString.EqualNode ts_equalNode__shared = this.equalNode.get(inliningTarget);
                        TruffleString.EqualNode ts_equalNode__;
                        if (ts_equalNode__shared != null) {
                            ts_equalNode__ = ts_equalNode__shared;
                        } else {
                            ts_equalNode__ = (TruffleString.EqualNode) inliningTarget.insert(TruffleString.EqualNode.create());
                            if (ts_equalNode__ == null) {
                                throw new IllegalStateException("Specialization 'ts(TruffleString, TruffleString, EqualNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The slot is filled only if it is still empty, with a fence before the
                        // write so that the node is fully visible before it is published.
                        if ((equalNode.get(inliningTarget)) == null) {
                            VarHandle.storeStoreFence();
                            equalNode.set(inliningTarget, ts_equalNode__);
                        }
                        state_0 = state_0 | 0b10 /* add-active ts(TruffleString, TruffleString, EqualNode) */;
                        stateBits.set(inliningTarget, state_0);
                        return ts(cast_1, cast_2, ts_equalNode__);
                    }
                }
                {
                    // Each helper is inserted under the host node, checked for null, fenced and
                    // stored. The InteropLibrary is created as a dispatched library with a limit
                    // of 1.
                    CExtNodes.FromCharPointerNode fallback_fromCharPtr__ = (CExtNodes.FromCharPointerNode) inliningTarget.insert((CExtNodesFactory.FromCharPointerNodeGen.create()));
                    Objects.requireNonNull(fallback_fromCharPtr__, "Specialization 'fallback(Object, Object, FromCharPointerNode, InteropLibrary, EqualNode)' cache 'fromCharPtr' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value " + "or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    fromCharPtrNode.set(inliningTarget, fallback_fromCharPtr__);
                    InteropLibrary fallback_lib__ = (InteropLibrary) inliningTarget.insert((INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(fallback_lib__, "Specialization 'fallback(Object, Object, FromCharPointerNode, InteropLibrary, EqualNode)' cache 'lib' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value " + "or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    libNode.set(inliningTarget, fallback_lib__);
                    TruffleString.EqualNode fallback_equalNode__shared = this.equalNode.get(inliningTarget);
                    TruffleString.EqualNode fallback_equalNode__;
                    if (fallback_equalNode__shared != null) {
                        fallback_equalNode__ = fallback_equalNode__shared;
                    } else {
                        fallback_equalNode__ = (TruffleString.EqualNode) inliningTarget.insert(TruffleString.EqualNode.create());
                        if (fallback_equalNode__ == null) {
                            throw new IllegalStateException("Specialization 'fallback(Object, Object, FromCharPointerNode, InteropLibrary, EqualNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if ((equalNode.get(inliningTarget)) == null) {
                        VarHandle.storeStoreFence();
                        equalNode.set(inliningTarget, fallback_equalNode__);
                    }
                    // After this bit is set, execute serves later fallback inputs directly, as
                    // long as fallbackGuard_ lets them through.
                    state_0 = state_0 | 0b100 /* add-active fallback(Object, Object, FromCharPointerNode, InteropLibrary, EqualNode) */;
                    stateBits.set(inliningTarget, state_0);
                    return fallback(a, b, fallback_fromCharPtr__, fallback_lib__, fallback_equalNode__);
                }
            }
        }

        /**
         * Returns false for inputs that fit an inactive earlier specialization, so that execute
         * activates that specialization instead of handing the inputs to fallback. For example,
         * with the state 0b100 and two TruffleStrings, the ts bit is clear and the guard returns
         * false. The call then reaches executeAndSpecialize, which sets the state to 0b110.
         */
        private static boolean fallbackGuard_(int state, Node inliningTarget, Object a, Object b) {
            if ((state & 0b1) == 0 /* is-not-active common(PNone, Object) */) {
                if ((a instanceof PNone) && (b == null)) {
                    return false;
                }
            }
            if ((state & 0b10) == 0 /* is-not-active ts(TruffleString, TruffleString, EqualNode) */) {
                if ((a instanceof TruffleString) && (b instanceof TruffleString)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Keeps no state and picks a case from the input types on every call, which is why getCost
     * reports MEGAMORPHIC.
     */
    @GeneratedBy(PyCapsuleNameMatchesNode.class)
    @DenyReplace
    private static final class Uncached extends PyCapsuleNameMatchesNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public boolean execute(Node inliningTarget, Object a, Object b) {
            {
                if (a instanceof PNone) {
                    PNone cast_0 = (PNone) a;
                    if (b == null) {
                        return common(cast_0, b);
                    }
                }
                if (a instanceof TruffleString) {
                    TruffleString cast_1 = (TruffleString) a;
                    if (b instanceof TruffleString) {
                        TruffleString cast_2 = (TruffleString) b;
                        TruffleString.EqualNode ts_equalNode__ = TruffleString.EqualNode.getUncached();
                        return ts(cast_1, cast_2, ts_equalNode__);
                    }
                }
                {
                    // Fallback takes uncached helpers on each call rather than keeping cached
                    // nodes.
                    CExtNodes.FromCharPointerNode fallback_fromCharPtr__ = CExtNodesFactory.FromCharPointerNodeGen.getUncached();
                    InteropLibrary fallback_lib__ = INTEROP_LIBRARY_.getUncached();
                    TruffleString.EqualNode fallback_equalNode__ = TruffleString.EqualNode.getUncached();
                    return fallback(a, b, fallback_fromCharPtr__, fallback_lib__, fallback_equalNode__);
                }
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
