package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageLen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemNode;
import com.oracle.graal.python.builtins.objects.dict.DictViewBuiltins.ContainsNode;
import com.oracle.graal.python.builtins.objects.dict.PDictView.PDictItemsView;
import com.oracle.graal.python.builtins.objects.dict.PDictView.PDictKeysView;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBool.EqNode;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    @GeneratedBy(DictViewBuiltins.ContainsNode.class)
    public static final class ContainsNodeFactory implements NodeFactory<ContainsNode> {

        /**
         * A single shared factory is kept; the constructor is private so getInstance is the only
         * way to reach it.
         */
        private static final ContainsNodeFactory CONTAINS_NODE_FACTORY_INSTANCE = new ContainsNodeFactory();

        private ContainsNodeFactory() {
        }

        @Override
        public Class<ContainsNode> getNodeClass() {
            return ContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries are listed, yet createNode accepts only an empty argument list.
            return Arrays.<Class<? extends Node>> asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public ContainsNode createNode(Object... arguments) {
            // Any argument is rejected, since the node is built with no parameters.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContainsNode create() {
            return new ContainsNodeGen();
        }

        @GeneratedBy(DictViewBuiltins.ContainsNode.class)
        public static final class ContainsNodeGen extends ContainsNode {

            private static final InlineSupport.StateField STATE_1_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField CONTAINS0__CONTAINS_NODE_CONTAINS0_STATE_0_UPDATER = InlineSupport.StateField.create(Contains0Data.lookup_(), "contains0_state_0_");
            private static final InlineSupport.StateField CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_0_UPDATER = InlineSupport.StateField.create(Contains1Data.lookup_(), "contains1_state_0_");
            private static final InlineSupport.StateField CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_1_UPDATER = InlineSupport.StateField.create(Contains1Data.lookup_(), "contains1_state_1_");

            /**
             * Inlined nodes are shared static instances. Their per-node state lives in bit ranges
             * and child fields of whichever node is passed as inliningTarget. This one uses bits
             * 0-3 of state_1_ plus containsEmpty_len__field1_.
             */
            private static final HashingStorageLen INLINED_CONTAINS_EMPTY_LEN_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class,
                            new InlineSupport.InlinableField[]{STATE_1_ContainsNode_UPDATER.subUpdater(0, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsEmpty_len__field1_", Node.class)}));
            /**
             * This instance takes bits 0-7 of Contains0Data.contains0_state_0_ and five Node
             * fields. It must be called with a Contains0Data as its target.
             */
            private static final HashingStorageGetItem INLINED_CONTAINS0_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            new InlineSupport.InlinableField[]{CONTAINS0__CONTAINS_NODE_CONTAINS0_STATE_0_UPDATER.subUpdater(0, 8),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field5_", Node.class)}));
            /**
             * This instance takes bits 0-7 of Contains1Data.contains1_state_0_. The condition
             * profile below takes bits 8-9 of the same int, so the two ranges must not overlap.
             */
            private static final HashingStorageGetItem INLINED_CONTAINS1_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            new InlineSupport.InlinableField[]{CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_0_UPDATER.subUpdater(0, 8),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field5_", Node.class)}));
            /**
             * The equality node needs 25 state bits, so it gets contains1_state_1_ to itself.
             */
            private static final EqNode INLINED_CONTAINS1_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                            new InlineSupport.InlinableField[]{CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_1_UPDATER.subUpdater(0, 25),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_eqNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_eqNode__field2_", Node.class)}));
            /**
             * Two bits starting at offset 8 sit directly after the get-item bits 0-7.
             */
            private static final InlinedConditionProfile INLINED_CONTAINS1_TUPLE_LEN_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_0_UPDATER.subUpdater(8, 2)}));

            @CompilerDirectives.CompilationFinal
            private int state_0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField private Node containsEmpty_len__field1_;
            @Node.Child private Contains0Data contains0_cache;
            @Node.Child private Contains1Data contains1_cache;

            private ContainsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The state_0_ bits are 0b1 for an empty view, 0b10 for a keys view, 0b100 for an
                // items view with a tuple, and 0b1000 for the fallback. With zero, no path is
                // active.
                if (state_0 != 0 /* is-active */) {
                    // Testing the two low bits together skips both view checks when neither is
                    // active.
                    if ((state_0 & 0b11) != 0 /* is-active containsEmpty(PDictView, Object, Node, HashingStorageLen) || contains(VirtualFrame, PDictKeysView, Object, Node, HashingStorageGetItem) */) {
                        if ((state_0 & 0b1) != 0 /* is-active containsEmpty(PDictView, Object, Node, HashingStorageLen) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            // The target must be the node that owns the fields named in the
                            // matching InlineTarget. That is this node for the length check and
                            // the data node for the other paths.
                            Node inliningTarget__ = this;
                            // Even with this bit active, the empty shortcut applies only while the
                            // wrapped dict has length 0. A non-empty dict falls through to the
                            // keys, items or fallback paths.
                            if ((INLINED_CONTAINS_EMPTY_LEN_.execute(inliningTarget__, arg0Value_.getWrappedDict().getDictStorage())) == 0) {
                                return ContainsNode.containsEmpty(arg0Value_, arg1Value, inliningTarget__, INLINED_CONTAINS_EMPTY_LEN_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active contains(VirtualFrame, PDictKeysView, Object, Node, HashingStorageGetItem) */ && arg0Value instanceof PDictKeysView) {
                            PDictKeysView arg0Value_1 = (PDictKeysView) arg0Value;
                            Contains0Data s1_ = contains0_cache;
                            // The state bit can be seen before the cache reference, so a null
                            // cache here falls through to respecialization instead of
                            // dereferencing.
                            if (s1_ != null) {
                                Node inliningTarget__1 = s1_;
                                return ContainsNode.contains(frameValue, arg0Value_1, arg1Value, inliningTarget__1, INLINED_CONTAINS0_GET_ITEM_);
                            }
                        }
                    }
                    // Items views take this path only for a PTuple argument. Any other argument
                    // goes to the fallback if isFallback accepts it.
                    if ((state_0 & 0b100) != 0 /* is-active contains(VirtualFrame, PDictItemsView, PTuple, Node, HashingStorageGetItem, EqNode, InlinedConditionProfile, GetItemNode) */ && arg0Value instanceof PDictItemsView) {
                        PDictItemsView arg0Value_ = (PDictItemsView) arg0Value;
                        if (arg1Value instanceof PTuple) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            Contains1Data s2_ = contains1_cache;
                            // A null cache here also sends the call back to respecialization.
                            if (s2_ != null) {
                                Node inliningTarget__2 = s2_;
                                return ContainsNode.contains(frameValue, arg0Value_, arg1Value_, inliningTarget__2, INLINED_CONTAINS1_GET_ITEM_, INLINED_CONTAINS1_EQ_NODE_, INLINED_CONTAINS1_TUPLE_LEN_PROFILE_, s2_.getTupleItemNode_);
                            }
                        }
                    }
                    // The fallback runs only when isFallback accepts the argument pair, even after
                    // its bit is set.
                    if ((state_0 & 0b1000) != 0 /* is-active contains(Object, Object) */ && ContainsNode.isFallback(arg0Value, arg1Value)) {
                        return ContainsNode.contains(arg0Value, arg1Value);
                    }
                }
                // Specializing changes compilation-final state, so compiled code is invalidated
                // and the rest runs in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The paths are tried in the same order as on the fast path: empty view, keys view,
             * items view with tuple, then fallback. The first match sets its bit and returns.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    // A true flag means the empty case matched, either through the already-active
                    // bit or by activating it below. Only then is containsEmpty called.
                    boolean ContainsEmpty_duplicateFound_ = false;
                    if ((state_0 & 0b1) != 0 /* is-active containsEmpty(PDictView, Object, Node, HashingStorageLen) */) {
                        inliningTarget__ = this;
                        if ((INLINED_CONTAINS_EMPTY_LEN_.execute(inliningTarget__, arg0Value_.getWrappedDict().getDictStorage())) == 0) {
                            ContainsEmpty_duplicateFound_ = true;
                        }
                    }
                    if (!ContainsEmpty_duplicateFound_) {
                        inliningTarget__ = this;
                        if ((INLINED_CONTAINS_EMPTY_LEN_.execute(inliningTarget__, arg0Value_.getWrappedDict().getDictStorage())) == 0) {
                            // The state is written only when the bit is new, so repeated calls on
                            // empty dicts do not touch the field.
                            if ((state_0 & 0b1) == 0 /* is-not-active containsEmpty(PDictView, Object, Node, HashingStorageLen) */) {
                                state_0 = state_0 | 0b1 /* add-active containsEmpty(PDictView, Object, Node, HashingStorageLen) */;
                                state_0_ = state_0;
                            }
                            ContainsEmpty_duplicateFound_ = true;
                        }
                    }
                    if (ContainsEmpty_duplicateFound_) {
                        return ContainsNode.containsEmpty(arg0Value_, arg1Value, inliningTarget__, INLINED_CONTAINS_EMPTY_LEN_);
                    }
                }
                Node inliningTarget__1;
                if ((arg0Value instanceof PDictKeysView arg0Value_1)) {
                    // Every arrival here builds and inserts a fresh Contains0Data. This path is
                    // reached only when the keys bit is inactive or its cache is still null.
                    Contains0Data s1_ = (Contains0Data) insert(new Contains0Data());
                    inliningTarget__1 = s1_;
                    // The fence makes the data node's fields visible to other threads before
                    // contains0_cache is published. The fast path reads that reference without
                    // locking and must never see a half-built node.
                    VarHandle.storeStoreFence();
                    contains0_cache = s1_;
                    state_0 = state_0 | 0b10 /* add-active contains(VirtualFrame, PDictKeysView, Object, Node, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return ContainsNode.contains(frameValue, arg0Value_1, arg1Value, inliningTarget__1, INLINED_CONTAINS0_GET_ITEM_);
                } else {
                    inliningTarget__1 = null;
                }
                Node inliningTarget__2;
                if ((arg0Value instanceof PDictItemsView arg0Value_2) && (arg1Value instanceof PTuple arg1Value_)) {
                    Contains1Data s2_ = (Contains1Data) insert(new Contains1Data());
                    inliningTarget__2 = s2_;
                    // The item node is inserted under s2_, so it is adopted as a child of the data
                    // node rather than of this node.
                    SequenceStorageNodes.GetItemNode getTupleItemNode__ = (SequenceStorageNodes.GetItemNode) s2_.insert(SequenceStorageNodes.GetItemNode.createNotNormalized());
                    // A null here would look like an uninitialized cache, so it is rejected at
                    // once.
                    Objects.requireNonNull(getTupleItemNode__, "Specialization 'contains(VirtualFrame, PDictItemsView, PTuple, Node, HashingStorageGetItem, EqNode, InlinedConditionProfile, GetItemNode)' cache 'getTupleItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.getTupleItemNode_ = getTupleItemNode__;
                    // This fence does the same for contains1_cache. getTupleItemNode_ and the
                    // adopted children must be visible before any reader can reach s2_ through the
                    // cache field.
                    VarHandle.storeStoreFence();
                    contains1_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-active contains(VirtualFrame, PDictItemsView, PTuple, Node, HashingStorageGetItem, EqNode, InlinedConditionProfile, GetItemNode) */;
                    state_0_ = state_0;
                    return ContainsNode.contains(frameValue, arg0Value_2, arg1Value_, inliningTarget__2, INLINED_CONTAINS1_GET_ITEM_, INLINED_CONTAINS1_EQ_NODE_, INLINED_CONTAINS1_TUPLE_LEN_PROFILE_,
                                    getTupleItemNode__);
                } else {
                    inliningTarget__2 = null;
                }
                if (ContainsNode.isFallback(arg0Value, arg1Value)) {
                    state_0 = state_0 | 0b1000 /* add-active contains(Object, Object) */;
                    state_0_ = state_0;
                    return ContainsNode.contains(arg0Value, arg1Value);
                }
                // This is reached only when no path accepts the arguments. The array has two nulls
                // because there are no child nodes to report.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            /**
             * The cost is taken from the number of active bits. For example, 0b0101 has two bits,
             * so it reports POLYMORPHIC, while a single bit reports MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += Integer.bitCount(state_0);
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * This node only holds state and children for the keys-view path. DenyReplace keeps it
             * from being swapped out under the inlined node that refers to its fields.
             */
            @GeneratedBy(DictViewBuiltins.ContainsNode.class)
            @DenyReplace
            private static final class Contains0Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField private int contains0_state_0_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field2_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field3_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field4_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field5_;

                Contains0Data() {
                }

                /**
                 * Holding state adds no cost of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The lookup is made inside this class so the outer field updaters can reach its
                 * private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This node holds state and children for the items-view path. The tuple item node is
             * kept as a normal child because it is not inlined.
             */
            @GeneratedBy(DictViewBuiltins.ContainsNode.class)
            @DenyReplace
            private static final class Contains1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField private int contains1_state_0_;
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField private int contains1_state_1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field2_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field3_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field4_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field5_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_eqNode__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_eqNode__field2_;
                @Node.Child
                GetItemNode getTupleItemNode_;

                Contains1Data() {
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
