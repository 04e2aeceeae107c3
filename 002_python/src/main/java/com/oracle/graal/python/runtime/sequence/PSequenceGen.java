/*
 * Exports Truffle's InteropLibrary for PSequence receivers, so other languages can read a Python
 * sequence as an array and ask it number and string questions. A static initializer registers
 * InteropLibraryExports, which hands out either an Uncached library or a Cached library per
 * receiver. Both check the receiver with an assertion and forward each message to the method of
 * the same name on PSequence. Only readArrayElement and getArraySize pass helper nodes. Uncached
 * uses their getUncached singletons behind TruffleBoundary. Cached builds a per-site data node on
 * first use and records it in stateBits: 0b1 for readArrayElement and 0b10 for getArraySize.
 */
package com.oracle.graal.python.runtime.sequence;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PSequence.class)
public final class PSequenceGen {

    /**
     * Private constructor: the outer class only holds the static registration and nested types and
     * is never instantiated.
     */
    private PSequenceGen() {
    }

    static {
        // Runs once at class initialization and ties the PSequence receiver class to these
        // exports, so InteropLibrary lookups on a PSequence resolve to Uncached or Cached below.
        LibraryExport.register(PSequence.class, new InteropLibraryExports());
    }

    @GeneratedBy(PSequence.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary as the library and PSequence as the receiver
            // class.
            super(InteropLibrary.class, PSequence.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Only an assertion: with assertions disabled a wrong receiver is not rejected here,
            // and the cast in a later message fails instead.
            assert receiver instanceof PSequence;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PSequence;
            InteropLibrary cached = new Cached(receiver);
            return cached;
        }

        /**
         * Library used when no per-call-site node is wanted. Every message is a TruffleBoundary so
         * partial evaluation does not inline it. Helper nodes come from their shared uncached
         * instances, and `this` serves as the node argument PSequence receives.
         */
        @GeneratedBy(PSequence.class)
        public static class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }


            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Delegates to the parent export's check unchanged; it is overridden only to place
                // the boundary on it.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasArrayElements(Object receiver) {
                // Same assertion guards every message; with assertions off, a non-PSequence
                // receiver fails at the cast with ClassCastException.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).hasArrayElements();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readArrayElement(Object receiver, long index) throws InvalidArrayIndexException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PSequence seq = (PSequence) receiver;
                // Uses the uncached storage getter, scalar item getter and GIL node;
                // InvalidArrayIndexException and UnsupportedMessageException from PSequence
                // propagate to the caller unchanged.
                return seq.readArrayElement(index, this, SequenceNodes.GetSequenceStorageNode.getUncached(), SequenceStorageNodesFactory.GetItemScalarNodeGen.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PSequence seq = (PSequence) receiver;
                // Size lookup needs only the storage getter and the GIL node, not the item getter.
                return seq.getArraySize(this, SequenceNodes.GetSequenceStorageNode.getUncached(), GilNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isNumber(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // This and every following number and string message forward straight to PSequence
                // with no helper nodes, so Uncached and Cached give the same answers for them.
                return ((PSequence) receiver).isNumber();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte asByte(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The asX/fitsInX pairs mirror one another; any UnsupportedMessageException thrown
                // by PSequence is passed through as is.
                return ((PSequence) receiver).asByte();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInByte(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).fitsInByte();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public short asShort(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).asShort();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInShort(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).fitsInShort();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int asInt(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).asInt();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInInt(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).fitsInInt();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asLong(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).asLong();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInLong(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).fitsInLong();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public float asFloat(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).asFloat();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInFloat(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).fitsInFloat();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public double asDouble(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).asDouble();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInDouble(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).fitsInDouble();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isString(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PSequence) receiver).isString();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public String asString(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Returns whatever PSequence reports; no conversion through TruffleString happens
                // in this library.
                return ((PSequence) receiver).asString();
            }

        }

        /**
         * Per-call-site library. The inlined helper nodes are static and shared by all instances,
         * so each instance keeps its own helper state in a data node (ReadArrayElementData or
         * GetArraySizeData). That data node is passed as the node argument so the inlined nodes
         * find their fields there.
         */
        @GeneratedBy(PSequence.class)
        public static class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Views readArrayElement_state_0_ inside ReadArrayElementData, reached through that
             * class's private lookup, as a bit field the inlined nodes below split among
             * themselves.
             */
            private static final InlineSupport.StateField READ_ARRAY_ELEMENT_STATE_UPDATER = InlineSupport.StateField.create(ReadArrayElementData.lookup_(), "readArrayElement_state_0_");
            private static final InlineSupport.StateField GET_ARRAY_SIZE_STATE_UPDATER = InlineSupport.StateField.create(GetArraySizeData.lookup_(), "getArraySize_state_0_");
            /**
             * The storage getter owns bits 0 to 2 of the state field (subUpdater(0, 3)) plus one
             * Object reference field. The item getter below starts at bit 3, so these ranges must
             * not overlap if either size changes.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_READ_ARRAY_ELEMENT_GET_SEQUENCE_STORAGE_NODE = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class,
                    READ_ARRAY_ELEMENT_STATE_UPDATER.subUpdater(0, 3),
                    InlineSupport.ReferenceField.create(ReadArrayElementData.lookup_(), "readArrayElementNode__readArrayElement_getSequenceStorageNode__field1_", Object.class)));
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_READ_ARRAY_ELEMENT_GET_ITEM = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class,
                    READ_ARRAY_ELEMENT_STATE_UPDATER.subUpdater(3, 8),
                    InlineSupport.ReferenceField.create(ReadArrayElementData.lookup_(), "readArrayElementNode__readArrayElement_getItem__field1_", Node.class)));
            /**
             * Uses bits 0 to 2 again, but of GetArraySizeData's own state field, so it cannot
             * collide with the readArrayElement getter.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_GET_ARRAY_SIZE_GET_SEQUENCE_STORAGE_NODE = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class,
                    GET_ARRAY_SIZE_STATE_UPDATER.subUpdater(0, 3),
                    InlineSupport.ReferenceField.create(GetArraySizeData.lookup_(), "getArraySizeNode__getArraySize_getSequenceStorageNode__field1_", Object.class)));

            /**
             * Compiled code treats this as a constant, so every change to it must follow
             * transferToInterpreterAndInvalidate to discard code built on the old value.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;
            @Child private TruffleString.FromJavaStringNode js2ts;
            @Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Child private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Child private GetClassNode getClass;
            @Child private TypeNodes.IsTypeNode isTypeNode;
            @Child private ReadAttributeFromObjectNode readTypeNode;
            @Child private IsSubtypeNode isSubtypeNode;
            @Child private DynamicObjectLibrary dylib;
            /**
             * Published once by the specializing path, only after its gilNode is set and a store
             * fence has run.
             */
            @Child private ReadArrayElementData readArrayElementCache;
            @Child private GetArraySizeData getArraySizeCache;

            protected Cached(Object receiver) {
                super(receiver);
            }


            @Override
            public boolean hasArrayElements(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Requires this library to sit in an adopted node tree, which the insert calls in
                // the specializing path depend on.
                assert assertAdopted();
                return ((PSequence) $receiver).hasArrayElements();
            }

            @Override
            public Object readArrayElement(Object $receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PSequence seq = (PSequence) $receiver;
                int $bits = stateBits;
                // The bit is compilation-final, so once set the compiler drops the slow path; the
                // null check still covers a reader that sees the bit before the cache field.
                if ((($bits & 0b1)) != 0) {
                    /* Simple and efficient check if data cache is initialized. This is valid
                     * because stateBits is compilation final, it is known if data exists. */
                    ReadArrayElementData s0_ = readArrayElementCache;
                    if (s0_ != null) {
                        // Passes the data node rather than `this` as the node, since the shared
                        // inlined nodes read their state and child fields from it.
                        return seq.readArrayElement(
                            index, s0_, INLINED_READ_ARRAY_ELEMENT_GET_SEQUENCE_STORAGE_NODE, INLINED_READ_ARRAY_ELEMENT_GET_ITEM, s0_.gilNode);
                    }
                }
                // Leaves compiled code and invalidates it before stateBits changes, because
                // compiled code assumed the old bit value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readArrayElementNode_AndSpecialize(seq, index);
            }

            /**
             * Builds the data node, gives it a GIL child, publishes it, then sets bit 0b1 and
             * performs the read. Unlike the public method it declares only
             * InvalidArrayIndexException.
             */
            private Object readArrayElementNode_AndSpecialize(PSequence seq, long index) throws InvalidArrayIndexException {
                int $bits = stateBits;
                ReadArrayElementData s0_= null;
                // insert adopts the data node under this library so its @Child fields join the
                // tree.
                s0_ = super.insert((new ReadArrayElementData()));
                // The GIL node is inserted under the data node, not this library, so it lives
                // alongside the rest of that site's state.
                GilNode gil = (GilNode) s0_.insert((GilNode.create()));
                // The factory must not yield null. A null would otherwise be cached and later
                // dereferenced on the fast path.
                Objects.requireNonNull(gil, "Specialization 'readArrayElement(PSequence, long, Node, GetSequenceStorageNode, GetItemScalarNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gilNode = gil;
                // Orders the gilNode write before the cache write, so a thread that sees
                // readArrayElementCache non-null also sees its gilNode.
                VarHandle.storeStoreFence();
                readArrayElementCache = s0_;
                $bits |= (0b1);
                // Written after the cache is published, keeping the fast path's order of checks
                // consistent.
                stateBits = $bits;
                return seq.readArrayElement(
                    index, s0_, INLINED_READ_ARRAY_ELEMENT_GET_SEQUENCE_STORAGE_NODE, INLINED_READ_ARRAY_ELEMENT_GET_ITEM, gil);
            }

            @SuppressWarnings("static-method")
            public NodeCost getCost() {
                int $bits = stateBits;
                if (($bits & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public long getArraySize(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PSequence seq = (PSequence) $receiver;
                int $bits = stateBits;
                // Bit 0b10 marks that getArraySize has been specialized; it is independent of the
                // readArrayElement bit 0b1.
                if ((($bits & 0b10)) != 0) {
                    /* Simple and efficient check if data cache is initialized. This is valid
                     * because stateBits is compilation final, it is known if data exists. */
                    GetArraySizeData s0_ = getArraySizeCache;
                    if (s0_ != null) {
                        // Again the data node stands in as the node so the inlined storage getter
                        // can find its state.
                        return seq.getArraySize(s0_, INLINED_GET_ARRAY_SIZE_GET_SEQUENCE_STORAGE_NODE, s0_.gilNode);
                    }
                }
                // Same invalidation as in readArrayElement, needed because the bit is about to
                // change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getArraySizeNode_AndSpecialize(seq);
            }

            /**
             * Mirrors the readArrayElement setup with GetArraySizeData and bit 0b10, then returns
             * the size. It declares no checked exception, although the public method declares
             * UnsupportedMessageException.
             */
            private long getArraySizeNode_AndSpecialize(PSequence seq) {
                int $bits = stateBits;
                GetArraySizeData s0_= null;
                s0_ = super.insert((new GetArraySizeData()));
                GilNode gil = (GilNode) s0_.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'getArraySize(PSequence, Node, GetSequenceStorageNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gilNode = gil;
                // Same publication order as for readArrayElement: fence, cache field, then state
                // bit.
                VarHandle.storeStoreFence();
                getArraySizeCache = s0_;
                $bits |= (0b10);
                stateBits = $bits;
                return seq.getArraySize(s0_, INLINED_GET_ARRAY_SIZE_GET_SEQUENCE_STORAGE_NODE, gil);
            }

            @Override
            public boolean isNumber(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Stateless message: it needs no specialization bit and never deoptimizes here.
                return ((PSequence) $receiver).isNumber();
            }

            @Override
            public byte asByte(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).asByte();
            }

            @Override
            public boolean fitsInByte(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).fitsInByte();
            }

            @Override
            public short asShort(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).asShort();
            }

            @Override
            public boolean fitsInShort(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).fitsInShort();
            }

            @Override
            public int asInt(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).asInt();
            }

            @Override
            public boolean fitsInInt(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).fitsInInt();
            }

