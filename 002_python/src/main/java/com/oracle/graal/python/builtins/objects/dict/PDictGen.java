/*
 * Exposes PDict receivers to other Truffle languages through the InteropLibrary hash-entry
 * messages: size, key tests, read, write, remove and the key, value and entry iterators. Each
 * message only casts the receiver and forwards to a static PDict method, passing it the helper
 * nodes that method takes. Registering with LibraryExport at class load hands the library two
 * factories: one builds an Uncached variant that uses shared uncached helpers, the other a Cached
 * variant that builds its helpers on the first call of each message. The Cached variant tracks
 * which messages have been set up in one int bit field. Some helper nodes keep their state in
 * spare bits of that field, and some keep it inside a small per-message data node.
 */
package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject.PInteropSubscriptNode;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject.PKeyInfoNode;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageDelItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageLen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageSetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageDelItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageLenNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageSetItemNodeGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsTypeNode;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.interop.PForeignToPTypeNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownKeyException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder type for the export classes below; its static initializer is what makes the exports known
 * to the library system.
 */
@GeneratedBy(PDict.class)
public final class PDictGen {

    /**
     * Private and empty so the holder cannot be instantiated; only its static initializer and
     * nested classes matter.
     */
    private PDictGen() {
    }

    static {
        // Runs once when the class loads and binds InteropLibrary messages on PDict receivers to
        // InteropLibraryExports. Until this has run, a library lookup for a PDict receiver cannot
        // reach the factories below.
        LibraryExport.register(PDict.class,
                        new com.oracle.graal.python.builtins.objects.dict.PDictGen.InteropLibraryExports());
    }

