package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.ReduceExNode.class)
    static final class ReduceExNodeFactory implements NodeFactory<ArrayBuiltins.ReduceExNode> {

        private static final ReduceExNodeFactory REDUCE_EX_NODE_FACTORY_INSTANCE = new ReduceExNodeFactory();

        private ReduceExNodeFactory() {
        }

        @Override
        public ArrayBuiltins.ReduceExNode createNode(Object... arguments) {
            // Only the argument-free signature exists. Any supplied argument is rejected rather
            // than ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ArrayBuiltins.ReduceExNode> getNodeClass() {
            return ArrayBuiltins.ReduceExNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two untyped argument children: the array and the protocol.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        static NodeFactory<ArrayBuiltins.ReduceExNode> getInstance() {
            return REDUCE_EX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ReduceExNode create() {
            return new ReduceExNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ReduceExNode.class)
        static final class ReduceExNodeGen extends ArrayBuiltins.ReduceExNode {

            @Node.Child private ReduceLegacyData reduceLegacy_cache;
            @Node.Child private ReduceData reduce_cache;

            @CompilerDirectives.CompilationFinal private int state_0_;

            private static final InlineSupport.StateField REDUCE_LEGACY__REDUCE_EX_NODE_REDUCE_LEGACY_STATE_0_UPDATER = InlineSupport.StateField.create(ReduceLegacyData.lookup_(), "reduceLegacy_state_0_");
            /**
             * The inlined GetClassNode keeps its own state in bits 0 to 16 of
             * reduceLegacy_state_0_, and its child in the field named by the string. These strings
             * must match the field names declared in ReduceLegacyData exactly. A misspelt name
             * fails when the class is initialized.
             */
            private static final GetClassNode INLINED_REDUCE_LEGACY_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReduceExNodeGen.REDUCE_LEGACY__REDUCE_EX_NODE_REDUCE_LEGACY_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_getClassNode__field1_", Node.class)));
            /**
             * The lookup node takes the next 5 bits, 17 to 21, directly after GetClassNode's 17.
             * The ranges must not overlap, or the two inlined nodes would corrupt each other's
             * specialization state.
             */
            private static final PyObjectLookupAttr INLINED_REDUCE_LEGACY_LOOKUP_DICT_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, ReduceExNodeGen.REDUCE_LEGACY__REDUCE_EX_NODE_REDUCE_LEGACY_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field1_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field2_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field3_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field4_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field5_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field6_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field7_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field8_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field9_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field10_", Node.class)));


            private static final InlineSupport.StateField REDUCE__REDUCE_EX_NODE_REDUCE_STATE_0_UPDATER = InlineSupport.StateField.create(ReduceData.lookup_(), "reduce_state_0_");
            private static final GetClassNode INLINED_REDUCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReduceExNodeGen.REDUCE__REDUCE_EX_NODE_REDUCE_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_getClassNode__field1_", Node.class)));
            private static final PyObjectLookupAttr INLINED_REDUCE_LOOKUP_DICT_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, ReduceExNodeGen.REDUCE__REDUCE_EX_NODE_REDUCE_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field1_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field2_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field3_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field4_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field5_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field6_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field7_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field8_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field9_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field10_", Node.class)));
            /**
             * The bit ranges in reduce_state_0_ are packed end to end: 0 to 16 for the class node,
             * 17 to 21 for the lookup, and 22 to 23 here. That is 24 bits, which fits in the int,
             * so any widening must still fit in 32.
             */
            private static final PyObjectGetAttr INLINED_REDUCE_GET_RECONSTRUCTOR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, ReduceExNodeGen.REDUCE__REDUCE_EX_NODE_REDUCE_STATE_0_UPDATER.subUpdater(22, 2), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_getReconstructor__field1_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_getReconstructor__field2_", Node.class)));

            private ReduceExNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A state of zero means no specialization has run yet. The first call always goes
                // straight to specialization.
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active reduceLegacy(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, ToListNode) */) {
                                ReduceLegacyData s0_ = reduceLegacy_cache;
                                // The bit is set only after the cache has been stored. A null
                                // cache here still falls through to specialization rather than
                                // being dereferenced.
                                if (s0_ != null) {
                                    // The guard is checked again on every call because an active
                                    // bit only means the specialization was used once. With only
                                    // bit 0b1 set, protocol 4 fails here, skips the inactive
                                    // reduce branch, and falls through to specialization.
                                    if (arg1Value_ < 3) {
                                        // The data node is passed as the inlining target because
                                        // the static inlined nodes read and write their state
                                        // through fields of this object, not of the outer node.
                                        Node inliningTarget__ = (s0_);
                                        {
                                            return reduceLegacy(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_REDUCE_LEGACY_GET_CLASS_NODE_, INLINED_REDUCE_LEGACY_LOOKUP_DICT_, s0_.toListNode_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active reduce(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, PyObjectGetAttr, ToBytesNode) */) {
                                ReduceData s1_ = reduce_cache;
                                if (s1_ != null) {
                                    if (arg1Value_ >= 3) {
                                        Node inliningTarget__ = (s1_);
                                        {
                                            return reduce(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_REDUCE_GET_CLASS_NODE_, INLINED_REDUCE_LOOKUP_DICT_, INLINED_REDUCE_GET_RECONSTRUCTOR_, s1_.toBytesNode_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code that reached this point has to
                // be discarded before the state can change. Otherwise the compiled fast path would
                // keep using the old bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * This is the slow path. It runs only in the interpreter, after compiled code has been
             * invalidated. It re-reads state_0_ and adds one bit to it, so bits are only ever
             * added and never removed.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // Only a boxed Integer is accepted as the protocol. Any other argument type,
                    // including Long, reaches the exception below.
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        {
                            Node inliningTarget__ = null;
                            // The guards split all ints with no overlap. Protocols below 3,
                            // including negative values, take reduceLegacy, and 3 and above take
                            // reduce. At most one branch can match a given call.
                            if (arg1Value_ < 3) {
                                ReduceLegacyData s0_ = insert(new ReduceLegacyData());
                                inliningTarget__ = (s0_);
                                ArrayBuiltins.ToListNode toListNode__ = s0_.insert((ToListNodeFactory.create()));
                                Objects.requireNonNull(toListNode__, "Specialization 'reduceLegacy(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, ToListNode)' cache 'toListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.toListNode_ = toListNode__;
                                // Makes sure the fully built cache, with its toListNode_ already
                                // set, is visible before the cache field and the state bit are
                                // published. A thread on the fast path that sees the cache here
                                // must never see a half-initialized ReduceLegacyData.
                                VarHandle.storeStoreFence();
                                reduceLegacy_cache = s0_;
                                state_0 = state_0 | 0b1 /* add-active reduceLegacy(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, ToListNode) */;
                                state_0_ = state_0;
                                return reduceLegacy(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_REDUCE_LEGACY_GET_CLASS_NODE_, INLINED_REDUCE_LEGACY_LOOKUP_DICT_, toListNode__);
                            }
                            inliningTarget__ = null;
                            if (arg1Value_ >= 3) {
                                ReduceData s1_ = insert(new ReduceData());
                                inliningTarget__ = (s1_);
                                ArrayBuiltins.ToBytesNode toBytesNode__ = s1_.insert((ToBytesNodeFactory.create()));
                                Objects.requireNonNull(toBytesNode__, "Specialization 'reduce(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, PyObjectGetAttr, ToBytesNode)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.toBytesNode_ = toBytesNode__;
                                // The same publication order as the legacy branch: toBytesNode_ is
                                // written, then the fence, then reduce_cache, then bit 0b10.
                                // Reordering these steps could let the fast path call reduce with
                                // a null toBytesNode_.
                                VarHandle.storeStoreFence();
                                reduce_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active reduce(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, PyObjectGetAttr, ToBytesNode) */;
                                state_0_ = state_0;
                                return reduce(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_REDUCE_GET_CLASS_NODE_, INLINED_REDUCE_LOOKUP_DICT_, INLINED_REDUCE_GET_RECONSTRUCTOR_, toBytesNode__);
                            }
                        }
                    }
                }
                // This is reached when the first argument is not a PArray or the second is not an
                // Integer. The null entries stand for the two untyped argument children in the
                // execution signature.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0)  {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one specialization
                    // is active. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10
                    // = 0b10 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(ArrayBuiltins.ReduceExNode.class)
            @DenyReplace
            private static final class ReduceLegacyData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child ArrayBuiltins.ToListNode toListNode_;

                /**
                 * These are the packed state bits for the inlined GetClassNode and
                 * PyObjectLookupAttr. The bit layout is defined by the subUpdater ranges above.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reduceLegacy_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_getClassNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field10_;

                ReduceLegacyData() {
                }

                @Override
                public NodeCost getCost() {
                    // This node only carries data. Its cost is folded into the parent's, so it
                    // reports NONE.
                    return NodeCost.NONE;
                }

                /**
                 * This gives InlineSupport access to the private fields declared in this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This is the holder for reduce's cached children. It has the same rules as
             * ReduceLegacyData, plus the two fields of the inlined getattr node.
             */
            @GeneratedBy(ArrayBuiltins.ReduceExNode.class)
            @DenyReplace
            private static final class ReduceData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child ArrayBuiltins.ToBytesNode toBytesNode_;

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reduce_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_getClassNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_getReconstructor__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_getReconstructor__field2_;

                ReduceData() {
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

    @GeneratedBy(ArrayBuiltins.ItemSizeNode.class)
    static final class ItemSizeNodeFactory implements NodeFactory<ArrayBuiltins.ItemSizeNode> {

        private static final ItemSizeNodeFactory ITEM_SIZE_NODE_FACTORY_INSTANCE = new ItemSizeNodeFactory();

        private ItemSizeNodeFactory() {
        }

        @Override
        public ArrayBuiltins.ItemSizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ArrayBuiltins.ItemSizeNode> getNodeClass() {
            return ArrayBuiltins.ItemSizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        static NodeFactory<ArrayBuiltins.ItemSizeNode> getInstance() {
            return ITEM_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ItemSizeNode create() {
            return new ItemSizeNodeGen();
        }

        /**
         * There is a single specialization with no cache and no guard beyond the PArray type
         * check. Bit 0b1 is the only state bit.
         */
        @GeneratedBy(ArrayBuiltins.ItemSizeNode.class)
        static final class ItemSizeNodeGen extends ArrayBuiltins.ItemSizeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ItemSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Once active, any PArray goes straight to getItemSize. Every other value falls
                // through to specialization, which throws for it.
                if (state_0 != 0 /* is-active getItemSize(PArray) */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        return ArrayBuiltins.ItemSizeNode.getItemSize(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    {
                        // Setting the bit again on a repeat visit has no effect. The state
                        // therefore stays 0 or 0b1.
                        state_0 = state_0 | 0b1 /* add-active getItemSize(PArray) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.ItemSizeNode.getItemSize(arg0Value_);
                    }
                }
                // Any argument that is not a PArray ends here. The bit is never set for such
                // input.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * With a single bit there is no polymorphic case. The result is either UNINITIALIZED
             * or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0)  {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
