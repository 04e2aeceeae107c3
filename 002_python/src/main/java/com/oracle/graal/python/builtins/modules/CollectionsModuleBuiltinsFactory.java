/*
 * Provides the node factories and nodes behind five collections-module builtins: deque
 * construction, forward and reversed deque iterator construction, defaultdict construction and a
 * tuple getter. getFactories hands out one shared factory per builtin, and each factory makes
 * fresh nodes from an empty argument list. The deque and defaultdict nodes pass every call
 * straight to doGeneric. The iterator and tuple-getter nodes keep a bit set of active
 * specializations in state_0_ and try those first; on a miss they drop to the interpreter, where
 * executeAndSpecialize picks a case and records its bit. The two iterator nodes share one
 * DequeIterNextNode child between their specializations and keep the state of their inlined index
 * and int-cast nodes in a separate GenericData child.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.deque.DequeIterBuiltins;
import com.oracle.graal.python.builtins.objects.deque.DequeIterBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.deque.PDeque;
import com.oracle.graal.python.builtins.objects.deque.PDequeIter;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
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

/**
 * Holds only the nested factories and has no state of its own; callers reach the factories through
 * getFactories.
 */
@GeneratedBy(CollectionsModuleBuiltins.class)
public final class CollectionsModuleBuiltinsFactory {

    /**
     * Returns a fixed-size list of the five factory singletons in this order: deque, deque
     * iterator, reversed deque iterator, defaultdict, tuple getter. Each call builds a new list,
     * but the factories inside it are the same objects every time.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(DequeNodeFactory.getInstance(), DequeIterNodeFactory.getInstance(),
                        DequeRevIterNodeFactory.getInstance(), DefaultDictNodeFactory.getInstance(),
                        TupleGetterNodeFactory.getInstance());
    }

    /**
     * Factory for the deque constructor node; it keeps no fields besides its singleton, so one
     * instance serves every caller.
     */
    @GeneratedBy(CollectionsModuleBuiltins.DequeNode.class)
    static final class DequeNodeFactory implements NodeFactory<CollectionsModuleBuiltins.DequeNode> {

        private DequeNodeFactory() {
        }

        @Override
        public Class<CollectionsModuleBuiltins.DequeNode> getNodeClass() {
            return CollectionsModuleBuiltins.DequeNode.class;
        }

