package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.set.PBaseSet;
import com.oracle.graal.python.builtins.objects.set.SetNodes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    /**
     * @see DictViewBuiltins.OrNode
     */
    @GeneratedBy(DictViewBuiltins.OrNode.class)
    public static final class OrNodeFactory implements NodeFactory<DictViewBuiltins.OrNode> {

        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        @GeneratedBy(DictViewBuiltins.OrNode.class)
        public static final class OrNodeGen extends DictViewBuiltins.OrNode {

            /**
             * Bit layout of state_0_: bits 0 to 5 mark which of the six specializations are
             * active, and higher bits are lent to the inlined nodes below. Adding a specialization
             * shifts these ranges, so the offsets must move with it.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined copy node keeps its own state in bits 6 to 11 of state_0_ (offset 6,
             * length 6) and its children in copy_field1_ and copy_field2_. The range must not
             * overlap bits 0 to 5 or the add-all range.
             */
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_UPDATER.subUpdater(6, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copy_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copy_field2_", Node.class)));
            /**
             * The inlined add-all node uses bits 12 and 13 of state_0_ (offset 12, length 2) plus
             * addAll_field1_.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class, STATE_0_UPDATER.subUpdater(12, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAll_field1_", Node.class)));

            /**
             * Compiled code treats this as a constant, so every change to it must first invalidate
             * the compiled code, as execute does before calling executeAndSpecialize.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copy_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copy_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addAll_field1_;
            /**
             * Shared by every specialization that needs a set constructor. Null means not yet
             * created, so a created node may never be null.
             */
            @Node.Child private SetNodes.ConstructSetNode constructSetNode;

            private OrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Mask 0b111111 covers only the specialization bits. The inlined nodes' bits from
                // 6 up must not make this test pass.
                if ((state_0 & 0b111111) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther)(frameValue, arg0Value, arg1Value, this, INLINED_COPY, INLINED_ADD_ALL) || doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageCopy, HashingStorageAddAllToOther)(frameValue, arg0Value, arg1Value, this, INLINED_COPY, INLINED_ADD_ALL) || doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther)(frameValue, arg0Value, arg1Value, this, constructSetNode_, INLINED_COPY, INLINED_ADD_ALL) || doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode)(frameValue, arg0Value, arg1Value, this, INLINED_COPY, INLINED_ADD_ALL, constructSetNode_) || doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode)(frameValue, arg0Value, arg1Value, this, INLINED_COPY, INLINED_ADD_ALL, constructSetNode_) || doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther)(frameValue, arg0Value, arg1Value, this, constructSetNode_, INLINED_COPY, INLINED_ADD_ALL) */) {
                    if ((state_0 & 0b111) != 0 /* is-active doKeysView(VirtualFrame, PDictView.PDictKeysView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther) || doKeysView(VirtualFrame, PDictView.PDictKeysView, PDictView.PDictKeysView, Node, HashingStorageCopy, HashingStorageAddAllToOther) || doKeysView(VirtualFrame, PDictView.PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                        if (arg0Value instanceof PDictView.PDictKeysView) {
                            PDictView.PDictKeysView arg0Value_ = (PDictView.PDictKeysView) arg0Value;
                            if ((state_0 & 0b1) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                                if (arg1Value instanceof PBaseSet) {
                                    PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                    Node inliningTarget__ = this;
                                    return doKeysView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COPY, INLINED_ADD_ALL);
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                                if (arg1Value instanceof PDictView.PDictKeysView) {
                                    PDictView.PDictKeysView arg1Value_1 = (PDictView.PDictKeysView) arg1Value;
                                    Node inliningTarget__1 = this;
                                    return doKeysView(frameValue, arg0Value_, arg1Value_1, inliningTarget__1, INLINED_COPY, INLINED_ADD_ALL);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                                // The shared field is read once into a local so the null test and
                                // the call use the same node.
                                SetNodes.ConstructSetNode constructSetNode__ = this.constructSetNode;
                                if (constructSetNode__ != null) {
                                    Node inliningTarget__2 = this;
                                    return doKeysView(frameValue, arg0Value_, arg1Value, inliningTarget__2, constructSetNode__, INLINED_COPY, INLINED_ADD_ALL);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b111000) != 0 /* is-active doItemsView(VirtualFrame, PDictView.PDictItemsView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) || doItemsView(VirtualFrame, PDictView.PDictItemsView, PDictView.PDictItemsView, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) || doItemsView(VirtualFrame, PDictView.PDictItemsView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                        if (arg0Value instanceof PDictView.PDictItemsView) {
                            PDictView.PDictItemsView arg0Value_1 = (PDictView.PDictItemsView) arg0Value;
                            if ((state_0 & 0b1000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) */) {
                                if (arg1Value instanceof PBaseSet) {
                                    PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                    SetNodes.ConstructSetNode constructSetNode_ = this.constructSetNode;
                                    if (constructSetNode_ != null) {
                                        Node inliningTarget__3 = this;
                                        return doItemsView(frameValue, arg0Value_1, arg1Value_, inliningTarget__3, INLINED_COPY, INLINED_ADD_ALL, constructSetNode_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) */) {
                                if (arg1Value instanceof PDictView.PDictItemsView) {
                                    PDictView.PDictItemsView arg1Value_1 = (PDictView.PDictItemsView) arg1Value;
                                    SetNodes.ConstructSetNode constructSetNode_1 = this.constructSetNode;
                                    if (constructSetNode_1 != null) {
                                        Node inliningTarget__4 = this;
                                        return doItemsView(frameValue, arg0Value_1, arg1Value_1, inliningTarget__4, INLINED_COPY, INLINED_ADD_ALL, constructSetNode_1);
                                    }
                                }
                            }
                            if ((state_0 & 0b100000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                                SetNodes.ConstructSetNode constructSetNode_2 = this.constructSetNode;
                                if (constructSetNode_2 != null) {
                                    Node inliningTarget__5 = this;
                                    return doItemsView(frameValue, arg0Value_1, arg1Value, inliningTarget__5, constructSetNode_2, INLINED_COPY, INLINED_ADD_ALL);
                                }
                            }
                        }
                    }
                }
                // Leaving compiled code here is required because specializing writes the
                // compilation-final state_0_ and may insert a child node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the specializations in declaration order and enables the first that fits. For
             * each receiver kind the set case comes before the view case, and both come before the
             * Object case, which accepts any second argument. Reordering them would let the Object
             * case absorb set and view operands.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView arg0Value_ = (PDictView.PDictKeysView) arg0Value;
                    {
                        // The inlined nodes keep their state in this node's fields, so this node
                        // is passed to them as the inlining target.
                        Node inliningTarget__ = null;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            inliningTarget__ = this;
                            // The local state_0 is updated along with the field so later bits in
                            // the same call are ORed onto the current value, not onto a stale one.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther) */;
                            return doKeysView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COPY, INLINED_ADD_ALL);
                        }
                    }
                    {
                        Node inliningTarget__1 = null;
                        if (arg1Value instanceof PDictView.PDictKeysView) {
                            PDictView.PDictKeysView arg1Value_1 = (PDictView.PDictKeysView) arg1Value;
                            inliningTarget__1 = this;
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageCopy, HashingStorageAddAllToOther) */;
                            return doKeysView(frameValue, arg0Value_, arg1Value_1, inliningTarget__1, INLINED_COPY, INLINED_ADD_ALL);
                        }
                    }
                    {
                        // No type test on the second argument: for a keys view receiver this
                        // branch always matches, so the exception at the end is reached only when
                        // the first argument is neither a keys view nor an items view.
                        Node inliningTarget__2 = null;
                        inliningTarget__2 = this;
                        SetNodes.ConstructSetNode constructSetNode_shared = this.constructSetNode;
                        SetNodes.ConstructSetNode constructSetNode__1;
                        if (constructSetNode_shared != null) {
                            constructSetNode__1 = constructSetNode_shared;
                        } else {
                            // insert adopts the new node as a child of this node before it is
                            // used.
                            constructSetNode__1 = this.insert(SetNodes.ConstructSetNode.create());
                            // Null is reserved to mean "not yet created". A null from create would
                            // leave the cache looking uninitialized and be created again on every
                            // call.
                            if (constructSetNode__1 == null) {
                                throw new IllegalStateException("Specialization 'doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Another specialization may already have filled the shared field. The
                        // existing node is kept so all specializations share one instance.
                        if (this.constructSetNode == null) {
                            // The fence orders the writes that set up the node before the write
                            // that publishes it, so a thread that reads a non-null field sees a
                            // fully built child.
                            VarHandle.storeStoreFence();
                            this.constructSetNode = constructSetNode__1;
                        }
                        // The bit is set only after constructSetNode is stored, so a set bit 0b100
                        // on the fast path implies the field was already filled.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */;
                        return doKeysView(frameValue, arg0Value_, arg1Value, inliningTarget__2, constructSetNode__1, INLINED_COPY, INLINED_ADD_ALL);
                    }
                }
                if (arg0Value instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView arg0Value_2 = (PDictView.PDictItemsView) arg0Value;
                    {
                        Node inliningTarget__3 = null;
                        // Unlike the keys view case, an items view with a set operand also needs
                        // the shared set constructor.
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_2 = (PBaseSet) arg1Value;
                            inliningTarget__3 = this;
                            SetNodes.ConstructSetNode constructSetNode_shared1 = this.constructSetNode;
                            SetNodes.ConstructSetNode constructSetNode__2;
                            if (constructSetNode_shared1 != null) {
                                constructSetNode__2 = constructSetNode_shared1;
                            } else {
                                constructSetNode__2 = this.insert(SetNodes.ConstructSetNode.create());
                                if (constructSetNode__2 == null) {
                                    throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.constructSetNode == null) {
                                VarHandle.storeStoreFence();
                                this.constructSetNode = constructSetNode__2;
                            }
                            this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) */;
                            return doItemsView(frameValue, arg0Value_2, arg1Value_2, inliningTarget__3, INLINED_COPY, INLINED_ADD_ALL, constructSetNode__2);
                        }
                    }
                    {
                        Node inliningTarget__4 = null;
                        if (arg1Value instanceof PDictView.PDictItemsView) {
                            PDictView.PDictItemsView arg1Value_3 = (PDictView.PDictItemsView) arg1Value;
                            inliningTarget__4 = this;
                            SetNodes.ConstructSetNode constructSetNode_shared2 = this.constructSetNode;
                            SetNodes.ConstructSetNode constructSetNode__3;
                            if (constructSetNode_shared2 != null) {
                                constructSetNode__3 = constructSetNode_shared2;
                            } else {
                                constructSetNode__3 = this.insert(SetNodes.ConstructSetNode.create());
                                if (constructSetNode__3 == null) {
                                    throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.constructSetNode == null) {
                                VarHandle.storeStoreFence();
                                this.constructSetNode = constructSetNode__3;
                            }
                            this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) */;
                            return doItemsView(frameValue, arg0Value_2, arg1Value_3, inliningTarget__4, INLINED_COPY, INLINED_ADD_ALL, constructSetNode__3);
                        }
                    }
                    {
                        // Catch-all for items view receivers, in the same way as the keys view
                        // Object case above.
                        Node inliningTarget__5 = null;
                        inliningTarget__5 = this;
                        SetNodes.ConstructSetNode constructSetNode_shared3 = this.constructSetNode;
                        SetNodes.ConstructSetNode constructSetNode__4;
                        if (constructSetNode_shared3 != null) {
                            constructSetNode__4 = constructSetNode_shared3;
                        } else {
                            constructSetNode__4 = this.insert(SetNodes.ConstructSetNode.create());
                            if (constructSetNode__4 == null) {
                                throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.constructSetNode == null) {
                            VarHandle.storeStoreFence();
                            this.constructSetNode = constructSetNode__4;
                        }
                        this.state_0_ = state_0 = state_0 | 0b100000 /* add-active doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */;
                        return doItemsView(frameValue, arg0Value_2, arg1Value, inliningTarget__5, constructSetNode__4, INLINED_COPY, INLINED_ADD_ALL);
                    }
                }
                // The operands are passed as arguments, not read from child nodes, so both node
                // slots are null.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111111) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // at most one specialization bit set
                    if ((state_0 & 0b111111 & ((state_0 & 0b111111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        private OrNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.OrNode> getNodeClass() {
            return DictViewBuiltins.OrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for each operand of the binary operator.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, matching the no-argument create below.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.OrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * A single shared factory instance, since the factory holds no state.
         */
        public static NodeFactory<DictViewBuiltins.OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.OrNode create() {
            return new OrNodeGen();
        }

    }

    /**
     * @see DictViewBuiltins.XorNode
     */
    @GeneratedBy(DictViewBuiltins.XorNode.class)
    public static final class XorNodeFactory implements NodeFactory<DictViewBuiltins.XorNode> {

        /**
         * A single stateless factory instance, as for OrNodeFactory.
         */
        private static final XorNodeFactory XOR_NODE_FACTORY_INSTANCE = new XorNodeFactory();

        private XorNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.XorNode> getNodeClass() {
            return DictViewBuiltins.XorNode.class;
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
        public DictViewBuiltins.XorNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictViewBuiltins.XorNode> getInstance() {
            return XOR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.XorNode create() {
            return new XorNodeGen();
        }

    }
}
