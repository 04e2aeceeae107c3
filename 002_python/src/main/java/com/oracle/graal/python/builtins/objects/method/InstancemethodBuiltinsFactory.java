/*
 * Provides one node factory per builtin node of InstancemethodBuiltins, and a specialized subclass
 * for each node that accepts only PDecoratedMethod receivers. Each execute method reads an int
 * state field once and checks the active specialization bit and the receiver type. If both pass,
 * it calls the inherited specialization method with any cached children. If not, it drops to the
 * interpreter, and executeAndSpecialize creates and inserts the cached children, sets the bit and
 * makes the call. A receiver of any other type raises UnsupportedSpecializationException, and
 * getCost reports the node's cost from the same state bits.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.object.ObjectBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Entry point through which the builtin registry obtains the factories for the instancemethod
 * builtin nodes.
 */
@GeneratedBy(InstancemethodBuiltins.class)
public final class InstancemethodBuiltinsFactory {

    /**
     * Returns the seven factories in a fixed order. Arrays.asList gives a fixed-size list, so
     * callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), FuncNodeFactory.getInstance(), GetattributeNodeFactory.getInstance(), DocNodeFactory.getInstance(), CallNodeFactory.getInstance(), GetNodeFactory.getInstance(), ReprNodeFactory.getInstance());
    }

    /**
     * @see InstancemethodBuiltins.GetattributeNode
     */
    @GeneratedBy(InstancemethodBuiltins.GetattributeNode.class)
    public static final class GetattributeNodeFactory implements NodeFactory<InstancemethodBuiltins.GetattributeNode> {

        /**
         * The constructor is private, so GETATTRIBUTE_NODE_FACTORY_INSTANCE is the only instance
         * and getInstance always hands out that one object.
         */
        private GetattributeNodeFactory() {
        }

        @Override
        public Class<InstancemethodBuiltins.GetattributeNode> getNodeClass() {
            return InstancemethodBuiltins.GetattributeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Declares two argument-reading children, which supply the method and the attribute
            // name in that order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Declares a single way to create the node: one ReadArgumentNode array.
            return Arrays.asList(
            Arrays.asList(
            ReadArgumentNode[].class));
        }

