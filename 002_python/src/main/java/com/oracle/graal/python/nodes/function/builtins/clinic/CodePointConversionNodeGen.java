/*
 * Converts one argument into an int code point, choosing among four cases by the value seen at run
 * time: a no-value PNone when useDefaultForNone is false, any PNone when it is true, a
 * TruffleString read through code point length and index nodes, and any other object first cast to
 * a TruffleString. execute runs the cases already enabled in specializationState and otherwise
 * drops to executeAndSpecialize, which picks the first matching case, records its bit, creates the
 * nodes that case needs and runs it. The string case and the general case share the two
 * TruffleString nodes, and the general case keeps its inlined cast state in an OthersData child.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(CodePointConversionNode.class)
public final class CodePointConversionNodeGen extends CodePointConversionNode {

    /**
     * Gives the inlined cast node access to the others_state_0_ int field of OthersData; the cast
     * owns the low 8 bits of that field through subUpdater(0, 8).
     */
    private static final InlineSupport.StateField OTHERS_STATE_UPDATER = InlineSupport.StateField.create(OthersData.lookup_(), "others_state_0_");
    /**
     * One static cast node serves every instance: it holds no state of its own and reads and
     * writes the state bits and three child references of whichever OthersData it is handed as
     * inliningTarget, so each call passes this node's othersCache.
     */
    private static final CastToTruffleStringNode INLINED_OTHERS_CAST_TO_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{CodePointConversionNodeGen.OTHERS_STATE_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(CodePointConversionNodeGen.OthersData.lookup_(), "others_castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(CodePointConversionNodeGen.OthersData.lookup_(), "others_castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(CodePointConversionNodeGen.OthersData.lookup_(), "others_castToStringNode__field3_", Node.class)}));

    /**
     * Bit 0 enables doNoValue, bit 1 doNoValueAndNone, bit 2 doString and bit 3 doOthers, and 0
     * means no case has run yet. The field is compilation-final, so compiled code treats it as a
     * constant and must be invalidated before it changes.
     */
    @CompilerDirectives.CompilationFinal private int specializationState;
    /**
     * Shared by doString and doOthers, created once by whichever of them specializes first, and
     * null until then.
     */
    @Node.Child private TruffleString.CodePointLengthNode cpLen;
    @Node.Child private TruffleString.CodePointAtIndexNode cpAtIndex;
    /**
     * Holds the inlined cast state for doOthers and is set only when that case is enabled.
     */
    @Node.Child private OthersData othersCache;

    private CodePointConversionNodeGen(String builtinName, int defaultValue, boolean useDefaultForNone) {
        super(builtinName, defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object arg0Value) {
        // Reads the state once so every check below tests the same snapshot of enabled cases.
        int state = specializationState;
        if (state != 0) {
            // Both PNone cases sit behind one type check; bits 0 and 1 are tested separately
            // because either or both may be set.
            if ((state & 0b11) != 0 && arg0Value instanceof PNone) {
                PNone arg0Value_ = (PNone) arg0Value;
                if ((state & 0b1) != 0) {
                    // useDefaultForNone is passed in at construction, and the assertion checks
                    // that the guard which enabled bit 0 still gives the same answer.
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    if (PGuards.isNoValue(arg0Value_)) {
                        return doNoValue(arg0Value_);
                    }
                }
                if ((state & 0b10) != 0) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    return doNoValueAndNone(arg0Value_);
                }
            }
            // Runs doString only when both shared nodes are present; if either is still null,
            // control falls through to the specializing path.
            if ((state & 0b100) != 0 && arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                TruffleString.CodePointLengthNode cpLen_ = this.cpLen;
                if (cpLen_ != null) {
                    TruffleString.CodePointAtIndexNode cpAtIndex_ = this.cpAtIndex;
                    if (cpAtIndex_ != null) {
                        return doString(arg0Value_, cpLen_, cpAtIndex_);
                    }
                }
            }
            if ((state & 0b1000) != 0) {
                OthersData othersNode__ = this.othersCache;
                if (othersNode__ != null) {
                    TruffleString.CodePointLengthNode cpLen__ = this.cpLen;
                    if (cpLen__ != null) {
                        TruffleString.CodePointAtIndexNode cpAtIndex__ = this.cpAtIndex;
                        // doOthers accepts any value except a PNone that isHandledPNone reports as
                        // covered by the PNone cases, and it reuses the shared length and index
                        // nodes.
                        if (cpAtIndex__ != null && (!(ArgumentCastNode.isHandledPNone(useDefaultForNone, arg0Value)))) {
                            Node inliningTarget = othersNode__;
                            return doOthers(arg0Value, inliningTarget, INLINED_OTHERS_CAST_TO_STRING_NODE, cpLen__, cpAtIndex__);
                        }
                    }
                }
            }
        }
        // No enabled case matched, so execution leaves compiled code and invalidates it, because
        // executeAndSpecialize is about to change compilation-final state and insert nodes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value);
    }

    /**
     * Tries the cases in the same order as execute, ORs the bit of the first case whose guard
     * matches into the stored state, and runs that case; for example, a first call with a
     * TruffleString turns state 0 into 0b100. execute boxes the int result.
     */
    private int executeAndSpecialize(Object arg0Value) {
        int state = specializationState;
        if (arg0Value instanceof PNone) {
            PNone arg0Value_ = (PNone) arg0Value;
            // A no-value PNone picks bit 0 only when useDefaultForNone is false; when it is true,
            // every PNone, no-value included, goes to bit 1.
            if ((!useDefaultForNone) && PGuards.isNoValue(arg0Value_)) {
                state |= 0b1;
                this.specializationState = state;
                return doNoValue(arg0Value_);
            }
            if (useDefaultForNone) {
                state |= 0b10;
                this.specializationState = state;
                return doNoValueAndNone(arg0Value_);
            }
        }
        // Once bit 3 is set, doString is never chosen again, because doOthers also accepts
        // strings.
        if ((state & 0b1000) == 0 && arg0Value instanceof TruffleString) {
            TruffleString arg0Value_ = (TruffleString) arg0Value;
            TruffleString.CodePointLengthNode cpLen__shared = this.cpLen;
            TruffleString.CodePointLengthNode cpLen__;
            if (cpLen__shared != null) {
                cpLen__ = cpLen__shared;
            } else {
                // insert adopts the new node as a child of this node; a null result is rejected
                // because null marks the shared field as not yet created.
                cpLen__ = (TruffleString.CodePointLengthNode) this.insert(TruffleString.CodePointLengthNode.create());
                if (cpLen__ == null) {
                    throw new IllegalStateException("Specialization 'doString(TruffleString, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.cpLen == null) {
                // The fence makes the fully built child visible before the field store that
                // publishes it.
                VarHandle.storeStoreFence();
                this.cpLen = cpLen__;
            }
            TruffleString.CodePointAtIndexNode cpAtIndex__shared = this.cpAtIndex;
            TruffleString.CodePointAtIndexNode cpAtIndex__;
            if (cpAtIndex__shared != null) {
                cpAtIndex__ = cpAtIndex__shared;
            } else {
                cpAtIndex__ = (TruffleString.CodePointAtIndexNode) this.insert(TruffleString.CodePointAtIndexNode.create());
                if (cpAtIndex__ == null) {
                    throw new IllegalStateException("Specialization 'doString(TruffleString, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointAtIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.cpAtIndex == null) {
                VarHandle.storeStoreFence();
                this.cpAtIndex = cpAtIndex__;
            }
            state |= 0b100;
            this.specializationState = state;
            return doString(arg0Value_, cpLen__, cpAtIndex__);
        }
        Node inliningTarget = null;
        // Any value the PNone cases do not cover reaches the general case, and a fresh OthersData
        // is inserted each time this path runs.
        if (!ArgumentCastNode.isHandledPNone(useDefaultForNone, arg0Value)) {
            OthersData othersNode__ = (OthersData) this.insert(new OthersData());
            inliningTarget = othersNode__;
            TruffleString.CodePointLengthNode cpLen__shared = this.cpLen;
            TruffleString.CodePointLengthNode cpLen__;
            if (cpLen__shared != null) {
                cpLen__ = cpLen__shared;
            } else {
                // When the general case is the first to create a shared node, it adopts that node
                // under the OthersData child instead of this node, but still stores it in the
                // shared field so doString can reuse it.
                cpLen__ = (TruffleString.CodePointLengthNode) othersNode__.insert(TruffleString.CodePointLengthNode.create());
                if (cpLen__ == null) {
                    throw new IllegalStateException("Specialization 'doOthers(Object, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.cpLen == null) {
                this.cpLen = cpLen__;
            }
            TruffleString.CodePointAtIndexNode cpAtIndex__shared = this.cpAtIndex;
            TruffleString.CodePointAtIndexNode cpAtIndex__;
            if (cpAtIndex__shared != null) {
                cpAtIndex__ = cpAtIndex__shared;
            } else {
                cpAtIndex__ = (TruffleString.CodePointAtIndexNode) othersNode__.insert(TruffleString.CodePointAtIndexNode.create());
                if (cpAtIndex__ == null) {
                    throw new IllegalStateException("Specialization 'doOthers(Object, Node, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointAtIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.cpAtIndex == null) {
                this.cpAtIndex = cpAtIndex__;
            }
            {
                // The fence orders the stores above before othersCache is published, so a reader
                // that sees othersCache also sees its contents.
                VarHandle.storeStoreFence();
                this.othersCache = othersNode__;
                // Clearing bit 2 removes doString, so strings then go through the general case;
                // for example, state 0b101 becomes 0b1001.
                state &= 0xfffffffb;
                state |= 0b1000;
                this.specializationState = state;
                return doOthers(arg0Value, inliningTarget, INLINED_OTHERS_CAST_TO_STRING_NODE, cpLen__, cpAtIndex__);
            }
        }
        // Reached when no guard accepts the value, that is, when isHandledPNone is true for a
        // value that neither PNone case took.
        throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{arg0Value});
    }

    @Override
    public NodeCost getCost() {
        int state = this.specializationState;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state & (state - 1) clears the lowest set bit, so the result is zero only when
            // exactly one case is enabled: 0b100 gives 0 and MONOMORPHIC, while 0b1001 gives
            // 0b1000 and POLYMORPHIC.
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Builds a node with no case enabled; the three arguments go to the CodePointConversionNode
     * constructor.
     */
    @NeverDefault
    public static CodePointConversionNode create(String builtinName, int defaultValue, boolean useDefaultForNone) {
        return new CodePointConversionNodeGen(builtinName, defaultValue, useDefaultForNone);
    }

    @GeneratedBy(CodePointConversionNode.class)
    @DenyReplace
    private static final class OthersData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * The low 8 bits belong to the inlined cast node, which reaches them through
         * OTHERS_STATE_UPDATER rather than by name.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int others_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node others_castToStringNode__field3_;

        OthersData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Supplies a lookup with access to this class's private fields, which the StateField and
         * ReferenceField factories need in order to reach them.
         */
        static private MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
}
