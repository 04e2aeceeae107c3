package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// Node factories for the file I/O builtins, with their specialization logic.
@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(FileIOBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<FileIOBuiltins.InitNode> {

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public FileIOBuiltins.InitNode createNode(Object... args) {
            // Exactly one argument, the ReadArgumentNode array, is accepted; a null array is
            // allowed and yields a node with no argument children.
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
            // Five argument readers, matching the five values execute reads in order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public static NodeFactory<FileIOBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        @GeneratedBy(FileIOBuiltins.InitNode.class)
        public static final class InitNodeGen extends FileIOBuiltins.InitNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private FileIOBuiltins.FileIOInit fileIOInit_;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                // Missing slots stay null: an array shorter than five leaves the trailing children
                // null, and execute would then fail on them.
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
                // With state 0 no cache exists yet; the null check on fileIOInit_ below still
                // guards a half-published cache.
                if ((state_0 != 0)) {
                    // Only arguments 0, 2 and 3 are type-checked; arguments 1 and 4 pass through
                    // as plain Object to doInit.
                    if ((arguments0Value__ instanceof PFileIO) && (arguments2Value__ instanceof IONodes.IOMode) && (arguments3Value__ instanceof Boolean)) {
                        PFileIO arguments0Value_ = (PFileIO) arguments0Value__;
                        IONodes.IOMode arguments2Value_ = (IONodes.IOMode) arguments2Value__;
                        boolean arguments3Value_ = (Boolean) arguments3Value__;
                        FileIOBuiltins.FileIOInit fileIOInit__ = this.fileIOInit_;
                        if (fileIOInit__ != null) {
                            return FileIOBuiltins.InitNode.doInit(frameValue, arguments0Value_, arguments1Value__, arguments2Value_, arguments3Value_, arguments4Value__, fileIOInit__);
                        }
                    }
                }
                // Reaching here means the fast path failed: either nothing is specialized yet or
                // the argument types differ, so compiled code is discarded and the slow path
                // decides.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__);
            }

            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                int state_0 = state_0_;
                if ((arguments0Value instanceof PFileIO) && (arguments2Value instanceof IONodes.IOMode) && (arguments3Value instanceof Boolean)) {
                    PFileIO arguments0Value_ = (PFileIO) arguments0Value;
                    IONodes.IOMode arguments2Value_ = (IONodes.IOMode) arguments2Value;
                    boolean arguments3Value_ = (Boolean) arguments3Value;
                    FileIOBuiltins.FileIOInit fileIOInit__ = (FileIOBuiltins.FileIOInit) super.insert((FileIOInitNodeGen.create()));
                    Objects.requireNonNull(fileIOInit__, "Specialization 'doInit(VirtualFrame, PFileIO, Object, IOMode, boolean, Object, FileIOInit)' cache 'fileIOInit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence keeps the inserted child visible before the state bit is
                    // published, so a thread that sees bit 0 set never reads a null fileIOInit_.
                    VarHandle.storeStoreFence();
                    this.fileIOInit_ = fileIOInit__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return FileIOBuiltins.InitNode.doInit(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value, fileIOInit__);
                }
                // Reached when arg 0 is not a PFileIO, arg 2 not an IOMode or arg 3 not a Boolean;
                // the five children are reported so the error can name the offending operand.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Only one specialization exists, so any set bit means monomorphic.
                if ((state_0 == 0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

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

        @GeneratedBy(FileIOBuiltins.ReadNode.class)
        static final class ReadNodeGen extends FileIOBuiltins.ReadNode {

            /**
             * One int field in ReadData holds the bits of both branch profiles and the lazy raise
             * node; each takes the one-bit slice given by subUpdater(offset, 1).
             */
            private static final InlineSupport.StateField READ__READ_NODE_READ_STATE_0_UPDATER = InlineSupport.StateField.create(ReadNodeGen.ReadData.lookup_(), "read_state_0_");
            private static final InlinedBranchProfile INLINED_READ_READ_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(0, 1)));
            private static final InlinedBranchProfile INLINED_READ_READ_ERROR_PROFILE2_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(1, 1)));
            /**
             * Slice 2 marks whether the raise node exists; the node itself is kept in
             * read_constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_READ_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(ReadNodeGen.ReadData.lookup_(), "read_constructAndRaiseNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private FileIOBuiltins.ReadallNode readall_readallNode_;
            @Child private ReadData read_cache;

            private ReadNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Bits of state_0: 0b1 readall, 0b10 zero-size read, 0b100 posix read, 0b1000 not
                // readable, 0b10000 closed. Checks run in that order, so a negative size goes to
                // readall before the general read, which also accepts size >= 0.
                int state_0 = state_0_;
                if ((state_0 != 0)) {
                    if ((arg0Value instanceof PFileIO) && (arg1Value instanceof Integer)) {
                        PFileIO arg0Value_ = (PFileIO) arg0Value;
                        int arg1Value_ = (int) arg1Value;
                        if ((state_0 & 0b1) != 0) {
                            FileIOBuiltins.ReadallNode readallNode__ = this.readall_readallNode_;
                            if (readallNode__ != null) {
                                if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ < 0)) {
                                    return FileIOBuiltins.ReadNode.readall(frameValue, arg0Value_, arg1Value_, readallNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0) {
                            // A size of 0 returns without touching the descriptor.
                            if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ == 0)) {
                                return none(arg0Value_, arg1Value_);
                            }
                        }
                        if ((state_0 & 0b100) != 0) {
                            ReadData s2_ = this.read_cache;
                            if (s2_ != null) {
                                // This guard also admits size 0, but the 0b10 branch above is
                                // tried first and answers it when active; if only 0b100 is set,
                                // size 0 goes through the posix read.
                                if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ >= 0)) {
                                    // The ReadData holder acts as the inlining target, so the
                                    // inlined profiles and the lazy raise node keep their state in
                                    // its read_state_0_ and field1 slots.
                                    Node inliningTarget__ = s2_;
                                    return FileIOBuiltins.ReadNode.read(frameValue, arg0Value_, arg1Value_, inliningTarget__, s2_.posixRead_, INLINED_READ_READ_ERROR_PROFILE_, INLINED_READ_READ_ERROR_PROFILE2_, s2_.posixLib_, s2_.gil_, INLINED_READ_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0) {
                            // Checked before the closed case, but its guard requires an open file,
                            // so the two never overlap.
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
                // No active specialization matched, including a non-PFileIO or non-Integer
                // argument; compiled code is invalidated before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((arg0Value instanceof PFileIO) && (arg1Value instanceof Integer)) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    int arg1Value_ = (int) arg1Value;
                    // The same guard order as the fast path is repeated so that each shape
                    // activates the specialization the fast path would pick for it.
                    if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ < 0)) {
                        FileIOBuiltins.ReadallNode readallNode__ = (FileIOBuiltins.ReadallNode) super.insert((ReadallNodeFactory.create()));
                        Objects.requireNonNull(readallNode__, "Specialization 'readall(VirtualFrame, PFileIO, int, ReadallNode)' cache 'readallNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readall_readallNode_ = readallNode__;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return FileIOBuiltins.ReadNode.readall(frameValue, arg0Value_, arg1Value_, readallNode__);
                    } else if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ == 0)) {
                        // This and the other stateless cases need no cached node, so they only set
                        // their bit without a fence.
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return none(arg0Value_, arg1Value_);
                    } else {
                        Node inliningTarget__ = null;
                        if ((!(arg0Value_.isClosed())) && (arg0Value_.isReadable()) && (arg1Value_ >= 0)) {
                            // All three cached nodes are created inside a fresh ReadData and
                            // adopted by it before the holder is published.
                            ReadData s2_ = (ReadData) super.insert((new ReadData()));
                            inliningTarget__ = s2_;
                            PosixModuleBuiltins.ReadNode posixRead__ = (PosixModuleBuiltins.ReadNode) s2_.insert((PosixModuleBuiltinsFactory.ReadNodeFactory.create()));
                            Objects.requireNonNull(posixRead__, "Specialization 'read(VirtualFrame, PFileIO, int, Node, ReadNode, InlinedBranchProfile, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'posixRead' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.posixRead_ = posixRead__;
                            // A dispatched library with limit 1 serves one receiver class; other
                            // classes go through its own dispatch.
                            PosixSupportLibrary posixLib__ = (PosixSupportLibrary) s2_.insert((POSIX_SUPPORT_LIBRARY_.createDispatched(1)));
                            Objects.requireNonNull(posixLib__, "Specialization 'read(VirtualFrame, PFileIO, int, Node, ReadNode, InlinedBranchProfile, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.posixLib_ = posixLib__;
                            GilNode gil__ = (GilNode) s2_.insert((GilNode.create()));
                            Objects.requireNonNull(gil__, "Specialization 'read(VirtualFrame, PFileIO, int, Node, ReadNode, InlinedBranchProfile, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.gil_ = gil__;
                            // The fence keeps every field of s2_ visible before read_cache and bit
                            // 0b100 are published, so the fast path never sees a partly filled
                            // holder.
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
                // Arguments that are not a PFileIO and an Integer end here; the child slots are
                // null because this node reads no child arguments of its own.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 == 0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only if exactly
                    // one bit is set. For 0b100 it gives 0 and the node is monomorphic; for 0b101
                    // it gives 0b100 and it is polymorphic.
                    if ((((state_0 & (state_0 - 0b1)) == 0))) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            @GeneratedBy(FileIOBuiltins.ReadNode.class)
            @DenyReplace
            private static final class ReadData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These fields are reached through the lookup below by the inlined nodes, so they
                 * must keep these names and types.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int read_state_0_;
                @Child PosixModuleBuiltins.ReadNode posixRead_;
                @Child PosixSupportLibrary posixLib_;
                @Child GilNode gil_;
                @Child @InlineSupport.UnsafeAccessedField private Node read_constructAndRaiseNode__field1_;

                ReadData() {
                }

                @Override
                public NodeCost getCost() {
                    // The holder counts for nothing in cost reporting; the cost is reported by
                    // ReadNodeGen.
                    return NodeCost.NONE;
                }

                /**
                 * Gives InlineSupport private access to the fields of this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }
}
