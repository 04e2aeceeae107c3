package com.oracle.graal.python.builtins.objects.array;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ArrayBuiltins.class)
@SuppressWarnings("unused")
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.FromFileNode.class)
    public static final class FromFileNodeFactory implements NodeFactory<ArrayBuiltins.FromFileNode> {

        /**
         * One shared factory, which the private constructor keeps from being created again
         * elsewhere.
         */
        private static final FromFileNodeFactory FROM_FILE_NODE_FACTORY_INSTANCE = new FromFileNodeFactory();

        private FromFileNodeFactory() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<ArrayBuiltins.FromFileNode> getNodeClass() {
            return ArrayBuiltins.FromFileNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots, one for each value passed to execute1.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @SuppressWarnings("unchecked")
        @Override
        public ArrayBuiltins.FromFileNode createNode(Object... arguments) {
            // Only the empty argument list is accepted, which matches the single empty node
            // signature. Any argument makes this throw.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayBuiltins.FromFileNode> getInstance() {
            return FROM_FILE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.FromFileNode create() {
            return new FromFileNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.FromFileNode.class)
        public static final class FromFileNodeGen extends ArrayBuiltins.FromFileNode {

            private static final InlineSupport.StateField STATE_0_FromFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Layout of state_0_: bit 0 marks fromfile active, bits 1 to 10 belong to the inlined
             * method call, bits 11 to 28 to the size node, and bits 29 and 30 to the
             * negative-count profile. The ranges must stay disjoint, because every user writes
             * into the same int.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_FromFileNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));
            private static final InlineSupport.StateField STATE_1_FromFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The size node needs 18 bits here plus 4 more in bits 0 to 3 of state_1_, since
             * state_0_ has no room left past bit 30.
             */
            private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_0_FromFileNode_UPDATER.subUpdater(11, 18), STATE_1_FromFileNode_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)));
            private static final InlinedConditionProfile INLINED_N_NEGATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_FromFileNode_UPDATER.subUpdater(29, 2)));

            /**
             * Written only on the slow path, and each write comes after the cached fields it
             * guards.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
            @Child private ArrayBuiltins.FromBytesNode fromBytesNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            private FromFileNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode) */  && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        ArrayBuiltins.FromBytesNode fromBytesNode__ = this.fromBytesNode_;
                        // Bit 0 can be seen as set while this field still reads null, so the fast
                        // path checks both. On null it falls through to respecialize rather than
                        // pass a null node to fromfile.
                        if (fromBytesNode__ != null) {
                            // The inlined helpers keep their state in this node's own fields, so
                            // this node is passed as the target they read and write through.
                            Node inliningTarget__ = this;
                            return fromfile(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_CALL_METHOD_, INLINED_SIZE_NODE_, INLINED_N_NEGATIVE_PROFILE_, fromBytesNode__);
                        }
                    }
                }
                // The state fields are compilation-final, so compiled code treats them as
                // constants. Deoptimizing here comes before the state change, so the code is
                // recompiled against the new bits rather than left with stale ones.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * This entry point follows the same path as execute1, so any change to one must be
             * made to the other.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode) */  && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        ArrayBuiltins.FromBytesNode fromBytesNode__ = this.fromBytesNode_;
                        if (fromBytesNode__ != null) {
                            Node inliningTarget__ = this;
                            return fromfile(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_CALL_METHOD_, INLINED_SIZE_NODE_, INLINED_N_NEGATIVE_PROFILE_, fromBytesNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // The target stays null unless a specialization matches, and only a matching path
                // passes it on.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        inliningTarget__ = this;
                        // Insert adopts the new node as a child of this node before it is stored
                        // in the field.
                        ArrayBuiltins.FromBytesNode fromBytesNode__ = (ArrayBuiltins.FromBytesNode) this.insert((FromBytesNodeFactory.create()));
                        // Create is marked never-default, so a null here breaks that contract.
                        // Failing fast keeps a null from being cached as a valid child.
                        Objects.requireNonNull(fromBytesNode__, "Specialization 'fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode)' cache 'fromBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the stores that build the inserted node visible before
                        // the field is published. The state bit is set only after the field, so a
                        // thread that sees bit 0 and a non-null field also sees a fully built
                        // child.
                        VarHandle.storeStoreFence();
                        this.fromBytesNode_ = fromBytesNode__;
                        state_0 = state_0 | 0b1 /* add-active fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode) */;
                        state_0_ = state_0;
                        return fromfile(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_CALL_METHOD_, INLINED_SIZE_NODE_, INLINED_N_NEGATIVE_PROFILE_, fromBytesNode__);
                    }
                }
                // There is no fallback for fromfile. A non-PArray first argument or a non-Integer
                // count raises this for every call, and no state bit is set.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is checked. The inlined helpers' bits do not affect the reported
                // cost.
                if ((state_0 & 0b1) == 0 /* is-uninitialized fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.FromListNode.class)
    static final class FromListNodeFactory implements NodeFactory<ArrayBuiltins.FromListNode> {

        private static final FromListNodeFactory FROM_LIST_NODE_FACTORY_INSTANCE = new FromListNodeFactory();

        private FromListNodeFactory() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<ArrayBuiltins.FromListNode> getNodeClass() {
            return ArrayBuiltins.FromListNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, one for the array and one for the list.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @SuppressWarnings("unchecked")
        @Override
        public ArrayBuiltins.FromListNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.FromListNode> getInstance() {
            return FROM_LIST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.FromListNode create() {
            return new FromListNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.FromListNode.class)
        static final class FromListNodeGen extends ArrayBuiltins.FromListNode {

            private static final InlineSupport.StateField STATE_0_FromListNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Layout of state_0_: bit 0 marks fromlist, bit 1 marks error, bits 2 to 4 belong to
             * the storage lookup, bits 5 to 12 to the item read, and bit 13 to the value store.
             * Widening any range means shifting the ones above it.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_FROMLIST_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, STATE_0_FromListNode_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromlist_getSequenceStorageNode__field1_", Object.class)));
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_FROMLIST_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, STATE_0_FromListNode_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromlist_getItemScalarNode__field1_", Node.class)));
            private static final ArrayNodes.PutValueNode INLINED_FROMLIST_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class, STATE_0_FromListNode_UPDATER.subUpdater(13, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromlist_putValueNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object fromlist_getSequenceStorageNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fromlist_getItemScalarNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fromlist_putValueNode__field1_;

            private FromListNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The combined mask skips both specialization checks at once while neither bit is
                // set, for example on the first call.
                if ((state_0 & 0b11) != 0 /* is-active fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) || error(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) */  && arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if (arg1Value instanceof PList) {
                            PList arg1Value_ = (PList) arg1Value;
                            {
                                Node inliningTarget__ = this;
                                return fromlist(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_FROMLIST_GET_SEQUENCE_STORAGE_NODE_, INLINED_FROMLIST_GET_ITEM_SCALAR_NODE_, INLINED_FROMLIST_PUT_VALUE_NODE_);
                            }
                        }
                    }
                    // The guard keeps error from handling a PArray and PList pair that fromlist
                    // should take, so error never answers for a pair fromlist accepts.
                    if ((state_0 & 0b10) != 0 /* is-active error(Object, Object) */  && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PList) {
                        PList arg1Value_ = (PList) arg1Value;
                        inliningTarget__ = this;
                        // Fromlist caches no child node, so setting the bit alone activates it and
                        // no fence is needed.
                        state_0 = state_0 | 0b1 /* add-active fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) */;
                        state_0_ = state_0;
                        return fromlist(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_FROMLIST_GET_SEQUENCE_STORAGE_NODE_, INLINED_FROMLIST_GET_ITEM_SCALAR_NODE_, INLINED_FROMLIST_PUT_VALUE_NODE_);
                    }
                }
                // Any pair other than a PArray with a PList lands here. Bits 0 and 1 can both end
                // up set when one node sees both kinds of input.
                state_0 = state_0 | 0b10 /* add-active error(Object, Object) */;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            // The fallback applies unless the not yet active fromlist specialization would match.
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) */  && arg0Value instanceof PArray) && (arg1Value instanceof PList)) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) || error(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so zero means exactly one
                    // specialization is active. For 0b01 this gives 0b01 & 0b00 = 0, which is
                    // monomorphic. For 0b11 it gives 0b11 & 0b10 = 0b10, which is polymorphic.
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) || error(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

}
