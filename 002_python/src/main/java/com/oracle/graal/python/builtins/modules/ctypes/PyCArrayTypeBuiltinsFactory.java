/*
 * Supplies the node factory for the ctypes array-type constructor and the concrete node it builds,
 * which evaluates three positional argument nodes and passes the values to the PyCArrayType_new
 * specialization. On the first execution the node inserts its cached child nodes and sets bit 0 of
 * state_0_, then calls the specialization. Later executions check that bit and the argument types
 * and call straight through. The helper nodes for attribute lookup, the builtin-object profile,
 * size conversion, dict setting and add-all are inlined: their state lives in bit ranges of
 * state_0_ and state_1_, and their children live in the numbered Node fields of this node.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors.TypeNode;
import com.oracle.graal.python.builtins.modules.ctypes.PyCArrayTypeBuiltins.PyCArrayTypeNewNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyTypeStgDictNode;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageAddAllToOther;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static members; callers reach the constructor node through getFactories, the factory
 * instance, or PyCArrayTypeNewNodeFactory.create.
 */
@GeneratedBy(PyCArrayTypeBuiltins.class)
public final class PyCArrayTypeBuiltinsFactory {

    /**
     * Factories to create PyCArrayTypeNewNode.
     *
     * @see PyCArrayTypeNewNode
     */
    public static List<NodeFactory<PyCArrayTypeBuiltins.PyCArrayTypeNewNode>> getFactories() {
        // The returned list is immutable and always has exactly one element, the shared factory
        // for the array-type constructor node.
        return Collections.singletonList(PyCArrayTypeNewNodeFactory.getInstance());
    }

    @GeneratedBy(PyCArrayTypeBuiltins.PyCArrayTypeNewNode.class)
    protected static final class PyCArrayTypeNewNodeFactory implements NodeFactory<PyCArrayTypeNewNode> {

        /**
         * One shared instance serves all callers; the private constructor below keeps any other
         * instance from being made.
         */
        private static final PyCArrayTypeNewNodeFactory PY_C_ARRAY_TYPE_NEW_NODE_FACTORY_INSTANCE =
                        new PyCArrayTypeNewNodeFactory();

        private PyCArrayTypeNewNodeFactory() {
        }

        @Override
        public PyCArrayTypeNewNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a ReadArgumentNode array; a null array
            // is passed on, and the constructor then sets all three argument children to null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            // Any other shape is rejected here, for example two arguments or a single argument of
            // another type.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PyCArrayTypeBuiltins.PyCArrayTypeNewNode> getInstance() {
            return PY_C_ARRAY_TYPE_NEW_NODE_FACTORY_INSTANCE;
        }