        /**
         * Declares three execution slots, all typed as plain Node.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
                            Node.class,
                            Node.class);
        }

        /**
         * One signature with no parameters: the node takes no creation arguments, which createNode
         * enforces.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.<Class<?>>asList());
        }

        /**
         * Accepts only an empty argument array. Any other count, for example createNode(x), throws
         * IllegalArgumentException instead of ignoring the extra values.
         */
        @Override
        public CollectionsModuleBuiltins.DequeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CollectionsModuleBuiltins.DequeNode> getInstance() {
            return DEQUE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Built once when the class loads and returned by every getInstance call.
         */
        private static final DequeNodeFactory DEQUE_NODE_FACTORY_INSTANCE = new DequeNodeFactory();

        @NeverDefault
        public static CollectionsModuleBuiltins.DequeNode create() {
            return new DequeNodeFactory.DequeNodeGen();
        }

        /**
         * Has a single path, so it needs no state field and nothing in it changes at run time.
         */
        @GeneratedBy(CollectionsModuleBuiltins.DequeNode.class)
        static final class DequeNodeGen
                        extends CollectionsModuleBuiltins.DequeNode {

            private DequeNodeGen() {
            }

            /**
             * Ignores the frame and passes the receiver, the positional array and the keyword
             * array to doGeneric unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                return doGeneric(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Reports MONOMORPHIC from the first call on, because the single path is active from
             * the start.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the node that builds a forward iterator over a deque; it has the same
     * zero-argument contract as the deque factory.
     */
    @GeneratedBy(CollectionsModuleBuiltins.DequeIterNode.class)
    static final class DequeIterNodeFactory implements NodeFactory<CollectionsModuleBuiltins.DequeIterNode> {

        private DequeIterNodeFactory() {
        }

        @Override
        public Class<CollectionsModuleBuiltins.DequeIterNode> getNodeClass() {
            return CollectionsModuleBuiltins.DequeIterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.<Class<?>>asList());
        }

        @Override
        public CollectionsModuleBuiltins.DequeIterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CollectionsModuleBuiltins.DequeIterNode> getInstance() {
            return DEQUE_ITER_NODE_FACTORY_INSTANCE;
        }

        private static final DequeIterNodeFactory DEQUE_ITER_NODE_FACTORY_INSTANCE = new DequeIterNodeFactory();

        /**
         * Returns a fresh node with state_0_ at zero, so its first execute always goes through
         * executeAndSpecialize.
         */
        @NeverDefault
        public static CollectionsModuleBuiltins.DequeIterNode create() {
            return new DequeIterNodeFactory.DequeIterNodeGen();
        }

        /**
         * Dispatches over three cases recorded as bits of state_0_. Bit 0b1 is doDeque, for a
         * PDeque with a PNone arg2 that passes PGuards.isNoValue. Bit 0b100 is doDequeInt, for a
         * PDeque with an Integer arg2. Bit 0b10 is doGeneric, for every other combination. Once
         * doGeneric is chosen it displaces the other two for the rest of the node's life.
         */
        @GeneratedBy(CollectionsModuleBuiltins.DequeIterNode.class)
        static final class DequeIterNodeGen
                        extends CollectionsModuleBuiltins.DequeIterNode {

            /**
             * Accessor for the int field generic_state_0_ inside GenericData. The two inlined
             * nodes below each get their own slice of its bits, so both share one int per node
             * instance.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_ITER_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * Static index node whose per-instance data lives in bits 0 to 5 of generic_state_0_
             * and in five Node reference fields of GenericData. Each call must pass the owning
             * GenericData as inliningTarget so the node reads and writes that instance.
             */
            private static final PyNumberIndexNode INLINED_GENERIC_TO_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, GENERIC__DEQUE_ITER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field3_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field5_", Node.class)));
            /**
             * Int-cast node using offset 6 and length 14 of the same int, that is bits 6 to 19.
             * Its bits never overlap the index node's bits 0 to 5, and it has one reference field
             * of its own.
             */
            private static final CastToJavaIntExactNode INLINED_GENERIC_CAST_TO_JAVA_INT_EXACT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, GENERIC__DEQUE_ITER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(6, 14), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_castToJavaIntExactNode__field1_", Node.class)));

            /**
             * Bit set of active specializations, read once per call into a local; zero means no
             * call has completed specialization yet. CompilationFinal lets compiled code treat the
             * value as a constant, which is why callers invalidate compiled code before any change
             * is made.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * One DequeIterNextNode shared by doDequeInt and doGeneric. Null means it has not been
             * created yet, and every fast path treats null as a miss.
             */
            @Child private DequeIterBuiltins.DequeIterNextNode getNextNode;
            /**
             * Set the first time doGeneric is chosen; the generic fast path also checks that it is
             * non-null before using it.
             */
            @Child private DequeIterNodeGen.GenericData generic_cache;

            private DequeIterNodeGen() {
            }

            /**
             * Tries the active cases in a fixed order: doDeque, then doDequeInt, then doGeneric.
             * For example, with state_0_ == 0b100 and arguments (cls, deque, 3), the 0b101 test
             * passes, the 0b1 test fails, and doDequeInt runs with the shared next node. Any
             * combination no active bit covers, including a first call with state 0, leaves
             * compiled code and re-enters through executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // One combined test for both PDeque-based bits lets a state that holds only
                    // doGeneric skip the type checks entirely.
                    if ((state_0 & 0b101) != 0 /* is-active doDeque(Object, PDeque, PNone) || doDequeInt(Object, PDeque, int, DequeIterNextNode) */) {
                        if (arg1Value instanceof PDeque) {
                            PDeque arg1Value_ = (PDeque) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active doDeque(Object, PDeque, PNone) */ && (arg2Value instanceof PNone)) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                // A PNone that fails isNoValue does not match doDeque and falls
                                // through to the Integer check and then the generic check.
                                if (PGuards.isNoValue(arg2Value_)) {
                                    return doDeque(arg0Value, arg1Value_, arg2Value_);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doDequeInt(Object, PDeque, int, DequeIterNextNode) */) {
                                if (arg2Value instanceof Integer) {
                                    int arg2Value_ = (int) arg2Value;
                                    DequeIterBuiltins.DequeIterNextNode getNextNode__ = this.getNextNode;
                                    // Null here means the shared child has not been published yet,
                                    // so the call falls through instead of passing null on.
                                    if (getNextNode__ != null) {
                                        return doDequeInt(arg0Value, arg1Value_, arg2Value_, getNextNode__);
                                    }
                                }
                            }
                        }
                    }
                    // Also reached by PDeque calls whose arg2 matched neither specific case while
                    // doGeneric is active.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */) {
                        DequeIterNodeGen.GenericData s2_ = this.generic_cache;
                        if (s2_ != null) {
                            DequeIterBuiltins.DequeIterNextNode getNextNode__1 = this.getNextNode;
                            if (getNextNode__1 != null) {
                                // The GenericData child also serves as the inlining target, so the
                                // static inlined nodes work on this node's own storage.
                                Node inliningTarget = s2_;
                                return doGeneric(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_GENERIC_TO_INDEX_NODE_, INLINED_GENERIC_CAST_TO_JAVA_INT_EXACT_NODE_, getNextNode__1);
                            }
                        }
                    }
                }
                // Compiled code may not continue on a path it has not seen. Leaving it here lets
                // the new state bit be written and the code be compiled again later with that bit
                // set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute, over the same state and children, so a specialization
             * triggered through either entry point serves both.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b101) != 0 /* is-active doDeque(Object, PDeque, PNone) || doDequeInt(Object, PDeque, int, DequeIterNextNode) */) {
                        if (arg1Value instanceof PDeque) {
                            PDeque arg1Value_ = (PDeque) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active doDeque(Object, PDeque, PNone) */ && (arg2Value instanceof PNone)) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                if (PGuards.isNoValue(arg2Value_)) {
                                    return doDeque(arg0Value, arg1Value_, arg2Value_);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doDequeInt(Object, PDeque, int, DequeIterNextNode) */) {
                                if (arg2Value instanceof Integer) {
                                    int arg2Value_ = (int) arg2Value;
                                    DequeIterBuiltins.DequeIterNextNode getNextNode__ = this.getNextNode;
                                    if (getNextNode__ != null) {
                                        return doDequeInt(arg0Value, arg1Value_, arg2Value_, getNextNode__);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */) {
                        DequeIterNodeGen.GenericData s2_ = this.generic_cache;
                        if (s2_ != null) {
                            DequeIterBuiltins.DequeIterNextNode getNextNode__1 = this.getNextNode;
                            if (getNextNode__1 != null) {
                                Node inliningTarget = s2_;
                                return doGeneric(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_GENERIC_TO_INDEX_NODE_, INLINED_GENERIC_CAST_TO_JAVA_INT_EXACT_NODE_, getNextNode__1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Picks the first case that fits the arguments, records its bit in state_0_ and runs
             * it. The two PDeque cases are offered only while doGeneric is inactive; after that,
             * every new argument shape goes straight to doGeneric. This method runs after the
             * callers have invalidated compiled code.
             */
            private PDequeIter executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PDeque) {
                    PDeque arg1Value_ = (PDeque) arg1Value;
                    if ((state_0 & 0b10) == 0 /* is-not doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */ && (arg2Value instanceof PNone)) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        if (PGuards.isNoValue(arg2Value_)) {
                            // The bit is written before the call, so it stays set even if doDeque
                            // throws.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doDeque(Object, PDeque, PNone) */;
                            return doDeque(arg0Value, arg1Value_, arg2Value_);
                        }
                    }
                    if ((state_0 & 0b10) == 0 /* is-not doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */) {
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            DequeIterBuiltins.DequeIterNextNode getNextNode__shared = this.getNextNode;
                            DequeIterBuiltins.DequeIterNextNode getNextNode__;
                            // Reuses the child if an earlier doDequeInt or doGeneric already made
                            // it, so both cases keep a single next node.
                            if (getNextNode__shared != null) {
                                getNextNode__ = getNextNode__shared;
                            } else {
                                // insert adopts the new node as a child of this node before it is
                                // used.
                                getNextNode__ = (DequeIterBuiltins.DequeIterNextNode) super.insert((DequeIterBuiltinsFactory.DequeIterNextNodeFactory.create()));
                                // Null is reserved for the uninitialized state of the shared
                                // field, so a factory result of null is rejected here rather than
                                // stored.
                                if (getNextNode__ == null) {
                                    throw new IllegalStateException("Specialization 'doDequeInt(Object, PDeque, int, DequeIterNextNode)' contains a shared cache with name 'getNextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.getNextNode == null) {
                                // The fence orders the setup of the new child before the field
                                // write, so a thread that reads a non-null getNextNode also sees
                                // the child's initialised state.
                                VarHandle.storeStoreFence();
                                this.getNextNode = getNextNode__;
                            }
                            // Bit 0b100 is set only after the child is in place, which matches the
                            // null check on the fast path.
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active doDequeInt(Object, PDeque, int, DequeIterNextNode) */;
                            return doDequeInt(arg0Value, arg1Value_, arg2Value_, getNextNode__);
                        }
                    }
                }
                // Control reaches here in three cases: arg1 is not a PDeque; arg1 is a PDeque but
                // arg2 is neither an isNoValue PNone nor an Integer; or doGeneric is already
                // active.
                Node inliningTarget = null;
                // A new GenericData is inserted on each pass through here, and its fields become
                // the storage for the inlined nodes.
                DequeIterNodeGen.GenericData s2_ = super.insert(new DequeIterNodeGen.GenericData());
                inliningTarget = s2_;
                DequeIterBuiltins.DequeIterNextNode getNextNode__1_shared = this.getNextNode;
                DequeIterBuiltins.DequeIterNextNode getNextNode__1;
                if (getNextNode__1_shared != null) {
                    getNextNode__1 = getNextNode__1_shared;
                } else {
                    // When no shared child exists yet, GenericData adopts it rather than this
                    // node, but the child is still stored in getNextNode below.
                    getNextNode__1 = (DequeIterBuiltins.DequeIterNextNode) s2_.insert((DequeIterBuiltinsFactory.DequeIterNextNodeFactory.create()));
                    if (getNextNode__1 == null) {
                        throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode)' contains a shared cache with name 'getNextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.getNextNode == null) {
                    this.getNextNode = getNextNode__1;
                }
                // Orders every store above, including the GenericData setup and getNextNode,
                // before generic_cache becomes visible.
                VarHandle.storeStoreFence();
                this.generic_cache = s2_;
                // The mask 0xfffffffa clears bits 0b1 and 0b100. For example, state 0b101 becomes
                // 0 here and then 0b10 after the OR below. getCost then reports MONOMORPHIC, and
                // the PDeque cases are never offered again.
                state_0 = state_0 & 0xfffffffa /* remove-excluded doDeque(Object, PDeque, PNone), doDequeInt(Object, PDeque, int, DequeIterNextNode) */;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */;
                return doGeneric(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_GENERIC_TO_INDEX_NODE_, INLINED_GENERIC_CAST_TO_JAVA_INT_EXACT_NODE_, getNextNode__1);
            }

            /**
             * Derives the cost from the number of set bits, since x & (x - 1) is zero only when x
             * has exactly one bit set. For example, 0b100 gives 0b100 & 0b011 = 0, which is
             * MONOMORPHIC. 0b101 gives 0b100, which is POLYMORPHIC. 0 gives UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                return state_0 == 0 ? NodeCost.UNINITIALIZED : (state_0 & (state_0 - 1)) == 0 /* is-single-active */ ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(CollectionsModuleBuiltins.DequeIterNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 5 belong to the index node and bits 6 to 19 to the int-cast node; the
                 * remaining high bits are not handed to either node.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_castToJavaIntExactNode__field1_;

                GenericData() {
                }

                /**
                 * NONE, because this node only carries data for the inlined nodes.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static field accessors a lookup with private access to this class,
                 * which they need to reach its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the reversed deque iterator node; like the forward one, it accepts only zero
     * creation arguments.
     */
    @GeneratedBy(CollectionsModuleBuiltins.DequeRevIterNode.class)
    static final class DequeRevIterNodeFactory implements NodeFactory<CollectionsModuleBuiltins.DequeRevIterNode> {

        private DequeRevIterNodeFactory() {
        }

        @Override
        public Class<CollectionsModuleBuiltins.DequeRevIterNode> getNodeClass() {
            return CollectionsModuleBuiltins.DequeRevIterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.<Class<?>>asList());
        }

        @Override
        public CollectionsModuleBuiltins.DequeRevIterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CollectionsModuleBuiltins.DequeRevIterNode> getInstance() {
            return DEQUE_REV_ITER_NODE_FACTORY_INSTANCE;
        }

        private static final DequeRevIterNodeFactory DEQUE_REV_ITER_NODE_FACTORY_INSTANCE = new DequeRevIterNodeFactory();

        @NeverDefault
        public static CollectionsModuleBuiltins.DequeRevIterNode create() {
            return new DequeRevIterNodeFactory.DequeRevIterNodeGen();
        }

        /**
         * Uses the same three-bit scheme as the forward iterator node (0b1 doDeque, 0b10
         * doGeneric, 0b100 doDequeInt) and the same kind of next node. It has its own fields and
         * its own GenericData class, so the two nodes specialize independently of each other.
         */
        @GeneratedBy(CollectionsModuleBuiltins.DequeRevIterNode.class)
        static final class DequeRevIterNodeGen
                        extends CollectionsModuleBuiltins.DequeRevIterNode {

            /**
             * Accessor for generic_state_0_ of this node's own GenericData class, not the forward
             * node's.
             */
            private static final InlineSupport.StateField GENERIC__DEQUE_REV_ITER_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * Same bit layout as the forward node: the index node gets bits 0 to 5 plus five
             * reference fields.
             */
            private static final PyNumberIndexNode INLINED_GENERIC_TO_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, GENERIC__DEQUE_REV_ITER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field3_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_toIndexNode__field5_", Node.class)));
            /**
             * The int-cast node gets bits 6 to 19 plus one reference field, so the two slices stay
             * disjoint.
             */
            private static final CastToJavaIntExactNode INLINED_GENERIC_CAST_TO_JAVA_INT_EXACT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, GENERIC__DEQUE_REV_ITER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(6, 14), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_castToJavaIntExactNode__field1_", Node.class)));

            /**
             * Zero until executeAndSpecialize records a first case; it changes only after compiled
             * code has been invalidated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private DequeIterBuiltins.DequeIterNextNode getNextNode;
            @Child private DequeRevIterNodeGen.GenericData generic_cache;

            private DequeRevIterNodeGen() {
            }

            /**
             * For example, a first call with (cls, deque, a PNone passing isNoValue) sees state 0,
             * invalidates, and lets executeAndSpecialize set 0b1. The next such call returns from
             * doDeque without leaving compiled code.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b101) != 0 /* is-active doDeque(Object, PDeque, PNone) || doDequeInt(Object, PDeque, int, DequeIterNextNode) */) {
                        if (arg1Value instanceof PDeque) {
                            PDeque arg1Value_ = (PDeque) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active doDeque(Object, PDeque, PNone) */ && (arg2Value instanceof PNone)) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                if (PGuards.isNoValue(arg2Value_)) {
                                    return doDeque(arg0Value, arg1Value_, arg2Value_);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doDequeInt(Object, PDeque, int, DequeIterNextNode) */) {
                                if (arg2Value instanceof Integer) {
                                    int arg2Value_ = (int) arg2Value;
                                    DequeIterBuiltins.DequeIterNextNode getNextNode__ = this.getNextNode;
                                    if (getNextNode__ != null) {
                                        return doDequeInt(arg0Value, arg1Value_, arg2Value_, getNextNode__);
                                    }
                                }
                            }
                        }
                    }
                    // Only taken once bit 0b10 is set, which also means bits 0b1 and 0b100 have
                    // been cleared.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */) {
                        DequeRevIterNodeGen.GenericData s2_ = this.generic_cache;
                        if (s2_ != null) {
                            DequeIterBuiltins.DequeIterNextNode getNextNode__1 = this.getNextNode;
                            if (getNextNode__1 != null) {
                                Node inliningTarget = s2_;
                                return doGeneric(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_GENERIC_TO_INDEX_NODE_, INLINED_GENERIC_CAST_TO_JAVA_INT_EXACT_NODE_, getNextNode__1);
                            }
                        }
                    }
                }
                // Any miss, including a non-PDeque arg1 before doGeneric is active, ends here.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Mirrors execute except for local variable names, so both entry points see identical
             * behaviour.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b101) != 0 /* is-active doDeque(Object, PDeque, PNone) || doDequeInt(Object, PDeque, int, DequeIterNextNode) */) {
                        if (arg1Value instanceof PDeque) {
                            PDeque arg1Value_1 = (PDeque) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active doDeque(Object, PDeque, PNone) */ && (arg2Value instanceof PNone)) {
                                PNone arg2Value_1 = (PNone) arg2Value;
                                if (PGuards.isNoValue(arg2Value_1)) {
                                    return doDeque(arg0Value, arg1Value_1, arg2Value_1);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doDequeInt(Object, PDeque, int, DequeIterNextNode) */) {
                                if (arg2Value instanceof Integer) {
                                    int arg2Value_1 = (int) arg2Value;
                                    DequeIterBuiltins.DequeIterNextNode getNextNode__ = this.getNextNode;
                                    if (getNextNode__ != null) {
                                        return doDequeInt(arg0Value, arg1Value_1, arg2Value_1, getNextNode__);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */) {
                        DequeRevIterNodeGen.GenericData s2_ = this.generic_cache;
                        if (s2_ != null) {
                            DequeIterBuiltins.DequeIterNextNode getNextNode__1 = this.getNextNode;
                            if (getNextNode__1 != null) {
                                Node inliningTarget = s2_;
                                return doGeneric(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_GENERIC_TO_INDEX_NODE_, INLINED_GENERIC_CAST_TO_JAVA_INT_EXACT_NODE_, getNextNode__1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Order matters here: the isNoValue PNone case is tested before the Integer case, and
             * both are tested only while bit 0b10 is clear.
             */
            private PDequeIter executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PDeque) {
                    PDeque arg1Value_ = (PDeque) arg1Value;
                    if ((state_0 & 0b10) == 0 /* is-not doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */ && (arg2Value instanceof PNone)) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        if (PGuards.isNoValue(arg2Value_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doDeque(Object, PDeque, PNone) */;
                            return doDeque(arg0Value, arg1Value_, arg2Value_);
                        }
                    }
                    if ((state_0 & 0b10) == 0 /* is-not doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */) {
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            DequeIterBuiltins.DequeIterNextNode getNextNode__shared = this.getNextNode;
                            DequeIterBuiltins.DequeIterNextNode getNextNode__;
                            if (getNextNode__shared != null) {
                                getNextNode__ = getNextNode__shared;
                            } else {
                                // Creates and adopts the shared child only when neither
                                // specialization has made it yet.
                                getNextNode__ = (DequeIterBuiltins.DequeIterNextNode) super.insert((DequeIterBuiltinsFactory.DequeIterNextNodeFactory.create()));
                                // Rejects a null child, because null in getNextNode means
                                // uninitialized.
                                if (getNextNode__ == null) {
                                    throw new IllegalStateException("Specialization 'doDequeInt(Object, PDeque, int, DequeIterNextNode)' contains a shared cache with name 'getNextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.getNextNode == null) {
                                // Makes the child's setup visible before other readers can see the
                                // reference.
                                VarHandle.storeStoreFence();
                                this.getNextNode = getNextNode__;
                            }
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active doDequeInt(Object, PDeque, int, DequeIterNextNode) */;
                            return doDequeInt(arg0Value, arg1Value_, arg2Value_, getNextNode__);
                        }
                    }
                }
                Node inliningTarget = null;
                // The inlined nodes keep their state in this new child, not in this node.
                DequeRevIterNodeGen.GenericData s2_ = super.insert(new DequeRevIterNodeGen.GenericData());
                inliningTarget = s2_;
                DequeIterBuiltins.DequeIterNextNode getNextNode__1_shared = this.getNextNode;
                DequeIterBuiltins.DequeIterNextNode getNextNode__1;
                if (getNextNode__1_shared != null) {
                    getNextNode__1 = getNextNode__1_shared;
                } else {
                    // GenericData adopts the new next node here, and it is then shared through
                    // getNextNode.
                    getNextNode__1 = (DequeIterBuiltins.DequeIterNextNode) s2_.insert((DequeIterBuiltinsFactory.DequeIterNextNodeFactory.create()));
                    if (getNextNode__1 == null) {
                        throw new IllegalStateException("Specialization 'doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode)' contains a shared cache with name 'getNextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.getNextNode == null) {
                    this.getNextNode = getNextNode__1;
                }
                // generic_cache is published only after this fence, so a reader that finds it
                // non-null also finds getNextNode set.
                VarHandle.storeStoreFence();
                this.generic_cache = s2_;
                // 0xfffffffa keeps every bit except 0b1 and 0b100; for example, 0b100 becomes 0,
                // then 0b10.
                state_0 = state_0 & 0xfffffffa /* remove-excluded doDeque(Object, PDeque, PNone), doDequeInt(Object, PDeque, int, DequeIterNextNode) */;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, Object, Object, Object, Node, PyNumberIndexNode, CastToJavaIntExactNode, DequeIterNextNode) */;
                return doGeneric(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget, INLINED_GENERIC_TO_INDEX_NODE_, INLINED_GENERIC_CAST_TO_JAVA_INT_EXACT_NODE_, getNextNode__1);
            }

            /**
             * One set bit gives MONOMORPHIC, several give POLYMORPHIC, none gives UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                return state_0 == 0 ? NodeCost.UNINITIALIZED : (state_0 & (state_0 - 1)) == 0 /* is-single-active */ ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }

            /**
             * Same layout as the forward node's GenericData: one state int shared by two inlined
             * nodes, plus their six reference fields.
             */
            @GeneratedBy(CollectionsModuleBuiltins.DequeRevIterNode.class)
            @DenyReplace
            private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_toIndexNode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node generic_castToJavaIntExactNode__field1_;

                GenericData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup with private access, used by the static accessors of the outer node.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the defaultdict constructor node; it has the same zero-argument contract and
     * singleton as the other factories.
     */
    @GeneratedBy(CollectionsModuleBuiltins.DefaultDictNode.class)
    static final class DefaultDictNodeFactory implements NodeFactory<CollectionsModuleBuiltins.DefaultDictNode> {

        private DefaultDictNodeFactory() {
        }

        @Override
        public Class<CollectionsModuleBuiltins.DefaultDictNode> getNodeClass() {
            return CollectionsModuleBuiltins.DefaultDictNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.<Class<?>>asList());
        }

        @Override
        public CollectionsModuleBuiltins.DefaultDictNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CollectionsModuleBuiltins.DefaultDictNode> getInstance() {
            return DEFAULT_DICT_NODE_FACTORY_INSTANCE;
        }

        private static final DefaultDictNodeFactory DEFAULT_DICT_NODE_FACTORY_INSTANCE = new DefaultDictNodeFactory();

        @NeverDefault
        public static CollectionsModuleBuiltins.DefaultDictNode create() {
            return new DefaultDictNodeFactory.DefaultDictNodeGen();
        }

        /**
         * Has one path and no state field; every call takes the same route.
         */
        @GeneratedBy(CollectionsModuleBuiltins.DefaultDictNode.class)
        static final class DefaultDictNodeGen
                        extends CollectionsModuleBuiltins.DefaultDictNode {

            private DefaultDictNodeGen() {
            }

            /**
             * Ignores the frame and hands the receiver, the positional array and the keyword array
             * directly to doGeneric.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                return doGeneric(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Constant MONOMORPHIC, since the only path is active from the start.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the tuple getter node; it is the last entry in getFactories.
     */
    @GeneratedBy(CollectionsModuleBuiltins.TupleGetterNode.class)
    static final class TupleGetterNodeFactory implements NodeFactory<CollectionsModuleBuiltins.TupleGetterNode> {

        private TupleGetterNodeFactory() {
        }

        @Override
        public Class<CollectionsModuleBuiltins.TupleGetterNode> getNodeClass() {
            return CollectionsModuleBuiltins.TupleGetterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.<Class<?>>asList());
        }

        @Override
        public CollectionsModuleBuiltins.TupleGetterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CollectionsModuleBuiltins.TupleGetterNode> getInstance() {
            return TUPLE_GETTER_NODE_FACTORY_INSTANCE;
        }

        private static final TupleGetterNodeFactory TUPLE_GETTER_NODE_FACTORY_INSTANCE = new TupleGetterNodeFactory();

        @NeverDefault
        public static CollectionsModuleBuiltins.TupleGetterNode create() {
            return new TupleGetterNodeFactory.TupleGetterNodeGen();
        }

        /**
         * Has a single case, construct, which takes an int arg1. Bit 0b1 of state_0_ records that
         * construct has been reached through executeAndSpecialize.
         */
        @GeneratedBy(CollectionsModuleBuiltins.TupleGetterNode.class)
        static final class TupleGetterNodeGen
                        extends CollectionsModuleBuiltins.TupleGetterNode {

            /**
             * Either 0 or 0b1; no other bit is ever written.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private TupleGetterNodeGen() {
            }

            /**
             * Returns construct directly when the bit is set and arg1 is an Integer. Any other
             * arg1, or a first call, invalidates and goes to executeAndSpecialize.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active construct(Object, int, Object) */) {
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            return construct(arg0Value, arg1Value_, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same check as execute1, so calls through either entry point share one state bit.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active construct(Object, int, Object) */) {
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            return construct(arg0Value, arg1Value_, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Sets bit 0b1 and runs construct when arg1 is an Integer. For example, (cls, 2, doc)
             * sets state 0b1 and calls construct(cls, 2, doc).
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active construct(Object, int, Object) */;
                    return construct(arg0Value, arg1Value_, arg2Value);
                }
                // For a non-Integer arg1, for example a boxed Long, no case matches and the
                // exception is thrown. The null entries stand for the three absent child nodes.
                // state_0_ is left unchanged, so the same input takes this path again on the next
                // call.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Only two outcomes, because at most one bit can be set: 0 gives UNINITIALIZED,
             * anything else gives MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                return state_0 == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

        }
    }

}
