/*
 * Builds the Truffle nodes behind the builtin attributes and methods of Python type objects, one
 * singleton factory per node plus two helper nodes, BindNew and CallNodeHelper, which are only
 * created as children of the call node. Each factory reports its node class and child signature
 * and creates a fresh specialized node, and getFactories returns 28 of them as one list. Each node
 * keeps a bitset, usually state_0_, marking which specializations are active. execute tests those
 * bits and their guards and calls the matching method of TypeBuiltins. On a miss it leaves
 * compiled code and calls executeAndSpecialize, which sets a bit, creates any cached children,
 * publishes them behind a store-store fence and runs the chosen method. Inlined helper nodes
 * borrow bit ranges of the host's state ints and named reference fields, so their offsets and
 * widths must not overlap.
 */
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
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.SplitArgsNode;
import com.oracle.graal.python.nodes.util.SplitArgsNodeGen;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.function.BuiltinMethodDescriptor;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.utilities.TruffleWeakReference;
import com.oracle.graal.python.builtins.objects.object.ObjectNodes;
import com.oracle.graal.python.builtins.objects.object.ObjectNodesFactory;
import com.oracle.graal.python.nodes.attributes.LookupAttributeInMRONode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.BaseNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.BasesNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.CheckCompatibleForAssigmentNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetBaseClassNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetBaseClassesNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetBestBaseClassNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetMroNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetNameNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsSameTypeNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.nodes.classes.AbstractObjectGetBasesNode;
import com.oracle.graal.python.nodes.classes.AbstractObjectIsSubclassNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.truffle.PythonTypes;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.BasicsizeNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.DictoffsetNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.ItemsizeNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.QualNameNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import static com.oracle.graal.python.nodes.PGuards.isDeleteMarker;
import static com.oracle.graal.python.nodes.PGuards.isNoValue;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.ToArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.ToArrayNodeGen;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.AnnotationsNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.DirNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.OrNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.TextSignatureNode;
import com.oracle.graal.python.builtins.objects.types.GenericTypeNodes.UnionTypeOrNode;
import com.oracle.graal.python.builtins.objects.types.GenericTypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.nodes.Node.Child;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    /**
     * Enum constants looked up once for the whole class. Marked compilation-final with one
     * dimension, so compiled code may treat the array reference and its elements as constants.
     * decodePythonBuiltinClassType indexes it with the ordinal that encodePythonBuiltinClassType
     * produced, so index and ordinal must agree.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1)
    private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = (PythonBuiltinClassType[]) DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    /**
     * Returns the 28 factories for the type builtins in a fixed order, one per public builtin
     * node; BasesNode comes before BaseNode here. BindNew and CallNodeHelper have no entry because
     * they are only created inside other nodes. Arrays.asList gives a fixed-size list, so callers
     * cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ReprNodeFactory.getInstance(), DocNodeFactory.getInstance(), MroAttrNodeFactory.getInstance(), MroNodeFactory.getInstance(), InitNodeFactory.getInstance(), CallNodeFactory.getInstance(), GetattributeNodeFactory.getInstance(), SetattrNodeFactory.getInstance(), PrepareNodeFactory.getInstance(), BasesNodeFactory.getInstance(), BaseNodeFactory.getInstance(),
                        DictNodeFactory.getInstance(), InstanceCheckNodeFactory.getInstance(), SubclassCheckNodeFactory.getInstance(), SubclassHookNodeFactory.getInstance(), SubclassesNodeFactory.getInstance(), NameNodeFactory.getInstance(), ModuleNodeFactory.getInstance(), QualNameNodeFactory.getInstance(), DictoffsetNodeFactory.getInstance(),
                        ItemsizeNodeFactory.getInstance(), BasicsizeNodeFactory.getInstance(), FlagsNodeFactory.getInstance(), AbstractMethodsNodeFactory.getInstance(), DirNodeFactory.getInstance(),
                        OrNodeFactory.getInstance(), AnnotationsNodeFactory.getInstance(), TextSignatureNodeFactory.getInstance());
    }

    /**
     * Turns a stored ordinal back into the enum constant; any negative value stands for no type
     * and gives null. Callers store values shifted upward so that an int field still at its
     * initial zero differs from every real entry. For example It0BuiltinTypeData stores ordinal+1
     * and passes stored-1 here, so an untouched field decodes -1 to null.
     */
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int state) {
        if (state >= 0) {
            return PYTHON_BUILTIN_CLASS_TYPE_VALUES[state];
        } else {
            return null;
        }
    }

    /**
     * Inverse of decodePythonBuiltinClassType: returns the ordinal, or -1 for null, so that a
     * missing type survives the round trip. It0BuiltinMultiData adds 2 before storing, which keeps
     * null as 1 and an ordinal of 3 as 5, never as the field's initial 0.
     */
    private static int encodePythonBuiltinClassType(PythonBuiltinClassType e) {
        if (e != null) {
            return e.ordinal();
        }
        return -1;
    }

    /**
     * Factory for TypeBuiltins.ReprNode. The node has no constructor arguments and a single Node
     * child slot for self.
     */
    @GeneratedBy(TypeBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<TypeBuiltins.ReprNode> {

        /**
         * Private so that REPR_NODE_FACTORY_INSTANCE stays the only instance and getInstance
         * always hands out the same object.
         */
        private ReprNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.ReprNode> getNodeClass() {
            return TypeBuiltins.ReprNode.class;
        }

        /**
         * Declares one child of type Node, matching the single self parameter that execute
         * receives.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * One constructor signature with no parameters, which is why createNode accepts only an
         * empty argument array.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Reflective creation entry point. Any argument at all is rejected with
         * IllegalArgumentException, since ReprNodeGen has nothing to configure.
         */
        @Override
        public TypeBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor, so only code in this package reaches the repr factory; most
         * factories further down are public.
         */
        static NodeFactory<TypeBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Created when the factory class is initialized; the JVM's class-initialization rules make
         * it visible to every thread before getInstance can return it.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        /**
         * Repr node with one specialization. Its four cached children are created together on the
         * first execution and never replaced afterwards.
         */
        @GeneratedBy(TypeBuiltins.ReprNode.class)
        static final class ReprNodeGen extends TypeBuiltins.ReprNode {

            /**
             * Updater over state_0_. Bit 0 marks the repr specialization active; bits 1 to 8 are
             * lent to the inlined CastToTruffleStringNode.
             */
            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * One static inlined cast node serves every ReprNodeGen. It keeps no fields of its own
             * and reads and writes state_0_ bits 1..8 and the three castToStringNode fields of the
             * node passed as inlining target. An offset of 0 would let its state overwrite the
             * active bit.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_ReprNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)}));

            /**
             * Specialization bitset. Because it is compilation-final, every write must come after
             * transferToInterpreterAndInvalidate, so compiled code that folded the old value is
             * discarded.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Fixed-attribute reader created for SpecialAttributeNames.T___MODULE__; null until
             * the first execution.
             */
            @Node.Child private GetAttributeNode.GetFixedAttributeNode readModuleNode_;
            /**
             * Fixed-attribute reader created for SpecialAttributeNames.T___QUALNAME__, filled in
             * the same slow-path step as the module reader.
             */
            @Node.Child private GetAttributeNode.GetFixedAttributeNode readQualNameNode_;
            /**
             * Storage slot owned by the inlined cast node. It is reached only through the
             * ReferenceField handle named in INLINED_CAST_TO_STRING_NODE_, so the field name must
             * match that string.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field3_;
            /**
             * TruffleString equality node passed to repr; created on first execution.
             */
            @Node.Child private TruffleString.EqualNode equalNode_;
            /**
             * String formatting node passed to repr as its last argument.
             */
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
                                    // The node itself is the inlining target, because the inlined
                                    // cast node keeps its state in this object's fields.
                                    Node inliningTarget__ = this;
                                    return repr(frame, self, inliningTarget__, readModuleNode__, readQualNameNode__, INLINED_CAST_TO_STRING_NODE_, equalNode__, simpleTruffleStringFormatNode__);
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code and invalidates it, because the slow path below rewrites
                // compilation-final fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, self);
            }

            /**
             * Creates and adopts each child through insert and rejects a null result. Each child
             * is stored after a store-store fence, so a concurrent reader never sees a child whose
             * own fields are still unset. The active bit is written only after all four children,
             * and the freshly created children are passed to repr directly.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frame, Object self) {
                int num = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                GetAttributeNode.GetFixedAttributeNode readModuleNode__ = (GetAttributeNode.GetFixedAttributeNode)this.insert((GetAttributeNode.GetFixedAttributeNode.create(SpecialAttributeNames.T___MODULE__)));
                // requireNonNull enforces the never-default rule: a null here would be
                // indistinguishable from the not-yet-created state that the fast path tests for.
                Objects.requireNonNull(readModuleNode__, "Specialization 'repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode)' cache 'readModuleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes that built the module reader before its publication in
                // readModuleNode_.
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
                // Bit 0 is set only after all four children are stored, so from the next call on
                // the fast path's checks all succeed.
                num = num | 0b1 /* add-active repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode) */;
                state_0_ = num;
                return repr(frame, self, inliningTarget__, readModuleNode__, readQualNameNode__, INLINED_CAST_TO_STRING_NODE_, equalNode__, simpleTruffleStringFormatNode__);
            }

            /**
             * UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards; with one specialization it
             * can never report POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int num = state_0_;
                if ((num & 0b1) == 0 /* is-not-active repr(VirtualFrame, Object, Node, GetFixedAttributeNode, GetFixedAttributeNode, CastToTruffleStringNode, EqualNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for TypeBuiltins.DocNode. The node takes self and a value: a no-value marker selects
     * getDoc, a delete marker the delete overload of doc, and any other value setDoc or doc
     * depending on the receiver.
     */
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
            // Two Node children: the receiver and the value.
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

        /**
         * Public accessor, unlike the repr factory's, so code outside this package can obtain the
         * doc factory.
         */
        public static NodeFactory<TypeBuiltins.DocNode> getInstance() {
            return DOC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.DocNode create() {
            return new DocNodeGen();
        }

        private static final DocNodeFactory DOC_NODE_FACTORY_INSTANCE = new DocNodeFactory();

        /**
         * Bits 0-3 select a getter by receiver kind, bits 4-5 a setter and bit 6 the delete case.
         * Several bits may be active at once; execute tries them in the same order as the slow
         * path.
         */
        @GeneratedBy(TypeBuiltins.DocNode.class)
        public static final class DocNodeGen extends TypeBuiltins.DocNode {

            /**
             * No inlined children borrow bits here, so the field is a plain compilation-final int
             * without an updater.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DocNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object self, Object value) {
                // Dispatches on the active bits and argument kinds; falls through to the slow path
                // when nothing matches.
                int num = state_0_;
                if (num != 0 /* is-any-active */) {
                    // Mask 0b1111 covers the four getter bits, so one test skips all of them when
                    // none is active or the value is not a PNone.
                    if ((num & 0b1111) != 0 && value instanceof PNone) {
                        PNone value_ = (PNone) value;
                        // Builtin enum-typed receivers read the documentation through the overload
                        // taking PythonBuiltinClassType.
                        if ((num & 0b0001) != 0 && self instanceof PythonBuiltinClassType) {
                            PythonBuiltinClassType self_ = (PythonBuiltinClassType) self;
                            if (PGuards.isNoValue(value_)) {
                                return getDoc(self_, value_);
                            }
                        }
                        // PythonBuiltinClass receivers are tested before PythonClass ones; the
                        // PythonClass branch also excludes builtin classes by guard, so the two
                        // getters never claim the same receiver.
                        if ((num & 0b0010) != 0 && self instanceof PythonBuiltinClass) {
                            PythonBuiltinClass self_1 = (PythonBuiltinClass) self;
                            if (PGuards.isNoValue(value_)) {
                                return getDoc(self_1, value_);
                            }
                        }
                        if ((num & 0b0100) != 0 && self instanceof PythonClass) {
                            PythonClass self_2 = (PythonClass) self;
                            // Only this getter receives the frame, because getDoc for user classes
                            // takes a VirtualFrame.
                            if (PGuards.isNoValue(value_) && !PGuards.isPythonBuiltinClass(self_2)) {
                                return getDoc(frame, self_2, value_);
                            }
                        }
                        // Native classes accept any PNone, not only the no-value marker, so this
                        // branch has no isNoValue guard.
                        if ((num & 0b1000) != 0 && self instanceof PythonNativeClass) {
                            PythonNativeClass self_3 = (PythonNativeClass) self;
                            return getDoc(self_3, value_);
                        }
                    }
                    // Setter group, mask 0b110000 for bits 4 and 5; reached for values that are
                    // neither the no-value marker nor a delete marker.
                    if ((num & 0b110000) != 0) {
                        if ((num & 0b010000) != 0 && self instanceof PythonClass) {
                            PythonClass self_ = (PythonClass) self;
                            // setDoc applies only to PythonClass receivers that are not builtin
                            // classes; builtin ones go to the next branch.
                            if ((!PGuards.isNoValue(value)) && !PGuards.isDeleteMarker(value) && !PGuards.isPythonBuiltinClass(self_)) {
                                return setDoc(self_, value);
                            }
                        }
                        // One specialization covers every builtin representation, recognized by
                        // isKindOfBuiltinClass; doc receives the raw value.
                        if ((num & 0b100000) != 0 && !PGuards.isNoValue(value) && !PGuards.isDeleteMarker(value) && PGuards.isKindOfBuiltinClass(self)) {
                            return doc(self, value);
                        }
                    }
                    // Delete branch: any DescriptorDeleteMarker value selects doc with the marker,
                    // whatever the receiver.
                    if ((num & 0b1000000) != 0 && value instanceof DescriptorDeleteMarker) {
                        DescriptorDeleteMarker value_1 = (DescriptorDeleteMarker) value;
                        return doc(self, value_1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, self, value);
            }

            /**
             * Tries the specializations in declaration order and activates the first whose guards
             * hold. Example: a PythonClass receiver with a string value fails the PNone branch,
             * passes the PythonClass setter guard and sets bit 4 (0b00010000).
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object self, Object value) {
                int num = state_0_;
                if (value instanceof PNone) {
                    PNone value_ = (PNone) value;
                    if (self instanceof PythonBuiltinClassType) {
                        PythonBuiltinClassType self_ = (PythonBuiltinClassType) self;
                        if (PGuards.isNoValue(value_)) {
                            num = num | 0b0001;
                            // State is updated before the call, so the bit stays set even if
                            // getDoc throws.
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
                if (self instanceof PythonClass) {
                    PythonClass self_ = (PythonClass) self;
                    if ((!PGuards.isNoValue(value)) && !PGuards.isDeleteMarker(value) && !PGuards.isPythonBuiltinClass(self_)) {
                        num = num | 0b00010000;
                        state_0_ = num;
                        return setDoc(self_, value);
                    }
                }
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
                // Reached when no guard matched, for example a no-value read on an object of none
                // of the four class kinds. The exception carries both arguments; the null array
                // entries stand for the two child slots.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, self, value);
            }

            /**
             * num & (num - 1) clears the lowest set bit, so it is zero exactly when one bit is
             * set: 0b0100 gives 0b0100 & 0b0011 = 0, MONOMORPHIC, while 0b0101 gives 0b0100,
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int num = state_0_;
                if (num == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((num & (num - 0b1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for TypeBuiltins.MroAttrNode, one of the factories whose node is built from
     * ReadArgumentNode children rather than receiving its arguments through execute.
     */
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
            // A single ReadArgumentNode child that yields self.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only constructor takes an array of ReadArgumentNode.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TypeBuiltins.MroAttrNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array; anything else
            // is an invalid signature.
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

        /**
         * Single unconditional specialization with no active bit, so execute never enters a slow
         * path of its own.
         */
        @GeneratedBy(TypeBuiltins.MroAttrNode.class)
        static final class MroAttrNodeGen extends TypeBuiltins.MroAttrNode {

            /**
             * Updater over state_0_, which is split into bits 0-7 for GetMroNode and bits 8-9 for
             * the condition profile.
             */
            private static final InlineSupport.StateField STATE_0_MroAttrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined MRO lookup sharing state_0_ bits 0..7 and the getMroNode__field1_ slot.
             */
            private static final TypeNodes.GetMroNode INLINED_GET_MRO_NODE_ = TypeNodesFactory.GetMroNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_MroAttrNode_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMroNode__field1_", Node.class)}));
            /**
             * Two-bit condition profile at state_0_ bits 8..9, one bit per observed outcome,
             * passed to doit as its notInitialized profile.
             */
            private static final InlinedConditionProfile INLINED_NOT_INITIALIZED_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{STATE_0_MroAttrNode_UPDATER.subUpdater(8, 2)}));

            /**
             * Reader evaluated first on every execution to obtain self.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getMroNode__field1_;

            private MroAttrNodeGen(ReadArgumentNode[] arguments) {
                // Takes the first reader, or null when the array is null or empty.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // The reader runs in the caller's frame before doit, so doit only ever sees the
                // already-read argument.
                Object argument0Value_ = this.arguments0_.execute(frame);
                Node inliningTarget__ = this;
                return doit(argument0Value_, inliningTarget__, INLINED_GET_MRO_NODE_, INLINED_NOT_INITIALIZED_);
            }

            /**
             * Always MONOMORPHIC, since there is no uninitialized state to report.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for TypeBuiltins.MroNode. Arguments that pass the type check go to a doit overload
     * with the cached type and MRO nodes; any other argument goes to the one-argument doit.
     */
    @GeneratedBy(TypeBuiltins.MroNode.class)
    public static final class MroNodeFactory implements NodeFactory<TypeBuiltins.MroNode> {

        /**
         * Eager singleton, declared before the constructor here but otherwise like the other
         * factories' instances.
         */
        private static final MroNodeFactory MRO_NODE_FACTORY_INSTANCE = new MroNodeFactory();

        private MroNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.MroNode> getNodeClass() {
            return TypeBuiltins.MroNode.class;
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
        public TypeBuiltins.MroNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.MroNode> getInstance() {
            return MRO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.MroNode create() {
            return new MroNodeGen();
        }

        /**
         * state_0_ bit 0 marks the type specialization and bit 2 the generic one, while bit 1
         * records that the type guard has been evaluated once. Bits 3..10 belong to the inlined
         * GetMroNode, and the inlined IsTypeNode keeps its 5 bits in state_1_.
         */
        @GeneratedBy(TypeBuiltins.MroNode.class)
        public static final class MroNodeGen extends TypeBuiltins.MroNode {

            /**
             * Separate updater for state_1_, needed because state_0_ has no 5 free bits left below
             * GetMroNode's range.
             */
            private static final InlineSupport.StateField STATE_1_MroNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_0_MroNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * IsTypeNode in state_1_ bits 0..4 with its own reference slot.
             */
            private static final TypeNodes.IsTypeNode INLINED_IT_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_1_MroNode_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_isTypeNode__field1_", Node.class)));
            /**
             * GetMroNode in state_0_ bits 3..10, placed above the three specialization bits.
             */
            private static final TypeNodes.GetMroNode INLINED_IT_GET_MRO_NODE_ = TypeNodesFactory.GetMroNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroNode.class, STATE_0_MroNode_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getMroNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_isTypeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getMroNode__field1_;

            private MroNodeGen() {
            }

            /**
             * Lets the generic doit run only when it cannot take a type. If the type
             * specialization is inactive, the guard must already have been evaluated (bit 1) and
             * must reject the argument. Before bit 1 is set it refuses, so the first call always
             * goes through executeAndSpecialize, where the inlined IsTypeNode initializes its
             * state.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                Node inliningTarget__ = this;
                TypeNodes.IsTypeNode isTypeNode__ = INLINED_IT_IS_TYPE_NODE_;
                if ((state_0 & 0b1) == 0 /* is-inactive it(Object, Node, IsTypeNode, GetMroNode) */ && ((state_0 & 0b10) == 0 /* guard of it(Object, Node, IsTypeNode, GetMroNode) not yet evaluated */ || (inliningTarget__ == null || isTypeNode__ == null || isTypeNode__.execute(inliningTarget__, arg0Value)))) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // 0b101 tests both specialization bits and ignores the guard-evaluated bit 1.
                if ((state_0 & 0b101) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active it(Object, Node, IsTypeNode, GetMroNode) */ && (((state_0 & 0b1) != 0 /* is-active it(Object, Node, IsTypeNode, GetMroNode) */ && INLINED_IT_IS_TYPE_NODE_.execute(this, arg0Value)))) {
                        {
                            Node inliningTarget__ = this;
                            return doit(arg0Value, inliningTarget__, INLINED_IT_IS_TYPE_NODE_, INLINED_IT_GET_MRO_NODE_);
                        }
                    }
                    // With the type specialization active, control reaches here only after its
                    // guard failed above, and fallbackGuard then returns true without re-running
                    // IsTypeNode.
                    if ((state_0 & 0b100) != 0 /* is-active it(Object) */ && fallbackGuard_(state_0, arg0Value)) {
                        return doit(arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Re-runs the type guard; if it holds, the type specialization is reused when already
             * active or activated otherwise. A non-type argument sets bits 1 and 2 and uses the
             * generic doit. Example: a first call with an int leaves state 0b110; a first call
             * with a type leaves 0b011.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // True once the type specialization is known to apply, either because it was
                // already active or because it was just activated.
                boolean It_duplicateFound_ = false;
                if ((state_0 & 0b1) != 0 /* is-active it(Object, Node, IsTypeNode, GetMroNode) */) {
                    inliningTarget__ = this;
                    if (INLINED_IT_IS_TYPE_NODE_.execute(inliningTarget__, arg0Value)) {
                        It_duplicateFound_ = true;
                    }
                }
                if (!It_duplicateFound_) {
                    inliningTarget__ = this;
                    if ((state_0 & 0b10) == 0 /* guard of it(Object, Node, IsTypeNode, GetMroNode) not yet evaluated */) {
                        // Marks the guard as evaluated; the mark reaches state_0_ only through one
                        // of the two stores below.
                        state_0 = state_0 | 0b10 /* guard of it(Object, Node, IsTypeNode, GetMroNode) evaluated */;
                    }
                    if (INLINED_IT_IS_TYPE_NODE_.execute(inliningTarget__, arg0Value)) {
                        if ((state_0 & 0b1) == 0 /* is-not-active it(Object, Node, IsTypeNode, GetMroNode) */) {
                            state_0 = state_0 | 0b1 /* add-active it(Object, Node, IsTypeNode, GetMroNode) */;
                            state_0_ = state_0;
                            It_duplicateFound_ = true;
                        }
                    }
                }
                if (It_duplicateFound_) {
                    return doit(arg0Value, inliningTarget__, INLINED_IT_IS_TYPE_NODE_, INLINED_IT_GET_MRO_NODE_);
                }
                // The generic variant needs no cached child, so activation is just the bit; bit 1
                // is stored along with it.
                state_0 = state_0 | 0b100 /* add-active it(Object) */;
                state_0_ = state_0;
                return doit(arg0Value);
            }

            /**
             * Counts only bits 0 and 2; with both set the node reports POLYMORPHIC, and bit 1
             * never affects the result.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b101) == 0 /* is-inactive */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += Integer.bitCount((state_0 & 0b101));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for TypeBuiltins.InitNode; the node passes self, positional arguments and keywords
     * straight to init.
     */
    @GeneratedBy(TypeBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<TypeBuiltins.InitNode> {

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.InitNode> getNodeClass() {
            return TypeBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three children: self, the positional argument array and the keyword array.
            return Arrays.asList(Node.class,
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TypeBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        /**
         * No specialization state: init is called without guards or cached nodes, so execute is a
         * direct call and getCost is always MONOMORPHIC.
         */
        @GeneratedBy(TypeBuiltins.InitNode.class)
        public static final class InitNodeGen extends TypeBuiltins.InitNode {

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                // The frame is not passed on; init receives only the three arguments.
                return init(arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for TypeBuiltins.CallNode, whose node takes a first argument, a positional array and
     * a keyword array.
     */
    @GeneratedBy(TypeBuiltins.CallNode.class)
    public static final class CallNodeFactory implements NodeFactory<TypeBuiltins.CallNode> {

        private static final CallNodeFactory CALL_NODE_FACTORY_INSTANCE = new CallNodeFactory();

        private CallNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.CallNode> getNodeClass() {
            return TypeBuiltins.CallNode.class;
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
                    Arrays.asList());
        }

        @Override
        public TypeBuiltins.CallNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.CallNode> getInstance() {
            return CALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.CallNode create() {
            return new CallNodeGen();
        }

        /**
         * Bit 0 of state_0_ is selfInArgs, used when the first argument is the no-value marker so
         * the receiver must be split out of the positional array. Bit 1 is selfSeparate for every
         * other call. Each has its own inlined IsSameTypeNode and GetClassNode: selfInArgs keeps
         * them in state_0_, selfSeparate in state_1_.
         */
        @GeneratedBy(TypeBuiltins.CallNode.class)
        public static final class CallNodeGen extends TypeBuiltins.CallNode {

            private static final InlineSupport.StateField STATE_0_CallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_CallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * SplitArgsNode takes state_0_ bits 2..4 and an Object-typed reference slot.
             */
            private static final SplitArgsNode INLINED_SELF_IN_ARGS_SPLIT_ARGS_NODE_ = SplitArgsNodeGen.inline(InlineSupport.InlineTarget.create(SplitArgsNode.class, STATE_0_CallNode_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfInArgs_splitArgsNode__field1_", Object.class)));
            /**
             * IsSameTypeNode for selfInArgs, state_0_ bits 5..10.
             */
            private static final TypeNodes.IsSameTypeNode INLINED_SELF_IN_ARGS_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_CallNode_UPDATER.subUpdater(5, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfInArgs_isSameTypeNode__field1_", Node.class)));
            /**
             * GetClassNode for selfInArgs, state_0_ bits 11..27, so state_0_ uses 28 of its 32
             * bits.
             */
            private static final GetClassNode INLINED_SELF_IN_ARGS_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_CallNode_UPDATER.subUpdater(11, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfInArgs_getClassNode__field1_", Node.class)));
            /**
             * IsSameTypeNode for selfSeparate, state_1_ bits 0..5.
             */
            private static final TypeNodes.IsSameTypeNode INLINED_FALLBACK_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_1_CallNode_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fallback_isSameTypeNode__field1_", Node.class)));
            /**
             * GetClassNode for selfSeparate, state_1_ bits 6..22.
             */
            private static final GetClassNode INLINED_FALLBACK_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_1_CallNode_UPDATER.subUpdater(6, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fallback_getClassNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * CallNodeHelper created when selfInArgs is first activated; it holds the per-class
             * call caches of CallNodeHelperNodeGen.
             */
            @Node.Child private TypeBuiltins.CallNodeHelper selfInArgs_callNodeHelper_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object selfInArgs_splitArgsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfInArgs_isSameTypeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfInArgs_getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_isSameTypeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getClassNode__field1_;

            private CallNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active selfInArgs(VirtualFrame, Object, Object[], PKeyword[], Node, CallNodeHelper, SplitArgsNode, IsSameTypeNode, GetClassNode) */) {
                        TypeBuiltins.CallNodeHelper callNodeHelper__ = this.selfInArgs_callNodeHelper_;
                        if (callNodeHelper__ != null) {
                            // The no-value test is repeated each call, since one node can see both
                            // call shapes.
                            if (PGuards.isNoValue(arg0Value)) {
                                Node inliningTarget__ = this;
                                return selfInArgs(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, callNodeHelper__, INLINED_SELF_IN_ARGS_SPLIT_ARGS_NODE_, INLINED_SELF_IN_ARGS_IS_SAME_TYPE_NODE_, INLINED_SELF_IN_ARGS_GET_CLASS_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active selfSeparate(VirtualFrame, Object, Object[], PKeyword[], Node, IsSameTypeNode, GetClassNode) */) {
                        if (fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                            {
                                Node inliningTarget__ = this;
                                return selfSeparate(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_FALLBACK_IS_SAME_TYPE_NODE_, INLINED_FALLBACK_GET_CLASS_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * No-value first argument: creates the CallNodeHelper, publishes it after the fence
             * and sets bit 0. Any other first argument sets bit 1; selfSeparate needs no cached
             * child, so nothing is inserted for it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (PGuards.isNoValue(arg0Value)) {
                    inliningTarget__ = this;
                    TypeBuiltins.CallNodeHelper callNodeHelper__ = this.insert((CallNodeHelperNodeGen.create()));
                    Objects.requireNonNull(callNodeHelper__, "Specialization 'selfInArgs(VirtualFrame, Object, Object[], PKeyword[], Node, CallNodeHelper, SplitArgsNode, IsSameTypeNode, GetClassNode)' cache 'callNodeHelper' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.selfInArgs_callNodeHelper_ = callNodeHelper__;
                    state_0 = state_0 | 0b1 /* add-active selfInArgs(VirtualFrame, Object, Object[], PKeyword[], Node, CallNodeHelper, SplitArgsNode, IsSameTypeNode, GetClassNode) */;
                    state_0_ = state_0;
                    return selfInArgs(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, callNodeHelper__, INLINED_SELF_IN_ARGS_SPLIT_ARGS_NODE_, INLINED_SELF_IN_ARGS_IS_SAME_TYPE_NODE_, INLINED_SELF_IN_ARGS_GET_CLASS_NODE_);
                }
                Node inliningTarget__1 = null;
                {
                    inliningTarget__1 = this;
                    state_0 = state_0 | 0b10 /* add-active selfSeparate(VirtualFrame, Object, Object[], PKeyword[], Node, IsSameTypeNode, GetClassNode) */;
                    state_0_ = state_0;
                    return selfSeparate(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_FALLBACK_IS_SAME_TYPE_NODE_, INLINED_FALLBACK_GET_CLASS_NODE_);
                }
            }

            /**
             * Returns false only for a no-value first argument while selfInArgs is inactive, which
             * forces that call into executeAndSpecialize. Once selfInArgs is active such calls are
             * taken earlier in execute and never reach this guard's false branch.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                if ((state_0 & 0b1) == 0 /* is-inactive selfInArgs(VirtualFrame, Object, Object[], PKeyword[], Node, CallNodeHelper, SplitArgsNode, IsSameTypeNode, GetClassNode) */ && (PGuards.isNoValue(arg0Value))) {
                    return false;
                }
                return true;
            }

            /**
             * Both bits set means the node has seen both call shapes and is POLYMORPHIC.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-inactive */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += Integer.bitCount((state_0 & 0b11));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Inlinable form of BindNew. The returned object has no state of its own; it uses 4 state bits
     * and one reference slot of the host it is inlined into, here CallNodeHelperNodeGen's state_1_
     * and bindNew_field1_.
     */
    @GeneratedBy(TypeBuiltins.BindNew.class)
    public static final class BindNewNodeGen {

        /**
         * Updater over FallbackData's own state int, used by the GetClassNode that lives inside
         * FallbackData rather than in the host.
         */
        private static final InlineSupport.StateField FALLBACK__BIND_NEW_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");

        /**
         * RequiredFields declares what a host must supply: a 4-bit state field and one Node
         * reference, which receives the FallbackData.
         */
        @NeverDefault
        public static TypeBuiltins.BindNew inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(TypeBuiltins.BindNew.class)
        @DenyReplace
        private static final class Inlined extends TypeBuiltins.BindNew {

            /**
             * Handle to the host's 4 bits: bit 0 doBuiltinMethod, bit 1 doBuiltinDescriptor, bit 2
             * doFunction, bit 3 doBind.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Handle to the host slot holding FallbackData, which exists only after doBind
             * activates.
             */
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;

            /**
             * GetClassNode whose state lives in FallbackData, so it only works with a FallbackData
             * as inlining target.
             */
            private final GetClassNode fallback_getClassNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                // Assertion that the target declared for this inline really is a BindNew slot.
                assert target.getTargetClass().isAssignableFrom(TypeBuiltins.BindNew.class);
                state_0_ = target.getState(0, 4);
                fallback_cache = target.getReference(1, FallbackData.class);
                // Built once per Inlined instance; offsets 0..16 give the inner GetClassNode 17
                // bits of fallback_state_0_.
                fallback_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{FALLBACK__BIND_NEW_FALLBACK_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getClassNode__field1_", Node.class)}));
            }

            /**
             * doBind may take a callable only if it is not one of the three dedicated kinds whose
             * specialization is still inactive; such a callable must reach executeAndSpecialize to
             * activate its own branch. Example: a PFunction with bit 2 clear makes this return
             * false.
             */
            private boolean fallbackGuard_(int state, Node inliningTarget, Object callable, Object extra) {
                if ((state & 0b1) == 0 /* is-not doBuiltinMethod(PBuiltinMethod, Object) */ && callable instanceof PBuiltinMethod) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doBuiltinDescriptor(BuiltinMethodDescriptor, Object) */ && callable instanceof BuiltinMethodDescriptor) {
                    return false;
                }
                if ((state & 0b100) == 0 /* is-not doFunction(PFunction, Object) */ && callable instanceof PFunction) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frame, Node inliningTarget, Object callable, Object extra) {
                // State is read from the host passed in, not from this shared object.
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBuiltinMethod(PBuiltinMethod, Object) */ && callable instanceof PBuiltinMethod) {
                        PBuiltinMethod s0_ = (PBuiltinMethod) callable;
                        return doBuiltinMethod(s0_, extra);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doBuiltinDescriptor(BuiltinMethodDescriptor, Object) */ && callable instanceof BuiltinMethodDescriptor) {
                        BuiltinMethodDescriptor s1_ = (BuiltinMethodDescriptor) callable;
                        return doBuiltinDescriptor(s1_, extra);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doFunction(PFunction, Object) */ && callable instanceof PFunction) {
                        PFunction s2_ = (PFunction) callable;
                        return doFunction(s2_, extra);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doBind(VirtualFrame, Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode) */) {
                        FallbackData s3_ = (FallbackData) fallback_cache.get(inliningTarget);
                        // A null FallbackData means its publication is not yet visible to this
                        // thread, so the slow path runs.
                        if (s3_ != null && fallbackGuard_(state_0, inliningTarget, callable, extra)) {
                            return doBind(frame, s3_, callable, extra, fallback_getClassNode_, s3_.lookupGet_, s3_.callGet_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, inliningTarget, callable, extra);
            }

            /**
             * Chooses by the callable's class in a fixed order, so the first matching kind wins.
             * Anything else gets a FallbackData holding an MRO lookup for SpecialMethodSlot.Get
             * and a ternary call node, and then bit 3.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Node inliningTarget, Object callable, Object extra) {
                int state_0 = state_0_.get(inliningTarget);
                if (callable instanceof PBuiltinMethod) {
                    PBuiltinMethod s0_ = (PBuiltinMethod) callable;
                    state_0 = state_0 | 0b1 /* add-active doBuiltinMethod(PBuiltinMethod, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return doBuiltinMethod(s0_, extra);
                } else if (callable instanceof BuiltinMethodDescriptor) {
                    BuiltinMethodDescriptor s1_ = (BuiltinMethodDescriptor) callable;
                    state_0 = state_0 | 0b10 /* add-active doBuiltinDescriptor(BuiltinMethodDescriptor, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return doBuiltinDescriptor(s1_, extra);
                } else if (callable instanceof PFunction) {
                    PFunction s2_ = (PFunction) callable;
                    state_0 = state_0 | 0b100 /* add-active doFunction(PFunction, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return doFunction(s2_, extra);
                } else {
                    // FallbackData is inserted under the host, since this shared Inlined object is
                    // not part of the tree and cannot adopt children.
                    FallbackData s3_ = (FallbackData) inliningTarget.insert(new FallbackData());
                    LookupCallableSlotInMRONode lookupGet__ = (LookupCallableSlotInMRONode) s3_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Get));
                    Objects.requireNonNull(lookupGet__, "Specialization 'doBind(VirtualFrame, Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode)' cache 'lookupGet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.lookupGet_ = lookupGet__;
                    CallTernaryMethodNode callGet__ = (CallTernaryMethodNode) s3_.insert(CallTernaryMethodNode.create());
                    Objects.requireNonNull(callGet__, "Specialization 'doBind(VirtualFrame, Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode)' cache 'callGet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.callGet_ = callGet__;
                    // Both children are stored before the fence and before fallback_cache, so a
                    // reader that sees the FallbackData also sees its lookupGet_ and callGet_.
                    VarHandle.storeStoreFence();
                    fallback_cache.set(inliningTarget, s3_);
                    state_0 = state_0 | 0b1000 /* add-active doBind(VirtualFrame, Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return doBind(frame, s3_, callable, extra, fallback_getClassNode_, lookupGet__, callGet__);
                }
            }

            /**
             * False because one Inlined object serves every host; it must never be inserted into a
             * tree as a child.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Per-host data node for doBind: its own state int for the inner GetClassNode plus two
         * cached children.
         */
        @GeneratedBy(TypeBuiltins.BindNew.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            FallbackData() {
            }

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getClassNode__field1_;
            @Node.Child LookupCallableSlotInMRONode lookupGet_;
            @Node.Child CallTernaryMethodNode callGet_;

            /**
             * NONE because the holder is never executed; it only stores state and children.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the field handles above obtain private access to this class's fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

    }

    /**
     * Calls a class through caches keyed by the class argument: identity caches for builtin
     * classes, user classes and native objects, caches keyed by builtin type, and indirect
     * variants that take any receiver of a kind once no cache entry fits. Every variant receives
     * the same inlined GetClassNode, three condition profiles and BindNew helper.
     */
    @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
    protected static final class CallNodeHelperNodeGen extends TypeBuiltins.CallNodeHelper {

        /**
         * List entry caching one PythonBuiltinClass by identity; new entries are pushed at the
         * head.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinSingleData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Link to the older entry, null at the end of the list.
             */
            @Node.Child It0BuiltinSingleData next_;
            /**
             * The cached class, compared with == against the argument.
             */
            @CompilerDirectives.CompilationFinal PythonBuiltinClass cachedSelf_;

            It0BuiltinSingleData(It0BuiltinSingleData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Entry for a user class held through a weak reference, so the cache does not keep the
         * class alive.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0UserData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It0UserData next_;
            /**
             * A cleared reference makes the entry never match again, though it still counts toward
             * the depth limit.
             */
            @CompilerDirectives.CompilationFinal TruffleWeakReference<Object> weakCachedSelfGen__;

            It0UserData(It0UserData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Entry keyed by the receiver's PythonBuiltinClassType rather than by identity, so it
         * matches any PythonBuiltinClass object of that type.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinMultiData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It0BuiltinMultiData next_;
            /**
             * Holds encodePythonBuiltinClassType(type)+2; 0 means not yet set.
             */
            @CompilerDirectives.CompilationFinal private int it0BuiltinMulti_state_0_;

            It0BuiltinMultiData(It0BuiltinMultiData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Entry for an enum receiver, one per PythonBuiltinClassType value.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinTypeData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It0BuiltinTypeData next_;
            /**
             * Holds ordinal+1 and is decoded with -1, so ordinal 0 is stored as 1.
             */
            @CompilerDirectives.CompilationFinal private int it0BuiltinType_state_0_;

            It0BuiltinTypeData(It0BuiltinTypeData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Identity entry for a native object receiver.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It1Data next_;
            @CompilerDirectives.CompilationFinal PythonNativeObject cachedSelf_;

            It1Data(It1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Updater over state_0_: bits 0..8 are the nine specializations, bits 9..31 belong to the
         * inlined GetClassNode and three condition profiles.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Updater over state_1_, whose bits 0..3 belong to BindNew.
         */
        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        /**
         * Atomic handle for the head of the It0BuiltinSingle list, used for volatile reads and
         * compareAndSet during specialization.
         */
        static final InlineSupport.ReferenceField<It0BuiltinSingleData> IT0_BUILTIN_SINGLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0BuiltinSingle_cache", It0BuiltinSingleData.class);

        static final InlineSupport.ReferenceField<It0UserData> IT0_USER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0User_cache", It0UserData.class);

        static final InlineSupport.ReferenceField<It0BuiltinMultiData> IT0_BUILTIN_MULTI_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0BuiltinMulti_cache",
                It0BuiltinMultiData.class);

        static final InlineSupport.ReferenceField<It0BuiltinTypeData> IT0_BUILTIN_TYPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0BuiltinType_cache", It0BuiltinTypeData.class);

        /**
         * Like the handles above, it serves the remaining lists: user classes, type-keyed builtin
         * classes, builtin enum types and native objects.
         */
        static final InlineSupport.ReferenceField<It1Data> IT1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_cache", It1Data.class);

        /**
         * GetClassNode for instances, state_0_ bits 9..25 (17 bits).
         */
        private static final GetClassNode INLINED_GET_INSTANCE_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(9, 17),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInstanceClassNode_field1_", Node.class)}));

        /**
         * Two-bit profile named hasNew at state_0_ bits 26..27.
         */
        private static final InlinedConditionProfile INLINED_HAS_NEW = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(26, 2)}));

        /**
         * Two-bit profile named hasInit at bits 28..29.
         */
        private static final InlinedConditionProfile INLINED_HAS_INIT = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(28, 2)}));

        /**
         * Profile named gotInitResult at bits 30..31, the last of state_0_, which is why BindNew's
         * bits go into state_1_.
         */
        private static final InlinedConditionProfile INLINED_GOT_INIT_RESULT = InlinedConditionProfile.inline(
                InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(30, 2)}));

        /**
         * BindNew inlined with 4 bits of state_1_ and the bindNew_field1_ slot that later holds
         * its FallbackData.
         */
        private static final TypeBuiltins.BindNew INLINED_BIND_NEW = BindNewNodeGen.inline(InlineSupport.InlineTarget.create(TypeBuiltins.BindNew.class, new InlineSupport.InlinableField[]{STATE_1_UPDATER.subUpdater(0, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bindNew_field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInstanceClassNode_field1_;

        /**
         * Slot that BindNew fills with its FallbackData; declared as Node to match the
         * RequiredField type.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node bindNew_field1_;

        /**
         * List heads; each is replaced atomically through its ReferenceField handle.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private It0BuiltinSingleData it0BuiltinSingle_cache;

        @Node.Child @InlineSupport.UnsafeAccessedField private It0UserData it0User_cache;

        @Node.Child @InlineSupport.UnsafeAccessedField private It0BuiltinMultiData it0BuiltinMulti_cache;

        @Node.Child @InlineSupport.UnsafeAccessedField private It0BuiltinTypeData it0BuiltinType_cache;

        @Node.Child @InlineSupport.UnsafeAccessedField private It1Data it1_cache;

        private CallNodeHelperNodeGen() {
        }

        /**
         * Walks the active caches in priority order and calls the first match with the cached
         * value. ExplodeLoop unrolls each list walk in compiled code, which is bounded because
         * every list is capped at the inline cache depth. Bit order: 0 It0BuiltinSingle, 1
         * ItIndirect0Builtin, 2 It0User, 3 ItIndirect0User, 4 It0BuiltinMulti, 5 It0BuiltinType, 6
         * ItIndirect0BuiltinType, 7 It1, 8 ItIndirect1.
         */
        @Override
        @ExplodeLoop
        Object execute(VirtualFrame frame, Object klass, Object[] args, PKeyword[] kwds) {
            Node inliningTarget;
            int state_0 = state_0_;
            // 0b111111111 covers the nine specialization bits; the higher bits hold inlined helper
            // state and must not make the node look active.
            if ((state_0 & 0b111111111) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active It0BuiltinSingle(PythonBuiltinClass, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClass) {
                    PythonBuiltinClass s0_ = (PythonBuiltinClass) klass;
                    // Identity caches are created only in a single context; the assertion checks
                    // that this answer has not changed since.
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    for (It0BuiltinSingleData s0_cache = this.it0BuiltinSingle_cache; s0_cache != null; s0_cache = s0_cache.next_) {
                        if (s0_ == s0_cache.cachedSelf_) {
                            inliningTarget = this;
                            // The cached class is passed instead of the argument, so compiled code
                            // can treat it as a constant.
                            return doIt0BuiltinSingle(frame, s0_, args, kwds, inliningTarget, s0_cache.cachedSelf_,
                                    INLINED_GET_INSTANCE_CLASS_NODE,
                                    INLINED_HAS_NEW,
                                    INLINED_HAS_INIT,
                                    INLINED_GOT_INIT_RESULT,
                                    INLINED_BIND_NEW);
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active It0User(Object, Object[], PKeyword[]) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    for (It0UserData s1_cache = this.it0User_cache; s1_cache != null; s1_cache = s1_cache.next_) {
                        // Reads the weak reference once per entry; a collected class yields null
                        // and the entry is skipped.
                        Object cachedSelf__ = s1_cache.weakCachedSelfGen__.get();
                        if (cachedSelf__ != null) {
                            // The class guards are tested on the cached object as part of the
                            // match, together with identity.
                            if (klass == cachedSelf__ && PGuards.isPythonClass(cachedSelf__) && !PGuards.isPythonBuiltinClass(cachedSelf__)) {
                                inliningTarget = this;
                                return doIt0User(frame, klass, args, kwds, inliningTarget, cachedSelf__,
                                        INLINED_GET_INSTANCE_CLASS_NODE,
                                        INLINED_HAS_NEW,
                                        INLINED_HAS_INIT,
                                        INLINED_GOT_INIT_RESULT,
                                        INLINED_BIND_NEW);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active It0BuiltinMulti(PythonBuiltinClass, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClass) {
                    PythonBuiltinClass s2_ = (PythonBuiltinClass) klass;
                    for (It0BuiltinMultiData s2_cache = this.it0BuiltinMulti_cache; s2_cache != null; s2_cache = s2_cache.next_) {
                        // Example: an entry storing 7 decodes to ordinal 5, and the argument
                        // matches if its getType() is the constant with that ordinal.
                        if (s2_.getType() == TypeBuiltinsFactory.decodePythonBuiltinClassType((s2_cache.it0BuiltinMulti_state_0_ >>> 0) - 2)) {
                            inliningTarget = this;
                            return doIt0BuiltinMulti(frame, s2_, args, kwds, inliningTarget, TypeBuiltinsFactory.decodePythonBuiltinClassType((s2_cache.it0BuiltinMulti_state_0_ >>> 0) - 2),
                                    INLINED_GET_INSTANCE_CLASS_NODE,
                                    INLINED_HAS_NEW,
                                    INLINED_HAS_INIT,
                                    INLINED_GOT_INIT_RESULT,
                                    INLINED_BIND_NEW);
                        }
                    }
                }
                if ((state_0 & 0b100000) != 0 /* is-active It0BuiltinType(PythonBuiltinClassType, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType s3_ = (PythonBuiltinClassType) klass;
                    for (It0BuiltinTypeData s3_cache = this.it0BuiltinType_cache; s3_cache != null; s3_cache = s3_cache.next_) {
                        // Stored value minus 1 gives the ordinal: a stored 1 decodes to ordinal 0.
                        if (s3_ == TypeBuiltinsFactory.decodePythonBuiltinClassType((s3_cache.it0BuiltinType_state_0_ >>> 0) - 1)) {
                            inliningTarget = this;
                            return doIt0BuiltinType(frame, s3_, args, kwds, inliningTarget, TypeBuiltinsFactory.decodePythonBuiltinClassType((s3_cache.it0BuiltinType_state_0_ >>> 0) - 1),
                                    INLINED_GET_INSTANCE_CLASS_NODE,
                                    INLINED_HAS_NEW,
                                    INLINED_HAS_INIT,
                                    INLINED_GOT_INIT_RESULT,
                                    INLINED_BIND_NEW);
                        }
                    }
                }
                // Indirect builtin variant: any PythonBuiltinClass matches without a cache lookup.
                // It is active only after the identity and type-keyed caches for builtin classes
                // were dropped.
                if ((state_0 & 0b10) != 0 /* is-active ItIndirect0Builtin(PythonBuiltinClass, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClass) {
                    PythonBuiltinClass s4_ = (PythonBuiltinClass) klass;
                    inliningTarget = this;
                    return doItIndirect0Builtin(frame, s4_, args, kwds, inliningTarget,
                            INLINED_GET_INSTANCE_CLASS_NODE,
                            INLINED_HAS_NEW,
                            INLINED_HAS_INIT,
                            INLINED_GOT_INIT_RESULT,
                            INLINED_BIND_NEW);
                }
                // Indirect enum variant, active once the It0BuiltinType list has been dropped.
                if ((state_0 & 0b1000000) != 0 /* is-active ItIndirect0BuiltinType(PythonBuiltinClassType, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType s5_ = (PythonBuiltinClassType) klass;
                    inliningTarget = this;
                    return doItIndirect0BuiltinType(frame, s5_, args, kwds, inliningTarget,
                            INLINED_GET_INSTANCE_CLASS_NODE,
                            INLINED_HAS_NEW,
                            INLINED_HAS_INIT,
                            INLINED_GOT_INIT_RESULT,
                            INLINED_BIND_NEW);
                }
                // Indirect user variant: any PythonAbstractClass that is not a builtin class.
                if ((state_0 & 0b1000) != 0 /* is-active ItIndirect0User(PythonAbstractClass, Object[], PKeyword[]) */ && klass instanceof PythonAbstractClass) {
                    PythonAbstractClass s6_ = (PythonAbstractClass) klass;
                    if (!PGuards.isPythonBuiltinClass(s6_)) {
                        inliningTarget = this;
                        return doItIndirect0User(frame, s6_, args, kwds, inliningTarget,
                                INLINED_GET_INSTANCE_CLASS_NODE,
                                INLINED_HAS_NEW,
                                INLINED_HAS_INIT,
                                INLINED_GOT_INIT_RESULT,
                                INLINED_BIND_NEW);
                    }
                }
                // 0b110000000 groups bits 7 and 8, so non-native receivers skip both checks with
                // one test.
                if ((state_0 & 0b110000000) != 0 /* is-active */) {
                    if ((state_0 & 0b10000000) != 0 /* is-active It1(PythonNativeObject, Object[], PKeyword[]) */ && klass instanceof PythonNativeObject) {
                        PythonNativeObject s7_ = (PythonNativeObject) klass;
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        for (It1Data s7_cache = this.it1_cache; s7_cache != null; s7_cache = s7_cache.next_) {
                            if (s7_ == s7_cache.cachedSelf_) {
                                inliningTarget = this;
                                return doIt1(frame, s7_, args, kwds, inliningTarget, s7_cache.cachedSelf_,
                                        INLINED_GET_INSTANCE_CLASS_NODE,
                                        INLINED_HAS_NEW,
                                        INLINED_HAS_INIT,
                                        INLINED_GOT_INIT_RESULT,
                                        INLINED_BIND_NEW);
                            }
                        }
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active ItIndirect1(PythonNativeObject, Object[], PKeyword[]) */ && klass instanceof PythonNativeObject) {
                        PythonNativeObject s8_ = (PythonNativeObject) klass;
                        inliningTarget = this;
                        return doItIndirect1(frame, s8_, args, kwds, inliningTarget,
                                INLINED_GET_INSTANCE_CLASS_NODE,
                                INLINED_HAS_NEW,
                                INLINED_HAS_INIT,
                                INLINED_GOT_INIT_RESULT,
                                INLINED_BIND_NEW);
                    }
                }
            }
            // No active branch matched, so leave compiled code before changing any state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, klass, args, kwds);
        }

        /**
         * Tries the cached specializations in order, each closed once its indirect replacement is
         * active. A full or disallowed cache passes control to the next one; builtin classes go
         * from the identity list to the type-keyed list. When nothing fits, the indirect variant
         * is activated, the list it replaces is dropped and its bit cleared.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value,
                        PKeyword[] arg2Value) {
            int state_0 = state_0_;
            // Keeps the nine specialization bits and the total entry count so the finally block
            // can tell whether this call made the node more polymorphic.
            int oldState_0 = state_0 & 0x000001ff;
            int oldCacheCount = countCaches();
            try {
                Node inliningTarget__ = null;
                // Closed once ItIndirect0Builtin, bit 1, is active.
                if ((state_0 & 0b10) == 0 && arg0Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg0Value_ = (PythonBuiltinClass) arg0Value;
                    // Identity caching of builtin classes is limited to a single context.
                    if (isSingleContext()) {
                        // Retry loop for the lock-free list update: read the head volatile, search
                        // it, then swap in a new head with compareAndSet. Losing the race restarts
                        // the search from the new head.
                        while (true) {
                            int count0_ = 0;
                            It0BuiltinSingleData s0_ = IT0_BUILTIN_SINGLE_CACHE_UPDATER.getVolatile(this);
                            It0BuiltinSingleData s0_original = s0_;
                            while (s0_ != null) {
                                if ((arg0Value_ == s0_.cachedSelf_)) {
                                    inliningTarget__ = this;
                                    break;
                                }
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            // Depth limit: if the limit were 3, a list of 3 non-matching entries
                            // gets no fourth and control moves on to the next specialization.
                            if (s0_ == null && count0_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                // The new entry links to the head that was read, so on success it
                                // becomes the new head.
                                s0_ = (It0BuiltinSingleData) insert(new It0BuiltinSingleData(s0_original));
                                inliningTarget__ = this;
                                s0_.cachedSelf_ = arg0Value_;
                                // Fails if another thread changed the head after it was read;
                                // continue re-reads it.
                                if (!IT0_BUILTIN_SINGLE_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                            }
                            // A found or newly added entry is used; null means the list was full
                            // and the search moves on.
                            if (s0_ != null) {
                                return doIt0BuiltinSingle(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, s0_.cachedSelf_, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                            }
                            break;
                        }
                    }
                }
                Object cachedSelf__ = null;
                Node inliningTarget__1 = null;
                // Closed once ItIndirect0User, bit 3, is active, and also limited to a single
                // context.
                if ((state_0 & 0b1000) == 0 && isSingleContext()) {
                    while (true) {
                        int count1_ = 0;
                        It0UserData s1_ = IT0_USER_CACHE_UPDATER.getVolatile(this);
                        It0UserData s1_original = s1_;
                        while (s1_ != null) {
                            // Cleared references are passed over but still counted toward the
                            // depth limit.
                            cachedSelf__ = s1_.weakCachedSelfGen__.get();
                            if (cachedSelf__ != null && (arg0Value == cachedSelf__) && com.oracle.graal.python.nodes.PGuards.isPythonClass(cachedSelf__) && !com.oracle.graal.python.nodes.PGuards.isPythonBuiltinClass(cachedSelf__)) {
                                inliningTarget__1 = this;
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            // The weak reference wraps the argument, which this frame still holds
                            // strongly, so get() returns it here; the class guards are then tested
                            // on it.
                            TruffleWeakReference<Object> weakCachedSelfGen___ = new TruffleWeakReference<>(arg0Value);
                            cachedSelf__ = weakCachedSelfGen___.get();
                            if (cachedSelf__ != null && (arg0Value == cachedSelf__) && com.oracle.graal.python.nodes.PGuards.isPythonClass(cachedSelf__) && !com.oracle.graal.python.nodes.PGuards.isPythonBuiltinClass(cachedSelf__) && count1_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                s1_ = (It0UserData) insert(new It0UserData(s1_original));
                                s1_.weakCachedSelfGen__ = weakCachedSelfGen___;
                                inliningTarget__1 = this;
                                if (!IT0_USER_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100;
                                state_0_ = state_0;
                            }
                        }
                        if (s1_ != null) {
                            return doIt0User(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, cachedSelf__, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                        }
                        break;
                    }
                }
                Node inliningTarget__2 = null;
                // The type-keyed cache for builtin classes runs in any context, after the identity
                // cache, and is also closed once bit 1 is active.
                if ((state_0 & 0b10) == 0 && arg0Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg0Value_1 = (PythonBuiltinClass) arg0Value;
                    while (true) {
                        int count2_ = 0;
                        It0BuiltinMultiData s2_ = IT0_BUILTIN_MULTI_CACHE_UPDATER.getVolatile(this);
                        It0BuiltinMultiData s2_original = s2_;
                        while (s2_ != null) {
                            // Matches by type, so two PythonBuiltinClass objects with the same
                            // getType() share an entry.
                            if ((arg0Value_1.getType() == decodePythonBuiltinClassType((s2_.it0BuiltinMulti_state_0_ >>> 0) - 2))) {
                                inliningTarget__2 = this;
                                break;
                            }
                            count2_++;
                            s2_ = s2_.next_;
                        }
                        if (s2_ == null) {
                            PythonBuiltinClassType cachedType__ = arg0Value_1.getType();
                            if (arg0Value_1.getType() == cachedType__ && count2_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                s2_ = (It0BuiltinMultiData) insert(new It0BuiltinMultiData(s2_original));
                                inliningTarget__2 = this;
                                // Stores encode+2, so the field is never 0 once set: ordinal 0
                                // becomes 2.
                                s2_.it0BuiltinMulti_state_0_ = s2_.it0BuiltinMulti_state_0_ | ((encodePythonBuiltinClassType(cachedType__) + 2) << 0);
                                if (!IT0_BUILTIN_MULTI_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10000;
                                state_0_ = state_0;
                            }
                        }
                        if (s2_ != null) {
                            return doIt0BuiltinMulti(frameValue, arg0Value_1, arg1Value, arg2Value, inliningTarget__2, decodePythonBuiltinClassType((s2_.it0BuiltinMulti_state_0_ >>> 0) - 2), INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                        }
                        break;
                    }
                }
                Node inliningTarget__3 = null;
                // Closed once ItIndirect0BuiltinType, bit 6, is active.
                if ((state_0 & 0b1000000) == 0 && arg0Value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType arg0Value_2 = (PythonBuiltinClassType) arg0Value;
                    while (true) {
                        int count3_ = 0;
                        It0BuiltinTypeData s3_ = IT0_BUILTIN_TYPE_CACHE_UPDATER.getVolatile(this);
                        It0BuiltinTypeData s3_original = s3_;
                        while (s3_ != null) {
                            if ((arg0Value_2 == decodePythonBuiltinClassType((s3_.it0BuiltinType_state_0_ >>> 0) - 1))) {
                                inliningTarget__3 = this;
                                break;
                            }
                            count3_++;
                            s3_ = s3_.next_;
                        }
                        if (s3_ == null && count3_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                            s3_ = (It0BuiltinTypeData) insert(new It0BuiltinTypeData(s3_original));
                            inliningTarget__3 = this;
                            // Stores ordinal+1 into the new entry's zero field, so an enum with
                            // ordinal 4 is kept as 5.
                            s3_.it0BuiltinType_state_0_ = s3_.it0BuiltinType_state_0_ | ((arg0Value_2.ordinal() + 1) << 0);
                            if (!IT0_BUILTIN_TYPE_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b100000;
                            state_0_ = state_0;
                        }
                        if (s3_ != null) {
                            return doIt0BuiltinType(frameValue, arg0Value_2, arg1Value, arg2Value, inliningTarget__3, decodePythonBuiltinClassType((s3_.it0BuiltinType_state_0_ >>> 0) - 1), INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                        }
                        break;
                    }
                }
                Node inliningTarget__4 = null;
                // Every builtin-class cache was full or closed, so switch to the indirect variant.
                if (arg0Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg0Value_3 = (PythonBuiltinClass) arg0Value;
                    inliningTarget__4 = this;
                    // Drops both builtin-class lists and clears bits 0 and 4 (mask 0x11); bit 1
                    // then closes both lists to new entries.
                    it0BuiltinSingle_cache = null;
                    it0BuiltinMulti_cache = null;
                    state_0 = (state_0 & ~0x11);
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return doItIndirect0Builtin(frameValue, arg0Value_3, arg1Value, arg2Value, inliningTarget__4, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                }
                Node inliningTarget__5 = null;
                if (arg0Value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType arg0Value_4 = (PythonBuiltinClassType) arg0Value;
                    inliningTarget__5 = this;
                    it0BuiltinType_cache = null;
                    // 0xffffffdf clears bit 5, the It0BuiltinType bit.
                    state_0 = (state_0 & 0xffffffdf);
                    state_0 = state_0 | 0b1000000;
                    state_0_ = state_0;
                    return doItIndirect0BuiltinType(frameValue, arg0Value_4, arg1Value, arg2Value, inliningTarget__5, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                }
                Node inliningTarget__6 = null;
                if ((arg0Value instanceof PythonAbstractClass) && !com.oracle.graal.python.nodes.PGuards.isPythonBuiltinClass(arg0Value)) {
                    PythonAbstractClass arg0Value_5 = (PythonAbstractClass) arg0Value;
                    inliningTarget__6 = this;
                    it0User_cache = null;
                    // 0xfffffffb clears bit 2, the It0User bit.
                    state_0 = (state_0 & 0xfffffffb);
                    state_0 = state_0 | 0b1000;
                    state_0_ = state_0;
                    return doItIndirect0User(frameValue, arg0Value_5, arg1Value, arg2Value, inliningTarget__6, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                }
                // Native objects: identity caching in a single context; otherwise, or once the
                // list is full, the indirect variant.
                if ((arg0Value instanceof PythonNativeObject)) {
                    PythonNativeObject arg0Value_6 = (PythonNativeObject) arg0Value;
                    Node inliningTarget__7 = null;
                    if ((state_0 & 0b100000000) == 0 && isSingleContext()) {
                        while (true) {
                            int count7_ = 0;
                            It1Data s7_ = IT1_CACHE_UPDATER.getVolatile(this);
                            It1Data s7_original = s7_;
                            while (s7_ != null) {
                                if ((arg0Value_6 == s7_.cachedSelf_)) {
                                    inliningTarget__7 = this;
                                    break;
                                }
                                count7_++;
                                s7_ = s7_.next_;
                            }
                            if (s7_ == null && count7_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                s7_ = (It1Data) insert(new It1Data(s7_original));
                                inliningTarget__7 = this;
                                s7_.cachedSelf_ = arg0Value_6;
                                if (!IT1_CACHE_UPDATER.compareAndSet(this, s7_original, s7_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10000000;
                                state_0_ = state_0;
                            }
                            if (s7_ != null) {
                                return doIt1(frameValue, arg0Value_6, arg1Value, arg2Value, inliningTarget__7, s7_.cachedSelf_, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                            }
                            break;
                        }
                    }
                    Node inliningTarget__8 = null;
                    inliningTarget__8 = this;
                    it1_cache = null;
                    // 0xffffff7f clears bit 7, the It1 bit.
                    state_0 = (state_0 & 0xffffff7f);
                    state_0 = state_0 | 0b100000000;
                    state_0_ = state_0;
                    return doItIndirect1(frameValue, arg0Value_6, arg1Value, arg2Value, inliningTarget__8, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                }
                // Nothing fits, for example an argument that is neither a class nor a native
                // object.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            } finally {
                // A first specialization from an empty state is not reported; only later
                // transitions are.
                if (oldState_0 != 0) {
                    checkForPolymorphicSpecialize(oldState_0, oldCacheCount);
                }
            }
        }

        /**
         * Reports when any of the nine bits changed or an entry was added. Example: old state 0b1
         * with one entry and new state 0b1 with two entries have equal bits, but the count grew,
         * so it reports.
         */
        private void checkForPolymorphicSpecialize(int oldState_0, int oldCacheCount) {
            int state_0 = state_0_;
            int newState_0 = state_0 & 0x000001ff;
            if (((oldState_0 ^ newState_0) != 0 || (oldCacheCount < countCaches()))) {
                reportPolymorphicSpecialize();
            }
        }

        /**
         * Counts entries in all five lists; the indirect variants hold none.
         */
        private int countCaches() {
            int cacheCount = 0;
            for (It0BuiltinSingleData s0_ = it0BuiltinSingle_cache; s0_ != null; s0_ = s0_.next_) {
                cacheCount++;
            }
            for (It0UserData s1_ = it0User_cache; s1_ != null; s1_ = s1_.next_) {
                cacheCount++;
            }
            for (It0BuiltinMultiData s2_ = it0BuiltinMulti_cache; s2_ != null; s2_ = s2_.next_) {
                cacheCount++;
            }
            for (It0BuiltinTypeData s3_ = it0BuiltinType_cache; s3_ != null; s3_ = s3_.next_) {
                cacheCount++;
            }
            for (It1Data s7_ = it1_cache; s7_ != null; s7_ = s7_.next_) {
                cacheCount++;
            }
            return cacheCount;
        }

        /**
         * MONOMORPHIC only with one active bit and at most one entry in every list; two cached
         * classes in the same list already make it POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x000001ff) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                counter += java.lang.Integer.bitCount((state_0 & 0x000001ff));
                if (counter == 1) {
                    It0BuiltinSingleData s0_ = it0BuiltinSingle_cache;
                    It0UserData s1_ = it0User_cache;
                    It0BuiltinMultiData s2_ = it0BuiltinMulti_cache;
                    It0BuiltinTypeData s3_ = it0BuiltinType_cache;
                    It1Data s7_ = it1_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null) && (s3_ == null || s3_.next_ == null) && (s7_ == null || s7_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Entry point used by CallNodeGen when selfInArgs is first activated.
         */
        @NeverDefault
        public static TypeBuiltins.CallNodeHelper create() {
            return new CallNodeHelperNodeGen();
        }

    }

    /**
     * Factory for TypeBuiltins.GetattributeNode, whose node takes the receiver and the key.
     */
    @GeneratedBy(TypeBuiltins.GetattributeNode.class)
    public static final class GetattributeNodeFactory implements NodeFactory<TypeBuiltins.GetattributeNode> {

        private static final GetattributeNodeFactory GETATTRIBUTE_NODE_FACTORY_INSTANCE = new GetattributeNodeFactory();

        private GetattributeNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.GetattributeNode> getNodeClass() {
            return TypeBuiltins.GetattributeNode.class;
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
        public TypeBuiltins.GetattributeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.GetattributeNode> getInstance() {
            return GETATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.GetattributeNode create() {
            return new GetattributeNodeGen();
        }

        /**
         * One specialization; bit 0 of state_0_ activates it, and the remaining bits of state_0_
         * and the low bits of state_1_ hold its inlined helpers.
         */
        @GeneratedBy(TypeBuiltins.GetattributeNode.class)
        public static final class GetattributeNodeGen extends TypeBuiltins.GetattributeNode {
            private static final InlineSupport.StateField STATE_0_GetattributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_GetattributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            /**
             * GetClassNode for the receiver, state_0_ bits 1..17.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_GetattributeNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            /**
             * Second GetClassNode named for the descriptor's class, state_1_ bits 0..16, since
             * state_0_ has no room for another 17 bits.
             */
            private static final GetClassNode INLINED_GET_DESC_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_1_GetattributeNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDescClassNode__field1_", Node.class)));

            /**
             * Cast of the key to a TruffleString, state_0_ bits 18..25 with three reference slots.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_GetattributeNode_UPDATER.subUpdater(18, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field3_", Node.class)));

            /**
             * Branch profiles use one bit each, bits 26..29, each recording whether its path has
             * ever been taken.
             */
            private static final InlinedBranchProfile INLINED_HAS_DESC_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(26, 1)));

            private static final InlinedBranchProfile INLINED_IS_DESC_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(27, 1)));

            private static final InlinedBranchProfile INLINED_HAS_VALUE_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(28, 1)));

            private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(29, 1)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDescClassNode__field1_;
            /**
             * Dynamic MRO lookup, the only cached child created in the slow path.
             */
            @Node.Child private LookupAttributeInMRONode.Dynamic lookup_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field3_;

            private GetattributeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Bit 0 together with a non-null lookup_ means the node is ready.
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, Object, Object, Node, GetClassNode, GetClassNode, Dynamic, CastToTruffleStringNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile) */) {
                    LookupAttributeInMRONode.Dynamic lookup__ = this.lookup_;
                    if (lookup__ != null) {
                        // The node is the inlining target for every inlined helper, since they all
                        // keep their state here.
                        return doIt(frameValue, arg0Value, arg1Value, this, INLINED_GET_CLASS_NODE_, INLINED_GET_DESC_CLASS_NODE_, lookup__, INLINED_CAST_TO_STRING_, INLINED_HAS_DESC_PROFILE_, INLINED_IS_DESC_PROFILE_, INLINED_HAS_VALUE_PROFILE_, INLINED_ERROR_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Creates the lookup node, publishes it after the fence and sets bit 0, so later calls
             * take the fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                LookupAttributeInMRONode.Dynamic lookup__ = this.insert(LookupAttributeInMRONode.Dynamic.create());
                Objects.requireNonNull(lookup__, "Specialization 'doIt(VirtualFrame, Object, Object, Node, GetClassNode, GetClassNode, Dynamic, CastToTruffleStringNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' cache 'lookup' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.lookup_ = lookup__;
                state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, Object, Object, Node, GetClassNode, GetClassNode, Dynamic, CastToTruffleStringNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile) */;
                state_0_ = state_0;
                return doIt(frameValue, arg0Value, arg1Value, this, INLINED_GET_CLASS_NODE_, INLINED_GET_DESC_CLASS_NODE_, lookup__, INLINED_CAST_TO_STRING_, INLINED_HAS_DESC_PROFILE_, INLINED_IS_DESC_PROFILE_, INLINED_HAS_VALUE_PROFILE_, INLINED_ERROR_PROFILE_);
            }

            /**
             * Single specialization, so only UNINITIALIZED or MONOMORPHIC.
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
     * Factory for TypeBuiltins.SetattrNode; the node takes receiver, key and value.
     */
    @GeneratedBy(TypeBuiltins.SetattrNode.class)
    public static final class SetattrNodeFactory implements NodeFactory<TypeBuiltins.SetattrNode> {

        private static final SetattrNodeFactory SETATTR_NODE_FACTORY_INSTANCE = new SetattrNodeFactory();

        private SetattrNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.SetattrNode> getNodeClass() {
            return TypeBuiltins.SetattrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TypeBuiltins.SetattrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.SetattrNode> getInstance() {
            return SETATTR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.SetattrNode create() {
            return new SetattrNodeGen();
        }

        /**
         * Two complementary specializations chosen by isImmutable on the receiver: set for mutable
         * receivers with a SetData holding its helpers, setBuiltin for immutable ones.
         */
        @GeneratedBy(TypeBuiltins.SetattrNode.class)
        public static final class SetattrNodeGen extends TypeBuiltins.SetattrNode {
            /**
             * State updaters point into SetData, not this node, because the generic set-attribute
             * helper lives there.
             */
            private static final InlineSupport.StateField SET__SETATTR_NODE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(SetData.lookup_(), "set_state_0_");

            private static final InlineSupport.StateField SET__SETATTR_NODE_SET_STATE_1_UPDATER = InlineSupport.StateField.create(SetData.lookup_(), "set_state_1_");

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Created on the first mutable receiver; it also serves as the inlining target for the
             * generic helper.
             */
            @Node.Child private SetData set_cache;

            /**
             * Generic set-attribute helper taking 27 bits of set_state_0_, 19 of set_state_1_ and
             * nine reference slots, all inside SetData.
             */
            private static final ObjectNodes.GenericSetAttrNode INLINED_SET_GENERIC_SET_ATTR_NODE_ = ObjectNodesFactory.GenericSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(ObjectNodes.GenericSetAttrNode.class, SET__SETATTR_NODE_SET_STATE_0_UPDATER.subUpdater(0, 27), SET__SETATTR_NODE_SET_STATE_1_UPDATER.subUpdater(0, 19), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field2_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field3_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field4_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field5_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field6_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field8_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field9_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field10_", Node.class)));
            private SetattrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active set(VirtualFrame, Object, Object, Object, Node, GenericSetAttrNode, WriteAttributeToObjectNode) */) {
                        SetData s0_ = this.set_cache;
                        if (s0_ != null) {
                            if (!TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                                // SetData is passed as inlining target and its write_ child as the
                                // writer.
                                return TypeBuiltins.SetattrNode.set(frameValue, arg0Value, arg1Value, arg2Value, s0_, INLINED_SET_GENERIC_SET_ATTR_NODE_, s0_.write_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active setBuiltin(Object, Object, Object) */) {
                        if (TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                            return setBuiltin(arg0Value, arg1Value, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active set(VirtualFrame, Object, Object, Object, Node, GenericSetAttrNode, WriteAttributeToObjectNode) */) {
                        SetData s0_ = this.set_cache;
                        if (s0_ != null) {
                            if (!TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                                return TypeBuiltins.SetattrNode.set(frameValue, arg0Value, arg1Value, arg2Value, s0_, INLINED_SET_GENERIC_SET_ATTR_NODE_, s0_.write_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active setBuiltin(Object, Object, Object) */) {
                        if (TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                            return setBuiltin(arg0Value, arg1Value, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Creates SetData, adopts a force-type write node under it, publishes after the fence
             * and sets bit 0. The second test is the negation of the first, so one of the two
             * branches returns.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (!TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                    SetData s0_ = this.insert(new SetData());
                    // Force-type writer created under SetData, so it is adopted as that holder's
                    // child.
                    WriteAttributeToObjectNode write__ = (s0_.insert((WriteAttributeToObjectNode.createForceType())));
                    Objects.requireNonNull(write__, "Specialization 'set(VirtualFrame, Object, Object, Object, Node, GenericSetAttrNode, WriteAttributeToObjectNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.write_ = write__;
                    VarHandle.storeStoreFence();
                    this.set_cache = s0_;
                    state_0 = state_0 | 0b1 /* add-active set(VirtualFrame, Object, Object, Object, Node, GenericSetAttrNode, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return TypeBuiltins.SetattrNode.set(frameValue, arg0Value, arg1Value, arg2Value, s0_, INLINED_SET_GENERIC_SET_ATTR_NODE_, write__);
                }
                if (TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                    state_0 = state_0 | 0b10 /* add-active setBuiltin(Object, Object, Object) */;
                    state_0_ = state_0;
                    return setBuiltin(arg0Value, arg1Value, arg2Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }


            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds all inlined state of the generic set-attribute helper plus the writer; as a
             * Node it adopts its children and can act as inlining target.
             */
            @GeneratedBy(TypeBuiltins.SetattrNode.class)
            @DenyReplace
            private static final class SetData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field10_;
                @Node.Child WriteAttributeToObjectNode write_;

                SetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }
    }

    /**
     * Factory for TypeBuiltins.PrepareNode, whose node reads its two arguments through
     * ReadArgumentNode children.
     */
    @GeneratedBy(TypeBuiltins.PrepareNode.class)
    public static final class PrepareNodeFactory implements NodeFactory<TypeBuiltins.PrepareNode> {

        private static final PrepareNodeFactory PREPARE_NODE_FACTORY_INSTANCE = new PrepareNodeFactory();

        private PrepareNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.PrepareNode> getNodeClass() {
            return TypeBuiltins.PrepareNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two reader children, one per argument of doIt.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TypeBuiltins.PrepareNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.PrepareNode> getInstance() {
            return PREPARE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.PrepareNode create(ReadArgumentNode[] arguments) {
            return new PrepareNodeGen(arguments);
        }

        @GeneratedBy(TypeBuiltins.PrepareNode.class)
        public static final class PrepareNodeGen extends TypeBuiltins.PrepareNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * Each slot takes the reader at its index when the array is long enough, else null.
             */
            private PrepareNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both readers run before doIt, in argument order.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doIt(arguments0Value_, arguments1Value_);
            }


            /**
             * Always MONOMORPHIC, with no state to track.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for TypeBuiltins.BaseNode, built from one reader for self.
     */
    @GeneratedBy(TypeBuiltins.BaseNode.class)
    static final class BaseNodeFactory implements NodeFactory<BaseNode> {

        private BaseNodeFactory() {
        }

        @Override
        public BaseNode createNode(Object... arguments) {
            // Accepts exactly one argument, null or a ReadArgumentNode array, like the other
            // reader-based factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create(((ReadArgumentNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BaseNode> getNodeClass() {
            return BaseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        private static final BaseNodeFactory BASE_NODE_FACTORY_INSTANCE = new BaseNodeFactory();

        static NodeFactory<BaseNode> getInstance() {
            return BASE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseNode create(ReadArgumentNode[] arguments) {
            return new BaseNodeGen(arguments);
        }

        /**
         * Single unguarded specialization, so execute calls base directly.
         */
        @GeneratedBy(TypeBuiltins.BaseNode.class)
        static final class BaseNodeGen extends BaseNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * GetBaseClassNode uses state_0_ bits 0..4; the node has no active bit since it never
             * specializes.
             */
            private static final InlineSupport.StateField STATE_0_BaseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            @Node.Child @UnsafeAccessedField private Node getBaseClassNode__field1_;
            /**
             * Object-typed, compilation-final slot of GetBaseClassNode, reached through the second
             * ReferenceField handle.
             */
            @CompilationFinal @UnsafeAccessedField private Object getBaseClassNode__field2_;
            private static final GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetBaseClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetBaseClassNode.class, STATE_0_BaseNode_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)));

            private BaseNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object argumentsValue0 = this.arguments0_.execute(frameValue);
                Node inliningTarget = this;
                // base is static in BaseNode and receives the node as inlining target.
                return BaseNode.base(argumentsValue0, inliningTarget, INLINED_GET_BASE_CLASS_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for TypeBuiltins.BasesNode; a PNone value selects getBases, any other value one of
     * the three setters.
     */
    @GeneratedBy(TypeBuiltins.BasesNode.class)
    static final class BasesNodeFactory implements NodeFactory<BasesNode> {

        private BasesNodeFactory() {
        }

        @Override
        public BasesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BasesNode> getNodeClass() {
            return BasesNode.class;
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

        private static final BasesNodeFactory BASES_NODE_FACTORY_INSTANCE = new BasesNodeFactory();

        static NodeFactory<BasesNode> getInstance() {
            return BASES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BasesNode create() {
            return new BasesNodeGen();
        }

        /**
         * Bits 0..3 of state_0_: 0 getBases, 1 setBases for a tuple on a PythonClass, 2 setObject
         * for any non-tuple on a PythonClass, 3 setBuiltin on a PythonBuiltinClass. Bits 4..6 hold
         * GetBaseClassesNode.
         */
        @GeneratedBy(TypeBuiltins.BasesNode.class)
        static final class BasesNodeGen extends BasesNode {

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node getBases_getBaseClassesNode__field1_;
            /**
             * Created only for setBases; holds the inlined state and cached children of its eight
             * helpers.
             */
            @Node.Child private BasesNodeGen.SetBasesData setBases_cache;
            private static final InlineSupport.StateField STATE_0_BasesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * setBases_state_0_ is filled up to bit 25 by five helpers; setBases_state_1_ holds
             * GetMroNode.
             */
            private static final InlineSupport.StateField SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER = InlineSupport.StateField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_state_0_");
            private static final InlineSupport.StateField SET_BASES__BASES_NODE_SET_BASES_STATE_1_UPDATER = InlineSupport.StateField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_state_1_");
            /**
             * GetBaseClassesNode at host bits 4..6, above the four specialization bits.
             */
            private static final GetBaseClassesNode INLINED_GET_BASES_GET_BASE_CLASSES_NODE_ = TypeNodesFactory.GetBaseClassesNodeGen.inline(InlineSupport.InlineTarget.create(GetBaseClassesNode.class,
                            STATE_0_BasesNode_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBases_getBaseClassesNode__field1_", Node.class)));
            /**
             * GetNameNode, bits 0..3 of setBases_state_0_.
             */
            private static final GetNameNode INLINED_SET_BASES_GET_NAME_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(GetNameNode.class,
                            SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_getName__field1_",
                                            Node.class)));
            /**
             * Object-array helper, bits 4..10, with an Object-typed and a Node-typed slot.
             */
            private static final SequenceNodes.GetObjectArrayNode INLINED_SET_BASES_GET_ARRAY_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(4, 7), InlineSupport.ReferenceField.create(
                                            BasesNodeGen.SetBasesData.lookup_(), "setBases_getArray__field1_", Object.class), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(),
                                            "setBases_getArray__field2_", Node.class)));
            /**
             * GetBaseClassNode, bits 11..15.
             */
            private static final GetBaseClassNode INLINED_SET_BASES_GET_BASE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(GetBaseClassNode.class,
                            SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(11, 5), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_getBase__field1_",
                                            Node.class), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_getBase__field2_", Object.class)));
            /**
             * GetBestBaseClassNode, bits 16..19.
             */
            private static final GetBestBaseClassNode INLINED_SET_BASES_GET_BEST_BASE_ = TypeNodesFactory.GetBestBaseClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetBestBaseClassNode.class, SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(16, 4), InlineSupport.ReferenceField.create(
                                            BasesNodeGen.SetBasesData.lookup_(), "setBases_getBestBase__field1_", Node.class)));
            /**
             * IsSameTypeNode, bits 20..25.
             */
            private static final IsSameTypeNode INLINED_SET_BASES_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(IsSameTypeNode.class,
                            SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(20, 6), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_isSameTypeNode__field1_",
                                            Node.class)));
            /**
             * GetMroNode in setBases_state_1_ bits 0..7.
             */
            private static final GetMroNode INLINED_SET_BASES_GET_MRO_NODE_ = TypeNodesFactory.GetMroNodeGen.inline(InlineSupport.InlineTarget.create(GetMroNode.class,
                            SET_BASES__BASES_NODE_SET_BASES_STATE_1_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_getMroNode__field1_",
                                            Node.class)));

            private BasesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object baseValue) {
                int state_0 = this.state_0_;
                // 0x0000000f tests the four specialization bits and ignores the helper bits above
                // them.
                if ((state_0 & 0x0000000f) != 0 /* is-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) || setObject(PythonClass, Object) || setBuiltin(PythonBuiltinClass, Object) || getBases(Object, PNone, Node, GetBaseClassesNode) */) {
                    // Any PNone value reads the bases; there is no isNoValue check here, so None
                    // as value also selects getBases.
                    if ((state_0 & 0x00000001) != 0 /* is-active getBases(Object, PNone, Node, GetBaseClassesNode) */ && baseValue instanceof PNone) {
                        PNone baseValue_ = (PNone) baseValue;
                        Node inliningTarget = this;
                        return getBases(selfValue, baseValue_, inliningTarget, INLINED_GET_BASES_GET_BASE_CLASSES_NODE_);
                    }
                    // 0x6 groups setBases and setObject, both needing a PythonClass receiver.
                    if ((state_0 & 0x00000006) != 0 /* is-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) || setObject(PythonClass, Object) */) {
                        if (selfValue instanceof PythonClass) {
                            PythonClass self_ = (PythonClass) selfValue;
                            if ((state_0 & 0x00000002) != 0 /* is-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) */) {
                                if (baseValue instanceof PTuple) {
                                    PTuple base = (PTuple) baseValue;
                                    BasesNodeGen.SetBasesData s1_ = this.setBases_cache;
                                    if (s1_ != null) {
                                        // SetBasesData is the inlining target for the helpers
                                        // whose state it stores.
                                        Node inliningTarget1 = s1_;
                                        return setBases(frameValue, self_, base, inliningTarget1, INLINED_SET_BASES_GET_NAME_, INLINED_SET_BASES_GET_ARRAY_, INLINED_SET_BASES_GET_BASE_, INLINED_SET_BASES_GET_BEST_BASE_, s1_.checkCompatibleForAssigment_, s1_.isSubtypeNode_, INLINED_SET_BASES_IS_SAME_TYPE_NODE_, INLINED_SET_BASES_GET_MRO_NODE_);
                                    }
                                }
                            }
                            // setObject takes the non-tuple values, so the two PythonClass setters
                            // never overlap.
                            if ((state_0 & 0x00000004) != 0 /* is-active setObject(PythonClass, Object) */ && !PGuards.isPTuple(baseValue)) {
                                return setObject(self_, baseValue);
                            }
                        }
                    }
                    if ((state_0 & 0x00000008) != 0 /* is-active setBuiltin(PythonBuiltinClass, Object) */ && selfValue instanceof PythonBuiltinClass) {
                        PythonBuiltinClass self1_ = (PythonBuiltinClass) selfValue;
                        return setBuiltin(self1_, baseValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, baseValue);
            }

            /**
             * Tests PNone first, then PythonClass with a tuple or a non-tuple, then
             * PythonBuiltinClass. Example: assigning a tuple to a PythonClass creates SetBasesData
             * with its compatibility check and subtype node, then sets bit 1 (0x2).
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object baseValue) {
                int state_0 = this.state_0_;
                if (baseValue instanceof PNone) {
                    PNone baseValue_ = (PNone) baseValue;
                    Node inliningTarget = this;
                    // Chained assignment updates the field and the local at once.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active getBases(Object, PNone, Node, GetBaseClassesNode) */;
                    return getBases(selfValue, baseValue_, inliningTarget, INLINED_GET_BASES_GET_BASE_CLASSES_NODE_);
                }
                if (selfValue instanceof PythonClass) {
                    PythonClass self_ = (PythonClass) selfValue;
                    SetBasesData s1_ = null;
                    if (baseValue instanceof PTuple) {
                        PTuple base = (PTuple) baseValue;
                        // SetBasesData is inserted into this node first, so the children inserted
                        // under it have a parent chain up to the root.
                        s1_ = this.insert(new BasesNodeGen.SetBasesData());
                        CheckCompatibleForAssigmentNode checkCompatibleForAssigment = s1_.insert(TypeNodesFactory.CheckCompatibleForAssigmentNodeGen.create());
                        Objects.requireNonNull(checkCompatibleForAssigment, "Specialization 'setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode)' cache 'checkCompatibleForAssigment' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.checkCompatibleForAssigment_ = checkCompatibleForAssigment;
                        IsSubtypeNode isSubtypeNode = s1_.insert(IsSubtypeNode.create());
                        Objects.requireNonNull(isSubtypeNode, "Specialization 'setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.isSubtypeNode_ = isSubtypeNode;
                        // publish the cache only after its children are set
                        VarHandle.storeStoreFence();
                        this.setBases_cache = s1_;
                        this.state_0_ = state_0 = state_0 | 0x00000002 /* add-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) */;
                        Node inliningTarget1 = s1_;
                        return setBases(frameValue, self_, base, inliningTarget1, INLINED_SET_BASES_GET_NAME_, INLINED_SET_BASES_GET_ARRAY_, INLINED_SET_BASES_GET_BASE_, INLINED_SET_BASES_GET_BEST_BASE_, checkCompatibleForAssigment, isSubtypeNode, INLINED_SET_BASES_IS_SAME_TYPE_NODE_, INLINED_SET_BASES_GET_MRO_NODE_);
                    }
                    if (!PGuards.isPTuple(baseValue)) {
                        this.state_0_ = state_0 = state_0 | 0x00000004 /* add-active setObject(PythonClass, Object) */;
                        return setObject(self_, baseValue);
                    }
                }
                if (selfValue instanceof PythonBuiltinClass) {
                    PythonBuiltinClass self1_ = (PythonBuiltinClass) selfValue;
                    this.state_0_ = state_0 = state_0 | 0x00000008 /* add-active setBuiltin(PythonBuiltinClass, Object) */;
                    return setBuiltin(self1_, baseValue);
                }
                // For example a non-PNone value on a receiver that is neither a PythonClass nor a
                // PythonBuiltinClass.
                throw new UnsupportedSpecializationException(this, new Node[] {
                                null, null
                }, selfValue, baseValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0x0000000f) == 0 /* is-not-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) || setObject(PythonClass, Object) || setBuiltin(PythonBuiltinClass, Object) || getBases(Object, PNone, Node, GetBaseClassesNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Masks the four specialization bits before the single-bit test, so helper
                    // bits 4..6 cannot make the node look polymorphic.
                    if ((state_0 & 0x0000000f & (state_0 & 0x0000000f) - 1 /* is-single-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) || setObject(PythonClass, Object) || setBuiltin(PythonBuiltinClass, Object) || getBases(Object, PNone, Node, GetBaseClassesNode) */) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Per-node holder for setBases. The field names must match the strings given to
             * ReferenceField.create and StateField.create above, which look the fields up when the
             * class is initialized.
             */
            @DenyReplace
            @GeneratedBy(TypeBuiltins.BasesNode.class)
            private static final class SetBasesData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int setBases_state_0_;
                @CompilationFinal @UnsafeAccessedField private int setBases_state_1_;
                @Node.Child @UnsafeAccessedField private Node setBases_getName__field1_;
                @CompilationFinal @UnsafeAccessedField private Object setBases_getArray__field1_;
                @Node.Child @UnsafeAccessedField private Node setBases_getArray__field2_;
                @Node.Child @UnsafeAccessedField private Node setBases_getBase__field1_;
                @CompilationFinal @UnsafeAccessedField private Object setBases_getBase__field2_;
                @Node.Child @UnsafeAccessedField private Node setBases_getBestBase__field1_;
                @Node.Child CheckCompatibleForAssigmentNode checkCompatibleForAssigment_;
                @Node.Child IsSubtypeNode isSubtypeNode_;
                @Node.Child @UnsafeAccessedField private Node setBases_isSameTypeNode__field1_;
                @Node.Child @UnsafeAccessedField private Node setBases_getMroNode__field1_;

                SetBasesData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for TypeBuiltins.DictNode.
     */
    @GeneratedBy(TypeBuiltins.DictNode.class)
    static final class DictNodeFactory implements NodeFactory<TypeBuiltins.DictNode> {

        private static final DictNodeFactory DICT_NODE_FACTORY_INSTANCE = new DictNodeFactory();

        private DictNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.DictNode> getNodeClass() {
            return TypeBuiltins.DictNode.class;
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

        /**
         * The parameter is named args here, but the contract is the same: only an empty array is
         * accepted.
         */
        @Override
        public TypeBuiltins.DictNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.DictNode> getInstance() {
            return DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.DictNode create() {
            return new DictNodeGen();
        }

        /**
         * Specializations of {@code type.__dict__} for builtin, managed and native classes.
         */
        @GeneratedBy(TypeBuiltins.DictNode.class)
        static final class DictNodeGen extends TypeBuiltins.DictNode {

            /**
             * Bits: 0 doType, 1 doManaged, 2 doNative.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared by doType and doManaged; whichever activates first creates it and the other
             * reuses it.
             */
            @Node.Child private GetDictIfExistsNode getDict;
            /**
             * Reader for the native type's dictionary slot, used only by doNative.
             */
            @Node.Child private CStructAccess.ReadObjectNode native_getTpDictNode_;

            private DictNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 doType(PythonBuiltinClassType, GetDictIfExistsNode) */ && selfValue instanceof PythonBuiltinClassType) {
                        PythonBuiltinClassType self = (PythonBuiltinClassType) selfValue;
                        GetDictIfExistsNode getDictValue = this.getDict;
                        if (getDictValue != null) {
                            return doType(self, getDictValue);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 doManaged(PythonManagedClass, GetDictIfExistsNode) */ && selfValue instanceof PythonManagedClass) {
                        PythonManagedClass self = (PythonManagedClass) selfValue;
                        GetDictIfExistsNode getDictValue = this.getDict;
                        if (getDictValue != null) {
                            return doManaged(self, getDictValue);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 doNative(PythonNativeClass, ReadObjectNode) */ && selfValue instanceof PythonNativeClass) {
                        PythonNativeClass self = (PythonNativeClass) selfValue;
                        CStructAccess.ReadObjectNode getTpDictNodeValue = this.native_getTpDictNode_;
                        if (getTpDictNodeValue != null) {
                            // doNative is static and needs only the reader.
                            return TypeBuiltins.DictNode.doNative(self, getTpDictNodeValue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * The builtin-type and managed branches reuse getDict if present, else create one;
             * storing only when the field is still null keeps the first published instance.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType self = (PythonBuiltinClassType) selfValue;
                    GetDictIfExistsNode getDictShared_ = this.getDict;
                    GetDictIfExistsNode getDictValue;
                    if (getDictShared_ != null) {
                        getDictValue = getDictShared_;
                    } else {
                        getDictValue = this.insert(GetDictIfExistsNodeGen.create());
                        if (getDictValue == null) {
                            // A shared cache may not start as null, because null marks it as not
                            // created.
                            throw new IllegalStateException("Specialization 'doType(PythonBuiltinClassType, GetDictIfExistsNode)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Stores only when still empty, so a node already used by the other
                    // specialization is not replaced.
                    if (this.getDict == null) {
                        VarHandle.storeStoreFence();
                        this.getDict = getDictValue;
                    }
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doType(self, getDictValue);
                }
                if (selfValue instanceof PythonManagedClass) {
                    PythonManagedClass self = (PythonManagedClass) selfValue;
                    GetDictIfExistsNode getDictShared_ = this.getDict;
                    GetDictIfExistsNode getDictValue;
                    if (getDictShared_ != null) {
                        getDictValue = getDictShared_;
                    } else {
                        getDictValue = this.insert(GetDictIfExistsNodeGen.create());
                        if (getDictValue == null) {
                            throw new IllegalStateException("Specialization 'doManaged(PythonManagedClass, GetDictIfExistsNode)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getDict == null) {
                        VarHandle.storeStoreFence();
                        this.getDict = getDictValue;
                    }
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return doManaged(self, getDictValue);
                }
                if (selfValue instanceof PythonNativeClass) {
                    PythonNativeClass self = (PythonNativeClass) selfValue;
                    CStructAccess.ReadObjectNode getTpDictNodeValue = this.insert(CStructAccessFactory.ReadObjectNodeGen.create());
                    Objects.requireNonNull(getTpDictNodeValue, "Specialization 'doNative(PythonNativeClass, ReadObjectNode)' cache 'getTpDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.native_getTpDictNode_ = getTpDictNodeValue;
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    return TypeBuiltins.DictNode.doNative(self, getTpDictNodeValue);
                }
                // Any other kind of receiver is unsupported.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for TypeBuiltins.InstanceCheckNode, whose node receives the type and the object to
     * test.
     */
    @GeneratedBy(TypeBuiltins.InstanceCheckNode.class)
    public static final class InstanceCheckNodeFactory implements NodeFactory<TypeBuiltins.InstanceCheckNode> {

        private static final InstanceCheckNodeFactory INSTANCE_CHECK_NODE_FACTORY_INSTANCE = new InstanceCheckNodeFactory();

        private InstanceCheckNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.InstanceCheckNode> getNodeClass() {
            return TypeBuiltins.InstanceCheckNode.class;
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
        public TypeBuiltins.InstanceCheckNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.InstanceCheckNode> getInstance() {
            return INSTANCE_CHECK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.InstanceCheckNode create() {
            return new InstanceCheckNodeGen();
        }

        /**
         * state_0_ bit 0 activates the typed isInstance kept in IsInstanceData, bit 1 the generic
         * one with abstract subclass and bases helpers, and bits 2..3 hold the generic path's
         * condition profile. The typed variant applies only when otherType passes IsTypeNode.
         */
        @GeneratedBy(TypeBuiltins.InstanceCheckNode.class)
        public static final class InstanceCheckNodeGen extends TypeBuiltins.InstanceCheckNode {

            /**
             * Updater into IsInstanceData: bit 0 marks the data as created, bit 1 the typed
             * specialization as ready, bits 2..6 hold IsTypeNode and bits 7..23 GetClassNode.
             */
            private static final InlineSupport.StateField IS_INSTANCE__INSTANCE_CHECK_NODE_IS_INSTANCE_STATE_0_UPDATER = InlineSupport.StateField.create(InstanceCheckNodeGen.IsInstanceData.lookup_(), "isInstance_state_0_");
            private static final InlineSupport.StateField STATE_0_InstanceCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Atomic handle to the single IsInstanceData slot.
             */
            static final InlineSupport.ReferenceField<IsInstanceData> IS_INSTANCE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isInstance_cache", IsInstanceData.class);
            private static final TypeNodes.IsTypeNode INLINED_IS_INSTANCE_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, IS_INSTANCE__INSTANCE_CHECK_NODE_IS_INSTANCE_STATE_0_UPDATER.subUpdater(2, 5),
                            InlineSupport.ReferenceField.create(InstanceCheckNodeGen.IsInstanceData.lookup_(), "isInstance_isTypeNode__field1_", Node.class)));
            private static final GetClassNode INLINED_IS_INSTANCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, IS_INSTANCE__INSTANCE_CHECK_NODE_IS_INSTANCE_STATE_0_UPDATER.subUpdater(7, 17),
                            InlineSupport.ReferenceField.create(InstanceCheckNodeGen.IsInstanceData.lookup_(), "isInstance_getClassNode__field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_FALLBACK_TYPE_ERROR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_InstanceCheckNode_UPDATER.subUpdater(2, 2)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * At most one IsInstanceData serves at a time; the limit of one is enforced in
             * executeAndSpecialize.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private InstanceCheckNodeGen.IsInstanceData isInstance_cache;
            @Node.Child private AbstractObjectIsSubclassNode fallback_abstractIsSubclassNode_;
            @Node.Child private AbstractObjectGetBasesNode fallback_getBasesNode_;

            private InstanceCheckNodeGen() {
            }

            /**
             * True only when IsInstanceData exists with its created bit and otherType is not a
             * type, so the generic path never takes a type the typed path could handle.
             */
            private boolean fallbackGuard_(int state, Object otherType, Object object) {
                InstanceCheckNodeGen.IsInstanceData s0_ = this.isInstance_cache;
                if (s0_ != null && (s0_.isInstance_state_0_ & 0b1) != 0
                                && !INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(s0_, otherType)) {
                    return true;
                }
                return false;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object otherType, Object object) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode),isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                        InstanceCheckNodeGen.IsInstanceData s0_ = this.isInstance_cache;
                        if (s0_ != null) {
                            // Bit 1 in the data confirms the typed specialization finished its
                            // setup, including IsSubtypeNode.
                            if ((s0_.isInstance_state_0_ & 0b10) != 0 /* is-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                                Node inliningTarget__ = s0_;
                                // IsTypeNode runs with the data node as target because its state
                                // lives there.
                                if ((INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(inliningTarget__, otherType))) {
                                    return isInstance(frameValue, otherType, object, inliningTarget__, INLINED_IS_INSTANCE_IS_TYPE_NODE_, INLINED_IS_INSTANCE_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode) */) {
                        AbstractObjectIsSubclassNode fallback_abstractIsSubclassNode__ = this.fallback_abstractIsSubclassNode_;
                        if (fallback_abstractIsSubclassNode__ != null) {
                            AbstractObjectGetBasesNode fallback_getBasesNode__ = this.fallback_getBasesNode_;
                            if (fallback_getBasesNode__ != null) {
                                Node inliningTarget = this;
                                if (fallbackGuard_(state_0, otherType, object)) {
                                    return isInstance(frameValue, otherType, object, inliningTarget, INLINED_FALLBACK_TYPE_ERROR_PROFILE_, fallback_abstractIsSubclassNode__, fallback_getBasesNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, otherType, object);
            }

            @Override
            public boolean executeWith(VirtualFrame frameValue, Object otherType, Object object) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode),isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                        InstanceCheckNodeGen.IsInstanceData s0_ = this.isInstance_cache;
                        if (s0_ != null) {
                            if ((s0_.isInstance_state_0_ & 0b10) != 0 /* is-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                                Node inliningTarget__ = s0_;
                                if ((INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(inliningTarget__, otherType))) {
                                    return isInstance(frameValue, otherType, object, inliningTarget__, INLINED_IS_INSTANCE_IS_TYPE_NODE_, INLINED_IS_INSTANCE_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode) */) {
                        AbstractObjectIsSubclassNode fallback_abstractIsSubclassNode__ = this.fallback_abstractIsSubclassNode_;
                        if (fallback_abstractIsSubclassNode__ != null) {
                            AbstractObjectGetBasesNode fallback_getBasesNode__ = this.fallback_getBasesNode_;
                            if (fallback_getBasesNode__ != null) {
                                Node inliningTarget = this;
                                if (fallbackGuard_(state_0, otherType, object)) {
                                    return isInstance(frameValue, otherType, object, inliningTarget, INLINED_FALLBACK_TYPE_ERROR_PROFILE_, fallback_abstractIsSubclassNode__, fallback_getBasesNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, otherType, object);
            }

            /**
             * Reuses a ready IsInstanceData when otherType is a type. If none exists, it publishes
             * an empty one with the created bit so IsTypeNode has state to run in, then works on a
             * copy: test the guard, add IsSubtypeNode, set bit 1 and publish the copy. A non-type
             * otherType falls through to the generic variant.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object otherType, Object object) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                InstanceCheckNodeGen.IsInstanceData s0_;
                while (true) {
                    int count0_ = 0;
                    s0_ = IS_INSTANCE_CACHE_UPDATER.getVolatile(this);
                    InstanceCheckNodeGen.IsInstanceData s0_original_ = s0_;
                    l0 : {
                        if (s0_ != null) {
                            if ((s0_.isInstance_state_0_ & 0b10) != 0 /* is-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                                inliningTarget = s0_;
                                if ((INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(inliningTarget, otherType))) {
                                    break l0;
                                }
                            }
                            if ((s0_.isInstance_state_0_ & 0b10) != 0 /* is-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                                count0_++;
                            }
                            s0_ = null;
                        }
                    }
                    // count0_ is 1 when a ready entry exists but rejected the guard; with a limit
                    // of one entry, no second is built.
                    if (s0_ != null || count0_ >= 1) {
                        break;
                    }
                    s0_ = this.insert(new InstanceCheckNodeGen.IsInstanceData());
                    inliningTarget = s0_;
                    if ((s0_.isInstance_state_0_ & 0b1) == 0 /* is-not-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                        s0_.isInstance_state_0_ |= 0b1 /* add-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */;
                        if (!IS_INSTANCE_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                            // Retry after another thread updates the cache chain.
                            continue;
                        }
                        // The published data becomes the expected value for the final
                        // compareAndSet, and work continues on a copy, so the published object is
                        // not changed while other threads may read it.
                        s0_original_ = s0_;
                        s0_ = this.insert(new InstanceCheckNodeGen.IsInstanceData(s0_));
                    }
                    // Guard rejected: no typed entry; fall through to the generic specialization.
                    if (!(INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(inliningTarget, otherType))) {
                        s0_ = null;
                        break;
                    }
                    IsSubtypeNode isSubtypeNode__ = (s0_.insert(IsSubtypeNode.create()));
                    Objects.requireNonNull(isSubtypeNode__, "Specialization 'isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.isSubtypeNode_ = (isSubtypeNode__);
                    s0_.isInstance_state_0_ = s0_.isInstance_state_0_ | 0b10 /* add-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */;
                    // Publishes the finished copy; on failure the loop restarts and re-reads the
                    // slot.
                    if (IS_INSTANCE_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                        state_0 = state_0 | 0b1 /* add-state_0 isInstance */;
                        state_0_ = state_0;
                        break;
                    }
                }
                if (s0_ != null) {
                    return isInstance(frameValue, otherType, object, inliningTarget, INLINED_IS_INSTANCE_IS_TYPE_NODE_, INLINED_IS_INSTANCE_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                }
                inliningTarget = null;
                inliningTarget = this;
                // The generic helpers are created on this node directly, each published after a
                // fence.
                AbstractObjectIsSubclassNode abstractIsSubclassNodeShared = (this.insert(AbstractObjectIsSubclassNode.create()));
                Objects.requireNonNull(abstractIsSubclassNodeShared, "Specialization 'isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode)' cache 'abstractIsSubclassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_abstractIsSubclassNode_ = (abstractIsSubclassNodeShared);
                AbstractObjectGetBasesNode getBasesNodeShared = (this.insert(AbstractObjectGetBasesNode.create()));
                Objects.requireNonNull(getBasesNodeShared, "Specialization 'isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode)' cache 'getBasesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_getBasesNode_ = (getBasesNodeShared);
                state_0 = state_0 | 0b10 /* add-state_0 isInstance */;
                state_0_ = state_0;
                return isInstance(frameValue, otherType, object, inliningTarget, INLINED_FALLBACK_TYPE_ERROR_PROFILE_, abstractIsSubclassNodeShared, getBasesNodeShared);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Masks the two specialization bits so profile bits 2..3 do not affect the count.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the typed specialization's inlined IsTypeNode and GetClassNode plus its
             * IsSubtypeNode.
             */
            @GeneratedBy(TypeBuiltins.InstanceCheckNode.class)
            @DenyReplace
            private static final class IsInstanceData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int isInstance_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isInstance_isTypeNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isInstance_getClassNode__field1_;
                @Node.Child IsSubtypeNode isSubtypeNode_;

                IsInstanceData() {
                }

                /**
                 * Copy constructor: carries over state and children, so a finished copy can
                 * replace a published instance in one atomic swap.
                 */
                IsInstanceData(InstanceCheckNodeGen.IsInstanceData next_) {
                    this.isInstance_state_0_ = next_.isInstance_state_0_;
                    this.isInstance_isTypeNode__field1_ = next_.isInstance_isTypeNode__field1_;
                    this.isInstance_getClassNode__field1_ = next_.isInstance_getClassNode__field1_;
                    this.isSubtypeNode_ = next_.isSubtypeNode_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for TypeBuiltins.SubclassCheckNode, taking the class and the candidate.
     */
    @GeneratedBy(TypeBuiltins.SubclassCheckNode.class)
    static final class SubclassCheckNodeFactory implements NodeFactory<TypeBuiltins.SubclassCheckNode> {

        private static final SubclassCheckNodeFactory SUBCLASS_CHECK_NODE_FACTORY_INSTANCE = new SubclassCheckNodeFactory();

        private SubclassCheckNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.SubclassCheckNode> getNodeClass() {
            return TypeBuiltins.SubclassCheckNode.class;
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
        public TypeBuiltins.SubclassCheckNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.SubclassCheckNode> getInstance() {
            return SUBCLASS_CHECK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.SubclassCheckNode create() {
            return new SubclassCheckNodeGen();
        }

        /**
         * Bit 0 is doManagedManaged when neither argument is a native class, bit 1 doObjectObject
         * for any other pair. doObjectObject has no guard, so once active it takes everything the
         * first rejects.
         */
        @GeneratedBy(TypeBuiltins.SubclassCheckNode.class)
        static final class SubclassCheckNodeGen extends TypeBuiltins.SubclassCheckNode {

            /**
             * state_0_ bits 2..7 hold IsSameTypeNode for the managed case.
             */
            private static final InlineSupport.StateField STATE_0_SubclassCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Updaters into ObjectObjectData: its state_0 holds IsSameType 0..5, the
             * attribute-error profile 6..25 and one IsTypeNode 26..30; its state_1 holds the other
             * IsTypeNode 0..4.
             */
            private static final InlineSupport.StateField OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ObjectObjectData.lookup_(), "objectObject_state_0_");
            private static final InlineSupport.StateField OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_1_UPDATER = InlineSupport.StateField.create(ObjectObjectData.lookup_(), "objectObject_state_1_");
            private static final TypeNodes.IsSameTypeNode INLINED_MANAGED_MANAGED_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                                            STATE_0_SubclassCheckNode_UPDATER.subUpdater(2, 6),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managedManaged_isSameTypeNode__field1_", Node.class)));
            private static final TypeNodes.IsSameTypeNode INLINED_OBJECT_OBJECT_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                                            OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_0_UPDATER.subUpdater(0, 6),
                                            InlineSupport.ReferenceField.create(ObjectObjectData.lookup_(), "objectObject_isSameTypeNode__field1_", Node.class)));
            /**
             * Profile named isAttrErrorProfile, 20 bits wide.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_OBJECT_OBJECT_IS_ATTR_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                                            OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_0_UPDATER.subUpdater(6, 20),
                                            InlineSupport.ReferenceField.create(ObjectObjectData.lookup_(), "objectObject_isAttrErrorProfile__field1_", Node.class)));
            private static final TypeNodes.IsTypeNode INLINED_OBJECT_OBJECT_IS_CLS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                                            OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_0_UPDATER.subUpdater(26, 5),
                                            InlineSupport.ReferenceField.create(ObjectObjectData.lookup_(), "objectObject_isClsTypeNode__field1_", Node.class)));
            private static final TypeNodes.IsTypeNode INLINED_OBJECT_OBJECT_IS_DERIVED_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                                            OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_1_UPDATER.subUpdater(0, 5),
                                            InlineSupport.ReferenceField.create(ObjectObjectData.lookup_(), "objectObject_isDerivedTypeNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node managedManaged_isSameTypeNode__field1_;
            @Node.Child private ObjectObjectData objectObject_cache;

            private SubclassCheckNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doManagedManaged(Object, Object, Node, IsSameTypeNode) || doObjectObject(Object, Object, Node, IsSameTypeNode, IsBuiltinObjectProfile, IsTypeNode, IsTypeNode) */) {
                    // Both native-class checks are repeated per call, since they depend on the
                    // arguments.
                    if ((state_0 & 0b1) != 0 /* is-active doManagedManaged(Object, Object, Node, IsSameTypeNode) */ && !PGuards.isNativeClass(arg0Value) && !PGuards.isNativeClass(arg1Value)) {
                        Node inliningTarget__ = this;
                        return doManagedManaged(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_MANAGED_MANAGED_IS_SAME_TYPE_NODE_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doObjectObject(Object, Object, Node, IsSameTypeNode, IsBuiltinObjectProfile, IsTypeNode, IsTypeNode) */) {
                        ObjectObjectData s1_ = objectObject_cache;
                        if (s1_ != null) {
                            Node inliningTarget__ = s1_;
                            return doObjectObject(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_OBJECT_OBJECT_IS_SAME_TYPE_NODE_, INLINED_OBJECT_OBJECT_IS_ATTR_ERROR_PROFILE_, INLINED_OBJECT_OBJECT_IS_CLS_TYPE_NODE_, INLINED_OBJECT_OBJECT_IS_DERIVED_TYPE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Returns a boolean; the managed variant is chosen when neither argument is native.
             * Example: two managed classes set bit 0, while a native class in either position
             * creates ObjectObjectData and sets bit 1.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (!PGuards.isNativeClass(arg0Value) && !PGuards.isNativeClass(arg1Value)) {
                    inliningTarget__ = this;
                    state_0 |= 0b1 /* add-active doManagedManaged(Object, Object, Node, IsSameTypeNode) */;
                    state_0_ = state_0;
                    return doManagedManaged(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_MANAGED_MANAGED_IS_SAME_TYPE_NODE_);
                }
                Node inliningTarget__1 = null;
                {
                    // ObjectObjectData has no cached children to fill; it only owns the helper
                    // state.
                    ObjectObjectData s1_ = ((ObjectObjectData) insert(new ObjectObjectData()));
                    inliningTarget__1 = s1_;
                    VarHandle.storeStoreFence();
                    objectObject_cache = s1_;
                    state_0 |= 0b10 /* add-active doObjectObject(Object, Object, Node, IsSameTypeNode, IsBuiltinObjectProfile, IsTypeNode, IsTypeNode) */;
                    state_0_ = state_0;
                    return doObjectObject(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_OBJECT_OBJECT_IS_SAME_TYPE_NODE_, INLINED_OBJECT_OBJECT_IS_ATTR_ERROR_PROFILE_, INLINED_OBJECT_OBJECT_IS_CLS_TYPE_NODE_, INLINED_OBJECT_OBJECT_IS_DERIVED_TYPE_NODE_);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not doManagedManaged(Object, Object, Node, IsSameTypeNode) && !doObjectObject(Object, Object, Node, IsSameTypeNode, IsBuiltinObjectProfile, IsTypeNode, IsTypeNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // Example: state 0b11 gives 0b11 & 0b10 = 0b10, non-zero, so POLYMORPHIC.
                if ((state_0 & 0b11 & ((state_0 & 0b11) - 0b1)) == 0 /* only-active doManagedManaged(Object, Object, Node, IsSameTypeNode) || doObjectObject(Object, Object, Node, IsSameTypeNode, IsBuiltinObjectProfile, IsTypeNode, IsTypeNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder for the four inlined helpers of doObjectObject, adopted under this node.
             */
            @GeneratedBy(TypeBuiltins.SubclassCheckNode.class)
            @DenyReplace
            private static final class ObjectObjectData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int objectObject_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int objectObject_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node objectObject_isSameTypeNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node objectObject_isAttrErrorProfile__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node objectObject_isClsTypeNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node objectObject_isDerivedTypeNode__field1_;

                ObjectObjectData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for TypeBuiltins.SubclassHookNode.
     */
    @GeneratedBy(TypeBuiltins.SubclassHookNode.class)
    static final class SubclassHookNodeFactory implements NodeFactory<TypeBuiltins.SubclassHookNode> {

        private static final SubclassHookNodeFactory SUBCLASS_HOOK_NODE_FACTORY_INSTANCE = new SubclassHookNodeFactory();

        private SubclassHookNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.SubclassHookNode> getNodeClass() {
            return TypeBuiltins.SubclassHookNode.class;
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
        public TypeBuiltins.SubclassHookNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.SubclassHookNode> getInstance() {
            return SUBCLASS_HOOK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.SubclassHookNode create() {
            return new SubclassHookNodeGen();
        }

        /**
         * No specialization state; execute calls hook with the frame and both arguments.
         */
        @GeneratedBy(TypeBuiltins.SubclassHookNode.class)
        static final class SubclassHookNodeGen extends TypeBuiltins.SubclassHookNode {

            private SubclassHookNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                return hook(frameValue, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for TypeBuiltins.SubclassesNode.
     */
    @GeneratedBy(TypeBuiltins.SubclassesNode.class)
    static final class SubclassesNodeFactory implements NodeFactory<TypeBuiltins.SubclassesNode> {

        private static final SubclassesNodeFactory SUBCLASSES_NODE_FACTORY_INSTANCE = new SubclassesNodeFactory();

        private SubclassesNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.SubclassesNode> getNodeClass() {
            return TypeBuiltins.SubclassesNode.class;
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
        public TypeBuiltins.SubclassesNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.SubclassesNode> getInstance() {
            return SUBCLASSES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.SubclassesNode create() {
            return new SubclassesNodeGen();
        }

        /**
         * No active bit: the only specialization is unconditional, and state_0_ and state_1_
         * belong to GetSubclassesAsArrayNode.
         */
        @GeneratedBy(TypeBuiltins.SubclassesNode.class)
        static final class SubclassesNodeGen extends TypeBuiltins.SubclassesNode {

            private static final InlineSupport.StateField STATE_0_SubclassesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_SubclassesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * 27 bits of state_0_, 11 of state_1_, ten reference slots, a long and an int, all
             * inside this node.
             */
            private static final TypeNodes.GetSubclassesAsArrayNode INLINED_GET_SUBCLASSES_NODE_ = TypeNodesFactory.GetSubclassesAsArrayNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.GetSubclassesAsArrayNode.class,
                                            STATE_0_SubclassesNode_UPDATER.subUpdater(0, 27),
                                            STATE_1_SubclassesNode_UPDATER.subUpdater(0, 11),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field3_", Object.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSubclassesNode__field11_", Node.class),
                                            InlineSupport.LongField.create(MethodHandles.lookup(), "getSubclassesNode__field12_"),
                                            InlineSupport.IntField.create(MethodHandles.lookup(), "getSubclassesNode__field13_")));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getSubclassesNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSubclassesNode__field11_;
            /**
             * Primitive slots for the inlined helper, reached through the LongField and IntField
             * handles.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long getSubclassesNode__field12_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getSubclassesNode__field13_;

            private SubclassesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                return getSubclasses(arg0Value, inliningTarget__, INLINED_GET_SUBCLASSES_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for TypeBuiltins.NameNode, whose node takes the class and a value.
     */
    @GeneratedBy(TypeBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<TypeBuiltins.NameNode> {

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        private NameNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.NameNode> getNodeClass() {
            return TypeBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Explicit type arguments give the same empty signature as the other factories.
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public TypeBuiltins.NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.NameNode create() {
            return new NameNodeGen();
        }

        /**
         * Bits: 0 getNameType, 1 getNameBuiltin for any PythonManagedClass, 2 setName on a builtin
         * enum type, 3 setName on a PythonBuiltinClass, 4 setName on other PythonClass objects, 5
         * getModule with no value on a native object, 6 getModule with a value. cpLen and indexOf
         * are shared by bits 4 and 5.
         */
        @GeneratedBy(TypeBuiltins.NameNode.class)
        static final class NameNodeGen extends TypeBuiltins.NameNode {

            /**
             * Updater into SetName2Data: cast node bits 0..7, lazy raise node bit 8.
             */
            private static final InlineSupport.StateField SET_NAME2__NAME_NODE_SET_NAME2_STATE_0_UPDATER = InlineSupport.StateField.create(SetName2Data.lookup_(), "setName2_state_0_");
            private static final CastToTruffleStringNode INLINED_SET_NAME2_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            SET_NAME2__NAME_NODE_SET_NAME2_STATE_0_UPDATER.subUpdater(0, 8),
                            InlineSupport.ReferenceField.create(SetName2Data.lookup_(), "setName2_castToTruffleStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(SetName2Data.lookup_(), "setName2_castToTruffleStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SetName2Data.lookup_(), "setName2_castToTruffleStringNode__field3_", Node.class)));

            private static final PConstructAndRaiseNode.Lazy INLINED_SET_NAME2_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            SET_NAME2__NAME_NODE_SET_NAME2_STATE_0_UPDATER.subUpdater(8, 1),
                            InlineSupport.ReferenceField.create(SetName2Data.lookup_(), "setName2_constructAndRaiseNode__field1_", Node.class)));
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private GetModule0Data getModule0_cache;
            @Node.Child private SetName2Data setName2_cache;
            /**
             * Code point length node shared by the PythonClass setter and the native no-value
             * case; whichever activates first creates it.
             */
            @Node.Child private TruffleString.CodePointLengthNode cpLen;
            /**
             * Index-of node shared the same way as cpLen.
             */
            @Node.Child private TruffleString.IndexOfCodePointNode indexOf;

            private NameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object klassValue,
                            Object valueValue) {
                int state_0 = state_0_;
                if (state_0 != 0) /* Skip executeAndSpecialize */ {
                    // Getter group, reached only when the value is a PNone.
                    if ((state_0 & 0b11) != 0 /* is-active getNameType(PythonBuiltinClassType, PNone) || getNameBuiltin(PythonManagedClass, PNone) */ && valueValue instanceof PNone) {
                        PNone ptrCast0 = (PNone) valueValue;
                        if ((state_0 & 0b1) != 0 /* is-active getNameType(PythonBuiltinClassType, PNone) */ && klassValue instanceof PythonBuiltinClassType && PGuards.isNoValue(ptrCast0)) {
                            PythonBuiltinClassType klass__ = (PythonBuiltinClassType) klassValue;
                            return TypeBuiltins.NameNode.getNameType(klass__, ptrCast0);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active getNameBuiltin(PythonManagedClass, PNone) */ && klassValue instanceof PythonManagedClass && PGuards.isNoValue(ptrCast0)) {
                            PythonManagedClass klass_ = (PythonManagedClass) klassValue;
                            return TypeBuiltins.NameNode.getNameBuiltin(klass_, ptrCast0);
                        }
                    }
                    // Setter group, bits 2..4.
                    if ((state_0 & 0b11100) != 0 /* is-active setName(PythonBuiltinClassType, Object) || (setName(PythonBuiltinClass, Object) || setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode)) */) {
                        if ((state_0 & 0b100) != 0 /* is-active setName(PythonBuiltinClassType, Object) */ && klassValue instanceof PythonBuiltinClassType && !PGuards.isNoValue(valueValue)) {
                            PythonBuiltinClassType klass_1 = (PythonBuiltinClassType) klassValue;
                            return setName(klass_1, valueValue);
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active setName(PythonBuiltinClass, Object) */ && klassValue instanceof PythonBuiltinClass && !PGuards.isNoValue(valueValue)) {
                            PythonBuiltinClass klass_2 = (PythonBuiltinClass) klassValue;
                            return setName(klass_2, valueValue);
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode) */
                                        && klassValue instanceof PythonClass) {
                            PythonClass klassCast2 = (PythonClass) klassValue;
                            SetName2Data s2_ = setName2_cache;
                            if (s2_ != null) {
                                TruffleString.CodePointLengthNode codePointLengthNodeValue_ = this.cpLen;
                                if (codePointLengthNodeValue_ != null) {
                                    TruffleString.IndexOfCodePointNode indexOfNodeValue_ = this.indexOf;
                                    if (indexOfNodeValue_ != null) {
                                        // Builtin classes are excluded from the generic
                                        // PythonClass setter by guard.
                                        if (!PGuards.isNoValue(valueValue) && !PGuards.isPythonBuiltinClass(klassCast2)) {
                                            return setName(frameValue, klassCast2, valueValue, s2_, INLINED_SET_NAME2_CAST_TO_TRUFFLE_STRING_NODE_, INLINED_SET_NAME2_CONSTRUCT_AND_RAISE_NODE_, s2_.isValidNode_, codePointLengthNodeValue_, indexOfNodeValue_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Native branch, bits 5 and 6, entered only for PythonAbstractNativeObject
                    // receivers.
                    if ((state_0 & 0b1100000) != 0 /* is-active getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) || getModule(PythonAbstractNativeObject, Object) */ && klassValue instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject klassCast3 = (PythonAbstractNativeObject) klassValue;
                        if ((state_0 & 0b100000) != 0 /* is-active getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */
                                        && valueValue instanceof PNone) {
                            PNone ptrCast6 = (PNone) valueValue;
                            GetModule0Data s0_ = getModule0_cache;
                            if (s0_ != null) {
                                TruffleString.CodePointLengthNode codePointLengthNodeValue_ = this.cpLen;
                                if (codePointLengthNodeValue_ != null) {
                                    TruffleString.IndexOfCodePointNode indexOfNodeValue_ = this.indexOf;
                                    if (indexOfNodeValue_ != null) {
                                        if (PGuards.isNoValue(ptrCast6)) {
                                            return TypeBuiltins.NameNode.getModule(klassCast3, ptrCast6, this, s0_.getTpNameNode_, codePointLengthNodeValue_, indexOfNodeValue_, s0_.substringNode_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b1000000) != 0 /* is-active getModule(PythonAbstractNativeObject, Object) */ && !PGuards.isNoValue(valueValue)) {
                            return getModule(klassCast3, valueValue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, klassValue, valueValue);
            }

            /**
             * Tests getters, then setters, then the native cases. Example: a user PythonClass
             * given a string creates SetName2Data with an IsValidNode, reuses or creates the
             * shared length and index nodes, and sets bit 4 (0b10000).
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object klassValue,
                            Object valueValue) {
                int state_0 = state_0_;
                if (valueValue instanceof PNone) {
                    PNone ptrCast0 = (PNone) valueValue;
                    if (klassValue instanceof PythonBuiltinClassType && PGuards.isNoValue(ptrCast0)) {
                        PythonBuiltinClassType klass__ = (PythonBuiltinClassType) klassValue;
                        state_0 = state_0 | 0b1 /* add-active getNameType(PythonBuiltinClassType, PNone) */;
                        state_0_ = state_0;
                        return TypeBuiltins.NameNode.getNameType(klass__, ptrCast0);
                    } else if (klassValue instanceof PythonManagedClass && PGuards.isNoValue(ptrCast0)) {
                        PythonManagedClass klass_ = (PythonManagedClass) klassValue;
                        state_0 = state_0 | 0b10 /* add-active getNameBuiltin(PythonManagedClass, PNone) */;
                        state_0_ = state_0;
                        return TypeBuiltins.NameNode.getNameBuiltin(klass_, ptrCast0);
                    }
                }
                {
                    if (klassValue instanceof PythonBuiltinClassType && !PGuards.isNoValue(valueValue)) {
                        PythonBuiltinClassType klass_1 = (PythonBuiltinClassType) klassValue;
                        state_0 = state_0 | 0b100 /* add-active setName(PythonBuiltinClassType, Object) */;
                        state_0_ = state_0;
                        return setName(klass_1, valueValue);
                    } else if (klassValue instanceof PythonBuiltinClass && !PGuards.isNoValue(valueValue)) {
                        PythonBuiltinClass klass_2 = (PythonBuiltinClass) klassValue;
                        state_0 = state_0 | 0b1000 /* add-active setName(PythonBuiltinClass, Object) */;
                        state_0_ = state_0;
                        return setName(klass_2, valueValue);
                    } else if (klassValue instanceof PythonClass) {
                        PythonClass klassCast2 = (PythonClass) klassValue;
                        if (!PGuards.isNoValue(valueValue) && !PGuards.isPythonBuiltinClass(klassCast2)) {
                            SetName2Data s2_ = (SetName2Data) insert(new SetName2Data());
                            SetName2Data s2_fallback__ = s2_;
                            TruffleString.IsValidNode isValidNodeValue_ = (TruffleString.IsValidNode) s2_.insert((TruffleString.IsValidNode.create()));
                            Objects.requireNonNull(isValidNodeValue_,
                                            "Specialization 'setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode)' cache 'isValidNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.isValidNode_ = isValidNodeValue_;
                            // Shared node: reused if the native specialization created it first.
                            TruffleString.CodePointLengthNode codePointLengthNodeValue = this.cpLen;
                            if (codePointLengthNodeValue == null) {
                                codePointLengthNodeValue = (TruffleString.CodePointLengthNode) s2_.insert((TruffleString.CodePointLengthNode.create()));
                                if (codePointLengthNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            this.cpLen = (TruffleString.CodePointLengthNode) codePointLengthNodeValue;
                            TruffleString.IndexOfCodePointNode indexOfNodeValue = this.indexOf;
                            if (indexOfNodeValue == null) {
                                indexOfNodeValue = (TruffleString.IndexOfCodePointNode) s2_.insert((TruffleString.IndexOfCodePointNode.create()));
                                if (indexOfNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode)' contains a shared cache with name 'indexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            this.indexOf = (TruffleString.IndexOfCodePointNode) indexOfNodeValue;
                            // Orders SetName2Data's initialization before its publication in
                            // setName2_cache.
                            VarHandle.storeStoreFence();
                            this.setName2_cache = s2_;
                            state_0 = state_0 | 0b10000 /* add-active setName(VirtualFrame, PythonClass, Object, Node, CastToTruffleStringNode, Lazy, IsValidNode, CodePointLengthNode, IndexOfCodePointNode) */;
                            state_0_ = state_0;
                            return setName(frameValue, klassCast2, valueValue, s2_fallback__, INLINED_SET_NAME2_CAST_TO_TRUFFLE_STRING_NODE_, INLINED_SET_NAME2_CONSTRUCT_AND_RAISE_NODE_, isValidNodeValue_, codePointLengthNodeValue, indexOfNodeValue);
                        }
                    }
                }
                if (klassValue instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject klassCast3 = (PythonAbstractNativeObject) klassValue;
                    // The cast runs only after instanceof succeeds, because && short-circuits.
                    if (valueValue instanceof PNone && PGuards.isNoValue((PNone) valueValue)) {
                        PNone ptrCast6 = (PNone) valueValue;
                        GetModule0Data s0_ = (GetModule0Data) insert(new GetModule0Data());
                        CStructAccess.ReadCharPtrNode getTpNameNodeValue_ = (CStructAccess.ReadCharPtrNode) s0_.insert((CStructAccessFactory.ReadCharPtrNodeGen.create()));
                        Objects.requireNonNull(getTpNameNodeValue_,
                                        "Specialization 'getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'getTpNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.getTpNameNode_ = getTpNameNodeValue_;
                        TruffleString.CodePointLengthNode codePointLengthNodeValue = this.cpLen;
                        if (codePointLengthNodeValue == null) {
                            codePointLengthNodeValue = (TruffleString.CodePointLengthNode) s0_.insert((TruffleString.CodePointLengthNode.create()));
                            if (codePointLengthNodeValue == null) {
                                throw new IllegalStateException("Specialization 'getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.cpLen = (TruffleString.CodePointLengthNode) codePointLengthNodeValue;
                        TruffleString.IndexOfCodePointNode indexOfNodeValue = this.indexOf;
                        if (indexOfNodeValue == null) {
                            indexOfNodeValue = (TruffleString.IndexOfCodePointNode) s0_.insert((TruffleString.IndexOfCodePointNode.create()));
                            if (indexOfNodeValue == null) {
                                throw new IllegalStateException("Specialization 'getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' contains a shared cache with name 'indexOfCodePointNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.indexOf = (TruffleString.IndexOfCodePointNode) indexOfNodeValue;
                        TruffleString.SubstringNode substringNodeValue = (TruffleString.SubstringNode) s0_.insert((TruffleString.SubstringNode.create()));
                        Objects.requireNonNull(substringNodeValue,
                                        "Specialization 'getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.substringNode_ = substringNodeValue;
                        VarHandle.storeStoreFence();
                        this.getModule0_cache = s0_;
                        state_0 = state_0 | 0b100000 /* add-active getModule(PythonAbstractNativeObject, PNone, Node, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */;
                        state_0_ = state_0;
                        return TypeBuiltins.NameNode.getModule(klassCast3, ptrCast6, this, getTpNameNodeValue_, codePointLengthNodeValue, indexOfNodeValue, substringNodeValue);
                    } else if (!PGuards.isNoValue(valueValue)) {
                        state_0 = state_0 | 0b1000000 /* add-active getModule(PythonAbstractNativeObject, Object) */;
                        state_0_ = state_0;
                        return getModule(klassCast3, valueValue);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, klassValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the cast node's state and slots, the lazy raise node's slot and IsValidNode
             * for the PythonClass setter.
             */
            @GeneratedBy(TypeBuiltins.NameNode.class)
            @DenyReplace
            private static final class SetName2Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setName2_state_0_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node setName2_castToTruffleStringNode__field1_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node setName2_castToTruffleStringNode__field2_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node setName2_castToTruffleStringNode__field3_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node setName2_constructAndRaiseNode__field1_;

                @Node.Child TruffleString.IsValidNode isValidNode_;

                SetName2Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Cached name reader and substring node for bit 5; the shared length and index nodes
             * stay on the host.
             */
            @GeneratedBy(TypeBuiltins.NameNode.class)
            @DenyReplace
            private static final class GetModule0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child CStructAccess.ReadCharPtrNode getTpNameNode_;

                @Node.Child TruffleString.SubstringNode substringNode_;

                GetModule0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

    }

    /**
     * Factory for TypeBuiltins.ModuleNode.
     */
    @GeneratedBy(TypeBuiltins.ModuleNode.class)
    static final class ModuleNodeFactory implements NodeFactory<TypeBuiltins.ModuleNode> {

        private static final ModuleNodeFactory MODULE_NODE_FACTORY_INSTANCE = new ModuleNodeFactory();

        private ModuleNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.ModuleNode> getNodeClass() {
            return TypeBuiltins.ModuleNode.class;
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
        public TypeBuiltins.ModuleNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TypeBuiltins.ModuleNode> getInstance() {
            return MODULE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.ModuleNode create() {
            return new ModuleNodeGen();
        }

        /**
         * Bits: 0 getModuleType, 1 getModuleBuiltin, 2 getModule on a PythonClass, 3 setModule on
         * a PythonClass, 4 native getModule, 5 setNative, 6 setModuleType, 7 setModuleBuiltin.
         * getFlags is shared by the two native specializations.
         */
        @GeneratedBy(TypeBuiltins.ModuleNode.class)
        static final class ModuleNodeGen extends TypeBuiltins.ModuleNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Type flags node shared by bits 4 and 5.
             */
            @Child private TypeNodes.GetTypeFlagsNode getFlags;
            @Child private ReadAttributeFromObjectNode getModule0_readAttrNode_;
            @Child private WriteAttributeToObjectNode setModule_writeAttrNode_;
            /**
             * Children for the native getModule: force-type reader, name reader and three string
             * nodes.
             */
            @Child private GetModule1Data getModule1_cache;
            @Child private WriteAttributeToObjectNode setNative_writeAttr_;

            private ModuleNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0, Object arg1) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // Pattern-matching instanceof binds arg1Value_ only when arg1 is a PNone.
                    if ((state_0 & 0b111) != 0 /* is-active execute(PythonBuiltinClassType, PNone) || execute(PythonBuiltinClass, PNone) || execute(PythonClass, PNone) */ && arg1 instanceof PNone arg1Value_) {
                        if ((state_0 & 0b1) != 0 /* is-active execute(PythonBuiltinClassType, PNone) */ && arg0 instanceof PythonBuiltinClassType arg0Value_ && (PGuards.isNoValue(arg1Value_))) {
                            return TypeBuiltins.ModuleNode.getModuleType(arg0Value_, arg1Value_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active execute(PythonBuiltinClass, PNone) */ && arg0 instanceof PythonBuiltinClass arg0Value1 && (PGuards.isNoValue(arg1Value_))) {
                            return TypeBuiltins.ModuleNode.getModuleBuiltin(arg0Value1, arg1Value_);
                        }
                        // The PythonClass getter needs its reader; null means its publication is
                        // not visible yet.
                        if ((state_0 & 0b100) != 0 /* is-active execute(PythonClass, PNone) */ && arg0 instanceof PythonClass arg0Value2) {
                            ReadAttributeFromObjectNode readAttrNode__ = this.getModule0_readAttrNode_;
                            if (readAttrNode__ != null) {
                                if ((PGuards.isNoValue(arg1Value_))) {
                                    return getModule(arg0Value2, arg1Value_, readAttrNode__);
                                }
                            }
                        }
                    }
                    // Setter for PythonClass receivers, reached when the getter branches did not
                    // apply.
                    if ((state_0 & 0b1000) != 0 /* is-active execute(PythonClass, Object) */ && arg0 instanceof PythonClass arg0Value3) {
                        WriteAttributeToObjectNode writeAttrNode_ = this.setModule_writeAttrNode_;
                        if (writeAttrNode_ != null) {
                            if (!(PGuards.isNoValue(arg1))) {
                                return TypeBuiltins.ModuleNode.setModule(arg0Value3, arg1, writeAttrNode_);
                            }
                        }
                    }
                    // Native classes are tested and converted through PythonTypes.isNativeClass
                    // and asNativeClass rather than instanceof.
                    if ((state_0 & 0b110000) != 0 /* is-active execute(PythonNativeClass, PNone) || execute(PythonNativeClass, Object) */ && PythonTypes.isNativeClass(arg0)) {
                        PythonNativeClass arg0Value4_ = PythonTypes.asNativeClass(arg0);
                        if ((state_0 & 0b10000) != 0 /* is-active execute(PythonNativeClass, PNone) */ && arg1 instanceof PNone arg1Value_1) {
                            GetModule1Data s1_ = this.getModule1_cache;
                            if (s1_ != null) {
                                TypeNodes.GetTypeFlagsNode getFlagsNode__ = this.getFlags;
                                if (getFlagsNode__ != null) {
                                    if ((PGuards.isNoValue(arg1Value_1))) {
                                        return getModule(arg0Value4_, arg1Value_1, this, s1_.readAttr_, getFlagsNode__, s1_.getTpNameNode_, s1_.codePointLengthNode_, s1_.indexOfCodePointNode_, s1_.substringNode_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100000) != 0 /* is-active execute(PythonNativeClass, Object) */) {
                            TypeNodes.GetTypeFlagsNode getFlagsNode1_ = this.getFlags;
                            if (getFlagsNode1_ != null) {
                                WriteAttributeToObjectNode writeAttrNode_1 = this.setNative_writeAttr_;
                                if (writeAttrNode_1 != null) {
                                    if (!(PGuards.isNoValue(arg1))) {
                                        return setNative(arg0Value4_, arg1, getFlagsNode1_, writeAttrNode_1);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b11000000) != 0 /* is-active execute(PythonBuiltinClassType, Object) || execute(PythonBuiltinClass, Object) */) {
                        if ((state_0 & 0b1000000) != 0 /* is-active execute(PythonBuiltinClassType, Object) */ && arg0 instanceof PythonBuiltinClassType arg0Value5_ && !(PGuards.isNoValue(arg1))) {
                            return setModuleType(arg0Value5_, arg1);
                        }
                        if ((state_0 & 0b10000000) != 0 /* is-active execute(PythonBuiltinClass, Object) */ && arg0 instanceof PythonBuiltinClass arg0Value17_ && !(PGuards.isNoValue(arg1))) {
                            return setModuleBuiltin(arg0Value17_, arg1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0, arg1);
            }

            /**
             * Order: no-value getters for builtin type, builtin class and PythonClass; the
             * PythonClass setter; the native getter and setter; finally setters for builtin types
             * and classes. Example: reading from a native class with no value creates
             * GetModule1Data, reuses or creates getFlags and sets bit 4 (0b10000).
             */
            private Object executeAndSpecialize(Object arg0, Object arg1) {
                int state_0 = state_0_;
                if (arg1 instanceof PNone arg1Value_) {
                    if (arg0 instanceof PythonBuiltinClassType arg0Value_ && (PGuards.isNoValue(arg1Value_))) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active execute(PythonBuiltinClassType, PNone) */;
                        return TypeBuiltins.ModuleNode.getModuleType(arg0Value_, arg1Value_);
                    }
                    if (arg0 instanceof PythonBuiltinClass arg0Value1 && (PGuards.isNoValue(arg1Value_))) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active execute(PythonBuiltinClass, PNone) */;
                        return TypeBuiltins.ModuleNode.getModuleBuiltin(arg0Value1, arg1Value_);
                    }
                    if (arg0 instanceof PythonClass arg0Value2 && (PGuards.isNoValue(arg1Value_))) {
                        ReadAttributeFromObjectNode readAttrNode__;
                        readAttrNode__ = this.insert(ReadAttributeFromObjectNode.create());
                        Objects.requireNonNull(readAttrNode__, "Specialization 'getModule(PythonClass, PNone, ReadAttributeFromObjectNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.getModule0_readAttrNode_ = readAttrNode__;
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active execute(PythonClass, PNone) */;
                        return getModule(arg0Value2, arg1Value_, readAttrNode__);
                    }
                }
                if (arg0 instanceof PythonClass arg0Value3 && !(PGuards.isNoValue(arg1))) {
                    WriteAttributeToObjectNode writeAttrNode_ = this.insert(WriteAttributeToObjectNode.create());
                    Objects.requireNonNull(writeAttrNode_, "Specialization 'setModule(PythonClass, Object, WriteAttributeToObjectNode)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setModule_writeAttrNode_ = writeAttrNode_;
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active execute(PythonClass, Object) */;
                    return TypeBuiltins.ModuleNode.setModule(arg0Value3, arg1, writeAttrNode_);
                }
                if (PythonTypes.isNativeClass(arg0)) {
                    PythonNativeClass arg0Value4_ = PythonTypes.asNativeClass(arg0);
                    Node inliningTarget = null;
                    if (arg1 instanceof PNone arg1Value_1 && (PGuards.isNoValue(arg1Value_1))) {
                        GetModule1Data s1_ = this.insert(new GetModule1Data());
                        inliningTarget = this;
                        // Force-type reader, unlike the plain reader of the PythonClass getter.
                        ReadAttributeFromObjectNode readAttr = s1_.insert(ReadAttributeFromObjectNode.createForceType());
                        Objects.requireNonNull(readAttr, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'readAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.readAttr_ = readAttr;
                        TypeNodes.GetTypeFlagsNode getFlagsNode__1;
                        {
                            TypeNodes.GetTypeFlagsNode next_ = this.getFlags;
                            if (next_ != null) {
                                getFlagsNode__1 = next_;
                            } else {
                                getFlagsNode__1 = s1_.insert(TypeNodesFactory.GetTypeFlagsNodeGen.create());
                                if (getFlagsNode__1 == null) {
                                    throw new IllegalStateException("Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' contains a shared cache with name 'getFlags' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        // Stored only when empty, so the getter and setNative end up using one
                        // shared node.
                        if (getFlags == null) {
                            this.getFlags = getFlagsNode__1;
                        }
                        CStructAccess.ReadCharPtrNode getTpNameNode = s1_.insert(CStructAccessFactory.ReadCharPtrNodeGen.create());
                        Objects.requireNonNull(getTpNameNode, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'getTpNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getTpNameNode_ = getTpNameNode;
                        TruffleString.CodePointLengthNode codePointLengthNode = s1_.insert(TruffleString.CodePointLengthNode.create());
                        Objects.requireNonNull(codePointLengthNode, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.codePointLengthNode_ = codePointLengthNode;
                        TruffleString.IndexOfCodePointNode indexOfCodePointNode = s1_.insert(TruffleString.IndexOfCodePointNode.create());
                        Objects.requireNonNull(indexOfCodePointNode, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.indexOfCodePointNode_ = indexOfCodePointNode;
                        TruffleString.SubstringNode substringNode = s1_.insert(TruffleString.SubstringNode.create());
                        Objects.requireNonNull(substringNode, "Specialization 'getModule(PythonNativeClass, PNone, Node, ReadAttributeFromObjectNode, GetTypeFlagsNode, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.substringNode_ = substringNode;
                        VarHandle.storeStoreFence();
                        this.getModule1_cache = s1_;
                        this.state_0_ = state_0 = state_0 | 0b10000 /* add-active execute(PythonNativeClass, PNone) */;
                        return getModule(arg0Value4_, arg1Value_1, inliningTarget, readAttr, getFlagsNode__1, getTpNameNode, codePointLengthNode, indexOfCodePointNode, substringNode);
                    }
                    if (!(PGuards.isNoValue(arg1))) {
                        TypeNodes.GetTypeFlagsNode getFlagsNode1_;
                        {
                            TypeNodes.GetTypeFlagsNode next_1 = this.getFlags;
                            if (next_1 != null) {
                                getFlagsNode1_ = next_1;
                            } else {
                                getFlagsNode1_ = this.insert(TypeNodesFactory.GetTypeFlagsNodeGen.create());
                                if (getFlagsNode1_ == null) {
                                    throw new IllegalStateException("Specialization 'setNative(PythonNativeClass, Object, GetTypeFlagsNode, WriteAttributeToObjectNode)' contains a shared cache with name 'getFlags' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                        }
                        // Same sharing rule for the setNative path.
                        if (getFlags == null) {
                            VarHandle.storeStoreFence();
                            this.getFlags = getFlagsNode1_;
                        }
                        WriteAttributeToObjectNode writeAttrNode_1 = this.insert(WriteAttributeToObjectNode.createForceType());
                        Objects.requireNonNull(writeAttrNode_1, "Specialization 'setNative(PythonNativeClass, Object, GetTypeFlagsNode, WriteAttributeToObjectNode)' cache 'writeAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.setNative_writeAttr_ = writeAttrNode_1;
                        this.state_0_ = state_0 = state_0 | 0b100000 /* add-active execute(PythonNativeClass, Object) */;
                        return setNative(arg0Value4_, arg1, getFlagsNode1_, writeAttrNode_1);
                    }
                }
                if (arg0 instanceof PythonBuiltinClassType arg0Value5_ && !(PGuards.isNoValue(arg1))) {
                    this.state_0_ = state_0 = state_0 | 0b1000000 /* add-active execute(PythonBuiltinClassType, Object) */;
                    return setModuleType(arg0Value5_, arg1);
                }
                if (arg0 instanceof PythonBuiltinClass arg0Value6_ && !(PGuards.isNoValue(arg1))) {
                    this.state_0_ = state_0 = state_0 | 0b10000000 /* add-active execute(PythonBuiltinClass, Object) */;
                    return setModuleBuiltin(arg0Value6_, arg1);
                }
                // Reached, for example, on a no-value read of a receiver of none of these kinds.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(TypeBuiltins.ModuleNode.class)
            @DenyReplace
            private static final class GetModule1Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child ReadAttributeFromObjectNode readAttr_;
                @Child CStructAccess.ReadCharPtrNode getTpNameNode_;
                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
                @Child TruffleString.SubstringNode substringNode_;

                GetModule1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }
    }

    /**
     * Factory for QualNameNode.
     */
    @GeneratedBy(QualNameNode.class)
    static final class QualNameNodeFactory implements NodeFactory<QualNameNode> {

        private static final QualNameNodeFactory QUAL_NAME_NODE_FACTORY_INSTANCE = new QualNameNodeFactory();

        private QualNameNodeFactory() {
        }

        @Override
        public Class<QualNameNode> getNodeClass() {
            return QualNameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public QualNameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<QualNameNode> getInstance() {
            return QUAL_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static QualNameNode create() {
            return new QualNameNodeGen();
        }

        /**
         * Bits: 0 getName for a builtin enum type, 1 getName for a managed class, 2 setName on a
         * PythonBuiltinClass, 3 setName on other PythonClass objects with an inlined cast in
         * SetName1Data, 4 getNative with GetNativeData, 5 setNative.
         */
        @GeneratedBy(QualNameNode.class)
        static final class QualNameNodeGen extends QualNameNode {

            private static final InlineSupport.StateField SET_NAME1__QUAL_NAME_NODE_SET_NAME1_STATE_0_UPDATER = InlineSupport.StateField.create(SetName1Data.lookup_(), "setName1_state_0_");
            /**
             * Cast node in SetName1Data's state bits 0..7 with three reference slots.
             */
            private static final CastToTruffleStringNode INLINED_SET_NAME1_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, SET_NAME1__QUAL_NAME_NODE_SET_NAME1_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(SetName1Data.lookup_(), "setName1_castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(SetName1Data.lookup_(), "setName1_castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(SetName1Data.lookup_(), "setName1_castToStringNode__field3_", Node.class)));

            @CompilationFinal private int state_0_;
            @Child private SetName1Data setName1_cache;
            @Child private GetNativeData getNative_cache;

            private QualNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // 0b11 covers the two getters.
                    if ((state_0 & 0b11) != 0) {
                        if (arg1Value instanceof PNone arg1Value_) {
                            if ((state_0 & 0b1) != 0 /* is-active QualNameNode.getName(PythonBuiltinClassType, PNone) */) {
                                if (arg0Value instanceof PythonBuiltinClassType arg0Value_) {
                                    if (PGuards.isNoValue(arg1Value_)) {
                                        return QualNameNode.getName(arg0Value_, arg1Value_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active QualNameNode.getName(PythonManagedClass, PNone) */) {
                                if (arg0Value instanceof PythonManagedClass arg0Value_) {
                                    if (PGuards.isNoValue(arg1Value_)) {
                                        return QualNameNode.getName(arg0Value_, arg1Value_);
                                    }
                                }
                            }
                        }
                    }
                    // 0b1100 covers the two managed setters.
                    if ((state_0 & 0b1100) != 0) {
                        if ((state_0 & 0b100) != 0 /* is-active setName(PythonBuiltinClass, Object) */) {
                            if (arg0Value instanceof PythonBuiltinClass arg0Value_) {
                                if (!PGuards.isNoValue(arg1Value)) {
                                    return setName(arg0Value_, arg1Value);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active setName(PythonClass, Object, Node, CastToTruffleStringNode) */) {
                            if (arg0Value instanceof PythonClass arg0Value_) {
                                SetName1Data s3_ = setName1_cache;
                                if (s3_ != null) {
                                    if (!PGuards.isNoValue(arg1Value) && (!PGuards.isPythonBuiltinClass(arg0Value_))) {
                                        Node inliningTarget__ = s3_;
                                        return setName(arg0Value_, arg1Value, inliningTarget__, INLINED_SET_NAME1_CAST_TO_STRING_NODE_);
                                    }
                                }
                            }
                        }
                    }
                    // 0b110000 covers the two native cases, which share one isNativeClass test.
                    if ((state_0 & 0b110000) != 0) {
                        if (PythonTypes.isNativeClass(arg0Value)) {
                            PythonNativeClass arg0Value_ = PythonTypes.asNativeClass(arg0Value);
                            if ((state_0 & 0b10000) != 0 /* is-active QualNameNode.getNative(PythonNativeClass, PNone, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */) {
                                if (arg1Value instanceof PNone arg1Value_) {
                                    GetNativeData s4_ = getNative_cache;
                                    if (s4_ != null) {
                                        if (PGuards.isNoValue(arg1Value_)) {
                                            return QualNameNode.getNative(arg0Value_, arg1Value_, s4_.getTpNameNode_, s4_.codePointLengthNode_, s4_.indexOfCodePointNode_, s4_.substringNode_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b100000) != 0 /* is-active setNative(PythonNativeClass, Object) */) {
                                if (!PGuards.isNoValue(arg1Value)) {
                                    return setNative(arg0Value_, arg1Value);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Example: setting the name on a user PythonClass creates SetName1Data, sets bit 3 and
             * passes the data as inlining target to the cast.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if (arg0Value instanceof PythonBuiltinClassType) {
                        PythonBuiltinClassType arg0Value_ = (PythonBuiltinClassType) arg0Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active QualNameNode.getName(PythonBuiltinClassType, PNone) */;
                            return QualNameNode.getName(arg0Value_, arg1Value_);
                        }
                    }
                    if (arg0Value instanceof PythonManagedClass) {
                        PythonManagedClass arg0Value_1 = (PythonManagedClass) arg0Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active QualNameNode.getName(PythonManagedClass, PNone) */;
                            return QualNameNode.getName(arg0Value_1, arg1Value_);
                        }
                    }
                }
                if (arg0Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg0Value_2 = (PythonBuiltinClass) arg0Value;
                    if (!PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active setName(PythonBuiltinClass, Object) */;
                        return setName(arg0Value_2, arg1Value);
                    }
                }
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonClass) {
                    PythonClass arg0Value_3 = (PythonClass) arg0Value;
                    if (!PGuards.isNoValue(arg1Value) && (!PGuards.isPythonBuiltinClass(arg0Value_3))) {
                        // SetName1Data has no cached children; it only hosts the cast node's
                        // fields.
                        SetName1Data s3_ = insert((new SetName1Data()));
                        inliningTarget__ = s3_;
                        VarHandle.storeStoreFence();
                        setName1_cache = s3_;
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active setName(PythonClass, Object, Node, CastToTruffleStringNode) */;
                        return setName(arg0Value_3, arg1Value, inliningTarget__, INLINED_SET_NAME1_CAST_TO_STRING_NODE_);
                    }
                }
                if (PythonTypes.isNativeClass(arg0Value)) {
                    PythonNativeClass arg0Value_4 = PythonTypes.asNativeClass(arg0Value);
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_1 = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_1)) {
                            GetNativeData s4_ = insert((new GetNativeData()));
                            CStructAccess.ReadCharPtrNode getTpNameNode__ = s4_.insert((CStructAccessFactory.ReadCharPtrNodeGen.create()));
                            Objects.requireNonNull(getTpNameNode__, "Specialization 'getNative(PythonNativeClass, PNone, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'getTpNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.getTpNameNode_ = getTpNameNode__;
                            TruffleString.CodePointLengthNode codePointLengthNode__ = s4_.insert((TruffleString.CodePointLengthNode.create()));
                            Objects.requireNonNull(codePointLengthNode__, "Specialization 'getNative(PythonNativeClass, PNone, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.codePointLengthNode_ = codePointLengthNode__;
                            TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = s4_.insert((TruffleString.IndexOfCodePointNode.create()));
                            Objects.requireNonNull(indexOfCodePointNode__, "Specialization 'getNative(PythonNativeClass, PNone, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.indexOfCodePointNode_ = indexOfCodePointNode__;
                            TruffleString.SubstringNode substringNode__ = s4_.insert((TruffleString.SubstringNode.create()));
                            Objects.requireNonNull(substringNode__, "Specialization 'getNative(PythonNativeClass, PNone, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.substringNode_ = substringNode__;
                            VarHandle.storeStoreFence();
                            getNative_cache = s4_;
                            this.state_0_ = state_0 = state_0 | 0b10000 /* add-active QualNameNode.getNative(PythonNativeClass, PNone, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */;
                            return QualNameNode.getNative(arg0Value_4, arg1Value_1, getTpNameNode__, codePointLengthNode__, indexOfCodePointNode__, substringNode__);
                        }
                    }
                    // Covers values other than no-value, including a PNone that is not no-value.
                    if (!PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b100000 /* add-active setNative(PythonNativeClass, Object) */;
                        return setNative(arg0Value_4, arg1Value);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(QualNameNode.class)
            @DenyReplace
            private static final class SetName1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @InlineSupport.UnsafeAccessedField private int setName1_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node setName1_castToStringNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setName1_castToStringNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node setName1_castToStringNode__field3_;

                SetName1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            @GeneratedBy(QualNameNode.class)
            @DenyReplace
            private static final class GetNativeData extends Node implements DSLSupport.SpecializationDataNode {

                @Child CStructAccess.ReadCharPtrNode getTpNameNode_;
                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
                @Child TruffleString.SubstringNode substringNode_;

                GetNativeData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

    }

    /**
     * Factory for DictoffsetNode, a single-argument node.
     */
    @GeneratedBy(DictoffsetNode.class)
    static final class DictoffsetNodeFactory implements NodeFactory<DictoffsetNode> {

        private static final DictoffsetNodeFactory DICTOFFSET_NODE_FACTORY_INSTANCE = new DictoffsetNodeFactory();

        private DictoffsetNodeFactory() {
        }

        @Override
        public Class<DictoffsetNode> getNodeClass() {
            return DictoffsetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public DictoffsetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DictoffsetNode> getInstance() {
            return DICTOFFSET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictoffsetNode create() {
            return new DictoffsetNodeGen();
        }

        /**
         * No active bit; the inlined GetDictOffsetNode uses bit 0 of state_0_ and one reference
         * slot.
         */
        @GeneratedBy(DictoffsetNode.class)
        static final class DictoffsetNodeGen extends DictoffsetNode {

            private static final InlineSupport.StateField STATE_0_DictoffsetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TypeNodes.GetDictOffsetNode INLINED_GET_DICT_OFFSET_NODE_ = TypeNodesFactory.GetDictOffsetNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetDictOffsetNode.class, STATE_0_DictoffsetNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictOffsetNode__field1_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDictOffsetNode__field1_;

            private DictoffsetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                // Instance method receiving the node as inlining target.
                return getDictoffsetType(arg0Value, inliningTarget__, INLINED_GET_DICT_OFFSET_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory for ItemsizeNode, shaped like the dictoffset factory.
     */
    @GeneratedBy(ItemsizeNode.class)
    static final class ItemsizeNodeFactory implements NodeFactory<ItemsizeNode> {

        private static final ItemsizeNodeFactory ITEMSIZE_NODE_FACTORY_INSTANCE = new ItemsizeNodeFactory();

        private ItemsizeNodeFactory() {
        }

        @Override
        public Class<ItemsizeNode> getNodeClass() {
            return ItemsizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public ItemsizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ItemsizeNode> getInstance() {
            return ITEMSIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ItemsizeNode create() {
            return new ItemsizeNodeGen();
        }

        /**
         * Same layout as DictoffsetNodeGen, with GetItemSizeNode in bit 0 and one slot.
         */
        @GeneratedBy(ItemsizeNode.class)
        static final class ItemsizeNodeGen extends ItemsizeNode {

            private static final InlineSupport.StateField STATE_0_ItemsizeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TypeNodes.GetItemSizeNode INLINED_GET_ITEMSIZE_NODE_ = TypeNodesFactory.GetItemSizeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetItemSizeNode.class, STATE_0_ItemsizeNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemsizeNode__field1_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemsizeNode__field1_;

            private ItemsizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                // Here the method is static on ItemsizeNode.
                return ItemsizeNode.getItemsizeType(arg0Value, inliningTarget__, INLINED_GET_ITEMSIZE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory for BasicsizeNode.
     */
    @GeneratedBy(BasicsizeNode.class)
    static final class BasicsizeNodeFactory implements NodeFactory<BasicsizeNode> {

        private static final BasicsizeNodeFactory BASICSIZE_NODE_FACTORY_INSTANCE = new BasicsizeNodeFactory();

        private BasicsizeNodeFactory() {
        }

        @Override
        public Class<BasicsizeNode> getNodeClass() {
            return BasicsizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public BasicsizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BasicsizeNode> getInstance() {
            return BASICSIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BasicsizeNode create() {
            return new BasicsizeNodeGen();
        }

        /**
         * Same layout again, with GetBasicSizeNode in bit 0 and one slot.
         */
        @GeneratedBy(BasicsizeNode.class)
        static final class BasicsizeNodeGen extends BasicsizeNode {

            private static final InlineSupport.StateField STATE_0_BasicsizeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TypeNodes.GetBasicSizeNode INLINED_GET_BASIC_SIZE_NODE_ = TypeNodesFactory.GetBasicSizeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBasicSizeNode.class, STATE_0_BasicsizeNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBasicSizeNode__field1_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getBasicSizeNode__field1_;

            private BasicsizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                return getBasicsizeType(arg0Value, inliningTarget__, INLINED_GET_BASIC_SIZE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory for TypeBuiltins.FlagsNode.
     */
    @GeneratedBy(TypeBuiltins.FlagsNode.class)
    static final class FlagsNodeFactory implements NodeFactory<TypeBuiltins.FlagsNode> {

        private static final FlagsNodeFactory FLAGS_NODE_FACTORY_INSTANCE = new FlagsNodeFactory();

        private FlagsNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.FlagsNode> getNodeClass() {
            return TypeBuiltins.FlagsNode.class;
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
        public TypeBuiltins.FlagsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.FlagsNode> getInstance() {
            return FLAGS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.FlagsNode create() {
            return new FlagsNodeGen();
        }

        /**
         * Bit 0 activates doGeneric; bits 1..5 hold the inlined IsTypeNode.
         */
        @GeneratedBy(TypeBuiltins.FlagsNode.class)
        static final class FlagsNodeGen extends TypeBuiltins.FlagsNode {

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTypeNode__field1_;

            /**
             * Created on first execution, then reused for every receiver.
             */
            @Node.Child private TypeNodes.GetTypeFlagsNode getTypeFlagsNode_;

            private static final InlineSupport.StateField STATE_0_FlagsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, new InlineSupport.InlinableField[] {STATE_0_FlagsNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)}));

            private FlagsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, Node, IsTypeNode, GetTypeFlagsNode) */) {
                    TypeNodes.GetTypeFlagsNode getTypeFlagsNode__ = getTypeFlagsNode_;
                    if (getTypeFlagsNode__ != null) {
                        Node inliningTarget__ = this;
                        return doGeneric(arg0Value, inliningTarget__, INLINED_IS_TYPE_NODE_, getTypeFlagsNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Creates the flags node, publishes it after the fence and sets bit 0.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TypeNodes.GetTypeFlagsNode getTypeFlagsNode__ = (TypeNodes.GetTypeFlagsNode) this.insert((TypeNodesFactory.GetTypeFlagsNodeGen.create()));
                Objects.requireNonNull(getTypeFlagsNode__, "Specialization 'doGeneric(Object, Node, IsTypeNode, GetTypeFlagsNode)' cache 'getTypeFlagsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getTypeFlagsNode_ = getTypeFlagsNode__;
                state_0 = state_0 | 0b1 /* add-active doGeneric(Object, Node, IsTypeNode, GetTypeFlagsNode) */;
                state_0_ = state_0;
                return doGeneric(arg0Value, inliningTarget__, INLINED_IS_TYPE_NODE_, getTypeFlagsNode__);
            }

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
     * Factory for TypeBuiltins.AbstractMethodsNode.
     */
    @GeneratedBy(TypeBuiltins.AbstractMethodsNode.class)
    static final class AbstractMethodsNodeFactory implements NodeFactory<TypeBuiltins.AbstractMethodsNode> {

        private static final AbstractMethodsNodeFactory ABSTRACT_METHODS_NODE_FACTORY_INSTANCE = new AbstractMethodsNodeFactory();

        private AbstractMethodsNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.AbstractMethodsNode> getNodeClass() {
            return TypeBuiltins.AbstractMethodsNode.class;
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
        public TypeBuiltins.AbstractMethodsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.AbstractMethodsNode> getInstance() {
            return ABSTRACT_METHODS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.AbstractMethodsNode create() {
            return new AbstractMethodsNodeGen();
        }

        /**
         * Bits: 0 get for a no-value value, 1 set on a PythonClass, 2 delete on a PythonClass, 3 a
         * generic set(Object, Object) for everything else. Bits 4..9 hold get's IsSameTypeNode.
         */
        @GeneratedBy(TypeBuiltins.AbstractMethodsNode.class)
        static final class AbstractMethodsNodeGen extends TypeBuiltins.AbstractMethodsNode {

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node get_isSameTypeNode__field1_;

            @Node.Child private ReadAttributeFromObjectNode get_readAttributeFromObjectNode_;
            @Node.Child private AbstractMethodsNodeGen.SetData set_cache;
            @Node.Child private AbstractMethodsNodeGen.DeleteData delete_cache;

            private static final InlineSupport.StateField STATE_0_AbstractMethodsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Updaters into SetData and DeleteData, whose helpers keep their state there.
             */
            private static final InlineSupport.StateField SET__ABSTRACT_METHODS_NODE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_state_0_");

            private static final InlineSupport.StateField DELETE__ABSTRACT_METHODS_NODE_DELETE_STATE_0_UPDATER = InlineSupport.StateField.create(AbstractMethodsNodeGen.DeleteData.lookup_(), "delete_state_0_");

            private static final TypeNodes.IsSameTypeNode INLINED_GET_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, new InlineSupport.InlinableField[] {STATE_0_AbstractMethodsNode_UPDATER.subUpdater(4, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_isSameTypeNode__field1_", Node.class)}));

            /**
             * PyObjectIsTrueNode takes two ranges of the same int, 0..18 and 19..22, plus five
             * reference slots.
             */
            private static final PyObjectIsTrueNode INLINED_SET_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, new InlineSupport.InlinableField[] {SET__ABSTRACT_METHODS_NODE_SET_STATE_0_UPDATER.subUpdater(0, 19), SET__ABSTRACT_METHODS_NODE_SET_STATE_0_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field6_", Node.class)}));

            /**
             * IsSameTypeNode for set, SetData bits 23..28.
             */
            private static final TypeNodes.IsSameTypeNode INLINED_SET_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, new InlineSupport.InlinableField[] {SET__ABSTRACT_METHODS_NODE_SET_STATE_0_UPDATER.subUpdater(23, 6), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isSameTypeNode__field1_", Node.class)}));

            /**
             * IsSameTypeNode for delete, DeleteData bits 0..5.
             */
            private static final TypeNodes.IsSameTypeNode INLINED_DELETE_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, new InlineSupport.InlinableField[] {DELETE__ABSTRACT_METHODS_NODE_DELETE_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.DeleteData.lookup_(), "delete_isSameTypeNode__field1_", Node.class)}));

            private AbstractMethodsNodeGen() {
            }

            /**
             * Keeps the generic set away from arguments a dedicated specialization should take:
             * no-value values always, real values on a PythonClass while set is inactive, and
             * delete markers on a PythonClass that are not no-value. Example: a value on a
             * non-PythonClass receiver returns true.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if (PGuards.isNoValue(arg1Value_)) {
                        return false;
                    }
                }
                if (arg0Value instanceof PythonClass) {
                    if ((state_0 & 0b10) == 0 /* is-not set(VirtualFrame, PythonClass, Object, Node, PyObjectIsTrueNode, IsSameTypeNode, WriteAttributeToObjectNode) */ && !(PGuards.isNoValue(arg1Value)) && !(PGuards.isDeleteMarker(arg1Value))) {
                        return false;
                    }
                    if (arg1Value instanceof DescriptorDeleteMarker) {
                        DescriptorDeleteMarker arg1Value_1 = (DescriptorDeleteMarker) arg1Value;
                        if (!(PGuards.isNoValue(arg1Value_1))) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // 0b1111 tests the four specialization bits and ignores get's helper bits.
                if ((state_0 & 0b1111) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active get(Object, PNone, Node, IsSameTypeNode, ReadAttributeFromObjectNode) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        ReadAttributeFromObjectNode readAttributeFromObjectNode__ = this.get_readAttributeFromObjectNode_;
                        if (readAttributeFromObjectNode__ != null) {
                            if (PGuards.isNoValue(arg1Value_)) {
                                Node inliningTarget__ = this;
                                return get(arg0Value, arg1Value_, inliningTarget__, INLINED_GET_IS_SAME_TYPE_NODE_, readAttributeFromObjectNode__);
                            }
                        }
                    }
                    // 0b110 covers set and delete, both needing a PythonClass receiver.
                    if ((state_0 & 0b110) != 0 /* is-active */ && arg0Value instanceof PythonClass) {
                        PythonClass arg0Value_ = (PythonClass) arg0Value;
                        if ((state_0 & 0b10) != 0 /* is-active set(VirtualFrame, PythonClass, Object, Node, PyObjectIsTrueNode, IsSameTypeNode, WriteAttributeToObjectNode) */) {
                            AbstractMethodsNodeGen.SetData s1_ = this.set_cache;
                            if (s1_ != null) {
                                if (!(PGuards.isNoValue(arg1Value)) && !(PGuards.isDeleteMarker(arg1Value))) {
                                    Node inliningTarget__1 = s1_;
                                    return set(frameValue, arg0Value_, arg1Value, inliningTarget__1, INLINED_SET_IS_TRUE_NODE_, INLINED_SET_IS_SAME_TYPE_NODE_, s1_.writeAttributeToObjectNode_);
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active delete(PythonClass, DescriptorDeleteMarker, Node, IsSameTypeNode, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */ && arg1Value instanceof DescriptorDeleteMarker) {
                            DescriptorDeleteMarker arg1Value_1 = (DescriptorDeleteMarker) arg1Value;
                            AbstractMethodsNodeGen.DeleteData s2_ = this.delete_cache;
                            if (s2_ != null) {
                                if (!(PGuards.isNoValue(arg1Value_1))) {
                                    Node inliningTarget__2 = s2_;
                                    return delete(arg0Value_, arg1Value_1, inliningTarget__2, INLINED_DELETE_IS_SAME_TYPE_NODE_, s2_.readAttributeFromObjectNode_, s2_.writeAttributeToObjectNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active set(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return set(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Order: no-value read, PythonClass set, PythonClass delete, then the generic set,
             * which has no guard here and takes the rest.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if (PGuards.isNoValue(arg1Value_)) {
                        inliningTarget__ = this;
                        ReadAttributeFromObjectNode readAttributeFromObjectNode__ = (ReadAttributeFromObjectNode) this.insert((ReadAttributeFromObjectNode.create()));
                        Objects.requireNonNull(readAttributeFromObjectNode__, "Specialization 'get(Object, PNone, Node, IsSameTypeNode, ReadAttributeFromObjectNode)' cache 'readAttributeFromObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        get_readAttributeFromObjectNode_ = readAttributeFromObjectNode__;
                        state_0 = state_0 | 0b1 /* add-active get(Object, PNone, Node, IsSameTypeNode, ReadAttributeFromObjectNode) */;
                        state_0_ = state_0;
                        return get(arg0Value, arg1Value_, inliningTarget__, INLINED_GET_IS_SAME_TYPE_NODE_, readAttributeFromObjectNode__);
                    }
                }
                if (arg0Value instanceof PythonClass) {
                    PythonClass arg0Value_ = (PythonClass) arg0Value;
                    Node inliningTarget__1 = null;
                    if (!(PGuards.isNoValue(arg1Value)) && !(PGuards.isDeleteMarker(arg1Value))) {
                        AbstractMethodsNodeGen.SetData s1_ = (AbstractMethodsNodeGen.SetData) this.insert(new AbstractMethodsNodeGen.SetData());
                        inliningTarget__1 = s1_;
                        WriteAttributeToObjectNode writeAttributeToObjectNode__ = (WriteAttributeToObjectNode) s1_.insert((WriteAttributeToObjectNode.create()));
                        Objects.requireNonNull(writeAttributeToObjectNode__, "Specialization 'set(VirtualFrame, PythonClass, Object, Node, PyObjectIsTrueNode, IsSameTypeNode, WriteAttributeToObjectNode)' cache 'writeAttributeToObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.writeAttributeToObjectNode_ = writeAttributeToObjectNode__;
                        VarHandle.storeStoreFence();
                        set_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active set(VirtualFrame, PythonClass, Object, Node, PyObjectIsTrueNode, IsSameTypeNode, WriteAttributeToObjectNode) */;
                        state_0_ = state_0;
                        return set(frameValue, arg0Value_, arg1Value, inliningTarget__1, INLINED_SET_IS_TRUE_NODE_, INLINED_SET_IS_SAME_TYPE_NODE_, writeAttributeToObjectNode__);
                    }
                    Node inliningTarget__2 = null;
                    if (arg1Value instanceof DescriptorDeleteMarker) {
                        DescriptorDeleteMarker arg1Value_1 = (DescriptorDeleteMarker) arg1Value;
                        if (!(PGuards.isNoValue(arg1Value_1))) {
                            AbstractMethodsNodeGen.DeleteData s2_ = (AbstractMethodsNodeGen.DeleteData) this.insert(new AbstractMethodsNodeGen.DeleteData());
                            inliningTarget__2 = s2_;
                            ReadAttributeFromObjectNode readAttributeFromObjectNode__1 = (ReadAttributeFromObjectNode) s2_.insert((ReadAttributeFromObjectNode.create()));
                            Objects.requireNonNull(readAttributeFromObjectNode__1, "Specialization 'delete(PythonClass, DescriptorDeleteMarker, Node, IsSameTypeNode, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' cache 'readAttributeFromObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.readAttributeFromObjectNode_ = readAttributeFromObjectNode__1;
                            WriteAttributeToObjectNode writeAttributeToObjectNode__1 = (WriteAttributeToObjectNode) s2_.insert((WriteAttributeToObjectNode.create()));
                            Objects.requireNonNull(writeAttributeToObjectNode__1, "Specialization 'delete(PythonClass, DescriptorDeleteMarker, Node, IsSameTypeNode, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' cache 'writeAttributeToObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.writeAttributeToObjectNode_ = writeAttributeToObjectNode__1;
                            VarHandle.storeStoreFence();
                            delete_cache = s2_;
                            state_0 = state_0 | 0b100 /* add-active delete(PythonClass, DescriptorDeleteMarker, Node, IsSameTypeNode, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */;
                            state_0_ = state_0;
                            return delete(arg0Value_, arg1Value_1, inliningTarget__2, INLINED_DELETE_IS_SAME_TYPE_NODE_, readAttributeFromObjectNode__1, writeAttributeToObjectNode__1);
                        }
                    }
                }
                // Activates the generic variant for every remaining argument combination.
                state_0 = state_0 | 0b1000 /* add-active set(Object, Object) */;
                state_0_ = state_0;
                return set(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 & 0b1111) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holder for set's truth test, type comparison and writer.
             */
            @GeneratedBy(TypeBuiltins.AbstractMethodsNode.class)
            @DenyReplace
            private static final class SetData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int set_state_0_;
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private Object set_isTrueNode__field2_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_isTrueNode__field3_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_isTrueNode__field4_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_isTrueNode__field5_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_isTrueNode__field6_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_isSameTypeNode__field1_;

                @Node.Child WriteAttributeToObjectNode writeAttributeToObjectNode_;

                SetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holder for delete's type comparison, reader and writer.
             */
            @GeneratedBy(TypeBuiltins.AbstractMethodsNode.class)
            @DenyReplace
            private static final class DeleteData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int delete_state_0_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node delete_isSameTypeNode__field1_;

                @Node.Child ReadAttributeFromObjectNode readAttributeFromObjectNode_;
                @Node.Child WriteAttributeToObjectNode writeAttributeToObjectNode_;

                DeleteData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for DirNode.
     */
    @GeneratedBy(TypeBuiltins.DirNode.class)
    @SuppressWarnings("unused")
    public static final class DirNodeFactory implements NodeFactory<DirNode> {

        private static final DirNodeFactory DIR_NODE_FACTORY_INSTANCE = new DirNodeFactory();

        private DirNodeFactory() {
        }

        @Override
        public Class<DirNode> getNodeClass() {
            return DirNode.class;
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
        public DirNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DirNode> getInstance() {
            return DIR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DirNode create() {
            return new DirNodeGen();
        }

        /**
         * Bit 0 activates dir; state_0_ bits 1..5 hold PyObjectLookupAttr and bits 6..9
         * ToArrayNode.
         */
        @GeneratedBy(TypeBuiltins.DirNode.class)
        public static final class DirNodeGen extends DirNode {

            private static final StateField STATE_0_DirNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Attribute lookup helper with ten reference slots.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class,
                                    STATE_0_DirNode_UPDATER.subUpdater(1, 5),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field1_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field2_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field3_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field4_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field5_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field6_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field7_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field8_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field9_", Node.class),
                                    ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field10_", Node.class)));
            private static final ToArrayNode INLINED_TO_ARRAY_NODE_ = ToArrayNodeGen.inline(InlineTarget.create(ToArrayNode.class,
                                    STATE_0_DirNode_UPDATER.subUpdater(6, 4),
                                    ReferenceField.create(MethodHandles.lookup(), "toArrayNode__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field1_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field2_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field3_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field4_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field5_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field6_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field7_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field8_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field9_;
            @Child @UnsafeAccessedField private Node lookupAttrNode__field10_;
            /**
             * Call node created on first execution.
             */
            @Child private CallNode callNode_;
            @Child @UnsafeAccessedField private Node toArrayNode__field1_;
            /**
             * Attribute node obtained from DirNode's createGetAttrNode.
             */
            @Child private GetFixedAttributeNode getBasesNode_;

            private DirNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode) */) {
                    CallNode callNode__ = this.callNode_;
                    if (callNode__ != null) {
                        GetFixedAttributeNode getBasesNode__ = this.getBasesNode_;
                        if (getBasesNode__ != null) {
                            Node inliningTarget__ = this;
                            return dir(frameValue, arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_, callNode__, INLINED_TO_ARRAY_NODE_, getBasesNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Creates both cached children, each published after a fence, then sets bit 0.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                CallNode callNode__ = this.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                GetFixedAttributeNode getBasesNode__ = (this.insert(createGetAttrNode()));
                Objects.requireNonNull(getBasesNode__, "Specialization 'dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode)' cache 'getBasesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getBasesNode_ = getBasesNode__;
                state_0 = state_0 | 0b1 /* add-active dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode) */;
                state_0_ = state_0;
                return dir(frameValue, arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_, callNode__, INLINED_TO_ARRAY_NODE_, getBasesNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active dir(VirtualFrame, Object, Node, PyObjectLookupAttr, CallNode, ToArrayNode, GetFixedAttributeNode) */ ) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }
    /**
     * Factory for OrNode, whose node delegates to union with a UnionTypeOrNode.
     */
    @GeneratedBy(TypeBuiltins.OrNode.class)
    @SuppressWarnings("unused")
    static final class OrNodeFactory implements NodeFactory<OrNode> {

        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        private OrNodeFactory() {
        }

        @Override
        public Class<OrNode> getNodeClass() {
            return OrNode.class;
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
        public OrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OrNode create() {
            return new OrNodeGen();
        }

        /**
         * One specialization; any nonzero state means it is active.
         */
        @GeneratedBy(TypeBuiltins.OrNode.class)
        static final class OrNodeGen extends OrNode {

            @CompilationFinal private int state_0_;
            @Child private UnionTypeOrNode orNode_;

            private OrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active union(Object, Object, UnionTypeOrNode) */) {
                    UnionTypeOrNode orNode__ = this.orNode_;
                    if (orNode__ != null) {
                        return union(arg0Value, arg1Value, orNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Creates the union helper, publishes it and sets bit 0.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                UnionTypeOrNode orNode__ = this.insert((GenericTypeNodesFactory.UnionTypeOrNodeGen.create()));
                Objects.requireNonNull(orNode__, "Specialization 'union(Object, Object, UnionTypeOrNode)' cache 'orNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.orNode_ = orNode__;
                state_0 = state_0 | 0b1 /* add-active union(Object, Object, UnionTypeOrNode) */;
                state_0_ = state_0;
                return union(arg0Value, arg1Value, orNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active union(Object, Object, UnionTypeOrNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }
    /**
     * Factory for AnnotationsNode.
     */
    @GeneratedBy(TypeBuiltins.AnnotationsNode.class)
    @SuppressWarnings("unused")
    static final class AnnotationsNodeFactory implements NodeFactory<AnnotationsNode> {

        private static final AnnotationsNodeFactory ANNOTATIONS_NODE_FACTORY_INSTANCE = new AnnotationsNodeFactory();

        private AnnotationsNodeFactory() {
        }

        @Override
        public Class<AnnotationsNode> getNodeClass() {
            return AnnotationsNode.class;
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
        public AnnotationsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AnnotationsNode> getInstance() {
            return ANNOTATIONS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AnnotationsNode create() {
            return new AnnotationsNodeGen();
        }

        /**
         * Bits: 0 get for a no-value value, 1 delete for a delete marker, 2 set for anything else.
         * read is shared by get and delete, write by all three.
         */
        @GeneratedBy(TypeBuiltins.AnnotationsNode.class)
        static final class AnnotationsNodeGen extends AnnotationsNode {

            @CompilationFinal private int state_0_;
            @Child private ReadAttributeFromObjectNode read;
            @Child private WriteAttributeToObjectNode write;

            private AnnotationsNodeGen() {
            }

            /**
             * set may take a value only if it is not one whose dedicated specialization is still
             * inactive; active ones were already tried earlier in execute.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1)) == 0 /* is-not-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */ && isNoValue(arg1Value)) {
                    return false;
                }
                if (((state_0 & 0b10)) == 0 /* is-not-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */ && isDeleteMarker(arg1Value)) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */) {
                        ReadAttributeFromObjectNode read__ = this.read;
                        if (read__ != null) {
                            WriteAttributeToObjectNode write__ = this.write;
                            if (write__ != null) {
                                if (isNoValue(arg1Value)) {
                                    return get(arg0Value, arg1Value, read__, write__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */) {
                        ReadAttributeFromObjectNode read__ = this.read;
                        if (read__ != null) {
                            WriteAttributeToObjectNode write__ = this.write;
                            if (write__ != null) {
                                if (isDeleteMarker(arg1Value)) {
                                    return delete(arg0Value, arg1Value, read__, write__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active set(Object, Object, WriteAttributeToObjectNode) */) {
                        WriteAttributeToObjectNode write__ = this.write;
                        if (write__ != null) {
                            if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                                return set(arg0Value, arg1Value, write__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Each branch reuses the shared read and write nodes or creates them, storing into a
             * field only when it is still empty.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (isNoValue(arg1Value)) {
                    ReadAttributeFromObjectNode read__shared = this.read;
                    ReadAttributeFromObjectNode read_;
                    if (read__shared != null) {
                        read_ = read__shared;
                    } else {
                        read_ = this.insert((ReadAttributeFromObjectNode.create()));
                        if (read_ == null) {
                            throw new IllegalStateException("Specialization 'get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'read' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.read == null) {
                        VarHandle.storeStoreFence();
                        this.read = read_;
                    }
                    WriteAttributeToObjectNode write__shared = this.write;
                    WriteAttributeToObjectNode write_;
                    if (write__shared != null) {
                        write_ = write__shared;
                    } else {
                        write_ = this.insert((WriteAttributeToObjectNode.create()));
                        if (write_ == null) {
                            throw new IllegalStateException("Specialization 'get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        VarHandle.storeStoreFence();
                        this.write = write_;
                    }
                    state_0 = state_0 | 0b1 /* add-active get(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return get(arg0Value, arg1Value, read_, write_);
                } else if (isDeleteMarker(arg1Value)) {
                    ReadAttributeFromObjectNode read_1_shared = this.read;
                    ReadAttributeFromObjectNode read_1;
                    if (read_1_shared != null) {
                        read_1 = read_1_shared;
                    } else {
                        read_1 = this.insert((ReadAttributeFromObjectNode.create()));
                        if (read_1 == null) {
                            throw new IllegalStateException("Specialization 'delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'read' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.read == null) {
                        VarHandle.storeStoreFence();
                        this.read = read_1;
                    }
                    WriteAttributeToObjectNode write_1_shared = this.write;
                    WriteAttributeToObjectNode write_1;
                    if (write_1_shared != null) {
                        write_1 = write_1_shared;
                    } else {
                        write_1 = this.insert((WriteAttributeToObjectNode.create()));
                        if (write_1 == null) {
                            throw new IllegalStateException("Specialization 'delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        VarHandle.storeStoreFence();
                        this.write = write_1;
                    }
                    state_0 = state_0 | 0b10 /* add-active delete(Object, Object, ReadAttributeFromObjectNode, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return delete(arg0Value, arg1Value, read_1, write_1);
                } else {
                    WriteAttributeToObjectNode write_2_shared = this.write;
                    WriteAttributeToObjectNode write_2;
                    if (write_2_shared != null) {
                        write_2 = write_2_shared;
                    } else {
                        write_2 = this.insert((WriteAttributeToObjectNode.create()));
                        if (write_2 == null) {
                            throw new IllegalStateException("Specialization 'set(Object, Object, WriteAttributeToObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        VarHandle.storeStoreFence();
                        this.write = write_2;
                    }
                    state_0 = state_0 | 0b100 /* add-active set(Object, Object, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value, arg1Value, write_2);
                }
            }

            /**
             * Example: state 0b101 gives 0b101 & 0b100 = 0b100, so POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }
    /**
     * Factory for TextSignatureNode.
     */
    @GeneratedBy(TypeBuiltins.TextSignatureNode.class)
    @SuppressWarnings("unused")
    static final class TextSignatureNodeFactory implements NodeFactory<TextSignatureNode> {

        private static final TextSignatureNodeFactory TEXT_SIGNATURE_NODE_FACTORY_INSTANCE = new TextSignatureNodeFactory();

        private TextSignatureNodeFactory() {
        }

        @Override
        public Class<TextSignatureNode> getNodeClass() {
            return TextSignatureNode.class;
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
        public TextSignatureNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TextSignatureNode> getInstance() {
            return TEXT_SIGNATURE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextSignatureNode create() {
            return new TextSignatureNodeGen();
        }

        /**
         * No state; signature is static and takes only the receiver.
         */
        @GeneratedBy(TypeBuiltins.TextSignatureNode.class)
        static final class TextSignatureNodeGen extends TextSignatureNode {

            private TextSignatureNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                return TextSignatureNode.signature(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }
}
