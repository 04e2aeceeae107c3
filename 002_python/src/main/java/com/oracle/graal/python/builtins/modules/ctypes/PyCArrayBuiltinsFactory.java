/*
 * Provides node factories and specializing nodes for six ctypes array operations on CDataObject
 * receivers: setting items, getting items and slices, length, construction, initialization and
 * class subscription, all listed by getFactories. Each node keeps an int bitmask, state_0_, that
 * records which specializations are active. execute tests those bits and the operand types, then
 * calls the matching method of the parent class. On a miss it leaves compiled code and runs
 * executeAndSpecialize, which builds and publishes cached child nodes before it sets the bit.
 * Helper nodes for index conversion, slice unpacking and sizing are inlined: their state lives in
 * bit ranges of an int field, and their children in reference fields, reached through static
 * StateField and ReferenceField handles.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.GenericPyCDataNewNode;
import com.oracle.graal.python.builtins.modules.ctypes.PyCArrayBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.modules.ctypes.PyCArrayBuiltins.InitNode;
import com.oracle.graal.python.builtins.modules.ctypes.PyCArrayBuiltins.LenNode;
import com.oracle.graal.python.builtins.modules.ctypes.PyCArrayBuiltins.NewNode;
import com.oracle.graal.python.builtins.modules.ctypes.PyCArrayBuiltins.PyCArrayGetItemNode;
import com.oracle.graal.python.builtins.modules.ctypes.PyCArrayBuiltins.PyCArraySetItemNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyObjectStgDictNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltinsFactory.PyObjectStgDictNodeGen;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes.AdjustIndices;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes.SliceUnpack;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory.AdjustIndicesNodeGen;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory.SliceUnpackNodeGen;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSetItem;
import com.oracle.graal.python.lib.PyObjectSetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per array builtin node. Each factory is a stateless singleton that
 * getInstance returns, and getFactories at the end gathers all six.
 */
@GeneratedBy(PyCArrayBuiltins.class)
public final class PyCArrayBuiltinsFactory {

    /**
     * Stateless factory for the set-item node. It takes no construction arguments because the
     * three operands reach execute directly instead of being read by child argument nodes.
     */
    @GeneratedBy(PyCArrayBuiltins.PyCArraySetItemNode.class)
    static final class PyCArraySetItemNodeFactory implements NodeFactory<PyCArraySetItemNode> {

        /**
         * Dispatches a call with a receiver, a key and a value. State bits: 0b1 is an Integer key,
         * 0b10 any other non-slice key, 0b100 a PSlice key, and 0b1000 a PNone value, which goes
         * to error. Bits only accumulate, so once a node has seen several key kinds it tests each
         * active branch in this fixed order on every call.
         */
        @GeneratedBy(PyCArraySetItemNode.class)
        static final class PyCArraySetItemNodeGen extends PyCArraySetItemNode {

            /**
             * Data node for the non-slice generic key branch (bit 0b10). It holds that branch's
             * cached stg-dict and set nodes, plus the state int and child fields of the inlined
             * index-check and as-size nodes. It stays null until the branch is first activated.
             */
            @Child private Array_ass_subscript0Data array_ass_subscript0_cache;
            /**
             * Data node for the slice key branch (bit 0b100). It holds the state and fields of
             * four inlined helpers: size, get-item, slice unpack and index adjustment.
             */
            @Child private Array_ass_subscript1Data array_ass_subscript1_cache;
            /**
             * Cached set node for the Integer key branch. It is written before bit 0b1 is set, and
             * execute still null-checks it, so a half-published branch falls through to
             * respecialization.
             */
            @Child private CDataTypeBuiltins.PyCDataSetNode array_ass_item_pyCDataSetNode_;
            @Child private PyObjectStgDictNode array_ass_item_pyObjectStgDictNode_;
            /**
             * CompilationFinal means compiled code treats this mask as a constant. For that reason
             * every write happens only after transferToInterpreterAndInvalidate has thrown the
             * compiled code away.
             */
            @CompilationFinal private int state_0_;

