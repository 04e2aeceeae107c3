package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.set.PBaseSet;
import com.oracle.graal.python.builtins.objects.set.SetNodes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    @GeneratedBy(DictViewBuiltins.XorNode.class)
    public static final class XorNodeFactory implements NodeFactory<DictViewBuiltins.XorNode> {

        @GeneratedBy(DictViewBuiltins.XorNode.class)
        public static final class XorNodeGen extends DictViewBuiltins.XorNode {
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            private static final InlineSupport.StateField STATE_3_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
            private static final InlineSupport.StateField STATE_4_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_4_");
            /**
             * The inlined xor node keeps all of its state in this node's fields. It uses bits 6 to
             * 27 of state_0_ (offset 6, width 22), all of state_1_ and state_3_, the low 17 bits
             * of state_2_ and state_4_, then the xorNode_field5_ to xorNode_field42_ fields in
             * this exact order. The order and the bit ranges must match the layout the inlined
             * node expects, and bits 0 to 5 of state_0_ must stay free for this node's own flags.
             */
            private static final HashingStorageNodes.HashingStorageXor INLINED_XOR_NODE = HashingStorageNodesFactory.HashingStorageXorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageXor.class, new InlineSupport.InlinableField[]{XorNodeGen.STATE_0_UPDATER.subUpdater(6, 22), XorNodeGen.STATE_1_UPDATER.subUpdater(0, 32), XorNodeGen.STATE_2_UPDATER.subUpdater(0, 17), XorNodeGen.STATE_3_UPDATER.subUpdater(0, 32), XorNodeGen.STATE_4_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field5_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "xorNode_field6_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field7_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field8_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "xorNode_field9_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field10_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field11_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field12_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field13_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field14_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field15_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field16_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field17_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field18_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field20_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field21_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field22_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field23_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field24_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field25_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field26_", Node.class), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field27_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field28_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field29_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field30_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field31_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field32_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field33_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field34_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field35_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field36_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field37_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field38_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field39_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field40_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field41_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field42_", Node.class)}));
            /**
             * Bits 0 to 5 mark the active cases: bit 0 is keys view with set, bit 1 is keys view
             * with keys view, bit 2 is keys view with any object, bit 3 is items view with set,
             * bit 4 is items view with items view, and bit 5 is items view with any object. Higher
             * bits belong to the inlined xor node, so every check here masks with 0b111111.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field5_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long xorNode_field6_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field8_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long xorNode_field9_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field10_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field11_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field12_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field13_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field14_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field15_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field16_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field17_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field18_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field19_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field20_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field21_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field22_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field23_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field24_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field25_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field26_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field27_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field28_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field29_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field30_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field31_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field32_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field33_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int xorNode_field34_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field35_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field36_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field37_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field38_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field39_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field40_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field41_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field42_;
            /**
             * One ConstructSetNode is shared by the keys-view-with-any case and by all three
             * items-view cases. It is created once, on first need, and is never replaced.
             */
            @Node.Child private SetNodes.ConstructSetNode constructSet;

            private XorNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0ValueObj, Object arg1ValueObj) {
                {
                    int state = this.state_0_;
                    // If no case bit is set yet, the node has never run, so the call goes straight
                    // to specialization.
                    if ((state & 0b111111L) != 0) {
                        Object arg0ValueObj0;
                        // Keys views are tested before items views, and within each group a set is
                        // tested before the more specific view and before the any-object case.
                        // Changing this order would change which case handles a given argument.
                        if ((state & 0b111L) != 0 && ((arg0ValueObj0 = arg0ValueObj) instanceof PDictView.PDictKeysView)) {
                            PDictView.PDictKeysView arg0ValueKeysView = (PDictView.PDictKeysView) arg0ValueObj0;
                            Object arg1ValueObj0;
                            if ((state & 0b1L) != 0 && ((arg1ValueObj0 = arg1ValueObj) instanceof PBaseSet)) {
                                PBaseSet arg1ValueOther = (PBaseSet) arg1ValueObj0;
                                Node inliningTarget = this;
                                return doKeysView(frameValue, arg0ValueKeysView, arg1ValueOther, inliningTarget, INLINED_XOR_NODE);
                            }
                            if ((state & 0b10L) != 0 && ((arg1ValueObj0 = arg1ValueObj) instanceof PDictView.PDictKeysView)) {
                                PDictView.PDictKeysView arg1ValueKeysView = (PDictView.PDictKeysView) arg1ValueObj0;
                                Node inliningTarget = this;
                                return doKeysView(frameValue, arg0ValueKeysView, arg1ValueKeysView, inliningTarget, INLINED_XOR_NODE);
                            }
                            // The any-object case matches whatever the second argument is, so it
                            // must come after the set and keys view checks.
                            if ((state & 0b100L) != 0) {
                                SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                                // The flag is only set after constructSet has been stored, so a
                                // null here means a racing first use. That call falls through to
                                // specialization instead of using a missing node.
                                if (constructSetNodeValue != null) {
                                    Object arg1ValueOther = arg1ValueObj;
                                    Node inliningTarget = this;
                                    return doKeysView(frameValue, arg0ValueKeysView, arg1ValueOther, inliningTarget, constructSetNodeValue, INLINED_XOR_NODE);
                                }
                            }
                        }
                        if ((state & 0b111000L) != 0 && ((arg0ValueObj0 = arg0ValueObj) instanceof PDictView.PDictItemsView)) {
                            PDictView.PDictItemsView arg0ValueItemsView = (PDictView.PDictItemsView) arg0ValueObj0;
                            Object arg1ValueObj0;
                            // Unlike the keys-view-with-set case, the items-view cases always need
                            // constructSet, so each of them also checks it for null.
                            if ((state & 0b1000L) != 0 && ((arg1ValueObj0 = arg1ValueObj) instanceof PBaseSet)) {
                                PBaseSet arg1ValueOther = (PBaseSet) arg1ValueObj0;
                                SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                                if (constructSetNodeValue != null) {
                                    Node inliningTarget = this;
                                    return doItemsView(frameValue, arg0ValueItemsView, arg1ValueOther, inliningTarget, INLINED_XOR_NODE, constructSetNodeValue);
                                }
                            }
                            if ((state & 0b10000L) != 0 && ((arg1ValueObj0 = arg1ValueObj) instanceof PDictView.PDictItemsView)) {
                                PDictView.PDictItemsView arg1ValueOtherItemsView = (PDictView.PDictItemsView) arg1ValueObj0;
                                SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                                if (constructSetNodeValue != null) {
                                    Node inliningTarget = this;
                                    return doItemsView(frameValue, arg0ValueItemsView, arg1ValueOtherItemsView, inliningTarget, INLINED_XOR_NODE, constructSetNodeValue);
                                }
                            }
                            if ((state & 0b100000L) != 0) {
                                SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                                if (constructSetNodeValue != null) {
                                    Object arg1ValueObj1 = arg1ValueObj;
                                    Node inliningTarget = this;
                                    return doItemsView(frameValue, arg0ValueItemsView, arg1ValueObj1, inliningTarget, constructSetNodeValue, INLINED_XOR_NODE);
                                }
                            }
                        }
                    }
                }
                {
                    // Changing the state must invalidate compiled code that was built for the old
                    // set of active cases, so the call moves to the interpreter first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0ValueObj, arg1ValueObj);
                }
            }

            /**
             * Picks the first case that fits the arguments, records its bit in state_0_, and runs
             * it. Bits are only ever added here, never cleared. When the first argument is a keys
             * view or an items view, the any-object case always matches, so only some other first
             * argument reaches the exception at the end.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, Object arg0ValueObj, Object arg1ValueObj) {
                int state = this.state_0_;
                {
                    Object arg0ValueObj0;
                    if ((arg0ValueObj0 = arg0ValueObj) instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView arg0ValueKeysView = (PDictView.PDictKeysView) arg0ValueObj0;
                        Object arg1ValueObj0;
                        // inliningTarget stays null until a case is chosen. It then becomes this
                        // node, because the inlined xor node reads and writes its state through
                        // it.
                        Node inliningTarget = null;
                        if ((arg1ValueObj0 = arg1ValueObj) instanceof PBaseSet) {
                            PBaseSet arg1ValueOther = (PBaseSet) arg1ValueObj0;
                            inliningTarget = this;
                            state |= 0b1;
                            // The state is written before the case runs, so a nested or later call
                            // already sees the case as active.
                            this.state_0_ = state;
                            return doKeysView(frameValue, arg0ValueKeysView, arg1ValueOther, inliningTarget, INLINED_XOR_NODE);
                        }
                        inliningTarget = null;
                        if ((arg1ValueObj0 = arg1ValueObj) instanceof PDictView.PDictKeysView) {
                            PDictView.PDictKeysView arg1ValueKeysView = (PDictView.PDictKeysView) arg1ValueObj0;
                            inliningTarget = this;
                            state |= 0b10;
                            this.state_0_ = state;
                            return doKeysView(frameValue, arg0ValueKeysView, arg1ValueKeysView, inliningTarget, INLINED_XOR_NODE);
                        }
                        inliningTarget = null;
                        {
                            Object arg1ValueOther = arg1ValueObj;
                            inliningTarget = this;
                            SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                            if (constructSetNodeValue == null) {
                                // insert adopts the new node as a child of this one before it is
                                // published in the field.
                                constructSetNodeValue = (SetNodes.ConstructSetNode) this.insert(SetNodes.ConstructSetNode.create());
                                if (constructSetNodeValue == null) {
                                    // Null marks the field as not yet created, so a null from the
                                    // factory could never be told apart from the uninitialized
                                    // state and is rejected.
                                    throw new IllegalStateException("Specialization 'doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageXor)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                // This fence keeps the new node's own writes ahead of the store
                                // that publishes it. Without it, another thread could see the
                                // field set while the node's contents are not yet visible.
                                VarHandle.storeStoreFence();
                                this.constructSet = constructSetNodeValue;
                            }
                            // The flag is set only after constructSet holds a node, which is what
                            // the null check in execute relies on.
                            state |= 0b100;
                            this.state_0_ = state;
                            return doKeysView(frameValue, arg0ValueKeysView, arg1ValueOther, inliningTarget, constructSetNodeValue, INLINED_XOR_NODE);
                        }
                    }
                }
                {
                    Object arg0ValueObj1;
                    if ((arg0ValueObj1 = arg0ValueObj) instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView arg0ValueItemsView = (PDictView.PDictItemsView) arg0ValueObj1;
                        Object arg1ValueObj1;
                        Node inliningTarget = null;
                        if ((arg1ValueObj1 = arg1ValueObj) instanceof PBaseSet) {
                            PBaseSet arg1ValueOther = (PBaseSet) arg1ValueObj1;
                            inliningTarget = this;
                            // The same shared constructSet field is reused if the
                            // keys-view-with-any case already created it, so at most one node is
                            // ever inserted.
                            SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                            if (constructSetNodeValue == null) {
                                constructSetNodeValue = (SetNodes.ConstructSetNode) this.insert(SetNodes.ConstructSetNode.create());
                                if (constructSetNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageXor, ConstructSetNode)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.constructSet = constructSetNodeValue;
                            }
                            state |= 0b1000;
                            this.state_0_ = state;
                            return doItemsView(frameValue, arg0ValueItemsView, arg1ValueOther, inliningTarget, INLINED_XOR_NODE, constructSetNodeValue);
                        }
                        inliningTarget = null;
                        if ((arg1ValueObj1 = arg1ValueObj) instanceof PDictView.PDictItemsView) {
                            PDictView.PDictItemsView arg1ValueOtherItemsView = (PDictView.PDictItemsView) arg1ValueObj1;
                            inliningTarget = this;
                            SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                            if (constructSetNodeValue == null) {
                                constructSetNodeValue = (SetNodes.ConstructSetNode) this.insert(SetNodes.ConstructSetNode.create());
                                if (constructSetNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageXor, ConstructSetNode)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.constructSet = constructSetNodeValue;
                            }
                            state |= 0b10000;
                            this.state_0_ = state;
                            return doItemsView(frameValue, arg0ValueItemsView, arg1ValueOtherItemsView, inliningTarget, INLINED_XOR_NODE, constructSetNodeValue);
                        }
                        inliningTarget = null;
                        {
                            // This is the fallback for an items view with anything that is neither
                            // a set nor an items view.
                            inliningTarget = this;
                            SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                            if (constructSetNodeValue == null) {
                                constructSetNodeValue = (SetNodes.ConstructSetNode) this.insert(SetNodes.ConstructSetNode.create());
                                if (constructSetNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageXor)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.constructSet = constructSetNodeValue;
                            }
                            state |= 0b100000;
                            this.state_0_ = state;
                            // arg1ValueObj1 has already been assigned arg1ValueObj by the
                            // instanceof tests above, so it still holds the unchanged second
                            // argument.
                            return doItemsView(frameValue, arg0ValueItemsView, arg1ValueObj1, inliningTarget, constructSetNodeValue, INLINED_XOR_NODE);
                        }
                    }
                }
                // This is reached only when the first argument is neither a keys view nor an items
                // view. No child nodes produced the arguments, so both entries in the node array
                // are null.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0ValueObj, arg1ValueObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int count0_ = 0;
                    count0_ += Integer.bitCount((state_0 & 0b111111));
                    if (count0_ == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }
}
