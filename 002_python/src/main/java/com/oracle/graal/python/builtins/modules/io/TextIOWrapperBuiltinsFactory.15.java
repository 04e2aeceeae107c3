package com.oracle.graal.python.builtins.modules.io;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import java.lang.invoke.VarHandle;
import java.util.Objects;

// Node factory and cached specialization logic for TextIOWrapperBuiltins.TellNode.
@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    /**
     * Resolved once per class and shared by every node; line 163 uses it to build a dispatched
     * interop library for the tell specialization.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Factory for TellNode. The generated node picks among seven specializations of tell() using a
     * bit set over the PTextIO state.
     */
    @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
    static final class TellNodeFactory implements NodeFactory<TextIOWrapperBuiltins.TellNode> {

        @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
        static final class TellNodeGen extends TextIOWrapperBuiltins.TellNode {

            /**
             * One bit per specialization, set only in executeAndSpecialize. 0b1 initError, 0b10
             * attachError, 0b100 notSeekable, 0b1000 notTelling, 0b10000 getPos, 0b100000
             * didntMove, 0b1000000 tell. Compiled code treats the value as a constant, so every
             * write must come after transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Each specialization that needs child nodes keeps them in its own data object. The
             * field stays null until that specialization is first used.
             */
            private @Node.Child GetPosData getPos_cache;
            private @Node.Child DidntMoveData didntMove_cache;
            private @Node.Child TellData tell_cache;

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                // Read the state once so that all checks in this call see the same bits.
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    if (self instanceof PTextIO) {
                        PTextIO arg0Value_ = (PTextIO) self;
                        // A set bit only means the specialization has been seen before. Its guard
                        // must still be checked, and if no active guard matches, execution falls
                        // through to respecialize.
                        if ((stateLocal & 0b1) != 0 /* is-active initError(PTextIO) */ && !arg0Value_.isOK()) {
                            return initError(arg0Value_);
                        }
                        // isOK is checked again even though it follows initError. When bit 0b1 is
                        // not set, an object that is not OK would otherwise reach this check and
                        // be reported as detached.
                        if ((stateLocal & 0b10) != 0 /* is-active attachError(PTextIO) */ && arg0Value_.isOK() && arg0Value_.isDetached()) {
                            return attachError(arg0Value_);
                        }
                        if ((stateLocal & 0b100) != 0 /* is-active notSeekable(VirtualFrame, PTextIO) */ && TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !arg0Value_.isSeekable()) {
                            return notSeekable(frameValue, arg0Value_);
                        }
                        if ((stateLocal & 0b1000) != 0 /* is-active notTelling(VirtualFrame, PTextIO) */ && TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !arg0Value_.isTelling()) {
                            return notTelling(frameValue, arg0Value_);
                        }
                    }
                    if ((stateLocal & 0b10000) != 0 /* is-active getPos(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs) */) {
                        GetPosData s1_ = getPos_cache;
                        // The bit is set only after the cache is stored, but the null check keeps
                        // a racing reader from using a data object that has not been published
                        // yet.
                        if (s1_ != null) {
                            if (self instanceof PTextIO) {
                                PTextIO arg0Value = (PTextIO) self;
                                // The last three specializations are mutually exclusive. With no
                                // decoder snapshot, getPos runs. With a snapshot and no decoded
                                // chars used, didntMove runs. With a snapshot and decoded chars
                                // used, tell runs.
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value) && isOpen(frameValue, arg0Value) && arg0Value.isSeekable() && arg0Value.isTelling() && !hasDecoderAndSnapshot(arg0Value)) {
                                    return getPos(frameValue, arg0Value, s1_, s1_.writeFlushNode_, INLINED_GET_POS_CALL_METHOD_FLUSH_, INLINED_GET_POS_CALL_METHOD_TELL_);
                                }
                            }
                        }
                    }
                    if ((stateLocal & 0b100000) != 0 /* is-active didntMove(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyLongAsLongNode) */) {
                        DidntMoveData s2_ = didntMove_cache;
                        if (s2_ != null) {
                            if (self instanceof PTextIO) {
                                PTextIO arg0Value = (PTextIO) self;
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value) && isOpen(frameValue, arg0Value) && arg0Value.isSeekable() && arg0Value.isTelling() && hasDecoderAndSnapshot(arg0Value) && !hasUsedDecodedChar(arg0Value)) {
                                    return didntMove(frameValue, arg0Value, s2_, s2_.writeFlushNode_, INLINED_DIDNT_MOVE_CALL_METHOD_FLUSH_, INLINED_DIDNT_MOVE_CALL_METHOD_TELL_, INLINED_DIDNT_MOVE_AS_LONG_NODE_);
                                }
                            }
                        }
                    }
                    if ((stateLocal & 0b1000000) != 0 /* is-active tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, SequenceNodes.GetObjectArrayNode, IONodes.ToTruffleStringNode, TruffleString.CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary) */) {
                        TellData s3_ = tell_cache;
                        if (s3_ != null) {
                            if (self instanceof PTextIO) {
                                PTextIO arg0Value = (PTextIO) self;
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value) && isOpen(frameValue, arg0Value) && arg0Value.isSeekable() && arg0Value.isTelling() && hasDecoderAndSnapshot(arg0Value) && hasUsedDecodedChar(arg0Value)) {
                                    return tell(frameValue, arg0Value, s3_, s3_.writeFlushNode_, s3_.decoderSetStateNode_, INLINED_TELL_GET_OBJECT_ARRAY_NODE_, s3_.toString_, s3_.codePointLengthNode_, INLINED_TELL_CALL_METHOD_FLUSH_, INLINED_TELL_CALL_METHOD_TELL_, INLINED_TELL_CALL_METHOD_DECODE_, INLINED_TELL_CALL_METHOD_GET_STATE_, INLINED_TELL_CALL_METHOD_SET_STATE_, INLINED_TELL_AS_SIZE_NODE_, INLINED_TELL_AS_LONG_NODE_, INLINED_TELL_SIZE_NODE_, s3_.isString_);
                                }
                            }
                        }
                    }
                }
                // No active specialization matched. Compiled code is discarded before the state
                // changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Slow path. It checks the guards in the same order as execute, enables the bit of the
             * first match, builds that specialization's cache if it has one, and runs it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int stateLocal = state_0_;
                // The body always returns or throws, so the loop never runs a second time.
                do {
                    if (self instanceof PTextIO) {
                        PTextIO arg0Value_ = (PTextIO) self;
                        if (!arg0Value_.isOK()) {
                            if ((stateLocal & 0b1) == 0 /* is-not-active initError(PTextIO) */ ) {
                                this.state_0_ = stateLocal = stateLocal | 0b1 /* add-active initError(PTextIO) */;
                            }
                            return initError(arg0Value_);
                        }
                        if (arg0Value_.isOK() && arg0Value_.isDetached()) {
                            if ((stateLocal & 0b10) == 0 /* is-not-active attachError(PTextIO) */ ) {
                                this.state_0_ = stateLocal = stateLocal | 0b10 /* add-active attachError(PTextIO) */;
                            }
                            return attachError(arg0Value_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !arg0Value_.isSeekable()) {
                            if ((stateLocal & 0b100) == 0 /* is-not-active notSeekable(VirtualFrame, PTextIO) */ ) {
                                this.state_0_ = stateLocal = stateLocal | 0b100 /* add-active notSeekable(VirtualFrame, PTextIO) */;
                            }
                            return notSeekable(frameValue, arg0Value_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !arg0Value_.isTelling()) {
                            if ((stateLocal & 0b1000) == 0 /* is-not-active notTelling(VirtualFrame, PTextIO) */ ) {
                                this.state_0_ = stateLocal = stateLocal | 0b1000 /* add-active notTelling(VirtualFrame, PTextIO) */;
                            }
                            return notTelling(frameValue, arg0Value_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.isSeekable() && arg0Value_.isTelling() && !hasDecoderAndSnapshot(arg0Value_)) {
                            GetPosData s1_ = null;
                            // The data object is adopted into the tree first, so its children can
                            // in turn be inserted under it.
                            s1_ = insert(new GetPosData());
                            TextIOWrapperNodes.WriteFlushNode writeFlushNode = TextIOWrapperNodesFactory.WriteFlushNodeGen.create();
                            writeFlushNode = s1_.insert(writeFlushNode);
                            // The cache must not be null. A factory that returns null fails here
                            // with this message instead of failing later on the fast path.
                            Objects.requireNonNull(writeFlushNode, "Specialization 'getPos(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.writeFlushNode_ = writeFlushNode;
                            // Orders the stores to the data object's fields before the store that
                            // publishes it. Another thread that sees getPos_cache as non-null then
                            // also sees writeFlushNode_.
                            VarHandle.storeStoreFence();
                            this.getPos_cache = s1_;
                            // The cache is published before this bit. This matches the fast path,
                            // which reads the bit first and then null-checks the cache.
                            this.state_0_ = stateLocal = stateLocal | 0b10000 /* add-active getPos(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs) */;
                            return getPos(frameValue, arg0Value_, s1_, writeFlushNode, INLINED_GET_POS_CALL_METHOD_FLUSH_, INLINED_GET_POS_CALL_METHOD_TELL_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.isSeekable() && arg0Value_.isTelling() && hasDecoderAndSnapshot(arg0Value_) && !hasUsedDecodedChar(arg0Value_)) {
                            DidntMoveData s2_ = null;
                            s2_ = insert(new DidntMoveData());
                            TextIOWrapperNodes.WriteFlushNode writeFlushNode = TextIOWrapperNodesFactory.WriteFlushNodeGen.create();
                            writeFlushNode = s2_.insert(writeFlushNode);
                            Objects.requireNonNull(writeFlushNode, "Specialization 'didntMove(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyLongAsLongNode)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.writeFlushNode_ = writeFlushNode;
                            VarHandle.storeStoreFence();
                            this.didntMove_cache = s2_;
                            this.state_0_ = stateLocal = stateLocal | 0b100000 /* add-active didntMove(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyLongAsLongNode) */;
                            return didntMove(frameValue, arg0Value_, s2_, writeFlushNode, INLINED_DIDNT_MOVE_CALL_METHOD_FLUSH_, INLINED_DIDNT_MOVE_CALL_METHOD_TELL_, INLINED_DIDNT_MOVE_AS_LONG_NODE_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.isSeekable() && arg0Value_.isTelling() && hasDecoderAndSnapshot(arg0Value_) && hasUsedDecodedChar(arg0Value_)) {
                            TellData s3_ = null;
                            s3_ = insert(new TellData());
                            TextIOWrapperNodes.WriteFlushNode writeFlushNode = TextIOWrapperNodesFactory.WriteFlushNodeGen.create();
                            writeFlushNode = s3_.insert(writeFlushNode);
                            Objects.requireNonNull(writeFlushNode, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.writeFlushNode_ = writeFlushNode;
                            TextIOWrapperNodes.DecoderSetStateNode decoderSetStateNode = TextIOWrapperNodesFactory.DecoderSetStateNodeGen.create();
                            decoderSetStateNode = s3_.insert(decoderSetStateNode);
                            Objects.requireNonNull(decoderSetStateNode, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'decoderSetStateNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.decoderSetStateNode_ = decoderSetStateNode;
                            IONodes.ToTruffleStringNode toStringNode = IONodesFactory.ToTruffleStringNodeGen.create();
                            toStringNode = s3_.insert(toStringNode);
                            Objects.requireNonNull(toStringNode, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'toString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.toString_ = toStringNode;
                            TruffleString.CodePointLengthNode codePointLengthNode = TruffleString.CodePointLengthNode.create();
                            codePointLengthNode = s3_.insert(codePointLengthNode);
                            Objects.requireNonNull(codePointLengthNode, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.codePointLengthNode_ = codePointLengthNode;
                            // Dispatched library that caches up to 2 receiver kinds before going
                            // generic.
                            InteropLibrary isStringLib = s3_.insert((INTEROP_LIBRARY_.createDispatched(2)));
                            Objects.requireNonNull(isStringLib, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'isString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.isString_ = isStringLib;
                            // Same publication order as line 127. All five children of TellData
                            // must be visible before tell_cache is.
                            VarHandle.storeStoreFence();
                            this.tell_cache = s3_;
                            this.state_0_ = stateLocal = stateLocal | 0b1000000 /* add-active tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, SequenceNodes.GetObjectArrayNode, IONodes.ToTruffleStringNode, TruffleString.CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary) */;
                            return tell(frameValue, arg0Value_, s3_, writeFlushNode, decoderSetStateNode, INLINED_TELL_GET_OBJECT_ARRAY_NODE_, toStringNode, codePointLengthNode, INLINED_TELL_CALL_METHOD_FLUSH_, INLINED_TELL_CALL_METHOD_TELL_, INLINED_TELL_CALL_METHOD_DECODE_, INLINED_TELL_CALL_METHOD_GET_STATE_, INLINED_TELL_CALL_METHOD_SET_STATE_, INLINED_TELL_AS_SIZE_NODE_, INLINED_TELL_AS_LONG_NODE_, INLINED_TELL_SIZE_NODE_, isStringLib);
                        }
                    }
                    // Reached when self is not a PTextIO or when none of the guards above hold for
                    // it. State is left unchanged.
                    throw new UnsupportedSpecializationException(this, new Node[] { null }, self);
                } while (true);
            }

            /**
             * Reports cost from the number of set bits. No bits means UNINITIALIZED, one bit
             * MONOMORPHIC, more than one POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit. For example, 0b10000 & 0b01111 = 0
                    // gives one active specialization, and 0b10100 & 0b10011 = 0b10000 gives more
                    // than one.
                    if ((stateLocal & (stateLocal - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }
}
