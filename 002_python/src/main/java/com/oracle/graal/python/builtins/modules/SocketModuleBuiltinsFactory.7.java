package com.oracle.graal.python.builtins.modules;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(SocketModuleBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<SocketModuleBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.CloseNode> getNodeClass() {
            return SocketModuleBuiltins.CloseNode.class;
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
        public SocketModuleBuiltins.CloseNode createNode(Object... arguments) {
            // Only the empty argument list is valid, as the node signature lists no constructor
            // parameters.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.CloseNode.class)
        static final class CloseNodeGen extends SocketModuleBuiltins.CloseNode {

            /**
             * Bit 0 of state_0_ is this node's own active flag. Bits 1 to 9 belong to the inlined
             * PyLongAsIntNode and bit 10 to the inlined lazy raise node, so the flag must not move
             * into those ranges.
             */
            private static final InlineSupport.StateField STATE_0_CloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined node has no instance of its own. It keeps its state in state_0_ bits 1
             * to 9 and its children in the two asIntNode fields, so one static instance serves
             * every CloseNodeGen.
             */
            private static final PyLongAsIntNode INLINED_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                                            STATE_0_CloseNode_UPDATER.subUpdater(1, 9),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field2_", Node.class)));
            /**
             * This takes one state bit, bit 10, and one child field for the raise node it creates
             * on first use.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(
                            InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                                            STATE_0_CloseNode_UPDATER.subUpdater(10, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * These fields are reached through the inline updaters by name, so renaming them
             * breaks the MethodHandles lookups above.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private GilNode gil_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path: bit 0 of state_0_ marks the single specialization as active. Any
                // failed check (bit clear, a missing child, or a library that no longer accepts
                // the PosixSupport) falls through to re-specialization.
                if ((state_0 & 0b1) != 0 /* is-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = gil_;
                        if (gil__ != null) {
                            if (posixLib__.accepts(this.getPosixSupport())) {
                                Node inliningTarget__ = this;
                                return close(frameValue, arg0Value, posixLib__, inliningTarget__, gil__, INLINED_AS_INT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                // Leaving compiled code here invalidates it, so the compiler never sees the slow
                // path and this node is recompiled with the new state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // inliningTarget__ is this node, because the inlined nodes read and write their
                // state and children through this instance.
                Node inliningTarget__ = null;
                // The library is created for the current PosixSupport; execute reuses it only
                // while accepts() still holds for that object, otherwise it re-specializes.
                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                Objects.requireNonNull(posixLib__, "Specialization 'close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before its publication, so another
                // thread that reads posixLib_ non-null never sees a partly built node.
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                inliningTarget__ = this;
                GilNode gil__ = (GilNode) insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy)' cache 'gil' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                // The active bit is set only after both cached children are stored, so a fast path
                // that sees bit 0 can also expect posixLib_ and gil_; it still null-checks them.
                state_0 = state_0 | 0b1 /* add-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */;
                state_0_ = state_0;
                return close(frameValue, arg0Value, posixLib__, inliningTarget__, gil__, INLINED_AS_INT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Cost reflects bit 0 only: with no bit set the node is uninitialized, otherwise
                // it has its one specialization.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-single-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(SocketModuleBuiltins.DupNode.class)
    static final class DupNodeFactory implements NodeFactory<SocketModuleBuiltins.DupNode> {

        private static final DupNodeFactory DUP_NODE_FACTORY_INSTANCE = new DupNodeFactory();

        private DupNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.DupNode> getNodeClass() {
            return SocketModuleBuiltins.DupNode.class;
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
        public SocketModuleBuiltins.DupNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.DupNode> getInstance() {
            return DUP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.DupNode create() {
            return new DupNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.DupNode.class)
        static final class DupNodeGen extends SocketModuleBuiltins.DupNode {

            /**
             * The state layout matches CloseNodeGen: bit 0 is the active flag, bits 1 to 9 belong
             * to PyLongAsIntNode and bit 10 to the lazy raise node.
             */
            private static final InlineSupport.StateField STATE_0_DupNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyLongAsIntNode INLINED_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                                            STATE_0_DupNode_UPDATER.subUpdater(1, 9),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode__field2_", Node.class)));
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(
                            InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                                            STATE_0_DupNode_UPDATER.subUpdater(10, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private GilNode gil_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private DupNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Bit 0 marks the one specialization as active, and it calls close with the same
                // cached children and inlined nodes as CloseNodeGen.
                if ((state_0 & 0b1) != 0 /* is-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */) {
                    PosixSupportLibrary posixLib__ = posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = gil_;
                        if (gil__ != null) {
                            if (posixLib__.accepts(this.getPosixSupport())) {
                                Node inliningTarget__ = this;
                                return close(frameValue, arg0Value, posixLib__, inliningTarget__, gil__, INLINED_AS_INT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                Objects.requireNonNull(posixLib__, "Specialization 'close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence publishes the fully built library node before other threads can read
                // the field.
                VarHandle.storeStoreFence();
                this.posixLib_ = posixLib__;
                inliningTarget__ = this;
                GilNode gil__ = (GilNode) insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy)' cache 'gil' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                // The active bit is set after both children are stored, so the fast path finds
                // them present.
                state_0 = state_0 | 0b1 /* add-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */;
                state_0_ = state_0;
                return close(frameValue, arg0Value, posixLib__, inliningTarget__, gil__, INLINED_AS_INT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-single-active close(VirtualFrame, Object, PosixSupportLibrary, Node, GilNode, PyLongAsIntNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(SocketModuleBuiltins.InetAtoNNode.class)
    static final class InetAtoNNodeFactory implements NodeFactory<SocketModuleBuiltins.InetAtoNNode> {

        private static final InetAtoNNodeFactory INET_ATO_N_NODE_FACTORY_INSTANCE = new InetAtoNNodeFactory();

        private InetAtoNNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.InetAtoNNode> getNodeClass() {
            return SocketModuleBuiltins.InetAtoNNode.class;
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
        public SocketModuleBuiltins.InetAtoNNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketModuleBuiltins.InetAtoNNode> getInstance() {
            return INET_ATO_N_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.InetAtoNNode create() {
            return new InetAtoNNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.InetAtoNNode.class)
        static final class InetAtoNNodeGen extends SocketModuleBuiltins.InetAtoNNode {

            /**
             * Only bit 0 is used, so any non-zero value means doConvert is active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private PosixSupportLibrary posixLib_;

            private InetAtoNNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The fast path needs both the active state and a TruffleString argument. Any
                // other argument type always reaches executeAndSpecialize and fails there.
                if (state_0 != 0 /* is-active doConvert(TruffleString, PosixSupportLibrary) */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    // A cached library that does not accept the current PosixSupport sends the
                    // call back through specialization, which inserts a fresh library.
                    if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                        return doConvert(arg0Value_, posixLib__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private PBytes executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    // The library is created and stored only for TruffleString arguments, so a
                    // rejected argument leaves the node uninitialized.
                    PosixSupportLibrary posixLib__ = (PosixSupportLibrary) insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    Objects.requireNonNull(posixLib__, "Specialization 'doConvert(TruffleString, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    state_0 = state_0 | 0b1 /* add-active doConvert(TruffleString, PosixSupportLibrary) */;
                    state_0_ = state_0;
                    return doConvert(arg0Value_, posixLib__);
                }
                // Arguments other than TruffleString have no specialization. Null falls here as
                // well, because instanceof is false for null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // This checks the whole state word rather than bit 0, which is equivalent while
                // doConvert is the only flag.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
