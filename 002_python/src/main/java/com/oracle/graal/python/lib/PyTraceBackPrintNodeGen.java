/*
 * Routes a request to print a traceback, given a module, a file object and a traceback value, to
 * one of two printTraceBack overloads inherited from PyTraceBackPrintNode. One overload takes
 * PTraceback values and gets frame lookup, stacktrace materialization, an object factory and
 * string equality helpers; the other takes any other value and gets a raise node. Bits in state_0_
 * record which of the two has been used. execute takes the fast path when the matching bit is set
 * and its cached children exist; otherwise it drops to the interpreter, and executeAndSpecialize
 * creates the children, sets the bit and makes the call.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.traceback.PTraceback;
import com.oracle.graal.python.builtins.objects.traceback.TracebackBuiltins;
import com.oracle.graal.python.builtins.objects.traceback.TracebackBuiltinsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyTraceBackPrintNode.class)
public final class PyTraceBackPrintNodeGen extends PyTraceBackPrintNode {

    /**
     * Gives field access to state_0_ so that part of this node's state word can be lent to the
     * inlined materialization node below.
     */
    private static final InlineSupport.StateField STATE_0_PyTraceBackPrintNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The inlined materialization node keeps no fields of its own. It uses bits 2 to 5 of
     * state_0_, with bits 0 and 1 left for the specialization flags, and the three Node reference
     * fields named here, so it is shared static state while its data lives in each instance.
     */
    private static final TracebackBuiltins.MaterializeTruffleStacktraceNode INLINED_PRINT_TRACE_BACK0_MATERIALIZE_ST_NODE_ = TracebackBuiltinsFactory.MaterializeTruffleStacktraceNodeGen.inline(InlineSupport.InlineTarget.create(TracebackBuiltins.MaterializeTruffleStacktraceNode.class,
                    STATE_0_PyTraceBackPrintNode_UPDATER.subUpdater(2, 4),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "printTraceBack0_materializeStNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "printTraceBack0_materializeStNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "printTraceBack0_materializeStNode__field3_", Node.class)));

    /**
     * Bit 0 means the PTraceback branch is active and bit 1 means the other-value branch is
     * active. The higher bits belong to the inlined materialization node.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Children of the PTraceback branch stay null until executeAndSpecialize inserts them.
     */
    @Node.Child private TracebackBuiltins.GetTracebackFrameNode printTraceBack0_getTbFrameNode_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node printTraceBack0_materializeStNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node printTraceBack0_materializeStNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node printTraceBack0_materializeStNode__field3_;
    @Node.Child private PythonObjectFactory printTraceBack0_factory_;
    @Node.Child private TruffleString.EqualNode printTraceBack0_equalNode_;
    /**
     * Used only by the branch for values that are not a PTraceback.
     */
    @Node.Child private PRaiseNode printTraceBack1_raiseNode_;

    private PyTraceBackPrintNodeGen() {
    }

    @Override
    public void execute(VirtualFrame frameValue, PythonModule inputTypeValue, Object inputFileValue,
                    Object inputTbValue) {
        int state_0 = state_0_;
        // A state with neither bit set skips both checks and goes straight to specialization.
        if ((state_0 & 0b11) != 0 /* is-active printTraceBack0(...) || printTraceBack1(...) */) {
            if ((state_0 & 0b1) != 0 /* is-active printTraceBack0(VirtualFrame, PythonModule, Object, PTraceback, Node, GetTracebackFrameNode, MaterializeTruffleStacktraceNode, PythonObjectFactory, EqualNode) */ && inputTbValue instanceof PTraceback) {
                PTraceback traceBack0_ = (PTraceback) inputTbValue;
                TracebackBuiltins.GetTracebackFrameNode getTbFrameNode__ = this.printTraceBack0_getTbFrameNode_;
                // The null checks are needed because a child may not be stored yet even when its
                // bit is set, so the code falls back instead of passing null.
                if (getTbFrameNode__ != null) {
                    PythonObjectFactory factory__ = this.printTraceBack0_factory_;
                    if (factory__ != null) {
                        TruffleString.EqualNode equalNode__ = this.printTraceBack0_equalNode_;
                        if (equalNode__ != null) {
                            // The node itself is the inlining target, because the inlined
                            // materialization node reads its fields from this instance.
                            Node inliningTarget = this;
                            printTraceBack(frameValue, inputTypeValue, inputFileValue, traceBack0_, inliningTarget, getTbFrameNode__, INLINED_PRINT_TRACE_BACK0_MATERIALIZE_ST_NODE_, factory__, equalNode__);
                            return;
                        }
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active printTraceBack1(VirtualFrame, PythonModule, Object, Object, PRaiseNode) */) {
                PRaiseNode raiseNode_ = this.printTraceBack1_raiseNode_;
                // The guard excludes PTraceback inputs. With only bit 1 set (0b10), a PTraceback
                // fails here and goes on to specialize, which then sets bit 0 as well.
                if (raiseNode_ != null && !PGuards.isPTraceback(inputTbValue)) {
                    printTraceBack(frameValue, inputTypeValue, inputFileValue, inputTbValue, raiseNode_);
                    return;
                }
            }
        }
        // Invalidates compiled code, because a new branch or newly stored children change what the
        // fast path must check.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frameValue, inputTypeValue, inputFileValue, inputTbValue);
    }

    private void executeAndSpecialize(VirtualFrame frameValue, PythonModule inputTypeValue,
                    Object inputFileValue, Object inputTbValue) {
        int state_0 = state_0_;
        Node inliningTarget = null;
        if (inputTbValue instanceof PTraceback) {
            PTraceback traceBack0_ = (PTraceback) inputTbValue;
            inliningTarget = this;
            // Each child is inserted so it is adopted into this node's tree. A null result fails
            // at once instead of leaving a half-set branch.
            TracebackBuiltins.GetTracebackFrameNode getTbFrameNode__ = (TracebackBuiltins.GetTracebackFrameNode) super.insert((TracebackBuiltins.GetTracebackFrameNode.create()));
            Objects.requireNonNull(getTbFrameNode__, "Specialization 'printTraceBack(VirtualFrame, PythonModule, Object, PTraceback, Node, GetTracebackFrameNode, MaterializeTruffleStacktraceNode, PythonObjectFactory, EqualNode)' cache 'getTbFrameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The store-store fence makes the child fully visible before its reference is
            // published, so another thread reading the field never sees it partly built.
            VarHandle.storeStoreFence();
            this.printTraceBack0_getTbFrameNode_ = getTbFrameNode__;
            PythonObjectFactory factory__ = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
            Objects.requireNonNull(factory__, "Specialization 'printTraceBack(VirtualFrame, PythonModule, Object, PTraceback, Node, GetTracebackFrameNode, MaterializeTruffleStacktraceNode, PythonObjectFactory, EqualNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.printTraceBack0_factory_ = factory__;
            TruffleString.EqualNode equalNode__ = (TruffleString.EqualNode) super.insert((TruffleString.EqualNode.create()));
            Objects.requireNonNull(equalNode__, "Specialization 'printTraceBack(VirtualFrame, PythonModule, Object, PTraceback, Node, GetTracebackFrameNode, MaterializeTruffleStacktraceNode, PythonObjectFactory, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.printTraceBack0_equalNode_ = equalNode__;
            // The state bit is written only after all three children are stored, so a fast path
            // that sees bit 0 set finds them present.
            state_0 |= 0b1 /* add-active printTraceBack0(VirtualFrame, PythonModule, Object, PTraceback, Node, GetTracebackFrameNode, MaterializeTruffleStacktraceNode, PythonObjectFactory, EqualNode) */;
            state_0_ = state_0;
            printTraceBack(frameValue, inputTypeValue, inputFileValue, traceBack0_, inliningTarget, getTbFrameNode__, INLINED_PRINT_TRACE_BACK0_MATERIALIZE_ST_NODE_, factory__, equalNode__);
            return;
        }
        // Reached only for values that are not a PTraceback instance.
        if (!PGuards.isPTraceback(inputTbValue)) {
            PRaiseNode raiseNode_ = (PRaiseNode) super.insert((PRaiseNode.create()));
            Objects.requireNonNull(raiseNode_, "Specialization 'printTraceBack(VirtualFrame, PythonModule, Object, Object, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.printTraceBack1_raiseNode_ = raiseNode_;
            state_0 |= 0b10 /* add-active printTraceBack1(VirtualFrame, PythonModule, Object, Object, PRaiseNode) */;
            state_0_ = state_0;
            printTraceBack(frameValue, inputTypeValue, inputFileValue, inputTbValue, raiseNode_);
            return;
        }
        // Thrown only when neither guard accepts the traceback value; the null array stands for
        // the three inputs, none of which has its own child node.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, inputTypeValue, inputFileValue, inputTbValue);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // No branch used yet means the node has not specialized.
        if ((state_0 & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so a zero result means exactly one branch is
            // active. For 0b10, 0b10 & 0b01 = 0 gives MONOMORPHIC; for 0b11, 0b11 & 0b10 = 0b10
            // gives POLYMORPHIC.
            if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static PyTraceBackPrintNode create() {
        // Each call returns a fresh node with empty state and no children.
        return new PyTraceBackPrintNodeGen();
    }
}