        @Override
        public InstancemethodBuiltins.GetattributeNode createNode(Object... arguments) {
            // Accepts exactly one argument, and it must be null or a ReadArgumentNode array. Null
            // is allowed because the constructor tolerates a null array.
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            // Any other argument count or type is rejected here instead of failing later with a
            // cast error.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<InstancemethodBuiltins.GetattributeNode> getInstance() {
            return GETATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        private static final GetattributeNodeFactory GETATTRIBUTE_NODE_FACTORY_INSTANCE = new GetattributeNodeFactory();

        @NeverDefault
        public static InstancemethodBuiltins.GetattributeNode create(ReadArgumentNode[] arguments) {
            // Each call builds a fresh node instance; nodes are never shared between call sites.
            return new GetattributeNodeGen(arguments);
        }

        @GeneratedBy(InstancemethodBuiltins.GetattributeNode.class)
        public static final class GetattributeNodeGen extends InstancemethodBuiltins.GetattributeNode {

            /**
             * Field-backed view of state_0_. Bit 0 marks the doIt specialization as active, and
             * the inlined nodes below keep their own state in higher bit ranges of the same int.
             */
            private static final InlineSupport.StateField STATE_0_GetattributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined attribute-lookup node that keeps its state in bits 1 and 2 (offset 1, length
             * 2) of state_0_ and its children in the two getAttrNode fields. The fields are found
             * by their string names, so renaming a field breaks this lookup when the class is
             * initialized.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_GetattributeNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)));
            /**
             * Inlined profile that uses bits 3 through 22 (offset 3, length 20) of state_0_. With
             * bit 0 and bits 1–2 taken, the node's state fills 23 bits of the int without overlap.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(3, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorProfile__field1_", Node.class)));

            /**
             * Child that evaluates the receiver, which must be a PDecoratedMethod for any
             * specialization to apply.
             */
            @SuppressWarnings("unused") @Child private ReadArgumentNode arguments0_;
            /**
             * Child that evaluates the attribute name. The name is passed to doIt unchecked,
             * whatever its type.
             */
            @SuppressWarnings("unused") @Child private ReadArgumentNode arguments1_;
            /**
             * Compilation-final, so compiled code treats the current bits as constants. Every
             * change to the field therefore follows a transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Cached object-level getattribute node. It stays null until the first successful
             * specialization inserts it.
             */
            @Child private ObjectBuiltins.GetAttributeNode objectGetattrNode_;
            /**
             * Storage owned by the inlined attribute-lookup node and reached only through the
             * reference field declared in INLINED_GET_ATTR_NODE_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
            /**
             * Storage owned by the inlined error profile, reached through the reference field
             * declared in INLINED_ERROR_PROFILE_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node errorProfile__field1_;

            /**
             * Takes the first two array entries as the method and name readers. A null or shorter
             * array leaves the missing children null, and extra entries are ignored.
             */
            private GetattributeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the state once into a local, so every check in this call sees the same
                // snapshot.
                int state_0_ = this.state_0_;
                // Both arguments are evaluated before any type check, so their side effects happen
                // even when the call falls back to specialization.
                Object method = this.arguments0_.execute(frameValue);
                Object name = this.arguments1_.execute(frameValue);
                // Fast path: taken only when the doIt bit is set and the receiver is a
                // PDecoratedMethod.
                if ((state_0_ & 0b1) != 0 /* is-active doIt(VirtualFrame, PDecoratedMethod, Object, Node, GetAttributeNode, PyObjectGetAttr, IsBuiltinObjectProfile) */ && method instanceof PDecoratedMethod) {
                    PDecoratedMethod method1 = (PDecoratedMethod) method;
                    ObjectBuiltins.GetAttributeNode objectGetattrNode__ = this.objectGetattrNode_;
                    // The cached child must also be present. Otherwise the call takes the slow
                    // path, which creates it.
                    if (objectGetattrNode__ != null) {
                        // The inlined nodes keep their state and children in this node's fields,
                        // so this node is passed as their owner.
                        Node inliningTarget__ = this;
                        return doIt(frameValue, method1, name, inliningTarget__, objectGetattrNode__, INLINED_GET_ATTR_NODE_, INLINED_ERROR_PROFILE_);
                    }
                }
                // State is about to change, so any compiled code that assumed the old bits is
                // deoptimized and execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, method, name);
            }

            /**
             * Slow path. For a PDecoratedMethod it creates the cached child, records the doIt bit
             * and calls doIt. For any other receiver it throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object methodValue, Object nameValue) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    inliningTarget__ = this;
                    // insert adopts the new node as a child of this node, so it belongs to the
                    // same tree as its parent.
                    ObjectBuiltins.GetAttributeNode objectGetattrNode__ = this.insert((ObjectBuiltins.GetAttributeNode.create()));
                    // The cache must never hold null, because a null field is what the fast path
                    // reads as "not yet specialized".
                    Objects.requireNonNull(objectGetattrNode__, "Specialization 'doIt(VirtualFrame, PDecoratedMethod, Object, Node, GetAttributeNode, PyObjectGetAttr, IsBuiltinObjectProfile)' cache 'objectGetattrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the stores that built the child before the store that publishes it,
                    // so another thread that reads the field sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.objectGetattrNode_ = objectGetattrNode__;
                    // Sets bit 0 and leaves the inlined nodes' bits 1 to 22 unchanged.
                    state_0_ = state_0_ | 0b1 /* add-active doIt(VirtualFrame, PDecoratedMethod, Object, Node, GetAttributeNode, PyObjectGetAttr, IsBuiltinObjectProfile) */;
                    this.state_0_ = state_0_;
                    return doIt(frameValue, method, nameValue, inliningTarget__, objectGetattrNode__, INLINED_GET_ATTR_NODE_, INLINED_ERROR_PROFILE_);
                }
                // Passes both child nodes and the evaluated values so the exception can report
                // which inputs matched no specialization.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, methodValue, nameValue);
            }

            @Override
            public NodeCost getCost() {
                // Cost depends only on bit 0: UNINITIALIZED before the first specialization and
                // MONOMORPHIC after it, since doIt is the only specialization.
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b1) == 0 /* is-not-active doIt(VirtualFrame, PDecoratedMethod, Object, Node, GetAttributeNode, PyObjectGetAttr, IsBuiltinObjectProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * @see InstancemethodBuiltins.FuncNode
     */
    @GeneratedBy(InstancemethodBuiltins.FuncNode.class)
    static final class FuncNodeFactory implements NodeFactory<InstancemethodBuiltins.FuncNode> {

        /**
         * Private constructor, so the only instance is FUNC_NODE_FACTORY_INSTANCE.
         */
        private FuncNodeFactory() {
        }

        @Override
        public Class<InstancemethodBuiltins.FuncNode> getNodeClass() {
            return InstancemethodBuiltins.FuncNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, for the receiver, which the caller passes directly to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only creation form takes no arguments.
            return Arrays.asList(
            Arrays.asList());
        }

        @Override
        public InstancemethodBuiltins.FuncNode createNode(Object... arguments) {
            // Only a zero-argument request is valid. Anything else is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private, unlike the getattribute, get and call factories, so it is reached
         * mainly through getFactories.
         */
        static NodeFactory<InstancemethodBuiltins.FuncNode> getInstance() {
            return FUNC_NODE_FACTORY_INSTANCE;
        }

        private static final FuncNodeFactory FUNC_NODE_FACTORY_INSTANCE = new FuncNodeFactory();

        @NeverDefault
        public static InstancemethodBuiltins.FuncNode create() {
            return new FuncNodeGen();
        }

        @GeneratedBy(InstancemethodBuiltins.FuncNode.class)
        static final class FuncNodeGen extends InstancemethodBuiltins.FuncNode {

            /**
             * Only bit 0 is used, marking the func specialization as active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private FuncNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue) {
                int state_0_ = this.state_0_;
                // Comparing the whole field with zero is the same as testing bit 0, because no
                // other bit is ever set.
                if (state_0_ != 0 /* is-active func(PDecoratedMethod) */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    return func(method);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Receivers that fail the fast-path check, including the very first call, go here.
                return executeAndSpecialize(methodValue);
            }

            /**
             * No cached children are needed, so specializing only records the bit before calling
             * func.
             */
            private Object executeAndSpecialize(Object methodValue) {
                int state_0_ = this.state_0_;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    state_0_ = state_0_ | 0b1 /* add-active func(PDecoratedMethod) */;
                    this.state_0_ = state_0_;
                    return func(method);
                }
                // The node has no argument children, so the node array holds a single null
                // placeholder beside the value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, methodValue);
            }

            @Override
            public NodeCost getCost() {
                // UNINITIALIZED until func has been used once, MONOMORPHIC afterwards.
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-not-active func(PDecoratedMethod) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    /**
     * @see InstancemethodBuiltins.GetNode
     */
    @GeneratedBy(InstancemethodBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<InstancemethodBuiltins.GetNode> {

        /**
         * Private constructor, so the only instance is GET_NODE_FACTORY_INSTANCE.
         */
        private GetNodeFactory() {
        }

        @Override
        public Class<InstancemethodBuiltins.GetNode> getNodeClass() {
            return InstancemethodBuiltins.GetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, for the method, the name and the default value, all passed directly
            // to execute.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
            Arrays.asList());
        }

        @Override
        public InstancemethodBuiltins.GetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                // Creation takes no arguments; the three inputs arrive as execute parameters.
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<InstancemethodBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        @NeverDefault
        public static InstancemethodBuiltins.GetNode create() {
            return new GetNodeGen();
        }

        @GeneratedBy(InstancemethodBuiltins.GetNode.class)
        public static final class GetNodeGen extends InstancemethodBuiltins.GetNode {

            /**
             * Bit 0 marks doGeneric as active. It is the node's only specialization.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue, Object nameValue, Object defaultValueValue) {
                int state_0_ = this.state_0_;
                if (state_0_ != 0 /* is-active doGeneric(PDecoratedMethod, Object, Object) */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    return doGeneric(method, nameValue, defaultValueValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(methodValue, nameValue, defaultValueValue);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object methodValue, Object nameValue, Object defaultValueValue) {
                int state_0_ = this.state_0_;
                if (state_0_ != 0 /* is-active doGeneric(PDecoratedMethod, Object, Object) */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    return doGeneric(method, nameValue, defaultValueValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(methodValue, nameValue, defaultValueValue);
            }

            /**
             * Specializing only sets bit 0, because doGeneric needs no cached children.
             */
            private Object executeAndSpecialize(Object methodValue, Object nameValue, Object defaultValueValue) {
                int state_0_ = this.state_0_;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    state_0_ = state_0_ | 0b1 /* add-active doGeneric(PDecoratedMethod, Object, Object) */;
                    this.state_0_ = state_0_;
                    return doGeneric(method, nameValue, defaultValueValue);
                }
                // Three null placeholders stand for the three inputs, which have no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, methodValue, nameValue, defaultValueValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // UNINITIALIZED until doGeneric has run once through executeAndSpecialize,
                // MONOMORPHIC afterwards.
                if (state_0_ == 0 /* is-not-active doGeneric(PDecoratedMethod, Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    /**
     * @see InstancemethodBuiltins.InitNode
     */
    @GeneratedBy(InstancemethodBuiltins.InitNode.class)
    static final class InitNodeFactory implements NodeFactory<InstancemethodBuiltins.InitNode> {

        /**
         * Private constructor, so the only instance is INIT_NODE_FACTORY_INSTANCE.
         */
        private InitNodeFactory() {
        }

        @Override
        public Class<InstancemethodBuiltins.InitNode> getNodeClass() {
            return InstancemethodBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the method being initialized and the callee to check.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
            Arrays.asList());
        }

        @Override
        public InstancemethodBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<InstancemethodBuiltins.InitNode> getInstance() {
            // Package-private accessor returning the shared factory.
            return INIT_NODE_FACTORY_INSTANCE;
        }

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        @NeverDefault
        public static InstancemethodBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        @GeneratedBy(InstancemethodBuiltins.InitNode.class)
        static final class InitNodeGen extends InstancemethodBuiltins.InitNode {

            /**
             * Field-backed view of state_1_, kept apart from state_0_, which holds only the two
             * specialization bits.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Inlined callable check that uses bits 0 to 7 (offset 0, length 8) of state_1_ and
             * one child reference field found by its string name.
             */
            private static final PyCallableCheckNode INLINED_CHECK_CALLABLE = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, STATE_1_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkCallable_field1_", Node.class)));

            /**
             * Bit 0 (0b1) marks init as active and bit 1 (0b10) marks noCallble as active. Both
             * can be set at once.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Owned by the inlined callable check. This node never changes it directly.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node checkCallable_field1_;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue, Object calleeValue) {
                int state_0_ = this.state_0_;
                // Skips both guards while neither specialization is active or when the receiver is
                // not a PDecoratedMethod.
                if (state_0_ != 0 /* is-active */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    // The callable check runs as part of the guard, so init is used only when its
                    // bit is set and the callee is callable at this call.
                    if ((state_0_ & 0b1) != 0 /* is-active init(PDecoratedMethod, Object, PyCallableCheckNode) */ && INLINED_CHECK_CALLABLE.execute(this, calleeValue)) {
                        return init(method, calleeValue, INLINED_CHECK_CALLABLE);
                    }
                    // The check is evaluated again for the opposite case. When the callee is not
                    // callable but only init is active, both guards fail and the call falls
                    // through to specialization.
                    if ((state_0_ & 0b10) != 0 /* is-active noCallble(PDecoratedMethod, Object, PyCallableCheckNode) */ && !INLINED_CHECK_CALLABLE.execute(this, calleeValue)) {
                        return noCallble(method, calleeValue, INLINED_CHECK_CALLABLE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Example: the first call with a callable callee sets 0b01. A later call with a
                // non-callable callee fails both guards, arrives here, and ends with state 0b11.
                return executeAndSpecialize(methodValue, calleeValue);
            }

            /**
             * Returns PNone, so both init and noCallble must yield a PNone.
             */
            private PNone executeAndSpecialize(Object methodValue, Object calleeValue) {
                int state_0_ = this.state_0_;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    // The same callable check decides which specialization to activate, and the
                    // chosen bit is added to any bit already set.
                    if (INLINED_CHECK_CALLABLE.execute(this, calleeValue)) {
                        state_0_ = state_0_ | 0b1 /* add-active init(PDecoratedMethod, Object, PyCallableCheckNode) */;
                        this.state_0_ = state_0_;
                        return init(method, calleeValue, INLINED_CHECK_CALLABLE);
                    }
                    // Complement of the guard above, so a PDecoratedMethod receiver activates one
                    // of the two specializations.
                    if (!INLINED_CHECK_CALLABLE.execute(this, calleeValue)) {
                        state_0_ = state_0_ | 0b10 /* add-active noCallble(PDecoratedMethod, Object, PyCallableCheckNode) */;
                        this.state_0_ = state_0_;
                        return noCallble(method, calleeValue, INLINED_CHECK_CALLABLE);
                    }
                }
                // Reached when the receiver is not a PDecoratedMethod.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, methodValue, calleeValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Counts active specializations among the two low bits: state 0b01 or 0b10
                    // gives one, so MONOMORPHIC, and state 0b11 gives two, so POLYMORPHIC.
                    int counter = 0;
                    counter += Integer.bitCount((state_0_ & 0b11) /* is-active */);
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * @see InstancemethodBuiltins.DocNode
     */
    @GeneratedBy(InstancemethodBuiltins.DocNode.class)
    static final class DocNodeFactory implements NodeFactory<InstancemethodBuiltins.DocNode> {

        /**
         * Private constructor, so the only instance is DOC_NODE_FACTORY_INSTANCE.
         */
        private DocNodeFactory() {
        }

        @Override
        public Class<InstancemethodBuiltins.DocNode> getNodeClass() {
            return InstancemethodBuiltins.DocNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the method whose doc value is requested.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
            Arrays.asList());
        }

        @Override
        public InstancemethodBuiltins.DocNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<InstancemethodBuiltins.DocNode> getInstance() {
            // Package-private accessor returning the shared factory.
            return DOC_NODE_FACTORY_INSTANCE;
        }

        private static final DocNodeFactory DOC_NODE_FACTORY_INSTANCE = new DocNodeFactory();

        @NeverDefault
        public static InstancemethodBuiltins.DocNode create() {
            return new DocNodeGen();
        }

        @GeneratedBy(InstancemethodBuiltins.DocNode.class)
        static final class DocNodeGen extends InstancemethodBuiltins.DocNode {

            /**
             * Field-backed view of state_0_. Bit 0 marks doc as active, and the inlined lookup
             * uses the bits above it.
             */
            private static final InlineSupport.StateField STATE_0_DocNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined attribute-lookup node that keeps its state in bits 1 and 2 of state_0_ and
             * its children in the two getAttr fields, which are found by name.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_DocNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));

            /**
             * Holds both the doc bit and the inlined lookup's bits, so updates must preserve the
             * bits they do not own.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;

            private DocNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue) {
                int state_0_ = this.state_0_;
                // The fast path needs only bit 0 and a PDecoratedMethod receiver, because the
                // inlined lookup needs no separately created child.
                if ((state_0_ & 0b1) != 0 /* is-active doc(VirtualFrame, PDecoratedMethod, Node, PyObjectGetAttr) */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    // The inlined lookup stores its state in this node, so this node is passed as
                    // the owner.
                    Node inliningTarget__ = this;
                    return doc(frameValue, method, inliningTarget__, INLINED_GET_ATTR_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, methodValue);
            }

            /**
             * Specializing only sets bit 0. The inlined lookup sets up its own children later,
             * through its own bits.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object methodValue) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    inliningTarget__ = this;
                    // OR-ing keeps bits 1 and 2 of the inlined lookup intact.
                    state_0_ = state_0_ | 0b1 /* add-active doc(VirtualFrame, PDecoratedMethod, Node, PyObjectGetAttr) */;
                    this.state_0_ = state_0_;
                    return doc(frameValue, method, inliningTarget__, INLINED_GET_ATTR_);
                }
                // A single null placeholder stands for the one input, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, methodValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Only bit 0 matters for cost; the inlined lookup's bits are ignored.
                if ((state_0_ & 0b1) == 0 /* is-not-active doc(VirtualFrame, PDecoratedMethod, Node, PyObjectGetAttr) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * @see InstancemethodBuiltins.CallNode
     */
    @GeneratedBy(InstancemethodBuiltins.CallNode.class)
    public static final class CallNodeFactory implements NodeFactory<InstancemethodBuiltins.CallNode> {

        /**
         * Private constructor, so the only instance is CALL_NODE_FACTORY_INSTANCE.
         */
        private CallNodeFactory() {
        }

        @Override
        public Class<InstancemethodBuiltins.CallNode> getNodeClass() {
            return InstancemethodBuiltins.CallNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries: the method, the positional argument array and the keyword argument
            // array.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
            Arrays.asList());
        }

        @Override
        public InstancemethodBuiltins.CallNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<InstancemethodBuiltins.CallNode> getInstance() {
            // Public accessor returning the shared factory.
            return CALL_NODE_FACTORY_INSTANCE;
        }

        private static final CallNodeFactory CALL_NODE_FACTORY_INSTANCE = new CallNodeFactory();

        @NeverDefault
        public static InstancemethodBuiltins.CallNode create() {
            return new CallNodeGen();
        }

        @GeneratedBy(InstancemethodBuiltins.CallNode.class)
        public static final class CallNodeGen extends InstancemethodBuiltins.CallNode {

            /**
             * Bit 0 marks doIt as active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached call node used to perform the call. It stays null until the first
             * specialization.
             */
            @Child private CallNode callNode_;

            private CallNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue, Object[] argsValue, PKeyword[] kwArgsValue) {
                int state_0_ = this.state_0_;
                // The argument arrays are not inspected. Only the receiver type and the state bit
                // decide the path.
                if (state_0_ != 0 /* is-active doIt(VirtualFrame, PDecoratedMethod, Object[], PKeyword[], CallNode) */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    CallNode callNode__ = this.callNode_;
                    // The bit alone is not enough: the cached call node must also be present
                    // before the fast path uses it.
                    if (callNode__ != null) {
                        return doIt(frameValue, method, argsValue, kwArgsValue, callNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, methodValue, argsValue, kwArgsValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object methodValue, Object[] argsValue, PKeyword[] kwArgsValue) {
                int state_0_ = this.state_0_;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    // insert adopts the new call node into this node's tree before it is cached.
                    CallNode callNode__ = this.insert((CallNode.create()));
                    Objects.requireNonNull(callNode__, "Specialization 'doIt(VirtualFrame, PDecoratedMethod, Object[], PKeyword[], CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the call node's construction visible before the field that publishes
                    // it.
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    state_0_ = state_0_ | 0b1 /* add-active doIt(VirtualFrame, PDecoratedMethod, Object[], PKeyword[], CallNode) */;
                    // The bit is written after the child is stored, so a reader that sees the bit
                    // also sees a non-null child.
                    this.state_0_ = state_0_;
                    return doIt(frameValue, method, argsValue, kwArgsValue, callNode__);
                }
                // Three null placeholders stand for the method and the two argument arrays, which
                // have no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, methodValue, argsValue, kwArgsValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // UNINITIALIZED before the first call, MONOMORPHIC afterwards.
                if (state_0_ == 0 /* is-not-active doIt(VirtualFrame, PDecoratedMethod, Object[], PKeyword[], CallNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    /**
     * @see InstancemethodBuiltins.ReprNode
     */
    @GeneratedBy(InstancemethodBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<InstancemethodBuiltins.ReprNode> {

        /**
         * Private constructor, so the only instance is REPR_NODE_FACTORY_INSTANCE.
         */
        private ReprNodeFactory() {
        }

        @Override
        public Class<InstancemethodBuiltins.ReprNode> getNodeClass() {
            return InstancemethodBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the method whose representation is built.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
            Arrays.asList());
        }

        @Override
        public InstancemethodBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<InstancemethodBuiltins.ReprNode> getInstance() {
            // Package-private accessor returning the shared factory.
            return REPR_NODE_FACTORY_INSTANCE;
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        @NeverDefault
        public static InstancemethodBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(InstancemethodBuiltins.ReprNode.class)
        static final class ReprNodeGen extends InstancemethodBuiltins.ReprNode {

            /**
             * Field-backed view of state_0_. Bit 0 marks reprBuiltinFunction as active, and bits 1
             * and 2 belong to the inlined lookup.
             */
            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined name-lookup node whose children live in the two getNameNode fields, found by
             * their string names.
             */
            private static final PyObjectGetAttr INLINED_GET_NAME_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_ReprNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field2_;
            /**
             * Cached string-format node. It stays null until the first specialization inserts it.
             */
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue) {
                int state_0_ = this.state_0_;
                // Fast path: the bit is set, the receiver is a PDecoratedMethod, and the format
                // node has already been cached.
                if ((state_0_ & 0b1) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PDecoratedMethod, Node, PyObjectGetAttr, SimpleTruffleStringFormatNode) */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                    if (simpleTruffleStringFormatNode__ != null) {
                        // The inlined lookup keeps its state in this node, so this node is passed
                        // as the owner.
                        Node inliningTarget__ = this;
                        return reprBuiltinFunction(frameValue, method, inliningTarget__, INLINED_GET_NAME_NODE_, simpleTruffleStringFormatNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, methodValue);
            }

            /**
             * Declared to return TruffleString, so reprBuiltinFunction must produce a
             * TruffleString.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object methodValue) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    inliningTarget__ = this;
                    // Creates the format node and adopts it as a child before caching it.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'reprBuiltinFunction(VirtualFrame, PDecoratedMethod, Node, PyObjectGetAttr, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the format node's construction before the field store, so other
                    // threads never see a partly built node.
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // OR-ing preserves the lookup's bits 1 and 2 while adding bit 0.
                    state_0_ = state_0_ | 0b1 /* add-active reprBuiltinFunction(VirtualFrame, PDecoratedMethod, Node, PyObjectGetAttr, SimpleTruffleStringFormatNode) */;
                    this.state_0_ = state_0_;
                    return reprBuiltinFunction(frameValue, method, inliningTarget__, INLINED_GET_NAME_NODE_, simpleTruffleStringFormatNode__);
                }
                // A single null placeholder stands for the one input, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, methodValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Cost reflects only bit 0: UNINITIALIZED before the first repr, MONOMORPHIC
                // afterwards.
                if ((state_0_ & 0b1) == 0 /* is-not-active reprBuiltinFunction(VirtualFrame, PDecoratedMethod, Node, PyObjectGetAttr, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
