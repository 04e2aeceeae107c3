/*
 * Supplies the concrete Truffle nodes behind the buffered-I/O helpers declared in BufferedIONodes:
 * closed and seekable checks, offset conversion, raw tell and seek, flush-and-rewind, seek, and
 * entering a buffered object. Some nodes extend their abstract node directly and keep their own
 * int state and child fields; others only offer inline(target), whose Inlined variant keeps bits
 * and child references in fields owned by a host node passed as the first execute argument. Each
 * execute tests the state bits to reuse a specialization already enabled; on a miss it deoptimizes
 * and executeAndSpecialize records a new bit, creates caches and runs the case. Larger nodes nest
 * smaller ones by giving each a bit sub-range of the host state, so Seek holds EnterBuffered,
 * which holds EnterBufferedBusy.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongExactNodeGen;
import com.oracle.graal.python.runtime.GilNode;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the node classes; it has no state of its own. Each nested class is reached through
 * its create() or inline(target) method.
 */
@GeneratedBy(BufferedIONodes.class)
public final class BufferedIONodesFactory {

    /**
     * Cached form of the closed check. It keeps both inlined helpers (lazy raise and IsClosedNode)
     * in this instance's own fields and always runs the single isClosedBuffered specialization.
     */
    @GeneratedBy(BufferedIONodes.CheckIsClosedNode.class)
    static final class CheckIsClosedNodeGen extends BufferedIONodes.CheckIsClosedNode {
        /**
         * Field updater for state_0_. The two static inlined helpers below address slices of this
         * one int through subUpdater, so each instance keeps its own bits even though the helpers
         * are shared statics.
         */
        private static final InlineSupport.StateField STATE_0_CheckIsClosedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Bit 0 belongs to the lazy raise node and bits 1 to 3 to the inlined IsClosedNode.
         * Widening either slice means moving the other's offset, because the two must not overlap.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        /**
         * Child slot the lazy raise node fills only when it first needs to raise; it stays null
         * until then.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node raiseNode__field1_;

