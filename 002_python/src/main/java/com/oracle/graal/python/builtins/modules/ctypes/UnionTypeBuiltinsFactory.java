/*
 * Supplies node factories for two union-type builtins: a constructor node that reads three call
 * arguments itself, and an attribute-setting node that is handed its three values directly. Each
 * factory keeps one shared instance, checks the argument shape given to createNode, and builds a
 * node subclass. That subclass creates its helper child nodes lazily, on its first execution. Each
 * node keeps an int state whose bit 0 marks its single specialization as active. While the bit is
 * set, execute calls the specialization with the cached children; otherwise it leaves compiled
 * code, creates the children, sets the bit and then makes the call. Values of the wrong type raise
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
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

@GeneratedBy(UnionTypeBuiltins.class)
public final class UnionTypeBuiltinsFactory {

    /**
     * Returns both factories in a fixed order, constructor first and setattr second; Arrays.asList
     * gives a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NewNodeFactory.getInstance(), SetattrNodeFactory.getInstance());
    }

    /**
     * Factory for the constructor node; it only builds NewNodeGen instances and holds no per-node
     * state.
     */
    @GeneratedBy(UnionTypeBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<UnionTypeBuiltins.NewNode> {

        /**
         * Single shared factory instance; the constructor is private, so getInstance is the only
         * way to reach it.
         */
        private static final UnionTypeBuiltinsFactory.NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new UnionTypeBuiltinsFactory.NewNodeFactory();

        private NewNodeFactory() {
        }

        @Override
        public Class<UnionTypeBuiltins.NewNode> getNodeClass() {
            return UnionTypeBuiltins.NewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three argument-reading children; execute later expects the second to yield an
            // Object[] and the third a PKeyword[], and passes the first on untyped.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One construction shape is accepted: a single ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public UnionTypeBuiltins.NewNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode[]; the explicit null
            // test is needed because instanceof is false for null. Any other count or type is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<UnionTypeBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnionTypeBuiltins.NewNode create(ReadArgumentNode[] arguments) {
            // Always returns a new node, never null, which is what @NeverDefault promises to
            // callers that cache it.
            return new UnionTypeBuiltinsFactory.NewNodeFactory.NewNodeGen(arguments);
        }
        @GeneratedBy(UnionTypeBuiltins.NewNode.class)
        protected static final class NewNodeGen extends UnionTypeBuiltins.NewNode {

            /**
             * Handle onto the single int state_0_, shared by this node and its inlined helpers.
             * Bit 0 is this node's own specialization flag, and the helpers below get consecutive
             * bit ranges via subUpdater(offset, length): 1–2, 3–10, 11–18, 19–22 and 23–27. The
             * sum is 1+2+8+8+4+5 = 28 bits, so all of it fits in one int.
             */
            private static final InlineSupport.StateField STATE_0_NewNode_UPDATER =
                            InlineSupport.StateField.create(
                                            MethodHandles.lookup(), "state_0_");

            /**
             * Static inlined helper shared by every NewNodeGen. It stores nothing itself: its
             * state is bits 1–2 of the receiving node's state_0_ plus the field named here, found
             * through the inlining target passed at each call.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER_NODE_ = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(
                            InlineSupport.InlineTarget.create(
                                        HashingStorageNodes.HashingStorageAddAllToOther.class,
                                        STATE_0_NewNode_UPDATER.subUpdater(1, 2),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOtherNode__field1_", Node.class)
                                        ));
            /**
             * Inlined item lookup using bits 3–10 and five reference fields. The field names are
             * resolved by string through MethodHandles.lookup(), so renaming a backing field fails
             * when the class initializes.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_RES_DICT_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(
                                        HashingStorageNodes.HashingStorageGetItem.class,
                                        STATE_0_NewNode_UPDATER.subUpdater(3, 8),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemResDict__field5_", Node.class)
                                        ));
            /**
             * A second lookup of the same type, with its own range starting at bit 11, just past
             * the first range (3+8). The two ranges must not overlap, or the two lookups would
             * overwrite each other's cached state.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_STG_DICT_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(
                                        HashingStorageNodes.HashingStorageGetItem.class,
                                        STATE_0_NewNode_UPDATER.subUpdater(11, 8),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemStgDict__field5_", Node.class)
                                        ));
            /**
             * Inlined dict setter using bits 19–22 and two reference fields.
             */
            private static final SetDictNode INLINED_SET_DICT_ = SetDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(
                                        SetDictNode.class,
                                        STATE_0_NewNode_UPDATER.subUpdater(19, 4),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field2_", Node.class)
                                        ));
            /**
             * Inlined base-class lookup using bits 23–27. Its second backing field has type
             * Object, not Node, so it is a cached value rather than a child.
             */
            private static final TypeNodes.GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(
                                        TypeNodes.GetBaseClassNode.class,
                                        STATE_0_NewNode_UPDATER.subUpdater(23, 5),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)
                                        ));

            /**
             * Argument readers taken from the constructor array in index order; execute evaluates
             * them each time.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            /**
             * Compilation-final, so compiled code treats it as a constant. Any change must
             * therefore come after transferToInterpreterAndInvalidate, as in execute, or compiled
             * code would keep using the old value.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Storage for the inlined helpers, reached through handles rather than by direct field
             * access; it stays null until a helper writes it.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node addAllToOtherNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemResDict__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemStgDict__field5_;
            /**
             * Cached children of the specialization; they are null until the first
             * executeAndSpecialize stores them.
             */
            @Child private BuiltinConstructors.TypeNode typeNew_;
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Child private GetDictIfExistsNode getDict_;
            @Child @InlineSupport.UnsafeAccessedField private Node setDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node setDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getBaseClassNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getBaseClassNode__field2_;
            @Child private SetAttributeNode setFieldsAttributeNode_;

            private NewNodeGen(ReadArgumentNode[] arguments) {
                // Positions missing from the array, or a null array, leave the matching child
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // State is read once into a local, so every check below sees the same snapshot.
                int state_0 = state_0_;
                // All three arguments are evaluated, in order 0, 1, 2, before any type check. On
                // the slow path the values already computed are handed on, so argument side
                // effects run only once per call.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // The fast path needs the active bit, an Object[] second value, a PKeyword[] third
                // value and all four cached children present. If any check fails, control falls
                // through to respecialization.
                if ((state_0 & 0b1) != 0 /* is-active StructUnionTypeNew(Object, Object[], PKeyword[]) */) {
                    if (arguments1Value_ instanceof Object[]) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        if (arguments2Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                            {
                                BuiltinConstructors.TypeNode typeNew__ = this.typeNew_;
                                if (typeNew__ != null) {
                                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                                    if (pyTypeStgDictNode__ != null) {
                                        GetDictIfExistsNode getDict__ = this.getDict_;
                                        if (getDict__ != null) {
                                            SetAttributeNode setFieldsAttributeNode__ = this.setFieldsAttributeNode_;
                                            if (setFieldsAttributeNode__ != null) {
                                                // The node itself is the inlining target; the static
                                                // inlined helpers find their state bits and fields
                                                // in it.
                                                Node inliningTarget__ = this;
                                                return StructUnionTypeNew(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, INLINED_ADD_ALL_TO_OTHER_NODE_, INLINED_GET_ITEM_RES_DICT_, INLINED_GET_ITEM_STG_DICT_, typeNew__, pyTypeStgDictNode__, getDict__, INLINED_SET_DICT_, INLINED_GET_BASE_CLASS_NODE_, setFieldsAttributeNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Drops out of compiled code and invalidates it, because executeAndSpecialize is
                // about to write the compilation-final fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Builds and adopts each cached child with insert, stores it, then sets the active bit
             * and calls the specialization with the values already evaluated. Inputs of the wrong
             * type, for example a second value that is not an Object[], reach the throw at the
             * end.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    if (arguments2Value instanceof PKeyword[]) {
                        PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                        inliningTarget__ = this;
                        BuiltinConstructors.TypeNode typeNew__ = this.insert((BuiltinConstructors.TypeNode.create()));
                        // A null from a child factory is treated as an error here instead of being
                        // cached, because a null field would read as "not yet created" on the fast
                        // path.
                        Objects.requireNonNull(typeNew__, "Specialization 'StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode)' cache 'typeNew' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Ensures the child's construction writes become visible before the field
                        // that publishes it, so a thread reading the field never sees a half-built
                        // node.
                        VarHandle.storeStoreFence();
                        this.typeNew_ = typeNew__;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                        Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                        GetDictIfExistsNode getDict__ = this.insert((GetDictIfExistsNodeGen.create()));
                        Objects.requireNonNull(getDict__, "Specialization 'StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.getDict_ = getDict__;
                        SetAttributeNode setFieldsAttributeNode__ = this.insert((SetAttributeNode.create(StructUnionTypeBuiltins.T__FIELDS_)));
                        Objects.requireNonNull(setFieldsAttributeNode__, "Specialization 'StructUnionTypeNew(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageAddAllToOther, HashingStorageGetItem, HashingStorageGetItem, TypeNode, PyTypeStgDictNode, GetDictIfExistsNode, SetDictNode, GetBaseClassNode, SetAttributeNode)' cache 'setFieldsAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.setFieldsAttributeNode_ = setFieldsAttributeNode__;
                        // The bit is set only after all four children are stored. Combined with
                        // the fences, this means the fast path never takes the bit as set while a
                        // child it needs is still unset.
                        state_0 = state_0 | 0b1 /* add-active StructUnionTypeNew(Object, Object[], PKeyword[]) */;
                        this.state_0_ = state_0;
                        return StructUnionTypeNew(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_ADD_ALL_TO_OTHER_NODE_, INLINED_GET_ITEM_RES_DICT_, INLINED_GET_ITEM_STG_DICT_, typeNew__, pyTypeStgDictNode__, getDict__, INLINED_SET_DICT_, INLINED_GET_BASE_CLASS_NODE_, setFieldsAttributeNode__);
                    }
                }
                // Reports the three child nodes together with the values they produced; no other
                // specialization exists to try.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Only two levels are possible: UNINITIALIZED before bit 0 is set and MONOMORPHIC
             * after, since there is a single specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the attribute-setting node; unlike the constructor node, its node has no
     * argument-reading children.
     */
    @GeneratedBy(UnionTypeBuiltins.SetattrNode.class)
    protected static final class SetattrNodeFactory implements NodeFactory<UnionTypeBuiltins.SetattrNode> {

        private static final UnionTypeBuiltinsFactory.SetattrNodeFactory SETATTR_NODE_FACTORY_INSTANCE = new UnionTypeBuiltinsFactory.SetattrNodeFactory();

        private SetattrNodeFactory() {
        }

        @Override
        public Class<UnionTypeBuiltins.SetattrNode> getNodeClass() {
            return UnionTypeBuiltins.SetattrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three plain Node placeholders, because the three values come from the caller's
            // execute arguments rather than from child nodes.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One construction shape with no parameters, so createNode accepts only an empty
            // argument list.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public UnionTypeBuiltins.SetattrNode createNode(Object... arguments) {
            // Any argument given to createNode is rejected, since the node has nothing to
            // configure.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<UnionTypeBuiltins.SetattrNode> getInstance() {
            return SETATTR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always returns a fresh node, never null.
         */
        @NeverDefault
        public static UnionTypeBuiltins.SetattrNode create() {
            return new UnionTypeBuiltinsFactory.SetattrNodeFactory.SetattrNodeGen();
        }
        @GeneratedBy(UnionTypeBuiltins.SetattrNode.class)
        protected static final class SetattrNodeGen extends UnionTypeBuiltins.SetattrNode {

            /**
             * Only bit 0 is used: it is set once the single specialization has its three children.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Children cached for the specialization; each stays null until executeAndSpecialize
             * creates it.
             */
            @Child private TruffleString.EqualNode equalNode_;
            @Child private WriteAttributeToObjectNode writeNode_;
            @Child private StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict_;

            private SetattrNodeGen() {
            }

            /**
             * The second value must be a TruffleString for the fast path; the first and third are
             * passed on to doStringKey unchecked.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active StringKey(VirtualFrame, Object, TruffleString, Object) */) {
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        {
                            TruffleString.EqualNode equalNode__ = this.equalNode_;
                            if (equalNode__ != null) {
                                WriteAttributeToObjectNode writeNode__ = this.writeNode_;
                                if (writeNode__ != null) {
                                    StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict__ = this.updateStgDict_;
                                    if (updateStgDict__ != null) {
                                        return doStringKey(frameValue, arg0Value, arg1Value_, arg2Value, equalNode__, writeNode__, updateStgDict__);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same body as execute. Both entry points share one state word and one set of
             * children, so specializing through either one also enables the fast path of the
             * other.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active StringKey(VirtualFrame, Object, TruffleString, Object) */) {
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        {
                            TruffleString.EqualNode equalNode__ = this.equalNode_;
                            if (equalNode__ != null) {
                                WriteAttributeToObjectNode writeNode__ = this.writeNode_;
                                if (writeNode__ != null) {
                                    StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict__ = this.updateStgDict_;
                                    if (updateStgDict__ != null) {
                                        return doStringKey(frameValue, arg0Value, arg1Value_, arg2Value, equalNode__, writeNode__, updateStgDict__);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Declared to return PNone, the result type of doStringKey; it creates the three
             * children, publishing each one behind a fence, before the bit is set.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // Only a TruffleString key is handled; any other key type, even after
                // specialization, comes back here and reaches the throw below.
                if (arg1Value instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    TruffleString.EqualNode equalNode__ = this.insert((TruffleString.EqualNode.create()));
                    Objects.requireNonNull(equalNode__, "Specialization 'doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.equalNode_ = equalNode__;
                    WriteAttributeToObjectNode writeNode__ = this.insert((WriteAttributeToObjectNode.create()));
                    Objects.requireNonNull(writeNode__, "Specialization 'doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeNode_ = writeNode__;
                    // The storage-info updater is created together with the other two children, so
                    // the fast path can rely on all three being present once the bit is set.
                    StructUnionTypeBuiltins.PyCStructUnionTypeUpdateStgDict updateStgDict__ = this.insert((StructUnionTypeBuiltinsFactory.PyCStructUnionTypeUpdateStgDictNodeGen.create()));
                    Objects.requireNonNull(updateStgDict__, "Specialization 'doStringKey(VirtualFrame, Object, TruffleString, Object, EqualNode, WriteAttributeToObjectNode, PyCStructUnionTypeUpdateStgDict)' cache 'updateStgDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.updateStgDict_ = updateStgDict__;
                    // Set last, after all three stores, so the fast path never sees the bit with a
                    // child still missing.
                    state_0 = state_0 | 0b1 /* add-active StringKey(VirtualFrame, Object, TruffleString, Object) */;
                    this.state_0_ = state_0;
                    return doStringKey(frameValue, arg0Value, arg1Value_, arg2Value, equalNode__, writeNode__, updateStgDict__);
                }
                // The node array holds nulls because no child nodes produced these values; the
                // caller supplied them directly.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Tests the whole state rather than bit 0. The result is the same, because bit 0
                // is the only bit ever set.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

}
