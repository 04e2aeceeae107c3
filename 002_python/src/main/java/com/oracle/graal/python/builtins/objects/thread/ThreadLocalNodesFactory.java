/*
 * Supplies the node that returns the dictionary for a PThreadLocal by handing the call to the
 * `get` specialization declared on `ThreadLocalNodes.GetThreadLocalDict`. On the first execution,
 * the node creates and adopts a PythonObjectFactory and a CallNode, then marks the specialization
 * active in `state_0_`. Later executions reuse those children directly. One attribute-lookup node
 * is inlined into this node rather than kept as a separate child: it uses bits 1 to 5 of the same
 * `state_0_` int and the ten `lookup__field` slots. Because the two share that int, this node must
 * only ever touch bit 0 of it.
 */
package com.oracle.graal.python.builtins.objects.thread;

import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ThreadLocalNodes.class)
public final class ThreadLocalNodesFactory {

    @GeneratedBy(ThreadLocalNodes.GetThreadLocalDict.class)
    public static final class GetThreadLocalDictNodeGen extends ThreadLocalNodes.GetThreadLocalDict {

        /**
         * Updater over `state_0_`. The inlined lookup receives a sub-updater for bits 1 to 5 of
         * this field, so both share one int.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 set means the `get` specialization is active and both cached children have been
         * published. Bits 1 to 5 belong to the inlined lookup.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private PythonObjectFactory factory;
        @Node.Child private CallNode callNode;

        private GetThreadLocalDictNodeGen() {
        }

        @Override
        public PDict execute(VirtualFrame arg0, PThreadLocal arg1) {
            int state_0 = this.state_0_;
            // The fast path needs the active bit and both children to be non-null. If either check
            // fails, execution falls through to re-specialization in the interpreter.
            if ((state_0 & 0b1) != 0 /* is-active get(VirtualFrame, PThreadLocal, Node, PythonObjectFactory, PyObjectLookupAttr, CallNode) */) {
                PythonObjectFactory factory__ = this.factory;
                if (factory__ != null) {
                    CallNode callNode__ = this.callNode;
                    if (callNode__ != null) {
                        return get(arg0, arg1, this, factory__, INLINED_LOOKUP, callNode__);
                    }
                }
            }
            // Invalidates the compiled code before mutating state, so compiled code never observes
            // a half-initialized node.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * `lookup__field1_` through `lookup__field10_` are child-node slots owned by the inlined
         * lookup and reached only through `INLINED_LOOKUP`. Their number and order must match the
         * field array below.
         */
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field1_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field2_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field3_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field4_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field5_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field6_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field7_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field8_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field9_;
        @InlineSupport.UnsafeAccessedField
        @Node.Child
        private Node lookup__field10_;

        /**
         * The inlined lookup is static and holds no state of its own. It reads and writes its
         * state bits and child slots on whatever node instance is passed as the inlining target,
         * which here is always `this`.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[]{
                        STATE_UPDATER.subUpdater(1, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)}));

        private PDict executeAndSpecialize(VirtualFrame arg0, PThreadLocal arg1) {
            int state_0 = this.state_0_;
            Node this_ = this;
            {
                // `insert` adopts the new factory as a child of this node before it is stored.
                PythonObjectFactory factory__ = (PythonObjectFactory) this.insert((PythonObjectFactory.create()));
                Objects.requireNonNull(factory__, "Specialization 'get(VirtualFrame, PThreadLocal, Node, PythonObjectFactory, PyObjectLookupAttr, CallNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before its publication, so a thread
                // racing through `execute` never sees a reference to an incompletely built child.
                VarHandle.storeStoreFence();
                this.factory = factory__;
                CallNode callNode__ = (CallNode) this.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'get(VirtualFrame, PThreadLocal, Node, PythonObjectFactory, PyObjectLookupAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode = callNode__;
                // The active bit is set only after both children are stored, which is why the fast
                // path can rely on it together with the null checks.
                state_0 = state_0 | 0b1 /* add-active get(VirtualFrame, PThreadLocal, Node, PythonObjectFactory, PyObjectLookupAttr, CallNode) */;
                this.state_0_ = state_0;
                return get(arg0, arg1, this_, factory__, INLINED_LOOKUP, callNode__);
            }
        }

        /**
         * Reports UNINITIALIZED until the first execution has set bit 0. After that it reports
         * MONOMORPHIC, since the node has only one specialization.
         */
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active get(VirtualFrame, PThreadLocal, Node, PythonObjectFactory, PyObjectLookupAttr, CallNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static ThreadLocalNodes.GetThreadLocalDict create() {
            return new GetThreadLocalDictNodeGen();
        }
    }
}
