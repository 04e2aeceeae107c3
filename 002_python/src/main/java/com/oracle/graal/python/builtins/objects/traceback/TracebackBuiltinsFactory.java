/*
 * Builds the executable nodes behind the traceback builtins: each factory creates a node subclass
 * that picks one of the builtin's cases by testing the argument type and guards, then calls the
 * matching method of TracebackBuiltins. Each node keeps an int bitmask of the cases it has already
 * seen. The fast execute path tries only cases whose bit is set. Any miss drops to the
 * interpreter, invalidates compiled code and runs executeAndSpecialize, which tests the guards in
 * the same order, sets the bit, inserts any cached child nodes and runs the case. A shared inline
 * helper that materializes a traceback's stack keeps all its state in fields of whichever node
 * hosts it.
 */
package com.oracle.graal.python.builtins.objects.traceback;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.frame.PFrame;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.frame.MaterializeFrameNode;
import com.oracle.graal.python.nodes.frame.ReadCallerFrameNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one NodeFactory per traceback builtin with the inline-only
 * MaterializeTruffleStacktraceNode helper; only the builtin factories are handed out through
 * getFactories.
 */
@GeneratedBy(TracebackBuiltins.class)
public final class TracebackBuiltinsFactory {

    /**
     * Stateless factory kept as a single shared instance; it builds GetTracebackFrameNodeGen nodes
     * from an array of argument readers.
     */
    @GeneratedBy(TracebackBuiltins.GetTracebackFrameNode.class)
    @SuppressWarnings("unused")
    public static final class GetTracebackFrameNodeFactory implements NodeFactory<TracebackBuiltins.GetTracebackFrameNode> {

        private GetTracebackFrameNodeFactory() {
        }

        @Override
        public Class<TracebackBuiltins.GetTracebackFrameNode> getNodeClass() {
            return TracebackBuiltins.GetTracebackFrameNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // The node reads exactly one argument through a ReadArgumentNode, matching the single
            // child that execute(VirtualFrame) evaluates.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TracebackBuiltins.GetTracebackFrameNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; any
            // other count or type is rejected rather than cast. A null passes straight through to
            // the constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracebackBuiltins.GetTracebackFrameNode> getInstance() {
            return GET_TRACEBACK_FRAME_NODE_FACTORY_INSTANCE;
        }

        /**
         * Created once at class initialization; the factory has no fields, so one instance serves
         * every caller.
         */
        private static final GetTracebackFrameNodeFactory GET_TRACEBACK_FRAME_NODE_FACTORY_INSTANCE = new GetTracebackFrameNodeFactory();

        @NeverDefault
        public static TracebackBuiltins.GetTracebackFrameNode create(ReadArgumentNode[] argumentNodes) {
            return new GetTracebackFrameNodeFactory.GetTracebackFrameNodeGen(argumentNodes);
        }

        /**
         * Dispatches over four cases in a fixed order: an existing PFrame, a frame whose info is
         * already materialized, a frame still on the stack, and a traceback with no visible frame.
         * The order matters because the first two guards overlap in what they check, and the first
         * match wins.
         */
        @GeneratedBy(TracebackBuiltins.GetTracebackFrameNode.class)
        public static final class GetTracebackFrameNodeGen extends TracebackBuiltins.GetTracebackFrameNode {

            /**
             * Addresses the state int that lives inside FromTruffleData; that class's own lookup
             * is needed because the field is private to it.
             */
            private static final InlineSupport.StateField FROM_TRUFFLE_STATE_UPDATER = InlineSupport.StateField.create(FromTruffleData.lookup(), "fromTruffle_state_0_");
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 0 to 3 record which of the four cases are active (getExisting,
             * doMaterializedFrame, doOnStack, doFromTruffle), and bits 4 to 5 belong to the
             * inlined on-stack condition profile. Being compilation-final, any change to it must
             * be preceded by invalidating compiled code.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * The profile object is static and shared by every node of this class; its two bits of
             * state are read and written in the host node passed as inliningTarget, here always
             * this.
             */
            private static final InlinedConditionProfile INLINED_ON_STACK_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(4, 2)));
            /**
             * Stays null until doFromTruffle is first chosen; the fast path checks it for null
             * before using it as the inlining target.
             */
            @Child private FromTruffleData fromTruffle_cache;
            /**
             * Stores the helper's four state bits in bits 0 to 3 of FromTruffleData's state and
             * its three child references in FromTruffleData's three Node fields, so it only works
             * with a FromTruffleData instance as host.
             */
            private static final TracebackBuiltins.MaterializeTruffleStacktraceNode INLINED_FROM_TRUFFLE_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_ = TracebackBuiltinsFactory.MaterializeTruffleStacktraceNodeGen.inline(
                            InlineSupport.InlineTarget.create(TracebackBuiltins.MaterializeTruffleStacktraceNode.class, FROM_TRUFFLE_STATE_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(FromTruffleData.lookup(), "fromTruffle_materializeTruffleStacktraceNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(FromTruffleData.lookup(), "fromTruffle_materializeTruffleStacktraceNode__field2_", Node.class), InlineSupport.ReferenceField.create(FromTruffleData.lookup(),
                                            "fromTruffle_materializeTruffleStacktraceNode__field3_", Node.class)));
            @Child private ReadArgumentNode argument0Node;
            /**
             * Both cached children are set together, only when doOnStack is first specialized, and
             * stay null until then.
             */
            @Child private MaterializeFrameNode onStackMaterializeNode;
            @Child private ReadCallerFrameNode onStackReadCallerFrame;

