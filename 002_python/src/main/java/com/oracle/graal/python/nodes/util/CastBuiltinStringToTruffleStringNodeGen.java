/*
 * Converts a value to a TruffleString, accepting either a TruffleString or a PString. A
 * TruffleString goes to doTruffleString, a materialized PString to doPStringMaterialized, and any
 * other PString to doPStringGeneric together with a materialize node. Every other value raises
 * UnsupportedSpecializationException. Inlined keeps its bookkeeping in fields owned by the
 * caller's node and enables each case only after first seeing it, while the shared Uncached
 * instance tests every case on each call.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

@GeneratedBy(CastBuiltinStringToTruffleStringNode.class)
public final class CastBuiltinStringToTruffleStringNodeGen {

    /**
     * One shared instance serves every caller, which works because Uncached has no fields and
     * picks its case from the argument alone.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static CastBuiltinStringToTruffleStringNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must supply its fields in the order the constructor reads them: a 6-bit state
     * field at index 0, then two Node reference fields at indexes 1 and 2.
     */
    @NeverDefault
    public static CastBuiltinStringToTruffleStringNode inline(@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(CastBuiltinStringToTruffleStringNode.class)
    @DenyReplace
    private static final class Inlined extends CastBuiltinStringToTruffleStringNode {

        /**
         * The low three bits mark the enabled cases: 0b1 doTruffleString, 0b10
         * doPStringMaterialized, 0b100 doPStringGeneric; bits 3 to 5 are lent to the materialize
         * node.
         */
        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> pStringGeneric_materializeNode__field1_;
        private final InlineSupport.ReferenceField<Node> pStringGeneric_materializeNode__field2_;
        private final StringNodes.StringMaterializeNode pStringGeneric_materializeNode_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(CastBuiltinStringToTruffleStringNode.class);
            this.state_0_ = target.getState(0, 6);
            this.pStringGeneric_materializeNode__field1_ = target.getReference(1, Node.class);
            this.pStringGeneric_materializeNode__field2_ = target.getReference(2, Node.class);
            // subUpdater(3, 3) hands the nested node bits 3 to 5, so its state never overlaps the
            // three activation bits kept here, and it shares the two reference fields.
            this.pStringGeneric_materializeNode_ = StringNodesFactory.StringMaterializeNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class, state_0_.subUpdater(3, 3), pStringGeneric_materializeNode__field1_, pStringGeneric_materializeNode__field2_));
        }

        @Override
        public TruffleString execute(Node inliningTarget, Object obj) throws CannotCastException {
            // State is read from inliningTarget rather than from this object, so the argument must
            // be the node that owns the fields given to inline.
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b111) != 0 /* is-active doTruffleString || doPStringMaterialized || doPStringGeneric */) {
                if ((state_0 & 0b1) != 0 /* is-active doTruffleString */ && obj instanceof TruffleString) {
                    TruffleString truffleString = (TruffleString) obj;
                    return doTruffleString(truffleString);
                }
                if ((state_0 & 0b110) != 0 /* is-active doPStringMaterialized || doPStringGeneric */ && obj instanceof PString) {
                    PString pString = (PString) obj;
                    // Example: with state 0b010 and a PString that is not materialized, bit 0b100
                    // is clear, so control drops to the slow path below, which sets that bit and
                    // leaves state 0b110.
                    if ((state_0 & 0b10) != 0 /* is-active doPStringMaterialized */ && pString.isMaterialized()) {
                        return doPStringMaterialized(pString);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doPStringGeneric */ && !pString.isMaterialized()) {
                        assert InlineSupport.validate(inliningTarget, state_0_, pStringGeneric_materializeNode__field1_, pStringGeneric_materializeNode__field2_);
                        return doPStringGeneric(inliningTarget, pString, pStringGeneric_materializeNode_);
                    }
                }
            }
            // Invalidating compiled code here means the next compilation sees the bit that the
            // slow path is about to set.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, obj);
        }

        /**
         * Bits are only ever added, never cleared, so once a case is enabled the fast path keeps
         * accepting it.
         */
        private TruffleString executeAndSpecialize(Node inliningTarget, Object obj) {
            int state_0 = state_0_.get(inliningTarget);
            if (obj instanceof TruffleString) {
                TruffleString truffleString = (TruffleString) obj;
                state_0 = state_0 | 0b1 /* add-active doTruffleString */;
                state_0_.set(inliningTarget, state_0);
                return doTruffleString(truffleString);
            }
            if (obj instanceof PString) {
                PString pString = (PString) obj;
                if (pString.isMaterialized()) {
                    state_0 = state_0 | 0b10 /* add-active doPStringMaterialized */;
                    state_0_.set(inliningTarget, state_0);
                    return doPStringMaterialized(pString);
                }
                if (!pString.isMaterialized()) {
                    state_0 = state_0 | 0b100 /* add-active doPStringGeneric */;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, pStringGeneric_materializeNode__field1_, pStringGeneric_materializeNode__field2_);
                    return doPStringGeneric(inliningTarget, pString, pStringGeneric_materializeNode_);
                }
            }
            // Reached for any value that is neither a TruffleString nor a PString, null included,
            // since instanceof is false for null.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, obj});
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(CastBuiltinStringToTruffleStringNode.class)
    @DenyReplace
    private static final class Uncached extends CastBuiltinStringToTruffleStringNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public TruffleString execute(Node inliningTarget, Object obj) throws CannotCastException {
            if (obj instanceof TruffleString) {
                TruffleString truffleString = (TruffleString) obj;
                return doTruffleString(truffleString);
            }
            if (obj instanceof PString) {
                PString pString = (PString) obj;
                if (pString.isMaterialized()) {
                    return doPStringMaterialized(pString);
                }
                if (!pString.isMaterialized()) {
                    // With no fields to hold a cached child, the generic case borrows the uncached
                    // materialize node.
                    return doPStringGeneric(inliningTarget, pString, StringNodesFactory.StringMaterializeNodeGen.getUncached());
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, obj});
        }

        @Override
        public NodeCost getCost() {
            // Reports MEGAMORPHIC because every case is checked on every call instead of a learned
            // subset.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
