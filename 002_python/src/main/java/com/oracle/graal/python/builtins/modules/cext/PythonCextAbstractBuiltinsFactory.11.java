package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltins;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyMappingCheckNode;
import com.oracle.graal.python.lib.PyMappingCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextAbstractBuiltins.class)
public final class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Values.class)
    static final class PyMapping_ValuesNodeGen extends PythonCextAbstractBuiltins.PyMapping_Values {

        /**
         * Bits 0-1 of Values1Data.values1_state_0_ hold the state of the inlined attribute-lookup
         * node, so that state lives in each Values1Data instance rather than in this node's
         * state_0_.
         */
        private static final InlineSupport.StateField VALUES1__PY_MAPPING__VALUES_VALUES1_STATE_0_UPDATER = InlineSupport.StateField.create(Values1Data.lookup_(), "values1_state_0_");
        /**
         * The inlined lookup node is one shared static instance; its per-node state and children
         * are kept in the Values1Data fields named here, chosen through the inlining target passed
         * at each call.
         */
        private static final PyObjectGetAttr INLINED_VALUES1_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, VALUES1__PY_MAPPING__VALUES_VALUES1_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(Values1Data.lookup_(), "values1_getAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(Values1Data.lookup_(), "values1_getAttrNode__field2_", Node.class)));

        /**
         * Bit 0 marks the PDict case as active and bit 1 the generic case; no other bits are used
         * in this field.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ListNodes.ConstructListNode values0_listNode_;
        @Child private DictBuiltins.ValuesNode values0_valuesNode_;
        @Child private Values1Data values1_cache;

        private PyMapping_ValuesNodeGen() {
        }

        /**
         * Fast path: runs an already active case whose guard matches, and otherwise falls back to
         * executeAndSpecialize.
         */
        @Override
        public Object execute(Object value) {
            int state_0 = this.state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active values(PDict, ConstructListNode, ValuesNode) */ && value instanceof PDict) {
                    PDict dict = (PDict) value;
                    ListNodes.ConstructListNode listNode__ = this.values0_listNode_;
                    // The state bit is set only after both children are stored, so a null here
                    // means the child is not yet visible to this thread and the call falls back
                    // instead.
                    if (listNode__ != null) {
                        DictBuiltins.ValuesNode valuesNode__ = this.values0_valuesNode_;
                        if (valuesNode__ != null) {
                            return values(dict, listNode__, valuesNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active values(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    Values1Data s1_ = this.values1_cache;
                    if (s1_ != null) {
                        // This guard is checked again on every call, so a dict reaching this
                        // branch falls through to specialization rather than taking the generic
                        // path.
                        if (!PGuards.isDict(value)) {
                            // The data node is the inlining target, so the inlined lookup reads
                            // and writes its state in this Values1Data instance.
                            Node inliningTarget__ = (s1_);
                            return values(value, inliningTarget__, INLINED_VALUES1_GET_ATTR_NODE_, s1_.callNode_, s1_.listNode_);
                        }
                    }
                }
            }
            // The state field is compilation-final, so compiled code must be dropped before it
            // changes, or it would keep using the old set of active cases.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Adds the first case whose guard matches, stores its cached children, sets its state bit
         * and runs it. A value that is not a PDict but is still accepted by PGuards.isDict matches
         * neither case and raises UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object value) {
            int state_0 = this.state_0_;
            if (value instanceof PDict) {
                PDict dict = (PDict) value;
                ListNodes.ConstructListNode listNode__ = (ListNodes.ConstructListNode) this.insert((ListNodes.ConstructListNode.create()));
                // The fast path uses null to mean "not yet created", so a cached child must never
                // be null.
                Objects.requireNonNull(listNode__, "Specialization 'values(PDict, ConstructListNode, ValuesNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the child's construction writes ahead of the field store, so a
                // thread that sees the field non-null also sees a fully built node.
                VarHandle.storeStoreFence();
                this.values0_listNode_ = listNode__;
                DictBuiltins.ValuesNode valuesNode__ = (DictBuiltins.ValuesNode) this.insert((DictBuiltinsFactory.ValuesNodeFactory.create()));
                Objects.requireNonNull(valuesNode__, "Specialization 'values(PDict, ConstructListNode, ValuesNode)' cache 'valuesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.values0_valuesNode_ = valuesNode__;
                // The bit is set last, after both children are published, so the fast path never
                // selects this case with children missing.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active values(PDict, ConstructListNode, ValuesNode) */;
                return values(dict, listNode__, valuesNode__);
            }
            Node inliningTarget__ = null;
            if (!PGuards.isDict(value)) {
                // The children are stored in the new data node before it is reachable, so one
                // fence before publishing values1_cache covers all of them.
                Values1Data s1_ = (Values1Data)this.insert((new Values1Data()));
                inliningTarget__ = (s1_);
                CallNode callNode__ = (CallNode) s1_.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'values(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callNode_ = callNode__;
                ListNodes.ConstructListNode listNode__1 = (ListNodes.ConstructListNode) s1_.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__1, "Specialization 'values(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.listNode_ = listNode__1;
                VarHandle.storeStoreFence();
                this.values1_cache = s1_;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active values(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */;
                return values(value, inliningTarget__, INLINED_VALUES1_GET_ATTR_NODE_, callNode__, listNode__1);
            }
            // The array holds one null per argument, because no child node produced the value.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // True when exactly one bit is set: 0b01 gives 0b01 & 0b00 = 0, monomorphic, while
                // 0b11 gives 0b11 & 0b10 = 0b10, polymorphic.
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Values create() {
            return new PyMapping_ValuesNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Values.class)
        @DenyReplace
        private static final class Values1Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The inlined lookup node uses bits 0-1 of this field; other code must not reuse them.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int values1_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node values1_getAttrNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node values1_getAttrNode__field2_;
            @Child CallNode callNode_;
            @Child ListNodes.ConstructListNode listNode_;

            Values1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * This gives the field updaters access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Check.class)
    static final class PyMapping_CheckNodeGen extends PythonCextAbstractBuiltins.PyMapping_Check {

        /**
         * Bits 0-1 of state_0_ belong to this node's two cases, and bits 2-29 to the inlined
         * mapping check node.
         */
        private static final InlineSupport.StateField STATE_0_PyMapping_Check_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyMappingCheckNode INLINED_PYTHON_OBJECT_CHECK_NODE_ = PyMappingCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyMappingCheckNode.class, STATE_0_PyMapping_Check_UPDATER.subUpdater(2, 28), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonObject_checkNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonObject_checkNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonObject_checkNode__field3_", Node.class)));

        /**
         * Shared by this node's case bits and the inlined check node's state, so every test of
         * this node's cases must mask with 0b11.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node pythonObject_checkNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node pythonObject_checkNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node pythonObject_checkNode__field3_;
        @Child private CApiTransitions.PythonToNativeNode native_toSulongNode_;
        @Child private CExtNodes.PCallCapiFunction native_callCapiFunction_;

        private PyMapping_CheckNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = this.state_0_;
            // Only the low two bits count; state written by the inlined check node alone does not
            // make a case active.
            if ((state_0 & 0b11) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doPythonObject(Object, Node, PyMappingCheckNode) */ && !PGuards.isNativeObject(value)) {
                    // This node is the inlining target, so the inlined check stores its state in
                    // this node's state_0_ and field1_-field3_.
                    Node inliningTarget__ = (this);
                    return PythonCextAbstractBuiltins.PyMapping_Check.doPythonObject(value, inliningTarget__, INLINED_PYTHON_OBJECT_CHECK_NODE_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doNative(Object, PythonToNativeNode, PCallCapiFunction) */) {
                    CApiTransitions.PythonToNativeNode toSulongNode__ = this.native_toSulongNode_;
                    if (toSulongNode__ != null) {
                        CExtNodes.PCallCapiFunction callCapiFunction__ = this.native_callCapiFunction_;
                        if (callCapiFunction__ != null) {
                            if (PGuards.isNativeObject(value)) {
                                return PythonCextAbstractBuiltins.PyMapping_Check.doNative(value, toSulongNode__, callCapiFunction__);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * The two guards are complementary, so each value selects exactly one case: managed
         * objects use doPythonObject and native objects use doNative.
         */
        private Object executeAndSpecialize(Object value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (!PGuards.isNativeObject(value)) {
                inliningTarget__ = (this);
                // This case has no cached children of its own; its inlined node initializes itself
                // in this node's fields, so only the bit is set here.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPythonObject(Object, Node, PyMappingCheckNode) */;
                return PythonCextAbstractBuiltins.PyMapping_Check.doPythonObject(value, inliningTarget__, INLINED_PYTHON_OBJECT_CHECK_NODE_);
            }
            if (PGuards.isNativeObject(value)) {
                CApiTransitions.PythonToNativeNode toSulongNode__ = (CApiTransitions.PythonToNativeNode) this.insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                Objects.requireNonNull(toSulongNode__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_toSulongNode_ = toSulongNode__;
                CExtNodes.PCallCapiFunction callCapiFunction__ = (CExtNodes.PCallCapiFunction) this.insert((CExtNodes.PCallCapiFunction.create()));
                Objects.requireNonNull(callCapiFunction__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_callCapiFunction_ = callCapiFunction__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNative(Object, PythonToNativeNode, PCallCapiFunction) */;
                return PythonCextAbstractBuiltins.PyMapping_Check.doNative(value, toSulongNode__, callCapiFunction__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Inlined state bits are masked out of the test. For example, state 0b101 (bit 0
                // plus an inlined bit) gives 0b101 & (0b11 & 0b100) = 0, monomorphic.
                if ((state_0 & (0b11 & (state_0 - 1))) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Check create() {
            return new PyMapping_CheckNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Size.class)
    static final class PyMapping_SizeNodeGen extends PythonCextAbstractBuiltins.PyMapping_Size {

        /**
         * state_0_ bits 0-1 are this node's cases, bits 2-19 and 20-23 belong to the inlined size
         * node, and bits 24-29 to the inlined same-type node.
         */
        private static final InlineSupport.StateField STATE_0_PyMapping_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 0-16 of this second field hold the inlined class lookup node's state, which does
         * not fit in the bits left in state_0_.
         */
        private static final InlineSupport.StateField STATE_1_PyMapping_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The inlined size node's state is split across two bit ranges plus seven reference
         * fields, all stored in this node.
         */
        private static final PyObjectSizeNode INLINED_MAPPING_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_0_PyMapping_Size_UPDATER.subUpdater(2, 18), STATE_0_PyMapping_Size_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_sizeNode__field8_", Node.class)));
        private static final TypeNodes.IsSameTypeNode INLINED_MAPPING_IS_SAME_TYPE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_PyMapping_Size_UPDATER.subUpdater(24, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_isSameType__field1_", Node.class)));
        private static final GetClassNode INLINED_MAPPING_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_1_PyMapping_Size_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mapping_getClassNode__field1_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object mapping_sizeNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_sizeNode__field8_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_isSameType__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node mapping_getClassNode__field1_;
        @Child private CApiTransitions.PythonToNativeNode native_toSulongNode_;
        @Child private CExtNodes.PCallCapiFunction native_callCapiFunction_;

        private PyMapping_SizeNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = this.state_0_;
            // Only bits 0-1 mark this node's cases; the higher bits belong to the inlined nodes.
            if ((state_0 & 0b11) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doMapping(Object, Node, PyObjectSizeNode, IsSameTypeNode, GetClassNode) */ && !PGuards.isNativeObject(value)) {
                    // This node is the inlining target for all three inlined nodes used by
                    // doMapping.
                    Node inliningTarget__ = (this);
                    return doMapping(value, inliningTarget__, INLINED_MAPPING_SIZE_NODE_, INLINED_MAPPING_IS_SAME_TYPE_, INLINED_MAPPING_GET_CLASS_NODE_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doNative(Object, PythonToNativeNode, PCallCapiFunction) */) {
                    CApiTransitions.PythonToNativeNode toSulongNode__ = this.native_toSulongNode_;
                    if (toSulongNode__ != null) {
                        CExtNodes.PCallCapiFunction callCapiFunction__ = this.native_callCapiFunction_;
                        if (callCapiFunction__ != null) {
                            if (PGuards.isNativeObject(value)) {
                                return PythonCextAbstractBuiltins.PyMapping_Size.doNative(value, toSulongNode__, callCapiFunction__);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        private Object executeAndSpecialize(Object value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            // Native objects go to doNative, and every other object is sized through doMapping.
            if (!PGuards.isNativeObject(value)) {
                inliningTarget__ = (this);
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doMapping(Object, Node, PyObjectSizeNode, IsSameTypeNode, GetClassNode) */;
                return doMapping(value, inliningTarget__, INLINED_MAPPING_SIZE_NODE_, INLINED_MAPPING_IS_SAME_TYPE_, INLINED_MAPPING_GET_CLASS_NODE_);
            }
            if (PGuards.isNativeObject(value)) {
                CApiTransitions.PythonToNativeNode toSulongNode__ = (CApiTransitions.PythonToNativeNode) this.insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                Objects.requireNonNull(toSulongNode__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_toSulongNode_ = toSulongNode__;
                CExtNodes.PCallCapiFunction callCapiFunction__ = (CExtNodes.PCallCapiFunction) this.insert((CExtNodes.PCallCapiFunction.create()));
                Objects.requireNonNull(callCapiFunction__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_callCapiFunction_ = callCapiFunction__;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNative(Object, PythonToNativeNode, PCallCapiFunction) */;
                return PythonCextAbstractBuiltins.PyMapping_Size.doNative(value, toSulongNode__, callCapiFunction__);
            }
            // The array holds one null per argument, because no child node produced the value.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // Counting only the low two bits keeps the inlined nodes' state from affecting the
                // reported cost.
                counter += Integer.bitCount((state_0 & 0b11));
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Size create() {
            return new PyMapping_SizeNodeGen();
        }
    }
}