        /**
         * Child slot IsClosedNode uses for its IsClosedBufferedData cache, which is filled only
         * once the isClosedBuffered case has been enabled.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node isClosedNode__field1_;
        /**
         * Lazy raise helper bound to bit 0 and raiseNode__field1_. It is static and shared by
         * every instance; calls pass the instance as the inlining target, so it reads and writes
         * that instance's fields.
         */
        private static final PRaiseNode.Lazy INLINED_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_CheckIsClosedNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)}));
        /**
         * IsClosedNode bound to the three bits starting at offset 1. The width must equal the bits
         * = 3 that IsClosedNodeGen.inline declares, or its bit masks 1, 2 and 4 would spill into
         * the raise bit.
         */
        private static final BufferedIONodes.IsClosedNode INLINED_IS_CLOSED_NODE_ = IsClosedNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.IsClosedNode.class, new InlineSupport.InlinableField[]{STATE_0_CheckIsClosedNode_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isClosedNode__field1_", Node.class)}));

        /**
         * The method name goes to the superclass unchanged; isClosedBuffered may use it in any
         * error it raises.
         */
        private CheckIsClosedNodeGen(TruffleString method) {
            super(method);
        }

        /**
         * There is only one specialization, so nothing is tested here and there is no deoptimizing
         * slow path.
         */
        @Override
        public boolean execute(VirtualFrame frameValue, PBuffered arg0Value) {
            // Using this as the inlining target is what makes the static helpers act on this
            // instance's state_0_ and child fields.
            Node inliningTarget__ = this;
            return isClosedBuffered(frameValue, arg0Value, inliningTarget__, INLINED_RAISE_NODE_, INLINED_IS_CLOSED_NODE_);
        }

        @Override
        public NodeCost getCost() {
            // Always reports monomorphic, because the single case is active from construction.
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Public factory; the constructor stays private.
         */
        @NeverDefault
        public static BufferedIONodes.CheckIsClosedNode create(TruffleString method) {
            return new CheckIsClosedNodeGen(method);
        }
    }

    /**
     * Exposes IsClosedNode only as an inlined node: the host supplies three state bits and one
     * Node reference, and the reference holds IsClosedBufferedData when it is needed.
     */
    @GeneratedBy(BufferedIONodes.IsClosedNode.class)
    static final class IsClosedNodeGen {
        /**
         * Updater for the state int inside IsClosedBufferedData. It addresses the data node, not
         * the host, so the getAttr and isTrue bits live there and cost the host nothing until the
         * isClosedBuffered case is enabled.
         */
        private static final InlineSupport.StateField IS_CLOSED_BUFFERED__IS_CLOSED_NODE_IS_CLOSED_BUFFERED_STATE_0_UPDATER = InlineSupport.StateField.create(IsClosedBufferedData.lookup_(), "isClosedBuffered_state_0_");

        /**
         * The RequiredFields annotation sets the layout a host must provide: exactly one 3-bit
         * state slice, then one Node reference slot, in that order.
         */
        @NeverDefault
        public static BufferedIONodes.IsClosedNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Field descriptors with no state of their own; every call reads the actual bits and
         * references from the host node passed in.
         */
        @GeneratedBy(BufferedIONodes.IsClosedNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.IsClosedNode {
            /**
             * Host slice of three flags. 1 enables isClosed for a buffer that is null, 2 enables
             * isClosedFileIO for fast closed checks, 4 enables isClosedBuffered.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Host reference holding IsClosedBufferedData; it stays null until the
             * isClosedBuffered case is first chosen.
             */
            private final InlineSupport.ReferenceField<IsClosedBufferedData> isClosedBuffered_cache;
            /**
             * Attribute lookup whose state and children sit in IsClosedBufferedData, not in the
             * host.
             */
            private final PyObjectGetAttr isClosedBuffered_getAttr_;
            private final PyObjectIsTrueNode isClosedBuffered_isTrue_;

            private Inlined(InlineSupport.InlineTarget target) {
                // Fails under assertions if the target was built for a node type other than
                // IsClosedNode.
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.IsClosedNode.class);
                this.state_0_ = target.getState(0, 3);
                this.isClosedBuffered_cache = target.getReference(1, IsClosedBufferedData.class);
                // getAttr takes bits 0 and 1 of the data node's state plus two child slots there.
                this.isClosedBuffered_getAttr_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, new InlineSupport.InlinableField[]{IS_CLOSED_BUFFERED__IS_CLOSED_NODE_IS_CLOSED_BUFFERED_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(IsClosedBufferedData.lookup_(), "isClosedBuffered_getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(IsClosedBufferedData.lookup_(), "isClosedBuffered_getAttr__field2_", Node.class)}));
                // isTrue takes bits 2 to 20 (19 bits) and 21 to 24 (4 bits) of the same data-node
                // int, plus five reference slots, so the int uses 25 bits.
                this.isClosedBuffered_isTrue_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, new InlineSupport.InlinableField[]{IS_CLOSED_BUFFERED__IS_CLOSED_NODE_IS_CLOSED_BUFFERED_STATE_0_UPDATER.subUpdater(2, 19), IS_CLOSED_BUFFERED__IS_CLOSED_NODE_IS_CLOSED_BUFFERED_STATE_0_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(IsClosedBufferedData.lookup_(), "isClosedBuffered_isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(IsClosedBufferedData.lookup_(), "isClosedBuffered_isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(IsClosedBufferedData.lookup_(), "isClosedBuffered_isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(IsClosedBufferedData.lookup_(), "isClosedBuffered_isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(IsClosedBufferedData.lookup_(), "isClosedBuffered_isTrue__field6_", Node.class)}));
            }

            /**
             * Fast path: it tries each enabled case in the same order executeAndSpecialize picks
             * them and falls through to specialization only when no enabled case fits the
             * argument.
             */
            @Override
            public boolean execute(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value) {
                int state_0 = this.state_0_.get(arg0Value);
                // Zero means no case has run yet, so the per-case tests are skipped.
                if (state_0 != 0) {
                    // The guard is tested again on each call even when the bit is set; a set bit
                    // only says the case is allowed, not that it fits this argument.
                    if ((state_0 & 1) != 0 && arg1Value.getBuffer() == null) {
                        return BufferedIONodes.IsClosedNode.isClosed(arg1Value);
                    }
                    // This needs a non-null buffer and fast closed checks, so it never overlaps
                    // the null-buffer case above.
                    if ((state_0 & 2) != 0 && arg1Value.getBuffer() != null && arg1Value.isFastClosedChecks()) {
                        return BufferedIONodes.IsClosedNode.isClosedFileIO(arg1Value);
                    }
                    if ((state_0 & 4) != 0) {
                        // The cache is re-read and null-checked, because a set bit 4 alone does
                        // not prove the data node is present.
                        IsClosedBufferedData s2_ = (IsClosedBufferedData) this.isClosedBuffered_cache.get(arg0Value);
                        if (s2_ != null && arg1Value.getBuffer() != null && !arg1Value.isFastClosedChecks()) {
                            return BufferedIONodes.IsClosedNode.isClosedBuffered(frameValue, s2_, arg1Value, this.isClosedBuffered_getAttr_, this.isClosedBuffered_isTrue_);
                        }
                    }
                }
                // Turns the compiled code back to the interpreter and invalidates it before the
                // state changes, so compiled code never runs with stale state bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Picks the first case whose guard holds, ORs in its bit and runs it. Bits only
             * accumulate: a null-buffer call after a fast-check call turns state 2 into 3, and
             * both cases stay enabled.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value) {
                int state_0 = this.state_0_.get(arg0Value);
                // Tested first, so a null buffer always lands in isClosed, whatever
                // isFastClosedChecks returns.
                if (arg1Value.getBuffer() == null) {
                    state_0 |= 1;
                    this.state_0_.set(arg0Value, state_0);
                    return BufferedIONodes.IsClosedNode.isClosed(arg1Value);
                } else if (arg1Value.getBuffer() != null && arg1Value.isFastClosedChecks()) {
                    state_0 |= 2;
                    this.state_0_.set(arg0Value, state_0);
                    return BufferedIONodes.IsClosedNode.isClosedFileIO(arg1Value);
                } else if (arg1Value.getBuffer() != null && !arg1Value.isFastClosedChecks()) {
                    // insert adopts the new data node under the host, so the children inside it
                    // belong to the host's tree.
                    IsClosedBufferedData s2_ = (IsClosedBufferedData) arg0Value.insert(new IsClosedBufferedData());
                    // The store-store fence makes the data node's fields visible before another
                    // thread can see the reference published next.
                    VarHandle.storeStoreFence();
                    // The cache is published before bit 4 is set, so a reader that sees the bit
                    // finds the reference already written.
                    this.isClosedBuffered_cache.set(arg0Value, s2_);
                    state_0 |= 4;
                    this.state_0_.set(arg0Value, state_0);
                    return BufferedIONodes.IsClosedNode.isClosedBuffered(frameValue, s2_, arg1Value, this.isClosedBuffered_getAttr_, this.isClosedBuffered_isTrue_);
                } else {
                    // The three guards above cover every combination of buffer presence and the
                    // fast-check flag, as long as both accessors return the same values on each
                    // read; otherwise this reports the arguments that matched nothing.
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
                }
            }

            /**
             * Returns false so the descriptor holder is never adopted into a tree; the node passed
             * in owns the state it updates.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Node that holds the state and child slots for isClosedBuffered's inlined getAttr and
         * isTrue. The host inserts it only when that case is first needed, so hosts that only see
         * the other two cases never allocate these fields.
         */
        @GeneratedBy(BufferedIONodes.IsClosedNode.class)
        @DenyReplace
        private static final class IsClosedBufferedData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 and 1 belong to getAttr, bits 2 to 24 to isTrue; the layout is fixed by the
             * subUpdater calls in Inlined.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int isClosedBuffered_state_0_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node isClosedBuffered_getAttr__field1_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node isClosedBuffered_getAttr__field2_;

            /**
             * The isTrue helper's one non-Node slot; as compilation-final it is read as a constant
             * by compiled code until the node is invalidated.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private Object isClosedBuffered_isTrue__field2_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node isClosedBuffered_isTrue__field3_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node isClosedBuffered_isTrue__field4_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node isClosedBuffered_isTrue__field5_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node isClosedBuffered_isTrue__field6_;

            IsClosedBufferedData() {
            }

            /**
             * Reports NONE, since this node only holds data and has no behaviour of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives a lookup with private access to this class, which the field descriptors need
             * to reach its private fields from outside.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Cached node for the seekability check. It runs the isSeekable specialization with an inlined
     * method-call node and an inlined truth test, both kept in this instance.
     */
    @GeneratedBy(BufferedIONodes.CheckIsSeekabledNode.class)
    static final class CheckIsSeekabledNodeGen extends BufferedIONodes.CheckIsSeekabledNode {
        /**
         * Two state ints are needed: the call node's 10 bits and isTrue's first 19 bits fill bits
         * 0 to 28 of state_0_, and isTrue's 4-bit part moves to state_1_.
         */
        private static final InlineSupport.StateField STATE_0_CheckIsSeekabledNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_CheckIsSeekabledNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        /**
         * Only bits 0 to 3 are used, by the second part of isTrue's state.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_1_;

        /**
         * First of fourteen child slots the inlined method-call node needs; their order must match
         * the reference fields passed to it below.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field1_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field2_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field3_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field4_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field5_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field6_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field7_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field8_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field9_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field10_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field11_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field12_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field13_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field14_;

        /**
         * isTrue's first reference slot holds an Object, not a Node, and is compilation-final; the
         * four Node slots follow.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private Object isTrue__field2_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node isTrue__field3_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node isTrue__field4_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node isTrue__field5_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node isTrue__field6_;
        /**
         * The method-call helper gets bits 0 to 9 of state_0_ and all fourteen callMethod slots.
         */
        private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{STATE_0_CheckIsSeekabledNode_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));
        /**
         * isTrue gets bits 10 to 28 of state_0_ and bits 0 to 3 of state_1_, matching the
         * 19-plus-4 split its data-node form uses in IsClosedNodeGen.
         */
        private static final PyObjectIsTrueNode INLINED_IS_TRUE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, new InlineSupport.InlinableField[]{STATE_0_CheckIsSeekabledNode_UPDATER.subUpdater(10, 19), STATE_1_CheckIsSeekabledNode_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrue__field6_", Node.class)}));

        private CheckIsSeekabledNodeGen() {
        }

        /**
         * Always delegates to isSeekable with this as the inlining target; there is no
         * specialization test.
         */
        @Override
        public boolean execute(VirtualFrame frameValue, PBuffered arg0Value) {
            Node inliningTarget__ = this;
            return isSeekable(frameValue, arg0Value, inliningTarget__, INLINED_CALL_METHOD_, INLINED_IS_TRUE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Public factory for the cached form; this node has no inlined form.
         */
        @NeverDefault
        public static BufferedIONodes.CheckIsSeekabledNode create() {
            return new CheckIsSeekabledNodeGen();
        }
    }

    /**
     * Inlined-only node that turns a Python object into a long offset. A fast doInt case handles
     * values that convert implicitly to long, and a toLong fallback keeps its helpers in
     * ToLongData.
     */
    @GeneratedBy(BufferedIONodes.AsOffNumberNode.class)
    static final class AsOffNumberNodeGen {
        /**
         * Updaters for ToLongData's two state ints; toLong's helpers keep their bits there, not in
         * the host's 5-bit slice.
         */
        private static final InlineSupport.StateField TO_LONG__AS_OFF_NUMBER_NODE_TO_LONG_STATE_0_UPDATER = InlineSupport.StateField.create(ToLongData.lookup_(), "toLong_state_0_");
        private static final InlineSupport.StateField TO_LONG__AS_OFF_NUMBER_NODE_TO_LONG_STATE_1_UPDATER = InlineSupport.StateField.create(ToLongData.lookup_(), "toLong_state_1_");

        /**
         * Hosts must supply 5 state bits and one Node reference. RawTell, RawTellIgnoreError and
         * RawSeek each set aside exactly 5 bits for this node.
         */
        @NeverDefault
        public static BufferedIONodes.AsOffNumberNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BufferedIONodes.AsOffNumberNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.AsOffNumberNode {
            /**
             * Host slice: bit 0 enables doInt, bit 1 enables toLong, and bits 2 to 4 keep the
             * implicit-long cast code that specializeImplicitLong returned.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Host reference to ToLongData; it stays null until toLong is first chosen.
             */
            private final InlineSupport.ReferenceField<ToLongData> toLong_cache;
            private final PRaiseNode.Lazy toLong_raiseNode_;
            private final PyNumberIndexNode toLong_indexNode_;
            private final CastToJavaLongExactNode toLong_cast_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile toLong_errorProfile_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.AsOffNumberNode.class);
                this.state_0_ = target.getState(0, 5);
                this.toLong_cache = target.getReference(1, ToLongData.class);
                // Lazy raise takes bit 0 of ToLongData.toLong_state_0_.
                this.toLong_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{AsOffNumberNodeGen.TO_LONG__AS_OFF_NUMBER_NODE_TO_LONG_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_raiseNode__field1_", Node.class)}));
                // Index conversion takes bits 1 to 6 and five child slots of ToLongData.
                this.toLong_indexNode_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, new InlineSupport.InlinableField[]{AsOffNumberNodeGen.TO_LONG__AS_OFF_NUMBER_NODE_TO_LONG_STATE_0_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_indexNode__field5_", Node.class)}));
                // The exact-long cast takes bits 7 to 16 and two child slots, so toLong_state_0_
                // uses bits 0 to 16 in all.
                this.toLong_cast_ = CastToJavaLongExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongExactNode.class, new InlineSupport.InlinableField[]{AsOffNumberNodeGen.TO_LONG__AS_OFF_NUMBER_NODE_TO_LONG_STATE_0_UPDATER.subUpdater(7, 10), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_cast__field1_", Node.class), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_cast__field2_", Node.class)}));
                // The error profile has its own int, toLong_state_1_, using bits 0 to 19, because
                // 20 more bits would not fit beside the 17 already used.
                this.toLong_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{AsOffNumberNodeGen.TO_LONG__AS_OFF_NUMBER_NODE_TO_LONG_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(ToLongData.lookup_(), "toLong_errorProfile__field1_", Node.class)}));
            }

            /**
             * The second argument is the value to convert and the third the built-in class type
             * passed on to doInt or toLong; the result is the long offset.
             */
            @Override
            public long execute(VirtualFrame frameValue, Node arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value) {
                int state_0 = this.state_0_.get(arg0Value);
                // Mask 3 tests only the two case flags; the cast-code bits 2 to 4 are never set
                // unless bit 0 is, so they cannot trigger the fast path alone.
                if ((state_0 & 3) != 0) {
                    // (state_0 & 28) >>> 2 takes bits 2 to 4. If the stored code is 1, state is 5,
                    // and (5 & 28) >>> 2 gives 1, so only the implicit types recorded so far are
                    // accepted here.
                    if ((state_0 & 1) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 28) >>> 2, arg1Value)) {
                        long arg1Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 28) >>> 2, arg1Value);
                        // The value was already narrowed to a Java long with the recorded cast, so
                        // doInt gets a primitive.
                        return BufferedIONodes.AsOffNumberNode.doInt(arg1Value_, arg2Value);
                    }
                    // toLong is tried only after doInt has missed, and only if its data node is
                    // present.
                    if ((state_0 & 2) != 0) {
                        ToLongData s1_ = (ToLongData) this.toLong_cache.get(arg0Value);
                        if (s1_ != null) {
                            return BufferedIONodes.AsOffNumberNode.toLong(frameValue, s1_, arg1Value, arg2Value, this.toLong_raiseNode_, this.toLong_indexNode_, this.toLong_cast_, this.toLong_errorProfile_);
                        }
                    }
                }
                // Deoptimizes before new state bits are written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Values that convert implicitly to long enable doInt; everything else enables toLong.
             * doInt stays enabled after toLong is added, so both paths coexist.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value) {
                int state_0 = this.state_0_.get(arg0Value);
                int longCast1;
                // A non-zero return both marks a match and names the conversion to use; zero means
                // the value is not an implicit long.
                if ((longCast1 = PythonArithmeticTypesGen.specializeImplicitLong(arg1Value)) != 0) {
                    long arg1Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast1, arg1Value);
                    // The new cast code is ORed into bits 2 to 4, so codes from later calls add to
                    // it instead of replacing it.
                    state_0 |= longCast1 << 2;
                    state_0 |= 1;
                    this.state_0_.set(arg0Value, state_0);
                    return BufferedIONodes.AsOffNumberNode.doInt(arg1Value_, arg2Value);
                }
                // The fallback needs no guard: any value that reaches this line goes to toLong.
                ToLongData s1_ = (ToLongData) arg0Value.insert(new ToLongData());
                // Fence before the data node is published, as in IsClosedNodeGen.
                VarHandle.storeStoreFence();
                this.toLong_cache.set(arg0Value, s1_);
                state_0 |= 2;
                this.state_0_.set(arg0Value, state_0);
                return BufferedIONodes.AsOffNumberNode.toLong(frameValue, s1_, arg1Value, arg2Value, this.toLong_raiseNode_, this.toLong_indexNode_, this.toLong_cast_, this.toLong_errorProfile_);
            }

            /**
             * Returns false so the descriptor holder is never adopted; the host owns all state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Holds the state and child slots for toLong's raise, index, cast and error-profile
         * helpers. It exists only after the first non-implicit-long argument.
         */
        @GeneratedBy(BufferedIONodes.AsOffNumberNode.class)
        @DenyReplace
        private static final class ToLongData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bit 0 is the raise node, bits 1 to 6 the index node and bits 7 to 16 the cast node.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int toLong_state_0_;

            /**
             * Bits 0 to 19 hold the error profile's state.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int toLong_state_1_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_raiseNode__field1_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_indexNode__field1_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_indexNode__field2_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_indexNode__field3_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_indexNode__field4_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_indexNode__field5_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_cast__field1_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_cast__field2_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node toLong_errorProfile__field1_;

            ToLongData() {
            }

            /**
             * Reports NONE, since this node only holds data.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lookup with private access for the field descriptors built in AsOffNumberNodeGen.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * RawTellNode in two forms: cached, where this instance owns 16 state bits and 16 child slots,
     * and inlined, where a host supplies the same layout. Both run bufferedRawTell with a lazy
     * raise node, a method-call node and AsOffNumberNode.
     */
    @GeneratedBy(BufferedIONodes.RawTellNode.class)
    static final class RawTellNodeGen extends BufferedIONodes.RawTellNode {
        /**
         * Updater over state_0_ from which the three static helpers take their slices.
         */
        private static final InlineSupport.StateField STATE_0_RawTellNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Bit 0 is lazy raise, bits 1 to 10 the method call and bits 11 to 15 AsOffNumberNode, 16
         * bits in all; inline() declares the same count.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        /**
         * Child slot for the lazy raise node; it is filled only when raising.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lazyRaiseNode__field1_;

        /**
         * The fourteen callMethod slots are passed to the method-call node in this order;
         * reordering them would bind its children to the wrong slots.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field1_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field2_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field3_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field4_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field5_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field6_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field7_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field8_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field9_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field10_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field11_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field12_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field13_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field14_;

        /**
         * AsOffNumberNode's single reference, which holds its ToLongData once toLong is used.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node asOffNumberNode__field1_;
        /**
         * The static helpers bind to this class's fields through MethodHandles.lookup(); each call
         * passes the receiving instance as the target.
         */
        private static final PRaiseNode.Lazy INLINED_LAZY_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_RawTellNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lazyRaiseNode__field1_", Node.class)}));
        private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{STATE_0_RawTellNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));
        /**
         * Five bits at offset 11, matching AsOffNumberNodeGen's declared requirement of 5.
         */
        private static final BufferedIONodes.AsOffNumberNode INLINED_AS_OFF_NUMBER_NODE_ = AsOffNumberNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.AsOffNumberNode.class, new InlineSupport.InlinableField[]{STATE_0_RawTellNode_UPDATER.subUpdater(11, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asOffNumberNode__field1_", Node.class)}));

        private RawTellNodeGen() {
        }

        /**
         * In the cached form the host argument is ignored and this instance is passed as the
         * inlining target.
         */
        @Override
        public long execute(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value) {
            return BufferedIONodes.RawTellNode.bufferedRawTell(frameValue, this, arg1Value, INLINED_LAZY_RAISE_NODE_, INLINED_CALL_METHOD_, INLINED_AS_OFF_NUMBER_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static BufferedIONodes.RawTellNode create() {
            return new RawTellNodeGen();
        }

        /**
         * Declares the host layout: 16 state bits, then 16 Node references in the order lazy
         * raise, the fourteen callMethod slots and AsOffNumberNode.
         */
        @NeverDefault
        public static BufferedIONodes.RawTellNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 16, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined form: it keeps one descriptor per host slot and builds its helpers over those
         * descriptors, not over its own fields.
         */
        @GeneratedBy(BufferedIONodes.RawTellNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.RawTellNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> lazyRaiseNode__field1_;
            private final InlineSupport.ReferenceField<Node> callMethod__field1_;
            private final InlineSupport.ReferenceField<Node> callMethod__field2_;
            private final InlineSupport.ReferenceField<Node> callMethod__field3_;
            private final InlineSupport.ReferenceField<Node> callMethod__field4_;
            private final InlineSupport.ReferenceField<Node> callMethod__field5_;
            private final InlineSupport.ReferenceField<Node> callMethod__field6_;
            private final InlineSupport.ReferenceField<Node> callMethod__field7_;
            private final InlineSupport.ReferenceField<Node> callMethod__field8_;
            private final InlineSupport.ReferenceField<Node> callMethod__field9_;
            private final InlineSupport.ReferenceField<Node> callMethod__field10_;
            private final InlineSupport.ReferenceField<Node> callMethod__field11_;
            private final InlineSupport.ReferenceField<Node> callMethod__field12_;
            private final InlineSupport.ReferenceField<Node> callMethod__field13_;
            private final InlineSupport.ReferenceField<Node> callMethod__field14_;
            private final InlineSupport.ReferenceField<Node> asOffNumberNode__field1_;
            private final PRaiseNode.Lazy lazyRaiseNode_;
            private final PyObjectCallMethodObjArgs callMethod_;
            private final BufferedIONodes.AsOffNumberNode asOffNumberNode_;

            /**
             * References are taken by index 1 to 16, in the order inline() declares; the state
             * slice is index 0.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.RawTellNode.class);
                // Takes all 16 declared bits from the host's state slice.
                this.state_0_ = target.getState(0, 16);
                this.lazyRaiseNode__field1_ = target.getReference(1, Node.class);
                this.callMethod__field1_ = target.getReference(2, Node.class);
                this.callMethod__field2_ = target.getReference(3, Node.class);
                this.callMethod__field3_ = target.getReference(4, Node.class);
                this.callMethod__field4_ = target.getReference(5, Node.class);
                this.callMethod__field5_ = target.getReference(6, Node.class);
                this.callMethod__field6_ = target.getReference(7, Node.class);
                this.callMethod__field7_ = target.getReference(8, Node.class);
                this.callMethod__field8_ = target.getReference(9, Node.class);
                this.callMethod__field9_ = target.getReference(10, Node.class);
                this.callMethod__field10_ = target.getReference(11, Node.class);
                this.callMethod__field11_ = target.getReference(12, Node.class);
                this.callMethod__field12_ = target.getReference(13, Node.class);
                this.callMethod__field13_ = target.getReference(14, Node.class);
                this.callMethod__field14_ = target.getReference(15, Node.class);
                this.asOffNumberNode__field1_ = target.getReference(16, Node.class);
                // The sub-ranges match the cached form (0 to 0, 1 to 10, 11 to 15), so both forms
                // keep the same layout.
                this.lazyRaiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(0, 1), this.lazyRaiseNode__field1_}));
                this.callMethod_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(1, 10), this.callMethod__field1_, this.callMethod__field2_, this.callMethod__field3_, this.callMethod__field4_, this.callMethod__field5_, this.callMethod__field6_, this.callMethod__field7_, this.callMethod__field8_, this.callMethod__field9_, this.callMethod__field10_, this.callMethod__field11_, this.callMethod__field12_, this.callMethod__field13_, this.callMethod__field14_}));
                this.asOffNumberNode_ = AsOffNumberNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.AsOffNumberNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(11, 5), this.asOffNumberNode__field1_}));
            }

            @Override
            public long execute(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value) {
                // Under assertions, checks that the host node really holds the fields these
                // descriptors point to.
                assert InlineSupport.validate(arg0Value, this.state_0_, this.lazyRaiseNode__field1_, new InlineSupport.InlinableField[]{this.state_0_, this.callMethod__field1_, this.callMethod__field2_, this.callMethod__field3_, this.callMethod__field4_, this.callMethod__field5_, this.callMethod__field6_, this.callMethod__field7_, this.callMethod__field8_, this.callMethod__field9_, this.callMethod__field10_, this.callMethod__field11_, this.callMethod__field12_, this.callMethod__field13_, this.callMethod__field14_, this.state_0_, this.asOffNumberNode__field1_});
                // The host node is the inlining target, so all helper state is read and written on
                // it.
                return BufferedIONodes.RawTellNode.bufferedRawTell(frameValue, arg0Value, arg1Value, this.lazyRaiseNode_, this.callMethod_, this.asOffNumberNode_);
            }

            /**
             * Returns false so the descriptor holder is never adopted; the host owns all state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Defers building a full RawTellNode: a host pays one state bit and one reference until the
     * first call, when a cached RawTellNodeGen is created and adopted under the host.
     */
    @GeneratedBy(BufferedIONodes.LazyRawTellNode.class)
    static final class LazyRawTellNodeGen {

        /**
         * Requires one state bit and one reference slot typed for RawTellNode.
         */
        @NeverDefault
        public static BufferedIONodes.LazyRawTellNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BufferedIONodes.LazyRawTellNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.LazyRawTellNode {
            /**
             * One bit, set once the RawTellNode has been created.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<BufferedIONodes.RawTellNode> node_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.LazyRawTellNode.class);
                this.state_0_ = target.getState(0, 1);
                this.node_ = target.getReference(1, BufferedIONodes.RawTellNode.class);
            }

            /**
             * Returns the RawTellNode for the caller to run, not a position; the result of doIt on
             * the cached node is what comes back.
             */
            @Override
            protected BufferedIONodes.RawTellNode execute(Node arg0Value) {
                int state_0 = this.state_0_.get(arg0Value);
                // The cached node is still null-checked after the bit is seen, so a bit without a
                // stored node falls to the slow path.
                if (state_0 != 0) {
                    BufferedIONodes.RawTellNode node__ = (BufferedIONodes.RawTellNode) this.node_.get(arg0Value);
                    if (node__ != null) {
                        return doIt(node__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Runs at most once per host in normal use, since the bit stays set afterwards.
             */
            private BufferedIONodes.RawTellNode executeAndSpecialize(Node arg0Value) {
                int state_0 = this.state_0_.get(arg0Value);
                // Creates the cached form of RawTellNode and inserts it under the host, so that
                // node owns its own 16 state bits, not the host's slice.
                BufferedIONodes.RawTellNode node__ = (BufferedIONodes.RawTellNode) arg0Value.insert(RawTellNodeGen.create());
                // The node is required to be non-null, because a null reference is what marks the
                // cache as empty.
                Objects.requireNonNull(node__, "Specialization 'doIt(RawTellNode)' cache 'node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence so the new node's fields are visible before the reference is published.
                VarHandle.storeStoreFence();
                this.node_.set(arg0Value, node__);
                state_0 |= 1;
                this.state_0_.set(arg0Value, state_0);
                return doIt(node__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Inlined-only variant of raw tell with no raise node; it calls bufferedRawTellIgnoreException
     * with a method-call node and AsOffNumberNode.
     */
    @GeneratedBy(BufferedIONodes.RawTellIgnoreErrorNode.class)
    static final class RawTellIgnoreErrorNodeGen {

        /**
         * Fifteen state bits, one fewer than RawTellNode because there is no lazy raise bit, and
         * fifteen references: fourteen callMethod slots, then AsOffNumberNode.
         */
        @NeverDefault
        public static BufferedIONodes.RawTellIgnoreErrorNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 15, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BufferedIONodes.RawTellIgnoreErrorNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.RawTellIgnoreErrorNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> callMethod__field1_;
            private final InlineSupport.ReferenceField<Node> callMethod__field2_;
            private final InlineSupport.ReferenceField<Node> callMethod__field3_;
            private final InlineSupport.ReferenceField<Node> callMethod__field4_;
            private final InlineSupport.ReferenceField<Node> callMethod__field5_;
            private final InlineSupport.ReferenceField<Node> callMethod__field6_;
            private final InlineSupport.ReferenceField<Node> callMethod__field7_;
            private final InlineSupport.ReferenceField<Node> callMethod__field8_;
            private final InlineSupport.ReferenceField<Node> callMethod__field9_;
            private final InlineSupport.ReferenceField<Node> callMethod__field10_;
            private final InlineSupport.ReferenceField<Node> callMethod__field11_;
            private final InlineSupport.ReferenceField<Node> callMethod__field12_;
            private final InlineSupport.ReferenceField<Node> callMethod__field13_;
            private final InlineSupport.ReferenceField<Node> callMethod__field14_;
            private final InlineSupport.ReferenceField<Node> asOffNumberNode__field1_;
            private final PyObjectCallMethodObjArgs callMethod_;
            private final BufferedIONodes.AsOffNumberNode asOffNumberNode_;

            /**
             * The reference indexes start at 1 and the method-call slots come first, because there
             * is no raise slot ahead of them.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.RawTellIgnoreErrorNode.class);
                this.state_0_ = target.getState(0, 15);
                this.callMethod__field1_ = target.getReference(1, Node.class);
                this.callMethod__field2_ = target.getReference(2, Node.class);
                this.callMethod__field3_ = target.getReference(3, Node.class);
                this.callMethod__field4_ = target.getReference(4, Node.class);
                this.callMethod__field5_ = target.getReference(5, Node.class);
                this.callMethod__field6_ = target.getReference(6, Node.class);
                this.callMethod__field7_ = target.getReference(7, Node.class);
                this.callMethod__field8_ = target.getReference(8, Node.class);
                this.callMethod__field9_ = target.getReference(9, Node.class);
                this.callMethod__field10_ = target.getReference(10, Node.class);
                this.callMethod__field11_ = target.getReference(11, Node.class);
                this.callMethod__field12_ = target.getReference(12, Node.class);
                this.callMethod__field13_ = target.getReference(13, Node.class);
                this.callMethod__field14_ = target.getReference(14, Node.class);
                this.asOffNumberNode__field1_ = target.getReference(15, Node.class);
                // The method-call node takes bits 0 to 9.
                this.callMethod_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(0, 10), this.callMethod__field1_, this.callMethod__field2_, this.callMethod__field3_, this.callMethod__field4_, this.callMethod__field5_, this.callMethod__field6_, this.callMethod__field7_, this.callMethod__field8_, this.callMethod__field9_, this.callMethod__field10_, this.callMethod__field11_, this.callMethod__field12_, this.callMethod__field13_, this.callMethod__field14_}));
                // AsOffNumberNode takes bits 10 to 14.
                this.asOffNumberNode_ = AsOffNumberNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.AsOffNumberNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(10, 5), this.asOffNumberNode__field1_}));
            }

            @Override
            public long execute(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value) {
                // Under assertions, checks that the host has every slot this node's descriptors
                // address.
                assert InlineSupport.validate(arg0Value, this.state_0_, this.callMethod__field1_, new InlineSupport.InlinableField[]{this.callMethod__field2_, this.callMethod__field3_, this.callMethod__field4_, this.callMethod__field5_, this.callMethod__field6_, this.callMethod__field7_, this.callMethod__field8_, this.callMethod__field9_, this.callMethod__field10_, this.callMethod__field11_, this.callMethod__field12_, this.callMethod__field13_, this.callMethod__field14_, this.state_0_, this.asOffNumberNode__field1_});
                // All helper state lives on the host node passed in.
                return BufferedIONodes.RawTellIgnoreErrorNode.bufferedRawTellIgnoreException(frameValue, arg0Value, arg1Value, this.callMethod_, this.asOffNumberNode_);
            }

            /**
             * Returns false so the descriptor holder is never adopted; the host owns all state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Cached-only raw seek node. Its layout matches RawTellNode: lazy raise at bit 0, method call
     * at bits 1 to 10, AsOffNumberNode at bits 11 to 15.
     */
    @GeneratedBy(BufferedIONodes.RawSeekNode.class)
    static final class RawSeekNodeGen extends BufferedIONodes.RawSeekNode {
        /**
         * Updater from which the static helpers take their slices of state_0_.
         */
        private static final InlineSupport.StateField STATE_0_RawSeekNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Only bits 0 to 15 are in use.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        /**
         * Child slot for the lazy raise node.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node raise__field1_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field1_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field2_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field3_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field4_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field5_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field6_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field7_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field8_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field9_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field10_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field11_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field12_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field13_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node callMethod__field14_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node asOffNumberNode__field1_;
        /**
         * The helpers are shared statics; execute passes this as the target so each instance keeps
         * its own state.
         */
        private static final PRaiseNode.Lazy INLINED_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{STATE_0_RawSeekNode_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise__field1_", Node.class)}));
        private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{STATE_0_RawSeekNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));
        /**
         * Five bits at offset 11, matching AsOffNumberNodeGen's declared requirement.
         */
        private static final BufferedIONodes.AsOffNumberNode INLINED_AS_OFF_NUMBER_NODE_ = AsOffNumberNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.AsOffNumberNode.class, new InlineSupport.InlinableField[]{STATE_0_RawSeekNode_UPDATER.subUpdater(11, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asOffNumberNode__field1_", Node.class)}));

        private RawSeekNodeGen() {
        }

        /**
         * The second argument is the target offset and the third the whence value; both go
         * unchanged to bufferedRawSeek, which returns a long.
         */
        @Override
        public long execute(VirtualFrame frameValue, PBuffered arg0Value, long arg1Value, int arg2Value) {
            Node inliningTarget__ = this;
            // Has one specialization, so there is no guard and no slow path.
            return BufferedIONodes.RawSeekNode.bufferedRawSeek(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_RAISE_, INLINED_CALL_METHOD_, INLINED_AS_OFF_NUMBER_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Public factory; FlushAndRewindUnlockedNode and SeekNode create and insert nodes through
         * it.
         */
        @NeverDefault
        public static BufferedIONodes.RawSeekNode create() {
            return new RawSeekNodeGen();
        }
    }

    /**
     * Inlined-only node that picks a flush/rewind strategy from the object's readable and writable
     * flags. The three cases share two lazily created child nodes held in host references.
     */
    @GeneratedBy(BufferedIONodes.FlushAndRewindUnlockedNode.class)
    static final class FlushAndRewindUnlockedNodeGen {

        /**
         * Three state bits and two references: RawSeekNode first, then FlushUnlockedNode.
         */
        @NeverDefault
        public static BufferedIONodes.FlushAndRewindUnlockedNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BufferedIONodes.FlushAndRewindUnlockedNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.FlushAndRewindUnlockedNode {
            /**
             * Flags: 1 enables readOnly, 2 writeOnly, 4 readWrite.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Shared by readOnly and readWrite, so one RawSeekNode serves both.
             */
            private final InlineSupport.ReferenceField<BufferedIONodes.RawSeekNode> rawSeekNode;
            /**
             * Shared by writeOnly and readWrite, so one FlushUnlockedNode serves both.
             */
            private final InlineSupport.ReferenceField<BufferedWriterNodes.FlushUnlockedNode> flushUnlockedNode;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.FlushAndRewindUnlockedNode.class);
                this.state_0_ = target.getState(0, 3);
                this.rawSeekNode = target.getReference(1, BufferedIONodes.RawSeekNode.class);
                this.flushUnlockedNode = target.getReference(2, BufferedWriterNodes.FlushUnlockedNode.class);
            }

            /**
             * Tests the enabled cases in order; each still checks its readable/writable guard and
             * that its shared nodes are present.
             */
            @Override
            public void execute(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value) {
                int state_0 = this.state_0_.get(arg0Value);
                if (state_0 != 0) {
                    if ((state_0 & 1) != 0) {
                        BufferedIONodes.RawSeekNode rawSeekNode_ = (BufferedIONodes.RawSeekNode) this.rawSeekNode.get(arg0Value);
                        // Readable and not writable.
                        if (rawSeekNode_ != null && arg1Value.isReadable() && !arg1Value.isWritable()) {
                            BufferedIONodes.FlushAndRewindUnlockedNode.readOnly(frameValue, arg1Value, rawSeekNode_);
                            return;
                        }
                    }
                    if ((state_0 & 2) != 0) {
                        BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode_ = (BufferedWriterNodes.FlushUnlockedNode) this.flushUnlockedNode.get(arg0Value);
                        // Writable and not readable.
                        if (flushUnlockedNode_ != null && !arg1Value.isReadable() && arg1Value.isWritable()) {
                            BufferedIONodes.FlushAndRewindUnlockedNode.writeOnly(frameValue, arg1Value, flushUnlockedNode_);
                            return;
                        }
                    }
                    if ((state_0 & 4) != 0) {
                        BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode_1 = (BufferedWriterNodes.FlushUnlockedNode) this.flushUnlockedNode.get(arg0Value);
                        if (flushUnlockedNode_1 != null) {
                            BufferedIONodes.RawSeekNode rawSeekNode_1 = (BufferedIONodes.RawSeekNode) this.rawSeekNode.get(arg0Value);
                            // Needs both shared nodes, because readWrite gets the flush node and
                            // the seek node.
                            if (rawSeekNode_1 != null && arg1Value.isReadable() && arg1Value.isWritable()) {
                                BufferedIONodes.FlushAndRewindUnlockedNode.readWrite(frameValue, arg1Value, flushUnlockedNode_1, rawSeekNode_1);
                                return;
                            }
                        }
                    }
                }
                // Deoptimizes before changing the state or the references.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Picks the case from the flags and reuses a shared node another case already created.
             * For example, a read-only call stores a RawSeekNode with state 1; a later read-write
             * call reuses it, creates only a FlushUnlockedNode, and the state becomes 5.
             */
            private void executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value) {
                int state_0 = this.state_0_.get(arg0Value);
                if (arg1Value.isReadable() && !arg1Value.isWritable()) {
                    // A RawSeekNode already stored by readWrite is reused, not replaced.
                    BufferedIONodes.RawSeekNode rawSeekNode__shared = (BufferedIONodes.RawSeekNode) this.rawSeekNode.get(arg0Value);
                    BufferedIONodes.RawSeekNode rawSeekNode_;
                    if (rawSeekNode__shared != null) {
                        rawSeekNode_ = rawSeekNode__shared;
                    } else {
                        // Created in cached form and inserted under the host, so it owns its own
                        // state.
                        rawSeekNode_ = (BufferedIONodes.RawSeekNode) arg0Value.insert(RawSeekNodeGen.create());
                        if (rawSeekNode_ == null) {
                            throw new IllegalStateException("Specialization 'readOnly(VirtualFrame, PBuffered, RawSeekNode)' contains a shared cache with name 'rawSeekNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Writes only if the slot is still empty, so a shared node that is already
                    // published is never swapped out.
                    if (this.rawSeekNode.get(arg0Value) == null) {
                        VarHandle.storeStoreFence();
                        this.rawSeekNode.set(arg0Value, rawSeekNode_);
                    }
                    state_0 |= 1;
                    this.state_0_.set(arg0Value, state_0);
                    BufferedIONodes.FlushAndRewindUnlockedNode.readOnly(frameValue, arg1Value, rawSeekNode_);
                } else if (!arg1Value.isReadable() && arg1Value.isWritable()) {
                    // Reuses a FlushUnlockedNode left by readWrite, if any.
                    BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode__shared = (BufferedWriterNodes.FlushUnlockedNode) this.flushUnlockedNode.get(arg0Value);
                    BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode_;
                    if (flushUnlockedNode__shared != null) {
                        flushUnlockedNode_ = flushUnlockedNode__shared;
                    } else {
                        // Created through BufferedWriterNodesFactory and adopted under the host.
                        flushUnlockedNode_ = (BufferedWriterNodes.FlushUnlockedNode) arg0Value.insert(BufferedWriterNodesFactory.FlushUnlockedNodeGen.create());
                        if (flushUnlockedNode_ == null) {
                            throw new IllegalStateException("Specialization 'writeOnly(VirtualFrame, PBuffered, FlushUnlockedNode)' contains a shared cache with name 'flushUnlockedNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes only into an empty slot, with a fence first.
                    if (this.flushUnlockedNode.get(arg0Value) == null) {
                        VarHandle.storeStoreFence();
                        this.flushUnlockedNode.set(arg0Value, flushUnlockedNode_);
                    }
                    state_0 |= 2;
                    this.state_0_.set(arg0Value, state_0);
                    BufferedIONodes.FlushAndRewindUnlockedNode.writeOnly(frameValue, arg1Value, flushUnlockedNode_);
                } else if (arg1Value.isReadable() && arg1Value.isWritable()) {
                    // readWrite fills the flush slot first, then the seek slot; each is reused if
                    // a single-mode case set it before.
                    BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode_1_shared = (BufferedWriterNodes.FlushUnlockedNode) this.flushUnlockedNode.get(arg0Value);
                    BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode_1;
                    if (flushUnlockedNode_1_shared != null) {
                        flushUnlockedNode_1 = flushUnlockedNode_1_shared;
                    } else {
                        flushUnlockedNode_1 = (BufferedWriterNodes.FlushUnlockedNode) arg0Value.insert(BufferedWriterNodesFactory.FlushUnlockedNodeGen.create());
                        if (flushUnlockedNode_1 == null) {
                            throw new IllegalStateException("Specialization 'readWrite(VirtualFrame, PBuffered, FlushUnlockedNode, RawSeekNode)' contains a shared cache with name 'flushUnlockedNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.flushUnlockedNode.get(arg0Value) == null) {
                        VarHandle.storeStoreFence();
                        this.flushUnlockedNode.set(arg0Value, flushUnlockedNode_1);
                    }
                    // Second shared node for readWrite, filled in the same way.
                    BufferedIONodes.RawSeekNode rawSeekNode_1_shared = (BufferedIONodes.RawSeekNode) this.rawSeekNode.get(arg0Value);
                    BufferedIONodes.RawSeekNode rawSeekNode_1;
                    if (rawSeekNode_1_shared != null) {
                        rawSeekNode_1 = rawSeekNode_1_shared;
                    } else {
                        rawSeekNode_1 = (BufferedIONodes.RawSeekNode) arg0Value.insert(RawSeekNodeGen.create());
                        if (rawSeekNode_1 == null) {
                            throw new IllegalStateException("Specialization 'readWrite(VirtualFrame, PBuffered, FlushUnlockedNode, RawSeekNode)' contains a shared cache with name 'rawSeekNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes only if the slot is still null.
                    if (this.rawSeekNode.get(arg0Value) == null) {
                        VarHandle.storeStoreFence();
                        this.rawSeekNode.set(arg0Value, rawSeekNode_1);
                    }
                    state_0 |= 4;
                    this.state_0_.set(arg0Value, state_0);
                    BufferedIONodes.FlushAndRewindUnlockedNode.readWrite(frameValue, arg1Value, flushUnlockedNode_1, rawSeekNode_1);
                } else {
                    // Reached when the object is neither readable nor writable, since none of the
                    // three guards admits that combination.
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
                }
            }

            /**
             * Returns false so the descriptor holder is never adopted; the host owns all state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Seek node in cached and inlined forms. One specialization receives a lock node, flush and
     * raw-seek children, a lazily built raw-tell node and six condition profiles, and returns the
     * resulting position.
     */
    @GeneratedBy(BufferedIONodes.SeekNode.class)
    static final class SeekNodeGen extends BufferedIONodes.SeekNode {
        /**
         * Updater from which the static helpers take their slices of state_0_.
         */
        private static final InlineSupport.StateField STATE_0_SeekNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Bit 0 marks the seek case as set up; bits 1 to 6 belong to the lock node, bit 7 to the
         * lazy raw tell, and bits 8 to 19 to six condition profiles of two bits each, 20 bits in
         * all.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        /**
         * Two child slots for EnterBufferedNode, which passes them on to EnterBufferedBusyNode.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lock__field1_;

        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node lock__field2_;

        /**
         * Unlike the slots above, this is an ordinary child field holding the node directly; it is
         * filled on the first call.
         */
        @Node.Child
        private BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode_;

        /**
         * Ordinary child holding a cached RawSeekNode; it is created on the first call together
         * with the flush node.
         */
        @Node.Child
        private BufferedIONodes.RawSeekNode rawSeekNode_;

        /**
         * Slot that LazyRawTellNode fills with a RawTellNode the first time seek asks for one.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawTellNode__field1_;
        /**
         * Lock helper at bits 1 to 6, the 6 bits EnterBufferedNodeGen declares.
         */
        private static final BufferedIONodes.EnterBufferedNode INLINED_LOCK_ = EnterBufferedNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.EnterBufferedNode.class, new InlineSupport.InlinableField[]{STATE_0_SeekNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lock__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lock__field2_", Node.class)}));
        /**
         * Lazy raw tell at bit 7, its single declared bit.
         */
        private static final BufferedIONodes.LazyRawTellNode INLINED_RAW_TELL_NODE_ = LazyRawTellNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.LazyRawTellNode.class, new InlineSupport.InlinableField[]{STATE_0_SeekNode_UPDATER.subUpdater(7, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawTellNode__field1_", Node.class)}));
        /**
         * Each condition profile takes two adjacent bits; the six profiles take 8-9, 10-11, 12-13,
         * 14-15, 16-17 and 18-19.
         */
        private static final InlinedConditionProfile INLINED_WHENCE_SEEK_SET_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_SeekNode_UPDATER.subUpdater(8, 2)}));
        private static final InlinedConditionProfile INLINED_WHENCE_SEEK_CUR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_SeekNode_UPDATER.subUpdater(10, 2)}));
        private static final InlinedConditionProfile INLINED_IS_READBLE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_SeekNode_UPDATER.subUpdater(12, 2)}));
        private static final InlinedConditionProfile INLINED_IS_WRITEABLE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_SeekNode_UPDATER.subUpdater(14, 2)}));
        private static final InlinedConditionProfile INLINED_IS_SET_OR_CUR_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_SeekNode_UPDATER.subUpdater(16, 2)}));
        private static final InlinedConditionProfile INLINED_IS_AVAIL_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_SeekNode_UPDATER.subUpdater(18, 2)}));

        private SeekNodeGen() {
        }

        /**
         * The host argument is ignored in the cached form; seek gets this both as the node
         * argument and as the inlining target.
         */
        @Override
        public long execute(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value, long arg2Value, int arg3Value) {
            // Read directly from the field; the cached form does not go through an updater.
            int state_0 = this.state_0_;
            if ((state_0 & 1) != 0) {
                BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode__ = this.flushUnlockedNode_;
                if (flushUnlockedNode__ != null) {
                    BufferedIONodes.RawSeekNode rawSeekNode__ = this.rawSeekNode_;
                    if (rawSeekNode__ != null) {
                        Node inliningTarget__ = this;
                        // Runs only once both cached children are present, so a set bit with a
                        // null child still takes the slow path.
                        return BufferedIONodes.SeekNode.seek(frameValue, this, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_LOCK_, flushUnlockedNode__, rawSeekNode__, INLINED_RAW_TELL_NODE_, INLINED_WHENCE_SEEK_SET_PROFILE_, INLINED_WHENCE_SEEK_CUR_PROFILE_, INLINED_IS_READBLE_PROFILE_, INLINED_IS_WRITEABLE_PROFILE_, INLINED_IS_SET_OR_CUR_, INLINED_IS_AVAIL_);
                    }
                }
            }
            // Deoptimizes before the children are installed and bit 0 is set.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        /**
         * Installs both children, sets bit 0 and runs seek; the profiles and lazy nodes start up
         * on their own later.
         */
        private long executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value, long arg2Value, int arg3Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // insert adopts the flush node as a child of this node.
            BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode__ = (BufferedWriterNodes.FlushUnlockedNode) insert(BufferedWriterNodesFactory.FlushUnlockedNodeGen.create());
            Objects.requireNonNull(flushUnlockedNode__, "Specialization 'seek(VirtualFrame, Node, PBuffered, long, int, Node, EnterBufferedNode, FlushUnlockedNode, RawSeekNode, LazyRawTellNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile)' cache 'flushUnlockedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Fence so the child's fields are visible before the reference is published.
            VarHandle.storeStoreFence();
            this.flushUnlockedNode_ = flushUnlockedNode__;
            BufferedIONodes.RawSeekNode rawSeekNode__ = (BufferedIONodes.RawSeekNode) insert(RawSeekNodeGen.create());
            Objects.requireNonNull(rawSeekNode__, "Specialization 'seek(VirtualFrame, Node, PBuffered, long, int, Node, EnterBufferedNode, FlushUnlockedNode, RawSeekNode, LazyRawTellNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile)' cache 'rawSeekNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.rawSeekNode_ = rawSeekNode__;
            // Bit 0 is set only after both children are stored, so the fast path never sees the
            // bit without them.
            state_0 |= 1;
            this.state_0_ = state_0;
            return BufferedIONodes.SeekNode.seek(frameValue, this, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_LOCK_, flushUnlockedNode__, rawSeekNode__, INLINED_RAW_TELL_NODE_, INLINED_WHENCE_SEEK_SET_PROFILE_, INLINED_WHENCE_SEEK_CUR_PROFILE_, INLINED_IS_READBLE_PROFILE_, INLINED_IS_WRITEABLE_PROFILE_, INLINED_IS_SET_OR_CUR_, INLINED_IS_AVAIL_);
        }

        /**
         * Reports uninitialized until the first call has set bit 0, and monomorphic after that.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static BufferedIONodes.SeekNode create() {
            return new SeekNodeGen();
        }

        /**
         * Host layout: 20 state bits and five references, in the order lock 1, lock 2, flush node,
         * raw-seek node, raw-tell node.
         */
        @NeverDefault
        public static BufferedIONodes.SeekNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined form: both children become host reference slots and all helpers work on the
         * host's state slice.
         */
        @GeneratedBy(BufferedIONodes.SeekNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.SeekNode {
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> lock__field1_;
            private final InlineSupport.ReferenceField<Node> lock__field2_;
            private final InlineSupport.ReferenceField<BufferedWriterNodes.FlushUnlockedNode> flushUnlockedNode_;
            private final InlineSupport.ReferenceField<BufferedIONodes.RawSeekNode> rawSeekNode_;
            private final InlineSupport.ReferenceField<Node> rawTellNode__field1_;
            private final BufferedIONodes.EnterBufferedNode lock_;
            private final BufferedIONodes.LazyRawTellNode rawTellNode_;
            private final InlinedConditionProfile whenceSeekSetProfile_;
            private final InlinedConditionProfile whenceSeekCurProfile_;
            private final InlinedConditionProfile isReadbleProfile_;
            private final InlinedConditionProfile isWriteableProfile_;
            private final InlinedConditionProfile isSetOrCur_;
            private final InlinedConditionProfile isAvail_;

            /**
             * References are read by index 1 to 5 in the declared order; index 0 is the state
             * slice.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.SeekNode.class);
                // Takes the full 20-bit slice the layout describes.
                this.state_0_ = target.getState(0, 20);
                this.lock__field1_ = target.getReference(1, Node.class);
                this.lock__field2_ = target.getReference(2, Node.class);
                this.flushUnlockedNode_ = target.getReference(3, BufferedWriterNodes.FlushUnlockedNode.class);
                this.rawSeekNode_ = target.getReference(4, BufferedIONodes.RawSeekNode.class);
                this.rawTellNode__field1_ = target.getReference(5, Node.class);
                // The same sub-ranges as the cached form, now applied to the host's slice.
                this.lock_ = EnterBufferedNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.EnterBufferedNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(1, 6), this.lock__field1_, this.lock__field2_}));
                this.rawTellNode_ = LazyRawTellNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.LazyRawTellNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(7, 1), this.rawTellNode__field1_}));
                this.whenceSeekSetProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(8, 2)}));
                this.whenceSeekCurProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(10, 2)}));
                this.isReadbleProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(12, 2)}));
                this.isWriteableProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(14, 2)}));
                this.isSetOrCur_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(16, 2)}));
                this.isAvail_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(18, 2)}));
            }

            @Override
            public long execute(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value, long arg2Value, int arg3Value) {
                // The bit and both child references are read from the host node.
                int state_0 = this.state_0_.get(arg0Value);
                if ((state_0 & 1) != 0) {
                    BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode__ = (BufferedWriterNodes.FlushUnlockedNode) this.flushUnlockedNode_.get(arg0Value);
                    if (flushUnlockedNode__ != null) {
                        BufferedIONodes.RawSeekNode rawSeekNode__ = (BufferedIONodes.RawSeekNode) this.rawSeekNode_.get(arg0Value);
                        if (rawSeekNode__ != null) {
                            // The host is both the node argument and the inlining target here,
                            // unlike the cached form, which passes this.
                            Node inliningTarget__ = arg0Value;
                            // Under assertions, checks that the host has the lock, lazy-tell and
                            // state slots these descriptors address.
                            assert InlineSupport.validate(arg0Value, this.state_0_, this.lock__field1_, new InlineSupport.InlinableField[]{this.lock__field2_, this.state_0_, this.rawTellNode__field1_, this.state_0_, this.state_0_, this.state_0_, this.state_0_, this.state_0_, this.state_0_});
                            return BufferedIONodes.SeekNode.seek(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, this.lock_, flushUnlockedNode__, rawSeekNode__, this.rawTellNode_, this.whenceSeekSetProfile_, this.whenceSeekCurProfile_, this.isReadbleProfile_, this.isWriteableProfile_, this.isSetOrCur_, this.isAvail_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Same steps as the cached slow path, but the children are inserted under the host and
             * published through its reference slots.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, PBuffered arg1Value, long arg2Value, int arg3Value) {
                int state_0 = this.state_0_.get(arg0Value);
                Node inliningTarget__ = null;
                inliningTarget__ = arg0Value;
                // Inserted under the host node passed in, not under this descriptor holder.
                BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode__ = (BufferedWriterNodes.FlushUnlockedNode) arg0Value.insert(BufferedWriterNodesFactory.FlushUnlockedNodeGen.create());
                Objects.requireNonNull(flushUnlockedNode__, "Specialization 'seek(VirtualFrame, Node, PBuffered, long, int, Node, EnterBufferedNode, FlushUnlockedNode, RawSeekNode, LazyRawTellNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile)' cache 'flushUnlockedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.flushUnlockedNode_.set(arg0Value, flushUnlockedNode__);
                BufferedIONodes.RawSeekNode rawSeekNode__ = (BufferedIONodes.RawSeekNode) arg0Value.insert(RawSeekNodeGen.create());
                Objects.requireNonNull(rawSeekNode__, "Specialization 'seek(VirtualFrame, Node, PBuffered, long, int, Node, EnterBufferedNode, FlushUnlockedNode, RawSeekNode, LazyRawTellNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile)' cache 'rawSeekNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.rawSeekNode_.set(arg0Value, rawSeekNode__);
                // Bit 0 is set only after both children are published through the host slots.
                state_0 |= 1;
                this.state_0_.set(arg0Value, state_0);
                assert InlineSupport.validate(arg0Value, this.state_0_, this.lock__field1_, new InlineSupport.InlinableField[]{this.lock__field2_, this.state_0_, this.rawTellNode__field1_, this.state_0_, this.state_0_, this.state_0_, this.state_0_, this.state_0_, this.state_0_});
                return BufferedIONodes.SeekNode.seek(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, this.lock_, flushUnlockedNode__, rawSeekNode__, this.rawTellNode_, this.whenceSeekSetProfile_, this.whenceSeekCurProfile_, this.isReadbleProfile_, this.isWriteableProfile_, this.isSetOrCur_, this.isAvail_);
            }

            /**
             * Returns false so the descriptor holder is never adopted; the host owns all state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Inlined-only node that enters a buffered object: doEnter is given an EnterBufferedBusyNode
     * and an isBusy condition profile.
     */
    @GeneratedBy(BufferedIONodes.EnterBufferedNode.class)
    static final class EnterBufferedNodeGen {

        /**
         * Six state bits and two Node references; both references go to the busy node.
         */
        @NeverDefault
        public static BufferedIONodes.EnterBufferedNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BufferedIONodes.EnterBufferedNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.EnterBufferedNode {
            /**
             * Bits 0 to 3 go to the busy node and bits 4 and 5 to the isBusy profile.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> enterBufferedBusyNode__field1_;
            private final InlineSupport.ReferenceField<Node> enterBufferedBusyNode__field2_;
            private final BufferedIONodes.EnterBufferedBusyNode enterBufferedBusyNode_;
            private final InlinedConditionProfile isBusy_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.EnterBufferedNode.class);
                this.state_0_ = target.getState(0, 6);
                this.enterBufferedBusyNode__field1_ = target.getReference(1, Node.class);
                this.enterBufferedBusyNode__field2_ = target.getReference(2, Node.class);
                // The busy node takes the 4 bits it declares plus both references.
                this.enterBufferedBusyNode_ = EnterBufferedBusyNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.EnterBufferedBusyNode.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(0, 4), this.enterBufferedBusyNode__field1_, this.enterBufferedBusyNode__field2_}));
                // Two-bit profile at bits 4 and 5.
                this.isBusy_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(4, 2)}));
            }

            /**
             * Always delegates; any choice between the busy path and the plain path is left to
             * doEnter.
             */
            @Override
            public void execute(Node arg0Value, PBuffered arg1Value) {
                // Under assertions, checks that the host has both busy-node slots and the state
                // slice.
                assert InlineSupport.validate(arg0Value, this.state_0_, this.enterBufferedBusyNode__field1_, new InlineSupport.InlinableField[]{this.enterBufferedBusyNode__field2_, this.state_0_});
                BufferedIONodes.EnterBufferedNode.doEnter(arg0Value, arg1Value, this.enterBufferedBusyNode_, this.isBusy_);
            }

            /**
             * Returns false so the descriptor holder is never adopted; the host owns all state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Inlined-only node with three cases chosen by whether the object's own flag is set and
     * whether the context is finalizing: normal (with a GIL node), finalizing, and error.
     */
    @GeneratedBy(BufferedIONodes.EnterBufferedBusyNode.class)
    static final class EnterBufferedBusyNodeGen {

        /**
         * Four state bits and two references: the lazy raise child, then the GilNode.
         */
        @NeverDefault
        public static BufferedIONodes.EnterBufferedBusyNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BufferedIONodes.EnterBufferedBusyNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedIONodes.EnterBufferedBusyNode {
            /**
             * Bit 1 enables normal, 2 finalizing, 4 error, and bit 3 (value 8) belongs to the lazy
             * raise node.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> lazyRaise_field1_;
            /**
             * Host slot for the GilNode; it is created only when the normal case is first taken.
             */
            private final InlineSupport.ReferenceField<GilNode> normal_gil_;
            private final PRaiseNode.Lazy lazyRaise;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BufferedIONodes.EnterBufferedBusyNode.class);
                this.state_0_ = target.getState(0, 4);
                this.lazyRaise_field1_ = target.getReference(1, Node.class);
                this.normal_gil_ = target.getReference(2, GilNode.class);
                // The raise helper takes bit 3, above the three case flags; finalizing and error
                // share it.
                this.lazyRaise = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{this.state_0_.subUpdater(3, 1), this.lazyRaise_field1_}));
            }

            /**
             * Tests each enabled case against the current flags; a set bit allows a case but does
             * not prove it fits this call.
             */
            @Override
            public void execute(Node arg0Value, PBuffered arg1Value) {
                int state_0 = this.state_0_.get(arg0Value);
                // Mask 7 leaves out the raise bit, so a raise node that has only been set up does
                // not make the node count as specialized.
                if ((state_0 & 7) != 0) {
                    if ((state_0 & 1) != 0) {
                        GilNode gil__ = (GilNode) this.normal_gil_.get(arg0Value);
                        // normal needs the GIL node to be present, the own flag to be clear and
                        // the context not to be finalizing; the finalizing state is read again on
                        // each call.
                        if (gil__ != null && !arg1Value.isOwn() && !getContext().isFinalizing()) {
                            BufferedIONodes.EnterBufferedBusyNode.normal(arg0Value, arg1Value, gil__);
                            return;
                        }
                    }
                    // Same own-flag test as normal, but only while the context is finalizing; no
                    // cached node is needed.
                    if ((state_0 & 2) != 0 && !arg1Value.isOwn() && getContext().isFinalizing()) {
                        BufferedIONodes.EnterBufferedBusyNode.finalizing(arg0Value, arg1Value, this.lazyRaise);
                        return;
                    }
                    // The error case needs only the own flag; it is tested last.
                    if ((state_0 & 4) != 0 && arg1Value.isOwn()) {
                        BufferedIONodes.EnterBufferedBusyNode.error(arg0Value, arg1Value, this.lazyRaise);
                        return;
                    }
                }
                // Deoptimizes before a new case bit is written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Picks the case from isOwn and the context's finalizing flag, in the same order as
             * the fast path, ORs in its bit and runs it.
             */
            private void executeAndSpecialize(Node arg0Value, PBuffered arg1Value) {
                int state_0 = this.state_0_.get(arg0Value);
                if (!arg1Value.isOwn() && !getContext().isFinalizing()) {
                    // GilNode is created and inserted under the host only for the normal case, so
                    // the other cases never allocate it.
                    GilNode gil__ = (GilNode) arg0Value.insert(GilNode.create());
                    // Required to be non-null, because null marks the GIL slot as empty.
                    Objects.requireNonNull(gil__, "Specialization 'normal(Node, PBuffered, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before the GIL node is published to the host slot.
                    VarHandle.storeStoreFence();
                    this.normal_gil_.set(arg0Value, gil__);
                    state_0 |= 1;
                    this.state_0_.set(arg0Value, state_0);
                    BufferedIONodes.EnterBufferedBusyNode.normal(arg0Value, arg1Value, gil__);
                } else if (!arg1Value.isOwn() && getContext().isFinalizing()) {
                    state_0 |= 2;
                    this.state_0_.set(arg0Value, state_0);
                    BufferedIONodes.EnterBufferedBusyNode.finalizing(arg0Value, arg1Value, this.lazyRaise);
                } else if (arg1Value.isOwn()) {
                    state_0 |= 4;
                    this.state_0_.set(arg0Value, state_0);
                    BufferedIONodes.EnterBufferedBusyNode.error(arg0Value, arg1Value, this.lazyRaise);
                } else {
                    // The three guards cover each combination of the two flags, as long as isOwn
                    // and isFinalizing return the same values across these reads; otherwise this
                    // reports the unmatched arguments.
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
                }
            }

            /**
             * Returns false so the descriptor holder is never adopted; the host owns all state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
