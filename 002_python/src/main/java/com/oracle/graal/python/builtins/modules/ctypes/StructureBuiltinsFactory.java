/*
 * Builds the executable nodes behind a Python ctypes Structure type's `__new__` and `__init__`
 * builtins and lists both factories through getFactories. Each factory takes one ReadArgumentNode
 * array and keeps its first three entries as child nodes. On every execute the node evaluates
 * those three children, then either runs its single specialization directly or first installs the
 * cached helper nodes it needs. Bit 0 of state_0_ records that the specialization is active.
 * Inlined helper nodes keep their own state in bit ranges of the int state fields and in reserved
 * child fields of the owning node.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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

@GeneratedBy(StructureBuiltins.class)
public final class StructureBuiltinsFactory {

    /**
     * Factory for the Structure initializer node; one shared instance is handed out through
     * getInstance.
     */
    @GeneratedBy(StructureBuiltins.InitNode.class)
    protected static final class InitNodeFactory implements NodeFactory<StructureBuiltins.InitNode> {

        private InitNodeFactory() {
        }

        @Override
        public StructureBuiltins.InitNode createNode(Object... arguments) {
            // Only a single argument is accepted, and it must be a ReadArgumentNode array or null;
            // a null array yields a node whose three argument children are all null. Any other
            // shape, such as two arguments or a String, ends in IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<StructureBuiltins.InitNode> getNodeClass() {
            return StructureBuiltins.InitNode.class;
        }

        /**
         * The three slots line up with arguments0_ to arguments2_, which execute reads as the
         * receiver, the positional argument array and the keyword array.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        /**
         * Exactly one construction signature exists, the single array parameter that createNode
         * checks for.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        protected static NodeFactory<StructureBuiltins.InitNode> getInstance() {
            return INSTANCE;
        }

        /**
         * Created once during class initialization, so every getInstance call returns the same
         * factory object.
         */
        private static final InitNodeFactory INSTANCE = new InitNodeFactory();

        @NeverDefault
        public static StructureBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        @GeneratedBy(StructureBuiltins.InitNode.class)
        @SuppressWarnings("unused")
        protected static final class InitNodeGen extends StructureBuiltins.InitNode {

            /**
             * Bit layout of state_0_: bit 0 marks the Struct_init specialization as active, and
             * the sub-updaters below claim bits 1 to 17, 18 to 21 and 22 to 29. That uses 1 + 17 +
             * 4 + 8 = 30 of 32 bits, so the next 8-bit and 5-bit ranges could not fit and are
             * placed in state_1_.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * state_1_ carries only inlined-node state: bits 0 to 7 for the hashing lookup and
             * bits 8 to 12 for the base-class lookup.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Inlined helper nodes are static and shared by all node instances; they keep no
             * per-call data themselves and read or write the state bits and named reference fields
             * of whichever node is passed as inliningTarget. This is why every call hands them
             * `this`.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
            private static final PyObjectGetItem INLINED_GET_ITEM_NODE_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_UPDATER.subUpdater(18, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field4_", Node.class)}));
            private static final CastToTruffleStringNode INLINED_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_UPDATER.subUpdater(22, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field3_", Node.class)}));
            /**
             * The string names given to ReferenceField.create must match the field declarations
             * below exactly, because they are resolved through MethodHandles.lookup when the class
             * initializes; renaming a field without updating the string breaks that lookup.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, new InlineSupport.InlinableField[]{InitNodeGen.STATE_1_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)}));
            private static final TypeNodes.GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBaseClassNode.class, new InlineSupport.InlinableField[]{InitNodeGen.STATE_1_UPDATER.subUpdater(8, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)}));

            /**
             * Argument readers fixed at construction; execute calls each one once per invocation.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            /**
             * Compilation-final, so compiled code treats the value as a constant; any change must
             * be preceded by transferToInterpreterAndInvalidate so that stale compiled code is
             * discarded.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

            /**
             * Cached child nodes stay null until executeAndSpecialize first installs them;
             * execute's fast path checks each for null before use.
             */
            @Child private SetAttributeNode.Dynamic setAttr_;
            /**
             * The fields from here to getItem__field5_ have no direct users in this class; they
             * are storage slots that the inlined helpers reach through their ReferenceField
             * handles.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node toString__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node toString__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node toString__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getBaseClassNode__field1_;
            /**
             * Unlike its neighbours this slot holds a plain Object rather than a child Node, and
             * it is compilation-final, so writes to it also require invalidation.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getBaseClassNode__field2_;
            @Child private TruffleString.EqualNode equalNode_;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                // Entries missing from a short or null array leave the matching child null rather
                // than failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read once into a local so that all checks in this call see the same
                // value.
                int state_0 = state_0_;
                // All three arguments are evaluated before any type test, so each reader runs
                // exactly once whichever path is taken next.
                Object arguments0Value = arguments0_.execute(frameValue);
                Object arguments1Value = arguments1_.execute(frameValue);
                Object arguments2Value = arguments2_.execute(frameValue);
                // The fast path needs the active bit, the exact argument types CDataObject,
                // Object[] and PKeyword[], and all three cached nodes non-null. If any test fails,
                // control falls through to respecialization.
                if ((state_0 & 0b1) != 0 /* is-active Struct_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, Dynamic, GetClassNode, PyObjectGetItem, CastToTruffleStringNode, HashingStorageGetItem, PyTypeStgDictNode, GetBaseClassNode, EqualNode) */) {
                    if (arguments0Value instanceof CDataObject) {
                        CDataObject arguments0Value_ = (CDataObject) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] arguments1Value_ = (Object[]) arguments1Value;
                            if (arguments2Value instanceof PKeyword[]) {
                                PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                                SetAttributeNode.Dynamic setAttr__ = setAttr_;
                                if (setAttr__ != null) {
                                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = pyTypeStgDictNode_;
                                    if (pyTypeStgDictNode__ != null) {
                                        TruffleString.EqualNode equalNode__ = equalNode_;
                                        if (equalNode__ != null) {
                                            // The node itself serves as the inlining target
                                            // because it owns the state bits and reference fields
                                            // the inlined helpers use.
                                            Node inliningTarget__ = this;
                                            return Struct_init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, setAttr__, INLINED_GET_CLASS_NODE_, INLINED_GET_ITEM_NODE_, INLINED_TO_STRING_, INLINED_GET_ITEM_, pyTypeStgDictNode__, INLINED_GET_BASE_CLASS_NODE_, equalNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached on the first call or whenever the argument types differ from the fast
                // path; compiled code is invalidated before state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Repeats the type checks, creates the three cached nodes, marks the specialization
             * active and then runs it with the same arguments. The frame is passed through because
             * Struct_init receives it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof CDataObject) {
                    CDataObject arguments0Value_ = (CDataObject) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            inliningTarget__ = this;
                            // insert adopts the new node as a child of this node before it is
                            // published in the field.
                            SetAttributeNode.Dynamic setAttr__ = super.insert((SetAttributeNode.Dynamic.create()));
                            java.util.Objects.requireNonNull(setAttr__, "Specialization 'Struct_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, Dynamic, GetClassNode, PyObjectGetItem, CastToTruffleStringNode, HashingStorageGetItem, PyTypeStgDictNode, GetBaseClassNode, EqualNode)' cache 'setAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence orders the node's initialization before the field write,
                            // so another thread that sees setAttr_ non-null also sees a fully
                            // built node; the same pattern repeats for the other two caches.
                            VarHandle.storeStoreFence();
                            this.setAttr_ = setAttr__;
                            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = super.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                            java.util.Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'Struct_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, Dynamic, GetClassNode, PyObjectGetItem, CastToTruffleStringNode, HashingStorageGetItem, PyTypeStgDictNode, GetBaseClassNode, EqualNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                            TruffleString.EqualNode equalNode__ = super.insert((TruffleString.EqualNode.create()));
                            java.util.Objects.requireNonNull(equalNode__, "Specialization 'Struct_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, Dynamic, GetClassNode, PyObjectGetItem, CastToTruffleStringNode, HashingStorageGetItem, PyTypeStgDictNode, GetBaseClassNode, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.equalNode_ = equalNode__;
                            // The active bit is set only after all three caches are stored. A
                            // reader that sees the bit will therefore also find the caches, and
                            // the fast path checks them for null as well.
                            state_0 = state_0 | 0b1 /* add-active Struct_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, Dynamic, GetClassNode, PyObjectGetItem, CastToTruffleStringNode, HashingStorageGetItem, PyTypeStgDictNode, GetBaseClassNode, EqualNode) */;
                            state_0_ = state_0;
                            return Struct_init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, setAttr__, INLINED_GET_CLASS_NODE_, INLINED_GET_ITEM_NODE_, INLINED_TO_STRING_, INLINED_GET_ITEM_, pyTypeStgDictNode__, INLINED_GET_BASE_CLASS_NODE_, equalNode__);
                        }
                    }
                }
                // For example, a receiver that is not a CDataObject, or a keyword argument that is
                // not a PKeyword array, ends here with the node and the three values attached to
                // the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * With a single specialization there are only two cost levels: UNINITIALIZED before
             * bit 0 is set and MONOMORPHIC afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active Struct_init(VirtualFrame, CDataObject, Object[], PKeyword[], Node, Dynamic, GetClassNode, PyObjectGetItem, CastToTruffleStringNode, HashingStorageGetItem, PyTypeStgDictNode, GetBaseClassNode, EqualNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }
    /**
     * Factory for the Structure `__new__` node, built the same way as the initializer factory
     * above but with a smaller set of cached nodes.
     */
    @GeneratedBy(StructureBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<StructureBuiltins.NewNode> {

        private NewNodeFactory() {
        }

        @Override
        public StructureBuiltins.NewNode createNode(Object... arguments) {
            // Same contract as the initializer factory: one argument that is either a
            // ReadArgumentNode array or null, and IllegalArgumentException otherwise.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<StructureBuiltins.NewNode> getNodeClass() {
            return StructureBuiltins.NewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three slots again; here the first value is passed on as a plain Object, with no
            // CDataObject check.
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        protected static NodeFactory<StructureBuiltins.NewNode> getInstance() {
            return INSTANCE;
        }

        /**
         * Shared singleton returned by getInstance and listed by getFactories.
         */
        private static final NewNodeFactory INSTANCE = new NewNodeFactory();

        @NeverDefault
        public static StructureBuiltins.NewNode create(ReadArgumentNode[] arguments) {
            return new NewNodeGen(arguments);
        }

        @GeneratedBy(StructureBuiltins.NewNode.class)
        @SuppressWarnings("unused")
        protected static final class NewNodeGen extends StructureBuiltins.NewNode {

            /**
             * Here bit 0 marks GenericPyCDataNew as active, and the inlined constructor helper
             * takes only bit 1.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The static inlined node keeps its state in bit 1 of state_0_ and in the two
             * pyCDataNewNode reference fields of the node that is passed as inliningTarget.
             */
            private static final CtypesNodes.GenericPyCDataNewNode INLINED_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class, new InlineSupport.InlinableField[]{NewNodeGen.STATE_0_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCDataNewNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCDataNewNode__field2_", Node.class)}));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Cached helper that executeAndSpecialize inserts; it stays null before the first
             * call.
             */
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node pyCDataNewNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node pyCDataNewNode__field2_;

            /**
             * Same argument unpacking as the initializer node; missing entries leave children
             * null.
             */
            private NewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // As in the initializer, all three arguments are evaluated up front, each exactly
                // once.
                Object arguments0Value = arguments0_.execute(frameValue);
                Object arguments1Value = arguments1_.execute(frameValue);
                Object arguments2Value = arguments2_.execute(frameValue);
                // Only the positional and keyword arrays are type-checked. The first argument is
                // accepted as any Object, so a subclass type of any kind reaches GenericPyCDataNew
                // unchanged.
                if ((state_0 & 0b1) != 0 /* is-active GenericPyCDataNew(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */) {
                    if (arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = pyTypeStgDictNode_;
                            if (pyTypeStgDictNode__ != null) {
                                Node inliningTarget__ = this;
                                return GenericPyCDataNew(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, pyTypeStgDictNode__, INLINED_PY_C_DATA_NEW_NODE_);
                            }
                        }
                    }
                }
                // Invalidation comes before the state change in executeAndSpecialize, as compiled
                // code may have assumed the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * No frame parameter is needed, since GenericPyCDataNew is called without one.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    if (arguments2Value instanceof PKeyword[]) {
                        PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                        inliningTarget__ = this;
                        // Only one cache is created here. The store fence that follows publishes
                        // it only after it is fully built, and the active bit is set afterwards.
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = super.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                        java.util.Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'GenericPyCDataNew(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                        state_0 = state_0 | 0b1 /* add-active GenericPyCDataNew(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */;
                        state_0_ = state_0;
                        return GenericPyCDataNew(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, pyTypeStgDictNode__, INLINED_PY_C_DATA_NEW_NODE_);
                    }
                }
                // Reached when the positional or keyword value is not the expected array type; the
                // first argument never causes this.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Two cost levels: UNINITIALIZED until bit 0 is set, then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active GenericPyCDataNew(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }
    /**
     * Returns both singleton factories, the `__new__` factory first and then the `__init__`
     * factory, in a fixed-size list backed by an array.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(StructureBuiltinsFactory.NewNodeFactory.getInstance(),
                StructureBuiltinsFactory.InitNodeFactory.getInstance());
    }

}
