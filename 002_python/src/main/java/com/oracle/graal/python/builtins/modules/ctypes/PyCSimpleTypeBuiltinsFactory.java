/*
 * Builds the node factories for two Python builtins of ctypes simple types: a from_param node
 * taking two arguments, and a type-creating new node that reads a receiver, a positional-argument
 * array and a keyword array. Each node starts uninitialized. The first execute call falls into
 * executeAndSpecialize, which creates and inserts every cached child node, publishes each one
 * behind a store-store fence, and then sets bit 0 of state_0_. Later calls stay on the fast path
 * in execute while that bit is set and every cached child is non-null; either path ends in the
 * specialization method inherited from the superclass. Helper nodes declared inline keep their
 * state in bit ranges of the int state fields and their children in numbered reference fields, and
 * getFactories hands out both factory singletons.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors.TypeNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions.IsInstanceNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.modules.ctypes.CFieldBuiltins.SetFuncNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyTypeStgDictNode;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageAddAllToOther;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.str.StringNodes.InternStringNode;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory.InternStringNodeGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetBaseClassNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CodePointAtIndexNode;
import com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode;
import com.oracle.truffle.api.strings.TruffleString.EqualNode;
import com.oracle.truffle.api.strings.TruffleString.FromCharArrayUTF16Node;
import com.oracle.truffle.api.strings.TruffleString.IndexOfStringNode;
import com.oracle.truffle.api.strings.TruffleString.SwitchEncodingNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Container class only: it holds one NodeFactory per builtin node class of PyCSimpleTypeBuiltins,
 * plus getFactories to list them.
 */
@GeneratedBy(PyCSimpleTypeBuiltins.class)
public final class PyCSimpleTypeBuiltinsFactory {

    /**
     * Factory for the from_param node; it builds nodes only through the no-argument create method.
     */
    @GeneratedBy(PyCSimpleTypeBuiltins.FromParamNode.class)
    protected static final class FromParamNodeFactory implements NodeFactory<PyCSimpleTypeBuiltins.FromParamNode> {

        /**
         * Single shared factory instance, returned by getInstance and therefore by getFactories.
         */
        private static final FromParamNodeFactory FROM_PARAM_NODE_FACTORY_INSTANCE = new FromParamNodeFactory();

        /**
         * Concrete from_param node with one specialization and no type guards: once the cached
         * children exist, every call goes straight to PyCSimpleType_from_param.
         */
        @GeneratedBy(PyCSimpleTypeBuiltins.FromParamNode.class)
        protected static final class FromParamNodeGen extends PyCSimpleTypeBuiltins.FromParamNode {

            /**
             * Handle onto the int field state_0_, found by name through MethodHandles.lookup; the
             * inlined attribute lookup receives a slice of it through subUpdater, so the string
             * must keep matching the field name.
             */
            private static final InlineSupport.StateField STATE_0_FromParamNode_UPDATER = InlineSupport.StateField.create(
                            MethodHandles.lookup(), "state_0_");
            /**
             * Inlined PyObjectLookupAttr: subUpdater(1, 5) gives it the five bits 1 to 5 of
             * state_0_, leaving bit 0 free for the specialization flag, and its ten child
             * references live in lookupAsParam__field1_ to lookupAsParam__field10_, which are
             * looked up by these exact names.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_AS_PARAM_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class,
                            STATE_0_FromParamNode_UPDATER.subUpdater(1, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAsParam__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAsParam__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAsParam__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAsParam__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAsParam__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAsParam__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAsParam__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAsParam__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAsParam__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAsParam__field10_", Node.class)));

            /**
             * Bit 0 set means the from_param specialization is active; bits 1 to 5 belong to the
             * inlined lookup. As a compilation-final field, compiled code treats it as a constant,
             * so every change goes through transferToInterpreterAndInvalidate first.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Cached children stay null until the first call specializes the node; the fast path
             * checks each one for null before using it.
             */
            @Child private SetFuncNode setFuncNode_;
            @Child private IsInstanceNode isInstanceNode_;
            @Child private PyTypeStgDictNode pyTypeStgDictNode_;
            /**
             * Storage slots for the inlined attribute lookup, read and written through the
             * ReferenceField handles above rather than by name in this class; renaming one breaks
             * the handle creation when the class is initialized.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAsParam__field10_;
            /**
             * Cached code-point reader, created together with the other three children in
             * executeAndSpecialize.
             */
            @Child private CodePointAtIndexNode codePointAtIndexNode_;

