/*
 * Supplies inlined and uncached forms of chaining one exception onto another as its context.
 * Neither form specializes on its own; both pass the exception and the context to chain together
 * with a SetContextNode. The inlined form's SetContextNode keeps its state in the host's fields,
 * while the uncached form uses the shared uncached SetContextNode.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PyErrChainExceptions.class)
public final class PyErrChainExceptionsNodeGen {

    private static final Uncached UNCACHED = new Uncached();

    @GeneratedBy(PyErrChainExceptions.class)
    @DenyReplace
    private static final class Inlined extends PyErrChainExceptions {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> setContextNode_field1_;
        private final ExceptionNodes.SetContextNode setContextNode;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyErrChainExceptions.class);
            // The whole 4-bit state word is handed to the inlined SetContextNode through
            // subUpdater(0, 4), so that node owns every bit as well as the reference slot at index
            // 1.
            this.state_0_ = target.getState(0, 4);
            this.setContextNode_field1_ = target.getReference(1, Node.class);
            this.setContextNode = ExceptionNodesFactory.SetContextNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetContextNode.class, state_0_.subUpdater(0, 4), setContextNode_field1_));
        }

        /**
         * Only asserts that inliningTarget matches the bound fields and then chains; no state is
         * read here.
         */
        @Override
        void execute(Node inliningTarget, Object excObj, Object context) {
            assert InlineSupport.validate(inliningTarget, state_0_, setContextNode_field1_);

            chain(inliningTarget, excObj, context, setContextNode);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyErrChainExceptions.class)
    @DenyReplace
    private static final class Uncached extends PyErrChainExceptions {
        /**
         * TruffleBoundary keeps this call out of compiled code, since it relies on the uncached
         * SetContextNode.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        void execute(Node inliningTarget, Object excObj, Object context) {

            chain(inliningTarget, excObj, context, ExceptionNodesFactory.SetContextNodeGen.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }
    }

    /**
     * The host must declare a 4-bit state field and one Node reference field, in that order.
     */
    @NeverDefault
    public static PyErrChainExceptions inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @NeverDefault
    public static PyErrChainExceptions getUncached() {
        return UNCACHED;
    }
}
