/*
 * Builds the executable nodes behind fifteen builtins of buffered stream objects and hands them
 * out through singleton NodeFactory objects that getFactories collects. Each node class keeps an
 * int bit set, state_0_, that records which specializations have run. execute takes a fast path
 * when a recorded bit and that case's guard both match the argument. Otherwise it leaves compiled
 * code and calls executeAndSpecialize, which picks a case, sets its bit and calls the matching
 * static method of BufferedIOMixinBuiltins. Most nodes split on PBuffered.isOK(): a not-OK object
 * goes to initError and an OK one goes to doit. Helper nodes are inlined, so their state sits in
 * bit ranges of shared int fields and in named child reference fields, either on the node or on a
 * lazily built ItData holder.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyErrChainExceptions;
import com.oracle.graal.python.lib.PyErrChainExceptionsNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Container for one nested factory class per builtin. Nothing here keeps instance state. Each
 * factory has a private constructor and is reached only through its static getInstance, so there
 * is exactly one factory object per node class.
 */
@GeneratedBy(BufferedIOMixinBuiltins.class)
public final class BufferedIOMixinBuiltinsFactory {

    /**
     * Returns the fifteen factory singletons as a fixed-size list backed by the array. The order
     * of the array is the order callers see. A factory left out of this array is not returned by
     * this method, even though its getInstance and create still work on their own.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{CloseNodeFactory.getInstance(), DetachNodeFactory.getInstance(), SeekableNodeFactory.getInstance(), FileNoNodeFactory.getInstance(), IsAttyNodeFactory.getInstance(), DeallocWarnNodeFactory.getInstance(), SeekNodeFactory.getInstance(), TellNodeFactory.getInstance(), TruncateNodeFactory.getInstance(), RawNodeFactory.getInstance(), FinalizingNodeFactory.getInstance(), ClosedNodeFactory.getInstance(), NameNodeFactory.getInstance(), ModeNodeFactory.getInstance(), ReprNodeFactory.getInstance()});
    }

    /**
     * Factory for the close node. The node takes one argument, the buffered object. It has two
     * cases: initError for an object whose isOK() is false, and doit for one whose isOK() is true.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.CloseNode> {

        /**
         * Specialized form of CloseNode. The seven helper nodes that doit needs are not ordinary
         * children. Each one is a static inlined instance whose mutable state lives in an ItData
         * holder, so a single holder allocation serves all seven, and that allocation happens only
         * when the doit case is first taken.
         */
        @GeneratedBy(BufferedIOMixinBuiltins.CloseNode.class)
        static final class CloseNodeGen extends BufferedIOMixinBuiltins.CloseNode {

