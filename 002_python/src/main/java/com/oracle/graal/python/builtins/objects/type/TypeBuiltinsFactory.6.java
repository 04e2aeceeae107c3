package com.oracle.graal.python.builtins.objects.type;
import com.oracle.graal.python.builtins.objects.PNone;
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
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(TypeBuiltins.BaseNode.class)
    static final class BaseNodeFactory implements NodeFactory<BaseNode> {

        private BaseNodeFactory() {
        }

        @Override
        public BaseNode createNode(Object... arguments) {
            // instanceof is false for null, so null is accepted explicitly as a valid array
            // argument.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create(((ReadArgumentNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BaseNode> getNodeClass() {
            // Callers use this class to match the factory to the node type it builds.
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

        /**
         * A single shared instance is enough because the factory holds no state.
         */
        private static final BaseNodeFactory BASE_NODE_FACTORY_INSTANCE = new BaseNodeFactory();

        static NodeFactory<BaseNode> getInstance() {
            return BASE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseNode create(ReadArgumentNode[] arguments) {
            return new BaseNodeGen(arguments);
        }

        @GeneratedBy(TypeBuiltins.BaseNode.class)
        static final class BaseNodeGen extends BaseNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            private static final InlineSupport.StateField STATE_0_BaseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            @Node.Child @UnsafeAccessedField private Node getBaseClassNode__field1_;
            @CompilationFinal @UnsafeAccessedField private Object getBaseClassNode__field2_;
            /**
             * GetBaseClassNode keeps its state in bits 0-4 of state_0_ and its references in the
             * two fields above. All of them live on this node.
             */
            private static final GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetBaseClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetBaseClassNode.class, STATE_0_BaseNode_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)));

            private BaseNodeGen(ReadArgumentNode[] arguments) {
                // Only the first reader is used, and extra elements are ignored. A null or empty
                // array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object argumentsValue0 = this.arguments0_.execute(frameValue);
                // The inlined GetBaseClassNode stores its state on this node, so this node is its
                // target.
                Node inliningTarget = this;
                return BaseNode.base(argumentsValue0, inliningTarget, INLINED_GET_BASE_CLASS_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // There is only one path with no specialization state to switch on, so the cost is
                // fixed.
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(TypeBuiltins.BasesNode.class)
    static final class BasesNodeFactory implements NodeFactory<BasesNode> {

        private BasesNodeFactory() {
        }

        @Override
        public BasesNode createNode(Object... arguments) {
            // BasesNode takes self and base as execute arguments, so creation accepts no arguments
            // at all.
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
            // The two entries are the self and base values passed to execute.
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

        @GeneratedBy(TypeBuiltins.BasesNode.class)
        static final class BasesNodeGen extends BasesNode {

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node getBases_getBaseClassesNode__field1_;
            @Node.Child private BasesNodeGen.SetBasesData setBases_cache;
            private static final InlineSupport.StateField STATE_0_BasesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * These updaters resolve private fields of SetBasesData, so they need its own lookup
             * instead of this class's.
             */
            private static final InlineSupport.StateField SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER = InlineSupport.StateField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_state_0_");
            private static final InlineSupport.StateField SET_BASES__BASES_NODE_SET_BASES_STATE_1_UPDATER = InlineSupport.StateField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_state_1_");
            /**
             * GetBaseClassesNode uses bits 4-6, just above the four case bits 0-3, so the two
             * never overlap.
             */
            private static final GetBaseClassesNode INLINED_GET_BASES_GET_BASE_CLASSES_NODE_ = TypeNodesFactory.GetBaseClassesNodeGen.inline(InlineSupport.InlineTarget.create(GetBaseClassesNode.class,
                            STATE_0_BasesNode_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBases_getBaseClassesNode__field1_", Node.class)));
            /**
             * SetBasesData.setBases_state_0_ is split without overlap: bits 0-3 for GetNameNode,
             * 4-10 for GetObjectArrayNode, 11-15 for GetBaseClassNode, 16-19 for
             * GetBestBaseClassNode and 20-25 for IsSameTypeNode. GetMroNode takes bits 0-7 of
             * setBases_state_1_.
             */
            private static final GetNameNode INLINED_SET_BASES_GET_NAME_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(GetNameNode.class,
                            SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_getName__field1_",
                                            Node.class)));
            private static final SequenceNodes.GetObjectArrayNode INLINED_SET_BASES_GET_ARRAY_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(4, 7), InlineSupport.ReferenceField.create(
                                            BasesNodeGen.SetBasesData.lookup_(), "setBases_getArray__field1_", Object.class), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(),
                                            "setBases_getArray__field2_", Node.class)));
            private static final GetBaseClassNode INLINED_SET_BASES_GET_BASE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(GetBaseClassNode.class,
                            SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(11, 5), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_getBase__field1_",
                                            Node.class), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_getBase__field2_", Object.class)));
            private static final GetBestBaseClassNode INLINED_SET_BASES_GET_BEST_BASE_ = TypeNodesFactory.GetBestBaseClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetBestBaseClassNode.class, SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(16, 4), InlineSupport.ReferenceField.create(
                                            BasesNodeGen.SetBasesData.lookup_(), "setBases_getBestBase__field1_", Node.class)));
            private static final IsSameTypeNode INLINED_SET_BASES_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(IsSameTypeNode.class,
                            SET_BASES__BASES_NODE_SET_BASES_STATE_0_UPDATER.subUpdater(20, 6), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_isSameTypeNode__field1_",
                                            Node.class)));
            private static final GetMroNode INLINED_SET_BASES_GET_MRO_NODE_ = TypeNodesFactory.GetMroNodeGen.inline(InlineSupport.InlineTarget.create(GetMroNode.class,
                            SET_BASES__BASES_NODE_SET_BASES_STATE_1_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(BasesNodeGen.SetBasesData.lookup_(), "setBases_getMroNode__field1_",
                                            Node.class)));

            private BasesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object baseValue) {
                int state_0 = this.state_0_;
                // Bits 0-3 of state_0_ mark the active cases: bit 0 getBases, bit 1 setBases, bit
                // 2 setObject and bit 3 setBuiltin. The mask 0xf is therefore nonzero once any
                // case has run at least once.
                if ((state_0 & 0x0000000f) != 0 /* is-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) || setObject(PythonClass, Object) || setBuiltin(PythonBuiltinClass, Object) || getBases(Object, PNone, Node, GetBaseClassesNode) */) {
                    // A PNone base means a read, so it is tested before the type of self and works
                    // for any self.
                    if ((state_0 & 0x00000001) != 0 /* is-active getBases(Object, PNone, Node, GetBaseClassesNode) */ && baseValue instanceof PNone) {
                        PNone baseValue_ = (PNone) baseValue;
                        Node inliningTarget = this;
                        return getBases(selfValue, baseValue_, inliningTarget, INLINED_GET_BASES_GET_BASE_CLASSES_NODE_);
                    }
                    if ((state_0 & 0x00000006) != 0 /* is-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) || setObject(PythonClass, Object) */) {
                        if (selfValue instanceof PythonClass) {
                            PythonClass self_ = (PythonClass) selfValue;
                            if ((state_0 & 0x00000002) != 0 /* is-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) */) {
                                if (baseValue instanceof PTuple) {
                                    PTuple base = (PTuple) baseValue;
                                    BasesNodeGen.SetBasesData s1_ = this.setBases_cache;
                                    // The bit is only set after the cache is stored, so a null
                                    // here should not occur. If it does, control falls through and
                                    // specializes again.
                                    if (s1_ != null) {
                                        // The inlined nodes for setBases keep their state in
                                        // SetBasesData fields, so the target must be s1_. Passing
                                        // this would point their updaters at the wrong object.
                                        Node inliningTarget1 = s1_;
                                        return setBases(frameValue, self_, base, inliningTarget1, INLINED_SET_BASES_GET_NAME_, INLINED_SET_BASES_GET_ARRAY_, INLINED_SET_BASES_GET_BASE_, INLINED_SET_BASES_GET_BEST_BASE_, s1_.checkCompatibleForAssigment_, s1_.isSubtypeNode_, INLINED_SET_BASES_IS_SAME_TYPE_NODE_, INLINED_SET_BASES_GET_MRO_NODE_);
                                    }
                                }
                            }
                            // The tuple guard keeps setObject disjoint from setBases, so a tuple
                            // is never handed to setObject.
                            if ((state_0 & 0x00000004) != 0 /* is-active setObject(PythonClass, Object) */ && !PGuards.isPTuple(baseValue)) {
                                return setObject(self_, baseValue);
                            }
                        }
                    }
                    // No check is made on the base here, so any value, tuple or not, reaches
                    // setBuiltin.
                    if ((state_0 & 0x00000008) != 0 /* is-active setBuiltin(PythonBuiltinClass, Object) */ && selfValue instanceof PythonBuiltinClass) {
                        PythonBuiltinClass self1_ = (PythonBuiltinClass) selfValue;
                        return setBuiltin(self1_, baseValue);
                    }
                }
                // Changing state_0_ must invalidate compiled code that assumed the old set of
                // cases, so this leaves compiled code first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, baseValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object baseValue) {
                int state_0 = this.state_0_;
                if (baseValue instanceof PNone) {
                    PNone baseValue_ = (PNone) baseValue;
                    Node inliningTarget = this;
                    // The PNone case is added first, so a read never specializes a setter case.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active getBases(Object, PNone, Node, GetBaseClassesNode) */;
                    return getBases(selfValue, baseValue_, inliningTarget, INLINED_GET_BASES_GET_BASE_CLASSES_NODE_);
                }
                if (selfValue instanceof PythonClass) {
                    PythonClass self_ = (PythonClass) selfValue;
                    SetBasesData s1_ = null;
                    if (baseValue instanceof PTuple) {
                        PTuple base = (PTuple) baseValue;
                        // insert adopts the data node as a child of this node. Its own children
                        // are then inserted into s1_ so they sit under the holder whose fields the
                        // inlined nodes use.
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
                        // The state bit is set only after the cache is published. A fast path that
                        // sees bit 1 will therefore find setBases_cache non-null.
                        this.state_0_ = state_0 = state_0 | 0x00000002 /* add-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) */;
                        Node inliningTarget1 = s1_;
                        // These are the same node objects just stored in s1_, used directly to
                        // avoid reading the fields again.
                        return setBases(frameValue, self_, base, inliningTarget1, INLINED_SET_BASES_GET_NAME_, INLINED_SET_BASES_GET_ARRAY_, INLINED_SET_BASES_GET_BASE_, INLINED_SET_BASES_GET_BEST_BASE_, checkCompatibleForAssigment, isSubtypeNode, INLINED_SET_BASES_IS_SAME_TYPE_NODE_, INLINED_SET_BASES_GET_MRO_NODE_);
                    }
                    // A PythonClass with a tuple base has already returned above, so only
                    // non-tuple bases get here.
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
                // The call ends here when the base is not PNone and self matches neither class
                // type. The argument children are null because self and base are passed in, not
                // read by child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {
                                null, null
                }, selfValue, baseValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // No bits set means the node has not executed yet.
                if ((state_0 & 0x0000000f) == 0 /* is-not-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) || setObject(PythonClass, Object) || setBuiltin(PythonBuiltinClass, Object) || getBases(Object, PNone, Node, GetBaseClassesNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so zero means exactly one case is
                    // active. For example, 0b0100 & 0b0011 = 0 gives MONOMORPHIC, while 0b0101 &
                    // 0b0100 = 0b0100 gives POLYMORPHIC.
                    if ((state_0 & 0x0000000f & (state_0 & 0x0000000f) - 1 /* is-single-active setBases(VirtualFrame, PythonClass, PTuple, Node, GetNameNode, GetObjectArrayNode, GetBaseClassNode, GetBestBaseClassNode, CheckCompatibleForAssigmentNode, IsSubtypeNode, IsSameTypeNode, GetMroNode) || setObject(PythonClass, Object) || setBuiltin(PythonBuiltinClass, Object) || getBases(Object, PNone, Node, GetBaseClassesNode) */) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * DenyReplace stops this holder from being swapped out by node rewriting, which would
             * detach the cached state and children it owns.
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
                    // The holder does no work of its own and only carries state for the setBases
                    // case.
                    return NodeCost.NONE;
                }

                /**
                 * This lookup gives the static updaters access to the private fields of this
                 * class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }
}
