package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeClass;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.BasicsizeNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.DictoffsetNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.ItemsizeNode;
import com.oracle.graal.python.builtins.objects.type.TypeBuiltins.QualNameNode;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.truffle.PythonTypes;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(QualNameNode.class)
    static final class QualNameNodeFactory implements NodeFactory<QualNameNode> {

        /**
         * Stateless singleton handed out by getInstance(). Each create() call still returns a
         * fresh node.
         */
        private static final QualNameNodeFactory QUAL_NAME_NODE_FACTORY_INSTANCE = new QualNameNodeFactory();

        private QualNameNodeFactory() {
        }

        @Override
        public Class<QualNameNode> getNodeClass() {
            return QualNameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for each executed argument: the type receiver and the optional value to
            // assign.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single creation signature that takes no parameters.
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public QualNameNode createNode(Object... arguments) {
            // Only the empty argument list is accepted. Any argument at all is rejected.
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

        @GeneratedBy(QualNameNode.class)
        static final class QualNameNodeGen extends QualNameNode {

            private static final InlineSupport.StateField SET_NAME1__QUAL_NAME_NODE_SET_NAME1_STATE_0_UPDATER = InlineSupport.StateField.create(SetName1Data.lookup_(), "setName1_state_0_");
            /**
             * The inlined cast node keeps its own state in bits 0..7 of setName1_state_0_ and its
             * children in the three field slots of SetName1Data. It must therefore always be
             * called with the SetName1Data instance as its inlining target, never with this node.
             */
            private static final CastToTruffleStringNode INLINED_SET_NAME1_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, SET_NAME1__QUAL_NAME_NODE_SET_NAME1_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(SetName1Data.lookup_(), "setName1_castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(SetName1Data.lookup_(), "setName1_castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(SetName1Data.lookup_(), "setName1_castToStringNode__field3_", Node.class)));

            /**
             * Bit layout: 0b1 getName(PythonBuiltinClassType), 0b10 getName(PythonManagedClass),
             * 0b100 setName(PythonBuiltinClass), 0b1000 setName(PythonClass), 0b10000 getNative,
             * 0b100000 setNative. Bits are only ever added here, never cleared.
             */
            @CompilationFinal private int state_0_;
            /**
             * Allocated on the first setName call for a non-builtin PythonClass. It is null until
             * then.
             */
            @Child private SetName1Data setName1_cache;
            /**
             * Allocated on the first no-value read from a native class. It is null until then.
             */
            @Child private GetNativeData getNative_cache;

            private QualNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // The state is read once into a local so that all bit tests in this call agree,
                // even if another thread specializes concurrently.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // The getters need arg1 to be a PNone that is the no-value marker. Reading a
                    // name passes no value, and any other argument selects a setter below.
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
                                // The state bit is set only after the cache is published. The null
                                // check still guards a reader that sees bit 0b1000 before the
                                // cache store becomes visible. Such a call falls through to
                                // executeAndSpecialize.
                                if (s3_ != null) {
                                    // Builtin classes are excluded here so they only ever reach
                                    // setName(PythonBuiltinClass, Object). Dropping this guard
                                    // would let both setter specializations accept the same
                                    // receiver.
                                    if (!PGuards.isNoValue(arg1Value) && (!PGuards.isPythonBuiltinClass(arg0Value_))) {
                                        // The inlining target is the data node that owns the cast
                                        // node's fields, as required by the updaters declared
                                        // above.
                                        Node inliningTarget__ = s3_;
                                        return setName(arg0Value_, arg1Value, inliningTarget__, INLINED_SET_NAME1_CAST_TO_STRING_NODE_);
                                    }
                                }
                            }
                        }
                    }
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
                // New specializations change state_0_, which compiled code treats as constant.
                // Control moves to the interpreter and the compiled code is invalidated before the
                // state is rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The order of checks sets precedence. The no-value getters are tried first, then
                // the setters, and native classes last.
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
                // Stays null unless the PythonClass setter matches. In that case it becomes the
                // new SetName1Data node.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonClass) {
                    PythonClass arg0Value_3 = (PythonClass) arg0Value;
                    if (!PGuards.isNoValue(arg1Value) && (!PGuards.isPythonBuiltinClass(arg0Value_3))) {
                        SetName1Data s3_ = insert((new SetName1Data()));
                        inliningTarget__ = s3_;
                        // The fence makes the inserted data node fully built before its reference
                        // is published to setName1_cache. Another thread on the fast path that
                        // reads a non-null cache must never see it half set up.
                        VarHandle.storeStoreFence();
                        setName1_cache = s3_;
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active setName(PythonClass, Object, Node, CastToTruffleStringNode) */;
                        return setName(arg0Value_3, arg1Value, inliningTarget__, INLINED_SET_NAME1_CAST_TO_STRING_NODE_);
                    }
                }
                // Native classes are recognized through PythonTypes rather than instanceof,
                // matching the same test on the fast path.
                if (PythonTypes.isNativeClass(arg0Value)) {
                    PythonNativeClass arg0Value_4 = PythonTypes.asNativeClass(arg0Value);
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_1 = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_1)) {
                            GetNativeData s4_ = insert((new GetNativeData()));
                            CStructAccess.ReadCharPtrNode getTpNameNode__ = s4_.insert((CStructAccessFactory.ReadCharPtrNodeGen.create()));
                            // A null child would look like an uninitialized cache slot, so a null
                            // initializer result fails here instead of being stored.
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
                            // All four child nodes are stored into s4_ before this fence and the
                            // publication below. So a non-null getNative_cache always carries
                            // non-null children.
                            VarHandle.storeStoreFence();
                            getNative_cache = s4_;
                            this.state_0_ = state_0 = state_0 | 0b10000 /* add-active QualNameNode.getNative(PythonNativeClass, PNone, ReadCharPtrNode, CodePointLengthNode, IndexOfCodePointNode, SubstringNode) */;
                            return QualNameNode.getNative(arg0Value_4, arg1Value_1, getTpNameNode__, codePointLengthNode__, indexOfCodePointNode__, substringNode__);
                        }
                    }
                    // A native class with a real value to assign takes setNative. Its state bit is
                    // set without any cache.
                    if (!PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b100000 /* add-active setNative(PythonNativeClass, Object) */;
                        return setNative(arg0Value_4, arg1Value);
                    }
                }
                // Reached only when no specialization accepts the pair, for example when arg0 is
                // none of the handled class kinds. The state is left unchanged in that case.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A single-bit test: clearing the lowest set bit leaves zero only if one bit
                    // was set. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b110 &
                    // 0b101 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(QualNameNode.class)
            @DenyReplace
            private static final class SetName1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These fields are reached only through the StateField and ReferenceField updaters
                 * built from lookup_(). Their names must match the strings used in those updaters.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int setName1_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node setName1_castToStringNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setName1_castToStringNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node setName1_castToStringNode__field3_;

                SetName1Data() {
                }

                @Override
                public NodeCost getCost() {
                    // Data nodes only hold caches, so they report NONE and do not add to the cost
                    // of the owning node.
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup with private access to this class. The updaters need it to
                 * reach the private fields above.
                 */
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
            // One executed argument, the type receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public DictoffsetNode createNode(Object... arguments) {
            // Only the empty argument list is accepted.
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

        @GeneratedBy(DictoffsetNode.class)
        static final class DictoffsetNodeGen extends DictoffsetNode {

            /**
             * A single state word is shared with the inlined GetDictOffsetNode. It gets bit 0
             * through subUpdater(0, 1) and one child slot, getDictOffsetNode__field1_.
             */
            private static final InlineSupport.StateField STATE_0_DictoffsetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TypeNodes.GetDictOffsetNode INLINED_GET_DICT_OFFSET_NODE_ = TypeNodesFactory.GetDictOffsetNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetDictOffsetNode.class, STATE_0_DictoffsetNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictOffsetNode__field1_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDictOffsetNode__field1_;

            private DictoffsetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The inlined node's state and child live on this node, so this node is the
                // inlining target.
                Node inliningTarget__ = this;
                return getDictoffsetType(arg0Value, inliningTarget__, INLINED_GET_DICT_OFFSET_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // There is a single execution path with no specialization bits, so the cost is
                // always MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

        }

    }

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
            // Only the empty argument list is accepted.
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

        @GeneratedBy(ItemsizeNode.class)
        static final class ItemsizeNodeGen extends ItemsizeNode {

            /**
             * Bit 0 of state_0_ and the child slot getItemsizeNode__field1_ belong to the inlined
             * GetItemSizeNode.
             */
            private static final InlineSupport.StateField STATE_0_ItemsizeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TypeNodes.GetItemSizeNode INLINED_GET_ITEMSIZE_NODE_ = TypeNodesFactory.GetItemSizeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetItemSizeNode.class, STATE_0_ItemsizeNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemsizeNode__field1_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItemsizeNode__field1_;

            private ItemsizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The inlined node's fields live on this node, so this node is passed as the
                // inlining target.
                Node inliningTarget__ = this;
                return ItemsizeNode.getItemsizeType(arg0Value, inliningTarget__, INLINED_GET_ITEMSIZE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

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
            // Only the empty argument list is accepted.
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

        @GeneratedBy(BasicsizeNode.class)
        static final class BasicsizeNodeGen extends BasicsizeNode {

            /**
             * Bit 0 of state_0_ and the child slot getBasicSizeNode__field1_ belong to the inlined
             * GetBasicSizeNode.
             */
            private static final InlineSupport.StateField STATE_0_BasicsizeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final TypeNodes.GetBasicSizeNode INLINED_GET_BASIC_SIZE_NODE_ = TypeNodesFactory.GetBasicSizeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBasicSizeNode.class, STATE_0_BasicsizeNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBasicSizeNode__field1_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getBasicSizeNode__field1_;

            private BasicsizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The inlined node's fields live on this node, so this node is passed as the
                // inlining target.
                Node inliningTarget__ = this;
                return getBasicsizeType(arg0Value, inliningTarget__, INLINED_GET_BASIC_SIZE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

    }

}