            /**
             * Treats the int field it_state_0_ of ItData as a packed bit store. The inlined
             * helpers below each claim a disjoint slice of it through subUpdater(offset, width):
             * IsClosedNode uses 0-2, the flush call 3-12, the close call 13-22, the lock 23-28 and
             * the condition profile 29-30. That takes 31 of the 32 bits.
             */
            private static final InlineSupport.StateField IT__CLOSE_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * Second state word, for helpers that no longer fit in it_state_0_. The dealloc-warn
             * call uses bits 0-9 and the exception chaining helper uses bits 10-13.
             */
            private static final InlineSupport.StateField IT__CLOSE_NODE_IT_STATE_1_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_1_");
            /**
             * Inlined IsClosedNode. Its 3 state bits are bits 0-2 of it_state_0_, and its single
             * child reference lives in it_isClosedNode__field1_. The instance is static and shared
             * by every CloseNodeGen. It reaches the state of one particular node through the
             * inlining target passed at call time, which is that node's holder.
             */
            private static final BufferedIONodes.IsClosedNode INLINED_IT_IS_CLOSED_NODE_ = BufferedIONodesFactory.IsClosedNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.IsClosedNode.class, IT__CLOSE_NODE_IT_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_isClosedNode__field1_", Node.class)));
            /**
             * Inlined method-call helper used for flush. It needs 10 state bits (3-12) and
             * fourteen child reference slots. Each slot is named by a string so that the lookup
             * through ItData.lookup_() can find it. Renaming a field in ItData without changing
             * its string here makes that field lookup fail.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__CLOSE_NODE_IT_STATE_0_UPDATER.subUpdater(3, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field14_", Node.class)));
            /**
             * Same helper type as the flush call, but a separate instance for close. It has its
             * own bits 13-22 and its own fourteen reference fields, so the two call sites keep
             * independent caches and do not disturb each other's specialization.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_CLOSE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__CLOSE_NODE_IT_STATE_0_UPDATER.subUpdater(13, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodClose__field14_", Node.class)));
            /**
             * Third method-call helper, used for the dealloc-warn call. It takes bits 0-9 of
             * it_state_1_. Only one bit of it_state_0_ was still free after the earlier helpers,
             * which is why this helper needs the second word.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_DEALLOC_WARN_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__CLOSE_NODE_IT_STATE_1_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodDeallocWarn__field14_", Node.class)));
            /**
             * Inlined EnterBufferedNode. It takes 6 state bits (23-28) of it_state_0_ and the two
             * reference slots it_lock__field1_ and it_lock__field2_.
             */
            private static final BufferedIONodes.EnterBufferedNode INLINED_IT_LOCK_ = BufferedIONodesFactory.EnterBufferedNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.EnterBufferedNode.class, IT__CLOSE_NODE_IT_STATE_0_UPDATER.subUpdater(23, 6), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lock__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lock__field2_", Node.class)));
            /**
             * Inlined condition profile. It needs only 2 bits (29-30), which record which boolean
             * outcomes have been seen, and it has no reference slots.
             */
            private static final InlinedConditionProfile INLINED_IT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, IT__CLOSE_NODE_IT_STATE_0_UPDATER.subUpdater(29, 2)));
            /**
             * Inlined exception chaining helper. It uses bits 10-13 of it_state_1_ and one
             * reference slot.
             */
            private static final PyErrChainExceptions INLINED_IT_CHAIN_EXCEPTIONS_ = PyErrChainExceptionsNodeGen.inline(InlineSupport.InlineTarget.create(PyErrChainExceptions.class, IT__CLOSE_NODE_IT_STATE_1_UPDATER.subUpdater(10, 4), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_chainExceptions__field1_", Node.class)));

            /**
             * Specialization bits: 0b1 means initError has been taken, and 0b10 means doit has
             * been taken and it_cache is set. The field is compilation-final, so compiled code
             * treats its value as a constant. Any write to it must therefore come after
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Holder for all inlined helper state. It is null until executeAndSpecialize first
             * meets an OK buffered object, and it is adopted as a child of this node through
             * insert.
             */
            @Node.Child private CloseNodeGen.ItData it_cache;

            private CloseNodeGen() {
            }

            /**
             * Fast path. A state of zero means nothing has been specialized yet, so the call goes
             * straight to specialization. Otherwise each recorded case is tried in order, and a
             * case is used only when its bit is set and its guard holds. Example: with state 0b10
             * and a not-OK object, the first test is skipped because bit 0b1 is clear, and the
             * second fails its isOK guard. The call falls through and specializes initError,
             * leaving state 0b11.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    // isOK() is read again on every call and not cached, because the same node can
                    // see objects in different states.
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0) {
                        ItData s1_ = this.it_cache;
                        // doit needs both a holder that this thread can see and an OK object. If
                        // either is missing, the call goes to the slow path instead of using a
                        // null target.
                        if (s1_ != null
                            && (arg0Value_.isOK())) {
                            // The holder doubles as the inlining target. This is how the static
                            // inlined helpers find the state fields of this node instance.
                            Node inliningTarget__ = s1_;
                            return BufferedIOMixinBuiltins.CloseNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_IS_CLOSED_NODE_, INLINED_IT_CALL_METHOD_FLUSH_, INLINED_IT_CALL_METHOD_CLOSE_, INLINED_IT_CALL_METHOD_DEALLOC_WARN_, INLINED_IT_LOCK_, INLINED_IT_PROFILE_, INLINED_IT_CHAIN_EXCEPTIONS_);
                        }
                    }
                }
                // Reached when no recorded case fits. It leaves compiled code and discards it,
                // because state_0_, which executeAndSpecialize is about to change, was compiled in
                // as a constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Slow path that chooses the case from the argument, records it in state_0_ and runs
             * it. The not-OK test comes first, so the isOK test after it holds for any PBuffered
             * whose status did not change in between. Only a non-PBuffered argument normally
             * reaches the exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        // Recording the error case costs no allocation: only the bit is set, and
                        // no holder is built for it.
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    // Starts as null and gets a value only in the doit branch, the one case that
                    // uses inlined helpers.
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        // insert adopts the new holder as a child of this node. The helper nodes
                        // later stored in its slots then have a parent chain that leads back here.
                        CloseNodeGen.ItData s1_ = this.insert(new CloseNodeGen.ItData());
                        inliningTarget__ = s1_;
                        // Fence so that every write made while building the holder becomes visible
                        // before another thread can read the reference from it_cache.
                        VarHandle.storeStoreFence();
                        this.it_cache = s1_;
                        // The state bit is written after the cache. A reader that sees bit 0b10 is
                        // still protected by the null test on the fast path if the cache write has
                        // not reached it.
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.CloseNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_IS_CLOSED_NODE_, INLINED_IT_CALL_METHOD_FLUSH_, INLINED_IT_CALL_METHOD_CLOSE_, INLINED_IT_CALL_METHOD_DEALLOC_WARN_, INLINED_IT_LOCK_, INLINED_IT_PROFILE_, INLINED_IT_CHAIN_EXCEPTIONS_);
                    }
                }
                // Only a non-PBuffered argument gets here. The array has one null per argument
                // because no argument node is available to report.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports polymorphism from the number of bits set in state_0_. Zero bits means
             * UNINITIALIZED. state & (state - 1) clears the lowest set bit, so a zero result means
             * exactly one case is active. Example: 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 &
             * 0b10 = 0b10 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Per-node holder for the state words and reference slots of the inlined helpers used
             * by doit. It has no behavior of its own, and DenyReplace forbids replacing it in the
             * node tree.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.CloseNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Packed state words, read and written only through the StateField updaters
                 * declared in CloseNodeGen. The names of these fields must match the strings
                 * passed to those updaters.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_1_;
                /**
                 * Reference slots for the inlined helpers, each reached by name through a
                 * ReferenceField. They are marked as Child, so any node stored in them becomes
                 * part of the tree.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_isClosedNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodClose__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodDeallocWarn__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_lock__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_lock__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_chainExceptions__field1_;

                ItData() {
                }

                /**
                 * Cost NONE keeps this holder out of polymorphism reports, since it only stores
                 * state.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The lookup is created inside ItData, which gives the StateField and
                 * ReferenceField factories access to its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.CloseNode> getNodeClass() {
            return BufferedIOMixinBuiltins.CloseNode.class;
        }

        /**
         * One entry per execute argument. For close, that is just the buffered object.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * A single constructor signature with no parameters, which matches what createNode
         * accepts.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * Accepts only an empty argument array. Any argument is rejected with
         * IllegalArgumentException, because the node has no constructor inputs.
         */
        @Override
        public BufferedIOMixinBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory, which is built once when the class is initialized.
         */
        static NodeFactory<BufferedIOMixinBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds a fresh node with state 0, so nodes never share specialization state or
         * holders.
         */
        @NeverDefault
        public static BufferedIOMixinBuiltins.CloseNode create() {
            return new CloseNodeFactory.CloseNodeGen();
        }

        private CloseNodeFactory() {
        }

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

    }

    /**
     * Factory for detach. It has the same two-case split on isOK as close, but doit needs only one
     * flush call helper, so the holder carries a single state word and fourteen slots.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.DetachNode.class)
    static final class DetachNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.DetachNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.DetachNode.class)
        static final class DetachNodeGen extends BufferedIOMixinBuiltins.DetachNode {

            /**
             * it_state_0_ of the holder. The flush helper takes bits 0-9, and the remaining bits
             * are left unassigned.
             */
            private static final InlineSupport.StateField IT__DETACH_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__DETACH_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodFlush__field14_", Node.class)));

            /**
             * Bit 0b1 records initError, and bit 0b10 records doit with it_cache set.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private DetachNodeGen.ItData it_cache;

            private DetachNodeGen() {
            }

            /**
             * Tries initError and then doit. Anything else, including a case not yet recorded,
             * goes to the slow path. Example: the first call with an OK object sees state 0 and
             * specializes. Later OK calls find bit 0b10 and the holder and go straight to doit
             * with the holder as inlining target.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0) {
                        ItData s1_ = this.it_cache;
                        // The holder must be visible and the object OK. A not-OK object reaching
                        // this point means bit 0b1 was clear, so it falls through to specialize
                        // initError.
                        if (s1_ != null
                            && (arg0Value_.isOK())) {
                            Node inliningTarget__ = s1_;
                            return BufferedIOMixinBuiltins.DetachNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_FLUSH_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * A not-OK object records 0b1 and returns initError without allocating. An OK object
             * allocates the holder, publishes it behind a fence, and only then records 0b10.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        DetachNodeGen.ItData s1_ = this.insert(new DetachNodeGen.ItData());
                        inliningTarget__ = s1_;
                        // Makes the writes that built the holder visible to other threads before
                        // the reference is published.
                        VarHandle.storeStoreFence();
                        this.it_cache = s1_;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.DetachNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_FLUSH_);
                    }
                }
                // Reached only when the argument is not a PBuffered.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Same one-bit test as close. Example: state 0b11, reached after both an OK and a
             * not-OK object, reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the flush helper's 10-bit state and its fourteen reference slots for one
             * DetachNodeGen instance.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.DetachNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodFlush__field14_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup inside the holder class, needed so the updaters in DetachNodeGen can
                 * reach its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.DetachNode> getNodeClass() {
            return BufferedIOMixinBuiltins.DetachNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.DetachNode createNode(Object... arguments) {
            // Only the zero-argument form is valid; anything else throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.DetachNode> getInstance() {
            return DETACH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.DetachNode create() {
            return new DetachNodeFactory.DetachNodeGen();
        }

        private DetachNodeFactory() {
        }

        private static final DetachNodeFactory DETACH_NODE_FACTORY_INSTANCE = new DetachNodeFactory();

    }

    /**
     * Factory for seekable. It is a one-argument node with initError for a not-OK object and doit,
     * backed by a single inlined method-call helper, for an OK one.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.SeekableNode.class)
    static final class SeekableNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.SeekableNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.SeekableNode.class)
        static final class SeekableNodeGen extends BufferedIOMixinBuiltins.SeekableNode {

            /**
             * State word of the holder. The method-call helper below takes bits 0-9.
             */
            private static final InlineSupport.StateField IT__SEEKABLE_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * Method-call helper with 10 bits and the fourteen it_callMethod slots of the holder.
             * It is static, and the holder passed as inlining target selects the state that
             * belongs to this node.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__SEEKABLE_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field14_", Node.class)));

            /**
             * 0b1 means initError has been seen, and 0b10 means doit has been seen and the holder
             * exists.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SeekableNodeGen.ItData it_cache;

            private SeekableNodeGen() {
            }

            /**
             * Dispatch in fixed order, initError first and then doit. Each is reached only if its
             * bit is set, so a node that has seen only OK objects still specializes the first time
             * a not-OK object arrives.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0) {
                        ItData s1_ = this.it_cache;
                        // The null test keeps the call off the fast path until this thread sees
                        // the published holder.
                        if (s1_ != null
                            && (arg0Value_.isOK())) {
                            Node inliningTarget__ = s1_;
                            return BufferedIOMixinBuiltins.SeekableNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                        }
                    }
                }
                // Invalidation comes before the state change in executeAndSpecialize, because
                // compiled code folded the old state in as a constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Same two-way choice as the fast path, but it also records the case. A holder is
             * built only for the OK branch.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        SeekableNodeGen.ItData s1_ = this.insert(new SeekableNodeGen.ItData());
                        inliningTarget__ = s1_;
                        // Fence before publication, so the holder's fields are visible to any
                        // thread that reads it_cache.
                        VarHandle.storeStoreFence();
                        this.it_cache = s1_;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.SeekableNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                    }
                }
                // Only for an argument that is not a PBuffered.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Example: after only OK objects the state is 0b10, a single bit, so the result is
             * MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder for the helper's state word and reference slots. One is allocated for each
             * SeekableNodeGen that reaches doit.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.SeekableNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field14_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Private lookup so that the StateField and ReferenceField factories can address
                 * this class's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.SeekableNode> getNodeClass() {
            return BufferedIOMixinBuiltins.SeekableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.SeekableNode createNode(Object... arguments) {
            // Zero arguments is the only accepted form, as getNodeSignatures states.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.SeekableNode> getInstance() {
            return SEEKABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.SeekableNode create() {
            return new SeekableNodeFactory.SeekableNodeGen();
        }

        private SeekableNodeFactory() {
        }

        private static final SeekableNodeFactory SEEKABLE_NODE_FACTORY_INSTANCE = new SeekableNodeFactory();

    }

    /**
     * Factory for fileno. It has the same two cases and the same single inlined method-call helper
     * as seekable, but its own state and holder classes.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.FileNoNode.class)
    static final class FileNoNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.FileNoNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.FileNoNode.class)
        static final class FileNoNodeGen extends BufferedIOMixinBuiltins.FileNoNode {

            /**
             * State word of the FileNoNodeGen holder. Its bits 0-9 belong to the method-call
             * helper.
             */
            private static final InlineSupport.StateField IT__FILE_NO_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__FILE_NO_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field14_", Node.class)));

            /**
             * Case bits: 0b1 is initError, and 0b10 is doit with the holder present.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private FileNoNodeGen.ItData it_cache;

            private FileNoNodeGen() {
            }

            /**
             * An OK object with the holder present goes to doit. A not-OK object goes to initError
             * only once that case is recorded. Everything else is specialized first.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0) {
                        ItData s1_ = this.it_cache;
                        if (s1_ != null
                            && (arg0Value_.isOK())) {
                            Node inliningTarget__ = s1_;
                            return BufferedIOMixinBuiltins.FileNoNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Records the case that matches. The holder is allocated only for doit, since
             * initError needs no helper.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        FileNoNodeGen.ItData s1_ = this.insert(new FileNoNodeGen.ItData());
                        inliningTarget__ = s1_;
                        // Fence before it_cache is set, so a reader never gets a holder whose
                        // fields are not yet visible.
                        VarHandle.storeStoreFence();
                        this.it_cache = s1_;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.FileNoNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Example: state 0b01 after only not-OK objects is a single bit, so the result is
             * MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Per-node holder for the fileno helper's state word and fourteen reference slots.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.FileNoNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field14_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.FileNoNode> getNodeClass() {
            return BufferedIOMixinBuiltins.FileNoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.FileNoNode createNode(Object... arguments) {
            // Rejects every non-empty argument array with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.FileNoNode> getInstance() {
            return FILE_NO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.FileNoNode create() {
            return new FileNoNodeFactory.FileNoNodeGen();
        }

        private FileNoNodeFactory() {
        }

        private static final FileNoNodeFactory FILE_NO_NODE_FACTORY_INSTANCE = new FileNoNodeFactory();

    }

    /**
     * Factory for isatty. It has the isOK split of the other one-argument nodes and one inlined
     * method-call helper used by doit.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.IsAttyNode.class)
    static final class IsAttyNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.IsAttyNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.IsAttyNode.class)
        static final class IsAttyNodeGen extends BufferedIOMixinBuiltins.IsAttyNode {

            private static final InlineSupport.StateField IT__IS_ATTY_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * Method-call helper on bits 0-9 of the holder's state word, with fourteen reference
             * slots.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__IS_ATTY_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field14_", Node.class)));

            /**
             * 0b1 for initError and 0b10 for doit. Both may be set once both kinds of object have
             * been seen.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private IsAttyNodeGen.ItData it_cache;

            private IsAttyNodeGen() {
            }

            /**
             * Checks the recorded cases in order before resorting to the slow path. Example: state
             * 0b11 handles both OK and not-OK objects without leaving the fast path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0) {
                        ItData s1_ = this.it_cache;
                        if (s1_ != null
                            && (arg0Value_.isOK())) {
                            Node inliningTarget__ = s1_;
                            return BufferedIOMixinBuiltins.IsAttyNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Chooses initError or doit from isOK(). The doit branch builds the holder, publishes
             * it with a fence and then records the bit.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        IsAttyNodeGen.ItData s1_ = this.insert(new IsAttyNodeGen.ItData());
                        inliningTarget__ = s1_;
                        VarHandle.storeStoreFence();
                        this.it_cache = s1_;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.IsAttyNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                    }
                }
                // Any argument that is not a PBuffered ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Counts active cases with the lowest-bit test. 0b10 and 0b01 are MONOMORPHIC, and
             * 0b11 is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * State and reference slots for the inlined helper of one IsAttyNodeGen.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.IsAttyNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field14_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.IsAttyNode> getNodeClass() {
            return BufferedIOMixinBuiltins.IsAttyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.IsAttyNode createNode(Object... arguments) {
            // Zero arguments only.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.IsAttyNode> getInstance() {
            return IS_ATTY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.IsAttyNode create() {
            return new IsAttyNodeFactory.IsAttyNodeGen();
        }

        private IsAttyNodeFactory() {
        }

        private static final IsAttyNodeFactory IS_ATTY_NODE_FACTORY_INSTANCE = new IsAttyNodeFactory();

    }

    /**
     * Factory for the dealloc-warn node, which takes two arguments. Unlike the other nodes, it has
     * a catch-all case, none, so every input is handled and no input ends in
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.DeallocWarnNode.class)
    static final class DeallocWarnNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.DeallocWarnNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.DeallocWarnNode.class)
        static final class DeallocWarnNodeGen extends BufferedIOMixinBuiltins.DeallocWarnNode {

            /**
             * Holder state word. The single method-call helper uses bits 0-9.
             */
            private static final InlineSupport.StateField IT__DEALLOC_WARN_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * Method-call helper for doit, with 10 bits and fourteen reference slots in the
             * holder.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__DEALLOC_WARN_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field14_", Node.class)));

            /**
             * Bit 0b1 records doit, with the holder set. Bit 0b10 records the none case.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private DeallocWarnNodeGen.ItData it_cache;

            private DeallocWarnNodeGen() {
            }

            /**
             * Returns true exactly when doit's guard fails: the first argument is not a PBuffered,
             * or it is one whose isOK() is false, or one whose getRaw() is null. The second
             * argument is not examined. Example: a PBuffered with isOK() true and a null raw gives
             * true, so none handles it.
             */
            private boolean fallbackGuard_(Object arg0Value, Object arg1Value) {
                if (((arg0Value instanceof PBuffered) && ((PBuffered) arg0Value).isOK() && ((PBuffered) arg0Value).getRaw() != null)) {
                    return false;
                }
                return true;
            }

            /**
             * Tries doit first and then the fallback. The fallback guard is recomputed on each
             * call instead of trusting the bit alone. So when only bit 0b10 is set, an argument
             * that now passes doit's guard goes to the slow path and specializes doit instead of
             * being handled by none.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && (arg0Value instanceof PBuffered)) {
                        PBuffered arg0Value_ = (PBuffered) arg0Value;
                        DeallocWarnNodeGen.ItData s0_ = this.it_cache;
                        // doit needs the holder and a PBuffered that is OK and has a non-null raw
                        // object.
                        if (s0_ != null
                            && (arg0Value_.isOK() && arg0Value_.getRaw() != null)) {
                            Node inliningTarget__ = s0_;
                            return BufferedIOMixinBuiltins.DeallocWarnNode.doit(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_IT_CALL_METHOD_);
                        }
                    }
                    // Both conditions are needed: the bit shows none was specialized, and the
                    // guard confirms this argument is not one for doit.
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(arg0Value, arg1Value)) {
                        return BufferedIOMixinBuiltins.DeallocWarnNode.none(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Evaluates doit's guard directly. If it holds, the method allocates and publishes the
             * holder before recording 0b1. Every other input records 0b10 and returns none, so
             * this method has no throwing exit.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (((arg0Value instanceof PBuffered) && ((PBuffered) arg0Value).isOK() && ((PBuffered) arg0Value).getRaw() != null)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    DeallocWarnNodeGen.ItData s0_ = this.insert(new DeallocWarnNodeGen.ItData());
                    inliningTarget__ = s0_;
                    // Fence so that the holder is fully visible before it_cache points at it.
                    VarHandle.storeStoreFence();
                    this.it_cache = s0_;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return BufferedIOMixinBuiltins.DeallocWarnNode.doit(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_IT_CALL_METHOD_);
                }
                // No allocation for the fallback. The second argument is passed through unchanged.
                state_0 = state_0 | 0b10;
                this.state_0_ = state_0;
                return BufferedIOMixinBuiltins.DeallocWarnNode.none(arg0Value, arg1Value);
            }

            /**
             * Example: a node that has seen one object with a null raw and one usable object has
             * state 0b11 and reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder for the method-call helper state used only by doit.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.DeallocWarnNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field14_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.DeallocWarnNode> getNodeClass() {
            return BufferedIOMixinBuiltins.DeallocWarnNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one per argument: the buffered object and the second value that doit
            // and none receive.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.DeallocWarnNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.DeallocWarnNode> getInstance() {
            return DEALLOC_WARN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.DeallocWarnNode create() {
            return new DeallocWarnNodeFactory.DeallocWarnNodeGen();
        }

        private DeallocWarnNodeFactory() {
        }

        private static final DeallocWarnNodeFactory DEALLOC_WARN_NODE_FACTORY_INSTANCE = new DeallocWarnNodeFactory();

    }

    /**
     * Factory for seek, a three-argument node taking the buffered object, an offset and a whence
     * value. There are three cases. doit handles an OK object with a supported whence. whenceError
     * handles an OK object with an unsupported whence. initError handles a not-OK object. The two
     * error cases also require the offset to convert to int.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.SeekNode.class)
    static final class SeekNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.SeekNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.SeekNode.class)
        static final class SeekNodeGen extends BufferedIOMixinBuiltins.SeekNode {

            /**
             * Holder state word. The offset conversion helper takes bits 0-4 and the inner seek
             * helper bits 5-24, 25 bits in all.
             */
            private static final InlineSupport.StateField IT__SEEK_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * Inlined AsOffNumberNode with 5 state bits and one reference slot.
             */
            private static final BufferedIONodes.AsOffNumberNode INLINED_IT_AS_OFF_NUMBER_NODE_ = BufferedIONodesFactory.AsOffNumberNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.AsOffNumberNode.class, IT__SEEK_NODE_IT_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_asOffNumberNode__field1_", Node.class)));
            /**
             * Inlined BufferedIONodes.SeekNode with 20 bits and five reference slots. It is a
             * different class from the builtin SeekNode that this node class extends.
             */
            private static final BufferedIONodes.SeekNode INLINED_IT_SEEK_NODE_ = BufferedIONodesFactory.SeekNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.SeekNode.class, IT__SEEK_NODE_IT_STATE_0_UPDATER.subUpdater(5, 20), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_seekNode__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_seekNode__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_seekNode__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_seekNode__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_seekNode__field5_", Node.class)));

            /**
             * Layout of state_0_. Bits 0-2 mark doit (0b1), whenceError (0b10) and initError
             * (0b100). Bits 3-4 hold the implicit integer code chosen for whence, and bits 5-6
             * hold the code chosen for the offset. Example: if specializeImplicitInteger returned
             * 1 for whence when doit was specialized, the state is 0b1 | 1 << 3 = 0b1001.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SeekNodeGen.ItData it_cache;

            private SeekNodeGen() {
            }

            /**
             * One of the two entry points; its body matches executeWithoutClinic. It requires some
             * case bit, a PBuffered first argument and a whence that converts with the stored
             * code, so a whence of a kind not seen before goes to the slow path. doit gets the
             * offset unconverted, and only the error cases convert it.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) != 0
                    && (arg0Value instanceof PBuffered)
                    && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b11000) >>> 3, arg2Value)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    // Converts whence with the code that the guard just accepted, taken from bits
                    // 3-4 and shifted down by 3.
                    int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b11000) >>> 3, arg2Value);
                    if ((state_0 & 0b1) != 0) {
                        ItData s0_ = this.it_cache;
                        // doit needs the holder, an OK object and a whence for which
                        // isSupportedWhence holds. The holder also supplies the two cached check
                        // nodes passed alongside the inlined helpers.
                        if (s0_ != null
                            && (arg0Value_.isOK())
                            && BufferedIOMixinBuiltins.SeekNode.isSupportedWhence(arg2Value_)) {
                            Node inliningTarget__ = s0_;
                            return BufferedIOMixinBuiltins.SeekNode.doit(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, s0_.checkIsClosedNode_, s0_.checkIsSeekabledNode_, INLINED_IT_AS_OFF_NUMBER_NODE_, INLINED_IT_SEEK_NODE_);
                        }
                    }
                    // The error cases share one precondition: bit 0b10 or 0b100 is set and the
                    // offset converts with the code in bits 5-6, which (state_0 & 0b1100000) >>> 5
                    // extracts.
                    if ((state_0 & 0b110) != 0
                        && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b1100000) >>> 5, arg1Value)) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b1100000) >>> 5, arg1Value);
                        // whenceError needs an OK object whose whence fails isSupportedWhence.
                        // That is the exact opposite of doit's whence test, so for an OK object
                        // exactly one of the two applies.
                        if ((state_0 & 0b10) != 0 && (arg0Value_.isOK()) && !(BufferedIOMixinBuiltins.SeekNode.isSupportedWhence(arg2Value_))) {
                            return whenceError(arg0Value_, arg1Value_, arg2Value_);
                        }
                        // initError covers a not-OK object regardless of whence, once whence and
                        // the offset have both converted.
                        if ((state_0 & 0b100) != 0 && !(arg0Value_.isOK())) {
                            return initError(arg0Value_, arg1Value_, arg2Value_);
                        }
                    }
                }
                // Any mismatch, including a new conversion kind for either number, re-specializes
                // through the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Second entry point, with the same dispatch as execute1. The two bodies have to
             * change together, since either can be the one called and both fall back to the same
             * executeAndSpecialize.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) != 0
                    && (arg0Value instanceof PBuffered)
                    && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b11000) >>> 3, arg2Value)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b11000) >>> 3, arg2Value);
                    if ((state_0 & 0b1) != 0) {
                        ItData s0_ = this.it_cache;
                        // Same doit guard as in execute1: holder visible, object OK, whence
                        // supported.
                        if (s0_ != null
                            && (arg0Value_.isOK())
                            && BufferedIOMixinBuiltins.SeekNode.isSupportedWhence(arg2Value_)) {
                            Node inliningTarget__ = s0_;
                            return BufferedIOMixinBuiltins.SeekNode.doit(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, s0_.checkIsClosedNode_, s0_.checkIsSeekabledNode_, INLINED_IT_AS_OFF_NUMBER_NODE_, INLINED_IT_SEEK_NODE_);
                        }
                    }
                    if ((state_0 & 0b110) != 0
                        && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b1100000) >>> 5, arg1Value)) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b1100000) >>> 5, arg1Value);
                        // The same two error guards as execute1, tested in the same order.
                        if ((state_0 & 0b10) != 0 && (arg0Value_.isOK()) && !(BufferedIOMixinBuiltins.SeekNode.isSupportedWhence(arg2Value_))) {
                            return whenceError(arg0Value_, arg1Value_, arg2Value_);
                        }
                        if ((state_0 & 0b100) != 0 && !(arg0Value_.isOK())) {
                            return initError(arg0Value_, arg1Value_, arg2Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Picks the case in guard order: doit, then whenceError, then initError.
             * specializeImplicitInteger returns 0 when whence cannot be used as an int, which
             * sends the call to the exception at the end. Otherwise the returned code goes into
             * bits 3-4, so the fast path repeats the same conversion.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                int intCast2;
                if ((arg0Value instanceof PBuffered)
                    && (intCast2 = PythonArithmeticTypesGen.specializeImplicitInteger(arg2Value)) != 0) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast2, arg2Value);
                    Node inliningTarget__ = null;
                    // The guards are evaluated here on the converted whence, exactly as the fast
                    // path will later evaluate them.
                    if ((arg0Value_.isOK()) && BufferedIOMixinBuiltins.SeekNode.isSupportedWhence(arg2Value_)) {
                        SeekNodeGen.ItData s0_ = this.insert(new SeekNodeGen.ItData());
                        inliningTarget__ = s0_;
                        // The closed check is built with IONodes.T_SEEK as its argument and
                        // inserted under the holder, not under this node, so it belongs to the
                        // holder's subtree.
                        BufferedIONodes.CheckIsClosedNode checkIsClosedNode__ = s0_.insert(BufferedIONodesFactory.CheckIsClosedNodeGen.create(IONodes.T_SEEK));
                        // The cache is declared never-default, so a null from the factory is
                        // rejected here with the NullPointerException thrown by requireNonNull.
                        Objects.requireNonNull(checkIsClosedNode__, "Specialization 'doit(VirtualFrame, PBuffered, Object, int, Node, CheckIsClosedNode, CheckIsSeekabledNode, AsOffNumberNode, SeekNode)' cache 'checkIsClosedNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.checkIsClosedNode_ = checkIsClosedNode__;
                        // Second cached check node, also adopted by the holder and checked for
                        // null in the same way.
                        BufferedIONodes.CheckIsSeekabledNode checkIsSeekabledNode__ = s0_.insert(BufferedIONodesFactory.CheckIsSeekabledNodeGen.create());
                        Objects.requireNonNull(checkIsSeekabledNode__, "Specialization 'doit(VirtualFrame, PBuffered, Object, int, Node, CheckIsClosedNode, CheckIsSeekabledNode, AsOffNumberNode, SeekNode)' cache 'checkIsSeekabledNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.checkIsSeekabledNode_ = checkIsSeekabledNode__;
                        // Both cached children are stored in the holder before this fence, so
                        // publishing it_cache exposes a holder whose fields are already visible.
                        VarHandle.storeStoreFence();
                        this.it_cache = s0_;
                        // The conversion code and the case bit are merged into the local copy and
                        // written with one store, so a reader does not see a case bit without its
                        // conversion code.
                        state_0 |= intCast2 << 3;
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.SeekNode.doit(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, checkIsClosedNode__, checkIsSeekabledNode__, INLINED_IT_AS_OFF_NUMBER_NODE_, INLINED_IT_SEEK_NODE_);
                    }
                    int intCast1;
                    // The error cases need the offset to convert too. If it does not, neither
                    // error case applies, and even a not-OK object goes to the exception below.
                    if ((intCast1 = PythonArithmeticTypesGen.specializeImplicitInteger(arg1Value)) != 0) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger(intCast1, arg1Value);
                        if ((arg0Value_.isOK()) && !(BufferedIOMixinBuiltins.SeekNode.isSupportedWhence(arg2Value_))) {
                            // Both conversion codes are stored, so the fast path can rebuild the
                            // int offset and whence that whenceError receives.
                            state_0 |= intCast1 << 5;
                            state_0 |= intCast2 << 3;
                            state_0 |= 0b10;
                            this.state_0_ = state_0;
                            return whenceError(arg0Value_, arg1Value_, arg2Value_);
                        }
                        // A not-OK object with convertible numbers records 0b100. No holder is
                        // built for either error case.
                        if (!(arg0Value_.isOK())) {
                            state_0 |= intCast1 << 5;
                            state_0 |= intCast2 << 3;
                            state_0 |= 0b100;
                            this.state_0_ = state_0;
                            return initError(arg0Value_, arg1Value_, arg2Value_);
                        }
                    }
                }
                // Reached when the first argument is not a PBuffered, when whence does not
                // convert, or when doit's guard fails and the offset does not convert.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Masks off the conversion codes with 0b111 before the one-bit test, because those
             * bits are not cases. Example: state 0b1001 masks to 0b001, giving MONOMORPHIC, while
             * 0b0011 masks to 0b011, giving POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Besides the inlined helper state, this holder keeps two ordinary cached children,
             * the closed check and the seekable check, which are set before it is published.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.SeekNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                /**
                 * Plain Child fields, not inlined ones. doit receives these node instances
                 * directly, read from the holder on the fast path.
                 */
                @Node.Child BufferedIONodes.CheckIsClosedNode checkIsClosedNode_;
                @Node.Child BufferedIONodes.CheckIsSeekabledNode checkIsSeekabledNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_asOffNumberNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_seekNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_seekNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_seekNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_seekNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_seekNode__field5_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.SeekNode> getNodeClass() {
            return BufferedIOMixinBuiltins.SeekNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, one per argument: the buffered object, the offset and whence.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.SeekNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.SeekNode> getInstance() {
            return SEEK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.SeekNode create() {
            return new SeekNodeFactory.SeekNodeGen();
        }

        private SeekNodeFactory() {
        }

        private static final SeekNodeFactory SEEK_NODE_FACTORY_INSTANCE = new SeekNodeFactory();

    }

    /**
     * Factory for tell. It has the isOK split, and doit uses one inlined raw-tell helper.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.TellNode.class)
    static final class TellNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.TellNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.TellNode.class)
        static final class TellNodeGen extends BufferedIOMixinBuiltins.TellNode {

            /**
             * Holder state word. The raw-tell helper uses its low 16 bits.
             */
            private static final InlineSupport.StateField IT__TELL_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * Inlined RawTellNode with 16 state bits (0-15) and sixteen reference slots, the
             * largest single helper among the one-argument nodes here.
             */
            private static final BufferedIONodes.RawTellNode INLINED_IT_RAW_TELL_NODE_ = BufferedIONodesFactory.RawTellNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.RawTellNode.class, IT__TELL_NODE_IT_STATE_0_UPDATER.subUpdater(0, 16), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field14_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field15_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field16_", Node.class)));

            /**
             * 0b1 for initError and 0b10 for doit with the holder built.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private TellNodeGen.ItData it_cache;

            private TellNodeGen() {
            }

            /**
             * Uses the recorded case that fits the object's current isOK(), otherwise specializes.
             * Example: after an OK call (state 0b10), a not-OK object falls through once and
             * leaves state 0b11.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0) {
                        ItData s1_ = this.it_cache;
                        if (s1_ != null
                            && (arg0Value_.isOK())) {
                            Node inliningTarget__ = s1_;
                            return BufferedIOMixinBuiltins.TellNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_RAW_TELL_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * The error branch records its bit without allocating. The doit branch builds, fences
             * and publishes the holder before recording 0b10.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        TellNodeGen.ItData s1_ = this.insert(new TellNodeGen.ItData());
                        inliningTarget__ = s1_;
                        VarHandle.storeStoreFence();
                        this.it_cache = s1_;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.TellNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_RAW_TELL_NODE_);
                    }
                }
                // A non-PBuffered argument has no case and ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * A single bit gives MONOMORPHIC, two bits give POLYMORPHIC, and zero gives
             * UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder for the raw-tell helper's state word and sixteen reference slots.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.TellNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field15_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field16_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.TellNode> getNodeClass() {
            return BufferedIOMixinBuiltins.TellNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.TellNode createNode(Object... arguments) {
            // Only the empty argument array is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.TellNode> getInstance() {
            return TELL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.TellNode create() {
            return new TellNodeFactory.TellNodeGen();
        }

        private TellNodeFactory() {
        }

        private static final TellNodeFactory TELL_NODE_FACTORY_INSTANCE = new TellNodeFactory();

    }

    /**
     * Factory for truncate, a two-argument node taking the buffered object and a second value that
     * is passed through unchanged. There are three cases: initError for a not-OK object, doit for
     * an OK writable one, and notWritable for an OK object that is not writable.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.TruncateNode.class)
    static final class TruncateNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.TruncateNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.TruncateNode.class)
        static final class TruncateNodeGen extends BufferedIOMixinBuiltins.TruncateNode {

            /**
             * Layout of it_state_0_: lock 0-5, raw-tell 6-21 and flush-and-rewind 22-24, 25 bits
             * in use.
             */
            private static final InlineSupport.StateField IT__TRUNCATE_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * it_state_1_ carries the truncate call helper in bits 0-9. That helper needs 10 bits
             * and would not fit in the 7 left in the first word.
             */
            private static final InlineSupport.StateField IT__TRUNCATE_NODE_IT_STATE_1_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_1_");
            /**
             * Inlined lock helper with 6 bits and two reference slots.
             */
            private static final BufferedIONodes.EnterBufferedNode INLINED_IT_LOCK_ = BufferedIONodesFactory.EnterBufferedNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.EnterBufferedNode.class, IT__TRUNCATE_NODE_IT_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lock__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lock__field2_", Node.class)));
            /**
             * Inlined raw-tell helper starting at bit 6, with sixteen reference slots.
             */
            private static final BufferedIONodes.RawTellNode INLINED_IT_RAW_TELL_NODE_ = BufferedIONodesFactory.RawTellNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.RawTellNode.class, IT__TRUNCATE_NODE_IT_STATE_0_UPDATER.subUpdater(6, 16), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field14_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field15_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_rawTellNode__field16_", Node.class)));
            /**
             * Inlined flush-and-rewind helper with 3 bits (22-24) and two reference slots.
             */
            private static final BufferedIONodes.FlushAndRewindUnlockedNode INLINED_IT_FLUSH_AND_REWIND_UNLOCKED_NODE_ = BufferedIONodesFactory.FlushAndRewindUnlockedNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.FlushAndRewindUnlockedNode.class, IT__TRUNCATE_NODE_IT_STATE_0_UPDATER.subUpdater(22, 3), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_flushAndRewindUnlockedNode__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_flushAndRewindUnlockedNode__field2_", Node.class)));
            /**
             * Method-call helper for the truncate call, placed in the second state word.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_TRUNCATE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, IT__TRUNCATE_NODE_IT_STATE_1_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field10_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field11_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field12_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field13_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethodTruncate__field14_", Node.class)));

            /**
             * Bit 0b1 is initError, 0b10 is doit with the holder, and 0b100 is notWritable.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private TruncateNodeGen.ItData it_cache;

            private TruncateNodeGen() {
            }

            /**
             * Tries the three cases in the order initError, doit, notWritable, reading isOK() and
             * isWritable() on every call. Example: with state 0b10, an OK object that is not
             * writable fails doit's guard. Since 0b100 is clear, it goes to the slow path to
             * record notWritable.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_, arg1Value);
                    }
                    if ((state_0 & 0b10) != 0) {
                        ItData s1_ = this.it_cache;
                        if (s1_ != null
                            && (arg0Value_.isOK()) && (arg0Value_.isWritable())) {
                            Node inliningTarget__ = s1_;
                            return BufferedIOMixinBuiltins.TruncateNode.doit(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_IT_LOCK_, s1_.checkIsClosedNode_, INLINED_IT_RAW_TELL_NODE_, INLINED_IT_FLUSH_AND_REWIND_UNLOCKED_NODE_, INLINED_IT_CALL_METHOD_TRUNCATE_);
                        }
                    }
                    // notWritable needs no holder, only its bit and an OK object that is not
                    // writable.
                    if ((state_0 & 0b100) != 0 && (arg0Value_.isOK()) && !(arg0Value_.isWritable())) {
                        return notWritable(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The case order matches the fast path. For a PBuffered argument the three guards
             * cover every combination of isOK() and isWritable() as read here. So only a
             * non-PBuffered argument, or a status that changes between the reads, reaches the
             * exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_, arg1Value);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK()) && (arg0Value_.isWritable())) {
                        TruncateNodeGen.ItData s1_ = this.insert(new TruncateNodeGen.ItData());
                        inliningTarget__ = s1_;
                        // The closed check is built with IONodes.T_TRUNCATE and inserted under the
                        // holder. It is the one helper of this node kept as a plain child instead
                        // of being inlined.
                        BufferedIONodes.CheckIsClosedNode checkIsClosedNode__ = s1_.insert(BufferedIONodesFactory.CheckIsClosedNodeGen.create(IONodes.T_TRUNCATE));
                        Objects.requireNonNull(checkIsClosedNode__, "Specialization 'doit(VirtualFrame, PBuffered, Object, Node, EnterBufferedNode, CheckIsClosedNode, RawTellNode, FlushAndRewindUnlockedNode, PyObjectCallMethodObjArgs)' cache 'checkIsClosedNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.checkIsClosedNode_ = checkIsClosedNode__;
                        // Fence so that the holder and its closed check are visible before
                        // it_cache refers to them.
                        VarHandle.storeStoreFence();
                        this.it_cache = s1_;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.TruncateNode.doit(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_IT_LOCK_, checkIsClosedNode__, INLINED_IT_RAW_TELL_NODE_, INLINED_IT_FLUSH_AND_REWIND_UNLOCKED_NODE_, INLINED_IT_CALL_METHOD_TRUNCATE_);
                    }
                    // Recording 0b100 is enough for this case. No holder is built.
                    if ((arg0Value_.isOK()) && !(arg0Value_.isWritable())) {
                        state_0 |= 0b100;
                        this.state_0_ = state_0;
                        return notWritable(arg0Value_, arg1Value);
                    }
                }
                // Only a non-PBuffered argument, or a status that changed between reads, lands
                // here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Example: state 0b101, after a not-OK object and an OK read-only one, has two bits
             * set and reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder with two state words, the inlined helper slots, and the cached closed check.
             */
            @GeneratedBy(BufferedIOMixinBuiltins.TruncateNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_lock__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_lock__field2_;
                /**
                 * Non-inlined cached child sitting among the inlined slots. It is set before the
                 * holder is published, and the fast path reads it from the holder.
                 */
                @Node.Child BufferedIONodes.CheckIsClosedNode checkIsClosedNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field15_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_rawTellNode__field16_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_flushAndRewindUnlockedNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_flushAndRewindUnlockedNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_callMethodTruncate__field14_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

        @Override
        public Class<BufferedIOMixinBuiltins.TruncateNode> getNodeClass() {
            return BufferedIOMixinBuiltins.TruncateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the buffered object and the second value that truncate receives.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.TruncateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.TruncateNode> getInstance() {
            return TRUNCATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.TruncateNode create() {
            return new TruncateNodeFactory.TruncateNodeGen();
        }

        private TruncateNodeFactory() {
        }

        private static final TruncateNodeFactory TRUNCATE_NODE_FACTORY_INSTANCE = new TruncateNodeFactory();

    }

    /**
     * Factory for raw. It has a single case covering every PBuffered, with no helper and no cached
     * state, and isOK is not checked here.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.RawNode.class)
    static final class RawNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.RawNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.RawNode.class)
        static final class RawNodeGen extends BufferedIOMixinBuiltins.RawNode {

            /**
             * Only bit 0b1 is ever set, for the single case.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private RawNodeGen() {
            }

            /**
             * Once the bit is set, any PBuffered takes the fast path. There is nothing to allocate
             * or check.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    return BufferedIOMixinBuiltins.RawNode.doit(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value);
            }

            /**
             * Records the only case and calls doit. Any other argument type throws.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    state_0 |= 0b1;
                    this.state_0_ = state_0;
                    return BufferedIOMixinBuiltins.RawNode.doit(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * With one case, any non-zero state is MONOMORPHIC, so no bit test is needed.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @Override
        public Class<BufferedIOMixinBuiltins.RawNode> getNodeClass() {
            return BufferedIOMixinBuiltins.RawNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.RawNode createNode(Object... arguments) {
            // The zero-argument form is the only one supported.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.RawNode> getInstance() {
            return RAW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.RawNode create() {
            return new RawNodeFactory.RawNodeGen();
        }

        private RawNodeFactory() {
        }

        private static final RawNodeFactory RAW_NODE_FACTORY_INSTANCE = new RawNodeFactory();

    }

    /**
     * Factory for finalizing. Like raw, it has one case for every PBuffered and no helpers.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.FinalizingNode.class)
    static final class FinalizingNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.FinalizingNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.FinalizingNode.class)
        static final class FinalizingNodeGen extends BufferedIOMixinBuiltins.FinalizingNode {

            /**
             * A single bit, 0b1, set on first use.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private FinalizingNodeGen() {
            }

            /**
             * Goes straight to doit for any PBuffered once the bit is set.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    return BufferedIOMixinBuiltins.FinalizingNode.doit(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value);
            }

            /**
             * The first call with a PBuffered records the bit. Anything else is unsupported.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    state_0 |= 0b1;
                    this.state_0_ = state_0;
                    return BufferedIOMixinBuiltins.FinalizingNode.doit(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED before the first call and MONOMORPHIC afterwards. There is only one
             * case.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @Override
        public Class<BufferedIOMixinBuiltins.FinalizingNode> getNodeClass() {
            return BufferedIOMixinBuiltins.FinalizingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.FinalizingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.FinalizingNode> getInstance() {
            return FINALIZING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.FinalizingNode create() {
            return new FinalizingNodeFactory.FinalizingNodeGen();
        }

        private FinalizingNodeFactory() {
        }

        private static final FinalizingNodeFactory FINALIZING_NODE_FACTORY_INSTANCE = new FinalizingNodeFactory();

    }

    /**
     * Factory for the closed property node. Like close, it splits on isOK, but its one helper is
     * inlined straight into the node, so there is no holder and no allocation.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.ClosedNode.class)
    static final class ClosedNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.ClosedNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.ClosedNode.class)
        static final class ClosedNodeGen extends BufferedIOMixinBuiltins.ClosedNode {

            /**
             * Updater over state_0_ of this node itself. The field is shared between the case bits
             * 0-1 and the IsClosedNode helper's bits 2-4.
             */
            private static final InlineSupport.StateField STATE_0_ClosedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined IsClosedNode whose 3 bits start at bit 2 and whose reference slot is
             * it_isClosedNode__field1_ on this node.
             */
            private static final BufferedIONodes.IsClosedNode INLINED_IT_IS_CLOSED_NODE_ = BufferedIONodesFactory.IsClosedNodeGen.inline(InlineSupport.InlineTarget.create(BufferedIONodes.IsClosedNode.class, ClosedNodeGen.STATE_0_ClosedNode_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_isClosedNode__field1_", Node.class)));

            /**
             * Bits 0-1 are cases (0b1 initError, 0b10 doit), and the higher bits belong to the
             * inlined helper. That is why every test here masks with 0b11.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_isClosedNode__field1_;

            private ClosedNodeGen() {
            }

            /**
             * Masks with 0b11, so helper bits alone do not count as an active case. The node
             * passes itself as inlining target, so the helper finds its fields here.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 && (arg0Value_.isOK())) {
                        Node inliningTarget__ = this;
                        return BufferedIOMixinBuiltins.ClosedNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_IS_CLOSED_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Picks initError or doit from isOK(). Neither case allocates anything, because the
             * helper's storage is already part of this node.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        inliningTarget__ = this;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.ClosedNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_IS_CLOSED_NODE_);
                    }
                }
                // Only a non-PBuffered argument ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Uses the same one-bit test on the masked value. Example: state 0b1110 (doit plus
             * helper bits 0b11 << 2) masks to 0b10 and gives MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public Class<BufferedIOMixinBuiltins.ClosedNode> getNodeClass() {
            return BufferedIOMixinBuiltins.ClosedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.ClosedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.ClosedNode> getInstance() {
            return CLOSED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.ClosedNode create() {
            return new ClosedNodeFactory.ClosedNodeGen();
        }

        private ClosedNodeFactory() {
        }

        private static final ClosedNodeFactory CLOSED_NODE_FACTORY_INSTANCE = new ClosedNodeFactory();

    }

    /**
     * Factory for the name property. It has the isOK split, and doit reads through an inlined
     * attribute getter kept on the node itself.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.NameNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.NameNode.class)
        static final class NameNodeGen extends BufferedIOMixinBuiltins.NameNode {

            /**
             * Updater over this node's state_0_. Case bits 0-1 share it with the getter's bits
             * 2-3.
             */
            private static final InlineSupport.StateField STATE_0_NameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined PyObjectGetAttr with 2 bits and two reference slots on this node.
             */
            private static final PyObjectGetAttr INLINED_IT_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, NameNodeGen.STATE_0_NameNode_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getAttr__field2_", Node.class)));

            /**
             * Low two bits select cases, and the bits above them are owned by the inlined getter.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getAttr__field2_;

            private NameNodeGen() {
            }

            /**
             * Both tests require their case bit in the masked state, and the node is its own
             * inlining target.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 && (arg0Value_.isOK())) {
                        Node inliningTarget__ = this;
                        return BufferedIOMixinBuiltins.NameNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_GET_ATTR_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Records the case and calls it. No allocation is needed for either branch.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        inliningTarget__ = this;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.NameNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_GET_ATTR_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * The masked state has at most two case bits. Example: 0b01 gives MONOMORPHIC, and
             * 0b11 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public Class<BufferedIOMixinBuiltins.NameNode> getNodeClass() {
            return BufferedIOMixinBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.NameNode create() {
            return new NameNodeFactory.NameNodeGen();
        }

        private NameNodeFactory() {
        }

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

    }

    /**
     * Factory for the mode property. It has the same shape as name: an isOK split and an inlined
     * attribute getter held on the node.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.ModeNode.class)
    static final class ModeNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.ModeNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.ModeNode.class)
        static final class ModeNodeGen extends BufferedIOMixinBuiltins.ModeNode {

            /**
             * Updater over this node's own state_0_, shared by the case bits and the getter.
             */
            private static final InlineSupport.StateField STATE_0_ModeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Getter with 2 bits starting at bit 2 and two reference slots.
             */
            private static final PyObjectGetAttr INLINED_IT_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, ModeNodeGen.STATE_0_ModeNode_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getAttr__field2_", Node.class)));

            /**
             * Bits 0-1 are initError and doit. The getter's bits are masked out wherever cases are
             * counted.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getAttr__field2_;

            private ModeNodeGen() {
            }

            /**
             * Example: state 0b10 with an OK object calls doit directly, while a not-OK object
             * first specializes initError.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                        return this.initError(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 && (arg0Value_.isOK())) {
                        Node inliningTarget__ = this;
                        return BufferedIOMixinBuiltins.ModeNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_GET_ATTR_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Sets the case bit and runs the case. The getter's own bits are changed only by the
             * getter itself.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        state_0 |= 0b1;
                        this.state_0_ = state_0;
                        return this.initError(arg0Value_);
                    }
                    Node inliningTarget__ = null;
                    if ((arg0Value_.isOK())) {
                        inliningTarget__ = this;
                        state_0 |= 0b10;
                        this.state_0_ = state_0;
                        return BufferedIOMixinBuiltins.ModeNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_GET_ATTR_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Counts only the two case bits, so the getter's state never makes the node look
             * polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @Override
        public Class<BufferedIOMixinBuiltins.ModeNode> getNodeClass() {
            return BufferedIOMixinBuiltins.ModeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.ModeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.ModeNode> getInstance() {
            return MODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.ModeNode create() {
            return new ModeNodeFactory.ModeNodeGen();
        }

        private ModeNodeFactory() {
        }

        private static final ModeNodeFactory MODE_NODE_FACTORY_INSTANCE = new ModeNodeFactory();

    }

    /**
     * Factory for repr. It has one case for any PBuffered, which calls repr with five inlined
     * helpers and one cached formatting node. The slow path returns a TruffleString.
     */
    @GeneratedBy(BufferedIOMixinBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<BufferedIOMixinBuiltins.ReprNode> {

        @GeneratedBy(BufferedIOMixinBuiltins.ReprNode.class)
        static final class ReprNodeGen extends BufferedIOMixinBuiltins.ReprNode {

            /**
             * state_0_ holds case bit 0 plus the lookup (1-5), type-name (6-9) and class (10-26)
             * helpers, 27 bits in all.
             */
            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * state_1_ is given to the builtin-object profile, which takes 20 bits.
             */
            private static final InlineSupport.StateField STATE_1_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * state_2_ is given to the repr helper, whose 31 bits fill nearly a whole word on
             * their own.
             */
            private static final InlineSupport.StateField STATE_2_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * Attribute lookup helper with 5 bits and ten reference slots on this node.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)));
            /**
             * Type-name helper with 4 bits and one slot.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(6, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            /**
             * Class helper with 17 bits, the largest slice of state_0_.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(10, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * Profile passed to repr under the name isValueError, with 20 bits in its own word.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_VALUE_ERROR_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, ReprNodeGen.STATE_1_ReprNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isValueError__field1_", Node.class)));
            /**
             * Repr-as-string helper with 31 bits and eight reference slots.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class, ReprNodeGen.STATE_2_ReprNode_UPDATER.subUpdater(0, 31), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field8_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isValueError__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field8_;
            /**
             * Ordinary cached child. The fast path runs only when this field is non-null and bit
             * 0b1 is set.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            /**
             * Bit 0 alone selects the single case. The formatting node must also be visible; if it
             * is not, the call goes through specialization again.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0
                    && (arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                    if (simpleTruffleStringFormatNode__ != null) {
                        Node inliningTarget__ = this;
                        return repr(frameValue, arg0Value_, inliningTarget__, INLINED_LOOKUP_, INLINED_GET_NAME_NODE_, INLINED_GET_CLASS_NODE_, INLINED_IS_VALUE_ERROR_, INLINED_REPR_, simpleTruffleStringFormatNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Creates and inserts the formatting node, checks that it is not null, fences, stores
             * it and then sets bit 0b1. This order lets a reader that finds the field set use a
             * fully built node.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if ((arg0Value instanceof PBuffered)) {
                    PBuffered arg0Value_ = (PBuffered) arg0Value;
                    inliningTarget__ = this;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    // Never-default cache: a null result from create is rejected here with the
                    // NullPointerException thrown by requireNonNull.
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(VirtualFrame, PBuffered, Node, PyObjectLookupAttr, GetNameNode, GetClassNode, IsBuiltinObjectProfile, PyObjectReprAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return repr(frameValue, arg0Value_, inliningTarget__, INLINED_LOOKUP_, INLINED_GET_NAME_NODE_, INLINED_GET_CLASS_NODE_, INLINED_IS_VALUE_ERROR_, INLINED_REPR_, simpleTruffleStringFormatNode__);
                }
                // Only an argument that is not a PBuffered reaches this point.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Only bit 0 is a case, so the node is UNINITIALIZED before the first call and
             * MONOMORPHIC after it.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @Override
        public Class<BufferedIOMixinBuiltins.ReprNode> getNodeClass() {
            return BufferedIOMixinBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public BufferedIOMixinBuiltins.ReprNode createNode(Object... arguments) {
            // Accepts only the empty argument array and rejects any other with
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BufferedIOMixinBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferedIOMixinBuiltins.ReprNode create() {
            return new ReprNodeFactory.ReprNodeGen();
        }

        private ReprNodeFactory() {
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

    }
}
