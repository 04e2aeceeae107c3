/*
 * Runs the exit step of a with or async with block through one exit specialization, which receives
 * an inlined PyObjectIsTrueNode and a PRaiseNode child. Bit 0b1 of state_0_ marks that
 * specialization as ready. The inlined node stores its state in higher bits of the same int and in
 * five reference fields. The first call goes through executeAndSpecialize, which creates
 * raiseNode_ and sets the bit, and later calls go straight to exit. A shared Uncached instance
 * calls exit with uncached nodes.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ExitAWithNode.class)
@SuppressWarnings("unused")
public final class ExitAWithNodeGen extends ExitAWithNode {

    private static final InlineSupport.StateField STATE_0_ExitAWithNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The inlined truth-test node uses bits 1 through 19 and 20 through 23 of state_0_, together
     * with isTrueNode__field2_ to isTrueNode__field6_. Bit 0 is left for this node's flag.
     */
    private static final PyObjectIsTrueNode INLINED_IS_TRUE_NODE = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_ExitAWithNode_UPDATER.subUpdater(1, 19), STATE_0_ExitAWithNode_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field6_", Node.class)));
    private static final Uncached UNCACHED = new Uncached();

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object isTrueNode__field2_;
    @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field3_;
    @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field4_;
    @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field5_;
    @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field6_;
    @Child private PRaiseNode raiseNode_;

    private ExitAWithNodeGen() {
    }

    @Override
    public int execute(Frame frame, int stackTop, boolean isAsyncWith) {
        int state_0 = state_0_;
        // Besides the state bit, raiseNode_ must also be non-null, because the fast path passes it
        // straight to exit.
        if ((state_0 & 0b1) != 0 /* is-active */) {
            PRaiseNode raiseNodeValue = raiseNode_;
            if (raiseNodeValue != null) {
                Node inliningTarget = this;
                return exit((VirtualFrame) frame, stackTop, isAsyncWith, inliningTarget, INLINED_IS_TRUE_NODE, raiseNodeValue);
            }
        }
        // Reached only before the first specialization, and invalidates compiled code before the
        // state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, stackTop, isAsyncWith);
    }

    private int executeAndSpecialize(Frame frame, int stackTop, boolean isAsyncWith) {
        int state_0 = state_0_;
        Node inliningTarget = null;
        inliningTarget = this;
        // PRaiseNode.create() must not yield null. requireNonNull fails with an explanatory
        // message if it does, because null is what marks the child as not yet created.
        PRaiseNode raiseNodeValue__ = (PRaiseNode) this.insert((PRaiseNode.create()));
        Objects.requireNonNull(raiseNodeValue__, "Specialization 'exit(VirtualFrame, int, boolean, Node, PyObjectIsTrueNode, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // Orders the child's construction before the field write, so a reader that sees raiseNode_
        // as non-null sees an initialized node.
        VarHandle.storeStoreFence();
        raiseNode_ = raiseNodeValue__;
        // The bit is set only after raiseNode_ is stored, matching the fast path's checks of the
        // bit and then the field.
        state_0 = state_0 | 0b1 /* add-active exit(VirtualFrame, int, boolean, Node, PyObjectIsTrueNode, PRaiseNode) */;
        state_0_ = state_0;

        return exit((VirtualFrame) frame, stackTop, isAsyncWith, inliningTarget, INLINED_IS_TRUE_NODE, raiseNodeValue__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Only bit 0 matters here. Bits used by the inlined node are masked off, and with a single
        // specialization the node is either uninitialized or monomorphic.
        if ((state_0 & 0x1) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static ExitAWithNode create() {
        return new ExitAWithNodeGen();
    }

    @NeverDefault
    public static ExitAWithNode getUncached() {
        return UNCACHED;
    }

    @DenyReplace
    @GeneratedBy(ExitAWithNode.class)
    private static final class Uncached extends ExitAWithNode {

        @Override
        public int execute(Frame frame, int stackTop, boolean isAsyncWith) {
            // Invalidates any compiled code that reaches this call, so exit with uncached nodes
            // runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return exit((VirtualFrame) frame, stackTop, isAsyncWith, this, PyObjectIsTrueNode.getUncached(), PRaiseNode.getUncached());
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
