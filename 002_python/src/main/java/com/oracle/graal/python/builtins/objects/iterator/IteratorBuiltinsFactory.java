/*
 * Builds the executable nodes behind the iterator builtins next, iter, length hint, reduce and
 * set-state. Each node is reached through a singleton NodeFactory. Except for IterNode, each node
 * keeps an int state_0_ whose low bits mark which type-specific cases are active. execute tests
 * those bits together with instanceof and exhaustion guards. On a miss it drops to the interpreter
 * and calls executeAndSpecialize, which picks the first matching case in a fixed order, ORs in its
 * bit and runs it. Cases that need helpers either allocate a small child data node or share static
 * inlined helpers that keep their state in reserved bit ranges of a host node's fields.
 */
package com.oracle.graal.python.builtins.objects.iterator;

import com.oracle.graal.python.builtins.objects.array.ArrayNodes;
import com.oracle.graal.python.builtins.objects.array.ArrayNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.dict.PDictView;
import com.oracle.graal.python.builtins.objects.dict.PHashingStorageIterator;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PySequenceGetItemNode;
import com.oracle.graal.python.lib.PySequenceGetItemNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.util.CastToJavaBigIntegerNode;
import com.oracle.graal.python.nodes.util.CastToJavaBigIntegerNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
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
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one NodeFactory per builtin node; nothing here is instantiated, and callers reach each
 * node kind through the static getInstance and create methods of its nested factory.
 */
@GeneratedBy(IteratorBuiltins.class)
public final class IteratorBuiltinsFactory {

