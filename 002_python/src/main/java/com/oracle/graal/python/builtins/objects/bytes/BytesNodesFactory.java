/*
 * Gives the concrete dispatch for the bytes operations declared in BytesNodes, each as a holder
 * class or node class whose execute routes a call to one of the static or instance case methods of
 * BytesNodes. Each node keeps a small state bitset of the cases it has already seen: execute tests
 * active bits plus the case guards on the fast path, and on a miss deoptimizes and calls
 * executeAndSpecialize, which picks the first matching case, creates and publishes its cached
 * children, sets its bit and runs it. Inlined variants hold no state themselves: their state bits
 * and child references live in fields of a host node supplied through an InlineTarget, so every
 * call must pass that host as inliningTarget. Buffer-library cases keep a short linked list of
 * per-class libraries that grows by compareAndSet up to a fixed limit and is then dropped in
 * favour of an uncached library. Uncached singletons dispatch with no state and must never be
 * adopted into a tree.
 */
package com.oracle.graal.python.builtins.objects.bytes;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyBytesCheckNode;
import com.oracle.graal.python.lib.PyBytesCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.runtime.sequence.storage.SequenceStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.strings.TruffleString;
import java.lang.invoke.MethodHandles;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.nodes.util.CastToByteNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.ByteToHexNode;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.IterableToByteNode;
import com.oracle.graal.python.builtins.objects.iterator.IteratorNodes.GetLength;
import com.oracle.graal.python.builtins.objects.iterator.IteratorNodesFactory.GetLengthNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString.FromByteArrayNode;
import com.oracle.truffle.api.strings.TruffleString.SwitchEncodingNode;
import java.util.Arrays;
import com.oracle.graal.python.lib.PyOSFSPathNode;
import com.oracle.graal.python.lib.PyOSFSPathNodeGen;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.runtime.sequence.storage.NativeByteSequenceStorage;
import com.oracle.truffle.api.strings.TruffleStringIterator;

/**
 * Groups the node classes for BytesNodes and holds the two library factories that all of them
 * share. It is never instantiated; every member is static.
 */
