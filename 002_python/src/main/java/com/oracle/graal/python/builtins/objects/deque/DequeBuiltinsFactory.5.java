package com.oracle.graal.python.builtins.objects.deque;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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
import java.util.Objects;

/**
 * Holds one NodeFactory per deque builtin node. Each factory is a stateless singleton that builds
 * a fresh specializing node on every create call.
 */
@GeneratedBy(DequeBuiltins.class)
public final class DequeBuiltinsFactory {

    @GeneratedBy(DequeBuiltins.DequeRemoveNode.class)
    public static final class DequeRemoveNodeFactory implements NodeFactory<DequeBuiltins.DequeRemoveNode> {

        /**
         * Shared instance. The factory has no state, so a single instance serves every caller.
         */
        private static final DequeRemoveNodeFactory DEQUE_REMOVE_NODE_FACTORY_INSTANCE = new DequeRemoveNodeFactory();

        private DequeRemoveNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeRemoveNode> getNodeClass() {
            return DequeBuiltins.DequeRemoveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two entries are the two values passed to execute after the frame.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeRemoveNode createNode(Object... arguments) {
            // The factory takes no creation arguments. Passing any argument is rejected rather
            // than ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeRemoveNode> getInstance() {
            return DEQUE_REMOVE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeRemoveNode create() {
            return new DequeRemoveNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeRemoveNode.class)
        public static final class DequeRemoveNodeGen extends DequeBuiltins.DequeRemoveNode {

            /**
             * Bit 0 records that doGeneric has been activated. CompilationFinal lets compiled code
             * treat the field as a constant and deoptimize when it changes.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeRemoveNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Zero means no call has specialized this node yet. Any nonzero value means
                // doGeneric is active, since that is the only bit this node uses.
                int state_0 = state_0_;
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_) {
                    return doGeneric(arg0Value_, arg1Value);
                }
                // A miss invalidates compiled code before the state changes, so the compiled fast
                // path never has to handle a type it has not seen.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_) {
                    // Bits are only ever added, never cleared, so after the first deque argument
                    // every later call uses the fast path.
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque, Object) */;
                    state_0_ = state_0;
                    return doGeneric(arg0Value_, arg1Value);
                }
                // Only a PDeque receiver is supported. Any other receiver fails here with both
                // arguments reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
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
    }
    @GeneratedBy(DequeBuiltins.DequeReverseNode.class)
    public static final class DequeReverseNodeFactory implements NodeFactory<DequeBuiltins.DequeReverseNode> {

        private static final DequeReverseNodeFactory DEQUE_REVERSE_NODE_FACTORY_INSTANCE = new DequeReverseNodeFactory();

        private DequeReverseNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeReverseNode> getNodeClass() {
            return DequeBuiltins.DequeReverseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The single entry is the one value passed to execute after the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeReverseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeReverseNode> getInstance() {
            return DEQUE_REVERSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeReverseNode create() {
            return new DequeReverseNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeReverseNode.class)
        public static final class DequeReverseNodeGen extends DequeBuiltins.DequeReverseNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeReverseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_) {
                    return doGeneric(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_) {
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    state_0_ = state_0;
                    return doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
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
    }
    @GeneratedBy(DequeBuiltins.DequeRotateNode.class)
    public static final class DequeRotateNodeFactory implements NodeFactory<DequeBuiltins.DequeRotateNode> {

        private static final DequeRotateNodeFactory DEQUE_ROTATE_NODE_FACTORY_INSTANCE = new DequeRotateNodeFactory();

        private DequeRotateNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeRotateNode> getNodeClass() {
            return DequeBuiltins.DequeRotateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two entries are the deque and the rotation count passed to executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeRotateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeRotateNode> getInstance() {
            return DEQUE_ROTATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeRotateNode create() {
            return new DequeRotateNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeRotateNode.class)
        public static final class DequeRotateNodeGen extends DequeBuiltins.DequeRotateNode {

            /**
             * Bit 0 is doEmptyOrSingleElement, bit 1 is doRight and bit 2 is doLeft. Once a bit is
             * set it is never cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeRotateNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Only a boxed Integer count is handled. Any other count type falls through to
                // executeAndSpecialize and ends in UnsupportedSpecializationException.
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_ && arg1Value instanceof Integer) {
                    int arg1Value_ = (Integer) arg1Value;
                    // The guards are checked in the same order as in executeAndSpecialize. A deque
                    // of size 0 or 1 always takes doEmptyOrSingleElement, whatever the sign of the
                    // count, and only larger deques split on the sign: n >= 0 goes right, n < 0
                    // goes left.
                    if ((state_0 & 0b1) != 0 /* is-active doEmptyOrSingleElement(PDeque, int) */ && arg0Value_.getSize() <= 1) {
                        return DequeBuiltins.DequeRotateNode.doEmptyOrSingleElement(arg0Value_, arg1Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doRight(PDeque, int) */ && arg1Value_ >= 0) {
                        return DequeBuiltins.DequeRotateNode.doRight(arg0Value_, arg1Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doLeft(PDeque, int) */ && arg1Value_ < 0) {
                        return DequeBuiltins.DequeRotateNode.doLeft(arg0Value_, arg1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private PNone executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_ && arg1Value instanceof Integer) {
                    int arg1Value_ = (Integer) arg1Value;
                    // The size check comes before the sign checks. A deque that grows past one
                    // element later finds only this bit set and respecializes to add doRight or
                    // doLeft.
                    if (arg0Value_.getSize() <= 1) {
                        state_0 = state_0 | 0b1 /* add-active doEmptyOrSingleElement(PDeque, int) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeRotateNode.doEmptyOrSingleElement(arg0Value_, arg1Value_);
                    }
                    if (arg1Value_ >= 0) {
                        state_0 = state_0 | 0b10 /* add-active doRight(PDeque, int) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeRotateNode.doRight(arg0Value_, arg1Value_);
                    }
                    // The n >= 0 branch has already returned, so this test always holds. The
                    // exception below is reached only when the types do not match.
                    if (arg1Value_ < 0) {
                        state_0 = state_0 | 0b100 /* add-active doLeft(PDeque, int) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeRotateNode.doLeft(arg0Value_, arg1Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A nonzero value with exactly one bit set, for example 0b10, gives 0b10 &
                    // 0b01 == 0, which means one specialization is active. A value such as 0b11
                    // means more than one is active.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }
    @GeneratedBy(DequeBuiltins.DequeLenNode.class)
    public static final class DequeLenNodeFactory implements NodeFactory<DequeBuiltins.DequeLenNode> {

        private static final DequeLenNodeFactory DEQUE_LEN_NODE_FACTORY_INSTANCE = new DequeLenNodeFactory();

        private DequeLenNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeLenNode> getNodeClass() {
            return DequeBuiltins.DequeLenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeLenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeLenNode> getInstance() {
            return DEQUE_LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeLenNode create() {
            return new DequeLenNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeLenNode.class)
        public static final class DequeLenNodeGen extends DequeBuiltins.DequeLenNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DequeLenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_) {
                    return DequeBuiltins.DequeLenNode.doGeneric(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The return type is int, and the value is boxed when it comes back through execute.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_) {
                    state_0 = state_0 | 0b1 /* add-active doGeneric(PDeque) */;
                    state_0_ = state_0;
                    return DequeBuiltins.DequeLenNode.doGeneric(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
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
    }
    @GeneratedBy(DequeBuiltins.DequeInplaceAddNode.class)
    public static final class DequeInplaceAddNodeFactory implements NodeFactory<DequeBuiltins.DequeInplaceAddNode> {

        private static final DequeInplaceAddNodeFactory DEQUE_INPLACE_ADD_NODE_FACTORY_INSTANCE = new DequeInplaceAddNodeFactory();

        private DequeInplaceAddNodeFactory() {
        }

        @Override
        public Class<DequeBuiltins.DequeInplaceAddNode> getNodeClass() {
            return DequeBuiltins.DequeInplaceAddNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DequeBuiltins.DequeInplaceAddNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DequeBuiltins.DequeInplaceAddNode> getInstance() {
            return DEQUE_INPLACE_ADD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DequeBuiltins.DequeInplaceAddNode create() {
            return new DequeInplaceAddNodeGen();
        }

        @GeneratedBy(DequeBuiltins.DequeInplaceAddNode.class)
        public static final class DequeInplaceAddNodeGen extends DequeBuiltins.DequeInplaceAddNode {

            /**
             * Bit 0 is doDeque and bit 1 is doOther.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private OtherData other_cache;

            private DequeInplaceAddNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 && arg0Value instanceof PDeque arg0Value_) {
                    // A deque operand goes to doDeque only if that specialization has been
                    // activated. Otherwise it falls through to doOther when doOther is active, or
                    // to respecialization when it is not.
                    if ((state_0 & 0b1) != 0 /* is-active doDeque(PDeque, PDeque) */ && arg1Value instanceof PDeque arg1Value_) {
                        return DequeBuiltins.DequeInplaceAddNode.doDeque(arg0Value_, arg1Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doOther(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                        OtherData s1_ = other_cache;
                        // The bit can be visible before other_cache is, so a null here is not an
                        // error and falls through to executeAndSpecialize.
                        if (s1_ != null) {
                            // The holder node is the inlining target, so the inlined
                            // PyObjectGetIter and stop-iteration profile keep their state and
                            // children in OtherData's fields, not in nodes of their own.
                            Node inliningTarget__ = s1_;
                            return DequeBuiltins.DequeInplaceAddNode.doOther(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_OTHER_GET_ITER_, s1_.getNextNode_, INLINED_OTHER_IS_STOP_ITERATION_PROFILE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private PDeque executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDeque arg0Value_) {
                    // doDeque is tried first. Any other right operand, including a deque seen
                    // after doOther is active, goes to doOther, so both bits can be set at once.
                    if (arg1Value instanceof PDeque arg1Value_) {
                        state_0 = state_0 | 0b1 /* add-active doDeque(PDeque, PDeque) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeInplaceAddNode.doDeque(arg0Value_, arg1Value_);
                    }
                    {
                        // Set to the holder right after it is created, because doOther needs the
                        // node that owns the inlined fields.
                        Node inliningTarget__ = null;
                        OtherData s1_ = (OtherData) insert(new OtherData());
                        inliningTarget__ = s1_;
                        GetNextNode getNextNode__ = (GetNextNode) s1_.insert(GetNextNode.create());
                        // With neverDefault the cache initializer must not return null; a null
                        // here would be taken for an uninitialized cache on later calls.
                        Objects.requireNonNull(getNextNode__, "Specialization 'doOther(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getNextNode_ = getNextNode__;
                        // The barrier makes the stores into s1_, including getNextNode_, visible
                        // before other_cache is published, so a thread that reads a non-null
                        // other_cache never sees it half built.
                        VarHandle.storeStoreFence();
                        // The cache is published before the state bit is set; the fast path checks
                        // the bit and then still tests other_cache for null, so a reader that sees
                        // the bit first falls back to specialization instead of using an empty
                        // holder.
                        other_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active doOther(VirtualFrame, PDeque, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                        state_0_ = state_0;
                        return DequeBuiltins.DequeInplaceAddNode.doOther(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_OTHER_GET_ITER_, getNextNode__, INLINED_OTHER_IS_STOP_ITERATION_PROFILE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holds the cached children of doOther so that the whole group can be built first and
             * then put in place in one step. DenyReplace keeps node rewriting from swapping it
             * out.
             */
            @GeneratedBy(DequeBuiltins.DequeInplaceAddNode.class)
            @DenyReplace
            private static final class OtherData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child @InlineSupport.UnsafeAccessedField private Node other_getIter__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node other_getIter__field2_;
                @Node.Child GetNextNode getNextNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node other_isStopIterationProfile__field1_;
                /**
                 * Written only through the StateField updater declared below, not by direct
                 * assignment.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int other_state_0_;

                OtherData() {
                }

                @Override
                public NodeCost getCost() {
                    // This holder exists only to carry data, so it does not add to the cost the
                    // parent reports.
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * One int field holds the state of both inlined nodes: bits 0 and 1 belong to
             * PyObjectGetIter and bits 2 to 21 to the stop-iteration profile. The two ranges must
             * not overlap, and growing either one means moving the other.
             */
            private static final InlineSupport.StateField OTHER__DEQUE_INPLACE_ADD_NODE_OTHER_STATE_0_UPDATER = InlineSupport.StateField.create(OtherData.lookup_(), "other_state_0_");

            /**
             * These inlined nodes are static singletons shared by every instance of this node.
             * Each call passes in the OtherData target that holds the per-node fields they work
             * on.
             */
            private static final PyObjectGetIter INLINED_OTHER_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[] {
                    OTHER__DEQUE_INPLACE_ADD_NODE_OTHER_STATE_0_UPDATER.subUpdater(0, 2),
                    InlineSupport.ReferenceField.create(OtherData.lookup_(), "other_getIter__field1_", Node.class),
                    InlineSupport.ReferenceField.create(OtherData.lookup_(), "other_getIter__field2_", Node.class)}));
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_OTHER_IS_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[] {
                    OTHER__DEQUE_INPLACE_ADD_NODE_OTHER_STATE_0_UPDATER.subUpdater(2, 20),
                    InlineSupport.ReferenceField.create(OtherData.lookup_(), "other_isStopIterationProfile__field1_", Node.class)}));

        }
    }
}