    /**
     * Factory that the library system asks for message implementations bound to a PDict receiver.
     * It hands out an Uncached instance for slow-path or uncached library use and a Cached
     * instance for use as an adopted AST node.
     */
    @GeneratedBy(PDict.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Names InteropLibrary as the exported library and PDict as the receiver class that
            // these exports are bound to.
            super(InteropLibrary.class, PDict.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The receiver is only type-checked by an assertion, so with assertions off a
            // non-PDict receiver gets through here and fails later at the cast inside each
            // message.
            assert receiver instanceof PDict;
            // Creates a new Uncached object on each call and passes the receiver to the parent
            // constructor as the delegate.
            InteropLibrary uncached = new com.oracle.graal.python.builtins.objects.dict.PDictGen.InteropLibraryExports.Uncached(
                            receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            // Also assert-only checking; the returned Cached node starts with state_0_ at zero, so
            // its first call of each message goes through that message's specialize method.
            assert receiver instanceof PDict;
            return new com.oracle.graal.python.builtins.objects.dict.PDictGen.InteropLibraryExports.Cached(
                            receiver);
        }

        /**
         * Uncached variant: keeps no per-call-site state and builds no nodes, and each message
         * passes the getUncached() form of its helpers to PDict. Interop messages not overridden
         * here are inherited from the parent Uncached export.
         */
        @GeneratedBy(PDict.class)
        public static class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object delegate) {
                super(delegate);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // Receiver acceptance is left to the parent export; the override only adds the
                // boundary annotation so the check is not partially evaluated.
                return super.accepts(receiver);
            }

            @Override
            @TruffleBoundary
            public boolean hasHashEntries(Object receiver) {
                // Each uncached message starts with this assertion, so a wrong receiver is
                // reported clearly when assertions are on. With them off, the cast on the
                // following line throws ClassCastException instead.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Needs no helper nodes, so the uncached and cached forms make the same call.
                return PDict.hasHashEntries(dict);
            }

            @Override
            @TruffleBoundary
            public long getHashSize(Object arg0) throws UnsupportedMessageException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) arg0;
                // Passes this export as the node argument, with an uncached GilNode and an
                // uncached HashingStorageLen. The Cached form below passes a per-node data object
                // and an inlined length node instead.
                return PDict.getHashSize(dict, this, GilNode.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean isHashEntryReadable(Object receiver, Object key) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Uses the same helper trio as readHashValue (GilNode, HashingStorageGetItem,
                // PForeignToPTypeNode), so membership tests and reads get the same helpers.
                return PDict.isHashEntryReadable(dict, key, this, GilNode.getUncached(), HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(), PForeignToPTypeNode.getUncached());
            }

            @TruffleBoundary
            public boolean isHashEntryModifiable(Object receiver, Object key) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Answers with the same PDict.isHashEntryReadable call and helpers as the readable
                // query, so for a given key both queries give the same result.
                return PDict.isHashEntryReadable(dict, key, this, GilNode.getUncached(), HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(), PForeignToPTypeNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public boolean isHashEntryRemovable(Object receiver, Object key) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Also forwards to PDict.isHashEntryReadable, so removable, modifiable and
                // readable give the same answer for the same key and dictionary contents.
                return PDict.isHashEntryReadable(dict, key, this, GilNode.getUncached(), HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(), PForeignToPTypeNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object readHashValue(Object receiver, Object key) throws UnknownKeyException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // May throw UnknownKeyException or UnsupportedMessageException, as the signature
                // declares; they propagate unchanged to the interop caller.
                return PDict.readHashValue(dict, key, this, GilNode.getUncached(), HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(), PForeignToPTypeNode.getUncached());
            }

            @TruffleBoundary
            public boolean isHashEntryInsertable(Object receiver, Object key) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Besides the item lookup and key converter, this message also gets a
                // PyObjectHashNode, the only uncached message here that is handed a hash helper.
                return PDict.isHashEntryInsertable(dict, key, this, GilNode.getUncached(), PyObjectHashNode.getUncached(), HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached(),
                                PForeignToPTypeNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public void writeHashEntry(Object receiver, Object key, Object value) throws UnsupportedTypeException, UnsupportedMessageException, UnknownKeyException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Passes two converter arguments, one for the key and one for the value. Here both
                // are the shared uncached instance, while the Cached form creates two separate
                // nodes so each keeps its own state.
                PDict.writeHashEntry(dict, key, value, this, GilNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(),
                                HashingStorageNodesFactory.HashingStorageSetItemNodeGen.getUncached(), PForeignToPTypeNode.getUncached(), PForeignToPTypeNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public void removeHashEntry(Object receiver, Object key) throws UnknownKeyException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Gets a HashingStorageDelItem in place of the getter, along with the lock and key
                // converter used by the other key-based messages.
                PDict.removeHashEntry(dict, key, this, GilNode.getUncached(), HashingStorageNodesFactory.HashingStorageDelItemNodeGen.getUncached(), PForeignToPTypeNode.getUncached());
            }

            @TruffleBoundary
            public Object getHashEntriesIterator(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // The three iterator messages take identical helpers (GilNode, PyObjectGetIter,
                // PyObjectCallMethodObjArgs) and differ only in the PDict method they call.
                return PDict.getHashEntriesIterator(dict, this, GilNode.getUncached(), PyObjectGetIter.getUncached(), PyObjectCallMethodObjArgs.getUncached());
            }

            @Override
            @TruffleBoundary
            public Object getHashKeysIterator(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Same helper set as the entries iterator; any UnsupportedMessageException from
                // PDict propagates to the caller.
                return PDict.getHashKeysIterator(dict, this, GilNode.getUncached(), PyObjectGetIter.getUncached(), PyObjectCallMethodObjArgs.getUncached());
            }

            @TruffleBoundary
            public Object getHashValuesIterator(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PDict dict = (PDict) receiver;
                // Values counterpart of the two iterator messages above, with the same uncached
                // helpers.
                return PDict.getHashValuesIterator(dict, this, GilNode.getUncached(), PyObjectGetIter.getUncached(), PyObjectCallMethodObjArgs.getUncached());
            }

        }

        /**
         * Cached variant, used as an AST node. Each message has one specialization, enabled by its
         * flag bit in state_0_ on first use. The fast path reads the flag and the cached helper; a
         * missing flag or a null helper leads to the specialize method.
         */
        @GeneratedBy(PDict.class)
        public static class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Bit layout: bit 0 getHashSize, bit 1 the readable query (shared by modifiable and
             * removable), bit 2 readHashValue, bit 3 insertable, bit 4 write, bit 5 remove, bits 6
             * to 8 the entries, keys and values iterators. Bits 9 to 16 hold INLINED_GET_ITEM
             * state, 17 and 18 INLINED_GET_ITER, and 19 to 28 INLINED_CALL_METHOD. That uses 29 of
             * the 32 bits.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            @Child private TruffleString.FromJavaStringNode js2ts;
            @Child private GetClassNode getClass;
            @Child private PInteropSubscriptNode getItemNode;
            @Child private PKeyInfoNode keyInfoNode;
            @Child private IsTypeNode isTypeNode;
            @Child private ReadAttributeFromObjectNode readTypeNode;
            @Child private IsSubtypeNode isSubtypeNode;
            @Child private DynamicObjectLibrary dylib;
            /**
             * Child slots owned by INLINED_GET_ITEM, which is bound to this node; they are reached
             * through the ReferenceField handles created below rather than by name.
             */
            @Child @UnsafeAccessedField private Node getItem_field1_;
            @Child @UnsafeAccessedField private Node getItem_field2_;
            @Child @UnsafeAccessedField private Node getItem_field3_;
            @Child @UnsafeAccessedField private Node getItem_field4_;
            @Child @UnsafeAccessedField private Node getItem_field5_;
            /**
             * Child slots for INLINED_GET_ITER, shared by the three iterator messages because all
             * of them pass the same inlined node with this as the target.
             */
            @Child @UnsafeAccessedField private Node getIter_field1_;
            @Child @UnsafeAccessedField private Node getIter_field2_;
            /**
             * The fourteen child slots INLINED_CALL_METHOD needs; the count must match the
             * fourteen ReferenceField entries in its InlineTarget or the inlined node would read
             * the wrong slots.
             */
            @Child @UnsafeAccessedField private Node callMethod_field1_;
            @Child @UnsafeAccessedField private Node callMethod_field2_;
            @Child @UnsafeAccessedField private Node callMethod_field3_;
            @Child @UnsafeAccessedField private Node callMethod_field4_;
            @Child @UnsafeAccessedField private Node callMethod_field5_;
            @Child @UnsafeAccessedField private Node callMethod_field6_;
            @Child @UnsafeAccessedField private Node callMethod_field7_;
            @Child @UnsafeAccessedField private Node callMethod_field8_;
            @Child @UnsafeAccessedField private Node callMethod_field9_;
            @Child @UnsafeAccessedField private Node callMethod_field10_;
            @Child @UnsafeAccessedField private Node callMethod_field11_;
            @Child @UnsafeAccessedField private Node callMethod_field12_;
            @Child @UnsafeAccessedField private Node callMethod_field13_;
            @Child @UnsafeAccessedField private Node callMethod_field14_;

            /**
             * Per-message data nodes, null until the matching specialize method publishes them.
             * The fast path checks both the flag bit and a non-null value before using one.
             */
            @Child private GetHashSizeNode_GetHashSizeData getHashSizeNode__getHashSize_cache;
            @Child private IsHashEntryReadableNode_IsHashEntryReadableData isHashEntryReadableNode__isHashEntryReadable_cache;
            @Child private ReadHashValueNode_ReadHashValueData readHashValueNode__readHashValue_cache;
            @Child private IsHashEntryInsertableNode_IsHashEntryInsertableData isHashEntryInsertableNode__isHashEntryInsertable_cache;
            @Child private WriteHashEntryNode_WriteHashEntryData writeHashEntryNode__writeHashEntry_cache;
            @Child private RemoveHashEntryNode_RemoveHashEntryData removeHashEntryNode__removeHashEntry_cache;
            /**
             * The iterator messages need only a GilNode of their own, so it is stored directly on
             * this node instead of inside a data node.
             */
            @Child private GilNode getHashEntriesIteratorNode__getHashEntriesIterator_gil_;
            @Child private GilNode getHashKeysIteratorNode__getHashKeysIterator_gil_;
            @Child private GilNode getHashValuesIteratorNode__getHashValuesIterator_gil_;

            /**
             * Handle to the state_0_ field; its subUpdater slices give the inlined nodes bound to
             * this node their own bit ranges without disturbing the flag bits 0 to 8.
             */
            private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final StateField GET_HASH_SIZE__GET_HASH_SIZE_NODE__GET_HASH_SIZE_STATE_0_UPDATER = StateField.create(
                            GetHashSizeNode_GetHashSizeData.lookup_(), "getHashSize_state_0_");
            /**
             * The length node keeps 4 bits (offset 0, length 4) of getHashSize_state_0_ inside
             * GetHashSizeNode_GetHashSizeData. It can therefore only be executed with that data
             * node as the inlining target.
             */
            private static final HashingStorageLen INLINED_GET_HASH_SIZE_NODE__GET_HASH_SIZE_LEN_NODE_ = HashingStorageLenNodeGen.inline(InlineTarget.create(
                            HashingStorageLen.class,
                            GET_HASH_SIZE__GET_HASH_SIZE_NODE__GET_HASH_SIZE_STATE_0_UPDATER.subUpdater(
                                            0,
                                            4),
                            ReferenceField.create(GetHashSizeNode_GetHashSizeData.lookup_(), "getHashSizeNode__getHashSize_lenNode__field1_", Node.class)));
            /**
             * subUpdater(9, 8) gives the shared getter bits 9 through 16 of state_0_, starting
             * just above the highest flag bit 0x100 (bit 8). A new flag bit would overlap this
             * range unless the offsets were moved up.
             */
            private static final HashingStorageGetItem INLINED_GET_ITEM = HashingStorageGetItemNodeGen.inline(InlineTarget.create(
                            HashingStorageGetItem.class,
                            STATE_0_UPDATER.subUpdater(
                                            9,
                                            8),
                            ReferenceField.create(MethodHandles.lookup(), "getItem_field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem_field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem_field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem_field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getItem_field5_", Node.class)));
            /**
             * Separate state word inside the readHashValue data node, so its getter profiles
             * independently of the getter used by the readable queries.
             */
            private static final StateField READ_HASH_VALUE__READ_HASH_VALUE_NODE__READ_HASH_VALUE_STATE_0_UPDATER = StateField.create(
                            ReadHashValueNode_ReadHashValueData.lookup_(), "readHashValue_state_0_");
            /**
             * Occupies bits 0 to 7 of readHashValue_state_0_ and five child slots of the same data
             * node, which is why readHashValue passes s0_ and not this as the inlining target.
             */
            private static final HashingStorageGetItem INLINED_READ_HASH_VALUE_NODE__READ_HASH_VALUE_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineTarget.create(
                            HashingStorageGetItem.class,
                            READ_HASH_VALUE__READ_HASH_VALUE_NODE__READ_HASH_VALUE_STATE_0_UPDATER.subUpdater(
                                            0,
                                            8),
                            ReferenceField.create(ReadHashValueNode_ReadHashValueData.lookup_(), "readHashValueNode__readHashValue_getItem__field1_", Node.class),
                            ReferenceField.create(ReadHashValueNode_ReadHashValueData.lookup_(), "readHashValueNode__readHashValue_getItem__field2_", Node.class),
                            ReferenceField.create(ReadHashValueNode_ReadHashValueData.lookup_(), "readHashValueNode__readHashValue_getItem__field3_", Node.class),
                            ReferenceField.create(ReadHashValueNode_ReadHashValueData.lookup_(), "readHashValueNode__readHashValue_getItem__field4_", Node.class),
                            ReferenceField.create(ReadHashValueNode_ReadHashValueData.lookup_(), "readHashValueNode__readHashValue_getItem__field5_", Node.class)));
            /**
             * State word inside the insertable data node, shared by its two inlined helpers
             * through disjoint slices.
             */
            private static final StateField IS_HASH_ENTRY_INSERTABLE__IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_STATE_0_UPDATER = StateField.create(
                            IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertable_state_0_");
            /**
             * The hash helper gets bits 0 to 6 (subUpdater(0, 7)) and three child slots of the
             * insertable data node.
             */
            private static final PyObjectHashNode INLINED_IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineTarget.create(
                            PyObjectHashNode.class,
                            IS_HASH_ENTRY_INSERTABLE__IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_STATE_0_UPDATER.subUpdater(0, 7),
                            ReferenceField.create(IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertableNode__isHashEntryInsertable_hashNode__field1_", Node.class),
                            ReferenceField.create(IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertableNode__isHashEntryInsertable_hashNode__field2_", Node.class),
                            ReferenceField.create(IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertableNode__isHashEntryInsertable_hashNode__field3_", Node.class)));
            /**
             * The insertable getter starts at bit 7, directly after the hash helper's seven bits,
             * and uses 8 bits, so it ends at bit 14 of the same word.
             */
            private static final HashingStorageGetItem INLINED_IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(InlineTarget.create(
                            HashingStorageGetItem.class,
                            IS_HASH_ENTRY_INSERTABLE__IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_STATE_0_UPDATER.subUpdater(
                                            7,
                                            8),
                            ReferenceField.create(IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertableNode__isHashEntryInsertable_getItem__field1_", Node.class),
                            ReferenceField.create(IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertableNode__isHashEntryInsertable_getItem__field2_", Node.class),
                            ReferenceField.create(IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertableNode__isHashEntryInsertable_getItem__field3_", Node.class),
                            ReferenceField.create(IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertableNode__isHashEntryInsertable_getItem__field4_", Node.class),
                            ReferenceField.create(IsHashEntryInsertableNode_IsHashEntryInsertableData.lookup_(), "isHashEntryInsertableNode__isHashEntryInsertable_getItem__field5_", Node.class)));
            private static final StateField WRITE_HASH_ENTRY__WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_STATE_0_UPDATER = StateField.create(
                            WriteHashEntryNode_WriteHashEntryData.lookup_(), "writeHashEntry_state_0_");
            /**
             * The error profile takes 20 bits (0 to 19) of writeHashEntry_state_0_ plus one child
             * slot of the write data node.
             */
            private static final IsBuiltinObjectProfile INLINED_WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_ERROR_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(
                            IsBuiltinObjectProfile.class,
                            WRITE_HASH_ENTRY__WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_STATE_0_UPDATER.subUpdater(0, 20),
                            ReferenceField.create(WriteHashEntryNode_WriteHashEntryData.lookup_(), "writeHashEntryNode__writeHashEntry_errorProfile__field1_", Node.class)));
            /**
             * The setter follows at bit 20 with 6 bits, ending at bit 25; together with the error
             * profile that is 26 bits of the write data node's state word.
             */
            private static final HashingStorageSetItem INLINED_WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_SET_ITEM_ = HashingStorageSetItemNodeGen.inline(InlineTarget.create(
                            HashingStorageSetItem.class,
                            WRITE_HASH_ENTRY__WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_STATE_0_UPDATER.subUpdater(
                                            20,
                                            6),
                            ReferenceField.create(WriteHashEntryNode_WriteHashEntryData.lookup_(), "writeHashEntryNode__writeHashEntry_setItem__field1_", Node.class),
                            ReferenceField.create(WriteHashEntryNode_WriteHashEntryData.lookup_(), "writeHashEntryNode__writeHashEntry_setItem__field2_", Node.class),
                            ReferenceField.create(WriteHashEntryNode_WriteHashEntryData.lookup_(), "writeHashEntryNode__writeHashEntry_setItem__field3_", Node.class),
                            ReferenceField.create(WriteHashEntryNode_WriteHashEntryData.lookup_(), "writeHashEntryNode__writeHashEntry_setItem__field4_", Node.class),
                            ReferenceField.create(WriteHashEntryNode_WriteHashEntryData.lookup_(), "writeHashEntryNode__writeHashEntry_setItem__field5_", Node.class)));
            private static final StateField REMOVE_HASH_ENTRY__REMOVE_HASH_ENTRY_NODE__REMOVE_HASH_ENTRY_STATE_0_UPDATER = StateField.create(
                            RemoveHashEntryNode_RemoveHashEntryData.lookup_(), "removeHashEntry_state_0_");
            /**
             * The delete helper needs 3 bits (0 to 2) of removeHashEntry_state_0_ and three child
             * slots in the remove data node.
             */
            private static final HashingStorageDelItem INLINED_REMOVE_HASH_ENTRY_NODE__REMOVE_HASH_ENTRY_DEL_ITEM_ = HashingStorageDelItemNodeGen.inline(InlineTarget.create(
                            HashingStorageDelItem.class,
                            REMOVE_HASH_ENTRY__REMOVE_HASH_ENTRY_NODE__REMOVE_HASH_ENTRY_STATE_0_UPDATER.subUpdater(0, 3),
                            ReferenceField.create(RemoveHashEntryNode_RemoveHashEntryData.lookup_(), "removeHashEntryNode__removeHashEntry_delItem__field1_", Node.class),
                            ReferenceField.create(RemoveHashEntryNode_RemoveHashEntryData.lookup_(), "removeHashEntryNode__removeHashEntry_delItem__field2_", Node.class),
                            ReferenceField.create(RemoveHashEntryNode_RemoveHashEntryData.lookup_(), "removeHashEntryNode__removeHashEntry_delItem__field3_", Node.class)));
            /**
             * Bits 17 and 18 of state_0_, directly after the shared getter's range 9 to 16, plus
             * the two getIter child slots on this node.
             */
            private static final PyObjectGetIter INLINED_GET_ITER = PyObjectGetIterNodeGen.inline(InlineTarget.create(
                            PyObjectGetIter.class,
                            STATE_0_UPDATER.subUpdater(
                                            17,
                                            2),
                            ReferenceField.create(MethodHandles.lookup(), "getIter_field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "getIter_field2_", Node.class)));
            /**
             * Ten bits starting at 19, so bits 19 to 28 of state_0_. This is the last slice packed
             * into this node's state word.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD = PyObjectCallMethodObjArgsNodeGen.inline(InlineTarget.create(
                            PyObjectCallMethodObjArgs.class,
                            STATE_0_UPDATER.subUpdater(
                                            19,
                                            10),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field5_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field6_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field7_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field8_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field9_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field10_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field11_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field12_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field13_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "callMethod_field14_", Node.class)));

            /**
             * The delegate receiver goes to the parent; state_0_ and the cache fields start at
             * zero and null, so no message is specialized yet.
             */
            protected Cached(Object delegate) {
                super(delegate);
            }

            @Override
            public boolean hasHashEntries(final Object receiver) {
                // Same assertion as the uncached form; the additional assertAdopted check requires
                // this node to be part of an adopted tree, which insert below relies on.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                // Carries no state bit and builds no helpers, so it has no specialize step.
                return PDict.hasHashEntries(dict);
            }

            @Override
            public long getHashSize(final Object arg0) throws UnsupportedMessageException {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) arg0;
                // Reads the flag word once into a local so the bit test and later logic see a
                // consistent value within this call.
                int state_0 = this.state_0_;
                // Bit 0 (0x1) is set by getHashSizeNode_AndSpecialize; until then the call falls
                // through to the slow path.
                if ((state_0 & 0x00000001) != 0 /* is-active getHashSize(PDict, Node, GilNode, HashingStorageLen) */) {
                    GetHashSizeNode_GetHashSizeData s0_ = this.getHashSizeNode__getHashSize_cache;
                    if (s0_ != null) {
                        // The data node is the inlining target because the inlined length node's
                        // state and child slot live in that data node's fields.
                        Node inliningTarget__ = s0_;
                        return PDict.getHashSize(dict, inliningTarget__, s0_.gil_, INLINED_GET_HASH_SIZE_NODE__GET_HASH_SIZE_LEN_NODE_);
                    }
                }
                // Deoptimizes any compiled code that assumed the current state, because state_0_
                // is compilation-final and is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.getHashSizeNode_AndSpecialize(dict);
            }

            /**
             * Sets up getHashSize on first use: builds the data node and its lock helper,
             * publishes them, then sets flag bit 0 and performs the call.
             */
            private long getHashSizeNode_AndSpecialize(final PDict dict) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                // insert adopts the new data node as a child of this node; nodes created inside it
                // are then inserted into it in turn.
                GetHashSizeNode_GetHashSizeData s0_ = this.insert(new GetHashSizeNode_GetHashSizeData());
                /* Allow inlining */
                inliningTarget__ = s0_;
                GilNode gil__ = s0_.insert(GilNode.create());
                // A null GilNode would leave the fast path unusable, so the check fails at once
                // with a message naming the cache.
                Objects.requireNonNull(gil__, "Specialization 'getHashSize(PDict, Node, GilNode, HashingStorageLen)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gil_ = gil__;
                // Orders the stores into s0_ before the store that publishes s0_, so code that
                // reads a non-null cache also sees its gil_ field set.
                VarHandle.storeStoreFence();
                this.getHashSizeNode__getHashSize_cache = s0_;
                // Worked example: starting from 0, OR with 0x1 gives 1, and the next call finds
                // bit 0 set and a non-null cache and takes the fast path. Bits set by other
                // messages are kept because the local is ORed, not replaced.
                state_0 = state_0 | 0x00000001 /* add-active getHashSize(PDict, Node, GilNode, HashingStorageLen) */;
                this.state_0_ = state_0;
                return PDict.getHashSize(dict, inliningTarget__, gil__, INLINED_GET_HASH_SIZE_NODE__GET_HASH_SIZE_LEN_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Reports cost from bit 0 alone: UNINITIALIZED while getHashSize is not yet
                // specialized, MONOMORPHIC after that, whatever the other bits hold.
                int state_0 = this.state_0_;
                if ((state_0 & 0x00000001) == 0 /* is-single-active  */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public boolean isHashEntryReadable(final Object receiver, final Object key) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                // Bit 1 (0x2) is shared with isHashEntryModifiable and isHashEntryRemovable, which
                // test the same bit and the same cache field.
                if ((state_0 & 0x00000002) != 0 /* is-active isHashEntryReadable(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode) */) {
                    IsHashEntryReadableNode_IsHashEntryReadableData s0_ = this.isHashEntryReadableNode__isHashEntryReadable_cache;
                    if (s0_ != null) {
                        // Here the inlining target is this node, not the data node, because
                        // INLINED_GET_ITEM keeps its state in bits 9 to 16 of state_0_ and in the
                        // getItem child slots on this node.
                        Node inliningTarget__ = this;
                        return PDict.isHashEntryReadable(dict, key, inliningTarget__, s0_.gil_, INLINED_GET_ITEM, s0_.convertNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.isHashEntryReadableNode_AndSpecialize(dict, key);
            }

            /**
             * Creates the readable data node with a GilNode and a PForeignToPTypeNode; the getter
             * needs no creation here because its state already lives on this node.
             */
            private boolean isHashEntryReadableNode_AndSpecialize(final PDict dict, final Object key) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                IsHashEntryReadableNode_IsHashEntryReadableData s0_ = this.insert(new IsHashEntryReadableNode_IsHashEntryReadableData());
                /* Allow inlining */
                inliningTarget__ = this;
                GilNode gil__ = s0_.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'isHashEntryReadable(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gil_ = gil__;
                // Both helpers are inserted into the data node, not this node, so they are owned
                // by the readable cache that the three query messages share.
                PForeignToPTypeNode convertNode__ = s0_.insert(PForeignToPTypeNode.create());
                Objects.requireNonNull(convertNode__, "Specialization 'isHashEntryReadable(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode)' cache 'convertNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.convertNode_ = convertNode__;
                // Fence before publishing, as in getHashSize, so the fast path never sees the
                // cache with gil_ or convertNode_ still unset.
                VarHandle.storeStoreFence();
                this.isHashEntryReadableNode__isHashEntryReadable_cache = s0_;
                state_0 = state_0 | 0x00000002 /* add-active isHashEntryReadable(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode) */;
                this.state_0_ = state_0;
                return PDict.isHashEntryReadable(dict, key, inliningTarget__, gil__, INLINED_GET_ITEM, convertNode__);
            }

            /**
             * Reuses the readable bit and cache; calling this first specializes
             * isHashEntryReadable as well, and a later readable call then takes the fast path.
             */
            public boolean isHashEntryModifiable(final Object receiver, final Object key) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                if ((state_0 & 0x00000002) != 0 /* is-active isHashEntryReadable(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode) */) {
                    IsHashEntryReadableNode_IsHashEntryReadableData s0_ = this.isHashEntryReadableNode__isHashEntryReadable_cache;
                    if (s0_ != null) {
                        Node inliningTarget__ = this;
                        return PDict.isHashEntryReadable(dict, key, inliningTarget__, s0_.gil_, INLINED_GET_ITEM, s0_.convertNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Goes through the readable specialize method, so bit 1 and the readable cache are
                // what this call sets.
                return this.isHashEntryReadableNode_AndSpecialize(dict, key);
            }

            @Override
            public boolean isHashEntryRemovable(final Object receiver, final Object key) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                if ((state_0 & 0x00000002) != 0 /* is-active isHashEntryReadable(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode) */) {
                    IsHashEntryReadableNode_IsHashEntryReadableData s0_ = this.isHashEntryReadableNode__isHashEntryReadable_cache;
                    if (s0_ != null) {
                        Node inliningTarget__ = this;
                        return PDict.isHashEntryReadable(dict, key, inliningTarget__, s0_.gil_, INLINED_GET_ITEM, s0_.convertNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Same slow-path target as the two messages above; no separate removable state
                // exists.
                return this.isHashEntryReadableNode_AndSpecialize(dict, key);
            }

            @Override
            public Object readHashValue(final Object receiver, final Object key) throws UnsupportedMessageException, UnknownKeyException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                // Bit 2 (0x4) enables readHashValue; its cache is separate from the readable
                // queries even though the helper types match.
                if ((state_0 & 0x00000004) != 0 /* is-active readHashValue(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode) */) {
                    ReadHashValueNode_ReadHashValueData s0_ = this.readHashValueNode__readHashValue_cache;
                    if (s0_ != null) {
                        // Inlining target is the data node, matching
                        // INLINED_READ_HASH_VALUE_NODE__READ_HASH_VALUE_GET_ITEM_, whose state and
                        // slots belong to ReadHashValueNode_ReadHashValueData.
                        Node inliningTarget__ = s0_;
                        return PDict.readHashValue(dict, key, inliningTarget__, s0_.gil_, INLINED_READ_HASH_VALUE_NODE__READ_HASH_VALUE_GET_ITEM_, s0_.convertNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.readHashValueNode_AndSpecialize(dict, key);
            }

            /**
             * Declares UnknownKeyException because the final PDict call can raise it; the setup
             * steps before it throw nothing checked.
             */
            private Object readHashValueNode_AndSpecialize(final PDict dict, final Object key) throws UnknownKeyException {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                ReadHashValueNode_ReadHashValueData s0_ = this.insert(new ReadHashValueNode_ReadHashValueData());
                /* Allow inlining */
                inliningTarget__ = s0_;
                GilNode gil__ = s0_.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'readHashValue(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gil_ = gil__;
                PForeignToPTypeNode convertNode__ = s0_.insert(PForeignToPTypeNode.create());
                Objects.requireNonNull(convertNode__, "Specialization 'readHashValue(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode)' cache 'convertNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.convertNode_ = convertNode__;
                // Fence before publishing so gil_ and convertNode_ are visible to the fast path in
                // other call paths.
                VarHandle.storeStoreFence();
                this.readHashValueNode__readHashValue_cache = s0_;
                state_0 = state_0 | 0x00000004 /* add-active readHashValue(PDict, Object, Node, GilNode, HashingStorageGetItem, PForeignToPTypeNode) */;
                this.state_0_ = state_0;
                // The cache and bit 2 are set before this call, so if PDict.readHashValue throws,
                // the next call still uses the fast path.
                return PDict.readHashValue(dict, key, inliningTarget__, gil__, INLINED_READ_HASH_VALUE_NODE__READ_HASH_VALUE_GET_ITEM_, convertNode__);
            }

            public boolean isHashEntryInsertable(final Object receiver, final Object key) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                // Bit 3 (0x8) enables the insertable check and its data node, which holds both the
                // hash helper's and the getter's state.
                if ((state_0 & 0x00000008) != 0 /* is-active isHashEntryInsertable(PDict, Object, Node, GilNode, PyObjectHashNode, HashingStorageGetItem, PForeignToPTypeNode) */) {
                    IsHashEntryInsertableNode_IsHashEntryInsertableData s0_ = this.isHashEntryInsertableNode__isHashEntryInsertable_cache;
                    if (s0_ != null) {
                        // The data node is the target because both inlined helpers passed next are
                        // bound to fields in IsHashEntryInsertableNode_IsHashEntryInsertableData.
                        Node inliningTarget__ = s0_;
                        return PDict.isHashEntryInsertable(dict, key, inliningTarget__, s0_.gil_, INLINED_IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_HASH_NODE_, INLINED_IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_GET_ITEM_, s0_.convertNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.isHashEntryInsertableNode_AndSpecialize(dict, key);
            }

            /**
             * Sets up the insertable check with a lock helper and one converter; the hash and get
             * helpers need no creation since their storage is in the new data node.
             */
            private boolean isHashEntryInsertableNode_AndSpecialize(final PDict dict, final Object key) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                IsHashEntryInsertableNode_IsHashEntryInsertableData s0_ = this.insert(new IsHashEntryInsertableNode_IsHashEntryInsertableData());
                /* Allow inlining */
                inliningTarget__ = s0_;
                GilNode gil__ = s0_.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'isHashEntryInsertable(PDict, Object, Node, GilNode, PyObjectHashNode, HashingStorageGetItem, PForeignToPTypeNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gil_ = gil__;
                PForeignToPTypeNode convertNode__ = s0_.insert(PForeignToPTypeNode.create());
                Objects.requireNonNull(convertNode__, "Specialization 'isHashEntryInsertable(PDict, Object, Node, GilNode, PyObjectHashNode, HashingStorageGetItem, PForeignToPTypeNode)' cache 'convertNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.convertNode_ = convertNode__;
                // Same publish ordering as the other specialize methods: the helper fields first,
                // then the fence, then the cache reference, then the flag bit.
                VarHandle.storeStoreFence();
                this.isHashEntryInsertableNode__isHashEntryInsertable_cache = s0_;
                state_0 = state_0 | 0x00000008 /* add-active isHashEntryInsertable(PDict, Object, Node, GilNode, PyObjectHashNode, HashingStorageGetItem, PForeignToPTypeNode) */;
                this.state_0_ = state_0;
                return PDict.isHashEntryInsertable(dict, key, inliningTarget__, gil__, INLINED_IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_HASH_NODE_, INLINED_IS_HASH_ENTRY_INSERTABLE_NODE__IS_HASH_ENTRY_INSERTABLE_GET_ITEM_, convertNode__);
            }

            @Override
            public void writeHashEntry(final Object receiver, final Object key, final Object value) throws UnsupportedMessageException, UnknownKeyException, UnsupportedTypeException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                // Bit 4 (0x10) enables writeHashEntry; its data node holds the lock, both
                // converters and the state of the error profile and setter.
                if ((state_0 & 0x00000010) != 0 /* is-active writeHashEntry(PDict, Object, Object, Node, GilNode, IsBuiltinObjectProfile, HashingStorageSetItem, PForeignToPTypeNode, PForeignToPTypeNode) */) {
                    WriteHashEntryNode_WriteHashEntryData s0_ = this.writeHashEntryNode__writeHashEntry_cache;
                    if (s0_ != null) {
                        // The data node is the target for both the error profile and the setter,
                        // which share writeHashEntry_state_0_ in the bit ranges 0 to 19 and 20 to
                        // 25.
                        Node inliningTarget__ = s0_;
                        PDict.writeHashEntry(dict, key, value, inliningTarget__, s0_.gil_, INLINED_WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_ERROR_PROFILE_, INLINED_WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_SET_ITEM_, s0_.convertNodeKey_, s0_.convertNodeValue_);
                        // Explicit return so the fast path does not fall through into the
                        // deoptimizing slow path after a successful write.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.writeHashEntryNode_AndSpecialize(dict, key, value);
            }

            /**
             * Declares only UnsupportedTypeException, because that is the checked exception the
             * PDict call may raise on this path.
             */
            private void writeHashEntryNode_AndSpecialize(final PDict dict, final Object key, final Object value) throws UnsupportedTypeException {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                WriteHashEntryNode_WriteHashEntryData s0_ = this.insert(new WriteHashEntryNode_WriteHashEntryData());
                /* Allow inlining */
                inliningTarget__ = s0_;
                GilNode gil__ = s0_.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'writeHashEntry(PDict, Object, Object, Node, GilNode, IsBuiltinObjectProfile, HashingStorageSetItem, PForeignToPTypeNode, PForeignToPTypeNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gil_ = gil__;
                // Key and value get separate converter nodes, so each builds its own
                // specialization state for the kinds of object it sees.
                PForeignToPTypeNode convertNodeKey__ = s0_.insert(PForeignToPTypeNode.create());
                Objects.requireNonNull(convertNodeKey__, "Specialization 'writeHashEntry(PDict, Object, Object, Node, GilNode, IsBuiltinObjectProfile, HashingStorageSetItem, PForeignToPTypeNode, PForeignToPTypeNode)' cache 'convertNodeKey' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.convertNodeKey_ = convertNodeKey__;
                // Second converter, kept in convertNodeValue_; swapping these two fields would
                // pass the key's converter to the value argument.
                PForeignToPTypeNode convertNodeValue__ = s0_.insert(PForeignToPTypeNode.create());
                Objects.requireNonNull(convertNodeValue__, "Specialization 'writeHashEntry(PDict, Object, Object, Node, GilNode, IsBuiltinObjectProfile, HashingStorageSetItem, PForeignToPTypeNode, PForeignToPTypeNode)' cache 'convertNodeValue' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.convertNodeValue_ = convertNodeValue__;
                VarHandle.storeStoreFence();
                this.writeHashEntryNode__writeHashEntry_cache = s0_;
                state_0 = state_0 | 0x00000010 /* add-active writeHashEntry(PDict, Object, Object, Node, GilNode, IsBuiltinObjectProfile, HashingStorageSetItem, PForeignToPTypeNode, PForeignToPTypeNode) */;
                this.state_0_ = state_0;
                // The flag bit and cache are already set, so a failure here leaves the node
                // specialized and the next write goes through the fast path.
                PDict.writeHashEntry(dict, key, value, inliningTarget__, gil__, INLINED_WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_ERROR_PROFILE_, INLINED_WRITE_HASH_ENTRY_NODE__WRITE_HASH_ENTRY_SET_ITEM_, convertNodeKey__, convertNodeValue__);
            }

            @Override
            public void removeHashEntry(final Object receiver, final Object key) throws UnsupportedMessageException, UnknownKeyException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                // Bit 5 (0x20) enables removeHashEntry; its data node holds the delete helper's 3
                // state bits and three child slots.
                if ((state_0 & 0x00000020) != 0 /* is-active removeHashEntry(PDict, Object, Node, GilNode, HashingStorageDelItem, PForeignToPTypeNode) */) {
                    RemoveHashEntryNode_RemoveHashEntryData s0_ = this.removeHashEntryNode__removeHashEntry_cache;
                    if (s0_ != null) {
                        // Inlining target is the remove data node, matching the InlineTarget of
                        // INLINED_REMOVE_HASH_ENTRY_NODE__REMOVE_HASH_ENTRY_DEL_ITEM_.
                        Node inliningTarget__ = s0_;
                        PDict.removeHashEntry(dict, key, inliningTarget__, s0_.gil_, INLINED_REMOVE_HASH_ENTRY_NODE__REMOVE_HASH_ENTRY_DEL_ITEM_, s0_.convertNode_);
                        // Returns here after a fast-path removal; without it control would reach
                        // the deoptimize and specialize path on every call.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.removeHashEntryNode_AndSpecialize(dict, key);
            }

            /**
             * Builds the lock helper and key converter for removal; an UnknownKeyException from
             * PDict propagates after the node is already specialized.
             */
            private void removeHashEntryNode_AndSpecialize(final PDict dict, final Object key) throws UnknownKeyException {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                RemoveHashEntryNode_RemoveHashEntryData s0_ = this.insert(new RemoveHashEntryNode_RemoveHashEntryData());
                /* Allow inlining */
                inliningTarget__ = s0_;
                GilNode gil__ = s0_.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'removeHashEntry(PDict, Object, Node, GilNode, HashingStorageDelItem, PForeignToPTypeNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gil_ = gil__;
                PForeignToPTypeNode convertNode__ = s0_.insert(PForeignToPTypeNode.create());
                Objects.requireNonNull(convertNode__, "Specialization 'removeHashEntry(PDict, Object, Node, GilNode, HashingStorageDelItem, PForeignToPTypeNode)' cache 'convertNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.convertNode_ = convertNode__;
                VarHandle.storeStoreFence();
                this.removeHashEntryNode__removeHashEntry_cache = s0_;
                state_0 = state_0 | 0x00000020 /* add-active removeHashEntry(PDict, Object, Node, GilNode, HashingStorageDelItem, PForeignToPTypeNode) */;
                this.state_0_ = state_0;
                PDict.removeHashEntry(dict, key, inliningTarget__, gil__, INLINED_REMOVE_HASH_ENTRY_NODE__REMOVE_HASH_ENTRY_DEL_ITEM_, convertNode__);
            }

            /**
             * Bit 6 (0x40) enables the entries iterator. Its only cached helper is a GilNode
             * stored directly on this node, with no data node in between.
             */
            public Object getHashEntriesIterator(final Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                if ((state_0 & 0x00000040) != 0 /* is-active getHashEntriesIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs) */) {
                    GilNode gil__ = this.getHashEntriesIteratorNode__getHashEntriesIterator_gil_;
                    if (gil__ != null) {
                        // this is the target because INLINED_GET_ITER and INLINED_CALL_METHOD keep
                        // their state in state_0_ bits 17 to 28 and in child slots of this node.
                        Node inliningTarget__ = this;
                        return PDict.getHashEntriesIterator(dict, inliningTarget__, gil__, INLINED_GET_ITER, INLINED_CALL_METHOD);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.getHashEntriesIteratorNode_AndSpecialize(dict);
            }

            /**
             * The iterator specialize methods skip the data node and insert the GilNode straight
             * into this node.
             */
            private Object getHashEntriesIteratorNode_AndSpecialize(final PDict dict) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                /* Allow inlining */
                inliningTarget__ = this;
                // Inserted into this node and stored in a field used by the entries iterator
                // alone; the keys and values iterators each create their own GilNode.
                GilNode gil__ = this.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'getHashEntriesIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publishing the GilNode field, which is what the fast path tests for
                // null.
                VarHandle.storeStoreFence();
                this.getHashEntriesIteratorNode__getHashEntriesIterator_gil_ = gil__;
                state_0 = state_0 | 0x00000040 /* add-active getHashEntriesIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs) */;
                this.state_0_ = state_0;
                return PDict.getHashEntriesIterator(dict, inliningTarget__, gil__, INLINED_GET_ITER, INLINED_CALL_METHOD);
            }

            @Override
            public Object getHashKeysIterator(final Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                // Bit 7 (0x80) enables the keys iterator; it shares the inlined iterator and
                // method-call helpers with the other two iterator messages.
                if ((state_0 & 0x00000080) != 0 /* is-active getHashKeysIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs) */) {
                    GilNode gil__ = this.getHashKeysIteratorNode__getHashKeysIterator_gil_;
                    if (gil__ != null) {
                        // Same target as the entries iterator, since the shared inlined helpers
                        // are bound to this node's fields.
                        Node inliningTarget__ = this;
                        return PDict.getHashKeysIterator(dict, inliningTarget__, gil__, INLINED_GET_ITER, INLINED_CALL_METHOD);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.getHashKeysIteratorNode_AndSpecialize(dict);
            }

            /**
             * Gives the keys iterator its own lock helper; the inlined helpers need no setup
             * because their storage already exists on this node.
             */
            private Object getHashKeysIteratorNode_AndSpecialize(final PDict dict) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                /* Allow inlining */
                inliningTarget__ = this;
                GilNode gil__ = this.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'getHashKeysIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getHashKeysIteratorNode__getHashKeysIterator_gil_ = gil__;
                state_0 = state_0 | 0x00000080 /* add-active getHashKeysIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs) */;
                this.state_0_ = state_0;
                // The shared inlined helpers' state in bits 17 to 28 may already have been set up
                // by a different iterator message, so this first call can start from their
                // existing state.
                return PDict.getHashKeysIterator(dict, inliningTarget__, gil__, INLINED_GET_ITER, INLINED_CALL_METHOD);
            }

            public Object getHashValuesIterator(final Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PDict dict = (PDict) receiver;
                int state_0 = this.state_0_;
                // Bit 8 (0x100) enables the values iterator; it is the highest flag bit, and the
                // getter's slice starts just above it at bit 9.
                if ((state_0 & 0x00000100) != 0 /* is-active getHashValuesIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs) */) {
                    GilNode gil__ = this.getHashValuesIteratorNode__getHashValuesIterator_gil_;
                    if (gil__ != null) {
                        // this as target, matching the iterator helpers' InlineTarget fields, as
                        // in the keys and entries forms.
                        Node inliningTarget__ = this;
                        return PDict.getHashValuesIterator(dict, inliningTarget__, gil__, INLINED_GET_ITER, INLINED_CALL_METHOD);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.getHashValuesIteratorNode_AndSpecialize(dict);
            }

            /**
             * Last specialize method; after it has run, bits 6, 7 and 8 are each set only by their
             * own message's first call.
             */
            private Object getHashValuesIteratorNode_AndSpecialize(final PDict dict) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                /* Allow inlining */
                inliningTarget__ = this;
                GilNode gil__ = this.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'getHashValuesIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getHashValuesIteratorNode__getHashValuesIterator_gil_ = gil__;
                state_0 = state_0 | 0x00000100 /* add-active getHashValuesIterator(PDict, Node, GilNode, PyObjectGetIter, PyObjectCallMethodObjArgs) */;
                this.state_0_ = state_0;
                // Same call shape as the keys and entries forms, differing only in which PDict
                // method is called.
                return PDict.getHashValuesIterator(dict, inliningTarget__, gil__, INLINED_GET_ITER, INLINED_CALL_METHOD);
            }

            /**
             * Data node for getHashSize: holds the lock helper plus the length node's state word
             * and child slot. DenyReplace keeps it from being replaced in the tree, so the fields
             * that the inlined length node reaches stay in place.
             */
            @GeneratedBy(PDict.class)
            @DenyReplace
            private static final class GetHashSizeNode_GetHashSizeData extends Node implements SpecializationDataNode {

                /**
                 * Bits 0 to 3 of this word belong to the inlined length node; the rest are not
                 * used by anything in this class.
                 */
                @CompilationFinal @UnsafeAccessedField private int getHashSize_state_0_;
                @Child GilNode gil_;
                @Child @UnsafeAccessedField private Node getHashSizeNode__getHashSize_lenNode__field1_;

                GetHashSizeNode_GetHashSizeData() {
                }

                /**
                 * Gives StateField.create and ReferenceField.create lookup access to this class's
                 * private fields, which the outer class could not reach by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                /**
                 * Reports NONE so the data node does not count as separate cost; the owning node
                 * reports the cost.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Readable data node: holds only the lock helper and converter, because the getter
             * used by the readable queries keeps its state on the outer node.
             */
            @GeneratedBy(PDict.class)
            @DenyReplace
            private static final class IsHashEntryReadableNode_IsHashEntryReadableData extends Node implements SpecializationDataNode {

                @Child GilNode gil_;
                @Child PForeignToPTypeNode convertNode_;

                IsHashEntryReadableNode_IsHashEntryReadableData() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * readHashValue data node: holds its own state word and five getter slots as well as
             * the lock and converter, making it the inlining target of its getter.
             */
            @GeneratedBy(PDict.class)
            @DenyReplace
            private static final class ReadHashValueNode_ReadHashValueData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int readHashValue_state_0_;
                @Child GilNode gil_;
                @Child @UnsafeAccessedField private Node readHashValueNode__readHashValue_getItem__field1_;
                @Child @UnsafeAccessedField private Node readHashValueNode__readHashValue_getItem__field2_;
                @Child @UnsafeAccessedField private Node readHashValueNode__readHashValue_getItem__field3_;
                @Child @UnsafeAccessedField private Node readHashValueNode__readHashValue_getItem__field4_;
                @Child @UnsafeAccessedField private Node readHashValueNode__readHashValue_getItem__field5_;
                @Child PForeignToPTypeNode convertNode_;

                ReadHashValueNode_ReadHashValueData() {
                }

                /**
                 * Lookup used by the static readHashValue field handles to reach this node's
                 * private state word and getter slots.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Insertable data node: one state word split between the hash helper (bits 0 to 6) and
             * the getter (bits 7 to 14), with three plus five child slots.
             */
            @GeneratedBy(PDict.class)
            @DenyReplace
            private static final class IsHashEntryInsertableNode_IsHashEntryInsertableData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int isHashEntryInsertable_state_0_;
                @Child GilNode gil_;
                @Child @UnsafeAccessedField private Node isHashEntryInsertableNode__isHashEntryInsertable_hashNode__field1_;
                @Child @UnsafeAccessedField private Node isHashEntryInsertableNode__isHashEntryInsertable_hashNode__field2_;
                @Child @UnsafeAccessedField private Node isHashEntryInsertableNode__isHashEntryInsertable_hashNode__field3_;
                @Child @UnsafeAccessedField private Node isHashEntryInsertableNode__isHashEntryInsertable_getItem__field1_;
                @Child @UnsafeAccessedField private Node isHashEntryInsertableNode__isHashEntryInsertable_getItem__field2_;
                @Child @UnsafeAccessedField private Node isHashEntryInsertableNode__isHashEntryInsertable_getItem__field3_;
                @Child @UnsafeAccessedField private Node isHashEntryInsertableNode__isHashEntryInsertable_getItem__field4_;
                @Child @UnsafeAccessedField private Node isHashEntryInsertableNode__isHashEntryInsertable_getItem__field5_;
                @Child PForeignToPTypeNode convertNode_;

                IsHashEntryInsertableNode_IsHashEntryInsertableData() {
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Write data node: error profile state in bits 0 to 19 and setter state in bits 20 to
             * 25 of one word, plus one profile slot, five setter slots and two converters.
             */
            @GeneratedBy(PDict.class)
            @DenyReplace
            private static final class WriteHashEntryNode_WriteHashEntryData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int writeHashEntry_state_0_;
                @Child GilNode gil_;
                @Child @UnsafeAccessedField private Node writeHashEntryNode__writeHashEntry_errorProfile__field1_;
                @Child @UnsafeAccessedField private Node writeHashEntryNode__writeHashEntry_setItem__field1_;
                @Child @UnsafeAccessedField private Node writeHashEntryNode__writeHashEntry_setItem__field2_;
                @Child @UnsafeAccessedField private Node writeHashEntryNode__writeHashEntry_setItem__field3_;
                @Child @UnsafeAccessedField private Node writeHashEntryNode__writeHashEntry_setItem__field4_;
                @Child @UnsafeAccessedField private Node writeHashEntryNode__writeHashEntry_setItem__field5_;
                @Child PForeignToPTypeNode convertNodeKey_;
                @Child PForeignToPTypeNode convertNodeValue_;

                WriteHashEntryNode_WriteHashEntryData() {
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Remove data node: 3 state bits and three child slots for the delete helper, plus the
             * lock and key converter.
             */
            @GeneratedBy(PDict.class)
            @DenyReplace
            private static final class RemoveHashEntryNode_RemoveHashEntryData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int removeHashEntry_state_0_;
                @Child GilNode gil_;
                @Child @UnsafeAccessedField private Node removeHashEntryNode__removeHashEntry_delItem__field1_;
                @Child @UnsafeAccessedField private Node removeHashEntryNode__removeHashEntry_delItem__field2_;
                @Child @UnsafeAccessedField private Node removeHashEntryNode__removeHashEntry_delItem__field3_;
                @Child PForeignToPTypeNode convertNode_;

                RemoveHashEntryNode_RemoveHashEntryData() {
                }

                private static MethodHandles.Lookup lookup_() {
                    // Lookup handed to the remove field handles so the inlined delete helper can
                    // reach this node's private fields.
                    return MethodHandles.lookup();
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

    }

}