            private PyCArraySetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                // Reads the mask once so that every bit test in this call sees the same value,
                // even if another thread specializes concurrently.
                int state_0 = state_0_;
                // A zero mask or a receiver that is not a CDataObject skips every branch and goes
                // straight to respecialization, which throws for non-CDataObject receivers.
                if ((state_0 != 0) && (arg0Value instanceof CDataObject)) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    // The mask 0b111 covers the three non-PNone branches, so a node that has only
                    // ever seen PNone values jumps directly to the error check.
                    if ((state_0 & 0b111) != 0) {
                        // The Integer branch is tested first. If only bit 0b10 is active, an
                        // Integer key fails here and is served by the generic branch below. For
                        // example, with state 0b10 and key 3, this test fails on the bit and the
                        // next branch handles it.
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            PyObjectStgDictNode pyObjectStgDictNode__ = array_ass_item_pyObjectStgDictNode_;
                            // A null child means the branch has not been fully published to this
                            // thread. The call then falls through instead of using a partly built
                            // branch.
                            if (pyObjectStgDictNode__ != null) {
                                CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode__ = array_ass_item_pyCDataSetNode_;
                                if (pyCDataSetNode__ != null) {
                                    // Every value branch rejects PNone, so PNone values always
                                    // reach the error branch below, whatever the key is.
                                    if (!PGuards.isPNone(arg2Value)) {
                                        return Array_ass_item(frameValue, arg0Value_, arg1Value_, arg2Value, pyObjectStgDictNode__, pyCDataSetNode__);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0) {
                            Array_ass_subscript0Data s1_ = array_ass_subscript0_cache;
                            if (s1_ != null) {
                                if (!PGuards.isPNone(arg2Value)) {
                                    // Slices are excluded here so that a PSlice key is never
                                    // handled by the index-based path, even when bit 0b10 is
                                    // active and 0b100 is not yet.
                                    if (!PGuards.isPSlice(arg1Value)) {
                                        // The data node serves as the inlining target. The shared
                                        // static inlined nodes therefore read and write their
                                        // state in this particular instance's fields, not in this
                                        // node's fields.
                                        Node inliningTarget__ = s1_;
                                        return Array_ass_subscript(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_ARRAY_ASS_SUBSCRIPT0_INDEX_CHECK_NODE_, INLINED_ARRAY_ASS_SUBSCRIPT0_AS_SINT_, s1_.pyObjectStgDictNode_, s1_.pyCDataSetNode_);
                                    }
                                }
                            }
                        }
                        // Slice branch. The instanceof check also makes the cast to PSlice valid
                        // for the overload of Array_ass_subscript that takes a PSlice.
                        if ((state_0 & 0b100) != 0 && arg1Value instanceof PSlice) {
                            PSlice arg1Value_ = (PSlice) arg1Value;
                            Array_ass_subscript1Data s2_ = array_ass_subscript1_cache;
                            if (s2_ != null) {
                                if (!PGuards.isPNone(arg2Value)) {
                                    Node inliningTarget__1 = s2_;
                                    return Array_ass_subscript(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget__1, INLINED_ARRAY_ASS_SUBSCRIPT1_PY_SEQUENCE_LENGTH_, INLINED_ARRAY_ASS_SUBSCRIPT1_PY_SEQUENCE_GET_ITEM_, INLINED_ARRAY_ASS_SUBSCRIPT1_SLICE_UNPACK_, INLINED_ARRAY_ASS_SUBSCRIPT1_ADJUST_INDICES_, s2_.pyObjectStgDictNode_, s2_.pyCDataSetNode_);
                                }
                            }
                        }
                    }
                    // Tested after the value branches, which all reject PNone. This check alone
                    // decides whether a PNone value is routed to error.
                    if ((state_0 & 0b1000) != 0 && arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        return error(arg0Value_, arg1Value, arg2Value_);
                    }
                }
                // Any miss invalidates compiled code before the mask may change. After that,
                // executeAndSpecialize both activates a branch and computes this call's result.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * A second execute entry point declared by the parent class. Its dispatch is identical
             * to execute, so any change to one must be copied to the other.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 != 0) && (arg0Value instanceof CDataObject)) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if ((state_0 & 0b111) != 0) {
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            PyObjectStgDictNode pyObjectStgDictNode__ = array_ass_item_pyObjectStgDictNode_;
                            if (pyObjectStgDictNode__ != null) {
                                CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode__ = array_ass_item_pyCDataSetNode_;
                                if (pyCDataSetNode__ != null) {
                                    if (!PGuards.isPNone(arg2Value)) {
                                        return Array_ass_item(frameValue, arg0Value_, arg1Value_, arg2Value, pyObjectStgDictNode__, pyCDataSetNode__);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0) {
                            Array_ass_subscript0Data s1_ = array_ass_subscript0_cache;
                            if (s1_ != null) {
                                if (!PGuards.isPNone(arg2Value)) {
                                    if (!PGuards.isPSlice(arg1Value)) {
                                        Node inliningTarget__ = s1_;
                                        return Array_ass_subscript(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_ARRAY_ASS_SUBSCRIPT0_INDEX_CHECK_NODE_, INLINED_ARRAY_ASS_SUBSCRIPT0_AS_SINT_, s1_.pyObjectStgDictNode_, s1_.pyCDataSetNode_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 && arg1Value instanceof PSlice) {
                            PSlice arg1Value_ = (PSlice) arg1Value;
                            Array_ass_subscript1Data s2_ = array_ass_subscript1_cache;
                            if (s2_ != null) {
                                if (!PGuards.isPNone(arg2Value)) {
                                    Node inliningTarget__1 = s2_;
                                    return Array_ass_subscript(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget__1, INLINED_ARRAY_ASS_SUBSCRIPT1_PY_SEQUENCE_LENGTH_, INLINED_ARRAY_ASS_SUBSCRIPT1_PY_SEQUENCE_GET_ITEM_, INLINED_ARRAY_ASS_SUBSCRIPT1_SLICE_UNPACK_, INLINED_ARRAY_ASS_SUBSCRIPT1_ADJUST_INDICES_, s2_.pyObjectStgDictNode_, s2_.pyCDataSetNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 && arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        return error(arg0Value_, arg1Value, arg2Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Tries the branches in the same order as execute and activates the first whose guards
             * pass, then runs it. Bits from earlier calls are kept, so activations accumulate and
             * the node can become polymorphic.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (!PGuards.isPNone(arg2Value)) {
                            // insert adopts the new child into this node's tree before use.
                            // Without adoption the child would have no parent and could not be
                            // executed as part of the tree.
                            PyObjectStgDictNode pyObjectStgDictNode__ = (PyObjectStgDictNode) insert((PyObjectStgDictNodeGen.create()));
                            // The create methods must not return null. A null would be rejected
                            // here with this message rather than being stored and then failing
                            // later in the fast path.
                            Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'Array_ass_item(VirtualFrame, CDataObject, int, Object, PyObjectStgDictNode, PyCDataSetNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence orders the child's initializing writes before the field
                            // write. A thread that sees the field non-null therefore sees a fully
                            // built child.
                            VarHandle.storeStoreFence();
                            array_ass_item_pyObjectStgDictNode_ = pyObjectStgDictNode__;
                            CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode__ = (CDataTypeBuiltins.PyCDataSetNode) insert((CDataTypeBuiltinsFactory.PyCDataSetNodeGen.create()));
                            Objects.requireNonNull(pyCDataSetNode__, "Specialization 'Array_ass_item(VirtualFrame, CDataObject, int, Object, PyObjectStgDictNode, PyCDataSetNode)' cache 'pyCDataSetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            array_ass_item_pyCDataSetNode_ = pyCDataSetNode__;
                            // The bit is set only after both children are published. This matches
                            // the null checks in execute, which tolerate a bit seen before its
                            // fields.
                            state_0_ = state_0 = state_0 | 0b1;
                            return Array_ass_item(frameValue, arg0Value_, arg1Value_, arg2Value, pyObjectStgDictNode__, pyCDataSetNode__);
                        }
                    }
                    // The generic branch's inlined nodes need the data node as their target, so it
                    // is created before them.
                    Node inliningTarget__ = null;
                    if (!PGuards.isPNone(arg2Value)) {
                        if (!PGuards.isPSlice(arg1Value)) {
                            // The data node is inserted under this node, and its own children are
                            // inserted under the data node, so the inlined helpers and cached
                            // nodes share one parent.
                            Array_ass_subscript0Data s1_ = (insert(new Array_ass_subscript0Data()));
                            inliningTarget__ = s1_;
                            PyObjectStgDictNode pyObjectStgDictNode__1 = (PyObjectStgDictNode) s1_.insert((PyObjectStgDictNodeGen.create()));
                            Objects.requireNonNull(pyObjectStgDictNode__1, "Specialization 'Array_ass_subscript(VirtualFrame, CDataObject, Object, Object, Node, PyIndexCheckNode, PyNumberAsSizeNode, PyObjectStgDictNode, PyCDataSetNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.pyObjectStgDictNode_ = pyObjectStgDictNode__1;
                            CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode__1 = (CDataTypeBuiltins.PyCDataSetNode) s1_.insert((CDataTypeBuiltinsFactory.PyCDataSetNodeGen.create()));
                            Objects.requireNonNull(pyCDataSetNode__1, "Specialization 'Array_ass_subscript(VirtualFrame, CDataObject, Object, Object, Node, PyIndexCheckNode, PyNumberAsSizeNode, PyObjectStgDictNode, PyCDataSetNode)' cache 'pyCDataSetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.pyCDataSetNode_ = pyCDataSetNode__1;
                            // One fence is enough here because the children are reachable only
                            // through the data node, and the data node becomes visible only
                            // through array_ass_subscript0_cache.
                            VarHandle.storeStoreFence();
                            array_ass_subscript0_cache = s1_;
                            state_0_ = state_0 = state_0 | 0b10;
                            return Array_ass_subscript(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_ARRAY_ASS_SUBSCRIPT0_INDEX_CHECK_NODE_, INLINED_ARRAY_ASS_SUBSCRIPT0_AS_SINT_, pyObjectStgDictNode__1, pyCDataSetNode__1);
                        }
                    }
                    Node inliningTarget__1 = null;
                    // Reached for PSlice keys, because the previous branch excluded slices. A
                    // non-slice key with a PNone value passes through to the error check below.
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        if (!PGuards.isPNone(arg2Value)) {
                            Array_ass_subscript1Data s2_ = (insert(new Array_ass_subscript1Data()));
                            inliningTarget__1 = s2_;
                            PyObjectStgDictNode pyObjectStgDictNode__2 = (PyObjectStgDictNode) s2_.insert((PyObjectStgDictNodeGen.create()));
                            Objects.requireNonNull(pyObjectStgDictNode__2, "Specialization 'Array_ass_subscript(VirtualFrame, CDataObject, PSlice, Object, Node, PyObjectSizeNode, PyObjectGetItem, SliceUnpack, AdjustIndices, PyObjectStgDictNode, PyCDataSetNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.pyObjectStgDictNode_ = pyObjectStgDictNode__2;
                            CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode__2 = (CDataTypeBuiltins.PyCDataSetNode) s2_.insert((CDataTypeBuiltinsFactory.PyCDataSetNodeGen.create()));
                            Objects.requireNonNull(pyCDataSetNode__2, "Specialization 'Array_ass_subscript(VirtualFrame, CDataObject, PSlice, Object, Node, PyObjectSizeNode, PyObjectGetItem, SliceUnpack, AdjustIndices, PyObjectStgDictNode, PyCDataSetNode)' cache 'pyCDataSetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.pyCDataSetNode_ = pyCDataSetNode__2;
                            VarHandle.storeStoreFence();
                            array_ass_subscript1_cache = s2_;
                            state_0_ = state_0 = state_0 | 0b100;
                            return Array_ass_subscript(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget__1, INLINED_ARRAY_ASS_SUBSCRIPT1_PY_SEQUENCE_LENGTH_, INLINED_ARRAY_ASS_SUBSCRIPT1_PY_SEQUENCE_GET_ITEM_, INLINED_ARRAY_ASS_SUBSCRIPT1_SLICE_UNPACK_, INLINED_ARRAY_ASS_SUBSCRIPT1_ADJUST_INDICES_, pyObjectStgDictNode__2, pyCDataSetNode__2);
                        }
                    }
                    // Any PNone value ends here whatever the key, because each branch above
                    // required a non-PNone value.
                    if (arg2Value instanceof PNone) {
                        PNone arg2Value_ = (PNone) arg2Value;
                        state_0_ = state_0 = state_0 | 0b1000;
                        return error(arg0Value_, arg1Value, arg2Value_);
                    }
                }
                // Reached when the receiver is not a CDataObject, or when no guard above accepted
                // the operands. There are no child nodes to report, so the node array holds only
                // nulls.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                // Derives the cost from the mask. For example, 0b100 & 0b011 is 0, so one bit
                // means MONOMORPHIC, while 0b101 & 0b100 is 0b100, so two bits mean POLYMORPHIC.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Container for one branch's cached nodes and inlined state. DenyReplace keeps it from
             * being replaced in the tree, because static handles address its fields directly.
             */
            @DenyReplace
            @GeneratedBy(PyCArraySetItemNode.class)
            private static final class Array_ass_subscript0Data extends Node implements SpecializationDataNode {

                @Child PyObjectStgDictNode pyObjectStgDictNode_;
                @Child CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode_;
                /**
                 * Split by the handles below: bits 0 to 6 belong to the inlined index check
                 * (subUpdater(0, 7)), and bits 7 to 11 to the inlined as-size node (subUpdater(7,
                 * 5)).
                 */
                @CompilationFinal @UnsafeAccessedField private int array_ass_subscript0_state_0_;
                /**
                 * Reference slots where the inlined nodes keep their own children. They are
                 * written only through the ReferenceField handles built from lookup_.
                 */
                @Child @UnsafeAccessedField private Node array_ass_subscript0_indexCheckNode__field1_;
                @Child @UnsafeAccessedField private Node array_ass_subscript0_asSint__field1_;
                @Child @UnsafeAccessedField private Node array_ass_subscript0_asSint__field2_;

                /**
                 * The container reports no cost of its own, so only the specialized node's mask
                 * decides the node's cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup created inside this class, which grants the outer static
                 * StateField and ReferenceField handles access to its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @DenyReplace
            @GeneratedBy(PyCArraySetItemNode.class)
            private static final class Array_ass_subscript1Data extends Node implements SpecializationDataNode {

                @Child PyObjectStgDictNode pyObjectStgDictNode_;
                @Child CDataTypeBuiltins.PyCDataSetNode pyCDataSetNode_;
                /**
                 * Shared by four inlined helpers: size uses bits 0 to 17 and 18 to 21, get-item 22
                 * to 25, slice unpack 26 to 30, and adjust indices bit 31. That is 18 + 4 + 4 + 5
                 * + 1 = 32, so every bit is taken and one more helper would need a second int.
                 */
                @CompilationFinal @UnsafeAccessedField private int array_ass_subscript1_state_0_;
                /**
                 * Unlike the other slots, this holds an Object rather than a child node, so it is
                 * CompilationFinal instead of a Child field.
                 */
                @CompilationFinal @UnsafeAccessedField private Object array_ass_subscript1_pySequenceLength__field2_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceLength__field3_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceLength__field4_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceLength__field5_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceLength__field6_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceLength__field7_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceLength__field8_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceGetItem__field1_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceGetItem__field2_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceGetItem__field3_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_pySequenceGetItem__field4_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_sliceUnpack__field1_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_sliceUnpack__field2_;
                @Child @UnsafeAccessedField private Node array_ass_subscript1_adjustIndices__field1_;

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Handles over the two data classes' state ints. The inlined nodes below take
             * sub-ranges of these handles through subUpdater(offset, width).
             */
            private static final StateField ARRAY_ASS_SUBSCRIPT0__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT0_STATE_0_UPDATER = StateField.create(Array_ass_subscript0Data.lookup_(), "array_ass_subscript0_state_0_");
            private static final StateField ARRAY_ASS_SUBSCRIPT1__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT1_STATE_0_UPDATER = StateField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_state_0_");

            /**
             * Inlined index check for the generic branch, using bits 0 to 6 and one reference slot
             * of Array_ass_subscript0Data.
             */
            private static final PyIndexCheckNode INLINED_ARRAY_ASS_SUBSCRIPT0_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineTarget.create(PyIndexCheckNode.class, PyCArraySetItemNodeGen.ARRAY_ASS_SUBSCRIPT0__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT0_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(Array_ass_subscript0Data.lookup_(), "array_ass_subscript0_indexCheckNode__field1_", Node.class)));
            /**
             * Inlined as-size conversion for the generic branch, using bits 7 to 11, directly
             * above the index check's bits, and two reference slots.
             */
            private static final PyNumberAsSizeNode INLINED_ARRAY_ASS_SUBSCRIPT0_AS_SINT_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, PyCArraySetItemNodeGen.ARRAY_ASS_SUBSCRIPT0__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT0_STATE_0_UPDATER.subUpdater(7, 5), ReferenceField.create(Array_ass_subscript0Data.lookup_(), "array_ass_subscript0_asSint__field1_", Node.class), ReferenceField.create(Array_ass_subscript0Data.lookup_(), "array_ass_subscript0_asSint__field2_", Node.class)));
            /**
             * The inlined size node takes two state ranges, 0 to 17 and 18 to 21, and seven
             * reference slots, one of which holds an Object.
             */
            private static final PyObjectSizeNode INLINED_ARRAY_ASS_SUBSCRIPT1_PY_SEQUENCE_LENGTH_ = PyObjectSizeNodeGen.inline(InlineTarget.create(PyObjectSizeNode.class, PyCArraySetItemNodeGen.ARRAY_ASS_SUBSCRIPT1__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT1_STATE_0_UPDATER.subUpdater(0, 18), PyCArraySetItemNodeGen.ARRAY_ASS_SUBSCRIPT1__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT1_STATE_0_UPDATER.subUpdater(18, 4), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceLength__field2_", Object.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceLength__field3_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceLength__field4_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceLength__field5_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceLength__field6_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceLength__field7_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceLength__field8_", Node.class)));
            private static final PyObjectGetItem INLINED_ARRAY_ASS_SUBSCRIPT1_PY_SEQUENCE_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineTarget.create(PyObjectGetItem.class, PyCArraySetItemNodeGen.ARRAY_ASS_SUBSCRIPT1__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT1_STATE_0_UPDATER.subUpdater(22, 4), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceGetItem__field1_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceGetItem__field2_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceGetItem__field3_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_pySequenceGetItem__field4_", Node.class)));
            private static final SliceUnpack INLINED_ARRAY_ASS_SUBSCRIPT1_SLICE_UNPACK_ = SliceUnpackNodeGen.inline(InlineTarget.create(SliceUnpack.class, PyCArraySetItemNodeGen.ARRAY_ASS_SUBSCRIPT1__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT1_STATE_0_UPDATER.subUpdater(26, 5), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_sliceUnpack__field1_", Node.class), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_sliceUnpack__field2_", Node.class)));
            /**
             * Inlined index adjustment takes the single top bit (subUpdater(31, 1)) of the slice
             * branch's state int.
             */
            private static final AdjustIndices INLINED_ARRAY_ASS_SUBSCRIPT1_ADJUST_INDICES_ = AdjustIndicesNodeGen.inline(InlineTarget.create(AdjustIndices.class, PyCArraySetItemNodeGen.ARRAY_ASS_SUBSCRIPT1__PY_C_ARRAY_SET_ITEM_NODE_ARRAY_ASS_SUBSCRIPT1_STATE_0_UPDATER.subUpdater(31, 1), ReferenceField.create(Array_ass_subscript1Data.lookup_(), "array_ass_subscript1_adjustIndices__field1_", Node.class)));

        }

        /**
         * Single shared instance that getInstance returns. The factory holds no state, so sharing
         * it is enough.
         */
        private static final PyCArraySetItemNodeFactory PY_C_ARRAY_SET_ITEM_NODE_FACTORY_INSTANCE = new PyCArraySetItemNodeFactory();

        private PyCArraySetItemNodeFactory() {
        }

        @Override
        public Class<PyCArraySetItemNode> getNodeClass() {
            return PyCArraySetItemNode.class;
        }

        /**
         * Three Node entries, one per operand. The operands are passed to execute rather than
         * produced by typed child nodes.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        /**
         * A single empty signature, so createNode accepts only a call with no arguments.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Rejects any argument list that does not match the single no-argument signature with
         * IllegalArgumentException.
         */
        @Override
        public PyCArraySetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<PyCArraySetItemNode> getInstance() {
            return PY_C_ARRAY_SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCArraySetItemNode create() {
            return new PyCArraySetItemNodeGen();
        }

    }

    /**
     * Factory for the get-item node. Like the set-item factory, it builds nodes with no arguments.
     */
    @GeneratedBy(PyCArrayBuiltins.PyCArrayGetItemNode.class)
    static final class PyCArrayGetItemNodeFactory implements NodeFactory<PyCArrayGetItemNode> {

        /**
         * Dispatches on a receiver and a key. State bits: 0b1 is an Integer key that isInvalid
         * rejects as invalid not, 0b10 a slice served by one cached buffer library, 0b100 a slice
         * served by the uncached library, and 0b1000 any other non-slice key.
         */
        @GeneratedBy(PyCArrayGetItemNode.class)
        static final class PyCArrayGetItemNodeGen extends PyCArrayGetItemNode {

            /**
             * UnsafeAccessedField because executeAndSpecialize reads this slot with getVolatile
             * and replaces it with compareAndSet through ARRAY_SUBSCRIPT0_CACHE_UPDATER. Its
             * buffer library is specialized for the receiver it was created with.
             */
            @Child @UnsafeAccessedField private Array_subscript0Data array_subscript0_cache;
            /**
             * Data node for the uncached slice branch. It holds no library, because the library is
             * fetched per call.
             */
            @Child private Array_subscript1Data array_subscript1_cache;
            /**
             * Data node for the generic index branch (bit 0b1000), with the inlined index,
             * index-check and as-size nodes.
             */
            @Child private Array_item1Data array_item1_cache;
            @Child private CDataTypeBuiltins.PyCDataGetNode array_item0_pyCDataGetNode_;
            @Child private PyObjectStgDictNode array_item0_pyObjectStgDictNode_;
            /**
             * Bit 0b10 is cleared when bit 0b100 is set, so the two slice branches are never
             * active together.
             */
            @CompilationFinal private int state_0_;

            private PyCArrayGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 != 0) && (arg0Value instanceof CDataObject)) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if ((state_0 & 0b1111) != 0) {
                        // Requires isInvalid to be false. When it is true, an Integer key falls
                        // through to the generic branch or to respecialization, which activates
                        // that branch for it.
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__ = array_item0_pyCDataGetNode_;
                            if (pyCDataGetNode__ != null) {
                                PyObjectStgDictNode pyObjectStgDictNode__ = array_item0_pyObjectStgDictNode_;
                                if (pyObjectStgDictNode__ != null) {
                                    if (!PyCArrayBuiltins.PyCArrayGetItemNode.isInvalid(arg0Value_, arg1Value_)) {
                                        return Array_item(arg0Value_, arg1Value_, pyCDataGetNode__, pyObjectStgDictNode__);
                                    }
                                }
                            }
                        }
                        // The mask 0b110 tests both slice branches at once, before the PSlice cast
                        // is made.
                        if ((state_0 & 0b110) != 0 && arg1Value instanceof PSlice) {
                            PSlice arg1Value_ = (PSlice) arg1Value;
                            if ((state_0 & 0b10) != 0) {
                                Array_subscript0Data s1_ = array_subscript0_cache;
                                if (s1_ != null) {
                                    // The cached library serves only receivers it accepts. A
                                    // rejected receiver falls through, and respecialization then
                                    // moves the node to the uncached branch.
                                    if (s1_.bufferLib_.accepts(arg0Value_)) {
                                        Node inliningTarget__ = s1_;
                                        return Array_subscript(arg0Value_, arg1Value_, s1_.bufferLib_, inliningTarget__, s1_.pyCDataGetNode_, s1_.pyTypeStgDictNode_, s1_.pyObjectStgDictNode_, INLINED_ARRAY_SUBSCRIPT0_SLICE_UNPACK_, INLINED_ARRAY_SUBSCRIPT0_ADJUST_INDICES_, s1_.fromByteArrayNode_, s1_.switchEncodingNode_);
                                    }
                                }
                            }
                            // The uncached branch checks nothing beyond the slice type, because
                            // the uncached library works for any receiver.
                            if ((state_0 & 0b100) != 0) {
                                Array_subscript1Data s2_ = array_subscript1_cache;
                                if (s2_ != null) {
                                    return array_subscript1Boundary(state_0, s2_, arg0Value_, arg1Value_);
                                }
                            }
                        }
                        // Handles every non-slice key, including Integer keys rejected by
                        // isInvalid and any other key type the inlined index node can convert.
                        if ((state_0 & 0b1000) != 0) {
                            Array_item1Data s3_ = array_item1_cache;
                            if (s3_ != null) {
                                if (!PGuards.isPSlice(arg1Value)) {
                                    Node inliningTarget__2 = s3_;
                                    return Array_item(frameValue, arg0Value_, arg1Value, inliningTarget__2, INLINED_ARRAY_ITEM1_INDEX_NODE_, INLINED_ARRAY_ITEM1_INDEX_CHECK_NODE_, INLINED_ARRAY_ITEM1_AS_SIZE_NODE_, s3_.pyCDataGetNode_, s3_.pyObjectStgDictNode_);
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before executeAndSpecialize may change the mask or any
                // cache slot.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            // Uses the uncached buffer library, so it runs behind a boundary.
            @TruffleBoundary
            private Object array_subscript1Boundary(int state_0, Array_subscript1Data s2_, CDataObject arg0Value_, PSlice arg1Value_) {
                // The uncached library has no node of its own in the tree, so this node is made
                // the current encapsulating node for the call. The finally block restores the
                // previous one, even when the call throws.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) PyCArrayBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg0Value_);
                    Node inliningTarget__1 = s2_;
                    return Array_subscript(arg0Value_, arg1Value_, bufferLib__, inliningTarget__1, s2_.pyCDataGetNode_, s2_.pyTypeStgDictNode_, s2_.pyObjectStgDictNode_, INLINED_ARRAY_SUBSCRIPT1_SLICE_UNPACK_, INLINED_ARRAY_SUBSCRIPT1_ADJUST_INDICES_, s2_.fromByteArrayNode_, s2_.switchEncodingNode_);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Activates a branch in the order Integer, cached slice, uncached slice, generic, then
             * runs it with the same operands. For slices it enforces a limit of one cached library
             * instance.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // The Integer branch is chosen only when isInvalid returns false.
                        // Otherwise the key continues to the later branches.
                        if (!PyCArrayBuiltins.PyCArrayGetItemNode.isInvalid(arg0Value_, arg1Value_)) {
                            CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__ = (CDataTypeBuiltins.PyCDataGetNode) insert((CDataTypeBuiltinsFactory.PyCDataGetNodeGen.create()));
                            Objects.requireNonNull(pyCDataGetNode__, "Specialization 'Array_item(CDataObject, int, PyCDataGetNode, PyObjectStgDictNode)' cache 'pyCDataGetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            array_item0_pyCDataGetNode_ = pyCDataGetNode__;
                            PyObjectStgDictNode pyObjectStgDictNode__ = (PyObjectStgDictNode) insert((PyObjectStgDictNodeGen.create()));
                            Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'Array_item(CDataObject, int, PyCDataGetNode, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            array_item0_pyObjectStgDictNode_ = pyObjectStgDictNode__;
                            state_0_ = state_0 = state_0 | 0b1;
                            return Array_item(arg0Value_, arg1Value_, pyCDataGetNode__, pyObjectStgDictNode__);
                        }
                    }
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        Node inliningTarget__ = null;
                        // The cached slice branch is tried only while the uncached one is off.
                        // Once bit 0b100 is set, the cached branch is never recreated.
                        if ((state_0 & 0b100) == 0) {
                            // Retry loop. A failed compareAndSet restarts it with a fresh read of
                            // the slot.
                            while (true) {
                                Array_subscript0Data s1_ = ARRAY_SUBSCRIPT0_CACHE_UPDATER.getVolatile(this);
                                // Counts cached instances that rejected this receiver. With a
                                // limit of 1, a single rejection is enough to stop creation of a
                                // new cached library.
                                int count1_ = 0;
                                Array_subscript0Data s1_original = s1_;
                                if (s1_ != null) {
                                    if (s1_.bufferLib_.accepts(arg0Value_)) {
                                        inliningTarget__ = s1_;
                                    } else {
                                        // Rejection leaves the existing instance in place. s1_
                                        // becomes null only so that the limit test below decides
                                        // what happens next.
                                        count1_++;
                                        s1_ = null;
                                    }
                                }
                                if (s1_ == null) {
                                    // Creation happens only if nothing was rejected. First call
                                    // with receiver A: the slot is null, the count is 0, an
                                    // instance is created for A. A later receiver B that A's
                                    // library does not accept: the count becomes 1, nothing is
                                    // created, and the loop breaks to the uncached path.
                                    if (count1_ < (1)) {
                                        s1_ = (insert(new Array_subscript0Data()));
                                        // The library is created for this receiver, so its accepts
                                        // check later decides which receivers the cached branch
                                        // may serve.
                                        PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) s1_.insert((PythonBufferAccessLibrary) PyCArrayBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value_));
                                        Objects.requireNonNull(bufferLib__, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.bufferLib_ = bufferLib__;
                                        inliningTarget__ = s1_;
                                        CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__1 = (CDataTypeBuiltins.PyCDataGetNode) s1_.insert((CDataTypeBuiltinsFactory.PyCDataGetNodeGen.create()));
                                        Objects.requireNonNull(pyCDataGetNode__1, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'pyCDataGetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.pyCDataGetNode_ = pyCDataGetNode__1;
                                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = (StgDictBuiltins.PyTypeStgDictNode) s1_.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                                        Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__1 = (StgDictBuiltins.PyObjectStgDictNode) s1_.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                                        Objects.requireNonNull(pyObjectStgDictNode__1, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.pyObjectStgDictNode_ = pyObjectStgDictNode__1;
                                        TruffleString.FromByteArrayNode fromByteArrayNode__ = (TruffleString.FromByteArrayNode) s1_.insert((TruffleString.FromByteArrayNode.create()));
                                        Objects.requireNonNull(fromByteArrayNode__, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.fromByteArrayNode_ = fromByteArrayNode__;
                                        TruffleString.SwitchEncodingNode switchEncodingNode__ = (TruffleString.SwitchEncodingNode) s1_.insert((TruffleString.SwitchEncodingNode.create()));
                                        Objects.requireNonNull(switchEncodingNode__, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.switchEncodingNode_ = switchEncodingNode__;
                                        // Publishes only if the slot still holds the value read at
                                        // the top of the loop. If another thread changed it, the
                                        // built instance is dropped and the loop runs again.
                                        if (!ARRAY_SUBSCRIPT0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                            continue;
                                        }
                                        // The bit is set after a successful compareAndSet, so a
                                        // thread that sees the bit finds a published data node.
                                        state_0_ = state_0 = state_0 | 0b10;
                                    }
                                }
                                // A non-null s1_ is either an accepting existing instance or the
                                // one just published. A null s1_ means the limit was reached, and
                                // the loop breaks to the uncached path.
                                if (s1_ != null) {
                                    return Array_subscript(arg0Value_, arg1Value_, s1_.bufferLib_, inliningTarget__, s1_.pyCDataGetNode_, s1_.pyTypeStgDictNode_, s1_.pyObjectStgDictNode_, INLINED_ARRAY_SUBSCRIPT0_SLICE_UNPACK_, INLINED_ARRAY_SUBSCRIPT0_ADJUST_INDICES_, s1_.fromByteArrayNode_, s1_.switchEncodingNode_);
                                }
                                break;
                            }
                        }
                        // Uncached slice path. The library is fetched from the shared factory for
                        // this receiver rather than stored.
                        Node inliningTarget__1 = null;
                        PythonBufferAccessLibrary bufferLib__ = null;
                        // The current encapsulating node is swapped in here as well, because the
                        // uncached library is fetched and used during this call.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            Array_subscript1Data s2_ = (insert(new Array_subscript1Data()));
                            bufferLib__ = (PythonBufferAccessLibrary) PyCArrayBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg0Value_);
                            inliningTarget__1 = s2_;
                            CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__2 = (CDataTypeBuiltins.PyCDataGetNode) s2_.insert((CDataTypeBuiltinsFactory.PyCDataGetNodeGen.create()));
                            Objects.requireNonNull(pyCDataGetNode__2, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'pyCDataGetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.pyCDataGetNode_ = pyCDataGetNode__2;
                            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__1 = (StgDictBuiltins.PyTypeStgDictNode) s2_.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                            Objects.requireNonNull(pyTypeStgDictNode__1, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.pyTypeStgDictNode_ = pyTypeStgDictNode__1;
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__2 = (StgDictBuiltins.PyObjectStgDictNode) s2_.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                            Objects.requireNonNull(pyObjectStgDictNode__2, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.pyObjectStgDictNode_ = pyObjectStgDictNode__2;
                            TruffleString.FromByteArrayNode fromByteArrayNode__1 = (TruffleString.FromByteArrayNode) s2_.insert((TruffleString.FromByteArrayNode.create()));
                            Objects.requireNonNull(fromByteArrayNode__1, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.fromByteArrayNode_ = fromByteArrayNode__1;
                            TruffleString.SwitchEncodingNode switchEncodingNode__1 = (TruffleString.SwitchEncodingNode) s2_.insert((TruffleString.SwitchEncodingNode.create()));
                            Objects.requireNonNull(switchEncodingNode__1, "Specialization 'Array_subscript(CDataObject, PSlice, PythonBufferAccessLibrary, Node, PyCDataGetNode, PyTypeStgDictNode, PyObjectStgDictNode, SliceUnpack, AdjustIndices, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.switchEncodingNode_ = switchEncodingNode__1;
                            VarHandle.storeStoreFence();
                            array_subscript1_cache = s2_;
                            // Drops the cached slice branch. The mask 0xfffffffd clears only bit
                            // 0b10 before 0b100 is added, so 0b11 becomes 0b01 and then 0b101.
                            array_subscript0_cache = null;
                            state_0 = state_0 & 0xfffffffd;
                            state_0_ = state_0 = state_0 | 0b100;
                            return Array_subscript(arg0Value_, arg1Value_, bufferLib__, inliningTarget__1, pyCDataGetNode__2, pyTypeStgDictNode__1, pyObjectStgDictNode__2, INLINED_ARRAY_SUBSCRIPT1_SLICE_UNPACK_, INLINED_ARRAY_SUBSCRIPT1_ADJUST_INDICES_, fromByteArrayNode__1, switchEncodingNode__1);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    // Any non-slice key that got here goes to the generic branch. That includes
                    // Integer keys for which isInvalid returned true.
                    Node inliningTarget__2 = null;
                    if (!PGuards.isPSlice(arg1Value)) {
                        Array_item1Data s3_ = (insert(new Array_item1Data()));
                        inliningTarget__2 = s3_;
                        CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode__3 = (CDataTypeBuiltins.PyCDataGetNode) s3_.insert((CDataTypeBuiltinsFactory.PyCDataGetNodeGen.create()));
                        Objects.requireNonNull(pyCDataGetNode__3, "Specialization 'Array_item(VirtualFrame, CDataObject, Object, Node, PyNumberIndexNode, PyIndexCheckNode, PyNumberAsSizeNode, PyCDataGetNode, PyObjectStgDictNode)' cache 'pyCDataGetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s3_.pyCDataGetNode_ = pyCDataGetNode__3;
                        PyObjectStgDictNode pyObjectStgDictNode__3 = (PyObjectStgDictNode) s3_.insert((PyObjectStgDictNodeGen.create()));
                        Objects.requireNonNull(pyObjectStgDictNode__3, "Specialization 'Array_item(VirtualFrame, CDataObject, Object, Node, PyNumberIndexNode, PyIndexCheckNode, PyNumberAsSizeNode, PyCDataGetNode, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s3_.pyObjectStgDictNode_ = pyObjectStgDictNode__3;
                        VarHandle.storeStoreFence();
                        array_item1_cache = s3_;
                        state_0_ = state_0 = state_0 | 0b1000;
                        return Array_item(frameValue, arg0Value_, arg1Value, inliningTarget__2, INLINED_ARRAY_ITEM1_INDEX_NODE_, INLINED_ARRAY_ITEM1_INDEX_CHECK_NODE_, INLINED_ARRAY_ITEM1_AS_SIZE_NODE_, pyCDataGetNode__3, pyObjectStgDictNode__3);
                    }
                }
                // Reached when the receiver is not a CDataObject. Every key kind of a CDataObject
                // receiver returned above.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * One bit set means MONOMORPHIC. For example, after the switch from 0b11 to 0b101, two
             * bits are set and the result is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Cached slice container. It owns the specialized buffer library and the nodes used to
             * read elements, look up stg-dicts and build strings.
             */
            @DenyReplace
            @GeneratedBy(PyCArrayGetItemNode.class)
            private static final class Array_subscript0Data extends Node implements SpecializationDataNode {

                @Child PythonBufferAccessLibrary bufferLib_;
                @Child CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
                @Child StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
                @Child TruffleString.FromByteArrayNode fromByteArrayNode_;
                @Child TruffleString.SwitchEncodingNode switchEncodingNode_;
                /**
                 * Bits 0 to 4 belong to the inlined slice unpack and bit 5 to index adjustment,
                 * matching the handles below.
                 */
                @CompilationFinal @UnsafeAccessedField private int array_subscript0_state_0_;
                @Child @UnsafeAccessedField private Node array_subscript0_sliceUnpack__field1_;
                @Child @UnsafeAccessedField private Node array_subscript0_sliceUnpack__field2_;
                @Child @UnsafeAccessedField private Node array_subscript0_adjustIndices__field1_;

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Same children as the cached slice container except the library, which the uncached
             * branch fetches on every call.
             */
            @DenyReplace
            @GeneratedBy(PyCArrayGetItemNode.class)
            private static final class Array_subscript1Data extends Node implements SpecializationDataNode {

                @Child CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
                @Child StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
                @Child TruffleString.FromByteArrayNode fromByteArrayNode_;
                @Child TruffleString.SwitchEncodingNode switchEncodingNode_;
                @CompilationFinal @UnsafeAccessedField private int array_subscript1_state_0_;
                @Child @UnsafeAccessedField private Node array_subscript1_sliceUnpack__field1_;
                @Child @UnsafeAccessedField private Node array_subscript1_sliceUnpack__field2_;
                @Child @UnsafeAccessedField private Node array_subscript1_adjustIndices__field1_;

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Container for the generic index branch. It holds the get and stg-dict nodes plus the
             * inlined helpers' state.
             */
            @DenyReplace
            @GeneratedBy(PyCArrayGetItemNode.class)
            private static final class Array_item1Data extends Node implements SpecializationDataNode {

                @Child CDataTypeBuiltins.PyCDataGetNode pyCDataGetNode_;
                @Child StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
                /**
                 * Bits 0 to 5 belong to the index node, 6 to 12 to the index check, and 13 to 17
                 * to the as-size node, 18 bits in all.
                 */
                @CompilationFinal @UnsafeAccessedField private int array_item1_state_0_;
                @Child @UnsafeAccessedField private Node array_item1_indexNode__field1_;
                @Child @UnsafeAccessedField private Node array_item1_indexNode__field2_;
                @Child @UnsafeAccessedField private Node array_item1_indexNode__field3_;
                @Child @UnsafeAccessedField private Node array_item1_indexNode__field4_;
                @Child @UnsafeAccessedField private Node array_item1_indexNode__field5_;
                @Child @UnsafeAccessedField private Node array_item1_indexCheckNode__field1_;
                @Child @UnsafeAccessedField private Node array_item1_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node array_item1_asSizeNode__field2_;

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Handle used for the volatile read and compareAndSet on array_subscript0_cache during
             * respecialization.
             */
            static final InlineSupport.ReferenceField<Array_subscript0Data> ARRAY_SUBSCRIPT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "array_subscript0_cache", Array_subscript0Data.class);

            private static final StateField ARRAY_SUBSCRIPT0__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_SUBSCRIPT0_STATE_0_UPDATER = StateField.create(Array_subscript0Data.lookup_(), "array_subscript0_state_0_");
            private static final StateField ARRAY_SUBSCRIPT1__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_SUBSCRIPT1_STATE_0_UPDATER = StateField.create(Array_subscript1Data.lookup_(), "array_subscript1_state_0_");
            private static final StateField ARRAY_ITEM1__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_ITEM1_STATE_0_UPDATER = StateField.create(Array_item1Data.lookup_(), "array_item1_state_0_");

            /**
             * Each slice variant gets its own pair of inlined unpack and adjust nodes, because
             * their state lives in different data classes.
             */
            private static final SliceUnpack INLINED_ARRAY_SUBSCRIPT0_SLICE_UNPACK_ = SliceUnpackNodeGen.inline(InlineTarget.create(SliceUnpack.class, PyCArrayGetItemNodeGen.ARRAY_SUBSCRIPT0__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_SUBSCRIPT0_STATE_0_UPDATER.subUpdater(0, 5), ReferenceField.create(Array_subscript0Data.lookup_(), "array_subscript0_sliceUnpack__field1_", Node.class), ReferenceField.create(Array_subscript0Data.lookup_(), "array_subscript0_sliceUnpack__field2_", Node.class)));
            private static final AdjustIndices INLINED_ARRAY_SUBSCRIPT0_ADJUST_INDICES_ = AdjustIndicesNodeGen.inline(InlineTarget.create(AdjustIndices.class, PyCArrayGetItemNodeGen.ARRAY_SUBSCRIPT0__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_SUBSCRIPT0_STATE_0_UPDATER.subUpdater(5, 1), ReferenceField.create(Array_subscript0Data.lookup_(), "array_subscript0_adjustIndices__field1_", Node.class)));
            private static final SliceUnpack INLINED_ARRAY_SUBSCRIPT1_SLICE_UNPACK_ = SliceUnpackNodeGen.inline(InlineTarget.create(SliceUnpack.class, PyCArrayGetItemNodeGen.ARRAY_SUBSCRIPT1__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_SUBSCRIPT1_STATE_0_UPDATER.subUpdater(0, 5), ReferenceField.create(Array_subscript1Data.lookup_(), "array_subscript1_sliceUnpack__field1_", Node.class), ReferenceField.create(Array_subscript1Data.lookup_(), "array_subscript1_sliceUnpack__field2_", Node.class)));
            private static final AdjustIndices INLINED_ARRAY_SUBSCRIPT1_ADJUST_INDICES_ = AdjustIndicesNodeGen.inline(InlineTarget.create(AdjustIndices.class, PyCArrayGetItemNodeGen.ARRAY_SUBSCRIPT1__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_SUBSCRIPT1_STATE_0_UPDATER.subUpdater(5, 1), ReferenceField.create(Array_subscript1Data.lookup_(), "array_subscript1_adjustIndices__field1_", Node.class)));
            /**
             * The inlined index node uses five reference slots and the lowest six state bits of
             * Array_item1Data.
             */
            private static final PyNumberIndexNode INLINED_ARRAY_ITEM1_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineTarget.create(PyNumberIndexNode.class, PyCArrayGetItemNodeGen.ARRAY_ITEM1__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_ITEM1_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(Array_item1Data.lookup_(), "array_item1_indexNode__field1_", Node.class), ReferenceField.create(Array_item1Data.lookup_(), "array_item1_indexNode__field2_", Node.class), ReferenceField.create(Array_item1Data.lookup_(), "array_item1_indexNode__field3_", Node.class), ReferenceField.create(Array_item1Data.lookup_(), "array_item1_indexNode__field4_", Node.class), ReferenceField.create(Array_item1Data.lookup_(), "array_item1_indexNode__field5_", Node.class)));
            private static final PyIndexCheckNode INLINED_ARRAY_ITEM1_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineTarget.create(PyIndexCheckNode.class, PyCArrayGetItemNodeGen.ARRAY_ITEM1__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_ITEM1_STATE_0_UPDATER.subUpdater(6, 7), ReferenceField.create(Array_item1Data.lookup_(), "array_item1_indexCheckNode__field1_", Node.class)));
            private static final PyNumberAsSizeNode INLINED_ARRAY_ITEM1_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, PyCArrayGetItemNodeGen.ARRAY_ITEM1__PY_C_ARRAY_GET_ITEM_NODE_ARRAY_ITEM1_STATE_0_UPDATER.subUpdater(13, 5), ReferenceField.create(Array_item1Data.lookup_(), "array_item1_asSizeNode__field1_", Node.class), ReferenceField.create(Array_item1Data.lookup_(), "array_item1_asSizeNode__field2_", Node.class)));

        }

        /**
         * Shared singleton. The factory holds no per-node data.
         */
        private static final PyCArrayGetItemNodeFactory PY_C_ARRAY_GET_ITEM_NODE_FACTORY_INSTANCE = new PyCArrayGetItemNodeFactory();

        private PyCArrayGetItemNodeFactory() {
        }

        @Override
        public Class<PyCArrayGetItemNode> getNodeClass() {
            return PyCArrayGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, for the receiver and the key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyCArrayGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<PyCArrayGetItemNode> getInstance() {
            return PY_C_ARRAY_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCArrayGetItemNode create() {
            return new PyCArrayGetItemNodeGen();
        }

    }

    /**
     * Factory for the length node, which takes no construction arguments.
     */
    @GeneratedBy(PyCArrayBuiltins.LenNode.class)
    static final class LenNodeFactory implements NodeFactory<LenNode> {

        /**
         * A single specialization. The mask only records whether a CDataObject receiver has been
         * seen, and the length comes from the static Array_length.
         */
        @GeneratedBy(LenNode.class)
        static final class LenNodeGen extends LenNode {

            @CompilationFinal private int state_0_;

            private LenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // There are no cached children, so the receiver type check is the only guard on
                // the fast path.
                if ((state_0 != 0) && (arg0Value instanceof CDataObject)) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    return PyCArrayBuiltins.LenNode.Array_length(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns int, which execute boxes into its Object result. Only the first call, or a
             * call with a non-CDataObject receiver, gets here.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    state_0_ = state_0 = state_0 | 0b1;
                    return PyCArrayBuiltins.LenNode.Array_length(arg0Value_);
                }
                // A receiver that is not a CDataObject has no matching specialization, so the node
                // throws.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Without a second specialization the node can only be UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        private LenNodeFactory() {
        }

        @Override
        public Class<LenNode> getNodeClass() {
            return LenNode.class;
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
        public LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LenNode create() {
            return new LenNodeGen();
        }

    }

    /**
     * Factory for the construction node. Unlike the item nodes, it takes an array of
     * argument-reading nodes.
     */
    @GeneratedBy(PyCArrayBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<NewNode> {

        /**
         * Reads its three operands with ReadArgumentNode children and calls newCData when the
         * second is an Object[] and the third a PKeyword[]. The first operand is not type-checked.
         */
        @GeneratedBy(NewNode.class)
        protected static final class NewNodeGen extends NewNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Cached stg-dict node, published with a fence before bit 0b1 is set.
             */
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            /**
             * Child slots of the inlined GenericPyCDataNewNode, written through the ReferenceField
             * handles in INLINED_NEW_NODE_.
             */
            @Child @UnsafeAccessedField private Node newNode__field1_;
            @Child @UnsafeAccessedField private Node newNode__field2_;
            /**
             * Shared between this node and the inlined new-node. Bit 0 marks newCData as active,
             * and bit 1 belongs to the inlined node, which writes it through
             * STATE_0_NewNode_UPDATER.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Fills up to three argument children from the array. A null array, or entries past
             * its length, leave the matching child null.
             */
            private NewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.arguments2_ = arguments == null || 2 >= arguments.length ? null : arguments[2];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All three arguments are evaluated on every call, in order, before any state
                // test. The values are handed to executeAndSpecialize, so a miss does not read
                // them again.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                if ((state_0 & 0b1) != 0) {
                    if (arguments1Value_ instanceof Object[]) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        if (arguments2Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                            if (pyTypeStgDictNode__ != null) {
                                // The node itself is the inlining target, because the inlined
                                // new-node keeps its state and children in this node's fields.
                                Node inliningTarget__ = this;
                                return newCData(arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, pyTypeStgDictNode__, INLINED_NEW_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // The specialization needs only the two array types. The first operand is passed
                // as an Object.
                if (arguments1Value instanceof Object[] && arguments2Value instanceof PKeyword[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                    inliningTarget__ = this;
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                    Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'newCData(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                    state_0_ = state_0 = state_0 | 0b1;
                    return newCData(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, pyTypeStgDictNode__, INLINED_NEW_NODE_);
                }
                // Unlike the item nodes, the exception reports the argument children together with
                // the values they produced.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Tests only bit 0, so the inlined node's bit cannot change the reported cost.
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Handle over this class's own state_0_, needed to hand a sub-range of it to the
             * inlined node.
             */
            private static final StateField STATE_0_NewNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * subUpdater(1, 1) gives the inlined new-node one bit starting at bit 1, directly
             * above this node's own bit 0.
             */
            private static final GenericPyCDataNewNode INLINED_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineTarget.create(GenericPyCDataNewNode.class, NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(1, 1), ReferenceField.create(MethodHandles.lookup(), "newNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "newNode__field2_", Node.class)));

        }

        /**
         * Shared singleton returned by getInstance.
         */
        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        private NewNodeFactory() {
        }

        @Override
        public Class<NewNode> getNodeClass() {
            return NewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three ReadArgumentNode entries, matching the three argument children.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature taking a ReadArgumentNode[], which createNode checks before casting.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public NewNode createNode(Object... arguments) {
            // A null first argument is accepted and passed on, and the constructor then leaves
            // every argument child null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NewNode create(ReadArgumentNode[] arguments) {
            return new NewNodeGen(arguments);
        }

    }

    /**
     * Factory for the initialization node. It takes argument-reading nodes, like the construction
     * factory.
     */
    @GeneratedBy(PyCArrayBuiltins.InitNode.class)
    protected static final class InitNodeFactory implements NodeFactory<InitNode> {

        /**
         * Reads three operands and calls Array_init when they are a CDataObject, an Object[] and a
         * PKeyword[]. Its only helper is an inlined set-item node whose state shares this node's
         * mask.
         */
        @GeneratedBy(InitNode.class)
        protected static final class InitNodeGen extends InitNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Child slots of the inlined PyObjectSetItem, reached through ReferenceField handles.
             */
            @Child @UnsafeAccessedField private Node pySequenceSetItem__field1_;
            @Child @UnsafeAccessedField private Node pySequenceSetItem__field2_;
            /**
             * Bit 0 marks Array_init as active, and bits 1 to 2 belong to the inlined set-item
             * node.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.arguments2_ = arguments == null || 2 >= arguments.length ? null : arguments[2];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All arguments are read before the state test, in order, and reused by
                // executeAndSpecialize on a miss.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                if ((state_0 & 0b1) != 0) {
                    if (arguments0Value_ instanceof CDataObject) {
                        CDataObject arguments0Value__ = (CDataObject) arguments0Value_;
                        if (arguments1Value_ instanceof Object[]) {
                            Object[] arguments1Value__ = (Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof PKeyword[]) {
                                PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                                // The inlined set-item node keeps its state in this node, so the
                                // node itself is the target.
                                Node inliningTarget__ = this;
                                return Array_init(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, inliningTarget__, INLINED_PY_SEQUENCE_SET_ITEM_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // All three operand types must match at once. Any other combination throws below.
                if (arguments0Value instanceof CDataObject && arguments1Value instanceof Object[] && arguments2Value instanceof PKeyword[]) {
                    CDataObject arguments0Value_ = (CDataObject) arguments0Value;
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                    inliningTarget__ = this;
                    // The bit is set at once because there are no cached children to publish, only
                    // the inlined node's fields.
                    state_0_ = state_0 = state_0 | 0b1;
                    return Array_init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_PY_SEQUENCE_SET_ITEM_);
                }
                // Reports the argument children with the values they produced.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks to bit 0 so the inlined node's bits 1 to 2 do not affect the cost.
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Handle over this class's state_0_, from which the inlined node takes its sub-range.
             */
            private static final StateField STATE_0_InitNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * subUpdater(1, 2) gives the inlined set-item node bits 1 and 2, leaving bit 0 for
             * this node.
             */
            private static final PyObjectSetItem INLINED_PY_SEQUENCE_SET_ITEM_ = PyObjectSetItemNodeGen.inline(InlineTarget.create(PyObjectSetItem.class, InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(1, 2), ReferenceField.create(MethodHandles.lookup(), "pySequenceSetItem__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "pySequenceSetItem__field2_", Node.class)));

        }

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<InitNode> getNodeClass() {
            return InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public InitNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

    }

    /**
     * Public factory for the class-subscription node, which takes no construction arguments.
     */
    @GeneratedBy(PyCArrayBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<PyCArrayBuiltins.ClassGetItemNode> {

        /**
         * No mask and no children: every call goes straight to classGetItem with both operands,
         * whatever their types.
         */
        @GeneratedBy(ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                return classGetItem(arg0Value, arg1Value);
            }

            /**
             * Always MONOMORPHIC, because there is no uninitialized state to report.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

        /**
         * Shared singleton returned by the public getInstance.
         */
        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one per operand of classGetItem.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

    }

    /**
     * Resolved once and shared by the get-item node. Its create method builds a library
     * specialized for one receiver, and getUncached returns one that works for any receiver.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the six factories in a fixed order: construction, initialization, set-item,
     * get-item, length and class subscription.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NewNodeFactory.getInstance(), InitNodeFactory.getInstance(), PyCArraySetItemNodeFactory.getInstance(), PyCArrayGetItemNodeFactory.getInstance(), LenNodeFactory.getInstance(), ClassGetItemNodeFactory.getInstance());
    }

}
