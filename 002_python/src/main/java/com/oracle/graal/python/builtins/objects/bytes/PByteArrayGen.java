/*
 * Connects PByteArray to two Truffle libraries. InteropLibrary covers array element writes,
 * removals and the modifiable, insertable and removable checks. PythonBufferAccessLibrary covers
 * the read-only check and writes of bytes, shorts, ints, longs, floats and doubles. Initializing
 * the outer class registers both exports, and each export creates either a Cached node that
 * specializes itself in place or an Uncached instance that passes uncached helpers on every call.
 * A Cached message tests its bit in an int state field. If the bit is set, it calls the matching
 * PByteArray method with the helper nodes it stored earlier; if not, it leaves compiled code,
 * builds and publishes those helpers, sets the bit and makes the same call.
 */
package com.oracle.graal.python.builtins.objects.bytes;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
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
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PByteArray.class)
final class PByteArrayGen {
    /**
     * Resolved once when the class loads. The cached buffer writes create a dispatched instance
     * from it, and the uncached buffer writes take its uncached instance.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    static {
        // Runs once, during class initialization, and ties both nested export classes to
        // PByteArray as the receiver class.
        LibraryExport.register(PByteArray.class,
                        new LibraryExport[]{new InteropLibraryExports(), new PythonBufferAccessLibraryExports()});
    }

    /**
     * Private, so the class is never instantiated and only holds the registration and the nested
     * exports.
     */
    private PByteArrayGen() {
    }

