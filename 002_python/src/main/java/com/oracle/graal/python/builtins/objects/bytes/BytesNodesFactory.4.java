package com.oracle.graal.python.builtins.objects.bytes;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.nodes.util.CastToByteNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    @GeneratedBy(BytesNodes.NeedleToBytesNode.class)
    public static final class NeedleToBytesNodeGen {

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

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.StateField state_1_;
            private final InlineSupport.ReferenceField<Node> indexCheck_field1_;
            private final InlineSupport.ReferenceField<CastToByteNode> number_castToByteNode_;
            private final InlineSupport.ReferenceField<BytesLike0Data> bytesLike0_cache;
            private final InlineSupport.ReferenceField<PythonBufferAccessLibrary> bytesLike1_bufferLib_;

            private final PyIndexCheckNode indexCheck;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.NeedleToBytesNode.class);
                // Own specialization bits: 0b1 number, 0b10 cached bytesLike, 0b100 uncached
                // bytesLike. The 7 bits of state_1_ are handed entirely to the inlined
                // PyIndexCheckNode.
                this.state_0_ = target.getState(0, 3);
                this.state_1_ = target.getState(1, 7);
                this.indexCheck_field1_ = target.getReference(2, Node.class);
                this.number_castToByteNode_ = target.getReference(3, CastToByteNode.class);
                this.bytesLike0_cache = target.getReference(4, BytesLike0Data.class);
                this.bytesLike1_bufferLib_ = target.getReference(5, PythonBufferAccessLibrary.class);
                // The index check shares this node's inlined fields. It is not a child, so it must
                // be called with the same inliningTarget as its parent.
                this.indexCheck = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, state_1_.subUpdater(0, 7), indexCheck_field1_));
            }

            @Override
            @ExplodeLoop
            public byte[] execute(VirtualFrame frameValue, Node inliningTarget, Object needleValue) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active number(VirtualFrame, Node, Object, PyIndexCheckNode, CastToByteNode) */) {
                        CastToByteNode numberCastToByteNodeValue = number_castToByteNode_.get(inliningTarget);
                        if (numberCastToByteNodeValue != null
                                        && (indexCheck.execute(inliningTarget, needleValue))) {
                            return BytesNodes.NeedleToBytesNode.number(frameValue, inliningTarget, needleValue, indexCheck, numberCastToByteNodeValue);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                        BytesLike0Data s = bytesLike0_cache.get(inliningTarget);
                        while (s != null) {
                            // Each entry is keyed by the acquire library it accepts, and the first
                            // entry whose library accepts the needle is used. New entries are
                            // pushed at the head, so the most recent one is checked first.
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
                            // Fallback for any number of receiver types: only the access library
                            // is cached, and the acquire library is looked up uncached on each
                            // call.
                            return this.bytesLike1Boundary(state_0, inliningTarget, needleValue, bufferLibValue_);
                        }
                    }
                }
                // No active specialization matched the needle. This invalidates compiled code and
                // specializes in the interpreter, which may add a new state bit.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, needleValue);
            }

            /**
             * Uncached acquire-library lookup runs behind a boundary so it is not partially
             * evaluated. The encapsulating node is set to inliningTarget so errors raised inside
             * are attributed to it, and the previous node is restored in finally.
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

            private byte[] executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object needleValue) {
                int state_0 = state_0_.get(inliningTarget);
                // The index check is tried first, so a value that passes it always takes the
                // number path, even if it also supports the buffer protocol. The bytesLike guards
                // require the index check to fail.
                if ((indexCheck.execute(inliningTarget, needleValue))) {
                    CastToByteNode castToByteNodeValue = inliningTarget.insert(CastToByteNode.create());
                    Objects.requireNonNull(castToByteNodeValue, "Specialization 'number(VirtualFrame, Node, Object, PyIndexCheckNode, CastToByteNode)' cache 'castToByteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence so the inserted cast node is fully visible to other threads before the
                    // state bit that makes the fast path read it.
                    VarHandle.storeStoreFence();
                    this.number_castToByteNode_.set(inliningTarget, castToByteNodeValue);
                    state_0 |= 0b1 /* add-active number(VirtualFrame, Node, Object, PyIndexCheckNode, CastToByteNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.NeedleToBytesNode.number(frameValue, inliningTarget, needleValue, indexCheck, castToByteNodeValue);
                }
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
                        // At most 3 cached acquire libraries per node. A fourth receiver type
                        // makes the search fall through to the uncached variant below.
                        if (sc_bytesLike == null && !indexCheck.execute(inliningTarget, needleValue) && count0_ < (3)) {
                            sc_bytesLike = inliningTarget.insert(new BytesLike0Data(local_bytesLike));
                            sc_bytesLike.acquireLib_ = sc_bytesLike.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(needleValue)));
                            Objects.requireNonNull(sc_bytesLike.acquireLib_, "Specialization 'bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'acquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Dispatched buffer-access library with a limit of 3, matching the
                            // limit on cached acquire-library entries.
                            sc_bytesLike.bufferLib_ = sc_bytesLike.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3)));
                            Objects.requireNonNull(sc_bytesLike.bufferLib_, "Specialization 'bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Publishes the new head of the cache list only if no other thread
                            // changed it since it was read. On failure the loop rereads the list
                            // and searches again, so an entry added by another thread is reused,
                            // not duplicated.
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
                    PythonBufferAcquireLibrary acquireLibValue_ = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node node__ = encapsulating_.set(inliningTarget);
                    try {
                        if (!indexCheck.execute(inliningTarget, needleValue)) {
                            acquireLibValue_ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(needleValue);
                            PythonBufferAccessLibrary bufferLibValue_ = inliningTarget.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3)));
                            Objects.requireNonNull(bufferLibValue_, "Specialization 'bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Same ordering: the buffer library must be stored before state bit
                            // 0b100 is published.
                            VarHandle.storeStoreFence();
                            this.bytesLike1_bufferLib_.set(inliningTarget, bufferLibValue_);
                            this.bytesLike0_cache.set(inliningTarget, null);
                            // Moving to the generic variant clears bit 0b10 and sets 0b100, and
                            // the cached list was emptied on the line above. Fast-path checks for
                            // 0b10 then stop, and this loop is skipped on later specializations
                            // because of the check on 0b100.
                            state_0 = (state_0 & 0xfffffffd) /* remove-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */ | 0b100 /* add-active bytesLike(Node, Object, PyIndexCheckNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                            state_0_.set(inliningTarget, state_0);
                            return BytesNodes.NeedleToBytesNode.bytesLike(inliningTarget, needleValue, indexCheck, acquireLibValue_, bufferLibValue_);
                        }
                    } finally {
                        encapsulating_.set(node__);
                    }
                }
                // Reached only when the index check fails and no bytesLike branch returned. The
                // null node array stands for the two arguments that have no child node.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, new Object[] { inliningTarget, needleValue });
            }


                    /**
                     * Inlined nodes keep their state in the inlining target's fields. They are
                     * never adopted into a tree themselves.
                     */
                    @Override
                    public boolean isAdoptable() {
                        return false;
                    }

        }

        @GeneratedBy(BytesNodes.NeedleToBytesNode.class)
        @DenyReplace
        private static final class BytesLike0Data extends Node implements DSLSupport.SpecializationDataNode {

                        /**
                         * Child fields so the libraries are adopted and the previously added
                         * entries stay in the tree.
                         */
                        @Node.Child BytesLike0Data next_;
                        @Node.Child PythonBufferAcquireLibrary acquireLib_;
                        @Node.Child PythonBufferAccessLibrary bufferLib_;

            BytesLike0Data(BytesLike0Data next_) {
                this.next_ = next_;
            }

            /**
             * Cost NONE since it only holds cache data and does no work.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    @GeneratedBy(BytesNodes.FindNode.class)
    public static final class FindNodeGen {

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
                // Bit layout of state_0_ (12 bits): 0..2 are the needle node's own specialization
                // bits, 3..9 its nested index-check bits, 10..11 belong to GetBytesStorage. The
                // ranges must not overlap, and the total must stay within the 12 bits declared in
                // inline().
                this.needleToBytesNode_ = NeedleToBytesNodeGen.inline(InlineSupport.InlineTarget.create(BytesNodes.NeedleToBytesNode.class, state_0_.subUpdater(0, 3), state_0_.subUpdater(3, 7), needleToBytesNode__field2_, needleToBytesNode__field3_, needleToBytesNode__field4_, needleToBytesNode__field5_));
                this.getBytesStorage_ = GetBytesStorageNodeGen.inline(InlineSupport.InlineTarget.create(BytesNodes.GetBytesStorage.class, state_0_.subUpdater(10, 2), getBytesStorage__field1_));
                // GetInternalByteArrayNode takes all 23 bits of state_1_, so no other child may
                // take bits from state_1_.
                this.getInternalArray_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class, state_1_.subUpdater(0, 23), getInternalArray__field1_, getInternalArray__field2_, getInternalArray__field3_));
            }

            @Override
            public int execute(VirtualFrame frameValue, Node inliningTarget, Object bytesValue, Object needleValue, int start, int end, boolean backwardsValue) {
                // Checks that the caller's inlining target still carries the fields this node was
                // built with. Each field is listed once per child that uses it, so state_0_
                // appears three times.
                assert InlineSupport.validate(inliningTarget, state_0_, state_0_,
                    needleToBytesNode__field2_, needleToBytesNode__field3_, needleToBytesNode__field4_, needleToBytesNode__field5_,
                    state_0_,
                    getBytesStorage__field1_,
                    state_1_,
                    getInternalArray__field1_, getInternalArray__field2_, getInternalArray__field3_);
                // No specialization state of its own: all caching lives in the three inlined
                // children, which share the parent's state words.
                return BytesNodes.FindNode.find(frameValue, inliningTarget, bytesValue, needleValue, start, end, backwardsValue, this.needleToBytesNode_, this.getBytesStorage_, this.getInternalArray_);
            }


                    @Override
                    public boolean isAdoptable() {
                        return false;
                    }

        }
    }

}
