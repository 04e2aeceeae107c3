package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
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

@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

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
            // Only the zero-argument signature exists; any argument is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @GeneratedBy(FileIOBuiltins.WriteNode.class)
        public static final class WriteNodeGen extends FileIOBuiltins.WriteNode {

            private static final InlineSupport.StateField STATE_0_WriteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined nodes share state_0_ through bit sub-ranges. GetBytesToWriteNode uses
             * bits 3-4, the error profile bit 5, and the lazy raise node bit 6. Bits 0-2 stay
             * reserved for this node's own specialization flags, so these offsets must not
             * overlap.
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
                // The low three bits hold one flag per specialization: 0b1 write, 0b10
                // notWritable, 0b100 closedError. Zero means none is active yet, so every call
                // goes to executeAndSpecialize.
                if ((state_0 & 0b111) != 0 /* is-active */ && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active WriteNode.write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy) */) {
                        PosixModuleBuiltins.WriteNode posixWrite__ = this.write_posixWrite_;
                        if (posixWrite__ != null) {
                            PosixSupportLibrary posixLib__ = this.write_posixLib_;
                            if (posixLib__ != null) {
                                GilNode gil__ = this.write_gil_;
                                if (gil__ != null) {
                                    // The guards are checked again on each call because a file
                                    // that was open and writable when this path was chosen may
                                    // since have been closed. The library must also accept the
                                    // current posix support object.
                                    if ((posixLib__.accepts(this.getPosixSupport())) //
                                                    && !arg0Value_.isClosed() //
                                                    && arg0Value_.isWritable()) {
                                        Node inliningTarget__ = (this);
                                        return write(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_WRITE_GET_BYTES_TO_WRITE_NODE_, posixWrite__, posixLib__, INLINED_WRITE_ERROR_PROFILE_, gil__, INLINED_WRITE_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                    }
                    // notWritable is reached only when the file is open, so a closed file that is
                    // also not writable is reported by closedError.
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
                // No active specialization matched, so compiled code built on the current state is
                // thrown away before the state is extended.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    Node inliningTarget__ = null;
                    // The three guards split PFileIO values into disjoint cases: open and
                    // writable, open and not writable, and closed. Every PFileIO matches exactly
                    // one of them.
                    if (!arg0Value_.isClosed() && arg0Value_.isWritable()) {
                        inliningTarget__ = (this);
                        PosixModuleBuiltins.WriteNode posixWrite__ = (PosixModuleBuiltins.WriteNode) this.insert((PosixModuleBuiltinsFactory.WriteNodeFactory.create()));
                        Objects.requireNonNull(posixWrite__, "Specialization 'write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'posixWrite' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the child's construction before it is published, so
                        // another thread reading the field while the state bit is still unset
                        // never sees a half-built node.
                        VarHandle.storeStoreFence();
                        this.write_posixWrite_ = posixWrite__;
                        PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((FileIOBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                        Objects.requireNonNull(posixLib__, "Specialization 'write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.write_posixLib_ = posixLib__;
                        GilNode gil__ = (GilNode) this.insert((GilNode.create()));
                        Objects.requireNonNull(gil__, "Specialization 'write(VirtualFrame, PFileIO, Object, Node, GetBytesToWriteNode, WriteNode, PosixSupportLibrary, InlinedBranchProfile, GilNode, Lazy)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.write_gil_ = gil__;
                        // The state bit is set only after all three cached fields are stored; the
                        // fast path tests the bit first and also null-checks each field, so a node
                        // caught mid-specialization falls back here instead of using an unset
                        // child.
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
                // Only a non-PFileIO first argument reaches this point.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                    // flag is set. For example 0b100 gives 0b100 & 0b011 = 0, which is
                    // monomorphic, while 0b101 gives 0b100, which is polymorphic.
                    if ((state_0 & 0b111 & (state_0 & 0b111) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        public static NodeFactory<FileIOBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.WriteNode create() {
            return new WriteNodeGen();
        }

    }
    @GeneratedBy(FileIOBuiltins.GetBytesToWriteNode.class)
    static final class GetBytesToWriteNodeGen {

        /**
         * The target must supply a 2-bit state field followed by two Node reference fields, in
         * that order, to match the getState and getReference indices used in the constructor.
         */
        @NeverDefault
        public static FileIOBuiltins.GetBytesToWriteNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(FileIOBuiltins.GetBytesToWriteNode.class)
        @DenyReplace
        private static final class Inlined extends FileIOBuiltins.GetBytesToWriteNode {

            private final com.oracle.truffle.api.dsl.InlineSupport.StateField state_0_;
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<BytesNodes.ToBytesNode> bytes_toBytes_;
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<Utf8Data> utf8_cache;
            private final CastToTruffleStringNode utf8_castStr_;

            private Inlined(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(FileIOBuiltins.GetBytesToWriteNode.class);
                // Bits 0-1 of the supplied state range hold the doBytes (0b1) and doUtf8 (0b10)
                // flags.
                this.state_0_ = target.getState(0, 2);
                this.bytes_toBytes_ = target.getReference(1, BytesNodes.ToBytesNode.class);
                this.utf8_cache = target.getReference(2, Utf8Data.class);
                // The string cast keeps its state in bits 0-7 of Utf8Data's own state field and
                // uses three child slots there. It is created once per inlined instance, and its
                // data is stored in whichever Utf8Data is passed at call time.
                this.utf8_castStr_ = CastToTruffleStringNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, GetBytesToWriteNodeGen.UTF8__GET_BYTES_TO_WRITE_NODE_UTF8_STATE_0_UPDATER.subUpdater(0, 8), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Utf8Data.lookup_(), "utf8_castStr__field1_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Utf8Data.lookup_(), "utf8_castStr__field2_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Utf8Data.lookup_(), "utf8_castStr__field3_", Node.class)));
            }

            @Override
            byte[] execute(VirtualFrame frameValue, Node inliningTarget, PFileIO fio, Object data) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active GetBytesToWriteNode.doBytes(VirtualFrame, PFileIO, Object, ToBytesNode) */) {
                        BytesNodes.ToBytesNode toBytes__ = this.bytes_toBytes_.get(inliningTarget);
                        if (toBytes__ != null) {
                            // fio.isUTF8Write() is read on every call because the file object
                            // decides the path. Both specializations can become active on one node
                            // if it sees both kinds of file.
                            if (!fio.isUTF8Write()) {
                                return doBytes(frameValue, fio, data, toBytes__);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active GetBytesToWriteNode.doUtf8(Node, PFileIO, Object, CodecsEncodeToJavaBytesNode, CastToTruffleStringNode) */) {
                        Utf8Data s1_ = this.utf8_cache.get(inliningTarget);
                        if (s1_ != null) {
                            if (fio.isUTF8Write()) {
                                // The Utf8Data node serves as the inlining target for the cast
                                // node, since its fields live in that node.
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
                    // Insertion goes through inliningTarget because this inlined object is not
                    // itself part of the node tree; isAdoptable returns false for the same reason.
                    BytesNodes.ToBytesNode toBytes__ = (BytesNodes.ToBytesNode) inliningTarget.insert((BytesNodes.ToBytesNode.create()));
                    Objects.requireNonNull(toBytes__, "Specialization 'doBytes(VirtualFrame, PFileIO, Object, ToBytesNode)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    bytes_toBytes_.set(inliningTarget, toBytes__);
                    state_0 = state_0 | 0b1 /* add-active GetBytesToWriteNode.doBytes(VirtualFrame, PFileIO, Object, ToBytesNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return doBytes(frameValue, fio, data, toBytes__);
                }
                if (fio.isUTF8Write()) {
                    // The UTF-8 path's children are grouped in a separate Utf8Data node, so a node
                    // that only writes bytes never allocates them.
                    Utf8Data s1_ = (Utf8Data) inliningTarget.insert((new Utf8Data()));
                    CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encode__ = (CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode) s1_.insert((CodecsModuleBuiltinsFactory.CodecsEncodeToJavaBytesNodeGen.create()));
                    Objects.requireNonNull(encode__, "Specialization 'doUtf8(Node, PFileIO, Object, CodecsEncodeToJavaBytesNode, CastToTruffleStringNode)' cache 'encode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // encode_ is set before the fence and before utf8_cache is published, so a
                    // reader that finds a non-null Utf8Data also finds its encoder.
                    s1_.encode_ = encode__;
                    VarHandle.storeStoreFence();
                    utf8_cache.set(inliningTarget, s1_);
                    state_0 = state_0 | 0b10 /* add-active GetBytesToWriteNode.doUtf8(Node, PFileIO, Object, CodecsEncodeToJavaBytesNode, CastToTruffleStringNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return doUtf8(s1_, fio, data, encode__, this.utf8_castStr_);
                }
                // Not reachable for a non-null fio, since the two guards above are complementary.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, inliningTarget, fio, data);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(FileIOBuiltins.GetBytesToWriteNode.class)
        @DenyReplace
        private static final class Utf8Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * State for the inlined string cast; its sub-updater lives in
             * UTF8__GET_BYTES_TO_WRITE_NODE_UTF8_STATE_0_UPDATER.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int utf8_state_0_;
            @Child CodecsModuleBuiltins.CodecsEncodeToJavaBytesNode encode_;
            @Child @InlineSupport.UnsafeAccessedField private Node utf8_castStr__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node utf8_castStr__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node utf8_castStr__field3_;

            Utf8Data() {
            }

            @Override
            public NodeCost getCost() {
                // This node only holds specialization data and is not counted as a separate node
                // cost.
                return NodeCost.NONE;
            }

            /**
             * Gives the enclosing generated class a lookup with access to this class's private
             * fields, which the inline field descriptors need.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
        private static final InlineSupport.StateField UTF8__GET_BYTES_TO_WRITE_NODE_UTF8_STATE_0_UPDATER = InlineSupport.StateField.create(Utf8Data.lookup_(), "utf8_state_0_");

    }
}