            @Override
            public long asLong(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).asLong();
            }

            @Override
            public boolean fitsInLong(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).fitsInLong();
            }

            @Override
            public float asFloat(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).asFloat();
            }

            @Override
            public boolean fitsInFloat(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).fitsInFloat();
            }

            @Override
            public double asDouble(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).asDouble();
            }

            @Override
            public boolean fitsInDouble(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).fitsInDouble();
            }

            @Override
            public boolean isString(Object $receiver) {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).isString();
            }

            @Override
            public String asString(Object $receiver) throws UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PSequence) $receiver).asString();
            }

            /**
             * Per-site holder for getArraySize: its fields are written by the inlined storage
             * getter through StateField and ReferenceField handles rather than by normal code.
             * DenyReplace keeps the node from being replaced, so those handles always point at
             * this instance.
             */
            @GeneratedBy(PSequence.class)
            @DenyReplace
            private static final class GetArraySizeData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 2 belong to the inlined storage getter; compilation-final, so changes
                 * to it must go through invalidation by that node.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getArraySize_state_0_;
                /**
                 * Reference slot for the inlined storage getter, typed Object to match the
                 * ReferenceField created for it.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getArraySizeNode__getArraySize_getSequenceStorageNode__field1_;
                /**
                 * Set once in the specializing path right after insert, before the cache is
                 * published.
                 */
                @Child GilNode gilNode;


                GetArraySizeData() {
                }

                public NodeCost getCost() {
                    // NONE because it is a data holder, not an operation; the library's own
                    // getCost reports specialization.
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    // Returns a lookup with private access to this class, which StateField.create
                    // and ReferenceField.create need to reach the private fields above.
                    return MethodHandles.lookup();
                }

            }

            /**
             * Per-site holder for readArrayElement, laid out like GetArraySizeData but with an
             * extra Node slot for the inlined item getter.
             */
            @GeneratedBy(PSequence.class)
            @DenyReplace
            private static final class ReadArrayElementData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Shared by two inlined nodes: bits 0 to 2 for the storage getter and bits 3 to 10
                 * for the item getter.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int readArrayElement_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object readArrayElementNode__readArrayElement_getSequenceStorageNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node readArrayElementNode__readArrayElement_getItem__field1_;
                /**
                 * GIL node passed to PSequence.readArrayElement on every fast-path read.
                 */
                @Child GilNode gilNode;


                ReadArrayElementData() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    // Gives the static handle setup in Cached private access to this class's
                    // fields.
                    return MethodHandles.lookup();
                }

            }
        }
    }
}
