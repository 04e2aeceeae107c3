package com.oracle.graal.python.builtins.modules.lzma;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaLongLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongLossyNodeGen;
import com.oracle.graal.python.runtime.NativeLibrary;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

import org.tukaani.xz.FilterOptions;

/**
 * Holds one nested class per abstract node in LZMANodes. Callers obtain ordinary nodes through
 * each nested class's static create(), and the inlined nodes through inline(target), which must be
 * given a target whose field layout matches the RequiredFields listed on that method.
 */
@GeneratedBy(LZMANodes.class)
public final class LZMANodesFactory {

    /**
     * Converts an option value to a Java long through four specializations tried in this order: i
     * for a non-negative Integer, l for a Long from 0 through 4294967296 inclusive, ll for any
     * other Long, and o for every other value through an exact long cast. Bits 0 to 3 of state_0_
     * record which of them have been activated, in that same order.
     */
    @GeneratedBy(LZMANodes.ToUINT32Option.class)
    public static final class ToUINT32OptionNodeGen extends LZMANodes.ToUINT32Option {

        /**
         * Handle on OData.o_state_0_ rather than on a field of this class, because the o
         * specialization passes its OData holder as the inlining target; bits 0 to 9 of that word
         * are given to the inlined exact-long cast below.
         */
        private static final InlineSupport.StateField O__TO_U_I_N_T32_OPTION_O_STATE_0_UPDATER = InlineSupport.StateField.create(OData.lookup_(), "o_state_0_");
        /**
         * One static cast instance serves every ToUINT32OptionNodeGen. It keeps no data itself and
         * reads and writes the o_state_0_ bits and the two child slots of whatever OData it is
         * handed, so it must be called with this node's own o_cache and never with another node's
         * holder.
         */
        private static final CastToJavaLongExactNode INLINED_O_CAST_ = CastToJavaLongExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongExactNode.class, new InlineSupport.InlinableField[] {O__TO_U_I_N_T32_OPTION_O_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(OData.lookup_(), "o_cast__field1_", Node.class), InlineSupport.ReferenceField.create(OData.lookup_(), "o_cast__field2_", Node.class)}));

        /**
         * Bit 0 is i, bit 1 is l, bit 2 is ll, bit 3 is o. CompilationFinal lets compiled code
         * fold these tests into constants, which is why every change goes through
         * executeAndSpecialize after invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holder for the o specialization. It stays null until o is first taken, and because it is
         * a child node, the cast's own child nodes stored in it are adopted into this node's tree.
         */
        @Node.Child private OData o_cache;

        /**
         * with32BitLimit is only forwarded to the LZMANodes constructor; nothing in this class
         * reads it.
         */
        private ToUINT32OptionNodeGen(boolean with32BitLimit) {
            super(with32BitLimit);
        }

        /**
         * Fast path. Tests the active specializations in declaration order and returns from the
         * first whose guard holds; a value that fits none of the active ones, for example a
         * negative Integer while only i is active, drops to the slow path and adds a
         * specialization.
         */
        @Override
        public long execute(Object value) {
            int state = this.state_0_;
            // A zero state means no call has run yet, so every test is skipped and the first call
            // always specializes.
            if (state != 0 /* is-active */) {
                // The instanceof test is both a guard and the unboxing step; a negative int fails
                // the check below and can only be served by o.
                if ((state & 0b1) != 0 /* is-active i(int) */ && value instanceof Integer) {
                    int valueInt_ = (int) value;
                    if (valueInt_ >= 0) {
                        return i(valueInt_);
                    }
                }
                // The combined mask 0b110 avoids the Long instanceof test when neither long
                // specialization is active, and lets l and ll share one unboxing.
                if ((state & 0b110) != 0 /* is-active l(long) || ll(long) */ && value instanceof Long) {
                    long valueLong_ = (long) value;
                    // Upper bound is inclusive: 4294967296L passes and goes to l, while
                    // 4294967297L fails and is left for ll if ll is active, otherwise it
                    // respecializes.
                    if ((state & 0b10) != 0 /* is-active l(long) */ && valueLong_ >= 0 && valueLong_ <= 4294967296L) {
                        return l(valueLong_);
                    }
                    // ll has no range guard, so once active it also takes in-range longs whenever
                    // l has never been activated; a node that first saw a large long therefore
                    // serves a later 7L through ll.
                    if ((state & 0b100) != 0 /* is-active ll(long) */) {
                        return ll(valueLong_);
                    }
                }
                // o has no guard on the value, so once its bit is set it takes every value that
                // reached this point, including null and negative Integers.
                if ((state & 0b1000) != 0 /* is-active o(Object, Node, CastToJavaLongExactNode) */) {
                    // Read into a local once so the null test and the call use the same reference;
                    // a null means the bit is visible but the holder is not yet, and that case
                    // falls through to respecialization.
                    OData o_cacheCopy_ = this.o_cache;
                    if (o_cacheCopy_ != null) {
                        // The holder, not this node, is the inlining target, since the cast's
                        // state and children live in the OData fields.
                        Node inliningTarget = o_cacheCopy_;
                        return o(value, inliningTarget, INLINED_O_CAST_);
                    }
                }
            }
            // Discards compiled code that assumed the current state before the slow path rewrites
            // state_0_ or inserts children.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Runs in the interpreter. Tests the specializations in the same order as execute, adds
         * the first that fits to state_0_ and runs it. No code here clears a bit, so the node only
         * widens: a later call can add a specialization but never removes one.
         */
        private long executeAndSpecialize(Object value) {
            int state = this.state_0_;
            // Example: the first call with Integer 5 sets state 0b1 and returns i(5); a later call
            // with Long 7 fails the Integer check, passes the range test and adds 0b10, giving
            // 0b11.
            if (value instanceof Integer) {
                int valueInt_ = (int) value;
                if (valueInt_ >= 0) {
                    // The new state is written before i runs, so a value that i rejects by
                    // throwing still leaves i active.
                    state = state | 0b1 /* add-active i(int) */;
                    this.state_0_ = state;
                    return i(valueInt_);
                }
            }
            // Long values never fall through to o: an out-of-range Long always ends in ll.
            if (value instanceof Long) {
                long valueLong_ = (long) value;
                // Same range as the fast path, 0 through 4294967296 inclusive; -1L and 5000000000L
                // both skip this branch.
                if (valueLong_ >= 0 && valueLong_ <= 4294967296L) {
                    state = state | 0b10 /* add-active l(long) */;
                    this.state_0_ = state;
                    return l(valueLong_);
                }
                // Reached for negative longs and for longs above 4294967296L, e.g. -1L or
                // 5000000000L.
                state = state | 0b100 /* add-active ll(long) */;
                this.state_0_ = state;
                return ll(valueLong_);
            }
            // Every remaining value reaches o, including null, negative Integers, doubles and
            // Python objects.
            Node inliningTarget = null;
            // A fresh OData is inserted as this node's child so its fields become the storage of
            // the inlined cast; the holder is created even on a second race, and the later write
            // to o_cache replaces the reference.
            OData o_cacheDummy_ = (OData) this.insert(new OData());
            inliningTarget = o_cacheDummy_;
            // Orders the construction and insertion of the holder before the write that publishes
            // it, so a thread reading o_cache never sees a holder whose fields are not yet set.
            VarHandle.storeStoreFence();
            this.o_cache = o_cacheDummy_;
            // The bit is set only after o_cache is stored; execute still null-checks o_cache for a
            // reader that sees the bit first.
            state = state | 0b1000 /* add-active o(Object, Node, CastToJavaLongExactNode) */;
            this.state_0_ = state;
            return o(value, inliningTarget, INLINED_O_CAST_);
        }

        /**
         * Reports the polymorphism of the node from the number of set bits in state_0_: none is
         * UNINITIALIZED, exactly one is MONOMORPHIC, more is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * The only way to construct this node, since the constructor is private; the result is
         * never null.
         */
        @NeverDefault
        public static LZMANodes.ToUINT32Option create(boolean with32BitLimit) {
            return new ToUINT32OptionNodeGen(with32BitLimit);
        }

        /**
         * Per-node data holder for the o specialization. It is a Node so the cast's children can
         * be adopted under it, and DenyReplace keeps the holder from being replaced in the tree.
         */
        @GeneratedBy(LZMANodes.ToUINT32Option.class)
        @DenyReplace
        private static final class OData extends Node implements DSLSupport.SpecializationDataNode {

            OData() {
            }

            /**
             * Reports NONE because the holder only carries data and does no work of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Bits 0 to 9 belong to the inlined CastToJavaLongExactNode through the subUpdater
             * given in INLINED_O_CAST_; no other code in this class reads them.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int o_state_0_;
            /**
             * Child slots used by the inlined cast through the ReferenceFields built on them; they
             * are reached by field handle, not by name, so renaming them would break the lookup in
             * INLINED_O_CAST_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node o_cast__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node o_cast__field2_;

            /**
             * A lookup taken inside OData carries OData's private access, which InlineSupport
             * needs to create handles on its private fields.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return java.lang.invoke.MethodHandles.lookup();
            }
        }
    }

    /**
     * Returns the HashingStorage of an options object through two specializations: fast for a
     * PDict and slow for any object PGuards.isDict rejects, which uses a GetDictIfExistsNode. Bits
     * 0 and 1 of state_0_ mark them and bits 2 to 9 belong to the inlined HashingStorageGetItem.
     */
    @GeneratedBy(LZMANodes.GetOptionsDict.class)
    public static final class GetOptionsDictNodeGen extends LZMANodes.GetOptionsDict {

        /**
         * Handle on this class's own state_0_, so the inlined get-item helper can keep its bits in
         * the same word as the specialization bits.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * One static get-item instance for all nodes of this class; its state is bits 2 to 9 of
         * state_0_ and its five children are getItem_field1_ to getItem_field5_, so both
         * specializations call it with this node as the inlining target.
         */
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, new InlineSupport.InlinableField[] {STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem_field5_", Node.class)}));

        /**
         * Bit 0 is fast, bit 1 is slow, bits 2 to 9 are get-item state; only the low two bits
         * count as active specializations, which is why tests use the mask 0b11.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem_field5_;
        /**
         * Cached child of slow; null until slow is first taken and never written afterwards by
         * fast.
         */
        @Node.Child private GetDictIfExistsNode slow_getDict_;

        private GetOptionsDictNodeGen() {
        }

        /**
         * Fast path: a PDict goes to fast once bit 0 is set; any other object goes to slow once
         * bit 1 is set and its child is visible, after re-checking the !isDict guard.
         */
        @Override
        public HashingStorage execute(VirtualFrame frame, Object options) {
            int state = this.state_0_;
            // The combined mask skips both tests before either specialization exists.
            if ((state & 0b11) != 0 /* is-active fast(VirtualFrame, PDict, Node, HashingStorageGetItem) || slow(VirtualFrame, Object, Node, HashingStorageGetItem, GetDictIfExistsNode) */) {
                // fast needs no cached child, so the bit and the instanceof test are the whole
                // check.
                if ((state & 0b1) != 0 /* is-active fast(VirtualFrame, PDict, Node, HashingStorageGetItem) */ && options instanceof PDict) {
                    PDict optionsCast_ = (PDict) options;
                    Node inliningTarget = this;
                    return fast(frame, optionsCast_, inliningTarget, INLINED_GET_ITEM);
                }
                // The slow guard is re-evaluated on each call; a null getDict child means the
                // child is not yet visible and sends the call to the slow path.
                if ((state & 0b10) != 0 /* is-active slow(VirtualFrame, Object, Node, HashingStorageGetItem, GetDictIfExistsNode) */) {
                    GetDictIfExistsNode getDictNode__ = this.slow_getDict_;
                    if (getDictNode__ != null) {
                        if ((!PGuards.isDict(options))) {
                            Node slowInliningTarget = this;
                            return slow(frame, options, slowInliningTarget, INLINED_GET_ITEM, getDictNode__);
                        }
                    }
                }
            }
            // Reached on the first call, on an argument the active specializations reject, or on a
            // dict-like value that is not a PDict.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, options);
        }

        /**
         * Tries PDict first, then any object PGuards.isDict rejects. A value isDict accepts that
         * is not a PDict matches neither and ends in UnsupportedSpecializationException.
         */
        private HashingStorage executeAndSpecialize(VirtualFrame frame, Object options) {
            int state = this.state_0_;
            Node inliningTarget = null;
            // fast takes no cached data, so specializing it is only a bit write.
            if (options instanceof PDict) {
                PDict optionsCast_ = (PDict) options;
                inliningTarget = this;
                state = state | 0b1 /* add-active fast(VirtualFrame, PDict, Node, HashingStorageGetItem) */;
                this.state_0_ = state;
                return fast(frame, optionsCast_, inliningTarget, INLINED_GET_ITEM);
            }
            Node slowInliningTarget = null;
            // The !isDict guard keeps PDicts out of slow even when fast is not yet active, since
            // the PDict test above runs first.
            if ((!PGuards.isDict(options))) {
                slowInliningTarget = this;
                // Inserted as a child of this node before use so it is adopted into the tree and
                // can be invalidated with it.
                GetDictIfExistsNode getDictNode__ = (GetDictIfExistsNode) this.insert((GetDictIfExistsNodeGen.create()));
                // A null child would be indistinguishable from the not-yet-created state that
                // execute tests for, so a null result is rejected here.
                Objects.requireNonNull(getDictNode__, "Specialization 'slow(VirtualFrame, Object, Node, HashingStorageGetItem, GetDictIfExistsNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the child's setup before the field write that publishes it to other
                // threads.
                VarHandle.storeStoreFence();
                this.slow_getDict_ = getDictNode__;
                state = state | 0b10 /* add-active slow(VirtualFrame, Object, Node, HashingStorageGetItem, GetDictIfExistsNode) */;
                this.state_0_ = state;
                return slow(frame, options, slowInliningTarget, INLINED_GET_ITEM, getDictNode__);
            }
            // The Node array has one null slot for the single options argument, since that
            // argument was not produced by a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, options);
        }

        /**
         * Counts only the low two bits; get-item state in bits 2 to 9 must not make the node look
         * polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if ((state & 0b11) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b11 & ((state & 0b11) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.GetOptionsDict create() {
            return new GetOptionsDictNodeGen();
        }
    }

    /**
     * Inline-only: the node has no standalone form and lives entirely in the fields of the host
     * that provides the target.
     */
    @GeneratedBy(LZMANodes.ForEachOption.class)
    protected static final class ForEachOptionNodeGen {

        /**
         * The target must supply, in order, a 27-bit state field and nine Node reference fields.
         * LZMAFilterConverterNodeGen passes bits 1 to 27 of its state_0_ and its
         * getOptions__field1_ to getOptions__field9_ slots.
         */
        @NeverDefault
        public static LZMANodes.ForEachOption inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 27, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Holds only field handles and inlined helpers, so one instance can serve many hosts; all
         * mutable data is read from and written to the inliningTarget passed to each call.
         */
        @GeneratedBy(LZMANodes.ForEachOption.class)
        @DenyReplace
        private static final class Inlined extends LZMANodes.ForEachOption {

            /**
             * 27-bit window of the host state: bit 0 marks doit active, bits 1 to 4 the iterator
             * key, 5 to 6 the str conversion, 7 to 15 the lossy long cast, 16 to 17 the error
             * profile, 18 to 25 the get-item helper and 26 the lazy raise node.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> strNode__field1_;
            private final InlineSupport.ReferenceField<Node> toLong__field1_;
            private final InlineSupport.ReferenceField<Node> getItem__field1_;
            private final InlineSupport.ReferenceField<Node> getItem__field2_;
            private final InlineSupport.ReferenceField<Node> getItem__field3_;
            private final InlineSupport.ReferenceField<Node> getItem__field4_;
            private final InlineSupport.ReferenceField<Node> getItem__field5_;
            private final InlineSupport.ReferenceField<Node> raise__field1_;
            /**
             * Host slot for the one child that is not inlined, a TruffleString.EqualNode; it is
             * created and stored in the host on the first call.
             */
            private final InlineSupport.ReferenceField<TruffleString.EqualNode> equalNode_;
            private final HashingStorageNodes.HashingStorageIteratorKey itKey_;
            private final PyObjectStrAsTruffleStringNode strNode_;
            private final CastToJavaLongLossyNode toLong_;
            private final InlinedConditionProfile errProfile_;
            private final HashingStorageNodes.HashingStorageGetItem getItem_;
            private final PRaiseNode.Lazy raise_;

            /**
             * Builds every handle and helper once, so the order of the target's fields must match
             * the RequiredFields of inline exactly.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                // Checked only with assertions on; a target built for another node class would
                // give handles onto the wrong fields.
                assert target.getTargetClass().isAssignableFrom(LZMANodes.ForEachOption.class);
                // Index 0 of the target is the state field and indices 1 to 9 the reference slots,
                // matching the order in the RequiredFields list.
                this.state_0_ = target.getState(0 /* state_index */, 27 /* state_bit_length */);
                this.strNode__field1_ = target.getReference(1, Node.class);
                this.toLong__field1_ = target.getReference(2, Node.class);
                this.getItem__field1_ = target.getReference(3, Node.class);
                this.getItem__field2_ = target.getReference(4, Node.class);
                this.getItem__field3_ = target.getReference(5, Node.class);
                this.getItem__field4_ = target.getReference(6, Node.class);
                this.getItem__field5_ = target.getReference(7, Node.class);
                this.raise__field1_ = target.getReference(8, Node.class);
                this.equalNode_ = target.getReference(9, TruffleString.EqualNode.class);
                // The iterator key helper needs only four state bits and no child slot.
                this.itKey_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, new InlineSupport.InlinableField[] {state_0_.subUpdater(1, 4)}));
                // Two state bits and the first reference slot belong to the str conversion.
                this.strNode_ = PyObjectStrAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsTruffleStringNode.class, new InlineSupport.InlinableField[] {state_0_.subUpdater(5, 2), this.strNode__field1_}));
                // Nine state bits and the second reference slot belong to the lossy long cast.
                this.toLong_ = CastToJavaLongLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongLossyNode.class, new InlineSupport.InlinableField[] {state_0_.subUpdater(7, 9), this.toLong__field1_}));
                // The profile keeps two bits of counts and no child.
                this.errProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {state_0_.subUpdater(16, 2)}));
                // Eight state bits and reference slots 3 to 7 belong to the get-item helper.
                this.getItem_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, new InlineSupport.InlinableField[] {state_0_.subUpdater(18, 8), this.getItem__field1_, this.getItem__field2_, this.getItem__field3_, this.getItem__field4_, this.getItem__field5_}));
                // One state bit and reference slot 8 belong to the lazy raise node, so its child
                // is only created when an error is raised.
                this.raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[] {state_0_.subUpdater(26, 1), this.raise__field1_}));
            }

            /**
             * Runs doit for one options storage and iterator, threading the caller's OptionsState
             * through and returning the one doit returns.
             */
            @Override
            public LZMANodes.OptionsState execute(Frame frame, Node inliningTarget, HashingStorage storage, HashingStorageNodes.HashingStorageIterator it, LZMANodes.OptionsState state) {
                // Only bit 0 decides the path; the higher bits belong to the helpers and are read
                // by them.
                int state_0 = this.state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active doit(Frame, Node, HashingStorage, HashingStorageIterator, OptionsState, HashingStorageIteratorKey, PyObjectStrAsTruffleStringNode, CastToJavaLongLossyNode, InlinedConditionProfile, HashingStorageGetItem, Lazy, EqualNode) */) {
                    // Loaded from the host's ninth reference slot; null until the first
                    // specialization stores it.
                    TruffleString.EqualNode equalNodeInstance_ = (TruffleString.EqualNode) this.equalNode_.get(inliningTarget);
                    if (equalNodeInstance_ != null) {
                        // Assertion-only check that inliningTarget owns the fields behind the
                        // handles used below.
                        assert (InlineSupport.validate(inliningTarget, this.state_0_, this.state_0_, new InlineSupport.InlinableField[] {this.strNode__field1_, this.state_0_, this.toLong__field1_, this.state_0_, this.state_0_, this.getItem__field1_, this.getItem__field2_, this.getItem__field3_, this.getItem__field4_, this.getItem__field5_, this.state_0_, this.raise__field1_}));
                        // doit is a static method of LZMANodes.ForEachOption, so all state it uses
                        // arrives as the inlined helpers and the equal node.
                        return LZMANodes.ForEachOption.doit(frame, inliningTarget, storage, it, state, itKey_, strNode_, toLong_, errProfile_, getItem_, raise_, equalNodeInstance_);
                    }
                }
                // Reached on the first call for a host, or when the equal node is not yet visible.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, inliningTarget, storage, it, state);
            }

            /**
             * doit has no guards, so this always creates the equal node, stores it in the host,
             * sets bit 0 and runs doit.
             */
            private LZMANodes.OptionsState executeAndSpecialize(Frame frame, Node inliningTarget, HashingStorage storage, HashingStorageNodes.HashingStorageIterator it, LZMANodes.OptionsState state) {
                int state_0 = this.state_0_.get(inliningTarget);
                // Inserted under inliningTarget, because the inlined object is not itself part of
                // the node tree.
                TruffleString.EqualNode equalNodeInstance_ = (TruffleString.EqualNode) inliningTarget.insert((TruffleString.EqualNode.create()));
                // A null equal node would look like the not-yet-created state, so it is rejected.
                Objects.requireNonNull(equalNodeInstance_, "Specialization 'doit(Frame, Node, HashingStorage, HashingStorageIterator, OptionsState, HashingStorageIteratorKey, PyObjectStrAsTruffleStringNode, CastToJavaLongLossyNode, InlinedConditionProfile, HashingStorageGetItem, Lazy, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                // Written through the handle into the host field, after the fence has ordered the
                // node's setup.
                this.equalNode_.set(inliningTarget, equalNodeInstance_);
                // The bit is set after the child is stored, so a reader that sees the bit either
                // sees the child or takes the slow path.
                state_0 = state_0 | 0b1 /* add-active doit(Frame, Node, HashingStorage, HashingStorageIterator, OptionsState, HashingStorageIteratorKey, PyObjectStrAsTruffleStringNode, CastToJavaLongLossyNode, InlinedConditionProfile, HashingStorageGetItem, Lazy, EqualNode) */;
                this.state_0_.set(inliningTarget, state_0);
                assert (InlineSupport.validate(inliningTarget, this.state_0_, this.state_0_, new InlineSupport.InlinableField[] {this.strNode__field1_, this.state_0_, this.toLong__field1_, this.state_0_, this.state_0_, this.getItem__field1_, this.getItem__field2_, this.getItem__field3_, this.getItem__field4_, this.getItem__field5_, this.state_0_, this.raise__field1_}));
                return LZMANodes.ForEachOption.doit(frame, inliningTarget, storage, it, state, itKey_, strNode_, toLong_, errProfile_, getItem_, raise_, equalNodeInstance_);
            }

            /**
             * Not adoptable because one instance is shared across hosts and has no parent; its
             * children are adopted by the host.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Converts one filter spec object into a long[] through a single specialization, converter,
     * which receives the ForEachOption, a lossy long cast, a GetOptionsDict child, a get-item
     * helper and a for-each helper. The inlined helpers need 56 state bits, so the node splits
     * them over state_0_ and state_1_.
     */
    @GeneratedBy(LZMANodes.LZMAFilterConverter.class)
    public static final class LZMAFilterConverterNodeGen extends LZMANodes.LZMAFilterConverter {

        /**
         * Handle on state_0_: bit 0 is the converter specialization, bits 1 to 27 belong to
         * ForEachOption.
         */
        private static final InlineSupport.StateField STATE_0_LZMAFilterConverter_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Handle on state_1_, which holds only helper state and no specialization bit.
         */
        private static final InlineSupport.StateField STATE_1_LZMAFilterConverter_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * ForEachOption receives bits 1 to 27 of state_0_ and the nine getOptions__ slots, in the
         * order its inline method requires.
         */
        private static final LZMANodes.ForEachOption INLINED_GET_OPTIONS_ = ForEachOptionNodeGen.inline(InlineSupport.InlineTarget.create(LZMANodes.ForEachOption.class, new InlineSupport.InlinableField[] {STATE_0_LZMAFilterConverter_UPDATER.subUpdater(1, 27), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOptions__field9_", Node.class)}));
        /**
         * state_1_ is split: bits 0 to 8 for the lossy cast, 9 to 16 for get-item, 17 to 27 for
         * for-each.
         */
        private static final CastToJavaLongLossyNode INLINED_TO_LONG_ = CastToJavaLongLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongLossyNode.class, new InlineSupport.InlinableField[] {STATE_1_LZMAFilterConverter_UPDATER.subUpdater(0, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toLong__field1_", Node.class)}));
        /**
         * Bits 9 to 16 of state_1_ and the five getItem__ slots belong to this helper.
         */
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, new InlineSupport.InlinableField[] {STATE_1_LZMAFilterConverter_UPDATER.subUpdater(9, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)}));
        /**
         * The for-each helper also keeps a long and an int in this node, forEachNode__field2_ and
         * forEachNode__field3_, besides one child slot.
         */
        private static final HashingStorageNodes.HashingStorageForEach INLINED_FOR_EACH_NODE_ = HashingStorageNodesFactory.HashingStorageForEachNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageForEach.class, new InlineSupport.InlinableField[] {STATE_1_LZMAFilterConverter_UPDATER.subUpdater(17, 11), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "forEachNode__field1_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "forEachNode__field2_"), InlineSupport.IntField.create(MethodHandles.lookup(), "forEachNode__field3_")}));

        /**
         * Only bit 0 is read by this class; bits 1 to 27 are changed by ForEachOption through its
         * handle.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Never tested by this class; getCost ignores it.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getOptions__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toLong__field1_;
        /**
         * Ordinary cached child, not inlined; null until the converter specialization is first
         * taken.
         */
        @Node.Child private LZMANodes.GetOptionsDict getOptionsDict_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node forEachNode__field1_;
        /**
         * Non-node data slots of the inlined for-each helper, CompilationFinal like the state
         * words so compiled code can fold them.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long forEachNode__field2_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int forEachNode__field3_;

        private LZMAFilterConverterNodeGen() {
        }

        /**
         * One specialization only, so bit 0 and a non-null getOptionsDict_ are the whole check.
         */
        @Override
        public long[] execute(VirtualFrame frame, Object dict) {
            int state = this.state_0_;
            if ((state & 0b1) != 0 /* is-active converter(VirtualFrame, Object, Node, ForEachOption, CastToJavaLongLossyNode, GetOptionsDict, HashingStorageGetItem, HashingStorageForEach) */) {
                LZMANodes.GetOptionsDict getOptionsDict__ = this.getOptionsDict_;
                // A null child with bit 0 set means the child is not yet visible, and the call
                // goes to the slow path.
                if (getOptionsDict__ != null) {
                    Node inliningTarget = this;
                    return converter(frame, dict, inliningTarget, INLINED_GET_OPTIONS_, INLINED_TO_LONG_, getOptionsDict__, INLINED_GET_ITEM_, INLINED_FOR_EACH_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, dict);
        }

        /**
         * converter has no guards: the first call always creates GetOptionsDict, publishes it and
         * sets bit 0.
         */
        private long[] executeAndSpecialize(VirtualFrame frame, Object dict) {
            int state = this.state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            // The only child created here; every inlined helper stores its children on first use
            // through its own handles.
            LZMANodes.GetOptionsDict getOptionsDict__ = (LZMANodes.GetOptionsDict) this.insert((GetOptionsDictNodeGen.create()));
            Objects.requireNonNull(getOptionsDict__, "Specialization 'converter(VirtualFrame, Object, Node, ForEachOption, CastToJavaLongLossyNode, GetOptionsDict, HashingStorageGetItem, HashingStorageForEach)' cache 'getOptionsDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            // Published after the fence so other threads see a fully built child.
            this.getOptionsDict_ = getOptionsDict__;
            // Set only after the child is stored, matching the null check in execute.
            state = state | 0b1 /* add-active converter(VirtualFrame, Object, Node, ForEachOption, CastToJavaLongLossyNode, GetOptionsDict, HashingStorageGetItem, HashingStorageForEach) */;
            this.state_0_ = state;
            return converter(frame, dict, inliningTarget, INLINED_GET_OPTIONS_, INLINED_TO_LONG_, getOptionsDict__, INLINED_GET_ITEM_, INLINED_FOR_EACH_NODE_);
        }

        /**
         * Single specialization, so bit 0 alone decides; state_1_ is not consulted.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if ((state & 0b1) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Only way to construct the node, since the constructor is private.
         */
        @NeverDefault
        public static LZMANodes.LZMAFilterConverter create() {
            return new LZMAFilterConverterNodeGen();
        }
    }

    /**
     * Turns a filter-spec object into a long[][] through one specialization, parseFilter, which
     * gets a get-item helper, an LZMAFilterConverter child, a sequence check and a size helper.
     */
    @GeneratedBy(LZMANodes.LZMAParseFilterChain.class)
    public static final class LZMAParseFilterChainNodeGen extends LZMANodes.LZMAParseFilterChain {

        private static final InlineSupport.StateField STATE_0_LZMAParseFilterChain_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 1 to 4 of state_0_ and four reference slots hold the PyObjectGetItem helper.
         */
        private static final PyObjectGetItem INLINED_GET_ITEM_NODE_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, new InlineSupport.InlinableField[] {STATE_0_LZMAParseFilterChain_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field4_", Node.class)}));
        /**
         * PyObjectSizeNode takes two separate state slices, bits 5 to 22 and 23 to 26, followed by
         * seven reference slots, the first of which holds an Object rather than a Node.
         */
        private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, new InlineSupport.InlinableField[] {STATE_0_LZMAParseFilterChain_UPDATER.subUpdater(5, 18), STATE_0_LZMAParseFilterChain_UPDATER.subUpdater(23, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)}));

        /**
         * Bit 0 is parseFilter; bits 1 to 26 are helper state.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field4_;
        /**
         * Created together with checkIsSequenceNode_ on the first call.
         */
        @Node.Child private LZMANodes.LZMAFilterConverter converter_;
        /**
         * Ordinary cached child; execute requires it to be non-null as well as converter_.
         */
        @Node.Child private SequenceNodes.CheckIsSequenceNode checkIsSequenceNode_;
        /**
         * Holds a non-Node value for the size helper, so it is CompilationFinal data rather than a
         * child.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;

        private LZMAParseFilterChainNodeGen() {
        }

        /**
         * Runs parseFilter once bit 0 is set and both cached children are visible; otherwise
         * specializes.
         */
        @Override
        public long[][] execute(VirtualFrame frame, Object filterSpecs) {
            int state = this.state_0_;
            if ((state & 0b1) != 0 /* is-active parseFilter(VirtualFrame, Object, Node, PyObjectGetItem, LZMAFilterConverter, CheckIsSequenceNode, PyObjectSizeNode) */) {
                LZMANodes.LZMAFilterConverter converter__ = this.converter_;
                // Either child missing sends the call to the slow path, even when bit 0 is set.
                if (converter__ != null) {
                    SequenceNodes.CheckIsSequenceNode checkIsSequenceNode__ = this.checkIsSequenceNode_;
                    if (checkIsSequenceNode__ != null) {
                        Node inliningTarget = this;
                        return parseFilter(frame, filterSpecs, inliningTarget, INLINED_GET_ITEM_NODE_, converter__, checkIsSequenceNode__, INLINED_SIZE_NODE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, filterSpecs);
        }

        /**
         * Creates the converter and then the sequence check, each behind its own fence, and sets
         * bit 0 only after both are stored.
         */
        private long[][] executeAndSpecialize(VirtualFrame frame, Object filterSpecs) {
            int state = this.state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            // The converter's own children are created lazily when it is first executed, not here.
            LZMANodes.LZMAFilterConverter converter__ = (LZMANodes.LZMAFilterConverter) this.insert((LZMAFilterConverterNodeGen.create()));
            Objects.requireNonNull(converter__, "Specialization 'parseFilter(VirtualFrame, Object, Node, PyObjectGetItem, LZMAFilterConverter, CheckIsSequenceNode, PyObjectSizeNode)' cache 'converter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.converter_ = converter__;
            // Second child; its null check mirrors the one for the converter.
            SequenceNodes.CheckIsSequenceNode checkIsSequenceNode__ = (SequenceNodes.CheckIsSequenceNode) this.insert((SequenceNodesFactory.CheckIsSequenceNodeGen.create()));
            Objects.requireNonNull(checkIsSequenceNode__, "Specialization 'parseFilter(VirtualFrame, Object, Node, PyObjectGetItem, LZMAFilterConverter, CheckIsSequenceNode, PyObjectSizeNode)' cache 'checkIsSequenceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.checkIsSequenceNode_ = checkIsSequenceNode__;
            // Written after both children, so a reader seeing the bit and a null child falls back
            // to the slow path.
            state = state | 0b1 /* add-active parseFilter(VirtualFrame, Object, Node, PyObjectGetItem, LZMAFilterConverter, CheckIsSequenceNode, PyObjectSizeNode) */;
            this.state_0_ = state;
            return parseFilter(frame, filterSpecs, inliningTarget, INLINED_GET_ITEM_NODE_, converter__, checkIsSequenceNode__, INLINED_SIZE_NODE_);
        }

        /**
         * Single specialization, so only bit 0 matters.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if ((state & 0b1) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.LZMAParseFilterChain create() {
            return new LZMAParseFilterChainNodeGen();
        }
    }

    /**
     * Applies a filter spec to a native stream through parseFilterChainSpec, which receives three
     * native-function callers and an LZMAParseFilterChain; it returns nothing and works on
     * dststream.
     */
    @GeneratedBy(LZMANodes.NativeFilterChain.class)
    protected static final class NativeFilterChainNodeGen extends LZMANodes.NativeFilterChain {

        /**
         * Only 0 or 1; any nonzero value means the single specialization is active.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * The three InvokeNativeFunction children are separate instances, one per position in
         * parseFilterChainSpec's parameter list.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction setFilterSpecLZMA_;
        @Node.Child private NativeLibrary.InvokeNativeFunction setFilterSpecDelta_;
        @Node.Child private NativeLibrary.InvokeNativeFunction setFilterSpecBCJ_;
        /**
         * Parses the spec object before the native setters are applied.
         */
        @Node.Child private LZMANodes.LZMAParseFilterChain parseFilterChain_;

        private NativeFilterChainNodeGen() {
        }

        /**
         * Runs parseFilterChainSpec once all four children are visible; each is null-checked
         * because they are published one by one.
         */
        @Override
        public void execute(VirtualFrame frame, Object filters, PythonContext context, Object dststream) {
            int state = this.state_0_;
            // A zero state means nothing has run yet and everything is created in the slow path.
            if (state != 0 /* is-active */) {
                NativeLibrary.InvokeNativeFunction setFilterSpecLZMA__ = this.setFilterSpecLZMA_;
                if (setFilterSpecLZMA__ != null) {
                    NativeLibrary.InvokeNativeFunction setFilterSpecDelta__ = this.setFilterSpecDelta_;
                    if (setFilterSpecDelta__ != null) {
                        NativeLibrary.InvokeNativeFunction setFilterSpecBCJ__ = this.setFilterSpecBCJ_;
                        if (setFilterSpecBCJ__ != null) {
                            LZMANodes.LZMAParseFilterChain parseFilterChain__ = this.parseFilterChain_;
                            if (parseFilterChain__ != null) {
                                parseFilterChainSpec(frame, filters, context, dststream, setFilterSpecLZMA__, setFilterSpecDelta__, setFilterSpecBCJ__, parseFilterChain__);
                                return;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, filters, context, dststream);
        }

        /**
         * Creates the children in parameter order, the setFilterSpecLZMA, setFilterSpecDelta and
         * setFilterSpecBCJ callers and then the parse-chain node, each behind its own fence, then
         * sets the bit.
         */
        private void executeAndSpecialize(VirtualFrame frame, Object filters, PythonContext context, Object dststream) {
            int state = this.state_0_;
            // Each caller is inserted under this node before it is used.
            NativeLibrary.InvokeNativeFunction setFilterSpecLZMA__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
            Objects.requireNonNull(setFilterSpecLZMA__, "Specialization 'parseFilterChainSpec(VirtualFrame, Object, PythonContext, Object, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, LZMAParseFilterChain)' cache 'setFilterSpecLZMA' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.setFilterSpecLZMA_ = setFilterSpecLZMA__;
            NativeLibrary.InvokeNativeFunction setFilterSpecDelta__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
            Objects.requireNonNull(setFilterSpecDelta__, "Specialization 'parseFilterChainSpec(VirtualFrame, Object, PythonContext, Object, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, LZMAParseFilterChain)' cache 'setFilterSpecDelta' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.setFilterSpecDelta_ = setFilterSpecDelta__;
            NativeLibrary.InvokeNativeFunction setFilterSpecBCJ__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
            Objects.requireNonNull(setFilterSpecBCJ__, "Specialization 'parseFilterChainSpec(VirtualFrame, Object, PythonContext, Object, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, LZMAParseFilterChain)' cache 'setFilterSpecBCJ' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.setFilterSpecBCJ_ = setFilterSpecBCJ__;
            // The parse-chain node comes last; its own children are created on its first
            // execution.
            LZMANodes.LZMAParseFilterChain parseFilterChain__ = (LZMANodes.LZMAParseFilterChain) this.insert((LZMAParseFilterChainNodeGen.create()));
            Objects.requireNonNull(parseFilterChain__, "Specialization 'parseFilterChainSpec(VirtualFrame, Object, PythonContext, Object, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, LZMAParseFilterChain)' cache 'parseFilterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.parseFilterChain_ = parseFilterChain__;
            // Set after all four children are stored.
            state = state | 0b1 /* add-active parseFilterChainSpec(VirtualFrame, Object, PythonContext, Object, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, LZMAParseFilterChain) */;
            this.state_0_ = state;
            parseFilterChainSpec(frame, filters, context, dststream, setFilterSpecLZMA__, setFilterSpecDelta__, setFilterSpecBCJ__, parseFilterChain__);
        }

        /**
         * Single specialization, so any nonzero state is MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.NativeFilterChain create() {
            return new NativeFilterChainNodeGen();
        }
    }

    /**
     * Builds an array of org.tukaani.xz FilterOptions from a filter spec through
     * parseFilterChainSpec and one LZMAParseFilterChain child.
     */
    @GeneratedBy(LZMANodes.JavaFilterChain.class)
    protected static final class JavaFilterChainNodeGen extends LZMANodes.JavaFilterChain {

        /**
         * Only 0 or 1; nonzero means the parse-chain child has been created.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Null until the first call; execute null-checks it before use.
         */
        @Node.Child private LZMANodes.LZMAParseFilterChain parseFilterChain_;

        private JavaFilterChainNodeGen() {
        }

        /**
         * One specialization only; the bit and a non-null child decide the fast path.
         */
        @Override
        public FilterOptions[] execute(VirtualFrame frame, Object filterSpecs) {
            int state = this.state_0_;
            if (state != 0 /* is-active */) {
                LZMANodes.LZMAParseFilterChain parseFilterChain__ = this.parseFilterChain_;
                if (parseFilterChain__ != null) {
                    return parseFilterChainSpec(frame, filterSpecs, parseFilterChain__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, filterSpecs);
        }

        /**
         * No guards: the first call always creates the parse-chain node, publishes it and sets the
         * bit.
         */
        private FilterOptions[] executeAndSpecialize(VirtualFrame frame, Object filterSpecs) {
            int state = this.state_0_;
            LZMANodes.LZMAParseFilterChain parseFilterChain__ = (LZMANodes.LZMAParseFilterChain) this.insert((LZMAParseFilterChainNodeGen.create()));
            Objects.requireNonNull(parseFilterChain__, "Specialization 'parseFilterChainSpec(VirtualFrame, Object, LZMAParseFilterChain)' cache 'parseFilterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.parseFilterChain_ = parseFilterChain__;
            state = state | 0b1 /* add-active parseFilterChainSpec(VirtualFrame, Object, LZMAParseFilterChain) */;
            this.state_0_ = state;
            return parseFilterChainSpec(frame, filterSpecs, parseFilterChain__);
        }

        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.JavaFilterChain create() {
            return new JavaFilterChainNodeGen();
        }
    }

    /**
     * Initializes a compressor for the xz, alone or raw format. Eleven specializations fill bits 0
     * to 10 of state_0_: bits 0 to 4 for Native compressors (xz without filters, xz with filters,
     * alone without filters, alone with filters, raw), bits 5 to 9 the same five for Java
     * compressors, and bit 10 the error fallback. Bits 11 and 12 hold the inlined error profile.
     */
    @GeneratedBy(LZMANodes.LZMACompressInit.class)
    public static final class LZMACompressInitNodeGen extends LZMANodes.LZMACompressInit {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * One profile shared by all native specializations, which pass this node as the target;
         * bits 11 and 12 keep its counts.
         */
        private static final InlinedConditionProfile INLINED_ERR_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {STATE_0_UPDATER.subUpdater(11, 2)}));

        /**
         * Specialization bits 0 to 10 plus profile bits 11 to 12; tests mask with 0b11111111111 so
         * profile counts never look like specializations.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Native caller shared by all five native specializations under the cache name
         * createStream. The first native path to run creates it and later paths reuse the same
         * instance, so it is never replaced once set.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction cs;
        /**
         * Encoder caller used only by the native xz specialization without filters, bit 0.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction xz0_lzmaEasyEncoder_;
        /**
         * Holder for bit 1's encoder caller and NativeFilterChain, so both become visible through
         * one reference write.
         */
        @Node.Child private Xz1Data xz1_cache;
        /**
         * Encoder caller used only by the native alone specialization without filters, bit 2.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction alone0_lzmaAloneEncoderPreset_;
        /**
         * Holder for bit 3's encoder caller and NativeFilterChain.
         */
        @Node.Child private Alone1Data alone1_cache;
        /**
         * Holder for bit 4's encoder caller and NativeFilterChain.
         */
        @Node.Child private Raw0Data raw0_cache;
        /**
         * Each Java specialization that takes filters owns a separate JavaFilterChain; this one
         * belongs to bit 6, the next to bit 8 and the last to bit 9.
         */
        @Node.Child private LZMANodes.JavaFilterChain xz3_filterChain_;
        @Node.Child private LZMANodes.JavaFilterChain alone3_filterChain_;
        @Node.Child private LZMANodes.JavaFilterChain raw1_filterChain_;

        private LZMACompressInitNodeGen() {
        }

        /**
         * Decides whether the error fallback may run. It returns false when the arguments satisfy
         * the guard of a specialization whose bit is still clear, so error runs only for arguments
         * none of the ten others accept. Example: a Native compressor with FORMAT_RAW and bit 4
         * clear returns false and respecializes, while a format equal to none of FORMAT_XZ,
         * FORMAT_ALONE and FORMAT_RAW returns true.
         */
        private boolean fallbackGuard_(int state, LZMAObject.LZMACompressor compressor, int format, long preset, Object filters) {
            // A compressor that is neither Native nor Java skips both blocks and always yields
            // true.
            if (compressor instanceof LZMAObject.LZMACompressor.Native) {
                // The filter-less xz case blocks the fallback only when filters is PNone; any
                // other filters value is judged by the bit 1 check below.
                if (format == LZMAModuleBuiltins.FORMAT_XZ && (state & 0b1) == 0) {
                    if ((filters instanceof PNone)) {
                        return false;
                    }
                }
                // Bit 1 has no filters guard, so while it is clear, every FORMAT_XZ call for a
                // Native compressor blocks the fallback.
                if (format == LZMAModuleBuiltins.FORMAT_XZ && (state & 0b10) == 0) {
                    return false;
                }
                // Same pair of checks for FORMAT_ALONE against bits 2 and 3.
                if (format == LZMAModuleBuiltins.FORMAT_ALONE && (state & 0b100) == 0) {
                    if ((filters instanceof PNone)) {
                        return false;
                    }
                }
                if (format == LZMAModuleBuiltins.FORMAT_ALONE && (state & 0b1000) == 0) {
                    return false;
                }
                // Raw has no filter-less variant, so only bit 4 is checked.
                if (format == LZMAModuleBuiltins.FORMAT_RAW && (state & 0b10000) == 0) {
                    return false;
                }
            }
            // The same five checks for Java compressors, against bits 5 to 9.
            if (compressor instanceof LZMAObject.LZMACompressor.Java) {
                if (format == LZMAModuleBuiltins.FORMAT_XZ && (state & 0b100000) == 0) {
                    if ((filters instanceof PNone)) {
                        return false;
                    }
                }
                if (format == LZMAModuleBuiltins.FORMAT_XZ && (state & 0b1000000) == 0) {
                    return false;
                }
                if (format == LZMAModuleBuiltins.FORMAT_ALONE && (state & 0b10000000) == 0) {
                    if ((filters instanceof PNone)) {
                        return false;
                    }
                }
                if (format == LZMAModuleBuiltins.FORMAT_ALONE && (state & 0b100000000) == 0) {
                    return false;
                }
                if (format == LZMAModuleBuiltins.FORMAT_RAW && (state & 0b1000000000) == 0) {
                    return false;
                }
            }
            // preset is never consulted; only compressor type, format and filters affect the
            // choice.
            return true;
        }

        /**
         * Fast path: tests the native group, then the Java group, then the fallback, and returns
         * after the first match; every mismatch ends in the slow path.
         */
        @Override
        public void execute(VirtualFrame frame, LZMAObject.LZMACompressor compressor, int format, long preset, Object filters) {
            int state = this.state_0_;
            // The 11-bit mask excludes bits 11 and 12, which belong to the error profile.
            if ((state & 0b11111111111) != 0 /* is-active */) {
                // The native group is entered only if one of bits 0 to 4 is set and the compressor
                // is Native.
                if ((state & 0b11111) != 0 /* is-active xz(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) || xz(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) || alone(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) || alone(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) || raw(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */ && compressor instanceof LZMAObject.LZMACompressor.Native) {
                    LZMAObject.LZMACompressor.Native compressorCast_ = (LZMAObject.LZMACompressor.Native) compressor;
                    // Native xz without filters needs filters to be PNone and both cs and the
                    // easy-encoder caller to be visible.
                    if ((state & 0b1) != 0 /* is-active xz(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */ && filters instanceof PNone) {
                        PNone filtersCast_ = (PNone) filters;
                        NativeLibrary.InvokeNativeFunction csCopy_ = this.cs;
                        if (csCopy_ != null) {
                            NativeLibrary.InvokeNativeFunction lzmaEasyEncoderCopy_ = this.xz0_lzmaEasyEncoder_;
                            if (lzmaEasyEncoderCopy_ != null) {
                                // format is tested after the caches, so a mismatch just moves on
                                // to the next specialization.
                                if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                                    Node xzTarget = this;
                                    xz(compressorCast_, format, preset, filtersCast_, xzTarget, csCopy_, lzmaEasyEncoderCopy_, INLINED_ERR_PROFILE);
                                    return;
                                }
                            }
                        }
                    }
                    // Native xz with filters reads the Xz1Data holder once and uses its encoder
                    // and NativeFilterChain; having no filters guard, it also takes PNone filters
                    // when bit 0 is clear.
                    if ((state & 0b10) != 0 /* is-active xz(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */) {
                        Xz1Data xz1Data = this.xz1_cache;
                        if (xz1Data != null) {
                            NativeLibrary.InvokeNativeFunction csCopy_1 = this.cs;
                            if (csCopy_1 != null) {
                                if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                                    Node xzTarget = this;
                                    // Each native path receives the shared cs caller and the
                                    // shared error profile along with its own encoder caller.
                                    xz(frame, compressorCast_, format, preset, filters, xzTarget, csCopy_1, xz1Data.lzmaStreamEncoder_, xz1Data.filterChain_, INLINED_ERR_PROFILE);
                                    return;
                                }
                            }
                        }
                    }
                    // Native alone without filters, bit 2; like bit 0 it requires PNone filters
                    // and two visible callers.
                    if ((state & 0b100) != 0 /* is-active alone(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */ && filters instanceof PNone) {
                        PNone filtersCast_ = (PNone) filters;
                        NativeLibrary.InvokeNativeFunction csCopy_ = this.cs;
                        if (csCopy_ != null) {
                            NativeLibrary.InvokeNativeFunction lzmaAloneEncoderPresetCopy_ = this.alone0_lzmaAloneEncoderPreset_;
                            if (lzmaAloneEncoderPresetCopy_ != null) {
                                if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                                    Node aloneTarget = this;
                                    alone(compressorCast_, format, preset, filtersCast_, aloneTarget, csCopy_, lzmaAloneEncoderPresetCopy_, INLINED_ERR_PROFILE);
                                    return;
                                }
                            }
                        }
                    }
                    // Bits 3 and 4 share one mask test before their individual checks.
                    if ((state & 0b11000) != 0 /* is-active alone(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) || raw(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */) {
                        if ((state & 0b1000) != 0 /* is-active alone(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */) {
                            Alone1Data alone1Data = this.alone1_cache;
                            if (alone1Data != null) {
                                NativeLibrary.InvokeNativeFunction csCopy_2 = this.cs;
                                if (csCopy_2 != null) {
                                    if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                                        Node aloneTarget = this;
                                        alone(frame, compressorCast_, format, preset, filters, aloneTarget, csCopy_2, alone1Data.lzmaAloneEncoder_, alone1Data.filterChain_, INLINED_ERR_PROFILE);
                                        return;
                                    }
                                }
                            }
                        }
                        // Native raw takes any filters value, including PNone.
                        if ((state & 0b10000) != 0 /* is-active raw(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */) {
                            Raw0Data raw0Data = this.raw0_cache;
                            if (raw0Data != null) {
                                NativeLibrary.InvokeNativeFunction csCopy_3 = this.cs;
                                if (csCopy_3 != null) {
                                    if ((format == LZMAModuleBuiltins.FORMAT_RAW)) {
                                        Node rawTarget = this;
                                        raw(frame, compressorCast_, format, preset, filters, rawTarget, csCopy_3, raw0Data.lzmaRawEncoder_, raw0Data.filterChain_, INLINED_ERR_PROFILE);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // The Java group is entered only if one of bits 5 to 9 is set and the compressor
                // is Java.
                if ((state & 0b1111100000) != 0 /* is-active xz(Java, int, long, PNone) || xz(VirtualFrame, Java, int, long, Object, JavaFilterChain) || alone(Java, int, long, PNone) || alone(VirtualFrame, Java, int, long, Object, JavaFilterChain) || raw(VirtualFrame, Java, int, long, Object, JavaFilterChain) */ && compressor instanceof LZMAObject.LZMACompressor.Java) {
                    LZMAObject.LZMACompressor.Java compressorCast_1 = (LZMAObject.LZMACompressor.Java) compressor;
                    // The filter-less Java paths take no cached children and no frame, so only the
                    // bit, filters and format are checked.
                    if ((state & 0b100000) != 0 /* is-active xz(Java, int, long, PNone) */ && filters instanceof PNone) {
                        PNone filtersCast_ = (PNone) filters;
                        if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                            // Returns right after the call; the fallback is never reached when a
                            // specialization ran.
                            xz(compressorCast_1, format, preset, filtersCast_);
                            return;
                        }
                    }
                    // Java xz with filters needs its JavaFilterChain child to be visible.
                    if ((state & 0b1000000) != 0 /* is-active xz(VirtualFrame, Java, int, long, Object, JavaFilterChain) */) {
                        LZMANodes.JavaFilterChain xzFilterChain = this.xz3_filterChain_;
                        if (xzFilterChain != null) {
                            if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                                xz(frame, compressorCast_1, format, preset, filters, xzFilterChain);
                                return;
                            }
                        }
                    }
                    if ((state & 0b10000000) != 0 /* is-active alone(Java, int, long, PNone) */ && filters instanceof PNone) {
                        PNone filtersCast_ = (PNone) filters;
                        if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                            alone(compressorCast_1, format, preset, filtersCast_);
                            return;
                        }
                    }
                    // Bits 8 and 9 share one mask test before their individual checks.
                    if ((state & 0b1100000000) != 0 /* is-active alone(VirtualFrame, Java, int, long, Object, JavaFilterChain) || raw(VirtualFrame, Java, int, long, Object, JavaFilterChain) */) {
                        if ((state & 0b100000000) != 0 /* is-active alone(VirtualFrame, Java, int, long, Object, JavaFilterChain) */) {
                            LZMANodes.JavaFilterChain aloneFilterChain = this.alone3_filterChain_;
                            if (aloneFilterChain != null) {
                                if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                                    alone(frame, compressorCast_1, format, preset, filters, aloneFilterChain);
                                    return;
                                }
                            }
                        }
                        if ((state & 0b1000000000) != 0 /* is-active raw(VirtualFrame, Java, int, long, Object, JavaFilterChain) */) {
                            LZMANodes.JavaFilterChain rawFilterChain = this.raw1_filterChain_;
                            if (rawFilterChain != null) {
                                if ((format == LZMAModuleBuiltins.FORMAT_RAW)) {
                                    raw(frame, compressorCast_1, format, preset, filters, rawFilterChain);
                                    return;
                                }
                            }
                        }
                    }
                }
                // The fallback is tried last and only after fallbackGuard_ confirms that no
                // inactive specialization would accept these arguments.
                if ((state & 0b10000000000) != 0 /* is-active error(VirtualFrame, LZMACompressor, int, long, Object) */) {
                    if (fallbackGuard_(state, compressor, format, preset, filters)) {
                        error(frame, compressor, format, preset, filters);
                        return;
                    }
                }
            }
            // Reached on the first call and whenever the arguments fit no active specialization.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, compressor, format, preset, filters);
        }

        /**
         * Tests Native before Java, and within each the order is xz without filters, xz, alone
         * without filters, alone, raw. The first match creates its children, sets its bit and
         * runs. Arguments matching none of them add the error bit and run error.
         */
        private void executeAndSpecialize(VirtualFrame frame, LZMAObject.LZMACompressor compressor, int format, long preset, Object filters) {
            int state = this.state_0_;
            // A Native compressor whose format matches none of the three falls through the whole
            // block to the Java test and then to the error fallback.
            if ((compressor instanceof LZMAObject.LZMACompressor.Native)) {
                LZMAObject.LZMACompressor.Native compressorCast_ = (LZMAObject.LZMACompressor.Native) compressor;
                Node xzTarget = null;
                // PNone filters together with FORMAT_XZ selects bit 0; any other filters value
                // with FORMAT_XZ selects bit 1 below.
                if ((filters instanceof PNone)) {
                    PNone filtersCast_ = (PNone) filters;
                    if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                        xzTarget = this;
                        // Reuses cs when an earlier native specialization created it; otherwise
                        // creates it as a child of this node.
                        NativeLibrary.InvokeNativeFunction csCopy_4 = this.cs;
                        NativeLibrary.InvokeNativeFunction csDynamicValue_;
                        if (csCopy_4 != null) {
                            csDynamicValue_ = csCopy_4;
                        } else {
                            csDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                            // A null result is rejected because null in cs is reserved for not yet
                            // created.
                            if (csDynamicValue_ == null) {
                                throw new IllegalStateException("Specialization 'xz(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' contains a shared cache with name 'createStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Stored only while still null, so the first creator wins and later
                        // specializations share the same caller.
                        if (cs == null) {
                            VarHandle.storeStoreFence();
                            cs = csDynamicValue_;
                        }
                        // The easy-encoder caller is private to bit 0, so it is always created
                        // fresh.
                        NativeLibrary.InvokeNativeFunction lzmaEasyEncoder__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(lzmaEasyEncoder__, "Specialization 'xz(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'lzmaEasyEncoder' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.xz0_lzmaEasyEncoder_ = lzmaEasyEncoder__;
                        state = state | 0b1 /* add-active xz(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */;
                        this.state_0_ = state;
                        xz(compressorCast_, format, preset, filtersCast_, xzTarget, csDynamicValue_, lzmaEasyEncoder__, INLINED_ERR_PROFILE);
                        return;
                    }
                }
                // Any FORMAT_XZ call that did not take bit 0 lands here, whatever filters holds.
                Node xzStreamTarget = null;
                if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                    // The holder is inserted first so its children can be inserted under it.
                    Xz1Data xz1Cache = (Xz1Data) this.insert((new Xz1Data()));
                    xzStreamTarget = this;
                    NativeLibrary.InvokeNativeFunction csCopy_ = this.cs;
                    NativeLibrary.InvokeNativeFunction csDynamicValue_;
                    if (csCopy_ != null) {
                        csDynamicValue_ = csCopy_;
                    } else {
                        // When cs is missing it is created under the holder rather than this node,
                        // and then also stored in cs for the other native paths.
                        csDynamicValue_ = (NativeLibrary.InvokeNativeFunction) xz1Cache.insert((NativeLibrary.InvokeNativeFunction.create()));
                        if (csDynamicValue_ == null) {
                            throw new IllegalStateException("Specialization 'xz(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' contains a shared cache with name 'createStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (cs == null) {
                        // Written without its own fence; the fence before publishing xz1_cache
                        // orders this store as well.
                        cs = csDynamicValue_;
                    }
                    NativeLibrary.InvokeNativeFunction lzmaStreamEncoder__ = (NativeLibrary.InvokeNativeFunction) xz1Cache.insert((NativeLibrary.InvokeNativeFunction.create()));
                    Objects.requireNonNull(lzmaStreamEncoder__, "Specialization 'xz(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'lzmaStreamEncoder' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Plain write into the holder, which is not yet visible to other threads.
                    xz1Cache.lzmaStreamEncoder_ = lzmaStreamEncoder__;
                    LZMANodes.NativeFilterChain xzFilterChain = (LZMANodes.NativeFilterChain) xz1Cache.insert((NativeFilterChainNodeGen.create()));
                    Objects.requireNonNull(xzFilterChain, "Specialization 'xz(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'filterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    xz1Cache.filterChain_ = xzFilterChain;
                    // Orders the holder's fields and the cs write before the holder itself is
                    // published.
                    VarHandle.storeStoreFence();
                    this.xz1_cache = xz1Cache;
                    state = state | 0b10 /* add-active xz(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */;
                    this.state_0_ = state;
                    xz(frame, compressorCast_, format, preset, filters, xzStreamTarget, csDynamicValue_, lzmaStreamEncoder__, xzFilterChain, INLINED_ERR_PROFILE);
                    return;
                }
                // PNone filters together with FORMAT_ALONE selects bit 2, with the same cs sharing
                // as bit 0.
                Node aloneTarget = null;
                if ((filters instanceof PNone)) {
                    PNone filtersCast_ = (PNone) filters;
                    if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                        aloneTarget = this;
                        NativeLibrary.InvokeNativeFunction csCopy_5 = this.cs;
                        NativeLibrary.InvokeNativeFunction csDynamicValue_;
                        if (csCopy_5 != null) {
                            csDynamicValue_ = csCopy_5;
                        } else {
                            csDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                            if (csDynamicValue_ == null) {
                                throw new IllegalStateException("Specialization 'alone(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' contains a shared cache with name 'createStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (cs == null) {
                            VarHandle.storeStoreFence();
                            cs = csDynamicValue_;
                        }
                        NativeLibrary.InvokeNativeFunction lzmaAloneEncoderPreset__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(lzmaAloneEncoderPreset__, "Specialization 'alone(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'lzmaAloneEncoderPreset' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.alone0_lzmaAloneEncoderPreset_ = lzmaAloneEncoderPreset__;
                        state = state | 0b100 /* add-active alone(Native, int, long, PNone, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */;
                        this.state_0_ = state;
                        alone(compressorCast_, format, preset, filtersCast_, aloneTarget, csDynamicValue_, lzmaAloneEncoderPreset__, INLINED_ERR_PROFILE);
                        return;
                    }
                }
                // Any FORMAT_ALONE call that did not take bit 2 lands here, whatever filters
                // holds.
                Node aloneStreamTarget = null;
                if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                    // Same holder pattern as bit 1: the holder first, then cs if missing, then the
                    // encoder caller and the filter chain.
                    Alone1Data alone1Cache = (Alone1Data) this.insert((new Alone1Data()));
                    aloneStreamTarget = this;
                    NativeLibrary.InvokeNativeFunction csCopy_6 = this.cs;
                    NativeLibrary.InvokeNativeFunction csDynamicValue_;
                    if (csCopy_6 != null) {
                        csDynamicValue_ = csCopy_6;
                    } else {
                        csDynamicValue_ = (NativeLibrary.InvokeNativeFunction) alone1Cache.insert((NativeLibrary.InvokeNativeFunction.create()));
                        if (csDynamicValue_ == null) {
                            throw new IllegalStateException("Specialization 'alone(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' contains a shared cache with name 'createStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (cs == null) {
                        cs = csDynamicValue_;
                    }
                    NativeLibrary.InvokeNativeFunction lzmaAloneEncoder__ = (NativeLibrary.InvokeNativeFunction) alone1Cache.insert((NativeLibrary.InvokeNativeFunction.create()));
                    Objects.requireNonNull(lzmaAloneEncoder__, "Specialization 'alone(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'lzmaAloneEncoder' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    alone1Cache.lzmaAloneEncoder_ = lzmaAloneEncoder__;
                    LZMANodes.NativeFilterChain aloneFilterChain = (LZMANodes.NativeFilterChain) alone1Cache.insert((NativeFilterChainNodeGen.create()));
                    Objects.requireNonNull(aloneFilterChain, "Specialization 'alone(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'filterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    alone1Cache.filterChain_ = aloneFilterChain;
                    VarHandle.storeStoreFence();
                    this.alone1_cache = alone1Cache;
                    state = state | 0b1000 /* add-active alone(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */;
                    this.state_0_ = state;
                    alone(frame, compressorCast_, format, preset, filters, aloneStreamTarget, csDynamicValue_, lzmaAloneEncoder__, aloneFilterChain, INLINED_ERR_PROFILE);
                    return;
                }
                // Raw has no filter-less variant, so every native FORMAT_RAW call takes bit 4.
                Node rawTarget = null;
                if ((format == LZMAModuleBuiltins.FORMAT_RAW)) {
                    Raw0Data raw0Cache = (Raw0Data) this.insert((new Raw0Data()));
                    rawTarget = this;
                    NativeLibrary.InvokeNativeFunction csCopy_7 = this.cs;
                    NativeLibrary.InvokeNativeFunction csDynamicValue_;
                    if (csCopy_7 != null) {
                        csDynamicValue_ = csCopy_7;
                    } else {
                        csDynamicValue_ = (NativeLibrary.InvokeNativeFunction) raw0Cache.insert((NativeLibrary.InvokeNativeFunction.create()));
                        if (csDynamicValue_ == null) {
                            throw new IllegalStateException("Specialization 'raw(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' contains a shared cache with name 'createStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (cs == null) {
                        cs = csDynamicValue_;
                    }
                    NativeLibrary.InvokeNativeFunction lzmaRawEncoder__ = (NativeLibrary.InvokeNativeFunction) raw0Cache.insert((NativeLibrary.InvokeNativeFunction.create()));
                    Objects.requireNonNull(lzmaRawEncoder__, "Specialization 'raw(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'lzmaRawEncoder' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    raw0Cache.lzmaRawEncoder_ = lzmaRawEncoder__;
                    LZMANodes.NativeFilterChain rawFilterChain = (LZMANodes.NativeFilterChain) raw0Cache.insert((NativeFilterChainNodeGen.create()));
                    Objects.requireNonNull(rawFilterChain, "Specialization 'raw(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'filterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    raw0Cache.filterChain_ = rawFilterChain;
                    VarHandle.storeStoreFence();
                    this.raw0_cache = raw0Cache;
                    state = state | 0b10000 /* add-active raw(VirtualFrame, Native, int, long, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */;
                    this.state_0_ = state;
                    raw(frame, compressorCast_, format, preset, filters, rawTarget, csDynamicValue_, lzmaRawEncoder__, rawFilterChain, INLINED_ERR_PROFILE);
                    return;
                }
            }
            // The Java group needs no native callers, so none of its paths touch cs.
            if ((compressor instanceof LZMAObject.LZMACompressor.Java)) {
                LZMAObject.LZMACompressor.Java compressorCast_1 = (LZMAObject.LZMACompressor.Java) compressor;
                // PNone filters together with FORMAT_XZ selects bit 5, which takes no children.
                if ((filters instanceof PNone)) {
                    PNone filtersCast_1 = (PNone) filters;
                    if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                        state = state | 0b100000 /* add-active xz(Java, int, long, PNone) */;
                        this.state_0_ = state;
                        xz(compressorCast_1, format, preset, filtersCast_1);
                        return;
                    }
                }
                // Java xz with filters has no filters guard either, so it catches every remaining
                // FORMAT_XZ call.
                if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                    LZMANodes.JavaFilterChain xzFilterChain2 = (LZMANodes.JavaFilterChain) this.insert((JavaFilterChainNodeGen.create()));
                    Objects.requireNonNull(xzFilterChain2, "Specialization 'xz(VirtualFrame, Java, int, long, Object, JavaFilterChain)' cache 'filterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.xz3_filterChain_ = xzFilterChain2;
                    state = state | 0b1000000 /* add-active xz(VirtualFrame, Java, int, long, Object, JavaFilterChain) */;
                    this.state_0_ = state;
                    xz(frame, compressorCast_1, format, preset, filters, xzFilterChain2);
                    return;
                }
                // PNone filters together with FORMAT_ALONE selects bit 7, which takes no children.
                if ((filters instanceof PNone)) {
                    PNone filtersCast_1 = (PNone) filters;
                    if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                        state = state | 0b10000000 /* add-active alone(Java, int, long, PNone) */;
                        this.state_0_ = state;
                        alone(compressorCast_1, format, preset, filtersCast_1);
                        return;
                    }
                }
                // Every remaining FORMAT_ALONE call takes bit 8 with its own JavaFilterChain.
                if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                    LZMANodes.JavaFilterChain aloneFilterChain2 = (LZMANodes.JavaFilterChain) this.insert((JavaFilterChainNodeGen.create()));
                    Objects.requireNonNull(aloneFilterChain2, "Specialization 'alone(VirtualFrame, Java, int, long, Object, JavaFilterChain)' cache 'filterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.alone3_filterChain_ = aloneFilterChain2;
                    state = state | 0b100000000 /* add-active alone(VirtualFrame, Java, int, long, Object, JavaFilterChain) */;
                    this.state_0_ = state;
                    alone(frame, compressorCast_1, format, preset, filters, aloneFilterChain2);
                    return;
                }
                // FORMAT_RAW for Java always needs a JavaFilterChain.
                if ((format == LZMAModuleBuiltins.FORMAT_RAW)) {
                    LZMANodes.JavaFilterChain rawFilterChain2 = (LZMANodes.JavaFilterChain) this.insert((JavaFilterChainNodeGen.create()));
                    Objects.requireNonNull(rawFilterChain2, "Specialization 'raw(VirtualFrame, Java, int, long, Object, JavaFilterChain)' cache 'filterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raw1_filterChain_ = rawFilterChain2;
                    state = state | 0b1000000000 /* add-active raw(VirtualFrame, Java, int, long, Object, JavaFilterChain) */;
                    this.state_0_ = state;
                    raw(frame, compressorCast_1, format, preset, filters, rawFilterChain2);
                    return;
                }
            }
            // Reached for a compressor that is neither Native nor Java, or for a format other than
            // FORMAT_XZ, FORMAT_ALONE and FORMAT_RAW; with the bit set, later calls with such
            // arguments stay on the fast path through fallbackGuard_.
            state = state | 0b10000000000 /* add-active error(VirtualFrame, LZMACompressor, int, long, Object) */;
            this.state_0_ = state;
            error(frame, compressor, format, preset, filters);
        }

        /**
         * Counts only bits 0 to 10, so profile bits 11 and 12 never affect the result.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            // Example: state 0b100000000010 has bit 1 and profile bit 11; masked it is 0b10, a
            // single bit, so the result is MONOMORPHIC.
            if ((state & 0b11111111111) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b11111111111 & ((state & 0b11111111111) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.LZMACompressInit create() {
            return new LZMACompressInitNodeGen();
        }

        /**
         * Groups the encoder caller and NativeFilterChain that only the native xz-with-filters
         * path needs, so they appear together once xz1_cache is set.
         */
        @GeneratedBy(LZMANodes.LZMACompressInit.class)
        @DenyReplace
        private static final class Xz1Data extends Node implements DSLSupport.SpecializationDataNode {

            Xz1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Set before the holder is published; never null once xz1_cache is visible.
             */
            @Node.Child NativeLibrary.InvokeNativeFunction lzmaStreamEncoder_;
            @Node.Child LZMANodes.NativeFilterChain filterChain_;
        }

        /**
         * Same grouping for the native alone-with-filters path.
         */
        @GeneratedBy(LZMANodes.LZMACompressInit.class)
        @DenyReplace
        private static final class Alone1Data extends Node implements DSLSupport.SpecializationDataNode {

            Alone1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Set before alone1_cache is published.
             */
            @Node.Child NativeLibrary.InvokeNativeFunction lzmaAloneEncoder_;
            @Node.Child LZMANodes.NativeFilterChain filterChain_;
        }

        /**
         * Same grouping for the native raw path.
         */
        @GeneratedBy(LZMANodes.LZMACompressInit.class)
        @DenyReplace
        private static final class Raw0Data extends Node implements DSLSupport.SpecializationDataNode {

            Raw0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Set before raw0_cache is published.
             */
            @Node.Child NativeLibrary.InvokeNativeFunction lzmaRawEncoder_;
            @Node.Child LZMANodes.NativeFilterChain filterChain_;
        }
    }

    /**
     * Compresses a chunk. Native compressors go to nativeCompress with a native caller and a
     * GetOutputNativeBufferNode; Java compressors go to javaCompress for mode 0 and javaFlush for
     * mode 3. Bits 0 to 2 mark these specializations and bits 3 and 4 hold the native error
     * profile.
     */
    @GeneratedBy(LZMANodes.CompressNode.class)
    public static final class CompressNodeGen extends LZMANodes.CompressNode {

        private static final InlineSupport.StateField STATE_0_CompressNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile lives in bits 3 and 4, after the three specialization bits.
         */
        private static final InlinedConditionProfile INLINED_NATIVE_COMPRESS_ERR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {STATE_0_CompressNode_UPDATER.subUpdater(3, 2)}));

        /**
         * Bits 0 to 2 are specializations; tests mask with 0b111 to leave out the profile bits.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Native caller used only by nativeCompress.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction nativeCompress_compress_;
        /**
         * Output-buffer node used only by nativeCompress; created right after the caller.
         */
        @Node.Child private LZMANodes.GetOutputNativeBufferNode nativeCompress_getBuffer_;

        private CompressNodeGen() {
        }

        /**
         * Fast path: Native compressors need both native children visible; Java compressors
         * dispatch on mode alone.
         */
        @Override
        public byte[] execute(LZMAObject.LZMACompressor compressor, PythonContext context, byte[] data, int len, int mode) {
            int state = this.state_0_;
            // The combined mask skips everything before any specialization exists.
            if ((state & 0b111) != 0 /* is-active nativeCompress(Native, PythonContext, byte[], int, int, Node, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile) || javaCompress(Java, PythonContext, byte[], int, int) || javaFlush(Java, PythonContext, byte[], int, int) */) {
                // nativeCompress has no mode guard, so it serves every mode for a Native
                // compressor.
                if ((state & 0b1) != 0 /* is-active nativeCompress(Native, PythonContext, byte[], int, int, Node, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile) */ && compressor instanceof LZMAObject.LZMACompressor.Native) {
                    LZMAObject.LZMACompressor.Native compressorCast_ = (LZMAObject.LZMACompressor.Native) compressor;
                    NativeLibrary.InvokeNativeFunction compressCopy_ = this.nativeCompress_compress_;
                    if (compressCopy_ != null) {
                        LZMANodes.GetOutputNativeBufferNode getBufferCopy_ = this.nativeCompress_getBuffer_;
                        if (getBufferCopy_ != null) {
                            Node inliningTarget = this;
                            return nativeCompress(compressorCast_, context, data, len, mode, inliningTarget, compressCopy_, getBufferCopy_, INLINED_NATIVE_COMPRESS_ERR_PROFILE_);
                        }
                    }
                }
                // The Java paths keep no cached children; mode alone picks between them.
                if ((state & 0b110) != 0 /* is-active javaCompress(Java, PythonContext, byte[], int, int) || javaFlush(Java, PythonContext, byte[], int, int) */ && compressor instanceof LZMAObject.LZMACompressor.Java) {
                    LZMAObject.LZMACompressor.Java compressorCast_1 = (LZMAObject.LZMACompressor.Java) compressor;
                    // Example: a Java compressor with mode 0 and bit 1 set goes to javaCompress;
                    // with mode 3 and bit 2 set it goes to javaFlush.
                    if ((state & 0b10) != 0 /* is-active javaCompress(Java, PythonContext, byte[], int, int) */ && mode == 0) {
                        return javaCompress(compressorCast_1, context, data, len, mode);
                    }
                    // Any mode other than 0 or 3 for a Java compressor matches neither branch and
                    // goes to the slow path, which throws.
                    if ((state & 0b100) != 0 /* is-active javaFlush(Java, PythonContext, byte[], int, int) */ && mode == 3) {
                        return javaFlush(compressorCast_1, context, data, len, mode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(compressor, context, data, len, mode);
        }

        /**
         * Native is chosen for any mode; a Java compressor with a mode other than 0 or 3, or a
         * compressor of neither type, throws UnsupportedSpecializationException.
         */
        private byte[] executeAndSpecialize(LZMAObject.LZMACompressor compressor, PythonContext context, byte[] data, int len, int mode) {
            int state = this.state_0_;
            Node inliningTarget = null;
            // Native is tested first and creates both of its children, each behind a fence, before
            // setting bit 0.
            if ((compressor instanceof LZMAObject.LZMACompressor.Native)) {
                LZMAObject.LZMACompressor.Native compressorCast_ = (LZMAObject.LZMACompressor.Native) compressor;
                inliningTarget = this;
                // Native caller inserted as a child before it is used.
                NativeLibrary.InvokeNativeFunction compressCopy_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                Objects.requireNonNull(compressCopy_, "Specialization 'nativeCompress(Native, PythonContext, byte[], int, int, Node, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile)' cache 'compress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nativeCompress_compress_ = compressCopy_;
                // The buffer node's own children are created on its first execution.
                LZMANodes.GetOutputNativeBufferNode getBufferCopy_ = (LZMANodes.GetOutputNativeBufferNode) this.insert((GetOutputNativeBufferNodeGen.create()));
                Objects.requireNonNull(getBufferCopy_, "Specialization 'nativeCompress(Native, PythonContext, byte[], int, int, Node, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile)' cache 'getBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nativeCompress_getBuffer_ = getBufferCopy_;
                state = state | 0b1 /* add-active nativeCompress(Native, PythonContext, byte[], int, int, Node, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile) */;
                this.state_0_ = state;
                return nativeCompress(compressorCast_, context, data, len, mode, inliningTarget, compressCopy_, getBufferCopy_, INLINED_NATIVE_COMPRESS_ERR_PROFILE_);
            }
            // The Java paths set a bit and call straight through, with no children to create.
            if ((compressor instanceof LZMAObject.LZMACompressor.Java)) {
                LZMAObject.LZMACompressor.Java compressorCast_1 = (LZMAObject.LZMACompressor.Java) compressor;
                // mode is compared to the literal values 0 and 3 only.
                if ((mode == 0)) {
                    state = state | 0b10 /* add-active javaCompress(Java, PythonContext, byte[], int, int) */;
                    this.state_0_ = state;
                    return javaCompress(compressorCast_1, context, data, len, mode);
                }
                if ((mode == 3)) {
                    state = state | 0b100 /* add-active javaFlush(Java, PythonContext, byte[], int, int) */;
                    this.state_0_ = state;
                    return javaFlush(compressorCast_1, context, data, len, mode);
                }
            }
            // Five null slots, one per argument, since none of the arguments came from a child
            // node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, compressor, context, data, len, mode);
        }

        /**
         * Counts only bits 0 to 2, leaving out the profile.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if ((state & 0b111) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b111 & ((state & 0b111) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.CompressNode create() {
            return new CompressNodeGen();
        }
    }

    /**
     * Initializes a decompressor. memlimit must be an Integer. Java decompressors take init for
     * every format; Native decompressors take auto, xz or alone by format and share the cs caller
     * the way the compress-init node does. Bit 0 is init, bits 1 to 3 are auto, xz and alone, and
     * bits 4 and 5 are the error profile.
     */
    @GeneratedBy(LZMANodes.LZMADecompressInit.class)
    public static final class LZMADecompressInitNodeGen extends LZMANodes.LZMADecompressInit {

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile lives in bits 4 and 5 after the four specialization bits.
         */
        private static final InlinedConditionProfile INLINED_ERR_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {STATE_0_UPDATER.subUpdater(4, 2)}));

        /**
         * Bits 0 to 3 are specializations; tests mask with 0b1111 to leave out the profile bits.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Native caller shared by auto, xz and alone under the cache name createStream; the first
         * native path to run creates it and the others reuse it.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction cs;
        /**
         * Decoder caller private to the auto specialization.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction auto_lzmaAutoDecoder_;
        @Node.Child private NativeLibrary.InvokeNativeFunction xz_lzmaStreamDecoder_;
        @Node.Child private NativeLibrary.InvokeNativeFunction alone_lzmaAloneDecoder_;

        private LZMADecompressInitNodeGen() {
        }

        /**
         * Fast path: the Integer check on memlimit gates every specialization, then Java init,
         * then the three native paths by format.
         */
        @Override
        public void execute(VirtualFrame frame, LZMAObject.LZMADecompressor decompressor, int format, Object memlimit) {
            int state = this.state_0_;
            // A memlimit that is not an Integer, such as a Long or None, never passes this test
            // and always ends in the slow path, which throws.
            if ((state & 0b1111) != 0 /* is-active auto(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) || xz(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) || alone(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) || init(Java, int, int) */ && memlimit instanceof Integer) {
                int memlimitCast_ = (int) memlimit;
                // init carries no format guard, so every format is accepted for a Java
                // decompressor.
                if ((state & 0b1) != 0 /* is-active init(Java, int, int) */ && decompressor instanceof LZMAObject.LZMADecompressor.Java) {
                    LZMAObject.LZMADecompressor.Java decompressorCast_ = (LZMAObject.LZMADecompressor.Java) decompressor;
                    init(decompressorCast_, format, memlimitCast_);
                    return;
                }
                // Bits 1 to 3 share one mask test before the native branches.
                if ((state & 0b1110) != 0 /* is-active auto(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) || xz(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) || alone(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */ && decompressor instanceof LZMAObject.LZMADecompressor.Native) {
                    LZMAObject.LZMADecompressor.Native decompressorCast_1 = (LZMAObject.LZMADecompressor.Native) decompressor;
                    if ((state & 0b10) != 0 /* is-active auto(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */) {
                        NativeLibrary.InvokeNativeFunction csCopy_ = this.cs;
                        if (csCopy_ != null) {
                            NativeLibrary.InvokeNativeFunction lzmaAutoDecoderCopy_ = this.auto_lzmaAutoDecoder_;
                            if (lzmaAutoDecoderCopy_ != null) {
                                // format is tested after the caches, so a mismatch moves on to the
                                // next native branch.
                                if ((format == LZMAModuleBuiltins.FORMAT_AUTO)) {
                                    Node autoTarget = this;
                                    auto(decompressorCast_1, format, memlimitCast_, autoTarget, csCopy_, lzmaAutoDecoderCopy_, INLINED_ERR_PROFILE);
                                    return;
                                }
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active xz(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */) {
                        NativeLibrary.InvokeNativeFunction csCopy_1 = this.cs;
                        if (csCopy_1 != null) {
                            NativeLibrary.InvokeNativeFunction lzmaStreamDecoderCopy_ = this.xz_lzmaStreamDecoder_;
                            if (lzmaStreamDecoderCopy_ != null) {
                                if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                                    Node xzTarget = this;
                                    xz(decompressorCast_1, format, memlimitCast_, xzTarget, csCopy_1, lzmaStreamDecoderCopy_, INLINED_ERR_PROFILE);
                                    return;
                                }
                            }
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active alone(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */) {
                        NativeLibrary.InvokeNativeFunction csCopy_2 = this.cs;
                        if (csCopy_2 != null) {
                            NativeLibrary.InvokeNativeFunction lzmaAloneDecoderCopy_ = this.alone_lzmaAloneDecoder_;
                            if (lzmaAloneDecoderCopy_ != null) {
                                if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                                    Node aloneTarget = this;
                                    alone(decompressorCast_1, format, memlimitCast_, aloneTarget, csCopy_2, lzmaAloneDecoderCopy_, INLINED_ERR_PROFILE);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached on the first call and whenever the arguments fit no active specialization.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // frame is not passed on, since none of the specializations take it.
            executeAndSpecialize(decompressor, format, memlimit);
        }

        /**
         * Tries Java init, then native auto, xz and alone by format. A native decompressor with
         * any other format, a decompressor of neither type, or a non-Integer memlimit throws.
         */
        private void executeAndSpecialize(LZMAObject.LZMADecompressor decompressor, int format, Object memlimit) {
            int state = this.state_0_;
            // Everything below depends on memlimit being an Integer; otherwise control goes
            // straight to the throw.
            if ((memlimit instanceof Integer)) {
                int memlimitCast_ = (int) memlimit;
                // Java is tested before Native here, matching the order in execute.
                if ((decompressor instanceof LZMAObject.LZMADecompressor.Java)) {
                    LZMAObject.LZMADecompressor.Java decompressorCast_ = (LZMAObject.LZMADecompressor.Java) decompressor;
                    state = state | 0b1 /* add-active init(Java, int, int) */;
                    this.state_0_ = state;
                    init(decompressorCast_, format, memlimitCast_);
                    return;
                }
                // Native decompressors choose their path only by format.
                if ((decompressor instanceof LZMAObject.LZMADecompressor.Native)) {
                    LZMAObject.LZMADecompressor.Native decompressorCast_1 = (LZMAObject.LZMADecompressor.Native) decompressor;
                    Node autoTarget = null;
                    // FORMAT_AUTO selects bit 1.
                    if ((format == LZMAModuleBuiltins.FORMAT_AUTO)) {
                        autoTarget = this;
                        // Reuses cs if an earlier native path created it; otherwise creates it
                        // under this node, and a null result throws because null marks not yet
                        // created.
                        NativeLibrary.InvokeNativeFunction csCopy_3 = this.cs;
                        NativeLibrary.InvokeNativeFunction csDynamicValue_;
                        if (csCopy_3 != null) {
                            csDynamicValue_ = csCopy_3;
                        } else {
                            csDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                            if (csDynamicValue_ == null) {
                                throw new IllegalStateException("Specialization 'auto(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' contains a shared cache with name 'createStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Stored only while still null, so all three native paths end up sharing
                        // one caller.
                        if (cs == null) {
                            VarHandle.storeStoreFence();
                            cs = csDynamicValue_;
                        }
                        NativeLibrary.InvokeNativeFunction lzmaAutoDecoder__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(lzmaAutoDecoder__, "Specialization 'auto(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'lzmaAutoDecoder' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.auto_lzmaAutoDecoder_ = lzmaAutoDecoder__;
                        state = state | 0b10 /* add-active auto(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */;
                        this.state_0_ = state;
                        auto(decompressorCast_1, format, memlimitCast_, autoTarget, csDynamicValue_, lzmaAutoDecoder__, INLINED_ERR_PROFILE);
                        return;
                    }
                    Node xzTarget = null;
                    // FORMAT_XZ selects bit 2, with the same cs sharing.
                    if ((format == LZMAModuleBuiltins.FORMAT_XZ)) {
                        xzTarget = this;
                        NativeLibrary.InvokeNativeFunction csCopy_4 = this.cs;
                        NativeLibrary.InvokeNativeFunction csDynamicValue_;
                        if (csCopy_4 != null) {
                            csDynamicValue_ = csCopy_4;
                        } else {
                            csDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                            if (csDynamicValue_ == null) {
                                throw new IllegalStateException("Specialization 'xz(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' contains a shared cache with name 'createStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (cs == null) {
                            VarHandle.storeStoreFence();
                            cs = csDynamicValue_;
                        }
                        NativeLibrary.InvokeNativeFunction lzmaStreamDecoder__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(lzmaStreamDecoder__, "Specialization 'xz(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'lzmaStreamDecoder' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.xz_lzmaStreamDecoder_ = lzmaStreamDecoder__;
                        state = state | 0b100 /* add-active xz(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */;
                        this.state_0_ = state;
                        xz(decompressorCast_1, format, memlimitCast_, xzTarget, csDynamicValue_, lzmaStreamDecoder__, INLINED_ERR_PROFILE);
                        return;
                    }
                    Node aloneTarget = null;
                    // FORMAT_ALONE selects bit 3, with the same cs sharing.
                    if ((format == LZMAModuleBuiltins.FORMAT_ALONE)) {
                        aloneTarget = this;
                        NativeLibrary.InvokeNativeFunction csCopy_5 = this.cs;
                        NativeLibrary.InvokeNativeFunction csDynamicValue_;
                        if (csCopy_5 != null) {
                            csDynamicValue_ = csCopy_5;
                        } else {
                            csDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                            if (csDynamicValue_ == null) {
                                throw new IllegalStateException("Specialization 'alone(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' contains a shared cache with name 'createStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (cs == null) {
                            VarHandle.storeStoreFence();
                            cs = csDynamicValue_;
                        }
                        NativeLibrary.InvokeNativeFunction lzmaAloneDecoder__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(lzmaAloneDecoder__, "Specialization 'alone(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'lzmaAloneDecoder' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.alone_lzmaAloneDecoder_ = lzmaAloneDecoder__;
                        state = state | 0b1000 /* add-active alone(Native, int, int, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */;
                        this.state_0_ = state;
                        alone(decompressorCast_1, format, memlimitCast_, aloneTarget, csDynamicValue_, lzmaAloneDecoder__, INLINED_ERR_PROFILE);
                        return;
                    }
                }
            }
            // Three null slots, one per argument, since none came from a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, decompressor, format, memlimit);
        }

        /**
         * Counts only bits 0 to 3, leaving out the profile.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if ((state & 0b1111) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b1111 & ((state & 0b1111) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.LZMADecompressInit create() {
            return new LZMADecompressInitNodeGen();
        }
    }

    /**
     * Sets up raw decompression: rawJava for Java decompressors, and rawNative for Native ones
     * with a stream-creation caller, a raw decoder caller and a NativeFilterChain. Bits 0 and 1
     * mark them and bits 2 and 3 hold the native error profile.
     */
    @GeneratedBy(LZMANodes.LZMARawDecompressInit.class)
    public static final class LZMARawDecompressInitNodeGen extends LZMANodes.LZMARawDecompressInit {

        private static final InlineSupport.StateField STATE_0_LZMARawDecompressInit_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile lives in bits 2 and 3 after the two specialization bits.
         */
        private static final InlinedConditionProfile INLINED_RAW_NATIVE_ERR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {STATE_0_LZMARawDecompressInit_UPDATER.subUpdater(2, 2)}));

        /**
         * Bits 0 and 1 are specializations; tests mask with 0b11.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * This stream-creation caller belongs to rawNative alone and is not shared with any other
         * node.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction rawNative_createStream_;
        @Node.Child private NativeLibrary.InvokeNativeFunction rawNative_lzmaRawDecoder_;
        @Node.Child private LZMANodes.NativeFilterChain rawNative_filterChain_;

        private LZMARawDecompressInitNodeGen() {
        }

        /**
         * Fast path: Java goes straight to rawJava once bit 0 is set; Native needs its three
         * children visible.
         */
        @Override
        public void execute(VirtualFrame frame, LZMAObject.LZMADecompressor decompressor, Object filters) {
            int state = this.state_0_;
            // The combined mask skips both tests before any specialization exists.
            if ((state & 0b11) != 0 /* is-active rawJava(VirtualFrame, Java, Object) || rawNative(VirtualFrame, Native, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */) {
                // rawJava receives the frame and filters but no cached children.
                if ((state & 0b1) != 0 /* is-active rawJava(VirtualFrame, Java, Object) */ && decompressor instanceof LZMAObject.LZMADecompressor.Java) {
                    LZMAObject.LZMADecompressor.Java decompressorCast_ = (LZMAObject.LZMADecompressor.Java) decompressor;
                    rawJava(frame, decompressorCast_, filters);
                    return;
                }
                // All three native children must be non-null, since each is published with a
                // separate write.
                if ((state & 0b10) != 0 /* is-active rawNative(VirtualFrame, Native, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */ && decompressor instanceof LZMAObject.LZMADecompressor.Native) {
                    LZMAObject.LZMADecompressor.Native decompressorCast_1 = (LZMAObject.LZMADecompressor.Native) decompressor;
                    NativeLibrary.InvokeNativeFunction createStreamCopy_ = this.rawNative_createStream_;
                    if (createStreamCopy_ != null) {
                        NativeLibrary.InvokeNativeFunction lzmaRawDecoderCopy_ = this.rawNative_lzmaRawDecoder_;
                        if (lzmaRawDecoderCopy_ != null) {
                            LZMANodes.NativeFilterChain filterChainCopy_ = this.rawNative_filterChain_;
                            // The filter chain is checked last, matching the order the children
                            // are created in.
                            if (filterChainCopy_ != null) {
                                Node inliningTarget = this;
                                rawNative(frame, decompressorCast_1, filters, inliningTarget, createStreamCopy_, lzmaRawDecoderCopy_, filterChainCopy_, INLINED_RAW_NATIVE_ERR_PROFILE_);
                                return;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, decompressor, filters);
        }

        /**
         * Java first with no children; Native next, creating three children in parameter order,
         * each behind a fence, before setting bit 1.
         */
        private void executeAndSpecialize(VirtualFrame frame, LZMAObject.LZMADecompressor decompressor, Object filters) {
            int state = this.state_0_;
            // Java is chosen without looking at filters.
            if ((decompressor instanceof LZMAObject.LZMADecompressor.Java)) {
                LZMAObject.LZMADecompressor.Java decompressorCast_ = (LZMAObject.LZMADecompressor.Java) decompressor;
                state = state | 0b1 /* add-active rawJava(VirtualFrame, Java, Object) */;
                this.state_0_ = state;
                rawJava(frame, decompressorCast_, filters);
                return;
            }
            Node inliningTarget = null;
            // Native is chosen without looking at filters; the filter chain handles them inside
            // rawNative.
            if ((decompressor instanceof LZMAObject.LZMADecompressor.Native)) {
                LZMAObject.LZMADecompressor.Native decompressorCast_1 = (LZMAObject.LZMADecompressor.Native) decompressor;
                inliningTarget = this;
                // Stream-creation caller inserted as a child before use.
                NativeLibrary.InvokeNativeFunction createStreamCopy_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                Objects.requireNonNull(createStreamCopy_, "Specialization 'rawNative(VirtualFrame, Native, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'createStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.rawNative_createStream_ = createStreamCopy_;
                NativeLibrary.InvokeNativeFunction lzmaRawDecoderCopy_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                Objects.requireNonNull(lzmaRawDecoderCopy_, "Specialization 'rawNative(VirtualFrame, Native, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'lzmaRawDecoder' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.rawNative_lzmaRawDecoder_ = lzmaRawDecoderCopy_;
                // The filter chain's own children are created on its first execution.
                LZMANodes.NativeFilterChain filterChainCopy_ = (LZMANodes.NativeFilterChain) this.insert((NativeFilterChainNodeGen.create()));
                Objects.requireNonNull(filterChainCopy_, "Specialization 'rawNative(VirtualFrame, Native, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile)' cache 'filterChain' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.rawNative_filterChain_ = filterChainCopy_;
                // Set after all three children are stored, so a reader seeing the bit with a null
                // child falls back to the slow path.
                state = state | 0b10 /* add-active rawNative(VirtualFrame, Native, Object, Node, InvokeNativeFunction, InvokeNativeFunction, NativeFilterChain, InlinedConditionProfile) */;
                this.state_0_ = state;
                rawNative(frame, decompressorCast_1, filters, inliningTarget, createStreamCopy_, lzmaRawDecoderCopy_, filterChainCopy_, INLINED_RAW_NATIVE_ERR_PROFILE_);
                return;
            }
            // Reached only for a decompressor of neither subtype, including null.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, decompressor, filters);
        }

        /**
         * Counts only bits 0 and 1, leaving out the profile.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if ((state & 0b11) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b11 & ((state & 0b11) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.LZMARawDecompressInit create() {
            return new LZMARawDecompressInitNodeGen();
        }
    }

    /**
     * Inline-only wrapper: the 6-bit state and eight reference slots that inline requires are all
     * handed to the InternalDecompressNode it wraps.
     */
    @GeneratedBy(LZMANodes.DecompressNode.class)
    public static final class DecompressNodeGen {

        /**
         * The target must supply a 6-bit state field and eight Node reference fields in that
         * order.
         */
        @NeverDefault
        public static LZMANodes.DecompressNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Holds the field handles and the wrapped inlined node; one instance can serve many hosts.
         */
        @GeneratedBy(LZMANodes.DecompressNode.class)
        @DenyReplace
        private static final class Inlined extends LZMANodes.DecompressNode {

            /**
             * The whole 6-bit window belongs to the wrapped node; this node has no specialization
             * bits of its own.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> decompress__field1_;
            private final InlineSupport.ReferenceField<Node> decompress__field2_;
            private final InlineSupport.ReferenceField<Node> decompress__field3_;
            private final InlineSupport.ReferenceField<Node> decompress__field4_;
            private final InlineSupport.ReferenceField<Node> decompress__field5_;
            private final InlineSupport.ReferenceField<Node> decompress__field6_;
            private final InlineSupport.ReferenceField<Node> decompress__field7_;
            private final InlineSupport.ReferenceField<Node> decompress__field8_;
            /**
             * Built once in the constructor over the same state and slots this node received.
             */
            private final LZMANodes.InternalDecompressNode decompress_;

            /**
             * Builds the handles and the wrapped node from the target, in the order of the
             * RequiredFields.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(LZMANodes.DecompressNode.class);
                // Index 0 is the state field; indices 1 to 8 are the reference slots.
                this.state_0_ = target.getState(0 /* state_index */, 6 /* state_bit_length */);
                this.decompress__field1_ = target.getReference(1, Node.class);
                this.decompress__field2_ = target.getReference(2, Node.class);
                this.decompress__field3_ = target.getReference(3, Node.class);
                this.decompress__field4_ = target.getReference(4, Node.class);
                this.decompress__field5_ = target.getReference(5, Node.class);
                this.decompress__field6_ = target.getReference(6, Node.class);
                this.decompress__field7_ = target.getReference(7, Node.class);
                this.decompress__field8_ = target.getReference(8, Node.class);
                // subUpdater(0, 6) passes the full window, and the eight slots follow in the same
                // order, so both nodes address identical host fields.
                this.decompress_ = InternalDecompressNodeGen.inline(InlineSupport.InlineTarget.create(LZMANodes.InternalDecompressNode.class, new InlineSupport.InlinableField[] {this.state_0_.subUpdater(0, 6), this.decompress__field1_, this.decompress__field2_, this.decompress__field3_, this.decompress__field4_, this.decompress__field5_, this.decompress__field6_, this.decompress__field7_, this.decompress__field8_}));
            }

            /**
             * No state test and no respecialization: every call goes straight to nativeDecompress
             * with the wrapped node, which does its own specialization on the decompressor type.
             */
            @Override
            public byte[] execute(Node inliningTarget, LZMAObject.LZMADecompressor decompressor, byte[] data, int length, int mode) {
                // Assertion-only check that inliningTarget owns the fields behind these handles.
                assert (InlineSupport.validate(inliningTarget, this.state_0_, this.decompress__field1_, new InlineSupport.InlinableField[] {this.decompress__field2_, this.decompress__field3_, this.decompress__field4_, this.decompress__field5_, this.decompress__field6_, this.decompress__field7_, this.decompress__field8_}));
                // nativeDecompress is a static method of LZMANodes.DecompressNode; the wrapped
                // node is its only helper.
                return LZMANodes.DecompressNode.nativeDecompress(inliningTarget, decompressor, data, length, mode, this.decompress_);
            }

            /**
             * Not adoptable because the instance is shared and has no parent; the host adopts the
             * children.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Inline-only node that reads decompressed output, dispatching on the decompressor type.
     */
    @GeneratedBy(LZMANodes.InternalDecompressNode.class)
    public static final class InternalDecompressNodeGen {

        /**
         * The target must supply a 6-bit state field and eight reference fields; slots 1 to 6 hold
         * the native path's callers and buffer node, slots 7 and 8 the children of the two lazy
         * raise nodes.
         */
        @NeverDefault
        public static LZMANodes.InternalDecompressNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Holds field handles and inlined helpers only; all mutable data lives in the host.
         */
        @GeneratedBy(LZMANodes.InternalDecompressNode.class)
        @DenyReplace
        private static final class Inlined extends LZMANodes.InternalDecompressNode {

            /**
             * Bit 0 is the native path, bit 1 the Java path, bit 2 the native lazy raise, bits 3
             * and 4 the native error profile, bit 5 the Java lazy raise.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Typed host slots for the six cached children of the native path; each is read
             * through its handle and null-checked on every fast-path call.
             */
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> nativeInternalDecompress_decompress_;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> nativeInternalDecompress_getLzsAvailIn_;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> nativeInternalDecompress_getLzsAvailOut_;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> nativeInternalDecompress_getNextInIndex_;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> nativeInternalDecompress_getLzsCheck_;
            private final InlineSupport.ReferenceField<LZMANodes.GetOutputNativeBufferNode> nativeInternalDecompress_getBuffer_;
            /**
             * Child slots of the two lazy raise nodes, filled only when a raise node first creates
             * its child.
             */
            private final InlineSupport.ReferenceField<Node> nativeInternalDecompress_lazyRaiseNode__field1_;
            private final InlineSupport.ReferenceField<Node> javaInternalDecompress_lazyRaiseNode__field1_;
            /**
             * Each path has its own lazy raise node, so one path raising does not create the
             * other's child.
             */
            private final PRaiseNode.Lazy nativeInternalDecompress_lazyRaiseNode_;
            private final InlinedConditionProfile nativeInternalDecompress_errProfile_;
            private final PRaiseNode.Lazy javaInternalDecompress_lazyRaiseNode_;

            /**
             * Builds handles and helpers once; the field order must match the RequiredFields
             * exactly.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(LZMANodes.InternalDecompressNode.class);
                // Index 0 is the state field; indices 1 to 8 are the reference slots.
                this.state_0_ = target.getState(0 /* state_index */, 6 /* state_bit_length */);
                this.nativeInternalDecompress_decompress_ = target.getReference(1, NativeLibrary.InvokeNativeFunction.class);
                this.nativeInternalDecompress_getLzsAvailIn_ = target.getReference(2, NativeLibrary.InvokeNativeFunction.class);
                this.nativeInternalDecompress_getLzsAvailOut_ = target.getReference(3, NativeLibrary.InvokeNativeFunction.class);
                this.nativeInternalDecompress_getNextInIndex_ = target.getReference(4, NativeLibrary.InvokeNativeFunction.class);
                this.nativeInternalDecompress_getLzsCheck_ = target.getReference(5, NativeLibrary.InvokeNativeFunction.class);
                this.nativeInternalDecompress_getBuffer_ = target.getReference(6, LZMANodes.GetOutputNativeBufferNode.class);
                this.nativeInternalDecompress_lazyRaiseNode__field1_ = target.getReference(7, Node.class);
                this.javaInternalDecompress_lazyRaiseNode__field1_ = target.getReference(8, Node.class);
                // One state bit and slot 7 belong to the native lazy raise node.
                this.nativeInternalDecompress_lazyRaiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[] {this.state_0_.subUpdater(2, 1), this.nativeInternalDecompress_lazyRaiseNode__field1_}));
                // Two state bits and no child belong to the native error profile.
                this.nativeInternalDecompress_errProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {this.state_0_.subUpdater(3, 2)}));
                // One state bit and slot 8 belong to the Java lazy raise node.
                this.javaInternalDecompress_lazyRaiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[] {this.state_0_.subUpdater(5, 1), this.javaInternalDecompress_lazyRaiseNode__field1_}));
            }

            /**
             * Fast path: a Native decompressor with bit 0 set and all six children visible goes to
             * nativeInternalDecompress; a Java one with bit 1 set goes to javaInternalDecompress.
             */
            @Override
            public byte[] execute(Node inliningTarget, LZMAObject.LZMADecompressor decompressor, int maxLength) {
                // State is read from the host, so each host keeps its own specialization.
                int state = this.state_0_.get(inliningTarget);
                // Masks with 0b11 so the helper bits 2 to 5 do not count as active
                // specializations.
                if ((state & 0b11) != 0 /* is-active nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile) || javaInternalDecompress(Node, Java, int, Lazy) */) {
                    // Native needs bit 0 and the instanceof test before the children are loaded.
                    if ((state & 0b1) != 0 /* is-active nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile) */ && decompressor instanceof LZMAObject.LZMADecompressor.Native) {
                        LZMAObject.LZMADecompressor.Native decompressorCast_ = (LZMAObject.LZMADecompressor.Native) decompressor;
                        // Each child is read from its host slot; a null at any step sends the call
                        // to the slow path.
                        NativeLibrary.InvokeNativeFunction decompressDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.nativeInternalDecompress_decompress_.get(inliningTarget);
                        if (decompressDynamicValue_ != null) {
                            NativeLibrary.InvokeNativeFunction getLzsAvailInDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.nativeInternalDecompress_getLzsAvailIn_.get(inliningTarget);
                            if (getLzsAvailInDynamicValue_ != null) {
                                NativeLibrary.InvokeNativeFunction getLzsAvailOutDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.nativeInternalDecompress_getLzsAvailOut_.get(inliningTarget);
                                if (getLzsAvailOutDynamicValue_ != null) {
                                    NativeLibrary.InvokeNativeFunction getNextInIndexDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.nativeInternalDecompress_getNextInIndex_.get(inliningTarget);
                                    if (getNextInIndexDynamicValue_ != null) {
                                        NativeLibrary.InvokeNativeFunction getLzsCheckDynamicValue_ = (NativeLibrary.InvokeNativeFunction) this.nativeInternalDecompress_getLzsCheck_.get(inliningTarget);
                                        if (getLzsCheckDynamicValue_ != null) {
                                            LZMANodes.GetOutputNativeBufferNode getBufferDynamicValue_ = (LZMANodes.GetOutputNativeBufferNode) this.nativeInternalDecompress_getBuffer_.get(inliningTarget);
                                            if (getBufferDynamicValue_ != null) {
                                                // Assertion-only check that the host owns the native
                                                // lazy raise slot and the state field.
                                                assert (InlineSupport.validate(inliningTarget, this.state_0_, this.nativeInternalDecompress_lazyRaiseNode__field1_, new InlineSupport.InlinableField[] {this.state_0_}));
                                                // nativeInternalDecompress is static in
                                                // LZMANodes.InternalDecompressNode, so every helper
                                                // and child is passed in explicitly.
                                                return LZMANodes.InternalDecompressNode.nativeInternalDecompress(inliningTarget, decompressorCast_, maxLength, decompressDynamicValue_, getLzsAvailInDynamicValue_, getLzsAvailOutDynamicValue_, getNextInIndexDynamicValue_, getLzsCheckDynamicValue_, getBufferDynamicValue_, this.nativeInternalDecompress_lazyRaiseNode_, this.nativeInternalDecompress_errProfile_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The Java path needs no cached child besides its lazy raise node, whose state
                    // is bit 5.
                    if ((state & 0b10) != 0 /* is-active javaInternalDecompress(Node, Java, int, Lazy) */ && decompressor instanceof LZMAObject.LZMADecompressor.Java) {
                        LZMAObject.LZMADecompressor.Java decompressorCast_1 = (LZMAObject.LZMADecompressor.Java) decompressor;
                        // Assertion-only check that the host owns the Java lazy raise slot.
                        assert (InlineSupport.validate(inliningTarget, this.state_0_, this.javaInternalDecompress_lazyRaiseNode__field1_));
                        return LZMANodes.InternalDecompressNode.javaInternalDecompress(inliningTarget, decompressorCast_1, maxLength, this.javaInternalDecompress_lazyRaiseNode_);
                    }
                }
                // Reached on the first call for a host, for a decompressor type not yet
                // specialized, or before the native children are visible.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, decompressor, maxLength);
            }

            /**
             * Native first: creates six children under inliningTarget, storing each in the host
             * behind a fence, then sets bit 0. Java only sets bit 1. Any other decompressor
             * throws.
             */
            private byte[] executeAndSpecialize(Node inliningTarget, LZMAObject.LZMADecompressor decompressor, int maxLength) {
                int state = this.state_0_.get(inliningTarget);
                // The native children are all created together, in the order of
                // nativeInternalDecompress's parameters.
                if ((decompressor instanceof LZMAObject.LZMADecompressor.Native)) {
                    LZMAObject.LZMADecompressor.Native decompressorCast_ = (LZMAObject.LZMADecompressor.Native) decompressor;
                    // Inserted under the host, because this inlined object is not part of the
                    // tree.
                    NativeLibrary.InvokeNativeFunction decompressDynamicValue_ = (NativeLibrary.InvokeNativeFunction) inliningTarget.insert((NativeLibrary.InvokeNativeFunction.create()));
                    Objects.requireNonNull(decompressDynamicValue_, "Specialization 'nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile)' cache 'decompress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeInternalDecompress_decompress_.set(inliningTarget, decompressDynamicValue_);
                    NativeLibrary.InvokeNativeFunction getLzsAvailInDynamicValue_ = (NativeLibrary.InvokeNativeFunction) inliningTarget.insert((NativeLibrary.InvokeNativeFunction.create()));
                    Objects.requireNonNull(getLzsAvailInDynamicValue_, "Specialization 'nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile)' cache 'getLzsAvailIn' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeInternalDecompress_getLzsAvailIn_.set(inliningTarget, getLzsAvailInDynamicValue_);
                    NativeLibrary.InvokeNativeFunction getLzsAvailOutDynamicValue_ = (NativeLibrary.InvokeNativeFunction) inliningTarget.insert((NativeLibrary.InvokeNativeFunction.create()));
                    Objects.requireNonNull(getLzsAvailOutDynamicValue_, "Specialization 'nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile)' cache 'getLzsAvailOut' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeInternalDecompress_getLzsAvailOut_.set(inliningTarget, getLzsAvailOutDynamicValue_);
                    NativeLibrary.InvokeNativeFunction getNextInIndexDynamicValue_ = (NativeLibrary.InvokeNativeFunction) inliningTarget.insert((NativeLibrary.InvokeNativeFunction.create()));
                    Objects.requireNonNull(getNextInIndexDynamicValue_, "Specialization 'nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile)' cache 'getNextInIndex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeInternalDecompress_getNextInIndex_.set(inliningTarget, getNextInIndexDynamicValue_);
                    NativeLibrary.InvokeNativeFunction getLzsCheckDynamicValue_ = (NativeLibrary.InvokeNativeFunction) inliningTarget.insert((NativeLibrary.InvokeNativeFunction.create()));
                    Objects.requireNonNull(getLzsCheckDynamicValue_, "Specialization 'nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile)' cache 'getLzsCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeInternalDecompress_getLzsCheck_.set(inliningTarget, getLzsCheckDynamicValue_);
                    LZMANodes.GetOutputNativeBufferNode getBufferDynamicValue_ = (LZMANodes.GetOutputNativeBufferNode) inliningTarget.insert((GetOutputNativeBufferNodeGen.create()));
                    Objects.requireNonNull(getBufferDynamicValue_, "Specialization 'nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile)' cache 'getBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeInternalDecompress_getBuffer_.set(inliningTarget, getBufferDynamicValue_);
                    // Set after all six children are stored, so a reader seeing the bit with a
                    // null child falls back to the slow path.
                    state = state | 0b1 /* add-active nativeInternalDecompress(Node, Native, int, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, Lazy, InlinedConditionProfile) */;
                    this.state_0_.set(inliningTarget, state);
                    // Assertion-only check that the host owns the fields used by the native raise
                    // node.
                    assert (InlineSupport.validate(inliningTarget, this.state_0_, this.nativeInternalDecompress_lazyRaiseNode__field1_, new InlineSupport.InlinableField[] {this.state_0_}));
                    return LZMANodes.InternalDecompressNode.nativeInternalDecompress(inliningTarget, decompressorCast_, maxLength, decompressDynamicValue_, getLzsAvailInDynamicValue_, getLzsAvailOutDynamicValue_, getNextInIndexDynamicValue_, getLzsCheckDynamicValue_, getBufferDynamicValue_, this.nativeInternalDecompress_lazyRaiseNode_, this.nativeInternalDecompress_errProfile_);
                }
                // The Java path creates nothing here; its raise node creates a child only when it
                // raises.
                if ((decompressor instanceof LZMAObject.LZMADecompressor.Java)) {
                    LZMAObject.LZMADecompressor.Java decompressorCast_1 = (LZMAObject.LZMADecompressor.Java) decompressor;
                    // Written through the handle into the host's state field.
                    state = state | 0b10 /* add-active javaInternalDecompress(Node, Java, int, Lazy) */;
                    this.state_0_.set(inliningTarget, state);
                    assert (InlineSupport.validate(inliningTarget, this.state_0_, this.javaInternalDecompress_lazyRaiseNode__field1_));
                    return LZMANodes.InternalDecompressNode.javaInternalDecompress(inliningTarget, decompressorCast_1, maxLength, this.javaInternalDecompress_lazyRaiseNode_);
                }
                // Three null slots, one per argument, since none came from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, inliningTarget, decompressor, maxLength);
            }

            /**
             * Not adoptable because the instance is shared and has no parent; the host adopts the
             * children.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Produces a byte[] from a native output object by calling getBuffer with two native callers,
     * cached as getBufferSize_ and getBuffer_; one specialization only.
     */
    @GeneratedBy(LZMANodes.GetOutputNativeBufferNode.class)
    public static final class GetOutputNativeBufferNodeGen extends LZMANodes.GetOutputNativeBufferNode {

        /**
         * Only 0 or 1; nonzero means both callers have been created.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * First of the two callers, created before getBuffer_.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction getBufferSize_;
        @Node.Child private NativeLibrary.InvokeNativeFunction getBuffer_;

        private GetOutputNativeBufferNodeGen() {
        }

        /**
         * Calls getBuffer once the bit is set and both callers are visible; otherwise specializes.
         */
        @Override
        public byte[] execute(Object output, PythonContext context) {
            int state = this.state_0_;
            // A zero state means nothing has run yet and both callers are created in the slow
            // path.
            if (state != 0 /* is-active */) {
                NativeLibrary.InvokeNativeFunction getBufferSize__ = this.getBufferSize_;
                if (getBufferSize__ != null) {
                    NativeLibrary.InvokeNativeFunction getBuffer__ = this.getBuffer_;
                    if (getBuffer__ != null) {
                        return getBuffer(output, context, getBufferSize__, getBuffer__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(output, context);
        }

        /**
         * No guards: creates the size caller, then the buffer caller, each behind a fence, and
         * sets the bit after both.
         */
        private byte[] executeAndSpecialize(Object output, PythonContext context) {
            int state = this.state_0_;
            // Inserted as a child before use.
            NativeLibrary.InvokeNativeFunction getBufferSize__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
            Objects.requireNonNull(getBufferSize__, "Specialization 'getBuffer(Object, PythonContext, InvokeNativeFunction, InvokeNativeFunction)' cache 'getBufferSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getBufferSize_ = getBufferSize__;
            // Second caller; its null check mirrors the first.
            NativeLibrary.InvokeNativeFunction getBuffer__ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
            Objects.requireNonNull(getBuffer__, "Specialization 'getBuffer(Object, PythonContext, InvokeNativeFunction, InvokeNativeFunction)' cache 'getBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getBuffer_ = getBuffer__;
            // Set after both callers are stored.
            state = state | 0b1 /* add-active getBuffer(Object, PythonContext, InvokeNativeFunction, InvokeNativeFunction) */;
            this.state_0_ = state;
            return getBuffer(output, context, getBufferSize__, getBuffer__);
        }

        /**
         * Single specialization, so any nonzero state is MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.GetOutputNativeBufferNode create() {
            return new GetOutputNativeBufferNodeGen();
        }
    }

    /**
     * Returns a boolean for a format value, using checkNative with a native caller when
     * useNativeContext() is true and checkJava otherwise. Bits 0 and 1 record which of them have
     * run.
     */
    @GeneratedBy(LZMANodes.IsCheckSupported.class)
    public static final class IsCheckSupportedNodeGen extends LZMANodes.IsCheckSupported {

        /**
         * Bit 0 is checkNative, bit 1 is checkJava; both can be set if useNativeContext() gave
         * both answers over time.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Created only when checkNative is first taken.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction checkNative_checkIsSupported_;

        private IsCheckSupportedNodeGen() {
        }

        /**
         * Fast path that re-evaluates useNativeContext() on each call and uses the active
         * specialization matching its answer.
         */
        @Override
        public boolean execute(int format) {
            int state = this.state_0_;
            if (state != 0 /* is-active */) {
                // checkNative also needs its caller to be visible.
                if ((state & 0b1) != 0 /* is-active checkNative(int, InvokeNativeFunction) */) {
                    NativeLibrary.InvokeNativeFunction checkIsSupportedCopy_ = this.checkNative_checkIsSupported_;
                    if (checkIsSupportedCopy_ != null) {
                        // useNativeContext() is a guard evaluated per call, so a node that has
                        // seen both answers keeps both bits and picks per call.
                        if ((useNativeContext())) {
                            return checkNative(format, checkIsSupportedCopy_);
                        }
                    }
                }
                // checkJava has no cached child; the bit and the guard suffice.
                if ((state & 0b10) != 0 /* is-active checkJava(int) */) {
                    if ((!useNativeContext())) {
                        return checkJava(format);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(format);
        }

        /**
         * Tests useNativeContext() first; a true answer creates the caller and activates
         * checkNative, a false answer activates checkJava.
         */
        private boolean executeAndSpecialize(int format) {
            int state = this.state_0_;
            // The caller is created, fenced and published before bit 0 is set.
            if ((useNativeContext())) {
                NativeLibrary.InvokeNativeFunction checkIsSupportedCopy_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                Objects.requireNonNull(checkIsSupportedCopy_, "Specialization 'checkNative(int, InvokeNativeFunction)' cache 'checkIsSupported' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.checkNative_checkIsSupported_ = checkIsSupportedCopy_;
                state = state | 0b1 /* add-active checkNative(int, InvokeNativeFunction) */;
                this.state_0_ = state;
                return checkNative(format, checkIsSupportedCopy_);
            }
            // Evaluates useNativeContext() a second time rather than reusing the first answer.
            if ((!useNativeContext())) {
                state = state | 0b10 /* add-active checkJava(int) */;
                this.state_0_ = state;
                return checkJava(format);
            }
            // The two guards are complements, so this is reached only if useNativeContext()
            // answers differently in its two calls above.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, format);
        }

        /**
         * Counts set bits of state_0_, which holds only the two specialization bits.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.IsCheckSupported create() {
            return new IsCheckSupportedNodeGen();
        }
    }

    /**
     * Returns a filter's encoded properties as a byte[]: encodeNative when useNativeContext()
     * holds, with an LZMAFilterConverter, a GetOutputNativeBufferNode and three native callers,
     * otherwise encodeJava. Bits 0 and 1 mark them and bits 2 and 3 hold the native error profile.
     */
    @GeneratedBy(LZMANodes.EncodeFilterProperties.class)
    public static final class EncodeFilterPropertiesNodeGen extends LZMANodes.EncodeFilterProperties {

        private static final InlineSupport.StateField STATE_0_EncodeFilterProperties_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile lives in bits 2 and 3 after the two specialization bits.
         */
        private static final InlinedConditionProfile INLINED_ENCODE_NATIVE_ERR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {STATE_0_EncodeFilterProperties_UPDATER.subUpdater(2, 2)}));

        /**
         * Bits 0 and 1 are specializations; tests mask with 0b11.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Converts the filter spec for the native path; created first among encodeNative's
         * children.
         */
        @Node.Child private LZMANodes.LZMAFilterConverter encodeNative_filterConverter_;
        @Node.Child private LZMANodes.GetOutputNativeBufferNode encodeNative_getBuffer_;
        /**
         * The three native callers are separate instances, one per position in encodeNative's
         * parameter list.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction encodeNative_createStream_;
        @Node.Child private NativeLibrary.InvokeNativeFunction encodeNative_encodeFilter_;
        @Node.Child private NativeLibrary.InvokeNativeFunction encodeNative_deallocateStream_;

        private EncodeFilterPropertiesNodeGen() {
        }

        /**
         * Fast path: encodeNative needs all five children visible and useNativeContext() true;
         * encodeJava needs only useNativeContext() false.
         */
        @Override
        public byte[] execute(VirtualFrame frame, Object filter) {
            int state = this.state_0_;
            // The combined mask skips both tests before any specialization exists.
            if ((state & 0b11) != 0 /* is-active encodeNative(VirtualFrame, Object, Node, LZMAFilterConverter, GetOutputNativeBufferNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) || encodeJava(Object) */) {
                if ((state & 0b1) != 0 /* is-active encodeNative(VirtualFrame, Object, Node, LZMAFilterConverter, GetOutputNativeBufferNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */) {
                    LZMANodes.LZMAFilterConverter filterConverterCopy_ = this.encodeNative_filterConverter_;
                    if (filterConverterCopy_ != null) {
                        LZMANodes.GetOutputNativeBufferNode getBufferCopy_ = this.encodeNative_getBuffer_;
                        if (getBufferCopy_ != null) {
                            NativeLibrary.InvokeNativeFunction createStreamCopy_ = this.encodeNative_createStream_;
                            if (createStreamCopy_ != null) {
                                NativeLibrary.InvokeNativeFunction encodeFilterCopy_ = this.encodeNative_encodeFilter_;
                                if (encodeFilterCopy_ != null) {
                                    NativeLibrary.InvokeNativeFunction deallocateStreamCopy_ = this.encodeNative_deallocateStream_;
                                    if (deallocateStreamCopy_ != null) {
                                        // The guard is evaluated after the children are loaded; a
                                        // false answer moves on to encodeJava.
                                        if ((useNativeContext())) {
                                            Node inliningTarget = this;
                                            return encodeNative(frame, filter, inliningTarget, filterConverterCopy_, getBufferCopy_, createStreamCopy_, encodeFilterCopy_, deallocateStreamCopy_, INLINED_ENCODE_NATIVE_ERR_PROFILE_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // encodeJava takes no frame and no children.
                if ((state & 0b10) != 0 /* is-active encodeJava(Object) */) {
                    if ((!useNativeContext())) {
                        return encodeJava(filter);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, filter);
        }

        /**
         * Creates all five native children in parameter order, each behind a fence, before setting
         * bit 0; otherwise activates encodeJava.
         */
        private byte[] executeAndSpecialize(VirtualFrame frame, Object filter) {
            int state = this.state_0_;
            Node inliningTarget = null;
            // useNativeContext() is evaluated here, and again below if this returns false.
            if ((useNativeContext())) {
                inliningTarget = this;
                LZMANodes.LZMAFilterConverter filterConverterCopy_ = (LZMANodes.LZMAFilterConverter) this.insert((LZMAFilterConverterNodeGen.create()));
                Objects.requireNonNull(filterConverterCopy_, "Specialization 'encodeNative(VirtualFrame, Object, Node, LZMAFilterConverter, GetOutputNativeBufferNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'filterConverter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.encodeNative_filterConverter_ = filterConverterCopy_;
                LZMANodes.GetOutputNativeBufferNode getBufferCopy_ = (LZMANodes.GetOutputNativeBufferNode) this.insert((GetOutputNativeBufferNodeGen.create()));
                Objects.requireNonNull(getBufferCopy_, "Specialization 'encodeNative(VirtualFrame, Object, Node, LZMAFilterConverter, GetOutputNativeBufferNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'getBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.encodeNative_getBuffer_ = getBufferCopy_;
                NativeLibrary.InvokeNativeFunction createStreamCopy_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                Objects.requireNonNull(createStreamCopy_, "Specialization 'encodeNative(VirtualFrame, Object, Node, LZMAFilterConverter, GetOutputNativeBufferNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'createStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.encodeNative_createStream_ = createStreamCopy_;
                NativeLibrary.InvokeNativeFunction encodeFilterCopy_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                Objects.requireNonNull(encodeFilterCopy_, "Specialization 'encodeNative(VirtualFrame, Object, Node, LZMAFilterConverter, GetOutputNativeBufferNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'encodeFilter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.encodeNative_encodeFilter_ = encodeFilterCopy_;
                NativeLibrary.InvokeNativeFunction deallocateStreamCopy_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                Objects.requireNonNull(deallocateStreamCopy_, "Specialization 'encodeNative(VirtualFrame, Object, Node, LZMAFilterConverter, GetOutputNativeBufferNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'deallocateStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.encodeNative_deallocateStream_ = deallocateStreamCopy_;
                state = state | 0b1 /* add-active encodeNative(VirtualFrame, Object, Node, LZMAFilterConverter, GetOutputNativeBufferNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */;
                this.state_0_ = state;
                return encodeNative(frame, filter, inliningTarget, filterConverterCopy_, getBufferCopy_, createStreamCopy_, encodeFilterCopy_, deallocateStreamCopy_, INLINED_ENCODE_NATIVE_ERR_PROFILE_);
            }
            // The complement of the test above; the throw after it is reached only if
            // useNativeContext() answers differently in its two calls.
            if ((!useNativeContext())) {
                state = state | 0b10 /* add-active encodeJava(Object) */;
                this.state_0_ = state;
                return encodeJava(filter);
            }
            // One null slot for the single filter argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, filter);
        }

        /**
         * Counts only bits 0 and 1, leaving out the profile.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if ((state & 0b11) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b11 & ((state & 0b11) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.EncodeFilterProperties create() {
            return new EncodeFilterPropertiesNodeGen();
        }
    }

    /**
     * Handles a filter id, a byte[] of properties and a PDict: decodeNative when
     * useNativeContext() holds, with a native decode caller, an inlined HashingStorageSetItem and
     * an error profile, otherwise decodeJava. Bits 0 and 1 mark them, bits 2 to 7 belong to
     * set-item and bits 8 and 9 to the profile.
     */
    @GeneratedBy(LZMANodes.DecodeFilterProperties.class)
    public static final class DecodeFilterPropertiesNodeGen extends LZMANodes.DecodeFilterProperties {

        private static final InlineSupport.StateField STATE_0_DecodeFilterProperties_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 2 to 7 of state_0_ and the five decodeNative_setItem__ slots belong to the set-item
         * helper.
         */
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_DECODE_NATIVE_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, new InlineSupport.InlinableField[] {STATE_0_DecodeFilterProperties_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNative_setItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNative_setItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNative_setItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNative_setItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "decodeNative_setItem__field5_", Node.class)}));
        /**
         * The profile lives in bits 8 and 9.
         */
        private static final InlinedConditionProfile INLINED_DECODE_NATIVE_ERR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[] {STATE_0_DecodeFilterProperties_UPDATER.subUpdater(8, 2)}));

        /**
         * Bits 0 and 1 are specializations; tests mask with 0b11 so helper bits are ignored.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * The only cached child of decodeNative that is not inlined; null until decodeNative first
         * runs.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction decodeNative_decodeFilter_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNative_setItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNative_setItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNative_setItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNative_setItem__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node decodeNative_setItem__field5_;

        private DecodeFilterPropertiesNodeGen() {
        }

        /**
         * Fast path: decodeNative needs its caller visible and useNativeContext() true; decodeJava
         * needs only useNativeContext() false.
         */
        @Override
        public void execute(VirtualFrame frame, long filterId, byte[] data, PDict dict) {
            int state = this.state_0_;
            // The combined mask skips both tests before any specialization exists.
            if ((state & 0b11) != 0 /* is-active decodeNative(VirtualFrame, long, byte[], PDict, Node, InvokeNativeFunction, HashingStorageSetItem, InlinedConditionProfile) || decodeJava(long, byte[], PDict) */) {
                if ((state & 0b1) != 0 /* is-active decodeNative(VirtualFrame, long, byte[], PDict, Node, InvokeNativeFunction, HashingStorageSetItem, InlinedConditionProfile) */) {
                    NativeLibrary.InvokeNativeFunction decodeFilterCopy_ = this.decodeNative_decodeFilter_;
                    if (decodeFilterCopy_ != null) {
                        // The guard is evaluated per call, so a change in useNativeContext() is
                        // followed without respecializing once both bits are set.
                        if ((useNativeContext())) {
                            Node inliningTarget = this;
                            decodeNative(frame, filterId, data, dict, inliningTarget, decodeFilterCopy_, INLINED_DECODE_NATIVE_SET_ITEM_, INLINED_DECODE_NATIVE_ERR_PROFILE_);
                            return;
                        }
                    }
                }
                // decodeJava takes no frame, no children and no helpers.
                if ((state & 0b10) != 0 /* is-active decodeJava(long, byte[], PDict) */) {
                    if ((!useNativeContext())) {
                        decodeJava(filterId, data, dict);
                        return;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, filterId, data, dict);
        }

        /**
         * Tests useNativeContext() first: true creates the decode caller, publishes it and sets
         * bit 0; false sets bit 1.
         */
        private void executeAndSpecialize(VirtualFrame frame, long filterId, byte[] data, PDict dict) {
            int state = this.state_0_;
            Node inliningTarget = null;
            // The set-item helper and profile need no creation here; they fill their own host
            // fields on first use.
            if ((useNativeContext())) {
                inliningTarget = this;
                NativeLibrary.InvokeNativeFunction decodeFilterCopy_ = (NativeLibrary.InvokeNativeFunction) this.insert((NativeLibrary.InvokeNativeFunction.create()));
                Objects.requireNonNull(decodeFilterCopy_, "Specialization 'decodeNative(VirtualFrame, long, byte[], PDict, Node, InvokeNativeFunction, HashingStorageSetItem, InlinedConditionProfile)' cache 'decodeFilter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.decodeNative_decodeFilter_ = decodeFilterCopy_;
                state = state | 0b1 /* add-active decodeNative(VirtualFrame, long, byte[], PDict, Node, InvokeNativeFunction, HashingStorageSetItem, InlinedConditionProfile) */;
                this.state_0_ = state;
                decodeNative(frame, filterId, data, dict, inliningTarget, decodeFilterCopy_, INLINED_DECODE_NATIVE_SET_ITEM_, INLINED_DECODE_NATIVE_ERR_PROFILE_);
                return;
            }
            // The complement of the test above, evaluated by a second call to useNativeContext().
            if ((!useNativeContext())) {
                state = state | 0b10 /* add-active decodeJava(long, byte[], PDict) */;
                this.state_0_ = state;
                decodeJava(filterId, data, dict);
                return;
            }
            // Three null slots, one per argument, reached only if useNativeContext() answers
            // differently in its two calls above.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, filterId, data, dict);
        }

        /**
         * Counts only bits 0 and 1, leaving out set-item and profile bits.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if ((state & 0b11) == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b11 & ((state & 0b11) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static LZMANodes.DecodeFilterProperties create() {
            return new DecodeFilterPropertiesNodeGen();
        }
    }
}
