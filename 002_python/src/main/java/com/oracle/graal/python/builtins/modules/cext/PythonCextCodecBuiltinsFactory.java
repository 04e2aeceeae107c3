/*
 * Implements the Truffle nodes behind two C-API codec built-ins, one named for encoders and one
 * for decoders, each taking a single TruffleString argument. Each node has one specialization,
 * recorded as bit 0 of state_0_. When that bit is set and the argument is a TruffleString, execute
 * calls the inherited get method directly. Otherwise it drops to the interpreter, and
 * executeAndSpecialize either sets the bit or throws. The codec lookup node and the scalar item
 * getter are inlined: their state lives in bit ranges of this node's int fields and their children
 * in this node's reference fields, reached through static descriptors.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;

/**
 * Holds one node class per built-in; callers obtain instances only through each class's static
 * create method.
 */
@GeneratedBy(PythonCextCodecBuiltins.class)
public final class PythonCextCodecBuiltinsFactory {

    /**
     * Encoder node: adds state bookkeeping and dispatch on top of the inherited get, which
     * receives the string plus the two inlined helper nodes.
     */
    @GeneratedBy(PythonCextCodecBuiltins.PyCodec_Encoder.class)
    static final class PyCodec_EncoderNodeGen extends PythonCextCodecBuiltins.PyCodec_Encoder {

        /**
         * Field descriptors are resolved by name through MethodHandles.lookup, so these strings
         * must keep matching the int field names declared below.
         */
        private static final InlineSupport.StateField STATE_1_PyCodec_Encoder_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_0_PyCodec_Encoder_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The lookup node's state takes all 32 bits of state_1_ (offset 0, length 32) and bit 1 of
         * state_0_ (offset 1, length 1), and its children go in lookupNode__field2_ through
         * field11_. Bit 0 of state_0_ is left out because it is this node's own specialization
         * flag.
         */
        private static final CodecsModuleBuiltins.PyCodecLookupNode INLINED_LOOKUP_NODE_ = CodecsModuleBuiltinsFactory.PyCodecLookupNodeGen.inline(InlineSupport.InlineTarget.create(CodecsModuleBuiltins.PyCodecLookupNode.class, STATE_1_PyCodec_Encoder_UPDATER.subUpdater(0, 32), STATE_0_PyCodec_Encoder_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field11_", Node.class)));
        /**
         * The item getter uses state_0_ bits 2 through 9 (subUpdater(2, 8) means offset 2, length
         * 8), so its range does not overlap bits 0 and 1, plus one child slot.
         */
        private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, STATE_0_PyCodec_Encoder_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemScalarNode__field1_", Node.class)));

        /**
         * Layout: bit 0 means get is active, bit 1 belongs to the lookup node, and bits 2 to 9
         * belong to the item getter. Because the field is compilation-final, compiled code treats
         * it as a constant, so any change must first invalidate that code.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * These child slots are written only by the inlined lookup node through its reference
         * descriptors; the field names must match the strings passed in INLINED_LOOKUP_NODE_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemScalarNode__field1_;

        /**
         * Private so that instances come only from create.
         */
        private PyCodec_EncoderNodeGen() {
        }

        @Override
        public Object execute(Object text) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active get(TruffleString, PyCodecLookupNode, GetItemScalarNode) */ && text instanceof TruffleString) {
                TruffleString textCast = (TruffleString) text;
                // The inlined helpers have no objects of their own, so they read their state and
                // children from the node passed here.
                Node inliningTarget = this;
                return get(textCast, inliningTarget, INLINED_LOOKUP_NODE_, INLINED_GET_ITEM_SCALAR_NODE_);
            }
            // Reaching this line means the specialization state must change, so compiled code
            // based on the old constant state_0_ is discarded before executeAndSpecialize runs in
            // the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(text);
        }

