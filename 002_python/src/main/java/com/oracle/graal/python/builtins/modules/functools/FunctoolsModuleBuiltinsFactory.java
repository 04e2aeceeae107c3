/*
 * Supplies singleton NodeFactory instances for FunctoolsModuleBuiltins.ReduceNode and
 * CmpToKeyNode, and getFactories returns them as a list. createNode on either factory accepts only
 * an empty argument array and builds a fresh node. The ReduceNode implementation keeps its state
 * in two int words. Bit 0 of state_0_ marks that its GetNextNode and CallNode children exist, and
 * other bit ranges are handed to inlined iterator, condition-profile and class-profile helpers.
 * Its first execute creates the children and sets the bit, and later calls go straight to
 * doReduce; the CmpToKeyNode implementation keeps no state and always calls doConvert.
 */
package com.oracle.graal.python.builtins.modules.functools;

import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(FunctoolsModuleBuiltins.class)
public final class FunctoolsModuleBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Callers receive the factories in this order, and each entry is the same shared instance
        // on every call.
        return Arrays.asList(ReduceNodeFactory.getInstance(), CmpToKeyNodeFactory.getInstance());
    }

    /**
     * Factory to create instances of the node class {@link FunctoolsModuleBuiltins.ReduceNode}.
     */
    @GeneratedBy(FunctoolsModuleBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<FunctoolsModuleBuiltins.ReduceNode> {

        /**
         * Single shared factory; the private constructor keeps it the only instance.
         */
        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<FunctoolsModuleBuiltins.ReduceNode> getNodeClass() {
            return FunctoolsModuleBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node entries, matching the three Object arguments that execute takes besides
            // the frame.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature, the only form createNode accepts.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FunctoolsModuleBuiltins.ReduceNode createNode(Object... arguments) {
            // Any argument is rejected; for example, createNode(x) throws IllegalArgumentException
            // instead of ignoring x.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FunctoolsModuleBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates an uninitialized node with all child fields initialized to their default values.
         */
        @NeverDefault
        public static FunctoolsModuleBuiltins.ReduceNode create() {
            // Each call returns a new unspecialized node whose state words start at zero.
            return new FunctoolsModuleBuiltinsFactory.ReduceNodeFactory.ReduceNodeGen();
        }

        @GeneratedBy(FunctoolsModuleBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends FunctoolsModuleBuiltins.ReduceNode {

            /**
             * These updaters let the inlined helpers below read and write bit ranges inside
             * state_0_ and state_1_, so the helpers need no state fields of their own.
             */
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The iterator helper gets bits 1 and 2 of state_0_ (offset 1, width 2), plus two
             * child reference fields for its nodes.
             */
            private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_ReduceNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));
            /**
             * The condition profile takes bits 3 and 4 of state_0_ (offset 3, width 2).
             */
            private static final InlinedConditionProfile INLINED_INITIAL_NO_VALUE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ReduceNode_UPDATER.subUpdater(3, 2)));
            /**
             * This profile takes 20 bits starting at bit 5 of state_0_, that is bits 5 through 24,
             * which leaves bit 0 free for the specialization flag.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_STOP_ITER_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_ReduceNode_UPDATER.subUpdater(5, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "stopIterProfile__field1_", Node.class)));
            /**
             * A second profile of the same kind needs another 20 bits, and state_0_ has only bits
             * 25 to 31 left, so this one starts at bit 0 of state_1_.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_TYPE_ERROR_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_1_ReduceNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "typeError__field1_", Node.class)));

            /**
             * Bit 0 marks doReduce as active; the other bits belong to the inlined helpers and
             * change through their updaters.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Reference slots that the inlined iterator helper reads and writes; they are marked
             * as children so any node stored here is adopted.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIter__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIter__field2_;
            /**
             * Created on the first execute and null until then, which is why the fast path checks
             * it too.
             */
            @Node.Child private GetNextNode nextNode_;
            @Node.Child private CallNode callNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node stopIterProfile__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node typeError__field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // Requires the active bit and both children, so a partly initialized node falls
                // back to specialization instead of passing null into doReduce.
                if ((state_0 & 0b1) != 0 /* is-active doReduce(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, GetNextNode, CallNode, InlinedConditionProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */ && nextNode_ != null && callNode_ != null) {
                    // Passes this node as the inline context, so the static helpers find their
                    // state bits and reference fields in it.
                    return doReduce(frame, arg0Value, arg1Value, arg2Value, this, INLINED_GET_ITER_, nextNode_, callNode_, INLINED_INITIAL_NO_VALUE_PROFILE_, INLINED_STOP_ITER_PROFILE_, INLINED_TYPE_ERROR_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frame, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doReduce(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, GetNextNode, CallNode, InlinedConditionProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */ && nextNode_ != null && callNode_ != null) {
                    return doReduce(frame, arg0Value, arg1Value, arg2Value, this, INLINED_GET_ITER_, nextNode_, callNode_, INLINED_INITIAL_NO_VALUE_PROFILE_, INLINED_STOP_ITER_PROFILE_, INLINED_TYPE_ERROR_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node thisNode_ = null;
                thisNode_ = this;
                // Each child is inserted and then published after a store fence, so a reader that
                // sees the field also sees a fully constructed node.
                GetNextNode nextNode__ = (GetNextNode) super.insert((GetNextNode.create()));
                nextNode__ = Objects.requireNonNull(nextNode__,
                                "Specialization 'doReduce(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, GetNextNode, CallNode, InlinedConditionProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value."
                                                + " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for "
                                                + "this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                nextNode_ = nextNode__;
                CallNode callNode__ = (CallNode) super.insert((CallNode.create()));
                callNode__ = Objects.requireNonNull(callNode__,
                                "Specialization 'doReduce(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, GetNextNode, CallNode, InlinedConditionProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'callNode' returned a 'null' default value."
                                                + " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for "
                                                + "this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                callNode_ = callNode__;
                // The active bit is added only after both children are stored, so a set bit means
                // both exist.
                state_0 = state_0 | 0b1 /* add-active doReduce(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, GetNextNode, CallNode, InlinedConditionProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */;
                state_0_ = state_0;
                // Uses the local copies, so this first call does not depend on re-reading the
                // fields it just wrote.
                return doReduce(frame, arg0Value, arg1Value, arg2Value, thisNode_, INLINED_GET_ITER_, nextNode__, callNode__, INLINED_INITIAL_NO_VALUE_PROFILE_, INLINED_STOP_ITER_PROFILE_, INLINED_TYPE_ERROR_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bit 0 is clear until the first execute; afterwards there is one active case.
                if ((state_0 & 0b1) == 0 /* is-not-active doReduce(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, GetNextNode, CallNode, InlinedConditionProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory to create instances of the node class {@link FunctoolsModuleBuiltins.CmpToKeyNode}.
     */
    @GeneratedBy(FunctoolsModuleBuiltins.CmpToKeyNode.class)
    public static final class CmpToKeyNodeFactory implements NodeFactory<FunctoolsModuleBuiltins.CmpToKeyNode> {

        private static final CmpToKeyNodeFactory CMP_TO_KEY_NODE_FACTORY_INSTANCE = new CmpToKeyNodeFactory();

        private CmpToKeyNodeFactory() {
        }

        @Override
        public Class<FunctoolsModuleBuiltins.CmpToKeyNode> getNodeClass() {
            return FunctoolsModuleBuiltins.CmpToKeyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FunctoolsModuleBuiltins.CmpToKeyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FunctoolsModuleBuiltins.CmpToKeyNode> getInstance() {
            return CMP_TO_KEY_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates an uninitialized node with all child fields initialized to their default values.
         */
        @NeverDefault
        public static FunctoolsModuleBuiltins.CmpToKeyNode create() {
            // CmpToKeyNodeGen has no fields, so every instance behaves the same.
            return new FunctoolsModuleBuiltinsFactory.CmpToKeyNodeFactory.CmpToKeyNodeGen();
        }

        @GeneratedBy(FunctoolsModuleBuiltins.CmpToKeyNode.class)
        public static final class CmpToKeyNodeGen extends FunctoolsModuleBuiltins.CmpToKeyNode {

            private CmpToKeyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0Value) {
                // The frame is ignored, and the single argument goes straight to doConvert.
                return doConvert(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic, because there is one path and nothing to specialize.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

}
