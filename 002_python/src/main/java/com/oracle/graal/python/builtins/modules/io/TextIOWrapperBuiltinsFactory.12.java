package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
    static final class SeekNodeFactory implements NodeFactory<TextIOWrapperBuiltins.SeekNode> {

        @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
        static final class SeekNodeGen extends TextIOWrapperBuiltins.SeekNode {

            private static final InlineSupport.StateField SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER = InlineSupport.StateField.create(SeekData.lookup_(), "seek_state_1_");
            private static final InlineSupport.StateField SEEK__SEEK_NODE_SEEK_STATE_2_UPDATER = InlineSupport.StateField.create(SeekData.lookup_(), "seek_state_2_");
            /**
             * This inlined profile keeps its state in 2 bits at offset 0 of the field behind its
             * updater. The bit ranges of inlined nodes that share a state field must not overlap.
             */
            private static final InlinedConditionProfile INLINED_SEEK_OVERFLOW_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, SeekNodeGen.SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(0, 2)));
            /**
             * The read call node keeps 10 state bits at offset 20 of seek_state_1_, plus fourteen
             * node reference fields in SeekData.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SEEK_CALL_METHOD_READ_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, SeekNodeGen.SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER.subUpdater(20, 10), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field2_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field4_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field5_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field6_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field7_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field8_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field9_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field10_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field11_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field12_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field13_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field14_", Node.class)));
            /**
             * The equality node uses 25 state bits at offset 0 of seek_state_2_, plus two node
             * reference fields in SeekData.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_SEEK_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, SeekNodeGen.SEEK__SEEK_NODE_SEEK_STATE_2_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_eqNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SeekData seek_cache;

            private SeekNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object positionValue, Object whenceValue) {
                // state_0_ bits: 0b1 = seek, 0b10 = initError, 0b100 = attachError. Bits are only
                // ever added, never cleared, so once a case is active it stays active.
                int stateValue = this.state_0_;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PTextIO) {
                        PTextIO self = (PTextIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-active seek */ && whenceValue instanceof Integer) {
                            int whence = ((int) whenceValue);
                            SeekData s0_ = this.seek_cache;
                            // seek_cache is non-null whenever the seek bit is set, because it is
                            // written before the bit. The null check only guards against reading
                            // the two fields in between. If checkAttached fails, control falls
                            // through to the error cases below.
                            if (s0_ != null && TextIOWrapperBuiltins.SeekNode.checkAttached(self)) {
                                // Inlined nodes read and write their state through the SeekData
                                // node, so that node must be passed as the inlining target.
                                Node inliningTarget = s0_;
                                return seek(frameValue, self, positionValue, whence, inliningTarget, INLINED_SEEK_OVERFLOW_, INLINED_SEEK_TO_LONG_, INLINED_SEEK_INDEX_NODE_, s0_.decoderSetStateNode_, s0_.decoderResetNode_, s0_.encoderResetNode_, s0_.checkClosedNode_, s0_.decodeNode_, INLINED_SEEK_CALL_METHOD_TELL_, INLINED_SEEK_CALL_METHOD_FLUSH_, INLINED_SEEK_CALL_METHOD_SEEK_, INLINED_SEEK_CALL_METHOD_READ_, INLINED_SEEK_EQ_NODE_, s0_.codePointLengthNode_, s0_.bufferLib_);
                            }
                        }
                        if ((stateValue & 0b110) != 0 /* is-active initError || attachError */) {
                            if ((stateValue & 0b10) != 0 /* is-active initError */ && !self.isOK()) {
                                return initError(self, positionValue, whenceValue);
                            }
                            if ((stateValue & 0b100) != 0 /* is-active attachError */ && self.isOK() && self.isDetached()) {
                                return attachError(self, positionValue, whenceValue);
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code treats it as a constant. Before
                // specializing changes it, compiled code must be invalidated here, or it would
                // keep running with the old set of cases.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, positionValue, whenceValue);
            }

            /**
             * This runs the same dispatch as execute1. The two entry points must stay in step,
             * because both share one state word and one cache.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object positionValue, Object whenceValue) {
                int stateValue = this.state_0_;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PTextIO) {
                        PTextIO self = (PTextIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-active seek */ && whenceValue instanceof Integer) {
                            int whence = ((int) whenceValue);
                            SeekData s0_ = this.seek_cache;
                            if (s0_ != null && TextIOWrapperBuiltins.SeekNode.checkAttached(self)) {
                                Node inliningTarget = s0_;
                                return seek(frameValue, self, positionValue, whence, inliningTarget, INLINED_SEEK_OVERFLOW_, INLINED_SEEK_TO_LONG_, INLINED_SEEK_INDEX_NODE_, s0_.decoderSetStateNode_, s0_.decoderResetNode_, s0_.encoderResetNode_, s0_.checkClosedNode_, s0_.decodeNode_, INLINED_SEEK_CALL_METHOD_TELL_, INLINED_SEEK_CALL_METHOD_FLUSH_, INLINED_SEEK_CALL_METHOD_SEEK_, INLINED_SEEK_CALL_METHOD_READ_, INLINED_SEEK_EQ_NODE_, s0_.codePointLengthNode_, s0_.bufferLib_);
                            }
                        }
                        if ((stateValue & 0b110) != 0 /* is-active initError || attachError */) {
                            if ((stateValue & 0b10) != 0 /* is-active initError */ && !self.isOK()) {
                                return initError(self, positionValue, whenceValue);
                            }
                            if ((stateValue & 0b100) != 0 /* is-active attachError */ && self.isOK() && self.isDetached()) {
                                return attachError(self, positionValue, whenceValue);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, positionValue, whenceValue);
            }

            /**
             * The cases are tried in a fixed order: seek when whence is an Integer and the wrapper
             * is attached, then initError when the wrapper is not OK, then attachError when it is
             * OK but detached. A PTextIO that is OK and attached but has a non-Integer whence
             * matches no case and throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object positionValue, Object whenceValue) {
                int stateValue = this.state_0_;
                if (selfValue instanceof PTextIO) {
                    PTextIO self = (PTextIO) selfValue;
                    Node inliningTarget = null;
                    if (whenceValue instanceof Integer) {
                        int whence = ((int) whenceValue);
                        if (TextIOWrapperBuiltins.SeekNode.checkAttached(self)) {
                            // SeekData is inserted into this node so it is adopted. Each child
                            // below is inserted into SeekData, not into this node, so the children
                            // hang under the cache that owns them.
                            SeekData s0_ = insert(new SeekData());
                            inliningTarget = s0_;
                            TextIOWrapperNodes.DecoderSetStateNode decoderSetStateNode = s0_.insert(TextIOWrapperNodesFactory.DecoderSetStateNodeGen.create());
                            // The cache initializers must not return null. A null here fails at
                            // once with a NullPointerException instead of leaving a half-filled
                            // cache.
                            Objects.requireNonNull(decoderSetStateNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'decoderSetStateNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.decoderSetStateNode_ = decoderSetStateNode;
                            TextIOWrapperNodes.DecoderResetNode decoderResetNode = s0_.insert(TextIOWrapperNodesFactory.DecoderResetNodeGen.create());
                            Objects.requireNonNull(decoderResetNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'decoderResetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.decoderResetNode_ = decoderResetNode;
                            TextIOWrapperNodes.EncoderResetNode encoderResetNode = s0_.insert(TextIOWrapperNodesFactory.EncoderResetNodeGen.create());
                            Objects.requireNonNull(encoderResetNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'encoderResetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.encoderResetNode_ = encoderResetNode;
                            TextIOWrapperNodes.CheckClosedNode checkClosedNode = s0_.insert(TextIOWrapperNodesFactory.CheckClosedNodeGen.create());
                            Objects.requireNonNull(checkClosedNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'checkClosedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.checkClosedNode_ = checkClosedNode;
                            TextIOWrapperNodes.DecodeNode decodeNode = s0_.insert(TextIOWrapperNodesFactory.DecodeNodeGen.create());
                            Objects.requireNonNull(decodeNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'decodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.decodeNode_ = decodeNode;
                            TruffleString.CodePointLengthNode codePointLengthNode = s0_.insert(TruffleString.CodePointLengthNode.create());
                            Objects.requireNonNull(codePointLengthNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.codePointLengthNode_ = codePointLengthNode;
                            // The buffer library dispatches with a limit of 1 receiver.
                            PythonBufferAccessLibrary bufferLib = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.bufferLib_ = bufferLib;
                            // The fence orders the writes of all cached child fields before
                            // seek_cache is published. A thread that reads seek_cache without a
                            // lock will therefore never see the SeekData with null children.
                            VarHandle.storeStoreFence();
                            // The cache is published before the state bit is set, so the fast path
                            // never sees the seek bit with no cache.
                            this.seek_cache = s0_;
                            stateValue = stateValue | 0b1 /* add-active seek */;
                            this.state_0_ = stateValue;
                            return seek(frameValue, self, positionValue, whence, inliningTarget, INLINED_SEEK_OVERFLOW_, INLINED_SEEK_TO_LONG_, INLINED_SEEK_INDEX_NODE_, decoderSetStateNode, decoderResetNode, encoderResetNode, checkClosedNode, decodeNode, INLINED_SEEK_CALL_METHOD_TELL_, INLINED_SEEK_CALL_METHOD_FLUSH_, INLINED_SEEK_CALL_METHOD_SEEK_, INLINED_SEEK_CALL_METHOD_READ_, INLINED_SEEK_EQ_NODE_, codePointLengthNode, bufferLib);
                        }
                    }
                    // initError has priority over attachError. A wrapper that is not OK reports
                    // the init error even if it is also detached.
                    if (!self.isOK()) {
                        stateValue = stateValue | 0b10 /* add-active initError */;
                        this.state_0_ = stateValue;
                        return initError(self, positionValue, whenceValue);
                    }
                    // This is reached only when the wrapper is OK. It is also reached when whence
                    // is not an Integer, so a detached wrapper reports attachError whatever the
                    // argument type.
                    if (self.isOK() && self.isDetached()) {
                        stateValue = stateValue | 0b100 /* add-active attachError */;
                        this.state_0_ = stateValue;
                        return attachError(self, positionValue, whenceValue);
                    }
                }
                // There are no child nodes to report, so this holds one null entry for each of the
                // three arguments. It is reached when self is not a PTextIO, or when no guard
                // matched.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, positionValue, whenceValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = this.state_0_;
                // Zero means no case has been specialized yet, so the first call always goes
                // through executeAndSpecialize.
                if (stateValue == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // s & (s - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one case is active. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC,
                    // while 0b110 & 0b101 = 0b100 gives POLYMORPHIC.
                    if ((stateValue & (stateValue - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * The library factory is resolved once and shared by every node that creates a buffer library
     * cache.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

}
