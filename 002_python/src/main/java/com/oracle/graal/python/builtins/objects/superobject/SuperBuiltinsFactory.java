/*
 * Builds the Truffle nodes behind the builtins of the Python super object, plus the helper nodes
 * they inline. Each public factory is a stateless singleton that makes a fresh node from an empty
 * argument list. Each node packs its activated specializations into a `state_0_` int and runs a
 * fast path while a set bit matches the input. Otherwise it leaves compiled code, invalidates it
 * and calls `executeAndSpecialize` to set a bit. The helpers `GetObjectTypeNode`, `GetObjectNode`,
 * `GetTypeNode` and `DoGetNode` keep their state in slices of the host's `state_0_` and in host
 * reference fields, so each host's bit layout must agree with the sub-updater offsets it passes
 * them.
 */
package com.oracle.graal.python.builtins.objects.superobject;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cell.CellBuiltins;
import com.oracle.graal.python.builtins.objects.cell.CellBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.frame.ReadCallerFrameNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.Assumption;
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
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one factory per super builtin node and one holder per inlinable helper. It has no instance
 * state and is reached only through static members, so its nested classes can be used without
 * creating an outer instance.
 */
@GeneratedBy(SuperBuiltins.class)
public final class SuperBuiltinsFactory {

    /**
     * Returns the seven builtin factories in a fixed order, `SuperInit` first and `SuperRepr`
     * last. The helper nodes `DoGetNode`, `GetObjectTypeNode`, `GetObjectNode` and `GetTypeNode`
     * have no `NodeFactory` and so are not listed. `Arrays.asList` over an array gives a
     * fixed-size list, so callers can replace entries but not add or remove them.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{SuperInitNodeFactory.getInstance(), GetNodeFactory.getInstance(),
                GetattributeNodeFactory.getInstance(), ThisClassNodeFactory.getInstance(),
                SelfNodeFactory.getInstance(), SelfClassNodeFactory.getInstance(), SuperReprNodeFactory.getInstance()});
    }

    /**
     * Produces `SelfClassNode` instances, whose single specialization runs `getClass` with an
     * inlined `GetObjectTypeNode` on a `SuperObject` argument.
     */
    @GeneratedBy(SuperBuiltins.SelfClassNode.class)
    public static final class SelfClassNodeFactory implements NodeFactory<SuperBuiltins.SelfClassNode> {

        /**
         * Single shared instance: the factory has no fields, so one object serves every caller of
         * `getInstance`.
         */
        private static final SelfClassNodeFactory SELF_CLASS_NODE_FACTORY_INSTANCE = new SelfClassNodeFactory();

        private SelfClassNodeFactory() {
        }

        /**
         * Every call builds a new, unspecialized node. Nodes must not be shared between call
         * sites, because each keeps its own specialization bits and cached helper state.
         */
        @NeverDefault
        public static SuperBuiltins.SelfClassNode create() {
            return new SelfClassNodeFactory.SelfClassNodeGen();
        }

        public static NodeFactory<SuperBuiltins.SelfClassNode> getInstance() {
            return SELF_CLASS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Only the no-argument form is accepted, matching the one empty signature reported by
         * `getNodeSignatures`. Passing anything, for example a single Integer, ends in
         * `IllegalArgumentException` instead of a node.
         */
        @Override
        public SuperBuiltins.SelfClassNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SuperBuiltins.SelfClassNode> getNodeClass() {
            return SuperBuiltins.SelfClassNode.class;
        }

        /**
         * One inner empty list means exactly one creation signature, and it takes no parameters.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * One entry, because the node executes a single argument (`self`) besides the frame.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        /**
         * Single-specialization node. Bit 0 of `state_0_` records that a `SuperObject` has been
         * seen. Bits 1-2, together with `getObjectType__field1_`, belong to the inlined
         * `GetObjectTypeNode` and must not be touched here.
         */
        @GeneratedBy(SuperBuiltins.SelfClassNode.class)
        public static final class SelfClassNodeGen extends SuperBuiltins.SelfClassNode {

            /**
             * Binds an updater to the `state_0_` field by name through this class's lookup, so
             * renaming that field without updating the string would break every inlined helper
             * that depends on it.
             */
            private static final InlineSupport.StateField STATE_0_SelfClassNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Static and shared by all instances, because an inlined node holds no state of its
             * own: it reads and writes the fields of whichever node is passed as the inlining
             * target. `subUpdater(1, 2)` hands it bits 1 and 2 so it cannot disturb bit 0.
             */
            private static final SuperBuiltins.GetObjectTypeNode INLINED_GET_OBJECT_TYPE_ = GetObjectTypeNodeGen.inline(
            InlineSupport.InlineTarget.create(SuperBuiltins.GetObjectTypeNode.class,
            STATE_0_SelfClassNode_UPDATER.subUpdater(1, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectType__field1_", Object.class)
            ));

            /**
             * Marked compilation-final, so compiled code folds its current value as a constant.
             * Every change is therefore made only after `transferToInterpreterAndInvalidate` has
             * discarded that compiled code.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Storage slot for the inlined `GetObjectTypeNode`'s single cache entry; only that
             * helper reads or writes it.
             */
            @CompilationFinal @UnsafeAccessedField private Object getObjectType__field1_;

            private SelfClassNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && (self instanceof SuperObject)) {
                    SuperObject selfCast_ = (SuperObject) self;
                    Node inliningTarget__ = this;
                    return getClass(selfCast_, inliningTarget__, INLINED_GET_OBJECT_TYPE_);
                }
                // Leaving compiled code first is required: the compiled version assumed the old
                // `state_0_` value and would keep following the stale branch after the bit
                // changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * The only specialization accepts any `SuperObject`, so the bit is set once and never
             * cleared. Anything else, such as a `PNone` passed as `self`, ends in
             * `UnsupportedSpecializationException` with no child node recorded for the argument.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof SuperObject) {
                    SuperObject selfValue_ = (SuperObject) selfValue;
                    Node inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getClass(selfValue_, inliningTarget__, INLINED_GET_OBJECT_TYPE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{selfValue});
            }

            /**
             * Bit 0 clear means no specialization has run yet; once it is set there is exactly one
             * active path, so the node reports `MONOMORPHIC`.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Produces `GetNode` instances, which take `self`, `type` and `obj` and hand them to
     * `doNoneOrBound` together with a condition profile, a `GetObjectNode` and a `DoGetNode`, all
     * inlined.
     */
    @GeneratedBy(SuperBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<SuperBuiltins.GetNode> {

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        private GetNodeFactory() {
        }

        @NeverDefault
        public static SuperBuiltins.GetNode create() {
            return new SuperBuiltinsFactory.GetNodeFactory.GetNodeGen();
        }

        public static NodeFactory<SuperBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SuperBuiltins.GetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SuperBuiltins.GetNode> getNodeClass() {
            return SuperBuiltins.GetNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Three entries for the three executed arguments, in order `self`, `type` and `obj`.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class,
                    Node.class,
                    Node.class);
        }

        /**
         * State layout in `state_0_`: bit 0 for the one specialization, bits 1-2 for the condition
         * profile, bits 3-4 for `GetObjectNode`, and bits 5-24 for `DoGetNode`, which uses 25 of
         * the 32 bits in total. Any change to these offsets must stay non-overlapping.
         */
        @GeneratedBy(SuperBuiltins.GetNode.class)
        public static final class GetNodeGen extends SuperBuiltins.GetNode {

            private static final InlineSupport.StateField STATE_0_GetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Profile over whether `obj` is none, stored in two host bits that record which
             * outcomes have been observed so compiled code can omit branches never taken.
             */
            private static final InlinedConditionProfile INLINED_OBJ_IS_NONE_PROFILE_ = InlinedConditionProfile.inline(
            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
            STATE_0_GetNode_UPDATER.subUpdater(1, 2)
            ));

            /**
             * Gets bits 3-4 and `getObject__field1_` for its single-entry cache, placed right
             * after the profile's bits 1-2.
             */
            private static final SuperBuiltins.GetObjectNode INLINED_GET_OBJECT_ = GetObjectNodeGen.inline(
            InlineSupport.InlineTarget.create(SuperBuiltins.GetObjectNode.class,
            STATE_0_GetNode_UPDATER.subUpdater(3, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObject__field1_", Object.class)
            ));

            /**
             * Receives a 20-bit slice starting at bit 5 and four reference fields. Their order
             * here fixes the indexes 1 to 4 that `DoGetNodeGen.Inlined` reads with `getReference`,
             * so the list order must not be changed independently.
             */
            private static final SuperBuiltins.DoGetNode INLINED_DO_GET_NODE_ = DoGetNodeGen.inline(
            InlineSupport.InlineTarget.create(SuperBuiltins.DoGetNode.class,
            STATE_0_GetNode_UPDATER.subUpdater(5, 20),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "doGetNode__field1_", Object.class),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "doGetNode__field2_", Node.class),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "doGetNode__field3_", Node.class),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "doGetNode__field4_", Node.class)
            ));

