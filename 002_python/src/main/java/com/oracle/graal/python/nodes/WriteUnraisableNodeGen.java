/*
 * Forwards an error type, message and traceback to the superclass's static writeUnraisable
 * routine, together with the helper nodes it needs. The field state_0_ is shared: bit 0 marks that
 * the four cached children are ready, and other bit ranges belong to the three inlined helpers.
 * executeInternal takes the fast path when that bit and every child are present. Otherwise it
 * drops to the interpreter, where executeAndSpecialize creates the children, sets the bit and runs
 * the call. A shared Uncached instance does the same work with uncached helpers when the node
 * cannot sit in a tree.
 */
package com.oracle.graal.python.nodes;

import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.ConcatNode;
import com.oracle.truffle.api.strings.TruffleString.CopyToByteArrayNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(WriteUnraisableNode.class)
public final class WriteUnraisableNodeGen extends WriteUnraisableNode {

    /**
     * Gives each inlined helper read and write access to its own bit range of state_0_, through
     * subUpdater(offset, length).
     */
    private static final InlineSupport.StateField STATE_0_WriteUnraisableNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The attribute-lookup helper is static and shared by all instances; it keeps its state in
     * bits 1 to 5 and its children in the ten lookup__field fields of whichever node is passed as
     * inlining target.
     */
    private static final PyObjectLookupAttr INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[]{STATE_0_WriteUnraisableNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)}));
    /**
     * The class-lookup helper uses twelve state bits, 6 through 17, plus one reference field of
     * this node.
     */
    private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_0_WriteUnraisableNode_UPDATER.subUpdater(6, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
    /**
     * The traceback helper uses five state bits, 23 through 27, plus two reference fields; its
     * range must not overlap those of the other helpers.
     */
    private static final ExceptionNodes.GetTracebackNode INLINED_GET_TRACEBACK_NODE_ = ExceptionNodesFactory.GetTracebackNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetTracebackNode.class, new InlineSupport.InlinableField[]{STATE_0_WriteUnraisableNode_UPDATER.subUpdater(23, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTracebackNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTracebackNode__field2_", Node.class)}));

    /**
     * Single instance handed out by getUncached; it holds no per-node state, so it can be shared.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 is set only after all four cached children are stored. Because the field is
     * compilation-final, compiled code treats it as a constant and must be invalidated before it
     * changes.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    // Lookup cache
    @Child @UnsafeAccessedField private Node lookup__field1_;
    @Child @UnsafeAccessedField private Node lookup__field2_;
    @Child @UnsafeAccessedField private Node lookup__field3_;
    @Child @UnsafeAccessedField private Node lookup__field4_;
    @Child @UnsafeAccessedField private Node lookup__field5_;
    @Child @UnsafeAccessedField private Node lookup__field6_;
    @Child @UnsafeAccessedField private Node lookup__field7_;
    @Child @UnsafeAccessedField private Node lookup__field8_;
    @Child @UnsafeAccessedField private Node lookup__field9_;
    @Child @UnsafeAccessedField private Node lookup__field10_;
    /**
     * Stays null until the first execution runs executeAndSpecialize.
     */
    @Child private CallNode callNode_;
    // GetClassNode cache
    @Child @UnsafeAccessedField private Node getClassNode__field1_;
    @Child private PythonObjectFactory factory_;
    // GetTracebackNode cache
    @Child @UnsafeAccessedField private Node getTracebackNode__field1_;
    @Child @UnsafeAccessedField private Node getTracebackNode__field2_;
    @Child private ConcatNode concatNode_;
    @Child private CopyToByteArrayNode copyToByteArrayNode_;

    /**
     * Instances come only from create().
     */
    private WriteUnraisableNodeGen() {
    }

    @Override
    protected void executeInternal(Frame frame, Object errType, TruffleString message, Object traceback) {
        // The state is read once into a local, so that every check below sees the same value.
        int state = state_0_;
        // Besides the flag, each child is checked for null, so the fast path never passes a
        // missing child to writeUnraisable.
        if ((state & 0b1) != 0) {
            CallNode callNodeValue = this.callNode_;
            if (callNodeValue != null) {
                PythonObjectFactory factoryValue = this.factory_;
                if (factoryValue != null) {
                    ConcatNode concatNodeValue = this.concatNode_;
                    if (concatNodeValue != null) {
                        CopyToByteArrayNode copyToByteArrayNodeValue = this.copyToByteArrayNode_;
                        if (copyToByteArrayNodeValue != null) {
                            // The frame must be a VirtualFrame or null, or the cast fails. Passing
                            // this as inlining target lets the static inlined helpers reach this
                            // node's fields.
                            this.writeUnraisable((VirtualFrame) frame, errType, message, traceback, this, INLINED_LOOKUP_, callNodeValue, INLINED_GET_CLASS_NODE_, factoryValue, INLINED_GET_TRACEBACK_NODE_,
                                            concatNodeValue, copyToByteArrayNodeValue);
                            return;
                        }
                    }
                }
            }
        }
        // Any failed check invalidates compiled code and continues in the interpreter, where the
        // children can be created.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frame, errType, message, traceback);
    }

    @SuppressWarnings("static-method")
    private void executeAndSpecialize(Frame frame, Object errType, TruffleString message, Object traceback) {
        int state = state_0_;
        // The inlining target is always this node, so the inlined helpers read their state and
        // children from this instance.
        Node inliningTarget = null;
        inliningTarget = this;
        // insert adopts the new child into this node's tree before it is used.
        CallNode callNodeValue = this.insert(CallNode.create());
        // A null from a cache initializer is treated as a bug and raises NullPointerException with
        // this message, rather than leaving a null child.
        Objects.requireNonNull(callNodeValue, "Specialization 'writeUnraisable(VirtualFrame, Object, TruffleString, Object, Node, PyObjectLookupAttr, CallNode, GetClassNode, PythonObjectFactory, GetTracebackNode, ConcatNode, CopyToByteArrayNode)' " +
                        "cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence makes the child's own fields visible to other threads before the child is
        // published, since another thread may read callNode_ without locking.
        VarHandle.storeStoreFence();
        this.callNode_ = callNodeValue;
        PythonObjectFactory factoryValue = this.insert(PythonObjectFactory.create());
        Objects.requireNonNull(factoryValue, "Specialization 'writeUnraisable(VirtualFrame, Object, TruffleString, Object, Node, PyObjectLookupAttr, CallNode, GetClassNode, PythonObjectFactory, GetTracebackNode, ConcatNode, CopyToByteArrayNode)' " +
                        "cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.factory_ = factoryValue;
        ConcatNode concatNodeValue = this.insert(ConcatNode.create());
        Objects.requireNonNull(concatNodeValue, "Specialization 'writeUnraisable(VirtualFrame, Object, TruffleString, Object, Node, PyObjectLookupAttr, CallNode, GetClassNode, PythonObjectFactory, GetTracebackNode, ConcatNode, CopyToByteArrayNode)' " +
                        "cache 'concatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.concatNode_ = concatNodeValue;
        CopyToByteArrayNode copyToByteArrayNodeValue = this.insert(CopyToByteArrayNode.create());
        Objects.requireNonNull(copyToByteArrayNodeValue, "Specialization 'writeUnraisable(VirtualFrame, Object, TruffleString, Object, Node, PyObjectLookupAttr, CallNode, GetClassNode, PythonObjectFactory, GetTracebackNode, ConcatNode, CopyToByteArrayNode)' " +
                        "cache 'copyToByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.copyToByteArrayNode_ = copyToByteArrayNodeValue;
        // The flag is set only after all four stores, so a thread that sees bit 0 also finds every
        // child stored.
        state |= 0b1;
        state_0_ = state;
        // The first call runs the work directly with the new children instead of dispatching
        // through executeInternal again.
        this.writeUnraisable((VirtualFrame) frame, errType, message, traceback, inliningTarget, INLINED_LOOKUP_, callNodeValue, INLINED_GET_CLASS_NODE_, factoryValue, INLINED_GET_TRACEBACK_NODE_,
                        concatNodeValue, copyToByteArrayNodeValue);
    }

    @Override
    public NodeCost getCost() {
        int state = state_0_;
        if ((state & 0b1) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static WriteUnraisableNode create() {
        return new WriteUnraisableNodeGen();
    }

    @NeverDefault
    public static WriteUnraisableNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(WriteUnraisableNode.class)
    @DenyReplace
    private static final class Uncached extends WriteUnraisableNode {

        @Override
        protected void executeInternal(Frame frame, Object errType, TruffleString message, Object traceback) {
            // Invalidates any compiled code that reaches this call and keeps the uncached path in
            // the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Fetches the uncached form of every helper on each call, passing this as the inlining
            // target; the frame must be a VirtualFrame or null.
            WriteUnraisableNode.writeUnraisable((VirtualFrame) frame, errType, message, traceback, this, PyObjectLookupAttr.getUncached(), CallNode.getUncached(), GetClassNode.getUncached(),
                            PythonObjectFactory.getUncached(), ExceptionNodesFactory.GetTracebackNodeGen.getUncached(), ConcatNode.getUncached(), CopyToByteArrayNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reported as MEGAMORPHIC because it handles every input without specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Returning false stops a parent from adopting this shared instance as its child.
            return false;
        }
    }
}
