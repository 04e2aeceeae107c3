package com.oracle.graal.python.builtins.objects.bytes;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.lib.PyOSFSPathNode;
import com.oracle.graal.python.lib.PyOSFSPathNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Factory for the BytesNodes node classes. The two library factories below are resolved once and
 * shared by every node built here.
 */
@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    /**
     * Used both to create cached, dispatched access libraries and to obtain the uncached fallback
     * instance.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    /**
     * Node with a single specialization, doit. All of its cached children are created together the
     * first time it runs, and the node never changes shape after that.
     */
    @GeneratedBy(BytesNodes.DecodeUTF8FSPathNode.class)
    public static final class DecodeUTF8FSPathNodeGen extends BytesNodes.DecodeUTF8FSPathNode {

        /**
         * Holds the whole int state_0_. Bit 0 marks doit as active. Bits 1 to 8 belong to the
         * inlined CastToTruffleStringNode and bits 9 to 12 to the inlined PyOSFSPathNode. These
         * ranges must not overlap with bit 0 or with each other.
         */
        private static final InlineSupport.StateField STATE_0_DecodeUTF8FSPathNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined cast node keeps its state in 8 bits of state_0_ plus three Node fields of
         * this class. The field names passed here must match the declared fields exactly, because
         * they are looked up reflectively.
         */
        private static final CastToTruffleStringNode INLINED_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_DecodeUTF8FSPathNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field3_", Node.class)}));
        /**
         * The inlined fspath node uses the 4 state bits starting at bit 9, plus fsPath__field1_.
         */
        private static final PyOSFSPathNode INLINED_FS_PATH_ = PyOSFSPathNodeGen.inline(InlineSupport.InlineTarget.create(PyOSFSPathNode.class, new InlineSupport.InlinableField[]{STATE_0_DecodeUTF8FSPathNode_UPDATER.subUpdater(9, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fsPath__field1_", Node.class)}));

        /**
         * Compilation-final, so compiled code treats the specialization bits as constants. Any
         * change to it must be preceded by invalidation.
         */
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
                                    // The node itself is the inlining target, because the inlined
                                    // nodes store their state in fields of this node.
                                    Node inliningTarget = this;
                                    return doit(frameValue, arg0Value, bufferAcquireLib__, bufferLib__, inliningTarget, INLINED_TO_STRING_, INLINED_FS_PATH_, fromByteArrayNode__, switchEncodingNode__);
                                }
                            }
                        }
                    }
                }
            }
            // Reaching this point means the node is not yet specialized. Compiled code is
            // discarded before the node rewrites its own fields.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Creates and adopts every cached child, publishes each one, and only then sets bit 0. A
         * reader that sees bit 0 therefore also sees all the fields.
         */
        private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            // Dispatched library with a limit of 3, so up to three receiver types are served
            // before it turns generic.
            PythonBufferAcquireLibrary bufferAcquireLibNode__ = super.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(bufferAcquireLibNode__, "Specialization 'doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's construction before its publication, so another thread
            // never observes a partly built node through this field.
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
            // The state is written only after every field above is stored. This ordering is what
            // makes the null checks in execute sufficient.
            state_0 = state_0 | 0b1 /* add-active doit(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, CastToTruffleStringNode, PyOSFSPathNode, FromByteArrayNode, SwitchEncodingNode) */;
            state_0_ = state_0;
            return doit(frameValue, arg0Value, bufferAcquireLibNode__, bufferLibNode__, inliningTarget, INLINED_TO_STRING_, INLINED_FS_PATH_, fromByteArrayNode__, switchEncodingNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Bit 0 clear means nothing has been created yet.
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
     * Inlinable node that hashes a buffer. It chooses hashDirect when the buffer exposes an
     * internal byte array and hashIndirect otherwise. The two conditions are complementary, so
     * every buffer satisfies exactly one of them.
     */
    @GeneratedBy(BytesNodes.HashBufferNode.class)
    public static final class HashBufferNodeGen {

        /**
         * A single shared instance, used when no node tree is available.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BytesNodes.HashBufferNode getUncached() {
            return UNCACHED;
        }

        /**
         * The target must supply 4 state bits and two Node reference fields, in that order. The
         * constructor of Inlined reads them as indices 0, 1 and 2.
         */
        @NeverDefault
        public static BytesNodes.HashBufferNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.HashBufferNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.HashBufferNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<HashDirect0Data> hashDirect0_cache;
            private final InlineSupport.ReferenceField<HashIndirect0Data> hashIndirect0_cache;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.HashBufferNode.class);
                // State bits: 0b1 is cached direct, 0b10 is uncached direct, 0b100 is cached
                // indirect, 0b1000 is uncached indirect.
                this.state_0_ = target.getState(0, 4);
                // Head of a linked list of cached libraries for direct hashing, stored in the
                // host's first reference field.
                this.hashDirect0_cache = target.getReference(1, HashDirect0Data.class);
                this.hashIndirect0_cache = target.getReference(2, HashIndirect0Data.class);
            }

            @Override
            @ExplodeLoop
            public long execute(Node arg0Value, Object arg1Value) {
                // All state is read from the host node given as arg0Value, never from this object.
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active hashDirect(Object, PythonBufferAccessLibrary) */) {
                        // Each cached library is tried only for receivers it accepts. The
                        // internal-array guard is checked again because a receiver's answer can
                        // differ from the one it gave when the entry was added.
                        for (HashDirect0Data s0_ = this.hashDirect0_cache.get(arg0Value); s0_ != null; s0_ = s0_.next_) {
                            if (s0_.bufferLib_.accepts(arg1Value) && s0_.bufferLib_.hasInternalByteArray(arg1Value)) {
                                return BytesNodes.HashBufferNode.hashDirect(arg1Value, s0_.bufferLib_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active hashDirect(Object, PythonBufferAccessLibrary) */) {
                            // The uncached library resolves the receiver on every call. The host
                            // is made the current encapsulating node so that errors and stack
                            // information point at it, and it is restored in finally.
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(arg0Value);
                            try {
                                PythonBufferAccessLibrary bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                                if (bufferLib.hasInternalByteArray(arg1Value)) {
                                    // The hash itself runs behind a boundary, because uncached
                                    // library calls are not meant to be compiled.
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
                // No active specialization matched the argument. Compiled code is invalidated
                // before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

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
             * Tries, in order: cached direct, uncached direct, cached indirect, uncached indirect.
             * Once an uncached variant is active, its cached list is skipped entirely.
             */
            private long executeAndSpecialize(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if ((state_0 & 0b10) == 0 /* is-not-active uncached hashDirect(Object, PythonBufferAccessLibrary) */) {
                    // Loops only so that a failed compare-and-set can rescan the list as another
                    // thread left it.
                    while (true) {
                        int count0_ = 0;
                        HashDirect0Data d0_ = hashDirect0_cache.getVolatile(arg0Value);
                        HashDirect0Data d0_original_ = d0_;
                        // count0_ ends as the length of the list when no entry matches.
                        while (d0_ != null && (!d0_.bufferLib_.accepts(arg1Value) || !d0_.bufferLib_.hasInternalByteArray(arg1Value))) {
                            d0_ = d0_.next_;
                            count0_++;
                        }
                        if (d0_ == null) {
                            // The library is created for this exact receiver and adopted by the
                            // host before it is linked into an entry.
                            var bufferLib = arg0Value.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value));
                            // A new entry is added only while the list holds fewer than 2 entries.
                            // For example, with two entries already present, a third receiver type
                            // falls through to the uncached path.
                            if (bufferLib.hasInternalByteArray(arg1Value) && count0_ < (2)) {
                                // The new entry becomes the head, and the previous head becomes
                                // its next.
                                d0_ = arg0Value.insert(new HashDirect0Data(d0_original_));
                                Objects.requireNonNull(d0_.insert(bufferLib), "Specialization 'hashDirect(Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                d0_.bufferLib_ = bufferLib;
                                // The entry is published atomically against the head that was
                                // read. If the head changed in the meantime, the scan runs again
                                // from the new head.
                                if (!hashDirect0_cache.compareAndSet(arg0Value, d0_original_, d0_)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                // The cached bit is set only after a successful publish.
                                state_0 = state_0 | 0b1 /* add-active hashDirect(Object, PythonBufferAccessLibrary) */;
                                state_0_.set(arg0Value, state_0);
                            }
                        }
                        if (d0_ != null) {
                            return BytesNodes.HashBufferNode.hashDirect(arg1Value, d0_.bufferLib_);
                        }
                        // The list is full or the guard failed, so the uncached attempt below
                        // takes over.
                        break;
                    }
                }
                {// fall back to the uncached library for buffers with an internal byte array
                    PythonBufferAccessLibrary bufferLib_ = null;
                    EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                    Node prev = encapsulating.set(arg0Value);
                    try {
                        bufferLib_ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        if (bufferLib_.hasInternalByteArray(arg1Value)) {
                            // Switching to uncached direct drops the cached list and clears 0b1,
                            // so later calls skip straight to the uncached check.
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
                        // The inverse guard of the direct list: an entry matches only a receiver
                        // with no internal byte array.
                        while (d2_ != null && (!d2_.bufferLib_.accepts(arg1Value) || d2_.bufferLib_.hasInternalByteArray(arg1Value))) {
                            d2_ = d2_.next_;
                            count2_++;
                        }
                        if (d2_ == null) {
                            var bufferLib = arg0Value.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value));
                            // Same limit of 2 entries as the direct list.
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
                            // Switching to uncached indirect drops its cached list and replaces
                            // 0b100 with 0b1000.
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
                // The null entries stand for the two arguments, which have no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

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


        @GeneratedBy(BytesNodes.HashBufferNode.class)
        @DenyReplace
        private static final class Uncached extends BytesNodes.HashBufferNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public long execute(Node arg0Value, Object arg1Value) {
                // Checks the same pair of guards as the cached variants, in the same order: direct
                // first, then indirect.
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

}
