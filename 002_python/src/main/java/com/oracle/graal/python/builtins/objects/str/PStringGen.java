/*
 * Exposes a Python str (PString) to Truffle interop as a string and as a read-only array of code
 * points, by registering an InteropLibrary export for PString. A static initializer registers a
 * factory that returns a specializing Cached node for call sites or a stateless Uncached instance
 * for slow paths. Each Cached message checks a bit in state_0_; if the bit is clear it
 * deoptimizes, builds and adopts its helper nodes, publishes them behind a store-store fence, sets
 * the bit and then delegates. One GilNode in field gil is shared by readArrayElement, asString and
 * asTruffleString, while getArraySize keeps its own. Apart from accepts, every message ends in a
 * PString method that does the real work.
 */
package com.oracle.graal.python.builtins.objects.str;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject.PInteropSubscriptNode;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject.PKeyInfoNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsTypeNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.sequence.PSequenceGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PString.class)
final class PStringGen {

    static {
        // Runs once, when this holder class is initialized, so that library lookups for
        // PString.class find this export.
        LibraryExport.register(PString.class, new InteropLibraryExports());
    }

    /**
     * Never instantiated; the class only carries the static registration and the nested export.
     */
    private PStringGen() {
    }

    /**
     * Factory that decides, per receiver, whether callers get a Cached node with its own
     * specialization state or an Uncached instance.
     */
    @GeneratedBy(PString.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds the export to InteropLibrary and to receivers of exactly class PString.
            super(InteropLibrary.class, PString.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Only an assertion, so with assertions off a wrong receiver fails later at the cast
            // in each message.
            assert receiver instanceof PString;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PString;
            // Every call yields a fresh node whose state_0_ is 0, so all its messages start on the
            // specializing slow path.
            return new Cached(receiver);
        }

        /**
         * Overrides only the array, string and cost messages; all other interop messages come from
         * the inherited sequence export.
         */
        @GeneratedBy(PString.class)
        private static final class Cached extends PSequenceGen.InteropLibraryExports.Cached {

            /**
             * Updater over state_0_; subUpdater(4, 3) gives the inlined materialize node bits 4 to
             * 6, just above the four specialization bits 0b1, 0b10, 0b100 and 0b1000 used below.
             */
            private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Uses ReadArrayElementData.lookup() because readArrayElement_state_0_ is private to
             * that nested class and needs its lookup to be reached.
             */
            private static final StateField READ_ARRAY_ELEMENT_STATE_UPDATER = StateField.create(ReadArrayElementData.lookup(), "readArrayElement_state_0_");
            /**
             * A single static node shared by all Cached instances; its per-site state lives in
             * state_0_ bits 4 to 6 and in materialize_field1_ and materialize_field2_ of whichever
             * node is passed as inlining target, which is why asString and asTruffleString pass
             * this.
             */
            private static final StringNodes.StringMaterializeNode INLINED_MATERIALIZE = StringNodesFactory.StringMaterializeNodeGen.inline(
                            InlineTarget.create(StringNodes.StringMaterializeNode.class, STATE_UPDATER.subUpdater(4, 3),
                                            ReferenceField.create(MethodHandles.lookup(), "materialize_field1_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "materialize_field2_", Node.class)));
            /**
             * Inlined cast used by readArrayElement; it takes bits 0 to 7 of
             * readArrayElement_state_0_ plus three node fields, all inside ReadArrayElementData,
             * so readArrayElement must pass that data node as inlining target.
             */
            private static final CastToTruffleStringNode INLINED_READ_ARRAY_ELEMENT_CAST = CastToTruffleStringNodeGen.inline(
                            InlineTarget.create(CastToTruffleStringNode.class,
                                            READ_ARRAY_ELEMENT_STATE_UPDATER.subUpdater(0, 8),
                                            ReferenceField.create(ReadArrayElementData.lookup(), "readArrayElementNode__readArrayElement_cast__field1_", Node.class),
                                            ReferenceField.create(ReadArrayElementData.lookup(), "readArrayElementNode__readArrayElement_cast__field2_", Node.class),
                                            ReferenceField.create(ReadArrayElementData.lookup(), "readArrayElementNode__readArrayElement_cast__field3_", Node.class)));
            /**
             * Bit 0b1 marks readArrayElement ready, 0b10 getArraySize, 0b100 asString, 0b1000
             * asTruffleString; bits 4 to 6 belong to the inlined materialize node. Compiled code
             * treats it as constant, so any change must first deoptimize.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private TruffleString.FromJavaStringNode js2ts;
            /**
             * Shared GIL node, set once by whichever of readArrayElement, asString or
             * asTruffleString specializes first and never replaced afterwards.
             */
            @Child private GilNode gil;
            @Child private PInteropSubscriptNode getItemNode;
            @Child private PKeyInfoNode keyInfoNode;
            @Child private GetClassNode getClass;
            @Child private IsTypeNode isTypeNode;
            @Child private ReadAttributeFromObjectNode readTypeNode;
            @Child private IsSubtypeNode isSubtypeNode;
            @Child private DynamicObjectLibrary dylib;
            /**
             * Child storage owned by INLINED_MATERIALIZE and reached only through the
             * ReferenceField handles, not by name.
             */
            @Child @UnsafeAccessedField private Node materialize_field1_;
            @Child @UnsafeAccessedField private Node materialize_field2_;
            /**
             * Stays null until the first readArrayElement call; holds that message's code point
             * node and the inlined cast's state.
             */
            @Child private ReadArrayElementData readArrayElementCache;
            // getArraySize
            @Child private GetArraySizeData getArraySizeCache;
            // asString
            @Child private TruffleString.ToJavaStringNode asStringToJavaStringNode;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                // Both checks are assertion-only preconditions: the receiver must be accepted and
                // this node must be adopted into a tree.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PString castedReceiver = (PString) receiver;
                int state_0 = state_0_;
                // Fast path needs the bit plus non-null cache and gil; any miss falls through to
                // deoptimize and respecialize.
                if ((state_0 & 0b1) != 0)    /* Is-active readArrayElement(PString, long, Node, CastToTruffleStringNode, CodePointAtIndexNode, GilNode) */ {
                    ReadArrayElementData s0_ = readArrayElementCache;
                    if (s0_ != null) {
                        GilNode gilNode__ = this.gil;
                        if (gilNode__ != null) {
                            Node inliningTarget__ = s0_;
                            // s0_ is the inlining target so the static cast node reads its state
                            // and children from ReadArrayElementData rather than from this node.
                            return castedReceiver.readArrayElement(index, inliningTarget__, INLINED_READ_ARRAY_ELEMENT_CAST, s0_.codePointAtIndexNode, gilNode__);
                        }
                    }
                }
                // Deoptimizes before the slow path because it writes compilation-final state that
                // compiled code assumed constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readArrayElementNode_AndSpecialize(castedReceiver, index);
            }

            /**
             * Builds a new ReadArrayElementData on each call and adopts it into this node; a
             * repeat call replaces readArrayElementCache and reuses the existing gil.
             */
            private Object readArrayElementNode_AndSpecialize(PString castedReceiver, long index) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                ReadArrayElementData s0_ = super.insert(new ReadArrayElementData());
                inliningTarget__ = s0_;
                // The code point node is adopted under s0_, the node that owns it, rather than
                // under this.
                TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = (TruffleString.CodePointAtIndexNode) s0_.insert((TruffleString.CodePointAtIndexNode.create()));
                Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'readArrayElement(PString, long, Node, CastToTruffleStringNode, CodePointAtIndexNode, GilNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.codePointAtIndexNode = codePointAtIndexNode__;
                GilNode gilNode__;
                // Reuses the shared GIL if asString or asTruffleString already created it;
                // otherwise creates one under s0_.
                GilNode gilNode_shared__ = this.gil;
                if (gilNode_shared__ != null) {
                    gilNode__ = gilNode_shared__;
                } else {
                    gilNode__ = (GilNode) s0_.insert((GilNode.create()));
                    if (gil == null) {
                        // Null is reserved to mean the shared field is uninitialized, so an
                        // initializer returning null is rejected with an exception.
                        if (gilNode__ == null) {
                            throw new IllegalStateException("Specialization 'readArrayElement(PString, long, Node, CastToTruffleStringNode, CodePointAtIndexNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                // Only fills an empty field, so a GIL already seen by other messages is never
                // swapped.
                if (this.gil == null) {
                    this.gil = gilNode__;
                }
                // Makes the fully built s0_ and its children visible to other threads before the
                // cache field and the ready bit that the fast path tests.
                VarHandle.storeStoreFence();
                readArrayElementCache = s0_;
                // E.g. with asString already active (0b100), state becomes 0b101.
                state_0 = state_0_ = state_0 | 0b1 /* add-active readArrayElement(PString, long, Node, CastToTruffleStringNode, CodePointAtIndexNode, GilNode) */;
                // The first call uses the freshly built local nodes directly instead of rereading
                // the fields.
                return castedReceiver.readArrayElement(index, inliningTarget__, INLINED_READ_ARRAY_ELEMENT_CAST, codePointAtIndexNode__, gilNode__);
            }

            /**
             * Reports only on readArrayElement's bit: state 0b100 (only asString active) still
             * gives UNINITIALIZED, while any state with bit 0b1 gives MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized readArrayElement(PString, long, Node, CastToTruffleStringNode, CodePointAtIndexNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PString castedReceiver = (PString) receiver;
                int state_0 = state_0_;
                // Fast path reads both helpers from GetArraySizeData; it does not use the shared
                // gil field.
                if ((state_0 & 0b10) != 0)    /* Is-active getArraySize(PString, StringLenNode, GilNode) */ {
                    GetArraySizeData s1_ = getArraySizeCache;
                    if (s1_ != null) {
                        return castedReceiver.getArraySize(s1_.lenNode, s1_.gil);
                    }
                }
                // A clear bit or missing cache means the node has not specialized yet, so compiled
                // code is invalidated before building it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getArraySizeNode_AndSpecialize(castedReceiver);
            }

            /**
             * Creates a length node and a separate GilNode under a new GetArraySizeData, rejecting
             * null from either initializer.
             */
            private long getArraySizeNode_AndSpecialize(PString castedReceiver) {
                int state_0 = state_0_;
                GetArraySizeData s1_ = super.insert(new GetArraySizeData());
                StringNodes.StringLenNode lenNode__ = (StringNodes.StringLenNode) s1_.insert((StringNodesFactory.StringLenNodeGen.create()));
                Objects.requireNonNull(lenNode__, "Specialization 'getArraySize(PString, StringLenNode, GilNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.lenNode = lenNode__;
                GilNode gilNode__ = (GilNode) s1_.insert((GilNode.create()));
                Objects.requireNonNull(gilNode__, "Specialization 'getArraySize(PString, StringLenNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.gil = gilNode__;
                // Publishes the filled data node before the cache field and bit become visible to
                // the fast path.
                VarHandle.storeStoreFence();
                getArraySizeCache = s1_;
                state_0 = state_0_ = state_0 | 0b10 /* add-active getArraySize(PString, StringLenNode, GilNode) */;
                return castedReceiver.getArraySize(lenNode__, gilNode__);
            }

            @Override
            public boolean isArrayElementModifiable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // No cached helpers or state: the static PString check decides from the receiver
                // and index alone.
                return PString.isArrayElementModifiable((PString) receiver, index);
            }

            @Override
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Same pattern as isArrayElementModifiable: a direct static delegation with no
                // specialization.
                return PString.isArrayElementInsertable((PString) receiver, index);
            }

            @Override
            public boolean isArrayElementRemovable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Same pattern again: a stateless static delegation.
                return PString.isArrayElementRemovable((PString) receiver, index);
            }

            @Override
            public String asString(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PString castedReceiver = (PString) receiver;
                int state_0 = state_0_;
                // Fast path needs bit 0b100 plus both the shared gil and asStringToJavaStringNode;
                // a missing one falls back to specialization.
                if ((state_0 & 0b100) != 0)    /* Is-active asString(PString, Node, StringMaterializeNode, GilNode, ToJavaStringNode) */ {
                    GilNode gilNode__ = this.gil;
                    if (gilNode__ != null) {
                        TruffleString.ToJavaStringNode toJavaStringNode__ = this.asStringToJavaStringNode;
                        if (toJavaStringNode__ != null) {
                            // this is the inlining target so INLINED_MATERIALIZE uses state_0_
                            // bits 4 to 6 and this node's materialize fields.
                            Node inliningTarget__ = this;
                            return castedReceiver.asString(inliningTarget__, INLINED_MATERIALIZE, gilNode__, toJavaStringNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asStringNode_AndSpecialize(castedReceiver);
            }

            /**
             * Unlike readArrayElement, inserts its GIL and conversion node directly under this
             * node, with no separate data node.
             */
            private String asStringNode_AndSpecialize(PString castedReceiver) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                GilNode gilNode__;
                GilNode gilNode_shared__ = this.gil;
                if (gilNode_shared__ != null) {
                    gilNode__ = gilNode_shared__;
                } else {
                    gilNode__ = (GilNode) insert((GilNode.create()));
                    if (gilNode__ == null) {
                        throw new IllegalStateException("Specialization 'asString(PString, Node, StringMaterializeNode, GilNode, ToJavaStringNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    // Ensures the new GIL node is fully constructed before other threads can read
                    // it through the shared field.
                    VarHandle.storeStoreFence();
                    this.gil = gilNode__;
                }
                // Each run of this slow path adopts a new conversion node and overwrites the
                // previous one.
                TruffleString.ToJavaStringNode toJavaStringNode__ = ((TruffleString.ToJavaStringNode) insert((TruffleString.ToJavaStringNode.create())));
                Objects.requireNonNull(toJavaStringNode__, "Specialization 'asString(PString, Node, StringMaterializeNode, GilNode, ToJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the node's construction before its publication, ahead of the ready bit
                // set just below.
                VarHandle.storeStoreFence();
                this.asStringToJavaStringNode = toJavaStringNode__;
                state_0 = state_0_ = state_0 | 0b100 /* add-active asString(PString, Node, StringMaterializeNode, GilNode, ToJavaStringNode) */;
                return castedReceiver.asString(inliningTarget__, INLINED_MATERIALIZE, gilNode__, toJavaStringNode__);
            }

            @Override
            public boolean isString(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Answered by the receiver itself with no cached helpers or state.
                return ((PString) receiver).isString();
            }

            @Override
            public TruffleString asTruffleString(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PString castedReceiver = (PString) receiver;
                int state_0 = state_0_;
                // Needs only bit 0b1000 and the shared gil; materialization state lives in this
                // node, as in asString.
                if ((state_0 & 0b1000) != 0)    /* Is-active asTruffleString(PString, Node, StringMaterializeNode, GilNode) */ {
                    GilNode gilNode__ = this.gil;
                    if (gilNode__ != null) {
                        Node inliningTarget__ = this;
                        return castedReceiver.asTruffleString(inliningTarget__, INLINED_MATERIALIZE, gilNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asTruffleStringNode_AndSpecialize(castedReceiver);
            }

            /**
             * Only the GIL may need creating; the materialize node is already static, so no other
             * child is published here.
             */
            private TruffleString asTruffleStringNode_AndSpecialize(PString castedReceiver) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                GilNode gilNode__;
                GilNode gilNode_shared__ = this.gil;
                if (gilNode_shared__ != null) {
                    gilNode__ = gilNode_shared__;
                } else {
                    gilNode__ = (GilNode) insert((GilNode.create()));
                    if (gilNode__ == null) {
                        throw new IllegalStateException("Specialization 'asTruffleString(PString, Node, StringMaterializeNode, GilNode)' contains a shared cache with name 'gil' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.gil == null) {
                    VarHandle.storeStoreFence();
                    this.gil = gilNode__;
                }
                // E.g. with asString already active, state goes from 0b100 to 0b1100.
                state_0 = state_0_ = state_0 | 0b1000 /* add-active asTruffleString(PString, Node, StringMaterializeNode, GilNode) */;
                return castedReceiver.asTruffleString(inliningTarget__, INLINED_MATERIALIZE, gilNode__);
            }

            /**
             * Child node that groups readArrayElement's state: the inlined cast's 8 state bits,
             * its three child slots and the code point node. Replacement is denied, and its cost
             * reports NONE so only the owning node is counted.
             */
            @DenyReplace
            @GeneratedBy(PString.class)
            private static final class ReadArrayElementData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Only the inlined cast node reads and writes these bits, through
                 * READ_ARRAY_ELEMENT_STATE_UPDATER.
                 */
                @CompilationFinal @UnsafeAccessedField private int readArrayElement_state_0_;
                @Child @UnsafeAccessedField private Node readArrayElementNode__readArrayElement_cast__field1_;
                @Child @UnsafeAccessedField private Node readArrayElementNode__readArrayElement_cast__field2_;
                @Child @UnsafeAccessedField private Node readArrayElementNode__readArrayElement_cast__field3_;
                /**
                 * Package-private so the enclosing Cached node can assign it after adopting the
                 * node under this one.
                 */
                @Child TruffleString.CodePointAtIndexNode codePointAtIndexNode;

                ReadArrayElementData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives outer code a lookup with access to this class's private fields, which the
                 * StateField and ReferenceField handles need.
                 */
                private static Lookup lookup() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Child node that holds getArraySize's helpers; it is published as a whole through
             * getArraySizeCache.
             */
            @DenyReplace
            @GeneratedBy(PString.class)
            private static final class GetArraySizeData extends Node implements DSLSupport.SpecializationDataNode {

                @Child StringNodes.StringLenNode lenNode;
                /**
                 * A GIL node of its own, separate from the Cached node's shared gil field.
                 */
                @Child GilNode gil;

                GetArraySizeData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

        /**
         * Stateless variant: each message passes getUncached helper nodes and runs behind a
         * TruffleBoundary, so nothing here is specialized or compiled inline.
         */
        @GeneratedBy(PString.class)
        @DenyReplace
        private static final class Uncached extends PSequenceGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                // Defers to the inherited receiver check, but behind a boundary.
                return super.accepts(receiver);
            }

            @TruffleBoundary
            @Override
            public Object readArrayElement(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PString castedReceiver = (PString) receiver;
                // Passes this as the node argument, together with uncached cast, code point and
                // GIL nodes.
                return castedReceiver.readArrayElement(index, this, CastToTruffleStringNode.getUncached(), TruffleString.CodePointAtIndexNode.getUncached(), GilNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public long getArraySize(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PString castedReceiver = (PString) receiver;
                // Uses the uncached length and GIL nodes in place of the per-site ones that Cached
                // keeps in GetArraySizeData.
                return castedReceiver.getArraySize(StringNodesFactory.StringLenNodeGen.getUncached(), GilNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isArrayElementModifiable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PString.isArrayElementModifiable((PString) receiver, index);
            }

            @TruffleBoundary
            @Override
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PString.isArrayElementInsertable((PString) receiver, index);
            }

            @TruffleBoundary
            @Override
            public boolean isArrayElementRemovable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PString.isArrayElementRemovable((PString) receiver, index);
            }

            @TruffleBoundary
            @Override
            public String asString(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PString castedReceiver = (PString) receiver;
                // Uses uncached materialize, GIL and conversion nodes; the static
                // INLINED_MATERIALIZE is not used on this path.
                return castedReceiver.asString(this, StringNodesFactory.StringMaterializeNodeGen.getUncached(), GilNode.getUncached(), TruffleString.ToJavaStringNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isString(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PString) receiver).isString();
            }

            @TruffleBoundary
            @Override
            public TruffleString asTruffleString(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PString castedReceiver = (PString) receiver;
                // Same as asString minus the final conversion to a Java String.
                return castedReceiver.asTruffleString(this, StringNodesFactory.StringMaterializeNodeGen.getUncached(), GilNode.getUncached());
            }

        }

    }

}
