/*
 * Builds the executable nodes behind the Python slice builtins: repr, equality, the start, stop
 * and step attributes, indices, hash and reduce. Each nested factory hands out a singleton
 * NodeFactory that checks the creation arguments and constructs one node subclass. That node keeps
 * a bit set in its state_0_ field recording which specialization cases it has already seen. When
 * an active bit matches the argument types, it takes the fast path; otherwise it leaves compiled
 * code, adds the matching bit and runs the case. Helper nodes are inserted lazily and published
 * after a store-store fence, so a reader that sees the cache field also sees an initialized node.
 * Inlined helpers keep their state in bit ranges of the owner's int fields and in reference fields
 * reached through MethodHandles lookups.
 */
package com.oracle.graal.python.builtins.objects.slice;

import com.oracle.graal.python.builtins.objects.slice.SliceBuiltins.EqNode;
import com.oracle.graal.python.builtins.objects.slice.SliceBuiltins.HashNode;
import com.oracle.graal.python.builtins.objects.slice.SliceBuiltins.IndicesNode;
import com.oracle.graal.python.builtins.objects.slice.SliceBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.slice.SliceBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.slice.SliceBuiltins.StartNode;
import com.oracle.graal.python.builtins.objects.slice.SliceBuiltins.StepNode;
import com.oracle.graal.python.builtins.objects.slice.SliceBuiltins.StopNode;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes.CoerceToObjectSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes.ComputeIndices;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes.SliceCastToToBigInt;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes.SliceExactCastToInt;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory.CoerceToObjectSliceNodeGen;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory.ComputeIndicesNodeGen;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory.SliceCastToToBigIntNodeGen;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory.SliceExactCastToIntNodeGen;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Only groups the per-builtin factories; it holds no state of its own, and every nested factory is
 * reached through getFactories or a getInstance method.
 */
@GeneratedBy(SliceBuiltins.class)
public final class SliceBuiltinsFactory {

    /**
     * Returns the eight factories in a fixed order: repr, eq, start, stop, step, indices, hash,
     * reduce. Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(SliceBuiltinsFactory.ReprNodeFactory.getInstance(), SliceBuiltinsFactory.EqNodeFactory.getInstance(), SliceBuiltinsFactory.StartNodeFactory.getInstance(),
                        SliceBuiltinsFactory.StopNodeFactory.getInstance(), SliceBuiltinsFactory.StepNodeFactory.getInstance(), SliceBuiltinsFactory.IndicesNodeFactory.getInstance(),
                        SliceBuiltinsFactory.HashNodeFactory.getInstance(), SliceBuiltinsFactory.ReduceNodeFactory.getInstance());
    }

    /**
     * Describes and creates the repr node, which reads its single argument, the slice, through a
     * ReadArgumentNode child.
     */
    @GeneratedBy(SliceBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child reader supplies the value that execute passes to repr, so the execution
            // signature lists a single ReadArgumentNode.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted creation shape is one argument holding an array of argument
            // readers.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReprNode createNode(Object... arguments) {
            // Exactly one creation argument is accepted, and it may be null or a ReadArgumentNode
            // array. Any other count or type, such as two arrays or a String, ends in
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * A single shared instance is enough because the factory has no fields; getInstance always
         * returns this object.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        @NeverDefault
        public static ReprNode create(ReadArgumentNode[] arguments) {
            return new ReprNodeGen(arguments);
        }

        @GeneratedBy(SliceBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Reads the receiver from the frame each time execute runs. It is the first element of
             * the array passed at creation.
             */
            @Node.Child private ReadArgumentNode argument0Node;
            /**
             * Bit 0 is set once repr(PSlice) has run. CompilationFinal lets compiled code treat
             * the value as constant, so any change to it has to go through an invalidating
             * transfer to the interpreter.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ReprNodeGen(ReadArgumentNode[] arguments) {
                // Only the first reader is kept and any extra elements are ignored. A null or
                // empty array leaves the child null.
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The field is read once into a local, so the activity test below works on one
                // consistent snapshot.
                int state_0 = state_0_;
                Object argument0Value_ = (Object) argument0Node.execute(frameValue);
                // Fast path: the bit shows the PSlice case is already active and the value is a
                // PSlice, so repr runs without touching the state.
                if (state_0 != 0 /* is-active repr(PSlice) */ && (argument0Value_ instanceof PSlice)) {
                    PSlice argument0Value_check = (PSlice) argument0Value_;
                    return repr(argument0Value_check);
                }
                {
                    // Reached when the case is not yet active or the value is not a PSlice.
                    // Compiled code is invalidated first so the state change below forces
                    // recompilation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(argument0Value_);
                }
            }

            /**
             * Sets bit 0 before calling repr, so the next execute takes the fast path. Any
             * non-PSlice value, such as an int, throws UnsupportedSpecializationException carrying
             * the child reader and the offending value.
             */
            private TruffleString executeAndSpecialize(Object argument0Value) {
                int state_0 = state_0_;
                if (argument0Value instanceof PSlice) {
                    PSlice argument0Value_ = (PSlice) argument0Value;
                    state_0 = state_0_ = state_0 | 0b1 /* add repr(PSlice) */;
                    return repr(argument0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0Node}, argument0Value);
            }

