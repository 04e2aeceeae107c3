package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.set.PBaseSet;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    @GeneratedBy(DictViewBuiltins.IsDisjointNode.class)
    public static final class IsDisjointNodeFactory implements NodeFactory<DictViewBuiltins.IsDisjointNode> {

        private IsDisjointNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.IsDisjointNode> getNodeClass() {
            return DictViewBuiltins.IsDisjointNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument positions, both typed as Node. These describe execution and are
            // unrelated to what createNode accepts.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is a single signature with no parameters, so createNode accepts only an empty
            // argument list.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.IsDisjointNode createNode(Object... arguments) {
            // Any arguments at all are rejected, since this node has no construction parameters.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DictViewBuiltins.IsDisjointNode> getInstance() {
            return IS_DISJOINT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.IsDisjointNode create() {
            return new IsDisjointNodeGen();
        }

        /**
         * One factory instance is shared by every caller of getInstance.
         */
        private static final IsDisjointNodeFactory IS_DISJOINT_NODE_FACTORY_INSTANCE = new IsDisjointNodeFactory();

        @GeneratedBy(DictViewBuiltins.IsDisjointNode.class)
        public static final class IsDisjointNodeGen extends DictViewBuiltins.IsDisjointNode {

            /**
             * Bits 0-3 of state_0_ are the four specialization flags: 0b1 disjointSame, 0b10
             * disjointNotSame, 0b100 disjoint with a PBaseSet, 0b1000 the generic disjoint. The
             * inlined nodes below take the higher ranges (4-7, 8-9, 10-27, 28-31), so a new flag
             * or inlined node must not overlap these ranges.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The inlined nodes keep their state in this node's own fields, which is why every
             * call passes this node as the inlining target rather than a separate child.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(4, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "len_field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_SIZE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(8, 2)));
            private static final PyObjectSizeNode INLINED_SIZE_NODE = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_0_UPDATER.subUpdater(10, 18), STATE_0_UPDATER.subUpdater(28, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field8_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node len_field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field8_;
            @Node.Child private DictViewBuiltins.ContainedInNode contained;

            private IsDisjointNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // With no flag set the node is still uninitialized, so every guard is skipped and
                // the call goes straight to specialization.
                if ((state_0 & 0b1111) != 0) {
                    if (arg0Value instanceof PDictView) {
                        PDictView dictView1 = (PDictView) arg0Value;
                        if ((state_0 & 0b11) != 0) {
                            if (arg1Value instanceof PDictView) {
                                PDictView dictView2 = (PDictView) arg1Value;
                                if ((state_0 & 0b1) != 0) {
                                    // Passing the same view object twice goes to disjointSame.
                                    // Every other pair of dict views goes to disjointNotSame, so
                                    // together the two always cover two PDictView arguments.
                                    if (dictView1 == dictView2) {
                                        {
                                            Node inliningTarget__ = this;
                                            return DictViewBuiltins.IsDisjointNode.disjointSame(dictView1, dictView2, inliningTarget__, INLINED_LEN);
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0) {
                                    DictViewBuiltins.ContainedInNode containedInNode__ = this.contained;
                                    // The flag is set only after contained has been stored, but
                                    // the fast path still reads the field once and tests it for
                                    // null before use.
                                    if (containedInNode__ != null) {
                                        if (dictView1 != dictView2) {
                                            {
                                                Node inliningTarget__1 = this;
                                                return DictViewBuiltins.IsDisjointNode.disjointNotSame(frameValue, dictView1, dictView2, inliningTarget__1, INLINED_LEN, INLINED_SIZE_PROFILE, INLINED_SIZE_NODE, containedInNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0) {
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet baseSet = (PBaseSet) arg1Value;
                                DictViewBuiltins.ContainedInNode containedInNode__1 = this.contained;
                                if (containedInNode__1 != null) {
                                    {
                                        Node inliningTarget__2 = this;
                                        return DictViewBuiltins.IsDisjointNode.disjoint(frameValue, dictView1, baseSet, inliningTarget__2, INLINED_LEN, INLINED_SIZE_PROFILE, INLINED_SIZE_NODE, containedInNode__1);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0) {
                            DictViewBuiltins.ContainedInNode containedInNode__2 = this.contained;
                            if (containedInNode__2 != null) {
                                // The generic case excludes every set and every dict view, so it
                                // never claims an argument that one of the more specific
                                // specializations above should handle.
                                if ((!(PGuards.isAnySet(arg1Value))) && !PGuards.isDictView(arg1Value)) {
                                    return DictViewBuiltins.IsDisjointNode.disjoint(frameValue, dictView1, arg1Value, containedInNode__2);
                                }
                            }
                        }
                    }
                }
                // state_0_ is compilation-final. Compiled code must be invalidated before the slow
                // path may change it, or that code would keep running with the old set of active
                // specializations.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the specializations in the same order as the fast path, sets the matching flag
             * and runs it. The boolean result is returned through execute as an Object.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView dictView1 = (PDictView) arg0Value;
                    if (arg1Value instanceof PDictView) {
                        PDictView dictView2 = (PDictView) arg1Value;
                        {
                            Node inliningTarget__ = null;
                            if (dictView1 == dictView2) {
                                inliningTarget__ = this;
                                this.state_0_ = state_0 = state_0 | 0b1;
                                return DictViewBuiltins.IsDisjointNode.disjointSame(dictView1, dictView2, inliningTarget__, INLINED_LEN);
                            }
                        }
                        {
                            Node inliningTarget__1 = null;
                            if (dictView1 != dictView2) {
                                inliningTarget__1 = this;
                                // the 'contained' child is shared by all specializations
                                DictViewBuiltins.ContainedInNode containedInNode__shared = this.contained;
                                DictViewBuiltins.ContainedInNode containedInNode__;
                                if (containedInNode__shared != null) {
                                    containedInNode__ = containedInNode__shared;
                                } else {
                                    containedInNode__ = (DictViewBuiltins.ContainedInNode) insert((DictViewBuiltins.ContainedInNode.create(false)));
                                    // A null result cannot be accepted, because a null contained
                                    // field is how the fast path and this method recognize that
                                    // the shared child has not been created yet.
                                    if (containedInNode__ == null) {
                                        throw new IllegalStateException("Specialization 'disjointNotSame(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, InlinedConditionProfile, PyObjectSizeNode, ContainedInNode)' contains a shared cache with name 'contained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                // The field is written only while it is still null, so a child
                                // that is already published is never replaced.
                                if (this.contained == null) {
                                    // The fence makes the inserted child's own writes visible
                                    // before the reference is published, so another thread reading
                                    // contained never sees a partly built node.
                                    VarHandle.storeStoreFence();
                                    this.contained = containedInNode__;
                                }
                                // The flag is set after contained is stored, so a fast path that
                                // sees this bit also finds the child.
                                this.state_0_ = state_0 = state_0 | 0b10;
                                return DictViewBuiltins.IsDisjointNode.disjointNotSame(frameValue, dictView1, dictView2, inliningTarget__1, INLINED_LEN, INLINED_SIZE_PROFILE, INLINED_SIZE_NODE, containedInNode__);
                            }
                        }
                    }
                    {
                        Node inliningTarget__2 = null;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet baseSet = (PBaseSet) arg1Value;
                            inliningTarget__2 = this;
                            DictViewBuiltins.ContainedInNode containedInNode__shared1 = this.contained;
                            DictViewBuiltins.ContainedInNode containedInNode__1;
                            if (containedInNode__shared1 != null) {
                                containedInNode__1 = containedInNode__shared1;
                            } else {
                                containedInNode__1 = (DictViewBuiltins.ContainedInNode) insert((DictViewBuiltins.ContainedInNode.create(false)));
                                if (containedInNode__1 == null) {
                                    throw new IllegalStateException("Specialization 'disjoint(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, InlinedConditionProfile, PyObjectSizeNode, ContainedInNode)' contains a shared cache with name 'contained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.contained == null) {
                                VarHandle.storeStoreFence();
                                this.contained = containedInNode__1;
                            }
                            this.state_0_ = state_0 = state_0 | 0b100;
                            return DictViewBuiltins.IsDisjointNode.disjoint(frameValue, dictView1, baseSet, inliningTarget__2, INLINED_LEN, INLINED_SIZE_PROFILE, INLINED_SIZE_NODE, containedInNode__1);
                        }
                    }
                    if ((!(PGuards.isAnySet(arg1Value))) && !PGuards.isDictView(arg1Value)) {
                        DictViewBuiltins.ContainedInNode containedInNode__shared2 = this.contained;
                        DictViewBuiltins.ContainedInNode containedInNode__2;
                        if (containedInNode__shared2 != null) {
                            containedInNode__2 = containedInNode__shared2;
                        } else {
                            containedInNode__2 = (DictViewBuiltins.ContainedInNode) insert((DictViewBuiltins.ContainedInNode.create(false)));
                            if (containedInNode__2 == null) {
                                throw new IllegalStateException("Specialization 'disjoint(VirtualFrame, PDictView, Object, ContainedInNode)' contains a shared cache with name 'contained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.contained == null) {
                            VarHandle.storeStoreFence();
                            this.contained = containedInNode__2;
                        }
                        this.state_0_ = state_0 = state_0 | 0b1000;
                        return DictViewBuiltins.IsDisjointNode.disjoint(frameValue, dictView1, arg1Value, containedInNode__2);
                    }
                }
                // Reached when the first argument is not a PDictView, or when no guard above
                // accepts the second argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the four specialization bits count here; the inlined nodes' bits in the
                // same int are masked off.
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0)) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * ContainedInNode has a single specialization, so it has no specialization flags, no slow
     * path, and its cost is always MONOMORPHIC.
     */
    @GeneratedBy(DictViewBuiltins.ContainedInNode.class)
    protected static final class ContainedInNodeGen extends DictViewBuiltins.ContainedInNode {

        /**
         * Here state_0_ holds only inlined state: bits 0-1 for the get-iter node and bits 2-21 for
         * the stop profile.
         */
        private static final InlineSupport.StateField STATE_0_ContainedInNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * The loop profile keeps its counters in its own long and int fields rather than in
         * state_0_.
         */
        private static final InlinedLoopConditionProfile INLINED_LOOP_CONDITION_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, InlineSupport.LongField.create(MethodHandles.lookup(), "loopConditionProfile__field0_"), InlineSupport.IntField.create(MethodHandles.lookup(), "loopConditionProfile__field1_")));
        private static final PyObjectGetIter INLINED_GET_ITER_NODE_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_ContainedInNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterNode__field2_", Node.class)));
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_STOP_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_ContainedInNode_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "stopProfile__field1_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long loopConditionProfile__field0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int loopConditionProfile__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getIterNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getIterNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node stopProfile__field1_;

        /**
         * checkAll is passed unchanged to the superclass. IsDisjointNodeGen always creates this
         * node with false.
         */
        private ContainedInNodeGen(boolean checkAll) {
            super(checkAll);
        }

        @Override
        public boolean execute(VirtualFrame frameValue, Object exclusive, Object iterablesSet) {
            {
                Node inliningTarget__ = this;
                // Every call goes straight to doIt with this node as the inlining target, because
                // all three inlined helpers store their state in this node's fields.
                return doIt(frameValue, exclusive, iterablesSet, inliningTarget__, INLINED_LOOP_CONDITION_PROFILE_, INLINED_GET_ITER_NODE_, INLINED_STOP_PROFILE_);
            }
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static DictViewBuiltins.ContainedInNode create(boolean checkAll) {
            return new ContainedInNodeGen(checkAll);
        }

    }
}
