/*
 * Provides the node classes behind four StructSequence operations: a constructor that always goes
 * to an error path, a constructor that chooses among three handlers by the kind of its dict
 * argument, reduce, and repr. Each execute method reads an int state word and takes the first
 * handler whose bit is set and whose argument checks pass. When none matches, it drops to the
 * interpreter and calls executeAndSpecialize, which sets the bit, creates any cached children and
 * calls the handler. Inlined helpers are shared static objects that keep per-node data in bit
 * ranges of the state ints and in @Child fields looked up by name.
 */
package com.oracle.graal.python.builtins.objects.tuple;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.object.ObjectNodes;
import com.oracle.graal.python.builtins.objects.object.ObjectNodesFactory;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.builtins.ListNodesFactory;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the node classes; callers obtain nodes only through each class's static create
 * method, and every create call returns a new instance.
 */
@GeneratedBy(StructSequence.class)
public final class StructSequenceFactory {

    /**
     * Node with no state to specialize: every call, whatever its arguments, goes straight to the
     * inherited error method.
     */
    @GeneratedBy(value = StructSequence.DisabledNewNode.class)
    public static final class DisabledNewNodeGen extends StructSequence.DisabledNewNode {

        private DisabledNewNodeGen() {
        }

        /**
         * Passes type, positional args and keywords through unchanged and returns whatever error
         * returns; the frame is not used.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object type, Object[] args, PKeyword[] keywords) {
            return error(type, args, keywords);
        }

        /**
         * Fixed at MONOMORPHIC because there is exactly one path and no state word that could
         * change it.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static StructSequence.DisabledNewNode create() {
            return new DisabledNewNodeGen();
        }
    }

    /**
     * Dispatches on newDict: the absent marker (a PNone passing isNoValue) goes to withoutDict, a
     * PDict to withDict, and any other value to doDictError. Bits 0b1, 0b10 and 0b100 of state_0_
     * record which of these have been seen.
     */
    @GeneratedBy(value = StructSequence.NewNode.class)
    public static final class NewNodeGen extends StructSequence.NewNode {

