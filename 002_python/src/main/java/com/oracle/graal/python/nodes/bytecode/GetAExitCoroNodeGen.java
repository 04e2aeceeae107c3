/*
 * Runs GetAExitCoroNode's exit method with the frame and int argument, and returns its int result.
 * exit is supplied with a cached CallQuaternaryMethodNode plus inlined class and traceback nodes.
 * There is one specialization: the first execute drops to executeAndSpecialize, which creates
 * callExit_ and sets bit 0 of state_0_, and later calls reuse that node directly. An Uncached
 * instance calls exit with uncached helpers instead.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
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

@GeneratedBy(GetAExitCoroNode.class)
public final class GetAExitCoroNodeGen extends GetAExitCoroNode {

    /**
     * state_0_ is shared. Bit 0 marks the exit specialization, bits 1 to 17 belong to the inlined
     * GetClassNode, and bits 18 to 22 belong to the GetTracebackNode.
     */
    private static final InlineSupport.StateField STATE_0_GetAExitCoroNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

    private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                    InlineSupport.InlineTarget.create(GetClassNode.class,
                                    STATE_0_GetAExitCoroNode_UPDATER.subUpdater(1, 17),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

    /**
     * The traceback node takes 5 bits starting at bit 18 and two reference fields, which are the
     * two getTracebackNode fields below.
     */
    private static final ExceptionNodes.GetTracebackNode INLINED_GET_TRACEBACK_NODE_ = ExceptionNodesFactory.GetTracebackNodeGen.inline(
                    InlineSupport.InlineTarget.create(ExceptionNodes.GetTracebackNode.class,
                                    STATE_0_GetAExitCoroNode_UPDATER.subUpdater(18, 5),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTracebackNode__field1_", Node.class),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTracebackNode__field2_", Node.class)));

    private static final Uncached UNCACHED = new Uncached();

    /**
     * Written both directly and through the inlined nodes' sub-updaters, so its bits must stay
     * split as laid out above.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private CallQuaternaryMethodNode callExit_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getTracebackNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getTracebackNode__field2_;

    private GetAExitCoroNodeGen() {
    }

    @Override
    public int execute(Frame frameValue, int arg0Value) {
        int state_0 = state_0_;
        // Takes the cached path only when both bit 0 is set and callExit_ is visible, otherwise it
        // specializes.
        if ((state_0 & 0b1) != 0 /* is-state_0 exit(VirtualFrame, int, Node, CallQuaternaryMethodNode, GetClassNode, GetTracebackNode) */) {
            CallQuaternaryMethodNode callExit__ = this.callExit_;
            if (callExit__ != null) {
                Node inliningTarget__ = this;
                return exit((VirtualFrame) frameValue, arg0Value, inliningTarget__, callExit__, INLINED_GET_CLASS_NODE_, INLINED_GET_TRACEBACK_NODE_);
            }
        }
        // Discards compiled code before the state and child fields change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value);
    }

    private int executeAndSpecialize(Frame frameValue, int arg0Value) {
        int state_0 = state_0_;
        Node inliningTarget__ = null;
        inliningTarget__ = this;
        // Inserted as a child of this node so it belongs to the node tree.
        CallQuaternaryMethodNode callExit__ = (this.insert((CallQuaternaryMethodNode.create())));
        Objects.requireNonNull(callExit__, "Specialization 'exit(VirtualFrame, int, Node, CallQuaternaryMethodNode, GetClassNode, GetTracebackNode)' cache 'callExit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // Orders the creation of callExit__ before its publication in callExit_, so a reader that
        // sees the field sees a complete node.
        VarHandle.storeStoreFence();
        this.callExit_ = callExit__;
        // The bit is set after the field is stored, which matches the order in which execute tests
        // them.
        this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 exit(VirtualFrame, int, Node, CallQuaternaryMethodNode, GetClassNode, GetTracebackNode) */;
        return exit((VirtualFrame) frameValue, arg0Value, inliningTarget__, callExit__, INLINED_GET_CLASS_NODE_, INLINED_GET_TRACEBACK_NODE_);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b1) == 0  /* is-not state_0 exit(VirtualFrame, int, Node, CallQuaternaryMethodNode, GetClassNode, GetTracebackNode) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static GetAExitCoroNode create() {
        return new GetAExitCoroNodeGen();
    }

    @NeverDefault
    public static GetAExitCoroNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(GetAExitCoroNode.class)
    @DenyReplace
    private static final class Uncached extends GetAExitCoroNode {

        @Override
        public int execute(Frame frameValue, int arg0Value) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return exit((VirtualFrame) frameValue, arg0Value, this, CallQuaternaryMethodNode.getUncached(), GetClassNode.getUncached(), ExceptionNodesFactory.GetTracebackNodeGen.getUncached());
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
