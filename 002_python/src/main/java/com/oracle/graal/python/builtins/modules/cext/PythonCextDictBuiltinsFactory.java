/*
 * Builds the specializing nodes behind the C-API dictionary functions. Each nested class extends a
 * node from PythonCextDictBuiltins, is obtained through its static create() and routes execute()
 * to that node's own methods. execute() reads an int bitmask of activated paths and takes the
 * first path whose type checks and cached children match. Otherwise it leaves compiled code and
 * calls executeAndSpecialize(), which builds the needed children, publishes them, sets the bit and
 * runs the call once. A PDict first argument gets the dictionary path and other input goes to
 * fallback, except in PyDict_GetItem, which can throw. Inlined helpers keep their state in spare
 * bits of an owner's state int, reached through StateField and ReferenceField handles.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltins.PromoteBorrowedValue;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodes.SetItemNode;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodesFactory.SetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageCopy;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItemWithHash;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetIterator;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorKey;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorKeyHash;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorNext;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorValue;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageLen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageSetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageSetItemWithHash;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageCopyNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemWithHashNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorKeyHashNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorValueNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageLenNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageSetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageSetItemWithHashNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemNode;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltins;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.dict.DictNodes;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.lib.PyDictSetDefault;
import com.oracle.graal.python.lib.PyDictSetDefaultNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodes.ConstructListNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.LoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds only nested node classes and has no fields or instances of its own. Every node is reached
 * through a nested class's static create(), which returns a fresh node with all state bits clear,
 * so specialization is tracked per node instance, never shared between call sites.
 */
@GeneratedBy(PythonCextDictBuiltins.class)
public final class PythonCextDictBuiltinsFactory {

