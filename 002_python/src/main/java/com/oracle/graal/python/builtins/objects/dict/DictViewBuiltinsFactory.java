/*
 * Builds the Truffle nodes behind the dictionary-view builtins. Each nested factory is a stateless
 * singleton that hands out a fresh specializing node, and getFactories gathers sixteen of them.
 * Each node records its active specializations as bits of a compilation-final int. execute tests
 * those bits and the argument types. A miss drops to the interpreter through executeAndSpecialize,
 * which sets the bit, creates and publishes any cached child, then calls the DictViewBuiltins
 * method. Inlined helpers keep their state in spare bits and dedicated fields of the same node,
 * reached through static INLINED_* handles and the inlining target passed to them.
 */
package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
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
import java.util.Arrays;
import java.util.List;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageLen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemNode;
import com.oracle.graal.python.builtins.objects.dict.DictViewBuiltins.ContainsNode;
import com.oracle.graal.python.builtins.objects.dict.PDictView.PDictItemsView;
import com.oracle.graal.python.builtins.objects.dict.PDictView.PDictKeysView;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBool.EqNode;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import com.oracle.graal.python.builtins.objects.set.PBaseSet;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;
import com.oracle.graal.python.builtins.objects.set.SetNodes;

/**
 * Holds one nested factory per registered builtin. It also holds two node classes,
 * ContainedInNodeGen and DictViewRichcompareNodeGen, that have no factory and are only reached
 * through their static create methods.
 */
@GeneratedBy(DictViewBuiltins.class)
public final class DictViewBuiltinsFactory {

    /**
     * Returns the sixteen factory singletons in a fixed order: mapping, len, iter, reversed,
     * contains, isdisjoint, the comparison and set operators. Arrays.asList gives a fixed-size
     * list backed by its array, so callers can read or replace entries but not add or remove them.
     * The two helper node classes are not in the list.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(DictViewBuiltinsFactory.MappingNodeFactory.getInstance(), DictViewBuiltinsFactory.LenNodeFactory.getInstance(), DictViewBuiltinsFactory.IterNodeFactory.getInstance(), DictViewBuiltinsFactory.ReversedNodeFactory.getInstance(), DictViewBuiltinsFactory.ContainsNodeFactory.getInstance(), DictViewBuiltinsFactory.IsDisjointNodeFactory.getInstance(), DictViewBuiltinsFactory.EqNodeFactory.getInstance(), DictViewBuiltinsFactory.NeNodeFactory.getInstance(), DictViewBuiltinsFactory.SubNodeFactory.getInstance(), DictViewBuiltinsFactory.AndNodeFactory.getInstance(), DictViewBuiltinsFactory.OrNodeFactory.getInstance(), DictViewBuiltinsFactory.XorNodeFactory.getInstance(), DictViewBuiltinsFactory.LessEqualNodeFactory.getInstance(), DictViewBuiltinsFactory.GreaterEqualNodeFactory.getInstance(), DictViewBuiltinsFactory.LessThanNodeFactory.getInstance(), DictViewBuiltinsFactory.GreaterThanNodeFactory.getInstance());
    }

    /**
     * Factory for the one-argument mapping builtin. The class and its getInstance are
     * package-private, while most other factories here are public.
     */
    @GeneratedBy(DictViewBuiltins.MappingNode.class)
    static final class MappingNodeFactory implements NodeFactory<DictViewBuiltins.MappingNode> {

        private MappingNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.MappingNode> getNodeClass() {
            return DictViewBuiltins.MappingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class entry per executed argument; the mapping builtin executes on the view
            // alone.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, meaning the node is built with no constructor arguments,
            // which is exactly what createNode checks for.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.MappingNode createNode(Object... arguments) {
            // Only the zero-argument form is accepted. Any non-empty argument array is rejected
            // rather than ignored, so a caller cannot get a node that silently dropped its inputs.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DictViewBuiltins.MappingNode> getInstance() {
            return MAPPING_NODE_FACTORY_INSTANCE;
        }

        /**
         * Eagerly created at class initialization; the factory holds no state, so one instance
         * serves every caller.
         */
        private static final DictViewBuiltinsFactory.MappingNodeFactory MAPPING_NODE_FACTORY_INSTANCE = new MappingNodeFactory();

        /**
         * Node with a single specialization, used when the argument is a PDictView.
         */
        @GeneratedBy(DictViewBuiltins.MappingNode.class)
        static final class MappingNodeGen extends DictViewBuiltins.MappingNode {

