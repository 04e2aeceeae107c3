package com.oracle.graal.python.builtins.modules.io;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;

/**
 * This factory builds the node classes for the builtins in TextIOWrapperBuiltins.
 */
@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    /**
     * This factory creates TellNode instances through the NodeFactory interface.
     */
    @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
    static final class TellNodeFactory implements NodeFactory<TextIOWrapperBuiltins.TellNode> {

        /**
         * This is the concrete TellNode whose specializations keep their cached state in the
         * holder classes below.
         */
        @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
        static final class TellNodeGen extends TextIOWrapperBuiltins.TellNode {
            /**
             * This holds the per-specialization cached nodes and state in one object, allocated
             * when that specialization is first used. DenyReplace stops Node.replace from swapping
             * it out while callers still refer to it.
             */
            @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
            @DenyReplace
            private static final class DidntMoveData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * This holds the state bits of every inlined node in this holder. It is
                 * compilation-final, so compiled code treats it as a constant, and any change to
                 * it has to invalidate that code rather than being seen silently.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int didntMove_state_0_;
                /**
                 * This is an ordinary child node, adopted and kept in the tree, unlike the slots
                 * below it, which are reached through inlined accessors.
                 */
                @Node.Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                /**
                 * The fourteen numbered slots from here belong to one inlined node, which reads
                 * them by name and position. Keep the numbering contiguous and matching that
                 * node's layout; dropping or reordering a slot moves its state into the wrong
                 * field.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field14_;
                /**
                 * The second run of fourteen slots serves a separate inlined node. It has its own
                 * storage, so sharing slots with the run above would let the two nodes overwrite
                 * each other.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field14_;
                /**
                 * Only two slots are reserved here, so the inlined node stored in them must need
                 * no more than two fields.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_asLongNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_asLongNode__field2_;

                /**
                 * The constructor is empty because every field starts unset, with zero for state
                 * and null for slots, until first use fills it.
                 */
                DidntMoveData() {
                }

                /**
                 * The holder only stores data, so it reports no cost of its own and does not
                 * distort node cost reporting.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This lookup is what lets the inlined-node field accessors reach the private
                 * fields marked UnsafeAccessedField, because those fields are resolved by name and
                 * class. Deleting it, or renaming or retyping any of those fields, breaks that
                 * resolution when the accessors are built.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This is a separate holder for its own specialization, so its cached nodes and state
             * are independent of the other holders.
             */
            @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
            @DenyReplace
            private static final class GetPosData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * Same state rules as in the holder above. This holder gets its own copy, so its
                 * bits never mix with the other specialization's.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getPos_state_0_;
                @Node.Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field14_;

                GetPosData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Same role as the lookup in the holder above. The private UnsafeAccessedField
                 * slots of this class can only be reached through it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This holder carries the largest set of cached nodes and state, and so needs three
             * state ints.
             */
            @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
            @DenyReplace
            private static final class TellData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * The inlined nodes in this holder keep their state bits in three separate ints.
                 * Moving a node's bits to a different one of these fields would desynchronise it
                 * from the accessor that reads them.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tell_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tell_state_1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tell_state_2_;
                @Node.Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                /**
                 * This is an ordinary adopted child, separate from the inlined slots.
                 */
                @Node.Child TextIOWrapperNodes.DecoderSetStateNode decoderSetStateNode_;
                /**
                 * This slot is a plain compilation-final Object and not a child, so whatever it
                 * caches is never adopted into the node tree. It must not hold a node that needs a
                 * parent.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object tell_getObjectArrayNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_getObjectArrayNode__field2_;
                /**
                 * These are ordinary adopted children for string conversion and code-point length.
                 */
                @Node.Child IONodes.ToTruffleStringNode toString_;
                @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_asSizeNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_asSizeNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_asLongNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_asLongNode__field2_;
                /**
                 * The slots for this inlined node begin at field2 and run to field8. The Object
                 * slot is compilation-final and is not adopted as a child; the Node slots after it
                 * are.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object tell_sizeNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field8_;
                /**
                 * This is an InteropLibrary child kept as a normal adopted node.
                 */
                @Node.Child InteropLibrary isString_;

                TellData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Same role as the other lookups. This class has the most name-bound slots, so it
                 * is the most sensitive to renames.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
