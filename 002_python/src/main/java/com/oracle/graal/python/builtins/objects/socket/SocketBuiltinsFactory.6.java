package com.oracle.graal.python.builtins.objects.socket;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(SocketBuiltins.RecvIntoNode.class)
    static final class RecvIntoNodeFactory implements NodeFactory<SocketBuiltins.RecvIntoNode> {

        private static final RecvIntoNodeFactory RECV_INTO_NODE_FACTORY_INSTANCE = new RecvIntoNodeFactory();

        private RecvIntoNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.RecvIntoNode> getNodeClass() {
            return SocketBuiltins.RecvIntoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four child positions, matching the four Object arguments of executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.RecvIntoNode createNode(Object... arguments) {
            // Only the zero-argument form is supported. The node takes no construction parameters.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.RecvIntoNode> getInstance() {
            return RECV_INTO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.RecvIntoNode create() {
            return new RecvIntoNodeGen();
        }

        @GeneratedBy(SocketBuiltins.RecvIntoNode.class)
        static final class RecvIntoNodeGen extends SocketBuiltins.RecvIntoNode {

            private static final InlineSupport.StateField RECV_INTO0__RECV_INTO_NODE_RECV_INTO0_STATE_0_UPDATER = InlineSupport.StateField.create(RecvInto0Data.lookup_(), "recvInto0_state_0_");
            private static final InlineSupport.StateField STATE_0_RecvIntoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            static final InlineSupport.ReferenceField<RecvInto0Data> RECV_INTO0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "recvInto0_cache", RecvInto0Data.class);
            /**
             * Each specialization gets its own inlined raise node, bound to separate state bits
             * and a separate field. The cached one uses bit 0 of the entry's own state, so every
             * cache entry carries independent raise state.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_RECV_INTO0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{RecvIntoNodeGen.RECV_INTO0__RECV_INTO_NODE_RECV_INTO0_STATE_0_UPDATER.subUpdater(0, 1),
                                            InlineSupport.ReferenceField.create(RecvInto0Data.lookup_(), "recvInto0_constructAndRaiseNode__field1_", Node.class)}));
            /**
             * The uncached variant's raise node uses bit 2 of state_0_. Bits 0 and 1 track which
             * specialization is active, so the masks 0b11 and 0xfffffffe must never cover bit 2.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_RECV_INTO1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{RecvIntoNodeGen.STATE_0_RecvIntoNode_UPDATER.subUpdater(2, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "recvInto1_constructAndRaiseNode__field1_", Node.class)}));

            /**
             * Bit 0 means the cached recvInto variant (recvInto0_cache) is active. Bit 1 means the
             * uncached variant is active. Bit 2 belongs to the inlined raise node of the uncached
             * variant.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private RecvInto0Data recvInto0_cache;
            @Node.Child private PythonBufferAccessLibrary recvInto1_bufferLib_;
            @Node.Child private GilNode recvInto1_gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node recvInto1_constructAndRaiseNode__field1_;

            private RecvIntoNodeGen() {
            }

            /**
             * Fast path. Only already-active specializations are tried. Any mismatch, including a
             * new buffer or POSIX object not accepted by a cached entry, goes to
             * executeAndSpecialize.
             */
            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */ && arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            if ((state_0 & 0b1) != 0 /* is-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                                // The loop is exploded in compiled code. It stays small because
                                // the list never holds more than 3 entries.
                                for (RecvInto0Data s0_ = recvInto0_cache; s0_ != null; s0_ = s0_.next_) {
                                    // An entry matches only if its acquire library accepts this
                                    // buffer object and its POSIX library accepts the current
                                    // POSIX support object. Both were created for one specific
                                    // pair.
                                    if ((s0_.bufferAcquireLib_.accepts(arg1Value)) && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                        // In the cached variant, the entry node itself serves as
                                        // the inlining target, since the inlined raise node keeps
                                        // its fields there.
                                        Node inliningTarget__ = s0_;
                                        return recvInto(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_RECV_INTO0_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                                PythonBufferAccessLibrary bufferLib__ = recvInto1_bufferLib_;
                                // The fields may still be null while another thread is
                                // specializing. In that case the code falls back to
                                // executeAndSpecialize instead of using them.
                                if (bufferLib__ != null) {
                                    GilNode gil__ = recvInto1_gil_;
                                    if (gil__ != null) {
                                        // Uncached libraries have no node of their own, so this
                                        // node is set as the current encapsulating node while they
                                        // run. The previous value is restored in finally, even
                                        // when recvInto throws.
                                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                        Node prev_ = encapsulating_.set(this);
                                        try {
                                            Node inliningTarget__ = this;
                                            PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                            PosixSupportLibrary posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                            return recvInto(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, gil__, INLINED_RECV_INTO1_CONSTRUCT_AND_RAISE_NODE_);
                                        } finally {
                                            encapsulating_.set(prev_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The state or the cache is about to change, so compiled code that assumed the old
                // state is invalidated and execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            Node inliningTarget__ = null;
                            // The cached search only runs while the uncached variant is inactive.
                            // After the switch, every call lands in the uncached branch.
                            if ((state_0 & 0b10) == 0 /* is-not-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                                while (true) {
                                    int count0_ = 0;
                                    // A volatile read, so entries published by another thread's
                                    // compareAndSet are seen complete.
                                    RecvInto0Data s0_ = RECV_INTO0_CACHE_UPDATER.getVolatile(this);
                                    RecvInto0Data s0_original = s0_;
                                    while (s0_ != null) {
                                        if ((s0_.bufferAcquireLib_.accepts(arg1Value)) && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                            inliningTarget__ = s0_;
                                            break;
                                        }
                                        count0_++;
                                        s0_ = s0_.next_;
                                    }
                                    if (s0_ == null) {
                                        // At most 3 cached entries, one per distinct combination
                                        // of buffer object and POSIX support that the acquire and
                                        // POSIX libraries accept. A fourth combination falls
                                        // through to the uncached variant.
                                        if (count0_ < (3)) {
                                            // The new entry is prepended. Its next_ is the list
                                            // head read at line 154, so it is only valid if that
                                            // head is still current when it is published.
                                            s0_ = insert(new RecvInto0Data(s0_original));
                                            inliningTarget__ = s0_;
                                            PythonBufferAcquireLibrary bufferAcquireLib__ = s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg1Value));
                                            Objects.requireNonNull(bufferAcquireLib__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                            // Dispatched access library with a limit of 1, not
                                            // tied to a particular buffer object, so it is shared
                                            // by every call through this entry.
                                            PythonBufferAccessLibrary bufferLib__ = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                            Objects.requireNonNull(bufferLib__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.bufferLib_ = bufferLib__;
                                            PosixSupportLibrary posixLib__ = s0_.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                            Objects.requireNonNull(posixLib__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.posixLib_ = posixLib__;
                                            GilNode gil__ = s0_.insert(GilNode.create());
                                            Objects.requireNonNull(gil__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.gil_ = gil__;
                                            // If another thread replaced the list head since line
                                            // 154, this entry was built on a stale head. Retry the
                                            // whole search instead of losing the other thread's
                                            // entry.
                                            if (!RECV_INTO0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                continue;
                                            }
                                            state_0 = state_0 | 0b1 /* add-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                                            state_0_ = state_0;
                                        }
                                    }
                                    // s0_ is non-null either for a matching existing entry or for
                                    // one just published. It stays null only when the limit of 3
                                    // is reached.
                                    if (s0_ != null) {
                                        PConstructAndRaiseNode.Lazy constructAndRaiseNode__ = INLINED_RECV_INTO0_CONSTRUCT_AND_RAISE_NODE_;
                                        return recvInto(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, constructAndRaiseNode__);
                                    }
                                    break;
                                }
                            }
                            PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                            PythonBufferAccessLibrary bufferLib__ = null;
                            PosixSupportLibrary posixLib__ = null;
                            Node inliningTarget__1 = null;
                            GilNode gil__ = null;
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                inliningTarget__1 = this;
                                bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                // Only the access library and GilNode are kept as children in the
                                // uncached variant. The acquire and POSIX libraries are fetched
                                // uncached on every call, so any buffer or POSIX object is
                                // handled.
                                bufferLib__ = insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(bufferLib__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Fence so a thread on the fast path that sees the field non-null
                                // also sees a fully built library node. The fast path tests these
                                // fields for null before using them.
                                VarHandle.storeStoreFence();
                                recvInto1_bufferLib_ = bufferLib__;
                                posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                gil__ = insert(GilNode.create());
                                Objects.requireNonNull(gil__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                recvInto1_gil_ = gil__;
                                // The cached entries are discarded, so no stale children keep them
                                // reachable and getCost sees an empty list.
                                this.recvInto0_cache = null;
                                // Switch from the cached variant to the uncached one: bit 0 is
                                // cleared (0xfffffffe) and bit 1 set, and the cache list was
                                // dropped just above. Once bit 1 is set, the check on line 151
                                // stops new cache entries from ever being added again.
                                state_0 = (state_0 & 0xfffffffe /* remove-inactive recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) | 0b10 /* add-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                                state_0_ = state_0;
                                return recvInto(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__1, bufferAcquireLib__, bufferLib__, posixLib__, gil__, INLINED_RECV_INTO1_CONSTRUCT_AND_RAISE_NODE_);
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Reached when arg0 is not a PSocket or when arg2 or arg3 is not an Integer. No
                // specialization covers those argument types.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // No specialization bit set means the node has never run.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // (x & (x - 1)) == 0 holds when exactly one of bits 0 and 1 is set. The node
                    // is monomorphic when that holds and the cache has at most one entry. A cache
                    // of 2 or 3 entries counts as polymorphic.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                        RecvInto0Data s0_ = this.recvInto0_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(SocketBuiltins.RecvIntoNode.class)
            @DenyReplace
            private static final class RecvInto0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child RecvInto0Data next_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int recvInto0_state_0_;
                @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
                @Node.Child PythonBufferAccessLibrary bufferLib_;
                @Node.Child PosixSupportLibrary posixLib_;
                @Node.Child GilNode gil_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node recvInto0_constructAndRaiseNode__field1_;

                RecvInto0Data(RecvInto0Data next_) {
                    this.next_ = next_;
                }

                /**
                 * Reports NONE so entries do not add to the cost of the owning node. That node's
                 * getCost accounts for the list itself.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the state and reference updaters access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
