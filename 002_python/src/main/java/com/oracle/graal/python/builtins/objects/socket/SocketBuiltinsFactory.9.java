package com.oracle.graal.python.builtins.objects.socket;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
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
     * Resolved once and shared by every node instance; used to create both cached and uncached
     * library instances.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(SocketBuiltins.SendAllNode.class)
    static final class SendAllNodeFactory implements NodeFactory<SocketBuiltins.SendAllNode> {

        private static final SendAllNodeFactory SEND_ALL_NODE_FACTORY_INSTANCE = new SendAllNodeFactory();

        private SendAllNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SendAllNode> getNodeClass() {
            return SocketBuiltins.SendAllNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class , Node.class , Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.SendAllNode createNode(Object... arguments) {
            // Only an empty argument list is accepted; any argument is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketBuiltins.SendAllNode> getInstance() {
            return SEND_ALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SendAllNode create() {
            return new SendAllNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SendAllNode.class)
        static final class SendAllNodeGen extends SocketBuiltins.SendAllNode {

            private static final InlineSupport.StateField SEND_ALL0__SEND_ALL_NODE_SEND_ALL0_STATE_0_UPDATER = InlineSupport.StateField.create(SendAll0Data.lookup_(), "sendAll0_state_0_");
            private static final InlineSupport.StateField STATE_0_SendAllNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            static final InlineSupport.ReferenceField<SendAll0Data> SEND_ALL0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sendAll0_cache", SendAll0Data.class);

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private SendAllNodeGen.SendAll0Data sendAll0_cache;

            @Node.Child private PythonBufferAccessLibrary sendAll1_bufferLib_;
            @Node.Child private GilNode sendAll1_gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sendAll1_constructAndRaiseNode__field1_;

            private SendAllNodeGen() {
            }

            @ExplodeLoop
            @Override
            protected Object execute1(VirtualFrame frameValue, Object self, Object buffer, Object flags) {
                int state_0 = state_0_;
                // Bit 0 marks the cached variant, a list of up to three entries, each holding
                // libraries that accepted an earlier buffer and POSIX support object. Bit 1 marks
                // the generic variant, which uses uncached acquire and POSIX libraries. Any other
                // type of self or flags goes to specialization.
                if ((state_0 & 0b11) != 0 /* is-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) || sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */ && self instanceof PSocket) {
                    PSocket selfCast = (PSocket) self;
                    if (flags instanceof Integer) {
                        int flagsCast = (int) flags;
                        if ((state_0 & 0b1) != 0 /* is-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            SendAll0Data s0_ = sendAll0_cache;
                            while (s0_ != null) {
                                // An entry is used only if both of its libraries accept the
                                // current arguments; otherwise the next entry is tried.
                                if (s0_.bufferAcquireLib_.accepts(buffer) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                    // The entry itself is the inlining target, so the inlined
                                    // raise node reads its state from that entry.
                                    Node inliningTarget__ = s0_;
                                    return sendAll(frameValue, selfCast, buffer, flagsCast, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND_ALL0_CONSTRUCT_AND_RAISE_NODE_);
                                }
                                s0_ = s0_.next_;
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            PythonBufferAccessLibrary bufferLib__ = this.sendAll1_bufferLib_;
                            if (bufferLib__ != null) {
                                GilNode gil__ = this.sendAll1_gil_;
                                if (gil__ != null) {
                                    // Uncached libraries are not adopted into the tree, so this
                                    // node is made the encapsulating node for the call. The
                                    // previous value is restored even when sendAll throws.
                                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                    Node prev_ = encapsulating_.set(this);
                                    try {
                                        // @formatter:off

                                                                Node inliningTarget__ = this;
                                                                PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                                                PosixSupportLibrary posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                                            // @formatter:on

                                        return sendAll(frameValue, selfCast, buffer, flagsCast, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, gil__, INLINED_SEND_ALL1_CONSTRUCT_AND_RAISE_NODE_);
                                    } finally {
                                        encapsulating_.set(prev_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reaching here means the state must change, so compiled code built on the current
                // state is invalidated before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, buffer, flags);
            }

            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object self, Object buffer, Object flags) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) || sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */ && self instanceof PSocket) {
                    PSocket selfCast = (PSocket) self;
                    if (flags instanceof Integer) {
                        int flagsCast = (int) flags;
                        if ((state_0 & 0b1) != 0 /* is-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            SendAll0Data s0_ = sendAll0_cache;
                            while (s0_ != null) {
                                if (s0_.bufferAcquireLib_.accepts(buffer) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                    Node inliningTarget__ = s0_;
                                    return sendAll(frameValue, selfCast, buffer, flagsCast, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND_ALL0_CONSTRUCT_AND_RAISE_NODE_);
                                }
                                s0_ = s0_.next_;
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            PythonBufferAccessLibrary bufferLib__ = this.sendAll1_bufferLib_;
                            if (bufferLib__ != null) {
                                GilNode gil__ = this.sendAll1_gil_;
                                if (gil__ != null) {
                                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                    Node prev_ = encapsulating_.set(this);
                                    try {
                                        // @formatter:off

                                                                Node inliningTarget__ = this;
                                                                PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                                                PosixSupportLibrary posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                                            // @formatter:on

                                        return sendAll(frameValue, selfCast, buffer, flagsCast, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, gil__, INLINED_SEND_ALL1_CONSTRUCT_AND_RAISE_NODE_);
                                    } finally {
                                        encapsulating_.set(prev_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, buffer, flags);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object buffer, Object flags) {
                int state_0 = state_0_;
                if (self instanceof PSocket && flags instanceof Integer) {
                    PSocket selfCast = (PSocket) self;
                    int flagsCast = (int) flags;
                    Node inliningTarget__ = null;
                    // Once the generic variant is active, no new cache entries are built.
                    if ((state_0 & 0b10) == 0 /* is-not-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                        while (true) {
                            int count0_ = 0;
                            // Read with volatile semantics because other threads publish entries
                            // through compareAndSet.
                            SendAll0Data s0_ = (SendAll0Data) SEND_ALL0_CACHE_UPDATER.getVolatile(this);
                            SendAll0Data s0_original = s0_;
                            while (s0_ != null) {
                                if (s0_.bufferAcquireLib_.accepts(buffer) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                    inliningTarget__ = s0_;
                                    break;
                                }
                                s0_ = s0_.next_;
                                count0_++;
                            }
                            // At most three cached entries are built. count0_ counts the entries
                            // walked, and 0 to 2 still allow one more. Once the list holds three
                            // and none accepts, no entry is added and the generic variant takes
                            // over.
                            if (s0_ == null && count0_ < 3) {
                                // The new entry links to the old head, so it is prepended and the
                                // fast path tries the newest entry first.
                                s0_ = this.insert(new SendAll0Data(s0_original));
                                inliningTarget__ = s0_;
                                // @formatter:off
                                                    PythonBufferAcquireLibrary bufferAcquireLib__ = s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(buffer));
                                                    Objects.requireNonNull(bufferAcquireLib__, "Specialization 'sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                                PythonBufferAccessLibrary bufferLib__ = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                                    Objects.requireNonNull(bufferLib__, "Specialization 'sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                s0_.bufferLib_ = bufferLib__;
                                                PosixSupportLibrary posixLib__ = s0_.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                                    Objects.requireNonNull(posixLib__, "Specialization 'sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                s0_.posixLib_ = posixLib__;
                                                GilNode gil__ = s0_.insert(GilNode.create());
                                                    Objects.requireNonNull(gil__, "Specialization 'sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                s0_.gil_ = gil__;
                                            // @formatter:on
                                if (!SEND_ALL0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // Bit 0 is set only after the compareAndSet has made the new entry
                                // reachable.
                                state_0 = state_0 | 0b1 /* add-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                                state_0_ = state_0;
                            }
                            // s0_ is non-null here either from a match in the walk or from the
                            // entry just added.
                            if (s0_ != null) {
                                return sendAll(frameValue, selfCast, buffer, flagsCast, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND_ALL0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                            // Reached only when the list is full and no entry accepts; control
                            // falls to the generic variant.
                            break;
                        }
                    }
                    PosixSupportLibrary posixLib__ = null;
                    PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                    Node inliningTarget__1 = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        inliningTarget__1 = this;
                        bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                        {
                            // A dispatched access library with a limit of 1, shared by all buffers
                            // this variant sees.
                            PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            // The fast path treats a null field as not yet initialized. A null
                            // from the initializer is rejected here rather than being mistaken for
                            // that state.
                            Objects.requireNonNull(bufferLib__, "Specialization 'sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Fence so a thread that sees this field non-null also sees the
                            // inserted node fully built. The fast path tests these fields for null
                            // before using them.
                            VarHandle.storeStoreFence();
                            this.sendAll1_bufferLib_ = bufferLib__;
                            posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                            GilNode gil__ = this.insert(GilNode.create());
                            Objects.requireNonNull(gil__, "Specialization 'sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.sendAll1_gil_ = gil__;
                            state_0 = state_0 | 0b10 /* add-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                            // Turning on the generic variant drops every cached entry and clears
                            // bit 0, so later calls go straight to the generic variant.
                            this.sendAll0_cache = null;
                            state_0 = state_0 & 0xfffffffe /* remove-inactive sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                            state_0_ = state_0;
                            return sendAll(frameValue, selfCast, buffer, flagsCast, inliningTarget__1, bufferAcquireLib__, bufferLib__, posixLib__, gil__, INLINED_SEND_ALL1_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Reached when self is not a PSocket or flags is not an Integer; no variant covers
                // those types.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, self, buffer, flags);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when at most one bit is set. 0b01 and 0b10 give 0,
                    // while 0b11 & 0b10 = 0b10 gives POLYMORPHIC. The bits were checked non-zero
                    // above, so zero here means exactly one variant.
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* only-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                        SendAll0Data s0_ = sendAll0_cache;
                        // With only the generic bit set, the cache is null and counts as
                        // monomorphic. With only the cached bit, one entry is monomorphic and two
                        // or three are polymorphic.
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(SocketBuiltins.SendAllNode.class)
            @DenyReplace
            private static final class SendAll0Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sendAll0_state_0_;
                @Node.Child SendAll0Data next_;
                // @formatter:off
                                                    @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
                                                    @Node.Child PythonBufferAccessLibrary bufferLib_;
                                                    @Node.Child PosixSupportLibrary posixLib_;
                                                    @Node.Child GilNode gil_;
                                                // @formatter:on

                @Node.Child @InlineSupport.UnsafeAccessedField private Node sendAll0_constructAndRaiseNode__field1_;

                SendAll0Data(SendAll0Data next_) {
                    this.next_ = next_;
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup with access to this class's private fields, needed to build the state and
                 * reference field updaters that point into entries.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Each cached entry keeps the inlined raise node's state in bit 0 of its own
             * sendAll0_state_0_ and its node in its own field, so entries never share that state
             * with each other or with the generic variant.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND_ALL0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{SEND_ALL0__SEND_ALL_NODE_SEND_ALL0_STATE_0_UPDATER.subUpdater(0, 1),
                            InlineSupport.ReferenceField.create(SendAll0Data.lookup_(), "sendAll0_constructAndRaiseNode__field1_", Node.class)}));

            /**
             * The generic variant keeps the inlined raise node's state in bit 2 of state_0_, one
             * bit wide, because bits 0 and 1 already mark which sendAll variant is active. A new
             * specialization bit must not reuse bit 2.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND_ALL1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{STATE_0_SendAllNode_UPDATER.subUpdater(2, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sendAll1_constructAndRaiseNode__field1_", Node.class)}));

        }
    }

    @GeneratedBy(SocketBuiltins.SendToNode.class)
    static final class SendToNodeFactory implements NodeFactory<SocketBuiltins.SendToNode> {

        private static final SendToNodeFactory SEND_TO_NODE_FACTORY_INSTANCE = new SendToNodeFactory();

        private SendToNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SendToNode> getNodeClass() {
            return SocketBuiltins.SendToNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class , ReadArgumentNode.class , ReadArgumentNode.class , ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SocketBuiltins.SendToNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a ReadArgumentNode array or null; null is
            // passed through to create.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketBuiltins.SendToNode> getInstance() {
            return SEND_TO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SendToNode create(ReadArgumentNode[] argumentNodes) {
            return new SendToNodeGen(argumentNodes);
        }

        @GeneratedBy(SocketBuiltins.SendToNode.class)
        static final class SendToNodeGen extends SocketBuiltins.SendToNode {

            /**
             * Each SendTo data class keeps its own state field, reached through these updaters.
             */
            private static final InlineSupport.StateField SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER = InlineSupport.StateField.create(SendTo0Data.lookup_(), "sendTo0_state_0_");
            private static final InlineSupport.StateField SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER = InlineSupport.StateField.create(SendTo1Data.lookup_(), "sendTo1_state_0_");

        }
    }

}
