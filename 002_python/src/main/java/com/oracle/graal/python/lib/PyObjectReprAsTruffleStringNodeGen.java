/*
 * Computes an object's repr as a TruffleString by calling PyObjectReprAsTruffleStringNode.repr
 * with two helpers: one produces the repr object, and the other casts that result to a
 * TruffleString. The same path exists in three forms. The cached node keeps the helpers' state in
 * its own int and child fields. The inlined form reaches equivalent storage through field
 * accessors supplied by a host node. A single shared uncached instance uses the helpers' uncached
 * forms. The 31-bit state is split so the repr helper owns bits 0–22 and the cast helper owns bits
 * 23–30.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;

@GeneratedBy(PyObjectReprAsTruffleStringNode.class)
public final class PyObjectReprAsTruffleStringNodeGen extends PyObjectReprAsTruffleStringNode {

    /**
     * Gives access to the `state` int below; each static helper is handed a sub-range of it
     * through subUpdater.
     */
    private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state");
    /**
     * The repr helper gets 23 bits starting at bit 0 plus the five reprNodeField slots. It is
     * static and shared, so it finds per-instance data through whichever node is passed as
     * inliningTarget.
     */
    private static final PyObjectReprAsObjectNode INLINED_REPR_NODE_ = PyObjectReprAsObjectNodeGen.inline(InlineTarget.create(PyObjectReprAsObjectNode.class, STATE_UPDATER.subUpdater(0, 23), ReferenceField.create(MethodHandles.lookup(), "reprNodeField1", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNodeField2", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNodeField3", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNodeField4", Node.class), ReferenceField.create(MethodHandles.lookup(), "reprNodeField5", Node.class)));
    /**
     * The cast helper takes the 8 bits from bit 23 onward, so the ranges don't overlap: 23 + 8 =
     * 31, the width that inline() demands of a host.
     */
    private static final CastToTruffleStringNode INLINED_CAST_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_UPDATER.subUpdater(23, 8), ReferenceField.create(MethodHandles.lookup(), "castField1", Node.class), ReferenceField.create(MethodHandles.lookup(), "castField2", Node.class), ReferenceField.create(MethodHandles.lookup(), "castField3", Node.class)));
    /**
     * The one instance handed out by getUncached.
     */
    private static final PyObjectReprAsTruffleStringNodeGen.Uncached UNCACHED = new PyObjectReprAsTruffleStringNodeGen.Uncached();

    /**
     * Holds the specialization bits of both helpers and is written only through STATE_UPDATER;
     * CompilationFinal lets compiled code treat each value it reads as a constant.
     */
    @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state;
    /**
     * These slots are found by their string names in the static initializers, so renaming a field
     * breaks those lookups.
     */
    @Child @UnsafeAccessedField private Node reprNodeField1;
    @Child @UnsafeAccessedField private Node reprNodeField2;
    @Child @UnsafeAccessedField private Node reprNodeField3;
    @Child @UnsafeAccessedField private Node reprNodeField4;
    @Child @UnsafeAccessedField private Node reprNodeField5;
    /**
     * Child storage for the cast helper, separate from the repr helper's five slots.
     */
    @Child @UnsafeAccessedField private Node castField1;
    @Child @UnsafeAccessedField private Node castField2;
    @Child @UnsafeAccessedField private Node castField3;

    private PyObjectReprAsTruffleStringNodeGen() {
    }

    @Override
    public TruffleString execute(Frame frame, Node inliningTarget, Object obj) {
        // Passing `this` as the inlining target makes the shared helpers read and write this
        // instance's fields. The frame must be null or a VirtualFrame because of the cast.
        return PyObjectReprAsTruffleStringNode.repr((VirtualFrame) frame, this, obj, INLINED_REPR_NODE_, INLINED_CAST_);
    }

    @Override
    public NodeCost getCost() {
        // Reports MONOMORPHIC whatever bits are set in state.
        return NodeCost.MONOMORPHIC;
    }

    @NeverDefault
    public static PyObjectReprAsTruffleStringNode create() {
        // Each call yields a new node whose state starts at zero, so nothing is shared between
        // call sites.
        return new PyObjectReprAsTruffleStringNodeGen();
    }

    @NeverDefault
    public static PyObjectReprAsTruffleStringNode getUncached() {
        return PyObjectReprAsTruffleStringNodeGen.UNCACHED;
    }

    /**
     * A host must supply a 31-bit state field and eight Node references in this order: five for
     * the repr helper, then three for the cast helper. Inlined reads them by index 0 to 8.
     */
    @NeverDefault
    public static PyObjectReprAsTruffleStringNode inline(@RequiredFields({@RequiredField(bits = 31, value = StateField.class),
            @RequiredField(type = Node.class, value = ReferenceField.class),
            @RequiredField(type = Node.class, value = ReferenceField.class),
            @RequiredField(type = Node.class, value = ReferenceField.class),
            @RequiredField(type = Node.class, value = ReferenceField.class),
            @RequiredField(type = Node.class, value = ReferenceField.class),
            @RequiredField(type = Node.class, value = ReferenceField.class),
            @RequiredField(type = Node.class, value = ReferenceField.class),
            @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
        return new PyObjectReprAsTruffleStringNodeGen.Inlined(target);
    }

    @GeneratedBy(PyObjectReprAsTruffleStringNode.class)
    @DenyReplace
    private static final class Inlined extends PyObjectReprAsTruffleStringNode {

        /**
         * Accessors into the host node's fields; this object holds no per-call data of its own.
         */
        private final StateField state;
        private final ReferenceField<Node> reprNodeField1;
        private final ReferenceField<Node> reprNodeField2;
        private final ReferenceField<Node> reprNodeField3;
        private final ReferenceField<Node> reprNodeField4;
        private final ReferenceField<Node> reprNodeField5;
        private final ReferenceField<Node> castField1;
        private final ReferenceField<Node> castField2;
        private final ReferenceField<Node> castField3;
        private final PyObjectReprAsObjectNode reprNode;
        private final CastToTruffleStringNode cast;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectReprAsTruffleStringNode.class);
            // Index 0 is the host's state; the references follow at indices 1 through 8.
            this.state = target.getState(0, 31);
            this.reprNodeField1 = target.getReference(1, Node.class);
            this.reprNodeField2 = target.getReference(2, Node.class);
            this.reprNodeField3 = target.getReference(3, Node.class);
            this.reprNodeField4 = target.getReference(4, Node.class);
            this.reprNodeField5 = target.getReference(5, Node.class);
            this.castField1 = target.getReference(6, Node.class);
            this.castField2 = target.getReference(7, Node.class);
            this.castField3 = target.getReference(8, Node.class);
            // Splits the host state the same way as the cached form, so bit layouts match in both
            // forms. The helpers are built once per Inlined rather than on each call.
            this.reprNode = PyObjectReprAsObjectNodeGen.inline(InlineTarget.create(PyObjectReprAsObjectNode.class, state.subUpdater(0, 23), reprNodeField1, reprNodeField2, reprNodeField3, reprNodeField4, reprNodeField5));
            this.cast = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, state.subUpdater(23, 8), castField1, castField2, castField3));
        }

        @Override
        public TruffleString execute(Frame frame, Node inliningTarget, Object obj) {
            // Checks, with assertions enabled, that inliningTarget actually holds these fields.
            // The state appears twice because each helper's group begins with it.
            assert InlineSupport.validate(inliningTarget, state, reprNodeField1, reprNodeField2, reprNodeField3, reprNodeField4, reprNodeField5, state, castField1, castField2, castField3);

            // Uses the caller's inliningTarget, not this, since the state lives in the host.
            return PyObjectReprAsTruffleStringNode.repr((VirtualFrame) frame, inliningTarget, obj, reprNode, cast);
        }

        @Override
        public boolean isAdoptable() {
            // Has no fields of its own to attach, so it can't be adopted into a tree.
            return false;
        }
    }

    @GeneratedBy(PyObjectReprAsTruffleStringNode.class)
    @DenyReplace
    private static final class Uncached extends PyObjectReprAsTruffleStringNode {

        @Override
        public TruffleString execute(Frame frame, Node inliningTarget, Object obj) {
            // Any compiled code that reaches this path is invalidated and drops back to the
            // interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();

            // The uncached helpers keep no state, so every call does full dispatch on obj.
            return PyObjectReprAsTruffleStringNode.repr((VirtualFrame) frame, inliningTarget, obj, PyObjectReprAsObjectNode.getUncached(), CastToTruffleStringNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // MEGAMORPHIC reflects that no specialization is recorded.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Shared by all callers, so it must never get a parent.
            return false;
        }
    }
}