    /**
     * Node with one fixed path: execute() takes no arguments and delegates to the inherited run().
     * There is nothing to specialize, so unlike every other class here it has no state field, no
     * cached children and no executeAndSpecialize().
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_New.class)
    static final class PyDict_NewNodeGen extends PythonCextDictBuiltins.PyDict_New {

        private PyDict_NewNodeGen() {
        }

        @Override
        public Object execute() {
            return run();
        }

        @Override
        public NodeCost getCost() {
            // MONOMORPHIC from construction onward, because the only path is already the final one
            // and no call can change it.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_New create() {
            return new PyDict_NewNodeGen();
        }

    }

    /**
     * Node with two paths. A PDict paired with a boxed Long goes to run(PDict, long, ...) together
     * with inlined length, iterator, next, key, value, key-hash and set-item helpers plus two
     * promotion nodes. Any other pair, including a PDict with an Integer, goes to run(Object,
     * Object). Bit 0 of state_0_ marks the first path and bit 1 the second, and the higher bits
     * and state_1_ belong to the helpers.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyTruffleDict_Next.class)
    static final class PyTruffleDict_NextNodeGen extends PythonCextDictBuiltins.PyTruffleDict_Next {

        /**
         * Handle onto state_0_, shared by the two path bits (0 and 1) and by the inlined helpers.
         * Each helper gets a disjoint range through subUpdater(offset, width), so overlapping
         * ranges would let one helper's state corrupt another's.
         */
        private static final StateField STATE_0_PyTruffleDict_Next_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * A second state int is needed because the ranges carved from state_0_ already run up to
         * bit 30 (the key-hash helper takes 27..30). That leaves no room for the six bits of the
         * set-item helper, which therefore takes bits 0..5 of state_1_.
         */
        private static final StateField STATE_1_PyTruffleDict_Next_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Each branch profile costs one bit: this one uses bit 2 and the next uses bit 3. Bits 0
         * and 1 are kept for the path flags, which is why execute() masks the state with 0b11
         * before deciding anything.
         */
        private static final InlinedBranchProfile INLINED_RUN_NEEDS_REWRITE_PROFILE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_PyTruffleDict_Next_UPDATER.subUpdater(2, 1)));
        private static final InlinedBranchProfile INLINED_RUN_ECONOMIC_MAP_PROFILE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_PyTruffleDict_Next_UPDATER.subUpdater(3, 1)));
        /**
         * The length helper takes bits 4..7 plus the child slot run_lenNode__field1_. The ranges
         * that follow are laid end to end: iterator 8..11, next 12..18, key 19..22, value 23..26,
         * key hash 27..30. Widening any range means moving every later offset.
         */
        private static final HashingStorageLen INLINED_RUN_LEN_NODE_ = HashingStorageLenNodeGen.inline(InlineTarget.create(HashingStorageLen.class, STATE_0_PyTruffleDict_Next_UPDATER.subUpdater(4, 4), ReferenceField.create(MethodHandles.lookup(), "run_lenNode__field1_", Node.class)));
        private static final HashingStorageGetIterator INLINED_RUN_GET_ITERATOR_ = HashingStorageGetIteratorNodeGen.inline(InlineTarget.create(HashingStorageGetIterator.class, STATE_0_PyTruffleDict_Next_UPDATER.subUpdater(8, 4), ReferenceField.create(MethodHandles.lookup(), "run_getIterator__field1_", Node.class)));
        private static final HashingStorageIteratorNext INLINED_RUN_IT_NEXT_ = HashingStorageIteratorNextNodeGen.inline(InlineTarget.create(HashingStorageIteratorNext.class, STATE_0_PyTruffleDict_Next_UPDATER.subUpdater(12, 7)));
        private static final HashingStorageIteratorKey INLINED_RUN_IT_KEY_ = HashingStorageIteratorKeyNodeGen.inline(InlineTarget.create(HashingStorageIteratorKey.class, STATE_0_PyTruffleDict_Next_UPDATER.subUpdater(19, 4)));
        private static final HashingStorageIteratorValue INLINED_RUN_IT_VALUE_ = HashingStorageIteratorValueNodeGen.inline(InlineTarget.create(HashingStorageIteratorValue.class, STATE_0_PyTruffleDict_Next_UPDATER.subUpdater(23, 4)));
        private static final HashingStorageIteratorKeyHash INLINED_RUN_IT_KEY_HASH_ = HashingStorageIteratorKeyHashNodeGen.inline(InlineTarget.create(HashingStorageIteratorKeyHash.class, STATE_0_PyTruffleDict_Next_UPDATER.subUpdater(27, 4), ReferenceField.create(MethodHandles.lookup(), "run_itKeyHash__field1_", Node.class)));
        /**
         * The set-item helper gets six bits of state_1_ plus five child slots. They are passed in
         * order as run_setItem__field1_ to field5_, and that order has to match what the helper
         * expects for each slot.
         */
        private static final HashingStorageSetItem INLINED_RUN_SET_ITEM_ = HashingStorageSetItemNodeGen.inline(InlineTarget.create(HashingStorageSetItem.class, STATE_1_PyTruffleDict_Next_UPDATER.subUpdater(0, 6), ReferenceField.create(MethodHandles.lookup(), "run_setItem__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "run_setItem__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "run_setItem__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "run_setItem__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "run_setItem__field5_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;

        @Child @UnsafeAccessedField private Node run_lenNode__field1_;
        @Child @UnsafeAccessedField private Node run_getIterator__field1_;
        @Child @UnsafeAccessedField private Node run_itKeyHash__field1_;
        /**
         * Promotion nodes for the key and the value, both created in executeAndSpecialize().
         * execute() null-checks each one before taking the PDict path, so a call that sees bit 0
         * set before the second node is visible goes back through specialization instead of
         * failing.
         */
        @Child private PromoteBorrowedValue run_promoteKeyNode_;
        @Child private PromoteBorrowedValue run_promoteValueNode_;
        @Child @UnsafeAccessedField private Node run_setItem__field1_;
        @Child @UnsafeAccessedField private Node run_setItem__field2_;
        @Child @UnsafeAccessedField private Node run_setItem__field3_;
        @Child @UnsafeAccessedField private Node run_setItem__field4_;
        @Child @UnsafeAccessedField private Node run_setItem__field5_;

        private PyTruffleDict_NextNodeGen() {
        }

        /**
         * Stops run(Object, Object) from taking a PDict with a Long while the PDict path is still
         * inactive. The guard returns false only in that case, which sends the call to
         * executeAndSpecialize() so that bit 0 gets set. With bit 0 already set, execute() has
         * already returned through the PDict path for such pairs before this guard is consulted.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict && arg1Value instanceof Long) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            // One local snapshot of the state, so every check in this call sees the same bits even
            // if another thread specializes meanwhile.
            int state_0 = state_0_;
            // Masked with 0b11 because only bits 0 and 1 describe paths. Helper bits from 2 upward
            // say nothing about which path is active and must not make an unspecialized node look
            // active.
            if ((state_0 & 0b11) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict && arg1Value instanceof Long) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    // The instanceof Long check above makes this unboxing safe, and the primitive
                    // long is what the PDict overload of run takes.
                    long arg1Value_ = (long) arg1Value;
                    PromoteBorrowedValue promoteKeyNode__ = this.run_promoteKeyNode_;
                    if (promoteKeyNode__ != null) {
                        PromoteBorrowedValue promoteValueNode__ = this.run_promoteValueNode_;
                        if (promoteValueNode__ != null) {
                            // This node itself is the inlining target, because the helpers' state
                            // bits and child slots are fields of this class rather than of a
                            // separate data node.
                            Node inliningTarget__ = this;
                            return run(arg0Value_, arg1Value_, inliningTarget__, INLINED_RUN_NEEDS_REWRITE_PROFILE_, INLINED_RUN_ECONOMIC_MAP_PROFILE_, INLINED_RUN_LEN_NODE_, INLINED_RUN_GET_ITERATOR_, INLINED_RUN_IT_NEXT_, INLINED_RUN_IT_KEY_, INLINED_RUN_IT_VALUE_, INLINED_RUN_IT_KEY_HASH_, promoteKeyNode__, promoteValueNode__, INLINED_RUN_SET_ITEM_);
                        }
                    }
                }
                // Example: with state 0b10 (only the generic path active), a PDict and a Long skip
                // the first block because bit 0 is clear. fallbackGuard_ then returns false, so
                // control reaches executeAndSpecialize(), which sets bit 0 and leaves the state at
                // 0b11.
                if ((state_0 & 0b10) != 0 /* is-state_0 run(Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return run(arg0Value, arg1Value);
                }
            }
            // The state is about to change, so compiled code that assumed the current bits is
            // invalidated and execution continues in the interpreter, where @CompilationFinal
            // fields may be rewritten.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Repeats the type checks of execute(), then activates and runs the first path that fits.
         * Everything that fails the PDict-and-Long check, such as a PDict with an Integer position
         * or a non-dict first argument, falls through to the generic path.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict && arg1Value instanceof Long) {
                PDict arg0Value_ = (PDict) arg0Value;
                long arg1Value_ = (long) arg1Value;
                inliningTarget__ = this;
                // insert() adopts the new node as a child of this node before it is stored. The
                // node then has this node as its parent, which the node tree requires for children
                // held in @Child fields.
                PromoteBorrowedValue promoteKeyNode__ = (PromoteBorrowedValue) super.insert((PythonCextBuiltinsFactory.PromoteBorrowedValueNodeGen.create()));
                // A null cache would leave the PDict path permanently unusable, because execute()
                // would see null and respecialize on every call. It is therefore turned into an
                // immediate error that names the cache.
                Objects.requireNonNull(promoteKeyNode__, "Specialization 'run(PDict, long, Node, InlinedBranchProfile, InlinedBranchProfile, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, HashingStorageIteratorKeyHash, PromoteBorrowedValue, PromoteBorrowedValue, HashingStorageSetItem)' cache 'promoteKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before the write that publishes it, so
                // a thread that reads the field also sees a fully built node.
                VarHandle.storeStoreFence();
                this.run_promoteKeyNode_ = promoteKeyNode__;
                PromoteBorrowedValue promoteValueNode__ = (PromoteBorrowedValue) super.insert((PythonCextBuiltinsFactory.PromoteBorrowedValueNodeGen.create()));
                Objects.requireNonNull(promoteValueNode__, "Specialization 'run(PDict, long, Node, InlinedBranchProfile, InlinedBranchProfile, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, HashingStorageIteratorKeyHash, PromoteBorrowedValue, PromoteBorrowedValue, HashingStorageSetItem)' cache 'promoteValueNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.run_promoteValueNode_ = promoteValueNode__;
                // Bit 0 is ORed into the existing value, so bit 1 survives if the generic path was
                // already active. The write comes after both promotion nodes are stored.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return run(arg0Value_, arg1Value_, inliningTarget__, INLINED_RUN_NEEDS_REWRITE_PROFILE_, INLINED_RUN_ECONOMIC_MAP_PROFILE_, INLINED_RUN_LEN_NODE_, INLINED_RUN_GET_ITERATOR_, INLINED_RUN_IT_NEXT_, INLINED_RUN_IT_KEY_, INLINED_RUN_IT_VALUE_, INLINED_RUN_IT_KEY_HASH_, promoteKeyNode__, promoteValueNode__, INLINED_RUN_SET_ITEM_);
            }
            {
                // No earlier check matched, so the generic path is added. Once set, bit 1 stays
                // set, and a later PDict with a Long still reaches the PDict path first because
                // execute() tests bit 0 before bit 1.
                state_0 = state_0 | 0b10 /* add-state_0 run(Object, Object)*/;
                state_0_ = state_0;
                return run(arg0Value, arg1Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                // bitCount on the two path bits gives 0, 1 or 2. Example: state 0b11 plus any
                // helper bits masks to 0b11, counts 2 and is reported POLYMORPHIC, while 0b01
                // counts 1 and is MONOMORPHIC.
                counter += Integer.bitCount((state_0 & 0b11));
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Returns a new node whose state ints are zero, so its first execute() always goes through
         * executeAndSpecialize().
         */
        @NeverDefault
        public static PythonCextDictBuiltins.PyTruffleDict_Next create() {
            return new PyTruffleDict_NextNodeGen();
        }

    }

    /**
     * Node for popping from a dict. With a PDict first argument the static pop() is called with
     * the key, the default and a cached DictBuiltins.PopNode, and anything else goes to
     * fallback(). There are no inlined helpers, so state_0_ holds only the two path bits and can
     * be compared with zero directly.
     */
    @GeneratedBy(PythonCextDictBuiltins._PyDict_Pop.class)
    static final class _PyDict_PopNodeGen extends PythonCextDictBuiltins._PyDict_Pop {

        @CompilationFinal private int state_0_;

        /**
         * Created once, on the first PDict call. It is published with its own write, separate from
         * the state bit, which is why execute() null-checks it before use.
         */
        @Child private DictBuiltins.PopNode pop_popNode_;

        private _PyDict_PopNodeGen() {
        }

        /**
         * Returns false only for a PDict first argument while the pop path is inactive, which
         * forces specialization instead of sending a dict to the fallback. The key and the default
         * are never inspected, since the pop path accepts any values there.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // Only bits 0 and 1 exist in this state int, so any nonzero value means at least one
            // path is active.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    DictBuiltins.PopNode popNode__ = this.pop_popNode_;
                    if (popNode__ != null) {
                        return PythonCextDictBuiltins._PyDict_Pop.pop(arg0Value_, arg1Value, arg2Value, popNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object, Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                    return fallback(arg0Value, arg1Value, arg2Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // Each node gets its own PopNode instance, adopted through insert() so it is part
                // of this node's subtree.
                DictBuiltins.PopNode popNode__ = (DictBuiltins.PopNode) super.insert((DictBuiltinsFactory.PopNodeFactory.create()));
                Objects.requireNonNull(popNode__, "Specialization 'pop(PDict, Object, Object, PopNode)' cache 'popNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pop_popNode_ = popNode__;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextDictBuiltins._PyDict_Pop.pop(arg0Value_, arg1Value, arg2Value, popNode__);
            }
            {
                // Reached for any first argument that is not a PDict. The bit stays set for the
                // life of the node, so later non-dict calls run the fallback without
                // respecializing.
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object, Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value, arg2Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so it is zero exactly when one bit is
                // set. 0b01 and 0b10 give zero and MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives
                // POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins._PyDict_Pop create() {
            return new _PyDict_PopNodeGen();
        }

    }

    /**
     * Node for dictionary lookup with two paths and no fallback. A PDict first argument uses a
     * storage get-item helper, a promotion node, a set-item helper and a no-result profile. A
     * first argument for which isDict() is false goes to another getItem overload that holds a
     * StrNode. An object that is not a PDict but passes isDict() fits neither path and ends in
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_GetItem.class)
    public static final class PyDict_GetItemNodeGen extends PythonCextDictBuiltins.PyDict_GetItem {

        /**
         * Handle onto the state int of GetItem0Data, not of this node. The PDict path's helpers
         * keep their bits in that data node, so their storage exists only once the path has been
         * used. lookup_() grants access to that class's private fields.
         */
        private static final StateField GET_ITEM0__PY_DICT__GET_ITEM_GET_ITEM0_STATE_0_UPDATER = StateField.create(GetItem0Data.lookup_(), "getItem0_state_0_");
        /**
         * The get-item helper takes bits 0..7 of getItem0_state_0_ and five slots. The set-item
         * helper follows at bits 8..13 with five more slots, and the two ranges must stay
         * disjoint.
         */
        private static final HashingStorageGetItem INLINED_GET_ITEM0_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageGetItem.class, GET_ITEM0__PY_DICT__GET_ITEM_GET_ITEM0_STATE_0_UPDATER.subUpdater(0, 8), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_getItem__field1_", Node.class), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_getItem__field2_", Node.class), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_getItem__field3_", Node.class), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_getItem__field4_", Node.class), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_getItem__field5_", Node.class)));
        private static final SetItemNode INLINED_GET_ITEM0_SET_ITEM_NODE_ = SetItemNodeGen.inline(InlineTarget.create(SetItemNode.class, GET_ITEM0__PY_DICT__GET_ITEM_GET_ITEM0_STATE_0_UPDATER.subUpdater(8, 6), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_setItemNode__field1_", Node.class), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_setItemNode__field2_", Node.class), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_setItemNode__field3_", Node.class), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_setItemNode__field4_", Node.class), ReferenceField.create(GetItem0Data.lookup_(), "getItem0_setItemNode__field5_", Node.class)));

        @CompilationFinal private int state_0_;

        /**
         * One data node per path, each published once. A null field means that path has never been
         * activated on this node.
         */
        @Child private GetItem0Data getItem0_cache;
        @Child private GetItem1Data getItem1_cache;

        private PyDict_GetItemNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // Bit 0 alone is not trusted: the data node is also loaded and null-checked,
                // because it is published by a write separate from the state update.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    GetItem0Data s0_ = this.getItem0_cache;
                    if (s0_ != null) {
                        {
                            // The data node serves as the inlining target, since the helpers'
                            // state int and child slots are its fields.
                            Node inliningTarget__ = s0_;
                            return getItem(arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM0_GET_ITEM_, s0_.promoteNode_, INLINED_GET_ITEM0_SET_ITEM_NODE_, s0_.noResultProfile_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0) {
                    GetItem1Data s1_ = this.getItem1_cache;
                    // isDict() is evaluated on every call rather than remembered, so a later
                    // argument for which it returns true skips this path and drops into
                    // executeAndSpecialize().
                    if (s1_ != null && !isDict(arg0Value)) {
                        return getItem(arg0Value, arg1Value, s1_.strNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // The data node is adopted under this node first. Its own children are then
                // inserted under the data node, so the tree nests as this node, then the data
                // node, then the cached children.
                GetItem0Data s0_ = super.insert(new GetItem0Data());
                inliningTarget__ = s0_;
                PromoteBorrowedValue promoteNode__ = (PromoteBorrowedValue) s0_.insert((PythonCextBuiltinsFactory.PromoteBorrowedValueNodeGen.create()));
                Objects.requireNonNull(promoteNode__, "Specialization 'getItem(PDict, Object, Node, HashingStorageGetItem, PromoteBorrowedValue, SetItemNode, BranchProfile)' cache 'promoteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.promoteNode_ = promoteNode__;
                // The profile is stored rather than inserted because it is not a child node. It
                // sits in a @CompilationFinal field of the data node.
                BranchProfile noResultProfile__ = (BranchProfile.create());
                Objects.requireNonNull(noResultProfile__, "Specialization 'getItem(PDict, Object, Node, HashingStorageGetItem, PromoteBorrowedValue, SetItemNode, BranchProfile)' cache 'noResultProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.noResultProfile_ = noResultProfile__;
                // One fence covers both fields written into the data node before it becomes
                // reachable through getItem0_cache.
                VarHandle.storeStoreFence();
                this.getItem0_cache = s0_;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return getItem(arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM0_GET_ITEM_, promoteNode__, INLINED_GET_ITEM0_SET_ITEM_NODE_, noResultProfile__);
            }
            // Checked only after the PDict test, so this path sees non-PDict values, and only
            // those for which isDict() is false.
            if (!isDict(arg0Value)) {
                GetItem1Data s1_ = super.insert(new GetItem1Data());
                // The StrNode is adopted by the data node and assigned before the fence, so it is
                // visible to any thread that reads getItem1_cache.
                s1_.strNode_ = (BuiltinConstructors.StrNode) s1_.insert((BuiltinConstructors.StrNode.create()));
                VarHandle.storeStoreFence();
                this.getItem1_cache = s1_;
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return getItem(arg0Value, arg1Value, s1_.strNode_);
            }
            // Reached only when the first argument is not a PDict yet passes isDict(). The null
            // entries stand for the two argument positions, which have no source node, and the
            // argument values are attached to the exception.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Path bits are the whole int here because all helper state lives in GetItem0Data, so
            // no mask is needed.
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_GetItem create() {
            return new PyDict_GetItemNodeGen();
        }

        @GeneratedBy(PythonCextDictBuiltins.PyDict_GetItem.class)
        @DenyReplace
        private static final class GetItem0Data extends Node implements SpecializationDataNode {

            /**
             * Bits 0..7 belong to the get-item helper and 8..13 to the set-item helper. The field
             * is read and written only through the StateField built from lookup_().
             */
            @CompilationFinal @UnsafeAccessedField private int getItem0_state_0_;
            @Child @UnsafeAccessedField private Node getItem0_getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem0_getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem0_getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem0_getItem__field4_;
            @Child @UnsafeAccessedField private Node getItem0_getItem__field5_;
            /**
             * Package-private and written directly in executeAndSpecialize(), unlike the helper
             * slots around it, which are reached only through handles.
             */
            @Child PromoteBorrowedValue promoteNode_;
            @Child @UnsafeAccessedField private Node getItem0_setItemNode__field1_;
            @Child @UnsafeAccessedField private Node getItem0_setItemNode__field2_;
            @Child @UnsafeAccessedField private Node getItem0_setItemNode__field3_;
            @Child @UnsafeAccessedField private Node getItem0_setItemNode__field4_;
            @Child @UnsafeAccessedField private Node getItem0_setItemNode__field5_;
            @CompilationFinal BranchProfile noResultProfile_;

            GetItem0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Returns a lookup created inside this class, which the outer class needs in order to
             * build StateField and ReferenceField handles for these private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holds only the StrNode for the non-dict path. That path has no inlined helpers, so there
         * is no state int and no lookup_().
         */
        @GeneratedBy(PythonCextDictBuiltins.PyDict_GetItem.class)
        @DenyReplace
        private static final class GetItem1Data extends Node implements SpecializationDataNode {

            @Child BuiltinConstructors.StrNode strNode_;

            GetItem1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    /**
     * Same PDict path and layout as PyDict_GetItem: a get-item helper at bits 0..7 and a set-item
     * helper at bits 8..13, both in the data node. Any non-PDict first argument goes to
     * fallback(Object, Object) instead of a StrNode path, so no input reaches
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_GetItemWithError.class)
    static final class PyDict_GetItemWithErrorNodeGen extends PythonCextDictBuiltins.PyDict_GetItemWithError {

        private static final StateField GET_ITEM__PY_DICT__GET_ITEM_WITH_ERROR_GET_ITEM_STATE_0_UPDATER = StateField.create(GetItemData.lookup_(), "getItem_state_0_");
        private static final HashingStorageGetItem INLINED_GET_ITEM_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageGetItem.class, GET_ITEM__PY_DICT__GET_ITEM_WITH_ERROR_GET_ITEM_STATE_0_UPDATER.subUpdater(0, 8), ReferenceField.create(GetItemData.lookup_(), "getItem_getItem__field1_", Node.class), ReferenceField.create(GetItemData.lookup_(), "getItem_getItem__field2_", Node.class), ReferenceField.create(GetItemData.lookup_(), "getItem_getItem__field3_", Node.class), ReferenceField.create(GetItemData.lookup_(), "getItem_getItem__field4_", Node.class), ReferenceField.create(GetItemData.lookup_(), "getItem_getItem__field5_", Node.class)));
        private static final SetItemNode INLINED_GET_ITEM_SET_ITEM_NODE_ = SetItemNodeGen.inline(InlineTarget.create(SetItemNode.class, GET_ITEM__PY_DICT__GET_ITEM_WITH_ERROR_GET_ITEM_STATE_0_UPDATER.subUpdater(8, 6), ReferenceField.create(GetItemData.lookup_(), "getItem_setItemNode__field1_", Node.class), ReferenceField.create(GetItemData.lookup_(), "getItem_setItemNode__field2_", Node.class), ReferenceField.create(GetItemData.lookup_(), "getItem_setItemNode__field3_", Node.class), ReferenceField.create(GetItemData.lookup_(), "getItem_setItemNode__field4_", Node.class), ReferenceField.create(GetItemData.lookup_(), "getItem_setItemNode__field5_", Node.class)));

        @CompilationFinal private int state_0_;

        @Child private GetItemData getItem_cache;

        private PyDict_GetItemWithErrorNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            // Returns false only for a PDict while bit 0 is clear, so dictionaries always end up
            // on the get-item path and never in the fallback.
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    GetItemData s0_ = this.getItem_cache;
                    if (s0_ != null) {
                        {
                            Node inliningTarget__ = s0_;
                            return getItem(arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM_GET_ITEM_, s0_.promoteNode_, INLINED_GET_ITEM_SET_ITEM_NODE_, s0_.noResultProfile_);
                        }
                    }
                }
                // Example: a first call with a non-PDict sets the state to 0b10. A later PDict
                // call skips the first block, fails this guard because bit 0 is clear and
                // respecializes, leaving 0b11 with GetItemData published.
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return fallback(arg0Value, arg1Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // The data node is created anew for this path. Its helper state int starts at
                // zero, so the inlined helpers begin uninitialized.
                GetItemData s0_ = super.insert(new GetItemData());
                inliningTarget__ = s0_;
                PromoteBorrowedValue promoteNode__ = (PromoteBorrowedValue) s0_.insert((PythonCextBuiltinsFactory.PromoteBorrowedValueNodeGen.create()));
                Objects.requireNonNull(promoteNode__, "Specialization 'getItem(PDict, Object, Node, HashingStorageGetItem, PromoteBorrowedValue, SetItemNode, BranchProfile)' cache 'promoteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.promoteNode_ = promoteNode__;
                BranchProfile noResultProfile__ = (BranchProfile.create());
                Objects.requireNonNull(noResultProfile__, "Specialization 'getItem(PDict, Object, Node, HashingStorageGetItem, PromoteBorrowedValue, SetItemNode, BranchProfile)' cache 'noResultProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.noResultProfile_ = noResultProfile__;
                VarHandle.storeStoreFence();
                this.getItem_cache = s0_;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return getItem(arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM_GET_ITEM_, promoteNode__, INLINED_GET_ITEM_SET_ITEM_NODE_, noResultProfile__);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_GetItemWithError create() {
            return new PyDict_GetItemWithErrorNodeGen();
        }

        /**
         * Same fields and bit layout as GetItem0Data, kept as a separate class so each outer node
         * has its own handles and lookup.
         */
        @GeneratedBy(PythonCextDictBuiltins.PyDict_GetItemWithError.class)
        @DenyReplace
        private static final class GetItemData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int getItem_state_0_;
            @Child @UnsafeAccessedField private Node getItem_getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem_getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem_getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem_getItem__field4_;
            @Child @UnsafeAccessedField private Node getItem_getItem__field5_;
            @Child PromoteBorrowedValue promoteNode_;
            @Child @UnsafeAccessedField private Node getItem_setItemNode__field1_;
            @Child @UnsafeAccessedField private Node getItem_setItemNode__field2_;
            @Child @UnsafeAccessedField private Node getItem_setItemNode__field3_;
            @Child @UnsafeAccessedField private Node getItem_setItemNode__field4_;
            @Child @UnsafeAccessedField private Node getItem_setItemNode__field5_;
            @CompilationFinal BranchProfile noResultProfile_;

            GetItemData() {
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

    /**
     * Stores a key and a value into a PDict through an inlined SetItemNode. Its six state bits
     * (2..7) live in this node's state_0_ and its five slots are fields of this node, so no data
     * node is needed. The path methods return int, which execute() boxes as Object.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_SetItem.class)
    static final class PyDict_SetItemNodeGen extends PythonCextDictBuiltins.PyDict_SetItem {

        private static final StateField STATE_0_PyDict_SetItem_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The set-item helper starts at offset 2 so it does not touch the path bits 0 and 1.
         */
        private static final SetItemNode INLINED_SET_ITEM_SET_ITEM_NODE_ = SetItemNodeGen.inline(InlineTarget.create(SetItemNode.class, STATE_0_PyDict_SetItem_UPDATER.subUpdater(2, 6), ReferenceField.create(MethodHandles.lookup(), "setItem_setItemNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setItem_setItemNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setItem_setItemNode__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setItem_setItemNode__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setItem_setItemNode__field5_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        @Child @UnsafeAccessedField private Node setItem_setItemNode__field1_;
        @Child @UnsafeAccessedField private Node setItem_setItemNode__field2_;
        @Child @UnsafeAccessedField private Node setItem_setItemNode__field3_;
        @Child @UnsafeAccessedField private Node setItem_setItemNode__field4_;
        @Child @UnsafeAccessedField private Node setItem_setItemNode__field5_;

        private PyDict_SetItemNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // The 0b11 mask is needed because helper bits 2..7 share this int with the path bits.
            if ((state_0 & 0b11) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    {
                        Node inliningTarget__ = this;
                        return PythonCextDictBuiltins.PyDict_SetItem.setItem(arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_ITEM_SET_ITEM_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object, Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                    return fallback(arg0Value, arg1Value, arg2Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Returns int because the setItem path and the fallback both return int. execute() widens
         * the result to Object.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                inliningTarget__ = this;
                // No children have to be built: the helper's state and slots already exist on this
                // node, so activating the path is just setting bit 0.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextDictBuiltins.PyDict_SetItem.setItem(arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_ITEM_SET_ITEM_NODE_);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object, Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value, arg2Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // The path bits are isolated with 0b11 before the single-bit test, so helper bits
                // cannot make a one-path node look POLYMORPHIC. Example: 0b100101 masks to 0b01
                // and is MONOMORPHIC.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_SetItem create() {
            return new PyDict_SetItemNodeGen();
        }

    }

    /**
     * Four-argument set-item node. With a PDict first argument, setItem receives an inlined hash
     * node, an exact cast to long, a SetItemNode and a wrong-hash profile, and every other first
     * argument goes to fallback. All helper state lives in SetItemData, so state_0_ holds only the
     * two path bits.
     */
    @GeneratedBy(PythonCextDictBuiltins._PyDict_SetItem_KnownHash.class)
    static final class _PyDict_SetItem_KnownHashNodeGen extends PythonCextDictBuiltins._PyDict_SetItem_KnownHash {

        private static final StateField SET_ITEM___PY_DICT__SET_ITEM__KNOWN_HASH_SET_ITEM_STATE_0_UPDATER = StateField.create(SetItemData.lookup_(), "setItem_state_0_");
        /**
         * Layout inside setItem_state_0_: hash helper 0..6 with three slots, long cast 7..16 with
         * two slots, set-item helper 17..22 with five slots. That uses 23 bits of the data node's
         * int.
         */
        private static final PyObjectHashNode INLINED_SET_ITEM_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineTarget.create(PyObjectHashNode.class, SET_ITEM___PY_DICT__SET_ITEM__KNOWN_HASH_SET_ITEM_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(SetItemData.lookup_(), "setItem_hashNode__field1_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_hashNode__field2_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_hashNode__field3_", Node.class)));
        private static final CastToJavaLongExactNode INLINED_SET_ITEM_CAST_TO_LONG_ = CastToJavaLongExactNodeGen.inline(InlineTarget.create(CastToJavaLongExactNode.class, SET_ITEM___PY_DICT__SET_ITEM__KNOWN_HASH_SET_ITEM_STATE_0_UPDATER.subUpdater(7, 10), ReferenceField.create(SetItemData.lookup_(), "setItem_castToLong__field1_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_castToLong__field2_", Node.class)));
        private static final SetItemNode INLINED_SET_ITEM_SET_ITEM_NODE_ = SetItemNodeGen.inline(InlineTarget.create(SetItemNode.class, SET_ITEM___PY_DICT__SET_ITEM__KNOWN_HASH_SET_ITEM_STATE_0_UPDATER.subUpdater(17, 6), ReferenceField.create(SetItemData.lookup_(), "setItem_setItemNode__field1_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setItemNode__field2_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setItemNode__field3_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setItemNode__field4_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setItemNode__field5_", Node.class)));

        @CompilationFinal private int state_0_;

        @Child private SetItemData setItem_cache;

        private _PyDict_SetItem_KnownHashNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    SetItemData s0_ = this.setItem_cache;
                    if (s0_ != null) {
                        {
                            Node inliningTarget__ = s0_;
                            // The data node is the inlining target. The profile is read from it on
                            // every call, while the helpers come from the static fields.
                            return setItem(arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_SET_ITEM_HASH_NODE_, INLINED_SET_ITEM_CAST_TO_LONG_, INLINED_SET_ITEM_SET_ITEM_NODE_, s0_.wrongHashProfile_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object, Object, Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value, arg3Value)) {
                    return fallback(arg0Value, arg1Value, arg2Value, arg3Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                SetItemData s0_ = super.insert(new SetItemData());
                inliningTarget__ = s0_;
                // The profile is the only value created eagerly; the helper state inside the data
                // node starts at zero.
                BranchProfile wrongHashProfile__ = (BranchProfile.create());
                Objects.requireNonNull(wrongHashProfile__, "Specialization 'setItem(PDict, Object, Object, Object, Node, PyObjectHashNode, CastToJavaLongExactNode, SetItemNode, BranchProfile)' cache 'wrongHashProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.wrongHashProfile_ = wrongHashProfile__;
                VarHandle.storeStoreFence();
                this.setItem_cache = s0_;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return setItem(arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_SET_ITEM_HASH_NODE_, INLINED_SET_ITEM_CAST_TO_LONG_, INLINED_SET_ITEM_SET_ITEM_NODE_, wrongHashProfile__);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object, Object, Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value, arg2Value, arg3Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins._PyDict_SetItem_KnownHash create() {
            return new _PyDict_SetItem_KnownHashNodeGen();
        }

        @GeneratedBy(PythonCextDictBuiltins._PyDict_SetItem_KnownHash.class)
        @DenyReplace
        private static final class SetItemData extends Node implements SpecializationDataNode {

            /**
             * Holds bits 0..22 for the hash, cast and set-item helpers. It is separate from the
             * outer state_0_, which is tested against zero as a whole.
             */
            @CompilationFinal @UnsafeAccessedField private int setItem_state_0_;
            @Child @UnsafeAccessedField private Node setItem_hashNode__field1_;
            @Child @UnsafeAccessedField private Node setItem_hashNode__field2_;
            @Child @UnsafeAccessedField private Node setItem_hashNode__field3_;
            @Child @UnsafeAccessedField private Node setItem_castToLong__field1_;
            @Child @UnsafeAccessedField private Node setItem_castToLong__field2_;
            @Child @UnsafeAccessedField private Node setItem_setItemNode__field1_;
            @Child @UnsafeAccessedField private Node setItem_setItemNode__field2_;
            @Child @UnsafeAccessedField private Node setItem_setItemNode__field3_;
            @Child @UnsafeAccessedField private Node setItem_setItemNode__field4_;
            @Child @UnsafeAccessedField private Node setItem_setItemNode__field5_;
            @CompilationFinal BranchProfile wrongHashProfile_;

            SetItemData() {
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

    /**
     * Node whose PDict path passes the key and the default value to an inlined PyDictSetDefault,
     * and any other first argument goes to fallback. That helper needs 25 bits and 13 child slots,
     * all placed in SetItemData, which holds nothing else.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_SetDefault.class)
    static final class PyDict_SetDefaultNodeGen extends PythonCextDictBuiltins.PyDict_SetDefault {

        private static final StateField SET_ITEM__PY_DICT__SET_DEFAULT_SET_ITEM_STATE_0_UPDATER = StateField.create(SetItemData.lookup_(), "setItem_state_0_");
        /**
         * Bits 0..24 of setItem_state_0_ and slots field1 to field13, passed in order. The helper
         * alone fills the data node.
         */
        private static final PyDictSetDefault INLINED_SET_ITEM_SET_DEFAULT_ = PyDictSetDefaultNodeGen.inline(InlineTarget.create(PyDictSetDefault.class, SET_ITEM__PY_DICT__SET_DEFAULT_SET_ITEM_STATE_0_UPDATER.subUpdater(0, 25), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field1_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field2_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field3_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field4_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field5_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field6_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field7_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field8_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field9_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field10_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field11_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field12_", Node.class), ReferenceField.create(SetItemData.lookup_(), "setItem_setDefault__field13_", Node.class)));

        @CompilationFinal private int state_0_;

        @Child private SetItemData setItem_cache;

        private PyDict_SetDefaultNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    SetItemData s0_ = this.setItem_cache;
                    // Still null-checked even though the data node carries no separately created
                    // cache, because publication of the data node and of the state bit are two
                    // writes.
                    if (s0_ != null) {
                        {
                            Node inliningTarget__ = s0_;
                            return PythonCextDictBuiltins.PyDict_SetDefault.setItem(arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_ITEM_SET_DEFAULT_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object, Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                    return fallback(arg0Value, arg1Value, arg2Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // Nothing is inserted into the data node here. Its slots start empty and are
                // filled only through the inlined helper's handles, so publishing the node is
                // enough to activate the path.
                SetItemData s0_ = super.insert(new SetItemData());
                inliningTarget__ = s0_;
                VarHandle.storeStoreFence();
                this.setItem_cache = s0_;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextDictBuiltins.PyDict_SetDefault.setItem(arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_ITEM_SET_DEFAULT_);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object, Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value, arg2Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_SetDefault create() {
            return new PyDict_SetDefaultNodeGen();
        }

        @GeneratedBy(PythonCextDictBuiltins.PyDict_SetDefault.class)
        @DenyReplace
        private static final class SetItemData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int setItem_state_0_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field1_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field2_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field3_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field4_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field5_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field6_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field7_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field8_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field9_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field10_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field11_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field12_;
            @Child @UnsafeAccessedField private Node setItem_setDefault__field13_;

            SetItemData() {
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

    /**
     * Deletes a key from a PDict through a cached DictBuiltins.DelItemNode, and any other first
     * argument goes to fallback. Both paths return int, boxed by execute().
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_DelItem.class)
    static final class PyDict_DelItemNodeGen extends PythonCextDictBuiltins.PyDict_DelItem {

        @CompilationFinal private int state_0_;

        @Child private DictBuiltins.DelItemNode delItem_delItemNode_;

        private PyDict_DelItemNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            // false only for a PDict before bit 0 is set, so a dict is never handed to the
            // fallback once specialization has run.
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    DictBuiltins.DelItemNode delItemNode__ = this.delItem_delItemNode_;
                    if (delItemNode__ != null) {
                        return PythonCextDictBuiltins.PyDict_DelItem.delItem(arg0Value_, arg1Value, delItemNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return fallback(arg0Value, arg1Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // The DelItemNode factory builds one node per instance of this class, adopted as a
                // child before it is published.
                DictBuiltins.DelItemNode delItemNode__ = (DictBuiltins.DelItemNode) super.insert((DictBuiltinsFactory.DelItemNodeFactory.create()));
                Objects.requireNonNull(delItemNode__, "Specialization 'delItem(PDict, Object, DelItemNode)' cache 'delItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.delItem_delItemNode_ = delItemNode__;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextDictBuiltins.PyDict_DelItem.delItem(arg0Value_, arg1Value, delItemNode__);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_DelItem create() {
            return new PyDict_DelItemNodeGen();
        }

    }

    /**
     * Updates a PDict from another object through a cached DictNodes.UpdateNode, and any other
     * first argument goes to fallback. The second argument is passed on unchecked, so its type is
     * handled by the update node and not by this dispatcher.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_Update.class)
    static final class PyDict_UpdateNodeGen extends PythonCextDictBuiltins.PyDict_Update {

        @CompilationFinal private int state_0_;

        @Child private DictNodes.UpdateNode update_updateNode_;

        private PyDict_UpdateNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    DictNodes.UpdateNode updateNode__ = this.update_updateNode_;
                    if (updateNode__ != null) {
                        return PythonCextDictBuiltins.PyDict_Update.update(arg0Value_, arg1Value, updateNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return fallback(arg0Value, arg1Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // Created through UpdateNode.create() and adopted with insert(). The field is
                // null-checked in execute() because it is written separately from the state bit.
                DictNodes.UpdateNode updateNode__ = (DictNodes.UpdateNode) super.insert((DictNodes.UpdateNode.create()));
                Objects.requireNonNull(updateNode__, "Specialization 'update(PDict, Object, UpdateNode)' cache 'updateNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.update_updateNode_ = updateNode__;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextDictBuiltins.PyDict_Update.update(arg0Value_, arg1Value, updateNode__);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_Update create() {
            return new PyDict_UpdateNodeGen();
        }

    }

    /**
     * Merge node with three paths for a PDict target and a boxed Integer third argument. A nonzero
     * third argument uses key and attribute lookups plus a call node. Zero with a PDict source
     * walks the source storage with key hashes and writes into the target storage. Zero with a
     * source rejected by PGuards.isDict uses attribute access, a call, a list, index and get-item
     * lookups. Bits 0..2 mark these paths and bit 3 the fallback.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_Merge.class)
    static final class PyDict_MergeNodeGen extends PythonCextDictBuiltins.PyDict_Merge {

        /**
         * Each path has its own data node, so the helper handles point into three different
         * classes. The second path needs two state ints.
         */
        private static final StateField MERGE0__PY_DICT__MERGE_MERGE0_STATE_0_UPDATER = StateField.create(Merge0Data.lookup_(), "merge0_state_0_");
        private static final StateField MERGE1__PY_DICT__MERGE_MERGE1_STATE_0_UPDATER = StateField.create(Merge1Data.lookup_(), "merge1_state_0_");
        private static final StateField MERGE1__PY_DICT__MERGE_MERGE1_STATE_1_UPDATER = StateField.create(Merge1Data.lookup_(), "merge1_state_1_");
        private static final StateField MERGE2__PY_DICT__MERGE_MERGE2_STATE_0_UPDATER = StateField.create(Merge2Data.lookup_(), "merge2_state_0_");
        /**
         * First path: the key lookup takes bits 0..4 and the attribute lookup bits 5..9 of
         * merge0_state_0_, each with ten child slots.
         */
        private static final PyObjectLookupAttr INLINED_MERGE0_LOOKUP_KEYS_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, MERGE0__PY_DICT__MERGE_MERGE0_STATE_0_UPDATER.subUpdater(0, 5), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field1_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field2_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field3_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field4_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field5_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field6_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field7_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field8_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field9_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupKeys__field10_", Node.class)));
        private static final PyObjectLookupAttr INLINED_MERGE0_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, MERGE0__PY_DICT__MERGE_MERGE0_STATE_0_UPDATER.subUpdater(5, 5), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field1_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field2_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field3_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field4_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field5_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field6_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field7_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field8_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field9_", Node.class), ReferenceField.create(Merge0Data.lookup_(), "merge0_lookupAttr__field10_", Node.class)));
        /**
         * Second path, packed into merge1_state_0_: iterator 0..3, next 4..10, key 11..14, value
         * 15..18, key hash 19..22 and get-with-hash 23..31. That fills all 32 bits, so the
         * set-with-hash helper moves to merge1_state_1_.
         */
        private static final HashingStorageGetIterator INLINED_MERGE1_GET_B_ITER_ = HashingStorageGetIteratorNodeGen.inline(InlineTarget.create(HashingStorageGetIterator.class, MERGE1__PY_DICT__MERGE_MERGE1_STATE_0_UPDATER.subUpdater(0, 4), ReferenceField.create(Merge1Data.lookup_(), "merge1_getBIter__field1_", Node.class)));
        private static final HashingStorageIteratorNext INLINED_MERGE1_IT_B_NEXT_ = HashingStorageIteratorNextNodeGen.inline(InlineTarget.create(HashingStorageIteratorNext.class, MERGE1__PY_DICT__MERGE_MERGE1_STATE_0_UPDATER.subUpdater(4, 7)));
        private static final HashingStorageIteratorKey INLINED_MERGE1_IT_B_KEY_ = HashingStorageIteratorKeyNodeGen.inline(InlineTarget.create(HashingStorageIteratorKey.class, MERGE1__PY_DICT__MERGE_MERGE1_STATE_0_UPDATER.subUpdater(11, 4)));
        private static final HashingStorageIteratorValue INLINED_MERGE1_IT_B_VALUE_ = HashingStorageIteratorValueNodeGen.inline(InlineTarget.create(HashingStorageIteratorValue.class, MERGE1__PY_DICT__MERGE_MERGE1_STATE_0_UPDATER.subUpdater(15, 4)));
        private static final HashingStorageIteratorKeyHash INLINED_MERGE1_IT_B_KEY_HASH_ = HashingStorageIteratorKeyHashNodeGen.inline(InlineTarget.create(HashingStorageIteratorKeyHash.class, MERGE1__PY_DICT__MERGE_MERGE1_STATE_0_UPDATER.subUpdater(19, 4), ReferenceField.create(Merge1Data.lookup_(), "merge1_itBKeyHash__field1_", Node.class)));
        private static final HashingStorageGetItemWithHash INLINED_MERGE1_GET_A_ITEM_ = HashingStorageGetItemWithHashNodeGen.inline(InlineTarget.create(HashingStorageGetItemWithHash.class, MERGE1__PY_DICT__MERGE_MERGE1_STATE_0_UPDATER.subUpdater(23, 9), ReferenceField.create(Merge1Data.lookup_(), "merge1_getAItem__field1_", Node.class), ReferenceField.create(Merge1Data.lookup_(), "merge1_getAItem__field2_", Node.class), ReferenceField.create(Merge1Data.lookup_(), "merge1_getAItem__field3_", Node.class), ReferenceField.create(Merge1Data.lookup_(), "merge1_getAItem__field4_", Node.class), ReferenceField.create(Merge1Data.lookup_(), "merge1_getAItem__field5_", Node.class)));
        private static final HashingStorageSetItemWithHash INLINED_MERGE1_SET_A_ITEM_ = HashingStorageSetItemWithHashNodeGen.inline(InlineTarget.create(HashingStorageSetItemWithHash.class, MERGE1__PY_DICT__MERGE_MERGE1_STATE_1_UPDATER.subUpdater(0, 6), ReferenceField.create(Merge1Data.lookup_(), "merge1_setAItem__field1_", Node.class), ReferenceField.create(Merge1Data.lookup_(), "merge1_setAItem__field2_", Node.class), ReferenceField.create(Merge1Data.lookup_(), "merge1_setAItem__field3_", Node.class), ReferenceField.create(Merge1Data.lookup_(), "merge1_setAItem__field4_", Node.class), ReferenceField.create(Merge1Data.lookup_(), "merge1_setAItem__field5_", Node.class)));
        /**
         * Third path in merge2_state_0_: attribute get 0..1, item get 2..5, storage get 6..13 and
         * storage set 14..19.
         */
        private static final PyObjectGetAttr INLINED_MERGE2_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, MERGE2__PY_DICT__MERGE_MERGE2_STATE_0_UPDATER.subUpdater(0, 2), ReferenceField.create(Merge2Data.lookup_(), "merge2_getAttrNode__field1_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_getAttrNode__field2_", Node.class)));
        private static final PyObjectGetItem INLINED_MERGE2_GET_VALUE_NODE_ = PyObjectGetItemNodeGen.inline(InlineTarget.create(PyObjectGetItem.class, MERGE2__PY_DICT__MERGE_MERGE2_STATE_0_UPDATER.subUpdater(2, 4), ReferenceField.create(Merge2Data.lookup_(), "merge2_getValueNode__field1_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_getValueNode__field2_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_getValueNode__field3_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_getValueNode__field4_", Node.class)));
        private static final HashingStorageGetItem INLINED_MERGE2_GET_ITEM_A_ = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageGetItem.class, MERGE2__PY_DICT__MERGE_MERGE2_STATE_0_UPDATER.subUpdater(6, 8), ReferenceField.create(Merge2Data.lookup_(), "merge2_getItemA__field1_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_getItemA__field2_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_getItemA__field3_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_getItemA__field4_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_getItemA__field5_", Node.class)));
        private static final HashingStorageSetItem INLINED_MERGE2_SET_ITEM_A_ = HashingStorageSetItemNodeGen.inline(InlineTarget.create(HashingStorageSetItem.class, MERGE2__PY_DICT__MERGE_MERGE2_STATE_0_UPDATER.subUpdater(14, 6), ReferenceField.create(Merge2Data.lookup_(), "merge2_setItemA__field1_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_setItemA__field2_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_setItemA__field3_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_setItemA__field4_", Node.class), ReferenceField.create(Merge2Data.lookup_(), "merge2_setItemA__field5_", Node.class)));

        @CompilationFinal private int state_0_;

        /**
         * One data node per merge path. Several can be published at once, because the state
         * accumulates bits across calls.
         */
        @Child private Merge0Data merge0_cache;
        @Child private Merge1Data merge1_cache;
        @Child private Merge2Data merge2_cache;

        private PyDict_MergeNodeGen() {
        }

        /**
         * Unlike its siblings, this guard ignores the state. It returns false whenever the target
         * is a PDict, the third argument is an Integer and one of the three merge guards holds, so
         * fallback sees only calls no merge path could take. Trace with a zero third argument and
         * a source that is not a PDict but passes PGuards.isDict: every check fails and the guard
         * returns true.
         */
        private boolean fallbackGuard_(Object arg0Value, Object arg1Value, Object arg2Value) {
            if (arg0Value instanceof PDict && arg2Value instanceof Integer) {
                int arg2Value_ = (int) arg2Value;
                if (arg2Value_ != 0) {
                    return false;
                }
                // Reached only with a zero third argument, so a PDict source means the
                // storage-to-storage path applies and the fallback must not run.
                if (arg1Value instanceof PDict) {
                    int arg2Value_1 = (int) arg2Value;
                    if (arg2Value_1 == 0) {
                        return false;
                    }
                }
                int arg2Value_1 = (int) arg2Value;
                if (arg2Value_1 == 0 && !PGuards.isDict(arg1Value)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // 0b111 covers the three merge paths, while 0b1000 belongs to the fallback. The
                // Integer is unboxed once here and then shared by all three guard checks.
                if ((state_0 & 0b111) != 0 && arg0Value instanceof PDict && arg2Value instanceof Integer) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    int arg2Value_ = (int) arg2Value;
                    if ((state_0 & 0b1) != 0 /* is-state_0 merge(PDict, Object, int, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode) */) {
                        Merge0Data s0_ = this.merge0_cache;
                        // A nonzero third argument selects this path whatever the source is, so
                        // the path is chosen by the third argument alone.
                        if (s0_ != null && arg2Value_ != 0) {
                            {
                                Node inliningTarget__ = s0_;
                                return merge(arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_MERGE0_LOOKUP_KEYS_, INLINED_MERGE0_LOOKUP_ATTR_, s0_.callNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 merge(PDict, PDict, int, Node, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, HashingStorageIteratorKeyHash, HashingStorageGetItemWithHash, HashingStorageSetItemWithHash, LoopConditionProfile) */  && arg1Value instanceof PDict) {
                        PDict arg1Value_ = (PDict) arg1Value;
                        Merge1Data s1_ = this.merge1_cache;
                        // A zero third argument with a PDict source, and both storages are handled
                        // directly through the iterator and with-hash helpers.
                        if (s1_ != null && arg2Value_ == 0) {
                            {
                                Node inliningTarget__1 = s1_;
                                return PythonCextDictBuiltins.PyDict_Merge.merge(arg0Value_, arg1Value_, arg2Value_, inliningTarget__1, INLINED_MERGE1_GET_B_ITER_, INLINED_MERGE1_IT_B_NEXT_, INLINED_MERGE1_IT_B_KEY_, INLINED_MERGE1_IT_B_VALUE_, INLINED_MERGE1_IT_B_KEY_HASH_, INLINED_MERGE1_GET_A_ITEM_, INLINED_MERGE1_SET_A_ITEM_, s1_.loopProfile_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 merge(PDict, Object, int, Node, PyObjectGetAttr, CallNode, ConstructListNode, GetItemNode, PyObjectGetItem, HashingStorageGetItem, HashingStorageSetItem, LoopConditionProfile, BranchProfile) */) {
                        Merge2Data s2_ = this.merge2_cache;
                        // A zero third argument with a source that PGuards.isDict rejects. A PDict
                        // source has already been tried above, so a dict that is not a PDict
                        // reaches none of the three paths.
                        if (s2_ != null && arg2Value_ == 0 && !PGuards.isDict(arg1Value)) {
                            {
                                Node inliningTarget__2 = s2_;
                                return merge(arg0Value_, arg1Value, arg2Value_, inliningTarget__2, INLINED_MERGE2_GET_ATTR_NODE_, s2_.callNode_, s2_.listNode_, s2_.getKeyNode_, INLINED_MERGE2_GET_VALUE_NODE_, INLINED_MERGE2_GET_ITEM_A_, INLINED_MERGE2_SET_ITEM_A_, s2_.loopProfile_, s2_.noKeyProfile_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 fallback(Object, Object, Object)*/  && fallbackGuard_(arg0Value, arg1Value, arg2Value)) {
                    return fallback(arg0Value, arg1Value, arg2Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict && arg2Value instanceof Integer) {
                PDict arg0Value_ = (PDict) arg0Value;
                int arg2Value_ = (int) arg2Value;
                Node inliningTarget__ = null;
                // The order of checks picks the path: a nonzero third argument always wins, and
                // the source is examined only when it is 0. Example: (d, x, 1) sets bit 0, (d,
                // otherPDict, 0) sets bit 1, and (d, mapping, 0) sets bit 2 when isDict(mapping)
                // is false.
                if (arg2Value_ != 0) {
                    Merge0Data s0_ = super.insert(new Merge0Data());
                    inliningTarget__ = s0_;
                    // The call node goes under the first data node. The lookup helpers need no
                    // creation, since their state and slots are already fields of Merge0Data.
                    CallNode callNode__ = (CallNode) s0_.insert((CallNode.create()));
                    Objects.requireNonNull(callNode__, "Specialization 'merge(PDict, Object, int, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.callNode_ = callNode__;
                    VarHandle.storeStoreFence();
                    this.merge0_cache = s0_;
                    state_0 = state_0 | 0b1 /* add-state_0 merge(PDict, Object, int, Node, PyObjectLookupAttr, PyObjectLookupAttr, CallNode) */;
                    state_0_ = state_0;
                    return merge(arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_MERGE0_LOOKUP_KEYS_, INLINED_MERGE0_LOOKUP_ATTR_, callNode__);
                }
                Node inliningTarget__1 = null;
                if (arg1Value instanceof PDict && arg2Value_ == 0) {
                    PDict arg1Value_ = (PDict) arg1Value;
                    Merge1Data s1_ = super.insert(new Merge1Data());
                    inliningTarget__1 = s1_;
                    // The loop profile is the only eagerly built value for this path; the seven
                    // storage helpers use the data node's state ints and slots.
                    LoopConditionProfile loopProfile__ = (LoopConditionProfile.create());
                    Objects.requireNonNull(loopProfile__, "Specialization 'merge(PDict, PDict, int, Node, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, HashingStorageIteratorKeyHash, HashingStorageGetItemWithHash, HashingStorageSetItemWithHash, LoopConditionProfile)' cache 'loopProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.loopProfile_ = loopProfile__;
                    VarHandle.storeStoreFence();
                    this.merge1_cache = s1_;
                    state_0 = state_0 | 0b10 /* add-state_0 merge(PDict, PDict, int, Node, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, HashingStorageIteratorKeyHash, HashingStorageGetItemWithHash, HashingStorageSetItemWithHash, LoopConditionProfile) */;
                    state_0_ = state_0;
                    return PythonCextDictBuiltins.PyDict_Merge.merge(arg0Value_, arg1Value_, arg2Value_, inliningTarget__1, INLINED_MERGE1_GET_B_ITER_, INLINED_MERGE1_IT_B_NEXT_, INLINED_MERGE1_IT_B_KEY_, INLINED_MERGE1_IT_B_VALUE_, INLINED_MERGE1_IT_B_KEY_HASH_, INLINED_MERGE1_GET_A_ITEM_, INLINED_MERGE1_SET_A_ITEM_, loopProfile__);
                }
                Node inliningTarget__2 = null;
                if (arg2Value_ == 0 && !PGuards.isDict(arg1Value)) {
                    // Five cached values go into the third data node. The call, list and sequence
                    // get-item nodes are inserted as its children, while the loop and no-key
                    // profiles are only stored.
                    Merge2Data s2_ = super.insert(new Merge2Data());
                    inliningTarget__2 = s2_;
                    CallNode callNode__1 = (CallNode) s2_.insert((CallNode.create()));
                    Objects.requireNonNull(callNode__1, "Specialization 'merge(PDict, Object, int, Node, PyObjectGetAttr, CallNode, ConstructListNode, GetItemNode, PyObjectGetItem, HashingStorageGetItem, HashingStorageSetItem, LoopConditionProfile, BranchProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.callNode_ = callNode__1;
                    ConstructListNode listNode__ = (ConstructListNode) s2_.insert((ListNodes.ConstructListNode.create()));
                    Objects.requireNonNull(listNode__, "Specialization 'merge(PDict, Object, int, Node, PyObjectGetAttr, CallNode, ConstructListNode, GetItemNode, PyObjectGetItem, HashingStorageGetItem, HashingStorageSetItem, LoopConditionProfile, BranchProfile)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.listNode_ = listNode__;
                    GetItemNode getKeyNode__ = (GetItemNode) s2_.insert((SequenceStorageNodes.GetItemNode.create()));
                    Objects.requireNonNull(getKeyNode__, "Specialization 'merge(PDict, Object, int, Node, PyObjectGetAttr, CallNode, ConstructListNode, GetItemNode, PyObjectGetItem, HashingStorageGetItem, HashingStorageSetItem, LoopConditionProfile, BranchProfile)' cache 'getKeyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.getKeyNode_ = getKeyNode__;
                    LoopConditionProfile loopProfile__1 = (LoopConditionProfile.create());
                    Objects.requireNonNull(loopProfile__1, "Specialization 'merge(PDict, Object, int, Node, PyObjectGetAttr, CallNode, ConstructListNode, GetItemNode, PyObjectGetItem, HashingStorageGetItem, HashingStorageSetItem, LoopConditionProfile, BranchProfile)' cache 'loopProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.loopProfile_ = loopProfile__1;
                    BranchProfile noKeyProfile__ = (BranchProfile.create());
                    Objects.requireNonNull(noKeyProfile__, "Specialization 'merge(PDict, Object, int, Node, PyObjectGetAttr, CallNode, ConstructListNode, GetItemNode, PyObjectGetItem, HashingStorageGetItem, HashingStorageSetItem, LoopConditionProfile, BranchProfile)' cache 'noKeyProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.noKeyProfile_ = noKeyProfile__;
                    VarHandle.storeStoreFence();
                    this.merge2_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-state_0 merge(PDict, Object, int, Node, PyObjectGetAttr, CallNode, ConstructListNode, GetItemNode, PyObjectGetItem, HashingStorageGetItem, HashingStorageSetItem, LoopConditionProfile, BranchProfile) */;
                    state_0_ = state_0;
                    return merge(arg0Value_, arg1Value, arg2Value_, inliningTarget__2, INLINED_MERGE2_GET_ATTR_NODE_, callNode__1, listNode__, getKeyNode__, INLINED_MERGE2_GET_VALUE_NODE_, INLINED_MERGE2_GET_ITEM_A_, INLINED_MERGE2_SET_ITEM_A_, loopProfile__1, noKeyProfile__);
                }
            }
            {
                // Reached when the target is not a PDict, the third argument is not an Integer, or
                // the argument is 0 and the source is a dict that is not a PDict.
                state_0 = state_0 | 0b1000 /* add-state_0 fallback(Object, Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value, arg2Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With four possible bits, any two active paths, such as 0b0011, fail the
                // single-bit test and are reported POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_Merge create() {
            return new PyDict_MergeNodeGen();
        }

        /**
         * Data for the nonzero-argument path: twenty slots for the two attribute lookups, their
         * shared state int, and the call node.
         */
        @GeneratedBy(PythonCextDictBuiltins.PyDict_Merge.class)
        @DenyReplace
        private static final class Merge0Data extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int merge0_state_0_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field1_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field2_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field3_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field4_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field5_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field6_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field7_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field8_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field9_;
            @Child @UnsafeAccessedField private Node merge0_lookupKeys__field10_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field1_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field2_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field3_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field4_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field5_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field6_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field7_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field8_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field9_;
            @Child @UnsafeAccessedField private Node merge0_lookupAttr__field10_;
            @Child CallNode callNode_;

            Merge0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Data for the PDict-to-PDict path: the first state int is fully used by six helpers and
         * the second holds the set helper's six bits. It also carries the loop profile.
         */
        @GeneratedBy(PythonCextDictBuiltins.PyDict_Merge.class)
        @DenyReplace
        private static final class Merge1Data extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int merge1_state_0_;
            @CompilationFinal @UnsafeAccessedField private int merge1_state_1_;
            @Child @UnsafeAccessedField private Node merge1_getBIter__field1_;
            @Child @UnsafeAccessedField private Node merge1_itBKeyHash__field1_;
            @Child @UnsafeAccessedField private Node merge1_getAItem__field1_;
            @Child @UnsafeAccessedField private Node merge1_getAItem__field2_;
            @Child @UnsafeAccessedField private Node merge1_getAItem__field3_;
            @Child @UnsafeAccessedField private Node merge1_getAItem__field4_;
            @Child @UnsafeAccessedField private Node merge1_getAItem__field5_;
            @Child @UnsafeAccessedField private Node merge1_setAItem__field1_;
            @Child @UnsafeAccessedField private Node merge1_setAItem__field2_;
            @Child @UnsafeAccessedField private Node merge1_setAItem__field3_;
            @Child @UnsafeAccessedField private Node merge1_setAItem__field4_;
            @Child @UnsafeAccessedField private Node merge1_setAItem__field5_;
            @CompilationFinal LoopConditionProfile loopProfile_;

            Merge1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Data for the generic-source path: one state int for four inlined helpers, three inserted
         * child nodes and two profiles.
         */
        @GeneratedBy(PythonCextDictBuiltins.PyDict_Merge.class)
        @DenyReplace
        private static final class Merge2Data extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int merge2_state_0_;
            @Child @UnsafeAccessedField private Node merge2_getAttrNode__field1_;
            @Child @UnsafeAccessedField private Node merge2_getAttrNode__field2_;
            @Child CallNode callNode_;
            @Child ConstructListNode listNode_;
            @Child GetItemNode getKeyNode_;
            @Child @UnsafeAccessedField private Node merge2_getValueNode__field1_;
            @Child @UnsafeAccessedField private Node merge2_getValueNode__field2_;
            @Child @UnsafeAccessedField private Node merge2_getValueNode__field3_;
            @Child @UnsafeAccessedField private Node merge2_getValueNode__field4_;
            @Child @UnsafeAccessedField private Node merge2_getItemA__field1_;
            @Child @UnsafeAccessedField private Node merge2_getItemA__field2_;
            @Child @UnsafeAccessedField private Node merge2_getItemA__field3_;
            @Child @UnsafeAccessedField private Node merge2_getItemA__field4_;
            @Child @UnsafeAccessedField private Node merge2_getItemA__field5_;
            @Child @UnsafeAccessedField private Node merge2_setItemA__field1_;
            @Child @UnsafeAccessedField private Node merge2_setItemA__field2_;
            @Child @UnsafeAccessedField private Node merge2_setItemA__field3_;
            @Child @UnsafeAccessedField private Node merge2_setItemA__field4_;
            @Child @UnsafeAccessedField private Node merge2_setItemA__field5_;
            @CompilationFinal LoopConditionProfile loopProfile_;
            @CompilationFinal BranchProfile noKeyProfile_;

            Merge2Data() {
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

    /**
     * Membership test on a PDict through an inlined HashingStorageGetItem kept in this node's bits
     * 2..9 and five child fields, so no data node is needed; other first arguments go to fallback.
     * Both paths return int, boxed by execute().
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_Contains.class)
    static final class PyDict_ContainsNodeGen extends PythonCextDictBuiltins.PyDict_Contains {

        private static final StateField STATE_0_PyDict_Contains_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Offset 2, width 8: bits 0 and 1 stay free for the path flags, and the helper ends at bit
         * 9.
         */
        private static final HashingStorageGetItem INLINED_CONTAINS_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineTarget.create(HashingStorageGetItem.class, STATE_0_PyDict_Contains_UPDATER.subUpdater(2, 8), ReferenceField.create(MethodHandles.lookup(), "contains_getItem__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "contains_getItem__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "contains_getItem__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "contains_getItem__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "contains_getItem__field5_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        @Child @UnsafeAccessedField private Node contains_getItem__field1_;
        @Child @UnsafeAccessedField private Node contains_getItem__field2_;
        @Child @UnsafeAccessedField private Node contains_getItem__field3_;
        @Child @UnsafeAccessedField private Node contains_getItem__field4_;
        @Child @UnsafeAccessedField private Node contains_getItem__field5_;

        private PyDict_ContainsNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    {
                        Node inliningTarget__ = this;
                        return PythonCextDictBuiltins.PyDict_Contains.contains(arg0Value_, arg1Value, inliningTarget__, INLINED_CONTAINS_GET_ITEM_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object, Object)*/  && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return fallback(arg0Value, arg1Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextDictBuiltins.PyDict_Contains.contains(arg0Value_, arg1Value, inliningTarget__, INLINED_CONTAINS_GET_ITEM_);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object, Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Helper bits 2..9 are masked away first, so only the two path bits decide between
                // MONOMORPHIC and POLYMORPHIC.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_Contains create() {
            return new PyDict_ContainsNodeGen();
        }

    }

    /**
     * Returns the element count of a PDict through an inlined length helper in bits 2..5 of this
     * node's state plus one child slot; other first arguments go to fallback. The int result is
     * boxed by execute().
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_Size.class)
    static final class PyDict_SizeNodeGen extends PythonCextDictBuiltins.PyDict_Size {

        private static final StateField STATE_0_PyDict_Size_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        private static final HashingStorageLen INLINED_SIZE_LEN_NODE_ = HashingStorageLenNodeGen.inline(InlineTarget.create(HashingStorageLen.class, STATE_0_PyDict_Size_UPDATER.subUpdater(2, 4), ReferenceField.create(MethodHandles.lookup(), "size_lenNode__field1_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        @Child @UnsafeAccessedField private Node size_lenNode__field1_;

        private PyDict_SizeNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    {
                        Node inliningTarget__ = this;
                        return PythonCextDictBuiltins.PyDict_Size.size(arg0Value_, inliningTarget__, INLINED_SIZE_LEN_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object)*/  && fallbackGuard_(state_0, arg0Value)) {
                    return fallback(arg0Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private int executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                // Activation only sets bit 0, because the length helper's state and slot already
                // live on this node.
                return PythonCextDictBuiltins.PyDict_Size.size(arg0Value_, inliningTarget__, INLINED_SIZE_LEN_NODE_);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_Size create() {
            return new PyDict_SizeNodeGen();
        }

    }

    /**
     * Copies a PDict through an inlined HashingStorageCopy that uses bits 2..7 of this node's
     * state and two child slots; other first arguments go to fallback. Unlike most paths here,
     * both paths return Object.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_Copy.class)
    static final class PyDict_CopyNodeGen extends PythonCextDictBuiltins.PyDict_Copy {

        private static final StateField STATE_0_PyDict_Copy_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        private static final HashingStorageCopy INLINED_COPY_COPY_NODE_ = HashingStorageCopyNodeGen.inline(InlineTarget.create(HashingStorageCopy.class, STATE_0_PyDict_Copy_UPDATER.subUpdater(2, 6), ReferenceField.create(MethodHandles.lookup(), "copy_copyNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "copy_copyNode__field2_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        @Child @UnsafeAccessedField private Node copy_copyNode__field1_;
        @Child @UnsafeAccessedField private Node copy_copyNode__field2_;

        private PyDict_CopyNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    {
                        Node inliningTarget__ = this;
                        // This node is the inlining target, since the copy helper's bits and slots
                        // are its own fields.
                        return copy(arg0Value_, inliningTarget__, INLINED_COPY_COPY_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object)*/  && fallbackGuard_(state_0, arg0Value)) {
                    return fallback(arg0Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return copy(arg0Value_, inliningTarget__, INLINED_COPY_COPY_NODE_);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_Copy create() {
            return new PyDict_CopyNodeGen();
        }

    }

    /**
     * Empties a PDict through a cached DictBuiltins.ClearNode passed to the static method keys,
     * and other first arguments go to fallback. There are no inlined helpers, so the state holds
     * only the two path bits.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_Clear.class)
    static final class PyDict_ClearNodeGen extends PythonCextDictBuiltins.PyDict_Clear {

        @CompilationFinal private int state_0_;

        /**
         * Named after the path method keys. It is created once and null-checked in execute()
         * because it is published apart from the state bit.
         */
        @Child private DictBuiltins.ClearNode keys_clearNode_;

        private PyDict_ClearNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    DictBuiltins.ClearNode clearNode__ = this.keys_clearNode_;
                    if (clearNode__ != null) {
                        return PythonCextDictBuiltins.PyDict_Clear.keys(arg0Value_, clearNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object)*/  && fallbackGuard_(state_0, arg0Value)) {
                    return fallback(arg0Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                DictBuiltins.ClearNode clearNode__ = (DictBuiltins.ClearNode) super.insert((DictBuiltinsFactory.ClearNodeFactory.create()));
                Objects.requireNonNull(clearNode__, "Specialization 'keys(PDict, ClearNode)' cache 'clearNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keys_clearNode_ = clearNode__;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PythonCextDictBuiltins.PyDict_Clear.keys(arg0Value_, clearNode__);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_Clear create() {
            return new PyDict_ClearNodeGen();
        }

    }

    /**
     * Builds the key list of a PDict with a cached ListNodes.ConstructListNode, and any other
     * first argument goes to fallback. The list node is owned by this node and reused for every
     * later PDict call.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_Keys.class)
    static final class PyDict_KeysNodeGen extends PythonCextDictBuiltins.PyDict_Keys {

        @CompilationFinal private int state_0_;

        @Child private ListNodes.ConstructListNode keys_listNode_;

        private PyDict_KeysNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    ListNodes.ConstructListNode listNode__ = this.keys_listNode_;
                    if (listNode__ != null) {
                        return keys(arg0Value_, listNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object)*/  && fallbackGuard_(state_0, arg0Value)) {
                    return fallback(arg0Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // The list node is adopted under this node, fenced and published before bit 0 is
                // set, in the same order as the other cached-child paths.
                ListNodes.ConstructListNode listNode__ = (ListNodes.ConstructListNode) super.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__, "Specialization 'keys(PDict, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keys_listNode_ = listNode__;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return keys(arg0Value_, listNode__);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_Keys create() {
            return new PyDict_KeysNodeGen();
        }

    }

    /**
     * Builds the value list of a PDict with its own cached ConstructListNode, kept separate from
     * the one in PyDict_KeysNodeGen, and any other first argument goes to fallback.
     */
    @GeneratedBy(PythonCextDictBuiltins.PyDict_Values.class)
    static final class PyDict_ValuesNodeGen extends PythonCextDictBuiltins.PyDict_Values {

        @CompilationFinal private int state_0_;

        @Child private ListNodes.ConstructListNode values_listNode_;

        private PyDict_ValuesNodeGen() {
        }

        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 && arg0Value instanceof PDict) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    ListNodes.ConstructListNode listNode__ = this.values_listNode_;
                    if (listNode__ != null) {
                        return values(arg0Value_, listNode__);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 fallback(Object)*/  && fallbackGuard_(state_0, arg0Value)) {
                    return fallback(arg0Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                ListNodes.ConstructListNode listNode__ = (ListNodes.ConstructListNode) super.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__, "Specialization 'values(PDict, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.values_listNode_ = listNode__;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return values(arg0Value_, listNode__);
            }
            {
                state_0 = state_0 | 0b10 /* add-state_0 fallback(Object)*/;
                state_0_ = state_0;
                return fallback(arg0Value);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Only two path bits exist, so exactly one active path reports MONOMORPHIC and
                // both together report POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextDictBuiltins.PyDict_Values create() {
            return new PyDict_ValuesNodeGen();
        }

    }
}
