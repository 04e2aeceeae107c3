/*
 * Implements ExitWithNode as a Truffle node. Each execute call passes the frame, stack top and
 * raise flag to the inherited exit method, together with a call node and three helper nodes. The
 * first call finds bit 0 of state0 clear and drops to the interpreter. executeAndSpecialize then
 * creates and adopts the CallQuaternaryMethodNode, sets the bit and runs exit. Later calls see the
 * bit and the cached child and go straight to exit. The class, traceback and truth-test helpers
 * are shared static instances whose per-node data lives in state0, state1 and the reference fields
 * of this node. A stateless Uncached singleton serves callers that cannot adopt nodes.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.call.special.CallQuaternaryMethodNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

@GeneratedBy(ExitWithNode.class)
@SuppressWarnings("unused")
public final class ExitWithNodeGen extends ExitWithNode {

    /**
     * Both updaters let inlined helpers pack their bits into this node's own int fields. Bit 0 of
     * state0 is kept for the exit specialization, so the helper ranges start at bit 1.
     */
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state0");
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state1");
    /**
     * Bits 1–17 of state0 and getClassNodeField1 hold this helper's data. The static instance
     * itself holds none and reads them through the node passed as inliningTarget.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNodeField1", Node.class)));
    /**
     * Uses state0 bits 18–22 and two child fields, directly after the class-lookup range so the
     * ranges do not overlap.
     */
    private static final ExceptionNodes.GetTracebackNode INLINED_GET_TRACEBACK_NODE = ExceptionNodesFactory.GetTracebackNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetTracebackNode.class, STATE_0_UPDATER.subUpdater(18, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTracebackNodeField1", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTracebackNodeField2", Node.class)));
    /**
     * Spans both int fields: bits 0–18 of state1 and bits 23–26 of state0, plus one Object field
     * and four child fields.
     */
    private static final PyObjectIsTrueNode INLINED_IS_TRUE_NODE = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, STATE_1_UPDATER.subUpdater(0, 19), STATE_0_UPDATER.subUpdater(23, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNodeField2", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNodeField3", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNodeField4", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNodeField5", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNodeField6", Node.class)));

    /**
     * A single instance is shared by every uncached caller, which is possible because Uncached
     * keeps no per-call state.
     */
    private static final ExitWithNodeGen.Uncached UNCACHED = new ExitWithNodeGen.Uncached();

    /**
     * CompilationFinal lets compiled code treat the value as a constant, so execute invalidates
     * compiled code before any change is made to it.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state0;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state1;
    /**
     * Stays null until the first specialization and is only read after bit 0 of state0 is set.
     */
    @Child private CallQuaternaryMethodNode callExit_;
    @Child @InlineSupport.UnsafeAccessedField private Node getClassNodeField1;
    @Child @InlineSupport.UnsafeAccessedField private Node getTracebackNodeField1;
    @Child @InlineSupport.UnsafeAccessedField private Node getTracebackNodeField2;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object isTrueNodeField2;
    @Child @InlineSupport.UnsafeAccessedField private Node isTrueNodeField3;
    @Child @InlineSupport.UnsafeAccessedField private Node isTrueNodeField4;
    @Child @InlineSupport.UnsafeAccessedField private Node isTrueNodeField5;
    @Child @InlineSupport.UnsafeAccessedField private Node isTrueNodeField6;

    private ExitWithNodeGen() {
    }

    @Override
    public int execute(Frame frameValue,
                    int stackTopIn,
                    boolean isRaise) {
        int state0 = ExitWithNodeGen.this.state0;
        // Fast path, taken once exit has been activated.
        if ((state0 & 0b1) != 0 /* is-active exit(VirtualFrame, int, boolean, Node, CallQuaternaryMethodNode, GetClassNode, GetTracebackNode, PyObjectIsTrueNode) */) {
            CallQuaternaryMethodNode callExit__ = this.callExit_;
            // Guards against seeing the state bit before the child field.
            if (callExit__ != null) {
                Node inliningTarget = ExitWithNodeGen.this;
                return exit((VirtualFrame) frameValue, stackTopIn, isRaise, inliningTarget, callExit__, INLINED_GET_CLASS_NODE, INLINED_GET_TRACEBACK_NODE, INLINED_IS_TRUE_NODE);
            }
        }
        // Leaves compiled code and discards it, because specializing rewrites CompilationFinal
        // state that the compiled code assumed constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, stackTopIn, isRaise);
    }

    private int executeAndSpecialize(Frame frameValue, int stackTopIn,
                    boolean isRaise) {
        int state0 = ExitWithNodeGen.this.state0;
        Node inliningTarget = null;
        inliningTarget = ExitWithNodeGen.this;
        // insert adopts the new node as a child of this node, so it is part of the tree before it
        // is used.
        CallQuaternaryMethodNode callExit__ = (CallQuaternaryMethodNode) this.insert(CallQuaternaryMethodNode.create());
        Objects.requireNonNull(callExit__, "Specialization 'exit(VirtualFrame, int, boolean, Node, CallQuaternaryMethodNode, GetClassNode, GetTracebackNode, PyObjectIsTrueNode)' cache 'callExit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // Orders the child's initializing stores before the field write, so a reader that sees
        // callExit_ non-null sees a complete node.
        VarHandle.storeStoreFence();
        this.callExit_ = callExit__;
        // The bit is set only after the child is published.
        state0 = state0 | (0b1 /* add-active exit(VirtualFrame, int, boolean, Node, CallQuaternaryMethodNode, GetClassNode, GetTracebackNode, PyObjectIsTrueNode) */);
        ExitWithNodeGen.this.state0 = state0;
        return exit((VirtualFrame) frameValue, stackTopIn, isRaise, inliningTarget, callExit__, INLINED_GET_CLASS_NODE, INLINED_GET_TRACEBACK_NODE, INLINED_IS_TRUE_NODE);
    }

    @Override
    public NodeCost getCost() {
        int state0 = ExitWithNodeGen.this.state0;
        if ((state0 & 0b1) == 0 /* is-not exit(VirtualFrame, int, boolean, Node, CallQuaternaryMethodNode, GetClassNode, GetTracebackNode, PyObjectIsTrueNode) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static ExitWithNode create() {
        return new ExitWithNodeGen();
    }

    @NeverDefault
    public static ExitWithNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(ExitWithNode.class)
    @DenyReplace
    private static final class Uncached extends ExitWithNode {

        @Override
        public int execute(Frame frameValue,
                        int stackTopIn,
                        boolean isRaise) {
            // Keeps uncached execution out of compiled code. There is no cached state for compiled
            // code to specialize on.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return exit((VirtualFrame) frameValue, stackTopIn, isRaise, this, CallQuaternaryMethodNode.getUncached(), GetClassNode.getUncached(), ExceptionNodesFactory.GetTracebackNodeGen.getUncached(), PyObjectIsTrueNode.getUncached());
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
