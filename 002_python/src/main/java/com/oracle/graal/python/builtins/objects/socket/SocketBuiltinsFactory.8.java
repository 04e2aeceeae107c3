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
    /**
     * Library factories are resolved once per class load and shared by all nodes built here.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(SocketBuiltins.SendNode.class)
    static final class SendNodeFactory implements NodeFactory<SocketBuiltins.SendNode> {

        /**
         * The factory is stateless, so one shared instance serves every request.
         */
        private static final SendNodeFactory SEND_NODE_FACTORY_INSTANCE = new SendNodeFactory();

        private SendNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SendNode> getNodeClass() {
            return SocketBuiltins.SendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child positions, one for each of the socket, data and flags values passed to
            // execute1.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, matching createNode's zero-argument rule.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        @SuppressWarnings("unchecked")
        public SocketBuiltins.SendNode createNode(Object... arguments) {
            // Only the zero-argument form is supported. Any argument fails rather than being
            // ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketBuiltins.SendNode> getInstance() {
            return SEND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SendNode create() {
            return new SendNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SendNode.class)
        static final class SendNodeGen extends SocketBuiltins.SendNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Send0Data send0_cache;
            @Child private PythonBufferAccessLibrary send1_bufferLib_;
            @Child private GilNode send1_gil_;
            @Child @InlineSupport.UnsafeAccessedField private Node send1_constructAndRaiseNode__field1_;

            private static final InlineSupport.StateField SEND0__SEND_NODE_SEND0_STATE_0_UPDATER = InlineSupport.StateField.create(Send0Data.lookup_(), "send0_state_0_");
            private static final InlineSupport.StateField STATE_0_SendNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            static final InlineSupport.ReferenceField<Send0Data> SEND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "send0_cache", Send0Data.class);
            /**
             * The raise node for cached entries stores one state bit at bit 0 of
             * Send0Data.send0_state_0_, and one child reference in
             * send0_constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, SEND0__SEND_NODE_SEND0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(Send0Data.lookup_(), "send0_constructAndRaiseNode__field1_", Node.class)));
            /**
             * The raise node for the uncached variant uses bit 2 of state_0_. This lies outside
             * the 0x3 specialization mask, so the is-active and cost checks never see it.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_SendNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "send1_constructAndRaiseNode__field1_", Node.class)));

            private SendNodeGen() {
            }

            @Override
            @ExplodeLoop
            protected Object execute1(VirtualFrame frameValue, Object socketValue, Object dataValue, Object flagsValue) {
                int state = state_0_;
                // Bit 0x1 means cached entries exist in send0_cache, and bit 0x2 means the
                // uncached-library variant is active. Both variants require a PSocket and Integer
                // flags.
                if ((state & 0x3) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */ && socketValue instanceof PSocket) {
                    PSocket socketValue1 = (PSocket) socketValue;
                    if (flagsValue instanceof Integer) {
                        int flagsValue1 = (int) flagsValue;
                        if ((state & 0x1) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            Send0Data s0_ = send0_cache;
                            while (s0_ != null) {
                                // An entry is chosen only when its acquire library accepts this
                                // data object and its POSIX library accepts the current POSIX
                                // support object. Otherwise the next entry is tried.
                                if (s0_.bufferAcquireLib_.accepts(dataValue) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                    return send(frameValue, socketValue1, dataValue, flagsValue1, s0_, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND0_CONSTRUCT_AND_RAISE_NODE_);
                                }
                                s0_ = s0_.next_;
                            }
                        }
                        if ((state & 0x2) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            PythonBufferAccessLibrary bufferLibValue = send1_bufferLib_;
                            if (bufferLibValue != null) {
                                GilNode gilValue = send1_gil_;
                                if (gilValue != null) {
                                    // This node is recorded as the encapsulating node while
                                    // uncached libraries run. The previous value is restored in
                                    // finally, including when send throws.
                                    EncapsulatingNodeReference encapsulatingNode__ = EncapsulatingNodeReference.getCurrent();
                                    Node $node = encapsulatingNode__.set(this);
                                    try {
                                        // In this variant the acquire and POSIX libraries are
                                        // looked up uncached on every call. Only the access
                                        // library and the GIL node are kept as children.
                                        PythonBufferAcquireLibrary bufferAcquireLibValue = (PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                        PosixSupportLibrary posixLibValue = (PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.getUncached();
                                        return send(frameValue, socketValue1, dataValue, flagsValue1, this, bufferAcquireLibValue, bufferLibValue, posixLibValue, gilValue, INLINED_SEND1_CONSTRUCT_AND_RAISE_NODE_);
                                    } finally {
                                        encapsulatingNode__.set($node);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reaching this point means no active variant matched these arguments. Compiled
                // code is invalidated before respecializing so it does not keep the stale state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketValue, dataValue, flagsValue);
            }

            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object socketValue, Object dataValue, Object flagsValue) {
                int state = state_0_;
                if ((state & 0x3) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */ && socketValue instanceof PSocket) {
                    PSocket socketValue1 = (PSocket) socketValue;
                    if (flagsValue instanceof Integer) {
                        int flagsValue1 = (int) flagsValue;
                        if ((state & 0x1) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            Send0Data s0_ = send0_cache;
                            while (s0_ != null) {
                                if (s0_.bufferAcquireLib_.accepts(dataValue) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                    return send(frameValue, socketValue1, dataValue, flagsValue1, s0_, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND0_CONSTRUCT_AND_RAISE_NODE_);
                                }
                                s0_ = s0_.next_;
                            }
                        }
                        if ((state & 0x2) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            PythonBufferAccessLibrary bufferLibValue = send1_bufferLib_;
                            if (bufferLibValue != null) {
                                GilNode gilValue = send1_gil_;
                                if (gilValue != null) {
                                    EncapsulatingNodeReference encapsulatingNode__ = EncapsulatingNodeReference.getCurrent();
                                    Node $node = encapsulatingNode__.set(this);
                                    try {
                                        PythonBufferAcquireLibrary bufferAcquireLibValue = (PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                        PosixSupportLibrary posixLibValue = (PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.getUncached();
                                        return send(frameValue, socketValue1, dataValue, flagsValue1, this, bufferAcquireLibValue, bufferLibValue, posixLibValue, gilValue, INLINED_SEND1_CONSTRUCT_AND_RAISE_NODE_);
                                    } finally {
                                        encapsulatingNode__.set($node);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketValue, dataValue, flagsValue);
            }

            private int executeAndSpecialize(VirtualFrame frameValue, Object socketValue, Object dataValue, Object flagsValue) {
                int state = state_0_;
                if (socketValue instanceof PSocket) {
                    PSocket socketValue1 = (PSocket) socketValue;
                    if (flagsValue instanceof Integer) {
                        int flagsValue1 = (int) flagsValue;
                        Node inliningTarget = null;
                        // Once bit 0x2 (uncached-library variant) is set, new cached entries are
                        // never added, so a node that has gone generic stays generic.
                        if ((state & 0x2) == 0 /* is-not-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            while (true) {
                                // The head is read with volatile semantics so that entries linked
                                // by another thread are seen. It is re-read on every retry of the
                                // outer loop.
                                Send0Data s0_originalCache_ = (Send0Data) SEND0_CACHE_UPDATER.getVolatile(this);
                                Send0Data s0_ = s0_originalCache_;
                                int s0_limit_ = 0;
                                while (s0_ != null) {
                                    if (s0_.bufferAcquireLib_.accepts(dataValue) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                        // The matching entry itself is passed as the inlining
                                        // target. The inlined raise node therefore keeps its state
                                        // in that entry's send0_state_0_, not in this node.
                                        inliningTarget = s0_;
                                        break;
                                    }
                                    s0_limit_++;
                                    s0_ = s0_.next_;
                                }
                                // At most three cached entries are kept. When the walk finds no
                                // matching entry and three are already present, the cached variant
                                // is given up and the code falls through to the uncached-library
                                // variant below, which then replaces the whole list.
                                if (s0_ == null && s0_limit_ < 3) {
                                    // The new entry is prepended, with its next_ pointing at the
                                    // list head read above. Lookups therefore try the newest entry
                                    // first, and the head must only change through the
                                    // compare-and-set.
                                    s0_ = insert(new Send0Data(s0_originalCache_));
                                    inliningTarget = s0_;
                                    // The acquire library is created for this particular data
                                    // object, so entries differ in which data types they accept.
                                    PythonBufferAcquireLibrary bufferAcquireLibValue1 = s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(dataValue));

                                    Objects.requireNonNull(bufferAcquireLibValue1, """
                                                    Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                                    s0_.bufferAcquireLib_ = bufferAcquireLibValue1;
                                    // The access library is dispatched with a limit of one.
                                    s0_.bufferLib_ = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));

                                    Objects.requireNonNull(s0_.bufferLib_, """
                                                    Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");

                                    s0_.posixLib_ = s0_.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));

                                    Objects.requireNonNull(s0_.posixLib_, """
                                                    Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");

                                    s0_.gil_ = s0_.insert(GilNode.create());

                                    Objects.requireNonNull(s0_.gil_, """
                                                    Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");

                                    // another thread changed the cache list meanwhile: look it up again
                                    if (!SEND0_CACHE_UPDATER.compareAndSet(this, s0_originalCache_, s0_)) {
                                        // The list head read above is stale. The new entry is
                                        // discarded and the walk restarts from the current head,
                                        // which may already contain a matching entry.
                                        continue;
                                    }
                                    // The state bit is set only after the new entry has been
                                    // linked by the compare-and-set. A retry that loses the race
                                    // never marks the cached variant active on its own.
                                    state = state | 0x1 /* add-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                                    state_0_ = state;
                                }
                                if (s0_ != null) {
                                    return send(frameValue, socketValue1, dataValue, flagsValue1, inliningTarget, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND0_CONSTRUCT_AND_RAISE_NODE_);
                                }
                                break;
                            }
                        }
                        PosixSupportLibrary posixLibValue = null;
                        PythonBufferAcquireLibrary bufferAcquireLibValue = null;
                        Node inliningTarget1 = null;
                        EncapsulatingNodeReference encapsulatingNode__ = EncapsulatingNodeReference.getCurrent();
                        Node $node = encapsulatingNode__.set(this);
                        try {
                            inliningTarget1 = this;
                            bufferAcquireLibValue = (PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                            PythonBufferAccessLibrary bufferLibValue1 = insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));

                            Objects.requireNonNull(bufferLibValue1, """
                                            Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                            // The fence makes the inserted library fully visible before the field
                            // is published. The fast path reads send1_bufferLib_ and send1_gil_
                            // without locking and treats null as not ready yet.
                            VarHandle.storeStoreFence();
                            send1_bufferLib_ = bufferLibValue1;
                            posixLibValue = (PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.getUncached();
                            GilNode gilValue1 = insert(GilNode.create());

                            Objects.requireNonNull(gilValue1, """
                                            Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                            // Same ordering rule as above, for the GIL node that the fast path
                            // reads at the null check.
                            VarHandle.storeStoreFence();
                            send1_gil_ = gilValue1;
                            // Switching to the uncached-library variant drops every cached entry
                            // and clears bit 0x1. After a switch completes, bits 0x1 and 0x2 are
                            // never both set by this method.
                            this.send0_cache = null;
                            state = state & 0xfffffffe /* remove-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                            state = state | 0x2 /* add-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                            state_0_ = state;
                            return send(frameValue, socketValue1, dataValue, flagsValue1, inliningTarget1, bufferAcquireLibValue, bufferLibValue1, posixLibValue, gilValue1, INLINED_SEND1_CONSTRUCT_AND_RAISE_NODE_);
                        } finally {
                            encapsulatingNode__.set($node);
                        }
                    }
                }
                // Reached only when socket is not a PSocket or flags is not an Integer. No state
                // is changed in that case.
                throw new UnsupportedSpecializationException(this, new Node[]{ null, null, null}, socketValue, dataValue, flagsValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0x3) == 0 /* is-uninitialized send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when at most one bit is set. For example, 0x1 gives
                    // 0x1 & 0x0 = 0, while 0x3 gives 0x3 & 0x2 = 2. The node reports monomorphic
                    // only with a single active variant and at most one cached entry.
                    if ((state & 0x3 & ((state & 0x3) - 1)) == 0 /* is-single-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                        Send0Data s0_ = this.send0_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(SocketBuiltins.SendNode.class)
            @DenyReplace
            private static final class Send0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child Send0Data next_;
                /**
                 * Holds the inlined raise node's state bit for this entry only.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int send0_state_0_;
                @Child PythonBufferAcquireLibrary bufferAcquireLib_;
                @Child PythonBufferAccessLibrary bufferLib_;
                @Child PosixSupportLibrary posixLib_;
                @Child GilNode gil_;
                @Child @InlineSupport.UnsafeAccessedField private Node send0_constructAndRaiseNode__field1_;

                /**
                 * The given entry becomes the tail, so the list stays ordered with the newest
                 * entry first.
                 */
                Send0Data(Send0Data next) {
                    this.next_ = next;
                }

                @Override
                public NodeCost getCost() {
                    // Entries are not counted separately. Their cost is folded into the owning
                    // node's getCost.
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

}
