package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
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
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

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

        /**
         * The node takes no constructor arguments, so any non-empty argument list is rejected.
         */
        @Override
        public FileIOBuiltins.ReadallNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @GeneratedBy(FileIOBuiltins.ReadallNode.class)
        static final class ReadallNodeGen extends FileIOBuiltins.ReadallNode {

            /**
             * One int field carries both the specialization bits and the state of every inlined
             * node; each inlined node owns a fixed bit range inside it.
             */
            private static final InlineSupport.StateField STATE_0_ReadallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 2 to 2 hold the read-error branch profile.
             */
            private static final InlinedBranchProfile INLINED_READALL_READ_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ReadallNode_UPDATER.subUpdater(2, 1)));
            /**
             * Bits 3 to 25 (23 bits) belong to the inlined byte-array node, which also keeps three
             * child nodes in the fields named here.
             */
            private static final SequenceStorageNodes.GetInternalByteArrayNode INLINED_READALL_GET_BYTES_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class, STATE_0_ReadallNode_UPDATER.subUpdater(3, 23), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readall_getBytes__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readall_getBytes__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readall_getBytes__field3_", Node.class)));
            /**
             * Bit 26 holds the profile that records whether more than one read was needed.
             */
            private static final InlinedBranchProfile INLINED_READALL_MULTIPLE_READS_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_ReadallNode_UPDATER.subUpdater(26, 1)));
            /**
             * Bit 27 holds the lazy raise node's state; its node is created only on first use and
             * stored in the named field.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_READALL_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_ReadallNode_UPDATER.subUpdater(27, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readall_constructAndRaiseNode__field1_", Node.class)));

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
                    // Bit 0 marks the readall specialization as active and bit 1 marks
                    // closedError; bits 2 and up hold the inlined profiles and the byte-array
                    // node, so only the low two bits are tested here.
                    if ((state_0 & 0b11) != 0 /* is-active readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) || closedError */) {
                        if (fileValue instanceof PFileIO) {
                            PFileIO fileValue_ = (PFileIO) fileValue;
                            // The cached children are read into locals and null-checked because
                            // executeAndSpecialize may still be publishing them; a null child
                            // means the slow path has not finished, and the call falls through to
                            // it.
                            if ((state_0 & 0b1) != 0 /* is-active readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) */) {
                                PosixModuleBuiltins.ReadNode readall_posixRead__ = this.readall_posixRead_;
                                if (readall_posixRead__ != null) {
                                    PosixSupportLibrary readall_posixLib__ = this.readall_posixLib_;
                                    if (readall_posixLib__ != null) {
                                        GilNode readall_gil__ = this.readall_gil_;
                                        if (readall_gil__ != null) {
                                            // The guard is re-checked on every call: a file that
                                            // was open when the specialization was chosen may be
                                            // closed now, in which case the closedError branch or
                                            // a respecialization handles it.
                                            if (!(fileValue_.isClosed())) {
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
                    // Reaching here means no active specialization accepted the argument, so
                    // compiled code that assumed the current state is invalidated before the state
                    // changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, fileValue);
            }

            /**
             * Chooses the specialization for the given argument, creates its cached children,
             * records it in the state bits and runs it. Runs only in the interpreter.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object fileValue) {
                int state_0 = state_0_;
                if (fileValue instanceof PFileIO) {
                    PFileIO fileValue_ = (PFileIO) fileValue;
                    Node inliningTarget = null;
                    if (!(fileValue_.isClosed())) {
                        inliningTarget = this;
                        PosixModuleBuiltins.ReadNode readall_posixRead__ = this.insert(PosixModuleBuiltinsFactory.ReadNodeFactory.create());
                        Objects.requireNonNull(readall_posixRead__, "Specialization 'readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'posixRead' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the child's construction before its publication, so a
                        // thread on the fast path that sees a non-null field also sees a fully
                        // built node.
                        VarHandle.storeStoreFence();
                        this.readall_posixRead_ = readall_posixRead__;
                        // A dispatched library with limit 1 caches one receiver type and falls
                        // back to the uncached version for others.
                        PosixSupportLibrary readall_posixLib__ = this.insert((PosixSupportLibrary) POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(readall_posixLib__, "Specialization 'readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readall_posixLib_ = readall_posixLib__;
                        GilNode readall_gil__ = this.insert(GilNode.create());
                        Objects.requireNonNull(readall_gil__, "Specialization 'readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readall_gil_ = readall_gil__;
                        state_0 = state_0 | 0b1 /* add-active readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) */;
                        // The state is written only after all children are stored, so the fast
                        // path never sees the readall bit with a missing child.
                        state_0_ = state_0;
                        return readall(frameValue, fileValue_, inliningTarget, readall_posixRead__, INLINED_READALL_READ_ERROR_PROFILE_, INLINED_READALL_GET_BYTES_, readall_posixLib__, INLINED_READALL_MULTIPLE_READS_PROFILE_, readall_gil__, INLINED_READALL_CONSTRUCT_AND_RAISE_NODE_);
                    }
                    // Both guards check isClosed, so any PFileIO matches exactly one of the two
                    // branches.
                    if ((fileValue_.isClosed())) {
                        state_0 = state_0 | 0b10 /* add-active closedError */;
                        state_0_ = state_0;
                        return closedError(fileValue_);
                    }
                }
                // Only non-PFileIO arguments get here; the array holds one null per execute
                // argument because there are no child nodes for them.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, fileValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized readall(VirtualFrame, PFileIO, Node, ReadNode, InlinedBranchProfile, GetInternalByteArrayNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) || closedError */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero when at most
                    // one specialization is active. For example 0b10 gives 0b10 & 0b01 = 0, which
                    // is monomorphic, while 0b11 gives 0b11 & 0b10 = 0b10, which is polymorphic.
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

        /**
         * Only the empty argument list is a valid signature; anything else is rejected rather than
         * ignored.
         */
        @Override
        public FileIOBuiltins.ReadintoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @GeneratedBy(FileIOBuiltins.ReadintoNode.class)
        static final class ReadintoNodeGen extends FileIOBuiltins.ReadintoNode {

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
                    // Bits 0, 1 and 2 mark readinto, notReadable and closedError as active; bits 3
                    // and 4 belong to the inlined profile and raise node.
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
                                                // The three guards partition the open files by
                                                // readability, and closed files are handled
                                                // regardless of readability, so exactly one
                                                // specialization fits each PFileIO.
                                                if (!(fileValue_.isClosed()) && fileValue_.isReadable()) {
                                                    return readinto(frameValue, fileValue_, bufferValue, this, readinto_bufferLib__, readinto_posixRead__, INLINED_READINTO_READ_ERROR_PROFILE_, readinto_posixLib__, readinto_gil__, INLINED_READINTO_CONSTRUCT_AND_RAISE_NODE_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // notReadable applies only to open files; a closed, unreadable file
                            // goes to closedError, so closed takes precedence over unreadable.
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
                    // No active specialization accepted the arguments, so compiled code is
                    // invalidated before the state is changed.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, fileValue, bufferValue);
            }

            /**
             * Picks the first specialization whose guard holds, in the order readinto,
             * notReadable, closedError, then caches it and records it in the state bits.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object fileValue, Object bufferValue) {
                int state_0 = state_0_;
                if (fileValue instanceof PFileIO) {
                    PFileIO fileValue_ = (PFileIO) fileValue;
                    Node inliningTarget = null;
                    if (!(fileValue_.isClosed()) && fileValue_.isReadable()) {
                        inliningTarget = this;
                        // The buffer library is dispatched with limit 3, so it caches up to three
                        // receiver types before it falls back to the uncached version.
                        PythonBufferAccessLibrary readinto_bufferLib__ = this.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                        Objects.requireNonNull(readinto_bufferLib__, "Specialization 'readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Each child is fully built before it is stored, so the fast path's null
                        // checks never see a partly built node.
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
                        // The readinto bit is set last, after every child it needs has been
                        // stored.
                        state_0_ = state_0;
                        return readinto(frameValue, fileValue_, bufferValue, inliningTarget, readinto_bufferLib__, readinto_posixRead__, INLINED_READINTO_READ_ERROR_PROFILE_, readinto_posixLib__, readinto_gil__, INLINED_READINTO_CONSTRUCT_AND_RAISE_NODE_);
                    }
                    if (!(fileValue_.isClosed()) && !(fileValue_.isReadable())) {
                        state_0 = state_0 | 0b10 /* add-active notReadable */;
                        state_0_ = state_0;
                        return notReadable(fileValue_, bufferValue);
                    }
                    // Reached only for closed files; the open cases returned above.
                    if ((fileValue_.isClosed())) {
                        state_0 = state_0 | 0b100 /* add-active closedError */;
                        state_0_ = state_0;
                        return closedError(fileValue_, bufferValue);
                    }
                }
                // Only non-PFileIO file arguments reach this point; the buffer argument is never
                // checked before dispatch.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, fileValue, bufferValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0 /* is-uninitialized readinto(VirtualFrame, PFileIO, Object, Node, PythonBufferAccessLibrary, ReadNode, InlinedBranchProfile, PosixSupportLibrary, GilNode, Lazy) || notReadable || closedError */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This clears the lowest active bit. A zero result means exactly one of the
                    // three specializations is active. For example, 0b100 becomes 0b100 & 0b011 =
                    // 0, but 0b101 becomes 0b100, which is polymorphic.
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

}
