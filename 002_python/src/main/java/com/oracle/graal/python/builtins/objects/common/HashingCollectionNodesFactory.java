/*
 * Dispatches four hashing-collection operations to the static specialization methods of
 * HashingCollectionNodes, choosing a method from the runtime types of the arguments and
 * remembering which choices have been made. Each node keeps an int bit set in which each set bit
 * marks an active specialization. execute tries the active specializations in a fixed order; when
 * none accepts the arguments it leaves compiled code and calls executeAndSpecialize, which sets
 * the matching bit, allocates any cache that path needs and runs the method.
 * GetHashingStorageNode, GetClonedHashingStorageNode and SetItemNode each come in a standalone
 * form that owns its fields and an Inlined form that keeps the same bits and references in fields
 * of a host node passed as inliningTarget. Helper nodes are themselves inlined into holder nodes
 * such as GenericData, StringData and IterableData, and each helper is given a fixed slice of a
 * shared int state.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.builtins.objects.dict.PDictView;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringIterator;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one nested class per node type. Constructors are private, so callers obtain instances only
 * through the nested create, inline or getUncached methods; the holder and Inlined classes are
 * private and are reached through those methods alone.
 */
@GeneratedBy(HashingCollectionNodes.class)
public final class HashingCollectionNodesFactory {

    /**
     * Returns the HashingStorage for a value through three specializations: doHashingCollection
     * for a PHashingCollection, doPDictView for a PDictKeysView, and doGeneric for any other
     * value. doGeneric works through a GetClonedHashingStorageNode inlined into a GenericData
     * child, which is allocated only when the first such value arrives.
     */
    @GeneratedBy(HashingCollectionNodes.GetHashingStorageNode.class)
    public static final class GetHashingStorageNodeGen extends HashingCollectionNodes.GetHashingStorageNode {

        /**
         * Bit set of active specializations: 0b1 doHashingCollection, 0b10 doPDictView, 0b100
         * doGeneric. Zero means no call has happened yet. Because the field is CompilationFinal,
         * compiled code treats it as a constant, so every change is made only after
         * transferToInterpreterAndInvalidate, as execute does before calling executeAndSpecialize.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Stays null until a value first reaches doGeneric and is never replaced after that. It is
         * the storage for the nested node's state and child references, not a cache of any result.
         */
        @Node.Child private GenericData generic_cache;
        /**
         * Accessor for GenericData.generic_state_0_. subUpdater(0, 13) hands its low 13 bits to
         * the nested node, matching the 13 state bits that GetClonedHashingStorageNodeGen.inline
         * asks of a host.
         */
        private static final InlineSupport.StateField GENERIC__GET_HASHING_STORAGE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                        "generic_state_0_");
        /**
         * One static instance serves every GetHashingStorageNodeGen. It holds no per-node data and
         * instead reads and writes the fields of whichever GenericData is passed to it as inlining
         * target, which is why doGeneric receives s2_. The six reference fields are given in the
         * same order as the six Node references that GetClonedHashingStorageNodeGen.inline
         * requires.
         */
        private static final HashingCollectionNodes.GetClonedHashingStorageNode INLINED_GENERIC_GET_HASHING_STORAGE_NODE_ = GetClonedHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetClonedHashingStorageNode.class,
                        new InlineSupport.InlinableField[]{GENERIC__GET_HASHING_STORAGE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 13),
                                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field6_", Node.class)}));

        private GetHashingStorageNodeGen() {
        }

