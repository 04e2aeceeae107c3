package com.oracle.graal.python.builtins.objects.socket;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {

    /**
     * Resolved once and shared by all three node classes. Each node instance still creates and
     * caches its own library on its first slow-path run.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(SocketBuiltins.ListenNode.class)
    @SuppressWarnings("unused")
    static final class ListenNodeFactory implements NodeFactory<SocketBuiltins.ListenNode> {

        @GeneratedBy(SocketBuiltins.ListenNode.class)
        static final class ListenNodeGen extends SocketBuiltins.ListenNode {

            private static final InlineSupport.StateField STATE_0_ListenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 of state_0_ is the listen specialization flag, and subUpdater(1, 1) gives bit
             * 1 to the inlined lazy raise node, so the two ranges must never overlap. The second
             * inlined field is looked up by the name string "constructAndRaiseNode__field1_", so
             * renaming that field makes class initialization fail.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_ListenNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Child
            private PosixSupportLibrary posixLib_;
            @Child
            private GilNode gil_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node constructAndRaiseNode__field1_;

            private ListenNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The fast path is taken only after a slow-path run has set bit 0 and stored both
                // caches. Any guard that fails falls through to respecialization and is never
                // treated as an error.
                if ((state_0 & 0b1) != 0 /* is-active listen */ && arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        PosixSupportLibrary posixLib__ = (posixLib_);
                        if (posixLib__ != null) {
                            GilNode gil__ = (gil_);
                            if (gil__ != null) {
                                // The library is cached for one POSIX support object. If
                                // getPosixSupport() now returns something this library does not
                                // accept, execution drops to respecialization, which inserts a
                                // fresh library in place of the old one.
                                if ((posixLib__.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = (this);
                                    return listen(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code has to be invalidated before the
                // slow path changes it. Otherwise compiled code would keep acting on the stale
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        inliningTarget__ = (this);
                        PosixSupportLibrary posixLib__ = (PosixSupportLibrary) (this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()))));
                        // A null here could not be told apart from the "not yet created" null that
                        // the fast path tests for, so it is rejected outright.
                        if (posixLib__ == null) {
                            throw new NullPointerException("Specialization 'listen(VirtualFrame, PSocket, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        }
                        // The fence makes sure the library is fully built before it is published.
                        // Another thread that reads a non-null posixLib_ on the fast path then
                        // never sees a half-constructed node.
                        VarHandle.storeStoreFence();
                        this.posixLib_ = posixLib__;
                        GilNode gil__ = (GilNode) (this.insert((GilNode.create())));
                        if (gil__ == null) {
                            throw new NullPointerException("Specialization 'listen(VirtualFrame, PSocket, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        }
                        VarHandle.storeStoreFence();
                        this.gil_ = gil__;
                        // The active bit is written only after every cache field is stored, so a
                        // state read as active never goes with a missing cache. The fast path
                        // still null-checks each field before using it.
                        state_0 = state_0 | 0b1 /* add-active listen */;
                        state_0_ = state_0;
                        return listen(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                // Reached when the first argument is not a PSocket or the second is not a boxed
                // Integer. A Long, for example, is not converted. The null entries stand for the
                // two arguments, which have no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only two states exist: nothing specialized yet, or the single listen
                // specialization active.
                if ((state_0 & 0b1) == 0 /* is-not listen */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        /**
         * Holds no state, so one shared factory serves every caller of getInstance().
         */
        private static final ListenNodeFactory LISTEN_NODE_FACTORY_INSTANCE = new ListenNodeFactory();

        private ListenNodeFactory() {
        }

        static NodeFactory<SocketBuiltins.ListenNode> getInstance() {
            return LISTEN_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SocketBuiltins.ListenNode createNode(Object... arguments) {
            // Only the no-argument form is supported. Any non-empty argument array fails.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<SocketBuiltins.ListenNode> getNodeClass() {
            return SocketBuiltins.ListenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per execute argument: the socket and the int.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, matching the only create() form.
            return Arrays.asList(Arrays.asList());
        }

        @NeverDefault
        public static SocketBuiltins.ListenNode create() {
            return new ListenNodeGen();
        }

    }

    @GeneratedBy(SocketBuiltins.RecvNode.class)
    @SuppressWarnings("unused")
    static final class RecvNodeFactory implements NodeFactory<SocketBuiltins.RecvNode> {

        @GeneratedBy(SocketBuiltins.RecvNode.class)
        static final class RecvNodeGen extends SocketBuiltins.RecvNode {

            private static final InlineSupport.StateField STATE_0_RecvNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Uses the same state split as the listen node: bit 0 marks the recv specialization
             * and bit 1 belongs to the inlined raise node. The field name string must match the
             * declared child field exactly.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_RecvNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Child
            private PosixSupportLibrary posixLib_;
            @Child
            private GilNode gil_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node constructAndRaiseNode__field1_;

            private RecvNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active recv */ && arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            PosixSupportLibrary posixLib__ = (posixLib_);
                            if (posixLib__ != null) {
                                GilNode gil__ = (gil_);
                                if (gil__ != null) {
                                    if ((posixLib__.accepts(this.getPosixSupport()))) {
                                        Node inliningTarget__ = (this);
                                        return recv(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active recv */ && arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            PosixSupportLibrary posixLib__ = (posixLib_);
                            if (posixLib__ != null) {
                                GilNode gil__ = (gil_);
                                if (gil__ != null) {
                                    if ((posixLib__.accepts(this.getPosixSupport()))) {
                                        Node inliningTarget__ = (this);
                                        return recv(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            inliningTarget__ = (this);
                            PosixSupportLibrary posixLib__ = (PosixSupportLibrary) (this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()))));
                            if (posixLib__ == null) {
                                throw new NullPointerException("Specialization 'recv(VirtualFrame, PSocket, int, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            }
                            // Publishes posixLib_ only after construction is complete, the same
                            // way as in the listen node.
                            VarHandle.storeStoreFence();
                            this.posixLib_ = posixLib__;
                            GilNode gil__ = (GilNode) (this.insert((GilNode.create())));
                            if (gil__ == null) {
                                throw new NullPointerException("Specialization 'recv(VirtualFrame, PSocket, int, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            }
                            VarHandle.storeStoreFence();
                            this.gil_ = gil__;
                            // Set only after both caches are stored, so the fast path's active-bit
                            // test and its null checks agree.
                            state_0 = state_0 | 0b1 /* add-active recv */;
                            state_0_ = state_0;
                            return recv(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // The three nulls match the three execute arguments, none of which has a child
                // node. A non-PSocket first argument or a non-Integer second or third argument
                // ends here.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED until the first successful recv specialization, MONOMORPHIC
                // afterwards. No other cost is reported.
                if ((state_0 & 0b1) == 0 /* is-not recv */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final RecvNodeFactory RECV_NODE_FACTORY_INSTANCE = new RecvNodeFactory();

        private RecvNodeFactory() {
        }

        static NodeFactory<SocketBuiltins.RecvNode> getInstance() {
            return RECV_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SocketBuiltins.RecvNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<SocketBuiltins.RecvNode> getNodeClass() {
            return SocketBuiltins.RecvNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @NeverDefault
        public static SocketBuiltins.RecvNode create() {
            return new RecvNodeGen();
        }

    }

    @GeneratedBy(SocketBuiltins.RecvFromNode.class)
    @SuppressWarnings("unused")
    static final class RecvFromNodeFactory implements NodeFactory<SocketBuiltins.RecvFromNode> {

        @GeneratedBy(SocketBuiltins.RecvFromNode.class)
        static final class RecvFromNodeGen extends SocketBuiltins.RecvFromNode {

            private static final InlineSupport.StateField STATE_0_RecvFromNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks the recvFrom specialization and bit 1 is owned by the inlined raise
             * node. Widening the specialization state past one bit would mean moving this
             * sub-updater's offset.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_RecvFromNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Child
            private PosixSupportLibrary posixLib_;
            @Child
            private GilNode gil_;
            @Child
            private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node constructAndRaiseNode__field1_;

            private RecvFromNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // Needs all three caches non-null in addition to the active bit, because
                // makeSockAddrNode_ is published separately from the other two.
                if ((state_0 & 0b1) != 0 /* is-active recvFrom */ && arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            PosixSupportLibrary posixLib__ = (posixLib_);
                            if (posixLib__ != null) {
                                GilNode gil__ = (gil_);
                                if (gil__ != null) {
                                    SocketNodes.MakeSockAddrNode makeSockAddrNode__ = (makeSockAddrNode_);
                                    if (makeSockAddrNode__ != null) {
                                        // A different POSIX support object sends execution back
                                        // through executeAndSpecialize, which replaces all three
                                        // caches, not just the library.
                                        if ((posixLib__.accepts(this.getPosixSupport()))) {
                                            Node inliningTarget__ = (this);
                                            return recvFrom(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, makeSockAddrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active recvFrom */ && arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            PosixSupportLibrary posixLib__ = (posixLib_);
                            if (posixLib__ != null) {
                                GilNode gil__ = (gil_);
                                if (gil__ != null) {
                                    SocketNodes.MakeSockAddrNode makeSockAddrNode__ = (makeSockAddrNode_);
                                    if (makeSockAddrNode__ != null) {
                                        if ((posixLib__.accepts(this.getPosixSupport()))) {
                                            Node inliningTarget__ = (this);
                                            return recvFrom(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, makeSockAddrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            inliningTarget__ = (this);
                            PosixSupportLibrary posixLib__ = (PosixSupportLibrary) (this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()))));
                            if (posixLib__ == null) {
                                throw new NullPointerException("Specialization 'recvFrom(VirtualFrame, PSocket, int, int, Node, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            }
                            VarHandle.storeStoreFence();
                            this.posixLib_ = posixLib__;
                            GilNode gil__ = (GilNode) (this.insert((GilNode.create())));
                            if (gil__ == null) {
                                throw new NullPointerException("Specialization 'recvFrom(VirtualFrame, PSocket, int, int, Node, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            }
                            VarHandle.storeStoreFence();
                            this.gil_ = gil__;
                            // This is the third cache. The active bit waits until it is stored
                            // too, so a fast-path reader never finds the bit set while
                            // makeSockAddrNode_ is still null.
                            SocketNodes.MakeSockAddrNode makeSockAddrNode__ = (SocketNodes.MakeSockAddrNode) (this.insert((SocketNodesFactory.MakeSockAddrNodeGen.create())));
                            if (makeSockAddrNode__ == null) {
                                throw new NullPointerException("Specialization 'recvFrom(VirtualFrame, PSocket, int, int, Node, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            }
                            // Fences this publication like the other two, so the node is fully
                            // built before any thread can read it from the field.
                            VarHandle.storeStoreFence();
                            this.makeSockAddrNode_ = makeSockAddrNode__;
                            // This is the last step before the call. Failing at any null check
                            // above leaves bit 0 clear, so the next call retries the whole slow
                            // path.
                            state_0 = state_0 | 0b1 /* add-active recvFrom */;
                            state_0_ = state_0;
                            return recvFrom(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, makeSockAddrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Reached for a non-PSocket socket argument or non-Integer int arguments. The null
                // entries stand for the argument positions, which have no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not recvFrom */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final RecvFromNodeFactory RECV_FROM_NODE_FACTORY_INSTANCE = new RecvFromNodeFactory();

        private RecvFromNodeFactory() {
        }

        static NodeFactory<SocketBuiltins.RecvFromNode> getInstance() {
            return RECV_FROM_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SocketBuiltins.RecvFromNode createNode(Object... arguments) {
            // Only the no-argument form is supported. Passing any argument raises
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<SocketBuiltins.RecvFromNode> getNodeClass() {
            return SocketBuiltins.RecvFromNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, one per execute argument of the recvFrom node.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @NeverDefault
        public static SocketBuiltins.RecvFromNode create() {
            return new RecvFromNodeGen();
        }

    }

}
