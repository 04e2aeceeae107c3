/*
 * Gives PyObjectDir an inlined form whose cached child nodes and two-bit state live in fields of a
 * host node (the inliningTarget) rather than in this object. execute reads the state and the three
 * cached nodes from the host. If all are set, it calls PyObjectDir.dir with them. Otherwise it
 * leaves compiled code, and executeAndSpecialize creates the nodes, adopts them under the host,
 * publishes them, sets the active bit and then calls dir. Bit 0 of the state marks the dir
 * specialization active. Bit 1 belongs to the lazily held raise node.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.list.ListBuiltins;
import com.oracle.graal.python.builtins.objects.list.ListBuiltins.ListSortNode;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.SpecialMethodNames;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodes.ConstructListNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyObjectDir.class)
public final class PyObjectDirNodeGen {

    @NeverDefault
    public static PyObjectDir inline(@RequiredField(bits = 2, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyObjectDir.class)
    @DenyReplace
    private static final class Inlined extends PyObjectDir {

        private final StateField stateField;
        private final ReferenceField<ListBuiltins.ListSortNode> sortNode_;
        private final ReferenceField<ListNodes.ConstructListNode> constructListNode_;
        private final ReferenceField<LookupAndCallUnaryNode> callDir_;
        private final ReferenceField<Node> raiseNodeField;
        private final PRaiseNode.Lazy raiseNode_;

        private Inlined(InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyObjectDir.class);
            // Takes the two state bits starting at bit 0. Only bit 0 is tested and set in this
            // class.
            this.stateField = target.getState(0, 2);
            this.sortNode_ = target.getReference(1, ListBuiltins.ListSortNode.class);
            this.constructListNode_ = target.getReference(2, ListNodes.ConstructListNode.class);
            this.callDir_ = target.getReference(3, LookupAndCallUnaryNode.class);
            this.raiseNodeField = target.getReference(4, Node.class);
            // The raise node shares this state field through the one-bit sub-updater at bit 1 and
            // uses the fourth reference slot. Its bookkeeping therefore does not collide with the
            // dir active bit.
            this.raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, stateField.subUpdater(1, 1), raiseNodeField));
        }

        @Override
        public PList execute(VirtualFrame frameValue, Node inliningTarget, Object obj) {
            int state = stateField.get(inliningTarget);
            // The active bit is set only after all three cache fields are stored, but each field
            // is still read and null-checked. Any missing value falls through to respecialization
            // instead of calling dir with null.
            if ((state & 0b1) != 0 /* is-active dir(VirtualFrame, Node, Object, ListSortNode, ConstructListNode, LookupAndCallUnaryNode, Lazy) */) {
                ListSortNode sortNodeValue = this.sortNode_.get(inliningTarget);
                if (sortNodeValue != null) {
                    ConstructListNode constructListNodeValue = this.constructListNode_.get(inliningTarget);
                    if (constructListNodeValue != null) {
                        LookupAndCallUnaryNode callDirValue = this.callDir_.get(inliningTarget);
                        if (callDirValue != null) {
                            // Checks that inliningTarget really carries the fields this instance
                            // was built with. A node inlined into one host and executed with
                            // another would fail here.
                            assert InlineSupport.validate(inliningTarget, stateField, raiseNodeField);
                            return PyObjectDir.dir(frameValue, inliningTarget, obj, sortNodeValue, constructListNodeValue, callDirValue, this.raiseNode_);
                        }
                    }
                }
            }
            // Specializing changes the host node's fields and children, so any compiled code that
            // assumed the old state is invalidated before continuing in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, obj);
        }

        private PList executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object obj) {
            int state = stateField.get(inliningTarget);
            // Each cached node is created, adopted as a child of inliningTarget via insert,
            // checked for null and only then stored in its host field.
            ListSortNode sortNodeValue = ((ListSortNode) (ListSortNode.create()));
            sortNodeValue = inliningTarget.insert(sortNodeValue);
            Objects.requireNonNull(sortNodeValue, "Specialization 'dir(VirtualFrame, Node, Object, ListSortNode, ConstructListNode, LookupAndCallUnaryNode, Lazy)' cache 'sortNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the writes that built and adopted the node before the write that
            // publishes its reference. Another thread that reads the field then sees a fully
            // initialized node.
            VarHandle.storeStoreFence();
            sortNode_.set(inliningTarget, sortNodeValue);
            ConstructListNode constructListNodeValue = ((ConstructListNode) (ConstructListNode.create()));
            constructListNodeValue = inliningTarget.insert(constructListNodeValue);
            Objects.requireNonNull(constructListNodeValue, "Specialization 'dir(VirtualFrame, Node, Object, ListSortNode, ConstructListNode, LookupAndCallUnaryNode, Lazy)' cache 'constructListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            constructListNode_.set(inliningTarget, constructListNodeValue);
            // The lookup node is bound to the __dir__ special method name, which dir uses to call
            // the object's own __dir__.
            LookupAndCallUnaryNode callDirValue = ((LookupAndCallUnaryNode) (LookupAndCallUnaryNode.create(SpecialMethodNames.T___DIR__)));
            callDirValue = inliningTarget.insert(callDirValue);
            Objects.requireNonNull(callDirValue, "Specialization 'dir(VirtualFrame, Node, Object, ListSortNode, ConstructListNode, LookupAndCallUnaryNode, Lazy)' cache 'callDir' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            callDir_.set(inliningTarget, callDirValue);
            // Sets the active bit last, after all three fields are stored. The next execute call
            // can then take the fast path.
            state = state | 0b1 /* add-active dir(VirtualFrame, Node, Object, ListSortNode, ConstructListNode, LookupAndCallUnaryNode, Lazy) */;
            stateField.set(inliningTarget, state);
            assert InlineSupport.validate(inliningTarget, stateField, raiseNodeField);
            // Uses the freshly created locals rather than re-reading the fields, so this first
            // call does not depend on reading back what was just published.
            return PyObjectDir.dir(frameValue, inliningTarget, obj, sortNodeValue, constructListNodeValue, callDirValue, this.raiseNode_);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
