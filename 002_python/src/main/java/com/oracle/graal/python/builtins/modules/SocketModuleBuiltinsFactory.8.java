package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {

    /**
     * The library factories are resolved once and shared by every node in this file, for both
     * cached and uncached lookups.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(SocketModuleBuiltins.InetNtoANode.class)
    static final class InetNtoANodeFactory implements NodeFactory<SocketModuleBuiltins.InetNtoANode> {

        private static final InetNtoANodeFactory INET_NTO_A_NODE_FACTORY_INSTANCE = new InetNtoANodeFactory();

        private InetNtoANodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.InetNtoANode> getNodeClass() {
            return SocketModuleBuiltins.InetNtoANode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.InetNtoANode createNode(Object... arguments) {
            // The node takes no construction arguments; any supplied arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketModuleBuiltins.InetNtoANode> getInstance() {
            return INET_NTO_A_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.InetNtoANode create() {
            return new InetNtoANodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.InetNtoANode.class)
        static final class InetNtoANodeGen extends SocketModuleBuiltins.InetNtoANode {

            static final InlineSupport.ReferenceField<Generic0Data> GENERIC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic0_cache", Generic0Data.class);

            @CompilerDirectives.CompilationFinal
            private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Generic0Data generic0_cache;
            @Node.Child private PythonBufferAccessLibrary generic1_bufferLib_;

            private InetNtoANodeGen() {
            }

            @ExplodeLoop
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // state_0_ bit 0b1 means the cached list of up to three entries is active, and bit
                // 0b10 means the uncached fallback is active. Zero means the node has not run yet.
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) {
                        Generic0Data s0_ = generic0_cache;
                        // Each entry is tried in order and the first one whose libraries accept
                        // the argument and the POSIX support object is used. If none matches,
                        // control drops through to respecialization.
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(arg0Value)) && (s0_.posixLib_.accepts(getPosixSupport()))) {
                                return doGeneric(frameValue, arg0Value, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_);
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) {
                        PythonBufferAccessLibrary bufferLib__ = this.generic1_bufferLib_;
                        if (bufferLib__ != null) {
                            // Uncached libraries report against the encapsulating node, so this
                            // node is installed for the duration of the call and the previous one
                            // is restored even if doGeneric throws.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PosixSupportLibrary posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                return doGeneric(frameValue, arg0Value, bufferAcquireLib__, bufferLib__, posixLib__);
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Reaching here means no active specialization matched. Compiled code is
                // invalidated because the state word and the children may change in
                // executeAndSpecialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) {
                    while (true) {
                        int count0_ = 0;
                        Generic0Data s0_ = GENERIC0_CACHE_UPDATER.getVolatile(this);
                        Generic0Data s0_original = s0_;
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(arg0Value)) && (s0_.posixLib_.accepts(getPosixSupport()))) {
                                break;
                            }
                            s0_ = s0_.next_;
                            count0_++;
                        }
                        if (s0_ == null) {
                            // Up to three receiver-specific entries are kept. Once a fourth
                            // distinct receiver shape arrives, the node falls through to the
                            // uncached path below and stays there.
                            if (count0_ < (3)) {
                                s0_ = insert(new Generic0Data(s0_original));
                                // Each cache entry binds an acquire library to the argument's
                                // receiver type; an entry is reused only while both it and the
                                // POSIX library accept the current receivers.
                                PythonBufferAcquireLibrary bufferAcquireLib__ = s0_.insert((PythonBufferAcquireLibrary) (PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg0Value)));
                                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                PythonBufferAccessLibrary bufferLib__ = s0_.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched((1))));
                                Objects.requireNonNull(bufferLib__, "Specialization 'doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                PosixSupportLibrary posixLib__ = s0_.insert((PosixSupportLibrary) (POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                Objects.requireNonNull(posixLib__, "Specialization 'doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.posixLib_ = posixLib__;
                                // The new entry was built on the head read above; if another
                                // thread replaced the head meanwhile, the whole lookup is retried
                                // so that neither entry is lost.
                                if (!GENERIC0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */;
                                state_0_ = state_0;
                            }
                        }
                        if (s0_ != null) {
                            return doGeneric(frameValue, arg0Value, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_);
                        }
                        break;
                    }
                }
                PosixSupportLibrary posixLib__ = null;
                PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                PythonBufferAccessLibrary bufferLib__ = null;
                {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                        // Only the access library is kept as a child. It is dispatched with a
                        // limit of 1, so it stays specialized for one buffer type even on this
                        // path, while acquire and POSIX use the uncached libraries.
                        bufferLib__ = this.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched((1))));
                        Objects.requireNonNull(bufferLib__, "Specialization 'doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the stores so that a thread reading a non-null
                        // generic1_bufferLib_ sees a fully constructed library. The fast path
                        // checks that field for null before it trusts bit 0b10.
                        VarHandle.storeStoreFence();
                        this.generic1_bufferLib_ = bufferLib__;
                        posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                        generic0_cache = null;
                        // Moving to the uncached path clears bit 0b1 and sets 0b10, and the list
                        // head was nulled just before. After this the cached list is never
                        // consulted again, because this method only rebuilds it while 0b10 is
                        // clear.
                        state_0 = (state_0 & 0xfffffffe /* remove-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */) | 0b10 /* add-active doGeneric(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary) */;
                        state_0_ = state_0;
                        return doGeneric(frameValue, arg0Value, bufferAcquireLib__, bufferLib__, posixLib__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This test is true exactly when a single state bit is set. With the list
                    // active, the node counts as monomorphic only while it holds at most one
                    // entry; the uncached state alone also reports as monomorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        Generic0Data generic0_cache__ = this.generic0_cache;
                        if ((generic0_cache__ == null || generic0_cache__.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(SocketModuleBuiltins.InetNtoANode.class)
            @DenyReplace
            @SuppressWarnings("javadoc")
            private static final class Generic0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The next-older entry, or null at the end of the list. New entries are always
                 * prepended.
                 */
                @Node.Child Generic0Data next_;
                @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
                @Node.Child PythonBufferAccessLibrary bufferLib_;
                @Node.Child PosixSupportLibrary posixLib_;

                Generic0Data(Generic0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }
    }

    @GeneratedBy(SocketModuleBuiltins.InetPtoNNode.class)
    static final class InetPtoNNodeFactory implements NodeFactory<SocketModuleBuiltins.InetPtoNNode> {

        private static final InetPtoNNodeFactory INET_PTO_N_NODE_FACTORY_INSTANCE = new InetPtoNNodeFactory();

        private InetPtoNNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.InetPtoNNode> getNodeClass() {
            return SocketModuleBuiltins.InetPtoNNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.InetPtoNNode createNode(Object... arguments) {
            // As with InetNtoA, creation accepts no arguments.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketModuleBuiltins.InetPtoNNode> getInstance() {
            return INET_PTO_N_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.InetPtoNNode create() {
            return new InetPtoNNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.InetPtoNNode.class)
        static final class InetPtoNNodeGen extends SocketModuleBuiltins.InetPtoNNode {

            private static final InlineSupport.StateField STATE_0_InetPtoNNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lazily created raise node is inlined into this node. It keeps its one bit at bit
             * 1 of state_0_, beside the doConvert bit at 0b1, and keeps its node in
             * constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_InetPtoNNode_UPDATER.subUpdater((1), (1)), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private InetPtoNNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doConvert(VirtualFrame, int, TruffleString, Node, PosixSupportLibrary, PConstructAndRaiseNode.Lazy) */) {
                    if (arg0Value instanceof Integer) {
                        int arg0Value_ = (int) arg0Value;
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            PosixSupportLibrary posixLib__ = this.posixLib_;
                            if (posixLib__ != null) {
                                Node inliningTarget__ = (this);
                                // The cached POSIX library is reused only while it accepts the
                                // current support object. Otherwise the node respecializes and a
                                // fresh library replaces the child.
                                if ((posixLib__.accepts(getPosixSupport()))) {
                                    return doConvert(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                PosixSupportLibrary posixLib__ = null;
                Node inliningTarget__ = null;
                if (arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        inliningTarget__ = (this);
                        // This runs on every respecialization, so a POSIX support object the old
                        // library rejects gets a new library instead of a second cache entry.
                        posixLib__ = this.insert((PosixSupportLibrary) (POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                        Objects.requireNonNull(posixLib__, "Specialization 'doConvert(VirtualFrame, int, TruffleString, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the stores so that the fast path never observes a
                        // non-null posixLib_ that is not fully initialized.
                        VarHandle.storeStoreFence();
                        this.posixLib_ = posixLib__;
                        state_0 = state_0 | 0b1 /* add-active doConvert(VirtualFrame, int, TruffleString, Node, PosixSupportLibrary, PConstructAndRaiseNode.Lazy) */;
                        state_0_ = state_0;
                        return doConvert(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                // Only an int family and a TruffleString address are supported; any other argument
                // types reach here and raise the DSL's unsupported-specialization error.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // doConvert is the only specialization, so the node is either uninitialized or
                // monomorphic.
                if ((state_0 & 0b1) == 0 /* is-not-active doConvert(VirtualFrame, int, TruffleString, Node, PosixSupportLibrary, PConstructAndRaiseNode.Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
