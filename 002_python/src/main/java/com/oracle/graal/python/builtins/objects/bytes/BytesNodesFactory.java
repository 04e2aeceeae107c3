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

@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    @GeneratedBy(BytesNodes.BytesJoinNode.class)
    public static final class BytesJoinNodeGen {

        /**
         * The required fields must match the indices read in the constructor. State index 0 is 23
         * bits wide, and reference indices 1 to 5 follow in declaration order.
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

        @GeneratedBy(BytesNodes.BytesJoinNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.BytesJoinNode {

            @SuppressWarnings("unused") private final InlineSupport.StateField state_0_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<Node> getIter__field1_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<Node> getIter__field2_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<GetNextNode> getNextNode_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<BytesNodes.ToBytesNode> toBytesNode_;
            @SuppressWarnings("unused") private final InlineSupport.ReferenceField<Node> errorProfile__field1_;
            @SuppressWarnings("unused") private final PyObjectGetIter getIter_;
            @SuppressWarnings("unused") private final BuiltinClassProfiles.IsBuiltinObjectProfile errorProfile_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.BytesJoinNode.class);
                this.state_0_ = target.getState(0, 23);
                this.getIter__field1_ = target.getReference(1, Node.class);
                this.getIter__field2_ = target.getReference(2, Node.class);
                this.getNextNode_ = target.getReference(3, GetNextNode.class);
                this.toBytesNode_ = target.getReference(4, BytesNodes.ToBytesNode.class);
                this.errorProfile__field1_ = target.getReference(5, Node.class);
                // The getIter node shares the 23-bit state word, taking bits 1 and 2. Bit 0 stays
                // reserved for the join specialization. Changing these offsets must keep them
                // disjoint from the error profile range.
                this.getIter_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(1, 2), this.getIter__field1_, this.getIter__field2_}));
                // The error profile takes bits 3 to 22 of the same state word. This is where the
                // 23-bit width requested in inline() comes from: 1 + 2 + 20 = 23.
                this.errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{state_0_.subUpdater(3, 20), this.errorProfile__field1_}));
            }

            @Override
            public byte[] execute(VirtualFrame frameValue, Node inliningTarget, byte[] sepValue, Object iterableValue) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0) {
                    GetNextNode getNextNodeInlined = this.getNextNode_.get(inliningTarget);
                    if (getNextNodeInlined != null) {
                        BytesNodes.ToBytesNode toBytesNodeInlined = this.toBytesNode_.get(inliningTarget);
                        if (toBytesNodeInlined != null) {
                            // Checks that the inlined fields passed in still match the layout this
                            // node was created with. It runs only when assertions are enabled.
                            assert InlineSupport.validate(inliningTarget, this.state_0_, this.getIter__field1_, new InlineSupport.InlinableField[]{this.getIter__field2_, this.state_0_, this.errorProfile__field1_});
                            return BytesNodes.BytesJoinNode.join(frameValue, inliningTarget, sepValue, iterableValue, this.getIter_, getNextNodeInlined, toBytesNodeInlined, this.errorProfile_);
                        }
                    }
                }
                // Reached on first execution, or when a cached reference is missing. Compiled code
                // is invalidated so the node can specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, sepValue, iterableValue);
            }

            @Override
            public boolean isAdoptable() {
                // Inlined nodes keep their state in the fields of the inlining target, so they
                // must never be adopted as children of their own.
                return false;
            }

            private byte[] executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, byte[] sepValue, Object iterableValue) {
                int state_0 = state_0_.get(inliningTarget);
                // Cached children are inserted under the inlining target, which owns them, because
                // the inlined node itself cannot be adopted.
                GetNextNode getNextNodeInlined = (GetNextNode) inliningTarget.insert((GetNextNode.create()));
                Objects.requireNonNull(getNextNodeInlined, "Specialization 'join(VirtualFrame, Node, byte[], Object, PyObjectGetIter, GetNextNode, ToBytesNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the cache write so a thread that reads the getNextNode reference sees it
                // fully built; the active bit is set only after both references are stored.
                VarHandle.storeStoreFence();
                this.getNextNode_.set(inliningTarget, getNextNodeInlined);
                BytesNodes.ToBytesNode toBytesNodeInlined = (BytesNodes.ToBytesNode) inliningTarget.insert((BytesNodes.ToBytesNode.create()));
                Objects.requireNonNull(toBytesNodeInlined, "Specialization 'join(VirtualFrame, Node, byte[], Object, PyObjectGetIter, GetNextNode, ToBytesNode, IsBuiltinObjectProfile)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toBytesNode_.set(inliningTarget, toBytesNodeInlined);
                // Bit 0 is the only specialization bit of this node. It is set after both cached
                // references are stored, so the fast path in execute can take them as present. If
                // a reference still reads null there, control falls back to specialization again.
                state_0 = state_0 | 0b1;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, this.state_0_, this.getIter__field1_, new InlineSupport.InlinableField[]{this.getIter__field2_, this.state_0_, this.errorProfile__field1_});
                return BytesNodes.BytesJoinNode.join(frameValue, inliningTarget, sepValue, iterableValue, this.getIter_, getNextNodeInlined, toBytesNodeInlined, this.errorProfile_);
            }
        }
    }

    @GeneratedBy(BytesNodes.CreateBytesNode.class)
    public static final class CreateBytesNodeGen {

        /**
         * One shared stateless instance; it serves all callers that have no cached node.
         */
        private static final Uncached UNCACHED = new Uncached();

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
                // PyBytesCheckNode gets the whole 20-bit second state word. The first word keeps
                // only the four specialization bits of this node.
                this.checkBytes = PyBytesCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyBytesCheckNode.class, new InlineSupport.InlinableField[]{state_1_.subUpdater(0, 20), this.checkBytes_field1_, this.checkBytes_field2_}));
            }

            @Override
            public PBytesLike execute(Node inliningTarget, PythonObjectFactory factory, Object source, SequenceStorage parsed) {
                int state_0 = state_0_.get(inliningTarget);
                // A zero state means no specialization has been activated yet, so every call goes
                // through executeAndSpecialize.
                if (state_0 != 0) {
                    // Bits: 0b1 is exact PBytes, 0b10 is exact PByteArray, 0b100 is another object
                    // that passes the bytes check, and 0b1000 is another object that fails it. The
                    // instanceof tests come first, so a PBytes or PByteArray source never reaches
                    // the checkBytes paths while its own bit is active.
                    if ((state_0 & 0b1) != 0 && (source instanceof PBytes)) {
                        PBytes sourceCast = (PBytes) source;
                        return BytesNodes.CreateBytesNode.bytes(factory, sourceCast, parsed);
                    }
                    if ((state_0 & 0b10) != 0 && (source instanceof PByteArray)) {
                        PByteArray sourceCast1 = (PByteArray) source;
                        return BytesNodes.CreateBytesNode.bytearray(factory, sourceCast1, parsed);
                    }
                    // Guards the two checkBytes based paths together, so checkBytes runs only when
                    // at least one of them has been activated.
                    if ((state_0 & 0b1100) != 0) {
                        if ((state_0 & 0b100) != 0 && this.checkBytes.execute(inliningTarget, source)) {
                            return BytesNodes.CreateBytesNode.bytes(inliningTarget, factory, source, parsed, this.checkBytes);
                        }
                        // The bytes check may run twice on a source that passes neither guard. It
                        // must give the same answer for the same source each time.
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

            private PBytesLike executeAndSpecialize(Node inliningTarget, PythonObjectFactory factory, Object source, SequenceStorage parsed) {
                int state_0 = state_0_.get(inliningTarget);
                // The order here must match execute: exact types first, then the bytes check.
                // Otherwise a source could be routed differently before and after specialization.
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
                // Any source that is neither PBytes nor PByteArray ends up in one of the two
                // checkBytes branches. Both outcomes of the check are covered, so the exception
                // below is reached only if the check changes its answer between the two calls.
                if (this.checkBytes.execute(inliningTarget, source)) {
                    state_0 = state_0 | 0b100;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.CreateBytesNode.bytes(inliningTarget, factory, source, parsed, this.checkBytes);
                }
                // The negated check repeats the guard so that each specialization keeps its own
                // guard expression. For a deterministic check this test always holds here.
                if (!this.checkBytes.execute(inliningTarget, source)) {
                    state_0 = state_0 | 0b1000;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.CreateBytesNode.bytearray(inliningTarget, factory, source, parsed, this.checkBytes);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, new Object[] {inliningTarget, factory, source, parsed});
            }
        }

        @GeneratedBy(BytesNodes.CreateBytesNode.class)
        @DenyReplace
        private static final class Uncached extends BytesNodes.CreateBytesNode {

            /**
             * The uncached variant runs behind a Truffle boundary and follows the same guard order
             * as the cached node, using the uncached PyBytesCheckNode instead of an inlined one.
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
                if (PyBytesCheckNodeGen.getUncached().execute(inliningTarget, source)) {
                    return BytesNodes.CreateBytesNode.bytes(inliningTarget, factory, source, parsed, PyBytesCheckNodeGen.getUncached());
                }
                if (!PyBytesCheckNodeGen.getUncached().execute(inliningTarget, source)) {
                    return BytesNodes.CreateBytesNode.bytearray(inliningTarget, factory, source, parsed, PyBytesCheckNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, new Object[] {inliningTarget, factory, source, parsed});
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because the uncached node handles every source type with
                // no specialization state.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Only ByteToHexNode is exposed as a NodeFactory. The other nodes in this file are reached
     * through inline() or getUncached().
     */
    public static List<NodeFactory<BytesNodes.ByteToHexNode>> getFactories() {
        return Collections.<NodeFactory<BytesNodes.ByteToHexNode>> singletonList(ByteToHexNodeFactory.getInstance());
    }

    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
}
