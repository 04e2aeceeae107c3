package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PySequenceCheckNode;
import com.oracle.graal.python.lib.PySequenceCheckNodeGen;
import com.oracle.graal.python.lib.PySequenceGetItemNode;
import com.oracle.graal.python.lib.PySequenceGetItemNodeGen;
import com.oracle.graal.python.lib.PySliceNew;
import com.oracle.graal.python.lib.PySliceNewNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallTernaryNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextAbstractBuiltins.class)
public final class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Check.class)
    static final class PySequence_CheckNodeGen extends PythonCextAbstractBuiltins.PySequence_Check {

        /**
         * The names given to StateField and ReferenceField are looked up reflectively in this
         * class. Renaming state_0_ or the check__field fields without updating these strings fails
         * when the class is initialized.
         */
        private static final InlineSupport.StateField STATE_0_PySequence_Check_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined check keeps its state in bits 0 to 5 of state_0_ and its child nodes in
         * check__field1_ and check__field2_. This node has no specialization bit of its own.
         */
        private static final PySequenceCheckNode INLINED_CHECK_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class, STATE_0_PySequence_Check_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check__field2_", Node.class)));
        @Child @InlineSupport.UnsafeAccessedField private Node check__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node check__field2_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private PySequence_CheckNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            // Inlined helpers resolve their state and child fields against the node passed as
            // inliningTarget, so it must be this node.
            Node inliningTarget__ = this;
            return check(arg0Value, inliningTarget__, INLINED_CHECK_);
        }

        /**
         * There is one unconditional path and no own specialization bit, so the cost is reported
         * as monomorphic even before the first call.
         */
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Check create() {
            return new PySequence_CheckNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_GetItem.class)
    static final class PySequence_GetItemNodeGen extends PythonCextAbstractBuiltins.PySequence_GetItem {

        @Child private PySequenceGetItemNode getItemNode_;

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PySequence_GetItemNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            // Only a boxed Long index takes this path. Any other index type, for example an
            // Integer, goes to executeAndSpecialize, which throws
            // UnsupportedSpecializationException for it.
            if ((state_0 != 0) && arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                PySequenceGetItemNode getItemNode__ = this.getItemNode_;
                if (getItemNode__ != null) {
                    return doManaged(arg0Value, arg1Value_, getItemNode__);
                }
            }
            // Specializing changes compilation-final state, so compiled code that assumed the old
            // state is invalidated before the slow path runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (long) arg1Value;
                PySequenceGetItemNode getItemNode__ = (PySequenceGetItemNode) super.insert((PySequenceGetItemNodeGen.create()));
                Objects.requireNonNull(getItemNode__, "Specialization 'doManaged(Object, long, PySequenceGetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the fully built child visible to other threads before its
                // reference is published, because the fast path reads getItemNode_ without locking
                // and only checks it for null.
                VarHandle.storeStoreFence();
                this.getItemNode_ = getItemNode__;
                // The state bit is set after the cache field is stored, and the fast path also
                // checks the field for null. A reader that sees the bit before the field therefore
                // still falls back to specializing.
                this.state_0_ = state_0 = state_0 | 0b1;
                return doManaged(arg0Value, arg1Value_, getItemNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_GetItem create() {
            return new PySequence_GetItemNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Size.class)
    static final class PySequence_SizeNodeGen extends PythonCextAbstractBuiltins.PySequence_Size {

        private static final InlineSupport.StateField STATE_0_PySequence_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PySequence_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The inlined helper nodes share this node's int state fields as bit ranges, and the
         * ranges must not overlap. Bits 0 and 1 of state_0_ select the specializations. IsSameType
         * takes bits 2 to 7 (start 2, width 6), GetClassNode takes bits 8 to 24 (start 8, width
         * 17), and the size node takes bits 25 to 28 (25 + 4 = 29, within the 32-bit int) plus
         * bits 0 to 17 of state_1_.
         */
        private static final TypeNodes.IsSameTypeNode INLINED_SEQUENCE_IS_SAME_TYPE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_PySequence_Size_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_isSameType__field1_", Node.class)));
        private static final GetClassNode INLINED_SEQUENCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_PySequence_Size_UPDATER.subUpdater(8, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_getClassNode__field1_", Node.class)));
        private static final PyObjectSizeNode INLINED_SEQUENCE_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_1_PySequence_Size_UPDATER.subUpdater(0, 18), STATE_0_PySequence_Size_UPDATER.subUpdater(25, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field2_", Object.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sequence_sizeNode__field8_", Node.class)));
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_isSameType__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_getClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node sequence_sizeNode__field8_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * This size-node field holds an Object rather than a child Node, so it is
         * compilation-final instead of being adopted as a child.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sequence_sizeNode__field2_;
        @Child private CApiTransitions.PythonToNativeNode native_toSulongNode_;
        @Child private CExtNodes.PCallCapiFunction native_callCapiFunction_;

        private PySequence_SizeNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = this.state_0_;
            // Bit 0b1 marks the managed path and bit 0b10 the native path, and both can be set at
            // once. Each path is still guarded by isNativeObject, so a value takes only the path
            // matching its kind.
            if ((state_0 & 0b11) != 0) {
                Node inliningTarget__;
                if (((state_0 & 0b1) != 0) && !PGuards.isNativeObject(arg0Value)) {
                    inliningTarget__ = this;
                    return doSequence(arg0Value, inliningTarget__, INLINED_SEQUENCE_IS_SAME_TYPE_, INLINED_SEQUENCE_GET_CLASS_NODE_, INLINED_SEQUENCE_SIZE_NODE_);
                }
                if (((state_0 & 0b10) != 0)) {
                    CApiTransitions.PythonToNativeNode toSulongNode__ = this.native_toSulongNode_;
                    // The native path needs both cached nodes. If either is still null, it has not
                    // been published yet, and the call falls back to the slow path.
                    if (toSulongNode__ != null) {
                        CExtNodes.PCallCapiFunction callCapiFunction__ = this.native_callCapiFunction_;
                        if (callCapiFunction__ != null && PGuards.isNativeObject(arg0Value)) {
                            return doNative(arg0Value, toSulongNode__, callCapiFunction__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (!PGuards.isNativeObject(arg0Value)) {
                inliningTarget__ = this;
                // The managed path caches nothing outside the inlined helpers, so setting the bit
                // is enough to enable it.
                this.state_0_ = state_0 = state_0 | 0b1;
                return doSequence(arg0Value, inliningTarget__, INLINED_SEQUENCE_IS_SAME_TYPE_, INLINED_SEQUENCE_GET_CLASS_NODE_, INLINED_SEQUENCE_SIZE_NODE_);
            }
            if (PGuards.isNativeObject(arg0Value)) {
                CApiTransitions.PythonToNativeNode toSulongNode__ = (CApiTransitions.PythonToNativeNode) super.insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                Objects.requireNonNull(toSulongNode__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_toSulongNode_ = toSulongNode__;
                CExtNodes.PCallCapiFunction callCapiFunction__ = (CExtNodes.PCallCapiFunction) super.insert((CExtNodes.PCallCapiFunction.create()));
                Objects.requireNonNull(callCapiFunction__, "Specialization 'doNative(Object, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.native_callCapiFunction_ = callCapiFunction__;
                // The native bit is set only after both nodes are stored, each behind its own
                // fence, so the fast path never sees the bit with a half-published pair.
                this.state_0_ = state_0 = state_0 | 0b10;
                return doNative(arg0Value, toSulongNode__, callCapiFunction__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // This counts the active specialization bits. A state of 0b01 or 0b10 gives 1 and
                // is monomorphic; 0b11 gives 2 and is polymorphic.
                counter += Integer.bitCount(((state_0 & 0b11) >>> 0) & 0xffffffff);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Size create() {
            return new PySequence_SizeNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_SetSlice.class)
    static final class PySequence_SetSliceNodeGen extends PythonCextAbstractBuiltins.PySequence_SetSlice {

        private static final InlineSupport.StateField STATE_0_PySequence_SetSlice_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 of state_0_ marks the setSlice specialization, so the inlined slice node is given
         * bits 1 to 5 (start 1, width 5) to stay clear of it.
         */
        private static final PySliceNew INLINED_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineSupport.InlineTarget.create(PySliceNew.class, STATE_0_PySequence_SetSlice_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sliceNode__field1_", Node.class)));
        @Child private LookupAndCallTernaryNode setItemNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node sliceNode__field1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private PySequence_SetSliceNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) != 0) {
                LookupAndCallTernaryNode setItemNode__ = this.setItemNode_;
                if (setItemNode__ != null) {
                    Node inliningTarget__ = this;
                    return setSlice(arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, setItemNode__, INLINED_SLICE_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // The SetItem slot lookup node is created on the first call and reused for every later
            // call through the fast path.
            LookupAndCallTernaryNode setItemNode__ = (LookupAndCallTernaryNode) super.insert((LookupAndCallTernaryNode.create(SpecialMethodSlot.SetItem)));
            Objects.requireNonNull(setItemNode__, "Specialization 'setSlice(Object, Object, Object, Object, Node, LookupAndCallTernaryNode, PySliceNew)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.setItemNode_ = setItemNode__;
            this.state_0_ = state_0 = state_0 | 0b1;
            return setSlice(arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, setItemNode__, INLINED_SLICE_NODE_);
        }

        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_SetSlice create() {
            return new PySequence_SetSliceNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_DelSlice.class)
    static final class PySequence_DelSliceNodeGen extends PythonCextAbstractBuiltins.PySequence_DelSlice {

        private static final InlineSupport.StateField STATE_0_PySequence_DelSlice_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The layout matches the SetSlice node: bit 0 for this node's specialization and bits 1 to
         * 5 for the inlined slice node.
         */
        private static final PySliceNew INLINED_SLICE_NODE_ = PySliceNewNodeGen.inline(InlineSupport.InlineTarget.create(PySliceNew.class, STATE_0_PySequence_DelSlice_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sliceNode__field1_", Node.class)));
        @Child private LookupAndCallBinaryNode delItemNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node sliceNode__field1_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        private PySequence_DelSliceNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) != 0) {
                LookupAndCallBinaryNode delItemNode__ = this.delItemNode_;
                if (delItemNode__ != null) {
                    Node inliningTarget__ = this;
                    return setSlice(arg0Value, arg1Value, arg2Value, inliningTarget__, delItemNode__, INLINED_SLICE_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // The DelItem slot lookup node is created on the first call and reused for every later
            // call through the fast path.
            LookupAndCallBinaryNode delItemNode__ = (LookupAndCallBinaryNode) super.insert((LookupAndCallBinaryNode.create(SpecialMethodSlot.DelItem)));
            Objects.requireNonNull(delItemNode__, "Specialization 'setSlice(Object, Object, Object, Node, LookupAndCallBinaryNode, PySliceNew)' cache 'delItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.delItemNode_ = delItemNode__;
            this.state_0_ = state_0 = state_0 | 0b1;
            return setSlice(arg0Value, arg1Value, arg2Value, inliningTarget__, delItemNode__, INLINED_SLICE_NODE_);
        }

        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_DelSlice create() {
            return new PySequence_DelSliceNodeGen();
        }
    }
}
