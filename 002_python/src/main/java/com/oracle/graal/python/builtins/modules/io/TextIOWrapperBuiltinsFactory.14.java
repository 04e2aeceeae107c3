package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.nodes.Node;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
    static final class TellNodeFactory implements NodeFactory<TextIOWrapperBuiltins.TellNode> {

        /**
         * Concrete TellNode with three separate caches. Only the didntMove and tell caches carry
         * state words for inlined nodes.
         */
        @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
        static final class TellNodeGen extends TextIOWrapperBuiltins.TellNode {

            /**
             * Only bits 10-26 of the didntMove state word are handed out here. Bits 10-19 go to
             * the tell call and 20-26 to the long conversion, so any new slice in this word must
             * stay clear of that range.
             */
            private static final InlineSupport.StateField DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER = InlineSupport.StateField.create(DidntMoveData.lookup_(), "didntMove_state_0_");
            /**
             * First state word of the tell cache. Bits 0-6 hold the object-array node, 7-16 the
             * flush call, 17-26 the tell call and 27-30 the rest of the size node, which leaves
             * bit 31 free. Ranges inside one word must never overlap, or one inlined node's
             * specialization bits would overwrite another's.
             */
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_0_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_0_");
            /**
             * Second state word of the tell cache. The decode, getstate and setstate calls take 10
             * bits each, at 0-9, 10-19 and 20-29.
             */
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_1_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_1_");
            /**
             * Third state word of the tell cache. Bits 0-4 go to the size conversion, 5-11 to the
             * long conversion and 12-29 to the first 18 bits of the object size node. The size
             * node needs 22 bits in all, but only 20 bits remain in an int from bit 12, so its
             * last 4 bits sit in bits 27-30 of the first tell state word.
             */
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_2_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_2_");
            /**
             * Each inlined method-call node takes a 10-bit state slice plus 14 Node reference
             * fields, given in order as field1 through field14. The fields are found by name
             * through the data class's lookup, so renaming a field there without changing these
             * strings breaks initialization of this class.
             */
            private static final PyObjectCallMethodObjArgs INLINED_DIDNT_MOVE_CALL_METHOD_TELL_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER.subUpdater(10, 10), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field1_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field2_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field3_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field4_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field5_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field6_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field7_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field8_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field9_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field10_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field11_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field12_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field13_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field14_", Node.class)}));
            private static final PyLongAsLongNode INLINED_DIDNT_MOVE_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, new InlineSupport.InlinableField[]{DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER.subUpdater(20, 7), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_asLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_asLongNode__field2_", Node.class)}));
            /**
             * The object-array node's first reference slot is typed Object, unlike the Node slots
             * of the call nodes, and the type given here has to match the declared field.
             */
            private static final SequenceNodes.GetObjectArrayNode INLINED_TELL_GET_OBJECT_ARRAY_NODE_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_getObjectArrayNode__field1_", Object.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_getObjectArrayNode__field2_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_0_UPDATER.subUpdater(7, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field14_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_TELL_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_0_UPDATER.subUpdater(17, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field14_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_DECODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_1_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field14_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_GET_STATE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_1_UPDATER.subUpdater(10, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field14_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_SET_STATE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_1_UPDATER.subUpdater(20, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field14_", Node.class)}));
            /**
             * The size conversion uses the smallest slice on the tell path: 5 state bits and 2
             * references.
             */
            private static final PyNumberAsSizeNode INLINED_TELL_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_2_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_asSizeNode__field2_", Node.class)}));
            private static final PyLongAsLongNode INLINED_TELL_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_2_UPDATER.subUpdater(5, 7), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_asLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_asLongNode__field2_", Node.class)}));
            // the size node's state spans bits of two state fields
            private static final PyObjectSizeNode INLINED_TELL_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_2_UPDATER.subUpdater(12, 18), TELL__TELL_NODE_TELL_STATE_0_UPDATER.subUpdater(27, 4), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field8_", Node.class)}));
            /**
             * Compiled code treats this word as a constant, so a change after compilation
             * invalidates that code. It should change only when a specialization is first
             * activated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * The three caches are child nodes, so each is adopted into this node's tree. The
             * state words and reference fields of the inlined nodes live on the didntMove and tell
             * data objects, not on this node.
             */
            @Node.Child private GetPosData getPos_cache;
            @Node.Child private DidntMoveData didntMove_cache;
            @Node.Child private TellData tell_cache;

            /**
             * Private, so only code inside TextIOWrapperBuiltinsFactory can create instances.
             */
            private TellNodeGen() {
            }
        }

    }
}