            /**
             * Combined state word for this node and all three inlined helpers; see the bit layout
             * on the class.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Cache slot for the inlined `GetObjectNode`.
             */
            @CompilationFinal @UnsafeAccessedField private Object getObject__field1_;
            /**
             * Cache slot for the `GetTypeNode` nested inside the inlined `DoGetNode`.
             */
            @CompilationFinal @UnsafeAccessedField private Object doGetNode__field1_;
            @UnsafeAccessedField @Child private Node doGetNode__field2_;
            @UnsafeAccessedField @Child private Node doGetNode__field3_;
            @UnsafeAccessedField @Child private Node doGetNode__field4_;

            private GetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object type, Object obj) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && (self instanceof SuperObject)) {
                    SuperObject selfCast_ = (SuperObject) self;
                    Node inliningTarget__ = this;
                    return doNoneOrBound(selfCast_, type, obj, inliningTarget__, INLINED_OBJ_IS_NONE_PROFILE_, INLINED_GET_OBJECT_, INLINED_DO_GET_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, type, obj);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object self, Object type, Object obj) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && (self instanceof SuperObject)) {
                    SuperObject selfCast_ = (SuperObject) self;
                    Node inliningTarget__ = this;
                    return doNoneOrBound(selfCast_, type, obj, inliningTarget__, INLINED_OBJ_IS_NONE_PROFILE_, INLINED_GET_OBJECT_, INLINED_DO_GET_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, type, obj);
            }

            /**
             * Sets bit 0 for any `SuperObject` and dispatches. A non-`SuperObject` `self` raises
             * `UnsupportedSpecializationException`, reporting all three argument values.
             */
            private Object executeAndSpecialize(Object selfValue, Object typeValue, Object objValue) {
                int state_0 = state_0_;
                if (selfValue instanceof SuperObject) {
                    SuperObject selfValue_ = (SuperObject) selfValue;
                    Node inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doNoneOrBound(selfValue_, typeValue, objValue, inliningTarget__, INLINED_OBJ_IS_NONE_PROFILE_, INLINED_GET_OBJECT_, INLINED_DO_GET_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null},
                        new Object[]{selfValue, typeValue, objValue});
            }

            /**
             * Only one specialization exists, so the result is `UNINITIALIZED` or `MONOMORPHIC`
             * depending on bit 0 alone.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Holder for the inlined form of `DoGetNode`. No standalone `create` is offered, so
     * `DoGetNode` exists only inside a host that provides its state and references.
     */
    @GeneratedBy(SuperBuiltins.DoGetNode.class)
    static final class DoGetNodeGen {

        @NeverDefault
        public static SuperBuiltins.DoGetNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new DoGetNodeGen.Inlined(target);
        }

        /**
         * Denies node replacement because this object is never part of a tree. Its state lives in
         * the host node, so replacing it would have no effect.
         */
        @GeneratedBy(SuperBuiltins.DoGetNode.class)
        @DenyReplace
        private static final class Inlined extends SuperBuiltins.DoGetNode {

            /**
             * The 20-bit slice of the host's state word. Bit 0 marks the one specialization; bits
             * 1-2 and 3-19 are handed on to the nested helpers.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Object> getType__field1_;
            /**
             * Host field holding the lazily inserted `SuperInitNode`; it is null until the first
             * `executeAndSpecialize`.
             */
            private final InlineSupport.ReferenceField<SuperBuiltins.SuperInitNode> superInit_;
            private final InlineSupport.ReferenceField<Node> getClass__field1_;
            /**
             * Host field holding the lazily inserted `PythonObjectFactory`; it is null until the
             * first `executeAndSpecialize`.
             */
            private final InlineSupport.ReferenceField<PythonObjectFactory> factory_;
            private final SuperBuiltins.GetTypeNode getType_;
            private final GetClassNode getClass_;

            /**
             * Index 0 is the state slice and indexes 1 to 4 are the references, matching the order
             * of `RequiredFields`. With `GetNodeGen` as host, slice bit 0 is host bit 5,
             * `GetTypeNode`'s bits 1-2 land on host bits 6-7, and `GetClassNode`'s bits 3-19 land
             * on host bits 8-24.
             */
            private Inlined(InlineSupport.InlineTarget inliningTarget) {
                assert inliningTarget.getTargetClass().isAssignableFrom(SuperBuiltins.DoGetNode.class);
                this.state_0_ = inliningTarget.getState(0, 20);
                this.getType__field1_ = inliningTarget.getReference(1, Object.class);
                this.superInit_ = inliningTarget.getReference(2, SuperBuiltins.SuperInitNode.class);
                this.getClass__field1_ = inliningTarget.getReference(3, Node.class);
                this.factory_ = inliningTarget.getReference(4, PythonObjectFactory.class);
                this.getType_ = GetTypeNodeGen.inline(InlineSupport.InlineTarget.create(SuperBuiltins.GetTypeNode.class,
                        state_0_.subUpdater(1, 2), getType__field1_));
                this.getClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        state_0_.subUpdater(3, 17), getClass__field1_));
            }

            @Override
            public Object execute(Node $this, SuperObject self, Object obj) {
                int state_0 = state_0_.get($this);
                if ((state_0 & 0b1) != 0) {
                    SuperBuiltins.SuperInitNode superInit__ = superInit_.get($this);
                    if (superInit__ != null) {
                        PythonObjectFactory factory__ = factory_.get($this);
                        if (factory__ != null) {
                            // Assertion-only check that `$this` really owns the fields this
                            // inlined node was built for. It catches a host passing the wrong node
                            // as the inlining target.
                            assert InlineSupport.validate($this, state_0_, getType__field1_,
                                    new InlineSupport.InlinableField[]{state_0_, getClass__field1_});
                            return SuperBuiltins.DoGetNode.doIt($this, self, obj, getType_, superInit__, getClass_, factory__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize($this, self, obj);
            }

            /**
             * Has no guard, so it always succeeds. It inserts a new `SuperInitNode` and a new
             * `PythonObjectFactory` into `$this` so both are adopted by the host's tree, then
             * publishes them and sets bit 0.
             */
            private Object executeAndSpecialize(Node $this, SuperObject selfValue, Object objValue) {
                int state_0 = state_0_.get($this);
                SuperBuiltins.SuperInitNode superInit__ = $this.insert(SuperInitNodeFactory.create());
                Objects.requireNonNull(superInit__,
                        "Specialization 'doIt(Node, SuperObject, Object, GetTypeNode, SuperInitNode, GetClassNode, PythonObjectFactory)' cache 'superInit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the writes that initialize the inserted node visible before the store that
                // publishes it, so another thread that reads the reference never sees a partly
                // built node.
                VarHandle.storeStoreFence();
                superInit_.set($this, superInit__);
                PythonObjectFactory factory__ = $this.insert(PythonObjectFactory.create());
                Objects.requireNonNull(factory__,
                        "Specialization 'doIt(Node, SuperObject, Object, GetTypeNode, SuperInitNode, GetClassNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                factory_.set($this, factory__);
                // Bit 0 is set only after both references are stored. A reader that sees the bit
                // should find both nodes, and the fast path still checks for null regardless.
                state_0 = state_0 | 0b1;
                state_0_.set($this, state_0);
                assert InlineSupport.validate($this, state_0_, getType__field1_,
                        new InlineSupport.InlinableField[]{state_0_, getClass__field1_});
                return SuperBuiltins.DoGetNode.doIt($this, selfValue, objValue, getType_, superInit__, getClass_, factory__);
            }

            /**
             * Returning false keeps this object from being adopted as a child, because it is
             * shared state-less code over the host's fields rather than a tree node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Produces `SuperInitNode` instances, which initialize a `SuperObject` from an explicit
     * argument, from the current frame in place, or from the caller's frame, with a fallback for
     * all other inputs.
     */
    @GeneratedBy(SuperBuiltins.SuperInitNode.class)
    public static final class SuperInitNodeFactory implements NodeFactory<SuperBuiltins.SuperInitNode> {

        private static final SuperInitNodeFactory SUPER_INIT_NODE_FACTORY_INSTANCE = new SuperInitNodeFactory();

        private SuperInitNodeFactory() {
        }

        @NeverDefault
        public static SuperBuiltins.SuperInitNode create() {
            return new SuperInitNodeFactory.SuperInitNodeGen();
        }

        public static NodeFactory<SuperBuiltins.SuperInitNode> getInstance() {
            return SUPER_INIT_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SuperBuiltins.SuperInitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SuperBuiltins.SuperInitNode> getNodeClass() {
            return SuperBuiltins.SuperInitNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Three executed arguments: `self`, `arg` and `clsCell`.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class,
                    Node.class,
                    Node.class);
        }

        /**
         * Bits 0-3 of `state_0_` mark the four specializations. Bit 0 is an explicit `arg`; bit 1
         * is in-place init outside a builtin function root; bit 2 is init through the caller frame
         * inside one; bit 3 is the fallback. Bits 4-5 belong to the inlined `GetRefNode`.
         */
        @GeneratedBy(SuperBuiltins.SuperInitNode.class)
        public static final class SuperInitNodeGen extends SuperBuiltins.SuperInitNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined cell reader used by both no-argument paths. `subUpdater(4, 2)` places its
             * bits directly after the four specialization bits.
             */
            private static final CellBuiltins.GetRefNode INLINED_GET_REF_NODE = CellBuiltinsFactory.GetRefNodeGen.inline(
            InlineSupport.InlineTarget.create(CellBuiltins.GetRefNode.class,
            STATE_0_UPDATER.subUpdater(4, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getRefNode_field1_", Object.class)
            ));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object getRefNode_field1_;
            /**
             * Created only when the caller-frame path (bit 2) is first taken, so nodes that never
             * run inside a builtin function root never allocate it.
             */
            @Child private ReadCallerFrameNode init1_readCaller_;

            private SuperInitNodeGen() {
            }

            @Override
            protected Object execute(VirtualFrame frameValue, Object self, Object arg, Object clsCell) {
                int state_0 = state_0_;
                // Zero in the low four bits means a fresh node, which skips every check and goes
                // straight to specialization.
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b111) != 0 && (self instanceof SuperObject)) {
                        SuperObject selfCast_ = (SuperObject) self;
                        // Selected whenever `arg` is anything other than the no-value marker.
                        // `clsCell` is not examined on this path.
                        if (((state_0 & 0b1) != 0 && !PGuards.isNoValue(arg))) {
                            return this.init(frameValue, selfCast_, arg, clsCell);
                        } else if ((state_0 & 0b110) != 0 && arg instanceof PNone) {
                            PNone argCast1_ = (PNone) arg;
                            if (clsCell instanceof PNone) {
                                PNone clsCellCast2_ = (PNone) clsCell;
                                if ((state_0 & 0b10) != 0) {
                                    // Assertion-only check that `isInBuiltinFunctionRoot` is
                                    // stable for this node. The in-place and caller-frame choices
                                    // are fixed once activated, so a changing answer would select
                                    // the wrong one.
                                    assert DSLSupport.assertIdempotence(!isInBuiltinFunctionRoot());
                                    if (PGuards.isNoValue(argCast1_) && PGuards.isNoValue(clsCellCast2_)) {
                                        Node inliningTarget__ = this;
                                        return this.initInPlace(frameValue, selfCast_, argCast1_, clsCellCast2_, inliningTarget__, INLINED_GET_REF_NODE);
                                    }
                                }
                                if ((state_0 & 0b100) != 0) {
                                    // Read into a local once, so the null check and the call use
                                    // the same node even if the field is written concurrently.
                                    ReadCallerFrameNode readCaller__ = init1_readCaller_;
                                    if (readCaller__ != null) {
                                        assert DSLSupport.assertIdempotence(isInBuiltinFunctionRoot());
                                        if (PGuards.isNoValue(argCast1_) && PGuards.isNoValue(clsCellCast2_)) {
                                            Node inliningTarget__ = this;
                                            return this.init(frameValue, selfCast_, argCast1_, clsCellCast2_, inliningTarget__, readCaller__, INLINED_GET_REF_NODE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The fallback is tried last, and `fallbackGuard_` is rechecked so that inputs
                    // which now match another specialization trigger specialization instead of
                    // being swallowed by the fallback.
                    if ((state_0 & 0b1000) != 0) {
                        if (fallbackGuard_(state_0, self, arg, clsCell)) {
                            return this.initFallback(self, arg, clsCell);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, arg, clsCell);
            }

            /**
             * Returns false when the inputs satisfy another specialization's guard, so `execute`
             * falls through to `executeAndSpecialize`. Examples: a `SuperObject` with explicit
             * `arg` while bit 0 is off gives false; a `SuperObject` with both `arg` and `clsCell`
             * as the no-value marker gives false in either root kind; a non-`SuperObject` `self`
             * gives true.
             */
            private boolean fallbackGuard_(int state_0, Object self, Object arg, Object clsCell) {
                if (self instanceof SuperObject) {
                    if ((state_0 & 0b1) == 0 && !PGuards.isNoValue(arg)) {
                        return false;
                    }
                    if ((arg instanceof PNone) && (clsCell instanceof PNone)) {
                        if (!isInBuiltinFunctionRoot()) {
                            PNone argCast1_ = (PNone) arg;
                            if (PGuards.isNoValue(argCast1_)) {
                                PNone clsCellCast2_ = (PNone) clsCell;
                                if (PGuards.isNoValue(clsCellCast2_)) {
                                    return false;
                                }
                            }
                        }
                        // The second case mirrors the first with the root test inverted, so
                        // no-value inputs always match one of the two regular paths.
                        if (isInBuiltinFunctionRoot()) {
                            PNone argCast1_ = (PNone) arg;
                            if (PGuards.isNoValue(argCast1_)) {
                                PNone clsCellCast2_ = (PNone) clsCell;
                                if (PGuards.isNoValue(clsCellCast2_)) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                return true;
            }

            /**
             * Returns `PNone` because every path, including `initFallback`, yields one. Guards are
             * checked in the same order as in `execute`, and the first match sets its bit before
             * the call.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object argValue, Object clsCellValue) {
                int state_0 = state_0_;
                if (selfValue instanceof SuperObject) {
                    SuperObject selfValue_ = (SuperObject) selfValue;
                    if (!PGuards.isNoValue(argValue)) {
                        // Writes the field and the local together, so any later bit set in this
                        // call starts from the updated value.
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return init(frameValue, selfValue_, argValue, clsCellValue);
                    }
                    if ((argValue instanceof PNone)) {
                        PNone argValue_ = (PNone) argValue;
                        if ((clsCellValue instanceof PNone)) {
                            PNone clsCellValue_ = (PNone) clsCellValue;
                            // Outside a builtin function root, the needed data is read from the
                            // current frame through the inlined `GetRefNode`, so no extra child is
                            // needed.
                            if (!isInBuiltinFunctionRoot() && PGuards.isNoValue(argValue_) && PGuards.isNoValue(clsCellValue_)) {
                                Node inliningTarget__ = this;
                                this.state_0_ = state_0 = state_0 | 0b10;
                                return this.initInPlace(frameValue, selfValue_, argValue_, clsCellValue_, inliningTarget__, INLINED_GET_REF_NODE);
                            }
                            // Inside a builtin function root, a `ReadCallerFrameNode` is inserted
                            // once and published after a store fence. Bit 2 is set only after the
                            // field is stored, so the fast path's null check guards a
                            // half-published field.
                            if (isInBuiltinFunctionRoot() && PGuards.isNoValue(argValue_) && PGuards.isNoValue(clsCellValue_)) {
                                Node inliningTarget__ = this;
                                ReadCallerFrameNode readCaller__ = this.insert(ReadCallerFrameNode.create());
                                Objects.requireNonNull(readCaller__,
                                        "Specialization 'init(VirtualFrame, SuperObject, PNone, PNone, Node, ReadCallerFrameNode, GetRefNode)' cache 'readCaller' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                init1_readCaller_ = readCaller__;
                                this.state_0_ = state_0 = state_0 | 0b100;
                                return this.init(frameValue, selfValue_, argValue_, clsCellValue_, inliningTarget__, readCaller__, INLINED_GET_REF_NODE);
                            }
                        }
                    }
                }
                // Reached, for example, when `self` is not a `SuperObject`, or when `arg` is the
                // no-value marker but `clsCell` is not. Bit 3 stays set, so later matching inputs
                // go straight to the fallback.
                this.state_0_ = state_0 = state_0 | 0b1000;
                return initFallback(selfValue, argValue, clsCellValue);
            }

            /**
             * A count of specializations drives the result. For example, low bits `0b0101` gives
             * `0b0101 & 0b0100 = 0b0100`, which is non-zero, so the node is `POLYMORPHIC`;
             * `0b0100` alone gives zero, so it is `MONOMORPHIC`.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

    /**
     * Produces `ThisClassNode` instances, which run `getClass` with an inlined `GetTypeNode` on a
     * `SuperObject`.
     */
    @GeneratedBy(SuperBuiltins.ThisClassNode.class)
    public static final class ThisClassNodeFactory implements NodeFactory<SuperBuiltins.ThisClassNode> {

        private static final ThisClassNodeFactory THIS_CLASS_NODE_FACTORY_INSTANCE = new ThisClassNodeFactory();

        private ThisClassNodeFactory() {
        }

        @NeverDefault
        public static SuperBuiltins.ThisClassNode create() {
            return new SuperBuiltinsFactory.ThisClassNodeFactory.ThisClassNodeGen();
        }

        public static NodeFactory<SuperBuiltins.ThisClassNode> getInstance() {
            return THIS_CLASS_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SuperBuiltins.ThisClassNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SuperBuiltins.ThisClassNode> getNodeClass() {
            return SuperBuiltins.ThisClassNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        /**
         * Same single-bit scheme as the other accessor nodes, except that bits 1-2 and
         * `getType__field1_` serve the inlined `GetTypeNode`.
         */
        @GeneratedBy(SuperBuiltins.ThisClassNode.class)
        public static final class ThisClassNodeGen extends SuperBuiltins.ThisClassNode {

            private static final InlineSupport.StateField STATE_0_ThisClassNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final SuperBuiltins.GetTypeNode INLINED_GET_TYPE_ = GetTypeNodeGen.inline(
            InlineSupport.InlineTarget.create(SuperBuiltins.GetTypeNode.class,
            STATE_0_ThisClassNode_UPDATER.subUpdater(1, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getType__field1_", Object.class)
            ));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object getType__field1_;

            private ThisClassNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && (self instanceof SuperObject)) {
                    SuperObject selfCast_ = (SuperObject) self;
                    Node inliningTarget__ = this;
                    return getClass(selfCast_, inliningTarget__, INLINED_GET_TYPE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Any `SuperObject` activates the one specialization; any other `self` raises
             * `UnsupportedSpecializationException`.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof SuperObject) {
                    SuperObject selfValue_ = (SuperObject) selfValue;
                    Node inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getClass(selfValue_, inliningTarget__, INLINED_GET_TYPE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{selfValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Produces `SelfNode` instances, which run `getClass` with an inlined `GetObjectNode` on a
     * `SuperObject`.
     */
    @GeneratedBy(SuperBuiltins.SelfNode.class)
    public static final class SelfNodeFactory implements NodeFactory<SuperBuiltins.SelfNode> {

        private static final SelfNodeFactory SELF_NODE_FACTORY_INSTANCE = new SelfNodeFactory();

        private SelfNodeFactory() {
        }

        @NeverDefault
        public static SuperBuiltins.SelfNode create() {
            return new SelfNodeFactory.SelfNodeGen();
        }

        public static NodeFactory<SuperBuiltins.SelfNode> getInstance() {
            return SELF_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SuperBuiltins.SelfNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SuperBuiltins.SelfNode> getNodeClass() {
            return SuperBuiltins.SelfNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        /**
         * Bit 0 marks the one specialization, and bits 1-2 plus `getObject__field1_` hold the
         * inlined `GetObjectNode`'s single-entry cache state.
         */
        @GeneratedBy(SuperBuiltins.SelfNode.class)
        public static final class SelfNodeGen extends SuperBuiltins.SelfNode {

            private static final InlineSupport.StateField STATE_0_SelfNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final SuperBuiltins.GetObjectNode INLINED_GET_OBJECT_ = GetObjectNodeGen.inline(
            InlineSupport.InlineTarget.create(SuperBuiltins.GetObjectNode.class,
            STATE_0_SelfNode_UPDATER.subUpdater(1, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObject__field1_", Object.class)
            ));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object getObject__field1_;

            private SelfNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && (self instanceof SuperObject)) {
                    SuperObject selfCast_ = (SuperObject) self;
                    Node inliningTarget__ = this;
                    return getClass(selfCast_, inliningTarget__, INLINED_GET_OBJECT_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Any `SuperObject` activates the one specialization; any other `self` raises
             * `UnsupportedSpecializationException`.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof SuperObject) {
                    SuperObject selfValue_ = (SuperObject) selfValue;
                    Node inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getClass(selfValue_, inliningTarget__, INLINED_GET_OBJECT_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{selfValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Produces `GetattributeNode` instances, which run `get` with a `TruffleString` equality node
     * and an inlined `GetObjectTypeNode`.
     */
    @GeneratedBy(SuperBuiltins.GetattributeNode.class)
    public static final class GetattributeNodeFactory implements NodeFactory<SuperBuiltins.GetattributeNode> {

        private static final GetattributeNodeFactory GETATTRIBUTE_NODE_FACTORY_INSTANCE = new GetattributeNodeFactory();

        private GetattributeNodeFactory() {
        }

        @NeverDefault
        public static SuperBuiltins.GetattributeNode create() {
            return new SuperBuiltinsFactory.GetattributeNodeFactory.GetattributeNodeGen();
        }

        public static NodeFactory<SuperBuiltins.GetattributeNode> getInstance() {
            return GETATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SuperBuiltins.GetattributeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SuperBuiltins.GetattributeNode> getNodeClass() {
            return SuperBuiltins.GetattributeNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Two executed arguments: `self` and `key`.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class,
                    Node.class);
        }

        /**
         * Bit 0 marks the one specialization, and bits 1-2 belong to the inlined
         * `GetObjectTypeNode`. The `TruffleString` equality node is a real child, created only on
         * first specialization.
         */
        @GeneratedBy(SuperBuiltins.GetattributeNode.class)
        public static final class GetattributeNodeGen extends SuperBuiltins.GetattributeNode {

            private static final InlineSupport.StateField STATE_0_GetattributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final SuperBuiltins.GetObjectTypeNode INLINED_GET_OBJECT_TYPE_ = GetObjectTypeNodeGen.inline(
            InlineSupport.InlineTarget.create(SuperBuiltins.GetObjectTypeNode.class,
            STATE_0_GetattributeNode_UPDATER.subUpdater(1, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectType__field1_", Object.class)
            ));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Null until the first `executeAndSpecialize` inserts it, which is why the fast path
             * checks it before use.
             */
            @Child private TruffleString.EqualNode equalNode_;
            @CompilationFinal @UnsafeAccessedField private Object getObjectType__field1_;

            private GetattributeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object key) {
                int state_0 = state_0_;
                // The fast path needs bit 0, a `SuperObject` `self` and a non-null equality node.
                // `key` is not type-checked here and is passed on as is.
                if ((state_0 & 0b1) != 0 && (self instanceof SuperObject)) {
                    SuperObject selfCast_ = (SuperObject) self;
                    TruffleString.EqualNode equalNode__ = equalNode_;
                    if ((equalNode__ != null)) {
                        Node inliningTarget__ = this;
                        return get(frameValue, selfCast_, key, inliningTarget__, equalNode__, INLINED_GET_OBJECT_TYPE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, key);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object keyValue) {
                int state_0 = state_0_;
                if (selfValue instanceof SuperObject) {
                    SuperObject selfValue_ = (SuperObject) selfValue;
                    Node inliningTarget__ = this;
                    // Inserted as a child of this node so it is adopted into the tree. The store
                    // fence that follows publishes it fully initialized before bit 0 is set.
                    TruffleString.EqualNode equalNode__ = this.insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(equalNode__,
                            "Specialization 'get(VirtualFrame, SuperObject, Object, Node, EqualNode, GetObjectTypeNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    equalNode_ = equalNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return get(frameValue, selfValue_, keyValue, inliningTarget__, equalNode__, INLINED_GET_OBJECT_TYPE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null},
                        new Object[]{selfValue, keyValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Produces `SuperReprNode` instances, which format a string from names read with inlined
     * `GetNameNode`, `GetTypeNode` and `GetObjectTypeNode`.
     */
    @GeneratedBy(SuperBuiltins.SuperReprNode.class)
    public static final class SuperReprNodeFactory implements NodeFactory<SuperBuiltins.SuperReprNode> {

        private static final SuperReprNodeFactory SUPER_REPR_NODE_FACTORY_INSTANCE = new SuperReprNodeFactory();

        private SuperReprNodeFactory() {
        }

        @NeverDefault
        public static SuperBuiltins.SuperReprNode create() {
            return new SuperReprNodeFactory.SuperReprNodeGen();
        }

        public static NodeFactory<SuperBuiltins.SuperReprNode> getInstance() {
            return SUPER_REPR_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SuperBuiltins.SuperReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SuperBuiltins.SuperReprNode> getNodeClass() {
            return SuperBuiltins.SuperReprNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        /**
         * Bit layout: bit 0 for the one specialization, bits 1-4 for `GetNameNode`, bits 5-6 for
         * `GetTypeNode`, and bits 7-8 for `GetObjectTypeNode`. The slices are contiguous and must
         * not overlap if any one is resized.
         */
        @GeneratedBy(SuperBuiltins.SuperReprNode.class)
        public static final class SuperReprNodeGen extends SuperBuiltins.SuperReprNode {

            private static final InlineSupport.StateField STATE_0_SuperReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Needs four state bits and a `Node` reference field, unlike the two-bit `SuperObject`
             * helpers that store an `Object` reference.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(
            InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class,
            STATE_0_SuperReprNode_UPDATER.subUpdater(1, 4),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)
            ));
            private static final SuperBuiltins.GetTypeNode INLINED_GET_TYPE_ = GetTypeNodeGen.inline(
            InlineSupport.InlineTarget.create(SuperBuiltins.GetTypeNode.class,
            STATE_0_SuperReprNode_UPDATER.subUpdater(5, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getType__field1_", Object.class)
            ));
            private static final SuperBuiltins.GetObjectTypeNode INLINED_GET_OBJECT_TYPE_ = GetObjectTypeNodeGen.inline(
            InlineSupport.InlineTarget.create(SuperBuiltins.GetObjectTypeNode.class,
            STATE_0_SuperReprNode_UPDATER.subUpdater(7, 2),
            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjectType__field1_", Object.class)
            ));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @UnsafeAccessedField @Child private Node getNameNode__field1_;
            @CompilationFinal @UnsafeAccessedField private Object getType__field1_;
            @CompilationFinal @UnsafeAccessedField private Object getObjectType__field1_;
            /**
             * Formatting node created lazily on first specialization; null until then.
             */
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private SuperReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && (self instanceof SuperObject)) {
                    SuperObject selfCast_ = (SuperObject) self;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = simpleTruffleStringFormatNode_;
                    if ((simpleTruffleStringFormatNode__ != null)) {
                        Node inliningTarget__ = this;
                        return repr(selfCast_, inliningTarget__, INLINED_GET_NAME_NODE_, INLINED_GET_TYPE_, INLINED_GET_OBJECT_TYPE_, simpleTruffleStringFormatNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Declared to return `TruffleString`, which fixes the result type of `repr` on this
             * path. A non-`SuperObject` raises `UnsupportedSpecializationException`.
             */
            private TruffleString executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof SuperObject) {
                    SuperObject selfValue_ = (SuperObject) selfValue;
                    Node inliningTarget__ = this;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    Objects.requireNonNull(simpleTruffleStringFormatNode__,
                            "Specialization 'repr(SuperObject, Node, GetNameNode, GetTypeNode, GetObjectTypeNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return repr(selfValue_, inliningTarget__, INLINED_GET_NAME_NODE_, INLINED_GET_TYPE_, INLINED_GET_OBJECT_TYPE_, simpleTruffleStringFormatNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{selfValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Inline-only helper that reads a `SuperObject`'s object type. In single-context mode it can
     * cache the result for one `SuperObject` identity while that object's never-reinitialized
     * assumption holds; otherwise it reads the value on every call.
     */
    @GeneratedBy(SuperBuiltins.GetObjectTypeNode.class)
    static final class GetObjectTypeNodeGen {

        @NeverDefault
        public static SuperBuiltins.GetObjectTypeNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new GetObjectTypeNodeGen.Inlined(target);
        }

        /**
         * Stateless view over host fields. It denies replacement and is not adoptable, because the
         * host owns all of its data.
         */
        @GeneratedBy(SuperBuiltins.GetObjectTypeNode.class)
        @DenyReplace
        private static final class Inlined extends SuperBuiltins.GetObjectTypeNode {

            private final InlineSupport.StateField state_0_;
            /**
             * Host field holding at most one `CachedData` entry: the `SuperObject` identity, its
             * type and the assumption that guards it.
             */
            private final InlineSupport.ReferenceField<CachedData> cached_cache;

            private Inlined(InlineSupport.InlineTarget inliningTarget) {
                assert inliningTarget.getTargetClass().isAssignableFrom(SuperBuiltins.GetObjectTypeNode.class);
                this.state_0_ = inliningTarget.getState(0, 2);
                this.cached_cache = inliningTarget.getReference(1, CachedData.class);
            }

            @Override
            Object execute(Node $this, SuperObject self) {
                int state_0 = state_0_.get($this);
                if ((state_0 & 0b1) != 0) {
                    CachedData s0_ = cached_cache.get($this);
                    if (s0_ != null) {
                        // Once the assumption is invalid, the entry is dropped and specialization
                        // runs again. Because bit 1 is still clear, it may cache the current
                        // `SuperObject` afresh if that object's assumption is valid.
                        if (!Assumption.isValidAssumption(s0_.assumption0_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            removeCached_($this, s0_);
                            return executeAndSpecialize($this, self);
                        }
                        // Assertion-only check that the context mode is stable: identity caching
                        // is allowed only in single-context mode, so a change would leave an entry
                        // that should never exist.
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if ((self == s0_.cachedSelf_)) {
                            return SuperBuiltins.GetObjectTypeNode.cached(self, s0_.cachedSelf_, s0_.type_);
                        }
                    }
                }
                // Bit 1 means caching was given up. Every later call reads the value directly, and
                // `executeAndSpecialize` never tries to cache again.
                if ((state_0 & 0b10) != 0) {
                    return SuperBuiltins.GetObjectTypeNode.uncached(self);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize($this, self);
            }

            /**
             * Loops only to retry a lost compare-and-set. Trace: the first call with A stores an
             * entry for A; a later call with B sees a mismatch, `count0_` becomes 1, no new entry
             * is made, and the method clears the cache and switches to uncached for all later
             * calls, including calls with A.
             */
            private Object executeAndSpecialize(Node $this, SuperObject selfValue) {
                int state_0 = state_0_.get($this);
                if ((state_0 & 0b10) == 0) {
                    while (true) {
                        // Counts existing entries that did not match. Limiting new entries to
                        // `count0_ < 1` caps the cache at one `SuperObject`.
                        int count0_ = 0;
                        CachedData s0_ = cached_cache.getVolatile($this);
                        CachedData s0_original = s0_;
                        if (s0_ != null) {
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            // A different identity or a broken assumption both count as a miss and
                            // discard the local reference to the entry.
                            if (selfValue != s0_.cachedSelf_ || !Assumption.isValidAssumption(s0_.assumption0_)) {
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // A new entry is built only when no valid entry exists, no mismatch was
                        // seen and the engine runs a single context. In multi-context mode, object
                        // identities must not be baked into shared code.
                        if (s0_ == null && count0_ < 1 && isSingleContext()) {
                            SuperObject cachedSelf__ = (selfValue);
                            // If this assumption is already invalid, no entry is made and the call
                            // falls through to the uncached path.
                            Assumption assumption0 = cachedSelf__.getNeverReinitializedAssumption();
                            if (Assumption.isValidAssumption(assumption0)) {
                                s0_ = new CachedData();
                                s0_.cachedSelf_ = Objects.requireNonNull(cachedSelf__, "Specialization 'cached(SuperObject, SuperObject, Object)' cache 'cachedSelf' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The type is read once, when the entry is built. Later cached
                                // hits return whatever `cached` makes of this stored value,
                                // without reading `self` again.
                                s0_.type_ = (selfValue.getObjectType());
                                s0_.assumption0_ = assumption0;
                                // Publishes only if no other thread replaced the entry since the
                                // volatile read. On failure, the loop starts over and re-reads the
                                // current entry.
                                if (!cached_cache.compareAndSet($this, s0_original, s0_)) {
                                    continue;
                                }
                                // Bit 0 is set only after a successful publish, so the fast path
                                // never sees the bit without its entry.
                                state_0 = state_0 | 0b1;
                                state_0_.set($this, state_0);
                            }
                        }
                        // Non-null here means either the new entry or an existing matching one, so
                        // both use the cached path.
                        if (s0_ != null) {
                            return SuperBuiltins.GetObjectTypeNode.cached(selfValue, s0_.cachedSelf_, s0_.type_);
                        }
                        break;
                    }
                }
                // Clearing the entry and bit 0 while setting bit 1 makes the uncached path
                // permanent for this host slot, because caching is attempted only while bit 1 is
                // clear.
                cached_cache.set($this, null);
                state_0 = state_0 & 0xfffffffe;
                state_0 = state_0 | 0b10;
                state_0_.set($this, state_0);
                return SuperBuiltins.GetObjectTypeNode.uncached(selfValue);
            }

            /**
             * Clears bit 0 and the entry but leaves bit 1 alone, so a node that has already gone
             * uncached stays uncached.
             */
            void removeCached_(Node $this, CachedData s0_) {
                state_0_.set($this, state_0_.get($this) & 0xfffffffe);
                cached_cache.set($this, null);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * One cache entry. Its fields are compilation-final so compiled code can fold the cached
         * identity and type as constants while the assumption holds.
         */
        @GeneratedBy(SuperBuiltins.GetObjectTypeNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilationFinal SuperObject cachedSelf_;
            @CompilationFinal Object type_;
            /**
             * Invalidation of this assumption is what makes `execute` drop the entry and
             * respecialize.
             */
            @CompilationFinal Assumption assumption0_;

            CachedData() {
            }

        }
    }

    /**
     * Helper that reads a `SuperObject`'s object through the same one-identity, assumption-guarded
     * cache scheme. It can be used standalone through `create`, with its own fields, or inlined
     * through `inline`, with host fields.
     */
    @GeneratedBy(SuperBuiltins.GetObjectNode.class)
    static final class GetObjectNodeGen extends SuperBuiltins.GetObjectNode {

        /**
         * Gives the standalone form volatile reads and compare-and-set on its own `cached_cache`
         * field, the same operations the inlined form gets from the host's reference field.
         */
        static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
        /**
         * Standalone state word: bit 0 is the cached path and bit 1 the uncached path.
         */
        @CompilationFinal private int state_0_;
        @CompilationFinal @UnsafeAccessedField private CachedData cached_cache;

        private GetObjectNodeGen() {
        }

        @Override
        Object execute(Node $this, SuperObject self) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0) {
                CachedData s0_ = cached_cache;
                if (s0_ != null) {
                    if (!Assumption.isValidAssumption(s0_.assumption0_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        removeCached_(s0_);
                        return executeAndSpecialize($this, self);
                    }
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    if ((self == s0_.cachedSelf_)) {
                        return SuperBuiltins.GetObjectNode.cached(self, s0_.cachedSelf_, s0_.object_);
                    }
                }
            }
            if ((state_0 & 0b10) != 0) {
                return SuperBuiltins.GetObjectNode.uncached(self);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize($this, self);
        }

        /**
         * Same flow as the inlined version. It caches at most one identity, retries after a lost
         * compare-and-set, and switches permanently to uncached on a mismatch or in multi-context
         * mode.
         */
        private Object executeAndSpecialize(Node $this, SuperObject selfValue) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0) {
                while (true) {
                    int count0_ = 0;
                    CachedData s0_ = CACHED_CACHE_UPDATER.getVolatile(this);
                    CachedData s0_original = s0_;
                    if (s0_ != null) {
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if (selfValue != s0_.cachedSelf_ || !Assumption.isValidAssumption(s0_.assumption0_)) {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    if (s0_ == null && count0_ < 1 && isSingleContext()) {
                        SuperObject cachedSelf__ = (selfValue);
                        Assumption assumption0 = cachedSelf__.getNeverReinitializedAssumption();
                        if (Assumption.isValidAssumption(assumption0)) {
                            s0_ = new CachedData();
                            s0_.cachedSelf_ = Objects.requireNonNull(cachedSelf__, "Specialization 'cached(SuperObject, SuperObject, Object)' cache 'cachedSelf' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The object is captured once, when the entry is built, and a cache
                            // hit reuses this stored value.
                            s0_.object_ = (selfValue.getObject());
                            s0_.assumption0_ = assumption0;
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                        }
                    }
                    if (s0_ != null) {
                        return SuperBuiltins.GetObjectNode.cached(selfValue, s0_.cachedSelf_, s0_.object_);
                    }
                    break;
                }
            }
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe;
            state_0 = state_0 | 0b10;
            state_0_ = state_0;
            return SuperBuiltins.GetObjectNode.uncached(selfValue);
        }

        /**
         * Clears only bit 0 and the entry, so an uncached node stays uncached.
         */
        void removeCached_(CachedData s0_) {
            state_0_ = state_0_ & 0xfffffffe;
            cached_cache = null;
        }

        /**
         * A single set bit counts as monomorphic. For example, state 2 gives `2 & 1 = 0`, so it is
         * `MONOMORPHIC`; state 3 would give `3 & 2 = 2`, so it would be `POLYMORPHIC`.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Standalone form, owning its state and cache fields rather than borrowing a host's.
         */
        @NeverDefault
        public static SuperBuiltins.GetObjectNode create() {
            return new GetObjectNodeGen();
        }

        /**
         * Inlined form. Like `GetObjectTypeNode`, it needs two host state bits and one `Object`
         * reference field.
         */
        @NeverDefault
        public static SuperBuiltins.GetObjectNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new GetObjectNodeGen.Inlined(target);
        }

        /**
         * Host-backed variant of the same caching logic. It denies replacement and is not
         * adoptable, because every field access goes through the host passed as `$this`.
         */
        @GeneratedBy(SuperBuiltins.GetObjectNode.class)
        @DenyReplace
        private static final class Inlined extends SuperBuiltins.GetObjectNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<CachedData> cached_cache;

            private Inlined(InlineSupport.InlineTarget inliningTarget) {
                assert inliningTarget.getTargetClass().isAssignableFrom(SuperBuiltins.GetObjectNode.class);
                this.state_0_ = inliningTarget.getState(0, 2);
                this.cached_cache = inliningTarget.getReference(1, CachedData.class);
            }

            @Override
            Object execute(Node $this, SuperObject self) {
                int state_0 = state_0_.get($this);
                if ((state_0 & 0b1) != 0) {
                    CachedData s0_ = cached_cache.get($this);
                    if (s0_ != null) {
                        if (!Assumption.isValidAssumption(s0_.assumption0_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            removeCached_($this, s0_);
                            return executeAndSpecialize($this, self);
                        }
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if ((self == s0_.cachedSelf_)) {
                            return SuperBuiltins.GetObjectNode.cached(self, s0_.cachedSelf_, s0_.object_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0) {
                    return SuperBuiltins.GetObjectNode.uncached(self);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize($this, self);
            }

            /**
             * Inlined counterpart of the standalone `executeAndSpecialize`: it uses the host's
             * reference field for the volatile read and compare-and-set, and the host's state
             * slice for the bits.
             */
            private Object executeAndSpecialize(Node $this, SuperObject selfValue) {
                int state_0 = state_0_.get($this);
                if ((state_0 & 0b10) == 0) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s0_ = cached_cache.getVolatile($this);
                        CachedData s0_original = s0_;
                        if (s0_ != null) {
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            if (selfValue != s0_.cachedSelf_ || !Assumption.isValidAssumption(s0_.assumption0_)) {
                                count0_++;
                                s0_ = null;
                            }
                        }
                        if (s0_ == null && count0_ < 1 && isSingleContext()) {
                            SuperObject cachedSelf__ = (selfValue);
                            Assumption assumption0 = cachedSelf__.getNeverReinitializedAssumption();
                            if (Assumption.isValidAssumption(assumption0)) {
                                s0_ = new CachedData();
                                s0_.cachedSelf_ = Objects.requireNonNull(cachedSelf__, "Specialization 'cached(SuperObject, SuperObject, Object)' cache 'cachedSelf' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.object_ = (selfValue.getObject());
                                s0_.assumption0_ = assumption0;
                                if (!cached_cache.compareAndSet($this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1;
                                state_0_.set($this, state_0);
                            }
                        }
                        if (s0_ != null) {
                            return SuperBuiltins.GetObjectNode.cached(selfValue, s0_.cachedSelf_, s0_.object_);
                        }
                        break;
                    }
                }
                cached_cache.set($this, null);
                state_0 = state_0 & 0xfffffffe;
                state_0 = state_0 | 0b10;
                state_0_.set($this, state_0);
                return SuperBuiltins.GetObjectNode.uncached(selfValue);
            }

            /**
             * Clears bit 0 and the entry in the host; bit 1 is preserved.
             */
            void removeCached_(Node $this, CachedData s0_) {
                state_0_.set($this, state_0_.get($this) & 0xfffffffe);
                cached_cache.set($this, null);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Cache entry holding the `SuperObject` identity, its object read at caching time, and the
         * guarding assumption.
         */
        @GeneratedBy(SuperBuiltins.GetObjectNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilationFinal SuperObject cachedSelf_;
            @CompilationFinal Object object_;
            @CompilationFinal Assumption assumption0_;

            CachedData() {
            }

        }
    }

    /**
     * Helper that reads a `SuperObject`'s type through the same one-identity, assumption-guarded
     * cache. It offers a standalone form through `create` and an inlined form through `inline`.
     */
    @GeneratedBy(SuperBuiltins.GetTypeNode.class)
    static final class GetTypeNodeGen extends SuperBuiltins.GetTypeNode {

        static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
        @CompilationFinal private int state_0_;
        @CompilationFinal @UnsafeAccessedField private CachedData cached_cache;

        private GetTypeNodeGen() {
        }

        /**
         * Fast path: an identity hit on the valid entry, otherwise the uncached read if bit 1 is
         * set, otherwise specialization.
         */
        @Override
        Object execute(Node $this, SuperObject self) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0) {
                CachedData s0_ = cached_cache;
                if (s0_ != null) {
                    if (!Assumption.isValidAssumption(s0_.assumption0_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        removeCached_(s0_);
                        return executeAndSpecialize($this, self);
                    }
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    if ((self == s0_.cachedSelf_)) {
                        return SuperBuiltins.GetTypeNode.cached(self, s0_.cachedSelf_, s0_.type_);
                    }
                }
            }
            if ((state_0 & 0b10) != 0) {
                return SuperBuiltins.GetTypeNode.uncached(self);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize($this, self);
        }

        /**
         * Caches the first `SuperObject` seen in single-context mode. A second identity, an
         * already invalid assumption or multi-context mode moves the node to the uncached read for
         * good.
         */
        private Object executeAndSpecialize(Node $this, SuperObject selfValue) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0) {
                while (true) {
                    int count0_ = 0;
                    CachedData s0_ = CACHED_CACHE_UPDATER.getVolatile(this);
                    CachedData s0_original = s0_;
                    if (s0_ != null) {
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if (selfValue != s0_.cachedSelf_ || !Assumption.isValidAssumption(s0_.assumption0_)) {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    if (s0_ == null && count0_ < 1 && isSingleContext()) {
                        SuperObject cachedSelf__ = (selfValue);
                        Assumption assumption0 = cachedSelf__.getNeverReinitializedAssumption();
                        if (Assumption.isValidAssumption(assumption0)) {
                            s0_ = new CachedData();
                            s0_.cachedSelf_ = Objects.requireNonNull(cachedSelf__, "Specialization 'cached(SuperObject, SuperObject, Object)' cache 'cachedSelf' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Read once when the entry is built, so later hits on the same
                            // identity reuse this stored type.
                            s0_.type_ = (selfValue.getType());
                            s0_.assumption0_ = assumption0;
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                        }
                    }
                    if (s0_ != null) {
                        return SuperBuiltins.GetTypeNode.cached(selfValue, s0_.cachedSelf_, s0_.type_);
                    }
                    break;
                }
            }
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe;
            state_0 = state_0 | 0b10;
            state_0_ = state_0;
            return SuperBuiltins.GetTypeNode.uncached(selfValue);
        }

        /**
         * Drops the entry and bit 0 without setting bit 1, so the next specialization may cache
         * again.
         */
        void removeCached_(CachedData s0_) {
            state_0_ = state_0_ & 0xfffffffe;
            cached_cache = null;
        }

        /**
         * With only bits 0 and 1 in use, state 0 is `UNINITIALIZED` and a lone set bit, as in 1 or
         * 2, is `MONOMORPHIC`.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Standalone form, owning its state and cache fields.
         */
        @NeverDefault
        public static SuperBuiltins.GetTypeNode create() {
            return new GetTypeNodeGen();
        }

        /**
         * Inlined form, requiring two host state bits and one `Object` reference;
         * `ThisClassNodeGen`, `SuperReprNodeGen` and `DoGetNodeGen` each supply these.
         */
        @NeverDefault
        public static SuperBuiltins.GetTypeNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new GetTypeNodeGen.Inlined(target);
        }

        /**
         * Host-backed variant; every field access goes through `$this`, so it is not adoptable and
         * denies replacement.
         */
        @GeneratedBy(SuperBuiltins.GetTypeNode.class)
        @DenyReplace
        private static final class Inlined extends SuperBuiltins.GetTypeNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<CachedData> cached_cache;

            private Inlined(InlineSupport.InlineTarget inliningTarget) {
                assert inliningTarget.getTargetClass().isAssignableFrom(SuperBuiltins.GetTypeNode.class);
                this.state_0_ = inliningTarget.getState(0, 2);
                this.cached_cache = inliningTarget.getReference(1, CachedData.class);
            }

            @Override
            Object execute(Node $this, SuperObject self) {
                int state_0 = state_0_.get($this);
                if ((state_0 & 0b1) != 0) {
                    CachedData s0_ = cached_cache.get($this);
                    if (s0_ != null) {
                        if (!Assumption.isValidAssumption(s0_.assumption0_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            removeCached_($this, s0_);
                            return executeAndSpecialize($this, self);
                        }
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if ((self == s0_.cachedSelf_)) {
                            return SuperBuiltins.GetTypeNode.cached(self, s0_.cachedSelf_, s0_.type_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0) {
                    return SuperBuiltins.GetTypeNode.uncached(self);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize($this, self);
            }

            /**
             * Same single-entry scheme as the standalone form, with the host's reference field
             * providing the volatile read and compare-and-set.
             */
            private Object executeAndSpecialize(Node $this, SuperObject selfValue) {
                int state_0 = state_0_.get($this);
                if ((state_0 & 0b10) == 0) {
                    while (true) {
                        int count0_ = 0;
                        CachedData s0_ = cached_cache.getVolatile($this);
                        CachedData s0_original = s0_;
                        if (s0_ != null) {
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            if (selfValue != s0_.cachedSelf_ || !Assumption.isValidAssumption(s0_.assumption0_)) {
                                count0_++;
                                s0_ = null;
                            }
                        }
                        if (s0_ == null && count0_ < 1 && isSingleContext()) {
                            SuperObject cachedSelf__ = (selfValue);
                            Assumption assumption0 = cachedSelf__.getNeverReinitializedAssumption();
                            if (Assumption.isValidAssumption(assumption0)) {
                                s0_ = new CachedData();
                                s0_.cachedSelf_ = Objects.requireNonNull(cachedSelf__, "Specialization 'cached(SuperObject, SuperObject, Object)' cache 'cachedSelf' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.type_ = (selfValue.getType());
                                s0_.assumption0_ = assumption0;
                                if (!cached_cache.compareAndSet($this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1;
                                state_0_.set($this, state_0);
                            }
                        }
                        if (s0_ != null) {
                            return SuperBuiltins.GetTypeNode.cached(selfValue, s0_.cachedSelf_, s0_.type_);
                        }
                        break;
                    }
                }
                cached_cache.set($this, null);
                state_0 = state_0 & 0xfffffffe;
                state_0 = state_0 | 0b10;
                state_0_.set($this, state_0);
                return SuperBuiltins.GetTypeNode.uncached(selfValue);
            }

            /**
             * Clears bit 0 and the entry in the host, leaving bit 1 as it was.
             */
            void removeCached_(Node $this, CachedData s0_) {
                state_0_.set($this, state_0_.get($this) & 0xfffffffe);
                cached_cache.set($this, null);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Cache entry holding the `SuperObject` identity, its type read at caching time, and the
         * guarding assumption.
         */
        @GeneratedBy(SuperBuiltins.GetTypeNode.class)
        @DenyReplace
        private static final class CachedData implements DSLSupport.SpecializationDataNode {

            @CompilationFinal SuperObject cachedSelf_;
            @CompilationFinal Object type_;
            @CompilationFinal Assumption assumption0_;

            CachedData() {
            }

        }
    }

}
