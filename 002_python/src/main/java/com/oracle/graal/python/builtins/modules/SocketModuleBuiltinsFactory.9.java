package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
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
     * Library factories are resolved once per class and shared by every node built here.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(SocketModuleBuiltins.InetNtoPNode.class)
    static final class InetNtoPNodeFactory implements NodeFactory<SocketModuleBuiltins.InetNtoPNode> {

        private static final InetNtoPNodeFactory INET_NTO_P_NODE_FACTORY_INSTANCE = new InetNtoPNodeFactory();

        private InetNtoPNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.InetNtoPNode> getNodeClass() {
            return SocketModuleBuiltins.InetNtoPNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots in the execution signature, matching the two arguments of
            // executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.InetNtoPNode createNode(Object... arguments) {
            // This node takes no creation arguments; any argument is a caller error.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.InetNtoPNode> getInstance() {
            return INET_NTO_P_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.InetNtoPNode create() {
            return new InetNtoPNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.InetNtoPNode.class)
        static final class InetNtoPNodeGen extends SocketModuleBuiltins.InetNtoPNode {

            /**
             * Updater for the state word inside each cached entry, where the inlined raise helper
             * of that entry keeps its bits.
             */
            private static final InlineSupport.StateField GENERIC0__INET_NTO_P_NODE_GENERIC0_STATE_0_UPDATER = InlineSupport.StateField.create(InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data.lookup_(), "generic0_state_0_");
            private static final InlineSupport.StateField STATE_0_InetNtoPNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            static final InlineSupport.ReferenceField<InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data> GENERIC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic0_cache", InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data.class);
            /**
             * The first raise helper keeps its state in bit 0 of the per-entry state word and its
             * node in a per-entry field, so each cached entry has its own copy.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_GENERIC0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, InetNtoPNodeFactory.InetNtoPNodeGen.GENERIC0__INET_NTO_P_NODE_GENERIC0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data.lookup_(), "generic0_constructAndRaiseNode__field1_", Node.class)));
            /**
             * The fallback raise helper keeps its state in bit 2 of this node's state word, which
             * sits above the two specialisation bits 0 and 1 and stays clear of them.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_GENERIC1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, InetNtoPNodeFactory.InetNtoPNodeGen.STATE_0_InetNtoPNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic1_constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data generic0_cache;
            @Child
            private PythonBufferAccessLibrary generic1_bufferLib_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node generic1_constructAndRaiseNode__field1_;

            private InetNtoPNodeGen() {
            }

            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Bits 0b11 hold the two doGeneric variants: bit 0 for the per-receiver cached
                // chain and bit 1 for the uncached fallback. Both need an int first argument; any
                // other type drops to respecialisation.
                if ((state_0 & 0b11) != 0 /* is-active execute(int, Object) */ && arg0Value instanceof Integer) {
                    int arg0Value_ = (int) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */) {
                        InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data s0_ = generic0_cache;
                        // Walk the cached chain and use the first entry whose libraries accept
                        // both the buffer argument and the current POSIX support object.
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(arg1Value))
                                            && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                // The cached entry itself is the inlining target, so inlined
                                // helpers read and write their fields on this entry rather than on
                                // the outer node.
                                Node inliningTarget__ = ((Node) (s0_));
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, INLINED_GENERIC0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */) {
                        PythonBufferAccessLibrary bufferLib__ = this.generic1_bufferLib_;
                        if (bufferLib__ != null) {
                            // The uncached libraries resolve their node context through the
                            // encapsulating node, so this node is set as current for the call and
                            // the previous one is restored even if the call throws.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                Node inliningTarget__ = this;
                                PythonBufferAcquireLibrary bufferAcquireLib__ = SocketModuleBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PosixSupportLibrary posixLib__ = SocketModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.getUncached();
                                return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_GENERIC1_CONSTRUCT_AND_RAISE_NODE_);
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Nothing active matched this input, so compiled code is dropped and the node is
                // specialised again in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                int arg0Value_;
                if (arg0Value instanceof Integer) {
                    arg0Value_ = (int) arg0Value;
                } else {
                    // Only an Integer first argument has a specialisation; any other type,
                    // including null, is rejected here with both raw values attached.
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
                }
                Node inliningTarget__ = null;
                // Once the uncached variant (bit 1) is active, the cached chain is no longer
                // consulted or grown; every call goes straight to the uncached path.
                if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */) {
                    while (true) {
                        int count0_ = 0;
                        InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data s0_ = GENERIC0_CACHE_UPDATER.getVolatile(this);
                        InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data s0_original = s0_;
                        while (s0_ != null) {
                            if ((s0_.bufferAcquireLib_.accepts(arg1Value))
                                            && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                inliningTarget__ = ((Node) (s0_));
                                break;
                            }
                            s0_ = s0_.next_;
                            count0_++;
                        }
                        if (s0_ == null) {
                            // At most three cached entries are kept; a fourth distinct buffer or
                            // POSIX receiver falls through to the uncached variant below instead
                            // of growing the chain.
                            if (count0_ < (3)) {
                                // The new entry is linked in front of the old head, so the chain
                                // is newest-first and the fast path tries the most recent receiver
                                // type first.
                                s0_ = insert(new InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data(s0_original));
                                inliningTarget__ = ((Node) (s0_));
                                PythonBufferAcquireLibrary bufferAcquireLib__ = (PythonBufferAcquireLibrary) s0_.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.create((arg1Value))));
                                // A null library would leave the entry unusable on the fast path,
                                // so it is rejected before the entry is published.
                                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) s0_.insert((SocketModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
                                Objects.requireNonNull(bufferLib__, "Specialization 'doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) s0_.insert((SocketModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create((this.getPosixSupport()))));
                                Objects.requireNonNull(posixLib__, "Specialization 'doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.posixLib_ = posixLib__;
                                // Publish the new head only if no other thread changed the list
                                // since it was read; on failure the loop starts over from a fresh
                                // read, so a racing insert is never lost and the count limit is
                                // rechecked.
                                if (!GENERIC0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */;
                                state_0_ = state_0;
                            }
                        }
                        if (s0_ != null) {
                            return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, INLINED_GENERIC0_CONSTRUCT_AND_RAISE_NODE_);
                        }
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
                    bufferAcquireLib__ = SocketModuleBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                    PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) insert((SocketModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(bufferLib__, "Specialization 'doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the fully built library visible before the field that
                    // publishes it, so a thread reading a non-null generic1_bufferLib_ never sees
                    // a half-initialised child.
                    VarHandle.storeStoreFence();
                    this.generic1_bufferLib_ = bufferLib__;
                    posixLib__ = SocketModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.getUncached();
                    // Switching to the uncached variant drops the cached chain and clears bit 0,
                    // so bits 0 and 1 are never both set after this point and later calls skip the
                    // per-entry accepts checks.
                    this.generic0_cache = null;
                    state_0 = state_0 & 0xfffffffe /* remove-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */;
                    state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, int, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy) */;
                    state_0_ = state_0;
                    return doGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__1, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_GENERIC1_CONSTRUCT_AND_RAISE_NODE_);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one variant is
                    // active; with a single cached entry or none this counts as monomorphic.
                    if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-active execute(int, Object) */) {
                        InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data s0 = generic0_cache;
                        if (s0 == null || s0.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(SocketModuleBuiltins.InetNtoPNode.class)
            @DenyReplace
            private static final class Generic0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child
                InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data next_;
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int generic0_state_0_;
                @Child
                PythonBufferAcquireLibrary bufferAcquireLib_;
                @Child
                PythonBufferAccessLibrary bufferLib_;
                @Child
                PosixSupportLibrary posixLib_;
                @Child
                @InlineSupport.UnsafeAccessedField
                private Node generic0_constructAndRaiseNode__field1_;

                /**
                 * The entry takes the current head as its successor, so building it does not touch
                 * the shared list until the compare-and-set succeeds.
                 */
                Generic0Data(InetNtoPNodeFactory.InetNtoPNodeGen.Generic0Data next_) {
                    this.next_ = next_;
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

    @GeneratedBy(SocketModuleBuiltins.NToHSNode.class)
    static final class NToHSNodeFactory implements NodeFactory<SocketModuleBuiltins.NToHSNode> {

        private static final NToHSNodeFactory N_TO_H_S_NODE_FACTORY_INSTANCE = new NToHSNodeFactory();

        private NToHSNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.NToHSNode> getNodeClass() {
            return SocketModuleBuiltins.NToHSNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.NToHSNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.NToHSNode> getInstance() {
            return N_TO_H_S_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.NToHSNode create() {
            return new NToHSNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.NToHSNode.class)
        static final class NToHSNodeGen extends SocketModuleBuiltins.NToHSNode {

            private static final InlineSupport.StateField STATE_0_NToHSNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined int conversion uses the nine state bits from bit 1 upward, and bit 0
             * stays reserved for the convert specialisation; its two node fields live on this
             * node.
             */
            private static final PyLongAsIntNode INLINED_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, NToHSNodeGen.STATE_0_NToHSNode_UPDATER.subUpdater(1, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node asIntNode__field1_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node asIntNode__field2_;
            @Child
            private WarningsModuleBuiltins.WarnNode warnNode_;

            private NToHSNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The fast path needs only the warn node to be set; the conversion node is inlined
                // and carries its own state in the shared word.
                if ((state_0 & 0b1) != 0 /* is-active convert(VirtualFrame, Object, Node, PyLongAsIntNode, WarnNode) */) {
                    WarningsModuleBuiltins.WarnNode warnNode__ = this.warnNode_;
                    if (warnNode__ != null) {
                        Node inliningTarget__ = this;
                        return convert(frameValue, arg0Value, inliningTarget__, INLINED_AS_INT_NODE_, warnNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // The warn node is created once, on first execution, and reused on every later
                // call.
                WarningsModuleBuiltins.WarnNode warnNode__ = (WarningsModuleBuiltins.WarnNode) insert((WarningsModuleBuiltins.WarnNode.create()));
                Objects.requireNonNull(warnNode__, "Specialization 'convert(VirtualFrame, Object, Node, PyLongAsIntNode, WarnNode)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the warn node's construction before its publication, so a
                // reader of a non-null warnNode_ sees it fully built.
                VarHandle.storeStoreFence();
                this.warnNode_ = warnNode__;
                state_0 = state_0 | 0b1 /* add-active convert(VirtualFrame, Object, Node, PyLongAsIntNode, WarnNode) */;
                state_0_ = state_0;
                return convert(frameValue, arg0Value, inliningTarget__, INLINED_AS_INT_NODE_, warnNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // There is a single specialisation, so after the first execution the cost is
                // always monomorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
