/*
 * Evaluates PyObjectTypeCheck.doGeneric on two arguments using a class lookup node, a same-type
 * node and a subtype node. Three forms exist. The cached node keeps a 24-bit state word and its
 * child slots in its own fields. The inlined form keeps the same layout in fields of a host node.
 * The stateless uncached form uses the uncached sub-nodes. In the two stateful forms, bit 0 marks
 * the single specialization as active, bits 1-17 belong to the class lookup node and bits 18-23 to
 * the same-type node. The subtype node is created and stored on the first call, before the bit is
 * set.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyObjectTypeCheck.class)
public final class PyObjectTypeCheckNodeGen extends PyObjectTypeCheck {

    /**
     * Describes this class's own state_0_ field. The two static inlined nodes below are carved out
     * of it, so they act on the state of whichever instance is passed to them.
     */
    private static final InlineSupport.StateField STATE_0_PyObjectTypeCheck_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Static, and so shared by every instance, but stateless by itself. Execution passes this as
     * the node, so the class lookup uses bits 1-17 and getClassNode__field1_ of the current
     * instance.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                    InlineSupport.InlineTarget.create(GetClassNode.class,
                                    PyObjectTypeCheckNodeGen.STATE_0_PyObjectTypeCheck_UPDATER.subUpdater(1, 17),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
    /**
     * The same sharing scheme applies to the same-type node. Its 6 bits start at bit 18, right
     * after the class lookup's range, which brings the layout to 24 bits.
     */
    private static final TypeNodes.IsSameTypeNode INLINED_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(
                    InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                                    PyObjectTypeCheckNodeGen.STATE_0_PyObjectTypeCheck_UPDATER.subUpdater(18, 6),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSameTypeNode__field1_", Node.class)));
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Holds bit 0 for the specialization along with the nested nodes' bits. Because the field is
     * compilation-final, any change made after compilation relies on the invalidation done in
     * execute.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node isSameTypeNode__field1_;
    /**
     * Set once, on the first call; null means the node is not yet specialized.
     */
    @Child private IsSubtypeNode isSubtypeNode_;

    private PyObjectTypeCheckNodeGen() {
    }

    @Override
    public boolean execute(Node arg0Value, Object arg1Value, Object arg2Value) {
        // Both the bit and a non-null subtype node are required. arg0Value plays no part on this
        // path because this node itself provides the storage.
        int state_0 = PyObjectTypeCheckNodeGen.this.state_0_;
        if ((state_0 & 0b1) != 0 /* is-active doGeneric(Node, Object, Object, GetClassNode, IsSameTypeNode, IsSubtypeNode) */) {
            {
                IsSubtypeNode isSubtypeNode__ = this.isSubtypeNode_;
                if (isSubtypeNode__ != null) {
                    return PyObjectTypeCheck.doGeneric(this, arg1Value, arg2Value, INLINED_GET_CLASS_NODE_, INLINED_IS_SAME_TYPE_NODE_, isSubtypeNode__);
                }
            }
        }
        // The first call, or a call that finds the slot still empty, leaves compiled code and
        // specializes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
    }

    private boolean executeAndSpecialize(Node arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = PyObjectTypeCheckNodeGen.this.state_0_;
        // Inserting adopts the new node as a child. A null result is rejected at once, because
        // execute treats a null slot as uninitialized and could not tell the two apart.
        IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) this.insert((IsSubtypeNode.create()));
        Objects.requireNonNull(isSubtypeNode__, "Specialization 'doGeneric(Node, Object, Object, GetClassNode, IsSameTypeNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                        + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence keeps the child's construction ahead of its publication, so a reader that sees
        // the field non-null sees a complete node. The state bit is written only afterwards.
        VarHandle.storeStoreFence();
        this.isSubtypeNode_ = isSubtypeNode__;
        state_0 = state_0 | 0b1 /* add-active doGeneric(Node, Object, Object, GetClassNode, IsSameTypeNode, IsSubtypeNode) */;
        PyObjectTypeCheckNodeGen.this.state_0_ = state_0;
        return PyObjectTypeCheck.doGeneric(this, arg1Value, arg2Value, INLINED_GET_CLASS_NODE_, INLINED_IS_SAME_TYPE_NODE_, isSubtypeNode__);
    }

    /**
     * Reports uninitialized until the first call and monomorphic after it, as there is only one
     * specialization.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = PyObjectTypeCheckNodeGen.this.state_0_;
        if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(Node, Object, Object, GetClassNode, IsSameTypeNode, IsSubtypeNode) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static PyObjectTypeCheck create() {
        return new PyObjectTypeCheckNodeGen();
    }

    @NeverDefault
    public static PyObjectTypeCheck getUncached() {
        return UNCACHED;
    }

    /**
     * The host must provide 24 state bits and three Node reference slots. The slots come in order:
     * the class lookup node's child, the same-type node's child, then the subtype node.
     */
    @NeverDefault
    public static PyObjectTypeCheck inline(
                    @InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 24) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyObjectTypeCheck.class)
    @DenyReplace
    private static final class Inlined extends PyObjectTypeCheck {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> getClassNode__field1_;
        private final InlineSupport.ReferenceField<Node> isSameTypeNode__field1_;
        private final InlineSupport.ReferenceField<IsSubtypeNode> isSubtypeNode_;
        private final GetClassNode getClassNode_;
        private final TypeNodes.IsSameTypeNode isSameTypeNode_;

        /**
         * Unlike the cached form, the nested nodes are built per instance here from the host's
         * slots. They use the same bit ranges, 1-17 and 18-23, of the host's state.
         */
        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            super();
            assert inlineTarget.getTargetClass().isAssignableFrom(PyObjectTypeCheck.class);
            this.state_0_ = inlineTarget.getState(0, 24);
            this.getClassNode__field1_ = inlineTarget.getReference(1, Node.class);
            this.isSameTypeNode__field1_ = inlineTarget.getReference(2, Node.class);
            this.isSubtypeNode_ = inlineTarget.getReference(3, IsSubtypeNode.class);
            this.getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state_0_.subUpdater(1, 17), getClassNode__field1_));
            this.isSameTypeNode_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, state_0_.subUpdater(18, 6), isSameTypeNode__field1_));
        }

        @Override
        public boolean execute(Node arg0Value, Object arg1Value, Object arg2Value) {
            // Here arg0Value is the host that holds every field, so arg0Value, not this, is passed
            // to doGeneric and to the field accessors.
            int state_0 = this.state_0_.get(arg0Value);
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(Node, Object, Object, GetClassNode, IsSameTypeNode, IsSubtypeNode) */) {
                IsSubtypeNode isSubtypeNode__ = this.isSubtypeNode_.get(arg0Value);
                if (isSubtypeNode__ != null) {
                    // Assertion check that arg0Value really carries the fields this inlined node
                    // was built for.
                    assert InlineSupport.validate(arg0Value, state_0_, getClassNode__field1_, state_0_, isSameTypeNode__field1_);
                    return PyObjectTypeCheck.doGeneric(arg0Value, arg1Value, arg2Value, getClassNode_, isSameTypeNode_, isSubtypeNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private boolean executeAndSpecialize(Node arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = this.state_0_.get(arg0Value);
            // The subtype node is inserted under the host, because this inlined node cannot act as
            // a parent itself.
            IsSubtypeNode isSubtypeNode__ = arg0Value.insert((IsSubtypeNode.create()));
            Objects.requireNonNull(isSubtypeNode__, "Specialization 'doGeneric(Node, Object, Object, GetClassNode, IsSameTypeNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isSubtypeNode_.set(arg0Value, isSubtypeNode__);
            state_0 = state_0 | 0b1 /* add-active doGeneric(Node, Object, Object, GetClassNode, IsSameTypeNode, IsSubtypeNode) */;
            this.state_0_.set(arg0Value, state_0);
            assert InlineSupport.validate(arg0Value, state_0_, getClassNode__field1_, state_0_, isSameTypeNode__field1_);
            return PyObjectTypeCheck.doGeneric(arg0Value, arg1Value, arg2Value, getClassNode_, isSameTypeNode_, isSubtypeNode__);
        }

        /**
         * Never adopted, since it has no fields of its own to run on and works only through the
         * host given on each call.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyObjectTypeCheck.class)
    @DenyReplace
    private static final class Uncached extends PyObjectTypeCheck {

        /**
         * Each call uses the uncached sub-nodes and no state. The boundary keeps this call out of
         * partial evaluation.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public boolean execute(Node arg0Value, Object arg1Value, Object arg2Value) {
            return PyObjectTypeCheck.doGeneric(arg0Value, arg1Value, arg2Value, GetClassNode.getUncached(), TypeNodesFactory.IsSameTypeNodeGen.getUncached(), IsSubtypeNode.getUncached());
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
