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

// Generated factories and node implementations for the dict view builtins. The less-than and
// greater-than comparison nodes dispatch between dict view and set operands through cached specializations.
@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    /**
     * Factory for the less-than node. It takes no creation arguments and always produces a fresh
     * LessThanNodeGen.
     */
    @GeneratedBy(DictViewBuiltins.LessThanNode.class)
    static final class LessThanNodeFactory implements NodeFactory<DictViewBuiltins.LessThanNode> {

        /**
         * A single shared factory instance, returned by getInstance().
         */
        private static final LessThanNodeFactory LESS_THAN_NODE_FACTORY_INSTANCE = new LessThanNodeFactory();

        private LessThanNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.LessThanNode> getNodeClass() {
            return DictViewBuiltins.LessThanNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Both operands are evaluated by child nodes, so the execution signature lists two
            // Node entries.
            return Arrays.asList(Node.class, Node.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public DictViewBuiltins.LessThanNode createNode(Object... arguments) {
            // Only the no-argument signature exists. Any argument at all is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DictViewBuiltins.LessThanNode> getInstance() {
            return LESS_THAN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.LessThanNode create() {
            return new LessThanNodeGen();
        }

        /**
         * Node for the less-than operation on dict views. Bit 0 of state_0_ activates doView for a
         * view and a set, bit 1 for a view and a view, and bit 2 the wrongTypes fallback.
         */
        @GeneratedBy(DictViewBuiltins.LessThanNode.class)
        static final class LessThanNodeGen extends DictViewBuiltins.LessThanNode {

            /**
             * Holds the specialization flags in bits 0 to 2 and the state of the two inlined
             * length nodes above them. It is compilation-final, so every change must first
             * invalidate compiled code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfLenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node otherLenNode_field1_;
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private LessThanNodeGen() {
            }

            /**
             * The fallback may only take arguments that no inactive doView specialization would
             * accept. A view paired with a set or view while its flag is still clear returns
             * false, so execute reaches executeAndSpecialize and activates the proper
             * specialization instead of reporting wrong types.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PDictView) {
                    if ((state_0 & 0b1) == 0 /* is-not PDictView(PDictView) && PBaseSet(arg1Value) */ && arg1Value instanceof PBaseSet) {
                        return false;
                    }
                    if ((state_0 & 0b10) == 0 /* is-not PDictView(PDictView) && PDictView(arg1Value) */ && arg1Value instanceof PDictView) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Read the state once so every check in this call sees the same snapshot even if
                // another thread specializes concurrently.
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || fallback(Object, Object) */) {
                    if ((state_0 & 0b11) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */) {
                        if ((state_0 & 0b1) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                DictViewBuiltins.ContainedInNode allContained_ = this.allContained;
                                // The null check only guards the read of the shared cache. Once
                                // bit 0 is set the cache is already non-null.
                                if (allContained_ != null) {
                                    return doView(frameValue, arg0Value_, arg1Value_, this, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PDictView) {
                                PDictView arg1Value_ = (PDictView) arg1Value;
                                DictViewBuiltins.ContainedInNode allContained_ = this.allContained;
                                if (allContained_ != null) {
                                    return doView(frameValue, arg0Value_, arg1Value_, this, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                                }
                            }
                        }
                    }
                    // fallbackGuard_ is rechecked because the fallback flag may have been set
                    // before a doView flag. Arguments matching a still-inactive doView must go to
                    // specialization instead.
                    if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object) */ && (fallbackGuard_(state_0, arg0Value, arg1Value))) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                // Reaching here means the cached state does not cover these arguments. Compiled
                // code built on the old state is invalidated before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Picks the specialization that matches the argument types, records it in state_0_ and
             * runs it for this call. Flags are only ever added here, never cleared.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    Node inliningTarget_;
                    DictViewBuiltins.ContainedInNode allContained_;
                    // The set check runs before the view check, so a second argument that is both
                    // a PBaseSet and a PDictView always activates bit 0.
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget_ = this;
                        allContained_ = this.allContained;
                        // allContained is one cache shared by both doView specializations.
                        // Whichever activates first creates it, and the second reuses it.
                        if (allContained_ == null) {
                            allContained_ = this.insert((DictViewBuiltins.ContainedInNode.create()));
                            // Null marks the uninitialized cache, so a null from create() could
                            // not be told apart from "not yet created".
                            if (allContained_ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Fence the stores so that the inserted node's fields are visible
                            // before another thread can read the non-null reference.
                            VarHandle.storeStoreFence();
                            this.allContained = allContained_;
                        }
                        // The flag is written only after allContained is published. Any reader
                        // that sees bit 0 set therefore also finds a non-null cache.
                        state_0 = state_0 | 0b1 /* add-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        this.state_0_ = state_0;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget_, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                    }
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value_1 = (PDictView) arg1Value;
                        inliningTarget_ = this;
                        allContained_ = this.allContained;
                        if (allContained_ == null) {
                            allContained_ = this.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained_ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.allContained = allContained_;
                        }
                        state_0 = state_0 | 0b10 /* add-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        this.state_0_ = state_0;
                        return doView(frameValue, arg0Value_, arg1Value_1, inliningTarget_, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                    }
                }
                // Anything that is not a view paired with a set or view lands here. That includes
                // a non-view first argument. The flag is added alongside any doView flags already
                // set, never replacing them.
                state_0 = state_0 | 0b100 /* add-active fallback(Object, Object) */;
                this.state_0_ = state_0;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Mask with 0b111 so that state held by the inlined length nodes in bits 3 to 10
                // never counts as an active specialization.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so a zero result means exactly one
                    // flag is set. For example 0b100 & 0b011 = 0 is monomorphic, while 0b011 &
                    // 0b010 = 0b010 is polymorphic.
                    if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The specialization flags occupy bits 0 to 2 of state_0_, so the inlined length node
             * for self takes the four bits starting at bit 3 (bits 3 to 6). Both inlined nodes are
             * static and shared by every instance because their state lives in this node's
             * state_0_ and the referenced child field.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            /**
             * The length node for the other operand takes the four bits starting at bit 7 (bits 7
             * to 10). Widening either range, or adding a specialization flag above bit 2, would
             * overlap another user of state_0_.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
        }

    }

    /**
     * Factory for the greater-than node. It mirrors the less-than factory, and only the node class
     * it produces differs.
     */
    @GeneratedBy(DictViewBuiltins.GreaterThanNode.class)
    static final class GreaterThanNodeFactory implements NodeFactory<DictViewBuiltins.GreaterThanNode> {

        private static final GreaterThanNodeFactory GREATER_THAN_NODE_FACTORY_INSTANCE = new GreaterThanNodeFactory();

        private GreaterThanNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.GreaterThanNode> getNodeClass() {
            return DictViewBuiltins.GreaterThanNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public DictViewBuiltins.GreaterThanNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DictViewBuiltins.GreaterThanNode> getInstance() {
            return GREATER_THAN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.GreaterThanNode create() {
            return new GreaterThanNodeGen();
        }

        /**
         * Same state layout and dispatch as LessThanNodeGen. Bit 0 is a view and a set, bit 1 is
         * two views, bit 2 is the fallback, and bits 3 to 10 belong to the inlined length nodes.
         */
        @GeneratedBy(DictViewBuiltins.GreaterThanNode.class)
        static final class GreaterThanNodeGen extends DictViewBuiltins.GreaterThanNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfLenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node otherLenNode_field1_;
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private GreaterThanNodeGen() {
            }

            /**
             * Same rule as in the less-than node: reject arguments that an inactive doView
             * specialization would accept.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PDictView) {
                    if ((state_0 & 0b1) == 0 /* is-not PDictView(PDictView) && PBaseSet(arg1Value) */ && arg1Value instanceof PBaseSet) {
                        return false;
                    }
                    if ((state_0 & 0b10) == 0 /* is-not PDictView(PDictView) && PDictView(arg1Value) */ && arg1Value instanceof PDictView) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || fallback(Object, Object) */) {
                    if ((state_0 & 0b11) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */) {
                        if ((state_0 & 0b1) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                DictViewBuiltins.ContainedInNode allContained_ = this.allContained;
                                if (allContained_ != null) {
                                    return doView(frameValue, arg0Value_, arg1Value_, this, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PDictView) {
                                PDictView arg1Value_ = (PDictView) arg1Value;
                                DictViewBuiltins.ContainedInNode allContained_ = this.allContained;
                                if (allContained_ != null) {
                                    return doView(frameValue, arg0Value_, arg1Value_, this, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object) */ && (fallbackGuard_(state_0, arg0Value, arg1Value))) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                // The state no longer matches these arguments, so drop compiled code before
                // specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    Node inliningTarget_;
                    DictViewBuiltins.ContainedInNode allContained_;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget_ = this;
                        allContained_ = this.allContained;
                        if (allContained_ == null) {
                            allContained_ = this.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained_ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Publish the fully built node before the reference becomes visible to
                            // other threads.
                            VarHandle.storeStoreFence();
                            this.allContained = allContained_;
                        }
                        // Set the flag only after the shared cache is stored, so readers of the
                        // flag never see a null cache.
                        state_0 = state_0 | 0b1 /* add-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        this.state_0_ = state_0;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget_, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                    }
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value_1 = (PDictView) arg1Value;
                        inliningTarget_ = this;
                        allContained_ = this.allContained;
                        if (allContained_ == null) {
                            allContained_ = this.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained_ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.allContained = allContained_;
                        }
                        state_0 = state_0 | 0b10 /* add-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        this.state_0_ = state_0;
                        return doView(frameValue, arg0Value_, arg1Value_1, inliningTarget_, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                    }
                }
                // The fallback flag accumulates with any doView flags rather than replacing them.
                state_0 = state_0 | 0b100 /* add-active fallback(Object, Object) */;
                this.state_0_ = state_0;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 3 to 6 of state_0_ belong to this inlined length node, and bits 7 to 10 to the
             * one below. These ranges must stay clear of the flag bits 0 to 2.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
        }

    }

}
