/*
 * Provides two implementations of PyTupleCheckNode. Uncached is a singleton that tests each call
 * directly with uncached helpers. Inlined keeps two specialization bits and the inlined
 * GetClassNode's state in a host node's 19-bit state field, plus two reference fields, one for
 * GetClassNode and one for a lazily inserted IsSubtypeNode. Its execute reads the bits from the
 * host; a miss drops to the interpreter, and executeAndSpecialize sets the needed bit and stores
 * any child.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyTupleCheckNode.class)
public final class PyTupleCheckNodeGen {

    private static final PyTupleCheckNodeGen.Uncached UNCACHED = new PyTupleCheckNodeGen.Uncached();

    @NeverDefault
    public static PyTupleCheckNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must provide a 19-bit state field, then a Node reference for GetClassNode, then a
     * reference that will hold the IsSubtypeNode.
     */
    @NeverDefault
    public static PyTupleCheckNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 19) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new PyTupleCheckNodeGen.Inlined(target);
    }

    @GeneratedBy(PyTupleCheckNode.class)
    @DenyReplace
    private static final class Inlined extends PyTupleCheckNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> generic_getClassNode__field1_;
        private final InlineSupport.ReferenceField<IsSubtypeNode> generic_isSubtypeNode_;
        private final GetClassNode generic_getClassNode_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyTupleCheckNode.class);
            // Bit 0 marks doManaged and bit 1 marks doGeneric. Bits 2 to 18 (17 bits, 2 + 17 = 19)
            // go to the inlined GetClassNode.
            this.state_0_ = target.getState(0, 19);
            this.generic_getClassNode__field1_ = target.getReference(1, Node.class);
            this.generic_isSubtypeNode_ = target.getReference(2, IsSubtypeNode.class);
            this.generic_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state_0_.subUpdater(2, 17), generic_getClassNode__field1_));
        }

        @Override
        public boolean execute(Node inliningTarget, Object obj) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b11) != 0 /* is-active doManaged(PTuple) || doGeneric(Node, Object, GetClassNode, IsSubtypeNode) */) {
                // Both branches may be active at once. With only bit 1 set (0b10), a PTuple skips
                // this check and goes to doGeneric, which still returns true through the subtype
                // test.
                if ((state_0 & 0b1) != 0 /* is-active doManaged(PTuple) */ && obj instanceof PTuple) {
                    PTuple objectCast0 = (PTuple) obj;
                    return doManaged(objectCast0);
                }
                if ((state_0 & 0b10) != 0 /* is-active doGeneric(Node, Object, GetClassNode, IsSubtypeNode) */) {
                    IsSubtypeNode isSubtypeNode__ = this.generic_isSubtypeNode_.get(inliningTarget);
                    // Null until executeAndSpecialize stores it, so the code falls back instead of
                    // calling doGeneric with no subtype node.
                    if (isSubtypeNode__ != null) {
                        assert InlineSupport.validate(inliningTarget, state_0_, generic_getClassNode__field1_);
                        return doGeneric(inliningTarget, obj, generic_getClassNode_, isSubtypeNode__);
                    }
                }
            }
            // Invalidates compiled code, because enabling a branch changes what the fast path
            // checks.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, obj);
        }

        private boolean executeAndSpecialize(Node inliningTarget, Object obj) {
            int state_0 = state_0_.get(inliningTarget);
            // Enabling doManaged needs no child, so only the bit is written.
            if (obj instanceof PTuple) {
                PTuple objectCast0 = (PTuple) obj;
                state_0 = state_0 | 0b1 /* add-active doManaged(PTuple) */;
                state_0_.set(inliningTarget, state_0);
                return doManaged(objectCast0);
            } else {
                // The node is inserted through the host, because this inlined node is not
                // adoptable and the host owns the tree.
                IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) inliningTarget.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtypeNode__, "Specialization 'doGeneric(Node, Object, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the child fully built before the reference and then the state bit
                // become visible to the fast path.
                VarHandle.storeStoreFence();
                generic_isSubtypeNode_.set(inliningTarget, isSubtypeNode__);
                state_0 = state_0 | 0b10 /* add-active doGeneric(Node, Object, GetClassNode, IsSubtypeNode) */;
                state_0_.set(inliningTarget, state_0);
                // Checks that the host matches the fields lent to GetClassNode before the inlined
                // node reads them.
                assert InlineSupport.validate(inliningTarget, state_0_, generic_getClassNode__field1_);
                return doGeneric(inliningTarget, obj, generic_getClassNode_, isSubtypeNode__);
            }
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(PyTupleCheckNode.class)
    @DenyReplace
    private static final class Uncached extends PyTupleCheckNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public boolean execute(Node inliningTarget, Object obj) {
            // Tests the type on each call with no cached state, matching the two branches of the
            // Inlined variant.
            if (obj instanceof PTuple) {
                PTuple objectCast0 = (PTuple) obj;
                return doManaged(objectCast0);
            } else {
                // Uses the uncached class lookup and subtype check, so it works even when
                // inliningTarget is null.
                return doGeneric(inliningTarget, obj, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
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