            private GetTracebackFrameNodeGen(ReadArgumentNode[] arguments) {
                // A null or empty array leaves the argument reader unset; only the first element
                // is used.
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public PFrame execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // A quick test that at least one case is active and the argument is a traceback,
                // before the guards of each case are tested.
                if ((state_0 & 0b1111) != 0 /* is-active specialization 0, 1, 2, 3 */ && arg0Value instanceof PTraceback) {
                    PTraceback arg0Value_ = (PTraceback) arg0Value;
                    // Cheapest case: the traceback already holds a PFrame, so it is returned
                    // without touching the stack.
                    if ((state_0 & 0b1) != 0 /* is-active getExisting */ && TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_)) {
                        return TracebackBuiltins.GetTracebackFrameNode.getExisting(arg0Value_);
                    }
                    // Re-checks every guard, including !hasPFrame, because the bit only says the
                    // case was seen before, not that this traceback satisfies it.
                    if ((state_0 & 0b10) != 0 /* is-active doMaterializedFrame */ && !TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_) &&
                                    TracebackBuiltins.GetTracebackFrameNode.hasFrameInfo(arg0Value_) && TracebackBuiltins.GetTracebackFrameNode.isMaterialized(arg0Value_.getFrameInfo()) &&
                                    TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_)) {
                        return TracebackBuiltins.GetTracebackFrameNode.doMaterializedFrame(arg0Value_);
                    }
                    // The child nodes are checked for null as well as the state bit, so a reader
                    // that sees the bit before the children were stored still falls through safely
                    // to specialization.
                    if ((state_0 & 0b100) != 0 /* is-active doOnStack */ && onStackMaterializeNode != null &&
                                    onStackReadCallerFrame != null && !TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_) && TracebackBuiltins.GetTracebackFrameNode.hasFrameInfo(arg0Value_) &&
                                    !TracebackBuiltins.GetTracebackFrameNode.isMaterialized(arg0Value_.getFrameInfo()) && TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_)) {
                        // The on-stack profile keeps its bits in this node's state_0_, so this
                        // node must be the inlining target.
                        Node inliningTarget = this;
                        return TracebackBuiltins.GetTracebackFrameNode.doOnStack(frameValue, arg0Value_,
                                        inliningTarget, onStackMaterializeNode, onStackReadCallerFrame, INLINED_ON_STACK_PROFILE);
                    }
                    // Chosen only when no frame is visible; the guard does not check hasPFrame, so
                    // its place after getExisting keeps a traceback with a PFrame from reaching it
                    // on the fast path.
                    if ((state_0 & 0b1000) != 0 /* is-active doFromTruffle */ && fromTruffle_cache != null &&
                                    !TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_)) {
                        // The materialize helper's state and children live in fromTruffle_cache,
                        // so that node, not this one, is passed as the inlining target.
                        Node inliningTarget = fromTruffle_cache;
                        return TracebackBuiltins.GetTracebackFrameNode.doFromTruffle(arg0Value_, inliningTarget, INLINED_FROM_TRUFFLE_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_);
                    }
                }
                // Leaves compiled code and discards it, because executeAndSpecialize may change
                // compilation-final state and insert children that compiled code assumed absent.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Reading the argument happens before the state test, so it runs on every call
                // whether or not any case is active yet.
                Object arg0Value_ = argument0Node.execute(frameValue);
                if ((state_0 & 0b1111) != 0 /* is-active specialization 0, 1, 2, 3 */ && arg0Value_ instanceof PTraceback) {
                    PTraceback arg0Value_1 = (PTraceback) arg0Value_;
                    if ((state_0 & 0b1) != 0 /* is-active getExisting */ && TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_1)) {
                        return TracebackBuiltins.GetTracebackFrameNode.getExisting(arg0Value_1);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doMaterializedFrame */ && !TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_1) &&
                                    TracebackBuiltins.GetTracebackFrameNode.hasFrameInfo(arg0Value_1) && TracebackBuiltins.GetTracebackFrameNode.isMaterialized(arg0Value_1.getFrameInfo()) &&
                                    TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_1)) {
                        return TracebackBuiltins.GetTracebackFrameNode.doMaterializedFrame(arg0Value_1);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doOnStack */ && onStackMaterializeNode != null &&
                                    onStackReadCallerFrame != null && !TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_1) && TracebackBuiltins.GetTracebackFrameNode.hasFrameInfo(arg0Value_1) &&
                                    !TracebackBuiltins.GetTracebackFrameNode.isMaterialized(arg0Value_1.getFrameInfo()) && TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_1)) {
                        Node inliningTarget = this;
                        return TracebackBuiltins.GetTracebackFrameNode.doOnStack(frameValue, arg0Value_1,
                                        inliningTarget, onStackMaterializeNode, onStackReadCallerFrame, INLINED_ON_STACK_PROFILE);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doFromTruffle */ && fromTruffle_cache != null &&
                                    !TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_1)) {
                        Node inliningTarget = fromTruffle_cache;
                        return TracebackBuiltins.GetTracebackFrameNode.doFromTruffle(arg0Value_1, inliningTarget, INLINED_FROM_TRUFFLE_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value_);
            }

            /**
             * Runs in the interpreter only. Each case's guards are tested in the same order as on
             * the fast path; the first match sets its bit, stores the new state and runs
             * immediately, so later cases are not looked at on that call.
             */
            private PFrame executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                /**
                 * Go over all specializations, to determine whether we can compute the frame.
                 */
                int state_0 = state_0_;
                if (arg0Value instanceof PTraceback) {
                    PTraceback arg0Value_ = (PTraceback) arg0Value;
                    // A traceback with a PFrame always takes getExisting, whatever its frame info
                    // says.
                    if (TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_)) {
                        state_0 = state_0 | 0b1 /* add getExisting */;
                        state_0_ = state_0;
                        return TracebackBuiltins.GetTracebackFrameNode.getExisting(arg0Value_);
                    }
                    // For example a traceback without a PFrame whose frame info is materialized
                    // and has a visible frame lands here and sets bit 0b10.
                    if (!TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_) && TracebackBuiltins.GetTracebackFrameNode.hasFrameInfo(arg0Value_) &&
                                    TracebackBuiltins.GetTracebackFrameNode.isMaterialized(arg0Value_.getFrameInfo()) && TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_)) {
                        state_0 = state_0 | 0b10 /* add doMaterializedFrame */;
                        state_0_ = state_0;
                        return TracebackBuiltins.GetTracebackFrameNode.doMaterializedFrame(arg0Value_);
                    }
                    Node inliningTarget = null;
                    // Same guard as the case above except that the frame info is not yet
                    // materialized.
                    if (!TracebackBuiltins.GetTracebackFrameNode.hasPFrame(arg0Value_) && TracebackBuiltins.GetTracebackFrameNode.hasFrameInfo(arg0Value_) &&
                                    !TracebackBuiltins.GetTracebackFrameNode.isMaterialized(arg0Value_.getFrameInfo()) && TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_)) {
                        inliningTarget = this;
                        // Each cached child is inserted into this node's tree, checked for null,
                        // fenced, and only then stored in its field. Without the fence another
                        // thread could see the field set while the child is still half
                        // constructed.
                        MaterializeFrameNode onStackMaterializeNode__ = this.insert(MaterializeFrameNode.create());
                        Objects.requireNonNull(onStackMaterializeNode__, "Specialization 'doOnStack(VirtualFrame, PTraceback, Node, MaterializeFrameNode, ReadCallerFrameNode, InlinedConditionProfile)' cache 'materializeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.onStackMaterializeNode = onStackMaterializeNode__;
                        ReadCallerFrameNode onStackReadCallerFrame__ = this.insert(ReadCallerFrameNode.create());
                        Objects.requireNonNull(onStackReadCallerFrame__, "Specialization 'doOnStack(VirtualFrame, PTraceback, Node, MaterializeFrameNode, ReadCallerFrameNode, InlinedConditionProfile)' cache 'readCallerFrame' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.onStackReadCallerFrame = onStackReadCallerFrame__;
                        // The state bit is set only after both children are stored, so a thread
                        // that sees bit 0b100 finds the children already in place.
                        state_0 = state_0 | 0b100 /* add doOnStack */;
                        state_0_ = state_0;
                        // The freshly created local copies are passed instead of rereading the
                        // fields, which saves two field reads on this first call.
                        return TracebackBuiltins.GetTracebackFrameNode.doOnStack(frameValue, arg0Value_, inliningTarget, onStackMaterializeNode__, onStackReadCallerFrame__, INLINED_ON_STACK_PROFILE);
                    }
                    Node inliningTarget1 = null;
                    // Taken whenever no frame is visible, which by this point also means none of
                    // the three earlier cases matched.
                    if (!TracebackBuiltins.GetTracebackFrameNode.hasVisibleFrame(arg0Value_)) {
                        // A new FromTruffleData node holds the materialize helper's state and
                        // children; it is inserted before being stored so it gets this node as
                        // parent.
                        FromTruffleData fromTruffle_cache__ = this.insert(new FromTruffleData());
                        inliningTarget1 = fromTruffle_cache__;
                        VarHandle.storeStoreFence();
                        this.fromTruffle_cache = fromTruffle_cache__;
                        state_0 = state_0 | 0b1000 /* add doFromTruffle */;
                        state_0_ = state_0;
                        return TracebackBuiltins.GetTracebackFrameNode.doFromTruffle(arg0Value_, inliningTarget1, INLINED_FROM_TRUFFLE_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_);
                    }
                }
                // Reached for any argument that is not a traceback, or a traceback matching none
                // of the four guards; argument0Node is passed so the exception can name the child
                // that produced the value.
                throw new UnsupportedSpecializationException(this, new Node[]{this.argument0Node}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 & 0b1111) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holder node for the state and children used by doFromTruffle; replacing it is denied
             * because the inlined helper reaches its fields directly by field handle.
             */
            @GeneratedBy(TracebackBuiltins.GetTracebackFrameNode.class)
            @DenyReplace
            private static final class FromTruffleData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Lets the outer class build field handles for this class's private fields.
                 */
                private static MethodHandles.Lookup lookup() {
                    return MethodHandles.lookup();
                }

                /**
                 * Holds the materialize helper's four state bits; the helper reads and writes it
                 * through FROM_TRUFFLE_STATE_UPDATER.
                 */
                @CompilationFinal @UnsafeAccessedField private int fromTruffle_state_0_;
                @Child @UnsafeAccessedField private Node fromTruffle_materializeTruffleStacktraceNode__field1_;
                @Child @UnsafeAccessedField private Node fromTruffle_materializeTruffleStacktraceNode__field2_;
                @Child @UnsafeAccessedField private Node fromTruffle_materializeTruffleStacktraceNode__field3_;

                FromTruffleData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }

    /**
     * Stateless factory for the node behind the tb_next attribute; the node takes no construction
     * arguments.
     */
    @GeneratedBy(TracebackBuiltins.GetTracebackNextNode.class)
    @SuppressWarnings("unused")
    public static final class GetTracebackNextNodeFactory implements NodeFactory<TracebackBuiltins.GetTracebackNextNode> {

        private GetTracebackNextNodeFactory() {
        }

        @Override
        public Class<TracebackBuiltins.GetTracebackNextNode> getNodeClass() {
            return TracebackBuiltins.GetTracebackNextNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // The node takes two values, the traceback and the new value or a marker, but no
            // argument readers; callers pass the values straight to execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            // A single empty signature, so create() is the only accepted construction.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TracebackBuiltins.GetTracebackNextNode createNode(Object... arguments) {
            // Any arguments at all are rejected, since the node has nothing to configure.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracebackBuiltins.GetTracebackNextNode> getInstance() {
            return GET_TRACEBACK_NEXT_NODE_FACTORY_INSTANCE;
        }

        private static final GetTracebackNextNodeFactory GET_TRACEBACK_NEXT_NODE_FACTORY_INSTANCE = new GetTracebackNextNodeFactory();

        @NeverDefault
        public static TracebackBuiltins.GetTracebackNextNode create() {
            return new GetTracebackNextNodeFactory.GetTracebackNextNodeGen();
        }

        /**
         * Picks among four cases on the second value: the no-value marker reads the next link, a
         * traceback sets it, None clears it, and any other value goes to setError.
         */
        @GeneratedBy(TracebackBuiltins.GetTracebackNextNode.class)
        public static final class GetTracebackNextNodeGen extends TracebackBuiltins.GetTracebackNextNode {

            /**
             * Addresses the state int inside SetData, used by the helper that only the set case
             * calls.
             */
            private static final InlineSupport.StateField SET_STATE_UPDATER = InlineSupport.StateField.create(SetData.lookup(), "set_state_0_");
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Helper shared by the get and clear cases: its four state bits are bits 4 to 7 of
             * this node's state_0_, and its three children are this node's three Node fields.
             */
            private static final TracebackBuiltins.MaterializeTruffleStacktraceNode INLINED_MATERIALIZE_TRUFFLE_STACKTRACE_NODE = TracebackBuiltinsFactory.MaterializeTruffleStacktraceNodeGen.inline(
                            InlineSupport.InlineTarget.create(TracebackBuiltins.MaterializeTruffleStacktraceNode.class, STATE_UPDATER.subUpdater(4, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "materializeTruffleStacktraceNode_field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "materializeTruffleStacktraceNode_field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "materializeTruffleStacktraceNode_field3_", Node.class)));
            /**
             * Loop profile for the set case; its counters live in SetData's long and int fields,
             * so SetData must be the host.
             */
            private static final InlinedLoopConditionProfile INLINED_SET_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, InlineSupport.LongField.create(SetData.lookup(), "set_loopProfile__field0_"), InlineSupport.IntField.create(SetData.lookup(),
                                            "set_loopProfile__field1_")));
            /**
             * A second copy of the materialize helper for the set case, with its state in bits 0
             * to 3 of SetData's state and its children in SetData's fields. This keeps set's
             * profiling apart from get and clear.
             */
            private static final TracebackBuiltins.MaterializeTruffleStacktraceNode INLINED_SET_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_ = TracebackBuiltinsFactory.MaterializeTruffleStacktraceNodeGen.inline(
                            InlineSupport.InlineTarget.create(TracebackBuiltins.MaterializeTruffleStacktraceNode.class, SET_STATE_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(SetData.lookup(),
                                            "set_materializeTruffleStacktraceNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(SetData.lookup(), "set_materializeTruffleStacktraceNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(SetData.lookup(), "set_materializeTruffleStacktraceNode__field3_", Node.class)));
            /**
             * Bits 0 to 3 mark the active cases (get, set, clear, setError) and bits 4 to 7 belong
             * to the inlined materialize helper used by get and clear.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node materializeTruffleStacktraceNode_field1_;
            @Child @UnsafeAccessedField private Node materializeTruffleStacktraceNode_field2_;
            @Child @UnsafeAccessedField private Node materializeTruffleStacktraceNode_field3_;
            /**
             * Stays null until the set case is first specialized; holds all state that set alone
             * needs.
             */
            @Child private SetData set_cache;

            private GetTracebackNextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active specialization 0, 1, 2, 3 */ && arg0Value instanceof PTraceback) {
                    PTraceback arg0Value_ = (PTraceback) arg0Value;
                    // The no-value marker means the attribute is being read, not assigned.
                    if ((state_0 & 0b1) != 0 /* is-active get */ && (arg1Value instanceof PNone) && PGuards.isNoValue(((PNone) arg1Value))) {
                        PNone no_value = (PNone) arg1Value;
                        Node inliningTarget = this;
                        return TracebackBuiltins.GetTracebackNextNode.get(arg0Value_, no_value, inliningTarget, INLINED_MATERIALIZE_TRUFFLE_STACKTRACE_NODE);
                    }
                    // The type test runs before the null check on set_cache, so a traceback
                    // argument with set active but no cache yet falls through to the later checks.
                    if ((state_0 & 0b10) != 0 /* is-active set */ && arg1Value instanceof PTraceback) {
                        PTraceback new_traceback = (PTraceback) arg1Value;
                        if (set_cache != null && !PGuards.isNoValue(new_traceback)) {
                            // SetData hosts the loop profile and the set-specific helper, so it is
                            // the inlining target.
                            Node inliningTarget = set_cache;
                            return set(arg0Value_, new_traceback, inliningTarget, INLINED_SET_LOOP_PROFILE_,
                                            INLINED_SET_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_);
                        }
                    }
                    // None means the link is being cleared; this node hosts the shared helper, so
                    // it is the target.
                    if ((state_0 & 0b100) != 0 /* is-active clear */ && (arg1Value instanceof PNone) && PGuards.isNone(((PNone) arg1Value))) {
                        PNone none = (PNone) arg1Value;
                        Node inliningTarget = this;
                        return TracebackBuiltins.GetTracebackNextNode.clear(arg0Value_, none, inliningTarget, INLINED_MATERIALIZE_TRUFFLE_STACKTRACE_NODE);
                    }
                    // Catches every value that is neither a PNone of any kind nor a traceback.
                    if ((state_0 & 0b1000) != 0 /* is-active setError */ && !PGuards.isPNone(arg1Value) && !PGuards.isPTraceback(arg1Value)) {
                        return setError(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Unlike the frame builtin, this path needs no frame, so only the two values are
                // passed on.
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Tests the same cases in the same order as the fast path; the first match records its
             * bit and runs. A PNone that is neither the no-value marker nor None matches no case
             * and reaches the exception.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTraceback) {
                    PTraceback arg0Value_ = (PTraceback) arg0Value;
                    Node inliningTarget = null;
                    // With the no-value marker the call is a read; for example a getattr of
                    // tb_next sets bit 0b1.
                    if ((arg1Value instanceof PNone) && PGuards.isNoValue(((PNone) arg1Value))) {
                        PNone no_value = (PNone) arg1Value;
                        inliningTarget = this;
                        state_0 = state_0 | 0b1 /* add get */;
                        state_0_ = state_0;
                        return TracebackBuiltins.GetTracebackNextNode.get(arg0Value_, no_value, inliningTarget, INLINED_MATERIALIZE_TRUFFLE_STACKTRACE_NODE);
                    }
                    Node inliningTarget1 = null;
                    if (arg1Value instanceof PTraceback) {
                        PTraceback new_traceback = (PTraceback) arg1Value;
                        // A new SetData is inserted, fenced and stored before bit 0b10 is set, so
                        // the fast path never sees the bit without the cache.
                        if (!PGuards.isNoValue(new_traceback)) {
                            SetData set_cache__ = this.insert(new SetData());
                            inliningTarget1 = set_cache__;
                            VarHandle.storeStoreFence();
                            this.set_cache = set_cache__;
                            state_0 = state_0 | 0b10 /* add set */;
                            state_0_ = state_0;
                            return set(arg0Value_, new_traceback, inliningTarget1, INLINED_SET_LOOP_PROFILE_, INLINED_SET_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_);
                        }
                    }
                    Node inliningTarget2 = null;
                    // Only the None marker clears; it is tested after set, though the two guards
                    // cannot both match.
                    if ((arg1Value instanceof PNone) && PGuards.isNone(((PNone) arg1Value))) {
                        PNone none = (PNone) arg1Value;
                        inliningTarget2 = this;
                        state_0 = state_0 | 0b100 /* add clear */;
                        state_0_ = state_0;
                        return TracebackBuiltins.GetTracebackNextNode.clear(arg0Value_, none, inliningTarget2, INLINED_MATERIALIZE_TRUFFLE_STACKTRACE_NODE);
                    }
                    // Any non-PNone, non-traceback value sets bit 0b1000.
                    if (!PGuards.isPNone(arg1Value) && !PGuards.isPTraceback(arg1Value)) {
                        state_0 = state_0 | 0b1000 /* add setError */;
                        state_0_ = state_0;
                        return setError(arg0Value_, arg1Value);
                    }
                }
                // Neither value came from an argument child, so the child array holds two nulls.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 & 0b1111) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holder node for the set case: one state int, the two loop-profile counters and three
             * helper children, all reached through field handles.
             */
            @GeneratedBy(TracebackBuiltins.GetTracebackNextNode.class)
            @DenyReplace
            private static final class SetData extends Node implements DSLSupport.SpecializationDataNode {

                private static MethodHandles.Lookup lookup() {
                    return MethodHandles.lookup();
                }

                @CompilationFinal @UnsafeAccessedField private int set_state_0_;
                /**
                 * Together with the next field, these are the storage the inlined loop profile was
                 * bound to when INLINED_SET_LOOP_PROFILE_ was built.
                 */
                @CompilationFinal @UnsafeAccessedField private long set_loopProfile__field0_;
                @CompilationFinal @UnsafeAccessedField private int set_loopProfile__field1_;
                @Child @UnsafeAccessedField private Node set_materializeTruffleStacktraceNode__field1_;
                @Child @UnsafeAccessedField private Node set_materializeTruffleStacktraceNode__field2_;
                @Child @UnsafeAccessedField private Node set_materializeTruffleStacktraceNode__field3_;

                SetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }

    /**
     * Stateless factory for the single-case node behind the last-instruction builtin; it takes one
     * argument reader.
     */
    @GeneratedBy(TracebackBuiltins.GetTracebackLastINode.class)
    @SuppressWarnings("unused")
    public static final class GetTracebackLastINodeFactory implements NodeFactory<TracebackBuiltins.GetTracebackLastINode> {

        private GetTracebackLastINodeFactory() {
        }

        @Override
        public Class<TracebackBuiltins.GetTracebackLastINode> getNodeClass() {
            return TracebackBuiltins.GetTracebackLastINode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TracebackBuiltins.GetTracebackLastINode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracebackBuiltins.GetTracebackLastINode> getInstance() {
            return GET_TRACEBACK_LAST_I_NODE_FACTORY_INSTANCE;
        }

        private static final GetTracebackLastINodeFactory GET_TRACEBACK_LAST_I_NODE_FACTORY_INSTANCE = new GetTracebackLastINodeFactory();

        @NeverDefault
        public static TracebackBuiltins.GetTracebackLastINode create(ReadArgumentNode[] argumentNodes) {
            return new GetTracebackLastINodeFactory.GetTracebackLastINodeGen(argumentNodes);
        }

        @GeneratedBy(TracebackBuiltins.GetTracebackLastINode.class)
        public static final class GetTracebackLastINodeGen extends TracebackBuiltins.GetTracebackLastINode {

            /**
             * A single bit recording whether the traceback case has been seen.
             */
            @CompilationFinal private int stateBits;
            @Child private ReadArgumentNode argument0Node;

            private GetTracebackLastINodeGen(ReadArgumentNode[] arguments) {
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = stateBits;
                Object arg0Value_ = argument0Node.execute(frameValue);
                // Any nonzero state means the only case is active, so only the type test remains.
                if (state != 0 /* is-active */ && arg0Value_ instanceof PTraceback) {
                    PTraceback arg0Value_1 = (PTraceback) arg0Value_;
                    return get(arg0Value_1);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value_);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                // Non-traceback values are never recorded; they always fall through to the
                // exception.
                int state = stateBits;
                if (arg0Value instanceof PTraceback) {
                    PTraceback arg0Value_ = (PTraceback) arg0Value;
                    state = state | 0b1 /* add get */;
                    stateBits = state;
                    return get(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{this.argument0Node}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = stateBits;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Stateless factory for the line-number builtin, whose node materializes the stack before
     * reading the line.
     */
    @GeneratedBy(TracebackBuiltins.GetTracebackLinenoNode.class)
    @SuppressWarnings("unused")
    public static final class GetTracebackLinenoNodeFactory implements NodeFactory<TracebackBuiltins.GetTracebackLinenoNode> {

        private GetTracebackLinenoNodeFactory() {
        }

        @Override
        public Class<TracebackBuiltins.GetTracebackLinenoNode> getNodeClass() {
            return TracebackBuiltins.GetTracebackLinenoNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TracebackBuiltins.GetTracebackLinenoNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracebackBuiltins.GetTracebackLinenoNode> getInstance() {
            return GET_TRACEBACK_LINENO_NODE_FACTORY_INSTANCE;
        }

        private static final GetTracebackLinenoNodeFactory GET_TRACEBACK_LINENO_NODE_FACTORY_INSTANCE = new GetTracebackLinenoNodeFactory();

        @NeverDefault
        public static TracebackBuiltins.GetTracebackLinenoNode create(ReadArgumentNode[] argumentNodes) {
            return new GetTracebackLinenoNodeFactory.GetTracebackLinenoNodeGen(argumentNodes);
        }

        @GeneratedBy(TracebackBuiltins.GetTracebackLinenoNode.class)
        public static final class GetTracebackLinenoNodeGen extends TracebackBuiltins.GetTracebackLinenoNode {

            /**
             * Field handle for state_0_, from which the inlined helper is given bits 1 to 4.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The helper's state sits above the single case bit, in bits 1 to 4 of state_0_, and
             * its children in this node's three Node fields.
             */
            private static final TracebackBuiltins.MaterializeTruffleStacktraceNode INLINED_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_ = TracebackBuiltinsFactory.MaterializeTruffleStacktraceNodeGen.inline(
                            InlineSupport.InlineTarget.create(TracebackBuiltins.MaterializeTruffleStacktraceNode.class, STATE_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "materializeTruffleStacktraceNode__field1_",
                                            Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "materializeTruffleStacktraceNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "materializeTruffleStacktraceNode__field3_", Node.class)));
            /**
             * Bit 0 marks the get case; bits 1 to 4 belong to the inlined materialize helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node materializeTruffleStacktraceNode__field1_;
            @Child @UnsafeAccessedField private Node materializeTruffleStacktraceNode__field2_;
            @Child @UnsafeAccessedField private Node materializeTruffleStacktraceNode__field3_;
            @Child private ReadArgumentNode argument0Node;

            private GetTracebackLinenoNodeGen(ReadArgumentNode[] arguments) {
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arg0Value_ = argument0Node.execute(frameValue);
                // Only bit 0 is tested, because helper bits can be set while the case bit is
                // considered separately.
                if ((state_0 & 0b1) != 0 /* is-active get */ && arg0Value_ instanceof PTraceback) {
                    PTraceback arg0Value_1 = (PTraceback) arg0Value_;
                    Node inliningTarget = this;
                    return get(arg0Value_1, inliningTarget, INLINED_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value_);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                // Every traceback takes the one case; anything else throws.
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (arg0Value instanceof PTraceback) {
                    PTraceback arg0Value_ = (PTraceback) arg0Value;
                    inliningTarget = this;
                    state_0 = state_0 | 0b1 /* add get */;
                    state_0_ = state_0;
                    return get(arg0Value_, inliningTarget, INLINED_MATERIALIZE_TRUFFLE_STACKTRACE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{this.argument0Node}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks to bit 0 alone, since helper bits 1 to 4 say nothing about this node's own
                // case.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Stateless factory for the node that lists a traceback's attributes.
     */
    @GeneratedBy(TracebackBuiltins.DirNode.class)
    @SuppressWarnings("unused")
    public static final class DirNodeFactory implements NodeFactory<TracebackBuiltins.DirNode> {

        private DirNodeFactory() {
        }

        @Override
        public Class<TracebackBuiltins.DirNode> getNodeClass() {
            return TracebackBuiltins.DirNode.class;
        }

        @Override
        public List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TracebackBuiltins.DirNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracebackBuiltins.DirNode> getInstance() {
            return DIR_NODE_FACTORY_INSTANCE;
        }

        private static final DirNodeFactory DIR_NODE_FACTORY_INSTANCE = new DirNodeFactory();

        @NeverDefault
        public static TracebackBuiltins.DirNode create(ReadArgumentNode[] argumentNodes) {
            return new DirNodeFactory.DirNodeGen(argumentNodes);
        }

        @GeneratedBy(TracebackBuiltins.DirNode.class)
        public static final class DirNodeGen extends TracebackBuiltins.DirNode {

            /**
             * One bit recording whether the traceback case is active.
             */
            @CompilationFinal private int stateBits;
            @Child private ReadArgumentNode argument0Node;

            private DirNodeGen(ReadArgumentNode[] arguments) {
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = stateBits;
                Object arg0Value_ = argument0Node.execute(frameValue);
                // Nonzero state plus a traceback argument is the whole guard for the only case.
                if (state != 0 /* is-active */ && arg0Value_ instanceof PTraceback) {
                    PTraceback arg0Value_1 = (PTraceback) arg0Value_;
                    return dir(arg0Value_1);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value_);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state = stateBits;
                if (arg0Value instanceof PTraceback) {
                    PTraceback arg0Value_ = (PTraceback) arg0Value;
                    // Sets the only bit; later calls with a traceback stay on the fast path.
                    state = state | 0b1 /* add dir */;
                    stateBits = state;
                    return dir(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{this.argument0Node}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state = stateBits;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Holds only the inline entry point; the helper is never built as a standalone node here.
     */
    @GeneratedBy(TracebackBuiltins.MaterializeTruffleStacktraceNode.class)
    public static final class MaterializeTruffleStacktraceNodeGen {

        /**
         * The host must supply four bits of state and three Node reference fields; the annotation
         * lists them in the order the Inlined constructor reads them.
         */
        @NeverDefault
        public static TracebackBuiltins.MaterializeTruffleStacktraceNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new MaterializeTruffleStacktraceNodeGen.Inlined(target);
        }

        @GeneratedBy(TracebackBuiltins.MaterializeTruffleStacktraceNode.class)
        @DenyReplace
        private static final class Inlined extends TracebackBuiltins.MaterializeTruffleStacktraceNode {

            private final InlineSupport.StateField stateBits;
            private final MaterializeLazyTracebackNode materializeLazyTracebackNode;
            private final InlineSupport.ReferenceField<Node> materializeLazyNodeRef;
            private final InlineSupport.ReferenceField<PythonObjectFactory> factory;
            private final InlineSupport.ReferenceField<MaterializeFrameNode> materializeFrameNode;

            /**
             * Slot 0 is the four-bit state, and slots 1 to 3 are the references, used for the
             * frame materializer, the lazy traceback helper's child and the object factory.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(TracebackBuiltins.MaterializeTruffleStacktraceNode.class);
                this.stateBits = target.getState(0, 4);
                this.materializeFrameNode = target.getReference(1, MaterializeFrameNode.class);
                this.materializeLazyNodeRef = target.getReference(2, Node.class);
                this.factory = target.getReference(3, PythonObjectFactory.class);
                // The nested lazy-traceback helper takes bits 2 to 3 of this helper's four bits,
                // leaving bits 0 to 1 for this helper's own two cases.
                this.materializeLazyTracebackNode = MaterializeLazyTracebackNodeGen.inline(
                                InlineSupport.InlineTarget.create(MaterializeLazyTracebackNode.class, stateBits.subUpdater(2, 2), materializeLazyNodeRef));
            }

            @Override
            public void execute(Node arg0Value, PTraceback arg1Value) {
                int state_0 = stateBits.get(arg0Value);
                // Bits 0 to 1 hold this helper's cases; bits 2 to 3 belong to the nested helper
                // and are ignored here.
                if ((state_0 & 0b11) != 0 /* is-active specialization 0, 1 */) {
                    // A traceback that is already materialized needs only doExisting.
                    if ((state_0 & 0b1) != 0 /* is-active doExisting */ && arg1Value.isMaterialized()) {
                        TracebackBuiltins.MaterializeTruffleStacktraceNode.doExisting(arg1Value);
                        return;
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doMaterialize */) {
                        // Both cached children are read from the host and checked for null,
                        // because the bit may be visible before the children are.
                        MaterializeFrameNode materializeFrameNode__ = materializeFrameNode.get(arg0Value);
                        if (materializeFrameNode__ != null) {
                            PythonObjectFactory factory__ = factory.get(arg0Value);
                            if (factory__ != null && !arg1Value.isMaterialized()) {
                                // Checks in assertion runs that the host really has the fields
                                // this helper was bound to.
                                assert InlineSupport.validate(arg0Value, stateBits, materializeLazyNodeRef);
                                TracebackBuiltins.MaterializeTruffleStacktraceNode.doMaterialize(arg0Value, arg1Value,
                                                materializeFrameNode__, materializeLazyTracebackNode, factory__);
                                return;
                            }
                        }
                    }
                }
                // Host state is compilation-final, so changing it requires dropping compiled code
                // first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(arg0Value, arg1Value);
            }

            private void executeAndSpecialize(Node arg0Value, PTraceback arg1Value) {
                int state_0 = stateBits.get(arg0Value);
                // For example a traceback already materialized sets bit 0b1 and does no further
                // work.
                if (arg1Value.isMaterialized()) {
                    state_0 = state_0 | 0b1 /* add doExisting */;
                    stateBits.set(arg0Value, state_0);
                    TracebackBuiltins.MaterializeTruffleStacktraceNode.doExisting(arg1Value);
                    return;
                }
                // Always true here, since the materialized case returned above; the exception
                // below cannot be reached through this path.
                if (!arg1Value.isMaterialized()) {
                    // Children are inserted into the host, not into this shared helper, so each
                    // host owns its own frame materializer and factory.
                    MaterializeFrameNode materializeFrameNode__ = (MaterializeFrameNode) arg0Value.insert(MaterializeFrameNode.create());
                    Objects.requireNonNull(materializeFrameNode__, "Specialization 'doMaterialize(Node, PTraceback, MaterializeFrameNode, MaterializeLazyTracebackNode, PythonObjectFactory)' cache 'materializeFrameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.materializeFrameNode.set(arg0Value, materializeFrameNode__);
                    PythonObjectFactory factory__ = (PythonObjectFactory) arg0Value.insert(PythonObjectFactory.create());
                    Objects.requireNonNull(factory__, "Specialization 'doMaterialize(Node, PTraceback, MaterializeFrameNode, MaterializeLazyTracebackNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.factory.set(arg0Value, factory__);
                    // Bit 0b10 is set after both children are stored in the host, so the fast
                    // path's null checks match what it finds.
                    state_0 = state_0 | 0b10 /* add doMaterialize */;
                    stateBits.set(arg0Value, state_0);
                    assert InlineSupport.validate(arg0Value, stateBits, materializeLazyNodeRef);
                    TracebackBuiltins.MaterializeTruffleStacktraceNode.doMaterialize(arg0Value, arg1Value,
                                    materializeFrameNode__, materializeLazyTracebackNode, factory__);
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Lists the five builtin factories, the frame, next, last-instruction and line-number
     * attributes plus the dir node; the inline helper is left out since it is used only inside
     * these nodes.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(DirNodeFactory.getInstance(),
                        GetTracebackFrameNodeFactory.getInstance(),
                        GetTracebackNextNodeFactory.getInstance(),
                        GetTracebackLastINodeFactory.getInstance(),
                        GetTracebackLinenoNodeFactory.getInstance());
    }
}
