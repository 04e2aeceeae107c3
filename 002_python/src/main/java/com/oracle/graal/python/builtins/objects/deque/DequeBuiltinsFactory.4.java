package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool.EqNode;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory.EqNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {

    @GeneratedBy(DequeBuiltins.DequeIndexNode.class)
    public static final class DequeIndexNodeFactory implements NodeFactory<DequeBuiltins.DequeIndexNode> {

        private static final DequeIndexNodeFactory DEQUE_INDEX_NODE_FACTORY_INSTANCE = new DequeIndexNodeFactory();

        private DequeIndexNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeIndexNode> getNodeClass() {
            return DequeBuiltins.DequeIndexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(DequeBuiltins.DequeIndexNode.class)
        public static final class DequeIndexNodeGen extends DequeBuiltins.DequeIndexNode {

            private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final StateField GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_0_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_0_");
            private static final StateField GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_1_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_1_");
            /**
             * The inlined EqNode keeps its state in bits 3 to 27 of state_0_, above the three
             * specialization bits 0b111, so the two never overlap; widening either range needs the
             * other moved.
             */
            private static final EqNode INLINED_EQ_NODE = EqNodeGen.inline(InlineTarget.create(EqNode.class, //
                            STATE_0_UPDATER.subUpdater(3, 25), //
                            ReferenceField.create(MethodHandles.lookup(), "eqNode_field1_", Node.class), //
                            ReferenceField.create(MethodHandles.lookup(), "eqNode_field2_", Node.class)));
            /**
             * The generic EqNode is a separate inlined instance whose state lives in GenericData,
             * not in state_0_, so the generic path never shares cached comparison state with the
             * two fast paths.
             */
            private static final EqNode INLINED_GENERIC_EQ_NODE_ = EqNodeGen.inline(InlineTarget.create(EqNode.class, //
                            GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 25), //
                            ReferenceField.create(GenericData.lookup_(), "generic_eqNode__field1_", Node.class), //
                            ReferenceField.create(GenericData.lookup_(), "generic_eqNode__field2_", Node.class)));
            private static final CastToJavaIntExactNode INLINED_GENERIC_CAST_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineTarget.create(CastToJavaIntExactNode.class, //
                            GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0, 14), //
                            ReferenceField.create(GenericData.lookup_(), "generic_castToIntNode__field1_", Node.class)));
            /**
             * The start index node uses bits 25 to 29 of generic_state_0_, right after the 25 bits
             * taken by the generic EqNode, so the two sub-ranges of one int must stay disjoint.
             */
            private static final PyNumberAsSizeNode INLINED_GENERIC_START_INDEX_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, //
                            GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_0_UPDATER.subUpdater(25, 5), //
                            ReferenceField.create(GenericData.lookup_(), "generic_startIndexNode__field1_", Node.class), //
                            ReferenceField.create(GenericData.lookup_(), "generic_startIndexNode__field2_", Node.class)));
            /**
             * The stop index node uses bits 14 to 18 of generic_state_1_, right after the 14 bits
             * taken by the int cast node.
             */
            private static final PyNumberAsSizeNode INLINED_GENERIC_STOP_INDEX_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, //
                            GENERIC__DEQUE_INDEX_NODE_GENERIC_STATE_1_UPDATER.subUpdater(14, 5), //
                            ReferenceField.create(GenericData.lookup_(), "generic_stopIndexNode__field1_", Node.class), //
                            ReferenceField.create(GenericData.lookup_(), "generic_stopIndexNode__field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node eqNode_field1_;
            @Child @UnsafeAccessedField private Node eqNode_field2_;
            @Child private GenericData generic_cache;

            private DequeIndexNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // The low three bits of state_0_ mark which of doWithoutSlice (0b1),
                // doWithIntSlice (0b10) and doGeneric (0b100) have been activated; a receiver that
                // is not a PDeque always goes to respecialization.
                if ((state_0 & 0b111) != 0 /* is-active doWithoutSlice(PDeque, Object, PNone, PNone) || doWithIntSlice(PDeque, Object, int, int) || doGeneric(PDeque, Object, Object, Object) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doWithoutSlice(PDeque, Object, PNone, PNone) */ && arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        if (arg3Value instanceof PNone) {
                            PNone arg3Value_ = (PNone) arg3Value;
                            // Both optional arguments must be the no-value marker; any other
                            // PNone, such as an explicit None, skips this path and reaches
                            // doGeneric.
                            if ((PGuards.isNoValue(arg2Value_)) && (PGuards.isNoValue(arg3Value_))) {
                                Node inliningTarget__ = this;
                                return doWithoutSlice(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, INLINED_EQ_NODE);
                            }
                        }
                    }
                    // Checked only after the no-slice case, so a call with both bounds given as
                    // boxed Integers takes the int slice path without the generic index
                    // conversion.
                    if ((state_0 & 0b10) != 0 /* is-active doWithIntSlice(PDeque, Object, int, int) */ && arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            Node inliningTarget__1 = this;
                            return doWithIntSlice(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__1, INLINED_EQ_NODE);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doGeneric(PDeque, Object, Object, Object) */) {
                        // The generic_cache can still be null here even when bit 0b100 is set,
                        // because state_0_ and generic_cache are written separately; a null cache
                        // falls through to respecialization instead of passing a null inlining
                        // target.
                        GenericData s2_ = this.generic_cache;
                        if (s2_ != null) {
                            Node inliningTarget__2 = s2_;
                            return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__2, INLINED_GENERIC_EQ_NODE_, INLINED_GENERIC_CAST_TO_INT_NODE_, INLINED_GENERIC_START_INDEX_NODE_, INLINED_GENERIC_STOP_INDEX_NODE_);
                        }
                    }
                }
                // Reaching here means the current state did not cover these argument types;
                // compiled code is invalidated so the new specialization can be added in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Specializations are tried in the same order as in execute, and activation bits are
             * only ever added, never removed, so a node only widens from monomorphic to
             * polymorphic.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    // The inlining targets start null and are set to this only for the branch
                    // taken.
                    Node inliningTarget__ = null;
                    Node inliningTarget__1 = null;
                    if (arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        if (arg3Value instanceof PNone) {
                            PNone arg3Value_ = (PNone) arg3Value;
                            if ((PGuards.isNoValue(arg2Value_)) && (PGuards.isNoValue(arg3Value_))) {
                                inliningTarget__ = this;
                                state_0 = state_0 | 0b1 /* add-active doWithoutSlice(PDeque, Object, PNone, PNone) */;
                                this.state_0_ = state_0;
                                return doWithoutSlice(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, INLINED_EQ_NODE);
                            }
                        }
                    }
                    if (arg2Value instanceof Integer) {
                        int arg2Value_1 = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_1 = (int) arg3Value;
                            inliningTarget__1 = this;
                            state_0 = state_0 | 0b10 /* add-active doWithIntSlice(PDeque, Object, int, int) */;
                            this.state_0_ = state_0;
                            return doWithIntSlice(frameValue, arg0Value_, arg1Value, arg2Value_1, arg3Value_1, inliningTarget__1, INLINED_EQ_NODE);
                        }
                    }
                    // Any PDeque call that matched neither fast path lands in doGeneric, which is
                    // activated alongside, not instead of, the earlier specializations.
                    Node inliningTarget__2 = null;
                    {
                        // A fresh GenericData is created and adopted each time this branch runs;
                        // insert makes it a child of this node so its inlined nodes have a parent.
                        GenericData s2_ = super.insert(new GenericData());
                        inliningTarget__2 = s2_;
                        // The fence makes the fully built GenericData, with its adopted children,
                        // visible before the generic_cache reference is published; without it
                        // another thread could see a non-null cache whose fields are not yet
                        // initialized.
                        VarHandle.storeStoreFence();
                        this.generic_cache = s2_;
                    }
                    // The activation bit is written only after generic_cache is published, so a
                    // reader seeing 0b100 normally also sees the cache.
                    state_0 = state_0 | 0b100 /* add-active doGeneric(PDeque, Object, Object, Object) */;
                    this.state_0_ = state_0;
                    return doGeneric(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__2, INLINED_GENERIC_EQ_NODE_, INLINED_GENERIC_CAST_TO_INT_NODE_, INLINED_GENERIC_START_INDEX_NODE_, INLINED_GENERIC_STOP_INDEX_NODE_);
                }
                // Only a non-PDeque receiver reaches this, since every PDeque is accepted by
                // doGeneric.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The cost is derived only from the specialization bits; the inlined node state in
                // bits 3 and up is masked out.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds all state and child fields for the generic specialization, so the fast paths
             * pay no field cost for it until doGeneric is first needed.
             */
            @GeneratedBy(DequeBuiltins.DequeIndexNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
                @CompilationFinal @UnsafeAccessedField private int generic_state_1_;
                @Child @UnsafeAccessedField private Node generic_eqNode__field1_;
                @Child @UnsafeAccessedField private Node generic_eqNode__field2_;
                @Child @UnsafeAccessedField private Node generic_castToIntNode__field1_;
                @Child @UnsafeAccessedField private Node generic_startIndexNode__field1_;
                @Child @UnsafeAccessedField private Node generic_startIndexNode__field2_;
                @Child @UnsafeAccessedField private Node generic_stopIndexNode__field1_;
                @Child @UnsafeAccessedField private Node generic_stopIndexNode__field2_;

                GenericData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static field initializers a lookup with private access to this class's
                 * fields, so the state and reference updaters can reach them.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }

        public static NodeFactory<DequeBuiltins.DequeIndexNode> getInstance() {
            return DEQUE_INDEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeIndexNode create() {
            return new DequeIndexNodeGen();
        }

        @Override
        public DequeBuiltins.DequeIndexNode createNode(Object... arguments) {
            // These nodes take no construction arguments; any argument is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }
    @GeneratedBy(DequeBuiltins.DequeInsertNode.class)
    public static final class DequeInsertNodeFactory implements NodeFactory<DequeBuiltins.DequeInsertNode> {

        private static final DequeInsertNodeFactory DEQUE_INSERT_NODE_FACTORY_INSTANCE = new DequeInsertNodeFactory();

        private DequeInsertNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeInsertNode> getNodeClass() {
            return DequeBuiltins.DequeInsertNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(DequeBuiltins.DequeInsertNode.class)
        public static final class DequeInsertNodeGen extends DequeBuiltins.DequeInsertNode {

            @CompilationFinal private int state_0_;

            private DequeInsertNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // The single bit 0b1 marks doGeneric as active; the index must arrive as a boxed
                // Integer, so any other index type respecializes and then fails with
                // UnsupportedSpecializationException.
                if (state_0 != 0 /* is-active doGeneric(PDeque, int, Object) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        return doGeneric(arg0Value_, arg1Value_, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Has the same dispatch as execute1, as the entry point used when argument conversion
             * has not been applied.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doGeneric(PDeque, int, Object) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        return doGeneric(arg0Value_, arg1Value_, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * There is only one specialization, so a non-PDeque receiver or a non-Integer index is
             * always unsupported.
             */
            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, int, Object) */;
                        this.state_0_ = state_0;
                        return doGeneric(arg0Value_, arg1Value_, arg2Value);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Any nonzero state means the single specialization is active, so the node is
                // never polymorphic.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public static NodeFactory<DequeBuiltins.DequeInsertNode> getInstance() {
            return DEQUE_INSERT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeInsertNode create() {
            return new DequeInsertNodeGen();
        }

        @Override
        public DequeBuiltins.DequeInsertNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }

    @GeneratedBy(DequeBuiltins.DequePopNode.class)
    public static final class DequePopNodeFactory implements NodeFactory<DequeBuiltins.DequePopNode> {

        private static final DequePopNodeFactory DEQUE_POP_NODE_FACTORY_INSTANCE = new DequePopNodeFactory();

        private DequePopNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequePopNode> getNodeClass() {
            return DequeBuiltins.DequePopNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(DequeBuiltins.DequePopNode.class)
        public static final class DequePopNodeGen extends DequeBuiltins.DequePopNode {

            @CompilationFinal private int state_0_;

            private DequePopNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Once activated, every PDeque receiver goes straight to doGeneric; anything else
                // respecializes and throws.
                if (state_0 != 0 /* is-active doGeneric(PDeque) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    return doGeneric(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    this.state_0_ = state_0;
                    return doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public static NodeFactory<DequeBuiltins.DequePopNode> getInstance() {
            return DEQUE_POP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequePopNode create() {
            return new DequePopNodeGen();
        }

        @Override
        public DequeBuiltins.DequePopNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }

    @GeneratedBy(DequeBuiltins.DequePopLeftNode.class)
    public static final class DequePopLeftNodeFactory implements NodeFactory<DequeBuiltins.DequePopLeftNode> {

        private static final DequePopLeftNodeFactory DEQUE_POP_LEFT_NODE_FACTORY_INSTANCE = new DequePopLeftNodeFactory();

        private DequePopLeftNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequePopLeftNode> getNodeClass() {
            return DequeBuiltins.DequePopLeftNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(DequeBuiltins.DequePopLeftNode.class)
        public static final class DequePopLeftNodeGen extends DequeBuiltins.DequePopLeftNode {

            @CompilationFinal private int state_0_;

            private DequePopLeftNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Same single-specialization dispatch as the pop node, applied to the left end.
                if (state_0 != 0 /* is-active doGeneric(PDeque) */ && arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    return doGeneric(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque) {
                    PDeque arg0Value_ = (PDeque) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    this.state_0_ = state_0;
                    return doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public static NodeFactory<DequeBuiltins.DequePopLeftNode> getInstance() {
            return DEQUE_POP_LEFT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequePopLeftNode create() {
            return new DequePopLeftNodeGen();
        }

        @Override
        public DequeBuiltins.DequePopLeftNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }
}