@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    /**
     * Offers only an inlined form of BytesJoinNode: there is no standalone cached node and no
     * uncached singleton, so callers must embed it in a host node.
     */
    @GeneratedBy(BytesNodes.BytesJoinNode.class)
    public static final class BytesJoinNodeGen {

        /**
         * The required fields, in order, are one 23-bit state field and five Node references. The
         * Inlined constructor reads them by index 0 to 5, so a host must declare them in exactly
         * this order, or the references are bound to the wrong helpers.
         */
        @NeverDefault
        public static BytesNodes.BytesJoinNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 23, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Joins an iterable into bytes with a separator. It has a single case, join, whose only
         * lazily created children are a GetNextNode and a ToBytesNode. The PyObjectGetIter and
         * IsBuiltinObjectProfile helpers are inlined into the same host fields.
         */
        @GeneratedBy(BytesNodes.BytesJoinNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.BytesJoinNode {

            /**
             * The 23 bits are split as follows: bit 0 marks join as active, bits 1-2 belong to
             * getIter_ and bits 3-22 to errorProfile_. That is 1 + 2 + 20 = 23, matching the width
             * requested in inline.
             */
            @SuppressWarnings("unused") private final InlineSupport.StateField state_0_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<Node> getIter__field1_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<Node> getIter__field2_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<GetNextNode> getNextNode_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<BytesNodes.ToBytesNode> toBytesNode_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<Node> errorProfile__field1_;
            /**
             * getIter_ and errorProfile_ are inlined helpers bound to slices of this node's host
             * fields. Any change to the bit ranges given to them in the constructor must keep the
             * slices from overlapping.
             */
            @SuppressWarnings("unused") private final PyObjectGetIter getIter_;
            @SuppressWarnings("unused") private final BuiltinClassProfiles.IsBuiltinObjectProfile errorProfile_;

            /**
             * Binds each field to its index in the host's field list. Reference 1 and 2 go to
             * getIter_, 3 and 4 to the two cached children, and 5 to errorProfile_.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.BytesJoinNode.class);
                this.state_0_ = target.getState(0, 23);
                this.getIter__field1_ = target.getReference(1, Node.class);
                this.getIter__field2_ = target.getReference(2, Node.class);
                this.getNextNode_ = target.getReference(3, GetNextNode.class);
                this.toBytesNode_ = target.getReference(4, BytesNodes.ToBytesNode.class);
                this.errorProfile__field1_ = target.getReference(5, Node.class);
                // subUpdater(1, 2) gives getIter_ a 2-bit view starting at bit 1 of the shared
                // state. Its own bit 0 therefore lands on bit 1 of the host field and never
                // collides with the join-active bit.
                this.getIter_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(1, 2), this.getIter__field1_, this.getIter__field2_}));
                this.errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(3, 20), this.errorProfile__field1_}));
            }

            /**
             * The fast path is taken only when bit 0 is set and both children are present. The
             * null checks protect a reader that sees the bit before the references, because the
             * state and the references are separate host fields.
             */
            @Override
            public byte[] execute(VirtualFrame frameValue, Node inliningTarget, byte[] sepValue, Object iterableValue) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0) {
                    GetNextNode getNextNodeInlined = this.getNextNode_.get(inliningTarget);
                    if (getNextNodeInlined != null) {
                        BytesNodes.ToBytesNode toBytesNodeInlined = this.toBytesNode_.get(inliningTarget);
                        if (toBytesNodeInlined != null) {
                            // In assert-enabled runs, checks that inliningTarget really carries
                            // the fields these helpers were bound to. This catches a caller
                            // passing the wrong host node.
                            assert InlineSupport.validate(inliningTarget, this.state_0_, this.getIter__field1_, new InlineSupport.InlinableField[]{this.getIter__field2_, this.state_0_, this.errorProfile__field1_});
                            return BytesNodes.BytesJoinNode.join(frameValue, inliningTarget, sepValue, iterableValue, this.getIter_, getNextNodeInlined, toBytesNodeInlined, this.errorProfile_);
                        }
                    }
                }
                // Reaching here means the compiled code's assumptions about the state no longer
                // hold, so compiled code is invalidated before the slow path changes state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, sepValue, iterableValue);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Runs on the first call, or whenever the fast path misses. It creates fresh children
             * and inserts them under inliningTarget, so the host adopts them and they share its
             * tree position.
             */
            private byte[] executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, byte[] sepValue, Object iterableValue) {
                int state_0 = state_0_.get(inliningTarget);
                GetNextNode getNextNodeInlined = (GetNextNode) inliningTarget.insert((GetNextNode.create()));
                Objects.requireNonNull(getNextNodeInlined, "Specialization 'join(VirtualFrame, Node, byte[], Object, PyObjectGetIter, GetNextNode, ToBytesNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before the store of its reference.
                // Another thread that reads a non-null reference therefore sees a fully built
                // node.
                VarHandle.storeStoreFence();
                this.getNextNode_.set(inliningTarget, getNextNodeInlined);
                BytesNodes.ToBytesNode toBytesNodeInlined = (BytesNodes.ToBytesNode) inliningTarget.insert((BytesNodes.ToBytesNode.create()));
                Objects.requireNonNull(toBytesNodeInlined, "Specialization 'join(VirtualFrame, Node, byte[], Object, PyObjectGetIter, GetNextNode, ToBytesNode, IsBuiltinObjectProfile)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toBytesNode_.set(inliningTarget, toBytesNodeInlined);
                // The active bit is set only after both children are stored. Any thread that later
                // observes bit 0 will also find the references, or fall back through the null
                // checks.
                state_0 = state_0 | 0b1;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, this.state_0_, this.getIter__field1_, new InlineSupport.InlinableField[]{this.getIter__field2_, this.state_0_, this.errorProfile__field1_});
                return BytesNodes.BytesJoinNode.join(frameValue, inliningTarget, sepValue, iterableValue, this.getIter_, getNextNodeInlined, toBytesNodeInlined, this.errorProfile_);
            }
        }
    }

    /**
     * Creates BytesNodes.CreateBytesNode, either inlined into a host or as a shared uncached
     * singleton. Both forms choose between a bytes result and a bytearray result from the type of
     * source.
     */
    @GeneratedBy(BytesNodes.CreateBytesNode.class)
    public static final class CreateBytesNodeGen {

        /**
         * One stateless instance serves all uncached callers. It can be shared because its execute
         * keeps nothing between calls.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Requires a 4-bit state for the four cases of this node and a separate 20-bit state
         * handed whole to the inlined PyBytesCheckNode, plus that helper's two node references.
         */
        @NeverDefault
        public static BytesNodes.CreateBytesNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @NeverDefault
        public static BytesNodes.CreateBytesNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(BytesNodes.CreateBytesNode.class)
        @SuppressWarnings("hiding")
        @DenyReplace
        private static final class Inlined extends BytesNodes.CreateBytesNode {

            /**
             * Four bits are used: 0b1 is an exact PBytes source, 0b10 an exact PByteArray, 0b100
             * an other source that checkBytes accepts, and 0b1000 an other source that checkBytes
             * rejects.
             */
            @SuppressWarnings("unused") private final InlineSupport.StateField state_0_;
            @SuppressWarnings("unused") private final InlineSupport.StateField state_1_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<Node> checkBytes_field1_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<Node> checkBytes_field2_;
            @SuppressWarnings("unused") private final PyBytesCheckNode checkBytes;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.CreateBytesNode.class);
                this.state_0_ = target.getState(0, 4);
                this.state_1_ = target.getState(1, 20);
                this.checkBytes_field1_ = target.getReference(2, Node.class);
                this.checkBytes_field2_ = target.getReference(3, Node.class);
                // checkBytes is given all 20 bits of state_1_ (subUpdater(0, 20)), so its state
                // never shares an int with this node's own case bits.
                this.checkBytes = PyBytesCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyBytesCheckNode.class, new InlineSupport.InlinableField[]{state_1_.subUpdater(0, 20), this.checkBytes_field1_, this.checkBytes_field2_}));
            }

            /**
             * Cases are tried in a fixed order: instanceof PBytes, then PByteArray, then the
             * checkBytes result. A PBytes source therefore never reaches the checkBytes call, and
             * a PByteArray is handled before any bytes check.
             */
            @Override
            public PBytesLike execute(Node inliningTarget, PythonObjectFactory factory, Object source, SequenceStorage parsed) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && (source instanceof PBytes)) {
                        PBytes sourceCast = (PBytes) source;
                        return BytesNodes.CreateBytesNode.bytes(factory, sourceCast, parsed);
                    }
                    if ((state_0 & 0b10) != 0 && (source instanceof PByteArray)) {
                        PByteArray sourceCast1 = (PByteArray) source;
                        return BytesNodes.CreateBytesNode.bytearray(factory, sourceCast1, parsed);
                    }
                    // Both remaining cases depend on the same check, one on true and one on false.
                    // A node that has seen both kinds of source may call checkBytes twice on one
                    // miss of the first branch.
                    if ((state_0 & 0b1100) != 0) {
                        if ((state_0 & 0b100) != 0 && this.checkBytes.execute(inliningTarget, source)) {
                            return BytesNodes.CreateBytesNode.bytes(inliningTarget, factory, source, parsed, this.checkBytes);
                        }
                        if ((state_0 & 0b1000) != 0 && !this.checkBytes.execute(inliningTarget, source)) {
                            return BytesNodes.CreateBytesNode.bytearray(inliningTarget, factory, source, parsed, this.checkBytes);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, factory, source, parsed);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Bits are only ever added here, never cleared. Over time a node can have any mix of
             * the four cases active, and the fast path then checks them in the same order as
             * below.
             */
            private PBytesLike executeAndSpecialize(Node inliningTarget, PythonObjectFactory factory, Object source, SequenceStorage parsed) {
                int state_0 = state_0_.get(inliningTarget);
                if (source instanceof PBytes) {
                    PBytes sourceCast = (PBytes) source;
                    state_0 = state_0 | 0b1;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.CreateBytesNode.bytes(factory, sourceCast, parsed);
                }
                if (source instanceof PByteArray) {
                    PByteArray sourceCast1 = (PByteArray) source;
                    state_0 = state_0 | 0b10;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.CreateBytesNode.bytearray(factory, sourceCast1, parsed);
                }
                // Reached only for sources that are neither PBytes nor PByteArray. Such a source
                // goes down the bytes path if checkBytes accepts it, and the bytearray path
                // otherwise.
                if (this.checkBytes.execute(inliningTarget, source)) {
                    state_0 = state_0 | 0b100;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.CreateBytesNode.bytes(inliningTarget, factory, source, parsed, this.checkBytes);
                }
                if (!this.checkBytes.execute(inliningTarget, source)) {
                    state_0 = state_0 | 0b1000;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.CreateBytesNode.bytearray(inliningTarget, factory, source, parsed, this.checkBytes);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, new Object[] {inliningTarget, factory, source, parsed});
            }
        }

        /**
         * Stateless form of the same dispatch. Each call asks the uncached PyBytesCheckNode afresh
         * instead of keeping a profiled helper.
         */
        @GeneratedBy(BytesNodes.CreateBytesNode.class)
        @DenyReplace
        private static final class Uncached extends BytesNodes.CreateBytesNode {

            /**
             * The TruffleBoundary keeps this generic path out of partially evaluated code, since
             * its checks are not specialized.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public PBytesLike execute(Node inliningTarget, PythonObjectFactory factory, Object source, SequenceStorage parsed) {
                if ((source instanceof PBytes)) {
                    PBytes sourceCast = (PBytes) source;
                    return BytesNodes.CreateBytesNode.bytes(factory, sourceCast, parsed);
                }
                if ((source instanceof PByteArray)) {
                    PByteArray sourceCast1 = (PByteArray) source;
                    return BytesNodes.CreateBytesNode.bytearray(factory, sourceCast1, parsed);
                }
                // The same uncached checker instance is passed on to the bytes case, so that
                // method can reuse it without looking it up again.
                if (PyBytesCheckNodeGen.getUncached().execute(inliningTarget, source)) {
                    return BytesNodes.CreateBytesNode.bytes(inliningTarget, factory, source, parsed, PyBytesCheckNodeGen.getUncached());
                }
                if (!PyBytesCheckNodeGen.getUncached().execute(inliningTarget, source)) {
                    return BytesNodes.CreateBytesNode.bytearray(inliningTarget, factory, source, parsed, PyBytesCheckNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, new Object[] {inliningTarget, factory, source, parsed});
            }

            /**
             * Reports MEGAMORPHIC because this instance takes every type of source with no
             * specialization.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Must not be adopted: the singleton is shared, and giving it a parent would attach
             * one instance to many trees.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Lists only the ByteToHexNode factory, as a one-element immutable list. It is the only node
     * in this holder with a NodeFactory.
     */
    public static List<NodeFactory<BytesNodes.ByteToHexNode>> getFactories() {
        return Collections.<NodeFactory<BytesNodes.ByteToHexNode>> singletonList(ByteToHexNodeFactory.getInstance());
    }

    /**
     * Resolved once when the class loads. Every node below uses these two factories to create
     * dispatched, cached or uncached library instances.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    /**
     * A standalone cached node that turns a bytes-like or buffer object into a byte array. Its
     * errorType and errorMessageFormat are passed to the BytesNodes.ToBytesNode constructor for
     * its error reporting.
     */
    @GeneratedBy(BytesNodes.ToBytesNode.class)
    public static final class ToBytesNodeGen extends BytesNodes.ToBytesNode {

        /**
         * The updaters give atomic getVolatile and compareAndSet access to the two cache-list
         * heads. The list-growth code relies on them to detect concurrent changes.
         */
        static final InlineSupport.ReferenceField<Bytes0Data> BYTES0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytes0_cache", Bytes0Data.class);
        static final InlineSupport.ReferenceField<Buffer0Data> BUFFER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "buffer0_cache", Buffer0Data.class);
        /**
         * Four bits are used: 0b1 means doBytes runs with the cached library list, 0b10 doBytes
         * with the uncached library, 0b100 doBuffer with the cached library list, and 0b1000
         * doBuffer with the uncached acquire library.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Bytes0Data bytes0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Buffer0Data buffer0_cache;
        /**
         * This is the access library used once doBuffer has switched to the uncached acquire
         * library. It is set only on that path, and the fast path falls back to specialization
         * while it is still null.
         */
        @Node.Child private PythonBufferAccessLibrary buffer1_bufferLib_;

        private ToBytesNodeGen(PythonBuiltinClassType errorType, TruffleString errorMessageFormat) {
            super(errorType, errorMessageFormat);
        }

        /**
         * ExplodeLoop unrolls the walks over the cache lists during compilation. The lists stay
         * short because growth stops at 2 entries for doBytes and 3 for doBuffer.
         */
        @Override
        @ExplodeLoop
        public byte[] execute(VirtualFrame frameValue, Object arg0Value) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                // A PBytesLike argument tries doBytes first. If no cached entry accepts it and the
                // uncached doBytes bit is unset, control continues to the doBuffer checks below,
                // so a PBytesLike can also be served by an active doBuffer case.
                if ((state & 0b11) != 0 /* doBytes cached or uncached */  && arg0Value instanceof PBytesLike) {
                    PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                    if ((state & 0b1) != 0 /* doBytes with cached libraries */) {
                        for (Bytes0Data s = bytes0_cache; s != null; s = s.next_) {
                            // accepts tests whether the library in this entry was created for the
                            // argument's receiver class. The first entry that accepts wins.
                            if (s.bufferLib_.accepts(arg0Value_)) {
                                return doBytes(arg0Value_, s.bufferLib_);
                            }
                        }
                    }
                    // Once this bit is set, the cached doBytes list has been cleared, and every
                    // PBytesLike goes through the boundary with a library looked up per call.
                    if ((state & 0b10) != 0 /* doBytes with uncached library */) {
                        return bytes1Boundary(state, arg0Value_);
                    }
                }
                if ((state & 0b1100) != 0 /* doBuffer cached or uncached */) {
                    if ((state & 0b100) != 0 /* doBuffer with cached libraries */) {
                        for (Buffer0Data s = buffer0_cache; s != null; s = s.next_) {
                            if (s.bufferAcquireLib_.accepts(arg0Value)) {
                                return doBuffer(frameValue, arg0Value, s.bufferAcquireLib_, s.bufferLib_);
                            }
                        }
                    }
                    // Serves buffer objects after the doBuffer list overflowed. The acquire
                    // library is the uncached one, while the access library is the dispatched
                    // child stored at specialization time.
                    if ((state & 0b1000) != 0 /* doBuffer with uncached acquire library */) {
                        PythonBufferAccessLibrary bufferAccessLib__ = buffer1_bufferLib_;
                        if (bufferAccessLib__ != null) {
                            // Uncached library calls have no adopted parent, so the current
                            // encapsulating node is set to this node for the call and restored in
                            // the finally block.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node encapsulatingNode_ = encapsulating_.set(this);
                            try {
                                PythonBufferAcquireLibrary bufferAcquireLibUncached = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                return doBuffer(frameValue, arg0Value, bufferAcquireLibUncached, bufferAccessLib__);
                            } finally {
                                encapsulating_.set(encapsulatingNode_);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Kept behind a TruffleBoundary because it looks up an uncached library specialized for
         * the argument's class on every call.
         */
        @CompilerDirectives.TruffleBoundary
        private byte[] bytes1Boundary(int state, PBytesLike arg0Value) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulatingNode_ = encapsulating_.set(this);
            try {
                PythonBufferAccessLibrary bytesAccessLibUncached = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg0Value);
                return doBytes(arg0Value, bytesAccessLibUncached);
            } finally {
                encapsulating_.set(encapsulatingNode_);
            }
        }

        /**
         * Grows a cache list for the argument kind, or switches that kind to its uncached form.
         * For example: the first PBytes class seen adds entry 1, and a second class adds entry 2
         * in front of it. A third class finds count0_ equal to the limit of 2, adds nothing and
         * breaks out to the uncached doBytes path.
         */
        private byte[] executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state = state_0_;
            if (arg0Value instanceof PBytesLike) {
                PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                // Once doBytes has moved to the uncached library, the list is not rebuilt, and
                // every PBytesLike goes straight to the uncached path below.
                if ((state & 0b10) == 0 /* doBytes with uncached library not yet active */) {
                    while (true) {
                        int count0_ = 0;
                        // The head is read with volatile semantics and kept in s0_. The
                        // compareAndSet below then succeeds only if no other thread changed the
                        // list in between.
                        Bytes0Data s__ = BYTES0_CACHE_UPDATER.getVolatile(this);
                        Bytes0Data s0_ = s__;
                        // Counts entries that do not accept the argument. count0_ ends up as the
                        // list length when no entry matches, and that length is compared against
                        // the limit.
                        while (s__ != null) {
                            if (s__.bufferLib_.accepts(arg0Value_)) {
                                break;
                            }
                            s__ = s__.next_;
                            count0_++;
                        }
                        if (s__ == null) {
                            int bytes_bufferLib_limit__ = 2;
                            if (count0_ < bytes_bufferLib_limit__) {
                                // The new entry is linked in front of the old head s0_ and adopted
                                // by this node. Its library is then inserted under the entry
                                // itself.
                                s__ = insert(new Bytes0Data(s0_));
                                PythonBufferAccessLibrary bufferLib = s__.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value_));
                                Objects.requireNonNull(bufferLib, "Specialization 'doBytes(PBytesLike, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s__.bufferLib_ = bufferLib;
                                // If another thread replaced the head since it was read, the loop
                                // starts over from a fresh read. The entry built in this attempt
                                // is dropped and never becomes reachable from the head.
                                if (!BYTES0_CACHE_UPDATER.compareAndSet(this, s0_, s__)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                state = state | 0b1 /* add doBytes with cached libraries */;
                                state_0_ = state;
                            }
                        }
                        // s__ is now either an existing entry that accepts the argument or the
                        // entry just published. It is null only when the limit was reached.
                        if (s__ != null) {
                            return doBytes(arg0Value_, s__.bufferLib_);
                        }
                        break;
                    }
                }
                // Every PBytesLike returns from this block, so the doBuffer code below is reached
                // during specialization only for other objects.
                PythonBufferAccessLibrary bufferLib1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(this);
                try {
                    bufferLib1 = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg0Value_);
                    // Dropping the list and swapping bit 0b1 for 0b10 sends every later PBytesLike
                    // through bytes1Boundary. That path handles any receiver class, so the list is
                    // no longer needed.
                    bytes0_cache = null;
                    state = (state & 0xfffffffe /* remove doBytes with cached libraries */) | 0b10 /* add doBytes with uncached library */;
                    state_0_ = state;
                    return doBytes(arg0Value_, bufferLib1);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }
            // Same list-growth scheme for doBuffer, with a limit of 3 entries. It is skipped once
            // the uncached acquire case is active.
            if ((state & 0b1000) == 0 /* doBuffer with uncached acquire library not yet active */) {
                while (true) {
                    int count0_ = 0;
                    Buffer0Data s__ = BUFFER0_CACHE_UPDATER.getVolatile(this);
                    Buffer0Data s0_ = s__;
                    while (s__ != null) {
                        if (s__.bufferAcquireLib_.accepts(arg0Value)) {
                            break;
                        }
                        s__ = s__.next_;
                        count0_++;
                    }
                    if (s__ == null) {
                        int buffer_bufferLib_limit__ = 3;
                        if (count0_ < buffer_bufferLib_limit__) {
                            s__ = insert(new Buffer0Data(s0_));
                            // The acquire library is specialized to the argument's class, and the
                            // entry is later matched by this library's accepts.
                            PythonBufferAcquireLibrary bufferAcquireLib = s__.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg0Value));
                            Objects.requireNonNull(bufferAcquireLib, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s__.bufferAcquireLib_ = bufferAcquireLib;
                            // The access library in each entry is a dispatched library with a
                            // dispatch limit of 1, created without reference to the argument.
                            PythonBufferAccessLibrary bufferLib1 = s__.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib1, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s__.bufferLib_ = bufferLib1;
                            if (!BUFFER0_CACHE_UPDATER.compareAndSet(this, s0_, s__)) {
                                // another thread changed the cache; retry
                                continue;
                            }
                            state = state | 0b100 /* add doBuffer with cached libraries */;
                            state_0_ = state;
                        }
                    }
                    if (s__ != null) {
                        return doBuffer(frameValue, arg0Value, s__.bufferAcquireLib_, s__.bufferLib_);
                    }
                    break;
                }
            }
            // Runs when the doBuffer list is full or already retired. It is the last case, so any
            // object not matched above ends up here.
            PythonBufferAcquireLibrary bufferAcquireLib = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulatingNode_ = encapsulating_.set(this);
            try {
                bufferAcquireLib = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                // A fresh dispatched access library is inserted on every pass through this path
                // and stored in buffer1_bufferLib_. The fast path reads that field, so it must be
                // set before the state bit.
                PythonBufferAccessLibrary bufferLib1 = insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(bufferLib1, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                buffer1_bufferLib_ = bufferLib1;
                buffer0_cache = null;
                // The mask 0xfffffffb clears bit 0b100 (cached doBuffer) while 0b1000 is set. The
                // emptied list and the state are thereby kept consistent.
                state = (state & 0xfffffffb /* remove doBuffer with cached libraries */) | 0b1000 /* add doBuffer with uncached acquire library */;
                state_0_ = state;
                return doBuffer(frameValue, arg0Value, bufferAcquireLib, bufferLib1);
            } finally {
                encapsulating_.set(encapsulatingNode_);
            }
        }

        /**
         * Reports how specialized the node is. A state with exactly one bit, where each list holds
         * at most one entry, is MONOMORPHIC. For example, state 0b1 with two Bytes0Data entries is
         * POLYMORPHIC, because s0_.next_ is non-null.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) clears the lowest set bit, so the result is zero only when
                // exactly one bit is set. For example, 0b100 & 0b011 = 0, while 0b101 & 0b100 =
                // 0b100.
                if ((state & (state - 0b1)) == 0 /* is-single-state */) {
                    Bytes0Data s0_ = this.bytes0_cache;
                    Buffer0Data s1_ = this.buffer0_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Each call returns a new node that holds the given error type and message format.
         */
        @NeverDefault
        public static BytesNodes.ToBytesNode create(PythonBuiltinClassType errorType, TruffleString errorMessageFormat) {
            return new ToBytesNodeGen(errorType, errorMessageFormat);
        }

        /**
         * One cell of the doBytes cache list. It holds an access library bound to one receiver
         * class, and next_ points to the older entry.
         */
        @GeneratedBy(BytesNodes.ToBytesNode.class)
        @DenyReplace
        private static final class Bytes0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * next_ is a child, so the whole chain is adopted along the head entry and its
             * libraries stay in the tree.
             */
            @Node.Child Bytes0Data next_;
            @Node.Child PythonBufferAccessLibrary bufferLib_;

            Bytes0Data(Bytes0Data next_) {
                this.next_ = next_;
            }

            /**
             * NONE keeps the cost of this holder out of the cost reported by the owning node.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * One cell of the doBuffer cache list. It pairs an acquire library bound to a receiver
         * class with the dispatched access library used on the acquired buffer.
         */
        @GeneratedBy(BytesNodes.ToBytesNode.class)
        @DenyReplace
        private static final class Buffer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Buffer0Data next_;
            @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
            @Node.Child PythonBufferAccessLibrary bufferLib_;

            Buffer0Data(Buffer0Data next_) {
                this.next_ = next_;
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    /**
     * Creates the frameless counterpart of ToBytesNode, inlined or uncached, with a single
     * doBuffer case. It keeps its own cached list of acquire libraries and raises errors through
     * lazily created raise nodes.
     */
    @GeneratedBy(BytesNodes.ToBytesWithoutFrameNode.class)
    public static final class ToBytesWithoutFrameNodeGen {

        /**
         * This updater targets a field of each Buffer0Data entry instead of the host. Each cache
         * entry therefore carries the state of its own lazy raise node.
         */
        private static final InlineSupport.StateField BUFFER0__TO_BYTES_WITHOUT_FRAME_NODE_BUFFER0_STATE_0_UPDATER = InlineSupport.StateField.create(Buffer0Data.lookup_(), "buffer0_state_0_");

        /**
         * One shared stateless instance serves all uncached callers.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BytesNodes.ToBytesWithoutFrameNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires a 3-bit state and three references, in this order: the cache-list head, the
         * access library used after overflow, and the node field of the boundary raise node.
         */
        @NeverDefault
        public static BytesNodes.ToBytesWithoutFrameNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * List cell for the cached doBuffer case. Besides the two libraries, it holds the state
         * bit and node field of a lazy raise node inlined into the entry itself.
         */
        @GeneratedBy(BytesNodes.ToBytesWithoutFrameNode.class)
        @DenyReplace
        private static final class Buffer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Buffer0Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int buffer0_state_0_;
            @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
            @Node.Child PythonBufferAccessLibrary bufferLib_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node buffer0_raiseNode__field1_;

            Buffer0Data(Buffer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the updaters built in the enclosing class access to this class's private
             * fields. A lookup from the enclosing class would not reach them.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(BytesNodes.ToBytesWithoutFrameNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.ToBytesWithoutFrameNode {

            /**
             * The three state bits are used as follows: 0b1 marks the cached list as active, 0b10
             * marks the uncached-acquire path as active, and bit 2 (subUpdater(2, 1)) belongs to
             * boundaryRaiseNode.
             */
            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<Buffer0Data> bufferCache;
            private final InlineSupport.ReferenceField<PythonBufferAccessLibrary> bufferLibField;
            private final InlineSupport.ReferenceField<Node> raiseNodeField;
            /**
             * cachedRaiseNode is bound to fields of Buffer0Data, so it must be called with a cache
             * entry as its node. boundaryRaiseNode is bound to host fields and is called with
             * inliningTarget.
             */
            private final PRaiseNode.Lazy cachedRaiseNode;
            private final PRaiseNode.Lazy boundaryRaiseNode;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.ToBytesWithoutFrameNode.class);
                this.stateField = target.getState(0, 3);
                this.bufferCache = target.getReference(1, Buffer0Data.class);
                this.bufferLibField = target.getReference(2, PythonBufferAccessLibrary.class);
                this.raiseNodeField = target.getReference(3, Node.class);
                this.cachedRaiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, BUFFER0__TO_BYTES_WITHOUT_FRAME_NODE_BUFFER0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(Buffer0Data.lookup_(), "buffer0_raiseNode__field1_", Node.class)));
                this.boundaryRaiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, stateField.subUpdater(2, 1), raiseNodeField));
            }

            /**
             * Dispatches to doBuffer through the cached list or the uncached-acquire path. A miss
             * in both re-enters specialization.
             */
            @Override
            @ExplodeLoop
            public byte[] execute(Node inliningTarget, Object x) {
                int state_ = stateField.get(inliningTarget);
                if ((state_ & 0b11) != 0 /* is-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */) {
                    if ((state_ & 0b1) != 0 /* is-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */) {
                        Buffer0Data s0_ = bufferCache.get(inliningTarget);
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(x))) {
                                // The entry s0_, not inliningTarget, is passed as the node.
                                // cachedRaiseNode then reads and writes its state in that entry's
                                // buffer0_state_0_ and buffer0_raiseNode__field1_.
                                return doBuffer(s0_, x, s0_.bufferAcquireLib_, s0_.bufferLib_, cachedRaiseNode);
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_ & 0b10) != 0 /* is-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */) {
                        // The stored access library is required. Until it is published, a call
                        // falls through to specialization even if bit 0b10 is already set.
                        PythonBufferAccessLibrary bufferLib__ = this.bufferLibField.get(inliningTarget);
                        if (bufferLib__ != null) {
                            return buffer1Boundary(state_, inliningTarget, x, bufferLib__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, x);
            }

            /**
             * Behind a TruffleBoundary because the acquire library is looked up uncached for x on
             * every call. The access library is the one stored in the host field.
             */
            @CompilerDirectives.TruffleBoundary
            private byte[] buffer1Boundary(int state_, Node inliningTarget, Object x, PythonBufferAccessLibrary bufferLib__) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                try {
                    PythonBufferAcquireLibrary bufferAcquireLib = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(x);
                    assert InlineSupport.validate(inliningTarget, this.stateField, this.raiseNodeField);
                    return doBuffer(inliningTarget, x, bufferAcquireLib, bufferLib__, this.boundaryRaiseNode);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }

            /**
             * Grows the list to at most 3 entries. When a new receiver class arrives with 3
             * entries present, the list is dropped and the node switches to the uncached acquire
             * library for all later calls.
             */
            private byte[] executeAndSpecialize(Node inliningTarget, Object x) {
                int state_ = stateField.get(inliningTarget);
                if ((state_ & 0b10) == 0 /* doesnt-have-excludes doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */) {
                    while (true) {
                        int count0_ = 0;
                        Buffer0Data s0_ = (Buffer0Data) this.bufferCache.getVolatile(inliningTarget);
                        Buffer0Data s0_original = s0_;
                        // Stops at the first entry whose acquire library accepts x. count0_ is the
                        // number of entries skipped, which equals the list length when there is no
                        // match.
                        while (s0_ != null && !s0_.bufferAcquireLib_.accepts(x)) {
                            s0_ = s0_.next_;
                            count0_++;
                        }
                        // A new entry is added only when none matched and fewer than 3 exist. If 3
                        // exist, s0_ stays null and the loop exits to the uncached path.
                        if (s0_ == null && count0_ < 3) {
                            s0_ = (Buffer0Data) inliningTarget.insert(new Buffer0Data(s0_original));
                            {
                                PythonBufferAcquireLibrary bufferAcquireLib__ = (s0_.insert((PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(x)));
                                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                            }
                            {
                                PythonBufferAccessLibrary bufferLib__ = (s0_.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1))));
                                Objects.requireNonNull(bufferLib__, "Specialization 'doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                            }
                            // If another thread changed the list, the loop retries with a fresh
                            // head, and this attempt's entry is discarded.
                            if (!bufferCache.compareAndSet(inliningTarget, s0_original, s0_)) {
                                continue;
                            }
                            state_ = state_ | 0b1 /* add-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */;
                            stateField.set(inliningTarget, state_);
                        }
                        if (s0_ != null) {
                            // Here too the cache entry is the node argument, so its inlined raise
                            // node finds its state in that entry.
                            return doBuffer(s0_, x, s0_.bufferAcquireLib_, s0_.bufferLib_, this.cachedRaiseNode);
                        }
                        break;
                    }
                }
                // cache limit exceeded: switch to the uncached acquire library
                PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(inliningTarget);
                try {
                    // Even on this path the acquire library is fetched for x's class, but it is
                    // not stored. Later calls fetch it again inside buffer1Boundary.
                    bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(x);
                    PythonBufferAccessLibrary bufferLib__ = (inliningTarget.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1))));
                    Objects.requireNonNull(bufferLib__, "Specialization 'doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.bufferLibField.set(inliningTarget, bufferLib__);
                    // Clearing the head and swapping bit 0b1 for 0b10 retires the list. From then
                    // on, every call goes through buffer1Boundary with the stored access library.
                    this.bufferCache.set(inliningTarget, null /* clear bufferCache for [0, 1] */);
                    state_ = state_ & 0xfffffffe /* remove-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */;
                    state_ = state_ | 0b10 /* add-active doBuffer(Node, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */;
                    stateField.set(inliningTarget, state_);
                    assert InlineSupport.validate(inliningTarget, this.stateField, this.raiseNodeField);
                    return doBuffer(inliningTarget, x, bufferAcquireLib__, bufferLib__, this.boundaryRaiseNode);
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Stateless form of the same node. Every call fetches both libraries and the raise node in
         * their uncached forms.
         */
        @GeneratedBy(BytesNodes.ToBytesWithoutFrameNode.class)
        @DenyReplace
        private static final class Uncached extends BytesNodes.ToBytesWithoutFrameNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public byte[] execute(Node inliningTarget, Object x) {
                // The acquire library is specialized to x's class, while the access library comes
                // from getUncached() with no argument, the generic uncached instance.
                PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(x);
                PythonBufferAccessLibrary bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                return doBuffer(inliningTarget, x, bufferAcquireLib__, bufferLib__, PRaiseNode.Lazy.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Supplies an inlined BytesNodes.NeedleToBytesNode, which turns a search needle into a byte
     * array. An integer-like needle goes through a byte cast; any other needle is read as a
     * buffer.
     */
    @GeneratedBy(BytesNodes.NeedleToBytesNode.class)
    public static final class NeedleToBytesNodeGen {

        /**
         * Requires a 3-bit case state, a 7-bit state for the inlined PyIndexCheckNode, and four
         * references in this order: the index check's node, the CastToByteNode, the bytesLike list
         * head, and the access library used after overflow.
         */
        @NeverDefault
        public static BytesNodes.NeedleToBytesNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.NeedleToBytesNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.NeedleToBytesNode {

            /**
             * Three bits are used: 0b1 means number, for a needle that passes the index check;
             * 0b10 means bytesLike through the cached list; 0b100 means bytesLike through the
             * uncached acquire library.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.StateField state_1_;
            private final InlineSupport.ReferenceField<Node> indexCheck_field1_;
            private final InlineSupport.ReferenceField<CastToByteNode> number_castToByteNode_;
            private final InlineSupport.ReferenceField<BytesLike0Data> bytesLike0_cache;
            private final InlineSupport.ReferenceField<PythonBufferAccessLibrary> bytesLike1_bufferLib_;

            /**
             * The same index check decides between the cases. When it is true the needle is a
             * number; when it is false it is bytes-like. Each execute may therefore call it more
             * than once.
             */
            private final PyIndexCheckNode indexCheck;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.NeedleToBytesNode.class);
                this.state_0_ = target.getState(0, 3);
                this.state_1_ = target.getState(1, 7);
                this.indexCheck_field1_ = target.getReference(2, Node.class);
                this.number_castToByteNode_ = target.getReference(3, CastToByteNode.class);
                this.bytesLike0_cache = target.getReference(4, BytesLike0Data.class);
                this.bytesLike1_bufferLib_ = target.getReference(5, PythonBufferAccessLibrary.class);
                this.indexCheck = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, state_1_.subUpdater(0, 7), indexCheck_field1_));
            }

            /**
             * Tries number, then the cached bytesLike list, then the uncached bytesLike path. A
             * needle that matches none re-enters specialization.
             */
            @Override
            @ExplodeLoop
            public byte[] execute(VirtualFrame frameValue, Node inliningTarget, Object needleValue) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active number(VirtualFrame, Node, Object, PyIndexCheckNode, CastToByteNode) */) {
                        CastToByteNode numberCastToByteNodeValue = number_castToByteNode_.get(inliningTarget);
                        // The number case needs its cast node to be present and the needle to pass
                        // the index check. If either fails, control moves on to the bytes-like
                        // checks.
                        if (numberCastToByteNodeValue != null
                                        && (indexCheck.execute(inliningTarget, needleValue))) {
                            return BytesNodes.NeedleToBytesNode.number(frameValue, inliningTarget, needleValue, indexCheck, numberCastToByteNodeValue);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                        BytesLike0Data s = bytesLike0_cache.get(inliningTarget);
                        while (s != null) {
                            // An entry is used only if its acquire library accepts the needle's
                            // class and the needle is not an index value. The second condition
                            // keeps numbers out of the buffer path.
                            if ((s.acquireLib_.accepts(needleValue)) && !indexCheck.execute(inliningTarget, needleValue)) {
                                return BytesNodes.NeedleToBytesNode.bytesLike(inliningTarget, needleValue, indexCheck, s.acquireLib_, s.bufferLib_);
                            }
                            s = s.next_;
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                        PythonBufferAccessLibrary bufferLibValue_ = bytesLike1_bufferLib_.get(inliningTarget);
                        if (bufferLibValue_ != null
                                    && !indexCheck.execute(inliningTarget, needleValue)) {
                            return this.bytesLike1Boundary(state_0, inliningTarget, needleValue, bufferLibValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, needleValue);
            }

            /**
             * Runs the bytesLike case with an uncached acquire library fetched for the needle on
             * each call, behind a TruffleBoundary.
             */
            @CompilerDirectives.TruffleBoundary
            private byte[] bytesLike1Boundary(int state_0, Node inliningTarget, Object needleValue, PythonBufferAccessLibrary bufferLibValue_) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node node__ = encapsulating_.set(inliningTarget);
                try {
                    PythonBufferAcquireLibrary acquireLibValue_ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(needleValue);
                    return BytesNodes.NeedleToBytesNode.bytesLike(inliningTarget, needleValue, indexCheck, acquireLibValue_, bufferLibValue_);
                } finally {
                    encapsulating_.set(node__);
                }
            }

            /**
             * Picks the case in order: index values first, then the list of at most 3 entries,
             * then the uncached acquire library. For example, an int needle activates number and
             * is cast to one byte, while a buffer object needle gets its own list entry.
             */
            private byte[] executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object needleValue) {
                int state_0 = state_0_.get(inliningTarget);
                if ((indexCheck.execute(inliningTarget, needleValue))) {
                    // A new CastToByteNode is inserted and published on each specialization of the
                    // number case. The fast path reads the stored one.
                    CastToByteNode castToByteNodeValue = inliningTarget.insert(CastToByteNode.create());
                    Objects.requireNonNull(castToByteNodeValue, "Specialization 'number(VirtualFrame, Node, Object, PyIndexCheckNode, CastToByteNode)' cache 'castToByteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.number_castToByteNode_.set(inliningTarget, castToByteNodeValue);
                    state_0 |= 0b1 /* add-active number(VirtualFrame, Node, Object, PyIndexCheckNode, CastToByteNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.NeedleToBytesNode.number(frameValue, inliningTarget, needleValue, indexCheck, castToByteNodeValue);
                }
                // The list is no longer grown once bit 0b100 shows that the uncached acquire path
                // has replaced it.
                if ((state_0 & 0b100) == 0 /* is-not-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                    while (true) {
                        int count0_ = 0;
                        BytesLike0Data local_bytesLike = this.bytesLike0_cache.getVolatile(inliningTarget);
                        BytesLike0Data sc_bytesLike = local_bytesLike;
                        while (sc_bytesLike  != null) {
                            if ((sc_bytesLike.acquireLib_.accepts(needleValue)) && !indexCheck.execute(inliningTarget, needleValue)) {
                                break;
                            }
                            sc_bytesLike = sc_bytesLike.next_;
                            count0_++;
                        }
                        // A new entry is added only for a needle that is not an index, when no
                        // entry matched and fewer than 3 exist. Otherwise sc_bytesLike stays null
                        // and the loop breaks out to the uncached path.
                        if (sc_bytesLike == null && !indexCheck.execute(inliningTarget, needleValue) && count0_ < (3)) {
                            sc_bytesLike = inliningTarget.insert(new BytesLike0Data(local_bytesLike));
                            sc_bytesLike.acquireLib_ = sc_bytesLike.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(needleValue)));
                            Objects.requireNonNull(sc_bytesLike.acquireLib_, "Specialization 'bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'acquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Each entry's access library is dispatched with a limit of 3, so one
                            // entry can serve up to three buffer classes produced by its acquire
                            // library.
                            sc_bytesLike.bufferLib_ = sc_bytesLike.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3)));
                            Objects.requireNonNull(sc_bytesLike.bufferLib_, "Specialization 'bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // A failed compareAndSet means another thread changed the list, so the
                            // loop restarts from the current head.
                            if (!this.bytesLike0_cache.compareAndSet(inliningTarget, local_bytesLike, sc_bytesLike)) {
                                // Retry if we fail to add
                                continue;
                            }
                            state_0 |= 0b10 /* add-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                            state_0_.set(inliningTarget, state_0);
                        }
                        if (sc_bytesLike  != null) {
                            return BytesNodes.NeedleToBytesNode.bytesLike(inliningTarget, needleValue, indexCheck, sc_bytesLike.acquireLib_, sc_bytesLike.bufferLib_);
                        }
                        break;
                    }
                }
                {
                    // Last resort for a needle that is not an index. The acquire library is
                    // fetched uncached, while a dispatched access library is inserted and stored
                    // for later fast-path calls.
                    PythonBufferAcquireLibrary acquireLibValue_ = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node node__ = encapsulating_.set(inliningTarget);
                    try {
                        if (!indexCheck.execute(inliningTarget, needleValue)) {
                            acquireLibValue_ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(needleValue);
                            PythonBufferAccessLibrary bufferLibValue_ = inliningTarget.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3)));
                            Objects.requireNonNull(bufferLibValue_, "Specialization 'bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.bytesLike1_bufferLib_.set(inliningTarget, bufferLibValue_);
                            // The list is cleared and the mask 0xfffffffd removes bit 0b10 while
                            // bit 0b100 is added. Later bytes-like needles then all go through
                            // bytesLike1Boundary.
                            this.bytesLike0_cache.set(inliningTarget, null);
                            state_0 = (state_0 & 0xfffffffd) /* remove-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */ | 0b100 /* add-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                            state_0_.set(inliningTarget, state_0);
                            return BytesNodes.NeedleToBytesNode.bytesLike(inliningTarget, needleValue, indexCheck, acquireLibValue_, bufferLibValue_);
                        }
                    } finally {
                        encapsulating_.set(node__);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, new Object[] { inliningTarget, needleValue });
            }


                    /**
                     * Inlined nodes live inside a host's fields, so this object itself must not be
                     * adopted as a child.
                     */
                    @Override
                    public boolean isAdoptable() {
                        return false;
                    }

        }

        /**
         * List cell for the cached bytesLike case. It holds an acquire library bound to one needle
         * class and a dispatched access library.
         */
        @GeneratedBy(BytesNodes.NeedleToBytesNode.class)
        @DenyReplace
        private static final class BytesLike0Data extends Node implements DSLSupport.SpecializationDataNode {

                        @Node.Child BytesLike0Data next_;
                        @Node.Child PythonBufferAcquireLibrary acquireLib_;
                        @Node.Child PythonBufferAccessLibrary bufferLib_;

            BytesLike0Data(BytesLike0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Supplies an inlined BytesNodes.FindNode. It has no cases of its own: every call goes
     * directly to BytesNodes.FindNode.find with three inlined helpers.
     */
    @GeneratedBy(BytesNodes.FindNode.class)
    public static final class FindNodeGen {

        /**
         * Requires a 12-bit and a 23-bit state plus eight references. The 12 bits hold
         * NeedleToBytesNode's 3 + 7 bits and GetBytesStorage's 2 bits (3 + 7 + 2 = 12). The 23
         * bits go entirely to GetInternalByteArrayNode.
         */
        @NeverDefault
        public static BytesNodes.FindNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 12, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(bits = 23, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.FindNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.FindNode {

                    private final InlineSupport.StateField state_0_;
                    private final InlineSupport.StateField state_1_;
                    private final InlineSupport.ReferenceField<Node> needleToBytesNode__field2_;
                    private final InlineSupport.ReferenceField<Node> needleToBytesNode__field3_;
                    private final InlineSupport.ReferenceField<Node> needleToBytesNode__field4_;
                    private final InlineSupport.ReferenceField<Node> needleToBytesNode__field5_;
                    private final InlineSupport.ReferenceField<Node> getBytesStorage__field1_;
                    private final InlineSupport.ReferenceField<Node> getInternalArray__field1_;
                    private final InlineSupport.ReferenceField<Node> getInternalArray__field2_;
                    private final InlineSupport.ReferenceField<Node> getInternalArray__field3_;
            /**
             * The three helpers share this node's host fields, so find receives them fully wired
             * and must be called with the same inliningTarget.
             */
            private final BytesNodes.NeedleToBytesNode needleToBytesNode_;
            private final BytesNodes.GetBytesStorage getBytesStorage_;
            private final SequenceStorageNodes.GetInternalByteArrayNode getInternalArray_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.FindNode.class);
                this.state_0_ = target.getState(0, 12);
                this.state_1_ = target.getState(1, 23);
                this.needleToBytesNode__field2_ = target.getReference(2, Node.class);
                this.needleToBytesNode__field3_ = target.getReference(3, Node.class);
                this.needleToBytesNode__field4_ = target.getReference(4, Node.class);
                this.needleToBytesNode__field5_ = target.getReference(5, Node.class);
                this.getBytesStorage__field1_ = target.getReference(6, Node.class);
                this.getInternalArray__field1_ = target.getReference(7, Node.class);
                this.getInternalArray__field2_ = target.getReference(8, Node.class);
                this.getInternalArray__field3_ = target.getReference(9, Node.class);
                // The nested NeedleToBytesNode gets bits 0-2 and 3-9 of state_0_ plus four
                // references. This matches the field order its own inline method expects.
                this.needleToBytesNode_ = NeedleToBytesNodeGen.inline(InlineSupport.InlineTarget.create(BytesNodes.NeedleToBytesNode.class, state_0_.subUpdater(0, 3), state_0_.subUpdater(3, 7), needleToBytesNode__field2_, needleToBytesNode__field3_, needleToBytesNode__field4_, needleToBytesNode__field5_));
                // GetBytesStorage gets bits 10-11 of state_0_, right after the 10 bits used by the
                // needle helper.
                this.getBytesStorage_ = GetBytesStorageNodeGen.inline(InlineSupport.InlineTarget.create(BytesNodes.GetBytesStorage.class, state_0_.subUpdater(10, 2), getBytesStorage__field1_));
                this.getInternalArray_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class, state_1_.subUpdater(0, 23), getInternalArray__field1_, getInternalArray__field2_, getInternalArray__field3_));
            }

            /**
             * No state check and no deoptimization happen here, because there is only one path.
             * Specialization happens inside the helpers when find calls them.
             */
            @Override
            public int execute(VirtualFrame frameValue, Node inliningTarget, Object bytesValue, Object needleValue, int start, int end, boolean backwardsValue) {
                // In assert-enabled runs, verifies that inliningTarget carries every field the
                // three helpers were bound to, in the same order they were bound.
                assert InlineSupport.validate(inliningTarget, state_0_, state_0_,
                    needleToBytesNode__field2_, needleToBytesNode__field3_, needleToBytesNode__field4_, needleToBytesNode__field5_,
                    state_0_,
                    getBytesStorage__field1_,
                    state_1_,
                    getInternalArray__field1_, getInternalArray__field2_, getInternalArray__field3_);
                return BytesNodes.FindNode.find(frameValue, inliningTarget, bytesValue, needleValue, start, end, backwardsValue, this.needleToBytesNode_, this.getBytesStorage_, this.getInternalArray_);
            }


                    @Override
                    public boolean isAdoptable() {
                        return false;
                    }

        }
    }

    /**
     * A cached node for an optional string argument. It separates a missing value, TruffleString
     * and PString from every other object, which goes to doOthers. argumentIndex and funcname are
     * passed to the BytesNodes.ExpectStringNode constructor.
     */
    @GeneratedBy(BytesNodes.ExpectStringNode.class)
    public static final class ExpectStringNodeGen extends BytesNodes.ExpectStringNode {

        /**
         * The updater and the static inlined StringMaterializeNode are shared by all instances.
         * The materialize node's state lives in bits 4-6 of each instance's state_0_, so it must
         * always be called with that instance as inliningTarget.
         */
        private static final InlineSupport.StateField STATE_0_ExpectStringNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final StringNodes.StringMaterializeNode INLINED_STR1_TO_STR_ = StringNodesFactory.StringMaterializeNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class, STATE_0_ExpectStringNode_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "str1_toStr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "str1_toStr__field2_", Node.class)));

        /**
         * Seven bits are used: 0b1 is none (a missing value), 0b10 a TruffleString, 0b100 a
         * PString, 0b1000 doOthers, and bits 4-6 belong to the inlined materialize node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node str1_toStr__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node str1_toStr__field2_;

        private ExpectStringNodeGen(int argumentIndex, String funcname) {
            super(argumentIndex, funcname);
        }

        /**
         * Decides whether doOthers may take the value. A missing value is always refused. A
         * TruffleString or PString is refused while its own case is still inactive, so
         * specialization activates that case instead. For example, with state 0b1000 a
         * TruffleString gets false here and causes bit 0b10 to be added.
         */
        private boolean fallbackGuard_(int state_0, Object pReceiver) {
            if (pReceiver instanceof PNone && PGuards.isNoValue((PNone) pReceiver)) {
                return false;
            }
            if (((state_0 & 0b10)) == 0 /* is-not 0: str(TruffleString) */ && pReceiver instanceof TruffleString) {
                return false;
            }
            if (((state_0 & 0b100)) == 0 /* is-not 0: str(PString) */ && pReceiver instanceof PString) {
                return false;
            }
            return true;
        }

        /**
         * Tests the active cases in the fixed order none, TruffleString, PString, doOthers. The
         * first case whose bit and guard both hold returns.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object pReceiver) {
            int state_0 = state_0_;
            if ((state_0 & 0b1111) != 0 /* is-active none(PNone) || str(TruffleString) || str(PString) || doOthers(VirtualFrame, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active none(PNone) */ && pReceiver instanceof PNone) {
                    PNone none = (PNone) pReceiver;
                    // A PNone counts as a missing value only if PGuards.isNoValue holds. Any other
                    // PNone falls through to the later cases.
                    if (PGuards.isNoValue(none)) {
                        return BytesNodes.ExpectStringNode.none(none);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active str(TruffleString) */ && pReceiver instanceof TruffleString) {
                    TruffleString string = (TruffleString) pReceiver;
                    return BytesNodes.ExpectStringNode.str(string);
                }
                if ((state_0 & 0b100) != 0 /* is-active str(PString) */ && pReceiver instanceof PString) {
                    PString pString = (PString) pReceiver;
                    Node inliningTarget = this;
                    // The materialize helper is static, so this instance is passed as the inlining
                    // target to reach its state bits and reference fields.
                    return BytesNodes.ExpectStringNode.str(pString, inliningTarget, INLINED_STR1_TO_STR_);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doOthers(VirtualFrame, Object) */ && fallbackGuard_(state_0, pReceiver)) {
                    return doOthers(frameValue, pReceiver);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, pReceiver);
        }

        /**
         * Adds the bit of the first case that fits. Any value that is not a missing value, a
         * TruffleString or a PString ends in doOthers, so this method never throws for lack of a
         * case.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object pReceiver) {
            int state_0 = state_0_;
            if (pReceiver instanceof PNone) {
                PNone none = (PNone) pReceiver;
                if (PGuards.isNoValue(none)) {
                    state_0 = state_0 | 0b1 /* add-active none(PNone) */;
                    state_0_ = state_0;
                    return BytesNodes.ExpectStringNode.none(none);
                }
            }
            if (pReceiver instanceof TruffleString) {
                TruffleString string = (TruffleString) pReceiver;
                state_0 = state_0 | 0b10 /* add-active str(TruffleString) */;
                state_0_ = state_0;
                return BytesNodes.ExpectStringNode.str(string);
            }
            Node inliningTarget = null;
            if (pReceiver instanceof PString) {
                PString pString = (PString) pReceiver;
                inliningTarget = this;
                state_0 = state_0 | 0b100 /* add-active str(PString) */;
                state_0_ = state_0;
                return BytesNodes.ExpectStringNode.str(pString, inliningTarget, INLINED_STR1_TO_STR_);
            }
            // This also covers a PNone that is not a missing value, since the none case refused it
            // above.
            state_0 = state_0 | 0b1000 /* add-active doOthers(VirtualFrame, Object) */;
            state_0_ = state_0;
            return doOthers(frameValue, pReceiver);
        }

        /**
         * Only the low four bits count, because bits 4-6 belong to the inlined materialize node.
         * For example, state 0b110 masks to 0b110, and 0b110 & 0b101 = 0b100 is non-zero, so the
         * result is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1111) == 0 /* is-uninitialized none(PNone) || str(TruffleString) || str(PString) || doOthers(VirtualFrame, Object) */) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0 /* is-single-active none(PNone) || str(TruffleString) || str(PString) || doOthers(VirtualFrame, Object) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a new node for the given argument position and function name.
         */
        @NeverDefault
        public static BytesNodes.ExpectStringNode create(int argumentIndex, String funcname) {
            return new ExpectStringNodeGen(argumentIndex, funcname);
        }

    }

    /**
     * Supplies an inlined BytesNodes.BytesLikeCheck. It has three cases: PBytesLike, a native
     * object that is not a PBytes, and everything else.
     */
    @GeneratedBy(BytesNodes.BytesLikeCheck.class)
    public static final class BytesLikeCheckNodeGen {

        /**
         * Requires one 20-bit state and two references. Bits 0-2 are the three case bits; bits
         * 3-19 (17 bits) belong to the inlined GetClassNode.
         */
        @NeverDefault
        public static BytesNodes.BytesLikeCheck inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        @GeneratedBy(BytesNodes.BytesLikeCheck.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.BytesLikeCheck {

            /**
             * Three bits are used: 0b1 is check(PBytesLike), 0b10 the native check that uses the
             * class lookup and the subtype test, and 0b100 the generic check(Object).
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> check1_getClassNode__field1_;
            private final InlineSupport.ReferenceField<IsSubtypeNode> check1_isSubtypeNode_;
            private final GetClassNode check1_getClassNode_;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                super();
                assert inlineTarget.getTargetClass().isAssignableFrom(BytesNodes.BytesLikeCheck.class);
                this.state_0_ = inlineTarget.getState(0, 20);
                this.check1_getClassNode__field1_ = inlineTarget.getReference(1, Node.class);
                this.check1_isSubtypeNode_ = inlineTarget.getReference(2, IsSubtypeNode.class);
                this.check1_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state_0_.subUpdater(3, 17), check1_getClassNode__field1_));
            }

            /**
             * The generic case never takes a native object that is not a PBytes, whatever the
             * state. It takes a PBytesLike only once the PBytesLike case is already active.
             * Everything else, including native objects for which isPBytes holds, may use it.
             */
            private boolean fallbackGuard_(int state_0, Node inliningTarget, Object object) {
                if (((state_0 & 0b1)) == 0 /* is-not 0: check(PBytesLike) */ && object instanceof PBytesLike) {
                    return false;
                }
                if (object instanceof PythonAbstractNativeObject && !(PGuards.isPBytes(((PythonAbstractNativeObject) object)))) {
                    return false;
                }
                return true;
            }

            /**
             * Checks the cases in order. The native case also needs its IsSubtypeNode to have been
             * published, otherwise the call falls through to specialization.
             */
            @Override
            public boolean execute(Node inliningTarget, Object object) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b111) != 0 /* is-active check(PBytesLike) || check(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode) || check(Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active check(PBytesLike) */ && object instanceof PBytesLike) {
                        PBytesLike bytesLike = (PBytesLike) object;
                        return BytesNodes.BytesLikeCheck.check(bytesLike);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active check(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode) */ && object instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                        IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) check1_isSubtypeNode_.get(inliningTarget);
                        if (isSubtypeNode__ != null) {
                            // isPBytes is tested again here because the native case applies only
                            // to native objects for which it is false.
                            if (!PGuards.isPBytes(nativeObject)) {
                                assert InlineSupport.validate(inliningTarget, state_0_, check1_getClassNode__field1_);
                                return BytesNodes.BytesLikeCheck.check(inliningTarget, nativeObject, check1_getClassNode_, isSubtypeNode__);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active check(Object) */ && fallbackGuard_(state_0, inliningTarget, object)) {
                        return BytesNodes.BytesLikeCheck.check(object);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, object);
            }

            /**
             * Adds the first case that fits. Any value that is neither a PBytesLike nor a
             * non-PBytes native object goes to check(Object), so no input is left without a case.
             */
            private boolean executeAndSpecialize(Node inliningTarget, Object object) {
                int state_0 = state_0_.get(inliningTarget);
                if (object instanceof PBytesLike) {
                    PBytesLike bytesLike = (PBytesLike) object;
                    state_0 = state_0 | 0b1 /* add-active check(PBytesLike) */;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.BytesLikeCheck.check(bytesLike);
                }
                if (object instanceof PythonAbstractNativeObject && !PGuards.isPBytes((PythonAbstractNativeObject) object)) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                    // The subtype node is inserted under the host and published after the fence.
                    // The class lookup it works with is the inlined GetClassNode, bound in the
                    // constructor.
                    IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) inliningTarget.insert((IsSubtypeNode.create()));
                    Objects.requireNonNull(isSubtypeNode__, "Specialization 'check(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    check1_isSubtypeNode_.set(inliningTarget, isSubtypeNode__);
                    state_0 = state_0 | 0b10 /* add-active check(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode) */;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, check1_getClassNode__field1_);
                    return BytesNodes.BytesLikeCheck.check(inliningTarget, nativeObject, check1_getClassNode_, isSubtypeNode__);
                }
                state_0 = state_0 | 0b100 /* add-active check(Object) */;
                state_0_.set(inliningTarget, state_0);
                return BytesNodes.BytesLikeCheck.check(object);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * A cached node that turns an arbitrary object into a byte array through one doGeneric case.
     * That case uses buffer libraries, an IterableToByteNode and an error profile.
     */
    @GeneratedBy(BytesNodes.BytesFromObject.class)
    public static final class BytesFromObjectNodeGen extends BytesNodes.BytesFromObject {

        private static final InlineSupport.StateField STATE_0_BytesFromObject_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The error profile is a static inlined helper using bits 1-20 of each instance's state_0_
         * and one reference field, so every call passes this instance as its inlining target.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_BytesFromObject_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorProfile__field1_", Node.class)));

        /**
         * Bit 0 marks doGeneric as active; bits 1-20 belong to the error profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private PythonBufferAcquireLibrary bufferAcquireLib_;
        @Node.Child private PythonBufferAccessLibrary bufferLib_;
        @Node.Child private BytesNodes.IterableToByteNode iterableToByteNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node errorProfile__field1_;

        private BytesFromObjectNodeGen() {
        }

        /**
         * The fast path needs the active bit and all three children. Any of them being null, as
         * before the first call, sends execution through specialization.
         */
        @Override
        public byte[] execute(VirtualFrame frameValue, Object object) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile) */) {
                PythonBufferAcquireLibrary bufferAcquireLibInstance_ = bufferAcquireLib_;
                if (bufferAcquireLibInstance_ != null) {
                    PythonBufferAccessLibrary bufferLibInstance_ = bufferLib_;
                    if (bufferLibInstance_ != null) {
                        BytesNodes.IterableToByteNode iterableToByteNodeInstance_ = iterableToByteNode_;
                        if (iterableToByteNodeInstance_ != null) {
                            Node inliningTarget = this;
                            return doGeneric(frameValue, object, inliningTarget, bufferAcquireLibInstance_, bufferLibInstance_, iterableToByteNodeInstance_, INLINED_ERROR_PROFILE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, object);
        }

        /**
         * Creates and publishes the three children, each after its own fence, and only then sets
         * the active bit. Both libraries are dispatched with a limit of 3 receiver classes.
         */
        private byte[] executeAndSpecialize(VirtualFrame frameValue, Object object) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            PythonBufferAcquireLibrary bufferAcquireLibInstance_ = (PythonBufferAcquireLibrary) this.insert((PythonBufferAcquireLibrary) BytesNodesFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(bufferAcquireLibInstance_, "Specialization 'doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.bufferAcquireLib_ = (bufferAcquireLibInstance_);
            PythonBufferAccessLibrary bufferLibInstance_ = (PythonBufferAccessLibrary) this.insert((PythonBufferAccessLibrary) BytesNodesFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(bufferLibInstance_, "Specialization 'doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.bufferLib_ = (bufferLibInstance_);
            BytesNodes.IterableToByteNode iterableToByteNodeInstance_ = (BytesNodes.IterableToByteNode) this.insert((IterableToByteNodeGen.create()));
            Objects.requireNonNull(iterableToByteNodeInstance_, "Specialization 'doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile)' cache 'iterableToByteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.iterableToByteNode_ = (iterableToByteNodeInstance_);
            state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile) */;
            state_0_ = state_0;
            return doGeneric(frameValue, object, inliningTarget, bufferAcquireLibInstance_, bufferLibInstance_, iterableToByteNodeInstance_, INLINED_ERROR_PROFILE_);
        }

        /**
         * With a single case, the node is UNINITIALIZED before its first call and MONOMORPHIC
         * afterwards.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-uninitialized doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Each call returns a new uninitialized node.
         */
        @NeverDefault
        public static BytesNodes.BytesFromObject create() {
            return new BytesFromObjectNodeGen();
        }

    }

    /**
     * Supplies an inlined BytesNodes.CmpNode that compares two PBytesLike values through one cmp
     * case.
     */
    @GeneratedBy(BytesNodes.CmpNode.class)
    public static final class CmpNodeGen {

        /**
         * Requires a 1-bit state and two references, one for the GetItemNode used on each operand.
         */
        @NeverDefault
        public static BytesNodes.CmpNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        @GeneratedBy(BytesNodes.CmpNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.CmpNode {

            /**
             * The single state bit marks cmp as active. The two item nodes are created together
             * during specialization.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<SequenceStorageNodes.GetItemNode> getLeftItemNode_;
            private final InlineSupport.ReferenceField<SequenceStorageNodes.GetItemNode> getRightItemNode_;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                super();
                assert inlineTarget.getTargetClass().isAssignableFrom(BytesNodes.CmpNode.class);
                this.state_0_ = inlineTarget.getState(0, 1);
                this.getLeftItemNode_ = inlineTarget.getReference(1, SequenceStorageNodes.GetItemNode.class);
                this.getRightItemNode_ = inlineTarget.getReference(2, SequenceStorageNodes.GetItemNode.class);
            }

            /**
             * The left and right operands each get their own GetItemNode, and both must be present
             * for the fast path.
             */
            @Override
            public int execute(VirtualFrame frameValue, Node inliningTarget, PBytesLike left, PBytesLike right) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0 /* is-active cmp(PBytesLike, PBytesLike, GetItemNode, GetItemNode) */) {
                    SequenceStorageNodes.GetItemNode getLeftItemNodeInstance_ = (SequenceStorageNodes.GetItemNode) getLeftItemNode_.get(inliningTarget);
                    if (getLeftItemNodeInstance_ != null) {
                        SequenceStorageNodes.GetItemNode getRightItemNodeInstance_ = (SequenceStorageNodes.GetItemNode) getRightItemNode_.get(inliningTarget);
                        if (getRightItemNodeInstance_ != null) {
                            return BytesNodes.CmpNode.cmp(left, right, getLeftItemNodeInstance_, getRightItemNodeInstance_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, left, right);
            }

            /**
             * Creates both item nodes under inliningTarget, publishes each after a fence, and sets
             * the bit only once both are stored.
             */
            private int executeAndSpecialize(Node inliningTarget, PBytesLike left, PBytesLike right) {
                int state_0 = state_0_.get(inliningTarget);
                SequenceStorageNodes.GetItemNode getLeftItemNodeInstance_ = (SequenceStorageNodes.GetItemNode) inliningTarget.insert((SequenceStorageNodes.GetItemNode.create()));
                Objects.requireNonNull(getLeftItemNodeInstance_, "Specialization 'cmp(PBytesLike, PBytesLike, GetItemNode, GetItemNode)' cache 'getLeftItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getLeftItemNode_.set(inliningTarget, getLeftItemNodeInstance_);
                SequenceStorageNodes.GetItemNode getRightItemNodeInstance_ = (SequenceStorageNodes.GetItemNode) inliningTarget.insert((SequenceStorageNodes.GetItemNode.create()));
                Objects.requireNonNull(getRightItemNodeInstance_, "Specialization 'cmp(PBytesLike, PBytesLike, GetItemNode, GetItemNode)' cache 'getRightItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getRightItemNode_.set(inliningTarget, getRightItemNodeInstance_);
                state_0 = state_0 | 0b1 /* add-active cmp(PBytesLike, PBytesLike, GetItemNode, GetItemNode) */;
                state_0_.set(inliningTarget, state_0);
                return BytesNodes.CmpNode.cmp(left, right, getLeftItemNodeInstance_, getRightItemNodeInstance_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Supplies an inlined BytesNodes.BytesInitNode, which produces the initial byte array for a
     * bytes-like constructor from source, encoding and errors. It has seven cases and a
     * FromObjectData node that carries the state of the from-object helpers.
     */
    @GeneratedBy(BytesNodes.BytesInitNode.class)
    public static final class BytesInitNodeGen {
        /**
         * These updaters target fields of FromObjectData instead of the host. The from-object
         * helpers must therefore be called with that data node as their inlining target.
         */
        private static final InlineSupport.StateField FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(FromObjectData.lookup_(), "fromObject_state_0_");
        private static final InlineSupport.StateField FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_1_UPDATER = InlineSupport.StateField.create(FromObjectData.lookup_(), "fromObject_state_1_");

        /**
         * Requires one 16-bit state and six references. Bits 0-6 are case bits, bits 7-14 belong
         * to castStr and bit 15 to raiseNode: 7 + 8 + 1 = 16.
         */
        @NeverDefault
        public static BytesNodes.BytesInitNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 16, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.BytesInitNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.BytesInitNode {

            /**
             * The seven case bits are: 0b1 NONE_STATE, 0b10 BYTESLIKE_STATE, 0b100
             * FROM_OBJECT_STATE, 0b1000 FROM_STRING_STATE, 0b10000 FROM_STRING1_STATE, 0b100000
             * FROM_STRING2_STATE, and 0b1000000 FALLBACK_STATE.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> castStr_field1_;
            private final InlineSupport.ReferenceField<Node> castStr_field2_;
            private final InlineSupport.ReferenceField<Node> castStr_field3_;
            /**
             * The encode node is shared by FROM_STRING_STATE and FROM_STRING1_STATE. Whichever of
             * the two is specialized first creates it, and the other reuses it.
             */
            private final InlineSupport.ReferenceField<CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode> encodeNode;
            private final InlineSupport.ReferenceField<Node> raiseNode_field1_;
            private final InlineSupport.ReferenceField<FromObjectData> fromObject_cache;
            private final CastToTruffleStringNode castStr;
            private final PRaiseNode.Lazy raiseNode;
            private final PyIndexCheckNode fromObject_indexCheckNode_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile fromObject_errorProfile_;
            private final PyNumberAsSizeNode fromObject_asSizeNode_;
            private final PRaiseNode.Lazy fromObject_raiseNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.BytesInitNode.class);
                state_0_ = target.getState(0, 16);
                castStr_field1_ = target.getReference(1, Node.class);
                castStr_field2_ = target.getReference(2, Node.class);
                castStr_field3_ = target.getReference(3, Node.class);
                encodeNode = target.getReference(4, CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode.class);
                raiseNode_field1_ = target.getReference(5, Node.class);
                fromObject_cache = target.getReference(6, FromObjectData.class);
                castStr = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, state_0_.subUpdater(7, 8), castStr_field1_, castStr_field2_, castStr_field3_));
                raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(15, 1), raiseNode_field1_));
                // The from-object helpers divide FromObjectData's first state int completely:
                // indexCheck gets bits 0-6, errorProfile bits 7-26 and asSize bits 27-31, that is
                // 7 + 20 + 5 = 32 bits. The raise node uses bit 0 of the second int.
                fromObject_indexCheckNode_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_indexCheckNode__field1_", Node.class)));
                fromObject_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_0_UPDATER.subUpdater(7, 20), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_errorProfile__field1_", Node.class)));
                fromObject_asSizeNode_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_0_UPDATER.subUpdater(27, 5), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_asSizeNode__field2_", Node.class)));
                fromObject_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, FROM_OBJECT__BYTES_INIT_NODE_FROM_OBJECT_STATE_1_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(FromObjectData.lookup_(), "fromObject_raiseNode__field1_", Node.class)));
            }

            /**
             * FALLBACK_STATE may take a call only when no other case would. Cases whose bit is
             * unset still refuse a value they would match, so specialization activates that case
             * instead. BYTESLIKE_STATE inputs are refused whatever the state.
             */
            private boolean fallbackGuard_(int state, Node node, Object source, Object encoding, Object errors) {
                if (errors instanceof PNone) {
                    if (encoding instanceof PNone) {
                        if (((state & 0b1)) == 0 /* is-not NONE_STATE */ && source instanceof PNone) {
                            return false;
                        }
                        if (source instanceof PBytesLike && PGuards.isByteStorage((PBytesLike) source)) {
                            return false;
                        }
                        if (((state & 0b100)) == 0 /* is-not FROM_OBJECT_STATE */ && !(PGuards.isString(source)) && !(PGuards.isNoValue(source))) {
                            return false;
                        }
                    }
                    if (((state & 0b1000)) == 0 /* is-not FROM_STRING_STATE */ && PGuards.isString(source) && PGuards.isString(encoding)) {
                        return false;
                    }
                }
                if (((state & 0b10000)) == 0 /* is-not FROM_STRING1_STATE */ && PGuards.isString(source) && PGuards.isString(encoding) && PGuards.isString(errors)) {
                    return false;
                }
                if (((state & 0b100000)) == 0 /* is-not FROM_STRING2_STATE */ && encoding instanceof PNone && PGuards.isString(source)) {
                    return false;
                }
                return true;
            }

            /**
             * Cases are checked from the most specific argument shapes down to the fallback. All
             * four of the first cases need errors to be a PNone, and the first three also need
             * encoding to be a PNone.
             */
            @Override
            public byte[] execute(VirtualFrame frameValue, Node node, Object sourceValue, Object encodingValue, Object errorsValue) {
                int state = state_0_.get(node);
                if ((state & 0b1111111) != 0 /* is-active */) {
                    if ((state & 0b1111) != 0 /* is-active NONE_STATE || BYTESLIKE_STATE || FROM_OBJECT_STATE || FROM_STRING_STATE */ && errorsValue instanceof PNone) {
                        PNone errors = (PNone) errorsValue;
                        if ((state & 0b111) != 0 /* is-active NONE_STATE || BYTESLIKE_STATE || FROM_OBJECT_STATE */ && encodingValue instanceof PNone) {
                            PNone encoding = (PNone) encodingValue;
                            if ((state & 0b1) != 0 /* is-active NONE_STATE */ && sourceValue instanceof PNone) {
                                PNone source = (PNone) sourceValue;
                                return BytesNodes.BytesInitNode.none(source, encoding, errors);
                            }
                            if ((state & 0b10) != 0 /* is-active BYTESLIKE_STATE */ && sourceValue instanceof PBytesLike && PGuards.isByteStorage((PBytesLike) sourceValue)) {
                                PBytesLike source = (PBytesLike) sourceValue;
                                return BytesNodes.BytesInitNode.byteslike(source, encoding, errors);
                            }
                            if ((state & 0b100) != 0 /* is-active FROM_OBJECT_STATE */) {
                                FromObjectData cache = fromObject_cache.get(node);
                                if (cache != null) {
                                    // FROM_OBJECT_STATE needs a source that is neither a string
                                    // nor a missing value, and it passes the FromObjectData node
                                    // itself as the node argument so its helpers find their state
                                    // there.
                                    if (!(PGuards.isString(sourceValue)) && !(PGuards.isNoValue(sourceValue))) {
                                        return BytesNodes.BytesInitNode.fromObject(frameValue, cache, sourceValue, encoding, errors, this.fromObject_indexCheckNode_, this.fromObject_errorProfile_, this.fromObject_asSizeNode_, cache.bytesFromObject_, this.fromObject_raiseNode_);
                                    }
                                }
                            }
                        }
                        if ((state & 0b1000) != 0 /* is-active FROM_STRING_STATE */) {
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNodeShared = encodeNode.get(node);
                            if (encodeNodeShared != null) {
                                if (PGuards.isString(sourceValue)) {
                                    if (PGuards.isString(encodingValue)) {
                                        // With errors a PNone and both source and encoding
                                        // strings, the encoding step runs with the shared encode
                                        // node.
                                        return BytesNodes.BytesInitNode.fromString(node, sourceValue, encodingValue, errors, this.castStr, encodeNodeShared);
                                    }
                                }
                            }
                        }
                    }
                    if ((state & 0b1110000) != 0 /* is-active FROM_STRING1_STATE || FROM_STRING2_STATE || FALLBACK_STATE */) {
                        if ((state & 0b10000) != 0 /* is-active FROM_STRING1_STATE */) {
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNodeShared1 = encodeNode.get(node);
                            if (encodeNodeShared1 != null) {
                                if (PGuards.isString(sourceValue)) {
                                    if (PGuards.isString(encodingValue)) {
                                        if (PGuards.isString(errorsValue)) {
                                            // Same encoding step, used when errors is also a
                                            // string.
                                            return BytesNodes.BytesInitNode.fromString(node, sourceValue, encodingValue, errorsValue, this.castStr, encodeNodeShared1);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state & 0b100000) != 0 /* is-active FROM_STRING2_STATE */) {
                            if (encodingValue instanceof PNone) {
                                PNone encoding = (PNone) encodingValue;
                                if (PGuards.isString(sourceValue)) {
                                    // FROM_STRING2_STATE covers a string source with a PNone
                                    // encoding. It uses the overload that takes raiseNode instead
                                    // of an encoder, and errorsValue is passed as it is.
                                    return BytesNodes.BytesInitNode.fromString(node, sourceValue, encoding, errorsValue, this.raiseNode);
                                }
                            }
                        }
                        if ((state & 0b1000000) != 0 /* is-active FALLBACK_STATE */ && fallbackGuard_(state, node, sourceValue, encodingValue, errorsValue)) {
                            // Runs only for argument shapes that fallbackGuard_ finds no other
                            // active or activatable case for.
                            return BytesNodes.BytesInitNode.error(node, sourceValue, encodingValue, errorsValue, this.raiseNode);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, node, sourceValue, encodingValue, errorsValue);
            }

            /**
             * Adds the first case that fits, in the same order as the fast path. For example, a
             * source for which isString holds, with encoding and errors both PNone, skips
             * NONE_STATE, BYTESLIKE_STATE and FROM_OBJECT_STATE (it is a string),
             * FROM_STRING_STATE (encoding is not a string) and FROM_STRING1_STATE, and ends in
             * FROM_STRING2_STATE.
             */
            private byte[] executeAndSpecialize(VirtualFrame frameValue, Node node, Object sourceValue, Object encodingValue, Object errorsValue) {
                int state = state_0_.get(node);
                if (errorsValue instanceof PNone) {
                    PNone errors = (PNone) errorsValue;
                    if (encodingValue instanceof PNone) {
                        PNone encoding = (PNone) encodingValue;
                        if (sourceValue instanceof PNone) {
                            PNone source = (PNone) sourceValue;
                            state_0_.set(node, state = state | 0b1 /* add NONE_STATE */);
                            return BytesNodes.BytesInitNode.none(source, encoding, errors);
                        }
                        if (sourceValue instanceof PBytesLike && PGuards.isByteStorage((PBytesLike) sourceValue)) {
                            PBytesLike source = (PBytesLike) sourceValue;
                            state_0_.set(node, state = state | 0b10 /* add BYTESLIKE_STATE */);
                            return BytesNodes.BytesInitNode.byteslike(source, encoding, errors);
                        }
                        if (!(PGuards.isString(sourceValue)) && !(PGuards.isNoValue(sourceValue))) {
                            // The data node is inserted under the host and its BytesFromObject
                            // child under the data node. The fence then publishes the fully built
                            // data node before its reference is stored.
                            FromObjectData cache = (FromObjectData) node.insert(new FromObjectData());
                            BytesNodes.BytesFromObject bytesFromObjectNode__ = (BytesNodes.BytesFromObject) cache.insert(BytesFromObjectNodeGen.create());
                            Objects.requireNonNull(bytesFromObjectNode__, "Specialization 'fromObject(VirtualFrame, Node, Object, PNone, PNone, PyIndexCheckNode, IsBuiltinObjectProfile, PyNumberAsSizeNode, BytesFromObject, Lazy)' cache 'bytesFromObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            cache.bytesFromObject_ = (bytesFromObjectNode__);
                            VarHandle.storeStoreFence();
                            fromObject_cache.set(node, cache);
                            state_0_.set(node, state = state | 0b100 /* add FROM_OBJECT_STATE */);
                            return BytesNodes.BytesInitNode.fromObject(frameValue, cache, sourceValue, encoding, errors, this.fromObject_indexCheckNode_, this.fromObject_errorProfile_, this.fromObject_asSizeNode_, bytesFromObjectNode__, this.fromObject_raiseNode_);
                        }
                    }
                    if (PGuards.isString(sourceValue)) {
                        if (PGuards.isString(encodingValue)) {
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNodeShared2;
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNode__ = encodeNode.get(node);
                            // The shared encode node is reused if another fromString case already
                            // created it, so both cases keep a single instance.
                            if (encodeNode__ == null) {
                                encodeNode__ = (CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode) node.insert(CodecsModuleBuiltinsFactory.CodecsEncodeToJavaBytesNodeGen.create());
                                if (encodeNode__ == null) {
                                    throw new IllegalStateException("Specialization 'fromString(Node, Object, Object, PNone, CastToTruffleStringNode, CodecsEncodeToJavaBytesNode)' contains a shared cache with name 'encodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            encodeNodeShared2 = encodeNode__;
                            // The node is published only if the field is still unset. A value
                            // stored earlier by the other fromString case is kept.
                            if (encodeNode.get(node) == null) {
                                VarHandle.storeStoreFence();
                                encodeNode.set(node, encodeNodeShared2);
                            }
                            state_0_.set(node, state = state | 0b1000 /* add FROM_STRING_STATE */);
                            return BytesNodes.BytesInitNode.fromString(node, sourceValue, encodingValue, errors, this.castStr, encodeNodeShared2);
                        }
                    }
                }
                if (PGuards.isString(sourceValue)) {
                    if (PGuards.isString(encodingValue)) {
                        if (PGuards.isString(errorsValue)) {
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNodeShared3;
                            CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encodeNode__1 = encodeNode.get(node);
                            if (encodeNode__1 == null) {
                                encodeNode__1 = (CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode) node.insert(CodecsModuleBuiltinsFactory.CodecsEncodeToJavaBytesNodeGen.create());
                                if (encodeNode__1 == null) {
                                    throw new IllegalStateException("Specialization 'fromString(Node, Object, Object, Object, CastToTruffleStringNode, CodecsEncodeToJavaBytesNode)' contains a shared cache with name 'encodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            encodeNodeShared3 = encodeNode__1;
                            if (encodeNode.get(node) == null) {
                                VarHandle.storeStoreFence();
                                encodeNode.set(node, encodeNodeShared3);
                            }
                            state_0_.set(node, state = state | 0b10000 /* add FROM_STRING1_STATE */);
                            return BytesNodes.BytesInitNode.fromString(node, sourceValue, encodingValue, errorsValue, this.castStr, encodeNodeShared3);
                        }
                    }
                }
                if (encodingValue instanceof PNone) {
                    PNone encoding = (PNone) encodingValue;
                    if (PGuards.isString(sourceValue)) {
                        state_0_.set(node, state = state | 0b100000 /* add FROM_STRING2_STATE */);
                        return BytesNodes.BytesInitNode.fromString(node, sourceValue, encoding, errorsValue, this.raiseNode);
                    }
                }
                // FALLBACK_STATE is the last case, so every combination of arguments gets a result
                // from here or from the cases above.
                state_0_.set(node, state = state | 0b1000000 /* add FALLBACK_STATE */);
                return BytesNodes.BytesInitNode.error(node, sourceValue, encodingValue, errorsValue, this.raiseNode);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        /**
         * Holds the from-object case's BytesFromObject child and the state and reference fields of
         * its inlined index check, error profile, size conversion and raise node.
         */
        @GeneratedBy(BytesNodes.BytesInitNode.class)
        @DenyReplace
        private static final class FromObjectData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The first int is split fully among the three inlined helpers; the second uses only
             * bit 0, for the raise node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fromObject_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fromObject_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_indexCheckNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_errorProfile__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_asSizeNode__field2_;
            @Node.Child BytesNodes.BytesFromObject bytesFromObject_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject_raiseNode__field1_;

            FromObjectData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the static updaters in the enclosing class reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * NodeFactory for ByteToHexNode. A single shared instance creates nodes with no arguments.
     */
    @GeneratedBy(BytesNodes.ByteToHexNode.class)
    public static final class ByteToHexNodeFactory implements NodeFactory<ByteToHexNode> {

        private ByteToHexNodeFactory() {
        }

        private static final ByteToHexNodeFactory BYTE_TO_HEX_NODE_FACTORY_INSTANCE = new ByteToHexNodeFactory();

        public Class<ByteToHexNode> getNodeClass() {
            return ByteToHexNode.class;
        }

        /**
         * Returns four Node.class entries as the execution signature.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        /**
         * Declares exactly one constructor signature, with no parameters. This matches createNode
         * accepting only an empty argument list.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Any non-empty argument list is rejected with IllegalArgumentException, since the node
         * takes no construction parameters.
         */
        public ByteToHexNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteToHexNode> getInstance() {
            return BYTE_TO_HEX_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new uninitialized node, bypassing the factory instance.
         */
        @NeverDefault
        public static ByteToHexNode create() {
            return new ByteToHexNodeGen();
        }

        /**
         * Converts a byte range to a hex TruffleString. The case is chosen by the sign of
         * bytesPerSep: zero, negative or positive. All three share one FromByteArrayNode and one
         * SwitchEncodingNode.
         */
        @GeneratedBy(BytesNodes.ByteToHexNode.class)
        public static final class ByteToHexNodeGen extends ByteToHexNode {

            /**
             * The state bits are laid out as follows: bits 0-2 are the zero, negative and positive
             * case bits, bits 3-4 belong to the early-exit profile and bits 5-6 to the
             * memory-error profile.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlinedConditionProfile INLINED_EARLY_EXIT = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(3, 2)));
            private static final InlinedConditionProfile INLINED_MEMORY_ERROR = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(5, 2)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Created by whichever case is specialized first and then reused by the other two. A
             * case never replaces a node another case already stored.
             */
            @Child private FromByteArrayNode fromByteArrayNode;
            @Child private SwitchEncodingNode switchEncodingNode;

            private ByteToHexNodeGen() {
            }

            /**
             * Dispatches on the sign of bytesPerSep. For example, bytesPerSep = -2 skips zero,
             * matches negative, and passes this node as inlining target for the two static
             * profiles.
             */
            @Override
            public TruffleString execute(byte[] bytes, int offset, byte sep, int bytesPerSep) {
                int state_0 = state_0_;
                if ((state_0 & 0b111) != 0 /* is-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) || negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) || positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) */) {
                        FromByteArrayNode fromByteArrayNode__ = this.fromByteArrayNode;
                        if (fromByteArrayNode__ != null) {
                            SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                            if (switchEncodingNode__ != null) {
                                if (bytesPerSep == 0) {
                                    return ByteToHexNode.zero(bytes, offset, sep, bytesPerSep, fromByteArrayNode__, switchEncodingNode__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                        FromByteArrayNode fromByteArrayNode__1 = this.fromByteArrayNode;
                        if (fromByteArrayNode__1 != null) {
                            SwitchEncodingNode switchEncodingNode__1 = this.switchEncodingNode;
                            if (switchEncodingNode__1 != null) {
                                if (bytesPerSep < 0) {
                                    Node inliningTarget__ = this;
                                    return negative(bytes, offset, sep, bytesPerSep, inliningTarget__, INLINED_EARLY_EXIT, INLINED_MEMORY_ERROR, fromByteArrayNode__1, switchEncodingNode__1);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                        FromByteArrayNode fromByteArrayNode__2 = this.fromByteArrayNode;
                        if (fromByteArrayNode__2 != null) {
                            SwitchEncodingNode switchEncodingNode__2 = this.switchEncodingNode;
                            if (switchEncodingNode__2 != null) {
                                if (bytesPerSep > 0) {
                                    Node inliningTarget__1 = this;
                                    return positive(bytes, offset, sep, bytesPerSep, inliningTarget__1, INLINED_EARLY_EXIT, INLINED_MEMORY_ERROR, fromByteArrayNode__2, switchEncodingNode__2);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(bytes, offset, sep, bytesPerSep);
            }

            /**
             * Each branch reuses the shared nodes if present and otherwise creates them. It
             * publishes them only into still-empty fields and then sets that branch's bit.
             */
            private TruffleString executeAndSpecialize(byte[] bytes, int offset, byte sep, int bytesPerSep) {
                int state_0 = state_0_;
                if (bytesPerSep == 0) {
                    FromByteArrayNode fromByteArrayNode_shared_ = this.fromByteArrayNode;
                    FromByteArrayNode fromByteArrayNode__;
                    if (fromByteArrayNode_shared_ != null) {
                        fromByteArrayNode__ = fromByteArrayNode_shared_;
                    } else {
                        fromByteArrayNode__ = super.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode__ == null) {
                            throw new IllegalStateException("Specialization 'zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The field may already have been set by another case or thread. It is written
                    // only while still null, so one instance stays shared.
                    if (this.fromByteArrayNode == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode = fromByteArrayNode__;
                    }
                    SwitchEncodingNode switchEncodingNode_shared_ = this.switchEncodingNode;
                    SwitchEncodingNode switchEncodingNode__;
                    if (switchEncodingNode_shared_ != null) {
                        switchEncodingNode__ = switchEncodingNode_shared_;
                    } else {
                        switchEncodingNode__ = super.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode__ == null) {
                            throw new IllegalStateException("Specialization 'zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncodingNode == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode = switchEncodingNode__;
                    }
                    state_0 = state_0 | 0b1 /* add-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return ByteToHexNode.zero(bytes, offset, sep, bytesPerSep, fromByteArrayNode__, switchEncodingNode__);
                }
                Node inliningTarget__ = null;
                if (bytesPerSep < 0) {
                    inliningTarget__ = this;
                    FromByteArrayNode fromByteArrayNode_shared1_ = this.fromByteArrayNode;
                    FromByteArrayNode fromByteArrayNode__1;
                    if (fromByteArrayNode_shared1_ != null) {
                        fromByteArrayNode__1 = fromByteArrayNode_shared1_;
                    } else {
                        fromByteArrayNode__1 = super.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode__1 == null) {
                            throw new IllegalStateException("Specialization 'negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.fromByteArrayNode == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode = fromByteArrayNode__1;
                    }
                    SwitchEncodingNode switchEncodingNode_shared1_ = this.switchEncodingNode;
                    SwitchEncodingNode switchEncodingNode__1;
                    if (switchEncodingNode_shared1_ != null) {
                        switchEncodingNode__1 = switchEncodingNode_shared1_;
                    } else {
                        switchEncodingNode__1 = super.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode__1 == null) {
                            throw new IllegalStateException("Specialization 'negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncodingNode == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode = switchEncodingNode__1;
                    }
                    state_0 = state_0 | 0b10 /* add-active negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return negative(bytes, offset, sep, bytesPerSep, inliningTarget__, INLINED_EARLY_EXIT, INLINED_MEMORY_ERROR, fromByteArrayNode__1, switchEncodingNode__1);
                }
                Node inliningTarget2 = null;
                if (bytesPerSep > 0) {
                    inliningTarget2 = this;
                    FromByteArrayNode fromByteArrayNode_shared2_ = this.fromByteArrayNode;
                    FromByteArrayNode fromByteArrayNode__2;
                    if (fromByteArrayNode_shared2_ != null) {
                        fromByteArrayNode__2 = fromByteArrayNode_shared2_;
                    } else {
                        fromByteArrayNode__2 = super.insert(TruffleString.FromByteArrayNode.create());
                        if (fromByteArrayNode__2 == null) {
                            throw new IllegalStateException("Specialization 'positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'fromByteArrayNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.fromByteArrayNode == null) {
                        VarHandle.storeStoreFence();
                        this.fromByteArrayNode = fromByteArrayNode__2;
                    }
                    SwitchEncodingNode switchEncodingNode_shared2_ = this.switchEncodingNode;
                    SwitchEncodingNode switchEncodingNode__2;
                    if (switchEncodingNode_shared2_ != null) {
                        switchEncodingNode__2 = switchEncodingNode_shared2_;
                    } else {
                        switchEncodingNode__2 = super.insert(TruffleString.SwitchEncodingNode.create());
                        if (switchEncodingNode__2 == null) {
                            throw new IllegalStateException("Specialization 'positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncodingNode == null) {
                        VarHandle.storeStoreFence();
                        this.switchEncodingNode = switchEncodingNode__2;
                    }
                    state_0 = state_0 | 0b100 /* add-active positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return positive(bytes, offset, sep, bytesPerSep, inliningTarget2, INLINED_EARLY_EXIT, INLINED_MEMORY_ERROR, fromByteArrayNode__2, switchEncodingNode__2);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, bytes, offset, sep, bytesPerSep);
            }

            /**
             * Only bits 0-2 count, since bits 3-6 belong to the profiles. A node that has seen one
             * sign of bytesPerSep is MONOMORPHIC, and one that has seen two or three signs is
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0 /* is-not-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) || negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) || positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active zero(byte[], int, byte, int, FromByteArrayNode, SwitchEncodingNode) || negative(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) || positive(byte[], int, byte, int, Node, InlinedConditionProfile, InlinedConditionProfile, FromByteArrayNode, SwitchEncodingNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * A cached node that collects the items of an iterable into a byte array through one case,
     * bytearray. That case takes a length hint, a next-item node, a stop-iteration profile, a byte
     * cast and an iterator lookup.
     */
    @GeneratedBy(BytesNodes.IterableToByteNode.class)
    public static final class IterableToByteNodeGen extends IterableToByteNode {

        /**
         * Two state ints are used. state_0_ holds the case bit at 0, the length-hint helper at
         * bits 1-19 and 20-23, and getIter at bits 24-25. state_1_ bits 0-19 hold the
         * stop-iteration profile.
         */
        private static final InlineSupport.StateField STATE_0_IterableToByteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_IterableToByteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The length-hint helper uses two bit ranges and seven reference fields of each instance,
         * one of them typed Object. All three static helpers must be called with this instance as
         * inlining target.
         */
        private static final GetLength INLINED_LENGHT_HINT_NODE_ = GetLengthNodeGen.inline(InlineSupport.InlineTarget.create(GetLength.class, STATE_0_IterableToByteNode_UPDATER.subUpdater(1, 19), STATE_0_IterableToByteNode_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenghtHintNode__field8_", Node.class)));
        private static final IsBuiltinObjectProfile INLINED_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_1_IterableToByteNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "stopIterationProfile__field1_", Node.class)));
        private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_0_IterableToByteNode_UPDATER.subUpdater(24, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        @CompilationFinal @UnsafeAccessedField private Object lenghtHintNode__field2_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field3_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field4_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field5_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field6_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field7_;
        @Child @UnsafeAccessedField private Node lenghtHintNode__field8_;
        @Child private GetNextNode getNextNode_;
        @Child @UnsafeAccessedField private Node stopIterationProfile__field1_;
        @Child private CastToByteNode castToByteNode_;
        @Child @UnsafeAccessedField private Node getIter__field1_;
        @Child @UnsafeAccessedField private Node getIter__field2_;

        private IterableToByteNodeGen() {
        }

        /**
         * The fast path needs the case bit and both plain children, GetNextNode and
         * CastToByteNode. The three inlined helpers need no null check because they live in this
         * node's fields.
         */
        @Override
        public byte[] execute(VirtualFrame frame, Object value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter) */) {
                GetNextNode getNextNode__ = this.getNextNode_;
                if (getNextNode__ != null) {
                    CastToByteNode castToByteNode__ = this.castToByteNode_;
                    if (castToByteNode__ != null) {
                        Node inliningTarget__ = this;
                        return IterableToByteNode.bytearray(frame, value, inliningTarget__, INLINED_LENGHT_HINT_NODE_, getNextNode__, INLINED_STOP_ITERATION_PROFILE_, castToByteNode__, INLINED_GET_ITER_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, value);
        }

        /**
         * Creates the two plain children, publishes each after a fence, and then sets the case
         * bit. The inlined helpers set up their own state lazily as they run.
         */
        private byte[] executeAndSpecialize(VirtualFrame frame, Object value) {
            int state_0 = state_0_;
            Node inliningTarget1 = null;
            inliningTarget1 = this;

            GetNextNode getNextNode__ = super.insert((GetNextNode.create()));
            Objects.requireNonNull(getNextNode__, "Specialization 'bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter)' cache 'getNextNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow " + "default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            getNextNode_ = getNextNode__;

            CastToByteNode castToByteNode__ = super.insert((CastToByteNode.create()));
            Objects.requireNonNull(castToByteNode__, "Specialization 'bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter)' cache 'castToByteNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow " + "default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            castToByteNode_ = castToByteNode__;

            state_0 = state_0 | 0b1 /* add-active bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter) */;
            state_0_ = state_0;
            return IterableToByteNode.bytearray(frame, value, inliningTarget1, INLINED_LENGHT_HINT_NODE_, getNextNode__, INLINED_STOP_ITERATION_PROFILE_, castToByteNode__, INLINED_GET_ITER_);
        }

        /**
         * With a single case, the node is UNINITIALIZED until its first call and MONOMORPHIC
         * afterwards.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active bytearray(VirtualFrame, Object, Node, GetLength, GetNextNode, IsBuiltinObjectProfile, CastToByteNode, PyObjectGetIter) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static IterableToByteNode create() {
            return new IterableToByteNodeGen();
        }
    }

    /**
     * A cached node that produces a TruffleString path through one case, doit. That case combines
     * buffer libraries, a string cast, an fspath conversion and TruffleString byte-array and
     * encoding nodes.
     */
    @GeneratedBy(BytesNodes.DecodeUTF8FSPathNode.class)
    public static final class DecodeUTF8FSPathNodeGen extends BytesNodes.DecodeUTF8FSPathNode {

        /**
         * state_0_ bit 0 marks doit as active; bits 1-8 belong to the inlined string cast and bits
         * 9-12 to the inlined fspath helper.
         */
        private static final InlineSupport.StateField STATE_0_DecodeUTF8FSPathNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final CastToTruffleStringNode INLINED_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_DecodeUTF8FSPathNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field3_", Node.class)}));
        private static final PyOSFSPathNode INLINED_FS_PATH_ = PyOSFSPathNodeGen.inline(InlineSupport.InlineTarget.create(PyOSFSPathNode.class, new InlineSupport.InlinableField[]{STATE_0_DecodeUTF8FSPathNode_UPDATER.subUpdater(9, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fsPath__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private PythonBufferAcquireLibrary bufferAcquireLib_;
        @Child private PythonBufferAccessLibrary bufferLib_;
        @Child @InlineSupport.UnsafeAccessedField private Node toString__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node toString__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node toString__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node fsPath__field1_;
        @Child private TruffleString.FromByteArrayNode fromByteArrayNode_;
        @Child private TruffleString.SwitchEncodingNode switchEncodingNode_;

        private DecodeUTF8FSPathNodeGen() {
        }

        /**
         * The fast path needs the case bit and all four plain children, the two libraries and the
         * two TruffleString nodes.
         */
        @Override
        public TruffleString execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode) */) {
                PythonBufferAcquireLibrary bufferAcquireLib__ = this.bufferAcquireLib_;
                if (bufferAcquireLib__ != null) {
                    PythonBufferAccessLibrary bufferLib__ = this.bufferLib_;
                    if (bufferLib__ != null) {
                        TruffleString.FromByteArrayNode fromByteArrayNode__ = this.fromByteArrayNode_;
                        if (fromByteArrayNode__ != null) {
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode_;
                            if (switchEncodingNode__ != null) {
                                {
                                    Node inliningTarget = this;
                                    return doit(frameValue, arg0Value, bufferAcquireLib__, bufferLib__, inliningTarget, INLINED_TO_STRING_, INLINED_FS_PATH_, fromByteArrayNode__, switchEncodingNode__);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Both libraries are dispatched with a limit of 3 receiver classes. Every child is
         * published after its own fence, and the case bit is set last.
         */
        private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            PythonBufferAcquireLibrary bufferAcquireLibNode__ = super.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(bufferAcquireLibNode__, "Specialization 'doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.bufferAcquireLib_ = bufferAcquireLibNode__;
            PythonBufferAccessLibrary bufferLibNode__ = super.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(bufferLibNode__, "Specialization 'doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.bufferLib_ = bufferLibNode__;
            inliningTarget = this;
            TruffleString.FromByteArrayNode fromByteArrayNode__ = super.insert(TruffleString.FromByteArrayNode.create());
            Objects.requireNonNull(fromByteArrayNode__, "Specialization 'doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fromByteArrayNode_ = fromByteArrayNode__;
            TruffleString.SwitchEncodingNode switchEncodingNode__ = super.insert(TruffleString.SwitchEncodingNode.create());
            Objects.requireNonNull(switchEncodingNode__, "Specialization 'doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.switchEncodingNode_ = switchEncodingNode__;
            state_0 = state_0 | 0b1 /* add-active doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode) */;
            state_0_ = state_0;
            return doit(frameValue, arg0Value, bufferAcquireLibNode__, bufferLibNode__, inliningTarget, INLINED_TO_STRING_, INLINED_FS_PATH_, fromByteArrayNode__, switchEncodingNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static BytesNodes.DecodeUTF8FSPathNode create() {
            return new DecodeUTF8FSPathNodeGen();
        }

    }

    /**
     * Hashes a buffer object, choosing hashDirect when the access library reports an internal byte
     * array and hashIndirect otherwise. It comes inlined or as an uncached singleton.
     */
    @GeneratedBy(BytesNodes.HashBufferNode.class)
    public static final class HashBufferNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BytesNodes.HashBufferNode getUncached() {
            return UNCACHED;
        }

        /**
         * Requires a 4-bit state and two references, the heads of the direct and the indirect
         * cache lists.
         */
        @NeverDefault
        public static BytesNodes.HashBufferNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.HashBufferNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.HashBufferNode {

            /**
             * Four bits are used: 0b1 is direct with the cached list, 0b10 direct with the
             * uncached library, 0b100 indirect with the cached list, and 0b1000 indirect with the
             * uncached library.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<HashDirect0Data> hashDirect0_cache;
            private final InlineSupport.ReferenceField<HashIndirect0Data> hashIndirect0_cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.HashBufferNode.class);
                this.state_0_ = target.getState(0, 4);
                this.hashDirect0_cache = target.getReference(1, HashDirect0Data.class);
                this.hashIndirect0_cache = target.getReference(2, HashIndirect0Data.class);
            }

            /**
             * Each entry must both accept the value's class and agree on whether the value has an
             * internal byte array. The direct and indirect lists can therefore hold entries for
             * the same class when its instances differ on that property.
             */
            @Override
            @ExplodeLoop
            public long execute(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active hashDirect(Object, PythonBufferAccessLibrary) */) {
                        for (HashDirect0Data s0_ = this.hashDirect0_cache.get(arg0Value); s0_ != null; s0_ = s0_.next_) {
                            if (s0_.bufferLib_.accepts(arg1Value) && s0_.bufferLib_.hasInternalByteArray(arg1Value)) {
                                return BytesNodes.HashBufferNode.hashDirect(arg1Value, s0_.bufferLib_);
                            }
                        }
                    }
                    // Asks the uncached library about the internal array within the
                    // encapsulating-node scope. The hash itself is then computed in a boundary
                    // that fetches the library again.
                    if ((state_0 & 0b10) != 0 /* is-active hashDirect(Object, PythonBufferAccessLibrary) */) {
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(arg0Value);
                            try {
                                PythonBufferAccessLibrary bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                                if (bufferLib.hasInternalByteArray(arg1Value)) {
                                    return hashDirect1Boundary(state_0, arg0Value, arg1Value);
                                }
                            } finally {
                                encapsulating.set(prev);
                            }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active hashIndirect(Object, PythonBufferAccessLibrary) */) {
                        for (HashIndirect0Data s2_ = this.hashIndirect0_cache.get(arg0Value); s2_ != null; s2_ = s2_.next_) {
                            if (s2_.bufferLib_.accepts(arg1Value) && !s2_.bufferLib_.hasInternalByteArray(arg1Value)) {
                                return BytesNodes.HashBufferNode.hashIndirect(arg1Value, s2_.bufferLib_);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active hashIndirect(Object, PythonBufferAccessLibrary) */) {
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(arg0Value);
                            try {
                                PythonBufferAccessLibrary indirectBufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                                if (!indirectBufferLib.hasInternalByteArray(arg1Value)) {
                                    return hashIndirect1Boundary(state_0, arg0Value, arg1Value);
                                }
                            } finally {
                                encapsulating.set(prev);
                            }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Keeps the uncached direct hash behind a TruffleBoundary. The state_0 and node
             * parameters are not read.
             */
            @CompilerDirectives.TruffleBoundary
            private long hashDirect1Boundary(int state_0, Node arg0Value, Object arg1Value) {
                PythonBufferAccessLibrary bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                return BytesNodes.HashBufferNode.hashDirect(arg1Value, bufferLib);
            }

            @CompilerDirectives.TruffleBoundary
            private long hashIndirect1Boundary(int state_0, Node arg0Value, Object arg1Value) {
                PythonBufferAccessLibrary indirectBufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                return BytesNodes.HashBufferNode.hashIndirect(arg1Value, indirectBufferLib);
            }

            /**
             * Direct hashing is tried first, then indirect, each with a list of at most 2 entries
             * and then an uncached fallback. For example, with 2 direct entries present, a third
             * class with an internal array makes count0_ = 2, gets no entry, and the list is
             * cleared in favour of the uncached direct case.
             */
            private long executeAndSpecialize(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if ((state_0 & 0b10) == 0 /* is-not-active uncached hashDirect(Object, PythonBufferAccessLibrary) */) {
                    while (true) {
                        int count0_ = 0;
                        HashDirect0Data d0_ = hashDirect0_cache.getVolatile(arg0Value);
                        HashDirect0Data d0_original_ = d0_;
                        // An entry is skipped unless its library accepts the value and reports an
                        // internal array. count0_ thus counts the entries that did not match.
                        while (d0_ != null && (!d0_.bufferLib_.accepts(arg1Value) || !d0_.bufferLib_.hasInternalByteArray(arg1Value))) {
                            d0_ = d0_.next_;
                            count0_++;
                        }
                        if (d0_ == null) {
                            // A library specialized to the value's class is created to ask whether
                            // the value has an internal array. It becomes a list entry only if the
                            // answer is yes and fewer than 2 entries exist.
                            var bufferLib = arg0Value.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value));
                            if (bufferLib.hasInternalByteArray(arg1Value) && count0_ < (2)) {
                                d0_ = arg0Value.insert(new HashDirect0Data(d0_original_));
                                Objects.requireNonNull(d0_.insert(bufferLib), "Specialization 'hashDirect(Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                d0_.bufferLib_ = bufferLib;
                                // If another thread changed the direct list, the loop retries from
                                // a fresh read of the head.
                                if (!hashDirect0_cache.compareAndSet(arg0Value, d0_original_, d0_)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active hashDirect(Object, PythonBufferAccessLibrary) */;
                                state_0_.set(arg0Value, state_0);
                            }
                        }
                        if (d0_ != null) {
                            return BytesNodes.HashBufferNode.hashDirect(arg1Value, d0_.bufferLib_);
                        }
                        break;
                    }
                }
                {// fall back to the uncached library for buffers with an internal byte array
                    // This block also runs when the uncached direct case is already active. A
                    // value without an internal array falls through it to the indirect handling.
                    PythonBufferAccessLibrary bufferLib_ = null;
                    EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                    Node prev = encapsulating.set(arg0Value);
                    try {
                        bufferLib_ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        if (bufferLib_.hasInternalByteArray(arg1Value)) {
                            // The direct list is dropped and bit 0b1 is swapped for 0b10, so every
                            // later direct hash goes through the uncached library.
                            hashDirect0_cache.set(arg0Value, null);
                            state_0 = state_0 & 0xfffffffe /* remove-active hashDirect(Object, PythonBufferAccessLibrary) */;
                            state_0 = state_0 | 0b10 /* add-active hashDirect(Object, PythonBufferAccessLibrary) */;
                            state_0_.set(arg0Value, state_0);
                            return BytesNodes.HashBufferNode.hashDirect(arg1Value, bufferLib_);
                        }
                    } finally {
                        encapsulating.set(prev);
                    }
                }
                if ((state_0 & 0b1000) == 0 /* is-not-active uncached hashIndirect(Object, PythonBufferAccessLibrary) */) {
                    while (true) {
                        int count2_ = 0;
                        HashIndirect0Data d2_ = hashIndirect0_cache.getVolatile(arg0Value);
                        HashIndirect0Data d2_original_ = d2_;
                        // Here the test is inverted: an entry matches only a value that the
                        // entry's library reports as having no internal array.
                        while (d2_ != null && (!d2_.bufferLib_.accepts(arg1Value) || d2_.bufferLib_.hasInternalByteArray(arg1Value))) {
                            d2_ = d2_.next_;
                            count2_++;
                        }
                        if (d2_ == null) {
                            var bufferLib = arg0Value.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value));
                            // The new library is kept only for a value without an internal array
                            // and while fewer than 2 indirect entries exist.
                            if (!bufferLib.hasInternalByteArray(arg1Value) && count2_ < (2)) {
                                d2_ = arg0Value.insert(new HashIndirect0Data(d2_original_));
                                Objects.requireNonNull(d2_.insert(bufferLib), "Specialization 'hashIndirect(Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                d2_.bufferLib_ = bufferLib;
                                if (!hashIndirect0_cache.compareAndSet(arg0Value, d2_original_, d2_)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                state_0 = state_0 | 0b100 /* add-active hashIndirect(Object, PythonBufferAccessLibrary) */;
                                state_0_.set(arg0Value, state_0);
                            }
                        }
                        if (d2_ != null) {
                            return BytesNodes.HashBufferNode.hashIndirect(arg1Value, d2_.bufferLib_);
                        }
                        break;
                    }
                }
                {// fall back to the uncached library for buffers without an internal byte array
                    PythonBufferAccessLibrary indirectBufferLib_ = null;
                    EncapsulatingNodeReference encapsulatingIndirect = EncapsulatingNodeReference.getCurrent();
                    Node prevIndirect = encapsulatingIndirect.set(arg0Value);
                    try {
                        indirectBufferLib_ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        if (!indirectBufferLib_.hasInternalByteArray(arg1Value)) {
                            // The indirect list is dropped and bit 0b100 is swapped for 0b1000,
                            // mirroring the direct case.
                            hashIndirect0_cache.set(arg0Value, null);
                            state_0 = state_0 & 0xfffffffb /* remove-active hashIndirect(Object, PythonBufferAccessLibrary) */;
                            state_0 = state_0 | 0b1000 /* add-active hashIndirect(Object, PythonBufferAccessLibrary) */;
                            state_0_.set(arg0Value, state_0);
                            return BytesNodes.HashBufferNode.hashIndirect(arg1Value, indirectBufferLib_);
                        }
                    } finally {
                        encapsulatingIndirect.set(prevIndirect);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * List cell for direct hashing. It holds an access library bound to one receiver class
         * whose instances have an internal byte array.
         */
        @GeneratedBy(BytesNodes.HashBufferNode.class)
        @DenyReplace
        private static final class HashDirect0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child HashDirect0Data next_;
            @Child PythonBufferAccessLibrary bufferLib_;

            HashDirect0Data(HashDirect0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }


        /**
         * List cell for indirect hashing. It holds an access library bound to one receiver class
         * whose instances have no internal byte array.
         */
        @GeneratedBy(BytesNodes.HashBufferNode.class)
        @DenyReplace
        private static final class HashIndirect0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child HashIndirect0Data next_;
            @Child PythonBufferAccessLibrary bufferLib_;

            HashIndirect0Data(HashIndirect0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }


        /**
         * Stateless form. Each call fetches an uncached library for the value and picks direct or
         * indirect hashing from its internal-array answer.
         */
        @GeneratedBy(BytesNodes.HashBufferNode.class)
        @DenyReplace
        private static final class Uncached extends BytesNodes.HashBufferNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public long execute(Node arg0Value, Object arg1Value) {
                if (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg1Value).hasInternalByteArray(arg1Value)) {
                    return BytesNodes.HashBufferNode.hashDirect(arg1Value, PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg1Value));
                }
                if (!PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg1Value).hasInternalByteArray(arg1Value)) {
                    return BytesNodes.HashBufferNode.hashIndirect(arg1Value, PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg1Value));
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * A cached node that converts a hex TruffleString to bytes. It has one path for ASCII strings
     * and one for non-ASCII strings, and both share a single GetCodeRangeNode.
     */
    @GeneratedBy(BytesNodes.HexStringToBytesNode.class)
    public static final class HexStringToBytesNodeGen extends BytesNodes.HexStringToBytesNode {

        @Child private TruffleString.GetCodeRangeNode getCodeRange;
        @Child private TruffleString.SwitchEncodingNode asciiSwitchEncodingNode;
        @Child private TruffleString.GetInternalByteArrayNode asciiGetInternalByteArrayNode;
        @Child private TruffleString.CreateCodePointIteratorNode nonAsciiCreateCodePointIteratorNode;
        @Child private TruffleStringIterator.NextNode nonAsciiNextNode;

        /**
         * Two bits are used: 0b1 marks the ascii case as active and 0b10 the nonAscii case.
         */
        @CompilerDirectives.CompilationFinal private int state;

        private HexStringToBytesNodeGen() {
        }

        /**
         * The code range decides the case. An ASCII string uses the encoding switch and direct
         * byte-array access, while any other string is walked code point by code point.
         */
        @Override
        public byte[] execute(TruffleString string) {
            int state = this.state;
            if (state != 0) {
                if ((state & 0b1) != 0) {
                    TruffleString.GetCodeRangeNode codeRange = getCodeRange;
                    if (codeRange != null) {
                        TruffleString.SwitchEncodingNode switchEncodingNode = asciiSwitchEncodingNode;
                        if (switchEncodingNode != null) {
                            TruffleString.GetInternalByteArrayNode getInternalByteArrayNode = asciiGetInternalByteArrayNode;
                            if (getInternalByteArrayNode != null && (PGuards.isAscii(string, codeRange))) {
                                return ascii(string, codeRange, switchEncodingNode, getInternalByteArrayNode);
                            }
                        }
                    }
                }
                if ((state & 0b10) != 0) {
                    TruffleString.GetCodeRangeNode nonAsciiCodeRange = getCodeRange;
                    if (nonAsciiCodeRange != null) {
                        TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode = nonAsciiCreateCodePointIteratorNode;
                        if (createCodePointIteratorNode != null) {
                            TruffleStringIterator.NextNode nextNode = nonAsciiNextNode;
                            if (nextNode != null && (!PGuards.isAscii(string, nonAsciiCodeRange))) {
                                return nonAscii(string, nonAsciiCodeRange, createCodePointIteratorNode, nextNode);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(string);
        }

        /**
         * The shared code-range node is obtained first, because the case guards need it. It is
         * stored only once a case has been chosen, and only if the field is still empty.
         */
        private byte[] executeAndSpecialize(TruffleString stringLocal) {
            int state = this.state;
            TruffleString.GetCodeRangeNode getCodeRangeNode__shared = this.getCodeRange;
            TruffleString.GetCodeRangeNode codeRange;
            if (getCodeRangeNode__shared != null) {
                codeRange = getCodeRangeNode__shared;
            } else {
                codeRange = this.insert(TruffleString.GetCodeRangeNode.create());
                if (codeRange == null) {
                    throw new IllegalStateException("Specialization 'ascii(TruffleString, GetCodeRangeNode, SwitchEncodingNode, GetInternalByteArrayNode)' contains a shared cache with name 'getCodeRangeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // On the ASCII path, the shared node is published, then the two ascii-only children
            // are created and published, and the bit is set last.
            if ((PGuards.isAscii(stringLocal, codeRange))) {
                if (this.getCodeRange == null) {
                    VarHandle.storeStoreFence();
                    this.getCodeRange = codeRange;
                }
                TruffleString.SwitchEncodingNode switchEncodingNode = this.insert(TruffleString.SwitchEncodingNode.create());
                Objects.requireNonNull(switchEncodingNode,
                        "Specialization 'ascii(TruffleString, GetCodeRangeNode, SwitchEncodingNode, GetInternalByteArrayNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.asciiSwitchEncodingNode = switchEncodingNode;
                TruffleString.GetInternalByteArrayNode getInternalByteArrayNode = this.insert(TruffleString.GetInternalByteArrayNode.create());
                Objects.requireNonNull(getInternalByteArrayNode,
                        "Specialization 'ascii(TruffleString, GetCodeRangeNode, SwitchEncodingNode, GetInternalByteArrayNode)' cache 'getInternalByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.asciiGetInternalByteArrayNode = getInternalByteArrayNode;
                this.state = state = state | 0b1;
                return ascii(stringLocal, codeRange, switchEncodingNode, getInternalByteArrayNode);
            }
            // The field is read again here. It is still empty when the ascii branch was not taken,
            // and in that case a second GetCodeRangeNode is created for the nonAscii guard.
            TruffleString.GetCodeRangeNode getCodeRangeNode__shared1 = this.getCodeRange;
            TruffleString.GetCodeRangeNode nonAsciiCodeRange;
            if (getCodeRangeNode__shared1 != null) {
                nonAsciiCodeRange = getCodeRangeNode__shared1;
            } else {
                nonAsciiCodeRange = this.insert(TruffleString.GetCodeRangeNode.create());
                if (nonAsciiCodeRange == null) {
                    throw new IllegalStateException("Specialization 'nonAscii(TruffleString, GetCodeRangeNode, CreateCodePointIteratorNode, NextNode)' contains a shared cache with name 'getCodeRangeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (!(PGuards.isAscii(stringLocal, nonAsciiCodeRange))) {
                if (this.getCodeRange == null) {
                    VarHandle.storeStoreFence();
                    this.getCodeRange = nonAsciiCodeRange;
                }
                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode = this.insert(TruffleString.CreateCodePointIteratorNode.create());
                Objects.requireNonNull(createCodePointIteratorNode,
                        "Specialization 'nonAscii(TruffleString, GetCodeRangeNode, CreateCodePointIteratorNode, NextNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nonAsciiCreateCodePointIteratorNode = createCodePointIteratorNode;
                TruffleStringIterator.NextNode nextNode = this.insert(TruffleStringIterator.NextNode.create());
                Objects.requireNonNull(nextNode,
                        "Specialization 'nonAscii(TruffleString, GetCodeRangeNode, CreateCodePointIteratorNode, NextNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nonAsciiNextNode = nextNode;
                this.state = state = state | 0b10;
                return nonAscii(stringLocal, nonAsciiCodeRange, createCodePointIteratorNode, nextNode);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, stringLocal);
        }

        /**
         * The node is MONOMORPHIC once one of the two cases is active, and POLYMORPHIC when
         * strings of both kinds have been seen.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static BytesNodes.HexStringToBytesNode create() {
            return new HexStringToBytesNodeGen();
        }

    }

    /**
     * Supplies an inlined BytesNodes.GetBytesStorage, which returns the sequence storage of a
     * managed PBytesLike or of a native object.
     */
    @GeneratedBy(BytesNodes.GetBytesStorage.class)
    public static final class GetBytesStorageNodeGen {

        /**
         * Requires a 2-bit state and one reference, which holds the GetNativeBytesStorage child
         * used for native objects.
         */
        @NeverDefault
        public static BytesNodes.GetBytesStorage inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.GetBytesStorage.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.GetBytesStorage {

            /**
             * Two bits are used: 0b1 marks the managed case and 0b10 the native case.
             */
            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<BytesNodes.GetNativeBytesStorage> getNativeStorage;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.GetBytesStorage.class);
                this.state = target.getState(0, 2);
                this.getNativeStorage = target.getReference(1, BytesNodes.GetNativeBytesStorage.class);
            }

            /**
             * A PBytesLike uses getManaged with no child. A native object needs the published
             * GetNativeBytesStorage node and falls back to specialization until that node exists.
             */
            @Override
            public SequenceStorage execute(Node inliningTarget, Object obj) {
                int state = this.state.get(inliningTarget);
                if (state != 0) {
                    if ((state & 0b1) != 0 && obj instanceof PBytesLike) {
                        PBytesLike bytesLike = (PBytesLike) obj;
                        return getManaged(bytesLike);
                    }
                    if ((state & 0b10) != 0 && obj instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) obj;
                        BytesNodes.GetNativeBytesStorage getNativeStorageNode = this.getNativeStorage.get(inliningTarget);
                        if (getNativeStorageNode != null) {
                            return getNative(nativeObject, getNativeStorageNode);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, obj);
            }

            /**
             * Any object that is neither a PBytesLike nor a PythonAbstractNativeObject raises
             * UnsupportedSpecializationException. No state bit is set for it.
             */
            private SequenceStorage executeAndSpecialize(Node inliningTarget, Object obj) {
                int state = this.state.get(inliningTarget);
                if (obj instanceof PBytesLike) {
                    PBytesLike bytesLike = (PBytesLike) obj;
                    state = state | 0b1;
                    this.state.set(inliningTarget, state);
                    return getManaged(bytesLike);
                } else if (obj instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) obj;
                    // The native storage node is created under the host and published after a
                    // fence. The state bit follows, so a thread that sees the bit can also find
                    // the node.
                    BytesNodes.GetNativeBytesStorage getNativeStorageNode = inliningTarget.insert(GetNativeBytesStorageNodeGen.create());
                    Objects.requireNonNull(getNativeStorageNode,
                            "Specialization 'getNative(PythonAbstractNativeObject, GetNativeBytesStorage)' cache 'getNativeTupleStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getNativeStorage.set(inliningTarget, getNativeStorageNode);
                    state = state | 0b10;
                    this.state.set(inliningTarget, state);
                    return getNative(nativeObject, getNativeStorageNode);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, obj);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * A cached node that builds a NativeByteSequenceStorage for a native object. Its one case
     * reads struct data through an element-pointer node and a 64-bit read node.
     */
    @GeneratedBy(BytesNodes.GetNativeBytesStorage.class)
    public static final class GetNativeBytesStorageNodeGen extends BytesNodes.GetNativeBytesStorage {

        @Child private CStructAccess.GetElementPtrNode getContents;
        @Child private CStructAccess.ReadI64Node readI64Node;

        /**
         * Any non-zero value means the single case is active; only bit 0 is ever set.
         */
        @CompilerDirectives.CompilationFinal private int state;

        private GetNativeBytesStorageNodeGen() {
        }

        /**
         * The fast path needs the state to be set and both struct-access children to be present.
         */
        @Override
        public NativeByteSequenceStorage execute(PythonAbstractNativeObject nativeObject) {
            int state = this.state;
            if (state != 0) {
                CStructAccess.GetElementPtrNode getContentsNode = this.getContents;
                if (getContentsNode != null) {
                    CStructAccess.ReadI64Node readI64NodeNode = this.readI64Node;
                    if (readI64NodeNode != null) {
                        return getNative(nativeObject, getContentsNode, readI64NodeNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(nativeObject);
        }

        /**
         * Creates both struct-access children, publishes each after a fence, and sets the state
         * bit last.
         */
        private NativeByteSequenceStorage executeAndSpecialize(PythonAbstractNativeObject nativeObjectLocal) {
            int state = this.state;
            CStructAccess.GetElementPtrNode getContentsNode = this.insert(CStructAccessFactory.GetElementPtrNodeGen.create());
            Objects.requireNonNull(getContentsNode,
                    "Specialization 'getNative(PythonAbstractNativeObject, GetElementPtrNode, ReadI64Node)' cache 'getContents' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getContents = getContentsNode;
            CStructAccess.ReadI64Node readI64NodeNode = this.insert(CStructAccess.ReadI64Node.create());
            Objects.requireNonNull(readI64NodeNode,
                    "Specialization 'getNative(PythonAbstractNativeObject, GetElementPtrNode, ReadI64Node)' cache 'readI64Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readI64Node = readI64NodeNode;
            this.state = state = state | 0b1;
            return getNative(nativeObjectLocal, getContentsNode, readI64NodeNode);
        }

        /**
         * The node is UNINITIALIZED before its first call and MONOMORPHIC afterwards, since there
         * is only one case.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static BytesNodes.GetNativeBytesStorage create() {
            return new GetNativeBytesStorageNodeGen();
        }

    }
}
