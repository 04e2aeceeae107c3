package com.oracle.graal.python.builtins.objects.socket;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.socket.SocketBuiltins.RecvFromIntoNode;
import com.oracle.graal.python.builtins.objects.socket.SocketNodes.MakeSockAddrNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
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

    @GeneratedBy(SocketBuiltins.RecvFromIntoNode.class)
    static final class RecvFromIntoNodeFactory implements NodeFactory<RecvFromIntoNode> {

        /**
         * The factory holds no state, so one shared instance serves all callers.
         */
        private static final RecvFromIntoNodeFactory RECV_FROM_INTO_NODE_FACTORY_INSTANCE = new RecvFromIntoNodeFactory();

        private RecvFromIntoNodeFactory() {
        }

        @Override
        public Class<RecvFromIntoNode> getNodeClass() {
            return RecvFromIntoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one entry per executed argument: socket, buffer, nbytes and flags.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public RecvFromIntoNode createNode(Object... arguments) {
            // The node takes no constructor arguments, and any argument is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<RecvFromIntoNode> getInstance() {
            return RECV_FROM_INTO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static RecvFromIntoNode create() {
            return new RecvFromIntoNodeGen();
        }

        @GeneratedBy(SocketBuiltins.RecvFromIntoNode.class)
        static final class RecvFromIntoNodeGen extends RecvFromIntoNode {

            private static final StateField RECV_FROM_INTO0__RECV_FROM_INTO_NODE_RECV_FROM_INTO0_STATE_0_UPDATER = StateField.create(RecvFromInto0Data.lookup_(), "recvFromInto0_state_0_");
            private static final StateField RECV_FROM_INTO1__RECV_FROM_INTO_NODE_RECV_FROM_INTO1_STATE_0_UPDATER = StateField.create(RecvFromInto1Data.lookup_(), "recvFromInto1_state_0_");
            static final ReferenceField<RecvFromInto0Data> RECV_FROM_INTO0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "recvFromInto0_cache", RecvFromInto0Data.class);
            /**
             * The inlined raise node keeps its state in bits 0 to 1 of the entry's state field and
             * its child in the entry's node field. Each cache entry, not this node, owns it, which
             * is why the entry is passed as inliningTarget.
             */
            private static final Lazy INLINED_RECV_FROM_INTO0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen
                            .inline(InlineTarget.create(Lazy.class, RECV_FROM_INTO0__RECV_FROM_INTO_NODE_RECV_FROM_INTO0_STATE_0_UPDATER.subUpdater(0, 1), ReferenceField.create(RecvFromInto0Data.lookup_(), "recvFromInto0_constructAndRaiseNode__field1_", Node.class)));
            private static final Lazy INLINED_RECV_FROM_INTO1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen
                            .inline(InlineTarget.create(Lazy.class, RECV_FROM_INTO1__RECV_FROM_INTO_NODE_RECV_FROM_INTO1_STATE_0_UPDATER.subUpdater(0, 1), ReferenceField.create(RecvFromInto1Data.lookup_(), "recvFromInto1_constructAndRaiseNode__field1_", Node.class)));

            /**
             * Compiled code treats this as a constant. In execute, every change to it is preceded
             * by transferToInterpreterAndInvalidate.
             */
            @CompilationFinal private int state_0_;
            /**
             * Read volatilely and updated by compare-and-set through
             * RECV_FROM_INTO0_CACHE_UPDATER, not only by plain field access.
             */
            @Child @UnsafeAccessedField private RecvFromInto0Data recvFromInto0_cache;
            /**
             * Written once, after the fence in executeAndSpecialize, and never updated by
             * compare-and-set.
             */
            @Child private RecvFromInto1Data recvFromInto1_cache;

            private RecvFromIntoNodeGen() {
            }

            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object socketArg, Object bufferArg, Object nbytesArg, Object flagsArg) {
                // Bit 0b1 means the cached list recvFromInto0_cache is active, and 0b10 means the
                // single uncached entry recvFromInto1_cache is active. Zero means nothing is
                // specialized yet, so the first call always goes to executeAndSpecialize.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */) {
                    if ((socketArg instanceof PSocket) && (nbytesArg instanceof Integer)) {
                        PSocket socketArg_ = (PSocket) socketArg;
                        int nbytesArg_ = (int) nbytesArg;
                        if ((flagsArg instanceof Integer)) {
                            int flagsArg_ = (int) flagsArg;
                            {
                                if ((state_0 & 0b1) != 0 /* is-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */) {
                                    for (RecvFromInto0Data s0_ = recvFromInto0_cache; s0_ != null; s0_ = s0_.next_) {
                                        // An entry matches only if its buffer library accepts this
                                        // buffer and its POSIX library accepts the current POSIX
                                        // support.
                                        if (s0_.bufferAcquireLib_.accepts(bufferArg) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                            Node inliningTarget = (s0_);
                                            {
                                                return recvFromInto(frameValue, socketArg_, bufferArg, nbytesArg_, flagsArg_, inliningTarget, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, s0_.makeSockAddrNode_, INLINED_RECV_FROM_INTO0_CONSTRUCT_AND_RAISE_NODE_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0 /* is-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */) {
                                    RecvFromInto1Data s1_ = recvFromInto1_cache;
                                    if (s1_ != null) {
                                        // Uncached libraries have no parent node of their own.
                                        // Setting this node as the encapsulating node gives them
                                        // one for the duration of the call, and finally restores
                                        // the previous value even when the call throws.
                                        EncapsulatingNodeReference encapsulating2_ = EncapsulatingNodeReference.getCurrent();
                                        Node prev2_ = encapsulating2_.set(this);
                                        try {
                                            Node inliningTarget = (s1_);
                                            // These libraries are fetched on each call rather than
                                            // stored, since the uncached variant keeps no
                                            // per-receiver library.
                                            PythonBufferAcquireLibrary bufferAcquireLib__ = (PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                            PosixSupportLibrary posixLib__ = (PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.getUncached();
                                            return recvFromInto(frameValue, socketArg_, bufferArg, nbytesArg_, flagsArg_, inliningTarget, bufferAcquireLib__, s1_.bufferLib_, posixLib__, s1_.gil_, s1_.makeSockAddrNode_, INLINED_RECV_FROM_INTO1_CONSTRUCT_AND_RAISE_NODE_);
                                        } finally {
                                            encapsulating2_.set(prev2_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reaching here means the compiled code's assumptions about state_0_ no longer
                // hold, so compiled code is invalidated before the state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketArg, bufferArg, nbytesArg, flagsArg);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketArg, Object bufferArg, Object nbytesArg, Object flagsArg) {
                int state_0 = state_0_;
                if ((socketArg instanceof PSocket) && (nbytesArg instanceof Integer)) {
                    PSocket socketArg_ = (PSocket) socketArg;
                    int nbytesArg_ = (int) nbytesArg;
                    if ((flagsArg instanceof Integer)) {
                        int flagsArg_ = (int) flagsArg;
                        {
                            PythonBufferAcquireLibrary uncached_bufferAcquireLib_ = null;
                            PosixSupportLibrary uncached_posixLib_ = null;
                            Node inliningTarget = null;
                            // Bit 0b10 means the uncached variant has already taken over, and the
                            // cached list is skipped entirely.
                            if ((state_0 & 0b10) == 0 /* is-not recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */) {
                                // retried whenever another thread changed the cache list concurrently
                                while (true) {
                                    int count0_ = 0;
                                    // A volatile read is used so that entries published by other
                                    // threads' compare-and-set are seen.
                                    RecvFromInto0Data s0_ = RECV_FROM_INTO0_CACHE_UPDATER.getVolatile(this);
                                    RecvFromInto0Data local_original_s0_ = s0_;
                                    while (s0_ != null) {
                                        if (s0_.bufferAcquireLib_.accepts(bufferArg) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                            inliningTarget = (s0_);
                                            break;
                                        }
                                        count0_++;
                                        s0_ = s0_.next_;
                                    }
                                    if (s0_ == null) {
                                        // At most three cached entries are kept. A fourth distinct
                                        // combination of buffer and POSIX support falls through to
                                        // the uncached variant below, which then replaces the
                                        // whole list.
                                        if (count0_ < (3)) {
                                            // The new entry becomes the head only if the
                                            // compare-and-set below succeeds. Until then it is not
                                            // reachable from the list.
                                            s0_ = (this.insert(new RecvFromInto0Data(local_original_s0_)));
                                            inliningTarget = (s0_);
                                            PythonBufferAcquireLibrary bufferAcquireLib__ = (s0_.insert((PythonBufferAcquireLibrary) (PYTHON_BUFFER_ACQUIRE_LIBRARY_).create((bufferArg))));
                                            // Each cache initializer must return non-null. A null
                                            // is rejected here, and the message names the cache
                                            // that returned it.
                                            Objects.requireNonNull(bufferAcquireLib__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                            // The buffer access library is dispatched with a limit
                                            // of 1 and, unlike the acquire library, is not bound
                                            // to bufferArg.
                                            PythonBufferAccessLibrary bufferLib__ = (s0_.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1))));
                                            Objects.requireNonNull(bufferLib__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.bufferLib_ = bufferLib__;
                                            PosixSupportLibrary posixLib__ = (s0_.insert((PosixSupportLibrary) (POSIX_SUPPORT_LIBRARY_).create(this.getPosixSupport())));
                                            Objects.requireNonNull(posixLib__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.posixLib_ = posixLib__;
                                            GilNode gil__ = (s0_.insert((GilNode.create())));
                                            Objects.requireNonNull(gil__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.gil_ = gil__;
                                            MakeSockAddrNode makeSockAddrNode__ = (s0_.insert((SocketNodesFactory.MakeSockAddrNodeGen.create())));
                                            Objects.requireNonNull(makeSockAddrNode__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.makeSockAddrNode_ = makeSockAddrNode__;
                                            // The new entry already links to the head read at the
                                            // start of this pass, so publishing is a
                                            // compare-and-set on the head. If another thread
                                            // changed the list meanwhile, the entry built here is
                                            // dropped and the whole search restarts from the
                                            // current head.
                                            if (!RECV_FROM_INTO0_CACHE_UPDATER.compareAndSet(this, local_original_s0_, s0_)) {
                                                continue;
                                            }
                                            // The state bit is set only after the compare-and-set
                                            // succeeds, so a lost race leaves the state unchanged.
                                            state_0 = state_0_ = state_0 | 0b1 /* add-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */;
                                        }
                                    }
                                    if (s0_ != null) {
                                        return recvFromInto(frameValue, socketArg_, bufferArg, nbytesArg_, flagsArg_, inliningTarget, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, s0_.makeSockAddrNode_, INLINED_RECV_FROM_INTO0_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                    // This is reached only when no entry matched and the limit of
                                    // three was hit. Control falls to the uncached variant.
                                    break;
                                }
                            }
                            EncapsulatingNodeReference encapsulating2_ = EncapsulatingNodeReference.getCurrent();
                            Node prev2_ = encapsulating2_.set(this);
                            try {
                                // In the uncached variant only the buffer acquire and POSIX
                                // libraries are uncached. The buffer access, GIL and address nodes
                                // are still created once and adopted by s1_.
                                RecvFromInto1Data s1_ = this.insert(new RecvFromInto1Data());
                                inliningTarget = (s1_);
                                uncached_bufferAcquireLib_ = (PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PythonBufferAccessLibrary bufferLib__ = (s1_.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1))));
                                Objects.requireNonNull(bufferLib__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.bufferLib_ = bufferLib__;
                                uncached_posixLib_ = (PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.getUncached();
                                GilNode gil__ = (s1_.insert((GilNode.create())));
                                Objects.requireNonNull(gil__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.gil_ = gil__;
                                MakeSockAddrNode makeSockAddrNode__ = (s1_.insert((SocketNodesFactory.MakeSockAddrNodeGen.create())));
                                Objects.requireNonNull(makeSockAddrNode__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.makeSockAddrNode_ = makeSockAddrNode__;
                                // The fence orders every field write into s1_ before the reference
                                // is stored, so a thread reading recvFromInto1_cache never sees a
                                // half-filled entry.
                                VarHandle.storeStoreFence();
                                recvFromInto1_cache = s1_;
                                // The cached entries are dropped and bit 0b1 is cleared in the
                                // same state write that sets 0b10, so the two variants are never
                                // active together. Once 0b10 is set, the cached list is never
                                // rebuilt.
                                recvFromInto0_cache = null;
                                state_0 = state_0_ = state_0 & 0xfffffffe /* remove-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */ | 0b10 /* add-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */;
                                return recvFromInto(frameValue, socketArg_, bufferArg, nbytesArg_, flagsArg_, inliningTarget, uncached_bufferAcquireLib_, s1_.bufferLib_, uncached_posixLib_, s1_.gil_, s1_.makeSockAddrNode_, INLINED_RECV_FROM_INTO1_CONSTRUCT_AND_RAISE_NODE_);
                            } finally {
                                encapsulating2_.set(prev2_);
                            }
                        }
                    }
                }
                // This is thrown when the socket is not a PSocket, or when nbytes or flags is not
                // an Integer. The buffer argument is not type-checked here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, socketArg, bufferArg, nbytesArg, flagsArg);
            }

            @Override
            public NodeCost getCost() {
                int s = state_0_;
                if (s == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // s & (s - 1) is zero only when a single bit is set: 0b10 & 0b01 = 0, but 0b11 &
                // 0b10 = 0b10. With one variant active, the node still counts as polymorphic if
                // the cached list holds more than one entry.
                if ((s & (s - 1)) == 0) {
                    RecvFromInto0Data s0_ = recvFromInto0_cache;
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds one cached entry per accepted buffer and POSIX combination. It also serves as
             * the inlining target for its own raise node.
             */
            @GeneratedBy(SocketBuiltins.RecvFromIntoNode.class)
            @DenyReplace
            private static final class RecvFromInto0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Entries form a singly linked list, and the newest entry is at the head.
                 */
                @Child RecvFromInto0Data next_;
                @CompilationFinal @UnsafeAccessedField private int recvFromInto0_state_0_;
                @Child PythonBufferAcquireLibrary bufferAcquireLib_;
                @Child PythonBufferAccessLibrary bufferLib_;
                @Child PosixSupportLibrary posixLib_;
                @Child GilNode gil_;
                @Child MakeSockAddrNode makeSockAddrNode_;
                @Child @UnsafeAccessedField private Node recvFromInto0_constructAndRaiseNode__field1_;

                RecvFromInto0Data(RecvFromInto0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives StateField and ReferenceField access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Holds the single entry used once the cached limit is exceeded. It stores only the
             * caches that do not depend on the receiver.
             */
            @GeneratedBy(SocketBuiltins.RecvFromIntoNode.class)
            @DenyReplace
            private static final class RecvFromInto1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int recvFromInto1_state_0_;
                @Child PythonBufferAccessLibrary bufferLib_;
                @Child GilNode gil_;
                @Child MakeSockAddrNode makeSockAddrNode_;
                @Child @UnsafeAccessedField private Node recvFromInto1_constructAndRaiseNode__field1_;

                RecvFromInto1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }
    }

}
