package com.oracle.graal.python.builtins.objects.socket;

import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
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
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.graal.python.builtins.objects.socket.SocketBuiltins.RecvFromIntoNode;
import com.oracle.graal.python.builtins.objects.socket.SocketNodes.MakeSockAddrNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode.Lazy;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

/**
 * Holder of one nested factory per socket builtin. It has no instance state; the only data its
 * node classes share are the four resolved library factories declared below, from which each node
 * creates cached, dispatched or uncached library instances for its own use.
 */
@GeneratedBy(SocketBuiltins.class)
@SuppressWarnings({"unused", "unchecked", "rawtypes"})
public final class SocketBuiltinsFactory {
    // Resolved once when the class loads. Nodes call create(getPosixSupport()) to obtain a cached
    // library bound to the posix support object current at specialization time, or getUncached()
    // on the generic paths of the buffer-list nodes.
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    // Used in one place, InitNodeGen's second specialization, through createDispatched(1): the
    // first receiver type seen is specialized, and later receivers of other types go through
    // dispatch instead of forcing a respecialization.
    private static final LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> UNIVERSAL_SOCK_ADDR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.UniversalSockAddrLibrary.class);
    // Buffer-acquire library factory. The list-based caches call create(buffer), binding each
    // entry to one kind of buffer object; SetSockOptNodeGen uses createDispatched(3); the generic
    // paths call getUncached() so any buffer kind is handled.
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    // Buffer-access library factory. Every use here is createDispatched, with limit 1 except in
    // SetSockOptNodeGen which uses 3, so these instances are not bound to one receiver and the
    // fast paths do not guard them with accepts.
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    // Factories of all socket builtin nodes.
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Twenty-nine factories are returned as a fixed-size list backed by this array, so callers
        // cannot add or remove entries; a factory left out of this array is not reachable through
        // getFactories, and the order here is the order callers see.
        return Arrays.asList(new NodeFactory[]{InitNodeFactory.getInstance(), ReprNodeFactory.getInstance(),
                AcceptNodeFactory.getInstance(), BindNodeFactory.getInstance(), CloseNodeFactory.getInstance(),
                ConnectNodeFactory.getInstance(), ConnectExNodeFactory.getInstance(),
                GetPeerNameNodeFactory.getInstance(), GetSockNameNodeFactory.getInstance(),
                GetBlockingNodeFactory.getInstance(), GetTimeoutNodeFactory.getInstance(),
                ListenNodeFactory.getInstance(), RecvNodeFactory.getInstance(), RecvFromNodeFactory.getInstance(),
                RecvIntoNodeFactory.getInstance(), RecvFromIntoNodeFactory.getInstance(), SendNodeFactory.getInstance(),
                SendAllNodeFactory.getInstance(), SendToNodeFactory.getInstance(), SetBlockingNodeFactory.getInstance(),
                SetTimeoutNodeFactory.getInstance(), ShutdownNodeFactory.getInstance(),
                SocketFamilyNodeFactory.getInstance(), SocketTypeNodeFactory.getInstance(),
                SockProtoNodeFactory.getInstance(), SockFilenoNodeFactory.getInstance(),
                SockDetachNodeFactory.getInstance(), SetSockOptNodeFactory.getInstance(),
                GetSockOptNodeFactory.getInstance()});
    }

    // Factory for the node that reads its five arguments from ReadArgumentNode children instead of
    // receiving them as execute parameters. Unlike most factories here it is public and needs one
    // creation argument, the ReadArgumentNode[] array.
    @GeneratedBy(SocketBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<SocketBuiltins.InitNode> {
        /**
         * Single shared instance, returned by getInstance; the private constructor keeps it the
         * only one.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        /**
         * Reflective creation entry point: exactly one argument that is null or a
         * ReadArgumentNode[] is accepted, and anything else, including a wrong count, is rejected
         * with IllegalArgumentException before any cast happens.
         */
        @Override
        public SocketBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // A null first argument passes this check and reaches create(null), whose constructor
            // then leaves all five argument children null.
            if (arguments[0] != null && !(arguments[0] instanceof ReadArgumentNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((((ReadArgumentNode[]) arguments[0])));
        }

        public static NodeFactory<SocketBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a fresh node, so every call site owns its own specialization state and
         * caches.
         */
        @NeverDefault
        public static SocketBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        @Override
        public Class<SocketBuiltins.InitNode> getNodeClass() {
            return SocketBuiltins.InitNode.class;
        }

        /**
         * Five ReadArgumentNode children, matching the fields arguments0_ to arguments4_ that
         * execute reads in that order.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        /**
         * One creation signature, a single ReadArgumentNode[] parameter, which is the shape
         * createNode checks for.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        /**
         * Node whose execute evaluates five argument children and chooses between two init
         * specializations by the fifth value: a PNone instance takes the first, which keeps its
         * caches on this node, and anything for which PGuards.isPNone is false takes the second,
         * which keeps them in an Init1Data child.
         */
        @GeneratedBy(SocketBuiltins.InitNode.class)
        public static final class InitNodeGen extends SocketBuiltins.InitNode {

            /**
             * Updater over this node's state_0_. Bits 0 and 1 mark the two specializations; the
             * first specialization's inlined audit and raise nodes are handed bits 2 to 4 of the
             * same word as their own storage.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Updater over Init1Data.init1_state_0_, so the second specialization's three inlined
             * nodes keep their state in the data node rather than competing for bits in state_0_.
             */
            private static final InlineSupport.StateField INIT1__INIT_NODE_INIT1_STATE_0_UPDATER = InlineSupport.StateField.create(Init1Data.lookup_(), "init1_state_0_");
            /**
             * Inlined audit node of the first specialization, stored in bits 2 and 3 of state_0_
             * (subUpdater offset 2, length 2), right after the two specialization bits.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_INIT0_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(2, 2)}));
            /**
             * Inlined lazy raise node of the first specialization: one state bit at offset 4 (2 +
             * 2) of state_0_, plus the child reference init0_constructAndRaiseNode__field1_
             * through which it stores its node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_INIT0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(4, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init0_constructAndRaiseNode__field1_", Node.class)}));
            /**
             * Audit node of the second specialization, stored in bits 0 and 1 of
             * Init1Data.init1_state_0_.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_INIT1_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.INIT1__INIT_NODE_INIT1_STATE_0_UPDATER.subUpdater(0, 2)}));
            /**
             * Integer conversion node of the second specialization: nine state bits from offset 2
             * (bits 2 to 10) of init1_state_0_, plus two child reference slots declared in
             * Init1Data.
             */
            private static final PyLongAsIntNode INLINED_INIT1_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.INIT1__INIT_NODE_INIT1_STATE_0_UPDATER.subUpdater(2, 9),
                            InlineSupport.ReferenceField.create(Init1Data.lookup_(), "init1_asIntNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(Init1Data.lookup_(), "init1_asIntNode__field2_", Node.class)}));
            /**
             * Lazy raise node of the second specialization at bit 11 of init1_state_0_, right
             * after the conversion node's nine bits (2 + 9 = 11), so the three inlined nodes
             * occupy bits 0 to 11 without overlap.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_INIT1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{InitNodeGen.INIT1__INIT_NODE_INIT1_STATE_0_UPDATER.subUpdater(11, 1),
                            InlineSupport.ReferenceField.create(Init1Data.lookup_(), "init1_constructAndRaiseNode__field1_", Node.class)}));

            /**
             * Argument readers executed in order 0 to 4 at the start of every execute, before any
             * specialization check, so each argument is evaluated exactly once per call and the
             * values are reused if respecialization follows.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @Node.Child private ReadArgumentNode arguments4_;
            /**
             * Specialization flags plus the first specialization's inlined-node bits.
             * CompilationFinal lets compiled code treat it as a constant; code that changes it
             * runs only after transferToInterpreterAndInvalidate, which discards that compiled
             * code.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Shared by both specializations: whichever specializes first creates it and the other
             * reuses it, so a non-null value here does not by itself tell which specialization is
             * active.
             */
            @Node.Child private ReadAttributeFromObjectNode readNode;
            /**
             * Cached posix library of the first specialization. It is published after a store
             * fence and rechecked with accepts against getPosixSupport() before each fast-path
             * use.
             */
            @Node.Child private PosixSupportLibrary init0_posixLib_;
            @Node.Child private GilNode init0_gil_;
            /**
             * Child slot that the first specialization's inlined lazy raise node reads and writes
             * through its ReferenceField; this class itself only declares it.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node init0_constructAndRaiseNode__field1_;
            /**
             * Holder of the second specialization's cached libraries and inlined-node storage;
             * stays null until that specialization is taken for the first time.
             */
            @Node.Child private Init1Data init1_cache;

            /**
             * The array goes through the inherited createCasts first; positions beyond its length,
             * or every position when the array is null, become null children. Example: three
             * readers fill arguments0_ to arguments2_ and leave arguments3_ and arguments4_ null.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] argumentValues_ = (arguments != null) ? createCasts(arguments) : null;
                this.arguments0_ = ((argumentValues_ != null && 0 < argumentValues_.length) ? argumentValues_[0] : null);
                this.arguments1_ = ((argumentValues_ != null && 1 < argumentValues_.length) ? argumentValues_[1] : null);
                this.arguments2_ = ((argumentValues_ != null && 2 < argumentValues_.length) ? argumentValues_[2] : null);
                this.arguments3_ = ((argumentValues_ != null && 3 < argumentValues_.length) ? argumentValues_[3] : null);
                this.arguments4_ = ((argumentValues_ != null && 4 < argumentValues_.length) ? argumentValues_[4] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // State is read once into a local so every check in this call sees the same flags,
                // even if another thread specializes the node meanwhile.
                int state_0 = state_0_;
                Object arg0Value_ = this.arguments0_.execute(frameValue);
                Object arg1Value_ = this.arguments1_.execute(frameValue);
                Object arg2Value_ = this.arguments2_.execute(frameValue);
                Object arg3Value_ = this.arguments3_.execute(frameValue);
                Object arg4Value_ = this.arguments4_.execute(frameValue);
                // Fast path entered only if at least one of bits 0 and 1 is set; for either
                // specialization the first four arguments must be a PSocket and three boxed
                // Integer values.
                if ((state_0 & 0b11) != 0 /* is-active init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy) || init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy) */) {
                    if (arg0Value_ instanceof PSocket) {
                        PSocket arg0Value__ = (PSocket) arg0Value_;
                        if (arg1Value_ instanceof Integer) {
                            int arg1Value = (int) arg1Value_;
                            if (arg2Value_ instanceof Integer) {
                                int arg2Value = (int) arg2Value_;
                                if (arg3Value_ instanceof Integer) {
                                    int arg3Value = (int) arg3Value_;
                                    // First specialization: bit 0 set and the fifth argument a
                                    // PNone instance. Each cached field is then null-checked,
                                    // because a flag can be observed before every field it depends
                                    // on has been stored.
                                    if ((state_0 & 0b1) != 0 /* is-active init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy) */ && (arg4Value_ instanceof PNone)) {
                                        PNone arg4Value_1 = (PNone) arg4Value_;
                                        PosixSupportLibrary posixLibValue = this.init0_posixLib_;
                                        if (posixLibValue != null) {
                                            ReadAttributeFromObjectNode readNodeValue = this.readNode;
                                            if (readNodeValue != null) {
                                                GilNode gil = this.init0_gil_;
                                                if (gil != null) {
                                                    // A cached posix library is bound to the posix
                                                    // support object it was created for; if the current
                                                    // one differs, compiled code is invalidated and the
                                                    // node respecializes rather than using a library
                                                    // that no longer accepts its receiver.
                                                    if (!posixLibValue.accepts(this.getPosixSupport())) {
                                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                                        return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_);
                                                    }
                                                    // The node itself is the inlining target, because
                                                    // the first specialization's inlined audit and raise
                                                    // nodes keep their state in this node's fields.
                                                    Node inliningTarget = this;
                                                    return init(frameValue, arg0Value__, arg1Value, arg2Value, arg3Value, arg4Value_1, posixLibValue, inliningTarget, INLINED_INIT0_AUDIT_NODE_, readNodeValue, gil, INLINED_INIT0_CONSTRUCT_AND_RAISE_NODE_);
                                                }
                                            }
                                        }
                                    }
                                    // Second specialization, tried when bit 1 is set and the first
                                    // one did not apply or its caches were incomplete; its
                                    // inlining target is the Init1Data holder, not this node.
                                    if ((state_0 & 0b10) != 0 /* is-active init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy) */) {
                                        Init1Data init1Cache = this.init1_cache;
                                        if (init1Cache != null) {
                                            ReadAttributeFromObjectNode readNodeValue1 = this.readNode;
                                            if (readNodeValue1 != null) {
                                                // The second specialization's posix library lives in
                                                // the holder and gets the same accepts recheck as
                                                // the first one's.
                                                if (!init1Cache.posixLib_.accepts(this.getPosixSupport())) {
                                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                                    return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_);
                                                }
                                                // Unlike the first branch, which tests instanceof
                                                // PNone, this guard uses PGuards.isPNone; when it
                                                // reports true the call falls through to
                                                // respecialization below.
                                                if (!PGuards.isPNone(arg4Value_)) {
                                                    Node inliningTarget1 = init1Cache;
                                                    return init(frameValue, arg0Value__, arg1Value, arg2Value, arg3Value, arg4Value_, init1Cache.posixLib_, init1Cache.addrLib_, inliningTarget1, INLINED_INIT1_AUDIT_NODE_, readNodeValue1, INLINED_INIT1_AS_INT_NODE_, INLINED_INIT1_CONSTRUCT_AND_RAISE_NODE_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // No active specialization matched the current arguments, so the call leaves
                // compiled code and lets executeAndSpecialize choose again with the
                // already-evaluated argument values.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_);
            }

            /**
             * Runs in the interpreter. It creates the caches for whichever specialization fits,
             * sets that specialization's bit and calls it; bits are only added here, so both
             * specializations can end up active together.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                // Stays null unless a specialization is chosen; it is only passed
                                // to the call on a matching path.
                                Node inliningTarget = null;
                                if (arg4Value instanceof PNone) {
                                    PNone arg4Value_ = (PNone) arg4Value;
                                    // A posix library created for the current posix support and
                                    // adopted with insert, so it becomes part of this node's tree
                                    // before being published to the field.
                                    PosixSupportLibrary posixLib = (PosixSupportLibrary) super.insert((SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                                    Objects.requireNonNull(posixLib, "Specialization 'init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    // The fence orders the library's own initialization before the
                                    // reference store, so a fast path on another thread that reads
                                    // a non-null init0_posixLib_ sees a fully built library.
                                    VarHandle.storeStoreFence();
                                    this.init0_posixLib_ = (posixLib);
                                    inliningTarget = this;
                                    // Reuses the shared readNode if the second specialization
                                    // already created it; otherwise a new one is created and
                                    // adopted by this node.
                                    ReadAttributeFromObjectNode readNodeThreadLocal1 = this.readNode;
                                    ReadAttributeFromObjectNode readNodeThreadLocal;
                                    if (readNodeThreadLocal1 != null) {
                                        readNodeThreadLocal = readNodeThreadLocal1;
                                    } else {
                                        readNodeThreadLocal = (ReadAttributeFromObjectNode) super.insert((ReadAttributeFromObjectNode.create()));
                                        // ReadAttributeFromObjectNode.create() must not return
                                        // null, because a null readNode field is what marks the
                                        // shared cache as not yet created.
                                        if (readNodeThreadLocal == null) {
                                            throw new IllegalStateException("Specialization 'init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    // Stored only while still unset, so a readNode already
                                    // published by the other specialization is never replaced by a
                                    // second instance.
                                    if (this.readNode == null) {
                                        VarHandle.storeStoreFence();
                                        this.readNode = readNodeThreadLocal;
                                    }
                                    // Each specialization that needs a GIL node gets its own;
                                    // unlike readNode it is not shared with the second
                                    // specialization, which has none.
                                    GilNode gil = (GilNode) super.insert((GilNode.create()));
                                    Objects.requireNonNull(gil, "Specialization 'init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    VarHandle.storeStoreFence();
                                    this.init0_gil_ = (gil);
                                    // Example: state 0b00 becomes 0b01; if the second
                                    // specialization had already run, 0b10 becomes 0b11 and
                                    // getCost then reports POLYMORPHIC.
                                    state_0 = state_0 | 0b1 /* add-active init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy) */;
                                    state_0_ = state_0;
                                    return init(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, posixLib, inliningTarget, INLINED_INIT0_AUDIT_NODE_, readNodeThreadLocal, gil, INLINED_INIT0_CONSTRUCT_AND_RAISE_NODE_);
                                } else {
                                    Node inliningTarget1 = null;
                                    // Reached when the fifth argument is not a PNone instance; if
                                    // PGuards.isPNone still reports true for it, neither branch
                                    // applies and the exception at the end is thrown.
                                    if (!PGuards.isPNone(arg4Value)) {
                                        // A fresh holder is adopted under this node before its
                                        // fields are filled, so children inserted into it get a
                                        // proper parent chain; execute cannot see it until
                                        // init1_cache is assigned.
                                        Init1Data init1Cache_init_1_ = super.insert(new Init1Data());
                                        PosixSupportLibrary posixLib1 = (PosixSupportLibrary) init1Cache_init_1_.insert((SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                                        Objects.requireNonNull(posixLib1, "Specialization 'init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // No fence before this holder field store, since the
                                        // holder is unreachable from execute until the fenced
                                        // assignment of init1_cache below.
                                        init1Cache_init_1_.posixLib_ = (posixLib1);
                                        // Address library dispatched with limit 1: the first
                                        // receiver type is specialized and later types are handled
                                        // through dispatch.
                                        PosixSupportLibrary.UniversalSockAddrLibrary addrLib = (PosixSupportLibrary.UniversalSockAddrLibrary) init1Cache_init_1_.insert((SocketBuiltinsFactory.UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1)));
                                        Objects.requireNonNull(addrLib, "Specialization 'init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy)' cache 'addrLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        init1Cache_init_1_.addrLib_ = (addrLib);
                                        // The holder, not this node, is the inlining target,
                                        // because this specialization's inlined audit, conversion
                                        // and raise nodes keep their state in Init1Data fields.
                                        inliningTarget1 = init1Cache_init_1_;
                                        ReadAttributeFromObjectNode readNodeThreadLocal1_ = this.readNode;
                                        ReadAttributeFromObjectNode readNodeThreadLocal1;
                                        if (readNodeThreadLocal1_ != null) {
                                            readNodeThreadLocal1 = readNodeThreadLocal1_;
                                        } else {
                                            // When created on this path, readNode is adopted by
                                            // the holder rather than by this node, and the same
                                            // instance is then also stored into this node's shared
                                            // field.
                                            readNodeThreadLocal1 = (ReadAttributeFromObjectNode) init1Cache_init_1_.insert((ReadAttributeFromObjectNode.create()));
                                            if (readNodeThreadLocal1 == null) {
                                                throw new IllegalStateException("Specialization 'init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.readNode == null) {
                                            this.readNode = readNodeThreadLocal1;
                                        }
                                        // One fence covers every holder field written above before
                                        // the holder becomes reachable through init1_cache.
                                        VarHandle.storeStoreFence();
                                        this.init1_cache = init1Cache_init_1_;
                                        // Example: from 0b01 this gives 0b11, from 0b00 it gives
                                        // 0b10; the higher inlined-node bits are untouched by the
                                        // OR.
                                        state_0 = state_0 | 0b10 /* add-active init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy) */;
                                        state_0_ = state_0;
                                        return init(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value, posixLib1, addrLib, inliningTarget1, INLINED_INIT1_AUDIT_NODE_, readNodeThreadLocal1, INLINED_INIT1_AS_INT_NODE_, INLINED_INIT1_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown with the five argument children and values when the first four are not a
                // PSocket and three Integers, or the fifth fits neither guard.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }

            /**
             * Only bits 0 and 1 count toward the cost; the inlined nodes' bits above them are
             * masked out.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Both halves test the same two-bit mask, so this is just a check that no
                // specialization bit is set.
                if ((state_0 & 0b11) == 0 /* is-not-active init(VirtualFrame, PSocket, int, int, int, PNone, PosixSupportLibrary, Node, AuditNode, ReadAttributeFromObjectNode, GilNode, Lazy) */ && (state_0 & 0b11) == 0 /* is-not-active init(VirtualFrame, PSocket, int, int, int, Object, PosixSupportLibrary, UniversalSockAddrLibrary, Node, AuditNode, ReadAttributeFromObjectNode, PyLongAsIntNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so the result is zero when exactly one
                // bit is set. Example: 0b10 gives 2 & 1 = 0, MONOMORPHIC; 0b11 gives 3 & 2 = 2,
                // POLYMORPHIC.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Data node of the second specialization; DenyReplace keeps it from being replaced in
             * the tree, and it reports cost NONE so it is not counted as a node of its own.
             */
            @GeneratedBy(SocketBuiltins.InitNode.class)
            @DenyReplace
            private static final class Init1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State storage for the second specialization's three inlined nodes: bits 0-1
                 * audit, bits 2-10 integer conversion, bit 11 lazy raise.
                 */
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int init1_state_0_;
                /**
                 * Posix and address libraries of the second specialization; assigned once in
                 * executeAndSpecialize before the holder is published.
                 */
                @Node.Child PosixSupportLibrary posixLib_;
                @Node.Child PosixSupportLibrary.UniversalSockAddrLibrary addrLib_;
                /**
                 * Two reference slots that the inlined integer conversion node accesses through
                 * its ReferenceFields.
                 */
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node init1_asIntNode__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node init1_asIntNode__field2_;
                /**
                 * Reference slot used by the second specialization's inlined lazy raise node.
                 */
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node init1_constructAndRaiseNode__field1_;

                Init1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the enclosing class a lookup with access to this class's private fields,
                 * which the StateField and ReferenceField updaters need to reach init1_state_0_
                 * and the child slots.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    // Factory for the repr node, which has no creation arguments and gets the socket as its single
    // execute argument.
    @GeneratedBy(SocketBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<SocketBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.ReprNode> getNodeClass() {
            return SocketBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * One creation signature with no parameters; createNode accepts only an empty argument
         * array.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor used by getFactories.
         */
        static NodeFactory<SocketBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * One specialization for PSocket receivers with a cached string formatting node; there are
         * no inlined nodes, so the state word carries only the active flag.
         */
        @GeneratedBy(SocketBuiltins.ReprNode.class)
        static final class ReprNodeGen extends SocketBuiltins.ReprNode {

            /**
             * Zero until the first PSocket call; any nonzero value means the repr specialization
             * is active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            /**
             * The fast path needs both the active flag and a PSocket; the formatting node is
             * null-checked because the flag can be seen before the field on another thread.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active repr(PSocket, SimpleTruffleStringFormatNode) */ && (socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = simpleTruffleStringFormatNode_;
                    if (simpleTruffleStringFormatNode__ != null) {
                        return repr(socket, simpleTruffleStringFormatNode__);
                    }
                }
                // Any other receiver type, or an unset flag, invalidates compiled code and
                // respecializes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(socketObj);
            }

            /**
             * Declared to return TruffleString, so the inherited repr method called here yields a
             * TruffleString.
             */
            private TruffleString executeAndSpecialize(Object socketObj) {
                int state_0 = state_0_;
                if ((socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    // The formatting node is created and adopted here; requireNonNull rejects null
                    // because a null field means the cache was never created.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) super.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(PSocket, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The node is published before the flag, so a reader that sees the flag and a
                    // non-null field sees a complete node.
                    VarHandle.storeStoreFence();
                    simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    state_0 = state_0 | 0b1 /* add-active repr(PSocket, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return repr(socket, simpleTruffleStringFormatNode__);
                }
                // A non-PSocket receiver cannot be handled; the null child entry reflects that the
                // argument arrived as an execute parameter rather than from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            /**
             * MONOMORPHIC once specialized, since there is only one specialization to be active.
             */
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

    // Factory for the accept node, which takes only the socket; its node needs a posix library, a
    // socket address builder and a GIL node.
    @GeneratedBy(SocketBuiltins.AcceptNode.class)
    static final class AcceptNodeFactory implements NodeFactory<SocketBuiltins.AcceptNode> {

        private static final AcceptNodeFactory ACCEPT_NODE_FACTORY_INSTANCE = new AcceptNodeFactory();

        private AcceptNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.AcceptNode> getNodeClass() {
            return SocketBuiltins.AcceptNode.class;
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
        public SocketBuiltins.AcceptNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.AcceptNode> getInstance() {
            return ACCEPT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.AcceptNode create() {
            return new AcceptNodeGen();
        }

        /**
         * One specialization for PSocket. Bit 0 of state_0_ is the active flag and bit 1 stores
         * the inlined lazy raise node's state, alongside one child slot.
         */
        @GeneratedBy(SocketBuiltins.AcceptNode.class)
        static final class AcceptNodeGen extends SocketBuiltins.AcceptNode {

            /**
             * Updater over state_0_ from which the inlined raise node takes its bit.
             */
            private static final InlineSupport.StateField STATE_0_AcceptNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Lazy raise node stored at bit 1 of state_0_ (offset 1, length 1) plus
             * constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{AcceptNodeGen.STATE_0_AcceptNode_UPDATER.subUpdater(1, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private AcceptNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                // Bit 0 must be set and the receiver a PSocket; the three cached fields are then
                // null-checked one by one.
                if ((state_0 & 0b1) != 0 /* is-active accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */ && (socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibValue = posixLib_;
                    if (posixLibValue != null) {
                        SocketNodes.MakeSockAddrNode makeSockAddrNodeValue = makeSockAddrNode_;
                        if (makeSockAddrNodeValue != null) {
                            GilNode gilValue = gil_;
                            // The GIL null check is combined with the posix library's accepts test
                            // against the current posix support; either failing sends the call to
                            // respecialization.
                            if (gilValue != null && posixLibValue.accepts(this.getPosixSupport())) {
                                Node inliningTarget = this;
                                return accept(frameValue, socket, inliningTarget, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj);
            }

            /**
             * Creates the posix library, the address builder and the GIL node in that order,
             * storing each after a fence, and sets bit 0 only after all three are stored.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if ((socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    inliningTarget = this;
                    // Library bound to the posix support seen now; later fast-path calls recheck
                    // it with accepts.
                    PosixSupportLibrary posixLibValue = (PosixSupportLibrary) super.insert((PosixSupportLibrary) SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    Objects.requireNonNull(posixLibValue, "Specialization 'accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    posixLib_ = posixLibValue;
                    SocketNodes.MakeSockAddrNode makeSockAddrNodeValue = (SocketNodes.MakeSockAddrNode) super.insert((SocketNodesFactory.MakeSockAddrNodeGen.create()));
                    Objects.requireNonNull(makeSockAddrNodeValue, "Specialization 'accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    makeSockAddrNode_ = makeSockAddrNodeValue;
                    GilNode gilValue = (GilNode) super.insert((GilNode.create()));
                    Objects.requireNonNull(gilValue, "Specialization 'accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    gil_ = gilValue;
                    // Only bit 0 changes here; the OR preserves bit 1, which belongs to the
                    // inlined raise node.
                    state_0 = state_0 | 0b1 /* add-active accept(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */;
                    state_0_ = state_0;
                    return accept(frameValue, socket, inliningTarget, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Only PSocket receivers are supported; anything else raises this exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            /**
             * Masks bit 0 so that the inlined raise node's bit alone does not make an
             * unspecialized node look initialized.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    // Factory for the bind node, executed with the socket and an address object.
    @GeneratedBy(SocketBuiltins.BindNode.class)
    static final class BindNodeFactory implements NodeFactory<SocketBuiltins.BindNode> {

        private static final BindNodeFactory BIND_NODE_FACTORY_INSTANCE = new BindNodeFactory();

        private BindNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.BindNode> getNodeClass() {
            return SocketBuiltins.BindNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two execute arguments: the socket and the address, the latter passed on as an Object
            // without conversion here.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.BindNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.BindNode> getInstance() {
            return BIND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.BindNode create() {
            return new BindNodeGen();
        }

        /**
         * One specialization for a PSocket and any address object, inlining an audit node and a
         * lazy raise node into state_0_ next to the active flag.
         */
        @GeneratedBy(SocketBuiltins.BindNode.class)
        static final class BindNodeGen extends SocketBuiltins.BindNode {

            /**
             * state_0_ layout: bit 0 active flag, bits 1-2 audit node, bit 3 lazy raise node.
             */
            private static final InlineSupport.StateField STATE_0_BindNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Audit node at offset 1 with length 2, that is bits 1 and 2.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                    new InlineSupport.InlinableField[]{BindNodeGen.STATE_0_BindNode_UPDATER.subUpdater(1, 2)}));
            /**
             * Lazy raise node at bit 3, just after the audit node's two bits (1 + 2 = 3), plus its
             * child slot.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{BindNodeGen.STATE_0_BindNode_UPDATER.subUpdater(3, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary posixLibrary_;
            @Node.Child private SocketNodes.GetSockAddrArgNode getSockAddrArgNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private BindNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj, Object addressObj) {
                int state_0 = state_0_;
                // The address is not type-checked; only the socket must be a PSocket.
                if ((state_0 & 0b1) != 0 /* is-active bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy) */ && (socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibraryValue = posixLibrary_;
                    if (posixLibraryValue != null) {
                        SocketNodes.GetSockAddrArgNode getSockAddrArgNodeValue = getSockAddrArgNode_;
                        if (getSockAddrArgNodeValue != null) {
                            GilNode gilValue = gil_;
                            // Reached with all three caches non-null; the posix library must still
                            // accept the current posix support.
                            if (gilValue != null && posixLibraryValue.accepts(this.getPosixSupport())) {
                                Node inliningTarget = this;
                                return bind(frameValue, socket, addressObj, posixLibraryValue, inliningTarget, getSockAddrArgNodeValue, INLINED_AUDIT_NODE_, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj, addressObj);
            }

            /**
             * Creates the posix library, the address-argument node and the GIL node, each stored
             * after a fence, then sets bit 0.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj, Object addressObj) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if ((socketObj instanceof PSocket)) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibraryValue = (PosixSupportLibrary) super.insert((PosixSupportLibrary) SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    Objects.requireNonNull(posixLibraryValue, "Specialization 'bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'posixLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    posixLibrary_ = posixLibraryValue;
                    inliningTarget = this;
                    // Address-argument node cached for this bind node and passed to bind with the
                    // raw address object.
                    SocketNodes.GetSockAddrArgNode getSockAddrArgNodeValue = (SocketNodes.GetSockAddrArgNode) super.insert((SocketNodesFactory.GetSockAddrArgNodeGen.create()));
                    Objects.requireNonNull(getSockAddrArgNodeValue, "Specialization 'bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    getSockAddrArgNode_ = getSockAddrArgNodeValue;
                    GilNode gilValue = (GilNode) super.insert((GilNode.create()));
                    Objects.requireNonNull(gilValue, "Specialization 'bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    gil_ = gilValue;
                    // The OR keeps the inlined nodes' bits 1 to 3 intact.
                    state_0 = state_0 | 0b1 /* add-active bind(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, AuditNode, GilNode, Lazy) */;
                    state_0_ = state_0;
                    return bind(frameValue, socket, addressObj, posixLibraryValue, inliningTarget, getSockAddrArgNodeValue, INLINED_AUDIT_NODE_, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Both argument positions show null children because they are execute parameters.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, socketObj, addressObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0 only, so audit or raise bits alone never count as initialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    // Factory for the close node, taking only the socket.
    @GeneratedBy(SocketBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<SocketBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.CloseNode> getNodeClass() {
            return SocketBuiltins.CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Same single empty creation signature as the other parameterless factories, written
            // with an explicit element type.
            return Arrays.asList((List<Class<?>>) Arrays.<Class<?>> asList());
        }

        @Override
        public SocketBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        /**
         * One specialization for PSocket using a posix library, a GIL node and an inlined lazy
         * raise node at bit 1 of state_0_.
         */
        @GeneratedBy(SocketBuiltins.CloseNode.class)
        static final class CloseNodeGen extends SocketBuiltins.CloseNode {

            /**
             * Updater over state_0_; bit 0 is the active flag and bit 1 goes to the raise node.
             */
            private static final InlineSupport.StateField STATE_0_CloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The inlinable fields are passed as varargs rather than as an array; the layout is
             * the same as in the accept node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_CloseNode_UPDATER.subUpdater(1, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy) */
                                && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        GilNode gil__ = this.gil_;
                        if (gil__ != null) {
                            // If the posix support changed since the library was cached, the fast
                            // path is abandoned and the node respecializes.
                            if ((posixLib__.accepts(this.getPosixSupport()))) {
                                Node inliningTarget__ = (this);
                                return close(frameValue, socket, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj);
            }

            /**
             * Creates and stores the two caches, then sets bit 0 and calls close with this node as
             * inlining target.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__Cache;
                GilNode gil__Cache;
                if (socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    inliningTarget__ = (this);
                    posixLib__Cache = insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    // Three statements on one line: null check, fence, then the field store, in
                    // that order so a reader that sees the field sees a complete library.
                    posixLib__Cache = Objects.requireNonNull(posixLib__Cache, "Specialization 'close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.posixLib_ = posixLib__Cache;
                    gil__Cache = this.insert(GilNode.create());
                    gil__Cache = Objects.requireNonNull(gil__Cache, "Specialization 'close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.gil_ = gil__Cache;
                    // Bit 0 is set only after both caches are stored.
                    state_0 = state_0 | 0b1 /* add-active close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy) */;
                    state_0_ = state_0;
                    return close(frameValue, socket, inliningTarget__, posixLib__Cache, gil__Cache, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active close(VirtualFrame, PSocket, Node, PosixSupportLibrary, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    // Factory for the connect node, executed with the socket and an address.
    @GeneratedBy(SocketBuiltins.ConnectNode.class)
    static final class ConnectNodeFactory implements NodeFactory<SocketBuiltins.ConnectNode> {

        private static final ConnectNodeFactory CONNECT_NODE_FACTORY_INSTANCE = new ConnectNodeFactory();

        private ConnectNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.ConnectNode> getNodeClass() {
            return SocketBuiltins.ConnectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList((List<Class<?>>) Arrays.<Class<?>> asList());
        }

        @Override
        public SocketBuiltins.ConnectNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.ConnectNode> getInstance() {
            return CONNECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.ConnectNode create() {
            return new ConnectNodeGen();
        }

        /**
         * One specialization for PSocket and any address; caches a posix library, an
         * address-argument node and a GIL node, and inlines an audit node and a lazy raise node.
         */
        @GeneratedBy(SocketBuiltins.ConnectNode.class)
        static final class ConnectNodeGen extends SocketBuiltins.ConnectNode {

            private static final InlineSupport.StateField STATE_0_ConnectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Audit node at bits 1-2 of state_0_, after the active flag.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_ConnectNode_UPDATER.subUpdater(1, 2)));
            /**
             * Lazy raise node at bit 3 plus one child reference slot.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            STATE_0_ConnectNode_UPDATER.subUpdater(3, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.GetSockAddrArgNode getSockAddrArgNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ConnectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj, Object address) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */
                                && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        SocketNodes.GetSockAddrArgNode getSockAddrArgNode__ = this.getSockAddrArgNode_;
                        if (getSockAddrArgNode__ != null) {
                            GilNode gil__ = this.gil_;
                            if (gil__ != null) {
                                // Last guard on the fast path: the cached posix library must
                                // accept the current posix support.
                                if ((posixLib__.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = (this);
                                    return connect(frameValue, socket, address, posixLib__, inliningTarget__, getSockAddrArgNode__, gil__, INLINED_AUDIT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj, address);
            }

            /**
             * Builds the three caches in the order library, address node, GIL node, fencing before
             * each field store, and only then marks bit 0.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj, Object address) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__Cache;
                SocketNodes.GetSockAddrArgNode getSockAddrArgNode__Cache;
                GilNode gil__Cache;
                if (socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    posixLib__Cache = insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    posixLib__Cache = Objects.requireNonNull(posixLib__Cache, "Specialization 'connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.posixLib_ = posixLib__Cache;
                    inliningTarget__ = (this);
                    getSockAddrArgNode__Cache = this.insert(SocketNodesFactory.GetSockAddrArgNodeGen.create());
                    getSockAddrArgNode__Cache = Objects.requireNonNull(getSockAddrArgNode__Cache, "Specialization 'connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.getSockAddrArgNode_ = getSockAddrArgNode__Cache;
                    gil__Cache = this.insert(GilNode.create());
                    gil__Cache = Objects.requireNonNull(gil__Cache, "Specialization 'connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.gil_ = gil__Cache;
                    state_0 = state_0 | 0b1 /* add-active connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */;
                    state_0_ = state_0;
                    return connect(frameValue, socket, address, posixLib__Cache, inliningTarget__, getSockAddrArgNode__Cache, gil__Cache, INLINED_AUDIT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Reached when the socket argument is not a PSocket.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, socketObj, address);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active connect(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    // Factory for the connect_ex node; its node has the same layout and guards as the connect node
    // but calls connectEx.
    @GeneratedBy(SocketBuiltins.ConnectExNode.class)
    static final class ConnectExNodeFactory implements NodeFactory<SocketBuiltins.ConnectExNode> {

        private static final ConnectExNodeFactory CONNECT_EX_NODE_FACTORY_INSTANCE = new ConnectExNodeFactory();

        private ConnectExNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.ConnectExNode> getNodeClass() {
            return SocketBuiltins.ConnectExNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList((List<Class<?>>) Arrays.<Class<?>> asList());
        }

        @Override
        public SocketBuiltins.ConnectExNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.ConnectExNode> getInstance() {
            return CONNECT_EX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.ConnectExNode create() {
            return new ConnectExNodeGen();
        }

        /**
         * Same state layout as the connect node: bit 0 active, bits 1-2 audit node, bit 3 lazy
         * raise node.
         */
        @GeneratedBy(SocketBuiltins.ConnectExNode.class)
        static final class ConnectExNodeGen extends SocketBuiltins.ConnectExNode {

            private static final InlineSupport.StateField STATE_0_ConnectExNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_ConnectExNode_UPDATER.subUpdater(1, 2)));
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            STATE_0_ConnectExNode_UPDATER.subUpdater(3, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.GetSockAddrArgNode getSockAddrArgNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ConnectExNodeGen() {
            }

            /**
             * Fast path identical in shape to connect's; any failed guard falls to
             * executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj, Object address) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */
                                && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null) {
                        SocketNodes.GetSockAddrArgNode getSockAddrArgNode__ = this.getSockAddrArgNode_;
                        if (getSockAddrArgNode__ != null) {
                            GilNode gil__ = this.gil_;
                            if (gil__ != null) {
                                if ((posixLib__.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = (this);
                                    return connectEx(frameValue, socket, address, posixLib__, inliningTarget__, getSockAddrArgNode__, gil__, INLINED_AUDIT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj, address);
            }

            /**
             * Creates the posix library, address-argument node and GIL node, then sets bit 0 and
             * calls connectEx.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj, Object address) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                PosixSupportLibrary posixLib__Cache;
                SocketNodes.GetSockAddrArgNode getSockAddrArgNode__Cache;
                GilNode gil__Cache;
                if (socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    posixLib__Cache = insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                    posixLib__Cache = Objects.requireNonNull(posixLib__Cache, "Specialization 'connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.posixLib_ = posixLib__Cache;
                    inliningTarget__ = (this);
                    getSockAddrArgNode__Cache = this.insert(SocketNodesFactory.GetSockAddrArgNodeGen.create());
                    getSockAddrArgNode__Cache = Objects.requireNonNull(getSockAddrArgNode__Cache, "Specialization 'connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.getSockAddrArgNode_ = getSockAddrArgNode__Cache;
                    gil__Cache = this.insert(GilNode.create());
                    gil__Cache = Objects.requireNonNull(gil__Cache, "Specialization 'connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");VarHandle.storeStoreFence();this.gil_ = gil__Cache;
                    state_0 = state_0 | 0b1 /* add-active connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */;
                    state_0_ = state_0;
                    return connectEx(frameValue, socket, address, posixLib__Cache, inliningTarget__, getSockAddrArgNode__Cache, gil__Cache, INLINED_AUDIT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Only a non-PSocket socket argument ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, socketObj, address);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active connectEx(VirtualFrame, PSocket, Object, PosixSupportLibrary, Node, GetSockAddrArgNode, GilNode, AuditNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    // Factory for the peer-name node, which takes only the socket.
    @GeneratedBy(SocketBuiltins.GetPeerNameNode.class)
    static final class GetPeerNameNodeFactory implements NodeFactory<SocketBuiltins.GetPeerNameNode> {

        private static final GetPeerNameNodeFactory GET_PEER_NAME_NODE_FACTORY_INSTANCE = new GetPeerNameNodeFactory();

        private GetPeerNameNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetPeerNameNode> getNodeClass() {
            return SocketBuiltins.GetPeerNameNode.class;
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
        public SocketBuiltins.GetPeerNameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.GetPeerNameNode> getInstance() {
            return GET_PEER_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetPeerNameNode create() {
            return new GetPeerNameNodeGen();
        }

        /**
         * One specialization for PSocket calling get with a posix library, a socket address
         * builder and a GIL node; the two static fields for the inlined raise node are declared at
         * the end of the class.
         */
        @GeneratedBy(SocketBuiltins.GetPeerNameNode.class)
        static final class GetPeerNameNodeGen extends SocketBuiltins.GetPeerNameNode {

            /**
             * Cached children, each stored after a fence in executeAndSpecialize before bit 0 is
             * set.
             */
            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetPeerNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                // 0x00000001 is bit 0, the same flag written as 0b1 in other classes.
                if ((state_0 & 0x00000001) != 0 /* is-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */ && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibValue = this.posixLib_;
                    if (posixLibValue != null) {
                        SocketNodes.MakeSockAddrNode makeSockAddrNodeValue = this.makeSockAddrNode_;
                        if (makeSockAddrNodeValue != null) {
                            GilNode gilValue = this.gil_;
                            if (gilValue != null) {
                                if ((posixLibValue.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = this;
                                    return get(frameValue, socket, inliningTarget__, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj);
            }

            /**
             * Creates the three caches for the current posix support and calls get; only a PSocket
             * receiver is accepted.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                PSocket socket;
                PosixSupportLibrary posixLibValue;
                SocketNodes.MakeSockAddrNode makeSockAddrNodeValue;
                GilNode gilValue;
                Node inliningTarget__ = null;
                if (socketObj instanceof PSocket) {
                    inliningTarget__ = this;
                    socket = (PSocket) socketObj;
                    posixLibValue = this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLibValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLibValue;
                    makeSockAddrNodeValue = this.insert((SocketNodesFactory.MakeSockAddrNodeGen.create()));
                    Objects.requireNonNull(makeSockAddrNodeValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.makeSockAddrNode_ = makeSockAddrNodeValue;
                    gilValue = this.insert((GilNode.create()));
                    Objects.requireNonNull(gilValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gilValue;
                    // The chained assignment updates the local copy and the field at once; bit 1,
                    // owned by the inlined raise node, is kept.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */;
                    return get(frameValue, socket, inliningTarget__, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x00000001) == 0 /* is-not-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Static fields initialize in textual order, so this updater exists before the raise
             * node on the next line is built from it, even though both come after the methods.
             */
            private static final InlineSupport.StateField STATE_0_GetPeerNameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Lazy raise node stored at bit 1 of state_0_ and in constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetPeerNameNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
        }

    }

    // Factory for the socket-name node; its node has the same caches and guards as the peer-name
    // node but calls its own get.
    @GeneratedBy(SocketBuiltins.GetSockNameNode.class)
    static final class GetSockNameNodeFactory implements NodeFactory<SocketBuiltins.GetSockNameNode> {

        private static final GetSockNameNodeFactory GET_SOCK_NAME_NODE_FACTORY_INSTANCE = new GetSockNameNodeFactory();

        private GetSockNameNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetSockNameNode> getNodeClass() {
            return SocketBuiltins.GetSockNameNode.class;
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
        public SocketBuiltins.GetSockNameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.GetSockNameNode> getInstance() {
            return GET_SOCK_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetSockNameNode create() {
            return new GetSockNameNodeGen();
        }

        /**
         * Same layout as the peer-name node: bit 0 active, bit 1 inlined raise node.
         */
        @GeneratedBy(SocketBuiltins.GetSockNameNode.class)
        static final class GetSockNameNodeGen extends SocketBuiltins.GetSockNameNode {

            @Node.Child private PosixSupportLibrary posixLib_;
            @Node.Child private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Node.Child private GilNode gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetSockNameNodeGen() {
            }

            /**
             * Fast path: bit 0 set, PSocket receiver, three non-null caches, and a posix library
             * that accepts the current posix support.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                if ((state_0 & 0x00000001) != 0 /* is-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */ && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    PosixSupportLibrary posixLibValue = this.posixLib_;
                    if (posixLibValue != null) {
                        SocketNodes.MakeSockAddrNode makeSockAddrNodeValue = this.makeSockAddrNode_;
                        if (makeSockAddrNodeValue != null) {
                            GilNode gilValue = this.gil_;
                            if (gilValue != null) {
                                if ((posixLibValue.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = this;
                                    return get(frameValue, socket, inliningTarget__, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketObj);
            }

            /**
             * Interpreter path; fills the three caches in order and then sets bit 0.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                PSocket socket;
                PosixSupportLibrary posixLibValue;
                SocketNodes.MakeSockAddrNode makeSockAddrNodeValue;
                GilNode gilValue;
                Node inliningTarget__ = null;
                if (socketObj instanceof PSocket) {
                    inliningTarget__ = this;
                    socket = (PSocket) socketObj;
                    posixLibValue = this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                    Objects.requireNonNull(posixLibValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLibValue;
                    makeSockAddrNodeValue = this.insert((SocketNodesFactory.MakeSockAddrNodeGen.create()));
                    Objects.requireNonNull(makeSockAddrNodeValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.makeSockAddrNode_ = makeSockAddrNodeValue;
                    gilValue = this.insert((GilNode.create()));
                    Objects.requireNonNull(gilValue, "Specialization 'get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gilValue;
                    // Sets bit 0 without touching bit 1.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */;
                    return get(frameValue, socket, inliningTarget__, posixLibValue, makeSockAddrNodeValue, gilValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x00000001) == 0 /* is-not-active get(VirtualFrame, PSocket, Node, PosixSupportLibrary, MakeSockAddrNode, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Declared after the methods; textual initialization order still creates this updater
             * before the raise node that uses it.
             */
            private static final InlineSupport.StateField STATE_0_GetSockNameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_GetSockNameNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));
        }

    }

    // Public factory for the blocking-state node, which has one specialization and no caches.
    @GeneratedBy(SocketBuiltins.GetBlockingNode.class)
    public static final class GetBlockingNodeFactory implements NodeFactory<SocketBuiltins.GetBlockingNode> {

        private static final GetBlockingNodeFactory GET_BLOCKING_NODE_FACTORY_INSTANCE = new GetBlockingNodeFactory();

        private GetBlockingNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetBlockingNode> getNodeClass() {
            return SocketBuiltins.GetBlockingNode.class;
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
        public SocketBuiltins.GetBlockingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketBuiltins.GetBlockingNode> getInstance() {
            return GET_BLOCKING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetBlockingNode create() {
            return new GetBlockingNodeGen();
        }

        /**
         * Calls the static GetBlockingNode.get directly; with no cached children, specializing
         * only sets a flag.
         */
        @GeneratedBy(SocketBuiltins.GetBlockingNode.class)
        public static final class GetBlockingNodeGen extends SocketBuiltins.GetBlockingNode {

            /**
             * Only an active flag; no inlined node shares this word, so any nonzero value means
             * specialized.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetBlockingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                // The receiver must be a PSocket; the boolean from get is boxed to Object.
                if (state_0 != 0 /* is-active get(PSocket) */ && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    return SocketBuiltins.GetBlockingNode.get(socket);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(socketObj);
            }

            /**
             * Declared boolean, so get returns a boolean.
             */
            private boolean executeAndSpecialize(Object socketObj) {
                int state_0 = state_0_;
                PSocket socket;
                if (socketObj instanceof PSocket) {
                    socket = (PSocket) socketObj;
                    // The flag is set before get runs, so the node stays specialized even if get
                    // throws.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active get(PSocket) */;
                    return SocketBuiltins.GetBlockingNode.get(socket);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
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

    // Factory for the timeout-reading node, structured like the blocking-state node.
    @GeneratedBy(SocketBuiltins.GetTimeoutNode.class)
    static final class GetTimeoutNodeFactory implements NodeFactory<SocketBuiltins.GetTimeoutNode> {

        private static final GetTimeoutNodeFactory GET_TIMEOUT_NODE_FACTORY_INSTANCE = new GetTimeoutNodeFactory();

        private GetTimeoutNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetTimeoutNode> getNodeClass() {
            return SocketBuiltins.GetTimeoutNode.class;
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
        public SocketBuiltins.GetTimeoutNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.GetTimeoutNode> getInstance() {
            return GET_TIMEOUT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetTimeoutNode create() {
            return new GetTimeoutNodeGen();
        }

        /**
         * Single specialization calling the static GetTimeoutNode.get; no caches.
         */
        @GeneratedBy(SocketBuiltins.GetTimeoutNode.class)
        static final class GetTimeoutNodeGen extends SocketBuiltins.GetTimeoutNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetTimeoutNodeGen() {
            }

            /**
             * A non-PSocket receiver or an unset flag leaves compiled code and respecializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object socketObj) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active get(PSocket) */ && socketObj instanceof PSocket) {
                    PSocket socket = (PSocket) socketObj;
                    return SocketBuiltins.GetTimeoutNode.get(socket);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(socketObj);
            }

            /**
             * Unlike the blocking-state node, this returns Object, whatever get produces.
             */
            private Object executeAndSpecialize(Object socketObj) {
                int state_0 = state_0_;
                PSocket socket;
                if (socketObj instanceof PSocket) {
                    socket = (PSocket) socketObj;
                    // Example: state 0 becomes 1 here and stays 1, since there is no second
                    // specialization to add.
                    this.state_0_ = state_0 = state_0 | 0x00000001 /* add-active get(PSocket) */;
                    return SocketBuiltins.GetTimeoutNode.get(socket);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, socketObj);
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

    // Factory for the listen node; here the node class is declared before the factory's own
    // members.
    @GeneratedBy(SocketBuiltins.ListenNode.class)
    @SuppressWarnings("unused")
    static final class ListenNodeFactory implements NodeFactory<SocketBuiltins.ListenNode> {

        /**
         * Implements executeWithoutClinic with a PSocket and a boxed Integer as its two arguments;
         * caches a posix library and a GIL node.
         */
        @GeneratedBy(SocketBuiltins.ListenNode.class)
        static final class ListenNodeGen extends SocketBuiltins.ListenNode {

            /**
             * state_0_ layout: bit 0 active flag, bit 1 inlined lazy raise node.
             */
            private static final InlineSupport.StateField STATE_0_ListenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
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
                // Needs bit 0 and a PSocket; the second argument must then be an Integer, or the
                // call respecializes.
                if ((state_0 & 0b1) != 0 /* is-active listen */ && arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        PosixSupportLibrary posixLib__ = (posixLib_);
                        if (posixLib__ != null) {
                            GilNode gil__ = (gil_);
                            if (gil__ != null) {
                                if ((posixLib__.accepts(this.getPosixSupport()))) {
                                    Node inliningTarget__ = (this);
                                    return listen(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Creates the posix library and the GIL node with explicit null checks that throw
             * NullPointerException, then sets bit 0.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        inliningTarget__ = (this);
                        PosixSupportLibrary posixLib__ = (PosixSupportLibrary) (this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()))));
                        // Null from the library factory is rejected because a null field stands
                        // for the uninitialized cache.
                        if (posixLib__ == null) {
                            throw new NullPointerException("Specialization 'listen(VirtualFrame, PSocket, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        }
                        VarHandle.storeStoreFence();
                        this.posixLib_ = posixLib__;
                        GilNode gil__ = (GilNode) (this.insert((GilNode.create())));
                        if (gil__ == null) {
                            throw new NullPointerException("Specialization 'listen(VirtualFrame, PSocket, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        }
                        VarHandle.storeStoreFence();
                        this.gil_ = gil__;
                        // Bit 0 is set and written back only after both caches are stored.
                        state_0 = state_0 | 0b1 /* add-active listen */;
                        state_0_ = state_0;
                        return listen(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                // Any argument pair other than a PSocket and an Integer reaches this exception.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not listen */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        /**
         * Shared instance, declared after the nested node class.
         */
        private static final ListenNodeFactory LISTEN_NODE_FACTORY_INSTANCE = new ListenNodeFactory();

        private ListenNodeFactory() {
        }

        static NodeFactory<SocketBuiltins.ListenNode> getInstance() {
            return LISTEN_NODE_FACTORY_INSTANCE;
        }

        @Override
        public SocketBuiltins.ListenNode createNode(Object... arguments) {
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
            // Two execute arguments: the socket and the int backlog value.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @NeverDefault
        public static SocketBuiltins.ListenNode create() {
            return new ListenNodeGen();
        }

    }

    // Factory for the recv node, whose node implements both execute1 and executeWithoutClinic with
    // the same guards and the same target.
    @GeneratedBy(SocketBuiltins.RecvNode.class)
    @SuppressWarnings("unused")
    static final class RecvNodeFactory implements NodeFactory<SocketBuiltins.RecvNode> {

        /**
         * Single specialization for a PSocket and two ints; caches a posix library and a GIL node,
         * with the lazy raise node inlined into bit 1.
         */
        @GeneratedBy(SocketBuiltins.RecvNode.class)
        static final class RecvNodeGen extends SocketBuiltins.RecvNode {

            private static final InlineSupport.StateField STATE_0_RecvNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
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

            /**
             * First entry point: a PSocket plus two boxed Integers, after which the cached posix
             * library must accept the current posix support.
             */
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

            /**
             * Second entry point with the same checks as execute1; both lead to the same recv call
             * and the same executeAndSpecialize.
             */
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

            /**
             * Interpreter path shared by both entry points: fills the caches, sets bit 0 and calls
             * recv.
             */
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
                            // Library bound to the current posix support and adopted as a child.
                            PosixSupportLibrary posixLib__ = (PosixSupportLibrary) (this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()))));
                            if (posixLib__ == null) {
                                throw new NullPointerException("Specialization 'recv(VirtualFrame, PSocket, int, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            }
                            VarHandle.storeStoreFence();
                            this.posixLib_ = posixLib__;
                            GilNode gil__ = (GilNode) (this.insert((GilNode.create())));
                            if (gil__ == null) {
                                throw new NullPointerException("Specialization 'recv(VirtualFrame, PSocket, int, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            }
                            VarHandle.storeStoreFence();
                            this.gil_ = gil__;
                            state_0 = state_0 | 0b1 /* add-active recv */;
                            state_0_ = state_0;
                            return recv(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Raised when the arguments are not a PSocket and two Integers.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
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
            // Three execute arguments: the socket and two int parameters.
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

    // Factory for the recvfrom node, shaped like recv but with an additional cached socket address
    // builder.
    @GeneratedBy(SocketBuiltins.RecvFromNode.class)
    @SuppressWarnings("unused")
    static final class RecvFromNodeFactory implements NodeFactory<SocketBuiltins.RecvFromNode> {

        /**
         * Same two entry points and guards as the recv node; it additionally caches a
         * MakeSockAddrNode.
         */
        @GeneratedBy(SocketBuiltins.RecvFromNode.class)
        static final class RecvFromNodeGen extends SocketBuiltins.RecvFromNode {

            private static final InlineSupport.StateField STATE_0_RecvFromNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_RecvFromNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Child
            private PosixSupportLibrary posixLib_;
            @Child
            private GilNode gil_;
            /**
             * Third cache of this node; checked last on the fast path, after the library and the
             * GIL node.
             */
            @Child
            private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Child
            @InlineSupport.UnsafeAccessedField
            private Node constructAndRaiseNode__field1_;

            private RecvFromNodeGen() {
            }

            /**
             * A PSocket and two Integers, three non-null caches and accepts on the posix library
             * must all pass before recvFrom is called.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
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

            /**
             * Repeats execute1's checks for the other entry point.
             */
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

            /**
             * Creates the library, the GIL node and the address builder in that order, each
             * null-checked and fenced, then sets bit 0.
             */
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
                            SocketNodes.MakeSockAddrNode makeSockAddrNode__ = (SocketNodes.MakeSockAddrNode) (this.insert((SocketNodesFactory.MakeSockAddrNodeGen.create())));
                            if (makeSockAddrNode__ == null) {
                                throw new NullPointerException("Specialization 'recvFrom(VirtualFrame, PSocket, int, int, Node, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            }
                            VarHandle.storeStoreFence();
                            this.makeSockAddrNode_ = makeSockAddrNode__;
                            // The OR keeps bit 1 of the inlined raise node.
                            state_0 = state_0 | 0b1 /* add-active recvFrom */;
                            state_0_ = state_0;
                            return recvFrom(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, makeSockAddrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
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

    // Factory for the recv_into node, which takes a socket, a buffer and two ints.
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
            // Four execute arguments: socket, buffer, and two ints.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketBuiltins.RecvIntoNode createNode(Object... arguments) {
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

        /**
         * Two specializations of the same recvInto method: bit 0 uses a list of up to three
         * RecvInto0Data entries, each with libraries cached for one buffer kind; bit 1 uses
         * uncached acquire and posix libraries and replaces the list.
         */
        @GeneratedBy(SocketBuiltins.RecvIntoNode.class)
        static final class RecvIntoNodeGen extends SocketBuiltins.RecvIntoNode {

            /**
             * Updater over each entry's own state word in RecvInto0Data, used by the first
             * specialization's inlined raise node.
             */
            private static final InlineSupport.StateField RECV_INTO0__RECV_INTO_NODE_RECV_INTO0_STATE_0_UPDATER = InlineSupport.StateField.create(RecvInto0Data.lookup_(), "recvInto0_state_0_");
            /**
             * Updater over this node's state_0_: bits 0-1 are the specializations and bit 2
             * belongs to the second specialization's inlined raise node.
             */
            private static final InlineSupport.StateField STATE_0_RecvIntoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Atomic access to the head of the entry list, needed because entries are prepended
             * with compareAndSet.
             */
            static final InlineSupport.ReferenceField<RecvInto0Data> RECV_INTO0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "recvInto0_cache", RecvInto0Data.class);
            /**
             * The first specialization's raise node stores its bit at bit 0 of each entry's
             * recvInto0_state_0_, so every entry keeps separate state.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_RECV_INTO0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{RecvIntoNodeGen.RECV_INTO0__RECV_INTO_NODE_RECV_INTO0_STATE_0_UPDATER.subUpdater(0, 1),
                                            InlineSupport.ReferenceField.create(RecvInto0Data.lookup_(), "recvInto0_constructAndRaiseNode__field1_", Node.class)}));
            /**
             * The second specialization's raise node stores its bit at bit 2 of state_0_, after
             * the two specialization bits.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_RECV_INTO1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{RecvIntoNodeGen.STATE_0_RecvIntoNode_UPDATER.subUpdater(2, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "recvInto1_constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Head of a list linked through next_; new entries are prepended, and the field is set
             * to null when the second specialization takes over.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private RecvInto0Data recvInto0_cache;
            /**
             * Buffer-access library of the second specialization; that path's acquire and posix
             * libraries are uncached and fetched per call.
             */
            @Node.Child private PythonBufferAccessLibrary recvInto1_bufferLib_;
            @Node.Child private GilNode recvInto1_gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node recvInto1_constructAndRaiseNode__field1_;

            private RecvIntoNodeGen() {
            }

            /**
             * ExplodeLoop unrolls the entry-list walk in compiled code; the list holds at most
             * three entries.
             */
            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // Common guards: a PSocket and boxed Integers in positions 0, 2 and 3; the buffer
                // in position 1 is checked only through library accepts.
                if ((state_0 & 0b11) != 0 /* is-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */ && arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            if ((state_0 & 0b1) != 0 /* is-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                                for (RecvInto0Data s0_ = recvInto0_cache; s0_ != null; s0_ = s0_.next_) {
                                    // An entry matches when its acquire library accepts this
                                    // buffer and its posix library accepts the current posix
                                    // support; the first match wins.
                                    if ((s0_.bufferAcquireLib_.accepts(arg1Value)) && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                        // The entry is the inlining target, because the raise node
                                        // keeps its state in the entry.
                                        Node inliningTarget__ = s0_;
                                        return recvInto(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_RECV_INTO0_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                            // Generic path: tried after the list, or alone once bit 0 has been
                            // cleared.
                            if ((state_0 & 0b10) != 0 /* is-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                                PythonBufferAccessLibrary bufferLib__ = recvInto1_bufferLib_;
                                if (bufferLib__ != null) {
                                    GilNode gil__ = recvInto1_gil_;
                                    if (gil__ != null) {
                                        // This node is set as the encapsulating node while the
                                        // uncached libraries run, so they have a node for this
                                        // call; the previous one is restored in finally even if
                                        // recvInto throws.
                                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                        Node prev_ = encapsulating_.set(this);
                                        try {
                                            Node inliningTarget__ = this;
                                            // The uncached acquire library handles any buffer
                                            // kind, so this path has no per-buffer guard.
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
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Finds or adds a list entry while the generic specialization is inactive; when the
             * list is full, or the generic one is already active, installs and uses the generic
             * one.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if (arg3Value instanceof Integer) {
                            int arg3Value_ = (int) arg3Value;
                            Node inliningTarget__ = null;
                            // Once bit 1 is set the list is neither consulted nor extended, and
                            // every new argument shape goes straight to the generic path.
                            if ((state_0 & 0b10) == 0 /* is-not-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                                // Retry loop around the lock-free prepend below.
                                while (true) {
                                    int count0_ = 0;
                                    // Volatile read of the head, so the entries seen here are
                                    // fully published.
                                    RecvInto0Data s0_ = RECV_INTO0_CACHE_UPDATER.getVolatile(this);
                                    RecvInto0Data s0_original = s0_;
                                    // Counts entries that did not match; when nothing matches,
                                    // count0_ ends equal to the list length.
                                    while (s0_ != null) {
                                        if ((s0_.bufferAcquireLib_.accepts(arg1Value)) && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                            inliningTarget__ = s0_;
                                            break;
                                        }
                                        count0_++;
                                        s0_ = s0_.next_;
                                    }
                                    if (s0_ == null) {
                                        // Room for a new entry while fewer than three exist.
                                        // Example: with entries for two buffer kinds, a third kind
                                        // finds count0_ 2 and is added; a fourth kind finds
                                        // count0_ 3 and goes generic.
                                        if (count0_ < (3)) {
                                            // The new entry points at the head read above, so
                                            // prepending keeps all existing entries.
                                            s0_ = insert(new RecvInto0Data(s0_original));
                                            inliningTarget__ = s0_;
                                            // Acquire library cached for this buffer's kind; later
                                            // calls reuse the entry only while accepts(buffer)
                                            // holds.
                                            PythonBufferAcquireLibrary bufferAcquireLib__ = s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg1Value));
                                            Objects.requireNonNull(bufferAcquireLib__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                            PythonBufferAccessLibrary bufferLib__ = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                            Objects.requireNonNull(bufferLib__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.bufferLib_ = bufferLib__;
                                            PosixSupportLibrary posixLib__ = s0_.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                            Objects.requireNonNull(posixLib__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.posixLib_ = posixLib__;
                                            GilNode gil__ = s0_.insert(GilNode.create());
                                            Objects.requireNonNull(gil__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.gil_ = gil__;
                                            // Publishes the entry only if the head is still the
                                            // one read above; otherwise another thread changed the
                                            // list, this entry is dropped and the search starts
                                            // over.
                                            if (!RECV_INTO0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                continue;
                                            }
                                            // Bit 0 is set only after the entry is in the list.
                                            state_0 = state_0 | 0b1 /* add-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                                            state_0_ = state_0;
                                        }
                                    }
                                    // Either a matching existing entry or the one just added; null
                                    // means the list was full.
                                    if (s0_ != null) {
                                        PConstructAndRaiseNode.Lazy constructAndRaiseNode__ = INLINED_RECV_INTO0_CONSTRUCT_AND_RAISE_NODE_;
                                        return recvInto(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, constructAndRaiseNode__);
                                    }
                                    // List full: leave the loop and fall through to the generic
                                    // specialization below.
                                    break;
                                }
                            }
                            // Locals filled inside the try below; the acquire and posix libraries
                            // stay uncached.
                            PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                            PythonBufferAccessLibrary bufferLib__ = null;
                            PosixSupportLibrary posixLib__ = null;
                            Node inliningTarget__1 = null;
                            GilNode gil__ = null;
                            // The generic path runs with this node as encapsulating node, since
                            // the uncached libraries are not adopted by any node.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                inliningTarget__1 = this;
                                bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                // The dispatched access library is kept in a field and reused by
                                // later fast-path calls.
                                bufferLib__ = insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(bufferLib__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                recvInto1_bufferLib_ = bufferLib__;
                                // Uncached posix library, so this path has no accepts check
                                // against the posix support.
                                posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                gil__ = insert(GilNode.create());
                                Objects.requireNonNull(gil__, "Specialization 'recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                recvInto1_gil_ = gil__;
                                // Dropping the list releases its entries; bit 0 is cleared on the
                                // next line so the fast path no longer walks it.
                                this.recvInto0_cache = null;
                                // Clears bit 0 and sets bit 1. Example: 0b101 (list active plus
                                // raise bit 2) becomes (0b101 & 0xfffffffe) | 0b10 = 0b110.
                                state_0 = (state_0 & 0xfffffffe /* remove-inactive recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) | 0b10 /* add-active recvInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                                state_0_ = state_0;
                                return recvInto(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__1, bufferAcquireLib__, bufferLib__, posixLib__, gil__, INLINED_RECV_INTO1_CONSTRUCT_AND_RAISE_NODE_);
                            } finally {
                                // Restores the previous encapsulating node whether recvInto
                                // returned or threw.
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Reached when the socket is not a PSocket or position 2 or 3 is not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Looks at bits 0-1 and at the list length.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With one specialization active, a list of zero or one entry is MONOMORPHIC;
                    // two or more entries make the node POLYMORPHIC.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                        RecvInto0Data s0_ = this.recvInto0_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * One list entry: the four libraries or nodes cached for a buffer kind and posix
             * support, plus state and a child slot for the inlined raise node.
             */
            @GeneratedBy(SocketBuiltins.RecvIntoNode.class)
            @DenyReplace
            private static final class RecvInto0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Link to the older entry; null at the tail.
                 */
                @Node.Child RecvInto0Data next_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int recvInto0_state_0_;
                @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
                @Node.Child PythonBufferAccessLibrary bufferLib_;
                @Node.Child PosixSupportLibrary posixLib_;
                @Node.Child GilNode gil_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node recvInto0_constructAndRaiseNode__field1_;

                /**
                 * Only the link is set here; executeAndSpecialize fills the other fields before
                 * the entry is published.
                 */
                RecvInto0Data(RecvInto0Data next_) {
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

    // Factory for the recvfrom_into node; it refers to the node type through the imported name
    // RecvFromIntoNode.
    @GeneratedBy(SocketBuiltins.RecvFromIntoNode.class)
    static final class RecvFromIntoNodeFactory implements NodeFactory<RecvFromIntoNode> {

        private static final RecvFromIntoNodeFactory RECV_FROM_INTO_NODE_FACTORY_INSTANCE = new RecvFromIntoNodeFactory();

        private RecvFromIntoNodeFactory() {
        }

        @Override
        public Class<RecvFromIntoNode> getNodeClass() {
            return RecvFromIntoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public RecvFromIntoNode createNode(Object... arguments) {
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

        /**
         * Same two-tier scheme as recv_into, except that the generic tier keeps its caches in a
         * RecvFromInto1Data holder and both tiers also cache a socket address builder.
         */
        @GeneratedBy(SocketBuiltins.RecvFromIntoNode.class)
        static final class RecvFromIntoNodeGen extends RecvFromIntoNode {

            /**
             * Updater over each list entry's own state word.
             */
            private static final StateField RECV_FROM_INTO0__RECV_FROM_INTO_NODE_RECV_FROM_INTO0_STATE_0_UPDATER = StateField.create(RecvFromInto0Data.lookup_(), "recvFromInto0_state_0_");
            /**
             * Updater over the holder's state word, so the generic tier's inlined raise node also
             * lives outside state_0_.
             */
            private static final StateField RECV_FROM_INTO1__RECV_FROM_INTO_NODE_RECV_FROM_INTO1_STATE_0_UPDATER = StateField.create(RecvFromInto1Data.lookup_(), "recvFromInto1_state_0_");
            /**
             * Atomic access to the list head for compareAndSet prepends.
             */
            static final ReferenceField<RecvFromInto0Data> RECV_FROM_INTO0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "recvFromInto0_cache", RecvFromInto0Data.class);
            /**
             * Raise node of the list tier: bit 0 of each entry's state plus one child slot in the
             * entry.
             */
            private static final Lazy INLINED_RECV_FROM_INTO0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen
                            .inline(InlineTarget.create(Lazy.class, RECV_FROM_INTO0__RECV_FROM_INTO_NODE_RECV_FROM_INTO0_STATE_0_UPDATER.subUpdater(0, 1), ReferenceField.create(RecvFromInto0Data.lookup_(), "recvFromInto0_constructAndRaiseNode__field1_", Node.class)));
            /**
             * Raise node of the generic tier: bit 0 of the holder's state plus one child slot in
             * the holder.
             */
            private static final Lazy INLINED_RECV_FROM_INTO1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen
                            .inline(InlineTarget.create(Lazy.class, RECV_FROM_INTO1__RECV_FROM_INTO_NODE_RECV_FROM_INTO1_STATE_0_UPDATER.subUpdater(0, 1), ReferenceField.create(RecvFromInto1Data.lookup_(), "recvFromInto1_constructAndRaiseNode__field1_", Node.class)));

            /**
             * Holds only the two tier bits, because both raise nodes keep their state in data
             * nodes; this is why the tests below can use the whole word.
             */
            @CompilationFinal private int state_0_;
            /**
             * Head of the list tier's entries; set to null when the generic tier is installed.
             */
            @Child @UnsafeAccessedField private RecvFromInto0Data recvFromInto0_cache;
            /**
             * Generic tier holder; null until that tier is first used.
             */
            @Child private RecvFromInto1Data recvFromInto1_cache;

            private RecvFromIntoNodeGen() {
            }

            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object socketArg, Object bufferArg, Object nbytesArg, Object flagsArg) {
                int state_0 = state_0_;
                // Nonzero means at least one tier is active.
                if (state_0 != 0 /* is-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */) {
                    // Socket and byte count are checked together, then the flags; the buffer is
                    // left to the library accepts checks.
                    if ((socketArg instanceof PSocket) && (nbytesArg instanceof Integer)) {
                        PSocket socketArg_ = (PSocket) socketArg;
                        int nbytesArg_ = (int) nbytesArg;
                        if ((flagsArg instanceof Integer)) {
                            int flagsArg_ = (int) flagsArg;
                            {
                                if ((state_0 & 0b1) != 0 /* is-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */) {
                                    for (RecvFromInto0Data s0_ = recvFromInto0_cache; s0_ != null; s0_ = s0_.next_) {
                                        // The first entry whose acquire library accepts the buffer
                                        // and whose posix library accepts the current posix
                                        // support is used.
                                        if (s0_.bufferAcquireLib_.accepts(bufferArg) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                            Node inliningTarget = (s0_);
                                            {
                                                return recvFromInto(frameValue, socketArg_, bufferArg, nbytesArg_, flagsArg_, inliningTarget, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, s0_.makeSockAddrNode_, INLINED_RECV_FROM_INTO0_CONSTRUCT_AND_RAISE_NODE_);
                                            }
                                        }
                                    }
                                }
                                // Generic tier: uncached acquire and posix libraries, plus the
                                // access library, GIL node and address builder cached in the
                                // holder.
                                if ((state_0 & 0b10) != 0 /* is-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */) {
                                    RecvFromInto1Data s1_ = recvFromInto1_cache;
                                    if (s1_ != null) {
                                        // This node is the encapsulating node for the uncached
                                        // library calls, restored in finally.
                                        EncapsulatingNodeReference encapsulating2_ = EncapsulatingNodeReference.getCurrent();
                                        Node prev2_ = encapsulating2_.set(this);
                                        try {
                                            // The holder is the inlining target so the generic
                                            // raise node finds its state in RecvFromInto1Data.
                                            Node inliningTarget = (s1_);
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
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, socketArg, bufferArg, nbytesArg, flagsArg);
            }

            /**
             * Interpreter path: the list tier unless bit 1 is set, the generic tier otherwise or
             * when the list is full.
             */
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
                            // Skipped entirely once the generic tier is active.
                            if ((state_0 & 0b10) == 0 /* is-not recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */) {
                                // retried whenever another thread changed the cache list concurrently
                                while (true) {
                                    int count0_ = 0;
                                    // Volatile read so entries published by other threads are seen
                                    // with their fields.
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
                                        // Limit of three entries. Example: count0_ 3 after walking
                                        // three non-matching entries fails this test and leads to
                                        // the generic tier.
                                        if (count0_ < (3)) {
                                            // The new entry links to the head read at the start
                                            // and is inserted as a child before its caches are
                                            // filled.
                                            s0_ = (this.insert(new RecvFromInto0Data(local_original_s0_)));
                                            inliningTarget = (s0_);
                                            PythonBufferAcquireLibrary bufferAcquireLib__ = (s0_.insert((PythonBufferAcquireLibrary) (PYTHON_BUFFER_ACQUIRE_LIBRARY_).create((bufferArg))));
                                            Objects.requireNonNull(bufferAcquireLib__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                            PythonBufferAccessLibrary bufferLib__ = (s0_.insert((PythonBufferAccessLibrary) (PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1))));
                                            Objects.requireNonNull(bufferLib__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.bufferLib_ = bufferLib__;
                                            PosixSupportLibrary posixLib__ = (s0_.insert((PosixSupportLibrary) (POSIX_SUPPORT_LIBRARY_).create(this.getPosixSupport())));
                                            Objects.requireNonNull(posixLib__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.posixLib_ = posixLib__;
                                            GilNode gil__ = (s0_.insert((GilNode.create())));
                                            Objects.requireNonNull(gil__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.gil_ = gil__;
                                            // Address builder cached per entry, next to libraries
                                            // cached per buffer kind and posix support.
                                            MakeSockAddrNode makeSockAddrNode__ = (s0_.insert((SocketNodesFactory.MakeSockAddrNodeGen.create())));
                                            Objects.requireNonNull(makeSockAddrNode__, "Specialization 'recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.makeSockAddrNode_ = makeSockAddrNode__;
                                            // If the head changed since it was read, this entry is
                                            // dropped and the search restarts on the new list.
                                            if (!RECV_FROM_INTO0_CACHE_UPDATER.compareAndSet(this, local_original_s0_, s0_)) {
                                                continue;
                                            }
                                            // The chained assignment sets bit 0 in both the local
                                            // and the field.
                                            state_0 = state_0_ = state_0 | 0b1 /* add-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */;
                                        }
                                    }
                                    // Calls through the found or the new entry; a null here means
                                    // the list was full.
                                    if (s0_ != null) {
                                        return recvFromInto(frameValue, socketArg_, bufferArg, nbytesArg_, flagsArg_, inliningTarget, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, s0_.makeSockAddrNode_, INLINED_RECV_FROM_INTO0_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                    break;
                                }
                            }
                            EncapsulatingNodeReference encapsulating2_ = EncapsulatingNodeReference.getCurrent();
                            Node prev2_ = encapsulating2_.set(this);
                            try {
                                // A new holder is inserted on each switch to the generic tier; it
                                // becomes visible only when recvFromInto1_cache is assigned after
                                // the fence.
                                RecvFromInto1Data s1_ = this.insert(new RecvFromInto1Data());
                                inliningTarget = (s1_);
                                // Uncached acquire library, so any buffer kind is handled without
                                // a per-kind guard.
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
                                // One fence for all holder fields before the holder is published.
                                VarHandle.storeStoreFence();
                                recvFromInto1_cache = s1_;
                                // The list is dropped once the holder is in place.
                                recvFromInto0_cache = null;
                                // Clears bit 0 and sets bit 1; & binds tighter than |, so this is
                                // (state & ~1) | 2, and from 0b01 it gives 0b10.
                                state_0 = state_0_ = state_0 & 0xfffffffe /* remove-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */ | 0b10 /* add-active recvFromInto(VirtualFrame, PSocket, Object, int, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, MakeSockAddrNode, Lazy) */;
                                return recvFromInto(frameValue, socketArg_, bufferArg, nbytesArg_, flagsArg_, inliningTarget, uncached_bufferAcquireLib_, s1_.bufferLib_, uncached_posixLib_, s1_.gil_, s1_.makeSockAddrNode_, INLINED_RECV_FROM_INTO1_CONSTRUCT_AND_RAISE_NODE_);
                            } finally {
                                encapsulating2_.set(prev2_);
                            }
                        }
                    }
                }
                // Socket not a PSocket, or byte count or flags not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, socketArg, bufferArg, nbytesArg, flagsArg);
            }

            @Override
            public NodeCost getCost() {
                int s = state_0_;
                if (s == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // The state holds only tier bits, so s & (s - 1) == 0 tests for a single active
                // tier. Example: s = 1 with one entry is MONOMORPHIC, s = 1 with two entries is
                // POLYMORPHIC.
                if ((s & (s - 1)) == 0) {
                    RecvFromInto0Data s0_ = recvFromInto0_cache;
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * One list-tier entry: acquire, access and posix libraries, a GIL node and an address
             * builder, plus the inlined raise node's state and child slot.
             */
            @GeneratedBy(SocketBuiltins.RecvFromIntoNode.class)
            @DenyReplace
            private static final class RecvFromInto0Data extends Node implements DSLSupport.SpecializationDataNode {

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

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Generic tier holder; it has no acquire or posix library fields because that tier
             * uses uncached instances.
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

    // Factory for the send node: socket, data buffer and int flags.
    @GeneratedBy(SocketBuiltins.SendNode.class)
    static final class SendNodeFactory implements NodeFactory<SocketBuiltins.SendNode> {

        private static final SendNodeFactory SEND_NODE_FACTORY_INSTANCE = new SendNodeFactory();

        private SendNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SendNode> getNodeClass() {
            return SocketBuiltins.SendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        @SuppressWarnings("unchecked")
        public SocketBuiltins.SendNode createNode(Object... arguments) {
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

        /**
         * Two-tier send: bit 0 uses up to three Send0Data entries, bit 1 uses uncached acquire and
         * posix libraries with a cached access library and GIL node kept directly on this node.
         */
        @GeneratedBy(SocketBuiltins.SendNode.class)
        static final class SendNodeGen extends SocketBuiltins.SendNode {

            /**
             * Bits 0-1 are the tiers; bit 2 is the generic tier's inlined raise node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Head of the list tier's entries, replaced atomically through SEND0_CACHE_UPDATER.
             */
            @Child @InlineSupport.UnsafeAccessedField private Send0Data send0_cache;
            /**
             * Generic tier caches kept on this node rather than in a holder.
             */
            @Child private PythonBufferAccessLibrary send1_bufferLib_;
            @Child private GilNode send1_gil_;
            @Child @InlineSupport.UnsafeAccessedField private Node send1_constructAndRaiseNode__field1_;

            /**
             * Updater over each entry's send0_state_0_.
             */
            private static final InlineSupport.StateField SEND0__SEND_NODE_SEND0_STATE_0_UPDATER = InlineSupport.StateField.create(Send0Data.lookup_(), "send0_state_0_");
            private static final InlineSupport.StateField STATE_0_SendNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            static final InlineSupport.ReferenceField<Send0Data> SEND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "send0_cache", Send0Data.class);
            /**
             * List tier raise node at bit 0 of the entry state.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, SEND0__SEND_NODE_SEND0_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(Send0Data.lookup_(), "send0_constructAndRaiseNode__field1_", Node.class)));
            /**
             * Generic tier raise node at bit 2 of state_0_ (offset 2, length 1), after the two
             * tier bits.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_SendNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "send1_constructAndRaiseNode__field1_", Node.class)));

            private SendNodeGen() {
            }

            /**
             * Both entry points use identical guards: a PSocket socket and Integer flags, with the
             * data checked only through library accepts.
             */
            @Override
            @ExplodeLoop
            protected Object execute1(VirtualFrame frameValue, Object socketValue, Object dataValue, Object flagsValue) {
                int state = state_0_;
                if ((state & 0x3) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */ && socketValue instanceof PSocket) {
                    PSocket socketValue1 = (PSocket) socketValue;
                    if (flagsValue instanceof Integer) {
                        int flagsValue1 = (int) flagsValue;
                        if ((state & 0x1) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            Send0Data s0_ = send0_cache;
                            // Walks the list in order; it holds at most three entries.
                            while (s0_ != null) {
                                if (s0_.bufferAcquireLib_.accepts(dataValue) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                    // The entry itself is passed as the inlining target.
                                    return send(frameValue, socketValue1, dataValue, flagsValue1, s0_, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND0_CONSTRUCT_AND_RAISE_NODE_);
                                }
                                s0_ = s0_.next_;
                            }
                        }
                        // Reached when the list tier is inactive or no entry accepted the data.
                        if ((state & 0x2) != 0 /* is-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            PythonBufferAccessLibrary bufferLibValue = send1_bufferLib_;
                            if (bufferLibValue != null) {
                                GilNode gilValue = send1_gil_;
                                if (gilValue != null) {
                                    // This node is the encapsulating node during the uncached
                                    // calls; the previous one is restored in finally.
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

            /**
             * Same body as execute1 for the other entry point.
             */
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

            /**
             * Declared int, so both send calls below return int, which the execute methods box.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object socketValue, Object dataValue, Object flagsValue) {
                int state = state_0_;
                if (socketValue instanceof PSocket) {
                    PSocket socketValue1 = (PSocket) socketValue;
                    if (flagsValue instanceof Integer) {
                        int flagsValue1 = (int) flagsValue;
                        Node inliningTarget = null;
                        // The list tier is considered only while bit 1 is clear.
                        if ((state & 0x2) == 0 /* is-not-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                            while (true) {
                                Send0Data s0_originalCache_ = (Send0Data) SEND0_CACHE_UPDATER.getVolatile(this);
                                Send0Data s0_ = s0_originalCache_;
                                // Counts non-matching entries to enforce the limit of three.
                                int s0_limit_ = 0;
                                while (s0_ != null) {
                                    if (s0_.bufferAcquireLib_.accepts(dataValue) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                        inliningTarget = s0_;
                                        break;
                                    }
                                    s0_limit_++;
                                    s0_ = s0_.next_;
                                }
                                // Adds an entry only if none matched and fewer than three exist.
                                if (s0_ == null && s0_limit_ < 3) {
                                    // New head linking to the previously read head.
                                    s0_ = insert(new Send0Data(s0_originalCache_));
                                    inliningTarget = s0_;
                                    PythonBufferAcquireLibrary bufferAcquireLibValue1 = s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(dataValue));

                                    Objects.requireNonNull(bufferAcquireLibValue1, """
                                                    Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                                    s0_.bufferAcquireLib_ = bufferAcquireLibValue1;
                                    // Here each cache goes into the entry field first and is
                                    // null-checked afterwards; the entry is not yet reachable from
                                    // execute, so readers are unaffected by that order.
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
                                        continue;
                                    }
                                    // Bit 0 is set after the compareAndSet succeeded.
                                    state = state | 0x1 /* add-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                                    state_0_ = state;
                                }
                                if (s0_ != null) {
                                    return send(frameValue, socketValue1, dataValue, flagsValue1, inliningTarget, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND0_CONSTRUCT_AND_RAISE_NODE_);
                                }
                                // List full: fall through to the generic tier.
                                break;
                            }
                        }
                        // From here the generic tier is installed and used for this call.
                        PosixSupportLibrary posixLibValue = null;
                        PythonBufferAcquireLibrary bufferAcquireLibValue = null;
                        Node inliningTarget1 = null;
                        EncapsulatingNodeReference encapsulatingNode__ = EncapsulatingNodeReference.getCurrent();
                        Node $node = encapsulatingNode__.set(this);
                        try {
                            inliningTarget1 = this;
                            bufferAcquireLibValue = (PythonBufferAcquireLibrary) PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                            // Access library kept in send1_bufferLib_ after a fence.
                            PythonBufferAccessLibrary bufferLibValue1 = insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));

                            Objects.requireNonNull(bufferLibValue1, """
                                            Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                            VarHandle.storeStoreFence();
                            send1_bufferLib_ = bufferLibValue1;
                            posixLibValue = (PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.getUncached();
                            GilNode gilValue1 = insert(GilNode.create());

                            Objects.requireNonNull(gilValue1, """
                                            Specialization 'send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                            VarHandle.storeStoreFence();
                            send1_gil_ = gilValue1;
                            // Drops the list; the next lines clear bit 0 so the fast path skips
                            // it.
                            this.send0_cache = null;
                            // Two steps, clear bit 0 then set bit 1. Example: 0b001 becomes 0b000
                            // and then 0b010; bit 2 is left as it was.
                            state = state & 0xfffffffe /* remove-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                            state = state | 0x2 /* add-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                            state_0_ = state;
                            return send(frameValue, socketValue1, dataValue, flagsValue1, inliningTarget1, bufferAcquireLibValue, bufferLibValue1, posixLibValue, gilValue1, INLINED_SEND1_CONSTRUCT_AND_RAISE_NODE_);
                        } finally {
                            encapsulatingNode__.set($node);
                        }
                    }
                }
                // Socket not a PSocket or flags not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[]{ null, null, null}, socketValue, dataValue, flagsValue);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0x3) == 0 /* is-uninitialized send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A single active tier with at most one entry is MONOMORPHIC; the 0x3 mask
                    // leaves bit 2 out.
                    if ((state & 0x3 & ((state & 0x3) - 1)) == 0 /* is-single-active send(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                        Send0Data s0_ = this.send0_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * List entry for send: four cached values plus the inlined raise node's state and
             * child slot.
             */
            @GeneratedBy(SocketBuiltins.SendNode.class)
            @DenyReplace
            private static final class Send0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child Send0Data next_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int send0_state_0_;
                @Child PythonBufferAcquireLibrary bufferAcquireLib_;
                @Child PythonBufferAccessLibrary bufferLib_;
                @Child PosixSupportLibrary posixLib_;
                @Child GilNode gil_;
                @Child @InlineSupport.UnsafeAccessedField private Node send0_constructAndRaiseNode__field1_;

                /**
                 * Links to the older head; the other fields are filled before publication.
                 */
                Send0Data(Send0Data next) {
                    this.next_ = next;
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

    // Factory for the sendall node: socket, buffer and int flags.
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

        /**
         * Same two-tier scheme as send: up to three SendAll0Data entries, then a generic tier with
         * uncached acquire and posix libraries and fields on this node. The two raise-node
         * constants are declared at the end of the class.
         */
        @GeneratedBy(SocketBuiltins.SendAllNode.class)
        static final class SendAllNodeGen extends SocketBuiltins.SendAllNode {

            /**
             * Updater over each entry's sendAll0_state_0_.
             */
            private static final InlineSupport.StateField SEND_ALL0__SEND_ALL_NODE_SEND_ALL0_STATE_0_UPDATER = InlineSupport.StateField.create(SendAll0Data.lookup_(), "sendAll0_state_0_");
            /**
             * Updater over state_0_; the generic tier's raise node uses bit 2.
             */
            private static final InlineSupport.StateField STATE_0_SendAllNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Atomic head access for lock-free prepends.
             */
            static final InlineSupport.ReferenceField<SendAll0Data> SEND_ALL0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sendAll0_cache", SendAll0Data.class);

            /**
             * Bits 0-1 tier flags, bit 2 generic raise node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Entry list head; null before first use and after the switch to the generic tier.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private SendAllNodeGen.SendAll0Data sendAll0_cache;

            /**
             * Generic tier access library and GIL node, published after fences.
             */
            @Node.Child private PythonBufferAccessLibrary sendAll1_bufferLib_;
            @Node.Child private GilNode sendAll1_gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node sendAll1_constructAndRaiseNode__field1_;

            private SendAllNodeGen() {
            }

            /**
             * execute1 and executeWithoutClinic share the same body and guards.
             */
            @ExplodeLoop
            @Override
            protected Object execute1(VirtualFrame frameValue, Object self, Object buffer, Object flags) {
                int state_0 = state_0_;
                // The socket must be a PSocket and the flags an Integer; the buffer is checked
                // only through library accepts.
                if ((state_0 & 0b11) != 0 /* is-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) || sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */ && self instanceof PSocket) {
                    PSocket selfCast = (PSocket) self;
                    if (flags instanceof Integer) {
                        int flagsCast = (int) flags;
                        // List tier: the first entry accepting both the buffer and the current
                        // posix support is used.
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
                        // Generic tier, with this node as inlining target.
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
                                                                // Uncached libraries fetched per call; they rely on
                                                                // the encapsulating node set just above.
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

            /**
             * Repeats execute1 for the other entry point.
             */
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

            /**
             * Interpreter path: finds or adds an entry while the generic tier is inactive;
             * otherwise, or when the list is full, installs the generic tier.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object buffer, Object flags) {
                int state_0 = state_0_;
                // Unlike send, checks socket and flags in a single condition.
                if (self instanceof PSocket && flags instanceof Integer) {
                    PSocket selfCast = (PSocket) self;
                    int flagsCast = (int) flags;
                    Node inliningTarget__ = null;
                    if ((state_0 & 0b10) == 0 /* is-not-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                        while (true) {
                            int count0_ = 0;
                            // Volatile read of the head.
                            SendAll0Data s0_ = (SendAll0Data) SEND_ALL0_CACHE_UPDATER.getVolatile(this);
                            SendAll0Data s0_original = s0_;
                            // Walks entries and counts the mismatches.
                            while (s0_ != null) {
                                if (s0_.bufferAcquireLib_.accepts(buffer) && s0_.posixLib_.accepts(this.getPosixSupport())) {
                                    inliningTarget__ = s0_;
                                    break;
                                }
                                s0_ = s0_.next_;
                                count0_++;
                            }
                            // No match and fewer than three entries: build a new head.
                            if (s0_ == null && count0_ < 3) {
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
                                    // Another thread replaced the head; the built entry is
                                    // discarded and the walk restarts.
                                    continue;
                                }
                                // Bit 0 is set after a successful prepend.
                                state_0 = state_0 | 0b1 /* add-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                                state_0_ = state_0;
                            }
                            // Calls through the matching or new entry; null means the list was
                            // full.
                            if (s0_ != null) {
                                return sendAll(frameValue, selfCast, buffer, flagsCast, inliningTarget__, s0_.bufferAcquireLib_, s0_.bufferLib_, s0_.posixLib_, s0_.gil_, INLINED_SEND_ALL0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                            break;
                        }
                    }
                    // Generic tier installation, for a full list or an already-active generic
                    // tier.
                    PosixSupportLibrary posixLib__ = null;
                    PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                    Node inliningTarget__1 = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        inliningTarget__1 = this;
                        bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                        {
                            // Access library created with limit 1 and published after a fence.
                            PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.sendAll1_bufferLib_ = bufferLib__;
                            posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                            GilNode gil__ = this.insert(GilNode.create());
                            Objects.requireNonNull(gil__, "Specialization 'sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.sendAll1_gil_ = gil__;
                            // Order: set bit 1, drop the list, clear bit 0, then store once.
                            // Example: 0b01 becomes 0b11 and then 0b10 before the write.
                            state_0 = state_0 | 0b10 /* add-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                            this.sendAll0_cache = null;
                            state_0 = state_0 & 0xfffffffe /* remove-inactive sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */;
                            state_0_ = state_0;
                            return sendAll(frameValue, selfCast, buffer, flagsCast, inliningTarget__1, bufferAcquireLib__, bufferLib__, posixLib__, gil__, INLINED_SEND_ALL1_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Socket not a PSocket or flags not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, self, buffer, flags);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A single tier with zero or one entry is MONOMORPHIC, more entries make it
                    // POLYMORPHIC; bit 2 is masked out.
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* only-active sendAll(VirtualFrame, PSocket, Object, int, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, GilNode, Lazy) */) {
                        SendAll0Data s0_ = sendAll0_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * List entry for sendall; its state word and child slot serve the inlined raise node.
             */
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

                /**
                 * Sets only the link; the other fields are filled before the entry is published.
                 */
                SendAll0Data(SendAll0Data next_) {
                    this.next_ = next_;
                }

                /**
                 * Returns NONE so the entry itself is not counted in cost reports.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Declared after the methods but built from
             * SEND_ALL0__SEND_ALL_NODE_SEND_ALL0_STATE_0_UPDATER at the top, which static
             * initialization creates first; it uses bit 0 of each entry's state.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND_ALL0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{SEND_ALL0__SEND_ALL_NODE_SEND_ALL0_STATE_0_UPDATER.subUpdater(0, 1),
                            InlineSupport.ReferenceField.create(SendAll0Data.lookup_(), "sendAll0_constructAndRaiseNode__field1_", Node.class)}));

            /**
             * Generic tier raise node at bit 2 of state_0_, also built from an updater declared
             * earlier.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND_ALL1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{STATE_0_SendAllNode_UPDATER.subUpdater(2, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sendAll1_constructAndRaiseNode__field1_", Node.class)}));

        }
    }

    // Factory for the sendto node, which reads four arguments from ReadArgumentNode children.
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
            // Four argument readers; sendTo gets the values as Objects, so the flags and address
            // positions are not type-checked here.
            return Arrays.asList(ReadArgumentNode.class , ReadArgumentNode.class , ReadArgumentNode.class , ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One creation signature: ReadArgumentNode[].
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SocketBuiltins.SendToNode createNode(Object... arguments) {
            // Accepts a single null or ReadArgumentNode[] argument; null yields a node with all
            // four readers null.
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

        /**
         * Two-tier sendto: up to three SendTo0Data entries keyed by buffer kind and posix support,
         * then one SendTo1Data holder with uncached acquire and posix libraries. Each tier has its
         * own inlined condition profile, integer conversion, audit and raise nodes stored in its
         * data node.
         */
        @GeneratedBy(SocketBuiltins.SendToNode.class)
        static final class SendToNodeGen extends SocketBuiltins.SendToNode {

            /**
             * Updater over each entry's sendTo0_state_0_, shared by four inlined nodes.
             */
            private static final InlineSupport.StateField SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER = InlineSupport.StateField.create(SendTo0Data.lookup_(), "sendTo0_state_0_");
            /**
             * Updater over the holder's sendTo1_state_0_, with the same layout.
             */
            private static final InlineSupport.StateField SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER = InlineSupport.StateField.create(SendTo1Data.lookup_(), "sendTo1_state_0_");
            /**
             * Atomic list head access.
             */
            static final InlineSupport.ReferenceField<SendTo0Data> SEND_TO0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sendTo0_cache", SendTo0Data.class);
            /**
             * Condition profile at bits 0-1 of the entry state.
             */
            private static final InlinedConditionProfile INLINED_SEND_TO0_HAS_FLAGS_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER.subUpdater(0, 2)));
            /**
             * Integer conversion node at bits 2-10 (nine bits) plus two entry child slots.
             */
            private static final PyLongAsIntNode INLINED_SEND_TO0_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER.subUpdater(2, 9), InlineSupport.ReferenceField.create(SendTo0Data.lookup_(), "sendTo0_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(SendTo0Data.lookup_(), "sendTo0_asIntNode__field2_", Node.class)));
            /**
             * Audit node at bits 11-12 (2 + 9 = 11).
             */
            private static final SysModuleBuiltins.AuditNode INLINED_SEND_TO0_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER.subUpdater(11, 2)));
            /**
             * Raise node at bit 13 (11 + 2 = 13); bits 0 to 13 are thus used without overlap.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND_TO0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, SEND_TO0__SEND_TO_NODE_SEND_TO0_STATE_0_UPDATER.subUpdater(13, 1), InlineSupport.ReferenceField.create(SendTo0Data.lookup_(), "sendTo0_constructAndRaiseNode__field1_", Node.class)));
            /**
             * Generic tier profile, at the same offsets in the holder's state.
             */
            private static final InlinedConditionProfile INLINED_SEND_TO1_HAS_FLAGS_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final PyLongAsIntNode INLINED_SEND_TO1_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER.subUpdater(2, 9), InlineSupport.ReferenceField.create(SendTo1Data.lookup_(), "sendTo1_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(SendTo1Data.lookup_(), "sendTo1_asIntNode__field2_", Node.class)));
            private static final SysModuleBuiltins.AuditNode INLINED_SEND_TO1_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER.subUpdater(11, 2)));
            private static final PConstructAndRaiseNode.Lazy INLINED_SEND_TO1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, SEND_TO1__SEND_TO_NODE_SEND_TO1_STATE_0_UPDATER.subUpdater(13, 1), InlineSupport.ReferenceField.create(SendTo1Data.lookup_(), "sendTo1_constructAndRaiseNode__field1_", Node.class)));

            /**
             * Argument readers executed in order at the start of each execute call.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;

            /**
             * Holds only the two tier bits; all inlined state is in the data nodes.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Child @InlineSupport.UnsafeAccessedField private SendTo0Data sendTo0_cache;
            @Child private SendTo1Data sendTo1_cache;

            /**
             * Unlike the init and setsockopt nodes, the array is used as given, without
             * createCasts; missing positions become null.
             */
            private SendToNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
                this.arguments3_ = arguments != null && arguments.length > 3 ? arguments[3] : null;
            }

            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All four arguments are evaluated before any guard, and the values are reused if
                // respecialization follows.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                // Only the socket type is checked; buffer, flags and address go to sendTo as
                // Objects.
                if ((state_0 != 0) && arguments0Value_ instanceof PSocket) {
                    PSocket arguments0Value__ = (PSocket) arguments0Value_;
                    if ((state_0 & 0b1) != 0) {
                        for (SendTo0Data s0_ = sendTo0_cache; s0_ != null; s0_ = s0_.next_) {
                            // An entry matches when its acquire library accepts the buffer
                            // argument and its posix library the current posix support.
                            if ((s0_.bufferAcquireLib_.accepts(arguments1Value_)) && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                Node inliningTarget__ = s0_;
                                PythonBufferAcquireLibrary bufferAcquireLib__ = s0_.bufferAcquireLib_;
                                PythonBufferAccessLibrary bufferLib__ = s0_.bufferLib_;
                                PosixSupportLibrary posixLib__ = s0_.posixLib_;
                                return sendTo(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_SEND_TO0_HAS_FLAGS_PROFILE_, INLINED_SEND_TO0_AS_INT_NODE_, s0_.getSockAddrArgNode_, INLINED_SEND_TO0_AUDIT_NODE_, s0_.gil_, INLINED_SEND_TO0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                    // Generic tier; reached when the list tier is inactive or no entry matched.
                    if ((state_0 & 0b10) != 0) {
                        SendTo1Data s1_ = sendTo1_cache;
                        if (s1_ != null) {
                            // Encapsulating node set to this node for the uncached libraries,
                            // restored in finally.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                // The holder is the inlining target so the four inlined nodes use
                                // its state.
                                Node inliningTarget__ = s1_;
                                PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PythonBufferAccessLibrary bufferLib__ = s1_.bufferLib_;
                                PosixSupportLibrary posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                                return sendTo(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_SEND_TO1_HAS_FLAGS_PROFILE_, INLINED_SEND_TO1_AS_INT_NODE_, s1_.getSockAddrArgNode_, INLINED_SEND_TO1_AUDIT_NODE_, s1_.gil_, INLINED_SEND_TO1_CONSTRUCT_AND_RAISE_NODE_);
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Interpreter path: the list tier unless bit 1 is set, the generic tier otherwise or
             * when the list is full.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PSocket) {
                    PSocket arguments0Value_ = (PSocket) arguments0Value;
                    Node inliningTarget__ = null;
                    PythonBufferAcquireLibrary bufferAcquireLib__ = null;
                    PythonBufferAccessLibrary bufferLib__ = null;
                    PosixSupportLibrary posixLib__ = null;
                    SocketNodes.GetSockAddrArgNode getSockAddrArgNode__ = null;
                    GilNode gil__ = null;
                    // The list tier is skipped once the generic tier is active.
                    if ((state_0 & 0b10) == 0) {
                        // retried when another thread updated the cache list concurrently
                        while (true) {
                            int count0_ = 0;
                            SendTo0Data s0_ = (SendTo0Data) SEND_TO0_CACHE_UPDATER.getVolatile(this);
                            SendTo0Data s0_original = s0_;
                            // On a match the three library locals are copied from the entry; the
                            // address node and GIL node are read from s0_ in the call below.
                            while (s0_ != null) {
                                if ((s0_.bufferAcquireLib_.accepts(arguments1Value)) && (s0_.posixLib_.accepts(this.getPosixSupport()))) {
                                    inliningTarget__ = s0_;
                                    bufferAcquireLib__ = s0_.bufferAcquireLib_;
                                    bufferLib__ = s0_.bufferLib_;
                                    posixLib__ = s0_.posixLib_;
                                    break;
                                }
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            // Limit of three entries, as in the other list tiers.
                            if (s0_ == null && count0_ < 3) {
                                s0_ = this.insert(new SendTo0Data(s0_original));
                                inliningTarget__ = s0_;
                                bufferAcquireLib__ = s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arguments1Value));
                                Objects.requireNonNull(bufferAcquireLib__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferAcquireLib_ = bufferAcquireLib__;
                                bufferLib__ = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(bufferLib__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                posixLib__ = s0_.insert(POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                Objects.requireNonNull(posixLib__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.posixLib_ = posixLib__;
                                // Each entry gets its own address-argument node and GIL node.
                                getSockAddrArgNode__ = s0_.insert(SocketNodesFactory.GetSockAddrArgNodeGen.create());
                                Objects.requireNonNull(getSockAddrArgNode__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.getSockAddrArgNode_ = getSockAddrArgNode__;
                                gil__ = s0_.insert(GilNode.create());
                                Objects.requireNonNull(gil__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.gil_ = gil__;
                                // Publishes only if the head is unchanged since it was read.
                                if (!SEND_TO0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // Bit 0 is set after a successful publish.
                                state_0 = state_0 | 0b1 /* add SEND_TO0 */;
                                state_0_ = state_0;
                            }
                            if (s0_ != null) {
                                return sendTo(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_SEND_TO0_HAS_FLAGS_PROFILE_, INLINED_SEND_TO0_AS_INT_NODE_, s0_.getSockAddrArgNode_, INLINED_SEND_TO0_AUDIT_NODE_, s0_.gil_, INLINED_SEND_TO0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                            break;
                        }
                    }
                    // Generic tier installation.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        // The new holder is adopted before its fields are filled; it is reachable
                        // only after the fenced store below.
                        SendTo1Data s1_ = this.insert(new SendTo1Data());
                        inliningTarget__ = s1_;
                        bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                        bufferLib__ = s1_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(bufferLib__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.bufferLib_ = bufferLib__;
                        posixLib__ = POSIX_SUPPORT_LIBRARY_.getUncached();
                        getSockAddrArgNode__ = s1_.insert(SocketNodesFactory.GetSockAddrArgNodeGen.create());
                        Objects.requireNonNull(getSockAddrArgNode__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'getSockAddrArgNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getSockAddrArgNode_ = getSockAddrArgNode__;
                        gil__ = s1_.insert(GilNode.create());
                        Objects.requireNonNull(gil__, "Specialization 'sendTo(VirtualFrame, PSocket, Object, Object, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, PosixSupportLibrary, InlinedConditionProfile, PyLongAsIntNode, GetSockAddrArgNode, AuditNode, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.gil_ = gil__;
                        // Fence before publishing the holder.
                        VarHandle.storeStoreFence();
                        sendTo1_cache = s1_;
                        // List dropped; bit 0 is cleared next.
                        sendTo0_cache = null;
                        // Example: 0b01 becomes 0b00 here and 0b10 on the next line.
                        state_0 = state_0 & 0xfffffffe /* remove SEND_TO0 */;
                        state_0 = state_0 | 0b10 /* add SEND_TO1 */;
                        state_0_ = state_0;
                        return sendTo(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, inliningTarget__, bufferAcquireLib__, bufferLib__, posixLib__, INLINED_SEND_TO1_HAS_FLAGS_PROFILE_, INLINED_SEND_TO1_AS_INT_NODE_, getSockAddrArgNode__, INLINED_SEND_TO1_AUDIT_NODE_, gil__, INLINED_SEND_TO1_CONSTRUCT_AND_RAISE_NODE_);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // The exception lists the four argument reader children, since the values came
                // from them; it is reached only when the socket is not a PSocket.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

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
             * List entry for sendto: libraries, address node and GIL node, plus state and child
             * slots for four inlined nodes.
             */
            @GeneratedBy(SocketBuiltins.SendToNode.class)
            @DenyReplace
            private static final class SendTo0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Older entry; null at the tail.
                 */
                @Node.Child SendTo0Data next_;

                /**
                 * Bits 0-13 hold this entry's profile, conversion, audit and raise state.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sendTo0_state_0_;

                @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;

                @Node.Child PythonBufferAccessLibrary bufferLib_;

                @Node.Child PosixSupportLibrary posixLib_;

                /**
                 * Slots accessed by the entry's inlined integer conversion node.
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

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Generic tier holder; it lacks acquire and posix libraries because the generic tier
             * uses uncached ones.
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

    // Public factory for the setblocking node.
    @GeneratedBy(SocketBuiltins.SetBlockingNode.class)
    public static final class SetBlockingNodeFactory implements NodeFactory<SocketBuiltins.SetBlockingNode> {

        private static final SetBlockingNodeFactory SET_BLOCKING_NODE_FACTORY_INSTANCE = new SetBlockingNodeFactory();

        private SetBlockingNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SetBlockingNode> getNodeClass() {
            return SocketBuiltins.SetBlockingNode.class;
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
        public SocketBuiltins.SetBlockingNode createNode(Object... arguments) {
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

        /**
         * One specialization taking a PSocket and a boolean; it caches only a posix library and
         * inlines a lazy raise node at bit 1.
         */
        @GeneratedBy(SocketBuiltins.SetBlockingNode.class)
        public static final class SetBlockingNodeGen extends SocketBuiltins.SetBlockingNode {

            /**
             * Updater over state_0_ for the inlined raise node.
             */
            private static final InlineSupport.StateField STATE_0_SetBlockingNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_SetBlockingNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Posix library for the current posix support, rechecked with accepts on each
             * fast-path call.
             */
            @Node.Child private PosixSupportLibrary posixLib_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SetBlockingNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Bit 0 is checked first, then the types PSocket and Boolean.
                if ((state_0 & 0b1) != 0 /* is-active doBoolean(PSocket, boolean, Node, PosixSupportLibrary, Lazy) */) {
                    if (arg0Value instanceof PSocket) {
                        PSocket arg0Value_ = (PSocket) arg0Value;
                        if (arg1Value instanceof Boolean) {
                            boolean arg1Value_ = (boolean) arg1Value;
                            PosixSupportLibrary posixLib__ = this.posixLib_;
                            // The library must exist and accept the current posix support.
                            if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                                Node inliningTarget__ = this;
                                return this.doBoolean(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Declared to return PNone, so doBoolean returns a PNone.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Carries the inlining target passed to doBoolean; set to this node below.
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
                            VarHandle.storeStoreFence();
                            this.posixLib_ = posixLib__;
                            // Bit 0 is set after the library is published.
                            state_0 = state_0 | 0b1 /* add-active specialization doBoolean(PSocket, boolean, Node, PosixSupportLibrary, Lazy) */;
                            state_0_ = state_0;
                            return doBoolean(frameValue, arg0Value_, arg1Value_, arg2Value, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Any argument pair other than a PSocket and a Boolean.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doBoolean(PSocket, boolean, Node, PosixSupportLibrary, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    // Factory for the settimeout node.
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

        /**
         * One specialization for a PSocket and any timeout object; caches a posix library and a
         * timeout parsing node.
         */
        @GeneratedBy(SocketBuiltins.SetTimeoutNode.class)
        static final class SetTimeoutNodeGen extends SocketBuiltins.SetTimeoutNode {

            private static final InlineSupport.StateField STATE_0_SetTimeoutNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_SetTimeoutNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;

            /**
             * Timeout parsing node passed to setTimeout; created in executeAndSpecialize.
             */
            @Node.Child private SocketNodes.ParseTimeoutNode parseTimeoutNode_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SetTimeoutNodeGen() {
            }

            /**
             * Implements execute rather than executeWithoutClinic; the timeout argument is not
             * type-checked.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Fast path: bit 0, a PSocket, both caches non-null, and a library that accepts
                // the current posix support.
                if ((state_0 & 0b1) != 0 /* is-active setTimeout(VirtualFrame, PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy) */) {
                    if (arg0Value instanceof PSocket) {
                        PSocket arg0Value_ = (PSocket) arg0Value;
                        PosixSupportLibrary posixLib__ = this.posixLib_;
                        if (posixLib__ != null) {
                            SocketNodes.ParseTimeoutNode parseTimeoutNode__ = this.parseTimeoutNode_;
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
             * Creates the library and then the parsing node, each fenced, and sets bit 0.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node arg2Value = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    {
                        Node inliningTarget__ = this;
                        arg2Value = inliningTarget__;
                        PosixSupportLibrary posixLib__ = this.insert(SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                        Objects.requireNonNull(posixLib__, "Specialization 'setTimeout(VirtualFrame, PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.posixLib_ = posixLib__;
                        SocketNodes.ParseTimeoutNode parseTimeoutNode__ = this.insert(SocketNodesFactory.ParseTimeoutNodeGen.create());
                        Objects.requireNonNull(parseTimeoutNode__, "Specialization 'setTimeout(VirtualFrame, PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy)' cache 'parseTimeoutNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.parseTimeoutNode_ = parseTimeoutNode__;
                        // The OR keeps bit 1 of the inlined raise node.
                        state_0 = state_0 | 0b1 /* add-active specialization setTimeout(PSocket, Object, Node, PosixSupportLibrary, ParseTimeoutNode, Lazy) */;
                        state_0_ = state_0;
                        return setTimeout(frameValue, arg0Value_, arg1Value, arg2Value, posixLib__, parseTimeoutNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                // Only a non-PSocket socket argument ends here.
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

    // Factory for the shutdown node: socket and int.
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

        /**
         * One specialization for a PSocket and an int; one cached posix library and an inlined
         * raise node at bit 1.
         */
        @GeneratedBy(SocketBuiltins.ShutdownNode.class)
        static final class ShutdownNodeGen extends SocketBuiltins.ShutdownNode {

            private static final InlineSupport.StateField STATE_0_ShutdownNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_ShutdownNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child private PosixSupportLibrary posixLib_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ShutdownNodeGen() {
            }

            /**
             * Guards in order: bit 0, PSocket, Integer, and a cached library accepting the current
             * posix support.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active shutdown(VirtualFrame, PSocket, int, Node, PosixSupportLibrary, Lazy) */) {
                    if (arg0Value instanceof PSocket) {
                        PSocket arg0Value_ = (PSocket) arg0Value;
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
             * Creates the library, publishes it after a fence, sets bit 0 and calls shutdown.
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
                            VarHandle.storeStoreFence();
                            this.posixLib_ = posixLib__;
                            state_0 = state_0 | 0b1 /* add-active specialization shutdown(PSocket, int, Node, PosixSupportLibrary, Lazy) */;
                            state_0_ = state_0;
                            return shutdown(frameValue, arg0Value_, arg1Value_, arg2Value, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Reached for a non-PSocket socket or a non-Integer second argument.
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

    // Factory for the node that calls family on a PSocket.
    @GeneratedBy(SocketBuiltins.SocketFamilyNode.class)
    static final class SocketFamilyNodeFactory implements NodeFactory<SocketBuiltins.SocketFamilyNode> {

        private static final SocketFamilyNodeFactory SOCKET_FAMILY_NODE_FACTORY_INSTANCE = new SocketFamilyNodeFactory();

        private SocketFamilyNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SocketFamilyNode> getNodeClass() {
            return SocketBuiltins.SocketFamilyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only an empty bindings array is accepted.
         */
        @Override
        public SocketBuiltins.SocketFamilyNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SocketFamilyNode> getInstance() {
            return SOCKET_FAMILY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SocketFamilyNode create() {
            return new SocketFamilyNodeGen();
        }

        /**
         * Single specialization calling the inherited family method; with no caches, the state
         * only records whether it has been taken.
         */
        @GeneratedBy(SocketBuiltins.SocketFamilyNode.class)
        static final class SocketFamilyNodeGen extends SocketBuiltins.SocketFamilyNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SocketFamilyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Active flag and PSocket receiver; any other case respecializes.
                if (state_0 != 0 /* is-active family(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return family(selfValue_);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            /**
             * Declared int, so family returns an int that execute boxes.
             */
            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    // The flag is set before the call, so it stays set even if family throws.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active family(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return family(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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

    // Factory for the node that calls type, shaped like the family node.
    @GeneratedBy(SocketBuiltins.SocketTypeNode.class)
    static final class SocketTypeNodeFactory implements NodeFactory<SocketBuiltins.SocketTypeNode> {

        private static final SocketTypeNodeFactory SOCKET_TYPE_NODE_FACTORY_INSTANCE = new SocketTypeNodeFactory();

        private SocketTypeNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SocketTypeNode> getNodeClass() {
            return SocketBuiltins.SocketTypeNode.class;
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
        public SocketBuiltins.SocketTypeNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SocketTypeNode> getInstance() {
            return SOCKET_TYPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SocketTypeNode create() {
            return new SocketTypeNodeGen();
        }

        /**
         * Single specialization calling the inherited type method.
         */
        @GeneratedBy(SocketBuiltins.SocketTypeNode.class)
        static final class SocketTypeNodeGen extends SocketBuiltins.SocketTypeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SocketTypeNodeGen() {
            }

            /**
             * A PSocket receiver with the flag set goes straight to type.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active type(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return type(selfValue_);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            /**
             * Returns int; sets bit 0 and then calls type.
             */
            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active type(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return type(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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

    // Factory for the node that calls proto, with the same shape as the family and type nodes.
    @GeneratedBy(SocketBuiltins.SockProtoNode.class)
    static final class SockProtoNodeFactory implements NodeFactory<SocketBuiltins.SockProtoNode> {

        private static final SockProtoNodeFactory SOCK_PROTO_NODE_FACTORY_INSTANCE = new SockProtoNodeFactory();

        private SockProtoNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SockProtoNode> getNodeClass() {
            return SocketBuiltins.SockProtoNode.class;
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
        public SocketBuiltins.SockProtoNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SockProtoNode> getInstance() {
            return SOCK_PROTO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SockProtoNode create() {
            return new SockProtoNodeGen();
        }

        /**
         * Calls the inherited proto method on a PSocket.
         */
        @GeneratedBy(SocketBuiltins.SockProtoNode.class)
        static final class SockProtoNodeGen extends SocketBuiltins.SockProtoNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SockProtoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active proto(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return proto(selfValue_);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            /**
             * int result; bit 0 is set before proto runs.
             */
            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active proto(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return proto(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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

    // Factory for the node that calls fileno.
    @GeneratedBy(SocketBuiltins.SockFilenoNode.class)
    static final class SockFilenoNodeFactory implements NodeFactory<SocketBuiltins.SockFilenoNode> {

        private static final SockFilenoNodeFactory SOCK_FILENO_NODE_FACTORY_INSTANCE = new SockFilenoNodeFactory();

        private SockFilenoNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SockFilenoNode> getNodeClass() {
            return SocketBuiltins.SockFilenoNode.class;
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
        public SocketBuiltins.SockFilenoNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SockFilenoNode> getInstance() {
            return SOCK_FILENO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SockFilenoNode create() {
            return new SockFilenoNodeGen();
        }

        /**
         * Calls the inherited fileno method on a PSocket; no caches.
         */
        @GeneratedBy(SocketBuiltins.SockFilenoNode.class)
        static final class SockFilenoNodeGen extends SocketBuiltins.SockFilenoNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SockFilenoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active fileno(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return fileno(selfValue_);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            /**
             * Returns int; non-PSocket receivers raise UnsupportedSpecializationException.
             */
            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active fileno(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return fileno(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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

    // Factory for the node that calls detach.
    @GeneratedBy(SocketBuiltins.SockDetachNode.class)
    static final class SockDetachNodeFactory implements NodeFactory<SocketBuiltins.SockDetachNode> {

        private static final SockDetachNodeFactory SOCK_DETACH_NODE_FACTORY_INSTANCE = new SockDetachNodeFactory();

        private SockDetachNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SockDetachNode> getNodeClass() {
            return SocketBuiltins.SockDetachNode.class;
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
        public SocketBuiltins.SockDetachNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SockDetachNode> getInstance() {
            return SOCK_DETACH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SockDetachNode create() {
            return new SockDetachNodeGen();
        }

        /**
         * Calls the inherited detach method on a PSocket.
         */
        @GeneratedBy(SocketBuiltins.SockDetachNode.class)
        static final class SockDetachNodeGen extends SocketBuiltins.SockDetachNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SockDetachNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active detach(PSocket) */ && selfValue instanceof PSocket) {
                    PSocket selfValue_ = (PSocket) selfValue;
                    return detach(selfValue_);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            /**
             * int result; the flag is set before detach runs.
             */
            private int executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSocket) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active detach(PSocket) */;
                    PSocket selfValue_ = (PSocket) selfValue;
                    return detach(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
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

    // Factory for the setsockopt node, which reads five arguments from ReadArgumentNode children.
    @GeneratedBy(SocketBuiltins.SetSockOptNode.class)
    static final class SetSockOptNodeFactory implements NodeFactory<SocketBuiltins.SetSockOptNode> {

        private static final SetSockOptNodeFactory SET_SOCK_OPT_NODE_FACTORY_INSTANCE = new SetSockOptNodeFactory();

        private SetSockOptNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SetSockOptNode> getNodeClass() {
            return SocketBuiltins.SetSockOptNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        /**
         * One creation signature, ReadArgumentNode[].
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public SocketBuiltins.SetSockOptNode createNode(Object... arguments) {
            // Null or a ReadArgumentNode[] is accepted as the sole argument.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SetSockOptNode> getInstance() {
            return SET_SOCK_OPT_NODE_FACTORY_INSTANCE;
        }

        /**
         * New node per call with its own state.
         */
        @NeverDefault
        public static SocketBuiltins.SetSockOptNode create(ReadArgumentNode[] arguments) {
            return new SetSockOptNodeGen(arguments);
        }

        /**
         * Three outcomes: setInt when PGuards.isNoValue holds for the fifth argument, setNull when
         * PGuards.isNone holds for the fourth, and error for everything else; error is also the
         * fallback, so executeAndSpecialize does not throw for unsupported types.
         */
        @GeneratedBy(SocketBuiltins.SetSockOptNode.class)
        static final class SetSockOptNodeGen extends SocketBuiltins.SetSockOptNode {

            /**
             * state_0_ layout: bit 0 setInt active, bit 1 setInt library cached, bit 2 setNull
             * active, bit 3 setNull library cached, bit 4 error active, bits 5-13 integer
             * conversion, bit 14 raise node.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Integer conversion node at offset 5 with nine bits (5 to 13), shared by setInt and
             * setNull.
             */
            private static final PyLongAsIntNode INLINED_AS_INT_NODE = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, STATE_0_UPDATER.subUpdater(5, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode_field2_", Node.class)));
            /**
             * Raise node at bit 14 (5 + 9 = 14), also shared by both specializations.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_UPDATER.subUpdater(14, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode_field1_", Node.class)));

            /**
             * Evaluated in order 0 to 4 on each execute call.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode_field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode_field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode_field1_;
            /**
             * setInt caches: a posix library plus buffer acquire and access libraries dispatched
             * with a limit of 3.
             */
            @Child private PosixSupportLibrary setInt_posixLib_;
            @Child private PythonBufferAcquireLibrary setInt_bufferAcquireLib_;
            @Child private PythonBufferAccessLibrary setInt_bufferLib_;
            /**
             * setNull's own posix library, separate from setInt's.
             */
            @Child private PosixSupportLibrary setNull_posixLib_;

            /**
             * Runs the readers through createCasts before splitting them into five fields; missing
             * positions become null.
             */
            private SetSockOptNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = (arguments != null) ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null);
                this.arguments1_ = ((arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null);
                this.arguments2_ = ((arguments_ != null && 2 < arguments_.length) ? arguments_[2] : null);
                this.arguments3_ = ((arguments_ != null && 3 < arguments_.length) ? arguments_[3] : null);
                this.arguments4_ = ((arguments_ != null && 4 < arguments_.length) ? arguments_[4] : null);
            }

            /**
             * Returns true when neither setInt nor setNull could apply, so error may run on the
             * fast path; returns false whenever a specialization might still match, even with its
             * guard not yet known, which sends the call to respecialization instead.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                // Wrong types in the first three positions rule out both specializations.
                if (!((arguments0Value instanceof PSocket) && (arguments1Value instanceof Integer) && (arguments2Value instanceof Integer))) {
                    return true;
                }
                if (arguments4Value instanceof PNone) {
                    PosixSupportLibrary posixLib__ = this.setInt_posixLib_;
                    // While setInt's library is not cached (bit 1 clear), its guard is treated as
                    // possibly passing. Example: state 0b10000 with a PNone fifth argument returns
                    // false here without checking isNoValue.
                    if ((((state_0) & 0b10) == 0 || (posixLib__ == null || (posixLib__.accepts(this.getPosixSupport()))))) {
                        PNone arguments4Value_ = (PNone) arguments4Value;
                        // With bit 1 set, only a true isNoValue result counts as a possible match.
                        if ((((state_0) & 0b10) == 0 || PGuards.isNoValue(arguments4Value_))) {
                            return false;
                        }
                    }
                }
                if (arguments3Value instanceof PNone) {
                    PosixSupportLibrary posixLib__1 = this.setNull_posixLib_;
                    // Same reasoning for setNull, using bit 3 and isNone on the fourth argument.
                    if ((((state_0) & 0b1000) == 0 || (posixLib__1 == null || (posixLib__1.accepts(this.getPosixSupport()))))) {
                        PNone arguments3Value_ = (PNone) arguments3Value;
                        if ((((state_0) & 0b1000) == 0 || PGuards.isNone(arguments3Value_))) {
                            return false;
                        }
                    }
                }
                // No specialization can match, so error is the target.
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                // Bits 0, 2 and 4 are the specialization flags; bits 1 and 3 only record cached
                // libraries and enable no fast path.
                if ((state_0 & 0b10101) != 0 /* is-active */) {
                    // setInt or setNull active; both need a PSocket and two Integers.
                    if ((state_0 & 0b101) != 0 /* is-active */) {
                        if (arguments0Value_ instanceof PSocket) {
                            PSocket arguments0Value__ = (PSocket) arguments0Value_;
                            if (arguments1Value_ instanceof Integer) {
                                int arguments1Value__ = (int) arguments1Value_;
                                if (arguments2Value_ instanceof Integer) {
                                    int arguments2Value__ = (int) arguments2Value_;
                                    if ((state_0 & 0b1) != 0 /* is-active */) {
                                        if (arguments4Value_ instanceof PNone) {
                                            PNone arguments4Value__ = (PNone) arguments4Value_;
                                            PosixSupportLibrary posixLib__ = this.setInt_posixLib_;
                                            if (posixLib__ != null) {
                                                PythonBufferAcquireLibrary bufferAcquireLib__ = this.setInt_bufferAcquireLib_;
                                                if (bufferAcquireLib__ != null) {
                                                    PythonBufferAccessLibrary bufferLib__ = this.setInt_bufferLib_;
                                                    // All three setInt caches must be present, the posix
                                                    // library must accept, and the fifth argument must
                                                    // pass isNoValue.
                                                    if (bufferLib__ != null && posixLib__.accepts(this.getPosixSupport()) && (PGuards.isNoValue(arguments4Value__))) {
                                                        Node inliningTarget__ = this;
                                                        return setInt(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value__, posixLib__, bufferAcquireLib__, bufferLib__, inliningTarget__, INLINED_AS_INT_NODE, INLINED_CONSTRUCT_AND_RAISE_NODE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Tried after setInt, or when setInt's guards failed.
                                    if ((state_0 & 0b100) != 0 /* is-active */) {
                                        if (arguments3Value_ instanceof PNone) {
                                            PNone arguments3Value__ = (PNone) arguments3Value_;
                                            PosixSupportLibrary posixLib__1 = this.setNull_posixLib_;
                                            // setNull needs its library to accept and the fourth
                                            // argument to pass isNone.
                                            if (posixLib__1 != null && posixLib__1.accepts(this.getPosixSupport()) && (PGuards.isNone(arguments3Value__))) {
                                                Node inliningTarget__1 = this;
                                                return setNull(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value_, posixLib__1, inliningTarget__1, INLINED_AS_INT_NODE, INLINED_CONSTRUCT_AND_RAISE_NODE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Error specialization: taken only if fallbackGuard_ reports that no other
                    // specialization could match.
                    if ((state_0 & 0b10000) != 0 /* is-active */) {
                        if (fallbackGuard_(state_0, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_)) {
                            return error(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                }
                // Nothing matched; respecialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
            }

            /**
             * Tries setInt, then setNull, and finally records and calls error; the state field is
             * written only on these three exits.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PSocket) {
                    PSocket arguments0Value_ = (PSocket) arguments0Value;
                    if (arguments1Value instanceof Integer) {
                        int arguments1Value_ = (int) arguments1Value;
                        if (arguments2Value instanceof Integer) {
                            int arguments2Value_ = (int) arguments2Value;
                            Node inliningTarget__ = null;
                            // setInt candidate: the fifth argument is a PNone instance.
                            if (arguments4Value instanceof PNone) {
                                PNone arguments4Value_ = (PNone) arguments4Value;
                                // A posix library is created and inserted each time this branch is
                                // entered; it is stored in the field only under the conditions
                                // below.
                                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((PosixSupportLibrary) SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                // First time only: records the library and sets bit 1 in the local
                                // state, which reaches the field with the next state store.
                                if (((state_0 & 0b10)) == 0) {
                                    Objects.requireNonNull((PosixSupportLibrary) super.insert((posixLib__)), "Specialization 'setInt(VirtualFrame, PSocket, int, int, Object, PNone, PosixSupportLibrary, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setInt_posixLib_ = posixLib__;
                                    state_0 = state_0 | 0b10 /* add-active */;
                                }
                                // If isNoValue fails, the call continues to the setNull check with
                                // bit 1 still set locally. Example: state 0 with a non-no-value
                                // PNone fifth argument and a non-PNone fourth ends as 0b10010 at
                                // the final store.
                                if ((PGuards.isNoValue(arguments4Value_))) {
                                    Objects.requireNonNull((PosixSupportLibrary) super.insert((posixLib__)), "Specialization 'setInt(VirtualFrame, PSocket, int, int, Object, PNone, PosixSupportLibrary, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setInt_posixLib_ = posixLib__;
                                    // Acquire and access libraries dispatched with limit 3,
                                    // created at specialization time and not guarded with accepts
                                    // on the fast path.
                                    PythonBufferAcquireLibrary bufferAcquireLib__ = (PythonBufferAcquireLibrary) super.insert((PythonBufferAcquireLibrary) SocketBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
                                    Objects.requireNonNull(bufferAcquireLib__, "Specialization 'setInt(VirtualFrame, PSocket, int, int, Object, PNone, PosixSupportLibrary, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, PyLongAsIntNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setInt_bufferAcquireLib_ = bufferAcquireLib__;
                                    PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) super.insert((PythonBufferAccessLibrary) SocketBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                                    Objects.requireNonNull(bufferLib__, "Specialization 'setInt(VirtualFrame, PSocket, int, int, Object, PNone, PosixSupportLibrary, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, PyLongAsIntNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setInt_bufferLib_ = bufferLib__;
                                    inliningTarget__ = this;
                                    // Bit 0 is set and all local bits are written at once.
                                    state_0 = state_0 | 0b1 /* add-active */;
                                    this.state_0_ = state_0;
                                    return setInt(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value_, posixLib__, bufferAcquireLib__, bufferLib__, inliningTarget__, INLINED_AS_INT_NODE, INLINED_CONSTRUCT_AND_RAISE_NODE);
                                }
                            }
                            // Inlining target for setNull, assigned only if setNull is chosen.
                            Node inliningTarget1__ = null;
                            // setNull candidate: the fourth argument is a PNone instance.
                            if (arguments3Value instanceof PNone) {
                                PNone arguments3Value_ = (PNone) arguments3Value;
                                PosixSupportLibrary posixLib__1 = (PosixSupportLibrary) super.insert((PosixSupportLibrary) SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                // First time only: caches setNull's library and sets bit 3
                                // locally.
                                if (((state_0 & 0b1000)) == 0) {
                                    Objects.requireNonNull((PosixSupportLibrary) super.insert((posixLib__1)), "Specialization 'setNull(VirtualFrame, PSocket, int, int, PNone, Object, PosixSupportLibrary, Node, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setNull_posixLib_ = posixLib__1;
                                    state_0 = state_0 | 0b1000 /* add-active */;
                                }
                                // isNone on the fourth argument decides; otherwise the call falls
                                // through to error.
                                if ((PGuards.isNone(arguments3Value_))) {
                                    Objects.requireNonNull((PosixSupportLibrary) super.insert((posixLib__1)), "Specialization 'setNull(VirtualFrame, PSocket, int, int, PNone, Object, PosixSupportLibrary, Node, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setNull_posixLib_ = posixLib__1;
                                    inliningTarget1__ = this;
                                    // Bit 2 marks setNull active.
                                    state_0 = state_0 | 0b100 /* add-active */;
                                    this.state_0_ = state_0;
                                    return setNull(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value, posixLib__1, inliningTarget1__, INLINED_AS_INT_NODE, INLINED_CONSTRUCT_AND_RAISE_NODE);
                                }
                            }
                        }
                    }
                }
                // Every remaining case activates error, including a non-PSocket socket and
                // non-Integer level or option values.
                state_0 = state_0 | 0b10000 /* add-active */;
                this.state_0_ = state_0;
                return error(arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            /**
             * Counts bits 0, 2 and 4 only.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // None of the three specializations is active.
                if ((state_0 & 0b10101) == 0 /* is-empty */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Example: 0b00101 masked is 5, and 5 & 4 = 4 gives POLYMORPHIC; 0b00011
                    // masked is 1, and 1 & 0 = 0 gives MONOMORPHIC.
                    if ((state_0 & 0b10101 & ((state_0 & 0b10101) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    // Factory for the getsockopt node: a socket and three ints.
    @GeneratedBy(SocketBuiltins.GetSockOptNode.class)
    static final class GetSockOptNodeFactory implements NodeFactory<SocketBuiltins.GetSockOptNode> {

        private static final GetSockOptNodeFactory GET_SOCK_OPT_NODE_FACTORY_INSTANCE = new GetSockOptNodeFactory();

        private GetSockOptNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetSockOptNode> getNodeClass() {
            return SocketBuiltins.GetSockOptNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four execute arguments.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public SocketBuiltins.GetSockOptNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketBuiltins.GetSockOptNode> getInstance() {
            return GET_SOCK_OPT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetSockOptNode create() {
            return new GetSockOptNodeGen();
        }

        /**
         * One specialization for a PSocket and three ints, caching a posix library and inlining a
         * raise node at bit 1.
         */
        @GeneratedBy(SocketBuiltins.GetSockOptNode.class)
        static final class GetSockOptNodeGen extends SocketBuiltins.GetSockOptNode {

            /**
             * Updater over state_0_ for the raise node.
             */
            private static final InlineSupport.StateField STATE_0_GetSockOptNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Raise node at bit 1 plus one child slot.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{STATE_0_GetSockOptNode_UPDATER.subUpdater(1, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private GetSockOptNodeGen() {
            }

            /**
             * Guards: bit 0, a PSocket, three Integers, then a cached posix library that accepts
             * the current posix support.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getSockOpt(VirtualFrame, PSocket, int, int, int, Node, PosixSupportLibrary, Lazy) */) {
                    if (arg0Value instanceof PSocket) {
                        PSocket arg0Value_ = (PSocket) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            if (arg2Value instanceof Integer) {
                                int arg2Value_ = (int) arg2Value;
                                if (arg3Value instanceof Integer) {
                                    int arg3Value_ = (int) arg3Value;
                                    PosixSupportLibrary posixLib__ = this.posixLib_;
                                    if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                                        Node inliningTarget__ = this;
                                        return getSockOpt(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Creates and publishes the posix library, sets bit 0 and calls getSockOpt.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                inliningTarget__ = this;
                                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                                Objects.requireNonNull(posixLib__, "Specialization 'getSockOpt(VirtualFrame, PSocket, int, int, int, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.posixLib_ = posixLib__;
                                state_0 = state_0 | 0b1 /* add-active getSockOpt(VirtualFrame, PSocket, int, int, int, Node, PosixSupportLibrary, Lazy) */;
                                state_0_ = state_0;
                                return getSockOpt(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                // Any other argument types end here.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
            }

            /**
             * MONOMORPHIC once bit 0 is set; bit 1 is ignored.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active getSockOpt(VirtualFrame, PSocket, int, int, int, Node, PosixSupportLibrary, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
}
