/*
 * Builds the executable nodes for the SSL context builtins. getFactories returns one singleton
 * NodeFactory per builtin, and each factory's create returns a node subclass that dispatches to
 * specialization methods inherited from SSLContextBuiltins. Each node keeps an int state_0_ whose
 * low bits mark the specializations already used. execute takes the fast path only when such a bit
 * is set and the argument types fit; otherwise it deoptimizes and calls executeAndSpecialize,
 * which creates cached children, sets the bit and runs the specialization. Higher bits of that
 * int, or of a per-specialization data node, hold the state of inlined helper nodes.
 */
package com.oracle.graal.python.builtins.objects.ssl;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.socket.PSocket;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.lib.PyUnicodeFSDecoderNode;
import com.oracle.graal.python.lib.PyUnicodeFSDecoderNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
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

/**
 * Top-level holder for the per-builtin factories and for the one buffer-library factory shared by
 * the nodes that read buffers. It has no instance state, and every nested factory is a stateless
 * singleton, so all nodes of one builtin come from the same factory object.
 */
@GeneratedBy(SSLContextBuiltins.class)
public final class SSLContextBuiltinsFactory {

    /**
     * Resolved once when the class loads and shared by GetPasswordNodeGen and
     * SetAlpnProtocolsNodeGen. create(receiver) yields a cached library specialized to that
     * receiver's kind, and getUncached yields the slow general version used once the per-node
     * cache limit is exceeded.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns a fixed-size list with 22 factories, one per builtin node class. GetPasswordNodeGen
     * has no factory here because it is only built through its own create as a cached child of
     * LoadCertChainNodeGen. Adding a builtin node class means adding its getInstance call to this
     * list.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(SSLContextNodeFactory.getInstance(), WrapSocketNodeFactory.getInstance(), WrapBIONodeFactory.getInstance(), CheckHostnameNodeFactory.getInstance(), VerifyFlagsNodeFactory.getInstance(), ProtocolNodeFactory.getInstance(), OptionsNodeFactory.getInstance(), VerifyModeNodeFactory.getInstance(), MinimumVersionNodeFactory.getInstance(), MaximumVersionNodeFactory.getInstance(), GetCiphersNodeFactory.getInstance(), SetCiphersNodeFactory.getInstance(), NumTicketsNodeFactory.getInstance(), SNICallbackNodeFactory.getInstance(), PostHandshakeAuthNodeFactory.getInstance(), SetDefaultVerifyPathsNodeFactory.getInstance(), CertStoreStatsNodeFactory.getInstance(), LoadVerifyLocationsNodeFactory.getInstance(), LoadCertChainNodeFactory.getInstance(), LoadDhParamsNodeFactory.getInstance(), SetAlpnProtocolsFactory.getInstance(), GetCACertsFactory.getInstance());
    }

    /**
     * Factory for the context constructor node. Its create takes no arguments, so the node
     * receives its two values through executeWithoutClinic instead of through child argument
     * readers.
     */
    @GeneratedBy(SSLContextBuiltins.SSLContextNode.class)
    static final class SSLContextNodeFactory implements NodeFactory<SSLContextBuiltins.SSLContextNode> {