        @Override
        public Class<PyCArrayTypeBuiltins.PyCArrayTypeNewNode> getNodeClass() {
            return PyCArrayTypeNewNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only node signature is the single constructor parameter, matching what
            // createNode checks for.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three argument nodes are listed, matching the children arguments0_, arguments1_ and
            // arguments2_ that execute evaluates in that order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @NeverDefault
        public static PyCArrayTypeNewNode create(ReadArgumentNode[] positionalArguments) {
            return new PyCArrayTypeNewNodeGen(positionalArguments);
        }

        @GeneratedBy(PyCArrayTypeBuiltins.PyCArrayTypeNewNode.class)
        protected static final class PyCArrayTypeNewNodeGen extends PyCArrayTypeNewNode {

            /**
             * The updaters find state_0_ and state_1_ by name through the lookup, so renaming
             * either field breaks class initialisation.
             */
            private static final InlineSupport.StateField STATE_0_PyCArrayTypeNewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_PyCArrayTypeNewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The type-attribute lookup keeps its state in 5 bits of state_0_ starting at offset
             * 1, which is bits 1 to 5. It starts at 1 because bit 0 marks the specialization
             * active. Its ten child slots are the lookupAttrType fields.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_TYPE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_PyCArrayTypeNewNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrType__field10_", Node.class)));
            /**
             * The length-attribute lookup takes bits 6 to 10 of state_0_, directly after the type
             * lookup; the ranges must not overlap, so widening one means shifting every later
             * offset.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_LENGTH_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_PyCArrayTypeNewNode_UPDATER.subUpdater(6, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrLength__field10_", Node.class)));
            /**
             * The profile takes 20 bits from offset 11, which is bits 11 to 30 of state_0_,
             * leaving only bit 31 free in that word.
             */
            private static final IsBuiltinObjectProfile INLINED_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_0_PyCArrayTypeNewNode_UPDATER.subUpdater(11, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "profile__field1_", Node.class)));
            /**
             * The remaining inlined nodes use state_1_. Size conversion takes bits 0 to 4.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_1_PyCArrayTypeNewNode_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));
            /**
             * Dict setting takes bits 5 to 8 of state_1_.
             */
            private static final SetDictNode INLINED_SET_DICT_ = SetDictNodeGen.inline(InlineSupport.InlineTarget.create(SetDictNode.class, STATE_1_PyCArrayTypeNewNode_UPDATER.subUpdater(5, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field2_", Node.class)));
            /**
             * The add-all node takes bits 9 and 10 of state_1_.
             */
            private static final HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER_NODE_ = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageAddAllToOther.class, STATE_1_PyCArrayTypeNewNode_UPDATER.subUpdater(9, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOtherNode__field1_", Node.class)));

            /**
             * These hold positional arguments 0, 1 and 2. Their execution results become the first
             * argument, the Object[] and the PKeyword[] passed to the specialization.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Bit 0 of state_0_ marks the specialization active; the other bits belong to inlined
             * nodes. Because the field is CompilationFinal, compiled code treats it as constant,
             * so any change must first invalidate compiled code.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * Child slots owned by the inlined type-attribute lookup are reached only through the
             * ReferenceField handles built above, by field name. The Child annotation lets nodes
             * stored there be adopted into this tree.
             */
            @Child @UnsafeAccessedField private Node lookupAttrType__field1_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field2_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field3_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field4_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field5_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field6_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field7_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field8_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field9_;
            @Child @UnsafeAccessedField private Node lookupAttrType__field10_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field1_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field2_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field3_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field4_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field5_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field6_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field7_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field8_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field9_;
            @Child @UnsafeAccessedField private Node lookupAttrLength__field10_;
            @Child @UnsafeAccessedField private Node profile__field1_;
            @Child @UnsafeAccessedField private Node asSizeNode__field1_;
            @Child @UnsafeAccessedField private Node asSizeNode__field2_;
            /**
             * These non-inlined cached children stay null until executeAndSpecialize creates them,
             * and execute checks each for null before using it.
             */
            @Child private TypeNode typeNew_;
            @Child private GetDictIfExistsNode getDict_;
            @Child @UnsafeAccessedField private Node setDict__field1_;
            @Child @UnsafeAccessedField private Node setDict__field2_;
            @Child @UnsafeAccessedField private Node addAllToOtherNode__field1_;
            @Child private PyTypeStgDictNode pyTypeStgDictNode_;

            private PyCArrayTypeNewNodeGen(ReadArgumentNode[] positionalArguments) {
                // A shorter array leaves the missing children null; for example, an array of
                // length 2 sets arguments0_ and arguments1_, and arguments2_ stays null.
                this.arguments0_ = ((positionalArguments != null && 0 < positionalArguments.length) ? positionalArguments[0] : null);
                this.arguments1_ = ((positionalArguments != null && 1 < positionalArguments.length) ? positionalArguments[1] : null);
                this.arguments2_ = ((positionalArguments != null && 2 < positionalArguments.length) ? positionalArguments[2] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // State is read once into a local, so the active check uses a single snapshot of
                // the field.
                int state_0 = state_0_;
                // All three arguments are evaluated before any type check, so their side effects
                // happen even when the call falls back to specialization.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                Object arguments2Value = this.arguments2_.execute(frameValue);
                // The fast path needs the active bit and an Object[] and PKeyword[] in the second
                // and third positions; the first argument is passed on untyped as Object.
                if ((state_0 & 0b1) != 0 /* is-active PyCArrayType_new(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, PyObjectLookupAttr, IsBuiltinObjectProfile, PyNumberAsSizeNode, TypeNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyTypeStgDictNode) */ && arguments1Value instanceof Object[] && arguments2Value instanceof PKeyword[]) {
                    // Each cached child is read into a local and checked for null, and only when
                    // all three are present does the direct call happen.
                    TypeNode typeNew__ = this.typeNew_;
                    if (typeNew__ != null) {
                        GetDictIfExistsNode getDict__ = this.getDict_;
                        if (getDict__ != null) {
                            PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                            if (pyTypeStgDictNode__ != null) {
                                // This node is passed as the inlining target, because the static
                                // inlined helpers keep their state and children in this node's
                                // fields.
                                return PyCArrayType_new(frameValue, arguments0Value, (Object[]) arguments1Value, (PKeyword[]) arguments2Value, this, INLINED_LOOKUP_ATTR_TYPE_, INLINED_LOOKUP_ATTR_LENGTH_, INLINED_PROFILE_, INLINED_AS_SIZE_NODE_, typeNew__, getDict__, INLINED_SET_DICT_, INLINED_ADD_ALL_TO_OTHER_NODE_, pyTypeStgDictNode__);
                            }
                        }
                    }
                }
                // Reached when the bit is clear, a type does not match or a cache is null.
                // Compiled code is invalidated first, because specializing writes CompilationFinal
                // fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Creates the cached children, publishes them, sets the active bit and then performs
             * the call with the values already computed by execute, so arguments are never
             * evaluated twice.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    if (arguments2Value instanceof PKeyword[]) {
                        PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                        Node inliningTarget__ = this;
                        {
                            // insert adopts the new node as a child of this node so that it
                            // becomes part of the tree before it is used.
                            TypeNode typeNew__ = (this.insert((TypeNode.create())));
                            // Enforces the never-null rule for this cache; a null from the
                            // initializer fails here instead of leaving a cache the fast path
                            // would treat as absent.
                            Objects.requireNonNull(typeNew__, "Specialization 'PyCArrayType_new(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, PyObjectLookupAttr, IsBuiltinObjectProfile, PyNumberAsSizeNode, TypeNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyTypeStgDictNode)' cache 'typeNew' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence orders the writes that build the child before the field
                            // store, so a thread that reads the field without a lock sees a fully
                            // built node.
                            VarHandle.storeStoreFence();
                            this.typeNew_ = typeNew__;
                            GetDictIfExistsNode getDict__ = (this.insert((GetDictIfExistsNodeGen.create())));
                            Objects.requireNonNull(getDict__, "Specialization 'PyCArrayType_new(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, PyObjectLookupAttr, IsBuiltinObjectProfile, PyNumberAsSizeNode, TypeNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyTypeStgDictNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.getDict_ = getDict__;
                            PyTypeStgDictNode pyTypeStgDictNode__ = (this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create())));
                            Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCArrayType_new(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, PyObjectLookupAttr, IsBuiltinObjectProfile, PyNumberAsSizeNode, TypeNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyTypeStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                            // The active bit is set only after all three caches are stored, so a
                            // reader that sees the bit also finds the caches in place.
                            state_0 = state_0 | 0b1 /* add-active PyCArrayType_new(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, PyObjectLookupAttr, IsBuiltinObjectProfile, PyNumberAsSizeNode, TypeNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyTypeStgDictNode) */;
                            state_0_ = state_0;
                            // The first call uses the same target and inlined helpers as the fast
                            // path, so the first execution follows the same path as later ones.
                            return PyCArrayType_new(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_LOOKUP_ATTR_TYPE_, INLINED_LOOKUP_ATTR_LENGTH_, INLINED_PROFILE_, INLINED_AS_SIZE_NODE_, typeNew__, getDict__, INLINED_SET_DICT_, INLINED_ADD_ALL_TO_OTHER_NODE_, pyTypeStgDictNode__);
                        }
                    }
                }
                // For any other argument types, for example a list in the second position, the
                // call fails with the three child nodes and their values, and no state is written,
                // so a later call with matching types can still specialize.
                throw (new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value}));
            }

            @Override
            public NodeCost getCost() {
                // There is one specialization, so the cost is UNINITIALIZED until bit 0 is set and
                // MONOMORPHIC after that, never polymorphic.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active PyCArrayType_new(VirtualFrame, Object, Object[], PKeyword[], Node, PyObjectLookupAttr, PyObjectLookupAttr, IsBuiltinObjectProfile, PyNumberAsSizeNode, TypeNode, GetDictIfExistsNode, SetDictNode, HashingStorageAddAllToOther, PyTypeStgDictNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

}
