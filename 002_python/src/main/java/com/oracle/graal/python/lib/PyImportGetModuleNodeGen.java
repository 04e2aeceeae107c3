/*
 * Provides the inlined form of PyImportGetModule, which keeps no per-call-site fields of its own.
 * Its 4-bit state word and two reference slots live in the caller's node and are reached through
 * inliningTarget. The first execute finds bit 0 clear, leaves compiled code and runs
 * executeAndSpecialize, which inserts a DictBuiltins GetItemNode under inliningTarget, stores it,
 * sets bit 0 and runs doGeneric. Later calls find bit 0 set and the stored node, and go straight
 * to doGeneric with the profile and lazy raise node that share the state word.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.dict.DictBuiltins.GetItemNode;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyImportGetModule.class)
public final class PyImportGetModuleNodeGen {

    /**
     * target must supply a state field of at least 4 bits and two Node reference fields, which the
     * constructor reads as indexes 0, 1 and 2.
     */
    @NeverDefault
    public static PyImportGetModule inline(
                    @RequiredField(value = StateField.class, bits = 4) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyImportGetModule.class)
    @DenyReplace
    private static final class Inlined extends PyImportGetModule {

        /**
         * Bit 0 marks doGeneric as active, bits 1–2 belong to noSysModulesProfile_ and bit 3 to
         * raise_; for example, 0b1001 means specialized with raise_'s one bit set.
         */
        private final StateField state_0_;
        private final ReferenceField<GetItemNode> getDictItemNode_;
        private final ReferenceField<Node> raise__field1_;
        private final InlinedConditionProfile noSysModulesProfile_;
        private final Lazy raise_;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyImportGetModule.class);
            this.state_0_ = target.getState(0, 4);
            this.getDictItemNode_ = target.getReference(1, GetItemNode.class);
            this.raise__field1_ = target.getReference(2, Node.class);
            // subUpdater(1, 2) confines the profile to bits 1 and 2, so it cannot overwrite the
            // specialization flag in bit 0.
            this.noSysModulesProfile_ = InlinedConditionProfile.inline(InlineTarget.create(com.oracle.truffle.api.profiles.InlinedConditionProfile.class, state_0_.subUpdater(1, 2)));
            // The lazy raise node takes bit 3 and its own slot raise__field1_ (index 2), so 1 + 2
            // + 1 uses exactly the 4 requested bits.
            this.raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(com.oracle.graal.python.nodes.PRaiseNode.Lazy.class, state_0_.subUpdater(3, 1), raise__field1_));
        }

        @Override
        public Object execute(VirtualFrame frameValue, Node inliningTarget, Object nameValue) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b1) != 0 /* is-state_0 doGeneric(VirtualFrame, Node, Object, Node, InlinedConditionProfile, GetItemNode, Lazy) */) {
                GetItemNode getDictItemNode__ = (this.getDictItemNode_.get(inliningTarget));
                // A state word with bit 0 set but no stored GetItemNode falls through to
                // specialization rather than passing null to doGeneric.
                if (getDictItemNode__ != null) {
                    Node inliningTarget__ = inliningTarget;
                    assert InlineSupport.validate(inliningTarget, state_0_, state_0_, new InlinableField[]{raise__field1_});
                    return doGeneric(frameValue, inliningTarget, nameValue, inliningTarget__, noSysModulesProfile_, getDictItemNode__, raise_);
                }
            }
            // Specializing changes state that compiled code relied on, so that code is invalidated
            // first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, nameValue);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object nameValue) {
            int state_0 = state_0_.get(inliningTarget);
            Node inliningTarget__ = null;
            inliningTarget__ = inliningTarget;
            // Each entry here creates a new GetItemNode and adopts it as a child of
            // inliningTarget, not of this object.
            GetItemNode getDictItemNode__ = (GetItemNode) ((GetItemNode) inliningTarget.insert((DictBuiltinsFactory.GetItemNodeFactory.create())));
            Objects.requireNonNull(getDictItemNode__, "Specialization 'doGeneric(VirtualFrame, Node, Object, Node, InlinedConditionProfile, GetItemNode, Lazy)' cache 'getDictItemNode' " +
                            "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the writes that built the node before the store that publishes it
            // in its slot.
            VarHandle.storeStoreFence();
            this.getDictItemNode_.set(inliningTarget, getDictItemNode__);
            // OR-ing keeps bits 1–3 intact; a word of 0 on the first call becomes 0b1.
            state_0 = state_0 | 0b1 /* add-state_0 doGeneric(VirtualFrame, Node, Object, Node, InlinedConditionProfile, GetItemNode, Lazy) */;
            state_0_.set(inliningTarget, state_0);
            assert InlineSupport.validate(inliningTarget, state_0_, state_0_, new InlinableField[]{raise__field1_});
            return doGeneric(frameValue, inliningTarget, nameValue, inliningTarget__, noSysModulesProfile_, getDictItemNode__, raise_);
        }

        /**
         * Returns false so this object is never adopted into a node tree; its cached child is
         * inserted under inliningTarget instead.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