    /**
     * Export of InteropLibrary for PByteArray receivers. It hands out Cached nodes that keep
     * helpers between calls, or Uncached instances that keep none.
     */
    @GeneratedBy(PByteArray.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PByteArray.class, false, false, 0);
        }

        /**
         * The instanceof check runs only with assertions on; otherwise the cast inside each
         * message is what rejects a receiver that is not a PByteArray.
         */
        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PByteArray;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        /**
         * Every call returns a fresh node with state 0. Each message on it therefore takes its
         * slow path once before its fast path applies.
         */
        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PByteArray;
            return new Cached(receiver);
        }

        /**
         * Cached interop node for PByteArray. The state bits are 0b1 write, 0b10 remove, 0b100
         * modifiable check, 0b1000 insertable check and 0b10000 removable check. Each bit is set
         * only after the helpers for its message are stored in their field. Messages not
         * overridden here are handled by the superclass.
         */
        @GeneratedBy(PByteArray.class)
        private static final class Cached extends PSequenceGen.InteropLibraryExports.Cached {

            /**
             * CompilationFinal, so compiled code reads these bits as constants. Each change comes
             * after transferToInterpreterAndInvalidate, which discards compiled code built on the
             * old bits.
             */
            @CompilerDirectives.CompilationFinal private int state;
            @Node.Child private TruffleString.FromJavaStringNode js2ts;
            @Node.Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Node.Child private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Node.Child private GetClassNode getClass;
            @Node.Child private TypeNodes.IsTypeNode isTypeNode;
            @Node.Child private ReadAttributeFromObjectNode readTypeNode;
            @Node.Child private IsSubtypeNode isSubtypeNode;
            @Node.Child private DynamicObjectLibrary dylib;
            /**
             * Holds the write helpers. It also serves as the inlining target whose own state int
             * and Node fields hold the data of the shared inlined SetItemScalarNode.
             */
            @Node.Child private WriteArrayElementData writeArrayElementCache;
            /**
             * Holds the remove helpers and, in the same way, the data of the shared inlined
             * DeleteItemNode.
             */
            @Node.Child private RemoveArrayElementData removeArrayElementCache;
            @Node.Child private IsArrayElementModifiableData isArrayElementModifiableCache;
            /**
             * The insertable check needs only a GilNode, so that node is kept directly rather than
             * inside a holder node.
             */
            @Node.Child private GilNode isArrayElementInsertableGil;
            @Node.Child private IsArrayElementRemovableData isArrayElementRemovableCache;
            /**
             * Updater for the private state int inside WriteArrayElementData. lookup() gives it
             * the access it needs.
             */
            private static final InlineSupport.StateField WRITE_ARRAY_ELEMENT_STATE_UPDATER = InlineSupport.StateField.create(WriteArrayElementData.lookup(), "state");
            private static final InlineSupport.StateField REMOVE_ARRAY_ELEMENT_STATE_UPDATER = InlineSupport.StateField.create(RemoveArrayElementData.lookup(), "state");
            /**
             * A single static inlined SetItemScalarNode shared by every Cached instance. Its
             * specialization bits sit in 15 bits starting at offset 0 of the holder's state, and
             * its child references sit in setItemField1 and setItemField2. It therefore works only
             * when called with a WriteArrayElementData as inlining target.
             */
            private static final SequenceStorageNodes.SetItemScalarNode INLINED_WRITE_ARRAY_ELEMENT_SET_ITEM = SequenceStorageNodesFactory.SetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.SetItemScalarNode.class, WRITE_ARRAY_ELEMENT_STATE_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(WriteArrayElementData.lookup(), "setItemField1", Node.class), InlineSupport.ReferenceField.create(WriteArrayElementData.lookup(), "setItemField2", Node.class)));
            /**
             * Same scheme for DeleteItemNode: 2 state bits at offset 0 of RemoveArrayElementData's
             * state, an Object field delItemField1 and a Node field delItemField2. Calls must pass
             * a RemoveArrayElementData as inlining target.
             */
            private static final SequenceStorageNodes.DeleteItemNode INLINED_REMOVE_ARRAY_ELEMENT_DEL_ITEM = SequenceStorageNodesFactory.DeleteItemNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.DeleteItemNode.class, REMOVE_ARRAY_ELEMENT_STATE_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(RemoveArrayElementData.lookup(), "delItemField1", Object.class), InlineSupport.ReferenceField.create(RemoveArrayElementData.lookup(), "delItemField2", Node.class)));

            /**
             * The delegate goes to the superclass constructor; this class adds only the state and
             * the cache fields.
             */
            protected Cached(Object delegate) {
                super(delegate);
            }

            /**
             * The fast path needs both the 0b1 bit and a non-null cache. If either is missing, the
             * call falls to the slow path rather than dereferencing an absent holder.
             */
            @Override
            public void writeArrayElement(Object $receiver, long $index, Object $value) throws UnsupportedMessageException, UnsupportedTypeException, InvalidArrayIndexException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Under assertions, checks that this node is adopted into a tree before it inserts
                // or uses child nodes.
                assert assertAdopted();
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    // Example: with state 0b101 the write bit 0b1 is set, so the stored helpers
                    // are used. With state 0b100 the bit is clear and the call specializes below.
                    if ((state_0_ & 0b1L) != 0L /* writeArrayElement(PByteArray, long, Object, Node, SetItemScalarNode, GilNode) */) {
                        WriteArrayElementData s0_ = writeArrayElementCache;
                        if (s0_ != null) {
                            // s0_ is passed twice, as inlining target and as the owner of gil,
                            // because the inlined setter keeps its per-instance data in s0_'s
                            // fields.
                            receiverCasted.writeArrayElement($index, $value, s0_, INLINED_WRITE_ARRAY_ELEMENT_SET_ITEM, s0_.gil);
                            return;
                        }
                    }
                    // Invalidates compiled code and continues in the interpreter, since the state
                    // and cache fields are about to change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    writeArrayElementAndSpecialize($index, $value, receiverCasted);
                }
            }

            /**
             * Builds a new WriteArrayElementData, adopts it, attaches a fresh GilNode, publishes
             * it, sets bit 0b1 and then performs the requested write. An
             * InvalidArrayIndexException from PByteArray propagates only after the cache is in
             * place, so a failing first write still leaves the node specialized.
             */
            private void writeArrayElementAndSpecialize(long $index, Object $value,
                            PByteArray receiverCasted) throws InvalidArrayIndexException {
                int state_0_;
                state_0_ = state;
                Node inliningTarget = null;
                WriteArrayElementData s0_;
                // insert adopts the holder under this node, so the GilNode and the inlined
                // setter's child fields become part of the tree.
                s0_ = (WriteArrayElementData) insert(new WriteArrayElementData());
                inliningTarget = s0_;
                GilNode gil;
                gil = (GilNode) s0_.insert((GilNode.create()));
                // A null GilNode stops specialization with a NullPointerException before anything
                // is published, leaving both cache and state untouched.
                Objects.requireNonNull(gil, "Specialization 'writeArrayElement(PByteArray, long, Object, Node, SetItemScalarNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gil = gil;
                // Makes the stores into s0_ visible before the reference to s0_. Another thread
                // that reads a non-null writeArrayElementCache therefore also sees its gil.
                VarHandle.storeStoreFence();
                writeArrayElementCache = s0_;
                // The bit is set only after the cache field is written. A reader that sees the bit
                // has a holder to use, or falls back if it still reads null.
                state_0_ = state_0_ | 0b1 /* add SPECIALIZED_WRITE_ARRAY_ELEMENT_0 */;
                state = state_0_;
                // Uses the local inliningTarget and gil instead of reading the fields again.
                receiverCasted.writeArrayElement($index, $value, inliningTarget, INLINED_WRITE_ARRAY_ELEMENT_SET_ITEM, gil);
            }

            /**
             * Reports UNINITIALIZED until the 0b1 write bit is set and MONOMORPHIC afterwards. The
             * other four bits do not affect the answer, so a node that has only served removals
             * reports UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = state;
                if ((state_0_ & 0b1L) == 0b0 /* is-state_0 writeArrayElement(PByteArray, long, Object, Node, SetItemScalarNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Same structure as writeArrayElement, with bit 0b10 and RemoveArrayElementData. s1_
             * is both the inlining target of the DeleteItemNode and the owner of gil.
             */
            @Override
            public void removeArrayElement(Object $receiver, long $index) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    // Example: with state 0b001 the remove bit is clear, so this call specializes
                    // even though writes are already on their fast path.
                    if ((state_0_ & 0b10L) != 0L /* removeArrayElement(PByteArray, long, Node, DeleteItemNode, GilNode) */) {
                        RemoveArrayElementData s1_ = removeArrayElementCache;
                        if (s1_ != null) {
                            receiverCasted.removeArrayElement($index, s1_, INLINED_REMOVE_ARRAY_ELEMENT_DEL_ITEM, s1_.gil);
                            return;
                        }
                    }
                    // Any miss, including the first call, goes through the interpreter and
                    // specializes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    removeArrayElementAndSpecialize($index, receiverCasted);
                }
            }

            /**
             * Same order as the write specialization: create the holder, attach a non-null
             * GilNode, fence, publish, set 0b10, then delete. Example: state 0b101 becomes 0b111
             * after this runs.
             */
            private void removeArrayElementAndSpecialize(long $index,
                            PByteArray receiverCasted) throws InvalidArrayIndexException {
                int state_0_;
                state_0_ = state;
                Node inliningTarget = null;
                RemoveArrayElementData s1_;
                // Adopting the holder first lets the following insert call attach the GilNode
                // beneath it.
                s1_ = (RemoveArrayElementData) insert(new RemoveArrayElementData());
                inliningTarget = s1_;
                GilNode gil;
                gil = (GilNode) s1_.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'removeArrayElement(PByteArray, long, Node, DeleteItemNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.gil = gil;
                // Orders the gil store before s1_ becomes visible through removeArrayElementCache.
                VarHandle.storeStoreFence();
                removeArrayElementCache = s1_;
                state_0_ = state_0_ | 0b10 /* add SPECIALIZED_REMOVE_ARRAY_ELEMENT_0 */;
                state = state_0_;
                // An exception from the deletion leaves the node specialized, because cache and
                // state are already set.
                receiverCasted.removeArrayElement($index, inliningTarget, INLINED_REMOVE_ARRAY_ELEMENT_DEL_ITEM, gil);
            }

            /**
             * Uses bit 0b100. The holder keeps a NormalizeIndexCustomMessageNode and a GilNode,
             * and PByteArray computes the answer from the index with them.
             */
            @Override
            public boolean isArrayElementModifiable(Object $receiver, long $index) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b100L) != 0L /* isArrayElementModifiable(PByteArray, long, NormalizeIndexCustomMessageNode, GilNode) */) {
                        IsArrayElementModifiableData s2_ = isArrayElementModifiableCache;
                        if (s2_ != null) {
                            return receiverCasted.isArrayElementModifiable($index, s2_.normalize, s2_.gil);
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return isArrayElementModifiableAndSpecialize($index, receiverCasted);
                }
            }

            /**
             * Creates both helpers under a fresh IsArrayElementModifiableData and checks each for
             * null separately, so the message names the one that failed. It then publishes the
             * holder and answers.
             */
            private boolean isArrayElementModifiableAndSpecialize(long $index,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                IsArrayElementModifiableData s2_;
                s2_ = (IsArrayElementModifiableData) insert(new IsArrayElementModifiableData());
                IndexNodes.NormalizeIndexCustomMessageNode normalize;
                // The normalizer is inserted under the holder, not under this node, so it is
                // reachable only through isArrayElementModifiableCache.
                normalize = (IndexNodes.NormalizeIndexCustomMessageNode) s2_.insert((IndexNodes.NormalizeIndexCustomMessageNode.create()));
                Objects.requireNonNull(normalize, "Specialization 'isArrayElementModifiable(PByteArray, long, NormalizeIndexCustomMessageNode, GilNode)' cache 'normalize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.normalize = normalize;
                GilNode gil;
                gil = (GilNode) s2_.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'isArrayElementModifiable(PByteArray, long, NormalizeIndexCustomMessageNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.gil = gil;
                // Both normalize and gil must be visible before the holder is, because the fast
                // path reads them through it.
                VarHandle.storeStoreFence();
                isArrayElementModifiableCache = s2_;
                state_0_ = state_0_ | 0b100 /* add SPECIALIZED_IS_ARRAY_ELEMENT_MODIFIABLE_0 */;
                state = state_0_;
                return receiverCasted.isArrayElementModifiable($index, normalize, gil);
            }

            /**
             * Uses bit 0b1000. Unlike the other messages, the cached helper is the GilNode itself,
             * kept in isArrayElementInsertableGil; no index normalizer is involved.
             */
            @Override
            public boolean isArrayElementInsertable(Object $receiver, long $index) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b1000L) != 0L /* isArrayElementInsertable(PByteArray, long, GilNode) */) {
                        GilNode s3_ = isArrayElementInsertableGil;
                        if (s3_ != null) {
                            return receiverCasted.isArrayElementInsertable($index, s3_);
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return isArrayElementInsertableAndSpecialize($index, receiverCasted);
                }
            }

            /**
             * Inserts the GilNode directly under this node with no holder in between, then
             * publishes it and sets 0b1000.
             */
            private boolean isArrayElementInsertableAndSpecialize(long $index,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                GilNode gil;
                gil = (GilNode) insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'isArrayElementInsertable(PByteArray, long, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fences before publishing the GilNode field so a reader never sees a node that is
                // not fully built.
                VarHandle.storeStoreFence();
                isArrayElementInsertableGil = gil;
                state_0_ = state_0_ | 0b1000 /* add SPECIALIZED_IS_ARRAY_ELEMENT_INSERTABLE_0 */;
                state = state_0_;
                return receiverCasted.isArrayElementInsertable($index, gil);
            }

            /**
             * Uses bit 0b10000 and the s5_ holder, in the same layout as the modifiable check.
             */
            @Override
            public boolean isArrayElementRemovable(Object $receiver, long $index) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b10000L) != 0L /* isArrayElementRemovable(PByteArray, long, NormalizeIndexCustomMessageNode, GilNode) */) {
                        IsArrayElementRemovableData s5_ = isArrayElementRemovableCache;
                        if (s5_ != null) {
                            return receiverCasted.isArrayElementRemovable($index, s5_.normalize, s5_.gil);
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return isArrayElementRemovableAndSpecialize($index, receiverCasted);
                }
            }

            /**
             * Builds normalize and gil under a new IsArrayElementRemovableData before publishing.
             * A NullPointerException from either check leaves the state unchanged.
             */
            private boolean isArrayElementRemovableAndSpecialize(long $index,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                IsArrayElementRemovableData s5_;
                s5_ = (IsArrayElementRemovableData) insert(new IsArrayElementRemovableData());
                IndexNodes.NormalizeIndexCustomMessageNode normalize;
                normalize = (IndexNodes.NormalizeIndexCustomMessageNode) s5_.insert((IndexNodes.NormalizeIndexCustomMessageNode.create()));
                Objects.requireNonNull(normalize, "Specialization 'isArrayElementRemovable(PByteArray, long, NormalizeIndexCustomMessageNode, GilNode)' cache 'normalize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s5_.normalize = normalize;
                GilNode gil;
                gil = (GilNode) s5_.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'isArrayElementRemovable(PByteArray, long, NormalizeIndexCustomMessageNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s5_.gil = gil;
                VarHandle.storeStoreFence();
                isArrayElementRemovableCache = s5_;
                // Example: state 0b01111 becomes 0b11111, after which all five interop messages
                // overridden here take their fast paths.
                state_0_ = state_0_ | 0b10000 /* add SPECIALIZED_IS_ARRAY_ELEMENT_REMOVABLE_0 */;
                state = state_0_;
                return receiverCasted.isArrayElementRemovable($index, normalize, gil);
            }

            /**
             * Holder node for the write specialization. Besides gil, it supplies the state int and
             * two Node fields where the shared inlined SetItemScalarNode keeps its data.
             * DenyReplace forbids replacing this node in the tree.
             */
            @GeneratedBy(PByteArray.class)
            @DenyReplace
            private static final class WriteArrayElementData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Written through the 15-bit sub-updater of WRITE_ARRAY_ELEMENT_STATE_UPDATER, not
                 * by code in this class.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemField1;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemField2;
                /**
                 * Package-private and set once by the specialization before the holder is
                 * published.
                 */
                @Node.Child GilNode gil;

                WriteArrayElementData() {
                }

                /**
                 * NONE, so the holder contributes no cost of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives InlineSupport a Lookup with access to this class's private fields, which
                 * are named by string. The strings in the static field definitions must match
                 * these field names.
                 */
                private static MethodHandles.Lookup lookup() {
                    return MethodHandles.lookup();
                }

            }
            /**
             * Holder for the remove specialization. delItemField1 is a CompilationFinal Object
             * rather than a child Node, delItemField2 is a child Node, and the inlined
             * DeleteItemNode fills both.
             */
            @GeneratedBy(PByteArray.class)
            @DenyReplace
            private static final class RemoveArrayElementData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Only 2 bits at offset 0 are handed to the inlined deleter, through the
                 * sub-updater of REMOVE_ARRAY_ELEMENT_STATE_UPDATER.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object delItemField1;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node delItemField2;
                @Node.Child GilNode gil;

                RemoveArrayElementData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Same role as WriteArrayElementData.lookup, for the remove fields.
                 */
                private static MethodHandles.Lookup lookup() {
                    return MethodHandles.lookup();
                }

            }
            /**
             * Holder for the two child nodes of the modifiable check. No inlined node uses it, so
             * it has no state or lookup.
             */
            @GeneratedBy(PByteArray.class)
            @DenyReplace
            private static final class IsArrayElementModifiableData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child IndexNodes.NormalizeIndexCustomMessageNode normalize;
                @Node.Child GilNode gil;

                IsArrayElementModifiableData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
            /**
             * Same holder shape, used by the removable check.
             */
            @GeneratedBy(PByteArray.class)
            @DenyReplace
            private static final class IsArrayElementRemovableData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child IndexNodes.NormalizeIndexCustomMessageNode normalize;
                @Node.Child GilNode gil;

                IsArrayElementRemovableData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

        /**
         * Uncached interop export for PByteArray. Each message runs behind a TruffleBoundary and
         * passes uncached helper instances, with this object as inlining target, so nothing is
         * kept between calls.
         */
        @DenyReplace
        @GeneratedBy(PByteArray.class)
        private static final class Uncached extends PSequenceGen.InteropLibraryExports.Uncached {

            protected Uncached(Object delegate) {
                super(delegate);
            }

            /**
             * Only adds the TruffleBoundary; the superclass decides acceptance.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object arg0) {
                return super.accepts(arg0);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeArrayElement(Object $receiver, long $index, Object $value) throws InvalidArrayIndexException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                // this is passed as the inlining target, paired with the uncached
                // SetItemScalarNode in place of a holder node.
                receiverCasted.writeArrayElement($index, $value, this, SequenceStorageNodesFactory.SetItemScalarNodeGen.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void removeArrayElement(Object $receiver, long $index) throws InvalidArrayIndexException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                // Same pattern for removal, with the uncached DeleteItemNode.
                receiverCasted.removeArrayElement($index, this, SequenceStorageNodesFactory.DeleteItemNodeGen.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementModifiable(Object $receiver, long $index) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                // Uncached normalizer and GIL node, in the same argument order as the cached path.
                return receiverCasted.isArrayElementModifiable($index, IndexNodes.NormalizeIndexCustomMessageNode.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementInsertable(Object $receiver, long $index) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                // Needs only the uncached GIL node, matching the cached insertable path.
                return receiverCasted.isArrayElementInsertable($index, GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementRemovable(Object $receiver, long $index) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                // Same arguments as the uncached modifiable check, but calls PByteArray's
                // removable check.
                return receiverCasted.isArrayElementRemovable($index, IndexNodes.NormalizeIndexCustomMessageNode.getUncached(), GilNode.getUncached());
            }
        }
    }

    /**
     * Export of PythonBufferAccessLibrary for PByteArray. Its cached node shares one dispatched
     * buffer library across six typed writes.
     */
    @GeneratedBy(PByteArray.class)
    private static final class PythonBufferAccessLibraryExports extends LibraryExport<PythonBufferAccessLibrary> {

        private PythonBufferAccessLibraryExports() {
            super(PythonBufferAccessLibrary.class, PByteArray.class, false, false, 0);
        }

        @Override
        protected PythonBufferAccessLibrary createUncached(Object receiver) {
            // As with the interop export, the check runs only with assertions enabled.
            assert receiver instanceof PByteArray;
            PythonBufferAccessLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        /**
         * A fresh node starts with state 0 and a null bufferLib, so its first write of any width
         * specializes.
         */
        @Override
        protected PythonBufferAccessLibrary createCached(Object receiver) {
            assert receiver instanceof PByteArray;
            return new Cached(receiver);
        }

        /**
         * Bits 0b1 to 0b100000 mark writeByte, writeShort, writeInt, writeLong, writeFloat and
         * writeDouble, in that order. All six share bufferLib: the first write of any width
         * creates it, and later widths only set their own bit. Messages not overridden here come
         * from the superclass.
         */
        @GeneratedBy(PByteArray.class)
        private static final class Cached extends PBytesLikeGen.PythonBufferAccessLibraryExports.Cached {

            @CompilerDirectives.CompilationFinal private int state;
            /**
             * Null until the first write specializes, and never replaced or cleared once set.
             */
            @Node.Child private PythonBufferAccessLibrary bufferLib;

            protected Cached(Object delegate) {
                super(delegate);
            }

            /**
             * Needs no helpers, so it calls PByteArray directly with no state bit and no slow
             * path.
             */
            @Override
            public boolean isReadonly(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                PByteArray receiverCasted = (PByteArray)$receiver;
                return receiverCasted.isReadonly();
            }

            /**
             * The fast path requires bit 0b1 and a non-null bufferLib; a miss in either
             * specializes.
             */
            @Override
            public void writeByte(Object $receiver, int $index, byte $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b1L) != 0L /* writeByte(PByteArray, int, byte, PythonBufferAccessLibrary) */) {
                        PythonBufferAccessLibrary s0_ = bufferLib;
                        if (s0_ != null) {
                            receiverCasted.writeByte($index, $value, s0_);
                            return;
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    writeByteAndSpecialize($index, $value, receiverCasted);
                }
            }

            /**
             * Reuses bufferLib if another width already created it; otherwise it creates a
             * dispatched library with limit 2 and inserts it. Example: after writeInt has run
             * (state 0b100), a first writeByte keeps the same bufferLib and leaves state 0b101.
             */
            private void writeByteAndSpecialize(int $index, byte $value,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                PythonBufferAccessLibrary s0_;
                PythonBufferAccessLibrary sharedLib = this.bufferLib;
                if (sharedLib != null) {
                    s0_ = sharedLib;
                } else {
                    // createDispatched(2) yields a library that dispatches on the receiver it is
                    // given, caching up to 2 receiver kinds.
                    s0_ = (PythonBufferAccessLibrary) insert((PYTHON_BUFFER_ACCESS_LIBRARY.createDispatched(2)));
                    if (s0_ == null) {
                        // A null result would look the same as the uninitialized field, so
                        // specialization stops with IllegalStateException and no state change.
                        throw new IllegalStateException("Specialization 'writeByte(PByteArray, int, byte, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Rechecks the field so an existing shared library is never overwritten. The fence
                // makes the inserted node visible before its reference.
                if (bufferLib == null) {
                    VarHandle.storeStoreFence();
                    bufferLib = s0_;
                }
                state_0_ = state_0_ | 0b1 /* add SPECIALIZED_WRITE_BYTE_0 */;
                state = state_0_;
                // s0_ equals bufferLib at this point, whichever branch supplied it.
                receiverCasted.writeByte($index, $value, s0_);
            }

            /**
             * Looks only at the writeByte bit. A node that has used only wider writes reports
             * UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = state;
                if ((state_0_ & 0b1L) == 0b0 /* is-state_0 writeByte(PByteArray, int, byte, PythonBufferAccessLibrary) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Bit 0b10; otherwise the same flow as writeByte, including the shared bufferLib.
             */
            @Override
            public void writeShort(Object $receiver, int $index, short $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b10L) != 0L /* writeShort(PByteArray, int, short, PythonBufferAccessLibrary) */) {
                        PythonBufferAccessLibrary s1_ = bufferLib;
                        if (s1_ != null) {
                            receiverCasted.writeShort($index, $value, s1_);
                            return;
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    writeShortAndSpecialize($index, $value, receiverCasted);
                }
            }

            /**
             * Same shared-library steps as writeByteAndSpecialize, ending with bit 0b10. Example:
             * state 0b1 becomes 0b11.
             */
            private void writeShortAndSpecialize(int $index, short $value,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                PythonBufferAccessLibrary s1_;
                PythonBufferAccessLibrary sharedLib = this.bufferLib;
                if (sharedLib != null) {
                    s1_ = sharedLib;
                } else {
                    s1_ = (PythonBufferAccessLibrary) insert((PYTHON_BUFFER_ACCESS_LIBRARY.createDispatched(2)));
                    if (s1_ == null) {
                        throw new IllegalStateException("Specialization 'writeShort(PByteArray, int, short, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (bufferLib == null) {
                    VarHandle.storeStoreFence();
                    bufferLib = s1_;
                }
                state_0_ = state_0_ | 0b10 /* add SPECIALIZED_WRITE_SHORT_0 */;
                state = state_0_;
                receiverCasted.writeShort($index, $value, s1_);
            }

            /**
             * Bit 0b100, with the same shared bufferLib as the other widths.
             */
            @Override
            public void writeInt(Object $receiver, int $index, int $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b100L) != 0L /* writeInt(PByteArray, int, int, PythonBufferAccessLibrary) */) {
                        PythonBufferAccessLibrary s2_ = bufferLib;
                        if (s2_ != null) {
                            receiverCasted.writeInt($index, $value, s2_);
                            return;
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    writeIntAndSpecialize($index, $value, receiverCasted);
                }
            }

            /**
             * Same steps, ending with bit 0b100. Example: state 0 becomes 0b100, and bufferLib is
             * created here.
             */
            private void writeIntAndSpecialize(int $index, int $value,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                PythonBufferAccessLibrary s2_;
                PythonBufferAccessLibrary sharedLib = this.bufferLib;
                if (sharedLib != null) {
                    s2_ = sharedLib;
                } else {
                    s2_ = (PythonBufferAccessLibrary) insert((PYTHON_BUFFER_ACCESS_LIBRARY.createDispatched(2)));
                    if (s2_ == null) {
                        throw new IllegalStateException("Specialization 'writeInt(PByteArray, int, int, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (bufferLib == null) {
                    VarHandle.storeStoreFence();
                    bufferLib = s2_;
                }
                state_0_ = state_0_ | 0b100 /* add SPECIALIZED_WRITE_INT_0 */;
                state = state_0_;
                receiverCasted.writeInt($index, $value, s2_);
            }

            /**
             * Bit 0b1000, with the same fast path and fallback as the other widths.
             */
            @Override
            public void writeLong(Object $receiver, int $index, long $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b1000L) != 0L /* writeLong(PByteArray, int, long, PythonBufferAccessLibrary) */) {
                        PythonBufferAccessLibrary s3_ = bufferLib;
                        if (s3_ != null) {
                            receiverCasted.writeLong($index, $value, s3_);
                            return;
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    writeLongAndSpecialize($index, $value, receiverCasted);
                }
            }

            /**
             * Same steps, ending with bit 0b1000; an existing bufferLib is reused unchanged.
             */
            private void writeLongAndSpecialize(int $index, long $value,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                PythonBufferAccessLibrary s3_;
                PythonBufferAccessLibrary sharedLib = this.bufferLib;
                if (sharedLib != null) {
                    s3_ = sharedLib;
                } else {
                    s3_ = (PythonBufferAccessLibrary) insert((PYTHON_BUFFER_ACCESS_LIBRARY.createDispatched(2)));
                    if (s3_ == null) {
                        throw new IllegalStateException("Specialization 'writeLong(PByteArray, int, long, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (bufferLib == null) {
                    VarHandle.storeStoreFence();
                    bufferLib = s3_;
                }
                state_0_ = state_0_ | 0b1000 /* add SPECIALIZED_WRITE_LONG_0 */;
                state = state_0_;
                receiverCasted.writeLong($index, $value, s3_);
            }

            /**
             * Bit 0b10000; the float goes to PByteArray as is, together with the shared library.
             */
            @Override
            public void writeFloat(Object $receiver, int $index, float $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b10000L) != 0L /* writeFloat(PByteArray, int, float, PythonBufferAccessLibrary) */) {
                        PythonBufferAccessLibrary s4_ = bufferLib;
                        if (s4_ != null) {
                            receiverCasted.writeFloat($index, $value, s4_);
                            return;
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    writeFloatAndSpecialize($index, $value, receiverCasted);
                }
            }

            /**
             * Same steps, ending with bit 0b10000.
             */
            private void writeFloatAndSpecialize(int $index, float $value,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                PythonBufferAccessLibrary s4_;
                PythonBufferAccessLibrary sharedLib = this.bufferLib;
                if (sharedLib != null) {
                    s4_ = sharedLib;
                } else {
                    s4_ = (PythonBufferAccessLibrary) insert((PYTHON_BUFFER_ACCESS_LIBRARY.createDispatched(2)));
                    if (s4_ == null) {
                        throw new IllegalStateException("Specialization 'writeFloat(PByteArray, int, float, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (bufferLib == null) {
                    VarHandle.storeStoreFence();
                    bufferLib = s4_;
                }
                state_0_ = state_0_ | 0b10000 /* add SPECIALIZED_WRITE_FLOAT_0 */;
                state = state_0_;
                receiverCasted.writeFloat($index, $value, s4_);
            }

            /**
             * Bit 0b100000, the highest of the six buffer write bits.
             */
            @Override
            public void writeDouble(Object $receiver, int $index, double $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                UFA_0: {
                    PByteArray receiverCasted = (PByteArray)$receiver;
                    int state_0_ = state;
                    if ((state_0_ & 0b100000L) != 0L /* writeDouble(PByteArray, int, double, PythonBufferAccessLibrary) */) {
                        PythonBufferAccessLibrary s5_ = bufferLib;
                        if (s5_ != null) {
                            receiverCasted.writeDouble($index, $value, s5_);
                            return;
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    writeDoubleAndSpecialize($index, $value, receiverCasted);
                }
            }

            /**
             * Example: a node whose first buffer write is writeDouble goes from state 0 to
             * 0b100000 and creates bufferLib here for the other widths to reuse.
             */
            private void writeDoubleAndSpecialize(int $index, double $value,
                            PByteArray receiverCasted) {
                int state_0_;
                state_0_ = state;
                PythonBufferAccessLibrary s5_;
                PythonBufferAccessLibrary sharedLib = this.bufferLib;
                if (sharedLib != null) {
                    s5_ = sharedLib;
                } else {
                    s5_ = (PythonBufferAccessLibrary) insert((PYTHON_BUFFER_ACCESS_LIBRARY.createDispatched(2)));
                    if (s5_ == null) {
                        throw new IllegalStateException("Specialization 'writeDouble(PByteArray, int, double, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (bufferLib == null) {
                    VarHandle.storeStoreFence();
                    bufferLib = s5_;
                }
                state_0_ = state_0_ | 0b100000 /* add SPECIALIZED_WRITE_DOUBLE_0 */;
                state = state_0_;
                receiverCasted.writeDouble($index, $value, s5_);
            }
        }

        /**
         * Uncached buffer export. Each write hands PByteArray the uncached
         * PythonBufferAccessLibrary and runs behind a TruffleBoundary, so no state is kept between
         * calls.
         */
        @DenyReplace
        @GeneratedBy(PByteArray.class)
        private static final class Uncached extends PBytesLikeGen.PythonBufferAccessLibraryExports.Uncached {

            protected Uncached(Object delegate) {
                super(delegate);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object arg0) {
                // Only adds the TruffleBoundary; the superclass decides acceptance.
                return super.accepts(arg0);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isReadonly(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                // Same direct call as the cached isReadonly, since no helper is needed.
                return receiverCasted.isReadonly();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeByte(Object $receiver, int $index, byte $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                // The uncached library replaces the dispatched bufferLib of the cached path.
                receiverCasted.writeByte($index, $value, PYTHON_BUFFER_ACCESS_LIBRARY.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeShort(Object $receiver, int $index, short $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                receiverCasted.writeShort($index, $value, PYTHON_BUFFER_ACCESS_LIBRARY.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeInt(Object $receiver, int $index, int $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                receiverCasted.writeInt($index, $value, PYTHON_BUFFER_ACCESS_LIBRARY.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeLong(Object $receiver, int $index, long $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                receiverCasted.writeLong($index, $value, PYTHON_BUFFER_ACCESS_LIBRARY.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeFloat(Object $receiver, int $index, float $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                receiverCasted.writeFloat($index, $value, PYTHON_BUFFER_ACCESS_LIBRARY.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeDouble(Object $receiver, int $index, double $value) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PByteArray receiverCasted = (PByteArray)$receiver;
                // Last of the six uncached writes, all following the same pattern with the
                // uncached buffer library.
                receiverCasted.writeDouble($index, $value, PYTHON_BUFFER_ACCESS_LIBRARY.getUncached());
            }
        }
    }
}