        /**
         * state_0_ layout: bits 0-2 are the three case flags, and the remaining ranges belong to
         * withoutDict's helpers as the subUpdater offsets and lengths below assign them, up to bit
         * 28.
         */
        private static final InlineSupport.StateField STATE_0_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * state_1_ holds only the not-a-sequence profile for withoutDict, in bits 0-19.
         */
        private static final InlineSupport.StateField STATE_1_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The withDict helpers keep their state in WithDictData rather than here, so that storage
         * exists only after a PDict has been passed once; WithDictData.lookup_ grants access to
         * its private fields.
         */
        private static final InlineSupport.StateField WITH_DICT__NEW_NODE_WITH_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(WithDictData.lookup_(), "withDict_state_0_");
        private static final InlineSupport.StateField WITH_DICT__NEW_NODE_WITH_DICT_STATE_1_UPDATER = InlineSupport.StateField.create(WithDictData.lookup_(), "withDict_state_1_");
        private static final ListNodes.FastConstructListNode INLINED_WITHOUT_DICT_FAST_CONSTRUCT_LIST_NODE_ = ListNodesFactory.FastConstructListNodeGen.inline(
                        InlineSupport.InlineTarget.create(ListNodes.FastConstructListNode.class, NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(3, 3), NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(6, 17),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "withoutDict_fastConstructListNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "withoutDict_fastConstructListNode__field3_", Node.class)));
        /**
         * Uses bits 23-26 of state_0_ (offset 23, length 4) plus one reference slot.
         */
        private static final SequenceStorageNodes.ToArrayNode INLINED_WITHOUT_DICT_TO_ARRAY_NODE_ = SequenceStorageNodesFactory.ToArrayNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.ToArrayNode.class, NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(23, 4),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "withoutDict_toArrayNode__field1_", Node.class)));
        /**
         * Takes 20 bits starting at 0 in state_1_, since state_0_ has too few free bits left for
         * it.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_WITHOUT_DICT_NOT_A_SEQUENCE_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                        InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, NewNodeGen.STATE_1_NewNode_UPDATER.subUpdater(0, 20),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "withoutDict_notASequenceProfile__field1_", Node.class)));
        /**
         * A one-bit profile at bit 27; the needs-realloc profile below sits at bit 28, so state_0_
         * uses bits 0-28 in total.
         */
        private static final InlinedBranchProfile INLINED_WITHOUT_DICT_WRONG_LEN_PROFILE_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(27, 1)));
        private static final InlinedBranchProfile INLINED_WITHOUT_DICT_NEEDS_REALLOC_PROFILE_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(28, 1)));
        /**
         * Same helper kind as for withoutDict but bound to WithDictData: bits 0-2 and 3-19 of
         * withDict_state_0_, since that word has no case flags to skip.
         */
        private static final ListNodes.FastConstructListNode INLINED_WITH_DICT_FAST_CONSTRUCT_LIST_NODE_ = ListNodesFactory.FastConstructListNodeGen.inline(
                        InlineSupport.InlineTarget.create(ListNodes.FastConstructListNode.class, NewNodeGen.WITH_DICT__NEW_NODE_WITH_DICT_STATE_0_UPDATER.subUpdater(0, 3),
                                        NewNodeGen.WITH_DICT__NEW_NODE_WITH_DICT_STATE_0_UPDATER.subUpdater(3, 17),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_fastConstructListNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_fastConstructListNode__field3_", Node.class)));
        /**
         * Bits 20-23 of withDict_state_0_.
         */
        private static final SequenceStorageNodes.ToArrayNode INLINED_WITH_DICT_TO_ARRAY_NODE_ = SequenceStorageNodesFactory.ToArrayNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.ToArrayNode.class, NewNodeGen.WITH_DICT__NEW_NODE_WITH_DICT_STATE_0_UPDATER.subUpdater(20, 4),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_toArrayNode__field1_", Node.class)));
        /**
         * Bits 0-19 of withDict_state_1_.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_WITH_DICT_NOT_A_SEQUENCE_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                        InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, NewNodeGen.WITH_DICT__NEW_NODE_WITH_DICT_STATE_1_UPDATER.subUpdater(0, 20),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_notASequenceProfile__field1_", Node.class)));
        /**
         * Bit 24 of withDict_state_0_; the needs-realloc profile below uses bit 25.
         */
        private static final InlinedBranchProfile INLINED_WITH_DICT_WRONG_LEN_PROFILE_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, NewNodeGen.WITH_DICT__NEW_NODE_WITH_DICT_STATE_0_UPDATER.subUpdater(24, 1)));
        /**
         * Bit 25 of withDict_state_0_.
         */
        private static final InlinedBranchProfile INLINED_WITH_DICT_NEEDS_REALLOC_PROFILE_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, NewNodeGen.WITH_DICT__NEW_NODE_WITH_DICT_STATE_0_UPDATER.subUpdater(25, 1)));
        /**
         * Only withDict has a dict lookup helper; it uses bits 20-27 of withDict_state_1_ and five
         * reference slots in WithDictData.
         */
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_WITH_DICT_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(
                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, NewNodeGen.WITH_DICT__NEW_NODE_WITH_DICT_STATE_1_UPDATER.subUpdater(20, 8),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_getItem__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_getItem__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_getItem__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_getItem__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(WithDictData.lookup_(), "withDict_getItem__field5_", Node.class)));
        /**
         * CompilationFinal means compiled code treats the value as a constant, so every change to
         * it happens after transferToInterpreterAndInvalidate has discarded that compiled code.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * Slots written and read by the inlined helpers through the named ReferenceFields; they
         * stay null until a helper fills them.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node withoutDict_fastConstructListNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node withoutDict_fastConstructListNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node withoutDict_toArrayNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node withoutDict_notASequenceProfile__field1_;
        /**
         * Null until the first PDict reaches executeAndSpecialize; once set it is never replaced.
         */
        @Child private NewNodeGen.WithDictData withDict_cache;

        /**
         * The descriptor is handed to the parent, where the handlers use it.
         */
        private NewNodeGen(StructSequence.Descriptor desc) {
            super(desc);
        }

        /**
         * Example: with state_0 = 0b011 and an int as newDict, the first two checks fail on
         * instanceof and the third fails on its bit, so the call falls through to
         * executeAndSpecialize, which adds 0b100.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object type, Object newArgs, Object newDict) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0 /* is-active withoutDict(..), withDict(..), doDictError(..) */) {
                // A PNone alone is not enough: only the one passing isNoValue counts as an absent
                // dict, and any other PNone falls on to the doDictError check.
                if ((state_0 & 0b1) != 0 /* is-active withoutDict(VirtualFrame, Object, Object, PNone, Node, FastConstructListNode, ToArrayNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile) */ && (newDict instanceof PNone)) {
                    PNone newDict1Cast = (PNone) newDict;
                    if (PGuards.isNoValue(newDict1Cast)) {
                        // withoutDict's helpers keep their data in this node's fields, so this
                        // node is their inlining target.
                        Node inliningTarget = this;
                        return withoutDict(frameValue, type, newArgs, newDict1Cast, inliningTarget, INLINED_WITHOUT_DICT_FAST_CONSTRUCT_LIST_NODE_, INLINED_WITHOUT_DICT_TO_ARRAY_NODE_,
                                        INLINED_WITHOUT_DICT_NOT_A_SEQUENCE_PROFILE_, INLINED_WITHOUT_DICT_WRONG_LEN_PROFILE_, INLINED_WITHOUT_DICT_NEEDS_REALLOC_PROFILE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active withDict(VirtualFrame, Object, Object, PDict, Node, FastConstructListNode, ToArrayNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile, HashingStorageGetItem) */ && (newDict instanceof PDict)) {
                    PDict newDict1Cast2 = (PDict) newDict;
                    // The cache is read once into a local so the null check and the call see the
                    // same object.
                    NewNodeGen.WithDictData s2_ = this.withDict_cache;
                    if (s2_ != null) {
                        // WithDictData is the inlining target here because the withDict helpers
                        // were bound to its fields.
                        Node inliningTarget2 = s2_;
                        return withDict(frameValue, type, newArgs, newDict1Cast2, inliningTarget2, INLINED_WITH_DICT_FAST_CONSTRUCT_LIST_NODE_, INLINED_WITH_DICT_TO_ARRAY_NODE_,
                                        INLINED_WITH_DICT_NOT_A_SEQUENCE_PROFILE_, INLINED_WITH_DICT_WRONG_LEN_PROFILE_, INLINED_WITH_DICT_NEEDS_REALLOC_PROFILE_, INLINED_WITH_DICT_GET_ITEM_);
                    }
                }
                // The guard is evaluated again on each call because the bit only says the case was
                // seen, not that this value belongs to it.
                if ((state_0 & 0b100) != 0 /* is-active doDictError(VirtualFrame, Object, Object, Object) */ && !((PGuards.isNoValue(newDict)) || ((PGuards.isDict(newDict))))) {
                    return doDictError(frameValue, type, newArgs, newDict);
                }
            }
            // Reached on the first call or for a new kind of newDict; compiled code is invalidated
            // because state_0_ and child fields are about to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, type, newArgs, newDict);
        }

        /**
         * Second entry point with the same dispatch and fallback as execute; the two must be kept
         * in step when either changes.
         */
        @Override
        protected Object execute1(VirtualFrame frameValue, Object type, Object newArgs, Object newDict) {
            int state_0 = state_0_;
            if ((state_0 & 0b111) != 0 /* is-active withoutDict(..), withDict(..), doDictError(..) */) {
                if ((state_0 & 0b1) != 0 /* is-active withoutDict(VirtualFrame, Object, Object, PNone, Node, FastConstructListNode, ToArrayNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile) */ && (newDict instanceof PNone)) {
                    PNone newDict1Cast = (PNone) newDict;
                    if (PGuards.isNoValue(newDict1Cast)) {
                        Node inliningTarget = this;
                        return withoutDict(frameValue, type, newArgs, newDict1Cast, inliningTarget, INLINED_WITHOUT_DICT_FAST_CONSTRUCT_LIST_NODE_, INLINED_WITHOUT_DICT_TO_ARRAY_NODE_,
                                        INLINED_WITHOUT_DICT_NOT_A_SEQUENCE_PROFILE_, INLINED_WITHOUT_DICT_WRONG_LEN_PROFILE_, INLINED_WITHOUT_DICT_NEEDS_REALLOC_PROFILE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active withDict(VirtualFrame, Object, Object, PDict, Node, FastConstructListNode, ToArrayNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile, HashingStorageGetItem) */ && (newDict instanceof PDict)) {
                    PDict newDict1Cast2 = (PDict) newDict;
                    NewNodeGen.WithDictData s2_ = this.withDict_cache;
                    if (s2_ != null) {
                        Node inliningTarget2 = s2_;
                        return withDict(frameValue, type, newArgs, newDict1Cast2, inliningTarget2, INLINED_WITH_DICT_FAST_CONSTRUCT_LIST_NODE_, INLINED_WITH_DICT_TO_ARRAY_NODE_,
                                        INLINED_WITH_DICT_NOT_A_SEQUENCE_PROFILE_, INLINED_WITH_DICT_WRONG_LEN_PROFILE_, INLINED_WITH_DICT_NEEDS_REALLOC_PROFILE_, INLINED_WITH_DICT_GET_ITEM_);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active doDictError(VirtualFrame, Object, Object, Object) */ && !((PGuards.isNoValue(newDict)) || ((PGuards.isDict(newDict))))) {
                    return doDictError(frameValue, type, newArgs, newDict);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, type, newArgs, newDict);
        }

        /**
         * Tries the cases in the same order as the fast path and sets a case's bit before calling
         * its handler, so the next matching call stays on the fast path; the bit stays set even if
         * the handler throws.
         */
        private PTuple executeAndSpecialize(VirtualFrame frameValue, Object type, Object newArgs, Object newDict) {
            int state_0 = state_0_;
            {
                Node inliningTarget = null;
                if (newDict instanceof PNone) {
                    PNone newDict1Cast = (PNone) newDict;
                    if (PGuards.isNoValue(newDict1Cast)) {
                        inliningTarget = this;
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active withoutDict(VirtualFrame, Object, Object, PNone, Node, FastConstructListNode, ToArrayNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile) */;
                        return withoutDict(frameValue, type, newArgs, newDict1Cast, inliningTarget, INLINED_WITHOUT_DICT_FAST_CONSTRUCT_LIST_NODE_, INLINED_WITHOUT_DICT_TO_ARRAY_NODE_,
                                        INLINED_WITHOUT_DICT_NOT_A_SEQUENCE_PROFILE_, INLINED_WITHOUT_DICT_WRONG_LEN_PROFILE_, INLINED_WITHOUT_DICT_NEEDS_REALLOC_PROFILE_);
                    }
                }
            }
            {
                Node inliningTarget2 = null;
                if (newDict instanceof PDict) {
                    PDict newDict1Cast2 = (PDict) newDict;
                    // insert adopts the new node as a child of this node; the store-store fence
                    // makes its initialized fields visible before another thread can read the
                    // reference from withDict_cache.
                    NewNodeGen.WithDictData s2_ = insert(new NewNodeGen.WithDictData());
                    inliningTarget2 = s2_;
                    VarHandle.storeStoreFence();
                    this.withDict_cache = s2_;
                    // The bit is set after the cache is stored, and the fast path also checks the
                    // cache for null, so a set bit with a null cache just falls back here.
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active withDict(VirtualFrame, Object, Object, PDict, Node, FastConstructListNode, ToArrayNode, IsBuiltinObjectProfile, InlinedBranchProfile, InlinedBranchProfile, HashingStorageGetItem) */;
                    return withDict(frameValue, type, newArgs, newDict1Cast2, inliningTarget2, INLINED_WITH_DICT_FAST_CONSTRUCT_LIST_NODE_, INLINED_WITH_DICT_TO_ARRAY_NODE_,
                                    INLINED_WITH_DICT_NOT_A_SEQUENCE_PROFILE_, INLINED_WITH_DICT_WRONG_LEN_PROFILE_, INLINED_WITH_DICT_NEEDS_REALLOC_PROFILE_, INLINED_WITH_DICT_GET_ITEM_);
                }
            }
            // Catches every value that is neither the absent marker nor accepted by isDict,
            // including PNone values other than the absent one.
            if (!((PGuards.isNoValue(newDict)) || ((PGuards.isDict(newDict))))) {
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doDictError(VirtualFrame, Object, Object, Object) */;
                return doDictError(frameValue, type, newArgs, newDict);
            }
            // Reached only when newDict passes isNoValue or isDict without matching the PNone or
            // PDict checks above; the null entries mean the three arguments have no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, type, newArgs, newDict);
        }

        /**
         * Counts the active case bits, masking off the helper bits above bit 2. Example: state_0 =
         * 0b101 gives bitCount 2, so POLYMORPHIC; 0b010 gives MONOMORPHIC; 0 gives UNINITIALIZED.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0 /* is-not-active withoutDict(..), withDict(..), doDictError(..) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int sum = 0;
                sum += Integer.bitCount(state_0 & 0b111 /* is-active withoutDict(..), withDict(..), doDictError(..) */);
                if (sum == 1) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Each node is tied to one descriptor, so different struct sequence types need separate
         * nodes.
         */
        @NeverDefault
        public static StructSequence.NewNode create(StructSequence.Descriptor desc) {
            return new NewNodeGen(desc);
        }

        @GeneratedBy(value = StructSequence.NewNode.class)
        @DenyReplace
        private static final class WithDictData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * withDict_state_0_ holds the list, to-array and two branch profiles in bits 0-25;
             * withDict_state_1_ holds the not-a-sequence profile in bits 0-19 and the dict lookup
             * in bits 20-27.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withDict_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withDict_state_1_;
            /**
             * Reference slots named in NewNodeGen's static initializers; renaming one without the
             * matching string breaks class initialization.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_fastConstructListNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_fastConstructListNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_toArrayNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_notASequenceProfile__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_getItem__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_getItem__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_getItem__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_getItem__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node withDict_getItem__field5_;

            WithDictData() {
            }

            /**
             * Reports NONE because this node only stores data and takes no execution path of its
             * own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Returns a Lookup with private access to this class, which NewNodeGen needs to create
             * StateFields and ReferenceFields on fields it could not otherwise reach.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Has one case, for PTuple; reduce is given a dict set-item helper and a class lookup helper,
     * both inlined into this node.
     */
    @GeneratedBy(value = StructSequence.ReduceNode.class)
    static final class ReduceNodeGen extends StructSequence.ReduceNode {

        /**
         * state_0_ layout: bit 0 is the case flag, bits 1-6 belong to the set-item helper and bits
         * 7-23 to the class lookup helper.
         */
        private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_SET_HASHING_STORAGE_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, ReduceNodeGen.STATE_0_ReduceNode_UPDATER.subUpdater(1, 6),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setHashingStorageItem__field5_", Node.class)));
        private static final GetClassNode INLINED_GET_CLASS_ = GetClassNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetClassNode.class, ReduceNodeGen.STATE_0_ReduceNode_UPDATER.subUpdater(7, 17),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field1_", Node.class)));
        /**
         * CompilationFinal, so the bit is set only after compiled code has been invalidated in
         * execute.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Five slots filled by the set-item helper and one by the class lookup helper, matched by
         * the names given above.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node setHashingStorageItem__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node getClass__field1_;

        private ReduceNodeGen(StructSequence.Descriptor desc) {
            super(desc);
        }

        /**
         * A non-PTuple never matches here, so it always reaches executeAndSpecialize and the
         * exception there.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object obj) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active reduce(PTuple, Node, HashingStorageSetItem, GetClassNode) */ && (obj instanceof PTuple)) {
                PTuple objCast = (PTuple) obj;
                Node inliningTarget = this;
                return reduce(objCast, inliningTarget, INLINED_SET_HASHING_STORAGE_ITEM_, INLINED_GET_CLASS_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        /**
         * Sets bit 0 before the first reduce call; any argument that is not a PTuple ends in
         * UnsupportedSpecializationException.
         */
        private PTuple executeAndSpecialize(Object obj) {
            int state_0 = state_0_;
            {
                Node inliningTarget = null;
                if (obj instanceof PTuple) {
                    PTuple objCast = (PTuple) obj;
                    inliningTarget = this;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active reduce(PTuple, Node, HashingStorageSetItem, GetClassNode) */;
                    return reduce(objCast, inliningTarget, INLINED_SET_HASHING_STORAGE_ITEM_, INLINED_GET_CLASS_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null}, obj);
        }

        /**
         * With a single case, the node is either UNINITIALIZED (bit 0 clear) or MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active reduce(PTuple, Node, HashingStorageSetItem, GetClassNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a new node bound to the given descriptor.
         */
        @NeverDefault
        public static StructSequence.ReduceNode create(StructSequence.Descriptor desc) {
            return new ReduceNodeGen(desc);
        }
    }

    /**
     * One case, for PTuple. The class-name and repr helpers are inlined into state bits, while the
     * item getter and the two string builder nodes are ordinary children created on the first
     * call.
     */
    @GeneratedBy(value = StructSequence.ReprNode.class)
    static final class ReprNodeGen extends StructSequence.ReprNode {

        /**
         * state_0_ keeps the case flag in bit 0 and the class-name helper in bits 1-18; state_1_
         * gives the repr helper 31 bits, 0-30, since it does not fit beside the others.
         */
        private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final ObjectNodes.GetFullyQualifiedClassNameNode INLINED_GET_FULLY_QUALIFIED_CLASS_NAME_NODE_ = ObjectNodesFactory.GetFullyQualifiedClassNameNodeGen.inline(
                        InlineSupport.InlineTarget.create(ObjectNodes.GetFullyQualifiedClassNameNode.class, ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(1, 18),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getFullyQualifiedClassNameNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getFullyQualifiedClassNameNode__field2_", Node.class)));
        private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class, ReprNodeGen.STATE_1_ReprNode_UPDATER.subUpdater(0, 31),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getFullyQualifiedClassNameNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getFullyQualifiedClassNameNode__field2_;
        /**
         * Null until the first PTuple reaches executeAndSpecialize; created with
         * createNotNormalized.
         */
        @Child private SequenceStorageNodes.GetItemNode getItemNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field8_;
        /**
         * Both builder nodes are null until the first specialization, like getItemNode_.
         */
        @Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
        @Child private TruffleStringBuilder.ToStringNode toStringNode_;

        private ReprNodeGen(StructSequence.Descriptor desc) {
            super(desc);
        }

        /**
         * The fast path needs the bit and all three cached children; if any child still reads
         * null, the call falls back to executeAndSpecialize.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object obj) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active repr(VirtualFrame, PTuple, Node, GetFullyQualifiedClassNameNode, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode) */ && (obj instanceof PTuple)) {
                PTuple objCast = (PTuple) obj;
                SequenceStorageNodes.GetItemNode getItemNode__ = this.getItemNode_;
                if (getItemNode__ != null) {
                    TruffleStringBuilder.AppendStringNode appendStringNode__ = this.appendStringNode_;
                    if (appendStringNode__ != null) {
                        TruffleStringBuilder.ToStringNode toStringNode__ = this.toStringNode_;
                        if (toStringNode__ != null) {
                            Node inliningTarget = this;
                            return repr(frameValue, objCast, inliningTarget, INLINED_GET_FULLY_QUALIFIED_CLASS_NAME_NODE_, getItemNode__, INLINED_REPR_NODE_, appendStringNode__, toStringNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, obj);
        }

        private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object obj) {
            int state_0 = state_0_;
            {
                Node inliningTarget = null;
                if (obj instanceof PTuple) {
                    PTuple objCast = (PTuple) obj;
                    inliningTarget = this;
                    // Each child is adopted with insert, checked for null, fenced and only then
                    // published, so another thread never sees a partly built child.
                    SequenceStorageNodes.GetItemNode getItemNode__ = (SequenceStorageNodes.GetItemNode) insert((SequenceStorageNodes.GetItemNode.createNotNormalized()));
                    Objects.requireNonNull(getItemNode__, "Specialization 'repr(VirtualFrame, PTuple, Node, GetFullyQualifiedClassNameNode, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getItemNode_ = getItemNode__;

                    TruffleStringBuilder.AppendStringNode appendStringNode__ = (TruffleStringBuilder.AppendStringNode) insert((TruffleStringBuilder.AppendStringNode.create()));
                    Objects.requireNonNull(appendStringNode__, "Specialization 'repr(VirtualFrame, PTuple, Node, GetFullyQualifiedClassNameNode, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.appendStringNode_ = appendStringNode__;

                    TruffleStringBuilder.ToStringNode toStringNode__ = (TruffleStringBuilder.ToStringNode) insert((TruffleStringBuilder.ToStringNode.create()));
                    Objects.requireNonNull(toStringNode__, "Specialization 'repr(VirtualFrame, PTuple, Node, GetFullyQualifiedClassNameNode, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toStringNode_ = toStringNode__;

                    // The bit is set only after all three children are stored, and the fast path
                    // also checks each child for null.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active repr(VirtualFrame, PTuple, Node, GetFullyQualifiedClassNameNode, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode) */;
                    return repr(frameValue, objCast, inliningTarget, INLINED_GET_FULLY_QUALIFIED_CLASS_NAME_NODE_, getItemNode__, INLINED_REPR_NODE_, appendStringNode__, toStringNode__);
                }
            }
            // Reached for any argument that is not a PTuple.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, obj);
        }

        /**
         * Either UNINITIALIZED before the first PTuple or MONOMORPHIC after it.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active repr(VirtualFrame, PTuple, Node, GetFullyQualifiedClassNameNode, GetItemNode, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a new node bound to the given descriptor; the descriptor is held by the parent
         * class.
         */
        @NeverDefault
        public static StructSequence.ReprNode create(StructSequence.Descriptor desc) {
            return new ReprNodeGen(desc);
        }
    }
}
