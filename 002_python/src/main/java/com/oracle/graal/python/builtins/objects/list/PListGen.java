/*
 * Exposes Python list objects to foreign languages through the Truffle InteropLibrary, supplying
 * the array-mutation messages (write, remove, modifiable, insertable, removable checks) and the
 * source-location messages, each forwarded to the matching PList method together with the helper
 * nodes it needs. A static initializer registers the export, whose factory hands out either an
 * Uncached or a Cached library for a PList receiver. Uncached passes shared uncached helper
 * instances on every call. Cached creates its helper nodes lazily the first time each message
 * runs, records that in the state_0_ bitmask, and reuses them afterwards. Its fast paths fall back
 * to a per-message _AndSpecialize method, which builds and publishes the helpers and then sets the
 * bit.
 */
package com.oracle.graal.python.builtins.objects.list;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.interop.PForeignToPTypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.sequence.PSequenceGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the PList InteropLibrary export; it has no instance state and is used only for its
 * static registration and nested classes.
 */
@GeneratedBy(PList.class)
final class PListGen {

    /**
     * Private so the holder can never be instantiated.
     */
    private PListGen() {
    }

    static {
        // Runs once when the class is loaded; after this, InteropLibrary lookups for PList
        // receivers are served by the factory below.
        LibraryExport.register(PList.class, new InteropLibraryExports());
    }