            /**
             * Private so that nodes are only made through create or the factory's createNode.
             */
            private FromParamNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active PyCSimpleType_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeStgDictNode, PyObjectLookupAttr, CodePointAtIndexNode) */) {
                    SetFuncNode setFuncNode__ = this.setFuncNode_;
                    if (setFuncNode__ != null) {
                        IsInstanceNode isInstanceNode__ = this.isInstanceNode_;
                        if (isInstanceNode__ != null) {
                            PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                            if (pyTypeStgDictNode__ != null) {
                                CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode_;
                                if (codePointAtIndexNode__ != null) {
                                    // The node itself is passed as inlining target, since the
                                    // inlined lookup keeps its state in this node's fields.
                                    return PyCSimpleType_from_param(frameValue, arg0Value, arg1Value, this, setFuncNode__, isInstanceNode__, pyTypeStgDictNode__, INLINED_LOOKUP_AS_PARAM_, codePointAtIndexNode__);
                                }
                            }
                        }
                    }
                }
                // Drops any compiled code that assumed the node was uninitialized before
                // executeAndSpecialize changes the children and the state bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * No guard can fail here, so this always ends in PyCSimpleType_from_param. It
             * re-creates all four children, replacing any earlier ones, and sets the flag only
             * after the last child is stored.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // For this single specialization the inlining target is always this node.
                inliningTarget__ = this;
                // insert adopts the new child into this node's tree, so it gets the right parent
                // before it is executed.
                SetFuncNode setFuncNode__ = super.insert(CFieldBuiltinsFactory.SetFuncNodeGen.create());
                // The cache may never hold null; a null here would leave the fast path's null
                // check failing on every call, so it fails at once with an explanatory message.
                Objects.requireNonNull(setFuncNode__, "Specialization 'PyCSimpleType_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeStgDictNode, PyObjectLookupAttr, CodePointAtIndexNode)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before the field store, so a thread
                // that sees the reference also sees a fully built node.
                VarHandle.storeStoreFence();
                this.setFuncNode_ = setFuncNode__;
                IsInstanceNode isInstanceNode__ = super.insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
                Objects.requireNonNull(isInstanceNode__, "Specialization 'PyCSimpleType_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeStgDictNode, PyObjectLookupAttr, CodePointAtIndexNode)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.isInstanceNode_ = isInstanceNode__;
                PyTypeStgDictNode pyTypeStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCSimpleType_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeStgDictNode, PyObjectLookupAttr, CodePointAtIndexNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                CodePointAtIndexNode codePointAtIndexNode__ = super.insert(CodePointAtIndexNode.create());
                Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'PyCSimpleType_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeStgDictNode, PyObjectLookupAttr, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.codePointAtIndexNode_ = codePointAtIndexNode__;
                // Marking the specialization active only after all four fields are written keeps
                // the fast path from seeing the flag ahead of the children on this thread.
                state_0 = state_0 | 0b1 /* add-active PyCSimpleType_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeStgDictNode, PyObjectLookupAttr, CodePointAtIndexNode) */;
                state_0_ = state_0;
                // The first call's result comes from the same specialization method that the fast
                // path uses.
                return PyCSimpleType_from_param(frameValue, arg0Value, arg1Value, inliningTarget__, setFuncNode__, isInstanceNode__, pyTypeStgDictNode__, INLINED_LOOKUP_AS_PARAM_, codePointAtIndexNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active PyCSimpleType_from_param(VirtualFrame, Object, Object, Node, SetFuncNode, IsInstanceNode, PyTypeStgDictNode, PyObjectLookupAttr, CodePointAtIndexNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        @Override
        public Class<PyCSimpleTypeBuiltins.FromParamNode> getNodeClass() {
            return PyCSimpleTypeBuiltins.FromParamNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public PyCSimpleTypeBuiltins.FromParamNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared singleton rather than a new factory.
         */
        protected static NodeFactory<PyCSimpleTypeBuiltins.FromParamNode> getInstance() {
            return FROM_PARAM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCSimpleTypeBuiltins.FromParamNode create() {
            return new FromParamNodeGen();
        }

    }
    /**
     * Factory for the simple-type new node; its nodes are built from an array of argument readers.
     */
    @GeneratedBy(PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode.class)
    protected static final class PyCSimpleTypeNewNodeFactory implements NodeFactory<PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode> {

        /**
         * Single shared factory instance, returned by getInstance and listed by getFactories.
         */
        private static final PyCSimpleTypeNewNodeFactory PY_C_SIMPLE_TYPE_NEW_NODE_FACTORY_INSTANCE = new PyCSimpleTypeNewNodeFactory();

        /**
         * Concrete new node: it evaluates its own three arguments through ReadArgumentNode
         * children and has one specialization, guarded by the positional arguments being an
         * Object[] and the keywords a PKeyword[].
         */
        @GeneratedBy(PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode.class)
        protected static final class PyCSimpleTypeNewNodeGen extends PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode {

            /**
             * Handle onto state_0_, whose bit 0 is the specialization flag and whose bits 1 to 31
             * are split between four inlined helper nodes.
             */
            private static final InlineSupport.StateField STATE_0_PyCSimpleTypeNewNode_UPDATER = InlineSupport.StateField.create(
                            MethodHandles.lookup(), "state_0_");
            /**
             * Second handle, onto state_1_, needed because the inlined nodes assigned to state_0_
             * use up all of its 32 bits (1 + 20 + 4 + 2 + 5).
             */
            private static final InlineSupport.StateField STATE_1_PyCSimpleTypeNewNode_UPDATER = InlineSupport.StateField.create(
                            MethodHandles.lookup(), "state_1_");
            /**
             * Inlined string interning: bits 1 to 20 of state_0_, plus three child slots.
             */
            private static final InternStringNode INLINED_INTERN_STRING_NODE_ = InternStringNodeGen.inline(InlineTarget.create(InternStringNode.class,
                            STATE_0_PyCSimpleTypeNewNode_UPDATER.subUpdater(1, 20),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "internStringNode__field3_", Node.class)));

            /**
             * Inlined dict setter: bits 21 to 24 of state_0_, plus two child slots.
             */
            private static final SetDictNode INLINED_SET_DICT_ = SetDictNodeGen.inline(InlineTarget.create(SetDictNode.class,
                            STATE_0_PyCSimpleTypeNewNode_UPDATER.subUpdater(21, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "setDict__field2_", Node.class)));

            /**
             * Inlined storage copy: bits 25 and 26 of state_0_, plus one child slot.
             */
            private static final HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER_NODE_ = HashingStorageAddAllToOtherNodeGen.inline(InlineTarget.create(HashingStorageAddAllToOther.class,
                            STATE_0_PyCSimpleTypeNewNode_UPDATER.subUpdater(25, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOtherNode__field1_", Node.class)));

            /**
             * Inlined attribute lookup: bits 27 to 31 of state_0_, the last five bits of that int,
             * plus ten child slots.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_TYPE_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class,
                            STATE_0_PyCSimpleTypeNewNode_UPDATER.subUpdater(27, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAttrType__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAttrType__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAttrType__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAttrType__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "lookupAttrType__field10_", Node.class)));

            /**
             * Inlined base-class lookup: bits 0 to 4 of state_1_. Its second slot is typed Object
             * rather than Node, so it holds a cached value, not a child node.
             */
            private static final GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineTarget.create(GetBaseClassNode.class,
                            STATE_1_PyCSimpleTypeNewNode_UPDATER.subUpdater(0, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "getBaseClassNode__field2_", Object.class)));

            /**
             * Inlined cast to TruffleString: bits 5 to 12 of state_1_, plus three child slots.
             */
            private static final CastToTruffleStringNode INLINED_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_1_PyCSimpleTypeNewNode_UPDATER.subUpdater(5, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "toTruffleStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTruffleStringNode__field3_", Node.class)));

            /**
             * Readers for the receiver, the positional arguments and the keywords, in that order.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Only bit 0 is tested or set directly here; every other bit is changed by the inlined
             * nodes through their sub-updaters.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Changed only through the sub-updaters of the inlined base-class lookup and string
             * cast; this class never reads it directly.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Cached children for the specialization, all null until the first call; the fast path
             * null-checks each one before use.
             */
            @Child private TypeNode typeNew_;
            /**
             * Storage slots for the inlined nodes, reached only through the ReferenceField handles
             * above, so their names must stay in step with the strings passed to
             * ReferenceField.create.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node internStringNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node internStringNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node internStringNode__field3_;
            @Child private GetDictIfExistsNode getDict_;
            @Child @InlineSupport.UnsafeAccessedField private Node setDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node setDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node addAllToOtherNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrType__field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node getBaseClassNode__field1_;
            /**
             * Compilation-final rather than a child because it caches a value for the inlined
             * base-class lookup, not a node.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private Object getBaseClassNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field3_;
            /**
             * Further cached children, including the TruffleString operation nodes, created in
             * executeAndSpecialize in the order of their declaration.
             */
            @Child private SetAttributeNode.Dynamic setAttrString_;
            @Child private PyTypeStgDictNode pyTypeStgDictNode_;
            @Child private IndexOfStringNode indexOfStringNode_;
            @Child private CodePointAtIndexNode codePointAtIndexNode_;
            @Child private CodePointLengthNode codePointLengthNode_;
            @Child private SwitchEncodingNode switchEncodingNode_;
            @Child private EqualNode eqNode_;
            @Child private FromCharArrayUTF16Node fromCharArrayNode_;

            /**
             * A null array or a short array leaves the missing readers null. Example: an array of
             * length two sets arguments0_ and arguments1_ and leaves arguments2_ null. execute
             * calls all three readers without checks, so a node that is to be executed needs at
             * least three.
             */
            private PyCSimpleTypeNewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node) */) {
                    // The guard of the specialization: positional arguments must be an Object[]
                    // and keywords a PKeyword[], and the pattern variables give the typed views
                    // passed on below.
                    if (arguments1Value_ instanceof Object[] arguments1Value__ && arguments2Value_ instanceof PKeyword[] arguments2Value__) {
                        TypeNode typeNew__ = this.typeNew_;
                        if (typeNew__ != null) {
                            GetDictIfExistsNode getDict__ = this.getDict_;
                            if (getDict__ != null) {
                                SetAttributeNode.Dynamic setAttrString__ = this.setAttrString_;
                                if (setAttrString__ != null) {
                                    PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                                    if (pyTypeStgDictNode__ != null) {
                                        IndexOfStringNode indexOfStringNode__ = this.indexOfStringNode_;
                                        if (indexOfStringNode__ != null) {
                                            CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode_;
                                            if (codePointAtIndexNode__ != null) {
                                                CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                                                if (codePointLengthNode__ != null) {
                                                    SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode_;
                                                    if (switchEncodingNode__ != null) {
                                                        EqualNode eqNode__ = this.eqNode_;
                                                        if (eqNode__ != null) {
                                                            FromCharArrayUTF16Node fromCharArrayNode__ = this.fromCharArrayNode_;
                                                            if (fromCharArrayNode__ != null) {
                                                                // As in the from_param node, the node itself serves
                                                                // as target for every inlined helper.
                                                                Node inliningTarget__ = this;
                                                                return PyCSimpleType_new(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, typeNew__, INLINED_INTERN_STRING_NODE_, getDict__, INLINED_SET_DICT_, INLINED_ADD_ALL_TO_OTHER_NODE_, INLINED_LOOKUP_ATTR_TYPE_, INLINED_GET_BASE_CLASS_NODE_, INLINED_TO_TRUFFLE_STRING_NODE_, setAttrString__, pyTypeStgDictNode__, indexOfStringNode__, codePointAtIndexNode__, codePointLengthNode__, switchEncodingNode__, eqNode__, fromCharArrayNode__);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before the slow path changes children and state; this
                // path runs on the first call and whenever a guard or null check fails.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * If the guard holds, it creates and inserts all ten cached children, sets bit 0 and
             * calls PyCSimpleType_new. If it fails, no state is changed and an exception is
             * thrown.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Same type test as the fast path, so any argument types that reach the
                // specialization here also pass the guard there.
                if (arguments1Value instanceof Object[] arguments1Value_ && arguments2Value instanceof PKeyword[] arguments2Value_) {
                    inliningTarget__ = this;
                    // Each child is inserted, checked for null and fenced before its field is
                    // written, for the same reasons as in the from_param node.
                    TypeNode typeNew__ = super.insert(TypeNode.create());
                    Objects.requireNonNull(typeNew__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'typeNew' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.typeNew_ = typeNew__;
                    GetDictIfExistsNode getDict__ = super.insert(GetDictIfExistsNodeGen.create());
                    Objects.requireNonNull(getDict__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getDict_ = getDict__;
                    SetAttributeNode.Dynamic setAttrString__ = super.insert(SetAttributeNode.Dynamic.create());
                    Objects.requireNonNull(setAttrString__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'setAttrString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setAttrString_ = setAttrString__;
                    PyTypeStgDictNode pyTypeStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                    Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                    IndexOfStringNode indexOfStringNode__ = super.insert(TruffleString.IndexOfStringNode.create());
                    Objects.requireNonNull(indexOfStringNode__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'indexOfStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.indexOfStringNode_ = indexOfStringNode__;
                    CodePointAtIndexNode codePointAtIndexNode__ = super.insert(TruffleString.CodePointAtIndexNode.create());
                    Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.codePointAtIndexNode_ = codePointAtIndexNode__;
                    CodePointLengthNode codePointLengthNode__ = super.insert(TruffleString.CodePointLengthNode.create());
                    Objects.requireNonNull(codePointLengthNode__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode_ = codePointLengthNode__;
                    SwitchEncodingNode switchEncodingNode__ = super.insert(TruffleString.SwitchEncodingNode.create());
                    Objects.requireNonNull(switchEncodingNode__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.switchEncodingNode_ = switchEncodingNode__;
                    EqualNode eqNode__ = super.insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(eqNode__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.eqNode_ = eqNode__;
                    FromCharArrayUTF16Node fromCharArrayNode__ = super.insert(TruffleString.FromCharArrayUTF16Node.create());
                    Objects.requireNonNull(fromCharArrayNode__, "Specialization 'PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node)' cache 'fromCharArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fromCharArrayNode_ = fromCharArrayNode__;
                    // The flag is set only after all ten child fields are written.
                    state_0 = state_0 | 0b1 /* add-active PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node) */;
                    state_0_ = state_0;
                    return PyCSimpleType_new(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, typeNew__, INLINED_INTERN_STRING_NODE_, getDict__, INLINED_SET_DICT_, INLINED_ADD_ALL_TO_OTHER_NODE_, INLINED_LOOKUP_ATTR_TYPE_, INLINED_GET_BASE_CLASS_NODE_, INLINED_TO_TRUFFLE_STRING_NODE_, setAttrString__, pyTypeStgDictNode__, indexOfStringNode__, codePointAtIndexNode__, codePointLengthNode__, switchEncodingNode__, eqNode__, fromCharArrayNode__);
                }
                // Wrong argument types end here, for example keywords that are not a PKeyword[].
                // The exception carries the three reader nodes and the values they produced.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active PyCSimpleType_new(VirtualFrame, Object, Object[], PKeyword[], Node, TypeNode, InternStringNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyObjectLookupAttr, GetBaseClassNode, CastToTruffleStringNode, Dynamic, PyTypeStgDictNode, IndexOfStringNode, CodePointAtIndexNode, CodePointLengthNode, SwitchEncodingNode, EqualNode, FromCharArrayUTF16Node) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        @Override
        public Class<PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode> getNodeClass() {
            return PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared singleton rather than a new factory.
         */
        protected static NodeFactory<PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode> getInstance() {
            return PY_C_SIMPLE_TYPE_NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCSimpleTypeBuiltins.PyCSimpleTypeNewNode create(ReadArgumentNode[] arguments) {
            return new PyCSimpleTypeNewNodeGen(arguments);
        }

    }

    /**
     * Lists both factory singletons, the new-node factory first; Arrays.asList returns a
     * fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(
                PyCSimpleTypeNewNodeFactory.getInstance(),
                FromParamNodeFactory.getInstance());
    }

}
