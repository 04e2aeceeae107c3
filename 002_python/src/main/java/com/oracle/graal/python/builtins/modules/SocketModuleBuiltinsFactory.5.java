package com.oracle.graal.python.builtins.modules;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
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
     * Library factories are resolved once per class and shared by every node instance.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    private static final LibraryFactory<PosixSupportLibrary.AddrInfoCursorLibrary> ADDR_INFO_CURSOR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.AddrInfoCursorLibrary.class);

    private static final LibraryFactory<PosixSupportLibrary.UniversalSockAddrLibrary> UNIVERSAL_SOCK_ADDR_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.UniversalSockAddrLibrary.class);

    @GeneratedBy(SocketModuleBuiltins.GetNameInfoNode.class)
    public static final class GetNameInfoNodeFactory implements NodeFactory<SocketModuleBuiltins.GetNameInfoNode> {

        /**
         * This is a stateless singleton. The constructor is private so getInstance() is the only
         * source.
         */
        private static final GetNameInfoNodeFactory GET_NAME_INFO_NODE_FACTORY_INSTANCE = new GetNameInfoNodeFactory();

        private GetNameInfoNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetNameInfoNode> getNodeClass() {
            return SocketModuleBuiltins.GetNameInfoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two generic child slots, matching the two values passed to
            // executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SocketModuleBuiltins.GetNameInfoNode createNode(Object... arguments) {
            // This factory takes no creation arguments. Any non-empty array is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SocketModuleBuiltins.GetNameInfoNode> getInstance() {
            return GET_NAME_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketModuleBuiltins.GetNameInfoNode create() {
            return new GetNameInfoNodeGen();
        }

        @GeneratedBy(SocketModuleBuiltins.GetNameInfoNode.class)
        public static final class GetNameInfoNodeGen extends SocketModuleBuiltins.GetNameInfoNode {

            /**
             * The inlined nodes below share the data node's getNameInfo_state_0_ int through
             * sub-ranges. Bits 0 and 1 are the node's own flags. The children use bits 2 to 9, 10
             * to 17, 18 to 26, 27 to 28 and 29, so no two ranges overlap.
             */
            private static final InlineSupport.StateField GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER = InlineSupport.StateField.create(GetNameInfoData.lookup_(), "getNameInfo_state_0_");
            /**
             * Each inlined node keeps its bits in the shared state field and its child nodes in
             * the named reference fields of GetNameInfoData, which is why those fields are
             * accessed by name through lookup_().
             */
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_NAME_INFO_GET_ITEM_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_getItem__field1_", Node.class)));
            private static final CastToTruffleStringNode INLINED_GET_NAME_INFO_CAST_ADDRESS_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(10, 8), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_castAddress__field1_", Node.class), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_castAddress__field2_", Node.class), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_castAddress__field3_", Node.class)));
            private static final PyLongAsIntNode INLINED_GET_NAME_INFO_AS_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(18, 9), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_asIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_asIntNode__field2_", Node.class)));
            private static final SysModuleBuiltins.AuditNode INLINED_GET_NAME_INFO_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(27, 2)));
            private static final PConstructAndRaiseNode.Lazy INLINED_GET_NAME_INFO_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, GET_NAME_INFO__GET_NAME_INFO_NODE_GET_NAME_INFO_STATE_0_UPDATER.subUpdater(29, 1), InlineSupport.ReferenceField.create(GetNameInfoData.lookup_(), "getNameInfo_constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private GetNameInfoData getNameInfo_cache;

            private GetNameInfoNodeGen() {
            }

            /**
             * Returns false only when getNameInfo could still take these arguments: a PTuple with
             * an Integer, and either no fully accepted cache yet or a posix library that accepts
             * the current support object. Only then is error() skipped.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((arg0Value instanceof PTuple && arg1Value instanceof Integer)) {
                    GetNameInfoData s0_ = getNameInfo_cache;
                    // A null cache, or one without bit 0b1, counts as "specialization still
                    // possible", so those calls go to executeAndSpecialize rather than error().
                    if ((s0_ == null || (s0_.getNameInfo_state_0_ & 0b1) == 0 || s0_.posixLib_.accepts(getPosixSupport()))) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            {
                                GetNameInfoData s0_ = getNameInfo_cache;
                                // The posix library is cached for one support object. If accepts()
                                // fails, the call falls through to respecialize instead of using a
                                // stale library.
                                if ((s0_ != null && (s0_.getNameInfo_state_0_ & 0b10) != 0 && s0_.posixLib_.accepts(getPosixSupport()))) {
                                    Node inliningTarget__ = s0_;
                                    return getNameInfo(frameValue, arg0Value_, arg1Value_, inliningTarget__, s0_.posixLib_, s0_.addrInfoCursorLib_, s0_.sockAddrLibrary_, s0_.gil_, INLINED_GET_NAME_INFO_GET_ITEM_, INLINED_GET_NAME_INFO_CAST_ADDRESS_, INLINED_GET_NAME_INFO_AS_INT_NODE_, INLINED_GET_NAME_INFO_AUDIT_NODE_, INLINED_GET_NAME_INFO_CONSTRUCT_AND_RAISE_NODE_, s0_.fromLongNode_);
                                }
                            }
                        }
                    }
                    // The fallback is taken only when its bit is set and the guard rules out the
                    // getNameInfo specialization.
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                }
                // Specializing rewrites compilation-final state, so compiled code must be
                // invalidated before executeAndSpecialize runs.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // The data node is adopted as a child before its own children are
                        // inserted, so they get a parent chain.
                        GetNameInfoData s0_ = insert(new GetNameInfoData());
                        PosixSupportLibrary posixLib__ = s0_.insert(POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                        // A new GetNameInfoData starts with state 0, so this first publish step
                        // always runs when this branch is taken.
                        if ((s0_.getNameInfo_state_0_ & 0b1) == 0) {
                            Objects.requireNonNull(s0_.insert(posixLib__), "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.posixLib_ = posixLib__;
                            s0_.getNameInfo_state_0_ |= 0b1;
                            // The fence orders the field writes above before the reference publish
                            // below, so a thread that sees getNameInfo_cache also sees posixLib_
                            // and the 0b1 bit set.
                            VarHandle.storeStoreFence();
                            getNameInfo_cache = s0_;
                            // The published node holds only posixLib_ and bit 0b1. The remaining
                            // caches go into a fresh copy, so concurrent readers never see a
                            // half-filled node flagged 0b10.
                            s0_ = insert(new GetNameInfoData(s0_));
                        }
                        inliningTarget__ = s0_;
                        Objects.requireNonNull(s0_.insert(posixLib__), "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.posixLib_ = posixLib__;
                        // A dispatched library with limit 1 handles only one receiver class before
                        // it goes generic.
                        PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLib__ = s0_.insert(ADDR_INFO_CURSOR_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(addrInfoCursorLib__, "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'addrInfoCursorLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.addrInfoCursorLib_ = addrInfoCursorLib__;
                        PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary__ = s0_.insert(UNIVERSAL_SOCK_ADDR_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(sockAddrLibrary__, "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'sockAddrLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.sockAddrLibrary_ = sockAddrLibrary__;
                        GilNode gil__ = s0_.insert(GilNode.create());
                        Objects.requireNonNull(gil__, "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.gil_ = gil__;
                        TruffleString.FromLongNode fromLongNode__ = s0_.insert(TruffleString.FromLongNode.create());
                        Objects.requireNonNull(fromLongNode__, "Specialization 'getNameInfo(VirtualFrame, PTuple, int, Node, PosixSupportLibrary, AddrInfoCursorLibrary, UniversalSockAddrLibrary, GilNode, GetItemScalarNode, CastToTruffleStringNode, PyLongAsIntNode, AuditNode, Lazy, FromLongNode)' cache 'fromLongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.fromLongNode_ = fromLongNode__;
                        // Bit 0b10 in the data node means every cached child below is set. The
                        // fast path in executeWithoutClinic tests this bit, not 0b1.
                        s0_.getNameInfo_state_0_ |= 0b10;
                        // The second fence publishes the fully built copy only after all of its
                        // children and its state bit are written.
                        VarHandle.storeStoreFence();
                        getNameInfo_cache = s0_;
                        // Bit 0b1 of state_0_ selects the getNameInfo specialization and bit 0b10
                        // selects the error fallback. Both can be active at once.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return getNameInfo(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixLib__, addrInfoCursorLib__, sockAddrLibrary__, gil__, INLINED_GET_NAME_INFO_GET_ITEM_, INLINED_GET_NAME_INFO_CAST_ADDRESS_, INLINED_GET_NAME_INFO_AS_INT_NODE_, INLINED_GET_NAME_INFO_AUDIT_NODE_, INLINED_GET_NAME_INFO_CONSTRUCT_AND_RAISE_NODE_, fromLongNode__);
                    }
                }
                // Any argument pair other than PTuple with Integer lands here and enables the
                // fallback bit instead.
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A nonzero state with exactly one bit set is monomorphic. For example, 0b01
                    // and 0b10 give MONOMORPHIC, while 0b11 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the per-specialization cached children. It denies replacement so inlined nodes
             * that target it keep a stable parent.
             */
            @GeneratedBy(SocketModuleBuiltins.GetNameInfoNode.class)
            @DenyReplace
            private static final class GetNameInfoData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getNameInfo_state_0_;
                @Child PosixSupportLibrary posixLib_;
                @Child PosixSupportLibrary.AddrInfoCursorLibrary addrInfoCursorLib_;
                @Child PosixSupportLibrary.UniversalSockAddrLibrary sockAddrLibrary_;
                @Child GilNode gil_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_getItem__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_castAddress__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_castAddress__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_castAddress__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_asIntNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_asIntNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node getNameInfo_constructAndRaiseNode__field1_;
                @Child TruffleString.FromLongNode fromLongNode_;

                GetNameInfoData() {
                }

                /**
                 * Copies every field, including the state bits and the inlined-node children, so
                 * the copy can be completed and then republished in place of the delegate.
                 */
                GetNameInfoData(GetNameInfoData delegate) {
                    this.getNameInfo_state_0_ = delegate.getNameInfo_state_0_;
                    this.posixLib_ = delegate.posixLib_;
                    this.addrInfoCursorLib_ = delegate.addrInfoCursorLib_;
                    this.sockAddrLibrary_ = delegate.sockAddrLibrary_;
                    this.gil_ = delegate.gil_;
                    this.getNameInfo_getItem__field1_ = delegate.getNameInfo_getItem__field1_;
                    this.getNameInfo_castAddress__field1_ = delegate.getNameInfo_castAddress__field1_;
                    this.getNameInfo_castAddress__field2_ = delegate.getNameInfo_castAddress__field2_;
                    this.getNameInfo_castAddress__field3_ = delegate.getNameInfo_castAddress__field3_;
                    this.getNameInfo_asIntNode__field1_ = delegate.getNameInfo_asIntNode__field1_;
                    this.getNameInfo_asIntNode__field2_ = delegate.getNameInfo_asIntNode__field2_;
                    this.getNameInfo_constructAndRaiseNode__field1_ = delegate.getNameInfo_constructAndRaiseNode__field1_;
                    this.fromLongNode_ = delegate.fromLongNode_;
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

    @GeneratedBy(SocketModuleBuiltins.GetAddrInfoNode.class)
    public static final class GetAddrInfoNodeFactory implements NodeFactory<SocketModuleBuiltins.GetAddrInfoNode> {

        private static final GetAddrInfoNodeFactory GET_ADDR_INFO_NODE_FACTORY_INSTANCE = new GetAddrInfoNodeFactory();

        private GetAddrInfoNodeFactory() {
        }

        @Override
        public Class<SocketModuleBuiltins.GetAddrInfoNode> getNodeClass() {
            return SocketModuleBuiltins.GetAddrInfoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are six argument readers, one for each positional parameter of the builtin.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SocketModuleBuiltins.GetAddrInfoNode createNode(Object... arguments) {
            // A single ReadArgumentNode array is accepted, and null passes the check as well. Any
            // other shape throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

    }

}
