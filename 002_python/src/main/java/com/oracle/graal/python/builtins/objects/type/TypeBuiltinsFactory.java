package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeClass;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorDeleteMarker;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.SpecialAttributeNames;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    /**
     * Marking the array elements as compilation-final lets compiled code fold lookups into the
     * enum table to constants.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1)
    private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = (PythonBuiltinClassType[]) DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    /**
     * Each entry provides one type builtin. Every factory is a shared singleton, so the list holds
     * no per-call state.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ReprNodeFactory.getInstance(), DocNodeFactory.getInstance(), MroAttrNodeFactory.getInstance(), MroNodeFactory.getInstance(), InitNodeFactory.getInstance(), CallNodeFactory.getInstance(), GetattributeNodeFactory.getInstance(), SetattrNodeFactory.getInstance(), PrepareNodeFactory.getInstance(), BasesNodeFactory.getInstance(), BaseNodeFactory.getInstance(),
                        DictNodeFactory.getInstance(), InstanceCheckNodeFactory.getInstance(), SubclassCheckNodeFactory.getInstance(), SubclassHookNodeFactory.getInstance(), SubclassesNodeFactory.getInstance(), NameNodeFactory.getInstance(), ModuleNodeFactory.getInstance(), QualNameNodeFactory.getInstance(), DictoffsetNodeFactory.getInstance(),
                        ItemsizeNodeFactory.getInstance(), BasicsizeNodeFactory.getInstance(), FlagsNodeFactory.getInstance(), AbstractMethodsNodeFactory.getInstance(), DirNodeFactory.getInstance(),
                        OrNodeFactory.getInstance(), AnnotationsNodeFactory.getInstance(), TextSignatureNodeFactory.getInstance());
    }

    /**
     * A negative state decodes to null. Any other state must be a valid ordinal, because a value
     * at or above the number of constants indexes past the array.
     */
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int state) {
        if (state >= 0) {
            return PYTHON_BUILTIN_CLASS_TYPE_VALUES[state];
        } else {
            return null;
        }
    }

    /**
     * This is the inverse of the decode above: null maps to -1 and every constant maps to its
     * ordinal, so encode then decode returns the original value.
     */
    private static int encodePythonBuiltinClassType(PythonBuiltinClassType e) {
        if (e != null) {
            return e.ordinal();
        }
        return -1;
    }

    @GeneratedBy(TypeBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<TypeBuiltins.ReprNode> {

        private ReprNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.ReprNode> getNodeClass() {
            return TypeBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TypeBuiltins.ReprNode createNode(Object... arguments) {
            // This node takes no constructor arguments, and any non-empty array is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TypeBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        @GeneratedBy(TypeBuiltins.ReprNode.class)
        static final class ReprNodeGen extends TypeBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined cast node keeps its own state in bits 1 to 8 of state_0_. Bit 0 stays
             * reserved for this node's active flag, and the three castToStringNode__field fields
             * hold the cast node's children. Changing either bit range without the other lets the
             * two overwrite each other's state.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_ReprNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)}));

            /**
             * This single int holds bit 0 for the repr variant, plus the inlined cast node's state
             * in bits 1 to 8.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private GetAttributeNode.GetFixedAttributeNode readModuleNode_;
            @Node.Child private GetAttributeNode.GetFixedAttributeNode readQualNameNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field3_;
            @Node.Child private TruffleString.EqualNode equalNode_;
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object self) {
                int num = state_0_;
                if ((num & 0b1) != 0 /* is-active repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode) */) {
                    GetAttributeNode.GetFixedAttributeNode readModuleNode__ = readModuleNode_;
                    if (readModuleNode__ != null) {
                        GetAttributeNode.GetFixedAttributeNode readQualNameNode__ = readQualNameNode_;
                        if (readQualNameNode__ != null) {
                            TruffleString.EqualNode equalNode__ = equalNode_;
                            if (equalNode__ != null) {
                                StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = simpleTruffleStringFormatNode_;
                                if (simpleTruffleStringFormatNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return repr(frame, self, inliningTarget__, readModuleNode__, readQualNameNode__, INLINED_CAST_TO_STRING_NODE_, equalNode__, simpleTruffleStringFormatNode__);
                                }
                            }
                        }
                    }
                }
                // Compiled code built for the current state is discarded before the state changes,
                // so the compiled fast path never runs with a stale bit set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // This is also reached when the active bit is set but a cached field still reads
                // null.
                return executeAndSpecialize(frame, self);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frame, Object self) {
                int num = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // Each cached node is inserted as a child before it is stored, so it is adopted
                // into this node's tree.
                GetAttributeNode.GetFixedAttributeNode readModuleNode__ = (GetAttributeNode.GetFixedAttributeNode)this.insert((GetAttributeNode.GetFixedAttributeNode.create(SpecialAttributeNames.T___MODULE__)));
                Objects.requireNonNull(readModuleNode__, "Specialization 'repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode)' cache 'readModuleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the inserted node's construction from being reordered after the
                // field store, so a thread that reads the field on the fast path sees a fully
                // built node. The same applies to the fences at 158, 162 and 166.
                VarHandle.storeStoreFence();
                readModuleNode_ = readModuleNode__;
                GetAttributeNode.GetFixedAttributeNode readQualNameNode__ = (GetAttributeNode.GetFixedAttributeNode)this.insert((GetAttributeNode.GetFixedAttributeNode.create(SpecialAttributeNames.T___QUALNAME__)));
                Objects.requireNonNull(readQualNameNode__, "Specialization 'repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode)' cache 'readQualNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readQualNameNode_ = readQualNameNode__;
                TruffleString.EqualNode equalNode__ = (TruffleString.EqualNode)this.insert((TruffleString.EqualNode.create()));
                Objects.requireNonNull(equalNode__, "Specialization 'repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                equalNode_ = equalNode__;
                StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode)this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                // The active bit is set only after all four cached nodes are stored. The fast path
                // checks this bit first and then each field for null, so a half-finished
                // initialisation falls back to executeAndSpecialize instead of passing a null node
                // to repr.
                num = num | 0b1 /* add-active repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode) */;
                state_0_ = num;
                return repr(frame, self, inliningTarget__, readModuleNode__, readQualNameNode__, INLINED_CAST_TO_STRING_NODE_, equalNode__, simpleTruffleStringFormatNode__);
            }

            @Override
            public NodeCost getCost() {
                int num = state_0_;
                // Only bit 0 is tested here, because the cast node's bits above it do not change
                // this node's cost.
                if ((num & 0b1) == 0 /* is-not-active repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(TypeBuiltins.DocNode.class)
    public static final class DocNodeFactory implements NodeFactory<TypeBuiltins.DocNode> {

        private DocNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.DocNode> getNodeClass() {
            return TypeBuiltins.DocNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TypeBuiltins.DocNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TypeBuiltins.DocNode> getInstance() {
            return DOC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.DocNode create() {
            return new DocNodeGen();
        }

        private static final DocNodeFactory DOC_NODE_FACTORY_INSTANCE = new DocNodeFactory();

        @GeneratedBy(TypeBuiltins.DocNode.class)
        public static final class DocNodeGen extends TypeBuiltins.DocNode {

            /**
             * One bit per specialization, as laid out in execute. Zero means nothing has run yet.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DocNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object self, Object value) {
                int num = state_0_;
                if (num != 0 /* is-any-active */) {
                    // The bit layout is 0 to 3 for the getDoc variants that take a PNone value, 4
                    // for setDoc on a user class, 5 for a value on a builtin class, and 6 for the
                    // delete marker. Group masks such as 0b1111 and 0b110000 skip the instanceof
                    // checks for groups that never matched.
                    if ((num & 0b1111) != 0 && value instanceof PNone) {
                        PNone value_ = (PNone) value;
                        if ((num & 0b0001) != 0 && self instanceof PythonBuiltinClassType) {
                            PythonBuiltinClassType self_ = (PythonBuiltinClassType) self;
                            if (PGuards.isNoValue(value_)) {
                                return getDoc(self_, value_);
                            }
                        }
                        if ((num & 0b0010) != 0 && self instanceof PythonBuiltinClass) {
                            PythonBuiltinClass self_1 = (PythonBuiltinClass) self;
                            if (PGuards.isNoValue(value_)) {
                                return getDoc(self_1, value_);
                            }
                        }
                        if ((num & 0b0100) != 0 && self instanceof PythonClass) {
                            PythonClass self_2 = (PythonClass) self;
                            if (PGuards.isNoValue(value_) && !PGuards.isPythonBuiltinClass(self_2)) {
                                return getDoc(frame, self_2, value_);
                            }
                        }
                        // The native-class variant has no no-value guard, so any PNone value reads
                        // the doc here.
                        if ((num & 0b1000) != 0 && self instanceof PythonNativeClass) {
                            PythonNativeClass self_3 = (PythonNativeClass) self;
                            return getDoc(self_3, value_);
                        }
                    }
                    if ((num & 0b110000) != 0) {
                        if ((num & 0b010000) != 0 && self instanceof PythonClass) {
                            PythonClass self_ = (PythonClass) self;
                            if ((!PGuards.isNoValue(value)) && !PGuards.isDeleteMarker(value) && !PGuards.isPythonBuiltinClass(self_)) {
                                return setDoc(self_, value);
                            }
                        }
                        if ((num & 0b100000) != 0 && !PGuards.isNoValue(value) && !PGuards.isDeleteMarker(value) && PGuards.isKindOfBuiltinClass(self)) {
                            return doc(self, value);
                        }
                    }
                    // Deletion is routed by the marker's type alone, regardless of what kind of
                    // object self is.
                    if ((num & 0b1000000) != 0 && value instanceof DescriptorDeleteMarker) {
                        DescriptorDeleteMarker value_1 = (DescriptorDeleteMarker) value;
                        return doc(self, value_1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, self, value);
            }

            /**
             * The order of checks here fixes which variant wins, and the first match sets its bit
             * and runs. Bits are only ever added, never cleared, so every variant that has matched
             * once stays enabled on the fast path. PythonBuiltinClassType and PythonBuiltinClass
             * are tried before PythonClass, and the PythonClass variants also exclude builtin
             * classes by guard.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object self, Object value) {
                int num = state_0_;
                if (value instanceof PNone) {
                    PNone value_ = (PNone) value;
                    if (self instanceof PythonBuiltinClassType) {
                        PythonBuiltinClassType self_ = (PythonBuiltinClassType) self;
                        if (PGuards.isNoValue(value_)) {
                            num = num | 0b0001;
                            state_0_ = num;
                            return getDoc(self_, value_);
                        }
                    }
                    if (self instanceof PythonBuiltinClass) {
                        PythonBuiltinClass self_1 = (PythonBuiltinClass) self;
                        if (PGuards.isNoValue(value_)) {
                            num = num | 0b0010;
                            state_0_ = num;
                            return getDoc(self_1, value_);
                        }
                    }
                    if (self instanceof PythonClass) {
                        PythonClass self_2 = (PythonClass) self;
                        if (PGuards.isNoValue(value_) && !PGuards.isPythonBuiltinClass(self_2)) {
                            num = num | 0b0100;
                            state_0_ = num;
                            return getDoc(frame, self_2, value_);
                        }
                    }
                    if (self instanceof PythonNativeClass) {
                        PythonNativeClass self_3 = (PythonNativeClass) self;
                        num = num | 0b1000;
                        state_0_ = num;
                        return getDoc(self_3, value_);
                    }
                }
                // This is reached for any value that is neither no-value nor the delete marker,
                // including a PNone that is not no-value, when self is a non-builtin PythonClass.
                if (self instanceof PythonClass) {
                    PythonClass self_ = (PythonClass) self;
                    if ((!PGuards.isNoValue(value)) && !PGuards.isDeleteMarker(value) && !PGuards.isPythonBuiltinClass(self_)) {
                        num = num | 0b00010000;
                        state_0_ = num;
                        return setDoc(self_, value);
                    }
                }
                // Assigning a value to a builtin class goes to doc(self, value) rather than
                // setDoc.
                if (!PGuards.isNoValue(value) && !PGuards.isDeleteMarker(value) && PGuards.isKindOfBuiltinClass(self)) {
                    num = num | 0b00100000;
                    state_0_ = num;
                    return doc(self, value);
                }
                if (value instanceof DescriptorDeleteMarker) {
                    DescriptorDeleteMarker value_1 = (DescriptorDeleteMarker) value;
                    num = num | 0b01000000;
                    state_0_ = num;
                    return doc(self, value_1);
                }
                // This is reached when no variant's guards hold, for example a no-value read on an
                // object that is none of the four class kinds.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, self, value);
            }

            @Override
            public NodeCost getCost() {
                int num = state_0_;
                if (num == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one variant bit is
                    // set. For 0b0100 the test gives 0b0100 & 0b0011 = 0, which is monomorphic.
                    // For 0b0110 it gives 0b0110 & 0b0101 = 0b0100, which is polymorphic.
                    if ((num & (num - 0b1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(TypeBuiltins.MroAttrNode.class)
    static final class MroAttrNodeFactory implements NodeFactory<TypeBuiltins.MroAttrNode> {

        private MroAttrNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.MroAttrNode> getNodeClass() {
            return TypeBuiltins.MroAttrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TypeBuiltins.MroAttrNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a ReadArgumentNode array or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TypeBuiltins.MroAttrNode> getInstance() {
            return MRO_ATTR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.MroAttrNode create(ReadArgumentNode[] arguments) {
            return new MroAttrNodeGen(arguments);
        }

        private static final MroAttrNodeFactory MRO_ATTR_NODE_FACTORY_INSTANCE = new MroAttrNodeFactory();

        @GeneratedBy(TypeBuiltins.MroAttrNode.class)
        static final class MroAttrNodeGen extends TypeBuiltins.MroAttrNode {

            private static final InlineSupport.StateField STATE_0_MroAttrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * GetMroNode state occupies bits 0 to 7 of state_0_, and the condition profile below
             * takes bits 8 and 9. This node has a single specialization with no guards, so it
             * needs no active bit of its own. The two ranges must stay disjoint.
             */
            private static final TypeNodes.GetMroNode INLINED_GET_MRO_NODE_ = TypeNodesFactory.GetMroNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_MroAttrNode_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMroNode__field1_", Node.class)}));
            private static final InlinedConditionProfile INLINED_NOT_INITIALIZED_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{STATE_0_MroAttrNode_UPDATER.subUpdater(8, 2)}));

            @Node.Child private ReadArgumentNode arguments0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getMroNode__field1_;

            private MroAttrNodeGen(ReadArgumentNode[] arguments) {
                // Only the first reader is kept. A null or empty array leaves arguments0_ null,
                // and extra readers are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // The first argument is evaluated once per call and passed straight to doit, with
                // no specialization state checked.
                Object argument0Value_ = this.arguments0_.execute(frame);
                Node inliningTarget__ = this;
                return doit(argument0Value_, inliningTarget__, INLINED_GET_MRO_NODE_, INLINED_NOT_INITIALIZED_);
            }

            @Override
            public NodeCost getCost() {
                // With one unguarded specialization, the cost never changes from MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
