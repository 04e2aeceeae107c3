package com.oracle.graal.python.builtins.objects.type;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorDeleteMarker;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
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
import java.util.Objects;

/**
 * Node factories for type builtins. Each nested factory is a stateless singleton that only builds
 * specializing nodes for one builtin.
 */
@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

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

        /**
         * Only the zero-argument form is accepted, matching the single empty signature in
         * getNodeSignatures; any argument raises IllegalArgumentException.
         */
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

        @GeneratedBy(TypeBuiltins.FlagsNode.class)
        static final class FlagsNodeGen extends TypeBuiltins.FlagsNode {

            /**
             * Bit 0 marks doGeneric active. Bits 1..5 (offset 1, length 5) belong to the inlined
             * IsTypeNode, so a new specialization bit here must not overlap them.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTypeNode__field1_;

            @Node.Child private TypeNodes.GetTypeFlagsNode getTypeFlagsNode_;

            private static final InlineSupport.StateField STATE_0_FlagsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The inlined IsTypeNode keeps its state in bits of state_0_ and its child in
             * isTypeNode__field1_. Both are reached through this node, so this node must be passed
             * as the inlining target.
             */
            private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, new InlineSupport.InlinableField[] {STATE_0_FlagsNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)}));

            private FlagsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // getTypeFlagsNode_ is also null-checked because the state bit and the cached
                // child are separate fields. If either is missing, the call falls through to
                // specialization instead of using a half-built cache.
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, Node, IsTypeNode, GetTypeFlagsNode) */) {
                    TypeNodes.GetTypeFlagsNode getTypeFlagsNode__ = getTypeFlagsNode_;
                    if (getTypeFlagsNode__ != null) {
                        Node inliningTarget__ = this;
                        return doGeneric(arg0Value, inliningTarget__, INLINED_IS_TYPE_NODE_, getTypeFlagsNode__);
                    }
                }
                // Specializing changes compilation-final fields, so compiled code must be
                // invalidated before state_0_ is written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the new node as a child of this node before it is published to the
                // field.
                TypeNodes.GetTypeFlagsNode getTypeFlagsNode__ = (TypeNodes.GetTypeFlagsNode) this.insert((TypeNodesFactory.GetTypeFlagsNodeGen.create()));
                Objects.requireNonNull(getTypeFlagsNode__, "Specialization 'doGeneric(Object, Node, IsTypeNode, GetTypeFlagsNode)' cache 'getTypeFlagsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the cached child's construction before its publication, so
                // another thread that sees the field non-null also sees an initialized node.
                VarHandle.storeStoreFence();
                getTypeFlagsNode_ = getTypeFlagsNode__;
                // The state bit is written only after the cache field, so the fast path never sees
                // the bit without the child.
                state_0 = state_0 | 0b1 /* add-active doGeneric(Object, Node, IsTypeNode, GetTypeFlagsNode) */;
                state_0_ = state_0;
                return doGeneric(arg0Value, inliningTarget__, INLINED_IS_TYPE_NODE_, getTypeFlagsNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only one specialization exists, so any active state is monomorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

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

        @GeneratedBy(TypeBuiltins.AbstractMethodsNode.class)
        static final class AbstractMethodsNodeGen extends TypeBuiltins.AbstractMethodsNode {

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;

            /**
             * Bits 0..3 of state_0_ are the specializations: get, set, delete and the fallback
             * set(Object, Object). Bits 4..9 (offset 4, length 6) belong to the inlined
             * IsSameTypeNode used by get.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node get_isSameTypeNode__field1_;

            @Node.Child private ReadAttributeFromObjectNode get_readAttributeFromObjectNode_;
            @Node.Child private AbstractMethodsNodeGen.SetData set_cache;
            @Node.Child private AbstractMethodsNodeGen.DeleteData delete_cache;

            private static final InlineSupport.StateField STATE_0_AbstractMethodsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The inlined nodes of set and delete keep their state inside SetData and DeleteData,
             * not in state_0_. The handle therefore uses each holder's own lookup_ to reach its
             * private field.
             */
            private static final InlineSupport.StateField SET__ABSTRACT_METHODS_NODE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_state_0_");

            private static final InlineSupport.StateField DELETE__ABSTRACT_METHODS_NODE_DELETE_STATE_0_UPDATER = InlineSupport.StateField.create(AbstractMethodsNodeGen.DeleteData.lookup_(), "delete_state_0_");

            private static final TypeNodes.IsSameTypeNode INLINED_GET_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, new InlineSupport.InlinableField[] {STATE_0_AbstractMethodsNode_UPDATER.subUpdater(4, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_isSameTypeNode__field1_", Node.class)}));

            /**
             * The inlined PyObjectIsTrueNode gets two state ranges of set_state_0_: bits 0..18 and
             * bits 19..22. The inlined IsSameTypeNode for set then starts at bit 23 with 6 bits,
             * so the ranges must stay disjoint within the 32-bit int.
             */
            private static final PyObjectIsTrueNode INLINED_SET_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, new InlineSupport.InlinableField[] {SET__ABSTRACT_METHODS_NODE_SET_STATE_0_UPDATER.subUpdater(0, 19), SET__ABSTRACT_METHODS_NODE_SET_STATE_0_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isTrueNode__field6_", Node.class)}));

            private static final TypeNodes.IsSameTypeNode INLINED_SET_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, new InlineSupport.InlinableField[] {SET__ABSTRACT_METHODS_NODE_SET_STATE_0_UPDATER.subUpdater(23, 6), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.SetData.lookup_(), "set_isSameTypeNode__field1_", Node.class)}));

            private static final TypeNodes.IsSameTypeNode INLINED_DELETE_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, new InlineSupport.InlinableField[] {DELETE__ABSTRACT_METHODS_NODE_DELETE_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(AbstractMethodsNodeGen.DeleteData.lookup_(), "delete_isSameTypeNode__field1_", Node.class)}));

            private AbstractMethodsNodeGen() {
            }

            /**
             * Returns true only when none of get, set or delete would accept the arguments. A
             * NO_VALUE second argument always belongs to get, and a delete marker paired with a
             * PythonClass belongs to delete. The set guard excludes the fallback only while set is
             * not yet active.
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
                // The low four bits are the specialization bits; the higher bits belong to the
                // inlined IsSameTypeNode and do not mean anything is specialized.
                if ((state_0 & 0b1111) != 0 /* is-active */) {
                    // get accepts any first argument as long as the second is NO_VALUE. It is
                    // therefore tried before the PythonClass-only set and delete paths.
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
                    if ((state_0 & 0b110) != 0 /* is-active */ && arg0Value instanceof PythonClass) {
                        PythonClass arg0Value_ = (PythonClass) arg0Value;
                        if ((state_0 & 0b10) != 0 /* is-active set(VirtualFrame, PythonClass, Object, Node, PyObjectIsTrueNode, IsSameTypeNode, WriteAttributeToObjectNode) */) {
                            AbstractMethodsNodeGen.SetData s1_ = this.set_cache;
                            if (s1_ != null) {
                                if (!(PGuards.isNoValue(arg1Value)) && !(PGuards.isDeleteMarker(arg1Value))) {
                                    // set's inlined nodes live in SetData, so the holder, not this
                                    // node, is the inlining target.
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
                                    // delete likewise uses its DeleteData holder as inlining
                                    // target, because its inlined IsSameTypeNode state is there.
                                    Node inliningTarget__2 = s2_;
                                    return delete(arg0Value_, arg1Value_1, inliningTarget__2, INLINED_DELETE_IS_SAME_TYPE_NODE_, s2_.readAttributeFromObjectNode_, s2_.writeAttributeToObjectNode_);
                                }
                            }
                        }
                    }
                    // The fallback has no cache. Its guard is re-evaluated on every call so it
                    // never catches arguments that a cached specialization should handle.
                    if ((state_0 & 0b1000) != 0 /* is-active set(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return set(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // The order here decides which specialization claims a value: NO_VALUE first
                // (get), then any other non-marker value on a PythonClass (set), then a delete
                // marker on a PythonClass (delete), and otherwise the fallback.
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
                        // The holder is inserted first so that its children, and the inlined nodes
                        // whose fields it owns, are adopted under it.
                        AbstractMethodsNodeGen.SetData s1_ = (AbstractMethodsNodeGen.SetData) this.insert(new AbstractMethodsNodeGen.SetData());
                        inliningTarget__1 = s1_;
                        WriteAttributeToObjectNode writeAttributeToObjectNode__ = (WriteAttributeToObjectNode) s1_.insert((WriteAttributeToObjectNode.create()));
                        Objects.requireNonNull(writeAttributeToObjectNode__, "Specialization 'set(VirtualFrame, PythonClass, Object, Node, PyObjectIsTrueNode, IsSameTypeNode, WriteAttributeToObjectNode)' cache 'writeAttributeToObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The child is stored into the holder before the fence and before
                        // set_cache is published. Readers that see set_cache non-null therefore
                        // also see its writeAttributeToObjectNode_.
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
                            // Both cached children of delete are filled in on the holder before
                            // delete_cache is published.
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
                // Values that match nothing above, such as a non-PythonClass first argument with a
                // non-NO_VALUE second, go to the uncached set(Object, Object).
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
             * Per-specialization holder for set. It owns the fields of the inlined
             * PyObjectIsTrueNode and IsSameTypeNode plus the cached write node. Replacement is
             * denied so these fields stay in one node.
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
                    // A holder adds no cost of its own; the owning node reports the cost.
                    return NodeCost.NONE;
                }

                /**
                 * Must be declared inside this class so the returned lookup can access its private
                 * state and child fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Per-specialization holder for delete. It owns the inlined IsSameTypeNode's state
             * (bits 0..5 of delete_state_0_) and the cached read and write nodes.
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
}
