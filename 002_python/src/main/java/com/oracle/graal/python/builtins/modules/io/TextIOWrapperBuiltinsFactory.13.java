package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the node factories for the TextIOWrapper builtins, one nested factory per builtin node.
 */
@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    /**
     * Factory for the seek builtin; its node keeps all cached state in SeekData.
     */
    @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
    static final class SeekNodeFactory implements NodeFactory<TextIOWrapperBuiltins.SeekNode> {

        /**
         * Node class the seek factory produces; state lives in SeekData, not in this class.
         */
        @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
        static final class SeekNodeGen extends TextIOWrapperBuiltins.SeekNode {

            // State bits and cached child nodes of the seek specialization; inlined nodes are reached through the unsafe-accessed fields.
            @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
            @DenyReplace
            private static final class SeekData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These state words are compilation-final, so compiled code treats their current
                 * values as constants; changing them after compilation has to go through
                 * invalidation, or compiled code keeps using the old value.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int seek_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int seek_state_1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int seek_state_2_;
                /**
                 * Inlined nodes keep no node object of their own; their children sit in these
                 * plain fields and are reached by name through the lookup, so the names and their
                 * order per group must stay as they are.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_toLong__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field5_;
                /**
                 * These decoder, encoder and check nodes are held as ordinary children rather than
                 * inlined, so each is a separate node object adopted under this data node.
                 */
                @Node.Child TextIOWrapperNodes.DecoderSetStateNode decoderSetStateNode_;
                @Node.Child TextIOWrapperNodes.DecoderResetNode decoderResetNode_;
                @Node.Child TextIOWrapperNodes.EncoderResetNode encoderResetNode_;
                @Node.Child TextIOWrapperNodes.CheckClosedNode checkClosedNode_;
                @Node.Child TextIOWrapperNodes.DecodeNode decodeNode_;
                /**
                 * Each inlined call-method node needs fourteen reference fields, the same count as
                 * the fourteen fields passed for each such call in TellNodeGen.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field14_;
                /**
                 * The equality node takes only two reference fields, fewer than the call-method
                 * nodes.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_eqNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_eqNode__field2_;
                /**
                 * Held as a cached child so the code-point length lookup is shared across calls to
                 * this specialization.
                 */
                @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Node.Child PythonBufferAccessLibrary bufferLib_;

                /**
                 * Every field starts as null or 0, which stands for a state where no
                 * specialization has been chosen yet.
                 */
                SeekData() {
                }

                @Override
                public NodeCost getCost() {
                    // NONE marks this node as a holder of state only, so it adds no cost of its
                    // own when the tree's cost is reported.
                    return NodeCost.NONE;
                }

                /**
                 * The lookup is created inside SeekData so that handles built from it can reach
                 * its private fields; a lookup made in another class would not have that access.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the tell builtin, reached through getInstance or create.
     */
    @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
    static final class TellNodeFactory implements NodeFactory<TextIOWrapperBuiltins.TellNode> {

        /**
         * A single shared instance is enough because the factory holds no state; the private
         * constructor keeps others from making more.
         */
        private static final TellNodeFactory TELL_NODE_FACTORY_INSTANCE = new TellNodeFactory();

        private TellNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.TellNode> getNodeClass() {
            // The class these factories produce, used by callers that look up nodes by type.
            return TextIOWrapperBuiltins.TellNode.class;
        }

        /**
         * Reports a single execution entry typed as Node.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, so create() is the only way to build this node.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public TextIOWrapperBuiltins.TellNode createNode(Object... arguments) {
            // Only an empty argument array is accepted, matching the single empty signature
            // reported by getNodeSignatures; any argument leads to IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared instance rather than a new one.
         */
        static NodeFactory<TextIOWrapperBuiltins.TellNode> getInstance() {
            return TELL_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault tells cached fields that use this method that the result is never the
         * default value, so they need no null check; each call returns a new node, since a node
         * can have only one parent.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.TellNode create() {
            return new TellNodeGen();
        }

        /**
         * Node class for tell; its inlined call nodes are static descriptors, and the state they
         * use lives in the data classes they name.
         */
        @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
        static final class TellNodeGen extends TextIOWrapperBuiltins.TellNode {

            /**
             * Each state handle binds to a field by its exact name through that data class's
             * lookup, so renaming a field such as getPos_state_0_ without changing the string here
             * makes class initialization fail.
             */
            private static final InlineSupport.StateField GET_POS__TELL_NODE_GET_POS_STATE_0_UPDATER = InlineSupport.StateField.create(GetPosData.lookup_(), "getPos_state_0_");
            private static final InlineSupport.StateField DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER = InlineSupport.StateField.create(DidntMoveData.lookup_(), "didntMove_state_0_");
            /**
             * The tell data keeps three separate state words, read through three handles, because
             * one int cannot hold the state of all the nodes that tell inlines.
             */
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_0_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_0_");
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_1_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_1_");
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_2_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_2_");

            // Each inlined call node uses a 10-bit slice of the owning state field plus its own child fields.
            private static final PyObjectCallMethodObjArgs INLINED_GET_POS_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            new InlineSupport.InlinableField[]{GET_POS__TELL_NODE_GET_POS_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field1_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field2_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field3_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field4_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field5_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field6_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field7_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field8_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field9_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field10_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field11_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field12_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field13_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field14_",
                                                            Node.class)}));
            /**
             * This slice starts at bit 10, right after the flush call's bits 0 to 9, so the two
             * inlined calls share getPos_state_0_ without overlapping, using 20 of its 32 bits.
             * Moving either offset so the ranges meet would let one call's specialization bits
             * overwrite the other's.
             */
            private static final PyObjectCallMethodObjArgs INLINED_GET_POS_CALL_METHOD_TELL_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            new InlineSupport.InlinableField[]{GET_POS__TELL_NODE_GET_POS_STATE_0_UPDATER.subUpdater(10, 10),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field1_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field2_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field3_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field4_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field5_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field6_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field7_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field8_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field9_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field10_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field11_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field12_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field13_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field14_",
                                                            Node.class)}));
            /**
             * This slice starts at bit 0 again, which causes no clash because it lives in
             * didntMove_state_0_, a separate field from the one the getPos calls use.
             */
            private static final PyObjectCallMethodObjArgs INLINED_DIDNT_MOVE_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            new InlineSupport.InlinableField[]{DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field1_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field2_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field3_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field4_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field5_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field6_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field7_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field8_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field9_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field10_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field11_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field12_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field13_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field14_",
                                                            Node.class)}));
        }
    }
}
