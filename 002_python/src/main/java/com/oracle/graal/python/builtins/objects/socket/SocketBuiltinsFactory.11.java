package com.oracle.graal.python.builtins.objects.socket;

import com.oracle.graal.python.builtins.objects.PNone;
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
     * Shared by every node built here. Each node still creates and caches its own library instance
     * for its POSIX support.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(SocketBuiltins.SendToNode.class)
    static final class SendToNodeFactory implements NodeFactory<SocketBuiltins.SendToNode> {

        @GeneratedBy(SocketBuiltins.SendToNode.class)
        static final class SendToNodeGen extends SocketBuiltins.SendToNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private SendTo0Data sendTo0_cache;

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // a single active specialization with at most one cached entry is monomorphic
                if ((state_0 & state_0 - 1) == 0) {
                    SendTo0Data s0_ = sendTo0_cache;
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * One cache entry of the first sendTo specialization. Entries form a singly linked
             * chain through next_, newest first, and getCost reports POLYMORPHIC once the chain
             * holds two.
             */
            @GeneratedBy(SocketBuiltins.SendToNode.class)
            @DenyReplace
            private static final class SendTo0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child SendTo0Data next_;

                /**
                 * Private state bits for the nodes inlined into this entry. They are kept apart
                 * from the outer node's state_0_.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sendTo0_state_0_;

                @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;

                @Node.Child PythonBufferAccessLibrary bufferLib_;

                @Node.Child PosixSupportLibrary posixLib_;

                /**
                 * The two fields below are storage for one inlined node split across fields. They
                 * are reached only through field updaters, never read directly.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node sendTo0_asIntNode__field1_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node sendTo0_asIntNode__field2_;

                @Node.Child SocketNodes.GetSockAddrArgNode getSockAddrArgNode_;

                @Node.Child GilNode gil_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node sendTo0_constructAndRaiseNode__field1_;

                SendTo0Data(SendTo0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the field updaters a lookup with private access to this class's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * The second sendTo specialization's data. It has no next_ link, so at most one
             * instance is held. It caches no PosixSupportLibrary of its own.
             */
            @GeneratedBy(SocketBuiltins.SendToNode.class)
            @DenyReplace
            private static final class SendTo1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sendTo1_state_0_;

                @Node.Child PythonBufferAccessLibrary bufferLib_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node sendTo1_asIntNode__field1_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node sendTo1_asIntNode__field2_;

                @Node.Child SocketNodes.GetSockAddrArgNode getSockAddrArgNode_;

                @Node.Child GilNode gil_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node sendTo1_constructAndRaiseNode__field1_;

                SendTo1Data() {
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

    @GeneratedBy(SocketBuiltins.SetBlockingNode.class)
    public static final class SetBlockingNodeFactory implements NodeFactory<SocketBuiltins.SetBlockingNode> {

        /**
         * The factory holds no state, so one shared instance serves all callers.
         */
        private static final SetBlockingNodeFactory SET_BLOCKING_NODE_FACTORY_INSTANCE = new SetBlockingNodeFactory();

        private SetBlockingNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SetBlockingNode> getNodeClass() {
            return SocketBuiltins.SetBlockingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, matching the two execute arguments (socket and flag).
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: nodes are built with no arguments.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public SocketBuiltins.SetBlockingNode createNode(Object... arguments) {
            // Only the empty argument list is valid. Any argument at all is rejected rather than
            // ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketBuiltins.SetBlockingNode> getInstance() {
            return SET_BLOCKING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SetBlockingNode create() {
            return new SetBlockingNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SetBlockingNode.class)
        public static final class SetBlockingNodeGen extends SocketBuiltins.SetBlockingNode {

            private static final InlineSupport.StateField STATE_0_SetBlockingNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined construct-and-raise node keeps its own state in bit 1 of state_0_
             * (subUpdater(1, 1)). Bit 0 belongs to doBoolean, so every test and update of the
             * specialization must touch bit 0 only.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_SetBlockingNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SetBlockingNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doBoolean(PSocket, boolean, Node, PosixSupportLibrary, Lazy) */) {
                    if (arg0Value instanceof PSocket) {
                        PSocket arg0Value_ = (PSocket) arg0Value;
                        // Only a boxed Boolean matches. An Integer such as 1 or 0 is not converted
                        // and ends in UnsupportedSpecializationException.
                        if (arg1Value instanceof Boolean) {
                            boolean arg1Value_ = (boolean) arg1Value;
                            PosixSupportLibrary posixLib__ = this.posixLib_;
                            // The library was created for one particular getPosixSupport() value.
                            // If accepts fails, the cached library no longer fits, and the call
                            // drops to respecialization, which builds a fresh library.
                            if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                                // The node passes itself as the inlining target, so inlined state
                                // is read from this node's fields.
                                Node inliningTarget__ = this;
                                return this.doBoolean(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                // Deoptimizes before executeAndSpecialize rewrites compilation-final fields.
                // Compiled code must not keep running on assumptions that are about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Runs in the interpreter only. It builds the caches, marks doBoolean active, and then
             * runs it once for this call.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node arg2Value = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        {
                            Node inliningTarget__ = this;
                            arg2Value = inliningTarget__;
                            PosixSupportLibrary posixLib__ = this.insert(SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                            Objects.requireNonNull(posixLib__, "Specialization 'doBoolean(VirtualFrame, PSocket, boolean, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence makes every write done while building the library node
                            // visible before the node is published in posixLib_. Without it,
                            // another thread on the fast path could read a non-null posixLib_ that
                            // points to a half-initialized node.
                            VarHandle.storeStoreFence();
                            this.posixLib_ = posixLib__;
                            // The caches are stored before the active bit is set. The fast path
                            // also null-checks posixLib_, so a reader that sees the bit early
                            // still falls back instead of using an empty cache.
                            state_0 = state_0 | 0b1 /* add-active specialization doBoolean(PSocket, boolean, Node, PosixSupportLibrary, Lazy) */;
                            // ORing into the value just read keeps bit 1, which the inlined raise
                            // node owns. Writing a plain 0b1 would wipe that node's state.
                            state_0_ = state_0;
                            return doBoolean(frameValue, arg0Value_, arg1Value_, arg2Value, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Reached when the first argument is not a PSocket or the second is not a Boolean.
                // The array is all nulls because neither argument comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, because bit 1 belongs to the inlined raise node and says
                // nothing about specialization.
                if ((state_0 & 0b1) == 0 /* is-not-active doBoolean(PSocket, boolean, Node, PosixSupportLibrary, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(SocketBuiltins.SetTimeoutNode.class)
    static final class SetTimeoutNodeFactory implements NodeFactory<SocketBuiltins.SetTimeoutNode> {

        private static final SetTimeoutNodeFactory SET_TIMEOUT_NODE_FACTORY_INSTANCE = new SetTimeoutNodeFactory();

        private SetTimeoutNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SetTimeoutNode> getNodeClass() {
            return SocketBuiltins.SetTimeoutNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public SocketBuiltins.SetTimeoutNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SetTimeoutNode> getInstance() {
            return SET_TIMEOUT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SetTimeoutNode create() {
            return new SetTimeoutNodeGen();
        }

        @GeneratedBy(SocketBuiltins.SetTimeoutNode.class)
        static final class SetTimeoutNodeGen extends SocketBuiltins.SetTimeoutNode {

            private static final InlineSupport.StateField STATE_0_SetTimeoutNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * As in SetBlockingNodeGen, bit 1 of state_0_ belongs to the inlined raise node and
             * bit 0 marks setTimeout as active.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_SetTimeoutNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;

            @Node.Child private SocketNodes.ParseTimeoutNode parseTimeoutNode_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SetTimeoutNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active setTimeout(VirtualFrame, PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy) */) {
                    if (arg0Value instanceof PSocket) {
                        PSocket arg0Value_ = (PSocket) arg0Value;
                        PosixSupportLibrary posixLib__ = this.posixLib_;
                        if (posixLib__ != null) {
                            SocketNodes.ParseTimeoutNode parseTimeoutNode__ = this.parseTimeoutNode_;
                            // Both caches must be present and the library must still accept the
                            // current POSIX support. Failing any of these falls back to
                            // executeAndSpecialize.
                            if (parseTimeoutNode__ != null && posixLib__.accepts(this.getPosixSupport())) {
                                Node inliningTarget__ = this;
                                return this.setTimeout(frameValue, arg0Value_, arg1Value, inliningTarget__, posixLib__, parseTimeoutNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Builds both caches in a fixed order, marks setTimeout active, and runs it for this
             * call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node arg2Value = null;
                // The timeout argument is not type-checked here. Any object is passed on, and
                // ParseTimeoutNode decides what it accepts.
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    {
                        Node inliningTarget__ = this;
                        arg2Value = inliningTarget__;
                        PosixSupportLibrary posixLib__ = this.insert(SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                        Objects.requireNonNull(posixLib__, "Specialization 'setTimeout(VirtualFrame, PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Same publish ordering as for posixLib_. Each cached node is fenced
                        // before its field is written, and both are stored before bit 0 is set.
                        VarHandle.storeStoreFence();
                        this.posixLib_ = posixLib__;
                        SocketNodes.ParseTimeoutNode parseTimeoutNode__ = this.insert(SocketNodesFactory.ParseTimeoutNodeGen.create());
                        Objects.requireNonNull(parseTimeoutNode__, "Specialization 'setTimeout(VirtualFrame, PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy)' cache 'parseTimeoutNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.parseTimeoutNode_ = parseTimeoutNode__;
                        state_0 = state_0 | 0b1 /* add-active specialization setTimeout(PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy) */;
                        state_0_ = state_0;
                        return setTimeout(frameValue, arg0Value_, arg1Value, arg2Value, posixLib__, parseTimeoutNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active setTimeout(PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(SocketBuiltins.ShutdownNode.class)
    static final class ShutdownNodeFactory implements NodeFactory<SocketBuiltins.ShutdownNode> {

        private static final ShutdownNodeFactory SHUTDOWN_NODE_FACTORY_INSTANCE = new ShutdownNodeFactory();

        private ShutdownNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.ShutdownNode> getNodeClass() {
            return SocketBuiltins.ShutdownNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public SocketBuiltins.ShutdownNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.ShutdownNode> getInstance() {
            return SHUTDOWN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.ShutdownNode create() {
            return new ShutdownNodeGen();
        }

        @GeneratedBy(SocketBuiltins.ShutdownNode.class)
        static final class ShutdownNodeGen extends SocketBuiltins.ShutdownNode {

            private static final InlineSupport.StateField STATE_0_ShutdownNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * As in SetBlockingNodeGen, bit 1 of state_0_ belongs to the inlined raise node and
             * bit 0 marks shutdown as active.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_ShutdownNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ShutdownNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active shutdown(VirtualFrame, PSocket, int, Node, PosixSupportLibrary, Lazy) */) {
                    if (arg0Value instanceof PSocket) {
                        PSocket arg0Value_ = (PSocket) arg0Value;
                        // Only a boxed Integer matches the shutdown mode. A Long with the same
                        // value is not narrowed and throws UnsupportedSpecializationException.
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            PosixSupportLibrary posixLib__ = this.posixLib_;
                            if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                                Node inliningTarget__ = this;
                                return this.shutdown(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Builds the library cache, marks shutdown active, and runs it for this call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node arg2Value = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        {
                            Node inliningTarget__ = this;
                            arg2Value = inliningTarget__;
                            PosixSupportLibrary posixLib__ = this.insert(SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                            Objects.requireNonNull(posixLib__, "Specialization 'shutdown(VirtualFrame, PSocket, int, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence publishes the fully built library before posixLib_ and
                            // then the active bit become visible.
                            VarHandle.storeStoreFence();
                            this.posixLib_ = posixLib__;
                            state_0 = state_0 | 0b1 /* add-active specialization shutdown(PSocket, int, Node, PosixSupportLibrary, Lazy) */;
                            state_0_ = state_0;
                            return shutdown(frameValue, arg0Value_, arg1Value_, arg2Value, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Reached when the first argument is not a PSocket or the second is not an
                // Integer.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active shutdown(PSocket, int, Node, PosixSupportLibrary, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
