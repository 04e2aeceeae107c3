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

    @GeneratedBy(DictViewBuiltins.AndNode.class)
    static final class AndNodeFactory implements NodeFactory<DictViewBuiltins.AndNode> {

        private AndNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.AndNode> getNodeClass() {
            return DictViewBuiltins.AndNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two operands are the left view and the right value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.AndNode createNode(Object... arguments) {
            // This node takes no construction arguments; any argument is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DictViewBuiltins.AndNode> getInstance() {
            return AND_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new, unspecialized node; it never returns null.
         */
        @NeverDefault
        public static DictViewBuiltins.AndNode create() {
            return new AndNodeGen();
        }

        private static final AndNodeFactory AND_NODE_FACTORY_INSTANCE = new AndNodeFactory();

        @GeneratedBy(DictViewBuiltins.AndNode.class)
        static final class AndNodeGen extends DictViewBuiltins.AndNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The intersect helper keeps its own state inside this node: bits 6 to 29 of state_0_,
             * all of state_1_, and the intersect_field fields listed here. Bits 0 to 5 of state_0_
             * stay reserved for the six specializations below, so a new flag there must not reach
             * bit 6.
             */
            private static final HashingStorageNodes.HashingStorageIntersect INLINED_INTERSECT = HashingStorageNodesFactory.HashingStorageIntersectNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIntersect.class,
                            STATE_0_UPDATER.subUpdater(6, 24), STATE_1_UPDATER.subUpdater(0, 32), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field2_", Node.class),
                            InlineSupport.LongField.create(MethodHandles.lookup(), "intersect_field3_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field4_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field5_"),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field6_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field7_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field8_"),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field9_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field10_"), InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field11_"),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "intersect_field12_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field15_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field17_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field18_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field19_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intersect_field20_", Node.class)));

            /**
             * state_0_ and state_1_ are read and written through the updaters above; the low six
             * bits of state_0_ are this node's own specialization flags.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long intersect_field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field4_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field5_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field6_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field7_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field8_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field9_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field10_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field11_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int intersect_field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field14_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field15_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field16_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field17_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field18_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field19_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field20_;
            /**
             * The shared set constructor. It stays null until the first case that needs it runs.
             */
            @Node.Child private SetNodes.ConstructSetNode constrSet;

            private AndNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Fast path: state_0_ is read once, so all bit tests in this call see the same
                // snapshot even if another thread specializes the node meanwhile.
                int state_0 = state_0_;
                // Bits 0 to 2 are the keys-view cases and bits 3 to 5 the items-view cases; when
                // all six are clear the node has never run and goes straight to specialization.
                if ((state_0 & 0b111111) != 0 /* is-active any specialization */) {
                    // A keys view on the left is tested here. If none of its active cases fits,
                    // control moves on to the items-view test, whose instanceof check fails, and
                    // then to specialization.
                    if ((state_0 & 0b111) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageIntersect) || doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageIntersect) || doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageIntersect) */ && arg0Value instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView arg0Value_ = (PDictView.PDictKeysView) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageIntersect) */) {
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                Node inliningTarget__ = this;
                                return doKeysView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_INTERSECT);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageIntersect) */) {
                            if (arg1Value instanceof PDictView.PDictKeysView) {
                                PDictView.PDictKeysView arg1Value_1 = (PDictView.PDictKeysView) arg1Value;
                                Node inliningTarget__1 = this;
                                return doKeysView(frameValue, arg0Value_, arg1Value_1, inliningTarget__1, INLINED_INTERSECT);
                            }
                        }
                        // This case accepts any right operand, so it is tried only after the set
                        // and keys-view cases. It needs constrSet, and a null constrSet here means
                        // the node is not ready yet, so it falls through to specialization.
                        if ((state_0 & 0b100) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageIntersect) */) {
                            SetNodes.ConstructSetNode constrSet_ = this.constrSet;
                            if (constrSet_ != null) {
                                Node inliningTarget__2 = this;
                                return doKeysView(frameValue, arg0Value_, arg1Value, inliningTarget__2, constrSet_, INLINED_INTERSECT);
                            }
                        }
                    }
                    // Items views reuse the same shared constrSet in all three cases, so each
                    // branch checks it for null before the call.
                    if ((state_0 & 0b111000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageIntersect, ConstructSetNode) || doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageIntersect, ConstructSetNode) || doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageIntersect) */ && arg0Value instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView arg0Value_1 = (PDictView.PDictItemsView) arg0Value;
                        if ((state_0 & 0b1000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageIntersect, ConstructSetNode) */) {
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                SetNodes.ConstructSetNode constrSet_1 = this.constrSet;
                                if (constrSet_1 != null) {
                                    Node inliningTarget__3 = this;
                                    return doItemsView(frameValue, arg0Value_1, arg1Value_, inliningTarget__3, INLINED_INTERSECT, constrSet_1);
                                }
                            }
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageIntersect, ConstructSetNode) */) {
                            if (arg1Value instanceof PDictView.PDictItemsView) {
                                PDictView.PDictItemsView arg1Value_1 = (PDictView.PDictItemsView) arg1Value;
                                SetNodes.ConstructSetNode constrSet_2 = this.constrSet;
                                if (constrSet_2 != null) {
                                    Node inliningTarget__4 = this;
                                    return doItemsView(frameValue, arg0Value_1, arg1Value_1, inliningTarget__4, INLINED_INTERSECT, constrSet_2);
                                }
                            }
                        }
                        if ((state_0 & 0b100000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageIntersect) */) {
                            SetNodes.ConstructSetNode constrSet_3 = this.constrSet;
                            if (constrSet_3 != null) {
                                Node inliningTarget__5 = this;
                                return doItemsView(frameValue, arg0Value_1, arg1Value, inliningTarget__5, constrSet_3, INLINED_INTERSECT);
                            }
                        }
                    }
                }
                // Nothing active matched these arguments; compiled code is dropped before the node
                // state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the cases in the same order as execute, from most to least specific, and
             * records the first match. Example: a keys view with a set sets bit 0b1, and a later
             * keys view with a list adds 0b100, giving 0b101.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView arg0Value_ = (PDictView.PDictKeysView) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = this;
                        // The bit is stored before the call, so a nested or later call on this
                        // node takes the fast path.
                        state_0 = state_0 | 0b1 /* add-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageIntersect) */;
                        state_0_ = state_0;
                        return doKeysView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_INTERSECT);
                    }
                    Node inliningTarget__1 = null;
                    if (arg1Value instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView arg1Value_1 = (PDictView.PDictKeysView) arg1Value;
                        inliningTarget__1 = this;
                        state_0 = state_0 | 0b10 /* add-active doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageIntersect) */;
                        state_0_ = state_0;
                        return doKeysView(frameValue, arg0Value_, arg1Value_1, inliningTarget__1, INLINED_INTERSECT);
                    }
                    Node inliningTarget__2 = null;
                    inliningTarget__2 = this;
                    // constrSet is a single cache shared by the keys-view fallback and all three
                    // items-view cases, so it is created at most once per node.
                    SetNodes.ConstructSetNode constrSet__shared = this.constrSet;
                    SetNodes.ConstructSetNode constrSet_;
                    if (constrSet__shared != null) {
                        constrSet_ = constrSet__shared;
                    } else {
                        // insert adopts the new node as a child of this one. A null result is
                        // refused because null is what marks the shared cache as not yet created.
                        constrSet_ = insert(SetNodes.ConstructSetNode.create());
                        if (constrSet_ == null) {
                            throw new IllegalStateException("Specialization 'doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageIntersect)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The fence makes the new child's own writes visible before other threads can
                    // see the reference to it; without it, a thread on the fast path could read a
                    // node that is only half set up.
                    if (this.constrSet == null) {
                        VarHandle.storeStoreFence();
                        this.constrSet = constrSet_;
                    }
                    state_0 = state_0 | 0b100 /* add-active doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageIntersect) */;
                    state_0_ = state_0;
                    return doKeysView(frameValue, arg0Value_, arg1Value, inliningTarget__2, constrSet_, INLINED_INTERSECT);
                }
                if (arg0Value instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView arg0Value_1 = (PDictView.PDictItemsView) arg0Value;
                    Node inliningTarget__3 = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__3 = this;
                        // The cached constrSet is reused when an earlier case already created it;
                        // only the first case to run creates it.
                        SetNodes.ConstructSetNode constrSet_1_ = this.constrSet;
                        if (constrSet_1_ == null) {
                            constrSet_1_ = insert(SetNodes.ConstructSetNode.create());
                            if (constrSet_1_ == null) {
                                throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageIntersect, ConstructSetNode)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // The same publication order as for the keys-view fallback: fence
                            // first, then the field store.
                            VarHandle.storeStoreFence();
                            this.constrSet = constrSet_1_;
                        }
                        state_0 = state_0 | 0b1000 /* add-active doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageIntersect, ConstructSetNode) */;
                        state_0_ = state_0;
                        return doItemsView(frameValue, arg0Value_1, arg1Value_, inliningTarget__3, INLINED_INTERSECT, constrSet_1_);
                    }
                    Node inliningTarget__4 = null;
                    if (arg1Value instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView arg1Value_1 = (PDictView.PDictItemsView) arg1Value;
                        inliningTarget__4 = this;
                        SetNodes.ConstructSetNode constrSet_2_ = this.constrSet;
                        if (constrSet_2_ == null) {
                            constrSet_2_ = insert(SetNodes.ConstructSetNode.create());
                            if (constrSet_2_ == null) {
                                throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageIntersect, ConstructSetNode)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.constrSet = constrSet_2_;
                        }
                        state_0 = state_0 | 0b10000 /* add-active doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageIntersect, ConstructSetNode) */;
                        state_0_ = state_0;
                        return doItemsView(frameValue, arg0Value_1, arg1Value_1, inliningTarget__4, INLINED_INTERSECT, constrSet_2_);
                    }
                    Node inliningTarget__5 = null;
                    inliningTarget__5 = this;
                    SetNodes.ConstructSetNode constrSet_3_ = this.constrSet;
                    if (constrSet_3_ == null) {
                        constrSet_3_ = insert(SetNodes.ConstructSetNode.create());
                        if (constrSet_3_ == null) {
                            throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageIntersect)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.constrSet = constrSet_3_;
                    }
                    state_0 = state_0 | 0b100000 /* add-active doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageIntersect) */;
                    state_0_ = state_0;
                    return doItemsView(frameValue, arg0Value_1, arg1Value, inliningTarget__5, constrSet_3_, INLINED_INTERSECT);
                }
                // The left operand is neither a keys view nor an items view. No bits are set, so
                // the node state is left unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // Only the low six bits are counted; the higher bits belong to the inlined
                // intersect node and must not change the cost.
                int state_0 = state_0_;
                if ((state_0 & 0b111111) == 0 /* no specialization active */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    // Example: state bits 0b001001 (keys view with a set, items view with a set)
                    // count 2, so the node is reported as polymorphic.
                    counter += Integer.bitCount((state_0 & 0b111111));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }
}