            /**
             * With only one case possible, the node is UNINITIALIZED until its first slice and
             * MONOMORPHIC after that.
             */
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
    }

    /**
     * Describes and creates the equality node, which reads two arguments, the slice and the object
     * compared with it.
     */
    @GeneratedBy(SliceBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<EqNode> {

        private EqNodeFactory() {
        }

        @Override
        public Class<EqNode> getNodeClass() {
            return EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two readers supply the left and right operands, in that order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public EqNode createNode(Object... arguments) {
            // As with the repr factory, a lone null or ReadArgumentNode array is the only accepted
            // creation argument.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        @NeverDefault
        public static EqNode create(ReadArgumentNode[] arguments) {
            return new EqNodeGen(arguments);
        }

        @GeneratedBy(SliceBuiltins.EqNode.class)
        static final class EqNodeGen extends EqNode {

            /**
             * Reads the left operand, which is the receiver.
             */
            @Node.Child private ReadArgumentNode argument0Node;
            /**
             * Reads the right operand; it may be any object.
             */
            @Node.Child private ReadArgumentNode argument1Node;
            /**
             * Bit 0b1 marks sliceCmp on two PIntSlice values, 0b10 marks notEqual for a right
             * operand that is not a slice, and 0b100 marks sliceCmpWithLib for two general slices.
             * More than one bit can be set at once.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Holder for the inlined rich-comparison node used by sliceCmpWithLib. It stays null
             * until that case is first taken.
             */
            @Node.Child private SliceCmpWithLibData sliceCmpWithLib_cache;

            private EqNodeGen(ReadArgumentNode[] arguments) {
                // First element of the reader array, or null if the array is missing or empty.
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Second element, or null if the array has fewer than two entries.
                this.argument1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object argument0Value_ = (Object) argument0Node.execute(frameValue);
                Object argument1Value_ = (Object) argument1Node.execute(frameValue);
                // A zero state means no case has run yet, so all type checks are skipped and
                // control goes straight to specialization.
                if (state_0 != 0) {
                    // The pair of PIntSlice operands is tested first, before the general PSlice
                    // cases below.
                    if ((state_0 & 0b1) != 0 /* is-active sliceCmp(PIntSlice, PIntSlice) */ && (argument0Value_ instanceof PIntSlice)
                                    && (argument1Value_ instanceof PIntSlice)) {
                        PIntSlice argument0Value_check = (PIntSlice) argument0Value_;
                        PIntSlice argument1Value_check = (PIntSlice) argument1Value_;
                        return sliceCmp(argument0Value_check, argument1Value_check);
                    }
                    // The mask 0b110 tests both PSlice cases at once, so a single instanceof on
                    // the left operand guards both of them.
                    if ((state_0 & 0b110) != 0 /* is-active notEqual || sliceCmpWithLib */ && (argument0Value_ instanceof PSlice)) {
                        PSlice argument0Value_check = (PSlice) argument0Value_;
                        // Taken when the right operand is anything PGuards does not treat as a
                        // slice, for example an int.
                        if ((state_0 & 0b10) != 0 /* is-active notEqual */ && (!(PGuards.isPSlice(argument1Value_)))) {
                            return notEqual(argument0Value_check, argument1Value_);
                        }
                        {
                            // The cache is read before the type check; a null value means the node
                            // has not been published yet, and that case falls through to
                            // specialization.
                            SliceCmpWithLibData s1_ = this.sliceCmpWithLib_cache;
                            if ((state_0 & 0b100) != 0 /* is-active sliceCmpWithLib */ && (argument1Value_ instanceof PSlice)) {
                                PSlice argument1Value_check = (PSlice) argument1Value_;
                                if (s1_ != null) {
                                    // The data node is passed as the inlining target, because the
                                    // inlined eq node's state and children live in that node's
                                    // fields.
                                    Node inliningTarget = s1_;
                                    return sliceCmpWithLib(frameValue, argument0Value_check, argument1Value_check, inliningTarget, INLINED_SLICE_CMP_WITH_LIB_EQ_NODE_);
                                }
                            }
                        }
                    }
                }
                {
                    // No active case matched these operands, so the node leaves compiled code
                    // before changing its state.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, argument0Value_, argument1Value_);
                }
            }

            /**
             * Tries the cases in the same order as execute. For example, a PSlice on the left and
             * the int 3 on the right fails the PIntSlice pair test, and since 3 is not a slice,
             * bit 0b10 is added and notEqual runs. The boolean result is boxed by execute.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object argument0Value, Object argument1Value) {
                int state_0 = state_0_;
                if (argument0Value instanceof PIntSlice) {
                    PIntSlice argument0Value_ = (PIntSlice) argument0Value;
                    if (argument1Value instanceof PIntSlice) {
                        PIntSlice argument1Value_ = (PIntSlice) argument1Value;
                        state_0 = state_0_ = state_0 | 0b1 /* add sliceCmp(PIntSlice, PIntSlice) */;
                        return sliceCmp(argument0Value_, argument1Value_);
                    }
                }
                if (argument0Value instanceof PSlice) {
                    PSlice argument0Value_ = (PSlice) argument0Value;
                    if ((!(PGuards.isPSlice(argument1Value)))) {
                        state_0 = state_0_ = state_0 | 0b10 /* add notEqual */;
                        return notEqual(argument0Value_, argument1Value);
                    } else {
                        // Stays null unless the two-slice case below builds its data node.
                        Node inliningTarget = null;
                        if (argument1Value instanceof PSlice) {
                            PSlice argument1Value_ = (PSlice) argument1Value;
                            {
                                // insert adopts the new data node into this node's tree, so the
                                // children the inlined eq node later stores under it have a
                                // parent.
                                SliceCmpWithLibData s0_ = ((SliceCmpWithLibData) insert(new SliceCmpWithLibData()));
                                inliningTarget = s0_;
                                // The fence orders the data node's construction before its
                                // publication in the cache field.
                                VarHandle.storeStoreFence();
                                sliceCmpWithLib_cache = s0_;
                                // The state bit is written after the cache field, so a reader that
                                // sees bit 0b100 normally also finds the cache. The fast path
                                // still checks for null.
                                state_0 = state_0_ = state_0 | 0b100 /* add sliceCmpWithLib */;
                                return sliceCmpWithLib(frameValue, argument0Value_, argument1Value_, inliningTarget, INLINED_SLICE_CMP_WITH_LIB_EQ_NODE_);
                            }
                        }
                    }
                }
                // Reached when the left operand is not a PSlice. Both child readers are reported
                // along with both values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0Node, this.argument1Node}, argument0Value, argument1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) is zero only when exactly one bit is set. For example,
                    // 0b110 & 0b101 = 0b100, which is not zero, so the node reports POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Gives the inlined eq node access to the int field sliceCmpWithLib_state_0_ inside
             * each data node, through that class's private lookup.
             */
            private static final InlineSupport.StateField SLICE_CMP_WITH_LIB__EQ_NODE_SLICE_CMP_WITH_LIB_STATE_0_UPDATER = InlineSupport.StateField.create(SliceCmpWithLibData.lookup_(), "sliceCmpWithLib_state_0_");
            /**
             * One static descriptor serves every EqNodeGen, since all per-node state is reached
             * through the data node passed as the inlining target. The inlined node owns bits 0 to
             * 24 of that int, plus two reference fields.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_SLICE_CMP_WITH_LIB_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineTarget.create(PyObjectRichCompareBool.EqNode.class, SLICE_CMP_WITH_LIB__EQ_NODE_SLICE_CMP_WITH_LIB_STATE_0_UPDATER.subUpdater(0, 25),
                            InlineSupport.ReferenceField.create(SliceCmpWithLibData.lookup_(), "sliceCmpWithLib_eqNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(SliceCmpWithLibData.lookup_(), "sliceCmpWithLib_eqNode__field2_", Node.class)));

            /**
             * Carries the state and child slots of the inlined comparison node. Keeping them here
             * means they are only allocated once the two-slice case is actually used.
             */
            @GeneratedBy(SliceBuiltins.EqNode.class)
            @DenyReplace
            private static final class SliceCmpWithLibData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * All of these bits belong to the inlined PyObjectRichCompareBool.EqNode. They are
                 * written through the StateField, which is why the field is marked
                 * UnsafeAccessedField.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sliceCmpWithLib_state_0_;
                /**
                 * First reference slot of the inlined eq node.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node sliceCmpWithLib_eqNode__field1_;
                /**
                 * Second reference slot of the inlined eq node.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node sliceCmpWithLib_eqNode__field2_;

                SliceCmpWithLibData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE because the node only holds the inlined node's data and does no
                    // work of its own.
                    return NodeCost.NONE;
                }

                /**
                 * Supplies a lookup with private access to this class, which the StateField and
                 * ReferenceField descriptors need to reach its fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Describes and creates the start attribute node. It has no child readers; the caller hands
     * the slice straight to execute.
     */
    @GeneratedBy(SliceBuiltins.StartNode.class)
    static final class StartNodeFactory implements NodeFactory<StartNode> {

        private StartNodeFactory() {
        }

        @Override
        public Class<StartNode> getNodeClass() {
            return StartNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single generic Node entry stands for the one value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The node is created without arguments.
            return Arrays.asList(Collections.emptyList());
        }

        @Override
        public StartNode createNode(Object... arguments) {
            // Any creation argument at all is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StartNode> getInstance() {
            return START_NODE_FACTORY_INSTANCE;
        }

        private static final StartNodeFactory START_NODE_FACTORY_INSTANCE = new StartNodeFactory();

        @NeverDefault
        public static StartNode create() {
            return new StartNodeGen();
        }

        @GeneratedBy(SliceBuiltins.StartNode.class)
        static final class StartNodeGen extends StartNode {

            /**
             * Bit 0b1 marks get(PIntSlice) and bit 0b10 marks get(PObjectSlice). Both can be
             * active at once when the node sees both kinds of slice.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private StartNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object slice) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active get(PIntSlice) */ && (slice instanceof PIntSlice)) {
                        PIntSlice sliceCast = (PIntSlice) slice;
                        return get(sliceCast);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active get(PObjectSlice) */ && (slice instanceof PObjectSlice)) {
                        PObjectSlice sliceCast1 = (PObjectSlice) slice;
                        return get(sliceCast1);
                    }
                }
                {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(slice);
                }
            }

            private Object executeAndSpecialize(Object slice) {
                int state_0 = state_0_;
                // The PIntSlice case is tried before PObjectSlice.
                if (slice instanceof PIntSlice) {
                    PIntSlice sliceCast = (PIntSlice) slice;
                    state_0 = state_0_ = state_0 | 0b1 /* add get(PIntSlice) */;
                    return get(sliceCast);
                }
                if (slice instanceof PObjectSlice) {
                    PObjectSlice sliceCast1 = (PObjectSlice) slice;
                    state_0 = state_0_ = state_0 | 0b10 /* add get(PObjectSlice) */;
                    return get(sliceCast1);
                }
                // The child array holds null because the value came in as a parameter, not from a
                // child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, slice);
            }

            @Override
            public NodeCost getCost() {
                // Reports POLYMORPHIC once both slice kinds have been seen, for example with state
                // 0b11.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Describes and creates the stop attribute node. It works like the start node, with the slice
     * passed directly to execute.
     */
    @GeneratedBy(SliceBuiltins.StopNode.class)
    static final class StopNodeFactory implements NodeFactory<StopNode> {

        private StopNodeFactory() {
        }

        @Override
        public Class<StopNode> getNodeClass() {
            return StopNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One generic Node entry stands for the slice given to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Collections.emptyList());
        }

        @Override
        public StopNode createNode(Object... arguments) {
            // Only the no-argument form is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StopNode> getInstance() {
            return STOP_NODE_FACTORY_INSTANCE;
        }

        private static final StopNodeFactory STOP_NODE_FACTORY_INSTANCE = new StopNodeFactory();

        @NeverDefault
        public static StopNode create() {
            return new StopNodeGen();
        }

        @GeneratedBy(SliceBuiltins.StopNode.class)
        static final class StopNodeGen extends StopNode {

            /**
             * Bit 0b1 for get(PIntSlice), bit 0b10 for get(PObjectSlice).
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private StopNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object slice) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active get(PIntSlice) */ && (slice instanceof PIntSlice)) {
                        PIntSlice sliceCast = (PIntSlice) slice;
                        return get(sliceCast);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active get(PObjectSlice) */ && (slice instanceof PObjectSlice)) {
                        PObjectSlice sliceCast1 = (PObjectSlice) slice;
                        return get(sliceCast1);
                    }
                }
                {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(slice);
                }
            }

            private Object executeAndSpecialize(Object slice) {
                int state_0 = state_0_;
                // Adds the bit for the kind of slice found, so later calls with that kind stay on
                // the fast path.
                if (slice instanceof PIntSlice) {
                    PIntSlice sliceCast = (PIntSlice) slice;
                    state_0 = state_0_ = state_0 | 0b1 /* add get(PIntSlice) */;
                    return get(sliceCast);
                }
                if (slice instanceof PObjectSlice) {
                    PObjectSlice sliceCast1 = (PObjectSlice) slice;
                    state_0 = state_0_ = state_0 | 0b10 /* add get(PObjectSlice) */;
                    return get(sliceCast1);
                }
                // Neither slice kind matched, for example for a plain list; the value is reported
                // with a null child.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, slice);
            }

            @Override
            public NodeCost getCost() {
                // The single-bit test separates one active kind from both.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Describes and creates the step attribute node. It follows the same two-case pattern as start
     * and stop.
     */
    @GeneratedBy(SliceBuiltins.StepNode.class)
    static final class StepNodeFactory implements NodeFactory<StepNode> {

        private StepNodeFactory() {
        }

        @Override
        public Class<StepNode> getNodeClass() {
            return StepNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One generic Node entry for the slice argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Collections.emptyList());
        }

        @Override
        public StepNode createNode(Object... arguments) {
            // Zero creation arguments is the only accepted signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StepNode> getInstance() {
            return STEP_NODE_FACTORY_INSTANCE;
        }

        private static final StepNodeFactory STEP_NODE_FACTORY_INSTANCE = new StepNodeFactory();

        @NeverDefault
        public static StepNode create() {
            return new StepNodeGen();
        }

        @GeneratedBy(SliceBuiltins.StepNode.class)
        static final class StepNodeGen extends StepNode {

            /**
             * Bit 0b1 for the PIntSlice getter, bit 0b10 for the PObjectSlice getter.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private StepNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object slice) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active get(PIntSlice) */ && (slice instanceof PIntSlice)) {
                        PIntSlice sliceCast = (PIntSlice) slice;
                        return get(sliceCast);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active get(PObjectSlice) */ && (slice instanceof PObjectSlice)) {
                        PObjectSlice sliceCast1 = (PObjectSlice) slice;
                        return get(sliceCast1);
                    }
                }
                {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(slice);
                }
            }

            private Object executeAndSpecialize(Object slice) {
                int state_0 = state_0_;
                // PIntSlice is checked first, then PObjectSlice.
                if (slice instanceof PIntSlice) {
                    PIntSlice sliceCast = (PIntSlice) slice;
                    state_0 = state_0_ = state_0 | 0b1 /* add get(PIntSlice) */;
                    return get(sliceCast);
                }
                if (slice instanceof PObjectSlice) {
                    PObjectSlice sliceCast1 = (PObjectSlice) slice;
                    state_0 = state_0_ = state_0 | 0b10 /* add get(PObjectSlice) */;
                    return get(sliceCast1);
                }
                // Any other type ends the call with UnsupportedSpecializationException.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, slice);
            }

            @Override
            public NodeCost getCost() {
                // UNINITIALIZED until a slice has been seen, then MONOMORPHIC or POLYMORPHIC
                // depending on how many kinds are active.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Describes and creates the indices node, which takes a slice and a length and returns a
     * PTuple.
     */
    @GeneratedBy(SliceBuiltins.IndicesNode.class)
    static final class IndicesNodeFactory implements NodeFactory<IndicesNode> {

        private IndicesNodeFactory() {
        }

        @Override
        public Class<IndicesNode> getNodeClass() {
            return IndicesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two generic Node entries stand for the slice and the length passed to execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Collections.emptyList());
        }

        @Override
        public IndicesNode createNode(Object... arguments) {
            // Created without arguments; anything else is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IndicesNode> getInstance() {
            return INDICES_NODE_FACTORY_INSTANCE;
        }

        private static final IndicesNodeFactory INDICES_NODE_FACTORY_INSTANCE = new IndicesNodeFactory();

        @NeverDefault
        public static IndicesNode create() {
            return new IndicesNodeGen();
        }

        @GeneratedBy(SliceBuiltins.IndicesNode.class)
        static final class IndicesNodeGen extends IndicesNode {

            /**
             * Bit 0b1 marks safeInt, 0b10 doSliceObject, 0b100 records that doSliceObject is
             * excluded, 0b1000 marks the slow path, and 0b10000 marks lengthNone. Bits 5 and 6
             * belong to the inlined SliceExactCastToInt of doSliceObject, which writes them
             * through a StateField.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * A single ComputeIndices child shared by safeInt, doSliceObject and the slow path.
             * Whichever case runs first creates it.
             */
            @Node.Child private ComputeIndices compute;
            /**
             * Reference slot of the inlined SliceExactCastToInt used by doSliceObject.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sliceObject_toInt__field1_;
            /**
             * Holds the slow-path helpers. It is null until that case is first specialized.
             */
            @Node.Child private SliceObjectWithSlowPathData sliceObjectWithSlowPath_cache;
            /**
             * Raise node used by lengthNone; it is null until a None length has been seen.
             */
            @Node.Child private PRaiseNode lengthNone_raise_;

            private IndicesNodeGen() {
            }

            @SuppressWarnings("unused")
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The mask 0b11011 covers every active bit but leaves out the exclusion bit 0b100,
                // so an exclusion alone never enables the fast path.
                if ((state_0 & 0b11011) != 0 /* is-active safeInt(VirtualFrame, PIntSlice, int, ComputeIndices) || doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) || doSliceObjectWithSlowPath(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices, IsBuiltinObjectProfile, SliceCastToToBigInt, CoerceToObjectSlice) || lengthNone(PSlice, Object, PRaiseNode) */) {
                    // safeInt needs a PIntSlice together with a boxed Integer length, for example
                    // a slice with length 10.
                    if ((state_0 & 0b1) != 0 /* is-active safeInt(VirtualFrame, PIntSlice, int, ComputeIndices) */ && (arg0Value instanceof PIntSlice)) {
                        PIntSlice arg0Value_ = (PIntSlice) arg0Value;
                        if ((arg1Value instanceof Integer)) {
                            int arg1Value_ = (int) arg1Value;
                            {
                                ComputeIndices compute1 = this.compute;
                                // A null compute means the shared child has not been published
                                // yet, so control falls through to specialization.
                                if (compute1 != null) {
                                    return safeInt(frameValue, arg0Value_, arg1Value_, compute1);
                                }
                            }
                        }
                    }
                    // The mask 0b11010 groups the three cases that accept any PSlice, so they
                    // share one instanceof test.
                    if ((state_0 & 0b11010) != 0 /* is-active doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) || doSliceObjectWithSlowPath(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices, IsBuiltinObjectProfile, SliceCastToToBigInt, CoerceToObjectSlice) || lengthNone(PSlice, Object, PRaiseNode) */ && (arg0Value instanceof PSlice)) {
                        PSlice arg0Value_1 = (PSlice) arg0Value;
                        if ((state_0 & 0b10) != 0 /* is-active doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) */) {
                            ComputeIndices compute1;
                            if ((compute1 = this.compute) != null
                                            && !(PGuards.isPNone(arg1Value))) {
                                // The node itself is the inlining target, since the inlined toInt
                                // keeps its bits in this node's state_0_ and its reference in
                                // sliceObject_toInt__field1_.
                                Node inliningTarget = this;
                                try {
                                    return doSliceObject(frameValue, arg0Value_1, arg1Value, inliningTarget, INLINED_SLICE_OBJECT_TO_INT_, compute1);
                                } catch (PException ex) {
                                    {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        state_0 = state_0_;
                                        // The mask 0xfffffffd clears only bit 1, so the other
                                        // cases and the inlined bits are kept.
                                        state_0 = state_0 & 0xfffffffd /* remove doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) */;
                                        state_0 = state_0 | 0b100 /* exclude doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) */;
                                        state_0_ = state_0;
                                        // Re-running specialization with the same arguments skips
                                        // doSliceObject because of the exclusion bit, so the slow
                                        // path handles this call.
                                        return executeAndSpecialize(frameValue, arg0Value_1, arg1Value);
                                    }
                                }
                            }
                        }
                        // This mask also includes the exclusion bit. The inner tests still check
                        // 0b1000 and 0b10000 separately before running either case.
                        if ((state_0 & 0b11100) != 0) {
                            if ((state_0 & 0b1000) != 0 /* is-active doSliceObjectWithSlowPath(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices, IsBuiltinObjectProfile, SliceCastToToBigInt, CoerceToObjectSlice) */) {
                                SliceObjectWithSlowPathData s3_ = this.sliceObjectWithSlowPath_cache;
                                if (s3_ != null) {
                                    ComputeIndices compute1 = this.compute;
                                    if (compute1 != null) {
                                        if (!PGuards.isPNone(arg1Value)) {
                                            // The slow path's inlined helpers keep their state in
                                            // the data node, so that node is the inlining target.
                                            Node inliningTarget = s3_;
                                            return doSliceObjectWithSlowPath(frameValue, arg0Value_1, arg1Value, inliningTarget, INLINED_SLICE_OBJECT_WITH_SLOW_PATH_TO_INT_, compute1, INLINED_SLICE_OBJECT_WITH_SLOW_PATH_PROFILE_ERROR_, INLINED_SLICE_OBJECT_WITH_SLOW_PATH_CAST_LENGTH_NODE_, s3_.castNode_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b10000) != 0 /* is-active lengthNone(PSlice, Object, PRaiseNode) */) {
                                PRaiseNode lengthNone_raise__ = this.lengthNone_raise_;
                                if (lengthNone_raise__ != null) {
                                    // lengthNone applies only when the length argument is None; it
                                    // is handed the raise node.
                                    if (PGuards.isPNone(arg1Value)) {
                                        return lengthNone(arg0Value_1, arg1Value, lengthNone_raise__);
                                    }
                                }
                            }
                        }
                    }
                }
                {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                }
            }

            /**
             * Tries, in order: safeInt for a PIntSlice with an int length; doSliceObject, unless
             * it is excluded or the slow path is already active; the slow path for any other
             * non-None length; and lengthNone for a None length.
             */
            private PTuple executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PIntSlice) {
                    PIntSlice arg0Value_ = (PIntSlice) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // Reuses the compute child if another case already created it, so the
                        // three cases share one instance.
                        ComputeIndices compute1_shared = this.compute;
                        ComputeIndices compute1;
                        if (compute1_shared != null) {
                            compute1 = compute1_shared;
                        } else {
                            compute1 = (ComputeIndices) super.insert(ComputeIndicesNodeGen.create());
                            // A null result is refused because null marks the shared cache as not
                            // yet initialized.
                            if (compute1 == null) {
                                throw new IllegalStateException("Specialization 'safeInt(VirtualFrame, PIntSlice, int, ComputeIndices)' contains a shared cache with name 'compute' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The field is written only once; later cases find it non-null and keep
                        // the existing child.
                        if (this.compute == null) {
                            VarHandle.storeStoreFence();
                            this.compute = compute1;
                        }
                        state_0 = state_0_ = state_0 | 0b1 /* add safeInt(VirtualFrame, PIntSlice, int, ComputeIndices) */;
                        return safeInt(frameValue, arg0Value_, arg1Value_, compute1);
                    }
                }
                if (arg0Value instanceof PSlice) {
                    PSlice arg0Value_1 = (PSlice) arg0Value;
                    Node inliningTarget = null;
                    // doSliceObject is skipped once the slow path is active or once it has been
                    // excluded after throwing.
                    if ((state_0 & 0b1000) == 0 /* is-not-active doSliceObjectWithSlowPath(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices, IsBuiltinObjectProfile, SliceCastToToBigInt, CoerceToObjectSlice) */ && (state_0 & 0b100) == 0 /* is-not-excluded doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) */) {
                        if (!PGuards.isPNone(arg1Value)) {
                            inliningTarget = this;
                            ComputeIndices compute1_shared = this.compute;
                            ComputeIndices compute1;
                            if (compute1_shared != null) {
                                compute1 = compute1_shared;
                            } else {
                                compute1 = (ComputeIndices) super.insert(ComputeIndicesNodeGen.create());
                                if (compute1 == null) {
                                    throw new IllegalStateException("Specialization 'doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices)' contains a shared cache with name 'compute' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.compute == null) {
                                VarHandle.storeStoreFence();
                                this.compute = compute1;
                            }
                            // The bit is set before the call, so a throw in doSliceObject is
                            // handled by the catch below, which clears it again.
                            state_0 = state_0_ = state_0 | 0b10 /* add doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) */;
                            {
                                try {
                                    // Any PException here leads to the same exclusion and rerun as
                                    // on the fast path.
                                    return doSliceObject(frameValue, arg0Value_1, arg1Value, inliningTarget, INLINED_SLICE_OBJECT_TO_INT_, compute1);
                                } catch (PException ex) {
                                    {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        state_0 = state_0_;
                                        state_0 = state_0 & 0xfffffffd /* remove doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) */;
                                        state_0 = state_0 | 0b100 /* exclude doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) */;
                                        state_0_ = state_0;
                                        return executeAndSpecialize(frameValue, arg0Value_1, arg1Value);
                                    }
                                }
                            }
                        }
                    }
                    // Reached for a non-None length when doSliceObject is excluded or the slow
                    // path is already active.
                    Node inliningTarget2 = null;
                    if (!(PGuards.isPNone(arg1Value))) {
                        // A fresh data node is adopted into the tree to hold the slow path's
                        // inlined helpers and its CoerceToObjectSlice child.
                        SliceObjectWithSlowPathData s3_ = ((SliceObjectWithSlowPathData) insert(new SliceObjectWithSlowPathData()));
                        inliningTarget2 = s3_;
                        ComputeIndices compute1_shared = this.compute;
                        ComputeIndices compute1;
                        if (compute1_shared != null) {
                            compute1 = compute1_shared;
                        } else {
                            // When no shared compute exists yet, the new child is inserted under
                            // the data node instead of this node.
                            compute1 = (ComputeIndices) s3_.insert(ComputeIndicesNodeGen.create());
                            if (compute1 == null) {
                                throw new IllegalStateException(
                                                "Specialization 'doSliceObjectWithSlowPath(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices, IsBuiltinObjectProfile, SliceCastToToBigInt, CoerceToObjectSlice)' contains a shared cache with name 'compute' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.compute == null) {
                            this.compute = compute1;
                        }
                        // The CoerceToObjectSlice child is stored in the data node, not inlined.
                        CoerceToObjectSlice castNode_ = (CoerceToObjectSlice) s3_.insert(CoerceToObjectSliceNodeGen.create());
                        Objects.requireNonNull(castNode_,
                                        "Specialization 'doSliceObjectWithSlowPath(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices, IsBuiltinObjectProfile, SliceCastToToBigInt, CoerceToObjectSlice)' cache 'castNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s3_.castNode_ = castNode_;
                        // The fence orders the data node's setup before its publication in
                        // sliceObjectWithSlowPath_cache.
                        VarHandle.storeStoreFence();
                        sliceObjectWithSlowPath_cache = s3_;
                        // Adds the slow-path bit and clears the doSliceObject bit in one write,
                        // keeping any exclusion bit. For example, 0b10 becomes 0b1000.
                        state_0 = state_0_ = state_0 & 0xfffffffd | 0b1000 /* add doSliceObjectWithSlowPath(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices, IsBuiltinObjectProfile, SliceCastToToBigInt, CoerceToObjectSlice), remove doSliceObject(VirtualFrame, PSlice, Object, Node, SliceExactCastToInt, ComputeIndices) */;
                        return doSliceObjectWithSlowPath(frameValue, arg0Value_1, arg1Value, inliningTarget2, INLINED_SLICE_OBJECT_WITH_SLOW_PATH_TO_INT_, compute1,
                                        INLINED_SLICE_OBJECT_WITH_SLOW_PATH_PROFILE_ERROR_, INLINED_SLICE_OBJECT_WITH_SLOW_PATH_CAST_LENGTH_NODE_, castNode_);
                    }
                    // A None length, for example slice.indices(None), is routed to lengthNone with
                    // a lazily inserted raise node.
                    if (PGuards.isPNone(arg1Value)) {
                        PRaiseNode lengthNone_raise__ = (PRaiseNode) super.insert(PRaiseNode.create());
                        Objects.requireNonNull(lengthNone_raise__,
                                        "Specialization 'lengthNone(PSlice, Object, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.lengthNone_raise_ = lengthNone_raise__;
                        state_0 = state_0_ = state_0 | 0b10000 /* add lengthNone(PSlice, Object, PRaiseNode) */;
                        return lengthNone(arg0Value_1, arg1Value, lengthNone_raise__);
                    }
                }
                // Reached when the first argument is not a PSlice, or when a PIntSlice with an int
                // length fails every other case. Both children are reported as null.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The mask 0b11011 drops the exclusion bit and the inlined bits 5 and up. For
                // example, state 0b1100 masks to 0b1000, which counts as MONOMORPHIC.
                if ((state_0 & 0b11011) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11011 & (state_0 & 0b11011) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Gives the inlined toInt of doSliceObject access to this node's own state_0_ field.
             */
            private static final InlineSupport.StateField STATE_0_IndicesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * State word in the data node shared by the slow path's toInt and profileError
             * helpers.
             */
            private static final InlineSupport.StateField SLICE_OBJECT_WITH_SLOW_PATH__INDICES_NODE_SLICE_OBJECT_WITH_SLOW_PATH_STATE_0_UPDATER = InlineSupport.StateField
                            .create(SliceObjectWithSlowPathData.lookup_(), "sliceObjectWithSlowPath_state_0_");
            /**
             * Second state word in the data node, used by the inlined castLengthNode.
             */
            private static final InlineSupport.StateField SLICE_OBJECT_WITH_SLOW_PATH__INDICES_NODE_SLICE_OBJECT_WITH_SLOW_PATH_STATE_1_UPDATER = InlineSupport.StateField
                            .create(SliceObjectWithSlowPathData.lookup_(), "sliceObjectWithSlowPath_state_1_");
            /**
             * The doSliceObject toInt takes bits 5 and 6 of state_0_, just above the five case
             * bits 0 to 4.
             */
            private static final SliceExactCastToInt INLINED_SLICE_OBJECT_TO_INT_ = SliceExactCastToIntNodeGen.inline(InlineTarget.create(SliceExactCastToInt.class,
                            STATE_0_IndicesNode_UPDATER.subUpdater(5, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sliceObject_toInt__field1_", Node.class)));
            /**
             * The slow-path toInt takes bits 0 and 1 of the data node's first state word, plus one
             * reference slot.
             */
            private static final SliceExactCastToInt INLINED_SLICE_OBJECT_WITH_SLOW_PATH_TO_INT_ = SliceExactCastToIntNodeGen.inline(InlineTarget.create(SliceExactCastToInt.class,
                            SLICE_OBJECT_WITH_SLOW_PATH__INDICES_NODE_SLICE_OBJECT_WITH_SLOW_PATH_STATE_0_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(SliceObjectWithSlowPathData.lookup_(), "sliceObjectWithSlowPath_toInt__field1_", Node.class)));
            /**
             * The error profile takes bits 2 to 21 of the same word, right after the toInt bits,
             * so the ranges do not overlap.
             */
            private static final IsBuiltinObjectProfile INLINED_SLICE_OBJECT_WITH_SLOW_PATH_PROFILE_ERROR_ = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(IsBuiltinObjectProfile.class,
                            SLICE_OBJECT_WITH_SLOW_PATH__INDICES_NODE_SLICE_OBJECT_WITH_SLOW_PATH_STATE_0_UPDATER.subUpdater(2, 20),
                            InlineSupport.ReferenceField.create(SliceObjectWithSlowPathData.lookup_(), "sliceObjectWithSlowPath_profileError__field1_", Node.class)));
            /**
             * The length cast takes bits 0 to 13 of the second state word and two reference slots.
             */
            private static final SliceCastToToBigInt INLINED_SLICE_OBJECT_WITH_SLOW_PATH_CAST_LENGTH_NODE_ = SliceCastToToBigIntNodeGen.inline(InlineTarget
                            .create(SliceCastToToBigInt.class,
                                            SLICE_OBJECT_WITH_SLOW_PATH__INDICES_NODE_SLICE_OBJECT_WITH_SLOW_PATH_STATE_1_UPDATER.subUpdater(0, 14),
                                            InlineSupport.ReferenceField.create(SliceObjectWithSlowPathData.lookup_(), "sliceObjectWithSlowPath_castLengthNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(SliceObjectWithSlowPathData.lookup_(),
                                                            "sliceObjectWithSlowPath_castLengthNode__field2_",
                                                            Node.class)));

            /**
             * Carries the state words and child slots of the slow path. Because they live here,
             * the node allocates them only after doSliceObject is excluded or when the slow path
             * is first needed.
             */
            @GeneratedBy(SliceBuiltins.IndicesNode.class)
            @DenyReplace
            private static final class SliceObjectWithSlowPathData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 1 belong to the slow-path toInt and bits 2 to 21 to profileError.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sliceObjectWithSlowPath_state_0_;
                /**
                 * Bits 0 to 13 belong to castLengthNode.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sliceObjectWithSlowPath_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node sliceObjectWithSlowPath_toInt__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node sliceObjectWithSlowPath_profileError__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node sliceObjectWithSlowPath_castLengthNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node sliceObjectWithSlowPath_castLengthNode__field2_;
                /**
                 * Set once when the data node is built, before the node is published.
                 */
                @Node.Child CoerceToObjectSlice castNode_;

                SliceObjectWithSlowPathData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE because this node only holds data.
                    return NodeCost.NONE;
                }

                /**
                 * Private lookup used to build the field descriptors of this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Describes and creates the hash node, which reads the slice through one argument reader.
     */
    @GeneratedBy(SliceBuiltins.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<HashNode> getNodeClass() {
            return HashNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader supplies the slice.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public HashNode createNode(Object... arguments) {
            // Accepts only a single null or ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        @NeverDefault
        public static HashNode create(ReadArgumentNode[] arguments) {
            return new HashNodeGen(arguments);
        }

        @GeneratedBy(SliceBuiltins.HashNode.class)
        public static final class HashNodeGen extends HashNode {

            @Node.Child private ReadArgumentNode argument0Node;
            /**
             * Bit 0 marks hash(PSlice, PRaiseNode) as active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Raise node handed to hash. It is inserted on first use and stays null before that.
             */
            @Node.Child private PRaiseNode raise_;

            private HashNodeGen(ReadArgumentNode[] arguments) {
                // Keeps the first reader, or null when the array is missing or empty.
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object argument0Value_ = (Object) argument0Node.execute(frameValue);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active hash(PSlice, PRaiseNode) */ && (argument0Value_ instanceof PSlice)) {
                        PSlice argument0Value_check = (PSlice) argument0Value_;
                        PRaiseNode raise__ = this.raise_;
                        // A null raise node means it has not been published yet, so control falls
                        // through to specialization.
                        if (raise__ != null) {
                            return hash(argument0Value_check, raise__);
                        }
                    }
                }
                {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(argument0Value_);
                }
            }

            /**
             * Creates the raise node, fences, publishes it and only then sets bit 0, so the fast
             * path finds the child once it sees the bit. A non-slice value throws with its child
             * reader.
             */
            private long executeAndSpecialize(Object argument0Value) {
                int state_0 = state_0_;
                if (argument0Value instanceof PSlice) {
                    PSlice argument0Value_ = (PSlice) argument0Value;
                    PRaiseNode raise__ = (PRaiseNode) super.insert(PRaiseNode.create());
                    Objects.requireNonNull(raise__,
                                    "Specialization 'hash(PSlice, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raise_ = raise__;
                    state_0 = state_0_ = state_0 | 0b1 /* add hash(PSlice, PRaiseNode) */;
                    return hash(argument0Value_, raise__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0Node}, argument0Value);
            }

            @Override
            public NodeCost getCost() {
                // Only one case exists, so the node reports UNINITIALIZED before its first slice
                // and MONOMORPHIC after it.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Describes and creates the reduce node; the slice is passed directly to execute.
     */
    @GeneratedBy(SliceBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        private ReduceNodeFactory() {
        }

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One generic Node entry for the self argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Collections.emptyList());
        }

        @Override
        public ReduceNode createNode(Object... arguments) {
            // Accepts no creation arguments.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        @NeverDefault
        public static ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(SliceBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            /**
             * Bit 0 marks reduce as active. Bits 1 to 17 belong to the inlined GetClassNode, which
             * writes them through the StateField.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Reference slot of the inlined GetClassNode.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Only bit 0 is tested, because the higher bits belong to GetClassNode and do not
                // mean a case is active.
                if ((state_0 & 0b1) != 0 /* is-active reduce(PSlice, Node, GetClassNode) */ && (self instanceof PSlice)) {
                    PSlice selfCast = (PSlice) self;
                    // The node itself is the inlining target, since GetClassNode's state lives in
                    // this node's fields.
                    Node inliningTarget = this;
                    return reduce(selfCast, inliningTarget, INLINED_GET_CLASS_NODE_);
                }
                {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(self);
                }
            }

            /**
             * Sets bit 0 and runs reduce for any PSlice. Other values throw
             * UnsupportedSpecializationException with a null child entry.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (self instanceof PSlice) {
                    PSlice selfCast = (PSlice) self;
                    inliningTarget = this;
                    state_0 = state_0_ = state_0 | 0b1 /* add reduce(PSlice, Node, GetClassNode) */;
                    return reduce(selfCast, inliningTarget, INLINED_GET_CLASS_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks with 0b1 so that bits set by the inlined GetClassNode do not count toward
                // the node's cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Gives the inlined GetClassNode access to this node's state_0_ field.
             */
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * GetClassNode takes 17 bits starting at bit 1, leaving bit 0 for the reduce case,
             * plus one reference field.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_ReduceNode_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
        }
    }
}
