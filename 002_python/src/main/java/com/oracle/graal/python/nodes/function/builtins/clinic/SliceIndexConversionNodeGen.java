/*
 * Converts one argument value to an int slice index by choosing among handlers and recording each
 * choice as a bit flag in state_0_. execute tests only the flags already set and runs the first
 * handler whose type and guard match the value. On a miss it drops to the interpreter, where
 * executeAndSpecialize picks a handler, sets its flag and runs it. Flags are only ever added here,
 * so the set of handlers the fast path tries only grows. The catch-all doOthers handler uses three
 * helper nodes whose state and child fields live in a lazily inserted OthersData node.
 */
package com.oracle.graal.python.nodes.function.builtins.clinic;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(SliceIndexConversionNode.class)
public final class SliceIndexConversionNodeGen extends SliceIndexConversionNode {

    /**
     * One int in OthersData holds the state of all three inlined helpers. The sub-updaters split
     * it into bits 0 to 6 for the index check, bits 7 to 11 for the size conversion and bit 12 for
     * the raise node, so these ranges must not overlap.
     */
    private static final InlineSupport.StateField OTHERS_STATE_UPDATER = InlineSupport.StateField.create(OthersData.lookup_(), "others_state_0_");

    /**
     * The helper is static and shared by every instance; each call passes the OthersData node as
     * inlining target, so the helper reads and writes that node's fields.
     */
    private static final PyIndexCheckNode INLINED_OTHERS_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                    OTHERS_STATE_UPDATER.subUpdater(0, 7),
                    InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_indexCheckNode__field1_", Node.class)));
    private static final PyNumberAsSizeNode INLINED_OTHERS_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                    OTHERS_STATE_UPDATER.subUpdater(7, 5),
                    InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_asSizeNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_asSizeNode__field2_", Node.class)));
    private static final PRaiseNode.Lazy INLINED_OTHERS_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    OTHERS_STATE_UPDATER.subUpdater(12, 1),
                    InlineSupport.ReferenceField.create(OthersData.lookup_(), "others_raiseNode__field1_", Node.class)));

    /**
     * Handler flags are 0b1 doNoValue, 0b10 doNoValueAndNone, 0b100 doInt, 0b1000 doLong and
     * 0b10000 doOthers; zero means no handler has run yet.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Stays null until the first value reaches doOthers; it holds the fields of the inlined
     * helpers.
     */
    @Child private OthersData others_cache;

    private SliceIndexConversionNodeGen(int defaultValue, boolean useDefaultForNone) {
        super(defaultValue, useDefaultForNone);
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object value) {
        int state_0 = state_0_;
        if (state_0 != 0 /* is-active */) {
            if ((state_0 & 0b11) != 0 /* is-state_0 doNoValue(PNone) || doNoValueAndNone(PNone) */ && value instanceof PNone) {
                PNone value1 = (PNone) value;
                if ((state_0 & 0b1) != 0 /* is-state_0 doNoValue(PNone) */) {
                    // useDefaultForNone was tested when this flag was set; the assertion checks
                    // that the guard still gives the same answer, because the fast path does not
                    // retest it.
                    assert DSLSupport.assertIdempotence(!useDefaultForNone);
                    // With only this flag set, a PNone that is not the no-value marker is not
                    // handled here and falls through to the later checks or to respecialization.
                    if (PGuards.isNoValue(value1)) {
                        return doNoValue(value1);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doNoValueAndNone(PNone) */) {
                    assert DSLSupport.assertIdempotence(useDefaultForNone);
                    return doNoValueAndNone(value1);
                }
            }
            if ((state_0 & 0b1100) != 0 /* is-state_0 doInt(int) || doLong(long) */) {
                if ((state_0 & 0b100) != 0 /* is-state_0 doInt(int) */ && value instanceof Integer) {
                    int value1 = (int) value;
                    return IntConversionBaseNode.doInt(value1);
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 doLong(long) */ && value instanceof Long) {
                    long value1 = (long) value;
                    // A Long outside int range fails this guard. For example, a long of 2^40 skips
                    // doLong and is served by doOthers, or by respecialization if that flag is not
                    // set yet.
                    if (IntConversionBaseNode.fitsInInt(value1)) {
                        return IntConversionBaseNode.doLong(value1);
                    }
                }
            }
            if ((state_0 & 0b10000) != 0 /* is-state_0 doOthers(VirtualFrame, Object, Node, PyIndexCheckNode, PyNumberAsSizeNode, PRaiseNode.Lazy) */) {
                OthersData s1_ = this.others_cache;
                // The guard is rechecked on every call, so doOthers never takes a value for which
                // isHandledPNone is true.
                if (s1_ != null && (!(isHandledPNone(value)))) {
                    {
                        Node inliningTarget__ = s1_;
                        return doOthers(frameValue, value, inliningTarget__, INLINED_OTHERS_INDEX_CHECK_NODE_, INLINED_OTHERS_AS_SIZE_NODE_, INLINED_OTHERS_RAISE_NODE_);
                    }
                }
            }
        }
        // No active handler matched, so leave compiled code and invalidate it, then choose a
        // handler for this value so that the next compilation includes the new flag.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, value);
    }

    private int executeAndSpecialize(VirtualFrame frameValue, Object value) {
        int state_0 = this.state_0_;
        // Handlers are tried in the same fixed order as in the fast path, and the first one that
        // matches wins.
        if (value instanceof PNone) {
            PNone value1 = (PNone) value;
            if ((!(useDefaultForNone)) && PGuards.isNoValue(value1)) {
                {
                    state_0 = state_0 | 0b1 /* add-state_0 doNoValue(PNone) */;
                    this.state_0_ = state_0;
                    return doNoValue(value1);
                }
            }
            // When useDefaultForNone is true, every PNone goes to doNoValueAndNone, not just the
            // no-value marker.
            if (this.useDefaultForNone) {
                {
                    state_0 = state_0 | 0b10 /* add-state_0 doNoValueAndNone(PNone) */;
                    this.state_0_ = state_0;
                    return doNoValueAndNone(value1);
                }
            }
        }
        if (value instanceof Integer) {
            int value1 = (int) value;
            {
                state_0 = state_0 | 0b100 /* add-state_0 doInt(int) */;
                this.state_0_ = state_0;
                return IntConversionBaseNode.doInt(value1);
            }
        }
        if (value instanceof Long) {
            long value1 = (long) value;
            // An out-of-range long sets no flag here and continues to the doOthers branch below.
            if (IntConversionBaseNode.fitsInInt(value1)) {
                state_0 = state_0 | 0b1000 /* add-state_0 doLong(long) */;
                this.state_0_ = state_0;
                return IntConversionBaseNode.doLong(value1);
            }
        }
        {
            Node inliningTarget__ = null;
            if (!isHandledPNone(value)) {
                // insert adopts the new node as a child of this node before it is used as inlining
                // target.
                OthersData s1_ = this.insert((new OthersData()));
                inliningTarget__ = s1_;
                // The fence orders the writes that build the node before the write that publishes
                // it, so a thread that reads a non-null others_cache sees a fully built node.
                VarHandle.storeStoreFence();
                this.others_cache = s1_;
                state_0 = state_0 | 0b10000 /* add-state_0 doOthers(VirtualFrame, Object, Node, PyIndexCheckNode, PyNumberAsSizeNode, PRaiseNode.Lazy) */;
                this.state_0_ = state_0;
                return doOthers(frameValue, value, inliningTarget__, INLINED_OTHERS_INDEX_CHECK_NODE_, INLINED_OTHERS_AS_SIZE_NODE_, INLINED_OTHERS_RAISE_NODE_);
            }
        }
        // Reached only when no branch accepted the value: it was not an Integer, not an in-range
        // Long, not taken by a PNone branch, and isHandledPNone was true for it.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly one
            // flag is set. For example, 0b100 & 0b011 is 0, giving MONOMORPHIC, while 0b101 &
            // 0b100 is 0b100, giving POLYMORPHIC.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * This is the only way to build the node, since the constructor is private; useDefaultForNone
     * decides which of the two PNone handlers can ever be chosen.
     */
    @NeverDefault
    public static SliceIndexConversionNode create(int defaultValue, boolean useDefaultForNone) {
        return new SliceIndexConversionNodeGen(defaultValue, useDefaultForNone);
    }

    /**
     * Holds the packed state and child fields of the helpers used by doOthers. It reports cost
     * NONE, so it adds nothing to cost reporting, and lookup_ gives the field accessors private
     * access to these fields.
     */
    @GeneratedBy(SliceIndexConversionNode.class)
    @DenyReplace
    private static final class OthersData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int others_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_indexCheckNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_asSizeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_asSizeNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node others_raiseNode__field1_;

        OthersData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static java.lang.invoke.MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
