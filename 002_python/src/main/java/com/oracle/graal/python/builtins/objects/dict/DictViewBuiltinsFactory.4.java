package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.set.PBaseSet;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

/**
 * Each nested class follows the same rule: create() or a factory singleton is the only way to get
 * an instance, because every constructor is private.
 */
@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    @GeneratedBy(DictViewBuiltins.DictViewRichcompareNode.class)
    protected static final class DictViewRichcompareNodeGen extends DictViewBuiltins.DictViewRichcompareNode {

        /**
         * Bits of state_0_: bit 0 marks doView for a PBaseSet argument, bit 1 marks doView for a
         * PDictView argument, and bit 2 marks wrongTypes. Higher bits belong to the two inlined
         * length nodes. Bits are only ever set, never cleared, so a node can only widen.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * The inlined length node keeps its own state in bits 3 to 6 of state_0_ (four bits
         * starting at bit 3) and its child in selfLenNode_field1_. The range must not overlap the
         * specialization bits 0 to 2 or the range of the other length node.
         */
        private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
        /**
         * Uses bits 7 to 10 of state_0_, directly after the self length node's range, and its
         * child lives in otherLenNode_field1_.
         */
        private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node selfLenNode_field1_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node otherLenNode_field1_;
        // Shared dependency
        @Node.Child private DictViewBuiltins.ContainedInNode allContained;

        private DictViewRichcompareNodeGen() {
        }

        /** Fallback guard. */
        private boolean fallbackGuard_(int state, Object arg0, Object arg1) {
            if (arg0 instanceof PDictView) {
                if ((state & 0b1) == 0 && arg1 instanceof PBaseSet) {
                    return false;
                }
                if ((state & 0b10) == 0 && arg1 instanceof PDictView) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state = state_0_;
            // All three bits clear means nothing is specialized yet, so the call goes straight to
            // specialization.
            if ((state & 0b111) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), wrongTypes(Object, Object) */) {
                if ((state & 0b11) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */) {
                    if ((state & 0b1) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            {
                                // The field is read into a local once, so the null check and the
                                // call use the same reference.
                                DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                // A null node means the shared node was never published. The call
                                // then falls through to specialization and does not run doView
                                // without it.
                                if (allContained__ != null) {
                                    // The length nodes are inlined and keep their state in this
                                    // node's fields, so this node is passed as their target.
                                    Node inliningTarget = (this);
                                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                }
                            }
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        if (arg1Value instanceof PDictView) {
                            PDictView arg1Value_ = (PDictView) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained__1 = this.allContained;
                                if (allContained__1 != null) {
                                    Node inliningTarget1 = (this);
                                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget1, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__1);
                                }
                            }
                        }
                    }
                }
                // The fallback guard stops wrongTypes from taking a pair that a not-yet-active
                // doView case should handle.
                if ((state & 0b100) != 0 /* is-active wrongTypes(Object, Object) */ && fallbackGuard_(state, arg0Value, arg1Value)) {
                    return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                }
            }
            // A pair that no active case accepts changes the node's state. Compiled code that
            // assumed the old state is discarded before the state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * The PBaseSet case is tried before the PDictView case. Any other pair, including a first
         * argument that is not a PDictView, activates wrongTypes.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state = state_0_;
            if (arg0Value instanceof PDictView) {
                PDictView arg0Value_ = (PDictView) arg0Value;
                Node inliningTarget = null;
                if (arg1Value instanceof PBaseSet) {
                    PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                    inliningTarget = (this);
                    DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                    if (allContained__ == null) {
                        // insert adopts the new node as a child of this node before it is used.
                        allContained__ = (this.insert(DictViewBuiltins.ContainedInNode.create()));
                        // Null is reserved to mean "not created", so a factory that returned null
                        // could never be told apart from the uninitialized state.
                        if (allContained__ == null) {
                            throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // The fence orders the writes that build the child before the write that
                        // publishes it. Another thread that sees a non-null allContained therefore
                        // sees a fully built node.
                        VarHandle.storeStoreFence();
                        this.allContained = allContained__;
                    }
                    // The bit is set only after allContained is published. The fast path therefore
                    // never finds bit 0 set while the shared node is still null on this thread.
                    this.state_0_ = state = state | 0b1 /* add-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                }
                // The reset keeps the PDictView case from reusing a target that was set for the
                // PBaseSet case.
                inliningTarget = null;
                if (arg1Value instanceof PDictView) {
                    PDictView arg1Value_ = (PDictView) arg1Value;
                    inliningTarget = (this);
                    DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                    if (allContained__ == null) {
                        allContained__ = (this.insert(DictViewBuiltins.ContainedInNode.create()));
                        if (allContained__ == null) {
                            throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.allContained = allContained__;
                    }
                    // Same order as the PBaseSet case: publish the shared node first, then mark
                    // the case active.
                    this.state_0_ = state = state | 0b10 /* add-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                }
            }
            // Reached for every pair that matches neither doView case, including a null argument,
            // because instanceof is false for null.
            this.state_0_ = state = state | 0b100 /* add-active wrongTypes(Object, Object) */;
            return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // No specialization bit set means the node has not run yet.
            if ((state & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. For example, 0b010 & 0b001 = 0 gives MONOMORPHIC. 0b101 & 0b100
                // = 0b100 is not zero, so that gives POLYMORPHIC.
                if ((state & 0b111 & ((state & 0b111) - 1)) == 0 /* is-single-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), wrongTypes(Object, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static DictViewBuiltins.DictViewRichcompareNode create() {
            return new DictViewRichcompareNodeGen();
        }

    }

    @GeneratedBy(DictViewBuiltins.EqNode.class)
    public static final class EqNodeFactory implements NodeFactory<DictViewBuiltins.EqNode> {

        /**
         * A single shared factory instance. It holds no state, so one instance serves every
         * caller.
         */
        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.EqNode> getNodeClass() {
            return DictViewBuiltins.EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Describes two child nodes as the execution signature.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, matching the only form createNode accepts.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.EqNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DictViewBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.EqNode create() {
            return new EqNodeGen();
        }

        @GeneratedBy(DictViewBuiltins.EqNode.class)
        public static final class EqNodeGen extends DictViewBuiltins.EqNode {

            /**
             * Same state layout as the rich-compare node: bits 0 to 2 are the specializations,
             * bits 3 to 6 the self length node, and bits 7 to 10 the other length node.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node selfLenNode_field1_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node otherLenNode_field1_;
            // Shared dependency
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private EqNodeGen() {
            }

            /** Fallback guard. */
            private boolean fallbackGuard_(int state, Object arg0, Object arg1) {
                if (arg0 instanceof PDictView) {
                    if ((state & 0b1) == 0 && arg1 instanceof PBaseSet) {
                        return false;
                    }
                    if ((state & 0b10) == 0 && arg1 instanceof PDictView) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state = state_0_;
                if ((state & 0b111) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), wrongTypes(Object, Object) */) {
                    if ((state & 0b11) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */) {
                        if ((state & 0b1) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                {
                                    DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                    // A null shared node means it was never published, so the call
                                    // falls through to specialization.
                                    if (allContained__ != null) {
                                        Node inliningTarget = (this);
                                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                    }
                                }
                            }
                        }
                        if ((state & 0b10) != 0 /* is-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PDictView) {
                                PDictView arg1Value_ = (PDictView) arg1Value;
                                {
                                    DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                    if (allContained__ != null) {
                                        Node inliningTarget1 = (this);
                                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget1, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                    }
                                }
                            }
                        }
                    }
                    // wrongTypes runs only when its bit is set and no inactive doView case matches
                    // the pair.
                    if ((state & 0b100) != 0 /* is-active wrongTypes(Object, Object) */ && fallbackGuard_(state, arg0Value, arg1Value)) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                // Compiled code built for the current state is discarded before the state grows.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state = state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    Node inliningTarget = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget = (this);
                        DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                        if (allContained__ == null) {
                            // The shared node is created only on the first doView of either kind,
                            // and insert adopts it as a child.
                            allContained__ = (this.insert(DictViewBuiltins.ContainedInNode.create()));
                            if (allContained__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Publishes the child only after its construction is visible to other
                            // threads.
                            VarHandle.storeStoreFence();
                            this.allContained = allContained__;
                        }
                        // Marks the case active only after the shared node is stored.
                        this.state_0_ = state = state | 0b1 /* add-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                    }
                    inliningTarget = null;
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value_ = (PDictView) arg1Value;
                        inliningTarget = (this);
                        DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                        if (allContained__ == null) {
                            allContained__ = (this.insert(DictViewBuiltins.ContainedInNode.create()));
                            if (allContained__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.allContained = allContained__;
                        }
                        this.state_0_ = state = state | 0b10 /* add-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                    }
                }
                // Any pair that is not a PDictView with a PBaseSet or PDictView lands here, null
                // arguments included.
                this.state_0_ = state = state | 0b100 /* add-active wrongTypes(Object, Object) */;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one of bits 0 to 2 set means MONOMORPHIC, and two or more set means
                    // POLYMORPHIC.
                    if ((state & 0b111 & ((state & 0b111) - 1)) == 0 /* is-single-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), wrongTypes(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    @GeneratedBy(DictViewBuiltins.NeNode.class)
    public static final class NeNodeFactory implements NodeFactory<DictViewBuiltins.NeNode> {

        /**
         * A stateless singleton, returned by getInstance.
         */
        private static final NeNodeFactory NE_NODE_FACTORY_INSTANCE = new NeNodeFactory();

        private NeNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.NeNode> getNodeClass() {
            return DictViewBuiltins.NeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.NeNode createNode(java.lang.Object... arguments) {
            // Accepts no arguments, the same as the Eq factory.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DictViewBuiltins.NeNode> getInstance() {
            return NE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.NeNode create() {
            return new NeNodeGen();
        }

        @GeneratedBy(DictViewBuiltins.NeNode.class)
        public static final class NeNodeGen extends DictViewBuiltins.NeNode {

            private NeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Every call goes to notEqual with no type checks, so this node keeps no
                // specialization state.
                return notEqual(frameValue, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // With no state to change, the cost is always MONOMORPHIC and never UNINITIALIZED.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

}