        /**
         * Runs in the interpreter and decides whether the argument can be handled, recording the
         * result in state_0_ for later execute calls.
         */
        private Object executeAndSpecialize(Object text) {
            int state_0 = state_0_;
            if (text instanceof TruffleString) {
                TruffleString textCast = (TruffleString) text;
                Node inliningTarget = this;
                // Only bit 0 is set; for example, a fresh state of 0 becomes 1, and the inlined
                // helpers' bits 1 to 9 are kept as they are.
                state_0 = state_0_ = state_0 | 0b1 /* add-active get(TruffleString, PyCodecLookupNode, GetItemScalarNode) */;
                return get(textCast, inliningTarget, INLINED_LOOKUP_NODE_, INLINED_GET_ITEM_SCALAR_NODE_);
            }
            // Any argument that is not a TruffleString, such as a boxed Integer, ends here without
            // changing state. The one-element null array marks that the single argument came from
            // no child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, text);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active get(TruffleString, PyCodecLookupNode, GetItemScalarNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextCodecBuiltins.PyCodec_Encoder create() {
            return new PyCodec_EncoderNodeGen();
        }

    }

    /**
     * Decoder node: the same state layout, inlining and dispatch as the encoder node, delegating
     * to the decoder's inherited get.
     */
    @GeneratedBy(PythonCextCodecBuiltins.PyCodec_Decoder.class)
    static final class PyCodec_DecoderNodeGen extends PythonCextCodecBuiltins.PyCodec_Decoder {

        private static final InlineSupport.StateField STATE_1_PyCodec_Decoder_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_0_PyCodec_Decoder_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Same bit ranges as in the encoder: all of state_1_ plus state_0_ bit 1 for the lookup
         * node, and ten child slots.
         */
        private static final CodecsModuleBuiltins.PyCodecLookupNode INLINED_LOOKUP_NODE_ = CodecsModuleBuiltinsFactory.PyCodecLookupNodeGen.inline(InlineSupport.InlineTarget.create(CodecsModuleBuiltins.PyCodecLookupNode.class, STATE_1_PyCodec_Decoder_UPDATER.subUpdater(0, 32), STATE_0_PyCodec_Decoder_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field11_", Node.class)));
        /**
         * Item getter state in state_0_ bits 2 to 9, plus one child slot.
         */
        private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, STATE_0_PyCodec_Decoder_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemScalarNode__field1_", Node.class)));

        /**
         * Bit 0 is the get flag, bit 1 belongs to the lookup node, and bits 2 to 9 belong to the
         * item getter.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemScalarNode__field1_;

        private PyCodec_DecoderNodeGen() {
        }

        @Override
        public Object execute(Object text) {
            int state_0 = state_0_;
            // Takes the fast path only after a TruffleString has specialized this node.
            if ((state_0 & 0b1) != 0 /* is-active get(TruffleString, PyCodecLookupNode, GetItemScalarNode) */ && text instanceof TruffleString) {
                TruffleString textCast = (TruffleString) text;
                Node inliningTarget = this;
                return get(textCast, inliningTarget, INLINED_LOOKUP_NODE_, INLINED_GET_ITEM_SCALAR_NODE_);
            }
            // Discards compiled code before the compilation-final state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(text);
        }

        private Object executeAndSpecialize(Object text) {
            int state_0 = state_0_;
            if (text instanceof TruffleString) {
                TruffleString textCast = (TruffleString) text;
                Node inliningTarget = this;
                // Sets bit 0 and keeps the helper bits, so later calls stay on the fast path.
                state_0 = state_0_ = state_0 | 0b1 /* add-active get(TruffleString, PyCodecLookupNode, GetItemScalarNode) */;
                return get(textCast, inliningTarget, INLINED_LOOKUP_NODE_, INLINED_GET_ITEM_SCALAR_NODE_);
            }
            // Arguments of any other type are rejected, and the state is not changed.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, text);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Bit 0 clear means no call has yet specialized the node.
            if ((state_0 & 0b1) == 0 /* is-not-active get(TruffleString, PyCodecLookupNode, GetItemScalarNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextCodecBuiltins.PyCodec_Decoder create() {
            return new PyCodec_DecoderNodeGen();
        }

    }
}
