package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReadNode> {

        @Override
        public TextIOWrapperBuiltins.ReadNode createNode(Object... arguments) {
            // The node takes no constructor arguments, so any argument passed here is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReadNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, one for the text wrapper and one for the size.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor signature with no parameters, matching create().
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ReadNode create() {
            return new ReadNodeGen();
        }

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        static NodeFactory<TextIOWrapperBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
        static final class ReadNodeGen extends TextIOWrapperBuiltins.ReadNode {

            @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
            @DenyReplace
            private static final class ReadData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These children are used only by the read case. They are filled in before the
                 * holder is published through read_cache.
                 */
                @Child TextIOWrapperNodes.ReadChunkNode readChunkNode_;
                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleStringBuilder.AppendStringNode appendStringNode_;
                @Child TruffleStringBuilder.ToStringNode toStringNode_;

                ReadData() {
                }

                @Override
                public NodeCost getCost() {
                    // The holder only groups children, so it adds nothing to the node's cost.
                    return NodeCost.NONE;
                }
            }

            private static final InlineSupport.StateField READ_ALL__READ_NODE_READ_ALL_STATE_0_UPDATER = InlineSupport.StateField.create(ReadAllData.lookup_(), "readAll_state_0_");
            /**
             * The inlined call-method node keeps its own state in bits 0 to 9 of ReadAllData's
             * readAll_state_0_ and its children in the fourteen reference fields listed. It is
             * only valid when the inlining target passed to it is that same ReadAllData instance.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READ_ALL_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, READ_ALL__READ_NODE_READ_ALL_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field14_", Node.class)));

            /**
             * Bit set of activated cases, and zero means uninitialized. Bit 0 is initError
             * (wrapper not OK), bit 1 attachError (OK but detached), bit 2 readAll (negative
             * size), bit 3 read (size zero or more) and bit 4 noDecoder. The field is
             * compilation-final, so every change to it goes through executeAndSpecialize after
             * invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared by readAll and read. Whichever case activates first creates it, and the other
             * reuses it, so a null here means not created yet.
             */
            @Child private TextIOWrapperNodes.WriteFlushNode writeFlushNode;
            /**
             * Shared the same way as writeFlushNode. It is created once by whichever of readAll or
             * read activates first.
             */
            @Child private TruffleString.SubstringNode substringNode;
            @Child private ReadAllData readAll_cache;
            @Child private ReadData read_cache;

            private ReadNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object textIOValue,
                            Object sizeValue) {
                // The fast path only runs once some case has been activated. A zero state always
                // goes to specialization.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ ) {
                    if (textIOValue instanceof PTextIO) {
                        PTextIO textIOValue_ = (PTextIO) textIOValue;
                        // initError is tested before attachError. attachError also requires
                        // isOK(), so a wrapper matches at most one of the two.
                        if ((state_0 & 0b11) != 0 /* is-active read[1] || read[2] */ ) {
                            if ((state_0 & 0b1) != 0 /* is-active read[1] */ && (!(textIOValue_.isOK()))) {
                                return initError(textIOValue_, sizeValue);
                            }
                            // Requiring isOK() here keeps this case disjoint from initError.
                            if ((state_0 & 0b10) != 0 /* is-active read[2] */ && (textIOValue_.isOK() && textIOValue_.isDetached())) {
                                return attachError(textIOValue_, sizeValue);
                            }
                        }
                        if ((state_0 & 0b11100) != 0 /* is-active read[3] || read[4] || read[5] */ ) {
                            // Only an int size is handled here. Any other size type falls through
                            // to executeAndSpecialize.
                            if (sizeValue instanceof Integer) {
                                int sizeValue_ = (int) sizeValue;
                                if ((state_0 & 0b100) != 0 /* is-active read[3] */ ) {
                                    ReadAllData s2_ = readAll_cache;
                                    if (s2_ != null) {
                                        TextIOWrapperNodes.WriteFlushNode writeFlushNode_ = writeFlushNode;
                                        TruffleString.SubstringNode substringNode_ = substringNode;
                                        // The shared nodes are stored separately from the holder,
                                        // so both must be non-null before the holder is used.
                                        if (writeFlushNode_ != null && substringNode_ != null) {
                                            // The guards are rechecked on every call, since being
                                            // attached, open and having a decoder can change
                                            // between calls.
                                            if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (textIOValue_.hasDecoder())) {
                                                // Only negative sizes read everything. For example,
                                                // -1 goes to readAll while 0 goes to read.
                                                if (sizeValue_ < 0) {
                                                    // s2_ is passed as the inlining target, matching
                                                    // where INLINED_READ_ALL_CALL_METHOD_ stores its
                                                    // fields.
                                                    return readAll(frameValue, textIOValue_, sizeValue_, s2_, s2_.decodeNode_, writeFlushNode_, INLINED_READ_ALL_CALL_METHOD_, substringNode_, s2_.concatNode_);
                                                }
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b1000) != 0 /* is-active read[4] */ ) {
                                    ReadData s3_ = read_cache;
                                    if (s3_ != null) {
                                        TextIOWrapperNodes.WriteFlushNode writeFlushNode_ = writeFlushNode;
                                        TruffleString.SubstringNode substringNode_ = substringNode;
                                        if (writeFlushNode_ != null && substringNode_ != null) {
                                            if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (textIOValue_.hasDecoder())) {
                                                // Sizes of zero or more are read in bounded chunks.
                                                // A negative size never reaches this case.
                                                if (sizeValue_ >= 0) {
                                                    return read(frameValue, textIOValue_, sizeValue_, s3_.readChunkNode_, writeFlushNode_, s3_.codePointLengthNode_, substringNode_, s3_.appendStringNode_, s3_.toStringNode_);
                                                }
                                            }
                                        }
                                    }
                                }
                                // With no decoder, the sign of the size does not matter; any int
                                // size goes to noDecoder.
                                if ((state_0 & 0b10000) != 0 /* is-active read[5] */ && ((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (!(textIOValue_.hasDecoder()))) {
                                    return noDecoder(frameValue, textIOValue_, sizeValue_);
                                }
                            }
                        }
                    }
                }
                // Leaving compiled code before specializing is required because state_0_ is
                // compilation-final. New bits would otherwise not be picked up by code already
                // compiled against the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, textIOValue, sizeValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object textIOValue,
                            Object sizeValue) {
                int state_0 = state_0_;
                if (textIOValue instanceof PTextIO) {
                    PTextIO textIOValue_ = (PTextIO) textIOValue;
                    if (!(textIOValue_.isOK())) {
                        state_0 = state_0 | 0b1 /* add-active read[1] */;
                        this.state_0_ = state_0;
                        return initError(textIOValue_, sizeValue);
                    }
                    if (textIOValue_.isOK() && textIOValue_.isDetached()) {
                        state_0 = state_0 | 0b10 /* add-active read[2] */;
                        this.state_0_ = state_0;
                        return attachError(textIOValue_, sizeValue);
                    }
                    // A size that is not an Integer matches no case once the init and attach
                    // checks pass, and ends in UnsupportedSpecializationException.
                    if (sizeValue instanceof Integer) {
                        int sizeValue_ = (int) sizeValue;
                        // Stays null unless the readAll case is being set up.
                        Node inliningTarget__ = null;
                        if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (textIOValue_.hasDecoder())) {
                            if (sizeValue_ < 0) {
                                // The holder is adopted by this node first, so the children
                                // inserted into it below get a proper parent.
                                ReadAllData s2_ = super.insert(new ReadAllData());
                                // readAll receives the cache holder as its inlining target,
                                // because that is where the inlined call-method node's fields
                                // live. On every other path this stays null.
                                inliningTarget__ = s2_;
                                TextIOWrapperNodes.DecodeNode decodeNode__ = ((TextIOWrapperNodes.DecodeNode) (s2_.insert((TextIOWrapperNodesFactory.DecodeNodeGen.create()))));
                                Objects.requireNonNull(decodeNode__, "Specialization 'readAll(VirtualFrame, PTextIO, int, Node, DecodeNode, WriteFlushNode, PyObjectCallMethodObjArgs, SubstringNode, ConcatNode)' cache 'decodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.decodeNode_ = decodeNode__;
                                TextIOWrapperNodes.WriteFlushNode writeFlushNode__ = this.writeFlushNode;
                                if (writeFlushNode__ == null) {
                                    writeFlushNode__ = ((TextIOWrapperNodes.WriteFlushNode) (s2_.insert((TextIOWrapperNodesFactory.WriteFlushNodeGen.create()))));
                                    if (writeFlushNode__ == null) {
                                        // A null from the initializer cannot be stored, because
                                        // null in the shared field is what marks it as not
                                        // created.
                                        throw new IllegalStateException("Specialization 'readAll(VirtualFrame, PTextIO, int, Node, DecodeNode, WriteFlushNode, PyObjectCallMethodObjArgs, SubstringNode, ConcatNode)' contains a shared cache with name 'writeFlushNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.writeFlushNode = writeFlushNode__;
                                }
                                TruffleString.SubstringNode substringNode__ = this.substringNode;
                                if (substringNode__ == null) {
                                    substringNode__ = ((TruffleString.SubstringNode) (s2_.insert((TruffleString.SubstringNode.create()))));
                                    if (substringNode__ == null) {
                                        throw new IllegalStateException("Specialization 'readAll(VirtualFrame, PTextIO, int, Node, DecodeNode, WriteFlushNode, PyObjectCallMethodObjArgs, SubstringNode, ConcatNode)' contains a shared cache with name 'substringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.substringNode = substringNode__;
                                }
                                TruffleString.ConcatNode concatNode__ = ((TruffleString.ConcatNode) (s2_.insert((TruffleString.ConcatNode.create()))));
                                Objects.requireNonNull(concatNode__, "Specialization 'readAll(VirtualFrame, PTextIO, int, Node, DecodeNode, WriteFlushNode, PyObjectCallMethodObjArgs, SubstringNode, ConcatNode)' cache 'concatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.concatNode_ = concatNode__;
                                // Makes every child field of s2_ visible before readAll_cache is
                                // published. Without it, a thread that sees the cache non-null on
                                // the fast path could still read a null decodeNode_ or
                                // concatNode_.
                                VarHandle.storeStoreFence();
                                this.readAll_cache = s2_;
                                state_0 = state_0 | 0b100 /* add-active read[3] */;
                                this.state_0_ = state_0;
                                return readAll(frameValue, textIOValue_, sizeValue_, inliningTarget__, decodeNode__, writeFlushNode__, INLINED_READ_ALL_CALL_METHOD_, substringNode__, concatNode__);
                            }
                        }
                        if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (textIOValue_.hasDecoder())) {
                            if (sizeValue_ >= 0) {
                                ReadData s3_ = super.insert(new ReadData());
                                TextIOWrapperNodes.ReadChunkNode readChunkNode__ = ((TextIOWrapperNodes.ReadChunkNode) (s3_.insert((TextIOWrapperNodesFactory.ReadChunkNodeGen.create()))));
                                Objects.requireNonNull(readChunkNode__, "Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' cache 'readChunkNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.readChunkNode_ = readChunkNode__;
                                TextIOWrapperNodes.WriteFlushNode writeFlushNode__ = this.writeFlushNode;
                                if (writeFlushNode__ == null) {
                                    writeFlushNode__ = ((TextIOWrapperNodes.WriteFlushNode) (s3_.insert((TextIOWrapperNodesFactory.WriteFlushNodeGen.create()))));
                                    if (writeFlushNode__ == null) {
                                        throw new IllegalStateException("Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' contains a shared cache with name 'writeFlushNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.writeFlushNode = writeFlushNode__;
                                }
                                TruffleString.CodePointLengthNode codePointLengthNode__ = ((TruffleString.CodePointLengthNode) (s3_.insert((TruffleString.CodePointLengthNode.create()))));
                                Objects.requireNonNull(codePointLengthNode__, "Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.codePointLengthNode_ = codePointLengthNode__;
                                TruffleString.SubstringNode substringNode__ = this.substringNode;
                                if (substringNode__ == null) {
                                    substringNode__ = ((TruffleString.SubstringNode) (s3_.insert((TruffleString.SubstringNode.create()))));
                                    if (substringNode__ == null) {
                                        throw new IllegalStateException("Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' contains a shared cache with name 'substringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.substringNode = substringNode__;
                                }
                                TruffleStringBuilder.AppendStringNode appendStringNode__ = ((TruffleStringBuilder.AppendStringNode) (s3_.insert((TruffleStringBuilder.AppendStringNode.create()))));
                                Objects.requireNonNull(appendStringNode__, "Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.appendStringNode_ = appendStringNode__;
                                TruffleStringBuilder.ToStringNode toStringNode__ = ((TruffleStringBuilder.ToStringNode) (s3_.insert((TruffleStringBuilder.ToStringNode.create()))));
                                Objects.requireNonNull(toStringNode__, "Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.toStringNode_ = toStringNode__;
                                // Same publication order as for readAll: s3_'s children must be
                                // visible before read_cache turns non-null.
                                VarHandle.storeStoreFence();
                                this.read_cache = s3_;
                                state_0 = state_0 | 0b1000 /* add-active read[4] */;
                                this.state_0_ = state_0;
                                return read(frameValue, textIOValue_, sizeValue_, readChunkNode__, writeFlushNode__, codePointLengthNode__, substringNode__, appendStringNode__, toStringNode__);
                            }
                        }
                        if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (!(textIOValue_.hasDecoder()))) {
                            state_0 = state_0 | 0b10000 /* add-active read[5] */;
                            this.state_0_ = state_0;
                            return noDecoder(frameValue, textIOValue_, sizeValue_);
                        }
                    }
                }
                // This is reached when the receiver is not a PTextIO, or when no guard set matches
                // the arguments.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, textIOValue, sizeValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                // No case has been activated yet.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one bit set means one active case. For example, 0b100 & 0b011 = 0
                    // gives MONOMORPHIC, while 0b1100 & 0b1011 = 0b1000 gives POLYMORPHIC.
                    if ((state & (state - 1)) == 0 /* is-single-active */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }
}
