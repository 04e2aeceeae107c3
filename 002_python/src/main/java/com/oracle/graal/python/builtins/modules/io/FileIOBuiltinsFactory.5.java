package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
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
import java.util.Objects;

/**
 * Factories and node classes for the FileIO builtins seek, tell and truncate; each node caches its
 * child nodes and records in state_0_ which specializations it has seen.
 */
@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {

    /**
     * Resolved once and shared by all seek nodes; each node creates its own cached library
     * instance from it for the current posix support.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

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
            // Three arguments are evaluated for seek: the file, the offset and whence.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public FileIOBuiltins.SeekNode createNode(Object... arguments) {
            // Seek nodes take no construction arguments; any argument is rejected.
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

        @GeneratedBy(FileIOBuiltins.SeekNode.class)
        static final class SeekNodeGen extends FileIOBuiltins.SeekNode {

            private static final InlineSupport.StateField STATE_0_SeekNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined raise node keeps its state in bits starting at 2 of state_0_, one bit
             * wide, above the two specialization bits 0x1 and 0x3, so those low bits must not be
             * reused for anything else.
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
                // Bits 0x1 (seek) and 0x2 (closedError) are the active specializations; with
                // neither set the node is uninitialized and always falls through to
                // executeAndSpecialize.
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
                                    // The cached library must still accept the current posix
                                    // support object and the file must be open; otherwise the call
                                    // falls through to the closed-file check or respecialization.
                                    if (posixLib__.accepts(this.getPosixSupport()) && !(arg0Value_.isClosed())) {
                                        Node inliningTarget__ = this;
                                        return seek(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_SEEK_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                        // A closed file accepts any offset object, since only the whence argument
                        // has to be an Integer; the offset need not be a Long for this branch.
                        if ((state_0 & 0x2) != 0 /* is-active closedError(PFileIO, Object, int) */
                                && arg0Value_.isClosed()) {
                            return closedError(arg0Value_, arg1Value, arg2Value_);
                        }
                    }
                }
                // Any argument shape not covered by the active bits invalidates compiled code and
                // returns to the interpreter to add a specialization.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Mirrors execute1 step for step, so a change to the guards in one must be made in the
             * other as well.
             */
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
             * Specializations are tried in declaration order: seek needs an open file and a Long
             * offset, closedError needs a closed file. An open file with a non-Long offset matches
             * neither and ends in UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        // Stays null unless the seek branch is taken; only seek takes an inlining
                        // target.
                        Node inliningTarget__ = null;
                        if (arg1Value instanceof Long) {
                            long arg1Value_ = (long) arg1Value;
                            if (!(arg0Value_.isClosed())) {
                                inliningTarget__ = this;
                                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((FileIOBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                Objects.requireNonNull(posixLib__, "Specialization 'seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The fence orders the child's construction before its publication
                                // in the field, so a thread that reads a non-null seek_posixLib_
                                // also sees a fully built library node.
                                VarHandle.storeStoreFence();
                                this.seek_posixLib_ = posixLib__;
                                GilNode gil__ = (GilNode) super.insert((GilNode.create()));
                                Objects.requireNonNull(gil__, "Specialization 'seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.seek_gil_ = gil__;
                                // Setting bit 0x1 only after both cached children are stored keeps
                                // the fast path from reading a null child; the fences before each
                                // store keep a half-built child from being seen by another thread.
                                state_0 = state_0_ = state_0 | 0x1 /* add-active seek(VirtualFrame, PFileIO, long, int, Node, PosixSupportLibrary, GilNode, Lazy) */;
                                return seek(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__, posixLib__, gil__, INLINED_SEEK_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                        if (arg0Value_.isClosed()) {
                            // Bit 0x2 records that a closed file reached this node, so later calls
                            // on closed files take the fast path to closedError instead of
                            // respecializing.
                            state_0 = state_0_ = state_0 | 0x2 /* add-active closedError(PFileIO, Object, int) */;
                            return closedError(arg0Value_, arg1Value, arg2Value_);
                        }
                    }
                }
                // Reached when the receiver is not a PFileIO or whence is not an Integer, or when
                // an open file is given a non-Long offset.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The expression x & (x - 1) clears the lowest set bit, so a zero result means
                // exactly one specialization is active; 0x1 or 0x2 gives MONOMORPHIC, while 0x3
                // gives POLYMORPHIC.
                if ((state_0 & 0x3) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0x3 & ((state_0 & 0x3) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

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
         * Tell has one specialization; it delegates to a private SeekNode child that is created on
         * the first call.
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
                // Any nonzero state means tell is active and the SeekNode child has already been
                // inserted.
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
                    // The SeekNode is built through SeekNodeFactory, so it specializes on its own,
                    // independent of this tell node.
                    FileIOBuiltins.SeekNode seekNode__ = (FileIOBuiltins.SeekNode) super.insert((SeekNodeFactory.create()));
                    Objects.requireNonNull(seekNode__, "Specialization 'tell(VirtualFrame, PFileIO, SeekNode)' cache 'seekNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.seekNode_ = seekNode__;
                    // The state is written only after seekNode_ is stored, so the fast path never
                    // sees the active bit with a null child.
                    state_0 |= 0x1 /* add-active tell(VirtualFrame, PFileIO, SeekNode) */;
                    state_0_ = state_0;
                    return FileIOBuiltins.TellNode.tell(frameValue, arg0Value_, seekNode__);
                }
                // Only PFileIO receivers are handled; any other object ends in
                // UnsupportedSpecializationException.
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
         * The num and none specializations share the ft child; it is created by whichever of them
         * runs first and is reused by the other.
         */
        @GeneratedBy(FileIOBuiltins.TruncateNode.class)
        static final class TruncateNodeGen extends FileIOBuiltins.TruncateNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private PosixModuleBuiltins.FtruncateNode ft;
            @Node.Child private PosixModuleBuiltins.LseekNode none_posixSeek_;

            private TruncateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Bits: 0x1 num (an explicit size), 0x2 none (size omitted), 0x4 notWritable, 0x8
                // closedError.
                if (state_0 != 0 /* is-active num(VirtualFrame, PFileIO, Object, FtruncateNode) || none(VirtualFrame, PFileIO, PNone, FtruncateNode, LseekNode) || notWritable(PFileIO, Object) || closedError(PFileIO, Object) */
                        && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if ((state_0 & 0x1) != 0 /* is-active num(VirtualFrame, PFileIO, Object, FtruncateNode) */) {
                        PosixModuleBuiltins.FtruncateNode ft_ = this.ft;
                        if (ft_ != null) {
                            // num excludes PNone sizes so that an omitted size reaches the none
                            // specialization, which also needs the lseek child.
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
                    // The two error specializations are tested together first, so a node that has
                    // seen no errors skips both checks with one test.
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
                    // Checked in order: an open writable file with a size, then an open writable
                    // file with no size, then an open read-only file, then a closed file. Each
                    // combination of open and writable state falls into exactly one branch.
                    if (!(arg0Value_.isClosed()) && arg0Value_.isWritable() && !(PGuards.isPNone(arg1Value))) {
                        PosixModuleBuiltins.FtruncateNode ft_ = this.ft;
                        // ft may already have been set by the none specialization; the shared
                        // child is created only once.
                        if (ft_ == null) {
                            ft_ = super.insert(PosixModuleBuiltinsFactory.FtruncateNodeFactory.create());
                            // A shared cache cannot hold a null value, because null is what marks
                            // ft as not yet created.
                            if (ft_ == null) {
                                throw new IllegalStateException("""
                                Specialization 'num(VirtualFrame, PFileIO, Object, FtruncateNode)' contains a shared cache with name 'posixTruncate' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.""");
                            }
                            VarHandle.storeStoreFence();
                            this.ft = ft_;
                        }
                        state_0 = state_0_ = state_0 | 0x1 /* add-active num(VirtualFrame, PFileIO, Object, FtruncateNode) */;
                        return FileIOBuiltins.TruncateNode.num(frameValue, arg0Value_, arg1Value, ft_);
                    }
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
                            // posixSeek is used only by none; num never creates it.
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
                // Reached only when the receiver is not a PFileIO, since the four branches cover
                // every open and writable state of a PFileIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Any single bit among 0x1 to 0x8 counts as monomorphic; two or more active
                // specializations count as polymorphic.
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
}