            /**
             * Zero until the first successful call and 1 afterwards. With only one specialization,
             * any nonzero value means the PDictView path is active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private MappingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object dictView) {
                // The field is read once into a local so every test below sees the same value,
                // which compiled code can also fold as a constant.
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // The type test stays even after specialization: a later non-PDictView
                    // argument falls through to executeAndSpecialize, which then throws.
                    if (dictView instanceof PDictView) {
                        PDictView dictViewCast = (PDictView) dictView;
                        return mapping(dictViewCast);
                    }
                }
                // Specialization writes a compilation-final field, so any compiled code that
                // assumed the old value is invalidated and this call continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dictView);
            }

            /**
             * Runs in the interpreter. For a PDictView it records bit 0 and calls mapping, so the
             * next such call takes the fast path in execute. Any other argument type has no
             * specialization and ends in UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object dictView) {
                int state_0 = state_0_;
                if (dictView instanceof PDictView) {
                    PDictView dictViewCast = (PDictView) dictView;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return mapping(dictViewCast);
                }
                // The array has one null entry for the single argument, because the argument is
                // not produced by a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dictView);
            }

            /**
             * Reports UNINITIALIZED before the first call and MONOMORPHIC after it; this node
             * cannot reach any other state.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static DictViewBuiltins.MappingNode create() {
            return new MappingNodeGen();
        }

    }

    /**
     * Factory for the one-argument len builtin; public, together with its getInstance.
     */
    @GeneratedBy(DictViewBuiltins.LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<DictViewBuiltins.LenNode> {

        private LenNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.LenNode> getNodeClass() {
            return DictViewBuiltins.LenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The len builtin executes on one argument, the view.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictViewBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        /**
         * Singleton created at class initialization; getInstance always returns this same object.
         */
        private static final DictViewBuiltinsFactory.LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        /**
         * Node whose only specialization accepts any PDictView and passes an inlined
         * HashingStorageLen helper to len.
         */
        @GeneratedBy(DictViewBuiltins.LenNode.class)
        public static final class LenNodeGen extends DictViewBuiltins.LenNode {

            /**
             * Updater over state_0_. It lets the inlined helper below own a slice of that int
             * while bit 0 stays the specialization flag.
             */
            private static final InlineSupport.StateField STATE_0_LenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A static handle to an inlined HashingStorageLen. It keeps no per-node data itself.
             * It reads and writes bits 1-4 of state_0_ and the len__field1_ child of whatever node
             * is passed as inlining target, so one handle serves every LenNodeGen.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, LenNodeGen.STATE_0_LenNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "len__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined length helper and reached only through the handle;
             * this class never reads it.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node len__field1_;

            private LenNodeGen() {
            }

            /**
             * The only arguments accepted are PDictView instances; the frame is not passed on to
             * len.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object dictView) {
                int state_0 = state_0_;
                // Only bit 0 counts as the specialization flag; bits 1-4 are the helper's own
                // state and must not be mistaken for it.
                if ((state_0 & 0b1) != 0) {
                    if (dictView instanceof PDictView) {
                        PDictView dictViewCast = (PDictView) dictView;
                        // This node is the inlining target, so the shared helper handle finds its
                        // fields on this instance.
                        Node inliningTarget = this;
                        return len(dictViewCast, inliningTarget, INLINED_LEN_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dictView);
            }

            /**
             * Sets bit 0 and calls len for a PDictView, otherwise throws. The flag is stored into
             * state_0_ before len runs: the helper writes its bits of the same int through the
             * updater during the call, so storing the stale local afterwards would erase them.
             */
            private Object executeAndSpecialize(Object dictView) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (dictView instanceof PDictView) {
                    PDictView dictViewCast = (PDictView) dictView;
                    inliningTarget = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return len(dictViewCast, inliningTarget, INLINED_LEN_);
                }
                // Reached for any argument that is not a PDictView; the single null entry stands
                // for the one argument's absent child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dictView);
            }

            /**
             * Only bit 0 is consulted, so helper bits cannot make an unspecialized node look
             * initialized.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static DictViewBuiltins.LenNode create() {
            return new LenNodeGen();
        }

    }

    /**
     * Factory for the iteration builtin; each created node serves both keys and items views.
     */
    @GeneratedBy(DictViewBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<DictViewBuiltins.IterNode> {

        private IterNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.IterNode> getNodeClass() {
            return DictViewBuiltins.IterNode.class;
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
        public DictViewBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictViewBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        private static final DictViewBuiltinsFactory.IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        /**
         * Node with two specializations, one for keys views and one for items views. Both are
         * given the same two inlined helpers, a length node and a storage iterator node.
         */
        @GeneratedBy(DictViewBuiltins.IterNode.class)
        public static final class IterNodeGen extends DictViewBuiltins.IterNode {

            /**
             * Single updater for state_0_, from which both helpers take their slices.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined length helper on bits 2-5 of state_0_ plus the child len_field1_. Bits 0 and
             * 1 are left for the keys and items flags.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, IterNodeGen.STATE_0_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "len_field1_", Node.class)));
            /**
             * Inlined storage iterator helper on bits 6-9 of state_0_ plus getit_field1_. Both
             * helpers go to whichever specialization runs, so they are shared between the two
             * rather than duplicated.
             */
            private static final HashingStorageNodes.HashingStorageGetIterator INLINED_GETIT = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, IterNodeGen.STATE_0_UPDATER.subUpdater(6, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getit_field1_", Node.class)));

            /**
             * Bit 0 marks the keys-view specialization, bit 1 the items-view one, bits 2-5 the
             * length helper, bits 6-9 the iterator helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slots reached only through the inlined handles above.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node len_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getit_field1_;

            private IterNodeGen() {
            }

            /**
             * Executed with one argument, the view to iterate.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object dictView) {
                int state_0 = state_0_;
                // Both checks are skipped while neither flag is set. Masking with 0b11 keeps
                // helper bits 2-9 from being read as flags.
                if ((state_0 & 0b11) != 0 /* is-active getKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetIterator) || getItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                    // The keys view is tested first. A view that matches neither active flag drops
                    // to executeAndSpecialize, which activates the other branch or throws.
                    if ((state_0 & 0b1) != 0 /* is-state_0 getKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetIterator) */ && dictView instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView dictViewCast = (PDictView.PDictKeysView) dictView;
                        // The node is the inlining target for both helpers in either branch.
                        Node keysInliningTarget = this;
                        return getKeysViewIter(dictViewCast, keysInliningTarget, INLINED_LEN, INLINED_GETIT);
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 getItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetIterator) */ && dictView instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView dictViewCast = (PDictView.PDictItemsView) dictView;
                        Node itemsInliningTarget = this;
                        return getItemsViewIter(dictViewCast, itemsInliningTarget, INLINED_LEN, INLINED_GETIT);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dictView);
            }

            /**
             * Picks by concrete class: a PDictKeysView sets bit 0 and a PDictItemsView sets bit 1.
             * Each flag is stored before the call so helper bits written during it survive. Flags
             * accumulate, so a node that meets both kinds ends with 0b11 and reports POLYMORPHIC.
             */
            private Object executeAndSpecialize(Object dictView) {
                int state_0 = state_0_;
                Node keysInliningTarget = null;
                if (dictView instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView dictViewCast = (PDictView.PDictKeysView) dictView;
                    keysInliningTarget = this;
                    // Flag stored to the field now, before getKeysViewIter can update helper bits
                    // through the updater.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getKeysViewIter(dictViewCast, keysInliningTarget, INLINED_LEN, INLINED_GETIT);
                }
                Node itemsInliningTarget = null;
                if (dictView instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView dictViewCast = (PDictView.PDictItemsView) dictView;
                    itemsInliningTarget = this;
                    // ORs onto the current state, so an existing keys flag is kept.
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return getItemsViewIter(dictViewCast, itemsInliningTarget, INLINED_LEN, INLINED_GETIT);
                }
                // Any argument that is neither a keys view nor an items view has no specialization
                // here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dictView);
            }

            /**
             * UNINITIALIZED with no flag, MONOMORPHIC with exactly one, POLYMORPHIC with both.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b11) != 0 /* is-active getKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetIterator) || getItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                    // Tests for exactly one flag. With masked bits m, m & (m - 1) clears the
                    // lowest set bit: m = 0b10 gives 0b10 & 0b01 = 0, so MONOMORPHIC, while m =
                    // 0b11 gives 0b11 & 0b10 = 0b10, so POLYMORPHIC. Using the unmasked state_0 on
                    // the left is harmless, since m - 1 never exceeds 0b10.
                    if ((state_0 & ((state_0 & 0b11) - 0b1)) == 0 /* only-active getKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetIterator) || getItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static DictViewBuiltins.IterNode create() {
            return new IterNodeGen();
        }

    }

    /**
     * Factory for the reversed-iteration builtin, structured like the iteration one but using a
     * reverse iterator helper.
     */
    @GeneratedBy(DictViewBuiltins.ReversedNode.class)
    public static final class ReversedNodeFactory implements NodeFactory<DictViewBuiltins.ReversedNode> {

        private ReversedNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.ReversedNode> getNodeClass() {
            return DictViewBuiltins.ReversedNode.class;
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
        public DictViewBuiltins.ReversedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictViewBuiltins.ReversedNode> getInstance() {
            return REVERSED_NODE_FACTORY_INSTANCE;
        }

        private static final DictViewBuiltinsFactory.ReversedNodeFactory REVERSED_NODE_FACTORY_INSTANCE = new ReversedNodeFactory();

        /**
         * Node with keys-view and items-view specializations that share an inlined length helper
         * and an inlined reverse-iterator helper.
         */
        @GeneratedBy(DictViewBuiltins.ReversedNode.class)
        public static final class ReversedNodeGen extends DictViewBuiltins.ReversedNode {

            /**
             * Updater from which both helpers below take their slices of state_0_.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Length helper on bits 2-5 of state_0_ plus lenNode_field1_.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, ReversedNodeGen.STATE_0_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode_field1_", Node.class)));
            /**
             * Reverse-iterator helper on bits 6-9 of state_0_ plus getReverseIterator_field1_.
             * Bits 0-1 stay free for the two specialization flags.
             */
            private static final HashingStorageNodes.HashingStorageGetReverseIterator INLINED_GET_REVERSE_ITERATOR = HashingStorageNodesFactory.HashingStorageGetReverseIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetReverseIterator.class, ReversedNodeGen.STATE_0_UPDATER.subUpdater(6, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getReverseIterator_field1_", Node.class)));

            /**
             * Bit 0 keys view, bit 1 items view, bits 2-9 helper state written through the
             * updater.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getReverseIterator_field1_;

            private ReversedNodeGen() {
            }

            /**
             * Executes on the view only; the frame is not used by either specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object dictView) {
                int state_0 = state_0_;
                // The 0b11 mask ignores helper bits, so a node with only helper state set would
                // still respecialize; in practice the flags are always set first.
                if ((state_0 & 0b11) != 0 /* is-active getReversedKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetReverseIterator) || getReversedItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */) {
                    // Keys view checked first; an items view with only bit 0 active falls through
                    // the second test and respecializes.
                    if ((state_0 & 0b1) != 0 /* is-state_0 getReversedKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */ && dictView instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView dictViewCast = (PDictView.PDictKeysView) dictView;
                        Node keysInliningTarget = this;
                        return getReversedKeysViewIter(dictViewCast, keysInliningTarget, INLINED_LEN_NODE, INLINED_GET_REVERSE_ITERATOR);
                    }
                    // Items-view path; the same two helper handles are passed, so both views share
                    // profiling state.
                    if ((state_0 & 0b10) != 0 /* is-state_0 getReversedItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */ && dictView instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView dictViewCast = (PDictView.PDictItemsView) dictView;
                        Node itemsInliningTarget = this;
                        return getReversedItemsViewIter(dictViewCast, itemsInliningTarget, INLINED_LEN_NODE, INLINED_GET_REVERSE_ITERATOR);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dictView);
            }

            /**
             * Interpreter-side choice between the two view kinds. Each branch stores its flag
             * before the call so the helpers' updater writes made during the call are not
             * overwritten.
             */
            private Object executeAndSpecialize(Object dictView) {
                int state_0 = state_0_;
                Node keysInliningTarget = null;
                if (dictView instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView dictViewCast = (PDictView.PDictKeysView) dictView;
                    keysInliningTarget = this;
                    // OR keeps a previously set items flag, so both can be active.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getReversedKeysViewIter(dictViewCast, keysInliningTarget, INLINED_LEN_NODE, INLINED_GET_REVERSE_ITERATOR);
                }
                Node itemsInliningTarget = null;
                if (dictView instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView dictViewCast = (PDictView.PDictItemsView) dictView;
                    itemsInliningTarget = this;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return getReversedItemsViewIter(dictViewCast, itemsInliningTarget, INLINED_LEN_NODE, INLINED_GET_REVERSE_ITERATOR);
                }
                // Any argument other than a keys or items view ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, dictView);
            }

            /**
             * Cost derived from the two flag bits only.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b11) != 0 /* is-active getReversedKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetReverseIterator) || getReversedItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */) {
                    // Same single-bit test as the iteration node: with m = state & 0b11, the
                    // result is zero exactly when m has one bit, e.g. m = 0b01 gives 0b01 & 0b00 =
                    // 0.
                    if ((state_0 & ((state_0 & 0b11) - 0b1)) == 0 /* only-active getReversedKeysViewIter(PDictKeysView, Node, HashingStorageLen, HashingStorageGetReverseIterator) || getReversedItemsViewIter(PDictItemsView, Node, HashingStorageLen, HashingStorageGetReverseIterator) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh node per call; nodes hold per-site state and must not be shared between
         * call sites.
         */
        @NeverDefault
        public static DictViewBuiltins.ReversedNode create() {
            return new ReversedNodeGen();
        }

    }

    /**
     * Factory for the membership builtin, whose node has four specializations: empty view, keys
     * view, items view with a tuple, and a generic fallback.
     */
    @GeneratedBy(DictViewBuiltins.ContainsNode.class)
    public static final class ContainsNodeFactory implements NodeFactory<ContainsNode> {

        /**
         * Singleton created at class initialization.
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
            // Two executed arguments: the view and the value being tested for membership.
            return Arrays.<Class<? extends Node>> asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty constructor signature, matching the no-argument check in createNode.
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public ContainsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates an unspecialized node; all helper holders are created later, when their paths
         * are first taken.
         */
        @NeverDefault
        public static ContainsNode create() {
            return new ContainsNodeGen();
        }

        /**
         * Membership node. The empty-view and fallback paths keep their state on this node, while
         * the keys and items paths keep theirs on separately created holder children, so unused
         * paths cost no fields.
         */
        @GeneratedBy(DictViewBuiltins.ContainsNode.class)
        public static final class ContainsNodeGen extends ContainsNode {

            /**
             * Updater for state_1_, whose low four bits belong to the length helper of the
             * empty-view path; state_0_ carries only the specialization flags.
             */
            private static final InlineSupport.StateField STATE_1_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Updaters for fields of the holder classes. Each uses that class's own lookup_,
             * because the fields are private to it.
             */
            private static final InlineSupport.StateField CONTAINS0__CONTAINS_NODE_CONTAINS0_STATE_0_UPDATER = InlineSupport.StateField.create(Contains0Data.lookup_(), "contains0_state_0_");
            /**
             * Two updaters for the items holder: one for its lookup helper and tuple profile, one
             * for its equality helper.
             */
            private static final InlineSupport.StateField CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_0_UPDATER = InlineSupport.StateField.create(Contains1Data.lookup_(), "contains1_state_0_");
            private static final InlineSupport.StateField CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_1_UPDATER = InlineSupport.StateField.create(Contains1Data.lookup_(), "contains1_state_1_");

            /**
             * Length helper for the empty-view path, on bits 0-3 of state_1_ and
             * containsEmpty_len__field1_. It runs in the guard in execute and is also handed to
             * containsEmpty, so both uses share one profile.
             */
            private static final HashingStorageLen INLINED_CONTAINS_EMPTY_LEN_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class,
                            new InlineSupport.InlinableField[]{STATE_1_ContainsNode_UPDATER.subUpdater(0, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsEmpty_len__field1_", Node.class)}));
            /**
             * Storage lookup helper for the keys-view path, kept entirely on the Contains0Data
             * holder: eight bits of contains0_state_0_ and five child slots.
             */
            private static final HashingStorageGetItem INLINED_CONTAINS0_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            new InlineSupport.InlinableField[]{CONTAINS0__CONTAINS_NODE_CONTAINS0_STATE_0_UPDATER.subUpdater(0, 8),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains0Data.lookup_(), "contains0_getItem__field5_", Node.class)}));
            /**
             * A second, independent lookup helper for the items-view path on Contains1Data. Its
             * profile is never mixed with the keys path.
             */
            private static final HashingStorageGetItem INLINED_CONTAINS1_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            new InlineSupport.InlinableField[]{CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_0_UPDATER.subUpdater(0, 8),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field5_", Node.class)}));
            /**
             * Equality helper for the items-view path, using 25 bits of contains1_state_1_ and two
             * child slots on the holder.
             */
            private static final EqNode INLINED_CONTAINS1_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                            new InlineSupport.InlinableField[]{CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_1_UPDATER.subUpdater(0, 25),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_eqNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_eqNode__field2_", Node.class)}));
            /**
             * Condition profile on bits 8-9 of contains1_state_0_, just above the eight bits taken
             * by the items lookup helper, so both fit in one int.
             */
            private static final InlinedConditionProfile INLINED_CONTAINS1_TUPLE_LEN_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{CONTAINS1__CONTAINS_NODE_CONTAINS1_STATE_0_UPDATER.subUpdater(8, 2)}));

            /**
             * Bit 0 empty view, bit 1 keys view, bit 2 items view with a tuple, bit 3 generic
             * fallback. No helper writes here, which is why getCost can count every bit.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
            /**
             * Only bits 0-3 are used, by the empty-view length helper.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Child slot of the empty-view length helper, reached through its handle.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField private Node containsEmpty_len__field1_;
            /**
             * Holder for the keys-view path and also the inlining target for its lookup helper, so
             * a non-null value means the helper's fields exist.
             */
            @Node.Child private Contains0Data contains0_cache;
            /**
             * Holder for the items-view path, carrying the inlined helpers' fields and the tuple
             * item accessor.
             */
            @Node.Child private Contains1Data contains1_cache;

            private ContainsNodeGen() {
            }

            /**
             * The result is a boolean boxed as Object; executeAndSpecialize is declared to return
             * boolean.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Nothing active yet, so go straight to specialization.
                if (state_0 != 0 /* is-active */) {
                    // Groups the two paths whose first argument is any view or a keys view, to
                    // skip both tests at once when neither flag is set.
                    if ((state_0 & 0b11) != 0 /* is-active containsEmpty(PDictView, Object, Node, HashingStorageLen) || contains(VirtualFrame, PDictKeysView, Object, Node, HashingStorageGetItem) */) {
                        // The empty-view path still needs its runtime guard, evaluated in the next
                        // statement.
                        if ((state_0 & 0b1) != 0 /* is-active containsEmpty(PDictView, Object, Node, HashingStorageLen) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            Node inliningTarget__ = this;
                            // Guard: the wrapped dict's storage must be empty right now. A view
                            // whose dict was empty at specialization but has since gained entries
                            // fails here and moves on. For example, with bits 0 and 1 set and a
                            // keys view over three entries, the length is 3 and the keys branch
                            // below answers.
                            if ((INLINED_CONTAINS_EMPTY_LEN_.execute(inliningTarget__, arg0Value_.getWrappedDict().getDictStorage())) == 0) {
                                return ContainsNode.containsEmpty(arg0Value_, arg1Value, inliningTarget__, INLINED_CONTAINS_EMPTY_LEN_);
                            }
                        }
                        // Keys-view path for any value. It needs its holder, which
                        // respecialization publishes before setting bit 1.
                        if ((state_0 & 0b10) != 0 /* is-active contains(VirtualFrame, PDictKeysView, Object, Node, HashingStorageGetItem) */ && arg0Value instanceof PDictKeysView) {
                            PDictKeysView arg0Value_1 = (PDictKeysView) arg0Value;
                            Contains0Data s1_ = contains0_cache;
                            if (s1_ != null) {
                                // The holder, not this node, is the inlining target, because the
                                // lookup helper's fields live on Contains0Data.
                                Node inliningTarget__1 = s1_;
                                return ContainsNode.contains(frameValue, arg0Value_1, arg1Value, inliningTarget__1, INLINED_CONTAINS0_GET_ITEM_);
                            }
                        }
                    }
                    // The items-view path applies only when the value is a PTuple. An items view
                    // with any other value skips this branch.
                    if ((state_0 & 0b100) != 0 /* is-active contains(VirtualFrame, PDictItemsView, PTuple, Node, HashingStorageGetItem, EqNode, InlinedConditionProfile, GetItemNode) */ && arg0Value instanceof PDictItemsView) {
                        PDictItemsView arg0Value_ = (PDictItemsView) arg0Value;
                        if (arg1Value instanceof PTuple) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            // A null holder means the path was never fully set up for this node,
                            // so the call respecializes.
                            Contains1Data s2_ = contains1_cache;
                            if (s2_ != null) {
                                Node inliningTarget__2 = s2_;
                                return ContainsNode.contains(frameValue, arg0Value_, arg1Value_, inliningTarget__2, INLINED_CONTAINS1_GET_ITEM_, INLINED_CONTAINS1_EQ_NODE_, INLINED_CONTAINS1_TUPLE_LEN_PROFILE_, s2_.getTupleItemNode_);
                            }
                        }
                    }
                    // Last resort for pairs isFallback accepts. It takes neither the frame nor any
                    // helper.
                    if ((state_0 & 0b1000) != 0 /* is-active contains(Object, Object) */ && ContainsNode.isFallback(arg0Value, arg1Value)) {
                        return ContainsNode.contains(arg0Value, arg1Value);
                    }
                }
                // No active path matched, so deoptimize and specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the paths in the same order as execute. A PDictView with currently empty
             * storage takes containsEmpty whatever the value. Otherwise a keys view gets a new
             * Contains0Data, an items view with a PTuple gets a new Contains1Data, and anything
             * isFallback accepts sets bit 3.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    // Set when the empty-view guard holds, either because bit 0 was already active
                    // or after activating it below.
                    boolean ContainsEmpty_duplicateFound_ = false;
                    // With bit 0 already on, only the length guard is evaluated, and no state
                    // changes.
                    if ((state_0 & 0b1) != 0 /* is-active containsEmpty(PDictView, Object, Node, HashingStorageLen) */) {
                        inliningTarget__ = this;
                        if ((INLINED_CONTAINS_EMPTY_LEN_.execute(inliningTarget__, arg0Value_.getWrappedDict().getDictStorage())) == 0) {
                            ContainsEmpty_duplicateFound_ = true;
                        }
                    }
                    // Evaluates the guard when bit 0 was off, or was on but the storage was not
                    // empty. Only a length of 0 activates the path.
                    if (!ContainsEmpty_duplicateFound_) {
                        inliningTarget__ = this;
                        if ((INLINED_CONTAINS_EMPTY_LEN_.execute(inliningTarget__, arg0Value_.getWrappedDict().getDictStorage())) == 0) {
                            // Avoids rewriting state_0_ when the flag is already present.
                            if ((state_0 & 0b1) == 0 /* is-not-active containsEmpty(PDictView, Object, Node, HashingStorageLen) */) {
                                state_0 = state_0 | 0b1 /* add-active containsEmpty(PDictView, Object, Node, HashingStorageLen) */;
                                state_0_ = state_0;
                            }
                            ContainsEmpty_duplicateFound_ = true;
                        }
                    }
                    // Either way the result comes from containsEmpty, with the node as inlining
                    // target.
                    if (ContainsEmpty_duplicateFound_) {
                        return ContainsNode.containsEmpty(arg0Value_, arg1Value, inliningTarget__, INLINED_CONTAINS_EMPTY_LEN_);
                    }
                }
                Node inliningTarget__1;
                // A keys view with non-empty storage reaches here. A new holder is created and
                // adopted as a child before any of its fields are used.
                if ((arg0Value instanceof PDictKeysView arg0Value_1)) {
                    // insert adopts the holder into this node's subtree, which the inlined helper
                    // needs before it can install its own children there.
                    Contains0Data s1_ = (Contains0Data) insert(new Contains0Data());
                    inliningTarget__1 = s1_;
                    // Fence before publishing, so a thread that reads contains0_cache also sees
                    // the holder's completed construction and adoption.
                    VarHandle.storeStoreFence();
                    contains0_cache = s1_;
                    // The flag is set only after the holder is published, so execute never finds
                    // bit 1 on with the holder missing, apart from the null check it keeps anyway.
                    state_0 = state_0 | 0b10 /* add-active contains(VirtualFrame, PDictKeysView, Object, Node, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return ContainsNode.contains(frameValue, arg0Value_1, arg1Value, inliningTarget__1, INLINED_CONTAINS0_GET_ITEM_);
                } else {
                    inliningTarget__1 = null;
                }
                Node inliningTarget__2;
                // Items views are specialized only together with a PTuple. An items view paired
                // with any other value drops through to the isFallback test.
                if ((arg0Value instanceof PDictItemsView arg0Value_2) && (arg1Value instanceof PTuple arg1Value_)) {
                    Contains1Data s2_ = (Contains1Data) insert(new Contains1Data());
                    inliningTarget__2 = s2_;
                    // Creates the tuple item accessor in its not-normalized form and adopts it
                    // into the holder rather than into this node.
                    SequenceStorageNodes.GetItemNode getTupleItemNode__ = (SequenceStorageNodes.GetItemNode) s2_.insert(SequenceStorageNodes.GetItemNode.createNotNormalized());
                    // A null accessor would look like an unset cache, so it is rejected with a
                    // message naming the offending cache.
                    Objects.requireNonNull(getTupleItemNode__, "Specialization 'contains(VirtualFrame, PDictItemsView, PTuple, Node, HashingStorageGetItem, EqNode, InlinedConditionProfile, GetItemNode)' cache 'getTupleItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.getTupleItemNode_ = getTupleItemNode__;
                    VarHandle.storeStoreFence();
                    // Published after the accessor is stored and fenced, so readers of
                    // contains1_cache always see getTupleItemNode_ set.
                    contains1_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-active contains(VirtualFrame, PDictItemsView, PTuple, Node, HashingStorageGetItem, EqNode, InlinedConditionProfile, GetItemNode) */;
                    state_0_ = state_0;
                    return ContainsNode.contains(frameValue, arg0Value_2, arg1Value_, inliningTarget__2, INLINED_CONTAINS1_GET_ITEM_, INLINED_CONTAINS1_EQ_NODE_, INLINED_CONTAINS1_TUPLE_LEN_PROFILE_,
                                    getTupleItemNode__);
                } else {
                    inliningTarget__2 = null;
                }
                // Reached when no typed path fits, e.g. an items view with a non-tuple value,
                // provided isFallback accepts the pair.
                if (ContainsNode.isFallback(arg0Value, arg1Value)) {
                    state_0 = state_0 | 0b1000 /* add-active contains(Object, Object) */;
                    state_0_ = state_0;
                    return ContainsNode.contains(arg0Value, arg1Value);
                }
                // isFallback rejected the pair as well; both arguments are reported with null
                // child entries.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            /**
             * Counts flags directly, since state_0_ holds nothing but flags.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // One flag is MONOMORPHIC, two or more POLYMORPHIC. For example, state 0b0011
                // (empty view and keys view) gives bitCount 2, so POLYMORPHIC.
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

            @GeneratedBy(DictViewBuiltins.ContainsNode.class)
            @DenyReplace
            private static final class Contains0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Eight bits used by the keys lookup helper; the rest of the int is unused.
                 */
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField private int contains0_state_0_;
                /**
                 * Five child slots owned by the lookup helper and reached only through its handle.
                 */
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
                 * NONE, since the holder carries data and never executes itself.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives ContainsNodeGen's static updaters access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Per-path child for the items-view-with-tuple path. It holds the items lookup helper,
             * the equality helper, the tuple-length profile and the tuple item accessor.
             */
            @GeneratedBy(DictViewBuiltins.ContainsNode.class)
            @DenyReplace
            private static final class Contains1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0-7 for the lookup helper and bits 8-9 for the tuple-length profile.
                 */
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField private int contains1_state_0_;
                /**
                 * Bits 0-24 for the equality helper.
                 */
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField private int contains1_state_1_;
                /**
                 * Lookup helper's five child slots.
                 */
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
                /**
                 * Equality helper's two child slots.
                 */
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_eqNode__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField private Node contains1_eqNode__field2_;
                /**
                 * Ordinary cached child read directly by execute. It is set once during
                 * specialization, before the holder is published.
                 */
                @Node.Child
                GetItemNode getTupleItemNode_;

                Contains1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Same purpose as in Contains0Data: exposes this class's private fields to the
                 * updaters.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }
    }

    /**
     * Factory for the disjointness builtin, which compares a view with another view, a set, or any
     * other object.
     */
    @GeneratedBy(DictViewBuiltins.IsDisjointNode.class)
    public static final class IsDisjointNodeFactory implements NodeFactory<DictViewBuiltins.IsDisjointNode> {

        private IsDisjointNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.IsDisjointNode> getNodeClass() {
            return DictViewBuiltins.IsDisjointNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed arguments: the view and the object to compare with.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.IsDisjointNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DictViewBuiltins.IsDisjointNode> getInstance() {
            return IS_DISJOINT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a fresh, unspecialized node; its shared child is created on the first call that
         * needs it.
         */
        @NeverDefault
        public static DictViewBuiltins.IsDisjointNode create() {
            return new IsDisjointNodeGen();
        }

        /**
         * Singleton created at class initialization.
         */
        private static final IsDisjointNodeFactory IS_DISJOINT_NODE_FACTORY_INSTANCE = new IsDisjointNodeFactory();

        /**
         * Node with four specializations and one ContainedInNode shared by three of them.
         */
        @GeneratedBy(DictViewBuiltins.IsDisjointNode.class)
        public static final class IsDisjointNodeGen extends DictViewBuiltins.IsDisjointNode {

            /**
             * Updater from which all three inlined helpers take their slices of state_0_.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Length helper on bits 4-7 of state_0_; bits 0-3 are the four specialization flags.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(4, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "len_field1_", Node.class)));
            /**
             * Condition profile on bits 8-9.
             */
            private static final InlinedConditionProfile INLINED_SIZE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(8, 2)));
            /**
             * Generic size helper spread over bits 10-27 and 28-31 of state_0_, which fills the
             * int exactly, plus seven reference fields on this node.
             */
            private static final PyObjectSizeNode INLINED_SIZE_NODE = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_0_UPDATER.subUpdater(10, 18), STATE_0_UPDATER.subUpdater(28, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode_field8_", Node.class)));

            /**
             * Bit 0 same view on both sides, bit 1 two different views, bit 2 view with PBaseSet,
             * bit 3 view with an object that is neither any set nor a view; bits 4-31 hold helper
             * state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Length helper's child slot.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node len_field1_;
            /**
             * Declared as Object to match the Object.class reference field handed to the size
             * helper; the other six slots are Nodes.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode_field2_;
            /**
             * Size helper child slots, reached only through its handle.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode_field8_;
            /**
             * Created once with create(false) by whichever of bits 1-3 is specialized first, then
             * reused by the others; the identity path never uses it.
             */
            @Node.Child private DictViewBuiltins.ContainedInNode contained;

            private IsDisjointNodeGen() {
            }

            /**
             * Returns a boolean boxed as Object.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masks the four flags so helper state in bits 4-31 is never read as a
                // specialization.
                if ((state_0 & 0b1111) != 0) {
                    if (arg0Value instanceof PDictView) {
                        PDictView dictView1 = (PDictView) arg0Value;
                        // Groups the two view-with-view paths.
                        if ((state_0 & 0b11) != 0) {
                            if (arg1Value instanceof PDictView) {
                                PDictView dictView2 = (PDictView) arg1Value;
                                if ((state_0 & 0b1) != 0) {
                                    // Identity test: the very same view object on both sides goes
                                    // to disjointSame, which gets only the length helper.
                                    if (dictView1 == dictView2) {
                                        {
                                            Node inliningTarget__ = this;
                                            return DictViewBuiltins.IsDisjointNode.disjointSame(dictView1, dictView2, inliningTarget__, INLINED_LEN);
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0) {
                                    // A null child means the shared node has not been published
                                    // yet, so this path cannot run and the call respecializes.
                                    DictViewBuiltins.ContainedInNode containedInNode__ = this.contained;
                                    if (containedInNode__ != null) {
                                        // Keeps the identity case out of disjointNotSame even if
                                        // only bit 1 is active.
                                        if (dictView1 != dictView2) {
                                            {
                                                Node inliningTarget__1 = this;
                                                return DictViewBuiltins.IsDisjointNode.disjointNotSame(frameValue, dictView1, dictView2, inliningTarget__1, INLINED_LEN, INLINED_SIZE_PROFILE, INLINED_SIZE_NODE, containedInNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when the second argument is not a view matched above.
                        if ((state_0 & 0b100) != 0) {
                            // Set operand; it receives the same length, profile and size helpers
                            // as the two-view path.
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet baseSet = (PBaseSet) arg1Value;
                                DictViewBuiltins.ContainedInNode containedInNode__1 = this.contained;
                                if (containedInNode__1 != null) {
                                    {
                                        Node inliningTarget__2 = this;
                                        return DictViewBuiltins.IsDisjointNode.disjoint(frameValue, dictView1, baseSet, inliningTarget__2, INLINED_LEN, INLINED_SIZE_PROFILE, INLINED_SIZE_NODE, containedInNode__1);
                                    }
                                }
                            }
                        }
                        // Generic path, taking only the shared node and no helpers.
                        if ((state_0 & 0b1000) != 0) {
                            DictViewBuiltins.ContainedInNode containedInNode__2 = this.contained;
                            if (containedInNode__2 != null) {
                                // Guard keeps this path from overlapping bits 0-2: the operand
                                // must be neither any kind of set nor a dict view.
                                if ((!(PGuards.isAnySet(arg1Value))) && !PGuards.isDictView(arg1Value)) {
                                    return DictViewBuiltins.IsDisjointNode.disjoint(frameValue, dictView1, arg1Value, containedInNode__2);
                                }
                            }
                        }
                    }
                }
                // No active path fits, so deoptimize and specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Accepts only a PDictView first argument. For two views exactly one of the identity
             * branches applies, so the set and generic branches are reached only when the second
             * argument is not a view. A non-view first argument throws.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView dictView1 = (PDictView) arg0Value;
                    if (arg1Value instanceof PDictView) {
                        PDictView dictView2 = (PDictView) arg1Value;
                        {
                            Node inliningTarget__ = null;
                            // Same object on both sides.
                            if (dictView1 == dictView2) {
                                inliningTarget__ = this;
                                // Flag stored before disjointSame runs, so helper bits it writes
                                // into state_0_ through the updater are not lost to a later store
                                // of a stale local.
                                this.state_0_ = state_0 = state_0 | 0b1;
                                return DictViewBuiltins.IsDisjointNode.disjointSame(dictView1, dictView2, inliningTarget__, INLINED_LEN);
                            }
                        }
                        {
                            Node inliningTarget__1 = null;
                            // Different view objects; this branch needs the shared node.
                            if (dictView1 != dictView2) {
                                inliningTarget__1 = this;
                                // the 'contained' child is shared by all specializations
                                DictViewBuiltins.ContainedInNode containedInNode__shared = this.contained;
                                // Either the published shared node or a newly created one.
                                DictViewBuiltins.ContainedInNode containedInNode__;
                                // Reuses the node a previous specialization already published.
                                if (containedInNode__shared != null) {
                                    containedInNode__ = containedInNode__shared;
                                } else {
                                    // Creates the shared node with the false flag and adopts it as
                                    // a child of this node.
                                    containedInNode__ = (DictViewBuiltins.ContainedInNode) insert((DictViewBuiltins.ContainedInNode.create(false)));
                                    // A null node would be indistinguishable from an unset cache,
                                    // so it is rejected.
                                    if (containedInNode__ == null) {
                                        throw new IllegalStateException("Specialization 'disjointNotSame(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, InlinedConditionProfile, PyObjectSizeNode, ContainedInNode)' contains a shared cache with name 'contained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                // Publishes only if still unset; the fence orders the node's
                                // construction before the reference becomes visible to other
                                // threads.
                                if (this.contained == null) {
                                    VarHandle.storeStoreFence();
                                    this.contained = containedInNode__;
                                }
                                // Flag written after the child is published, so execute never sees
                                // bit 1 on with no shared node except through its own null check.
                                this.state_0_ = state_0 = state_0 | 0b10;
                                return DictViewBuiltins.IsDisjointNode.disjointNotSame(frameValue, dictView1, dictView2, inliningTarget__1, INLINED_LEN, INLINED_SIZE_PROFILE, INLINED_SIZE_NODE, containedInNode__);
                            }
                        }
                    }
                    {
                        Node inliningTarget__2 = null;
                        // Any PBaseSet operand.
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet baseSet = (PBaseSet) arg1Value;
                            inliningTarget__2 = this;
                            // Same create-or-reuse sequence for the shared node as in the two-view
                            // branch.
                            DictViewBuiltins.ContainedInNode containedInNode__shared1 = this.contained;
                            DictViewBuiltins.ContainedInNode containedInNode__1;
                            if (containedInNode__shared1 != null) {
                                containedInNode__1 = containedInNode__shared1;
                            } else {
                                containedInNode__1 = (DictViewBuiltins.ContainedInNode) insert((DictViewBuiltins.ContainedInNode.create(false)));
                                if (containedInNode__1 == null) {
                                    throw new IllegalStateException("Specialization 'disjoint(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, InlinedConditionProfile, PyObjectSizeNode, ContainedInNode)' contains a shared cache with name 'contained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.contained == null) {
                                VarHandle.storeStoreFence();
                                this.contained = containedInNode__1;
                            }
                            // Flag and state written together before the call, for the same reason
                            // as with the identity path.
                            this.state_0_ = state_0 = state_0 | 0b100;
                            return DictViewBuiltins.IsDisjointNode.disjoint(frameValue, dictView1, baseSet, inliningTarget__2, INLINED_LEN, INLINED_SIZE_PROFILE, INLINED_SIZE_NODE, containedInNode__1);
                        }
                    }
                    // The generic path's guard, identical to the one in execute.
                    if ((!(PGuards.isAnySet(arg1Value))) && !PGuards.isDictView(arg1Value)) {
                        // Same create-or-reuse sequence for the shared node.
                        DictViewBuiltins.ContainedInNode containedInNode__shared2 = this.contained;
                        DictViewBuiltins.ContainedInNode containedInNode__2;
                        if (containedInNode__shared2 != null) {
                            containedInNode__2 = containedInNode__shared2;
                        } else {
                            containedInNode__2 = (DictViewBuiltins.ContainedInNode) insert((DictViewBuiltins.ContainedInNode.create(false)));
                            if (containedInNode__2 == null) {
                                throw new IllegalStateException("Specialization 'disjoint(VirtualFrame, PDictView, Object, ContainedInNode)' contains a shared cache with name 'contained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.contained == null) {
                            VarHandle.storeStoreFence();
                            this.contained = containedInNode__2;
                        }
                        // After this, any operand other than a set or view takes the fast path.
                        this.state_0_ = state_0 = state_0 | 0b1000;
                        return DictViewBuiltins.IsDisjointNode.disjoint(frameValue, dictView1, arg1Value, containedInNode__2);
                    }
                }
                // Reached for a non-view first argument, or a view whose second argument is a set
                // or view type not caught above.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Cost derived from the four flags only.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With m = state & 0b1111, m & (m - 1) is zero exactly when one flag is set: m =
                // 0b0100 gives 0b0100 & 0b0011 = 0, so MONOMORPHIC; m = 0b0110 gives 0b0100, so
                // POLYMORPHIC.
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0)) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Node without specializations. Every call goes straight to doIt with three inlined helpers,
     * so there is no respecialization path and it always reports MONOMORPHIC.
     */
    @GeneratedBy(DictViewBuiltins.ContainedInNode.class)
    protected static final class ContainedInNodeGen extends DictViewBuiltins.ContainedInNode {

        /**
         * Updater over state_0_ for the iterator helper and the class profile.
         */
        private static final InlineSupport.StateField STATE_0_ContainedInNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Loop condition profile kept in its own long and int fields rather than in state_0_.
         */
        private static final InlinedLoopConditionProfile INLINED_LOOP_CONDITION_PROFILE_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class, InlineSupport.LongField.create(MethodHandles.lookup(), "loopConditionProfile__field0_"), InlineSupport.IntField.create(MethodHandles.lookup(), "loopConditionProfile__field1_")));
        /**
         * Iterator-getting helper on bits 0-1 of state_0_ and two child slots.
         */
        private static final PyObjectGetIter INLINED_GET_ITER_NODE_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_ContainedInNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterNode__field2_", Node.class)));
        /**
         * Builtin class profile on bits 2-21 plus one child. Together with the iterator helper it
         * uses 22 bits, and no bit is a specialization flag.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_STOP_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_ContainedInNode_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "stopProfile__field1_", Node.class)));

        /**
         * Helper-only state; nothing in this class tests it directly.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Backing fields of the loop condition profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long loopConditionProfile__field0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int loopConditionProfile__field1_;
        /**
         * Child slots of the iterator helper.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getIterNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getIterNode__field2_;
        /**
         * Child slot of the class profile.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node stopProfile__field1_;

        /**
         * The checkAll flag is handed to the superclass unchanged; IsDisjointNodeGen passes false.
         */
        private ContainedInNodeGen(boolean checkAll) {
            super(checkAll);
        }

        /**
         * Both arguments go to doIt unchecked; any type handling is left to it.
         */
        @Override
        public boolean execute(VirtualFrame frameValue, Object exclusive, Object iterablesSet) {
            {
                // The node is the inlining target for all three helpers.
                Node inliningTarget__ = this;
                return doIt(frameValue, exclusive, iterablesSet, inliningTarget__, INLINED_LOOP_CONDITION_PROFILE_, INLINED_GET_ITER_NODE_, INLINED_STOP_PROFILE_);
            }
        }

        /**
         * Constant, because there is only one code path.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Takes the checkAll flag; each call returns a separate node with its own helper state.
         */
        @NeverDefault
        public static DictViewBuiltins.ContainedInNode create(boolean checkAll) {
            return new ContainedInNodeGen(checkAll);
        }

    }

    /**
     * Node for the shared rich-comparison logic: doView for a view against a PBaseSet or against
     * another view, and wrongTypes for everything else. It is not in getFactories and is obtained
     * through create.
     */
    @GeneratedBy(DictViewBuiltins.DictViewRichcompareNode.class)
    protected static final class DictViewRichcompareNodeGen extends DictViewBuiltins.DictViewRichcompareNode {

        /**
         * Updater for the two length helpers' slices of state_0_.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Length helper for the first operand, on bits 3-6 of state_0_.
         */
        private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
        /**
         * A separate length helper for the second operand, on bits 7-10, so each operand keeps its
         * own profile.
         */
        private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
        /**
         * Bit 0 view with set, bit 1 view with view, bit 2 wrongTypes; bits 3-10 belong to the two
         * length helpers.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Child slots of the two length helpers, reached only through their handles.
         */
        @InlineSupport.UnsafeAccessedField @Node.Child private Node selfLenNode_field1_;
        @InlineSupport.UnsafeAccessedField @Node.Child private Node otherLenNode_field1_;
        // Shared dependency
        @Node.Child private DictViewBuiltins.ContainedInNode allContained;

        /**
         * Starts unspecialized; the shared containment node is created on the first doView call.
         */
        private DictViewRichcompareNodeGen() {
        }

        /** Fallback guard. */
        private boolean fallbackGuard_(int state, Object arg0, Object arg1) {
            // Lets wrongTypes run only where no doView specialization could apply. It returns
            // false when the first argument is a view and the second is a PBaseSet with bit 0 off,
            // or a view with bit 1 off. Such calls go back to specialization. Example: state 0b100
            // with (view, set) gives false, and bit 0 is then added.
            if (arg0 instanceof PDictView) {
                if ((state & 0b1) == 0 && arg1 instanceof PBaseSet) {
                    return false;
                }
                if ((state & 0b10) == 0 && arg1 instanceof PDictView) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Executes on two arguments and returns the comparison result as Object.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            // One read of the state field for all the tests below.
            int state = state_0_;
            // Nothing is tried until at least one of the three flags is on; helper bits above bit
            // 2 are masked off.
            if ((state & 0b111) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), wrongTypes(Object, Object) */) {
                // Groups the two doView paths.
                if ((state & 0b11) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */) {
                    // View with set; the shared node must exist for this path to run.
                    if ((state & 0b1) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                // A null shared node means setup is unfinished, so the call
                                // respecializes.
                                if (allContained__ != null) {
                                    Node inliningTarget = (this);
                                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                }
                            }
                        }
                    }
                    // View with view; it uses the same shared containment node and length helpers
                    // as the set path.
                    if ((state & 0b10) != 0 /* is-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        if (arg1Value instanceof PDictView) {
                            PDictView arg1Value_ = (PDictView) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained__1 = this.allContained;
                                if (allContained__1 != null) {
                                    Node inliningTarget1 = (this);
                                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget1, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__1);
                                }
                            }
                        }
                    }
                }
                // wrongTypes runs only if its flag is on and the guard confirms no inactive doView
                // could take these arguments.
                if ((state & 0b100) != 0 /* is-active wrongTypes(Object, Object) */ && fallbackGuard_(state, arg0Value, arg1Value)) {
                    return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                }
            }
            // Nothing matched: deoptimize and respecialize in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Never throws UnsupportedSpecializationException. Anything that is not a view paired with
         * a set or a view ends in wrongTypes, including a first argument that is not a PDictView.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state = state_0_;
            // Only a view on the left can reach doView.
            if (arg0Value instanceof PDictView) {
                PDictView arg0Value_ = (PDictView) arg0Value;
                Node inliningTarget = null;
                // PBaseSet is tested before PDictView.
                if (arg1Value instanceof PBaseSet) {
                    PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                    inliningTarget = (this);
                    DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                    // Created on first use by either doView path, then shared; this create call
                    // takes no flag.
                    if (allContained__ == null) {
                        // insert adopts the new node as a child of this one.
                        allContained__ = (this.insert(DictViewBuiltins.ContainedInNode.create()));
                        if (allContained__ == null) {
                            throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Fence so the node is fully built before other threads can see the
                        // reference.
                        VarHandle.storeStoreFence();
                        this.allContained = allContained__;
                    }
                    this.state_0_ = state = state | 0b1 /* add-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                }
                // Cleared because the set branch did not apply.
                inliningTarget = null;
                // Second view on the right; the same create-or-reuse logic applies.
                if (arg1Value instanceof PDictView) {
                    PDictView arg1Value_ = (PDictView) arg1Value;
                    inliningTarget = (this);
                    DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                    if (allContained__ == null) {
                        allContained__ = (this.insert(DictViewBuiltins.ContainedInNode.create()));
                        if (allContained__ == null) {
                            throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.allContained = allContained__;
                    }
                    this.state_0_ = state = state | 0b10 /* add-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                }
            }
            // Activates wrongTypes; any doView flags already set are kept, which makes the node
            // polymorphic.
            this.state_0_ = state = state | 0b100 /* add-active wrongTypes(Object, Object) */;
            return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
        }

        /**
         * Cost from the three flag bits only.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // No flag means UNINITIALIZED, even if helper bits were somehow set.
            if ((state & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Single-flag test: with m = state & 0b111, m = 0b100 gives 0b100 & 0b011 = 0, so
                // MONOMORPHIC, while m = 0b101 gives 0b100, so POLYMORPHIC.
                if ((state & 0b111 & ((state & 0b111) - 1)) == 0 /* is-single-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), wrongTypes(Object, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Fresh node per call site.
         */
        @NeverDefault
        public static DictViewBuiltins.DictViewRichcompareNode create() {
            return new DictViewRichcompareNodeGen();
        }

    }

    /**
     * Factory for the equality builtin.
     */
    @GeneratedBy(DictViewBuiltins.EqNode.class)
    public static final class EqNodeFactory implements NodeFactory<DictViewBuiltins.EqNode> {

        /**
         * Singleton created at class initialization.
         */
        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.EqNode> getNodeClass() {
            return DictViewBuiltins.EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed arguments, the two operands being compared.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.EqNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DictViewBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each node starts unspecialized.
         */
        @NeverDefault
        public static DictViewBuiltins.EqNode create() {
            return new EqNodeGen();
        }

        /**
         * Equality node that dispatches the same three ways as DictViewRichcompareNodeGen: view
         * with set, view with view, and wrongTypes.
         */
        @GeneratedBy(DictViewBuiltins.EqNode.class)
        public static final class EqNodeGen extends DictViewBuiltins.EqNode {

            /**
             * Updater giving the two length helpers their slices of state_0_.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * First operand's length helper on bits 3-6.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            /**
             * Second operand's length helper on bits 7-10, independent of the first.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
            /**
             * Bits 0-2 are the three flags (set, view, wrongTypes); bits 3-10 hold helper state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Length helpers' child slots.
             */
            @InlineSupport.UnsafeAccessedField @Node.Child private Node selfLenNode_field1_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node otherLenNode_field1_;
            // Shared dependency
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            /**
             * The shared containment child is filled in lazily by executeAndSpecialize.
             */
            private EqNodeGen() {
            }

            /** Fallback guard. */
            private boolean fallbackGuard_(int state, Object arg0, Object arg1) {
                // Only a view on the left can make the guard false, and only for an operand type
                // whose doView flag is still off. Example: with flags 0b110 and (view, set), bit 0
                // is off and the operand is a PBaseSet, so the guard returns false and the call
                // respecializes instead of using wrongTypes.
                if (arg0 instanceof PDictView) {
                    if ((state & 0b1) == 0 && arg1 instanceof PBaseSet) {
                        return false;
                    }
                    if ((state & 0b10) == 0 && arg1 instanceof PDictView) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Result comes back as Object from whichever path runs.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state = state_0_;
                // Masked to the three flags.
                if ((state & 0b111) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), wrongTypes(Object, Object) */) {
                    if ((state & 0b11) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */) {
                        // View on the left with a set on the right.
                        if ((state & 0b1) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                {
                                    // Shared containment node; the path runs only after it has
                                    // been published.
                                    DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                    // Null means the path is not ready yet, so the call falls
                                    // through to respecialization.
                                    if (allContained__ != null) {
                                        Node inliningTarget = (this);
                                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                    }
                                }
                            }
                        }
                        // View on the right; this path shares the containment node with the set
                        // path.
                        if ((state & 0b10) != 0 /* is-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PDictView) {
                                PDictView arg1Value_ = (PDictView) arg1Value;
                                {
                                    DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                    if (allContained__ != null) {
                                        Node inliningTarget1 = (this);
                                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget1, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                    }
                                }
                            }
                        }
                    }
                    // Guarded fallback; the guard stops wrongTypes from handling pairs a doView
                    // path should own.
                    if ((state & 0b100) != 0 /* is-active wrongTypes(Object, Object) */ && fallbackGuard_(state, arg0Value, arg1Value)) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Same selection as the shared comparison node: view with set, then view with view,
             * else wrongTypes. It never throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state = state_0_;
                // A non-view on the left skips straight to wrongTypes.
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    Node inliningTarget = null;
                    // Set operand checked before a view operand.
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget = (this);
                        DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                        // First doView specialization to run creates the shared node.
                        if (allContained__ == null) {
                            // insert adopts it into this node's tree.
                            allContained__ = (this.insert(DictViewBuiltins.ContainedInNode.create()));
                            if (allContained__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Publication is fenced so the node is fully built before other
                            // threads see it.
                            VarHandle.storeStoreFence();
                            this.allContained = allContained__;
                        }
                        this.state_0_ = state = state | 0b1 /* add-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                    }
                    // Reset because the set branch did not match.
                    inliningTarget = null;
                    // View operand; it reuses the shared node if the set path created it.
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value_ = (PDictView) arg1Value;
                        inliningTarget = (this);
                        DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                        if (allContained__ == null) {
                            allContained__ = (this.insert(DictViewBuiltins.ContainedInNode.create()));
                            if (allContained__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.allContained = allContained__;
                        }
                        this.state_0_ = state = state | 0b10 /* add-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                    }
                }
                // Everything else, including a non-view left operand, is handled by wrongTypes
                // from now on.
                this.state_0_ = state = state | 0b100 /* add-active wrongTypes(Object, Object) */;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            /**
             * Cost from the three flag bits.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // No flag means UNINITIALIZED.
                if ((state & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one flag gives MONOMORPHIC, e.g. 0b010 & 0b001 = 0.
                    if ((state & 0b111 & ((state & 0b111) - 1)) == 0 /* is-single-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode), wrongTypes(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the inequality builtin.
     */
    @GeneratedBy(DictViewBuiltins.NeNode.class)
    public static final class NeNodeFactory implements NodeFactory<DictViewBuiltins.NeNode> {

        private static final NeNodeFactory NE_NODE_FACTORY_INSTANCE = new NeNodeFactory();

        private NeNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.NeNode> getNodeClass() {
            return DictViewBuiltins.NeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed arguments.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.NeNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DictViewBuiltins.NeNode> getInstance() {
            return NE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.NeNode create() {
            return new NeNodeGen();
        }

        /**
         * Inequality node with no state or specializations.
         */
        @GeneratedBy(DictViewBuiltins.NeNode.class)
        public static final class NeNodeGen extends DictViewBuiltins.NeNode {

            private NeNodeGen() {
            }

            /**
             * Every call delegates to notEqual with the frame and both arguments unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // No type checks here; notEqual receives raw Objects.
                return notEqual(frameValue, arg0Value, arg1Value);
            }

            /**
             * Constant, since there is a single path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the difference operator; package-private along with its getInstance.
     */
    @GeneratedBy(DictViewBuiltins.SubNode.class)
    static final class SubNodeFactory implements NodeFactory<DictViewBuiltins.SubNode> {

        /**
         * Singleton created at class initialization.
         */
        private static final DictViewBuiltinsFactory.SubNodeFactory SUB_NODE_FACTORY_INSTANCE = new DictViewBuiltinsFactory.SubNodeFactory();

        private SubNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.SubNode> getNodeClass() {
            return DictViewBuiltins.SubNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed arguments, the left and right operands.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.SubNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private access point for the registry list.
         */
        static NodeFactory<DictViewBuiltins.SubNode> getInstance() {
            return SUB_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call yields an unspecialized node with no set constructor yet.
         */
        @NeverDefault
        public static DictViewBuiltins.SubNode create() {
            return new DictViewBuiltinsFactory.SubNodeFactory.SubNodeGen();
        }

        /**
         * Difference node with six specializations, three for a keys view on the left and three
         * for an items view. It shares one ConstructSetNode among the specializations that need
         * one.
         */
        @GeneratedBy(DictViewBuiltins.SubNode.class)
        static final class SubNodeGen extends DictViewBuiltins.SubNode {

            /**
             * Updater for state_1_, used only by the diff helper.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            /**
             * Updater for state_2_, also only for the diff helper.
             */
            private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");

            /**
             * Set-difference helper spread over bits 0-27 of state_1_, all of state_2_, and the
             * nineteen fields diff_field2_ to diff_field20_. state_0_ is left entirely to the
             * specialization flags.
             */
            private static final HashingStorageNodes.HashingStorageDiff INLINED_DIFF = HashingStorageNodesFactory.HashingStorageDiffNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageDiff.class, DictViewBuiltinsFactory.SubNodeFactory.SubNodeGen.STATE_1_UPDATER.subUpdater(0, 28), DictViewBuiltinsFactory.SubNodeFactory.SubNodeGen.STATE_2_UPDATER.subUpdater(0, 32), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field2_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "diff_field3_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field4_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field5_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field6_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field7_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field8_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field9_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field10_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field11_"), InlineSupport.IntField.create(MethodHandles.lookup(), "diff_field12_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field15_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field17_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field18_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "diff_field20_", Node.class)));

            /**
             * Bits 0-2: keys view with a PBaseSet, with another keys view, or with any object.
             * Bits 3-5: items view with a PBaseSet, with another items view (doNotIterable), or
             * with any object.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            /**
             * Bits 0-27 reserved for the diff helper.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;

            /**
             * All 32 bits reserved for the diff helper.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_2_;

            /**
             * Start of the diff helper's fields, through diff_field20_; none is read directly in
             * this class.
             */
            @InlineSupport.UnsafeAccessedField
            @Node.Child
            private Node diff_field2_;

            /**
             * Long-sized helper state, followed by nine int fields, all written through the
             * helper's handle.
             */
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

            /**
             * Eight child slots owned by the diff helper.
             */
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

            /**
             * Shared set constructor, created by the first specialization that needs it; keys with
             * set and keys with keys do not.
             */
            @Node.Child
            private SetNodes.ConstructSetNode constrSet;

            /**
             * Starts with all flags clear and no set constructor.
             */
            private SubNodeGen() {
            }

            /**
             * widthObj is the left operand and otherObj the right one. The view kind of widthObj
             * selects the group of three specializations.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object widthObj, Object otherObj) {
                // state_0_ holds only flags, so it can be tested against zero directly.
                int state = state_0_;
                // A fresh node goes straight to specialization.
                if (state != 0) {
                    // The 0b111 mask covers the keys-view flags; a keys view enters this block
                    // only when one of them is set.
                    if ((state & 0b111) != 0 && widthObj instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView leftKeys = (PDictView.PDictKeysView) widthObj;
                        // PBaseSet is tested before the generic branch so a set operand reaches
                        // the overload that needs no set construction.
                        if ((state & 0b1) != 0 /* is-active SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, PBaseSet, Node, HashingStorageDiff) */ && otherObj instanceof PBaseSet) {
                            PBaseSet rightSet = (PBaseSet) otherObj;
                            return doKeysView(frameValue, leftKeys, rightSet, this, INLINED_DIFF);
                        }
                        // Keys view on both sides, again without a set constructor.
                        if ((state & 0b10) != 0 /* is-active SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, PDictView.PDictKeysView, Node, HashingStorageDiff) */ && otherObj instanceof PDictView.PDictKeysView) {
                            PDictView.PDictKeysView rightKeys = (PDictView.PDictKeysView) otherObj;
                            return doKeysView(frameValue, leftKeys, rightKeys, this, INLINED_DIFF);
                        }
                        // Catch-all for a keys view, taking any right operand plus the shared
                        // constructor. It sits last so the more specific branches win.
                        if ((state & 0b100) != 0 /* is-active SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, Object, Node, ConstructSetNode, HashingStorageDiff) */) {
                            {
                                // The shared constructor must already exist; a null value sends
                                // the call back to specialization.
                                SetNodes.ConstructSetNode constructSetNode__ = this.constrSet;
                                // Guards against a flag visible before the shared child.
                                if (constructSetNode__ != null) {
                                    return doKeysView(frameValue, leftKeys, otherObj, this, constructSetNode__, INLINED_DIFF);
                                }
                            }
                        }
                    }
                    // 0b111000 covers the items-view flags, bits 3-5.
                    if ((state & 0b111000) != 0 && widthObj instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView leftItems = (PDictView.PDictItemsView) widthObj;
                        // Items view with a set; unlike the keys case, this overload also takes
                        // the constructor.
                        if ((state & 0b1000) != 0 /* is-active SubNode.doItemsView(VirtualFrame, PDictView.PDictItemsView, PBaseSet, Node, ConstructSetNode, HashingStorageDiff) */ && otherObj instanceof PBaseSet) {
                            PBaseSet rightSet = (PBaseSet) otherObj;
                            {
                                SetNodes.ConstructSetNode constructSetNode_ = this.constrSet;
                                if (constructSetNode_ != null) {
                                    return doItemsView(frameValue, leftItems, rightSet, this, constructSetNode_, INLINED_DIFF);
                                }
                            }
                        }
                        // An items view on both sides goes to doNotIterable rather than
                        // doItemsView.
                        if ((state & 0b10000) != 0 /* is-active SubNode.doNotIterable(VirtualFrame, PDictView.PDictItemsView, PDictView.PDictItemsView, Node, ConstructSetNode, HashingStorageDiff) */ && otherObj instanceof PDictView.PDictItemsView) {
                            PDictView.PDictItemsView rightItems = (PDictView.PDictItemsView) otherObj;
                            {
                                SetNodes.ConstructSetNode constructSetNode1 = this.constrSet;
                                if (constructSetNode1 != null) {
                                    return doNotIterable(frameValue, leftItems, rightItems, this, constructSetNode1, INLINED_DIFF);
                                }
                            }
                        }
                        // Catch-all for an items view, with any right operand.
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
                // No active path fits, so deoptimize and specialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, widthObj, otherObj);
            }

            /**
             * Declared to return PBaseSet, so every overload chosen here yields one. For a keys
             * view on the left the order is: set, keys view, anything else; for an items view:
             * set, items view, anything else. Only a left operand of neither kind throws.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, Object widthObj, Object otherObj) {
                int state = state_0_;
                // Keys view on the left.
                if (widthObj instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView leftKeys = (PDictView.PDictKeysView) widthObj;
                    // The fallback_N_ locals hold the inlining target passed to the chosen
                    // overload.
                    Node fallback_0_ = null;
                    if (otherObj instanceof PBaseSet) {
                        PBaseSet rightSet = (PBaseSet) otherObj;
                        fallback_0_ = this;
                        // The diff helper keeps its state in state_1_ and state_2_, so updating
                        // the flags here cannot overwrite helper bits.
                        state |= 0b1 /* add SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, PBaseSet, Node, HashingStorageDiff) */;
                        state_0_ = state;
                        return doKeysView(frameValue, leftKeys, rightSet, fallback_0_, INLINED_DIFF);
                    }
                    Node fallback_1_ = null;
                    // Keys view on the right.
                    if (otherObj instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView rightKeys = (PDictView.PDictKeysView) otherObj;
                        fallback_1_ = this;
                        state |= 0b10 /* add SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, PDictView.PDictKeysView, Node, HashingStorageDiff) */;
                        state_0_ = state;
                        return doKeysView(frameValue, leftKeys, rightKeys, fallback_1_, INLINED_DIFF);
                    }
                    // Generic keys case, taken for any right operand.
                    Node fallback_2_ = null;
                    fallback_2_ = this;
                    // the set constructor node is shared between specializations
                    SetNodes.ConstructSetNode constructSetNode = this.constrSet;
                    // Created only if no earlier specialization made it; the items branches below
                    // then find and reuse it.
                    if (constructSetNode == null) {
                        // insert adopts the new constructor into this node's tree.
                        constructSetNode = this.insert(SetNodes.ConstructSetNode.create());
                        // A null constructor would look like an unset cache, so it is rejected.
                        if (constructSetNode == null) {
                            throw new IllegalStateException("Specialization 'doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageDiff)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes only if still empty, fenced so the node's construction is visible
                    // first.
                    if (this.constrSet == null) {
                        VarHandle.storeStoreFence();
                        this.constrSet = constructSetNode;
                    }
                    // Flag set after the constructor is published.
                    state |= 0b100 /* add SubNode.doKeysView(VirtualFrame, PDictView.PDictKeysView, Object, Node, ConstructSetNode, HashingStorageDiff) */;
                    state_0_ = state;
                    return doKeysView(frameValue, leftKeys, otherObj, fallback_2_, constructSetNode, INLINED_DIFF);
                } else if (widthObj instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView leftItems = (PDictView.PDictItemsView) widthObj;
                    Node fallback_3_ = null;
                    // Items view with a set.
                    if (otherObj instanceof PBaseSet) {
                        PBaseSet rightSet = (PBaseSet) otherObj;
                        fallback_3_ = this;
                        // Uses the existing shared constructor or creates one.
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
                    // Items view on both sides, routed to doNotIterable.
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
                        // Flag for the items-with-items path.
                        state |= 0b10000 /* add SubNode.doNotIterable(VirtualFrame, PDictView.PDictItemsView, PDictView.PDictItemsView, Node, ConstructSetNode, HashingStorageDiff) */;
                        state_0_ = state;
                        return doNotIterable(frameValue, leftItems, rightItems, fallback_4_, constructSetNode1, INLINED_DIFF);
                    }
                    // Generic items case for any right operand.
                    Node fallback_5_ = null;
                    fallback_5_ = this;
                    // Same create-or-reuse sequence for the constructor.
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
                    // Bit 5 marks the generic items path active.
                    state |= 0b100000 /* add SubNode.doItemsView(VirtualFrame, PDictView.PDictItemsView, Object, Node, ConstructSetNode, HashingStorageDiff) */;
                    state_0_ = state;
                    return doItemsView(frameValue, leftItems, otherObj, fallback_5_, constructSetNode2, INLINED_DIFF);
                }
                // Reached only when the left operand is neither a keys view nor an items view.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, widthObj, otherObj);
            }

            /**
             * Cost from the six flags.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // No flag set means UNINITIALIZED.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    {
                        int count = 0;
                        // Example: state 0b001001 (keys with set and items with set) has bitCount
                        // 2, so POLYMORPHIC.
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

    /**
     * Factory for the intersection operator, package-private like SubNodeFactory.
     */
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
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictViewBuiltins.AndNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the singleton declared below.
         */
        static NodeFactory<DictViewBuiltins.AndNode> getInstance() {
            return AND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.AndNode create() {
            return new AndNodeGen();
        }

        /**
         * Singleton; static initialization order does not matter because getInstance is only
         * called after class initialization.
         */
        private static final AndNodeFactory AND_NODE_FACTORY_INSTANCE = new AndNodeFactory();

        /**
         * Intersection node with the same six-way layout as SubNodeGen, but its inlined helper
         * shares state_0_ with the flags.
         */
        @GeneratedBy(DictViewBuiltins.AndNode.class)
        static final class AndNodeGen extends DictViewBuiltins.AndNode {

            /**
             * Updater for state_0_, which here carries both flags and helper bits.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Updater for state_1_.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Intersection helper packed into bits 6-29 of state_0_, all of state_1_, and
             * intersect_field2_ through intersect_field20_. Unlike in SubNodeGen, it shares
             * state_0_ with the six flags in bits 0-5.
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
             * Bits 0-5 are the flags, bits 6-29 the intersection helper, and bits 30-31 are not
             * used by this node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * All bits belong to the intersection helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * First of the helper's fields through intersect_field20_, reached only through the
             * handle.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node intersect_field2_;
            /**
             * Long, then nine int fields of helper state.
             */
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
             * Shared set constructor used by the generic keys path and all three items paths.
             */
            @Node.Child private SetNodes.ConstructSetNode constrSet;

            private AndNodeGen() {
            }

            /**
             * The result is the set returned by the chosen overload.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masked to the six flags, so helper state in bits 6-29 is never read as a
                // specialization.
                if ((state_0 & 0b111111) != 0 /* is-active any specialization */) {
                    // Keys-view group; skipped unless one of bits 0-2 is set.
                    if ((state_0 & 0b111) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageIntersect) || doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageIntersect) || doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageIntersect) */ && arg0Value instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView arg0Value_ = (PDictView.PDictKeysView) arg0Value;
                        // Keys view with a set.
                        if ((state_0 & 0b1) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageIntersect) */) {
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                Node inliningTarget__ = this;
                                return doKeysView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_INTERSECT);
                            }
                        }
                        // Keys view with another keys view.
                        if ((state_0 & 0b10) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageIntersect) */) {
                            if (arg1Value instanceof PDictView.PDictKeysView) {
                                PDictView.PDictKeysView arg1Value_1 = (PDictView.PDictKeysView) arg1Value;
                                Node inliningTarget__1 = this;
                                return doKeysView(frameValue, arg0Value_, arg1Value_1, inliningTarget__1, INLINED_INTERSECT);
                            }
                        }
                        // Generic keys path; it needs the shared constructor.
                        if ((state_0 & 0b100) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageIntersect) */) {
                            // A null constructor means setup is incomplete, so the call
                            // respecializes.
                            SetNodes.ConstructSetNode constrSet_ = this.constrSet;
                            if (constrSet_ != null) {
                                Node inliningTarget__2 = this;
                                return doKeysView(frameValue, arg0Value_, arg1Value, inliningTarget__2, constrSet_, INLINED_INTERSECT);
                            }
                        }
                    }
                    // Items-view group, bits 3-5.
                    if ((state_0 & 0b111000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageIntersect, ConstructSetNode) || doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageIntersect, ConstructSetNode) || doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageIntersect) */ && arg0Value instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView arg0Value_1 = (PDictView.PDictItemsView) arg0Value;
                        // Items view with a set; here the helper is passed before the constructor,
                        // while the generic overloads take them in the other order.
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
                        // Items view on both sides.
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
                        // Generic items path.
                        if ((state_0 & 0b100000) != 0 /* is-active doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageIntersect) */) {
                            SetNodes.ConstructSetNode constrSet_3 = this.constrSet;
                            if (constrSet_3 != null) {
                                Node inliningTarget__5 = this;
                                return doItemsView(frameValue, arg0Value_1, arg1Value, inliningTarget__5, constrSet_3, INLINED_INTERSECT);
                            }
                        }
                    }
                }
                // Deoptimize and specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses in the same order as execute. Each branch writes its flag to state_0_ before
             * calling the overload, because the intersection helper updates its bits of state_0_
             * during the call; storing the local afterwards would erase them.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Keys view on the left.
                if (arg0Value instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView arg0Value_ = (PDictView.PDictKeysView) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = this;
                        // Flag stored before doKeysView so the helper's concurrent updates to
                        // state_0_ land on top of it.
                        state_0 = state_0 | 0b1 /* add-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageIntersect) */;
                        state_0_ = state_0;
                        return doKeysView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_INTERSECT);
                    }
                    // Keys view on the right.
                    Node inliningTarget__1 = null;
                    if (arg1Value instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView arg1Value_1 = (PDictView.PDictKeysView) arg1Value;
                        inliningTarget__1 = this;
                        state_0 = state_0 | 0b10 /* add-active doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageIntersect) */;
                        state_0_ = state_0;
                        return doKeysView(frameValue, arg0Value_, arg1Value_1, inliningTarget__1, INLINED_INTERSECT);
                    }
                    // Generic keys path for any right operand.
                    Node inliningTarget__2 = null;
                    inliningTarget__2 = this;
                    // Reuses the constructor if any earlier path published it.
                    SetNodes.ConstructSetNode constrSet__shared = this.constrSet;
                    SetNodes.ConstructSetNode constrSet_;
                    if (constrSet__shared != null) {
                        constrSet_ = constrSet__shared;
                    } else {
                        // insert adopts the new constructor as a child.
                        constrSet_ = insert(SetNodes.ConstructSetNode.create());
                        if (constrSet_ == null) {
                            throw new IllegalStateException("Specialization 'doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageIntersect)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publish only if empty, behind a store-store fence.
                    if (this.constrSet == null) {
                        VarHandle.storeStoreFence();
                        this.constrSet = constrSet_;
                    }
                    // Flag for the generic keys path.
                    state_0 = state_0 | 0b100 /* add-active doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageIntersect) */;
                    state_0_ = state_0;
                    return doKeysView(frameValue, arg0Value_, arg1Value, inliningTarget__2, constrSet_, INLINED_INTERSECT);
                }
                // Items view on the left.
                if (arg0Value instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView arg0Value_1 = (PDictView.PDictItemsView) arg0Value;
                    Node inliningTarget__3 = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__3 = this;
                        // Reads the shared constructor, creating and publishing it in one step
                        // when absent.
                        SetNodes.ConstructSetNode constrSet_1_ = this.constrSet;
                        // Only the creating branch fences and publishes; an existing constructor
                        // is reused as-is.
                        if (constrSet_1_ == null) {
                            constrSet_1_ = insert(SetNodes.ConstructSetNode.create());
                            if (constrSet_1_ == null) {
                                throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageIntersect, ConstructSetNode)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Fence before publication.
                            VarHandle.storeStoreFence();
                            this.constrSet = constrSet_1_;
                        }
                        // Flag for items view with set.
                        state_0 = state_0 | 0b1000 /* add-active doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageIntersect, ConstructSetNode) */;
                        state_0_ = state_0;
                        return doItemsView(frameValue, arg0Value_1, arg1Value_, inliningTarget__3, INLINED_INTERSECT, constrSet_1_);
                    }
                    Node inliningTarget__4 = null;
                    // Items view on the right.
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
                    // Generic items path for any right operand.
                    Node inliningTarget__5 = null;
                    inliningTarget__5 = this;
                    // Same create-or-reuse step.
                    SetNodes.ConstructSetNode constrSet_3_ = this.constrSet;
                    if (constrSet_3_ == null) {
                        constrSet_3_ = insert(SetNodes.ConstructSetNode.create());
                        if (constrSet_3_ == null) {
                            throw new IllegalStateException("Specialization 'doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageIntersect)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.constrSet = constrSet_3_;
                    }
                    // Bit 5 activates the generic items path.
                    state_0 = state_0 | 0b100000 /* add-active doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageIntersect) */;
                    state_0_ = state_0;
                    return doItemsView(frameValue, arg0Value_1, arg1Value, inliningTarget__5, constrSet_3_, INLINED_INTERSECT);
                }
                // Only a left operand of neither view kind has no specialization.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * Cost from the six flags only.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The mask keeps helper bits 6-29 out of the check.
                if ((state_0 & 0b111111) == 0 /* no specialization active */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // bitCount on the masked flags: 0b000011 gives 2, so POLYMORPHIC.
                    int counter = 0;
                    counter += Integer.bitCount((state_0 & 0b111111));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * @see DictViewBuiltins.OrNode
     */
    @GeneratedBy(DictViewBuiltins.OrNode.class)
    public static final class OrNodeFactory implements NodeFactory<DictViewBuiltins.OrNode> {

        /**
         * Singleton created at class initialization.
         */
        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        /**
         * Union node with the same six-way layout, using an inlined storage copy helper and an
         * add-all helper.
         */
        @GeneratedBy(DictViewBuiltins.OrNode.class)
        public static final class OrNodeGen extends DictViewBuiltins.OrNode {

            /**
             * Updater for state_0_, shared by both helpers.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Copy helper on bits 6-11 of state_0_ and two child slots.
             */
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_UPDATER.subUpdater(6, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copy_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copy_field2_", Node.class)));
            /**
             * Add-all helper on bits 12-13 plus one child.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class, STATE_0_UPDATER.subUpdater(12, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAll_field1_", Node.class)));

            /**
             * Bits 0-5 are flags, 6-11 the copy helper, 12-13 the add-all helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copy_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copy_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addAll_field1_;
            /**
             * Shared set constructor for the generic keys path and all items paths.
             */
            @Node.Child private SetNodes.ConstructSetNode constructSetNode;

            private OrNodeGen() {
            }

            /**
             * Dispatch over the six flags and the two operand types.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // All six flags masked together; helper bits from 6 up do not count.
                if ((state_0 & 0b111111) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther)(frameValue, arg0Value, arg1Value, this, INLINED_COPY, INLINED_ADD_ALL) || doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageCopy, HashingStorageAddAllToOther)(frameValue, arg0Value, arg1Value, this, INLINED_COPY, INLINED_ADD_ALL) || doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther)(frameValue, arg0Value, arg1Value, this, constructSetNode_, INLINED_COPY, INLINED_ADD_ALL) || doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode)(frameValue, arg0Value, arg1Value, this, INLINED_COPY, INLINED_ADD_ALL, constructSetNode_) || doItemsView(VirtualFrame, PDictItemsView, PDictItemsView, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode)(frameValue, arg0Value, arg1Value, this, INLINED_COPY, INLINED_ADD_ALL, constructSetNode_) || doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther)(frameValue, arg0Value, arg1Value, this, constructSetNode_, INLINED_COPY, INLINED_ADD_ALL) */) {
                    // Keys-view group, bits 0-2.
                    if ((state_0 & 0b111) != 0 /* is-active doKeysView(VirtualFrame, PDictView.PDictKeysView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther) || doKeysView(VirtualFrame, PDictView.PDictKeysView, PDictView.PDictKeysView, Node, HashingStorageCopy, HashingStorageAddAllToOther) || doKeysView(VirtualFrame, PDictView.PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                        // Only a keys view can use this group.
                        if (arg0Value instanceof PDictView.PDictKeysView) {
                            PDictView.PDictKeysView arg0Value_ = (PDictView.PDictKeysView) arg0Value;
                            // Keys view with a set; both helpers, no constructor.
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
                            // Generic keys path, needing the shared constructor.
                            if ((state_0 & 0b100) != 0 /* is-active doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                                SetNodes.ConstructSetNode constructSetNode__ = this.constructSetNode;
                                if (constructSetNode__ != null) {
                                    Node inliningTarget__2 = this;
                                    return doKeysView(frameValue, arg0Value_, arg1Value, inliningTarget__2, constructSetNode__, INLINED_COPY, INLINED_ADD_ALL);
                                }
                            }
                        }
                    }
                    // Items-view group, bits 3-5.
                    if ((state_0 & 0b111000) != 0 /* is-active doItemsView(VirtualFrame, PDictView.PDictItemsView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) || doItemsView(VirtualFrame, PDictView.PDictItemsView, PDictView.PDictItemsView, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) || doItemsView(VirtualFrame, PDictView.PDictItemsView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */) {
                        if (arg0Value instanceof PDictView.PDictItemsView) {
                            PDictView.PDictItemsView arg0Value_1 = (PDictView.PDictItemsView) arg0Value;
                            // Items view with a set; helpers first, then the constructor.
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
                            // Generic items path; the constructor comes before the helpers in this
                            // overload.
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
                // Deoptimize and specialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Same selection order as execute. Each flag is stored before the call because the
             * copy and add-all helpers update their bits of state_0_ during it.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Keys view on the left.
                if (arg0Value instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView arg0Value_ = (PDictView.PDictKeysView) arg0Value;
                    {
                        Node inliningTarget__ = null;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            inliningTarget__ = this;
                            // Chained assignment updates both the field and the local before
                            // doKeysView runs.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doKeysView(VirtualFrame, PDictKeysView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther) */;
                            return doKeysView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COPY, INLINED_ADD_ALL);
                        }
                    }
                    {
                        Node inliningTarget__1 = null;
                        if (arg1Value instanceof PDictView.PDictKeysView) {
                            PDictView.PDictKeysView arg1Value_1 = (PDictView.PDictKeysView) arg1Value;
                            inliningTarget__1 = this;
                            // Keys view with keys view.
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doKeysView(VirtualFrame, PDictKeysView, PDictKeysView, Node, HashingStorageCopy, HashingStorageAddAllToOther) */;
                            return doKeysView(frameValue, arg0Value_, arg1Value_1, inliningTarget__1, INLINED_COPY, INLINED_ADD_ALL);
                        }
                    }
                    {
                        Node inliningTarget__2 = null;
                        inliningTarget__2 = this;
                        // Generic keys path reads the shared constructor first.
                        SetNodes.ConstructSetNode constructSetNode_shared = this.constructSetNode;
                        SetNodes.ConstructSetNode constructSetNode__1;
                        if (constructSetNode_shared != null) {
                            constructSetNode__1 = constructSetNode_shared;
                        } else {
                            // Creates and adopts a constructor if none exists yet.
                            constructSetNode__1 = this.insert(SetNodes.ConstructSetNode.create());
                            if (constructSetNode__1 == null) {
                                throw new IllegalStateException("Specialization 'doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Publish only if still null; the fence orders construction first.
                        if (this.constructSetNode == null) {
                            VarHandle.storeStoreFence();
                            this.constructSetNode = constructSetNode__1;
                        }
                        // Flag for the generic keys path.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */;
                        return doKeysView(frameValue, arg0Value_, arg1Value, inliningTarget__2, constructSetNode__1, INLINED_COPY, INLINED_ADD_ALL);
                    }
                }
                // Items view on the left.
                if (arg0Value instanceof PDictView.PDictItemsView) {
                    PDictView.PDictItemsView arg0Value_2 = (PDictView.PDictItemsView) arg0Value;
                    {
                        Node inliningTarget__3 = null;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_2 = (PBaseSet) arg1Value;
                            inliningTarget__3 = this;
                            // Items view with set uses the create-or-reuse step.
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
                            // Flag stored before the call, as with the keys branches.
                            this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doItemsView(VirtualFrame, PDictItemsView, PBaseSet, Node, HashingStorageCopy, HashingStorageAddAllToOther, ConstructSetNode) */;
                            return doItemsView(frameValue, arg0Value_2, arg1Value_2, inliningTarget__3, INLINED_COPY, INLINED_ADD_ALL, constructSetNode__2);
                        }
                    }
                    {
                        Node inliningTarget__4 = null;
                        // Items view on both sides.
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
                        // Generic items case.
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
                        // Bit 5 for the generic items path.
                        this.state_0_ = state_0 = state_0 | 0b100000 /* add-active doItemsView(VirtualFrame, PDictItemsView, Object, Node, ConstructSetNode, HashingStorageCopy, HashingStorageAddAllToOther) */;
                        return doItemsView(frameValue, arg0Value_2, arg1Value, inliningTarget__5, constructSetNode__4, INLINED_COPY, INLINED_ADD_ALL);
                    }
                }
                // Left operand of neither view kind.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Cost from the six flags.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // No flag means UNINITIALIZED.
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
        /**
         * Private so that only the singleton exists.
         */
        private OrNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.OrNode> getNodeClass() {
            return DictViewBuiltins.OrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed arguments.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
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
         * Public access to the singleton.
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
         * Singleton created at class initialization.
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

        /**
         * Fresh node per call site.
         */
        @NeverDefault
        public static DictViewBuiltins.XorNode create() {
            return new XorNodeGen();
        }

        /**
         * Symmetric-difference node with the same six-way layout. Its inlined helper is large
         * enough to spread over five state ints.
         */
        @GeneratedBy(DictViewBuiltins.XorNode.class)
        public static final class XorNodeGen extends DictViewBuiltins.XorNode {
            /**
             * Updater for state_0_, which holds the flags and part of the helper state.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Updaters for state_1_ through state_4_, all used only by the helper.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            private static final InlineSupport.StateField STATE_3_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
            private static final InlineSupport.StateField STATE_4_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_4_");
            /**
             * Symmetric-difference helper over bits 6-27 of state_0_, all of state_1_ and
             * state_3_, bits 0-16 of state_2_ and state_4_, and the fields xorNode_field5_ to
             * xorNode_field42_.
             */
            private static final HashingStorageNodes.HashingStorageXor INLINED_XOR_NODE = HashingStorageNodesFactory.HashingStorageXorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageXor.class, new InlineSupport.InlinableField[]{XorNodeGen.STATE_0_UPDATER.subUpdater(6, 22), XorNodeGen.STATE_1_UPDATER.subUpdater(0, 32), XorNodeGen.STATE_2_UPDATER.subUpdater(0, 17), XorNodeGen.STATE_3_UPDATER.subUpdater(0, 32), XorNodeGen.STATE_4_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field5_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "xorNode_field6_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field7_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field8_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "xorNode_field9_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field10_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field11_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field12_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field13_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field14_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field15_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field16_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field17_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field18_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field20_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field21_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field22_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field23_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field24_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field25_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field26_", Node.class), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field27_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field28_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field29_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field30_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field31_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field32_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field33_"), InlineSupport.IntField.create(MethodHandles.lookup(), "xorNode_field34_"), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field35_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field36_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field37_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field38_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field39_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field40_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field41_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "xorNode_field42_", Node.class)}));
            /**
             * Bits 0-5 are the flags, bits 6-27 helper state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * state_1_ to state_4_ belong to the helper only.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_4_;
            /**
             * Helper fields through xorNode_field42_, reached only through the handle.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node xorNode_field5_;
            /**
             * Mixed long, int and child fields whose layout is fixed by the handle's field list.
             */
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
            /**
             * More helper int state.
             */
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
             * Shared set constructor for the generic keys path and all items paths.
             */
            @Node.Child private SetNodes.ConstructSetNode constructSet;

            private XorNodeGen() {
            }

            /**
             * Operands arrive as Objects; the same six-way dispatch as the other set operators.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0ValueObj, Object arg1ValueObj) {
                {
                    // Single read of the flag field.
                    int state = this.state_0_;
                    // The masks are long literals; the int state is widened for the test, which
                    // gives the same result.
                    if ((state & 0b111111L) != 0) {
                        Object arg0ValueObj0;
                        // The assignment inside the condition only copies the argument before the
                        // type test.
                        if ((state & 0b111L) != 0 && ((arg0ValueObj0 = arg0ValueObj) instanceof PDictView.PDictKeysView)) {
                            PDictView.PDictKeysView arg0ValueKeysView = (PDictView.PDictKeysView) arg0ValueObj0;
                            Object arg1ValueObj0;
                            // Keys view with a set.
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
                            // Generic keys path; it needs the shared constructor.
                            if ((state & 0b100L) != 0) {
                                SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                                if (constructSetNodeValue != null) {
                                    // Any right operand is accepted here.
                                    Object arg1ValueOther = arg1ValueObj;
                                    Node inliningTarget = this;
                                    return doKeysView(frameValue, arg0ValueKeysView, arg1ValueOther, inliningTarget, constructSetNodeValue, INLINED_XOR_NODE);
                                }
                            }
                        }
                        // Items-view group, bits 3-5.
                        if ((state & 0b111000L) != 0 && ((arg0ValueObj0 = arg0ValueObj) instanceof PDictView.PDictItemsView)) {
                            PDictView.PDictItemsView arg0ValueItemsView = (PDictView.PDictItemsView) arg0ValueObj0;
                            Object arg1ValueObj0;
                            // Items view with a set; the constructor must already be published.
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
                            // Generic items path.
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
                    // Deoptimize and specialize.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0ValueObj, arg1ValueObj);
                }
            }

            /**
             * Same selection order as execute. Each flag is written to state_0_ before the call,
             * since the helper also updates bits 6-27 of state_0_ while it runs.
             */
            private PBaseSet executeAndSpecialize(VirtualFrame frameValue, Object arg0ValueObj, Object arg1ValueObj) {
                int state = this.state_0_;
                {
                    Object arg0ValueObj0;
                    // Keys view on the left.
                    if ((arg0ValueObj0 = arg0ValueObj) instanceof PDictView.PDictKeysView) {
                        PDictView.PDictKeysView arg0ValueKeysView = (PDictView.PDictKeysView) arg0ValueObj0;
                        Object arg1ValueObj0;
                        Node inliningTarget = null;
                        // Set operand first.
                        if ((arg1ValueObj0 = arg1ValueObj) instanceof PBaseSet) {
                            PBaseSet arg1ValueOther = (PBaseSet) arg1ValueObj0;
                            inliningTarget = this;
                            // Flag stored to the field before the helper runs.
                            state |= 0b1;
                            this.state_0_ = state;
                            return doKeysView(frameValue, arg0ValueKeysView, arg1ValueOther, inliningTarget, INLINED_XOR_NODE);
                        }
                        // Cleared because the set branch did not match.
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
                            // Any remaining right operand for a keys view.
                            Object arg1ValueOther = arg1ValueObj;
                            inliningTarget = this;
                            SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                            // Creates the constructor only if none exists. Fencing and publishing
                            // happen only when this branch created it; an existing one is reused
                            // untouched.
                            if (constructSetNodeValue == null) {
                                constructSetNodeValue = (SetNodes.ConstructSetNode) this.insert(SetNodes.ConstructSetNode.create());
                                if (constructSetNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'doKeysView(VirtualFrame, PDictKeysView, Object, Node, ConstructSetNode, HashingStorageXor)' contains a shared cache with name 'constructSetNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                // Fence before publication.
                                VarHandle.storeStoreFence();
                                this.constructSet = constructSetNodeValue;
                            }
                            // Flag for the generic keys path.
                            state |= 0b100;
                            this.state_0_ = state;
                            return doKeysView(frameValue, arg0ValueKeysView, arg1ValueOther, inliningTarget, constructSetNodeValue, INLINED_XOR_NODE);
                        }
                    }
                }
                {
                    Object arg0ValueObj1;
                    // Items view on the left.
                    if ((arg0ValueObj1 = arg0ValueObj) instanceof PDictView.PDictItemsView) {
                        PDictView.PDictItemsView arg0ValueItemsView = (PDictView.PDictItemsView) arg0ValueObj1;
                        Object arg1ValueObj1;
                        Node inliningTarget = null;
                        if ((arg1ValueObj1 = arg1ValueObj) instanceof PBaseSet) {
                            PBaseSet arg1ValueOther = (PBaseSet) arg1ValueObj1;
                            inliningTarget = this;
                            SetNodes.ConstructSetNode constructSetNodeValue = this.constructSet;
                            // Same create-only-if-absent step for the constructor.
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
                        // Items view on both sides.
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
                            // Generic items path for any right operand.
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
                            // Bit 5 for the generic items path.
                            state |= 0b100000;
                            this.state_0_ = state;
                            return doItemsView(frameValue, arg0ValueItemsView, arg1ValueObj1, inliningTarget, constructSetNodeValue, INLINED_XOR_NODE);
                        }
                    }
                }
                // Left operand of neither view kind.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0ValueObj, arg1ValueObj);
            }

            /**
             * Cost from the six flags.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Helper bits 6-27 are masked off before counting.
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

    /**
     * Factory for the less-or-equal comparison.
     */
    @GeneratedBy(DictViewBuiltins.LessEqualNode.class)
    static final class LessEqualNodeFactory implements NodeFactory<DictViewBuiltins.LessEqualNode> {

        private LessEqualNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.LessEqualNode> getNodeClass() {
            return DictViewBuiltins.LessEqualNode.class;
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
        public DictViewBuiltins.LessEqualNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Singleton created at class initialization.
         */
        private static final LessEqualNodeFactory LESS_EQUAL_NODE_FACTORY_INSTANCE = new LessEqualNodeFactory();

        static NodeFactory<DictViewBuiltins.LessEqualNode> getInstance() {
            return LESS_EQUAL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.LessEqualNode create() {
            return new LessEqualNodeGen();
        }

        /**
         * Less-or-equal node with the same three-way dispatch as the equality node: view with set,
         * view with view, else wrongTypes.
         */
        @GeneratedBy(DictViewBuiltins.LessEqualNode.class)
        static final class LessEqualNodeGen extends DictViewBuiltins.LessEqualNode {

            /**
             * Updater for the length helpers' slices.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Left operand's length helper on bits 3-6.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            /**
             * Right operand's length helper on bits 7-10.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
            // bit 0: doView with a set, bit 1: doView with a view, bit 2: fallback; bits 3-10: inlined length nodes
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slots for the two length helpers.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfLenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node otherLenNode_field1_;
            /**
             * Shared containment node, created by the first doView specialization.
             */
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private LessEqualNodeGen() {
            }

            /**
             * The annotation only silences a warning; the guard is called from execute.
             */
            @SuppressWarnings("unused")
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                // A non-view on the left can only ever be handled by wrongTypes.
                if ((arg0Value instanceof PDictView)) {
                    if (((state_0 & 0b1)) == 0) {
                        if (arg1Value instanceof PBaseSet) {
                            return false;
                        }
                    }
                    if (((state_0 & 0b10)) == 0) {
                        if (arg1Value instanceof PDictView) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * Dispatch over the three flags.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masked to the three flag bits.
                if ((state_0 & 0b111) != 0) {
                    // Both doView paths need a view on the left.
                    if ((state_0 & 0b11) != 0 && arg0Value instanceof PDictView) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        // View with set.
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                // Runs only after the shared node is published.
                                if (allContained__ != null) {
                                    Node inliningTarget__ = this;
                                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                }
                            }
                        }
                        // View with view, using the same shared node.
                        if ((state_0 & 0b10) != 0 && arg1Value instanceof PDictView) {
                            PDictView arg1Value1_ = (PDictView) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained1__ = this.allContained;
                                if (allContained1__ != null) {
                                    Node inliningTarget__ = this;
                                    return doView(frameValue, arg0Value_, arg1Value1_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained1__);
                                }
                            }
                        }
                    }
                    // Guarded fallback.
                    if ((state_0 & 0b100) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                // Deoptimize and specialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Selects view with set, then view with view, else wrongTypes; it never throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Non-views on the left skip to wrongTypes.
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = this;
                        // Reuses the shared node if it exists.
                        DictViewBuiltins.ContainedInNode allContained__shared = this.allContained;
                        DictViewBuiltins.ContainedInNode allContained__;
                        if (allContained__shared != null) {
                            allContained__ = allContained__shared;
                        } else {
                            // super.insert is the same Node.insert used elsewhere; it adopts the
                            // new node as a child.
                            allContained__ = super.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Publish only if still null, fenced.
                        if (this.allContained == null) {
                            VarHandle.storeStoreFence();
                            this.allContained = allContained__;
                        }
                        // Flag for view with set.
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                    }
                    // The target is set before the view test and goes unused if that test fails.
                    inliningTarget__ = this;
                    // View operand; it reuses or creates the shared node.
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value1_ = (PDictView) arg1Value;
                        DictViewBuiltins.ContainedInNode allContained1__shared = this.allContained;
                        DictViewBuiltins.ContainedInNode allContained1__;
                        if (allContained1__shared != null) {
                            allContained1__ = allContained1__shared;
                        } else {
                            allContained1__ = super.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained1__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.allContained == null) {
                            VarHandle.storeStoreFence();
                            this.allContained = allContained1__;
                        }
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return doView(frameValue, arg0Value_, arg1Value1_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained1__);
                    }
                }
                // Anything else is handled by wrongTypes.
                this.state_0_ = state_0 = state_0 | 0b100;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            /**
             * Cost from the three flags.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With m = state & 0b111, zero means UNINITIALIZED, and m & (m - 1) == 0 means
                // exactly one flag.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the greater-or-equal comparison.
     */
    @GeneratedBy(DictViewBuiltins.GreaterEqualNode.class)
    static final class GreaterEqualNodeFactory implements NodeFactory<DictViewBuiltins.GreaterEqualNode> {

        private GreaterEqualNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.GreaterEqualNode> getNodeClass() {
            return DictViewBuiltins.GreaterEqualNode.class;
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
        public DictViewBuiltins.GreaterEqualNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Singleton created at class initialization.
         */
        private static final GreaterEqualNodeFactory GREATER_EQUAL_NODE_FACTORY_INSTANCE = new GreaterEqualNodeFactory();

        static NodeFactory<DictViewBuiltins.GreaterEqualNode> getInstance() {
            return GREATER_EQUAL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.GreaterEqualNode create() {
            return new GreaterEqualNodeGen();
        }

        /**
         * Greater-or-equal node with the same three-way dispatch and field layout as the
         * less-or-equal node.
         */
        @GeneratedBy(DictViewBuiltins.GreaterEqualNode.class)
        static final class GreaterEqualNodeGen extends DictViewBuiltins.GreaterEqualNode {

            /**
             * Updater for the two length helpers.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Left length helper on bits 3-6.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            /**
             * Right length helper on bits 7-10.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
            // bit 0: doView with a set, bit 1: doView with a view, bit 2: fallback; bits 3-10: inlined length nodes
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slots for the length helpers.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfLenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node otherLenNode_field1_;
            /**
             * Shared containment node.
             */
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private GreaterEqualNodeGen() {
            }

            /**
             * The annotation only silences a warning.
             */
            @SuppressWarnings("unused")
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                // Only a view on the left with an operand whose doView is inactive makes the guard
                // false.
                if ((arg0Value instanceof PDictView)) {
                    if (((state_0 & 0b1)) == 0) {
                        if (arg1Value instanceof PBaseSet) {
                            return false;
                        }
                    }
                    if (((state_0 & 0b10)) == 0) {
                        if (arg1Value instanceof PDictView) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * Dispatch over the three flags.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Mask keeps helper bits 3-10 out of the test.
                if ((state_0 & 0b111) != 0) {
                    if ((state_0 & 0b11) != 0 && arg0Value instanceof PDictView) {
                        PDictView arg0Value_ = (PDictView) arg0Value;
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            {
                                // Shared node must be published for this path.
                                DictViewBuiltins.ContainedInNode allContained__ = this.allContained;
                                if (allContained__ != null) {
                                    Node inliningTarget__ = this;
                                    return doView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                                }
                            }
                        }
                        // View on the right.
                        if ((state_0 & 0b10) != 0 && arg1Value instanceof PDictView) {
                            PDictView arg1Value1_ = (PDictView) arg1Value;
                            {
                                DictViewBuiltins.ContainedInNode allContained1__ = this.allContained;
                                if (allContained1__ != null) {
                                    Node inliningTarget__ = this;
                                    return doView(frameValue, arg0Value_, arg1Value1_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained1__);
                                }
                            }
                        }
                    }
                    // wrongTypes only where no inactive doView applies.
                    if ((state_0 & 0b100) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Same selection order as the less-or-equal node, never throwing.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = this;
                        DictViewBuiltins.ContainedInNode allContained__shared = this.allContained;
                        DictViewBuiltins.ContainedInNode allContained__;
                        if (allContained__shared != null) {
                            allContained__ = allContained__shared;
                        } else {
                            // Creates and adopts the shared node if absent.
                            allContained__ = super.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.allContained == null) {
                            VarHandle.storeStoreFence();
                            this.allContained = allContained__;
                        }
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained__);
                    }
                    // Set before the view test; unused if wrongTypes is chosen.
                    inliningTarget__ = this;
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value1_ = (PDictView) arg1Value;
                        DictViewBuiltins.ContainedInNode allContained1__shared = this.allContained;
                        DictViewBuiltins.ContainedInNode allContained1__;
                        if (allContained1__shared != null) {
                            allContained1__ = allContained1__shared;
                        } else {
                            allContained1__ = super.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained1__ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Publish only if empty, fenced.
                        if (this.allContained == null) {
                            VarHandle.storeStoreFence();
                            this.allContained = allContained1__;
                        }
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return doView(frameValue, arg0Value_, arg1Value1_, inliningTarget__, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained1__);
                    }
                }
                // Fallback flag; existing doView flags are kept.
                this.state_0_ = state_0 = state_0 | 0b100;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            /**
             * Cost from the three flags.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the less-than comparison.
     */
    @GeneratedBy(DictViewBuiltins.LessThanNode.class)
    static final class LessThanNodeFactory implements NodeFactory<DictViewBuiltins.LessThanNode> {

        /**
         * Singleton created at class initialization.
         */
        private static final LessThanNodeFactory LESS_THAN_NODE_FACTORY_INSTANCE = new LessThanNodeFactory();

        private LessThanNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.LessThanNode> getNodeClass() {
            return DictViewBuiltins.LessThanNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * The annotation suppresses a warning on the nested asList call.
         */
        @SuppressWarnings("unchecked")
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature: no constructor arguments.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public DictViewBuiltins.LessThanNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DictViewBuiltins.LessThanNode> getInstance() {
            return LESS_THAN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.LessThanNode create() {
            return new LessThanNodeGen();
        }

        /**
         * Less-than node with the same three-way dispatch as the other comparison nodes.
         */
        @GeneratedBy(DictViewBuiltins.LessThanNode.class)
        static final class LessThanNodeGen extends DictViewBuiltins.LessThanNode {

            /**
             * Same bit layout as the less-or-equal node. The updater and helpers that use these
             * fields are declared at the end of the class; as static fields they are ready before
             * any instance method runs.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Length helpers' child slots.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfLenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node otherLenNode_field1_;
            /**
             * Shared containment node.
             */
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private LessThanNodeGen() {
            }

            /**
             * Blocks wrongTypes for a view with a set or view whose doView flag is still off.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PDictView) {
                    if ((state_0 & 0b1) == 0 /* is-not PDictView(PDictView) && PBaseSet(arg1Value) */ && arg1Value instanceof PBaseSet) {
                        return false;
                    }
                    if ((state_0 & 0b10) == 0 /* is-not PDictView(PDictView) && PDictView(arg1Value) */ && arg1Value instanceof PDictView) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Dispatch over the three flags.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                // Nothing runs until a flag is set.
                if ((state_0 & 0b111) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || fallback(Object, Object) */) {
                    if ((state_0 & 0b11) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */) {
                        // View with set.
                        if ((state_0 & 0b1) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                DictViewBuiltins.ContainedInNode allContained_ = this.allContained;
                                // Null means the shared node is not published yet.
                                if (allContained_ != null) {
                                    // Passes this directly as the inlining target.
                                    return doView(frameValue, arg0Value_, arg1Value_, this, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                                }
                            }
                        }
                        // View with view.
                        if ((state_0 & 0b10) != 0 /* is-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PDictView) {
                                PDictView arg1Value_ = (PDictView) arg1Value;
                                DictViewBuiltins.ContainedInNode allContained_ = this.allContained;
                                if (allContained_ != null) {
                                    return doView(frameValue, arg0Value_, arg1Value_, this, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                                }
                            }
                        }
                    }
                    // Guarded fallback.
                    if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object) */ && (fallbackGuard_(state_0, arg0Value, arg1Value))) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Same selection order, never throwing.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    // Shared by both doView branches.
                    Node inliningTarget_;
                    DictViewBuiltins.ContainedInNode allContained_;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget_ = this;
                        allContained_ = this.allContained;
                        // Creates, adopts and publishes the shared node in one step when absent.
                        if (allContained_ == null) {
                            allContained_ = this.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained_ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.allContained = allContained_;
                        }
                        // Flag set after the shared node is published.
                        state_0 = state_0 | 0b1 /* add-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        this.state_0_ = state_0;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget_, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                    }
                    // View on the right.
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value_1 = (PDictView) arg1Value;
                        inliningTarget_ = this;
                        allContained_ = this.allContained;
                        if (allContained_ == null) {
                            allContained_ = this.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained_ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.allContained = allContained_;
                        }
                        state_0 = state_0 | 0b10 /* add-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        this.state_0_ = state_0;
                        return doView(frameValue, arg0Value_, arg1Value_1, inliningTarget_, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                    }
                }
                // Fallback flag, kept alongside any doView flags.
                state_0 = state_0 | 0b100 /* add-active fallback(Object, Object) */;
                this.state_0_ = state_0;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            /**
             * Cost from the three flags.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Updater declared after the instance methods; class initialization still creates it
             * before any node exists.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Left and right length helpers on bits 3-6 and 7-10, matching the other comparison
             * nodes.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
        }

    }

    /**
     * Factory for the greater-than comparison.
     */
    @GeneratedBy(DictViewBuiltins.GreaterThanNode.class)
    static final class GreaterThanNodeFactory implements NodeFactory<DictViewBuiltins.GreaterThanNode> {

        /**
         * Singleton created at class initialization.
         */
        private static final GreaterThanNodeFactory GREATER_THAN_NODE_FACTORY_INSTANCE = new GreaterThanNodeFactory();

        private GreaterThanNodeFactory() {
        }

        @Override
        public Class<DictViewBuiltins.GreaterThanNode> getNodeClass() {
            return DictViewBuiltins.GreaterThanNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Suppresses a warning on the nested asList.
         */
        @SuppressWarnings("unchecked")
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature: no constructor arguments.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public DictViewBuiltins.GreaterThanNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DictViewBuiltins.GreaterThanNode> getInstance() {
            return GREATER_THAN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictViewBuiltins.GreaterThanNode create() {
            return new GreaterThanNodeGen();
        }

        /**
         * Greater-than node, mirroring the less-than node in layout and dispatch.
         */
        @GeneratedBy(DictViewBuiltins.GreaterThanNode.class)
        static final class GreaterThanNodeGen extends DictViewBuiltins.GreaterThanNode {

            /**
             * Bits 0-2 flags, bits 3-10 length helper state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfLenNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node otherLenNode_field1_;
            /**
             * Shared containment node created by the first doView path.
             */
            @Node.Child private DictViewBuiltins.ContainedInNode allContained;

            private GreaterThanNodeGen() {
            }

            /**
             * Blocks wrongTypes for pairs an inactive doView could handle.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PDictView) {
                    if ((state_0 & 0b1) == 0 /* is-not PDictView(PDictView) && PBaseSet(arg1Value) */ && arg1Value instanceof PBaseSet) {
                        return false;
                    }
                    if ((state_0 & 0b10) == 0 /* is-not PDictView(PDictView) && PDictView(arg1Value) */ && arg1Value instanceof PDictView) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Dispatch over the three flags.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || fallback(Object, Object) */) {
                    if ((state_0 & 0b11) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) || doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */) {
                        // View with set.
                        if ((state_0 & 0b1) != 0 /* is-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PBaseSet) {
                                PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                                DictViewBuiltins.ContainedInNode allContained_ = this.allContained;
                                // Null means setup is unfinished, so the call respecializes.
                                if (allContained_ != null) {
                                    return doView(frameValue, arg0Value_, arg1Value_, this, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                                }
                            }
                        }
                        // View with view.
                        if ((state_0 & 0b10) != 0 /* is-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */ && arg0Value instanceof PDictView) {
                            PDictView arg0Value_ = (PDictView) arg0Value;
                            if (arg1Value instanceof PDictView) {
                                PDictView arg1Value_ = (PDictView) arg1Value;
                                DictViewBuiltins.ContainedInNode allContained_ = this.allContained;
                                if (allContained_ != null) {
                                    return doView(frameValue, arg0Value_, arg1Value_, this, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                                }
                            }
                        }
                    }
                    // Guarded fallback.
                    if ((state_0 & 0b100) != 0 /* is-active fallback(Object, Object) */ && (fallbackGuard_(state_0, arg0Value, arg1Value))) {
                        return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Selects view with set, then view with view, else wrongTypes; it never throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PDictView) {
                    PDictView arg0Value_ = (PDictView) arg0Value;
                    // Shared by both doView branches.
                    Node inliningTarget_;
                    DictViewBuiltins.ContainedInNode allContained_;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget_ = this;
                        allContained_ = this.allContained;
                        // Creates the shared node if absent.
                        if (allContained_ == null) {
                            allContained_ = this.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained_ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Fence before publication.
                            VarHandle.storeStoreFence();
                            this.allContained = allContained_;
                        }
                        state_0 = state_0 | 0b1 /* add-active doView(VirtualFrame, PDictView, PBaseSet, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        this.state_0_ = state_0;
                        return doView(frameValue, arg0Value_, arg1Value_, inliningTarget_, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                    }
                    // View on the right.
                    if (arg1Value instanceof PDictView) {
                        PDictView arg1Value_1 = (PDictView) arg1Value;
                        inliningTarget_ = this;
                        allContained_ = this.allContained;
                        if (allContained_ == null) {
                            allContained_ = this.insert((DictViewBuiltins.ContainedInNode.create()));
                            if (allContained_ == null) {
                                throw new IllegalStateException("Specialization 'doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode)' contains a shared cache with name 'allContained' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.allContained = allContained_;
                        }
                        state_0 = state_0 | 0b10 /* add-active doView(VirtualFrame, PDictView, PDictView, Node, HashingStorageLen, HashingStorageLen, ContainedInNode) */;
                        this.state_0_ = state_0;
                        return doView(frameValue, arg0Value_, arg1Value_1, inliningTarget_, INLINED_SELF_LEN_NODE, INLINED_OTHER_LEN_NODE, allContained_);
                    }
                }
                // Fallback flag for every remaining pair.
                state_0 = state_0 | 0b100 /* add-active fallback(Object, Object) */;
                this.state_0_ = state_0;
                return DictViewBuiltins.DictViewRichcompareNode.wrongTypes(arg0Value, arg1Value);
            }

            /**
             * Cost from the three flags.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Updater declared after the methods that use it.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Left length helper on bits 3-6.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_SELF_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfLenNode_field1_", Node.class)));
            /**
             * Right length helper on bits 7-10.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_OTHER_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "otherLenNode_field1_", Node.class)));
        }

    }

}
