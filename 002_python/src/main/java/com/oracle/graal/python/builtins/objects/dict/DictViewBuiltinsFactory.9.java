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

@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    @GeneratedBy(DictViewBuiltins.LessEqualNode.class)
    static final class LessEqualNodeFactory implements NodeFactory<DictViewBuiltins.LessEqualNode> {

        private LessEqualNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.LessEqualNode> getNodeClass() {
            return DictViewBuiltins.LessEqualNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for each operand passed to execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.LessEqualNode createNode(Object... arguments) {
            // Only the zero-argument signature from getNodeSignatures is accepted. Any argument
            // count other than zero throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * A single shared factory instance, returned by getInstance.
         */
        private static final LessEqualNodeFactory LESS_EQUAL_NODE_FACTORY_INSTANCE = new LessEqualNodeFactory();

        static NodeFactory<DictViewBuiltins.LessEqualNode> getInstance() {
            return LESS_EQUAL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.LessEqualNode create() {
            return new LessEqualNodeGen();
        }

        @GeneratedBy(DictViewBuiltins.LessEqualNode.class)
        static final class LessEqualNodeGen extends DictViewBuiltins.LessEqualNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The self length node owns bits 3-6 of state_0_ and the other length node owns bits
             * 7-10. The ranges must not overlap each other or bits 0-2, or one node's updates
             * would corrupt another's state.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
            // bit 0: doView with a set, bit 1: doView with a view, bit 2: fallback; bits 3-10: inlined length nodes
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfLenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node otherLenNode_field1_;
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private LessEqualNodeGen() {
            }

            @SuppressWarnings("unused")
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((arg0Value instanceof PDictView)) {
                    if (((state_0 & 0b1)) == 0) {
                        if (arg1Value instanceof PBaseSet) {
                            return false;
                        }
                    }
                    if (((state_0 & 0b10)) == 0) {
                        if (arg1Value instanceof PDictView) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Bits 0-2 are the activation flags; any other state means no specialization has
                // run yet and the call goes straight to specializing.
                if ((state_0 & 0b111) != 0) {
                    if ((state_0 & 0b11) != 0 && arg0Value instanceof PDictView) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                // If the shared child is missing, the call drops through to
                                // executeAndSpecialize, which creates and stores it.
                                if (allContained__ != null) {
                                    Node inliningTarget__ = this;
                                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 && arg1Value instanceof PDictView) {
                            PDictView arg1Value1_ = (PDictView) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained1__ = this.allContained;
                                if (allContained1__ != null) {
                                    Node inliningTarget__ = this;
                                    return doView(frameValue, arg0Value_, arg1Value1_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained1__);
                                }
                            }
                        }
                    }
                    // The fallback runs only when its guard also rules out the doView cases that
                    // are still inactive, so the fallback never takes a pair that doView could
                    // handle.
                    if ((state_0 & 0b100) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                // state_0_ is compilation-final, so compiled code treats it as a constant. The
                // code compiled for the old state must be invalidated before executeAndSpecialize
                // changes it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Checks in order: a view with a set, then a view with a view. Anything else activates
             * the fallback bit. Bits are only ever added, never cleared, so the node can only move
             * from monomorphic to polymorphic.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = this;
                        DictViewBuiltins.ContainedInNode allContained__shared = this.allContained;
                        DictViewBuiltins.ContainedInNode allContained__;
                        if (allContained__shared != null) {
                            allContained__ = allContained__shared;
                        } else {
                            allContained__ = super.insert((DictViewBuiltins.ContainedInNode.create()));
                            // Null is what marks the shared field as unset, so a null result from
                            // create could not be told apart from "not created yet". It is
                            // rejected here.
                            if (allContained__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Writes the field only if it is still unset, so both doView cases share
                        // one ContainedInNode. The fence orders the node's construction before its
                        // publication, so another thread that reads a non-null field sees a fully
                        // built child.
                        if (this.allContained == null) {
                            VarHandle.storeStoreFence();
                            this.allContained = allContained__;
                        }
                        // The bit is set only after the child is stored. A fast path that sees the
                        // bit therefore also finds allContained non-null. The null check in
                        // execute still covers a state where the bit is set but the field is not.
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                    }
                    // By this point the first argument is known to be a view. The second doView
                    // case needs the same inlining target as the first, so it is assigned before
                    // the type test.
                    inliningTarget__ = this;
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value1_ = (PDictView) arg1Value;
                        DictViewBuiltins.ContainedInNode allContained1__shared = this.allContained;
                        DictViewBuiltins.ContainedInNode allContained1__;
                        if (allContained1__shared != null) {
                            allContained1__ = allContained1__shared;
                        } else {
                            allContained1__ = super.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained1__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.allContained == null) {
                            VarHandle.storeStoreFence();
                            this.allContained = allContained1__;
                        }
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return doView(frameValue, arg0Value_, arg1Value1_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained1__);
                    }
                }
                // Reached when the first argument is not a PDictView, or when the second is
                // neither a PBaseSet nor a PDictView.
                this.state_0_ = state_0 = state_0 | 0b100;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // x & (x - 1) clears the lowest set bit, so a zero result means exactly one case
                // is active. For example, 0b100 & 0b011 = 0 is monomorphic, while 0b011 & 0b010 =
                // 0b010 is polymorphic.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

    @GeneratedBy(DictViewBuiltins.GreaterEqualNode.class)
    static final class GreaterEqualNodeFactory implements NodeFactory<DictViewBuiltins.GreaterEqualNode> {

        private GreaterEqualNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.GreaterEqualNode> getNodeClass() {
            return DictViewBuiltins.GreaterEqualNode.class;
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
        public DictViewBuiltins.GreaterEqualNode createNode(Object... arguments) {
            // Only the zero-argument signature is supported. Any other count throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GreaterEqualNodeFactory GREATER_EQUAL_NODE_FACTORY_INSTANCE = new GreaterEqualNodeFactory();

        static NodeFactory<DictViewBuiltins.GreaterEqualNode> getInstance() {
            return GREATER_EQUAL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.GreaterEqualNode create() {
            return new GreaterEqualNodeGen();
        }

        @GeneratedBy(DictViewBuiltins.GreaterEqualNode.class)
        static final class GreaterEqualNodeGen extends DictViewBuiltins.GreaterEqualNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 3-6 belong to the self length node and bits 7-10 to the other length node. They
             * must stay clear of the activation bits 0-2.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
            // bit 0: doView with a set, bit 1: doView with a view, bit 2: fallback; bits 3-10: inlined length nodes
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfLenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node otherLenNode_field1_;
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private GreaterEqualNodeGen() {
            }

            @SuppressWarnings("unused")
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((arg0Value instanceof PDictView)) {
                    if (((state_0 & 0b1)) == 0) {
                        if (arg1Value instanceof PBaseSet) {
                            return false;
                        }
                    }
                    if (((state_0 & 0b10)) == 0) {
                        if (arg1Value instanceof PDictView) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Zero activation bits means the node is uninitialized, so the call goes straight
                // to specializing.
                if ((state_0 & 0b111) != 0) {
                    if ((state_0 & 0b11) != 0 && arg0Value instanceof PDictView) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                // A null shared child sends the call to executeAndSpecialize,
                                // which creates it.
                                if (allContained__ != null) {
                                    Node inliningTarget__ = this;
                                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 && arg1Value instanceof PDictView) {
                            PDictView arg1Value1_ = (PDictView) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained1__ = this.allContained;
                                if (allContained1__ != null) {
                                    Node inliningTarget__ = this;
                                    return doView(frameValue, arg0Value_, arg1Value1_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained1__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                // Invalidate compiled code that assumed the current compilation-final state before
                // executeAndSpecialize adds a bit.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = this;
                        DictViewBuiltins.ContainedInNode allContained__shared = this.allContained;
                        DictViewBuiltins.ContainedInNode allContained__;
                        if (allContained__shared != null) {
                            allContained__ = allContained__shared;
                        } else {
                            allContained__ = super.insert((DictViewBuiltins.ContainedInNode.create()));
                            // Null is reserved to mean the shared child is unset, so create must
                            // not return it.
                            if (allContained__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // One child is shared by both doView cases. The fence makes its
                        // construction visible before the reference is published.
                        if (this.allContained == null) {
                            VarHandle.storeStoreFence();
                            this.allContained = allContained__;
                        }
                        // The bit is set after the child is stored, so the fast path does not see
                        // an active case with an unset child.
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                    }
                    // The first argument is already known to be a view here, and the second doView
                    // case needs this target.
                    inliningTarget__ = this;
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value1_ = (PDictView) arg1Value;
                        DictViewBuiltins.ContainedInNode allContained1__shared = this.allContained;
                        DictViewBuiltins.ContainedInNode allContained1__;
                        if (allContained1__shared != null) {
                            allContained1__ = allContained1__shared;
                        } else {
                            allContained1__ = super.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained1__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.allContained == null) {
                            VarHandle.storeStoreFence();
                            this.allContained = allContained1__;
                        }
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return doView(frameValue, arg0Value_, arg1Value1_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained1__);
                    }
                }
                // Covers a first argument that is not a view, or a second argument that is neither
                // a set nor a view.
                this.state_0_ = state_0 = state_0 | 0b100;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // A zero result from x & (x - 1) means a single active case. For example, 0b010
                // alone is monomorphic, while 0b110 gives 0b100 and is polymorphic.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }
}
