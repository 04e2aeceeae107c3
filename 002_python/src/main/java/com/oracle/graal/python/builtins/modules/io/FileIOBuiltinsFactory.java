/*
 * Builds and dispatches the Truffle nodes behind the builtin methods and properties of PFileIO
 * objects: initialization, read, readall, readinto, write, seek, tell, truncate and close, plus
 * queries such as seekable, readable, writable, fileno, isatty, closed, closefd, mode, blksize,
 * finalizing and repr. getFactories hands its caller one NodeFactory per builtin, and each
 * factory's create returns a subclass of the matching FileIOBuiltins node. Each subclass keeps an
 * int of state bits, one per specialization already taken; execute tests those bits together with
 * guards on the receiver (closed, readable, writable, UTF-8 write, close-fd, finalizing) and calls
 * the matching method. On a miss, execute drops to the interpreter, where executeAndSpecialize
 * builds the children that case needs, publishes them behind a store-store fence, sets the bit and
 * runs the case. Some helpers are inlined: their state sits in bit ranges and reference fields of
 * a host node, which is passed to them as inliningTarget.
 */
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
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins;
import com.oracle.graal.python.lib.PyErrChainExceptions;
import com.oracle.graal.python.lib.PyErrChainExceptionsNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;

@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {

    /**
     * Resolved once and shared by every node in this class. Nodes use it in one of two ways: they
     * create a library bound to the current posix support object, and the fast path then re-checks
     * that binding with accepts on every call; or they create a dispatched library with a receiver
     * limit, which needs no accepts guard.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    /**
     * Used only by the readinto node, which builds a dispatched buffer library from it to reach
     * the caller's target buffer.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the 21 builtin factories in a fixed list. FileIOInitNodeGen and
     * GetBytesToWriteNodeGen have no entry: they are created only from other nodes in this class,
     * the first by the init node and the second by the write node as an inlined helper.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), ReadNodeFactory.getInstance(), ReadallNodeFactory.getInstance(), ReadintoNodeFactory.getInstance(), WriteNodeFactory.getInstance(),
                        SeekNodeFactory.getInstance(), TellNodeFactory.getInstance(), TruncateNodeFactory.getInstance(), CloseNodeFactory.getInstance(), SeekableNodeFactory.getInstance(),
                        ReadableNodeFactory.getInstance(), WritableNodeFactory.getInstance(), FilenoNodeFactory.getInstance(), IsattyNodeFactory.getInstance(), DeallocWarnNodeFactory.getInstance(),
                        ClosedNodeFactory.getInstance(), CloseFDNodeFactory.getInstance(), ModeNodeFactory.getInstance(), BlksizeNodeFactory.getInstance(),
                        FinalizingNodeFactory.getInstance(), ReprNodeFactory.getInstance());
    }

    /**
     * Does the work behind FileIO initialization for a receiver, a file argument, a mode, an
     * existing-descriptor flag and an operation value. Three specializations share state_0_: bit 0
     * is doInit for modes that are neither bad nor invalid, bit 1 is invalidMode and bit 2 is
     * badMode. All of doInit's cached helpers live in one InitData child. That child is also the
     * inlining target whose init_state_0_ holds the bits of the inlined helpers.
     */
    @GeneratedBy(FileIOBuiltins.FileIOInit.class)
    public static final class FileIOInitNodeGen extends FileIOBuiltins.FileIOInit {

        /**
         * Handle on InitData.init_state_0_. Each inlined helper below takes a disjoint slice of it
         * through subUpdater(offset, bits): index check 0-6, as-size 7-11, audit 12-13, the four
         * branch profiles at 14, 15, 16 and 17, and the condition profile at 18-19, so 20 bits in
         * all. Widening one helper's slice means shifting every later offset.
         */
        private static final InlineSupport.StateField INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER = InlineSupport.StateField.create(InitData.lookup_(), "init_state_0_");
        /**
         * These helpers are static and shared by every FileIOInitNodeGen. They hold no per-node
         * data and read and write state only through the inliningTarget they are given. Both
         * doInit call sites pass the InitData instance, so each node keeps its own profile and
         * helper state.
         */
        private static final PyIndexCheckNode INLINED_INIT_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyIndexCheckNode.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(InitData.lookup_(),
                                        "init_indexCheckNode__field1_", Node.class)));
        /**
         * Besides its 5 state bits, this helper needs two Node reference fields in InitData. The
         * field names given here must match the declared fields exactly, because they are resolved
         * by name through the lookup from lookup_.
         */
        private static final PyNumberAsSizeNode INLINED_INIT_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(7, 5),
                                        InlineSupport.ReferenceField.create(InitData.lookup_(), "init_asSizeNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(InitData.lookup_(), "init_asSizeNode__field2_", Node.class)));
        /**
         * Takes only 2 state bits and no reference fields, so it needs nothing in InitData beyond
         * the shared int.
         */
        private static final SysModuleBuiltins.AuditNode INLINED_INIT_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen
                        .inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(12, 2)));
        /**
         * Four one-bit branch profiles, passed to doInit in this order. The position of each in
         * the call decides which exception path records into which bit, so the argument order and
         * the offsets must change together.
         */
        private static final InlinedBranchProfile INLINED_INIT_EXCEPTION_PROFILE_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(14, 1)));
        private static final InlinedBranchProfile INLINED_INIT_EXCEPTION_PROFILE1_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(15, 1)));
        private static final InlinedBranchProfile INLINED_INIT_EXCEPTION_PROFILE2_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(16, 1)));
        private static final InlinedBranchProfile INLINED_INIT_EXCEPTION_PROFILE3_ = InlinedBranchProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedBranchProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(17, 1)));
        /**
         * A condition profile records both outcomes, one bit each, which is why it takes the
         * two-bit slice 18-19.
         */
        private static final InlinedConditionProfile INLINED_INIT_ERROR_PROFILE_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class, INIT__FILE_I_O_INIT_INIT_STATE_0_UPDATER.subUpdater(18, 2)));

        /**
         * Bits 0-2 mark the active specializations. The field is compilation-final, so it changes
         * only in the interpreter, after transferToInterpreterAndInvalidate has thrown away
         * compiled code that treated it as a constant.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Null until doInit is first specialized. executeAndSpecialize replaces it wholesale with
         * a new InitData whenever it runs the doInit case again, for example after the cached
         * posix library stops accepting the current posix support object.
         */
        @Node.Child private InitData init_cache;

        private FileIOInitNodeGen() {
        }

        /**
         * Fast path. It tries doInit, then invalidMode, then badMode, each only if its bit is set
         * and its guard holds. doInit also needs the cached posix library to accept the current
         * posix support object; if it does not, control falls through to respecialization. Any
         * miss invalidates compiled code before specializing.
         */
        @Override
        public void execute(VirtualFrame frame, PFileIO self, Object file, IONodes.IOMode mode, boolean existingFd, Object operation) {
            int state = this.state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active doInit */) {
                    InitData s0_ = init_cache;
                    // The mode tests repeat doInit's guard: a bad or invalid mode never reaches
                    // doInit, even when bit 0 is set. s0_ is null-checked because the bit and the
                    // cache are separate plain fields.
                    if (s0_ != null && s0_.posixLib_.accepts(getPosixSupport()) && !FileIOBuiltins.FileIOInit.isBadMode(mode) && !FileIOBuiltins.FileIOInit.isInvalidMode(mode)) {
                        // InitData is the inlining target, so every inlined helper passed below
                        // works on this InitData's state and reference fields.
                        Node inliningTarget = s0_;
                        doInit(frame, self, file, mode, existingFd, operation, inliningTarget, s0_.posixLib_, s0_.callOpener_, INLINED_INIT_INDEX_CHECK_NODE_, INLINED_INIT_AS_SIZE_NODE_,
                                        s0_.castOpenNameNode_, s0_.posixClose_, s0_.setAttr_, INLINED_INIT_AUDIT_NODE_, INLINED_INIT_EXCEPTION_PROFILE_, INLINED_INIT_EXCEPTION_PROFILE1_,
                                        INLINED_INIT_EXCEPTION_PROFILE2_, INLINED_INIT_EXCEPTION_PROFILE3_, INLINED_INIT_ERROR_PROFILE_, s0_.gil_, s0_.fromLongNode_, s0_.fromJavaStringNode_);
                        return;
                    }
                }
                // invalidMode is tested before badMode both here and in executeAndSpecialize. A
                // mode for which both tests hold therefore goes to invalidMode.
                if ((state & 0b10) != 0 /* is-active invalidMode */ && FileIOBuiltins.FileIOInit.isInvalidMode(mode)) {
                    invalidMode(self, file, mode, existingFd, operation);
                    return;
                }
                if ((state & 0b100) != 0 /* is-active badMode */ && FileIOBuiltins.FileIOInit.isBadMode(mode)) {
                    badMode(self, file, mode, existingFd, operation);
                    return;
                }
            }
            // Deoptimizes so that compiled code specialized on the old state_0_ is discarded
            // before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, self, file, mode, existingFd, operation);
        }

        /**
         * Runs in the interpreter. For a usable mode it builds a new InitData with every cached
         * child, publishes it, sets bit 0 and runs doInit with the locals just created instead of
         * rereading the fields. Otherwise it sets bit 1 or bit 2 and runs the mode-error method;
         * neither needs cached state. The local state keeps earlier bits, so the node can grow
         * from monomorphic to polymorphic.
         */
        private void executeAndSpecialize(VirtualFrame frame, PFileIO self, Object file, IONodes.IOMode mode, boolean existingFd, Object operation) {
            int state = this.state_0_;
            Node inliningTarget = null;
            if (!FileIOBuiltins.FileIOInit.isBadMode(mode) && !FileIOBuiltins.FileIOInit.isInvalidMode(mode)) {
                // insert adopts InitData under this node before its own children are inserted
                // under it. Each helper's parent is therefore the InitData that also serves as
                // inlining target.
                InitData s0_ = (InitData) insert(new InitData());
                inliningTarget = s0_;
                // Bound to the posix support object current at specialization time. The fast path
                // checks accepts against it on every call, and a mismatch sends control back here.
                PosixSupportLibrary posixLib = (PosixSupportLibrary) s0_.insert((POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                // Cache creators are expected never to return null. If one does, requireNonNull
                // throws a NullPointerException whose message names the cache, before a half-built
                // InitData can be published.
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
                // Orders every earlier store into InitData before the store that publishes it.
                // Another thread that reads init_cache as non-null then also sees the children
                // set.
                VarHandle.storeStoreFence();
                init_cache = s0_;
                // The bit is added to the state the method read on entry, so bits set earlier,
                // such as invalidMode, stay active.
                state = state | 0b1 /* add-active doInit */;
                this.state_0_ = state;
                doInit(frame, self, file, mode, existingFd, operation, inliningTarget, posixLib, callOpener, INLINED_INIT_INDEX_CHECK_NODE_, INLINED_INIT_AS_SIZE_NODE_, castOpenNameNode,
                                posixClose, setAttr, INLINED_INIT_AUDIT_NODE_, INLINED_INIT_EXCEPTION_PROFILE_, INLINED_INIT_EXCEPTION_PROFILE1_, INLINED_INIT_EXCEPTION_PROFILE2_,
                                INLINED_INIT_EXCEPTION_PROFILE3_, INLINED_INIT_ERROR_PROFILE_, gil, fromLongNode, fromJavaStringNode);
                return;
            }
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
            // Reached only if none of the three mode guards held. No child nodes are reported,
            // only the five argument values.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, new Object[]{self, file, mode, existingFd, operation});
        }

        /**
         * state & (state - 1) clears the lowest set bit, so it is zero exactly when one bit is
         * set. State 0b100 gives 0b100 & 0b011 = 0, monomorphic. State 0b101 gives 0b101 & 0b100 =
         * 0b100, polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static FileIOBuiltins.FileIOInit create() {
            return new FileIOInitNodeGen();
        }

        /**
         * Per-specialization holder for doInit. Its plain Child fields hold the helpers that are
         * not inlined, and its unsafe-accessed fields back the inlined ones. getCost returns NONE
         * so the holder does not report a cost of its own.
         */
        @GeneratedBy(FileIOBuiltins.FileIOInit.class)
        @DenyReplace
        private static final class InitData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Backing int for the inlined helpers of doInit. It is read and written only through
             * the StateField built from lookup_, never by name in this class's code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int init_state_0_;
            @Node.Child PosixSupportLibrary posixLib_;
            @Node.Child CallNode callOpener_;
            /**
             * Reference slots that belong to inlined helpers. The factory code above refers to
             * them by string name, so renaming one means changing the matching string.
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
                return NodeCost.NONE;
            }

            /**
             * Supplies the lookup used to resolve this class's private fields by name for the
             * StateField and ReferenceField handles above.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Factory for the init builtin. Its nodes take five argument-reading children and forward to a
     * single cached FileIOInit node.
     */
    @GeneratedBy(FileIOBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<FileIOBuiltins.InitNode> {

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public FileIOBuiltins.InitNode createNode(Object... args) {
            if (args.length != 1) {
                throw new IllegalArgumentException( "Invalid create signature." );
            }
            else if (((args[0] == null) || (args[0] instanceof ReadArgumentNode[]))) {
                return create(((ReadArgumentNode[]) args[0]));
            }
            else {
                throw new IllegalArgumentException( "Invalid create signature." );
            }
        }

        @Override
        public Class<FileIOBuiltins.InitNode> getNodeClass() {
            return FileIOBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Five argument positions, one for each ReadArgumentNode child that InitNodeGen
            // evaluates on every call.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor shape: a single ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public static NodeFactory<FileIOBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        /**
         * Reads its five arguments from the frame, checks that the first is a PFileIO, the third
         * an IOMode and the fourth a Boolean, and passes them with one cached FileIOInit node to
         * InitNode.doInit. It has one specialization, so state_0_ is either 0 or 1.
         */
        @GeneratedBy(FileIOBuiltins.InitNode.class)
        public static final class InitNodeGen extends FileIOBuiltins.InitNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private FileIOBuiltins.FileIOInit fileIOInit_;

            /**
             * Passes the arguments through createCasts first. A null array, or one shorter than
             * five, leaves the missing argument fields null.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments__ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments__ != null && 0 < arguments__.length)) ? arguments__[0] : null;
                this.arguments1_ = ((arguments__ != null && 1 < arguments__.length)) ? arguments__[1] : null;
                this.arguments2_ = ((arguments__ != null && 2 < arguments__.length)) ? arguments__[2] : null;
                this.arguments3_ = ((arguments__ != null && 3 < arguments__.length)) ? arguments__[3] : null;
                this.arguments4_ = ((arguments__ != null && 4 < arguments__.length)) ? arguments__[4] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value__ = this.arguments0_.execute(frameValue);
                Object arguments1Value__ = this.arguments1_.execute(frameValue);
                Object arguments2Value__ = this.arguments2_.execute(frameValue);
                Object arguments3Value__ = this.arguments3_.execute(frameValue);
                Object arguments4Value__ = this.arguments4_.execute(frameValue);
                if ((state_0 != 0)) {
                    // The second and fifth arguments pass through untyped; only the receiver, mode
                    // and flag must have specific types.
                    if ((arguments0Value__ instanceof PFileIO) && (arguments2Value__ instanceof IONodes.IOMode) && (arguments3Value__ instanceof Boolean)) {
                        PFileIO arguments0Value_ = (PFileIO) arguments0Value__;
                        IONodes.IOMode arguments2Value_ = (IONodes.IOMode) arguments2Value__;
                        boolean arguments3Value_ = (Boolean) arguments3Value__;
                        FileIOBuiltins.FileIOInit fileIOInit__ = this.fileIOInit_;
                        // Null-checked because the bit and the field are written separately.
                        if (fileIOInit__ != null) {
                            return FileIOBuiltins.InitNode.doInit(frameValue, arguments0Value_, arguments1Value__, arguments2Value_, arguments3Value_, arguments4Value__, fileIOInit__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__);
            }

            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                int state_0 = state_0_;
                if ((arguments0Value instanceof PFileIO) && (arguments2Value instanceof IONodes.IOMode) && (arguments3Value instanceof Boolean)) {
                    PFileIO arguments0Value_ = (PFileIO) arguments0Value;
                    IONodes.IOMode arguments2Value_ = (IONodes.IOMode) arguments2Value;
                    boolean arguments3Value_ = (Boolean) arguments3Value;
                    // The FileIOInit child is created once and kept; later calls with matching
                    // types reuse it along with all of its own specializations.
                    FileIOBuiltins.FileIOInit fileIOInit__ = (FileIOBuiltins.FileIOInit) super.insert((FileIOInitNodeGen.create()));
                    Objects.requireNonNull(fileIOInit__, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, FileIOInit)' cache 'fileIOInit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fileIOInit_ = fileIOInit__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return FileIOBuiltins.InitNode.doInit(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value, fileIOInit__);
                }
                // Wrong argument types end here. This node owns its argument nodes, so it reports
                // them along with the values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 == 0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for read nodes. The node takes the receiver and an int size as its two arguments and
     * is built with no constructor arguments.
     */
    @GeneratedBy(FileIOBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<FileIOBuiltins.ReadNode> {

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public FileIOBuiltins.ReadNode createNode(Object... args) {
            if (args.length != 0) {
                throw new IllegalArgumentException( "Invalid create signature." );
            }
            else {
                return create();
            }
        }

        @Override
        public Class<FileIOBuiltins.ReadNode> getNodeClass() {
            return FileIOBuiltins.ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        static NodeFactory<FileIOBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.ReadNode create() {
            return new ReadNodeGen();
        }

        /**
         * Dispatches read by receiver state and size. Bit 0 is readall for size < 0, bit 1 none
         * for size 0, bit 2 read for size >= 0, bit 3 notReadable for an open but unreadable file,
         * and bit 4 closedError. Example: read(-1) on an open, readable file sets bit 0 and
         * delegates to a ReadallNode child; a later read(10) adds bit 2 and builds ReadData.
         */
        @GeneratedBy(FileIOBuiltins.ReadNode.class)
        static final class ReadNodeGen extends FileIOBuiltins.ReadNode {

            /**
             * Handle on ReadData.read_state_0_. The two one-bit read-error profiles take bits 0
             * and 1, and the lazy construct-and-raise helper takes bit 2 plus one reference slot.
             */
            private static final InlineSupport.StateField READ__READ_NODE_READ_STATE_0_UPDATER = InlineSupport.StateField.create(ReadNodeGen.ReadData.lookup_(), "read_state_0_");
            private static final InlinedBranchProfile INLINED_READ_READ_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(0, 1)));
            private static final InlinedBranchProfile INLINED_READ_READ_ERROR_PROFILE2_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(1, 1)));
            private static final PConstructAndRaiseNode.Lazy INLINED_READ_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(ReadNodeGen.ReadData.lookup_(), "read_constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached ReadallNode for the size < 0 case. It is separate from read_cache, so readall
             * and read can both be active at once.
             */
            @Child private FileIOBuiltins.ReadallNode readall_readallNode_;
            /**
             * Holds read's children and acts as inlining target for the three helpers above.
             */
            @Child private ReadData read_cache;

            private ReadNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 != 0)) {
                    if ((arg0Value instanceof PFileIO) && (arg1Value instanceof Integer)) {
                        PFileIO arg0Value_ = (PFileIO) arg0Value;
                        int arg1Value_ = (int) arg1Value;
                        if ((state_0 & 0b1) != 0) {
                            FileIOBuiltins.ReadallNode readallNode__ = this.readall_readallNode_;
                            if (readallNode__ != null) {
                                // Every guard re-reads closed and readable, because a PFileIO can
                                // change between calls. A file closed after specialization fails
                                // here and reaches the closed branch below, or respecializes if
                                // that bit is not yet set.
                                if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ < 0)) {
                                    return FileIOBuiltins.ReadNode.readall(frameValue, arg0Value_, arg1Value_, readallNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0) {
                            // Only size exactly 0 passes. This test runs before read's; but if bit
                            // 2 is active and bit 1 is not, size 0 is taken by read below, since
                            // read's guard also admits 0.
                            if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ == 0)) {
                                return none(arg0Value_, arg1Value_);
                            }
                        }
                        if ((state_0 & 0b100) != 0) {
                            ReadData s2_ = this.read_cache;
                            if (s2_ != null) {
                                if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ >= 0)) {
                                    Node inliningTarget__ = s2_;
                                    // ReadData doubles as inlining target, so the profiles and the
                                    // raise helper record into its read_state_0_.
                                    return FileIOBuiltins.ReadNode.read(frameValue, arg0Value_, arg1Value_, inliningTarget__, s2_.posixRead_, INLINED_READ_READ_ERROR_PROFILE_, INLINED_READ_READ_ERROR_PROFILE2_, s2_.posixLib_, s2_.gil_, INLINED_READ_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0) {
                            if ((!(arg0Value_.isClosed())) && (!(arg0Value_.isReadable()))) {
                                return notReadable(arg0Value_, arg1Value_);
                            }
                        }
                        if ((state_0 & 0b10000) != 0) {
                            if ((arg0Value_.isClosed())) {
                                return closedError(arg0Value_, arg1Value_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Picks the first matching case in the same order as the fast path, builds only the
             * children that case needs and sets its bit. Example: an open, readable file with size
             * 0 skips readall because the size is not negative, matches none and stores 0b10 with
             * no cached nodes. Size 0 therefore always specializes to none here, unlike in the
             * fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((arg0Value instanceof PFileIO) && (arg1Value instanceof Integer)) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    int arg1Value_ = (int) arg1Value;
                    if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ < 0)) {
                        FileIOBuiltins.ReadallNode readallNode__ = (FileIOBuiltins.ReadallNode) super.insert((ReadallNodeFactory.create()));
                        Objects.requireNonNull(readallNode__, "Specialization 'readall(VirtualFrame, PFileIO, int, ReadallNode)' cache 'readallNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readall_readallNode_ = readallNode__;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return FileIOBuiltins.ReadNode.readall(frameValue, arg0Value_, arg1Value_, readallNode__);
                    } else if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ == 0)) {
                        // The chained assignment updates the field and the local copy in one
                        // statement. none publishes no cache, so it needs no fence.
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return none(arg0Value_, arg1Value_);
                    } else {
                        Node inliningTarget__ = null;
                        if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ >= 0)) {
                            ReadData s2_ = (ReadData) super.insert((new ReadData()));
                            inliningTarget__ = s2_;
                            PosixModuleBuiltins.ReadNode posixRead__ = (PosixModuleBuiltins.ReadNode) s2_.insert((PosixModuleBuiltinsFactory.ReadNodeFactory.create()));
                            Objects.requireNonNull(posixRead__, "Specialization 'read(VirtualFrame, PFileIO, int, Node, ReadNode, InlinedBranchProfile, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'posixRead' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.posixRead_ = posixRead__;
                            // A dispatched library with limit 1, not one bound to the current
                            // posix support object. That is why read's fast path has no accepts
                            // guard, unlike write and seek.
                            PosixSupportLibrary posixLib__ = (PosixSupportLibrary) s2_.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
                            Objects.requireNonNull(posixLib__, "Specialization 'read(VirtualFrame, PFileIO, int, Node, ReadNode, InlinedBranchProfile, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.posixLib_ = posixLib__;
                            GilNode gil__ = (GilNode) s2_.insert((GilNode.create()));
                            Objects.requireNonNull(gil__, "Specialization 'read(VirtualFrame, PFileIO, int, Node, ReadNode, InlinedBranchProfile, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.gil_ = gil__;
                            // Publishes ReadData only after all three children are set.
                            VarHandle.storeStoreFence();
                            this.read_cache = s2_;
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return FileIOBuiltins.ReadNode.read(frameValue, arg0Value_, arg1Value_, inliningTarget__, posixRead__, INLINED_READ_READ_ERROR_PROFILE_, INLINED_READ_READ_ERROR_PROFILE2_, posixLib__, gil__, INLINED_READ_CONSTRUCT_AND_RAISE_NODE_);
                        } else if ((!(arg0Value_.isClosed())) && (!(arg0Value_.isReadable()))) {
                            this.state_0_ = state_0 = state_0 | 0b1000;
                            return notReadable(arg0Value_, arg1Value_);
                        } else if ((arg0Value_.isClosed())) {
                            this.state_0_ = state_0 = state_0 | 0b10000;
                            return closedError(arg0Value_, arg1Value_);
                        }
                    }
                }
                // Only reached when arg0 is not a PFileIO or arg1 is not an Integer. For a PFileIO
                // with an int size, the five guards together cover every combination of closed,
                // readable and the sign of size.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * The same single-bit test as above, applied to all five bits. This node keeps no
             * inlined state in state_0_, so no mask is needed.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 == 0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((((state_0 & (state_0 - 0b1)) == 0))) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holder for read's cached children. The three inlined helpers keep their bits in
             * read_state_0_ and their node in read_constructAndRaiseNode__field1_.
             */
            @GeneratedBy(FileIOBuiltins.ReadNode.class)
            @DenyReplace
            private static final class ReadData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int read_state_0_;
                @Child PosixModuleBuiltins.ReadNode posixRead_;
                @Child PosixSupportLibrary posixLib_;
                @Child GilNode gil_;
                @Child @InlineSupport.UnsafeAccessedField private Node read_constructAndRaiseNode__field1_;

                ReadData() {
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
     * Factory for readall nodes. ReadNodeGen also uses it for negative sizes.
     */
    @GeneratedBy(FileIOBuiltins.ReadallNode.class)
    static final class ReadallNodeFactory implements NodeFactory<FileIOBuiltins.ReadallNode> {

        private static final ReadallNodeFactory READALL_NODE_FACTORY_INSTANCE = new ReadallNodeFactory();

        private ReadallNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.ReadallNode> getNodeClass() {
            return FileIOBuiltins.ReadallNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class
            );
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
            );
        }

        @Override
        public FileIOBuiltins.ReadallNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Two specializations: bit 0 readall for an open file and bit 1 closedError. Unlike the
         * read node, it does not test readability. The inlined helpers share state_0_ with the
         * specialization bits, taking bits 2-27, so the activity and cost checks mask with 0b11
         * instead of comparing state_0_ with zero.
         */
        @GeneratedBy(FileIOBuiltins.ReadallNode.class)
        static final class ReadallNodeGen extends FileIOBuiltins.ReadallNode {

            /**
             * Layout of state_0_: 0-1 specializations, 2 read-error profile, 3-25 byte-array
             * extraction (23 bits), 26 multiple-reads profile, 27 construct-and-raise.
             */
            private static final InlineSupport.StateField STATE_0_ReadallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlinedBranchProfile INLINED_READALL_READ_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ReadallNode_UPDATER.subUpdater(2, 1)));
            /**
             * The byte-array extraction helper needs three Node reference slots as well as its 23
             * state bits; their names must match the fields declared below.
             */
            private static final SequenceStorageNodes.GetInternalByteArrayNode INLINED_READALL_GET_BYTES_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class, STATE_0_ReadallNode_UPDATER.subUpdater(3, 23), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readall_getBytes__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readall_getBytes__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readall_getBytes__field3_", Node.class)));
            private static final InlinedBranchProfile INLINED_READALL_MULTIPLE_READS_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ReadallNode_UPDATER.subUpdater(26, 1)));
            private static final PConstructAndRaiseNode.Lazy INLINED_READALL_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_ReadallNode_UPDATER.subUpdater(27, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readall_constructAndRaiseNode__field1_", Node.class)));

            /**
             * Written both directly by this node and through the inlined helpers' StateField,
             * hence marked as unsafe-accessed.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixModuleBuiltins.ReadNode readall_posixRead_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readall_getBytes__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readall_getBytes__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readall_getBytes__field3_;
            @Node.Child private PosixSupportLibrary readall_posixLib_;
            @Node.Child private GilNode readall_gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readall_constructAndRaiseNode__field1_;

            private ReadallNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object fileValue) {
                    int state_0 = state_0_;
                    // Masking with 0b11 keeps helper bits from being taken for an active
                    // specialization.
                    if ((state_0 & 0b11) != 0 /* is-active readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) || closedError */) {
                        if (fileValue instanceof PFileIO) {
                            PFileIO fileValue_ = (PFileIO) fileValue;
                            if ((state_0 & 0b1) != 0 /* is-active readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) */) {
                                PosixModuleBuiltins.ReadNode readall_posixRead__ = this.readall_posixRead_;
                                if (readall_posixRead__ != null) {
                                    PosixSupportLibrary readall_posixLib__ = this.readall_posixLib_;
                                    if (readall_posixLib__ != null) {
                                        GilNode readall_gil__ = this.readall_gil_;
                                        if (readall_gil__ != null) {
                                            // Closed is read fresh on every call. Once the file
                                            // closes, the first call with bit 1 unset
                                            // respecializes.
                                            if (!(fileValue_.isClosed())) {
                                                // Passes this node as inlining target, because the
                                                // helpers' bits live in this node's own state_0_
                                                // rather than in a data holder.
                                                return readall(frameValue, fileValue_, this, readall_posixRead__, INLINED_READALL_READ_ERROR_PROFILE_, INLINED_READALL_GET_BYTES_, readall_posixLib__, INLINED_READALL_MULTIPLE_READS_PROFILE_, readall_gil__, INLINED_READALL_CONSTRUCT_AND_RAISE_NODE_);
                                            }
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active closedError */) {
                                if ((fileValue_.isClosed())) {
                                    return closedError(fileValue_);
                                }
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, fileValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object fileValue) {
                int state_0 = state_0_;
                if (fileValue instanceof PFileIO) {
                    PFileIO fileValue_ = (PFileIO) fileValue;
                    Node inliningTarget = null;
                    if (!(fileValue_.isClosed())) {
                        inliningTarget = this;
                        // Each cache gets its own fence and is published as soon as it is built.
                        // The fast path null-checks all three before running readall, so a partly
                        // published set is never used.
                        PosixModuleBuiltins.ReadNode readall_posixRead__ = this.insert(PosixModuleBuiltinsFactory.ReadNodeFactory.create());
                        Objects.requireNonNull(readall_posixRead__, "Specialization 'readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'posixRead' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readall_posixRead_ = readall_posixRead__;
                        PosixSupportLibrary readall_posixLib__ = this.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(readall_posixLib__, "Specialization 'readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readall_posixLib_ = readall_posixLib__;
                        GilNode readall_gil__ = this.insert(GilNode.create());
                        Objects.requireNonNull(readall_gil__, "Specialization 'readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readall_gil_ = readall_gil__;
                        state_0 = state_0 | 0b1 /* add-active readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) */;
                        state_0_ = state_0;
                        return readall(frameValue, fileValue_, inliningTarget, readall_posixRead__, INLINED_READALL_READ_ERROR_PROFILE_, INLINED_READALL_GET_BYTES_, readall_posixLib__, INLINED_READALL_MULTIPLE_READS_PROFILE_, readall_gil__, INLINED_READALL_CONSTRUCT_AND_RAISE_NODE_);
                    }
                    if ((fileValue_.isClosed())) {
                        state_0 = state_0 | 0b10 /* add-active closedError */;
                        state_0_ = state_0;
                        return closedError(fileValue_);
                    }
                }
                // Only for a receiver that is not a PFileIO; open and closed together cover every
                // PFileIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, fileValue);
            }

            /**
             * Masks the two specialization bits before the single-bit test. With state 0b1001,
             * readall plus helper bit 3, the masked value is 0b01, so the node counts as
             * monomorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) || closedError */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) || closedError */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static FileIOBuiltins.ReadallNode create() {
            return new ReadallNodeGen();
        }

        static NodeFactory<FileIOBuiltins.ReadallNode> getInstance() {
            return READALL_NODE_FACTORY_INSTANCE;
        }

    }

    /**
     * Factory for readinto nodes, which take the receiver and a target buffer.
     */
    @GeneratedBy(FileIOBuiltins.ReadintoNode.class)
    static final class ReadintoNodeFactory implements NodeFactory<FileIOBuiltins.ReadintoNode> {

        private static final ReadintoNodeFactory READINTO_NODE_FACTORY_INSTANCE = new ReadintoNodeFactory();

        private ReadintoNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.ReadintoNode> getNodeClass() {
            return FileIOBuiltins.ReadintoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class
                , Node.class
            );
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
            );
        }

        @Override
        public FileIOBuiltins.ReadintoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Reads into a buffer supplied by the caller. Bit 0 is readinto for an open, readable
         * file, bit 1 notReadable for an open, unreadable one, and bit 2 closedError. Bit 3 holds
         * the read-error profile and bit 4 the construct-and-raise helper, so the specialization
         * tests mask with 0b111.
         */
        @GeneratedBy(FileIOBuiltins.ReadintoNode.class)
        static final class ReadintoNodeGen extends FileIOBuiltins.ReadintoNode {

            /**
             * Layout of state_0_: 0-2 specializations, 3 read-error profile, 4
             * construct-and-raise.
             */
            private static final InlineSupport.StateField STATE_0_ReadintoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlinedBranchProfile INLINED_READINTO_READ_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ReadintoNode_UPDATER.subUpdater(3, 1)));
            private static final PConstructAndRaiseNode.Lazy INLINED_READINTO_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_ReadintoNode_UPDATER.subUpdater(4, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readinto_constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PythonBufferAccessLibrary readinto_bufferLib_;
            @Node.Child private PosixModuleBuiltins.ReadNode readinto_posixRead_;
            @Node.Child private PosixSupportLibrary readinto_posixLib_;
            @Node.Child private GilNode readinto_gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readinto_constructAndRaiseNode__field1_;

            private ReadintoNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object fileValue, Object bufferValue) {
                    int state_0 = state_0_;
                    if ((state_0 & 0b111) != 0 /* is-active readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy) || notReadable || closedError */) {
                        if (fileValue instanceof PFileIO) {
                            PFileIO fileValue_ = (PFileIO) fileValue;
                            if ((state_0 & 0b1) != 0 /* is-active readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy) */) {
                                PythonBufferAccessLibrary readinto_bufferLib__ = this.readinto_bufferLib_;
                                if (readinto_bufferLib__ != null) {
                                    PosixModuleBuiltins.ReadNode readinto_posixRead__ = this.readinto_posixRead_;
                                    if (readinto_posixRead__ != null) {
                                        PosixSupportLibrary readinto_posixLib__ = this.readinto_posixLib_;
                                        if (readinto_posixLib__ != null) {
                                            GilNode readinto_gil__ = this.readinto_gil_;
                                            if (readinto_gil__ != null) {
                                                // Re-reads closed and readable on every call; a file
                                                // that changes state takes one of the error branches
                                                // below or respecializes.
                                                if (!(fileValue_.isClosed()) && fileValue_.isReadable()) {
                                                    return readinto(frameValue, fileValue_, bufferValue, this, readinto_bufferLib__, readinto_posixRead__, INLINED_READINTO_READ_ERROR_PROFILE_, readinto_posixLib__, readinto_gil__, INLINED_READINTO_CONSTRUCT_AND_RAISE_NODE_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active notReadable */) {
                                if (!(fileValue_.isClosed()) && !(fileValue_.isReadable())) {
                                    return notReadable(fileValue_, bufferValue);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active closedError */) {
                                if ((fileValue_.isClosed())) {
                                    return closedError(fileValue_, bufferValue);
                                }
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, fileValue, bufferValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object fileValue, Object bufferValue) {
                int state_0 = state_0_;
                if (fileValue instanceof PFileIO) {
                    PFileIO fileValue_ = (PFileIO) fileValue;
                    Node inliningTarget = null;
                    if (!(fileValue_.isClosed()) && fileValue_.isReadable()) {
                        inliningTarget = this;
                        // A dispatched buffer library with limit 3: up to three distinct buffer
                        // receiver kinds get their own cached library before dispatch turns
                        // generic.
                        PythonBufferAccessLibrary readinto_bufferLib__ = this.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                        Objects.requireNonNull(readinto_bufferLib__, "Specialization 'readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readinto_bufferLib_ = readinto_bufferLib__;
                        PosixModuleBuiltins.ReadNode readinto_posixRead__ = this.insert(PosixModuleBuiltinsFactory.ReadNodeFactory.create());
                        Objects.requireNonNull(readinto_posixRead__, "Specialization 'readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'posixRead' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readinto_posixRead_ = readinto_posixRead__;
                        PosixSupportLibrary readinto_posixLib__ = this.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(readinto_posixLib__, "Specialization 'readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readinto_posixLib_ = readinto_posixLib__;
                        GilNode readinto_gil__ = this.insert(GilNode.create());
                        Objects.requireNonNull(readinto_gil__, "Specialization 'readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readinto_gil_ = readinto_gil__;
                        state_0 = state_0 | 0b1 /* add-active readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy) */;
                        state_0_ = state_0;
                        return readinto(frameValue, fileValue_, bufferValue, inliningTarget, readinto_bufferLib__, readinto_posixRead__, INLINED_READINTO_READ_ERROR_PROFILE_, readinto_posixLib__, readinto_gil__, INLINED_READINTO_CONSTRUCT_AND_RAISE_NODE_);
                    }
                    // Reached only after the readinto guard failed for an unclosed file, so the
                    // file is known not to be readable.
                    if (!(fileValue_.isClosed()) && !(fileValue_.isReadable())) {
                        state_0 = state_0 | 0b10 /* add-active notReadable */;
                        state_0_ = state_0;
                        return notReadable(fileValue_, bufferValue);
                    }
                    if ((fileValue_.isClosed())) {
                        state_0 = state_0 | 0b100 /* add-active closedError */;
                        state_0_ = state_0;
                        return closedError(fileValue_, bufferValue);
                    }
                }
                // Only for a receiver that is not a PFileIO; the three guards cover every PFileIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, fileValue, bufferValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0 /* is-uninitialized readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy) || notReadable || closedError */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Masks to the three specialization bits before the single-bit test, so helper
                    // bits 3 and 4 do not affect the cost.
                    if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy) || notReadable || closedError */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static FileIOBuiltins.ReadintoNode create() {
            return new ReadintoNodeGen();
        }

        static NodeFactory<FileIOBuiltins.ReadintoNode> getInstance() {
            return READINTO_NODE_FACTORY_INSTANCE;
        }

    }

    /**
     * Factory for write nodes, which take the receiver and the data to write.
     */
    @GeneratedBy(FileIOBuiltins.WriteNode.class)
    public static final class WriteNodeFactory implements NodeFactory<FileIOBuiltins.WriteNode> {

        private WriteNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.WriteNode> getNodeClass() {
            return FileIOBuiltins.WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public FileIOBuiltins.WriteNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Bit 0 is write for an open, writable file, bit 1 notWritable and bit 2 closedError. Bits
         * 3-4 belong to the byte-conversion helper, bit 5 to the error profile and bit 6 to
         * construct-and-raise. The conversion helper is inlined and keeps its two cached
         * references in this node's write_getBytesToWriteNode__field1_ and __field2_.
         */
        @GeneratedBy(FileIOBuiltins.WriteNode.class)
        public static final class WriteNodeGen extends FileIOBuiltins.WriteNode {

            private static final InlineSupport.StateField STATE_0_WriteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Must give GetBytesToWriteNodeGen.inline exactly what its required-fields annotation
             * lists, in that order: one 2-bit state slice, then two Node reference fields.
             */
            private static final FileIOBuiltins.GetBytesToWriteNode INLINED_WRITE_GET_BYTES_TO_WRITE_NODE_ = GetBytesToWriteNodeGen.inline(
                            InlineSupport.InlineTarget.create(FileIOBuiltins.GetBytesToWriteNode.class, WriteNodeGen.STATE_0_WriteNode_UPDATER.subUpdater(3, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "write_getBytesToWriteNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "write_getBytesToWriteNode__field2_", Node.class)));
            private static final InlinedBranchProfile INLINED_WRITE_ERROR_PROFILE_ = InlinedBranchProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedBranchProfile.class, WriteNodeGen.STATE_0_WriteNode_UPDATER.subUpdater(5, 1)));
            private static final PConstructAndRaiseNode.Lazy INLINED_WRITE_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(
                            InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, WriteNodeGen.STATE_0_WriteNode_UPDATER.subUpdater(6, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "write_constructAndRaiseNode__field1_", Node.class)));
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node write_getBytesToWriteNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node write_getBytesToWriteNode__field2_;
            @Child private PosixModuleBuiltins.WriteNode write_posixWrite_;
            @Child private PosixSupportLibrary write_posixLib_;
            @Child private GilNode write_gil_;
            @Child @InlineSupport.UnsafeAccessedField private Node write_constructAndRaiseNode__field1_;

            private WriteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The first test combines the activity mask with the receiver type. A non-PFileIO
                // goes straight to specializing, where it throws.
                if ((state_0 & 0b111) != 0 /* is-active */ && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active WriteNode.write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) */) {
                        PosixModuleBuiltins.WriteNode posixWrite__ = this.write_posixWrite_;
                        if (posixWrite__ != null) {
                            PosixSupportLibrary posixLib__ = this.write_posixLib_;
                            if (posixLib__ != null) {
                                GilNode gil__ = this.write_gil_;
                                if (gil__ != null) {
                                    // The posix library was bound to the posix support object
                                    // current at specialization time. If accepts fails later,
                                    // executeAndSpecialize replaces the posix write, library and
                                    // GIL children and runs write again.
                                    if ((posixLib__.accepts(this.getPosixSupport())) //
                                                    && !arg0Value_.isClosed() //
                                                    && arg0Value_.isWritable()) {
                                        // This node is the inlining target, so the conversion
                                        // helper and the profiles use bits of this node's own
                                        // state_0_.
                                        Node inliningTarget__ = (this);
                                        return write(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_WRITE_GET_BYTES_TO_WRITE_NODE_, posixWrite__, posixLib__, INLINED_WRITE_ERROR_PROFILE_, gil__, INLINED_WRITE_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                    }
                    // Checks closed in the outer condition and writability inside. Together they
                    // match the single guard !closed && !writable used when specializing.
                    if ((state_0 & 0b10) != 0 /* is-active WriteNode.notWritable(PFileIO, Object) */
                                    && !arg0Value_.isClosed()) {
                        if (!arg0Value_.isWritable()) {
                            return notWritable(arg0Value_, arg1Value);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active WriteNode.closedError(PFileIO, Object) */) {
                        if (arg0Value_.isClosed()) {
                            return closedError(arg0Value_, arg1Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    Node inliningTarget__ = null;
                    if (!arg0Value_.isClosed() && arg0Value_.isWritable()) {
                        inliningTarget__ = (this);
                        PosixModuleBuiltins.WriteNode posixWrite__ = (PosixModuleBuiltins.WriteNode) this.insert((PosixModuleBuiltinsFactory.WriteNodeFactory.create()));
                        Objects.requireNonNull(posixWrite__, "Specialization 'write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'posixWrite' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.write_posixWrite_ = posixWrite__;
                        // Uses create with the current support object, which is why the fast path
                        // carries an accepts guard.
                        PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((FileIOBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                        Objects.requireNonNull(posixLib__, "Specialization 'write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.write_posixLib_ = posixLib__;
                        GilNode gil__ = (GilNode) this.insert((GilNode.create()));
                        Objects.requireNonNull(gil__, "Specialization 'write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.write_gil_ = gil__;
                        state_0 = state_0 | 0b1 /* add-active WriteNode.write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) */;
                        state_0_ = state_0;
                        return write(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_WRITE_GET_BYTES_TO_WRITE_NODE_, posixWrite__, posixLib__, INLINED_WRITE_ERROR_PROFILE_, gil__, INLINED_WRITE_CONSTRUCT_AND_RAISE_NODE_);
                    }
                    if (!arg0Value_.isClosed() && !arg0Value_.isWritable()) {
                        state_0 = state_0 | 0b10 /* add-active WriteNode.notWritable(PFileIO, Object) */;
                        state_0_ = state_0;
                        return notWritable(arg0Value_, arg1Value);
                    }
                    if (arg0Value_.isClosed()) {
                        state_0 = state_0 | 0b100 /* add-active WriteNode.closedError(PFileIO, Object) */;
                        state_0_ = state_0;
                        return closedError(arg0Value_, arg1Value);
                    }
                }
                // Only for a receiver that is not a PFileIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // '-' binds tighter than '&', so this reads masked & (masked - 1) with masked
                    // = state_0 & 0b111.
                    if ((state_0 & 0b111 & (state_0 & 0b111) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
        /**
         * Declared after WriteNodeGen. Static fields initialize in source order, and getInstance
         * reads this one only after class initialization has finished.
         */
        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        public static NodeFactory<FileIOBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.WriteNode create() {
            return new WriteNodeGen();
        }

    }
    /**
     * Supplies only an inlined form of GetBytesToWriteNode, which turns the data passed to write
     * into a byte array. Bit 0 is doBytes when the file is not in UTF-8 write mode, and bit 1 is
     * doUtf8 when it is. All state lives in the host node passed as inliningTarget, so one Inlined
     * instance can serve many host nodes.
     */
    @GeneratedBy(FileIOBuiltins.GetBytesToWriteNode.class)
    static final class GetBytesToWriteNodeGen {

        /**
         * The annotation states what the host must provide: 2 state bits, then two Node reference
         * fields. The constructor reads them back by index 0, 1 and 2.
         */
        @NeverDefault
        public static FileIOBuiltins.GetBytesToWriteNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(FileIOBuiltins.GetBytesToWriteNode.class)
        @DenyReplace
        private static final class Inlined extends FileIOBuiltins.GetBytesToWriteNode {

            /**
             * Slice of the host's state int: bit 0 doBytes, bit 1 doUtf8.
             */
            private final com.oracle.truffle.api.dsl.InlineSupport.StateField state_0_;
            /**
             * Host field for the ToBytesNode. The child is inserted under the host, not under this
             * object.
             */
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<BytesNodes.ToBytesNode> bytes_toBytes_;
            /**
             * Host field for the Utf8Data holder.
             */
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<Utf8Data> utf8_cache;
            /**
             * Inlined into Utf8Data rather than into the host. Its 8 state bits are in
             * Utf8Data.utf8_state_0_ and its three reference fields are Utf8Data fields, so doUtf8
             * passes the Utf8Data as this helper's inlining target.
             */
            private final CastToTruffleStringNode utf8_castStr_;

            private Inlined(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(FileIOBuiltins.GetBytesToWriteNode.class);
                this.state_0_ = target.getState(0, 2);
                this.bytes_toBytes_ = target.getReference(1, BytesNodes.ToBytesNode.class);
                this.utf8_cache = target.getReference(2, Utf8Data.class);
                // UTF8__GET_BYTES_TO_WRITE_NODE_UTF8_STATE_0_UPDATER is declared at the end of the
                // enclosing class. inline is a static method of that class, so the class's static
                // initializers have run before this constructor executes.
                this.utf8_castStr_ = CastToTruffleStringNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, GetBytesToWriteNodeGen.UTF8__GET_BYTES_TO_WRITE_NODE_UTF8_STATE_0_UPDATER.subUpdater(0, 8), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Utf8Data.lookup_(), "utf8_castStr__field1_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Utf8Data.lookup_(), "utf8_castStr__field2_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Utf8Data.lookup_(), "utf8_castStr__field3_", Node.class)));
            }

            @Override
            byte[] execute(VirtualFrame frameValue, Node inliningTarget, PFileIO fio, Object data) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active GetBytesToWriteNode.doBytes(VirtualFrame, PFileIO, Object, ToBytesNode) */) {
                        BytesNodes.ToBytesNode toBytes__ = this.bytes_toBytes_.get(inliningTarget);
                        if (toBytes__ != null) {
                            if (!fio.isUTF8Write()) {
                                return doBytes(frameValue, fio, data, toBytes__);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active GetBytesToWriteNode.doUtf8(Node, PFileIO, Object, CodecsEncodeToJavaBytesNode, CastToTruffleStringNode) */) {
                        Utf8Data s1_ = this.utf8_cache.get(inliningTarget);
                        if (s1_ != null) {
                            if (fio.isUTF8Write()) {
                                // s1_ is both the holder of the encode node and the inlining
                                // target for utf8_castStr_.
                                return doUtf8(s1_, fio, data, s1_.encode_, this.utf8_castStr_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, fio, data);
            }

            private byte[] executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, PFileIO fio, Object data) {
                int state_0 = state_0_.get(inliningTarget);
                if (!fio.isUTF8Write()) {
                    // Inserted under inliningTarget because this Inlined object is not part of the
                    // tree: isAdoptable returns false, so the host adopts the child.
                    BytesNodes.ToBytesNode toBytes__ = (BytesNodes.ToBytesNode) inliningTarget.insert((BytesNodes.ToBytesNode.create()));
                    Objects.requireNonNull(toBytes__, "Specialization 'doBytes(VirtualFrame, PFileIO, Object, ToBytesNode)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    bytes_toBytes_.set(inliningTarget, toBytes__);
                    state_0 = state_0 | 0b1 /* add-active GetBytesToWriteNode.doBytes(VirtualFrame, PFileIO, Object, ToBytesNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return doBytes(frameValue, fio, data, toBytes__);
                }
                if (fio.isUTF8Write()) {
                    Utf8Data s1_ = (Utf8Data) inliningTarget.insert((new Utf8Data()));
                    CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encode__ = (CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode) s1_.insert((CodecsModuleBuiltinsFactory.CodecsEncodeToJavaBytesNodeGen.create()));
                    Objects.requireNonNull(encode__, "Specialization 'doUtf8(Node, PFileIO, Object, CodecsEncodeToJavaBytesNode, CastToTruffleStringNode)' cache 'encode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.encode_ = encode__;
                    // Fences after the encode child is set and before the host field publishes the
                    // Utf8Data.
                    VarHandle.storeStoreFence();
                    utf8_cache.set(inliningTarget, s1_);
                    state_0 = state_0 | 0b10 /* add-active GetBytesToWriteNode.doUtf8(Node, PFileIO, Object, CodecsEncodeToJavaBytesNode, CastToTruffleStringNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return doUtf8(s1_, fio, data, encode__, this.utf8_castStr_);
                }
                // Reached only if isUTF8Write gave different answers to the two tests above.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, inliningTarget, fio, data);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Holder for doUtf8: it owns the encode node and backs the inlined cast helper's state and
         * references. It is created and adopted under the host node.
         */
        @GeneratedBy(FileIOBuiltins.GetBytesToWriteNode.class)
        @DenyReplace
        private static final class Utf8Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int utf8_state_0_;
            @Child CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encode_;
            @Child @InlineSupport.UnsafeAccessedField private Node utf8_castStr__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node utf8_castStr__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node utf8_castStr__field3_;

            Utf8Data() {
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
         * Handle on Utf8Data.utf8_state_0_. The cast helper inlined in each Inlined instance uses
         * bits 0-7 of it.
         */
        private static final InlineSupport.StateField UTF8__GET_BYTES_TO_WRITE_NODE_UTF8_STATE_0_UPDATER = InlineSupport.StateField.create(Utf8Data.lookup_(), "utf8_state_0_");

    }

    /**
     * Factory for seek nodes, which take the receiver, an offset and a whence value.
     */
    @GeneratedBy(FileIOBuiltins.SeekNode.class)
    static final class SeekNodeFactory implements NodeFactory<FileIOBuiltins.SeekNode> {

        private static final SeekNodeFactory SEEK_NODE_FACTORY_INSTANCE = new SeekNodeFactory();

        private SeekNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.SeekNode> getNodeClass() {
            return FileIOBuiltins.SeekNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public FileIOBuiltins.SeekNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<FileIOBuiltins.SeekNode> getInstance() {
            return SEEK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.SeekNode create() {
            return new SeekNodeGen();
        }

        /**
         * Bit 0 is seek for an open file with a Long offset and an Integer whence; bit 1 is
         * closedError for a closed file with an Integer whence. Bit 2 belongs to the
         * construct-and-raise helper, so the tests mask with 0x3. The offset must be boxed as a
         * Long: an open file with an Integer offset, say 5, matches neither case and ends in
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(FileIOBuiltins.SeekNode.class)
        static final class SeekNodeGen extends FileIOBuiltins.SeekNode {

            private static final InlineSupport.StateField STATE_0_SeekNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Uses bit 2 of this node's state_0_ and one reference slot.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SEEK_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_SeekNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "seek_constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private PosixSupportLibrary seek_posixLib_;
            @Node.Child private GilNode seek_gil_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_constructAndRaiseNode__field1_;

            private SeekNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x3) != 0 /* is-active seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy) || closedError(PFileIO, Object, int) */
                        && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if ((state_0 & 0x1) != 0 /* is-active seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy) */
                                && arg1Value instanceof Long) {
                            long arg1Value_ = (long) arg1Value;
                            PosixSupportLibrary posixLib__ = this.seek_posixLib_;
                            if (posixLib__ != null) {
                                GilNode gil__ = this.seek_gil_;
                                if (gil__ != null) {
                                    // accepts guards against a change of posix support object
                                    // since specialization. No readability or writability check
                                    // happens at this level.
                                    if (posixLib__.accepts(this.getPosixSupport()) && !(arg0Value_.isClosed())) {
                                        Node inliningTarget__ = this;
                                        return seek(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_SEEK_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                        // closedError takes the offset untyped, so a closed file errors out
                        // whatever offset type is passed, as long as whence is an Integer.
                        if ((state_0 & 0x2) != 0 /* is-active closedError(PFileIO, Object, int) */
                                && arg0Value_.isClosed()) {
                            return closedError(arg0Value_, arg1Value, arg2Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0x3) != 0 /* is-active seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy) || closedError(PFileIO, Object, int) */
                        && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        if ((state_0 & 0x1) != 0 /* is-active seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy) */
                                && arg1Value instanceof Long) {
                            long arg1Value_ = (long) arg1Value;
                            PosixSupportLibrary posixLib__ = this.seek_posixLib_;
                            if (posixLib__ != null) {
                                GilNode gil__ = this.seek_gil_;
                                if (gil__ != null) {
                                    if (posixLib__.accepts(this.getPosixSupport()) && !(arg0Value_.isClosed())) {
                                        Node inliningTarget__ = this;
                                        return seek(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_SEEK_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0x2) != 0 /* is-active closedError(PFileIO, Object, int) */
                                && arg0Value_.isClosed()) {
                            return closedError(arg0Value_, arg1Value, arg2Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Builds the posix library and GIL node on first use, publishing each behind its own
             * fence. A non-Integer whence skips both cases and throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        Node inliningTarget__ = null;
                        if (arg1Value instanceof Long) {
                            long arg1Value_ = (long) arg1Value;
                            if (!(arg0Value_.isClosed())) {
                                inliningTarget__ = this;
                                // Bound to the current posix support object, matching the accepts
                                // check on the fast path.
                                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((FileIOBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                Objects.requireNonNull(posixLib__, "Specialization 'seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.seek_posixLib_ = posixLib__;
                                GilNode gil__ = (GilNode) super.insert((GilNode.create()));
                                Objects.requireNonNull(gil__, "Specialization 'seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.seek_gil_ = gil__;
                                // The chained assignment stores the new bit in the field and keeps
                                // the local in step.
                                state_0 = state_0_ = state_0 | 0x1 /* add-active seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy) */;
                                return seek(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_SEEK_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                        if (arg0Value_.isClosed()) {
                            state_0 = state_0_ = state_0 | 0x2 /* add-active closedError(PFileIO, Object, int) */;
                            return closedError(arg0Value_, arg1Value, arg2Value_);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0x3) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0x3 & ((state_0 & 0x3) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for tell nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.TellNode.class)
    public static final class TellNodeFactory implements NodeFactory<FileIOBuiltins.TellNode> {

        private static final TellNodeFactory TELL_NODE_FACTORY_INSTANCE = new TellNodeFactory();

        private TellNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.TellNode> getNodeClass() {
            return FileIOBuiltins.TellNode.class;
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
        public FileIOBuiltins.TellNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FileIOBuiltins.TellNode> getInstance() {
            return TELL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.TellNode create() {
            return new TellNodeGen();
        }

        /**
         * One specialization for any PFileIO: tell receives a cached SeekNode child and works
         * through it. This node adds no closed guard of its own.
         */
        @GeneratedBy(FileIOBuiltins.TellNode.class)
        public static final class TellNodeGen extends FileIOBuiltins.TellNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private FileIOBuiltins.SeekNode seekNode_;

            private TellNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active tell(VirtualFrame, PFileIO, SeekNode) */
                        && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    FileIOBuiltins.SeekNode seekNode__ = this.seekNode_;
                    if (seekNode__ != null) {
                        return FileIOBuiltins.TellNode.tell(frameValue, arg0Value_, seekNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    // The child SeekNode specializes on its own, with its own state and caches.
                    FileIOBuiltins.SeekNode seekNode__ = (FileIOBuiltins.SeekNode) super.insert((SeekNodeFactory.create()));
                    Objects.requireNonNull(seekNode__, "Specialization 'tell(VirtualFrame, PFileIO, SeekNode)' cache 'seekNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.seekNode_ = seekNode__;
                    state_0 |= 0x1 /* add-active tell(VirtualFrame, PFileIO, SeekNode) */;
                    state_0_ = state_0;
                    return FileIOBuiltins.TellNode.tell(frameValue, arg0Value_, seekNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for truncate nodes, which take the receiver and an optional size.
     */
    @GeneratedBy(FileIOBuiltins.TruncateNode.class)
    static final class TruncateNodeFactory implements NodeFactory<FileIOBuiltins.TruncateNode> {

        private static final TruncateNodeFactory TRUNCATE_NODE_FACTORY_INSTANCE = new TruncateNodeFactory();

        private TruncateNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.TruncateNode> getNodeClass() {
            return FileIOBuiltins.TruncateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public FileIOBuiltins.TruncateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<FileIOBuiltins.TruncateNode> getInstance() {
            return TRUNCATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.TruncateNode create() {
            return new TruncateNodeGen();
        }

        /**
         * Bit 0x1 is num for an open, writable file whose size argument is not a PNone; 0x2 is
         * none for a PNone size, which also uses an lseek child; 0x4 is notWritable and 0x8
         * closedError. num and none share one FtruncateNode in field ft: whichever case
         * specializes first creates it, and the other reuses it.
         */
        @GeneratedBy(FileIOBuiltins.TruncateNode.class)
        static final class TruncateNodeGen extends FileIOBuiltins.TruncateNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared between num and none. Null until either case specializes, and never replaced
             * once set.
             */
            @Node.Child private PosixModuleBuiltins.FtruncateNode ft;
            @Node.Child private PosixModuleBuiltins.LseekNode none_posixSeek_;

            private TruncateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Any nonzero state counts as active, because state_0_ holds only the four
                // specialization bits.
                if (state_0 != 0 /* is-active num(VirtualFrame, PFileIO, Object, FtruncateNode) || none(VirtualFrame, PFileIO, PNone, FtruncateNode, LseekNode) || notWritable(PFileIO, Object) || closedError(PFileIO, Object) */
                        && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if ((state_0 & 0x1) != 0 /* is-active num(VirtualFrame, PFileIO, Object, FtruncateNode) */) {
                        PosixModuleBuiltins.FtruncateNode ft_ = this.ft;
                        if (ft_ != null) {
                            if (!(arg0Value_.isClosed()) && arg0Value_.isWritable() && !(PGuards.isPNone(arg1Value))) {
                                return FileIOBuiltins.TruncateNode.num(frameValue, arg0Value_, arg1Value, ft_);
                            }
                        }
                    }
                    if ((state_0 & 0x2) != 0 /* is-active none(VirtualFrame, PFileIO, PNone, FtruncateNode, LseekNode) */
                            && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        PosixModuleBuiltins.FtruncateNode ft_1 = this.ft;
                        if (ft_1 != null) {
                            PosixModuleBuiltins.LseekNode posixSeek__ = this.none_posixSeek_;
                            if (posixSeek__ != null) {
                                if (!(arg0Value_.isClosed()) && arg0Value_.isWritable()) {
                                    return FileIOBuiltins.TruncateNode.none(frameValue, arg0Value_, arg1Value_, ft_1, posixSeek__);
                                }
                            }
                        }
                    }
                    // 0xc is 0x4 | 0x8, so one test skips both error checks when neither error
                    // case has been seen.
                    if ((state_0 & 0xc) != 0) {
                        if ((state_0 & 0x4) != 0 /* is-active notWritable(PFileIO, Object) */ && !(arg0Value_.isClosed()) && !(arg0Value_.isWritable())) {
                            return notWritable(arg0Value_, arg1Value);
                        }
                        if ((state_0 & 0x8) != 0 /* is-active closedError(PFileIO, Object) */ && arg0Value_.isClosed()) {
                            return closedError(arg0Value_, arg1Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (!(arg0Value_.isClosed()) && arg0Value_.isWritable() && !(PGuards.isPNone(arg1Value))) {
                        PosixModuleBuiltins.FtruncateNode ft_ = this.ft;
                        // Reusing the existing node means num and none call the same FtruncateNode
                        // instance.
                        if (ft_ == null) {
                            ft_ = super.insert(PosixModuleBuiltinsFactory.FtruncateNodeFactory.create());
                            if (ft_ == null) {
                                // A shared cache may not be null, because null marks it
                                // uninitialized; a null from the factory throws
                                // IllegalStateException instead.
                                throw new IllegalStateException("""
                                Specialization 'num(VirtualFrame, PFileIO, Object, FtruncateNode)' contains a shared cache with name 'posixTruncate' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.""");
                            }
                            VarHandle.storeStoreFence();
                            this.ft = ft_;
                        }
                        state_0 = state_0_ = state_0 | 0x1 /* add-active num(VirtualFrame, PFileIO, Object, FtruncateNode) */;
                        return FileIOBuiltins.TruncateNode.num(frameValue, arg0Value_, arg1Value, ft_);
                    }
                    // Binds arg1Value_ only when arg1Value is a PNone; other values skip to the
                    // error checks.
                    if (arg1Value instanceof PNone arg1Value_) {
                        if (!(arg0Value_.isClosed()) && arg0Value_.isWritable()) {
                            PosixModuleBuiltins.FtruncateNode ft_1 = this.ft;
                            if (ft_1 == null) {
                                ft_1 = super.insert(PosixModuleBuiltinsFactory.FtruncateNodeFactory.create());
                                if (ft_1 == null) {
                                    throw new IllegalStateException("""
                                    Specialization 'none(VirtualFrame, PFileIO, PNone, FtruncateNode, LseekNode)' contains a shared cache with name 'posixTruncate' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.""");
                                }
                                VarHandle.storeStoreFence();
                                this.ft = ft_1;
                            }
                            // The lseek child belongs to none alone and is created each time this
                            // branch specializes.
                            PosixModuleBuiltins.LseekNode posixSeek__ = (PosixModuleBuiltins.LseekNode) super.insert((PosixModuleBuiltinsFactory.LseekNodeFactory.create()));
                            Objects.requireNonNull(posixSeek__, "Specialization 'none(VirtualFrame, PFileIO, PNone, FtruncateNode, LseekNode)' cache 'posixSeek' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.none_posixSeek_ = posixSeek__;
                            state_0 = state_0_ = state_0 | 0x2 /* add-active none(VirtualFrame, PFileIO, PNone, FtruncateNode, LseekNode) */;
                            return FileIOBuiltins.TruncateNode.none(frameValue, arg0Value_, arg1Value_, ft_1, posixSeek__);
                        }
                    }
                    if (!(arg0Value_.isClosed()) && !(arg0Value_.isWritable())) {
                        state_0 = state_0_ = state_0 | 0x4 /* add-active notWritable(PFileIO, Object) */;
                        return notWritable(arg0Value_, arg1Value);
                    }
                    if (arg0Value_.isClosed()) {
                        state_0 = state_0_ = state_0 | 0x8 /* add-active closedError(PFileIO, Object) */;
                        return closedError(arg0Value_, arg1Value);
                    }
                }
                // Reached for a non-PFileIO receiver, or for an open, writable file whose size is
                // a PNone for which isPNone is false.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for close nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<FileIOBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.CloseNode> getNodeClass() {
            return FileIOBuiltins.CloseNode.class;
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
        public FileIOBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /** Returns the factory singleton. */
        static NodeFactory<FileIOBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        /**
         * Closes in one of three ways. Bit 0 is simple, when isCloseFD is false. Bit 1 is common,
         * when isCloseFD is true and the file is not finalizing. Bit 2 is slow, when isCloseFD is
         * true and it is finalizing; it adds a WarnNode. common and slow share the posix close
         * child c and the inlined helpers INLINED_L and INLINED_CHAIN_EXCEPTIONS, at bits 3-12 and
         * 13-16 of state_0_. simple keeps its helper in SimpleData.
         */
        @GeneratedBy(FileIOBuiltins.CloseNode.class)
        static final class CloseNodeGen extends FileIOBuiltins.CloseNode {

            /**
             * Layout of this node's state_0_: 0-2 specializations, 3-12 method-call helper, 13-16
             * exception-chaining helper.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle on SimpleData.simple_state_0_, whose bits 0-9 belong to the simple case's
             * method-call helper.
             */
            private static final InlineSupport.StateField SIMPLE__CLOSE_NODE_SIMPLE_STATE_0_UPDATER = InlineSupport.StateField.create(SimpleData.lookup_(), "simple_state_0_");
            /**
             * This method-call helper needs 10 state bits and 14 reference fields; the l_field
             * names below must match these strings.
             */
            private static final PyObjectCallMethodObjArgs INLINED_L = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_UPDATER.subUpdater(3, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field14_", Node.class)));
            /**
             * Four state bits and one reference field; common and slow both pass it, with this
             * node as inlining target.
             */
            private static final PyErrChainExceptions INLINED_CHAIN_EXCEPTIONS = PyErrChainExceptionsNodeGen.inline(InlineSupport.InlineTarget.create(PyErrChainExceptions.class, STATE_0_UPDATER.subUpdater(13, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "chainExceptions_field1_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_SIMPLE_CALL_CLOSE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, SIMPLE__CLOSE_NODE_SIMPLE_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field1_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field2_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field3_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field4_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field5_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field6_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field7_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field8_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field9_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field10_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field11_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field12_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field13_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field14_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Shared posix close node, set at most once by whichever of common or slow specializes
             * first.
             */
            @Child private PosixModuleBuiltins.CloseNode c;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field13_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field14_;
            @Child @InlineSupport.UnsafeAccessedField private Node chainExceptions_field1_;
            /**
             * Data holder and inlining target for the simple case; its only content is the
             * helper's state and reference fields.
             */
            @Child private SimpleData simple_cache;
            /**
             * Used only by slow.
             */
            @Child private WarningsModuleBuiltins.WarnNode slow_warnNode_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object fileIO) {
                int state_0 = state_0_;
                // Masking with 0b111 separates the specialization bits from helper bits 3-16.
                if ((state_0 & 0b111) != 0 /* is-active execute(VirtualFrame, PFileIO) */ && fileIO instanceof PFileIO) {
                    PFileIO fileIO_ = (PFileIO) fileIO;
                    if ((state_0 & 0b1) != 0 /* is-active simple(VirtualFrame, PFileIO, Node, PyObjectCallMethodObjArgs) */) {
                        SimpleData s0_ = simple_cache;
                        if (s0_ != null) {
                            // simple is chosen by isCloseFD alone; the finalizing flag is not
                            // consulted.
                            if (!fileIO_.isCloseFD()) {
                                Node inliningTarget__ = (s0_);
                                return simple(frame, fileIO_, inliningTarget__, INLINED_SIMPLE_CALL_CLOSE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active common(VirtualFrame, PFileIO, Node, CloseNode, PyObjectCallMethodObjArgs, PyErrChainExceptions) */) {
                        PosixModuleBuiltins.CloseNode c__ = this.c;
                        if (c__ != null) {
                            // isCloseFD and isFinalizing are read on every call. A file whose
                            // flags change takes another active branch, or respecializes.
                            if ((fileIO_.isCloseFD()) && ((!fileIO_.isFinalizing()))) {
                                Node inliningTarget__1 = (this);
                                return FileIOBuiltins.CloseNode.common(frame, fileIO_, inliningTarget__1, c__, INLINED_L, INLINED_CHAIN_EXCEPTIONS);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active slow(VirtualFrame, PFileIO, Node, CloseNode, WarnNode, PyObjectCallMethodObjArgs, PyErrChainExceptions) */) {
                        PosixModuleBuiltins.CloseNode c__1 = this.c;
                        if (c__1 != null) {
                            WarningsModuleBuiltins.WarnNode warnNode__ = this.slow_warnNode_;
                            if (warnNode__ != null) {
                                if ((fileIO_.isCloseFD()) && ((fileIO_.isFinalizing()))) {
                                    Node inliningTarget__2 = (this);
                                    return FileIOBuiltins.CloseNode.slow(frame, fileIO_, inliningTarget__2, c__1, warnNode__, INLINED_L, INLINED_CHAIN_EXCEPTIONS);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, fileIO);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object fileIO) {
                int state_0 = state_0_;
                if (fileIO instanceof PFileIO) {
                    PFileIO fileIO_ = (PFileIO) fileIO;
                    {
                        Node inliningTarget__ = null;
                        if (!fileIO_.isCloseFD()) {
                            // Inserted, fenced and published before the bit is set. simple gets it
                            // as inlining target, so its call helper records into simple_state_0_.
                            inliningTarget__ = insert(new SimpleData());
                            VarHandle.storeStoreFence();
                            simple_cache = (SimpleData) (inliningTarget__);
                            state_0 = state_0_ = state_0 | 0b1 /* add-active simple(VirtualFrame, PFileIO, Node, PyObjectCallMethodObjArgs) */;
                            return simple(frame, fileIO_, inliningTarget__, INLINED_SIMPLE_CALL_CLOSE_);
                        }
                    }
                    {
                        Node inliningTarget__1 = null;
                        if ((fileIO_.isCloseFD()) && ((!fileIO_.isFinalizing()))) {
                            inliningTarget__1 = (this);
                            // Reads the shared slot first; if slow already created the close node,
                            // common reuses it.
                            PosixModuleBuiltins.CloseNode c__shared = this.c;
                            PosixModuleBuiltins.CloseNode c__;
                            if (c__shared != null) {
                                c__ = c__shared;
                            } else {
                                c__ = c__shared = insert(PosixModuleBuiltinsFactory.CloseNodeFactory.create());
                                if (c__ == null) {
                                    throw new IllegalStateException("Specialization 'common(VirtualFrame, PFileIO, Node, CloseNode, PyObjectCallMethodObjArgs, PyErrChainExceptions)' contains a shared cache with name 'posixClose' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Publishes only if the slot is still null, so an existing shared node
                            // is never overwritten.
                            if (this.c == null) {
                                VarHandle.storeStoreFence();
                                this.c = c__shared;
                            }
                            state_0 = state_0_ = state_0 | 0b10 /* add-active common(VirtualFrame, PFileIO, Node, CloseNode, PyObjectCallMethodObjArgs, PyErrChainExceptions) */;
                            return FileIOBuiltins.CloseNode.common(frame, fileIO_, inliningTarget__1, c__, INLINED_L, INLINED_CHAIN_EXCEPTIONS);
                        }
                    }
                    {
                        Node inliningTarget__2 = null;
                        if ((fileIO_.isCloseFD()) && ((fileIO_.isFinalizing()))) {
                            inliningTarget__2 = (this);
                            PosixModuleBuiltins.CloseNode c_1__shared = this.c;
                            PosixModuleBuiltins.CloseNode c_1__;
                            if (c_1__shared != null) {
                                c_1__ = c_1__shared;
                            } else {
                                c_1__ = c_1__shared = insert(PosixModuleBuiltinsFactory.CloseNodeFactory.create());
                                if (c_1__ == null) {
                                    throw new IllegalStateException("Specialization 'slow(VirtualFrame, PFileIO, Node, CloseNode, WarnNode, PyObjectCallMethodObjArgs, PyErrChainExceptions)' contains a shared cache with name 'posixClose' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.c == null) {
                                VarHandle.storeStoreFence();
                                this.c = c_1__shared;
                            }
                            WarningsModuleBuiltins.WarnNode warnNode__;
                            // The warn node is not shared: only slow has one.
                            warnNode__ = (WarningsModuleBuiltins.WarnNode) this.insert((WarningsModuleBuiltins.WarnNode.create()));
                            Objects.requireNonNull(warnNode__, "Specialization 'slow(VirtualFrame, PFileIO, Node, CloseNode, WarnNode, PyObjectCallMethodObjArgs, PyErrChainExceptions)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.slow_warnNode_ = warnNode__;
                            state_0 = state_0_ = state_0 | 0b100 /* add-active slow(VirtualFrame, PFileIO, Node, CloseNode, WarnNode, PyObjectCallMethodObjArgs, PyErrChainExceptions) */;
                            return FileIOBuiltins.CloseNode.slow(frame, fileIO_, inliningTarget__2, c_1__, warnNode__, INLINED_L, INLINED_CHAIN_EXCEPTIONS);
                        }
                    }
                }
                // Only for a receiver that is not a PFileIO; the three guards cover every
                // combination of the two flags.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, fileIO);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks out helper bits 3-16 before testing for zero or a single set bit.
                if ((state_0 & 0b111) == 0b0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the 10-bit state and 14 reference fields of the simple case's method-call
             * helper, and no other children.
             */
            @GeneratedBy(FileIOBuiltins.CloseNode.class)
            @DenyReplace
            private static final class SimpleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int simple_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field14_;

                SimpleData() {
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
     * Factory for seekable nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.SeekableNode.class)
    static final class SeekableNodeFactory implements NodeFactory<FileIOBuiltins.SeekableNode> {

        private SeekableNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.SeekableNode> getNodeClass() {
            return FileIOBuiltins.SeekableNode.class;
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
        public FileIOBuiltins.SeekableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final SeekableNodeFactory SEEKABLE_NODE_FACTORY_INSTANCE = new SeekableNodeFactory();

        static NodeFactory<FileIOBuiltins.SeekableNode> getInstance() {
            return SEEKABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Bit 0 is unknown: an open file for which isUnknown holds, using a dispatched posix
         * library. Bit 1 is known: an open file otherwise. Bit 2 is closedError. isUnknown is
         * tested again on every call, so once both open-file bits are active, a file whose result
         * changes switches cases without respecializing.
         */
        @GeneratedBy(FileIOBuiltins.SeekableNode.class)
        static final class SeekableNodeGen extends FileIOBuiltins.SeekableNode {

            @CompilerDirectives.CompilationFinal private int state;

            /**
             * Dispatched library with limit 1; unlike a bound library, it needs no accepts guard
             * in the fast path.
             */
            @Child private PosixSupportLibrary unknownPosixLib;

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue = this.state;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 unknown(PFileIO, PosixSupportLibrary) */) {
                            PosixSupportLibrary posixLibValue = this.unknownPosixLib;
                            if (posixLibValue != null) {
                                if (!selfValueCasted.isClosed() && isUnknown(selfValueCasted)) {
                                    return unknown(selfValueCasted, posixLibValue);
                                }
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 known(PFileIO) */) {
                            if (!selfValueCasted.isClosed() && !isUnknown(selfValueCasted)) {
                                return known(selfValueCasted);
                            }
                        }
                        if ((stateValue & 0b100) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Same order as the fast path: unknown, known, closed. Only unknown caches anything.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed() && isUnknown(selfValueCasted)) {
                        PosixSupportLibrary posixLibValue = insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(posixLibValue, "Specialization 'unknown(PFileIO, PosixSupportLibrary)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.unknownPosixLib = posixLibValue;
                        stateValue = stateValue | 0b1 /* add-state_0 unknown(PFileIO, PosixSupportLibrary) */;
                        this.state = stateValue;
                        return unknown(selfValueCasted, posixLibValue);
                    }
                    if (!selfValueCasted.isClosed() && !isUnknown(selfValueCasted)) {
                        stateValue = stateValue | 0b10 /* add-state_0 known(PFileIO) */;
                        this.state = stateValue;
                        return known(selfValueCasted);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b100 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                // Only for a receiver that is not a PFileIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private SeekableNodeGen() {
            }
        }

        @NeverDefault
        public static FileIOBuiltins.SeekableNode create() {
            return new SeekableNodeGen();
        }

    }

    /**
     * Factory for readable nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.ReadableNode.class)
    static final class ReadableNodeFactory implements NodeFactory<FileIOBuiltins.ReadableNode> {

        private ReadableNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.ReadableNode> getNodeClass() {
            return FileIOBuiltins.ReadableNode.class;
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
        public FileIOBuiltins.ReadableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final ReadableNodeFactory READABLE_NODE_FACTORY_INSTANCE = new ReadableNodeFactory();

        static NodeFactory<FileIOBuiltins.ReadableNode> getInstance() {
            return READABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Two cacheless cases: readable for an open file and closedError for a closed one. The
         * answer for an open file comes from the readable method; this dispatch only separates
         * open from closed.
         */
        @GeneratedBy(FileIOBuiltins.ReadableNode.class)
        static final class ReadableNodeGen extends FileIOBuiltins.ReadableNode {

            @CompilerDirectives.CompilationFinal private int state;

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue = this.state;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 readable(PFileIO) */) {
                            if (!selfValueCasted.isClosed()) {
                                return readable(selfValueCasted);
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Sets bit 0 or bit 1 depending on the closed flag seen on this call.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b1 /* add-state_0 readable(PFileIO) */;
                        this.state = stateValue;
                        return readable(selfValueCasted);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b10 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private ReadableNodeGen() {
            }
        }

        @NeverDefault
        public static FileIOBuiltins.ReadableNode create() {
            return new ReadableNodeGen();
        }

    }

    /**
     * Factory for writable nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.WritableNode.class)
    static final class WritableNodeFactory implements NodeFactory<FileIOBuiltins.WritableNode> {

        private WritableNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.WritableNode> getNodeClass() {
            return FileIOBuiltins.WritableNode.class;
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
        public FileIOBuiltins.WritableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final WritableNodeFactory WRITABLE_NODE_FACTORY_INSTANCE = new WritableNodeFactory();

        static NodeFactory<FileIOBuiltins.WritableNode> getInstance() {
            return WRITABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Two cacheless cases: writable for an open file and closedError for a closed one. The
         * answer for an open file comes from the writable method.
         */
        @GeneratedBy(FileIOBuiltins.WritableNode.class)
        static final class WritableNodeGen extends FileIOBuiltins.WritableNode {

            @CompilerDirectives.CompilationFinal private int state;

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue = this.state;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 writable(PFileIO) */) {
                            if (!selfValueCasted.isClosed()) {
                                return writable(selfValueCasted);
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b1 /* add-state_0 writable(PFileIO) */;
                        this.state = stateValue;
                        return writable(selfValueCasted);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b10 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private WritableNodeGen() {
            }
        }

        @NeverDefault
        public static FileIOBuiltins.WritableNode create() {
            return new WritableNodeGen();
        }

    }

    /**
     * Factory for fileno nodes, which read their receiver through a ReadArgumentNode.
     */
    @GeneratedBy(FileIOBuiltins.FilenoNode.class)
    static final class FilenoNodeFactory implements NodeFactory<FileIOBuiltins.FilenoNode> {

        private FilenoNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.FilenoNode> getNodeClass() {
            return FileIOBuiltins.FilenoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Unlike most factories here, it takes one argument: a ReadArgumentNode array or null. A
         * single argument of another type falls through to the final throw.
         */
        @Override
        public FileIOBuiltins.FilenoNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]) {
                    return create((ReadArgumentNode[]) arguments[0]);
                }
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final FilenoNodeFactory FILENO_NODE_FACTORY_INSTANCE = new FilenoNodeFactory();

        static NodeFactory<FileIOBuiltins.FilenoNode> getInstance() {
            return FILENO_NODE_FACTORY_INSTANCE;
        }

        /**
         * Reads the receiver through its own argument0 child on every call, then dispatches:
         * fileno for an open file, closedError for a closed one.
         */
        @GeneratedBy(FileIOBuiltins.FilenoNode.class)
        static final class FilenoNodeGen extends FileIOBuiltins.FilenoNode {

            @Child private ReadArgumentNode argument0;

            @CompilerDirectives.CompilationFinal private int state;

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue = this.state;
                // Evaluated before the state test, so the same value feeds both the fast path and
                // executeAndSpecialize.
                Object selfValue = argument0.execute(frameValue);
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 fileno(PFileIO) */) {
                            if (!selfValueCasted.isClosed()) {
                                return fileno(selfValueCasted);
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b1 /* add-state_0 fileno(PFileIO) */;
                        this.state = stateValue;
                        return fileno(selfValueCasted);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b10 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                // Reports argument0 as the node that produced the bad value.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * A null or empty array leaves argument0 null.
             */
            private FilenoNodeGen(ReadArgumentNode[] arguments) {
                this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
        }

        @NeverDefault
        public static FileIOBuiltins.FilenoNode create(ReadArgumentNode[] arguments) {
            return new FilenoNodeGen(arguments);
        }

    }

    /**
     * Factory for isatty nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.IsattyNode.class)
    static final class IsattyNodeFactory implements NodeFactory<FileIOBuiltins.IsattyNode> {

        private IsattyNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.IsattyNode> getNodeClass() {
            return FileIOBuiltins.IsattyNode.class;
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
        public FileIOBuiltins.IsattyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final IsattyNodeFactory ISATTY_NODE_FACTORY_INSTANCE = new IsattyNodeFactory();

        static NodeFactory<FileIOBuiltins.IsattyNode> getInstance() {
            return ISATTY_NODE_FACTORY_INSTANCE;
        }

        /**
         * isatty for an open file, using a posix library bound to the current support object and a
         * GIL node; closedError for a closed file. A failed accepts check respecializes and
         * replaces both children.
         */
        @GeneratedBy(FileIOBuiltins.IsattyNode.class)
        static final class IsattyNodeGen extends FileIOBuiltins.IsattyNode {

            @CompilerDirectives.CompilationFinal private int state;

            @Child private PosixSupportLibrary isattyPosixLib;
            @Child private GilNode isattyGil;

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue = this.state;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PFileIO) {
                        PFileIO selfValueCasted = (PFileIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-state_0 isatty(PFileIO, PosixSupportLibrary, GilNode) */) {
                            PosixSupportLibrary posixLibValue = this.isattyPosixLib;
                            if (posixLibValue != null) {
                                GilNode gilValue = this.isattyGil;
                                if (gilValue != null) {
                                    // Checked before the closed flag; a changed posix support
                                    // object respecializes even for a file that has since closed.
                                    if (posixLibValue.accepts(getPosixSupport())) {
                                        if (!selfValueCasted.isClosed()) {
                                            return isatty(selfValueCasted, posixLibValue, gilValue);
                                        }
                                    }
                                }
                            }
                        }
                        if ((stateValue & 0b10) != 0 /* is-state_0 closedError(PFileIO) */) {
                            if (selfValueCasted.isClosed()) {
                                return closedError(selfValueCasted);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Declared boolean, so both isatty and closedError yield values assignable to boolean.
             */
            private boolean executeAndSpecialize(Object selfValue) {
                int stateValue = this.state;
                if (selfValue instanceof PFileIO) {
                    PFileIO selfValueCasted = (PFileIO) selfValue;
                    if (!selfValueCasted.isClosed()) {
                        PosixSupportLibrary posixLibValue = insert(POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                        Objects.requireNonNull(posixLibValue, "Specialization 'isatty(PFileIO, PosixSupportLibrary, GilNode)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.isattyPosixLib = posixLibValue;
                        GilNode gilValue = (GilNode) super.insert((GilNode.create()));
                        Objects.requireNonNull(gilValue, "Specialization 'isatty(PFileIO, PosixSupportLibrary, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.isattyGil = gilValue;
                        stateValue = stateValue | 0b1 /* add-state_0 isatty(PFileIO, PosixSupportLibrary, GilNode) */;
                        this.state = stateValue;
                        return isatty(selfValueCasted, posixLibValue, gilValue);
                    }
                    if (selfValueCasted.isClosed()) {
                        stateValue = stateValue | 0b10 /* add-state_0 closedError(PFileIO) */;
                        this.state = stateValue;
                        return closedError(selfValueCasted);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            private IsattyNodeGen() {
            }
        }

        @NeverDefault
        public static FileIOBuiltins.IsattyNode create() {
            return new IsattyNodeGen();
        }

    }

    /**
     * Factory for closed nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.ClosedNode.class)
    static final class ClosedNodeFactory implements NodeFactory<FileIOBuiltins.ClosedNode> {

        @Override
        public FileIOBuiltins.ClosedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.ClosedNode> getNodeClass() {
            return FileIOBuiltins.ClosedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private ClosedNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.ClosedNode> getInstance() {
            return CLOSED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.ClosedNode create() {
            return new ClosedNodeGen();
        }

        /**
         * One specialization for any PFileIO. state_0_ records only whether it has run, and
         * ClosedNode.doit computes the result.
         */
        @GeneratedBy(FileIOBuiltins.ClosedNode.class)
        static final class ClosedNodeGen extends FileIOBuiltins.ClosedNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ClosedNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object fileValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doit(PFileIO) */ && fileValue instanceof PFileIO) {
                    PFileIO fileCast_ = (PFileIO) fileValue;
                    return FileIOBuiltins.ClosedNode.doit(fileCast_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(fileValue);
            }

            /**
             * Any PFileIO specializes; other types throw.
             */
            private Object executeAndSpecialize(Object fileValue) {
                int state_0 = state_0_;
                if (fileValue instanceof PFileIO) {
                    PFileIO fileCast_ = (PFileIO) fileValue;
                    state_0 = state_0 | 0b1 /* add-active doit(PFileIO) */;
                    state_0_ = state_0;
                    return FileIOBuiltins.ClosedNode.doit(fileCast_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, fileValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final ClosedNodeFactory CLOSED_NODE_FACTORY_INSTANCE = new ClosedNodeFactory();

    }

    /**
     * Factory for mode nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.ModeNode.class)
    static final class ModeNodeFactory implements NodeFactory<FileIOBuiltins.ModeNode> {

        @Override
        public FileIOBuiltins.ModeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.ModeNode> getNodeClass() {
            return FileIOBuiltins.ModeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private ModeNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.ModeNode> getInstance() {
            return MODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.ModeNode create() {
            return new ModeNodeGen();
        }

        /**
         * Same one-case shape as the closed node. doit returns the mode as a TruffleString, hence
         * the return type of executeAndSpecialize.
         */
        @GeneratedBy(FileIOBuiltins.ModeNode.class)
        static final class ModeNodeGen extends FileIOBuiltins.ModeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ModeNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doit(PFileIO) */ && self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    return FileIOBuiltins.ModeNode.doit(selfCast_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private TruffleString executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    state_0 = state_0 | 0b1 /* add-active doit(PFileIO) */;
                    state_0_ = state_0;
                    return FileIOBuiltins.ModeNode.doit(selfCast_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final ModeNodeFactory MODE_NODE_FACTORY_INSTANCE = new ModeNodeFactory();

    }

    /**
     * Factory for closefd nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.CloseFDNode.class)
    static final class CloseFDNodeFactory implements NodeFactory<FileIOBuiltins.CloseFDNode> {

        @Override
        public FileIOBuiltins.CloseFDNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.CloseFDNode> getNodeClass() {
            return FileIOBuiltins.CloseFDNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private CloseFDNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.CloseFDNode> getInstance() {
            return CLOSE_F_D_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.CloseFDNode create() {
            return new CloseFDNodeGen();
        }

        /**
         * One specialization for any PFileIO; CloseFDNode.doit computes the result.
         */
        @GeneratedBy(FileIOBuiltins.CloseFDNode.class)
        static final class CloseFDNodeGen extends FileIOBuiltins.CloseFDNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private CloseFDNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doit(PFileIO) */ && self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    return FileIOBuiltins.CloseFDNode.doit(selfCast_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    state_0 = state_0 | 0b1 /* add-active doit(PFileIO) */;
                    state_0_ = state_0;
                    return FileIOBuiltins.CloseFDNode.doit(selfCast_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final CloseFDNodeFactory CLOSE_F_D_NODE_FACTORY_INSTANCE = new CloseFDNodeFactory();

    }

    /**
     * Factory for blksize nodes, which take the receiver and an optional new value.
     */
    @GeneratedBy(FileIOBuiltins.BlksizeNode.class)
    static final class BlksizeNodeFactory implements NodeFactory<FileIOBuiltins.BlksizeNode> {

        @Override
        public FileIOBuiltins.BlksizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.BlksizeNode> getNodeClass() {
            return FileIOBuiltins.BlksizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private BlksizeNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.BlksizeNode> getInstance() {
            return BLKSIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.BlksizeNode create() {
            return new BlksizeNodeGen();
        }

        /**
         * Bit 0 is doit(PFileIO, PNone), when blksize is the no-value marker; bit 1 is doit with
         * any other blksize, converted through the inlined as-size helper. Bits 2-6 belong to that
         * helper, so the state tests mask with 0b11. A PNone for which isNoValue is false goes to
         * the second case, whose guard only rules out no-value.
         */
        @GeneratedBy(FileIOBuiltins.BlksizeNode.class)
        static final class BlksizeNodeGen extends FileIOBuiltins.BlksizeNode {

            private static final InlineSupport.StateField STATE_0_BlksizeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Takes 5 bits at offset 2 of state_0_, plus two Node reference fields.
             */
            private static final PyNumberAsSizeNode INLINED_IT1_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_BlksizeNode_UPDATER.subUpdater(2, 5),  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_asSizeNode__field2_", Node.class)));
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_asSizeNode__field2_;

            private BlksizeNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self,
                            Object blksize) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doit(PFileIO, Object) || doit(PFileIO, PNone) */ && self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    // Both the type and the no-value check must pass; the cast is only safe after
                    // the instanceof test.
                    if ((state_0 & 0b1) != 0 /* is-active doit(PFileIO, PNone) */ && blksize instanceof PNone && PGuards.isNoValue((PNone) blksize)) {
                        PNone blksizeCast_ = (PNone)blksize;
                        return FileIOBuiltins.BlksizeNode.doit(selfCast_, blksizeCast_);
                    }
                    // Passes this node as inlining target, because the helper's bits share
                    // state_0_.
                    if ((state_0 & 0b10) != 0 /* is-active doit(PFileIO, Object) */ && !(PGuards.isNoValue(blksize))) {
                        Node inliningTarget__ = this;
                        return FileIOBuiltins.BlksizeNode.doit(frameValue, selfCast_, blksize, inliningTarget__, INLINED_IT1_AS_SIZE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, blksize);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object blksize) {
                int state_0 = state_0_;
                if (self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    if (blksize instanceof PNone && PGuards.isNoValue((PNone) blksize)) {
                        PNone blksizeCast_ = (PNone) blksize;
                        state_0 = state_0 | 0b1 /* add-active doit(PFileIO, PNone) */;
                        state_0_ = state_0;
                        return FileIOBuiltins.BlksizeNode.doit(selfCast_, blksizeCast_);
                    }
                    Node inliningTarget__ = null;
                    if (!(PGuards.isNoValue(blksize))) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b10 /* add-active doit(PFileIO, Object) */;
                        state_0_ = state_0;
                        return FileIOBuiltins.BlksizeNode.doit(frameValue, selfCast_, blksize, inliningTarget__, INLINED_IT1_AS_SIZE_NODE_);
                    }
                }
                // Only for a receiver that is not a PFileIO; the two blksize guards are
                // complementary.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, blksize);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        private static final BlksizeNodeFactory BLKSIZE_NODE_FACTORY_INSTANCE = new BlksizeNodeFactory();

    }

    /**
     * Factory for dealloc-warning nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.DeallocWarnNode.class)
    static final class DeallocWarnNodeFactory implements NodeFactory<FileIOBuiltins.DeallocWarnNode> {

        @Override
        public FileIOBuiltins.DeallocWarnNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.DeallocWarnNode> getNodeClass() {
            return FileIOBuiltins.DeallocWarnNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private DeallocWarnNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.DeallocWarnNode> getInstance() {
            return DEALLOC_WARN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.DeallocWarnNode create() {
            return new DeallocWarnNodeGen();
        }

        /**
         * One specialization with a cached WarnNode; every PFileIO takes it.
         */
        @GeneratedBy(FileIOBuiltins.DeallocWarnNode.class)
        static final class DeallocWarnNodeGen extends FileIOBuiltins.DeallocWarnNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private WarningsModuleBuiltins.WarnNode warnNode_;

            private DeallocWarnNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active deallocWarn(VirtualFrame, PFileIO, WarnNode) */ && self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    WarningsModuleBuiltins.WarnNode warnNodeValue = this.warnNode_;
                    if (warnNodeValue != null) {
                        return deallocWarn(frameValue, selfCast_, warnNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    WarningsModuleBuiltins.WarnNode warnNodeValue = this.insert((WarningsModuleBuiltins.WarnNode.create()));
                    // requireNonNull returns its argument, so the assignment keeps the same node.
                    warnNodeValue = Objects.requireNonNull(warnNodeValue, "Specialization 'deallocWarn(VirtualFrame, PFileIO, WarnNode)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.warnNode_ = warnNodeValue;
                    state_0 = state_0 | 0b1 /* add-active deallocWarn(VirtualFrame, PFileIO, WarnNode) */;
                    state_0_ = state_0;
                    return deallocWarn(frameValue, selfCast_, warnNodeValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final DeallocWarnNodeFactory DEALLOC_WARN_NODE_FACTORY_INSTANCE = new DeallocWarnNodeFactory();

    }

    /**
     * Factory for finalizing nodes, which take the receiver and an optional value.
     */
    @GeneratedBy(FileIOBuiltins.FinalizingNode.class)
    static final class FinalizingNodeFactory implements NodeFactory<FileIOBuiltins.FinalizingNode> {

        private static final FinalizingNodeFactory FINALIZING_NODE_FACTORY_INSTANCE = new FinalizingNodeFactory();

        private FinalizingNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.FinalizingNode> getNodeClass() {
            return FileIOBuiltins.FinalizingNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // An array literal wrapped by Arrays.asList; the contents match the other factories'
            // signature lists.
            return Arrays.asList(new Class[] {Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[0])});
        }

        @Override
        public FileIOBuiltins.FinalizingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FileIOBuiltins.FinalizingNode> getInstance() {
            return FINALIZING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.FinalizingNode create() {
            return new FinalizingNodeGen();
        }

        /**
         * Bit 0 is doit(PFileIO, PNone), when the second argument is the no-value marker. Bit 1 is
         * doit with any other value, whose truth is tested by an inlined PyObjectIsTrueNode with
         * its state in It1Data. It1Data has no direct children: it only provides that helper's
         * fields and a node to act as its inlining target.
         */
        @GeneratedBy(FileIOBuiltins.FinalizingNode.class)
        static final class FinalizingNodeGen extends FileIOBuiltins.FinalizingNode {

            private static final InlineSupport.StateField IT1__FINALIZING_NODE_IT1_STATE_0_UPDATER = InlineSupport.StateField.create(It1Data.lookup_(), "it1_state_0_");
            /**
             * The truth helper takes two state slices of it1_state_0_, bits 0-18 and 19-22 (23
             * bits in all), one compilation-final Object slot and four Node slots. The order of
             * this field list must match what the helper expects.
             */
            private static final PyObjectIsTrueNode INLINED_IT1_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, new InlineSupport.InlinableField[] {
                    IT1__FINALIZING_NODE_IT1_STATE_0_UPDATER.subUpdater(0, 19),
                    IT1__FINALIZING_NODE_IT1_STATE_0_UPDATER.subUpdater(19, 4),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field2_", Object.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field4_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field5_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field6_", Node.class)}));
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private It1Data it1_cache;

            private FinalizingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    // The type check and the no-value check are separate; a PNone for which
                    // isNoValue is false falls to the second case.
                    if ((state_0 & 0b1) != 0 /* is-active doit(PFileIO, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            return doit(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PFileIO, Object, Node, PyObjectIsTrueNode) */) {
                        It1Data s1_ = this.it1_cache;
                        if (s1_ != null) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                {
                                    Node inliningTarget__ = s1_;
                                    return doit(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_IT1_IS_TRUE_NODE_);
                                }

                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1 /* add-active doit(PFileIO, PNone) */;
                            this.state_0_ = state_0;
                            return doit(arg0Value_, arg1Value_);
                        }
                    }
                    {
                        Node inliningTarget__ = null;
                        if (!PGuards.isNoValue(arg1Value)) {
                            {
                                // Inserted and published with no other setup, because all of the
                                // helper's children are created lazily through its reference
                                // fields.
                                It1Data s1_ = (It1Data) insert(new It1Data());
                                inliningTarget__ = s1_;
                                VarHandle.storeStoreFence();
                                this.it1_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, PFileIO, Object, Node, PyObjectIsTrueNode) */;
                                this.state_0_ = state_0;
                                return doit(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_IT1_IS_TRUE_NODE_);
                            }

                        }
                    }
                }
                // Only for a receiver that is not a PFileIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            @GeneratedBy(FileIOBuiltins.FinalizingNode.class)
            @DenyReplace
            private static final class It1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it1_state_0_;
                /**
                 * The helper's one non-node slot. It is compilation-final rather than a child, so
                 * a value stored here is treated as constant in compiled code.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object it1_isTrueNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isTrueNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isTrueNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isTrueNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isTrueNode__field6_;

                It1Data() {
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
     * Factory for repr nodes, which take only the receiver.
     */
    @GeneratedBy(FileIOBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<FileIOBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.ReprNode> getNodeClass() {
            return FileIOBuiltins.ReprNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[] {Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[0])});
        }

        @Override
        public FileIOBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FileIOBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Bit 0 is doit(PFileIO) for a closed file and needs no helpers. Bit 1 is for an open file
         * and uses an attribute lookup, a repr call, a cast to TruffleString and a format node,
         * all held in It1Data. A file that opens or closes after specialization switches branch,
         * or respecializes if the other bit is unset.
         */
        @GeneratedBy(FileIOBuiltins.ReprNode.class)
        static final class ReprNodeGen extends FileIOBuiltins.ReprNode {

            private static final InlineSupport.StateField IT1__REPR_NODE_IT1_STATE_0_UPDATER = InlineSupport.StateField.create(It1Data.lookup_(), "it1_state_0_");
            /**
             * Bits 0-4 of it1_state_0_ plus ten reference fields in It1Data.
             */
            private static final PyObjectLookupAttr INLINED_IT1_LOOKUP_NAME_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[] {
                    IT1__REPR_NODE_IT1_STATE_0_UPDATER.subUpdater(0, 5),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field1_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field2_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field3_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field4_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field5_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field6_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field7_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field8_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field9_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field10_", Node.class)}));
            /**
             * Bits 5-12 of the same int, right after the lookup helper's five bits, plus three
             * reference fields.
             */
            private static final CastToTruffleStringNode INLINED_IT1_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[] {
                    IT1__REPR_NODE_IT1_STATE_0_UPDATER.subUpdater(5, 8),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_castToTruffleStringNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_castToTruffleStringNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_castToTruffleStringNode__field3_", Node.class)}));
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private It1Data it1_cache;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doit(PFileIO) */) {
                        // Closed is tested first here and in executeAndSpecialize, so closed files
                        // never reach the helpers.
                        if (arg0Value_.isClosed()) {
                            return doit(arg0Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PFileIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode) */) {
                        It1Data s1_ = this.it1_cache;
                        if (s1_ != null) {
                            if (!arg0Value_.isClosed()) {
                                {
                                    Node inliningTarget__ = s1_;
                                    return doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT1_LOOKUP_NAME_, s1_.repr_, INLINED_IT1_CAST_TO_TRUFFLE_STRING_NODE_, s1_.simpleTruffleStringFormatNode_);
                                }

                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (arg0Value_.isClosed()) {
                        state_0 = state_0 | 0b1 /* add-active doit(PFileIO) */;
                        this.state_0_ = state_0;
                        return doit(arg0Value_);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (!arg0Value_.isClosed()) {
                            {
                                It1Data s1_ = (It1Data) insert(new It1Data());
                                inliningTarget__ = s1_;
                                // Created for the Repr special method slot; it is a child of
                                // It1Data, not of this node.
                                LookupAndCallUnaryNode repr__ = s1_.insert(LookupAndCallUnaryNode.create(SpecialMethodSlot.Repr));
                                Objects.requireNonNull(repr__, "Specialization 'doit(VirtualFrame, PFileIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'repr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.repr_ = repr__;
                                StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = s1_.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                                Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'doit(VirtualFrame, PFileIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                                // Fences after both non-inlined children are set and before
                                // It1Data is published.
                                VarHandle.storeStoreFence();
                                this.it1_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, PFileIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode) */;
                                this.state_0_ = state_0;
                                return doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT1_LOOKUP_NAME_, repr__, INLINED_IT1_CAST_TO_TRUFFLE_STRING_NODE_, simpleTruffleStringFormatNode__);
                            }

                        }
                    }
                }
                // Only for a receiver that is not a PFileIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holder for the open-file repr case. It carries the repr and format children, and the
             * state and reference fields of the inlined lookup and cast helpers.
             */
            @GeneratedBy(FileIOBuiltins.ReprNode.class)
            @DenyReplace
            private static final class It1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it1_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field10_;
                @Node.Child LookupAndCallUnaryNode repr_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_castToTruffleStringNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_castToTruffleStringNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_castToTruffleStringNode__field3_;
                @Node.Child StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

                It1Data() {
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
}
