package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PySequenceIterSearchNode;
import com.oracle.graal.python.lib.PySequenceIterSearchNodeGen;
import com.oracle.graal.python.nodes.PGuards;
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

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Count.class)
    static final class PySequence_CountNodeGen extends PythonCextAbstractBuiltins.PySequence_Count {

        private static final InlineSupport.StateField STATE_0_PySequence_Count_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PySequence_Count_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_PySequence_Count_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        private static final InlineSupport.StateField STATE_3_PySequence_Count_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
        /**
         * The search node keeps its state in these four ints. subUpdater(0, 26) uses bits 0
         * through 25 of state_0_, 17 bits of state_1_, and 20 bits each of state_2_ and state_3_.
         * Its ten Node slots and one int slot follow in array order, and that order is the slot
         * order the inlined node is bound to.
         */
        private static final PySequenceIterSearchNode INLINED_SEARCH_NODE_ = PySequenceIterSearchNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceIterSearchNode.class,
                new InlineSupport.InlinableField[]{STATE_0_PySequence_Count_UPDATER.subUpdater(0, 26), STATE_1_PySequence_Count_UPDATER.subUpdater(0, 17),
                STATE_2_PySequence_Count_UPDATER.subUpdater(0, 20), STATE_3_PySequence_Count_UPDATER.subUpdater(0, 20),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field8_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field9_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field10_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field11_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field12_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field13_", Node.class),
                InlineSupport.IntField.create(MethodHandles.lookup(), "searchNode__field14_")}));

        /**
         * These fields are reached only through the updaters in INLINED_SEARCH_NODE_. Their names
         * must stay equal to the strings passed to lookup, or building the static fields fails.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field13_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int searchNode__field14_;

        /**
         * The constructor is private, so instances come only from create.
         */
        private PySequence_CountNodeGen() {
        }

        @Override
        public Object execute(Object obj, Object value) {
            // This has a single path with no guards, so no state bits are owned by this class
            // itself.
            return PythonCextAbstractBuiltins.PySequence_Count.contains(obj, value, this, INLINED_SEARCH_NODE_);
        }

        /**
         * There is only one path and no state to inspect, so the cost is always MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Count create() {
            return new PySequence_CountNodeGen();
        }

    }

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Index.class)
    static final class PySequence_IndexNodeGen extends PythonCextAbstractBuiltins.PySequence_Index {

        private static final InlineSupport.StateField STATE_0_PySequence_Index_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PySequence_Index_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_PySequence_Index_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        private static final InlineSupport.StateField STATE_3_PySequence_Index_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
        /**
         * The layout is the same as in PySequence_CountNodeGen: four state ints with widths 26,
         * 17, 20 and 20, ten Node slots and one int slot, all owned by the inlined search node.
         */
        private static final PySequenceIterSearchNode INLINED_SEARCH_NODE_ = PySequenceIterSearchNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceIterSearchNode.class,
                new InlineSupport.InlinableField[]{STATE_0_PySequence_Index_UPDATER.subUpdater(0, 26), STATE_1_PySequence_Index_UPDATER.subUpdater(0, 17),
                STATE_2_PySequence_Index_UPDATER.subUpdater(0, 20), STATE_3_PySequence_Index_UPDATER.subUpdater(0, 20),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field8_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field9_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field10_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field11_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field12_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "searchNode__field13_", Node.class),
                InlineSupport.IntField.create(MethodHandles.lookup(), "searchNode__field14_")}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node searchNode__field13_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int searchNode__field14_;

        private PySequence_IndexNodeGen() {
        }

        @Override
        public Object execute(Object obj, Object value) {
            // This calls PySequence_Index.contains, not the method on PySequence_Count.
            return PythonCextAbstractBuiltins.PySequence_Index.contains(obj, value, this, INLINED_SEARCH_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Index create() {
            return new PySequence_IndexNodeGen();
        }

    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_GetItem.class)
    static final class PyObject_GetItemNodeGen extends PythonCextAbstractBuiltins.PyObject_GetItem {

        private static final InlineSupport.StateField STATE_0_PyObject_GetItem_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(0, 4) hands bits 0 through 3 of state_0_ to the inlined get-item node. This
         * class sets no flags of its own in that int.
         */
        private static final PyObjectGetItem INLINED_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class,
                new InlineSupport.InlinableField[]{STATE_0_PyObject_GetItem_UPDATER.subUpdater(0, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;

        private PyObject_GetItemNodeGen() {
        }

        @Override
        public Object execute(Object obj, Object key) {
            // Every key goes to doManaged. There is no native branch here, unlike PyObject_Size.
            return doManaged(obj, key, this, INLINED_GET_ITEM_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyObject_GetItem create() {
            return new PyObject_GetItemNodeGen();
        }

    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_Size.class)
    static final class PyObject_SizeNodeGen extends PythonCextAbstractBuiltins.PyObject_Size {

        private static final InlineSupport.StateField STATE_0_PyObject_Size_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined size node shares state_0_ with this node. subUpdater(2, 18) gives it bits 2
         * through 19, and subUpdater(20, 4) gives it bits 20 through 23. This leaves bits 0 and 1
         * for this node's own active flags, so widening either range would overlap them.
         */
        private static final PyObjectSizeNode INLINED_GENERIC_UNBOXED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class,
                new InlineSupport.InlinableField[]{STATE_0_PyObject_Size_UPDATER.subUpdater(2, 18), STATE_0_PyObject_Size_UPDATER.subUpdater(20, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field2_", Object.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "genericUnboxed_sizeNode__field8_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * This slot is typed Object rather than Node, matching the ReferenceField declared with
         * Object.class for field2 in the inline target.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object genericUnboxed_sizeNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node genericUnboxed_sizeNode__field8_;
        /**
         * These are filled lazily on the first native argument and stay null while only non-native
         * objects have been seen.
         */
        @Node.Child private CApiTransitions.PythonToNativeNode size_toSulongNode_;
        @Node.Child private CExtNodes.PCallCapiFunction size_callCapiFunction_;

        private PyObject_SizeNodeGen() {
        }

        @Override
        public Object execute(Object x) {
            int state_0 = state_0_;
            // Bit 0 marks doGenericUnboxed and bit 1 marks size. Bits 2 and up of the same int
            // belong to the inlined size node, so only the low two bits are tested here.
            if ((state_0 & 0b11) != 0 /* is-active doGenericUnboxed(Object, Node, PyObjectSizeNode) || size(Object, PythonToNativeNode, PCallCapiFunction) */) {
                if ((state_0 & 0b1) != 0 /* is-active doGenericUnboxed(Object, Node, PyObjectSizeNode) */ && !( PGuards.isNativeObject(x)     ) ) {
                    return PythonCextAbstractBuiltins.PyObject_Size.doGenericUnboxed(x, this, INLINED_GENERIC_UNBOXED_SIZE_NODE_);
                }
                // The bit for size is set only after both cache fields are stored. A reader can
                // still see the bit with a null field, so both fields are null-checked and a miss
                // falls through to respecialization rather than passing null to size.
                if ((state_0 & 0b10) != 0 /* is-active size(Object, PythonToNativeNode, PCallCapiFunction) */) {
                    CApiTransitions.PythonToNativeNode size_toSulongNode__ = this.size_toSulongNode_;
                    if (size_toSulongNode__ != null) {
                        CExtNodes.PCallCapiFunction size_callCapiFunction__ = this.size_callCapiFunction_;
                        if (size_callCapiFunction__ != null) {
                            if ( PGuards.isNativeObject(x)    ) {
                                return size(x, size_toSulongNode__, size_callCapiFunction__);
                            }
                        }
                    }
                }
            }
            // Reached when no active specialization accepts x. Compiled code that assumed the
            // current state is dropped before executeAndSpecialize changes the CompilationFinal
            // state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(x);
        }

        private Object executeAndSpecialize(Object x) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            // The two guards are exact complements on isNativeObject, so every x matches one of
            // them and the exception below is not reached for any input.
            if (!( PGuards.isNativeObject(x)    )) {
                inliningTarget = this;
                // The active bit is set before the call, so later executions take the fast path
                // even if this call throws.
                state_0 = state_0_ = state_0 | 0b1 /* add-active doGenericUnboxed(Object, Node, PyObjectSizeNode) */;
                return PythonCextAbstractBuiltins.PyObject_Size.doGenericUnboxed(x, inliningTarget, INLINED_GENERIC_UNBOXED_SIZE_NODE_);
            }
            if ( PGuards.isNativeObject(x)    ) {
                // insert adopts the new node as a child of this node before it is cached.
                CApiTransitions.PythonToNativeNode toSulongNode__ = this.insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
                toSulongNode__ = Objects.requireNonNull(toSulongNode__, "Specialization 'size(Object, PythonToNativeNode, PCallCapiFunction)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the inserted child's own fields visible to other threads before
                // the reference to it is stored, so a thread that reads a non-null cache field
                // never sees a half-built node.
                VarHandle.storeStoreFence();
                this.size_toSulongNode_ = toSulongNode__;
                CExtNodes.PCallCapiFunction callCapiFunction__ = this.insert((CExtNodes.PCallCapiFunction.create()));
                callCapiFunction__ = Objects.requireNonNull(callCapiFunction__, "Specialization 'size(Object, PythonToNativeNode, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.size_callCapiFunction_ = callCapiFunction__;
                // The state is written last, after both cache fields are published, which is the
                // order the fast path's null checks rely on.
                state_0_ = state_0 | 0b10 /* add-active size(Object, PythonToNativeNode, PCallCapiFunction) */;
                return size(x, toSulongNode__, callCapiFunction__);
            }
            // If a new guard ever leaves a gap between the two branches, this reports the
            // unmatched argument x.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, x);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // A result of zero means no specialization has run yet.
            if ((state_0 & 0b11) == 0 /* is-not-active doGenericUnboxed(Object, Node, PyObjectSizeNode) || size(Object, PythonToNativeNode, PCallCapiFunction) */) {
                return NodeCost.UNINITIALIZED;
            } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active doGenericUnboxed(Object, Node, PyObjectSizeNode) || size(Object, PythonToNativeNode, PCallCapiFunction) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyObject_Size create() {
            return new PyObject_SizeNodeGen();
        }

    }

}
