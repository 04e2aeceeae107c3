/*
 * Converts a Python object to a Java int. Boxed Integer values take a direct path. Everything else
 * takes a general path that uses an inlined long-with-overflow conversion and a lazily created
 * raise node. All of these share one 9-bit state field of the host: bits 0 and 1 mark the int and
 * object paths, bits 2 to 7 belong to the long conversion, and bit 8 belongs to the raise node. On
 * a miss, `execute` drops to the interpreter, and `executeAndSpecialize` sets the path bit before
 * running that path.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PyLongAsIntNode.class)
@SuppressWarnings("unused")
public final class PyLongAsIntNodeGen {

    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyLongAsIntNode getUncached() {
        return UNCACHED;
    }

    @NeverDefault
    public static PyLongAsIntNode inline(@RequiredFields({@RequiredField(bits = 9, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyLongAsIntNode.class)
    @DenyReplace
    private static final class Inlined extends PyLongAsIntNode {

        private final StateField state_;
        /**
         * Reference slot 1 of the target, handed to the inlined long conversion.
         */
        private final ReferenceField<Node> pyLongAsLongAndOverflow_pyLongAsLongAndOverflowNode_overflowState__field1_;
        /**
         * Reference slot 2 of the target, handed to the inlined raise node.
         */
        private final ReferenceField<Node> raiseNode__field1_;
        private final PyLongAsLongAndOverflowNode pyLongAsLongAndOverflow;
        private final PRaiseNode.Lazy raiseNode;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyLongAsIntNode.class);
            this.state_ = target.getState(0, 9);
            this.pyLongAsLongAndOverflow_pyLongAsLongAndOverflowNode_overflowState__field1_ = target.getReference(1, Node.class);
            this.raiseNode__field1_ = target.getReference(2, Node.class);
            // Bits 2 to 7 (six bits) go to the long conversion, clear of path bits 0 and 1.
            this.pyLongAsLongAndOverflow = PyLongAsLongAndOverflowNodeGen.inline(InlineTarget.create(PyLongAsLongAndOverflowNode.class, state_.subUpdater(2, 6), pyLongAsLongAndOverflow_pyLongAsLongAndOverflowNode_overflowState__field1_));
            // Bit 8, the last of the nine, goes to the lazy raise node.
            this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, state_.subUpdater(8, 1), raiseNode__field1_));
        }

        @Override
        public int execute(Frame frame, Node inliningTarget, Object object) {
            int state_0_ = state_.get(inliningTarget);
            // Mask 0b11 tests both path bits at once, so a state with neither bit set goes
            // straight to specializing.
            if ((state_0_ & 0b11) != 0 /* is-active doInt(int), doObject(VirtualFrame, Node, Object, PyLongAsLongAndOverflowNode, Lazy) */) {
                if ((state_0_ & 0b1) != 0 /* is-active doInt(int) */ && object instanceof Integer) {
                    int objectCast0_ = (int) (int) object;
                    return PyLongAsIntNode.doInt(objectCast0_);
                }
                // The object path has no type guard, so once bit 1 is set it handles any value,
                // including an Integer when bit 0 is clear.
                if ((state_0_ & 0b10) != 0 /* is-active doObject(VirtualFrame, Node, Object, PyLongAsLongAndOverflowNode, Lazy) */) {
                    // When assertions are enabled, this checks that `inliningTarget` really owns
                    // the state field and both reference fields.
                    assert InlineSupport.validate(inliningTarget, state_, pyLongAsLongAndOverflow_pyLongAsLongAndOverflowNode_overflowState__field1_, state_, raiseNode__field1_);
                    return PyLongAsIntNode.doObject((VirtualFrame) frame, inliningTarget, object, pyLongAsLongAndOverflow, raiseNode);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, object);
        }

        private int executeAndSpecialize(Frame frame, Node inliningTarget, Object object) {
            int state_0_ = state_.get(inliningTarget);
            // An Integer sets bit 0. Anything else, null included, sets bit 1 and takes the object
            // path.
            if (object instanceof Integer) {
                int objectCast0_ = (int) (int) object;
                state_0_ = state_0_ | 0b1 /* add-active doInt(int) */;
                state_.set(inliningTarget, state_0_);
                return PyLongAsIntNode.doInt(objectCast0_);
            } else {
                state_0_ = state_0_ | 0b10 /* add-active doObject(VirtualFrame, Node, Object, PyLongAsLongAndOverflowNode, Lazy) */;
                state_.set(inliningTarget, state_0_);
                assert InlineSupport.validate(inliningTarget, state_, pyLongAsLongAndOverflow_pyLongAsLongAndOverflowNode_overflowState__field1_, state_, raiseNode__field1_);
                return PyLongAsIntNode.doObject((VirtualFrame) frame, inliningTarget, object, pyLongAsLongAndOverflow, raiseNode);
            }
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyLongAsIntNode.class)
    @DenyReplace
    private static final class Uncached extends PyLongAsIntNode {

        @Override
        public int execute(Frame frame, Node inliningTarget, Object object) {
            // Invalidates any compiled caller, so this body runs only in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (object instanceof Integer) {
                int objectCast0_ = (int) (int) object;
                return PyLongAsIntNode.doInt(objectCast0_);
            }
            // Non-Integer values use the uncached long conversion and raise node. Nothing is
            // stored, so there is no state to keep.
            return PyLongAsIntNode.doObject((VirtualFrame) frame, inliningTarget, object, PyLongAsLongAndOverflowNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Returning false keeps this shared instance out of any node tree.
            return false;
        }
    }
}
