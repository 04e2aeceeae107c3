package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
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
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Lists one factory per FileIO builtin; a builtin left out of this list is never
        // registered.
        return Arrays.asList(InitNodeFactory.getInstance(), ReadNodeFactory.getInstance(), ReadallNodeFactory.getInstance(), ReadintoNodeFactory.getInstance(), WriteNodeFactory.getInstance(),
                        SeekNodeFactory.getInstance(), TellNodeFactory.getInstance(), TruncateNodeFactory.getInstance(), CloseNodeFactory.getInstance(), SeekableNodeFactory.getInstance(),
                        ReadableNodeFactory.getInstance(), WritableNodeFactory.getInstance(), FilenoNodeFactory.getInstance(), IsattyNodeFactory.getInstance(), DeallocWarnNodeFactory.getInstance(),
                        ClosedNodeFactory.getInstance(), CloseFDNodeFactory.getInstance(), ModeNodeFactory.getInstance(), BlksizeNodeFactory.getInstance(),
                        FinalizingNodeFactory.getInstance(), ReprNodeFactory.getInstance());
    }

    @GeneratedBy(FileIOBuiltins.FileIOInit.class)
    public static final class FileIOInitNodeGen extends FileIOBuiltins.FileIOInit {

        private static final InlineSupport.StateField INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER = InlineSupport.StateField.create(InitData.lookup_(), "init_state_0_");
        /**
         * The inlined helper nodes keep their state in bits of init_state_0_ rather than in
         * separate objects. Each subUpdater takes a (start, length) slice: index check uses bits
         * 0-6, as-size 7-11, audit 12-13, the four branch profiles bits 14, 15, 16 and 17, and the
         * error profile 18-19. The slices must not overlap, so adding or resizing a helper means
         * shifting every later offset.
         */
        private static final PyIndexCheckNode INLINED_INIT_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyIndexCheckNode.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(InitData.lookup_(),
                                        "init_indexCheckNode__field1_", Node.class)));
        private static final PyNumberAsSizeNode INLINED_INIT_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(7, 5),
                                        InlineSupport.ReferenceField.create(InitData.lookup_(), "init_asSizeNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(InitData.lookup_(), "init_asSizeNode__field2_", Node.class)));
        private static final SysModuleBuiltins.AuditNode INLINED_INIT_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen
                        .inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(12, 2)));
        private static final InlinedBranchProfile INLINED_INIT_EXCEPTION_PROFILE_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(14, 1)));
        private static final InlinedBranchProfile INLINED_INIT_EXCEPTION_PROFILE1_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(15, 1)));
        private static final InlinedBranchProfile INLINED_INIT_EXCEPTION_PROFILE2_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(16, 1)));
        private static final InlinedBranchProfile INLINED_INIT_EXCEPTION_PROFILE3_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(17, 1)));
        private static final InlinedConditionProfile INLINED_INIT_ERROR_PROFILE_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(18, 2)));

        /**
         * Bit 0 marks doInit as active, bit 1 invalidMode and bit 2 badMode. Zero means no call
         * has specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private InitData init_cache;

        private FileIOInitNodeGen() {
        }

        @Override
        public void execute(VirtualFrame frame, PFileIO self, Object file, IONodes.IOMode mode, boolean existingFd, Object operation) {
            int state = this.state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active doInit */) {
                    InitData s0_ = init_cache;
                    // The fast path re-checks every guard on each call; when the cached posix
                    // library no longer accepts the current posix support, or the mode is bad or
                    // invalid, control falls through to the slower paths below instead of reusing
                    // this cache.
                    if (s0_ != null && s0_.posixLib_.accepts(getPosixSupport()) && !FileIOBuiltins.FileIOInit.isBadMode(mode) && !FileIOBuiltins.FileIOInit.isInvalidMode(mode)) {
                        // Inlined nodes resolve their fields through the InitData that owns them,
                        // so that object, not this node, is passed as the inlining target.
                        Node inliningTarget = s0_;
                        doInit(frame, self, file, mode, existingFd, operation, inliningTarget, s0_.posixLib_, s0_.callOpener_, INLINED_INIT_INDEX_CHECK_NODE_, INLINED_INIT_AS_SIZE_NODE_,
                                        s0_.castOpenNameNode_, s0_.posixClose_, s0_.setAttr_, INLINED_INIT_AUDIT_NODE_, INLINED_INIT_EXCEPTION_PROFILE_, INLINED_INIT_EXCEPTION_PROFILE1_,
                                        INLINED_INIT_EXCEPTION_PROFILE2_, INLINED_INIT_EXCEPTION_PROFILE3_, INLINED_INIT_ERROR_PROFILE_, s0_.gil_, s0_.fromLongNode_, s0_.fromJavaStringNode_);
                        return;
                    }
                }
                if ((state & 0b10) != 0 /* is-active invalidMode */ && FileIOBuiltins.FileIOInit.isInvalidMode(mode)) {
                    invalidMode(self, file, mode, existingFd, operation);
                    return;
                }
                if ((state & 0b100) != 0 /* is-active badMode */ && FileIOBuiltins.FileIOInit.isBadMode(mode)) {
                    badMode(self, file, mode, existingFd, operation);
                    return;
                }
            }
            // Reaching this point means no active specialization matched, so compiled code is
            // dropped and the node re-specializes in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, self, file, mode, existingFd, operation);
        }

        private void executeAndSpecialize(VirtualFrame frame, PFileIO self, Object file, IONodes.IOMode mode, boolean existingFd, Object operation) {
            int state = this.state_0_;
            Node inliningTarget = null;
            // doInit applies only when the mode is neither bad nor invalid, the same guard the
            // fast path checks. Both invalidMode and badMode stay reachable later even after
            // doInit is active, because each bit in state_0_ only ever gets added.
            if (!FileIOBuiltins.FileIOInit.isBadMode(mode) && !FileIOBuiltins.FileIOInit.isInvalidMode(mode)) {
                InitData s0_ = (InitData) insert(new InitData());
                inliningTarget = s0_;
                // Each cached child is inserted under s0_ rather than under this node, so it
                // belongs to the specialization data and is adopted together with it.
                PosixSupportLibrary posixLib = (PosixSupportLibrary) s0_.insert((POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                // A null from any cache initializer is treated as a broken contract and fails at
                // once, rather than leaving a null child that doInit would later dereference.
                Objects.requireNonNull(posixLib, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, Node, PosixSupportLibrary, CallNode, PyIndexCheckNode, PyNumberAsSizeNode, CastOpenNameNode, CloseNode, Dynamic, AuditNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, GilNode, FromLongNode, FromJavaStringNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.posixLib_ = posixLib;
                CallNode callOpener = (CallNode) s0_.insert((CallNode.create()));
                Objects.requireNonNull(callOpener, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, Node, PosixSupportLibrary, CallNode, PyIndexCheckNode, PyNumberAsSizeNode, CastOpenNameNode, CloseNode, Dynamic, AuditNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, GilNode, FromLongNode, FromJavaStringNode)' cache 'callOpener' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.callOpener_ = callOpener;
                IONodes.CastOpenNameNode castOpenNameNode = (IONodes.CastOpenNameNode) s0_.insert((IONodes.CastOpenNameNode.create()));
                Objects.requireNonNull(castOpenNameNode, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, Node, PosixSupportLibrary, CallNode, PyIndexCheckNode, PyNumberAsSizeNode, CastOpenNameNode, CloseNode, Dynamic, AuditNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, GilNode, FromLongNode, FromJavaStringNode)' cache 'castOpenNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.castOpenNameNode_ = castOpenNameNode;
                PosixModuleBuiltins.CloseNode posixClose = (PosixModuleBuiltins.CloseNode) s0_.insert((PosixModuleBuiltinsFactory.CloseNodeFactory.create()));
                Objects.requireNonNull(posixClose, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, Node, PosixSupportLibrary, CallNode, PyIndexCheckNode, PyNumberAsSizeNode, CastOpenNameNode, CloseNode, Dynamic, AuditNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, GilNode, FromLongNode, FromJavaStringNode)' cache 'posixClose' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.posixClose_ = posixClose;
                SetAttributeNode.Dynamic setAttr = (SetAttributeNode.Dynamic) s0_.insert((SetAttributeNode.Dynamic.create()));
                Objects.requireNonNull(setAttr, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, Node, PosixSupportLibrary, CallNode, PyIndexCheckNode, PyNumberAsSizeNode, CastOpenNameNode, CloseNode, Dynamic, AuditNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, GilNode, FromLongNode, FromJavaStringNode)' cache 'setAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.setAttr_ = setAttr;
                GilNode gil = (GilNode) s0_.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, Node, PosixSupportLibrary, CallNode, PyIndexCheckNode, PyNumberAsSizeNode, CastOpenNameNode, CloseNode, Dynamic, AuditNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, GilNode, FromLongNode, FromJavaStringNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.gil_ = gil;
                TruffleString.FromLongNode fromLongNode = (TruffleString.FromLongNode) s0_.insert((TruffleString.FromLongNode.create()));
                Objects.requireNonNull(fromLongNode, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, Node, PosixSupportLibrary, CallNode, PyIndexCheckNode, PyNumberAsSizeNode, CastOpenNameNode, CloseNode, Dynamic, AuditNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, GilNode, FromLongNode, FromJavaStringNode)' cache 'fromLongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.fromLongNode_ = fromLongNode;
                TruffleString.FromJavaStringNode fromJavaStringNode = (TruffleString.FromJavaStringNode) s0_.insert((TruffleString.FromJavaStringNode.create()));
                Objects.requireNonNull(fromJavaStringNode, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, Node, PosixSupportLibrary, CallNode, PyIndexCheckNode, PyNumberAsSizeNode, CastOpenNameNode, CloseNode, Dynamic, AuditNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, GilNode, FromLongNode, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.fromJavaStringNode_ = fromJavaStringNode;
                // Publishes the fully built cache: the fence keeps every child store above it from
                // being reordered past the write of init_cache, so a thread that sees the doInit
                // bit set never reads a half-filled InitData.
                VarHandle.storeStoreFence();
                // init_cache is assigned before the state bit is set, so the fast path's null
                // check on s0_ together with the bit test always sees a complete object.
                init_cache = s0_;
                state = state | 0b1 /* add-active doInit */;
                this.state_0_ = state;
                // The first call runs doInit with the freshly created locals; later calls read the
                // same instances back from init_cache.
                doInit(frame, self, file, mode, existingFd, operation, inliningTarget, posixLib, callOpener, INLINED_INIT_INDEX_CHECK_NODE_, INLINED_INIT_AS_SIZE_NODE_, castOpenNameNode,
                                posixClose, setAttr, INLINED_INIT_AUDIT_NODE_, INLINED_INIT_EXCEPTION_PROFILE_, INLINED_INIT_EXCEPTION_PROFILE1_, INLINED_INIT_EXCEPTION_PROFILE2_,
                                INLINED_INIT_EXCEPTION_PROFILE3_, INLINED_INIT_ERROR_PROFILE_, gil, fromLongNode, fromJavaStringNode);
                return;
            }
            // Invalid mode is tested before bad mode, which matches the order of the fast path, so
            // a mode that satisfies both predicates is always sent to invalidMode.
            if (FileIOBuiltins.FileIOInit.isInvalidMode(mode)) {
                state = state | 0b10 /* add-active invalidMode */;
                this.state_0_ = state;
                invalidMode(self, file, mode, existingFd, operation);
                return;
            }
            if (FileIOBuiltins.FileIOInit.isBadMode(mode)) {
                state = state | 0b100 /* add-active badMode */;
                this.state_0_ = state;
                badMode(self, file, mode, existingFd, operation);
                return;
            }
            // Every mode is either good, invalid or bad, so this throw fires only if those
            // predicates change and leave some mode unclaimed.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{self, file, mode, existingFd, operation});
        }

        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // state & (state - 1) clears the lowest set bit, so the result is zero only when
            // exactly one specialization is active. For example, 0b100 gives MONOMORPHIC, while
            // 0b101 gives POLYMORPHIC.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static FileIOBuiltins.FileIOInit create() {
            return new FileIOInitNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.FileIOInit.class)
        @DenyReplace
        private static final class InitData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * This is the backing store for the bit slices handed out by
             * INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER; it is reached through the field updater by
             * name, so renaming it breaks the lookup done at class initialization.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int init_state_0_;
            @Node.Child PosixSupportLibrary posixLib_;
            @Node.Child CallNode callOpener_;
            /**
             * These reference fields are looked up by their string names in the InlineTarget
             * definitions above, so the names there and here must stay identical.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init_indexCheckNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init_asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init_asSizeNode__field2_;
            @Node.Child IONodes.CastOpenNameNode castOpenNameNode_;
            @Node.Child PosixModuleBuiltins.CloseNode posixClose_;
            @Node.Child SetAttributeNode.Dynamic setAttr_;
            @Node.Child GilNode gil_;
            @Node.Child TruffleString.FromLongNode fromLongNode_;
            @Node.Child TruffleString.FromJavaStringNode fromJavaStringNode_;

            InitData() {
            }

            @Override
            public NodeCost getCost() {
                // This node only holds cached data; the cost is reported by the enclosing
                // FileIOInitNodeGen.
                return NodeCost.NONE;
            }

            /**
             * The lookup must run inside InitData so that the reflective field handles can reach
             * its private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