    /**
     * The list order is NextNode, IterNode, LengthHintNode, ReduceNode, SetStateNode. Each entry
     * is that factory's single shared instance, so repeated calls return lists holding the same
     * factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(NextNodeFactory.getInstance(), IterNodeFactory.getInstance(), LengthHintNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance());
    }

    /**
     * Factory to create NextNode.
     */
    @GeneratedBy(IteratorBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<IteratorBuiltins.NextNode> {

        /**
         * Shared factory instance.
         */
        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        /**
         * Private, so the static instance returned by getInstance is the only NextNodeFactory that
         * exists.
         */
        private NextNodeFactory() {
        }

        @Override
        public Class<IteratorBuiltins.NextNode> getNodeClass() {
            return IteratorBuiltins.NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot of type Node, matching the single iterator argument that execute
            // receives.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Two accepted creation shapes, with no arguments or with one boolean for
            // throwStopIteration; createNode accepts exactly these two and nothing else.
            return Arrays.asList(
                Arrays.asList(),
                Arrays.asList(boolean.class));
        }

        @Override
        public IteratorBuiltins.NextNode createNode(Object... arguments) {
            // Dispatch is by argument count and runtime type. A boxed Boolean is unboxed for the
            // boolean overload, while two arguments, or one argument that is not a Boolean such as
            // the string "true", throw IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            if (arguments.length == 1 && arguments[0] instanceof Boolean) {
                return create((boolean) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory instance.
         */
        public static NodeFactory<IteratorBuiltins.NextNode> getInstance() {
            // Always the same object, so identity comparison of factories works across callers.
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new node instance.
         */
        @NeverDefault
        public static IteratorBuiltins.NextNode create() {
            // Each call yields a fresh node whose state_0_ is zero, so its first execute skips
            // every fast-path test and goes straight to executeAndSpecialize.
            return new NextNodeGen();
        }

        /**
         * Creates a new node instance.
         */
        @NeverDefault
        public static IteratorBuiltins.NextNode create(boolean throwStopIteration) {
            // Forwards throwStopIteration to the superclass constructor; nodes built this way
            // differ from create() only in that value, and they specialize in the same way.
            return new NextNodeGen(throwStopIteration);
        }

        /**
         * Generated implementation of NextNode.
         */
        @GeneratedBy(IteratorBuiltins.NextNode.class)
        public static final class NextNodeGen extends IteratorBuiltins.NextNode {

            /**
             * Each StateField binds by name to an int field through the lookup of the class that
             * declares it. That lets the static inlined helpers below read and write their bits
             * either in this node or in one of its per-case data nodes.
             */
            private static final InlineSupport.StateField NEXT0__NEXT_NODE_NEXT0_STATE_0_UPDATER = InlineSupport.StateField.create(Next0Data.lookup_(), "next0_state_0_");
            /**
             * Handle on this node's own state_0_, used only to carve out the bit range of the
             * int-range profile.
             */
            private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField NEXT_HASHING_STORAGE_ITER__NEXT_NODE_NEXT_HASHING_STORAGE_ITER_STATE_0_UPDATER = InlineSupport.StateField.create(NextHashingStorageIterData.lookup_(), "nextHashingStorageIter_state_0_");
            private static final InlineSupport.StateField NEXT8__NEXT_NODE_NEXT8_STATE_0_UPDATER = InlineSupport.StateField.create(Next8Data.lookup_(), "next8_state_0_");
            private static final InlineSupport.StateField NEXT9__NEXT_NODE_NEXT9_STATE_0_UPDATER = InlineSupport.StateField.create(Next9Data.lookup_(), "next9_state_0_");

            /**
             * Array-iterator helpers live in Next0Data. The class profile takes bits 0-1 of
             * next0_state_0_ plus a Class field, and the value getter takes the following 15 bits
             * (2-16) plus two Node fields. The ranges are adjacent and must never overlap, or one
             * helper would corrupt the other's state.
             */
            private static final InlinedExactClassProfile INLINED_NEXT0_ITEM_TYPE_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, NEXT0__NEXT_NODE_NEXT0_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(Next0Data.lookup_(), "next0_itemTypeProfile__field1_", Class.class)));
            private static final ArrayNodes.GetValueNode INLINED_NEXT0_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, NEXT0__NEXT_NODE_NEXT0_STATE_0_UPDATER.subUpdater(2, 15), InlineSupport.ReferenceField.create(Next0Data.lookup_(), "next0_getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(Next0Data.lookup_(), "next0_getValueNode__field2_", Node.class)));
            /**
             * The int-range profile occupies bits 12-13 of this node's state_0_, directly above
             * the twelve specialization bits. That is why the is-active masks below are exactly
             * twelve bits wide, and why profile changes never make a case look active.
             */
            private static final InlinedConditionProfile INLINED_NEXT3_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NextNode_UPDATER.subUpdater(12, 2)));
            /**
             * Hashing-storage helpers share nextHashingStorageIter_state_0_ in consecutive ranges:
             * the size-changed profile uses bits 0-1, the length node 2-5, the iterator-next node
             * 6-12, the value selector 13-24 and the second profile 25-26, for 27 bits in all.
             */
            private static final InlinedConditionProfile INLINED_NEXT_HASHING_STORAGE_ITER_SIZE_CHANGED_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NEXT_HASHING_STORAGE_ITER__NEXT_NODE_NEXT_HASHING_STORAGE_ITER_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final HashingStorageNodes.HashingStorageLen INLINED_NEXT_HASHING_STORAGE_ITER_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, NEXT_HASHING_STORAGE_ITER__NEXT_NODE_NEXT_HASHING_STORAGE_ITER_STATE_0_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(NextHashingStorageIterData.lookup_(), "nextHashingStorageIter_lenNode__field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageIteratorNext INLINED_NEXT_HASHING_STORAGE_ITER_NEXT_NODE_ = HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class, NEXT_HASHING_STORAGE_ITER__NEXT_NODE_NEXT_HASHING_STORAGE_ITER_STATE_0_UPDATER.subUpdater(6, 7)));
            /**
             * The value selector gets exactly 12 state bits and one Node field, which is what
             * PHashingStorageIteratorNextValueNodeGen.inline declares as required.
             */
            private static final IteratorBuiltins.NextNode.PHashingStorageIteratorNextValue INLINED_NEXT_HASHING_STORAGE_ITER_IT_VALUE_NODE_ = PHashingStorageIteratorNextValueNodeGen.inline(InlineSupport.InlineTarget.create(IteratorBuiltins.NextNode.PHashingStorageIteratorNextValue.class, NEXT_HASHING_STORAGE_ITER__NEXT_NODE_NEXT_HASHING_STORAGE_ITER_STATE_0_UPDATER.subUpdater(13, 12), InlineSupport.ReferenceField.create(NextHashingStorageIterData.lookup_(), "nextHashingStorageIter_itValueNode__field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_NEXT_HASHING_STORAGE_ITER_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, NEXT_HASHING_STORAGE_ITER__NEXT_NODE_NEXT_HASHING_STORAGE_ITER_STATE_0_UPDATER.subUpdater(25, 2)));
            /**
             * The storage lookup for PSequence-backed iterators takes bits 0-2 of next8_state_0_
             * and one Object field in Next8Data.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_NEXT8_GET_STORAGE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, NEXT8__NEXT_NODE_NEXT8_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(Next8Data.lookup_(), "next8_getStorage__field1_", Object.class)));
            /**
             * The builtin-object profile of the generic sequence case takes bits 0-19 of
             * next9_state_0_ and one Node field in Next9Data.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_NEXT9_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, NEXT9__NEXT_NODE_NEXT9_STATE_0_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(Next9Data.lookup_(), "next9_profile__field1_", Node.class)));

            /**
             * Bits 0-11 flag active cases in the order they are tested, from bit 0 for exhausted
             * to bit 11 for generic sequences; higher bits belong to the int-range profile.
             * CompilationFinal lets compiled code treat the value as constant, so every change
             * happens after an invalidation.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Per-case data nodes. Each stays null until its case is first specialized and is
             * assigned only after its contents are complete.
             */
            @Node.Child private Next0Data next0_cache;
            @Node.Child private Next7Data next7_cache;
            @Node.Child private NextHashingStorageIterData nextHashingStorageIter_cache;
            @Node.Child private Next8Data next8_cache;
            @Node.Child private Next9Data next9_cache;

            private NextNodeGen() {
            }

            private NextNodeGen(boolean throwStopIteration) {
                super(throwStopIteration);
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Read the state once so that every bit test in this call sees one consistent
                // value.
                int state_0 = state_0_;
                // A zero mask means no case has been specialized yet, so all tests are skipped.
                if ((state_0 & 0b111111111111) != 0 /* is-active */) {
                    // The exhausted case is tested first. Later cases still repeat an isExhausted
                    // guard, because their bit may be active while this one is not, and they must
                    // not run on a finished iterator.
                    if ((state_0 & 0b1) != 0 /* is-active exhausted(PBuiltinIterator) */ && arg0Value instanceof PBuiltinIterator arg0Value_) {
                        PBuiltinIterator self = (PBuiltinIterator) arg0Value_;
                        if (self.isExhausted()) {
                            return exhausted(self);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active next(PArrayIterator, Node, InlinedExactClassProfile, GetValueNode) */ && arg0Value instanceof PArrayIterator arg0Value1_) {
                        // A null cache means this case cannot run now; the call then falls through
                        // to the later tests or to specialization.
                        Next0Data s1_ = this.next0_cache;
                        if (s1_ != null) {
                            PArrayIterator self = (PArrayIterator) arg0Value1_;
                            if (!((self.isExhausted()))) {
                                return next(self, s1_, INLINED_NEXT0_ITEM_TYPE_PROFILE_, INLINED_NEXT0_GET_VALUE_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active next(PIntegerSequenceIterator) */ && arg0Value instanceof PIntegerSequenceIterator arg0Value2_) {
                        PIntegerSequenceIterator self = (PIntegerSequenceIterator) arg0Value2_;
                        if (!((self.isExhausted()))) {
                            return next(self);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active next(PObjectSequenceIterator) */ && arg0Value instanceof PObjectSequenceIterator arg0Value3_) {
                        PObjectSequenceIterator self = (PObjectSequenceIterator) arg0Value3_;
                        if (!self.isExhausted()) {
                            return next(self);
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active next(PIntRangeIterator, Node, InlinedConditionProfile) */ && arg0Value instanceof PIntRangeIterator arg0Value4_) {
                        // The int-range profile stores its bits in this node itself, so this node
                        // is the inlining target. Cases that own a data node pass that node
                        // instead.
                        Node inliningTarget = this;
                        PIntRangeIterator self = (PIntRangeIterator) arg0Value4_;
                        if (!((self.isExhausted()))) {
                            return next(self, inliningTarget, INLINED_NEXT3_PROFILE_);
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active next(PBigRangeIterator) */ && arg0Value instanceof PBigRangeIterator arg0Value5_) {
                        PBigRangeIterator self = (PBigRangeIterator) arg0Value5_;
                        if (!((self.isExhausted()))) {
                            return next(self);
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active next(PDoubleSequenceIterator) */ && arg0Value instanceof PDoubleSequenceIterator arg0Value6_) {
                        PDoubleSequenceIterator self = (PDoubleSequenceIterator) arg0Value6_;
                        if (!((self.isExhausted()))) {
                            return next(self);
                        }
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active next(PLongSequenceIterator) */ && arg0Value instanceof PLongSequenceIterator arg0Value7_) {
                        PLongSequenceIterator self = (PLongSequenceIterator) arg0Value7_;
                        if (!((self.isExhausted()))) {
                            return next(self);
                        }
                    }
                    // The string case keeps its code-point length and substring helpers as
                    // ordinary child nodes of Next7Data, not as inlined state.
                    if ((state_0 & 0b100000000) != 0 /* is-active next(PStringIterator, CodePointLengthNode, SubstringNode) */ && arg0Value instanceof PStringIterator arg0Value8_) {
                        Next7Data s8_ = this.next7_cache;
                        if (s8_ != null) {
                            PStringIterator self = (PStringIterator) arg0Value8_;
                            if (!((self.isExhausted()))) {
                                return next(self, s8_.codePointLengthNode_, s8_.substringNode_);
                            }
                        }
                    }
                    // Hashing-storage iterators pass their data node as the inlining target,
                    // because all five inlined helpers read their bits and fields from
                    // NextHashingStorageIterData.
                    if ((state_0 & 0b1000000000) != 0 /* is-active nextHashingStorageIter(PHashingStorageIterator, Node, InlinedConditionProfile, HashingStorageLen, HashingStorageIteratorNext, PHashingStorageIteratorNextValue, InlinedConditionProfile) */ && arg0Value instanceof PHashingStorageIterator arg0Value9_) {
                        NextHashingStorageIterData s9_ = this.nextHashingStorageIter_cache;
                        if (s9_ != null) {
                            PHashingStorageIterator self = (PHashingStorageIterator) arg0Value9_;
                            if (!((self.isExhausted()))) {
                                Node inliningTarget = s9_;
                                return nextHashingStorageIter(self, inliningTarget, INLINED_NEXT_HASHING_STORAGE_ITER_SIZE_CHANGED_, INLINED_NEXT_HASHING_STORAGE_ITER_LEN_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_NEXT_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_IT_VALUE_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_PROFILE_);
                            }
                        }
                    }
                    // Both sequence-iterator cases share one outer type test. The mask
                    // 0b110000000000 admits the call when either of bits 10 and 11 is set.
                    if ((state_0 & 0b110000000000) != 0 /* is-active next(PSequenceIterator, ...) */ && arg0Value instanceof PSequenceIterator arg0Value10_) {
                        if ((state_0 & 0b10000000000) != 0 /* is-active next(PSequenceIterator, Node, GetSequenceStorageNode, GetItemNode) */) {
                            Next8Data s10_ = this.next8_cache;
                            if (s10_ != null) {
                                PSequenceIterator self = (PSequenceIterator) arg0Value10_;
                                // isPSequence separates the two sequence cases. True selects the
                                // storage-based lookup, and false selects the generic item lookup,
                                // which also needs the frame.
                                if (!((self.isExhausted())) && self.isPSequence()) {
                                    Node inliningTarget = s10_;
                                    return next(self, inliningTarget, INLINED_NEXT8_GET_STORAGE_, s10_.getItemNode_);
                                }
                            }
                        }
                        if ((state_0 & 0b100000000000) != 0 /* is-active next(VirtualFrame, PSequenceIterator, Node, PySequenceGetItemNode, IsBuiltinObjectProfile) */) {
                            Next9Data s11_ = this.next9_cache;
                            if (s11_ != null) {
                                PSequenceIterator self = (PSequenceIterator) arg0Value10_;
                                if (!((self.isExhausted())) && !self.isPSequence()) {
                                    Node inliningTarget = s11_;
                                    return next(frameValue, self, inliningTarget, s11_.getItem_, INLINED_NEXT9_PROFILE_);
                                }
                            }
                        }
                    }
                }
                // No active case matched. Compiled code that assumed the current state is
                // invalidated before the state is changed in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Overload for callers that already hold a PBuiltinIterator. It runs the same bit
             * tests in the same order and skips only the outer type test of the parameter, then
             * falls back to the same specializing path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PBuiltinIterator self) {
                int state_0 = state_0_;
                if ((state_0 & 0b111111111111) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active exhausted(PBuiltinIterator) */) {
                        if (self.isExhausted()) {
                            return exhausted(self);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active next(PArrayIterator, Node, InlinedExactClassProfile, GetValueNode) */ && self instanceof PArrayIterator) {
                        Next0Data s1_ = this.next0_cache;
                        if (s1_ != null) {
                            PArrayIterator self1_ = (PArrayIterator) self;
                            if (!((self1_.isExhausted()))) {
                                return next(self1_, s1_, INLINED_NEXT0_ITEM_TYPE_PROFILE_, INLINED_NEXT0_GET_VALUE_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active next(PIntegerSequenceIterator) */ && self instanceof PIntegerSequenceIterator) {
                        PIntegerSequenceIterator self2_ = (PIntegerSequenceIterator) self;
                        if (!((self2_.isExhausted()))) {
                            return next(self2_);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active next(PObjectSequenceIterator) */ && self instanceof PObjectSequenceIterator) {
                        PObjectSequenceIterator self3_ = (PObjectSequenceIterator) self;
                        if (!self3_.isExhausted()) {
                            return next(self3_);
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active next(PIntRangeIterator, Node, InlinedConditionProfile) */ && self instanceof PIntRangeIterator) {
                        Node inliningTarget = this;
                        PIntRangeIterator self4_ = (PIntRangeIterator) self;
                        if (!((self4_.isExhausted()))) {
                            return next(self4_, inliningTarget, INLINED_NEXT3_PROFILE_);
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active next(PBigRangeIterator) */ && self instanceof PBigRangeIterator) {
                        PBigRangeIterator self5_ = (PBigRangeIterator) self;
                        if (!((self5_.isExhausted()))) {
                            return next(self5_);
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active next(PDoubleSequenceIterator) */ && self instanceof PDoubleSequenceIterator) {
                        PDoubleSequenceIterator self6_ = (PDoubleSequenceIterator) self;
                        if (!((self6_.isExhausted()))) {
                            return next(self6_);
                        }
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active next(PLongSequenceIterator) */ && self instanceof PLongSequenceIterator) {
                        PLongSequenceIterator self7_ = (PLongSequenceIterator) self;
                        if (!((self7_.isExhausted()))) {
                            return next(self7_);
                        }
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active next(PStringIterator, CodePointLengthNode, SubstringNode) */ && self instanceof PStringIterator) {
                        Next7Data s8_ = this.next7_cache;
                        if (s8_ != null) {
                            PStringIterator self8_ = (PStringIterator) self;
                            if (!((self8_.isExhausted()))) {
                                return next(self8_, s8_.codePointLengthNode_, s8_.substringNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b1000000000) != 0 /* is-active nextHashingStorageIter(PHashingStorageIterator, Node, InlinedConditionProfile, HashingStorageLen, HashingStorageIteratorNext, PHashingStorageIteratorNextValue, InlinedConditionProfile) */ && self instanceof PHashingStorageIterator) {
                        NextHashingStorageIterData s9_ = this.nextHashingStorageIter_cache;
                        if (s9_ != null) {
                            PHashingStorageIterator self9_ = (PHashingStorageIterator) self;
                            if (!((self9_.isExhausted()))) {
                                Node inliningTarget = s9_;
                                return nextHashingStorageIter(self9_, inliningTarget, INLINED_NEXT_HASHING_STORAGE_ITER_SIZE_CHANGED_, INLINED_NEXT_HASHING_STORAGE_ITER_LEN_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_NEXT_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_IT_VALUE_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_PROFILE_);
                            }
                        }
                    }
                    if ((state_0 & 0b110000000000) != 0 /* is-active next(PSequenceIterator, ...) */ && self instanceof PSequenceIterator) {
                        if ((state_0 & 0b10000000000) != 0 /* is-active next(PSequenceIterator, Node, GetSequenceStorageNode, GetItemNode) */) {
                            Next8Data s10_ = this.next8_cache;
                            if (s10_ != null) {
                                PSequenceIterator self10_ = (PSequenceIterator) self;
                                if (!((self10_.isExhausted())) && self10_.isPSequence()) {
                                    Node inliningTarget = s10_;
                                    return next(self10_, inliningTarget, INLINED_NEXT8_GET_STORAGE_, s10_.getItemNode_);
                                }
                            }
                        }
                        if ((state_0 & 0b100000000000) != 0 /* is-active next(VirtualFrame, PSequenceIterator, Node, PySequenceGetItemNode, IsBuiltinObjectProfile) */) {
                            Next9Data s11_ = this.next9_cache;
                            if (s11_ != null) {
                                PSequenceIterator self11_ = (PSequenceIterator) self;
                                if (!((self11_.isExhausted())) && !self11_.isPSequence()) {
                                    Node inliningTarget = s11_;
                                    return next(frameValue, self11_, inliningTarget, s11_.getItem_, INLINED_NEXT9_PROFILE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Tests cases in the same order as execute and enables the first that matches. Earlier
             * bits stay set, so a node that sees several iterator kinds accumulates cases instead
             * of replacing them. Example: after an integer-sequence iterator the state is 0b100; a
             * later object-sequence iterator makes it 0b1100.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBuiltinIterator) {
                    PBuiltinIterator self = (PBuiltinIterator) arg0Value;
                    if (self.isExhausted()) {
                        // An exhausted PBuiltinIterator takes this case whatever its concrete
                        // type, and no data node is allocated for it.
                        state_0 |= 0b01;
                        state_0_ = state_0;
                        return exhausted(self);
                    }
                }
                // Declared outside the branch so that the inlining target is the freshly inserted
                // data node, which the helpers then use as their field holder.
                Node inliningTarget__1 = null;
                if (arg0Value instanceof PArrayIterator) {
                    PArrayIterator self1_ = (PArrayIterator) arg0Value;
                    if (!((self1_.isExhausted()))) {
                        // insert adopts the new data node into this node's tree before the inlined
                        // helpers use it as their field holder.
                        Next0Data s1_ = (Next0Data) insert(new Next0Data());
                        inliningTarget__1 = s1_;
                        // The fence keeps the data node's construction ahead of the store that
                        // publishes it, so a thread that reads next0_cache as non-null sees an
                        // initialized node.
                        VarHandle.storeStoreFence();
                        this.next0_cache = s1_;
                        // The bit is set only after the cache is published, and OR-ing into the
                        // local copy keeps bits from earlier specializations.
                        state_0 |= 0b10;
                        state_0_ = state_0;
                        return next(self1_, inliningTarget__1, INLINED_NEXT0_ITEM_TYPE_PROFILE_, INLINED_NEXT0_GET_VALUE_NODE_);
                    }
                }
                if (arg0Value instanceof PIntegerSequenceIterator) {
                    PIntegerSequenceIterator self2_ = (PIntegerSequenceIterator) arg0Value;
                    if (!((self2_.isExhausted()))) {
                        state_0 |= 0b100;
                        state_0_ = state_0;
                        return next(self2_);
                    }
                }
                if (arg0Value instanceof PObjectSequenceIterator) {
                    PObjectSequenceIterator self3_ = (PObjectSequenceIterator) arg0Value;
                    if (!self3_.isExhausted()) {
                        state_0 |= 0b1000;
                        state_0_ = state_0;
                        return next(self3_);
                    }
                }
                Node inliningTarget__2 = null;
                if (arg0Value instanceof PIntRangeIterator) {
                    PIntRangeIterator self4_ = (PIntRangeIterator) arg0Value;
                    if (!((self4_.isExhausted()))) {
                        // The int-range case needs no data node; its profile bits are already
                        // reserved in this node's state_0_.
                        inliningTarget__2 = this;
                        state_0 |= 0b10000;
                        state_0_ = state_0;
                        return next(self4_, inliningTarget__2, INLINED_NEXT3_PROFILE_);
                    }
                }
                if (arg0Value instanceof PBigRangeIterator) {
                    PBigRangeIterator self5_ = (PBigRangeIterator) arg0Value;
                    if (!((self5_.isExhausted()))) {
                        state_0 |= 0b100000;
                        state_0_ = state_0;
                        return next(self5_);
                    }
                }
                if (arg0Value instanceof PDoubleSequenceIterator) {
                    PDoubleSequenceIterator self6_ = (PDoubleSequenceIterator) arg0Value;
                    if (!((self6_.isExhausted()))) {
                        state_0 |= 0b1000000;
                        state_0_ = state_0;
                        return next(self6_);
                    }
                }
                if (arg0Value instanceof PLongSequenceIterator) {
                    PLongSequenceIterator self7_ = (PLongSequenceIterator) arg0Value;
                    if (!((self7_.isExhausted()))) {
                        state_0 |= 0b10000000;
                        state_0_ = state_0;
                        return next(self7_);
                    }
                }
                if (arg0Value instanceof PStringIterator) {
                    PStringIterator self8_ = (PStringIterator) arg0Value;
                    if (!((self8_.isExhausted()))) {
                        Next7Data s8_ = (Next7Data) insert(new Next7Data());
                        // Each helper is inserted under the data node, checked for null and stored
                        // in its field, all before the data node itself is published.
                        TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) s8_.insert((TruffleString.CodePointLengthNode.create()));
                        Objects.requireNonNull(codePointLengthNode__, "Specialization 'next(PStringIterator, CodePointLengthNode, SubstringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s8_.codePointLengthNode_ = codePointLengthNode__;
                        TruffleString.SubstringNode substringNode__ = (TruffleString.SubstringNode) s8_.insert((TruffleString.SubstringNode.create()));
                        Objects.requireNonNull(substringNode__, "Specialization 'next(PStringIterator, CodePointLengthNode, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s8_.substringNode_ = substringNode__;
                        VarHandle.storeStoreFence();
                        this.next7_cache = s8_;
                        state_0 |= 0b100000000;
                        state_0_ = state_0;
                        return next(self8_, codePointLengthNode__, substringNode__);
                    }
                }
                Node inliningTarget__3 = null;
                if (arg0Value instanceof PHashingStorageIterator) {
                    PHashingStorageIterator self9_ = (PHashingStorageIterator) arg0Value;
                    if (!((self9_.isExhausted()))) {
                        // The data node is created before any hashing-storage helper runs, since
                        // every helper keeps its state and references inside it.
                        NextHashingStorageIterData s9_ = (NextHashingStorageIterData) insert(new NextHashingStorageIterData());
                        inliningTarget__3 = s9_;
                        VarHandle.storeStoreFence();
                        this.nextHashingStorageIter_cache = s9_;
                        state_0 |= 0b1000000000;
                        state_0_ = state_0;
                        return nextHashingStorageIter(self9_, inliningTarget__3, INLINED_NEXT_HASHING_STORAGE_ITER_SIZE_CHANGED_, INLINED_NEXT_HASHING_STORAGE_ITER_LEN_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_NEXT_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_IT_VALUE_NODE_, INLINED_NEXT_HASHING_STORAGE_ITER_PROFILE_);
                    }
                }
                // A live sequence iterator enters exactly one of the two branches below, because
                // their isPSequence tests are opposite. An exhausted one that was not caught by
                // the first case matches neither.
                if (arg0Value instanceof PSequenceIterator) {
                    PSequenceIterator self10_ = (PSequenceIterator) arg0Value;
                    Node inliningTarget__4 = null;
                    if (!((self10_.isExhausted())) && self10_.isPSequence()) {
                        Next8Data s10_ = (Next8Data) insert(new Next8Data());
                        inliningTarget__4 = s10_;
                        // The storage-based case caches a GetItemNode created in its
                        // not-normalized form, held as a child of Next8Data.
                        SequenceStorageNodes.GetItemNode getItemNode__ = (SequenceStorageNodes.GetItemNode) s10_.insert((SequenceStorageNodes.GetItemNode.createNotNormalized()));
                        Objects.requireNonNull(getItemNode__, "Specialization 'next(PSequenceIterator, Node, GetSequenceStorageNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s10_.getItemNode_ = getItemNode__;
                        VarHandle.storeStoreFence();
                        this.next8_cache = s10_;
                        state_0 |= 0b10000000000;
                        state_0_ = state_0;
                        return next(self10_, inliningTarget__4, INLINED_NEXT8_GET_STORAGE_, getItemNode__);
                    }
                    Node inliningTarget__5 = null;
                    if (!((self10_.isExhausted())) && !self10_.isPSequence()) {
                        Next9Data s11_ = (Next9Data) insert(new Next9Data());
                        inliningTarget__5 = s11_;
                        // The generic case caches a PySequenceGetItemNode under Next9Data, which
                        // the fast path later reads as getItem_.
                        PySequenceGetItemNode getItem__ = (PySequenceGetItemNode) s11_.insert((PySequenceGetItemNodeGen.create()));
                        Objects.requireNonNull(getItem__, "Specialization 'next(VirtualFrame, PSequenceIterator, Node, PySequenceGetItemNode, IsBuiltinObjectProfile)' cache 'getItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s11_.getItem_ = getItem__;
                        VarHandle.storeStoreFence();
                        this.next9_cache = s11_;
                        state_0 |= 0b100000000000;
                        state_0_ = state_0;
                        return next(frameValue, self10_, inliningTarget__5, getItem__, INLINED_NEXT9_PROFILE_);
                    }
                }
                // Reached when the argument fits none of the tested types, or when it is a
                // sequence iterator that is exhausted but was not caught by the exhausted case.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Only the twelve case bits count toward cost; the profile bits 12-13 are masked
                // off.
                int state_0 = state_0_;
                if ((state_0 & 0b111111111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so it is zero exactly when one case is
                // active. Example: 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b1100 & 0b1011 =
                // 0b1000 gives POLYMORPHIC.
                if (((state_0 & 0b111111111111) & ((state_0 & 0b111111111111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Per-node storage for the array-iterator case: one int of inlined state bits, the
             * class slot of the type profile and two child slots of the value getter. All of them
             * are written only through the static StateField and ReferenceField handles.
             */
            @GeneratedBy(IteratorBuiltins.NextNode.class)
            @DenyReplace
            private static final class Next0Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int next0_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> next0_itemTypeProfile__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node next0_getValueNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node next0_getValueNode__field2_;

                Next0Data() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE so that the holder does not count as a node of its own in cost
                    // reports.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static field handles access to this class's private fields. It is
                 * called from the NextNodeGen static initializers.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holds the two string helper nodes as plain children; it needs no state bits because
             * nothing is inlined into it.
             */
            @GeneratedBy(IteratorBuiltins.NextNode.class)
            @DenyReplace
            private static final class Next7Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleString.SubstringNode substringNode_;

                Next7Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Backing storage for the five hashing-storage helpers: one int holding their 27 bits
             * and two child slots, one for the length node and one for the value selector.
             */
            @GeneratedBy(IteratorBuiltins.NextNode.class)
            @DenyReplace
            private static final class NextHashingStorageIterData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nextHashingStorageIter_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node nextHashingStorageIter_lenNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node nextHashingStorageIter_itValueNode__field1_;

                NextHashingStorageIterData() {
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
             * Storage for the PSequence-backed case: three bits of storage-lookup state and its
             * Object slot, plus the cached GetItemNode as a regular child.
             */
            @GeneratedBy(IteratorBuiltins.NextNode.class)
            @DenyReplace
            private static final class Next8Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int next8_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object next8_getStorage__field1_;
                @Child SequenceStorageNodes.GetItemNode getItemNode_;

                Next8Data() {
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
             * Storage for the generic sequence case: 20 bits of profile state and one Node slot
             * for the profile, plus the cached PySequenceGetItemNode.
             */
            @GeneratedBy(IteratorBuiltins.NextNode.class)
            @DenyReplace
            private static final class Next9Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int next9_state_0_;
                @Child PySequenceGetItemNode getItem_;
                @Child @InlineSupport.UnsafeAccessedField private Node next9_profile__field1_;

                Next9Data() {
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
         * Factory to create inlined PHashingStorageIteratorNextValue nodes.
         */
        @GeneratedBy(IteratorBuiltins.NextNode.PHashingStorageIteratorNextValue.class)
        static final class PHashingStorageIteratorNextValueNodeGen {

            /**
             * Requires from the host a 12-bit state range and one Node reference field. The
             * returned object keeps only handles to those slots, so one static instance can serve
             * many host nodes.
             */
            @NeverDefault
            public static IteratorBuiltins.NextNode.PHashingStorageIteratorNextValue inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 12, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
                return new Inlined(target);
            }

            /**
             * Inlined implementation of PHashingStorageIteratorNextValue.
             */
            @GeneratedBy(IteratorBuiltins.NextNode.PHashingStorageIteratorNextValue.class)
            @DenyReplace
            private static final class Inlined extends IteratorBuiltins.NextNode.PHashingStorageIteratorNextValue {

                /**
                 * Handles on the host's state range and factory slot; val and key are nested
                 * inlined helpers carved from that same range.
                 */
                private final InlineSupport.StateField state_0_;
                private final InlineSupport.ReferenceField<PythonObjectFactory> dictItem_factory_;
                private final HashingStorageNodes.HashingStorageIteratorValue val;
                private final HashingStorageNodes.HashingStorageIteratorKey key;

                private Inlined(InlineSupport.InlineTarget inlineTarget) {
                    super();
                    assert inlineTarget.getTargetClass().isAssignableFrom(IteratorBuiltins.NextNode.PHashingStorageIteratorNextValue.class);
                    // Bits 0-3 of the 12-bit range flag the four iterator kinds. The value
                    // accessor takes bits 4-7 and the key accessor bits 8-11, so the range is used
                    // exactly.
                    this.state_0_ = inlineTarget.getState(0, 12);
                    // Index 1 is the first reference slot the host supplies; it holds the object
                    // factory, which only the item-iterator case uses.
                    this.dictItem_factory_ = inlineTarget.getReference(1, PythonObjectFactory.class);
                    this.val = HashingStorageNodesFactory.HashingStorageIteratorValueNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorValue.class,  (state_0_.subUpdater(4, 4)) ));
                    this.key = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class,  (state_0_.subUpdater(8, 4)) ));
                }

                @Override
                Object execute(Node inliningTarget, PHashingStorageIterator it, HashingStorage storage, HashingStorageNodes.HashingStorageIterator genericIt) {
                    int state_0 = state_0_.get(inliningTarget);
                    if ((state_0 & 0b1111) != 0 /* is-active */) {
                        // Value iterators read entries through the value accessor, key iterators
                        // through the key accessor, and item iterators through both plus the
                        // factory. Set iterators read keys.
                        if ((state_0 & 0b1) != 0 /* is-active doDictValue(Node, PDictValueIterator, HashingStorage, HashingStorageIterator, HashingStorageIteratorValue) */ && it instanceof PDictView.PDictValueIterator) {
                            PDictView.PDictValueIterator actualIt = (PDictView.PDictValueIterator) it;
                            return doDictValue(inliningTarget, actualIt, storage, genericIt, val);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doDictKey(Node, PDictKeyIterator, HashingStorage, HashingStorageIterator, HashingStorageIteratorKey) */ && it instanceof PDictView.PDictKeyIterator) {
                            PDictView.PDictKeyIterator actualIt1_ = (PDictView.PDictKeyIterator) it;
                            return doDictKey(inliningTarget, actualIt1_, storage, genericIt, key);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doDictItem(Node, PDictItemIterator, HashingStorage, HashingStorageIterator, HashingStorageIteratorValue, HashingStorageIteratorKey, PythonObjectFactory) */ && it instanceof PDictView.PDictItemIterator) {
                            PDictView.PDictItemIterator actualIt2_ = (PDictView.PDictItemIterator) it;
                            // The factory is stored only when the item case is specialized. A null
                            // here sends the call on to specialization rather than calling
                            // doDictItem without a factory.
                            PythonObjectFactory factory__ = (PythonObjectFactory) dictItem_factory_.get(inliningTarget);
                            if (factory__ != null) {
                                return doDictItem(inliningTarget, actualIt2_, storage, genericIt, val, key, factory__);
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doSetKey(Node, PBaseSetIterator, HashingStorage, HashingStorageIterator, HashingStorageIteratorKey) */ && it instanceof PBaseSetIterator) {
                            PBaseSetIterator actualIt3_ = (PBaseSetIterator) it;
                            return doSetKey(inliningTarget, actualIt3_, storage, genericIt, key);
                        }
                    }
                    // Invalidation comes before the host state changes, so compiled code never
                    // runs with the new bits.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(inliningTarget, it, storage, genericIt);
                }

                /**
                 * Runs the type tests in the same order as the fast path; the first match sets its
                 * bit in the host state and runs.
                 */
                private Object executeAndSpecialize(Node inliningTarget, PHashingStorageIterator it, HashingStorage storage, HashingStorageNodes.HashingStorageIterator genericIt) {
                    int state_0 = state_0_.get(inliningTarget);
                    if (it instanceof PDictView.PDictValueIterator) {
                        PDictView.PDictValueIterator actualIt = (PDictView.PDictValueIterator) it;
                        state_0 = state_0 | 0b1;
                        state_0_.set(inliningTarget, state_0);
                        return doDictValue(inliningTarget, actualIt, storage, genericIt, val);
                    }
                    if (it instanceof PDictView.PDictKeyIterator) {
                        PDictView.PDictKeyIterator actualIt1_ = (PDictView.PDictKeyIterator) it;
                        state_0 = state_0 | 0b10;
                        state_0_.set(inliningTarget, state_0);
                        return doDictKey(inliningTarget, actualIt1_, storage, genericIt, key);
                    }
                    if (it instanceof PDictView.PDictItemIterator) {
                        PDictView.PDictItemIterator actualIt2_ = (PDictView.PDictItemIterator) it;
                        // The factory is inserted as a child of the host, because this shared
                        // helper is not adoptable itself. The fence precedes storing it into the
                        // host's reference slot, and the state bit follows after that.
                        PythonObjectFactory factory__ = (PythonObjectFactory) inliningTarget.insert((PythonObjectFactory.create()));
                        Objects.requireNonNull(factory__, "Specialization 'doDictItem(Node, PDictItemIterator, HashingStorage, HashingStorageIterator, HashingStorageIteratorValue, HashingStorageIteratorKey, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        dictItem_factory_.set(inliningTarget, factory__);
                        state_0 = state_0 | 0b100;
                        state_0_.set(inliningTarget, state_0);
                        return doDictItem(inliningTarget, actualIt2_, storage, genericIt, val, key, factory__);
                    }
                    if (it instanceof PBaseSetIterator) {
                        PBaseSetIterator actualIt3_ = (PBaseSetIterator) it;
                        state_0 = state_0 | 0b1000;
                        state_0_.set(inliningTarget, state_0);
                        return doSetKey(inliningTarget, actualIt3_, storage, genericIt, key);
                    }
                    // Thrown when the iterator is none of the four supported kinds.
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, it, storage, genericIt);
                }

                /**
                 * Not adoptable: instances are shared statics holding only field handles, so they
                 * must never be inserted into a node tree.
                 */
                @Override
                public boolean isAdoptable() {
                    return false;
                }

            }

        }

    }

    /**
     * Factory to create IterNode.
     */
    @GeneratedBy(IteratorBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IteratorBuiltins.IterNode> {

        /**
         * Shared factory instance.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        /**
         * Private, so the only instance is the static one returned by getInstance.
         */
        private IterNodeFactory() {
        }

        @Override
        public Class<IteratorBuiltins.IterNode> getNodeClass() {
            return IteratorBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Only the no-argument creation shape is accepted.
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public IteratorBuiltins.IterNode createNode(Object... arguments) {
            // Any argument at all is rejected with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory instance.
         */
        public static NodeFactory<IteratorBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new node instance.
         */
        @NeverDefault
        public static IteratorBuiltins.IterNode create() {
            // IterNode needs no specialization state, so each new node is usable at once.
            return new IterNodeGen();
        }

        /**
         * Generated implementation of IterNode.
         */
        @GeneratedBy(IteratorBuiltins.IterNode.class)
        public static final class IterNodeGen extends IteratorBuiltins.IterNode {

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // IterNode has no specializations: every argument goes to doGeneric, so there is
                // no state field and no specializing path.
                return doGeneric(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Always reported as MONOMORPHIC, since the single path is active from creation.
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory to create LengthHintNode.
     */
    @GeneratedBy(IteratorBuiltins.LengthHintNode.class)
    public static final class LengthHintNodeFactory implements NodeFactory<IteratorBuiltins.LengthHintNode> {

        /**
         * Shared factory instance.
         */
        private static final LengthHintNodeFactory LENGTH_HINT_NODE_FACTORY_INSTANCE = new LengthHintNodeFactory();

        /**
         * Private, so the only instance is the static one returned by getInstance.
         */
        private LengthHintNodeFactory() {
        }

        @Override
        public Class<IteratorBuiltins.LengthHintNode> getNodeClass() {
            return IteratorBuiltins.LengthHintNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public IteratorBuiltins.LengthHintNode createNode(Object... arguments) {
            // As with IterNode, only an empty argument list creates a node; anything else throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory instance.
         */
        public static NodeFactory<IteratorBuiltins.LengthHintNode> getInstance() {
            return LENGTH_HINT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new node instance.
         */
        @NeverDefault
        public static IteratorBuiltins.LengthHintNode create() {
            // The node starts with state_0_ zero, so its first call specializes.
            return new LengthHintNodeGen();
        }

        /**
         * Generated implementation of LengthHintNode.
         */
        @GeneratedBy(IteratorBuiltins.LengthHintNode.class)
        public static final class LengthHintNodeGen extends IteratorBuiltins.LengthHintNode {

            /**
             * Three state handles: one on this node's state_0_, and one each on the int fields of
             * the two sequence data nodes.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField LENGTH_HINT10__LENGTH_HINT_NODE_LENGTH_HINT10_STATE_0_UPDATER = InlineSupport.StateField.create(LengthHint10Data.lookup_(), "lengthHint10_state_0_");
            private static final InlineSupport.StateField LENGTH_HINT11__LENGTH_HINT_NODE_LENGTH_HINT11_STATE_0_UPDATER = InlineSupport.StateField.create(LengthHint11Data.lookup_(), "lengthHint11_state_0_");

            /**
             * The length node (bits 13-16 plus lenNode_field1_) and the profile (bits 17-18) sit
             * above the thirteen case bits of state_0_. The dict and set cases both use them with
             * this node as the inlining target, so they share one pair of helpers.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(13, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode_field1_", Node.class)));
            private static final InlinedConditionProfile INLINED_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(17, 2)));
            /**
             * Sequence length for PSequence-backed iterators uses bits 0-4 of
             * lengthHint10_state_0_ and two reference fields of LengthHint10Data.
             */
            private static final SequenceNodes.LenNode INLINED_LENGTH_HINT10_LEN_NODE_ = SequenceNodesFactory.LenNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.LenNode.class, LENGTH_HINT10__LENGTH_HINT_NODE_LENGTH_HINT10_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(LengthHint10Data.lookup_(), "lengthHint10_lenNode__field1_", Node.class), InlineSupport.ReferenceField.create(LengthHint10Data.lookup_(), "lengthHint10_lenNode__field2_", Object.class)));
            /**
             * The size node for other sequence iterators needs two state ranges, bits 0-17 and
             * 18-21 of lengthHint11_state_0_, and seven reference fields field2 to field8, all in
             * LengthHint11Data.
             */
            private static final PyObjectSizeNode INLINED_LENGTH_HINT11_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, LENGTH_HINT11__LENGTH_HINT_NODE_LENGTH_HINT11_STATE_0_UPDATER.subUpdater(0, 18), LENGTH_HINT11__LENGTH_HINT_NODE_LENGTH_HINT11_STATE_0_UPDATER.subUpdater(18, 4), InlineSupport.ReferenceField.create(LengthHint11Data.lookup_(), "lengthHint11_sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(LengthHint11Data.lookup_(), "lengthHint11_sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(LengthHint11Data.lookup_(), "lengthHint11_sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(LengthHint11Data.lookup_(), "lengthHint11_sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(LengthHint11Data.lookup_(), "lengthHint11_sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(LengthHint11Data.lookup_(), "lengthHint11_sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(LengthHint11Data.lookup_(), "lengthHint11_sizeNode__field8_", Node.class)));

            /**
             * Bits 0-12 flag the thirteen cases in test order; bits 13-18 hold the shared length
             * node and profile state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node lenNode_field1_;
            @Child private LengthHint10Data lengthHint10_cache;
            @Child private LengthHint11Data lengthHint11_cache;

            /**
             * The string case keeps its cached code-point length node directly on this node rather
             * than in a data node. It stays null until that case is specialized.
             */
            @Child private TruffleString.CodePointLengthNode lengthHint9_codePointLengthNode_;

            private LengthHintNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The mask is thirteen bits wide, one more than NextNode's, because dict and set
                // iterators have separate cases here.
                if ((state_0 & 0b1111111111111) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active exhausted(PBuiltinIterator) */ && arg0Value instanceof PBuiltinIterator arg0Value_) {
                        PBuiltinIterator self = (PBuiltinIterator) arg0Value_;
                        if (self.isExhausted()) {
                            return exhausted(self);
                        }
                    }
                    // Unlike the other length cases, the array case has no isExhausted guard, so
                    // it applies to any PArrayIterator not already taken by the exhausted case.
                    if ((state_0 & 0b10) != 0 /* is-active lengthHint(PArrayIterator) */ && arg0Value instanceof PArrayIterator arg0Value1_) {
                        PArrayIterator self = (PArrayIterator) arg0Value1_;
                        return lengthHint(self);
                    }
                    // Dict iterators also pass the frame. The set case below uses the same length
                    // node and profile, without the frame.
                    if ((state_0 & 0b100) != 0 /* is-active lengthHint(VirtualFrame, PBaseDictIterator, Node, HashingStorageLen, InlinedConditionProfile) */ && arg0Value instanceof PDictView.PBaseDictIterator arg0Value2_) {
                        Node inliningTarget = this;
                        PDictView.PBaseDictIterator self = (PDictView.PBaseDictIterator) arg0Value2_;
                        if (!((self.isExhausted()))) {
                            return lengthHint(frameValue, self, inliningTarget, INLINED_LEN_NODE, INLINED_PROFILE);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active lengthHint(PIntegerSequenceIterator) */ && arg0Value instanceof PIntegerSequenceIterator arg0Value3_) {
                        PIntegerSequenceIterator self = (PIntegerSequenceIterator) arg0Value3_;
                        if (!((self.isExhausted()))) {
                            return lengthHint(self);
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active lengthHint(PObjectSequenceIterator) */ && arg0Value instanceof PObjectSequenceIterator arg0Value4_) {
                        PObjectSequenceIterator self = (PObjectSequenceIterator) arg0Value4_;
                        if (!self.isExhausted()) {
                            return lengthHint(self);
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active lengthHint(PIntRangeIterator) */ && arg0Value instanceof PIntRangeIterator arg0Value5_) {
                        PIntRangeIterator self = (PIntRangeIterator) arg0Value5_;
                        if (!((self.isExhausted()))) {
                            return lengthHint(self);
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active lengthHint(PBigRangeIterator) */ && arg0Value instanceof PBigRangeIterator arg0Value6_) {
                        PBigRangeIterator self = (PBigRangeIterator) arg0Value6_;
                        if (!((self.isExhausted()))) {
                            return lengthHint(self);
                        }
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active lengthHint(PDoubleSequenceIterator) */ && arg0Value instanceof PDoubleSequenceIterator arg0Value7_) {
                        PDoubleSequenceIterator self = (PDoubleSequenceIterator) arg0Value7_;
                        if (!((self.isExhausted()))) {
                            return lengthHint(self);
                        }
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active lengthHint(PLongSequenceIterator) */ && arg0Value instanceof PLongSequenceIterator arg0Value8_) {
                        PLongSequenceIterator self = (PLongSequenceIterator) arg0Value8_;
                        if (!((self.isExhausted()))) {
                            return lengthHint(self);
                        }
                    }
                    if ((state_0 & 0b1000000000) != 0 /* is-active lengthHint(PBaseSetIterator, Node, HashingStorageLen, InlinedConditionProfile) */ && arg0Value instanceof PBaseSetIterator arg0Value9_) {
                        Node inliningTarget = this;
                        PBaseSetIterator self = (PBaseSetIterator) arg0Value9_;
                        if (!((self.isExhausted()))) {
                            return lengthHint(self, inliningTarget, INLINED_LEN_NODE, INLINED_PROFILE);
                        }
                    }
                    if ((state_0 & 0b10000000000) != 0 /* is-active lengthHint(PStringIterator, CodePointLengthNode) */ && arg0Value instanceof PStringIterator arg0Value10_) {
                        // The cached node is read once. If it is null, the string case is not
                        // ready and the call falls through.
                        TruffleString.CodePointLengthNode codePointLengthNode__ = lengthHint9_codePointLengthNode_;
                        if (codePointLengthNode__ != null) {
                            PStringIterator self = (PStringIterator) arg0Value10_;
                            if (!((self.isExhausted()))) {
                                return lengthHint(self, codePointLengthNode__);
                            }
                        }
                    }
                    // Both sequence cases share this outer test; the mask 0b1100000000000 admits
                    // the call when either of bits 11 and 12 is active.
                    if ((state_0 & 0b1100000000000) != 0 /* is-active lengthHint(PSequenceIterator, ...) */ && arg0Value instanceof PSequenceIterator arg0Value11_) {
                        if ((state_0 & 0b100000000000) != 0 /* is-active lengthHint(PSequenceIterator, Node, LenNode) */) {
                            LengthHint10Data s11_ = this.lengthHint10_cache;
                            if (s11_ != null) {
                                PSequenceIterator self = (PSequenceIterator) arg0Value11_;
                                if (!((self.isExhausted())) && self.isPSequence()) {
                                    Node inliningTarget = s11_;
                                    return lengthHint(self, inliningTarget, INLINED_LENGTH_HINT10_LEN_NODE_);
                                }
                            }
                        }
                        if ((state_0 & 0b1000000000000) != 0 /* is-active lengthHint(VirtualFrame, PSequenceIterator, Node, PyObjectSizeNode) */) {
                            LengthHint11Data s12_ = this.lengthHint11_cache;
                            if (s12_ != null) {
                                PSequenceIterator self = (PSequenceIterator) arg0Value11_;
                                if (!((self.isExhausted())) && !self.isPSequence()) {
                                    Node inliningTarget = s12_;
                                    return lengthHint(frameValue, self, inliningTarget, INLINED_LENGTH_HINT11_SIZE_NODE_);
                                }
                            }
                        }
                    }
                }
                // Nothing matched, so compiled code is invalidated before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Mirrors the fast-path order and enables the first match. Example: a live
             * PIntRangeIterator on a fresh node sets state_0_ to 0b100000 and returns
             * lengthHint(self).
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBuiltinIterator) {
                    PBuiltinIterator self = (PBuiltinIterator) arg0Value;
                    if (self.isExhausted()) {
                        state_0 |= 0b01;
                        state_0_ = state_0;
                        return exhausted(self);
                    }
                }
                // No exhaustion test, so any PArrayIterator not caught by the exhausted case ends
                // here.
                if (arg0Value instanceof PArrayIterator) {
                    PArrayIterator self = (PArrayIterator) arg0Value;
                    state_0 |= 0b10;
                    state_0_ = state_0;
                    return lengthHint(self);
                }
                Node inliningTarget__1 = null;
                if (arg0Value instanceof PDictView.PBaseDictIterator) {
                    PDictView.PBaseDictIterator self = (PDictView.PBaseDictIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        inliningTarget__1 = this;
                        state_0 |= 0b100;
                        state_0_ = state_0;
                        return lengthHint(frameValue, self, inliningTarget__1, INLINED_LEN_NODE, INLINED_PROFILE);
                    }
                }
                if (arg0Value instanceof PIntegerSequenceIterator) {
                    PIntegerSequenceIterator self = (PIntegerSequenceIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        state_0 |= 0b1000;
                        state_0_ = state_0;
                        return lengthHint(self);
                    }
                }
                if (arg0Value instanceof PObjectSequenceIterator) {
                    PObjectSequenceIterator self = (PObjectSequenceIterator) arg0Value;
                    if (!self.isExhausted()) {
                        state_0 |= 0b10000;
                        state_0_ = state_0;
                        return lengthHint(self);
                    }
                }
                if (arg0Value instanceof PIntRangeIterator) {
                    PIntRangeIterator self = (PIntRangeIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        state_0 |= 0b100000;
                        state_0_ = state_0;
                        return lengthHint(self);
                    }
                }
                if (arg0Value instanceof PBigRangeIterator) {
                    PBigRangeIterator self = (PBigRangeIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        state_0 |= 0b1000000;
                        state_0_ = state_0;
                        return lengthHint(self);
                    }
                }
                if (arg0Value instanceof PDoubleSequenceIterator) {
                    PDoubleSequenceIterator self = (PDoubleSequenceIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        state_0 |= 0b10000000;
                        state_0_ = state_0;
                        return lengthHint(self);
                    }
                }
                if (arg0Value instanceof PLongSequenceIterator) {
                    PLongSequenceIterator self = (PLongSequenceIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        state_0 |= 0b100000000;
                        state_0_ = state_0;
                        return lengthHint(self);
                    }
                }
                Node inliningTarget__2 = null;
                if (arg0Value instanceof PBaseSetIterator) {
                    PBaseSetIterator self = (PBaseSetIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        // This node is the inlining target, so the set case reuses the length node
                        // and profile bits the dict case also uses.
                        inliningTarget__2 = this;
                        state_0 |= 0b1000000000;
                        state_0_ = state_0;
                        return lengthHint(self, inliningTarget__2, INLINED_LEN_NODE, INLINED_PROFILE);
                    }
                }
                if (arg0Value instanceof PStringIterator) {
                    PStringIterator self = (PStringIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        // Inserted under this node, null-checked and fenced before it is published
                        // in lengthHint9_codePointLengthNode_; the case bit is set only after
                        // that.
                        TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert((TruffleString.CodePointLengthNode.create()));
                        Objects.requireNonNull(codePointLengthNode__, "Specialization 'lengthHint(PStringIterator, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        lengthHint9_codePointLengthNode_ = codePointLengthNode__;
                        state_0 |= 0b10000000000;
                        state_0_ = state_0;
                        return lengthHint(self, codePointLengthNode__);
                    }
                }
                Node inliningTarget__3 = null;
                if (arg0Value instanceof PSequenceIterator) {
                    PSequenceIterator self = (PSequenceIterator) arg0Value;
                    if (!((self.isExhausted()))) {
                        // isPSequence decides which of the two data nodes is created; the two
                        // branches are mutually exclusive.
                        if (self.isPSequence()) {
                            LengthHint10Data s11_ = (LengthHint10Data) insert(new LengthHint10Data());
                            inliningTarget__3 = s11_;
                            VarHandle.storeStoreFence();
                            this.lengthHint10_cache = s11_;
                            state_0 |= 0b100000000000;
                            state_0_ = state_0;
                            return lengthHint(self, inliningTarget__3, INLINED_LENGTH_HINT10_LEN_NODE_);
                        }
                        Node inliningTarget__4 = null;
                        if (!self.isPSequence()) {
                            LengthHint11Data s12_ = (LengthHint11Data) insert(new LengthHint11Data());
                            inliningTarget__4 = s12_;
                            VarHandle.storeStoreFence();
                            this.lengthHint11_cache = s12_;
                            state_0 |= 0b1000000000000;
                            state_0_ = state_0;
                            return lengthHint(frameValue, self, inliningTarget__4, INLINED_LENGTH_HINT11_SIZE_NODE_);
                        }
                    }
                }
                // Reached for an argument of none of the tested types, or for an exhausted
                // sequence iterator that the first case did not take.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The same single-bit test as in NextNode, applied to thirteen case bits; the bits
                // of the shared helpers are excluded.
                if ((state_0 & 0b1111111111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if (((state_0 & 0b1111111111111) & ((state_0 & 0b1111111111111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds five bits of sequence-length state and its two reference slots for the
             * PSequence-backed case.
             */
            @GeneratedBy(IteratorBuiltins.LengthHintNode.class)
            @DenyReplace
            private static final class LengthHint10Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int lengthHint10_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node lengthHint10_lenNode__field1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object lengthHint10_lenNode__field2_;

                LengthHint10Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup for the static handles to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holds the 22 state bits and the seven reference slots that the inlined size node
             * needs for non-PSequence iterators.
             */
            @GeneratedBy(IteratorBuiltins.LengthHintNode.class)
            @DenyReplace
            private static final class LengthHint11Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int lengthHint11_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object lengthHint11_sizeNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node lengthHint11_sizeNode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node lengthHint11_sizeNode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node lengthHint11_sizeNode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node lengthHint11_sizeNode__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node lengthHint11_sizeNode__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node lengthHint11_sizeNode__field8_;

                LengthHint11Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup for the static handles to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    /**
     * Factory to create ReduceNode.
     */
    @GeneratedBy(IteratorBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<IteratorBuiltins.ReduceNode> {

        /**
         * Shared factory instance.
         */
        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        /**
         * Private, so the only instance is the static one returned by getInstance.
         */
        private ReduceNodeFactory() {
        }

        @Override
        public Class<IteratorBuiltins.ReduceNode> getNodeClass() {
            return IteratorBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public IteratorBuiltins.ReduceNode createNode(Object... arguments) {
            // Only the no-argument creation shape is accepted; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory instance.
         */
        public static NodeFactory<IteratorBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new node instance.
         */
        @NeverDefault
        public static IteratorBuiltins.ReduceNode create() {
            // The new node has no active cases until its first execute.
            return new ReduceNodeGen();
        }

        /**
         * Generated implementation of ReduceNode.
         */
        @GeneratedBy(IteratorBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends IteratorBuiltins.ReduceNode {

            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The exhaustion profile of the array case occupies bits 9-10 of state_0_, just above
             * the nine case bits.
             */
            private static final InlinedConditionProfile INLINED_REDUCE0_EXHAUSTED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ReduceNode_UPDATER.subUpdater(9, 2)));

            /**
             * Bits 0-8 flag the nine reduce cases in test order; bits 9-10 belong to the profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Cached iterator-to-storage node for the hashing-storage case. It is null until that
             * case is specialized.
             */
            @Child private SequenceStorageNodes.CreateStorageFromIteratorNode reduce1_storageNode_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // None of the reduce cases tests exhaustion here. Dispatch depends only on the
                // iterator type and, for sequence iterators, on isPSequence.
                if ((state_0 & 0b111111111) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active reduce(VirtualFrame, PArrayIterator, Node, InlinedConditionProfile) */ && arg0Value instanceof PArrayIterator arg0Value_) {
                        Node inliningTarget = this;
                        PArrayIterator self = (PArrayIterator) arg0Value_;
                        return reduce(frameValue, self, inliningTarget, INLINED_REDUCE0_EXHAUSTED_PROFILE_);
                    }
                    // A null storage node means the hashing-storage case is not ready, so the call
                    // falls through.
                    if ((state_0 & 0b10) != 0 /* is-active reduce(VirtualFrame, PHashingStorageIterator, CreateStorageFromIteratorNode) */ && arg0Value instanceof PHashingStorageIterator arg0Value1_) {
                        SequenceStorageNodes.CreateStorageFromIteratorNode storageNode__ = this.reduce1_storageNode_;
                        if (storageNode__ != null) {
                            PHashingStorageIterator self = (PHashingStorageIterator) arg0Value1_;
                            return reduce(frameValue, self, storageNode__);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active reduce(VirtualFrame, PIntegerSequenceIterator) */ && arg0Value instanceof PIntegerSequenceIterator arg0Value2_) {
                        PIntegerSequenceIterator self = (PIntegerSequenceIterator) arg0Value2_;
                        return reduce(frameValue, self);
                    }
                    // Order matters: when both bits 2 and 3 are active, a value that passes both
                    // type tests takes the integer-sequence case, which comes first.
                    if ((state_0 & 0b1000) != 0 /* is-active reduce(VirtualFrame, PPrimitiveIterator) */ && arg0Value instanceof PPrimitiveIterator arg0Value3_) {
                        PPrimitiveIterator self = (PPrimitiveIterator) arg0Value3_;
                        return reduce(frameValue, self);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active reduce(VirtualFrame, PStringIterator) */ && arg0Value instanceof PStringIterator arg0Value4_) {
                        PStringIterator self = (PStringIterator) arg0Value4_;
                        return reduce(frameValue, self);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active reduce(VirtualFrame, PIntRangeIterator) */ && arg0Value instanceof PIntRangeIterator arg0Value5_) {
                        PIntRangeIterator self = (PIntRangeIterator) arg0Value5_;
                        return reduce(frameValue, self);
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active reduce(VirtualFrame, PBigRangeIterator) */ && arg0Value instanceof PBigRangeIterator arg0Value6_) {
                        PBigRangeIterator self = (PBigRangeIterator) arg0Value6_;
                        return reduce(frameValue, self);
                    }
                    // The mask 0b110000000 admits sequence iterators when either of the last two
                    // cases is active; isPSequence then chooses between them.
                    if ((state_0 & 0b110000000) != 0 /* is-active reduce(VirtualFrame, PSequenceIterator) or reduceNonSeq(VirtualFrame, PSequenceIterator) */ && arg0Value instanceof PSequenceIterator arg0Value7_) {
                        if ((state_0 & 0b10000000) != 0 /* is-active reduce(VirtualFrame, PSequenceIterator) */) {
                            PSequenceIterator self = (PSequenceIterator) arg0Value7_;
                            if (self.isPSequence()) {
                                return reduce(frameValue, self);
                            }
                        }
                        if ((state_0 & 0b100000000) != 0 /* is-active reduceNonSeq(VirtualFrame, PSequenceIterator) */) {
                            PSequenceIterator self = (PSequenceIterator) arg0Value7_;
                            if (!self.isPSequence()) {
                                return reduceNonSeq(frameValue, self);
                            }
                        }
                    }
                }
                // Nothing matched: compiled code is invalidated before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Enables the first case whose type matches. Example: a PStringIterator on a fresh
             * node sets state_0_ to 0b10000 and calls reduce(frame, self).
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__1 = null;
                if (arg0Value instanceof PArrayIterator) {
                    PArrayIterator self = (PArrayIterator) arg0Value;
                    inliningTarget__1 = this;
                    state_0 |= 0b01;
                    state_0_ = state_0;
                    return reduce(frameValue, self, inliningTarget__1, INLINED_REDUCE0_EXHAUSTED_PROFILE_);
                }
                if (arg0Value instanceof PHashingStorageIterator) {
                    PHashingStorageIterator self = (PHashingStorageIterator) arg0Value;
                    // The storage node is inserted, null-checked and fenced before it is
                    // published; the case bit is set afterwards.
                    SequenceStorageNodes.CreateStorageFromIteratorNode storageNode__ = (SequenceStorageNodes.CreateStorageFromIteratorNode) insert((SequenceStorageNodes.CreateStorageFromIteratorNode.create()));
                    Objects.requireNonNull(storageNode__, "Specialization 'reduce(VirtualFrame, PHashingStorageIterator, CreateStorageFromIteratorNode)' cache 'storageNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.reduce1_storageNode_ = storageNode__;
                    state_0 |= 0b10;
                    state_0_ = state_0;
                    return reduce(frameValue, self, storageNode__);
                }
                if (arg0Value instanceof PIntegerSequenceIterator) {
                    PIntegerSequenceIterator self = (PIntegerSequenceIterator) arg0Value;
                    state_0 |= 0b100;
                    state_0_ = state_0;
                    return reduce(frameValue, self);
                }
                if (arg0Value instanceof PPrimitiveIterator) {
                    PPrimitiveIterator self = (PPrimitiveIterator) arg0Value;
                    state_0 |= 0b1000;
                    state_0_ = state_0;
                    return reduce(frameValue, self);
                }
                if (arg0Value instanceof PStringIterator) {
                    PStringIterator self = (PStringIterator) arg0Value;
                    state_0 |= 0b10000;
                    state_0_ = state_0;
                    return reduce(frameValue, self);
                }
                if (arg0Value instanceof PIntRangeIterator) {
                    PIntRangeIterator self = (PIntRangeIterator) arg0Value;
                    state_0 |= 0b100000;
                    state_0_ = state_0;
                    return reduce(frameValue, self);
                }
                if (arg0Value instanceof PBigRangeIterator) {
                    PBigRangeIterator self = (PBigRangeIterator) arg0Value;
                    state_0 |= 0b1000000;
                    state_0_ = state_0;
                    return reduce(frameValue, self);
                }
                if (arg0Value instanceof PSequenceIterator) {
                    PSequenceIterator self = (PSequenceIterator) arg0Value;
                    if (self.isPSequence()) {
                        state_0 |= 0b10000000;
                        state_0_ = state_0;
                        return reduce(frameValue, self);
                    }
                    // This second test is always true when reached, since the first branch returns
                    // whenever isPSequence holds.
                    if (!self.isPSequence()) {
                        state_0 |= 0b100000000;
                        state_0_ = state_0;
                        return reduceNonSeq(frameValue, self);
                    }
                }
                // Thrown only for objects of none of the listed iterator types, because every type
                // branch above returns.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // With nine case bits, 0b1 gives MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives
                // POLYMORPHIC.
                if (((state_0 & 0b111111111) & ((state_0 & 0b111111111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

    /**
     * Factory to create SetStateNode.
     */
    @GeneratedBy(IteratorBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<IteratorBuiltins.SetStateNode> {

        /**
         * Shared factory instance.
         */
        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        /**
         * Private, so the only instance is the static one returned by getInstance.
         */
        private SetStateNodeFactory() {
        }

        @Override
        public Class<IteratorBuiltins.SetStateNode> getNodeClass() {
            return IteratorBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots: the iterator and the state value to apply to it.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public IteratorBuiltins.SetStateNode createNode(Object... arguments) {
            // Only the no-argument shape is accepted; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory instance.
         */
        public static NodeFactory<IteratorBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Creates a new node instance.
         */
        @NeverDefault
        public static IteratorBuiltins.SetStateNode create() {
            // The new node starts with both case bits clear.
            return new SetStateNodeGen();
        }

        /**
         * Generated implementation of SetStateNode.
         */
        @GeneratedBy(IteratorBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends IteratorBuiltins.SetStateNode {

            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The big-integer cast uses bits 2-11 of state_0_ and one Node field; bits 0-1 flag
             * the two cases.
             */
            private static final CastToJavaBigIntegerNode INLINED_REDUCE0_CAST_TO_JAVA_BIG_INTEGER_NODE_ = CastToJavaBigIntegerNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBigIntegerNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(2, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduce0_castToJavaBigIntegerNode__field1_", Node.class)));
            /**
             * The size conversion uses bits 12-16 and two Node fields, directly above the cast's
             * range.
             */
            private static final PyNumberAsSizeNode INLINED_REDUCE1_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(12, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduce1_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reduce1_asSizeNode__field2_", Node.class)));

            /**
             * Only bits 0-1 mark cases; bits 2-16 belong to the two inlined converters, which take
             * this node as their inlining target.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node reduce0_castToJavaBigIntegerNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node reduce1_asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node reduce1_asSizeNode__field2_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The mask 0b11 covers just the two case bits, so converter state never counts as
                // an active case.
                if ((state_0 & 0b11) != 0 /* is-active */) {
                    // A big-range iterator takes the first case, whose state value goes through
                    // the big-integer cast.
                    if ((state_0 & 0b1) != 0 /* is-active reduce(PBigRangeIterator, Object, Node, CastToJavaBigIntegerNode) */ && arg0Value instanceof PBigRangeIterator arg0Value_) {
                        Node inliningTarget = this;
                        PBigRangeIterator self = (PBigRangeIterator) arg0Value_;
                        return reduce(self, arg1Value, inliningTarget, INLINED_REDUCE0_CAST_TO_JAVA_BIG_INTEGER_NODE_);
                    }
                    // Every other builtin iterator takes this case, and its state is converted
                    // with the size node using the frame. The !isPBigRangeIterator guard keeps the
                    // two cases exclusive, so with only bit 1 active a big-range iterator falls to
                    // specialization instead of this branch.
                    if ((state_0 & 0b10) != 0 /* is-active reduce(VirtualFrame, PBuiltinIterator, Object, Node, PyNumberAsSizeNode) */ && arg0Value instanceof PBuiltinIterator arg0Value1_ && !(isPBigRangeIterator(arg0Value1_))) {
                        Node inliningTarget = this;
                        PBuiltinIterator self = (PBuiltinIterator) arg0Value1_;
                        return reduce(frameValue, self, arg1Value, inliningTarget, INLINED_REDUCE1_AS_SIZE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Big-range iterators are tested first, so the second case is enabled only for builtin
             * iterators of other kinds.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__1 = null;
                if (arg0Value instanceof PBigRangeIterator) {
                    PBigRangeIterator self = (PBigRangeIterator) arg0Value;
                    inliningTarget__1 = this;
                    state_0 |= 0b01;
                    state_0_ = state_0;
                    return reduce(self, arg1Value, inliningTarget__1, INLINED_REDUCE0_CAST_TO_JAVA_BIG_INTEGER_NODE_);
                }
                Node inliningTarget__2 = null;
                if (arg0Value instanceof PBuiltinIterator arg0Value1_ && !(isPBigRangeIterator(arg0Value1_))) {
                    PBuiltinIterator self = arg0Value1_;
                    inliningTarget__2 = this;
                    state_0 |= 0b10;
                    state_0_ = state_0;
                    return reduce(frameValue, self, arg1Value, inliningTarget__2, INLINED_REDUCE1_AS_SIZE_NODE_);
                }
                // Thrown when the first argument is not a PBuiltinIterator; the state argument
                // plays no part in choosing a case.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // With two case bits, 0b11 & 0b10 = 0b10 is nonzero and gives POLYMORPHIC, while
                // 0b01 or 0b10 alone gives MONOMORPHIC.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

}
