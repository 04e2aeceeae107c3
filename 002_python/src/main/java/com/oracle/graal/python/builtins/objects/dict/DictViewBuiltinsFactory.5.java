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

    @GeneratedBy(DictViewBuiltins.SubNode.class)
    static final class SubNodeFactory implements NodeFactory<DictViewBuiltins.SubNode> {

        private static final DictViewBuiltinsFactory.SubNodeFactory SUB_NODE_FACTORY_INSTANCE = new DictViewBuiltinsFactory.SubNodeFactory();

        private SubNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.SubNode> getNodeClass() {
            return DictViewBuiltins.SubNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node takes two operands, matching the two Object arguments of execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.SubNode createNode(Object... arguments) {
            // This factory only supports a no-argument create. Any arguments lead to an
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DictViewBuiltins.SubNode> getInstance() {
            return SUB_NODE_FACTORY_INSTANCE;
        }

        /**
         * create never returns null, which is what lets callers cache the result as a shared
         * child.
         */
        @NeverDefault
        public static DictViewBuiltins.SubNode create() {
            return new DictViewBuiltinsFactory.SubNodeFactory.SubNodeGen();
        }

        @GeneratedBy(DictViewBuiltins.SubNode.class)
        static final class SubNodeGen extends DictViewBuiltins.SubNode {

            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");

            /**
             * The inlined diff node keeps its state in this node's fields: bits 0 to 27 of
             * state_1_, all 32 bits of state_2_, and the diff_field* fields listed here. Those
             * fields must not be used for anything else, and the field list must keep this order
             * and these types to match what the inline call expects.
             */
            private static final HashingStorageNodes.HashingStorageDiff INLINED_DIFF = HashingStorageNodesFactory.HashingStorageDiffNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageDiff.class, DictViewBuiltinsFactory.SubNodeFactory.SubNodeGen.STATE_1_UPDATER.subUpdater(0, 28), DictViewBuiltinsFactory.SubNodeFactory.SubNodeGen.STATE_2_UPDATER.subUpdater(0, 32), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field2_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "diff_field3_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field4_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field5_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field6_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field7_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field8_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field9_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field10_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field11_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field12_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field15_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field17_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field18_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field20_", Node.class)));

            @CompilerDirectives.CompilationFinal
            private int state_0_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_2_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field2_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private long diff_field3_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field4_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field5_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field6_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field7_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field8_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field9_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field10_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field11_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int diff_field12_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field13_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field14_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field15_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field16_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field17_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field18_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field19_;

            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field20_;

            @Node.Child
            private SetNodes.ConstructSetNode constrSet;

            private SubNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object widthObj, Object otherObj) {
                // state_0_ holds one bit per active specialization. 0b1 is keys/set, 0b10 is
                // keys/keys and 0b100 is keys/any. 0b1000 is items/set, 0b10000 is items/items and
                // 0b100000 is items/any. Bits are only ever added, so a node that has seen more
                // than one operand shape tries several cases in turn.
                int state = state_0_;
                if (state != 0) {
                    // The mask 0b111 covers all three keys-view cases, so a left operand of
                    // another type skips the whole group with one test.
                    if ((state & 0b111) != 0 && widthObj instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView leftKeys = (PDictView.PDictKeysView) widthObj;
                        // The set case is tried before the generic keys/any case, so a PBaseSet
                        // operand keeps the direct path even after the generic case has also
                        // become active.
                        if ((state & 0b1) != 0 /* is-active SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, PBaseSet, Node, HashingStorageDiff) */ && otherObj instanceof PBaseSet) {
                            PBaseSet rightSet = (PBaseSet) otherObj;
                            return doKeysView(frameValue, leftKeys, rightSet, this, INLINED_DIFF);
                        }
                        if ((state & 0b10) != 0 /* is-active SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, PDictView.PDictKeysView, Node, HashingStorageDiff) */ && otherObj instanceof PDictView.PDictKeysView) {
                            PDictView.PDictKeysView rightKeys = (PDictView.PDictKeysView) otherObj;
                            return doKeysView(frameValue, leftKeys, rightKeys, this, INLINED_DIFF);
                        }
                        if ((state & 0b100) != 0 /* is-active SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, Object, Node, ConstructSetNode, HashingStorageDiff) */) {
                            {
                                SetNodes.ConstructSetNode constructSetNode__ = this.constrSet;
                                // The state bit can be set while constrSet still reads null on
                                // this thread. Falling through to respecialization here avoids
                                // passing a null constructor node.
                                if (constructSetNode__ != null) {
                                    return doKeysView(frameValue, leftKeys, otherObj, this, constructSetNode__, INLINED_DIFF);
                                }
                            }
                        }
                    }
                    // The mask 0b111000 covers the three items-view cases, matching bits 0b1000 to
                    // 0b100000 set in executeAndSpecialize.
                    if ((state & 0b111000) != 0 && widthObj instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView leftItems = (PDictView.PDictItemsView) widthObj;
                        if ((state & 0b1000) != 0 /* is-active SubNode.doItemsView(VirtualFrame, PDictView.PDictItemsView, PBaseSet, Node, ConstructSetNode, HashingStorageDiff) */ && otherObj instanceof PBaseSet) {
                            PBaseSet rightSet = (PBaseSet) otherObj;
                            {
                                SetNodes.ConstructSetNode constructSetNode_ = this.constrSet;
                                if (constructSetNode_ != null) {
                                    return doItemsView(frameValue, leftItems, rightSet, this, constructSetNode_, INLINED_DIFF);
                                }
                            }
                        }
                        if ((state & 0b10000) != 0 /* is-active SubNode.doNotIterable(VirtualFrame, PDictView.PDictItemsView, PDictView.PDictItemsView, Node, ConstructSetNode, HashingStorageDiff) */ && otherObj instanceof PDictView.PDictItemsView) {
                            PDictView.PDictItemsView rightItems = (PDictView.PDictItemsView) otherObj;
                            {
                                SetNodes.ConstructSetNode constructSetNode1 = this.constrSet;
                                if (constructSetNode1 != null) {
                                    return doNotIterable(frameValue, leftItems, rightItems, this, constructSetNode1, INLINED_DIFF);
                                }
                            }
                        }
                        if ((state & 0b100000) != 0 /* is-active SubNode.doItemsView(VirtualFrame, PDictView.PDictItemsView, Object, Node, ConstructSetNode, HashingStorageDiff) */) {
                            {
                                SetNodes.ConstructSetNode constructSetNode1_ = this.constrSet;
                                if (constructSetNode1_ != null) {
                                    return doItemsView(frameValue, leftItems, otherObj, this, constructSetNode1_, INLINED_DIFF);
                                }
                            }
                        }
                    }
                }
                // Respecialization writes compilation-final fields, so compiled code that assumed
                // the old state must be dropped before continuing in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, widthObj, otherObj);
            }

            /**
             * Picks the first case that matches the operand types, records its bit and runs it.
             * The checks follow the same order as execute, so a value that caused a bit to be set
             * is accepted by that same case on the fast path.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, Object widthObj, Object otherObj) {
                int state = state_0_;
                if (widthObj instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView leftKeys = (PDictView.PDictKeysView) widthObj;
                    Node fallback_0_ = null;
                    if (otherObj instanceof PBaseSet) {
                        PBaseSet rightSet = (PBaseSet) otherObj;
                        // The inlined diff node reads its state through this node's fields, so the
                        // node passed as its context has to be this one and no other.
                        fallback_0_ = this;
                        state |= 0b1 /* add SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, PBaseSet, Node, HashingStorageDiff) */;
                        // The state is stored before the case runs, so even if the operation
                        // throws, the next call takes the fast path.
                        state_0_ = state;
                        return doKeysView(frameValue, leftKeys, rightSet, fallback_0_, INLINED_DIFF);
                    }
                    Node fallback_1_ = null;
                    if (otherObj instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView rightKeys = (PDictView.PDictKeysView) otherObj;
                        fallback_1_ = this;
                        state |= 0b10 /* add SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, PDictView.PDictKeysView, Node, HashingStorageDiff) */;
                        state_0_ = state;
                        return doKeysView(frameValue, leftKeys, rightKeys, fallback_1_, INLINED_DIFF);
                    }
                    Node fallback_2_ = null;
                    fallback_2_ = this;
                    // the set constructor node is shared between specializations
                    SetNodes.ConstructSetNode constructSetNode = this.constrSet;
                    if (constructSetNode == null) {
                        constructSetNode = this.insert(SetNodes.ConstructSetNode.create());
                        // A null result cannot be cached because null in constrSet means the cache
                        // is not initialized yet. Caching it would make every later call come back
                        // here.
                        if (constructSetNode == null) {
                            throw new IllegalStateException("Specialization 'doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageDiff)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The field is re-read because another case may have filled it in the
                    // meantime. An existing instance is kept, so all cases share one adopted
                    // child.
                    if (this.constrSet == null) {
                        // The fence makes the constructor node's fields visible to other threads
                        // before they can read the new reference from constrSet.
                        VarHandle.storeStoreFence();
                        this.constrSet = constructSetNode;
                    }
                    state |= 0b100 /* add SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, Object, Node, ConstructSetNode, HashingStorageDiff) */;
                    state_0_ = state;
                    return doKeysView(frameValue, leftKeys, otherObj, fallback_2_, constructSetNode, INLINED_DIFF);
                } else if (widthObj instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView leftItems = (PDictView.PDictItemsView) widthObj;
                    Node fallback_3_ = null;
                    if (otherObj instanceof PBaseSet) {
                        PBaseSet rightSet = (PBaseSet) otherObj;
                        fallback_3_ = this;
                        // This uses the same constrSet cache as the keys-view case, so whichever
                        // case runs first creates the node and every later case reuses it.
                        SetNodes.ConstructSetNode constructSetNode = this.constrSet;
                        if (constructSetNode == null) {
                            constructSetNode = this.insert(SetNodes.ConstructSetNode.create());
                            if (constructSetNode == null) {
                                throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, ConstructSetNode, HashingStorageDiff)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.constrSet == null) {
                            VarHandle.storeStoreFence();
                            this.constrSet = constructSetNode;
                        }
                        state |= 0b1000 /* add SubNode.doItemsView(VirtualFrame, PDictView.PDictItemsView, PBaseSet, Node, ConstructSetNode, HashingStorageDiff) */;
                        state_0_ = state;
                        return doItemsView(frameValue, leftItems, rightSet, fallback_3_, constructSetNode, INLINED_DIFF);
                    }
                    Node fallback_4_ = null;
                    if (otherObj instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView rightItems = (PDictView.PDictItemsView) otherObj;
                        fallback_4_ = this;
                        SetNodes.ConstructSetNode constructSetNode1 = this.constrSet;
                        if (constructSetNode1 == null) {
                            constructSetNode1 = this.insert(SetNodes.ConstructSetNode.create());
                            if (constructSetNode1 == null) {
                                throw new IllegalStateException("Specialization 'doNotIterable(VirtualFrame, PDictItemsView, PDictItemsView, Node, ConstructSetNode, HashingStorageDiff)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.constrSet == null) {
                            VarHandle.storeStoreFence();
                            this.constrSet = constructSetNode1;
                        }
                        state |= 0b10000 /* add SubNode.doNotIterable(VirtualFrame, PDictView.PDictItemsView, PDictView.PDictItemsView, Node, ConstructSetNode, HashingStorageDiff) */;
                        state_0_ = state;
                        return doNotIterable(frameValue, leftItems, rightItems, fallback_4_, constructSetNode1, INLINED_DIFF);
                    }
                    Node fallback_5_ = null;
                    fallback_5_ = this;
                    SetNodes.ConstructSetNode constructSetNode2 = this.constrSet;
                    if (constructSetNode2 == null) {
                        constructSetNode2 = this.insert(SetNodes.ConstructSetNode.create());
                        if (constructSetNode2 == null) {
                            throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageDiff)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.constrSet == null) {
                        VarHandle.storeStoreFence();
                        this.constrSet = constructSetNode2;
                    }
                    state |= 0b100000 /* add SubNode.doItemsView(VirtualFrame, PDictView.PDictItemsView, Object, Node, ConstructSetNode, HashingStorageDiff) */;
                    state_0_ = state;
                    return doItemsView(frameValue, leftItems, otherObj, fallback_5_, constructSetNode2, INLINED_DIFF);
                }
                // Only keys views and items views are handled as the left operand. Any other left
                // type, including null, ends here, whatever the right operand is.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, widthObj, otherObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    {
                        int count = 0;
                        // For example, state 0b101 has two bits set, so the node reports
                        // POLYMORPHIC. Exactly one bit gives MONOMORPHIC.
                        count += Integer.bitCount(state);
                        if (count == 1) {
                            return NodeCost.MONOMORPHIC;
                        }
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }
}
