/*
 * Converts a Python argument to a Java long by specializing on the kinds of value it sees at run
 * time. Both execute methods read the case bits in state_ and try each enabled case in turn: PNone
 * argument defaults, boxed Integer, boxed Long, then general objects through an index helper and a
 * cast helper. On the first miss they invalidate compiled code and call executeAndSpecialize,
 * which enables the case that matches and runs it. The general case keeps the state and children
 * of its two shared helper nodes in one OthersData node, inserted on first use and published
 * before its state bit is set.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;

@GeneratedBy(LongIndexConverterNode.class)
@SuppressWarnings("static-method")
public final class LongIndexConverterNodeGen extends LongIndexConverterNode {

    /**
     * Updater for OthersData.others_state_0_, the int that the two inlined helpers below split
     * between them as bit ranges.
     */
    private static final InlineSupport.StateField OTHERS_STATE_UPDATER = InlineSupport.StateField.create(OthersData.lookup_(), "others_state_0_");
    /**
     * Shared index helper whose state lives in bits 0 to 5 of others_state_0_ and whose children
     * live in the five others_indexNode__ fields; the instance is static, so each converter
     * supplies its own storage by passing its OthersData as the inlining target.
     */
    private static final PyNumberIndexNode INLINED_OTHERS_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineTarget.create(PyNumberIndexNode.class, OTHERS_STATE_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(OthersData.lookup_(),
                    "others_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_indexNode__field5_", Node.class)));
    /**
     * Shared cast helper using 10 bits of others_state_0_ starting at bit 6, plus the two
     * others_cast__ fields, so its bits never overlap those of the index helper.
     */
    private static final CastToJavaLongExactNode INLINED_OTHERS_CAST_ = CastToJavaLongExactNodeGen.inline(InlineTarget.create(CastToJavaLongExactNode.class, OTHERS_STATE_UPDATER.subUpdater(6, 10), InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_cast__field1_", Node.class), InlineSupport.ReferenceField.create(OthersData.lookup_(),
                    "others_cast__field2_", Node.class)));

    /**
     * One bit per enabled case: 0b1 doNoValue, 0b10 doNoValueAndNone, 0b100 doInt, 0b1000 doLong,
     * 0b10000 doOthers; bits are only ever added, and 0 means no call has run yet.
     */
    @CompilationFinal private int state_;
    /**
     * Set on the first value that takes the doOthers path and kept afterwards.
     */
    @Child private OthersData others_cache;

    private LongIndexConverterNodeGen(long defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object valueValue) {
        // Reading the field once into a local keeps every check below on one consistent snapshot.
        int state = state_;
        if (state != 0 /* is-active */) {
            // Both PNone cases share one type check; the inner tests then pick the case by the
            // same guards the specializer used.
            if ((state & 0b11) != 0 /* is-active doNoValue(PNone) || doNoValueAndNone(PNone) */ && valueValue instanceof PNone) {
                PNone valueValue_ = (PNone) valueValue;
                if ((state & 0b1) != 0 /* is-active doNoValue(PNone) */) {
                    // The guard on useDefaultForNone is only asserted to still hold here rather
                    // than tested again.
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    // With useDefaultForNone false only the no-value marker is handled here; any
                    // other PNone falls through to the checks below.
                    if (PGuards.isNoValue(valueValue_)) {
                        return doNoValue(valueValue_);
                    }
                }
                if ((state & 0b10) != 0 /* is-active doNoValueAndNone(PNone) */) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    return doNoValueAndNone(valueValue_);
                }
            }
            if ((state & 0b100) != 0 /* is-active doInt(int) */ && valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                // Boxed Integer and Long inputs take these shortcuts and never reach doOthers.
                return LongConversionBaseNode.doInt(valueValue_);
            }
            if ((state & 0b1000) != 0 /* is-active doLong(long) */ && valueValue instanceof Long) {
                long valueValue_ = (long) valueValue;
                return LongConversionBaseNode.doLong(valueValue_);
            }
            if ((state & 0b10000) != 0 /* is-active doOthers(VirtualFrame, Object, Node, PyNumberIndexNode, CastToJavaLongExactNode) */) {
                OthersData s4_ = others_cache;
                // Guards against reading the state bit before the cache field, although the
                // specializer writes the field first.
                if (s4_ != null) {
                    if (!isHandledPNone(valueValue)) {
                        // The OthersData node is the inlining target, giving the static helpers
                        // this converter's own state and children.
                        Node inliningTarget = s4_;
                        return LongIndexConverterNode.doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_INDEX_NODE_, INLINED_OTHERS_CAST_);
                    }
                }
            }
        }
        // No enabled case matched; compiled code is invalidated because executeAndSpecialize will
        // change state_, which compiled code treats as a constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, valueValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue, Object valueValue) {
        int state = state_;
        if (state != 0 /* is-active */) {
            if ((state & 0b11) != 0 /* is-active doNoValue(PNone) || doNoValueAndNone(PNone) */ && valueValue instanceof PNone) {
                PNone valueValue_ = (PNone) valueValue;
                if ((state & 0b1) != 0 /* is-active doNoValue(PNone) */) {
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    if (PGuards.isNoValue(valueValue_)) {
                        return doNoValue(valueValue_);
                    }
                }
                if ((state & 0b10) != 0 /* is-active doNoValueAndNone(PNone) */) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    return doNoValueAndNone(valueValue_);
                }
            }
            if ((state & 0b100) != 0 /* is-active doInt(int) */ && valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                return LongConversionBaseNode.doInt(valueValue_);
            }
            if ((state & 0b1000) != 0 /* is-active doLong(long) */ && valueValue instanceof Long) {
                long valueValue_ = (long) valueValue;
                return LongConversionBaseNode.doLong(valueValue_);
            }
            if ((state & 0b10000) != 0 /* is-active doOthers(VirtualFrame, Object, Node, PyNumberIndexNode, CastToJavaLongExactNode) */) {
                OthersData s4_ = others_cache;
                if (s4_ != null) {
                    if (!isHandledPNone(valueValue)) {
                        Node inliningTarget = s4_;
                        return LongIndexConverterNode.doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_INDEX_NODE_, INLINED_OTHERS_CAST_);
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, valueValue);
    }

    /**
     * Tries the cases in the same order as the fast path, enables the first whose guards hold by
     * OR-ing its bit into state_, and returns its result; for example, a first call with Integer 5
     * sets state_ to 0b100 and returns doInt(5). A value for which isHandledPNone holds and that
     * no PNone case accepted ends in UnsupportedSpecializationException.
     */
    private long executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
        int state = state_;
        if (valueValue instanceof PNone) {
            PNone valueValue_ = (PNone) valueValue;
            if (!useDefaultForNone && PGuards.isNoValue(valueValue_)) {
                {
                    state_ = state = state | 0b1 /* add-active doNoValue(PNone) */;
                    return doNoValue(valueValue_);
                }
            }
            // Checked after the no-value case, so with useDefaultForNone true every PNone, the
            // no-value marker included, goes to doNoValueAndNone.
            if (useDefaultForNone) {
                {
                    state_ = state = state | 0b10 /* add-active doNoValueAndNone(PNone) */;
                    return doNoValueAndNone(valueValue_);
                }
            }
        }
        if (valueValue instanceof Integer) {
            int valueValue_ = (int) valueValue;
            {
                state_ = state = state | 0b100 /* add-active doInt(int) */;
                return LongConversionBaseNode.doInt(valueValue_);
            }
        }
        if (valueValue instanceof Long) {
            long valueValue_ = (long) valueValue;
            {
                state_ = state = state | 0b1000 /* add-active doLong(long) */;
                return LongConversionBaseNode.doLong(valueValue_);
            }
        }
        // Stays null unless the doOthers case is set up below.
        Node inliningTarget = null;
        if (!isHandledPNone(valueValue)) {
            {
                OthersData s4_ = null;
                // insert adopts the new node as a child of this one, so it has a parent before the
                // inlined helpers use it.
                s4_ = this.insert(new OthersData());
                inliningTarget = s4_;
                // The fence orders the writes that build the OthersData before the store that
                // publishes it, so a thread that reads others_cache sees a fully built node.
                VarHandle.storeStoreFence();
                others_cache = s4_;
                // The bit is set after others_cache is stored, which lets the fast path find the
                // cache whenever it sees this bit.
                state_ = state = state | 0b10000 /* add-active doOthers(VirtualFrame, Object, Node, PyNumberIndexNode, CastToJavaLongExactNode) */;
                return LongIndexConverterNode.doOthers(frameValue, valueValue, inliningTarget, INLINED_OTHERS_INDEX_NODE_, INLINED_OTHERS_CAST_);
            }
        }
        // The value is reported as the one argument that no case accepted.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {valueValue});
    }

    @Override
    public NodeCost getCost() {
        int state = state_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set: 0b100 & 0b011 is 0, but 0b101 & 0b100 is 0b100.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Returns a node with state_ 0, so the first call of either execute method goes through
     * executeAndSpecialize.
     */
    @NeverDefault
    public static LongIndexConverterNode create(long defaultValue, boolean useDefaultForNone) {
        return new LongIndexConverterNodeGen(defaultValue, useDefaultForNone);
    }

    @DenyReplace
    @GeneratedBy(LongIndexConverterNode.class)
    private static final class OthersData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0 to 5 belong to the index helper and bits 6 to 15 to the cast helper, as set by
         * the subUpdater calls above.
         */
        @CompilationFinal @UnsafeAccessedField private int others_state_0_;
        @Child @UnsafeAccessedField private Node others_indexNode__field1_;
        @Child @UnsafeAccessedField private Node others_indexNode__field2_;
        @Child @UnsafeAccessedField private Node others_indexNode__field3_;
        @Child @UnsafeAccessedField private Node others_indexNode__field4_;
        @Child @UnsafeAccessedField private Node others_indexNode__field5_;
        @Child @UnsafeAccessedField private Node others_cast__field1_;
        @Child @UnsafeAccessedField private Node others_cast__field2_;

        @SuppressWarnings("unused")
        OthersData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Returns a lookup made inside this class, which the field updaters above need in order to
         * reach its private fields.
         */
        private static Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
