package com.oracle.graal.python.builtins.modules;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.socket.SocketNodes;
import com.oracle.graal.python.builtins.objects.socket.SocketNodesFactory;
import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(SocketModuleBuiltins.class)
public final class SocketModuleBuiltinsFactory {
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PosixSupportLibrary.AddrInfoCursorLibrary> ADDR_INFO_CURSOR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.AddrInfoCursorLibrary.class);

    @GeneratedBy(SocketModuleBuiltins.GetAddrInfoNode.class)
    public static final class GetAddrInfoNodeFactory implements NodeFactory<SocketModuleBuiltins.GetAddrInfoNode> {
        private static final GetAddrInfoNodeFactory GET_ADDR_INFO_NODE_FACTORY_INSTANCE = new GetAddrInfoNodeFactory();

        public static NodeFactory<SocketModuleBuiltins.GetAddrInfoNode> getInstance() {
            return GET_ADDR_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.GetAddrInfoNode create(ReadArgumentNode[] arguments) {
            return new GetAddrInfoNodeGen(arguments);
        }

        @GeneratedBy(SocketModuleBuiltins.GetAddrInfoNode.class)
        public static final class GetAddrInfoNodeGen extends SocketModuleBuiltins.GetAddrInfoNode {

            /**
             * All inlined helpers below share this one int state field, each owning a fixed bit
             * range given as subUpdater(offset, length). Bit 0 is this node's own "specialized"
             * flag. The ranges are: profile 1-2, asLong 3-9, castToString 10-17, audit 18-19,
             * append 20-23, constructAndRaise 24. Ranges must not overlap or exceed 32 bits.
             * Growing one helper's bit count means shifting every later offset.
             */
            private static final InlineSupport.StateField STATE_0_GetAddrInfoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The exact-class profile keeps its state in bits 1-2 and its cached class in
             * profile__field1_. That field must stay CompilationFinal so compiled code can fold
             * the class check.
             */
            private static final InlinedExactClassProfile INLINED_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "profile__field1_", Class.class)}));
            /**
             * Seven state bits (3 through 9) plus two child slots hold the integer conversion
             * node's inlined state.
             */
            private static final PyLongAsLongNode INLINED_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(3, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asLongNode__field2_", Node.class)}));
            /**
             * Eight state bits (10 through 17) plus three child slots hold the string cast node's
             * inlined state. This is the widest range in the word.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(10, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field3_", Node.class)}));
            /**
             * The audit node needs only two state bits (18-19) and no child slots.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(18, 2)}));
            /**
             * The append node uses bits 20-23 and three child slots. Its state changes as the
             * result list's storage type generalises.
             */
            private static final SequenceStorageNodes.AppendNode INLINED_APPEND_NODE_ = SequenceStorageNodesFactory.AppendNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.AppendNode.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field3_", Node.class)}));
            /**
             * The lazy raise node needs one bit (24) to record whether its single child has been
             * created.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{GetAddrInfoNodeGen.STATE_0_GetAddrInfoNode_UPDATER.subUpdater(24, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;

            /**
             * Bit layout is described above the inline targets. Only bit 0 is read directly here.
             * Other bits are touched through the sub-updaters.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child private PosixSupportLibrary.AddrInfoCursorLibrary cursorLib_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> profile__field1_;
            @Child private SocketNodes.IdnaFromStringOrBytesConverterNode idna_;
            @Child @InlineSupport.UnsafeAccessedField private Node asLongNode__field1_;

            @Child @InlineSupport.UnsafeAccessedField private Node asLongNode__field2_;

            @Child @InlineSupport.UnsafeAccessedField private Node castToString__field1_;

            @Child @InlineSupport.UnsafeAccessedField private Node castToString__field2_;

            @Child @InlineSupport.UnsafeAccessedField private Node castToString__field3_;

            @Child private BytesNodes.ToBytesNode toBytes_;
            @Child private GilNode gil_;
            @Child private SocketNodes.MakeSockAddrNode makeSockAddrNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field1_;

            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field2_;

            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field3_;

            @Child private TruffleString.FromLongNode fromLongNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private GetAddrInfoNodeGen(ReadArgumentNode[] arguments) {
                // A null array leaves every argument reader null. Fewer than six readers leaves
                // the missing slots null too. execute reads all six unconditionally, so either
                // case fails on the first call.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arguments1_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
                this.arguments2_ = arguments_ != null && 2 < arguments_.length ? arguments_[2] : null;
                this.arguments3_ = arguments_ != null && 3 < arguments_.length ? arguments_[3] : null;
                this.arguments4_ = arguments_ != null && 4 < arguments_.length ? arguments_[4] : null;
                this.arguments5_ = arguments_ != null && 5 < arguments_.length ? arguments_[5] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Read once into a local so every check in this call sees the same state, even if
                // another thread specializes meanwhile.
                int state_0 = state_0_;
                // All six arguments are evaluated before any type check, in order. Evaluation side
                // effects therefore happen exactly once per call, whichever path is taken.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                // Fast path: the specialization is active and the last four arguments (family,
                // type, proto, flags positions) arrived as boxed ints. The first two (host and
                // port) stay untyped and are converted inside getAddrInfo.
                if ((state_0 & 0b1) != 0 /* is-active getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy) */
                        && arguments2Value_ instanceof Integer) {
                    int arguments2Value__ = (int) arguments2Value_;
                    if (arguments3Value_ instanceof Integer) {
                        int arguments3Value__ = (int) arguments3Value_;
                        if (arguments4Value_ instanceof Integer) {
                            int arguments4Value__ = (int) arguments4Value_;
                            if (arguments5Value_ instanceof Integer) {
                                int arguments5Value__ = (int) arguments5Value_;
                                PosixSupportLibrary posixLib__ = this.posixLib_;
                                // The cached children are published one at a time in
                                // executeAndSpecialize. A thread may see the state bit before
                                // every field write, so each field is checked for null here. A
                                // null falls through to the slow path rather than passing null on.
                                if (posixLib__ != null) {
                                    PosixSupportLibrary.AddrInfoCursorLibrary cursorLib__ = this.cursorLib_;
                                    if (cursorLib__ != null) {
                                        SocketNodes.IdnaFromStringOrBytesConverterNode idna__ = this.idna_;
                                        if (idna__ != null) {
                                            BytesNodes.ToBytesNode toBytes__ = this.toBytes_;
                                            if (toBytes__ != null) {
                                                GilNode gil__ = this.gil_;
                                                if (gil__ != null) {
                                                    SocketNodes.MakeSockAddrNode makeSockAddrNode__ = this.makeSockAddrNode_;
                                                    if (makeSockAddrNode__ != null) {
                                                        TruffleString.FromLongNode fromLongNode__ = this.fromLongNode_;
                                                        if (fromLongNode__ != null) {
                                                            // The node itself is the inlining target. The shared
                                                            // static helpers find their per-node state through
                                                            // this reference.
                                                            Node inliningTarget__ = this;
                                                            return getAddrInfo(frameValue, arguments0Value_, arguments1Value_, arguments2Value__, arguments3Value__, arguments4Value__, arguments5Value__, inliningTarget__, posixLib__, cursorLib__, INLINED_PROFILE_, idna__, INLINED_AS_LONG_NODE_, INLINED_CAST_TO_STRING_, toBytes__, INLINED_AUDIT_NODE_, gil__, makeSockAddrNode__, INLINED_APPEND_NODE_, fromLongNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reaching here means a type or cache miss. Compiled code is discarded before the
                // tree is modified, because changing child fields under compiled code would leave
                // it stale.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The already-evaluated values are passed on, so argument readers are not run a
                // second time.
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
            }

            /**
             * Creates and installs every cached child, marks the specialization active, and then
             * performs the call. There is only one specialization. Any argument in positions 2-5
             * that is not an Integer, such as a long or a Python int object, ends in
             * UnsupportedSpecializationException. This method is not called again once bit 0 is
             * set, unless a field is seen null.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments2Value instanceof Integer) {
                    int arguments2Value_ = (int) arguments2Value;
                    if (arguments3Value instanceof Integer) {
                        int arguments3Value_ = (int) arguments3Value;
                        if (arguments4Value instanceof Integer) {
                            int arguments4Value_ = (int) arguments4Value;
                            if (arguments5Value instanceof Integer) {
                                int arguments5Value_ = (int) arguments5Value;
                                inliningTarget__ = this;
                                // Dispatched with limit 1: the library caches a single receiver
                                // class and turns generic if a second appears.
                                PosixSupportLibrary posixLib__ = insert(POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                                // A null cached value would be indistinguishable from "not yet
                                // initialized" on the fast path. Null is therefore rejected here
                                // instead of being stored.
                                Objects.requireNonNull(posixLib__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The fence orders the child's own construction writes before the
                                // field write that publishes it. A thread reading the field then
                                // never sees a partly built node. The same pairing repeats for
                                // each cache below.
                                VarHandle.storeStoreFence();
                                this.posixLib_ = posixLib__;
                                PosixSupportLibrary.AddrInfoCursorLibrary cursorLib__ = insert(ADDR_INFO_CURSOR_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(cursorLib__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'cursorLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.cursorLib_ = cursorLib__;
                                // Takes its node from the builtin's own factory method rather than
                                // a generic create. Both this node and ToBytesNode handle the host
                                // argument's str/bytes forms.
                                SocketNodes.IdnaFromStringOrBytesConverterNode idna__ = insert(SocketModuleBuiltins.GetAddrInfoNode.createIdna());
                                Objects.requireNonNull(idna__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'idna' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.idna_ = idna__;
                                BytesNodes.ToBytesNode toBytes__ = insert(BytesNodes.ToBytesNode.create());
                                Objects.requireNonNull(toBytes__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.toBytes_ = toBytes__;
                                // Held so getAddrInfo can release and reacquire the interpreter
                                // lock around the blocking resolver call.
                                GilNode gil__ = insert(GilNode.create());
                                Objects.requireNonNull(gil__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.gil_ = gil__;
                                SocketNodes.MakeSockAddrNode makeSockAddrNode__ = insert(SocketNodesFactory.MakeSockAddrNodeGen.create());
                                Objects.requireNonNull(makeSockAddrNode__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'makeSockAddrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.makeSockAddrNode_ = makeSockAddrNode__;
                                TruffleString.FromLongNode fromLongNode__ = insert(TruffleString.FromLongNode.create());
                                Objects.requireNonNull(fromLongNode__, "Specialization 'getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy)' cache 'fromLongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.fromLongNode_ = fromLongNode__;
                                // The active bit is set only after all seven children are stored.
                                // A reader seeing the bit will find them published, barring the
                                // per-field null check on the fast path.
                                state_0 = state_0 | 0b1; /* add active reached-state getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy) */
                                this.state_0_ = state_0;
                                // The first call uses the locals just created rather than
                                // re-reading the fields. Its result is identical to later
                                // fast-path calls.
                                return getAddrInfo(frameValue, arguments0Value, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, inliningTarget__, posixLib__, cursorLib__, INLINED_PROFILE_, idna__, INLINED_AS_LONG_NODE_, INLINED_CAST_TO_STRING_, toBytes__, INLINED_AUDIT_NODE_, gil__, makeSockAddrNode__, INLINED_APPEND_NODE_, fromLongNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                // The error lists all six readers and values so the message can point at the
                // argument whose type did not match.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active getAddrInfo(VirtualFrame, Object, Object, int, int, int, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, InlinedExactClassProfile, IdnaFromStringOrBytesConverterNode, PyLongAsLongNode, CastToTruffleStringNode, ToBytesNode, AuditNode, GilNode, MakeSockAddrNode, AppendNode, FromLongNode, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

}