        private SSLContextNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.SSLContextNode> getNodeClass() {
            return SSLContextBuiltins.SSLContextNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two plain Node entries describe two evaluated operands (the class argument and the
            // protocol value) that a caller supplies directly; no child node types are required.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, which is why createNode below accepts only an
            // empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.SSLContextNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, so a caller that passes argument readers
            // to this factory fails at creation, not at execution.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created eagerly at class initialization; getInstance always returns this same object, so
         * factory identity can be compared.
         */
        private static final SSLContextNodeFactory S_S_L_CONTEXT_NODE_FACTORY_INSTANCE = new SSLContextNodeFactory();

        static NodeFactory<SSLContextBuiltins.SSLContextNode> getInstance() {
            return S_S_L_CONTEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.SSLContextNode create() {
            return new SSLContextNodeGen();
        }

        /**
         * Node with a single specialization, createContext, that needs the second argument to be a
         * Java Integer. Bit 0 of state_0_ marks it active, and bit 1 belongs to the inlined
         * exception-raising helper.
         */
        @GeneratedBy(SSLContextBuiltins.SSLContextNode.class)
        static final class SSLContextNodeGen extends SSLContextBuiltins.SSLContextNode {

            /**
             * Updater over state_0_ through which inlined helpers read and write their own slice
             * of this node's state bits without a separate int field.
             */
            private static final InlineSupport.StateField STATE_0_SSLContextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lazily created raise helper gets bit 1 of state_0_ (subUpdater(1, 1)) plus one
             * reference field for the node it creates on first use. Bit 0 is reserved for the
             * createContext specialization, so the two slices must never overlap if more bits are
             * added.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_SSLContextNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * CompilationFinal lets compiled code treat the state bits as constants; any change
             * goes through transferToInterpreterAndInvalidate first so stale compiled code is
             * discarded.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Storage slot for the raise helper's node, written only through the inlined helper
             * and not read directly here.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SSLContextNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Fast path: bit 0 set and the protocol is a boxed Integer. For example, Integer 2
                // is unboxed to int 2 and passed with this node as the inlining target.
                if ((state_0 & 0b1) != 0 /* is-active createContext(VirtualFrame, Object, int, Node, Lazy) */ && arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    Node inliningTarget__ = this;
                    return createContext(frameValue, arg0Value, arg1Value_, inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                } else {
                    // Any miss, including the very first call when state_0_ is 0, leaves compiled
                    // code and invalidates it before specializing, so the new state bit takes
                    // effect in the next compilation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                }
            }

            /**
             * Slow path that activates createContext on an Integer protocol, storing the bit
             * before the call so a later call takes the fast path even if this one throws. A
             * protocol of any other class, such as a Long, gets UnsupportedSpecializationException
             * with no child nodes to blame.
             */
            private PSSLContext executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1; /* add-active createContext(VirtualFrame, Object, int, Node, Lazy) */
                    state_0_ = state_0;
                    return createContext(frameValue, arg0Value, arg1Value_, inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not createContext(VirtualFrame, Object, int, Node, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the socket-wrapping builtin, whose node reads its own six arguments through
     * ReadArgumentNode children supplied at creation.
     */
    @GeneratedBy(SSLContextBuiltins.WrapSocketNode.class)
    static final class WrapSocketNodeFactory implements NodeFactory<SSLContextBuiltins.WrapSocketNode> {

        private WrapSocketNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.WrapSocketNode> getNodeClass() {
            return SSLContextBuiltins.WrapSocketNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Six argument readers: context, socket, a Boolean flag, two unconstrained values, and
            // a value that must be PNone for the typed specialization.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only creation signature is a single ReadArgumentNode array, checked again in
            // createNode.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SSLContextBuiltins.WrapSocketNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; an
            // array of any other element type or a second argument throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final WrapSocketNodeFactory WRAP_SOCKET_NODE_FACTORY_INSTANCE = new WrapSocketNodeFactory();

        static NodeFactory<SSLContextBuiltins.WrapSocketNode> getInstance() {
            return WRAP_SOCKET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.WrapSocketNode create(ReadArgumentNode[] arguments) {
            // Passes the array through unchanged; the node's constructor is what splits it into
            // child slots.
            return new WrapSocketNodeGen(arguments);
        }

        /**
         * Two specializations share one node: bit 0 is the typed wrap taking PSSLContext, PSocket,
         * boolean and PNone, and bit 1 is the generic wrap taking six Objects, used whenever the
         * typed guards fail. Bits 2 and 3 of state_0_ belong to the inlined string cast.
         */
        @GeneratedBy(SSLContextBuiltins.WrapSocketNode.class)
        static final class WrapSocketNodeGen extends SSLContextBuiltins.WrapSocketNode {

            private static final InlineSupport.StateField STATE_0_WrapSocketNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined checked string cast keeps its state in bits 2 and 3 of state_0_
             * (subUpdater(2, 2)) and its node in wrap_cast__field1_. It is passed only to the
             * typed wrap.
             */
            private static final StringNodes.CastToTruffleStringCheckedNode INLINED_WRAP_CAST_ = StringNodesFactory.CastToTruffleStringCheckedNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.CastToTruffleStringCheckedNode.class, STATE_0_WrapSocketNode_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "wrap_cast__field1_", Node.class)));

            /**
             * Child readers for the six arguments; they are executed in index order on every call
             * before any specialization is chosen.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node wrap_cast__field1_;
            /**
             * Created only when the typed wrap is first activated; until then it stays null and
             * the fast path below refuses to use the typed branch.
             */
            @Child private TruffleString.ToJavaStringNode wrap_toJavaStringNode_;

            /**
             * Runs the supplied readers through createCasts, then copies entries 0 to 5 into
             * separate child fields. A null array leaves all six slots null, and a shorter array
             * leaves the missing tail slots null.
             */
            private WrapSocketNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = (arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null;
                this.arguments1_ = (arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null;
                this.arguments2_ = (arguments_ != null && 2 < arguments_.length) ? arguments_[2] : null;
                this.arguments3_ = (arguments_ != null && 3 < arguments_.length) ? arguments_[3] : null;
                this.arguments4_ = (arguments_ != null && 4 < arguments_.length) ? arguments_[4] : null;
                this.arguments5_ = (arguments_ != null && 5 < arguments_.length) ? arguments_[5] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                Object arguments3Value_ = arguments3_.execute(frameValue);
                Object arguments4Value_ = arguments4_.execute(frameValue);
                Object arguments5Value_ = arguments5_.execute(frameValue);
                // Mask 0b11 skips both specialization checks when nothing is active yet, going
                // straight to specialization on the first call.
                if ((state_0 & 0b11) != 0 /* is-active */) {
                    // Checks the typed guards in parameter order; argument 2 must be a boxed
                    // Boolean and is unboxed, and argument 5 must be a PNone instance of any kind.
                    if ((state_0 & 0b1) != 0 /* is-active wrap(PSSLContext, PSocket, boolean, Object, Object, PNone, Node, CastToTruffleStringCheckedNode, ToJavaStringNode) */ && arguments0Value_ instanceof PSSLContext) {
                        PSSLContext arguments0Value__ = (PSSLContext) arguments0Value_;
                        if (arguments1Value_ instanceof PSocket) {
                            PSocket arguments1Value__ = (PSocket) arguments1Value_;
                            if (arguments2Value_ instanceof Boolean) {
                                boolean arguments2Value__ = (boolean) arguments2Value_;
                                if (arguments5Value_ instanceof PNone) {
                                    PNone arguments5Value__ = (PNone) arguments5Value_;
                                    TruffleString.ToJavaStringNode toJavaStringNode__ = this.wrap_toJavaStringNode_;
                                    // A non-null cache proves the typed branch finished
                                    // initializing, since the field is published before the state
                                    // bit.
                                    if (toJavaStringNode__ != null) {
                                        Node inliningTarget__ = this;
                                        return wrap(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value_, arguments5Value__, inliningTarget__, INLINED_WRAP_CAST_, toJavaStringNode__);
                                    }
                                }
                            }
                        }
                    }
                    // The generic wrap runs only if its bit is set and fallbackGuard_ agrees the
                    // inputs do not belong to the typed wrap.
                    if ((state_0 & 0b10) != 0 /* is-active wrap(Object, Object, Object, Object, Object, Object) */ && fallbackGuard_(state_0, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_)) {
                        return wrap(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    }
                }
                // Reached when no active specialization accepts the inputs, for example when only
                // the generic wrap is active and typed inputs arrive.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
            }

            /**
             * Tries the typed wrap first and falls back to the generic one for any other input, so
             * this method never throws an unsupported-specialization error. For example, a call
             * whose third argument is Integer 1 instead of a Boolean activates bit 1 and calls the
             * six-Object wrap.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PSSLContext) {
                    PSSLContext arguments0Value_ = (PSSLContext) arguments0Value;
                    if (arguments1Value instanceof PSocket) {
                        PSocket arguments1Value_ = (PSocket) arguments1Value;
                        if (arguments2Value instanceof Boolean) {
                            boolean arguments2Value_ = (boolean) arguments2Value;
                            if (arguments5Value instanceof PNone) {
                                PNone arguments5Value_ = (PNone) arguments5Value;
                                inliningTarget__ = this;
                                // insert adopts the new node as a child of this node so it gets a
                                // parent and can be replaced or reported like any other child.
                                TruffleString.ToJavaStringNode toJavaStringNode__ = this.insert(TruffleString.ToJavaStringNode.create());
                                Objects.requireNonNull(toJavaStringNode__, "Specialization 'wrap(PSSLContext, PSocket, boolean, Object, Object, PNone, Node, CastToTruffleStringCheckedNode, ToJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The fence orders the fully built node before the field write,
                                // and the field write before the state write, so another thread
                                // that sees bit 0 also sees a usable cache.
                                VarHandle.storeStoreFence();
                                this.wrap_toJavaStringNode_ = toJavaStringNode__;
                                state_0 = state_0 | 0b1; /* add-active wrap(PSSLContext, PSocket, boolean, Object, Object, PNone, Node, CastToTruffleStringCheckedNode, ToJavaStringNode) */
                                state_0_ = state_0;
                                return wrap(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value, arguments5Value_, inliningTarget__, INLINED_WRAP_CAST_, toJavaStringNode__);
                            }
                        }
                    }
                }
                // Sets bit 1 while keeping bit 0 and the inlined cast bits 2 and 3 untouched,
                // because state_0 was read as a whole and only ORed.
                state_0 = state_0 | 0b10; /* add-active wrap(Object, Object, Object, Object, Object, Object) */
                state_0_ = state_0;
                return wrap(arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
            }

            /**
             * Keeps the generic wrap from taking inputs the typed wrap has not yet claimed. With
             * state 0b10 and inputs PSSLContext, PSocket, Boolean, any, any, PNone, it returns
             * false, execute falls through to executeAndSpecialize, and the typed wrap is
             * activated (state 0b11). Once bit 0 is set it always returns true, because execute
             * has already tried the typed branch first.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                if ((state_0 & 0b1) == 0 /* is-not wrap(PSSLContext, PSocket, boolean, Object, Object, PNone, Node, CastToTruffleStringCheckedNode, ToJavaStringNode) */ && arguments0Value instanceof PSSLContext && arguments1Value instanceof PSocket && arguments2Value instanceof Boolean && arguments5Value instanceof PNone) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not any wrap specialization */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 & 0b11) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the memory-BIO wrapping builtin; like the socket variant it builds a node that
     * reads its own arguments, here seven of them.
     */
    @GeneratedBy(SSLContextBuiltins.WrapBIONode.class)
    static final class WrapBIONodeFactory implements NodeFactory<SSLContextBuiltins.WrapBIONode> {

        private WrapBIONodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.WrapBIONode> getNodeClass() {
            return SSLContextBuiltins.WrapBIONode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Seven argument readers: context, incoming and outgoing memory BIOs, a Boolean flag,
            // two unconstrained values, and a value that must be PNone for the typed
            // specialization.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SSLContextBuiltins.WrapBIONode createNode(Object... arguments) {
            // Accepts only one argument that is null or a ReadArgumentNode array; anything else is
            // rejected at creation time.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final WrapBIONodeFactory WRAP_B_I_O_NODE_FACTORY_INSTANCE = new WrapBIONodeFactory();

        static NodeFactory<SSLContextBuiltins.WrapBIONode> getInstance() {
            return WRAP_B_I_O_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.WrapBIONode create(ReadArgumentNode[] arguments) {
            return new WrapBIONodeGen(arguments);
        }

        /**
         * Same two-specialization layout as the socket wrapper: bit 0 is the typed wrap over
         * PSSLContext, two PMemoryBIO, boolean and PNone, bit 1 is the seven-Object generic wrap,
         * and bits 2 and 3 belong to the inlined string cast.
         */
        @GeneratedBy(SSLContextBuiltins.WrapBIONode.class)
        static final class WrapBIONodeGen extends SSLContextBuiltins.WrapBIONode {

            private static final InlineSupport.StateField STATE_0_WrapBIONode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined string cast uses bits 2 and 3 of state_0_ and the wrap_cast__field1_
             * slot, exactly as in the socket variant, and is handed only to the typed wrap.
             */
            private static final StringNodes.CastToTruffleStringCheckedNode INLINED_WRAP_CAST_ = StringNodesFactory.CastToTruffleStringCheckedNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.CastToTruffleStringCheckedNode.class, STATE_0_WrapBIONode_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "wrap_cast__field1_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;
            @Child private ReadArgumentNode arguments6_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node wrap_cast__field1_;
            @Child private TruffleString.ToJavaStringNode wrap_toJavaStringNode_;

            /**
             * Splits the converted reader array into seven child slots; a null array or a short
             * array leaves the missing slots null.
             */
            private WrapBIONodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = (arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null;
                this.arguments1_ = (arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null;
                this.arguments2_ = (arguments_ != null && 2 < arguments_.length) ? arguments_[2] : null;
                this.arguments3_ = (arguments_ != null && 3 < arguments_.length) ? arguments_[3] : null;
                this.arguments4_ = (arguments_ != null && 4 < arguments_.length) ? arguments_[4] : null;
                this.arguments5_ = (arguments_ != null && 5 < arguments_.length) ? arguments_[5] : null;
                this.arguments6_ = (arguments_ != null && 6 < arguments_.length) ? arguments_[6] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                Object arguments3Value_ = arguments3_.execute(frameValue);
                Object arguments4Value_ = arguments4_.execute(frameValue);
                Object arguments5Value_ = arguments5_.execute(frameValue);
                Object arguments6Value_ = arguments6_.execute(frameValue);
                if ((state_0 & 0b11) != 0 /* is-active */) {
                    // Typed guards in order: context, two memory BIOs (arguments 1 and 2), a boxed
                    // Boolean at index 3 that is unboxed, and a PNone at index 6.
                    if ((state_0 & 0b1) != 0 /* is-active wrap(PSSLContext, PMemoryBIO, PMemoryBIO, boolean, Object, Object, PNone, Node, CastToTruffleStringCheckedNode, ToJavaStringNode) */ && arguments0Value_ instanceof PSSLContext) {
                        PSSLContext arguments0Value__ = (PSSLContext) arguments0Value_;
                        if (arguments1Value_ instanceof PMemoryBIO) {
                            PMemoryBIO arguments1Value__ = (PMemoryBIO) arguments1Value_;
                            if (arguments2Value_ instanceof PMemoryBIO) {
                                PMemoryBIO arguments2Value__ = (PMemoryBIO) arguments2Value_;
                                if (arguments3Value_ instanceof Boolean) {
                                    boolean arguments3Value__ = (boolean) arguments3Value_;
                                    if (arguments6Value_ instanceof PNone) {
                                        PNone arguments6Value__ = (PNone) arguments6Value_;
                                        TruffleString.ToJavaStringNode toJavaStringNode__ = this.wrap_toJavaStringNode_;
                                        if (toJavaStringNode__ != null) {
                                            Node inliningTarget__ = this;
                                            return wrap(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value_, arguments5Value_, arguments6Value__, inliningTarget__, INLINED_WRAP_CAST_, toJavaStringNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The seven-Object wrap is taken only when its bit is active and the inputs
                    // are not ones the typed wrap could accept before being activated.
                    if ((state_0 & 0b10) != 0 /* is-active wrap(Object, Object, Object, Object, Object, Object, Object) */ && fallbackGuard_(state_0, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_)) {
                        return wrap(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
            }

            /**
             * Activates the typed wrap when all five type checks pass, otherwise the generic one.
             * For example, a call with a plain socket object in place of the second memory BIO
             * fails the PMemoryBIO check and activates bit 1, so no input of any type is rejected
             * here.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PSSLContext) {
                    PSSLContext arguments0Value_ = (PSSLContext) arguments0Value;
                    if (arguments1Value instanceof PMemoryBIO) {
                        PMemoryBIO arguments1Value_ = (PMemoryBIO) arguments1Value;
                        if (arguments2Value instanceof PMemoryBIO) {
                            PMemoryBIO arguments2Value_ = (PMemoryBIO) arguments2Value;
                            if (arguments3Value instanceof Boolean) {
                                boolean arguments3Value_ = (boolean) arguments3Value;
                                if (arguments6Value instanceof PNone) {
                                    PNone arguments6Value_ = (PNone) arguments6Value;
                                    inliningTarget__ = this;
                                    // Creates and adopts the string conversion node that the typed
                                    // wrap uses; it is published before bit 0 so the fast path
                                    // never sees the bit without the node.
                                    TruffleString.ToJavaStringNode toJavaStringNode__ = this.insert(TruffleString.ToJavaStringNode.create());
                                    Objects.requireNonNull(toJavaStringNode__, "Specialization 'wrap(PSSLContext, PMemoryBIO, PMemoryBIO, boolean, Object, Object, PNone, Node, CastToTruffleStringCheckedNode, ToJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    VarHandle.storeStoreFence();
                                    this.wrap_toJavaStringNode_ = toJavaStringNode__;
                                    state_0 = state_0 | 0b1; /* add-active wrap(PSSLContext, PMemoryBIO, PMemoryBIO, boolean, Object, Object, PNone, Node, CastToTruffleStringCheckedNode, ToJavaStringNode) */
                                    state_0_ = state_0;
                                    return wrap(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value, arguments5Value, arguments6Value_, inliningTarget__, INLINED_WRAP_CAST_, toJavaStringNode__);
                                }
                            }
                        }
                    }
                }
                // Generic specialization bit; once set, both bits can stay active together and the
                // node counts as polymorphic.
                state_0 = state_0 | 0b10; /* add-active wrap(Object, Object, Object, Object, Object, Object, Object) */
                state_0_ = state_0;
                return wrap(arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
            }

            /**
             * Returns false only while the typed wrap is inactive and the inputs match all of its
             * type checks, which sends the call to executeAndSpecialize so the typed wrap gets
             * activated instead of the generic one claiming those inputs.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                if ((state_0 & 0b1) == 0 /* is-not wrap(PSSLContext, PMemoryBIO, PMemoryBIO, boolean, Object, Object, PNone, Node, CastToTruffleStringCheckedNode, ToJavaStringNode) */ && arguments0Value instanceof PSSLContext && arguments1Value instanceof PMemoryBIO && arguments2Value instanceof PMemoryBIO && arguments3Value instanceof Boolean && arguments6Value instanceof PNone) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not any wrap specialization */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 & 0b11) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the check_hostname property node, which takes the context and an optional new
     * value as two evaluated operands.
     */
    @GeneratedBy(SSLContextBuiltins.CheckHostnameNode.class)
    static final class CheckHostnameNodeFactory implements NodeFactory<SSLContextBuiltins.CheckHostnameNode> {

        private CheckHostnameNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.CheckHostnameNode> getNodeClass() {
            return SSLContextBuiltins.CheckHostnameNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.CheckHostnameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final CheckHostnameNodeFactory CHECK_HOSTNAME_NODE_FACTORY_INSTANCE = new CheckHostnameNodeFactory();

        static NodeFactory<SSLContextBuiltins.CheckHostnameNode> getInstance() {
            return CHECK_HOSTNAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.CheckHostnameNode create() {
            return new CheckHostnameNodeGen();
        }

        /**
         * Splits the property into a getter (bit 0), used when the value argument is the no-value
         * marker, and a setter (bit 1) for any other value. The setter's inlined truth-test node
         * keeps its state in a separate data node created only when the setter is first used.
         */
        @GeneratedBy(SSLContextBuiltins.CheckHostnameNode.class)
        static final class CheckHostnameNodeGen extends SSLContextBuiltins.CheckHostnameNode {

            /**
             * The state updater points into SetCheckHostnameData, not into this node, so the
             * inlined truth-test state only exists once the setter has been specialized.
             */
            private static final InlineSupport.StateField SET_CHECK_HOSTNAME__CHECK_HOSTNAME_NODE_SET_CHECK_HOSTNAME_STATE_0_UPDATER = InlineSupport.StateField.create(SetCheckHostnameData.lookup_(), "setCheckHostname_state_0_");
            /**
             * The inlined PyObjectIsTrueNode uses bits 0 to 18 and 19 to 22 of
             * setCheckHostname_state_0_ as two state slices, plus one Object field and four Node
             * fields of the data node. Changing that data node's fields requires keeping these
             * names and bit ranges in step.
             */
            private static final PyObjectIsTrueNode INLINED_SET_CHECK_HOSTNAME_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, SET_CHECK_HOSTNAME__CHECK_HOSTNAME_NODE_SET_CHECK_HOSTNAME_STATE_0_UPDATER.subUpdater(0, 19), SET_CHECK_HOSTNAME__CHECK_HOSTNAME_NODE_SET_CHECK_HOSTNAME_STATE_0_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(SetCheckHostnameData.lookup_(), "setCheckHostname_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(SetCheckHostnameData.lookup_(), "setCheckHostname_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(SetCheckHostnameData.lookup_(), "setCheckHostname_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(SetCheckHostnameData.lookup_(), "setCheckHostname_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(SetCheckHostnameData.lookup_(), "setCheckHostname_isTrueNode__field6_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until the setter specialization first runs; its presence is what the fast path
             * checks before calling the setter.
             */
            @Child private SetCheckHostnameData setCheckHostname_cache;

            private CheckHostnameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Any active bit and a PSSLContext receiver are required before either branch is
                // tried; a non-context receiver always goes to the slow path.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active getCheckHostname(PSSLContext, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        // A PNone that is not the no-value marker fails this test and is treated
                        // as a value to set, so it falls through to the setter check below.
                        if (PGuards.isNoValue(arg1Value_)) {
                            return SSLContextBuiltins.CheckHostnameNode.getCheckHostname(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active setCheckHostname(VirtualFrame, PSSLContext, Object, Node, PyObjectIsTrueNode) */) {
                        SetCheckHostnameData s1_ = this.setCheckHostname_cache;
                        if (s1_ != null) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                // The data node is the inlining target because the inlined
                                // truth-test node's fields live on it, not on this node.
                                Node inliningTarget__ = s1_;
                                return SSLContextBuiltins.CheckHostnameNode.setCheckHostname(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_CHECK_HOSTNAME_IS_TRUE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the getter first, then the setter. Because the setter guard is the negation of
             * the no-value test, every PSSLContext receiver reaches one of the two, so the
             * exception only fires for a receiver that is not a PSSLContext.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1; /* add-active getCheckHostname(PSSLContext, PNone) */
                            state_0_ = state_0;
                            return SSLContextBuiltins.CheckHostnameNode.getCheckHostname(arg0Value_, arg1Value_);
                        }
                    }
                    Node inliningTarget__ = null;
                    if (!PGuards.isNoValue(arg1Value)) {
                        // Builds and adopts a fresh data node, then publishes it after a fence so
                        // a thread that sees bit 1 also sees its initialized fields.
                        SetCheckHostnameData s1_ = new SetCheckHostnameData();
                        s1_ = this.insert(s1_);
                        inliningTarget__ = s1_;
                        VarHandle.storeStoreFence();
                        this.setCheckHostname_cache = s1_;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return SSLContextBuiltins.CheckHostnameNode.setCheckHostname(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_CHECK_HOSTNAME_IS_TRUE_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With only two possible bits, the whole state word is tested: 0b01 or 0b10 gives
                // MONOMORPHIC, 0b11 gives POLYMORPHIC.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & state_0 - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the setter's inlined truth-test state and child nodes so that nodes which only
             * ever read the property never allocate them. DenyReplace keeps it from being swapped
             * out like an ordinary child.
             */
            @GeneratedBy(SSLContextBuiltins.CheckHostnameNode.class)
            @DenyReplace
            private static final class SetCheckHostnameData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State bits for the inlined truth-test node, split at bit 19 into the two slices
                 * declared above.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setCheckHostname_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object setCheckHostname_isTrueNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node setCheckHostname_isTrueNode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node setCheckHostname_isTrueNode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node setCheckHostname_isTrueNode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node setCheckHostname_isTrueNode__field6_;

                SetCheckHostnameData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE because it only carries data for its parent and does not
                    // execute.
                    return NodeCost.NONE;
                }

                /**
                 * Exposes a lookup with access to this class's private fields so the updaters
                 * built above can read and write them.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the verify_flags property node, with the context and an optional value as its
     * two operands.
     */
    @GeneratedBy(SSLContextBuiltins.VerifyFlagsNode.class)
    static final class VerifyFlagsNodeFactory implements NodeFactory<SSLContextBuiltins.VerifyFlagsNode> {

        private VerifyFlagsNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.VerifyFlagsNode> getNodeClass() {
            return SSLContextBuiltins.VerifyFlagsNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.VerifyFlagsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final VerifyFlagsNodeFactory VERIFY_FLAGS_NODE_FACTORY_INSTANCE = new VerifyFlagsNodeFactory();

        static NodeFactory<SSLContextBuiltins.VerifyFlagsNode> getInstance() {
            return VERIFY_FLAGS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.VerifyFlagsNode create() {
            return new VerifyFlagsNodeGen();
        }

        /**
         * Getter (bit 0) when the value is the no-value marker, setter (bit 1) otherwise. The
         * setter's inlined size conversion lives directly in this node's state and fields, so no
         * extra data node is allocated.
         */
        @GeneratedBy(SSLContextBuiltins.VerifyFlagsNode.class)
        static final class VerifyFlagsNodeGen extends SSLContextBuiltins.VerifyFlagsNode {

            private static final InlineSupport.StateField STATE_0_VerifyFlagsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined PyNumberAsSizeNode takes bits 2 to 6 of state_0_ (subUpdater(2, 5)) and
             * two Node fields; bits 0 and 1 stay reserved for the getter and setter.
             */
            private static final PyNumberAsSizeNode INLINED_SET_VERIFY_FLAGS_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_VerifyFlagsNode_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setVerifyFlags_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setVerifyFlags_asSizeNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node setVerifyFlags_asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node setVerifyFlags_asSizeNode__field2_;

            private VerifyFlagsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Mask 0b11 ignores the inlined size bits, so a state holding only conversion bits
                // does not count as an active specialization.
                if ((state_0 & 0b11) != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active getVerifyFlags(PSSLContext, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            return SSLContextBuiltins.VerifyFlagsNode.getVerifyFlags(arg0Value_, arg1Value_);
                        }
                    }
                    // The setter guard is just the negation of the no-value test, so any value,
                    // including None, is routed to setVerifyFlags.
                    if ((state_0 & 0b10) != 0 /* is-active setVerifyFlags(VirtualFrame, PSSLContext, Object, Node, PyNumberAsSizeNode) */ && !PGuards.isNoValue(arg1Value)) {
                        Node inliningTarget__ = this;
                        return SSLContextBuiltins.VerifyFlagsNode.setVerifyFlags(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_VERIFY_FLAGS_AS_SIZE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Getter first, then setter; since the two guards are complementary, every PSSLContext
             * receiver is accepted and only a receiver of another class throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1; /* add-active getVerifyFlags(PSSLContext, PNone) */
                            state_0_ = state_0;
                            return SSLContextBuiltins.VerifyFlagsNode.getVerifyFlags(arg0Value_, arg1Value_);
                        }
                    }
                    Node inliningTarget__ = null;
                    if (!PGuards.isNoValue(arg1Value)) {
                        // This node itself is the inlining target because the size conversion's
                        // fields are declared here.
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return SSLContextBuiltins.VerifyFlagsNode.setVerifyFlags(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_VERIFY_FLAGS_AS_SIZE_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not getVerifyFlags && is-not setVerifyFlags */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 & 0b11) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the read-only protocol node, which takes only the context as operand.
     */
    @GeneratedBy(SSLContextBuiltins.ProtocolNode.class)
    static final class ProtocolNodeFactory implements NodeFactory<SSLContextBuiltins.ProtocolNode> {

        private ProtocolNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.ProtocolNode> getNodeClass() {
            return SSLContextBuiltins.ProtocolNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.ProtocolNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final ProtocolNodeFactory PROTOCOL_NODE_FACTORY_INSTANCE = new ProtocolNodeFactory();

        static NodeFactory<SSLContextBuiltins.ProtocolNode> getInstance() {
            return PROTOCOL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.ProtocolNode create() {
            return new ProtocolNodeGen();
        }

        /**
         * Single specialization over a PSSLContext receiver; bit 0 is the whole state.
         */
        @GeneratedBy(SSLContextBuiltins.ProtocolNode.class)
        static final class ProtocolNodeGen extends SSLContextBuiltins.ProtocolNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ProtocolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any non-zero state means getProtocol is active, since no other bit is ever set
                // here.
                if (state_0 != 0 /* is-active getProtocol(PSSLContext) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    return SSLContextBuiltins.ProtocolNode.getProtocol(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns the primitive int from getProtocol; the caller execute boxes it to Object. A
             * non-context receiver gets UnsupportedSpecializationException.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return SSLContextBuiltins.ProtocolNode.getProtocol(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not getProtocol(PSSLContext) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the options property node, with the context and an optional new value as
     * operands.
     */
    @GeneratedBy(SSLContextBuiltins.OptionsNode.class)
    static final class OptionsNodeFactory implements NodeFactory<SSLContextBuiltins.OptionsNode> {

        private OptionsNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.OptionsNode> getNodeClass() {
            return SSLContextBuiltins.OptionsNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.OptionsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final OptionsNodeFactory OPTIONS_NODE_FACTORY_INSTANCE = new OptionsNodeFactory();

        static NodeFactory<SSLContextBuiltins.OptionsNode> getInstance() {
            return OPTIONS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.OptionsNode create() {
            return new OptionsNodeGen();
        }

        /**
         * Getter (bit 0) for the no-value marker and setter (bit 1) otherwise. The setter's two
         * inlined conversions keep their state in SetOptionData, created on first set.
         */
        @GeneratedBy(SSLContextBuiltins.OptionsNode.class)
        static final class OptionsNodeGen extends SSLContextBuiltins.OptionsNode {

            /**
             * State updater into SetOptionData, so the conversions' bits exist only after the
             * setter has run once.
             */
            private static final InlineSupport.StateField SET_OPTION__OPTIONS_NODE_SET_OPTION_STATE_0_UPDATER = InlineSupport.StateField.create(SetOptionData.lookup_(), "setOption_state_0_");
            /**
             * The inlined PyNumberIndexNode owns bits 0 to 5 of setOption_state_0_ and five Node
             * fields of the data node.
             */
            private static final PyNumberIndexNode INLINED_SET_OPTION_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, SET_OPTION__OPTIONS_NODE_SET_OPTION_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(SetOptionData.lookup_(), "setOption_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(SetOptionData.lookup_(), "setOption_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(SetOptionData.lookup_(), "setOption_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(SetOptionData.lookup_(), "setOption_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(SetOptionData.lookup_(), "setOption_indexNode__field5_", Node.class)));
            /**
             * The inlined exact long cast owns bits 6 to 15 of the same int, directly after the
             * index node's slice, and two Node fields. Both helpers are passed to setOption
             * together.
             */
            private static final CastToJavaLongExactNode INLINED_SET_OPTION_CAST_ = CastToJavaLongExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongExactNode.class, SET_OPTION__OPTIONS_NODE_SET_OPTION_STATE_0_UPDATER.subUpdater(6, 10), InlineSupport.ReferenceField.create(SetOptionData.lookup_(), "setOption_cast__field1_", Node.class), InlineSupport.ReferenceField.create(SetOptionData.lookup_(), "setOption_cast__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private SetOptionData setOption_cache;

            private OptionsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    // Getter branch requires a PNone that is also the no-value marker; any other
                    // PNone goes on to the setter check.
                    if ((state_0 & 0b1) != 0 /* is-active getOptions(PSSLContext, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            return SSLContextBuiltins.OptionsNode.getOptions(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active setOption(VirtualFrame, PSSLContext, Object, Node, PyNumberIndexNode, CastToJavaLongExactNode) */) {
                        SetOptionData s1_ = this.setOption_cache;
                        if (s1_ != null) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                // Inlining target is the data node because both inlined helpers
                                // store their fields there.
                                Node inliningTarget__ = s1_;
                                return SSLContextBuiltins.OptionsNode.setOption(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_OPTION_INDEX_NODE_, INLINED_SET_OPTION_CAST_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Getter first, then setter. The guards cover every value, so only a receiver that is
             * not a PSSLContext reaches the exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1; /* add-active getOptions(PSSLContext, PNone) */
                            state_0_ = state_0;
                            return SSLContextBuiltins.OptionsNode.getOptions(arg0Value_, arg1Value_);
                        }
                    }
                    Node inliningTarget__ = null;
                    if (!PGuards.isNoValue(arg1Value)) {
                        // Creates, adopts and fences the data node before publishing it and
                        // setting bit 1, so a concurrent reader that sees the bit also sees the
                        // node.
                        SetOptionData s1_ = new SetOptionData();
                        s1_ = this.insert(s1_);
                        inliningTarget__ = s1_;
                        VarHandle.storeStoreFence();
                        this.setOption_cache = s1_;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return SSLContextBuiltins.OptionsNode.setOption(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_OPTION_INDEX_NODE_, INLINED_SET_OPTION_CAST_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bits 0 and 1 ever appear in this state word, so the unmasked single-bit
                // test is enough.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & state_0 - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data node that holds the setter's index and long-cast helpers apart from the getter,
             * so nodes used only for reads never create them.
             */
            @GeneratedBy(SSLContextBuiltins.OptionsNode.class)
            @DenyReplace
            private static final class SetOptionData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Packs both inlined helpers' states: bits 0 to 5 for the index node and bits 6 to
                 * 15 for the long cast.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setOption_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node setOption_indexNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setOption_indexNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node setOption_indexNode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node setOption_indexNode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node setOption_indexNode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node setOption_cast__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setOption_cast__field2_;

                SetOptionData() {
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

    /**
     * Factory for the verify_mode property node, with the context and an optional value as
     * operands.
     */
    @GeneratedBy(SSLContextBuiltins.VerifyModeNode.class)
    static final class VerifyModeNodeFactory implements NodeFactory<SSLContextBuiltins.VerifyModeNode> {

        private VerifyModeNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.VerifyModeNode> getNodeClass() {
            return SSLContextBuiltins.VerifyModeNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.VerifyModeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final VerifyModeNodeFactory VERIFY_MODE_NODE_FACTORY_INSTANCE = new VerifyModeNodeFactory();

        static NodeFactory<SSLContextBuiltins.VerifyModeNode> getInstance() {
            return VERIFY_MODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.VerifyModeNode create() {
            return new VerifyModeNodeGen();
        }

        /**
         * Uses the same get/set split as the verify_flags node: bit 0 for get when the value is
         * the no-value marker, bit 1 for set otherwise, with an inlined size conversion stored in
         * bits 2 to 6 of state_0_.
         */
        @GeneratedBy(SSLContextBuiltins.VerifyModeNode.class)
        static final class VerifyModeNodeGen extends SSLContextBuiltins.VerifyModeNode {

            private static final InlineSupport.StateField STATE_0_VerifyModeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined PyNumberAsSizeNode uses five state bits starting at bit 2 and two Node
             * fields of this node; it is passed only to set.
             */
            private static final PyNumberAsSizeNode INLINED_SET_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_VerifyModeNode_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set_asSizeNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node set_asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node set_asSizeNode__field2_;

            private VerifyModeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    // The get branch needs a PNone that is the no-value marker; any other value,
                    // None included, goes to set.
                    if ((state_0 & 0b1) != 0 /* is-active get(PSSLContext, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            return get(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active set(VirtualFrame, PSSLContext, Object, Node, PyNumberAsSizeNode) */ && !PGuards.isNoValue(arg1Value)) {
                        Node inliningTarget__ = this;
                        return set(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_AS_SIZE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses get or set by the no-value test alone; every PSSLContext receiver is
             * accepted.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1; /* add-active get(PSSLContext, PNone) */
                            state_0_ = state_0;
                            return get(arg0Value_, arg1Value_);
                        }
                    }
                    Node inliningTarget__ = null;
                    if (!PGuards.isNoValue(arg1Value)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return set(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_AS_SIZE_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masking with 0b11 keeps the size conversion bits from being counted as
                // specializations.
                if ((state_0 & 0b11) == 0 /* is-not get && is-not set */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 & 0b11) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the minimum_version property node, with the context and an optional value as
     * operands.
     */
    @GeneratedBy(SSLContextBuiltins.MinimumVersionNode.class)
    static final class MinimumVersionNodeFactory implements NodeFactory<SSLContextBuiltins.MinimumVersionNode> {

        private MinimumVersionNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.MinimumVersionNode> getNodeClass() {
            return SSLContextBuiltins.MinimumVersionNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.MinimumVersionNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final MinimumVersionNodeFactory MINIMUM_VERSION_NODE_FACTORY_INSTANCE = new MinimumVersionNodeFactory();

        static NodeFactory<SSLContextBuiltins.MinimumVersionNode> getInstance() {
            return MINIMUM_VERSION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.MinimumVersionNode create() {
            return new MinimumVersionNodeGen();
        }

        /**
         * Get (bit 0) when the value is the no-value marker, set (bit 1) otherwise. Unlike the
         * other properties, get accepts the value as a plain Object without first requiring a
         * PNone.
         */
        @GeneratedBy(SSLContextBuiltins.MinimumVersionNode.class)
        static final class MinimumVersionNodeGen extends SSLContextBuiltins.MinimumVersionNode {

            private static final InlineSupport.StateField STATE_0_MinimumVersionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined size conversion uses bits 2 to 6 of state_0_ and two Node fields, the
             * same layout as the verify_mode node.
             */
            private static final PyNumberAsSizeNode INLINED_SET_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_MinimumVersionNode_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set_asSizeNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node set_asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node set_asSizeNode__field2_;

            private MinimumVersionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    // The get guard is only the no-value test, so no PNone cast is needed before
                    // calling get.
                    if ((state_0 & 0b1) != 0 /* is-active get(PSSLContext, Object) */ && PGuards.isNoValue(arg1Value)) {
                        return get(arg0Value_, arg1Value);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active set(VirtualFrame, PSSLContext, Object, Node, PyNumberAsSizeNode) */ && !PGuards.isNoValue(arg1Value)) {
                        Node inliningTarget__ = this;
                        return set(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_AS_SIZE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The two guards are exact complements, so every PSSLContext receiver activates one
             * branch and only other receivers reach the exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if (PGuards.isNoValue(arg1Value)) {
                        state_0 = state_0 | 0b1; /* add-active get(PSSLContext, Object) */
                        state_0_ = state_0;
                        return get(arg0Value_, arg1Value);
                    }
                    Node inliningTarget__ = null;
                    if (!PGuards.isNoValue(arg1Value)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return set(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_AS_SIZE_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not get && is-not set */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 & 0b11) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the maximum_version property node, with the context and an optional value as
     * operands.
     */
    @GeneratedBy(SSLContextBuiltins.MaximumVersionNode.class)
    static final class MaximumVersionNodeFactory implements NodeFactory<SSLContextBuiltins.MaximumVersionNode> {

        private MaximumVersionNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.MaximumVersionNode> getNodeClass() {
            return SSLContextBuiltins.MaximumVersionNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.MaximumVersionNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final MaximumVersionNodeFactory MAXIMUM_VERSION_NODE_FACTORY_INSTANCE = new MaximumVersionNodeFactory();

        static NodeFactory<SSLContextBuiltins.MaximumVersionNode> getInstance() {
            return MAXIMUM_VERSION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.MaximumVersionNode create() {
            return new MaximumVersionNodeGen();
        }

        /**
         * Same layout as the minimum-version node: get on the no-value marker (bit 0), set for any
         * other value (bit 1), and an inlined size conversion in bits 2 to 6.
         */
        @GeneratedBy(SSLContextBuiltins.MaximumVersionNode.class)
        static final class MaximumVersionNodeGen extends SSLContextBuiltins.MaximumVersionNode {

            private static final InlineSupport.StateField STATE_0_MaximumVersionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyNumberAsSizeNode INLINED_SET_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_MaximumVersionNode_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set_asSizeNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node set_asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node set_asSizeNode__field2_;

            private MaximumVersionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    // Get branch is chosen by the no-value test only, with the value passed on as
                    // an Object.
                    if ((state_0 & 0b1) != 0 /* is-active get(PSSLContext, Object) */ && PGuards.isNoValue(arg1Value)) {
                        return get(arg0Value_, arg1Value);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active set(VirtualFrame, PSSLContext, Object, Node, PyNumberAsSizeNode) */ && !PGuards.isNoValue(arg1Value)) {
                        Node inliningTarget__ = this;
                        return set(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_AS_SIZE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Every PSSLContext receiver matches either the no-value test or its negation, so the
             * throw is reached only for other receiver classes.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if (PGuards.isNoValue(arg1Value)) {
                        state_0 = state_0 | 0b1; /* add-active get(PSSLContext, Object) */
                        state_0_ = state_0;
                        return get(arg0Value_, arg1Value);
                    }
                    Node inliningTarget__ = null;
                    if (!PGuards.isNoValue(arg1Value)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return set(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_SET_AS_SIZE_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not get && is-not set */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 & 0b11) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the cipher listing node, which takes only the context.
     */
    @GeneratedBy(SSLContextBuiltins.GetCiphersNode.class)
    static final class GetCiphersNodeFactory implements NodeFactory<SSLContextBuiltins.GetCiphersNode> {

        private GetCiphersNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.GetCiphersNode> getNodeClass() {
            return SSLContextBuiltins.GetCiphersNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.GetCiphersNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final GetCiphersNodeFactory GET_CIPHERS_NODE_FACTORY_INSTANCE = new GetCiphersNodeFactory();

        static NodeFactory<SSLContextBuiltins.GetCiphersNode> getInstance() {
            return GET_CIPHERS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.GetCiphersNode create() {
            return new GetCiphersNodeGen();
        }

        /**
         * Single specialization returning the PList from getCiphers; bit 0 is the whole state.
         */
        @GeneratedBy(SSLContextBuiltins.GetCiphersNode.class)
        static final class GetCiphersNodeGen extends SSLContextBuiltins.GetCiphersNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetCiphersNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active getCiphers(PSSLContext) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    return getCiphers(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets bit 0 and calls getCiphers for a PSSLContext; any other receiver throws
             * UnsupportedSpecializationException.
             */
            private PList executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getCiphers(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not getCiphers(PSSLContext) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the set-ciphers node, which reads its own two arguments through ReadArgumentNode
     * children.
     */
    @GeneratedBy(SSLContextBuiltins.SetCiphersNode.class)
    static final class SetCiphersNodeFactory implements NodeFactory<SSLContextBuiltins.SetCiphersNode> {

        private SetCiphersNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.SetCiphersNode> getNodeClass() {
            return SSLContextBuiltins.SetCiphersNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument readers: the context and the cipher string.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SSLContextBuiltins.SetCiphersNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final SetCiphersNodeFactory SET_CIPHERS_NODE_FACTORY_INSTANCE = new SetCiphersNodeFactory();

        static NodeFactory<SSLContextBuiltins.SetCiphersNode> getInstance() {
            return SET_CIPHERS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.SetCiphersNode create(ReadArgumentNode[] arguments) {
            return new SetCiphersNodeGen(arguments);
        }

        /**
         * Single specialization that needs a PSSLContext and a TruffleString; it caches a
         * conversion node to Java strings.
         */
        @GeneratedBy(SSLContextBuiltins.SetCiphersNode.class)
        static final class SetCiphersNodeGen extends SSLContextBuiltins.SetCiphersNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private TruffleString.ToJavaStringNode toJavaStringNode_;

            /**
             * Splits the converted reader array into two child slots, leaving both null for a null
             * array.
             */
            private SetCiphersNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = (arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null;
                this.arguments1_ = (arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are read before any check, so each reader runs once per call
                // whether or not the fast path is taken.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active setCiphers(PSSLContext, TruffleString, ToJavaStringNode) */ && arguments0Value_ instanceof PSSLContext) {
                    PSSLContext arguments0Value__ = (PSSLContext) arguments0Value_;
                    // Only a TruffleString cipher list qualifies; any other string representation
                    // goes to the slow path.
                    if (arguments1Value_ instanceof TruffleString) {
                        TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                        TruffleString.ToJavaStringNode toJavaStringNode__ = this.toJavaStringNode_;
                        if (toJavaStringNode__ != null) {
                            return setCiphers(arguments0Value__, arguments1Value__, toJavaStringNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * The first matching call creates and publishes the conversion node, then sets bit 0.
             * A cipher argument that is not a TruffleString is reported against the two reader
             * children, unlike the nodes that evaluate operands directly and pass nulls.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PSSLContext) {
                    PSSLContext arguments0Value_ = (PSSLContext) arguments0Value;
                    if (arguments1Value instanceof TruffleString) {
                        TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                        TruffleString.ToJavaStringNode toJavaStringNode__ = this.insert(TruffleString.ToJavaStringNode.create());
                        Objects.requireNonNull(toJavaStringNode__, "Specialization 'setCiphers(PSSLContext, TruffleString, ToJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.toJavaStringNode_ = toJavaStringNode__;
                        state_0 = state_0 | 0b1; /* add-active setCiphers(PSSLContext, TruffleString, ToJavaStringNode) */
                        state_0_ = state_0;
                        return setCiphers(arguments0Value_, arguments1Value_, toJavaStringNode__);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the num_tickets property node, with the context and an optional value as
     * operands.
     */
    @GeneratedBy(SSLContextBuiltins.NumTicketsNode.class)
    static final class NumTicketsNodeFactory implements NodeFactory<SSLContextBuiltins.NumTicketsNode> {

        private NumTicketsNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.NumTicketsNode> getNodeClass() {
            return SSLContextBuiltins.NumTicketsNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.NumTicketsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final NumTicketsNodeFactory NUM_TICKETS_NODE_FACTORY_INSTANCE = new NumTicketsNodeFactory();

        static NodeFactory<SSLContextBuiltins.NumTicketsNode> getInstance() {
            return NUM_TICKETS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.NumTicketsNode create() {
            return new NumTicketsNodeGen();
        }

        /**
         * Get (bit 0) when the value is the no-value marker, set (bit 1) otherwise; neither branch
         * needs cached or inlined helpers, so state_0_ holds only these two bits.
         */
        @GeneratedBy(SSLContextBuiltins.NumTicketsNode.class)
        static final class NumTicketsNodeGen extends SSLContextBuiltins.NumTicketsNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private NumTicketsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    // Get requires a PNone that is the no-value marker; any other PNone is passed
                    // to set.
                    if ((state_0 & 0b1) != 0 /* is-active get(PSSLContext, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            return get(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active set(VirtualFrame, PSSLContext, Object) */ && !PGuards.isNoValue(arg1Value)) {
                        return set(frameValue, arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The guards cover every value, so only a non-context receiver throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1; /* add-active get(PSSLContext, PNone) */
                            state_0_ = state_0;
                            return get(arg0Value_, arg1Value_);
                        }
                    }
                    if (!PGuards.isNoValue(arg1Value)) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return set(frameValue, arg0Value_, arg1Value);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & state_0 - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the SNI callback node, which takes the context and the callback value.
     */
    @GeneratedBy(SSLContextBuiltins.SNICallbackNode.class)
    static final class SNICallbackNodeFactory implements NodeFactory<SSLContextBuiltins.SNICallbackNode> {

        private SNICallbackNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.SNICallbackNode> getNodeClass() {
            return SSLContextBuiltins.SNICallbackNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.SNICallbackNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final SNICallbackNodeFactory S_N_I_CALLBACK_NODE_FACTORY_INSTANCE = new SNICallbackNodeFactory();

        static NodeFactory<SSLContextBuiltins.SNICallbackNode> getInstance() {
            return S_N_I_CALLBACK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.SNICallbackNode create() {
            return new SNICallbackNodeGen();
        }

        /**
         * Single specialization, notImplemented, which accepts any second argument once the
         * receiver is a PSSLContext.
         */
        @GeneratedBy(SSLContextBuiltins.SNICallbackNode.class)
        static final class SNICallbackNodeGen extends SSLContextBuiltins.SNICallbackNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SNICallbackNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active notImplemented(PSSLContext, Object) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    return notImplemented(arg0Value_, arg1Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Sets bit 0 and forwards both arguments; only a receiver that is not a PSSLContext is
             * rejected.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return notImplemented(arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not notImplemented(PSSLContext, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the post-handshake authentication node, which takes only the context.
     */
    @GeneratedBy(SSLContextBuiltins.PostHandshakeAuthNode.class)
    static final class PostHandshakeAuthNodeFactory implements NodeFactory<SSLContextBuiltins.PostHandshakeAuthNode> {

        private PostHandshakeAuthNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.PostHandshakeAuthNode> getNodeClass() {
            return SSLContextBuiltins.PostHandshakeAuthNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.PostHandshakeAuthNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final PostHandshakeAuthNodeFactory POST_HANDSHAKE_AUTH_NODE_FACTORY_INSTANCE = new PostHandshakeAuthNodeFactory();

        static NodeFactory<SSLContextBuiltins.PostHandshakeAuthNode> getInstance() {
            return POST_HANDSHAKE_AUTH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.PostHandshakeAuthNode create() {
            return new PostHandshakeAuthNodeGen();
        }

        /**
         * Single specialization pha over a PSSLContext; bit 0 is the whole state.
         */
        @GeneratedBy(SSLContextBuiltins.PostHandshakeAuthNode.class)
        static final class PostHandshakeAuthNodeGen extends SSLContextBuiltins.PostHandshakeAuthNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private PostHandshakeAuthNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active pha(PSSLContext) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    return pha(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets bit 0 before calling pha so the next call stays on the fast path.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return pha(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not pha(PSSLContext) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the default verify-paths node, which takes only the context.
     */
    @GeneratedBy(SSLContextBuiltins.SetDefaultVerifyPathsNode.class)
    static final class SetDefaultVerifyPathsNodeFactory implements NodeFactory<SSLContextBuiltins.SetDefaultVerifyPathsNode> {

        private SetDefaultVerifyPathsNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.SetDefaultVerifyPathsNode> getNodeClass() {
            return SSLContextBuiltins.SetDefaultVerifyPathsNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.SetDefaultVerifyPathsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final SetDefaultVerifyPathsNodeFactory SET_DEFAULT_VERIFY_PATHS_NODE_FACTORY_INSTANCE = new SetDefaultVerifyPathsNodeFactory();

        static NodeFactory<SSLContextBuiltins.SetDefaultVerifyPathsNode> getInstance() {
            return SET_DEFAULT_VERIFY_PATHS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.SetDefaultVerifyPathsNode create() {
            return new SetDefaultVerifyPathsNodeGen();
        }

        /**
         * One specialization with five caches: a filesystem path decoder, an attribute lookup, two
         * PBytes keys and a string conversion node. The inlined hashing lookup keeps its state in
         * bits 1 to 8 of state_0_.
         */
        @GeneratedBy(SSLContextBuiltins.SetDefaultVerifyPathsNode.class)
        static final class SetDefaultVerifyPathsNodeGen extends SSLContextBuiltins.SetDefaultVerifyPathsNode {

            private static final InlineSupport.StateField STATE_0_SetDefaultVerifyPathsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined HashingStorageGetItem uses eight state bits starting at bit 1 and five
             * Node fields; bit 0 stays reserved for the one specialization.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_0_SetDefaultVerifyPathsNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PyUnicodeFSDecoderNode asPath_;
            @Child private GetAttributeNode getAttribute_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;
            /**
             * Both keys are created once on the first call and then kept as compilation constants,
             * so every later call reuses the same PBytes objects.
             */
            @CompilerDirectives.CompilationFinal private PBytes certFileKey_;
            @CompilerDirectives.CompilationFinal private PBytes certDirKey_;
            @Child private TruffleString.ToJavaStringNode toJavaStringNode_;

            private SetDefaultVerifyPathsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Each cache is checked for null before use; all five are published before bit 0,
                // so once the bit is seen the checks pass.
                if ((state_0 & 0b1) != 0 /* is-active set(VirtualFrame, PSSLContext, Node, PyUnicodeFSDecoderNode, GetAttributeNode, HashingStorageGetItem, PBytes, PBytes, ToJavaStringNode) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    PyUnicodeFSDecoderNode asPath__ = this.asPath_;
                    if (asPath__ != null) {
                        GetAttributeNode getAttribute__ = this.getAttribute_;
                        if (getAttribute__ != null) {
                            PBytes certFileKey__ = this.certFileKey_;
                            if (certFileKey__ != null) {
                                PBytes certDirKey__ = this.certDirKey_;
                                if (certDirKey__ != null) {
                                    TruffleString.ToJavaStringNode toJavaStringNode__ = this.toJavaStringNode_;
                                    if (toJavaStringNode__ != null) {
                                        Node inliningTarget__ = this;
                                        return set(frameValue, arg0Value_, inliningTarget__, asPath__, getAttribute__, INLINED_GET_ITEM_, certFileKey__, certDirKey__, toJavaStringNode__);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Creates each cache in turn, checks it is not null, fences and stores it, and only
             * after all five are stored sets bit 0. A failure in any initializer leaves bit 0
             * clear, and the next call starts over.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    inliningTarget__ = this;
                    PyUnicodeFSDecoderNode asPath__ = this.insert(PyUnicodeFSDecoderNodeGen.create());
                    Objects.requireNonNull(asPath__, "Specialization 'set(VirtualFrame, PSSLContext, Node, PyUnicodeFSDecoderNode, GetAttributeNode, HashingStorageGetItem, PBytes, PBytes, ToJavaStringNode)' cache 'asPath' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asPath_ = asPath__;
                    // The attribute lookup comes from createEnvironLookup on the parent class
                    // instead of a default create call.
                    GetAttributeNode getAttribute__ = this.insert(SSLContextBuiltins.SetDefaultVerifyPathsNode.createEnvironLookup());
                    Objects.requireNonNull(getAttribute__, "Specialization 'set(VirtualFrame, PSSLContext, Node, PyUnicodeFSDecoderNode, GetAttributeNode, HashingStorageGetItem, PBytes, PBytes, ToJavaStringNode)' cache 'getAttribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getAttribute_ = getAttribute__;
                    // The keys come from createCertFileKey and createCertDirKey and must not be
                    // null, or this call throws NullPointerException before the state is updated.
                    PBytes certFileKey__ = createCertFileKey();
                    Objects.requireNonNull(certFileKey__, "Specialization 'set(VirtualFrame, PSSLContext, Node, PyUnicodeFSDecoderNode, GetAttributeNode, HashingStorageGetItem, PBytes, PBytes, ToJavaStringNode)' cache 'certFileKey' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.certFileKey_ = certFileKey__;
                    PBytes certDirKey__ = createCertDirKey();
                    Objects.requireNonNull(certDirKey__, "Specialization 'set(VirtualFrame, PSSLContext, Node, PyUnicodeFSDecoderNode, GetAttributeNode, HashingStorageGetItem, PBytes, PBytes, ToJavaStringNode)' cache 'certDirKey' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.certDirKey_ = certDirKey__;
                    TruffleString.ToJavaStringNode toJavaStringNode__ = this.insert(TruffleString.ToJavaStringNode.create());
                    Objects.requireNonNull(toJavaStringNode__, "Specialization 'set(VirtualFrame, PSSLContext, Node, PyUnicodeFSDecoderNode, GetAttributeNode, HashingStorageGetItem, PBytes, PBytes, ToJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode_ = toJavaStringNode__;
                    state_0 = state_0 | 0b1; /* add-active set(VirtualFrame, PSSLContext, Node, PyUnicodeFSDecoderNode, GetAttributeNode, HashingStorageGetItem, PBytes, PBytes, ToJavaStringNode) */
                    state_0_ = state_0;
                    return set(frameValue, arg0Value_, inliningTarget__, asPath__, getAttribute__, INLINED_GET_ITEM_, certFileKey__, certDirKey__, toJavaStringNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not set(VirtualFrame, PSSLContext, Node, PyUnicodeFSDecoderNode, GetAttributeNode, HashingStorageGetItem, PBytes, PBytes, ToJavaStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the certificate store statistics node, which takes only the context.
     */
    @GeneratedBy(SSLContextBuiltins.CertStoreStatsNode.class)
    static final class CertStoreStatsNodeFactory implements NodeFactory<SSLContextBuiltins.CertStoreStatsNode> {

        private CertStoreStatsNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.CertStoreStatsNode> getNodeClass() {
            return SSLContextBuiltins.CertStoreStatsNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.CertStoreStatsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final CertStoreStatsNodeFactory CERT_STORE_STATS_NODE_FACTORY_INSTANCE = new CertStoreStatsNodeFactory();

        static NodeFactory<SSLContextBuiltins.CertStoreStatsNode> getInstance() {
            return CERT_STORE_STATS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.CertStoreStatsNode create() {
            return new CertStoreStatsNodeGen();
        }

        /**
         * Single specialization storeStats with an inlined lazy raise helper in bit 1 of state_0_;
         * bit 0 marks storeStats active.
         */
        @GeneratedBy(SSLContextBuiltins.CertStoreStatsNode.class)
        static final class CertStoreStatsNodeGen extends SSLContextBuiltins.CertStoreStatsNode {

            private static final InlineSupport.StateField STATE_0_CertStoreStatsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lazy raise helper gets bit 1 of state_0_ and one Node field for the node it
             * creates when first needed.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_CertStoreStatsNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private CertStoreStatsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active storeStats(VirtualFrame, PSSLContext, Node, Lazy) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    Node inliningTarget__ = this;
                    return storeStats(frameValue, arg0Value_, inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Sets bit 0 and calls storeStats with this node as inlining target; any non-context
             * receiver throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1; /* add-active storeStats(VirtualFrame, PSSLContext, Node, Lazy) */
                    state_0_ = state_0;
                    return storeStats(frameValue, arg0Value_, inliningTarget__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not storeStats(VirtualFrame, PSSLContext, Node, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the verify-locations loader node, which takes the context and three further
     * operands.
     */
    @GeneratedBy(SSLContextBuiltins.LoadVerifyLocationsNode.class)
    static final class LoadVerifyLocationsNodeFactory implements NodeFactory<SSLContextBuiltins.LoadVerifyLocationsNode> {

        private LoadVerifyLocationsNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.LoadVerifyLocationsNode> getNodeClass() {
            return SSLContextBuiltins.LoadVerifyLocationsNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four evaluated operands: the context and three values forwarded unchecked to load.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.LoadVerifyLocationsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final LoadVerifyLocationsNodeFactory LOAD_VERIFY_LOCATIONS_NODE_FACTORY_INSTANCE = new LoadVerifyLocationsNodeFactory();

        static NodeFactory<SSLContextBuiltins.LoadVerifyLocationsNode> getInstance() {
            return LOAD_VERIFY_LOCATIONS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.LoadVerifyLocationsNode create() {
            return new LoadVerifyLocationsNodeGen();
        }

        /**
         * Single specialization load with four cached nodes and two inlined helpers that share
         * state_0_. Bit 0 marks load active, bits 1 to 27 hold the byte-array conversion, and bit
         * 28 holds the lazy raise helper.
         */
        @GeneratedBy(SSLContextBuiltins.LoadVerifyLocationsNode.class)
        static final class LoadVerifyLocationsNodeGen extends SSLContextBuiltins.LoadVerifyLocationsNode {

            private static final InlineSupport.StateField STATE_0_LoadVerifyLocationsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined ToByteArrayNode owns 27 state bits starting at bit 1 (bits 1 to 27) and
             * three Node fields.
             */
            private static final SequenceStorageNodes.ToByteArrayNode INLINED_TO_BYTES_ = SequenceStorageNodesFactory.ToByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ToByteArrayNode.class, STATE_0_LoadVerifyLocationsNode_UPDATER.subUpdater(1, 27), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytes__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytes__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytes__field3_", Node.class)));
            /**
             * The lazy raise helper sits at bit 28, directly after the byte-array conversion's
             * range, leaving bits 29 to 31 free.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_LoadVerifyLocationsNode_UPDATER.subUpdater(28, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PyUnicodeFSDecoderNode asPath_;
            @Child private CastToJavaStringNode castToString_;
            @Child @InlineSupport.UnsafeAccessedField private Node toBytes__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node toBytes__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node toBytes__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;
            @Child private TruffleString.ToJavaStringNode toJavaStringNode_;
            @Child private TruffleString.EqualNode eqNode_;

            private LoadVerifyLocationsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // Only the receiver is type-checked; the three other operands go through to load
                // as plain Objects.
                if ((state_0 & 0b1) != 0 /* is-active load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, CastToJavaStringNode, ToByteArrayNode, Lazy, ToJavaStringNode, EqualNode) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    PyUnicodeFSDecoderNode asPath__ = this.asPath_;
                    if (asPath__ != null) {
                        CastToJavaStringNode castToString__ = this.castToString_;
                        if (castToString__ != null) {
                            TruffleString.ToJavaStringNode toJavaStringNode__ = this.toJavaStringNode_;
                            if (toJavaStringNode__ != null) {
                                TruffleString.EqualNode eqNode__ = this.eqNode_;
                                if (eqNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return load(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__, asPath__, castToString__, INLINED_TO_BYTES_, INLINED_CONSTRUCT_AND_RAISE_NODE_, toJavaStringNode__, eqNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Creates and publishes the path decoder, string cast, Java-string conversion and
             * equality node in that order, each fenced, then sets bit 0. Only a non-context
             * receiver reaches the exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    inliningTarget__ = this;
                    PyUnicodeFSDecoderNode asPath__ = this.insert(PyUnicodeFSDecoderNodeGen.create());
                    Objects.requireNonNull(asPath__, "Specialization 'load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, CastToJavaStringNode, ToByteArrayNode, Lazy, ToJavaStringNode, EqualNode)' cache 'asPath' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asPath_ = asPath__;
                    CastToJavaStringNode castToString__ = this.insert(CastToJavaStringNodeGen.create());
                    Objects.requireNonNull(castToString__, "Specialization 'load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, CastToJavaStringNode, ToByteArrayNode, Lazy, ToJavaStringNode, EqualNode)' cache 'castToString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.castToString_ = castToString__;
                    TruffleString.ToJavaStringNode toJavaStringNode__ = this.insert(TruffleString.ToJavaStringNode.create());
                    Objects.requireNonNull(toJavaStringNode__, "Specialization 'load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, CastToJavaStringNode, ToByteArrayNode, Lazy, ToJavaStringNode, EqualNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode_ = toJavaStringNode__;
                    TruffleString.EqualNode eqNode__ = this.insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(eqNode__, "Specialization 'load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, CastToJavaStringNode, ToByteArrayNode, Lazy, ToJavaStringNode, EqualNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.eqNode_ = eqNode__;
                    state_0 = state_0 | 0b1; /* add-active load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, CastToJavaStringNode, ToByteArrayNode, Lazy, ToJavaStringNode, EqualNode) */
                    state_0_ = state_0;
                    return load(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__, asPath__, castToString__, INLINED_TO_BYTES_, INLINED_CONSTRUCT_AND_RAISE_NODE_, toJavaStringNode__, eqNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, CastToJavaStringNode, ToByteArrayNode, Lazy, ToJavaStringNode, EqualNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the certificate-chain loader node, which takes the context and three further
     * operands.
     */
    @GeneratedBy(SSLContextBuiltins.LoadCertChainNode.class)
    static final class LoadCertChainNodeFactory implements NodeFactory<SSLContextBuiltins.LoadCertChainNode> {

        private LoadCertChainNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.LoadCertChainNode> getNodeClass() {
            return SSLContextBuiltins.LoadCertChainNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.LoadCertChainNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final LoadCertChainNodeFactory LOAD_CERT_CHAIN_NODE_FACTORY_INSTANCE = new LoadCertChainNodeFactory();

        static NodeFactory<SSLContextBuiltins.LoadCertChainNode> getInstance() {
            return LOAD_CERT_CHAIN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.LoadCertChainNode create() {
            return new LoadCertChainNodeGen();
        }

        /**
         * Single specialization load that caches a path decoder, a password extractor, a
         * Java-string conversion and a TruffleString equality node. The lazy raise helper is
         * inlined at bit 1 of state_0_.
         */
        @GeneratedBy(SSLContextBuiltins.LoadCertChainNode.class)
        static final class LoadCertChainNodeGen extends SSLContextBuiltins.LoadCertChainNode {

            private static final InlineSupport.StateField STATE_0_LoadCertChainNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Lazy raise helper in bit 1 of state_0_ and one Node field, kept separate from load's
             * bit 0.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_LoadCertChainNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PyUnicodeFSDecoderNode asPath_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;
            @Child private SSLContextBuiltins.GetPasswordNode getPasswordNode_;
            @Child private TruffleString.ToJavaStringNode toJavaStringNode_;
            @Child private TruffleString.EqualNode eqNode_;

            private LoadCertChainNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // Type-checks only the receiver; the three remaining operands are passed through
                // unchanged.
                if ((state_0 & 0b1) != 0 /* is-active load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, Lazy, GetPasswordNode, ToJavaStringNode, EqualNode) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    PyUnicodeFSDecoderNode asPath__ = this.asPath_;
                    if (asPath__ != null) {
                        SSLContextBuiltins.GetPasswordNode getPasswordNode__ = this.getPasswordNode_;
                        if (getPasswordNode__ != null) {
                            TruffleString.ToJavaStringNode toJavaStringNode__ = this.toJavaStringNode_;
                            if (toJavaStringNode__ != null) {
                                TruffleString.EqualNode eqNode__ = this.eqNode_;
                                if (eqNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return load(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__, asPath__, INLINED_CONSTRUCT_AND_RAISE_NODE_, getPasswordNode__, toJavaStringNode__, eqNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * All four caches are created and fenced before bit 0 is set, so a thread that sees
             * the bit finds every cache present.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    inliningTarget__ = this;
                    PyUnicodeFSDecoderNode asPath__ = this.insert(PyUnicodeFSDecoderNodeGen.create());
                    Objects.requireNonNull(asPath__, "Specialization 'load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, Lazy, GetPasswordNode, ToJavaStringNode, EqualNode)' cache 'asPath' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asPath_ = asPath__;
                    // The password extractor is a fresh GetPasswordNodeGen child, so each loader
                    // node keeps its own password specialization state.
                    SSLContextBuiltins.GetPasswordNode getPasswordNode__ = this.insert(GetPasswordNodeGen.create());
                    Objects.requireNonNull(getPasswordNode__, "Specialization 'load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, Lazy, GetPasswordNode, ToJavaStringNode, EqualNode)' cache 'getPasswordNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getPasswordNode_ = getPasswordNode__;
                    TruffleString.ToJavaStringNode toJavaStringNode__ = this.insert(TruffleString.ToJavaStringNode.create());
                    Objects.requireNonNull(toJavaStringNode__, "Specialization 'load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, Lazy, GetPasswordNode, ToJavaStringNode, EqualNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode_ = toJavaStringNode__;
                    TruffleString.EqualNode eqNode__ = this.insert(TruffleString.EqualNode.create());
                    Objects.requireNonNull(eqNode__, "Specialization 'load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, Lazy, GetPasswordNode, ToJavaStringNode, EqualNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.eqNode_ = eqNode__;
                    state_0 = state_0 | 0b1; /* add-active load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, Lazy, GetPasswordNode, ToJavaStringNode, EqualNode) */
                    state_0_ = state_0;
                    return load(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__, asPath__, INLINED_CONSTRUCT_AND_RAISE_NODE_, getPasswordNode__, toJavaStringNode__, eqNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not load(VirtualFrame, PSSLContext, Object, Object, Object, Node, PyUnicodeFSDecoderNode, Lazy, GetPasswordNode, ToJavaStringNode, EqualNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Turns a password argument into a char array through four specializations kept in state_0_.
     * Bit 0 is doString for string values, bit 1 is doBytes with a cached buffer library list of
     * at most two entries, bit 2 is doBytes with the uncached library, and bit 3 is doCallable for
     * every other value. Bit 2 replaces bit 1 once the cache overflows.
     */
    @GeneratedBy(SSLContextBuiltins.GetPasswordNode.class)
    static final class GetPasswordNodeGen extends SSLContextBuiltins.GetPasswordNode {

        /**
         * State updater into FallbackData, so the callable check's bits exist only once the
         * callable specialization has run.
         */
        private static final InlineSupport.StateField FALLBACK__GET_PASSWORD_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        /**
         * Reference-field updater for bytes0_cache that supports getVolatile and compareAndSet,
         * used to extend the cached library list without locks.
         */
        static final InlineSupport.ReferenceField<Bytes0Data> BYTES0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytes0_cache", Bytes0Data.class);
        /**
         * The inlined PyCallableCheckNode uses bits 0 to 7 of fallback_state_0_ and one Node field
         * of FallbackData; it is passed only to doCallable.
         */
        private static final PyCallableCheckNode INLINED_FALLBACK_CALLABLE_CHECK_NODE_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, FALLBACK__GET_PASSWORD_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_callableCheckNode__field1_", Node.class)));

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * One raise node shared by all specializations; whichever specialization runs first
         * creates it, and later ones reuse it.
         */
        @Child private PRaiseNode raiseNode;
        @Child private CastToJavaStringNode string_cast_;
        /**
         * Head of the linked list of cached buffer libraries, newest first. It is cleared when the
         * node switches to the uncached library.
         */
        @Child @InlineSupport.UnsafeAccessedField private Bytes0Data bytes0_cache;
        /**
         * Created on the first fallback call and holding the callable check state, the call node
         * and the nested password node.
         */
        @Child private FallbackData fallback_cache;

        private GetPasswordNodeGen() {
        }

        @Override
        @ExplodeLoop
        public char[] execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            // Skips every branch on the very first call, when no bit is set yet.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doString(Object, CastToJavaStringNode, PRaiseNode) */) {
                    CastToJavaStringNode cast__ = this.string_cast_;
                    if (cast__ != null) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        // A missing raise node or cast means the branch has not been fully
                        // published, so the call falls through to the slow path.
                        if (raiseNode_ != null) {
                            if (PGuards.isString(arg0Value)) {
                                return doString(arg0Value, cast__, raiseNode_);
                            }
                        }
                    }
                }
                // Mask 0b110 tests both bytes variants at once; only bytes-like values go further.
                if ((state_0 & 0b110) != 0 /* is-active doBytes cached || is-active doBytes uncached */ && arg0Value instanceof PBytesLike) {
                    PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                    if ((state_0 & 0b10) != 0 /* is-active doBytes cached */) {
                        // Tries each cached library in list order and uses the first that accepts
                        // the value; if none accepts, the uncached check follows.
                        for (Bytes0Data s1_ = this.bytes0_cache; s1_ != null; s1_ = s1_.next_) {
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if (raiseNode_1 != null) {
                                if (s1_.bufferLib_.accepts(arg0Value_)) {
                                    return doBytes(arg0Value_, s1_.bufferLib_, raiseNode_1);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doBytes uncached */) {
                        PRaiseNode raiseNode_1 = this.raiseNode;
                        if (raiseNode_1 != null) {
                            // The uncached variant runs behind a boundary so the general library
                            // call is not compiled into this node's fast path.
                            return bytes1Boundary(state_0, arg0Value_, raiseNode_1);
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doCallable(VirtualFrame, Object, Node, PyCallableCheckNode, CallNode, GetPasswordNode, PRaiseNode) */) {
                    FallbackData s3_ = this.fallback_cache;
                    if (s3_ != null) {
                        PRaiseNode raiseNode_2 = this.raiseNode;
                        if (raiseNode_2 != null) {
                            Node inliningTarget__ = s3_;
                            // The callable path is taken only when fallbackGuard_ confirms no
                            // string or bytes specialization should claim the value first.
                            if (fallbackGuard_(state_0, arg0Value)) {
                                return doCallable(frameValue, arg0Value, inliningTarget__, INLINED_FALLBACK_CALLABLE_CHECK_NODE_, s3_.callNode_, s3_.recursive_, raiseNode_2);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        private char[] executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            // Strings are handled first: the cast is created and published, then the shared raise
            // node is created if no other specialization created it yet.
            if (PGuards.isString(arg0Value)) {
                CastToJavaStringNode cast__ = this.insert(CastToJavaStringNodeGen.create());
                Objects.requireNonNull(cast__, "Specialization 'doString(Object, CastToJavaStringNode, PRaiseNode)' cache 'cast' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.string_cast_ = cast__;
                PRaiseNode raiseNode_ = this.raiseNode;
                if (raiseNode_ == null) {
                    raiseNode_ = this.insert(PRaiseNode.create());
                    // PRaiseNode.create must not return null; if it did, null could not be told
                    // apart from the unset shared field, so the specialization fails with
                    // IllegalStateException instead.
                    if (raiseNode_ == null) {
                        throw new IllegalStateException("Specialization 'doString(Object, CastToJavaStringNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Re-checks the field so the first raise node stored stays the shared one,
                    // even if two paths raced to create it.
                    if (this.raiseNode == null) {
                        VarHandle.storeStoreFence();
                        this.raiseNode = raiseNode_;
                    }
                }
                state_0 = state_0 | 0b1; /* add-active doString(Object, CastToJavaStringNode, PRaiseNode) */
                state_0_ = state_0;
                return doString(arg0Value, cast__, raiseNode_);
            }
            // Bytes-like values try the cached list first unless the uncached variant is already
            // active. Once bit 2 is set, the node never returns to cached libraries.
            if (arg0Value instanceof PBytesLike) {
                PBytesLike arg0Value_ = (PBytesLike) arg0Value;
                if ((state_0 & 0b100) == 0 /* is-not doBytes uncached */) {
                    // Retries the whole lookup-and-append whenever compareAndSet below fails, so a
                    // concurrent append is never lost or duplicated.
                    while (true) {
                        int count1_ = 0;
                        // Volatile read of the list head; s1_original is kept so the later
                        // compareAndSet can detect whether the head changed meanwhile.
                        Bytes0Data s1_ = BYTES0_CACHE_UPDATER.getVolatile(this);
                        Bytes0Data s1_original = s1_;
                        while (s1_ != null) {
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if (raiseNode_1 != null) {
                                // An existing entry whose library accepts the value ends the walk,
                                // and that entry is reused without changing the list.
                                if (s1_.bufferLib_.accepts(arg0Value_)) {
                                    break;
                                }
                            }
                            s1_ = s1_.next_;
                            count1_++;
                        }
                        // A new entry is added only while fewer than two are cached. With one
                        // non-accepting entry, count1_ is 1 and a second is prepended; with two
                        // non-accepting entries, count1_ is 2, nothing is added, and the code
                        // switches to the uncached variant below.
                        if (s1_ == null && count1_ < 2) {
                            // The new entry is prepended with the previous head as next_, so older
                            // entries stay reachable behind it.
                            s1_ = this.insert(new Bytes0Data(s1_original));
                            // Creates a library specialized to this value's kind and adopts it as
                            // a child of the new entry.
                            PythonBufferAccessLibrary bufferLib__ = s1_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value_));
                            Objects.requireNonNull(bufferLib__, "Specialization 'doBytes(PBytesLike, PythonBufferAccessLibrary, PRaiseNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.bufferLib_ = bufferLib__;
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if (raiseNode_1 == null) {
                                // If no raise node exists yet, it is adopted by the new cache
                                // entry instead of this node, but is still stored in the shared
                                // field.
                                raiseNode_1 = s1_.insert(PRaiseNode.create());
                                if (raiseNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'doBytes(PBytesLike, PythonBufferAccessLibrary, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                if (this.raiseNode == null) {
                                    this.raiseNode = raiseNode_1;
                                }
                            }
                            // another thread changed the cache list concurrently, so retry
                            if (!BYTES0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            // Bit 1 is set only after the new head has been installed
                            // successfully.
                            state_0 = state_0 | 0b10; /* add-active doBytes cached */
                            state_0_ = state_0;
                        }
                        // s1_ is non-null whether an existing entry matched or a new one was
                        // added, so both paths call doBytes here.
                        if (s1_ != null) {
                            return doBytes(arg0Value_, s1_.bufferLib_, this.raiseNode);
                        }
                        // Reached only when the cache is full and nothing accepted the value,
                        // leaving the loop to fall through to the uncached path.
                        break;
                    }
                }
                PythonBufferAccessLibrary bufferLib__ = null;
                // Marks this node as the current encapsulating node while uncached library calls
                // run, and restores the previous one in the finally block even when doBytes
                // throws.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg0Value_);
                    PRaiseNode raiseNode_1 = this.raiseNode;
                    if (raiseNode_1 == null) {
                        raiseNode_1 = this.insert(PRaiseNode.create());
                        if (raiseNode_1 == null) {
                            throw new IllegalStateException("Specialization 'doBytes(PBytesLike, PythonBufferAccessLibrary, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        if (this.raiseNode == null) {
                            VarHandle.storeStoreFence();
                            this.raiseNode = raiseNode_1;
                        }
                    }
                    // Drops the cached list and swaps bit 1 for bit 2. For state 0b0011, masking
                    // with 0xfffffffd gives 0b0001 and ORing 0b100 gives 0b0101, so doString stays
                    // active and the bytes values use only the uncached library from now on.
                    this.bytes0_cache = null;
                    state_0 = (state_0 & 0xfffffffd /* remove-active doBytes cached */) | 0b100 /* add-active doBytes uncached */;
                    state_0_ = state_0;
                    return doBytes(arg0Value_, bufferLib__, raiseNode_1);
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // Every value that is neither a string nor bytes-like reaches this path, which sets up
            // the callable specialization.
            Node inliningTarget__ = null;
            FallbackData s3_ = new FallbackData();
            s3_ = this.insert(s3_);
            inliningTarget__ = s3_;
            // The call node is adopted by the data node rather than this node, keeping the
            // callable path's children together in FallbackData.
            CallNode callNode__ = s3_.insert(CallNode.create());
            Objects.requireNonNull(callNode__, "Specialization 'doCallable(VirtualFrame, Object, Node, PyCallableCheckNode, CallNode, GetPasswordNode, PRaiseNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s3_.callNode_ = callNode__;
            // A separate GetPasswordNode instance with its own state bits is created for
            // doCallable, independent of this node's specializations.
            SSLContextBuiltins.GetPasswordNode recursive__ = s3_.insert(create());
            Objects.requireNonNull(recursive__, "Specialization 'doCallable(VirtualFrame, Object, Node, PyCallableCheckNode, CallNode, GetPasswordNode, PRaiseNode)' cache 'recursive' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s3_.recursive_ = recursive__;
            PRaiseNode raiseNode_2 = this.raiseNode;
            if (raiseNode_2 == null) {
                raiseNode_2 = s3_.insert(PRaiseNode.create());
                if (raiseNode_2 == null) {
                    throw new IllegalStateException("Specialization 'doCallable(VirtualFrame, Object, Node, PyCallableCheckNode, CallNode, GetPasswordNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                if (this.raiseNode == null) {
                    this.raiseNode = raiseNode_2;
                }
            }
            // Fence before publishing the data node, so a thread that sees bit 3 finds its call
            // node and nested node set.
            VarHandle.storeStoreFence();
            this.fallback_cache = s3_;
            state_0 = state_0 | 0b1000; /* add-active doCallable(VirtualFrame, Object, Node, PyCallableCheckNode, CallNode, GetPasswordNode, PRaiseNode) */
            state_0_ = state_0;
            return doCallable(frameValue, arg0Value, inliningTarget__, INLINED_FALLBACK_CALLABLE_CHECK_NODE_, callNode__, recursive__, raiseNode_2);
        }

        /**
         * Runs the uncached buffer library outside compiled code and marks this node as the
         * encapsulating node for the duration, restoring the previous one afterwards.
         */
        @CompilerDirectives.TruffleBoundary
        private char[] bytes1Boundary(int state_0, PBytesLike arg0Value_, PRaiseNode raiseNode_1) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                PythonBufferAccessLibrary bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(arg0Value_);
                return doBytes(arg0Value_, bufferLib__, raiseNode_1);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        /**
         * Returns false for a string while doString is inactive, and for a bytes-like value while
         * the uncached bytes variant is inactive. For example, with state 0b1010 a bytes-like
         * value not accepted by a cached library gives false, so execute specializes and either
         * adds a cache entry or switches to uncached rather than treating the value as a callable.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 /* is-not doString(Object, CastToJavaStringNode, PRaiseNode) */ && PGuards.isString(arg0Value)) {
                return false;
            }
            if ((state_0 & 0b100) == 0 /* is-not doBytes uncached */ && arg0Value instanceof PBytesLike) {
                return false;
            }
            return true;
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_0 & state_0 - 1) == 0 /* is-single-active  */) {
                Bytes0Data s1_ = this.bytes0_cache;
                if (s1_ == null || s1_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static SSLContextBuiltins.GetPasswordNode create() {
            return new GetPasswordNodeGen();
        }

        /**
         * One link in the cached library list: next_ points to the older entry and bufferLib_ is
         * the library created for the value that added this entry.
         */
        @GeneratedBy(SSLContextBuiltins.GetPasswordNode.class)
        @DenyReplace
        private static final class Bytes0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Bytes0Data next_;
            @Child PythonBufferAccessLibrary bufferLib_;

            /**
             * Takes the current head as next_, so constructing an entry is what prepends it.
             */
            Bytes0Data(Bytes0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds the callable specialization's inlined callable check state, its call node and the
         * nested password node, created only when that specialization first runs.
         */
        @GeneratedBy(SSLContextBuiltins.GetPasswordNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * State bits 0 to 7 of the inlined callable check.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_callableCheckNode__field1_;
            @Child CallNode callNode_;
            @Child SSLContextBuiltins.GetPasswordNode recursive_;

            FallbackData() {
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

    /**
     * Factory for the Diffie-Hellman parameter loader node, which takes the context and a path
     * argument.
     */
    @GeneratedBy(SSLContextBuiltins.LoadDhParamsNode.class)
    static final class LoadDhParamsNodeFactory implements NodeFactory<SSLContextBuiltins.LoadDhParamsNode> {

        private LoadDhParamsNodeFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.LoadDhParamsNode> getNodeClass() {
            return SSLContextBuiltins.LoadDhParamsNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.LoadDhParamsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final LoadDhParamsNodeFactory LOAD_DH_PARAMS_NODE_FACTORY_INSTANCE = new LoadDhParamsNodeFactory();

        static NodeFactory<SSLContextBuiltins.LoadDhParamsNode> getInstance() {
            return LOAD_DH_PARAMS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.LoadDhParamsNode create() {
            return new LoadDhParamsNodeGen();
        }

        /**
         * Single specialization load with a cached filesystem path decoder; bit 0 is the whole
         * state.
         */
        @GeneratedBy(SSLContextBuiltins.LoadDhParamsNode.class)
        static final class LoadDhParamsNodeGen extends SSLContextBuiltins.LoadDhParamsNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private PyUnicodeFSDecoderNode asPath_;

            private LoadDhParamsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Needs the decoder to be present as well as bit 0 and a PSSLContext receiver
                // before taking the fast path.
                if (state_0 != 0 /* is-active load(VirtualFrame, PSSLContext, Object, PyUnicodeFSDecoderNode) */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    PyUnicodeFSDecoderNode asPath__ = this.asPath_;
                    if (asPath__ != null) {
                        return load(frameValue, arg0Value_, arg1Value, asPath__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Creates, fences and publishes the path decoder before setting bit 0, then returns
             * the PNone result of load.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    PyUnicodeFSDecoderNode asPath__ = this.insert(PyUnicodeFSDecoderNodeGen.create());
                    Objects.requireNonNull(asPath__, "Specialization 'load(VirtualFrame, PSSLContext, Object, PyUnicodeFSDecoderNode)' cache 'asPath' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asPath_ = asPath__;
                    state_0 = state_0 | 0b1; /* add-active load(VirtualFrame, PSSLContext, Object, PyUnicodeFSDecoderNode) */
                    state_0_ = state_0;
                    return load(frameValue, arg0Value_, arg1Value, asPath__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the ALPN protocol setter node, which takes the context and a buffer argument.
     */
    @GeneratedBy(SSLContextBuiltins.SetAlpnProtocols.class)
    static final class SetAlpnProtocolsFactory implements NodeFactory<SSLContextBuiltins.SetAlpnProtocols> {

        private SetAlpnProtocolsFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.SetAlpnProtocols> getNodeClass() {
            return SSLContextBuiltins.SetAlpnProtocols.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.SetAlpnProtocols createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final SetAlpnProtocolsFactory SET_ALPN_PROTOCOLS_FACTORY_INSTANCE = new SetAlpnProtocolsFactory();

        static NodeFactory<SSLContextBuiltins.SetAlpnProtocols> getInstance() {
            return SET_ALPN_PROTOCOLS_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.SetAlpnProtocols create() {
            return new SetAlpnProtocolsNodeGen();
        }

        /**
         * Single operation setFromBuffer in two variants: bit 0 walks a cached buffer library list
         * of at most three entries, and bit 1 uses the uncached library once the list is full.
         * There is no raise node or other shared cache.
         */
        @GeneratedBy(SSLContextBuiltins.SetAlpnProtocols.class)
        static final class SetAlpnProtocolsNodeGen extends SSLContextBuiltins.SetAlpnProtocols {

            /**
             * Reference-field updater that lets the list head be read volatilely and replaced with
             * compareAndSet when entries are added.
             */
            static final InlineSupport.ReferenceField<SetFromBuffer0Data> SET_FROM_BUFFER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setFromBuffer0_cache", SetFromBuffer0Data.class);

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Newest-first list of cached buffer libraries; set to null when the node switches to
             * the uncached variant.
             */
            @Child @InlineSupport.UnsafeAccessedField private SetFromBuffer0Data setFromBuffer0_cache;

            private SetAlpnProtocolsNodeGen() {
            }

            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active setFromBuffer cached */) {
                        // The first cached library that accepts the buffer argument is used;
                        // libraries are matched against the second argument, not the context.
                        for (SetFromBuffer0Data s0_ = this.setFromBuffer0_cache; s0_ != null; s0_ = s0_.next_) {
                            if (s0_.bufferLib_.accepts(arg1Value)) {
                                return setFromBuffer(frameValue, arg0Value_, arg1Value, s0_.bufferLib_);
                            }
                        }
                    }
                    // In the uncached variant, the general library is fetched without a receiver
                    // and the encapsulating node is set to this node for the call and restored
                    // afterwards.
                    if ((state_0 & 0b10) != 0 /* is-active setFromBuffer uncached */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                            return setFromBuffer(frameValue, arg0Value_, arg1Value, bufferLib__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Adds a cache entry while fewer than three are stored, then switches for good to the
             * uncached variant. With three non-accepting entries, count0_ reaches 3, nothing is
             * added, and the list is dropped.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if ((state_0 & 0b10) == 0 /* is-not setFromBuffer uncached */) {
                        // Retries the lookup when another thread replaced the list head between
                        // the volatile read and compareAndSet.
                        while (true) {
                            int count0_ = 0;
                            SetFromBuffer0Data s0_ = SET_FROM_BUFFER0_CACHE_UPDATER.getVolatile(this);
                            SetFromBuffer0Data s0_original = s0_;
                            while (s0_ != null) {
                                if (s0_.bufferLib_.accepts(arg1Value)) {
                                    break;
                                }
                                s0_ = s0_.next_;
                                count0_++;
                            }
                            if (s0_ == null && count0_ < 3) {
                                // The new entry is prepended with the previously read head as
                                // next_, and its library is created for the buffer argument and
                                // adopted by that entry.
                                s0_ = this.insert(new SetFromBuffer0Data(s0_original));
                                PythonBufferAccessLibrary bufferLib__ = s0_.insert(((LibraryFactory<PythonBufferAccessLibrary>) SSLContextBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_).create(arg1Value));
                                Objects.requireNonNull(bufferLib__, "Specialization 'setFromBuffer(VirtualFrame, PSSLContext, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                // another thread changed the cache list concurrently, so retry
                                if (!SET_FROM_BUFFER0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // Bit 0 is set only after the new head has been installed.
                                state_0 = state_0 | 0b1; /* add-active setFromBuffer cached */
                                state_0_ = state_0;
                            }
                            if (s0_ != null) {
                                return setFromBuffer(frameValue, arg0Value_, arg1Value, s0_.bufferLib_);
                            }
                            // Reached when the list is full and no entry accepted the argument, so
                            // control continues to the uncached variant below.
                            break;
                        }
                    }
                    PythonBufferAccessLibrary bufferLib__ = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        // Clears the list and swaps bit 0 for bit 1: state 0b01 masked with
                        // 0xfffffffe gives 0b00, and ORing 0b10 gives 0b10.
                        this.setFromBuffer0_cache = null;
                        state_0 = (state_0 & 0xfffffffe /* remove-active setFromBuffer cached */) | 0b10 /* add-active setFromBuffer uncached */;
                        state_0_ = state_0;
                        return setFromBuffer(frameValue, arg0Value_, arg1Value, bufferLib__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Only a receiver that is not a PSSLContext ends here; any buffer argument is
                // otherwise handed to a library.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & state_0 - 1) == 0 /* is-single-active  */) {
                    SetFromBuffer0Data s0_ = this.setFromBuffer0_cache;
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * One cached library entry: next_ links to the older entry and bufferLib_ is the
             * library specialized for the argument that created it.
             */
            @GeneratedBy(SSLContextBuiltins.SetAlpnProtocols.class)
            @DenyReplace
            private static final class SetFromBuffer0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child SetFromBuffer0Data next_;
                @Child PythonBufferAccessLibrary bufferLib_;

                SetFromBuffer0Data(SetFromBuffer0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }
    }

    /**
     * Factory for the CA certificate listing node, which takes the context and a Boolean form
     * flag.
     */
    @GeneratedBy(SSLContextBuiltins.GetCACerts.class)
    static final class GetCACertsFactory implements NodeFactory<SSLContextBuiltins.GetCACerts> {

        private GetCACertsFactory() {
        }

        @Override
        public Class<SSLContextBuiltins.GetCACerts> getNodeClass() {
            return SSLContextBuiltins.GetCACerts.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLContextBuiltins.GetCACerts createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final GetCACertsFactory GET_C_A_CERTS_FACTORY_INSTANCE = new GetCACertsFactory();

        static NodeFactory<SSLContextBuiltins.GetCACerts> getInstance() {
            return GET_C_A_CERTS_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLContextBuiltins.GetCACerts create() {
            return new GetCACertsNodeGen();
        }

        /**
         * Two specializations chosen by the Boolean flag: false runs getCerts (bit 0) and true
         * runs getCertsBinary (bit 1). The lazy raise helper used by getCerts sits in bit 2 of
         * state_0_.
         */
        @GeneratedBy(SSLContextBuiltins.GetCACerts.class)
        static final class GetCACertsNodeGen extends SSLContextBuiltins.GetCACerts {

            private static final InlineSupport.StateField STATE_0_GetCACerts_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The lazy raise helper for getCerts uses bit 2 of state_0_ and one Node field; bits 0
             * and 1 stay reserved for the two specializations.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_GET_CERTS_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetCACerts_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getCerts_constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getCerts_constructAndRaiseNode__field1_;

            private GetCACertsNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active */ && arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    // The flag must be a boxed Boolean; any other type, such as Integer 1, skips
                    // both branches and ends up in UnsupportedSpecializationException.
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        // The false value runs getCerts with this node as inlining target for the
                        // raise helper.
                        if ((state_0 & 0b1) != 0 /* is-active getCerts(VirtualFrame, PSSLContext, boolean, Node, Lazy) */ && !arg1Value_) {
                            Node inliningTarget__ = this;
                            return getCerts(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_CERTS_CONSTRUCT_AND_RAISE_NODE_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active getCertsBinary(PSSLContext, boolean) */ && arg1Value_) {
                            return getCertsBinary(arg0Value_, arg1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Selects getCerts for false and getCertsBinary for true, setting the matching bit.
             * Since the two tests cover both Boolean values, only a non-context receiver or a
             * non-Boolean flag reaches the throw.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLContext) {
                    PSSLContext arg0Value_ = (PSSLContext) arg0Value;
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        Node inliningTarget__ = null;
                        if (!arg1Value_) {
                            inliningTarget__ = this;
                            state_0 = state_0 | 0b1; /* add-active getCerts(VirtualFrame, PSSLContext, boolean, Node, Lazy) */
                            state_0_ = state_0;
                            return getCerts(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_CERTS_CONSTRUCT_AND_RAISE_NODE_);
                        }
                        if (arg1Value_) {
                            state_0 = state_0 | 0b10; /* add-active getCertsBinary(PSSLContext, boolean) */
                            state_0_ = state_0;
                            return getCertsBinary(arg0Value_, arg1Value_);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not getCerts(VirtualFrame, PSSLContext, boolean, Node, Lazy) && is-not getCertsBinary(PSSLContext, boolean) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 & 0b11) - 1) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

}