    /**
     * Factory tying InteropLibrary messages to the PList receiver class; the framework calls it to
     * obtain a cached or uncached library per receiver.
     */
    @GeneratedBy(PList.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary and to receivers of class PList.
            super(InteropLibrary.class, PList.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Only checked when assertions are enabled; the framework is expected to ask this
            // factory only for PList receivers.
            assert receiver instanceof PList;
            // A fresh Uncached instance wraps the receiver, and every message it serves uses
            // uncached helper nodes.
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PList;
            // The Cached library starts with state_0_ at zero, so the first call to each message
            // goes through its specialization method.
            return new Cached(receiver);
        }

        /**
         * Uncached library: each overridden message casts the receiver to PList and forwards it,
         * passing this object as the node argument and uncached helper instances for the rest.
         */
        @DenyReplace
        @GeneratedBy(PList.class)
        private static final class Uncached extends PSequenceGen.InteropLibraryExports.Uncached {

            protected Uncached(Object delegate) {
                super(delegate);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Acceptance is decided entirely by the inherited sequence library; the boundary
                // keeps this call out of partially evaluated code, like every method in this
                // class.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeArrayElement(Object receiverValue, long arg0, Object arg1Value) throws InvalidArrayIndexException {
                // The cast on the next line depends on this check; with assertions off, a
                // non-PList receiver would fail with a ClassCastException.
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PList receiver_ = (PList) receiverValue;
                // Converts the foreign value and stores it through the uncached scalar setter
                // while holding the GIL via the uncached GilNode; an invalid index surfaces as
                // InvalidArrayIndexException.
                receiver_.writeArrayElement(arg0, arg1Value, this, PForeignToPTypeNode.getUncached(), SequenceStorageNodesFactory.SetItemScalarNodeGen.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void removeArrayElement(Object receiverValue, long arg0) throws InvalidArrayIndexException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PList receiver_ = (PList) receiverValue;
                // Removal is delegated to the uncached item-deletion node; this object is passed
                // as the node argument the PList method expects.
                receiver_.removeArrayElement(arg0, this, SequenceStorageNodesFactory.DeleteItemNodeGen.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementModifiable(Object receiverValue, long arg0) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PList receiver_ = (PList) receiverValue;
                // The index-normalizing node is what PList uses to decide whether the index is
                // within the list.
                return receiver_.isArrayElementModifiable(arg0, IndexNodes.NormalizeIndexCustomMessageNode.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementInsertable(Object receiverValue, long arg0) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PList receiver_ = (PList) receiverValue;
                // Insertability needs only the GIL, so no index-normalizing node is passed, unlike
                // the modifiable and removable checks.
                return receiver_.isArrayElementInsertable(arg0, GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementRemovable(Object receiverValue, long arg0) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PList receiver_ = (PList) receiverValue;
                // Same helpers as the modifiable check, but forwarded to the removable query.
                return receiver_.isArrayElementRemovable(arg0, IndexNodes.NormalizeIndexCustomMessageNode.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public SourceSection getSourceLocation(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PList receiver_ = (PList) receiverValue;
                // The PList method may throw UnsupportedMessageException, which propagates to the
                // interop caller unchanged.
                return receiver_.getSourceLocation(GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasSourceLocation(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PList receiver_ = (PList) receiverValue;
                // Needs no helper node and no GIL argument, so it is the only message here
                // forwarded with the receiver alone.
                return receiver_.hasSourceLocation();
            }
        }

        /**
         * Cached library: each message specializes once on first use and then keeps its helper
         * nodes as children of this node. The bits of state_0_ record which messages are ready.
         */
        @GeneratedBy(PList.class)
        private static final class Cached extends PSequenceGen.InteropLibraryExports.Cached {

            /**
             * Updater over the int state field of each write data node; it lets the shared inlined
             * setter keep its state inside whichever data node is passed as the inlining target.
             */
            private static final InlineSupport.StateField WRITE_ARRAY_ELEMENT__WRITE_ARRAY_ELEMENT_NODE__WRITE_ARRAY_ELEMENT_STATE_0_UPDATER = InlineSupport.StateField.create(WriteArrayElementNode_WriteArrayElementData.lookup_(), "writeArrayElement_state_0_");
            /**
             * Updater over the int state field of each remove data node, used the same way by the
             * shared inlined delete node.
             */
            private static final InlineSupport.StateField REMOVE_ARRAY_ELEMENT__REMOVE_ARRAY_ELEMENT_NODE__REMOVE_ARRAY_ELEMENT_STATE_0_UPDATER = InlineSupport.StateField.create(RemoveArrayElementNode_RemoveArrayElementData.lookup_(), "removeArrayElement_state_0_");
            /**
             * One static SetItemScalarNode instance serves every Cached library. Its
             * specialization state lives in bits 0 to 14 of the data node's
             * writeArrayElement_state_0_ and in its two Node fields, so the same data node must be
             * passed as inliningTarget on every call.
             */
            private static final SequenceStorageNodes.SetItemScalarNode INLINED_WRITE_ARRAY_ELEMENT_NODE__WRITE_ARRAY_ELEMENT_SET_ITEM_ = SequenceStorageNodesFactory.SetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.SetItemScalarNode.class, WRITE_ARRAY_ELEMENT__WRITE_ARRAY_ELEMENT_NODE__WRITE_ARRAY_ELEMENT_STATE_0_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(WriteArrayElementNode_WriteArrayElementData.lookup_(), "writeArrayElementNode__writeArrayElement_setItem__field1_", Node.class), InlineSupport.ReferenceField.create(WriteArrayElementNode_WriteArrayElementData.lookup_(), "writeArrayElementNode__writeArrayElement_setItem__field2_", Node.class)));
            /**
             * Shared inlined DeleteItemNode whose state occupies bits 0 to 1 of
             * removeArrayElement_state_0_ plus one Object and one Node field of the remove data
             * node.
             */
            private static final SequenceStorageNodes.DeleteItemNode INLINED_REMOVE_ARRAY_ELEMENT_NODE__REMOVE_ARRAY_ELEMENT_DEL_ITEM_ = SequenceStorageNodesFactory.DeleteItemNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.DeleteItemNode.class, REMOVE_ARRAY_ELEMENT__REMOVE_ARRAY_ELEMENT_NODE__REMOVE_ARRAY_ELEMENT_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(RemoveArrayElementNode_RemoveArrayElementData.lookup_(), "removeArrayElementNode__removeArrayElement_delItem__field1_", Object.class), InlineSupport.ReferenceField.create(RemoveArrayElementNode_RemoveArrayElementData.lookup_(), "removeArrayElementNode__removeArrayElement_delItem__field2_", Node.class)));
            /**
             * Bitmask of specialized messages: 0b1 write, 0b10 remove, 0b100 modifiable, 0b1000
             * insertable, 0b10000 removable, 0b100000 getSourceLocation. Compiled code treats it
             * as a constant, so every change to it is preceded by an invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private TruffleString.FromJavaStringNode js2ts;
            @Node.Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Node.Child private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Node.Child private GetClassNode getClass;
            @Node.Child private TypeNodes.IsTypeNode isTypeNode;
            @Node.Child private ReadAttributeFromObjectNode readTypeNode;
            @Node.Child private IsSubtypeNode isSubtypeNode;
            @Node.Child private DynamicObjectLibrary dylib;
            /**
             * Holds the converter, the GIL node and the inlined setter's state for writes; it is
             * set only after its children are fully initialized.
             */
            @Node.Child private WriteArrayElementNode_WriteArrayElementData writeArrayElementNode__writeArrayElement_cache;
            /**
             * Holds the GIL node and the inlined delete node's state for removals.
             */
            @Node.Child private RemoveArrayElementNode_RemoveArrayElementData removeArrayElementNode__removeArrayElement_cache;
            /**
             * Holds the index normalizer and the GIL node for the modifiable check.
             */
            @Node.Child private IsArrayElementModifiableNode_IsArrayElementModifiableData isArrayElementModifiableNode__isArrayElementModifiable_cache;
            /**
             * Only one cached value is needed here, so the GilNode is stored directly rather than
             * in a data node.
             */
            @Node.Child private GilNode isArrayElementInsertableNode__isArrayElementInsertable_gil_;
            /**
             * Holds the index normalizer and the GIL node for the removable check.
             */
            @Node.Child private IsArrayElementRemovableNode_IsArrayElementRemovableData isArrayElementRemovableNode__isArrayElementRemovable_cache;
            /**
             * GilNode for getSourceLocation, stored directly because it is the only cached value.
             */
            @Node.Child private GilNode getSourceLocationNode__getSourceLocation_gil_;

            protected Cached(Object delegate) {
                super(delegate);
            }

            @Override
            public void writeArrayElement(Object receiverValue, long arg0, Object arg1Value) throws UnsupportedMessageException, UnsupportedTypeException, InvalidArrayIndexException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                // Cached helpers are inserted as children, so this library must already be adopted
                // into a node tree before any message is called.
                assert assertAdopted();
                PList receiver_ = (PList) receiverValue;
                // Reads the state once so that the bit test and the cache read below work from the
                // same snapshot.
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active writeArrayElement(PList, long, Object, Node, PForeignToPTypeNode, SetItemScalarNode, GilNode) */) {
                    WriteArrayElementNode_WriteArrayElementData s0_ = writeArrayElementNode__writeArrayElement_cache;
                    // The fast path requires both the state bit and a non-null cache; if either is
                    // missing, control falls through to specialization.
                    if (s0_ != null) {
                        {
                            // The data node acts as the inlining target, so the static setter
                            // reads and updates the state stored in s0_'s own fields.
                            Node inliningTarget__ = s0_;
                            receiver_.writeArrayElement(arg0, arg1Value, inliningTarget__, s0_.convert_, INLINED_WRITE_ARRAY_ELEMENT_NODE__WRITE_ARRAY_ELEMENT_SET_ITEM_, s0_.gil_);
                            return;
                        }
                    }
                }
                // Invalidates compiled code that assumed the old state, because specialization is
                // about to change state_0_ and the cache fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeArrayElementNode_AndSpecialize(receiver_, arg0, arg1Value);
            }

            /**
             * Builds a new write data node, publishes it, marks bit 0 active and then performs the
             * write. It runs only from the interpreter after the fast path misses.
             */
            private void writeArrayElementNode_AndSpecialize(PList receiver_, long arg0, Object arg1Value) throws InvalidArrayIndexException {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // insert adopts the data node as a child of this library, so its own children get
                // a parent chain before they are used.
                WriteArrayElementNode_WriteArrayElementData s0_ = (WriteArrayElementNode_WriteArrayElementData) super.insert(new WriteArrayElementNode_WriteArrayElementData());
                PForeignToPTypeNode convert__;
                GilNode gil__;
                {
                    inliningTarget__ = s0_;
                    // The converter is inserted under the data node, not under this library, so it
                    // is owned by the cache it is stored in.
                    convert__ = s0_.insert(PForeignToPTypeNode.create());
                    // A null converter would be dereferenced on every later fast-path call, so it
                    // is rejected immediately with a descriptive error.
                    Objects.requireNonNull(convert__, "Specialization 'writeArrayElement(PList, long, Object, Node, PForeignToPTypeNode, SetItemScalarNode, GilNode)' cache 'convert' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.convert_ = convert__;
                    gil__ = s0_.insert(GilNode.create());
                    Objects.requireNonNull(gil__, "Specialization 'writeArrayElement(PList, long, Object, Node, PForeignToPTypeNode, SetItemScalarNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.gil_ = gil__;
                    // Makes the data node's field writes visible before the node becomes reachable
                    // through the cache field, so a reader that sees the cache also sees its
                    // converter and GIL node.
                    VarHandle.storeStoreFence();
                    writeArrayElementNode__writeArrayElement_cache = s0_;
                    // The bit is set only after the cache field is published; for example, a fresh
                    // library's state goes from 0b0 to 0b1 here.
                    state_0 = state_0 | 0b1 /* add-active writeArrayElement(PList, long, Object, Node, PForeignToPTypeNode, SetItemScalarNode, GilNode) */;
                    state_0_ = state_0;
                }
                {
                    // The first call uses the local references just created, so it does not
                    // re-read the fields it has just published.
                    receiver_.writeArrayElement(arg0, arg1Value, inliningTarget__, convert__, INLINED_WRITE_ARRAY_ELEMENT_NODE__WRITE_ARRAY_ELEMENT_SET_ITEM_, gil__);
                    return;
                }
            }

            /**
             * Reports only on the write specialization: UNINITIALIZED until the first write,
             * MONOMORPHIC afterwards. The bits for the other messages do not affect the result.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active writeArrayElement(PList, long, Object, Node, PForeignToPTypeNode, SetItemScalarNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @Override
            public void removeArrayElement(Object receiverValue, long arg0) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PList receiver_ = (PList) receiverValue;
                int state_0 = state_0_;
                // Bit 0b10 marks removal as specialized; after one write and one removal, state_0_
                // is 0b11.
                if ((state_0 & 0b10) != 0 /* is-active removeArrayElement(PList, long, Node, DeleteItemNode, GilNode) */) {
                    RemoveArrayElementNode_RemoveArrayElementData s0_ = removeArrayElementNode__removeArrayElement_cache;
                    if (s0_ != null) {
                        {
                            // As with writes, the data node must be the inlining target because
                            // the shared delete node keeps its state inside it.
                            Node inliningTarget__ = s0_;
                            receiver_.removeArrayElement(arg0, inliningTarget__, INLINED_REMOVE_ARRAY_ELEMENT_NODE__REMOVE_ARRAY_ELEMENT_DEL_ITEM_, s0_.gil_);
                            return;
                        }
                    }
                }
                // Leaves compiled code before the state changes so that no compiled fast path
                // keeps using stale cache assumptions.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                removeArrayElementNode_AndSpecialize(receiver_, arg0);
            }

            /**
             * Creates the remove data node, caches its GIL node, publishes it with a fence and
             * sets bit 0b10 before deleting the element.
             */
            private void removeArrayElementNode_AndSpecialize(PList receiver_, long arg0) throws InvalidArrayIndexException {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // The delete node's state fields start at their defaults in the new data node;
                // only the GIL node needs explicit creation.
                RemoveArrayElementNode_RemoveArrayElementData s0_ = (RemoveArrayElementNode_RemoveArrayElementData) super.insert(new RemoveArrayElementNode_RemoveArrayElementData());
                GilNode gil__;
                {
                    inliningTarget__ = s0_;
                    gil__ = s0_.insert(GilNode.create());
                    Objects.requireNonNull(gil__, "Specialization 'removeArrayElement(PList, long, Node, DeleteItemNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.gil_ = gil__;
                    // The fence keeps the gil_ assignment ordered before the data node is
                    // published to other readers of the cache field.
                    VarHandle.storeStoreFence();
                    removeArrayElementNode__removeArrayElement_cache = s0_;
                    state_0 = state_0 | 0b10 /* add-active removeArrayElement(PList, long, Node, DeleteItemNode, GilNode) */;
                    state_0_ = state_0;
                }
                {
                    receiver_.removeArrayElement(arg0, inliningTarget__, INLINED_REMOVE_ARRAY_ELEMENT_NODE__REMOVE_ARRAY_ELEMENT_DEL_ITEM_, gil__);
                    return;
                }
            }

            @Override
            public boolean isArrayElementModifiable(Object receiverValue, long arg0) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PList receiver_ = (PList) receiverValue;
                int state_0 = state_0_;
                // Bit 0b100 guards the modifiable check. Its helpers are ordinary child nodes, so
                // no inlining target is needed.
                if ((state_0 & 0b100) != 0 /* is-active isArrayElementModifiable(PList, long, NormalizeIndexCustomMessageNode, GilNode) */) {
                    IsArrayElementModifiableNode_IsArrayElementModifiableData s0_ = isArrayElementModifiableNode__isArrayElementModifiable_cache;
                    if (s0_ != null) {
                        return receiver_.isArrayElementModifiable(arg0, s0_.normalize_, s0_.gil_);
                    }
                }
                // Reached on the first call, and whenever the cache is not yet visible, to build
                // the helpers and then answer.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementModifiableNode_AndSpecialize(receiver_, arg0);
            }

            /**
             * Inserts a new index normalizer and GIL node under a data node, publishes the data
             * node, then sets bit 0b100 and answers the query.
             */
            private boolean isArrayElementModifiableNode_AndSpecialize(PList receiver_, long arg0) {
                int state_0 = state_0_;
                IsArrayElementModifiableNode_IsArrayElementModifiableData s0_ = (IsArrayElementModifiableNode_IsArrayElementModifiableData) super.insert(new IsArrayElementModifiableNode_IsArrayElementModifiableData());
                IndexNodes.NormalizeIndexCustomMessageNode normalize__;
                GilNode gil__;
                {
                    normalize__ = s0_.insert(IndexNodes.NormalizeIndexCustomMessageNode.create());
                    Objects.requireNonNull(normalize__, "Specialization 'isArrayElementModifiable(PList, long, NormalizeIndexCustomMessageNode, GilNode)' cache 'normalize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.normalize_ = normalize__;
                    gil__ = s0_.insert(GilNode.create());
                    Objects.requireNonNull(gil__, "Specialization 'isArrayElementModifiable(PList, long, NormalizeIndexCustomMessageNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.gil_ = gil__;
                    // Orders the child assignments before the data node is published.
                    VarHandle.storeStoreFence();
                    isArrayElementModifiableNode__isArrayElementModifiable_cache = s0_;
                    state_0 = state_0 | 0b100 /* add-active isArrayElementModifiable(PList, long, NormalizeIndexCustomMessageNode, GilNode) */;
                    state_0_ = state_0;
                }
                {
                    return receiver_.isArrayElementModifiable(arg0, normalize__, gil__);
                }
            }

            @Override
            public boolean isArrayElementInsertable(Object receiverValue, long arg0) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PList receiver_ = (PList) receiverValue;
                int state_0 = state_0_;
                // Bit 0b1000 guards the insertable check, whose sole helper is the GilNode stored
                // directly in a field.
                if ((state_0 & 0b1000) != 0 /* is-active isArrayElementInsertable(PList, long, GilNode) */) {
                    GilNode gil__ = isArrayElementInsertableNode__isArrayElementInsertable_gil_;
                    if (gil__ != null) {
                        return receiver_.isArrayElementInsertable(arg0, gil__);
                    }
                }
                // Invalidation precedes specialization here as well, because state_0_ is
                // compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementInsertableNode_AndSpecialize(receiver_, arg0);
            }

            /**
             * Inserts the GilNode directly under this library, since there is no data node for a
             * single cached value, then publishes it and sets bit 0b1000.
             */
            private boolean isArrayElementInsertableNode_AndSpecialize(PList receiver_, long arg0) {
                int state_0 = state_0_;
                GilNode gil__ = super.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'isArrayElementInsertable(PList, long, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The GilNode is fully constructed before the fence, so any reader that sees the
                // field also sees an initialized node.
                VarHandle.storeStoreFence();
                isArrayElementInsertableNode__isArrayElementInsertable_gil_ = gil__;
                state_0 = state_0 | 0b1000 /* add-active isArrayElementInsertable(PList, long, GilNode) */;
                state_0_ = state_0;
                return receiver_.isArrayElementInsertable(arg0, gil__);
            }

            @Override
            public boolean isArrayElementRemovable(Object receiverValue, long arg0) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PList receiver_ = (PList) receiverValue;
                int state_0 = state_0_;
                // Bit 0b10000 guards the removable check, which uses the same kind of helpers as
                // the modifiable check but keeps its own data node.
                if ((state_0 & 0b10000) != 0 /* is-active isArrayElementRemovable(PList, long, NormalizeIndexCustomMessageNode, GilNode) */) {
                    IsArrayElementRemovableNode_IsArrayElementRemovableData s0_ = isArrayElementRemovableNode__isArrayElementRemovable_cache;
                    if (s0_ != null) {
                        return receiver_.isArrayElementRemovable(arg0, s0_.normalize_, s0_.gil_);
                    }
                }
                // Missing state or cache sends the call through specialization, which also answers
                // the query.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementRemovableNode_AndSpecialize(receiver_, arg0);
            }

            /**
             * Builds the normalizer and GIL node for the removable check, publishes them through
             * the data node and then sets bit 0b10000.
             */
            private boolean isArrayElementRemovableNode_AndSpecialize(PList receiver_, long arg0) {
                int state_0 = state_0_;
                IsArrayElementRemovableNode_IsArrayElementRemovableData s0_ = (IsArrayElementRemovableNode_IsArrayElementRemovableData) super.insert(new IsArrayElementRemovableNode_IsArrayElementRemovableData());
                IndexNodes.NormalizeIndexCustomMessageNode normalize__;
                GilNode gil__;
                {
                    normalize__ = s0_.insert(IndexNodes.NormalizeIndexCustomMessageNode.create());
                    Objects.requireNonNull(normalize__, "Specialization 'isArrayElementRemovable(PList, long, NormalizeIndexCustomMessageNode, GilNode)' cache 'normalize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.normalize_ = normalize__;
                    gil__ = s0_.insert(GilNode.create());
                    Objects.requireNonNull(gil__, "Specialization 'isArrayElementRemovable(PList, long, NormalizeIndexCustomMessageNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.gil_ = gil__;
                    VarHandle.storeStoreFence();
                    isArrayElementRemovableNode__isArrayElementRemovable_cache = s0_;
                    state_0 = state_0 | 0b10000 /* add-active isArrayElementRemovable(PList, long, NormalizeIndexCustomMessageNode, GilNode) */;
                    state_0_ = state_0;
                }
                {
                    return receiver_.isArrayElementRemovable(arg0, normalize__, gil__);
                }
            }

            @Override
            public SourceSection getSourceLocation(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PList receiver_ = (PList) receiverValue;
                int state_0 = state_0_;
                // Bit 0b100000 guards getSourceLocation, the highest bit this class uses.
                if ((state_0 & 0b100000) != 0 /* is-active getSourceLocation(PList, GilNode) */) {
                    GilNode gil__ = getSourceLocationNode__getSourceLocation_gil_;
                    if (gil__ != null) {
                        return receiver_.getSourceLocation(gil__);
                    }
                }
                // Invalidation is required before the compilation-final state is modified.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getSourceLocationNode_AndSpecialize(receiver_);
            }

            /**
             * Inserts a GilNode, publishes it after a store-store fence, sets bit 0b100000 and
             * then asks the list for its source location, which may throw
             * UnsupportedMessageException.
             */
            private SourceSection getSourceLocationNode_AndSpecialize(PList receiver_) throws UnsupportedMessageException {
                int state_0 = state_0_;
                GilNode gil__ = super.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'getSourceLocation(PList, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getSourceLocationNode__getSourceLocation_gil_ = gil__;
                state_0 = state_0 | 0b100000 /* add-active getSourceLocation(PList, GilNode) */;
                state_0_ = state_0;
                return receiver_.getSourceLocation(gil__);
            }

            @Override
            public boolean hasSourceLocation(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PList receiver_ = (PList) receiverValue;
                return receiver_.hasSourceLocation();
            }

            /**
             * Per-library storage for the write path: the converter, the GIL node, and the int and
             * two Node fields that hold the inlined setter's state.
             */
            @GeneratedBy(PList.class)
            @DenyReplace
            private static final class WriteArrayElementNode_WriteArrayElementData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The inlined setter reads and writes this field through the StateField updater
                 * rather than by name; it is handed bits 0 to 14.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int writeArrayElement_state_0_;
                @Node.Child PForeignToPTypeNode convert_;
                /**
                 * Storage slot reserved for the inlined setter and reached only through the
                 * ReferenceField created above.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writeArrayElementNode__writeArrayElement_setItem__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node writeArrayElementNode__writeArrayElement_setItem__field2_;
                @Node.Child GilNode gil_;

                WriteArrayElementNode_WriteArrayElementData() {
                }

                /**
                 * The data node is only a container for other nodes, so it reports no cost of its
                 * own.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the StateField and ReferenceField factories access to this class's private
                 * fields; it is used only when the static inlined nodes are set up.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Per-library storage for the remove path: the GIL node and the state fields of the
             * inlined delete node.
             */
            @GeneratedBy(PList.class)
            @DenyReplace
            private static final class RemoveArrayElementNode_RemoveArrayElementData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 1 of this int belong to the inlined delete node, accessed through the
                 * remove StateField updater.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int removeArrayElement_state_0_;
                /**
                 * Object-typed slot for the inlined delete node, reached only through its
                 * ReferenceField.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object removeArrayElementNode__removeArrayElement_delItem__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node removeArrayElementNode__removeArrayElement_delItem__field2_;
                @Node.Child GilNode gil_;

                RemoveArrayElementNode_RemoveArrayElementData() {
                }

                /**
                 * Reports no cost because it only holds children for the remove path.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Private-field lookup used by the static state and reference field descriptors of
                 * the remove path.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Holds only plain children, so unlike the write and remove data nodes it needs no
             * state field and no lookup method.
             */
            @GeneratedBy(PList.class)
            @DenyReplace
            private static final class IsArrayElementModifiableNode_IsArrayElementModifiableData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child IndexNodes.NormalizeIndexCustomMessageNode normalize_;
                @Node.Child GilNode gil_;

                IsArrayElementModifiableNode_IsArrayElementModifiableData() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Same layout as the modifiable data node, kept separate so each message specializes
             * on its own.
             */
            @GeneratedBy(PList.class)
            @DenyReplace
            private static final class IsArrayElementRemovableNode_IsArrayElementRemovableData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child IndexNodes.NormalizeIndexCustomMessageNode normalize_;
                @Node.Child GilNode gil_;

                IsArrayElementRemovableNode_IsArrayElementRemovableData() {
                }

                /**
                 * Container node with no cost of its own, like the other data nodes.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }
    }

}
