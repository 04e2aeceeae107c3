/*
 * Provides two implementations of PyTupleCheckExactNode. Uncached is a singleton that calls the
 * uncached profile behind a TruffleBoundary. Inlined owns no node state: the profile's state lives
 * in 20 bits of a host node's state field plus one Node reference field, both supplied through the
 * InlineTarget. Callers of Inlined must pass that same host as inliningTarget on each execute.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PyTupleCheckExactNode.class)
public final class PyTupleCheckExactNodeGen {

    private static final PyTupleCheckExactNodeGen.Uncached UNCACHED = new PyTupleCheckExactNodeGen.Uncached();

    @NeverDefault
    public static PyTupleCheckExactNode getUncached() {
        return UNCACHED;
    }

    @NeverDefault
    public static PyTupleCheckExactNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 20) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new PyTupleCheckExactNodeGen.Inlined(target);
    }

    @GeneratedBy(PyTupleCheckExactNode.class)
    @DenyReplace
    private static final class Inlined extends PyTupleCheckExactNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> isBuiltin__field1_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile isBuiltin_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyTupleCheckExactNode.class);
            // All 20 bits go to the profile at the next step, because this node has a single
            // specialization and needs no flag bits of its own.
            this.state_0_ = target.getState(0, 20);
            this.isBuiltin__field1_ = target.getReference(1, Node.class);
            this.isBuiltin_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, state_0_.subUpdater(0, 20), isBuiltin__field1_));
        }

        @Override
        public boolean execute(Node inliningTarget, Object obj) {
            // Checks, when assertions are on, that inliningTarget is the host owning these fields,
            // since reading another node's state would give wrong profile data.
            assert InlineSupport.validate(inliningTarget, state_0_, isBuiltin__field1_);
            return doGeneric(inliningTarget, obj, isBuiltin_);
        }

        /**
         * Returns false because the node's data is in the host, so it is not adopted into the tree
         * as a child.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(PyTupleCheckExactNode.class)
    @DenyReplace
    private static final class Uncached extends PyTupleCheckExactNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public boolean execute(Node inliningTarget, Object obj) {
            return doGeneric(inliningTarget, obj, BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reports MEGAMORPHIC because this variant keeps no profile and handles every input
            // through the uncached path.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
