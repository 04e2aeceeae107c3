/*
 * Dispatches the abstract execute of PyUnicodeCheckExactNode to its doString or doGeneric
 * specialization, in two forms: an inlined node whose state bits live in a field owned by the
 * caller, and a shared uncached singleton. The inlined form records in a 22-bit state which
 * specializations it has seen and takes a fast path on later calls. When no recorded case fits, it
 * calls executeAndSpecialize to set a new bit. Its doGeneric path uses an IsBuiltinObjectProfile
 * that is inlined into the upper 20 bits of the same state.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

@GeneratedBy(PyUnicodeCheckExactNode.class)
public final class PyUnicodeCheckExactNodeGen {

    /**
     * One shared instance keeps no per-call state, so it serves every caller of getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyUnicodeCheckExactNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must supply a 22-bit state field and one Node reference field, which is exactly
     * what the Inlined constructor claims from it.
     */
    @NeverDefault
    public static PyUnicodeCheckExactNode inline(
            @RequiredField(bits = 22, value = StateField.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyUnicodeCheckExactNode.class)
    @DenyReplace
    private static final class Inlined extends PyUnicodeCheckExactNode {

        private final StateField stateField;
        private final ReferenceField<Node> isBuiltinProfileField;
        private final IsBuiltinObjectProfile isBuiltinProfile;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyUnicodeCheckExactNode.class);
            // Claims bits 0 through 21 of the caller's state; bit 0 marks doString active and bit
            // 1 marks doGeneric active.
            this.stateField = target.getState(0, 22);
            this.isBuiltinProfileField = target.getReference(1, Node.class);
            // The profile gets bits 2 to 21 of this node's state through subUpdater(2, 20) and
            // uses reference slot 1 for its storage, so both share one state word without
            // overlapping.
            this.isBuiltinProfile = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class, stateField.subUpdater(2, 20), isBuiltinProfileField));
        }

        @Override
        public boolean execute(Node inliningTarget, Object object) {
            int state = stateField.get(inliningTarget);
            // Zero in both low bits means no specialization has run yet, so the first call always
            // goes through executeAndSpecialize.
            if ((state & 0b11) != 0 /* is-active doString(TruffleString) || doGeneric(Node, Object, IsBuiltinObjectProfile) */) {
                // The instanceof test is repeated because the bit only says doString has been seen
                // before, not that this argument is a TruffleString.
                if ((state & 0b1) != 0 /* is-active doString(TruffleString) */ && object instanceof TruffleString) {
                    TruffleString objectCast = (TruffleString) object;
                    return doString(objectCast);
                }
                if ((state & 0b10) != 0 /* is-active doGeneric(Node, Object, IsBuiltinObjectProfile) */) {
                    assert InlineSupport.validate(inliningTarget, stateField, isBuiltinProfileField);
                    return doGeneric(inliningTarget, object, isBuiltinProfile);
                }
            }
            // Compiled code was built for the old state bits; invalidating it before they change
            // forces recompilation that includes the new case.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, object);
        }

        private boolean executeAndSpecialize(Node inliningTarget, Object object) {
            int state = stateField.get(inliningTarget);
            // A TruffleString picks doString and anything else picks doGeneric; the chosen bit is
            // OR-ed in, so bits set earlier stay set.
            if (object instanceof TruffleString) {
                TruffleString objectCast = (TruffleString) object;
                state = state | 0b1 /* add-active doString(TruffleString) */;
                stateField.set(inliningTarget, state);
                return doString(objectCast);
            } else {
                state = state | 0b10 /* add-active doGeneric(Node, Object, IsBuiltinObjectProfile) */;
                stateField.set(inliningTarget, state);
                assert InlineSupport.validate(inliningTarget, stateField, isBuiltinProfileField);
                return doGeneric(inliningTarget, object, isBuiltinProfile);
            }
        }

        /**
         * Inlined nodes live in fields of their caller and are never adopted as children into a
         * tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(PyUnicodeCheckExactNode.class)
    @DenyReplace
    private static final class Uncached extends PyUnicodeCheckExactNode {

        /**
         * The boundary keeps this path out of partial evaluation; it decides afresh on each call
         * and passes the uncached profile to doGeneric.
         */
        @TruffleBoundary
        @Override
        public boolean execute(Node inliningTarget, Object object) {
            if (object instanceof TruffleString) {
                TruffleString objectCast = (TruffleString) object;
                return doString(objectCast);
            } else {
                return doGeneric(inliningTarget, object, IsBuiltinObjectProfile.getUncached());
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
