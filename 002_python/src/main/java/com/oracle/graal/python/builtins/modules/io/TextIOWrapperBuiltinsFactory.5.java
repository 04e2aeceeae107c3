package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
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
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    /**
     * This resolves the library once per class so that each specialization can create instances
     * from it.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(TextIOWrapperBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<TextIOWrapperBuiltins.WriteNode> {

        /** Creates a new uninitialized node. */
        @NeverDefault
        public static TextIOWrapperBuiltins.WriteNode create() {
            // The node starts with state_0_ at zero, so the first call always goes through
            // executeAndSpecialize.
            return new WriteNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.WriteNode.class)
        static final class WriteNodeGen extends TextIOWrapperBuiltins.WriteNode {

            /**
             * The single int write1_state_0_ in Write1Data is shared by both inlined call nodes.
             * Encode owns bits 0 to 9 and flush owns bits 10 to 19. The two subUpdater ranges must
             * not overlap, or each node would corrupt the other's specialization state.
             */
            private static final InlineSupport.StateField WRITE1__WRITE_NODE_WRITE1_STATE_0_UPDATER = InlineSupport.StateField.create(Write1Data.lookup_(), "write1_state_0_");
            /**
             * The inlined encode-call node keeps its state in 14 Node fields of Write1Data rather
             * than in a child node of its own. The field names here must match the declarations in
             * Write1Data exactly.
             */
            private static final PyObjectCallMethodObjArgs INLINED_WRITE1_CALL_METHOD_ENCODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WRITE1__WRITE_NODE_WRITE1_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field1_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field2_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field3_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field4_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field5_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field6_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field7_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field8_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field9_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field10_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field11_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field12_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field13_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field14_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_WRITE1_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WRITE1__WRITE_NODE_WRITE1_STATE_0_UPDATER.subUpdater(10, 10), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field1_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field2_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field3_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field4_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field5_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field6_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field7_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field8_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field9_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field10_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field11_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field12_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field13_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field14_", Node.class)));

            /**
             * The bits of state_0_ record which cases have been seen. 0b1 means the object is not
             * initialised, 0b10 means it is detached, 0b100 means a string write without an
             * encoder, and 0b1000 means a string write with an encoder. Compiled code treats the
             * field as a constant, so any change must come after invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private Write1Data write1_cache;

            private WriteNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PTextIO) {
                        PTextIO arg0Value_ = (PTextIO) arg0Value;
                        // The error cases are tested before any write, and in the same order as in
                        // executeAndSpecialize. An uninitialised object therefore always yields
                        // initError, even when it would also count as detached.
                        if ((state_0 & 0b11) != 0) {
                            if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                                return initError(arg0Value_, arg1Value);
                            }
                            // isOK is tested again because this bit may be active without bit 0b1,
                            // in which case the first check was skipped.
                            if ((state_0 & 0b10) != 0 && arg0Value_.isOK() && arg0Value_.isDetached()) {
                                return attachError(arg0Value_, arg1Value);
                            }
                        }
                        if ((state_0 & 0b1100) != 0) {
                            if (arg1Value instanceof TruffleString) {
                                TruffleString arg1Value_ = (TruffleString) arg1Value;
                                if ((state_0 & 0b100) != 0 && TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !(arg0Value_.hasEncoder())) {
                                    return write(frameValue, arg0Value_, arg1Value_);
                                }
                                if ((state_0 & 0b1000) != 0) {
                                    Write1Data s3_ = write1_cache;
                                    // The null check is needed because bit 0b1000 can be seen here
                                    // without the cache being assigned yet. Only after the cache
                                    // is non-null and all guards hold again is the encoder path
                                    // used.
                                    if (s3_ != null && TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.hasEncoder()) {
                                        // Write1Data itself serves as the inlining target, since
                                        // the inlined encode and flush nodes keep their fields in
                                        // it.
                                        Node inliningTarget__ = s3_;
                                        return write(frameValue, arg0Value_, arg1Value_, inliningTarget__, s3_.writeFlushNode_, s3_.decoderResetNode_, INLINED_WRITE1_CALL_METHOD_ENCODE_, INLINED_WRITE1_CALL_METHOD_FLUSH_, s3_.replaceNode_, s3_.codePointLengthNode_, s3_.indexOfCodePointNode_, s3_.bufferLib_);
                                    }
                                }
                            }
                        }
                    }
                }
                // state_0_ is about to change, so compiled code that assumed the old value must be
                // dropped before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTextIO) {
                    PTextIO arg0Value_ = (PTextIO) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        // The state bit is written before the call, so the case counts as active
                        // even if initError throws.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return initError(arg0Value_, arg1Value);
                    }
                    if (arg0Value_.isOK() && arg0Value_.isDetached()) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return attachError(arg0Value_, arg1Value);
                    }
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        // The hasEncoder test makes the two write cases mutually exclusive. Text
                        // without an encoder needs no cached helper nodes, so this case allocates
                        // nothing.
                        if (TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !(arg0Value_.hasEncoder())) {
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return write(frameValue, arg0Value_, arg1Value_);
                        }
                        // This stays null unless the encoder case below is chosen.
                        Node inliningTarget__ = null;
                        if (TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.hasEncoder()) {
                            // insert adopts the new holder into this node's tree, so the nodes
                            // inserted into it below get a parent.
                            Write1Data s3_ = super.insert(new Write1Data());
                            inliningTarget__ = s3_;
                            TextIOWrapperNodes.WriteFlushNode writeFlushNode__ = s3_.insert(TextIOWrapperNodesFactory.WriteFlushNodeGen.create());
                            // A null from a cache initializer is rejected at once, so the fast
                            // path can rely on every cached field being non-null.
                            Objects.requireNonNull(writeFlushNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.writeFlushNode_ = writeFlushNode__;
                            TextIOWrapperNodes.DecoderResetNode decoderResetNode__ = s3_.insert(TextIOWrapperNodesFactory.DecoderResetNodeGen.create());
                            Objects.requireNonNull(decoderResetNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'decoderResetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.decoderResetNode_ = decoderResetNode__;
                            StringNodes.StringReplaceNode replaceNode__ = s3_.insert(StringNodesFactory.StringReplaceNodeGen.create());
                            Objects.requireNonNull(replaceNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'replaceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.replaceNode_ = replaceNode__;
                            TruffleString.CodePointLengthNode codePointLengthNode__ = s3_.insert(TruffleString.CodePointLengthNode.create());
                            Objects.requireNonNull(codePointLengthNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.codePointLengthNode_ = codePointLengthNode__;
                            TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = s3_.insert(TruffleString.IndexOfCodePointNode.create());
                            Objects.requireNonNull(indexOfCodePointNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.indexOfCodePointNode_ = indexOfCodePointNode__;
                            // The dispatched library instance is limited to one cached receiver
                            // type. Other receivers are handled through the library's own
                            // dispatch.
                            PythonBufferAccessLibrary bufferLib__ = s3_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.bufferLib_ = bufferLib__;
                            // The fence makes every child field set above visible before
                            // write1_cache is published. A thread that then sees a non-null
                            // write1_cache on the fast path must never see a half-filled
                            // Write1Data.
                            VarHandle.storeStoreFence();
                            // The state bit is set only after the cache is published, so a reader
                            // that sees 0b1000 finds write1_cache assigned.
                            write1_cache = s3_;
                            state_0 = state_0 | 0b1000;
                            state_0_ = state_0;
                            return write(frameValue, arg0Value_, arg1Value_, inliningTarget__, writeFlushNode__, decoderResetNode__, INLINED_WRITE1_CALL_METHOD_ENCODE_, INLINED_WRITE1_CALL_METHOD_FLUSH_, replaceNode__, codePointLengthNode__, indexOfCodePointNode__, bufferLib__);
                        }
                    }
                }
                // This is reached when arg0Value is not a PTextIO, when arg1Value is not a
                // TruffleString, or when neither write guard holds, for example when checkAttached
                // or isOpen is false.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Zero means no case has been seen yet.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A state with exactly one bit set is a power of two, so state & (state - 1)
                    // is zero. For example, 0b1000 & 0b0111 = 0 gives MONOMORPHIC, while 0b1100 &
                    // 0b1011 = 0b1000 gives POLYMORPHIC.
                    if ((state & (state - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * This holds every cached node for the encoder write case. It is allocated only on the
             * first such call, so plain writes pay nothing for it. DenyReplace keeps the holder
             * fixed in the tree. getCost returns NONE so that only the owning node reports a cost.
             */
            @GeneratedBy(TextIOWrapperBuiltins.WriteNode.class)
            @DenyReplace
            private static final class Write1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int write1_state_0_;
                @Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                @Child TextIOWrapperNodes.DecoderResetNode decoderResetNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field14_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field14_;
                @Child StringNodes.StringReplaceNode replaceNode_;
                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
                @Child PythonBufferAccessLibrary bufferLib_;

                Write1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The private lookup lets InlineSupport reach this class's private fields by name
                 * when the inlined nodes are built.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

}