        @Override
        public HashingStorage execute(VirtualFrame frameValue, Node inliningTarget, Object collectionValue) {
            int state_0 = state_0_;
            // State zero skips every check and goes straight to specialization.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doHashingCollection */ && (collectionValue instanceof PHashingCollection)) {
                    PHashingCollection collection = (PHashingCollection) collectionValue;
                    return HashingCollectionNodes.GetHashingStorageNode.doHashingCollection(collection);
                }
                if ((state_0 & 0b10) != 0 /* is-active doPDictView */ && (collectionValue instanceof PDictView.PDictKeysView)) {
                    PDictView.PDictKeysView keys = (PDictView.PDictKeysView) collectionValue;
                    return HashingCollectionNodes.GetHashingStorageNode.doPDictView(keys);
                }
                // Tested last because doGeneric is the catch-all; its guards are checked again
                // below on every call.
                if ((state_0 & 0b100) != 0 /* is-active doGeneric */) {
                    {
                        GenericData s2_ = generic_cache;
                        // A null here means the holder is not visible to this thread yet; falling
                        // through to executeAndSpecialize avoids passing null as the inlining
                        // target.
                        if (s2_ != null) {
                            // doGeneric re-checks that the value is neither kind handled earlier,
                            // so such values keep their own paths even when the generic bit is
                            // set.
                            if ((!(PGuards.isPHashingCollection(collectionValue)))) {
                                if ((!(PGuards.isDictKeysView(collectionValue)))) {
                                    return HashingCollectionNodes.GetHashingStorageNode.doGeneric(frameValue, s2_, collectionValue, INLINED_GENERIC_GET_HASHING_STORAGE_NODE_);
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no active specialization accepted the value; compiled code is
            // invalidated because state_0_ is about to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, collectionValue);
        }

        /**
         * Tests the guards in the same order as execute, activates the first match by OR-ing its
         * bit into state_0_ and calls it. Bits are only added, never cleared, so the node can move
         * from monomorphic to polymorphic but not back.
         */
        private HashingStorage executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object collectionValue) {
            int state_0 = state_0_;
            if (collectionValue instanceof PHashingCollection) {
                PHashingCollection collection = (PHashingCollection) collectionValue;
                // The bit is stored before the call, so it stays set even if the specialization
                // throws.
                state_0 = state_0_ = state_0 | 0b1 /* add-active doHashingCollection */;
                return HashingCollectionNodes.GetHashingStorageNode.doHashingCollection(collection);
            }
            if (collectionValue instanceof PDictView.PDictKeysView) {
                PDictView.PDictKeysView keys = (PDictView.PDictKeysView) collectionValue;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doPDictView */;
                return HashingCollectionNodes.GetHashingStorageNode.doPDictView(keys);
            }
            // The exclusion guards repeat those on the fast path, so a value admitted here is also
            // admitted there on later calls.
            if ((!(PGuards.isPHashingCollection(collectionValue))) && (!(PGuards.isDictKeysView(collectionValue)))) {
                // insert adopts the new GenericData as a child of this node, giving the nested
                // node's children a parent in the tree.
                GenericData s2_ = insert(new GenericData());
                // Orders every write that built the holder before the store that publishes it, so
                // a thread that reads a non-null generic_cache sees a complete object.
                VarHandle.storeStoreFence();
                this.generic_cache = s2_;
                // The cache is published before the bit, so a reader that sees the 0b100 bit
                // normally finds the holder already set.
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doGeneric */;
                return HashingCollectionNodes.GetHashingStorageNode.doGeneric(frameValue, s2_, collectionValue, INLINED_GENERIC_GET_HASHING_STORAGE_NODE_);
            }
            // Raised only when none of the three guards accepts the value; the exception carries
            // the inlining target and the value that no specialization handled.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{inliningTarget, collectionValue});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // state & (state - 1) clears the lowest set bit, so it is zero only when one bit is
            // set. For 0b100 it gives 0b100 & 0b011 = 0, monomorphic; for 0b101 it gives 0b100,
            // polymorphic.
            if ((state_0 & (state_0 - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static HashingCollectionNodes.GetHashingStorageNode create() {
            return new GetHashingStorageNodeGen();
        }

        @NeverDefault
        public static HashingCollectionNodes.GetHashingStorageNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(HashingCollectionNodes.GetHashingStorageNode.class)
        @DenyReplace
        private static final class Inlined extends HashingCollectionNodes.GetHashingStorageNode {

            /**
             * Accessor for this node's 3 bits inside the host's state field; the bit meanings
             * match the outer class.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<GenericData> generic_cache;
            private final HashingCollectionNodes.GetClonedHashingStorageNode generic_getHashingStorageNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HashingCollectionNodes.GetHashingStorageNode.class);
                // getState(0, 3) takes the first required field and reserves 3 bits;
                // getReference(1, ...) takes the second. The indices follow the order of the
                // RequiredFields annotation on inline.
                this.state_0_ = target.getState(0, 3);
                this.generic_cache = target.getReference(1, GenericData.class);
                // Built exactly like the outer static instance, so it addresses fields of the
                // GenericData passed to doGeneric, not of the host.
                this.generic_getHashingStorageNode_ = GetClonedHashingStorageNodeGen.inline(
                                InlineSupport.InlineTarget.create(HashingCollectionNodes.GetClonedHashingStorageNode.class,
                                                new InlineSupport.InlinableField[]{GENERIC__GET_HASHING_STORAGE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 13),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field1_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field2_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field3_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field4_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field5_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getHashingStorageNode__field6_", Node.class)}));
            }

            @Override
            public HashingStorage execute(VirtualFrame frameValue, Node inliningTarget, Object collectionValue) {
                // State comes from the host, so the same logic serves whichever node supplied the
                // fields.
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doHashingCollection */ && (collectionValue instanceof PHashingCollection)) {
                        PHashingCollection collection = (PHashingCollection) collectionValue;
                        return HashingCollectionNodes.GetHashingStorageNode.doHashingCollection(collection);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doPDictView */ && (collectionValue instanceof PDictView.PDictKeysView)) {
                        PDictView.PDictKeysView keys = (PDictView.PDictKeysView) collectionValue;
                        return HashingCollectionNodes.GetHashingStorageNode.doPDictView(keys);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doGeneric */) {
                        {
                            // The holder reference is read from the host as well; null falls
                            // through to respecialization, as in the outer class.
                            GenericData s2_ = generic_cache.get(inliningTarget);
                            if (s2_ != null) {
                                if ((!(PGuards.isPHashingCollection(collectionValue)))) {
                                    if ((!(PGuards.isDictKeysView(collectionValue)))) {
                                        return HashingCollectionNodes.GetHashingStorageNode.doGeneric(frameValue, s2_, collectionValue, generic_getHashingStorageNode_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Same invalidation as the outer class: the host's state is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, collectionValue);
            }

            private HashingStorage executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object collectionValue) {
                // Re-reads the host's state rather than reusing the fast path's copy, since the
                // bits are ORed onto the current value.
                int state_0 = state_0_.get(inliningTarget);
                if (collectionValue instanceof PHashingCollection) {
                    PHashingCollection collection = (PHashingCollection) collectionValue;
                    // The host's bits are written through the accessor; the call runs after the
                    // write, so the bit survives an exception.
                    state_0_.set(inliningTarget, state_0 | 0b1 /* add-active doHashingCollection */);
                    return HashingCollectionNodes.GetHashingStorageNode.doHashingCollection(collection);
                }
                if (collectionValue instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView keys = (PDictView.PDictKeysView) collectionValue;
                    state_0_.set(inliningTarget, state_0 | 0b10 /* add-active doPDictView */);
                    return HashingCollectionNodes.GetHashingStorageNode.doPDictView(keys);
                }
                if ((!(PGuards.isPHashingCollection(collectionValue))) && (!(PGuards.isDictKeysView(collectionValue)))) {
                    // The holder is inserted under inliningTarget because this Inlined object is
                    // not part of the node tree and cannot own children.
                    GenericData s2_ = inliningTarget.insert(new GenericData());
                    // Same ordering rule as the outer class: the holder must be complete before
                    // its reference is stored in the host.
                    VarHandle.storeStoreFence();
                    generic_cache.set(inliningTarget, s2_);
                    state_0_.set(inliningTarget, state_0 | 0b100 /* add-active doGeneric */);
                    return HashingCollectionNodes.GetHashingStorageNode.doGeneric(frameValue, s2_, collectionValue, generic_getHashingStorageNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{inliningTarget, collectionValue});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(HashingCollectionNodes.GetHashingStorageNode.class)
        @DenyReplace
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * All 13 bits belong to the nested node's own specializations and helpers; no other
             * user shares this int.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getHashingStorageNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getHashingStorageNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getHashingStorageNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getHashingStorageNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getHashingStorageNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getHashingStorageNode__field6_;

            GenericData() {
            }

            @Override
            public NodeCost getCost() {
                // NONE keeps this holder out of cost reporting; it performs no operation of its
                // own.
                return NodeCost.NONE;
            }

            /**
             * Gives the static field accessors access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

    }

    @GeneratedBy(HashingCollectionNodes.GetClonedHashingStorageNode.class)
    public static final class GetClonedHashingStorageNodeGen extends HashingCollectionNodes.GetClonedHashingStorageNode {

        /**
         * Bits 0-6 flag the seven specializations; bits 7-12 belong to the inlined
         * HashingStorageCopy through subUpdater(7, 6). That is 13 bits, the count inline asks of a
         * host. Activity tests mask with 0b1111111, so the copy node's bits never count as an
         * active specialization.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Reference slots of the inlined copy node, used only through its accessors.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode_field2_;
        /**
         * Shared by doHashingCollection and doPDictView: whichever is specialized first creates it
         * and the other reuses it, so each node has at most one instance.
         */
        @Node.Child private GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode hashingCollectionNode;
        /**
         * Set on the first string argument; carries the nested nodes doString needs and is then
         * the inlining target of the string helpers.
         */
        @Node.Child private GetClonedHashingStorageNodeGen.StringData string_cache;
        /**
         * Set on the first value that reaches doIterable and used as the inlining target of the
         * iterable helpers.
         */
        @Node.Child private GetClonedHashingStorageNodeGen.IterableData iterable_cache;
        /**
         * Set only when fail is activated and then handed to fail on each call.
         */
        @Node.Child private PRaiseNode fallback_raise_;
        /**
         * Accessor for this class's own state_0_, used to carve out the copy node's slice.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STRING__GET_CLONED_HASHING_STORAGE_NODE_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(StringData.lookup_(), "string_state_0_");
        private static final InlineSupport.StateField ITERABLE__GET_CLONED_HASHING_STORAGE_NODE_ITERABLE_STATE_0_UPDATER = InlineSupport.StateField.create(IterableData.lookup_(),
                        "iterable_state_0_");
        /**
         * Static because its data lives in this node's state_0_ bits 7-12 and in copyNode_field1_
         * and copyNode_field2_; the two NoValue paths pass this node as inlining target.
         */
        private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY_NODE = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class,
                        new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(7, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode_field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode_field2_", Node.class)}));
        /**
         * The cast helper and the set-item helper below both use StringData.string_state_0_: bits
         * 0-7 for the cast, bits 8-13 for set-item, so the two slices never overlap.
         */
        private static final CastToTruffleStringNode INLINED_STRING_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                        new InlineSupport.InlinableField[]{STRING__GET_CLONED_HASHING_STORAGE_NODE_STRING_STATE_0_UPDATER.subUpdater(0, 8),
                                        InlineSupport.ReferenceField.create(StringData.lookup_(), "string_castToStringNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(StringData.lookup_(), "string_castToStringNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(StringData.lookup_(), "string_castToStringNode__field3_", Node.class)}));
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_STRING_SET_STORAGE_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                                        new InlineSupport.InlinableField[]{STRING__GET_CLONED_HASHING_STORAGE_NODE_STRING_STATE_0_UPDATER.subUpdater(8, 6),
                                                        InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field1_", Node.class),
                                                        InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field2_", Node.class),
                                                        InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field3_", Node.class),
                                                        InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field4_", Node.class),
                                                        InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field5_", Node.class)}));
        /**
         * The iterable helpers split IterableData.iterable_state_0_ into consecutive slices:
         * GetIter bits 0-1, the error profile bits 2-21, set-item bits 22-27, 28 bits in all
         * within one int.
         */
        private static final PyObjectGetIter INLINED_ITERABLE_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                        new InlineSupport.InlinableField[]{ITERABLE__GET_CLONED_HASHING_STORAGE_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(0, 2),
                                        InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_getIter__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_getIter__field2_", Node.class)}));
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ITERABLE_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                        new InlineSupport.InlinableField[]{ITERABLE__GET_CLONED_HASHING_STORAGE_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(2, 20),
                                        InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_errorProfile__field1_", Node.class)}));
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_ITERABLE_SET_STORAGE_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                                        new InlineSupport.InlinableField[]{ITERABLE__GET_CLONED_HASHING_STORAGE_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(22, 6),
                                                        InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field1_", Node.class),
                                                        InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field2_", Node.class),
                                                        InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field3_", Node.class),
                                                        InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field4_", Node.class),
                                                        InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field5_", Node.class)}));

        private GetClonedHashingStorageNodeGen() {
        }

        @Override
        public HashingStorage execute(VirtualFrame frameValue, Node inliningTarget, Object collectionValue, Object defaultValueValue) {
            int state_0 = state_0_;
            // Masks off bits 7-12, which belong to the copy node; a state holding only those bits
            // is treated as having no active specialization.
            if ((state_0 & 0b1111111) != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doHashingCollectionNoValue */ && (collectionValue instanceof PHashingCollection) &&
                                (PGuards.isNoValue(defaultValueValue))) {
                    PHashingCollection collection = (PHashingCollection) collectionValue;
                    Object defaultValue = defaultValueValue;
                    // Passes this node as inlining target so the copy node reaches its fields in
                    // state_0_ and the copyNode slots.
                    return HashingCollectionNodes.GetClonedHashingStorageNode.doHashingCollectionNoValue(this, collection, defaultValue, INLINED_COPY_NODE);
                }
                if ((state_0 & 0b10) != 0 /* is-active doPDictKeyViewNoValue */ && (collectionValue instanceof PDictView.PDictKeysView) &&
                                (PGuards.isNoValue(defaultValueValue))) {
                    PDictView.PDictKeysView view = (PDictView.PDictKeysView) collectionValue;
                    Object defaultValue = defaultValueValue;
                    return HashingCollectionNodes.GetClonedHashingStorageNode.doPDictKeyViewNoValue(this, view, defaultValue, INLINED_COPY_NODE);
                }
                // For this and the next specialization the cached shared node must be present and
                // the second argument must not be the no-value marker.
                if ((state_0 & 0b100) != 0 /* is-active doHashingCollection */) {
                    if ((collectionValue instanceof PHashingCollection)) {
                        PHashingCollection collection = (PHashingCollection) collectionValue;
                        {
                            GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode hashingCollectionNode_ = this.hashingCollectionNode;
                            // A null shared node falls through to respecialization instead of
                            // being passed on.
                            if (hashingCollectionNode_ != null) {
                                if ((!(PGuards.isNoValue(defaultValueValue)))) {
                                    return HashingCollectionNodes.GetClonedHashingStorageNode.doHashingCollection(frameValue, collection, defaultValueValue, hashingCollectionNode_);
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doPDictView */) {
                    if ((collectionValue instanceof PDictView.PDictKeysView)) {
                        PDictView.PDictKeysView view = (PDictView.PDictKeysView) collectionValue;
                        {
                            GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode hashingCollectionNode_ = this.hashingCollectionNode;
                            if (hashingCollectionNode_ != null) {
                                if ((!(PGuards.isNoValue(defaultValueValue)))) {
                                    return HashingCollectionNodes.GetClonedHashingStorageNode.doPDictView(frameValue, view, defaultValueValue, hashingCollectionNode_);
                                }
                            }
                        }
                    }
                }
                // One test skips the three remaining checks unless bit 4, 5 or 6 is set. For state
                // 0b0101 the masked result is 0 and control goes straight to respecialization.
                if ((state_0 & 0b1110000) != 0) {
                    if ((state_0 & 0b10000) != 0 /* is-active doString */) {
                        {
                            GetClonedHashingStorageNodeGen.StringData s4_ = string_cache;
                            if (s4_ != null) {
                                if (PGuards.isString(collectionValue)) {
                                    // s4_ serves both as the inlining target of the static cast
                                    // and set-item helpers and as the owner of the four string
                                    // nodes read from its fields.
                                    return HashingCollectionNodes.GetClonedHashingStorageNode.doString(s4_, collectionValue, defaultValueValue, INLINED_STRING_CAST_TO_STRING_NODE_, INLINED_STRING_SET_STORAGE_ITEM_,
                                                    s4_.codePointLengthNode_, s4_.createCodePointIteratorNode_, s4_.nextNode_, s4_.fromCodePointNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doIterable */) {
                        {
                            GetClonedHashingStorageNodeGen.IterableData s5_ = iterable_cache;
                            if (s5_ != null) {
                                // doIterable excludes every kind handled elsewhere, so activating
                                // it never takes collections, key views or strings away from their
                                // own specializations.
                                if ((!(PGuards.isPHashingCollection(collectionValue)))) {
                                    if ((!(PGuards.isDictKeysView(collectionValue)))) {
                                        if ((!(PGuards.isString(collectionValue)))) {
                                            return HashingCollectionNodes.GetClonedHashingStorageNode.doIterable(frameValue, s5_, collectionValue, defaultValueValue, INLINED_ITERABLE_GET_ITER_, s5_.nextNode_,
                                                            INLINED_ITERABLE_ERROR_PROFILE_, INLINED_ITERABLE_SET_STORAGE_ITEM_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // fail is last because it is the fallback: it may run only when no other
                    // specialization applies.
                    if ((state_0 & 0b1000000) != 0 /* is-active fail(Object, Object, PRaiseNode) */) {
                        {
                            PRaiseNode raise__ = fallback_raise_;
                            if (raise__ != null) {
                                // fail runs only if no inactive specialization would accept these
                                // arguments; otherwise falling through lets executeAndSpecialize
                                // activate that specialization.
                                if (fallbackGuard_(state_0, inliningTarget, collectionValue, defaultValueValue)) {
                                    return HashingCollectionNodes.GetClonedHashingStorageNode.fail(collectionValue, defaultValueValue, raise__);
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no active specialization accepted the arguments; invalidation precedes
            // the state change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, collectionValue, defaultValueValue);
        }

        /**
         * Checks the guards in the same order as execute and activates the first match. fail has
         * no guard of its own here, so any pair that gets past every other test activates it; on
         * later calls fallbackGuard_ limits it to pairs no other specialization would take.
         */
        private HashingStorage executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object collectionValue, Object defaultValueValue) {
            int state_0 = state_0_;
            if (collectionValue instanceof PHashingCollection && PGuards.isNoValue(defaultValueValue)) {
                PHashingCollection collection = (PHashingCollection) collectionValue;
                Object defaultValue = defaultValueValue;
                // The bit is written before the call and stays set even if the call throws.
                state_0 = state_0_ = state_0 | 0b1 /* add-active doHashingCollectionNoValue */;
                return HashingCollectionNodes.GetClonedHashingStorageNode.doHashingCollectionNoValue(this, collection, defaultValue, INLINED_COPY_NODE);
            }
            if (collectionValue instanceof PDictView.PDictKeysView && PGuards.isNoValue(defaultValueValue)) {
                PDictView.PDictKeysView view = (PDictView.PDictKeysView) collectionValue;
                Object defaultValue = defaultValueValue;
                state_0 = state_0_ = state_0 | 0b10 /* add-active doPDictKeyViewNoValue */;
                return HashingCollectionNodes.GetClonedHashingStorageNode.doPDictKeyViewNoValue(this, view, defaultValue, INLINED_COPY_NODE);
            }
            // Reached for a PHashingCollection only when the second argument is not the no-value
            // marker, since that case returned above.
            if (collectionValue instanceof PHashingCollection) {
                PHashingCollection collection = (PHashingCollection) collectionValue;
                if ((!(PGuards.isNoValue(defaultValueValue)))) {
                    // Reuses the shared node if doPDictView already created it.
                    GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode hashingCollectionNode__shared = this.hashingCollectionNode;
                    GetClonedHashingCollectionNode hashingCollectionNode_;
                    if (hashingCollectionNode__shared != null) {
                        hashingCollectionNode_ = hashingCollectionNode__shared;
                    } else {
                        // Created and adopted under this node. The null check below trips only if
                        // create returned null, because null is reserved to mean the shared cache
                        // is not yet set.
                        hashingCollectionNode_ = this.insert(GetClonedHashingCollectionNodeGen.create());
                        if (hashingCollectionNode_ == null) {
                            throw new IllegalStateException("Specialization 'doHashingCollection(VirtualFrame, PHashingCollection, Object, GetClonedHashingCollectionNode)' contains a shared cache with name 'hashingCollectionNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes only if still unset, so an existing shared node is never replaced;
                    // the fence orders the node's construction before its publication.
                    if (this.hashingCollectionNode == null) {
                        VarHandle.storeStoreFence();
                        this.hashingCollectionNode = hashingCollectionNode_;
                    }
                    state_0 = state_0_ = state_0 | 0b100 /* add-active doHashingCollection(VirtualFrame, PHashingCollection, Object, GetClonedHashingCollectionNode) */;
                    return HashingCollectionNodes.GetClonedHashingStorageNode.doHashingCollection(frameValue, collection, defaultValueValue, hashingCollectionNode_);
                }
            }
            // Same shape as the previous branch but for key views; it shares the one
            // hashingCollectionNode field.
            if (collectionValue instanceof PDictView.PDictKeysView) {
                PDictView.PDictKeysView view = (PDictView.PDictKeysView) collectionValue;
                if ((!(PGuards.isNoValue(defaultValueValue)))) {
                    // If doHashingCollection ran first, its node is taken here and no second
                    // instance is made.
                    GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode hashingCollectionNode_1_shared = this.hashingCollectionNode;
                    GetClonedHashingCollectionNode hashingCollectionNode_1;
                    if (hashingCollectionNode_1_shared != null) {
                        hashingCollectionNode_1 = hashingCollectionNode_1_shared;
                    } else {
                        hashingCollectionNode_1 = this.insert(GetClonedHashingCollectionNodeGen.create());
                        if (hashingCollectionNode_1 == null) {
                            throw new IllegalStateException("Specialization 'doPDictView(VirtualFrame, PDictKeysView, Object, GetClonedHashingCollectionNode)' contains a shared cache with name 'hashingCollectionNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.hashingCollectionNode == null) {
                        VarHandle.storeStoreFence();
                        this.hashingCollectionNode = hashingCollectionNode_1;
                    }
                    // The doPDictView bit is added after the shared node is in place, keeping the
                    // fast path's null check as a safeguard only.
                    state_0 = state_0_ = state_0 | 0b1000 /* add-active doPDictView(VirtualFrame, PDictKeysView, Object, GetClonedHashingCollectionNode) */;
                    return HashingCollectionNodes.GetClonedHashingStorageNode.doPDictView(frameValue, view, defaultValueValue, hashingCollectionNode_1);
                }
            }
            if (PGuards.isString(collectionValue)) {
                // StringData is filled in completely, each nested node inserted as its child and
                // null-checked, before the fence and the publication of string_cache, so a reader
                // that sees the holder sees all four nodes.
                GetClonedHashingStorageNodeGen.StringData s4_ = this.insert(new GetClonedHashingStorageNodeGen.StringData());
                TruffleString.CodePointLengthNode codePointLengthNode__ = s4_.insert(TruffleString.CodePointLengthNode.create());
                // Fails fast with a descriptive message if a factory returns null, because a null
                // child is read as uninitialized.
                Objects.requireNonNull(codePointLengthNode__,
                                "Specialization 'doString(Node, Object, Object, CastToTruffleStringNode, HashingStorageSetItem, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' " +
                                                "cache 'codePointLengthNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.codePointLengthNode_ = codePointLengthNode__;
                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = s4_.insert(TruffleString.CreateCodePointIteratorNode.create());
                Objects.requireNonNull(createCodePointIteratorNode__,
                                "Specialization 'doString(Node, Object, Object, CastToTruffleStringNode, HashingStorageSetItem, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' " +
                                                "cache 'createCodePointIteratorNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.createCodePointIteratorNode_ = createCodePointIteratorNode__;
                TruffleStringIterator.NextNode nextNode__ = s4_.insert(TruffleStringIterator.NextNode.create());
                Objects.requireNonNull(nextNode__,
                                "Specialization 'doString(Node, Object, Object, CastToTruffleStringNode, HashingStorageSetItem, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' " +
                                                "cache 'nextNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.nextNode_ = nextNode__;
                TruffleString.FromCodePointNode fromCodePointNode__ = s4_.insert(TruffleString.FromCodePointNode.create());
                Objects.requireNonNull(fromCodePointNode__,
                                "Specialization 'doString(Node, Object, Object, CastToTruffleStringNode, HashingStorageSetItem, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' " +
                                                "cache 'fromCodePointNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.fromCodePointNode_ = fromCodePointNode__;
                VarHandle.storeStoreFence();
                // Published only after all four child fields are assigned.
                this.string_cache = s4_;
                // The string bit is set after the holder is published.
                state_0 = state_0_ = state_0 | 0b10000 /* add-active doString */;
                return HashingCollectionNodes.GetClonedHashingStorageNode.doString(s4_, collectionValue, defaultValueValue, INLINED_STRING_CAST_TO_STRING_NODE_, INLINED_STRING_SET_STORAGE_ITEM_, codePointLengthNode__,
                                createCodePointIteratorNode__, nextNode__, fromCodePointNode__);
            }
            // Same exclusion guard as the execute check, so a value that activates doIterable here
            // also passes it there.
            if ((!(PGuards.isPHashingCollection(collectionValue))) && (!(PGuards.isDictKeysView(collectionValue))) && (!(PGuards.isString(collectionValue)))) {
                // One IterableData per node; its GetNextNode is a regular child, while the other
                // helpers work through static accessors into this holder.
                GetClonedHashingStorageNodeGen.IterableData s5_ = this.insert(new GetClonedHashingStorageNodeGen.IterableData());
                GetNextNode nextNode__1 = s5_.insert(GetNextNode.create());
                Objects.requireNonNull(nextNode__1,
                                "Specialization 'doIterable(VirtualFrame, Node, Object, Object, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, HashingStorageSetItem)' " +
                                                "cache 'nextNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s5_.nextNode_ = nextNode__1;
                VarHandle.storeStoreFence();
                // Published after the fence so the holder's nextNode_ is visible to readers that
                // see iterable_cache.
                this.iterable_cache = s5_;
                state_0 = state_0_ = state_0 | 0b100000 /* add-active doIterable */;
                return HashingCollectionNodes.GetClonedHashingStorageNode.doIterable(frameValue, s5_, collectionValue, defaultValueValue, INLINED_ITERABLE_GET_ITER_, nextNode__1, INLINED_ITERABLE_ERROR_PROFILE_,
                                INLINED_ITERABLE_SET_STORAGE_ITEM_);
            }
            // Reached only when every earlier guard failed; activates fail with a cached raise
            // node.
            PRaiseNode raise__ = this.insert(PRaiseNode.create());
            Objects.requireNonNull(raise__,
                            "Specialization 'fail(Object, Object, PRaiseNode)' " +
                                            "cache 'raise' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fallback_raise_ = raise__;
            // Once set, this bit keeps fail eligible on the fast path, subject to fallbackGuard_.
            state_0 = state_0_ = state_0 | 0b1000000 /* add-active fail(Object, Object, PRaiseNode) */;
            return HashingCollectionNodes.GetClonedHashingStorageNode.fail(collectionValue, defaultValueValue, raise__);
        }

        /**
         * Returns false as soon as it finds a specialization whose bit is clear and whose guard
         * accepts the arguments, otherwise true. Example: with only 0b1000000 set and a string
         * argument, bit 0b10000 is clear and isString holds, so the result is false and the string
         * is sent to respecialization to activate doString.
         */
        private boolean fallbackGuard_(int state_0, Node inliningTarget, Object collectionValue, Object defaultValueValue) {
            if (((state_0 & 0b1) == 0 /* is-not-active doHashingCollectionNoValue */) && (collectionValue instanceof PHashingCollection) && (PGuards.isNoValue(defaultValueValue))) {
                return false;
            }
            if (((state_0 & 0b10) == 0 /* is-not-active doPDictKeyViewNoValue */) && (collectionValue instanceof PDictView.PDictKeysView) && (PGuards.isNoValue(defaultValueValue))) {
                return false;
            }
            // The bit checked is for the variant taking a real second argument; the guard mirrors
            // doHashingCollection's.
            if (((state_0 & 0b100) == 0 /* is-not-active doHashingCollection */) && (collectionValue instanceof PHashingCollection) &&
                            (!(PGuards.isNoValue(defaultValueValue)))) {
                return false;
            }
            if (((state_0 & 0b1000) == 0 /* is-not-active doPDictView */) && (collectionValue instanceof PDictView.PDictKeysView) &&
                            (!(PGuards.isNoValue(defaultValueValue)))) {
                return false;
            }
            if (((state_0 & 0b10000) == 0 /* is-not-active doString */) && (PGuards.isString(collectionValue))) {
                return false;
            }
            // Mirrors doIterable's exclusion guard exactly, so an argument that doIterable would
            // take is never handed to fail while that specialization is inactive.
            if (((state_0 & 0b100000) == 0 /* is-not-active doIterable */) && ((!(PGuards.isPHashingCollection(collectionValue))) && (!(PGuards.isDictKeysView(collectionValue))) &&
                            (!(PGuards.isString(collectionValue))))) {
                return false;
            }
            // True means no other specialization could ever take these arguments, however the
            // state grows.
            return true;
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1111111) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & 0b1111111 & ((state_0 & 0b1111111) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static HashingCollectionNodes.GetClonedHashingStorageNode create() {
            return new GetClonedHashingStorageNodeGen();
        }

        @NeverDefault
        public static HashingCollectionNodes.GetClonedHashingStorageNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 13, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(HashingCollectionNodes.GetClonedHashingStorageNode.class)
        @DenyReplace
        private static final class Inlined extends HashingCollectionNodes.GetClonedHashingStorageNode {

            /**
             * A 13-bit window into the host's state; bits 0-6 are specialization flags, bits 7-12
             * go to copyNode.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> copyNode_field1_;
            private final InlineSupport.ReferenceField<Node> copyNode_field2_;
            /**
             * Holds the shared node in a host slot; both collection specializations read it
             * through this one accessor.
             */
            private final InlineSupport.ReferenceField<GetClonedHashingCollectionNode> hashingCollectionNode;
            private final InlineSupport.ReferenceField<StringData> string_cache;
            private final InlineSupport.ReferenceField<IterableData> iterable_cache;
            private final InlineSupport.ReferenceField<PRaiseNode> fallback_raise_;
            /**
             * Built per instance because its state and references are the host's own fields,
             * unlike the string and iterable helpers below.
             */
            private final HashingStorageNodes.HashingStorageCopy copyNode;
            private final CastToTruffleStringNode string_castToStringNode_;
            private final HashingStorageNodes.HashingStorageSetItem string_setStorageItem_;
            private final PyObjectGetIter iterable_getIter_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile iterable_errorProfile_;
            private final HashingStorageNodes.HashingStorageSetItem iterable_setStorageItem_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HashingCollectionNodes.GetClonedHashingStorageNode.class);
                // Indices 1 to 6 in the calls below must follow the same order as the
                // RequiredFields annotation on inline.
                this.state_0_ = target.getState(0, 13);
                this.copyNode_field1_ = target.getReference(1, Node.class);
                this.copyNode_field2_ = target.getReference(2, Node.class);
                this.hashingCollectionNode = target.getReference(3, GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode.class);
                this.string_cache = target.getReference(4, GetClonedHashingStorageNodeGen.StringData.class);
                this.iterable_cache = target.getReference(5, GetClonedHashingStorageNodeGen.IterableData.class);
                this.fallback_raise_ = target.getReference(6, PRaiseNode.class);
                // The copy node gets the host's bits 7-12 and the host's first two reference
                // slots.
                this.copyNode = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class,
                                new InlineSupport.InlinableField[]{state_0_.subUpdater(7, 6), copyNode_field1_, copyNode_field2_}));
                // The string and iterable helpers keep the static StringData and IterableData
                // accessors because their data lives in those holder nodes, not in the host.
                this.string_castToStringNode_ = CastToTruffleStringNodeGen.inline(
                                InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                                                new InlineSupport.InlinableField[]{STRING__GET_CLONED_HASHING_STORAGE_NODE_STRING_STATE_0_UPDATER.subUpdater(0, 8),
                                                                InlineSupport.ReferenceField.create(StringData.lookup_(), "string_castToStringNode__field1_", Node.class),
                                                                InlineSupport.ReferenceField.create(StringData.lookup_(), "string_castToStringNode__field2_", Node.class),
                                                                InlineSupport.ReferenceField.create(StringData.lookup_(), "string_castToStringNode__field3_", Node.class)}));
                this.string_setStorageItem_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                                InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                                                new InlineSupport.InlinableField[]{STRING__GET_CLONED_HASHING_STORAGE_NODE_STRING_STATE_0_UPDATER.subUpdater(8, 6),
                                                                InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field1_", Node.class),
                                                                InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field2_", Node.class),
                                                                InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field3_", Node.class),
                                                                InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field4_", Node.class),
                                                                InlineSupport.ReferenceField.create(StringData.lookup_(), "string_setStorageItem__field5_", Node.class)}));
                this.iterable_getIter_ = PyObjectGetIterNodeGen.inline(
                                InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                                                new InlineSupport.InlinableField[]{ITERABLE__GET_CLONED_HASHING_STORAGE_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(0, 2),
                                                                InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_getIter__field1_", Node.class),
                                                                InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_getIter__field2_", Node.class)}));
                this.iterable_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                                InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                                                new InlineSupport.InlinableField[]{ITERABLE__GET_CLONED_HASHING_STORAGE_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(2, 20),
                                                                InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_errorProfile__field1_", Node.class)}));
                this.iterable_setStorageItem_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                                InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                                                new InlineSupport.InlinableField[]{ITERABLE__GET_CLONED_HASHING_STORAGE_NODE_ITERABLE_STATE_0_UPDATER.subUpdater(22, 6),
                                                                InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field1_", Node.class),
                                                                InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field2_", Node.class),
                                                                InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field3_", Node.class),
                                                                InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field4_", Node.class),
                                                                InlineSupport.ReferenceField.create(IterableData.lookup_(), "iterable_setStorageItem__field5_", Node.class)}));
            }

            /**
             * Same decision as the outer fallbackGuard_; it reads only the state value passed in,
             * which came from the host.
             */
            private boolean fallbackGuard_(int state_0, Node inliningTarget, Object collectionValue, Object defaultValueValue) {
                if (((state_0 & 0b1) == 0 /* is-not-active doHashingCollectionNoValue */) && (collectionValue instanceof PHashingCollection) && (PGuards.isNoValue(defaultValueValue))) {
                    return false;
                }
                if (((state_0 & 0b10) == 0 /* is-not-active doPDictKeyViewNoValue */) && (collectionValue instanceof PDictView.PDictKeysView) && (PGuards.isNoValue(defaultValueValue))) {
                    return false;
                }
                if (((state_0 & 0b100) == 0 /* is-not-active doHashingCollection */) && (collectionValue instanceof PHashingCollection) &&
                                (!(PGuards.isNoValue(defaultValueValue)))) {
                    return false;
                }
                if (((state_0 & 0b1000) == 0 /* is-not-active doPDictView */) && (collectionValue instanceof PDictView.PDictKeysView) &&
                                (!(PGuards.isNoValue(defaultValueValue)))) {
                    return false;
                }
                if (((state_0 & 0b10000) == 0 /* is-not-active doString */) && (PGuards.isString(collectionValue))) {
                    return false;
                }
                if (((state_0 & 0b100000) == 0 /* is-not-active doIterable */) && ((!(PGuards.isPHashingCollection(collectionValue))) && (!(PGuards.isDictKeysView(collectionValue))) &&
                                (!(PGuards.isString(collectionValue))))) {
                    return false;
                }
                return true;
            }

            @Override
            public HashingStorage execute(VirtualFrame frameValue, Node inliningTarget, Object collectionValue, Object defaultValueValue) {
                // State comes from the host through inliningTarget; the dispatch order matches the
                // outer execute.
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1111111) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doHashingCollectionNoValue */ && (collectionValue instanceof PHashingCollection) &&
                                    (PGuards.isNoValue(defaultValueValue))) {
                        PHashingCollection collection = (PHashingCollection) collectionValue;
                        Object defaultValue = defaultValueValue;
                        // inliningTarget, not this, is the copy node's target, because its fields
                        // belong to the host.
                        return HashingCollectionNodes.GetClonedHashingStorageNode.doHashingCollectionNoValue(inliningTarget, collection, defaultValue, copyNode);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doPDictKeyViewNoValue */ && (collectionValue instanceof PDictView.PDictKeysView) &&
                                    (PGuards.isNoValue(defaultValueValue))) {
                        PDictView.PDictKeysView view = (PDictView.PDictKeysView) collectionValue;
                        Object defaultValue = defaultValueValue;
                        return HashingCollectionNodes.GetClonedHashingStorageNode.doPDictKeyViewNoValue(inliningTarget, view, defaultValue, copyNode);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doHashingCollection */) {
                        if ((collectionValue instanceof PHashingCollection)) {
                            PHashingCollection collection = (PHashingCollection) collectionValue;
                            {
                                // The shared node is read from the host slot on each call.
                                GetClonedHashingCollectionNode hashingCollectionNode_ = this.hashingCollectionNode.get(inliningTarget);
                                if (hashingCollectionNode_ != null) {
                                    if ((!(PGuards.isNoValue(defaultValueValue)))) {
                                        return HashingCollectionNodes.GetClonedHashingStorageNode.doHashingCollection(frameValue, collection, defaultValueValue, hashingCollectionNode_);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doPDictView */) {
                        if ((collectionValue instanceof PDictView.PDictKeysView)) {
                            PDictView.PDictKeysView view = (PDictView.PDictKeysView) collectionValue;
                            {
                                GetClonedHashingCollectionNode hashingCollectionNode_ = this.hashingCollectionNode.get(inliningTarget);
                                if (hashingCollectionNode_ != null) {
                                    if ((!(PGuards.isNoValue(defaultValueValue)))) {
                                        return HashingCollectionNodes.GetClonedHashingStorageNode.doPDictView(frameValue, view, defaultValueValue, hashingCollectionNode_);
                                    }
                                }
                            }
                        }
                    }
                    // Same grouped test as the outer class, skipping three checks when bits 4-6
                    // are all clear.
                    if ((state_0 & 0b1110000) != 0) {
                        if ((state_0 & 0b10000) != 0 /* is-active doString */) {
                            {
                                // The holder comes from the host; null falls through to
                                // respecialization.
                                StringData s4_ = this.string_cache.get(inliningTarget);
                                if (s4_ != null) {
                                    if (PGuards.isString(collectionValue)) {
                                        return HashingCollectionNodes.GetClonedHashingStorageNode.doString(s4_, collectionValue, defaultValueValue, string_castToStringNode_, string_setStorageItem_,
                                                        s4_.codePointLengthNode_, s4_.createCodePointIteratorNode_, s4_.nextNode_, s4_.fromCodePointNode_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100000) != 0 /* is-active doIterable */) {
                            {
                                IterableData s5_ = this.iterable_cache.get(inliningTarget);
                                if (s5_ != null) {
                                    if ((!(PGuards.isPHashingCollection(collectionValue)))) {
                                        if ((!(PGuards.isDictKeysView(collectionValue)))) {
                                            if ((!(PGuards.isString(collectionValue)))) {
                                                return HashingCollectionNodes.GetClonedHashingStorageNode.doIterable(frameValue, s5_, collectionValue, defaultValueValue, iterable_getIter_, s5_.nextNode_,
                                                                iterable_errorProfile_, iterable_setStorageItem_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b1000000) != 0 /* is-active fail(Object, Object, PRaiseNode) */) {
                            {
                                PRaiseNode raise__ = this.fallback_raise_.get(inliningTarget);
                                if (raise__ != null) {
                                    // Same fallback rule: fail runs only when no inactive
                                    // specialization would accept the arguments.
                                    if (fallbackGuard_(state_0, inliningTarget, collectionValue, defaultValueValue)) {
                                        return HashingCollectionNodes.GetClonedHashingStorageNode.fail(collectionValue, defaultValueValue, raise__);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, collectionValue, defaultValueValue);
            }

            private HashingStorage executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object collectionValue, Object defaultValueValue) {
                // Re-reads the host's state before OR-ing in the new bit.
                int state_0 = state_0_.get(inliningTarget);
                if (collectionValue instanceof PHashingCollection && PGuards.isNoValue(defaultValueValue)) {
                    PHashingCollection collection = (PHashingCollection) collectionValue;
                    Object defaultValue = defaultValueValue;
                    state_0_.set(inliningTarget, state_0 | 0b1 /* add-active doHashingCollectionNoValue */);
                    return HashingCollectionNodes.GetClonedHashingStorageNode.doHashingCollectionNoValue(inliningTarget, collection, defaultValue, copyNode);
                }
                if (collectionValue instanceof PDictView.PDictKeysView && PGuards.isNoValue(defaultValueValue)) {
                    PDictView.PDictKeysView view = (PDictView.PDictKeysView) collectionValue;
                    Object defaultValue = defaultValueValue;
                    state_0_.set(inliningTarget, state_0 | 0b10 /* add-active doPDictKeyViewNoValue */);
                    return HashingCollectionNodes.GetClonedHashingStorageNode.doPDictKeyViewNoValue(inliningTarget, view, defaultValue, copyNode);
                }
                if (collectionValue instanceof PHashingCollection) {
                    PHashingCollection collection = (PHashingCollection) collectionValue;
                    if ((!(PGuards.isNoValue(defaultValueValue)))) {
                        GetClonedHashingCollectionNode hashingCollectionNode__shared = this.hashingCollectionNode.get(inliningTarget);
                        GetClonedHashingCollectionNode hashingCollectionNode_;
                        if (hashingCollectionNode__shared != null) {
                            hashingCollectionNode_ = hashingCollectionNode__shared;
                        } else {
                            // The shared node is inserted under the host because this Inlined
                            // object is never adopted.
                            hashingCollectionNode_ = inliningTarget.insert(GetClonedHashingCollectionNodeGen.create());
                            if (hashingCollectionNode_ == null) {
                                throw new IllegalStateException(
                                                "Specialization 'doHashingCollection(VirtualFrame, PHashingCollection, Object, GetClonedHashingCollectionNode)' " +
                                                                "contains a shared cache with name 'hashingCollectionNode' that returned a default value for the cached initializer." +
                                                                " Default values are not supported for shared cached initializers because " +
                                                                "the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Checked again against the host slot so an existing shared node is never
                        // overwritten.
                        if (this.hashingCollectionNode.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            this.hashingCollectionNode.set(inliningTarget, hashingCollectionNode_);
                        }
                        state_0_.set(inliningTarget, state_0 | 0b100 /* add-active doHashingCollection(VirtualFrame, PHashingCollection, Object, GetClonedHashingCollectionNode) */);
                        return HashingCollectionNodes.GetClonedHashingStorageNode.doHashingCollection(frameValue, collection, defaultValueValue, hashingCollectionNode_);
                    }
                }
                if (collectionValue instanceof PDictView.PDictKeysView) {
                    PDictView.PDictKeysView view = (PDictView.PDictKeysView) collectionValue;
                    if ((!(PGuards.isNoValue(defaultValueValue)))) {
                        GetClonedHashingCollectionNode hashingCollectionNode_1_shared = this.hashingCollectionNode.get(inliningTarget);
                        GetClonedHashingCollectionNode hashingCollectionNode_1;
                        if (hashingCollectionNode_1_shared != null) {
                            hashingCollectionNode_1 = hashingCollectionNode_1_shared;
                        } else {
                            hashingCollectionNode_1 = inliningTarget.insert(GetClonedHashingCollectionNodeGen.create());
                            if (hashingCollectionNode_1 == null) {
                                throw new IllegalStateException("Specialization 'doPDictView(VirtualFrame, PDictKeysView, Object, GetClonedHashingCollectionNode)' " +
                                                                "contains a shared cache with name 'hashingCollectionNode' that returned a default value for the cached initializer." +
                                                                " Default values are not supported for shared cached initializers because " +
                                                                "the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.hashingCollectionNode.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            this.hashingCollectionNode.set(inliningTarget, hashingCollectionNode_1);
                        }
                        state_0_.set(inliningTarget, state_0 | 0b1000 /* add-active doPDictView(VirtualFrame, PDictKeysView, Object, GetClonedHashingCollectionNode) */);
                        return HashingCollectionNodes.GetClonedHashingStorageNode.doPDictView(frameValue, view, defaultValueValue, hashingCollectionNode_1);
                    }
                }
                if (PGuards.isString(collectionValue)) {
                    // The holder is adopted by the host; its own children are then inserted under
                    // the holder.
                    StringData s4_ = inliningTarget.insert(new StringData());
                    TruffleString.CodePointLengthNode codePointLengthNode__ = s4_.insert(TruffleString.CodePointLengthNode.create());
                    Objects.requireNonNull(codePointLengthNode__,
                                    "Specialization 'doString(Node, Object, Object, CastToTruffleStringNode, HashingStorageSetItem, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' " +
                                                    "cache 'codePointLengthNode' returned a 'null' default value. " +
                                                    "The cache initializer must never return a default value for this cache. " +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s4_.codePointLengthNode_ = codePointLengthNode__;
                    TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = s4_.insert(TruffleString.CreateCodePointIteratorNode.create());
                    Objects.requireNonNull(createCodePointIteratorNode__,
                                    "Specialization 'doString(Node, Object, Object, CastToTruffleStringNode, HashingStorageSetItem, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' " +
                                                    "cache 'createCodePointIteratorNode' returned a 'null' default value. " +
                                                    "The cache initializer must never return a default value for this cache. " +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s4_.createCodePointIteratorNode_ = createCodePointIteratorNode__;
                    TruffleStringIterator.NextNode nextNode__ = s4_.insert(TruffleStringIterator.NextNode.create());
                    Objects.requireNonNull(nextNode__,
                                    "Specialization 'doString(Node, Object, Object, CastToTruffleStringNode, HashingStorageSetItem, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' " +
                                                    "cache 'nextNode' returned a 'null' default value. " +
                                                    "The cache initializer must never return a default value for this cache. " +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s4_.nextNode_ = nextNode__;
                    TruffleString.FromCodePointNode fromCodePointNode__ = s4_.insert(TruffleString.FromCodePointNode.create());
                    Objects.requireNonNull(fromCodePointNode__,
                                    "Specialization 'doString(Node, Object, Object, CastToTruffleStringNode, HashingStorageSetItem, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' " +
                                                    "cache 'fromCodePointNode' returned a 'null' default value. " +
                                                    "The cache initializer must never return a default value for this cache. " +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s4_.fromCodePointNode_ = fromCodePointNode__;
                    VarHandle.storeStoreFence();
                    // Published into the host slot only after all four children are set.
                    this.string_cache.set(inliningTarget, s4_);
                    state_0_.set(inliningTarget, state_0 | 0b10000 /* add-active doString */);
                    return HashingCollectionNodes.GetClonedHashingStorageNode.doString(s4_, collectionValue, defaultValueValue, string_castToStringNode_, string_setStorageItem_, codePointLengthNode__,
                                    createCodePointIteratorNode__, nextNode__, fromCodePointNode__);
                }
                if ((!(PGuards.isPHashingCollection(collectionValue))) && (!(PGuards.isDictKeysView(collectionValue))) && (!(PGuards.isString(collectionValue)))) {
                    // As in the outer class, one holder per host, adopted by inliningTarget.
                    IterableData s5_ = inliningTarget.insert(new IterableData());
                    GetNextNode nextNode__1 = s5_.insert(GetNextNode.create());
                    Objects.requireNonNull(nextNode__1,
                                    "Specialization 'doIterable(VirtualFrame, Node, Object, Object, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, HashingStorageSetItem)' " +
                                                    "cache 'nextNode' returned a 'null' default value. " +
                                                    "The cache initializer must never return a default value for this cache. " +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s5_.nextNode_ = nextNode__1;
                    VarHandle.storeStoreFence();
                    this.iterable_cache.set(inliningTarget, s5_);
                    state_0_.set(inliningTarget, state_0 | 0b100000 /* add-active doIterable */);
                    return HashingCollectionNodes.GetClonedHashingStorageNode.doIterable(frameValue, s5_, collectionValue, defaultValueValue, iterable_getIter_, nextNode__1, iterable_errorProfile_,
                                    iterable_setStorageItem_);
                }
                // The raise node is adopted by the host, like every other node this class creates.
                PRaiseNode raise__ = inliningTarget.insert(PRaiseNode.create());
                Objects.requireNonNull(raise__,
                                "Specialization 'fail(Object, Object, PRaiseNode)' " +
                                                "cache 'raise' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_raise_.set(inliningTarget, raise__);
                state_0_.set(inliningTarget, state_0 | 0b1000000 /* add-active fail(Object, Object, PRaiseNode) */);
                return HashingCollectionNodes.GetClonedHashingStorageNode.fail(collectionValue, defaultValueValue, raise__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(HashingCollectionNodes.GetClonedHashingStorageNode.class)
        @DenyReplace
        private static final class StringData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0-7 belong to the cast helper and bits 8-13 to set-item, each written only
             * through its static updater.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int string_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node string_castToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node string_castToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node string_castToStringNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node string_setStorageItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node string_setStorageItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node string_setStorageItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node string_setStorageItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node string_setStorageItem__field5_;
            /**
             * The four children below are assigned once in executeAndSpecialize, before the holder
             * is published, and are only read afterwards.
             */
            @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
            @Node.Child TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode_;
            @Node.Child TruffleStringIterator.NextNode nextNode_;
            @Node.Child TruffleString.FromCodePointNode fromCodePointNode_;

            StringData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(HashingCollectionNodes.GetClonedHashingStorageNode.class)
        @DenyReplace
        private static final class IterableData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Uses 28 of 32 bits: 0-1 GetIter, 2-21 error profile, 22-27 set-item.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int iterable_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node iterable_getIter__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node iterable_getIter__field2_;
            @Node.Child GetNextNode nextNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node iterable_errorProfile__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node iterable_setStorageItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node iterable_setStorageItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node iterable_setStorageItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node iterable_setStorageItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node iterable_setStorageItem__field5_;

            IterableData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(HashingCollectionNodes.GetClonedHashingStorageNode.GetClonedHashingCollectionNode.class)
        static final class GetClonedHashingCollectionNodeGen extends GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode {

            /**
             * Bits 0-1 go to the set-value helper and bits 2-7 to the copy helper; there are no
             * specialization flags because there is one path.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setValue__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setValue__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field2_;
            private static final InlineSupport.StateField STATE_0_GetClonedHashingCollectionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Static because it keeps no per-node data; it works on this node's state_0_ and
             * setValue fields through the node passed as target.
             */
            private static final HashingCollectionNodes.SetValueHashingStorageNode INLINED_SET_VALUE_ = SetValueHashingStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingCollectionNodes.SetValueHashingStorageNode.class,
                                            new InlineSupport.InlinableField[]{STATE_0_GetClonedHashingCollectionNode_UPDATER.subUpdater(0, 2),
                                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setValue__field1_", Node.class),
                                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setValue__field2_", Node.class)}));
            /**
             * Takes the next slice, bits 2-7, so its state does not overlap the set-value helper's
             * two bits.
             */
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(
                            HashingStorageNodes.HashingStorageCopy.class,
                            new InlineSupport.InlinableField[]{STATE_0_GetClonedHashingCollectionNode_UPDATER.subUpdater(2, 6),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)}));

            private GetClonedHashingCollectionNodeGen() {
            }

            @Override
            HashingStorage execute(VirtualFrame frameValue, PHashingCollection other, Object iterator) {
                Node inliningTarget__ = this;
                return GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode.doHashingCollection(frameValue, other, iterator, inliningTarget__, INLINED_SET_VALUE_, INLINED_COPY_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic because there is only one path.
                return NodeCost.MONOMORPHIC;
            }

            @NeverDefault
            public static GetClonedHashingStorageNodeGen.GetClonedHashingCollectionNode create() {
                return new GetClonedHashingCollectionNodeGen();
            }

        }
    }

    @GeneratedBy(HashingCollectionNodes.SetItemNode.class)
    public static final class SetItemNodeGen extends HashingCollectionNodes.SetItemNode {

        /**
         * All six bits belong to the set-item helper; there is no specialization flag because the
         * node has one path.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setItem__field5_;
        private static final InlineSupport.StateField STATE_0_SetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Static because its six bits and five references are this node's fields, reached by
         * passing this node as target.
         */
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(
                        HashingStorageNodes.HashingStorageSetItem.class,
                        new InlineSupport.InlinableField[]{STATE_0_SetItemNode_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItem__field5_", Node.class)}));
        /**
         * Single shared instance returned by getUncached; it holds no state.
         */
        private static final SetItemNodeGen.Uncached UNCACHED = new SetItemNodeGen.Uncached();

        private SetItemNodeGen() {
        }

        @Override
        public void execute(Frame frameValue, Node inliningTarget, PHashingCollection collection, Object keyValue, Object valueValue) {
            HashingCollectionNodes.SetItemNode.doSetItem(frameValue, this, collection, keyValue, valueValue, INLINED_SET_ITEM_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static HashingCollectionNodes.SetItemNode create() {
            return new SetItemNodeGen();
        }

        @NeverDefault
        public static HashingCollectionNodes.SetItemNode getUncached() {
            return UNCACHED;
        }

        @NeverDefault
        public static HashingCollectionNodes.SetItemNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(HashingCollectionNodes.SetItemNode.class)
        @DenyReplace
        private static final class Inlined extends HashingCollectionNodes.SetItemNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> setItem__field1_;
            private final InlineSupport.ReferenceField<Node> setItem__field2_;
            private final InlineSupport.ReferenceField<Node> setItem__field3_;
            private final InlineSupport.ReferenceField<Node> setItem__field4_;
            private final InlineSupport.ReferenceField<Node> setItem__field5_;
            private final HashingStorageNodes.HashingStorageSetItem setItem_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HashingCollectionNodes.SetItemNode.class);
                // All six bits go to the helper through subUpdater(0, 6), the same slice the
                // standalone node uses.
                this.state_0_ = target.getState(0, 6);
                this.setItem__field1_ = target.getReference(1, Node.class);
                this.setItem__field2_ = target.getReference(2, Node.class);
                this.setItem__field3_ = target.getReference(3, Node.class);
                this.setItem__field4_ = target.getReference(4, Node.class);
                this.setItem__field5_ = target.getReference(5, Node.class);
                this.setItem_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                                InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                                                new InlineSupport.InlinableField[]{state_0_.subUpdater(0, 6), setItem__field1_, setItem__field2_, setItem__field3_, setItem__field4_, setItem__field5_}));
            }

            @Override
            public void execute(Frame frameValue, Node inliningTarget, PHashingCollection collection, Object keyValue, Object valueValue) {
                // When assertions are enabled, checks that inliningTarget is a host these field
                // accessors were built for before any field is touched.
                assert InlineSupport.validate(inliningTarget, state_0_, setItem__field1_, setItem__field2_, setItem__field3_, setItem__field4_, setItem__field5_);
                HashingCollectionNodes.SetItemNode.doSetItem(frameValue, inliningTarget, collection, keyValue, valueValue, setItem_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(HashingCollectionNodes.SetItemNode.class)
        @DenyReplace
        private static final class Uncached extends HashingCollectionNodes.SetItemNode {

            @Override
            public void execute(Frame frameValue, Node inliningTarget, PHashingCollection collection, Object keyValue, Object valueValue) {
                // A call reached from compiled code leaves it here, so this path runs in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The uncached set-item helper is fetched on each call; the inliningTarget
                // argument is forwarded as given.
                HashingCollectionNodes.SetItemNode.doSetItem(frameValue, inliningTarget, collection, keyValue, valueValue, HashingStorageNodesFactory.HashingStorageSetItemNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because it handles every argument without specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }

    @GeneratedBy(HashingCollectionNodes.SetValueHashingStorageNode.class)
    static final class SetValueHashingStorageNodeGen {
        /**
         * Accessors into GenericData and EconomicStorageData, shared by every Inlined instance
         * because they address whichever holder is passed to them.
         */
        private static final InlineSupport.StateField GENERIC__SET_VALUE_HASHING_STORAGE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(),
                        "generic_state_0_");
        private static final InlineSupport.StateField ECONOMIC_STORAGE__SET_VALUE_HASHING_STORAGE_NODE_ECONOMIC_STORAGE_STATE_0_UPDATER = InlineSupport.StateField.create(EconomicStorageData.lookup_(),
                        "economicStorage_state_0_");

        @NeverDefault
        public static HashingCollectionNodes.SetValueHashingStorageNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(HashingCollectionNodes.SetValueHashingStorageNode.class)
        @DenyReplace
        private static final class Inlined extends HashingCollectionNodes.SetValueHashingStorageNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<EconomicStorageData> economicStorage_cache;
            private final InlineSupport.ReferenceField<GenericData> generic_cache;
            /**
             * Works on the fields of the EconomicStorageData passed as s0_, not on the host.
             */
            private final ObjectHashMap.PutNode economicStorage_putNode_;
            private final InlinedLoopConditionProfile economicStorage_loopProfile_;
            private final HashingStorageNodes.HashingStorageSetItem generic_setItem_;
            private final HashingStorageNodes.HashingStorageGetIterator generic_getIterator_;
            private final HashingStorageNodes.HashingStorageIteratorNext generic_itNext_;
            private final HashingStorageNodes.HashingStorageIteratorKey generic_itKey_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(HashingCollectionNodes.SetValueHashingStorageNode.class);
                this.state_0_ = target.getState(0, 2);
                this.economicStorage_cache = target.getReference(1, EconomicStorageData.class);
                this.generic_cache = target.getReference(2, GenericData.class);
                // The put node uses 28 state bits plus eight int and two Node fields, all of them
                // in EconomicStorageData.
                this.economicStorage_putNode_ = ObjectHashMapFactory.PutNodeGen.inline(InlineSupport.InlineTarget.create(ObjectHashMap.PutNode.class, new InlineSupport.InlinableField[]{
                                ECONOMIC_STORAGE__SET_VALUE_HASHING_STORAGE_NODE_ECONOMIC_STORAGE_STATE_0_UPDATER.subUpdater(0, 28),
                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field1_"),
                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field2_"),
                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field3_"),
                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field4_"),
                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field5_"),
                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field6_"),
                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field7_"),
                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field8_"),
                                InlineSupport.ReferenceField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field9_", Node.class),
                                InlineSupport.ReferenceField.create(EconomicStorageData.lookup_(), "economicStorage_putNode__field10_", Node.class)}));
                // The loop profile's long and int fields sit beside the put node's in the same
                // holder.
                this.economicStorage_loopProfile_ = InlinedLoopConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class,
                                new InlineSupport.InlinableField[]{InlineSupport.LongField.create(EconomicStorageData.lookup_(), "economicStorage_loopProfile__field0_"),
                                                InlineSupport.IntField.create(EconomicStorageData.lookup_(), "economicStorage_loopProfile__field1_")}));
                // The generic helpers split generic_state_0_: set-item bits 0-5, iterator bits
                // 6-9, iterator-next bits 10-16, iterator-key bits 17-20, 21 bits in all.
                this.generic_setItem_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(
                                InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                                                new InlineSupport.InlinableField[]{GENERIC__SET_VALUE_HASHING_STORAGE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 6),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_setItem__field1_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_setItem__field2_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_setItem__field3_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_setItem__field4_", Node.class),
                                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_setItem__field5_", Node.class)}));
                this.generic_getIterator_ = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class,
                                new InlineSupport.InlinableField[]{GENERIC__SET_VALUE_HASHING_STORAGE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(6, 4),
                                                InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIterator__field1_", Node.class)}));
                this.generic_itNext_ = HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class,
                                new InlineSupport.InlinableField[]{GENERIC__SET_VALUE_HASHING_STORAGE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(10, 7)}));
                this.generic_itKey_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class,
                                new InlineSupport.InlinableField[]{GENERIC__SET_VALUE_HASHING_STORAGE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(17, 4)}));
            }

            @Override
            HashingStorage execute(VirtualFrame frameValue, Node inliningTarget, HashingStorage dest, Object other) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doEconomicStorage */ && (dest instanceof EconomicMapStorage)) {
                        EconomicMapStorage storage = (EconomicMapStorage) dest;
                        {
                            EconomicStorageData s0_ = economicStorage_cache.get(inliningTarget);
                            // A null holder falls through to respecialization instead of being
                            // used as the helpers' target.
                            if (s0_ != null) {
                                return HashingCollectionNodes.SetValueHashingStorageNode.doEconomicStorage(frameValue, s0_, storage, other,
                                                economicStorage_putNode_, economicStorage_loopProfile_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric */) {
                        {
                            GenericData s1_ = generic_cache.get(inliningTarget);
                            if (s1_ != null) {
                                // The guard keeps economic storages out of doGeneric even after
                                // both bits are set, so they always take the put-node path.
                                if (!isEconomicMapStorage(dest)) {
                                    return HashingCollectionNodes.SetValueHashingStorageNode.doGeneric(frameValue, s1_, dest, other, generic_setItem_, generic_getIterator_, generic_itNext_, generic_itKey_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, dest, other);
            }

            private HashingStorage executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, HashingStorage dest, Object other) {
                int state_0 = state_0_.get(inliningTarget);
                // instanceof here and isEconomicMapStorage in the next guard choose between the
                // two paths; a value that passes neither reaches the exception below.
                if (dest instanceof EconomicMapStorage) {
                    EconomicMapStorage storage = (EconomicMapStorage) dest;
                    // The holder is adopted by the host because this Inlined object is not in the
                    // tree.
                    EconomicStorageData s0_ = inliningTarget.insert(new EconomicStorageData());
                    VarHandle.storeStoreFence();
                    economicStorage_cache.set(inliningTarget, s0_);
                    state_0_.set(inliningTarget, state_0 | 0b1 /* add-active doEconomicStorage */);
                    return HashingCollectionNodes.SetValueHashingStorageNode.doEconomicStorage(frameValue, s0_, storage, other,
                                    economicStorage_putNode_, economicStorage_loopProfile_);
                }
                if (!isEconomicMapStorage(dest)) {
                    GenericData s1_ = inliningTarget.insert(new GenericData());
                    VarHandle.storeStoreFence();
                    generic_cache.set(inliningTarget, s1_);
                    state_0_.set(inliningTarget, state_0 | 0b10 /* add-active doGeneric */);
                    return HashingCollectionNodes.SetValueHashingStorageNode.doGeneric(frameValue, s1_, dest, other, generic_setItem_, generic_getIterator_, generic_itNext_, generic_itKey_);
                }
                // Thrown only when neither guard accepts dest.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, new Object[]{inliningTarget, dest, other});
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(HashingCollectionNodes.SetValueHashingStorageNode.class)
        @DenyReplace
        private static final class EconomicStorageData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * All 28 bits belong to the put node through subUpdater(0, 28).
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_putNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_putNode__field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_putNode__field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_putNode__field4_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_putNode__field5_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_putNode__field6_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_putNode__field7_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_putNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node economicStorage_putNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node economicStorage_putNode__field10_;
            /**
             * Together with the int field below, this holds the loop profile's data.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long economicStorage_loopProfile__field0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int economicStorage_loopProfile__field1_;

            EconomicStorageData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(HashingCollectionNodes.SetValueHashingStorageNode.class)
        @DenyReplace
        private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0-20 are used by the four generic helpers; the two iterator-step helpers need
             * only bits here, no reference fields.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_setItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_setItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_setItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_setItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_setItem__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getIterator__field1_;

            GenericData() {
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
