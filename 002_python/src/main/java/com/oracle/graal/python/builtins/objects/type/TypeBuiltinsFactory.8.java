package com.oracle.graal.python.builtins.objects.type;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(TypeBuiltins.SubclassCheckNode.class)
    static final class SubclassCheckNodeFactory implements NodeFactory<TypeBuiltins.SubclassCheckNode> {

        /**
         * One shared, stateless factory instance is used; nodes come from create().
         */
        private static final SubclassCheckNodeFactory SUBCLASS_CHECK_NODE_FACTORY_INSTANCE = new SubclassCheckNodeFactory();

        private SubclassCheckNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.SubclassCheckNode> getNodeClass() {
            return TypeBuiltins.SubclassCheckNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child nodes supply the two execute arguments.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TypeBuiltins.SubclassCheckNode createNode(java.lang.Object... arguments) {
            // Only the empty signature listed by getNodeSignatures is accepted; any argument is
            // rejected.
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

        @GeneratedBy(TypeBuiltins.SubclassCheckNode.class)
        static final class SubclassCheckNodeGen extends TypeBuiltins.SubclassCheckNode {

            private static final InlineSupport.StateField STATE_0_SubclassCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The four doObjectObject helpers share two ints in ObjectObjectData. In the first
             * int, bits 0-5 hold IsSameTypeNode, bits 6-25 hold the attribute-error profile and
             * bits 26-30 hold the class type check. That leaves one bit, too few for the 5-bit
             * derived-type check, so that check starts a second int.
             */
            private static final InlineSupport.StateField OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ObjectObjectData.lookup_(), "objectObject_state_0_");
            private static final InlineSupport.StateField OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_1_UPDATER = InlineSupport.StateField.create(ObjectObjectData.lookup_(), "objectObject_state_1_");
            /**
             * In state_0_, bits 0 and 1 flag the two active specializations. This helper's state
             * starts at bit 2 and takes 6 bits, so bits 2-7 must never overlap the flags.
             */
            private static final TypeNodes.IsSameTypeNode INLINED_MANAGED_MANAGED_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                                            STATE_0_SubclassCheckNode_UPDATER.subUpdater(2, 6),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managedManaged_isSameTypeNode__field1_", Node.class)));
            private static final TypeNodes.IsSameTypeNode INLINED_OBJECT_OBJECT_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                                            OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_0_UPDATER.subUpdater(0, 6),
                                            InlineSupport.ReferenceField.create(ObjectObjectData.lookup_(), "objectObject_isSameTypeNode__field1_", Node.class)));
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_OBJECT_OBJECT_IS_ATTR_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                                            OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_0_UPDATER.subUpdater(6, 20),
                                            InlineSupport.ReferenceField.create(ObjectObjectData.lookup_(), "objectObject_isAttrErrorProfile__field1_", Node.class)));
            private static final TypeNodes.IsTypeNode INLINED_OBJECT_OBJECT_IS_CLS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                                            OBJECT_OBJECT__SUBCLASS_CHECK_NODE_OBJECT_OBJECT_STATE_0_UPDATER.subUpdater(26, 5),
                                            InlineSupport.ReferenceField.create(ObjectObjectData.lookup_(), "objectObject_isClsTypeNode__field1_", Node.class)));
            /**
             * Bits 0-4 of objectObject_state_1_ are used because 26 + 5 = 31 already fills
             * objectObject_state_0_.
             */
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
                    // The managed path is tried first whenever its bit is set, so non-native pairs
                    // keep using it even after doObjectObject has been activated.
                    if ((state_0 & 0b1) != 0 /* is-active doManagedManaged(Object, Object, Node, IsSameTypeNode) */ && !PGuards.isNativeClass(arg0Value) && !PGuards.isNativeClass(arg1Value)) {
                        Node inliningTarget__ = this;
                        return doManagedManaged(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_MANAGED_MANAGED_IS_SAME_TYPE_NODE_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doObjectObject(Object, Object, Node, IsSameTypeNode, IsBuiltinObjectProfile, IsTypeNode, IsTypeNode) */) {
                        ObjectObjectData s1_ = objectObject_cache;
                        // A null cache falls through to respecialization rather than calling
                        // doObjectObject with no data node.
                        if (s1_ != null) {
                            // The inlined helpers keep their fields in the data node, so that
                            // node, not this, is their inlining target.
                            Node inliningTarget__ = s1_;
                            return doObjectObject(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_OBJECT_OBJECT_IS_SAME_TYPE_NODE_, INLINED_OBJECT_OBJECT_IS_ATTR_ERROR_PROFILE_, INLINED_OBJECT_OBJECT_IS_CLS_TYPE_NODE_, INLINED_OBJECT_OBJECT_IS_DERIVED_TYPE_NODE_);
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code that relied on it must be
                // invalidated before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Returns the boolean result of whichever specialization it activates; execute boxes
             * it to Object.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Both arguments must be non-native for the managed path; one native class is
                // enough to take doObjectObject, which has no guard.
                if (!PGuards.isNativeClass(arg0Value) && !PGuards.isNativeClass(arg1Value)) {
                    inliningTarget__ = this;
                    state_0 |= 0b1 /* add-active doManagedManaged(Object, Object, Node, IsSameTypeNode) */;
                    state_0_ = state_0;
                    return doManagedManaged(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_MANAGED_MANAGED_IS_SAME_TYPE_NODE_);
                }
                Node inliningTarget__1 = null;
                {
                    // A native pair reaches here only while the 0b10 fast path is inactive or its
                    // cache is null, so the data node is normally inserted once.
                    ObjectObjectData s1_ = ((ObjectObjectData) insert(new ObjectObjectData()));
                    inliningTarget__1 = s1_;
                    // The fence makes the fields of the freshly inserted data node visible before
                    // another thread can read objectObject_cache. The cache is stored before the
                    // 0b10 bit is set, so a reader that sees the bit finds a usable node.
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
                // No specialization bit is set until the first execute reaches
                // executeAndSpecialize.
                if ((state_0 & 0b11) == 0 /* is-not doManagedManaged(Object, Object, Node, IsSameTypeNode) && !doObjectObject(Object, Object, Node, IsSameTypeNode, IsBuiltinObjectProfile, IsTypeNode, IsTypeNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so zero means exactly one specialization
                // is active. For 0b01 it gives 0 (monomorphic); for 0b11 it gives 0b10
                // (polymorphic).
                if ((state_0 & 0b11 & ((state_0 & 0b11) - 0b1)) == 0 /* only-active doManagedManaged(Object, Object, Node, IsSameTypeNode) || doObjectObject(Object, Object, Node, IsSameTypeNode, IsBuiltinObjectProfile, IsTypeNode, IsTypeNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the state and child fields of the doObjectObject helpers, so they take space
             * only once that specialization is used.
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

                /**
                 * Counted as part of its parent node rather than as a separate cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives a lookup with private access to this class's fields, which the static
                 * updaters in the enclosing node need.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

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
            // Only the empty signature listed by getNodeSignatures is accepted; any argument is
            // rejected.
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

        @GeneratedBy(TypeBuiltins.SubclassHookNode.class)
        static final class SubclassHookNodeGen extends TypeBuiltins.SubclassHookNode {

            private SubclassHookNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // With a single path and no state, the call always goes straight to hook.
                return hook(frameValue, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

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
            // One child node supplies the single execute argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TypeBuiltins.SubclassesNode createNode(java.lang.Object... arguments) {
            // Only the empty signature listed by getNodeSignatures is accepted; any argument is
            // rejected.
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

        @GeneratedBy(TypeBuiltins.SubclassesNode.class)
        static final class SubclassesNodeGen extends TypeBuiltins.SubclassesNode {

            private static final InlineSupport.StateField STATE_0_SubclassesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_SubclassesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The subclasses helper needs 38 state bits, 27 in state_0_ and 11 in state_1_, plus
             * the reference, long and int fields below. The fields are passed in the order the
             * inlined node expects, so they must stay matched to its layout.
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

            /**
             * state_0_ and state_1_ belong entirely to the inlined helper; this node has no
             * specialization flags of its own.
             */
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
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long getSubclassesNode__field12_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getSubclassesNode__field13_;

            private SubclassesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The helper's fields live directly on this node, so this is the inlining target.
                Node inliningTarget__ = this;
                return getSubclasses(arg0Value, inliningTarget__, INLINED_GET_SUBCLASSES_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // With one unguarded path and no state, the node is always monomorphic.
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
